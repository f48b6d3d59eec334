/*
 * Screen contract that receives the scanned local photos keyed by folder name, together with the
 * folder summaries, in the same shape the scan callback delivers.
 */
package cn.talbenia.eqxiu.module.materials.picture.local;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.ImageBean;
import cn.talbenia.eqxiu.lib.common.domain.Photo;

import java.util.HashMap;
import java.util.LinkedList;

public interface LocalPhotosView extends IBaseView {
    void onLocalPhotosLoaded(HashMap<String, LinkedList<Photo>> folderPhotos, LinkedList<ImageBean> folderBeans);
}
