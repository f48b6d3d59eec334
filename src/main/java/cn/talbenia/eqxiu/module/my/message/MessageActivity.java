/*
 * Shows a message centre screen with four category cards (system, review, activity and form), each
 * with a latest-message line, a relative send time and an unread badge. On start it registers for
 * events and asks MessagePresenter to load the summary list; the presenter calls back
 * showMessages, which resets every card to its empty state and then fills cards from matching
 * entries. Tapping a card opens MessageListActivity with a message_type extra. Marking all read
 * goes through a confirmation dialog to the presenter, which calls onReadAllSuccess to hide the
 * badges. A MessageRefreshEvent on the event bus triggers a reload.
 */
package cn.talbenia.eqxiu.module.my.message;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import events.UnreadCountChangedEvent;
import app.stats.MessageRefreshEvent;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import app.router.RouterUtils;
import app.util.DensityUtils;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.domain.MessageBean;
import cn.talbenia.eqxiu.lib.common.util.DateUtils;
import cn.talbenia.eqxiu.lib.common.util.HtmlLinkUtil;
import cn.talbenia.eqxiu.module.my.message.list.MessageListActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The route path lets the router open this screen by path, as the settings button does for another
 * route.
 */
@Route(path = "/my/message/center")
public class MessageActivity extends BaseActivity<MessagePresenter>
        implements MessageCenterView, View.OnClickListener {

    /**
     * Assigned in initViews and used by setListener and showMessages, so they are null until
     * initViews has run.
     */
    TextView formMessageDetail;
    TextView formMessageTime;
    TextView formMsgCount;
    TextView reviewMessageDetail;
    TextView reviewMessageTime;
    TextView reviewMsgCount;
    TextView systemMessageDetail;
    TextView systemMessageTime;
    TextView systemMsgCount;
    TextView activityMessageDetail;
    TextView activityMessageTime;
    TextView activityMsgCount;
    /**
     * The notification prompt row. Its only behaviour here is being hidden by its close button.
     */
    View openNoticeLayout;
    View formMessageLayout;
    View reviewMessageLayout;
    View systemMessageLayout;
    View activityMessageLayout;
    View openNoticeButton;
    View closeNoticeButton;
    ImageView backButton;
    ImageView readAllButton;
    ImageView settingButton;

    /**
     * HTML template for messages whose type is 1: %s receives the message content in a grey span,
     * followed by a fixed call to action in a second colour. Html.fromHtml then turns it into
     * styled text.
     */
    private String workStatusFormat = "<font color='#999999' size='16'>您的作品%s，</font><font color='#FF5A89' size='16'>请点击查看</font>";

    /**
     * Resets all four cards to placeholder text and hides their times and badges. showMessages
     * calls it first so a category absent from a new list does not keep stale data.
     */
    private void showEmptyMessages() {
        systemMsgCount.setVisibility(View.GONE);
        systemMessageTime.setVisibility(View.GONE);
        systemMessageDetail.setText("暂无任何系统消息");

        reviewMsgCount.setVisibility(View.GONE);
        reviewMessageTime.setVisibility(View.GONE);
        reviewMessageDetail.setText("暂无任何审核消息");

        activityMsgCount.setVisibility(View.GONE);
        activityMessageTime.setVisibility(View.GONE);
        activityMessageDetail.setText("暂无任何活动消息");

        formMsgCount.setVisibility(View.GONE);
        formMessageTime.setVisibility(View.GONE);
        formMessageDetail.setText("暂无任何表单消息");
    }

    /**
     * Shows a confirm/cancel dialog. Only the positive button triggers the request; cancel just
     * dismisses.
     */
    private void showReadAllDialog() {
        new AlertDialog.Builder(this).setTitle("提醒").setMessage("将所有消息标记为已读？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        MessageActivity.this.getPresenter().markAllRead();
                        // Posted right after the request is started, without waiting for the
                        // server result, so listeners update their unread counts straight away.
                        EventBus.getDefault().post(new UnreadCountChangedEvent());
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Clears only the badges. Detail text and times stay as they are after a successful
     * mark-all-read.
     */
    private void hideAllUnreadCounts() {
        systemMsgCount.setVisibility(View.GONE);
        reviewMsgCount.setVisibility(View.GONE);
        activityMsgCount.setVisibility(View.GONE);
        formMsgCount.setVisibility(View.GONE);
    }

    /**
     * Registers with EventBus before the first load so a MessageRefreshEvent posted during loading
     * is not missed. onDestroy holds the matching unregister.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        loadMessages();
    }

    @Override
    protected void initViews() {
        super.initViews();
        formMessageDetail = (TextView) findViewById(ViewIds.tv_setting_form_message_detail);
        formMessageTime = (TextView) findViewById(ViewIds.tv_setting_form_message_time);
        formMsgCount = (TextView) findViewById(ViewIds.form_msg_count);
        reviewMessageDetail = (TextView) findViewById(ViewIds.tv_setting_review_message_detail);
        reviewMessageTime = (TextView) findViewById(ViewIds.tv_setting_review_message_time);
        reviewMsgCount = (TextView) findViewById(ViewIds.review_msg_count);
        systemMessageDetail = (TextView) findViewById(ViewIds.tv_setting_system_message_detail);
        systemMessageTime = (TextView) findViewById(ViewIds.tv_setting_system_message_time);
        systemMsgCount = (TextView) findViewById(ViewIds.system_msg_count);
        activityMessageDetail = (TextView) findViewById(ViewIds.tv_setting_activity_message_detail);
        activityMessageTime = (TextView) findViewById(ViewIds.tv_setting_activity_message_time);
        activityMsgCount = (TextView) findViewById(ViewIds.activity_msg_count);
        openNoticeLayout = findViewById(ViewIds.rl_open_msg_notice);
        backButton = (ImageView) findViewById(ViewIds.msg_list_back);
        readAllButton = (ImageView) findViewById(ViewIds.iv_read_all);
        settingButton = (ImageView) findViewById(ViewIds.iv_msg_setting);
        formMessageLayout = findViewById(ViewIds.rl_setting_form_message_detail);
        reviewMessageLayout = findViewById(ViewIds.rl_setting_review_message_detail);
        systemMessageLayout = findViewById(ViewIds.rl_setting_system_message);
        activityMessageLayout = findViewById(ViewIds.rl_setting_activity_message_detail);
        openNoticeButton = findViewById(ViewIds.tv_open_msg_notice);
        closeNoticeButton = findViewById(ViewIds.iv_open_msg_notice_close);
    }

    /**
     * Every clickable view routes to this activity's onClick, which tells them apart by id.
     */
    @Override
    protected void setListener() {
        backButton.setOnClickListener(this);
        readAllButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        formMessageLayout.setOnClickListener(this);
        reviewMessageLayout.setOnClickListener(this);
        systemMessageLayout.setOnClickListener(this);
        activityMessageLayout.setOnClickListener(this);
        openNoticeButton.setOnClickListener(this);
        closeNoticeButton.setOnClickListener(this);
    }

    /**
     * Dispatches by view id. Each matched branch returns, so at most one action runs per click.
     */
    @Override
    public void onClick(View v) {
        // Clicks that ViewUtils.isFastClick flags are dropped, so a double tap does not open two
        // screens or two dialogs.
        if (ViewUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == ViewIds.msg_list_back) {
            onBackPressed();
            return;
        }
        if (id == ViewIds.iv_read_all) {
            showReadAllDialog();
            return;
        }
        if (id == ViewIds.iv_msg_setting) {
            RouterUtils.buildPostcard("/my/push/setting").navigation();
            return;
        }
        // message_type is chosen per card: form 1, review 4, system 3, activity 2.
        // MessageListActivity receives this number under the key message_type.
        if (id == ViewIds.rl_setting_form_message_detail) {
            Intent intent = new Intent(this, MessageListActivity.class);
            intent.putExtra("message_type", 1);
            startActivity(intent);
            return;
        }
        if (id == ViewIds.rl_setting_review_message_detail) {
            Intent intent = new Intent(this, MessageListActivity.class);
            intent.putExtra("message_type", 4);
            startActivity(intent);
            return;
        }
        if (id == ViewIds.rl_setting_system_message) {
            Intent intent = new Intent(this, MessageListActivity.class);
            intent.putExtra("message_type", 3);
            startActivity(intent);
            return;
        }
        if (id == ViewIds.rl_setting_activity_message_detail) {
            Intent intent = new Intent(this, MessageListActivity.class);
            intent.putExtra("message_type", 2);
            startActivity(intent);
            return;
        }
        if (id == ViewIds.tv_open_msg_notice) {
            return;
        }
        // Hides the notification prompt for this activity instance only, since nothing is stored.
        if (id == ViewIds.iv_open_msg_notice_close) {
            openNoticeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering prevents EventBus from delivering refresh events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fills cards from the server summary list. Each entry is matched by bizType: "1" goes to
     * system, "2" to review, "3", "5", "6", "7" or "9" to activity, and "98" to form; other values
     * are ignored. If several entries match one card, the later one overwrites the earlier, so the
     * last wins.
     */
    @Override
    public void showMessages(ArrayList<MessageBean> list) {
        // Posted on every successful load, even for an empty list, so other screens recount unread
        // messages.
        EventBus.getDefault().post(new UnreadCountChangedEvent());
        // Runs before the null or empty check, so an empty result still leaves every card showing
        // its placeholder.
        showEmptyMessages();
        if (list == null || list.size() <= 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // The constant comes first in equals, so a null bizType simply matches no card instead
            // of throwing.
            if ("1".equals(list.get(i).getBizType())) {
                if (!TextUtils.isEmpty(list.get(i).getContent())) {
                    // Empty content keeps the placeholder text from showEmptyMessages, while the
                    // time and badge below are still updated. Type 1 goes through
                    // workStatusFormat; other types go through HtmlLinkUtil before HTML parsing.
                    if (list.get(i).getType() == 1) {
                        systemMessageDetail.setText(
                                Html.fromHtml(String.format(workStatusFormat, list.get(i).getContent())));
                    } else {
                        systemMessageDetail.setText(Html.fromHtml(HtmlLinkUtil.appendDefaultLinkText(list.get(i).getContent())));
                    }
                }
                // The time is made visible only for a matched entry, undoing the GONE set in
                // showEmptyMessages.
                systemMessageTime.setText(DateUtils.formatRelativeTime(list.get(i).getSendTime()));
                systemMessageTime.setVisibility(View.VISIBLE);
                // Badge text is capped: an unread count of 150 shows "99+", 42 shows "42", and
                // zero or negative hides the badge.
                if (list.get(i).getUnreadCount() > 0) {
                    if (list.get(i).getUnreadCount() > 99) {
                        systemMsgCount.setText("99+");
                    } else {
                        systemMsgCount.setText(list.get(i).getUnreadCount() + "");
                    }
                    // 5dp of horizontal padding and none vertically, converted to pixels for this
                    // screen's density. It is applied each time the badge is shown.
                    systemMsgCount.setPadding(DensityUtils.dpToPx(this, 5), DensityUtils.dpToPx(this, 0),
                            DensityUtils.dpToPx(this, 5), DensityUtils.dpToPx(this, 0));
                    systemMsgCount.setVisibility(View.VISIBLE);
                } else {
                    systemMsgCount.setVisibility(View.GONE);
                }
            }
            // The review card follows the same steps as the system card: content, time, then a
            // badge capped at "99+".
            if ("2".equals(list.get(i).getBizType())) {
                if (!TextUtils.isEmpty(list.get(i).getContent())) {
                    if (list.get(i).getType() == 1) {
                        reviewMessageDetail.setText(Html.fromHtml(
                                String.format(workStatusFormat, list.get(i).getContent())));
                    } else {
                        reviewMessageDetail.setText(Html.fromHtml(HtmlLinkUtil.appendDefaultLinkText(list.get(i).getContent())));
                    }
                }
                reviewMessageTime.setText(DateUtils.formatRelativeTime(list.get(i).getSendTime()));
                reviewMessageTime.setVisibility(View.VISIBLE);
                if (list.get(i).getUnreadCount() > 0) {
                    if (list.get(i).getUnreadCount() > 99) {
                        reviewMsgCount.setText("99+");
                    } else {
                        reviewMsgCount.setText(list.get(i).getUnreadCount() + "");
                    }
                    reviewMsgCount.setPadding(DensityUtils.dpToPx(this, 5), DensityUtils.dpToPx(this, 0),
                            DensityUtils.dpToPx(this, 5), DensityUtils.dpToPx(this, 0));
                    reviewMsgCount.setVisibility(View.VISIBLE);
                } else {
                    reviewMsgCount.setVisibility(View.GONE);
                }
            }
            // Five bizType values share the activity card, so the last matching entry of any of
            // them sets its text, time and badge.
            if ("3".equals(list.get(i).getBizType()) || "5".equals(list.get(i).getBizType())
                    || "6".equals(list.get(i).getBizType()) || "7".equals(list.get(i).getBizType()) ||
                    "9".equals(list.get(i).getBizType())) {
                if (!TextUtils.isEmpty(list.get(i).getContent())) {
                    if (list.get(i).getType() == 1) {
                        activityMessageDetail.setText(Html.fromHtml(
                                String.format(workStatusFormat, list.get(i).getContent())));
                    } else {
                        // For non-type-1 entries with non-null properties, the raw content is
                        // wrapped in a single coloured span instead of going through HtmlLinkUtil.
                        if (list.get(i).getProperties() != null) {
                            String content = list.get(i).getContent();
                            final String str = "<font color='#FF5A89' size='16'>" + content + "</font>";
                            activityMessageDetail.setText(Html.fromHtml(str));
                        } else {
                            activityMessageDetail.setText(Html.fromHtml(HtmlLinkUtil.appendDefaultLinkText(list.get(i).getContent())));
                        }
                    }
                }
                activityMessageTime.setText(DateUtils.formatRelativeTime(list.get(i).getSendTime()));
                activityMessageTime.setVisibility(View.VISIBLE);
                if (list.get(i).getUnreadCount() > 0) {
                    if (list.get(i).getUnreadCount() > 99) {
                        activityMsgCount.setText("99+");
                    } else {
                        activityMsgCount.setText(list.get(i).getUnreadCount() + "");
                    }
                    activityMsgCount.setPadding(DensityUtils.dpToPx(this, 5), DensityUtils.dpToPx(this, 0),
                            DensityUtils.dpToPx(this, 5), DensityUtils.dpToPx(this, 0));
                    activityMsgCount.setVisibility(View.VISIBLE);
                } else {
                    activityMsgCount.setVisibility(View.GONE);
                }
            }
            // Form messages use bizType "98" and the same content, time and badge steps as the
            // other cards.
            if ("98".equals(list.get(i).getBizType())) {
                if (!TextUtils.isEmpty(list.get(i).getContent())) {
                    if (list.get(i).getType() == 1) {
                        formMessageDetail.setText(Html.fromHtml(
                                String.format(workStatusFormat, list.get(i).getContent())));
                    } else {
                        formMessageDetail.setText(Html.fromHtml(HtmlLinkUtil.appendDefaultLinkText(list.get(i).getContent())));
                    }
                }
                formMessageTime.setText(DateUtils.formatRelativeTime(list.get(i).getSendTime()));
                formMessageTime.setVisibility(View.VISIBLE);
                if (list.get(i).getUnreadCount() > 0) {
                    if (list.get(i).getUnreadCount() > 99) {
                        formMsgCount.setText("99+");
                    } else {
                        formMsgCount.setText(list.get(i).getUnreadCount() + "");
                    }
                    formMsgCount.setPadding(DensityUtils.dpToPx(this, 5), DensityUtils.dpToPx(this, 0),
                            DensityUtils.dpToPx(this, 5), DensityUtils.dpToPx(this, 0));
                    formMsgCount.setVisibility(View.VISIBLE);
                } else {
                    formMsgCount.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * BaseActivity uses this id for the screen's layout, so the ids looked up in initViews must
     * exist in activity_msg_list.
     */
    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_msg_list;
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    /**
     * Public entry point for reloads. It is used on start and on each MessageRefreshEvent, and
     * results arrive asynchronously through showMessages.
     */
    public void loadMessages() {
        getPresenter().loadMessages();
    }

    /**
     * Called by the presenter only after the server confirms with code 200. Counts are then hidden
     * locally without reloading the list.
     */
    @Override
    public void onReadAllSuccess() {
        hideAllUnreadCounts();
    }

    /**
     * Any MessageRefreshEvent on the default bus reloads the summary, for as long as the activity
     * is registered.
     */
    @Subscribe
    public void onEvent(MessageRefreshEvent event) {
        loadMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
