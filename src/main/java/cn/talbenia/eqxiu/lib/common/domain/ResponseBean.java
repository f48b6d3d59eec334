package cn.talbenia.eqxiu.lib.common.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A paged list answer of the server: code and success flag, the items (list) and the page info
 * (map).
 */
public class ResponseBean<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private int code;
    private boolean success;
    private String msg;
    private List<T> list;
    private PageInfoBean map;

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getList() {
        return list;
    }

    public PageInfoBean getMap() {
        return map;
    }

    /** True when the list has at least one item. */
    public boolean hasItems() {
        return list != null && !list.isEmpty();
    }
}
