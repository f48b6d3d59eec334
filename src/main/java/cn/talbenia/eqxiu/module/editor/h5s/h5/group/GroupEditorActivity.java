/*
 * Builds an editor screen that shows one widget per group setting passed in through the static
 * H5State fields, and writes the edited values back into the shared element beans on save.
 * initData copies those fields, indexes the elements by id and adds one widget per setting to the
 * container, each followed by a divider. A touch release on a widget makes it the current widget,
 * and onActivityResult hands picker results only to that widget. Saving posts a SaveEvent, asks
 * every widget to commit its value, and finishes with RESULT_OK. onDestroy clears the static
 * fields however the screen is left.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.h5s.CompBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupSettingBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean;
import cn.talbenia.eqxiu.module.editor.h5s.h5.group.widgets.AudioGroupWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.group.widgets.ColorWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.group.widgets.GroupWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.group.widgets.ImageGroupWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.group.widgets.InputTypeGroupWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.group.widgets.InternalLinkGroupWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.group.widgets.LinkGroupWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.group.widgets.TextGroupWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.group.widgets.TimerGroupWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import event.SaveEvent;
import app.res4.AnimRes;
import app.res4.LayoutIds;
import app.res4.ViewIds;
import app.h5.state.H5State;
import app.util.ViewUtils;

public class GroupEditorActivity extends BaseActivity implements View.OnClickListener, GroupWidget.OnWidgetSelectListener {
    View closeButton;
    View saveButton;
    LinearLayout container;

    /**
     * Id-to-element index built once in initData. createWidget resolves each setting's component
     * ids through it, so when two elements share an id only the last one put is kept.
     */
    private Map<Long, ElementBean> elementMap = new HashMap<>();
    private List<GroupSettingBean> groupSettings;
    private List<ElementBean> elements;
    private List<TriggerGroupBean> triggerGroups;
    private List<Long> elementIds;
    /**
     * Last widget that reported a touch release. It is null until the first tap, and picker
     * results that arrive while it is null are dropped.
     */
    private GroupWidget currentWidget;

    @Override
    protected BasePresenter createPresenter () {
        return null;
    }

    @Override
    protected void initData (Bundle paramBundle) {
        setTouchEnabled(false);
        // The four lists come from the static H5State rather than from the Intent, so the caller
        // must set them before starting this activity; onDestroy resets them to null.
        groupSettings = H5State.groupSettings;
        elements = H5State.elements;
        triggerGroups = H5State.triggerGroups;
        elementIds = H5State.ids;

        // When there are no elements the map stays empty, and every widget is built with an empty
        // element list.
        if (elements != null && !elements.isEmpty()) {
            for (ElementBean element : elements) {
                elementMap.put(element.getId(), element);
            }
        }

        if (groupSettings != null) {
            addWidgets(groupSettings);
        }
    }

    @Override
    protected void initViews () {
        super.initViews();
        closeButton = findViewById(ViewIds.iv_close);
        saveButton = findViewById(ViewIds.iv_save);
        container = findViewById(ViewIds.ll_container);
    }

    @Override
    protected void setListener () {
        closeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are forwarded, and only when the current widget's class matches
        // the request code. A cancelled pick or a mismatched widget leaves every value untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 110:
                    if (currentWidget instanceof AudioGroupWidget) {
                        ((AudioGroupWidget) currentWidget).onMusicPicked(data);
                    }
                    break;

                case 261:
                    if (currentWidget instanceof ImageGroupWidget) {
                        ((ImageGroupWidget) currentWidget).applyIntentParams(data);
                    }
                    break;
                case 892:
                    if (currentWidget instanceof ImageGroupWidget) {
                        ((ImageGroupWidget) currentWidget).applyPickedImage(data);
                    }
                    break;
            }
        }
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the slide-to-bottom exit animation replaces the default one. Leaving
        // by back or by the close button sets no RESULT_OK and commits nothing.
        overridePendingTransition(0, AnimRes.base_slide_out_to_bottom);
    }

    @Override
    public void onClick(View v) {
        // Returns early when ViewUtils.isFastClick reports true, dropping that tap.
        if (ViewUtils.isFastClick()) {
            return;
        }

        int id = v.getId();
        if (id == ViewIds.iv_close) {
            onBackPressed();
        } else if (id == ViewIds.iv_save) {
            saveAndExit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared state on every exit path, so the next launch sees only the lists the
        // caller sets again.
        H5State.elements = null;
        H5State.groupSettings = null;
        H5State.triggerGroups = null;
        H5State.ids = null;
    }

    /**
     * 创建widget，根据组件类型
     */
    private GroupWidget createWidget (GroupSettingBean groupSetting) {
        GroupWidget widget = null;

        // 先选出组件
        List<ElementBean> list = new ArrayList<>();
        // Component ids with no matching element are skipped, so a widget can hold fewer elements
        // than its setting lists. For example, comps with ids 5 and 7 and only element 5 present
        // give a one-element list.
        for (CompBean comp : groupSetting.getComps()) {
            if (elementMap.get(comp.getId()) != null) {
                list.add(elementMap.get(comp.getId()));
            }
        }

        // The setting type picks the widget class. "link" and "telephone" share one class, link
        // widgets also get the trigger groups, and the internal-link widget also gets the element
        // ids. Any other type leaves widget null.
        switch (groupSetting.getType()) {
            case "content":
                widget = new TextGroupWidget(this, groupSetting, list);
                break;
            case "image":
                widget = new ImageGroupWidget(this, groupSetting, list);
                break;
            case "link":
            case "telephone":
                widget = new LinkGroupWidget(this, groupSetting, list, triggerGroups);
                break;
            case "internalLink":
                widget = new InternalLinkGroupWidget(this, groupSetting, list, triggerGroups, elementIds);
                break;
            case "input":
                widget = new InputTypeGroupWidget(this, groupSetting, list);
                break;
            case "time":
                widget = new TimerGroupWidget(this, groupSetting, list);
                break;
            case "color":
                widget = new ColorWidget(this, groupSetting, list);
                break;
            case "sound":
                widget = new AudioGroupWidget(this, groupSetting, list);
                break;
            default:
                break;
        }

        if (widget != null) {
            // refresh fills the views bound in the GroupWidget constructor from the setting's
            // current value.
            widget.refresh();
        }

        return widget;
    }

    private void addWidgets(List<GroupSettingBean> groupSettings) {
        for (GroupSettingBean groupSetting : groupSettings) {
            GroupWidget widget = createWidget(groupSetting);
            // A setting whose type has no widget is left out completely, including its divider.
            if (widget != null) {
                container.addView(widget);
                // The divider is a plain View, so the child loop in saveAndExit skips it.
                container.addView(createDivider());
                widget.setOnWidgetSelectListener(this);
            }
        }
    }

    private View createDivider() {
        View view = new View(this);
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(1)));
        return view;
    }

    /**
     * 保存并退出
     */
    private void saveAndExit() {
        // The event is posted before any widget commits, so a subscriber delivered on this thread
        // runs before the new values are written.
        EventBus.getDefault().post(new SaveEvent());

        // Walks the container's children in display order and commits each GroupWidget.
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            if (view instanceof GroupWidget) {
                ((GroupWidget) view).saveValue();
            }
        }

        setResult(Activity.RESULT_OK);
        finish();
        overridePendingTransition(0, AnimRes.base_slide_out_to_bottom);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_group_editor;
    }

    @Override
    public void onWidgetSelect (GroupWidget widget) {
        // Called from GroupWidget.dispatchTouchEvent on every touch release, so the last widget
        // tapped receives the next picker result.
        currentWidget = widget;
    }
}
