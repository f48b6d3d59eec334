/*
 * Keeps the full and selected photo lists in static fields reached through the one instance, so
 * all callers share them; getters return the stored references, or null until set.
 */
package app.editor;

import cn.talbenia.eqxiu.lib.common.domain.Photo;

import java.util.List;

public final class PhotoCache {

    public static final PhotoCache instance = new PhotoCache();
    private static List<Photo> photos;
    private static List<Photo> selectedPhotos;

    private PhotoCache() {
    }

    public final List<Photo> getPhotos() {
        return photos;
    }

    public final List<Photo> getSelectedPhotos() {
        return selectedPhotos;
    }

    public final void setPhotos(List<Photo> list) {
        photos = list;
    }

    public final void setSelectedPhotos(List<Photo> list) {
        selectedPhotos = list;
    }
}
