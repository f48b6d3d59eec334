/*
 * Screen contract for sharing. It shows a share link, error text, a tip, poster, video card or QR
 * code, and handles loading, no-network, publish and dismiss states. It also reports copy, share
 * and save success and video render status, and reflects privacy, password and type settings on
 * the share buttons.
 */
package cn.talbenia.eqxiu.module.main.share;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderStatusDetail;
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork;

public interface ShareView extends IBaseView {

    void showShareLink(String shareUrl);

    void showLoadingDialog();

    void showShareError(String message);

    void showShareTip();

    void showPosterShare();

    void showVideoShareCard();

    void showQrCode();

    void hideShareTitle();

    /**
     * Receives the privacy flag, the password-check flag and a type value; updateShareButtons
     * takes the same three values.
     */
    void refreshShareButtons(boolean isPrivate, boolean isVerifyPwd, int type);

    void dismissLoading();

    void showNoNetwork();

    void showPublishDialog();

    void refreshShareInfo();

    void showCopySuccess();

    void showShareSuccess();

    void showSaveSuccess();

    void showLoading();

    void dismissView();

    void showVideoRenderStatus(
            VideoRenderStatusDetail statusInfo,
            VideoWork videoWork
    );

    void updateShareButtons(boolean isPrivate, boolean isVerifyPwd, int type);
}
