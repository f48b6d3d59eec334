/*
 * Shows one scene's messages or comments in a paged list and lets the user reply to, toggle, or
 * remove each entry. initData builds the list and requests page 1. Pull-to-refresh and load-more
 * request pages through the presenter, and the presenter answers through the MsgBoardView
 * callbacks, which update dataList and the refresh indicators. A row action stores its row index
 * and target id in fields, and the matching callback later reads that index. A workType of 3
 * routes every request to the message-board presenter calls; any other value uses the form-page
 * calls.
 */
package cn.talbenia.eqxiu.module.work.formdata.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.formdata.FormDataPresenter;
import app.resource.LayoutIds;
import app.resource.ResourceIds;
import app.resource.StringIds;
import app.util.NetworkUtils;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.base.widget.LoadingView;
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils;
import cn.talbenia.eqxiu.module.work.domain.MsgBoardBean;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

import app.refresh.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CommentFormDataCollectFragment extends BaseFragment<FormDataPresenter>
        implements MsgBoardView, CommentInfoAdapter.OnItemsClickListener {
    private RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    LoadingView loadingView;
    private String sceneId;
    private List<MsgBoardBean> dataList;
    private CommentInfoAdapter adapter;
    /**
     * Next page to request. refreshData resets it to 1, and onMsgListLoaded sets it to the
     * server's page number plus one. The failure callbacks test pageNo == 1 to decide whether to
     * close the refresh header or the load-more footer.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Id of the message being answered, kept between onReply and onActivityResult. Zero means no
     * reply is pending, so a result that arrives without a preceding onReply sends nothing.
     */
    private int replyId = 0;
    /**
     * Row index of the last onChoiceChanged call. onMsgDeleted applies the stored choose flag to
     * this row.
     */
    private int position;
    /**
     * Set by onDelete and read by onMsgLiked, which drops this row from the list.
     */
    private int removePosition;
    private boolean choose = false;
    /**
     * Row that opened the reply dialog. onMsgPosted writes the returned reply text onto it.
     */
    private int replyPosition;
    /**
     * Read from the "work_type" argument. A value of 3 picks the message-board presenter calls;
     * every other value picks the form-page calls.
     */
    private int workType;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        recyclerView = view.findViewById(ResourceIds.rv_comment_info);
        refreshLayout = view.findViewById(ResourceIds.ptr);
        loadingView = view.findViewById(ResourceIds.loading);
    }

    @Override
    protected FormDataPresenter createPresenter() {
        return new FormDataPresenter();
    }

    @Override
    protected int getRootView() {
        return LayoutIds.activity_msg_board;
    }

    @Override
    protected void initData() {
        loadingView.setReloadListener(new LoadingView.ReloadListener() {
            @Override
            public void onReload() {
                refreshData();
            }
        });
        // The loading view stays in front and the list container stays hidden until
        // onMsgListLoaded receives the first page and makes it visible.
        loadingView.setLoading();
        refreshLayout.setVisibility(View.GONE);
        // Expects arguments carrying "sceneId" and "work_type", as supplied through newInstance.
        // Without a Bundle, getString would fail here.
        Bundle args = getArguments();
        sceneId = args.getString("sceneId");
        workType = args.getInt("work_type");
        dataList = new ArrayList<>();
        // The adapter shares dataList by reference, so later clear and addAll calls only need a
        // notify to redraw.
        adapter = new CommentInfoAdapter(activity, LayoutIds.item_message_board, dataList);
        adapter.setOnItemsClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        //加载数据
        refreshData();
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadMore();
            }
        });

        if (refreshLayout.getRefreshFooter() instanceof ClassicsFooter) {
            ((ClassicsFooter) refreshLayout.getRefreshFooter()).setBackgroundColor(Color.parseColor("#fff5f6f9"));
        }

        // A tap on the refresh container redraws every row from dataList without reloading
        // anything.
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When this page becomes visible, the host's more button is hidden. The cast means the
        // fragment must be hosted by DataCollectActivity.
        if (getUserVisibleHint()) {
            if (activity != null) {
                ((DataCollectActivity) activity).setMoreVisibility(View.INVISIBLE);
            }
        }
    }

    private void refreshData() {
        if (!NetworkUtils.isNetworkAvailable()) {
            refreshLayout.finishRefresh();
        }
        // A refresh always restarts at page 1, and pageNo == 1 is also what later tells the
        // callbacks that a refresh is in progress.
        pageNo = 1;
        if (workType == 3) {
            presenter().loadMsgBoard(sceneId, pageNo, pageSize);
        } else {
            presenter().loadFormPage(sceneId, pageNo, pageSize);
        }
    }

    @Override
    public void hideMsgLoading() {
        // Shows the load-failure toast and then closes whichever indicator is active, so the
        // spinner does not stay up.
        ViewUtils.showToast(StringIds.load_fail);
        if (pageNo == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onMsgEmpty() {
        // The loading view is moved to its failure state, so the user can trigger onReload and run
        // refreshData again.
        loadingView.setLoadFinish();
        loadingView.setLoadFail();
        if (pageNo == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onMsgListLoaded(ResultBean<MsgBoardBean, PageInfoBean, ?> model) {
        // The next page is derived from the page the server reports rather than a local counter.
        // For example, a reply with pageNo 1 sets pageNo to 2, and the next loadMore asks for page
        // 2.
        int currentPage = model.getMap().getPageNo();
        boolean isEnd = model.getMap().isEnd();
        loadingView.setLoadFinish();
        if (pageNo == 1) {
            refreshLayout.finishRefresh();
            refreshLayout.setVisibility(View.VISIBLE);
            // An empty first page still clears dataList below, and the loading view shows the
            // no-content text.
            if (model.getList().size() < 1) {
                loadingView.setLoadEmpty();
                loadingView.setEmptyText(getResources().getString(StringIds.empty_no_new_forum_tip));
            }
            pageNo = currentPage + 1;
            dataList.clear();
            dataList.addAll(model.getList());
            adapter.notifyDataSetChanged();
        } else {
            refreshLayout.finishLoadMore();
            pageNo = currentPage + 1;
            dataList.addAll(model.getList());
            adapter.notifyDataSetChanged();
        }
        if (isEnd) {
            // Finishes load-more after a 500 ms delay, marked successful and with no more data, so
            // the footer stops offering further pages.
            refreshLayout.finishLoadMore(500, true, true);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onMsgError(String msg) {
        IllegalWordsUtils.showIllegalWordsDialog(getChildFragmentManager(), msg);
    }

    @Override
    public void onMsgDeleted(ResultBean<?, ?, ?> model) {
        // Applies the checked state stored by onChoiceChanged to the stored row and redraws only
        // that row.
        dataList.get(position).setChoose(choose);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onMsgCleared() {
        ViewUtils.showToast(StringIds.load_fail);
        if (pageNo == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onMsgLiked(ResultBean<?, ?, ?> d) {
        // Uses the index stored by onDelete. When the last row goes, the empty-state text is
        // shown.
        dataList.remove(removePosition);
        adapter.notifyItemRemoved(removePosition);
        if (dataList.size() < 1) {
            loadingView.setLoadEmpty();
            loadingView.setEmptyText(getResources().getString(StringIds.empty_no_new_forum_tip));
        }
    }

    @Override
    public void onMsgPosted(String data) {
        // Writes the sent reply onto the row that opened the reply dialog.
        dataList.get(replyPosition).setReply(data);
        adapter.notifyItemChanged(replyPosition);
    }

    private void loadMore() {
        if (!NetworkUtils.isNetworkAvailable()) {
            refreshLayout.finishLoadMore(false);
        }
        // Uses the pageNo left by the previous onMsgListLoaded, so load-more continues from the
        // last page received.
        if (workType == 3) {
            presenter().loadMsgBoard(sceneId, pageNo, pageSize);
        } else {
            presenter().loadFormPage(sceneId, pageNo, pageSize);
        }
    }

    @Override
    public void onReply(MsgBoardBean msgBoardBean, int position) {
        replyPosition = position;
        Intent intent = new Intent(activity, ReplyDialogActivity.class);
        // The id is kept for onActivityResult, because the dialog result carries only the reply
        // text.
        replyId = msgBoardBean.getId();
        startActivityForResult(intent, 1823);
    }

    @Override
    public void onChoiceChanged(MsgBoardBean msgBoardBean, int position, boolean checked) {
        this.position = position;
        this.choose = checked;
        if (workType == 3) {
            presenter().setOpenMsg(sceneId, msgBoardBean.getId(), checked);
        } else {
            presenter().setPublished(sceneId, msgBoardBean.getId(), checked);
        }
    }

    @Override
    public void onDelete(MsgBoardBean msgBoardBean, int position) {
        if (!NetworkUtils.isNetworkAvailable()) {
            refreshLayout.finishRefresh();
        }
        removePosition = position;
        if (workType == 3) {
            presenter().praiseItem(sceneId, msgBoardBean.getId());
        } else {
            presenter().openMsg(sceneId, msgBoardBean.getId());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1823 is the request code used when opening the reply dialog
        if (requestCode == 1823 && data != null) {
            String replyContent = data.getStringExtra("reply_content");
            // The id is reset to 0 after sending, so the same reply is not sent twice.
            if (replyId != 0) {
                if (workType == 3) {
                    presenter().saveMsg(sceneId, replyId, replyContent);
                } else {
                    presenter().updateMsg(sceneId, replyId, replyContent);
                }
                replyId = 0;
            }
        }
    }

    /**
     * Attaches the caller's Bundle as arguments; initData later reads "sceneId" and "work_type"
     * from it.
     */
    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new CommentFormDataCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
