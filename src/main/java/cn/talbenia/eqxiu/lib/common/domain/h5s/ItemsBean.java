/*
 * Parses a JSON array of item objects into ItemBean instances and rebuilds a JSON array from them.
 * parseItems also keeps the input array as originalJson.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import cn.talbenia.eqxiu.lib.common.util.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ItemsBean implements Serializable {

    private static final long serialVersionUID = 8343489436415206102L;
    private ArrayList<ItemBean> items;
    /**
     * 用于保存数据
     */
    private EqxJSONArray originalJson;

    /**
     * Iterates items, so items must already be set by parseItems or setItems. Each entry is
     * whatever getItemJSONObject returns, including null when that call fails.
     */
    public JSONArray getItemJSONArray() {
        JSONArray jsonArray = new JSONArray();
        for (ItemBean bean : items) {
            jsonArray.put(bean.getItemJSONObject());
        }
        return jsonArray;
    }

    public void parseItems(JSONArray jsonArray) {

        try {
            // A null or empty array leaves items and originalJson unchanged. Each entry goes
            // through JsonUtils.unwrapJson before parsing. An entry that is not an object makes
            // getJSONObject throw, which leaves items holding the entries parsed so far.
            if (jsonArray != null && jsonArray.length() > 0) {
                originalJson = new EqxJSONArray(jsonArray);
                items = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    ItemBean item = new ItemBean();
                    item.parseItem(JsonUtils.unwrapJson(jsonArray.getJSONObject(i)));
                    items.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        StringBuilder sBuilder = new StringBuilder();
        // Item strings are joined with no separator, giving output such as {...}{...}.
        for (ItemBean bean : items) {
            sBuilder.append(bean);
        }
        return sBuilder.toString();
    }

    public ArrayList<ItemBean> getItems() {
        return this.items;
    }

    public EqxJSONArray getOriginalJson() {
        return this.originalJson;
    }

    public void setItems(ArrayList<ItemBean> items) {
        this.items = items;
    }

    public void setOriginalJson(EqxJSONArray originalJson) {
        this.originalJson = originalJson;
    }
}
