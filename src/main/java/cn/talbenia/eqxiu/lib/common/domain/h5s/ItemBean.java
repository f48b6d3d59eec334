/*
 * Holds one item's fill, svgFill, $$hashKey and integer element list. parseItem reads these from a
 * JSON object and keeps that object as originalJson. getItemJSONObject later writes the four
 * fields back into that same object, so keys the bean does not model survive the round trip. With
 * no prior parse, or after deserialization (the field is transient), the output starts from an
 * empty JSONObject.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemBean implements Serializable {

    private static final long serialVersionUID = 6229949256252796944L;
    /**
     * $$hashKey : string, fill : string, svgFill : string, elements : [int]
     */

    private String $$hashKey;
    private String fill;
    private String svgFill;
    private Integer[] elements;

    /**
     * 保存原始JSON，用于还原
     */
    private transient EqxJSONObject originalJson;

    /**
     * Writes into originalJson itself rather than a copy, so repeated calls change the stored
     * object. org.json's put removes a key when given null, so a null field, or a null or empty
     * elements array, drops that key. For example, elements {3, 7} gives "elements":[3,7]. Returns
     * null if a put throws.
     */
    public JSONObject getItemJSONObject() {
        JSONObject jsonObject;
        try {
            jsonObject = originalJson != null ? originalJson : new JSONObject();
            jsonObject.put("fill", fill);
            jsonObject.put("svgFill", svgFill);
            jsonObject.put("$$hashKey", $$hashKey);
            if (elements != null && elements.length > 0) {
                JSONArray array = new JSONArray();
                for (int i = 0; i < elements.length; i++) {
                    array.put(i, elements[i]);
                }
                jsonObject.put("elements", array);
            } else {
                jsonObject.put("elements", null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }

    public void parseItem(JSONObject item) {

        if (item == null) {
            return;
        }
        try {
            // 保存原始的
            originalJson = new EqxJSONObject(item);

            // Keys missing from the input leave the current field values untouched. A
            // JSONException on a later key stops parsing, and the fields read before it stay set.
            if (item.has("fill")) {
                setFill(item.getString("fill"));
            }
            if (item.has("svgFill")) {
                setSvgFill(item.getString("svgFill"));
            }
            if (item.has("$$hashKey")) {
                set$$hashKey(item.getString("$$hashKey"));
            }
            if (item.has("elements")) {
                JSONArray arry = item.getJSONArray("elements");
                // An empty array leaves elements as it was. getInt throws for an entry that is not
                // a number, which ends parsing with the new array only partly filled.
                if (arry != null && arry.length() > 0) {
                    elements = new Integer[arry.length()];
                    for (int i = 0; i < arry.length(); i++) {
                        elements[i] = arry.getInt(i);
                    }

                }

            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("fill:").append(fill);
        builder.append(", svgFill:").append(svgFill);
        builder.append(", $$hashKey:").append($$hashKey);
        // Elements are printed under the label element, separated by commas, so {3, 7} ends the
        // string with element:[3,7]. The part is left out when the array is null or empty.
        if (elements != null && elements.length > 0) {
            builder.append(", element:[");
            for (int i = 0; i < elements.length; i++) {
                if (i == elements.length - 1) {
                    builder.append(elements[i]);
                } else {
                    builder.append(elements[i]).append(",");
                }

            }
            builder.append("]");
        }
        builder.append("}");
        return builder.toString();
    }

    public String get$$hashKey() {
        return this.$$hashKey;
    }

    public Integer[] getElements() {
        // The getter and the setter both clone the array, so callers never share it with the bean.
        // The shallow copy is enough because Integer entries cannot change.
        return this.elements == null ? null : this.elements.clone();
    }

    public String getFill() {
        return this.fill;
    }

    public EqxJSONObject getOriginalJson() {
        return this.originalJson;
    }

    public String getSvgFill() {
        return this.svgFill;
    }

    public void set$$hashKey(String $$hashKey) {
        this.$$hashKey = $$hashKey;
    }

    public void setElements(Integer[] elements) {
        this.elements = elements == null ? null : elements.clone();
    }

    public void setFill(String fill) {
        this.fill = fill;
    }

    public void setOriginalJson(EqxJSONObject originalJson) {
        this.originalJson = originalJson;
    }

    public void setSvgFill(String svgFill) {
        this.svgFill = svgFill;
    }
}
