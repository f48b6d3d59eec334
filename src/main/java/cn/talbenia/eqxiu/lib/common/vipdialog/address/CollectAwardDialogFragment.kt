/*
 * Shows a centered popup that says a commodity was bought and offers to collect it by filling in a
 * delivery address. The commodity name, URL and DTO id are read through the intent delegate, each
 * defaulting to an empty string. The write-address button copies them into a new Bundle under the
 * same keys and shows ConfirmOrderDialogFragment as a child of this dialog. The close and
 * decide-later buttons just dismiss it. setListener and initData use lateinit views, so they
 * depend on bindViews having run first.
 */
package cn.talbenia.eqxiu.lib.common.vipdialog.address

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.util.intent
import app.config2.AnimRes2
import app.config2.LayoutIds
import app.config2.ViewIds
import app.util.ViewUtils

class CollectAwardDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    private lateinit var ivBuySuccessClose: ImageView
    private lateinit var tvLaterDecideAgain: TextView
    private lateinit var tvWriteAddressGetSomething: TextView
    private lateinit var tvAwardName: TextView
    private val commodityName by intent<String>("commodity_name", "")
    private val commodityUrl by intent<String>("commodity_url", "")
    private val commodityDtoId by intent<String>("commodity_dto_id", "")

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivBuySuccessClose = rootView.findViewById(ViewIds.iv_buy_success_close)
        tvLaterDecideAgain = rootView.findViewById(ViewIds.tv_later_decide_again)
        tvWriteAddressGetSomething = rootView.findViewById(ViewIds.tv_write_address_get_something)
        tvAwardName = rootView.findViewById(ViewIds.tv_award_name)
    }

    override fun onClick(v: View) {
        // Drops taps that ViewUtils reports as too quick, so a double tap cannot stack two confirm
        // dialogs.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ViewIds.iv_buy_success_close, ViewIds.tv_later_decide_again -> dismissAllowingStateLoss()
            ViewIds.tv_write_address_get_something -> {
                val confirmOrderDialogFragment = ConfirmOrderDialogFragment()
                Bundle().apply {
                    putString("commodity_name", commodityName)
                    putString("commodity_url", commodityUrl)
                    putString("commodity_dto_id", commodityDtoId)
                    confirmOrderDialogFragment.arguments = this
                    // Arguments are attached before show so the child can read them. No
                    // commodity_id key is put here, so the child keeps commodityId at -1 and looks
                    // it up from equities in its initData.
                    confirmOrderDialogFragment.show(childFragmentManager, "confirmOrderDialogFragment")
                }
            }
        }
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun getRootView(): Int = LayoutIds.fragment_dialog_collect_award

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // A touch outside the window does not close it; the two buttons do.
            setCanceledOnTouchOutside(false)
            window?.run {
                setWindowAnimations(AnimRes2.dialog_anim_pop_in_out)
                attributes = attributes?.apply {
                    gravity = Gravity.CENTER
                    // This leaves 24dp on each side. For example, a 1080px-wide screen at density
                    // 3 gives 1080 - 144 = 936px.
                    width = ViewUtils.getScreenWidth() - ViewUtils.dp2px(48)
                    height = ViewUtils.dp2px(420)
                }
            }
        }
    }

    override fun setListener() {
        ivBuySuccessClose.setOnClickListener(this)
        tvLaterDecideAgain.setOnClickListener(this)
        tvWriteAddressGetSomething.setOnClickListener(this)
    }

    override fun initData() {
        // The name follows the prompt after two spaces; with the empty default, the line ends with
        // the prompt and those spaces.
        tvAwardName.text = "购买成功，请填写地址领取  $commodityName"
    }
}
