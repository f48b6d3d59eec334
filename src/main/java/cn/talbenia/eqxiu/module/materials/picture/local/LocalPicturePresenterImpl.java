/*
 * Connects the local photo scan to its screen: loadPictures asks the LocalPicturePresenter model
 * to scan, with this presenter as the callback, and the result is forwarded to the view.
 */
package cn.talbenia.eqxiu.module.materials.picture.local;

import android.content.Context;

import app.util.Logger;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.ImageBean;
import cn.talbenia.eqxiu.lib.common.domain.Photo;

import java.util.HashMap;
import java.util.LinkedList;

public class LocalPicturePresenterImpl extends BasePresenter<LocalPhotosView, LocalPicturePresenter> implements LocalPhotosCallback {

    @Override
    public void onLocalPhotosLoaded(HashMap<String, LinkedList<Photo>> folderPhotos, LinkedList<ImageBean> folderBeans) {
        try {

            // Exceptions thrown by the view while showing the result are logged instead of
            // propagating.
            view.onLocalPhotosLoaded(folderPhotos, folderBeans);

        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    protected LocalPicturePresenter createModel() {
        return new LocalPicturePresenter();
    }

    public void loadPictures(Context context) {
        model.loadLocalPictures(context, this);
    }
}
