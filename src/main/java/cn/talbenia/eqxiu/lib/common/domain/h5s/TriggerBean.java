package cn.talbenia.eqxiu.lib.common.domain.h5s;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * Trigger settings of an element, kept as the JSON text read from the scene.
 */
public class TriggerBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String trigger;

    public String getTrigger() {
        return trigger;
    }

    public void setTrigger(String trigger) {
        this.trigger = trigger;
    }

    /**
     * The trigger as a JSON object for writing back; null when there is none or it does not parse.
     */
    public JSONObject getTriggerJSONObject() {
        if (trigger == null) {
            return null;
        }
        try {
            return new JSONObject(trigger);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
