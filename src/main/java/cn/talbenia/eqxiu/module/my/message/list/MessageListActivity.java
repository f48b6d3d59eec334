/*
 * Shows a paged list of messages of one type, picked by the "message_type" intent extra, and opens
 * a screen for each tapped message. initData asks MessageListPresenter for page 1. The presenter
 * answers through showMessages, showTip, onLoadFailed or onMessagesEmpty. The messages list and
 * pageNo are the shared state, and pageNo holds the page the next load will request. A tap marks
 * an unread message read and opens its target. A long press shows a popup whose option asks the
 * presenter to delete the message, and the row leaves the list only when showTip is called back.
 */
package cn.talbenia.eqxiu.module.my.message.list;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import banner.BannerUtils;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.widget.LoadingView;
import cn.talbenia.eqxiu.lib.common.domain.Banner;
import cn.talbenia.eqxiu.lib.common.domain.MessageBean;
import cn.talbenia.eqxiu.lib.common.util.HtmlLinkUtil;
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import app.ids.ColorRes;
import app.ids.LayoutIds;
import app.ids.ViewIds;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.refresh.RefreshLayout;

import app.message.MessageAdapter;
import app.message.MessageView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import app.router.RouterUtils;

import app.stats.MessageRefreshEvent;

import app.util.JsonUtils;
import util.StringUtils;
import app.util.UrlUtils;
import app.util.ViewUtils;

public class MessageListActivity extends BaseActivity<MessageListPresenter> implements MessageView, View.OnClickListener {
    ListView msgListView;
    SmartRefreshLayout refreshLayout;
    LoadingView loadingView;
    TextView titleView;
    View backButton;
    View settingButton;
    View emptyTipView;
    /**
     * Set once in initData from the intent, with 1 as the default, and sent with every load.
     * Values 1, 2 and 3 each pick a title and empty text, and any other value takes the last
     * branch.
     */
    private int messageType;
    private MessageAdapter adapter;
    /**
     * Raw screen coordinates of the latest touch on the list, recorded by onListTouch so the
     * long-press popup opens where the finger is.
     */
    private float touchX;
    private float touchY;
    /**
     * Page the next loadMessages call requests. It starts at 1, and showMessages treats 1 as a
     * first page that replaces the list.
     */
    private int pageNo = 1;
    /**
     * Handed directly to MessageAdapter, so changes made here in place appear after
     * notifyDataSetChanged.
     */
    private ArrayList<MessageBean> messages = new ArrayList<>();
    private List<String> deleteOptions = new ArrayList<>();

    public static String extractUrl(String text) {
        Matcher m = Pattern.compile("https?://[^\\u4e00-\\u9fa5\\s<>\\\"']+").matcher(text);
        if (m.find()) {
            return m.group();
        }
        return "";
    }

