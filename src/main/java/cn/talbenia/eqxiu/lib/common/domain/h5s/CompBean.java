/*
 * Holds a component id and a list of property strings, read from and written back to an org.json
 * object. parseComp keeps an EqxJSONObject built from the source. getCompJSONObject writes id and
 * properties back into that object, or into a new one when none is kept.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompBean implements Serializable {
    private static final long serialVersionUID = 1336634472388677448L;
    private Long id;
    private ArrayList<String> properties;
    /**
     * Transient, so it is null after Java deserialization.
     */
    private transient EqxJSONObject originalJson;

    /**
     * Always writes a properties array, empty when the list is null, while a null id removes the
     * id key as org.json put does with null. Errors are only printed, and the object is returned
     * as far as it was filled.
     */
    public JSONObject getCompJSONObject() {
        JSONObject compJsonObj = null;
        try {
            if (originalJson == null) {
                compJsonObj = new JSONObject();
            } else {
                compJsonObj = originalJson;
            }

            compJsonObj.put("id", id);
            if (properties != null) {
                JSONArray propertiesArray = new JSONArray();
                for (int i = 0; i < properties.size(); i++) {

                    propertiesArray.put(i, properties.get(i));


                }
                compJsonObj.put("properties", propertiesArray);
            } else {
                compJsonObj.put("properties", new JSONArray());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return compJsonObj;
    }

    public void parseComp(JSONObject compJsonObj) {
        if (compJsonObj == null) {
            return;
        }
        try {
            originalJson = new EqxJSONObject(compJsonObj);
            // optLong gives 0 when id is missing or not numeric.
            this.id = compJsonObj.optLong("id");
            JSONArray propertiesArray = compJsonObj.optJSONArray("properties");
            if (propertiesArray != null) {
                properties = new ArrayList<String>();
                for (int i = 0; i < propertiesArray.length(); i++) {
                    // Each element is cast to String, so a non-string element throws
                    // ClassCastException. The catch prints it, leaving properties with the
                    // elements read before it.
                    String propertyId = (String) propertiesArray.get(i);
                    properties.add(propertyId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Long getId() {
        return id;
    }

    public ArrayList<String> getProperties() {
        return properties;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setProperties(ArrayList<String> properties) {
        this.properties = properties;
    }

}
