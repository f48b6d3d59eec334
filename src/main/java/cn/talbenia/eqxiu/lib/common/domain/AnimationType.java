/*
 * Holds an animation type key plus two int values, name and img, all set by the constructor and
 * left as public mutable fields.
 */
package cn.talbenia.eqxiu.lib.common.domain;

public class AnimationType {
    public String type;
    public int name;
    /**
     * drawable
     */
    public int img;

    public AnimationType(String type, int name, int img) {
        this.type = type;
        this.name = name;
        this.img = img;
    }
}
