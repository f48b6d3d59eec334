/*
 * Represents one animation entry of a page element and converts it to and from an org.json object.
 * parseAnimSub reads each key that is present into boxed fields and keeps an EqxJSONObject built
 * from the source. getAnimSubJSONObject writes the fields back into that kept object rather than a
 * fresh one. Move-in animations combine the base type "1" with a direction. getLocalAnimType,
 * getMoveAnimTypeByDirection and getDirectionByAnimType translate between that pair and combined
 * ids such as "1_3". The numeric getters turn unset fields into 0.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AnimSubBean implements Serializable {
    //空字符串无动画
    public static final String NO_ANIM = "";
    //原生动画
    public static final String ORIGIN_ANIM = "-1";
    public static final String FADE_IN = "0";//淡入
    //位移动画id
    public static final String MOVE_IN_UP = "1";//向上移入
    public static final String MOVE_IN_DOWN = "1_2";//向下移入
    public static final String MOVE_IN_LEFT = "1_3";//向左移入
    public static final String MOVE_IN_RIGHT = "1_4";//向右移入
    public static final String ZOOM_IN = "4";
    public static final String SHAKE = "5";//抖动
    public static final String SWING = "6";
    public static final String ROTATION = "7";
    public static final String REVERSION = "8";//平面翻转
    public static final String DANGLE = "9";
    public static final String FADE_OUT = "10";
    public static final String FLIP_OVER = "11";//翻转旋转
    public static final String AMPLIFICATION_JITTER = "21";//放大抖动
    public static final String TILT_JITTER = "22";//倾斜抖动
    public static final String TWINKLE = "23";//闪烁
    /**
     * Direction codes stored under the direction key, not in compass order: RIGHT 0, DOWN 1, LEFT
     * 2, UP 3. NONE marks an anim type with no direction.
     */
    public static final int DOWN = 1; //向下
    public static final int RIGHT = 0;
    public static final int LEFT = 2;
    public static final int UP = 3; //向上
    public static final int NONE = -1;
    private static final long serialVersionUID = 2205475562083852836L;
    /**
     * 方向
     */
    private Integer direction;
    /**
     * 时长
     */
    private Double duration;
    /**
     * 延时
     */
    private Double delay;
    /**
     * 间隔
     */
    private Double interval;
    private Integer count;
    /**
     * 动画类型
     */
    private String type;
    /**
     * 开始次数
     */
    private Integer countNum;
    /**
     * Transient, so after Java deserialization this is null and getAnimSubJSONObject starts from
     * an empty object.
     */
    private transient EqxJSONObject originalJson;


    public AnimSubBean() {
        super();
    }

    /**
     * Writes the seven modelled fields into originalJson when present, otherwise into a new
     * object, so later calls modify the same returned object again. org.json's put removes a key
     * when the value is null, so unset fields are dropped instead of written as null. Returns null
     * if a put throws, for example on a non-finite duration.
     */
    public JSONObject getAnimSubJSONObject() {
        JSONObject animSubObj = null;
        try {
            if (originalJson == null) {
                animSubObj = new JSONObject();
            } else {
                animSubObj = originalJson;
            }
            animSubObj.put("type", type);
            animSubObj.put("direction", direction);
            animSubObj.put("duration", duration);
            animSubObj.put("delay", delay);
            animSubObj.put("countNum", countNum);
            animSubObj.put("interval", interval);
            animSubObj.put("count", count);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return animSubObj;
    }

    /**
     * For type "1", returns the combined move id from direction; for example, direction 2 (LEFT)
     * gives "1_4". Any other type, including null, is returned unchanged. The raw direction field
     * is unboxed here, so it must be set when type is "1".
     */
    public String getLocalAnimType() {
        String movetype = "";
        if (TextUtils.equals(type, "1")) {
            movetype = getMoveAnimTypeByDirection(direction);
        } else {
            movetype = type;
        }
        return movetype;
    }

    /**
     * Null input returns without touching state. Only keys that are present are read, so absent
     * keys keep earlier values. A JSONException stops at the failing key, keeping the keys read
     * before it.
     */
    public void parseAnimSub(JSONObject animSubObj) {
        if (animSubObj == null) {
            return;
        }
        try {
            originalJson = new EqxJSONObject(animSubObj);
            if (animSubObj.has("type")) {
                this.setType(animSubObj.getString("type"));
            }
            if (animSubObj.has("direction")) {
                this.setDirection(animSubObj.getInt("direction"));
            }
            if (animSubObj.has("duration")) {
                this.setDuration(animSubObj.getDouble("duration"));
            }
            if (animSubObj.has("delay")) {
                this.setDelay(animSubObj.getDouble("delay"));
            }
            if (animSubObj.has("countNum")) {
                this.setCountNum(animSubObj.getInt("countNum"));
            }
            if (animSubObj.has("interval")) {
                this.setInterval(animSubObj.getDouble("interval"));
            }
            if (animSubObj.has("count")) {
                // count may arrive as a boolean or a number: true maps to 1 and false to 0, while
                // getInt also accepts numeric strings.
                Object countObj = animSubObj.get("count");
                if (countObj instanceof Boolean) {
                    this.setCount((((Boolean) countObj).booleanValue()) ? 1 : 0);
                } else {
                    this.setCount(animSubObj.getInt("count"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves interval, count and originalJson null, so getAnimSubJSONObject builds a fresh object
     * and omits interval and count.
     */
    public AnimSubBean(String type, Integer direction, Double duration,
                       Double delay, Integer countNum) {
        super();
        this.type = type;
        this.direction = direction;
        this.duration = duration;
        this.delay = delay;
        this.countNum = countNum;
    }

    /**
     * True only for the four combined move ids; "1" itself returns false. A null animType throws,
     * as any switch on a String does.
     */
    public static boolean checkIsMoveAnim(String animType) {
        switch (animType) {
            case MOVE_IN_LEFT:
            case MOVE_IN_RIGHT:
            case MOVE_IN_DOWN:
            case MOVE_IN_UP:
                return true;
            default:
                return false;
        }
    }

    /**
     * Inverse of getMoveAnimTypeByDirection for the four move ids. For example, "1_3" gives RIGHT
     * (0), and getMoveAnimTypeByDirection(0) gives "1_3" back; any other id gives NONE.
     */
    public static int getDirectionByAnimType(String anim) {
        switch (anim) {
            case AnimSubBean.MOVE_IN_LEFT:
                return RIGHT;
            case AnimSubBean.MOVE_IN_RIGHT:
                return LEFT;
            case AnimSubBean.MOVE_IN_UP:
                return DOWN;
            case AnimSubBean.MOVE_IN_DOWN:
                return UP;
        }
        return NONE;
    }

    /**
     * An unset value reads as 0, as it does in getDelay, getDuration and getInterval.
     */
    public int getCountNum() {
        if (countNum != null) {
            return countNum;
        } else {
            return 0;
        }
    }

    public double getDelay() {
        if (delay == null) {
            return 0;
        } else {
            return delay;
        }
    }

    /**
     * @return the direction
     */
    public Integer getDirection() {
        // An unset direction reads as RIGHT.
        return direction == null ? RIGHT : direction;
    }

    public double getDuration() {
        if (duration == null) {
            return 0;
        } else {
            return duration;
        }
    }

    public double getInterval() {
        if (interval == null) {
            return 0;
        } else {
            return interval;
        }
    }

    /**
     * 通过方向获取兼容的MoveAnimType
     */
    public String getMoveAnimTypeByDirection(int direction) {
        // Any code outside the four directions, including NONE, falls back to MOVE_IN_UP, so NONE
        // does not round-trip through getDirectionByAnimType.
        switch (direction) {
            case RIGHT:
                return MOVE_IN_LEFT;
            case LEFT:
                return MOVE_IN_RIGHT;
            case DOWN:
                return MOVE_IN_UP;
            case UP:
                return MOVE_IN_DOWN;
            default:
                return MOVE_IN_UP;
        }
    }

    public EqxJSONObject getOriginalJson() {
        return originalJson;
    }

    public String getType() {
        return type;
    }



    /**
     * The setters take primitives, so once a field is set it cannot be cleared back to null
     * through them.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
    }

    public void setDelay(double delay) {
        this.delay = delay;
    }

    /**
     * @param direction the direction to set
     */
    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setInterval(double interval) {
        this.interval = interval;
    }

    public void setOriginalJson(EqxJSONObject originalJson) {
        this.originalJson = originalJson;
    }

    public void setType(String type) {
        this.type = type;
    }

}
