/*
 * View contract, extending IBaseView, that shows one operate banner or hides the banner.
 */
package app.banner;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.EqxOperateBannerDomain;

public interface BannerView extends IBaseView {
    void showOperateBanner(EqxOperateBannerDomain.Operate banner);

    void hideBanner();
}
