/*
 * Lets the user pick, replace or remove the background behind a cutout image, and reports every
 * change through bgSelectedCallback as a (color, path) pair. updateBg must run first. It records
 * the starting background for cancel and chooses which panel shows: the ImageCutoutBgColorImgMenu
 * picker when there is no background, otherwise the replace/remove row. Picks made in the child
 * picker are forwarded as they happen, so the host previews them at once. Cancel replays the saved
 * pair, while confirm only hides and keeps the latest pick.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.imagecutout.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import res.R
import app.util.ViewUtils

class ImageCutoutBgMenu(context: Context, attrs: AttributeSet) : BaseImageCutMenu(context, attrs),
    View.OnClickListener, BaseMenuView.CancelListener, BaseMenuView.ConfirmListener {
    private lateinit var llReplaceRemove: View
    private lateinit var menuBgColorImage: ImageCutoutBgColorImgMenu
    private lateinit var llReplaceBg: View
    private lateinit var llRemoveBg: View

    private var bgColor: String? = null
    private var bgPath: String? = null
    /**
     * Snapshot taken by the last updateBg call; onCancel sends this pair back so that previewed
     * picks are undone.
     */
    private var savedColor: String? = null
    private var savedPath: String? = null

    /**
     * Receives (color, path); setBgPath sends (null, path) and removeBg sends (null, null).
     */
    var bgSelectedCallback: ((String?, String?) -> Unit)? = null
    var goBgMallCallback: (() -> Unit)? = null
    
    var onShowCallback: (() -> Unit)? = null
    var onHideCallback: (() -> Unit)? = null

    override fun onHide() {

    }

    private fun bindViews(view: View) {
        llReplaceRemove = view.findViewById(R.id.ll_replace_remove)
        menuBgColorImage = view.findViewById(R.id.menu_bg_color_image)
        llReplaceBg = view.findViewById(R.id.ll_replace_bg)
        llRemoveBg = view.findViewById(R.id.ll_remove_bg)
    }

    private fun setListeners() {
        llReplaceBg.setOnClickListener(this)
        llRemoveBg.setOnClickListener(this)
        // 选择背景回调
        menuBgColorImage.bgSelectedCallback = { color, path ->
            bgColor = color
            bgPath = path
            bgSelectedCallback?.invoke(color, path)
        }
        // 点击跳转背景商城回调
        menuBgColorImage.goBgMallCallback = {
            goBgMallCallback?.invoke()
        }
        // 取消回调
        menuBgColorImage.cancelListener = this
        // 确认回调
        menuBgColorImage.confirmListener = this
    }

    private fun removeBg() {
        bgSelectedCallback?.invoke(null, null)
        hideMenu()
    }

    override fun getContentView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.menu_image_cutout_bg, this, false)
        bindViews(view)
        setListeners()
        return view
    }

    override fun hideMenu() {
        super.hideMenu()
        onHideCallback?.invoke()
    }

    override fun showMenu() {
        super.showMenu()
        // Announces showing only when the picker itself is up, not when the replace/remove row is.
        if (menuBgColorImage.visibility == View.VISIBLE) {
            onShowCallback?.invoke()
        }
    }

    // 设置背景图片
    fun setBgPath(path: String) {
        // Clears the color so an image and a color are not reported together, then syncs the child
        // picker's highlight.
        bgColor = null
        bgPath = path
        bgSelectedCallback?.invoke(null, path)
        menuBgColorImage.setBgSelection(bgColor, bgPath)
    }

    fun updateBg(bgColor: String?, bgPath: String?) {
        this.bgColor = bgColor
        savedColor = bgColor
        this.bgPath = bgPath
        savedPath = bgPath
        // When both values are null or empty, the picker opens directly; any value shows the
        // replace/remove row instead.
        if (bgColor.isNullOrEmpty() && bgPath.isNullOrEmpty()) {
            menuBgColorImage.visibility = View.VISIBLE
            llReplaceRemove.visibility = View.GONE
        } else {
            menuBgColorImage.visibility = View.GONE
            llReplaceRemove.visibility = View.VISIBLE
        }
        menuBgColorImage.setBgSelection(bgColor, bgPath)
    }

    override fun onCancel() {
        bgSelectedCallback?.invoke(savedColor, savedPath)
        hideMenu()
    }

    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.ll_replace_bg -> {
                // Replace swaps in the picker panel, so the show callback fires here just as it
                // does in showMenu.
                menuBgColorImage.show()
                onShowCallback?.invoke()
            }
            R.id.ll_remove_bg -> removeBg()
        }
    }

    /**
     * Picks were already forwarded when made, so confirming only closes the menu.
     */
    override fun onConfirm() {
        hideMenu()
    }
}
