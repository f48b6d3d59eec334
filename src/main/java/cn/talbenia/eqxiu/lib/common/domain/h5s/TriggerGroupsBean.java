/*
 * Holds an ordered list of trigger entries parsed from a JSON array and rebuilds that array from
 * them. parseItems wraps the input array, then builds one TriggerGroupBean per element.
 * getItemJSONArray empties the stored array and refills it from each bean's JSON, so the bean list
 * decides the output, not the original elements.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import cn.talbenia.eqxiu.lib.common.util.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 触发组集合
 * <p/>
 */
public class TriggerGroupsBean implements Serializable {
    private static final long serialVersionUID = -3332444348763262831L;
    private EqxJSONArray originalJson;//原始触发组json数组
    private ArrayList<TriggerGroupBean> triggerGroup;//触发组

    /**
     * triggerGroup must be non-null here. Only parseItems with a non-empty array or
     * setTriggerGroup sets it. The stored original array, when there is one, is emptied and
     * refilled.
     */
    public JSONArray getItemJSONArray() {
        JSONArray json = null;//创建Json数组
        json = originalJson != null ? originalJson : new JSONArray();
        // Removing from the end empties the array without shifting the elements after it. This is
        // the same array that getOriginalJson returns, so that result changes as well.
        while (json.length() > 0) {
            json.remove(json.length() - 1);
        }
        for (TriggerGroupBean triggerGroupBean : triggerGroup) {
            json.put(triggerGroupBean.getTriggerGroupJSONObject());
        }
        return json;
    }

    /**
     * 解析触发组
     *
     * @param triggerGroupJSON
     */
    public void parseItems(JSONArray triggerGroupJSON) {
        try {
            // A null or empty array changes nothing, and triggerGroup stays null if it was never
            // set.
            if (triggerGroupJSON != null && triggerGroupJSON.length() > 0) {
                originalJson = new EqxJSONArray(triggerGroupJSON);
                // The list is created before the loop. If element i is not a JSON object, the
                // exception ends the loop with the entries before i already added.
                triggerGroup = new ArrayList<>();
                for (int i = 0; i < triggerGroupJSON.length(); i++) {
                    TriggerGroupBean triggerGroupBean = new TriggerGroupBean();
                    JSONObject triggerGroupJsonObject = JsonUtils
                            .unwrapJson(triggerGroupJSON.getJSONObject(i));
                    triggerGroupBean.parseTriggerGroup(triggerGroupJsonObject);
                    triggerGroup.add(triggerGroupBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Like getItemJSONArray, this needs triggerGroup to be non-null; entries are joined with
        // no separator between them.
        for (TriggerGroupBean triggerGroupBean : triggerGroup) {
            builder.append(triggerGroupBean);
        }
        return builder.toString();
    }

    public EqxJSONArray getOriginalJson() {
        return originalJson;
    }

    public ArrayList<TriggerGroupBean> getTriggerGroup() {
        return triggerGroup;
    }

    public void setOriginalJson(EqxJSONArray originalJson) {
        this.originalJson = originalJson;
    }

    public void setTriggerGroup(ArrayList<TriggerGroupBean> triggerGroup) {
        this.triggerGroup = triggerGroup;
    }
}
