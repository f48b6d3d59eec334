/*
 * Shows a paged list of SpuParam commodities filtered by commodityType, and for type 0 lets the
 * user pick items and return their ids to the hosting activity. Loading runs through
 * CommodityLibPresenter: requestPage asks for pageIndex, and the presenter answers through
 * showCommodityParams, which appends rows and advances pageIndex, or through onLibraryLoaded when
 * a page brings nothing. Row menus open a confirm dialog whose outcome returns in
 * updateLibraryItem or showLibraryTip. These callbacks, and add or edit results, post a
 * CommodityChangedEvent that every registered instance handles by reloading from page 1.
 * selectedMap keeps picks by id across reloads and pages, and the select-all row, confirm count
 * and adapter are refreshed by hand after each change.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.purchase.commoditylib

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import baseres.R as BaseR
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.module.editor.h5s.form.domain.SpuParam
import cn.talbenia.eqxiu.module.editor.h5s.form.purchase.CommodityChangedEvent
import cn.talbenia.eqxiu.module.editor.h5s.form.purchase.MemberLimitHelper
import cn.talbenia.eqxiu.module.editor.h5s.form.purchase.addcommodity.NewAddCommodityActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import res.R
import app.util.ViewUtils

/**
 * Acts as the view for CommodityLibPresenter and as the click handler for the add button, header,
 * confirm button and select-all row, with onClick dispatching on view id.
 */
