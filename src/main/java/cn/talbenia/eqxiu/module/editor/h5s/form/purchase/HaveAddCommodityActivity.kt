/*
 * Manages an ordered list of selected commodity (SPU) ids and shows their loaded details in a list
 * that can be reordered by dragging. spuIds is the list of ids to load and to return, and
 * spuParams is the list of rows on screen. Each load sends the whole of spuIds through the
 * presenter. The PurchaseSpuView callbacks (showSpuParams, onRefresh, setSpuEnabled) then update
 * the rows and the loading view. Ids are added from the library picker or the new-commodity screen
 * through onActivityResult, and removed by the delete dialog or by events. The title's right
 * button returns the final ordered ids. EventBus is registered in initData and unregistered in
 * onDestroy.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.purchase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import base.R as BaseR
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.h5s.form.domain.SpuParam
import cn.talbenia.eqxiu.module.editor.h5s.form.purchase.addcommodity.NewAddCommodityActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.purchase.commoditylib.CommodityLibActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import editor.R
import app.image.ImageLoader
import java.util.Collections
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import util.StringUtils
import app.util.ViewUtils

/**
 * 已选商品 Activity
 * 管理来自商品库、新增商品和已选商品列表的所有 SPU 参数
 */
class HaveAddCommodityActivity : BaseActivity<HaveAddCommodityPresenter>(),
    PurchaseSpuView,
    View.OnClickListener {

    /**
     * These lateinit views are assigned in initViews, and reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var titleBar: TitleBar
    private lateinit var loadingView: LoadingView
    private lateinit var tvSelectFromGallery: TextView
    private lateinit var tvAddNewProducts: TextView
    private lateinit var rvItems: RecyclerView

    /**
     * Created in initData, so calls made through ?. before that point do nothing.
     */
    private var itemsAdapter: HaveAddCommodityItemsAdapter? = null

    /**
     * Rows on screen, in display order. The adapter is built over this list, so every change here
     * is followed by a notify call.
     */
    private val spuParams = ArrayList<SpuParam>()
    /**
     * Ids to load and to return, in order. It can hold ids that have no row in spuParams yet,
     * because they have not been loaded.
     */
    private val spuIds = ArrayList<Long>()
    /**
     * Maps a row position at the time of a sell-status request to that row's id string.
     * setSpuEnabled consumes it. A second request for the same position overwrites the first.
     */
    private val pendingSellIds = HashMap<Int, String>()

    override fun getLayoutId(): Int = R.layout.activity_have_add_commodity

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(R.id.titleBar)
        loadingView = findViewById(R.id.loading)
        tvSelectFromGallery = findViewById(R.id.tv_select_from_gallery)
        tvAddNewProducts = findViewById(R.id.tv_add_new_products)
        rvItems = findViewById(R.id.rv_items)
        loadingView.setBackgroundColor(ViewUtils.getColor(R.color.c_f2f2f7))
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Paired with unregister in onDestroy. This also delivers the events this activity posts
        // itself, and onRefreshCommodity filters those out by type.
        EventBus.getDefault().register(this)

        // 从 Intent 获取初始 SPU ID 列表
        @Suppress("UNCHECKED_CAST")
        val ids = intent.getSerializableExtra("spuIds") as ArrayList<Long>?
        if (!ids.isNullOrEmpty()) {
            // A missing or empty extra leaves spuIds empty, so updateLoadingState below shows the
            // empty state instead of loading.
            spuIds.addAll(ids)
        }

        // 初始化 RecyclerView
        rvItems.layoutManager = LinearLayoutManager(this)
        (rvItems.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // The row layout exposes the child views handled in setListener: remove, edit, off shelf
        // and put on shelf.
        itemsAdapter = HaveAddCommodityItemsAdapter(R.layout.item_add_commodity_deatil, spuParams)
        rvItems.adapter = itemsAdapter

        // 设置拖拽排序
        val callback = object : ItemTouchHelper.Callback() {
            // Only vertical dragging is enabled. Swipe flags are 0, so no swipe starts and
            // onSwiped is left empty.
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0)
            }

            override fun onMove(
                recyclerView: RecyclerView,
                source: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Adjacent swaps shift the rows in between. For example, from 1 to 3 swaps (1,2)
                // then (2,3): the dragged item lands at 3 and the old items 2 and 3 move up to 1
                // and 2. Only spuParams is reordered here; spuIds takes this order when the result
                // is returned.
                val from = source.adapterPosition
                val to = target.adapterPosition
                if (from < to) {
                    for (i in from until to) {
                        Collections.swap(spuParams, i, i + 1)
                    }
                } else {
                    for (i in from downTo to + 1) {
                        Collections.swap(spuParams, i, i - 1)
                    }
                }
                // A move notification, rather than a full refresh, keeps the drag animation going.
                itemsAdapter?.notifyItemMoved(from, to)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        }

        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(rvItems)

        // Shows the empty state when there are no ids; otherwise it shows loading and requests the
        // details.
        updateLoadingState()

        MemberLimitHelper.loadCommodityCount()
    }

    override fun setListener() {
        tvSelectFromGallery.setOnClickListener(this)
        tvAddNewProducts.setOnClickListener(this)

        titleBar.setBackClickListener { finish() }
        titleBar.setRightImageButtonClickListener {
            // spuIds is rebuilt from spuParams so the returned ids follow the dragged order and
            // reflect deletions. Items whose id is null are left out of the result. Ids not yet
            // loaded into spuParams are kept after them.
            val pendingIds = spuIds.filter { id -> spuParams.none { it.id == id } }
            spuIds.clear()
            spuParams.forEach { param ->
                param.id?.let { spuIds.add(it) }
            }
            spuIds.addAll(pendingIds)
            val result = Intent()
            result.putExtra("spuIds", spuIds)
            setResult(Activity.RESULT_OK, result)
            finish()
        }
        // The same branch as updateLoadingState: it retries after a failed load, or shows empty
        // when no ids are left.
        loadingView.setReloadListener {
            if (spuIds.isEmpty()) {
                loadingView.setLoadEmpty()
            } else {
                loadingView.setLoading()
                loadSpuList()
            }
        }

        // The position comes from the adapter, and each handler indexes spuParams with it.
        itemsAdapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_remove_item -> showDeleteDialog(position)
                R.id.tv_edit -> startEdit(position)
                R.id.tv_off_the_shelf -> showOffShelfDialog(position)
                R.id.tv_put_on_the_shelf -> onPutOnSell(position)
            }
        }
    }

    override fun createPresenter() = HaveAddCommodityPresenter()

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored for every request code, so a cancelled edit does not
        // reload.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            REQ_ADD_NEW -> {
                // -1 is the default when the extra is absent, and a null Intent gives null. In
                // both cases nothing is added. A valid id is appended to the end of spuIds and the
                // whole list is reloaded.
                val productId = data?.getLongExtra("product_id", -1L)
                if (productId != null && productId != -1L) {
                    spuIds.add(productId)
                    loadSpuList()
                }
                // Runs for every OK result from the new-commodity screen, whether or not an id
                // came back.
                MemberLimitHelper.loadCommodityCount()
            }

            REQ_SELECT_FROM_GALLERY -> {
                // Ids already in spuIds are removed from the returned list in place, so only new
                // ones are appended. Example: spuIds [1,2] and returned [2,5] appends [5]. If
                // nothing new is left, no reload happens.
                val appendIds = data?.getSerializableExtra("spuIds") as ArrayList<Long>?
                val iterator = appendIds?.iterator()
                while (iterator?.hasNext() == true) {
                    val id = iterator.next()
                    if (spuIds.contains(id)) {
                        iterator.remove()
                    }
                }
                if (!appendIds.isNullOrEmpty()) {
                    spuIds.addAll(appendIds)
                    loadSpuList()
                }
            }

            // The edited item's data is refreshed by reloading every id.
            REQ_EDIT -> loadSpuList()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_select_from_gallery -> {
                startActivityForResult(
                    Intent(this, CommodityLibActivity::class.java),
                    REQ_SELECT_FROM_GALLERY
                )
            }

            R.id.tv_add_new_products -> {
                // The new-commodity screen opens only while the limit is not reached. The library
                // picker above has no such check.
                if (showLimitDialogIfNeeded()) return
                startActivityForResult(
                    Intent(this, NewAddCommodityActivity::class.java),
                    REQ_ADD_NEW
                )
            }
        }
    }

    /**
     * Replaces all rows with the loaded ones. A null or empty result clears the list and shows the
     * empty state.
     */
    override fun showSpuParams(params: ArrayList<SpuParam>?) {
        spuParams.clear()
        if (params.isNullOrEmpty()) {
            loadingView.setLoadEmpty()
            itemsAdapter?.notifyDataSetChanged()
        } else {
            loadingView.setLoadFinish()
            spuParams.addAll(params)
            itemsAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Only reports failure with a toast; the lists are left unchanged.
     */
    override fun onAddSpu() {
        ViewUtils.showToast("操作失败")
    }

    /**
     * Shows the failure state, whose reload listener can retry the load.
     */
    override fun onRefresh() {
        loadingView.setLoadFail()
    }

    override fun setSpuEnabled(isSpuEnabled: Boolean, position: Int) {
        // position is the index from when the request was made, so the item is looked up again
        // by its id. The change is broadcast with action 1 for put on sale and action 2 for
        // taken off.
        val spuId = pendingSellIds.remove(position)
        // Ids are compared by their string form. A missing map entry leaves spuId null, no row
        // matches, and the method returns. Example: a request made at position 2 for id 88, with
        // that item now at index 0, updates index 0.
        val index = spuParams.indexOfFirst { spuId != null && it.id?.toString() == spuId }
        if (index < 0) return
        spuParams[index].onSell = isSpuEnabled
        itemsAdapter?.notifyDataSetChanged()

        if (isSpuEnabled) {
            EventBus.getDefault().post(
                CommodityChangedEvent(
                    5,
                    1,
                    spuParams[index].id?.toString()
                )
            )
            ViewUtils.showToast("上架成功")
        } else {
            EventBus.getDefault().post(
                CommodityChangedEvent(
                    5,
                    2,
                    spuParams[index].id?.toString()
                )
            )
            ViewUtils.showToast("下架成功")
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * EventBus's default thread mode runs this on the thread that posted the event.
     */
    @Subscribe
    fun onRefreshCommodity(event: CommodityChangedEvent?) {
        // Type 5 events are the ones setSpuEnabled posts, so ignoring them keeps this activity
        // from reloading after its own sell-status changes.
        if (event == null || event.type == 5) return

        // For action 3 the event's id must be a numeric string. Only the first matching entry is
        // removed from spuIds.
        if (event.action == 3) {
            val id = event.id?.toLong()
            if (id != null && spuIds.contains(id)) {
                spuIds.remove(id)
            }
        }

        // Every other event not filtered above triggers a full reload, or the empty state, even
        // when no id was removed.
        updateLoadingState()
    }

    private fun loadSpuList() {
        // Always sends the whole id list. The rows then come back through showSpuParams.
        presenter(this).getCommodityDetailList(spuIds)
    }

    /**
     * Returns true when the limit dialog was shown, so the caller stops before opening the
     * new-commodity screen.
     */
    private fun showLimitDialogIfNeeded(): Boolean {
        return if (MemberLimitHelper.isLimitReached()) {
            MemberLimitHelper.showLimitDialog(this, supportFragmentManager)
            true
        } else {
            false
        }
    }

    private fun updateLoadingState() {
        if (spuIds.isEmpty()) {
            loadingView.setLoadEmpty()
        } else {
            loadingView.setLoading()
            loadSpuList()
        }
    }

    /**
     * The whole SpuParam at the clicked position is passed as "form_commodity". An OK result
     * reloads the list.
     */
    private fun startEdit(position: Int) {
        val intent = Intent(this, NewAddCommodityActivity::class.java)
        intent.putExtra("form_commodity", spuParams[position])
        startActivityForResult(intent, REQ_EDIT)
    }

    private fun showDeleteDialog(position: Int) {
        // The row is captured when the dialog opens, so the confirm handler can find it again even
        // if the list has changed in the meantime.
        val target = spuParams[position]
        EqxiuCommonDialog().apply {
            isCancelable = false
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onCancelClicked() = Unit

                override fun onBetweenClicked() = Unit

                override fun onConfirmClicked() {
                    // The item was captured when the dialog opened and is looked up again here.
                    // Every copy of the id is
                    // removed from spuIds, and the row is removed from spuParams, so the two lists
                    // stay in step. If the id is null, the row goes but spuIds is left unchanged.
                    val index = spuParams.indexOfFirst {
                        // Matches the same object first, or else a row with the same non-null id.
                        // Example: target id 7 with spuIds [7,3,7] leaves spuIds [3].
                        it === target || (target.id != null && it.id == target.id)
                    }
                    if (index < 0) return
                    val spuId = target.id
                    val iterator = spuIds.iterator()
                    while (iterator.hasNext()) {
                        val value = iterator.next()
                        if (spuId != null && value == spuId) {
                            iterator.remove()
                        }
                    }
                    spuParams.removeAt(index)
                    // A full refresh re-binds every row, so the divider that hides on the last row
                    // is updated too.
                    itemsAdapter?.notifyDataSetChanged()
                }
            })
            viewBinder =
                EqxiuCommonDialog.DialogViewBinder { title, message, leftBtn, betweenBtn, rightBtn ->
                    leftBtn.text = "取消"
                    rightBtn.text = "确定"
                    rightBtn.visibility = View.VISIBLE
                    leftBtn.visibility = View.VISIBLE
                    title.visibility = View.VISIBLE
                    title.text = "确定删除该商品？"
                    message.text = "删除后，可以在商品库重新选择该商品？"
                    message.textSize = 16f
                    message.setTextColor(this@HaveAddCommodityActivity.resources.getColor(BaseR.color.c_111111))
                    betweenBtn.visibility = View.GONE
                }
        }.show(supportFragmentManager, "CommonDialog")
    }

    private fun onPutOnSell(position: Int) {
        // The bounds check guards against a stale position. A row with a null id sends no request.
        if (spuParams.isNotEmpty() && position < spuParams.size) {
            spuParams[position].id?.let { changeSellStatus(it.toString(), true, position) }
        }
    }

    /**
     * Only the position is captured. At confirm it is checked against the current list size before
     * the request is sent.
     */
    private fun showOffShelfDialog(position: Int) {
        EqxiuCommonDialog().apply {
            isCancelable = false
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onCancelClicked() = Unit

                override fun onConfirmClicked() {
                    if (spuParams.isNotEmpty() && position < spuParams.size) {
                        spuParams[position].id?.let {
                            changeSellStatus(it.toString(), false, position)
                        }
                    }
                }

                override fun onBetweenClicked() = Unit
            })
            viewBinder =
                EqxiuCommonDialog.DialogViewBinder { title, message, leftBtn, betweenBtn, rightBtn ->
                    leftBtn.text = "取消"
                    rightBtn.text = "确定"
                    rightBtn.visibility = View.VISIBLE
                    leftBtn.visibility = View.VISIBLE
                    title.visibility = View.VISIBLE
                    title.text = "确定下架该商品？"
                    message.text = "下架后您可以重新上架商品"
                    message.textSize = 16f
                    message.setTextColor(this@HaveAddCommodityActivity.resources.getColor(BaseR.color.c_111111))
                    betweenBtn.visibility = View.GONE
                }
        }.show(supportFragmentManager, "CommonDialog")
    }

    /**
     * 已选商品列表适配器
     */
    inner class HaveAddCommodityItemsAdapter(
        layoutResId: Int,
        data: ArrayList<SpuParam>
    ) : BaseQuickAdapter<SpuParam, BaseViewHolder>(layoutResId, data) {

        /**
         * Status has a fixed precedence: failed audit (auditStatus 2), then off sale, then stock
         * at or below 0, then on sale. Example: an on-sale item with stock 0 shows the sold-out
         * label and no off-shelf button. Only off-sale rows get the put-on button.
         */
        override fun convert(helper: BaseViewHolder, item: SpuParam?) {
            val tvName = helper.getView<TextView>(R.id.tv_name)
            val tvStatus = helper.getView<TextView>(R.id.tv_status)
            val tvOffShelf = helper.getView<TextView>(R.id.tv_off_the_shelf)
            val tvOnShelf = helper.getView<TextView>(R.id.tv_put_on_the_shelf)
            val tvEdit = helper.getView<TextView>(R.id.tv_edit)
            val ivCover = helper.getView<ImageView>(R.id.iv_cover)
            val ivDivider = helper.getView<ImageView>(R.id.iv_vote_line)

            // A null or empty name sets blank text, so a recycled view does not keep the previous
            // row's name.
            if (!StringUtils.isEmpty(item?.name)) {
                tvName.text = item?.name
            } else {
                tvName.text = ""
            }

            // Both shelf buttons are hidden first, and the branches below show at most one of
            // them, so recycled rows start clean.
            tvOffShelf.visibility = View.GONE
            tvOnShelf.visibility = View.GONE

            when {
                item?.auditStatus == 2 -> {
                    tvStatus.apply {
                        visibility = View.VISIBLE
                        text = "未过审"
                        setBackgroundResource(R.drawable.shape_rect_f44033_r12)
                    }
                }

                item?.onSell == false -> {
                    tvStatus.apply {
                        visibility = View.VISIBLE
                        tvOnShelf.visibility = View.VISIBLE
                        text = "已下架"
                        setBackgroundResource(R.drawable.shape_bg_ffb5b7c4_r)
                    }
                }

                // A null stock skips this branch, so an item with unknown stock falls through to
                // the on-sale check.
                item?.stock != null && item.stock!! <= 0 -> {
                    tvStatus.apply {
                        visibility = View.VISIBLE
                        text = "已售罄"
                        setBackgroundResource(R.drawable.round_blue)
                    }
                }

                item?.onSell == true -> {
                    tvStatus.visibility = View.GONE
                    tvOffShelf.visibility = View.VISIBLE
                }

                else -> {
                    tvStatus.visibility = View.GONE
                    tvOffShelf.visibility = View.GONE
                }
            }

            ivCover.visibility = View.VISIBLE
            // Hides the divider only under the last row. data here is the adapter's own list.
            if (helper.layoutPosition == data.size - 1) {
                ivDivider.visibility = View.GONE
            } else {
                ivDivider.visibility = View.VISIBLE
            }

            val images = item?.imageList
            // Rows with no images get a fixed placeholder cover. Otherwise the first image's URL
            // goes through PictureUtil.toCutUrl before loading.
            if (images.isNullOrEmpty()) {
                ImageLoader.loadRoundedImageWithRadius(
                    mContext,
                    ViewUtils.dp2px(4),
                    "https://asset.example/Fn_OVzM3VwKc7Jg6o_PWRGsZHIld",
                    ivCover
                )
            } else {
                val cropUrl = PictureUtil.toCutUrl(images[0].url)
                ImageLoader.loadRoundedImageWithRadius(mContext, ViewUtils.dp2px(4), cropUrl, ivCover)
            }

            // Registers these children so that their clicks reach the item-child listener set in
            // setListener.
            helper.addOnClickListener(R.id.iv_remove_item)
            helper.addOnClickListener(R.id.tv_edit)
            helper.addOnClickListener(R.id.tv_off_the_shelf)
            helper.addOnClickListener(R.id.tv_put_on_the_shelf)
        }
    }

    private fun changeSellStatus(data: String, sell: Boolean, position: Int) {
        // The id is recorded before the request so that setSpuEnabled can find the row again by
        // id.
        pendingSellIds[position] = data
        presenter(this).updateSpuStatus(data, sell, position)
    }

    companion object {
        /**
         * Request codes that onActivityResult uses to tell which screen returned.
         */
        private const val REQ_ADD_NEW = 10
        private const val REQ_EDIT = 11
        private const val REQ_SELECT_FROM_GALLERY = 12
    }
}
