/*
 * Drives a music panel with two layers: an overlay bar that shows either the default (current)
 * music or a music picked from play history, and a history list that slides in over the main view.
 * Setup takes the main view and an optional JSON description of the default music. It builds the
 * default MallMusic from that JSON and fills a history list from the database row keyed
 * "music_play_history", which saveHistory writes back. The panel hands that same list object to
 * the ZalreVioAdapter and changes it in place in updateHistory, onDelete and clearHistory.
 * Playback is delegated to the host Context, which must implement Callback2, while currentMusicId
 * records which history entry the panel treats as playing, with "-2" meaning none. initialLoad is
 * set false by onFirstShow and true again by onHide, and updateHistory only changes the list while
 * it is true.
 */
package app.zalrevio;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BaseClickView;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.base.db.JsonBeanDao;
import cn.talbenia.eqxiu.lib.base.widget.RoundProgressBar;
import cn.talbenia.eqxiu.lib.common.domain.MallMusic;
import cn.talbenia.eqxiu.lib.common.domain.Music;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;

import app.ids2.DrawableRes;
import app.ids2.StringRes;
import app.ids2.ViewIds;
import app.db.DbUtils;
import app.db.JsonBean;
import app.util.DensityUtils;
import app.util.JsonUtils;
import app.util.Logger;
import util.StringUtils;
import app.util.ViewUtils;

import state.TabChangeEvent;

import anim.AnimConfig;
import anim.AnimListener;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as both the history list's item click listener and the adapter's per-row action listener
 * (onUse, onDelete), so row taps and row buttons all land back in this panel's state.
 */
public class ZalreVioPanel extends BaseClickView implements AdapterView.OnItemClickListener, ZalreVioAdapter.OnItemActionListener {

    private View selectedMusicRoot;
    private View currentMusicRoot;
    private ImageView currentPlayPause;
    private TextView currentMusicName;
    private ImageView deleteCurrentMusic;
    private ImageView playPause;
    private TextView selectMusicName;
    private ImageView historyListButton;
    private ImageView historyListOriginButton;
    private RoundProgressBar progressBar;
    private RoundProgressBar progressBarTwo;

    private View selectedZalreVioRoot; // 从中根节点进行获取控件
    private View historyListRoot;
    private TextView historyCurrentMusicName;
    private TextView historyCurrentMusicTime;
    private TextView noHistoryHint;
    private ImageView currentDefaultPic;
    private ImageView deleteCurrentDefault;
    private LinearLayout defaultDesParent;
    private TextView noCurrentMusicHint;
    private TextView historyCount;
    private View clearAllHistory;

    /**
     * Assigned in the constructor by casting the host Context; the null checks below guard every
     * call in case setCallback later passes null.
     */
    private Callback2 callback;
    private Context hostContext;

    private ListView historyListView;
    private ZalreVioAdapter adapter;

    private MallMusic selectedMusic; // 存历史列表中选中的音乐
    private MallMusic currentMusic; // 存在Json字符中
    /**
     * True only after parseInitialMusic built currentMusic without an exception;
     * clearHistory(true) sets it back to false.
     */
    private boolean hasCurrentMusic;
    /**
     * Id of the history entry marked as playing, compared as a string against getId() or, for type
     * 5 entries, getItemID(); "-2" means nothing from the history is playing, and stopPlaying and
     * syncPlayIcon restore it.
     */
    private String currentMusicId = "-2";

    private ImageView selectedPlayIcon;
    /**
     * Raw list that holds both MallMusic and Music entries (a Music is assignable to MallMusic, as
     * the casts below show); it stays null until loadHistoryList first runs.
     */
    private List historyList;
    /**
     * Row the adapter highlights; -1 means no row, which is the value used when the played music
     * is the default one.
     */
    private int selectedPosition = -1;
    private JSONObject initialMusicJson;
    /**
     * Counts repeat taps on one row; its parity picks play (even) or pause (odd) for the next
     * repeat tap, and onFirstShow seeds it to match whether something is playing.
     */
    private int clickCount;
    private boolean initialLoad = true; // 面板隐藏时为true，允许更新历史记录

    @SuppressWarnings("unchecked")
    public ZalreVioPanel(Context context, Object... args) {
        super(context, args);
        hostContext = context;
        // The host must implement Callback2; otherwise this cast throws ClassCastException during
        // construction.
        setCallback((Callback2) context);
    }

