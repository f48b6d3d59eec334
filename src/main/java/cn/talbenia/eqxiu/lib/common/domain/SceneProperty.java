/*
 * Holds a scene's display, ad, sharing, label and lock settings, and builds them from an org.json
 * object through toModel. toModel fills each field with the opt readers, so missing keys become
 * false, 0 or an empty string. The nested bottomLabel object goes through BottomLabel.toModel, and
 * the lock list is parsed by JsonUtils into LockData entries. The getters and setters give plain
 * field access with no checks.
 */
package cn.talbenia.eqxiu.lib.common.domain;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

import app.util.Logger;
import app.util.JsonUtils;

/**
 * 描述: 场景属性
 *
 */

public class SceneProperty implements Serializable {
    private static final long serialVersionUID = -5755086700962403567L;
    private static final String TAG = SceneProperty.class.getSimpleName();
    private boolean slideNumber; // 是否显示页码
    /**
     * Defaults to 3 in toModel when the key is missing.
     */
    private float autoFlipTime; //自动翻页时间
    private boolean autoFlip; //是否自动翻页
    private int eqAdType; // 广告类型
    private boolean hideEqAd; // 是否隐藏广告
    private boolean triggerLoop; // 循环触发是否开启
    private String shareDes; // 分享语
    private int topicId; // 场景所属的专题ID
    /**
     * Read from the JSON key sampleSourceId, not sampleId, and printed under that name by
     * toString.
     */
    private long sampleId; //场景的在样品库中的id
    private boolean boughtLabel;
    private BottomLabel bottomLabel; //底部标签
    /**
     * Stays null unless the JSON has a lock key; read back through isLock.
     */
    private List<LockData> lock; //场景锁
    private boolean pcAdSwitch; //pc广告开关
    private int removePcLabel;
    private boolean boughtAd;

    /**
     * Returns null for null input. Otherwise it always returns a new instance, even if a read
     * throws. In that case the fields set before the failure are kept and the rest stay at Java
     * defaults (false, 0, null).
     */
    public static SceneProperty toModel(final JSONObject jsonObject) {
        if (null == jsonObject) {
            return null;
        }
        SceneProperty property = new SceneProperty();
        try {
            property.setSlideNumber(jsonObject.optBoolean("slideNumber"));
            // optDouble falls back to 3 only when the key is missing or not numeric, and the
            // result is narrowed to float.
            property.setAutoFlipTime((float) jsonObject.optDouble("autoFlipTime", 3));
            property.setEqAdType(jsonObject.optInt("eqAdType"));
            property.setHideEqAd(jsonObject.optBoolean("hideEqAd"));
            // optString yields an empty string, not null, when shareDes is absent.
            property.setShareDes(jsonObject.optString("shareDes"));
            property.setTopicId(jsonObject.optInt("topicId"));
            property.setBoughtLabel(jsonObject.optBoolean("boughtLabel"));
            property.setSampleId(jsonObject.optLong("sampleSourceId"));
            property.setTriggerLoop(jsonObject.optBoolean("triggerLoop"));
            property.setAutoFlip(jsonObject.optBoolean("autoFlip"));
            // has() is checked first, so an absent key leaves lock null. optString passes the
            // array's JSON text to JsonUtils.fromJsonType, and the TypeToken subclass keeps the
            // element type List<LockData> available at runtime.
            if (jsonObject.has("lock")) {
                property.setLock((List<LockData>) JsonUtils.fromJsonType(jsonObject.optString("lock"), new TypeToken<List<LockData>>() {
                }.getType()));
            }
            // optJSONObject returns null when the key is missing or not an object, and
            // BottomLabel.toModel then returns null, so bottomLabel can be null.
            property.setBottomLabel(BottomLabel.toModel(jsonObject.optJSONObject("bottomLabel")));
            property.setPcAdSwitch(jsonObject.optBoolean("pcAdSwitch"));
            property.setBoughtAd(jsonObject.optBoolean("boughtAd"));
            property.setRemovePcLabel(jsonObject.optInt("removePcLabel"));
        } catch (Exception ex) {
            Logger.debugTaggedThrowable(TAG, "", ex);
        }
        return property;
    }

    public float getAutoFlipTime() {
        return autoFlipTime;
    }

    public BottomLabel getBottomLabel() {
        return bottomLabel;
    }

    public int getEqAdType() {
        return eqAdType;
    }

    public int getRemovePcLabel() {
        return removePcLabel;
    }

    public long getSampleId() {
        return sampleId;
    }

    public String getShareDes() {
        return shareDes;
    }

    public int getTopicId() {
        return topicId;
    }

    public boolean isAutoFlip() {
        return autoFlip;
    }

