/*
 * Edits the page an in-scene jump leads to. The setting value is a page id as a string, and the
 * position of that id in pageIds gives the page number shown as "第n页". refresh shows the current
 * page, the bottom selector replaces targetPage and the label, and commitValue stores the value
 * and copies it to the target content of each trigger group whose source id matches one of the
 * setting's comps.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.group.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.base.widget.selector.BottomItemSelector;
import cn.talbenia.eqxiu.lib.common.domain.h5s.CompBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupSettingBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean;

import app.res4.LayoutIds;
import app.res4.ViewIds;
import app.util.ViewUtils;

import java.util.List;

public class InternalLinkGroupWidget extends GroupWidget implements View.OnClickListener {
    TextView titleText;
    TextView pageText;
    View changePageLayout;

    private String targetPage;
    private List<Long> pageIds;
    /**
     * Trigger groups shared with the caller; commitValue changes them in place.
     */
    private List<TriggerGroupBean> triggerGroups;

    public InternalLinkGroupWidget(Context context, GroupSettingBean setting, List<ElementBean> elements, List<TriggerGroupBean> triggerGroups, List<Long> pageIds) {
        super(context, setting, elements);
        this.pageIds = pageIds;
        this.triggerGroups = triggerGroups;
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.group_widget_internal_link;
    }

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);
        titleText = rootView.findViewById(ViewIds.tv_title);
        pageText = rootView.findViewById(ViewIds.tv_page);
        changePageLayout = rootView.findViewById(ViewIds.ll_change_page);

        changePageLayout.setOnClickListener(this);
    }

    @Override
    public void refresh() {
        if (setting != null) {
            titleText.setText(setting.getName());

            if (setting.getValue() instanceof String) {
                targetPage = (String) setting.getValue();
                pageText.setText(pageLabel(targetPage, pageIds));
            }
        }
    }

    @Override
    protected void commitValue() {
        if (setting != null) {
            setting.setValue(targetPage);
            updateTriggers(setting, triggerGroups);
        }
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isFastClick()) {
            return;
        }
        int viewId = v.getId();

        if (viewId == ViewIds.ll_change_page) {
            showPageSelector();
        }
    }

    /**
     * 查找页面ID对应的页码(例如第1页)
     */
    private String pageLabel(String pageId, List<Long> pageIds) {
        // For example, pageIds [101, 205] and pageId "205" give "第2页". A null list, an empty id or
        // an id not in the list gives the placeholder "请选择".
        if (pageIds != null && !TextUtils.isEmpty(pageId)) {
            for (int i = 0; i < pageIds.size(); i++) {
                if (pageIds.get(i) != null && String.valueOf(pageIds.get(i)).equals(pageId)) {
                    return "第" + (i + 1) + "页";
                }
            }
        }
        return "请选择";
    }

    /**
     * 更新交互事件配置
     */
    private void updateTriggers(GroupSettingBean setting, List<TriggerGroupBean> groups) {
        // Only trigger groups whose source matches one of the setting's comps get the new target;
        // other groups are left unchanged.
        if (setting.getComps() != null && groups != null) {
            for (CompBean comp : setting.getComps()) {
                for (TriggerGroupBean triggerGroup : groups) {
                    if (comp.getId() == triggerGroup.getSourceId()) {
                        triggerGroup.setTargetContent(targetPage);
                    }
                }
            }
        }
    }

    private void showPageSelector() {
        // Nothing is shown when no page list was supplied.
        if (pageIds != null) {
            final String[] labels = new String[pageIds.size()];
            // When targetPage is not in the list, the first page is preselected, but targetPage
            // changes only when the user picks an item.
            int selectedIndex = 0;
            for (int i = 0; i < pageIds.size(); i++) {
                labels[i] = "第" + (i + 1) + "页";
                if (pageIds.get(i) != null && String.valueOf(pageIds.get(i)).equals(targetPage)) {
                    selectedIndex = i;
                }
            }

            BottomItemSelector selector = BottomItemSelector.Companion.getInstance("跳转页面", labels, selectedIndex);
            selector.setOnItemSelectedListener(new BottomItemSelector.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // Labels and pageIds share indexes, so the chosen position yields both the
                    // stored id and the shown text.
                    targetPage = String.valueOf(pageIds.get(index));
                    pageText.setText(labels[index]);
                }
            });
            selector.show(activity.getSupportFragmentManager(), BottomItemSelector.Companion.getTAG());
        }
    }
}
