/*
 * Bottom-sheet dialog that confirms the delivery address for a bought commodity and submits it
 * through ManageReceiptAddressPresenter. Submitting needs two ids. receiveAddressId comes back
 * from ManageReceiptAddressActivity through onActivityResult. commodityId comes from the
 * commodity_id argument or, when that is absent, from matching commodityDtoId against the equities
 * the presenter hands to showEquities. Submit calls loadRange, and showEmpty is handled as its
 * success path: it runs the optional confirm callback, shows a toast and dismisses. Closing runs
 * that callback too.
 */
package cn.talbenia.eqxiu.lib.common.vipdialog.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.intent
import app.image.ImageLoader
import app.config2.AnimRes2
import app.config2.ColorRes
import app.config2.LayoutIds
import app.config2.ViewIds
import app.util.ViewUtils

class ConfirmOrderDialogFragment : BaseDialogFragment<ManageReceiptAddressPresenter>(), AddressDialogView,
        View.OnClickListener {

    private lateinit var ivConfirmOrderClose: View
    private lateinit var tvProvinceCityRegionName: TextView
    private lateinit var tvDetailAddressInfo: TextView
    private lateinit var tvNamePhone: TextView
    private lateinit var llAddAddressOfDelivery: LinearLayout
    private lateinit var llHaveAddressOfDelivery: LinearLayout
    private lateinit var tvCommodityName: TextView
    private lateinit var ivCommodityBg: EqxRoundImageView
    private lateinit var tvSubmitAddressInfo: TextView
    private val commodityName by intent<String>("commodity_name", "")
    private val commodityUrl by intent<String>("commodity_url", "")
    private val commodityDtoId by intent<String>("commodity_dto_id", "")
    /* 关闭或确认订单后回调 */
    private var onConfirmedCallback: (() -> Unit)? = null

    /* 已选收货地址id */
    private var receiveAddressId: Int = -1
    /**
     * A value of -1 means unknown. It is set in setArguments or later in showEquities, and submit
     * refuses while it is still -1.
     */
    private var commodityId: Int = -1

    override fun getRootView(): Int = LayoutIds.fragment_confirm_order_dialog

    override fun createPresenter(): ManageReceiptAddressPresenter = ManageReceiptAddressPresenter()

    override fun bindViews(rootView: View) {
        ivConfirmOrderClose = rootView.findViewById(ViewIds.iv_confirm_order_close)
        llAddAddressOfDelivery = rootView.findViewById(ViewIds.ll_add_address_of_delivery)
        llHaveAddressOfDelivery = rootView.findViewById(ViewIds.ll_have_address_of_delivery)
        tvProvinceCityRegionName = rootView.findViewById(ViewIds.tv_province_city_region_name)
        tvDetailAddressInfo = rootView.findViewById(ViewIds.tv_detail_address_info)
        tvNamePhone = rootView.findViewById(ViewIds.tv_name_phone)
        ivCommodityBg = rootView.findViewById(ViewIds.iv_commodity_bg)
        tvCommodityName = rootView.findViewById(ViewIds.tv_commodity_name)
        tvSubmitAddressInfo = rootView.findViewById(ViewIds.tv_submit_address_info)
    }

    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ViewIds.iv_confirm_order_close -> {
                // The callback fires on a plain close as well, not only after a successful
                // confirm.
                onConfirmedCallback?.invoke()
                dismissAllowingStateLoss()
            }
            ViewIds.ll_add_address_of_delivery, ViewIds.ll_have_address_of_delivery -> {
                val manageReceiptAddressIntent = Intent(mActivity, ManageReceiptAddressActivity::class.java)
                // Request code 1000 is matched in onActivityResult. Both the empty and the filled
                // address rows open the same picker.
                startActivityForResult(manageReceiptAddressIntent, 1000)
            }
            ViewIds.tv_submit_address_info -> {
                // The address is checked before the commodity, so a missing address is reported
                // even when the commodity lookup also failed.
                if (receiveAddressId == -1) {
                    ViewUtils.showToast("收货地址不能为空")
                    return
                }
                if (commodityId == -1) {
                    ViewUtils.showToast("商品信息获取失败，请稍后重试")
                    return
                }
                // Both ids are known to be set here; the presenter replies through this class's
                // AddressDialogView methods.
                presenter(this).loadRange(receiveAddressId, commodityId)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            window?.attributes?.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = ViewUtils.dp2px(410)
            }
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The transparent status bar color relies on the system-bar-background flag added on
            // the line above.
            window?.statusBarColor = resources.getColor(ColorRes.transparent)
            window?.setWindowAnimations(AnimRes2.animate_dialog)
        }
    }

    /**
     * Overridden so commodityId is read as soon as arguments are attached, before initData checks
     * it. A missing key leaves -1.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        arguments?.run {
            commodityId = getInt("commodity_id", -1)
        }
    }

    override fun initData() {
        tvCommodityName.text = commodityName
        ImageLoader.loadFragmentImage(this, PictureUtil.toCutUrl(commodityUrl), ivCommodityBg)

        if (commodityId == -1) {
            // The lookup runs only when no id came in the arguments; otherwise no request is made
            // here.
            presenter(this).loadEquities("0")
        }
    }

    override fun setListener() {
        ivConfirmOrderClose.setOnClickListener(this)
        llAddAddressOfDelivery.setOnClickListener(this)
        llHaveAddressOfDelivery.setOnClickListener(this)
        tvSubmitAddressInfo.setOnClickListener(this)
    }

    override fun showEquities(equityGroups: ArrayList<EquityBean>?) {
        if (equityGroups != null) {
            for (item in equityGroups) {
                // The first item whose matterId equals the DTO id wins. For example, DTO id "A"
                // matching an item with id 7 sets commodityId to 7. A null list or no match leaves
                // -1, so submit shows the retry toast.
                if (item.matterId == commodityDtoId) {
                    commodityId = item.id
                    break
                }
            }
        }
    }

    override fun showMessage(msg: String) {
        ViewUtils.showToast(msg)
    }

    override fun showEmpty() {
        // Here an empty response means the order was confirmed: notify the caller, show a toast,
        // then close.
        onConfirmedCallback?.invoke()
        ViewUtils.showToast("订单确认成功")
        dismissAllowingStateLoss()
    }

    /**
     * The address list, error, selection and loading callbacks have no use in this dialog and stay
     * empty.
     */
    override fun showAddresses(addresses: ArrayList<AddressBean>?) {

    }

    override fun showAddressError(msg: String) {
    }

    override fun setSelectedPosition(position: Int) {
    }

    override fun dismissLoading2() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            // The picker returns the chosen AddressBean as a Serializable extra. Only its id is
            // kept for submit; the other fields just fill the display.
            val addressBean = data?.getSerializableExtra("receive_address") as AddressBean
            receiveAddressId = addressBean.id
            // Swaps the empty add-address row for the filled row, which also reopens the picker
            // when tapped.
            llAddAddressOfDelivery.visibility = View.GONE
            llHaveAddressOfDelivery.visibility = View.VISIBLE
            tvProvinceCityRegionName.text = "${addressBean.province}  ${addressBean.city}  ${addressBean.district}"
            tvDetailAddressInfo.text = addressBean.remark
            tvNamePhone.text = "${addressBean.name}  ${addressBean.mobile}"
        }
    }

    /**
     * Only one callback is held, and a later call replaces it. It runs on close and on a
     * successful confirm.
     */
    fun setOnConfirmedCallback(confirmCallback: () -> Unit) {
        onConfirmedCallback = confirmCallback
    }
}
