/*
 * Shows a dialog of coupons taken from the fragment arguments and lets the user tap one to mark
 * it. Pressing save then passes that coupon and its index to the registered callback. The view
 * holders' tap handler writes selectedCoupon and selectedPosition, which bindData reads for the
 * checkmarks and onClick reads on save. No presenter is used; arguments are read lazily through
 * bindArgument.
 */
package cn.talbenia.eqxiu.lib.common.pay.coupon

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import res.R
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.domain.EqxCouponDomain

class VipCouponListFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {
    companion object {
        private val TAG: String = VipCouponListFragment::class.java.simpleName
    }

    private lateinit var ivCouponClose: ImageView
    private lateinit var ivCouponSave: ImageView
    private lateinit var rvCouponRecycle: RecyclerView

    /**
     * Read from the "coupon_list" argument on first use, or an empty list when that argument is
     * missing or null.
     */
    private val couponList by bindArgument("coupon_list", ArrayList<EqxCouponDomain>())
    /**
     * Index of the coupon shown as preselected; it defaults to 0.
     */
    private val couponPosition by bindArgument("coupon_position", 0)
    private var couponAdapter: CouponAdapter? = null
    /**
     * Stays null when no valid coupon was preselected or tapped, and save then calls nothing back.
     */
    private var selectedCoupon: EqxCouponDomain? = null
    private var selectedPosition: Int = 0
    private var onCouponSelected: ((EqxCouponDomain, Int) -> Unit)? = null

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun getRootView() = R.layout.activity_coupon_list

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivCouponClose = rootView.findViewById(R.id.iv_coupon_close)
        ivCouponSave = rootView.findViewById(R.id.iv_coupon_save)
        rvCouponRecycle = rootView.findViewById(R.id.rv_coupon_recycle)
    }

    override fun initData() {
        // Built only once, so a later initData call keeps the same adapter over the same list.
        if (this.couponAdapter == null) {
            couponAdapter = CouponAdapter(couponList)
        }
        selectedPosition = couponPosition
        // With 3 coupons and couponPosition 3 the check fails, so selectedCoupon stays null;
        // selectedPosition is still 3, so no row shows a checkmark.
        if (couponList.size > 0 && couponPosition < couponList.size) {
            selectedCoupon = couponList[couponPosition]
        }
        rvCouponRecycle.layoutManager = LinearLayoutManager(activity)
        // Item spacing of 6 dp, converted to pixels.
        rvCouponRecycle.addItemDecoration(SpaceItemDecoration(ViewUtils.dpToPx(6)))
        rvCouponRecycle.adapter = couponAdapter
    }

    override fun setListener() {
        ivCouponClose.setOnClickListener(this)
        ivCouponSave.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Taps that ViewUtils.isFastClick flags are dropped, which guards against repeated taps.
        if (ViewUtils.isFastClick()) return
        when (v?.id) {
            R.id.iv_coupon_close -> dismissAllowingStateLoss()
            R.id.iv_coupon_save -> {
                // The callback fires only when both a selection and a listener exist; the dialog
                // closes in either case.
                selectedCoupon?.let { onCouponSelected?.invoke(it, selectedPosition) }
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // The dialog is asserted non-null here; tapping outside or pressing back closes it.
        dialog!!.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val window = dialog.window
        // This flag lets the window draw the status bar area, so the transparent status bar colour
        // set next takes effect.
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = resources.getColor(R.color.transparent)
        window?.setWindowAnimations(R.style.animate_dialog)
        // The list is a sheet at the foot of a screen-wide window.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    /**
     * Kept only as an in-memory field, not in the arguments, so a recreated fragment has no
     * callback until it is set again.
     */
    fun setOnCouponSelected(onCouponSelected: ((EqxCouponDomain, Int) -> Unit)?) {
        this.onCouponSelected = onCouponSelected
    }

    /** Lazily reads [key] from the fragment arguments, falling back to [defVal] when absent or null. */
    fun <T> Fragment.bindArgument(key: String, defVal: T): Lazy<T> = lazy {
        // Checks run in order, and a key that is present but mapped to null also yields defVal.
        if (arguments == null) {
            defVal
        } else if (!arguments!!.containsKey(key)) {
            defVal
        } else if (arguments!!.get(key) == null) {
            defVal
        } else {
            // The cast is unchecked, so a value of the wrong type fails with ClassCastException
            // only where the property is read.
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            arguments!!.get(key) as T
        }
    }

    /**
     * Wraps the same list instance that couponList holds.
     */
    inner class CouponAdapter(private val coupons: List<EqxCouponDomain>) :
            RecyclerView.Adapter<CouponViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
            // Passes attachToRoot as false because RecyclerView attaches the row itself.
            return CouponViewHolder(layoutInflater.inflate(
                    R.layout.item_vip_coupon,
                    rvCouponRecycle, false))
        }

        override fun getItemCount() = coupons.size

        override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
            holder.model = coupons[position]
            // The row index is stored on the holder because the click listener is set once in init
            // and must read the current row on each tap.
            holder.itemPosition = position
            holder.bindData()
        }
    }

    inner class CouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var model: EqxCouponDomain
        private val tvCouponPrice: TextView = itemView.findViewById(R.id.iv_coupon_price)
        private val tvCouponTitle: TextView = itemView.findViewById(R.id.tv_coupon_title)
        private val tvCouponName: TextView = itemView.findViewById(R.id.tv_coupon_name)
        private val tvCouponTime: TextView = itemView.findViewById(R.id.tv_coupon_time)
        private val llCouponContainer: LinearLayout = itemView.findViewById(R.id.ll_coupon_container)
        private val ivCouponChecked: ImageView = itemView.findViewById(R.id.iv_coupon_checked)
        var itemPosition: Int = 0

        init {
            // A tap moves the shared selection to this row and rebinds every row; selecting row 2
            // while row 0 was selected hides row 0's check and shows row 2's.
            llCouponContainer.setOnClickListener {
                selectedPosition = itemPosition
                selectedCoupon = model
                couponAdapter?.notifyDataSetChanged()
            }
        }

        fun bindData() {
            tvCouponPrice.text = model.reduceAmount.toString()
            tvCouponTitle.text = model.title ?: ""
            tvCouponName.text = model.name ?: ""
            // The time text is set only when both dates exist.
            if (model.startDateStr != null && model.endDateStr != null) {
                tvCouponTime.text = "${model.startDateStr} - ${model.endDateStr}"
            }
            // Exactly the row whose index equals selectedPosition shows the check.
            ivCouponChecked.visibility = if (itemPosition == selectedPosition) View.VISIBLE else View.GONE
        }
    }

}
