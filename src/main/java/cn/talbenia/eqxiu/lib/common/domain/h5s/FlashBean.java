/*
 * Reads the single "used" flag from a flash JSON object; a null object leaves it unchanged and a
 * missing key reads as false.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;

import org.json.JSONObject;

public class FlashBean implements Serializable {
    private static final long serialVersionUID = 1636148813349641954L;
    private transient EqxJSONObject originalJson;
    private boolean used;

    public void parseFlash(JSONObject flashObj) {
        if (flashObj == null)
            return;
        try {
            used = flashObj.optBoolean("used");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isUsed() {
        return used;
    }

}
