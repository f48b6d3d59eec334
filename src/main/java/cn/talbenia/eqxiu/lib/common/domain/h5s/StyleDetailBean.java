/*
 * Holds one style entry: a base component element and a list of decoration elements, both built
 * from JSON by parseStyleDetail. The entry has no JSON writer, and StyleBean creates one for each
 * of its title, text, component, map and image styles.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import app.util.Logger;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StyleDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private ElementBean baseComp;
    private ArrayList<ElementBean> decorations;

    public void parseStyleDetail(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            // baseComp is set only when the key exists; a non-object value throws, and the catch
            // then skips decorations.
            if (jsonObject.has("baseComp")) {
                baseComp = new ElementBean();
                baseComp.parseElement(jsonObject.getJSONObject("baseComp"));
            }

            if (jsonObject.has("decorations")) {
                // getJSONArray throws when the value is not an array, so decorations keeps its
                // earlier value; parsed entries keep array order.
                JSONArray decorationsJsonArray = jsonObject.getJSONArray("decorations");
                if (decorationsJsonArray != null) {
                    decorations = new ArrayList<ElementBean>();
                    for (int i = 0; i < decorationsJsonArray.length(); i++) {
                        ElementBean element = new ElementBean();
                        element.parseElement(decorationsJsonArray.getJSONObject(i));
                        decorations.add(element);
                    }
                }
            }

        } catch (Exception e) {
            // Errors are only logged, and fields set before the failure remain.
            Logger.error(e);
        }

    }

    public ElementBean getBaseComp() {
        return baseComp;
    }

    public ArrayList<ElementBean> getDecorations() {
        return decorations;
    }

    public void setBaseComp(ElementBean baseComp) {
        this.baseComp = baseComp;
    }

    public void setDecorations(ArrayList<ElementBean> decorations) {
        this.decorations = decorations;
    }

}
