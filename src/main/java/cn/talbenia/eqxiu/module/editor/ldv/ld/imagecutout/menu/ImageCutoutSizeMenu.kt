/*
 * A bottom menu that lets the user pick a crop aspect ratio from seven fixed presets or an
 * "original" ratio. It highlights the chosen button and reports each change through
 * aspectRationSelectedCallback. setSavedAspect seeds both the saved and the current ratio. Ratio
 * buttons change only the current ratio. Cancel re-sends the saved ratio and hides the menu, while
 * save only hides it. getContentView must run before setSavedAspect or any click, because both
 * touch the lateinit views it binds; otherwise Kotlin throws UninitializedPropertyAccessException.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.imagecutout.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import res.ColorRes
import app.res2.DrawableRes
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.util.ViewUtils

/**
 * 图片裁剪尺寸菜单
 */
class ImageCutoutSizeMenu(context: Context, attrs: AttributeSet) : BaseImageCutMenu(context, attrs),
    View.OnClickListener {

    private lateinit var ivCancel: View
    private lateinit var ivSave: View
    private lateinit var original: TextView
    private lateinit var square: TextView
    private lateinit var twoToThree: TextView
    private lateinit var threeToTwo: TextView
    private lateinit var threeToFour: TextView
    private lateinit var fourToThree: TextView
    private lateinit var nineToSixteen: TextView
    private lateinit var sixteenToNine: TextView

    /**
     * The pair the "original" button selects, read when it is clicked. Any current pair matching
     * no preset also highlights "original"; if this pair equals a preset such as 1:1, the preset
     * button lights up instead.
     */
    var initialAspectX = 0
    var initialAspectY = 0
    /**
     * Saved is what cancel restores; current drives the highlight and the duplicate check in
     * selectAspect.
     */
    private var savedAspectX = 0
    private var savedAspectY = 0
    private var currentAspectX = 0
    private var currentAspectY = 0

    /**
     * Called with (x, y) on every actual selection change and again on cancel with the saved pair.
     */
    var aspectRationSelectedCallback: ((Int, Int) -> Unit)? = null
    var onShowCallback: (() -> Unit)? = null
    var onHideCallback: (() -> Unit)? = null

    override fun onHide() = Unit

    /**
     * Sends the saved pair even when nothing changed, so the listener is always put back to the
     * saved ratio before the menu hides.
     */
    private fun restoreAndDismiss() {
        aspectRationSelectedCallback?.invoke(savedAspectX, savedAspectY)
        hideMenu()
    }

    override fun hideMenu() {
        super.hideMenu()
        onHideCallback?.invoke()
    }

    override fun showMenu() {
        super.showMenu()
        onShowCallback?.invoke()
    }

    /**
     * Views are bound and listeners wired inside apply, so they are ready as soon as the inflated
     * view is returned; attachToRoot is false, so inflating does not add it to this layout.
     */
    override fun getContentView(): View = LayoutInflater.from(context).inflate(LayoutIds.menu_image_cutout_size, this, false).apply {
        ivCancel = findViewById(ResourceIds.iv_cancel)
        ivSave = findViewById(ResourceIds.iv_save)
        original = findViewById(ResourceIds.original)
        square = findViewById(ResourceIds.square)
        twoToThree = findViewById(ResourceIds.two_to_three)
        threeToTwo = findViewById(ResourceIds.three_to_two)
        threeToFour = findViewById(ResourceIds.three_to_four)
        fourToThree = findViewById(ResourceIds.four_to_three)
        nineToSixteen = findViewById(ResourceIds.nine_to_sixteen)
        sixteenToNine = findViewById(ResourceIds.sixteen_to_nine)
        setClickListeners()
    }

    /**
     * Setting current as well as saved means a later tap on this same ratio is ignored by
     * selectAspect, and cancel returns here.
     */
    fun setSavedAspect(x: Int, y: Int) {
        savedAspectX = x
        currentAspectX = x
        savedAspectY = y
        currentAspectY = y
        updateSelectionHighlight()
    }

    /**
     * Pair equality is structural: (16, 9) matches SIXTEEN_TO_NINE_RATIO, while (4, 5) or (0, 0)
     * falls through to original. Exactly one button gets the blue style; the other seven get the
     * dark one.
     */
    private fun updateSelectionHighlight() {
        val current = currentAspectX to currentAspectY
        val checked = when (current) {
            SQUARE_RATIO -> square
            TWO_TO_THREE_RATIO -> twoToThree
            THREE_TO_TWO_RATIO -> threeToTwo
            THREE_TO_FOUR_RATIO -> threeToFour
            FOUR_TO_THREE_RATIO -> fourToThree
            NINE_TO_SIXTEEN_RATIO -> nineToSixteen
            SIXTEEN_TO_NINE_RATIO -> sixteenToNine
            else -> original
        }
        val all = arrayOf(original, square, twoToThree, threeToTwo, threeToFour,
            fourToThree, nineToSixteen, sixteenToNine)
        all.forEach { tv ->
            if (checked == tv) {
                tv.setBackgroundResource(DrawableRes.shape_rect_line_blue_w2_r2)
                tv.setTextColor(ViewUtils.getColor(ColorRes.main_color))
            } else {
                tv.setBackgroundResource(DrawableRes.shape_rect_line_black_11_w2)
                tv.setTextColor(ViewUtils.getColor(ColorRes.c_111111))
            }
        }
    }

    /**
     * Tapping the already-current ratio returns early with no callback. For example, with current
     * (3, 4), a tap on 3:4 does nothing.
     */
    private fun selectAspect(ratio: Pair<Int, Int>) {
        if (currentAspectX to currentAspectY == ratio) return
        currentAspectX = ratio.first
        currentAspectY = ratio.second
        updateSelectionHighlight()
        aspectRationSelectedCallback?.invoke(currentAspectX, currentAspectY)
    }

    private fun setClickListeners() {
        arrayOf(
            ivCancel,
            ivSave,
            original,
            square,
            twoToThree,
            threeToTwo,
            threeToFour,
            fourToThree,
            nineToSixteen,
            sixteenToNine
        ).forEach { it.setOnClickListener(this) }
    }

    /**
     * Rapid repeat taps are dropped by isFastClick. The branch is chosen by comparing the id with
     * each bound view's id.
     */
    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) return
        when (v.id) {
            ivSave.id -> hideMenu()
            ivCancel.id -> restoreAndDismiss()
            original.id -> selectAspect(initialAspectX to initialAspectY)
            square.id -> selectAspect(SQUARE_RATIO)
            twoToThree.id -> selectAspect(TWO_TO_THREE_RATIO)
            threeToTwo.id -> selectAspect(THREE_TO_TWO_RATIO)
            threeToFour.id -> selectAspect(THREE_TO_FOUR_RATIO)
            fourToThree.id -> selectAspect(FOUR_TO_THREE_RATIO)
            nineToSixteen.id -> selectAspect(NINE_TO_SIXTEEN_RATIO)
            sixteenToNine.id -> selectAspect(SIXTEEN_TO_NINE_RATIO)
        }
    }

    /**
     * Each preset is an (x, y) pair compared by value against the current selection.
     */
    companion object {
        private val SQUARE_RATIO = 1 to 1
        private val TWO_TO_THREE_RATIO = 2 to 3
        private val THREE_TO_TWO_RATIO = 3 to 2
        private val THREE_TO_FOUR_RATIO = 3 to 4
        private val FOUR_TO_THREE_RATIO = 4 to 3
        private val NINE_TO_SIXTEEN_RATIO = 9 to 16
        private val SIXTEEN_TO_NINE_RATIO = 16 to 9
    }
}
