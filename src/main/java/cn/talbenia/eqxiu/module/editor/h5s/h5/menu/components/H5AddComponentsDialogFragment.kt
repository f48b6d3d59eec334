/*
 * Shows a transparent full-window dialog of widget tiles and passes the chosen H5WidgetType to the
 * WidgetCallback given through setWidgetCallback. Most tiles forward their type directly. The
 * reward tile first goes through a gate: phone binding, then a daily phone-verification flag, then
 * the authType/accountType state. At each missing step it opens a router page. The presenter loads
 * that state in initData and again on every RefreshEvent, writing it back through setSelectedIndex
 * and setAuthState. Phone-page results come back through onActivityResult, which reruns the auth
 * check, and a RewardEvent selects the reward widget outright.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.components

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.form.purchase.PurchaseFormView
import cn.talbenia.eqxiu.module.editor.h5s.form.purchase.PurchasePresenter

import account.AccountManager

import res.R

import app.router.RouterUtils

import app.util.PreferenceUtils
import app.util.ViewUtils

import editor.linkmenu.WidgetCallback

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import state.RefreshEvent
import state.RewardEvent

/**
 * Acts as the click listener for every tile and for the close controls, so onClick tells them
 * apart by view id.
 */
class H5AddComponentsDialogFragment : BaseDialogFragment<PurchasePresenter>(), View.OnClickListener, PurchaseFormView {

    companion object {
        private val TAG = H5AddComponentsDialogFragment::class.java.simpleName
    }

    /**
     * Null until setWidgetCallback is called; every selection goes through ?., so taps made while
     * it is null do nothing.
     */
    private var widgetCallback: WidgetCallback? = null
    /**
     * Written by setSelectedIndex. Until the first load returns it stays 0, so a reward tap at
     * that point routes to the real-name page. The values 1 and 2 pick the enterprise or the
     * personal bank-card page, and any other value with accountType 0 or 2 opens nothing.
     */
    private var authType: Int = 0
    /**
     * Written by setAuthState. The reward widget is selected directly only when authType is
     * non-zero and this value is neither 0 nor 2, for example authType 1 with accountType 1.
     */
    private var accountType: Int = 0

    /**
     * All of these are bound in bindViews, and setListener dereferences them, so setListener must
     * run after bindViews.
     */
    private lateinit var ivClose: ImageView
    private lateinit var llSmsVerification: View
    private lateinit var llItemInputBox: View
    private lateinit var llItemSingleChoice: View
    private lateinit var llItemMultiChoice: View
    private lateinit var llItemDrop: View
    private lateinit var llItemSubmit: View
    private lateinit var llItemQrCodes: View
    private lateinit var llItemLink: View
    private lateinit var llItemPhone: View
    private lateinit var llItemMap: View
    private lateinit var llItemArtText: View
    private lateinit var llItemWechatAvatar: View
    private lateinit var llItemPortraitWall: View
    private lateinit var llDimensionalMagicCube: View
    private lateinit var llItemMessageBoard: View
    private lateinit var llItemReward: View
    private lateinit var llItemVote: View
    private lateinit var llItemWechatRed: View
    private lateinit var flBulletChat: FrameLayout
    private lateinit var llItemFormWorks: LinearLayout
    private lateinit var lastRowView: View
    private lateinit var llViews: View
    private lateinit var llItemAgree: View
    private lateinit var llAddPhone: LinearLayout
    private lateinit var viewPlaceholder: View

    override fun getRootView(): Int {
        return R.layout.dialog_h5_add_components_widget
    }

