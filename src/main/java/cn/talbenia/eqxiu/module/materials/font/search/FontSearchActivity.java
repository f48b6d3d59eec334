package cn.talbenia.eqxiu.module.materials.font.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.db.JsonBeanDao;
import cn.talbenia.eqxiu.lib.base.widget.CenterTextView;
import cn.talbenia.eqxiu.lib.base.widget.EqxFlowLayout;
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration;
import cn.talbenia.eqxiu.lib.common.buy.BuyFontDialogFragment;
import cn.talbenia.eqxiu.lib.common.domain.Font;
import cn.talbenia.eqxiu.lib.common.pay.domain.PayInfo;
import cn.talbenia.eqxiu.lib.common.statistic.click.StatisticsRecyclerViewItemClick;
import cn.talbenia.eqxiu.lib.common.util.FontCache;
import cn.talbenia.eqxiu.lib.common.util.FontUtils;
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment;
import cn.talbenia.eqxiu.module.materials.font.adapter.FontItemAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import state.FontListRefreshEvent;
import app.json.FontPurchasedEvent;
import state.FontSelectEvent;

import adapter.ViewHolder;
import adapter.ViewHolderAdapter;

import app.net.ApiClient;
import app.statistics.StatisticsTracker;
import app.util.AppContext;
import app.util.DrawableUtils;
import app.util.KeyboardUtils;
import app.util.ViewUtils;
import app.ids2.AnimRes;
import app.ids2.ColorRes;
import app.ids2.LayoutIds;
import app.ids2.StringRes;
import app.ids2.ViewIds;
import app.db.DbUtils;
import app.db.JsonBean;
import app.router.RouterUtils;
import app.font2.FontPresenter;
import app.font2.FontView;
import account.AccountManager;
import shop.goods.PayResultCallback;
import state.PaySuccessEvent;
import storage.StoragePaths;
import kotlin.Unit;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.refresh.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class FontSearchActivity extends BaseActivity<FontPresenter> implements FontView, View.OnClickListener,
        ViewPager.OnPageChangeListener,
        OnLoadMoreListener, OnRefreshListener {
    private static final String TAG = FontSearchActivity.class.getSimpleName();
    private static int pageSize = 30;
    public int fromEditorType = 0;
    EditText searchEditText;//编辑框
    ImageView deleteSearchButton;//删除按钮
    TextView cancelView;//取消按钮
    ListView historyListView;//历史查询列表
    LinearLayout noFontLayout;//没有素材
    CenterTextView emptyFilterTip;//无结果提示
    LinearLayout searchHistoryLayout;
    EqxFlowLayout flowLayout;//搜索标签容器
    FrameLayout bottomFrameLayout;
    SmartRefreshLayout refreshLayout;
    RecyclerView fontRecyclerView;
    ImageView sceneBkView;//scene索搜返回
    TextView searchWordsView;//热搜词文字
    TextView clearHistoryView;//清空历史按钮
    ImageView scrollTopView; //返回顶部按钮

    private FontItemAdapter fontAdapter;
    private ViewHolderAdapter<String> historyAdapter;
    private List<String> historyWords;
    GridLayoutManager layoutManager;
    private List<String> hotWords;
    private int pageNumber = 1;
    private String searchKeyword = "";
    private List<Font> fonts = new ArrayList<>();
    private View headerView;
    private TextView forYouNameView;
    private TextView forYouCountView;
    private LinearLayout forYouLayout;
    private String keyword;
    private int copyrightType = 2;//字体素材购买版权类型
    private int isFromEditor = 0;
    private String textContent = "";

    Spanned emptyHint = Html.fromHtml("没有找到相关字体，换个关键词再试试<br>"
            + "有任何意见和问题，欢迎<font color='#FF5A89'>反馈给我们</font>");

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_font_search;
    }

    @Override
    protected FontPresenter createPresenter() {
        return new FontPresenter();
    }

    private void showBuyFontDialog(Font font, final int position) {
        BuyFontDialogFragment buyFontDialog = new BuyFontDialogFragment();
        buyFontDialog.setInitialType(copyrightType);
        buyFontDialog.setCurrentFont(font);
        if (textContent != null) {
            buyFontDialog.setText(textContent);
        }
        buyFontDialog.setResultCallback((buyPeriod, isProfessional) -> buyFontCallback(font, buyPeriod, isProfessional));
        buyFontDialog.show(getSupportFragmentManager(), BuyFontDialogFragment.Companion.getTag());
    }

    private void showKeyboard() {
        if (searchEditText != null) {
            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchEditText, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //记录字体使用日志统计
    private int itemPosition;
    private int retryCount;

    @Override
    public void onFontUsageFailed(final Font font) {
        if (retryCount < 15) {
            //一秒后开始重试
            ViewUtils.postDelayed(1000L, new Runnable() {
                @Override
                public void run() {
                    presenter().recordFontUsage(itemPosition, font);
                    retryCount++;
                }
            });
        } else {
            dismissLoading();
            ViewUtils.showToastRes(StringRes.font_load_fail);
        }
    }

    @Override
    public void onFontUsageRecorded(Font font) {
        dismissLoading();
        finishWithFont(font);
    }

    /**
     * 购买字体回调
     */
    private Unit buyFontCallback(Font font, Integer buyPeriod, Boolean isProfessional) {
        buyVip(font, isProfessional, buyPeriod);
        return null;
    }

    /**
     * 使用字体,完成选择字体操作并退出
     *
     * @param font
     */
    private void finishWithFont(Font font) {
        finish();
        overridePendingTransition(0, AnimRes.base_slide_out_to_bottom);
        EventBus.getDefault().post(new FontSelectEvent(font));
        EventBus.getDefault().post(new FontPurchasedEvent());
        trackFontUse(font);
    }

    private void bindViews() {
        searchEditText = (EditText) findViewById(ViewIds.et_input_srarchcotent);
        deleteSearchButton = (ImageView) findViewById(ViewIds.delete_searchContent);
        cancelView = (TextView) findViewById(ViewIds.tv_cancel);
        historyListView = (ListView) findViewById(ViewIds.search_history_lv);
        noFontLayout = (LinearLayout) findViewById(ViewIds.ll_no_font);
        emptyFilterTip = (CenterTextView) findViewById(ViewIds.tv_empty_filter_tip);
        searchHistoryLayout = (LinearLayout) findViewById(ViewIds.search_history_ll);
        flowLayout = (EqxFlowLayout) findViewById(ViewIds.flowlayout);
        bottomFrameLayout = (FrameLayout) findViewById(ViewIds.fl_search_framebottom);
        refreshLayout = (SmartRefreshLayout) findViewById(ViewIds.refresh_view);
        fontRecyclerView = (RecyclerView) findViewById(ViewIds.font_search_recycleview);
        sceneBkView = (ImageView) findViewById(ViewIds.iv_scene_search_bk);
        searchWordsView = (TextView) findViewById(ViewIds.tv_searchwords);
        clearHistoryView = (TextView) findViewById(ViewIds.tv_clear_history);
        scrollTopView = (ImageView) findViewById(ViewIds.iv_scroll_top);
    }

    private void buyVip(final Font font, Boolean isProfessional, Integer buyPeriod) {
        int price = buyPeriod == 3 ? font.getmPrice() : font.isDiscountFlag() ? font.getDiscountPrice() : font.getPrice();
        PayInfo payInfo = new PayInfo();
        payInfo.setPrice(String.valueOf(price));
        payInfo.setTitle(font.getName());
        payInfo.setId(font.getId());
        if (fromEditorType != 0) {
            payInfo.setCategory(String.valueOf(fromEditorType));
        }
        payInfo.setPayType(4);
        payInfo.setBuyPeriod(buyPeriod);

        BuyVipDialogFragment buyVipDialogFragment = new BuyVipDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("pay_info", payInfo);
        bundle.putInt("product_id", font.getId());
        if (fromEditorType == 2) {
            bundle.putInt("product_type", 2);
        } else if (fromEditorType == 3) {
            bundle.putInt("product_type", 7);
        } else if (fromEditorType == 4) {
            bundle.putInt("product_type", 10);
        } else if (fromEditorType == 5) {
            bundle.putInt("product_type", 11);
        } else if (fromEditorType == 7) {
            bundle.putInt("product_type", 15);
        }
        if (isProfessional) {
            bundle.putBoolean("is_professional_vip_page", true);
        } else {
            bundle.putBoolean("is_basic_vip_page", true);
        }
        bundle.putString("vip_dialog_rights_media_id", "1396");
        buyVipDialogFragment.setArguments(bundle);
        buyVipDialogFragment.setPayResultHandler(new PayResultCallback() {
            @Override
            public void onPayResult(JSONObject result) {
                FontCache.addFontName(font.getFont_family());
                EventBus.getDefault().post(new FontListRefreshEvent());

                font.setIsPaid(1);
                if (fontAdapter != null) {
                    fontAdapter.notifyDataSetChanged();
                }
                EventBus.getDefault().post(new PaySuccessEvent());
            }
        });
        buyVipDialogFragment.show(getSupportFragmentManager().beginTransaction(), BuyVipDialogFragment.Companion.getTAG());
    }

    private void downloadFont(final Font font) {
        font.setDownloadStatus(1);
        fontAdapter.notifyDataSetChanged();
        FontUtils.downloadFontFile(font, new ApiClient.DownloadListener() {
            @Override
            public void onFailure() {
                ViewUtils.showToast("");
                font.setDownloadStatus(2);
                fontAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(File result) {
                ViewUtils.showToast("字体下载成功");
                font.setDownloadStatus(3);
                if (fontAdapter != null) {
                    fontAdapter.notifyDataSetChanged();
                }
                EventBus.getDefault().post(new FontListRefreshEvent());
            }

        });
    }

    /**
     * 字体点击数据埋点
     */
    private void trackFontClick(Font font) {
        String typeName = "";
        switch (fromEditorType) {
            case 2:
                typeName = "";
                break;
            case 3:
                typeName = "print";
                break;
            case 4:
                break;
            case 5:
                typeName = "form";
                break;
            case 7:
                typeName = "video";
                break;
        }
        StatisticsTracker.getInstance().trackFontClick(String.valueOf(font.getId()), typeName, cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker.tkId);
    }

    /**
     * 使用字体
     */
    private void trackFontUse(Font font) {
        String typeName = "";
        switch (fromEditorType) {
            case 2:
                typeName = "";
                break;
            case 3:
                typeName = "print";
                break;
            case 4:
                break;
            case 5:
                typeName = "form";
                break;
            case 7:
                typeName = "video";
                break;
        }
        StatisticsTracker.getInstance().trackButtonUse(String.valueOf(font.getId()), typeName, cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker.tkId, "font");
    }

    private String loadSearchHistory() {
        JsonBean jsonBean = (JsonBean) DbUtils.findUnique(JsonBean.class, JsonBeanDao.Properties.Id, "font_search_history");
        return jsonBean == null || TextUtils.isEmpty(jsonBean.getValue()) ? "" : jsonBean.getValue();
    }

    @Override
    protected void initData(Bundle arguments) {
        bindViews();
        fromEditorType = getIntent().getIntExtra("from_editor_type", 0);
        copyrightType = getIntent().getIntExtra("font_copyright", 2);
        isFromEditor = getIntent().getIntExtra("is_from_editor", 0);

        textContent = getIntent().getStringExtra("text_content");

        emptyFilterTip.setText(emptyHint);
        showLoading();
        initHeader();
        presenter().loadTagList();
        //常用语容器
        flowLayout.setSpace(ViewUtils.dp2px(16), ViewUtils.dp2px(16));
        flowLayout.setPadding(ViewUtils.dp2px(16), ViewUtils.dp2px(8), ViewUtils.dp2px(16), ViewUtils.dp2px(8));
        //历史词
        historyWords = new ArrayList<>();
        initHistory();

        bottomFrameLayout.setVisibility(View.INVISIBLE);

        showKeyboardDelayed();
    }

    private void handleFontClick(Font font, int position) {
        if (font != null) {
            if (isFromEditor == 1) {
                boolean hasFontFile = FontUtils.hasLocalFontFile(font.getFont_family());
                if (font.getDownloadStatus() == 1) {
                    return;
                }
                if (!hasFontFile) {
                    downloadFont(font);
                } else {
                    FontCache.cacheByName(font.getFont_family(), font);
                    if (font.getIsPaid() != 1) {
                        if (font.getPrice() > 0) {
                            font.setHasCopyright(true);
                        }
                    }
                    finishWithFont(font);
                }
            } else {
                if (isVip()) {
                    if (font.isMemberFreeFlag()) {//会员免费
                        boolean hasFontFile = FontUtils.hasLocalFontFile(font.getFont_family());
                        if (font.getDownloadStatus() == 1) {
                            return;
                        }
                        if (!hasFontFile) {
                            downloadFont(font);
                        } else {
                            showLoadingWithMsg("");
                            presenter().submitFontCallback(font);
                            FontCache.cacheByName(font.getFont_family(), font);
                        }
                    } else {
                        showBuyFontDialog(font, position);
                    }
                } else {
                    showBuyFontDialog(font, position);
                }
            }
        }
    }

    private boolean isVip() {
        return AccountManager.getInstance().isEnterpriseUser();
    }

    private void initHeader() {
        headerView = LayoutInflater.from(this).inflate(LayoutIds.header_font_search, null);
        forYouNameView = headerView.findViewById(ViewIds.tv_for_you_find_name);
        forYouCountView = headerView.findViewById(ViewIds.tv_for_you_find_count);
        forYouLayout = headerView.findViewById(ViewIds.ll_tv_for_you_find);
    }

    private void reloadSearch() {
        if (!TextUtils.isEmpty(searchKeyword)) {
            pageNumber = 1;
            presenter().loadFonts(pageNumber, searchKeyword, copyrightType);
        }
    }

    @Override
    protected void setListener() {
        fontRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (getScrollOffset() > StoragePaths.screenHeight) {
                        if (scrollTopView != null) {
                            scrollTopView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (scrollTopView != null) {
                            scrollTopView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        fontRecyclerView.setLayoutManager(layoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(ViewUtils.dp2px(6));
        fontRecyclerView.addItemDecoration(spaceItemDecoration);


        scrollTopView.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        //搜索
        cancelView.setOnClickListener(this);
        //清空搜索内容
        deleteSearchButton.setOnClickListener(this);
        //搜索输入框
        searchEditText.addTextChangedListener(new SearchTextWatcher(searchEditText, deleteSearchButton));
        searchEditText.setOnEditorActionListener(new EditorActionListener());
        sceneBkView.setOnClickListener(this);
        // 清空历史记录
        clearHistoryView.setOnClickListener(this);
        emptyFilterTip.setOnClickListener(this);

    }

    @Override
    public void onFontsLoadFailed() {
        dismissLoading();
        showBottomFrame();
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void onFontCallback(final int responseCode, final Font font) {
        this.itemPosition = responseCode;
        presenter().recordFontUsage(responseCode, font);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        if (!TextUtils.isEmpty(searchKeyword)) {
            presenter().loadFonts(pageNumber, searchKeyword, copyrightType);
        } else {
            this.refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onTagsLoadFailed() {
        dismissLoading();
        flowLayout.setVisibility(View.GONE);
        searchWordsView.setVisibility(View.GONE);
    }

    public class SearchTextWatcher implements TextWatcher {
        //编辑框
        private EditText editText;
        //清除按钮
        private ImageView clearButton;

        public SearchTextWatcher(EditText et, ImageView clearBtn) {
            editText = et;
            clearButton = clearBtn;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            cancelView.setTag("search_txt=" + editText.getText().toString().trim());
            if (!TextUtils.isEmpty(editText.getText())) {
                searchHistoryLayout.setVisibility(View.GONE);
                clearButton.setVisibility(View.VISIBLE);
            } else {
                if (hotWords != null && !hotWords.isEmpty()) {
                    flowLayout.setVisibility(View.VISIBLE);
                    searchWordsView.setVisibility(View.VISIBLE);
                }
                bottomFrameLayout.setVisibility(View.GONE);
                searchHistoryLayout.setVisibility(View.VISIBLE);
                clearButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onTagsLoaded(List<String> searchWords) {
        searchWordsView.setVisibility(View.VISIBLE);
        dismissLoading();
        hotWords = searchWords;
        int masker = ViewUtils.getColor(ColorRes.lib_color_eeeeee);
        int textColor = ViewUtils.getColor(ColorRes.lib_color_333333);
        for (int i = 0; i < hotWords.size(); i++) {
            String item = hotWords.get(i).trim();
            TextView child = new TextView(this);
            child.setText(item);
            child.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            child.setGravity(Gravity.CENTER);
            int margin = ViewUtils.dp2px(8);
            int padding = ViewUtils.dp2px(16);
            child.setPadding(padding, margin, padding, margin);
            child.setClickable(false);
            int radius = ViewUtils.dp2px(16);
            int strokeWidth = ViewUtils.dp2px(1);
            child.setBackgroundDrawable(DrawableUtils.createSelector(
                    DrawableUtils.createShape(0, radius, strokeWidth, masker, masker),
                    DrawableUtils.createShape(0, radius, strokeWidth, masker, masker)));
            child.setTextColor(textColor);
            child.setTag(i);
            child.setId(ViewIds.scene_search_hot_item);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    String item = hotWords.get(index).trim();
                    if (!TextUtils.isEmpty(item)) {
                        searchEditText.setText(item);
                        searchEditText.setSelection(searchEditText.getText().length());
                        if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
                            flowLayout.setVisibility(View.GONE);
                            searchWordsView.setVisibility(View.GONE);
                            doSearch();
                        }
                    }
                }
            });
            flowLayout.addView(child);
        }

    }

    public void clearSearchHistory() {
        DbUtils.deleteEntity(JsonBean.class, "font_search_history");
        historyWords.clear();
        historyAdapter.notifyDataSetChanged();
        searchHistoryLayout.setVisibility(View.GONE);
    }

    /**
     * 延迟500ms弹出键盘
     */
    public void showKeyboardDelayed() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                showKeyboard();
            }
        }, 500);
    }

    /**
     * 获取recycleView偏移量
     */
    public int getScrollOffset() {
        if (fontRecyclerView == null) {
            return 0;
        }
        //第一个可见view
        View firstVisiableChildView = fontRecyclerView.getChildAt(0);
        if (firstVisiableChildView == null) {
            return 0;
        }
        //当前可见view的item index
        int firstItemPosition = ((LinearLayoutManager) fontRecyclerView.getLayoutManager())
                .findFirstVisibleItemPosition();
        //view高度
        int itemHeight = firstVisiableChildView.getHeight();
        //当前view偏移量
        int itemTop = firstVisiableChildView.getTop();
        //偏移总量=当前view的高度*当前可见view的item position-当前view的偏移量
        return firstItemPosition * itemHeight - itemTop;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        reloadSearch();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard();
        finish();
        overridePendingTransition(0, AnimRes.base_slide_out_to_bottom);
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == ViewIds.tv_cancel) {
            //搜索
            String searchword = searchEditText.getText().toString();
            if (TextUtils.isEmpty(searchword)) {
                ViewUtils.showToast("");
            } else {
                flowLayout.setVisibility(View.GONE);
                searchWordsView.setVisibility(View.GONE);
                doSearch();
            }
        } else if (id == ViewIds.delete_searchContent) {
            //清空编辑框
            searchEditText.setText("");
            bottomFrameLayout.setVisibility(View.GONE);
            showKeyboard();
        } else if (id == ViewIds.tv_clear_history) {
            //清除所有历史
            clearSearchHistory();
        } else if (id == ViewIds.iv_scene_search_bk) {
            //返回
            hideKeyboard();
            finish();
            overridePendingTransition(0, AnimRes.base_slide_out_to_bottom);
        } else if (id == ViewIds.iv_scroll_top) {
            //返回顶部
            scrollTopView.setVisibility(View.GONE);
            fontRecyclerView.smoothScrollToPosition(0);
        } else if (id == ViewIds.tv_empty_filter_tip) {
            RouterUtils.buildPostcard("").withString("title", "素材搜索意见反馈").withString("url", "").navigation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker.reset();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    class EditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                String searchword = searchEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(searchword)) {
                    cancelView.performClick();
                } else {
                    ViewUtils.showToastRes(StringRes.font_searchempty_hint);
                }
                return true;
            }
            return false;
        }
    }

    public void initHistory() {
        String cachedSearchHisroty = loadSearchHistory();
        List<String> tempHistory = new ArrayList<>();
        if (!TextUtils.isEmpty(cachedSearchHisroty)) {
            String[] history = cachedSearchHisroty.split(",");
            for (String word : history) {
                tempHistory.add(word);
            }
            historyWords = tempHistory;
        }
        if (!historyWords.isEmpty()) {
            searchHistoryLayout.setVisibility(View.VISIBLE);
        } else {
            searchHistoryLayout.setVisibility(View.GONE);
        }

        initHistoryAdapter();
        historyListView.setAdapter(historyAdapter);
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String searchword = historyWords.get(position);
                searchEditText.setText(searchword);
                if (!TextUtils.isEmpty(searchword)) {
                    searchEditText.setText(searchword);
                    searchEditText.setSelection(searchword.length());
                    if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
                        flowLayout.setVisibility(View.GONE);
                        searchWordsView.setVisibility(View.GONE);
                        doSearch();
                    }
                }
                searchHistoryLayout.setVisibility(View.GONE);
            }
        });
        historyAdapter.notifyDataSetChanged();
    }

    public void search(String searchword) {
        if (!TextUtils.isEmpty(searchword)) {
            cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker.lastPageId = searchword;
            searchKeyword = searchword;
            pageNumber = 1;
            presenter().loadFonts(pageNumber, searchKeyword, copyrightType);
            showLoading();
        }
    }

    @Override
    public void onCallbackFailed() {
        dismissLoading();
        ViewUtils.showToastRes(StringRes.font_load_fail);
    }

    @Override
    public void onFontsLoaded(List<Font> fonts, int totalCount, int pageNum, String searchword,
                              boolean isSearch) {
        this.keyword = searchword;
        showBottomFrame();
        dismissLoading();
        if (pageNumber == 1) {//第一页数据
            refreshLayout.finishRefresh();
            this.fonts.clear();
        } else {//加载更多
            if (isSearch) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
        if (fonts != null && !fonts.isEmpty()) {
            for (int i = 0; i < fonts.size(); i++) {
                Font font = fonts.get(i);
                //更新素材是否有版权状态
                if (FontCache.getFontIds().contains(font.getId()) ||
                        FontCache.getBackupFontIds().contains(font.getId())) {
                    font.setIsPaid(1);
                }
            }
            this.fonts.addAll(fonts);
            recordFontsStat(fonts, keyword);
        }
        if (!this.fonts.isEmpty()) {
            forYouLayout.setVisibility(View.VISIBLE);
            forYouCountView.setText(totalCount + "");
            forYouNameView.setText(searchKeyword + "");

            refreshLayout.setVisibility(View.VISIBLE);
            noFontLayout.setVisibility(View.GONE);

        } else {
            noFontLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            forYouLayout.setVisibility(View.GONE);
        }

        refreshFontAdapter();
        this.pageNumber = pageNum;
    }

    public void doSearch() {
        refreshLayout.resetNoMoreData();
        String currentWord = searchEditText.getText().toString().trim();
        String cacheHistory = loadSearchHistory();
        //历史中包含，提前
        if (!TextUtils.isEmpty(currentWord) && cacheHistory.contains(currentWord)
                && historyWords.size() > 1) {
            Iterator<String> iterator = historyWords.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().equals(currentWord)) {
                    iterator.remove();
                }
            }
            historyWords.add(0, currentWord);
            String longHistory = "";
            for (int i = 0; i < historyWords.size() - 1; i++) {
                longHistory += historyWords.get(i) + ",";
            }
            longHistory += historyWords.get(historyWords.size() - 1);
            cacheHistory = longHistory;
            saveSearchHistory(cacheHistory);
        }
        //历史中不包含
        if (!TextUtils.isEmpty(currentWord) && !cacheHistory.contains(currentWord)) {
            if (historyWords.size() == 10) {
                historyWords.remove(9);
                String longHistory = "";
                for (int i = 0; i < historyWords.size() - 1; i++) {
                    longHistory += historyWords.get(i) + ",";
                }
                longHistory = longHistory + historyWords.get(8);
                cacheHistory = longHistory;
            }
            String keywords = currentWord + "," + cacheHistory;
            saveSearchHistory(keywords);
            historyWords.add(0, currentWord);
        }
        historyAdapter.notifyDataSetChanged();
        search(currentWord);
    }

    private void saveSearchHistory(String keywords) {
        DbUtils.saveEntity(JsonBean.class, new JsonBean("font_search_history", keywords));
    }

    public void showBottomFrame() {
        if (bottomFrameLayout.getVisibility() == View.GONE
                || bottomFrameLayout.getVisibility() == View.INVISIBLE) {
            bottomFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    private void onFontItemClick(final int position, final Font font) {
        if (ViewUtils.isFastClick()) {
            return;
        }
        //字体点击统计
        trackFontClick(font);
        boolean hasFontFile = FontUtils.hasLocalFontFile(font.getFont_family());
        if (font.getIsPaid() == 1) {
            if (font.getDownloadStatus() == 1) {
                return;
            }
            if (hasFontFile) {
                finishWithFont(font);
            } else {
                downloadFont(font);
            }
        } else {
            if (font.getPrice() == 0) {
                if (font.getDownloadStatus() == 1) {
                    return;
                }
                if (font.getDownloadStatus() != 3) {
                    downloadFont(font);
                } else {
                    finishWithFont(font);
                }
            } else {
                handleFontClick(font, position);
            }
        }
    }

    private void recordFontsStat(List<Font> resultSets, String keyWord) {
        String typeName = "";
        switch (fromEditorType) {
            case 2:
                typeName = "";
                break;
            case 3:
                typeName = "print";
                break;
            case 4:
                break;
            case 5:
                typeName = "form";
                break;
            case 7:
                typeName = "video";
                break;
        }
        cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker.tkId = keyWord;
        StatisticsTracker.getInstance().trackFontList(resultSets, keyWord, typeName);
    }

    public void refreshFontAdapter() {
        if (fontAdapter == null) {
            fontAdapter = new FontItemAdapter(LayoutIds.item_font_lib_filter, fonts, FontSearchActivity.this);
            if (fontAdapter.getHeaderLayoutCount() < 1) {
                fontAdapter.addHeaderView(headerView);
            }

            fontRecyclerView.addOnItemTouchListener(new StatisticsRecyclerViewItemClick(context) {
                @Override
                public void onPreClick(int position) {
                    super.onPreClick(position);
                    long moudleId = "childlike_test".equals(AppContext.getChannel()) ? 896668L : 897977L;
                    String search_id = keyword + "-" + position;
                    String data = null;
                    if (fonts.get(position).getPrice() > 0) {
                        data = "product_id=" + fonts.get(position).getId();
                        data += "&order_id=";
                    }
                    cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker.initSession(search_id, data, fonts.get(position).getId(),
                            fonts.get(position).getPrice(), (int) moudleId, fonts.get(position).getName());
                }

                @Override
                public void onChildClick(BaseQuickAdapter adapter, View view, int position) {
                }

                @Override
                public void onAfterClick(BaseQuickAdapter adapter, View view, int position) {
                    onFontItemClick(position, fonts.get(position));
                }
            });
            fontRecyclerView.setAdapter(fontAdapter);
        } else {
            fontAdapter.notifyDataSetChanged();
        }
        fontAdapter.setKeyword(keyword);
    }

    public void initHistoryAdapter() {
        if (historyAdapter == null) {
            historyAdapter = new ViewHolderAdapter<String>(this, historyWords, LayoutIds.item_search_history) {

                @Override
                public void convert(ViewHolder holder, String item, int position) {
                    holder.setText3(ViewIds.contentTextView, item);
                }
            };
        }
    }

    private void hideKeyboard() {
        KeyboardUtils.hideKeyboard(FontSearchActivity.this, searchEditText);
    }
}