class CommodityLibListFragment : BaseFragment<CommodityLibPresenter>(), CommodityLibView,
    View.OnClickListener {
    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var loadingView: LoadingView
    private lateinit var headerView: FrameLayout
    private lateinit var llSelectParent: LinearLayout
    lateinit var rlSelectParent: RelativeLayout
    private lateinit var checkBox: CheckBox
    private lateinit var tvSelectAll: TextView
    private lateinit var tvConfirm: TextView
    private lateinit var tvAddCommodity: TextView
    /**
     * Page number the next requestPage call asks for. reloadFirstPage resets it to 1 and
     * showCommodityParams advances it after each page, so onLibraryLoaded can tell an empty first
     * page from the end of the list.
     */
    private var pageIndex = 1
    /**
     * Rows currently shown, in load order. It is cleared when page 1 arrives, appended for later
     * pages, and handed as this same object to the adapter when the adapter is built.
     */
    private val commodityList = ArrayList<SpuParam>()
    private var adapter: AllCommodityLibAdapter? = null
    /**
     * Filter for this tab: 0 is the pickable list with the select-all row, 1 to 4 only change the
     * empty text, and 0 and 1 also get the header view. Must be set through newInstance before
     * initData runs.
     */
    private var commodityType: Int = 0
    private var needsRefresh = false
    /**
     * Picked commodities keyed by id. It is not cleared on reload, so picks survive refreshes and
     * paging until clearSelection, a deselect tap, or an off-sale or delete event removes them.
     */
    private var selectedMap = HashMap<Long, SpuParam>()

    override fun createPresenter(): CommodityLibPresenter {
        return CommodityLibPresenter()
    }

    override fun getRootView(): Int {
        return R.layout.fragment_commodity_lib_list
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        recyclerView = rootView.findViewById(R.id.rv_works) as RecyclerView
        refreshLayout = rootView.findViewById(R.id.srl) as SmartRefreshLayout
        loadingView = rootView.findViewById(R.id.loading_view) as LoadingView
        tvAddCommodity = rootView.findViewById(R.id.tv_new_add_commodity) as TextView
        // The header is inflated on its own rather than found in rootView, because it is later
        // handed to the adapter as a list header.
        headerView =
            ViewUtils.inflate(R.layout.item_commodity_select_head_view) as FrameLayout
        checkBox = rootView.findViewById(R.id.cb_commodity_select_all) as CheckBox
        tvSelectAll = rootView.findViewById(R.id.tv_select_all) as TextView
        llSelectParent = rootView.findViewById(R.id.ll_select_parent) as LinearLayout
        rlSelectParent = rootView.findViewById(R.id.rl_select_all) as RelativeLayout
        tvConfirm = rootView.findViewById(R.id.tv_confirm) as TextView
    }

    override fun setListener() {
        headerView.setOnClickListener(this)

        // Retry from the loading view only resets the page number; unlike reloadFirstPage, it does
        // not reset the footer's no-more-data state or scroll to the top.
        loadingView.setReloadListener {
            pageIndex = 1
            requestPage()
        }
        refreshLayout.setOnRefreshListener {
            reloadFirstPage()
        }
        tvAddCommodity.setOnClickListener(this)
        // Load more requests whatever pageIndex holds, which showCommodityParams has already
        // advanced past the last page shown.
        refreshLayout.setOnLoadMoreListener { refreshLayout ->
            requestPage()
        }
        recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int,
            ) {
            }
        })
        tvConfirm.setOnClickListener(this)
        llSelectParent.setOnClickListener(this)
        // The box itself ignores taps; llSelectParent's handler flips it and calls selectAll or
        // clearSelection, so box state and selection change together.
        checkBox.setClickable(false)
    }

    override fun initData() {
        // Registered here and unregistered in onDestroy rather than onDestroyView.
        EventBus.getDefault().register(this)
        val itemAnimator = recyclerView.itemAnimator
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val linearLayoutManager = LinearLayoutManager(mActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = linearLayoutManager
        // The select-all bar starts hidden and is shown only for type 0, the only type whose rows
        // can be picked.
        rlSelectParent.setVisibility(View.GONE)
        when (commodityType) {
            0 -> {
                rlSelectParent.setVisibility(View.VISIBLE)
                loadingView.setEmptyText("还没有商品\n快去新增商品吧")
            }

            1 -> loadingView.setEmptyText("还没有在售商品\n快去新增商品吧")
            2 -> loadingView.setEmptyText("还没有售罄商品")
            3 -> loadingView.setEmptyText("还没有已下架商品")
            4 -> loadingView.setEmptyText("还没有审核未通过商品")
        }
        // Shows the loading state until the first page arrives, when showCommodityParams or
        // onLibraryLoaded replaces it.
        loadingView.setLoading()
        reloadFirstPage()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 10 comes from the add button and 11 from the edit menu. Both broadcast action 1
        // so every tab reloads; only an add also calls MemberLimitHelper.loadCommodityCount.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                10 -> {
                    EventBus.getDefault().post(CommodityChangedEvent(commodityType, 1, null))
                    MemberLimitHelper.loadCommodityCount()
                }

                11 -> EventBus.getDefault().post(CommodityChangedEvent(commodityType, 1, null))
            }
        }
    }

    override fun onClick(v: View) {
        // Rapid repeat taps are dropped before any branch runs.
        if (ViewUtils.isFastClick()) return
        when (v.id) {
            R.id.tv_new_add_commodity, R.id.fl_new_add_commodity -> {
                // When the member limit is reached, the limit dialog is shown instead of opening
                // the add screen.
                if (interceptAddIfRestricted()) return
                val intent =
                    Intent(activity, NewAddCommodityActivity::class.java)
                startActivityForResult(intent, 10)
            }

            R.id.tv_confirm -> {
                // Ids are returned only when something is picked; with nothing picked, the
                // activity finishes without this fragment setting a result.
                if (getSelectedIds().isNotEmpty()) {
                    val intent = Intent()
                    intent.putExtra("spuIds", getSelectedIds())
                    mActivity.setResult(Activity.RESULT_OK, intent)
                }
                mActivity.finish()
            }

            R.id.ll_select_parent -> {
                // The box's current state decides the toggle: checked clears every pick, including
                // picks not in the loaded list, and unchecked adds every eligible loaded row.
                if (checkBox.isChecked) {
                    checkBox.setChecked(false)
                    clearSelection()
                } else {
                    checkBox.setChecked(true)
                    selectAll()
                }
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * A null event is ignored. Actions 2 (off sale) and 3 (delete) first drop the matching id from
     * the picks so confirm no longer returns it; every event, whatever its action, then reloads
     * page 1.
     */
    @Subscribe
    fun onRefreshCommodity(event: CommodityChangedEvent?) {
        if (event != null) {
            if (event.action == 2 || event.action == 3) {
                removeSelectedById(event.id?.toLong())
            }
            reloadFirstPage()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showCommodityParams(
        commodityList: ArrayList<SpuParam>?,
        pageIndex: Int?,
        hasMore: Boolean?,
    ) {
        // The pageIndex parameter, not the field, decides whether this is page 1 and the list is
        // replaced rather than extended.
        if (pageIndex == 1) {
            this.commodityList.clear()
        }
        if (commodityList != null) {
            if (commodityList.isNotEmpty()) {
                this.commodityList.addAll(commodityList)
            }
        }
        // The footer is finished differently per branch, and only the first two branches call
        // updateSelectionUi, so a first-page result with hasMore not true keeps the select-all box
        // as it was.
        if (hasMore == true) {
            refreshLayout.finishLoadMoreWithNoMoreData()
            updateSelectionUi()
        } else if (pageIndex != 1) {
            refreshLayout.finishLoadMore()
            updateSelectionUi()
        } else {
            refreshLayout.finishRefresh()
        }
        // The adapter is built once, on the first result. Afterwards the fragment changes
        // commodityList and selectedMap in place and calls notifyDataSetChanged.
        if (adapter == null) {
            adapter = AllCommodityLibAdapter(
                R.layout.item_commodity_lib,
                this.commodityList, commodityType, selectedMap
            )
            if (commodityType == 0 || commodityType == 1) {
                adapter!!.addHeaderView(headerView)
            }
            recyclerView.adapter = adapter
            // Taps on a row's manage button open that row's menu, and the position indexes
            // commodityList directly.
            adapter?.setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.commodity_manage) {
                    if (ViewUtils.isFastClick()) return@setOnItemChildClickListener
                    val commodityItem = this@CommodityLibListFragment.commodityList[position]
                    showCommodityMenu(view as LinearLayout, commodityItem, position)
                }
            }
            if (commodityType == 0) {
                adapter?.setOnItemClickListener { adapter, view, position ->
                    val commodityItem = this@CommodityLibListFragment.commodityList[position]
                    // Blocked rows only show a toast, with the reason checked in this order: off
                    // sale, audit status 2, then stock at or below zero. A row with null stock is
                    // not blocked here.
                    if (commodityItem.onSell == false || commodityItem.auditStatus == 2 || commodityItem.stock != null && commodityItem.stock!! <= 0) {
                        if (commodityItem.onSell == false) {
                            ViewUtils.showToast("商品已下架，请上架后添加")
                        } else if (commodityItem.auditStatus == 2) {
                            ViewUtils.showToast("商品未过审，请重新编辑后添加")
                        } else if (commodityItem.stock != null && commodityItem.stock!! <= 0) {
                            ViewUtils.showToast("商品已售罄，请增加库存后添加")
                        }
                    } else if (commodityItem.onSell == true) {
                        // Toggling needs onSell to be exactly true, so a row with onSell null is
                        // neither blocked nor toggled.
                        if (commodityItem.id?.let { selectedMap.containsKey(it) } == true) {
                            commodityItem.id?.let { selectedMap.remove(it) }
                            tvSelectAll.setText("全选")
                            checkBox.setChecked(false)
                        } else {
                            commodityItem.id?.let { selectedMap.put(it, commodityItem) }
                            // Collects the eligible loaded rows by the same rule as selectAll,
                            // where stock must be non-null and positive, and marks select-all when
                            // that count equals the number of picks. For example, three eligible
                            // rows with three picks checks the box; the comparison is by count
                            // only.
                            val allSpuParams = HashMap<Long, SpuParam>()
                            for (spuParam in this@CommodityLibListFragment.commodityList) {
                                if (spuParam.onSell != false
                                        && spuParam.auditStatus != 2
                                        && spuParam.stock != null
                                        && spuParam.stock!! > 0
                                ) {
                                    spuParam.id?.let { allSpuParams.put(it, spuParam) }
                                }
                            }
                            if (allSpuParams.size == selectedMap.size) {
                                tvSelectAll.setText("取消全选")
                                checkBox.setChecked(true)
                                tvConfirm.setText("确定(${selectedMap.size})")
                            }
                        }
                        // A full redraw makes every row re-read the selection, and the confirm
                        // label is then updated after both a select and a deselect.
                        this@CommodityLibListFragment.adapter?.notifyDataSetChanged()
                        tvConfirm.setText("确定(${selectedMap.size})")
                    }
                }
            }
        } else {
            adapter!!.notifyDataSetChanged()
        }
        headerView.setVisibility(View.VISIBLE)
        tvAddCommodity.setVisibility(View.GONE)
        // Advanced after every page shown, so the next load-more asks for the following page.
        this.pageIndex += 1
        loadingView.setLoadFinish()
        (refreshLayout.refreshFooter as ClassicsFooter?)?.setBackgroundColor(
            Color.parseColor("#f2f2f7")
        )
    }

    /**
     * Returns true when the add must be blocked, after showing the limit dialog, so the caller can
     * return at once.
     */
    private fun interceptAddIfRestricted(): Boolean {
        val limitReached = MemberLimitHelper.isLimitReached()
        if (limitReached) {
            MemberLimitHelper.showLimitDialog(mActivity, childFragmentManager)
        }
        return limitReached
    }

    private fun showCommodityMenu(
        view: LinearLayout,
        commodityItem: SpuParam,
        position: Int,
    ) {
        val commodityManagePopup = CommodityManagePopup(
            mActivity,
            intArrayOf(
                R.id.ll_edit_commodity,
                R.id.ll_off_shelf,
                R.id.ll_delete
            ),
            commodityItem.onSell,
            commodityItem.auditStatus
        )
        // The popup goes at the button's screen position shifted 124dp left and 8dp up; NO_GRAVITY
        // makes those offsets absolute screen coordinates.
        val array = IntArray(2)
        view.getLocationOnScreen(array)
        commodityManagePopup.showAtLocation(
            view,
            Gravity.NO_GRAVITY,
            array[0] - ViewUtils.dpToPx(124),
            array[1] - ViewUtils.dpToPx(8)
        )
        commodityManagePopup.setOnManageClickListener(object : CommodityManagePopup.CommodityManageListener {
            override fun onOptionClick(v: View) {
                val id = v?.id
                if (id != null) {
                    if (id == R.id.ll_edit_commodity) {
                        openEditCommodity(commodityItem)
                    } else if (id == R.id.ll_off_shelf) {
                        // The shelf option toggles: a row on sale gets action 2 (take off), and
                        // any other onSell value, including null, gets action 1 (put on).
                        if (commodityItem.id != null) {
                            if (commodityItem.onSell == true) {
                                showActionDialog(2, commodityItem, position)
                            } else {
                                showActionDialog(1, commodityItem, position)
                            }
                        }
                    } else if (id == R.id.ll_delete) {
                        if (commodityItem.id != null) {
                            showActionDialog(3, commodityItem, position)
                        }
                    }
                }
            }
        })
    }

    private fun openEditCommodity(commodityItem: SpuParam) {
        val intent =
            Intent(activity, NewAddCommodityActivity::class.java)
        // Edit reuses the add screen with product_id set, and its result arrives under request 11.
        intent.putExtra("product_id", commodityItem.id)
        startActivityForResult(intent, 11)
    }

    /**
     * Builds a new list of the keys on each call; the order follows HashMap iteration, not list
     * order.
     */
    fun getSelectedIds(): ArrayList<Long> {
        val ids = ArrayList<Long>()
        val iterator = selectedMap.keys.iterator()
        while (iterator.hasNext()) {
            ids.add(iterator.next())
        }
        return ids
    }

    private fun removeSelectedById(id: Long?) {
        // Labels and rows are redrawn only when the id was actually picked.
        if (id != null && selectedMap.containsKey(id)) {
            selectedMap.remove(id)
            tvConfirm.setText("确定(${selectedMap.size})")
            adapter?.notifyDataSetChanged()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && needsRefresh) {
            reloadFirstPage()
            needsRefresh = false
        }
    }

    /**
     * These presenter failure callbacks only show a generic failure toast.
     */
    override fun onAddCommodity() {
        ViewUtils.showToast("操作失败")
    }

    fun setCommodityType(commodityType: Int) {
        this.commodityType = commodityType
    }

    override fun onCommodityListEmpty() {
        ViewUtils.showToast("操作失败")
    }

    /**
     * Called when a page brings nothing. pageIndex is not advanced then, so 1 means the whole list
     * is empty and the empty view and add button replace the header; on a later page the footer is
     * marked as having no more data.
     */
    override fun onLibraryLoaded() {
        if (pageIndex == 1) {
            loadingView.setLoadEmpty()
            tvAddCommodity.setVisibility(View.VISIBLE)
            headerView.setVisibility(View.GONE)
        } else {
            tvAddCommodity.setVisibility(View.GONE)
            headerView.setVisibility(View.VISIBLE)
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        (refreshLayout.refreshFooter as ClassicsFooter?)?.setBackgroundColor(
            Color.parseColor("#f2f2f7")
        )
    }

    /**
     * Adds every eligible loaded row without clearing earlier picks, so the count shown can
     * include items picked before a reload that are no longer listed.
     */
    fun selectAll() {
        for (spuParam in this.commodityList) {
            if (spuParam.onSell != false
                    && spuParam.auditStatus != 2
                    && spuParam.stock != null
                    && spuParam.stock!! > 0
            ) {
                spuParam.id?.let { selectedMap.put(it, spuParam) }
            }
        }
        adapter?.notifyDataSetChanged()
        tvSelectAll.setText("取消全选")
        tvConfirm.setText("确定(${selectedMap.size})")
    }

    /**
     * Drops every pick, loaded or not, and shows the confirm label without a count.
     */
    fun clearSelection() {
        selectedMap.clear()
        adapter?.notifyDataSetChanged()
        tvSelectAll.setText("全选")
        tvConfirm.setText("确定")
    }

    /**
     * Unchecks the select-all box because newly added rows are not yet picked; the count label
     * reflects selectedMap as it stands.
     */
    fun updateSelectionUi() {
        checkBox.setChecked(false)
        tvSelectAll.setText("全选")
        if (selectedMap.size > 0) {
            tvConfirm.setText("确定(${selectedMap.size})")
        } else {
            tvConfirm.setText("确定")
        }
    }

    /**
     * Outcome of a shelf change: broadcast action 1 or 2 makes every tab reload, and action 2 also
     * removes the item from the picks in onRefreshCommodity.
     */
    override fun updateLibraryItem(isListingAction: Boolean, spuId: Int, operationText: String?) {
        if (isListingAction) {
            ViewUtils.showToast("上架成功")
            EventBus.getDefault().post(CommodityChangedEvent(commodityType, 1, operationText))
        } else {
            EventBus.getDefault().post(CommodityChangedEvent(commodityType, 2, operationText))
            ViewUtils.showToast("下架成功")
        }
    }

    /**
     * Outcome of a delete: broadcasts action 3, which reloads tabs and drops the pick, and
     * refreshes the count through MemberLimitHelper.
     */
    override fun showLibraryTip(spuId: Int, operationText: String?) {
        ViewUtils.showToast("删除成功")
        EventBus.getDefault().post(CommodityChangedEvent(commodityType, 3, operationText))
        MemberLimitHelper.loadCommodityCount()
    }

    private fun reloadFirstPage() {
        // Skipped when the fragment is not attached, since events and callbacks can arrive outside
        // that window.
        if (!isAdded) return
        // Clears the footer's no-more-data state so loading more works again after a reload, and
        // scrolls to the top before asking for page 1.
        refreshLayout.resetNoMoreData()
        pageIndex = 1
        recyclerView.scrollToPosition(0)
        requestPage()
    }

    // actionType: 1 puts the item on sale, 2 takes it off sale, 3 deletes it
    private fun showActionDialog(actionType: Int, commodityItem: SpuParam, position: Int) {
        val dialog = EqxiuCommonDialog()
        // Back presses and outside taps don't close it, so it ends only through its buttons;
        // cancel does nothing.
        dialog.setCancelable(false)
        dialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onBetweenClicked() {
            }

            override fun onCancelClicked() {
            }

            override fun onConfirmClicked() {
                // Each action needs a non-null id, which is sent to the presenter as a string
                // together with the row position. Results come back in updateLibraryItem or
                // showLibraryTip.
                when (actionType) {
                    1 -> {
                        if (commodityItem.id != null) {
                            presenter(this@CommodityLibListFragment).updateShelfStatus(commodityItem.id.toString(), true, position)
                        }
                    }

                    2 -> {
                        if (commodityItem.id != null) {
                            presenter(this@CommodityLibListFragment).updateShelfStatus(commodityItem.id.toString(), false, position)
                        }
                    }

                    3 -> {
                        if (commodityItem.id != null) {
                            presenter(this@CommodityLibListFragment).deleteSpu(commodityItem.id.toString(), position)
                        }
                    }
                }
            }
        })
        dialog.setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
            override fun bindDialogViews(
                title: TextView,
                message: TextView,
                leftBtn: Button,
                betweenBtn: Button,
                rightBtn: Button,
            ) {
                leftBtn.setText("取消")
                rightBtn.setText("确定")
                rightBtn.setVisibility(View.VISIBLE)
                leftBtn.setVisibility(View.VISIBLE)
                title.setVisibility(View.GONE)
                // The message matches actionType: put on sale, take off sale or delete.
                when (actionType) {
                    1 -> message.setText("确定上架此商品？")
                    2 -> message.setText("确定下架此商品？")
                    3 -> message.setText("确定删除此商品？")
                }
                message.setTextSize(16f)
                message.setTextColor(
                    this@CommodityLibListFragment.resources.getColor(
                        BaseR.color.c_111111
                    )
                )
                betweenBtn.setVisibility(View.GONE)
            }
        })
        dialog.show(childFragmentManager, "CommonDialog")
    }

    private fun requestPage() {
        // The presenter answers with showCommodityParams or onLibraryLoaded.
        presenter(this).loadCommodityList(commodityType, pageIndex)
    }

    companion object Factory {
        /**
         * Sets the type right after construction so it is in place before initData branches on it.
         */
        fun newInstance(commodityType: Int): CommodityLibListFragment {
            val fragment = CommodityLibListFragment()
            fragment.setCommodityType(commodityType)
            return fragment
        }
    }
}
