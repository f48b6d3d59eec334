/*
 * Models one trigger entry (an event type plus source and target fields) read from JSON and
 * written back to it. parseTriggerGroup stores a wrapper of the input in originalJson and copies
 * each key that is present into a boxed field. getTriggerGroupJSONObject later puts all seven
 * fields into that stored object, or into a new one when nothing was parsed. Numeric getters turn
 * an unset field into 0, while toString prints the raw fields, so an unset one shows as null.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 触发组
 * <p/>
 */
public class TriggerGroupBean implements Serializable {
    private static final long serialVersionUID = -5731485089001952884L;
    /**
     * 触发事件类型
     */
    private Integer eventType;
    /**
     * 原始JSON对象
     */
    private transient EqxJSONObject originalJson;
    /**
     * 源id
     */
    private Long sourceId;
    /**
     * 源类型
     */
    private String sourceType;
    /**
     * 目标内容
     */
    private String targetContent;
    /**
     * 目标id
     */
    private Long targetId;
    /**
     * 目标state
     */
    private Integer targetState;
    /**
     * 目标类型
     */
    private String targetType;

    public JSONObject getTriggerGroupJSONObject() {
        JSONObject json = null;
        try {
            // Only these seven keys are written, so any other keys already in the parsed object
            // are left as they are; with org.json a null field removes its key instead of storing
            // null.
            json = originalJson != null ? originalJson : new JSONObject();
            json.put("targetType", targetType);
            json.put("sourceId", sourceId);
            json.put("eventType", eventType);
            json.put("sourceType", sourceType);
            json.put("targetContent", targetContent);
            json.put("targetId", targetId);
            json.put("targetState", targetState);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure gives null, so callers must handle a null result.
            json = null;
        }
        return json;
    }

    /**
     * 解析触发组
     *
     * @param dataJSON
     */
    public void parseTriggerGroup(JSONObject dataJSON) {
        // A null input leaves every field unchanged, originalJson included; keys absent from the
        // input also keep their earlier values.
        if (null == dataJSON) return;
        try {
            // Replaced before any key is read, so it reflects this input even if a later read
            // fails.
            originalJson = new EqxJSONObject(dataJSON);
            //目标类型
            if (dataJSON.has("targetType")) {
                setTargetType(dataJSON.getString("targetType"));
            }
            //源id
            if (dataJSON.has("sourceId")) {
                setSourceId(dataJSON.getLong("sourceId"));
            }
            //触发事件类型
            if (dataJSON.has("eventType")) {
                setEventType(dataJSON.getInt("eventType"));
            }
            //源类型
            if (dataJSON.has("sourceType")) {
                setSourceType(dataJSON.getString("sourceType"));
            }
            //目标内容
            if (dataJSON.has("targetContent")) {
                setTargetContent(dataJSON.getString("targetContent"));
            }
            //目标id
            if (dataJSON.has("targetId")) {
                setTargetId(dataJSON.getLong("targetId"));
            }
            //目标状态
            if (dataJSON.has("targetState")) {
                setTargetState(dataJSON.getInt("targetState"));
            }

        } catch (Exception e) {
            // Reading stops at the first key that fails. Fields read before it keep their new
            // values, and later ones keep their old values.
            e.printStackTrace();
        }
    }


    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{targetType:").append(targetType).append(", ").append("sourceId:").append(sourceId).append(", ")
                .append("eventType:").append(eventType).append(", ").append("sourceType:").append(sourceType)
                .append(", ").append("targetContent:").append(targetContent).append(", ").append("targetId:")
                .append(targetId).append(", ").append("targetState:").append(targetState).append("}");
        return builder.toString();
    }

    public Integer getEventType() {
        // An unset event type and an explicit 0 both return 0.
        return eventType == null ? 0 : eventType;
    }

    public EqxJSONObject getOriginalJson() {
        return originalJson;
    }

    public long getSourceId() {
        return sourceId == null ? 0 : sourceId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getTargetContent() {
        return targetContent;
    }

    public Long getTargetId() {
        // The int 0 and the Long are promoted to long and then boxed, so an unset id returns 0L.
        return targetId == null ? 0 : targetId;
    }

    public int getTargetState() {
        return targetState == null ? 0 : targetState;
    }

    public String getTargetType() {
        return targetType;
    }

    /**
     * The setters take primitives, so once a numeric field is set it cannot be put back to null
     * through them.
     */
    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setOriginalJson(EqxJSONObject originalJson) {
        this.originalJson = originalJson;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setTargetContent(String targetContent) {
        this.targetContent = targetContent;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public void setTargetState(int targetState) {
        this.targetState = targetState;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }
}
