package app.photo;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.FolderBean;
import cn.talbenia.eqxiu.lib.common.domain.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the user's picture folders and the uploaded photos of one folder, page by page.
 */
public interface PhotoView extends IBaseView {

    void onFoldersLoaded(ArrayList<FolderBean> folders);

    void onFoldersLoadFailed();

    /** end is null when the response did not say whether this was the last page. */
    void onPhotosLoaded(List<Photo> photos, Boolean end, int page, long folderId);

    void onPhotosLoadFailed(int page);
}
