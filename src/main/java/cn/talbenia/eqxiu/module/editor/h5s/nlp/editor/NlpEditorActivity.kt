/*
 * Runs a single-page long-page editor: the presenter loads the page into an H5PageWidget inside a
 * scrolling LongPageLayout, and tapping a widget makes it currentWidget and switches the
 * NlpMenuManager menus to match it. Most edits first save a copy of the element, or a record of
 * the structural change, on undoStack as an LpRevokeBean, and undoLast uses the entry's type to
 * decide how to reverse it. Sub-editors are launched with startActivityForResult, and
 * onActivityResult routes their results by request code into apply methods that change
 * currentWidget or the first page of pageList. Saving goes through updatePageElements to presenter
 * calls. Their replies, showFonts, setButtonsEnabled and showCopyright, lead on to the export
 * dialog, the preview screen or an auto-save toast. initViews must bind the lateinit views before
 * initData reads them, and showPageDetail waits for the container's first layout before it sizes
 * the page.
 */
package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor

import app.imagecrop.ImageMogrParams
import cn.talbenia.eqxiu.module.editor.h5s.common.FormWidgetFactory
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.doOnNextLayout
import anim.AnimConfig
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.domain.FontReplaceDomain
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.ContainerElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.img.crop.CropImageActivity
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.CopyrightGoodsFactory
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.lib.common.widget.FadingLayout
import cn.talbenia.eqxiu.lib.editor.common.copyright.MaterialUnshelvedDialogFragment
import cn.talbenia.eqxiu.lib.editor.common.hint.HintDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.R
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.H5CoverWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.container.H5ContainerWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.LongPageLayout
import cn.talbenia.eqxiu.module.editor.h5s.nlp.export.ExportLongImageDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpBgMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpBottomMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpContainerMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpEditWithAnimMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpImageMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpLinkMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpMenuManager
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpMultiSelectMenu
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpTextMenu
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import editor.widget.WidgetHost
import app.editor.listener.ElementActionListener
import app.redpacket.EditorState
import app.util.ViewUtils as AppContextUtils
import app.util.DensityUtils
import java.io.File
import java.util.Stack
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask
import account.AccountManager
import android.os.Bundle
import android.text.TextUtils
import cn.talbenia.eqxiu.lib.common.buy.MessageDialog
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.domain.MapLocation
import cn.talbenia.eqxiu.lib.common.util.JsonUtils as DimenUtils
import cn.talbenia.eqxiu.lib.common.util.createEqxiuCommonDialog
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.map.MapElementView
import cn.talbenia.eqxiu.module.editor.h5s.nlp.NlpHintSlideDialogFragment
import org.json.JSONObject
import app.util.Logger
import app.util.PreferenceUtils
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomConfirmDialog
import cn.talbenia.eqxiu.lib.common.domain.Font
import cn.talbenia.eqxiu.lib.common.domain.GoodsInfoWrapper
import cn.talbenia.eqxiu.lib.common.domain.VideoInfo
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils
import cn.talbenia.eqxiu.module.editor.h5s.h5.form.EditButtonActivity
import cn.talbenia.eqxiu.module.editor.h5s.h5.link.H5LinkEditActivity
import cn.talbenia.eqxiu.module.editor.h5s.h5.link.H5PhoneEditActivity
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.LpFormEditDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.menu.EditorEffectActivity
import app.res4.AnimRes
import app.editor.CrashReport2
import app.res.Resource2
import app.res.DrawableRes
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.common.domain.h5s.hd.BgMusic
import cn.talbenia.eqxiu.lib.editor.common.location.ChangeLocationActivity
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.editsmsverificationmenu.EditSmsFragment
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.FontTextElementView
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.select.LpEditFormSelectDialogFragment
import com.google.gson.reflect.TypeToken
import kotlin.math.max
import kotlin.jvm.internal.Ref
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.util.MainRouter
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.group.GroupWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.smsverification.SmsVerificationWidget
import event.EditorClosedEvent
import org.greenrobot.eventbus.EventBus
import upload.PageImageUploader
import java.util.ArrayList
import cn.talbenia.eqxiu.lib.common.domain.h5s.ImgStyleBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.image.ImageElement
import android.animation.ValueAnimator
import cn.talbenia.eqxiu.lib.common.domain.h5s.FormInfoBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PagePropertiesBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ScreenBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.effect.EffectBean
import cn.talbenia.eqxiu.lib.common.editor.CommonTextEditActivity
import app.res4.StringIds
import cn.talbenia.eqxiu.module.editor.h5s.common.link.TextLinkEditActivity
import cn.talbenia.eqxiu.module.editor.h5s.common.phone.TextPhoneEditActivity
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.dropdown.NlpDropdownWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.form.H5FormWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.radio.ChoiceWidget
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.LpFormAddDialogFragment
import storage.StoragePaths as ScreenInfo
import anim.AnimListener
import app.router.RouterUtils
import util.ColorUtils
import android.view.MotionEvent
import cn.talbenia.eqxiu.lib.common.buy.smsverification.BuySmsFragment
import cn.talbenia.eqxiu.lib.common.domain.h5s.LpFormStyleBean
import cn.talbenia.eqxiu.lib.common.util.JsonUtils as DisplayUtils
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity
import shop.goods.PayResultCallback
import app.json.JsonResultListener
import android.os.SystemClock
import android.view.ViewGroup
import app.util.BackgroundTask
import state.PageSelectEvent
import state.SceneEditState
import state.TabSwitchEvent
import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.OwnerCss
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.link.LinkElementView
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.video.VideoCoverWidget
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester
import cn.talbenia.eqxiu.module.editor.h5s.h5.views.EditLpViewsDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.counter.CounterElementWidget
import cn.talbenia.eqxiu.module.editor.h5s.lp.preview.LpPreviewActivity
import data.PageListHolder
import android.widget.Toast
import cn.talbenia.eqxiu.lib.common.domain.h5s.ContainerBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ContainerCss
import cn.talbenia.eqxiu.lib.common.domain.h5s.ContainerProperity
import cn.talbenia.eqxiu.lib.common.domain.h5s.PositionBean
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils
import cn.talbenia.eqxiu.module.editor.h5s.h5.wechat.WeChatIconTypeMenu
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.weixin.WxAutoAcquireElement
import org.greenrobot.eventbus.Subscribe
import state.CouponRefreshEvent
import state.FontListRefreshEvent
import state.FontSelectEvent
import state.SceneFetchEvent

/**
 * Hosts the long-page editor: it acts as the presenter's NlpEditorView, receives widget callbacks
 * as ElementActionListener and WidgetHost, handles the top-bar clicks itself and handles the
 * floating-menu actions as FloatMenu.MenuActionListener.
 */
