package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.bullet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import app.res4.AnimRes
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.colorcustom.ColorPickerDialog
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import cn.talbenia.eqxiu.module.editor.h5s.databinding.LlBulletEditMenuBinding
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.bullet.BulletElementView
import editormenu.BaseEditorMenu
import util.ColorUtils

/**
 * Bottom menu of the bullet-screen (barrage) element: whether it plays by itself and shows on every
 * page, the colour of its bullets (one colour or random), and the colours of its icon. Cancel puts
 * back the element as it was when the menu opened; confirm keeps the edits.
 */
class H5BulletMenu(activity: H5EditorActivity) : BaseEditorMenu<BasePresenter<*, *>?>(activity) {

    /** Told when "show on all pages" is switched, so the element is copied to or removed from the other pages. */
    interface ShowAllCallback {
        fun onShowAllChanged(showAll: Boolean)
    }

    private lateinit var binding: LlBulletEditMenuBinding
    private var originalElement: ElementBean? = null

    override fun createContentView(): View {
        // The menu's layout is added to the editor's root on first use and starts hidden.
        binding = LlBulletEditMenuBinding.inflate(LayoutInflater.from(activity), rootView as ViewGroup, false)
        (rootView as ViewGroup).addView(binding.root)
        binding.root.visibility = View.GONE
        return binding.root
    }

    override fun initView() {
        showFunctionTab(true)
    }

    override fun bindListeners() {
        binding.ivCancelEdit.setOnClickListener(this)
        binding.ivEnsureEdit.setOnClickListener(this)
        binding.tvBarrageFunction.setOnClickListener(this)
        binding.tvBarrageStyle.setOnClickListener(this)
        binding.llRandomColor.setOnClickListener(this)
        binding.llSolidColor.setOnClickListener(this)
        binding.llBulletColor.setOnClickListener(this)
        binding.llIconColor.setOnClickListener(this)
        binding.llIconBgColor.setOnClickListener(this)
        binding.ivRandomColorQuestion.setOnClickListener(this)
        binding.switchAutoPlay.setOnCheckedChangeListener { button, checked ->
            if (button.isPressed) {
                properties()?.autoPlay = checked
                applyChange()
            }
        }
        binding.switchAllowCopy.setOnCheckedChangeListener { button, checked ->
            if (button.isPressed) {
                (activity as ShowAllCallback).onShowAllChanged(checked)
                activity.setCurrentPageModified(true)
            }
        }
    }

    override fun prepareShow() {
        element = activity.selectedElement
        originalElement = SerializationUtils.clone<ElementBean>(element?.element)
        val props = properties()
        binding.switchAutoPlay.isChecked = props?.autoPlay ?: false
        binding.switchAllowCopy.isChecked = props?.showAll ?: false
        showColorType(props?.barrageColorType)
        showColor(binding.viewBulletColor, props?.barrageColor)
        showColor(binding.viewIconColor, props?.iconColor)
        showColor(binding.viewIconBgColor, props?.bgColor)
    }

    override fun onMenuClick(id: Int) {
        when (id) {
            binding.ivCancelEdit.id -> {
                restoreElement()
                hideMenu()
            }
            binding.ivEnsureEdit.id -> hideMenu()
            binding.tvBarrageFunction.id -> showFunctionTab(true)
            binding.tvBarrageStyle.id -> showFunctionTab(false)
            binding.llRandomColor.id -> {
                properties()?.barrageColorType = COLOR_TYPE_RANDOM
                showColorType(COLOR_TYPE_RANDOM)
                applyChange()
            }
            binding.llSolidColor.id -> {
                properties()?.barrageColorType = COLOR_TYPE_SOLID
                showColorType(COLOR_TYPE_SOLID)
                applyChange()
            }
            binding.llBulletColor.id -> pickColor(properties()?.barrageColor) {
                properties()?.barrageColor = it
                properties()?.barrageColorType = COLOR_TYPE_SOLID
                showColorType(COLOR_TYPE_SOLID)
                showColor(binding.viewBulletColor, it)
            }
            binding.llIconColor.id -> pickColor(properties()?.iconColor) {
                properties()?.iconColor = it
                showColor(binding.viewIconColor, it)
            }
            binding.llIconBgColor.id -> pickColor(properties()?.bgColor) {
                properties()?.bgColor = it
                showColor(binding.viewIconBgColor, it)
            }
            binding.ivRandomColorQuestion.id ->
                BulletColorRandomTipDialogFragment().show(activity.supportFragmentManager, "BulletColorRandomTip")
        }
    }

    override fun onShow() {
        binding.root.visibility = View.VISIBLE
        binding.root.startAnimation(AnimationUtils.loadAnimation(activity, AnimRes.base_slide_in_from_bottom))
    }

    override fun onHide() {
        binding.root.visibility = View.GONE
        binding.root.startAnimation(AnimationUtils.loadAnimation(activity, AnimRes.base_slide_out_to_bottom))
    }

    private fun properties(): PropertiesBean? {
        val bean = element?.element ?: return null
        if (bean.properties == null) {
            bean.properties = PropertiesBean()
        }
        return bean.properties
    }

    private fun applyChange() {
        (element as? BulletElementView)?.applyColors(element?.element)
        activity.setCurrentPageModified(true)
    }

    private fun restoreElement() {
        val original = originalElement ?: return
        val bean = element?.element ?: return
        val originalShowAll = original.properties?.showAll ?: false
        if (binding.switchAllowCopy.isChecked != originalShowAll) {
            (activity as ShowAllCallback).onShowAllChanged(originalShowAll)
        }
        bean.css = original.css
        bean.properties = original.properties
        (element as? BulletElementView)?.applyColors(bean)
    }

    private fun pickColor(current: String?, onPicked: (String) -> Unit) {
        val initColor = if (current.isNullOrEmpty()) android.graphics.Color.WHITE else ColorUtils.parseColor(current)
        ColorPickerDialog.Builder(activity, initColor)
            .setOnColorPickedListener(object : ColorPickerDialog.OnColorPickedListener {
                override fun onColorPicked(color: Int) {
                    onPicked(ColorUtils.toHexColor(color))
                    applyChange()
                }
            }).build().show(activity.supportFragmentManager, "ColorPickerDialog")
    }

    private fun showFunctionTab(function: Boolean) {
        binding.slFunctionParent.visibility = if (function) View.VISIBLE else View.GONE
        binding.llStyleParent.visibility = if (function) View.GONE else View.VISIBLE
        binding.tvBarrageFunction.isSelected = function
        binding.tvBarrageStyle.isSelected = !function
    }

    private fun showColorType(type: String?) {
        val random = COLOR_TYPE_RANDOM == type
        binding.ivRandomColorChoice.isSelected = random
        binding.ivSolidColorChoice.isSelected = !random
    }

    private fun showColor(view: View, color: String?) {
        if (!color.isNullOrEmpty()) {
            view.setBackgroundColor(ColorUtils.parseColor(color))
        }
    }

    companion object {
        private const val COLOR_TYPE_RANDOM = "random"
        private const val COLOR_TYPE_SOLID = "solid"
    }
}
