/*
 * Base item-click listener for BaseQuickAdapter lists that reports an element-click event and then
 * hands the click to the subclass. onSimpleItemClick first runs onPreClick. It then builds a
 * StatisticsInfo from the shared StatisticsTracker state (tracking id, extra data and a one-shot
 * rdt flag), the context class name, the position, the visible texts of the clicked layout and any
 * String tag, and sends it. onAfterClick always runs last, from a finally block. Child clicks skip
 * reporting and go straight to onChildClick.
 */
package cn.talbenia.eqxiu.lib.common.statistic.click;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.statistics.StatisticsReporter;
import util.StringUtils;

import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsInfo;
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 回收视图的点击事件, 统一监听统计
 *
 */
public abstract class StatisticsRecyclerViewItemClick extends OnItemClickListener {

    private Context context;

    private String pageName;

    /**
     * Picks the product label in the template branch; it stays 0 unless set, and 0 falls to the h5
     * label.
     */
    private long moduleId;

    /**
     * With this constructor moduleId stays 0 until setModuleId is called.
     */
    public StatisticsRecyclerViewItemClick(Context context) {
        this.context = context;
    }

    public StatisticsRecyclerViewItemClick(Context context, long moduleId) {
        this.pageName = pageName;
        this.context = context;
        this.moduleId = moduleId;
    }

    /**
     * Runs first inside the try, so an exception here skips the report but onAfterClick still
     * runs.
     */
    public void onPreClick(int position) {
    }

    public abstract void onAfterClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onChildClick(BaseQuickAdapter adapter, View view, int position);

    public void setModuleId(long moduleId) {
        this.moduleId = moduleId;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View v, int position) {
        try {
            onPreClick(position);
            StatisticsInfo info = new StatisticsInfo();

            info.setE_t("element_click");
            // Tracking fields are added only when a tkId exists. hasTkId is cleared on first use,
            // so the default rdt goes to one click event only, and the template branch may replace
            // it with "3".
            if (!StringUtils.isEmpty(StatisticsTracker.tkId)) {
                if (StatisticsTracker.hasTkId) {
                    StatisticsTracker.hasTkId = false;
                    info.setRdt(StatisticsTracker.rdtDefault);
                }

                info.setTk_id(StatisticsTracker.tkId);
                // The template-click fields are added only when the extra data contains
                // product_id.
                if (!StringUtils.isEmpty(StatisticsTracker.tkId) && !StringUtils.isEmpty(StatisticsTracker.extraData) &&
                        StatisticsTracker.extraData.contains("product_id")) {

                    if (!StringUtils.isEmpty(StatisticsTracker.extraData)) {
                        info.setE_d(StatisticsTracker.extraData);
                    }

                    info.setB_t("sr");
                    info.setCat("template");
                    info.setAct("模板点击");
                    // Module ids select the product label; any id not listed falls back to h5.
                    if (moduleId == 93050 || moduleId == 93049) {
                        info.setProduct("video");
                    } else if (moduleId == 930503) {
                        info.setProduct("print");
                    } else if (moduleId == 104) {
                        info.setProduct("ls");
                    } else if (moduleId == 103) {
                        info.setProduct("form");
                    } else if (moduleId == 106) {
                        info.setProduct("hd");
                    } else {
                        info.setProduct("h5");
                    }
                    info.setRdt("3");
                }
            }

            if (context != null) {
                // Position -1 leaves out the index: the path is "SomeActivity/点击" instead of
                // "SomeActivity/点击/3" for position 3.
                if (position == -1) {
                    info.setE_p(context.getClass().getSimpleName() + "/点击");
                } else {
                    info.setE_p(context.getClass().getSimpleName() + "/点击/" + position);
                }
            }

            // For layout containers, non-empty descendant TextView texts are joined with '>', the
            // last '>' is dropped and spaces are removed. For example, texts "A b" and "C" give "A
            // b>C>", then "A b>C", and finally [Ab>C].
            if (v instanceof LinearLayout || v instanceof RelativeLayout || v instanceof FrameLayout) {
                StringBuilder stringBuilder = new StringBuilder();
                for (View view : app.statistics.StatisticsTracker.collectChildViews(v)) {
                    if (view instanceof TextView) {
                        if (!TextUtils.isEmpty(((TextView) view).getText())) {
                            stringBuilder.append(((TextView) view).getText());
                            stringBuilder.append(">");
                        }
                    }
                }
                String contentText = stringBuilder.toString();
                if (contentText.length() > 0) contentText = contentText.substring(0, contentText.length() - 1);
                if (!TextUtils.isEmpty(contentText)) {
                    String content = contentText.replace(" ", "");
                    info.setE_p(info.getE_p() + "[" + content + "]");
                }
            }
            // A String tag is appended after a slash, for example "/[banner]".
            if (v != null && v.getTag() != null && v.getTag() instanceof String) {
                info.setE_p(info.getE_p() + "/[" + ((String) v.getTag()) + "]");
            }

            // Newlines from the collected texts are removed so the path stays on one line.
            info.setE_p(info.getE_p().replaceAll("\n", ""));

            StatisticsReporter.sendSafely(info);
        } catch (Exception e) {
            // A reporting failure is only printed; the finally block still lets the subclass
            // handle the click.
            e.printStackTrace();
        } finally {
            onAfterClick(adapter, v, position);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
		// Child clicks are passed on without a statistics report.
		onChildClick(adapter, v, position);
	}

}
