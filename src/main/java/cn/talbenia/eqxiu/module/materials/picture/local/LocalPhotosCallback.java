/*
 * Receives the result of a local image scan: photos grouped by folder name, and one summary bean
 * per folder.
 */
package cn.talbenia.eqxiu.module.materials.picture.local;

import cn.talbenia.eqxiu.lib.common.domain.ImageBean;
import cn.talbenia.eqxiu.lib.common.domain.Photo;

import java.util.HashMap;
import java.util.LinkedList;

public interface LocalPhotosCallback {
    void onLocalPhotosLoaded(HashMap<String, LinkedList<Photo>> folderPhotos, LinkedList<ImageBean> folderBeans);
}