    override fun createPresenter(): PurchasePresenter {
        return PurchasePresenter()
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivClose = rootView.findViewById(R.id.iv_close)
        llSmsVerification = rootView.findViewById(R.id.ll_sms_verification)
        llItemInputBox = rootView.findViewById(R.id.ll_item_input_box)
        llItemSingleChoice = rootView.findViewById(R.id.ll_item_single_choice)
        llItemMultiChoice = rootView.findViewById(R.id.ll_item_multi_choice)
        llItemDrop = rootView.findViewById(R.id.ll_item_drop)
        llItemSubmit = rootView.findViewById(R.id.ll_item_submit)
        llItemQrCodes = rootView.findViewById(R.id.ll_item_qr_codes)
        llItemLink = rootView.findViewById(R.id.ll_item_link)
        llItemPhone = rootView.findViewById(R.id.ll_item_phone)
        llItemMap = rootView.findViewById(R.id.ll_item_map)
        llItemArtText = rootView.findViewById(R.id.ll_item_art_text)
        llItemWechatAvatar = rootView.findViewById(R.id.ll_item_wechat_avatar)
        llItemPortraitWall = rootView.findViewById(R.id.ll_item_portrait_wall)
        llDimensionalMagicCube = rootView.findViewById(R.id.ll_dimensional_magic_cube)
        llItemMessageBoard = rootView.findViewById(R.id.ll_item_message_board)
        llItemReward = rootView.findViewById(R.id.ll_item_reward)
        llItemVote = rootView.findViewById(R.id.ll_item_vote)
        llItemWechatRed = rootView.findViewById(R.id.ll_item_wechat_red)
        flBulletChat = rootView.findViewById(R.id.fl_bullet_chat)
        llItemFormWorks = rootView.findViewById(R.id.ll_item_form_works)
        lastRowView = rootView.findViewById(R.id.ll_last_row)
        llAddPhone = rootView.findViewById(R.id.ll_add_phone)
        llViews = rootView.findViewById(R.id.ll_views)
        llItemAgree = rootView.findViewById(R.id.ll_item_agree)
        viewPlaceholder = rootView.findViewById(R.id.view_placeholder)
    }

    /**
     * Registers for RefreshEvent and RewardEvent before starting the loads, and stays registered
     * until onDestroy.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        // The two loads fill authType and accountType through setSelectedIndex and setAuthState.
        presenter(this).loadCertificationStatus()
        presenter(this).loadBankBindingStatus()
    }

    /**
     * Handles the return from the phone verify (10003) and phone bind (10004) pages started by
     * checkAuthAndNavigate. Any result other than RESULT_OK, and any other request code, is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                10003, 10004 -> {
                    // Refreshes the account's phone binding before the auth gate continues.
                    AccountManager.getInstance().fetchBindPhone()
                    // Same gate as the end of checkAuthAndNavigate, but it skips the phone and
                    // daily-verification checks. The two copies of the routes must be changed
                    // together.
                    if (authType == 0 || accountType == 0 || accountType == 2) {
                        when (authType) {
                            0 -> {
                                RouterUtils.buildPostcard("/my/auth/real/name").navigation(mActivity)
                            }
                            1 -> {
                                RouterUtils.buildPostcard("/my/auth/bind/enterprise/bank/card").navigation(mActivity)
                            }
                            2 -> {
                                RouterUtils.buildPostcard("/my/auth/bind/personal/bank/card").navigation(mActivity)
                            }
                        }
                    } else {
                        widgetCallback?.onWidgetSelected(H5WidgetType.GIVE_REWARD)
                    }
                }
            }
        }
    }

    /**
     * Runs the reward gate in order. If no phone is bound, it starts the bind page and returns. If
     * the daily flag is unset, it starts the verify page and returns. In both cases
     * onActivityResult resumes the flow; otherwise the auth state decides.
     */
    private fun checkAuthAndNavigate() {
        if (!AccountManager.getInstance().isBindOrRelationPhone()) {
            val postcard = RouterUtils.buildPostcard("/stable/phone/bind")
            postcard.withString("desc", "出于安全风险考虑，需对打赏操作进行实名认证")
            startActivityForResult(postcard, 10004)
            return
        }
        // The flag defaults to false, so with no stored value the user is sent to verify.
        if (!PreferenceUtils.getCommBoolean("phone_num_code_once_a_day", false)) {
            val postcard = RouterUtils.buildPostcard("/stable/phone/verify")
            postcard.withString("desc", "出于安全风险考虑，需对打赏操作进行实名认证")
            startActivityForResult(postcard, 10003)
            return
        }
        // 如果未实名认证
        if(authType == 0 || accountType == 0 || accountType == 2){
            when(authType){
                0 -> {
                    RouterUtils.buildPostcard("/my/auth/real/name").navigation(mActivity)
                }
                1 -> {
                    RouterUtils.buildPostcard("/my/auth/bind/enterprise/bank/card").navigation(mActivity)
                }
                2 -> {
                    RouterUtils.buildPostcard("/my/auth/bind/personal/bank/card").navigation(mActivity)
                }
            }
        }else {
            widgetCallback?.onWidgetSelected(H5WidgetType.GIVE_REWARD)
        }
    }

