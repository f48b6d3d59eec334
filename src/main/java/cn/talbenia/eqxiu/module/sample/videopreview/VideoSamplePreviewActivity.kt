/*
 * Previews one video template: it shows the title and cover, plays the preview clip, and lets the
 * user share it, favorite it, switch to a list of similar templates, or start using it. initData
 * takes the current sample from AppStateStore and the intent extras. If no sample is stored, it
 * loads one by id, and showSample then binds it and requests recommendations. Using a template
 * calls either fetchCallbackId, whose JSON result opens the editor, or copyWorkTemplate.
 * showVideoDetail opens a picture picker with request code 101. The chosen photos replace unlocked
 * picture elements, and ImagePreloadTask waits for every image to load before it opens the
 * generate page. AppStateStore.currentVideoSample and the StatisticsTracker fields are shared with
 * other screens, and onDestroy clears or resets them.
 */
package cn.talbenia.eqxiu.module.sample.videopreview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.jzvd.Jzvd
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.constants.VideoWidgetType
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWorkDetail
import cn.talbenia.eqxiu.lib.common.login.base.LoginFragment
import cn.talbenia.eqxiu.lib.common.share.CommonShareDialog
import cn.talbenia.eqxiu.lib.common.statistic.click.StatisticsRecyclerViewItemClick
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.FileSaveUtils
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.lib.common.util.JZMediaIjk
import cn.talbenia.eqxiu.lib.common.util.MainRouter
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.widget.JzVideoView
import cn.talbenia.eqxiu.module.sample.video.VideoSampleAdapter

import app.router.RouterUtils
import app.config2.AppStateStore
import app.image.ImageLoader
import res.R
import app.video.VideoDetailView
import app.video.VideoPresenter
import app.util.JsonUtils
import app.util.Logger
import app.util.NetworkUtils
import app.util.SessionCookies
import util.StringUtils
import app.util.ViewUtils
import state.FavoriteChangeEvent

import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter

import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import java.util.concurrent.CountDownLatch

import kotlin.math.min

/**
 * 视频模板预览
 */
@Route(path = "/sample/video/preview")
class VideoSamplePreviewActivity : BaseActivity<VideoPresenter>(), VideoDetailView, View.OnClickListener {

    private lateinit var ivBack: ImageView
    private lateinit var ivShare: ImageView
    private lateinit var ivFavorite: ImageView
    private lateinit var btnUseSample: Button
    private lateinit var tvTitle: TextView
    private lateinit var videoView: JzVideoView
    /**
     * Created only once, in initRecommendList, over the same `samples` list, so refilling that
     * list and notifying the adapter updates the grid in place.
     */
    private var adapter: VideoSampleAdapter? = null
    /**
     * Null until it comes from AppStateStore or showSample; bindSample, shareSample and useSample
     * do nothing while it is null.
     */
    var sample: VideoSample? = null
    /**
     * Taken from the "sample_id" extra (0 when absent); used to load the sample when none is
     * stored, and in the ecology report.
     */
    private var sampleId: Long = 0
    // 预览类型
    private var previewType = 0
    /**
     * Set by showVideoDetail, then changed in place by applySelectedPhotos, read on a background
     * thread by ImagePreloadTask, and handed whole to the generate page.
     */
    var workDetail: VideoWorkDetail? = null
        private set
    /**
     * Kept so that onDestroy can cancel a preload that is still running.
     */
    private var preloadTask: ImagePreloadTask? = null
    /**
     * Counts the delayed reloads made by hideLoading; compared against maxRetry.
     */
    private var retryCount: Int = 0
    /**
     * Last position given to showProgress, reused by each retry in hideLoading.
     */
    private var position: Int = 0
    /**
     * With the 1000 ms delay in hideLoading, retries stop after 15 reloads, about 15 seconds, and
     * the failure toast is shown.
     */
    private val maxRetry = 15
    /**
     * From the "video_type" extra, 201 when absent; passed to fetchCallbackId when the template is
     * used.
     */
    private var videoType: Int = 201
    /**
     * Mirrors the last favorite result and decides whether toggleFavorite calls checkProducts or
     * checkStatus.
     */
    private var favorited = false
    private var favoriteEventType = 4
    /**
     * Used as the fragment tag of the login dialog.
     */
    private val TAG = VideoSamplePreviewActivity::class.java.simpleName

