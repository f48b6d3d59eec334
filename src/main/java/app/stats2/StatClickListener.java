/*
 * Click listener that reports an "element_click" statistics event and then runs the subclass's
 * click handling. onClick calls onPreClick, builds a StatisticsInfo whose path string comes from
 * the context's class name, the optional clickName and the position, then adds any visible text
 * and string tag of the view. For listed type codes, or when the tracker's extraData contains
 * "product_id", it adds template-click fields and a product. It then sends the event. onAfterClick
 * runs in finally, so the subclass handler still runs if building or sending the event throws. The
 * static tracker fields tkId and hasTkId are shared by all listeners.
 */
package app.stats2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsInfo;
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker;
import app.statistics.StatisticsReporter;
import util.StringUtils;

public abstract class StatClickListener implements View.OnClickListener {
    private String clickName;
    private Context context;
    /**
     * A value of -1 leaves the position suffix off the path.
     */
    protected int position;
    /**
     * Stays 0 when a constructor without type is used; 0 matches none of the listed template
     * codes, so template fields then depend only on the tracker state.
     */
    protected long type;


    public StatClickListener(Context context, int position, String clickName) {
        this.context = context;
        this.position = position;
        this.clickName = clickName;
    }


    /**
     *
     * @param context 统计点击所属控件的上下文<br>
     * @param position 统计点击所属控件的位置<br>
     * @param type 需要统计的点击类型<br>
     */
    public StatClickListener(Context context, int position, long type) {
        this.context = context;
        this.position = position;
        this.type = type;
    }
  /**
     *
     * @param context 统计点击所属控件的上下文<br>
     * @param clickName 统计点击的控件名<br>
     * @param position 统计点击所属控件的位置<br>
     * @param type 需要统计的点击类型<br>
     */
    public StatClickListener(Context context, int position, String clickName, long type) {
        this.context = context;
        this.position = position;
        this.type = type;
        this.clickName=clickName;
    }


    /**
     *
     * @param context  统计点击所属控件的上下文
     * @param position  统计点击所属控件的位置
     */
    public StatClickListener(Context context, int position) {
        this.context = context;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Runs outside the try block, so an exception thrown here skips the event and also skips
        // onAfterClick.
        onPreClick();
        try {
		
			StatisticsInfo info = new StatisticsInfo();
			info.setE_t("element_click");

			if (!StringUtils.isEmpty(StatisticsTracker.tkId)) {
				info.setTk_id(StatisticsTracker.tkId);
				// hasTkId works as a one-shot flag: the first click that sees it gets the default
				// rdt and clears it, so later clicks carry only tk_id.
				if (StatisticsTracker.hasTkId) {
					StatisticsTracker.hasTkId = false;
					info.setRdt(StatisticsTracker.rdtDefault);
				}
			}

			if (context != null) {
				// For example, context MainActivity, clickName "share" and position 3 give
				// "MainActivity/share/点击/3"; with position -1 and no clickName the path is just
				// "MainActivity/点击".
				if (position == -1) {
				    if (TextUtils.isEmpty(clickName)){
                        info.setE_p(context.getClass().getSimpleName() + "/点击");

                    }else {
                        info.setE_p(context.getClass().getSimpleName() + "/" + clickName+"/点击");
                    }
				} else {
                    if (TextUtils.isEmpty(clickName)){
                        info.setE_p(context.getClass().getSimpleName() + "/点击/" + position);

                    }else {
                        info.setE_p(context.getClass().getSimpleName() + "/" + clickName+"/点击/" + position);
                    }

				}
			}

            // A TextView adds its own text with spaces removed, so "Use it" becomes "[Useit]".
            if (v instanceof TextView && !TextUtils.isEmpty(((TextView) v).getText())) {
                info.setE_p(info.getE_p() + "[" + ((TextView) v).getText().toString().replace(" ", "") + "]");
            } else if (v instanceof LinearLayout || v instanceof RelativeLayout || v instanceof FrameLayout) {
                StringBuilder temp = new StringBuilder();
                for (View view : app.statistics.StatisticsTracker.collectChildViews(v)) {
                    if (view instanceof TextView && !TextUtils.isEmpty(((TextView) view).getText())) {
                        temp.append(((TextView) view).getText());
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

			// A String tag is appended as "/[tag]" after any text part.
			if (v.getTag() != null && v.getTag() instanceof String) {
				info.setE_p(info.getE_p() + "/[" + (String) v.getTag() + "]");
			}
			// 模板点击：按点击类型区分产品
			if (!StringUtils.isEmpty(StatisticsTracker.tkId)
					&& !StringUtils.isEmpty(StatisticsTracker.extraData)
					&& StatisticsTracker.extraData.contains("product_id")
					|| type == 102L || type == 110L || type == 30410L || type == 92201L
					|| type == 30411L || type == 93048L || type == 93047L || type == 930501L
					|| type == 930502L || type == 101L || type == 93049L || type == 930504L
					|| type == 930505L) {
				info.setB_t("sr");
				info.setCat("template");
				info.setAct("模板点击");
				info.setRdt("3");
				if (!StringUtils.isEmpty(StatisticsTracker.extraData)) {
					info.setE_d(StatisticsTracker.extraData);
				}
				// Types not matched below fall through to "h5"; for example 102 and 101 map to
				// "h5". Codes 103 and 104 are not in the entry condition, so they reach this
				// mapping only through the tracker branch.
				if (type == 30411L || type == 30410L || type == 103L) {
					info.setProduct("form");
				} else if (type == 93048L || type == 93047L) {
					info.setProduct("print");
				} else if (type == 930501L || type == 930502L || type == 104L) {
					info.setProduct("ls");
				} else if (type == 93049L) {
					info.setProduct("video");
				} else if (type == 930504L || type == 930505L) {
					info.setProduct("h5it");
				} else {
					info.setProduct("h5");
				}
			}
			StatisticsReporter.sendSafely(info);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			onAfterClick(v);
		}
    }

    /**
     * Hook that runs before the event is built; the default does nothing.
     */
    public void onPreClick() {

    }

    public abstract void onAfterClick(View v);

    /**
     * Changes the position used in the path of later clicks.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(long type) {
        this.type = type;
    }

}
