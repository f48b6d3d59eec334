package cn.talbenia.eqxiu.lib.common.domain;

import java.io.Serializable;

/**
 * A video picked from the device or from the user's uploads: file, size, length (ms) and cover.
 */
public class VideoInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String path;
    private String uri;
    private String title;
    private String thumbPath;
    private String transcodePath;
    private int duration;
    private int width;
    private int height;
    private long modifyTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getTranscodePath() {
        return transcodePath;
    }

    public void setTranscodePath(String transcodePath) {
        this.transcodePath = transcodePath;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }
}