    // 样式页签
    private lateinit var templatePreviewTab: TextView
    /**
     * Tapping this tab shows recommendList and hides videoView; the preview tab does the reverse.
     */
    private lateinit var similarityTab: LinearLayout

    private lateinit var recommendList: RecyclerView

    /**
     * A vertical staggered grid with spanCount columns, built in initRecommendList.
     */
    private lateinit var layoutManager: StaggeredGridLayoutManager
    private var spanCount: Int = 2
    /**
     * Backing list shared with the adapter; the click handlers index into it by adapter position,
     * so it must stay in step with what the adapter shows.
     */
    private val samples: ArrayList<VideoSample> = ArrayList()

    // 源ID
    private var sourceId: String? = null
    /**
     * Captured in initData before the tracker may be reset; useSample puts it back into tkId
     * because onPreClick in the list overwrites tkId.
     */
    private var savedStatSource: String? = null
    /**
     * Read through getLongExtra, so it is 0 rather than null when the extra is missing;
     * reportUseSample skips 0.
     */
    private var ecologyId: Long? = 0

    /**
     * Called with the views already assigned, since bindSample and initRecommendList write to
     * them. The adapter is created before any recommendation request so that showSamples has
     * something to notify.
     */
    override fun initData(bundle: Bundle?) {
        setTouchEnabled(false)
        // 保存初始统计数据
        savedStatSource = StatisticsTracker.tkId
        // 默认是模板预览选中
        templatePreviewTab.isSelected = true
        // The tapped recommendation from another preview arrives here too, because onAfterClick
        // stores it in AppStateStore before navigating.
        sample = AppStateStore.instance.currentVideoSample
        intent.apply {
            previewType = getIntExtra("preview_type", 0)
            videoType = getIntExtra("video_type", 201)
            sampleId = getLongExtra("sample_id", 0)
            // getLongExtra gives 0 when an extra is absent, so a missing sample_id later loads id
            // 0.
            ecologyId = getLongExtra("ecologyId", 0)
        }
        bindSample()
        initRecommendList()
        // With no stored sample, bindSample above did nothing; showSample binds it once the
        // presenter has loaded it.
        if (sample == null) {
            showLoading()
            presenter(this).loadProductSample(sampleId)
        } else {
            requestRecommendList()
        }
        // 商品页面曝光
        StatisticsTracker.reportPageEnter(context, "商品详情页", null, "store",
            "video", btnUseSample)
        // The shared tracker is reset only when both extraData and adCode are non-empty and adCode
        // is not "1369"; savedStatSource has already kept the earlier tkId.
        if (!StringUtils.isNullOrEmpty(StatisticsTracker.extraData)
            && !StringUtils.isNullOrEmpty(StatisticsTracker.adCode) && "1369" != StatisticsTracker.adCode) {
            StatisticsTracker.reset()
        }
    }

    /**
     * Assigns every lateinit view; touching one of them before this throws
     * UninitializedPropertyAccessException.
     */
    override fun initViews() {
        super.initViews()
        ivBack = findViewById(R.id.iv_back)
        ivShare = findViewById(R.id.iv_share)
        ivFavorite = findViewById(R.id.iv_favorite)
        btnUseSample = findViewById(R.id.btn_use_sample)
        tvTitle = findViewById(R.id.tv_title)
        videoView = findViewById(R.id.video_view)
        // 模板预览和类似模板页签
        templatePreviewTab = findViewById(R.id.tv_template_preview)
        similarityTab = findViewById(R.id.ll_similarity_template)
        // 推荐列表
        recommendList = findViewById(R.id.rv_video_recommend)
    }

    /**
     * All six clickable views share onClick, which dispatches on view id.
     */
    override fun setListener() {
        ivBack.setOnClickListener(this)
        ivShare.setOnClickListener(this)
        ivFavorite.setOnClickListener(this)
        btnUseSample.setOnClickListener(this)
        templatePreviewTab.setOnClickListener(this)
        similarityTab.setOnClickListener(this)
    }

