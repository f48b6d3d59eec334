/*
 * Holds a group setting (name, type, value and its option components) and converts it to and from
 * JSON. parseGroupSetting keeps the source object as originalJson, and getGroupSettingJSONObject
 * writes the current fields back into that same object. Keys this class does not model therefore
 * survive a round trip.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Title: GroupSettingBean
 * @Description: 单选，多选设置
 */
public class GroupSettingBean implements Serializable {

    private static final long serialVersionUID = -8767644433533235453L;
    private String groupId, name, type;
    private Object value;
    private ArrayList<CompBean> comps;
    /**
     * Transient, so it is null after Java deserialization and the writer then starts from an empty
     * object.
     */
    private transient EqxJSONObject originalJson;

    public JSONObject getGroupSettingJSONObject() {
        // Writing changes the stored original, so repeated calls return the same instance.
        JSONObject groupSetting = originalJson;
        try {
            if (groupSetting == null) {
                groupSetting = new JSONObject();
            }
            // A null value, name or type removes that key, as org.json put does; comps is always
            // written, as an empty array when unset.
            groupSetting.put("value", value);
            groupSetting.put("name", name);
            groupSetting.put("type", type);
            JSONArray array = new JSONArray();
            if (comps != null) {
                for (CompBean comp : comps) {
                    if (comp != null) {
                        array.put(comp.getCompJSONObject());
                    }
                }
            }
            groupSetting.put("comps", array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groupSetting;
    }

    public void parseGroupSetting(JSONObject obj) {
        if (obj == null) return;
        try {
            originalJson = new EqxJSONObject(obj);
            name = obj.optString("name");
            type = obj.optString("type");
            // value is read with optString, so after parsing it is always a String, empty when the
            // key is absent.
            value = obj.optString("value");
            JSONArray arr = obj.optJSONArray("comps");
            if (arr != null) {
                // comps is replaced only when the array exists; a non-object entry throws and
                // leaves only the comps parsed before it.
                comps = new ArrayList<CompBean>();
                for (int i = 0; i < arr.length(); i++) {
                    CompBean comp = new CompBean();
                    comp.parseComp(arr.getJSONObject(i));
                    comps.add(comp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<CompBean> getComps() {
        return comps;
    }

    /**
     * groupId is neither read from nor written to JSON by this class.
     */
    public String getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    public void setComps(ArrayList<CompBean> comps) {
        this.comps = comps;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
