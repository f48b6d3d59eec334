/*
 * Shows a form widget listing products for sale, with price, sales, stock, purchase limits, cover
 * image and specification options for each. setViewData styles the title and description, then
 * either shows an empty tip or fetches product details 200 ms later for the ids stored in the
 * element's form settings. A successful fetch drops off-sale items, refills spuParams, and
 * recomputes two shared maps that the three nested adapters read while binding: per-product
 * out-of-stock flags and per-option stock records. After each visual change, updateHeights is
 * posted to write the measured heights back into the element's css. The widget listens on EventBus
 * only while attached, and some product change events trigger a refetch.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.purchase

import android.content.Context
import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.api2.LandingPageApi
import app.image.ImageLoader
import app.net.ApiClient
import app.net.JsonCallback
import util.ColorUtils
import app.util.JsonUtils
import util.StringUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.filter.AutoLineFeedLayoutManager
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.h5s.R
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import cn.talbenia.eqxiu.module.editor.h5s.form.domain.SpuParam
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.reflect.TypeToken

import java.text.DecimalFormat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

import retrofit2.Response

import settings.Options

/**
 * 表单商品控件
 */
class FormCommodityWidget(context: Context, bean: ElementBean?, type: String?) : FormWidget(context, bean, type) {

    /**
     * Screen width minus 64 dp. It is used as both the width and the height of each cover image,
     * so covers are square.
     */
    private var maxWidth = ViewUtils.getScreenWidth() - ViewUtils.dpToPx(32 + 32)

    /**
     * Backing list for CommodityItemsAdapter. The fetch clears and refills this same instance
     * instead of reassigning it, and after the adapter is first created, refreshAdapter only calls
     * notifyDataSetChanged on it.
     */
    private var spuParams = ArrayList<SpuParam>()

    /**
     * Per-option stock records keyed by the option text alone, not by product. Two products with
     * an option of the same text overwrite each other's entry, and the one processed last in
     * buildSpecificationStock wins. CommoditySpecificationChildAdapter reads this map.
     */
    val specificationAndStock = HashMap<String, StartSaleRecord>()

    /**
     * Maps a product id to true when it should be drawn as out of stock. updateNoStockFlags fills
     * it first, and buildSpecificationStock may then overwrite the value for products that have
     * specifications.
     */
    val recordShowNoStockIds = HashMap<Long, Boolean>()

    /**
     * The element's css size multiplied by Options.instance.scale, or 0 when there is no bean.
     */
    val contentWidth: Int
        get() {
            if (elementBean == null) return 0
            val css = elementBean!!.css
            return (css.width * Options.instance.scale).toInt()
        }

    /**
     * Same rule as contentWidth but for the css height. For example, a height of 300 with a scale
     * of 1.5 gives 450, and fractional results are truncated by toInt.
     */
    val contentHeight: Int
        get() {
            if (elementBean == null) return 0
            val css = elementBean!!.css
            return (css.height * Options.instance.scale).toInt()
        }

    /**
     * Returns an empty string when there is no bean; otherwise it returns properties.src expanded
     * through PictureUtil.toFullUrl.
     */
    val imageUrl: String
        get() {
            if (elementBean == null) return ""
            val properties = elementBean!!.properties
            return PictureUtil.toFullUrl(properties.src)
        }

    /**
     * Assigned in getContentView. The other lateinit views are looked up from it in
     * onViewInflated, so reading any of them before those two calls throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contentView: LinearLayout

    lateinit var noProductParent: LinearLayout

    lateinit var haveProductParent: LinearLayout

    lateinit var tvTitle: TextView

    lateinit var tvCommodityDes: TextView

    lateinit var tvCommodityEdit: TextView

    var imageInfo: ImageInfo? = null

    lateinit var llGetCommodityFail: LinearLayout

    lateinit var rvCommodity: androidx.recyclerview.widget.RecyclerView

    /**
     * Null until the first refreshAdapter call creates it along with the RecyclerView's layout
     * manager.
     */
    var adapter: CommodityItemsAdapter? = null