    override fun createPresenter(): VideoPresenter {
        return VideoPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_sample_preview
    }

    override fun showLoading40() {
        dismissLoading()
    }

    /**
     * Keeps the detail and runs each text element's content through StringUtils.onErrorText. It
     * counts the unlocked picture elements and opens the multi-picture picker with that count as
     * max_count and request code 101, which onActivityResult matches. A null detail gives a count
     * of 0.
     */
    override fun showVideoDetail(taskJsonResultBean: ResultBean<*, *, VideoWorkDetail>) {
        workDetail = taskJsonResultBean.obj
        // Overwrites whatever product value the server sent.
        workDetail?.product = 201

        workDetail?.segments?.forEach {
            if (it?.settingMap != null && it.settingMap?.elementList != null) {
                it.settingMap?.elementList?.forEach { ele ->
                    if (ele != null && ele.type == VideoWidgetType.TYPE_TEXT.value && ele.content != null) {
                        ele.content = StringUtils.onErrorText(ele.content)
                    }
                }
            }
        }
        val elementList = getUnlockedPictureElements()
        val size = elementList?.size ?: 0

        // 图片组件数量，跳转选图页
        RouterUtils.buildPostcard("/materials/picture/multi/select")
            .withInt("max_count", size)
            .withInt("product_type", 15)
            .navigation(this, 101)
        overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
    }

    /**
     * Uses the server message when there is one, otherwise a generic retry prompt.
     */
    override fun showVideoDetailFail(bean: ResultBean<*, *, VideoWorkDetail>?) {
        if (bean != null && !TextUtils.isEmpty(bean.msg)) {
            showInfo(bean.msg)
        } else {
            showInfo("加载失败，请重试")
        }
    }

    /**
     * Binds the loaded sample and only then requests recommendations, because requestRecommendList
     * reads sample?.id.
     */
    override fun showSample(sample: VideoSample) {
        dismissLoading()
        this.sample = sample
        bindSample()
        requestRecommendList()
    }

    /**
     * 延迟重试加载，超过次数后提示加载失败
     */
    override fun hideLoading() {
        if (retryCount < maxRetry) {
            ViewUtils.postDelayed(1000L) {
                presenter(this).loadWorksByType(position)
                retryCount++
            }
        } else {
            dismissLoading()
            ViewUtils.showToastRes(R.string.load_fail)
        }
    }

    /**
     * 获取未锁定的图片组件列表
     */
    private fun getUnlockedPictureElements(): List<VideoElement?>? {
        return workDetail?.let {
            val elements = it.segments?.map{ s -> s?.settingMap}
                ?.flatMap { x -> x?.elementList ?: arrayListOf() }
                ?.filter { t -> t != null && t.type == 2 && !t.lock }
            elements
        }
    }

    /**
     * Pairs the i-th selected photo with the i-th unlocked element, up to the shorter of the two
     * lists. For example, 3 photos and 5 elements replace the first 3 elements and leave the last
     * 2 unchanged. The preload starts only when at least one unlocked element exists.
     */
    private fun applySelectedPhotos(data: Intent) {
        if (workDetail == null) return

        val selectedImages = data.getSerializableExtra("selected_photos") as List<Photo>
        // 替换图片
        val editedElements = getUnlockedPictureElements()
        if (editedElements != null && editedElements.isNotEmpty()) {
            val size = min(selectedImages.size, editedElements.size)
            for (i in 0 until size) {
                val element = editedElements[i]
                val photo = selectedImages[i]
                element?.let {
                    // The crop is computed from the photo file and the element size, so it does
                    // not depend on the url written on the next line.
                    val imageInfo = computeImageInfo(photo, element)
                    element.url = photo.path
                    element.imageInfo = imageInfo
                }
            }
            preloadTask = ImagePreloadTask()
            preloadTask?.execute("")
        }
    }

