/*
 * Edits a product's specification groups (each a name plus a list of option value strings) and the
 * SKU list formed by combining their values. Each group keeps `options` and a parallel `optionIds`
 * list. The `options` list is always read by turning it to text and parsing it back into a fresh
 * `ArrayList<String>`. Each SKU holds `specsValues` in group order ([first, second]) and matching
 * `optionIds`. Edits arrive through `SpecificationEditDialog`'s confirm callback, which changes
 * `specsParams` and then either rebuilds every SKU (`refreshSpecData`) or patches `skuParams` by
 * option id. Save returns both lists in the result intent, while back asks for confirmation and
 * then finishes without a result.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.purchase.specification

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.config2.ColorRes
import app.res4.LayoutIds
import app.res4.ViewIds
import app.util.JsonUtils
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.filter.AutoLineFeedLayoutManager
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.RandomNumbers
import cn.talbenia.eqxiu.module.editor.h5s.form.domain.SpuParam

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.reflect.TypeToken

/**
 * Listens for clicks on the footer's add-group button, the description text and the save button;
 * no presenter is used, since `createPresenter` returns null.
 */
class CommoditySpecificationActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

    /**
     * Edit modes passed to `showEditSpecificationDialog`, sent to the dialog under "edit_type" and
     * switched on in its confirm callback.
     */
    companion object {
        private const val TYPE_PARENT_ADD = 0
        private const val TYPE_PARENT_MODIFY = 1
        private const val TYPE_CHILD_ADD = 2
        private const val TYPE_CHILD_MODIFY = 3
    }

    private lateinit var titleBar: TitleBar
    private lateinit var tvSpecificationDes: TextView
    private lateinit var llSaveParent: LinearLayout
    private lateinit var tvSaveParent: TextView
    private lateinit var rvSpecification: RecyclerView
    /**
     * Created in `initData` over `specsParams` itself, so every change to that list needs a
     * `notifyDataSetChanged`.
     */
    private var specificationAdapter: CommoditySpecificationAdapter? = null
    /**
     * Inflated in `initViews` and attached as the adapter footer in `initData`; it is hidden while
     * two groups exist, so no more than two can be added through it.
     */
    private lateinit var footerView: FrameLayout
    private lateinit var addSpecificationFooter: TextView

    /**
     * Filled once in `initData`: the tip text followed by the link text, with spans over the link
     * part only.
     */
    private val descBuilder = SpannableStringBuilder()
    private val specTipText = "规格一般是商品的尺寸，颜色，套餐等，规格值往往是具体的数值,如衣服的尺寸：S/M/L，颜色：黑/白/红。"
    private val specLinkText = "查看规格示例图"

    /**
     * Groups in display order; index 0 and 1 are the only groups combined into two-value SKUs.
     */
    private val specsParams = ArrayList<SpuParam.SpecsParam>()
    /**
     * One entry per value combination; this list is what save returns.
     */
    private val skuParams = ArrayList<SpuParam.SkuParam>()
    /**
     * One list of option ids per group, filled in `rebuildOptionIds` from each group's `optionIds`
     * in group order, and indexed by group position elsewhere.
     */
    private val specificationsIds = ArrayList<ArrayList<Int>>()     // 规格id集

    /**
     * Confirm calls `finish()` without `setResult`, so the caller gets `RESULT_CANCELED` and all
     * edits are dropped. Cancel and the middle button do nothing, and the dialog can't be
     * dismissed by tapping outside.
     */
    private fun showExitConfirmDialog() {
        val commonDialog = EqxiuCommonDialog()
        commonDialog.isCancelable = false
        commonDialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onCancelClicked() {

            }

            override fun onConfirmClicked() {
                finish()
            }

            override fun onBetweenClicked() {

            }
        })
        // Shows only the message and the left and right buttons; the title and middle button are
        // hidden.
        commonDialog.setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
            override fun bindDialogViews(
                title: TextView,
                message: TextView,
                leftBtn: Button,
                betweenBtn: Button,
                rightBtn: Button
            ) {
                leftBtn.text = "我再想想"
                rightBtn.text = "确定"
                rightBtn.visibility = View.VISIBLE
                leftBtn.visibility = View.VISIBLE
                title.visibility = View.GONE
                message.text = "商品规格未保存，确定退出？"
                message.textSize = 16F
                message.setTextColor(resources.getColor(ColorRes.c_111111))
                betweenBtn.visibility = View.GONE
            }
        })
        commonDialog.show(supportFragmentManager, "CommonDialog")
    }

    /**
     * 刷新sku规格数据集合
     */
    private fun refreshSpecData() {
        // Order matters: `generateSkus` clears `skuParams` and rebuilds it with values only, and
        // then `rebuildOptionIds` gives every group and SKU new ids that match by position.
        generateSkus()
        rebuildOptionIds()
        logSpecData()
    }

    /**
     * 刷新组装optionIds规格id集合
     */
    private fun rebuildOptionIds() {
        // Every call replaces every group's ids with new random ones, so ids from earlier calls or
        // from the incoming intent do not survive it.
        specificationsIds.clear()
        specsParams.forEach { item ->
            item.options?.let {
                item.optionIds = ArrayList()
                // The id count equals the number of comma-separated parts in the list's text; for
                // example, ["S","M","L"] prints as "[S, M, L]", which gives 3 parts and so 3 ids.
                val optionsStr = it.toString().split(",")
                if (optionsStr.isNotEmpty()) {
                    for (index in optionsStr.indices) {
                        item.optionIds?.add(RandomNumbers.randomMillionId())
                    }
                }
                // Groups whose `options` is null are skipped, so `specificationsIds` matches
                // `specsParams` index for index only when every group has options.
                item.optionIds?.let { ids ->
                    specificationsIds.add(ids)
                }
            }
        }
        // SKU ids come purely from each SKU's position in `skuParams`, so this assumes the
        // position order that `generateSkus` produces.
        for (index in 0 until skuParams.size) {
            skuParams[index].optionIds = ArrayList()
            val specs = skuParams[index].specsValues
            // The SKU's values are parsed from their text form; null or single-value SKUs take the
            // one-group branch.
            val paramList =
                JsonUtils.fromJsonType(specs.toString(), object : TypeToken<ArrayList<String>>() {}.type) as ArrayList<*>?
            if (paramList == null || paramList.size <= 1) {
                if (specificationsIds.isNotEmpty()) {
                    val firstSpecification = specificationsIds[0]                 // 只有一个规格值
                    // The modulo wraps the SKU index into the first group's ids; for example, with
                    // 3 ids, SKU 4 takes id 4 % 3 = 1.
                    val firstIndex = index % firstSpecification.size
                    if (firstIndex < firstSpecification.size) {
                        skuParams[index].optionIds?.add(firstSpecification[firstIndex])
                    }
                }
            } else {
                // A two-value SKU gets no ids unless at least two id lists exist.
                if (specificationsIds.isNotEmpty()) {
                    if (specificationsIds.size >= 2) {
                        val firstSpecification = specificationsIds[0]                 // 第一个规格值
                        val secondSpecification = specificationsIds[1]                 // 第二个规格值
                        // Row-major order with the second group changing fastest: for group sizes
                        // 2 and 3, SKU 4 gets first id 4/3 = 1 and second id 4%3 = 1.
                        val firstIndex = index / secondSpecification.size
                        val secondindex = index % secondSpecification.size
                        if (firstIndex < firstSpecification.size) {
                            skuParams[index].optionIds?.add(firstSpecification[firstIndex])
                        }
                        if (secondindex < secondSpecification.size) {
                            skuParams[index].optionIds?.add(secondSpecification[secondindex])
                        }
                    }
                }
            }
        }
    }

    /**
     * 处理添加规格值逻辑
     */
    private fun handleAddSpecification(specName: String, index: Int) {
        // Called after `specName` has been appended to group `index`'s `options`. It adds matching
        // SKUs in place instead of regenerating, so existing SKUs keep their values and ids. It
        // expects `specificationsIds[index]` to exist, which means `rebuildOptionIds` must have
        // run.
        Logger.debugTagged("logEqx", "handleAddSpecification执行了")
        val specificationId = RandomNumbers.randomMillionId()
        val specificationOptionIds = specsParams[index].optionIds
        // The `contains` checks keep the id from being added twice when the group's `optionIds`
        // and `specificationsIds[index]` are the same list.
        if (specificationOptionIds?.contains(specificationId) == false) {
            specsParams[index].optionIds?.add(specificationId)
        }
        // 加入optionIds集合
        val optionIds = specificationsIds[index]
        if (!optionIds.contains(specificationId)) {
            optionIds.add(specificationId)
        }
        // With two groups, the new value is paired with each value of the other group only. For
        // example, first [S,M] with second [Red], adding Blue to the second group, gives [S,Blue]
        // and [M,Blue] with ids [idS, idBlue] and [idM, idBlue].
        if (specsParams.size > 1) {                        // 有两个规格
            val firstOptionValueList = specsParams[0].options      // 第一个规格值列表
            val secondOptionValueList = specsParams[1].options     // 第二个规格值列表
            val firstSpecificationList = specificationsIds[0]
            val secondSpecificationList = specificationsIds[1]
            val firstSpecList =
                JsonUtils.fromJsonType(
                    firstOptionValueList?.toString(),
                    object : TypeToken<ArrayList<String>>() {}.type
                ) as ArrayList<String>?
            val secondSpecList =
                JsonUtils.fromJsonType(
                    secondOptionValueList?.toString(),
                    object : TypeToken<ArrayList<String>>() {}.type
                ) as ArrayList<String>?
            if (!(firstSpecList.isNullOrEmpty()) && !(secondSpecList.isNullOrEmpty())) {
                when {
                    index > 0 -> {                        // 新增第二个规格值
                        for (valueIndex in firstSpecList.indices) {
                            val single = firstSpecList[valueIndex]
                            // This relies on the other group's ids being parallel to its values,
                            // so value i's id sits at index i.
                            val optionId = firstSpecificationList[valueIndex]
                            // 构建新增组合sku
                            val addSpecification = arrayListOf(single, specName)
                            val skuParam = SpuParam.SkuParam()
                            skuParam.specsValues = addSpecification
                            if (skuParam.optionIds == null) skuParam.optionIds = ArrayList()
                            skuParam.optionIds?.add(optionId)
                            skuParam.optionIds?.add(specificationId)
                            skuParams.add(skuParam)
                        }
                    }
                    else -> {                             // 新增第一个规格值
                        for (valueIndex in secondSpecList.indices) {
                            val single = secondSpecList[valueIndex]
                            val optionId = secondSpecificationList[valueIndex]
                            // 构建新增组合sku
                            val addSpecification = arrayListOf(specName, single)
                            val skuParam = SpuParam.SkuParam()
                            skuParam.specsValues = addSpecification
                            if (skuParam.optionIds == null) skuParam.optionIds = ArrayList()
                            skuParam.optionIds?.add(specificationId)
                            skuParam.optionIds?.add(optionId)
                            skuParams.add(skuParam)
                        }
                    }
                }
            }
        } else {                                           // 只有一个规格
            // With one group, a one-value SKU is added only if some SKU already exists; if
            // `skuParams` is empty, nothing is added.
            if (!skuParams.isNullOrEmpty()) {
                val addSpecification = arrayListOf(specName)
                val skuParam = SpuParam.SkuParam()
                skuParam.specsValues = addSpecification
                if (skuParam.optionIds == null) skuParam.optionIds = ArrayList()
                skuParam.optionIds?.add(specificationId)
                skuParams.add(skuParam)
            }
        }
        logSpecData()
    }

    /**
     * 删除包含该规格值的sku
     */
    private fun removeSkusByOption(optionId: Int?) {
        // Removing through the iterator avoids a `ConcurrentModificationException`. A SKU is
        // dropped if any of its ids equals `optionId`, whichever group that id belongs to.
        val iterator = skuParams.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.optionIds?.contains(optionId) == true) {
                iterator.remove()
            }
        }
        logSpecData()
    }

    /**
     * 根据optionId更新规格值
     */
    private fun updateSpecValue(optionId: Int?, specValue: String?) {
        // A SKU's ids and values share positions, so the index of `optionId` in `optionIds` picks
        // the value to replace. For example, values [S,Red] with ids [11,22], renaming id 22 to
        // Blue, gives [S,Blue].
        skuParams.forEach { param ->
            val optionsIds = param.optionIds
            if (optionsIds?.contains(optionId) == true) {
                optionsIds.forEachIndexed { specIndex, item ->
                    if (optionId != null && item == optionId) {
                        val specifications =
                            JsonUtils.fromJsonType(param.specsValues.toString(), object : TypeToken<ArrayList<String>>() {}.type) as ArrayList<String>?
                        when {
                            // A null or empty new value is stored as an empty string.
                            StringUtils.isEmpty(specValue) -> {
                                specifications?.let {
                                    it[specIndex] = ""
                                }
                            }
                            else -> {
                                specifications?.let {
                                    it[specIndex] = specValue!!
                                }
                            }
                        }
                        // `specsValues` is replaced with the edited parsed copy, not edited in
                        // place.
                        param.specsValues = specifications
                    }
                }
            }
        }
        logSpecData()
    }

    /**
     * Only writes debug logs: each group's options and ids, then each SKU's values and ids; no
     * state changes.
     */
    private fun logSpecData() {
        specsParams.forEach { item ->
            val optionsString = item.options
            Logger.debugTagged("log", optionsString?.toString())
            val optionsIds = item.optionIds
            Logger.debugTagged("log", optionsIds?.toString())
        }
        skuParams.forEach { source ->
            val specsValues = source.specsValues
            Logger.debugTagged("log", specsValues?.toString())
            val skuOptionIds = source.optionIds
            Logger.debugTagged("log", skuOptionIds?.toString())
        }
    }

    /**
     * `content` pre-fills the dialog only when non-empty. The positions are captured by the
     * callback and used when confirm fires, and the callback's own `content` parameter is the
     * edited text.
     */
    private fun showEditSpecificationDialog(
        editType: Int,
        content: String?,
        parentPosition: Int,
        childPosition: Int
    ) {
        val specificationEditDialog = SpecificationEditDialog()
        specificationEditDialog.setOnConfirmListener { content ->
            when (editType) {
                // The new group gets a placeholder value and no group id, and its name is set even
                // if `content` is null. The full refresh then rebuilds every SKU and gives all ids
                // new values.
                TYPE_PARENT_ADD -> {
                    val socSpecParam = SpuParam.SpecsParam()
                    socSpecParam.name = content
                    val childContent = arrayListOf<Any>("规格值")
                    socSpecParam.options = childContent
                    specsParams.add(socSpecParam)
                    if (specsParams.isEmpty() || specsParams.size >= 2) {
                        footerView.visibility = View.GONE
                    } else {
                        footerView.visibility = View.VISIBLE
                    }
                    specificationAdapter?.notifyDataSetChanged()
                    refreshSpecData()
                }
                // Renaming a group touches no SKU, since SKUs store only option values and ids.
                TYPE_PARENT_MODIFY -> {
                    content?.let {
                        specsParams[parentPosition].name = it
                        specificationAdapter?.notifyDataSetChanged()
                    }
                }
                // `options` must hold the new value before `handleAddSpecification` runs, because
                // that method reads the groups' options lists. The adapter turns this button off
                // once a group has 10 values.
                TYPE_CHILD_ADD -> {
                    content?.let {
                        if (specsParams[parentPosition].options == null) {
                            specsParams[parentPosition].options = ArrayList<String>()
                        }
                        val childContentList = JsonUtils.fromJsonType(
                            specsParams[parentPosition].options.toString(),
                            object : TypeToken<ArrayList<String>>() {}.type
                        ) as ArrayList<String>?
                        childContentList?.add(it)
                        specsParams[parentPosition].options = childContentList
                        specificationAdapter?.notifyDataSetChanged()
                        handleAddSpecification(it, parentPosition)
                    }
                }
                // The value and its id share `childPosition`, so that id is used to rename the
                // value in every SKU that contains it.
                TYPE_CHILD_MODIFY -> {
                    content?.let {
                        val childContentList = JsonUtils.fromJsonType(
                            specsParams[parentPosition].options?.toString(),
                            object : TypeToken<ArrayList<String>>() {}.type
                        ) as ArrayList<String>?
                        childContentList?.set(childPosition, it)
                        specsParams[parentPosition].options = childContentList
                        specificationAdapter?.notifyDataSetChanged()
                        // 根据optionId更新值
                        val optionId = specsParams[parentPosition].optionIds?.get(childPosition)
                        updateSpecValue(optionId, it)
                    }
                }
            }
        }
        val bundle = Bundle()
        bundle.putInt("edit_type", editType)
        // An empty or null `content` is left out of the bundle, not sent as an empty string.
        if (!StringUtils.isEmpty(content)) {
            bundle.putString("content", content)
        }
        specificationEditDialog.arguments = bundle
        specificationEditDialog.show(supportFragmentManager, "")
    }

    private fun generateSkus() {
        // SKUs built here carry values only; their `optionIds` are set by `rebuildOptionIds`,
        // which callers run next.
        skuParams.clear()
        val compoundSkus = ArrayList<ArrayList<String>>()
        if (!specsParams.isNullOrEmpty()) {
            // Only the first two groups are combined. If either has no values, no SKUs are
            // produced.
            if (specsParams.size > 1) {
                val firstSpec = specsParams[0]
                val secondSpec = specsParams[1]
                val firstOptionList = firstSpec.options
                val secondOptionList = secondSpec.options
                val firstSpecList = JsonUtils.fromJsonType(firstOptionList?.toString(), object : TypeToken<ArrayList<String>>() {}.type) as ArrayList<String>?
                val secondSpecList = JsonUtils.fromJsonType(
                    secondOptionList?.toString(),
                    object : TypeToken<ArrayList<String>>() {}.type
                ) as ArrayList<String>?
                if (!(firstSpecList.isNullOrEmpty()) && !(secondSpecList.isNullOrEmpty())) {
                    // Loop order depends on size. First [S,M,L] with second [Red,Blue] gives
                    // [S,Red],[M,Red],[L,Red],[S,Blue],… . First [S,M] with second
                    // [Red,Blue,Green] gives [S,Red],[S,Blue],[S,Green],[M,Red],… . Values always
                    // stay [first, second].
                    if (firstSpecList.size > secondSpecList.size) {
                        secondSpecList.forEach {
                            firstSpecList.forEach { first ->
                                val compound = arrayListOf(first, it)
                                compoundSkus.add(compound)
                            }
                        }
                    } else {
                        firstSpecList.forEach {
                            secondSpecList.forEach { second ->
                                val compound = arrayListOf(it, second)
                                compoundSkus.add(compound)
                            }
                        }
                    }
                }
            } else {
                // Reached only with exactly one group, so each of its values becomes its own
                // one-value SKU.
                specsParams.forEach {
                    val options = it.options
                    val optionsList = JsonUtils.fromJsonType(
                        options?.toString(),
                        object : TypeToken<ArrayList<String>>() {}.type
                    ) as ArrayList<String>?
                    optionsList?.forEach { item ->
                        val single = arrayListOf(item)
                        compoundSkus.add(single)
                    }
                }
            }
        }
        compoundSkus.forEach { item ->
            val skuParam = SpuParam.SkuParam()
            // Each SKU gets its own copy of the combination list.
            val arrayList = ArrayList<String>()
            arrayList.addAll(item)
            skuParam.specsValues = arrayList
            skuParams.add(skuParam)
        }
    }

    /**
     * Uses views bound in `initViews`, so those must be bound first. If the intent carries no
     * groups, one default group with one value is created. If it carries SKUs they are kept;
     * otherwise they are generated. Ids are then rebuilt either way.
     */
    override fun initData(bundle: Bundle?) {
        descBuilder.append(specTipText + specLinkText)
        val viewMoreSpan = ForegroundColorSpan(Color.parseColor("#FF5A89"))
        // The spans only colour and underline the link text. The tip dialog opens from the whole
        // `TextView`'s click handler in `onClick`.
        tvSpecificationDes.movementMethod = LinkMovementMethod.getInstance()
        val clickSpan = object : UnderlineSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FF5A89")
            }
        }
        // Both spans run from the tip's length to the combined length, which covers exactly the
        // link text.
        descBuilder.setSpan(viewMoreSpan, specTipText.length, (specTipText + specLinkText).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        descBuilder.setSpan(clickSpan, specTipText.length, (specTipText + specLinkText).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvSpecificationDes.text = descBuilder
        // Both extras are cast unchecked to the expected list types and are null when absent.
        val commoditySkuData = intent.getSerializableExtra("commodity_skulist") as ArrayList<SpuParam.SkuParam>?
        val manySpuParamsList = intent.getSerializableExtra("many_specification") as ArrayList<SpuParam.SpecsParam>?
        if (!manySpuParamsList.isNullOrEmpty()) {
            specsParams.addAll(manySpuParamsList)
        } else {
            val socSpecParam = SpuParam.SpecsParam()
            socSpecParam.id = RandomNumbers.randomMillionId().toLong()
            socSpecParam.name = "规格1"
            val childContent = arrayListOf<Any>("规格值1")
            socSpecParam.options = childContent
            specsParams.add(socSpecParam)
        }
        if (!commoditySkuData.isNullOrEmpty()) {
            skuParams.addAll(commoditySkuData)
        } else {
            generateSkus()     // 组合sku
        }
        rebuildOptionIds()
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        rvSpecification.layoutManager = linearLayoutManager
        specificationAdapter = CommoditySpecificationAdapter(LayoutIds.item_commodity_specifaction_parent, specsParams)
        rvSpecification.adapter = specificationAdapter
        specificationAdapter?.addFooterView(footerView)
        // `position` is the group row. Deleting a group shows the footer again once fewer than two
        // groups remain, then rebuilds every SKU and id.
        specificationAdapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                ViewIds.tv_add_specification -> {
                    showEditSpecificationDialog(TYPE_CHILD_ADD, null, position, 0)
                }
                ViewIds.tv_specification_name -> {
                    showEditSpecificationDialog(TYPE_PARENT_MODIFY, specsParams[position].name, position, 0)
                }
                ViewIds.iv_delete_specification_item -> {
                    specsParams.removeAt(position)
                    if (specsParams.size < 2) {
                        footerView.visibility = View.VISIBLE
                    }
                    specificationAdapter?.notifyDataSetChanged()
                    refreshSpecData()
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        tvSpecificationDes = findViewById(ViewIds.tv_specification_des)
        rvSpecification = findViewById(ViewIds.rv_specification)
        llSaveParent = findViewById(ViewIds.ll_save_parent)
        tvSaveParent = findViewById(ViewIds.tv_save)
        titleBar = findViewById(ViewIds.titleBar)
        // The footer is inflated without a parent, and its button is looked up here so
        // `setListener` can attach to it.
        footerView = ViewUtils.inflate(LayoutIds.item_muliti_add_specification) as FrameLayout
        addSpecificationFooter = footerView.findViewById(ViewIds.tv_add_specification_footer)
    }

    override fun setListener() {
        addSpecificationFooter.setOnClickListener(this)
        tvSpecificationDes.setOnClickListener(this)
        // The title bar's back button and `onBackPressed` both lead to the same confirmation.
        titleBar.setBackClickListener { showExitConfirmDialog() }
        tvSaveParent.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.tv_specification_des -> {
                // The fast-click guard stops repeated taps from opening several tip dialogs.
                if (ViewUtils.isFastClick()) {
                    return
                }
                CommoditySpecificationTipDialogFragment().show(supportFragmentManager, "")
            }
            ViewIds.tv_add_specification_footer -> {
                // Group positions are unused when adding a group, so 0 is passed.
                showEditSpecificationDialog(TYPE_PARENT_ADD, null, 0, 0)
            }
            ViewIds.tv_save -> {
                val intent = Intent()
                // These keys are the same ones initData reads, so the caller can pass the result
                // straight back on the next visit.
                intent.putExtra("commodity_skulist", skuParams)
                intent.putExtra("many_specification", specsParams)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * One row per group. Each bind builds a new child adapter over a parsed copy of the group's
     * options, so child lists never share the group's own list.
     */
    inner class CommoditySpecificationAdapter(layoutResId: Int, data: ArrayList<SpuParam.SpecsParam>) : BaseQuickAdapter<SpuParam.SpecsParam, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: SpuParam.SpecsParam?) {
            val tvSpecificationName: TextView = helper.getView(ViewIds.tv_specification_name)
            val tvAddChildSpec: TextView = helper.getView(ViewIds.tv_add_specification)
            val ivDeleteSpecification: ImageView = helper.getView(ViewIds.iv_delete_specification_item)
            val rvChild: RecyclerView = helper.getView(ViewIds.rv_specification_child_parent)
            // The group delete button shows only when two or more groups exist, so the last group
            // can't be removed.
            if (specsParams.size < 2) {
                ivDeleteSpecification.visibility = View.GONE
            } else {
                ivDeleteSpecification.visibility = View.VISIBLE
            }
            val autoLineFeedLayoutManager = AutoLineFeedLayoutManager()
            val optionList = JsonUtils.fromJsonType(item?.options?.toString(), object : TypeToken<ArrayList<String>>() {}.type) as ArrayList<String>?
            rvChild.layoutManager = autoLineFeedLayoutManager
            val childAdapter = CommoditySpecificationChildAdapter(LayoutIds.item_commodity_specifaction_child, optionList)
            rvChild.adapter = childAdapter
            // `helper.layoutPosition` is read at click time, so it gives the row's current group
            // even if rows moved since binding.
            childAdapter.setOnItemChildClickListener { _, view, position ->
                if (view.id == ViewIds.iv_delete_specification_value) {
                    // The value and its id are removed at the same index to keep both lists
                    // parallel. Every SKU containing that id is then removed.
                    val childContentList = JsonUtils.fromJsonType(specsParams[helper.layoutPosition].options?.toString(), object : TypeToken<ArrayList<String>>() {}.type) as ArrayList<String>?
                    childContentList?.removeAt(position)
                    val optionId = specsParams[helper.layoutPosition].optionIds?.get(position)
                    specsParams[helper.layoutPosition].optionIds?.removeAt(position)
                    specsParams[helper.layoutPosition].options = childContentList
                    childAdapter.notifyDataSetChanged()
                    specificationAdapter?.notifyDataSetChanged()
                    removeSkusByOption(optionId)
                } else if (view.id == ViewIds.tv_specification_value) {
                    // The current value pre-fills the dialog, and both the group and the value
                    // positions are passed on for the update.
                    val childContentList = JsonUtils.fromJsonType(specsParams[helper.layoutPosition].options?.toString(), object : TypeToken<ArrayList<String>>() {}.type) as ArrayList<String>?
                    showEditSpecificationDialog(TYPE_CHILD_MODIFY, childContentList?.get(position), helper.layoutPosition, position)
                }
            }
            if (!StringUtils.isEmpty(item?.name)) {
                tvSpecificationName.text = item?.name
            } else {
                tvSpecificationName.text = ""
            }
            helper.addOnClickListener(ViewIds.tv_add_specification)
            helper.addOnClickListener(ViewIds.tv_specification_name)
            helper.addOnClickListener(ViewIds.iv_delete_specification_item)
            val options = JsonUtils.fromJsonType(item?.options?.toString(), object : TypeToken<ArrayList<String>>() {}.type) as ArrayList<String>?
            if (options.isNullOrEmpty() || options.size < 10) {
                tvAddChildSpec.alpha = 1f
                tvAddChildSpec.isEnabled = true
            } else {
                tvAddChildSpec.alpha = 0.3f
                tvAddChildSpec.isEnabled = false
            }
        }
    }

    /**
     * Lists one group's values. Each value has a delete icon and a tap target for editing, both
     * reported to the parent row's listener.
     */
    inner class CommoditySpecificationChildAdapter(
        layoutResId: Int,
        data: ArrayList<String>?
    ) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: String?) {
            val tvSpecificationValue: TextView = helper.getView(ViewIds.tv_specification_value)
            val ivDeleteSpecificationValue: ImageView = helper.getView(ViewIds.iv_delete_specification_value)
            if (!StringUtils.isEmpty(item)) {
                tvSpecificationValue.text = item
            } else {
                tvSpecificationValue.text = ""
            }
            helper.addOnClickListener(ViewIds.iv_delete_specification_value)
            helper.addOnClickListener(ViewIds.tv_specification_value)
            // The delete icon hides when the group has one value, so each group keeps at least
            // one.
            if (data.size <= 1) {
                ivDeleteSpecificationValue.visibility = View.GONE
            } else {
                ivDeleteSpecificationValue.visibility = View.VISIBLE
            }
        }
    }

    override fun getLayoutId() = LayoutIds.activity_commodity_specification

    /**
     * System back asks for confirmation instead of closing at once.
     */
    override fun onBackPressed() {
        showExitConfirmDialog()
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }
}
