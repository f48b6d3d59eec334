package cn.talbenia.eqxiu.module.materials.picture.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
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
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.db.JsonBeanDao;
import cn.talbenia.eqxiu.lib.base.widget.CenterTextView;
import cn.talbenia.eqxiu.lib.base.widget.EqxFlowLayout;
import cn.talbenia.eqxiu.lib.base.widget.GridViewWithHeaderAndFooter;
import cn.talbenia.eqxiu.lib.common.constants.PictureCategoryIds;
import cn.talbenia.eqxiu.lib.common.domain.MemberDealBean;
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.lib.common.vip.hint.BuyMaterialTipDialogFragment;
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment;
import cn.talbenia.eqxiu.module.materials.picture.SelectPictureActivity;
import cn.talbenia.eqxiu.module.materials.picture.preview.mall.MallPicturePreviewActivity;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.resource.file.FileToStreamDecoder;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.caverock.androidsvg.SVG;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import account.AccountManager;

import adapter.ViewHolderAdapter;

import app.callback2.Retryable;
import app.db.DbUtils;
import app.db.JsonBean;
import app.image.ImageDecoder;
import app.image.ImageLoader;
import app.image.PictureDrawableListener;
import app.image.SvgBitmapTranscoder;
import app.json.JsonResultListener;
import picturesearch.PictureSearchPresenter;
import picturesearch.PictureSearchView;
import app.router.RouterUtils;
import app.stats2.StatItemClickListener;
import app.util.AppManager;
import app.util.DrawableUtils;
import app.util.KeyboardUtils;
import app.util.ScreenUtils;
import util.StringUtils;
import app.util.ViewUtils;
import app.ids2.R;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 图片搜索页
 *
 */
public class PictureSearchActivity extends BaseActivity<PictureSearchPresenter> implements PictureSearchView, View.OnClickListener, ViewPager.OnPageChangeListener, Retryable {

    /**
     * 搜索框
     */
    EditText searchInput;
    /**
     * 删除搜索框内容
     */
    ImageView clearButton;
    /**
     * 取消搜索
     */
    TextView cancelButton;
    /**
     * 搜索历史
     */
    ListView historyList;
    /**
     * 缺省页
     */
    LinearLayout noFontLayout;
    /**
     * 缺省页提示
     */
    CenterTextView emptyTipView;
    /**
     * 无搜索结果显示提示文案
     */
    private Spanned emptyTip = Html.fromHtml("没有找到相关图片，换个关键词再试试<br>有任何意见和问题，欢迎<font color='#FF5A89'>反馈给我们</font>");
    /**
     * 搜索历史
     */
    LinearLayout historyLayout;
    /**
     * 热门搜索
     */
    EqxFlowLayout hotWordsLayout;
    /**
     * 搜索结果
     */
    FrameLayout bottomFrame;

    SmartRefreshLayout refreshLayout;
    /**
     * 搜索结果
     * 列表管理器
     */
    GridViewWithHeaderAndFooter gridView;
    ImageView backgroundView;
    /**
     * 热门搜索词
     */
    TextView hotWordsTitle;
    /**
     * 清除历史
     */
    TextView clearHistoryButton;

    ImageView emptyImage;

    private ViewHolderAdapter<String> historyAdapter;
    private List<String> historyWords;
    private List<String> hotWords;
    /**
     * 检索词
     */
    private String keyword = "";
    private long categoryId;
    private ArrayList<Photo> photos = new ArrayList<>();
    private PhotoAdapter<Photo> photoAdapter;

    private PageInfoBean pageInfo;
    private int pageNo = 1;
    /**
     * 是否形状检索
     */
    private boolean isShapeSearch = false;
    /**
     * 搜索类型
     */
    private String searchType;
    /**
     * 是否从ldEditor跳转过来
     */
    private boolean fromLdEditor = false;
    /**
     * 图片检索列表标题+顶部布局
     */
    private TextView headerTitleView;
    private TextView headerCountView;
    private LinearLayout headerContainer;
    private View headerView;
    /**
     * 选中的图片
     */
    private Photo selectedPhoto;
    public int fromEditorType = 0;
    private String listSource;