    /**
     * Returns the history selection's playing state to idle: the adapter's flag, the selected
     * bar's icon, and currentMusicId back to "-2". It then posts TabChangeEvent(2) on the default
     * EventBus.
     */
    private void stopPlaying() {
        if (adapter != null) {
            adapter.setPlaying(false);
        }
        playPause.setImageResource(DrawableRes.ic_music_history_pause_white);
        currentMusicId = "-2";
        EventBus.getDefault().post(new TabChangeEvent(2));
    }

    /**
     * Fills the shared dialog: the first button is shown with the cancel text, the second is
     * hidden, the prompt goes into the content view and the confirm text onto the third button.
     */
    private static void configureDialogButtons(
            String textONe,
            String tips,
            String textThree,
            TextView head,
            TextView content,
            Button button1,
            Button button2,
            Button button3) {
        button1.setVisibility(View.VISIBLE);
        button2.setVisibility(View.GONE);
        button1.setText(textONe);
        content.setText(tips);
        button3.setText(textThree);
    }

    // 播放或暂停当前音乐
    private void togglePlayCurrent() {
        if (null == currentMusic) {
            return;
        }
        // Status 1 is playing and 2 is paused (parseInitialMusic starts at 2). Each branch asks
        // the callback to play the music and then flips the status, the icon and the adapter's row
        // 0. The first branch flips state even with no callback, while the second runs only when a
        // callback exists.
        if (currentMusic.getStatus() == 1) {
            if (callback != null) {
                callback.playMusic(currentMusic);
            }
            currentMusic.setStatus(2);
            currentPlayPause.setImageResource(DrawableRes.ic_music_history_pause_white);
            if (null != adapter) {
                adapter.setSelectedPositionAndPlaying(0, false);
            }

        // 暂停状态播放
        } else if (callback != null && currentMusic.getStatus() == 2) {
            callback.playMusic(currentMusic);
            currentMusic.setStatus(1);
            currentPlayPause.setImageResource(DrawableRes.ic_select_music_menu_pause_white);
            if (null != adapter) {
                adapter.setSelectedPositionAndPlaying(0, true);
            }
        }
    }

