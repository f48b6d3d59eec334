/*
 * Lets the user edit a watermark made of elements handed in through the arguments, then renders
 * those elements into a PNG and reports the result through a callback. initData sorts the incoming
 * elements into locked pictures, replaceable pictures, shapes and text. Each text element gets its
 * own input box that writes edits straight back into the element. Each replaceable picture gets a
 * row in a horizontal list whose button opens a picture picker; the picker's result overwrites
 * that element's source. On save, the elements are combined into an off-screen GroupWaterView,
 * captured to a file after a 3 s delay, and passed to the WaterActionCallback before the dialog
 * closes.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.menu.water

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ImgStyleBean
import cn.talbenia.eqxiu.lib.common.domain.ld.Css
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.domain.ld.Property
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.RenderConfig
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.BatchWaterWidgetType
import cn.talbenia.eqxiu.module.editor.batchwatermark.widget.groupwater.two.GroupWaterView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import resources.R

import app.image.ImageLoader
import app.router.RouterUtils
import app.util.KeyboardUtils
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils

/**
 * Bottom-sheet style dialog with no presenter; setArguments and setWaterCallback must be called
 * before the dialog is shown, because initData and onGenerateFinished read what they store.
 */
class EditWaterDialogFragment : BaseDialogFragment<BasePresenter<*, *>?>(), View.OnClickListener {

    private lateinit var ivClose: ImageView
    private lateinit var ivSave: ImageView
    private lateinit var llTextContentContain: LinearLayout
    private lateinit var rvPicMaterial: RecyclerView
    private lateinit var tvPicTitleDes: TextView
    private lateinit var rlGenerateParent: RelativeLayout
    private lateinit var llPicMaterialParent: View

    // 保存键入的文本内容
    private val textItems = ArrayList<TextWaterItem>()
    // 用于记录当前选中替换背景图的元素item
    private var selectedIndex = -1

    /**
     * Replaceable pictures, shown in the list and changed through onActivityResult; the adapter is
     * built over this same list, so changes here show up after notifyDataSetChanged.
     */
    private var pictureElements: ArrayList<ElementBean>? = ArrayList()
    private var shapeElements: ArrayList<ElementBean>? = ArrayList()
    /**
     * Starts with the edit-locked pictures from initData and becomes the full element list on
     * save; buildGroupElement and both callbacks read it.
     */
    private var mergedElements: ArrayList<ElementBean>? = ArrayList()
    /**
     * Raw element list from the arguments; initData only reads it.
     */
    private var initElements: ArrayList<ElementBean>? = ArrayList()

    /**
     * Defaults to true and changes only through setWaterCallback with a non-null callback; when
     * false and fromGroup is false, the rendered group is 30 taller.
     */
    private var autoHeight = true
    /**
     * Chooses which callback method receives the result in onGenerateFinished.
     */
    private var fromGroup = false
    private var pictureAdapter: CommonAdapter? = null

    private var callback: WaterActionCallback? = null

    override fun getRootView(): Int {
        return R.layout.dialog_batchwater_edit_water_page
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivClose = rootView.findViewById(R.id.iv_close)
        ivSave = rootView.findViewById(R.id.iv_save)
        llTextContentContain = rootView.findViewById(R.id.ll_text_content_contain)
        rvPicMaterial = rootView.findViewById(R.id.rv_pic_material)
        tvPicTitleDes = rootView.findViewById(R.id.tv_pic_title_des)
        rlGenerateParent = rootView.findViewById(R.id.rl_generate_parent)
        llPicMaterialParent = rootView.findViewById(R.id.ll_pic_material_parent)
    }

