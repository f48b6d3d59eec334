/*
 * Single callback that hands a parsed JSONObject result to its implementer.
 */
package app.json;

import org.json.JSONObject;

public interface JsonResultListener {
    void onJsonResult(JSONObject json);
}
