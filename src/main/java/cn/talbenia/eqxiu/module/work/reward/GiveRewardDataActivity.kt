/*
 * Shows a scene's reward records in a SmartTable and lets the user toggle whether each reward's
 * message is shown or hidden. initData asks RewardDataPresenter for the list. The answer arrives
 * in showRewardList, which refills rewardList and calls renderData. A tap on the message-setting
 * cell sends a toggled auditStatus. A successful reply then reloads the whole list instead of
 * patching the row.
 */
package cn.talbenia.eqxiu.module.work.reward

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.domain.RewardBean
import cn.talbenia.eqxiu.lib.common.util.TextPaintStyle
import cn.talbenia.eqxiu.module.work.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.bin.david.form.core.SmartTable
import com.bin.david.form.data.column.Column
import com.bin.david.form.data.format.draw.ImageResDrawFormat
import com.bin.david.form.data.format.draw.TextImageDrawFormat
import com.bin.david.form.data.table.TableData
import app.util.DensityUtils
import app.drawing.AbstractColorDrawer
import app.drawing.ColorBlockDrawer
import app.text.convert.Stringifier
import ui.ActivityUtils
import style.LineStyle
import app.table.TableCell
import app.util.PhoneUtils2
import util.StringUtils
import app.util.ViewUtils

@Route(path = "/work/give/reward/data")
class GiveRewardDataActivity : BaseActivity<RewardDataPresenter>(), RewardView {

    lateinit var titleBar: TitleBar
    lateinit var loadingView: LoadingView
    lateinit var stReward: SmartTable<*>
    lateinit var tvTotal: TextView
    lateinit var holderStatusBar: View
    /**
     * Read from the intent in initData and reused by every reload: the retry button and the
     * refresh after an audit change. It may stay null.
     */
    private var sceneId: String? = null

    /**
     * This is the one list the table draws, and click positions index into it. showRewardList
     * clears and refills it in place, so the same instance is kept.
     */
    private var rewardList: ArrayList<RewardBean>? = ArrayList()
    /**
     * This is the integer total from the server. It is divided by 100 only for display, so 12345
     * shows as 123.45.
     */
    private var totalArrivalMoney: Int = 0

    private fun initTable() {
        stReward.config.apply {
            //背景色交替
            setContentCellBackgroundFormat(object : AbstractColorDrawer<TableCell<*>>() {
                override fun resolveColor(cellInfo: TableCell<*>): Int {
                    // Odd column indexes get the light fill, so columns 1, 3 and 5 are shaded. 0
                    // is a fully transparent color int, so even columns keep the table's
                    // background.
                    return if (cellInfo.col % 2 == 1) {
                        ViewUtils.getColor(R.color.c_fafafa)
                    } else 0
                }
            })
            setColumnTitleVerticalPadding(DensityUtils.toPx(context, 16f))
            setColumnTitleHorizontalPadding(DensityUtils.toPx(context, 14f))
            setVerticalPadding(DensityUtils.toPx(context, 8f))
            setHorizontalPadding(DensityUtils.toPx(context, 14f))
            setShowXSequence(false)
            setShowYSequence(false)
            setShowTableTitle(false)
            setColumnTitleBackground(ColorBlockDrawer(resources.getColor(R.color.c_F1F5F9)))
            this.setColumnTitleStyle(TextPaintStyle(this@GiveRewardDataActivity, 14, ViewUtils.getColor(R.color.c_333333), true))
            setContentStyle(TextPaintStyle(this@GiveRewardDataActivity, 14, ViewUtils.getColor(R.color.c_333333), false))
            val lineStyle = LineStyle().also {
                it.setLineWidth(0)
            }
            setColumnTitleGridStyle(lineStyle)
            setContentGridStyle(lineStyle)
        }
    }

