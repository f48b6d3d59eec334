/*
 * Shows a two-column grid of templates for one category and lets the user narrow it by
 * sub-category, sort order, price and color, fetching pages through MallPresenter. parseIntent
 * copies the routed defaults into fields, and initData builds the filter lists and asks the
 * presenter for sub-categories. showCategories or getCategoryFail then selects entry 0 ("全部"),
 * which resets the filters and starts the first page load. Every filter change goes through
 * reloadFirstPage, which sets loadMode and clears pageInfo so that loadSamples requests page 1;
 * showSamples then replaces or appends rows depending on loadMode. The filter state (sortType,
 * priceValue, sourceType, colorValue, attrs) lives in fields that loadSamples reads on each
 * request.
 */
package cn.talbenia.eqxiu.module.sample.h5;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.widget.RoundImageView;
import cn.talbenia.eqxiu.lib.common.domain.MallCategoryBean;
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean;
import cn.talbenia.eqxiu.lib.common.domain.PriceRange;
import cn.talbenia.eqxiu.lib.common.domain.RapidCreateBean;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.domain.SceneSampleFilter;
import cn.talbenia.eqxiu.lib.common.filter.ColorFilterAdapter;
import cn.talbenia.eqxiu.lib.common.filter.RecommendCategoryAdapter;
import cn.talbenia.eqxiu.lib.common.filter.SearchPriceAdapter;
import cn.talbenia.eqxiu.lib.common.filter.SearchSortAdapter;
import cn.talbenia.eqxiu.lib.common.sample.SampleAdapter;
import cn.talbenia.eqxiu.lib.common.sample.SampleItemClickListener;
import cn.talbenia.eqxiu.lib.common.sample.SampleSearchSpacing;
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker;
import cn.talbenia.eqxiu.lib.common.util.MainRouter;
import cn.talbenia.eqxiu.lib.common.widget.CenterLinearLayoutManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import storage.StoragePaths;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.refresh.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import res.Colors;
import res.Drawables;
import app.res5.LayoutIds;
import app.res5.ViewIds;

import app.router.RouterUtils;

import mall.sample.MallPresenter;
import mall.sample.MallView;

import util.StringUtils;
import app.util.ViewUtils;

/**
 * Route path under which the router opens this screen; parseIntent reads extras such as
 * category_id, sort, priceRange and inHot from the launching intent.
 */