    /**
     * The null checks matter because the lists are nullable vars; after this block they are
     * non-null, which the later !! uses depend on.
     */
    override fun initData() {
        if (pictureElements == null) {
            pictureElements = ArrayList()
        }
        if (shapeElements == null) {
            shapeElements = ArrayList()
        }
        if (mergedElements == null) {
            mergedElements = ArrayList()
        }
        // Elements whose type matches none of the three branches are not put in any list, so they
        // are left out of the saved image.
        if (initElements?.isNotEmpty() == true) {
            initElements?.forEachIndexed { _, item ->
                when (item.type) {
                    "4" -> {
                        if (item.properties.isEditLock) {
                            // 锁定编辑的元素直接合并
                            mergedElements?.add(item)
                        } else {
                            // 可替换的图片元素
                            pictureElements?.add(item)
                        }
                    }
                    "h" -> {
                        // 形状元素
                        shapeElements?.add(item)
                    }
                    "7" -> {
                        // 文本内容
                        val view = ViewUtils.inflate(R.layout.item_edit_water_dialog_text_input)
                        // The input box is inflated per text element and added in list order, so
                        // the boxes appear in the same order as the elements.
                        val editText = view.findViewById<EditText>(R.id.et_water_text)
                        editText.setText(item.content)
                        ViewUtils.moveCursorToEnd(editText)
                        llTextContentContain.addView(view)
                        val textItem = TextWaterItem(item.content, item, view)
                        textItem.editText = editText
                        editText.addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                            }

                            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                            }

                            // Edits go straight into the element's content, so saving reads the
                            // typed text from the element itself and needs no extra copy step.
                            override fun afterTextChanged(s: Editable) {
                                textItem.element.content = s.toString()
                            }

                        })
                        textItems.add(textItem)
                    }
                }
            }
        }
        // 如果有文字，键盘弹出
        if (textItems.isNotEmpty()) {
            // Only the first text box gets focus; the keyboard opens for it after 250 ms.
            hideKeyboardDelayed(textItems[0].editText!!)
        }
        // With no replaceable pictures the adapter is never created, so the pictureAdapter?. calls
        // in onActivityResult do nothing.
        if (pictureElements?.isNotEmpty() == true) {
            pictureAdapter = CommonAdapter(R.layout.item_edit_water_picture, pictureElements!!)
            rvPicMaterial.layoutManager = LinearLayoutManager(rvPicMaterial.context, LinearLayoutManager.HORIZONTAL, false)
            rvPicMaterial.adapter = pictureAdapter
            tvPicTitleDes.visibility = View.VISIBLE
            llPicMaterialParent.visibility = View.VISIBLE
        } else {
            tvPicTitleDes.visibility = View.GONE
            llPicMaterialParent.visibility = View.GONE
        }
    }

    /**
     * Handles the picker started from CommonAdapter with the same request code 162; the element
     * changed is the one at selectedIndex, which the adapter set when its button was tapped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 162 && data != null) {
            // A non-empty "path" extra replaces the path inside the returned ImageInfo, and that
            // path decides the remote or local branch below.
            val info = data.getSerializableExtra("image_info") as ImageInfo
            val path = data.getStringExtra("path")
            if (!StringUtils.isEmpty(path)) {
                info.path = (path)
            }
            Logger.debugTagged("pataa", path)
            // 远程图片拼接裁剪参数，本地图片记录裁剪样式
            if (pictureElements != null && selectedIndex < pictureElements!!.size) {
                if (isRemoteUrl(info.path)) {
                    // 网络资源
                    val url = info.path + "?" + buildCropParams(info)
                    pictureElements!![selectedIndex].properties.src = url
                    pictureElements!![selectedIndex].properties.originSrc = url
                    pictureAdapter?.notifyDataSetChanged()
                } else {
                    // 本地
                    pictureElements!![selectedIndex].properties.src = path
                    pictureElements!![selectedIndex].properties.originSrc = path
                    if (pictureElements!![selectedIndex].properties.imgStyle == null) {
                        pictureElements!![selectedIndex].properties.imgStyle = ImgStyleBean()
                    }
                    // These four values are the crop rectangle that CommonAdapter passes to
                    // Bitmap.createBitmap as x, y, width and height.
                    pictureElements!![selectedIndex].properties.imgStyle.width = info.width
                    pictureElements!![selectedIndex].properties.imgStyle.height = info.height
                    pictureElements!![selectedIndex].properties.imgStyle.marginLeft = info.left
                    pictureElements!![selectedIndex].properties.imgStyle.marginTop = info.top
                    pictureAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onClick(v: View) {
        // Drops taps that come too close together, so a double tap on save does not start two
        // renders.
        if (ViewUtils.isFastClick()) {
            return
        }
        val id = v.id
        if (id == R.id.iv_close) {
            dismiss()
        } else if (id == R.id.iv_save) {
            saveWaterImage()
        }
    }

    // 把元素合并生成图片，延迟3s后保存到本地，保存完成后回调
    private fun saveWaterImage() {
        // 把图形、图片和文字元素存入mergedElements
        mergedElements?.removeAll { e -> shapeElements!!.any { it === e } || pictureElements!!.any { it === e } || textItems.any { it.element === e } }
        if (shapeElements?.isNotEmpty() == true) {
            mergedElements?.addAll(shapeElements!!)
        }
        if (pictureElements?.isNotEmpty() == true) {
            mergedElements?.addAll(pictureElements!!)
        }
        textItems.forEachIndexed { _, textItem ->
            mergedElements?.add(textItem.element)
        }
        // If there is nothing to render, no loading indicator is shown and the dialog stays open.
        if (mergedElements!!.isNotEmpty()) {
            showLoading("存储图片中")
            // 生成组合水印视图
            val groupView = GroupWaterView(requireContext())
            val groupElementBean = GroupElementBean()
            groupElementBean.elementBeans = mergedElements
            // 非自动高度且非组合时，高度增加30
            if (!autoHeight && !fromGroup) {
                groupElementBean.css.height = groupElementBean.css.height + 30
            }
            // A fresh GroupElementBean is built from the merged list on each save, so later edits
            // are picked up by the next save.
            groupView.setElement(groupElementBean)
            rlGenerateParent.removeAllViews()
            // INVISIBLE keeps the view in the layout pass while hiding it, unlike GONE, so it
            // still gets measured and drawn for the capture.
            rlGenerateParent.visibility = View.INVISIBLE
            rlGenerateParent.addView(groupView)
            // The capture runs 3 s after the view is attached, not right away; onGenerateFinished
            // receives the same view and bean.
            ViewUtils.postDelayed(3000L) { onGenerateFinished(groupView, groupElementBean) }
        }
    }

    /**
     * On a successful capture it fills in the callback, hides the render host and closes the
     * dialog; on failure it only shows a toast and leaves the dialog open so the user can save
     * again.
     */
    private fun onGenerateFinished(widget: GroupWaterView, groupBean: GroupElementBean) {
        // Returns early if the fragment is no longer attached when the delayed task runs.
        if (activity == null) return
        val path: String? = saveViewToFile(widget)
        if (!StringUtils.isEmpty(path)) {
            dismissLoading()
            if (fromGroup) {
                callback?.onGroupImageSaved(mergedElements, path)
            } else {
                // buildGroupElement also shifts every merged element's top and left in place, so
                // the list passed to onElementSaved holds group-relative coordinates.
                val element = buildGroupElement()
                // These overwrite the padded width and height that buildGroupElement computed,
                // leaving only its centred top and left in use.
                element.css?.height = (groupBean.css.height.toString())
                element.css?.width = groupBean.css?.width.toString()
                if (element.property == null) {
                    element.property = Property()
                }
                element.property?.src = path
                callback?.onElementSaved(mergedElements, element, autoHeight, path)
            }
            rlGenerateParent.visibility = View.GONE
            dismissLoading()
            dismiss()
        } else {
            ViewUtils.showToast("保存图片失败请重试")
            dismissLoading()
        }
    }

    /**
     * Returns null when the view cannot be captured; otherwise it returns what saveBitmapAsPng
     * gives back for the new file.
     */
    fun saveViewToFile(pageView: View): String? {
        val path: String? = null
        val bitmap = PictureUtil.captureViewSize(mActivity, pageView)
        if (bitmap == null) {
            return path
        }
        // Adding the current millisecond time to the name gives each capture a new file name
        // instead of reusing one.
        val fileName = ("ld_cover_" + System.currentTimeMillis())
        return PictureUtil.saveBitmapAsPng(fileName, bitmap)
    }

    /**
     * Window settings are applied in onStart, where the dialog window exists. They pin the dialog
     * to the bottom at full width and a height of the screen height minus 108 dp, which leaves
     * that strip of the screen uncovered.
     */
    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        val window = dialog!!.window
        window!!.setWindowAnimations(R.style.animate_dialog)
        val params = window.attributes
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewUtils.getScreenHeight() - ViewUtils.dpToPx(108)
        window.attributes = params
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    /**
     * The focus view is passed to the delayed call, which opens the soft keyboard for it after 250
     * ms if the fragment still has an activity.
     */
    private fun hideKeyboardDelayed(editText: View) {
        ViewUtils.postDelayed(250L) { hideKeyboard(editText) }
    }

    private fun hideKeyboard(editText: View) {
        if (activity != null) {
            KeyboardUtils.showKeyboard(activity, editText)
        }
    }


    /**
     * Reads the element list stored under "form_elements"; initData consumes it, so this has to
     * happen before the views are set up.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        initElements = args?.getSerializable("form_elements") as ArrayList<ElementBean>
    }

    /**
     * Only close and save get listeners here; the per-picture buttons get theirs in
     * CommonAdapter.convert.
     */
    override fun setListener() {
        ivClose.setOnClickListener(this)
        ivSave.setOnClickListener(this)
    }

    // 计算组合元素的尺寸和位置，并把子元素移到组合内的坐标
    private fun buildGroupElement(): LdElement {
        // Builds the group wrapper for the non-group save path. It reads mergedElements[0], so it
        // depends on the non-empty check in saveWaterImage.
        val group = LdElement()
        group.type = BatchWaterWidgetType.TYPE_GROUP.value
        group.css = Css()
        var minTop = mergedElements!![0].css.top
        var minLeft = mergedElements!![0].css.left
        var maxHeight = 0
        var maxWidth = 0
        // bottom and right start at 0, so they hold the largest top and largest left but never go
        // below 0. The largest width and largest height may come from different elements.
        var bottom = 0
        var right = 0

        mergedElements?.forEach { item ->
            if (item.css.width > maxWidth) {
                maxWidth = item.css.width
            }
            if (item.css.height > maxHeight) {
                maxHeight = item.css.height
            }
            if (item.css.top > bottom) {
                bottom = item.css.top
            }
            if (item.css.left > right) {
                right = item.css.left
            }
            if (item.css.top < minTop) {
                minTop = item.css.top
            }
            if (item.css.left < minLeft) {
                minLeft = item.css.left
            }
        }
        // Only the minimums are clamped, so children placed at negative positions keep negative
        // coordinates after the shift below.
        if (minLeft < 0) {
            minLeft = 0
        }
        if (minTop < 0) {
            minTop = 0
        }

        // Width is the largest left plus the largest width minus the clamped minLeft, e.g. elements
        // at left 10 (width 100) and left 50 (width 40) give 50 + 100 - 10 = 140. Height subtracts
        // the clamped minTop the same way.
        val w: Int = right + maxWidth - minLeft
        val h: Int = bottom + maxHeight - minTop

        val offsetX: Int = RenderConfig.offsetX
        val offsetY: Int = RenderConfig.offsetY

        // Centres the group in the render area. With offsetX 750 and w 140, disX is (750 - 140) /
        // 2 = 305; when the group is larger than the area, the result is negative.
        val disY = (offsetY - h) / 2
        val disX = (offsetX - w) / 2

        // Adds 32 to the width and 16 to the height as padding around the children; the Css fields
        // take strings.
        group.css?.width = "${w + 32}"
        group.css?.height = "${h + 16}"
        group.css?.top = disY.toString()
        group.css?.left = disX.toString()

        // Makes child positions relative to the group's top-left corner. This changes the same
        // element objects that the callback receives.
        mergedElements?.forEach { item ->
            item.css.top -= minTop
            item.css.left -= minLeft
        }

        return group
    }

    // 文字元素及其输入框
    inner class TextWaterItem(private val content: String?, val element: ElementBean, private val view: View) {
        /**
         * Links one text element to the input box that edits it. editText is set right after
         * construction in initData, and the first item's box gets the keyboard.
         */
        private var index: Int = -1

        var editText: EditText? = null
    }

    /**
     * Implemented by the caller; exactly one of these methods runs per successful save, chosen by
     * fromGroup.
     */
    interface WaterActionCallback {
        /**
         * groupElement carries the captured file path in property.src, the group's css size and
         * the centred position; resource is that same path.
         */
        fun onElementSaved(elements: ArrayList<ElementBean>?, groupElement: LdElement?, autoHeight: Boolean, resource: String?)

        fun onGroupImageSaved(elements: ArrayList<ElementBean>?, resource: String?)
    }

    /**
     * A null callback is ignored completely, so autoHeight and fromGroup also keep their previous
     * values.
     */
    fun setWaterCallback(callback: WaterActionCallback?, autoHeight: Boolean, fromGroup: Boolean) {
        if (callback == null) {
            return
        }
        this.callback = callback
        this.autoHeight = autoHeight
        this.fromGroup = fromGroup
    }

    /**
     * Binds each replaceable picture to a thumbnail and a change button. It also writes
     * selectedIndex in the outer fragment, which onActivityResult depends on.
     */
    inner class CommonAdapter(layoutResId: Int, data: List<ElementBean>) : BaseQuickAdapter<ElementBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: ElementBean) {
            val path = item.properties?.src
            val ivPic = helper.getView<ImageView>(R.id.iv_bg_picture)
            helper.getView<TextView>(R.id.tv_change_pic).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // layoutPosition matches the index into pictureElements, because the adapter
                    // was built over that same list.
                    selectedIndex = helper.layoutPosition
                    val info = ImageInfo()
                    info.path = item.properties?.src
                    info.url = item.properties?.src
                    // The element's css width and height become the picker's wrapper size, read as
                    // pixels and converted to whole numbers.
                    info.wrapperWidth = NumberParser.parsePixels(item.css?.width.toString()).toInt()
                    info.wrapperHeight = NumberParser.parsePixels(item.css?.height.toString()).toInt()
                    val postcard = RouterUtils.buildPostcard("/materials/picture/select")
                    postcard.withString("from_where", "value_from_ld_editor")
                    postcard.withSerializable("image_info", info)
                    postcard.withBoolean("value_from_batch_water", true)
                    postcard.withString("from_editor_type", "print")
                    postcard.withString("select_type", "light_design_picture")
                    postcard.withInt("product_type", 7)
                    startActivityForResult(postcard, 162)
                }
            })
            // Remote sources load through the URL that PictureUtil.toCutUrl builds. Local files
            // are decoded and then cut with the crop rectangle that onActivityResult stored.
            if (isRemoteUrl(path)) {
                // 远程
                ImageLoader.loadImageIfNotEmpty(mContext, PictureUtil.toCutUrl(path), ivPic)
            } else {
                Glide.with(mContext).load(path).asBitmap().into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                        if (resource == null) {
                            return
                        }
                        val imgStyle = item.properties.imgStyle
                        try {
                            // If the rectangle falls outside the bitmap, for example a 400-wide
                            // bitmap with marginLeft 100 and width 350 (100 + 350 = 450),
                            // createBitmap throws. The exception is caught, so the thumbnail keeps
                            // whatever it showed before.
                            val bitmap = Bitmap.createBitmap(
                                    resource, imgStyle.marginLeft.toInt(), imgStyle.marginTop.toInt(), imgStyle.width.toInt(), imgStyle.height.toInt())
                            ivPic.setImageBitmap(bitmap)
                        } catch (e: Exception) {
                        }
                    }
                })
            }
        }
    }

    companion object {
        private val TAG = EditWaterDialogFragment::class.java.simpleName

        /**
         * Builds a query from the crop rectangle. Width 200, height 100, left 10 and top 5 give
         * imageMogr2/auto-orient/cut/!200x100a10a5, and onActivityResult appends this after "?".
         */
        fun buildCropParams(info: ImageInfo): String {
            return "imageMogr2/auto-orient/cut/!" + info.width + "x" + info.height + "a" + info.left + "a" + info.top
        }

        /**
         * Gives outside code the class simple name.
         */
        val tag: String
            get() = TAG
    }

    /**
     * Any non-null path without "/storage/" in it counts as remote, relative paths included; null
     * counts as local.
     */
    fun isRemoteUrl(url: String?): Boolean {
        return if (url != null && !url.contains("/storage/")) {
            true
        } else {
            false
        }
    }
}
