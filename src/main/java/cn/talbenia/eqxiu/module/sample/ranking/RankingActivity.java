/*
 * Shows a sales ranking of SampleBean templates for one category, loaded through
 * SampleRankPresenter. The query values come from the launching intent or from the field defaults.
 * initData reads the extras, sets the title and triggers the first load, and pull-to-refresh
 * repeats the same request. The presenter answers through showSamples or showLoadError, which
 * switch between the list and an empty hint. Tapping a row opens the template preview with that
 * SampleBean, the search icon opens the search route, and both the back icon and the system back
 * button go to the main screen and finish.
 */
package cn.talbenia.eqxiu.module.sample.ranking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res5.LayoutIds;
import app.res5.ViewIds;
import app.router.RouterUtils;
import util.StringUtils;
import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker;
import cn.talbenia.eqxiu.lib.common.util.MainRouter;
import sample.SampleRankAdapter;
import sample.SampleRankPresenter;
import sample.SampleRankView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.refresh.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

@Route(path = "/sample/ranking")
public class RankingActivity extends BaseActivity<SampleRankPresenter> implements SampleRankView, View
        .OnClickListener, AdapterView.OnItemClickListener {
    private String mainTabName;
    ImageView backButton;
    TextView titleView;
    ImageView searchButton;
    /**
     * Never changed in this class, so every request asks for page 1.
     */
    private int pageNum = 1;
    /**
     * Number of ranked entries to request. It is replaced by the "top" extra when that parses as
     * an integer.
     */
    private int topCount = 30;
    SmartRefreshLayout refreshLayout;
    ListView gridView;
    RelativeLayout noSampleHint;
    private ArrayList<SampleBean> samples = new ArrayList<>();
    private boolean fromMessage;
    private SampleRankAdapter sampleAdapter;
    /**
     * These defaults stay in force when the intent lacks the matching extra.
     */
    private long categoryId = 4000;
    private int sortType = 6;
    private String priceRange = "1";
    private int sourceType;

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_ranking;
    }

    @Override
    protected SampleRankPresenter createPresenter() {
        return new SampleRankPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // "sort" falls back to 6, and "category_id" falls back to the current field value,
            // 4000 unless changed.
            sortType = intent.getIntExtra("sort", 6);
            categoryId = intent.getLongExtra("category_id", categoryId);
            mainTabName = intent.getStringExtra("maintabname");
            sourceType = intent.getIntExtra("sourceType", 0);

            // Only a present, true "frommessage" extra turns touch off. An absent or false one
            // leaves it as it is.
            if (intent.hasExtra("frommessage")) {
                fromMessage = intent.getBooleanExtra("frommessage", false);
                if (fromMessage) {
                    setTouchEnabled(false);
                }
            }
            if (intent.hasExtra("priceRange")) {
                priceRange = intent.getStringExtra("priceRange");
            }

            // A "top" value such as " 50 " is trimmed and becomes 50. An empty or non-numeric
            // value keeps the default 30, and the parse exception is printed and swallowed.
            if (intent.hasExtra("top")) {
                String topStr = intent.getStringExtra("top");
                try {
                    if (!StringUtils.isEmpty(topStr)) {
                        topCount = Integer.parseInt(topStr.trim());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Uses titleView, so initViews must already have bound the views when this runs.
        if (!StringUtils.isEmpty(mainTabName)) {
            titleView.setText(mainTabName + "销量TOP排行榜");
        } else {
            titleView.setText("模板");
        }
        showLoading();

        presenter().loadSamples(categoryId, pageNum, topCount, sortType, priceRange, sourceType);
    }

    @Override
    protected void initViews() {
        super.initViews();
        backButton = findViewById(ViewIds.sample_back);
        titleView = findViewById(ViewIds.tv_sample_title);
        searchButton = findViewById(ViewIds.iv_scene_search);
        refreshLayout = findViewById(ViewIds.sample_refresh_view);
        gridView = findViewById(ViewIds.sample_grid);
        noSampleHint = findViewById(ViewIds.no_sample_hint);
    }

    @Override
    protected void setListener() {
        // Only pull-to-refresh is offered, and with load-more disabled no page beyond pageNum is
        // ever requested.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Sends the same parameters as the first load, so a refresh reloads the same
                // ranking.
                presenter().loadSamples(categoryId, pageNum, topCount, sortType, priceRange, sourceType);
            }
        });

        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        // Rows route to onSampleClick. The onItemClick override of this class is not the
        // registered listener.
        gridView.setOnItemClickListener((parent, view, position, id) -> onSampleClick(parent, view, position, id));
    }

    private void onSampleClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns for positions outside the current samples list instead of throwing.
        if (position >= samples.size()) {
            return;
        }
        SampleBean sample = samples.get(position);

        RouterUtils.buildPostcard("/sample/sample/preview")
                .withSerializable("sample_bean", sample)
                .navigation();
    }

    @Override
    public void showSamples(ArrayList<SampleBean> samples, PageInfoBean pageInfo, String wxCid) {
        try {
            dismissLoading();
            // A null or empty result hides the list and shows the hint, leaving the previously
            // held samples untouched.
            if (samples == null || samples.isEmpty()) {
                refreshLayout.setVisibility(View.GONE);
                noSampleHint.setVisibility(View.VISIBLE);
                return;
            }
            // Exposure is reported with type "h5" for every non-empty list delivered, including
            // refreshes.
            reportSampleIds(samples, "h5", wxCid);
            refreshLayout.setVisibility(View.VISIBLE);
            noSampleHint.setVisibility(View.GONE);
            this.samples.clear();
            // The activity adopts the presenter's list. The adapter is created with it once and
            // afterwards receives new lists through updateData.
            this.samples = samples;
            refreshLayout.finishRefresh();
            if (sampleAdapter == null) {
                sampleAdapter = new SampleRankAdapter(this, this.samples, sourceType);
                gridView.setAdapter(sampleAdapter);
            } else {
                sampleAdapter.updateData(this.samples);
            }
        } catch (Exception e) {
            // Any exception while updating the views is printed and swallowed, so a failed update
            // leaves the screen as it was.
            e.printStackTrace();
        }
    }

    @Override
    public void showLoadError() {
        dismissLoading();
        refreshLayout.setVisibility(View.GONE);
        noSampleHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        int cid = v.getId();
        if (cid == ViewIds.sample_back) {
            exitPage();
        } else if (cid == ViewIds.iv_scene_search) {
            RouterUtils.buildPostcard("/sample/sample/search")
                    .withInt("type", 92201)
                    .navigation();
        }
    }

    private void exitPage() {
        // Leaving always goes to the main screen, not to whatever screen came before.
        MainRouter.instance.navigateToMain();
        finish();
    }

    private void reportSampleIds(List<SampleBean> samples, String type, String wxCid) {
        if (samples != null) {
            StringBuilder sb = new StringBuilder();
            // Joins ids with commas and no trailing comma, so ids 11, 22 and 33 give "11,22,33".
            // An empty list reports an empty string.
            for (int i = 0; i < samples.size(); i++) {
                long id = samples.get(i).getId();
                if (i == samples.size() - 1) {
                    sb.append(id);
                } else {
                    sb.append(id).append(",");
                }
            }
            StatisticsTracker.reportTemplateExposure(sb.toString(), type,
                    wxCid);
        }
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }
}
