/*
 * Serializable holder for one selectable effect: its display name, optional type name and icon,
 * resource id, path and member-free flag. The three constructors each set a different subset of
 * fields. Fields a constructor skips keep Java defaults (null, 0, false) until a setter runs.
 * hasSettingChoice classifies the item only by comparing its name against the three name
 * constants.
 */
package cn.talbenia.eqxiu.lib.common.util;

import java.io.Serializable;

public class EffectItem implements Serializable{
    /**
     * A fixed value, so deserialization checks this number instead of one computed from the class
     * shape.
     */
    private static final long serialVersionUID = -838106332347258122L;

    private int resourceId;
    /**
     * No constructor sets id, so it stays 0 until setId is called.
     */
    private int id;
    private String path;

    private String name;
    private String effectTypeName;
    private String icon;

    private boolean memberFreeFlag;

    /**
     * Compile-time constants, which is what allows their use as case labels in hasSettingChoice.
     */
    public static final String NAME_NO_EFFECT = "无特效";
    public static final String NAME_PIAO_XUE = "飘雪";
    public static final String NAME_YAN_HUA = "烟花";

    public EffectItem(String name, String effectTypeName, int resourceId, String path) {
        this.name = name;
        this.effectTypeName = effectTypeName;
        this.resourceId = resourceId;
        this.path = path;
    }

    public EffectItem(String name, int resourceId, String path) {
        this.name = name;
        this.resourceId = resourceId;
        this.path = path;
    }

    public EffectItem(String name, int resourceId, String path, boolean memberFreeFlag) {
        this.name = name;
        this.memberFreeFlag = memberFreeFlag;
        this.resourceId = resourceId;
        this.path = path;
    }

    public String getEffectTypeName() {
        return effectTypeName;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getResourceId() {
        return resourceId;
    }

    public boolean isMemberFreeFlag() {
        return memberFreeFlag;
    }

    public void setEffectTypeName(String effectTypeName) {
        this.effectTypeName = effectTypeName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMemberFreeFlag(boolean memberFreeFlag) {
        this.memberFreeFlag = memberFreeFlag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }


    public boolean hasSettingChoice(){
        // A switch on a String calls name.hashCode(), so a null name throws NullPointerException.
        // Only items named 无特效, 飘雪 or 烟花 return false; every other name returns true.
        switch (name){
            case EffectItem.NAME_PIAO_XUE:
                return false;
            case EffectItem.NAME_YAN_HUA:
                return false;
            case EffectItem.NAME_NO_EFFECT:
                return false;
            default:
                return true;
        }
    }
}
