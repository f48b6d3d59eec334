/*
 * Lets the user request an audit of a work, identified by the sceneId extra. Each time the screen
 * resumes, it shows enterprise users the direct audit button and shows everyone else a VIP
 * purchase button. A direct audit goes through AuditPresenter.openAuditService. On success,
 * onAuditSuccess posts an EventBus event chosen by productType, opens SubmitAuditSuccessActivity
 * with the same productType, and finishes. The VIP button opens BuyVipDialogFragment with a
 * PayInfo whose pay type, category and benefit product type are also derived from productType.
 */
package cn.talbenia.eqxiu.module.work.audit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.widget.CircleImageView;
import cn.talbenia.eqxiu.lib.common.domain.GoodsItem;
import cn.talbenia.eqxiu.lib.common.pay.domain.PayInfo;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment;
import cn.talbenia.eqxiu.module.work.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;

import state.QuadeVikState;
import state.PublishEvent;
import state.SceneEditState;
import state.SceneState;
import state.VideoWorkState;
import state.PcWorkState;

import java.util.ArrayList;

import app.audit.AuditPresenter;
import app.audit.AuditView;

import app.json.FontPurchasedEvent;
import app.json.JsonResultListener;

import shop.goods.PayResultCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import ui.ActivityUtils;
import app.util.NetworkUtils;
import app.util.ViewUtils;

import account.AccountManager;

@Route(path = "/work/audit")
public class WorkAuditActivity extends BaseActivity<AuditPresenter> implements View.OnClickListener, AuditView {

    TextView sceneAuditButton;
    ImageView backButton;
    View statusBarHolder;
    View vipFreeButton;
    CircleImageView headImage;
    TextView benefitRemainNum;

    private String cover;
    private String sceneId;
    private int productType;
    /**
     * This fixed product id is copied into every PayInfo built by showBuyVipDialog.
     */
    private int productId = 10201;
    /**
     * This list is handed to the purchase dialog under the "goodItem" key.
     */
    private ArrayList<GoodsItem> goodsItems = new ArrayList<>();

    private void loadLogo() {
        Glide.with(this).load(AccountManager.getInstance().getAvatarUrl()).asBitmap()
                .placeholder(R.drawable.ic_logo).error(R.drawable.ic_logo).into(headImage);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ActivityUtils.setStatusBarTransparent(this);
        ActivityUtils.setStatusBarLightMode(this);
        // Relies on statusBarHolder having already been bound in initViews.
        ViewUtils.adjustStatusBar(statusBarHolder);

        Intent intent = getIntent();
        sceneId = intent.getStringExtra("sceneId");
        cover = intent.getStringExtra("cover");
        // The default of 1 matches none of the explicit cases. It therefore leads to pay type 22,
        // category 2 and benefit type 2 in the dialog, and to a PublishEvent on audit success.
        productType = intent.getIntExtra("check_status_product_type", 1);
        loadLogo();
    }

    /**
     * Runs on every onResume and after a VIP payment result, so the buttons swap as soon as the
     * account state changes.
     */
    private void refreshVipState() {
        if (AccountManager.getInstance().isEnterpriseUser()) {
            vipFreeButton.setVisibility(View.GONE);
            sceneAuditButton.setVisibility(View.VISIBLE);
        } else {
            vipFreeButton.setVisibility(View.VISIBLE);
            sceneAuditButton.setVisibility(View.GONE);
        }

    }

