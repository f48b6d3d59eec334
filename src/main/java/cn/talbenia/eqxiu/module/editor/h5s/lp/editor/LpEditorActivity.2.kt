package cn.talbenia.eqxiu.module.editor.h5s.lp.editor

import account.AccountManager
import android.animation.ValueAnimator
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import anim.AnimConfig
import anim.AnimListener
import cloud.CloudTask
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.module.editor.h5s.lp.add.LpAddWidgetDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.InputFormWidget
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.LpFormAddDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.LpFormEditDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.select.FormSelectWidget
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.select.LpEditFormSelectDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.select.dropdown.DropDownWidget
import cn.talbenia.eqxiu.module.editor.h5s.lp.image.LongPageImageView
import cn.talbenia.eqxiu.module.editor.h5s.lp.map.LpChangeLocationDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.lp.map.LpMapWidget
import cn.talbenia.eqxiu.module.editor.h5s.lp.menu.LpTextMenu
import cn.talbenia.eqxiu.module.editor.h5s.lp.text.TextElementView
import cn.talbenia.eqxiu.module.editor.h5s.lp.video.LpVideoWidget
import cn.talbenia.eqxiu.module.editor.h5s.lp.widget.LpWidget
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.map.geolocation.TencentLocationListener
import app.res4.AnimRes
import app.res4.DrawableRes2
import app.router.RouterUtils
import util.ColorUtils
import app.util.JsonUtils
import app.util.Logger
import util.StringUtils

