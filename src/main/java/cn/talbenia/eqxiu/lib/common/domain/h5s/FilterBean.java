/*
 * Holds a filter's numeric type, read from and written back into the same wrapped JSON object. An
 * unset type is written as 0.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class FilterBean implements Serializable {
    private static final long serialVersionUID = 4997301413870565144L;
    private transient EqxJSONObject originalJson;
    private Integer type;

    public JSONObject getFilterJsonObject() {
        // Writes into the object kept by parseFilter, so its other keys are returned too.
        JSONObject jo = originalJson == null ? new JSONObject() : originalJson;
        try {
            if (type != null)
                jo.put("type", type);
            else
                jo.put("type", 0);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return jo;
    }

    public void parseFilter(JSONObject filterObj) {
        try {
            // A null argument ends in an exception that is caught and printed, leaving the fields
            // as they were.
            originalJson = new EqxJSONObject(filterObj);
            // A non-numeric "type" makes getInt throw; the old type then stays.
            if (filterObj.has("type"))
                type = filterObj.getInt("type");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getType() {
        // unset type defaults to 0, as in getFilterJsonObject
        return type == null ? 0 : type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
