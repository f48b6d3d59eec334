/*
 * Shows cached sample templates in a two-column grid under the topic name and returns the one the
 * user picks to the calling activity. preInit reads the samples from AppDataCache and the title
 * from the "topicName" extra, and initData shows them. Tapping an item puts its SampleBean in the
 * "products" extra, sets RESULT_OK and finishes. The back image finishes without setting a result.
 */
package cn.talbenia.eqxiu.module.stable.musiccard.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.sample.SampleAdapter;
import cn.talbenia.eqxiu.lib.common.sample.SampleSearchSpacing;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.res3.LayoutIds;
import app.res3.ResourceIds;

import cache.AppDataCache;

import java.util.List;

import app.util.ViewUtils;

public class TemplateListActivity extends BaseActivity {

    RecyclerView templateList;
    ImageView backButton;
    TextView titleView;

    private List<SampleBean> samples;
    private String topicName;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleView.setText(topicName);
        templateList.setLayoutManager(new GridLayoutManager(this, 2));
        // Spacing is 16 dp between the two columns, and the false flag is passed as given to
        // SampleSearchSpacing.
        templateList.addItemDecoration(new SampleSearchSpacing(2, ViewUtils.dp2px(16), false));
        // When the cache holds no samples, no adapter is set and the grid stays empty.
        if (samples != null) {
            templateList.setAdapter(new SampleAdapter(this, LayoutIds.rv_item_sample, samples));
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        backButton = (ImageView) findViewById(ResourceIds.iv_back);
        titleView = (TextView) findViewById(ResourceIds.tv_title);
        templateList = (RecyclerView) findViewById(ResourceIds.rv_template);
    }

    /**
     * The cached samples and topic name are read here; initData shows them.
     */
    @Override
    protected void preInit() {
        super.preInit();
        samples = AppDataCache.getSampleBeans();
        topicName = getIntent().getStringExtra("topicName");
    }

    private void onBackClick(View view) {
        // No result is set, so the caller receives the default canceled result and no "products"
        // extra.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_template_list;
    }

    @Override
    protected void setListener() {
        backButton.setOnClickListener(view -> onBackClick(view));
        // Item taps are detected by a touch listener on the RecyclerView, which passes in the
        // adapter that holds the item.
        templateList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SampleBean sample = (SampleBean) adapter.getItem(position);
                Intent intent = new Intent();
                // The chosen sample travels back to the caller under the "products" key.
                intent.putExtra("products", sample);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

}
