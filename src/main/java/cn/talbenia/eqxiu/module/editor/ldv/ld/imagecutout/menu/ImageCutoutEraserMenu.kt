/*
 * Drives the eraser mode of a CutoutImageView, with five brush sizes, undo/redo, cancel and save.
 * Call setCutoutImageView after the content view is built, because it wires the view's undo/redo
 * counts into the icons bound here. showMenu turns eraser mode on, and every exit goes through
 * hideMenu, which finishes the erase and turns the mode off. Cancel first discards the strokes
 * through cancelErase. The brush size is tracked as a pixel width and pushed to the cutout view
 * with setMPaintWidth.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.imagecutout.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import cn.talbenia.eqxiu.module.editor.imagecutout.CutoutImageView
import res.R
import app.util.ViewUtils

class ImageCutoutEraserMenu(context: Context, attrs: AttributeSet) : BaseImageCutMenu(context, attrs),
    View.OnClickListener {
    private lateinit var ivRevoke: ImageView
    private lateinit var ivRedo: ImageView
    private lateinit var flEraserLevel1: View
    private lateinit var flEraserLevel2: View
    private lateinit var flEraserLevel3: View
    private lateinit var flEraserLevel4: View
    private lateinit var flEraserLevel5: View
    private lateinit var eraserLevel1: View
    private lateinit var eraserLevel2: View
    private lateinit var eraserLevel3: View
    private lateinit var eraserLevel4: View
    private lateinit var eraserLevel5: View
    private lateinit var ivCancel: View
    private lateinit var ivSave: View

    private var cutoutView: CutoutImageView? = null

    /**
     * Brush widths in pixels, from 8 dp to 24 dp in steps of 4 dp; a level is identified by
     * comparing eraserLevel against these values.
     */
    private val level1Size = ViewUtils.dpToPx(context, 8)
    private val level2Size = ViewUtils.dpToPx(context, 12)
    private val level3Size = ViewUtils.dpToPx(context, 16)
    private val level4Size = ViewUtils.dpToPx(context, 20)
    private val level5Size = ViewUtils.dpToPx(context, 24)

    // 当前选中的等级
    private var eraserLevel: Int = 0
    
    var onShowCallback: (() -> Unit)? = null
    var onHideCallback: (() -> Unit)? = null

    override fun onHide() {

    }

    private fun bindViews(view: View) {
        ivRevoke = view.findViewById(R.id.iv_revoke)
        ivRedo = view.findViewById(R.id.iv_redo)
        flEraserLevel1 = view.findViewById(R.id.fl_eraser_level_1)
        flEraserLevel2 = view.findViewById(R.id.fl_eraser_level_2)
        flEraserLevel3 = view.findViewById(R.id.fl_eraser_level_3)
        flEraserLevel4 = view.findViewById(R.id.fl_eraser_level_4)
        flEraserLevel5 = view.findViewById(R.id.fl_eraser_level_5)
        eraserLevel1 = view.findViewById(R.id.eraser_level_1)
        eraserLevel2 = view.findViewById(R.id.eraser_level_2)
        eraserLevel3 = view.findViewById(R.id.eraser_level_3)
        eraserLevel4 = view.findViewById(R.id.eraser_level_4)
        eraserLevel5 = view.findViewById(R.id.eraser_level_5)
        ivCancel = view.findViewById(R.id.iv_cancel)
        ivSave = view.findViewById(R.id.iv_save)
        // The default size is applied half a second later; if no cutout view is set by then, only
        // the highlight changes.
        ViewUtils.postDelayed(500L) {
            selectDefaultLevel()
        }
    }

    private fun setListeners() {
        ivRevoke.setOnClickListener(this)
        ivRedo.setOnClickListener(this)
        flEraserLevel1.setOnClickListener(this)
        flEraserLevel2.setOnClickListener(this)
        flEraserLevel3.setOnClickListener(this)
        flEraserLevel4.setOnClickListener(this)
        flEraserLevel5.setOnClickListener(this)
        ivCancel.setOnClickListener(this)
        ivSave.setOnClickListener(this)
    }

    // 选中默认等级
    private fun selectDefaultLevel() {
        setEraserLevel(level3Size)
    }

    // 设置橡皮擦大小
    private fun setEraserLevel(level: Int) {
        // eraserLevel starts at 0, so the first call always passes; repeat taps on the current
        // size do nothing.
        if (eraserLevel == level) {
            return
        }
        eraserLevel = level
        // One dot is highlighted. For example, tapping level 4 sets eraserLevel to the 20 dp width
        // and selects only eraserLevel4.
        eraserLevel1.isSelected = eraserLevel == level1Size
        eraserLevel2.isSelected = eraserLevel == level2Size
        eraserLevel3.isSelected = eraserLevel == level3Size
        eraserLevel4.isSelected = eraserLevel == level4Size
        eraserLevel5.isSelected = eraserLevel == level5Size
        cutoutView?.setMPaintWidth(eraserLevel)
    }

    override fun getContentView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.menu_image_cutout_eraser, this, false)
        bindViews(view)
        setListeners()
        return view
    }

    override fun hideMenu() {
        super.hideMenu()
        // Commits the strokes before leaving eraser mode; cancel calls cancelErase before it
        // reaches this point.
        cutoutView?.finishErase()
        cutoutView?.setEraserMode(false)
        onHideCallback?.invoke()
    }

    override fun showMenu() {
        super.showMenu()
        cutoutView?.setEraserMode(true)
        onShowCallback?.invoke()
    }

    override fun onClick(v: View) {
        // Taps that come too close together are dropped by ViewUtils.isFastClick.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.fl_eraser_level_1 -> setEraserLevel(level1Size)
            R.id.fl_eraser_level_2 -> setEraserLevel(level2Size)
            R.id.fl_eraser_level_3 -> setEraserLevel(level3Size)
            R.id.fl_eraser_level_4 -> setEraserLevel(level4Size)
            R.id.fl_eraser_level_5 -> setEraserLevel(level5Size)
            R.id.iv_revoke -> cutoutView?.revoke()
            R.id.iv_redo -> cutoutView?.redo()
            R.id.iv_cancel -> cancel()
            // Save needs no extra step because hideMenu already calls finishErase.
            R.id.iv_save -> hideMenu()
        }
    }

    private fun cancel() {
        // Discards the strokes before hideMenu, which then calls finishErase and leaves eraser
        // mode.
        cutoutView?.cancelErase()
        hideMenu()
    }

    fun setCutoutImageView(view: CutoutImageView) {
        cutoutView = view
        // Each icon switches to its disabled drawable when its matching count is 0; the callback
        // touches lateinit views, so getContentView must have bound them before it fires.
        view.revokeRedoCallback = { revokeCount, redoCount ->
            ivRevoke.setImageResource(if (revokeCount == 0) R.drawable.ic_revoke_disable else R.drawable.ic_revoke_enable)
            ivRedo.setImageResource(if (redoCount == 0) R.drawable.ic_redo_disable else R.drawable.ic_redo_enable)
        }
    }

    companion object
}
