/*
 * Builds preset form elements for the page editor as ElementBean objects filled with fixed css,
 * properties and choice data: checkbox, radio, dropdown, two submit-button variants and a name
 * input. Checkbox and radio start from the shared createDefaultElement base and then add a type
 * code and a JSON choices string, while the others set up their own css. Every builder takes its
 * base properties from createProperties, and each call creates new beans and lists, so two
 * returned elements never share objects made here. Builders that write JSON catch any throwable
 * and pass it to rethrow, so a JSONException reaches the caller undeclared.
 */
package app.redpacket;

import cn.talbenia.eqxiu.lib.common.domain.h5s.AnimSubBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.FormCheck;
import cn.talbenia.eqxiu.lib.common.domain.h5s.OptionStyle;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.TitleStyle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ElementTemplates {
    /**
     * Single shared instance, since the private constructor allows no other. Builders reach each
     * other through it or by direct calls.
     */
    public static final ElementTemplates INSTANCE = new ElementTemplates();

    /**
     * Produces a type "c" element whose choices string is
     * {"seq":3,"options":[{"id":1,...},{"id":2,...},{"id":3,...}]}, with each label numbered to
     * match its id.
     */
    public final ElementBean createCheckboxElement() {
        try {
            ElementBean defaultElement = createDefaultElement();
            defaultElement.setName("复选框");
            defaultElement.setTitle("标题演示");
            defaultElement.setType("c");
            JSONObject choices = new JSONObject();
            choices.put("seq", 3);
            JSONArray options = new JSONArray();
            options.put(createOptionJson(1, "选项1"));
            options.put(createOptionJson(2, "选项2"));
            options.put(createOptionJson(3, "选项3"));
            choices.put("options", options);
            defaultElement.setChoices(choices.toString());
            defaultElement.getProperties().setInitType(1);
            return defaultElement;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Builds one checkbox or radio option. The id is the given int, so callers pass 1, 2 and 3 to
     * keep ids distinct within an element.
     */
    private final JSONObject createOptionJson(int i, String label) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", i);
        jsonObject.put("label", label);
        return jsonObject;
    }

    /**
     * Base for checkbox and radio: an input element 200 wide and 139 high at left 48, with a solid
     * one-unit #59c7f9 border, matching option underline and title colors, and properties from
     * createProperties. Callers then add the name, type and choices.
     */
    private final ElementBean createDefaultElement() {
        ElementBean elementBean = new ElementBean();
        elementBean.setIsInput(1);
        CssBean cssBean = new CssBean();
        cssBean.setBackgroundColor("");
        cssBean.setBorderWidth("1");
        cssBean.setBorderRadius("");
        cssBean.setBorderBottomLeftRadius("0");
        cssBean.setBorderBottomRightRadius("0");
        cssBean.setBorderTopLeftRadius("0");
        cssBean.setBorderTopRightRadius("0");
        cssBean.setBorderColor("#59c7f9");
        cssBean.setBorderStyle("solid");
        cssBean.setColor("#676767");
        cssBean.setFontSize("14px");
        cssBean.setHeight(139);
        cssBean.setWidth(200);
        cssBean.setLeft(48);
        cssBean.setOpacity("1");
        cssBean.setLineHeight("1");
        cssBean.setPaddingTop("0");
        cssBean.setPaddingBottom("0");
        cssBean.setTextAlign("left");
        cssBean.setTransform("rotateZ(0deg)");
        elementBean.setCss(cssBean);
        PropertiesBean properties = ElementTemplates.INSTANCE.createProperties();
        properties.setAnim(createAnimList());
        properties.setOptionStyle(createOptionStyle());
        properties.setTitleStyle(createTitleStyle());
        elementBean.setProperties(properties);
        return elementBean;
    }

    /**
     * Option rows get a solid one-unit bottom border in the same blue as the element border.
     */
    private final OptionStyle createOptionStyle() {
        OptionStyle optionStyle = new OptionStyle();
        optionStyle.setBorderBottomColor("#59c7f9");
        optionStyle.setBorderBottomStyle("solid");
        optionStyle.setBorderBottomWidth("1");
        return optionStyle;
    }

    /**
     * The title bar uses white text on the same blue as the border.
     */
    private final TitleStyle createTitleStyle() {
        TitleStyle titleStyle = new TitleStyle();
        titleStyle.setBackgroundColor("#59c7f9");
        titleStyle.setColor("#ffffff");
        return titleStyle;
    }

    /**
     * Returns a new one-entry list on every call: delay 0.2, duration 2.0, count 0, countNum 1,
     * type "0" and interval 0. Because each element gets its own list, editing one element's
     * animation list leaves the others alone.
     */
    private final ArrayList<AnimSubBean> createAnimList() {
        ArrayList<AnimSubBean> arrayList = new ArrayList<>();
        AnimSubBean animSubBean = new AnimSubBean();
        animSubBean.setCount(0);
        animSubBean.setCountNum(1);
        animSubBean.setDelay(0.2d);
        animSubBean.setDuration(2.0d);
        animSubBean.setType("0");
        animSubBean.setInterval(0.0d);
        arrayList.add(animSubBean);
        return arrayList;
    }

    /**
     * Base properties for every builder here: initType 1, zoom "11" and one animation entry from
     * createAnimList.
     */
    public final PropertiesBean createProperties() {
        PropertiesBean propertiesBean = new PropertiesBean();
        propertiesBean.setInitType(1);
        propertiesBean.setZoom("11");
        propertiesBean.setAnim(createAnimList());
        return propertiesBean;
    }

    /**
     * Builds a type "z" dropdown with its own css, 200 by 38 at left 52 on white, instead of the
     * checkbox base, so it gets no option or title style. Its choices hold four entries and no
     * "seq" key.
     */
    public final ElementBean createDropdownElement() {
        try {
            ElementBean elementBean = new ElementBean();
            elementBean.setIsInput(1);
            elementBean.setTitle("下拉列表");
            CssBean cssBean = new CssBean();
            cssBean.setBackgroundColor("#ffffff");
            cssBean.setBorderWidth("1");
            cssBean.setBorderRadius("0");
            cssBean.setBorderBottomLeftRadius("0");
            cssBean.setBorderBottomRightRadius("0");
            cssBean.setBorderTopLeftRadius("0");
            cssBean.setBorderTopRightRadius("0");
            cssBean.setBorderColor("#59c7f9");
            cssBean.setBorderStyle("solid");
            cssBean.setBoxShadow("0px 0px 0px rgba(0,0,0,0.5)");
            cssBean.setColor("#676767");
            cssBean.setFontSize("14px");
            cssBean.setHeight(38);
            cssBean.setWidth(200);
            cssBean.setLeft(52);
            cssBean.setOpacity("1");
            cssBean.setLineHeight("1");
            cssBean.setPaddingTop("0");
            cssBean.setPaddingBottom("0");
            cssBean.setTextAlign("left");
            cssBean.setTransform("rotateZ(0deg)");
            elementBean.setCss(cssBean);
            PropertiesBean properties = ElementTemplates.INSTANCE.createProperties();
            properties.setAnim(createAnimList());
            elementBean.setProperties(properties);
            elementBean.setName("下拉组件");
            elementBean.setType("z");
            JSONObject choices = new JSONObject();
            JSONArray options = new JSONArray();
            // Value 0 is the preselected prompt entry, and values 1 to 3 are unselected options
            // sharing one label.
            options.put(createChoiceJson(0, "请选择", true));
            options.put(createChoiceJson(1, "请输入内容", false));
            options.put(createChoiceJson(2, "请输入内容", false));
            options.put(createChoiceJson(3, "请输入内容", false));
            choices.put("options", options);
            elementBean.setChoices(choices.toString());
            return elementBean;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Dropdown entry shape: value, label and a selected flag. Checkbox and radio options use id
     * and label instead.
     */
    private final JSONObject createChoiceJson(int i, String label, boolean z) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("value", i);
        jsonObject.put("label", label);
        jsonObject.put("selected", z);
        return jsonObject;
    }

    /**
     * Same construction as createCheckboxElement but with type "r" and a different name, so the
     * choices JSON and css are identical.
     */
    public final ElementBean createRadioElement() {
        try {
            ElementBean defaultElement = createDefaultElement();
            defaultElement.setTitle("标题演示");
            defaultElement.setName("单选框");
            defaultElement.setType("r");
            JSONObject choices = new JSONObject();
            choices.put("seq", 3);
            JSONArray options = new JSONArray();
            options.put(createOptionJson(1, "选项1"));
            options.put(createOptionJson(2, "选项2"));
            options.put(createOptionJson(3, "选项3"));
            choices.put("options", options);
            defaultElement.setChoices(choices.toString());
            defaultElement.getProperties().setInitType(1);
            return defaultElement;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The min and max checks both start unchecked. Both submit builders attach this to their
     * properties.
     */
    public final FormCheck createFormCheck() {
        FormCheck formCheck = new FormCheck();
        FormCheck.CheckBean minBean = new FormCheck.CheckBean();
        minBean.setChecked(false);
        formCheck.setMin(minBean);
        FormCheck.CheckBean maxBean = new FormCheck.CheckBean();
        maxBean.setChecked(false);
        formCheck.setMax(maxBean);
        return formCheck;
    }

    private ElementTemplates() {
    }

    /**
     * Builds a type "6" submit button 320 wide and 50 high from left 0, with corner radius 3, a
     * #1593ff fill, zero border width and 7px by 20px padding. Its properties carry a title, a
     * text string, an unchecked form check and required false.
     */
    public final ElementBean createSubmitButton() {
        ElementBean elementBean = new ElementBean();
        elementBean.setType("6");
        elementBean.setName("提交按钮");
        elementBean.setIsInput(1);
        CssBean cssBean = new CssBean();
        cssBean.setBackgroundColor("#1593ff");
        cssBean.setBorderWidth("0");
        cssBean.setBorderRadius("3");
        cssBean.setBorderBottomLeftRadius("3");
        cssBean.setBorderBottomRightRadius("3");
        cssBean.setBorderTopLeftRadius("3");
        cssBean.setBorderTopRightRadius("3");
        cssBean.setBorderColor("rgba(0,0,0,1)");
        cssBean.setBorderStyle("solid");
        cssBean.setBoxShadow("0px 0px 0px rgba(0,0,0,0.5)");
        cssBean.setColor("#ffffff");
        cssBean.setFontSize("14px");
        cssBean.setHeight(50);
        cssBean.setWidth(320);
        cssBean.setLeft(0);
        cssBean.setLineHeight("1");
        cssBean.setOpacity("1");
        cssBean.setTransform("rotateZ(0deg)");
        cssBean.setTextAlign("left");
        cssBean.setPaddingTop("7px");
        cssBean.setPaddingBottom("7px");
        cssBean.setPaddingLeft("20px");
        cssBean.setPaddingRight("20px");
        elementBean.setCss(cssBean);
        PropertiesBean properties = ElementTemplates.INSTANCE.createProperties();
        properties.setText("谢谢您的参与！");
        properties.setTitle("提交");
        properties.setFormCheck(ElementTemplates.INSTANCE.createFormCheck());
        properties.setRequired(false);
        elementBean.setProperties(properties);
        return elementBean;
    }

    /**
     * Smaller variant of createSubmitButton: 200 by 36 at left 52, square corners, no side
     * padding, and a #59c7f9 fill that is also set as themeColor. Text, title, form check and
     * required flag match the other button.
     */
    public final ElementBean createSubmitButtonAlt() {
        ElementBean elementBean = new ElementBean();
        elementBean.setType("6");
        elementBean.setName("提交按钮");
        elementBean.setIsInput(1);
        CssBean cssBean = new CssBean();
        cssBean.setBackgroundColor("#59c7f9");
        cssBean.setBorderWidth("0");
        cssBean.setBorderRadius("0");
        cssBean.setBorderBottomLeftRadius("0");
        cssBean.setBorderBottomRightRadius("0");
        cssBean.setBorderTopLeftRadius("0");
        cssBean.setBorderTopRightRadius("0");
        cssBean.setBorderColor("rgba(0,0,0,1)");
        cssBean.setBorderStyle("solid");
        cssBean.setBoxShadow("0px 0px 0px rgba(0,0,0,0.5)");
        cssBean.setColor("#ffffff");
        cssBean.setFontSize("14px");
        cssBean.setHeight(36);
        cssBean.setWidth(200);
        cssBean.setLeft(52);
        cssBean.setLineHeight("1");
        cssBean.setOpacity("1");
        cssBean.setPaddingTop("0");
        cssBean.setPaddingBottom("0");
        cssBean.setTransform("rotateZ(0deg)");
        cssBean.setTextAlign("left");
        elementBean.setCss(cssBean);
        PropertiesBean properties = ElementTemplates.INSTANCE.createProperties();
        properties.setThemeColor("#59c7f9");
        properties.setText("谢谢您的参与！");
        properties.setTitle("提交");
        properties.setFormCheck(ElementTemplates.INSTANCE.createFormCheck());
        properties.setRequired(false);
        elementBean.setProperties(properties);
        return elementBean;
    }

    /**
     * Builds a type "501" single-line input, 200 by 40 at left 60, with line height 1.5 and a blue
     * border. The same string serves as the element title and the placeholder, while
     * properties.title is left empty.
     */
    public final ElementBean createNameInputElement() {
        ElementBean elementBean = new ElementBean();
        elementBean.setType("501");
        elementBean.setIsInput(1);
        CssBean cssBean = new CssBean();
        cssBean.setBackgroundColor("#ffffff");
        cssBean.setBorderWidth("1");
        cssBean.setBorderRadius("0");
        cssBean.setBorderBottomLeftRadius("0");
        cssBean.setBorderBottomRightRadius("0");
        cssBean.setBorderTopLeftRadius("0");
        cssBean.setBorderTopRightRadius("0");
        cssBean.setBorderColor("#59c7f9");
        cssBean.setBorderStyle("solid");
        cssBean.setBoxShadow("0px 0px 0px rgba(0,0,0,0.5)");
        cssBean.setColor("#676767");
        cssBean.setFontSize("14px");
        cssBean.setHeight(40);
        cssBean.setWidth(200);
        cssBean.setLeft(60);
        cssBean.setTransform("rotateZ(0deg)");
        cssBean.setLineHeight("1.5");
        cssBean.setPaddingTop("0");
        cssBean.setPaddingBottom("0");
        cssBean.setTextAlign("left");
        elementBean.setCss(cssBean);
        elementBean.setName("输入框");
        elementBean.setTitle("姓名");
        PropertiesBean properties = ElementTemplates.INSTANCE.createProperties();
        properties.setPlaceholder("姓名");
        properties.setTitle("");
        properties.setRequired(false);
        properties.setAnim(createAnimList());
        elementBean.setProperties(properties);
        return elementBean;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call sites T is inferred as RuntimeException, so this erased cast is never
        // checked and the original throwable is thrown as is. The declared return type lets
        // callers write throw rethrow(th), so the compiler treats each catch as ending the method.
        throw (T) thrown;
    }
}