    /**
     * 读取搜索历史工具方法
     * @return
     */
    private String loadSearchHistory() {
        JsonBean jsonBean = (JsonBean) DbUtils.findUnique(JsonBean.class, JsonBeanDao.Properties.Id,  "image_search_history");
        if (jsonBean == null || TextUtils.isEmpty(jsonBean.getValue())) {
            return "";
        }
        return jsonBean.getValue();
    }

    /**
     * 初始化头部
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.header_picture_search, null);
        headerTitleView = (TextView) headerView.findViewById(R.id.tv_for_you_find_name);
        headerCountView = (TextView) headerView.findViewById(R.id.tv_for_you_find_count);
        headerContainer = (LinearLayout) headerView.findViewById(R.id.ll_tv_for_you_find);
    }

    @Override
    protected void initData(Bundle bundle) {
        searchType = getIntent().getStringExtra("search_type");
        categoryId = getIntent().getLongExtra("category_id", PictureCategoryIds.MALL_PICTURE_CATEGORY_ID_SEARCH.getCategoryId());
        fromEditorType= getIntent().getIntExtra("from_editor_type", 0);
        fromLdEditor = getIntent().getBooleanExtra("is_from_ld_editor", false);
        emptyImage.setImageResource(R.drawable.ic_empty_common);
        emptyTipView.setText(emptyTip);
        gridView.setSelector(new ColorDrawable(0));
        initHeaderView();
        switch (searchType) {
            case "type_picture":
                isShapeSearch = false;
                searchInput.setHint("");
                break;
            case "type_shape":
                isShapeSearch = true;
                searchInput.setHint("");
                break;
            case "type_background":
                isShapeSearch = false;
                searchInput.setHint("");
                break;
            default:
                isShapeSearch = false;
                searchInput.setHint("");
                break;
        }
        if (TextUtils.equals(searchType, "type_picture")) {
            presenter().setSearchCode(93041);
            hotWordsLayout.setSpace(ViewUtils.dp2px(16), ViewUtils.dp2px(16));
            hotWordsLayout.setPadding(ViewUtils.dp2px(16), ViewUtils.dp2px(8), ViewUtils.dp2px(16), ViewUtils.dp2px(8));
        } else if (TextUtils.equals(searchType, "type_shape")) {
            presenter().setSearchCode(93048);
            hotWordsLayout.setSpace(ViewUtils.dp2px(16), ViewUtils.dp2px(16));
            hotWordsLayout.setPadding(ViewUtils.dp2px(16), ViewUtils.dp2px(8), ViewUtils.dp2px(16), ViewUtils.dp2px(8));
        } else {
            hotWordsLayout.setVisibility(View.GONE);
            hotWordsTitle.setVisibility(View.GONE);
        }
        clearHistoryButton.setOnClickListener(this);
        historyWords = new ArrayList<>();
        initHistoryView();
        bottomFrame.setVisibility(View.INVISIBLE);
        showKeyboardDelayed();
        if (gridView.getHeaderViewCount() < 1) {
            gridView.addHeaderView(headerView);
        }
        photoAdapter = new PhotoAdapter<>(context, R.layout.item_select_picture_mall, photos);
        gridView.setAdapter(photoAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_search;
    }

    @Override
    protected void initViews() {
        super.initViews();
        searchInput = (EditText) findViewById(R.id.et_input_srarchcotent);
        clearButton = (ImageView) findViewById(R.id.delete_searchContent);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        historyList = (ListView) findViewById(R.id.search_history_lv);
        noFontLayout = (LinearLayout) findViewById(R.id.ll_no_font);
        emptyTipView = (CenterTextView) findViewById(R.id.tv_empty_filter_tip);
        historyLayout = (LinearLayout) findViewById(R.id.search_history_ll);
        hotWordsLayout = (EqxFlowLayout) findViewById(R.id.flowlayout);
        bottomFrame = (FrameLayout) findViewById(R.id.fl_search_framebottom);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_view);
        gridView = (GridViewWithHeaderAndFooter) findViewById(R.id.scene_grid);
        backgroundView = (ImageView) findViewById(R.id.iv_scene_search_bk);
        hotWordsTitle = (TextView) findViewById(R.id.tv_searchwords);
        clearHistoryButton = (TextView) findViewById(R.id.tv_clear_history);
        emptyImage = (ImageView) findViewById(R.id.iv_empty);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnLoadMoreListener(refreshLayout -> PictureSearchActivity.this.onRefreshLoadMore(refreshLayout));
        refreshLayout.setNoMoreData(false);
        cancelButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        emptyTipView.setOnClickListener(this);
        searchInput.addTextChangedListener(new SearchTextWatcher(searchInput, clearButton));
        searchInput.setOnEditorActionListener(new EditorActionListener());
        backgroundView.setOnClickListener(this);
        gridView.setOnItemClickListener(new StatItemClickListener(context) {

            @Override
            public void onPreItemClick(int position) {
                super.onPreItemClick(position);
                if (position < photos.size()) {
                    String orderIdDes = null;
                    if (photos.get(position).getPrice() > 0) {
                        orderIdDes = "product_id=" + photos.get(position).getId();
                        orderIdDes = orderIdDes + "&order_id=";
                    }
                    StatisticsTracker.initSession(listSource + "-" + position, orderIdDes, Long.parseLong(photos.get(position).getId()),
                            photos.get(position).getPrice(), Integer.valueOf(String.valueOf(categoryId)), photos.get(position).getName());
                }
            }

            @Override
            public void onAfterItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (ViewUtils.isFastClick()) {
                    return;
                }
                switch (searchType) {
                    case "type_shape":
                        SelectPictureActivity selectPictureActivity = (SelectPictureActivity) AppManager.findActivity(SelectPictureActivity.class);
                        if (null != selectPictureActivity) {
                            selectedPhoto = photos.get(position);
                            if (StringUtils.isEmpty(selectedPhoto.getPicUrl())) {
                                ViewUtils.showToast("当前图片无法使用,请换一张吧");
                                return;
                            }
                            if (selectedPhoto.getPicUrl().endsWith(".svg")) {
                                if (selectedPhoto.getPrice() > 0) {
                                    if (selectedPhoto.getMemberFreeFlag() && AccountManager.getInstance().isEnterpriseUser()) {
                                        showLoading();
                                        presenter().buyPhoto(selectedPhoto.getId(), true);
                                    } else {
                                        selectedPhoto.setHasCopyright(true);
                                        selectPictureActivity.loadSvgPhoto(selectedPhoto.getPicPath(), selectedPhoto);
                                    }
                                } else {
                                    selectedPhoto.setHasCopyright(false);
                                    selectPictureActivity.loadSvgPhoto(selectedPhoto.getPicPath(), selectedPhoto);
                                }
                            } else {
                                String picUrl = selectedPhoto.getTmpPath();
                                if (!StringUtils.isEmpty(selectedPhoto.getPath())) {
                                    picUrl = selectedPhoto.getPath();
                                }
                                if (selectedPhoto.getPrice() > 0) {
                                    if (selectedPhoto.getMemberFreeFlag() && AccountManager.getInstance().isEnterpriseUser()) {
                                        showLoading();
                                        presenter().buyPhoto(selectedPhoto.getId(), false);
                                    } else {
                                        selectedPhoto.setHasCopyright(true);
                                    }
                                } else {
                                    selectedPhoto.setHasCopyright(false);
                                }
                                selectPictureActivity.selectRemotePhoto(picUrl, selectedPhoto);
                            }
                        }
                        break;

                    case "type_background":
                        SelectPictureActivity selectPictureActivity1 = (SelectPictureActivity) AppManager.findActivity(SelectPictureActivity.class);
                        if (null != selectPictureActivity1) {
                            Photo mPhoto = photos.get(position);
                            selectPictureActivity1.selectRemotePhoto(mPhoto.getTmpPath(), mPhoto);
                        }
                        break;

                    default:
                        openPhotoPreview(position);
                        break;
                }
            }

        });
    }

    private void openPhotoPreview(int position) {
        Intent intent = MallPicturePreviewActivity.Companion.createIntent(this, position, photos);
        intent.putExtra("from_editor_type",fromEditorType);
        intent.putExtra("is_from_ld_editor",fromLdEditor);
        startActivity(intent);
    }

    @Override
    public void onUseFailed(String tipMsg) {
        dismissLoading();
        if (!StringUtils.isEmpty(tipMsg)) {
            ViewUtils.showToast(tipMsg);
        } else {
            ViewUtils.showToast("此图片暂无法使用");
        }
    }

    /**
     * 隐藏热门搜索
     */
    @Override
    public void hideHotWords() {
        hotWordsLayout.setVisibility(View.GONE);
        hotWordsTitle.setVisibility(View.GONE);
    }