    public boolean isBoughtAd() {
        return boughtAd;
    }

    public boolean isBoughtLabel() {
        return boughtLabel;
    }

    public boolean isHideEqAd() {
        return hideEqAd;
    }

    /**
     * Returns the lock list despite the boolean-style name; null when the JSON had no lock key.
     */
    public List<LockData> isLock() {
        return lock;
    }

    public boolean isPcAdSwitch() {
        return pcAdSwitch;
    }

    public boolean isSlideNumber() {
        return slideNumber;
    }

    public boolean isTriggerLoop() {
        return triggerLoop;
    }

    public void setAutoFlip(boolean autoFlip) {
        this.autoFlip = autoFlip;
    }

    public void setAutoFlipTime(float autoFlipTime) {
        this.autoFlipTime = autoFlipTime;
    }

    public void setBottomLabel(BottomLabel bottomLabel) {
        this.bottomLabel = bottomLabel;
    }

    public void setBoughtAd(boolean boughtAd) {
        this.boughtAd = boughtAd;
    }

    public void setBoughtLabel(boolean boughtLabel) {
        this.boughtLabel = boughtLabel;
    }

    public void setEqAdType(int eqAdType) {
        this.eqAdType = eqAdType;
    }

    public void setHideEqAd(boolean hideEqAd) {
        this.hideEqAd = hideEqAd;
    }

    public void setLock(List<LockData> lock) {
        this.lock = lock;
    }

    public void setPcAdSwitch(boolean pcAdSwitch) {
        this.pcAdSwitch = pcAdSwitch;
    }

    public void setRemovePcLabel(int removePcLabel) {
        this.removePcLabel = removePcLabel;
    }

    public void setSampleId(long sampleId) {
        this.sampleId = sampleId;
    }

    public void setShareDes(String shareDes) {
        this.shareDes = shareDes;
    }

    public void setSlideNumber(boolean slideNumber) {
        this.slideNumber = slideNumber;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setTriggerLoop(boolean triggerLoop) {
        this.triggerLoop = triggerLoop;
    }

    @Override
    public String toString() {
        // Prints a subset of fields; autoFlip, boughtLabel, pcAdSwitch, removePcLabel and boughtAd
        // are not included.
        return "SceneProperty{" +
                "slideNumber=" + slideNumber +
                ", bottomLabel=" + bottomLabel +
                ", eqAdType=" + eqAdType +
                ", shareDes='" + shareDes + '\'' +
                ", topicId=" + topicId +
                ", sampleSourceId=" + sampleId +
                ", hideEqAd=" + hideEqAd +
                ", triggerLoop=" + triggerLoop +
                ", autoFlipTime=" + autoFlipTime +
                ", lock=" + lock +
                '}';
    }

    /**
     * Static nested holder for the bottom label's id, name and url, built by its own toModel with
     * the same null and error handling as the outer class.
     */
    public static class BottomLabel implements Serializable {
        private static final long serialVersionUID = -9196692323624569068L;
        private long id;
        private String name;
        private String url;

        /**
         * Null input gives null; missing keys give id 0 and an empty name and url. Errors are
         * logged with the outer class's TAG.
         */
        public static BottomLabel toModel(final JSONObject jsonObject) {
            if (null == jsonObject) {
                return null;
            }
            BottomLabel bottomLabel = new BottomLabel();
            try {
                bottomLabel.setId(jsonObject.optLong("id"));
                bottomLabel.setName(jsonObject.optString("name"));
                bottomLabel.setUrl(jsonObject.optString("url"));
            } catch (Exception ex) {
                Logger.debugTaggedThrowable(TAG, "", ex);
            }
            return bottomLabel;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Declared without static, so each instance is bound to an enclosing SceneProperty instance.
     * Its fields are public as well as reachable through the getters and setters.
     */
    public class LockData implements Serializable {
        private static final long serialVersionUID = 2928590358332746470L;
        public long sceneId;
        public String serviceType;
        public String msg;

        public String getMsg() {
            return msg;
        }

        public long getSceneId() {
            return sceneId;
        }

        public String getServiceType() {
            return serviceType;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setSceneId(long sceneId) {
            this.sceneId = sceneId;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        @Override
        public String toString() {
            // Builds a form such as LockData{sceneId=5, serviceType='x', msg='y'}; a null string
            // prints as null.
            StringBuilder builder = new StringBuilder();
            builder.append("LockData{");
            builder.append("sceneId=");
            builder.append(sceneId);
            builder.append(", serviceType='");
            builder.append(serviceType);
            builder.append('\'');
            builder.append(", msg='");
            builder.append(msg);
            builder.append('\'');
            builder.append('}');
            return builder.toString();
        }
    }
}
