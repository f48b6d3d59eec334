/*
 * A bottom toolbar view for the editor: getContentView inflates its layout, keeps a few image
 * views for later state changes and registers this menu as the click listener of every tappable
 * entry. onClick routes taps by view id. Most taps go to the external BottomControlListener. The
 * lock entry is handled here by flipping the shared EditorState.enabled flag, showing a hint
 * dialog and swapping the lock icon. The help entry opens a web dialog. All dialogs are shown
 * through the host activity's support fragment manager.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.menu.bottom

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import cn.talbenia.eqxiu.lib.common.webview.LinkDialogWebViewActivity
import cn.talbenia.eqxiu.lib.editor.common.hint.HintDialogFragment
import cn.talbenia.eqxiu.module.editor.ldv.ld.menu.BaseLdMenu
import app.editor.EditorState
import app.res2.DrawableRes
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.util.ViewUtils

class LdBottomMenu(context: Context, attrs: AttributeSet) : BaseLdMenu(context, attrs), View.OnClickListener {

    /**
     * Bound only in getContentView; reading these lateinit views before it runs throws
     * UninitializedPropertyAccessException, so the content must be inflated before toggleLockState
     * or setLayerMenuEntranceStatus is called.
     */
    lateinit var ivRevokeBottom: ImageView
    lateinit var ivLockBottom: ImageView
    lateinit var flWidgetLayer: View
    lateinit var ivWidgetLayer: ImageView
    /**
     * Receives every routed tap except lock and help; while it is null those taps are silently
     * dropped because each call is a safe call.
     */
    var bottomControlListener: BottomControlListener? = null
    /**
     * Created on the first lock toggle and reused by later toggles rather than rebuilt.
     */
    private var hintDialog: HintDialogFragment? = null

    /**
     * Each method matches one clickable entry in the inflated layout; onClick decides which one is
     * invoked by comparing view ids.
     */
    interface BottomControlListener {
        fun onAddTemplate()
        fun onAddText()
        fun onAddImage()
        fun onAddVideo()
        fun onSetBackground()
        fun onAddShape()
        fun onAddArtText()
        fun openToolBox()
        fun onRevoke()
        fun onWidgetLayer()
        fun onChangeSize()
    }

    override fun onWidgetChanged() {
    }

    override fun getContentView(): View {
        // Inflated with attachToRoot false, so the returned view is not added to this menu here
        // and the caller decides where it goes.
        val view: View = LayoutInflater.from(context).inflate(LayoutIds.menu_ld_bottom_control, this, false)
        val llAddTemplate: View = view.findViewById<View>(ResourceIds.ll_add_template)
        val llAddText: View = view.findViewById<View>(ResourceIds.ll_add_text)
        val llAddImage: View = view.findViewById<View>(ResourceIds.ll_add_image)
        val llAddVideo: View = view.findViewById<View>(ResourceIds.ll_add_video)
        val llSetBg: View = view.findViewById<View>(ResourceIds.ll_set_bg)
        val llAddShape: View = view.findViewById<View>(ResourceIds.ll_add_shape)
        val llAddArtText: View = view.findViewById<View>(ResourceIds.ll_add_art_text)
        val llOpenToolBox: View = view.findViewById<View>(ResourceIds.ll_open_tool_box)
        val llChangeSize: View = view.findViewById<View>(ResourceIds.ll_change_size)
        val flRevokeBottom: View = view.findViewById<View>(ResourceIds.fl_revoke_bottom)
        val flLockBottom: View = view.findViewById<View>(ResourceIds.fl_lock_bottom)
        val ivVipHelpGuide: View = view.findViewById<View>(ResourceIds.iv_vip_help_guide)
        ivRevokeBottom = view.findViewById(ResourceIds.iv_revoke_bottom)
        ivLockBottom = view.findViewById(ResourceIds.iv_lock_bottom)
        flWidgetLayer = view.findViewById(ResourceIds.fl_widget_layer)
        ivWidgetLayer = view.findViewById(ResourceIds.iv_widget_layer)

        // click listeners
        llAddText.setOnClickListener(this)
        llAddImage.setOnClickListener(this)
        llAddVideo.setOnClickListener(this)
        llSetBg.setOnClickListener(this)
        llAddShape.setOnClickListener(this)
        llAddArtText.setOnClickListener(this)
        llOpenToolBox.setOnClickListener(this)
        llAddTemplate.setOnClickListener(this)
        flRevokeBottom.setOnClickListener(this)
        flLockBottom.setOnClickListener(this)
        flWidgetLayer.setOnClickListener(this)
        ivVipHelpGuide.setOnClickListener(this)
        llChangeSize.setOnClickListener(this)
        return view
    }

    override fun getMenuType(): String =
        "bottom_control"

    /**
     * Order matters here: the dialog receives the state from before the flip, then
     * EditorState.enabled is inverted and the icon follows the new value. Example: with enabled
     * false the dialog gets setUnlocked(false), enabled becomes true and the locked icon is shown.
     */
    fun toggleLockState() {
        // show hint dialog
        if (hintDialog == null) {
            hintDialog = HintDialogFragment()
        }
        hintDialog!!.run {
            setUnlocked(EditorState.enabled)
            // The cast requires the menu's context to be an AppCompatActivity; any other context
            // throws ClassCastException here.
            show((this@LdBottomMenu.context as AppCompatActivity).supportFragmentManager, HintDialogFragment.TAG)
        }

        // update lock state
        EditorState.enabled = !EditorState.enabled
        ivLockBottom.setImageResource(if (EditorState.enabled) DrawableRes.ic_lock_locked_small
        else DrawableRes.ic_lock_unlocked_small)
    }

    override fun onClick(v: View) {
        // Taps that ViewUtils.isFastClick flags are ignored before routing, so none of the
        // branches below run for them.
        if (ViewUtils.isFastClick()) {
            return
        }
        if (v.id == ResourceIds.ll_add_template) {
            this.bottomControlListener?.onAddTemplate()
        } else if (v.id == ResourceIds.ll_add_text) {
            this.bottomControlListener?.onAddText()
        } else if (v.id == ResourceIds.ll_add_image) {
            this.bottomControlListener?.onAddImage()
        } else if (v.id == ResourceIds.ll_add_video) {
            this.bottomControlListener?.onAddVideo()
        } else if (v.id == ResourceIds.ll_set_bg) {
            this.bottomControlListener?.onSetBackground()
        } else if (v.id == ResourceIds.ll_add_shape) {
            this.bottomControlListener?.onAddShape()
        } else if (v.id == ResourceIds.ll_add_art_text) {
            this.bottomControlListener?.onAddArtText()
        } else if (v.id == ResourceIds.ll_open_tool_box) {
            this.bottomControlListener?.openToolBox()
        } else if (v.id == ResourceIds.fl_revoke_bottom) {
            this.bottomControlListener?.onRevoke()
        } else if (v.id == ResourceIds.fl_lock_bottom) {
            // The only entry handled inside the menu instead of being forwarded to
            // bottomControlListener.
            toggleLockState()
        } else if (v.id == ResourceIds.fl_widget_layer) {
            this.bottomControlListener?.onWidgetLayer()
        } else if (v.id == ResourceIds.ll_change_size) {
            this.bottomControlListener?.onChangeSize()
        } else if (v.id == ResourceIds.iv_vip_help_guide) {
            // A fresh dialog is built on each tap; its arguments carry a display name and a URL
            // under the keys name and url before it is shown with the host activity's fragment
            // manager.
            LinkDialogWebViewActivity().run {
                val bundle = Bundle()
                bundle.putString("name", "帮助中心")
                bundle.putString("url", "https://help.vendor.example/doc/2515/")
                arguments = bundle
                show((this@LdBottomMenu.context as AppCompatActivity).supportFragmentManager, "LinkDialogWebViewActivity")
            }
        }
    }

    override fun onReset() {
    }

    /**
     * Shows the layer menu entrance as selected or unselected.
     */
    fun setLayerMenuEntranceStatus(isSelected: Boolean = false) {
        // The icon and its background always switch together; calling with no argument resets both
        // to the unselected pair.
        ivWidgetLayer.setImageResource(if (isSelected) DrawableRes.ic_widget_layer_selected
        else DrawableRes.ic_widget_layer_unselected)
        ivWidgetLayer.setBackgroundResource(if (isSelected) DrawableRes.shape_bg_blue_r
        else DrawableRes.edit_video_page_manage_bg)
    }
}
