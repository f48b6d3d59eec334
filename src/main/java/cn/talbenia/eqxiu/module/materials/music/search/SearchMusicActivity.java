package cn.talbenia.eqxiu.module.materials.music.search;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.zalrevio.ZalreVioPanel;

import app.stats2.StatItemClickListener;

import app.statistics.StatisticsTracker;

import app.ids2.AnimRes;
import app.ids2.ColorRes;
import app.ids2.DrawableRes;
import app.ids2.LayoutIds;
import app.ids2.ViewIds;

import app.music3.MusicPresenter;
import app.music3.MusicView;

import app.util.DrawableUtils;
import app.util.KeyboardUtils;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.PreferenceUtils;
import util.StringUtils;
import app.util.ViewUtils;

import app.db.DbUtils;
import app.db.JsonBean;

import app.image.ImageLoader;

import app.router.RouterUtils;

import app.callback2.Retryable;

import app.net.ServerUrls;

import app.refresh.RefreshLayout;

import account.AccountManager;

import adapter.ViewHolder;
import adapter.ViewHolderAdapter;

import state.MusicEvent;
import state.CollectionChangeEvent;
import state.TabChangeEvent;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.db.JsonBeanDao;
import cn.talbenia.eqxiu.lib.base.widget.CenterTextView;
import cn.talbenia.eqxiu.lib.base.widget.EqxFlowLayout;
import cn.talbenia.eqxiu.lib.base.widget.EqxMeasureListView;
import cn.talbenia.eqxiu.lib.common.cloud.CloudStorageChecker;
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader;
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback;
import cn.talbenia.eqxiu.lib.common.domain.MallMusic;
import cn.talbenia.eqxiu.lib.common.domain.Music;
import cn.talbenia.eqxiu.lib.common.operationdialog.OperationDialogFragment;
import cn.talbenia.eqxiu.lib.common.operationdialog.VisibleEnum;
import cn.talbenia.eqxiu.lib.common.pay.domain.PayInfo;
import cn.talbenia.eqxiu.lib.common.vip.hint.BuyMaterialTipDialogFragment;
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment;
import cn.talbenia.eqxiu.module.materials.music.FileSizeFormatter;
import cn.talbenia.eqxiu.module.materials.music.buy.BuyMusicDialogFragment;
import cn.talbenia.eqxiu.module.materials.music.cut.CutMusicActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import kotlin.Unit;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import dialog.PermissionDialogListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SearchMusicActivity extends BaseActivity<MusicPresenter> implements View.OnClickListener,
        TextWatcher, TextView.OnEditorActionListener, MusicView, Retryable, SearchMusicAdapter.OnMallMusicActionListener,
        MediaPlayer.OnCompletionListener, ZalreVioPanel.Callback2 {
    EditText searchInput;
    ImageView clearButton;
    ImageView backButton;
    TextView searchButton;
    TextView clearHistoryButton;
    LinearLayout historyLayout;
    EqxMeasureListView musicListView;
    SmartRefreshLayout refreshLayout;
    LinearLayout emptyLayout;
    TextView recommendTitle;
    TextView musicCountText;
    private int loadState = 0;
    private String foundCountFormat = "<font color='#222222' size='14'>为你找到</font><font color='#FF5A89' size='14'>%d个</font><font color='#222222' size='14'>相关音乐</font>";
    private TextView recoveryButton;//恢复原貌
    RelativeLayout recommendLayout;
    private ViewHolderAdapter historyAdapter;
    EqxFlowLayout hotWordsLayout;// 热门标签的流式布局
    private List<String> hotWords;
    //搜索历史
    private List<String> historyList;
    ListView historyListView;// 历史搜索记录ListView

    private List<MallMusic> musicList = new ArrayList<>();
    private MallMusic selectedMallMusic;
    private Music selectedLocalMusic;
    private MediaPlayer mediaPlayer;
    private ProgressDialog progressDialog;
    private int playingIndex = -1;//点击选中的position
    private int playerIndex = -1;//播放器中的position
    private String musicJson;
    private SearchMusicAdapter musicAdapter;
    private boolean isProgressTimerRunning = false;
    private ZalreVioPanel playerController;
    private int pageIndex = 1;
    private int pendingPosition;
    private ImageView playIcon;
    private int pendingIndex = -1;
    private Map<String, String> searchParams = new HashMap<>();
    private int pageSize = 30;
    private int sourceId = -1;
    private CenterTextView emptyFilterTip;

    private int retryCount;
    private int playClickCount;

    private int fileType;
    private int productType;
    View menuSelectedMusicRoot;
    ScrollView scrollView;
    private boolean haveTemplateMusic;//是否有模板音乐，没有就不展示恢复原貌
    private String searchId; // 搜索内容的id ,用于埋点的关联
    private CloudStorageChecker storageChecker;

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_music_search;
    }

    @Override
    protected MusicPresenter createPresenter() {
        return new MusicPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        iniView();
        getPresenter().loadMusicList();
        sourceId = getIntent().getIntExtra("", -1);
        fileType = getIntent().getIntExtra("file_type", 2);
        haveTemplateMusic = getIntent().getBooleanExtra("have_template_music", false);
        String musicStr = getIntent().getStringExtra("music");
        productType = getIntent().getIntExtra("product_type", -1);
        fromEditorType = getIntent().getIntExtra("from_editor_type", 0);
        if (musicStr != null && !"null".equals(musicStr) && !"".equals(musicStr)) {
            try {
                JSONObject object = new JSONObject(musicStr);
                playerController = new ZalreVioPanel(this, findViewById(ViewIds.rl_search_music_root), object);
            } catch (Exception e) {
                e.printStackTrace();
                playerController = new ZalreVioPanel(this, findViewById(ViewIds.rl_search_music_root));
            }
        } else {
            playerController = new ZalreVioPanel(this, findViewById(ViewIds.rl_search_music_root));
        }
        EventBus.getDefault().register(this);
        hotWordsLayout.setSpace(ViewUtils.dpToPx(16), ViewUtils.dpToPx(16));
        hotWordsLayout.setPadding(ViewUtils.dpToPx(16), ViewUtils.dpToPx(8), ViewUtils.dpToPx(16), ViewUtils.dpToPx(8));
        historyList = new ArrayList<>();
        initHistoryList();
        musicListView.setVisibility(View.INVISIBLE);
        showKeyboardDelayed();//延时弹出键盘
        if (haveTemplateMusic) {
            recoveryButton.setVisibility(View.VISIBLE);
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("");
        progressDialog.setCancelable(false);

        storageChecker = new CloudStorageChecker(this, productType);
        emptyFilterTip.setText(emptyHint);
        searchHint.setText(emptyHint);
    }

    private void iniView() {
        musicCountText = findViewById(ViewIds.tv_music_count_des);
        backButton = findViewById(ViewIds.rl_back);
        searchInput = findViewById(ViewIds.et_serch_music);
        clearButton = findViewById(ViewIds.iv_del);
        searchButton = findViewById(ViewIds.tv_serch);
        clearHistoryButton = findViewById(ViewIds.tv_clear_history);
        historyLayout = findViewById(ViewIds.root_serch_music_history);
        historyListView = findViewById(ViewIds.lv_search_history);
        recoveryButton = findViewById(ViewIds.tv_recovery_template_music);
        musicListView = findViewById(ViewIds.lv_serch_music);
        refreshLayout = findViewById(ViewIds.search_music_refresh_view);
        emptyLayout = findViewById(ViewIds.ll_no_music);
        recommendTitle = findViewById(ViewIds.tv_for_you_recmomand);
        recommendLayout = findViewById(ViewIds.rl_musicseach_recomanddata);
        hotWordsLayout = findViewById(ViewIds.flowlayout);
        menuSelectedMusicRoot = findViewById(ViewIds.menu_selected_music_root);
        scrollView = findViewById(ViewIds.psv);
        emptyFilterTip = findViewById(ViewIds.tv_empty_filter_tip);
        searchHint = findViewById(ViewIds.tv_search_hint);
    }

    @Override
    protected void setListener() {
        refreshLayout.setNoMoreData(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                String keyWords = searchInput.getText().toString().trim();
                if (StringUtils.isEmpty(keyWords)) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                getPresenter().loadMusicPage(keyWords, pageIndex);
            }
        });
        recoveryButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        clearHistoryButton.setOnClickListener(this);
        emptyFilterTip.setOnClickListener(this);
        searchHint.setOnClickListener(this);
        searchInput.addTextChangedListener(this);
        searchInput.setOnEditorActionListener(this);
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ViewUtils.isFastClickWithin(1000)) {
                    return;
                }
                searchInput.setText((String) historyAdapter.getItem(position));
                searchInput.setSelection(((String) historyAdapter.getItem(position)).length());
                doSearch();
            }
        });
        musicListView.setOnItemClickListener(new StatItemClickListener(context) {
            @Override
            public void onAfterItemClick(AdapterView<?> parent, View view, int position, long id) {
                playIcon = view.findViewById(ViewIds.iv_play);
                playListItem(position);
            }

            @Override
            public void onPreItemClick(int position) {
                super.onPreItemClick(position);
                if (position >= musicList.size()) {
                    return;
                }
                String productParams = null;
                if (musicList.get(position).getPrice() > 0) {
                    productParams = "product_id=" + musicList.get(position).getId();
                    productParams += "&order_id=";
                }
                cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker.initSession(searchId + "-" + position, productParams,
                        musicList.get(position).getId(), musicList.get(position).getPrice(), 200, musicList.get(position).getTitle());
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent key) {
                if (id == EditorInfo.IME_ACTION_SEARCH) {
                    searchButton.performClick();
                    return true;
                }
                return false;
            }
        });
        musicListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
        historyListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
    }

    //隐藏键盘
    private void hideKeyboard() {
        KeyboardUtils.hideKeyboard(this, searchInput);
    }

    /**
     * 页面销毁时移除缓存引用
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopPlayback();
        EventBus.getDefault().unregister(this);
        cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker.reset();
        playerController = null;
    }

    public void showKeyboardDelayed() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                showKeyboard();
            }
        }, 500);
    }

    private void showKeyboard() {
        ((InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchInput, 0);
    }

    private void stopPlayback() {
        releasePlayer();
        if (selectedMallMusic != null) {
            updatePlayerState();
            if (playIcon != null) {
                ImageLoader.loadResourceWithPlaceholder(this, DrawableRes.select_music_pause, playIcon);
            }
            playClickCount = 2;
        }
    }

    /**
     * 页面不可见时，停止播放
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
        updatePlayerState();
        releasePlayer();
        playerController.saveHistory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerController != null) {
            playerController.refreshAdapter();
        } else {
            playerController = new ZalreVioPanel(this, findViewById(ViewIds.rl_search_music_root));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        searchButton.setTag("search_txt=" + searchInput.getText().toString().trim());
        stopPlayback();
        if (!TextUtils.isEmpty(searchInput.getText())) {
            historyLayout.setVisibility(View.GONE);
            hotWordsLayout.setVisibility(View.GONE);
            clearButton.setVisibility(View.VISIBLE);
        } else {
            menuSelectedMusicRoot.setVisibility(View.GONE);
            if (hotWords != null && !hotWords.isEmpty()) {
                hotWordsLayout.setVisibility(View.VISIBLE);
            }
            emptyLayout.setVisibility(View.GONE);
            musicList.clear();
            if (musicAdapter != null) {
                musicAdapter.notifyDataSetChanged();
            }
            historyLayout.setVisibility(View.VISIBLE);
            recommendLayout.setVisibility(View.GONE);
            musicCountText.setVisibility(View.GONE);
            recommendTitle.setVisibility(View.GONE);
            musicListView.setVisibility(View.INVISIBLE);
            clearButton.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        //用不到此方法
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        //用不到此方法
    }

    @Override
    public void deleteCurrentMusic() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("delete_music", true);
        intent.putExtra("musicbundle", bundle);
        setResult(RESULT_OK, intent);
        this.finish();
    }

    @Override
    public void showMusicList(List<String> result) {
        hotWordsLayout.setVisibility(View.VISIBLE);
        dismissLoading();
        this.hotWords = result;
        int textColor = ViewUtils.getColor(ColorRes.lib_color_333333);
        int borderColor = ViewUtils.getColor(ColorRes.lib_color_eeeeee);
        int corner = ViewUtils.dpToPx(16);
        for (int i = 0; i < hotWords.size(); i++) {
            final String trim = hotWords.get(i).trim();
            TextView textView = new TextView(this);
            textView.setText(trim);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setGravity(Gravity.CENTER);
            int paddingVertical = ViewUtils.dpToPx(8);
            int paddingHorizontal = ViewUtils.dpToPx(16);
            textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            textView.setClickable(false);
            int stroke = ViewUtils.dpToPx(1);
            Drawable defaultDrawable = DrawableUtils.createShape(Color.TRANSPARENT, corner, stroke, borderColor, borderColor);
            Drawable clickDrawable = DrawableUtils.createShape(Color.TRANSPARENT, corner, stroke, borderColor, borderColor);
            textView.setBackgroundDrawable(DrawableUtils.createStateDrawable(clickDrawable, defaultDrawable));
            textView.setTextColor(textColor);
            textView.setTag(i);
            textView.setId(ViewIds.music_search_hot_item);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (Integer) view.getTag();
                    final String trim = hotWords.get(position).trim();
                    if (!TextUtils.isEmpty(trim)) {
                        searchInput.setText(trim);
                        searchInput.setSelection(searchInput.getText().length());
                        if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                            doSearch();
                        }
                    }
                }
            });
            hotWordsLayout.addView(textView);
        }
    }

    private TextView searchHint;

    @Override
    public void showMusicPage(List<MallMusic> result, String searchId, int total, int pageIndex, boolean hasMore) {
        this.searchId = searchId;
        if (total > 0) {
            emptyLayout.setVisibility(View.GONE);
            recommendTitle.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.GONE);
            musicCountText.setVisibility(View.VISIBLE);
            musicCountText.setText(Html.fromHtml(String.format(foundCountFormat, total)));
            if (result == null) {
                if (this.pageIndex == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore(500, true, true);
                }
                return;
            }
            if (this.pageIndex == 1) {
                musicList.clear();
            }
            musicList.addAll(result);
            reportSearchResult(result, searchId);
            if (this.pageIndex > 1) {
                if (hasMore || result.isEmpty()) {
                    refreshLayout.finishLoadMore(500, true, true);
                } else {
                    refreshLayout.finishLoadMore();
                }
            } else {
                refreshLayout.finishRefresh();
            }
            if (musicAdapter == null) {
                musicAdapter = new SearchMusicAdapter(this, musicList, 1);
                musicListView.setAdapter(musicAdapter);
                musicAdapter.setListener(this);
            } else {
                musicAdapter.notifyDataSetChanged();
            }

            if (this.pageIndex == 1) {
                ViewUtils.postDelayed(500, new Runnable() {
                    @Override
                    public void run() {
                        if (scrollView != null) {
                            scrollView.scrollTo(0, 0);
                        }
                    }
                });
            }
            musicListView.setVisibility(View.VISIBLE);
            this.pageIndex = pageIndex;
            dismissLoading();
        } else {
            refreshLayout.setEnableLoadMore(false);
            if (sourceId != -1) {
                getPresenter().searchMusic(sourceId, 1, pageSize);
            } else {
                musicListView.setVisibility(View.INVISIBLE);
                emptyLayout.setVisibility(View.VISIBLE);
                dismissLoading();
            }
        }
        playingIndex = -1;
        playerIndex = -1;
        if (musicAdapter != null) {
            musicAdapter.setSelectedPosition(-1);
        }
        releasePlayer();
        updatePlayerState();
    }

    @Override
    public void showSearchResult(List<MallMusic> mallMusicList, String searchId) {
        dismissLoading();
        emptyLayout.setVisibility(View.GONE);
        recommendTitle.setVisibility(View.VISIBLE);
        recommendLayout.setVisibility(View.VISIBLE);
        musicCountText.setVisibility(View.GONE);
        musicList.clear();
        musicList.addAll(mallMusicList);
        reportSearchResult(mallMusicList, searchId);
        if (musicAdapter == null) {
            musicAdapter = new SearchMusicAdapter(this, musicList, 1);
            musicListView.setAdapter(musicAdapter);
            musicAdapter.setListener(this);
        } else {
            musicAdapter.notifyDataSetChanged();
        }
        musicListView.setVisibility(View.VISIBLE);
        playerIndex = -1;
        playingIndex = -1;
        musicAdapter.setSelectedPosition(-1);
        updatePlayerState();
        releasePlayer();
    }

    @Override
    public void playLocalMusic(Music music) {
        if (music != null) {
            if (selectedLocalMusic != null && selectedLocalMusic.equals(music) && mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                updatePlayerState();
                return;
            }
            if (selectedLocalMusic != null && selectedLocalMusic.equals(music) && mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                updatePlayerState();
                return;
            }
            selectedLocalMusic = music;
            selectedMallMusic = null;
            playingIndex = 1;
            playLocalMusicFile(music);
            playerController.setSelectedMusic(selectedLocalMusic);
            playerController.updateHistory(selectedLocalMusic, 1);
        }
    }

    @Override
    public void playMusic(MallMusic music) {
        if (music != null) {
            clickMallMusic(music);
        }
    }

    private void clickMallMusic(final MallMusic music) {
        if (!NetworkUtils.isWifiConnected() && !PreferenceUtils.getBoolean("music_play_network_flag", false)) {
            String message = "你正在使用流量试听在线歌曲，可能产生一定的费用，你确定要继续吗？";
            new OperationDialogFragment.OperationDialogBuilder().configureDefault(VisibleEnum.VISIBLE, VisibleEnum.GONE, "", "", null,
                            "", message).setListener(new PermissionDialogListener() {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            PreferenceUtils.putBoolean("music_play_network_flag", true);
                            clickMallMusic(music);
                        }
                    }).build()
                    .showDialog(getSupportFragmentManager());
            return;
        }
        if (TextUtils.isEmpty(music.getPath())) {
            ViewUtils.showToast("音乐文件不存在");
            return;
        }

        if (music.equals(selectedMallMusic) && mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            updatePlayerState();
            return;
        }
        if (music.equals(selectedMallMusic) && mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            updatePlayerState();
            return;
        }
        selectedMallMusic = music;
        selectedLocalMusic = null;
        playMallMusic(selectedMallMusic);
        playerController.setSelectedMusic(selectedMallMusic);
        playerController.updateHistory(selectedMallMusic, 1);
    }

    /**
     * 更新播放状态
     */
    private void updatePlayerState() {
        if (selectedMallMusic != null) {
            playerController.setSelectedMusic(selectedMallMusic);
        } else if (selectedLocalMusic != null) {
            playerController.setSelectedMusic(selectedLocalMusic);
        }
    }

    @Override
    public void onListFailed() {
        hotWordsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPageFailed() {
        recommendTitle.setVisibility(View.VISIBLE);
        recommendLayout.setVisibility(View.VISIBLE);
        musicCountText.setVisibility(View.GONE);
        getPresenter().searchMusic(sourceId, 1, pageSize);
        dismissLoading();
        if (pageIndex == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onSearchFailed() {
        dismissLoading();
        musicListView.setVisibility(View.INVISIBLE);
        recommendTitle.setVisibility(View.GONE);
        recommendLayout.setVisibility(View.GONE);
        musicCountText.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCollect(MallMusic mallMusic, int position) {
        if (!mallMusic.isFavorite()) {
            showLoadingWithMsg("");
            getPresenter().checkMusicStatus(mallMusic.getId(), position, true);
        } else {
            showLoadingWithMsg("");
            getPresenter().collectMusic(String.valueOf(musicList.get(position).getId()), position);
        }
    }

    @Override
    public void onCollectResult(boolean favoriteSuccess, int position) {
        dismissLoading();
        if (favoriteSuccess && position < musicList.size()) {
            ViewUtils.showToast("取消收藏成功");
            musicList.get(position).setFavorite(false);
            musicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStatusResult(boolean hasFavorited, long musicId, int position, boolean selected) {
        if (!hasFavorited) {
            if (selected) {
                getPresenter().favoriteMusic(musicId, position);
            } else {
                dismissLoading();
            }
        } else {
            dismissLoading();
            musicList.get(position).setFavorite(true);
            musicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFavoriteResult(boolean success, int position, String... msg) {
        dismissLoading();
        String errorMsg = "";
        if (msg != null && msg.length > 0 && !TextUtils.isEmpty(msg[0])) {
            errorMsg = msg[0];
        }
        if (success && position < musicList.size()) {
            musicList.get(position).setFavorite(true);
            musicAdapter.notifyDataSetChanged();
        }
        EventBus.getDefault().post(new CollectionChangeEvent(2));
        ViewUtils.showToast(success ? "" : errorMsg);
    }

    @Override
    public void onOrderFailed() {
        dismissLoading();
        ViewUtils.showToast("");
    }

    @Override
    public void onOrderCreated(int position, final MallMusic mallMusic) {
        pendingPosition = position;
        getPresenter().deleteMusic(position, mallMusic);
    }

    @Override
    public void onUse(MallMusic mallMusic, int position) {
        updatePlayerState();
        releasePlayer();
        playingIndex = position;
        if (position >= musicList.size()) {
            ViewUtils.showToast("出错了，请点击重试");
            return;
        }
        selectedMallMusic = musicList.get(playingIndex);
        if (selectedMallMusic.getmPrice() > 0) {
            showLoading();
            getPresenter().checkPaid("" + selectedMallMusic.getId());
        } else {
            purchasedFlag = null;
            returnSelectedResult();
        }
    }

    @Override
    public void onPaidResult(boolean hasPaid) {
        if (hasPaid) {
            dismissLoading();
            purchasedFlag = "true";
            returnSelectedResult();
        } else {
            if (isVipUser() && selectedMallMusic.isMemberFreeFlag()) {
                getPresenter().createOrder(selectedMallMusic);
            } else {
                showBuyMusicDialog(selectedMallMusic);
                dismissLoading();
            }

        }
    }

    private boolean isVipUser() {
        return AccountManager.getInstance().isEnterpriseUser();
    }

    @Override
    public void onPaidCheckFailed() {
        dismissLoading();
        ViewUtils.showToast("");
    }

    @Override
    public void onDeleteSuccess(MallMusic mallMusic) {
        dismissLoading();
        purchasedFlag = "true";
        returnSelectedResult();
    }

    @Override
    public void onDeleteFailed(final MallMusic mallMusic) {
        if (retryCount < 15) {
            ViewUtils.postDelayed(1000, new Runnable() {
                @Override
                public void run() {
                    getPresenter().deleteMusic(pendingPosition, mallMusic);
                    retryCount++;
                }
            });
        } else {
            dismissLoading();
            ViewUtils.showToast("");
        }
    }

    @Override
    public void showError21(String data) {
        dismissLoading();
        BuyMaterialTipDialogFragment dialog = new BuyMaterialTipDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("vip_visit_limit", data);
        dialog.setArguments(bundle);
        dialog.setBuyListener(this);
        dialog.show(getSupportFragmentManager(), "buyMaterialTipDialogFragment");
    }

    @Override
    public void onBackPressed() {
        if (playerController.isShown()) {
            playerController.setHistoryVisible(false);
        } else {
            super.onBackPressed();
            finish();
            overridePendingTransition(0, AnimRes.base_slide_out_to_bottom);
        }
    }

    @Override
    public void onClick(View view) {
        if (ViewUtils.isFastClick()) {
            return;
        }

        int id = view.getId();
        if (id == ViewIds.rl_back) {
            hideKeyboard();
            this.finish();
            overridePendingTransition(0, AnimRes.base_slide_out_to_bottom);
        } else if (id == ViewIds.iv_del) {
            searchInput.setText("");
            menuSelectedMusicRoot.setVisibility(View.GONE);
        } else if (id == ViewIds.tv_clear_history) {
            clearSearchHistory();
            historyLayout.setVisibility(View.GONE);
        } else if (id == ViewIds.tv_recovery_template_music) {
            Intent intent = new Intent();
            intent.putExtra("recovery_template_music", true);
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == ViewIds.tv_serch) {
            historyLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                doSearch();
            } else {
                ViewUtils.showToast("");
            }
        } else if (id == ViewIds.tv_empty_filter_tip || id == ViewIds.tv_search_hint) {
            RouterUtils.build("")
                    .withString("title", "素材搜索意见反馈")
                    .withString("url", "").navigation();
        }
    }

    private void chooseMallMusic(final MallMusic selectedMallMusic) {
        updatePlayerState();
        releasePlayer();
        this.selectedMallMusic = selectedMallMusic;
        if (selectedMallMusic.getPrice() > 0) {
            showLoading();
            getPresenter().checkPaid("" + this.selectedMallMusic.getId());
        } else {
            purchasedFlag = null;
            returnSelectedResult();
        }
    }

    @Override
    public <M extends MallMusic> void playItem(M mallMusic, int mediaType) {
        if (mediaType == 1) {
            storageChecker.checkCloudStorageStatus(this::trimLocalMusicCallback);
        } else {
            chooseMallMusic(mallMusic);
        }
    }

    private String purchasedFlag;

    private void returnSelectedResult() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", selectedMallMusic.getPath());
            jsonObject.put("name", selectedMallMusic.getTitle());
            jsonObject.put("", selectedMallMusic.getId());
            musicJson = jsonObject.toString();
            Intent intent = new Intent();
            intent.putExtra("musicPath", selectedMallMusic.getPath());
            intent.putExtra("musicName", selectedMallMusic.getTitle());
            intent.putExtra("musicJSONString", musicJson);
            intent.putExtra("musicId", String.valueOf(selectedMallMusic.getId()));
            reportUseStat(selectedMallMusic);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    private void trimLocalMusic() {
        try {
            if (Float.parseFloat(selectedLocalMusic.getSize()) > 5.24288E06F) {
                String fileSize = FileSizeFormatter.INSTANCE.formatFileSize(selectedLocalMusic.getSize(), 2);
                Intent intent = new Intent(SearchMusicActivity.this, CutMusicActivity.class);
                intent.putExtra("name", selectedLocalMusic.getName());
                intent.putExtra("path", selectedLocalMusic.getPath());
                intent.putExtra("format", FileSizeFormatter.INSTANCE.getFileExtension(selectedLocalMusic.getPath()));
                intent.putExtra("size", fileSize);
                intent.putExtra("", selectedLocalMusic.getSize());
                startActivityForResult(intent, 115);
            } else {
                uploadLocalMusic(selectedLocalMusic);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private Unit trimLocalMusicCallback() {
        trimLocalMusic();
        return null;
    }

    public void uploadLocalMusic(final Music music) {
        if (music == null) {
            return;
        }
        if (TextUtils.isEmpty(music.getPath())) {
            progressDialog.dismiss();
            Toast.makeText(SearchMusicActivity.this.context, "音乐地址不正确", Toast.LENGTH_SHORT).show();
        } else {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
            CloudUploader.uploadFile(music.getPath(), "2", music.getName(), false, new UploadCallback<String>() {
                @Override
                public void onUploaded(String result, long sdkFileId) {
                    try {
                        progressDialog.dismiss();
                        if (!TextUtils.isEmpty(result)) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("url", result);
                            jsonObject.put("name", music.getName());
                            jsonObject.put("type", 2);
                            musicJson = jsonObject.toString();
                            Intent intent = new Intent();
                            intent.putExtra("musicPath", result);
                            intent.putExtra("musicName", music.getName());
                            intent.putExtra("musicJSONString", musicJson);
                            intent.putExtra("musicId", String.valueOf(music.getId()));
                            setResult(RESULT_OK, intent);
                            SearchMusicActivity.this.finish();
                        } else {
                            ViewUtils.showToast("");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailed() {
                    progressDialog.dismiss();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 115 && resultCode == RESULT_OK) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("musicPath", intent.getStringExtra("musicPath"));
            resultIntent.putExtra("musicName", intent.getStringExtra("musicName"));
            resultIntent.putExtra("musicJSONString", intent.getStringExtra("musicJSONString"));
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    /**
     * 点击搜索按钮，开始搜索
     */
    public void doSearch() {
        hotWordsLayout.setVisibility(View.GONE);
        menuSelectedMusicRoot.setVisibility(View.VISIBLE);

        String content = searchInput.getText().toString().trim();
        String historyStr = loadSearchHistory();
        //点击搜索按钮时，更新搜索历史记录
        if (!TextUtils.isEmpty(content) && historyStr.contains(content) && historyList.size() > 1) {
            Iterator<String> its = historyList.iterator();
            while (its.hasNext()) {
                if (its.next().equals(content)) {
                    its.remove();
                }
            }
            historyList.add(0, content);
            String newHis = "";
            for (int i = 0; i < historyList.size() - 1; i++) {
                newHis += historyList.get(i) + ",";
            }
            newHis += historyList.get(historyList.size() - 1);
            historyStr = newHis;
            saveSearchHistory(historyStr);
        }

        if (!TextUtils.isEmpty(content) && !historyStr.contains(content)) {
            if (historyList.size() == 10) {
                historyList.remove(9);
                String newHis = "";
                for (int i = 0; i < historyList.size() - 1; i++) {
                    newHis += historyList.get(i) + ",";
                }
                newHis += historyList.get(8);
                historyStr = newHis;
            }
            historyStr = content + "," + historyStr;
            saveSearchHistory(historyStr);
            historyList.add(0, content);
        }

        historyAdapter.notifyDataSetChanged();

        showLoading();
        searchMusic(content);
    }

    public void initHistoryList() {
        String historyStr = loadSearchHistory();
        if (!TextUtils.isEmpty(historyStr)) {
            List<String> list = new ArrayList<>();
            String[] historyArray = historyStr.split(",");
            for (String history : historyArray) {
                list.add(history);
            }
            historyList = list;
        }
        if (!historyList.isEmpty()) {
            historyLayout.setVisibility(View.VISIBLE);
        } else {
            historyLayout.setVisibility(View.GONE);
        }
        initHistoryAdapter();
        historyListView.setAdapter(historyAdapter);
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                searchInput.setText(historyList.get(position));
                historyLayout.setVisibility(View.GONE);
                doSearch();
            }
        });
        historyAdapter.notifyDataSetChanged();
    }

    public void clearSearchHistory() {
        DbUtils.deleteEntity(JsonBean.class, "music_search_history");
        historyList.clear();
        historyAdapter.notifyDataSetChanged();
        historyLayout.setVisibility(View.GONE);
    }

    private String loadSearchHistory() {
        JsonBean bean = (JsonBean) DbUtils.findUnique(JsonBean.class, JsonBeanDao.Properties.Id, "music_search_history");
        if (bean != null && !TextUtils.isEmpty(bean.getValue())) {
            return bean.getValue();
        }
        return "";
    }

    private void initHistoryAdapter() {
        if (historyAdapter == null) {
            historyAdapter = new ViewHolderAdapter<String>(this, historyList, LayoutIds.item_search_history) {
                @Override
                public void convert(final ViewHolder holder, String item, int position) {
                    holder.setText3(ViewIds.contentTextView, item);
                    holder.findView(ViewIds.iv_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!historyList.isEmpty() && holder.getPosition() < historyList.size()) {
                                historyList.remove(holder.getPosition());
                            }
                            String historyStr = "";
                            for (int i = 0; i < historyList.size(); i++) {
                                historyStr += historyList.get(i) + ",";
                            }
                            saveSearchHistory(historyStr);
                            historyAdapter.notifyDataSetChanged();
                            if (historyList.size() == 0) {
                                historyLayout.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            };
        }
    }

    private void saveSearchHistory(String historyStr) {
        JsonBean bean = new JsonBean("music_search_history", historyStr);
        DbUtils.saveEntity(JsonBean.class, bean);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                ViewUtils.showToast("请输入作品标题");
                return true;
            }
            if (ViewUtils.isFastClick()) {
                return true;
            }
            historyLayout.setVisibility(View.GONE);
            searchButton.performClick();
            return true;
        }
        return false;
    }

    /**
     * 搜索歌曲
     */
    public void searchMusic(String keyWords) {
        cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker.lastPageId = keyWords;
        refreshLayout.resetNoMoreData();
        refreshLayout.setEnableLoadMore(true);
        pageIndex = 1;
        getPresenter().loadMusicPage(keyWords, pageIndex);
    }

    /**
     * 点击音乐列表中的音乐item
     */
    private void playListItem(final int position) {
        if (position < 0) {
            return;
        }
        if (!NetworkUtils.isWifiConnected() && !PreferenceUtils.getBoolean("music_play_network_flag", false)) {
            String message = "你正在使用流量试听在线歌曲，可能产生一定的费用，你确定要继续吗？";
            new OperationDialogFragment.OperationDialogBuilder().configureDefault(VisibleEnum.VISIBLE, VisibleEnum.GONE, "", "", null,
                            "", message).setListener(new PermissionDialogListener() {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            PreferenceUtils.putBoolean("music_play_network_flag", true);
                            playListItem(position);
                        }
                    }).build()
                    .showDialog(getSupportFragmentManager());
            return;
        }
        if (playIcon != null) {
            if (playingIndex == position) {
                if (playClickCount % 2 == 0) {
                    ImageLoader.loadResourceWithPlaceholder(SearchMusicActivity.this, DrawableRes.select_music_play, playIcon);
                } else {
                    ImageLoader.loadResourceWithPlaceholder(SearchMusicActivity.this, DrawableRes.select_music_pause, playIcon);
                }
                playClickCount++;
            } else {
                playClickCount = 1;
                ImageLoader.loadResourceWithPlaceholder(SearchMusicActivity.this, DrawableRes.select_music_play, playIcon);
            }
        }
        if (position >= musicList.size()) {
            return;
        }
        playingIndex = position;
        selectedMallMusic = musicList.get(playingIndex);
        if (TextUtils.isEmpty(selectedMallMusic.getPath())) {
            ViewUtils.showToast("音乐文件不存在");
            return;
        }
        if (playerIndex == position && mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            updatePlayerState();
            return;
        }
        if (playerIndex == position && mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            updatePlayerState();
            return;
        }
        playerIndex = position;
        selectedMallMusic = musicList.get(playerIndex);
        getPresenter().checkMusicStatus(selectedMallMusic.getId(), playingIndex, false);
        musicAdapter.setSelectedPosition(playerIndex);
        playMallMusic(selectedMallMusic);
        playerController.setSelectedMusic(selectedMallMusic);
        playerController.updateHistory(selectedMallMusic, 1);
        //播放音乐item上报
        reportPlayStat(selectedMallMusic);
    }

    private int fromEditorType;// 来源页面类型：3 印品，5 表单，7 视频
    private void reportPlayStat(MallMusic music) {
        String from = "";
        switch (fromEditorType) {
            case 2:
                from = "";
                break;
            case 3:
                from = "print";
                break;
            case 4:
                from = "";
                break;
            case 5:
                from = "form";
                break;
            case 7:
                from = "video";
                break;
            default:
                break;
        }
        StatisticsTracker.getInstance().trackAudioClick(String.valueOf(music.getId()), from, cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker.tkId);
    }

    private void reportUseStat(MallMusic music) {
        String from = "";
        switch (fromEditorType) {
            case 2:
                from = "";
                break;
            case 3:
                from = "print";
                break;
            case 4:
                from = "";
                break;
            case 5:
                from = "form";
                break;
            case 7:
                from = "video";
                break;
            default:
                break;
        }
        StatisticsTracker.getInstance().trackButtonUse(String.valueOf(music.getId()), from, cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker.tkId, "music");
    }

    /**
     * 上报搜索数据
     */
    private void reportSearchResult(List<MallMusic> result, String searchId) {
        String from = "";
        switch (fromEditorType) {
            case 2:
                from = "";
                break;
            case 3:
                from = "print";
                break;
            case 4:
                from = "";
                break;
            case 5:
                from = "form";
                break;
            case 7:
                from = "video";
                break;
            default:
                break;
        }
        cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker.tkId = searchId;
        StatisticsTracker.getInstance().trackMusicList(result, searchId, from);
    }

    @Subscribe
    public void onEvent(TabChangeEvent event) {
        if (playIcon == null) {
            return;
        }
        playClickCount = event.getTabIndex();
    }

    @Subscribe
    public void onEvent(MusicEvent event) {
        throw null;
    }

    private class PlayMallMusicTask implements Runnable {
        private MallMusic music;
        // The player made for this music on the main thread; a later tap or leaving the page
        // releases or replaces only the field.
        private MediaPlayer player;

        public PlayMallMusicTask(MallMusic music) {
            this.music = music;
            this.player = mediaPlayer;
        }

        @Override
        public void run() {
            try {
                if (player == null || music.getPath() == null || "".equals(music.getPath().trim())) {
                    ViewUtils.showToast("该音乐文件已损坏，请选择其他音乐");
                    return;
                }

                String newPath = music.getPath();
                if (newPath != null && !newPath.startsWith("http")) {
                    newPath = ServerUrls.assetUrl + StringUtils.normalizePath(newPath);
                }
                player.setDataSource(newPath);
                if (player != null) {
                    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // A player released or replaced while preparing stays silent.
                            if (mp == mediaPlayer) {
                                mp.start();
                                startProgressTimer();
                            }
                        }
                    });
                    player.prepare();
                }
            } catch (Exception ex) {
                ViewUtils.showToast("该音乐文件已损坏，请选择其他音乐");
            }
        }
    }

    private class PlayLocalMusicTask implements Runnable {
        private Music music;
        // The player made for this music on the main thread; a later tap or leaving the page
        // releases or replaces only the field.
        private MediaPlayer player;

        public PlayLocalMusicTask(Music music) {
            this.music = music;
            this.player = mediaPlayer;
        }

        @Override
        public void run() {
            try {
                if (music.getPath() == null || "".equals(music.getPath().trim())) {
                    ViewUtils.showToast("该音乐文件已损坏，请选择其他音乐");
                    updatePlayerState();
                    if (player != null && player.isPlaying()) {
                        player.pause();
                        player.stop();
                    }
                    return;
                }
                if (player == null) {
                    player = new MediaPlayer();
                }
                String newPath = music.getPath();
                if (music.getMusicType() != 0 && !newPath.contains("storage/emulated")) {
                    if (!newPath.contains("http")) {
                        newPath = ServerUrls.assetUrl + StringUtils.normalizePath(newPath);
                    }
                    player.setDataSource(newPath);
                } else {
                    player.setDataSource(newPath);
                }
                if (player != null) {
                    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // A player released or replaced while preparing stays silent.
                            if (mp == mediaPlayer) {
                                mp.start();
                                startProgressTimer();
                            }
                        }
                    });
                    player.prepare();
                }
            } catch (Exception ex) {
                Logger.error(ex);
            }
        }
    }

    /**
     * 随音乐播放，开启计时
     */
    private void startProgressTimer() {
        isProgressTimerRunning = true;
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        playerController.setMaxProgress(mediaPlayer.getDuration());
                        playerController.setProgress(mediaPlayer.getCurrentPosition());
                    } else {
                        timer.cancel();
                    }
                } catch (Exception ex) {
                    timer.cancel();
                    ex.printStackTrace();
                }
            }
        }, 0, 1000);
    }

    /**
     * 播放音乐
     */
    private void playMallMusic(MallMusic mallMusic) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.setOnCompletionListener(this);
        new Thread(new PlayMallMusicTask(mallMusic)).start();
    }

    /**
     * 播放音乐
     */
    private void playLocalMusicFile(Music localMusic) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.setOnCompletionListener(this);
        new Thread(new PlayLocalMusicTask(localMusic)).start();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        isProgressTimerRunning = false;
        playerController.resetProgress();
        stopPlayback();
    }

    /**
     * 显示购买音乐的对话框
     */
    private void showBuyMusicDialog(MallMusic mallMusic) {
        BuyMusicDialogFragment buyMusicDialogFragment = new BuyMusicDialogFragment();
        buyMusicDialogFragment.setMusic(mallMusic);
        buyMusicDialogFragment.setResultCallback((period, isProfessional) -> {
            showBuyVipDialog(mallMusic, period, isProfessional);
            return null;
        });
        buyMusicDialogFragment.show(getSupportFragmentManager(), BuyMusicDialogFragment.Companion.getTAG());
    }

    /**
     * 显示购买VIP的对话框
     */
    private void showBuyVipDialog(MallMusic mallMusic, Integer buyPeriod, Boolean isProfessional) {
        int price = 0;
        if (buyPeriod == 3) {
            price = mallMusic.getmPrice();
        } else {
            price = mallMusic.isDiscountFlag() ? mallMusic.getDiscountPrice() : mallMusic.getPrice();
        }
        PayInfo payInfo = new PayInfo();
        payInfo.setPrice(String.valueOf(price));
        payInfo.setTitle(mallMusic.getTitle());
        payInfo.setProductName(mallMusic.getName());
        payInfo.setDesc("");
        payInfo.setId(mallMusic.getId());
        payInfo.setFileType(fileType);
        payInfo.setEntrance(2);
        payInfo.setPayType(3);
        payInfo.setBuyPeriod(buyPeriod);
        BuyVipDialogFragment dialog = new BuyVipDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("pay_info", payInfo);
        bundle.putString("vip_dialog_rights_media_id", "1396");
        bundle.putInt("vip_dialog_change_tab", PreferenceUtils.getInt("vip_dialog_change_tab", 0));
        if (mallMusic.getId() != -1) {
            bundle.putInt("product_id", mallMusic.getId());
        }
        bundle.putInt("product_type", productType);
        if (isProfessional) {
            bundle.putBoolean("is_professional_vip_page", true);
        } else {
            bundle.putBoolean("is_basic_vip_page", true);
        }
        bundle.putString("vip_dialog_rights_media_id", "1396");
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager().beginTransaction(), BuyVipDialogFragment.Companion.getTAG());
    }

    @Override
    public void onRetry() {
        BuyVipDialogFragment dialog = new BuyVipDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_basic_vip_page", true);
        bundle.putString("vip_dialog_rights_media_id", "1396");
        if (selectedMallMusic != null && selectedMallMusic.getId() != -1) {
            bundle.putInt("product_id", selectedMallMusic.getId());
        }
        bundle.putInt("product_type", productType);
        bundle.putInt("benefit_id", 110001);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager().beginTransaction(), BuyVipDialogFragment.Companion.getTAG());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

            private Spanned emptyHint = Html.fromHtml("没有找到相关音乐，换个关键词再试试<br>有任何意见和问题，欢迎<font color='#FF5A89'>反馈给我们</font>");
}
