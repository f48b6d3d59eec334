/*
 * Edits one colour for a group setting and applies it to the style of each linked element. refresh
 * copies the setting's string value into selectedColor and the swatch. The picker callback changes
 * only selectedColor and the swatch, not the setting. Only commitValue, called through
 * GroupWidget.saveValue, writes selectedColor into the setting and then into each component's
 * listed properties.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.group.widgets;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.base.widget.BottomColorSelector;
import cn.talbenia.eqxiu.lib.base.widget.RoundCornerView;
import cn.talbenia.eqxiu.lib.common.domain.h5s.CompBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupSettingBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ItemBean;

import java.util.List;

import kotlin.Unit;

import app.res4.LayoutIds;
import app.res4.ViewIds;
import util.ColorUtils;
import app.util.ViewUtils;

public class ColorWidget extends GroupWidget implements View.OnClickListener {
    TextView titleView;
    RoundCornerView colorView;
    View changeColorButton;

    /**
     * Colour string shown in the swatch and written on commit. It stays null when the setting
     * value is not a String and no colour has been picked.
     */
    private String selectedColor;

    public ColorWidget (Context context, GroupSettingBean setting, List<ElementBean> elements) {
        super(context, setting, elements);
    }

    @Override
    protected void bindViews (View view) {
        super.bindViews(view);
        titleView = (TextView) view.findViewById(ViewIds.tv_title);
        colorView = (RoundCornerView) view.findViewById(ViewIds.rcv_color);
        changeColorButton = view.findViewById(ViewIds.ll_change_color);
        changeColorButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResId () {
        return LayoutIds.group_widget_color;
    }

    @Override
    public void refresh () {
        if (setting != null) {
            titleView.setText(setting.getName());
            // A non-string value is ignored: the title is still set, but the swatch and
            // selectedColor stay unchanged.
            if (setting.getValue() instanceof String) {
                selectedColor = (String) setting.getValue();
                int color = ColorUtils.parseColor(selectedColor);
                colorView.setColor(color);
            }
        }
    }

    @Override
    protected void commitValue() {
        if (setting != null) {
            // The setting takes selectedColor even when it is null, and every component then
            // receives that same string.
            setting.setValue(selectedColor);
            if (setting.getComps() != null) {
                for (CompBean comp : setting.getComps()) {
                    applyToComp(comp, selectedColor);
                }
            }
        }
    }

    private void applyToComp(CompBean comp, String color) {
        if (comp == null) {
            return;
        }

        // A component whose element is not found in this widget's list is skipped.
        ElementBean element = findElement(comp.getId());
        if (element == null) {
            return;
        }

        if (comp.getProperties() != null) {
            // One component may list several properties. For example, ["color","borderColor"] sets
            // both the text colour and the border colour to the same string.
            for (String property : comp.getProperties()) {
                applyStyle(element, property, color);
            }
        }
    }

    @Override
    public void onClick (View v) {
        if (ViewUtils.isFastClick()) {
            return;
        }

        int id = v.getId();
        if (id == ViewIds.ll_change_color) {
            showColorPicker();
        }
    }

    private void showColorPicker() {
        // Opens the picker seeded with the current colour. The chosen colour comes back through
        // onColorSelected.
        BottomColorSelector instance = BottomColorSelector.Companion.getInstance("选择颜色", selectedColor, false);
        instance.setColorSelectedCallback(this::onColorSelected);
        instance.show(activity.getSupportFragmentManager(), BottomColorSelector.Companion.getTAG());
    }

    /**
     * Updates only the local colour and the swatch; the setting and the elements change only on
     * commit.
     */
    private Unit onColorSelected(String selected) {
        selectedColor = selected;
        int color = ColorUtils.parseColor(selectedColor);
        colorView.setColor(color);

        return null;
    }

    /**
     * Property names map to CSS setters on the element, and unknown names are ignored. Nothing is
     * applied when the element has no CSS object, and that includes "fill-0".
     */
    private void applyStyle(ElementBean element, String property, String color) {
        if (element.getCss() == null || property == null) {
            return;
        }
        switch (property) {
            case "color":
                element.getCss().setColor(color);
                break;
            case "borderColor":
                element.getCss().setBorderColor(color);
                break;
            case "backgroundColor":
                element.getCss().setBackgroundColor(color);
                break;
            case "fill-0":
                if (element.getProperties() != null
                        && element.getProperties().getItems() != null
                        && !element.getProperties().getItems().isEmpty()) {
                    // "fill-0" sets the fill on every non-null item of the element, not only on
                    // the first one.
                    for (ItemBean item : element.getProperties().getItems()) {
                        if (item != null) {
                            item.setFill(color);
                        }
                    }
                }
                break;
        }
    }

    private ElementBean findElement (Long id) {
        if (this.elements != null) {
            for (ElementBean elem : this.elements) {
                if (elem.getId() == id) {
                    return elem;
                }
            }
        }

        return null;
    }
}