    /**
     * 根据需替换的图片和原始的组件类型，计算相关的图片组件位置参数
     */
    private fun computeImageInfo(photo: Photo, element: VideoElement): ImageInfo {
        val imageInfo = PictureUtil.readImageOptions(photo.path)
        val origImgWidth = imageInfo.outWidth.toDouble()
        val origImgHeight = imageInfo.outHeight.toDouble()
        // 计算填充满组件后图片的宽高
        val widthRate = origImgWidth / element.width
        val heightRate = origImgHeight / element.height
        val rate = min(widthRate, heightRate)
        val newImgWidth = rate * element.width
        val newImgHeight: Double = rate * element.height
        // 获取水平、垂直偏移
        val paddingHSize = (origImgWidth - newImgWidth) / 2
        val paddingVSize = (origImgHeight - newImgHeight) / 2
        return ImageInfo().apply {
            width = newImgWidth.toInt()
            height = newImgHeight.toInt()
            left = paddingHSize.toInt()
            top = paddingVSize.toInt()
        }
    }

    /**
     * onPreExecute shows the loading message, doInBackground waits for the images, and
     * onPostExecute opens the generate page. A cancelled task only dismisses loading and never
     * navigates.
     */
    inner class ImagePreloadTask : AsyncTask<String, Int, String>() {

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            // 跳转视频生成页
            openVideoGenerate()
            dismissLoading()
        }

        override fun onCancelled() {
            super.onCancelled()
            dismissLoading()
        }

        override fun onPreExecute() {
            super.onPreExecute()
            showLoadingWithMsg("正在加载图片，请稍候")
        }

