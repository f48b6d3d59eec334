/*
 * Shows the images or the video just exported from the editor and offers sharing, watermarking,
 * compression, animated effects, collaboration and membership upgrade from one screen. The
 * caller's intent supplies the media paths and flags. initData then switches the layout between
 * image mode and video mode (download_type 1), fills the ViewPager, sizes it to the work's aspect
 * ratio and builds the membership banner. Click handling routes each button to a share path or to
 * another screen via the router, handing data over through intent extras, fragment arguments or
 * the AppStateStore singleton. A successful purchase refreshes the banner and can send the user
 * back into the editor.
 */
package cn.talbenia.eqxiu.module.editor.share

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.jzvd.Jzvd
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.domain.CooperationWork
import cn.talbenia.eqxiu.lib.common.domain.NormeTo
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.share.ShareHelper
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.JZMediaIjk
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.lib.common.util.intentExtra
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import cn.talbenia.eqxiu.lib.common.widget.JzVideoView
import cn.talbenia.eqxiu.lib.editor.common.EditorPageTransform
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdEditorActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView
import res.R
import app.editor.EditorState
import state.PageSelectEvent
import state.TabSwitchEvent
import app.config2.AppStateStore
import app.router.RouterUtils
import ui.ActivityUtils as StatusBarUtils
import permission.request.PermissionHelper as FileProviderUtils
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils
import app.image.ImageLoader
import app.json.JsonResultListener
import account.AccountManager
import java.io.File
import java.io.IOException

@Route(path = "/ldv/ld/image/share")
class LdImageShareActivity : BaseActivity<ShareFragment>(), View.OnClickListener {

    /**
     * View references that stay unset until initViews binds them; any method touching them before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var esiWechat: View
    private lateinit var esiTimeLine: View
    private lateinit var esiQq: View
    private lateinit var esiMoreShare: View
    private lateinit var esiDouYin: View
    private lateinit var esiRedBook: View
    private lateinit var ivBack: ImageView
    private lateinit var tvFinish: TextView
    private lateinit var holderStatusBar: View
    private lateinit var tvDownloadedCnt: TextView
    private lateinit var vpImages: ViewPager
    private lateinit var rlVipBuyTip: RelativeLayout
    private lateinit var ivVipBuyTipTag: ImageView
    private lateinit var tvVipBuyTipTitle: TextView
    private lateinit var tvVipBuyTipSubTitle: TextView
    private lateinit var llPosterBuyVip: LinearLayout
    private lateinit var tvPosterBuyVipTitle: TextView
    private lateinit var ivDynamicEffect: GifImageView
    private lateinit var llDynamicEffect: View
    private lateinit var esiCustomWaterMark: LinearLayout
    private lateinit var llImageCompress: View
    private lateinit var llCollaborateWithMe: View
    private lateinit var llAddToFolder: View
    private lateinit var rvRecommend: RecyclerView
    private lateinit var srlLdShare: SmartRefreshLayout

    /**
     * When true, the whole membership banner is hidden, whatever the account type.
     */
    private val hideBuyVipHint by intentExtra("hide_buy_vip_hint", false)
    /**
     * 1 switches the screen to video mode; any other value, including the default 0, means image
     * mode.
     */
    private val downloadType by intentExtra("download_type", 0)
    /**
     * Local file path of the exported video, used only in video mode for playback and sharing.
     */
    private val videoPath by intentExtra("video_path", "")
    /**
     * Decides whether the finish button jumps to the main screen or simply goes back.
     */
    private var isFromEditor = false
    /**
     * Also makes onBackPressed a no-op, so the system back key and the back icon both stop
     * working.
     */
    private var hideGoBack = false
    /**
     * Text shown as a toast after finishing from the editor, only when it is not empty.
     */
    private var publishScore: String? = null
    private var sourceId: Long = 0
    /**
     * Paths of the exported images; in video mode these are used only as poster thumbnails for the
     * player.
     */
    val imagePaths = ArrayList<String>()
    /**
     * Reused buffer of shareable URIs, cleared and refilled on every buildShareIntent call;
     * shareToRedBook reads it after that call.
     */
    private val shareUris = ArrayList<Uri>()
    /**
     * Width and height start at 1 so the aspect-ratio maths in adjustPagerPadding never divides by
     * zero when there is no current work.
     */
    private var imageWidth = 1
    private var imageHeight = 1

