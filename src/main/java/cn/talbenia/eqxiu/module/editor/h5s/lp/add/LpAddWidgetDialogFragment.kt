/*
 * Shows a small popup near a vertical anchor where the user picks a long-page widget type to add.
 * The host sets the anchor position and two callbacks before the dialog starts. bindViews finds
 * the option rows, setListener sends all of them to onClick, and onStart places the window below
 * the anchor, or above it when space runs out. Each accepted click reports at most one
 * LpWidgetType and then dismisses, which in turn fires the dismiss callback.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.add

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType
import res.R
import app.util.ViewUtils

class LpAddWidgetDialogFragment : BaseDialogFragment<BasePresenter<*, *>?>(), View.OnClickListener {
    private lateinit var llTitle: View
    private lateinit var llText: View
    private lateinit var llImage: View
    private lateinit var llImageText: View
    private lateinit var llAddWidgetRoot: View

    private lateinit var llLpAddForm: View
    private lateinit var llLpAddMap: View
    private lateinit var llLpAddQrCode: View
    private lateinit var llAddVideo: View
    /**
     * Receives the chosen type and is read at click time, so it can be set any time before a tap;
     * while it is null, choices are dropped.
     */
    private var widgetTypeListener: ((LpWidgetType) -> Unit)? = null

    /**
     * Invoked from onDismiss, so it runs on every close: after a choice, after a tap on the root,
     * on back, or on a touch outside.
     */
    private var dismissListener: (() -> Unit)? = null

    /**
     * Screen Y in pixels, read only in onStart; set it before the dialog starts, or the window is
     * placed as if it were 0.
     */
    private var anchorY = 0

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        llTitle = rootView.findViewById(R.id.ll_title)
        llText = rootView.findViewById(R.id.ll_text)
        llImage = rootView.findViewById(R.id.ll_image)
        llImageText = rootView.findViewById(R.id.ll_image_text)
        llAddWidgetRoot = rootView.findViewById(R.id.ll_add_widget_root)
        llLpAddForm = rootView.findViewById(R.id.ll_lp_add_form)
        llLpAddMap = rootView.findViewById(R.id.ll_lp_add_map)
        llLpAddQrCode = rootView.findViewById(R.id.ll_lp_add_qr_code)
        llAddVideo = rootView.findViewById(R.id.ll_lp_add_video)
    }


    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getRootView(): Int {
        return R.layout.fragment_dialog_add_lp_widget
    }

    override fun initData() {
    }

    override fun setListener() {
        llTitle.setOnClickListener(this)
        llText.setOnClickListener(this)
        llImage.setOnClickListener(this)
        llImageText.setOnClickListener(this)
        llAddWidgetRoot.setOnClickListener(this)
        llLpAddForm.setOnClickListener(this)
        llLpAddMap.setOnClickListener(this)
        llLpAddQrCode.setOnClickListener(this)
        llAddVideo.setOnClickListener(this)
    }

    /**
     * A tap rejected by isFastClick returns before dismissing, so the dialog stays open. The root
     * view has no branch here, so tapping it only closes the dialog.
     */
    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.ll_title -> widgetTypeListener?.invoke(LpWidgetType.TYPE_TITLE)

            R.id.ll_text -> widgetTypeListener?.invoke(LpWidgetType.TYPE_TEXT)

            R.id.ll_image -> widgetTypeListener?.invoke(LpWidgetType.TYPE_IMAGE)

            R.id.ll_image_text -> widgetTypeListener?.invoke(LpWidgetType.TYPE_GROUP)

            R.id.ll_lp_add_form -> widgetTypeListener?.invoke(LpWidgetType.TYPE_FORM)

            R.id.ll_lp_add_map -> widgetTypeListener?.invoke(LpWidgetType.TYPE_MAP)

            R.id.ll_lp_add_qr_code -> widgetTypeListener?.invoke(LpWidgetType.TYPE_QR_CODE_IMAGE)

            R.id.ll_lp_add_video -> widgetTypeListener?.invoke(LpWidgetType.TYPE_VIDEO)
        }
        // Dismiss is requested only after the type listener returns. Allowing state loss keeps a
        // click during a state save from throwing.
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        val window = dialog!!.window!!
        window.setWindowAnimations(R.style.dialog_anim_pop_in_out_from_top)
        val lp = window.attributes
        lp.gravity = Gravity.TOP
        lp.width = ViewUtils.dpToPx(288)
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The base offset is 35 dp below the anchor. Example in dp: on an 800 screen, an anchor at
        // 700 gives 735, which leaves 65, under 110, so y becomes 525 and the arrow background and
        // animation switch to their bottom variants.
        var marginTopDp = anchorY + ViewUtils.dpToPx(35)
        // Not enough room below the anchor: show the dialog above it instead
        if (ViewUtils.getScreenHeight() - marginTopDp < ViewUtils.dpToPx(110)) {
            marginTopDp -= ViewUtils.dpToPx(210)
            llAddWidgetRoot.setBackgroundResource(R.drawable.bg_lp_add_widget_arrow_down)
            window.setWindowAnimations(R.style.dialog_anim_pop_in_out_from_bottom)
        }
        lp.y = marginTopDp
        // No dimming behind the popup, so the editor stays fully visible.
        lp.dimAmount = 0f
        window.attributes = lp
    }

    fun setWidgetTypeListener(listener: ((LpWidgetType) -> Unit)?) {
        widgetTypeListener = listener
    }

    fun setAnchorY(anchorY: Int) {
        this.anchorY = anchorY
    }

    fun setDismissListener(listener: (() -> Unit)?) {
        dismissListener = listener
    }

    override fun isNeedLightTitleBar(): Boolean {
        return true
    }

    companion object {
        val TAG = LpAddWidgetDialogFragment::class.java.simpleName
    }
}
