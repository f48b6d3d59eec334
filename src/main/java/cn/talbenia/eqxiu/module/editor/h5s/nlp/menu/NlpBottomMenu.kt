/*
 * Builds the editor's bottom control bar. It inflates a row of action buttons and sends every
 * click through one onClick, which drops rapid repeat clicks. Most buttons are forwarded to an
 * optional BottomControlListener. The lock button and the help button are handled here: the lock
 * button shows a hint dialog, flips the shared EditorState.tipsEnabled flag and swaps its own
 * icon, while the help button opens a web dialog. getContentView must run before any lock click,
 * since it assigns ivLockBottom, and both dialogs need the view's context to be an
 * AppCompatActivity.
 */
package cn.talbenia.eqxiu.module.editor.h5s.nlp.menu

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.redpacket.EditorState
import app.res4.DrawableRes
import app.res4.LayoutIds
import app.res4.ViewIds
import app.util.ViewUtils as AppContextUtils
import cn.talbenia.eqxiu.lib.common.webview.LinkDialogWebViewActivity
import cn.talbenia.eqxiu.lib.editor.common.hint.HintDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.common.BaseNlpMenu

class NlpBottomMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : BaseNlpMenu(context, attrs), View.OnClickListener {
    
    /**
     * Callbacks for the forwarded buttons; a click fires nothing when bottomControlListener is
     * null.
     */
    interface BottomControlListener {
        fun onAddTitle()
        fun onAddText()
        fun onAddImage()
        fun onAddImageText()
        fun onAddElement()
        fun onBottomEffects()
        fun onSetBackground()
        fun onRevoke()
        fun onMenuTop()
    }
    
    /**
     * Both icons are assigned in getContentView, and reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ivRevokeBottom: ImageView
    lateinit var ivLockBottom: ImageView
    
    /**
     * Created on the first lock click and reused afterwards, so each later click shows the same
     * fragment instance again.
     */
    private var hintDialog: HintDialogFragment? = null
    
    var bottomControlListener: BottomControlListener? = null
    
    override fun getMenuType(): String = "bottom_control"
    
    override fun getContentView(): View {
        // attachToRoot is false, so the inflated view is handed back to the caller instead of
        // being added to this menu here.
        val view = LayoutInflater.from(context).inflate(LayoutIds.menu_lp_bottom_control, this, false)
        
        val llAddTitle = view.findViewById<View>(ViewIds.ll_add_title)
        val llAddText = view.findViewById<View>(ViewIds.ll_add_text)
        val llAddImage = view.findViewById<View>(ViewIds.ll_add_image)
        val llAddImageText = view.findViewById<View>(ViewIds.ll_add_image_text)
        val llAddElement = view.findViewById<View>(ViewIds.ll_add_element)
        val llBottomEffects = view.findViewById<View>(ViewIds.ll_bottom_effects)
        val llSetBg = view.findViewById<View>(ViewIds.ll_set_bg)
        val llMenuTop = view.findViewById<View>(ViewIds.ll_menu_top)
        val ivVipHelpGuide = view.findViewById<View>(ViewIds.iv_vip_help_guide)
        val flLockBottom = view.findViewById<View>(ViewIds.fl_lock_bottom)
        val flRevokeBottom = view.findViewById<View>(ViewIds.fl_revoke_bottom)
        ivLockBottom = view.findViewById(ViewIds.iv_lock_bottom)
        ivRevokeBottom = view.findViewById(ViewIds.iv_revoke_bottom)
        
        llAddTitle.setOnClickListener(this)
        llAddText.setOnClickListener(this)
        llAddImage.setOnClickListener(this)
        llAddImageText.setOnClickListener(this)
        llAddElement.setOnClickListener(this)
        llBottomEffects.setOnClickListener(this)
        llSetBg.setOnClickListener(this)
        ivVipHelpGuide.setOnClickListener(this)
        flLockBottom.setOnClickListener(this)
        flRevokeBottom.setOnClickListener(this)
        llMenuTop.setOnClickListener(this)
        
        return view
    }
    
    override fun onWidgetBound() {
    }
    
    override fun onClick(v: View) {
        // A click that isFastClick reports as too close to the previous one is ignored entirely.
        if (AppContextUtils.isFastClick()) return
        when (v.id) {
            ViewIds.ll_add_title -> bottomControlListener?.onAddTitle()
            ViewIds.ll_add_text -> bottomControlListener?.onAddText()
            ViewIds.ll_add_image -> bottomControlListener?.onAddImage()
            ViewIds.ll_add_image_text -> bottomControlListener?.onAddImageText()
            ViewIds.ll_add_element -> bottomControlListener?.onAddElement()
            ViewIds.ll_bottom_effects -> bottomControlListener?.onBottomEffects()
            ViewIds.ll_set_bg -> bottomControlListener?.onSetBackground()
            // The help guide and the lock button are handled inside this view; every other id goes
            // to the listener.
            ViewIds.iv_vip_help_guide -> showHelpCenter()
            ViewIds.fl_revoke_bottom -> bottomControlListener?.onRevoke()
            ViewIds.fl_lock_bottom -> showLockHint()
            ViewIds.ll_menu_top -> bottomControlListener?.onMenuTop()
        }
    }
    
    private fun showLockHint() {
        if (hintDialog == null) {
            hintDialog = HintDialogFragment()
        }
        // The dialog receives the flag's value from before the toggle below, so it reflects the
        // state the user saw when clicking.
        hintDialog?.setUnlocked(EditorState.tipsEnabled)
        // The cast throws ClassCastException if this view was inflated with a context that is not
        // an AppCompatActivity.
        hintDialog?.show((context as AppCompatActivity).supportFragmentManager, HintDialogFragment.TAG)

        // Toggled only after the dialog is shown; e.g. with tipsEnabled true, the dialog gets
        // true, the flag becomes false and the icon switches to ic_lock_unlocked_small.
        EditorState.tipsEnabled = EditorState.tipsEnabled.not()
        ivLockBottom.setImageResource(
            if (EditorState.tipsEnabled.not()) DrawableRes.ic_lock_unlocked_small else DrawableRes.ic_lock_locked_small
        )
    }
    
    private fun showHelpCenter() {
        // A new dialog is built on each click, with its title and address passed as arguments
        // under the keys name and url.
        val webViewActivity = LinkDialogWebViewActivity()
        val bundle = Bundle()
        bundle.putString("name", "帮助中心")
        bundle.putString("url", "https://help.vendor.example/doc/2507/")
        webViewActivity.arguments = bundle
        webViewActivity.show((context as AppCompatActivity).supportFragmentManager, "LinkDialogWebViewActivity")
    }
}