    /**
     * Rebuilds all columns and the TableData from rewardList on every call. An empty or null list
     * switches loadingView to the empty state, but the total and an empty table are still set.
     */
    private fun renderData() {
        //数据为空情况
        if (rewardList.isNullOrEmpty()) {
            loadingView.setLoadEmpty()
        } else {
            loadingView.setLoadFinish()
            //留言过滤，每10个字符换行
            rewardList?.size!!.let {
                for (index in 0 until it) {
                    val rewardBean = rewardList!![index]
                    val stayMessage = rewardBean.stayMessage
                    // Only messages longer than 10 characters are rewrapped. The wrapped text
                    // replaces stayMessage in the bean itself.
                    if (!StringUtils.isEmpty(stayMessage) && stayMessage?.length ?: 0 > 10) {
                        val builder = StringBuilder()
                        stayMessage?.let {
                            for ((messageIndex, char) in it.withIndex()) {
                                builder.append(char)
                                val i = messageIndex + 1
                                // A newline goes after every 10th character only while at least
                                // two characters follow it. A 25-character message breaks after
                                // characters 10 and 20. A 21-character one breaks only after 10,
                                // and an 11-character one not at all.
                                if (i >= 10 && i % 10 == 0 && i < it.length - 1) {
                                    builder.append("\n")
                                }
                            }
                        }
                        rewardBean.stayMessage = builder.toString().trim()
                    }
                }
            }
        }

        //展示全部打赏金额
        tvTotal.text = String.format("%.2f", (totalArrivalMoney / 100f))

        val timeColumn = Column("打赏时间", "paySuccessTime", Stringifier<Long> { time -> formatTime(time) })
        val wxNameColumn = Column<String>("打赏用户", "wxName")

        val stayMessageColumn = Column<String>("留言内容", "stayMessage")
        // The money columns pass the stored integers through formatMoney, which divides them by
        // 100 and keeps two decimals.
        val rewardMoneyColumn = Column("打赏金额", "totalMoney", Stringifier<Int> { money -> formatMoney(money) })
        val serviceChargeColumn = Column("手续费", "rewardCoverCharge", Stringifier<Int> { money -> formatMoney(money) })
        val arrivalMoneyColumn = Column("到账金额", "arrivalMoney", Stringifier<Int> { money -> formatMoney(money) })

        val statusRe = ViewUtils.dp2px(16)
        // An icon is drawn only for an empty message. A resource id of 0 for a non-empty message
        // leaves just the text. statusRe makes the icon 16 dp square.
        stayMessageColumn.drawFormat = object : TextImageDrawFormat<String>(statusRe, statusRe, 2, 0) {
            override fun getResourceID(element: String?, value: String?, position: Int): Int {
                return if (StringUtils.isEmpty(element)) {
                    R.drawable.ic_rect_no_line_gray_reward
                } else 0
            }

            override fun getContext(): Context {
                return this@GiveRewardDataActivity
            }
        }

        val shieldColumn = Column("留言设置", "auditStatus", object : ImageResDrawFormat<Int>(statusRe, statusRe) {
            override fun getResourceID(element: Int?, value: String?, position: Int): Int {
                // 1 and 3 are the two states the click handler toggles between. Any other value,
                // including null, gets the gray placeholder.
                return when (element) {
                    1 -> R.drawable.ic_message_display
                    3 -> R.drawable.ic_message_hide
                    else -> R.drawable.ic_rect_no_line_gray_reward
                }
            }

            override fun getContext(): Context {
                return this@GiveRewardDataActivity
            }
        })

        shieldColumn.setOnColumnItemClickListener { column, value, integer, position ->
            val rewardBean: RewardBean? = rewardList?.get(position)
            if (rewardBean != null) {
                // This stays 0 for any status other than 1 or 3. A value of 0 suppresses the
                // request below, so tapping such a row does nothing.
                var auditStatusTo: Int = 0
                if (rewardBean.auditStatus == 1) {
                    auditStatusTo = 3
                }

                if (rewardBean.auditStatus == 3) {
                    auditStatusTo = 1
                }

                if (rewardBean.id != null && auditStatusTo != 0) {
                    // position travels to the presenter and comes back into showRewardTotal, so
                    // the reply can be matched to this row.
                    presenter(this).updateAuditStatus(rewardBean.id!!, auditStatusTo, position)
                }
            }
        }

        val tableData = TableData<RewardBean>("", rewardList, timeColumn, wxNameColumn, rewardMoneyColumn, serviceChargeColumn, arrivalMoneyColumn, stayMessageColumn, shieldColumn)
        (stReward as SmartTable<RewardBean>).tableData = tableData
    }

    private fun formatTime(value: Long?): String {
        return PhoneUtils2.formatDateTime(value) + "  "
    }

    private fun formatMoney(value: Int?): String {
        return String.format("%.2f", value!! / 100f)
    }

    /**
     * The loading state and table style are set before the request starts. The loading state stays
     * until showRewardList or showRewardEmpty answers. A missing extra leaves sceneId null.
     */
    override fun initData(bundle: Bundle?) {
        ActivityUtils.setStatusBarTransparent(this)
        ActivityUtils.setStatusBarLightMode(this)
        ViewUtils.adaptStatusBar(holderStatusBar)

        loadingView.setLoading()
        initTable()
        sceneId = intent.getStringExtra("sceneId")
        presenter(this).loadRewardData(sceneId)
    }

    override fun getLayoutId(): Int = R.layout.activity_give_reward_data

    override fun createPresenter(): RewardDataPresenter = RewardDataPresenter()

    override fun initViews() {
        super.initViews()

        titleBar = findViewById(R.id.title_bar)
        loadingView = findViewById(R.id.loading_view)
        stReward = findViewById(R.id.st_reward)
        tvTotal = findViewById(R.id.tv_total)
        holderStatusBar = findViewById(R.id.holder_status_bar)
    }

    override fun setListener() {
        titleBar.setBackClickListener {
            onBackPressed()
        }
        loadingView.setReloadListener {
            presenter(this).loadRewardData(sceneId)
        }
    }

    /**
     * Called when the list request fails, so it shows the failure state rather than the empty one.
     * An empty list goes through renderData instead.
     */
    override fun showRewardEmpty() {
        loadingView.setLoadFail()
    }

    override fun showRewardLoadError() {
        ViewUtils.showToast("操作失败")
    }

    override fun showRewardList(list: ArrayList<RewardBean>?, arrivalTotal: Int) {
        rewardList?.clear()
        this.totalArrivalMoney = arrivalTotal
        list?.let { rewardList?.addAll(it) }
        renderData()
    }

    /**
     * Called after an audit update succeeds. The bean still holds its status from before the
     * change, so 1 means the message was just hidden and 3 that it was just shown. Either way the
     * list is reloaded to pick up the new status.
     */
    override fun showRewardTotal(position: Int) {
        val rewardBean: RewardBean? = rewardList?.get(position)
        if (rewardBean != null && rewardBean.auditStatus == 1) {
            ViewUtils.showToast("留言隐藏成功")
            //刷新数据
            presenter(this).loadRewardData(sceneId)
        } else {
            val rewardBean1: RewardBean? = rewardList?.get(position)
            if (rewardBean1 != null && rewardBean1.auditStatus == 3) {
                ViewUtils.showToast("留言已设为展示状态")
                presenter(this).loadRewardData(sceneId)
            } else {
                ViewUtils.showToast("操作失败")
            }
        }
    }
}
