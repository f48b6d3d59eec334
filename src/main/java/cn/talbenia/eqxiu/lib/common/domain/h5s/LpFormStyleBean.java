/*
 * Builds a form's style from a JSON object. submit and each decorations entry become ElementBean
 * instances, while title, border, input and content each become a CssBean. The bean only reads
 * JSON and exposes the results through getters and setters.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.Logger;

public class LpFormStyleBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private ElementBean submit;
    private ArrayList<ElementBean> decorations;

    private CssBean title;
    private CssBean border;
    private CssBean input;
    private CssBean content;

    /**
     * Keys missing from the input keep the previous field values. Each key that is present
     * replaces its field with a fresh bean, assigned before parsing, so a failure inside
     * parseElement or parseCss leaves that field holding a partly filled bean. Any exception is
     * logged and stops the remaining keys, which are handled in the order submit, decorations,
     * title, border, input, content.
     */
    public void parseLpFormStyle(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        try {
            if (jsonObject.has("submit")) {
                ElementBean elementBean = new ElementBean();
                submit = elementBean;
                elementBean.parseElement(jsonObject.getJSONObject("submit"));
            }

            if (jsonObject.has("decorations")) {
                JSONArray jsonArray = jsonObject.getJSONArray("decorations");
                // A new list replaces any earlier one, and an empty array gives an empty list, not
                // null. An entry that is not an object throws, leaving the list with the entries
                // parsed before it.
                if (jsonArray != null) {
                    decorations = new ArrayList<ElementBean>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ElementBean elementBean = new ElementBean();
                        elementBean.parseElement(jsonArray.getJSONObject(i));
                        decorations.add(elementBean);
                    }
                }
            }

            if (jsonObject.has("title")) {
                CssBean css = new CssBean();
                title = css;
                css.parseCss(jsonObject.getJSONObject("title"));
            }
            if (jsonObject.has("border")) {
                CssBean css = new CssBean();
                border = css;
                css.parseCss(jsonObject.getJSONObject("border"));
            }
            if (jsonObject.has("input")) {
                CssBean css = new CssBean();
                input = css;
                css.parseCss(jsonObject.getJSONObject("input"));
            }
            if (jsonObject.has("content")) {
                CssBean css = new CssBean();
                content = css;
                css.parseCss(jsonObject.getJSONObject("content"));
            }
        } catch (Exception e) {
            Logger.error(e);
        }

    }

    public CssBean getBorder() {
        return border;
    }

    public CssBean getContent() {
        return content;
    }

    public ArrayList<ElementBean> getDecorations() {
        return decorations;
    }

    public CssBean getInput() {
        return input;
    }

    public ElementBean getSubmit() {
        return submit;
    }

    public CssBean getTitle() {
        return title;
    }

    public void setBorder(CssBean border) {
        this.border = border;
    }

    public void setContent(CssBean content) {
        this.content = content;
    }

    public void setDecorations(ArrayList<ElementBean> decorations) {
        this.decorations = decorations;
    }

    public void setInput(CssBean input) {
        this.input = input;
    }

    public void setSubmit(ElementBean submit) {
        this.submit = submit;
    }

    public void setTitle(CssBean title) {
        this.title = title;
    }

}
