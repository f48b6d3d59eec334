/*
 * Holds a submission-count display setting, made of an open flag, a content text and a count, and
 * converts it to and from JSON. Parsing and writing use the same three keys.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;

import org.json.JSONObject;

public class SubmitCountShow implements Serializable {

    private boolean isOpen;
    private String submitContent;
    private long submitCount;

    public JSONObject getSubmitCountJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            // isOpen and submitCount are always written, false and 0 included; submitContent is
            // written only when non-null.
            jsonObject.put("isOpen", isOpen);
            if (submitContent != null) {
                jsonObject.put("submitContent", submitContent);
            }
            jsonObject.put("submitCount", submitCount);
        } catch (Exception e) {}
        // Exceptions are swallowed, and the object built so far is returned.
        return jsonObject;
    }

    public void parseSubmitContent(JSONObject jsonObject) {

        // jsonObject must be non-null. Each field changes only when its key is present, and
        // optBoolean and optLong fall back to false and 0 for values they cannot convert.
        if (jsonObject.has("isOpen")) {
            setOpen(jsonObject.optBoolean("isOpen"));
        }
        if (jsonObject.has("submitContent")) {
            setSubmitContent(jsonObject.optString("submitContent"));
        }
        if (jsonObject.has("submitCount")) {
            setSubmitCount(jsonObject.optLong("submitCount"));
        }

    }

    /**
     * @return the submitContent
     */
    public String getSubmitContent() {
        return submitContent;
    }

    /**
     * @return the submitCount
     */
    public long getSubmitCount() {
        return submitCount;
    }

    /**
     * @return the isOpen
     */
    public boolean isOpen() {
        return isOpen;
    }

    /**
     * @param isOpen the isOpen to set
     */
    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * @param submitContent the submitContent to set
     */
    public void setSubmitContent(String submitContent) {
        this.submitContent = submitContent;
    }

    /**
     * @param submitCount the submitCount to set
     */
    public void setSubmitCount(long submitCount) {
        this.submitCount = submitCount;
    }

}
