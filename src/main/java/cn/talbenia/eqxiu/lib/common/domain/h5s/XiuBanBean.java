/*
 * Holds five Long id fields and an Integer promotion type read from a JSON object, and writes them
 * back. parseXiuBan stores a wrapper of the input as originalJson and copies each key that is
 * present into a boxed field. getXiuBanJSONObject puts all six fields back into that object, or
 * into a new one when nothing was parsed. Getters turn an unset field into 0, while toString lists
 * only the fields that are set.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class XiuBanBean implements Serializable {
    private static final long serialVersionUID = 2874927211453882467L;

    private Long orderId;
    /**
     * 原始JSON对象
     */
    private transient EqxJSONObject originalJson;
    /**
     * 秀版参数：pageId
     */
    private Long pageId;
    /**
     * 秀版参数：promotionType
     */
    private Integer promotionType;
    /**
     * 秀版参数：sceneId
     */
    private Long sceneId;
    /**
     * 秀版参数：taskId
     */
    private Long taskId;
    /**
     * 秀版参数：taskSceneId
     */
    private Long taskSceneId;

    public JSONObject getXiuBanJSONObject() {
        JSONObject json = null;
        try {
            // With org.json, putting a null value removes that key, so an unset field drops out of
            // the output.
            json = originalJson != null ? originalJson : new JSONObject();
            json.put("orderId", orderId);
            json.put("pageId", pageId);
            json.put("promotionType", promotionType);
            json.put("sceneId", sceneId);
            json.put("taskId", taskId);
            json.put("taskSceneId", taskSceneId);
        } catch (JSONException e) {
            // Only JSONException is caught here; it gives null and prints no stack trace.
            json = null;
        }
        return json;
    }

    /**
     * 解析秀版
     *
     * @param dataJSON
     */
    public void parseXiuBan(JSONObject dataJSON) {
        // A null input changes nothing; keys absent from the input keep their earlier field
        // values.
        if (null == dataJSON) return;
        try {
            originalJson = new EqxJSONObject(dataJSON);
            //orderId
            if (dataJSON.has("orderId")) {
                setOrderId(dataJSON.getLong("orderId"));
            }
            //pageId
            if (dataJSON.has("pageId")) {
                setPageId(dataJSON.getLong("pageId"));
            }
            //promotionType
            if (dataJSON.has("promotionType")) {
                setPromotionType(dataJSON.getInt("promotionType"));
            }
            //sceneId
            if (dataJSON.has("sceneId")) {
                setSceneId(dataJSON.getLong("sceneId"));
            }
            //taskId
            if (dataJSON.has("taskId")) {
                setTaskId(dataJSON.getLong("taskId"));
            }
            //taskSceneId
            if (dataJSON.has("taskSceneId")) {
                setTaskSceneId(dataJSON.getLong("taskSceneId"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        // Every set field except taskSceneId is followed by a comma, so with orderId 5 and
        // everything else unset the result is {orderId:5,}.
        if (orderId != null) {
            builder.append("orderId:").append(orderId).append(",");
        }
        if (pageId != null) {
            builder.append("pageId:").append(pageId).append(",");
        }
        if (promotionType != null) {
            builder.append("promotionType:").append(promotionType).append(",");
        }
        if (sceneId != null) {
            builder.append("sceneId:").append(sceneId).append(",");
        }
        if (taskId != null) {
            builder.append("taskId:").append(taskId).append(",");
        }
        if (taskSceneId != null) {
            builder.append("taskSceneId:").append(taskSceneId);
        }
        builder.append("}");
        return builder.toString();
    }

    public Long getOrderId() {
        // The int 0 and the Long are promoted to long and then boxed, so an unset id returns 0L,
        // not null.
        return null == orderId ? 0 : orderId;
    }

    public EqxJSONObject getOriginalJson() {
        return originalJson;
    }

    public Long getPageId() {
        return pageId == null ? 0 : pageId;
    }

    public Integer getPromotionType() {
        return promotionType == null ? 0 : promotionType;
    }

    public Long getSceneId() {
        return sceneId == null ? 0 : sceneId;
    }

    public Long getTaskId() {
        return taskId == null ? 0 : taskId;
    }

    public Long getTaskSceneId() {
        return taskSceneId == null ? 0 : taskSceneId;
    }

    /**
     * The setters accept null, so any field can be reset to unset.
     */
    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOriginalJson(EqxJSONObject originalJson) {
        this.originalJson = originalJson;
    }

    public void setPageId(Long pageId) {
        this.pageId = pageId;
    }

    public void setPromotionType(Integer promotionType) {
        this.promotionType = promotionType;
    }

    public void setSceneId(Long sceneId) {
        this.sceneId = sceneId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public void setTaskSceneId(Long taskSceneId) {
        this.taskSceneId = taskSceneId;
    }
}
