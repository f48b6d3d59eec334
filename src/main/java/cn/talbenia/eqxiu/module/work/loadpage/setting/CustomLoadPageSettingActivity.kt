/*
 * Edits a scene's loading page (the logo image and its animation, the background colour and image,
 * and the progress-bar colour), then writes a preview and opens the preview screen. loadSceneData
 * parses the scene JSON from the intent into mScene. It copies the logoProp properties into
 * "committed" fields and keeps saved* copies so hasUnsavedChanges can compare them later. Each
 * bottom sub-menu edits a working value (currentBgColor, progressColor, currentAnimType or the
 * pending* fields), and its ensure button copies that into the committed field and mScene's
 * properties. Closing a menu or touching outside it restores the working value from the committed
 * one. Presenter callbacks store page data in pageList, and preview runs getLatestTpl, whose
 * onLoadResult serializes mScene and pageList and starts LoadPagePreviewActivity.
 */
package cn.talbenia.eqxiu.module.work.loadpage.setting

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import adapter.ItemBinder
import adapter.MultiTypeAdapter

import anim.AnimFactory

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester
import cn.talbenia.eqxiu.lib.base.widget.CircleProgressBar
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType
import cn.talbenia.eqxiu.lib.common.domain.AnimationType
import cn.talbenia.eqxiu.lib.common.domain.GoodsItem
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.PropMap
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.work.R
import cn.talbenia.eqxiu.module.work.loadpage.preview.LoadPagePreviewActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

import event.CloseSettingEvent
import event.GoodsRefreshEvent

import app.image.ImageLoader

import app.router.RouterUtils

import app.h5.PageTemplates
import app.h5.TemplatePresenter

import app.util.CacheStore
import util.ColorUtils
import app.util.ColorValue
import app.util.DensityUtils
import app.util.JsonUtils
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils

import java.io.File
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

/**
 * Serves as the presenter's PageSettingView and as TemplatePresenter's load listener, and handles
 * the clicks of every menu control in onClick.
 */
