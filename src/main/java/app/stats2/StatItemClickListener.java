/*
 * Item-click version of the statistics listener: for an AdapterView item it reports
 * "element_click" with a path made of the context's class name and the item position, then calls
 * onAfterItemClick in finally. Unlike the view click listener, it has no click name, sets rdt from
 * typeTwo, takes text only from layout items and not from a bare TextView, and also copies a
 * String tag into e_d. onPreItemClick runs inside the try, so if it throws, no event is sent but
 * onAfterItemClick still runs.
 */
package app.stats2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsInfo;
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker;
import app.statistics.StatisticsReporter;
import util.StringUtils;

public abstract class StatItemClickListener implements AdapterView.OnItemClickListener {
    private Context context;

	public StatItemClickListener(Context context) {
        this.context = context;
    }

    public void onPreItemClick(int position) {

    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            onPreItemClick(position);
		StatisticsInfo info = new StatisticsInfo();
		info.setE_t("element_click");
		// The first item click after hasTkId is set clears the flag, so only that click carries
		// the typeTwo rdt.
		if (!StringUtils.isEmpty(StatisticsTracker.tkId)) {
			info.setTk_id(StatisticsTracker.tkId);
			if (StatisticsTracker.hasTkId) {
				StatisticsTracker.hasTkId = false;
				info.setRdt(StatisticsTracker.typeTwo);
			}
		}
		if (context != null) {
			// For example, position 2 in ListActivity gives "ListActivity/点击/2".
			if (position == -1) {
				info.setE_p(context.getClass().getSimpleName() + "/点击");
			} else {
					info.setE_p(context.getClass().getSimpleName() + "/点击/" + position);
			}
        }
            // Child TextView texts are joined by ">" and have their spaces removed, as in the view
            // click listener.
            if (view instanceof LinearLayout || view instanceof RelativeLayout || view instanceof FrameLayout) {
            StringBuilder temp = new StringBuilder();
            for (View v : app.statistics.StatisticsTracker.collectChildViews(view)) {
                if (v instanceof TextView && !TextUtils.isEmpty(((TextView) v).getText())) {
                    temp.append(((TextView) v).getText());
                    temp.append(">");
                }
            }
            String title = temp.toString();
            if (title.length() > 0) {
                // 去除最后一个>字符
                title = title.substring(0, title.length()-1);
            }
            if (!TextUtils.isEmpty(title)) {
                info.setE_p(info.getE_p() + "[" + title.replace(" ", "") + "]");
            }
        }

                    // A String tag goes both into e_d and onto the path as "/[tag]".
                    if (view != null && view.getTag() != null && view.getTag() instanceof String) {
			info.setE_d((String) view.getTag());
			info.setE_p(info.getE_p() + "/[" + (String) view.getTag() + "]");
                    }
                    StatisticsReporter.sendSafely(info);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            onAfterItemClick(parent, view, position, id);
        }
    }

    public abstract void onAfterItemClick(AdapterView<?> parent, View view, int position, long id);
}
