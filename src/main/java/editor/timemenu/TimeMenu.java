package editor.timemenu;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

import app.h5.state.H5State;
import app.res4.AnimRes;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupSettingBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.module.editor.h5s.databinding.MenuEditorBottomGroupBinding;
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.group.GroupEditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.group.GroupWidget;
import editormenu.BaseEditorMenu;

/**
 * Bottom menu of a selected group (a function template): its one action opens the group editor
 * with the group's settings, elements and triggers.
 */
public class TimeMenu extends BaseEditorMenu {

    private MenuEditorBottomGroupBinding binding;

    public TimeMenu(H5EditorActivity activity) {
        super(activity);
    }

    @Override
    protected View createContentView() {
        // The menu's layout is added to the editor's root on first use and starts hidden.
        ViewGroup root = (ViewGroup) rootView;
        binding = MenuEditorBottomGroupBinding.inflate(LayoutInflater.from(activity), root, false);
        root.addView(binding.getRoot());
        binding.getRoot().setVisibility(View.GONE);
        return binding.getRoot();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void bindListeners() {
        binding.llEdit.setOnClickListener(this);
    }

    @Override
    protected void onMenuClick(int id) {
        if (id == binding.llEdit.getId()) {
            openEditor();
        }
    }

    /** Hands the selected group to the group editor through H5State and opens it. */
    public void openEditor() {
        BaseWidget widget = activity.getSelectedElement();
        PageBean page = activity.getCurrentPage();
        if (!(widget instanceof GroupWidget) || page == null) {
            return;
        }
        GroupBean group = ((GroupWidget) widget).getGroup();
        List<GroupSettingBean> settings = new ArrayList<>();
        if (group != null && page.getProperties() != null && page.getProperties().getGroupSettings() != null) {
            for (GroupSettingBean setting : page.getProperties().getGroupSettings()) {
                if (group.getId() != null && group.getId().equals(setting.getGroupId())) {
                    settings.add(setting);
                }
            }
        }
        List<ElementBean> elements = ((GroupWidget) widget).getGroupElements();
        List<Long> ids = new ArrayList<>();
        if (elements != null) {
            for (ElementBean element : elements) {
                ids.add(element.getId());
            }
        }
        H5State.groupSettings = settings;
        H5State.elements = elements;
        H5State.triggerGroups = page.getProperties() != null ? page.getProperties().getTriggerGroup() : null;
        H5State.ids = ids;
        activity.startActivity(new Intent(activity, GroupEditorActivity.class));
        activity.overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
    }

    @Override
    protected void onShow() {
        binding.getRoot().setVisibility(View.VISIBLE);
        binding.getRoot().startAnimation(AnimationUtils.loadAnimation(activity, AnimRes.base_slide_in_from_bottom));
    }

    @Override
    protected void onHide() {
        binding.getRoot().startAnimation(AnimationUtils.loadAnimation(activity, AnimRes.base_slide_out_to_bottom));
        binding.getRoot().setVisibility(View.GONE);
    }
}
