package cn.talbenia.eqxiu.module.editor.h5s.h5.saveimage;

/**
 * One share target of the save-as-image dialog: its name and icon.
 */
public class ShareItem {

    private final String title;
    private final int iconRes;

    public ShareItem(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }
}
