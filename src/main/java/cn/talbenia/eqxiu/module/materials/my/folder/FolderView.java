/*
 * Callbacks a folder screen implements to show loaded folders, report a failed folder creation or
 * load, and end its loading state.
 */
package cn.talbenia.eqxiu.module.materials.my.folder;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.FolderBean;

import java.util.ArrayList;

public interface FolderView extends IBaseView {

    void showCreateFolderFailed();

    void hideLoading();

    void showLoadFoldersFailed();

    void showFolders(ArrayList<FolderBean> folders);
}
