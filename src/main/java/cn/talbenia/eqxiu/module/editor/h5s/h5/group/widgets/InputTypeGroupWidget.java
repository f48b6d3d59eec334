/*
 * Lets the user choose an input-box type for a group from a fixed list. typeLabels, loaded from a
 * string-array resource, and typeValues are matched by index. refresh shows the current label, the
 * bottom selector updates selectedType and the label, and commitValue stores the value and sets it
 * as the type of each element whose id matches one of the setting's comps.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.group.widgets;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.base.widget.selector.BottomItemSelector;
import cn.talbenia.eqxiu.lib.common.domain.h5s.CompBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupSettingBean;

import app.res4.LayoutIds;
import app.res4.ViewIdRes;
import app.res4.ViewIds;
import app.util.ViewUtils;

import java.util.List;

public class InputTypeGroupWidget extends GroupWidget implements View.OnClickListener {
    TextView titleText;
    TextView typeText;
    View changeTypeLayout;

    /**
     * Must have the same order and length as typeValues, because labelOf and the selector use the
     * same index in both arrays.
     */
    private String[] typeLabels;
    private String[] typeValues = new String[]{"501", "502", "503", "505", "504"};
    private String selectedType;

    public InputTypeGroupWidget(Context context, GroupSettingBean setting, List<ElementBean> elements) {
        super(context, setting, elements);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.group_widget_input_type;
    }

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);
        titleText = rootView.findViewById(ViewIds.tv_title);
        typeText = rootView.findViewById(ViewIds.tv_type);
        changeTypeLayout = rootView.findViewById(ViewIds.ll_change_type);

        changeTypeLayout.setOnClickListener(this);
    }

    @Override
    public void refresh() {
        // Loaded on every refresh, before labelOf reads it.
        typeLabels = getResources().getStringArray(ViewIdRes.input_type_new);

        if (setting != null) {
            titleText.setText(setting.getName());

            if (setting.getValue() instanceof String) {
                selectedType = (String) setting.getValue();
                typeText.setText(labelOf(selectedType));
            }
        }
    }

    @Override
    protected void commitValue() {
        if (setting != null) {
            setting.setValue(selectedType);
            updateComps();
        }
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isFastClick()) {
            return;
        }
        int viewId = v.getId();

        if (viewId == ViewIds.ll_change_type) {
            showTypeSelector();
        }
    }

    /**
     * Returns null for a null type or a value not in typeValues, so the type text shows empty.
     */
    private String labelOf(String type) {
        int index;
        if (type != null && (index = indexOfType(type)) != -1) {
            return typeLabels[index];
        }
        return null;
    }

    private void updateComps() {
        if (setting.getComps() != null && elements != null) {
            for (CompBean comp : setting.getComps()) {
                for (ElementBean element : elements) {
                    // An element is updated only when it matches one of the setting's comps;
                    // elements without a matching comp keep their type.
                    if (comp.getId() == element.getId()) {
                        element.setType(selectedType);
                    }
                }
            }
        }
    }

    /**
     * Linear scan that returns -1 when the type is absent or null; for example, "505" gives 3.
     */
    private int indexOfType(String type) {
        int index = -1;
        for (int i = 0, size = typeValues.length; i < size; i++) {
            if (typeValues[i].equals(type)) {
                index = i;
            }
        }
        return index;
    }

    private void showTypeSelector() {
        // With no matching type the selector receives -1 as its preselected index.
        BottomItemSelector selector = BottomItemSelector.Companion.getInstance("输入框类型", typeLabels, indexOfType(selectedType));
        selector.setOnItemSelectedListener(new BottomItemSelector.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The chosen index is mapped back through typeValues, so the stored value is the
                // code and not the label.
                selectedType = typeValues[index];
                typeText.setText(labelOf(selectedType));
            }
        });
        selector.show(activity.getSupportFragmentManager(), BottomItemSelector.Companion.getTAG());
    }
}
