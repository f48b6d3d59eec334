package video

import cn.talbenia.eqxiu.lib.base.base.BaseView
import cn.talbenia.eqxiu.lib.common.domain.MallCategoryBean
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean
import cn.talbenia.eqxiu.lib.common.domain.VideoSample

/**
 * 视频模板筛选页：分类、每页视频模板及各自的失败回调
 */
interface VideoListView : BaseView {
    fun onCategories(data: List<MallCategoryBean>?)

    fun getCategoryFail()

    fun onVideos(samples: List<VideoSample>?, info: PageInfoBean?, uuid: String?)

    fun onFilterFail(msg: String?)
}
