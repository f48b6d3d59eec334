/*
 * Shows a bottom-anchored list of form widget entries and reports which one the user taps. Each
 * tap is turned into a FormWidgetType and sent to the FormWidgetListener set through
 * setWidgetListener. bindViews looks up every entry view and the close view, and setListener then
 * makes this fragment their single click handler, so bindViews must run first. onClick drops rapid
 * repeat taps and maps the tapped view's id to a type. Choosing an entry leaves the dialog open;
 * only the close view dismisses it here, while onStart sets the window's size, position and
 * animation each time it starts.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.add

import android.view.Gravity
import android.view.View
import android.view.WindowManager

import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.editor.h5s.form.utils.FormWidgetType

import callback.FormWidgetListener

import res.R

import app.util.ViewUtils

/**
 * The fragment is its own View.OnClickListener, so one onClick method serves all 39 clickable
 * views and tells them apart by id.
 */
class FormNewAddWidgetDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    companion object {
        /**
         * Holds the class's simple name, so getTag() returns "FormNewAddWidgetDialogFragment"
         * without needing an instance.
         */
        private val TAG = FormNewAddWidgetDialogFragment::class.java.simpleName
        fun getTag() = TAG
    }

    /**
     * Each lateinit view is set only in bindViews; reading one earlier, as setListener does,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var ivClose: View
    private lateinit var llItemPicture: View
    private lateinit var llItemTitle: View
    private lateinit var llItemWords: View
    private lateinit var llItemQrCodes: View
    private lateinit var llItemUpload: View
    private lateinit var llItemName: View
    private lateinit var llItemPhone: View
    private lateinit var llItemWechat: View
    private lateinit var llItemGender: View
    private lateinit var llItemDate: View
    private lateinit var llItemIdCard: View
    private lateinit var llItemQq: View
    private lateinit var llSmsVerification: View
    private lateinit var llItemProvince: View
    private lateinit var llItemTime: View
    private lateinit var llItemAgeScope: View
    private lateinit var llItemDrop: View
    private lateinit var llItemSingleChoice: View
    private lateinit var llItemMultiChoice: View
    private lateinit var llItemScore: View
    private lateinit var llItemBlanks: View
    private lateinit var llItemMultipleBlanks: View
    private lateinit var llItemBlanksHorizontally: View
    private lateinit var llItemShortAnswer: View
    private lateinit var llItemTextVote: View
    private lateinit var llItemPicVote: View
    private lateinit var llItemBigPicVote: View
    private lateinit var llItemVideoVote: View
    private lateinit var llItemVoteStatistics: View

    /**
     * These entries are bound and handled like the ones above; each has its own id in bindViews
     * and its own case in onClick.
     */
    private lateinit var llItemVoteCountDown: View
    private lateinit var llItemVideo: View
    private lateinit var llItemCommodity: View
    private lateinit var llItemPurchaser: View
    private lateinit var llItemPurchaserPhone: View
    private lateinit var llItemReceiveAddress: View
    private lateinit var llItemOrderRemarks: View
    private lateinit var llSponsor: View
    private lateinit var llService: View

    /**
     * Nullable, and null by default: until setWidgetListener supplies a listener, taps on entries
     * do nothing, though the close view still works.
     */
    private var listener: FormWidgetListener? = null

    /**
     * Every id looked up in bindViews must exist in this layout, or binding or the later
     * setOnClickListener call fails.
     */
    override fun getRootView(): Int {
        return R.layout.dialog_form_add_widget_new
    }

    /**
     * Nothing to load: the entries shown come only from the static layout.
     */
    override fun initData() {

    }

    override fun bindViews(rootView: View) {
        // The base class's own binding runs before these lookups.
        super.bindViews(rootView)
        llItemScore = rootView.findViewById(R.id.ll_item_score)
        llItemBlanks = rootView.findViewById(R.id.ll_item_blanks)
        llItemMultipleBlanks= rootView.findViewById(R.id.ll_item_multiple_blanks)
        llItemBlanksHorizontally= rootView.findViewById(R.id.ll_item_blanks_horizontally)
        llItemShortAnswer= rootView.findViewById(R.id.ll_item_short_answer)
        llItemTextVote= rootView.findViewById(R.id.ll_item_text_vote)
        llItemPicVote= rootView.findViewById(R.id.ll_item_pic_vote)
        llItemBigPicVote= rootView.findViewById(R.id.ll_item_big_pic_vote)
        llItemVideoVote= rootView.findViewById(R.id.ll_item_video_vote)
        llItemVoteCountDown= rootView.findViewById(R.id.ll_item_vote_count_down)

        ivClose = rootView.findViewById(R.id.iv_close)
        llItemPicture = rootView.findViewById(R.id.ll_item_picture)
        llItemTitle = rootView.findViewById(R.id.ll_item_title)
        llItemWords = rootView.findViewById(R.id.ll_item_words)
        llItemQrCodes = rootView.findViewById(R.id.ll_item_qr_codes)
        llItemUpload = rootView.findViewById(R.id.ll_item_upload)
        llItemName = rootView.findViewById(R.id.ll_item_name)
        llItemPhone = rootView.findViewById(R.id.ll_item_phone)
        llItemWechat = rootView.findViewById(R.id.ll_item_wechat)
        llItemGender = rootView.findViewById(R.id.ll_item_gender)
        llItemDate = rootView.findViewById(R.id.ll_item_date)
        llItemIdCard = rootView.findViewById(R.id.ll_item_id_card)
        llItemQq = rootView.findViewById(R.id.ll_item_qq)
        llSmsVerification = rootView.findViewById(R.id.ll_sms_verification)
        llItemProvince = rootView.findViewById(R.id.ll_item_province)
        llItemTime = rootView.findViewById(R.id.ll_item_time)
        llItemAgeScope = rootView.findViewById(R.id.ll_item_age_scope)
        llItemDrop = rootView.findViewById(R.id.ll_item_drop)
        llItemSingleChoice = rootView.findViewById(R.id.ll_item_single_choice)
        llItemMultiChoice = rootView.findViewById(R.id.ll_item_multi_choice)
        llItemVoteStatistics = rootView.findViewById(R.id.ll_item_vote_statistics)
        llItemVideo = rootView.findViewById(R.id.ll_item_video)
        llItemCommodity = rootView.findViewById(R.id.ll_item_commodity)
        llItemPurchaser = rootView.findViewById(R.id.ll_item_purchaser)
        llItemPurchaserPhone = rootView.findViewById(R.id.ll_item_purchaser_phone)
        llItemReceiveAddress = rootView.findViewById(R.id.ll_item_receive_address)
        llItemOrderRemarks = rootView.findViewById(R.id.ll_item_order_remarks)
        llSponsor = rootView.findViewById(R.id.ll_sponsor)
        llService = rootView.findViewById(R.id.ll_service)
    }

    /**
     * Registers the fragment on the close view and all 38 entries; an entry left out here would
     * never reach onClick even though it has a case there.
     */
    override fun setListener() {
        ivClose.setOnClickListener(this)
        llItemPicture.setOnClickListener(this)
        llItemTitle.setOnClickListener(this)
        llItemWords.setOnClickListener(this)
        llItemQrCodes.setOnClickListener(this)
        llItemUpload.setOnClickListener(this)
        llItemName.setOnClickListener(this)
        llItemPhone.setOnClickListener(this)
        llItemWechat.setOnClickListener(this)
        llItemGender.setOnClickListener(this)
        llItemDate.setOnClickListener(this)
        llItemIdCard.setOnClickListener(this)
        llItemQq.setOnClickListener(this)
        llSmsVerification.setOnClickListener(this)
        llItemProvince.setOnClickListener(this)
        llItemTime.setOnClickListener(this)
        llItemAgeScope.setOnClickListener(this)
        llItemDrop.setOnClickListener(this)
        llItemSingleChoice.setOnClickListener(this)
        llItemMultiChoice.setOnClickListener(this)
        llItemScore.setOnClickListener(this)
        llItemBlanks.setOnClickListener(this)
        llItemMultipleBlanks.setOnClickListener(this)
        llItemBlanksHorizontally.setOnClickListener(this)
        llItemShortAnswer.setOnClickListener(this)
        llItemTextVote.setOnClickListener(this)
        llItemPicVote.setOnClickListener(this)
        llItemBigPicVote.setOnClickListener(this)
        llItemVideoVote.setOnClickListener(this)
        llItemVoteCountDown.setOnClickListener(this)
        llItemVoteStatistics.setOnClickListener(this)
        llItemVideo.setOnClickListener(this)
        llItemCommodity.setOnClickListener(this)
        llItemPurchaser.setOnClickListener(this)
        llItemPurchaserPhone.setOnClickListener(this)
        llItemReceiveAddress.setOnClickListener(this)
        llItemOrderRemarks.setOnClickListener(this)
        llSponsor.setOnClickListener(this)
        llService.setOnClickListener(this)
    }

    /**
     * Replaces any earlier listener, and passing null disconnects it. onClick reads the field at
     * tap time, so this can be called before or after the dialog is shown.
     */
    fun setWidgetListener(mListener: FormWidgetListener?) {
        listener = mListener
    }

    /**
     * Flow: drop a tap that comes too fast, then match the view id. Each entry sends exactly one
     * onWidgetSelected call, and the close id dismisses instead.
     */
    override fun onClick(v: View?) {
        // This check comes before the id match, so a quick second tap on the close view is dropped
        // as well as one on an entry.
        if (ViewUtils.isFastClick()) {
            return
        }
        // A null view or an unmatched id falls through the when with no effect.
        when (v?.id) {
            R.id.ll_item_picture -> listener?.onWidgetSelected(FormWidgetType.TYPE_IMAGE)
            R.id.ll_item_title -> listener?.onWidgetSelected(FormWidgetType.TYPE_TITLE)
            R.id.ll_item_words -> listener?.onWidgetSelected(FormWidgetType.TYPE_TEXT)
            R.id.ll_item_qr_codes -> listener?.onWidgetSelected(FormWidgetType.TYPE_QR_CODE_IMAGE)
            R.id.ll_item_upload -> listener?.onWidgetSelected(FormWidgetType.TYPE_UP_UPLOAD_FILE)
            R.id.ll_item_name -> listener?.onWidgetSelected(FormWidgetType.TYPE_NAME)
            R.id.ll_item_phone -> listener?.onWidgetSelected(FormWidgetType.TYPE_PHONE)
            R.id.ll_item_wechat -> listener?.onWidgetSelected(FormWidgetType.TYPE_WE_CHAT)
            R.id.ll_item_gender -> listener?.onWidgetSelected(FormWidgetType.TYPE_GENDER)
            R.id.ll_item_date -> listener?.onWidgetSelected(FormWidgetType.TYPE_DATE)
            R.id.ll_item_id_card -> listener?.onWidgetSelected(FormWidgetType.TYPE_ID_NUM)
            R.id.ll_item_qq -> listener?.onWidgetSelected(FormWidgetType.TYPE_QQ)
            R.id.ll_sms_verification -> listener?.onWidgetSelected(FormWidgetType.TYPE_SMS_VERIFICATION)
            R.id.ll_item_province -> listener?.onWidgetSelected(FormWidgetType.TYPE_PROVINCE_CITY)
            R.id.ll_item_time -> listener?.onWidgetSelected(FormWidgetType.TYPE_TIME)
            R.id.ll_item_age_scope -> listener?.onWidgetSelected(FormWidgetType.TYPE_AGE_SCOPE)
            R.id.ll_item_drop -> listener?.onWidgetSelected(FormWidgetType.TYPE_DROP_DOWN)
            // The single-choice entry reports TYPE_SCORE_RADIO and the multi-choice entry reports
            // TYPE_SCORE_CHECK, separate from TYPE_SCORE sent by the score entry.
            R.id.ll_item_single_choice -> listener?.onWidgetSelected(FormWidgetType.TYPE_SCORE_RADIO)
            R.id.ll_item_multi_choice -> listener?.onWidgetSelected(FormWidgetType.TYPE_SCORE_CHECK)
            R.id.ll_item_score -> listener?.onWidgetSelected(FormWidgetType.TYPE_SCORE)
            R.id.ll_item_blanks -> listener?.onWidgetSelected(FormWidgetType.TYPE_SINGLE_BLANK_INPUT)
            R.id.ll_item_multiple_blanks -> listener?.onWidgetSelected(FormWidgetType.TYPE_MULTIPLE_BLANK_INPUT)
            R.id.ll_item_blanks_horizontally -> listener?.onWidgetSelected(FormWidgetType.TYPE_BLANK_HORIZONTALLY)
            R.id.ll_item_short_answer -> listener?.onWidgetSelected(FormWidgetType.TYPE_SHORT_ANSWER_QUESTIONS)
            R.id.ll_item_text_vote -> listener?.onWidgetSelected(FormWidgetType.TYPE_VOTE_TEXT)
            R.id.ll_item_pic_vote -> listener?.onWidgetSelected(FormWidgetType.TYPE_VOTE_IMAGE)
            R.id.ll_item_big_pic_vote -> listener?.onWidgetSelected(FormWidgetType.TYPE_VOTE_IMAGE_BIG)
            R.id.ll_item_video_vote -> listener?.onWidgetSelected(FormWidgetType.TYPE_VIDEO_VOTING)
            // The countdown and statistics entries send COUNTDOWN_VOTING and VOTING_STATISTICS,
            // which have no TYPE_ prefix unlike the other constants.
            R.id.ll_item_vote_count_down -> listener?.onWidgetSelected(FormWidgetType.COUNTDOWN_VOTING)
            R.id.ll_item_vote_statistics -> listener?.onWidgetSelected(FormWidgetType.VOTING_STATISTICS)
            R.id.ll_item_video -> listener?.onWidgetSelected(FormWidgetType.TYPE_INTERACTIVE_VIDEO)
            // dismissAllowingStateLoss does not throw if the host state has already been saved;
            // the dismissal may then be lost if that state is restored.
            R.id.iv_close -> dismissAllowingStateLoss()
            // The commodity, buyer, sponsor and customer-service entries go through the same
            // listener call as the basic fields; the listener is what tells these types apart.
            R.id.ll_item_commodity -> listener?.onWidgetSelected(FormWidgetType.TYPE_FORM_COMMODITY)
            R.id.ll_item_purchaser -> listener?.onWidgetSelected(FormWidgetType.TYPE_FORM_COMMODITY_BUYER_NAME)
            R.id.ll_item_purchaser_phone -> listener?.onWidgetSelected(FormWidgetType.TYPE_FORM_COMMODITY_BUY_PHONE)
            R.id.ll_item_receive_address -> listener?.onWidgetSelected(FormWidgetType.TYPE_FORM_COMMODITY_BUY_ADDRESS)
            R.id.ll_item_order_remarks -> listener?.onWidgetSelected(FormWidgetType.TYPE_FORM_COMMODITY_ADDRESS_REMARK)
            R.id.ll_sponsor -> listener?.onWidgetSelected(FormWidgetType.TYPE_FORM_SPONSOR)
            R.id.ll_service -> listener?.onWidgetSelected(FormWidgetType.TYPE_FORM_CUSTOMER_SERVICE)
        }
    }

    override fun onStart() {
        // Window settings are applied here rather than at creation because the dialog's window
        // exists by onStart. They are re-applied each time the fragment starts.
        super.onStart()
        //点击空白处是否可以取消
        dialog?.setCanceledOnTouchOutside(true)
        //点击返回键是否可以取消
        dialog?.setCancelable(true)
        // dialog is nullable here, so window can be null too.
        val window = dialog?.window
        //设置动画
        window!!.setWindowAnimations(R.style.animate_dialog)
        val wlp = window.attributes
        if (wlp != null) {
            // Anchors the sheet to the bottom edge, so the screen area it does not cover is left
            // at the top.
            wlp.gravity = Gravity.BOTTOM
            // 宽度铺满屏幕
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            // Leaves 54 dp of screen above the sheet. For example, with a 2400 px screen and
            // dp2px(54) giving 162 px, the height is 2238 px. This gap is also the area where an
            // outside touch cancels the dialog.
            wlp.height = ViewUtils.getScreenHeight() - ViewUtils.dp2px(54)
            // The attributes are written back so the window applies the changed gravity, width and
            // height; changing wlp alone may not update the window.
            window.attributes = wlp
        }
    }

    /**
     * No presenter: this dialog only passes selections on through the listener and does no loading
     * of its own.
     */
    override fun createPresenter(): BasePresenter<*, *>? = null
}
