/*
 * Shows a paged list of the users who liked the scene named by the sceneId argument. initData
 * attaches the adapter to the items list and requests the first page. Pull-to-refresh resets
 * pageNo to 1 and load-more requests the current pageNo, both through loadPraise and
 * CommentPresenter.loadPraiseList with 30 per page. Replies arrive in appendComments, which clears
 * on page 1, appends, updates the empty state and footer, and advances pageNo. Failures arrive in
 * onLoadMoreDone, and the other CommentView methods have empty bodies here.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.comment

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.base.widget.SelectableRoundedImageView
import cn.talbenia.eqxiu.lib.common.domain.PraiseCommentBean
import cn.talbenia.eqxiu.lib.common.util.DateUtils
import cn.talbenia.eqxiu.lib.common.util.argument
import cn.talbenia.eqxiu.lib.common.util.toCutUrl

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.refresh.RefreshLayout

import res.R
import app.util.ViewUtils

class PraiseFragment : BaseFragment<CommentPresenter>(), CommentView {

    /**
     * This list is shared by reference with PraiseAdapter and changed in place before notifying
     * it, so it must not be reassigned.
     */
    private val items = arrayListOf<PraiseCommentBean>()
    private val sceneId by argument("sceneId", "")
    /**
     * The next page to request, counting from 1; it advances after each delivered page and refresh
     * resets it.
     */
    private var pageNo = 1

    private lateinit var rvPraise: RecyclerView
    private lateinit var commentLoadingView: LoadingView
    private lateinit var praiseCommentSrl: SmartRefreshLayout
    /**
     * Null until initData creates it, hence the safe call in appendComments.
     */
    private var praiseAdapter: PraiseAdapter? = null

    override fun showLoading10() {

    }

    override fun updateButtons(isComment: Boolean, isLike: Boolean, isBottom: Boolean) {

    }

    override fun showComments(sendList: List<PraiseCommentBean>, end: Boolean?, page: Int, count: Int) {

    }

    override fun showEmpty() {

    }

    override fun hideLoadingMore() {

    }

    override fun getRootView(): Int = R.layout.fragment_praise_comment

    /**
     * Resetting pageNo before loading makes the reply arrive as page 1, so appendComments clears
     * the old rows.
     */
    private fun onRefresh(refreshlayout: RefreshLayout) {
        pageNo = 1
        loadPraise()
    }

    override fun appendComments(praiseList: List<PraiseCommentBean>, end: Boolean?, page: Int, count: Int) {
        // Only a page-1 reply clears items and ends the refresh animation; later pages just
        // append.
        if (page == 1) {
            items.clear()
            praiseCommentSrl.finishRefresh()
        }
        items.addAll(praiseList)
        if (items.isEmpty()) {
            commentLoadingView.setLoadEmpty()
            commentLoadingView.setEmptyText("还没有点赞")
        } else {
            commentLoadingView.setLoadFinish()
        }
        // The check end == true also treats null as "more may follow". finishLoadMore(500, true,
        // true) marks no more data after 500 ms; otherwise the footer finishes and can load again.
        if (end == true) {
            praiseCommentSrl.finishLoadMore(500, true, true)
        } else {
            praiseCommentSrl.finishLoadMore(true)
        }
        // pageNo advances even for an empty page, e.g. after page 1 is shown it becomes 2 for the
        // next load-more.
        pageNo++
        praiseAdapter?.notifyDataSetChanged()
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        rvPraise = rootView.findViewById(R.id.rv_praise_comment)
        commentLoadingView = rootView.findViewById(R.id.comment_loading_view)
        praiseCommentSrl = rootView.findViewById(R.id.praise_comment_srl)
    }

    /**
     * With nothing loaded, the footer is set to no more data. Otherwise refresh and load-more both
     * end as failed, and pageNo is left unchanged, so a retry asks for the same page again.
     */
    override fun onLoadMoreDone() {
        val isEmpty = items.isEmpty()
        if (isEmpty) {
            commentLoadingView.setLoadEmpty()
            commentLoadingView.setEmptyText("还没有点赞")
            praiseCommentSrl.finishLoadMoreWithNoMoreData()
        } else {
            commentLoadingView.setLoadFinish()
            praiseCommentSrl.finishRefresh(false)
            praiseCommentSrl.finishLoadMore(false)
        }
    }

    override fun updatePraiseState(isHide: Boolean, position: Int) {

    }

    override fun initData() {
        rvPraise.layoutManager = LinearLayoutManager(context)
        praiseAdapter = PraiseAdapter(R.layout.item_praise_comment, items)
        rvPraise.adapter = praiseAdapter
        if (items.isEmpty()) {
            commentLoadingView.setLoadEmpty()
            commentLoadingView.setEmptyText("还没有点赞")
        } else {
            commentLoadingView.setLoadFinish()
        }
        // This replaces the empty or finished state set just above, so the loading view shows
        // until the first reply arrives.
        commentLoadingView.setLoading()
        loadPraise()
    }

    override fun setListener() {
        praiseCommentSrl.setOnRefreshListener { onRefresh(it) }
        praiseCommentSrl.setOnLoadMoreListener { onLoadMore(it) }
        // Taps on a row or on its child views only call ViewUtils.handleItemClick; the position is
        // not used.
        rvPraise.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                ViewUtils.handleItemClick()
            }

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                super.onItemChildClick(adapter, view, position)
                ViewUtils.handleItemClick()
            }
        })
    }

    override fun showLoadFailed() {

    }

    private fun loadPraise() {
        // The page size is fixed at 30 rows for both refresh and load-more.
        presenter(this).loadPraiseList(sceneId, pageNo, 30)
    }

    override fun onRefreshDone() {
    }

    private fun onLoadMore(refreshlayout: RefreshLayout) {
        loadPraise()
    }

    override fun createPresenter() = CommentPresenter()

    inner class PraiseAdapter(layoutResId: Int, data: List<PraiseCommentBean>) : BaseQuickAdapter<PraiseCommentBean, BaseViewHolder>(layoutResId, data) {
        // Each row shows the nickname, a fixed praise text, an avatar with rounded corners and the
        // like time formatted to the minute.
        override fun convert(helper: BaseViewHolder, item: PraiseCommentBean) {
            helper.setText(R.id.tv_praise_title, item.nickName)
            helper.setText(R.id.tv_praise_content, "赞了你的作品")
            val prettyImageView: SelectableRoundedImageView = helper.getView(R.id.sr_praise_head)
            prettyImageView.setCornerRadiiDP(45f, 45f, 45f, 45f)
            // The same default drawable is used while loading and on error, so a row without a
            // usable headImg still shows an avatar.
            Glide.with(context)
                .load(item.headImg.toCutUrl())
                .asBitmap()
                .placeholder(R.drawable.ic_wx_visit_default)
                .error(R.drawable.ic_wx_visit_default)
                .into(prettyImageView)
            val tvTime: TextView = helper.getView(R.id.tv_praise_time)
            tvTime.text = DateUtils.formatDateMinute(item.createTime)
        }
    }

}
