package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;

/**
 * Background picture of an element: opacity (0..1) and the picture.
 */
public class BgImg implements Serializable {
    private static final long serialVersionUID = 1L;

    private int opacity;
    private ImgBean img;

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public ImgBean getImg() {
        return img;
    }

    public void setImg(ImgBean img) {
        this.img = img;
    }

    public static class ImgBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String src;
        private String originSrc;

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public String getOriginSrc() {
            return originSrc;
        }

        public void setOriginSrc(String originSrc) {
            this.originSrc = originSrc;
        }
    }
}
