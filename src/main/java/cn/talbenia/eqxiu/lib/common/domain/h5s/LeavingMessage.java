package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;

/**
 * A preset message of the message board: id and text.
 */
public class LeavingMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String desc;

    public LeavingMessage(int id, String desc) {
        this.id = id;
        this.desc = desc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
