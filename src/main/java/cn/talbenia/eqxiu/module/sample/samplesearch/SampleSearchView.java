/*
 * Callbacks SampleSearchPresenter uses to show hints, tags with banners and suggestions, plus
 * separate empty states for the tag area and for suggestions.
 */
package cn.talbenia.eqxiu.module.sample.samplesearch;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.Banner;

import java.util.ArrayList;
import java.util.List;

public interface SampleSearchView extends IBaseView {

    void showHints(List<Hint> hints);

    void showTagsAndBanners(List<String> tags, List<Banner> banners);

    void showEmpty();

    void showSuggestionsEmpty();

    void showSuggestions(ArrayList<String> suggestions);
}
