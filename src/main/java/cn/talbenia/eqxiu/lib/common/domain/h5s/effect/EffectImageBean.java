package cn.talbenia.eqxiu.lib.common.domain.h5s.effect;

import java.io.Serializable;

/**
 * A picture used by an effect (falling object, smeared image, fingerprint parts): its name and
 * path, plus the value some effects store with it.
 */
public class EffectImageBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String path;
    private String value;
    // Falling-object effects also carry the picture's rotation and vertical speed.
    private Float rotate;
    private Integer vy;

    public EffectImageBean(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Float getRotate() {
        return rotate;
    }

    public void setRotate(Float rotate) {
        this.rotate = rotate;
    }

    public Integer getVy() {
        return vy;
    }

    public void setVy(Integer vy) {
        this.vy = vy;
    }
}
