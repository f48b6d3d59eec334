package cn.talbenia.eqxiu.lib.common.domain;

import java.io.Serializable;

/**
 * A picture folder of the device gallery: name, number of pictures and the first picture's path.
 */
public class ImageBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String folderName;
    private int imageCounts;
    private String topImagePath;

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public int getImageCounts() {
        return imageCounts;
    }

    public void setImageCounts(int imageCounts) {
        this.imageCounts = imageCounts;
    }

    public String getTopImagePath() {
        return topImagePath;
    }

    public void setTopImagePath(String topImagePath) {
        this.topImagePath = topImagePath;
    }
}
