/*
 * Edits a group of one to three images plus text blocks on a picture-text page and returns the
 * edited element list to the caller. initData either reads existing elements or builds them from
 * picked photos; initLayoutByElements then infers a layout index and a stacked flag from element
 * positions and lays the page out. Picking a format runs onFormatSelected, which rewrites
 * positions, sizes and z-order, and may add or remove text elements. Text, picker and crop results
 * come back through onActivityResult into the selected widget, and the next-step button runs
 * applyLayoutStyle before returning the list under "lp_elements".
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.editor

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType.TYPE_IMAGE
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType.TYPE_TEXT
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.editor.CommonTextEditActivity
import cn.talbenia.eqxiu.lib.common.img.crop.CropImageActivity
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.module.editor.h5s.common.FormWidgetFactory
import cn.talbenia.eqxiu.module.editor.h5s.lp.group.BaseElementView
import cn.talbenia.eqxiu.module.editor.h5s.lp.group.PictureTextElementView
import cn.talbenia.eqxiu.module.editor.h5s.lp.group.GroupTextView
import cn.talbenia.eqxiu.module.editor.h5s.lp.image.LongPageImageView
import cn.talbenia.eqxiu.module.editor.h5s.lp.menu.ImageMenu
import cn.talbenia.eqxiu.module.editor.h5s.lp.menu.LpPictureTextFormatMenu
import cn.talbenia.eqxiu.module.editor.h5s.lp.menu.PictureTextTextMenu
import cn.talbenia.eqxiu.module.editor.h5s.lp.menu.PictureTextMenuManager
import cn.talbenia.eqxiu.module.editor.h5s.lp.widget.PictureTextPageWidget
import cn.talbenia.eqxiu.module.editor.h5s.lp.widget.LpWidget

import state.FontSelectEvent
import state.FontListRefreshEvent

import res.R

import app.editor.CrashReport2
import app.router.RouterUtils
import util.ColorUtils
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils

import java.util.Random

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Listens to its own clicks, image-menu edits, group selection changes and format choices. Every
 * view is lateinit and is looked up in initViews, so initViews must have run before initData or
 * setListener touches a view; otherwise UninitializedPropertyAccessException is thrown.
 */
class PictureTextEditorActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener, ImageMenu.ImageEditListener, LpGroupListener, LpPictureTextFormatMenu.ElementFormatSelectListener {
    private lateinit var editorParentLayout: View
    private lateinit var backLayout: View
    private lateinit var nextStepLayout: View // 下一步
    private lateinit var pictureTextPage: PictureTextPageWidget
    private lateinit var editTextKeyBordIcon: ImageView // 编辑文本
    private lateinit var imageMenu: ImageMenu
    private lateinit var formatMenu: LpPictureTextFormatMenu

    private lateinit var textMenu: PictureTextTextMenu

    /**
     * Read from the "group_padding_top" extra. It is passed to pictureTextPage.layoutElements on
     * every relayout and also seeds parentPaddingTop and contentTop.
     */
    private var groupPaddingTop = 0

    /**
     * Number of image elements. It is first the photo count for a new page, and
     * initLayoutByElements recounts it from elements; onFormatSelected and the next-step button
     * branch on it.
     */
    private var imageCount = 0
    /**
     * Number of text elements. initLayoutByElements recounts it, and onFormatSelected recounts it
     * again because earlier format changes may have added or removed text.
     */
    private var textCount = 0
    /**
     * Together with imageCount, this index tells formatMenu.selectStyle which style matches the
     * current positions. It keeps its previous value when no classification branch matches.
     */
    private var layoutIndex = 0

    /**
     * Style that is currently applied. Its type picks the branch in applyLayoutStyle, and a null
     * style leaves applyLayoutStyle only resizing text widgets.
     */
    private var currentStyle: PictureTextStyleBean? = null
    /**
     * True when the group has a text block at the top row (absolute top at baseTop) with the other
     * elements placed below it at baseTop + textHeight + 10. It is forced to false for new pages.
     */
    private var isStacked = false

    private var selectedPhotos = ArrayList<Photo>()
    private var pageId: Long? = null
    private var sceneId: Long? = null
    /**
     * Only initLayoutByElements writes this, setting it to contentTop. Elements whose absolute top
     * is greater than it are treated as lying below the top text.
     */
    private var baseTop = 0
    /**
     * Height of the text element sitting at contentTop, as recorded by recomputeLayoutTop. It is 0
     * for new pages. Stacked layouts start the next row at baseTop + textHeight + 10.
     */
    private var textHeight = 0
    /**
     * False when the intent carried existing elements. It decides whether recomputeLayoutTop
     * measures the top text and whether initLayoutByElements may keep a stacked layout.
     */
    private var isNewPage = true
    private var imgStyleElement: ElementBean? = null // 容器图片的样式
    private var bgTextElement: ElementBean? = null // 容器内文本的样式

    private var backgroundColor: String? = null
    /**
     * Both this field and parentPaddingTop are overwritten with groupPaddingTop in initData.
     * contentTop is the top of the first row, and parentPaddingTop is written into each element's
     * css.parentTop.
     */
    private var contentTop = 10
    private var parentPaddingTop = 10
    /**
     * Shared by every element created here so the page treats them as one group. It is taken from
     * the first existing element, or produced by generateGroupId for a new page.
     */
    private var groupId = ""
    private var widgetList = ArrayList<LpWidget>()
    /**
     * Target of the menus and of every result coming back from the text editor, picker and crop
     * screens. It is set before each of those screens is launched so the result lands on the right
     * widget.
     */
    private var selectedWidget: BaseElementView? = null
    /**
     * Holds the image, text and format menus, and binds the selected widget to all of them at
     * once.
     */
    private var menuManager = PictureTextMenuManager()
    /**
     * The list that is edited in place, laid out by pictureTextPage and finally returned. Format
     * changes mutate these beans directly, so the page widgets are rebuilt from them on each
     * layoutElements call.
     */
    private var elements = ArrayList<ElementBean>()


    override fun getLayoutId(): Int {
        return R.layout.activity_picture_text_editor
    }

    /**
     * Delivered through the EventBus registration made in initData. An event with a null font is
     * ignored.
     */
    @Subscribe
    fun onEvent(event: FontSelectEvent) {
        if (event.font != null) {
            textMenu.applySelectedFont(event.font)
        }
    }

    @Subscribe
    fun onEvent(event: FontListRefreshEvent) {
        // Passes null to the text menu's font setter whenever the font list is refreshed.
        textMenu.applySelectedFont(null)
    }

    /**
     * Wires the menus, registers for font events and reads the intent before building or restoring
     * elements. A new page with no usable photos finishes right away. onDestroy still unregisters
     * in that case because registration happens first.
     */
    override fun initData(savedInstanceState: Bundle?) {
        pictureTextPage.lpWidgetHandleListener = this
        setupMenus()
        setTouchEnabled(false)
        EventBus.getDefault().register(this)
        // Falls back to 10 when the extra is missing.
        groupPaddingTop = intent.getIntExtra("group_padding_top", 10)
        if (intent.hasExtra("lp_elements")) {
            // The cast is unchecked for the element type. The list from the intent becomes the
            // working elements list directly.
            elements = intent.getSerializableExtra("lp_elements") as ArrayList<ElementBean>
        }
        if (intent.hasExtra("color")) {
            backgroundColor = intent.getStringExtra("color")
        }

        // Both style extras are optional. When either is absent, the matching copyTextStyle calls
        // in addImageElement and addTextElement are skipped.
        bgTextElement = intent.getSerializableExtra("lp_page_text_style") as ElementBean?
        imgStyleElement = intent.getSerializableExtra("lp_page_img_style") as ElementBean?

        parentPaddingTop = groupPaddingTop
        contentTop = parentPaddingTop
        // The page background is only set when a non-empty color came in; otherwise the layout's
        // own background stays.
        if (!StringUtils.isEmpty(backgroundColor)) {
            pictureTextPage.setBackgroundColor(ColorUtils.parse(backgroundColor))
        }
        // An existing group keeps its id, taken from the first element, and its layout is inferred
        // from the saved positions instead of being built.
        if (elements.size > 0) {
            isNewPage = false
            groupId = elements[0].groupId
            initLayoutByElements(elements)
        } else {
            isNewPage = true
            // Both ids default to 0 when the extras are missing.
            pageId = intent.getLongExtra("lp_page_id", 0)
            sceneId = intent.getLongExtra("lp_scene_id", 0)

            (intent.getSerializableExtra("selected_photos") as ArrayList<Photo>?)?.run {
                if (!isEmpty()) {
                    selectedPhotos.addAll(this)
                }
            }

            // At this point imageCount is the photo count; initLayoutByElements recounts it from
            // the built elements later.
            imageCount = selectedPhotos.size
            if (imageCount == 0) {
                ViewUtils.showToast("图片选择有误，请选择1到3张图片")
                finish()
                return
            }
            // The id must exist before the elements are built, because addImageElement and
            // addTextElement copy groupId into each new element.
            groupId = generateGroupId().toString()

            addSelectedPhotoElements()
            initLayoutByElements(elements)
        }
    }