    /**
     * viewPlaceholder gets the listener too, so a tap on the empty area dismisses the dialog the
     * same way the close icon does.
     */
    override fun setListener() {
        ivClose.setOnClickListener(this)
        llSmsVerification.setOnClickListener(this)
        llItemInputBox.setOnClickListener(this)
        llItemSingleChoice.setOnClickListener(this)
        llItemMultiChoice.setOnClickListener(this)
        llItemDrop.setOnClickListener(this)
        llItemSubmit.setOnClickListener(this)
        llItemQrCodes.setOnClickListener(this)
        llItemLink.setOnClickListener(this)
        llItemPhone.setOnClickListener(this)
        llItemMap.setOnClickListener(this)
        llItemArtText.setOnClickListener(this)
        llItemWechatAvatar.setOnClickListener(this)
        llItemPortraitWall.setOnClickListener(this)
        llDimensionalMagicCube.setOnClickListener(this)
        llItemMessageBoard.setOnClickListener(this)
        llItemReward.setOnClickListener(this)
        llItemWechatRed.setOnClickListener(this)
        llItemVote.setOnClickListener(this)
        flBulletChat.setOnClickListener(this)
        llItemFormWorks.setOnClickListener(this)
        llViews.setOnClickListener(this)
        llItemAgree.setOnClickListener(this)
        llAddPhone.setOnClickListener(this)
        viewPlaceholder.setOnClickListener(this)
    }

    /**
     * Maps each tile id to one H5WidgetType; only the reward tile detours through
     * checkAuthAndNavigate. A null view gives a null id, which matches no branch.
     */
    override fun onClick(view: View?) {
        // Ignore rapid repeated clicks
        if (ViewUtils.isFastDoubleClick()) {
            return
        }
        when (view?.id) {
            R.id.ll_sms_verification -> {
                widgetCallback?.onWidgetSelected(H5WidgetType.TYPE_SMS_VERIFICATION)
            }
            R.id.ll_item_input_box -> {
                widgetCallback?.onWidgetSelected(H5WidgetType.TYPE_INPUT)
            }
            R.id.ll_item_single_choice -> {
                widgetCallback?.onWidgetSelected(H5WidgetType.TYPE_SCORE_RADIO)
            }
            R.id.ll_item_multi_choice -> {
                widgetCallback?.onWidgetSelected(H5WidgetType.TYPE_SCORE_CHECK)
            }
            R.id.ll_item_drop -> {
                widgetCallback?.onWidgetSelected(H5WidgetType.TYPE_DROP_DOWN)
            }
            R.id.ll_item_submit -> {
                widgetCallback?.onWidgetSelected(H5WidgetType.TYPE_SUBMIT)
            }
            R.id.ll_item_qr_codes -> {
                widgetCallback?.onWidgetSelected(H5WidgetType.TYPE_QR_CODE_IMAGE)
            }
            R.id.ll_item_link -> {
                widgetCallback?.onWidgetSelected(H5WidgetType.TYPE_LINK)
            }
            R.id.ll_item_phone -> {
                widgetCallback?.onWidgetSelected(H5WidgetType.TYPE_PHONE)
            }
            R.id.ll_item_map -> {
                widgetCallback?.onWidgetSelected(H5WidgetType.TYPE_MAP)
            }
            R.id.ll_item_art_text -> {
                widgetCallback?.onWidgetSelected(H5WidgetType.TYPE_ART_TEXT)
            }
            R.id.ll_item_wechat_avatar -> {
                widgetCallback?.onWidgetSelected(H5WidgetType.WECHAT_AVATAR)
            }
            R.id.ll_item_portrait_wall -> {
                widgetCallback?.onWidgetSelected(H5WidgetType.PORTRAIT_WALL)
            }
            R.id.ll_dimensional_magic_cube -> {
                widgetCallback?.onWidgetSelected(H5WidgetType.THREE_DIMENSIONAL_MAGIC_CUBE)
            }
            R.id.ll_item_message_board -> {
                widgetCallback?.onWidgetSelected(H5WidgetType.MESSAGE_BOARD)
            }
            R.id.ll_item_reward -> {
                checkAuthAndNavigate()
            }
            R.id.ll_item_wechat_red -> {
                widgetCallback?.onWidgetSelected(H5WidgetType.TYPE_WECHAT_RED)
            }
            R.id.ll_item_vote -> {
                widgetCallback?.onWidgetSelected(H5WidgetType.TYPE_VOTE)
            }
            R.id.fl_bullet_chat -> {
                widgetCallback?.onWidgetSelected(H5WidgetType.TYPE_BULLET)
            }
            R.id.ll_item_form_works -> {
                widgetCallback?.onWidgetSelected(H5WidgetType.TYPE_FORM_WORKS)
            }
            R.id.ll_views -> {
                widgetCallback?.onWidgetSelected(H5WidgetType.TYPE_VIES)
            }
            R.id.ll_item_agree -> {
                widgetCallback?.onWidgetSelected(H5WidgetType.TYPE_AGREE)
            }
            R.id.iv_close, R.id.view_placeholder -> {
                // Allowing state loss lets the dismissal go through even after the host has saved
                // its state, where a plain dismiss would throw.
                dismissAllowingStateLoss()
            }
            R.id.ll_add_phone -> {
                widgetCallback?.onWidgetSelected(H5WidgetType.TYPE_ADD_PHONE)
            }
        }
    }