@Route(path = "/h5s/lp/editor/new")
class NlpEditorActivity : BaseActivity<NlpEditorPresenter>(), NlpEditorView, ElementActionListener, WidgetHost,
    View.OnClickListener, FloatMenu.MenuActionListener {
    /**
     * Comes from the "sceneId" extra, with 0 meaning absent; a non-zero value turns on the export
     * tip in initData, picks the export-result dialog over a toast and is forwarded when switching
     * to H5EditorActivity.
     */
    private var sceneId: Long = 0L
    /**
     * Sets the picture-picker mode in openPictureSelect: true asks for file type 3 under request
     * code 891 (a new photo widget), false asks for file type 4 under 892 (replace the selected
     * image); onAddImage sets it true and markSaved sets it false.
     */
    private var modified: Boolean = false
    private var isCopyRight = false
    private lateinit var copyrightCountView: TextView
    private var scene: Scene? = null

    /**
     * The multi-select step mirrored to flEditorRoot and pageWidget; 0 means normal editing, and
     * while it is non-zero back presses are ignored and taps on the root do not clear the
     * selection.
     */
    var currentIndex = 0
        private set
    /**
     * Font goods for the selected widget, refreshed by onWidgetSelected through findFontCopyright;
     * matchFontGoods returns it when a chosen font has the same font_family, so that goods entry
     * is reused instead of built again.
     */
    private var copyrightGoodsInfo: CopyrightGoodsInfo? = null
    private var exportDialog: ExportLongImageDialogFragment? = null

    /**
     * Drives the animation on rlRoot started in startLoadingAnim; it is created once, reused, and
     * cancelled and cleared in onDestroy.
     */
    private var loadingController: AnimConfig? = null
    /**
     * Set from the page load; applyMaterialFreeState treats only an explicit true as true, so null
     * behaves like false.
     */
    private var fromTemplate:Boolean?=null

    /**
     * A one-shot flag read by setButtonsEnabled: when true, the presenter's answer only shows the
     * auto-save toast and clears the flag. The loading animation sets it true when its value
     * reaches 0, and the user's own save paths set it false.
     */
    private var editingEnabled = false

    private var waterMarkView: ImageView? = null
    private lateinit var ivLock: ImageView
    private var pageList: PageListBean? = null
    private var llBottomBar: View? = null
    private var exportLongImageLayout: View? = null
    private var brandLoadPageLayout: View? = null
    private lateinit var pageWidget: H5PageWidget
    private var longPageLayout: LongPageLayout? = null
    private var editorFrameLayout: NlpEditorFrameLayout? = null
    private lateinit var bottomMenu: NlpBottomMenu
    private lateinit var textMenu: NlpTextMenu
    private lateinit var menuImage: NlpImageMenu
    private lateinit var linkMenu: NlpLinkMenu
    private lateinit var menuBg: NlpBgMenu
    private lateinit var editWithAnimMenu: NlpEditWithAnimMenu

    private lateinit var menuMultiSelect: NlpMultiSelectMenu
    private var containerMenu: NlpContainerMenu? = null
    private lateinit var llExportLongPictureTip: View
    private var topBarView: View? = null
    private var guideView: View? = null

    private lateinit var fadingLayout: FadingLayout
    private lateinit var ivMultiSelect: View
    private var currentIndex2 = 0
    private var copyright: Copyright? = null
    private var lastCopyright: Copyright? = null
    private var backLayout: View? = null
    private var fontReplaceList = ArrayList<FontReplaceDomain>()

    /**
     * The selected widget that nearly every edit action and activity result reads; it is changed
     * through setCurrentWidget, onWidgetSelected or onElementEdit, and set to null when the
     * selection is cleared.
     */
    private var currentWidget: BaseWidget? = null
    /**
     * A single cover overlay created on demand by ensureCoverWidget and handed to whichever widget
     * becomes selected.
     */
    private var coverWidget: H5CoverWidget? = null
    /**
     * A JSON-copied snapshot taken by copyElement just before a sub-editor opens; the result
     * handlers push this snapshot rather than the already edited element, so undo brings back the
     * state from before the editor ran.
     */
    private var copiedElement: ElementBean? = null

    /**
     * Created on first use and reused for every toggle of the lock.
     */
    private var hintDialog: HintDialogFragment? = null
    private var exportTipHandler: Handler? = null
    /**
     * Holds every editor menu registered by the init*Menu methods and switches between them by
     * name ("bottom_control", "background", "multi_select") or in response to the selected widget.
     */
    val menuState: NlpMenuManager = NlpMenuManager()

    private var hasShownExportTip = false
    private var isMultiSelecting = false

    /**
     * 打开裁剪页裁剪当前图片
     */
    private fun startCropImage() {
        // Returns without doing anything when there is no selection, no properties or no image
        // source. The element's css size is converted to pixels for the crop screen, and the
        // result comes back as REQUEST_CROP to applyCropResult.
        val element = currentWidget?.element ?: return
        if (element.properties == null) return
        val src = element.properties.src
        if (src.isNullOrEmpty()) return
        val intent = Intent(context, CropImageActivity::class.java)
        intent.putExtra("path", src)
        intent.putExtra("type", 2)
        intent.putExtra("imageWidth", DensityUtils.cssToPx(context, element.css.width))
        intent.putExtra("imageHeight", DensityUtils.cssToPx(context, element.css.height))
        startActivityForResult(intent, 261)
        overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
    }

    private fun restoreContainer(revoke: LpRevokeBean) {
        val containerBean = revoke.elementBean as? ContainerElementBean ?: return
        val children = containerBean.elements
        val widgetId = pageWidget.removeContainerByBean(containerBean)
        if (widgetId != null) restoreHeightOffset(revoke, -1)
        children.forEach { handleGoodsElement(it) }
    }

    private fun clearPageElements(clearAll: Boolean) {
        // With clearAll false the chosen elements are removed and their space stays blank; with
        // clearAll true the page's bottom border is recomputed from longPage as well. Either way
        // the goods of every removed element are released and the editor returns to step 0,
        // leaving multi-select.
        val removed = pageWidget.extractSelectedElements(clearAll)
        removed.forEach { handleGoodsElement(it) }
        if (clearAll) getFirstPage()?.let { updateBottomBorder(it) }
        applyMultiSelectStep(0)
    }

    private fun refreshBackgroundMenu() {
        // Adds a default background first so that the menu always has a background element to
        // edit. The image falls back from veinCss.backgroundImage to veinCss.imgSrc when the first
        // is null or empty.
        if (pageWidget.bgElement == null) pageWidget.addDefaultBackground()
        val bgColor = pageWidget.properties?.bgColor
        var bgImage = pageWidget.properties?.veinCss?.backgroundImage
        if (bgImage.isNullOrEmpty()) bgImage = pageWidget.properties?.veinCss?.imgSrc
        menuBg.applyOriginData(bgColor, bgImage)
        menuState.switchMenu("background")
    }

    private fun loadElementImage(widget: BaseWidget?) {
        // A source that starts with "/storage/" is already a local file and goes straight to the
        // cutout screen; any other source is first downloaded through Glide using the URL from
        // PictureUtil.toCutUrl.
        val src = widget?.element?.properties?.src ?: return
        if (src.startsWith("/storage/")) {
            openCutout(src)
        } else {
            // Loading is dismissed on a successful download; a null file or a failed load goes to
            // showCutoutFailed instead.
            showLoading()
            Glide.with(this).load(PictureUtil.toCutUrl(src)).downloadOnly(object : SimpleTarget<File>() {
                override fun onResourceReady(resource: File?, glideAnimation: GlideAnimation<in File>?) {
                    if (resource != null) {
                        openCutout(resource.path)
                        dismissLoading()
                    } else {
                        showCutoutFailed()
                    }
                }
                override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                    super.onLoadFailed(e, errorDrawable)
                    showCutoutFailed()
                }
            })
        }
    }

    private fun restoreElement(revoke: LpRevokeBean) {
        // Undoes entry type 18 by writing the stored element back into the container named by
        // containerId.
        val bean = revoke.elementBean ?: return
        pageWidget.resizeContainerById(bean, revoke.containerId)
    }

    private fun removeSelectedContainer() {
        // The removal entry is pushed before the page shrinks by the container's height, so undo
        // (type 17) can add the container back and grow the page by the same amount. If nothing
        // was removed, no entry is pushed and no goods are released.
        val revoke = pageWidget.removeCurrentContainer()
        if (revoke != null) {
            pushAction(revoke)
            restoreHeightOffset(revoke, -1)
        }
        (revoke?.elementBean as? ContainerElementBean)?.elements?.forEach {
            handleGoodsElement(it)
        }
    }

    private fun showConfirmDialog() {
        // Shown for every back press in normal mode; the dialog's style and button handling come
        // from ConfirmExitDialogStyle and ConfirmExitListener.
        createEqxCommonDialog {
            setViewBinder(ConfirmExitDialogStyle())
            setButtonListener(ConfirmExitListener(this@NlpEditorActivity))
        }.show(supportFragmentManager, EqxiuCommonDialog.getTag())
    }

    /**
     * 应用编辑过后表单的数据
     */
    private fun applyEditedWidget(intent: Intent) {
        // The snapshot comes from the copyElement call in openButtonEditor, so one undo step
        // returns the widget to its state before the button editor opened.
        copiedElement?.let { pushRevokeCopy(it) }
        val serializable = intent.getSerializableExtra("edit_widget") as ElementBean?
        (currentWidget as? H5FormWidget)?.updateElement(serializable)
    }

    private fun restoreContainerItem(revoke: LpRevokeBean) {
        // Undoes entry type 17 (a removed container): the container goes back at its old position,
        // gets focus and scroll, and the page grows by its height again (step +1).
        if (revoke.elementBean is ContainerElementBean) {
            val bean = revoke.elementBean as ContainerElementBean
            val position = revoke.position
            val widget = pageWidget.addContainerAt(bean, position)
            if (widget != null) {
                focusWidget(widget)
            }
            restoreHeightOffset(revoke, 1)
        }

    }

    private fun applyPhotoToGoods(intent: Intent, cus: String?) {
        // Does nothing unless the material dialog has chosen goods with a path. Every image
        // widget, both at page level and inside containers, whose source contains that old path
        // receives the new URL in cus. The page background is checked as well.
        if (copyrightGoods == null || copyrightGoods!!.productTypeMap == null) return
        val photo = intent.getSerializableExtra("result_photo") as Photo?
        val replaceGoods = CopyrightGoodsFactory.INSTANCE.toPhotoGoods(1, photo)
        // The old goods path is matched with contains, so a stored source with extra query
        // parameters or a longer prefix still counts as a match.
        val oldSrc = copyrightGoods!!.productTypeMap!!.path
        val pageBean = pageWidget.pageBean
        val len = pageWidget.childCount
        for (i in 0 until len) {
            when (val child = pageWidget.getChildAt(i)) {
                is H5ContainerWidget -> child.widgets.forEach {
                    replaceImageSrc(it, oldSrc, intent, cus, replaceGoods, pageBean)
                }
                is BaseWidget -> replaceImageSrc(child, oldSrc, intent, cus, replaceGoods, pageBean)
            }
        }
        val bgElement = pageWidget.bgElement
        if (bgElement != null && bgElement.properties != null) {
            // The background image is looked up first in properties.imgSrc and then in
            // veinCss.imgSrc, the same order refreshBackgroundMenu uses.
            var bgSrc = bgElement.properties.imgSrc
            if (bgSrc.isNullOrEmpty() && bgElement.properties.veinCss != null) {
                bgSrc = bgElement.properties.veinCss.imgSrc
            }
            if (bgSrc != null && oldSrc != null && bgSrc.contains(oldSrc)) {
                bgElement.properties.goodsInfo = replaceGoods
                pageWidget.setPageBackground(cus)
                pageBean.isModified = true
            }
        }
        materialDialog?.onImageReplaced(copyrightGoods ?: return)
    }

    private fun toggleLock() {
        // The dialog is shown with the state from before the toggle, then EditorState.tipsEnabled
        // is flipped and the lock icon is updated to the new state.
        if (hintDialog == null) {
            hintDialog = HintDialogFragment()
        }
        hintDialog?.setUnlocked(EditorState.tipsEnabled)
        hintDialog?.show(
            supportFragmentManager,
            HintDialogFragment.TAG
        )
        EditorState.tipsEnabled = !EditorState.tipsEnabled
        ivLock.setImageResource(
            if (!EditorState.tipsEnabled) R.drawable.ic_lock_unlocked
            else R.drawable.ic_lock_locked
        )
    }

    /**
     * True once an export has started, or after a VIP purchase that leads back into export. While
     * it is true, closing the export dialog does not clear the selection, and setButtonsEnabled
     * resets it for VIP users.
     */
    private var isExporting = false

    private var copyrightGoodsInfo1: CopyrightGoodsInfo? = null

    /**
     * The goods the material dialog asked to replace; it is kept between opening the picture
     * picker and uploadPickedImage receiving the result.
     */
    private var copyrightGoods: CopyrightGoodsInfo? = null

    /**
     * At most one dialog is kept; showMaterialUnshelvedDialog dismisses the old one before making
     * a new one.
     */
    private var materialDialog: MaterialUnshelvedDialogFragment? = null

    /**
     * 应用用户裁剪后的图片
     */
    private fun applyCropResult(intent: Intent) {
        // Pushes a copy of the element before changing it, so undo restores the old crop. Each
        // pixel extra from the crop screen is converted back to css units, with 400 as the default
        // size and 0 as the default margin when an extra is missing.
        val element = currentWidget?.element ?: return

        pushRevokeCopy(element)

        element.css.width = DensityUtils.pxToCss(context, intent.getIntExtra("wrapperWidth", 400))
        element.css.height = DensityUtils.pxToCss(context, intent.getIntExtra("wrapperHeight", 400))
        element.properties.imgStyle.width = DensityUtils.pxToCss(context, intent.getIntExtra("width", 400))
        element.properties.imgStyle.height = DensityUtils.pxToCss(context, intent.getIntExtra("height", 400))
        element.properties.imgStyle.marginLeft = DensityUtils.pxToCss(context, intent.getIntExtra("marginLeft", 0))
        element.properties.imgStyle.marginTop = DensityUtils.pxToCss(context, intent.getIntExtra("marginTop", 0))
        (currentWidget as ImageElement).updateElement(element, 1, false)
    }

    /**
     * Records which translation the editor offset animations last targeted, either 0 or
     * editorTopOffset, so that a repeated request for the same position does not animate again.
     */
    private var offsetAnimState: Int = 0

    /**
     * The undo history. updateRevokeIcon runs after every push and trims it to the newest 100
     * entries, dropping from the bottom of the stack.
     */
    private val undoStack = Stack<LpRevokeBean>()
    private lateinit var rlEditorContainer: RelativeLayout
    private lateinit var llDrag: View

    private var lastTouchTime: Long? = 0L
    /**
     * Every message, whatever its content, clears the selection and starts a save through
     * refreshEditorState. showLockTip posts message 0 to it after 2000 ms, and hideLockTip removes
     * that message.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            refreshEditorState()
        }
    }
    private var copyright2: Copyright? = null

    private var copyrightInfo: CopyrightGoodsInfo? = null

    /**
     * Comes from the "is_show_use_work" extra; only together with exitPending does it trigger the
     * member template toast in initData.
     */
    private var dirty = false

    private var imageView: ImageView? = null
    private lateinit var llLockTip: View
    private lateinit var lpl: LongPageLayout
    private lateinit var viewNlpHeader: View
    private lateinit var tvDragHint: View
    private lateinit var flEditorRoot: NlpEditorFrameLayout
    private lateinit var menuBottom: NlpBottomMenu
  private var iconView: ImageView? = null

  private var isModified = false
  private var notifyOnExit = false
    private var bgAudioUpdated: Boolean = false
    private lateinit var bottomName: View
    private lateinit var extraView: View
    private lateinit var menuLinkAnim: NlpLinkMenu
    private lateinit var menuEditWithAnim: NlpEditWithAnimMenu
    private lateinit var tvNlpEffect: TextView
    private var pageIndex = 0

    private lateinit var rlRoot: View
    private lateinit var menuText: NlpTextMenu
    private var touchMode = 0
    private var exportLongImageDialog: ExportLongImageDialogFragment? = null
    /**
     * Comes from the "is_create_new_work" extra; reloadScene calls deleteScene only when it is
     * true, and initData combines it with dirty for the member toast.
     */
    private var exitPending = false
    private var fontReplace: ArrayList<FontReplaceDomain>? = arrayListOf()
    private var bottomBarView: View? = null
    private lateinit var ivWaterMark: ImageView
    private val revokeStack = Stack<LpRevokeBean>()
    private val menuManager = NlpMenuManager()

    /**
     * The translation currently applied to flEditorRoot by the offset animation, stored as a
     * positive number and applied negated.
     */
    private var topOffset = 0
    /**
     * Created only when sceneId is non-zero; it posts HideExportTipTask and is cleared in
     * onDestroy.
     */
    private var tipHandler: Handler? = null
    private lateinit var llBack: View
    private lateinit var llSave: View
    private lateinit var flExportLongImage: View
    private lateinit var rlBrandLoadPage: View
    private lateinit var menuContainer: NlpContainerMenu
    private var bottomOffset = 0

    /**
     * Posted 3000 ms after initData shows the export tip. It hides the tip only if the tip is
     * still visible, then drops any other pending callbacks on tipHandler.
     */
    inner class HideExportTipTask : Runnable {
        override fun run() {
            if (llExportLongPictureTip.visibility == View.VISIBLE) {
                llExportLongPictureTip.visibility = View.GONE
                tipHandler?.removeCallbacksAndMessages(null)
            }
        }
    }

    companion object {
        private var exportTipMargin: Int = AppContextUtils.dpToPx(56)
        /**
         * 56 dp, the distance the editor is shifted upward by the offset animations and the
         * threshold that decides whether to shift.
         */
        private var editorTopOffset = ViewUtils.dpToPx(56)
        /**
         * Reached from the LongPageLayout bottom-reached listener with the at-bottom flag. It
         * returns early for a finishing activity, which keeps it away from views that are being
         * torn down.
         */
        private fun updateDragViewVisibility(activity: NlpEditorActivity, show: Boolean) {
            if (activity.isFinishing) {
                return
            }
            // Show always makes the view visible. Hiding leaves it visible while the root is
            // handling page height.
            var visibility = View.VISIBLE
            if (!show) {
                visibility = if (activity.flEditorRoot.handlingPageHeight) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            activity.llDrag.visibility = visibility
        }
        /**
         * onActivityResult dispatches on these constants, while several launch sites pass the same
         * numbers as literals (for example 261, 266, 302, 312, 891, 892). Changing a constant
         * therefore means changing the matching literal too.
         */
        private const val REQUEST_TEXT = 111
        private const val REQUEST_MAP = 202
        private const val REQUEST_VIDEO = 893
        private const val REQUEST_LINK = 301
        private const val REQUEST_LINK_RESULT = 302
        private const val REQUEST_PHONE = 311
        private const val REQUEST_PHONE_RESULT = 312
        private const val REQUEST_CROP = 261
        private const val REQUEST_IMAGE = 9999
        private const val REQUEST_EFFECT = 1822
        private const val REQUEST_IMAGE_EDIT = 891
        private const val REQUEST_ASSISTANT = 898
        private const val REQUEST_TRIGGER_LINK = 701 // 页面交互
        /**
         * Despite its name it is the request code for the QR-code navigation in onVideoAdded, and
         * its result is handled by applyImageWrapper.
         */
        private const val REQUEST_PAGE_FORM = 3301
        private const val REQUEST_TITLE = 115 // 添加标题
        private const val REQUEST_BG_AUDIO = 110 // 音频
        private const val REQUEST_SHAPE = 3202
        private const val REQUEST_MATERIAL = 266
        private const val REQUEST_SCENE_SETTING = 601
        private const val REQUEST_IMAGE_REPLACE = 892
    }

    /**
     * Each push path updates the revoke icon straight away, which also trims the stack to 100
     * entries.
     */
    private fun pushAction(action: LpRevokeBean) {
        undoStack.push(action)
        updateRevokeIcon()
    }

    private fun applyImageToElement(intent: Intent) {
        currentWidget?.let { widget ->
            try {
                val element = widget.element
                pushRevokeCopy(element)
                val widthDp = widget.getWidth()
                val heightDp = widget.getHeight()
                val originWidth = intent.getIntExtra("image_width", 0)
                val originHeight = intent.getIntExtra("image_height", 0)
                // Worked example: a widget 200×100 and an image 800×600 give scale 4 and
                // targetScale 6. Since 4 < 6 the scale stays 4, the image becomes 200×150, and the
                // 50 extra units of height are split as a negative top margin of about 25 after
                // pxToDp.
                var scale = originWidth / widthDp.toFloat()
                val targetScale = originHeight / heightDp.toFloat()
                val widthScale = scale
                // Fit by the smaller ratio so the image covers the element
                if (!(widthScale < targetScale)) {
                    scale = targetScale
                }
                val imgWidth = (originWidth / scale).toInt()
                val imgHeight = (originHeight / scale).toInt()
                // Both margins are reset before the overflowing axis gets its negative margin, so
                // an offset left over from an earlier crop cannot remain.
                element.properties.src = intent.getStringExtra("path")
                element.properties.imgStyle.width = DimenUtils.pxToDp(imgWidth)
                element.properties.imgStyle.height = DimenUtils.pxToDp(imgHeight)
                element.properties.imgStyle.marginLeft = 0
                element.properties.imgStyle.marginTop = 0
                val selectedPhoto = if (intent.hasExtra("result_photo"))
                    intent.getSerializableExtra("result_photo") as Photo
                else null
                if (widthScale < targetScale) {
                    val margin = DimenUtils.pxToDp((imgHeight - heightDp) / 2)
                    element.properties.imgStyle.marginTop = -margin
                } else {
                    val margin = DimenUtils.pxToDp((imgWidth - widthDp) / 2)
                    element.properties.imgStyle.marginLeft = -margin
                }
                (widget as ImageElement).updateElement(element, 1, false)
                selectedPhoto?.let { applyPhotoCopyright(it) }
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    private fun applyImageWrapper(intent: Intent) {
        // Used for REQUEST_IMAGE_EDIT and REQUEST_PAGE_FORM results. Unlike applyCropResult, the
        // extras are treated as dp and converted to px, with 400 as the default size and 0 as the
        // default margin, and they create a new photo widget instead of changing the selected one.
        val containerWidth = DensityUtils.dp2px(mContext, intent.getIntExtra("wrapperWidth", 400))
        val containerHeight = DensityUtils.dp2px(mContext, intent.getIntExtra("wrapperHeight", 400))
        val imgWidth = DensityUtils.dp2px(mContext, intent.getIntExtra("width", 400))
        val imgHeight = DensityUtils.dp2px(mContext, intent.getIntExtra("height", 400))
        val marginLeft = DensityUtils.dp2px(mContext, intent.getIntExtra("marginLeft", 0))
        val marginTop = DensityUtils.dp2px(mContext, intent.getIntExtra("marginTop", 0))
        val selectedPhoto = intent.getSerializableExtra("result_photo") as Photo?
        val imagePath = intent.getStringExtra("path")
        pageWidget.addPhotoWidget(
            imagePath, containerWidth, containerHeight,
            imgWidth, imgHeight, marginLeft, marginTop
        )
        // applyPhotoCopyright writes to whatever currentWidget is when this 200 ms post runs, not
        // to the widget passed in the call above.
        ViewUtils.postDelayed(200L) {
            selectedPhoto?.let { applyPhotoCopyright(it) }
        }
    }

    private fun updateSaveState(finished: Boolean) {
        // With finished false a "saving" loading message is shown first. The flag is then handed
        // to updatePageElements as its save argument and travels on to the presenter's
        // syncAllPages.
        if (!finished) showLoadingWithMsg("数据保存中")
        updatePageElements(finished)
    }

    private fun handleModeSwitch(mode: Int) {
        if (mode == 1) animateEditorOffset() else animateTopOffsetReset()
    }

    private fun selectElement(action: LpRevokeBean) {
        // Undoes entry type 2 (a pushRevokeCopy snapshot) by writing the copy back into the page.
        // The cover is attached again in a zero-delay post, after updateElement has been
        // processed. A trigger group attached by applyLinkResult or applyPhoneResult is restored
        // along with the element.
        val element = action.elementBean ?: return
        pageWidget.updateElement(element)
        ViewUtils.postDelayed(0L) { currentWidget?.setCoverWidget(ensureCoverWidget()) }
        element.triggerGroupBean?.let { updateTriggerGroup(it) }
    }

    private fun removeElement(action: LpRevokeBean) {
        // Undoes entry type 0 (an added element). When the element is the only widget in its
        // container, the whole container is removed, so no empty container is left behind. The
        // selection is cleared and the element's goods are released.
        val element = action.elementBean ?: return
        val container = pageWidget.findContainerOfElement(element)
        if (container != null) {
            if (container.widgets.size > 1) {
                pageWidget.removeElementFromWidgets(element)
            } else {
                pageWidget.performRemoveContainer(container)
            }
        } else {
            pageWidget.removeElementFromWidgets(element)
        }
        setCurrentWidget(null)
        handleGoodsElement(element)
    }

    private fun restoreElementAction(action: LpRevokeBean) {
        // Undoes entry type 1 from deleteElement: the element goes back at its recorded position,
        // inside the recorded container or at page level when containerId is null.
        val element = action.elementBean ?: return
        pageWidget.addElementToContainer(element, action.position, action.containerId)
    }

    private fun pushElementAction(element: ElementBean) {
        // Type 16 marks a copied container, which restoreContainer removes on undo.
        val action = LpRevokeBean(16, element)
        undoStack.push(action)
        updateRevokeIcon()
    }

    private fun showHintSlideDialog() {
        // A permanent preference makes the slide hint appear only the first time the editor opens.
        if (!PreferenceUtils.getPermanentBoolean("nlpeditor_hint_show", false)) {
            PreferenceUtils.putPermanentBoolean("nlpeditor_hint_show", true)
            NlpHintSlideDialogFragment().show(supportFragmentManager, NlpHintSlideDialogFragment.getTag())
        }
    }

    private fun showHintBuySmsDialog(noteSize: Int) {
        // Shown by setPageCount when the count is under 50. Confirming opens the SMS purchase,
        // whose pay result saves the page; cancelling saves the page right away.
        MessageDialog().apply {
            setProductType(10)
            setNoteSize(noteSize)
            setConfirmCallback { showBuySms() }
            setCancelCallback { updatePageElements() }
            show(supportFragmentManager, "")
        }
    }

    private fun applyMapLocation(data: Intent) {
        // The snapshot is pushed before the type check, so an undo entry is recorded even when the
        // selected widget is not a map.
        currentWidget?.element?.let { pushRevokeCopy(it) }
        val location = data.getSerializableExtra("map_location") as MapLocation
        val widget = currentWidget
        if (widget is MapElementView) {
            widget.updateLocation(location)
        }
    }

    private fun showExportPictureHint() {
        val hint = "长图已导出，请到手机相册查看"
        val eqxCommonDialog = createEqxiuCommonDialog(ExportPictureDialogInit(hint, this@NlpEditorActivity))
        eqxCommonDialog.show(supportFragmentManager, "")
    }

    private fun exportLongImage() {
        // A scale-1 capture is taken only for the preview. The dialog receives the cached file
        // path, the width-to-height ratio of the capture and the current font substitutions.
        val bitmap = PictureUtil.captureViewRgb565(pageWidget, 1f)
        val bitmapHeight = bitmap.height
        val bitmapWidth = bitmap.width
        val ratio = bitmapWidth.toFloat() / bitmapHeight
        val cacheDir = PictureUtil.saveBitmapToCache(bitmap)
        exportDialog = ExportLongImageDialogFragment().apply {
            arguments = Bundle().apply {
                putString("images", cacheDir)
                putFloat("heightRatio", ratio)
                putSerializable("listInto", fontReplaceList)
            }
            // select true runs the real export with the watermark view added. For select false,
            // enterprise users export without it and other users get the VIP purchase dialog,
            // whose success opens this preview again.
            setWatermarkChoiceCallback { select ->
                if (select) {
                    exportLongImage(true)
                } else {
                    if (AccountManager.getInstance().isEnterpriseUser) {
                        exportLongImage(false)
                    } else {
                        showBuyVip()
                    }
                }
            }
            setDismissCallback {
                if (!isExporting)
                    resetPageWidget()
            }
        }
        exportDialog?.show(supportFragmentManager, ExportLongImageDialogFragment.TAG)
        dismissLoading()
    }

    private fun startCopyrightTipFadeOut() {
        copyright2?.let { copyright ->
            // Only fade the tip when there is font or music material to show
            if (copyright.fontList.isNullOrEmpty() && copyright.musicList.isNullOrEmpty()) {
                return
            }
            fadingLayout.startFadeOutAnimation()
        }
    }

    private fun uploadPickedImage(data: Intent?) {
        // Handles REQUEST_IMAGE, the replacement picture for goods picked in the material dialog;
        // the path is checked before the original intent is passed on.
        val path = data?.getStringExtra("path")
        if (data == null || TextUtils.isEmpty(path)) {
            ViewUtils.showToast("图片路径有误请重试")
            return
        }
        // Local files are uploaded first, remote paths are used directly
        if (path!!.startsWith("/storage/")) {
            showLoadingWithMsg("上传图片中...")
            // On success the uploaded URL replaces the goods; on failure only a toast is shown and
            // the page is not changed.
            CloudUploader.uploadImage(path, object : UploadCallback<String> {
                override fun onFailed() {
                    dismissLoading()
                    ViewUtils.showToast("图片上传失败请重试")
                }

                override fun onUploaded(url: String?, size: Long) {
                    dismissLoading()
                    applyPhotoToGoods(data, url)
                }
            })
        } else {
            applyPhotoToGoods(data, path)
        }
    }

    private fun applyBgAudioMaterial(info: CopyrightGoodsInfo, bgAudioJson: String, material: String?, actionType: Int) {
        // The scene's background audio is changed only when the URL in its JSON equals the goods
        // path. A JSON parse failure is logged and the scene is left as it was.
        scene?.apply {
            if (!TextUtils.isEmpty(bgAudio)) {
                try {
                    if (StringUtils.isEqual(JSONObject(bgAudio).optString("url"), info.productTypeMap?.path)) {
                        // bgAudioJson is empty when called from the dialog's non-1 mode, so the
                        // matching background audio is cleared; from REQUEST_BG_AUDIO it is the
                        // newly selected music.
                        scene?.bgAudio = bgAudioJson
                        scene?.updateBgAudioMaterial(material)
                        presenter(this@NlpEditorActivity).updateScene(scene!!)
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
        }
        materialDialog?.let { dialog ->
            copyrightInfo?.let { info ->
                dialog.onMusicChanged(info, actionType)
            }
        }
    }

    private fun showMaterialUnshelvedDialog(copyright: Copyright) {
        // Dismisses a dialog that is still added before a new one replaces it, so only one
        // material dialog is on screen.
        materialDialog?.let {
            if (it.isAdded)
                it.dismiss()
        }
        materialDialog = MaterialUnshelvedDialogFragment()
        materialDialog?.let { dialog ->
            dialog.copyright = copyright
            // The batch reset clears each text widget whose font matches one of the returned font
            // goods.
            dialog.batchResetCallback = { fontList ->
                collectCopyrightGoods(fontList)
            }
            // Mode 1 opens the music picker, whose result returns through REQUEST_BG_AUDIO into
            // applyBgAudioMaterial with actionType 1. Any other mode clears the background audio
            // directly.
            dialog.musicActionCallback = { goods, mode ->
                copyrightInfo = goods
                if (mode == 1) {
                    runXnRefresh()
                } else {
                    applyBgAudioMaterial(goods, "", null, 0)
                }
            }
            dialog.replaceCallback = { goods ->
                copyrightGoods = goods
                RouterUtils.buildPostcard("/materials/picture/select")
                    .withInt("file_type", 4)
                    .withBoolean("should_compress", true)
                    .withString("from_editor_type", "lp")
                    .withInt("product_type", 10)
                    .navigation(this@NlpEditorActivity, REQUEST_IMAGE)
                overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
            }
            dialog.show(supportFragmentManager, MaterialUnshelvedDialogFragment.TAG)
        }
    }

    private fun openButtonEditor() {
        // The snapshot is taken before the editor opens, and applyEditedWidget pushes it when the
        // REQUEST_MATERIAL result arrives.
        copyElement()
        val intent = Intent(this, EditButtonActivity::class.java)
        intent.putExtra("edit_widget", currentWidget?.element)
        // Scene id and name are sent only when the scene has a non-empty id; the id string is
        // converted with toLong.
        if (!TextUtils.isEmpty(scene?.id)) {
            intent.putExtra("sceneId", scene?.id?.toLong())
            intent.putExtra("sceneName", scene?.name)
        }
        intent.putExtra("is_lp", true)
        startActivityForResult(intent, 266)
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
    }

    private fun saveScene() {
        // Reached from the long-image export button; a fast repeated click is ignored.
        if (PhoneUtils.isFastClick(this)) {
            return
        }
        // the user's own export: its save's answer leads to the export, not to the auto-save toast
        setEditingEnabled(false)
        showLoadingWithMsg("数据保存中")
        var fontStr = ""
        val tempList = mutableListOf<String>()
        // Worked example: text elements (types 1, 2 and 7) on the first page with families "A",
        // "B" and "A" give fontStr "A,B"; tempList keeps a family from being added twice.
        pageList?.list?.takeIf { it.isNotEmpty() }?.get(0)?.elements?.let {
            it.forEach { e ->
                if (e.type == "1" || e.type == "2"
                    || e.type == "7"
                ) {
                    if (!e.css?.fontFamily.isNullOrEmpty()
                        && !tempList.contains(e.css?.fontFamily)
                    ) {
                        if (fontStr.isEmpty()) {
                            fontStr = "$fontStr${e.css?.fontFamily}"
                        } else {
                            fontStr = "$fontStr,${e.css?.fontFamily}"
                        }
                        e.css?.fontFamily?.let { family -> tempList.add(family) }
                    }
                }
            }
        }
        fontReplaceList?.clear()
        // With fonts present, the presenter's answer arrives in showFonts, which applies
        // substitutes and then calls refreshEditorState; without fonts the save starts
        // immediately. Either way the save leads to the export preview.
        if (!fontStr.isEmpty()) {
            presenter(this).loadFontList(fontStr)
        } else {
            refreshEditorState()
        }
    }

    private fun pushEditState(revoke: LpRevokeBean) {
        undoStack.push(revoke)
        updateRevokeIcon()
    }

    /**
     * The first choice calls clearPageElements(false) and keeps blank space; the second calls
     * clearPageElements(true) and also recomputes the bottom border.
     */
    private fun showDeleteAllDialog() {
        BottomConfirmDialog.show("确定全部删除？",
            "删除并保留空白",
            "删除并向上填充",
            {
                clearPageElements(false)
            },
            {
                clearPageElements(true)
            }, supportFragmentManager)
    }

    private fun markSaved() {
        // Opens the picture picker in replace mode (file type 4, request 892), whose result goes
        // to applyImageToElement.
        modified = false
        openPictureSelect()
    }

    private fun applyCopyrightFont(font: Font) {
        // The text element's words list is replaced with a single entry carrying the font goods,
        // and properties and words are created when missing. The goods held by the old first word
        // are released afterwards.
        val widget = currentWidget ?: return
        val info = getFontGoodsInfo(font)
        var oldInfo: CopyrightGoodsInfo? = null
        widget.element?.let { e ->
            if (e.properties == null) {
                e.properties = PropertiesBean()
            }
            if (e.properties!!.words == null) {
                e.properties!!.words = ArrayList()
            }
            if (e.properties!!.words!!.size > 0 && e.properties!!.words!![0] != null) {
                oldInfo = e.properties!!.words!![0]!!.goodsInfo
            }
            e.properties!!.words!!.clear()
            e.properties!!.words!!.add(GoodsInfoWrapper(info))
        }
        oldInfo?.let {
            handleCopyrightInfo(it)
        }
        if (info.hasCopyright == true) {
            addFontGoods(info)
        }
    }

    private fun showLockTip() {
        // The tip is shown once; repeated clicks while it is visible do not post another delayed
        // message.
        if (llLockTip.visibility == View.GONE) {
            llLockTip.visibility = View.VISIBLE
            handler.sendEmptyMessageDelayed(0, 2000)
        }
    }

    private fun openFormEditDialog() {
        // Each change from the dialog pushes a copy of the current element before applying it, so
        // every change can be undone separately. adjustHeightOnLayout lets the widget take a new
        // height after the next layout.
        val widget = currentWidget as? H5FormWidget ?: return
        val element = widget.element ?: return
        copyElement()
        val fragment = LpFormEditDialogFragment()
        fragment.setNameVisible(true)
        val args = Bundle()
        args.putSerializable("element", element)
        fragment.arguments = args
        fragment.setElementEditListener(
            object : LpFormEditDialogFragment.ElementEditListener {
                override fun onElementChanged(element: ElementBean?) {
                    val widget = currentWidget as? H5FormWidget ?: return
                    val currentElement = currentWidget?.element
                    if (currentElement != null) {
                        pushRevokeCopy(currentElement)
                    }
                    widget.updateElement(element)
                    widget.adjustHeightOnLayout()
                }
            })
        fragment.show(
            this@NlpEditorActivity.supportFragmentManager,
            LpFormEditDialogFragment.TAG
        )
    }

    private fun applyPhotoCopyright(photo: Photo) {
        // The element stores a deep clone of the new goods, so it does not share that instance
        // with anything else. The previous goods are released only after the new ones are in
        // place.
        val widget = currentWidget ?: return
        val oldInfo = widget.element?.properties?.goodsInfo
        val newInfo: CopyrightGoodsInfo = CopyrightGoodsFactory.INSTANCE.toPhotoGoods(2, photo)
        currentWidget?.element?.properties?.goodsInfo =
            SerializationUtils.deepClone(newInfo)
        if (oldInfo != null) {
            handleCopyrightInfo(oldInfo)
        }
    }

    private fun showRemoveContainerDialog() {
        EqxiuCommonDialog.createDialog(
            this@NlpEditorActivity.supportFragmentManager,
            null,
            "确定删除？",
            "确定",
            "取消"
        ) {
            // Runs only after the user confirms; removeSelectedContainer records the removal for
            // undo.
            removeSelectedContainer()
        }
    }

    private fun openLinkEditor() {
        // Only link widgets of type "8" or "l" open an editor. The first trigger group on the
        // first page whose sourceId is this element gives the current content and target state.
        copyElement()
        val type = currentWidget?.type
        if (type == "8" || type == "l") {
            var ctnNum: String? = null
            var type = 7
            val triggerGroup = getFirstPage()?.properties?.triggerGroup
            // When the page has no trigger groups at all, the element's properties.number is used
            // with type 7. When groups exist but none matches, the content stays null and the type
            // stays 7.
            if (triggerGroup != null && triggerGroup.size > 0) {
                for (i in triggerGroup.indices) {
                    val t = triggerGroup[i] ?: continue
                    if (t.sourceId == currentWidget?.element?.id) {
                        ctnNum = t.targetContent
                        type = t.targetState
                        break
                    }
                }
            } else if (!TextUtils.isEmpty(currentWidget?.element?.properties?.number)) {
                ctnNum = currentWidget?.element?.properties?.number
            }
            val buttonTitle = currentWidget?.element?.properties?.title
            val hideTitle = !TextUtils.isEmpty(currentWidget?.element?.properties?.imgSrc)
            // Type 7 opens the phone editor with request 312 (applyPhoneResult); any other type
            // opens the link editor with request 302 (applyLinkResult). The title field is hidden
            // when the button has an image.
            if (type == 7) {
                val intent = Intent(this, H5PhoneEditActivity::class.java)
                intent.putExtra("phone_num", ctnNum)
                intent.putExtra("button_name", buttonTitle)
                intent.putExtra("hide_link_title", hideTitle)
                startActivityForResult(intent, 312)
                overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
            } else {
                val intent = Intent(this, H5LinkEditActivity::class.java)
                intent.putExtra("link_content", ctnNum)
                intent.putExtra("link_type", type)
                intent.putExtra("button_name", buttonTitle)
                intent.putExtra("hide_link_title", hideTitle)
                startActivityForResult(intent, 302)
                overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
            }
        }
    }

    private fun onVideoResult(data: Intent?) {
        // Handles REQUEST_ASSISTANT by adding a new video widget; a missing video_info extra adds
        // nothing.
        val videoInfo = data?.getSerializableExtra("video_info") as VideoInfo?
        videoInfo?.let {
            pageWidget.addVideoWidget(videoInfo)
        }

    }

    private fun pushElementEdit(e: ElementBean, elementIndex: Int, pageId: String?) {
        // Type 1 marks a deleted element, which restoreElementAction puts back at elementIndex
        // inside container pageId, or at page level when pageId is null.
        val revoke = LpRevokeBean(1, e, elementIndex, pageId)
        undoStack.push(revoke)
        updateRevokeIcon()
    }

    private fun openEffectEditor() {
        val intent = Intent(this, EditorEffectActivity::class.java)
        // The page list goes through PageListHolder rather than the intent. It must be set before the
        // activity starts.
        PageListHolder.record(pageList)
        startActivityForResult(intent, 1822)
    }

    private fun startChangeLocation() {
        val intent = Intent(this, ChangeLocationActivity::class.java)
        // The current map widget's zoom, address, coordinates and label are copied so the location
        // screen opens on the existing values; its result comes back as REQUEST_MAP.
        val mapLocation = MapLocation().apply {
            // currentWidget must be an MapElementView here; otherwise the cast throws
            // ClassCastException.
            this.zoom = (currentWidget as MapElementView).zoom
            this.address = (currentWidget as MapElementView).address
            this.lat = (currentWidget as MapElementView).lat
            this.lng = (currentWidget as MapElementView).lng
            this.label = (currentWidget as MapElementView).label
        }
        intent.putExtra("map_location", mapLocation)
        startActivityForResult(intent, 202)
        overridePendingTransition(Resource2.AnimRes.base_slide_in_from_bottom, 0)
    }

    private fun scrollLongPage(offsetPx: Float) {
        // Called while the root's drag handle is pulled: the page height changes by the drag and
        // the layout scrolls to the new bottom offset so the bottom edge stays in view.
        val newHeight = updateLongPageHeight(offsetPx)
        lpl.scrollTo(0, newHeight)
    }

    private fun applyMultiSelectStep(step: Int) {
        // Step 0 restores the header, multi-select button, hint and touch scrolling and clears the
        // selection. The drag handle appears only if the layout can scroll. Any other step hides
        // all of these and locks scrolling.
        currentIndex = step
        if (currentIndex == 0) {
            menuState.switchMenu("bottom_control")
            ivMultiSelect.visibility = View.VISIBLE
            viewNlpHeader.visibility = View.VISIBLE
            tvDragHint.visibility = View.VISIBLE
            resetPageWidget()
            if (lpl.canScroll()) {
                llDrag.visibility = View.VISIBLE
            }
            lpl.setCanTouchScroll(true)

        } else {
            ivMultiSelect.visibility = View.GONE
            viewNlpHeader.visibility = View.GONE
            tvDragHint.visibility = View.GONE
            llDrag.visibility = View.GONE
            lpl.setCanTouchScroll(false)
        }
        flEditorRoot.multiSelectStep = currentIndex
        pageWidget.setMultiSelectStep(currentIndex)
    }

    private fun updateLongPageHeight(offsetPx: Float): Int {
        // Worked example: longPage 600 and a 92 px drag at maxZoom 2 give 600 + 46 = 646 page
        // units. A negative drag shrinks the page, but never below 554, the base page height.
        val h = max((getFirstPage()?.properties?.longPage ?: 554) + (offsetPx / CrashReport2.maxZoom).toInt(), 554)
        getFirstPage()?.properties?.longPage = h
        pageWidget.longPage = h
        val px = DimenUtils.dpToPx(h)
        var layoutParams = pageWidget.layoutParams
        layoutParams?.height = px
        pageWidget.layoutParams = layoutParams
        // The extra pixels beyond the visible page height become the layout's bottom border and
        // are returned as the scroll target for scrollLongPage.
        val deltaHeight = px - CrashReport2.pageHeight
        lpl.setBottomBorder(deltaHeight)
        return deltaHeight
    }

    private fun openFormSelectDialog() {
        copyElement()
        val dialog = LpEditFormSelectDialogFragment()
        val params = Bundle()
        params.putSerializable("element", currentWidget?.getElement())
        params.putBoolean("from_lp_edit", true)
        dialog.arguments = params
        dialog.setSelectListener(object : LpEditFormSelectDialogFragment.OnElementSavedListener {
            // Choice widgets and dropdown widgets each refresh and then re-bind a layout listener,
            // because their height depends on the new options; other widget types are left
            // unchanged.
            override fun onElementSaved(elementBean: ElementBean) {
                if (elementBean == null) {
                    return
                }
                currentWidget?.element?.let { pushRevokeCopy(it) }

                if (currentWidget is ChoiceWidget) {
                    (currentWidget as ChoiceWidget).refreshElement(elementBean)
                    (currentWidget as ChoiceWidget).addLayoutListener()
                } else if (currentWidget is NlpDropdownWidget) {
                    (currentWidget as NlpDropdownWidget).refreshElement(elementBean)
                    (currentWidget as NlpDropdownWidget).bindLayoutListener()
                }
            }
        })
        dialog.show(supportFragmentManager, LpEditFormSelectDialogFragment.TAG)
    }

    private fun onSceneBgMusicChanged(scene: Scene) {
        val oldBgMusic = JsonUtils.fromJson<BgMusic>(this.scene?.bgAudio, object : TypeToken<BgMusic>() {}.type)
        val newBgMusic = JsonUtils.fromJson<BgMusic>(scene.bgAudio, object : TypeToken<BgMusic>() {}.type)
        if (oldBgMusic != null && oldBgMusic.id != newBgMusic?.id) {
            copyright?.musicList?.clear()
            reservedRp()
        }
    }

    private fun fetchSceneById() {
        // Nothing is requested while there is no scene id; otherwise the loading indicator stays
        // up until onSceneLoaded dismisses it.
        getSceneId()?.let {
            showLoading()
            presenter(this).loadScene(it)
        }
    }

    private fun updateRevokeIcon() {
        // removeAt(0) drops the oldest entry, because index 0 is the bottom of a Stack; for
        // example the 101st push removes the first one.
        while (undoStack.size > 100) {
            undoStack.removeAt(0)
        }
        menuBottom.ivRevokeBottom.setImageResource(if (undoStack.isEmpty())
            DrawableRes.ic_revoke_disable_small
        else
            DrawableRes.ic_revoke_small
        )
    }

    private fun openEditSmsDialog() {
        // The element is sent to the dialog as JSON, and every confirm pushes a copy of the
        // current element before refreshing the widget.
        copyElement()
        val dialog = EditSmsFragment()
        dialog.premium = true
        val params = Bundle()
        params.putString("form_elements", JsonUtils.toJson(currentWidget?.getElement()))
        dialog.arguments = params
        dialog.setConfirmListener(object : EditSmsFragment.OnConfirmListener {
            override fun onConfirm(elementBean: ElementBean?) {
                currentWidget?.element?.let { pushRevokeCopy(it) }
                if (currentWidget is SmsVerificationWidget && elementBean != null) {
                    (currentWidget as SmsVerificationWidget).refreshElement(elementBean)
                    (currentWidget as SmsVerificationWidget).adjustHeightOnLayout()
                }
            }
        })
        dialog.show(supportFragmentManager, EditSmsFragment.TAG)
    }

    private fun restoreHeightOffset(lpRevokeBean: LpRevokeBean, step: Int) {
        // Worked example: a container 100 css units tall at maxZoom 1.5 with step -1 gives -150
        // px, and updateLongPageHeight turns that back into -100 units, still floored at 554. A
        // height of 0 changes nothing.
        val height = lpRevokeBean.elementBean?.css?.height ?: 0
        if (height != 0) {
            val offsetPx = height * CrashReport2.maxZoom * step
            updateLongPageHeight(offsetPx)
        }
    }

    private fun handleCopyrightInfo(goodsInfo: CopyrightGoodsInfo) {
        if (containsCopyrightGoods(goodsInfo)) {
            removeCopyrightGoods(goodsInfo)
        }
    }

    private fun saveScene2() {
        // Counts, across every page, the elements for which needWxAuthorize is true, writes the
        // count into the scene property and asks the presenter to update the scene; scene must not
        // be null.
        var wxCount = 0
        if (pageList?.list != null) {
            for (p in pageList?.list!!) {
                if (p?.elements != null) {
                    for (element in p.elements!!) {
                        if (element != null) {
                            if (element.needWxAuthorize()) {
                                wxCount++
                            }
                        }
                    }
                }
            }
        }
        updateWxCount(wxCount)
        presenter(this).updateScene(scene!!)
    }

    private fun applyMaterialFreeState() {
        // Only a FontTextElementView reacts: the material-free flag follows fromTemplate, and
        // resetCallbackAndCheck then runs again with that flag.
        if (currentWidget is FontTextElementView) {
            if (fromTemplate == true) {
                (currentWidget as FontTextElementView).setMaterialFreeDone(true)
            } else {
                (currentWidget as FontTextElementView).setMaterialFreeDone(false)
            }
            (currentWidget as FontTextElementView).resetCallbackAndCheck()
        }
    }

    private fun handleGoodsElement(elementBean: ElementBean?) {
        // Types "1", "2", "7" and "201" keep their goods on the first word, and every other type
        // keeps them on properties.goodsInfo; loadElementActivity uses the same rule when looking
        // goods up.
        val goodsInfo = when (elementBean?.type) {
            "1", "2", "7", "201" -> {
                elementBean?.properties?.words?.getOrNull(0)?.goodsInfo
            }
            else -> {
                elementBean?.properties?.goodsInfo
            }
        }

        goodsInfo?.let {
            handleCopyrightInfo(it)
        }
    }

  private fun uploadLocalImages(deleteInvalidGoods: Boolean) {
    // Reading localImage is wrapped so that an exception counts as "not local" instead of stopping
    // the upload.
    fun isLocalImage(it: ElementBean): Boolean {
      var result: Boolean
      try {
        result = it.localImage == true
      } catch (e: Exception) {
        e.printStackTrace()
        result = false
      }
      return result
    }
    pageList?.let { pageList ->
      showLoadingWithMsg("正在上传图片\n请稍等")
      PageImageUploader(pageList.getList(), object : CloudTaskListener {
        override fun onStarted() {
          // When the uploader reports onStarted, each local image element on every page keeps its
          // src as originSrc, gets crop parameters appended to src and a square-crop cover URL,
          // and loses its local flag. The page is then saved with the caller's save flag.
          pageList.getList().map {
            it.elements
          }.flatten().filter {
            it.type == LpWidgetType.TYPE_IMAGE.value
          }.filter {
            isLocalImage(it)
          }.forEach { ele ->
            ele.properties.originSrc = ele.properties.src
            (ele.imageInfo as? ImageInfo)?.let { imageInfo ->
              ele.properties.src = "${ele.properties.originSrc}?${ImageMogrParams.cropRegionParams(imageInfo)}"
              ele.properties.lpCoverImageSrc = "${ele.properties.originSrc}?${ImageMogrParams.squareCropParams(imageInfo)}"
            }
            ele.localImage = null
          }
          savePage(deleteInvalidGoods)
        }

        override fun onStatusChanged(percent: Int) {
        }

        // A cancelled upload leaves the elements unchanged and only offers a retry toast.
        override fun onCancelled() {
          ViewUtils.showToast("上传图片失败请点击重试")
          dismissLoading()
        }
      }).start()
    }
  }

  override fun onElementDeleted(widget: BaseWidget?) {
    widget ?: return
    var message = "确定删除此组件？"
    // Form types use a warning that collected form data will be deleted too; other widgets use the
    // plain delete prompt.
    if (FormInfoConverter.isFormType(widget.type)) {
      message = "删除此组件后，已收集的数据也将被删除"
    }
    val eqxCommonDialog = createEqxiuCommonDialog(RemoveDialogInit(Ref.ObjectRef<String>().also { it.element = message }, this, widget))
    eqxCommonDialog.show(supportFragmentManager, EqxiuCommonDialog.TAG)
  }

  private fun removeCopyrightGoods(element: CopyrightGoodsInfo) {
    // Every entry with the same id is removed from both picList and fontList. Before removal, a
    // productTypeMap or title missing on the argument is copied from the listed entry, so the
    // caller keeps a complete object.
    copyright?.apply {
      picList?.run {
        val iterator = iterator()
        while (iterator.hasNext()) {
          val goodsInfo = iterator.next()
          if (goodsInfo.id == element.id) {
            if (element.productTypeMap == null) {
              element.productTypeMap = goodsInfo.productTypeMap
            }
            iterator.remove()
          }
        }
      }
    }
    copyright?.apply {
      fontList?.run {
        val iterator = iterator()
        while (iterator.hasNext()) {
          val fontInfo = iterator.next()
          if (fontInfo.id == element.id) {
            if (element.productTypeMap == null) {
              element.productTypeMap = fontInfo.productTypeMap
            }
            if (element.title.isNullOrEmpty()) {
              element.title = fontInfo.title
            }
            iterator.remove()
          }
        }
      }
    }
    reservedRp()
  }

  private fun handleBack() {
    if (isModified) {
      exitEditor()
    } else {
      super.onBackPressed()
      MainRouter.instance.navigateToMain()
      if (notifyOnExit) {
        EventBus.getDefault().post(EditorClosedEvent())
      }
    }
  }

  private fun undoLast() {
    // An empty stack does nothing. Each entry is popped before it is replayed, and a type with no
    // branch is dropped without any change.
    if (undoStack.isEmpty()) {
      return
    }
    val revokeBean = undoStack.pop()
    // Entry types: 0 added element, 1 deleted element, 2 element snapshot, 16 copied container, 17
    // removed container, 18 element to write back into its container, 19 container swap.
    when (revokeBean.type) {
      0 -> {
        removeElement(revokeBean)
      }
      1 -> {
        restoreElementAction(revokeBean)
      }
      2 -> {
        selectElement(revokeBean)
      }
      16 -> {
        restoreContainer(revokeBean)
      }
      17 -> {
        restoreContainerItem(revokeBean)
      }
      18 -> {
        restoreElement(revokeBean)
      }
      19 -> {
        undoContainerSwap(revokeBean)
      }
    }
    updateRevokeIcon()
  }

  override fun deleteElement(widget: BaseWidget) {
    pageWidget.run {
      // When the current container holds at most one widget, the whole container is removed with
      // its own undo entry, and no element entry is pushed.
      if (currentContainer != null && currentContainer.widgets.size <= 1) {
        removeSelectedContainer()
        return
      }
    }
    // A group removes all of its member elements and the group record from the page model; any
    // other widget removes only its own element.
    if (widget is GroupWidget) {
      val elementBeans = widget.groupElements
      getFirstPage()?.elements?.removeAll(elementBeans)
      getFirstPage()?.groups?.remove(widget.group)
    } else {
      val element = widget.element
      getFirstPage()?.elements?.remove(element)
    }
    val containerId: String?
    val position: Int
    // Inside a container the index within the container is recorded; at page level
    // removeWidgetView detaches the view and returns its old index. Both go into the type 1 undo
    // entry.
    if (pageWidget.currentContainer != null) {
      containerId = pageWidget.currentContainer.getContainerId()
      position = pageWidget.indexOfWidget(widget)
    } else {
      position = pageWidget.removeWidgetView(widget)
      containerId = null
    }
    setCurrentWidget(null)
    handleGoodsElement(widget.element)
    pushElementEdit(widget.element, position, containerId)
  }

  // Opens the editor that fits the type of the selected widget
  override fun onElementEdit(widget: BaseWidget?) {
    currentWidget = widget
    // Type "4" opens the picture picker in replace mode; types the when does not list do nothing
    // beyond becoming currentWidget.
    when (widget?.type) {
      "1", "2", "7" -> applyMaterialFreeState()
      "4" -> markSaved()
      "6", "601" -> openButtonEditor()
      "8", "l" -> openLinkEditor()
      "12" -> openEditSmsDialog()
      "401" -> editWeChatIconType()
      "501", "502", "503", "504", "505", "506", "507", "508" -> openFormEditDialog()
      "c", "r", "z" -> openFormSelectDialog()
      "d" -> showCounterEdit()
      "m" -> startChangeLocation()
      "o" -> openVideoSelect()
    }
  }

  private fun lockPageScroll(widget: BaseWidget) {
    // Touch scrolling stays off while a widget is selected so that drags move the widget instead
    // of the page; the text palette is refreshed for text types.
    lpl.setCanTouchScroll(false)
    refreshTextMenu()
  }

  // Replaces the first SMS verification widget found with a phone widget
  private fun replaceSmsWidget() {
    val inputElement = findInputElement(pageWidget.elements)
    val childCount = pageWidget.childCount
    for (index in 0 until childCount) {
      val childAt = pageWidget.getChildAt(index)
      if (childAt is H5ContainerWidget) {
        childAt.widgets.forEachIndexed { position, widget ->
          if (widget is SmsVerificationWidget) {
            val phoneElement = initPhoneElement(widget, inputElement)
            val phoneWidget = pageWidget.createWidget(phoneElement)
            pageWidget.widgets.remove(phoneWidget)
            childAt.widgets[position] = phoneWidget
            childAt.removeView(widget)
            childAt.addView(phoneWidget, position)
            focusWidget(phoneWidget, 300)
            ViewUtils.postDelayed(100L) { onWidgetSelected(phoneWidget) }
            return
          }
        }
      }
      if (childAt is SmsVerificationWidget) {
        val phoneElement = initPhoneElement(childAt, inputElement)
        pageWidget.removeView(childAt)
        pageWidget.widgets.remove(childAt)
        val phoneWidget = pageWidget.createWidget(phoneElement)
        pageWidget.addView(phoneWidget, index)
        focusWidget(phoneWidget, 300)
        ViewUtils.postDelayed(100L) { onWidgetSelected(phoneWidget) }
        return
      }
    }
  }

    // Selects the widget, or the page background, that uses the given goods.
    internal fun locateGoodsElement(info: CopyrightGoodsInfo) {
        // Scans the children of pageWidget, including the widgets inside containers, for the first
        // widget whose goods id matches, then selects it and scrolls to it.
        val container = pageWidget
        val count = container.childCount
        var i = 0
        while (i <= count) {
            val child = container.getChildAt(i)
            if (child is H5ContainerWidget) {
                for (w in child.widgets) {
                    val ci = loadElementActivity(w)
                    if (ci?.id == info.id) {
                        onWidgetSelected(w)
                        focusWidget(w)
                        return
                    }
                }
            } else if (child is BaseWidget) {
                val ci = loadElementActivity(child)
                if (ci?.id == info.id) {
                    onWidgetSelected(child)
                    focusWidget(child)
                    return
                }
            }
            i++
        }
        val bgElement = pageWidget.bgElement
        // When no widget matches, the page background is opened in the background menu if its
        // veinCss goods have that id.
        if (bgElement?.properties?.veinCss?.goodsInfo?.id == info.id) {
            resetPageWidget()
            refreshBackgroundMenu()
        }
    }

    private fun trackExport(share: Boolean) {
        // The source is "10" only for enterprise users, and the share flag is reported as "1" or
        // "0".
        val source = if (AccountManager.getInstance().isEnterpriseUser()) "10" else null
        StatisticsTracker.reportLongImageDownload(scene?.id, "ls", "JPG", source, (if (share) 1 else 0).toString())
    }

    private fun hasMediaElements(): Boolean {
        // Returns true as soon as the first page has any form-type element (501 to 508) or choice
        // element ("r", "c", "z").
        val page = getFirstPage()
        val elements = page?.elements ?: return false
        for (el in elements) {
            if (el.type == "501" || el.type == "502" || el.type == "503" || el.type == "504" || el.type == "505" || el.type == "506" || el.type == "507" || el.type == "508" || el.type == "r" || el.type == "c" || el.type == "z") {
                return true
            }
        }
        return false
    }

    private fun isElementCountExceeded(elements: List<ElementBean>): Boolean {
        // Counts video elements (type "o") and returns true when the 20th is found, for example 19
        // videos give false and 20 give true.
        var n = 0
        for (e in elements) {
            if ("o" == e.type) {
                n++
                if (n >= 20) return true
            }
        }
        return false
    }

    // Scales the image to cover the element and centers it with negative margins.
    private fun applyImageToElement(e: ElementBean, intent: Intent, url: String, info: CopyrightGoodsInfo) {
        try {
            // Worked example: css 100×100 shown as 300×300 px and an image 900×600 give ws 3 and
            // hs 2, so s is 2 and the image becomes 450×300. Since ws is not smaller, the 150 px
            // extra width gives a negative left margin of pxToDp(75).
            val w = DimenUtils.dpToPx(e.css.width)
            val h = DimenUtils.dpToPx(e.css.height)
            val iw = intent.getIntExtra("image_width", 0)
            val ih = intent.getIntExtra("image_height", 0)
            val ws = iw.toFloat() / w
            val hs = ih.toFloat() / h
            val s = if (ws < hs) ws else hs
            val newW = (iw / s).toInt()
            val newH = (ih / s).toInt()
            e.properties.src = url
            // Creates imgStyle when missing before writing into it; any exception is logged and
            // leaves the element partly updated.
            if (e.properties.imgStyle == null) e.properties.imgStyle = ImgStyleBean()
            e.properties.imgStyle.width = DimenUtils.pxToDp(newW)
            e.properties.imgStyle.height = DimenUtils.pxToDp(newH)
            e.properties.imgStyle.marginLeft = 0
            e.properties.imgStyle.marginTop = 0
            if (ws < hs) {
                e.properties.imgStyle.marginTop = -DimenUtils.pxToDp((newH - h) / 2)
            } else {
                e.properties.imgStyle.marginLeft = -DimenUtils.pxToDp((newW - w) / 2)
            }
            e.properties.goodsInfo = info
        } catch (ex: Exception) {
            Logger.error(ex)
        }
    }

    private fun hasLocalImage(): Boolean {
        // True when the first page has an image element whose src starts with "/storage/", which
        // makes updatePageElements upload before saving.
        val page = pageList?.list?.takeIf { it.size > 0 }?.get(0) ?: return false
        val elements = page.elements ?: return false
        for (e in elements) {
            if (LpWidgetType.TYPE_IMAGE.value == e.type && e.properties?.src?.startsWith("/storage/") == true) {
                return true
            }
        }
        return false
    }

    private fun replaceImageSrc(w: BaseWidget, src: String?, intent: Intent, url: String?, info: CopyrightGoodsInfo, page: PageBean) {
        val e = w.element
        if (e != null && e.isImageLikeWidget && e.properties != null) {
            var s = e.properties.src
            // The query string is stripped before matching, for example "a/b.jpg?x=1" becomes
            // "a/b.jpg", so earlier crop parameters do not block the match.
            if (s?.contains("?") == true) s = s.split("?")[0]
            if (s != null && src != null && s.contains(src)) {
                applyImageToElement(e, intent, url!!, info)
                // An ImageElement is re-rendered in place. Any other image-like widget gets the
                // element back and its type set to "4".
                if (w is ImageElement) w.updateElement(e, 1, true) else { w.element = e; e.type = "4" }
                page.setModified(true)
            }
        }
    }

    /**
     * The editor works only on the first page; a null or empty list gives null.
     */
    private fun getFirstPage(): PageBean? = pageList?.list?.takeIf { it.size > 0 }?.get(0)

    private fun hasTypeTwelveElement(): Boolean {
        // An element of type "12", which onElementEdit opens with the SMS editor, makes
        // startExport query the page count before saving.
        val els = pageWidget.pageBean?.elements
        if (els != null) {
            for (i in 0 until els.size) {
                if ("12" == els[i].type) return true
            }
        }
        return false
    }

    private fun applyBgMusic() {
        val musics = copyright2?.musicList ?: return
        if (musics.isEmpty()) return
        val src = musics[0].replaceProduct ?: return
        val bg = BgMusic()
        bg.id = src.sourceId
        bg.name = src.title
        bg.url = src.path
        src.type = "音乐"
        scene?.let { s ->
            s.bgAudio = JsonUtils.toJson(bg)
            s.updateBgAudioMaterial(JsonUtils.toJson(src))
            presenter(this).updateScene(s)
            bgAudioUpdated = true
        }
    }

    private fun findInputElement(elements: List<ElementBean>?): ElementBean? {
        // Returns the first element flagged as an input widget, or null for a null or empty list.
        elements ?: return null
        return elements.firstOrNull { it.isInputWidget }
    }

    private fun hasFormElement(): Boolean {
        // Types "6" and "601" are the ones addSubmitButton treats as an existing submit button.
        val elements = getFirstPage()?.elements ?: return false
        for (e in elements) {
            if (e.type == "6" || e.type == "601") return true
        }
        return false
    }

    private fun resetUnlicensedFont(e: ElementBean?, fonts: ArrayList<CopyrightGoodsInfo>, w: BaseWidget, page: PageBean) {
        // For a text element, any font goods whose font_family equals the element's family clears
        // both the family and the words list, and the page is marked modified.
        e?.takeIf { it.isTextWidget && it.css != null }?.let { el ->
            val fontFamily = el.css.fontFamily
            if (!TextUtils.isEmpty(fontFamily)) {
                for (info in fonts) {
                    if (info != null && info.productTypeMap != null) {
                        val productTypeMap = info.productTypeMap!!
                        if (fontFamily == productTypeMap.font_family) {
                            el.css.fontFamily = null
                            w.element = el
                            if (el.properties != null) el.properties.words = null
                            page.setModified(true)
                        }
                    }
                }
            }
        }
    }

    private fun findFontCopyright(w: BaseWidget?): CopyrightGoodsInfo? {
        val word = w?.element?.properties?.words?.takeIf { it.isNotEmpty() }?.get(0) ?: return null
        copyright?.fontList?.forEach { font ->
            if (font.id == word.goodsInfo?.id) {
                font.hasCopyright = true
                return font
            }
        }
        return null
    }

    private fun hideLockTip() {
        if (llLockTip.getVisibility() == View.VISIBLE) {
            llLockTip.setVisibility(View.GONE)
            handler.removeMessages(0)
        }
    }

    private fun updateTriggerGroup(groupBean: TriggerGroupBean) {
        // Applies the saved trigger JSON to every trigger group on the first page with the same
        // sourceId.
        getFirstPage()?.let { page ->
            page.properties?.let { pb ->
                pb.triggerGroup?.forEach {
                    if (it.sourceId == groupBean.sourceId) {
                        it.parseTriggerGroup(groupBean.triggerGroupJSONObject)
                    }
                }
            }

        }
    }

    private fun matchFontGoods(fontFamily: String?): CopyrightGoodsInfo? {
        // A null family matches only when the stored goods also have a null font_family.
        return if (copyrightGoodsInfo?.productTypeMap?.font_family == fontFamily) copyrightGoodsInfo else null
    }

    private fun restoreOriginFont(w: BaseWidget) {
        // Text widgets put back the family saved by addFontCopyright and forget it; reassigning
        // the element refreshes the view.
        if ((w.type == "1" || w.type == "2" || w.type == "7") && !StringUtils.isEmpty(w.originFontFamily)) {
            val e = w.element
            val css = e?.css
            css?.fontFamily = w.originFontFamily
            w.element = w.element
            w.originFontFamily = null
        }
    }

    private fun showCutoutFailed() {
        dismissLoading()
        ViewUtils.showToast("抠图失败，请重试...")
    }

    private fun getFontGoodsInfo(font: Font?): CopyrightGoodsInfo {
        // Reuses the selected widget's goods when the font family matches; otherwise new font
        // goods are built from the font.
        return matchFontGoods(font?.font_family) ?: CopyrightGoodsFactory.INSTANCE.toFontGoods(2, font)
    }

    private fun initBgMenu() {
        menuBg.bgMenuCallback = object : NlpBgMenu.BgMenuCallback {
            // The background element is copied before the menu changes it, so one undo step
            // restores the whole background.
            override fun onRecord() {
                pageWidget.bgElement?.let {
                    pushRevokeCopy(it)
                }
            }

            override fun onPreview(color: String?, image: String?) {
                // Preview changes go straight to the page widget, and no undo entry is pushed for
                // each one.
                pageWidget.setBackgroundImageAndColor(image, color)
            }

            override fun onFinish() {
                menuState.switchMenu("bottom_control")
            }

        }
        menuState.addMenu(menuBg)
    }

    private fun restoreReplacedFonts() {
        if (!fontReplaceList.isNullOrEmpty()) {
            pageWidget.widgets?.forEach { w ->
                if (w is H5ContainerWidget) {
                    for (w2 in w.widgets) {
                        restoreOriginFont(w2)
                    }
                } else {
                    restoreOriginFont(w)
                }
            }
            savePage(false, true)
        }
    }

    private fun createFormInfos(elementBeans: List<ElementBean>): List<FormInfoBean> {
        // num counts every element, not only form fields. For example [text, input, image, select]
        // gives form infos with num 2 and 4.
        val formInfoList: MutableList<FormInfoBean> = ArrayList()
        var num = 0
        for (elementBean in elementBeans) {
            num++
            if (FormInfoConverter.isFormType(elementBean.type)) {
                val formInfo = FormInfoBean()
                formInfo.id = elementBean.id
                formInfo.pageId = elementBean.pageIdForLp
                formInfo.sceneId = elementBean.sceneIdForLp
                formInfo.fieldType = elementBean.type
                formInfo.type = elementBean.type
                formInfo.num = num
                formInfo.choices = elementBean.choices
                // The title falls back from the form title content, to the placeholder, to the
                // element title, taking the first one that is not empty.
                if (elementBean.properties != null && elementBean.properties.formRelevant != null) {
                    val formRelevant = elementBean.properties.formRelevant
                    if (formRelevant.title != null) {
                        formInfo.title = formRelevant.title.content
                    }
                }
                if (TextUtils.isEmpty(formInfo.title)) {
                    formInfo.title = elementBean.properties?.placeholder
                }
                if (TextUtils.isEmpty(formInfo.title)) {
                    formInfo.title = elementBean.title
                }
                formInfoList.add(formInfo)
            }
        }
        return formInfoList
    }

    private fun initBottomMenu() {
        menuBottom.bottomControlListener = (object : NlpBottomMenu.BottomControlListener {
            override fun onSetBackground() {
                refreshBackgroundMenu()
            }

            override fun onAddElement() {
                showFormAddDialog()
            }

            override fun onBottomEffects() {
                openEffectEditor()
            }

            override fun onAddTitle() {
                // Title and text both open the same text editor; the request code (115 or 111)
                // decides whether onActivityResult applies title styling.
                startActivityForResult(Intent(
                    this@NlpEditorActivity,
                    CommonTextEditActivity::class.java), 115)
            }

            override fun onAddText() {
                startActivityForResult(Intent(
                    this@NlpEditorActivity,
                    CommonTextEditActivity::class.java), 111)
            }

            override fun onAddImageText() {

            }

            override fun onAddImage() {
                // Setting modified makes openPictureSelect add a new photo widget instead of
                // replacing the selected image.
                modified = true
                openPictureSelect()
            }

            override fun onMenuTop() {
                resetPageWidget()
            }

            override fun onRevoke() {
                undoLast()
            }
        })
        menuState.addMenu(menuBottom)
    }

    private fun applyEffectFromIntent(intent: Intent?) {
        // A deep copy keeps the page from sharing the effect object with the intent result. The
        // "无特效" (no effect) name removes any existing effect and hides the label.
        val effectBean = intent?.getSerializableExtra("effect") as EffectBean?
        val pageBean = pageList?.list?.get(0)
        val eqEffect = SerializationUtils.deepCopy(effectBean)

        if(pageBean == null){
            return
        }

        if (TextUtils.equals(eqEffect?.name,"无特效")) {
            if (pageBean.hasEffect()) {
                pageBean.properties!!.effect = null
            }
            tvNlpEffect.visibility = View.GONE

        } else {
            // Page properties are created when missing before the effect is stored, and the label
            // shows the effect's source name.
            if (pageBean.properties == null) {
                pageBean.properties = PagePropertiesBean()
            }

            pageBean.properties!!.effect = eqEffect
            tvNlpEffect.visibility =View.VISIBLE
            tvNlpEffect.text = "特效-" + eqEffect?.src?.name
        }
    }

    private fun getPageId(): Long? {
        // Returns null when the page list is missing or empty; otherwise the first page's id.
        return if (pageList == null || pageList!!.list == null || pageList!!.list.size <= 0) null else pageList!!.list[0]?.id
    }

    private fun updatePageElements(save: Boolean = false) {
        // Without a page list nothing is saved, and only a failure toast appears.
        if (pageList != null) {
            var pageExtraHeight = 0
            if (pageList!!.list != null && pageList!!.list.size > 0) {
                //update screens
                if (pageList!!.list[0]?.extend != null) {
                    if (pageList!!.list[0]?.extend?.screens == null) {
                        pageList!!.list[0]?.extend?.screens = ArrayList<ScreenBean>()
                    }
                    pageList!!.list[0]?.extend?.screens?.clear()
                    pageList!!.list[0]?.extend?.screens?.add(ScreenBean().also {
                        it.compIds = arrayListOf()
                        it.id = getSceneId()?.toString()
                    })
                }

                pageExtraHeight = pageList!!.list[0]?.properties?.longPage ?: 0
                if (pageList!!.list[0]?.elements != null) {
                    for (elementBean in pageList!!.list[0]?.elements!!) {
                        if (elementBean != null) {
                            getSceneId()?.let {
                                elementBean.sceneId = it
                            }
                            elementBean.setPageId(getPageId())
                            if (elementBean.type == LpWidgetType.TYPE_TEXT.value && elementBean.content != null) {
                                elementBean.content = StringUtils.formatTextContent(elementBean.content)
                            }
                            // Worked example: an element with top 500 and height 100 on a page
                            // with longPage 554 gets extra height 46. Elements that end above the
                            // page bottom get a negative value.
                            val top = elementBean.css?.top ?: 0
                            val height = elementBean.css?.height ?: 0
                            elementBean.properties?.setExtraHeight((top + height - pageExtraHeight).toFloat())
                        }
                    }
                }
                // The form list is rebuilt from the current elements on every save, so deleted
                // fields drop out.
                pageList!!.list[0]?.elements?.let { elements ->
                    pageList!!.list[0]?.forms = createFormInfos(elements)
                }
            }
            // Local images must be uploaded first; the uploader itself calls savePage when it has
            // started.
            if (hasLocalImage()) {
                uploadLocalImages(save)
            } else {
                savePage(save)
            }
        } else {
            dismissLoading()
            ViewUtils.showToast(StringIds.save_fail)
        }
    }

    private fun getSceneId(): Long? {
        // Null when there is no scene or the scene has no id; otherwise the id string converted to
        // Long.
        return if (scene != null && scene?.id != null) scene?.id?.toLong() else null
    }

    private fun initEditWithAnimMenu() {
        // Taps in this menu reuse the same routing as onElementEdit, and each element change
        // pushes a copy.
        menuEditWithAnim.editWidgetCallback = { widget -> onElementEdit(widget) }
        menuEditWithAnim.widgetElementChangedCallback = { elementBean: ElementBean -> pushRevokeCopy(elementBean) }
        menuState.addMenu(menuEditWithAnim)
    }

    private fun savePage(save: Boolean, needGenCover: Boolean = false) {
        // A scene id that is not numeric is sent as 0. needGenCover and save are passed on to the
        // presenter unchanged.
        presenter(this).syncAllPages(scene!!.id?.toLongOrNull() ?: 0L, pageList!!, needGenCover, save)
    }

    // Fits the 320x554 editor page into the container and centers it
    private fun initEditorSize() {
        rlEditorContainer.visibility = View.VISIBLE
        // Worked example at density 1: a 400×800 container leaves 312×619 after margins. Width
        // scale 0.975 is below height scale 1.117, so maxZoom is 0.975, the page is 312×540, and
        // 39 px centers it vertically.
        val width = rlEditorContainer.width
        val height = rlEditorContainer.height
        val topMargin = ViewUtils.dpToPx(20)
        val bottomMargin = ViewUtils.dpToPx(148)
        val horizontalMargin = ViewUtils.dpToPx(44)
        val availableWidth = width - horizontalMargin * 2
        val availableHeight = height - topMargin - bottomMargin - ViewUtils.dpToPx(13)
        val baseHeight = 554f
        val heightScale = availableHeight * 1.0f / baseHeight
        val baseWidth = 320f
        val widthScale = availableWidth * 1.0f / baseWidth
        var verticalOffset = 0
        val horizontalOffset: Int
        if (widthScale < heightScale) {
            CrashReport2.maxZoom = widthScale
            CrashReport2.pageWidth = availableWidth
            CrashReport2.pageHeight = (baseHeight * CrashReport2.maxZoom).toInt()
            verticalOffset = (availableHeight - CrashReport2.pageHeight) / 2
            horizontalOffset = 0
        } else {
            CrashReport2.maxZoom = heightScale
            CrashReport2.pageHeight = availableHeight
            CrashReport2.pageWidth = (baseWidth * CrashReport2.maxZoom).toInt()
            horizontalOffset = (availableWidth - CrashReport2.pageWidth) / 2
        }
        // In that example offsetY is 20 + 39 = 59, and the root padding is 44 left and right, 59
        // top and 39 + 148 = 187 bottom.
        CrashReport2.offsetY = topMargin + verticalOffset
        val top = CrashReport2.offsetY
        val horizontalPadding = horizontalOffset + horizontalMargin
        flEditorRoot.setPadding(horizontalPadding, top, horizontalPadding, verticalOffset + bottomMargin)
    }

    private fun initImageMenu() {
        // Every callback acts on the current selection, and onElementRecorded pushes a copy before
        // the menu applies a change.
        menuImage.imageMenuCallback = object : NlpImageMenu.ImageMenuCallback {
            override fun onFlipVerticalRequested(widget: BaseWidget?) {
                widget?.flipHorizontal()
            }

            override fun onFlipHorizontalRequested(widget: BaseWidget?) {
                widget?.flipVertical()
            }

            override fun onChangeImageRequested(widget: BaseWidget?) {
                markSaved()
            }

            override fun onCropRequested(widget: BaseWidget?) {
                startCropImage()
            }

            override fun onImageCutoutRequested(widget: BaseWidget?) {
                loadElementImage(widget)
            }

            override fun onElementRecorded(element: ElementBean) {
                pushRevokeCopy(element)
            }
        }
        menuState.addMenu(menuImage)
    }

    private fun startExport() {
        // Reached from the save button. When the page has form fields but no submit button, the
        // submit hint is shown and nothing is saved; an unbound phone also stops here.
        resetPageWidget()
        if (canExport()) {
            showAddSubmitHintDialog()
            return
        }
        if (PhoneUtils.needBindPhone(this)) {
            return
        }
        // the user's own save: its answer leads to the preview, not to the auto-save toast
        setEditingEnabled(false)
        saveScene2()
        // With an SMS element, the page count arrives in setPageCount, which may offer an SMS
        // purchase before saving. Otherwise the save starts at once and ends in showCopyright,
        // which opens the preview.
        if (hasTypeTwelveElement()) {
            showLoading()
            presenter(this).loadPageCount()
        } else {
            updatePageElements()
        }
    }

    private fun initLinkAnimMenu() {
        // Link widgets reuse the onElementEdit routing, and each element change pushes a copy for
        // undo.
        menuLinkAnim.linkWidgetCallback = { widget -> onElementEdit(widget) }
        menuLinkAnim.widgetElementChangedCallback = { elementBean: ElementBean -> pushRevokeCopy(elementBean) }
        menuState.addMenu(menuLinkAnim)
    }

    private fun animateTopOffsetReset() {
        if (offsetAnimState == 0) {
            return
        }
        offsetAnimState = 0
        val animator = ValueAnimator.ofInt(editorTopOffset, 0)
        animator.addUpdateListener { animation -> applyOffsetAnimation(animation) }
        animator.duration = 300
        animator.start()
    }

    // Moves the editor up by the animated offset, so a widget near the bottom stays above the menu.
    private fun applyOffsetAnimation(animation: ValueAnimator) {
        topOffset = animation.animatedValue as Int
        flEditorRoot.translationY = -topOffset.toFloat()
    }

    private fun showFormAddDialog() {
        val f = LpFormAddDialogFragment()
        f.setAdvanced(true)
        f.setAddFormListener(object : LpFormAddDialogFragment.LpFormAddListener {
            override fun addLinkWidgetSuccess(isWork: Boolean) {
                openLinkEditor(isWork)
            }

            override fun onMapAdded() {
                showMapLocation()
            }

            override fun onWxHeadAdded() {
                updatePageWidget()
            }

            override fun onSubmitClicked() {
                addSubmitButton()
            }

            override fun onElementSelected(bean: ElementBean) {
                // A new form element is marked overlay and styled from the page's form style
                // before it is added. Widgets whose height depends on their content then get a
                // layout listener.
                bean?.let {
                    it.getProperties()?.overlayElement = true
                    applyFormStyle(it, getFormStyle())
                    val widget = pageWidget.addWidgetAndFocus(it)
                    if (widget is ChoiceWidget) {
                        widget.addLayoutListener()
                    }
                    if (widget is NlpDropdownWidget) {
                        widget.bindLayoutListener()
                    }
                    if (widget is H5FormWidget) {
                        widget.adjustHeightOnLayout()
                    }
                }
            }

            override fun onVideoAdded() {
                // The QR flow uses request 3301 (REQUEST_PAGE_FORM), whose result is inserted
                // through applyImageWrapper.
                RouterUtils.buildPostcard("/ldv/ld/qr/type")
                    .withBoolean("need_return_qr_code_pic", true)
                    .withString("from_editor_type", "H5")
                    .navigation(this@NlpEditorActivity, 3301)
            }

            override fun onPhoneAdded() {
                pageWidget.addPhoneWidget()
            }

            override fun onTelephoneAdded() {
                openPhoneEditor()
            }

            override fun onViewsTapped() {
                refreshPageWidget()
            }

            override fun onFormWorksAdded() {
                openLinkEditor(true)
            }

            override fun onSmsVerificationAdded(option: ElementBean) {
                pageWidget.addSmsWidget()
            }
        })
        f.show(supportFragmentManager, LpFormAddDialogFragment.tag)
    }

    private fun setupMultiSelectMenu() {
        menuMultiSelect.multiSelectCallback = (object : NlpMultiSelectMenu.MultiSelectCallback {
            // Step changes go through applyMultiSelectStep, and the page widget reports its
            // selection count back to the menu.
            override fun onStepChanged(step: Int) {
                applyMultiSelectStep(step)
            }

            override fun onDelete() {
                showDeleteAllDialog()
            }
        })
        menuState.addMenu(menuMultiSelect)
        pageWidget.setiMultiSelect { index -> menuMultiSelect.updateSelectCount(index) }
    }

    private fun focusWidget(widget: BaseWidget, paddingTop: Int = 0) {
        // Worked example: with widgetTop 300 and scrollY 500 the layout scrolls up to 300. With a
        // widget bottom of 2500 on a 1920 px screen and scrollY 0, it scrolls down to 580.
        // paddingTop widens the range on both sides, for example by the menu height.
        val widgetBottom = widget.contentBottom + paddingTop
        val widgetTop = widget.contentTop - paddingTop
        val pageHeight = ScreenInfo.screenHeight
        val scrollY = lpl.scrollY
        val bottomScroll = widgetBottom - pageHeight
        when {
            scrollY > widgetTop -> lpl.scrollToY(widgetTop)
            bottomScroll > scrollY -> lpl.scrollToY(bottomScroll)
        }
        // The drag handle shows only when the layout reports it can be dragged after the scroll.
        llDrag.visibility = if (lpl.canDrag()) View.VISIBLE else View.GONE
    }

    private fun initTextMenu() {
        menuText.textMenuCallback = (object : NlpTextMenu.TextMenuCallback {
            // Phone and link both return through request 701, where setLinkTriggerGroup replaces
            // the element's trigger group.
            override fun onPhoneClick() {
                val intent = Intent(this@NlpEditorActivity, TextPhoneEditActivity::class.java)
                intent.putExtra("element_bean", currentWidget?.element)
                intent.putExtra("trigger_group", findTriggerGroupById(currentWidget?.element?.id))
                startActivityForResult(intent, 701)
                overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
            }

            override fun onLinkClick() {
                val intent = Intent(this@NlpEditorActivity, TextLinkEditActivity::class.java)
                intent.putExtra("element_bean", currentWidget?.element)
                intent.putExtra("trigger_group", findTriggerGroupById(currentWidget?.element?.id))
                startActivityForResult(intent, 701)
                overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
            }
        })
        menuText.fontCopyrightCallback = { font -> font?.let { applyCopyrightFont(it) } }
        menuText.textWidgetElementChangedCallback = { rb -> pushRevokeCopy(rb) }
        menuState.addMenu(menuText)
    }

    private fun animateEditorOffset() {
        if (!isBelowEditorTop() || offsetAnimState == editorTopOffset) return
        offsetAnimState = editorTopOffset
        val animator = ValueAnimator.ofInt(0, editorTopOffset)
        animator.addUpdateListener { applyOffsetAnimation(it) }
        animator.duration = 300
        animator.start()
    }

    private fun initMenus() {
        // A menu that changes height scrolls the selected widget into view, using that height as
        // padding. Menus are registered in this order, after initViews has bound them.
        menuState.heightChangeListener = { height -> currentWidget?.let { focusWidget(it, height) } }
        initBottomMenu()
        initTextMenu()
        initImageMenu()
        initEditWithAnimMenu()
        initLinkAnimMenu()
        initBgMenu()
        setupMultiSelectMenu()
        setupContainerMenu()
    }

    private fun openPictureSelect() {
        // Worked values: with modified true the picker runs with file type 3 under request 891
        // (applyImageWrapper); with false it runs with 4 under 892 (applyImageToElement).
        val fileType = if (modified) 3 else 4
        val requestCode = if (modified) 891 else 892
        RouterUtils.buildPostcard("/materials/picture/select")
            .withInt("file_type", fileType)
            .withBoolean("should_compress", true)
            .withString("from_editor_type", "lp")
            .withInt("product_type", 10)
            .navigation(this, requestCode)
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
    }

    // Collects up to six distinct lower-case hex colors of the text elements on the first page.
    private fun collectTextColors(): ArrayList<String> {
        // Colors go through parse, hex conversion and lower-casing, so the same color written two
        // ways is listed once. Collection stops after six distinct colors.
        val list = ArrayList<String>()
        pageList?.list?.let { pages ->
            if (pages.size > 0) {
                pages[0]?.getElements()?.let { elements ->
                    for (element in elements) {
                        if (LpWidgetType.TYPE_TEXT.value == element.type && list.size < 6) {
                            val color = element.css.color
                            if (!StringUtils.isEmpty(color)) {
                                if (!list.contains(ColorUtils.parseToHex(ColorUtils.parseColor(color)).toLowerCase())) {
                                    list.add(ColorUtils.parseToHex(ColorUtils.parseColor(color)).toLowerCase())
                                }
                            }
                        }
                    }
                }
            }
        }
        return list
    }

    private fun findTriggerGroupById(templateId: Long?): TriggerGroupBean? {
        // Searches only the first page's trigger groups and returns the first whose sourceId
        // equals the id; a null id gives null.
        templateId?.let { id ->
            pageList?.let { list ->
                val directoryBean = list.list
                if (directoryBean != null) {
                    if (directoryBean.size > 0) {
                        directoryBean.get(0)?.let { pageBean ->
                            pageBean.getProperties()?.let { pageProperties ->
                                pageProperties.getTriggerGroup()?.let { tpmBeanList ->
                                    for (tgb in tpmBeanList) {
                                        if (tgb != null && id == tgb.getSourceId()) {
                                            return tgb
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    private fun copyElement() {
        // The copy is rebuilt from the element's JSON, so later edits to the widget do not change
        // the snapshot.
        currentWidget?.element?.let { be ->
            copiedElement = ElementBean().also { copy ->
                copy.parseElement(be.jsonObject)
            }
        }
    }

    private fun startLoadingAnim() {
        if (loadingController == null) {
            loadingController = AnimConfig()
        }
        loadingController?.animate(
            rlRoot, 120, -1, -1,
            object : AnimListener() {
                private var previousValue = 0
                private var currentValue = 0

                // Reacts only when the animated value changes. On reaching 0 it arms
                // editingEnabled and, for accounts with a bound or related phone, lets touches
                // through again.
                override fun onUpdate(value: ValueAnimator) {
                    super.onUpdate(value)
                    currentValue = value.animatedValue as Int
                    if (previousValue != currentValue) {
                        previousValue = currentValue
                        if (currentValue == 0) {
                            setEditingEnabled(true)
                            if (AccountManager.getInstance().isBindOrRelationPhone) {
                                setTouchEnabled(true)
                            }
                        }
                    }
                }
            }
        )
    }

    private fun isBelowEditorTop(): Boolean {
        val widgetBottom = currentWidget?.getmBottom() ?: 0
        return ScreenInfo.screenHeight + lpl.scrollY - widgetBottom < editorTopOffset
    }

    private fun containsCopyrightGoods(goods: CopyrightGoodsInfo): Boolean {
        // Matches by id only, first in fontList and then in picList.
        copyright?.let { cp ->
            cp.fontList?.let { fontList ->
                for (cgi in fontList) {
                    if (cgi.id == goods.id) {
                        return true
                    }
                }
            }
            cp.picList?.let { picList ->
                for (cgi in picList) {
                    if (cgi.id == goods.id) {
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun addFontGoods(goods: CopyrightGoodsInfo) {
        // A duplicate id is ignored, so the font list keeps one entry per goods id.
        if (!containsCopyrightGoods(goods)) {
            copyright?.fontList?.add(goods)
            reservedRp()
        }
    }

    private fun hasGoodsInElements(goods: CopyrightGoodsInfo): Boolean {
        pageWidget.elements?.let { elements ->
            for (elementBean in elements) {
                val elementType = elementBean.getType()
                elementBean.getProperties()?.let { props ->
                    when (elementType) {
                        // These types keep their goods info on the first word.
                        "1", "2", "7", "201" -> {
                            val words = props.getWords()
                            if (words != null && words.isNotEmpty()) {
                                if (props.words!![0].goodsInfo?.id == goods.id) {
                                    return true
                                }
                            }
                        }

                        else ->
                            if (props.goodsInfo?.id == goods.id) {
                                return true
                            }
                    }
                }
            }
        }
        return false
    }

    private fun loadElementActivity(b: BaseWidget): CopyrightGoodsInfo? {
        // Looks up an element's goods by the same rule as handleGoodsElement: the first word for
        // types "1", "2", "7" and "201", otherwise properties.goodsInfo.
        return when (b.element?.type) {
            "1", "2", "7", "201" -> b.element?.properties?.words?.getOrNull(0)?.goodsInfo
            else                 -> b.element?.properties?.goodsInfo
        }
    }

    private fun setLinkTriggerGroup(triggerGroup: TriggerGroupBean) {
        // The list is created when missing. Any trigger with the same source and event type is
        // removed; the new one is added only when its targetState is not 0, so state 0 removes the
        // trigger.
        pageList?.list?.getOrNull(0)?.properties?.let { p ->
            if (p.triggerGroup == null) {
                p.triggerGroup = arrayListOf()
            }
            p.triggerGroup.apply {
                removeAll { tg -> tg.sourceId == triggerGroup.sourceId && tg.eventType == triggerGroup.eventType }
                if (triggerGroup.targetState != 0) {
                    add(triggerGroup)
                }
            }
        }
    }

    private fun findTriggerGroup(bean: ElementBean?): TriggerGroupBean? {
        // Returns the first trigger on the first page whose sourceId equals the element id; a null
        // element matches nothing.
        return getFirstPage()?.properties?.triggerGroup?.find {
            bean?.let { bean -> it.sourceId == bean.id } ?: false
        }
    }

    private fun showBuySms() {
        BuySmsFragment().apply {
            // The page is saved after any pay result, whether or not the payment succeeded.
            setPayCallback(object : PayResultCallback {
                override fun onPayResult(json: JSONObject?) {
                    updatePageElements()
                }
            })
            arguments = Bundle().apply {
                putString("sms_type", "37")
                putInt("product_type", 10)
            }
        }.show(supportFragmentManager, BuySmsFragment.TAG)
    }

    private fun copyStyleFrom(curr: ElementBean, last: ElementBean?) {
        // Only appearance fields and the animation are copied from the template; content, position
        // and size keep the new element's values. A null template or null css leaves the element
        // unchanged.
        curr.css?.let { css ->
            last?.css?.let {
                css.textAlign = it.textAlign
                css.textDecoration = it.textDecoration
                css.fontWeight = it.fontWeight
                css.fontFamily = it.fontFamily
                css.color = it.color
                css.backgroundColor = it.backgroundColor
                css.backgroundImage = it.backgroundImage
                css.backgroundPosition = it.backgroundPosition
                css.backgroundRepeat = it.backgroundRepeat
                css.backgroundSize = it.backgroundSize
                css.opacity = it.opacity
                css.borderWidth = it.borderWidth
                css.borderStyle = it.borderStyle
                css.borderRadius = it.borderRadius
                css.borderRadiusPerc = it.borderRadiusPerc
                css.borderColor = it.borderColor
                css.borderTopLeftRadius = it.borderTopLeftRadius
                css.borderTopRightRadius = it.borderTopRightRadius
                css.borderBottomLeftRadius = it.borderBottomLeftRadius
                css.borderBottomRightRadius = it.borderBottomRightRadius
                css.boxShadow = it.boxShadow
                css.boxShadowDirection = it.boxShadowDirection
                css.boxShadowSize = it.boxShadowSize
                css.transform = it.transform
            }
        }

        curr.properties?.let { properties ->
            last?.properties?.let {
                properties.anim = it.anim
            }
        }
    }

    private fun showBuyVip() {
        BuyVipDialogFragment().apply {
            arguments = Bundle().apply {
                putBoolean("is_basic_vip_page", true)
                putInt("benefit_id", 205)
                putBoolean("is_show_pay_result_page", false)
                putInt("product_type", 10)
                putString("vip_dialog_rights_media_id", "1400")
            }
            setVipPayResult(object : JsonResultListener {
                // After a purchase the export dialog opens again; isExporting is set first so the
                // closing dialog does not clear the selection.
                override fun onJsonResult(json: JSONObject?) {
                    isExporting = true
                    this@apply.dismissAllowingStateLoss()
                    exportLongImage()
                }
            })
        }.show(supportFragmentManager, BuyVipDialogFragment.TAG)
    }

    private fun collectCopyrightGoods(copyrightGoodsInfos: ArrayList<CopyrightGoodsInfo>) {
        // Goes through every widget, including those inside containers, and clears fonts matching
        // the given goods through resetUnlicensedFont.
        val pageBean = pageWidget.getPageBean()
        for (i in 0 until pageWidget.childCount) {
            val widget = pageWidget.getChildAt(i)
            if (widget is H5ContainerWidget) {
                widget.widgets.forEach {
                    resetUnlicensedFont(it.element, copyrightGoodsInfos, it, pageBean)
                }
            } else if (widget is BaseWidget) {
                resetUnlicensedFont(widget.element, copyrightGoodsInfos, widget, pageBean)
            }
        }
    }

    private fun handlePhoneIntent(data: Intent?) {
        // Handles REQUEST_PHONE from openPhoneEditor by adding a new phone trigger button, unlike
        // applyPhoneResult, which edits the existing one.
        val phone = data?.getStringExtra("phone_num")
        val btnName = data?.getStringExtra("button_name")
        pageWidget.addTriggerButton(btnName, phone)
    }

    private fun openCustomLoadPage() {
        // The scene is sent as JSON to the load-page screen; without a scene nothing opens.
        scene?.let {
            RouterUtils.buildPostcard("/work/custom/load/page").apply {
                withString("settingjson", JsonUtils.toJson(it))
                navigation()
            }
        }
    }

    internal fun addSubmitButton() {
        // A page may hold only one submit button, so a second one is refused with a toast.
        if (hasFormElement()) {
            ViewUtils.showToast("已存在提交按钮，不能重复添加")
        } else {
            pageWidget.addSubmitWidget()
        }
    }

    private fun handleLinkIntent(data: Intent?) {
        val value = data?.getStringExtra("link_content")
        val btnName = data?.getStringExtra("button_name")
        // The link type defaults to 5 when the extra is missing, and to 0 when there is no intent.
        val triggerType = data?.getIntExtra("link_type", 5)
        pageWidget.addPageJumpTrigger(btnName, value, triggerType ?: 0)
    }

    private fun showMapLocation() {
        // Uses the stored "location" preference when it parses. Otherwise a sample unit at fixed
        // coordinates is used, and zoom is set to "11" in both cases.
        val l = PreferenceUtils.getCommString("location", null)
        val mapLocation = JsonUtils.fromJson(l, MapLocation::class.java) ?: MapLocation().apply {
            val add = "示例单位"
            label = add
            address = add
            lng = 116.288227
            lat = 40.037287
        }
        mapLocation.zoom = "11"
        pageWidget.addMapWidget(mapLocation)
    }

    // Touching the page resets the selected widget only in the default mode
    private fun onPageTouch(view: View, event: MotionEvent): Boolean {
        if (touchMode != 0) {
            return false
        }
        resetPageWidget()
        return false
    }

    private fun updateBottomBorder(bean: PageBean) {
        // Worked example: longPage 554 at density 1 with pageHeight 540 gives a border of 14 px; a
        // missing longPage counts as 554. A zero or negative border shows the drag handle.
        var y = DisplayUtils.dpToPx(bean.properties?.longPage ?: 554)
        y -= CrashReport2.pageHeight
        lpl.setBottomBorder(y)
        if (y <= 0) {
            llDrag.visibility = View.VISIBLE
        }
    }

    private fun reloadScene() {
        // Calls the presenter's deleteScene only when the activity was opened with
        // is_create_new_work and the scene has an id.
        if (!exitPending) {
            return
        }
        val sceneId = scene?.id ?: return
        presenter(this).deleteScene(sceneId)
    }

    private fun refreshEditorState() {
        // Clears the selection first so no cover or menu state is on the page, then starts a save
        // with the save flag set.
        resetPageWidget()
        updateSaveState(true)
    }

    private fun openCutout(paths: String) {
        // Returns through request 3202 (REQUEST_SHAPE) to applyImageToElement, which puts the
        // cutout into the selected image.
        RouterUtils.buildPostcard("/ldv/ld/image/cutout").apply {
            withString("path", paths)
            withInt("from_editor_type", 10)
            withBoolean("need_return_cutout_image", true)
            navigation(this@NlpEditorActivity, 3202)
        }
    }

    internal fun openH5Editor() {
        // Switches to the H5 editor for the same scene when sceneId is known and closes this
        // activity.
        val intent = Intent(context, H5EditorActivity::class.java)
        if (sceneId != 0L) {
            intent.putExtra("sceneId", sceneId.toString())
        }
        startActivity(intent)
        finish()
    }

    private fun addFontCopyright(bean: BaseWidget) {
        // For text widgets whose family has a substitute, the original family is saved in
        // originFontFamily and the substitute's family is applied; reassigning the element redraws
        // it.
        when {
            bean.type == "1" || bean.type == "2" || bean.type == "7" -> {
                val font = bean.element?.css?.fontFamily
                for (i in 0 until fontReplaceList.size) {
                    val domain = fontReplaceList[i]
                    if (font == domain.font_family) {
                        bean.originFontFamily = font
                        bean.element?.css?.fontFamily = domain.replace_product?.font_family
                        bean.element = bean.element
                    }
                }
            }
        }
    }

    private fun applyFormStyle(bean: ElementBean, formStyle: LpFormStyleBean?) {
        // Border and content colors apply to every element's css. Title styling applies only when
        // the element has a form title css, and input colors only to core form types.
        bean.css?.let { css ->
            formStyle?.border?.let {
                css.borderWidth = it.borderWidth
                css.borderColor = it.borderColor
                css.borderStyle = it.borderStyle
                css.borderRadius = it.borderRadius
                css.borderTopLeftRadius = it.borderTopLeftRadius
                css.borderTopRightRadius = it.borderTopRightRadius
                css.borderBottomLeftRadius = it.borderBottomLeftRadius
                css.borderBottomRightRadius = it.borderBottomRightRadius
            }
            formStyle?.content?.let {
                css.color = it.color
            }
        }

        bean.properties?.let { properties ->
            properties.formRelevant?.let {
                it.title?.css?.let { css ->
                    formStyle?.title?.let { title ->
                        css.fontWeight = title.fontWeight
                        css.color = title.color
                    }
                }
            }
        }

        bean.properties?.let { properties ->
            formStyle?.submit?.properties?.let {
                properties.anim = it.anim
            }
        }

        if (FormInfoConverter.isCoreFormType(bean.type)) {
            bean.css?.let { css ->
                formStyle?.input?.let {
                    css.color = it.color
                    css.backgroundColor = it.backgroundColor
                }
            }
        }
    }

    private fun initPhoneElement(widget: SmsVerificationWidget, inElement: ElementBean?): ElementBean {

        val element = widget.element

        element.type = "502"

        element.title = "电话"

        val css = element.css

        var ownerCss: OwnerCss? = null

        if (css != null) {

            var height = 40

            var inCss: CssBean? = null

            if (inElement != null) {

                inCss = inElement.css

                if (inCss != null) {

                    height = inCss.height

                    css.color = inCss.color

                    css.fontSize = inCss.fontSize
                }
            }

            css.height = height

            val properties = element.properties

            if (properties != null) {

                properties.placeholder = "电话"

                ownerCss = properties.ownerCss

                val title = properties.formRelevant?.title

                if (title != null) {

                    var oldTitle: String? = null

                    if (inElement != null) {

                        val inProperties = inElement.properties

                        if (inProperties != null) {

                            val inTitle = inProperties.formRelevant?.title

                            if (inTitle != null) {

                                oldTitle = inTitle.content
                            }
                        }
                    }

                    if (StringUtils.isEmpty(oldTitle)) {

                        title.content = ""

                    } else {

                        title.content = "电话"
                    }
                }

                properties.required = false
            }

            if (inCss != null) {

                css.backgroundColor = inCss.backgroundColor
                css.borderColor = inCss.borderColor
                css.borderStyle = inCss.borderStyle
                css.borderWidth = inCss.borderWidth

            } else if (ownerCss != null) {

                if (!StringUtils.isEmpty(ownerCss.getBgColor())) {

                    css.backgroundColor = ownerCss.getBgColor()
                }

                css.borderColor = ownerCss.getBorderColor()
                css.borderStyle = ownerCss.getBorderStyle()
                css.borderWidth = ownerCss.getBorderWidth()
            }
        }

        return element
    }

    private fun applyLinkResult(data: Intent?) {

        val firstPage = getFirstPage()

        if (firstPage != null) {

            val properties = firstPage.properties

            if (properties != null) {

                val widget = currentWidget

                if (widget == null) {

                    return
                }

                val triggerGroup = findTriggerGroup(widget.element)

                copiedElement?.let {

                    // 做一个copy
                    val oldElement = pushRevokeCopy(it)

                    triggerGroup?.let {

                        val temp = TriggerGroupBean()
                        temp.parseTriggerGroup(triggerGroup.triggerGroupJSONObject)
                        oldElement.elementBean?.triggerGroupBean = temp
                    }
                }

                // Only an existing trigger group is changed; when none matches, just the button
                // title is updated. The link type defaults to 5.
                val linkContent = data?.getStringExtra("link_content")
                val buttonName = data?.getStringExtra("button_name")
                val linkType = data?.getIntExtra("link_type", 5)

                currentWidget?.element?.properties?.let {

                    currentWidget?.element?.properties?.title = buttonName
                }

                triggerGroup?.let {

                    it.targetContent = linkContent
                    it.targetState = linkType ?: 0
                }

                val linkWidget = currentWidget

                if (linkWidget is LinkElementView) {

                    linkWidget.refresh(currentWidget?.element)
                }
            }
        }
    }

    private fun refreshTextMenu() {

        val type = currentWidget?.type ?: return

        if (type != "1" && type != "2" && type != "7") {

            return
        }

        menuText.setColorPalette(collectTextColors())
    }

    /**
     * 选择视频
     */
    fun openVideoSelect() {
        // Nothing opens without a first page, and a page that already has 20 videos shows a limit
        // toast instead.
        val firstPage = getFirstPage()
        val elements = firstPage?.elements
        if (firstPage == null || elements == null) return

        if (isElementCountExceeded(elements)) {
            ViewUtils.showToast("每个作品最多可添加20个视频组件")
            return
        }
        RouterUtils.buildPostcard("/materials/video/select")
            .withString("from_editor_type", "lp")
            .withInt("product_type", 10)
            .navigation(this, REQUEST_VIDEO)
        overridePendingTransition(
            R.anim.base_slide_in_from_bottom,
            0
        )
    }

    /**
     * 打开音乐列表页面
     */
    private fun openMusicSelect() {

        // Sends the current background audio and the scene to the picker; the result returns
        // through request 110 (REQUEST_BG_AUDIO).
        if (scene == null) {

            return
        }

        val postcard = RouterUtils.buildPostcard("/materials/music/select")

        postcard.withString("music", scene!!.bgAudio)
        postcard.withSerializable("scene", scene)
        postcard.withInt("file_type", 2)
        scene!!.topicId?.let { postcard.withLong("topicId", it.toLong()) }
        postcard.withInt("product_type", 10)
        postcard.navigation(this, 110)
    }

    private fun applyPhoneResult(data: Intent?) {

        val phoneNum = data?.getStringExtra("phone_num")
        val btnName = data?.getStringExtra("button_name")

        val firstPage = getFirstPage()

        if (firstPage != null) {

            val properties = firstPage.properties

            if (properties != null) {

                val widget = currentWidget

                if (widget == null) {

                    return
                }

                val triggerGroup = findTriggerGroup(widget.element)

                copiedElement?.let {

                    // 做一个copy
                    val oldElement = pushRevokeCopy(it)

                    triggerGroup?.let {

                        val temp = TriggerGroupBean()
                        temp.parseTriggerGroup(triggerGroup.triggerGroupJSONObject)
                        oldElement.elementBean?.triggerGroupBean = temp
                    }
                }

                currentWidget?.element?.properties?.let {

                    currentWidget?.element?.properties?.title = btnName
                }

                triggerGroup?.let {

                    it.targetContent = phoneNum
                }

                val linkWidget = currentWidget

                if (linkWidget is LinkElementView) {

                    linkWidget.refresh(currentWidget?.element)
                }
            }
        }
    }

    private fun updateWxCount(count: Int) {

        scene?.let {

            if (it.property != null) {

                try {
                    val obj = JSONObject(scene!!.property.toString())
                    obj.put("wxCount", if (obj.optBoolean("openMsg")) count + 1 else count)
                    scene!!.property = obj.toString()
                } catch (e: Exception) {

                    Logger.error(e)
                }
            }
        }
    }

    private fun resetPageWidget() {
        // Clears both the selected widget and the selected container.
        setCurrentWidget(null)
        pageWidget.clearCurrentContainer()
    }

    internal fun exitEditor() {

        // Returns to the main screen and posts events to switch tab, select page 0 and mark
        // editing finished for this scene before finishing.
        MainRouter.instance.navigateToMain()
        EventBus.getDefault().post(TabSwitchEvent(3))
        EventBus.getDefault().post(PageSelectEvent(0))
        EventBus.getDefault().post(SceneEditState(false, scene))

        finish()
    }

    /**
     * 导出长图
     */
    private fun exportLongImage(isImitateWechat: Boolean) {

        // The real export: isExporting stops the dialog's dismiss callback from clearing the
        // selection, and the member toast is shown once per preference key, which depends on
        // whether sceneId is set.
        showLoadingWithMsg("导出长图中...")

        isExporting = true

        exportDialog?.dismiss()

        var isShowVipTips: Boolean

        if (sceneId != 0L) {

            isShowVipTips = PreferenceUtils.getCommBoolean("is_show_vip_enjoy_label_5", false)

            if (AccountManager.getInstance().isEnterpriseUser && !isShowVipTips) {

                PreferenceUtils.putCommBoolean("is_show_vip_enjoy_label_5", true)

                ViewUtils.showCustomToast("尊贵的会员，长图已导出至手机相册", 44)
            }
        } else {

            isShowVipTips = PreferenceUtils.getCommBoolean("is_show_vip_enjoy_label_13", false)

            if (AccountManager.getInstance().isEnterpriseUser && !isShowVipTips) {

                PreferenceUtils.putCommBoolean("is_show_vip_enjoy_label_13", true)

                ViewUtils.showCustomToast("尊贵的会员，长图已导出至手机相册", 44)
            }
        }

        // The watermark view is attached to the page so it appears in the capture; the background
        // task detaches it afterwards.
        if (isImitateWechat) {

            pageWidget.addView(ivWaterMark)
        }

        val width = pageWidget.width
        val height = pageWidget.height
        // Worked example: a 360×2400 px page gives 3.33 and 6.67, so the capture uses 3.33. The
        // smaller ratio keeps the result within 1200 px wide and 16000 px tall.
        val scaleW = 1200.0f / width
        val scaleH = 16000.0f / height
        val scale = Math.min(scaleH, scaleW)

        object : BackgroundTask<Unit>() {
			override fun doInBackground() =
                    captureLongImage()

			override fun onResult(result: Unit) {

                dismissLoading()

                if (getPageId2() != 0L) {

                    showExportPictureHint()
                } else {

                    ViewUtils.showToast("长图已导出，请到手机相册查看")
                }

                trackExport(isImitateWechat)

                resetPageWidget()
            }

            private fun captureLongImage() {

                // Waits half a second on the background thread before capturing.
                SystemClock.sleep(500)

                val targetView = pageWidget

                // The view tree is drawn on the main thread; this thread waits for the bitmap.
                val captureTask = FutureTask(Callable { PictureUtil.captureViewRgb565(targetView, scale) })
                // The FutureTask runs on the main thread while this thread blocks on get until the
                // bitmap is ready; the bitmap is saved to the gallery off the main thread.
                ViewUtils.runOnMainThread { captureTask.run() }
                val bitmap = captureTask.get()

                ViewUtils.runOnMainThread {

                    if (!isFinishing) {

                        val imageView = ivWaterMark

                        val parent = imageView.parent

                        if (parent is ViewGroup) {

                            parent.removeView(imageView)
                        }
                    }
                }

                PictureUtil.saveBitmapToGallery(this@NlpEditorActivity, bitmap)
            }
		}
		.execute2()
    }

    internal fun setElementTypeById(id: Long, type: String) {

        // Sets properties.type on every element of the first page whose properties id matches.
        getFirstPage()?.elements?.let {

            for (element in it) {

                val properties = element.properties

                if (properties != null && properties.id == id) {

                    properties.type = type
                }
            }
        }
    }

    /**
     * 设置视频元素
     */
    private fun applyVideoResult(data: Intent?) {

        // Handles REQUEST_VIDEO. A copy is pushed before the video is applied, and the selected
        // widget is cast to VideoCoverWidget.
        currentWidget?.element?.let {

            pushRevokeCopy(it)
        }

        val videoInfo = data?.getSerializableExtra("video_info") as VideoInfo?
        videoInfo?.let {

            (currentWidget as VideoCoverWidget).applyVideoInfo(it)
        }
    }

    private fun showAddSubmitHintDialog() {

        createEqxCommonDialog {
            setViewBinder(AddSubmitHintDialogStyle())
            setButtonListener(AddSubmitHintListener(this@NlpEditorActivity))
        }
        .show(supportFragmentManager, EqxiuCommonDialog.getTag())
    }

    override fun showFonts(similarFont: java.util.ArrayList<FontReplaceDomain>) {
        // Presenter answer to loadFontList: the substitutes are stored for the export dialog,
        // applied to every text widget, and then the save continues through refreshEditorState.
        fontReplaceList?.clear()
        fontReplaceList?.addAll(similarFont)
        pageWidget.widgets?.forEach { widget ->
            if (widget is H5ContainerWidget) {
                widget.widgets.forEach { addFontCopyright(it) }
            } else {
                addFontCopyright(widget)
            }
        }
        refreshEditorState()
    }

    override fun initData(bundle: Bundle?) {
        // 修改状态栏颜色
        window.statusBarColor = ViewUtils.getColor(R.color.c_edeff3)
        // Registered here and unregistered in onDestroy, matching the @Subscribe handlers.
        EventBus.getDefault().register(this)
        // Touch stays disabled until the loading animation reaches 0 and re-enables it for
        // accounts with a bound phone.
        setTouchEnabled(false)
        scene = intent.getSerializableExtra("scene") as Scene?
        sceneId = intent.getLongExtra("sceneId", 0)
        lastTouchTime = intent.getLongExtra("sample_id", 0)
        exitPending = intent.getBooleanExtra("is_create_new_work", false)
        dirty = intent.getBooleanExtra("is_show_use_work", false)
        flExportLongImage.visibility = View.VISIBLE
        // The watermark is created once here but not attached; exportLongImage adds it to the page
        // only for watermarked exports.
        val imageView = ImageView(this)
        imageView.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        imageView.setBackgroundResource(R.drawable.shape_water_mark)
        ivWaterMark = imageView
        pageWidget.setCurrentPage(true)
        lpl.setPostMotionEventListener(pageWidget)
        pageWidget.setContainerMenu(menuContainer)
        // Starts with an empty list; showPageDetail adds the loaded page when the presenter
        // answers. scene must be present here.
        pageList = PageListBean()
        pageList!!.list = ArrayList()
        presenter(this).loadPage(scene!!.id ?: "")
        initMenus()
        flEditorRoot.handleLpCallback = { scrollLongPage(it) }
        flEditorRoot.tapedCallback = { if (currentIndex == 0) resetPageWidget() }
        showHintSlideDialog()
        // The export tip shows only for a known sceneId and hides after 3 s.
        if (sceneId != 0L) {
            tipHandler = Handler()
            llExportLongPictureTip.visibility = View.VISIBLE
            tipHandler?.postDelayed(HideExportTipTask(), 3000)
        }
        PermissionRequester.requestStoragePermission(this)
        reloadScene()
        //创建新作品 并且 有已使用内容
        if (exitPending && dirty) {
            val isShowVipEnjoy =
                PreferenceUtils.getCommBoolean("is_show_vip_enjoy_label_2", false)
            val isEnterprise = AccountManager.getInstance().isEnterpriseUser()
            if (isEnterprise && !isShowVipEnjoy) {
                PreferenceUtils.putCommBoolean("is_show_vip_enjoy_label_2", true)
                ViewUtils.showIconToast("尊贵的会员，您正在使用会员专属模板",
                    44)
            }
        }
        startLoadingAnim()
        fetchSceneById()
    }

    override fun initViews() {
        // Must run before initData and setListener, since they read these lateinit views.
        super.initViews()
        tvNlpEffect = findViewById(R.id.tv_nlp_effect)
        llBack = findViewById(R.id.ll_back)
        llSave = findViewById(R.id.ll_save)
        ivLock = findViewById(R.id.iv_lock)
        fadingLayout = findViewById(R.id.my_fading_layout)
        flExportLongImage = findViewById(R.id.fl_export_long_image)
        rlBrandLoadPage = findViewById(R.id.rl_brand_load_page)
        rlRoot = findViewById(R.id.rl_root)
        pageWidget = findViewById(R.id.page_widget)
        lpl = findViewById(R.id.lpl)
        flEditorRoot = findViewById(R.id.fl_editor_root)
        menuBottom = findViewById(R.id.menu_bottom)
        menuText = findViewById(R.id.menu_text)
        menuImage = findViewById(R.id.menu_image)
        menuLinkAnim = findViewById(R.id.menu_link_anim)
        menuBg = findViewById(R.id.menu_bg)
        menuEditWithAnim = findViewById(R.id.menu_edit_with_anim)
        rlEditorContainer = findViewById(R.id.rl_editor_container)
        llDrag = findViewById(R.id.ll_drag)
        llLockTip = findViewById(R.id.ll_lock_tip)
        llExportLongPictureTip = findViewById(R.id.ll_export_long_picture_tip)
        menuMultiSelect = findViewById(R.id.menu_multi_select)
        ivMultiSelect = findViewById(R.id.iv_multi_select)
        viewNlpHeader = findViewById(R.id.view_nlp_header)
        tvDragHint = findViewById(R.id.tv_drag_hint)
        copyrightCountView = findViewById(R.id.tv_copyright_cnt)
        menuContainer = findViewById(R.id.menu_container)
    }

    /**
     * Public entry point for pushing a prepared undo record, used where callers outside these
     * methods build the entry.
     */
    fun pushRevoke(revokeBean: LpRevokeBean) {
        undoStack.push(revokeBean)
        updateRevokeIcon()
    }

    /**
     * Records an added element as type 0, which removeElement reverses.
     */
    fun addRevokeElement(element: ElementBean, eid: String?) {
        val revokeBean = LpRevokeBean(0, element, 0, eid)
        pushRevoke(revokeBean)
    }

    /**
     * Pushes a JSON copy as a type 2 snapshot and returns the entry, so callers such as
     * applyLinkResult can attach a trigger group copy to it.
     */
    fun pushRevokeCopy(element: ElementBean): LpRevokeBean {
        val newElement = ElementBean()
        newElement.parseElement(element.jsonObject)
        val revokeBean = LpRevokeBean(2, newElement)
        pushRevoke(revokeBean)
        return revokeBean
    }

    override fun saveLpScenePagesFail(msg: String?) {
        dismissLoading()
        showError(msg)
    }

    override fun showCopyright(copyright: Copyright?, refreshOnly: Boolean) {
        bgAudioUpdated = true
        if (copyright != null && copyright.total > 0) {
            showMaterialUnshelvedDialog(copyright)
            dismissLoading()
        } else {
            if (refreshOnly) {
                refreshDisplay()
            } else {
                dismissLoading()
                val intent = Intent(this, LpPreviewActivity::class.java)
                intent.putExtra("scene", scene)
                PageListHolder.record(pageList)
                startActivityForResult(intent, 601)
            }
        }
    }

    override fun setListener() {
        // Every top-bar click goes to onClick, and touches on the root go to onPageTouch.
        llBack.setOnClickListener(this)
        llSave.setOnClickListener(this)
        ivLock.setOnClickListener(this)
        flExportLongImage.setOnClickListener(this)
        rlBrandLoadPage.setOnClickListener(this)
        ivMultiSelect.setOnClickListener(this)
        rlRoot.setOnTouchListener { v, event ->
            onPageTouch(v, event)
        }
    }

    private fun onWidgetSelected(newWidget: BaseWidget?) {
        // Unlike setCurrentWidget, this also hides the lock tip and syncs the page's current
        // container. Font goods are looked up even when the selection is cleared, which leaves the
        // field null.
        try {
            hideLockTip()
            if (newWidget == null) {
                lpl.setCanTouchScroll(true)
                menuState.onWidgetSelected(null)
                return
            } else {
                currentWidget?.run {
                    if (this != newWidget) {
                        isSelected = false
                    }
                }
                newWidget.isSelected = true
                newWidget.requestFocus()
                currentWidget = newWidget
                newWidget.setCoverWidget(ensureCoverWidget())
                menuState.onWidgetSelected(newWidget)
                lockPageScroll(newWidget)
                pageWidget.updateCurrentContainerFromWidget(newWidget)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
        copyrightGoodsInfo = findFontCopyright(newWidget)
    }

    fun showCounterEdit() {
        if (currentWidget != null && currentWidget is CounterElementWidget) {
            copyElement()
            //修改标记，避免编辑未改变时添加重复记录
            var isHasModify = false
            val elementBean = currentWidget?.element
            val dialog = EditLpViewsDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("element", elementBean)
            dialog.arguments = bundle
            dialog.setEditH5ViewsListener(
                object : EditLpViewsDialogFragment.EditH5ViewsListener {
                    override fun onElementChanged(newElement: ElementBean?) {
                        newElement?.run {
                            if (currentWidget is CounterElementWidget) {
                                if (!isHasModify) {
                                    isHasModify = true
                                    val mElementBean = currentWidget?.element
                                    mElementBean?.let {
                                        pushRevokeCopy(it)
                                    }
                                }
                                (currentWidget as CounterElementWidget).refresh(this)
                            }
                        }
                    }
                }
            )
            dialog.show(supportFragmentManager, "dialogFragment")
        }
    }

    /**
     * 修改微信图标类型
     */
    fun editWeChatIconType() {
        if (currentWidget !is WxAutoAcquireElement) return
        val widget = currentWidget as WxAutoAcquireElement
        val element: ElementBean = widget.getElement() ?: return
        var typeChanged = false
        // A missing type counts as TYPE_OWN when the menu opens, and each change is written into
        // the element and re-applied to the widget.
        val currentType = element.properties?.type ?: WeChatIconTypeMenu.TYPE_OWN

        val iconTypeMenu = WeChatIconTypeMenu()
        iconTypeMenu.setSelectedType(currentType)
        iconTypeMenu.setOnTypeChanged { type ->
            typeChanged = true
            element.properties?.type = type
            currentWidget?.setElement(element)
        }
        iconTypeMenu.show(supportFragmentManager, WeChatIconTypeMenu.TAG)
    }

    // 确保 coverWidget 不为空
    fun ensureCoverWidget(): H5CoverWidget {
        // Creates the cover on first use and returns the same instance afterwards.
        return coverWidget ?: H5CoverWidget(this, 1).also {
            coverWidget = it
        }
    }

    override fun showToast(msg: String?) {
        // Messages from the presenter are shown in the illegal-words dialog, and the loading
        // indicator is closed.
        IllegalWordsUtils.showIllegalWordsDialog(supportFragmentManager, msg)
        dismissLoading()
    }

    override fun onElementClicked(widget: BaseWidget?) {
        // A plain click shows the lock tip and hides the widget menus.
        showLockTip()
        menuState.onWidgetSelected(null)
    }

    override fun onSceneLoaded(scene: Scene?) {
        // Only propMap and property are copied from the fetched scene; the rest of the local scene
        // is kept.
        this.scene?.propMap = scene?.propMap
        this.scene?.property = scene?.property
        dismissLoading()
    }

    /**
     * 电话编辑器
     */
    fun openPhoneEditor() {
        val intent = Intent(this, H5PhoneEditActivity::class.java)
        startActivityForResult(intent, REQUEST_PHONE)
        overridePendingTransition(
            R.anim.base_slide_in_from_bottom,
            0
        )
    }

    override fun setButtonsEnabled(result: Boolean, isVip: Boolean) {
        if (editingEnabled) {
            dismissLoading()
            editingEnabled = false
            Toast.makeText(this, "已为您自动保存当前内容", Toast.LENGTH_LONG).show()
            return
        }
        if (!isVip) {
            presenter(this).checkCopyright(scene?.id ?: "", result)
        } else {
            isExporting = false
        }
    }

    /**
     * 打开链接交互
     */
    fun openLinkEditor(isSelectFormWork: Boolean) {
        val intent = Intent(this, H5LinkEditActivity::class.java)
        intent.putExtra("is_select_form_work", isSelectFormWork)
        startActivityForResult(intent, REQUEST_LINK)
        overridePendingTransition(
            R.anim.base_slide_in_from_bottom,
            0
        )
    }

    override fun showPageDetail(
        pageBean: PageBean,
        pageIndex: Int,
        copyright: Copyright?,
        copyright2: Copyright?,
        fromTemplate: Boolean?
    ) {
        // The page is sized from the container: a reply that comes before its first layout waits for it
        if (rlEditorContainer.width == 0) {
            rlEditorContainer.doOnNextLayout { showPageDetail(pageBean, pageIndex, copyright, copyright2, fromTemplate) }
            return
        }
        initEditorSize()
        this.pageIndex = pageIndex
        this.copyright = copyright
        this.copyright2 = copyright2
        this.fromTemplate = fromTemplate
        var newContainer = false
        // A page without containers gets one container as tall as longPage (554 by default), and
        // every element except type "3" is listed in it with its css top stored as its position in
        // the container.
        if (pageBean.properties != null && (pageBean.properties.containers == null || pageBean.properties?.containers?.isEmpty() == true)) {
            val longPageSize = pageBean.properties?.longPage ?: 554
            val containers = arrayListOf<ContainerBean>()
            val container = ContainerBean()
            container.id = "container:${FormWidgetFactory.generateId()}"
            val containerProperty = ContainerProperity()
            containerProperty.elementIds = arrayListOf()
            container.properties = containerProperty
            val css = ContainerCss()
            css.height = longPageSize
            container.css = css
            containers.add(container)
            pageBean.properties.containers = containers
            newContainer = true
        }
        pageBean.elements?.forEach { element ->
            if (element.type == "7") {
                element.ver = "1.0.0"
            }
            element.properties?.overlayElement = true
            if (newContainer && element.type != "3") {
                pageBean.properties.containers[0].properties.elementIds.add(element.id.toString())
                if (element.positionInContainer == null) {
                    element.positionInContainer = PositionBean()
                }
                element.positionInContainer!!.top = element.css?.top
            }
        }
        // The page is added to the list before the page widget reloads, since later saves and
        // lookups read it from pageList.
        pageList?.list?.add(pageBean)
        updateBottomBorder(pageBean)
        lpl.canTouchScroll = true
        lpl.setBottomReachedListener { atBottom ->
            updateDragViewVisibility(this, atBottom)
        }
        pageWidget.isLp = true
        pageWidget.pageBean = pageBean
        pageWidget.reloadPage()
        menuState.switchMenu("bottom_control")
        pageBean.properties?.effect?.src?.name?.let {
            tvNlpEffect.visibility = View.VISIBLE
            tvNlpEffect.text = "特效-$it"
        }
        reservedPp()
        reservedQp()
        startCopyrightTipFadeOut()
        applyBgMusic()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            REQUEST_CROP -> data?.let { applyCropResult(it) }
            REQUEST_MATERIAL -> data?.let { applyEditedWidget(it) }
            REQUEST_TEXT -> {
                val content = data?.getStringExtra("text_content") ?: ""
                val textWidget = pageWidget.addTextWidget(content) ?: return
                val element = textWidget.element
                element?.properties?.overlayElement = true
                // A new text element takes its appearance from the page's text style template,
                // when the page has one.
                copyStyleFrom(element, getTextElement())
                textWidget.setViewData(element)
            }
            REQUEST_TITLE -> {
                val content = data?.getStringExtra("text_content") ?: ""
                val textWidget = pageWidget.addTextWidget(content) ?: return
                val element = textWidget.element
                element?.properties?.apply {
                    isTitle = true
                    overlayElement = true
                }
                // Size, weight and alignment are set before the title template is copied. The
                // template's textAlign and fontWeight override these, while fontSize 22 and
                // fontStyle stay because copyStyleFrom does not copy them.
                element?.css?.apply {
                    fontSize = "22"
                    fontStyle = "bold"
                    textAlign = "center"
                }
                copyStyleFrom(element, getTitleElement())
                textWidget.setViewData(element)

            }
            REQUEST_VIDEO -> applyVideoResult(data)
            REQUEST_LINK -> handleLinkIntent(data)
            REQUEST_LINK_RESULT -> applyLinkResult(data)
            REQUEST_PHONE -> handlePhoneIntent(data)
            REQUEST_PHONE_RESULT -> applyPhoneResult(data)
            REQUEST_IMAGE_EDIT -> data?.let { applyImageWrapper(it) }
            REQUEST_PAGE_FORM -> data?.let { applyImageWrapper(it) }
            REQUEST_MAP -> data?.let { applyMapLocation(it) }
            REQUEST_IMAGE -> uploadPickedImage(data)
            REQUEST_EFFECT -> applyEffectFromIntent(data)
            REQUEST_ASSISTANT -> onVideoResult(data)
            REQUEST_SCENE_SETTING -> {
                // The old scene is still in place when onSceneBgMusicChanged compares the music,
                // and it is replaced afterwards.
                val scene = data?.getSerializableExtra("scene") as Scene?
                if (scene != null) {
                    onSceneBgMusicChanged(scene)
                    this.scene = scene
                }
                applyEffectFromIntent(data)
            }
            REQUEST_IMAGE_REPLACE, REQUEST_SHAPE -> data?.let { applyImageToElement(it) }
            REQUEST_BG_AUDIO -> {
                val musicJson = data?.getStringExtra("musicJSONString") ?: ""
                val audioMaterial = data?.getStringExtra("bgAudioMaterial")
                // Applies the chosen music only when the material dialog has recorded music goods.
                val info = copyrightInfo ?: return
                applyBgAudioMaterial(info, musicJson, audioMaterial, 1)
            }
            REQUEST_TRIGGER_LINK -> {
                val triggerGroupBean = data?.getSerializableExtra("trigger_group") as TriggerGroupBean?
                if (triggerGroupBean != null) setLinkTriggerGroup(triggerGroupBean)
            }
        }
    }

    override fun onBackPressed() {
        // Back does nothing during multi-select; otherwise the exit confirmation is shown.
        if (currentIndex != 0) return
        showConfirmDialog()
    }

    override fun onClick(v: View?) {
        // Fast repeated clicks are ignored. ll_save leads to the save and preview,
        // fl_export_long_image to the long-image export, and iv_multi_select clears the selection
        // before opening multi-select.
        if (ViewUtils.isFastClick()) return;
        when(v?.id) {
            R.id.ll_back -> {
                onBackPressed()
            }
            R.id.ll_save -> {
                startExport();
            }
            R.id.iv_lock -> {
                toggleLock()
            }
            R.id.fl_export_long_image -> {
                saveScene()
            }
            R.id.rl_brand_load_page -> {
                openCustomLoadPage()
            }
            R.id.iv_multi_select -> {
                setCurrentWidget(null)
                menuState.switchMenu("multi_select")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Menus are cleared and the bus unregistered before pending work is cancelled.
        menuState.clearMenus()
        EventBus.getDefault().unregister(this)
        // Pending tip and handler callbacks and the loading animation are cancelled so they cannot
        // run after destroy.
        tipHandler?.removeCallbacksAndMessages(null)
        handler.removeCallbacksAndMessages(null)
        loadingController?.cancel()
        loadingController = null
    }

    @Subscribe
    fun onEvent(event: FontSelectEvent) {
        menuText.font = event.font
        applyCopyrightFont(event.font)
    }

    override fun setCurrentWidget(w: BaseWidget?) {
        // Selects w, or clears the selection for null, and updates the menus. Unlike
        // onWidgetSelected, it leaves the current container and the font goods lookup unchanged.
        if(w != null) {
            val currentWidget = currentWidget
            if (currentWidget != null && currentWidget != w) {
                currentWidget.setSelected(false)
            }
            w.isSelected = true
            w.requestFocus()
            this@NlpEditorActivity.currentWidget = w
            w.setCoverWidget(ensureCoverWidget())
            lockPageScroll(w)
        } else {
            this.currentWidget?.setSelected(false)
            this@NlpEditorActivity.currentWidget = null
            lpl.canTouchScroll = true
        }
        menuState.onWidgetSelected(w)
    }

    override fun examineWorkFail(errorMsg: String?) {
        dismissLoading()
        showError(errorMsg)
    }

    override fun onElementSelected(widget: BaseWidget?) {
        // Empty widgets are ignored; otherwise the widget is selected and scrolled into view.
        if (ViewUtils.isEmpty(widget)) return
        onWidgetSelected(widget)
        focusWidget(widget!!)
    }

    override fun setPageCount(pageCount: Int) {
        dismissLoading()
        // Fewer than 50 leads to the SMS purchase prompt, and 50 or more saves the page directly.
        if (pageCount < 50) {
            showHintBuySmsDialog(pageCount)
        } else {
            updatePageElements()
        }
    }

    @Subscribe
    fun onEvent(event: FontListRefreshEvent) {
        menuText.font = null
    }

    @Subscribe
    fun onEvent(event: CouponRefreshEvent) {
        // A coupon refresh calls the three reserved hooks.
        reservedPp()
        reservedQp()
        reservedRp()
    }

    @Subscribe
    fun onEvent(event: SceneFetchEvent) {
        fetchSceneById()
    }

    private fun undoContainerSwap(entry: LpRevokeBean) {
        // Undoes entry type 19 by swapping the containers back between the recorded from and to
        // positions.
        pageWidget.swapContainers(entry.from, entry.to)
    }

    override fun onElementCopied(b: BaseWidget?) {}

    override fun setEditable(z: Boolean) {
        // Editing availability only switches touch scrolling of the long page.
        lpl.canTouchScroll = z
    }

    override fun addElement(w: BaseWidget) {
        focusWidget(w)
    }

    override fun getSelectedElement(): BaseWidget? = currentWidget

    override fun onElementChanged(view: BaseWidget?, vararg objects: Any?) {
        view ?: return

        // Any change reported by a widget pushes a copy of its element for undo.
        view.element?.let { pushRevokeCopy(it) }

    }

    override fun isTopLocked(): Boolean {
        return pageWidget.isLastElement(currentWidget)
    }

    override fun isBottomLocked(): Boolean {
        return pageWidget.isFirstElement(currentWidget)
    }

    override fun moveToTop() {
        pageWidget.moveWidgetToBottom(currentWidget)
    }

    override fun moveUp() {
        pageWidget.moveWidgetDown(currentWidget)
    }

    override fun moveDown() {
        pageWidget.moveWidgetUp(currentWidget)
    }

    override fun moveToBottom() {
        pageWidget.moveWidgetToTop(currentWidget)
    }

    fun setEditingEnabled(enabled: Boolean) {
        // Arms or disarms the one-shot auto-save flag that setButtonsEnabled reads.
        editingEnabled = enabled
    }

    fun getPageId2(): Long {
        // Returns sceneId; exportLongImage's result compares it with 0 to choose the dialog or the
        // toast.
        return sceneId

    }

    /**
     * Reached from showCopyright with refreshOnly true, and opens the long-image export dialog.
     */
    private fun refreshDisplay() {
        exportLongImage()
    }

    private fun canExport(): Boolean {
        // True when the page has form fields but no submit button; startExport then shows the
        // submit hint instead of saving.
        return hasMediaElements() && !hasFormElement()
    }

    // 设置容器菜单的操作回调
    private fun setupContainerMenu() {
        menuContainer.containerControlListener = object : NlpContainerMenu.ContainerControlListener {
            // A copied container grows the page by its css height times maxZoom, is scrolled into
            // view and is recorded as type 16 so undo removes it again.
            override fun onCopy() {
                val w = pageWidget.addContainerAfterCurrent()
                w?.run {
                    updateLongPageHeight(cssContainerHeight * CrashReport2.maxZoom)
                    focusWidget(this)
                }

                w?.element?.run {
                    pushElementAction(this)
                }

            }

            override fun onRemove() {
                showRemoveContainerDialog()
            }

            override fun onMoveUp() {
                // After a move the moved container is selected again; a null result means it could
                // not move.
                pageWidget.moveCurrentContainerUp()?.run {
                    onWidgetSelected(this)
                }
            }

            override fun onMoveDown() {
                pageWidget.moveCurrentContainerDown()?.run {
                    onWidgetSelected(this)
                }

            }

        }
    }

    /**
     * These read the first page's style templates; a missing extend or style object gives null,
     * which the callers treat as no template.
     */
    private fun getFormStyle(): LpFormStyleBean? = getFirstPage()?.extend?.scStyleObj?.formStyle

    private fun getTextElement(): ElementBean? = getFirstPage()?.extend?.scStyleObj?.textStyle?.baseComp

    private fun getTitleElement(): ElementBean? = getFirstPage()?.extend?.scStyleObj?.titleStyle?.baseComp

    private fun refreshPageWidget() {
        pageWidget.addCounterWidget()
    }

    override fun refreshPages() {
        fetchSceneById()
    }

    private fun updatePageWidget() {
        pageWidget.addDefaultWidgetPair()
    }

    private fun reservedPp() {}

    private fun reservedQp() {}

    private fun reservedRp() {}

    private fun runXnRefresh() {
        openMusicSelect()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_nlp_editor
    }

    override fun createPresenter(): NlpEditorPresenter {
        return NlpEditorPresenter()
    }

    override fun showProgress() {
        // The progress callback only closes the loading indicator.
        dismissLoading()
    }

    override fun hideProgress() {
        // Ending progress clears the selection and starts a new save through refreshEditorState.
        refreshEditorState()
    }

    override fun onCopyWidget() {
        // Copying is delegated to the selected widget, which adds the copy to the page widget.
        currentWidget?.copyToPageWidget(pageWidget)
    }

    override fun onEditText() {
        applyMaterialFreeState()
    }

    override fun onEditPic() {
        // Editing a picture opens the picker in replace mode.
        markSaved()
    }

    override fun onEditVideo() {
        openVideoSelect()
    }

    override fun onCollectPic(picUrl: String?) {
    }

    override fun showEmptyView() {
        ViewUtils.showToast(R.string.load_fail)
    }
}