    /**
     * Rebuilds the history from the database on every call. It clears the same list object in
     * place, refreshes the default-music header, then parses the stored JSON array entry by entry.
     */
    @SuppressWarnings("unchecked")
    private <M extends MallMusic> List<M> loadHistoryList() {
        if (historyList == null) {
            historyList = new LinkedList<M>();
        }
        historyList.clear();
        // 设置当前默认音乐
        if (hasCurrentMusic && currentMusic != null) {
            defaultDesParent.setVisibility(View.VISIBLE);
            currentDefaultPic.setVisibility(View.VISIBLE);

            noCurrentMusicHint.setVisibility(View.GONE);
            String title = currentMusic.getTitle();
            if (StringUtils.isEmpty(title)) {
                title = currentMusic.getName(); // 不用处理后缀
            }
            historyCurrentMusicName.setText(title);
            // The time shown falls back from duration to trackTime to the literal "未知";
            // setSelectedMusic copies trackTime into duration, so either field can carry the
            // value.
            if (!StringUtils.isEmpty(currentMusic.getDuration())) {
                historyCurrentMusicTime.setText(currentMusic.getDuration());
            } else if (!StringUtils.isEmpty(currentMusic.getTrackTime())) {
                historyCurrentMusicTime.setText(currentMusic.getTrackTime());
            } else {
                historyCurrentMusicTime.setText("未知");
            }
        } else {
            noCurrentMusicHint.setVisibility(View.VISIBLE);
            defaultDesParent.setVisibility(View.GONE);
            currentDefaultPic.setVisibility(View.GONE);
        }

        // 设置历史记录
        try {
            // 每次都从数据库中查询数据
            JsonBean historyBean = (JsonBean) DbUtils.findUnique(JsonBean.class, JsonBeanDao.Properties.Id, "music_play_history");
            // 数据库不为null 则加载获取的数据
            if (historyBean != null && !TextUtils.isEmpty(historyBean.getValue())) {
                // 从数据库中加载播放历史
                String history = historyBean.getValue();
                JSONArray jsonArray = new JSONArray(history);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // musicType decides the class each entry is parsed into: 0 and 3 become
                        // MallMusic, and 1, 4 and 5 become Music. Any other value, such as 2 used
                        // for the default music, is skipped.
                        int musicType = jsonObject.getInt("musicType");
                        // 有多余信息，故在此进行类型的获取
                        switch (musicType) {
                            case 0:
                            case 3:
                                // 由于传入的是MallMusic类型，需要进行转化泛型
                                MallMusic mallMusic = JsonUtils.fromJsonObject(jsonObject, MallMusic.class);
                                historyList.add(mallMusic);
                                break;

                            // 本地音乐
                            case 1:
                                // 音乐直接使用本地的Music类型进行操作
                            case 4:
                            case 5:
                                historyList.add(JsonUtils.fromJsonObject(jsonObject, Music.class));
                                break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A malformed entry or a missing "musicType" ends the loop here; the entries parsed
            // before it stay in the list, and the list is still returned.
            e.printStackTrace();
        }

        // Returns the shared field itself, so refreshAdapter hands the adapter the same object the
        // panel changes.
        return historyList;
    }

    /**
     * Shows the confirm dialog for the two destructive actions. viewId is captured in the closure
     * and decides on confirm whether the host deletes the default music or the history is cleared.
     */
    private void showConfirmDialog(
            final int viewId,
            final String textONe,       // 取消
            final String textThree,     // 清空/确定
            final String divIndex,      // 获取要显示的字符
            final String tips) {        // 给出提示
        EqxiuCommonDialog dialog = new EqxiuCommonDialog();
        dialog.setViewBinder((head, content, button1, button2, button3) -> configureDialogButtons(textONe, tips, textThree, head, content, button1, button2, button3));
        dialog.setButtonListener(new EqxiuCommonDialog.OnDialogButtonListener() {
            @Override
            public void onConfirmClicked() {
                if (viewId == ViewIds.iv_history_delete_current_default_music) {
                    if (callback != null) {
                        callback.deleteCurrentMusic();
                    }
                } else if (viewId == ViewIds.tv_clear_all_history) {
                    clearHistory();
                }
            }

            @Override
            public void onCancelClicked() { // 未用到 故不处理
            }
            @Override
            public void onBetweenClicked() {
            }
        });
        // Casts the base class's context to BaseActivity to reach its fragment manager, so the
        // panel must be hosted by a BaseActivity or this cast throws.
        dialog.show(((BaseActivity) context).getSupportFragmentManager(), EqxiuCommonDialog.CommonDialogs.getTag());
    }

    /**
     * Turns the optional JSON into currentMusic and sets the overlay bar and history header to
     * match. It must run after the views it touches have been looked up.
     */
    private void parseInitialMusic() {
        try {
            if (null == initialMusicJson) { // 无音乐
                currentPlayPause.setClickable(false);
                currentMusicName.setText("无音乐");
                deleteCurrentDefault.setVisibility(View.GONE);
                hasCurrentMusic = false;
            } else {
                currentMusic = new MallMusic();
                // A missing "name" leaves the title null, and the header then shows an empty name.
                if (initialMusicJson.has("name")) {
                    currentMusic.setTitle(initialMusicJson.getString("name"));
                }
                if (initialMusicJson.has("url")) {
                    currentMusic.setPath(initialMusicJson.getString("url"));
                }
                if (initialMusicJson.has("id")) {
                    // optInt yields 0 when "id" is not a number, so such music gets id 0.
                    currentMusic.setId(initialMusicJson.optInt("id"));
                }
                // Type 2 marks the default music: setSelectedMusic ignores it, and loadHistoryList
                // does not restore it from storage.
                currentMusic.setMusicType(2);
                currentMusic.setStatus(2); // 初始默认为暂停
                currentPlayPause.setClickable(true);
                currentPlayPause.setImageResource(DrawableRes.ic_music_history_pause_white);
                String title = currentMusic.getTitle();
                // 去除后缀名
                if (!StringUtils.isEmpty(title) && title.contains(".mp3")) {
                    // Drops the last four characters, e.g. "intro.mp3" becomes "intro".
                    title = title.substring(0, title.length() - 4);
                }
                currentMusicName.setText(title);
                deleteCurrentDefault.setVisibility(View.VISIBLE);
                // 设置当前没有及默认图标相关
                noCurrentMusicHint.setVisibility(View.GONE);
                defaultDesParent.setVisibility(View.VISIBLE);
                currentDefaultPic.setVisibility(View.VISIBLE);
                hasCurrentMusic = true;
            }
        } catch (Exception e) {
            // On a JSON error hasCurrentMusic is cleared, though currentMusic may already hold the
            // fields read so far; the history is loaded either way.
            e.printStackTrace();
            hasCurrentMusic = false;
        }
        loadHistoryList();
    }

    /**
     * Row action from the adapter: plays the music last stored in selectedMusic through playItem,
     * passing that music's own musicType.
     */
    @Override
    public void onUse(int position) {
        if (null != callback && null != selectedMusic) {
            callback.playItem(selectedMusic, selectedMusic.getMusicType());
        }
    }

    @Override
    protected void onViewClick(int viewId) {
        if (viewId == ViewIds.iv_history_delete_current_default_music) {
            // 删除当前音乐
            showConfirmDialog(viewId, "取消", "确定",
                    "提示", "删除当前音乐？");

        } else if (viewId == ViewIds.iv_play_pause) {
            togglePlay();

        } else if (viewId == ViewIds.iv_current_play_pause) {
            togglePlayCurrent();

        } else if (viewId == ViewIds.tv_clear_all_history) {
            // 清空所有播放记录
            showConfirmDialog(viewId, "取消", "清空",
                    "提示", "清空播放历史？");
        }
    }

    /**
     * 设置进度条的值
     */
    public void setProgress(int value) {
        progressBar.setValue(value);
        progressBarTwo.setValue(value);
    }

    /**
     * 设置进度条的最大值
     */
    public void setMaxProgress(int value) {
        progressBar.setMax(value);
        progressBarTwo.setMax(value);
    }

    /**
     * Reloads from the database and pushes the result to the adapter; it does nothing until
     * onFirstShow has created the adapter.
     */
    public void refreshAdapter() {
        if (null != adapter) {
            adapter.setData(loadHistoryList());
        }
    }

    @Override
    protected void handleClick(int viewId) {
        if (viewId == ViewIds.iv_delete_current_music
                || viewId == ViewIds.tv_select_music_use) {
            return; // 不用处理
        }
        if (viewId == ViewIds.iv_history_list
                || (viewId == ViewIds.iv_history_list_origin && selectedMusicRoot.getVisibility() == View.GONE)) {
            show();
        }
    }

    // 播放状态下，进入控件后，若播放菜单未使用，则图标设置为暂停图标
    public void syncPlayIcon() {
        // With default music: while active, only the selected bar's icon and id are reset;
        // otherwise the default music is marked paused. Without default music, the selected bar is
        // reset only when something is marked playing.
        if(hasCurrentMusic) {
            if(active) {
                if(!"-2".equals(currentMusicId)) {
                    playPause.setImageResource(DrawableRes.ic_music_history_pause_white);
                    currentMusicId = "-2";
                }
            } else {
                if(null != currentMusic)
                    currentMusic.setStatus(2);
                currentPlayPause.setImageResource(DrawableRes.ic_music_history_pause_white);
            }
        } else {
            if(!"-2".equals(currentMusicId)) {
                playPause.setImageResource(DrawableRes.ic_music_history_pause_white);
                currentMusicId = "-2";
            }
        }
    }

    @Override
    protected void beforeActivate() {
        if (null == selectedMusic) {
            return;
        }

        if (TextUtils.isEmpty(selectedMusic.getPath())) { // 音频path为空不进行播放操作
            return;
        }

        // 类型为5时按itemID判断是否正在播放，是则直接停止播放
        if (selectedMusic.getMusicType() == 5
                && !StringUtils.isEmpty(currentMusicId)
                && currentMusicId.equals(String.valueOf(selectedMusic.getItemID()))) {
            stopPlaying();
            return;
        }

        // 若当前播放的id与需要获取的id相同，则表示当前播放状态为播放态，需要执行暂停操作 故直接停止播放音乐
        if (!StringUtils.isEmpty(currentMusicId) && currentMusicId.equals(String.valueOf(selectedMusic.getId()))) {
            stopPlaying();
            return;
        }

        // 切换图标在EventBus
        EventBus.getDefault().post(new TabChangeEvent(1));
        playPause.setImageResource(DrawableRes.ic_select_music_menu_pause_white);
        if (adapter != null) {
            adapter.setPlaying(true);
        }

        // Music is checked before MallMusic because a Music is also a MallMusic here, so the
        // reverse order would never reach the Music branch.
        if (selectedMusic instanceof Music) {
            // 设置当前历史音乐的选中标题
            String title = ((Music) selectedMusic).getName();
            // 去除后缀
            if (title.contains(".mp3")) {
                title = title.substring(0, title.length() - 4);
            }
            selectMusicName.setText(title);
        } else if (selectedMusic instanceof MallMusic) {
            String title = selectedMusic.getTitle();

            if (!StringUtils.isEmpty(title) && title.contains(".mp3")) {
                title = title.substring(0, title.length() - 4);
            }

            if (!StringUtils.isEmpty(title)) {
                selectMusicName.setText(title);
            } else if (!StringUtils.isEmpty(selectedMusic.getName())) {
                selectMusicName.setText(selectedMusic.getName());
            } else {
                selectMusicName.setText("");
            }
        }

        // Type 5 entries are tracked by itemID and all others by id, the same split the two stop
        // checks above rely on.
        if(selectedMusic.getMusicType() == 5) {
            currentMusicId = selectedMusic.getItemID();
        } else {
            currentMusicId = String.valueOf(selectedMusic.getId());
        }
    }

    @Override
    protected void initListeners() {
        try {
            historyListButton.setOnClickListener(this);
            historyListOriginButton.setOnClickListener(this);
            deleteCurrentDefault.setOnClickListener(this);

            currentPlayPause.setOnClickListener(this);
            deleteCurrentMusic.setOnClickListener(this);
            currentPlayPause.setOnClickListener(this);
            playPause.setOnClickListener(this);

            // 历史列表的点击
            historyListView.setOnItemClickListener(this);

            // 清除所有历史
            clearAllHistory.setOnClickListener(this);

            // 为主页面设置按钮消失添加回调，以完成响应布局的
            selectedZalreVioRoot.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hide();
                    return true;
                }
            });

        } catch (Exception ex) {
            // A failure here, such as a view missing from the layout, is logged, and the listeners
            // after it are not attached.
            Logger.error(ex);
        }
    }

    @Override
    protected void initState() {
        // dp offsets converted to pixels; touchStartY is the translation the history list slides
        // to when shown (0 to -459dp) and slides back from when hidden.
        touchStartX = -DensityUtils.dpToPx(46);
        touchStartY = -DensityUtils.dpToPx(459);
    }

    // 处理初始化参数
    @Override
    protected void initParams(Object... params) {
        // 获取主控件
        if (params != null && params.length > 0) {
            // params[0] must be the main View, since createRootView and initViews read from it;
            // params[1] must be a JSONObject or null, because anything else fails the cast.
            mainView = (View) params[0];
        }

        // 获取当前音乐相关信息，若无则传入null
        if (params != null && params.length > 1) {
            initialMusicJson = (JSONObject) params[1];
        } else {
            initialMusicJson = null;
        }
    }

    /**
     * Flips the adapter's playing flag when the adapter exists, then always asks the callback to
     * play the selection through showSelectedPanel.
     */
    public void togglePlay() {
        if (adapter != null) {
            adapter.setPlaying(!adapter.isPlaying());
        }
        showSelectedPanel();
    }

    /**
     * 初始化视图控件
     */
    @Override
    protected void initViews() {
        // 含有播放按钮等
        selectedMusicRoot = overlayView.findViewById(ViewIds.rl_selected_music);
        // 含有删除按钮等
        currentMusicRoot = overlayView.findViewById(ViewIds.rl_current_music);

        // 当前选中的音乐播放状态图标
        currentPlayPause = (ImageView) overlayView.findViewById(ViewIds.iv_current_play_pause);
        // 当前默认播放音乐的标题
        currentMusicName = (TextView) overlayView.findViewById(ViewIds.tv_current_music_name);
        // 删除当前选中的音乐的操作按钮
        deleteCurrentMusic = (ImageView) overlayView.findViewById(ViewIds.iv_delete_current_music);
        // 选中历史列表音乐图标（包含播放与暂停)
        playPause = (ImageView) overlayView.findViewById(ViewIds.iv_play_pause);
        // 当前选中历史列表音乐标题
        selectMusicName = (TextView) overlayView.findViewById(ViewIds.tv_select_music_name);
        // 历史列表操作入口按钮
        historyListButton = (ImageView) overlayView.findViewById(ViewIds.iv_history_list);
        // 历史列表操作入口按钮备用
        historyListOriginButton = (ImageView) overlayView.findViewById(ViewIds.iv_history_list_origin);
        // 圆圈进度条
        progressBar = (RoundProgressBar) overlayView.findViewById(ViewIds.rpb);
        progressBarTwo = (RoundProgressBar) overlayView.findViewById(ViewIds.rpb_two);

        // 以下为历史音乐列表信息
        // 历史音乐配置选项最外层父容器
        selectedZalreVioRoot = mainView.findViewById(ViewIds.rl_selected_music_history_root);
        // 除顶部默认播放音乐选项栏意外，内容栏中最外层父容器
        historyListRoot = mainView.findViewById(ViewIds.ll_history_list_root);
        // 若无局部记录时显示的内容
        noHistoryHint = (TextView) mainView.findViewById(ViewIds.tv_history_no_hint);
        // 历史列表控件
        historyListView = (ListView) mainView.findViewById(ViewIds.lv_history);
        // 默认历史音乐
        historyCurrentMusicName = (TextView) mainView.findViewById(ViewIds.tv_history_current_music_name);
        // 默认历史音乐的时间
        historyCurrentMusicTime = (TextView) mainView.findViewById(ViewIds.tv_history_current_music_time);
        // 默认音乐的图标按钮
        currentDefaultPic = (ImageView) mainView.findViewById(ViewIds.iv_history_current_default_pic);
        // 默认音乐的删除按钮
        deleteCurrentDefault = (ImageView) mainView.findViewById(ViewIds.iv_history_delete_current_default_music);
        // 默认音乐父容器布局
        defaultDesParent = (LinearLayout) mainView.findViewById(ViewIds.ll_history_default_des_parent);
        // 无当前音乐配置时
        noCurrentMusicHint = (TextView) mainView.findViewById(ViewIds.tv_history_no_current_music);
        // 历史记录数量
        historyCount = (TextView) mainView.findViewById(ViewIds.tv_history_count);
        // 清全部记录
        clearAllHistory = mainView.findViewById(ViewIds.tv_clear_all_history);


        // 进行初始化时配置音乐的加载
        parseInitialMusic();
    }

    // 清空历史记录，参数为true时同时清除当前音乐
    @SuppressWarnings("unchecked")
    public void clearHistory(Object... params) {
        if (!"-2".equals(currentMusicId)) {
            showSelectedPanel();
        }
        this.hide();

        // An empty or never-loaded list stops here, after the panel has already been hidden.
        if (historyList == null || historyList.size() <= 0) {
            return;
        }

        if (params != null && params.length > 0) {
            Object arg = params[0];
            if (arg != null) {
                boolean clearCurrent = (Boolean) arg;
                if (clearCurrent) {
                    historyList.clear();
                    this.hasCurrentMusic = false;
                    this.currentMusic = null;
                } else {
                    historyList.clear();
                }
            } else {
                historyList.clear();
            }
        } else {
            historyList.clear();
        }

        if (adapter != null) {
            adapter.setData(historyList);
        }

        // After the list is emptied, the panel is released and the history root hidden at once,
        // without waiting for the hide animation.
        this.release();

        this.selectedZalreVioRoot.setVisibility(View.GONE);
    }

    @Override
    protected void onRelease() {
        selectedMusicRoot.setVisibility(View.GONE);
        currentMusicRoot.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onHide() {
        sharedHelper.animateTranslationY(historyListRoot, touchStartY, 0,
                AnimConfig.DURATION, new AnimListener() {
                    @Override
                    public void onEnd(Animator animation) {
                        sharedHelper.animateAlpha(selectedZalreVioRoot, 1, 0,
                                AnimConfig.DURATION, new AnimListener() {
                                    @Override
                                    public void onEnd(Animator animation) {
                                        selectedZalreVioRoot.setVisibility(View.GONE);
                                    }
                                });
                    }
                });
        // Re-enables updateHistory as soon as hiding starts, before the animations finish.
        initialLoad = true;
    }

    /**
     * Entry point for a music chosen elsewhere. It ignores null and default (type 2) music, copies
     * trackTime into duration so the header can show it, stores the selection and activates the
     * panel.
     */
    public void setSelectedMusic(MallMusic mallMusic) {
        if (null == mallMusic) {
            return;
        }
        if (mallMusic.getMusicType() == 2) { // 默认音乐不处理
            return;
        }
        if (!StringUtils.isEmpty(mallMusic.getTrackTime())) {
            mallMusic.setDuration(mallMusic.getTrackTime());
        }
        selectedMusic = mallMusic;
        this.activate();
    }

    /**
     * Writes the whole list as one JSON string under the same "music_play_history" key that
     * loadHistoryList reads.
     */
    public void saveHistory() {
        // 在数据库中保存数据
        String saveJson = JsonUtils.toJson(historyList);
        DbUtils.saveEntity(JsonBean.class, new JsonBean("music_play_history", saveJson));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ViewUtils.isFastClick()) {
            return;
        }

        if (null != callback) {

            selectedPlayIcon = (ImageView) view.findViewById(ViewIds.iv_play);

            // Repeat taps on one row alternate by clickCount parity: the first tap on a new row
            // plays and sets the count to 1, the next tap sees 1 (odd) and pauses, and the one
            // after sees 2 and plays again.
            if (selectedPosition == position) {
                if (clickCount % 2 == 0) {
                    // 播放
                    adapter.setSelectedPositionAndPlaying(position, true);
                } else {
                    // 暂停
                    adapter.setSelectedPositionAndPlaying(position, false);
                }
                clickCount++;
            } else {
                clickCount = 1;
                adapter.setSelectedPositionAndPlaying(position, true);
            }

            selectedPosition = position;

            // Activating here by hand marks the default music paused and shows the selected bar
            // without going through activate().
            if (historyList.get(position) instanceof MallMusic) {
                if (!active) {
                    this.onActivate();
                    active = true;
                }
                selectedMusic = (MallMusic) historyList.get(position); // 传回MallMusic类型
            } else {
                selectedMusic = (Music) historyList.get(position);  // 直接保存Music类型
            }

            // The bar's icon follows the adapter's playing flag that was just set above.
            if (adapter.isPlaying()) {
                currentPlayPause.setImageResource(DrawableRes.ic_select_music_menu_pause_white);
            } else {
                currentPlayPause.setImageResource(DrawableRes.ic_music_history_pause_white);
            }
            showSelectedPanel();
        }
    }

    /**
     * Shows the selected-music bar and asks the host to play the selection, routing Music to
     * playLocalMusic and everything else, null included, to playMusic.
     */
    public void showSelectedPanel() {
        selectedMusicRoot.setVisibility(View.VISIBLE);
        currentMusicRoot.setVisibility(View.GONE);

        if (callback != null) {
            if (selectedMusic instanceof Music) {
                callback.playLocalMusic((Music) selectedMusic);
            } else {
                callback.playMusic(selectedMusic);
            }
        }
    }

    @Override
    protected void onActivate() {
        if(null != currentMusic) {
            currentMusic.setStatus(2);
        }
        selectedMusicRoot.setVisibility(View.VISIBLE);
        currentMusicRoot.setVisibility(View.GONE);
    }

    public void setHistoryVisible(boolean visible) {
        if (visible) {
            this.show();
        } else {
            this.hide();
        }
    }

    @SuppressWarnings("unchecked")
    public <M extends MallMusic> void updateHistory(M mallMusic, int operation) {
        if (initialLoad) {
            switch (operation) {
                case 1:
                    // 存在当前音乐的直接默认
                    if (hasCurrentMusic) {
                        // Playing the default music itself changes no order and clears the
                        // highlight.
                        if (mallMusic.equals(currentMusic)) {
                            selectedPosition = -1;
                            if (null != adapter) {
                                adapter.setSelectedPositionAndPlaying(-1, false);
                            }
                            return;
                        } else {
                            // 单个默认音乐的历史记录中，始终保持最前面为默认音乐，后面为最新记录
                            if (!historyList.isEmpty()) {
                                // Keeps the default music pinned at index 0 when it is there: e.g.
                                // [D, A, B] with D as default and B played gives [D, B, A] and
                                // selects row 1. Without D in front, B moves to index 0.
                                if (currentMusic.equals(historyList.get(0))) { // 若最前面为默认音乐记录时不进行更换位置的操作，且第一个记录有一个默认音乐的配置
                                    // 先移去
                                    historyList.remove(mallMusic);
                                    // 移到第一个的后面
                                    selectedPosition = 1;
                                    historyList.add(1, mallMusic);
                                } else {
                                    historyList.remove(mallMusic);
                                    selectedPosition = 0;
                                    historyList.add(0, mallMusic);
                                }
                            } else { // 历史记录为空时
                                selectedPosition = 0;
                                historyList.add(0, mallMusic);
                            }
                        }
                    } else { // 若没有配置默认音乐，则直接移到第一条记录
                        historyList.remove(mallMusic);
                        selectedPosition = 0;
                        historyList.add(0, mallMusic);
                    }

                    // Each call adds at most one item, so removing index 50 trims a 51-item list
                    // back to 50 by dropping the last, oldest entry.
                    if (historyList.size() > 50) { // 最多保留50条记录
                        historyList.remove(50);
                    }
                    break;

                case 2:
                    historyList.remove(mallMusic);
                    // Once the last entry is removed, the empty hint replaces the list view.
                    if (historyList.isEmpty()) {
                        noHistoryHint.setVisibility(View.VISIBLE);
                        historyListView.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    @Override
    public void onDelete(int position) {
        if(position >= historyList.size())
            return;

        if (!"-2".equals(currentMusicId)) {
            showSelectedPanel();
            active = false;
            onRelease();
        }
        historyList.remove(position);
        adapter.setSelectedPosition(-1);
        // 添加历史记录数量显示
        historyCount.setText(String.format(ViewUtils.getString(StringRes.music_play_history), historyList.size()));
        if(historyList.size() == 0) {
            noHistoryHint.setVisibility(View.VISIBLE);
            historyListView.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onFirstShow() {
        // 清全部记录
        clearAllHistory.setVisibility(historyList.isEmpty() ? View.GONE : View.VISIBLE);

        if (null == adapter) {
            adapter = new ZalreVioAdapter<>(context, historyList, ZalreVioPanel.this);
            adapter.setOnItemActionListener(ZalreVioPanel.this);
            historyListView.setAdapter(adapter);
        }

        // clickCount is seeded so the next tap on the highlighted row does the opposite: 1 when
        // something is playing (the next tap pauses), 2 when nothing is (the next tap plays).
        if(!"-2".equals(currentMusicId)) {
            clickCount = 1;
            adapter.setSelectedPositionAndPlaying(selectedPosition, true);
        } else{
            clickCount = 2;
            adapter.setSelectedPositionAndPlaying(selectedPosition, false);
        }
        adapter.setData(historyList);

        selectedZalreVioRoot.setVisibility(View.VISIBLE);
        sharedHelper.animateAlpha(selectedZalreVioRoot, 0f, 1f,
                AnimConfig.DURATION, new AnimListener() {
                    @Override
                    public void onEnd(Animator animation) {
                        sharedHelper.animateTranslationY(historyListRoot, 0, touchStartY,
                                AnimConfig.DURATION, null);
                    }
                });

        // 添加历史记录数量显示
        historyCount.setText(String.format(ViewUtils.getString(StringRes.music_play_history), historyList.size()));

        if(historyList.size() == 0) {
            historyListView.setVisibility(View.GONE);
            noHistoryHint.setVisibility(View.VISIBLE);
        } else {
            noHistoryHint.setVisibility(View.GONE);
            historyListView.setVisibility(View.VISIBLE);
        }

        // 发布图标样式更改
        EventBus.getDefault().post(new TabChangeEvent(-1));
        initialLoad = false;
    }

    /**
     * 重置进度条的值
     */
    public void resetProgress() {
        // Fills both rings by setting each one's value to its own maximum.
        progressBar.setValue(progressBar.getMax());
        progressBarTwo.setValue(progressBarTwo.getMax());
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    public boolean isShown() {
        // Reports the base class's visible flag.
        return visible;
    }

    @Override
    protected View createRootView() {
        // Returns the main view stored by initParams from params[0].
        return mainView;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View createOverlayView() {
        // The overlay is a child of the main view, looked up by id.
        return mainView.findViewById(ViewIds.menu_selected_music_root);
    }

    /**
     * Implemented by the host Context: playLocalMusic receives Music selections, and playMusic
     * receives other selections and the default music. playItem handles the adapter's use action,
     * and deleteCurrentMusic the confirmed delete of the default music.
     */
    public static interface Callback2 {

        void playLocalMusic(Music music);

        void playMusic(MallMusic mallMusic);

        <M extends MallMusic> void playItem(M item, int itemType);

        void deleteCurrentMusic();

    }



}
