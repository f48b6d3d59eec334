package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The song of a lyrics element: name, url, lyric display style and the timed lyric lines.
 */
public class Audio implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String url;
    private int lrcStyle;
    private ArrayList<LrcBean> lrc;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLrcStyle() {
        return lrcStyle;
    }

    public void setLrcStyle(int lrcStyle) {
        this.lrcStyle = lrcStyle;
    }

    public ArrayList<LrcBean> getLrc() {
        return lrc;
    }

    public void setLrc(ArrayList<LrcBean> lrc) {
        this.lrc = lrc;
    }

    /**
     * One lyric line: text, colour, start time (seconds) and its animation rule.
     */
    public static class LrcBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String text;
        private String color;
        private double time;
        private AnimRuleBean animRule;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public double getTime() {
            return time;
        }

        public void setTime(double time) {
            this.time = time;
        }

        public AnimRuleBean getAnimRule() {
            return animRule;
        }

        public void setAnimRule(AnimRuleBean animRule) {
            this.animRule = animRule;
        }

        /**
         * How a line enters: rotation of this and the previous line ("n", "l", "r"), size factor,
         * entry side, or a grid position for the random-position style.
         */
        public static class AnimRuleBean implements Serializable {
            private static final long serialVersionUID = 1L;

            private String lrotate;
            private String protate;
            private float presize;
            private String entry;
            private PositionBean pos;

            public String getLrotate() {
                return lrotate;
            }

            public void setLrotate(String lrotate) {
                this.lrotate = lrotate;
            }

            public String getProtate() {
                return protate;
            }

            public void setProtate(String protate) {
                this.protate = protate;
            }

            public float getPresize() {
                return presize;
            }

            public void setPresize(float presize) {
                this.presize = presize;
            }

            public String getEntry() {
                return entry;
            }

            public void setEntry(String entry) {
                this.entry = entry;
            }

            public PositionBean getPos() {
                return pos;
            }

            public void setPos(PositionBean pos) {
                this.pos = pos;
            }
        }

        /**
         * Grid cell of a line: column x (0..2) and row y (0..5).
         */
        public static class PositionBean implements Serializable {
            private static final long serialVersionUID = 1L;

            private int x;
            private int y;

            public int getX() {
                return x;
            }

            public void setX(int x) {
                this.x = x;
            }

            public int getY() {
                return y;
            }

            public void setY(int y) {
                this.y = y;
            }
        }
    }
}
