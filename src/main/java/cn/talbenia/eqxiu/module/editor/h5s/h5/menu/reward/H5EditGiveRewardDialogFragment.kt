/*
 * Lets the user edit one reward block's settings in a full-screen dialog and pushes every change
 * back to the caller as it happens. The caller sets originBean and a change listener; initData
 * deep-clones originBean into bean, and every control, grid and color picker then writes into bean
 * and invokes the listener with it. Confirm or a tap on the top area dismisses and keeps the
 * edits. The close path asks first and then replays originBean to the listener to undo them. The
 * presenter's results arrive through the view callbacks, and the amount grid shares the amounts
 * list with its adapter, using a "type_add" marker row for the add button.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.reward

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import account.AccountManager
import app.config2.AppStateStore
import base.R as BaseR
import app.image.ImageLoader
import res.R
import util.ColorUtils
import app.util.DecimalInputFilter
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.base.widget.BottomColorSelector
import cn.talbenia.eqxiu.lib.base.widget.RoundCornerView
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.buy.BuyVipHintDialogFragment
import cn.talbenia.eqxiu.lib.common.domain.RedPackRewardStyle
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

import java.text.DecimalFormat

import pl.droidsonroids.gif.GifImageView

class H5EditGiveRewardDialogFragment : BaseDialogFragment<RedPackRewardPresenter>(), RedPackRewardView,
    View.OnClickListener {
    companion object {
        val TAG: String = H5EditGiveRewardDialogFragment::class.java.simpleName
    }

    /**
     * Working copy that every control edits and that is passed to onChangeListener after each
     * change; it stays null until initData clones originBean, and every write uses ?. so edits are
     * skipped until then.
     */
    private var bean: PropertiesBean? = null
    /**
     * Caller-supplied starting state; it is cloned once in initData and handed back to the
     * listener only when the user confirms exit in reset, undoing the live edits.
     */
    private var originBean: PropertiesBean? = null
    /**
     * Receives bean after each edit, or originBean on a confirmed exit; the host applies whatever
     * it is given.
     */
    private var onChangeListener: ((PropertiesBean?) -> Unit)? = null

    /**
     * Backing list of RewardTypeAdapter; showRewardStyles replaces its contents in place, so the
     * adapter and this field always share one list.
     */
    private val rewardStyles = arrayListOf<RedPackRewardStyle>()

    /**
     * Starts at -1, which matches none of the tabs 0, 1 and 2, so the first selectTab call is
     * never skipped by its same-tab check.
     */
    private var currentTab: Int = -1


    private lateinit var ivClose: ImageView
    private lateinit var ivConfirm: ImageView
    private lateinit var tvTabRewardDesc: TextView
    private lateinit var tvTabRewardCnt: TextView
    private lateinit var tvTabRewardBarrage: TextView
    private lateinit var llRewardDescFontColor: View
    private lateinit var llRewardDescBgColor: View
    private lateinit var llRewardCntColor: View
    private lateinit var llRewardCntOtherColor: View
    private lateinit var switchShowRewardCnt: Switch
    private lateinit var switchShowRewardBarrage: Switch
    private lateinit var rvRewardType: RecyclerView
    private lateinit var rvRewardAmount: RecyclerView
    private lateinit var etRewardDesc: EditText
    private lateinit var etRewardCnt: EditText
    private lateinit var rcvRewardCntColor: RoundCornerView
    private lateinit var rcvRewardCntOtherColor: RoundCornerView
    private lateinit var rcvDescFontColor: RoundCornerView
    private lateinit var rcvDescBgColor: RoundCornerView
    private lateinit var llRewardCntDetail: View
    private lateinit var llRewardDesc: View
    private lateinit var llRewardCnt: View
    private lateinit var llRewardBarrage: View
    private lateinit var etRewardBarrage: EditText
    private lateinit var llMinistry: LinearLayout
    private lateinit var tvCollectionAmount: TextView
    private lateinit var tvAgainCollectionAmount: TextView
    private lateinit var tvRewardMoreTipIntroduce: TextView
    private lateinit var tvCommonUserLimit: TextView
    private lateinit var tvBasicVipLimit: TextView
    private lateinit var tvProfessionalVipLimit: TextView
    private lateinit var tvUltimateEditionDesc: TextView
    private lateinit var tvUpgradeVipBaseEdition: TextView
    private lateinit var tvUpgradeVipProfessionEdition: TextView
    private lateinit var viewHolder: View
    lateinit var rvBarrageStyle: RecyclerView
    /**
     * Nullable and touched only with ?., so preview updates are silently skipped when the layout
     * has no such view.
     */
    private var ivPreview: GifImageView? = null


    /**
     * Shared with RewardAmountAdapter as its data: entries are formatted amounts, "" for an empty
     * field, and the marker "type_add" as the last row while fewer than six rows exist.
     * updateAmountData strips both the marker and blanks before the list reaches bean.
     */
    private var amounts = arrayListOf<String>()
    private var amountAdapter: RewardAmountAdapter? = null
    private val barrageStyles = arrayListOf<BarrageStyle>()
    private var barrageStyleAdapter: BarrageStyleAdapter? = null

    /**
     * Last chosen barrage style, 1 to 4; it picks the preview image in updateViews and defaults to
     * 1 when bean has no style.
     */
    private var bulletScreenStyle = 1

    /**
     * Set by showCollectionAmount; 0 selects the enterprise-account wording of the settlement tip.
     */
    private var accountType = 1


    /**
     * Assigns every lateinit view field; any use of one of them before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivClose = rootView.findViewById(R.id.iv_close)
        ivConfirm = rootView.findViewById(R.id.iv_confirm)
        tvTabRewardDesc = rootView.findViewById(R.id.tv_tab_reward_desc)
        tvTabRewardCnt = rootView.findViewById(R.id.tv_tab_reward_cnt)
        tvTabRewardBarrage = rootView.findViewById(R.id.tv_tab_reward_barrage)
        llRewardDescFontColor = rootView.findViewById(R.id.ll_reward_desc_font_color)
        llRewardDescBgColor = rootView.findViewById(R.id.ll_reward_desc_bg_color)
        llRewardCntColor = rootView.findViewById(R.id.ll_reward_cnt_color)
        llRewardCntOtherColor = rootView.findViewById(R.id.ll_reward_cnt_other_color)
        switchShowRewardCnt = rootView.findViewById(R.id.switch_show_reward_cnt)
        switchShowRewardBarrage = rootView.findViewById(R.id.switch_show_reward_barrage)
        rvRewardType = rootView.findViewById(R.id.rv_reward_type)
        etRewardDesc = rootView.findViewById(R.id.et_reward_desc)
        etRewardCnt = rootView.findViewById(R.id.et_reward_cnt)
        rvRewardAmount = rootView.findViewById(R.id.rv_reward_amount)
        rcvRewardCntColor = rootView.findViewById(R.id.rcv_reward_cnt_color)
        rcvRewardCntOtherColor = rootView.findViewById(R.id.rcv_reward_cnt_other_color)
        llRewardCntDetail = rootView.findViewById(R.id.ll_reward_cnt_detail)
        rcvDescFontColor = rootView.findViewById(R.id.rcv_desc_font_color)
        rcvDescBgColor = rootView.findViewById(R.id.rcv_desc_bg_color)
        llRewardDesc = rootView.findViewById(R.id.ll_reward_desc)
        llRewardCnt = rootView.findViewById(R.id.ll_reward_cnt)
        llRewardBarrage = rootView.findViewById(R.id.ll_reward_barrage)
        etRewardBarrage = rootView.findViewById(R.id.et_reward_barrage)
        llMinistry = rootView.findViewById(R.id.ll_ministry_industry)
        tvCollectionAmount = rootView.findViewById(R.id.tv_collection_amount)
        tvAgainCollectionAmount = rootView.findViewById(R.id.tv_again_collection_amount)
        tvRewardMoreTipIntroduce = rootView.findViewById(R.id.tv_reward_more_tip_introduce)
        tvCommonUserLimit = rootView.findViewById(R.id.tv_common_user_limit)
        tvBasicVipLimit = rootView.findViewById(R.id.tv_basic_user_limit)
        tvProfessionalVipLimit = rootView.findViewById(R.id.tv_professional_user_limit)
        tvUltimateEditionDesc = rootView.findViewById(R.id.tv_ultimate_edition_desc)
        tvUpgradeVipBaseEdition = rootView.findViewById(R.id.tv_upgrade_vip_base_edition)
        tvUpgradeVipProfessionEdition = rootView.findViewById(R.id.tv_upgrade_vip_profession_edition)
        viewHolder = rootView.findViewById(R.id.view_holder)
        rvBarrageStyle = rootView.findViewById(R.id.rv_barrage_style)
        ivPreview = rootView.findViewById(R.id.git_image_preview)
    }

    override fun getRootView(): Int {
        return R.layout.fragment_dialog_edit_give_reward
    }

    override fun initData() {
        // The clone must come first because every following step reads bean, and cloning keeps
        // originBean untouched for the revert in reset.
        bean = SerializationUtils.deepClone(originBean)

        presenter(this).loadRewardStyles()
        presenter(this).loadRewardAmount()
        // Chooses the starting tab from ptype; the description tab exists only for ptype 0.
        updateTabVisibility()
        bindRewardDesc()
        showRewardCntDetail()
        // amounts is appended to, not cleared, here, so this must run only once per view or the
        // rows would repeat.
        initRewardAmount()
        //显示文案
        showMemberLimits()

        initBarrageStyle()
    }


    override fun setListener() {
        ivClose.setOnClickListener(this)
        ivConfirm.setOnClickListener(this)
        tvTabRewardDesc.setOnClickListener(this)
        tvTabRewardCnt.setOnClickListener(this)
        tvTabRewardBarrage.setOnClickListener(this)
        llRewardDescFontColor.setOnClickListener(this)
        llRewardDescBgColor.setOnClickListener(this)
        llRewardCntColor.setOnClickListener(this)
        llRewardCntOtherColor.setOnClickListener(this)
        tvUpgradeVipBaseEdition.setOnClickListener(this)
        tvUpgradeVipProfessionEdition.setOnClickListener(this)
        viewHolder.setOnClickListener(this)
        tvRewardMoreTipIntroduce.setOnClickListener(this)

        // hideAmount stores the inverse of the switch. When updateViews sets isChecked to the
        // value bean already holds, the equality check returns early, so that programmatic set
        // fires no extra change.
        switchShowRewardCnt.setOnCheckedChangeListener { buttonView, isChecked ->
            //状态没有变化就不处理
            if (bean?.hideAmount == !isChecked) {
                return@setOnCheckedChangeListener
            }
            bean?.hideAmount = !isChecked
            // updateViews re-syncs the count detail panel's visibility; it also reapplies the
            // barrage switch, preview and placeholder text from bean.
            updateViews()
            onChangeListener?.invoke(bean)
        }

        // Unlike the count switch, this one has no same-state check, so a programmatic isChecked
        // change that flips the switch also reaches the listener.
        switchShowRewardBarrage.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                llMinistry.visibility = View.VISIBLE
            } else {
                llMinistry.visibility = View.GONE
            }
            bean?.showBulletScreen = isChecked
            //如果是空的话，设置一个默认的弹幕样式
            if (bean?.bulletScreenStyle == null) {
                bean?.bulletScreenStyle = 1
            }
            onChangeListener?.invoke(bean)
        }

        // The local val bean below is the tapped style and hides the fragment field, which is why
        // the field is reached through this@H5EditGiveRewardDialogFragment.
        rvRewardType.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                val bean = adapter.getItem(position) as RedPackRewardStyle?
                bean?.let {
                    //点击的一样就不处理
                    if (it.ptype == this@H5EditGiveRewardDialogFragment.bean?.ptype) {
                        return
                    }
                    //收费的
                    if (it.payType == 2) {
                        if (!AccountManager.getInstance().isEnterpriseUser) {
                            //弹出开通
                            showBuyVipHintDialog()
                            return
                        }
                    }
                    this@H5EditGiveRewardDialogFragment.bean?.ptype = it.ptype
                    // A full refresh is needed because RewardTypeAdapter marks the selected icon
                    // by comparing each row's ptype with bean's, so both the old and new rows
                    // change.
                    adapter.notifyDataSetChanged()
                    //刷新Tab可见性
                    updateTabVisibility()
                    onChangeListener?.invoke(this@H5EditGiveRewardDialogFragment.bean)
                }
            }
        })

        etRewardDesc.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // If config is null the text is dropped, yet the listener still fires with the
                // unchanged bean.
                bean?.config?.content = s?.toString()
                onChangeListener?.invoke(bean)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        etRewardCnt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Same pattern as the description field, writing into detailConfig.
                bean?.detailConfig?.content = s?.toString()
                onChangeListener?.invoke(bean)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // Returning true consumes Enter key events from hardware keys; IME actions arrive with a
        // null event, fall through to false and keep their default handling.
        etRewardCnt.setOnEditorActionListener { v, actionId, event ->
            when (event?.keyCode) {
                KeyEvent.KEYCODE_ENTER -> {
                    //拦截回车键
                    return@setOnEditorActionListener true
                }
            }
            return@setOnEditorActionListener false
        }

        rvRewardAmount.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

            }

            // Positions here are adapter rows of amounts, the marker row included.
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                super.onItemChildClick(adapter, view, position)
                when (view?.id) {
                    R.id.iv_remove -> {
                        //金额个数少于等于2个不能删除
                        if (amounts.size <= 2) {
                            return
                        }
                        amounts.removeAt(position)
                        // Removing a row from a full grid of six amounts frees a slot, so the add
                        // marker is restored as the last row if it is missing.
                        if (amounts.size < 6 && !amounts.contains("type_add")) {
                            amounts.add("type_add")
                        }
                        amountAdapter?.notifyDataSetChanged()

                        updateAmountData()
                    }
                    R.id.iv_add -> {
                        // The add button lives only on the marker row, which is always last, so
                        // the new blank entry lands at the tapped position. Example:
                        // ["1.00","2.00","type_add"] with add tapped at 2 becomes
                        // ["1.00","2.00","","type_add"], and row 2 is the new field.
                        amounts.remove("type_add")
                        amounts.add("")
                        // Six entries is the cap: at six the marker is not appended again, so no
                        // seventh field can be added.
                        if (amounts.size < 6) {
                            amounts.add("type_add")
                        }
                        amountAdapter?.notifyDataSetChanged()

                        // The blank entry is stripped by updateAmountData, so bean is unchanged
                        // until the user types a value.
                        updateAmountData()
                        // The delay lets the grid rebind after notifyDataSetChanged before the new
                        // row's EditText is looked up and focused.
                        ViewUtils.postDelayed(200L) {
                            amountAdapter?.getViewByPosition(position, R.id.et_amount)
                                ?.requestFocus()
                        }
                    }
                }
            }
        }
        )

        rvBarrageStyle.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                // Types 1 to 4 update both the preview and bean; any other type changes only the
                // local field.
                val item = adapter?.getItem(position) as BarrageStyle?
                item?.let {
                    this@H5EditGiveRewardDialogFragment.bulletScreenStyle = it.type
                    when (it.type) {
                        1 -> {
                            ivPreview?.setImageResource(R.drawable.ic_reward_preview_1)
                            this@H5EditGiveRewardDialogFragment.bean?.bulletScreenStyle = 1
                        }
                        2 -> {
                            ivPreview?.setImageResource(R.drawable.ic_reward_preview_2)
                            this@H5EditGiveRewardDialogFragment.bean?.bulletScreenStyle = 2
                        }
                        3 -> {
                            ivPreview?.setImageResource(R.drawable.ic_reward_preview_3)
                            this@H5EditGiveRewardDialogFragment.bean?.bulletScreenStyle = 3
                        }
                        4 -> {
                            ivPreview?.setImageResource(R.drawable.ic_reward_preview_4)
                            this@H5EditGiveRewardDialogFragment.bean?.bulletScreenStyle = 4
                        }
                    }
                    onChangeListener?.invoke(bean)
                    barrageStyleAdapter?.notifyDataSetChanged()
                }
            }
        })

        etRewardBarrage.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Reads the EditText itself rather than s; both hold the same text at this point.
                bean?.commentPlaceholder = etRewardBarrage.text.toString()
                onChangeListener?.invoke(bean)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

    }

    // 初始化弹幕样式
    private fun initBarrageStyle() {
        // Four columns with vertical scrolling disabled lay the four styles out as one fixed row
        // inside the panel.
        rvBarrageStyle.run {
            layoutManager = object : GridLayoutManager(context, 4) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            addItemDecoration(SpaceItemDecoration(ViewUtils.dip2px(2)))
            // Clearing first keeps the list at four entries if this runs again; the adapter is
            // built once and only notified after that.
            barrageStyles.clear()
            barrageStyles.add(BarrageStyle(1).apply {
                title = "胶片风"
                iconId = R.drawable.ic_barrage_style_1
            })
            barrageStyles.add(BarrageStyle(2).apply {
                title = "自然风"
                iconId = R.drawable.ic_barrage_style_2
            })
            barrageStyles.add(BarrageStyle(3).apply {
                title = "仪式感"
                iconId = R.drawable.ic_barrage_style_3
            })
            barrageStyles.add(BarrageStyle(4).apply {
                title = "绚丽风"
                iconId = R.drawable.ic_barrage_style_4
            })

            if (barrageStyleAdapter == null) {
                barrageStyleAdapter = BarrageStyleAdapter(R.layout.item_barrage_style, barrageStyles)
                rvBarrageStyle.adapter = barrageStyleAdapter
            } else {
                barrageStyleAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun showMemberLimits() {
        // Each limit is text from the app config, with a built-in fallback when the config or the
        // field is missing.
        val memberBenefitLimit = AppStateStore.instance.getAppConfig()?.memberBenefitLimit
        val reward = memberBenefitLimit?.reward
        tvCommonUserLimit.text = (reward?.common ?: "5000") + "元"
        tvBasicVipLimit.text = (reward?.base ?: "10000") + "元/季度"
        tvProfessionalVipLimit.text = (reward?.svip ?: "10000") + "元/季度"
        tvUltimateEditionDesc.text = Html.fromHtml(
            "【旗舰版会员】收款限额为<font color='#FF5A89'>"
                    + ((reward?.ultimate ?: "20万") + "元/季度") + "</font>"
        )
        // Assigning flags replaces every existing paint flag, so anti-aliasing is switched back on
        // right after.
        tvUpgradeVipBaseEdition.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tvUpgradeVipBaseEdition.paint.isAntiAlias = true
        tvUpgradeVipProfessionEdition.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tvUpgradeVipProfessionEdition.paint.isAntiAlias = true
    }


    override fun showRewardStyles(rewardList: ArrayList<RedPackRewardStyle>) {
        this.rewardStyles.clear()
        this.rewardStyles.addAll(rewardList)

        rvRewardType.run {
            // A horizontal grid with two rows, so styles fill columns of two and scroll sideways.
            layoutManager = GridLayoutManager(this@H5EditGiveRewardDialogFragment.context, 2, GridLayoutManager.HORIZONTAL, false)
            adapter = RewardTypeAdapter(R.layout.rv_item_reward_type, this@H5EditGiveRewardDialogFragment.rewardStyles)
            // Stays 0 when no style matches bean's ptype, so the list then shows from the start.
            var index = 0
            rewardStyles.forEachIndexed { i, it ->
                if (it.ptype == this@H5EditGiveRewardDialogFragment.bean?.ptype) {
                    index = i
                    // This return ends only the current lambda call, not the loop, so index ends
                    // at the last matching entry.
                    return@forEachIndexed
                }
            }
            rvRewardType.scrollToPosition(index)
        }
    }

    private fun initRewardAmount() {
        rvRewardAmount.layoutManager = GridLayoutManager(context, 3)
        // 金额配置类型默认为1
        bean?.amountConfig?.type = 1
        bean?.amountConfig?.amounts?.let { amounts.addAll(it) }
        // An empty list gets a single default amount, which updateAmountData writes back into bean
        // right away.
        if (amounts.isEmpty()) { // 为空时设置默认打赏金额
            amounts.add("1.00")
            updateAmountData()
        }

        // The marker is added only while fewer than six amounts exist, so a bean holding six or
        // more shows no add button.
        if (amounts.size < 6) {
            amounts.add("type_add")
        }

        amountAdapter = RewardAmountAdapter(R.layout.rv_item_reward_amount, amounts)
        rvRewardAmount.adapter = amountAdapter
        // Binding the adapter to the grid lets getViewByPosition in the add handler find row
        // views.
        amountAdapter?.bindToRecyclerView(rvRewardAmount)
    }

    /** 支持添加多个金额*/
    inner class RewardAmountAdapter(layoutResId: Int, data: ArrayList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

        /**
         * One watcher per bind; it writes edits back into the fragment's amounts at the holder's
         * current layout position and then syncs bean.
         */
        private inner class RewardAmountTextWatcher(
            private val holder: BaseViewHolder,
            private val text: EditText,
            private val fragment: H5EditGiveRewardDialogFragment
        ) : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                val position = holder.layoutPosition
                if (!TextUtils.isEmpty(s?.toString())) {
                    try {
                        // Example: "12.5" is stored as "12.50". Text that does not parse as a
                        // float is only logged, the entry stays as before, and updateAmountData
                        // still runs.
                        val amount = s.toString().toFloat()
                        var finalAmount = amount
                        // Example: typing "3500" rewrites the field to "3000.00" and shows a
                        // toast; that setText triggers this watcher again with 3000, which is not
                        // above the cap, so it stores "3000.00" and stops.
                        if (amount > 3000) {
                            finalAmount = 3000f
                            text.setText(String.format("%.2f", finalAmount), TextView.BufferType.EDITABLE)
                            ViewUtils.moveCursorToEnd(text)
                            ViewUtils.showToast("最高金额为3000")
                        }
                        fragment.amounts[position] = String.format("%.2f", finalAmount)
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                } else {
                    // An emptied field is kept as "" so row positions stay aligned;
                    // updateAmountData drops it from bean.
                    fragment.amounts[position] = ""
                }
                fragment.updateAmountData()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        }


        /**
         * The marker row shows only the add button; every other row shows the amount field and a
         * delete button.
         */
        override fun convert(helper: BaseViewHolder, item: String) {
            val et = helper.getView<EditText>(R.id.et_amount)
            val iv = helper.getView<View>(R.id.iv_add)
            val ivRemove = helper.getView<ImageView>(R.id.iv_remove)
            if (item == "type_add") {
                et.visibility = View.GONE
                iv.visibility = View.VISIBLE
                ivRemove.visibility = View.GONE
            } else {
                et.visibility = View.VISIBLE
                iv.visibility = View.GONE
                ivRemove.visibility = View.VISIBLE
                et.setText(item, TextView.BufferType.EDITABLE)
                // data is amounts itself, so this matches the remove guard in the click handler.
                if (data.size <= 2) {
                    ivRemove.setImageResource(R.drawable.ic_delete_red_disable)
                } else {
                    ivRemove.setImageResource(R.drawable.ic_edit_form_delete)
                }
            }

            helper.addOnClickListener(R.id.iv_add)
                .addOnClickListener(R.id.iv_remove)
            // The decimal filter is reapplied on every bind, because recycled rows may have been
            // bound as the marker row before.
            et.filters = arrayOf<InputFilter>(DecimalInputFilter())
            val watcher = RewardAmountTextWatcher(helper, et, this@H5EditGiveRewardDialogFragment)
            // The current watcher is kept in the EditText's tag, so a recycled row drops its
            // previous watcher before the new one is added; without this, each rebind would stack
            // another watcher writing to stale positions.
            val tag = et.tag
            if (tag is TextWatcher) {
                et.removeTextChangedListener(tag)
            }
            et.tag = watcher
            et.addTextChangedListener(watcher)

        }
    }


    /**
     * Pushes bean's toggles and barrage settings onto the views. hideAmount null counts as shown
     * and showBulletScreen null as off, and an unknown or missing style falls back to preview 1.
     */
    private fun updateViews() {
        bean?.run {
            if (hideAmount == true) {
                switchShowRewardCnt.isChecked = false
                llRewardCntDetail.visibility = View.GONE
            } else {
                switchShowRewardCnt.isChecked = true
                llRewardCntDetail.visibility = View.VISIBLE
            }

            if (showBulletScreen == null) {
                switchShowRewardBarrage.isChecked = false
            } else {
                switchShowRewardBarrage.isChecked = showBulletScreen
            }

            if (showBulletScreen == true) {
                llMinistry.visibility = View.VISIBLE
            } else {
                llMinistry.visibility = View.GONE
            }

            // A null style keeps the last local value, so an earlier selection or the default 1 is
            // still previewed.
            if (bulletScreenStyle != null) {
                this@H5EditGiveRewardDialogFragment.bulletScreenStyle = bulletScreenStyle
            }

            when (this@H5EditGiveRewardDialogFragment.bulletScreenStyle) {
                1 -> {
                    ivPreview?.setImageResource(R.drawable.ic_reward_preview_1)
                }
                2 -> {
                    ivPreview?.setImageResource(R.drawable.ic_reward_preview_2)
                }
                3 -> {
                    ivPreview?.setImageResource(R.drawable.ic_reward_preview_3)
                }
                4 -> {
                    ivPreview?.setImageResource(R.drawable.ic_reward_preview_4)
                }
                else -> {
                    ivPreview?.setImageResource(R.drawable.ic_reward_preview_1)
                }
            }
            barrageStyleAdapter?.notifyDataSetChanged()
            // setText fires the placeholder TextWatcher if it is attached, which writes the same
            // text back into bean and calls the listener.
            etRewardBarrage.setText(bean?.commentPlaceholder)
        }
    }

    inner class RewardTypeAdapter(layoutResId: Int, data: ArrayList<RedPackRewardStyle>) :
        BaseQuickAdapter<RedPackRewardStyle, BaseViewHolder>(layoutResId, data) {
        /**
         * Loads an image only when a path exists, marks members-only styles with payType 2, and
         * selects the icon whose ptype equals bean's.
         */
        override fun convert(helper: BaseViewHolder, item: RedPackRewardStyle) {
            val tvName = helper.getView<TextView>(R.id.tv_name)
            val ivIcon = helper.getView<ImageView>(R.id.iv_icon)
            val tvVipFree = helper.getView<View>(R.id.tv_vip_free)
            tvName.text = item.styleName
            if (!StringUtils.isEmpty(item.styleImagePath)) {
                ImageLoader.loadImage(mContext, PictureUtil.toCutUrl(item.styleImagePath), ivIcon)
            }

            if (item.payType == 2) {
                tvVipFree.visibility = View.VISIBLE
            } else {
                tvVipFree.visibility = View.GONE
            }
            ivIcon.isSelected = bean?.ptype == item.ptype
        }

    }

    override fun createPresenter(): RedPackRewardPresenter {
        return RedPackRewardPresenter()
    }

    /**
     * Returns the edited working copy, or null before initData has run.
     */
    fun getBean(): PropertiesBean? {
        return bean
    }

    fun setOnChangeListener(onChangeListener: ((PropertiesBean?) -> Unit)?) {
        this.onChangeListener = onChangeListener
    }

    fun getOnChangeListener(): ((PropertiesBean?) -> Unit)? {
        return onChangeListener
    }

    fun getOriginBean(): PropertiesBean? {
        return originBean
    }

    /**
     * Must be called before initData: bean is cloned from this value only there, so later calls
     * affect only what reset replays.
     */
    fun setOriginBean(originBean: PropertiesBean?) {
        this.originBean = originBean
    }

    /**
     * A null bean counts as non-free, so the count tab is shown then.
     */
    private fun updateTabVisibility() {
        //ptype为0时才显示打赏描述Tab
        val isFree = bean?.ptype == 0
        if (isFree) {
            tvTabRewardDesc.visibility = View.VISIBLE
            selectTab(0)
        } else {
            tvTabRewardDesc.visibility = View.GONE
            selectTab(1)
        }
    }

    /**
     * 更新TabView
     * @param tab Int
     */
    private fun selectTab(tab: Int) {
        if (currentTab == tab) {
            return
        }
        currentTab = tab
        tvTabRewardDesc.setBackgroundResource(if (tab == 0) R.drawable.base_shape_bg_white_r4 else R.color.transparent)
        tvTabRewardCnt.setBackgroundResource(if (tab == 1) R.drawable.base_shape_bg_white_r4 else R.color.transparent)
        tvTabRewardBarrage.setBackgroundResource(if (tab == 2) R.drawable.base_shape_bg_white_r4 else R.color.transparent)
        tvTabRewardDesc.typeface = if (tab == 0) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL)
        tvTabRewardCnt.typeface = if (tab == 1) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL)
        tvTabRewardBarrage.typeface = if (tab == 2) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL)
        llRewardDesc.visibility = if (tab == 0) View.VISIBLE else View.GONE
        llRewardCnt.visibility = if (tab == 1) View.VISIBLE else View.GONE
        llRewardBarrage.visibility = if (tab == 2) View.VISIBLE else View.GONE
    }

    /**
     * Fills the description text and its two color swatches from config; nothing is set when
     * config is null.
     */
    private fun bindRewardDesc() {
        bean?.config?.let {
            etRewardDesc.setText(it.content, TextView.BufferType.EDITABLE)
            rcvDescFontColor.setColor(ColorUtils.parseColor(it.color))
            rcvDescBgColor.setColor(ColorUtils.parseColor(it.bg))
        }
    }

    override fun onClick(v: View) {
        // Rapid repeat taps are dropped for every button in this handler.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.iv_confirm -> {
                // Edits were already sent to the listener as they were made, so confirming only
                // dismisses.
                dismissAllowingStateLoss()
            }
            R.id.iv_close -> {
                // Closing does not dismiss directly; it goes through the exit prompt, which
                // reverts on confirmation.
                reset()
            }
            R.id.tv_tab_reward_desc -> {
                selectTab(0)
            }
            R.id.tv_tab_reward_cnt -> {
                selectTab(1)
            }
            R.id.tv_tab_reward_barrage -> {
                selectTab(2)
            }
            R.id.ll_reward_desc_font_color -> {
                changeRewardDescFontColor()
            }
            R.id.ll_reward_desc_bg_color -> {
                changeRewardDescBgColor()
            }
            R.id.ll_reward_cnt_color -> {
                changeRewardCntColor()
            }
            R.id.ll_reward_cnt_other_color -> {
                changeRewardCntOtherColor()
            }
            R.id.tv_upgrade_vip_base_edition -> {
                showBuyVipDialog(false)
            }
            R.id.tv_upgrade_vip_profession_edition -> {
                showBuyVipDialog(true)
            }
            R.id.view_holder -> {
                // The transparent area above the panel dismisses like confirm and keeps the edits.
                dismissAllowingStateLoss()
            }

            R.id.tv_reward_more_tip_introduce -> {
                startActivity(Intent(mActivity, LinkWebViewActivity::class.java).apply {
                    putExtra("name", "在线收款/打赏结算方式修改介绍")
                    putExtra("url", "https://help.example/ls/7Cpbn68n?bt=yxy")
                })
            }
        }
    }

    /**
     * professionalPage selects which plan page flag goes into the arguments; the !! throws if the
     * fragment has no activity.
     */
    private fun showBuyVipDialog(professionalPage: Boolean) {
        val buyVipDialogFragment = BuyVipDialogFragment()
        Bundle().run {
            putString("vip_dialog_rights_media_id", "1394")
            putInt("benefit_id", 338)
            putInt("product_type", 2)
            if (professionalPage) {
                putBoolean("is_professional_vip_page", true)
            } else {
                putBoolean("is_basic_vip_page", true)
            }
            buyVipDialogFragment.arguments = this
        }
        buyVipDialogFragment.show(activity?.supportFragmentManager!!, BuyVipDialogFragment.TAG)
    }

    /**
     * Shown from the reward-type click when a non-enterprise user picks a members-only style;
     * ptype stays unchanged.
     */
    private fun showBuyVipHintDialog() {
        val buyVipHintDialogFragment = BuyVipHintDialogFragment()
        buyVipHintDialogFragment.run {
            setTitle("购买会员样式")
            setDesc("当前使用样式为会员专属\n需升级成为会员后使用")
            setRightsMediaId("会员限时特惠全平台模板免费用")
            setProductType(2)
            setBenefitId(40)
        }
        buyVipHintDialogFragment.show(childFragmentManager, BuyVipHintDialogFragment.tag)
    }

    /**
     * Only onConfirmClicked acts: it sends originBean to the listener so the host drops the live
     * edits, then closes. The other two callbacks leave the editor open.
     */
    private fun reset() {
        createEqxCommonDialog {
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(
                    title: TextView,
                    message: TextView,
                    btnLeft: Button,
                    btnCenter: Button,
                    btnRight: Button
                ) {
                    title.visibility = View.GONE
                    message.text = "是否退出当前设置？"
                    message.textSize = 16f
                    message.setTextColor(ViewUtils.getColor(R.color.c_111111))
                    btnCenter.visibility = View.GONE
                    btnLeft.text = "我再想想"
                    btnRight.text = "退出"
                }
            })
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onBetweenClicked() {
                }

                override fun onCancelClicked() {
                }

                override fun onConfirmClicked() {
                    onChangeListener?.invoke(originBean)
                    this@H5EditGiveRewardDialogFragment.dismissAllowingStateLoss()
                }

            })
        }.show(childFragmentManager, EqxiuCommonDialog.TAG)
    }

    override fun onStart() {
        // Runs after super.onStart so dialog and its window exist.
        super.onStart()
        dialog?.apply {
            setCanceledOnTouchOutside(true)
            // Back press and outside touch cancel without going through reset, so the edits stay
            // as with confirm.
            setCancelable(true)
        }
        dialog?.window?.run {
            setWindowAnimations(BaseR.style.animate_dialog)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            statusBarColor = Color.TRANSPARENT
            // The menu spans the screen; view_holder is the area above it.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Each color picker opens at the current value; its callback stores the picked value in bean,
     * notifies the listener and repaints the matching swatch.
     */
    private fun changeRewardDescFontColor() {
        val instance = BottomColorSelector.getInstance("文字颜色", bean?.config?.color, false)
        instance.setColorSelectedCallback { hexWithoutPrefix ->
            bean?.config?.color = hexWithoutPrefix
            onChangeListener?.invoke(bean)
            rcvDescFontColor.setColor(ColorUtils.parseColor(hexWithoutPrefix))
        }
        instance.show(childFragmentManager, BottomColorSelector.TAG)
    }


    private fun changeRewardDescBgColor() {
        val instance = BottomColorSelector.getInstance("背景颜色", bean?.config?.bg, false)
        instance.setColorSelectedCallback { hexWithoutPrefix ->
            bean?.config?.bg = hexWithoutPrefix
            onChangeListener?.invoke(bean)
            rcvDescBgColor.setColor(ColorUtils.parseColor(hexWithoutPrefix))
        }
        instance.show(childFragmentManager, BottomColorSelector.TAG)
    }

    private fun changeRewardCntColor() {
        val instance = BottomColorSelector.getInstance("人数颜色", bean?.detailConfig?.color, false)
        instance.setColorSelectedCallback { hexWithoutPrefix ->
            bean?.detailConfig?.color = hexWithoutPrefix
            onChangeListener?.invoke(bean)
            rcvRewardCntColor.setColor(ColorUtils.parseColor(hexWithoutPrefix))
        }
        instance.show(childFragmentManager, BottomColorSelector.TAG)
    }


    private fun changeRewardCntOtherColor() {
        val instance = BottomColorSelector.getInstance("文字颜色", bean?.detailConfig?.detailOtherColor, false)
        instance.setColorSelectedCallback { hexWithoutPrefix ->
            bean?.detailConfig?.detailOtherColor = hexWithoutPrefix
            onChangeListener?.invoke(bean)
            rcvRewardCntOtherColor.setColor(ColorUtils.parseColor(hexWithoutPrefix))
        }
        instance.show(childFragmentManager, BottomColorSelector.TAG)

    }

    /**
     * updateViews runs first so the count switch and detail visibility are set before the count
     * text and swatches are filled.
     */
    private fun showRewardCntDetail() {
        updateViews()
        bean?.detailConfig?.let {
            etRewardCnt.setText(it.content, TextView.BufferType.EDITABLE)
            rcvRewardCntColor.setColor(ColorUtils.parseColor(it.color))
            rcvRewardCntOtherColor.setColor(ColorUtils.parseColor(it.detailOtherColor))
        }
    }

    /**
     * The list inside bean is cleared and refilled in place from amounts, then the marker and
     * blanks are removed. Example: ["1.00","","type_add"] leaves ["1.00"] in bean. If amountConfig
     * or its list is null, nothing is stored but the listener still fires.
     */
    private fun updateAmountData() {
        bean?.amountConfig?.amounts?.run {
            clear()
            addAll(amounts)
            removeAll { it == "type_add" || it == "" }
        }
        onChangeListener?.invoke(bean)
    }

    /**
     * Only a toast: the type grid keeps whatever it showed before.
     */
    override fun onLoadRewardStylesFailed() {
        ViewUtils.showToast("打赏样式获取失败")
    }

    override fun showMessage(msg: String) {
        ViewUtils.toast(msg)
    }

    /**
     * Both sums are divided by 100 and shown with two decimals, for example 12345 becomes
     * "123.45".
     */
    override fun showCollectionAmount(withdrawAmount: Int, accountType: Int, receiveAmount: Int) {
        this.accountType = accountType
        val df = DecimalFormat("0.00")
        tvCollectionAmount.text = df.format(receiveAmount / 100f)
        tvAgainCollectionAmount.text = Html.fromHtml(
            "可支持再收款 <font color='#f44033'>" + df.format(withdrawAmount / 100f) + "</font>元"
        )

        // accountType 0 shows the enterprise settlement tip; any other value shows the
        // personal-balance tip.
        if (this.accountType == 0) {
            tvRewardMoreTipIntroduce.text = Html.fromHtml(
                "提示：收到打赏后，扣除1%手续费，钱款结算到企业账户中，仅企业主账号（管理员）" +
                        "可以申请提现，如需修改结算方式，点此<font color='#FF5A89'>查看介绍</font>"
            )
        } else {
            tvRewardMoreTipIntroduce.text = Html.fromHtml(
                "提示：收到打赏后，扣除1%手续费，钱款结算当前账户中，可在【我的】-【余额】申请提现，" +
                        "如需修改结算方式，点此<font color='#FF5A89'>查看介绍</font>"
            )

        }

    }
}
