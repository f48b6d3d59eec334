/*
 * Lets the user edit the price, crossed-out price and stock of every SKU received in the
 * "commodity_skulist" intent extra, and hands the edited list back under the same key as the
 * activity result. initData fills skuList and builds the adapter over it. Each row's three
 * EditTexts get text watchers that trim or clamp what is typed and write the parsed value back
 * into that row's SkuParam. The batch-setting fragment overwrites every SKU with one set of
 * values. saveAndFinish then checks each SKU before returning the list.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.purchase.price

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.module.editor.h5s.form.domain.SpuParam
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.reflect.TypeToken
import res.R
import app.util.JsonUtils
import util.StringUtils
import app.util.ViewUtils
import java.text.DecimalFormat

class PriceAndInventoryActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

    private lateinit var titleBar: TitleBar
    private lateinit var rvData: RecyclerView
    private lateinit var tvBatchSet: TextView
    private lateinit var tvSave: TextView
    private var adapter: CommodityPriceAndInventoryAdapter? = null
    /**
     * Holds the SkuParam objects that the rows edit and that saveAndFinish returns, so edits made
     * by the watchers and by the batch setter end up in the result.
     */
    val skuList = arrayListOf<SpuParam.SkuParam>()
    /**
     * Number of digits allowed after the decimal point in both price fields; the two price
     * watchers read it through their activity reference.
     */
    private val pricePrecision = 2

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_price_and_inventory
    }

    override fun initData(bundle: Bundle?) {
        // If the extra is missing, list is null and skuList stays empty, so the screen shows no
        // rows and saving returns an empty list.
        val list = intent.getSerializableExtra("commodity_skulist") as ArrayList<SpuParam.SkuParam>?
        if (list != null)
        if (!list.isNullOrEmpty()) {
            skuList.addAll(list)
        }

        rvData.layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL
        }

        // Built from skuList; the batch setter changes skuList's elements and then only calls
        // notifyDataSetChanged, so the rows must show those same objects.
        adapter = CommodityPriceAndInventoryAdapter(R.layout.item_commodity_price_inventory, skuList)
        rvData.adapter = adapter
    }

    /**
     * rvData is used in initData, so it has to be bound here before initData runs.
     */
    override fun initViews() {
        super.initViews()
        titleBar = findViewById(R.id.titleBar)
        rvData = findViewById(R.id.rv_price)
        tvBatchSet = findViewById(R.id.tv_batch_set)
        tvSave = findViewById(R.id.tv_save)
    }

    override fun setListener() {
        titleBar.setBackClickListener {
            finish()
        }
        tvBatchSet.setOnClickListener(this)
        tvSave.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Returns early when ViewUtils.isFastClick() reports true, so neither button reacts to
        // that click.
        if (ViewUtils.isFastClick()) {
            return
        }

        when (v?.id) {
            R.id.tv_batch_set -> {
                val fragment = PriceStockBatchSettingFragment().apply {
                    setOnSkuSelected {
                        // Copies the fragment's three values into every SKU; when the callback
                        // gets null, all three fields become null and saving will stop at the
                        // first SKU.
                        skuList.forEach { sku ->
                            sku.showAmount = it?.showAmount
                            sku.amount = it?.amount
                            sku.stock = it?.stock
                        }
                        adapter?.notifyDataSetChanged()
                    }
                }
                // Shown with an empty tag; nothing here looks the fragment up again.
                fragment.show(supportFragmentManager, "")
            }
            R.id.tv_save -> {
                saveAndFinish()
            }
        }
    }

    /**
     * 保存并退出
     */
    private fun saveAndFinish() {
        // forEach is inline, so each return below leaves saveAndFinish itself: the first SKU
        // without price or stock shows a toast and no result is set, although earlier SKUs may
        // already have had a zero changed to 1.
        skuList.forEach {
            if (it.amount == null) {
                ViewUtils.showToast("请输入价格")
                return
            }
            if (it.stock == null) {
                ViewUtils.showToast("请输入库存")
                return
            }

            // A zero price is stored as 1 rather than rejected.
            if (it.amount != null && it.amount == 0) {
                it.amount = 1
            }

            // A null crossed-out price passes the check; only zero is changed to 1.
            if (it.showAmount != null && it.showAmount == 0) {
                it.showAmount = 1
            }
        }
        val intent = Intent()
        // skuList is an ArrayList and goes into the intent as a Serializable extra under the same
        // key it came in with.
        intent.putExtra("commodity_skulist", skuList)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    inner class CommodityPriceAndInventoryAdapter(layoutId: Int, list: ArrayList<SpuParam.SkuParam>) :
        BaseQuickAdapter<SpuParam.SkuParam, BaseViewHolder>(layoutId, list) {

        /**
         * Rows are recycled, so each EditText's tag holds the watcher from its previous binding.
         * That watcher is removed before setText; otherwise the new text would be written into the
         * SkuParam bound earlier.
         */
        override fun convert(helper: BaseViewHolder, item: SpuParam.SkuParam?) {
            val tvSpecifications = helper.getView<TextView>(R.id.tv_specification_value)
            val tvScribingPrice = helper.getView<TextView>(R.id.tv_single_specification_price)
            val tvStock = helper.getView<TextView>(R.id.tv_stock)
            val etScribingPrice = helper.getView<EditText>(R.id.et_scribing_price)
            val etCommodityPrice = helper.getView<EditText>(R.id.et_commodity_price)
            val etCommodityInventory = helper.getView<EditText>(R.id.et_commodity_inventory)

            val amountTextWatcher = etCommodityPrice.tag
            if (amountTextWatcher is TextWatcher) {
                etCommodityPrice.removeTextChangedListener(amountTextWatcher)
            }


            val showAmountTextWatcher = etScribingPrice.tag
            if (showAmountTextWatcher is TextWatcher) {
                etScribingPrice.removeTextChangedListener(showAmountTextWatcher)
            }

            val stockTextWatcher = etCommodityInventory.tag
            if (stockTextWatcher is TextWatcher) {
                etCommodityInventory.removeTextChangedListener(stockTextWatcher)
            }

            // The stored amount is shown divided by 100 with two decimals, e.g. 1999 becomes
            // "19.99". Zero, negative or null leaves the field empty.
            if (item?.amount != null && item.amount != null) {
                if (item.amount!! > 0) {
                    var price = item.amount!! / 100f
                    etCommodityPrice.setText("${DecimalFormat("0.00").format(price)}")
                } else {
                    etCommodityPrice.setText("")
                }
            } else {
                etCommodityPrice.setText("")
            }

            if (item?.showAmount != null && item.showAmount != null) {
                if (item.showAmount!! > 0) {
                    var price = item.showAmount!! / 100f
                    etScribingPrice.setText("${DecimalFormat("0.00").format(price)}")
                } else {
                    etScribingPrice.setText("")
                }
            } else {
                etScribingPrice.setText("")
            }

            // A negative stock is shown as "0"; null shows an empty field.
            if (item?.stock != null && item.stock != null) {
                if (item.stock!! >= 0) {
                    etCommodityInventory.setText("${item.stock}")
                } else {
                    etCommodityInventory.setText("0")
                }
            } else {
                etCommodityInventory.setText("")
            }

            // New watchers are attached only after the texts above are set, so filling the row
            // doesn't fire them. Each is kept in the view's tag for the next convert to remove.
            val watcher = AmountTextWatcher(this@PriceAndInventoryActivity, etCommodityPrice, item)
            etCommodityPrice.addTextChangedListener(watcher)
            etCommodityPrice.tag = watcher

            val showAmountWatcher = ShowAmountTextWatcher(this@PriceAndInventoryActivity, etScribingPrice, item)
            etScribingPrice.addTextChangedListener(showAmountWatcher)
            etScribingPrice.tag = showAmountWatcher

            val stockWatcher = StockTextWatcher(etCommodityInventory, item)
            etCommodityInventory.addTextChangedListener(stockWatcher)
            etCommodityInventory.tag = stockWatcher

            // Fires when the price field loses focus. The trimmed substring(0, length) is the
            // whole trimmed text, so only a one-character text starting with "0", that is "0",
            // becomes "0.01". The cursor goes to index 4, the end of that text, and the setText
            // runs the price watcher.
            etCommodityPrice.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    // 失去焦点时价格只剩 0 则改为 0.01
                    if (!hasFocus
                        && !StringUtils.isEmpty(etCommodityPrice.text.toString())
                        && etCommodityPrice.text.toString().startsWith("0")
                    ) {
                        val length = etCommodityPrice.text.toString().trim { it <= ' ' }.length
                        if (etCommodityPrice.text.toString().trim { it <= ' ' }
                                .substring(0, length).length == 1) {
                            etCommodityPrice.setText("0.01")
                            etCommodityPrice.setSelection(4)
                        }
                    }
                }

            tvScribingPrice.text = Html.fromHtml("<font color='#F44033'>* </font><font color='#333333'>价格</font>")

            tvStock.text = Html.fromHtml("<font color='#F44033'>* </font><font color='#333333'>库存</font>")

            // specsValues is turned into a string and parsed as a JSON list of strings. The first
            // two entries are joined with " | ", e.g. ["Red","XL"] gives "Red | XL" and ["","XL"]
            // gives "XL". A single entry is shown alone, entries after the second are ignored, and
            // a null parse result shows nothing.
            if (item?.specsValues != null) {
                val list: ArrayList<String>? = JsonUtils.fromJson(
                    item.specsValues?.toString(),
                    object : TypeToken<ArrayList<String>>() {}.type
                )

                var value: String? = null

                if (list != null) {
                    if (list.size >= 2) {
                        var firstSpecs = if (!StringUtils.isEmpty(list[0])) list[0] else null
                        var secondSpecs = if (!StringUtils.isEmpty(list[1])) list[1] else null

                        if (!StringUtils.isEmpty(firstSpecs)) {
                            value = firstSpecs
                            if (!StringUtils.isEmpty(secondSpecs)) {
                                value += " | $secondSpecs"
                            }
                        } else if (!StringUtils.isEmpty(secondSpecs)) {
                            value = secondSpecs
                        }
                    } else {
                        if (list.isNotEmpty() && !StringUtils.isEmpty(list[0])) {
                            value = list[0]
                        }
                    }
                }

                if (!StringUtils.isEmpty(value)) {
                    tvSpecifications.text = value
                } else {
                    tvSpecifications.text = ""
                }
            } else {
                tvSpecifications.text = ""
            }
        }

        /**
         * Edits the price field. onTextChanged calls setText on the field that fires it, so each
         * rewrite enters this watcher again with the new text before the outer call continues.
         * afterTextChanged then stores the final text in item.amount.
         */
        inner class AmountTextWatcher(
            private val activity: PriceAndInventoryActivity,
            private val editText: EditText,
            private val item: SpuParam.SkuParam?
        ) : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {

                var ss = s

                //删除多余输入的字（不会显示出来）
                if (ss.toString().contains(".")) {
                    // Counts digits after the dot: "12.345" has the dot at 2, and 6-1-2=3 > 2, so
                    // it is cut to subSequence(0, 5) = "12.34" and the cursor moves to the end.
                    if (ss.length - 1 - ss.toString().indexOf(".") > activity.pricePrecision) {
                        ss =
                            ss.toString().subSequence(0, ss.toString().indexOf(".") + activity.pricePrecision + 1)
                        editText.setText(ss)
                        editText.setSelection(ss.length)
                    }
                }

                //如果第一个是.则前面加上0
                if (ss.toString().trim { it <= ' ' }.substring(0).equals(".")) {
                    // Text that trims to just "." becomes "0." with the cursor after the dot.
                    ss = "0$ss"
                    editText.setText(ss)
                    editText.setSelection(2)
                }
                val index = 1

                // A leading zero followed by anything but a dot is cut back to "0", e.g. "05"
                // becomes "0". The return skips the maximum check for this pass.
                if (ss.toString().startsWith("0")) {
                    if (ss.toString().trim { it <= ' ' }.length > index) {
                        if (ss.toString().substring(index, index + 1) != ".") {
                            editText.setText(ss.subSequence(0, index))
                            editText.setSelection(1)
                            return
                        }
                    }
                }

                // Values above 5000 are replaced by "5000", and the cursor goes to index 4, its
                // end.
                if (!StringUtils.isEmpty(ss.toString()) && ss.toString().toFloat() > 5000f) {
                    editText.setText("5000")
                    editText.setSelection(4)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // The trimmed text goes through StringUtils.toInteger; an empty field sets amount
                // to null, which saveAndFinish refuses.
                val content = s?.toString()?.trim()
                if (!StringUtils.isEmpty(content)) {
                    item?.amount = StringUtils.toInteger(content)
                } else {
                    item?.amount = null
                }
            }
        }

        /**
         * Applies the same decimal and leading-zero rules as AmountTextWatcher to the crossed-out
         * price, but with a cap of 9999.99, and writes the result into item.showAmount.
         */
        inner class ShowAmountTextWatcher(
            private val activity: PriceAndInventoryActivity,
            private val editText: EditText,
            private val item: SpuParam.SkuParam?
        ) : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {

                var ss = s

                //删除多余输入的字（不会显示出来）
                if (ss.toString().contains(".")) {
                    // Same truncation as the price field, using the shared pricePrecision of 2
                    // digits after the dot.
                    if (ss.length - 1 - ss.toString().indexOf(".") > activity.pricePrecision) {
                        ss =
                            ss.toString().subSequence(0, ss.toString().indexOf(".") + activity.pricePrecision + 1)
                        editText.setText(ss)
                        editText.setSelection(ss.length)
                    }
                }

                //如果第一个是.则前面加上0
                if (ss.toString().trim { it <= ' ' }.substring(0).equals(".")) {
                    ss = "0$ss"
                    editText.setText(ss)
                    editText.setSelection(2)
                }
                val index = 1

                // "08" becomes "0"; "0.5" is kept because a dot follows the zero.
                if (ss.toString().startsWith("0")) {
                    if (ss.toString().trim { it <= ' ' }.length > index) {
                        if (ss.toString().substring(index, index + 1) != ".") {
                            editText.setText(ss.subSequence(0, index))
                            editText.setSelection(1)
                            return
                        }
                    }
                }

                // Values above 9999.99 are replaced by "9999.99", and the cursor goes to index 7,
                // its end.
                if (!StringUtils.isEmpty(ss.toString()) && ss.toString().toFloat() > 9999.99f) {
                    editText.setText("9999.99")
                    editText.setSelection(7)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                val content = s?.toString()?.trim()
                if (!StringUtils.isEmpty(content)) {
                    // An empty field sets showAmount to null, which saveAndFinish accepts.
                    item?.showAmount = StringUtils.toInteger(content)
                } else {
                    item?.showAmount = null
                }
            }
        }

        /**
         * Edits the stock field. It has no decimal handling, only the leading-zero rule and an
         * upper limit of 1000000.
         */
        inner class StockTextWatcher(
            private val editText: EditText,
            private val item: SpuParam.SkuParam?
        ) : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {

                var ss = s

                val index = 1

                // "07" becomes "0" and the method returns before the limit check.
                if (ss.toString().startsWith("0")) {
                    if (ss.toString().trim { it <= ' ' }.length > index) {
                        if (ss.toString().substring(index, index + 1) != ".") {
                            editText.setText(ss.subSequence(0, index))
                            editText.setSelection(1)
                            return
                        }
                    }
                }

                // Compared as BigInteger, so a digit string longer than Int can hold is still
                // compared correctly. Anything above 1000000 becomes "1000000", with the cursor at
                // index 7, its end.
                if (!StringUtils.isEmpty(ss.toString()) && ss.toString().toBigInteger() > 1000000.toBigInteger()) {
                    editText.setText("1000000")
                    editText.setSelection(7)
                }
            }

            override fun afterTextChanged(s: Editable) {
                val content = s.toString().trim()
                if (!StringUtils.isEmpty(content)) {
                    // min clamps again before toInt, so the stored Int never exceeds 1000000, e.g.
                    // "2500000" is stored as 1000000. An empty field sets stock to null.
                    item?.stock = content.toBigInteger().min(1000000.toBigInteger()).toInt()
                } else {
                    item?.stock = null
                }
            }
        }
    }
}
