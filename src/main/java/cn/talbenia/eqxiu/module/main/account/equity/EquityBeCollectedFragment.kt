/*
 * Shows the user's unclaimed equity items in a two-column grid and lets each one be claimed
 * through an order-confirmation dialog. initData sets up the grid and an adapter built on
 * beanList, then asks EquityListPresenter for items with status "0". The presenter answers through
 * showList or showMessage, which move the LoadingView between finished, empty and failed. Tapping
 * an item's claim view opens ConfirmOrderDialogFragment with that item's title, icon and id, and
 * the dialog's confirm callback reloads the list, so beanList is refilled from scratch after each
 * claim.
 */
package cn.talbenia.eqxiu.module.main.account.equity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutRes
import app.resources.ViewIds
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.vipdialog.address.ConfirmOrderDialogFragment
import cn.talbenia.eqxiu.lib.common.vipdialog.address.EquityBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class EquityBeCollectedFragment : BaseFragment<EquityListPresenter>(), EquityListView {

    /**
     * Backing list handed to the adapter; showList changes it in place rather than building a new
     * adapter.
     */
    private val beanList = ArrayList<EquityBean>()

    private var adapter: EquityBeCollectedAdapter? = null

    private lateinit var loadingView : LoadingView
    private lateinit var recyclerView : RecyclerView

    override fun showList(list: ArrayList<EquityBean>?) {
        // Cleared first so that a reload after a confirmed order replaces the old items instead of
        // appending to them.
        beanList.clear()
        // An empty list shows the empty state, and the adapter is told the data changed so the old
        // rows disappear. A null list skips both branches and ends as a finished grid with no
        // items.
        if (list?.isEmpty() == true) {
            adapter?.notifyDataSetChanged()
            loadingView.setLoadEmpty()
            return
        }
        if (list?.isNotEmpty() == true) {
            beanList.addAll(list)
        }
        loadingView.setLoadFinish()
        // Reattaching the adapter makes the RecyclerView rebind from beanList, which now holds the
        // new items.
        recyclerView.adapter = adapter
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        loadingView = rootView.findViewById(ViewIds.equity_be_collected_loading_view)
        recyclerView = rootView.findViewById(ViewIds.rv_equity_be_collected)
    }

    override fun initData() {
        // Two columns, with each cell spaced by SpaceItemDecoration using 6 dp converted to pixels
        // on every side.
        recyclerView.layoutManager = object : GridLayoutManager(context, 2) {}
        recyclerView.addItemDecoration(
            SpaceItemDecoration(
                ViewUtils.dpToPx(6),
                ViewUtils.dpToPx(6),
                ViewUtils.dpToPx(6),
                ViewUtils.dpToPx(6)
            )
        )

        // The adapter is built here but is only attached to the RecyclerView once showList has
        // data.
        adapter = EquityBeCollectedAdapter(LayoutRes.item_equity_be_collected,beanList)

        loadData()
    }

    private fun loadData() {
        presenter(this).loadEquityList("0")
    }


    override fun createPresenter(): EquityListPresenter = EquityListPresenter()

    override fun showMessage(msg: String) {
        loadingView.setLoadFail()
        ViewUtils.showToast(msg)
    }

    override fun getRootView() = LayoutRes.fragment_be_collected_list


    override fun setListener() {
        // adapter stays null until initData has run, so if this runs earlier no click listener is
        // attached.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            if (ViewUtils.isFastClick()) {
                return@setOnItemChildClickListener
            }
            when (view.id) {
                ViewIds.tv_equity_be_collected -> {
                    // The adapter is backed by beanList, so position indexes the list that
                    // showList last filled.
                    val equityBean = adapter.getItem(position) as EquityBean

                    val confirmOrderDialogFragment = ConfirmOrderDialogFragment().apply {
                        // Once the order is confirmed the list is requested again, so the grid
                        // reflects the server's new state.
                        setOnConfirmedCallback {
                            ViewUtils.showToast("关闭")
                            loadData()
                        }
                    }
                    // These keys carry the item's title, icon and id into the dialog.
                    Bundle().let {
                        it.putString("commodity_name", equityBean.matterTitle)
                        it.putString("commodity_url",equityBean.matterIcon)
                        it.putInt("commodity_id", equityBean.id)
                        confirmOrderDialogFragment.arguments = it
                    }
                    confirmOrderDialogFragment.show(childFragmentManager, "confirmOrderDialogFragment")

                }
            }
        }
    }

    /**
     * 待领取
     */
    inner class EquityBeCollectedAdapter(layoutRes:Int, dataList:ArrayList<EquityBean>) : BaseQuickAdapter<EquityBean, BaseViewHolder>(layoutRes,dataList){
        override fun convert(helper: BaseViewHolder, item: EquityBean) {

            val tvName = helper.getView<TextView>(ViewIds.tv_equity_be_collected_name)

            // Registers the claim view for child clicks, which routes its taps to the listener set
            // in setListener.
            helper.addOnClickListener(ViewIds.tv_equity_be_collected)

            tvName.text = item.matterTitle
        }
    }
}
