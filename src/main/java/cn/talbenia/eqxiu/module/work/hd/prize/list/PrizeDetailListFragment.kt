/*
 * Lists the prizes of one scene with their stock and, for red packets, money figures. initData
 * shows the loading state, asks PrizeDetailListPresenter to load by sceneId and attaches an
 * adapter built on prizeDetails. The presenter answers through showPrizeDetails or showEmptyView.
 * The reload listener on the loading view repeats the same request. showPrizeNames and
 * showPrizeForms belong to PrizeView and do nothing here.
 */
package cn.talbenia.eqxiu.module.work.hd.prize.list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.resource.R

import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.util.argument
import cn.talbenia.eqxiu.module.work.domain.PrizeDetailBean
import cn.talbenia.eqxiu.module.work.domain.PrizeFormInfoBean
import cn.talbenia.eqxiu.module.work.domain.PrizeNameBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import prize.view.PrizeDetailListPresenter
import prize.view.PrizeView

class PrizeDetailListFragment : BaseFragment<PrizeDetailListPresenter>(), PrizeView {

    /**
     * Read from the fragment arguments, falling back to "0" when absent.
     */
    private val sceneId by argument("sceneId", "0")
    private lateinit var loadingView: LoadingView
    private lateinit var recyclerView: RecyclerView
    /**
     * The adapter is given this same list instance, so results are copied into it in place rather
     * than the field being replaced.
     */
    private val prizeDetails = arrayListOf<PrizeDetailBean>()
    private var adapter: PrizeDetailAdapter? = null
    override fun getRootView(): Int = R.layout.fragment_prize_detail

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        loadingView = rootView.findViewById(R.id.prize_detail_loading_view)
        recyclerView = rootView.findViewById(R.id.rv_prize_detail)
    }

    override fun setListener() {
        loadingView.setReloadListener {
            presenter(this).loadPrizeDetails(sceneId)
        }
    }

    override fun initData() {
        loadingView.setLoading()
        // The request starts before the adapter exists. showPrizeDetails still fills prizeDetails
        // then, and the adapter?. call skips the notify while adapter is null.
        presenter(this).loadPrizeDetails(sceneId)
        adapter = PrizeDetailAdapter(R.layout.item_prize_detail_info, prizeDetails)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
    }

    override fun createPresenter(): PrizeDetailListPresenter = PrizeDetailListPresenter()

    override fun showPrizeDetails(result: MutableList<PrizeDetailBean>) {
        prizeDetails.clear()
        prizeDetails.addAll(result)
        // Checked after copying, so an empty result shows the empty state and text instead of a
        // blank list.
        if (prizeDetails.isEmpty()) {
            loadingView.setLoadEmpty()
            loadingView.setEmptyText("发布之后就能看到奖品啦")
        } else {
            loadingView.setLoadFinish()
        }
        // A full refresh, since the whole list was replaced.
        adapter?.notifyDataSetChanged()
    }

    override fun showPrizeNames(result: MutableList<PrizeNameBean>, hasMore: Boolean?, pageNum: Int, pageSize: Int) {
    }

    override fun showPrizeForms(result: MutableList<PrizeFormInfoBean>, hasMore: Boolean?, pageNum: Int, pageSize: Int) {
    }

    /**
     * Despite the name, this sets the failure state, whose reload listener retries the load.
     */
    override fun showEmptyView() {
        loadingView.setLoadFail()
    }


    /**
     * convert runs for each bound row, and row views are reused. Every visual that one branch
     * changes is therefore set again on each bind.
     */
    inner class PrizeDetailAdapter(layoutResId: Int, data: MutableList<PrizeDetailBean>) :
        BaseQuickAdapter<PrizeDetailBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: PrizeDetailBean) {
            val llPrizeDetailList = helper.getView<LinearLayout>(R.id.ll_prize_detail_list)
            val ivWinPrizeLogo = helper.getView<ImageView>(R.id.iv_win_prize_logo)
            val tvWinPrizeLevelInfo = helper.getView<TextView>(R.id.tv_win_prize_level_info)
            val tvWinPrizeContent = helper.getView<TextView>(R.id.tv_win_prize_content)
            val tvRedPacketNum = helper.getView<TextView>(R.id.tv_red_packet_num)
            val tvSendRedPacketNum = helper.getView<TextView>(R.id.tv_send_red_packet_num)
            val tvRemainRedPacketNum = helper.getView<TextView>(R.id.tv_remain_red_packet_num)
            val tvTotalMoney = helper.getView<TextView>(R.id.tv_total_money)
            val tvSendMoney = helper.getView<TextView>(R.id.tv_send_money)
            val tvSurplusMoney = helper.getView<TextView>(R.id.tv_surplus_money)
            val llRedPacket = helper.getView<LinearLayout>(R.id.ll_red_packet)
            val llPrizeNum = helper.getView<LinearLayout>(R.id.ll_prize_num)
            val tvPrizeTotalNum = helper.getView<TextView>(R.id.tv_prize_total_num)
            val tvSendPrizeNum = helper.getView<TextView>(R.id.tv_send_prize_num)
            val tvRemainPrizeNum = helper.getView<TextView>(R.id.tv_remain_prize_num)

            // Reset on each bind because the else branch below hides the logo, and a reused row
            // would otherwise keep it hidden.
            ivWinPrizeLogo.visibility = View.VISIBLE
            // Levels 0, 1 and 2 get their own background, logo and label style. Any other value,
            // for example 3, takes the else branch: a neutral background and no logo.
            when (item.prizeLevel) {
                0 -> {
                    llPrizeDetailList.setBackgroundResource(R.drawable.shape_rect_fff6f6_ffe7e7_r8)
                    ivWinPrizeLogo.setImageResource(R.drawable.ic_first_prize)
                    tvWinPrizeLevelInfo.setBackgroundResource(R.drawable.shape_gradient_ff6c7d_left_to_ff0000_right_r4)
                }
                1 -> {
                    llPrizeDetailList.setBackgroundResource(R.drawable.shape_rect_fffbe9_fff3bc_r8)
                    ivWinPrizeLogo.setImageResource(R.drawable.ic_second_prize)
                    tvWinPrizeLevelInfo.setBackgroundResource(R.drawable.shape_gradient_ffc500_left_to_ffb700_right_r4)
                }
                2 -> {
                    llPrizeDetailList.setBackgroundResource(R.drawable.shape_rect_f4f8fe_eef4fe_r8)
                    ivWinPrizeLogo.setImageResource(R.drawable.ic_third_prize)
                    tvWinPrizeLevelInfo.setBackgroundResource(R.drawable.shape_gradient_blue_r4)
                }
                else -> {
                    llPrizeDetailList.setBackgroundResource(R.drawable.shape_rect_fafbcf_f2f2f7_r8)
                    ivWinPrizeLogo.visibility = View.GONE
                    tvWinPrizeLevelInfo.setBackgroundResource(R.drawable.shape_gradient_bbbfcb_left_to_9aa5bb_right_r4)
                }
            }
            // The label text comes from prizeLevelName and does not depend on the numeric level
            // chosen above.
            tvWinPrizeLevelInfo.text = item.prizeLevelName
            tvWinPrizeContent.text = item.prizeName
            // Type 2 shows the red-packet block with total, sent and remaining amounts and counts.
            // Any other type shows only the count block. Both branches set the visibility of both
            // blocks, so reused rows never show both.
            if (item.prizeType == 2) {
                llRedPacket.visibility = View.VISIBLE
                llPrizeNum.visibility = View.GONE
                tvTotalMoney.text = item.redPackageAmount.toString()
                tvSendMoney.text = item.sendedAmount.toString()
                tvSurplusMoney.text = item.remainAmount.toString()
                tvRedPacketNum.text = item.prizeNum.toString()
                tvSendRedPacketNum.text = item.takeNum.toString()
                tvRemainRedPacketNum.text = item.remainPrize.toString()
            } else {
                llRedPacket.visibility = View.GONE
                llPrizeNum.visibility = View.VISIBLE
                tvPrizeTotalNum.text = item.prizeNum.toString()
                tvSendPrizeNum.text = item.takeNum.toString()
                tvRemainPrizeNum.text = item.remainPrize.toString()
            }
        }
    }

}
