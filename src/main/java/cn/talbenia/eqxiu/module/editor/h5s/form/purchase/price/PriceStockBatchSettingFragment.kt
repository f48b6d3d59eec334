/*
 * A bottom pop-up dialog that collects a required price, an optional scribing price and a required
 * stock count, then passes them to a callback as a SpuParam.SkuParam. bindViews assigns every
 * lateinit view, so initData, setListener and onClick depend on it having run first. initData
 * attaches input watchers and the keyboard listener, and setListener wires the two buttons and the
 * price focus check. Tapping finish validates the fields, builds the param, invokes the callback
 * stored by setOnSkuSelected and dismisses. Keyboard events resize ivLoc so the form sits above
 * the keyboard.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.purchase.price

import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseBottomPopDialog
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.KeyboardPanel
import cn.talbenia.eqxiu.module.editor.h5s.form.domain.SpuParam
import cn.talbenia.eqxiu.module.editor.h5s.form.purchase.addcommodity.DecimalTextWatcher
import res.R
import util.StringUtils
import app.util.ViewUtils

class PriceStockBatchSettingFragment : BaseBottomPopDialog<BasePresenter<*, *>>(), View.OnClickListener,
    KeyboardPanel.OnKeyboardListener {
    override fun getContentHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getDimAmount(): Float = 0.6F
    override fun isOutsideTouchCancelable(): Boolean = true

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getRootView(): Int {
        return R.layout.fragment_price_stock_setting
    }

    private lateinit var tvCancel: TextView
    private lateinit var tvConfirm: TextView
    private lateinit var tvPrice: TextView
    private lateinit var tvStock: TextView

    private lateinit var etPrice: EditText
    private lateinit var etScribingPrice: EditText
    private lateinit var etStock: EditText

    private lateinit var root: KeyboardPanel

    private lateinit var ivLoc: ImageView

    /**
     * 选中的sku
     */
    private var onSkuSelected: ((selectedSku: SpuParam.SkuParam?) -> Unit)? = null

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvCancel = rootView.findViewById(R.id.tv_close)
        tvConfirm = rootView.findViewById(R.id.tv_finish)
        tvPrice = rootView.findViewById(R.id.tv_single_specification_price)
        tvStock = rootView.findViewById(R.id.tv_stock)
        etPrice = rootView.findViewById(R.id.et_commodity_price)
        etScribingPrice = rootView.findViewById(R.id.et_scribing_price)
        etStock = rootView.findViewById(R.id.et_commodity_inventory)
        root = rootView.findViewById(R.id.parent_root)
        ivLoc = rootView.findViewById(R.id.iv_loc)
    }

    override fun initData() {
        // The price is capped at 5000 and the scribing price at 9999.99, each by its own
        // DecimalTextWatcher.
        etPrice.addTextChangedListener(DecimalTextWatcher(etPrice, 5000f, true))
        etScribingPrice.addTextChangedListener(DecimalTextWatcher(etScribingPrice, 9999.99f, false))
        etStock.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val trim = s.toString()
                // 判断首位是不是0
                if (trim.startsWith("0")) {
                    if (s.toString().trim { it <= ' ' }.length > 1) {
                        val substring = s.toString().substring(1, 2)
                        if (substring != ".") {
                            etStock.setText(s.subSequence(0, 1))
                            etStock.setSelection(1)
                            return
                        }
                    }
                }
                // toBigIntegerOrNull handles input too long for Int without overflowing, and
                // non-numeric text gives null and is left alone. For example, "2500000" becomes
                // "1000000", with the cursor at 7, the end of that text.
                if (!StringUtils.isEmpty(s.toString())) { //库存 超出一百万件则取一百万件
                    val stock = s.toString().toBigIntegerOrNull()
                    if (stock != null && stock > 1_000_000.toBigInteger()) {
                        etStock.setText("1000000")
                        etStock.setSelection(7)
                        return
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
        // Html.fromHtml adds a red asterisk to mark price and stock as required.
        tvPrice.text = Html.fromHtml("<font color='#F44033'>* </font><font color='#333333'>价格</font>")
        tvStock.text = Html.fromHtml("<font color='#F44033'>* </font><font color='#333333'>库存</font>")
        root.setKeyboardListener(this)
    }

    /**
     * Setting ivLoc to height 0 removes the space that keyboardPop reserved.
     */
    override fun keyboardClose() {
        val layoutParams = ivLoc.layoutParams
        layoutParams.height = 0
        ivLoc.layoutParams = layoutParams
    }

    /**
     * ivLoc takes the keyboard's height, which pushes the panel content up above the keyboard.
     */
    override fun keyboardPop(height: Int) {
        val layoutParams = ivLoc.layoutParams
        layoutParams.height = height
        ivLoc.layoutParams = layoutParams
    }

    override fun onClick(v: View) {
        // Taps that isFastClick flags are dropped, so confirm cannot run twice in quick
        // succession.
        if (ViewUtils.isFastClick()) return
        when (v.id) {
            R.id.tv_close -> dismiss()
            R.id.tv_finish -> {
                if (StringUtils.isEmpty(etPrice.text?.toString())) {
                    ViewUtils.showToast("请输入价格")
                    return
                }
                if (StringUtils.isEmpty(etStock.text?.toString())) {
                    ViewUtils.showToast("请输入库存")
                    return
                }
                // Only the exact text "0" is replaced, with "0.01". The text "0.0" passes through
                // unchanged.
                if ("0" == etPrice.text?.toString()) {
                    etPrice.setText(0.01.toString())
                }
                if ("0" == etScribingPrice.text?.toString()) {
                    etScribingPrice.setText(0.01.toString())
                }
                val param = SpuParam.SkuParam()
                // The stock watcher caps the value at 1000000, which fits in an Int.
                param.stock = etStock.text?.toString()?.toInt()
                param.amount = StringUtils.parseAmount(etPrice.text?.toString())
                if (!StringUtils.isEmpty(etScribingPrice.text?.toString())) {
                    param.showAmount = StringUtils.parseAmount(etScribingPrice.text?.toString())
                }
                // If no callback was set, confirm only dismisses the dialog.
                onSkuSelected?.invoke(param)
                super.dismissAllowingStateLoss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This re-applies outside-touch cancelling on the live dialog, matching
        // isOutsideTouchCancelable.
        dialog!!.setCanceledOnTouchOutside(true)
    }

    override fun setListener() {
        tvCancel.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
        // When the price field loses focus, a lone "0" becomes "0.01" with the cursor at its end
        // (4). Values such as "0.5" are left as typed.
        etPrice.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    if (!StringUtils.isEmpty(
                            etPrice.text.toString()
                        ) && etPrice.text.toString().startsWith("0")
                    ) {
                        if (etPrice.text.toString().trim { it <= ' ' }.length == 1) {
                            etPrice.setText("0.01")
                            etPrice.setSelection(4)
                        }
                    }
                }
            }
    }

    /**
     * 设置选中的sku
     */
    fun setOnSkuSelected(onSkuSelected: ((selectedSku: SpuParam.SkuParam?) -> Unit)?) {
        // Passing null clears any earlier callback.
        this.onSkuSelected = onSkuSelected
    }
}
