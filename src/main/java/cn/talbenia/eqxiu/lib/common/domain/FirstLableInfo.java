package cn.talbenia.eqxiu.lib.common.domain;

import java.io.Serializable;

/**
 * A first-level tab of the music library: id, name, type key and a value flag ("true"/"false").
 */
public class FirstLableInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String type;
    private String value;

    public FirstLableInfo(int id, String name, String value, String type) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