    /**
     * Draws from 100000000 to 999999999 and multiplies by 10L, so the result is a ten-digit id
     * ending in 0; for example, 123456789 gives 1234567890. Multiplying by a Long keeps 999999999
     * * 10 from overflowing Int.
     */
    private fun generateGroupId(): Long {
        val random = Random()
        val result = random.nextInt(900000000) + 100000000
        return result * 10L
    }

    /**
     * Builds the starting geometry for a new page. One photo gets a 140x188 image at left 16
     * beside an equal text box at left 162. Two photos sit side by side at 138x104. Three sit in a
     * row at 90x90. Any other count adds nothing, so initLayoutByElements finds no images and
     * shows the error toast.
     */
    private fun addSelectedPhotoElements() {
        when (imageCount) {
            1 -> {
                // Only a photo with a non-empty path becomes an image. If the single path is
                // empty, only the text is added, and the later recount finds zero images.
                selectedPhotos.forEach {
                    if (!TextUtils.isEmpty(it.path)) {
                        addImageElement(it.path, 1, 140, 188, 16, contentTop)
                    }
                }
                // 162 = 16 + 140 + 6, so the text box sits 6 to the right of the image, with the
                // same size and top.
                addTextElement(2, 140, 188, 162, contentTop)
            }
            2 -> {
                // The second image starts at 166 = 16 + 138 + 12, leaving a 12 gap between the two
                // columns.
                addImageElement(selectedPhotos[0].path, 1, 138, 104, 16, contentTop)
                addImageElement(selectedPhotos[1].path, 2, 138, 104, 166, contentTop)
            }
            3 -> {
                // Lefts step by 99 (16, 115, 214), leaving 9 between 90-wide images.
                addImageElement(selectedPhotos[0].path, 1, 90, 90, 16, contentTop)
                addImageElement(selectedPhotos[1].path, 2, 90, 90, 115, contentTop)
                addImageElement(selectedPhotos[2].path, 3, 90, 90, 214, contentTop)
            }
        }
    }

    /**
     * The crop parameters are derived from the target box size, and an empty string stands in for
     * a null path. The z-index sets stacking order among the group's elements.
     */
    private fun addImageElement(path: String?, zIndex: Int, width: Int, height: Int, left: Int, top: Int){
        var imageInfo = ImageInfo.getShortAdaptiveCropParams(width.toFloat(), height.toFloat(), path ?: "")
        var targetImageElement = FormWidgetFactory.createElement(TYPE_IMAGE)
        targetImageElement.imageInfo = imageInfo
        targetImageElement.properties.run {
            // src and originSrc both start as the picked local path. openImagePicker and
            // openCropImage later read originSrc as the uncropped source.
            src = path
            zoom = "center"
            originSrc = path
        }
        // Zero margins and an inner size equal to the box make the image fill the element.
        targetImageElement.properties.imgStyle.run {
            marginTop = 0
            marginLeft = 0
            this.width = width
            this.height = height
        }

        targetImageElement.css.run {
            this.left = left
            this.top = top
            this.width = width
            this.height = height
            this.setzIndex(zIndex)
            this.parentLeft = 0
            // parentTop is stored per element. Callers that compare positions add it to css.top to
            // get the absolute top.
            this.parentTop = parentPaddingTop
        }

        targetImageElement.groupId = groupId
        // The style is copied after the geometry is set. copyTextStyle writes only visual fields
        // and anim, never left, top, width or height, so the box set above survives.
        imgStyleElement?.let { copyTextStyle(targetImageElement, it) }
        elements.add(targetImageElement)
    }

    /**
     * Creates a new text element. onFormatSelected also calls it to add captions when a style
     * needs more text blocks than exist.
     */
    private fun addTextElement(zIndex: Int, width: Int, height: Int, left: Int, top: Int){
        val targetTextElement = FormWidgetFactory.createElement(TYPE_TEXT)

        targetTextElement.css?.run {
            this.width = width
            this.height = height
            this.left = left
            this.top = top

            this.parentLeft = 0
            this.parentTop = parentPaddingTop
            this.paddingLeft = "0px"
            this.paddingRight = "0px"
            this.textAlign = "left"
            this.setzIndex(zIndex)
        }

        // New text carries the placeholder string. openTextEditor swaps the placeholder for an
        // empty string, so the user starts from a blank field.
        targetTextElement.content = "双击输入文本"
        targetTextElement.groupId = groupId
        // The text style from the "lp_page_text_style" extra, when present, is copied onto the new
        // element.
        this@PictureTextEditorActivity.bgTextElement?.let { copyTextStyle(targetTextElement, it) }
        elements.add(targetTextElement)
    }

    /**
     * The activity has no presenter.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    /**
     * Looks up every lateinit view. Anything touching these fields before this runs throws.
     */
    override fun initViews() {
        super.initViews()
        editTextKeyBordIcon = findViewById(R.id.iv_edit_text_key_bord)
        backLayout = findViewById(R.id.ll_back)
        nextStepLayout = findViewById(R.id.ll_next_step)
        editorParentLayout = findViewById(R.id.fl_editor_parent)
        pictureTextPage = findViewById(R.id.picture_text_page)
        imageMenu = findViewById(R.id.pic_text_menu_img)
        formatMenu = findViewById(R.id.picture_text_menu)
        textMenu = findViewById(R.id.menu_text)
    }

    override fun setListener() {
        editTextKeyBordIcon.setOnClickListener(this)
        backLayout.setOnClickListener(this)
        nextStepLayout.setOnClickListener(this)
        // Touching the editor background clears the selection. Returning false leaves the event
        // unconsumed, so the view's own touch handling still runs.
        editorParentLayout.setOnTouchListener { _, _ ->
            clearSelection()
            false
        }
    }