    private void onMessageItemClick(AdapterView parent, View itemView, int position, long id) {
        MessageBean msg = this.messages.get(position);
        // Status 1 marks an unread message. The server is told, and the local copy is set to 2 at
        // once, so the row redraws as read and a second tap sends no request.
        if (msg.getStatus() == 1) {
            presenter().markRead(msg.getId(), msg.getType());
            msg.setStatus(2);
        }
        BaseAdapter baseAdapter = this.adapter;
        if (baseAdapter != null) {
            baseAdapter.notifyDataSetChanged();
        }
        // Targets are tried in order and the first match wins: bizType "98" with a sceneId, then a
        // url, then properties JSON, then the first link in the HTML content. A message that
        // matches none is only marked read.
        if (msg.getBizType().equals("98") && !TextUtils.isEmpty(msg.getSceneId())) {
            String properties = msg.getProperties();
            int target = -1;
            String hasGoods = null;
            if (!TextUtils.isEmpty(properties)) {
                // If the JSON is malformed, target stays -1 and hasGoods stays null, so the bundle
                // carries only sceneId.
                try {
                    JSONObject jsonObject = new JSONObject(properties);
                    target = jsonObject.optInt("target", -1);
                    hasGoods = jsonObject.optString("hasGoods", null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Postcard postcard = RouterUtils.buildPostcard("/work/data/collect");
            Bundle bundle = new Bundle();
            bundle.putString("sceneId", msg.getSceneId());
            if (!StringUtils.isEmpty(hasGoods) && "true".equals(hasGoods)) {
                bundle.putBoolean("hasGoods", true);
            }
            // Target -3 maps to work_type 1 and -4 to work_type 3. Any other target leaves
            // work_type unset.
            if (target == -3) {
                bundle.putInt("work_type", 1);
            }
            if (target == -4) {
                bundle.putInt("work_type", 3);
            }
            postcard.withBundle("scene_base_info", bundle);
            postcard.navigation();
        } else if (!TextUtils.isEmpty(msg.getUrl())) {
            Intent intent = new Intent(this, LinkWebViewActivity.class);
            intent.putExtra("url", msg.getUrl());
            intent.putExtra("name", msg.getTitle());
            startActivity(intent);
        } else if (!TextUtils.isEmpty(msg.getProperties())) {
            // Every space is stripped from the JSON before parsing, including spaces inside
            // values.
            Banner.PropertiesData properties2 = JsonUtils.fromJson(msg.getProperties().replaceAll(" ", ""), Banner.PropertiesData.class);
            Banner banner = new Banner();
            banner.setProperties(properties2);
            // The url "{wapLink}" is replaced by the first URL that extractUrl finds in the
            // content. The content is copied onto the banner only when that value is absent.
            if ("{wapLink}".equals(properties2.getUrl())) {
                properties2.setUrl(extractUrl(msg.getContent()));
            } else if (!StringUtils.isEmpty(msg.getContent())) {
                banner.setContent(msg.getContent());
            }
            BannerUtils.openBanner(this, banner, 0);
        } else if (!TextUtils.isEmpty(HtmlLinkUtil.getFirstLinkHref(msg.getContent()))) {
            String url = HtmlLinkUtil.getFirstLinkHref(msg.getContent());
            // Adds platform=2 as a query parameter before the link is routed to the product web
            // view.
            String finalUrl = UrlUtils.appendQueryParam(url, "platform", "2");
            Postcard postcard2 = RouterUtils.buildPostcard("/eqxiu/webview/product");
            postcard2.withString("url", finalUrl);
            postcard2.withString("title", msg.getTitle());
            postcard2.navigation();
        }
    }

    /**
     * Returns false so the ListView still gets the event and its own click and long-click handling
     * runs.
     */
    private boolean onListTouch(View view, MotionEvent event) {
        this.touchX = event.getRawX();
        this.touchY = event.getRawY();
        return false;
    }

    @Override // app.message.MessageView
    public void showMessages(List<MessageBean> msgList, int nextPageNo, boolean noMore) {
        // pageNo is still 1 for the first page, so this branch replaces the list and ends a
        // refresh. Later pages append and end a load-more instead.
        if (this.pageNo == 1) {
            this.messages.clear();
            this.refreshLayout.finishRefresh();
        } else {
            this.refreshLayout.finishLoadMore();
        }
        // The presenter passes the page it served plus one, so after page 1 this becomes 2 and the
        // next load-more asks for page 2.
        this.pageNo = nextPageNo;
        if (noMore) {
            // Ends the load-more after a 500 ms delay and flags that no more data remains, which
            // stops further load-more triggers.
            this.refreshLayout.finishLoadMore(500, true, true);
            View view = this.emptyTipView;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            this.refreshLayout.setEnableLoadMore(true);
        }
        if (msgList != null && !msgList.isEmpty()) {
            this.messages.addAll(msgList);
        }
        // The adapter is created on the first call and wraps messages itself, so later calls only
        // need to notify it.
        BaseAdapter baseAdapter = this.adapter;
        if (baseAdapter != null) {
            baseAdapter.notifyDataSetChanged();
        } else {
            MessageAdapter messageAdapter = new MessageAdapter(this, this.messages);
            this.adapter = messageAdapter;
            this.msgListView.setAdapter(messageAdapter);
        }
        ArrayList<MessageBean> arrayList = this.messages;
        // An empty result shows the loading view's empty state and hides the list.
        if (arrayList != null && !arrayList.isEmpty()) {
            this.loadingView.setLoadFinish();
            this.refreshLayout.setVisibility(View.VISIBLE);
        } else {
            this.loadingView.setLoadEmpty();
            this.refreshLayout.setVisibility(View.GONE);
        }
        if (this.refreshLayout.getRefreshFooter() instanceof ClassicsFooter) {
            ((ClassicsFooter) this.refreshLayout.getRefreshFooter()).setBackgroundColor(Color.parseColor("#fff5f6f9"));
        }
    }

    @Override
    protected void initData(@Nullable Bundle bundle) {
        // Type 1 applies when the extra is missing.
        this.messageType = getIntent().getIntExtra("message_type", 1);
        this.loadingView.setEmptyBg(ColorRes.c_f5f6f9);
        // deleteOptions gets one entry here, so the long-press popup offers a single option.
        this.deleteOptions.add("删除");
        int i = this.messageType;
        if (i == 1) {
            this.loadingView.setEmptyText("暂无任何表单消息");
            this.titleView.setText("表单消息");
        } else if (i == 2) {
            this.loadingView.setEmptyText("暂无任何活动消息");
            this.titleView.setText("活动消息");
        } else if (i == 3) {
            this.loadingView.setEmptyText("暂无任何系统消息");
            this.titleView.setText("系统消息");
        } else {
            this.loadingView.setEmptyText("暂无任何审核消息");
            this.titleView.setText("审核消息");
        }
        // A retry from the loading view requests the current pageNo, not page 1.
        this.loadingView.setReloadListener(() -> {
            reloadData();
        });
        // Resets paging and the footer's no-more flag before the first request, so showMessages
        // takes the first-page path.
        this.pageNo = 1;
        this.refreshLayout.setNoMoreData(false);
        presenter().loadMessages(this.messageType, this.pageNo);
    }

    @Override
    protected void initViews() { super.initViews(); msgListView = (ListView) findViewById(ViewIds.msg_list_list); refreshLayout = (SmartRefreshLayout) findViewById(ViewIds.msg_list_refresh); loadingView = (LoadingView) findViewById(ViewIds.loading_view); titleView = (TextView) findViewById(ViewIds.tv_title_bar); backButton = findViewById(ViewIds.msg_list_back); settingButton = findViewById(ViewIds.iv_msg_setting); }


    @Override
    protected void setListener() {
        MessageListActivity activity = this;
        // Only load-more is wired here; onRefresh fetches the page held in pageNo.
        this.refreshLayout.setOnLoadMoreListener(refresh -> activity.onRefresh(refresh));
        this.msgListView.setOnItemClickListener((parent, itemView, position, id2) -> activity.onMessageItemClick(parent, itemView, position, id2));
        this.msgListView.setOnTouchListener((v, event) -> activity.onListTouch(v, event));
        this.msgListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override // android.widget.AdapterView.OnItemLongClickListener
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int itemPosition, long itemId) {
                // Opens the popup at the last recorded touch point. Returning true consumes the
                // long press, so no item click fires as well.
                new PopupListMenu(view.getContext()).show(view, itemPosition, MessageListActivity.this.touchX, MessageListActivity.this.touchY, MessageListActivity.this.deleteOptions, new PopupListMenu.PopupListener() {
                    @Override // PopupListMenu.PopupListener
                    public boolean onShow(View targetView, View itemView, int optionsPosition) {
                        return true;
                    }

                    @Override // PopupListMenu.PopupListener
                    public void onItemClick(View targetView, int position, int optionsPosition) {
                        // Guards against the list having shrunk since the popup opened. The delete
                        // request does not touch the list; the row goes only when the server
                        // answers code 200 and showTip runs.
                        if (position >= MessageListActivity.this.messages.size()) {
                            return;
                        }
                        MessageListActivity.this.presenter().deleteMessage(MessageListActivity.this.messages.get(position).getId(), MessageListActivity.this.messages.get(position).getTypeForDelete());
                    }
                });
                return true;
            }
        });
        this.backButton.setOnClickListener(this);
        this.settingButton.setOnClickListener(this);
    }

