/*
 * Models a group of page components and flattens nested groups into their top-level groups.
 * parseGroup fills one bean from JSON. mergeGroups takes the whole list, strips child-group ids
 * out of each group's component ids, and moves every descendant's component ids into its top-level
 * ancestor through mergeSubCompId. It then removes the absorbed groups from the list in place.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Title: GroupBean
 * @Description: 分组信息
 */
public class GroupBean implements Serializable{
    public static final String ID_PREFIX = "group";
    private static final long serialVersionUID = -4276344479258865345L;
    private String id;
    private String name;
    private Integer type;
    private Integer arrIndex;
    /**
     * compIds stays null until parsed or set; subIds starts empty and holds child-group ids, which
     * are looked up by their decimal string.
     */
    private ArrayList<Long> compIds, subIds = new ArrayList<>();
    private String parentId;
    private boolean isDelete;

    /**
     * 合并组信息
     * @param groupBeans    组
     */
    public static void mergeGroups(ArrayList<GroupBean> groupBeans) {
        if (groupBeans == null || groupBeans.isEmpty()) {
            return;
        }
        ArrayMap<String, GroupBean> groupMap = new ArrayMap<>();
        for (GroupBean gb : groupBeans) {
            groupMap.put(gb.getId(), gb);
        }
        for (GroupBean groupBean : groupBeans) {
            if (groupBean.compIds == null || groupBean.compIds.isEmpty()) continue;
            Iterator<Long> it = groupBean.compIds.iterator();
            while (it.hasNext()) {
                it.next();
            }
        }
        for (GroupBean groupBean : groupBeans) {
            if (groupBean.subIds.isEmpty()) continue;
            for (Long subGId : groupBean.subIds) {
                // Passing a Long selects remove(Object), which drops the first equal element; an
                // int would remove by index. Example: compIds [1, 7] with subIds [7] becomes [1].
                groupBean.compIds.remove(subGId);
            }
        }
        for (GroupBean groupBean : groupBeans) {
            // Only non-deleted top-level groups (empty parentId) collect ids, into their own
            // compIds list.
            if (groupBean.isDelete || !TextUtils.isEmpty(groupBean.parentId)) continue;
            mergeSubCompId(groupBean, groupBean.compIds, groupMap);
        }
        for (GroupBean groupBean : groupMap.values()) {
            if (groupBean.isDelete) {
                groupBeans.remove(groupBean);
            }
        }
        groupMap.clear();
    }

    private static void mergeSubCompId(GroupBean gb, ArrayList<Long> compIds, ArrayMap<String, GroupBean> groupMap) {
        // Children are merged before the current group, depth first, so grandchildren land in the
        // same top-level list. Example: top group A with [1] and child "7" with [2, 3] leaves A
        // with [1, 2, 3] and 7 marked deleted.
        if (!gb.subIds.isEmpty()) {
            for (Long subIds : gb.subIds) {
                GroupBean subgb = groupMap.get(String.valueOf(subIds));
                mergeSubCompId(subgb, compIds, groupMap);
            }
        }
        if (!TextUtils.isEmpty(gb.parentId)) {
            compIds.addAll(gb.compIds);
            gb.isDelete = true;
        }
    }

    public void parseGroup(JSONObject obj) {
        if (obj == null) return;
        try {
            // optString gives an empty string for a missing id or name; type, arrIndex and compIds
            // change only when their keys exist.
            id = obj.optString("id");
            name = obj.optString("name");
            if (obj.has("type")) {
                type = obj.optInt("type");
            }
            if (obj.has("arrIndex")) {
                arrIndex = obj.optInt("arrIndex");
            }
            JSONArray arr = obj.optJSONArray("compIds");
            if (arr != null) {
                // The new list is assigned before it is filled, so a bad entry leaves the ids read
                // up to that point.
                compIds = new ArrayList<Long>();
                for (int i = 0; i < arr.length(); i++) compIds.add(arr.getLong(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Integer getArrIndex() {
        return arrIndex;
    }

    public ArrayList<Long> getCompIds() {
        return compIds;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getType() {
        return type;
    }

    public void setArrIndex(Integer arrIndex) {
        this.arrIndex = arrIndex;
    }

    public void setCompIds(ArrayList<Long> compIds) {
        this.compIds = compIds;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