    /**
     * The adapter holds this same list, so click positions index straight into it.
     */
    private val recommendSamples = ArrayList<SampleBean>()
    /**
     * Created at most once, so a second run of initData does not replace the RecyclerView adapter.
     */
    private var productAdapter: AllProductSearchAdapter? = null

    /**
     * Needs the views bound by initViews, because it writes to them directly; it also reads the
     * intent and EditorState.work.
     */
    override fun initData(bundle: Bundle?) {
        setTouchEnabled(false)
        isFromEditor = intent.getBooleanExtra("is_from_editor", false)
        hideGoBack = intent.getBooleanExtra("hide_go_back", false)
        publishScore = intent.getSerializableExtra("publish_score") as String?
        sourceId = intent.getLongExtra("source_id", 0)

        if (hideGoBack) {
            ivBack.visibility = View.GONE
        }

        StatusBarUtils.setTransparentStatusBar(this)
        StatusBarUtils.setLightStatusBar(this)
        ViewUtils.fitStatusBar(holderStatusBar)

        (intent.getSerializableExtra("images") as ArrayList<String>?)?.let {
            this.imagePaths.addAll(it)
        }

        // The work's pixel size drives the pager padding computed later in adjustPagerPadding.
        EditorState.work?.let { work ->
            this.imageWidth = work.width
            this.imageHeight = work.height
        }

        tvDownloadedCnt.text = "${imagePaths.size}"

        // In video mode the image-only actions (dynamic effect, watermark, compression and
        // timeline sharing) are hidden together.
        llTitleImage.visibility = if (downloadType == 1) View.GONE else View.VISIBLE
        tvTitleVideo.visibility = if (downloadType == 1) View.VISIBLE else View.GONE
        if (downloadType == 1) {
            llDynamicEffect.visibility = View.GONE
            esiCustomWaterMark.visibility = View.GONE
            llImageCompress.visibility = View.GONE
            esiTimeLine.visibility = View.GONE
        }

        // Two-column staggered grid, so cards of different heights pack without gaps.
        rvRecommend.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rvRecommend.addItemDecoration(
            SpaceItemDecoration(ViewUtils.dp(0), ViewUtils.dp(6), ViewUtils.dp(0), ViewUtils.dp(6))
        )
        if (productAdapter == null) {
            productAdapter = AllProductSearchAdapter(R.layout.rv_item_sample, this, recommendSamples)
            rvRecommend.adapter = productAdapter
        }
        productAdapter?.setItemClickListener(object : AllProductSearchAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, v: View, view: View, position: Int) {
                // Guards against a stale position when the list no longer holds that index; the
                // user gets a toast instead of a crash.
                if (position >= recommendSamples.size) {
                    ViewUtils.toast("请下拉刷新最新数据")
                    return
                }
                val sampleBean = recommendSamples[position]
                // The attribute group picks the preview screen: 2, 10, 11 and 14 open the generic
                // sample preview, 7 the poster preview and 15 the video preview. Any other value
                // is ignored.
                when (sampleBean.attrGroupId) {
                    2, 10, 11, 14 -> {
                        RouterUtils.buildPostcard("/sample/sample/preview")
                            .withSerializable("sample_bean", recommendSamples[position])
                            .navigation()
                    }
                    7 -> {
                        openPosterPreview(recommendSamples[position])
                    }
                    15 -> {
                        openVideoPreview(recommendSamples[position])
                    }
                }
            }
        })

        // Configures the pager before the adapter is attached; the padding step is posted, so it
        // runs only after layout has given the pager a real size.
        setupImagePager()

        vpImages.adapter = ImagePagerAdapter()

        // Requests the animated badge at 68 dp square by passing the pixel size into the
        // image-processing query of the URL.
        val gifUrl = String.format(
            "https://assets.example/app_max_1675935023811?imageView2/0/w/%s/h/%s/q/75|imageslim",
            ViewUtils.dp(68),
            ViewUtils.dp(68)
        )
        // Downloads to a file rather than a bitmap because GifDrawable needs the raw GIF bytes to
        // animate; a decode failure is only printed and leaves the view empty.
        Glide.with(this).load(gifUrl).downloadOnly(object : SimpleTarget<File>() {
            override fun onResourceReady(resource: File?, glideAnimation: GlideAnimation<in File>?) {
                try {
                    val gifFileDrawable = GifDrawable(resource!!)
                    ivDynamicEffect.setImageDrawable(gifFileDrawable)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        })
        updateVipBuyTip()

    }

    override fun initViews() {
        super.initViews()
        esiWechat = findViewById(R.id.esi_wechat)
        esiTimeLine = findViewById(R.id.esi_time_line)
        esiQq = findViewById(R.id.esi_qq)
        esiMoreShare = findViewById(R.id.esi_more_share)
        esiDouYin = findViewById(R.id.esi_dou_yin)
        esiRedBook = findViewById(R.id.esi_red_book)
        esiCustomWaterMark = findViewById(R.id.esi_custom_watermark)
        ivBack = findViewById(R.id.iv_back)
        tvFinish = findViewById(R.id.tv_finish)
        holderStatusBar = findViewById(R.id.holder_status_bar)
        tvDownloadedCnt = findViewById(R.id.tv_downloaded_cnt)
        vpImages = findViewById(R.id.vp_images)

        rlVipBuyTip = findViewById(R.id.rl_vip_buy_tip)
        ivVipBuyTipTag = findViewById(R.id.iv_vip_buy_tip_tag)
        tvVipBuyTipTitle = findViewById(R.id.tv_vip_buy_tip_title)
        tvVipBuyTipSubTitle = findViewById(R.id.tv_vip_buy_tip_sub_title)
        llPosterBuyVip = findViewById(R.id.ll_poster_buy_vip)
        tvPosterBuyVipTitle = findViewById(R.id.tv_poster_buy_vip_title)

        ivDynamicEffect = findViewById(R.id.iv_dynamic_effect)
        llDynamicEffect = findViewById(R.id.ll_dynamic_effect)
        llImageCompress = findViewById(R.id.ll_image_compress)
        llCollaborateWithMe = findViewById(R.id.ll_collaborate_with_me)
        llAddToFolder = findViewById(R.id.ll_add_to_folder)
        rvRecommend = findViewById(R.id.rv_recommend)
        srlLdShare = findViewById(R.id.srl_ld_share)
        llTitleImage = findViewById(R.id.ll_title_image)
        tvTitleVideo = findViewById(R.id.tv_title_video)
    }

    override fun setListener() {
        esiWechat.setOnClickListener(this)
        esiTimeLine.setOnClickListener(this)
        esiQq.setOnClickListener(this)
        esiMoreShare.setOnClickListener(this)
        esiDouYin.setOnClickListener(this)
        esiRedBook.setOnClickListener(this)
        llDynamicEffect.setOnClickListener(this)
        ivBack.setOnClickListener(this)
        tvFinish.setOnClickListener(this)
        esiCustomWaterMark.setOnClickListener(this)
        llPosterBuyVip.setOnClickListener(this)
        llImageCompress.setOnClickListener(this)
        llCollaborateWithMe.setOnClickListener(this)
        llAddToFolder.setOnClickListener(this)
    }

    override fun getLayoutId(): Int
        = R.layout.activity_ld_image_share

    override fun createPresenter(): ShareFragment {
        return ShareFragment()
    }

    /**
     * Chooses the banner style by account type, checked in order: hidden flag, enterprise, agency,
     * then everyone else. Only the enterprise case hides the buy button, since that account
     * already has commercial rights. Called again after a purchase so the banner reflects the new
     * status.
     */
    private fun updateVipBuyTip() {
        if (hideBuyVipHint) {
            rlVipBuyTip.visibility = View.GONE
        } else if (AccountManager.getInstance().isEnterpriseUser()) {
            rlVipBuyTip.setBackgroundResource(R.drawable.shape_bg_f2fcfb_top_r8)
            ivVipBuyTipTag.setImageResource(R.drawable.ic_professional_vip_buy_tip)
            tvVipBuyTipTitle.text = "当前账号支持企业商用"
            tvVipBuyTipSubTitle.text = "可避免侵权风险，请放心传播！"
            tvVipBuyTipTitle.setTextColor(resources.getColor(R.color.c_111111))
            tvVipBuyTipSubTitle.setTextColor(resources.getColor(R.color.c_111111))
            llPosterBuyVip.visibility = View.GONE
        } else if (AccountManager.getInstance().isEnterpriseUser()) {
            rlVipBuyTip.setBackgroundResource(R.drawable.shape_bg_fef6e7_top_r8)
            ivVipBuyTipTag.setImageResource(R.drawable.ic_vip_buy_tip_tag)
            tvVipBuyTipTitle.text = "当前账号为个人商用版权授权"
            tvVipBuyTipSubTitle.text = Html.fromHtml("建议升级SVIP获<font color='#F44033'>取企业商用版权授权</font>")
            tvPosterBuyVipTitle.text = "升级SVIP"
            llPosterBuyVip.visibility = View.VISIBLE
        } else if (AccountManager.getInstance().isAgencyUser()) {
            rlVipBuyTip.setBackgroundResource(R.drawable.shape_bg_fef6e7_top_r8)
            ivVipBuyTipTag.setImageResource(R.drawable.ic_vip_buy_tip_tag)
            // Inserted into the HTML as the red day count in the expiry message.
            val remainingDays = AccountManager.getInstance().getRemainingDays()
            tvVipBuyTipTitle.text = Html.fromHtml("您的会员已过期 <font color='#F44033'>$remainingDays</font>天")
            tvVipBuyTipSubTitle.text = Html.fromHtml("历史发布的所有作品正在<font color='#F44033'>面临侵权风险</font>")
            tvPosterBuyVipTitle.text = "立即续费"
            llPosterBuyVip.visibility = View.VISIBLE
        } else {
            rlVipBuyTip.setBackgroundResource(R.drawable.shape_bg_fef6e7_top_r8)
            ivVipBuyTipTag.setImageResource(R.drawable.ic_vip_buy_tip_tag)
            tvVipBuyTipTitle.text = "当前账号仅支持个人/公益使用"
            tvVipBuyTipSubTitle.text = Html.fromHtml("建议升级会员获取<font color='#F44033'>正版商用版权授权</font>")
            tvPosterBuyVipTitle.text = "升级会员"
            llPosterBuyVip.visibility = View.VISIBLE
        }
    }

    override fun onBackPressed() {
        if (hideGoBack) {
            return
        }
        super.onBackPressed()
    }

    /**
     * isFastClick drops a repeated tap, so a double tap cannot open two dialogs or start two
     * shares.
     */
    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.iv_back -> {
                onBackPressed()
            }
            R.id.tv_finish -> {
                finishSharing()
            }
            R.id.esi_wechat -> {
                StatisticsTracker.reportButtonClick("hb_weixin")
                shareToPlatform(0) // 微信
            }
            R.id.esi_time_line -> {
                StatisticsTracker.reportButtonClick("hb_wechat")
                shareToPlatform(1) // 朋友圈
            }
            R.id.esi_qq -> {
                StatisticsTracker.reportButtonClick("hb_qq")
                shareToPlatform(2) // QQ
            }
            R.id.esi_more_share -> {
                shareMore()
                StatisticsTracker.reportButtonClick("hb_more")
            }
            R.id.esi_dou_yin -> {
                // For this platform nothing is launched; the user is only told the file is already
                // in the album.
                showSavedToAlbumToast()
                StatisticsTracker.reportButtonClick("hb_douyin")
            }

            R.id.esi_red_book -> {
                shareToRedBook()
                StatisticsTracker.reportButtonClick("hb_redbook")
            }

            R.id.ll_dynamic_effect -> {
                openDynamicEffect()
            }

            R.id.esi_custom_watermark -> {
                showCustomWatermarkDialog()
            }

            R.id.ll_image_compress -> {
                openImageCompress()
            }

            R.id.ll_poster_buy_vip -> {
                showBuyVipDialog()
            }

            R.id.ll_collaborate_with_me -> {
                openCooperationDialog()
            }
        }
    }
    /**
     * Copies the fields a video preview needs from a search result into a VideoSample; vedioTime
     * is parsed to a Double only when non-empty, so an empty string cannot throw
     * NumberFormatException.
     */
    private fun toVideoSample(sampleBean: SampleBean): VideoSample {
        return VideoSample().apply {
            title = sampleBean.title
            id = sampleBean.id
            type = sampleBean.type
            sourceId = sampleBean.sourceId.toLong()
            previewUrl = sampleBean.previewUrl
            cover = sampleBean.cover
            title = sampleBean.title
            videoDescribe = sampleBean.videoDescribe
            code = sampleBean.code
            videoMp4Url = sampleBean.videoMp4Url
            previewNoAdvertising = sampleBean.previewNoAdvertising
            if (!StringUtils.isEmpty(sampleBean.vedioTime)) {
                vedioTime = sampleBean.vedioTime.toDouble()
            }
        }
    }
    /**
     * 视频预览
     */
    private fun openVideoPreview(sampleBean: SampleBean) {
        // Template type 1 goes to the flash preview, which reads a list from AppStateStore and
        // opens at page_index 0. Other types go to the single video preview and read one current
        // sample.
        if (sampleBean.vedioTplType == 1) {
            val mVideoSample = toVideoSample(sampleBean)
            AppStateStore.instance.setVideoSamples(ArrayList<VideoSample>().also { it.add(mVideoSample) })
            RouterUtils.buildPostcard("/main/flash/preview").apply {
                withInt("page_index", 0)
                withLong("video_type", 1)
            }.navigation()
        } else {
            val mVideoSample = toVideoSample(sampleBean)
            RouterUtils.buildPostcard("/sample/video/preview").apply {
                // Must be set before navigation() runs, because the preview screen reads the
                // current sample from the store instead of from the postcard.
                AppStateStore.instance.setCurrentVideoSample(mVideoSample)
            }.navigation()
        }
    }

    /**
     * 海报预览
     */
    private fun openPosterPreview(sampleBean: SampleBean) {
        // The poster preview reads its samples from AppStateStore, so a one-element list is stored
        // before navigating.
        val samples = ArrayList<NormeTo>()
        val mNormeTo = NormeTo().apply {
            title = sampleBean.title
            id = sampleBean.id
            h2CollectFlag = sampleBean.h2CollectFlag
            collectProductArr = sampleBean.collectProductArr
            // NormeTo stores sourceId as Long, so it is converted here.
            sourceId = sampleBean.sourceId.toLong()
            tmbPath = sampleBean.tmbPath
            memberFreeFlag = sampleBean.isMemberFreeFlag
            memberPrice = sampleBean.memberPrice
            price = sampleBean.price
            memberDiscountFlag = sampleBean.isMemberDiscountFlag
            cover = sampleBean.cover
            description = sampleBean.description
            discountPrice = sampleBean.discountPrice
        }
        samples.add(mNormeTo)
        AppStateStore.instance.setLdSamples(samples)
        RouterUtils.buildPostcard("/sample/ld/preview").navigation()
    }

    /**
     * From the editor this returns to the main screen and posts events selecting tab 3 and page 0.
     * Otherwise it behaves like back, which does nothing when hideGoBack is set.
     */
    private fun finishSharing() {
        if (isFromEditor) {
            RouterUtils.buildPostcard("/main/main").navigation()
            EventBus.getDefault().post(TabSwitchEvent(3))
            EventBus.getDefault().post(PageSelectEvent(0))
            if (!StringUtils.isEmpty(publishScore)) {
                ViewUtils.toast(publishScore)
            }
        } else {
            onBackPressed()
        }
    }

    private fun setupImagePager() {
        // A limit equal to the page count keeps every page alive, so no page is destroyed and
        // rebuilt while swiping.
        vpImages.setOffscreenPageLimit(imagePaths.size)
        val transformer = EditorPageTransform()
        vpImages.setPageMargin(0)
        // Hardware layer type keeps the transform animation smooth while pages are moving.
        vpImages.setPageTransformer(false, transformer, View.LAYER_TYPE_HARDWARE)
        vpImages.post { adjustPagerPadding(this) }
    }

    /**
     * Inner class so pages can read the activity's imagePaths, downloadType and videoPath
     * directly.
     */
    inner class ImagePagerAdapter : PagerAdapter() {

        override fun getCount(): Int {
            return imagePaths.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Inflated with a null parent and then added to the container by hand, which is the
            // usual PagerAdapter contract.
            val labelTips = LayoutInflater.from(this@LdImageShareActivity).inflate(R.layout.item_ld_image_share, null)
            val imageView = labelTips.findViewById<ImageView>(R.id.iv_cover)
            val videoView = labelTips.findViewById<JzVideoView>(R.id.video_view)
            // Video mode shows the player with the image path as its poster frame and starts
            // playback at once. Because of the offscreen limit, every page does this for the same
            // videoPath.
            if (downloadType == 1) {
                videoView.visibility = View.VISIBLE
                imageView.visibility = View.GONE
                ImageLoader.loadBitmapCallback(this@LdImageShareActivity, imagePaths[position]) {
                    setThumbBitmap(videoView, it)
                }
                videoView.setUp(videoPath, "", 0, JZMediaIjk::class.java)
                videoView.startVideo()
            } else {
                videoView.visibility = View.GONE
                imageView.visibility = View.VISIBLE
                // ARGB_8888 decoding keeps full colour depth in the preview instead of a
                // lower-quality 16-bit format.
                Glide.with(this@LdImageShareActivity).load(imagePaths[position])
                    .asBitmap()
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .into(imageView)
            }
            container.addView(labelTips)
            return labelTips
        }

        /**
         * Releases the image loaded into the page before removing it, so the bitmap is not kept by
         * a detached view; if the page has no iv_cover it returns early.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            val view = obj as View
            val imageView = view.findViewById<ImageView?>(R.id.iv_cover) ?: return
            ImageLoader.clearImageView(imageView)
            container.removeView(view)
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // Pages are the inflated root views themselves, so identity comparison matches each
            // object to its view.
            return view === obj
        }

        /**
         * Skips silently when the bitmap failed to load or the player has no poster view.
         */
        private fun setThumbBitmap(jzvdStd: JzVideoView?, thumb: Bitmap?) {
            if (thumb != null && jzvdStd != null && jzvdStd.posterImageView != null) {
                jzvdStd.posterImageView.setImageBitmap(thumb)
            }
        }
    }

    private fun getFileUri(path: String): Uri {
        val file = File(path)
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProviderUtils.getUriForFile(this, file)
        } else {
            Uri.fromFile(file)
        }
        return uri
    }

    /**
     * Video mode sends one file with ACTION_SEND. Image mode sends every non-empty path with
     * ACTION_SEND_MULTIPLE, and an empty path list yields an intent with no streams.
     */
    private fun buildShareIntent(): Intent {
        shareUris.clear()
        val intent: Intent
        if (downloadType == 1) {
            intent = Intent(Intent.ACTION_SEND)
            intent.type = "video/mpeg"
            shareUris.add(getFileUri(videoPath))
            intent.putExtra(Intent.EXTRA_STREAM, getFileUri(videoPath))
        } else {
            for (path in imagePaths) {
                if (!TextUtils.isEmpty(path)) {
                    val uri = getFileUri(path)
                    shareUris.add(uri)
                }
            }
            intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            intent.type = "image/*"
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareUris)
        }
        return intent
    }

    private fun shareToPlatform(platformIndex: Int) {
        if (downloadType == 1) {
            ShareHelper.shareVideoByType(platformIndex,this,videoPath)
        } else {
            // Image sharing sends only the page currently shown, and does nothing when the index
            // is out of range.
            val currentItem = vpImages.currentItem
            if (currentItem < imagePaths.size) {
                ShareHelper.shareImage(platformIndex, this, imagePaths[currentItem])
            }
        }
    }

    private fun shareMore() {
        val shareIntent = buildShareIntent()
        // The system chooser lets the user pick any app that accepts the intent built above.
        startActivity(Intent.createChooser(shareIntent, "分享文件"))
    }

    private fun shareToRedBook() {
        // Called only to refill shareUris; its returned intent is discarded and a package-targeted
        // intent is built instead.
        buildShareIntent()
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        intent.putExtra(Intent.EXTRA_TEXT, "")
        if (shareUris.size > 0) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareUris)
        }
        intent.type = "image/*"
        intent.setPackage("com.xingin.xhs")
        // resolveActivity returns null when the target package is not installed, which avoids
        // ActivityNotFoundException and shows a toast instead.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            ViewUtils.toast("您没有安装小红书，需要去应用市场下载")
        }
    }

    /**
     * 自定义水印
     */
    private fun showCustomWatermarkDialog() {
        // The watermark dialog receives the current page's image path as its cover argument.
        val currentItem = vpImages.currentItem
        if (currentItem >= imagePaths.size) {
            return
        }
        val customWatermark = CustomWatermark()
        val bundle = Bundle()
        bundle.putString("cover", imagePaths[currentItem])
        customWatermark.arguments = bundle
        customWatermark.show(supportFragmentManager, "CustomWatermark")
    }

    private fun openImageCompress() {
        val currentItem = vpImages.currentItem
        if (currentItem >= imagePaths.size) {
            return
        }
        RouterUtils.buildPostcard("/ldv/image/compress/editor")
            .withString("path", imagePaths[currentItem])
            .navigation()
        // Must follow the navigation call, because the override applies to the transition just
        // started.
        overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
    }

    /**
     * 动态特效
     */
    private fun openDynamicEffect() {
        // The effect editor is opened only after storage permission is granted, and it receives
        // the current page's path.
        PermissionRequester.requestStoragePermission(this) {
            val currentItem = vpImages.currentItem
            if (imagePaths.isEmpty() || StringUtils.isEmpty(imagePaths[0])) {
                return@requestStoragePermission
            }
            RouterUtils.buildPostcard("/ldv/video/dynamic/effect/svga")
                .withString("path", imagePaths[currentItem])
                .navigation()
        }
    }

    /**
     * Enterprise users get the professional VIP page and all others the poster VIP page.
     * product_id is added only when the current work has a mall product id. On payment success the
     * dialog closes, the banner is rebuilt and a prompt to regenerate the work is shown.
     */
    private fun showBuyVipDialog() {
        val fragment = BuyVipDialogFragment()
        val bundle = Bundle()
        if (AccountManager.getInstance().isEnterpriseUser()) {
            bundle.putBoolean("is_professional_vip_page", true)
        } else {
            bundle.putBoolean("is_poster_vip_page", true)
        }
        bundle.putString("vip_dialog_rights_media_id", "1396")
        bundle.putBoolean("is_show_pay_result_page", false)
        bundle.putInt("benefit_id", 392)
        EditorState.work?.mallProductId?.let {
            bundle.putInt("product_id", it)
        }
        bundle.putInt("product_type", 7)
        fragment.arguments = bundle
        fragment.setVipPayResult(object : JsonResultListener {
            override fun onJsonResult(obj: JSONObject?) {
                fragment.dismissAllowingStateLoss()
                updateVipBuyTip()
                showRegenerateDialog()
            }
        })
        fragment.show(supportFragmentManager, BuyVipDialogFragment.TAG)
    }

    private fun showSavedToAlbumToast() {
        ViewUtils.toast("已下载到相册，可到相册里进行分享")
    }

    private fun openCooperationDialog() {
        // The router returns the collaboration screen as a DialogFragment instance, so it is shown
        // here, not started as an activity. A missing work id falls back to 0.
        val fragment = RouterUtils.buildPostcard("/work/cooperation/management").navigation() as DialogFragment
        val bundle = Bundle()
        bundle.putSerializable("cooperation_work", CooperationWork(
            "${EditorState.work?.id ?: 0}",
            "h2",
            EditorState.work?.title,
            EditorState.work?.cover,
            0
        ))
        fragment.arguments = bundle
        fragment.show(supportFragmentManager, "")
    }
    /**
     * Shown only when there is a current work, because the editor needs its id. Choosing to
     * regenerate opens LdEditorActivity and finishes this screen, so back does not return here.
     */
    private fun showRegenerateDialog() {
        if (EditorState.work != null) {
            createEqxCommonDialog {
                title {
                    visibility = View.GONE
                }
                message {
                    text = "会员升级成功，是否立即进入编辑器生成无水印海报?"
                }
                leftButton {
                    text = "取消"
                }
                centerButton {
                    visibility = View.GONE
                }
                rightButton {
                    visibility = View.VISIBLE
                    text = "生成无水印海报"
                    setOnClickListener(View.OnClickListener {
                        startActivity(Intent(activity, LdEditorActivity::class.java).apply {
                            putExtra("ld_work_id", EditorState.work?.id)
                        })
                        dismissAllowingStateLoss()
                        this@LdImageShareActivity.finish()
                    })
                }
            }.show(supportFragmentManager, EqxiuCommonDialog::class.java.simpleName)
        }
    }

    /**
     * Stops any playing video when the screen leaves the foreground; failures are logged rather
     * than allowed to crash the pause.
     */
    override fun onPause() {
        super.onPause()
        try {
            Jzvd.releaseAllVideos()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    companion object {
        // Pads the pager so that the current page keeps the work's aspect ratio and neighbours peek in
        private fun adjustPagerPadding(activity: LdImageShareActivity) {
            // Fitting happens inside the pager width minus 52 dp per side. That fixed margin lets
            // neighbouring pages show at the edges.
            val padding = ViewUtils.dp(52)
            val maxW = activity.vpImages.width - 2 * padding
            val maxH = activity.vpImages.height
            val imageWidth = activity.imageWidth
            val imageHeight = activity.imageHeight
            var finalW: Int
            var finalH: Int
            // Compares width and height scale factors to fit the work inside maxW by maxH. Taking
            // dp(52) as 156 px, on a 1080-wide, 1500-high pager maxW is 768. A 600x1600 work gives
            // 0.78 < 1.07, so it fits by height: finalW = 600*1500/1600 = 562 (integer division),
            // with horizontal padding (768-562)/2 + 156 = 259 and vertical padding 0. An 800x1200
            // work fits by width instead: finalH = 1152, with horizontal padding 156 and vertical
            // padding 174.
            if (imageWidth * 1.0 / maxW < imageHeight * 1.0 / maxH) {
                finalW = imageWidth * maxH / imageHeight
                finalH = maxH
            } else {
                finalH = imageHeight * maxW / imageWidth
                finalW = maxW
            }
            val horizontalPadding = (maxW - finalW) / 2 + padding
            val verticalPadding = (maxH - finalH) / 2
            activity.vpImages.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            // Page margin is set after the padding so pages sit 16 dp apart in the padded layout.
            activity.vpImages.pageMargin = ViewUtils.dp(16)
        }
    }
    /**
     * Title views for image and video mode, bound in initViews like the fields above and toggled
     * in initData by downloadType.
     */
    private lateinit var llTitleImage: View
    private lateinit var tvTitleVideo: View
}