class CustomLoadPageSettingActivity : BaseActivity<LoadPageSettingPresenter>(), View.OnClickListener, PageSettingView,
    TemplatePresenter.LoadListener {
    /**
     * The three sub-menus llLogoAnim, llMenuProgressColor and llBgColorMenu alone decide
     * isAnyMenuVisible and which menu hideActiveMenu slides out.
     */
    private lateinit var llLogoAnim: View
    private lateinit var llMenuProgressColor: View
    private lateinit var llBgColorMenu: View
    private lateinit var ivAnimEnsure: ImageView
    private lateinit var ivAnimCancle: ImageView
    private lateinit var ivCloseBgColorMenu: ImageView
    private lateinit var ivCloseProgressColorMenu: ImageView
    private lateinit var ivEnsureProgressColor: ImageView
    private lateinit var ivEnsureBgColor: ImageView
    private lateinit var llPreview: View
    private lateinit var llHintAddBgPic: View
    private lateinit var changeBgPicParent: View
    private lateinit var rlRectChangePic: View
    private lateinit var llChangLogo: View
    private lateinit var llLogoAnimate: View
    private lateinit var llChangBg: View
    private lateinit var llChangProgressBar: View
    private lateinit var llGoAdsBack: View
    private lateinit var ivDeleteBgPic: ImageView
    private lateinit var llImageCutout: View
    private lateinit var llContentParent: View
    private lateinit var rlParentBg: View
    private lateinit var circleProgress: CircleProgressBar
    /**
     * These three are internal rather than private so BackgroundImageTarget and LogoImageTarget,
     * defined outside the class in this file, can set bitmaps on them.
     */
    internal lateinit var ivSetPageLogo: ImageView
    internal lateinit var ivBgOverlay: ImageView
    internal lateinit var ivBgChangePic: ImageView
    /**
     * Page data for the preview; it stays null until a presenter callback delivers it, and addPage
     * leaves it holding exactly one page.
     */
    private var pageList: PageListBean? = null
    private lateinit var gvAnim: GridView
    private lateinit var rvColors: RecyclerView
    private lateinit var rvProgressColors: RecyclerView
    private lateinit var oneMainMenu: View

    /**
     * Scene JSON from the launching intent; when it is null or empty, mScene stays null and no
     * page data is requested at startup.
     */
    private var settingJson: String? = null
    private var mScene: Scene? = null
    /**
     * Pixel sizes set in updateParentBgLayout; show scales rlParentBg by previewWidth/parentWidth
     * and previewHeight/parentHeight.
     */
    private var previewHeight = 0
    private var previewWidth = 0
    private var parentHeight = 0
    private var parentWidth = 0
    private var animAdapter: AnimationAdapter? = null
    private var colorAdapter: ColorAdapter? = null
    private var progressHeaderView: View? = null
    private var strokeIndicator: ImageView? = null
    private var progressColorAdapter: ColorProgressAdapter? = null
    /**
     * Backing lists for the three pickers; they are filled once (animList in refreshAnimGrid, the
     * colour lists in loadSceneData) and never cleared.
     */
    private val animList = ArrayList<AnimationType>()
    private val colorList = ArrayList<String>()
    private val progressColorList = ArrayList<String>()
    /**
     * Committed progress-bar state, written to the scene only by the progress ensure button.
     */
    private var progressBarOn = false
    /**
     * The "#RRGGBB" colour being picked in the background menu; it drives ColorAdapter's checkmark
     * and is converted to an RGBA string only on ensure.
     */
    private var currentBgColor: String? = null
    /**
     * Committed background colour as an RGBA string; restoreBgColor converts it back to hex to
     * reset currentBgColor.
     */
    private var bgColorHex: String? = null
    /**
     * Committed progress colour as an RGBA string, or "" after the bar was turned off.
     */
    private var progressColorHex: String? = null

    /**
     * Committed animation type; -1 means no animation and matches the empty-type first entry of
     * buildAnimationList.
     */
    private var animType: Int = -1
    /**
     * The progress colour being picked; null or "" means no swatch is checked and ensure turns the
     * bar off.
     */
    private var progressColor: String? = null
    /**
     * Committed image URLs; the *Cut variants carry the crop query, and views and preview prefer
     * them over the plain source.
     */
    private var logoImg: String? = null
    private var logoImgCut: String? = null
    private var bgImgSrc: String? = null
    private var bgImgCut: String? = null

    /**
     * Crop regions; setBgCropInfo writes only pendingCropSizeBg, which the background ensure
     * copies into cropSizeBg, while setLogoCropInfo commits cropSizeLogo at once.
     */
    private var cropSizeLogo: PropMap.CropSizeLogoBean? = null
    private var cropSizeBg: PropMap.cropSizeBgBean? = null
    private var pendingCropSizeLogo: PropMap.CropSizeLogoBean? = null
    private var pendingCropSizeBg: PropMap.cropSizeBgBean? = null

    /**
     * Alpha of ivBgOverlay; it is reset to 1 when ensure commits a different background image.
     */
    private var opacity: Float = 1f
    /**
     * Passed on unchanged to the preview screen; showGoodsItem overwrites countNum and productId
     * when the presenter finds the promo item.
     */
    private var countNum: Int = 0
    private var price = 0
    private var productId: Long? = 0L
    /**
     * Background image chosen in the open menu but not yet committed; "" marks a deleted image.
     */
    private var pendingBgImgSrc: String? = null
    private var pendingBgImgCut: String? = null
    /**
     * Values as loaded from the scene, kept only so hasUnsavedChanges can tell the preview whether
     * anything changed.
     */
    private var savedLogoImg: String? = null
    private var savedLogoImgCut: String? = null
    private var savedBgImgSrc: String? = null
    private var savedBgImgCut: String? = null
    private var savedBgColor: String? = null
    private var savedProgressColor: String? = null
    private var goodsItems: ArrayList<GoodsItem>? = ArrayList()

    /**
     * Besides returning the layout, reads the launch extras; a missing product_id, price or
     * countNum becomes 0.
     */
    override fun getLayoutId(): Int {
        val intent = intent
        settingJson = intent.getStringExtra("settingjson")
        productId = intent.getLongExtra("product_id", 0)
        price = intent.getIntExtra("price", 0)
        countNum = intent.getIntExtra("countNum", 0)
        goodsItems =
            intent.getSerializableExtra("goodItem") as ArrayList<GoodsItem>?
        return R.layout.activity_custom_set_page
    }

    /**
     * Registers for events, then loads state before touching views. loadSceneData fills the
     * committed fields, restoreViewState shows them and sets currentAnimType, and only after that
     * are the adapters built, so their first bind sees those values.
     */
    override fun initData(bundle: Bundle?) {
        EventBus.getDefault().register(this)
        requestPromoGoods()
        loadSceneData()
        // Sizing comes before the menus open because show uses parentWidth and previewWidth as
        // scale ratios.
        updateParentBgLayout()
        restoreViewState()
        refreshAnimGrid()
        refreshBgColorList()
        // Runs after restoreViewState so that its first build reads the restored progressBarOn and
        // either hides the "none" indicator or clears progressColor.
        refreshProgressColorList()
    }

    override fun initViews() {
        super.initViews()
        llLogoAnim = findViewById(R.id.ll_logo_anim)
        llMenuProgressColor = findViewById(R.id.ll_menu_progress_color)
        llBgColorMenu = findViewById(R.id.ll_bg_color_menu)
        ivAnimEnsure = findViewById(R.id.iv_anim_ensure)
        ivAnimCancle = findViewById(R.id.iv_anim_cancle)
        ivCloseBgColorMenu = findViewById(R.id.iv_close_bg_color_menu)
        ivCloseProgressColorMenu = findViewById(R.id.iv_close_progress_color_menu)
        ivEnsureProgressColor = findViewById(R.id.iv_ensure_progress_color)
        ivEnsureBgColor = findViewById(R.id.iv_ensure_bg_color)
        llPreview = findViewById(R.id.ll_preview)
        llHintAddBgPic = findViewById(R.id.ll_hint_add_bg_pic)
        changeBgPicParent = findViewById(R.id.change_bg_pic_parent)
        rlRectChangePic = findViewById(R.id.rl_rect_change_pic)
        llChangLogo = findViewById(R.id.ll_chang_logo)
        llLogoAnimate = findViewById(R.id.ll_logo_animate)
        llChangBg = findViewById(R.id.ll_chang_bg)
        llChangProgressBar = findViewById(R.id.ll_chang_progress_bar)
        llGoAdsBack = findViewById(R.id.ll_go_ads_back)
        ivDeleteBgPic = findViewById(R.id.iv_delete_bg_pic)
        llImageCutout = findViewById(R.id.ll_image_cutout)
        llContentParent = findViewById(R.id.ll_content_parent)
        rlParentBg = findViewById(R.id.rl_parent_bg)
        circleProgress = findViewById(R.id.circle_progress)
        ivSetPageLogo = findViewById(R.id.iv_set_page_logo)
        ivBgOverlay = findViewById(R.id.iv_bg_overlay)
        ivBgChangePic = findViewById(R.id.iv_bg_change_pic)
        gvAnim = findViewById(R.id.gv_anim)
        rvProgressColors = findViewById(R.id.rv_progress_colors)
        oneMainMenu = findViewById(R.id.one_main_menu)
        rvColors = findViewById(R.id.rv_colors)
    }

    override fun setListener() {
        llLogoAnim.setOnClickListener(this)
        llMenuProgressColor.setOnClickListener(this)
        llBgColorMenu.setOnClickListener(this)
        ivAnimEnsure.setOnClickListener(this)
        ivAnimCancle.setOnClickListener(this)
        ivCloseBgColorMenu.setOnClickListener(this)
        ivCloseProgressColorMenu.setOnClickListener(this)
        ivEnsureProgressColor.setOnClickListener(this)
        ivEnsureBgColor.setOnClickListener(this)
        llPreview.setOnClickListener(this)
        llHintAddBgPic.setOnClickListener(this)
        changeBgPicParent.setOnClickListener(this)
        rlRectChangePic.setOnClickListener(this)
        llChangLogo.setOnClickListener(this)
        llLogoAnimate.setOnClickListener(this)
        llChangBg.setOnClickListener(this)
        llChangProgressBar.setOnClickListener(this)
        llGoAdsBack.setOnClickListener(this)
        ivDeleteBgPic.setOnClickListener(this)
        llImageCutout.setOnClickListener(this)
        // While a sub-menu is open, any touch on the content area discards the pending edits of
        // all three menus before closing. Returning true consumes every touch, even when no menu
        // is open.
        llContentParent.setOnTouchListener { v, event ->
            if (isAnyMenuVisible) {
                restoreBgColor()
                restoreProgressColor()
                cancelAnimSelection()
                hideActiveMenu()
            }
            true
        }
    }

    override fun createPresenter(): LoadPageSettingPresenter {
        return LoadPageSettingPresenter()
    }

    /**
     * The presenter calls this when no promo goods item is found; nothing is shown for that case.
     */
    override fun showPageLoading() {}

    /**
     * needOpen is true only when the preview button started the load, so only then is loading
     * dismissed and the preview continued or a failure toast shown; a startup load just stores the
     * list.
     */
    override fun showPageList(list: PageListBean?, needOpen: Boolean) {
        if (needOpen) {
            dismissLoading()
            if (list != null) {
                pageList = list
                getLatestTpl()
            } else {
                ViewUtils.showToast("预览失败")
            }
        } else if (list != null) {
            pageList = list
        }
    }

    /**
     * Requires a non-null item with a non-null benifitCount, otherwise the !! throws; the values
     * go to the preview intent.
     */
    override fun showGoodsItem(goodsItem: GoodsItem?) {
        countNum = goodsItem?.benifitCount!!
        productId = goodsItem.id.toLong()
    }

    /**
     * The presenter passes its createRecord flag here on failure. loadSceneData passes true, so a
     * failed startup load only dismisses loading, while the preview click passes false and shows
     * the failure toast.
     */
    override fun setPageRefreshing(refreshing: Boolean) {
        handlePreviewResult(refreshing)
    }

    override fun setSaveEnabled(enabled: Boolean) {
        handlePreviewResult(enabled)
    }

    override fun setPublishEnabled(enabled: Boolean) {
        handlePreviewResult(enabled)
    }

    /**
     * Reached from loadTemplatePage for landing-page scenes; unlike showPageDetail it keeps the
     * elements and only rewrites the text ones.
     */
    override fun showPageBean(pageBean: PageBean?, needOpen: Boolean) {
        if (pageBean != null) {
            // 文本元素标记为 1.0.0 版本并转换其内容
            val pageElementBeanList = pageBean.elements
            if (pageElementBeanList != null) for (element in pageElementBeanList) {
                if (element.type == LpWidgetType.TYPE_TEXT.value) {
                    element.ver = "1.0.0"
                    if (element.content != null) {
                        element.content = StringUtils.convertContent(element.content)
                    }
                }
            }
            addPage(pageBean)
            if (needOpen) {
                dismissLoading()
                getLatestTpl()
            }
        } else if (needOpen) {
            ViewUtils.showToast("预览失败")
        }
    }

    /**
     * Reached from loadPage for form scenes; the page's elements are cleared before it is stored,
     * so the preview gets the page without them.
     */
    override fun showPageDetail(pageBean: PageBean?, needOpen: Boolean) {
        if (pageBean != null) {
            pageBean.elements?.clear()
            addPage(pageBean)
            if (needOpen) {
                dismissLoading()
                getLatestTpl()
            }
        } else if (needOpen) {
            ViewUtils.showToast("预览失败")
        }
    }

    /**
     * Loading is dismissed in both cases, and the toast appears only when the flag is false.
     */
    private fun handlePreviewResult(enabled: Boolean) {
        if (!enabled) {
            ViewUtils.showToast("预览失败,请稍后再试")
        }
        dismissLoading()
    }

    /**
     * Shrinks the editing canvas to the preview size around its top centre so the rising sub-menu
     * fits below it. With the sizes from updateParentBgLayout's example, sx = 682/912 ≈ 0.748 and
     * sy = 1037/1385 ≈ 0.749.
     */
    fun show(view: View) {
        val sx = previewWidth / parentWidth.toFloat()
        val sy = previewHeight / parentHeight.toFloat()
        rlParentBg.pivotX = (rlParentBg.getWidth() / 2).toFloat()
        rlParentBg.pivotY = 0f
        rlParentBg.animate().scaleX(sx).scaleY(sy).setDuration(300).start()
        view.visibility = View.VISIBLE
        view.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.base_slide_in_from_bottom
            )
        )
    }

    /**
     * Undoes show's scaling and slides the given view up; every call here passes oneMainMenu,
     * which becomes visible as soon as the slide starts.
     */
    fun showOneMenu(view: View) {
        rlParentBg.pivotX = (rlParentBg.getWidth() / 2).toFloat()
        rlParentBg.pivotY = 0f
        rlParentBg.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
        val bgColorInAnim =
            AnimationUtils.loadAnimation(context, R.anim.base_slide_in_from_bottom)
        view.startAnimation(bgColorInAnim)
        bgColorInAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                oneMainMenu.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {

            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
    }

    @Subscribe
    fun onEvent(event: CloseSettingEvent) {
        // Another screen can post CloseSettingEvent to close this one.
        finish()
    }

    @Subscribe
    fun onEvent(event: GoodsRefreshEvent) {
        // Re-fetches the promo goods item so countNum and productId stay current.
        requestPromoGoods()
    }

    override fun onDestroy() {
        // Pairs with the register call in initData; skipping it would leave EventBus holding this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Request codes match the navigations in this class: 105 is the background picker, 892 the
     * logo picker and 3202 the cutout screen. Other codes, such as the preview's 1988, cause no
     * action.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                105 -> if (data != null) {
                    // Clearing the flag lets the upload callback in handleBgResult write the
                    // pending background.
                    bgColorEditing = false
                    handleBgResult(data)
                }

                892 -> if (data != null) {
                    handleLogoResult(data)
                }

                // The cutout screen returns only a file path, so the bitmap is decoded just to
                // build an ImageInfo that covers the whole image. For a 400×300 result the crop
                // becomes 400x300 at 0,0, and the result is then treated as a logo choice.
                3202 -> if (data != null) {
                    val cutoutContent = data.getStringExtra("path")
                    if (cutoutContent != null) {
                        val bitmap = BitmapFactory.decodeFile(cutoutContent)
                        if (bitmap != null) {
                            val imageInfo = ImageInfo()
                            imageInfo.left = 0
                            imageInfo.top = 0
                            imageInfo.width = bitmap.width
                            imageInfo.height = bitmap.height
                            data.putExtra("image_info", imageInfo)
                            handleLogoResult(data)
                        }
                    }
                }
            }
        }
    }

    /**
     * Back closes an open sub-menu without restoring its pending value, unlike a touch outside or
     * the close buttons; with no menu open it leaves the screen.
     */
    override fun onBackPressed() {
        if (isAnyMenuVisible) {
            hideActiveMenu()
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(view: View) {
        // Repeated taps within ViewUtils' fast-click window are dropped.
        if (ViewUtils.isFastClick()) return
        val id = view.id
        when (id) {
            // Commits the animation only to animType; mScene's logoProp animType is written later,
            // in onLoadResult.
            R.id.iv_anim_ensure -> {
                initLogoProperties()
                animType = currentAnimType
                if (isAnyMenuVisible) hideActiveMenu()
            }

            // The menu is hidden first, then the grid's highlight returns to the committed
            // animType.
            R.id.iv_anim_cancle -> {
                if (isAnyMenuVisible)  hideActiveMenu()
                cancelAnimSelection()
            }

            R.id.iv_close_bg_color_menu -> {
                // Setting the flag stops a background upload that is still running from
                // overwriting the pending values that restoreBgColor resets.
                bgColorEditing = true
                restoreBgColor()
                if (isAnyMenuVisible)  hideActiveMenu()
            }

            R.id.iv_close_progress_color_menu -> {
                restoreProgressColor()
                if (isAnyMenuVisible)  hideActiveMenu()
            }

            // The "none" header clears the working colour and hides the bar; the change counts
            // only after ensure.
            R.id.rl_header_progress_color -> {
                this.circleProgress.visibility = View.GONE
                strokeIndicator?.visibility = View.VISIBLE
                progressColor = null
                refreshProgressColorList()
            }

            // Example: with "#E01E36" picked, the bar is turned on and the colour is stored
            // through ColorValue as an RGBA string. With nothing picked, the bar is turned off and
            // progressColorHex becomes "", which restoreProgressColor later treats as no colour.
            R.id.iv_ensure_progress_color -> {
                initLogoProperties()
                if (!StringUtils.isEmpty(progressColor)) {
                    progressBarOn = true
                    mScene?.propMap?.logoProp?.properties?.setProgressBarOn(progressBarOn)
                    progressColorHex = ColorValue(progressColor).toRgbaString()
                    mScene?.propMap?.logoProp?.properties?.setProgressBarColor(progressColorHex)
                } else {
                    progressBarOn = false
                    mScene?.propMap?.logoProp?.properties?.setProgressBarOn(progressBarOn)
                    progressColorHex = ""
                    this.circleProgress.visibility = View.GONE
                }
                if (isAnyMenuVisible) hideActiveMenu()
            }

            // Copies every pending background value (colour, image source, crop URL, crop size)
            // into the committed fields and into the scene properties in one step.
            R.id.iv_ensure_bg_color -> {
                bgColorEditing = false
                initLogoProperties()
                val rgbaColor = ColorValue(currentBgColor).toRgbaString()
                bgColorHex = rgbaColor
                // A new image starts fully opaque, while the same image keeps its opacity.
                if (pendingBgImgSrc != bgImgSrc) {
                    opacity = 1f
                    ivBgOverlay.alpha = opacity
                }
                bgImgSrc = pendingBgImgSrc
                bgImgCut = pendingBgImgCut
                cropSizeBg = pendingCropSizeBg
                mScene?.propMap?.logoProp?.properties?.setBgColor(rgbaColor)
                mScene?.propMap?.logoProp?.properties?.setBgImgSrc(bgImgSrc)
                mScene?.propMap?.logoProp?.properties?.setBgImgCut(bgImgCut)
                if (isAnyMenuVisible) hideActiveMenu()
            }

            R.id.ll_preview -> {
                // The cropped logo URL is preferred, and logoImg is used when it is empty.
                var path: String? = logoImgCut
                if (TextUtils.isEmpty(path)) {
                    path = logoImg
                }
                if (path != null) {
                    // handleLogoResult stores a local "/storage/" path until the upload replaces
                    // it with a URL, so previewing now would reference a file that is not
                    // uploaded.
                    val isNativePath = path.startsWith("/storage/")
                    if (isNativePath) {
                        ViewUtils.showToast("品牌logo还没有上传完成，请稍候...")
                        return
                    }
                }
                // Page data loaded at startup is reused; otherwise it is loaded with needOpen true
                // so that showPageList continues to the preview.
                if (pageList != null) {
                    getLatestTpl()
                } else {
                    showLoading()
                    presenter(this)?.loadPageList(mScene?.id?.toLong() ?: 0L, true, false)
                }
            }

            R.id.ll_image_cutout -> {
                cutoutLogo()
            }

            R.id.ll_chang_logo -> {
                // The picker gets the current logo and a 118×118 frame, which matches the logo
                // size layoutProgressBar sets.
                val logoImageInfo = ImageInfo()
                logoImageInfo.path = logoImg
                logoImageInfo.url = logoImg
                logoImageInfo.wrapperWidth = 118
                logoImageInfo.wrapperHeight = 118
                val logoBuilder = RouterUtils.buildPostcard("/materials/picture/select")
                logoBuilder.withString("select_type", "custom_change_logo")
                logoBuilder.withSerializable("image_info", logoImageInfo)
                logoBuilder.withString(
                    "from_where",
                    "from_load_page_logo_change"
                )

                // The editor type follows the scene kind; a scene that matches none of them, or no
                // scene at all, is sent as "H5".
                if (mScene?.isH5Scene == true) {
                    logoBuilder.withString("from_editor_type", "H5")
                } else if (mScene?.isFormScene == true) {
                    logoBuilder.withString("from_editor_type", "form")
                } else if (mScene?.isLpScene == true) {
                    logoBuilder.withString("from_editor_type", "lp")
                } else {
                    logoBuilder.withString("from_editor_type", "H5")
                }
                logoBuilder.navigation(this@CustomLoadPageSettingActivity, 892)
                overridePendingTransition(
                    R.anim.base_slide_in_from_bottom, 0
                )
            }

            R.id.ll_logo_animate -> {
                // Each sub-menu opens by shrinking the canvas and hiding the main menu.
                show(llLogoAnim)
                hideMainMenu()
            }

            R.id.ll_chang_bg -> {
                show(llBgColorMenu)
                hideMainMenu()
            }

            R.id.ll_chang_progress_bar -> {
                show(llMenuProgressColor)
                hideMainMenu()
            }

            R.id.ll_go_ads_back -> {
                onBackPressed()
            }

            R.id.ll_hint_add_bg_pic, R.id.rl_rect_change_pic -> {
                val changeBgImageInfo = ImageInfo()
                // The picker's frame is the canvas size converted to dp, so the crop it returns
                // fits the canvas proportions.
                changeBgImageInfo.wrapperWidth =
                    ViewUtils.px2dp(parentWidth)
                changeBgImageInfo.wrapperHeight =
                    ViewUtils.px2dp(parentHeight)
                val bgBuilder = RouterUtils.buildPostcard("/materials/picture/select")
                bgBuilder.withString(
                    "select_type",
                    "custom_change_logo"
                )
                bgBuilder.withSerializable(
                    "image_info",
                    changeBgImageInfo
                )
                bgBuilder.withString(
                    "from_where",
                    "from_load_page_logo_change"
                )
                bgBuilder.withInt("product_type", 2)
                bgBuilder.navigation(this, 105)
            }

            // Only the pending values are cleared, to "" rather than null; the committed image
            // stays until ensure, and a close or an outside touch brings it back.
            R.id.iv_delete_bg_pic -> {
                pendingBgImgSrc = ""
                pendingBgImgCut = ""
                llHintAddBgPic.visibility = View.VISIBLE
                rlRectChangePic.visibility = View.GONE
                ivBgOverlay.visibility = View.GONE
                ivBgChangePic.visibility = View.GONE
                ivDeleteBgPic.visibility = View.GONE
            }
        }
    }

    /**
     * True after the background menu was cancelled, false after an ensure or a new picker result.
     * While true, the upload callback in handleBgResult and BackgroundImageTarget leave the
     * background untouched.
     */
    internal var bgColorEditing: Boolean = false

    private fun cancelAnimSelection() {
        // Resets the working type to the committed one and redraws the highlight.
        currentAnimType = animType
        refreshAnimGrid()
    }

    /**
     * Rolls the background menu back to the committed values and marks it as no longer editing, so
     * a late upload is ignored.
     */
    private fun restoreBgColor() {
        bgColorEditing = true
        currentBgColor = if (!StringUtils.isEmpty(bgColorHex)) {
            ColorValue(bgColorHex).toRgbHexString()
        } else {
            null
        }
        // The image views are redrawn only when the pending image differs from the committed one.
        // For example, a deleted image ("") against a committed null still counts as different and
        // redraws the empty state.
        if (pendingBgImgCut != bgImgCut || pendingBgImgSrc != bgImgSrc) {
            updateBgImageViews()
        } else if (bgImgCut == null && bgImgSrc == null) {
            ivBgChangePic.visibility = View.GONE
            rlRectChangePic.visibility = View.GONE
            ivBgOverlay.visibility = View.GONE
            llHintAddBgPic.visibility = View.VISIBLE
            ivDeleteBgPic.visibility = View.GONE
        }
        pendingBgImgSrc = bgImgSrc
        pendingBgImgCut = bgImgCut
        refreshBgColorList()
        if (!StringUtils.isEmpty(currentBgColor)) {
            // With no committed colour, the canvas falls back to "#48424F", the same default that
            // ColorAdapter shows as checked.
            rlParentBg.setBackgroundColor(Color.parseColor(currentBgColor))
        } else {
            rlParentBg.setBackgroundColor(Color.parseColor("#48424F"))
        }
    }

    /**
     * Puts the progress menu back to the committed state and replays the fill animation in the
     * committed colour when the bar is on.
     */
    private fun restoreProgressColor() {
        if (progressBarOn) {
            circleProgress.visibility = View.VISIBLE
            strokeIndicator?.visibility = View.GONE
            if (!StringUtils.isEmpty(progressColorHex)) {
                progressColor = ColorValue(progressColorHex).toRgbHexString()
                animateProgress(Color.parseColor(progressColor))
            } else {
                progressColor = null
            }
        } else {
            progressColor = null
            circleProgress.visibility = View.GONE
            strokeIndicator?.visibility = View.VISIBLE
        }
        refreshProgressColorList()
    }

    /**
     * True while any of the three bottom sub-menus is shown; back and outside touches use it to
     * decide whether to close a menu.
     */
    val isAnyMenuVisible: Boolean
        get() = llBgColorMenu.visibility == View.VISIBLE
            || llMenuProgressColor.visibility == View.VISIBLE
            || llLogoAnim.visibility == View.VISIBLE

    /**
     * Example: on a 1080px-wide screen at 3px per dp, parentWidth = 1080 − 168 = 912 and
     * parentHeight = int(912 / 0.65843624) = 1385. Then previewHeight = 1385 − 348 = 1037 and
     * previewWidth = int(1037 / 1.51875) = 682.
     */
    private fun updateParentBgLayout() {
        parentWidth = ViewUtils.getScreenWidth() - ViewUtils.dp2px(56)
        parentHeight = (parentWidth / 0.65843624f).toInt()
        previewHeight = parentHeight - ViewUtils.dp2px(116)
        previewWidth = (previewHeight / 1.51875f).toInt()
        val parentParams = rlParentBg.layoutParams as LinearLayout.LayoutParams
        parentParams.width = parentWidth
        parentParams.height = parentHeight
        rlParentBg.layoutParams = parentParams
    }

    /**
     * The type strings are the keys that playLogoAnimation switches on. The empty type comes first
     * and means no animation, which AnimationViewHolder shows with its own icon at position 0.
     */
    private fun buildAnimationList(): ArrayList<AnimationType> {
        val list = ArrayList<AnimationType>()
        list.add(AnimationType("", R.string.no_anim, R.drawable.ic_no_animation_new))
        list.add(AnimationType("6", R.string.swing, R.drawable.ic_load_page_anim_swing))
        list.add(AnimationType("5", R.string.shake, R.drawable.ic_load_page_anim_shake))
        list.add(AnimationType("7", R.string.rotation, R.drawable.anim_reversion))
        list.add(AnimationType("8", R.string.reversion, R.drawable.ic_load_page_anim_rotation))
        list.add(AnimationType("9", R.string.dangle, R.drawable.ic_load_page_anim_dangle))
        list.add(AnimationType("23", R.string.twinkle, R.drawable.ic_load_page_twinkle))
        list.add(AnimationType("21", R.string.enlarge_shake, R.drawable.ic_load_page_enlarge_shake))
        list.add(AnimationType("22", R.string.tilt_shake, R.drawable.ic_load_page_tilt_shake))
        return list
    }

    private fun loadSceneData() {
        // The colour lists are filled even when no scene JSON was given.
        colorList.addAll(defaultColorArray.asList())
        progressColorList.addAll(defaultColorList)
        if (!TextUtils.isEmpty(settingJson)) {
            mScene = JsonUtils.fromJson(settingJson, Scene::class.java)
            // The loader is chosen by scene kind: landing pages use loadTemplatePage and
            // showPageBean, forms use loadPage and showPageDetail, and all others use loadPageList
            // and showPageList. needOpen is false in each case, so the results are only stored.
            if (mScene?.isLpScene == true) {
                presenter(this)?.loadTemplatePage(mScene?.id!!, false, true)
            } else if (mScene?.isFormScene == true) {
                presenter(this)?.loadPage(mScene?.id!!, false, true)
            } else {
                presenter(this)?.loadPageList(mScene?.id!!.toLong(), false, true)
            }
            // Without a logoProp, the fields keep their defaults (animType -1, opacity 1, bar off,
            // no images).
            val logoProp = mScene?.propMap?.logoProp
            if (logoProp != null) {
                animType = logoProp.animType
                originalAnimType = logoProp.animType
                val properties = logoProp.properties
                if (properties != null) {
                    progressBarOn = properties.isProgressBarOn
                    progressColorHex = properties.progressBarColor
                    opacity = properties.opacity
                    bgImgSrc = properties.bgImgSrc
                    bgImgCut = properties.bgImgCut
                    logoImg = properties.logoImg
                    logoImgCut = properties.logoImgCut
                    bgColorHex = properties.bgColor
                    cropSizeLogo = properties.cropSizeLogo
                    cropSizeBg = properties.cropSizeBg
                    savedLogoImg = properties.logoImg
                    savedLogoImgCut = properties.logoImgCut
                    savedBgImgSrc = properties.bgImgSrc
                    savedBgImgCut = properties.bgImgCut
                    savedBgColor = properties.bgColor
                    savedProgressColor = properties.progressBarColor
                }
            }
        }
    }

    /**
     * Shows the committed background, preferring bgImgCut over bgImgSrc; with neither, it shows
     * the "add picture" hint and hides the overlay, frame and delete button.
     */
    private fun updateBgImageViews() {
        if (!StringUtils.isEmpty(bgImgCut)) {
            llHintAddBgPic.visibility = View.GONE
            ivBgOverlay.visibility = View.VISIBLE
            ivDeleteBgPic.visibility = View.VISIBLE
            rlRectChangePic.visibility = View.VISIBLE
            ivBgChangePic.visibility = View.VISIBLE
            val bgCut = PictureUtil.toCutUrl(bgImgCut)
            ImageLoader.loadImageWithPlaceholder(this, bgCut, ivBgOverlay)
            val bgChangeCut = PictureUtil.toCutUrl(bgImgCut)
            ImageLoader.loadImageWithPlaceholder(this, bgChangeCut, ivBgChangePic)
            ivBgOverlay.alpha = opacity
        } else if (!StringUtils.isEmpty(bgImgSrc)) {
            ivBgChangePic.visibility = View.VISIBLE
            llHintAddBgPic.visibility = View.GONE
            ivBgOverlay.visibility = View.VISIBLE
            ivDeleteBgPic.visibility = View.VISIBLE
            rlRectChangePic.visibility = View.VISIBLE
            val bgSource = PictureUtil.toCutUrl(bgImgSrc)
            ImageLoader.loadImageWithPlaceholder(this, bgSource, ivBgOverlay)
            val bgChangeSource = PictureUtil.toCutUrl(bgImgSrc)
            ImageLoader.loadImageWithPlaceholder(this, bgChangeSource, ivBgChangePic)
            ivBgOverlay.alpha = opacity
        } else {
            ivBgChangePic.visibility = View.GONE
            rlRectChangePic.visibility = View.GONE
            ivBgOverlay.visibility = View.GONE
            llHintAddBgPic.visibility = View.VISIBLE
            ivDeleteBgPic.visibility = View.GONE
        }
    }

    private fun restoreViewState() {
        val bgColor = bgColorHex
        // With no committed colour, rlParentBg keeps the background from its layout.
        if (bgColor != null && !StringUtils.isEmpty(bgColor)) {
            currentBgColor = ColorValue(bgColor).toRgbHexString()
            rlParentBg.setBackgroundColor(ColorUtils.parseColor(bgColor))
        }
        if (progressBarOn) {
            if (!StringUtils.isEmpty(progressColorHex)) {
                progressColor = ColorValue(progressColorHex).toRgbHexString()
                animateProgress(ColorUtils.parseColor(progressColorHex))
            }
        } else {
            this.circleProgress.visibility = View.GONE
        }
        // The pending copies start equal to the committed values, so restoreBgColor sees no
        // difference until the user picks or deletes an image.
        pendingBgImgSrc = bgImgSrc
        pendingBgImgCut = bgImgCut
        pendingCropSizeBg = cropSizeBg
        pendingCropSizeLogo = cropSizeLogo
        updateBgImageViews()

        if (!StringUtils.isEmpty(logoImgCut)) {
            val logoCut = PictureUtil.toCutUrl(logoImgCut)
            ImageLoader.loadImageWithPlaceholder(this, logoCut, ivSetPageLogo)
        } else if (!StringUtils.isEmpty(logoImg)) {
            val logoimg = PictureUtil.toCutUrl(logoImg)
            ImageLoader.loadImageWithPlaceholder(this, logoimg, ivSetPageLogo)
        } else {
            ivSetPageLogo.setImageResource(R.drawable.ic_custom_loading_page_logo)
        }
        // Plays the committed animation once with a 0.7 start value and a 0.6 duration; -1 plays
        // nothing.
        currentAnimType = animType
        if (animType != -1) {
            playLogoAnimation(animType.toString(), 0.7f, 0.6f)
        }
    }

    /**
     * The first call builds the grid as one row (numColumns equals the item count) and sets its
     * width explicitly so it can scroll sideways. Example: 9 entries give 9 × 84dp + 20dp = 776dp.
     * Later calls only rebind, so the highlight follows currentAnimType.
     */
    private fun refreshAnimGrid() {
        if (animAdapter == null) {
            animList.addAll(buildAnimationList())
            animAdapter = AnimationAdapter(animList)
            gvAnim.adapter = animAdapter
            gvAnim.numColumns = animList.size
            gvAnim.onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    val anim = parent.adapter.getItem(position) as AnimationType
                    animAdapter!!.notifyDataSetChanged()
                    // The tap changes only the working type and plays a preview; animType changes
                    // on ensure.
                    if (!StringUtils.isEmpty(anim.type)) {
                        currentAnimType = anim.type.toInt()
                    } else {
                        // 选择了无动画
                        currentAnimType = -1
                    }
                    playLogoAnimation(anim.type, 0.7f, 0.6f)
                }
            val colNumsPixel = animAdapter!!.count * DensityUtils.dpToPx(84) + DensityUtils
                .dpToPx(20)
            gvAnim.layoutParams = LinearLayout.LayoutParams(
                colNumsPixel,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        } else {
            animAdapter?.notifyDataSetChanged()
            gvAnim.numColumns = animList.size
        }
    }

    /**
     * Slides out the first visible sub-menu in the order background, progress, animation. It is
     * set GONE as soon as the slide starts, then the main menu comes back and the logo and bar are
     * resized.
     */
    fun hideActiveMenu() {
        if (this.llBgColorMenu.visibility == View.VISIBLE) {
            val bgColorOutAnim =
                AnimationUtils.loadAnimation(this, R.anim.base_slide_out_to_bottom)
            llBgColorMenu.startAnimation(bgColorOutAnim)
            bgColorOutAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    llBgColorMenu.visibility = View.GONE
                }

                override fun onAnimationEnd(animation: Animation) {

                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
            showOneMenu(this.oneMainMenu)
            layoutProgressBar(
                ViewUtils.dp2px(220),
                ViewUtils.dp2px(6),
                ViewUtils.dp2px(30)
            )
        } else if (this.llMenuProgressColor.visibility == View.VISIBLE) {
            val progressColorOutAnim =
                AnimationUtils.loadAnimation(this, R.anim.base_slide_out_to_bottom)
            progressColorOutAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    llMenuProgressColor.visibility = View.GONE
                }

                override fun onAnimationEnd(animation: Animation) {

                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
            llMenuProgressColor.startAnimation(progressColorOutAnim)
            showOneMenu(this.oneMainMenu)
            layoutProgressBar(
                ViewUtils.dp2px(220),
                ViewUtils.dp2px(6),
                ViewUtils.dp2px(30)
            )
        } else if (this.llLogoAnim.visibility == View.VISIBLE) {
            val logoAnimOutAnim =
                AnimationUtils.loadAnimation(this, R.anim.base_slide_out_to_bottom)
            llLogoAnim.startAnimation(logoAnimOutAnim)
            logoAnimOutAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    llLogoAnim.visibility = View.GONE
                }

                override fun onAnimationEnd(animation: Animation) {

                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
            showOneMenu(this.oneMainMenu)
            layoutProgressBar(
                ViewUtils.dp2px(220),
                ViewUtils.dp2px(6),
                ViewUtils.dp2px(30)
            )
        }
    }

    /**
     * Every layoutProgressBar call in this class passes the same 220dp × 6dp size with a 30dp top
     * margin.
     */
    private fun hideMainMenu() {
        layoutProgressBar(ViewUtils.dp2px(220), ViewUtils.dp2px(6), ViewUtils.dp2px(30))
        oneMainMenu.visibility = View.GONE
    }

    /**
     * Replaces rather than appends, so the preview always gets exactly the most recently loaded
     * page.
     */
    private fun addPage(pageBean: PageBean) {
        if (pageList == null) {
            pageList = PageListBean()
        }
        if (pageList?.list == null) {
            pageList?.list = ArrayList()
        }
        pageList?.list?.clear()
        pageList?.list?.add(pageBean)
    }

    /**
     * Updates only the pending background, which needs the ensure button to take effect. A remote
     * path is previewed through its crop URL, and a local path is shown as the full bitmap and
     * then uploaded.
     */
    private fun handleBgResult(data: Intent) {
        try {
            val imageInfo = data.getSerializableExtra("image_info") as ImageInfo?
            if (imageInfo == null) {
                return
            }
            val path = data.getStringExtra("path")
            if (!StringUtils.isEmpty(path)) {
                initLogoProperties()
                imageInfo.path = path
                imageInfo.url = path
                llHintAddBgPic.visibility = View.GONE
                ivBgOverlay.visibility = View.VISIBLE
                ivBgChangePic.visibility = View.VISIBLE
                rlRectChangePic.visibility = View.VISIBLE
                ivDeleteBgPic.visibility = View.VISIBLE
            } else {
                llHintAddBgPic.visibility = View.VISIBLE
                ivBgOverlay.visibility = View.GONE
                ivBgChangePic.visibility = View.GONE
                rlRectChangePic.visibility = View.GONE
                ivDeleteBgPic.visibility = View.GONE
            }
            // When "path" is missing or empty, the picker's own imageInfo.path is used as the
            // source.
            pendingBgImgSrc = imageInfo.path
            if (isRemotePath(path)) {
                setBgCropInfo(imageInfo)
                // Example: a 600×900 crop at 10,20 gives
                // "<path>?imageMogr2/auto-orient/cut/!600x900a10a20".
                val bgCutUrl = imageInfo.path + "?" + buildCropUrl(imageInfo)
                pendingBgImgCut = bgCutUrl
                val bgCropUrl = PictureUtil.toCutUrl(bgCutUrl)
                ImageLoader.loadImageWithPlaceholder(this, bgCropUrl, ivBgChangePic)
                ImageLoader.loadImageWithPlaceholder(this, bgCropUrl, ivBgOverlay)
                ivBgOverlay.alpha = 1f
            } else {
                Glide.with(this)
                    .load(path)
                    .asBitmap()
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                            if (resource != null) {
                                ivBgChangePic.setImageBitmap(resource)
                                ivBgOverlay.setImageBitmap(resource)
                                ivBgOverlay.alpha = 1f
                            }
                        }
                    })
            }
            // The flag is checked both before the upload and again in the callback, because the
            // menu may be cancelled while the upload runs.
            if (imageInfo.isLocal && !bgColorEditing) {
                showLoadingWithMsg("图片上传中...")
                CloudUploader.uploadImage(imageInfo.path, object : UploadCallback<String> {
                    override fun onUploaded(url: String?, size: Long) {
                        dismissLoading()
                        if (!bgColorEditing) {
                            setBgCropInfo(imageInfo)
                            val cropUrl = url + "?" + buildCropUrl(imageInfo)
                            pendingBgImgSrc = url
                            pendingBgImgCut = cropUrl
                        }
                    }

                    override fun onFailed() {
                        dismissLoading()
                    }

                })
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Unlike the background, the logo is committed immediately to logoImg, logoImgCut,
     * cropSizeLogo and the scene properties, with no ensure step.
     */
    private fun handleLogoResult(data: Intent) {
        try {
            val imageInfo = data.getSerializableExtra("image_info") as ImageInfo?
            if (imageInfo == null) {
                return
            }
            val path = data.getStringExtra("path")
            if (!StringUtils.isEmpty(path)) {
                imageInfo.path = path
                imageInfo.url = path
                initLogoProperties()
            }
            if (isRemotePath(path)) {
                val logoCropUrl = imageInfo.path + "?" + buildCropUrl(imageInfo)
                val logoCutUrl = PictureUtil.toCutUrl(logoCropUrl)
                ImageLoader.loadImageWithPlaceholder(this, logoCutUrl, ivSetPageLogo)
                setLogoCropInfo(imageInfo)
                logoImg = imageInfo.path
                logoImgCut = logoCropUrl
                mScene?.propMap?.logoProp?.properties?.setLoadingLogo(logoImg)
                mScene?.propMap?.logoProp?.properties?.setLogoImgCut(logoImgCut)
                mScene?.propMap?.logoProp?.properties?.setLogoImg(logoImg)
            } else {
                // A local path is stored as is until the upload finishes, which the preview click
                // detects by the "/storage/" prefix.
                logoImgCut = path
                logoImg = path
                Glide.with(this)
                    .load(path)
                    .asBitmap()
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                            if (resource != null) {
                                ivSetPageLogo.setImageBitmap(resource)
                            }
                        }
                    })
            }
            if (imageInfo.isLocal) {
                showLoadingWithMsg("图片上传中...")
                CloudUploader.uploadImage(imageInfo.path, object : UploadCallback<String> {
                    override fun onUploaded(url: String?, size: Long) {
                        dismissLoading()
                        setLogoCropInfo(imageInfo)
                        val cropUrl = url + "?" + buildCropUrl(imageInfo)
                        // The uploaded URL and its crop URL replace the local path in both the
                        // fields and the scene.
                        logoImg = url
                        logoImgCut = cropUrl
                        mScene?.propMap?.logoProp?.properties?.setLoadingLogo(logoImg)
                        mScene?.propMap?.logoProp?.properties?.setLogoImgCut(logoImgCut)
                        mScene?.propMap?.logoProp?.properties?.setLogoImg(logoImg)
                    }

                    override fun onFailed() {
                        dismissLoading()
                    }

                })
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Makes sure mScene has propMap, logoProp and properties before setters are called on them,
     * creating only the missing levels, with a new logoProp starting at animType -1; when mScene
     * is null it does nothing.
     */
    private fun initLogoProperties() {
        if (mScene?.propMap == null) {
            mScene?.propMap = PropMap()
            mScene?.propMap?.logoProp = PropMap.LogoProp()
            mScene?.propMap?.logoProp?.animType = -1
            mScene?.propMap?.logoProp?.properties = PropMap.LogoPropProperties()
        } else if (mScene?.propMap?.logoProp == null) {
            mScene?.propMap?.logoProp = PropMap.LogoProp()
            mScene?.propMap?.logoProp?.animType = -1
            mScene?.propMap?.logoProp?.properties = PropMap.LogoPropProperties()
        } else if (mScene?.propMap?.logoProp?.properties == null) {
            mScene?.propMap?.logoProp?.properties = PropMap.LogoPropProperties()
        }
    }

    /**
     * Any non-null path that does not start with "/storage/" counts as remote, so null is treated
     * as local.
     */
    private fun isRemotePath(path: String?): Boolean {
        return path != null && !path.startsWith("/storage/")
    }

    /**
     * Writes the crop into the pending background crop; it reaches cropSizeBg only when the
     * background ensure runs.
     */
    private fun setBgCropInfo(imageInfo: ImageInfo) {
        if (pendingCropSizeBg == null) {
            pendingCropSizeBg = PropMap.cropSizeBgBean()
        }
        if (pendingCropSizeBg != null) {
            pendingCropSizeBg?.w = imageInfo.width
            pendingCropSizeBg?.h = imageInfo.height
            pendingCropSizeBg?.x = imageInfo.left
            pendingCropSizeBg?.y = imageInfo.top
        }
    }

    private fun setLogoCropInfo(imageInfo: ImageInfo) {
        if (pendingCropSizeLogo == null) {
            pendingCropSizeLogo = PropMap.CropSizeLogoBean()
        }
        if (pendingCropSizeLogo != null) {
            pendingCropSizeLogo?.w = imageInfo.width
            pendingCropSizeLogo?.h = imageInfo.height
            pendingCropSizeLogo?.x = imageInfo.left
            pendingCropSizeLogo?.y = imageInfo.top
        }
        // cropSizeLogo and pendingCropSizeLogo end up as the same object, so later crops update
        // both.
        cropSizeLogo = pendingCropSizeLogo
    }

    /**
     * The first call builds a two-row horizontal grid with a "none" header whose clicks reach
     * onClick. Later calls only rebind the checkmarks to the current progressColor.
     */
    private fun refreshProgressColorList() {
        if (progressColorAdapter == null) {
            rvProgressColors.layoutManager = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
            progressColorAdapter =
                ColorProgressAdapter(R.layout.load_page_item_color_select, progressColorList)

            progressHeaderView = ViewUtils.inflate(R.layout.load_page_progress_header)
            strokeIndicator = progressHeaderView!!.findViewById(R.id.stroke_blue)
            progressHeaderView?.setOnClickListener(this)
            progressColorAdapter?.addHeaderView(progressHeaderView, 0, 0)
            if (progressBarOn) {
                strokeIndicator?.visibility = View.GONE
            } else {
                // With the bar off, progressColor becomes "" so that no swatch is checked.
                strokeIndicator?.visibility = View.VISIBLE
                progressColor = ""
            }

            rvProgressColors.adapter = progressColorAdapter
            rvProgressColors.addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View?,
                    position: Int
                ) {
                    // A tap only previews: it sets the working colour and replays the fill, and it
                    // is committed by the progress ensure button.
                    val data = adapter.getItem(position) as String
                    progressColor = data
                    strokeIndicator?.visibility = View.GONE
                    adapter.notifyDataSetChanged()
                    animateProgress(Color.parseColor(progressColor))
                }
            })
        } else {
            progressColorAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The logo shrinks to 92dp only when width equals 180dp, and otherwise it is 118dp; every
     * caller here passes 220dp, which gives 118dp.
     */
    private fun layoutProgressBar(width: Int, height: Int, margin: Int) {
        val progressWidth = ViewUtils.dp2px(180)
        if (width == progressWidth) {
            val params = ivSetPageLogo.layoutParams as RelativeLayout.LayoutParams
            params.width = ViewUtils.dp2px(92)
            params.height = ViewUtils.dp2px(92)
            ivSetPageLogo.layoutParams = params
        } else {
            val params = ivSetPageLogo.layoutParams as RelativeLayout.LayoutParams
            params.width = ViewUtils.dp2px(118)
            params.height = ViewUtils.dp2px(118)
            ivSetPageLogo.layoutParams = params
        }

        val progressParams = circleProgress.layoutParams as RelativeLayout.LayoutParams
        progressParams.width = width
        progressParams.height = height
        progressParams.setMargins(0, margin, 0, 0)
        circleProgress.layoutParams = progressParams
    }

    /**
     * Downloads the current logo (cropped URL first) through Glide to a local file and opens the
     * cutout screen on it, whose result comes back under 3202; a missing or still-local logo is
     * refused with a toast.
     */
    private fun cutoutLogo() {
        var currentLogoPath: String? = logoImgCut
        if (TextUtils.isEmpty(currentLogoPath)) {
            currentLogoPath = logoImg
        }
        if (TextUtils.isEmpty(currentLogoPath)) {
            ViewUtils.showToast("请更换logo后再抠图")
            return
        }
        val isNativePath = currentLogoPath!!.startsWith("/storage/")
        if (isNativePath) {
            ViewUtils.showToast("请更换logo后再抠图")
        } else {
            showLoading()
            val loadUrl = PictureUtil.toCutUrl(currentLogoPath)
            Glide.with(this)
                .load(loadUrl).downloadOnly(object : SimpleTarget<File>() {
                    override fun onResourceReady(resource: File?, glideAnimation: GlideAnimation<in File>?) {
                        if (resource != null) {
                            openImageCutout(resource.path)
                            dismissLoading()
                        } else {
                            showCutoutError()
                        }
                    }

                    override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                        super.onLoadFailed(e, errorDrawable)
                        showCutoutError()
                    }
                })
        }
    }

    private fun openImageCutout(contentPath: String) {
        // Starts the cutout screen on the downloaded file and asks it to return the cutout image.
        RouterUtils.buildPostcard("/ldv/ld/image/cutout").withString("path", contentPath).withBoolean("need_return_cutout_image", true).withBoolean("skip_benefit_check", true).withBoolean("hide_size_menu", true).navigation(this, 3202)
    }

    private fun showCutoutError() {
        dismissLoading()
        ViewUtils.showToast("抠图失败，请重试...")
    }

    /**
     * Shows the bar in the given colour and fills it from 0 to 100 over 2 seconds; each call
     * starts a new animator.
     */
    private fun animateProgress(color: Int) {
        this.circleProgress.visibility = View.VISIBLE
        this.circleProgress.setProgressColor(color)
        val va = ValueAnimator.ofFloat(0f, 100f)
        va.duration = 2000
        va.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            circleProgress.setProgress(value.toInt())
        }
        va.start()
    }

    /**
     * The first call builds a two-row horizontal swatch grid. A tap previews the colour on the
     * canvas and sets currentBgColor, which is committed only by the background ensure button.
     */
    private fun refreshBgColorList() {
        if (colorAdapter == null) {
            rvColors.layoutManager = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
            colorAdapter = ColorAdapter(R.layout.load_page_item_color_select, colorList)

            rvColors.adapter = colorAdapter
            rvColors.addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View?,
                    position: Int
                ) {
                    val data = adapter.getItem(position) as String
                    currentBgColor = data
                    adapter.notifyDataSetChanged()

                    rlParentBg.setBackgroundColor(Color.parseColor(currentBgColor))
                }
            })
        } else {
            colorAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 播放 logo 动画
     * @param animType 动画类型
     */
    fun playLogoAnimation(
        animType: String?,
        defaultIn: Float,
        defaultDurInSeconds: Float
    ) {
        // A zero or negative start value falls back to 2.
        var defaultIn = defaultIn
        defaultIn = if (defaultIn > 0) defaultIn else 2f

        // An empty type, which is the "no animation" entry, returns before anything starts, so an
        // animation already on the logo is not stopped here.
        if (TextUtils.isEmpty(animType)) return

        var toAnim: Animation? = null

        // Types "5" and "21" pass the logo view to the factory and leave toAnim null, so nothing
        // is started below for them. Type "8" uses the logo's measured centre as pivot, which is 0
        // before the view is measured.
        when (animType) {
            "6" -> toAnim =
                AnimFactory.swing(defaultIn, defaultDurInSeconds)

            "5" -> AnimFactory.shake(
                ivSetPageLogo,
                defaultIn,
                defaultDurInSeconds
            )

            "7" -> toAnim =
                AnimFactory.rotation(defaultIn, defaultDurInSeconds)

            "8" -> toAnim = AnimFactory.reversion(
                defaultIn, defaultDurInSeconds,
                ivSetPageLogo.measuredWidth / 2f,
                ivSetPageLogo.measuredHeight / 2f
            )

            "9" -> toAnim = AnimFactory.dangle(
                defaultIn,
                defaultDurInSeconds
            )

            "21" -> AnimFactory.enlargeShake(
                ivSetPageLogo,
                defaultIn,
                defaultDurInSeconds
            )

            "22" -> toAnim = AnimFactory.tiltShake()
            "23" -> toAnim = AnimFactory.twinkle(
                defaultIn,
                defaultDurInSeconds
            )
        }

        if (toAnim != null) {
            ivSetPageLogo.startAnimation(toAnim)
        }
    }

    /**
     * Compares committed values with those loaded at startup; opacity and crop sizes are not
     * included. For example, ensuring a new background image changes bgImgSrc and makes this true.
     */
    private val hasUnsavedChanges: Boolean
        get() = (originalAnimType != animType
            || savedBgColor != bgColorHex
            || savedBgImgSrc != bgImgSrc
            || savedBgImgCut != bgImgCut
            || savedLogoImg != logoImg
            || logoImgCut != savedLogoImgCut
            || savedProgressColor != progressColorHex)
    /**
     * The animType read from the scene at load, used only by hasUnsavedChanges.
     */
    private var originalAnimType = -1

    /**
     * Requests storage permission first; once it is granted, a new TemplatePresenter checks the
     * landing-page or H5 template and calls back onLoadResult.
     */
    private fun getLatestTpl() {
        PermissionRequester.requestStoragePermission(this) {
            showLoading()
            val loadPresenter = TemplatePresenter()
            loadPresenter.setLoadListener(this)
            if (mScene != null && mScene!!.isLpScene) {
                loadPresenter.checkLpTemplate()
            } else {
                loadPresenter.checkH5Template()
            }
        }
    }

    private fun requestPromoGoods() {
        presenter(this)?.loadPromoGoods()
    }

    /**
     * Runs whether or not the template check succeeded. It writes the committed logo, image, crop,
     * opacity and animation values into the scene; the colours were already written by their
     * ensure buttons.
     */
    override fun onLoadResult(isSuccess: Boolean, isFirstLoad: Boolean) {
        dismissLoading()
        val currentLogoProp = mScene?.propMap?.logoProp
        if (currentLogoProp != null) {
            val properties = currentLogoProp.properties
            if (properties != null) {
                properties.setLoadingLogo(logoImg)
                properties.setLogoImg(logoImg)
                properties.setLogoImgCut(logoImgCut)
                properties.setBgImgSrc(bgImgSrc)
                properties.setBgImgCut(bgImgCut)
                properties.setCropSizeLogo(cropSizeLogo)
                properties.setCropSizeBg(cropSizeBg)
                properties.setOpacity(opacity)
            }
            currentLogoProp.setAnimType(animType)
        }
        // The scene's property string is parsed as JSON and its "logoProp" key is replaced with
        // the current logoProp, so both forms of the scene agree.
        if (mScene?.property != null) {
            val logoProp = mScene?.propMap?.logoProp
            if (logoProp != null) {
                val jsonObj = JSONObject(mScene?.property.toString())
                val logoJsonString = JsonUtils.parseString(mScene?.propMap?.logoProp)
                jsonObj.put("logoProp", JSONObject(logoJsonString))
                mScene?.property = jsonObj.toString()
            }
        }
        val sceneJson = JsonUtils.parseString(mScene)
        val pageListJson: String? = pageList?.getAllPageListJSONArrayString(mScene?.id?.toLong()!!)
        // Landing-page scenes get their page list written with a named template file, form scenes
        // get no page list, and all other scenes get the list.
        if (mScene != null && mScene!!.isLpScene) {
            PageTemplates.writeLandingScene(
                sceneJson,
                pageListJson,
                "scene_lp_new.html"
            )
        } else if (mScene != null && mScene!!.isFormScene) {
            PageTemplates.writeH5Scene(sceneJson, "")
        } else {
            PageTemplates.writeH5Scene(sceneJson, pageListJson)
        }
        val intent = Intent(this@CustomLoadPageSettingActivity, LoadPagePreviewActivity::class.java)
        intent.putExtra("scene", JsonUtils.parseString(mScene))
        // The page list goes through CacheStore rather than the intent.
        CacheStore.put("page_list_string", pageListJson)
        intent.putExtra("countNum", countNum)
        intent.putExtra("product_id", productId)
        intent.putExtra("price", price)
        intent.putExtra("goodItem", goodsItems)
        intent.putExtra("data_change", hasUnsavedChanges)
        startActivityForResult(intent, 1988)
    }

    /**
     * Draws each swatch with 4dp corners, or with a stroked white shape for "#ffffff" so it stays
     * visible. With no working colour it checks "#48424F"; otherwise it checks the swatch equal to
     * currentBgColor, ignoring case.
     */
    inner class ColorAdapter(layoutResId: Int, colors: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, colors) {
        override fun convert(helper: BaseViewHolder, item: String) {
            val viewBgColor = helper.getView<View>(R.id.view_bg_color)
            if ("#ffffff" == item.lowercase(Locale.getDefault())) {
                viewBgColor.setBackgroundResource(R.drawable.base_shape_rect_white_stroke_e4e5e7_r4)
            } else {
                val bgDrawable = GradientDrawable()
                bgDrawable.cornerRadius = ViewUtils.dp2px(4).toFloat()
                bgDrawable.setColor(Color.parseColor(item))
                viewBgColor.setBackgroundDrawable(bgDrawable)
            }
            if (StringUtils.isEmpty(currentBgColor)) {
                if (item == "#48424F") {
                    helper.setVisible(R.id.iv_selected, true)
                } else {
                    helper.setVisible(R.id.iv_selected, false)
                }
            } else {
                helper.setVisible(
                    R.id.iv_selected,
                    item.lowercase(Locale.getDefault()) == (currentBgColor ?: "").lowercase(Locale.getDefault())
                )
            }
        }
    }

    /**
     * Uses one binder for every animation entry.
     */
    class AnimationAdapter(list: List<AnimationType>) : MultiTypeAdapter<AnimationType>(list) {
        override fun createItem(o: Any?): ItemBinder<*> {
            return AnimationViewHolder()
        }
    }

    /**
     * Holds the views of one animation cell; it is a nested class, so it reads the highlight from
     * the companion's currentAnimType.
     */
    class AnimationViewHolder : ItemBinder<AnimationType>() {
        lateinit var ivAnimation: ImageView
        lateinit var tvAnimation: TextView
        lateinit var ivBlueBorder: ImageView

        override fun onViewInflated(root: View) {
            super.onViewInflated(root)
            ivAnimation = root.findViewById(R.id.iv_animation)
            tvAnimation = root.findViewById(R.id.tv_animate)
            ivBlueBorder = root.findViewById(R.id.iv_textanim_blue_border)
        }

        override fun getLayoutRes(): Int {
            return R.layout.item_animation_load_page
        }

        override fun bindData(item: AnimationType?, position: Int) {
            if (item != null) {
                tvAnimation.text =
                    ViewUtils.getString(item.name)
                // The first entry, which has no animation type, always uses its own icon.
                ivAnimation.setImageResource(if (position == 0) R.drawable.select_no_animation_h5 else item.img)
                // The border marks the entry whose type equals currentAnimType as text, or the
                // empty-type entry when currentAnimType is -1.
                if (currentAnimType.toString() == item.type) {
                    ivBlueBorder.visibility = View.VISIBLE
                } else {
                    if (StringUtils.isEmpty(item.type) && currentAnimType == -1) {
                        ivBlueBorder.visibility = View.VISIBLE
                    } else {
                        ivBlueBorder.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Draws the swatches the same way as ColorAdapter, but with no default: a null or empty
     * progressColor leaves every swatch unchecked.
     */
    inner class ColorProgressAdapter(layoutResId: Int, colors: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, colors) {
        override fun convert(helper: BaseViewHolder, item: String) {
            val viewBgColor = helper.getView<View>(R.id.view_bg_color)
            if ("#ffffff" == item.lowercase(Locale.getDefault())) {
                viewBgColor.setBackgroundResource(R.drawable.base_shape_rect_white_stroke_e4e5e7_r4)
            } else {
                val bgDrawable = GradientDrawable()
                bgDrawable.cornerRadius = ViewUtils.dp2px(4).toFloat()
                bgDrawable.setColor(Color.parseColor(item))
                viewBgColor.setBackgroundDrawable(bgDrawable)
            }
            helper.setVisible(
                R.id.iv_selected,
                item.lowercase(Locale.getDefault()) == (progressColor ?: "").lowercase(Locale.getDefault())
            )
        }
    }

    companion object {
        /**
         * Kept in the companion so the nested AnimationViewHolder, which has no activity
         * reference, can read it; as a result the value outlives any one activity instance.
         */
        private var currentAnimType = -1
        /**
         * Swatches for the progress bar, which are the background swatches without the first
         * "#48424F".
         */
        private val defaultColorList = arrayListOf(
            "#FFFFFF",
            "#000000",
            "#E01E36",
            "#EE3D42",
            "#FC532B",
            "#F97F2D",
            "#FFB243",
            "#F7DF00",
            "#F4F47A",
            "#DDB208",
            "#A37121",
            "#7DC142",
            "#17A53C",
            "#00AB66",
            "#009B7C",
            "#00AD9B",
            "#21D4D8",
            "#40E2C3",
            "#69CEF5",
            "#00BEF2",
            "#0099D8",
            "#1292B3",
            "#0062B8",
            "#2E49B2",
            "#6666FF",
            "#7749F5",
            "#9621C1",
            "#CC29B1",
            "#F41484",
            "#FF42A7",
            "#F28FBF"
        )
        /**
         * Background swatches; "#48424F" comes first because it is the canvas default that
         * ColorAdapter checks when no colour is chosen.
         */
        private val defaultColorArray = arrayOf(
            "#48424F",
            "#FFFFFF",
            "#000000",
            "#E01E36",
            "#EE3D42",
            "#FC532B",
            "#F97F2D",
            "#FFB243",
            "#F7DF00",
            "#F4F47A",
            "#DDB208",
            "#A37121",
            "#7DC142",
            "#17A53C",
            "#00AB66",
            "#009B7C",
            "#00AD9B",
            "#21D4D8",
            "#40E2C3",
            "#69CEF5",
            "#00BEF2",
            "#0099D8",
            "#1292B3",
            "#0062B8",
            "#2E49B2",
            "#6666FF",
            "#7749F5",
            "#9621C1",
            "#CC29B1",
            "#F41484",
            "#FF42A7",
            "#F28FBF"
        )
        private val TAG = CustomLoadPageSettingActivity::class.java.simpleName

        /**
         * Builds the crop query appended after "?". Example: width 200, height 150, left 5, top 8
         * gives "imageMogr2/auto-orient/cut/!200x150a5a8".
         */
        fun buildCropUrl(info: ImageInfo): String {
            return "imageMogr2/auto-orient/cut/!" + info.width + "x" + info.height + "a" + info.left + "a" + info.top
        }
    }
}

/**
 * 背景图片
 */
internal class BackgroundImageTarget(private val info: ImageInfo?, private val activity: CustomLoadPageSettingActivity) : SimpleTarget<Bitmap>() {
    /**
     * Without crop info, it shows the whole bitmap. With crop info, it cuts out that region, and
     * if createBitmap throws (for example when the region exceeds the bitmap) it falls back to the
     * whole bitmap. Nothing changes while bgColorEditing is true.
     */
    override fun onResourceReady(bitmap: Bitmap?, animation: GlideAnimation<in Bitmap>?) {
        if (bitmap == null) {
            return
        }
        if (info == null) {
            if (!activity.bgColorEditing) {
                activity.ivBgOverlay.setImageBitmap(bitmap)
                activity.ivBgChangePic.setImageBitmap(bitmap)
            }
        } else {
            try {
                if (!activity.bgColorEditing) {
                    // 按裁剪区域截取图片
                    val changeBitmap = Bitmap.createBitmap(bitmap, info.left, info.top, info.width, info.height)
                    activity.ivBgChangePic.setImageBitmap(changeBitmap)
                    activity.ivBgOverlay.setImageBitmap(changeBitmap)
                    activity.ivBgOverlay.alpha = 1.0f
                }
            } catch (e: Exception) {
                if (!activity.bgColorEditing) {
                    activity.ivBgChangePic.setImageBitmap(bitmap)
                    activity.ivBgOverlay.setImageBitmap(bitmap)
                    activity.ivBgOverlay.alpha = 1.0f
                }
            }

        }
    }

}

/**
 * logo
 */
internal class LogoImageTarget(private val info: ImageInfo?, private val activity: CustomLoadPageSettingActivity) : SimpleTarget<Bitmap>() {
    /**
     * Same cropping and fallback as BackgroundImageTarget, but for the logo view and without
     * checking bgColorEditing.
     */
    override fun onResourceReady(bitmap: Bitmap?, animation: GlideAnimation<in Bitmap>?) {
        if (bitmap == null) {
            return
        }
        if (info == null) {
            activity.ivSetPageLogo.setImageBitmap(bitmap)
        } else {
            try {
                // 按裁剪区域截取图片
                val changeBitmap = Bitmap.createBitmap(bitmap, info.left, info.top, info.width, info.height)
                activity.ivSetPageLogo.setImageBitmap(changeBitmap)
            } catch (e: Exception) {
                activity.ivSetPageLogo.setImageBitmap(bitmap)
            }

        }
    }

}
