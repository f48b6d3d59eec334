/*
 * Shows a two-row contact list: tapping the first row opens an online chat page, and any other row
 * opens the service phone dialog. initViews finds the title bar and list, initData fills the list,
 * and setListener wires the back button. For chat, openOnlineChat builds a URL from the current
 * account and routes to "/stable/customer/service", which CustomerServiceActivity handles by
 * loading that URL in its WebView. CustomerServiceItemHolder picks each row's labels by position,
 * so the order of items must match the position checks in both the click listener and bindData.
 */
package cn.talbenia.eqxiu.module.stable.cservice;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import account.AccountManager;

import adapter.ItemBinder;
import adapter.MultiTypeAdapter;

import app.res3.DrawableRes;
import app.res3.LayoutIds;
import app.res3.ResourceIds;
import app.router.RouterUtils;
import app.util.SessionCookies;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.base.widget.TitleBar;
import cn.talbenia.eqxiu.lib.common.account.domain.Account;
import cn.talbenia.eqxiu.lib.common.util.InstructionUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/stable/my/customer/service")
public class MyCustomerServiceActivity extends BaseActivity implements View.OnClickListener {
    TitleBar titleBar;
    ListView customerList;

    private CustomerServiceAdapter adapter;
    /**
     * Row payloads: their count sets the number of rows, while bindData chooses each row's icon
     * and text by position.
     */
    private List<String> items = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_my_customer;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        items.add("在线客服");
        items.add("电话热线");
        adapter = new CustomerServiceAdapter(items);
        customerList.setAdapter(adapter);
        customerList.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            // Position 0 is the online chat row; every other position is treated as the phone row.
            if (position == 0) {
                String jsessionId = SessionCookies.getJsessionId();
                openOnlineChat(jsessionId);
            } else {
                InstructionUtils.INSTANCE.showServicePhoneDialog(getSupportFragmentManager());
            }
        });
    }

    private void openOnlineChat(String jsessionId) {
        Account account = AccountManager.getInstance().getCurrentAccount();
        // Without a signed-in account no chat page is opened and the tap does nothing.
        if (account == null) {
            return;
        }
        // Two query fragments are built from the non-empty account fields, with each value passed
        // through Uri.encode so characters such as & or , inside it cannot break the query.
        // Example: id 42, nick Amy, empty name, login name amy1 and empty phone give
        // &customerId=42&nickName=Amy and &businessParam=account:amy1,.
        String businessParam = "&businessParam=";
        String storeCodeParam = "";
        if (!TextUtils.isEmpty(account.getId())) {
            storeCodeParam = "&customerId=" + Uri.encode(account.getId());
        }
        if (!TextUtils.isEmpty(account.getNick())) {
            storeCodeParam += "&nickName=" + Uri.encode(account.getNick());
        }
        if (!TextUtils.isEmpty(account.getName())) {
            businessParam = "&businessParam=name:" + Uri.encode(account.getName()) + ",";
        }
        if (!TextUtils.isEmpty(account.getLoginName())) {
            businessParam += "account:" + Uri.encode(account.getLoginName()) + ",";
        }
        if (!TextUtils.isEmpty(account.getPhone())) {
            businessParam += "phoneNum:" + Uri.encode(account.getPhone());
        }

        // The base chat address is chosen by isEnterpriseUser, and both fragments are appended to
        // whichever base is picked.
        String url = AccountManager.getInstance().isEnterpriseUser()
                ? "https://a1.7x24cc.com/phone_webChat.html?accountId=ACCOUNT_ID_PLACEHOLDER&chatId=CHAT_ID_PLACEHOLDER_1"
                + storeCodeParam + businessParam : AccountManager.getInstance().isEnterpriseUser()
                ? "https://im.7x24cc.com/phone_webChat.html?accountId=ACCOUNT_ID_PLACEHOLDER&chatId=CHAT_ID_PLACEHOLDER_2"
                + storeCodeParam + businessParam : "https://a1.7x24cc.com/phone_webChat.html?accountId=ACCOUNT_ID_PLACEHOLDER&chatId=CHAT_ID_PLACEHOLDER_3"
                + storeCodeParam + businessParam;
        // Opens the page registered at /stable/customer/service, which is CustomerServiceActivity,
        // and that activity loads the url extra.
        RouterUtils.buildPostcard("/stable/customer/service")
                .withString("name", "联系客服")
                .withString("url", url)
                .navigation();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar = findViewById(ResourceIds.title_bar);
        customerList = findViewById(ResourceIds.list_customer);
    }
    @Override
    protected void setListener() {
        titleBar.setBackClickListener(this::onBackClicked);
    }

    @Override
    public void onClick(View v) {

    }
    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Every item gets the same binder type, so all rows share one layout.
     */
    class CustomerServiceAdapter extends MultiTypeAdapter<String> {
        public CustomerServiceAdapter(List<String> list) {
            super(list);
        }

        @Override
        public ItemBinder createItem(Object o) {
            return new CustomerServiceItemHolder();
        }
    }
    class CustomerServiceItemHolder extends ItemBinder<String> {
        ImageView icon;
        TextView titleView;
        TextView descView;

        @Override
        protected void onViewInflated(View itemView) {
            super.onViewInflated(itemView);
            icon = itemView.findViewById(ResourceIds.iv_cs);
            titleView = itemView.findViewById(ResourceIds.tv_cs_title);
            descView = itemView.findViewById(ResourceIds.tv_cs_des);
        }

        @Override
        protected void bindData(String s, int position) {
            // Icon and text depend only on position, not on the bound string: position 0 gets the
            // chat entry and every other position the phone entry.
            if (position == 0) {
                icon.setImageResource(DrawableRes.ic_service_chat);
                titleView.setText("在线客服");
                descView.setText("想问啥问啥");
            } else {
                icon.setImageResource(DrawableRes.ic_service_phone);
                titleView.setText("电话热线");
                descView.setText("工作时间9:00-18:00");
            }
        }

        @Override
        protected int getLayoutRes() {
            return LayoutIds.item_customer_2;
        }
    }
}
