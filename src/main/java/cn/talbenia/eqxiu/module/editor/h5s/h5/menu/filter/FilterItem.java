/*
 * Serializable data for a single image filter: a name, a preview image path and a nested
 * FilterProperty. FilterProperty holds an overall type plus five adjustment values: blur,
 * brightness, hue rotation, saturation and contrast.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.filter;

import java.io.Serializable;

/**滤镜效果实体
 */
public class FilterItem implements Serializable {

    /**
     * Keeping this fixed lets previously serialized instances still deserialize after compatible
     * class changes.
     */
    private static final long serialVersionUID = 1L;
    //滤镜名称
    private String name;
    //滤镜预览图地址
    private String path;
    //滤镜相关属性
    private FilterProperty propertyMap;

    //设置滤镜名称
    public void setName(String tname) {
        this.name = tname;
    }

    //返回滤镜名称
    public String getName() {
        return name;
    }

    //设置滤镜预览图地址
    public void setPath(String tpath) {
        this.path = tpath;
    }

    //返回滤镜预览图地址
    public String getPath() {
        return path;
    }

    /**
     * Despite its name, this holds a single FilterProperty object. The getter returns that same
     * instance, so edits through it change this item.
     */
    public FilterProperty getPropertyMap() {
        return propertyMap;
    }

    public void setPropertyMap(FilterProperty propertyMap) {
        this.propertyMap = propertyMap;
    }

    /**
     * 滤镜属性实体类
     */
    public static class FilterProperty implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * 滤镜属性总类型
         */
        private int type;

        /**
         * Each adjustment is a boxed Integer, so it can be null when unset, while type is an int
         * that defaults to 0.
         */
        private Integer blur;

        private Integer brightness;

        private Integer hueRotate;

        private Integer saturate;

        private Integer contrast;

        public Integer getBlur() {
            return blur;
        }

        public void setBlur(Integer blur) {
            this.blur = blur;
        }

        public Integer getBrightness() {
            return brightness;
        }

        public void setBrightness(Integer brightness) {
            this.brightness = brightness;
        }

        public Integer getHueRotate() {
            return hueRotate;
        }

        public void setHueRotate(Integer hueRotate) {
            this.hueRotate = hueRotate;
        }

        public Integer getSaturate() {
            return saturate;
        }

        public void setSaturate(Integer saturate) {
            this.saturate = saturate;
        }

        public Integer getContrast() {
            return contrast;
        }

        public void setContrast(Integer contrast) {
            this.contrast = contrast;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