    /**
     * 清空搜索历史
     */
    public void clearHistory() {
        DbUtils.deleteEntity(JsonBean.class, "image_search_history");
        historyWords.clear();
        historyAdapter.notifyDataSetChanged();
        historyLayout.setVisibility(View.GONE);
    }

    /**
     * 延迟弹出软键盘
     */
    public void showKeyboardDelayed() {
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                showKeyboard();
            }
        };
        timer.schedule(task, 500);
    }

    /**
     * 弹出软键盘
     */
    private void showKeyboard() {
        if (null != searchInput) {
            InputMethodManager inputManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(searchInput, 0);
        }
    }

    public void initHistoryView() {
        String history = loadSearchHistory();
        if (!TextUtils.isEmpty(history)) {
            List<String> wordList = new ArrayList<>();
            String[] historyArray = history.split(",");
            for (String aHistoryArray : historyArray) {
                wordList.add(aHistoryArray);
            }
            historyWords = wordList;
        }
        if (!historyWords.isEmpty()) {
            historyLayout.setVisibility(View.VISIBLE);
        } else {
            historyLayout.setVisibility(View.GONE);
        }
        initHistoryAdapter();
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                String keyword = historyWords.get(position);
                searchInput.setText(keyword);
                if (!TextUtils.isEmpty(keyword)) {
                    searchInput.setText(keyword);
                    searchInput.setSelection(keyword.length());
                    if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                        hotWordsLayout.setVisibility(View.GONE);
                        hotWordsTitle.setVisibility(View.GONE);
                        onSearchSubmit();
                    }
                }
                historyLayout.setVisibility(View.GONE);
            }
        });
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * 点击返回键，向下滑出退出
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(0, R.anim.base_slide_out_to_bottom);
    }


    @Override
    public void onClick(View v) {
        if (ViewUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            onSearchConfirm();
        } else if (id == R.id.delete_searchContent) {
            searchInput.setText("");
            pageInfo = null;
            bottomFrame.setVisibility(View.GONE);
            showKeyboard();
        } else if (id == R.id.tv_clear_history) {
            clearHistory();
        } else if (id == R.id.iv_scene_search_bk) {
            hideKeyboard();
            finish();
            overridePendingTransition(0, R.anim.base_slide_out_to_bottom);
        } else if (id == R.id.tv_empty_filter_tip) {
            RouterUtils.buildPostcard("").withString("title", "素材搜索意见反馈")
                    .withString("url", "").navigation();
        }
    }


    @Override
    protected PictureSearchPresenter createPresenter() {
        return new PictureSearchPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StatisticsTracker.reset();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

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

    /**
     * 检索关键词
     *
     * @param keyword
     */
    public void searchKeyword(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            refreshLayout.resetNoMoreData();
            this.keyword = keyword;
            StatisticsTracker.lastPageId = keyword;
            pageNo = 1;
            presenter().search(this.keyword, (int) this.categoryId, pageNo, isShapeSearch);
            showLoading();
        }
    }

    /**
     * 搜索提交按钮
     */
    public void onSearchSubmit() {
        String searchWords = searchInput.getText().toString().trim();
        String oldHistory = loadSearchHistory();
        String newHistory;
        //判断如果含有与输入的词匹配的历史保存
        if (!TextUtils.isEmpty(searchWords) && oldHistory.contains(searchWords) && historyWords.size() > 1) {
            Iterator<String> it = historyWords.iterator();
            while (it.hasNext()) {
                String s = it.next();
                if (s.equals(searchWords)) {
                    it.remove();
                }
            }
            historyWords.add(0, searchWords);
            newHistory = "";
            for (int i = 0; i < historyWords.size() - 1; i++) {
                newHistory += historyWords.get(i) + ",";
            }
            newHistory += historyWords.get(historyWords.size() - 1);
            saveSearchHistory(newHistory);
        }

        if (!TextUtils.isEmpty(searchWords) && !oldHistory.contains(searchWords)) {
            if (historyWords.size() == 10) {
                historyWords.remove(9);
                newHistory = "";
                for (int i = 0; i < historyWords.size() - 1; i++) {
                    newHistory += historyWords.get(i) + ",";
                }
                newHistory += historyWords.get(8);
                oldHistory = newHistory;
            }
            newHistory = searchWords + "," + oldHistory;
            saveSearchHistory(newHistory);
            historyWords.add(0, searchWords);
        }
        historyAdapter.notifyDataSetChanged();
        searchKeyword(searchWords);
    }

    /**
     * 保存搜索历史工具方法
     *
     * @param value
     */
    private void saveSearchHistory(String value) {
        JsonBean jsonBean = new JsonBean("image_search_history", value);
        DbUtils.saveEntity(JsonBean.class, jsonBean);
    }

    /**
     * 搜索历史适配器初始化
     */
    public void initHistoryAdapter() {
        if (null == historyAdapter) {
            historyAdapter = new ViewHolderAdapter<String>(this, historyWords, R.layout.item_search_history) {
                @Override
                public void convert(adapter.ViewHolder holder, final String item, final int position) {
                    holder.setText3(R.id.contentTextView, item);
                    holder.setOnClick(R.id.iv_delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            historyWords.remove(position);
                            String newHistory = StringUtils.join(historyWords.iterator(), ",");
                            saveSearchHistory(newHistory);
                            historyAdapter.notifyDataSetChanged();
                            if (historyWords.size() == 0) {
                                historyLayout.setVisibility(View.GONE);
                            } else {
                                historyLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            };
        }
    }

    /*
   监听搜索框中的文字改变
    */
    public class SearchTextWatcher implements TextWatcher {
        private EditText editText;
        private ImageView clearButton;

        public SearchTextWatcher(EditText editText, ImageView clearButton) {
            this.editText = editText;
            this.clearButton = clearButton;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            cancelButton.setTag("search_txt=" + editText.getText().toString().trim());
            if (!TextUtils.isEmpty(editText.getText())) {
                //搜索历史隐藏，清空内容按钮显示
                historyLayout.setVisibility(View.GONE);
                clearButton.setVisibility(View.VISIBLE);
            } else {
                if (TextUtils.equals(searchType, "type_picture")) {
                    hotWordsLayout.setVisibility(View.VISIBLE);
                    hotWordsTitle.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(searchType, "type_shape")) {
                    hotWordsLayout.setVisibility(View.VISIBLE);
                    hotWordsTitle.setVisibility(View.VISIBLE);
                }
                bottomFrame.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                clearButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /*
    监听软键盘的搜索按钮
     */
    class EditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                String searchWords = searchInput.getText().toString().trim();
                if (!TextUtils.isEmpty(searchWords)) {
                    cancelButton.performClick();
                } else {
                    ViewUtils.showToast("");
                }
                return true;
            }
            return false;
        }
    }

    /**
     * 提交搜索按钮
     */
    private void onSearchConfirm() {
        CharSequence search = searchInput.getText();
        if (!TextUtils.isEmpty(search.toString())) {
            onSearchSubmit();
        } else {
            ViewUtils.showToast("");
        }
    }


    private void hideKeyboard() {
        KeyboardUtils.hideKeyboard(this, searchInput);
    }

    @Override
    public void showPhotos(List<Photo> list, PageInfoBean pageInfo, String listSource) {
        this.listSource = listSource;
        showResultFrame();
        dismissLoading();
        if (pageNo == 1) {
            refreshLayout.finishRefresh();
            photos.clear();
        } else {
            refreshLayout.finishLoadMore();
        }
        photos.addAll(list);
        int total = pageInfo.getCount();
        this.pageInfo = pageInfo;
        if (!photos.isEmpty()) {
            headerContainer.setVisibility(View.VISIBLE);
            headerCountView.setText(total + "");
            headerTitleView.setText(keyword + "");
            refreshLayout.setVisibility(View.VISIBLE);
            noFontLayout.setVisibility(View.GONE);
        } else {
            noFontLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            headerContainer.setVisibility(View.GONE);
        }
        if (this.pageInfo.isEnd()) {
            refreshLayout.finishLoadMore(500, true, true);
        }
        photoAdapter.notifyDataSetChanged();
        pageNo = this.pageInfo.getPageNo() + 1;
    }

    @Override
    public void onNoMorePhotos() {
        dismissLoading();
        showResultFrame();
    }

    private void onRefreshLoadMore(app.refresh.RefreshLayout refreshLayout) {
        if (!TextUtils.isEmpty(keyword)) {
            presenter().search(keyword, (int) categoryId, pageNo, isShapeSearch);
        } else {
            this.refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showHotWords(List<String> result) {
        hotWordsTitle.setVisibility(View.VISIBLE);
        hotWords = result;
        int bgColor = ViewUtils.getColor(R.color.theme_gray_ee);
        int textSelected = ViewUtils.getColor(R.color.c_333333);
        for (int i = 0; i < hotWords.size(); i++) {
            TextView textView = new TextView(this);
            String str = hotWords.get(i).trim();
            textView.setText(str);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setGravity(Gravity.CENTER);
            int paddingHeight = ViewUtils.dp2px(8);
            int paddingWidth = ViewUtils.dp2px(16);
            textView.setPadding(paddingWidth, paddingHeight, paddingWidth, paddingHeight);
            textView.setClickable(false);
            int bgRadius = ViewUtils.dp2px(16);
            int bgStroke = ViewUtils.dp2px(1);
            Drawable bgSelectedDrawable = DrawableUtils.createRoundRect(0, bgRadius, bgStroke, bgColor, bgColor);
            Drawable bgNormalDrawable = DrawableUtils.createRoundRect(0, bgRadius, bgStroke, bgColor, bgColor);
            textView.setBackgroundDrawable(DrawableUtils.createStateList(bgNormalDrawable, bgSelectedDrawable));
            textView.setTextColor(textSelected);
            textView.setTag(i);
            textView.setId(R.id.scene_search_hot_item);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    String str = hotWords.get(position).trim();
                    if (!TextUtils.isEmpty(str)) {
                        searchInput.setText(str);
                        searchInput.setSelection(searchInput.getText().length());
                        if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                            hotWordsLayout.setVisibility(View.GONE);
                            hotWordsTitle.setVisibility(View.GONE);
                            onSearchSubmit();
                        }
                    }
                }
            });
            hotWordsLayout.addView(textView);
        }
    }

    /**
     * 当搜索结果展示时，搜索引导页消失，底部搜索结果展示
     */
    public void showResultFrame() {
        if (bottomFrame.getVisibility() == View.GONE || bottomFrame.getVisibility() == View.INVISIBLE) {
            bottomFrame.setVisibility(View.VISIBLE);
        }
        hotWordsTitle.setVisibility(View.GONE);
        hotWordsLayout.setVisibility(View.GONE);
    }

    /**
     * 图片检索适配器
     *
     * @param <T>
     */
    class PhotoAdapter<T> extends ArrayAdapter {

        private Context context;
        private GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> glideRequest;
        private int itemWidth;
        private int itemHeight;

        public PhotoAdapter(Context context, int resource, List<T> objects) {
            super(PictureSearchActivity.this.context, resource, objects);
            this.context = context;
            itemWidth = (ScreenUtils.getScreenWidth() - ViewUtils.dp2px(56)) / 3;
            itemHeight = itemWidth;
            glideRequest = Glide.with(PictureSearchActivity.this)
                    .using(Glide.buildStreamModelLoader(Uri.class, PictureSearchActivity.this), InputStream.class)
                    .from(Uri.class)
                    .as(SVG.class)
                    .transcode(new SvgBitmapTranscoder(), PictureDrawable.class)
                    .sourceEncoder(new StreamEncoder())
                    .cacheDecoder(new FileToStreamDecoder<>(new ImageDecoder()))
                    .decoder(new ImageDecoder())
                    .listener(new PictureDrawableListener<>());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Photo photo = (Photo) getItem(position);
            ViewHolder holder;
            if (null == convertView) {
                convertView = LayoutInflater.from(PictureSearchActivity.this.context).inflate(R.layout.item_select_picture_mall, parent, false);
                holder = new ViewHolder(convertView, photo);
                //重新设计大小
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.thumbView.getLayoutParams();
                layoutParams.height = itemHeight;
                layoutParams.width = itemWidth;
                holder.thumbView.setLayoutParams(layoutParams);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String imageUrl = getItemImageUrl(photo);
            if (photo.getMemberFreeFlag()) {
                holder.memberFlagView.setVisibility(View.VISIBLE);
                holder.memberFlagView.setBackgroundResource(R.drawable.shape_gradient_vip_free_sample);
                holder.memberFlagView.setText("VIP");
                holder.memberFlagView.setTextColor(ViewUtils.getColor(R.color.c_9D5117));
            } else if (photo.getMemberDiscountFlag()) {
                holder.memberFlagView.setVisibility(View.VISIBLE);
                holder.memberFlagView.setBackgroundResource(R.drawable.shape_gradient_vip_free_collection);
                holder.memberFlagView.setText("");
                holder.memberFlagView.setTextColor(Color.WHITE);
            } else {
                holder.memberFlagView.setVisibility(View.INVISIBLE);
            }

            if (photo.getPrice() > 0) {
                if (photo.getMemberFreeFlag()) {
                    holder.priceView.setText(photo.getSalePrice() + "");
                    holder.memberPriceView.setVisibility(View.INVISIBLE);
                } else if (photo.getMemberDiscountFlag()) {
                    holder.priceView.setText(photo.getSalePrice() + "");
                    holder.memberPriceView.setVisibility(View.VISIBLE);
                    holder.memberPriceView.setText("" + photo.getMemberPrice() + "");
                } else {
                    holder.priceView.setText(photo.getSalePrice() + "");
                    holder.memberPriceView.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.memberPriceView.setVisibility(View.GONE);
                holder.priceView.setText("");
            }
            if (!PictureSearchActivity.this.isFinishing()) {
                loadItemImage(holder, imageUrl, holder, PictureSearchActivity.this);
            }
            if ("type_shape".equals(searchType) || "type_background".equals(searchType)) {
                holder.previewView.setVisibility(View.GONE);
            }
            if ("type_background".equals(searchType)) {
                holder.memberFlagView.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

        private String getItemImageUrl(Photo photo) {
            String imageUrl;
            if (TextUtils.equals(PictureSearchActivity.this.searchType, "type_shape")) {
                if (!StringUtils.isEmpty(photo.getTmpPath()) && photo.getTmpPath().endsWith(".svg")) {
                    imageUrl = PictureUtil.toCutUrl(photo.getTmpPath());
                } else {
                    imageUrl = photo.getImageUrl();
                }
            } else {
                imageUrl = photo.getImageUrl();
            }
            return imageUrl;
        }

        private void loadItemImage(ViewHolder holder, String imageUrl, final ViewHolder viewHolder, PictureSearchActivity activity) {
            if (TextUtils.equals("type_shape", searchType)) {
                if (!StringUtils.isEmpty(imageUrl)) {
                    if (imageUrl.endsWith(".svg")) {
                        viewHolder.thumbView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        glideRequest.diskCacheStrategy(DiskCacheStrategy.NONE)
                                .load(Uri.parse(imageUrl))
                                .into(viewHolder.thumbView);
                    } else {
                        ImageLoader.loadImageIfNotEmpty(PictureSearchActivity.this.context, imageUrl, viewHolder.thumbView);
                    }
                }
            } else {
                viewHolder.thumbView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (imageUrl.contains(".gif")) {
                    Glide.with(activity)
                            .load(imageUrl)
                            .downloadOnly(new SimpleTarget<File>() {
                                @Override
                                public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                                    try {
                                        GifDrawable myGifDrawable = new GifDrawable(resource);
                                        myGifDrawable.setLoopCount(1);
                                        viewHolder.thumbView.setImageDrawable(myGifDrawable);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                } else {
                    ImageLoader.loadImageWithPlaceholder(activity, imageUrl, holder.thumbView);
                }
            }
        }
    }

    class ViewHolder {

        /**
         * 图片内容
         */
        private GifImageView thumbView;
        /**
         * 原图预览
         */
        private ImageView previewView;
        /**
         * 价格
         */
        private TextView priceView;
        /**
         * vip专享价
         */
        private TextView memberPriceView;
        /**
         * vip免费标
         */
        private TextView memberFlagView;
        /**
         * 图片信息
         */
        private Photo photo;
        /**
         * 列表项view
         */
        private View itemView;

        public ViewHolder(View itemView, Photo photo) {
            this.itemView = itemView;
            this.photo = photo;
            thumbView = (GifImageView) itemView.findViewById(R.id.tb);
            previewView = (ImageView) itemView.findViewById(R.id.img_preview);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            memberPriceView = (TextView) itemView.findViewById(R.id.tv_member_price);
            memberFlagView = (TextView) itemView.findViewById(R.id.tv_member_flag);
        }
    }

    /**
     * 形状检索buy response
     *
     * @param memberDealBean
     * @param isSvg
     */
    @Override
    public void onMemberDealResult(MemberDealBean memberDealBean, Boolean isSvg) {
        dismissLoading();
        if (memberDealBean != null && !StringUtils.isEmpty(memberDealBean.getAuthedPath())) {
            final SelectPictureActivity selectPictureActivity = (SelectPictureActivity) AppManager.findActivity(SelectPictureActivity.class);
            selectedPhoto.setHasCopyright(false);
            if (isSvg) {
                selectPictureActivity.loadSvgPhoto(memberDealBean.getAuthedPath(), selectedPhoto);
            } else {
                selectPictureActivity.selectRemotePhoto(PictureUtil.toCutUrl(memberDealBean.getAuthedPath()), selectedPhoto);
            }
        } else {
            ViewUtils.showToast("此图片暂无法使用");
        }

    }

    /**
     * 显示完整版购买权益
     *
     * @param visitLimit
     */
    @Override
    public void showBuyMaterialTip(String visitLimit) {
        dismissLoading();
        BuyMaterialTipDialogFragment buyMaterialTipDialogFragment = new BuyMaterialTipDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("vip_visit_limit", visitLimit);
        buyMaterialTipDialogFragment.setArguments(bundle);
        buyMaterialTipDialogFragment.setBuyListener(this);
        buyMaterialTipDialogFragment.show(getSupportFragmentManager(), "buyMaterialTipDialogFragment");
    }

    /**
     * 点击购买弹出续费弹框
     */
    @Override
    public void onRetry() {
        BuyVipDialogFragment buyVipDialogFragment = new BuyVipDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_basic_vip_page", true);
        if (fromEditorType == 2) {
            args.putInt("product_type", 2);
        } else if (fromEditorType == 3) {
            args.putInt("product_type", 7);
        } else if (fromEditorType == 4) {
            args.putInt("product_type", 10);
        } else if (fromEditorType == 5) {
            args.putInt("product_type", 11);
        } else if (fromEditorType == 6) {
            args.putInt("product_type", 14);
        } else if (fromEditorType == 7) {
            args.putInt("product_type", 15);
        }
        args.putInt("benefit_id", 110001);
        args.putString("vip_dialog_rights_media_id", "1396");
        buyVipDialogFragment.setVipPayResult(new JsonResultListener() {
            @Override
            public void onJsonResult(JSONObject result) {

            }
        });
        buyVipDialogFragment.setArguments(args);
        buyVipDialogFragment.show(getSupportFragmentManager().beginTransaction(), BuyVipDialogFragment.Companion.getTAG());
    }
}