@Route(path = "/sample/h5/filter")
public class SampleActivity extends BaseActivity<MallPresenter> implements MallView, View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * This and the other view fields below are assigned by findViewById in initViews, so they stay
     * null until that has run.
     */
    SmartRefreshLayout refreshLayout;
    TextView titleText;
    ImageView backButton;
    ImageView searchIcon;
    RecyclerView samplesList;
    private SampleAdapter sampleAdapter;
    /**
     * Overlay that holds the full category grid; moreCategoryButton shows it, and tapping its
     * background or picking a category hides it.
     */
    FrameLayout categoryRoot;
    /**
     * Horizontal sub-category strip; it shares the categories list with categoryPopList, so a
     * position means the same entry in both.
     */
    RecyclerView categoryList;
    LinearLayout categoryBg;
    RecyclerView categoryPopList;
    ImageView moreCategoryButton;
    LinearLayout sortTab;
    LinearLayout tabParent;
    LinearLayout priceTab;
    LinearLayout colorTab;
    TextView colorText;
    TextView sortText;
    TextView priceText;
    RecyclerView priceList;
    GridView colorGrid;
    RecyclerView sortList;
    /**
     * Panel that shows one of sortList, priceList or colorGrid at a time; a tap on its background
     * hides it through onClick.
     */
    RelativeLayout filterContainer;
    /**
     * Swatch on the color tab that shows the chosen color; it is hidden while the first
     * (transparent) entry is selected and by resetFilters.
     */
    RoundImageView colorTabImage;
    /**
     * Shown when the list comes to rest more than one screen height down (see the scroll listener
     * in setListener); tapping it scrolls back to the top.
     */
    ImageView scrollTopButton;
    ImageView comprehensiveArrow;
    ImageView colorArrow;
    ImageView priceArrow;
    /**
     * Shown only when the displayed list is empty after a load or an error; reloadFirstPage hides
     * it while a request is pending.
     */
    RelativeLayout emptyView;


    /**
     * 加载模式：1 - 首次加载，2 - 下拉刷新，3 - 加载更多
     */
    private int loadMode = 1;
    /**
     * Backing list shared by reference with sampleAdapter, so showSamples mutates it and then
     * sends the matching notify call; index 0 may hold the rapid-create wrapper rather than a
     * server sample.
     */
    private ArrayList<SampleBean> samples = new ArrayList<>();

    /**
     * Index 0 is always allCategory, because initData and showCategories both clear the list and
     * add it first; both category adapters read this list, so selectedCategoryIndex is valid for
     * either of them.
     */
    private ArrayList<MallCategoryBean> categories = new ArrayList<>();
    private RecommendCategoryAdapter categoryAdapter;
    private RecommendCategoryAdapter categoryPopAdapter;
    /**
     * Built in parseIntent from the routed categoryId with the name "全部", so selecting it reloads
     * the parent category itself.
     */
    private MallCategoryBean allCategory;

    /**
     * Options for the price panel; syncPriceSelection matches their cValue against priceValue to
     * restore the highlight.
     */
    List<PriceRange> priceRanges = new ArrayList<>();
    SearchPriceAdapter priceAdapter;
    // 筛选弹窗
    SearchSortAdapter sortAdapter;
    /**
     * Filled from the first element of each SceneSampleFilter.RECOMMEND pair, so list position 0,
     * 1 and 2 correspond to sortType 1, 2 and 3.
     */
    private ArrayList<String> sortNames = new ArrayList<>();

    /**
     * Paging cursor from the last response; null makes loadSamples request page 1, otherwise it
     * requests getPageNo() + 1.
     */
    private PageInfoBean pageInfo;
    private int pageSize = 30;
    /**
     * The value 4000 applies only when the intent has no category_id; selectCategory overwrites it
     * with the id of each chosen category.
     */
    private long categoryId = 4000;
    private int sortType = 1; // 1 综合，2、3 对应 RECOMMEND 中的第二、三项
    private int inHot = 0; // 1 加载热门列表，0 普通筛选查询
    private int hotType = 0; // 热门列表类型

    /**
     * 从路由进来的时候记录默认的筛选项，切换具体分类时都会默认选择路由打开的选项
     */
    private int defaultSortType = 1;
    /**
     * Sent unchanged with every filtered query; resetFilters does not clear it, so it survives
     * category changes.
     */
    private String attrs = "";
    // 价格筛选项的value，如 0a-全部  0a0-免费
    private String priceValue = "0a";
    /**
     * Routed price value that resetFilters and syncPriceSelection restore when the category
     * changes.
     */
    private String defaultPriceValue = "0a";
    /**
     * Color name sent to the server; "" means no color filter, because the transparent entry maps
     * to "" in colorNames.
     */
    private String colorValue = "";
    /**
     * Maps a color resource id to the name sent as colorValue; it is filled once, together with
     * colorResIds, in setupColorFilter.
     */
    private Map<Integer, String> colorNames = new HashMap<>();
    private GridLayoutManager samplesLayoutManager;
    ColorFilterAdapter colorAdapter;
    /**
     * Position shared by the strip and the pop-up grid; a tap on the already selected position is
     * ignored by both click handlers.
     */
    private int selectedCategoryIndex = 0;
    private String mainTabName;
    /**
     * Routed sourceType kept so that resetFilters can undo the 8 or 10 that a price choice writes
     * into sourceType.
     */
    private int originalSourceType;
    private int sourceType;
    /**
     * These three flags select sampleType, the exposure type, the search type and whether the
     * price tab is shown; they are tested in the order form, lp, hd, so when several are set the
     * form case wins.
     */
    private boolean isForm = false;
    private boolean isLp = false;
    private boolean isHd = false;
    private CenterLinearLayoutManager categoryLayoutManager;
    /**
     * Template type sent to loadFilteredSamples; parseIntent replaces "sample" only when one of
     * the three flags is set.
     */
    private String sampleType = "sample";
    /**
     * A position in colorGrid is an index into this list; the last entry (white) gets a stroked
     * swatch so it stays visible on the tab.
     */
    private List<Integer> colorResIds = new ArrayList<>();
    private boolean fromMessage;
    /**
     * When present, showSamples wraps it and puts it at index 0 on first loads and refreshes, but
     * not when appending pages.
     */
    private RapidCreateBean rapidCreateBean;

    @Override
    protected MallPresenter createPresenter() {
        return new MallPresenter();
    }


    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_sample;
    }


    /**
     * Sets up the list managers, reads the intent, then builds the filters and starts the category
     * request; parseIntent must run before the title, inHot and categoryId checks and before
     * initData(), because all of them read fields it sets.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Two columns; getScrollOffset casts this manager to LinearLayoutManager, which
        // GridLayoutManager extends.
        samplesLayoutManager = new GridLayoutManager(this, 2);
        samplesList.setLayoutManager(samplesLayoutManager);
        // Spacing decoration for 2 columns with a 16dp gap.
        SampleSearchSpacing sampleSearchSpacing = new SampleSearchSpacing(2, ViewUtils.dp2px(16), false);
        samplesList.addItemDecoration(sampleSearchSpacing);
        ((SimpleItemAnimator) samplesList.getItemAnimator()).setSupportsChangeAnimations(false);
        // Horizontal manager for the strip; the category click handlers call its
        // smoothScrollToPosition with the tapped position.
        categoryLayoutManager = new CenterLinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        categoryList.setLayoutManager(categoryLayoutManager);
        categoryPopList.setLayoutManager(new GridLayoutManager(this, 3));
        parseIntent();
        if (!StringUtils.isEmpty(mainTabName)) {
            titleText.setText(mainTabName);
        } else {
            titleText.setText("模板");
        }
        // Hot-list mode goes through loadLastPagePull, which takes only hotType and paging, so the
        // filter tabs and the category bar are hidden because they would have no effect.
        if (inHot == 1) {
            tabParent.setVisibility(View.GONE);
            categoryBg.setVisibility(View.GONE);
        }

        // 该分类下隐藏搜索按钮
        if (categoryId == 900528) {
            searchIcon.setVisibility(View.GONE);
        }

        // The adapter gets the samples list itself, so later changes to that list followed by a
        // notify call are what update the grid.
        sampleAdapter = new SampleAdapter(this, LayoutIds.rv_item_sample, samples);
        samplesList.setAdapter(sampleAdapter);
        // No samples are requested here; the first page loads only after the category result
        // arrives and a category is selected.
        initData();

        samplesList.addOnItemTouchListener(new SampleItemClickListener(this));
    }

    /**
     * 将路由传入的价格筛选项转换为实际使用的value
     */
    private String convertPriceValue(String value) {
        if ("1".equals(value)) {
            return "0a";
        } else if ("3".equals(value)) {
            return "0a0";
        } else if ("4".equals(value)) {
            return "9a9";
        } else if ("5".equals(value)) {
            return "19a19";
        } else if ("6".equals(value)) {
            return "29a29";
        }
        return value;
    }

    /**
     * 设置颜色选择弹窗筛选项
     */
    private void setupColorFilter() {
        if (colorAdapter == null) {
            colorResIds.add(Colors.transparent);
            colorResIds.add(Colors.c_ffa9da);
            colorResIds.add(Colors.c_ff2500);
            colorResIds.add(Colors.c_6635ff);
            colorResIds.add(Colors.c_06a1ef);
            colorResIds.add(Colors.c_8fc320);
            colorResIds.add(Colors.c_019944);
            colorResIds.add(Colors.c_f08300);
            colorResIds.add(Colors.c_fff100);
            colorResIds.add(Colors.c_000000);
            colorResIds.add(Colors.c_a3afb7);
            colorResIds.add(Colors.white);

            // The transparent entry maps to "", so choosing position 0 clears the color filter.
            colorNames.put(Colors.transparent, "");
            colorNames.put(Colors.c_ffa9da, "粉色");
            colorNames.put(Colors.c_ff2500, "红色");
            colorNames.put(Colors.c_6635ff, "紫色");
            colorNames.put(Colors.c_06a1ef, "蓝色");
            colorNames.put(Colors.c_8fc320, "青色");
            colorNames.put(Colors.c_019944, "绿色");
            colorNames.put(Colors.c_f08300, "橙色");
            colorNames.put(Colors.c_fff100, "黄色");
            colorNames.put(Colors.c_000000, "黑色");
            colorNames.put(Colors.c_a3afb7, "灰色");
            colorNames.put(Colors.white, "白色");

            colorAdapter = new ColorFilterAdapter(this, colorResIds, LayoutIds.search_item_color_filter_new);
            colorGrid.setAdapter(colorAdapter);
        } else {
            colorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置排序的筛选项
     */
    private void setupSortFilter() {
        if (sortAdapter == null) {
            sortAdapter = new SearchSortAdapter(LayoutIds.search_item_new_sort_filter, sortNames);
            LinearLayoutManager sortManager = new LinearLayoutManager(this);
            sortManager.setOrientation(RecyclerView.VERTICAL);
            sortList.setLayoutManager(sortManager);
            sortList.setAdapter(sortAdapter);
        }
    }

    /**
     * 显示颜色选择弹窗
     */
    private void showColorFilter() {
        priceArrow.setImageResource(Drawables.ic_search_new_pull_down_gray);
        comprehensiveArrow.setImageResource(Drawables.ic_search_new_pull_down_gray);
        colorArrow.setImageResource(Drawables.ic_pull_up_music_filter);

        filterContainer.setVisibility(View.VISIBLE);
        sortList.setVisibility(View.GONE);
        colorGrid.setVisibility(View.VISIBLE);
        priceList.setVisibility(View.GONE);
        priceText.setSelected(false);
        sortText.setSelected(false);
        // The selected state of colorText is what onClick reads to decide whether the next tap on
        // this tab opens or closes the panel.
        colorText.setSelected(true);
        // Ensures the color adapter exists before the grid becomes visible.
        setupColorFilter();
    }

    /**
     * 显示价格筛选弹窗
     */
    private void showPriceFilter() {
        comprehensiveArrow.setImageResource(Drawables.ic_search_new_pull_down_gray);
        colorArrow.setImageResource(Drawables.ic_search_new_pull_down_gray);
        priceArrow.setImageResource(Drawables.ic_pull_up_music_filter);

        // Same panel as the other tabs; only the price list is made visible, and its adapter
        // already exists from initData.
        filterContainer.setVisibility(View.VISIBLE);
        priceList.setVisibility(View.VISIBLE);
        sortList.setVisibility(View.GONE);
        colorGrid.setVisibility(View.GONE);
        priceText.setSelected(true);
        sortText.setSelected(false);
        colorText.setSelected(false);
    }

    /**
     * 显示排序弹窗
     */
    private void showSortFilter() {
        priceArrow.setImageResource(Drawables.ic_search_new_pull_down_gray);
        colorArrow.setImageResource(Drawables.ic_search_new_pull_down_gray);
        comprehensiveArrow.setImageResource(Drawables.ic_pull_up_music_filter);

        filterContainer.setVisibility(View.VISIBLE);
        sortList.setVisibility(View.VISIBLE);
        priceList.setVisibility(View.GONE);
        colorGrid.setVisibility(View.GONE);
        priceText.setSelected(false);
        sortText.setSelected(true);
        colorText.setSelected(false);
        // Re-applies the current position so the highlighted row matches the last choice when the
        // panel opens.
        setupSortFilter();
        if (sortAdapter != null) {
            sortAdapter.setSelectedPosition(sortAdapter.getSelectedPosition());
        }
    }

    /**
     * 加载模板
     */
    private void loadSamples() {
        int pageNo;
        if (pageInfo == null) {
            pageNo = 1;
        } else {
            pageNo = pageInfo.getPageNo() + 1;
        }
        if (inHot == 1) {
            // Hot mode sends only hotType and the paging values; every other filter field is
            // ignored.
            presenter(this).loadLastPagePull(hotType, pageNo, pageSize);
        } else {
            // Sends all current filter fields, so any field changed before this call affects the
            // request.
            presenter().loadFilteredSamples(categoryId, pageNo, sampleType, pageSize, sortType,
                    sourceType, priceValue, colorValue, attrs);
        }
    }

    /**
     * 将极速制作的数据包装成SampleBean显示在数据源列表中
     *
     * @param rapidCreateBean 极速制作模板的数据源
     * @return 极速制作模板的SampleBean包装类
     */
    private SampleBean buildRapidSample(RapidCreateBean rapidCreateBean) {
        SampleBean sampleBean = new SampleBean();
        sampleBean.setRcb(rapidCreateBean);
        sampleBean.setAttrGroupId(11);
        return sampleBean;
    }


    /**
     * 处理传递进模板筛选页的条件
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Uses the current value of categoryId (4000) as the fallback.
        categoryId = intent.getLongExtra("category_id", categoryId);
        sourceType = intent.getIntExtra("sourceType", 0);
        isForm = intent.getBooleanExtra("is_form", false);
        isLp = intent.getBooleanExtra("is_lp", false);
        isHd = intent.getBooleanExtra("is_hd", false);
        // 携带attrs参数时需要根据attrs属性进行数据筛选
        if (intent.hasExtra("attrs")) {
            attrs = intent.getStringExtra("attrs");
        }
        // Copied before any price choice can change sourceType, so resetFilters can restore it.
        originalSourceType = sourceType;
        if (isForm) {
            sampleType = "longPage";
        } else if (isLp) {
            sampleType = "Lp";
        } else if (isHd) {
            sampleType = "interaction";
        }
        // The id is stored as the string form of categoryId, and selectCategory converts it back
        // with Long.parseLong.
        allCategory = new MallCategoryBean(String.valueOf(categoryId), "全部");
        mainTabName = intent.getStringExtra("maintabname");
        // Touch is disabled only when the extra is present and true.
        if (intent.hasExtra("frommessage")) {
            fromMessage = intent.getBooleanExtra("frommessage", false);
            if (fromMessage) {
                setTouchEnabled(false);
            }
        }
        // A routed "3" becomes "0a0" and is stored as both the current and the default value, so
        // category changes return to it.
        if (intent.hasExtra("priceRange")) {
            priceValue = intent.getStringExtra("priceRange");
            priceValue = convertPriceValue(priceValue);
            defaultPriceValue = priceValue;
        }
        // Saved as the default so resetFilters reapplies the routed sort after every category
        // change.
        if (intent.hasExtra("sort")) {
            sortType = intent.getIntExtra("sort", 1);
            defaultSortType = sortType;
        }
        if (intent.hasExtra("inHot")) {
            inHot = intent.getIntExtra("inHot", 0);
        }
        if (intent.hasExtra("hot_type")) {
            hotType = intent.getIntExtra("hot_type", 0);
        }
        // Null when the extra is absent, which leaves the rapid-create row out of the list.
        rapidCreateBean = (RapidCreateBean) intent.getSerializableExtra("rapid_create_bean");
    }

    /**
     * Rebuilds the category, price and sort option lists; categories starts with allCategory so
     * that a failed or empty category response still has an entry to select.
     */
    private void initData() {
        categories.clear();
        sortNames.clear();
        categories.add(allCategory);
        //表单和互动不显示价格筛选项
        if (!isForm && !isHd) {
            priceTab.setVisibility(View.VISIBLE);
            priceRanges.clear();
            priceRanges.add(new PriceRange("全部", "0a"));
            priceRanges.add(new PriceRange("免费", "0a0"));
            // Its cValue "8" is not sent as priceValue; the price click handler maps this key to
            // sourceType 8 with priceValue "0a".
            priceRanges.add(new PriceRange("会员免费", "8"));
        } else {
            priceTab.setVisibility(View.GONE);
        }
        // Each RECOMMEND pair contributes its first element as the visible sort name.
        for (Pair samplePair : SceneSampleFilter.RECOMMEND) {
            sortNames.add((String) samplePair.first);
        }
        // The sort adapter has to exist before syncSortSelection, which does nothing while
        // sortAdapter is null.
        setupPriceFilter();
        setupSortFilter();
        setupColorFilter();
        syncSortSelection();
        // Asynchronous; showCategories or getCategoryFail handles the result and selects the first
        // category, which starts the sample load.
        presenter().loadCategories(categoryId);
    }


    /**
     * Closes the filter panel and sets every arrow and tab label back to the unselected state, so
     * the next tab tap opens its panel; it returns early if the tab views are not bound yet.
     */
    private void hideFilterPanel() {
        if (priceTab == null || sortTab == null) {
            return;
        }
        priceArrow.setImageResource(Drawables.ic_search_new_pull_down_gray);
        comprehensiveArrow.setImageResource(Drawables.ic_search_new_pull_down_gray);
        colorArrow.setImageResource(Drawables.ic_search_new_pull_down_gray);
        filterContainer.setVisibility(View.GONE);

        priceText.setSelected(false);
        sortText.setSelected(false);
        colorText.setSelected(false);
    }


    /**
     * Binds the view fields; setListener, initData and the callbacks dereference most of them
     * without null checks, so they must run after this.
     */
    @Override
    protected void initViews() {
        super.initViews();
        refreshLayout = findViewById(ViewIds.prl_samples);
        titleText = findViewById(ViewIds.tv_sample_title);
        backButton = findViewById(ViewIds.sample_back);
        searchIcon = findViewById(ViewIds.iv_scene_search);
        samplesList = findViewById(ViewIds.prv_samples);
        categoryPopList = findViewById(ViewIds.rv_category_pop);
        sortTab = findViewById(ViewIds.ll_sample_tab_sort);
        tabParent = findViewById(ViewIds.ll_tab_parent);
        priceTab = findViewById(ViewIds.ll_sample_tab_price);
        colorTab = findViewById(ViewIds.ll_sample_tab_color);
        colorText = findViewById(ViewIds.tv_sample_filter_color);
        sortText = findViewById(ViewIds.tv_sample_tab_sort_txt);
        priceText = findViewById(ViewIds.tv_sample_tab_price_txt);
        priceList = findViewById(ViewIds.grid_price);
        colorGrid = findViewById(ViewIds.grid_color);
        sortList = findViewById(ViewIds.list_sort);
        filterContainer = findViewById(ViewIds.rl_filter_grid_list_parent);
        colorTabImage = findViewById(ViewIds.iv_color_tab);
        scrollTopButton = findViewById(ViewIds.iv_scroll_top);
        comprehensiveArrow = findViewById(ViewIds.iv_filter_arrow_comprehensive);
        colorArrow = findViewById(ViewIds.iv_filter_arrow_color);
        priceArrow = findViewById(ViewIds.iv_filter_arrow_price);
        emptyView = findViewById(ViewIds.sample_empty_view);
        categoryRoot = findViewById(ViewIds.fl_category_root);
        categoryList = findViewById(ViewIds.rv_category);
        categoryBg = findViewById(ViewIds.ll_category_bg);
        categoryPopList = findViewById(ViewIds.rv_category_pop);
        moreCategoryButton = findViewById(ViewIds.iv_more_category);
    }

    /**
     * Puts one page of results in place according to loadMode, then updates pageInfo, the empty
     * view and the load-more footer. Any exception is caught so the loading dialog is still
     * dismissed.
     */
    @Override
    public void showSamples(ArrayList<SampleBean> samples, PageInfoBean pageInfo, String tkId) {
        try {
            // Only the page just received is reported, so the rapid-create wrapper added below is
            // never part of the exposure.
            reportSampleExposure(samples, tkId);
            // Stored in a static field for later tracking calls; onDestroy calls
            // StatisticsTracker.reset.
            StatisticsTracker.tkId = tkId;
            // Stops any fling before the backing list changes, so the list does not keep scrolling
            // over shifted positions.
            samplesList.stopScroll();
            // Mode 1 (first load or filter change) replaces the list and scrolls to the top
            // because the whole result set changed.
            if (loadMode == 1) {
                dismissLoading();
                this.samples.clear();
                this.samples.addAll(samples);
                // 将极速制作样式插入数据源
                if (rapidCreateBean != null) {
                    this.samples.add(0, buildRapidSample(rapidCreateBean));
                }
                sampleAdapter.notifyDataSetChanged();
                samplesList.smoothScrollToPosition(0);
            } else if (loadMode == 2) {
                refreshLayout.finishRefresh();
                this.samples.clear();
                this.samples.addAll(samples);
                // 将极速制作样式插入数据源
                if (rapidCreateBean != null) {
                    this.samples.add(0, buildRapidSample(rapidCreateBean));
                }
                sampleAdapter.notifyDataSetChanged();
            } else {
                refreshLayout.finishLoadMore();
                int lastIndex = this.samples.size();
                this.samples.addAll(samples);
                if (lastIndex > 0) {
                    sampleAdapter.notifyItemRangeInserted(lastIndex, samples.size());
                } else {
                    sampleAdapter.notifyDataSetChanged();
                }
            }
            // Saved only after the list has been updated; the next loadSamples requests the page
            // after this one.
            this.pageInfo = pageInfo;
            if (this.samples.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            // While more pages exist, the footer is reset and load-more is enabled again; on the
            // last page the no-more state is set and the footer is finished one second later
            // through finishRefresh.
            if (!pageInfo.isEnd()) {
                refreshLayout.resetNoMoreData();
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableLoadMore(true);
            } else {
                refreshLayout.setNoMoreData(true);
                ViewUtils.postDelayed(1000L, this::finishRefresh);
            }
            dismissLoading();
        } catch (Exception e) {
            dismissLoading();
            e.printStackTrace();
        }
    }

    /**
     * Runs from a callback posted one second later, so it checks refreshLayout before using it.
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * A non-empty result rebuilds the list as allCategory followed by the server categories and
     * creates or notifies both adapters; a null or empty result hides the bar and keeps the list
     * built by initData.
     */
    @Override
    public void showCategories(List<MallCategoryBean> categories) {
        if (categories != null && !categories.isEmpty()) {
            this.categories.clear();
            this.categories.add(allCategory);
            this.categories.addAll(categories);
            if (categoryAdapter == null) {
                categoryAdapter = new RecommendCategoryAdapter(LayoutIds.rv_common_lib_item_template_floor_category, this.categories);
                categoryList.setAdapter(categoryAdapter);
            } else {
                categoryAdapter.notifyDataSetChanged();
            }
            if (categoryPopAdapter == null) {
                categoryPopAdapter = new RecommendCategoryAdapter(LayoutIds.rv_common_lib_item_template_category, this.categories);
                categoryPopList.setAdapter(categoryPopAdapter);
            } else {
                categoryPopAdapter.notifyDataSetChanged();
            }
        } else {
            // 当前分类没有二级分类则不显示二级分类栏
            categoryBg.setVisibility(View.GONE);
        }

        // Same category id for which initData hides the search icon; here the category bar is
        // hidden whatever the response held.
        if (categoryId == 900528) {
            categoryBg.setVisibility(View.GONE);
        }

        // Selecting entry 0 resets the filters and loads the first page, so this is where the
        // initial sample request starts.
        if (this.categories.size() > 0) {
            // 不论有无二级分类数默认选中二级分类列表的第一个  即全部
            selectCategory(this.categories.get(0));
        }
    }


    @Override
    public void getCategoryFail() {
        categoryBg.setVisibility(View.GONE);
        if (categories.size() > 0) {
            // 获取二级分类失败默认选中二级分类列表的第一个  即全部
            selectCategory(categories.get(0));
        }
    }

    /**
     * 选择分类
     */
    private void selectCategory(MallCategoryBean category) {
        if (category == null) {
            return;
        }
        this.categoryId = Long.parseLong(category.getId());
        resetFilters();
        reloadFirstPage();
        hideFilterPanel();
    }

    /**
     * 调用接口加载首页数据
     */
    private void reloadFirstPage() {
        // The empty view stays hidden until the result decides it. showSamples or showError29
        // dismiss the loading dialog.
        loadMode = 1;
        // Clearing pageInfo makes loadSamples request page 1.
        pageInfo = null;
        emptyView.setVisibility(View.GONE);
        showLoading();
        loadSamples();
    }


    @Override
    public void showError29(String tkId) {
        StatisticsTracker.tkId = tkId;
        dismissLoading();
        if (this.samples.isEmpty()) {
            refreshLayout.finishRefresh(false);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 重置所有筛选项
     */
    private void resetFilters() {
        sortType = defaultSortType;
        colorValue = "";
        sourceType = originalSourceType;
        priceValue = defaultPriceValue;
        syncPriceSelection();
        syncSortSelection();
        colorAdapter.setSelectedIndex(0);
        colorTabImage.setVisibility(View.GONE);
        colorText.setText("颜色");
    }

    /**
     * 根据当前排序方式同步排序筛选项的选中状态
     */
    private void syncSortSelection() {
        if (sortType == 3) {
            if (sortAdapter != null) {
                sortAdapter.setSelectedPosition(2);
                sortText.setText(SceneSampleFilter.RECOMMEND[2].first);
            }
        } else if (sortType == 2) {
            if (sortAdapter != null) {
                sortAdapter.setSelectedPosition(1);
                sortText.setText(SceneSampleFilter.RECOMMEND[1].first);
            }
        } else {
            if (sortAdapter != null) {
                sortAdapter.setSelectedPosition(0);
                sortText.setText("综合");
            }
        }
    }

    /**
     * 恢复默认价格筛选项的选中状态
     */
    private void syncPriceSelection() {
        priceValue = defaultPriceValue;
        for (int i = 0; i < priceRanges.size(); i++) {
            //设置价格筛选项的默认选中位置
            if (TextUtils.equals(priceRanges.get(i).cValue, priceValue)) {
                if (priceAdapter != null) {
                    priceAdapter.setSelectedPosition(i);
                }
                if (i == 0) {
                    priceText.setText("价格");
                } else {
                    priceText.setText(priceRanges.get(i).getcKey());
                }
                break;
            }
        }
    }

    /**
     * 刷新模板列表
     */
    private void refreshSamples() {
        loadMode = 2;
        pageInfo = null;
        loadSamples();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMode = 3;
        loadSamples();
    }

    /**
     * 价格筛选
     */
    private void setupPriceFilter() {
        //表单没有会员免费
        if (isForm) {
            Iterator<PriceRange> iterator = priceRanges.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getcKey().equals("会员免费")) {
                    iterator.remove();
                }
            }
        }
        // The adapter is created once around priceRanges; later calls only notify it after the
        // list has been changed in place.
        if (priceAdapter == null) {
            priceAdapter = new SearchPriceAdapter(LayoutIds.search_item_price_filter_new, priceRanges);
            priceList.setLayoutManager(new GridLayoutManager(this, 3));
            priceList.setAdapter(priceAdapter);
        } else {
            priceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reports one exposure for the page as a comma-separated id list, e.g. ids 11, 12 and 13 give
     * "11,12,13"; the type follows the same form, lp, hd order as elsewhere.
     */
    private void reportSampleExposure(List<SampleBean> samples, String tkId) {
        if (samples == null || samples.isEmpty()) {
            return;
        }
        String type;
        if (isForm) {
            type = "form";
        } else if (isLp) {
            type = "ls";
        } else if (isHd) {
            type = "h5i";
        } else {
            type = "h5";
        }
        StringBuilder position = new StringBuilder();
        for (int i = 0; i < samples.size(); i++) {
            long sampleId = samples.get(i).getId();
            if (i == samples.size() - 1) {
                position.append(sampleId);
            } else {
                position.append(sampleId);
                position.append(",");
            }
        }
        StatisticsTracker.reportTemplateExposure(position.toString(), type, tkId);
    }

    /**
     * Registers every listener; the item-touch listeners on the recycler lists deliver taps with
     * the adapter position.
     */
    @Override
    protected void setListener() {
        scrollTopButton.setOnClickListener(this);
        filterContainer.setOnClickListener(this);
        // Checks only when scrolling stops, comparing the estimated offset with the stored screen
        // height.
        samplesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (getScrollOffset() > StoragePaths.screenHeight) {
                        if (scrollTopButton != null) {
                            scrollTopButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (scrollTopButton != null) {
                            scrollTopButton.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        // Row p sets sortType p + 1 for rows 0 to 2 and 1 for anything else; the panel closes
        // before the reload starts.
        sortList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                sortAdapter.setSelectedPosition(position);
                sortText.setText(sortNames.get(position));
                hideFilterPanel();
                switch (position) {
                    case 0:
                        sortType = 1;
                        break;
                    case 1:
                        sortType = 2;
                        break;
                    case 2:
                        sortType = 3;
                        break;
                    default:
                        sortType = 1;
                        break;
                }
                reloadFirstPage();
            }
        });
        // Position 0 hides the swatch, the last entry (white) uses a stroked drawable so it shows
        // on the tab, and the others show their own color; colorValue comes from colorNames, so
        // position 0 sends "".
        colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                colorAdapter.setSelectedIndex(position);
                hideFilterPanel();
                if (position == 0) {
                    colorTabImage.setVisibility(View.GONE);
                } else if (position == colorResIds.size() - 1) {
                    colorTabImage.setVisibility(View.VISIBLE);
                    colorTabImage.setImageResource(Drawables.ic_rectangle_white_add_stroke);
                } else {
                    colorTabImage.setVisibility(View.VISIBLE);
                    colorTabImage.setImageResource(colorResIds.get(position));
                }
                colorValue = colorNames.get(colorResIds.get(position));
                reloadFirstPage();
            }
        });
        // "会员免费" sets sourceType 8 and "会员折扣" sets sourceType 10, both with priceValue "0a"; any
        // other range sets sourceType 0 and sends its cValue, e.g. "免费" sends "0a0".
        priceList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                priceAdapter.setSelectedPosition(position);
                if ("全部".equals(priceRanges.get(position).getcKey())) {
                    priceText.setText("价格");
                } else {
                    priceText.setText(priceRanges.get(position).getcKey());
                }
                if ("会员免费".equals(priceRanges.get(position).cKey)) {
                    sourceType = 8;
                    priceValue = "0a";
                } else if ("会员折扣".equals(priceRanges.get(position).cKey)) {
                    sourceType = 10;
                    priceValue = "0a";
                } else {
                    sourceType = 0;
                    priceValue = priceRanges.get(position).getcValue();
                }
                reloadFirstPage();
                hideFilterPanel();
            }
        });
        // Ignores fast repeat taps and taps on the current entry, then updates the highlight in
        // both adapters so the strip and the grid agree before the new category loads.
        categoryList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ViewUtils.isFastClick()) {
                    return;
                }
                if (selectedCategoryIndex == position) {
                    return;
                }
                selectedCategoryIndex = position;
                categoryAdapter.setSelectedPosition(selectedCategoryIndex);
                categoryPopAdapter.setSelectedPosition(selectedCategoryIndex);
                categoryAdapter.notifyDataSetChanged();
                categoryPopAdapter.notifyDataSetChanged();
                // A fresh RecyclerView.State is passed because the call needs one and no layout
                // state is held here.
                categoryLayoutManager.smoothScrollToPosition(categoryList, new RecyclerView.State(), position);
                MallCategoryBean category = (MallCategoryBean) adapter.getItem(position);
                showLoading();
                selectCategory(category);
            }
        });

        // Same steps as the strip handler, and it also closes the overlay after selecting.
        categoryPopList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ViewUtils.isFastClick()) {
                    return;
                }
                if (selectedCategoryIndex == position) {
                    return;
                }
                selectedCategoryIndex = position;
                categoryAdapter.setSelectedPosition(selectedCategoryIndex);
                categoryPopAdapter.setSelectedPosition(selectedCategoryIndex);
                categoryAdapter.notifyDataSetChanged();
                categoryPopAdapter.notifyDataSetChanged();
                categoryLayoutManager.smoothScrollToPosition(categoryList, new RecyclerView.State(), position);
                MallCategoryBean category = (MallCategoryBean) adapter.getItem(position);
                showLoading();
                selectCategory(category);
                categoryRoot.setVisibility(View.GONE);
            }
        });

        sortTab.setOnClickListener(this);
        priceTab.setOnClickListener(this);
        colorTab.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        backButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        categoryRoot.setOnClickListener(this);
        moreCategoryButton.setOnClickListener(this);
        // Any touch on the list closes the filter panel; onListTouch returns false so the list
        // still scrolls.
        samplesList.setOnTouchListener(this::onListTouch);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshSamples();
    }

    /**
     * Estimates pixels scrolled as firstPosition × child height − child top: first visible
     * position 4, height 300 and top −50 give 1250. It returns 0 when the list is not bound or has
     * no children.
     */
    public int getScrollOffset() {
        if (samplesList == null) {
            return 0;
        }
        View firstChild = samplesList.getChildAt(0);
        if (firstChild == null) {
            return 0;
        }
        int firstPosition = ((LinearLayoutManager) samplesList.getLayoutManager()).findFirstVisibleItemPosition();
        return -(firstChild.getTop()) + firstPosition * (firstChild.getHeight());
    }

    @Override
    public void onBackPressed() {
        MainRouter.instance.navigateToMain();
        super.onBackPressed();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.iv_scene_search) {
            // The search screen gets a different type code for each flag, checked in the form, lp,
            // hd order, with a fallback code for plain templates.
            Postcard postcard = RouterUtils.buildPostcard("/sample/sample/search");
            if (isForm) {
                postcard.withInt("type", 30410);
            } else if (isLp) {
                postcard.withInt("type", 93101);
            } else if (isHd) {
                postcard.withInt("type", 97054);
            } else {
                postcard.withInt("type", 92201);
            }
            postcard.navigation();
        } else if (id == ViewIds.ll_sample_tab_color) {
            if (colorText.isSelected()) {
                hideFilterPanel();
            } else {
                showColorFilter();
            }
        } else if (id == ViewIds.ll_sample_tab_sort) {
            if (sortText.isSelected()) {
                hideFilterPanel();
            } else {
                showSortFilter();
            }
        } else if (id == ViewIds.ll_sample_tab_price) {
            if (priceText.isSelected()) {
                hideFilterPanel();
            } else {
                showPriceFilter();
            }
        } else if (id == ViewIds.sample_back) {
            onBackPressed();
        } else if (id == ViewIds.iv_scroll_top) {
            scrollTopButton.setVisibility(View.GONE);
            samplesList.smoothScrollToPosition(0);
        } else if (id == ViewIds.rl_filter_grid_list_parent) {
            hideFilterPanel();
        } else if (id == ViewIds.fl_category_root) {
            categoryRoot.setVisibility(View.GONE);
        } else if (id == ViewIds.iv_more_category) {
            categoryRoot.setVisibility(View.VISIBLE);
            categoryPopList.scrollToPosition(selectedCategoryIndex);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StatisticsTracker.reset();
    }

    /**
     * 模板列表触摸事件
     *
     * @param v     模板列表
     * @param event 触摸事件
     * @return false
     */
    private boolean onListTouch(View v, MotionEvent event) {
        hideFilterPanel();
        return false;
    }

}
