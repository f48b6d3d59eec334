/*
 * Shows the confirmation screen opened after an audit request succeeds. Its single button and its
 * back arrow both route through onBackPressed, so every way out takes the same path. It uses no
 * presenter.
 */
package cn.talbenia.eqxiu.module.work.audit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.module.work.R;

import app.util.AppManager;

public class SubmitAuditSuccessActivity extends BaseActivity implements View.OnClickListener {

    TextView knowButton;
    ImageView backButton;
    private int productType;

    @Override
    protected void initViews() {
        super.initViews();
        knowButton = findViewById(R.id.tv_iknow);
        backButton = findViewById(R.id.iv_back);
    }

    @Override
    protected void setListener() {
        knowButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Both clicks and the system back key reach this line, so AppManager is called with
        // WorkAuditActivity before this screen finishes itself.
        AppManager.finishToActivity(WorkAuditActivity.class);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The two views share one action, so either id leads to the same exit path.
        if (id == R.id.tv_iknow || id == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_audit_success;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // When the caller omits the extra, productType is 0.
        productType = intent.getIntExtra("check_status_product_type", 0);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
