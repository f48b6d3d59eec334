/*
 * Singleton of fixed option label lists and a layout scale, all computed once when the class
 * loads.
 */
package settings;

import app.util.ViewUtils;

public final class Options {
    /**
     * Screen width minus 20dp on each side; for example, 1080px at density 3 gives 1080 - 60 - 60
     * = 960.
     */
    private static final int contentWidth = ViewUtils.getScreenWidth() - ViewUtils.dpToPx(20) - ViewUtils.dpToPx(20);
    /**
     * Ratio of content width to 320; 960 / 320 gives 3.0.
     */
    private static final float scale = contentWidth / 320f;
    private static final String[] limitTypes = {"请选择", "每台手机/电脑", "每个IP",
            "每台手机/电脑、每个IP", "每个微信用户", "每台手机/电脑、每个微信用户",
            "每个IP、每个微信用户", "每台手机/电脑、每个IP、每个微信用户"};
    /**
     * Index i stands for hour i + 8, covering 8 to 22.
     */
    private static final String[] hours = {"8点", "9点", "10点", "11点", "12点", "13点", "14点",
            "15点", "16点", "17点", "18点", "19点", "20点", "21点", "22点"};
    private static final String[] fillLimits = {"请选择", "只允许填写1次", "只允许填写2次", "只允许填写3次",
            "只允许填写4次", "只允许填写5次", "每天可以填写1次", "每天可以填写2次", "每天可以填写3次",
            "每天可以填写4次", "每天可以填写5次"};
    private static final String[] counts = {"0次", "1次", "2次", "3次"};



    public static final Options instance = new Options();
    private Options () {}

    /**
     * The shared array is returned, so edits to it affect every caller.
     */
    public final String[] getFillLimits() {
        return fillLimits;
    }

    public final String[] getCounts() {
        return counts;
    }

    public final String[] getHours() {
        return hours;
    }

    public final String[] getLimitTypes() {
        return limitTypes;
    }

    public final float getScale() {
        return scale;
    }
}
