package search

import cn.talbenia.eqxiu.lib.base.base.BaseView
import cn.talbenia.eqxiu.lib.common.domain.CatFilterBean
import cn.talbenia.eqxiu.lib.common.domain.VideoSample

/**
 * 视频模板搜索结果：一页结果（含推荐列表、相关词和筛选属性），或空结果（只带筛选属性）
 */
interface SearchView : BaseView {
    fun showSearchResult(
        videoList: MutableList<VideoSample>?,
        prodVideoList: List<VideoSample>?,
        similarWordList: List<String>?,
        hotWordList: List<String>?,
        catAttParentList: List<CatFilterBean.CatAttParentBean>?,
        catFlag: Int,
        pageTotal: Int,
        haveVideo: Boolean,
        keyWord: String?,
        lastSearchId: String?,
        searchId: String?
    )

    fun showEmptyResult(catAttParentList: List<CatFilterBean.CatAttParentBean>?)
}