    /**
     * Each menu reports back to this activity, and registering all three with menuManager lets
     * setSelectedWidget bind a widget to all of them in one call.
     */
    fun setupMenus() {
        imageMenu.imageEditListener = this
        formatMenu.formatSelectListener = this

        menuManager.addMenu(imageMenu)
        menuManager.addMenu(textMenu)
        menuManager.addMenu(formatMenu)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in initData.
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(v: View) {
        // Taps that arrive too quickly after the previous one are dropped, so the editors and
        // picker are not launched twice.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.ll_back -> {
                onBackPressed()
            }
            R.id.ll_change_image -> {
                changeImage()
            }
            R.id.ll_next_step -> {
                // Without images the screen closes without setResult, so the caller receives
                // RESULT_CANCELED and keeps its old elements.
                if (imageCount == 0) {
                    finish()
                } else {
                    // Positions and text heights must be final before the beans are put into the
                    // result, since the same objects are serialized.
                    applyLayoutStyle()
                    val data = Intent()
                    data.putExtra("lp_elements", elements)
                    setResult(RESULT_OK, data)
                    finish()
                }
            }
            R.id.iv_edit_text_key_bord -> {
                editSelectedText()
            }
        }
    }

    /**
     * Goes through onGroupChanged(null) so the menus unbind and the keyboard icon hides, just as
     * when the page itself reports no selection.
     */
    private fun clearSelection() {
        pictureTextPage.clearSelection()
        onGroupChanged(null)
    }

    /**
     * 应用布局样式
     */
    private fun applyLayoutStyle() {
        // First pass over the live widgets resizes every text widget. When stacked, the text at
        // the first row is refitted, and every other text is synced to its content height.
        pictureTextPage.widgetsList.forEach {
            if (it.elementBean?.type == TYPE_TEXT.value) {
                val textWidget = it as GroupTextView
                // The absolute top is css.top plus css.parentTop. The !! operators throw if a
                // widget has no bean or css.
                val top = it.elementBean?.css?.top!! + it.elementBean?.css?.parentTop!!
                if (isStacked) {
                    if (top == contentTop) {
                        textWidget.refitHeight()
                    } else {
                        textWidget.syncHeightWithText()
                    }
                } else {
                    textWidget.syncHeightWithText()
                }
            }
        }

        // Second pass: each style type moves elements vertically, using the text heights from the
        // first pass. A null style or an unlisted type leaves every position unchanged.
        val type = currentStyle?.type

        when (type) {
            // Type 1: when stacked, the images and the lower texts move to one row just under the
            // top text. For example, with baseTop 10 and textHeight 44, textTop is 64.
            1 -> {
                if (isStacked) {
                    recomputeLayoutTop()
                    val textTop = baseTop + textHeight + 10
                    elements.forEach {
                        if (it.type == TYPE_TEXT.value) {
                            // This branch compares css.top alone against baseTop, while the other
                            // branches add parentTop first.
                            if (it.css.top > baseTop) {
                                it.css.top = textTop
                            }
                        } else if (it.type == TYPE_IMAGE.value) {
                            it.css.top = textTop
                        }
                    }
                }
            }
            // Type 2 uses the same row placement as type 1, but filters the lower texts by
            // absolute top.
            2 -> {
                if (isStacked) {
                    recomputeLayoutTop()
                    val imageTop = baseTop + textHeight + 10
                    elements.forEach {
                        if (it.type == TYPE_TEXT.value) {
                            if (it.css.top + it.css.parentTop > baseTop) {
                                it.css.top = imageTop
                            }
                        } else if (it.type == TYPE_IMAGE.value) {
                            it.css.top = imageTop
                        }
                    }
                }
            }
            // Type 3 puts images on top and text under them. maxHeight1 ends up as the height of
            // the last image in list order, not the tallest one.
            3 -> {
                if (isStacked) {
                    recomputeLayoutTop()
                    val imageTop = baseTop + textHeight + 10
                    var maxHeight1 = 0
                    elements.forEach {
                        if (it.type == TYPE_IMAGE.value) {
                            maxHeight1 = it.css.height
                        }
                    }
                    // For example, with imageTop 64 and image height 150, the texts below go to 64
                    // + 150 + 10 = 224.
                    val imageElementTop = imageTop + maxHeight1 + 10
                    elements.forEach {
                        if (it.type == TYPE_TEXT.value) {
                            if (it.css.top + it.css.parentTop > baseTop) {
                                it.css.top = imageElementTop
                            }
                        } else if (it.type == TYPE_IMAGE.value) {
                            it.css.top = imageTop
                        }
                    }
                } else {
                    // Without a top text, the images start right at baseTop and only texts below
                    // baseTop move.
                    val imageTop = baseTop
                    var maxHeight1 = 0
                    elements.forEach {
                        if (it.type == TYPE_IMAGE.value) {
                            maxHeight1 = it.css.height
                        }
                    }
                    val imageElementTop = imageTop + maxHeight1 + 10
                    elements.forEach {
                        if (it.type == TYPE_TEXT.value) {
                            if (it.css.top + it.css.parentTop > baseTop) {
                                it.css.top = imageElementTop
                            }
                        } else if (it.type == TYPE_IMAGE.value) {
                            it.css.top = imageTop
                        }
                    }
                }
            }
            // Type 4 puts text above the image. When stacked, the lower text takes the row under
            // the top text, and the images go under that text.
            4 -> {
                if (isStacked) {
                    recomputeLayoutTop()
                    val imageTop = baseTop + textHeight + 10
                    var maxHeight1 = 0
                    elements.forEach {
                        if (it.type == TYPE_TEXT.value) {
                            if (it.css.top + it.css.parentTop > baseTop) {
                                // The height of the last lower text, in list order, sets how far
                                // down the images go.
                                maxHeight1 = it.css.height
                            }
                        }
                    }
                    val imageElementTop = imageTop + maxHeight1 + 10
                    elements.forEach {
                        if (it.type == TYPE_TEXT.value) {
                            if (it.css.top + it.css.parentTop > baseTop) {
                                it.css.top = imageTop
                            }
                        } else if (it.type == TYPE_IMAGE.value) {
                            it.css.top = imageElementTop
                        }
                    }
                } else {
                    // Without a top text, every text moves to baseTop, and the images sit below at
                    // baseTop + last text height + 10.
                    val textTop = baseTop
                    var maxHeight1 = 0
                    elements.forEach {
                        if (it.type == TYPE_TEXT.value) {
                            maxHeight1 = it.css.height
                        }
                    }
                    val imageElementTop = textTop + maxHeight1 + 10
                    elements.forEach {
                        if (it.type == TYPE_TEXT.value) {
                            it.css.top = textTop
                        } else if (it.type == TYPE_IMAGE.value) {
                            it.css.top = imageElementTop
                        }
                    }
                }
            }
            // Type 5 moves only the images, placing them under the top text; texts keep their
            // positions.
            5 -> {
                if (isStacked) {
                    recomputeLayoutTop()
                    val textTop = baseTop + textHeight + 10
                    elements.forEach {
                        if (it.type == TYPE_IMAGE.value) {
                            it.css.top = textTop
                        }
                    }
                }
            }
            // Type 6 is like type 3 but measures the tallest image, so texts clear every image in
            // the row.
            6 -> {
                if (isStacked) {
                    recomputeLayoutTop()
                    val imageTop = baseTop + textHeight + 10
                    var maxHeight1 = 0
                    elements.forEach {
                        if (it.type == TYPE_IMAGE.value) {
                            if (it.css.height > maxHeight1) {
                                maxHeight1 = it.css.height
                            }
                        }
                    }
                    val imageElementTop = imageTop + maxHeight1 + 10
                    elements.forEach {
                        if (it.type == TYPE_TEXT.value) {
                            if (it.css.top + it.css.parentTop > baseTop) {
                                it.css.top = imageElementTop
                            }
                        } else if (it.type == TYPE_IMAGE.value) {
                            it.css.top = imageTop
                        }
                    }
                } else {
                    val imageTop = baseTop
                    var maxHeight1 = 0
                    elements.forEach {
                        if (it.type == TYPE_IMAGE.value) {
                            if (it.css.height > maxHeight1) {
                                maxHeight1 = it.css.height
                            }
                        }
                    }
                    val imageElementTop = imageTop + maxHeight1 + 10
                    elements.forEach {
                        if (it.type == TYPE_TEXT.value) {
                            if (it.css.top + it.css.parentTop > baseTop) {
                                it.css.top = imageElementTop
                            }
                        } else if (it.type == TYPE_IMAGE.value) {
                            it.css.top = imageTop
                        }
                    }
                }
            }
            // Type 7 is a two-by-two grid. The left image and the right text share the top row,
            // and the right image and left text share the lower row.
            7 -> {
                if (isStacked) {
                    recomputeLayoutTop()
                    val imageTop = baseTop + textHeight + 10
                    var maxHeight1 = 0
                    elements.forEach {
                        if (it.type == TYPE_IMAGE.value) {
                            if (it.css.height > maxHeight1) {
                                maxHeight1 = it.css.height
                            }
                        }
                    }
                    // The lower row starts 20 below whichever top-row block is taller. For
                    // example, with imageTop 64, image height 138 and a right-text height of 60,
                    // imageElementTop is 222, textElementTop is 144, and top becomes 222.
                    val imageElementTop = imageTop + maxHeight1 + 20

                    // The rightmost text is found with a strict greater-than, so with equal lefts
                    // the first one in list order supplies maxTextHeight.
                    var maxTextElementLeft = 0
                    var maxImageElementLeft = 0
                    var maxTextHeight = 0
                    elements.forEach {
                        if (it.type == TYPE_IMAGE.value) {
                            if (it.css.left > maxImageElementLeft) {
                                maxImageElementLeft = it.css.left
                            }
                        } else if (it.type == TYPE_TEXT.value) {
                            if (it.css.left > maxTextElementLeft) {
                                maxTextElementLeft = it.css.left
                                maxTextHeight = it.css.height
                            }
                        }
                    }

                    val textElementTop = imageTop + maxTextHeight + 20
                    val top = if (textElementTop > imageElementTop) {
                        textElementTop
                    } else {
                        imageElementTop
                    }

                    elements.forEach {
                        if (it.type == TYPE_IMAGE.value) {
                            // An image at the largest left goes down to the lower row; the other
                            // image stays on the top row.
                            if (it.css.left == maxImageElementLeft) {
                                it.css.top = top
                            } else {
                                it.css.top = imageTop
                            }
                        } else if (it.type == TYPE_TEXT.value) {
                            // The rightmost text stays on the top row. Another text below baseTop
                            // goes down, and the top text at baseTop is left alone.
                            if (it.css.left == maxTextElementLeft) {
                                it.css.top = imageTop
                            } else if (it.css.top + it.css.parentTop > baseTop) {
                                it.css.top = top
                            }
                        }
                    }
                } else {
                    // Without a top text, the grid starts at contentTop, which equals baseTop once
                    // initLayoutByElements has run.
                    val imageTop = contentTop

                    var maxHeight1 = 0
                    var maxTextElementLeft = 0
                    var maxImageElementLeft = 0
                    var maxTextHeight = 0
                    elements.forEach {
                        if (it.type == TYPE_IMAGE.value) {
                            if (it.css.height > maxHeight1) {
                                maxHeight1 = it.css.height
                            }
                        }
                        if (it.type == TYPE_IMAGE.value) {
                            if (it.css.left > maxImageElementLeft) {
                                maxImageElementLeft = it.css.left
                            }
                        } else if (it.type == TYPE_TEXT.value) {
                            if (it.css.left > maxTextElementLeft) {
                                maxTextElementLeft = it.css.left
                                maxTextHeight = it.css.height
                            }
                        }
                    }

                    val imageElementTop = imageTop + maxHeight1 + 20
                    val textElementTop = imageTop + maxTextHeight + 20
                    val top = if (textElementTop > imageElementTop) {
                        textElementTop
                    } else {
                        imageElementTop
                    }

                    elements.forEach {
                        if (it.type == TYPE_IMAGE.value) {
                            if (it.css.left == maxImageElementLeft) {
                                it.css.top = top
                            } else {
                                it.css.top = imageTop
                            }
                        } else if (it.type == TYPE_TEXT.value) {
                            if (it.css.left == maxTextElementLeft) {
                                it.css.top = imageTop
                            } else if (it.css.top + it.css.parentTop > baseTop) {
                                it.css.top = top
                            }
                        }
                    }
                }
            }
            // Type 8 moves only the images under the top text; texts keep their positions.
            8 -> {
                if (isStacked) {
                    recomputeLayoutTop()
                    val imageTop = baseTop + textHeight + 10
                    elements.forEach {
                        if (it.type == TYPE_IMAGE.value) {
                            it.css.top = imageTop
                        }
                    }
                }
            }
        }
    }

    /**
     * 非新建页面时，按文本位置刷新文本高度，并记录首行文本的高度
     */
    private fun recomputeLayoutTop() {
        // For an existing page, this resizes the live text widgets and then reads the top text's
        // height into textHeight. A new page has no top text, so textHeight becomes 0 and stacked
        // offsets reduce to baseTop + 10.
        if (!isNewPage) {
            pictureTextPage.widgetsList.forEach {
                val top = it.elementBean?.css?.top!! + it.elementBean?.css?.parentTop!!
                if (it.elementBean?.type == TYPE_TEXT.value) {
                    val textWidget = it as GroupTextView
                    // Texts below contentTop are synced to their content, while the text at or
                    // above contentTop is refitted.
                    if (top > contentTop) {
                        textWidget.syncHeightWithText()
                    } else {
                        textWidget.refitHeight()
                    }
                }
            }
            // textHeight takes the css height of the text whose absolute top equals contentTop,
            // and the last match wins. If no text matches, textHeight keeps its previous value.
            elements.forEach {
                val top = it.css.top + it.css.parentTop
                if (it.type == TYPE_TEXT.value) {
                    if (top == contentTop) {
                        textHeight = it.css.height
                    }
                }
            }
        } else {
            textHeight = 0
        }
    }

    /**
     * 选中元素的变化，需要更新菜单的显示
     */
    private fun setSelectedWidget(widget: BaseElementView?) {
        // Every menu is rebound before the text or image menu gets the widget, so a stale menu
        // never keeps an old target.
        this.selectedWidget = widget
        menuManager.bindWidget(widget)

        if (widget == null) {
            editTextKeyBordIcon.visibility = View.GONE
        } else {
            // The keyboard icon shows only for text. A widget of any other type leaves the icon as
            // it was.
            if (widget.elementBean?.type == TYPE_TEXT.value) {
                editTextKeyBordIcon.visibility = View.VISIBLE
                textMenu.setWidget(widget)
            } else if (widget.elementBean?.type == TYPE_IMAGE.value) {
                editTextKeyBordIcon.visibility = View.GONE
                imageMenu.setWidget(widget)
            }
        }
    }

    /**
     * 根据元素初始化菜单，确定文本图片
     */
    private fun initLayoutByElements(elements: ArrayList<ElementBean>) {
        // Despite their names, imgHeight and textHeight hold top coordinates during
        // classification. This local textHeight shadows the field, so the field is untouched here.
        var imgHeight = 0
        var textHeight = 0
        var textLeftPos = 0
        var imgLeftPos = 0
        var textTopPos = 0
        imageCount = 0
        textCount = 0
        // baseTop is reset to contentTop on every classification, and nothing else writes it.
        baseTop = contentTop

        // Debug mode is switched on for the classification pass and switched off again right after
        // it.
        CrashReport2.debugMode = true
        elements.forEach {
            if (it.type == TYPE_IMAGE.value) imageCount++
            if (it.type == TYPE_TEXT.value) textCount++
        }

        // The layout is classified from counts and relative positions. Combinations with no
        // branch, such as one image with zero or three texts, keep the previous layoutIndex and
        // isStacked.
        when (imageCount) {
            1 -> {
                when (textCount) {
                    // For the new single-photo page, the image is at left 16 and the text at left
                    // 162 on the same top. Equal tops with the text further right give layoutIndex
                    // 0.
                    1 -> {
                        elements.forEach {
                            if (it.type == TYPE_TEXT.value) {
                                textTopPos = it.css.top
                                textLeftPos = it.css.left
                            }
                            if (it.type == TYPE_IMAGE.value) {
                                imgHeight = it.css.top
                                imgLeftPos = it.css.left
                            }
                        }
                        // A text above the image gives index 3. On the same top, text to the right
                        // gives 0 and otherwise 1. Below the image, right gives 0, left gives 1
                        // and the same left gives 2.
                        if (textTopPos < imgHeight) {
                            layoutIndex = 3
                        } else if (textTopPos == imgHeight) {
                            layoutIndex = if (textLeftPos > imgLeftPos) {
                                0
                            } else {
                                1
                            }
                        } else if (textTopPos > imgHeight) {
                            layoutIndex = if (textLeftPos > imgLeftPos) {
                                0
                            } else if (textLeftPos < imgLeftPos) {
                                1
                            } else {
                                2
                            }
                        }
                        isStacked = false
                    }
                    // With two texts, a top text is assumed. The largest text top and largest text
                    // left stand in for the content text when it is compared with the image.
                    2 -> {
                        isStacked = true
                        elements.forEach {
                            if (it.type == TYPE_TEXT.value) {
                                val top = it.css.top
                                val left = it.css.left
                                // This uses greater-or-equal with a start of 0, so any text top
                                // replaces the start value.
                                if (top >= textHeight) {
                                    textHeight = top
                                }

                                if (left >= textLeftPos) {
                                    textLeftPos = left
                                }
                            }
                            if (it.type == TYPE_IMAGE.value) {
                                imgHeight = it.css.top
                                imgLeftPos = it.css.left
                            }
                        }
                        if (textHeight < imgHeight) {
                            layoutIndex = 3
                        } else if (textHeight == imgHeight) {
                            layoutIndex = if (textLeftPos > imgLeftPos) {
                                0
                            } else {
                                1
                            }
                        } else {
                            layoutIndex = 2
                        }
                    }
                }
            }
            // With two images and no text, the images sit side by side, unstacked, at index 0.
            2 -> {
                when (textCount) {
                    0 -> {
                        isStacked = false
                        layoutIndex = 0
                    }
                    1 -> {
                        // The largest image top and largest image left are kept; a text above the
                        // lowest image means a top text, so the layout is stacked.
                        elements.forEach {
                            if (it.type == TYPE_TEXT.value) {
                                textTopPos = it.css.top
                            }
                            if (it.type == TYPE_IMAGE.value) {
                                val top = it.css.top
                                val left = it.css.left
                                if (top > imgHeight) {
                                    imgHeight = top
                                }
                                if (left > imgLeftPos) {
                                    imgLeftPos = left
                                }
                            }
                        }
                        if (textTopPos < imgHeight) {
                            layoutIndex = 0
                            isStacked = true
                        } else {
                            isStacked = false
                            layoutIndex = 1
                        }
                    }
                    // Two texts: imgHeight becomes the smaller of the last image top and every
                    // text top, and textHeight becomes the smaller of the last text top and every
                    // image top. If the first is smaller, the layout is stacked at index 1.
                    2 -> {
                        elements.forEach {
                            if (it.type == TYPE_TEXT.value) {
                                textHeight = it.css.top
                            }
                            if (it.type == TYPE_IMAGE.value) {
                                imgHeight = it.css.top
                            }
                        }
                        elements.forEach {
                            if (it.type == TYPE_TEXT.value) {
                                if (it.css.top < imgHeight) {
                                    imgHeight = it.css.top
                                }
                            }
                            if (it.type == TYPE_IMAGE.value) {
                                if (it.css.top < textHeight) {
                                    textHeight = it.css.top
                                }
                            }
                        }

                        if (imgHeight < textHeight) {
                            layoutIndex = 1
                            isStacked = true
                        } else {
                            layoutIndex = 2
                            isStacked = false
                        }
                    }
                    // Three texts with two images always mean a top text plus the two-by-two grid.
                    3 -> {
                        isStacked = true
                        layoutIndex = 2
                    }
                }
            }
            3 -> {
                // With three images, any text at all counts as a top text.
                isStacked = textCount != 0
                layoutIndex = 0
            }
        }

        CrashReport2.debugMode = false


        // A freshly built page is always treated as unstacked, whatever the classification gave.
        if (isNewPage) {
            isStacked = false
        }

        // Only 1 to 3 images have a style. layoutElements receives currentStyle with !!, so a null
        // from selectStyle throws here.
        if (imageCount in 1..3) {
            currentStyle = formatMenu.selectStyle(imageCount, layoutIndex)
            pictureTextPage.layoutElements(elements, groupPaddingTop, isStacked, currentStyle!!)
        } else {
            // Any other count only shows the toast; no layout is applied and the activity stays
            // open.
            ViewUtils.showToast("图片选择有误，请选择1到3张图片")
        }
    }

    /**
     * Moves, resizes and re-orders elements for the style the user picked, keeping a top text when
     * stacked. For two images, it also adds or removes text elements to match the style. Three
     * images are not repositioned; only the style changes before the relayout. isStacked is left
     * as it was.
     */
    override fun onFormatSelected(styleBean: PictureTextStyleBean) {
        // Text elements are recounted because an earlier call may have added or removed some.
        textCount = 0
        elements.forEach {
            if (it.type == TYPE_TEXT.value) {
                textCount += 1
            }
        }
        when (imageCount) {
            1 -> {
                when (styleBean.type) {
                    // Type 1 puts the image on the left at 16 and the text on the right at 162,
                    // both 140x188.
                    1 -> {
                        if (textCount == 1) {
                            elements.forEach {
                                if (it.type == TYPE_TEXT.value) {
                                    setTextElementLayout(it, 140, 188, 162, contentTop, 2)
                                } else if (it.type == TYPE_IMAGE.value) {
                                    setImageElementLayout(it, 140, 188, 16, contentTop, 1)
                                }
                            }
                        } else if (textCount == 2) {
                            // With a top text, the row moves down under it. The image and text
                            // z-indexes shift up by one, and the top text keeps its own.
                            recomputeLayoutTop()
                            val textTop = baseTop + textHeight + 10
                            elements.forEach {
                                if (it.type == TYPE_TEXT.value) {
                                    if (it.css.top + it.css.parentTop > baseTop) {
                                        setTextElementLayout(it, 140, 188, 162, textTop, 3)
                                    }
                                } else if (it.type == TYPE_IMAGE.value) {
                                    setImageElementLayout(it, 140, 188, 16, textTop, 2)
                                }
                            }
                        }
                    }
                    // Type 2 mirrors type 1, with the text on the left at 16 and the image on the
                    // right at 162.
                    2 -> {
                        if (textCount == 1) {
                            elements.forEach {
                                if (it.type == TYPE_TEXT.value) {
                                    setTextElementLayout(it, 140, 188, 16, contentTop, 1)
                                } else if (it.type == TYPE_IMAGE.value) {
                                    setImageElementLayout(it, 140, 188, 162, contentTop, 2)
                                }
                            }
                        } else if (textCount == 2) {
                            recomputeLayoutTop()
                            val textTop = baseTop + textHeight + 10
                            elements.forEach {
                                if (it.type == TYPE_TEXT.value) {
                                    if (it.css.top + it.css.parentTop > baseTop) {
                                        setTextElementLayout(it, 140, 188, 16, textTop, 2)
                                    }
                                } else if (it.type == TYPE_IMAGE.value) {
                                    setImageElementLayout(it, 140, 188, 162, textTop, 3)
                                }
                            }
                        }
                    }
                    // Type 3 places a full-width 288x150 image on top with a 288x44 text under it.
                    3 -> {
                        if (textCount == 1) {
                            val imageTop = baseTop
                            // For example, with baseTop 10, the image top is 10 and the text top
                            // is 10 + 150 + 10 = 170.
                            val textTop = imageTop + 150 + 10
                            elements.forEach {
                                if (it.type == TYPE_TEXT.value) {
                                    setTextElementLayout(it, 288, 44, 16, textTop, 2)
                                } else if (it.type == TYPE_IMAGE.value) {
                                    setImageElementLayout(it, 288, 150, 16, imageTop, 1)
                                }
                            }
                        } else if (textCount == 2) {
                            recomputeLayoutTop()
                            val imageTop = baseTop + textHeight + 10
                            val textTop = imageTop + 150 + 10
                            elements.forEach {
                                if (it.type == TYPE_TEXT.value) {
                                    if (it.css.top + it.css.parentTop > baseTop) {
                                        setTextElementLayout(it, 288, 44, 16, textTop, 2)
                                    }
                                } else if (it.type == TYPE_IMAGE.value) {
                                    setImageElementLayout(it, 288, 150, 16, imageTop, 3)
                                }
                            }
                        }
                    }
                    // Type 4 puts the 288x44 text first and the image under it.
                    4 -> {
                        if (textCount == 1) {
                            val textTop = baseTop
                            var lastTextHeight = 0
                            elements.forEach {
                                if (it.type == TYPE_TEXT.value) {
                                    lastTextHeight = it.css.height
                                }
                            }
                            // The image goes below the text's current height, measured before the
                            // text is resized to 44. For example, a 60-tall text at 10 puts the
                            // image at 80.
                            val imageTop = lastTextHeight + textTop + 10
                            elements.forEach {
                                if (it.type == TYPE_TEXT.value) {
                                    setTextElementLayout(it, 288, 44, 16, textTop, 1)
                                } else if (it.type == TYPE_IMAGE.value) {
                                    setImageElementLayout(it, 288, 150, 16, imageTop, 2)
                                }
                            }
                        } else if (textCount == 2) {
                            recomputeLayoutTop()
                            val textTop = baseTop + textHeight + 10
                            // With a top text, the lower text follows it and the image sits at
                            // textTop + 44 + 10.
                            val imageTop = textTop + 44 + 10
                            elements.forEach {
                                if (it.type == TYPE_TEXT.value) {
                                    if (it.css.top + it.css.parentTop > baseTop) {
                                        setTextElementLayout(it, 288, 44, 16, textTop, 2)
                                    }
                                } else if (it.type == TYPE_IMAGE.value) {
                                    setImageElementLayout(it, 288, 150, 16, imageTop, 3)
                                }
                            }
                        }
                    }
                }
            }
            // The two-image styles may change how many text elements exist.
            2 -> {
                when (styleBean.type) {
                    // Type 5 shows two 138x104 images side by side with no text under them.
                    5 -> {
                        when (textCount) {
                            0 -> {
                                // zIndex is incremented before each image, so the two images get 1
                                // and 2.
                                var zIndex = 0
                                var left = 16
                                elements.forEach {
                                    if (it.type == TYPE_IMAGE.value) {
                                        zIndex++
                                        setImageElementLayout(it, 138, 104, left, contentTop, zIndex)
                                        // After the first image, the next one goes to the right
                                        // column.
                                        left = 166
                                    }
                                }
                            }
                            1 -> {
                                // When stacked, the single text is the top text; it stays, and the
                                // images move under it with z-indexes 2 and 3.
                                if (isStacked) {
                                    recomputeLayoutTop()
                                    val imageTop = baseTop + textHeight + 10
                                    var zIndex = 1
                                    var left = 16
                                    elements.forEach {
                                        if (it.type == TYPE_IMAGE.value) {
                                            zIndex++
                                            setImageElementLayout(it, 138, 104, left, imageTop, zIndex)
                                            left = 166
                                        }
                                    }
                                } else {
                                    // Removal goes through the iterator because removing inside
                                    // forEach would throw ConcurrentModificationException.
                                    val iterator = elements.iterator()
                                    while (iterator.hasNext()) {
                                        val element = iterator.next()
                                        if (element.type == TYPE_TEXT.value) {
                                            iterator.remove()
                                        }
                                    }
                                    var zIndex = 1
                                    var left = 16
                                    elements.forEach {
                                        if (it.type == TYPE_IMAGE.value) {
                                            zIndex++
                                            setImageElementLayout(it, 138, 104, left, contentTop, zIndex)
                                            left = 166
                                        }
                                    }
                                }
                            }
                            2 -> {
                                // Texts below baseTop are removed, keeping only the top text,
                                // before the top text's height is measured.
                                if (isStacked) {
                                    val iterator = elements.iterator()
                                    while (iterator.hasNext()) {
                                        val element = iterator.next()
                                        if (element.type == TYPE_TEXT.value
                                            && element.css.top + element.css.parentTop > baseTop) {
                                            iterator.remove()
                                        }
                                    }
                                    recomputeLayoutTop()
                                    val imageTop = baseTop + textHeight + 10
                                    var zIndex = 1
                                    var left = 16
                                    elements.forEach {
                                        if (it.type == TYPE_IMAGE.value) {
                                            zIndex++
                                            setImageElementLayout(it, 138, 104, left, imageTop, zIndex)
                                            left = 166
                                        }
                                    }
                                } else {
                                    val iterator = elements.iterator()
                                    while (iterator.hasNext()) {
                                        val element = iterator.next()
                                        if (element.type == TYPE_TEXT.value) {
                                            iterator.remove()
                                        }
                                    }
                                    var zIndex = 1
                                    var left = 16
                                    elements.forEach {
                                        if (it.type == TYPE_IMAGE.value) {
                                            zIndex++
                                            setImageElementLayout(it, 138, 104, left, contentTop, zIndex)
                                            left = 166
                                        }
                                    }
                                }
                            }
                            // Three texts: only the top text survives, and the images go under it.
                            3 -> {
                                val iterator = elements.iterator()
                                while (iterator.hasNext()) {
                                    val element = iterator.next()
                                    if (element.type == TYPE_TEXT.value
                                        && element.css.top + element.css.parentTop > baseTop) {
                                        iterator.remove()
                                    }
                                }
                                recomputeLayoutTop()
                                val imageTop = baseTop + textHeight + 10
                                var zIndex = 1
                                var left = 16
                                elements.forEach {
                                    if (it.type == TYPE_IMAGE.value) {
                                        zIndex++
                                        setImageElementLayout(it, 138, 104, left, imageTop, zIndex)
                                        left = 166
                                    }
                                }
                            }
                        }
                    }
                    // Type 6 uses 138x138 images side by side with one full-width 288x44 caption
                    // under them.
                    6 -> {
                        when (textCount) {
                            0 -> {
                                // For example, with baseTop 10, the caption goes to 10 + 138 + 10
                                // = 158.
                                val textTop = baseTop + 138 + 10
                                var zIndex = 0
                                var left = 16
                                elements.forEach {
                                    if (it.type == TYPE_IMAGE.value) {
                                        zIndex++
                                        setImageElementLayout(it, 138, 138, left, contentTop, zIndex)
                                        left = 166
                                    }
                                }
                                // There was no text, so a new caption element is created with
                                // z-index 3.
                                addTextElement(3, 288, 44, 16, textTop)
                            }
                            1 -> {
                                // The existing text stays as the top text, the images move under
                                // it, and a caption is added under the images.
                                if (isStacked) {
                                    recomputeLayoutTop()
                                    val imageTop = baseTop + textHeight + 10
                                    val textTop = imageTop + 138 + 10
                                    var zIndex = 1
                                    var left = 16
                                    elements.forEach {
                                        if (it.type == TYPE_IMAGE.value) {
                                            zIndex++
                                            setImageElementLayout(it, 138, 138, left, imageTop, zIndex)
                                            left = 166
                                        }
                                    }
                                    addTextElement(3, 288, 44, 16, textTop)
                                } else {
                                    // Without a top text, the one existing text becomes the
                                    // caption.
                                    val imageTop = baseTop
                                    val textTop = imageTop + 138 + 10
                                    var zIndex = 1
                                    var left = 16
                                    elements.forEach {
                                        if (it.type == TYPE_IMAGE.value) {
                                            zIndex++
                                            setImageElementLayout(it, 138, 138, left, imageTop, zIndex)
                                            left = 166
                                        }
                                        if (it.type == TYPE_TEXT.value) {
                                            setTextElementLayout(it, 288, 44, 16, textTop, 3)
                                        }
                                    }
                                }
                            }
                            2 -> {
                                if (isStacked) {
                                    recomputeLayoutTop()
                                    val imageTop = baseTop + textHeight + 10
                                    val textTop = imageTop + 138 + 10
                                    // zIndex starts at 2, so the images get 3 and 4, and the
                                    // caption is set to 4.
                                    var zIndex = 2
                                    var left = 16
                                    elements.forEach {
                                        if (it.type == TYPE_IMAGE.value) {
                                            zIndex++
                                            setImageElementLayout(it, 138, 138, left, imageTop, zIndex)
                                            left = 166
                                        }
                                        if (it.type == TYPE_TEXT.value
                                            && it.css.top + it.css.parentTop > baseTop) {
                                            setTextElementLayout(it, 288, 44, 16, textTop, 4)
                                        }
                                    }
                                } else {
                                    // Texts below baseTop are removed, and whatever text remains
                                    // is moved into the caption slot.
                                    val imageTop = baseTop
                                    val textTop = imageTop + 138 + 10
                                    val iterator = elements.iterator()
                                    while (iterator.hasNext()) {
                                        val element = iterator.next()
                                        if (element.type == TYPE_TEXT.value
                                            && element.css.top + element.css.parentTop > baseTop) {
                                            iterator.remove()
                                        }
                                    }
                                    var zIndex = 0
                                    var left = 16
                                    elements.forEach {
                                        if (it.type == TYPE_IMAGE.value) {
                                            zIndex++
                                            setImageElementLayout(it, 138, 138, left, imageTop, zIndex)
                                            left = 166
                                        }
                                        if (it.type == TYPE_TEXT.value) {
                                            setTextElementLayout(it, 288, 44, 16, textTop, 3)
                                        }
                                    }
                                }
                            }
                            // Three texts are one too many for this style, so the lowest text is
                            // dropped, and the top text and one caption are kept.
                            3 -> {
                                // The lowest absolute text top is found, starting from baseTop.
                                var lastTextTop = baseTop
                                recomputeLayoutTop()
                                val imageTop = baseTop + textHeight + 10
                                val textTop = imageTop + 138 + 10
                                elements.forEach {
                                    if (it.type == TYPE_TEXT.value
                                        && it.css.top + it.css.parentTop > lastTextTop) {
                                        lastTextTop = it.css.top + it.css.parentTop
                                    }
                                }
                                // 去掉最下方的一个文本
                                val iterator = elements.iterator()
                                // The match is by equal top, so every text at that lowest top is
                                // removed, not just one.
                                while (iterator.hasNext()) {
                                    val element = iterator.next()
                                    if (element.type == TYPE_TEXT.value
                                        && element.css.top + element.css.parentTop == lastTextTop) {
                                        iterator.remove()
                                    }
                                }
                                var zIndex = 1
                                var left = 16
                                elements.forEach {
                                    if (it.type == TYPE_IMAGE.value) {
                                        zIndex++
                                        setImageElementLayout(it, 138, 138, left, imageTop, zIndex)
                                        left = 166
                                    }
                                    if (it.type == TYPE_TEXT.value
                                        && it.css.top + it.css.parentTop > baseTop) {
                                        setTextElementLayout(it, 288, 44, 16, textTop, 4)
                                    }
                                }
                            }
                        }
                    }
                    // Type 7 is the two-by-two grid with 138x138 images and 138x44 texts. Rows are
                    // 158 apart, which is 138 plus a 20 gap.
                    7 -> {
                        when (textCount) {
                            0 -> {
                                // For example, with contentTop 10, the first image is at (16, 10),
                                // the second at (166, 168), and the new texts at (166, 10) and
                                // (16, 168).
                                var top = contentTop
                                val textTop = top + 138 + 20
                                var left = 16
                                var zIndex = 1
                                elements.forEach {
                                    if (it.type == TYPE_IMAGE.value) {
                                        setImageElementLayout(it, 138, 138, left, top, zIndex)
                                        top += 158
                                        left = 166
                                        // Every image after the first gets z-index 4, above both
                                        // texts.
                                        zIndex = 4
                                    }
                                }
                                addTextElement(2, 138, 44, 166, contentTop)
                                addTextElement(3, 138, 44, 16, textTop)
                            }
                            // When stacked, the existing text stays as the top text, and both grid
                            // texts are newly added.
                            1 -> {
                                if (isStacked) {
                                    recomputeLayoutTop()
                                    val firstTop = baseTop + textHeight + 10
                                    val secondTop = firstTop + 158
                                    var top = firstTop
                                    var left = 16
                                    var zIndex = 2
                                    elements.forEach {
                                        if (it.type == TYPE_IMAGE.value) {
                                            setImageElementLayout(it, 138, 138, left, top, zIndex)
                                            top += 158
                                            left = 166
                                            zIndex = 5
                                        }
                                    }
                                    addTextElement(3, 138, 44, 166, firstTop)
                                    addTextElement(4, 138, 44, 16, secondTop)
                                } else {
                                    // Without a top text, the existing text takes the top-right
                                    // cell, and one text is added for the lower-left cell.
                                    var top = contentTop
                                    val textTop = top + 158
                                    var left = 16
                                    var zIndex = 1
                                    elements.forEach {
                                        if (it.type == TYPE_IMAGE.value) {
                                            setImageElementLayout(it, 138, 138, left, top, zIndex)
                                            top += 158
                                            left = 166
                                            zIndex = 4
                                        }
                                        if (it.type == TYPE_TEXT.value) {
                                            setTextElementLayout(it, 138, 44, 166, contentTop, 2)
                                        }
                                    }
                                    addTextElement(3, 138, 44, 16, textTop)
                                }
                            }
                            // When stacked, the lower text takes the top-right cell, and one text
                            // is added for the lower-left cell.
                            2 -> {
                                if (isStacked) {
                                    recomputeLayoutTop()
                                    val firstTop = baseTop + textHeight + 10
                                    val textTop = firstTop + 138 + 20
                                    var top = firstTop
                                    var left = 16
                                    var zIndex = 2
                                    elements.forEach {
                                        if (it.type == TYPE_IMAGE.value) {
                                            setImageElementLayout(it, 138, 138, left, top, zIndex)
                                            top += 158
                                            left = 166
                                            zIndex = 5
                                        }
                                        if (it.type == TYPE_TEXT.value
                                            && it.css.top + it.css.parentTop > baseTop) {
                                            setTextElementLayout(it, 138, 44, 166, firstTop, 3)
                                        }
                                    }
                                    addTextElement(4, 138, 44, 16, textTop)
                                } else {
                                    var top = baseTop
                                    val textTop = top + 158
                                    var left = 16
                                    var zIndex = 1
                                    elements.forEach {
                                        if (it.type == TYPE_IMAGE.value) {
                                            setImageElementLayout(it, 138, 138, left, top, zIndex)
                                            top += 158
                                            left = 166
                                            zIndex = 4
                                        }
                                        if (it.type == TYPE_TEXT.value) {
                                            // This compares css.top alone against baseTop: a lower
                                            // text goes to the lower-left cell, and the other to
                                            // the top-right cell.
                                            if (it.css.top > baseTop) {
                                                setTextElementLayout(it, 138, 44, 16, textTop, 3)
                                            } else {
                                                setTextElementLayout(it, 138, 44, 166, contentTop, 2)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The style is stored only after the beans are updated, because layoutElements rebuilds
        // the page from them.
        currentStyle = styleBean
        pictureTextPage.layoutElements(elements, groupPaddingTop, isStacked, currentStyle!!)
    }

    /**
     * Sets position, size, z-index and parentTop without touching the image source. It refreshes
     * imageInfo only for local files, so the crop fits the new box.
     */
    private fun setImageElementLayout(element: ElementBean, width: Int, height: Int, left: Int, top: Int, zIndex: Int) {
        element.properties?.run {
            zoom = "center"
            this.imgStyle?.run {
                marginTop = 0
                marginLeft = 0
                this.width = width
                this.height = height
            }
        }

        element.css?.run {
            this.left = left
            this.top = top
            this.width = width
            this.height = height
            this.setzIndex(zIndex)
            this.parentLeft = 0
            this.parentTop = parentPaddingTop
        }


        // A null src, or one outside "/storage/", keeps its existing imageInfo even though the box
        // size changed.
        element.properties?.src?.let {
            if (it.contains("/storage/")) {  // 本地图片，立即生成imageInfo
                val imageInfo = ImageInfo.getShortAdaptiveCropParams(width.toFloat(), height.toFloat(), it)
                element.imageInfo = imageInfo
            }
        }
    }

    /**
     * Unlike addTextElement, this leaves textAlign and content as they are.
     */
    private fun setTextElementLayout(element: ElementBean, width: Int, height: Int, left: Int, top: Int, zIndex: Int) {
        element.css?.run {
            this.width = width
            this.height = height
            this.left = left
            this.top = top
            this.parentLeft = 0
            this.parentTop = parentPaddingTop
            this.paddingLeft = "0px"
            this.paddingRight = "0px"
            this.setzIndex(zIndex)
        }
    }

    /**
     * 重新设置 style 信息
     */
    private fun copyTextStyle(targetElement: ElementBean, sourceElement: ElementBean?) {
        // Copies only visual fields (alignment, decoration, weight, colors, opacity, borders,
        // shadow, transform) and the animation. If either bean lacks css or properties, that half
        // is skipped.
        targetElement.css?.let { targetCss ->
            sourceElement?.css?.let { sourceCss ->
                targetCss.textAlign = sourceCss.textAlign
                targetCss.textDecoration = sourceCss.textDecoration
                targetCss.fontWeight = sourceCss.fontWeight
                targetCss.color = sourceCss.color
                targetCss.backgroundColor = sourceCss.backgroundColor
                targetCss.opacity = sourceCss.opacity


                targetCss.borderWidth = sourceCss.borderWidth
                targetCss.borderStyle = sourceCss.borderStyle
                targetCss.borderRadius = sourceCss.borderRadius
                targetCss.borderRadiusPerc = sourceCss.borderRadiusPerc
                targetCss.borderColor = sourceCss.borderColor
                targetCss.borderTopLeftRadius = sourceCss.borderTopLeftRadius
                targetCss.borderTopRightRadius = sourceCss.borderTopRightRadius
                targetCss.borderBottomLeftRadius = sourceCss.borderBottomLeftRadius
                targetCss.borderBottomRightRadius = sourceCss.borderBottomRightRadius

                targetCss.boxShadow = sourceCss.boxShadow
                targetCss.boxShadowDirection = sourceCss.boxShadowDirection
                targetCss.boxShadowSize = sourceCss.boxShadowSize

                targetCss.transform = sourceCss.transform
            }
        }
        targetElement.properties?.let { targetProperties ->
            sourceElement?.properties?.let { sourceProperties ->
                targetProperties.anim = sourceProperties.anim
            }
        }
    }

    /**
     * Does nothing when no widget is selected.
     */
    private fun changeImage() {
        selectedWidget?.let(::openImagePicker)
    }

    override fun onChangePic(widget: BaseElementView?) {
        if (widget != null) {
            selectedWidget = widget
            changeImage()
        }
    }

    /**
     * A newly added widget opens its editor right away. selectedWidget is set directly, without
     * setSelectedWidget, so the menus are not rebound here.
     */
    override fun onGroupAdded(widget: BaseElementView?) {
        this.selectedWidget = widget
        widget?.let(::onWidgetEdit)
    }

    override fun onGroupChanged(widget: BaseElementView?) {
        setSelectedWidget(widget)
    }

    /**
     * Text opens the text editor and image opens the picker; any other type does nothing.
     */
    private fun onWidgetEdit(widget: BaseElementView) {
        when (widget.elementBean?.type) {
            TYPE_TEXT.value -> openTextEditor(widget)
            TYPE_IMAGE.value -> openImagePicker(widget)
        }
    }

    override fun onCropPic(widget: BaseElementView?) {
        widget?.let {
            selectedWidget = widget
            openCropImage(widget)
        }
    }

    private fun editSelectedText() {
        selectedWidget?.let(::openTextEditor)
    }

    /**
     * The placeholder is sent as an empty string. The result comes back under request code 112 and
     * is applied to selectedWidget.
     */
    private fun openTextEditor(widget: BaseElementView) {
        val intent = Intent(this, CommonTextEditActivity::class.java)
        val content = widget.elementBean?.content ?: ""
        intent.putExtra(
            "text_content",
            StringUtils.toSafeString(if ("双击输入文本" != content) content else "")
        )
        startActivityForResult(intent, 112)
    }

    /**
     * Cancelled results are ignored, so the element stays as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }

        when (requestCode) {
            // 106 is the crop screen and 109 the picker, and both return an ImageInfo handled the
            // same way.
            106, 109 -> {
                if (data == null) return
                handleImageResult(data)
            }
            112 -> {
                // With no data, content stays null and is written into the bean as null.
                var content: String? = null
                if (data != null) {
                    content = data.getStringExtra("text_content")
                }
                val widget = selectedWidget
                // The text result applies only when the current selection is a text widget;
                // otherwise it is dropped.
                if (widget != null && widget is GroupTextView) {
                    val elementBean = widget.elementBean
                    elementBean?.content = content

                    widget.setElement(elementBean)
                    var heightChange = false

                    // The top text in a stacked layout is refitted, and any other text is synced
                    // to its new content height. The !! operators throw if the selection lost its
                    // css.
                    if (selectedWidget?.elementBean?.css?.top!! + selectedWidget?.elementBean?.css?.parentTop!! == baseTop
                        && isStacked) {
                        heightChange = true
                    }

                    if (heightChange) {
                        val textWidget = selectedWidget as GroupTextView
                        textWidget.refitHeight()
                    } else {
                        val textWidget = selectedWidget as GroupTextView
                        textWidget.syncHeightWithText()
                    }
                }
            }
        }
    }

    /**
     * Applies a picked or cropped image to the selected widget. Any other widget type, or one
     * without a bean, is left unchanged.
     */
    private fun handleImageResult(data: Intent) {
        val widget = selectedWidget ?: return
        if (widget !is PictureTextElementView) return

        val photoView = widget

        if (photoView.elementBean == null) {
            return
        }

        // Any failure, such as a missing "image_info" extra, is logged and the element keeps its
        // old image.
        try {
            val imageInfo = data.getSerializableExtra("image_info") as ImageInfo
            val url = data.getStringExtra("path")
            // A non-empty "path" extra replaces both the path and the url of the returned info.
            if (!StringUtils.isEmpty(url)) {
                imageInfo.path = url
                imageInfo.url = url
            }
            val bean = photoView.elementBean!!

            bean.run {
                // Local images also set imgSrc; src and originSrc are then set to the path for
                // every image.
                if (imageInfo.isLocal) {
                    this.properties.src = imageInfo.path
                    this.properties.imgSrc = imageInfo.path
                }

                this.properties.zoom = "center"
                this.properties.src = imageInfo.path
                this.properties.originSrc = imageInfo.path
                this.imageInfo = imageInfo
                // The widget receives the new info before the remote crop query is appended to
                // src.
                photoView.setImageInfo(imageInfo)

                // Remote images keep originSrc as the bare address. src gets the crop query, and
                // lpCoverImageSrc gets a square-crop query.
                if (!imageInfo.isLocal) {
                    this.properties.src = this.properties.originSrc + "?" + LongPageImageView.cropUrl(imageInfo)
                    this.properties.lpCoverImageSrc = this.properties.originSrc + "?" +
                            LongPageImageView.squareCropUrl(imageInfo)
                }

                // The widget is refreshed from the updated bean.
                selectedWidget?.setElement(this)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }

    }

    /**
     * The widget is stored as the selection even when it cannot be edited, so later results target
     * it. A widget without a source image never opens the picker.
     */
    private fun openImagePicker(widget: BaseElementView?) {
        this.selectedWidget = widget
        if (widget !is PictureTextElementView) return

        if (widget.hasSrc()) {
            val bean = selectedWidget?.elementBean
            bean?.let {
                // The picker gets the uncropped source and the current box size as the wrapper
                // dimensions.
                val imageInfo = ImageInfo().apply {
                    this.path = bean.properties.originSrc
                    this.url = bean.properties.originSrc
                    bean.css?.let { css ->
                        this.wrapperWidth = css.width
                        this.wrapperHeight = css.height
                    }
                }

                RouterUtils.buildPostcard("/materials/picture/select").run {
                    withString("from_where", "value_from_pic_text_editor")
                    withSerializable("image_info", imageInfo)
                    withString("select_type", "long_page_picture")
                    withInt("product_type", 10)

                    // The result comes back under request code 109.
                    navigation(this@PictureTextEditorActivity, 109)
                }
            }
        }
    }

    /**
     * Opens the crop screen for the selected image widget. It works from originSrc so the crop
     * starts from the uncropped image, and the result comes back under code 106.
     */
    private fun openCropImage(widget: BaseElementView?) {
        val photoView = widget ?: return
        if (photoView !is PictureTextElementView) {
            return
        }

        val imageInfo = ImageInfo()
        val bean = photoView.elementBean
        bean?.let {
            if (!StringUtils.isEmpty(bean.properties.originSrc)) {
                imageInfo.path = bean.properties.originSrc
                imageInfo.url = bean.properties.originSrc
            } else {
                if (!StringUtils.isEmpty(bean.properties.src)) {
                    // When only src exists, its query is dropped to recover the source; for
                    // example, "a.jpg?x=1" becomes "a.jpg". This also saves it back into
                    // originSrc.
                    bean.properties.originSrc = bean.properties.src!!.split("?")[0]
                }
                imageInfo.path = bean.properties.originSrc
                imageInfo.url = bean.properties.originSrc
            }

            bean.css?.let { css ->
                imageInfo.wrapperWidth = css.width
                imageInfo.wrapperHeight = css.height
            }
        }

        val cropIntent = Intent(this, CropImageActivity::class.java)
        val path = imageInfo.path
        // Local storage paths are passed as they are; anything else goes through
        // FileUrlUtil.resolveUrl first.
        if (FileUrlUtil.isLocalStoragePath(path)) {
            cropIntent.putExtra("path", path)
        } else {
            cropIntent.putExtra("path", FileUrlUtil.resolveUrl(path))
        }

        cropIntent.putExtra("type", 2)
        cropIntent.putExtra("from_where", "value_from_pic_text_editor")
        cropIntent.putExtra("image_info", imageInfo)
        startActivityForResult(cropIntent, 106)
    }
}
