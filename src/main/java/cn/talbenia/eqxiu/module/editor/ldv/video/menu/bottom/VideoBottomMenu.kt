/*
 * Builds the editor's bottom toolbar from a layout and sends each tapped entry to
 * BottomControlListener, except the lock toggle and the help icon, which are handled here.
 * getContentView inflates the view, keeps the lock icon in ivLock and registers this class as the
 * click handler for every entry; onClick then dispatches by view id. The lock state lives in
 * LayoutMetrics and is shared with other code, and ivLock must be assigned by getContentView
 * before toggleLock runs.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.menu.bottom

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import cn.talbenia.eqxiu.lib.common.webview.LinkDialogWebViewActivity
import cn.talbenia.eqxiu.lib.editor.common.hint.HintDialogFragment
import cn.talbenia.eqxiu.module.editor.ldv.video.menu.BaseVideoMenu
import metrics.LayoutMetrics
import res.R
import app.util.ViewUtils

class VideoBottomMenu(context: Context, attrs: AttributeSet) : BaseVideoMenu(context, attrs), View.OnClickListener {

    /**
     * Receives the toolbar actions; while it is null, taps on those entries do nothing.
     */
    var bottomControlListener: BottomControlListener? = null
    /**
     * Assigned in getContentView; toggleLock swaps its drawable to match the lock state in
     * LayoutMetrics.
     */
    lateinit var ivLock: ImageView
    /**
     * Created on the first lock toggle and reused on later toggles.
     */
    private var hintDialog: HintDialogFragment? = null

    override fun getMenuType() = "bottom_control"

    override fun getContentView(): View {
        // Inflated with attachToRoot false, so the view is only returned here and not added to
        // this layout.
        val view = LayoutInflater.from(context).inflate(R.layout.menu_video_bottom_control, this, false)
        val llAddText = view.findViewById<View>(R.id.ll_add_text)
        val llAddImage = view.findViewById<View>(R.id.ll_add_image)
        val llAddDynamicEffect = view.findViewById<View>(R.id.ll_add_dynamic_effect)
        val llAddVideo = view.findViewById<View>(R.id.ll_add_video)
        val llSetMusic = view.findViewById<View>(R.id.ll_set_music)
        val llAddQrCode = view.findViewById<View>(R.id.ll_add_qr_code)
        val llManageVideo = view.findViewById<LinearLayout>(R.id.ll_ve_manage)
        val llSetBg = view.findViewById<LinearLayout>(R.id.ll_set_bg)
        val llAddArtText = view.findViewById<LinearLayout>(R.id.ll_add_art_text)
        val flLock = view.findViewById<View>(R.id.fl_lock_bottom)
        ivLock = view.findViewById<ImageView>(R.id.iv_lock_bottom)
        val ivVipHelpGuide = view.findViewById<View>(R.id.iv_vip_help_guide)
        val llAddDigitalHuman = view.findViewById<View>(R.id.ll_add_digital_human)

        llManageVideo.setOnClickListener(this)
        llAddText.setOnClickListener(this)
        llAddImage.setOnClickListener(this)
        llAddDynamicEffect.setOnClickListener(this)
        llAddVideo.setOnClickListener(this)
        llSetMusic.setOnClickListener(this)
        llAddQrCode.setOnClickListener(this)
        llSetBg.setOnClickListener(this)
        llAddArtText.setOnClickListener(this)
        flLock.setOnClickListener(this)
        ivVipHelpGuide.setOnClickListener(this)
        llAddDigitalHuman.setOnClickListener(this)
        return view
    }

    override fun onHide() {}

    override fun refreshContent() {}

    override fun onClick(v: View) {
        // Taps that ViewUtils.isFastClick flags are dropped for every entry, including the lock
        // and help entries.
        if (ViewUtils.isFastClick()) {
            return
        }
        // Ids not listed here fall through with no effect.
        when (v.id) {
            R.id.ll_add_text -> bottomControlListener?.onAddText()
            R.id.ll_add_image -> bottomControlListener?.onAddImage()
            R.id.ll_add_dynamic_effect -> bottomControlListener?.onAddDynamicEffect()
            R.id.ll_add_video -> bottomControlListener?.onAddVideo()
            R.id.ll_set_music -> bottomControlListener?.onSetMusic()
            R.id.ll_ve_manage -> bottomControlListener?.onManageVideo()
            R.id.ll_set_bg -> bottomControlListener?.onSetBackground()
            R.id.ll_add_art_text -> bottomControlListener?.onAddArtText()
            R.id.ll_add_qr_code -> bottomControlListener?.onAddQrCode()
            R.id.ll_add_digital_human -> bottomControlListener?.onAddDigitalHuman()
            R.id.fl_lock_bottom -> toggleLock()
            R.id.iv_vip_help_guide -> {
                val webViewActivity = LinkDialogWebViewActivity()
                val args = Bundle()
                args.putString("name", "帮助中心")
                args.putString("url", "https://help.example/doc/2516/")
                webViewActivity.arguments = args
                // Shows the help page in a dialog. The cast requires this menu's context to be an
                // AppCompatActivity, otherwise it throws ClassCastException.
                webViewActivity.show((context as AppCompatActivity).supportFragmentManager, "LinkDialogWebViewActivity")
            }
        }
    }

    /**
     * Callbacks the host implements; each method matches one toolbar entry and takes no arguments.
     */
    interface BottomControlListener {
        fun onAddText()
        fun onAddImage()
        fun onAddVideo()
        fun onAddDynamicEffect()
        fun onSetMusic()
        fun onManageVideo()
        fun onSetBackground()
        fun onAddArtText()
        fun onAddQrCode()
        fun onAddDigitalHuman()
    }

    /**
     * Shows the hint dialog, then flips the shared lock flag and updates the icon. The dialog gets
     * the state read before the flip: if LayoutMetrics is locked, setUnlocked(true) is passed, the
     * flag then becomes false, and ivLock shows the unlocked drawable.
     */
    private fun toggleLock() {
        if (hintDialog == null) {
            hintDialog = HintDialogFragment()
        }
        hintDialog!!.setUnlocked(LayoutMetrics.isLocked())
        // Uses the same AppCompatActivity cast as the help entry.
        hintDialog!!.show((context as AppCompatActivity).supportFragmentManager, HintDialogFragment.TAG)
        // The order matters: isLocked read after this line returns the new state, and the icon
        // below shows that state.
        LayoutMetrics.setLocked(!LayoutMetrics.isLocked())
        ivLock.setImageResource(
            if (LayoutMetrics.isLocked()) {
                R.drawable.ic_lock_locked_small
            } else {
                R.drawable.ic_lock_unlocked_small
            }
        )
    }
}