    /**
     * Puts the widget into its empty state with an explanatory tip, then recomputes heights
     * because the visible section has changed.
     */
    private fun showNoCommodityTip() {
        tvCommodityEdit.text = "暂无商品，请点击编辑按钮添加商品"
        showNoProductView()
        // Posting defers the measurement until after the next layout pass, so line counts and
        // measured heights reflect the new state.
        post { this.updateHeights() }
    }

    /**
     * Removes null entries and items whose onSell is explicitly false. An item with onSell == null
     * is kept, because null != false is true.
     */
    private fun removeOffSaleItems(list: ArrayList<SpuParam>) {
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next != null && next.onSell != false) {
                continue
            }
            iterator.remove()
        }
    }

    /**
     * On the first call it creates a vertical layout manager and an adapter over spuParams; on
     * later calls it only notifies the existing adapter that the data changed.
     */
    private fun refreshAdapter() {
        if (adapter == null) {
            val layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
            layoutManager.orientation = androidx.recyclerview.widget.LinearLayoutManager.VERTICAL
            rvCommodity.layoutManager = layoutManager
            adapter = CommodityItemsAdapter(R.layout.item_commodity_deatil, spuParams)
            rvCommodity.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }
        // The height is read from haveProductParent.measuredHeight, which only reflects the new
        // rows after the RecyclerView has laid them out, so the update is posted rather than run
        // directly.
        this@FormCommodityWidget.post { this.updateHeights() }
    }

    private fun showNoProductView() {
        noProductParent.visibility = View.VISIBLE
        llGetCommodityFail.visibility = View.GONE
        haveProductParent.visibility = View.GONE
    }

    private fun showFailView() {
        haveProductParent.visibility = View.GONE
        noProductParent.visibility = View.GONE
        llGetCommodityFail.visibility = View.VISIBLE
    }


    /**
     * Loads details for the product ids in the settings and updates the view state from the
     * response. The empty view is hidden before the guards, so when the bean, the settings or the
     * id list is null, the method returns without showing any state. The Int ids are widened to
     * Long because the API call takes a Long array.
     */
    private fun getCommodityDetails() {
        noProductParent.visibility = View.GONE
        val elementBean = elementBean ?: return
        val productSettings = elementBean.properties?.formRelevant?.productSettings ?: return
        val list = productSettings.list ?: return
        val ids = ArrayList<Long>()
        for (unSignId in list) {
            ids.add(unSignId.toLong())
        }
        ApiClient.getService(LandingPageApi::class.java).getGoodsDetails(ids.toTypedArray()).enqueue(
                object : JsonCallback(null) {
                    // Network or HTTP failure shows the retry view. Tapping it calls this method
                    // again, as wired in onViewInflated.
                    override fun onError(response: Response<JSONObject>?) {
                        super.onError(response)
                        showFailView()
                    }

                    // Only code 200 counts as success. An empty "list" string shows the failure
                    // view. A parsed list that is empty, or that becomes empty after removing
                    // off-sale items, shows the empty tip. A null parse result leaves only the
                    // product section visible. refreshAdapter runs on every code-200 path,
                    // including the failure one.
                    override fun onSuccess(body: JSONObject) {
                        if (body.optInt("code") == 200) {
                            //先清空 再加载
                            spuParams.clear()
                            val list = body.optString("list")
                            if (!StringUtils.isEmpty(list)) {
                                // The list is delivered as a JSON string and is parsed again
                                // through a Gson TypeToken to keep the generic ArrayList<SpuParam>
                                // type.
                                val spuList = JsonUtils.fromJsonType(list, object : TypeToken<ArrayList<SpuParam>>() {

                                }.type) as ArrayList<SpuParam>?
                                llGetCommodityFail.visibility = View.GONE
                                haveProductParent.visibility = View.VISIBLE
                                if (spuList != null && !spuList.isEmpty()) {
                                    removeOffSaleItems(spuList)
                                    if (!spuList.isEmpty()) {
                                        spuParams.addAll(spuList)
                                        // Both maps are cleared before recomputing, so ids and
                                        // options from an earlier fetch cannot linger.
                                        // updateNoStockFlags must run before
                                        // buildSpecificationStock, because the latter overwrites
                                        // the flag for every product that has specifications.
                                        specificationAndStock.clear()
                                        recordShowNoStockIds.clear()
                                        updateNoStockFlags()
                                        buildSpecificationStock()
                                    } else {
                                        showNoCommodityTip()
                                    }
                                } else if (spuList != null) {
                                    showNoCommodityTip()
                                }
                            } else {
                                showFailView()
                            }
                            refreshAdapter()
                        } else {
                            showFailView()
                        }
                    }
                }
        )
    }

    /**
     * Writes three heights into the element's css: the title, the description, and the product
     * area, whose sum becomes the element's height. Title height is fontSize × lineHeight ×
     * lineCount + paddingBottom + 9 + paddingTop. For example, with parsed values of 14, 1.5, 2
     * lines, 5 and 10, that gives 42 + 5 + 9 + 10 = 66.
     */
    private fun updateHeights() {
        val elementBean = elementBean ?: return
        var height = 0
        val titleCss = elementBean.properties?.formRelevant?.title?.css
        if (titleCss != null) {
            var lineCount = tvTitle.lineCount
            // Before the first layout, lineCount is 0, so the title is counted as one line to
            // avoid a zero text height.
            if (lineCount == 0) {
                lineCount = 1
            }
            val lineHeight = FormInfoConverter.parseFloatPx(titleCss.lineHeight)
            height = (FormInfoConverter.parseFloatPx(titleCss.fontSize) * lineHeight * lineCount
                    + FormInfoConverter.parseFloatPx(titleCss.paddingBottom) + 9.toFloat()
                    + FormInfoConverter.parseFloatPx(titleCss.paddingTop)).toInt()
            titleCss.height = height
        }
        var height1 = 0
        val desCss = elementBean.properties?.formRelevant?.des?.css
        if (desCss != null) {
            // Unlike the title, a line count of 0 is kept here, so a hidden or not-yet-laid-out
            // description contributes only its paddings plus 8.
            val lineCount = tvCommodityDes.lineCount
            val lineHeight = FormInfoConverter.parseFloatPx(desCss.lineHeight)
            height1 = (FormInfoConverter.parseFloatPx(desCss.fontSize) * lineHeight * lineCount
                    + FormInfoConverter.parseFloatPx(desCss.paddingBottom)
                    + FormInfoConverter.parseFloatPx(desCss.paddingTop) + 8.toFloat()).toInt()
            desCss.height = height1
        }
        // Without products a fixed 248 is used. With products the measured pixel height is divided
        // by Options.instance.scale to get back to unscaled units.
        var height2 = 248
        if (hasProducts()) {
            height2 = (haveProductParent.measuredHeight / Options.instance.scale).toInt()
        }
        val css = elementBean.css
        // For example, a title of 66, a description of 40 and no products give 66 + 40 + 248 =
        // 354.
        css?.height = height + height1 + height2
    }

    /**
     * 根据库存和起售数判断是否缺货,结果存到recordShowNoStockIds 这个集合中
     */
    private fun updateNoStockFlags() {
        // Sets an initial out-of-stock flag for each product. A null item, or one with a null
        // minLimit, gets no entry. A null or non-positive stock gives true. Otherwise the flag is
        // stock < minLimit: stock 3 with minLimit 5 gives true, and stock 5 with minLimit 5 gives
        // false. Products with a null id are never recorded.
        for (spuParam in spuParams) {
            val spuId = spuParam?.id
            val spuMinLimits = spuParam?.minLimit ?: continue
            val stock = spuParam.stock
            if (stock == null || stock <= 0) {
                if (spuId != null) {
                    recordShowNoStockIds[spuId.toLong()] = true
                }
                continue
            }
            if (spuId != null) {
                recordShowNoStockIds[spuId.toLong()] = stock < spuMinLimits
            }
        }
    }

    /**
     * For each product and each of its specifications, it splits the options on commas and sums
     * the stock of every SKU whose comma-split specsValues contains that exact option. The sum is
     * stored in specificationAndStock, and options whose sum is below minLimit are counted. A
     * specification is marked exhausted when all of its options fall below minLimit. The product
     * is then flagged false if any specification still has a sellable option, and true otherwise.
     * Products without specifications keep the flag from updateNoStockFlags.
     */
    private fun buildSpecificationStock() {
        for (spuParam in spuParams) {
            val everySpecsHasNoStock = ArrayList<Boolean>()
            val specsList = spuParam?.specsList
            if (specsList != null) {
                for (specsParam in specsList) {
                    //拿到每个属性名下的子类
                    val childRecords = specsParam?.options?.toString()?.split(",")
                    var hasNoStockOption = 0
                    if (childRecords != null) {
                        for (childRecord in childRecords) {
                            var countStock = 0
                            val skuList = spuParam.skuList
                            if (skuList != null) {
                                for (skuParam in skuList) {
                                    // The string template turns a null specsValues into the text
                                    // "null", which matches no option unless an option is
                                    // literally that text.
                                    val strings = "${skuParam.specsValues}".split(",")
                                    if (strings.contains(childRecord)) {
                                        val skuStock = skuParam.stock
                                        if (skuStock != null) {
                                            countStock += skuStock
                                        }
                                    }
                                }
                            }
                            val record = StartSaleRecord(spuParam.id, childRecord, countStock, spuParam.minLimit)
                            val minLimit = spuParam.minLimit
                            // With a null minLimit, no option is ever counted as short, so every
                            // specification counts as available and the product ends up flagged
                            // false.
                            if (minLimit != null && countStock < minLimit) {
                                hasNoStockOption++
                            }
                            specificationAndStock[childRecord] = record
                        }
                    }
                    // Example: options "red,blue", minLimit 2, red summing to 1 and blue to 0
                    // gives 2 short options out of 2, so true is added. If blue summed to 3
                    // instead, false would be added. A null option list always adds false.
                    everySpecsHasNoStock.add(childRecords != null && hasNoStockOption == childRecords.size)
                }
            }
            if (!everySpecsHasNoStock.isEmpty()) {
                for (index in everySpecsHasNoStock.indices) {
                    val spuId = spuParam?.id
                    // The outcome depends only on whether any specification added false. Every
                    // pass of this loop therefore writes the same value for the product.
                    if (everySpecsHasNoStock.contains(false)) {
                        if (spuId != null) {
                            recordShowNoStockIds[spuId.toLong()] = false
                        }
                    } else if (spuId != null) {
                        recordShowNoStockIds[spuId.toLong()] = true
                    }
                }
            }
        }

    }

    /**
     * 获取商品的最小价格
     */
    private fun getMinAmount(list: ArrayList<SpuParam.SkuParam>?): Float {
        // Returns the lowest non-null SKU amount divided by 100, so 1999 becomes 19.99. It returns
        // 0 when the list is null or empty, or when no amount is set.
        var minAmount = Integer.MAX_VALUE
        if(list != null && list.size > 0) {
            for (skuParam in list) {
                if (skuParam.amount != null && skuParam.amount!! < minAmount) {
                    minAmount = skuParam.amount!!
                }
            }
        }
        if (minAmount == Integer.MAX_VALUE) {
            return 0F
        }
        return minAmount / 100f
    }

    /**
     * 获取商品的最小的划线价格
     */
    private fun getMinShowAmount(list: ArrayList<SpuParam.SkuParam>?): Float {
        // Same rule as getMinAmount, applied to the crossed-out showAmount. SKUs without a
        // showAmount are skipped, and 0 is returned when none has one.
        var minAmount = Integer.MAX_VALUE
        if(list != null) {
            for (skuParam in list) {
                if (skuParam.showAmount == null) {
                    continue
                }
                if (skuParam.showAmount!! < minAmount) {
                    minAmount = skuParam.showAmount as Int
                }
            }
        }
        if (minAmount == Integer.MAX_VALUE){
            return 0F
        }else {
            return minAmount / 100f
        }
    }

    /**
     * Requires contentView to be set by getContentView first. The failure view doubles as a retry
     * button that refetches product details.
     */
    override fun onViewInflated(view: View) {
        super.onViewInflated(view)
        noProductParent = contentView.findViewById(R.id.ll_no_product)
        haveProductParent = contentView.findViewById(R.id.ll_product_parent)
        tvTitle = contentView.findViewById(R.id.tv_title)
        tvCommodityDes = contentView.findViewById(R.id.tv_commodity_des)
        tvCommodityEdit = contentView.findViewById(R.id.tv_no_product_tip)
        llGetCommodityFail = contentView.findViewById(R.id.ll_get_commodity_fail)
        rvCommodity = contentView.findViewById(R.id.rv_commodity)
        llGetCommodityFail.setOnClickListener { this.getCommodityDetails() }
    }

    /**
     * Checking isRegistered avoids registering twice when the view is attached again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregistering on detach stops a detached widget from receiving events and refetching.
     */
    override fun onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDetachedFromWindow()
    }

    @Subscribe
    fun onRefreshCommodity(event: CommodityChangedEvent?) {
        if (event == null) return
        if (event.type == 1 || event.type == 2) {
            val id = event.id
            if (id != null) {
                val deletedProductId = id.toLong()
                val elementBean = elementBean ?: return
                val productIds = elementBean.properties?.formRelevant?.productSettings?.list ?: return
                if (productIds.contains(deletedProductId.toInt())) {
                    getCommodityDetails()
                }

            }
        }
    }

    /**
     * The title text is replaced only when the new content is non-empty, so an empty title keeps
     * whatever text the view already had. Text sizes go through FormInfoConverter.scaleToWidth and
     * are applied in raw pixels. The description view is hidden when its content is empty.
     */
    override fun setViewData(elementBean: ElementBean) {
        if (elementBean.properties?.formRelevant?.title != null) {
            val title = elementBean.properties?.formRelevant?.title?.content
            if (!StringUtils.isEmpty(title)) {
                tvTitle.text = StringUtils.nullToEmpty(title)
            }
            val css = elementBean.properties?.formRelevant?.title?.css
            if (css != null) {
                tvTitle.setTextColor(ColorUtils.parseColor(css.color))
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, FormInfoConverter.scaleToWidth(css.fontSize))
            }
        }
        if (elementBean.properties?.formRelevant?.des != null) {
            val content = elementBean.properties?.formRelevant?.des?.content
            if (!StringUtils.isEmpty(content)) {
                tvCommodityDes.visibility = View.VISIBLE
                tvCommodityDes.text = StringUtils.nullToEmpty(content)
            } else {
                tvCommodityDes.visibility = View.GONE
            }
            val css = elementBean.properties?.formRelevant?.des?.css

            if (css != null) {
                tvCommodityDes.setTextColor(ColorUtils.parseColor(css.color))
                tvCommodityDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, FormInfoConverter.scaleToWidth(css.fontSize))
            }
        }
        if (hasProducts()) {
            // The fetch is delayed by 200 ms. When there are no product ids, no request is made
            // and the empty tip is shown instead.
            ViewUtils.postDelayed(200L, Runnable { this.getCommodityDetails() })
        } else {
            showNoCommodityTip()
        }
    }

    /**
     * True only when the settings hold a non-null, non-empty id list. Null anywhere along the
     * chain gives false.
     */
    fun hasProducts(): Boolean {
        return elementBean?.properties?.formRelevant?.productSettings?.list != null && elementBean?.properties?.formRelevant?.productSettings?.list!!.isNotEmpty()
    }

    /**
     * Inflates the layout and keeps it in contentView, which onViewInflated and the other lateinit
     * lookups depend on.
     */
    override fun getContentView(): View {
        contentView = ViewUtils.inflate(R.layout.view_form_commodity_widget) as LinearLayout
        return contentView
    }

    /**
     * Binds one product row. Visibility of sales and stock comes from the element's product
     * settings, and the out-of-stock styling comes from recordShowNoStockIds.
     */
    inner class CommodityItemsAdapter(layoutResId: Int, data: ArrayList<SpuParam>?) : BaseQuickAdapter<SpuParam, BaseViewHolder>(layoutResId, data) {

        /**
         * When stock is null, the stock text is left as it was, since rows are recycled.
         */
        private fun showInStockState(llHaveStock: LinearLayout, tvNoStock: TextView, item: SpuParam,
                             tvStock: TextView, commodityRoot: LinearLayout) {
            llHaveStock.visibility = View.VISIBLE
            tvNoStock.visibility = View.GONE
            //有库存 显示
            val stock = item.stock
            if (stock != null) {
                tvStock.text = "库存：" + StringUtils.formatCount(stock.toLong())
            }
            commodityRoot.alpha = 1.0f
        }

        /**
         * Dims the row to 60% opacity and shows a stock of 0, whatever the actual stock value is.
         */
        private fun showOutOfStockState(tvNoStock: TextView, llHaveStock: LinearLayout, commodityRoot: LinearLayout, tvStock: TextView) {
            tvNoStock.visibility = View.VISIBLE
            llHaveStock.visibility = View.GONE
            commodityRoot.alpha = 0.6f
            tvStock.text = "库存：0"
        }

        override fun convert(helper: BaseViewHolder, item: SpuParam?) {
            val ivCover = helper.getView<ImageView>(R.id.iv_commodity_cover)
            val tvPerCount = helper.getView<TextView>(R.id.tv_pic_count)
            val voteLine = helper.getView<ImageView>(R.id.iv_vote_line)
            val tvName = helper.getView<TextView>(R.id.tv_commodity_name)
            val rvChild = helper.getView<RecyclerView>(R.id.rv_specification)
            val commodityRoot = helper.getView<LinearLayout>(R.id.ll_commodity_root)
            val haveStock = helper.getView<LinearLayout>(R.id.ll_have_stock)
            val noStock = helper.getView<TextView>(R.id.tv_no_stock_hint)
            val salePrice = helper.getView<TextView>(R.id.tv_price)
            val decimalPrice = helper.getView<TextView>(R.id.tv_decimal_price)
            val originPrice = helper.getView<TextView>(R.id.tv_scribing_price)
            val tvStock = helper.getView<TextView>(R.id.tv_stock)
            val tvSaleCount = helper.getView<TextView>(R.id.tv_sales_volume)
            val tvStartSale = helper.getView<TextView>(R.id.tv_start_sale)
            // Assigning flags replaces every other paint flag with just strike-through and
            // anti-aliasing.
            originPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

            //设置配置
            val productSettings = elementBean?.properties?.formRelevant?.productSettings
            // Without product settings, both the stock and the sales labels are hidden.
            if(productSettings != null) {
                val showSales = productSettings.showSalesVol
                if (showSales == true) {
                    tvSaleCount.visibility = View.VISIBLE
                } else {
                    tvSaleCount.visibility = View.GONE
                }

                val showStock = productSettings.showStock
                if (showStock == true) {
                    tvStock.visibility = View.VISIBLE
                } else {
                    tvStock.visibility = View.GONE
                }
            }else{
                tvStock.visibility = View.GONE
                tvSaleCount.visibility = View.GONE
            }

            val minAmountF = getMinAmount(item?.skuList)
            val moneyResult = minAmountF
            // The price is split at the dot of Float.toString. For example, 19.99 gives "19" and
            // ".99", while 19.5 gives "19" and ".5" (one digit). A price below 1, such as 0.5,
            // shows "0" and ".5", and a price of 0 shows "0" and ".0".
            if(moneyResult.toInt() > 0) {
                val split = moneyResult.toString().split(".")
                salePrice.text = split[0]
                decimalPrice.text = "." + split[1]
            }else{
                var split = moneyResult.toString().split(".")
                salePrice.text = "0"
                decimalPrice.text = "." + split[1]
            }

            val showAmountF = getMinShowAmount(item?.skuList)
            // Unlike the sale price, this uses two fixed decimals, so 19.5 shows as "¥19.50起". The
            // label appears only when the value is positive and showSuggestedPrice is true.
            if(showAmountF > 0f) {
                val showAmountStr = DecimalFormat("0.00").format(showAmountF)
                val showSuggestedPrice = elementBean?.properties?.formRelevant?.productSettings?.showSuggestedPrice
                if (showSuggestedPrice == true) {
                    originPrice.visibility = View.VISIBLE
                    originPrice.text = "¥" + showAmountStr + "起"
                } else {
                    originPrice.visibility = View.GONE
                }
            }else{
                originPrice.visibility = View.GONE
            }

            // A null, zero or negative sales count is shown as "销量：0".
            val saleCount = item?.saleCount
            if(saleCount != null) {
                if (saleCount > 0) {
                    tvSaleCount.setText("销量：" + StringUtils.formatCount(saleCount.toLong()))
                }else{
                    tvSaleCount.setText("销量：0")
                }
            }else{
                tvSaleCount.setText("销量：0")
            }

            val minLimit = item?.minLimit
            val maxLimit = item?.maxLimit

            //起售和限购
            if (minLimit != null && minLimit > 1) {
                tvStartSale.visibility = View.VISIBLE
                if (maxLimit != null && maxLimit > 0) {
                    tvStartSale.text = minLimit.toString() + "件起售，限购" + maxLimit + "件"
                } else {
                    tvStartSale.text = minLimit.toString() + "件起售"
                }
            } else {
                if (maxLimit != null) {
                    if (maxLimit > 0) {
                        tvStartSale.visibility = View.VISIBLE
                        tvStartSale.text = "限购" + maxLimit + "件"
                    } else {
                        tvStartSale.visibility = View.GONE
                    }
                } else {
                    tvStartSale.visibility = View.GONE
                }
            }
            //有库存 显示
            val stock = item?.stock
            // A positive stock can still be drawn as out of stock when the product's flag is true,
            // for example when stock is below minLimit or every option of a specification is
            // short. A null or non-positive stock is always drawn as out of stock.
            if (item != null && stock != null && stock > 0) {
                val productId = item.id
                if (recordShowNoStockIds.containsKey(productId) && recordShowNoStockIds[productId] == true) {
                    showOutOfStockState(noStock, haveStock, commodityRoot, tvStock)
                } else {
                    showInStockState(haveStock, noStock, item, tvStock, commodityRoot)
                }
            } else {
                showOutOfStockState(noStock, haveStock, commodityRoot, tvStock)
            }

            // A new layout manager and specification adapter are created on every bind, so
            // recycled rows never keep another product's specifications.
            val list = item?.specsList
            if (item != null && list != null && !list.isEmpty()) {
                val linearLayoutManager = LinearLayoutManager(mContext)
                linearLayoutManager.orientation = RecyclerView.VERTICAL
                rvChild.visibility = View.VISIBLE
                rvChild.layoutManager = linearLayoutManager
                rvChild.adapter = CommoditySpecificationAdapter(R.layout.item_commodity_widget_specifaction_parent, item.specsList, item.skuList)
            } else {
                rvChild.visibility = View.GONE
            }
            if (!StringUtils.isEmpty(item?.name)) {
                tvName.visibility = View.VISIBLE
                tvName.text = item?.name
            } else {
                tvName.visibility = View.GONE
            }
            //最后不要虚线
            if (helper.layoutPosition == data.size - 1) {
                voteLine.visibility = View.GONE
            } else {
                voteLine.visibility = View.VISIBLE
            }
            //获取到图片地址
            val images = item?.imageList
            // The cover is resized to a maxWidth square. The cast requires the cover's layout
            // params to be FrameLayout.LayoutParams and throws otherwise. Only the first image is
            // loaded, and the counter shows "1/" followed by the image count.
            if (images != null && images.isNotEmpty()) {
                ivCover.visibility = View.VISIBLE
                tvPerCount.visibility = View.VISIBLE

                var layoutParams = ivCover.layoutParams
                layoutParams = layoutParams as FrameLayout.LayoutParams
                layoutParams.width = maxWidth
                layoutParams.height = maxWidth
                ivCover.layoutParams = layoutParams

                tvPerCount.text = "1/" + item?.imageList?.size
                ImageLoader.loadImageNoAnimation(mContext, PictureUtil.toFullUrl(images[0].url), ivCover)
            } else {
                tvPerCount.visibility = View.GONE
                ivCover.visibility = View.GONE
            }
        }
    }

    /**
     * 子类item 属性名和他的值
     */
    inner class CommoditySpecificationAdapter(layoutResId: Int, data: ArrayList<SpuParam.SpecsParam>?, private val skuList: ArrayList<SpuParam.SkuParam>?) : BaseQuickAdapter<SpuParam.SpecsParam, BaseViewHolder>(layoutResId, data) {

        /**
         * Splits the option string on commas into a new list and shows it through a fresh child
         * adapter with an AutoLineFeedLayoutManager. When there are no options, the child list is
         * hidden. A missing name is shown as empty text.
         */
        override fun convert(helper: BaseViewHolder, item: SpuParam.SpecsParam?) {
            val tvSpecaifcationName = helper.getView<TextView>(R.id.tv_specification_name)
            val childParent = helper.getView<RecyclerView>(R.id.rv_specification_child_parent)
            val optionsStr = item?.options?.toString()
            if (!StringUtils.isEmpty(optionsStr)) {
                val records = item?.options?.toString()?.split(",")
                childParent.visibility = View.VISIBLE
                val linearLayoutManager = AutoLineFeedLayoutManager()
                val options = ArrayList<String>()
                if (records != null) {
                    for (record in records) {
                        options.add(record)
                    }
                }

                childParent.layoutManager = linearLayoutManager
                childParent.adapter = CommoditySpecificationChildAdapter(R.layout.item_commodity_widget_specifaction_child, options)
            } else {
                childParent.visibility = View.GONE
            }
            if (!StringUtils.isEmpty(item?.name)) {
                tvSpecaifcationName.text = item?.name
            } else {
                tvSpecaifcationName.text = ""
            }
        }
    }

    inner class CommoditySpecificationChildAdapter(layoutResId: Int, data: ArrayList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

        /**
         * Looks up the option text in the shared specificationAndStock map. A record with a null
         * stock, or with stock below minLimit, is greyed out with the out-of-stock label; for
         * example, stock 1 with minLimit 2. A record with no minLimit, or an option with no record
         * at all, is drawn in the normal colour.
         */
        override fun convert(helper: BaseViewHolder, item: String?) {
            val ivLocation = helper.getView<ImageView>(R.id.iv_location)
            val tvNoStock = helper.getView<TextView>(R.id.tv_out_of_stock)
            val tvName = helper.getView<TextView>(R.id.tv_specification_value)

            if (specificationAndStock.containsKey(item)) {
                val record = specificationAndStock[item]
                val stock = record?.stock
                val minLimit = record?.minLimit
                if (stock == null) {
                    tvName.setTextColor(ViewUtils.getColor(R.color.theme_gray_99_line))
                    tvNoStock.visibility = View.VISIBLE
                } else {
                    if (minLimit != null) {
                        if (stock < minLimit) {
                            tvName.setTextColor(ViewUtils.getColor(R.color.theme_gray_99_line))
                            tvNoStock.visibility = View.VISIBLE
                        } else {
                            tvNoStock.visibility = View.GONE
                            tvName.setTextColor(ViewUtils.getColor(R.color.c_444444))
                        }
                    } else {
                        tvNoStock.visibility = View.GONE
                        tvName.setTextColor(ViewUtils.getColor(R.color.c_444444))
                    }
                }

            } else {
                tvName.setTextColor(ViewUtils.getColor(R.color.c_444444))
                tvNoStock.visibility = View.GONE
            }

            if (!StringUtils.isEmpty(item)) {
                tvName.text = item
            } else {
                tvName.text = ""
            }
        }

    }
}
