/*
 * Shows one scene's comments as a paged list with pull-to-refresh and load-more, and lets the user
 * hide or show each comment. Initial load, refresh and load-more all call loadComments with the
 * shared page counter; the presenter answers through showComments or showLoadFailed. Tapping a
 * row's status icon calls setCommentHidden, which answers through updatePraiseState or
 * hideLoadingMore. The comments list and page are the shared state, and the lateinit views must be
 * bound in bindViews before initData or setListener use them.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.comment

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.base.widget.SelectableRoundedImageView
import cn.talbenia.eqxiu.lib.common.domain.PraiseCommentBean
import cn.talbenia.eqxiu.lib.common.util.DateUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.argument

import res.R

import app.util.ViewUtils

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class CommentFragment : BaseFragment<CommentPresenter>(), CommentView {

    /**
     * Read from the fragment arguments under the key "sceneId" and sent with every page request.
     */
    private val sceneIdDelegate by argument("sceneId", "")

    override fun createPresenter(): CommentPresenter = CommentPresenter()

    private lateinit var commentRecyclerView: RecyclerView
    private var commentAdapter: CommentAdapter? = null
    private lateinit var commentRefreshLayout: SmartRefreshLayout
    private lateinit var commentLoadingView: LoadingView
    /**
     * Next page to request, starting at 1. Refresh resets it and each successful showComments
     * advances it.
     */
    private var page = 1
    /**
     * The same instance is handed to the adapter in initData, so showComments and
     * updatePraiseState edit it directly and then notify the adapter.
     */
    private val comments = ArrayList<PraiseCommentBean>()

    private val sceneId: String
        get() = sceneIdDelegate

    override fun getRootView(): Int = R.layout.fragment_praise_comment

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        commentRecyclerView = rootView.findViewById(R.id.rv_praise_comment)
        commentRefreshLayout = rootView.findViewById(R.id.praise_comment_srl)
        commentLoadingView = rootView.findViewById(R.id.comment_loading_view)
    }

    override fun initData() {
        commentRecyclerView.layoutManager = LinearLayoutManager(context)
        commentAdapter = CommentAdapter(R.layout.item_praise_comment, comments)
        commentRecyclerView.adapter = commentAdapter
        loadComments()
    }

    override fun setListener() {
        // refresh starts again from the first page
        commentRefreshLayout.setOnRefreshListener {
            page = 1
            loadComments()
        }
        commentRefreshLayout.setOnLoadMoreListener {
            loadComments()
        }
        commentRecyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

            }

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                super.onItemChildClick(adapter, view, position)
                // Drops rapid repeat taps so one tap does not send several toggle requests.
                if (ViewUtils.isFastClick()) return
                val comment = adapter?.getItem(position) as PraiseCommentBean?
                if (comment != null && view?.id == R.id.iv_comment_status) {
                    showLoading()
                    // Sends the inverted flag and the row position so updatePraiseState can patch
                    // exactly that row once the request succeeds.
                    presenter(mActivity).setCommentHidden(comment.id, !comment.isHide, position)
                }
            }
        })
    }

    override fun showComments(commentList: List<PraiseCommentBean>, hasMore: Boolean?, pageNo: Int, total: Int) {
        // A first-page result replaces the list rather than appending, so a refresh does not
        // duplicate rows.
        if (pageNo == 1) {
            // 第一页
            comments.clear()
            commentRefreshLayout.finishRefresh()
        }
        comments.addAll(commentList)
        // After a refresh that returns nothing, the list is empty and the loading view shows its
        // empty text instead.
        if (comments.isEmpty()) {
            commentLoadingView.setLoadEmpty()
            commentLoadingView.setEmptyText("还没有评论")
        } else {
            commentLoadingView.setLoadFinish()
        }
        // hasMore carries the reply's "end" flag, so true marks the last page.
        if (hasMore == true) {
            // Ends load-more after a 500 ms delay, marks it successful and sets no-more-data, so
            // further load-more gestures stop.
            commentRefreshLayout.finishLoadMore(500, true, true)
        } else {
            // Successful load-more that leaves more data available.
            commentRefreshLayout.finishLoadMore(true)
        }
        // Advances from the local counter, not from pageNo: after page 1 arrives, page becomes 2,
        // so the next load-more requests page 2.
        page++
        commentAdapter?.notifyDataSetChanged()
    }

    // 加载评论
    private fun loadComments() {
        // Pages hold 30 comments each.
        presenter(this).loadComments(sceneId, page, 30)
    }

    override fun updatePraiseState(hide: Boolean, position: Int) {
        if (hide) {
            ViewUtils.showToast("隐藏成功")
        } else {
            ViewUtils.showToast("评论已设为显示状态")
        }
        // Updates the cached bean so the next toggle on this row inverts the new value.
        comments[position].isHide = hide
        commentAdapter?.notifyItemChanged(position)
        dismissLoading()
    }

    override fun updateButtons(showEdit: Boolean, showPraisePrint: Boolean, showPraiseSend: Boolean) {

    }

    override fun appendComments(sendList: List<PraiseCommentBean>, hasMore: Boolean?, pageNo: Int, total: Int) {

    }

    /**
     * page is not advanced on failure, so the next refresh or load-more retries the same page.
     */
    override fun showLoadFailed() {
        if (comments.isEmpty()) {
            commentLoadingView.setLoadEmpty()
            commentLoadingView.setEmptyText("还没有评论")
            // With nothing loaded, load-more is switched off instead of being marked failed.
            commentRefreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            commentLoadingView.setLoadFinish()
            // Both finishes are called because the failure may have come from either gesture.
            commentRefreshLayout.finishRefresh(false)
            commentRefreshLayout.finishLoadMore(false)
        }
    }

    override fun showLoading10() {

    }

    /**
     * Failure reply to setCommentHidden. It clears the loading shown in onItemChildClick and
     * leaves the row unchanged.
     */
    override fun hideLoadingMore() {
        dismissLoading()
        ViewUtils.showToast("设置失败")
    }

    override fun onLoadMoreDone() {

    }

    override fun onRefreshDone() {

    }

    /**
     * The empty state is handled by the loading view in showComments and showLoadFailed.
     */
    override fun showEmpty() {

    }

    inner class CommentAdapter(layoutResId: Int, data: MutableList<PraiseCommentBean>)
        : BaseQuickAdapter<PraiseCommentBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: PraiseCommentBean) {
            helper.setText(R.id.tv_praise_title, item.nickName)
            helper.setText(R.id.tv_praise_content, item.comment)
            // Registers the icon as a child click so the touch listener's onItemChildClick
            // receives taps on it.
            helper.addOnClickListener(R.id.iv_comment_status)

            val view = helper.getView<SelectableRoundedImageView>(R.id.sr_praise_head)
            // The same 45 dp radius on all four corners makes the avatar round.
            view.setCornerRadiiDP(45.toFloat(), 45.toFloat(), 45.toFloat(), 45.toFloat())
            val sUrl = PictureUtil.toCutUrl(item.headImg)
            // The default avatar is used both while loading and when the trimmed URL fails.
            Glide.with(this@CommentFragment.context)
                    .load(sUrl)
                    .asBitmap()
                    .placeholder(R.drawable.ic_wx_visit_default)
                    .error(R.drawable.ic_wx_visit_default)
                    .into(view)

            helper.getView<TextView>(R.id.tv_praise_time)
                    .text = DateUtils.formatDateMinute(item.createTime)

            // 显示状态
            val ivCommentStatus = helper.getView<ImageView>(R.id.iv_comment_status)
            val tvCommentAuditStatus = helper.getView<TextView>(R.id.tv_comment_audit_status)
            // Both views are made visible on every bind, because a recycled holder carries over
            // the state set for its previous item.
            tvCommentAuditStatus.visibility = View.VISIBLE
            ivCommentStatus.visibility = View.VISIBLE
            if (item.isHide) {
                ivCommentStatus.setImageResource(R.drawable.ic_hide_comment)
            } else {
                ivCommentStatus.setImageResource(R.drawable.ic_show_comment)
            }
            //是否审核
            when (item.status) {
                // Status 1 to 4 each set their own label, colour and background. Any other value
                // falls through to the same rejected style as 4.
                1 -> {
                    //待审核
                    tvCommentAuditStatus.text = "待审核"
                    tvCommentAuditStatus.setTextColor(resources.getColor(R.color.c_FD8B00))
                    tvCommentAuditStatus.setBackgroundResource(R.drawable.shape_bg_feefd0_r4)
                }
                2 -> {
                    //审核中
                    tvCommentAuditStatus.text = "审核中"
                    tvCommentAuditStatus.setTextColor(resources.getColor(R.color.main_color))
                    tvCommentAuditStatus.setBackgroundResource(R.drawable.shape_rect_246dff_10alpha_r4)
                }
                3 -> {
                    //通过
                    tvCommentAuditStatus.text = "已通过"
                    tvCommentAuditStatus.setTextColor(resources.getColor(R.color.c_1bc7b1))
                    tvCommentAuditStatus.setBackgroundResource(R.drawable.shape_bg_1bc7b1_alpha10_r4)
                }
                4 -> {
                    //驳回
                    tvCommentAuditStatus.text = "已驳回"
                    tvCommentAuditStatus.setTextColor(resources.getColor(R.color.c_f44033))
                    tvCommentAuditStatus.setBackgroundResource(R.drawable.shape_bg_f44033_alpha10_r4)
                }
                else -> {
                    //驳回
                    tvCommentAuditStatus.text = "已驳回"
                    tvCommentAuditStatus.setTextColor(resources.getColor(R.color.c_f44033))
                    tvCommentAuditStatus.setBackgroundResource(R.drawable.shape_bg_f44033_alpha10_r4)
                }
            }
        }
    }
}
