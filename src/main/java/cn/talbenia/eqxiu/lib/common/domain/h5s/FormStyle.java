/*
 * Holds the optional style parts of a form (five CSS blocks plus a border image) and converts them
 * to and from a JSON object. getFormStyleJSONObject writes only the parts that are set, each under
 * its own key, and parseFormStyle reads back only the keys that are present, building a new
 * CssBean for each. The border image is written as a nested object but read back through its
 * string form, so the writer's output can be fed straight to the parser.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import cn.talbenia.eqxiu.lib.common.domain.ComBorderImage;

import java.io.Serializable;

import org.json.JSONObject;

import app.util.JsonUtils;

public class FormStyle implements Serializable {

    private static final long serialVersionUID = 9041400855445076258L;
    /**
     * Each part stays null until it is set or parsed, and null parts are left out of the JSON.
     */
    private CssBean border, input, title, button, content;
    private ComBorderImage compBorderImage;

    public JSONObject getFormStyleJSONObject() {
        JSONObject formStyle = new JSONObject();
        // An exception ends the building early, and the object is returned with whatever keys were
        // put before it.
        try {
            if (border != null) {
                formStyle.put("border", border.getCssJSONObject());
            }
            if (input != null) {
                formStyle.put("input", input.getCssJSONObject());
            }
            if (title != null) {
                formStyle.put("title", title.getCssJSONObject());
            }
            if (button != null) {
                formStyle.put("button", button.getCssJSONObject());
            }
            if (content != null) {
                formStyle.put("content", content.getCssJSONObject());
            }
            if (compBorderImage != null) {
                // The border image is turned into JsonUtils text and parsed again, so it nests as
                // a JSON object rather than as a quoted string.
                formStyle.put("compBorderImage", new JSONObject(JsonUtils.toJson(compBorderImage)));
            }
        } catch (Exception e) {
        }
        return formStyle;
    }

    public void parseFormStyle(JSONObject formStyle) {
        // Only keys that are present replace a part; a part whose key is missing keeps its earlier
        // value, so parsing into a used instance merges rather than resets.
        if (formStyle.has("border")) {
            CssBean border = new CssBean();
            border.parseCss(formStyle.optJSONObject("border"));
            setBorder(border);
        }
        if (formStyle.has("input")) {
            CssBean input = new CssBean();
            input.parseCss(formStyle.optJSONObject("input"));
            setInput(input);
        }
        if (formStyle.has("title")) {
            CssBean title = new CssBean();
            title.parseCss(formStyle.optJSONObject("title"));
            setTitle(title);
        }
        if (formStyle.has("content")) {
            CssBean content = new CssBean();
            content.parseCss(formStyle.optJSONObject("content"));
            setContent(content);
        }
        if (formStyle.has("button")) {
            CssBean button = new CssBean();
            button.parseCss(formStyle.optJSONObject("button"));
            setButton(button);
        }
        if (formStyle.has("compBorderImage")) {
            try {
                // optString returns a nested object as its JSON text, which fromJson turns back
                // into a ComBorderImage; if that fails, the field keeps its earlier value.
                ComBorderImage comBorderImage = JsonUtils.fromJson(formStyle.optString("compBorderImage"), ComBorderImage.class);
                this.compBorderImage = comBorderImage;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public CssBean getBorder() {
        return border;
    }

    public CssBean getButton() {
        return button;
    }

    public ComBorderImage getCompBorderImage() {
        return compBorderImage;
    }

    public CssBean getContent() {
        return content;
    }

    public CssBean getInput() {
        return input;
    }

    public CssBean getTitle() {
        return title;
    }

    public void setBorder(CssBean border) {
        this.border = border;
    }

    public void setButton(CssBean button) {
        this.button = button;
    }

    public void setCompBorderImage(ComBorderImage compBorderImage) {
        this.compBorderImage = compBorderImage;
    }

    public void setContent(CssBean content) {
        this.content = content;
    }

    public void setInput(CssBean input) {
        this.input = input;
    }

    public void setTitle(CssBean title) {
        this.title = title;
    }
}
