/*
 * Callbacks a picture screen implements to show, select or dismiss folders, report a failed folder
 * creation or load, refresh, show an empty state and end loading.
 */
package cn.talbenia.eqxiu.module.materials.my.picture;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.FolderBean;

import java.util.ArrayList;

public interface PictureView extends IBaseView {

    void onCreateFolderFailed();

    void hideLoading();

    void showEmptyView();

    void onLoadFoldersFailed();

    void onRefresh();

    void showFolders(ArrayList<FolderBean> folders);

    void onFolderSelected(FolderBean folderBean);

    void dismissFolders();
}