    @Override // app.message.MessageView
    public void showTip(String messageId) {
        // Removes only the first message whose id equals messageId. If none matches, the list
        // stays the same, but the adapter is still notified and the refresh event is still posted.
        int i = 0;
        while (true) {
            if (i >= this.messages.size()) {
                break;
            } else if (this.messages.get(i).getId().equals(messageId)) {
                this.messages.remove(i);
                break;
            } else {
                i++;
            }
        }
        BaseAdapter baseAdapter = this.adapter;
        if (baseAdapter != null) {
            baseAdapter.notifyDataSetChanged();
        }
        if (this.messages.isEmpty()) {
            this.loadingView.setLoadEmpty();
        }
        EventBus.getDefault().post(new MessageRefreshEvent());
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Drops taps that ViewUtils.isFastClick reports as a repeat coming too soon.
        if (ViewUtils.isFastClick()) {
            return;
        }
        int id2 = view.getId();
        if (id2 == ViewIds.msg_list_back) {
            onBackPressed();
        } else if (id2 == ViewIds.iv_msg_setting) {
            RouterUtils.buildPostcard("/my/push/setting").navigation();
        }
    }

    /**
     * Both reload paths request pageNo, which after a successful load is the next page not yet
     * shown.
     */
    private void reloadData() {
        presenter().loadMessages(this.messageType, this.pageNo);
    }

    private void onRefresh(RefreshLayout refresh) {
        presenter().loadMessages(this.messageType, this.pageNo);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_msg_list;
    }

    @Override // app.message.MessageView
    public void onLoadFailed() {
        // The presenter calls this after any successful mark-read response, so the event follows
        // each read.
        EventBus.getDefault().post(new MessageRefreshEvent());
    }

    @Override
    protected MessageListPresenter createPresenter() {
        return new MessageListPresenter();
    }

    /**
     * The presenter calls this on request errors and on responses whose code is not 200; it puts
     * the loading view in its fail state.
     */
    @Override // app.message.MessageView
    public void onMessagesEmpty() {
        this.loadingView.setLoadFail();
    }
}