@Route(path = "/h5s/lp/editor/old")
class LpEditorActivity : BaseActivity<LpEditorPresenter>(), LpEditorView, View.OnClickListener,
    LpFormAddDialogFragment.LpFormAddListener, LpFormEditDialogFragment.ElementEditListener,
    LpEditFormSelectDialogFragment.OnElementSavedListener, TencentLocationListener,
    LpChangeLocationDialogFragment.OnLocationSelectedListener {

    private lateinit var llFloatMenu: View

    private lateinit var rlLpEditorRoot: View

    private lateinit var menuText: LpTextMenu

    private var copyrightGoodsInfo: CopyrightGoodsInfo? = null

    private var isEditing = false

    private var loaded = false

    private var bgElement: ElementBean? = null

    private var pageList: PageListBean? = null

    private var elementsJson: String? = null

    private var skipHideFloatMenu = false

    private var selectedWidget: LpWidget? = null

    private var scene: Scene? = null

    private var lifecycleHelper: AnimConfig? = null

    private var isDirty = false

    private var hasPendingChange = false

    private var widgets = ArrayList<LpWidget>()

    private var currentIndex = -1

    private var pendingIndex = -1

    private var autoSave = true

    private fun collectTextColors(): ArrayList<String> {
        val colorList = ArrayList<String>()
        if (widgets.size > 0) {
            for (item: LpWidget in widgets) {
                // The size check comes before the add, so at most 6 colours are collected, in
                // widget order.
                if (LpWidgetType.TYPE_TEXT.value == item.type && colorList.size < 6) {
                    val elementBean = item.elementBean
                    val css = elementBean?.css
                    val color = css?.color
                    if (!StringUtils.isEmpty(color)) {
                        // Colours are normalised to lowercase hex before the duplicate check, so
                        // different spellings of one colour count once.
                        if (!colorList.contains(ColorUtils.parseToHex(ColorUtils.parseColor(color)).toLowerCase())) {
                            colorList.add(ColorUtils.parseToHex(ColorUtils.parseColor(color)).toLowerCase())
                        }
                    }
                }
            }
        }
        return colorList
    }

    private fun hideFloatMenu() {
        // skipHideFloatMenu suppresses exactly one hide call and is always reset afterwards.
        if (!skipHideFloatMenu) {
            llFloatMenu.visibility = View.GONE
            if (menuText.visibility == View.VISIBLE) {
                menuText.dismiss()
            }
        }
        skipHideFloatMenu = false
    }

    private fun initFloatAnimator() {
        // AnimConfig is created once and reused on later calls. Each call attaches another
        // listener to the root view.
        if (lifecycleHelper == null) {
            lifecycleHelper = AnimConfig()
        }
        lifecycleHelper?.let {
            it.attach(rlLpEditorRoot, 120, -1, -1, object : AnimListener() {

                private var appliedValue = 0

                private var latestValue = 0

                override fun onAnimationUpdate(animation: ValueAnimator) {
                    super.onAnimationUpdate(animation)
                    latestValue = animation.animatedValue as Int
                    if (appliedValue != latestValue) {
                        // appliedValue is updated before the early return below, so repeated
                        // frames with the same value never run this check again.
                        appliedValue = latestValue
                        // Refreshing is stopped only when the animation settles at 0 while the
                        // keyboard is shown and the content is editable. The keyboard flag is
                        // cleared only for accounts with a bound or related phone.
                        if (latestValue == 0 && isKeyboardShown()) {
                            if (!getEditable()) {
                                return
                            }
                            setRefreshing(false)
                            if (AccountManager.getInstance().isBindOrRelationPhone) {
                                setKeyboardShown(false)
                            }
                        }
                    }

                }
            })
        }
    }

    private fun findTriggerGroup(id: Long?): TriggerGroupBean? {
        if (id != null) {
            pageList?.list?.let { list ->
                if (list.size > 0) {
                    // Only the first page's trigger groups are searched. The first one whose
                    // sourceId equals the id wins, and a null id always yields null.
                    list[0]?.properties?.triggerGroup?.forEach { t ->
                        if (t != null && id == t.sourceId) {
                            return t
                        }
                    }
                }
            }
        }
        return null
    }

    // Clears fonts listed in the given copyright goods from text widgets and page elements.
    private fun removeCopyrightFonts(list: ArrayList<CopyrightGoodsInfo>) {
        for (widget in widgets) {
            val elementBean = widget.elementBean
            if (elementBean != null && elementBean.isTextWidget() && elementBean.css != null) {
                val fontFamily = elementBean.css.fontFamily
                if (!TextUtils.isEmpty(fontFamily)) {
                    for (info in list) {
                        if (info.productTypeMap != null) {
                            val productTypeMap = info.productTypeMap!!
                            if (fontFamily == productTypeMap.font_family) {
                                elementBean.css.fontFamily = null
                                if (elementBean.properties != null) {
                                    elementBean.properties.words = null
                                }
                                // Each matching widget is re-bound so the cleared font and words
                                // take effect on screen.
                                widget.setElement(elementBean)
                            }
                        }
                    }
                }
            }
        }
        // Beans from buildElementList get the same clearing as the widgets above, but no view is
        // refreshed for them.
        for (bean in buildElementList()) {
            if (bean.isTextWidget() && bean.css != null) {
                val fontFamily = bean.css.fontFamily
                if (!TextUtils.isEmpty(fontFamily)) {
                    for (info in list) {
                        if (info.productTypeMap != null) {
                            val productTypeMap = info.productTypeMap!!
                            if (fontFamily == productTypeMap.font_family) {
                                bean.css.fontFamily = null
                                if (bean.properties != null) {
                                    bean.properties.words = null
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null for grouped elements and for unknown types, so callers must skip null results.
     */
    private fun createWidget(element: ElementBean): LpWidget? {
        var widget: LpWidget? = null
        if (element.groupId != null) {
            return widget
        }
        val type = element.type
        when {
            LpWidgetType.TYPE_TEXT.value == type -> {
                val textElementView = TextElementView(this, element)
                // Only text widgets get a trigger group, matched by their element id.
                textElementView.triggerGroupBean = findTriggerGroup(element.id)
                widget = textElementView
            }
            LpWidgetType.TYPE_IMAGE.value == type -> {
                widget = LongPageImageView(this, element)
            }
            LpWidgetType.TYPE_NAME.value == type || LpWidgetType.TYPE_PHONE.value == type || LpWidgetType.TYPE_WECHAT.value == type || LpWidgetType.TYPE_QQ.value == type || LpWidgetType.TYPE_MAIL.value == type || LpWidgetType.TYPE_INPUT_SINGLE_LINE.value == type ||
                LpWidgetType.TYPE_INPUT_MULTILINE_TEXT.value == type -> {
                widget = InputFormWidget(this, element)
            }
            LpWidgetType.TYPE_CHECK.value == type || LpWidgetType.TYPE_RADIO.value == type -> {
                widget = FormSelectWidget(this, element)
            }
            LpWidgetType.TYPE_DROP_DOWN.value == type -> {
                widget = DropDownWidget(this, element)
            }
            LpWidgetType.TYPE_MAP.value == type -> {
                widget = LpMapWidget(this, element)
            }
            LpWidgetType.TYPE_VIDEO.value == type -> {
                widget = LpVideoWidget(this, element)
            }
        }
        return widget
    }

    private fun handleImageResult(data: Intent, isResult: Boolean) {
        val widget = selectedWidget ?: return
        if (widget !is LongPageImageView) {
            return
        }
        if (widget.elementBean == null) {
            return
        }
        val imageInfo: ImageInfo
        // A true flag means a crop result: the path is taken from originSrc so the new crop
        // rectangle applies to the uncropped source, and only the rectangle is copied into the
        // widget's existing imageInfo.
        if (isResult) {
            imageInfo = data.getSerializableExtra("image_info") as ImageInfo
            imageInfo.path = widget.elementBean!!.properties.originSrc
            widget.imageInfo?.left = imageInfo.left
            widget.imageInfo?.top = imageInfo.top
            widget.imageInfo?.width = imageInfo.width
            widget.imageInfo?.height = imageInfo.height
        } else {
            imageInfo = ImageInfo()
            imageInfo.path = data.getStringExtra("path")
            imageInfo.url = imageInfo.path
            imageInfo.left = 0
            imageInfo.top = 0
            imageInfo.width = data.getIntExtra("image_width", 0)
            imageInfo.height = data.getIntExtra("image_height", 0)
            widget.imageInfo = imageInfo
        }
        // Any failure is only logged, so fields already assigned above stay changed on the
        // element.
        try {
            val element = widget.elementBean!!
            element.imageInfo = imageInfo
            if (imageInfo.isLocal) {
                element.properties.src = imageInfo.path
                element.properties.imgSrc = imageInfo.path
            }
            val css = element.css
            val containerWidth = (css?.width ?: 320)
            val numberParser = NumberParser
            val paddingLeft = numberParser.parsePixels(element.css?.paddingLeft).toInt()
            val containerRealWidth = containerWidth - paddingLeft - numberParser.parsePixels(element.css?.paddingRight).toInt()
            // Height follows the image's aspect ratio over the width left after padding: width 320
            // with 10px padding on each side gives 300, and a ratio of 1.5 gives a height of 200.
            val containerHeight = (containerRealWidth / imageInfo.widthHeightRatio).toInt()
            val css1 = element.css
            css1.width = containerWidth
            css1.height = containerHeight
            // originSrc is reset to the bare path here, so the crop query added below is appended
            // to a URL that has no earlier query.
            element.properties.src = imageInfo.path
            element.properties.originSrc = imageInfo.path
            val imgStyle = element.properties.imgStyle
            imgStyle.width = containerRealWidth
            imgStyle.height = containerHeight
            imgStyle.marginLeft = 0
            imgStyle.marginTop = 0

            // Local files go through CloudTask with LpImageCropCallback. Remote images are cropped
            // only through query parameters on the URL.
            if (imageInfo.isLocal) {
                CloudTask(element, LpImageCropCallback(element, imageInfo)).execute()
            } else {
                element.properties.src = element.properties.originSrc + "?" + LongPageImageView.cropUrl(imageInfo)
                element.properties.lpCoverImageSrc = element.properties.originSrc + "?" + LongPageImageView.squareCropUrl(imageInfo)
            }
            widget.setElement(element)
            updateTextMenu(widget)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private fun openPickerForSelectedWidget() {
        val widget = selectedWidget
        // Does nothing when no widget is selected.
        if (widget != null) {
            openImageMaterialPicker(widget)
        }
    }

    private fun goToCustomLoadPage() {
        // Does nothing without a loaded scene. The scene is passed as JSON.
        if (scene != null) {
            val postcard = RouterUtils.build("/work/custom/load/page")
            postcard.withString("settingjson", JsonUtils.toJson(scene))
            postcard.navigation()
        }
    }

    /**
     * Copies only visual style and animations. Size and position fields stay as they are, and
     * nothing changes when either css is null.
     */
    private fun copyStyle(bean: ElementBean, source: ElementBean?) {
        bean.css?.let { css ->
            source?.css?.let { sourceCss ->
                css.textAlign = sourceCss.textAlign
                css.textDecoration = sourceCss.textDecoration
                css.fontWeight = sourceCss.fontWeight
                css.fontFamily = sourceCss.fontFamily
                css.color = sourceCss.color
                css.backgroundColor = sourceCss.backgroundColor
                css.backgroundImage = sourceCss.backgroundImage
                css.backgroundPosition = sourceCss.backgroundPosition
                css.backgroundRepeat = sourceCss.backgroundRepeat
                css.backgroundSize = sourceCss.backgroundSize
                css.opacity = sourceCss.opacity
                css.borderWidth = sourceCss.borderWidth
                css.borderStyle = sourceCss.borderStyle
                css.borderRadius = sourceCss.borderRadius
                css.borderRadiusPerc = sourceCss.borderRadiusPerc
                css.borderColor = sourceCss.borderColor
                css.borderTopLeftRadius = sourceCss.borderTopLeftRadius
                css.borderTopRightRadius = sourceCss.borderTopRightRadius
                css.borderBottomLeftRadius = sourceCss.borderBottomLeftRadius
                css.borderBottomRightRadius = sourceCss.borderBottomRightRadius
                css.boxShadow = sourceCss.boxShadow
                css.boxShadowDirection = sourceCss.boxShadowDirection
                css.boxShadowSize = sourceCss.boxShadowSize
                css.transform = sourceCss.transform
            }
        }
        bean.properties?.let { properties ->
            source?.properties?.let { sourceProperties ->
                properties.setAnim(sourceProperties.anim as ArrayList?)
            }
        }
    }

    private fun openImagePicker() {
        val postcard = RouterUtils.build("/materials/picture/select")
        postcard.withBoolean("should_compress", true)
        postcard.withString("from_editor_type", "lp")
        postcard.withInt("product_type", 10)
        postcard.withString("similarity_pic_path", copyrightGoodsInfo?.productTypeMap?.path ?: "")
        // The picker's result comes back under request code 9999.
        postcard.navigation(this, 9999)
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
    }

    private fun showAddWidgetDialog(view: View) {
        // The dialog is anchored at the view's top edge in screen coordinates.
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // The button shows the close icon while the dialog is open, and the dismiss callback
        // restores the add icon.
        if (view is ImageView) {
            view.setImageResource(DrawableRes2.ic_add_widget_close)
        }
        val fragment = LpAddWidgetDialogFragment()
        fragment.setAnchorY(location[1])
        fragment.setOnWidgetSelected { addWidget(it) }
        fragment.setOnDismissCallback {
            if (view is ImageView) {
                view.setImageResource(DrawableRes2.ic_add_widget)
            }
        }
        fragment.show(supportFragmentManager, LpAddWidgetDialogFragment.TAG)
    }

}