        /**
         * Gathers the background images of type 0 elements and the online urls of type 2 elements,
         * and starts one Glide bitmap load per url. It then blocks until every load has reported
         * success or failure. A failed load still counts down, so the generate page opens either
         * way. The return value is not read.
         */
        override fun doInBackground(vararg params: String): String {
            val detail = workDetail ?: return ""

            var elements = detail.segments
                ?.map {s -> s?.settingMap}
                ?.flatMap { x -> x?.elementList ?: arrayListOf() }
                ?.filter { t -> t?.type == 2 || t?.type == 0 }

             if (elements != null && elements.isNotEmpty()) {
                // 获取图片组件已选择的图片列表
                val photos: MutableList<PictureHolder> = elements
                    .map {
                        // Null elements and elements with no usable image produce no holder, so
                        // they are not waited on.
                        if (it == null) {
                            return@map null
                        }
                        if (it.type == 0 && !TextUtils.isEmpty(it.backgroundImg)) {
                            PictureHolder(it.backgroundImg!!, PictureHolder.STATUS_NOT_LOADED)
                        } else if (it.type == 2  && !TextUtils.isEmpty(it.url) && it.isPictureOnline) {
                            PictureHolder(it.url!!, PictureHolder.STATUS_NOT_LOADED)
                        } else {
                            null
                        }
                    }
                    .filterNotNull()
                    .toMutableList()

                // Sized to the filtered holders; each Glide callback counts down once. With an
                // empty list the count is 0 and await returns at once.
                val latch = CountDownLatch(photos.size)
                for (holder in photos) {
                    holder.status = PictureHolder.STATUS_LOADING
                    // Glide's into() must be called on the main thread, so each request is posted
                    // there while this background thread waits on the latch.
                    ViewUtils.runOnUiThread {
                        Glide.with(this@VideoSamplePreviewActivity)
                            .load(holder.url)
                            .asBitmap()
                            .into(object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(resource: Bitmap?,
                                                             glideAnimation: GlideAnimation<in Bitmap>?) {
                                    latch.countDown()
                                    holder.status = PictureHolder.STATUS_LOADED
                                }

                                override fun onLoadFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {
                                    latch.countDown()
                                    holder.status = PictureHolder.STATUS_LOAD_ERROR
                                }
                            })
                    }
                }
                // Blocks this background thread until each request has called onResourceReady or
                // onLoadFailed.
                latch.await()
            }
            return ""
        }
    }

    /**
     * Tracks one image url through not_load, then loading, then loaded or load_error, as set by
     * doInBackground.
     */
    data class PictureHolder(
        val url: String,
        var status: String
    ) {
        companion object {
            const val STATUS_LOAD_ERROR = "load_error"
            const val STATUS_LOADING = "loading"
            const val STATUS_NOT_LOADED = "not_load"
            const val STATUS_LOADED = "loaded"
        }
    }

    /**
     * Returns early when ViewUtils.isFastClick(500) is true, so a quick repeat tap on any of the
     * six views is ignored.
     */
    override fun onClick(view: View) {
        if (ViewUtils.isFastClick(500)) {
            return
        }
        when (view.id) {
            R.id.iv_back -> onBackPressed()
            R.id.iv_share -> shareSample()
            R.id.btn_use_sample -> useSample()
            R.id.iv_favorite -> {
                // 模板收藏
                toggleFavorite()
            }
            // The two tabs are exclusive: exactly one of the recommend list and the video view is
            // visible.
            R.id.ll_similarity_template -> {
                similarityTab.isSelected = true
                templatePreviewTab.isSelected = false
                recommendList.visibility = View.VISIBLE
                videoView.visibility = View.GONE
            }
            R.id.tv_template_preview -> {
                templatePreviewTab.isSelected = true
                similarityTab.isSelected = false
                videoView.visibility = View.VISIBLE
                recommendList.visibility = View.GONE
            }
        }
    }

    // 收藏或取消收藏，未登录时先登录
    private fun toggleFavorite() {
        if (TextUtils.isEmpty(SessionCookies.getJsessionId())) {
            showLoginDialog()
        } else {
            if (favorited) {
                presenter(this)!!.checkProducts(sample?.id.toString())
            } else {
                sample?.let {
                    presenter(this).checkStatus(it.id)
                }
            }
        }
    }

    /**
     * The result listener calls onLoginDone, which is empty, so the action that asked for login is
     * not repeated afterwards.
     */
    private fun showLoginDialog() {
        val loginFragment = LoginFragment.newInstance()
        loginFragment.setLoginResultListener { onLoginDone() }
        loginFragment.show(supportFragmentManager, TAG)
    }

    private fun onLoginDone() {
    }

    /**
     * 初始化推荐列表
     */
    private fun initRecommendList() {
        layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        recommendList.layoutManager = layoutManager
        (recommendList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recommendList.addItemDecoration(SpaceItemDecoration(0, ViewUtils.dp2px(6)))

        if (adapter == null) {
            adapter = VideoSampleAdapter(samples)
            recommendList.adapter = adapter

            // 统计-item点击事件
            recommendList.addOnItemTouchListener(object : StatisticsRecyclerViewItemClick(this, 0) {
                override fun onChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {}

                // The route opens a new instance of this same preview screen for the tapped
                // sample.
                override fun onAfterClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // The tapped sample becomes the shared current sample before navigating. The
                    // new preview instance reads it from AppStateStore in initData.
                    val tapped = samples[position]
                    RouterUtils.buildPostcard("/sample/video/preview")
                        .also { AppStateStore.instance.currentVideoSample = tapped }
                        .withLong("video_type", 201L)
                        .navigation()
                }

                // Rewrites the shared tracker fields for the tapped item. With sourceId "abc" and
                // position 3, tkId becomes "abc-3" and extraData becomes "product_id=" plus that
                // sample's id. Without a sourceId, tkId and extraData are cleared.
                override fun onPreClick(position: Int) {
                    super.onPreClick(position)
                    StatisticsTracker.tkId = sourceId
                    if (!StringUtils.isNullOrEmpty(sourceId)) {
                        StatisticsTracker.extraData = "product_id=" + samples[position].id
                        StatisticsTracker.tkId = sourceId + "-" + position
                    } else {
                        StatisticsTracker.updateTkId(null)
                        StatisticsTracker.extraData = null
                    }
                }
            })
        }
    }

    /**
     * 展示推荐模板列表
     */
    override fun showSamples(samples: ArrayList<VideoSample>?, sourceId: String?) {
        this.samples.clear()
        this.samples.addAll(samples!!)
        adapter?.notifyDataSetChanged()
        recommendList.scrollToPosition(0)
        this.sourceId = sourceId
        reportSampleIds(samples, sourceId)
    }

    override fun showEmpty() {
        dismissLoading()
    }

    /**
     * 模板曝光
     *
     * @param sampleList
     */
    private fun reportSampleIds(sampleList: ArrayList<VideoSample>?, sourceId: String?) {
        if (sampleList == null || sampleList.isEmpty()) {
            return
        }
        val sampleIds = StringBuilder()
        for (i in sampleList.indices) {
            val sampleId = sampleList[i].id
            if (i == sampleList.size - 1) {
                sampleIds.append(sampleId)
            } else {
                sampleIds.append(sampleId).append(",")
            }
        }
        StatisticsTracker.reportTemplateExposure(sampleIds.toString(), "video", sourceId)
    }

    /**
     * Does nothing without a sample. It sets the title and loads the cover into the poster image
     * asynchronously. It then sets up the player with the encoded url and the JZMediaIjk engine,
     * plays at once on Wi-Fi, and otherwise asks the user before playing.
     */
    private fun bindSample() {
        sample?.apply {
            tvTitle.text = title
            ImageLoader.loadBitmapCallback(this@VideoSamplePreviewActivity, FileUrlUtil.resolveUrl(cover)) { bitmap -> bitmap?.let { videoView.posterImageView?.setImageBitmap(bitmap) } }
            var videoUrl = previewUrl
            // endsWith is case-sensitive, so only a lower-case ".mov" preview switches to
            // videoMp4Url.
            if (videoUrl != null && videoUrl.endsWith(".mov")) {
                videoUrl = videoMp4Url
            }
            // When this resolves to an empty url, the player is left untouched.
            val mp4Url = FileUrlUtil.resolveUrl(videoUrl)
            if (!TextUtils.isEmpty(mp4Url)) {
                videoView.setUp(FileSaveUtils.encode(mp4Url), "", 0, JZMediaIjk::class.java)
                if (NetworkUtils.isWifiConnected()) {
                    videoView.startVideo()
                } else {
                    AlertDialog.Builder(this@VideoSamplePreviewActivity)
                        .setTitle("提醒")
                        .setMessage("当前为非WIFI环境，继续播放将消耗流量")
                        .setPositiveButton("继续播放") { _, _ -> videoView.startVideo() }
                        .setNegativeButton("取消播放", null)
                        .show()
                }
            }
        }
    }

    /**
     * Passes the share parameters as dialog arguments; the QR code option is off and the video url
     * comes from previewUrl.
     */
    private fun shareSample() {
        sample?.apply {
            val shareDialog = CommonShareDialog().apply {
                val bundle = Bundle()
                bundle.putString("share_cover", FileUrlUtil.resolveUrl(cover))
                bundle.putString("share_desc", videoDescribe)
                bundle.putString("share_title", title)
                bundle.putString("share_url", getShareUrl())
                bundle.putBoolean("show_generate_qr_code", false)
                bundle.putBoolean("hide_qr_code_center_icon", true)
                bundle.putString("share_from", "video")
                bundle.putString("video_url", FileUrlUtil.resolveUrl(previewUrl))
                arguments = bundle
                setContext(this@VideoSamplePreviewActivity)
            }
            shareDialog.show(supportFragmentManager, CommonShareDialog.TAG)
        }
    }

    /**
     * Requires a session id first. previewType 0 asks for a callback id with the sample id and
     * videoType and reports the click. Any other type stops if PhoneUtils.needBindPhone is true,
     * and otherwise copies the work template for the current sourceId.
     */
    private fun useSample() {
        if (TextUtils.isEmpty(SessionCookies.getJsessionId())) {
            showLoginDialog()
            return
        }
        sample?.apply {
            when (previewType) {
                0 -> {
                    // 使用模板
                    showLoading()
                    presenter(this@VideoSamplePreviewActivity).fetchCallbackId(id, videoType)

                    // Restores the tkId captured in initData, since recommend-list clicks may have
                    // overwritten it.
                    StatisticsTracker.tkId = savedStatSource
                    StatisticsTracker.reportElementClick(context, "video", "1", "def", "button", "免费使用按钮点击",
                        StatisticsTracker.extraData, btnUseSample)
                }
                else -> if (PhoneUtils.needBindPhone(this@VideoSamplePreviewActivity)) {
                    return
                } else {
                    presenter(this@VideoSamplePreviewActivity).copyWorkTemplate(sourceId)
                }
            }
        }
    }


    /**
     * Parses the created work, reports the ecology use and opens the editor with the new work id.
     * It then finishes, so going back from the editor does not return to this preview.
     */
    override fun showJsonResult(jsonResult: JSONObject) {
        val work = JsonUtils.fromJsonObject(jsonResult, VideoWork::class.java)
        reportUseSample(work)

        RouterUtils.buildPostcard("/ldv/video/editor")
            .withLong("video_id", work.id)
            .withInt("edit_type", 0)
            .withInt("edit_from", 1)
            .navigation()
        StatisticsTracker.reportPageEnter(context, "作品制作页", work.id.toString(), "editor", "video", btnUseSample)
        finish()
    }

    /**
     * Reports only when the screen was opened with a non-zero ecologyId, linking sampleId, that id
     * and the new work id.
     */
    private fun reportUseSample(video: VideoWork) {
        val ecoId = ecologyId
        if (ecoId != null && ecoId != 0L) {
            presenter(this).reportEcology(sampleId, ecoId, video.id)
        }
    }

    /**
     * Requests navigation to the main screen before the default back handling finishes this
     * activity.
     */
    override fun onBackPressed() {
        MainRouter.instance.navigateToMain()
        super.onBackPressed()
    }

    /**
     * Only the picker's result (request 101, RESULT_OK) is handled; it assumes a non-null data
     * intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            applySelectedPhotos(data!!)
        }
    }

    /**
     * Resets the shared tracker, cancels a running preload and clears the shared current sample so
     * that no later screen reads this one.
     */
    override fun onDestroy() {
        super.onDestroy()
        StatisticsTracker.reset()
        preloadTask?.cancel(true)
        AppStateStore.instance.currentVideoSample = null
    }

    /**
     * Releases every Jzvd player so playback stops when the screen leaves the foreground; any
     * exception is only logged.
     */
    override fun onPause() {
        super.onPause()
        try {
            Jzvd.releaseAllVideos()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Sends the workDetail that applySelectedPhotos edited in place, with its new urls and crop
     * info.
     */
    fun openVideoGenerate() {
        RouterUtils
            .buildPostcard("/ldv/video/generate")
            .withSerializable("video_work", workDetail)
            .navigation()
    }

    /**
     * Remembers the position so that hideLoading's retries reload the same one.
     */
    override fun showProgress(position: Int) {
        this.position = position
        presenter(this).loadWorksByType(position)
    }

    /**
     * A true argument counts as a successful unfavorite: favorited becomes false, the icon goes
     * unselected and the success text is shown. Both outcomes post a FavoriteChangeEvent.
     */
    override fun setRefreshing(isOfficial: Boolean) {
        favorited = !isOfficial
        val msg: String = if (isOfficial) "取消收藏成功" else "取消收藏失败"
        ViewUtils.showToast(msg)
        ivFavorite.setImageResource(
                if (favorited) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_unselected)
        EventBus.getDefault().post(FavoriteChangeEvent(favoriteEventType))
    }

    /**
     * 展示收藏结果
     */
    override fun showMessage(favorite: Boolean, vararg msg: String) {
        favorited = favorite
        var msgTxt = "收藏失败"
        msg?.let {
            if (msg.isNotEmpty() && !TextUtils.isEmpty(msg[0])) {
                msgTxt = msg[0]
            }
        }
        if (favorited) {
            msgTxt = "收藏成功"
        }
        ViewUtils.showToast(msgTxt)
        ivFavorite.setImageResource(if (favorited) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_unselected)
        EventBus.getDefault().post(FavoriteChangeEvent(favoriteEventType))
    }

    /**
     * Passes 15 and the current sample id, which is null when no sample is bound.
     */
    private fun requestRecommendList() {
        // 请求推荐数据
        presenter(this).loadTrackedList(15, sample?.id)
    }
}
