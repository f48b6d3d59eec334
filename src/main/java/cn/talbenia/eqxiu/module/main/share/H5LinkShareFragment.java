package cn.talbenia.eqxiu.module.main.share;

import android.text.TextUtils;

import cn.talbenia.eqxiu.lib.common.domain.Scene;

public final class H5LinkShareFragment extends LinkShareFragment {

    /**
     * Returns true only when the shown title, description or cover differs from the scene's. A
     * read-only or locked scene never qualifies unless the viewer owns it.
     */
    @Override
    public boolean supportsVideoShare() {
        Scene scene = getScene();
        if (scene == null) {
            return false;
        }
        if ((getReadOnly() || getLocked()) && !isSceneOwner(scene)) {
            return false;
        }
        if (!TextUtils.equals(scene.getShareTitle(), getShareTitleText())) {
            return true;
        }
        // A null description is compared as "", so an empty description field matches a scene
        // without one. The title is not normalised, so null against "" counts as a change.
        String expectDescription = scene.getDescription();
        if (expectDescription == null) {
            expectDescription = "";
        }
        if (!TextUtils.equals(expectDescription, getShareDescriptionText())) {
            return true;
        }
        if (!TextUtils.equals(scene.getCover() == null ? "" : scene.getCover(), getNewCoverUrl())) {
            return true;
        }
        return false;
    }
}