    /**
     * Pairs with the register call in initData so the fragment stops receiving events once
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Window setup happens here because the dialog and its window exist only once the dialog has
     * been created; it runs again on every start.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Both flags are on, so back presses and outside touches cancel the dialog.
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            val window = dialog.window
            if (window != null) {
                window.setWindowAnimations(R.style.animate_dialog)
                // A fully transparent background, so only the layout's own drawing is visible.
                window.setBackgroundDrawable(ColorDrawable(0x00000000))
                window.statusBarColor = Color.TRANSPARENT
                // The sheet spans the screen; view_placeholder is the area above it.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            }
        }
    }

    /**
     * On any RefreshEvent both loads run again, so the next reward tap uses updated authType and
     * accountType values.
     */
    @Subscribe
    fun onEvent(event: RefreshEvent) {
        presenter(this).loadCertificationStatus()
        presenter(this).loadBankBindingStatus()
    }

    /**
     * Selects the reward widget with no phone or auth check.
     */
    @Subscribe
    fun onEvent(event: RewardEvent) {
        widgetCallback?.onWidgetSelected(H5WidgetType.GIVE_REWARD)
    }

    /**
     * The PurchaseFormView callbacks below do nothing here. This dialog only uses the auth state
     * delivered through setSelectedIndex and setAuthState.
     */
    override fun showSpuName(spuName: String?) {
    }

    override fun showTitle(msg: String) {
    }

    override fun onSubmitSuccess() {
    }

    override fun showPriceRange(minPrice: String?, maxPrice: String?) {
    }

    override fun showMessage(msg: String) {
    }

    override fun setDate(year: Int, month: Int, day: Int) {
    }

    /**
     * The presenter's index becomes authType, which chooses the route in the reward gate.
     */
    override fun setSelectedIndex(index: Int) {
        authType = index
    }

    /**
     * The presenter's type becomes accountType, which decides whether the reward widget can be
     * selected directly.
     */
    override fun setAuthState(type: Int) {
        accountType = type
    }

    /**
     * Holds the callback until it is replaced; passing null turns every tile into a no-op.
     */
    fun setWidgetCallback(widgetCallback: WidgetCallback?) {
        this.widgetCallback = widgetCallback
    }
}
