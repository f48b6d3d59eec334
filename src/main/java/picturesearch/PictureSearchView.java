package picturesearch;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.MemberDealBean;
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean;
import cn.talbenia.eqxiu.lib.common.domain.Photo;

import java.util.List;

/**
 * The picture search screen: hot words, pages of results, and the outcome of using a member-free
 * picture.
 */
public interface PictureSearchView extends IBaseView {

    void showHotWords(List<String> words);

    void hideHotWords();

    /**
     * listSource is the tracking id of the result list, reported with each click.
     */
    void showPhotos(List<Photo> list, PageInfoBean pageInfo, String listSource);

    void onNoMorePhotos();

    void onMemberDealResult(MemberDealBean memberDealBean, Boolean isSvg);

    void onUseFailed(String tipMsg);

    /**
     * The member's quota for this material is used up; visitLimit is the server's message.
     */
    void showBuyMaterialTip(String visitLimit);
}
