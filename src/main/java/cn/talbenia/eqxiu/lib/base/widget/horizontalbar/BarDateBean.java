/*
 * Serializable value for one horizontal bar: label, length, colour id, bar text and percent. Its
 * natural order sorts by length, largest first.
 */
package cn.talbenia.eqxiu.lib.base.widget.horizontalbar;

import java.io.Serializable;

/**
 * 水平条形图实体
 */
public class BarDateBean implements Serializable,Comparable<BarDateBean>{
    private static final long serialVersionUID = 5426805588946004969L;

    private String lable;
    /**
     * Length is a boxed Integer, so the two-argument constructor accepts null. getLength and
     * compareTo would then throw NullPointerException when unboxing.
     */
    private Integer length;
    private int colorId;
    private String barText;
    private int percent;

    public BarDateBean(String lable, Integer length){
        this.lable = lable;
        this.length = length;
    }


    @Override
    public int compareTo(BarDateBean o) {
        // The result is negated, so sorting puts larger lengths first; lengths 5 and 9 sort as 9,
        // 5.
        return -length.compareTo(o.getLength());
    }

    public BarDateBean(String lable, int length, int colorId){
        this.lable = lable;
        this.length = length;
        this.colorId = colorId;
    }

    public String getBarText() {
        return barText;
    }

    public int getColorId() {
        return colorId;
    }

    public String getLable() {
        return lable;
    }

    public int getLength() {
        return length;
    }

    public int getPercent() {
        return percent;
    }

    public void setBarText(String barText) {
        this.barText = barText;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    @Override
    public String toString() {
        // barText and percent are left out of this string.
        return "BarDateBean{" +
                "lable='" + lable + '\'' +
                ", length=" + length +
                ", colorId=" + colorId +
                '}';
    }


}
