package cn.talbenia.eqxiu.module.stable.musiccard.category;

import java.io.Serializable;

/**
 * One topic of a category grid: its id and title open the topic, imagePath is its cover.
 */
public class TopicBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String imagePath;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImagePath() {
        return imagePath;
    }
}
