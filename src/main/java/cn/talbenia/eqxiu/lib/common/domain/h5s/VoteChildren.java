package cn.talbenia.eqxiu.lib.common.domain.h5s;

import java.io.Serializable;

/**
 * One option of a vote element: id, label, description and picture.
 */
public class VoteChildren implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String label;
    private String desc;
    private String src;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
