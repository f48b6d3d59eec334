/*
 * Renders a vote element whose options are text rows: a title with a single- or multi-choice
 * suffix, the button colour, and one row per option with the last divider hidden. getContentView
 * keeps the title and option TextViews. adjustHeightOnLayout reads their line counts after the
 * next layout, writes a fitted height into css and relays the widget out. It then refreshes the
 * cover widget 100 ms later. reloadElement merges a new bean into the current element and binds it
 * again.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.vote;

import app.editor.cover.CoverWidgetHost;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res4.LayoutIds;
import app.res4.ViewIds;
import util.ColorUtils;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.VoteChildren;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;

import java.util.ArrayList;
import java.util.List;

public class TextVoteWidget extends BaseWidget {
    private TextView titleView;
    /**
     * Refilled on each getContentView call with the option text views in order; the height
     * calculation reads their line counts.
     */
    private ArrayList<TextView> contentViews = new ArrayList<>();

    public TextVoteWidget(Context context, ElementBean bean) {
        super(context, bean);
    }

    @Override
    protected void onElementBound() {
        setIcons(0, -1, -1, -1);
    }

    @Override
    protected BaseWidget createWidgetCopy(BaseActivity activity, ElementBean elementBean, CoverWidgetHost coverWidget) {
        return new TextVoteWidget(activity, elementBean);
    }


    public TextVoteWidget(Context context, ElementBean bean, int[] cssWidth) {
        super(context, bean, cssWidth);
    }

    /**
     * Must run after getContentView has built contentView and titleView, because the listener
     * reads both.
     */
    public void adjustHeightOnLayout() {
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the relayout it triggers does not start
                // another height calculation.
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (element != null && contentViews.size() > 0) {
                    // 根据实际内容计算高度
                    // 标题高度，默认1行高度
                    int titleHeight = 32;
                    if (titleView.getLineCount() >= 2) {
                        titleHeight = titleHeight + (titleView.getLineCount() - 1) * 20;
                    }
                    int itemHeight = 0;
                    // item高度，默认一行33
                    for (int i = 0; i < contentViews.size(); i++) {
                        int lineCount = contentViews.get(i).getLineCount();
                        // A line count of 0 still counts as one line, so no option adds less than
                        // 33.
                        if (lineCount == 0) {
                            lineCount = 1;
                        }
                        if (lineCount < 2) {
                            itemHeight = itemHeight + 33;
                        } else {
                            itemHeight = itemHeight + 33 + (lineCount - 1) * 20;
                        }
                    }
                    // 投票组件的高度 = 标题高度 + 项目高度 + 30
                    element.getCss().setHeight(titleHeight + itemHeight + 30);
                    // Applies the new css height to the view before the delayed cover refresh.
                    applyLayoutFromCssAndSize();
                    ViewUtils.runDelayed(100L, new Runnable() {
                        @Override
                        public void run() {
                            // After 100 ms the cover widget is refreshed and the widget redrawn.
                            setCoverWidget(coverWidget);
                            postInvalidate();
                        }
                    });
                }
            }
        });
    }

    public void reloadElement(ElementBean bean) {
        // Old child views are removed first. The new bean's values are merged into the existing
        // element, and that same element goes back to setElement.
        removeAllViews();
        getElement().update(bean);
        setElement(getElement());
    }

    @Override
    protected View getContentView() {
        // Guards against a null list before the field initializer has run, then clears rows left
        // from an earlier build.
        if (contentViews == null) {
            contentViews = new ArrayList<>();
        }
        contentViews.clear();
        LayoutInflater inflater = LayoutInflater.from(activity);
        LinearLayout view = (LinearLayout) inflater.inflate(LayoutIds.widget_vote_with_text, null);
        ViewGroup rlItems = (LinearLayout) view.findViewById(ViewIds.rl_items);
        titleView = (TextView) view.findViewById(ViewIds.tv_title);
        TextView voteView = (TextView) view.findViewById(ViewIds.tv_vote);

        if (element.getProperties() != null) {
            String title = element.getProperties().getTitle();
            String selectType = element.getProperties().getSelectType();
            title = "multi".equals(selectType) ? title + " (多选)" : title + " (单选)";
            titleView.setText(title);
            voteView.setBackgroundColor(ColorUtils.parseColor(element.getProperties().getButtonColor()));

            List<VoteChildren> children = element.getProperties().getChildren();
            contentViews.clear();
            if (children != null) {
                for (int i = 0; i < children.size(); i++) {
                    View item = inflater.inflate(LayoutIds.widget_text_vote_item, null);
                    TextView content = (TextView) item.findViewById(ViewIds.content);
                    content.setText(children.get(i).getLabel());
                    // Only the last option row hides its divider.
                    if (i == children.size() - 1) {
                        View divider = item.findViewById(ViewIds.divider);
                        divider.setVisibility(GONE);
                    }
                    rlItems.addView(item);
                    contentViews.add(content);
                }
            }
        }
        return view;
    }

    @Override
    protected boolean isMovable() {
        // Like the image vote, this widget cannot be dragged in the editor.
        return false;
    }
}
