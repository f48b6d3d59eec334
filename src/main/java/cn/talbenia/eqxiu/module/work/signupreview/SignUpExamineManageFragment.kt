/*
 * Shows a pageable list of vote entries for one scene, filtered by the review status passed in the
 * arguments, and lets the user delete, pass, reject or preview each entry. setArguments must
 * supply sceneId and sceneStatus, and bindViews must run before initData, because initData uses
 * the bound views and those fields. initData builds the adapter over the shared items list and
 * calls refreshList, which goes through loadData to the presenter. The presenter reports back
 * through the SignUpReviewView callbacks. Each action hands the row position to the presenter, and
 * the matching callback removes that row, posts a SignUpCounter and reloads page 1 once the list
 * is empty.
 */
package cn.talbenia.eqxiu.module.work.signupreview

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.image.ImageLoader
import app.util.NetworkUtils
import util.StringUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.RoundImageView
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.module.work.R
import cn.talbenia.eqxiu.module.work.domain.SignUpVoteExamineBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.refresh.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import state.SceneState

@Suppress("UNCHECKED_CAST", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class SignUpExamineManageFragment : BaseFragment<SignUpReviewPresenter>(), SignUpReviewView, OnRefreshListener, OnLoadMoreListener {

    //是否已加载过数据
    private var loaded = false

    /**
     * The page number sent with the next request. refreshList resets it to 1, and showSignUpList
     * replaces it with the page the presenter reports.
     */
    private var pageNum = 1
    private val pageSize = 30

    /**
     * The same list object is handed to ExamineAdapter. Every change below mutates this list and
     * then calls notifyDataSetChanged.
     */
    private val items = ArrayList<SignUpVoteExamineBean>()

    // 当前场景id
    private var sceneId: String? = null

    /**
     * The value 1 shows passed entries, and any other non-zero value shows rejected ones. This
     * matches the empty-view text chosen in initData and the status sent to loadSignUpAuditList.
     */
    private var sceneStatus = 0 // 当前场景所处的状态,0表示待审核

    private var adapter: ExamineAdapter? = null

    private var layoutManager: LinearLayoutManager? = null

    private var refreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var noDataView: LinearLayout? = null
    private var emptyDesc: TextView? = null

    override fun initData() {
        // The eventBus comes from the base class. The isRegistered check keeps a second initData
        // call from registering twice, and onDestroy undoes it.
        val eventBus = eventBus
        if (eventBus != null) {
            if (!eventBus.isRegistered(this)) {
                eventBus.register(this)
            }
        }

        val footer = refreshLayout?.refreshFooter as ClassicsFooter?
        footer?.setBackgroundColor(Color.parseColor("#f2f2f7"))
        when (sceneStatus) {
            0 -> emptyDesc?.text = "还没有待审核的投票"
            1 -> emptyDesc?.text = "还没有已通过的投票"
            else -> emptyDesc?.text = "还没有已拒绝的投票"
        }

        layoutManager = LinearLayoutManager(hostActivity)
        layoutManager?.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = layoutManager
        adapter = ExamineAdapter(R.layout.item_vote_scene_audit, items)
        // Positions index straight into items, and every branch checks that index against the
        // current size before using it.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            if (ViewUtils.isFastClick()) return@setOnItemChildClickListener
            when (view.id) {
                //删除
                R.id.tv_delete -> {
                    confirmDeleteItem(position)
                }
                //通过
                R.id.tv_examine_pass -> {
                    // Status 1 means pass. A pass carries an empty reason, while a rejection gets
                    // its reason from the dialog in showNoPassDialog.
                    examineItem(position, 1, "")
                }
                //不通过
                R.id.tv_examine_no_pass -> {
                    showNoPassDialog(position)
                }
                R.id.iv_cover -> {
                    if (NetworkUtils.isNetworkAvailable()) {
                        val dialog = PreviewVoteMaterialDialogFragment()
                        dialog.setMediaUrl(items[position].url)
                        // Only imageVote is previewed as an image, and every other type opens as
                        // video. textVote rows hide the cover, so this branch is not reached for
                        // them.
                        if ("imageVote" == items[position].type) {
                            dialog.setMediaType("imageVote")
                        } else {
                            dialog.setMediaType("videoVote")
                        }
                        dialog.show(childFragmentManager, PreviewVoteMaterialDialogFragment.TAG)
                    } else {
                        ViewUtils.showToast("请连接网络")
                    }
                }
            }
        }
        recyclerView?.adapter = adapter

        refreshList()
    }

    /**
     * Reads the arguments as soon as they are attached, so sceneStatus and sceneId are ready
     * before initData picks the empty text and starts the first load.
     */
    override fun setArguments(bundle: Bundle?) {
        super.setArguments(bundle)
        if (bundle != null) {
            // A missing sceneStatus defaults to 0, the pending list. A missing sceneId makes
            // loadData, deleteVote and examineItem do nothing.
            sceneStatus = bundle.getInt("sceneStatus", 0)
            sceneId = bundle.getString("sceneId")
        }
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        refreshLayout = rootView.findViewById(R.id.prl_audit)
        recyclerView = rootView.findViewById(R.id.prv_audit)
        noDataView = rootView.findViewById(R.id.no_audit_data)
        emptyDesc = rootView.findViewById(R.id.tv_empty_des)
    }

    private fun showNoPassDialog(position: Int) {
        val dialog = SetReviewFailedDialogFragment()
        // Status 2 means rejected. Only a confirmed dialog sends it, along with the reason the
        // dialog returns.
        dialog.setCallback { isSure, reason ->
            if (isSure) {
                examineItem(position, 2, reason)
            }
        }
        dialog.show(childFragmentManager, "dialog")
    }

    override fun setListener() {
        refreshLayout?.setOnRefreshListener(this)
        refreshLayout?.setOnLoadMoreListener(this)
    }

    override fun getRootView(): Int {
        return R.layout.fragment_to_be_review
    }

    /**
     * Requests the page number the presenter last reported in showSignUpList, so the presenter
     * decides which page comes next.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshList()
    }

    override fun showSignUpList(list: ArrayList<SignUpVoteExamineBean>?, currentPage: Int, noMoreData: Boolean) {
        loaded = true
        // With noMoreData set, the footer finishes after a 500 ms delay and switches to its
        // no-more-data state. Otherwise it just finishes successfully.
        if (noMoreData) {
            refreshLayout?.finishLoadMore(500, true, true)
        } else {
            refreshLayout?.finishLoadMore(true)
        }
        if (list == null || list.isEmpty()) {
            // pageNum still holds the requested page here, because it is updated only at the end.
            // An empty later page keeps the rows already shown. An empty first page clears the
            // list and shows the empty view.
            if (pageNum > 1) {
                noDataView?.visibility = View.GONE
                refreshLayout?.finishLoadMore()
            } else {
                refreshLayout?.finishRefresh()
                items.clear()
                adapter?.notifyDataSetChanged()
                noDataView?.visibility = View.VISIBLE
            }
        } else {
            noDataView?.visibility = View.GONE
            if (pageNum == 1) {
                refreshLayout?.finishRefresh()
                // Cleared only once a first page arrives, so a failed refresh keeps stale rows
                // rather than blanking the list.
                items.clear()
            } else {
                refreshLayout?.finishLoadMore()
            }
            items.addAll(list)
            adapter?.notifyDataSetChanged()
        }
        // For example, after loading page 1 the presenter might report 2. The next onLoadMore
        // would then ask for page 2, while any refresh resets to 1 first.
        this.pageNum = currentPage
        dismissLoading()
    }

    override fun showSignUpCount(position: Int) {
        dismissLoading()
        ViewUtils.showToast("删除成功")
        // The position was captured when the request was sent. The list may have changed since
        // then, so only the range is checked before removal.
        if (position < items.size) {
            items.removeAt(position)
            adapter?.notifyDataSetChanged()
        }
        checkEmpty()
    }

    /**
     * count is passed through unchanged inside the SignUpCounter. onEvent below refreshes only
     * fragments whose sceneStatus is not 0, so the pending list is not reloaded by its own result.
     */
    override fun showVoteResult(count: Int, position: Int) {
        dismissLoading()
        if (position < items.size) {
            ViewUtils.showToast("操作成功")
            items.removeAt(position)
            adapter?.notifyDataSetChanged()
            // Posted only when a row was actually removed.
            val counter = SignUpCounter()
            counter.setCount(count)
            EventBus.getDefault().post(counter)
        }
        checkEmpty()
    }

    /**
     * Called after a delete or review removes a row. Once the last row is gone, it posts a
     * SceneState and reloads page 1, which also brings in any entries that exist beyond what had
     * been loaded.
     */
    private fun checkEmpty() {
        if (items.isEmpty()) {
            EventBus.getDefault().post(SceneState())
            refreshList()
        }
    }

    /**
     * Clears the loading state and shows the delete-success toast, but leaves the list unchanged.
     */
    override fun showSignUpEmpty() {
        dismissLoading()
        ViewUtils.showToast("删除成功")
    }

    /**
     * Stops both the refresh and load-more animations, because either kind of request can fail.
     * The cached rows stay, and the empty view appears only if there are none.
     */
    override fun showSignUpError() {
        dismissLoading()
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        loaded = true
        if (items.isEmpty()) {
            noDataView?.visibility = View.VISIBLE
        } else {
            noDataView?.visibility = View.GONE
        }
    }

    /**
     * Shared failure path for operations. It shows a generic "operation failed" toast and leaves
     * the list untouched.
     */
    override fun hideSignUpLoading() {
        dismissLoading()
        ViewUtils.showToast("操作失败")
    }

    private fun confirmDeleteItem(position: Int) {
        // Checks the position before building the dialog, so no dialog opens for a row that is
        // already gone.
        if (position >= items.size) {
            return
        }
        createEqxCommonDialog {
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(
                    title: TextView,
                    message: TextView,
                    leftBtn: Button,
                    betweenBtn: Button,
                    rightBtn: Button
                ) {
                    title.visibility = View.GONE
                    betweenBtn.visibility = View.GONE
                    message.text = "确定要删除当前投票？"
                    leftBtn.text = "确定"
                    rightBtn.text = "取消"
                }
            })
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onCancelClicked() {
                    // Deletion runs from onCancelClicked. The other two callbacks are empty, so no
                    // other button does anything.
                    deleteVote(position)
                }

                override fun onBetweenClicked() {
                }

                override fun onConfirmClicked() {
                }
            })
        }.show(childFragmentManager, EqxiuCommonDialog.TAG)
    }

    /**
     * 删除投票
     * @param position 列表位置
     */
    fun deleteVote(position: Int) {
        // With no sceneId or no item id, nothing is sent and no loading indicator appears. The
        // position goes to the presenter so showSignUpCount can remove the right row.
        if (position < items.size) {
            val voteId = sceneId
            val id = items[position].id
            if (voteId != null && id != null) {
                showLoading("正在删除当前投票")
                presenter(this).deleteVoteForm(voteId, id, position)
            }
        }
    }

    /**
     * 审核投表单
     * @param position 列表位置
     */
    private fun examineItem(position: Int, status: Int, reason: String) {
        // Only entries still at status 0 can be reviewed. Taps on entries that are already passed
        // or rejected send nothing.
        if (position < items.size && items[position].status == 0) {
            val voteId = sceneId
            val id = items[position].id
            if (voteId != null && id != null) {
                showLoading()
                presenter(this).manageVoteForm(voteId, id, status, position, reason)
            }
        }
    }

    /**
     * 加载投表单列表
     */
    private fun loadData() {
        // Does nothing while sceneId is null, so nothing further is requested or reported and the
        // refresh indicator is left as it is.
        sceneId?.let { presenter(this).loadSignUpAuditList(it, sceneStatus, pageNum, pageSize) }
    }

    /**
     * 刷新列表
     */
    fun refreshList() {
        this.pageNum = 1
        loadData()
    }

    inner class ExamineAdapter(layoutId: Int, items: List<SignUpVoteExamineBean>) :
        BaseQuickAdapter<SignUpVoteExamineBean, BaseViewHolder>(layoutId, items) {
        /**
         * Rows are recycled, so every optional view is explicitly shown or hidden in both branches
         * below, to clear state left by an earlier item.
         */
        override fun convert(helper: BaseViewHolder, item: SignUpVoteExamineBean) {
            helper.let {
                val coverImage = it.getView<ImageView>(R.id.iv_cover)
                val itemNumber = it.getView<TextView>(R.id.item_phone_number)
                val itemReason = it.getView<TextView>(R.id.tv_reject_desc)
                val contactLayout = it.getView<LinearLayout>(R.id.ll_contact_number)
                val itemName = it.getView<TextView>(R.id.item_title)
                val itemDes = it.getView<TextView>(R.id.item_audit_des)
                val parentLayout = it.getView<RelativeLayout>(R.id.ll_to_be_review_btn_parent)
                val passOrReject = it.getView<TextView>(R.id.tv_pass_and_reject)
                val delete = it.getView<TextView>(R.id.tv_delete)
                val examinePass = it.getView<TextView>(R.id.tv_examine_pass)
                val examineNoPass = it.getView<TextView>(R.id.tv_examine_no_pass)
                val ivSignUpPicture = it.getView<RecyclerView>(R.id.rv_picture_parent)
                when {
                    !StringUtils.isEmpty(item.descUrl) -> {
                        ivSignUpPicture.visibility = View.VISIBLE
                        // descUrl is a comma-separated list. For example, "a.jpg,b.jpg" gives two
                        // thumbnails laid out in a four-column grid.
                        val list = item.descUrl?.split(",")
                        // A new layout manager and picture adapter are set on each bind, because
                        // the recycled nested list may still hold another item's pictures.
                        ivSignUpPicture.layoutManager = GridLayoutManager(
                            hostActivity,
                            4
                        )
                        val svpa = VotePictureAdapter(R.layout.rv_item_sign_up_picture, list)
                        ivSignUpPicture.adapter = svpa
                        svpa.setOnItemClickListener { adapter, view, position ->
                                if (ViewUtils.isFastClick()) return@setOnItemClickListener
                                // Thumbnail taps always preview as an image, whatever the parent
                                // entry's type.
                                val data = adapter.getItem(position) as String?
                                if (data != null) {
                                    if (NetworkUtils.isNetworkAvailable()) {
                                        val dialog = PreviewVoteMaterialDialogFragment()
                                        dialog.setMediaUrl(data)
                                        dialog.setMediaType("imageVote")
                                        dialog.show(
                                            childFragmentManager,
                                            PreviewVoteMaterialDialogFragment.TAG
                                        )
                                    } else {
                                        ViewUtils.showToast("请连接网络")
                                    }
                                }
                        }
                    }
                    else -> ivSignUpPicture.visibility = View.GONE
                }
                // Registers these child views with the adapter, so their taps reach the
                // setOnItemChildClickListener set up in initData.
                it.addOnClickListener(R.id.tv_delete)
                it.addOnClickListener(R.id.tv_examine_pass)
                it.addOnClickListener(R.id.tv_examine_no_pass)
                it.addOnClickListener(R.id.iv_cover)

                if (!StringUtils.isEmpty(item.name)) {
                    itemName.visibility = View.VISIBLE
                    itemName.text = item.name
                } else {
                    itemName.visibility = View.GONE
                }
                if (!StringUtils.isEmpty(item.desc)) {
                    itemDes.visibility = View.VISIBLE
                    itemDes.text = item.desc
                } else {
                    itemDes.visibility = View.GONE
                }
                if (!StringUtils.isEmpty(item.phone)) {
                    contactLayout.visibility = View.VISIBLE
                    itemNumber.text = item.phone
                } else {
                    contactLayout.visibility = View.GONE
                }
                //审核通过/不通过状态隐藏按钮
                when (item.status) {
                    0 -> {
                        parentLayout.visibility = View.VISIBLE
                        passOrReject.visibility = View.GONE
                        itemReason.visibility = View.GONE
                    }
                    1 -> {
                        parentLayout.visibility = View.GONE
                        passOrReject.visibility = View.VISIBLE
                        itemReason.visibility = View.GONE
                        passOrReject.text = "审核已通过"
                        passOrReject.setTextColor(
                            ViewUtils.getColor(
                                R.color.c_1bc7b1
                            )
                        )
                        passOrReject.setBackgroundResource(
                            R.drawable.shape_bg_1bc7b1_alpha10_r4
                        )
                    }
                    2 -> {
                        parentLayout.visibility = View.GONE
                        passOrReject.visibility = View.VISIBLE
                        // The rejection reason line appears only when failReason is non-empty.
                        if (!StringUtils.isEmpty(item.failReason)) {
                            itemReason.text = "审核拒绝原因：${item.failReason}"
                            itemReason.visibility = View.VISIBLE
                        } else {
                            itemReason.visibility = View.GONE
                        }
                        passOrReject.text = "审核已拒绝"
                        passOrReject.setTextColor(
                            ViewUtils.getColor(
                                R.color.c_f44033
                            )
                        )
                        passOrReject.setBackgroundResource(
                            R.drawable.shape_bg_f44033_alpha10_r4
                        )
                    }
                    else -> {
                        passOrReject.visibility = View.GONE
                        parentLayout.visibility = View.GONE
                    }
                }

                when (item.type) {
                    "textVote" -> {
                        coverImage.visibility = View.GONE
                    }
                    "imageVote" -> {
                        when {
                            // For imageVote, the cover comes from coverImg if present, otherwise
                            // from url. Both are passed through PictureUtil.toCutUrl before
                            // loading.
                            !StringUtils.isEmpty(item.coverImg) -> {
                                coverImage.visibility = View.VISIBLE
                                ImageLoader.loadImageWithPlaceholder(hostActivity, PictureUtil.toCutUrl((item.coverImg)), coverImage)
                            }
                            !StringUtils.isEmpty(item.url) -> {
                                coverImage.visibility = View.VISIBLE
                                ImageLoader.loadImageWithPlaceholder(hostActivity, PictureUtil.toCutUrl((item.url)), coverImage)
                            }
                            else -> coverImage.visibility = View.GONE
                        }
                    }
                    "videoVote" -> {
                        // For videoVote, only coverImg is used, and url is never loaded as a
                        // cover.
                        when {
                            !StringUtils.isEmpty(item.coverImg) -> {
                                ImageLoader.loadImageWithPlaceholder(hostActivity, PictureUtil.toCutUrl((item.coverImg)), coverImage)
                                coverImage.visibility = View.VISIBLE
                            }
                            else -> coverImage.visibility = View.GONE
                        }
                    }
                    else -> {
                        coverImage.visibility = View.GONE
                    }
                }
            }
        }
    }

    inner class VotePictureAdapter(layoutId: Int, items: List<String>?) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutId, items) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.let {
                val picture = it.getView<RoundImageView>(R.id.iv_sign_up_picture)
                // Each thumbnail is a square, a quarter of the screen width minus 148 dp. For
                // example, a 1080 px screen at density 3 gives (1080 − 444) / 4 = 159 px.
                val screen = ViewUtils.screenWidth() - ViewUtils.dp2px(148)
                val widthAll = Math.round(screen / 4.0f)
                // The cast assumes the thumbnail's parent in rv_item_sign_up_picture is a
                // LinearLayout.
                val lp = picture.layoutParams as LinearLayout.LayoutParams
                lp.width = widthAll
                lp.height = widthAll
                picture.layoutParams = lp

                if (!StringUtils.isEmpty(item)) {
                    picture.visibility = View.VISIBLE
                    ImageLoader.loadImageWithPlaceholder(hostActivity, item, picture)
                } else {
                    picture.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller show up in this fragment.
     */
    fun getItems(): ArrayList<SignUpVoteExamineBean> {
        return items
    }

    /**
     * Runs on the main thread, where refreshList and its view updates are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(countEvent: SignUpCounter) {
        if (sceneStatus != 0) {
            refreshList()
        }
    }

    fun isLoaded() = loaded

    override fun createPresenter(): SignUpReviewPresenter? {
        return SignUpReviewPresenter()
    }

    /**
     * Unregisters only if initData registered this fragment, and pairs with that registration.
     */
    override fun onDestroy() {
        super.onDestroy()
        val eventBus = eventBus
        if (eventBus != null) {
            if (eventBus.isRegistered(this)) {
                eventBus.unregister(this)
            }
        }
    }
}