    private void showBuyVipDialog(String price, long id) {
        // This local copy reads the same field that the branches below switch on.
        int productType = WorkAuditActivity.this.productType;
        int payType = 33;
        int category = 3;
        int benefitProductType = 7;
        PayInfo payInfo = new PayInfo();
        payInfo.setPrice(price);
        payInfo.setCover(PictureUtil.toCutUrl(cover));
        payInfo.setTitle("作品审核");
        payInfo.setProductName("先审后发");
        payInfo.setDesc("该功能为您的作品提供加速审核服务，审核时间为30分钟(工作时间)");
        payInfo.setProductId(productId);
        payInfo.setId(id);
        // Pay type, category and benefit product type depend on the work's product type
        if (productType == 9) {
            payType = 35;
            category = 5;
            benefitProductType = 11;
        } else if (productType == 2) {
            payType = 34;
            category = 4;
            benefitProductType = 10;
        } else if (productType != 13) {
            if (productType == 3) {
                payType = 36;
                category = 7;
                benefitProductType = 15;
            } else if (productType == 15) {
                payType = 40;
                category = 6;
                benefitProductType = 14;
            } else {
                payType = 22;
                category = 2;
                benefitProductType = 2;
            }
        }
        // PayInfo takes category as a String and payType as an int.
        payInfo.setCategory(String.valueOf(category));
        payInfo.setPayType(payType);

        BuyVipDialogFragment buyVipDialogFragment = new BuyVipDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("pay_info", payInfo);
        bundle.putBoolean("is_xiu_dian_page", true);
        bundle.putBoolean("is_cash_xiu_dian_page", true);
        bundle.putSerializable("goodItem", goodsItems);
        bundle.putString("vip_dialog_rights_media_id", "1394");
        bundle.putInt("benefit_id", 195);
        // benefitProductType travels only in the fragment arguments, not in PayInfo.
        bundle.putInt("product_type", benefitProductType);
        buyVipDialogFragment.setArguments(bundle);
        buyVipDialogFragment.setPayResultHandler(new PayResultCallback() {
            @Override
            public void onPayResult(JSONObject obj) {
                // A completed payment is broadcast as a FontPurchasedEvent for any subscriber.
                EventBus.getDefault().post(new FontPurchasedEvent());
            }
        });
        buyVipDialogFragment.setVipPayResult(new JsonResultListener() {
            @Override
            public void onJsonResult(JSONObject obj) {
                // After a VIP purchase, the screen re-evaluates which button to show.
                refreshVipState();
            }
        });
        buyVipDialogFragment.show(getSupportFragmentManager().beginTransaction(), BuyVipDialogFragment.Companion.getTAG());
    }

    @Override
    protected void initViews() {
        super.initViews();
        sceneAuditButton = ((TextView) findViewById(R.id.scene_audit_btn));
        backButton = ((ImageView) findViewById(R.id.iv_back));
        statusBarHolder = findViewById(R.id.holder_status_bar);
        vipFreeButton = findViewById(R.id.btn_vip_free);
        headImage = ((CircleImageView) findViewById(R.id.iv_head));
        benefitRemainNum = ((TextView) findViewById(R.id.tv_benefit_remain_num));
    }

    @Override
    protected void setListener() {

        sceneAuditButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        vipFreeButton.setOnClickListener(this);
    }

    @Override
    public void onAuditSuccess() {
        // The event chosen here follows the same product-type cases as showBuyVipDialog: 9, 2, 13,
        // 3, 15 and a default.
        if (productType == 9) {
            EventBus.getDefault().post(new SceneState());
        } else if (productType == 2) {
            EventBus.getDefault().post(new SceneEditState());
        } else if (productType == 13) {
            EventBus.getDefault().post(new QuadeVikState());
        } else if (productType == 3) {
            EventBus.getDefault().post(new VideoWorkState());
        } else if (productType == 15) {
            EventBus.getDefault().post(new PcWorkState());
        } else {
            EventBus.getDefault().post(new PublishEvent());
        }
        Intent intent = new Intent(this, SubmitAuditSuccessActivity.class);
        // The same extra key is used here so that SubmitAuditSuccessActivity reads this
        // productType.
        intent.putExtra("check_status_product_type", productType);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, which keeps a double tap from sending two audit requests.
        if (ViewUtils.isFastClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.scene_audit_btn) {
            // With no network, only a toast is shown and the presenter is not called.
            if (!NetworkUtils.isNetworkAvailable()) {
                ViewUtils.showToast(R.string.network_error);
                return;
            }
            presenter().openAuditService(sceneId, productType, 1);
        } else if (i == R.id.iv_back) {
            onBackPressed();
        } else if (i == R.id.btn_vip_free) {
            // The price is sent as "0". Long.valueOf throws NumberFormatException if sceneId is
            // null or not a number.
            showBuyVipDialog("0", Long.valueOf(sceneId));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshVipState();
    }

    @Override
    public void onAuditFailure(String msg) {
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(msg)) {
            ViewUtils.showToast(msg);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_audit;
    }

    @Override
    protected AuditPresenter createPresenter() {
        return new AuditPresenter();
    }
}
