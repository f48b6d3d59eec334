/*
 * Holds a crop rectangle as four optional doubles and converts it to and from a JSONObject with
 * keys x, y, w and h. parseCorpSize fills the fields from JSON, and getCropSize writes them back.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;

import org.json.JSONObject;

public class CropSize implements Serializable {

    private static final long serialVersionUID = -5306565724663563910L;

    private Double x;
    private Double y;
    private Double w;//宽
    private Double h;//高

    /**
     * Only non-null fields become keys, so a value that was never parsed or set is left out of the
     * output. On an exception the stack trace is printed and null is returned.
     */
    public JSONObject getCropSize() {
        JSONObject mCorpSize = new JSONObject();
        try {
            if (x != null) {
                mCorpSize.put("x", x);
            }
            if (y != null) {
                mCorpSize.put("y", y);
            }
            if (w != null) {
                mCorpSize.put("w", w);
            }
            if (h != null) {
                mCorpSize.put("h", h);
            }
            return mCorpSize;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A missing key leaves that field unchanged. If getDouble fails on a non-numeric value, the
     * fields after it are skipped, while earlier ones keep their new values.
     */
    public void parseCorpSize(JSONObject c) {
        if (c == null) {
            return;
        }
        try {
            if (c.has("x")) {
                x = c.getDouble("x");
            }
            if (c.has("y")) {
                y = c.getDouble("y");
            }
            if (c.has("w")) {
                w = c.getDouble("w");
            }
            if (c.has("h")) {
                h = c.getDouble("h");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An unset field reads as 0.0, so callers cannot tell an absent value from a real zero.
     */
    public Double getH() {
        return h == null ? 0 : h;
    }

    public Double getW() {
        return w == null ? 0 : w;
    }

    public Double getX() {
        return x == null ? 0 : x;
    }

    public Double getY() {
        return y == null ? 0 : y;
    }

    public void setH(Double h) {
        this.h = h;
    }

    public void setW(Double w) {
        this.w = w;
    }

    public void setX(Double x) {
        this.x = x;
    }

    public void setY(Double y) {
        this.y = y;
    }
}
