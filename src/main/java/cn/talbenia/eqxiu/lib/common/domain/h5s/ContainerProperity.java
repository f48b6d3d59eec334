/*
 * Holds the ids of the elements inside a container and writes them as a JSON array under
 * elementIds.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.Logger;

public class ContainerProperity implements Serializable {
    private static final long serialVersionUID = 1L;
    private ArrayList<String> elementIds;


    /**
     * A null list gives an empty object; null is returned only after an exception is logged.
     */
    public JSONObject getProperityJSONObject() {
        JSONObject properityJsonObject = null;
        try {
            properityJsonObject = new JSONObject();

            if (elementIds != null) {
                JSONArray elementIdsArray = new JSONArray();
                for (String elementId : elementIds) {
                    try {
                        // Ids that parse as a long become JSON numbers and others stay strings;
                        // for example, "123" becomes 123 and "a1" stays "a1".
                        long elementIdLong = Long.parseLong(elementId);
                        elementIdsArray.put(elementIdLong);
                    } catch (NumberFormatException ex) {
                        elementIdsArray.put(elementId);
                    }
                }
                properityJsonObject.put("elementIds", elementIdsArray);
            }

        } catch (Exception e) {
            Logger.error(e);
            return null;
        }

        return properityJsonObject;
    }


    public ArrayList<String> getElementIds() {
        return elementIds;
    }


    public void setElementIds(ArrayList<String> elementIds) {
        this.elementIds = elementIds;
    }
}
