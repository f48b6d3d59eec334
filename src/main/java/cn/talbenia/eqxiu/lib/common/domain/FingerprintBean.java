package cn.talbenia.eqxiu.lib.common.domain;

import java.io.Serializable;

/**
 * A fingerprint picture of the fingerprint effect: name, preview drawable and the picture path.
 */
public class FingerprintBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String name;
    private final int resId;
    private final String path;

    public FingerprintBean(String name, int resId, String path) {
        this.name = name;
        this.resId = resId;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public String getPath() {
        return path;
    }
}
