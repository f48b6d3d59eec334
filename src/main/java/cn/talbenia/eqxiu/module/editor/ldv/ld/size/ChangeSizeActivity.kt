/*
 * Lets the user pick a canvas size for a QuadeVik work from preset rows or a custom width and
 * height, previews the result and returns it. initData reads the work from the ld_work extra into
 * originalWork, keeps a deep copy in currentWork and renders it. Tapping a row, tapping the custom
 * row or closing the keyboard over an input sets selectedIndex and calls applySize. applySize
 * re-copies originalWork, scales its first page with scaleWorkToSize and renders it, and fitCanvas
 * writes the shared EditorState. confirmSize returns currentWork under the same extra key with
 * RESULT_OK.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.size

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import app.editor.EditorState
import res.AnimIds
import res.ColorIds
import app.res2.DrawableRes
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.util.KeyboardUtils
import util.StringUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.ldv.databinding.ActivityChangeSizeBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hi.dhl.binding.viewbind.ActivityViewBinding

class ChangeSizeActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {
    private val binding: ActivityChangeSizeBinding by ActivityViewBinding(ActivityChangeSizeBinding::class.java, this)
    private lateinit var sizeAdapter: SizeAdapter
    /**
     * True while the soft keyboard is showing; the keyboard listener sets and clears it, and while
     * it is true confirmSize and background taps only hide the keyboard.
     */
    private var sizeEditing = false
    /**
     * Never scaled itself; every applySize starts from a fresh deep copy of it.
     */
    private var originalWork: QuadeVik? = null
    private var currentWork: QuadeVik? = null
    /**
     * Mutable and shared: the text watchers write into it, validateCustomSize may reset it, and
     * selectSize(-1, customSize, …) applies it.
     */
    private val customSize = QuadeVikSize("自定义尺寸", 0, 0)
    /**
     * -1 marks the custom row as selected; any other value is an index into
     * QuadeVikSize.workSizes, which the adapter compares against each row's layout position.
     */
    private var selectedIndex = -1

    /**
     * 按目标尺寸缩放首页元素并居中
     */
    private fun scaleWorkToSize(work: QuadeVik, size: QuadeVikSize) {
        val sourceWidth = work.width
        val sourceHeight = work.height
        val targetWidth = size.width
        val targetHeight = size.height
        // The offsets centre the scaled source in the target: with a scale of 0.5, a 640×1008 work
        // going into 500×500 gives offsetX = (500 − 320) / 2 = 90 and offsetY = (500 − 504) / 2 =
        // −2.
        val scale = PictureUtil.getMinScale(sourceWidth, sourceHeight, targetWidth, targetHeight)
        val offsetX = (targetWidth - (sourceWidth * scale).toInt()) / 2
        val offsetY = (targetHeight - (sourceHeight * scale).toInt()) / 2
        val pages = work.pages
        // Only the first page's elements are scaled; the other pages get only the new width and
        // height below.
        if (pages != null && pages.isNotEmpty()) {
            val elements = pages[0]?.elements
            if (elements != null) {
                for (ldElement in elements) {
                    if (ldElement == null) continue
                    val css = ldElement.css
                    if (css != null) {
                        // Adding 0.5 before toInt rounds non-negative values half up, e.g. 100px
                        // at scale 0.333 gives 33.3 + 0.5 = 33.8, which is written as "33px".
                        css.width = (NumberParser.parsePixels(css.width) * scale + 0.5f).toInt().toString() + "px"
                        css.height = (NumberParser.parsePixels(css.height) * scale + 0.5f).toInt().toString() + "px"
                        val left = NumberParser.parsePixels(css.left)
                        val top = NumberParser.parsePixels(css.top)
                        // Positions are scaled and then shifted by the centring offsets, while
                        // sizes are not shifted; left 100px with scale 0.5 and offsetX 90 becomes
                        // "140px".
                        css.left = ((left * scale + 0.5f).toInt() + offsetX).toString() + "px"
                        css.top = ((top * scale + 0.5f).toInt() + offsetY).toString() + "px"
                        // Optional values are rewritten only when present, so an empty one is left
                        // as it is.
                        if (!StringUtils.isEmpty(css.fontSize)) {
                            css.fontSize = (NumberParser.parsePixels(css.fontSize) * scale + 0.5f).toInt().toString() + "px"
                        }
                        if (!StringUtils.isEmpty(css.borderRadius)) {
                            css.borderRadius = (NumberParser.parsePixels(css.borderRadius) * scale + 0.5f).toInt().toString() + "px"
                        }
                        if (!StringUtils.isEmpty(css.borderWidth)) {
                            css.borderWidth = (NumberParser.parsePixels(css.borderWidth) * scale + 0.5f).toInt().toString() + "px"
                        }
                    }
                    val property = ldElement.property
                    if (property != null) {
                        val borderRadius = property.borderRadius
                        if (borderRadius != null && !StringUtils.isEmpty(borderRadius.`val`)) {
                            borderRadius.`val` = (NumberParser.parsePixels(borderRadius.`val`) * scale + 0.5f).toInt().toString() + "px"
                        }
                    }
                }
            }
        }
        // Work and page sizes are set last, because the offsets above were computed from the old size.
        work.width = targetWidth
        work.height = targetHeight
        pages?.forEach { it.width = targetWidth; it.height = targetHeight }
    }

    /**
     * 应用尺寸
     */
    private fun applySize(size: QuadeVikSize) {
        // Re-selecting the size currentWork already has skips the copy, the scaling and the
        // render.
        if (currentWork != null && currentWork?.width == size.width && currentWork?.height == size.height) {
            return
        }
        // Scaling always starts from the original, so switching sizes back and forth never
        // compounds rounding from earlier scales.
        currentWork = SerializationUtils.deepCopy(originalWork)
        if (currentWork == null) {
            return
        }
        scaleWorkToSize(currentWork!!, size)
        renderWork(currentWork!!)
    }

    /**
     * 验证自定义尺寸
     */
    private fun validateCustomSize() {
        // If either dimension falls outside 200–5000, both are reset to currentWork's size, or to
        // 200 when there is no work; e.g. 150×800 becomes the work's own size before it is
        // applied.
        if (customSize.width < 200 || customSize.width > 5000 || customSize.height < 200 || customSize.height > 5000) {
            customSize.width = currentWork?.width ?: 200
            customSize.height = currentWork?.height ?: 200
            updateSizeInputs()
            ViewUtils.showToast("宽高可设置范围：200-5000px")
        }
    }

    /**
     * 找到选中的索引
     */
    private fun findSelectedSizeIndex() {
        // The first preset matching both dimensions wins; with no match selectedIndex stays -1, so
        // the custom row shows as selected.
        for ((index, size) in QuadeVikSize.workSizes.withIndex()) {
            if (customSize.width == size.width && customSize.height == size.height) {
                selectedIndex = index
                return
            }
        }
    }

    /**
     * 适配画布
     */
    private fun fitCanvas(canvasWidth: Int, canvasHeight: Int) {
        // Writes the page size, scale and scaled extents into the shared EditorState, then pads
        // the container.
        EditorState.pageWidth = canvasWidth
        EditorState.pageHeight = canvasHeight
        val availableWidth = binding.editorContainer.width
        val availableHeight = binding.editorContainer.height
        // The smaller ratio makes the canvas fit both axes: that axis fills the container and the
        // other is centred with padding. A 640×1008 canvas in a 1000×1500 container gives
        // scaleWidth 1.5625 and scaleHeight ≈ 1.488, so the else branch sets offsetX = 952 and
        // paddingHorizontal = (1000 − 952) / 2 = 24.
        val scaleHeight = availableHeight.toDouble() * 1.0 / canvasHeight.toDouble()
        val scaleWidth = availableWidth.toDouble() * 1.0 / canvasWidth.toDouble()
        var paddingHorizontal = 0
        var paddingVertical = 0
        if (scaleWidth < scaleHeight) {
            EditorState.scaleValue = scaleWidth
            // offsetX and offsetY hold the scaled canvas extent in container pixels, not a
            // position.
            EditorState.offsetX = availableWidth
            EditorState.offsetY = (canvasHeight.toDouble() * EditorState.scaleValue).toInt()
            paddingVertical = (availableHeight - EditorState.offsetY) / 2
        } else {
            EditorState.scaleValue = scaleHeight
            EditorState.offsetY = availableHeight
            EditorState.offsetX = (canvasWidth.toDouble() * EditorState.scaleValue).toInt()
            paddingHorizontal = (availableWidth - EditorState.offsetX) / 2
        }
        binding.editorContainer.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
    }

    /**
     * 刷新尺寸列表
     */
    private fun refreshSizeList() {
        // The custom-row icon and every preset row's check mark both come from selectedIndex, so
        // both are refreshed.
        updateSelectionIcon()
        sizeAdapter.notifyDataSetChanged()
    }

    /**
     * 将LdWork渲染到编辑画布
     */
    private fun renderWork(work: QuadeVik) {
        fitCanvas(work.width, work.height)
        // The loop breaks after the first page, so only that page is shown; a work without pages
        // is fitted but shows no elements.
        for (page in work.pages ?: return) {
            page?.elements?.let { binding.pageWidget.setLdPageData(it) }
            page?.properties?.background?.let { binding.bgPageWidget.setBgElement(it) }
            break
        }
    }

    /**
     * 确认尺寸
     */
    private fun confirmSize() {
        // While the keyboard is open, the first tap only hides it; the keyboard listener then
        // applies the typed size, and a later tap returns the work.
        if (sizeEditing) {
            hideKeyboard()
            return
        }
        val intent = Intent()
        // Returned under the same key it arrived with; it is null when the activity received no
        // work.
        intent.putExtra("ld_work", currentWork)
        setResult(Activity.RESULT_OK, intent)
        finish()
        overridePendingTransition(0, AnimIds.base_slide_out_to_bottom)
    }

    /**
     * 更新选中状态的图标
     */
    private fun updateSelectionIcon() {
        if (selectedIndex == -1) {
            binding.customiseIcon.setBackgroundResource(DrawableRes.ic_check_18dp)
        } else {
            binding.customiseIcon.setBackgroundResource(DrawableRes.shape_rect_stroke_e3e6ec_r100)
        }
    }

    /**
     * 更新尺寸输入框
     */
    private fun updateSizeInputs() {
        // setText triggers the text watchers, which parse the same numbers back into customSize.
        binding.widthEdit.setText(customSize.width.toString(), TextView.BufferType.EDITABLE)
        binding.heightEdit.setText(customSize.height.toString(), TextView.BufferType.EDITABLE)
    }

    /**
     * 选择尺寸
     */
    private fun selectSize(index: Int, size: QuadeVikSize, keepFocus: Boolean) {
        // keepFocus is true only when the call comes from the keyboard listener after the keyboard
        // closes; other callers clear focus and hide the keyboard.
        if (!keepFocus) {
            binding.widthEdit.clearFocus()
            binding.heightEdit.clearFocus()
        }
        selectedIndex = index
        refreshSizeList()
        applySize(size)
        if (!keepFocus) {
            hideKeyboard()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTouchEnabled(false)
        window.statusBarColor = ViewUtils.getColor(ColorIds.c_edeff3)
        // The cast yields null when no ld_work extra was sent, and the screen then shows no
        // preview.
        originalWork = intent.getSerializableExtra("ld_work") as QuadeVik?
        currentWork = SerializationUtils.deepCopy(originalWork)
        if (currentWork != null) {
            customSize.width = currentWork!!.width
            customSize.height = currentWork!!.height
        }
        updateSizeInputs()
        // Runs before the adapter exists, so the first bind already shows the matching preset as
        // checked.
        findSelectedSizeIndex()
        sizeAdapter = SizeAdapter(LayoutIds.rv_item_ld_work_size, QuadeVikSize.workSizes)
        val recyclerView = binding.sizeList
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = sizeAdapter
        updateSelectionIcon()
        // Rendering is posted 100 ms later instead of run here; fitCanvas reads the container's
        // current width and height.
        ViewUtils.postDelayed(100, Runnable {
            if (currentWork == null) return@Runnable
            (currentWork)?.let { renderWork(it) }
        })
    }

    override fun setListener() {
        binding.cancelIcon.setOnClickListener(this)
        binding.ensureIcon.setOnClickListener(this)
        binding.customiseLayout.setOnClickListener(this)
        binding.contentLayout.setOnClickListener(this)
        binding.coverView.setOnClickListener(this)
        binding.sizeList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                val size = adapter.getItem(position) as QuadeVikSize
                // The adapter position becomes selectedIndex, which matches the layout position
                // each row compares against.
                selectSize(position, size, false)
            }
        })
        binding.widthEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // Empty or non-numeric text stores 0, which validateCustomSize rejects as below
                // 200.
                customSize.width = editable?.toString()?.trim()?.toIntOrNull() ?: 0
            }
        })
        binding.heightEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                customSize.height = editable?.toString()?.trim()?.toIntOrNull() ?: 0
            }
        })
        // Showing the keyboard sets sizeEditing. Hiding it while a size input has focus validates
        // the custom size and applies it without clearing focus. sizeEditing is cleared either
        // way.
        KeyboardUtils.addKeyboardListener(binding.contentLayout) { keyboardHeight, isShowing ->
            if (!isShowing) {
                if (sizeEditing) {
                    if (binding.widthEdit.isFocused || binding.heightEdit.isFocused) {
                        validateCustomSize()
                        selectSize(-1, customSize, true)
                    }
                    sizeEditing = false
                }
            } else {
                sizeEditing = true
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, AnimIds.base_slide_out_to_bottom)
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        val id = v.id
        if (id == ResourceIds.iv_cancel) {
            onBackPressed()
        } else if (id == ResourceIds.iv_ensure) {
            confirmSize()
        } else if (id == ResourceIds.ll_customise) {
            // Validation runs first, so an out-of-range custom size is reset before it is applied.
            validateCustomSize()
            selectSize(-1, customSize, false)
        } else if (id == ResourceIds.ll_root || id == ResourceIds.view_cover) {
            // Taps on the background or cover only close the keyboard, and only while editing.
            if (sizeEditing) {
                hideKeyboard()
            }
        }
    }

    /**
     * 尺寸数据适配器
     */
    inner class SizeAdapter(layoutResId: Int, data: ArrayList<QuadeVikSize>) : BaseQuickAdapter<QuadeVikSize, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: QuadeVikSize) {
            val tvTitle = helper.getView<TextView>(ResourceIds.tv_title)
            val tvSize = helper.getView<TextView>(ResourceIds.tv_size)
            val ivSelected = helper.getView<ImageView>(ResourceIds.iv_selected)
            val viewDivider = helper.getView<View>(ResourceIds.view_divider)
            tvTitle.text = item.title
            tvSize.text = item.width.toString() + " * " + item.height + " px"
            val position = helper.layoutPosition
            // The custom selection (-1) matches no row, so no preset is checked in that case.
            ivSelected.setBackgroundResource(if (selectedIndex == position) DrawableRes.ic_check_18dp else DrawableRes.shape_rect_stroke_e3e6ec_r100)
            viewDivider.visibility = if (position == data.size - 1) View.GONE else View.VISIBLE
        }
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(this, binding.contentLayout)
    }
}
