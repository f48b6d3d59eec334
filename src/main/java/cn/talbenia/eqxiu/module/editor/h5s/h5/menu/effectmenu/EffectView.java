/*
 * View callbacks for the effect menu. EffectPresenter calls a show method with loaded effects or
 * mall photos, or the matching failure method when that load fails.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.effectmenu;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.util.EffectItem;

import java.util.ArrayList;
import java.util.List;

public interface EffectView extends IBaseView {

    void showEffects(ArrayList<EffectItem> effects);

    void showEffectsLoadFailed();

    void showPhotos(List<Photo> photos);

    void showPhotosLoadFailed();
}
