package cn.talbenia.eqxiu.lib.common.domain;

import java.io.Serializable;

/**
 * A picture category tab: id, name, type and, for sub-categories, the parent id and path.
 */
public class PictureType implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    private String type;
    private int parentId;
    private String path;

    public PictureType(int id, String name, String type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public PictureType(int id, String name, String type, int parentId, String path) {
        this(id, name, type);
        this.parentId = parentId;
        this.path = path;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getParentId() {
        return parentId;
    }

    public String getPath() {
        return path;
    }
}
