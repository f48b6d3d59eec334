/*
 * Shows a two-column grid of samples similar to a chosen photo or to a work link, and opens a
 * matching preview when one is tapped. A photo path is first uploaded through CloudUploader. The
 * returned key becomes searchImageUrl, and loadSearchResults then asks the presenter to search by
 * image; a non-empty workLinkPath likewise triggers a search by work code. The presenter answers
 * through showSimilarSampleResult or showSimilarSampleResultFailed, which fill or clear
 * sampleList, close the pending refresh or load-more, keep the page number for the next request
 * and toggle the empty view. Previews get their sample from a postcard extra or from
 * AppStateStore.
 */
package cn.talbenia.eqxiu.module.sample.samplesearch.byphoto.similarsample

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import app.config2.AppStateStore
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import app.refresh.RefreshLayout
import app.res5.LayoutIds
import app.res5.ViewIds
import app.router.RouterUtils
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.domain.NormeTo
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import cn.talbenia.eqxiu.lib.common.sample.SampleSearchSpacing
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.sample.samplesearch.WorkLinkDialogFragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout

@Route(path = "/sample/search/by/picture")
class SimilarSampleActivity : BaseActivity<SimilarSamplePresenter>(), SimilarSampleResultView,
   OnRefreshLoadMoreListener {

    /**
     * Request code for the picture picker; onActivityResult only acts on results carrying this
     * code.
     */
    private val requestCodePicture = 1000

    private var path: String? = null
    /**
     * An empty string means no work-link search; loadSearchResults and initData test emptiness
     * rather than null.
     */
    private var workLinkPath = ""
    /**
     * Stays null until an upload succeeds, so loadSearchResults makes no image search before then.
     */
    private var searchImageUrl: String? = null
    /**
     * Overwritten by every success or failure callback with the presenter's latest id.
     */
    private var trackingId: String? = null

    private var ivClose: ImageView? = null
 private var llLoadingView: LinearLayout? = null
    private var llSearchWorkLink: LinearLayout? = null
    private  var llSearchPhoto: LinearLayout? = null
    private  var rvSample: RecyclerView? = null
    private var sampleAdapter: SimilarSampleAdapter? = null
    private var refreshLayout: SmartRefreshLayout? = null

    val sampleList: ArrayList<SampleBean> = ArrayList()
  /**
   * Readable from outside but only changed here: reset to 1 on refresh or a new work link, and
   * replaced by the page number each result callback returns.
   */
  var pageNum = 1
        private set

    /**
     * Copies the fields a video preview needs. sourceId is widened to Long, and vedioTime is
     * parsed only when non-empty; a non-numeric value makes parseDouble throw
     * NumberFormatException.
     */
    private  fun toVideoSample(bean: SampleBean): VideoSample {
        val videoSample = VideoSample()
        videoSample.title = bean.title
        videoSample.id = bean.id
        videoSample.type = bean.type
        videoSample.sourceId = bean.sourceId.toLong()
        videoSample.previewUrl = bean.previewUrl
        videoSample.cover = bean.cover
        videoSample.title = bean.title
        videoSample.videoDescribe = bean.videoDescribe
        videoSample.code = bean.code
        videoSample.videoMp4Url = bean.videoMp4Url
        videoSample.previewNoAdvertising = bean.previewNoAdvertising
        val vedioTime = bean.vedioTime
        if (!StringUtils.isEmpty(vedioTime)) {
            videoSample.vedioTime = java.lang.Double.parseDouble(vedioTime)
        }
        return videoSample
    }

    /**
     * Wraps the single bean in a one-item NormeTo list, stores it in AppStateStore.ldSamples, then
     * opens the preview route.
     */
    private  fun navigateLdPreview(bean: SampleBean) {
        val ldSamples = ArrayList<NormeTo>()
        val normeTo = NormeTo()
        normeTo.title = bean.title
        normeTo.id = bean.id
        normeTo.sourceId = bean.sourceId.toLong()
        normeTo.tmbPath = bean.tmbPath
        normeTo.h2CollectFlag = bean.h2CollectFlag
        normeTo.collectProductArr = bean.collectProductArr
        normeTo.memberFreeFlag = bean.isMemberFreeFlag
        normeTo.memberPrice = bean.memberPrice
        normeTo.price = bean.price
        normeTo.memberDiscountFlag = bean.isMemberDiscountFlag
        normeTo.cover = bean.cover
        normeTo.description = bean.description
        normeTo.discountPrice = bean.discountPrice
        ldSamples.add(normeTo)
        AppStateStore.instance.ldSamples = ldSamples

        val postcard = RouterUtils.buildPostcard("/sample/ld/preview")
    postcard.navigation()
    }

  /**
   * Beans with vedioTplType 1 go to the flash preview as a one-item list at page_index 0. Every
   * other value stores the sample as currentVideoSample and opens the plain video preview.
   */
  private  fun openVideoSample(bean: SampleBean) {
        if (bean.vedioTplType == 1) {
            val videoSample = toVideoSample(bean)
            val videoSamples = java.util.ArrayList<VideoSample>()
            videoSamples.add(videoSample)
            AppStateStore.instance.videoSamples = videoSamples
            val postcard = RouterUtils.buildPostcard("/main/flash/preview")
            postcard.withInt("page_index", 0)
            postcard.withLong("video_type", 1)
            postcard.navigation()
        } else {
            val videoSample = toVideoSample(bean)
            val postcard = RouterUtils.buildPostcard("/sample/video/preview")
    AppStateStore.instance.currentVideoSample = videoSample
            postcard.navigation()
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.activity_similar_sample
    }

    override fun initData(bundle: Bundle?) {
        // Starts the first search from the launch extras. A photo path and a work link can both be
        // present, and then both searches start.
        setTouchEnabled(false)
        path = intent.getStringExtra("path")
        workLinkPath = intent.getStringExtra("work_link_path") ?: ""
        if (!StringUtils.isEmpty(path)) {
      searchByPicture(path!!)
        }
        if (!StringUtils.isEmpty(workLinkPath)) {
       presenter(this).searchByWorkCode(workLinkPath, pageNum)
        }
        rvSample?.addItemDecoration(SampleSearchSpacing(2, ViewUtils.dpToPx(16), false))
        rvSample?.layoutManager = GridLayoutManager(this, 2)
        (rvSample?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        sampleAdapter = SimilarSampleAdapter(LayoutIds.rv_item_sample, this, sampleList)
        rvSample?.adapter = sampleAdapter
        sampleAdapter?.setClickListener(object: SimilarSampleAdapter.SimilarItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                parent: View,
                view: View,
                position: Int
            ) {
                // Guards against a click reported for a position the list no longer holds.
                if(position >= sampleList.size) {
                    return
                }
                if (ViewUtils.isFastClick()) {
                    return
                }
                // attrGroupId decides the preview: 2, 10, 11 and 14 pass the whole bean as a
                // serializable extra, 15 opens a video preview and 7 the ld preview. Any other
                // value ignores the click.
                when (sampleList[position].attrGroupId) {
                    2, 10, 11, 14 -> {
                        val postcard = RouterUtils.buildPostcard("/sample/sample/preview")
                        postcard.withSerializable("sample_bean", sampleList[position])
                        postcard.navigation()
                    }
                    // 视频模板预览
                    15 -> {
                        val bean = sampleList[position]
                        openVideoSample(bean)
                    }
                      7 -> {
                          val bean7 = sampleList[position]
                          navigateLdPreview(bean7)
                      }
                }
            }
        })
    }

    override fun initViews() {
        super.initViews()
        ivClose = findViewById(ViewIds.iv_close)
        rvSample = findViewById(ViewIds.rv_sample)
        refreshLayout = findViewById(ViewIds.prl_samples)
       llSearchWorkLink = findViewById(ViewIds.ll_search_work_link)
       llSearchPhoto = findViewById(ViewIds.ll_search_photo)
       llLoadingView = findViewById(ViewIds.ll_loading_view)
    }

    override fun setListener() {
        // The activity is its own refresh and load-more listener, so onRefresh and onLoadMore
        // drive paging.
        refreshLayout?.setOnRefreshLoadMoreListener(this)
        ivClose?.setOnClickListener { handleCloseClicked() }
       llSearchWorkLink?.setOnClickListener { showWorkLinkDialog() }
       llSearchPhoto?.setOnClickListener {
            // Opens the picker for local pictures only; its result comes back through
            // onActivityResult with requestCodePicture.
            RouterUtils.buildPostcard("/materials/picture/select")
				.withString("select_type", "local_picture")
				.withBoolean("hide_store_space_limit", true)
				.withBoolean("hide_jigsaw", true)
				.navigation(this, requestCodePicture)
        }
    }

  private  fun handleCloseClicked() {
        finish()
    }

  private  fun showWorkLinkDialog() {
        val dialog = WorkLinkDialogFragment()
        // Empty input is ignored. A new link restarts paging from page 1 before searching.
        dialog.setCallback {
            if (!StringUtils.isEmpty(it)) {
                workLinkPath = it
                pageNum = 1
                presenter(this).searchByWorkCode(it, pageNum)
            }
        }
        dialog.show(supportFragmentManager, WorkLinkDialogFragment.TAG)
    }

    override fun createPresenter(): SimilarSamplePresenter {
        return SimilarSamplePresenter()
    }

    /**
     * The pageNum received is the value stored for the next request. The branch treats 2 as a
     * first-page result: the list is cleared and the refresh closed. Any other value, such as 3,
     * appends and closes load-more instead.
     */
    override fun showSimilarSampleResult(sampleList: ArrayList<SampleBean>, trackingId: String, pageNum: Int, hasNextPage: Boolean) {
        this.trackingId = trackingId
        dismissLoading()
        if (pageNum - 1 == 1) {
            this.sampleList.clear()
            refreshLayout?.finishRefresh()
        } else {
            refreshLayout?.finishLoadMore()
        }
    if (hasNextPage) {
      refreshLayout?.finishLoadMoreWithNoMoreData()
    } else {
      refreshLayout?.resetNoMoreData()
      refreshLayout?.setEnableLoadMore(true)
    }
        // Only the new page is reported for exposure, not the whole accumulated list.
        if (!sampleList.isEmpty()) {
            this.sampleList.addAll(sampleList)
            reportSampleStatistics(sampleList, "max", trackingId)
        }
        // The empty view is shown whenever nothing has accumulated, including when the first page
        // came back empty.
        if (this.sampleList.isEmpty()) {
          llLoadingView?.visibility = View.VISIBLE
        } else {
          llLoadingView?.visibility = View.GONE
        }
      this.pageNum = pageNum
      sampleAdapter?.notifyDataSetChanged()
    }

  /*
   * 上报样例曝光统计
   * @param sampleList 列表
   */
  private  fun reportSampleStatistics(sampleList: ArrayList<SampleBean>, tpye: String, trackingId: String) {
        try {
            if (!sampleList.isEmpty()) {
                val stringBuilder = StringBuilder()
                val size = sampleList.size
                for (i in 0 until size) {
                    val id = sampleList[i].id
                    val attrGroupId = sampleList[i].attrGroupId
                    var tpye1 = "h5"
                    if (attrGroupId == 11) {
                        tpye1 = "form"
                    } else if (attrGroupId == 7) {
                        tpye1 = "print"
                    } else if (attrGroupId == 15) {
                        tpye1 = "video"
                    } else if (attrGroupId == 10) {
                        tpye1 = "ls"
                    }
                    // The last entry gets no trailing comma.
                    if (i == sampleList.size - 1) {
                        stringBuilder.append(id).append(":").append(tpye1)
                    } else {
                        stringBuilder.append(id).append(":").append(tpye1).append(",")
                    }
                }
                StatisticsTracker.reportProductMixExposure(stringBuilder.toString(), tpye, trackingId)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh restarts from page 1 with whichever search inputs are currently set.
        pageNum = 1
        loadSearchResults()
    }

  override fun onLoadMore(refreshLayout: RefreshLayout) {
    // Load-more reuses the pageNum stored by the last successful result.
    loadSearchResults()
  }

    override fun showSimilarSampleResultFailed(trackingId: String) {
        this.trackingId = trackingId
        dismissLoading()
        // Uses the activity's own pageNum. A failed first page empties the grid, shows the empty
        // view and disables load-more; a failed later page keeps the loaded items and marks the
        // end of data.
        if (pageNum == 1) {
            sampleList.clear()
            refreshLayout?.finishRefresh()
	      	sampleAdapter?.notifyDataSetChanged()

	      	llLoadingView?.visibility = View.VISIBLE
	      	refreshLayout?.setEnableLoadMore(false)
            refreshLayout?.setNoMoreData(false)
        } else {
          llLoadingView?.visibility = View.GONE
            refreshLayout?.finishLoadMoreWithNoMoreData()
        }
    }

  /**
   * 加载搜索后的结果
   */
    fun loadSearchResults() {
        // Fires an image search and a work-code search independently, so both run when both inputs
        // are set.
        searchImageUrl?.let {
            presenter(this).searchByImage(it, pageNum)
        }
        if (!StringUtils.isEmpty(workLinkPath)) {
            presenter(this).searchByWorkCode(workLinkPath, pageNum)
        }
    }

  /**
   * 通过文件路径搜索图片
   */
    private fun searchByPicture(imagePath: String) {
        try {
            // The loading message stays up until the upload callback dismisses it on success or
            // failure.
            showLoadingWithMsg("图片识别中")
            CloudUploader.uploadImage(imagePath, object : UploadCallback<String> {
                override fun onUploaded(key: String?, progress: Long) {
                    // The uploaded key is turned into a URL by PictureUtil.toCutUrl, and only then
                    // does the image search start at the current pageNum.
                    searchImageUrl = PictureUtil.toCutUrl(key)
                    loadSearchResults()
                    dismissLoading()
                }

                override fun onFailed() {
                    dismissLoading()
                }
            })
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == requestCodePicture) {
            // A missing extra counts as type 1. Only types 1 and 4 start a search. A non-null
            // fromType implies data was non-null, which the following !! relies on.
            val fromType = data?.getIntExtra("image_from_type", 1)
            if (fromType != null && fromType == 4 || fromType != null && fromType == 1) {
	            val path = data!!.getStringExtra("path")
                if (!StringUtils.isEmpty(path)) {
                    searchByPicture(path!!)
                }
            }
        }
    }

    companion object {
        private val TAG = SimilarSampleActivity::class.java.simpleName
    }
}
