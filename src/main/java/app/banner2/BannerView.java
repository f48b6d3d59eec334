/*
 * Screen callbacks for BannerPresenter: an error state, the raw ad list reply, an available
 * update, and one built banner.
 */
package app.banner2;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.Banner;
import cn.talbenia.eqxiu.lib.common.domain.UpdateVersionInfo;

import org.json.JSONObject;

public interface BannerView extends IBaseView {
    void showError();
    void showBannerInfo(JSONObject obj);
    void showUpdate(UpdateVersionInfo info);
    void showBanner(Banner banner);
}
