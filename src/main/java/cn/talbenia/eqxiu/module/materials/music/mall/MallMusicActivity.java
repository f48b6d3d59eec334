/*
 * Shows a paged, filterable list of mall music tracks, lets the user preview them with a
 * MediaPlayer, and returns the chosen track to the calling screen through setResult. initData
 * reads the intent extras, builds the history panel and asks the presenter for price ranges.
 * showPriceRanges then builds the price filter and starts the first list load, and showMusicList
 * appends each returned page and advances pageNo for the next request. Tapping a row previews the
 * track, and the use button either returns a free track at once or checks payment first. A local
 * track reached through playItem with position 1 is cut or uploaded to cloud storage before it is
 * returned. The fields mediaPlayer, currentMallMusic, currentLocalMusic, pageNo and loadType are
 * shared by these paths.
 */
package cn.talbenia.eqxiu.module.materials.music.mall;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.music2.MusicMallPresenter;
import app.music2.MusicMallView;

import app.callback2.Retryable;
import app.image.ImageLoader;
import app.ids2.AnimRes;
import app.ids2.ColorRes;
import app.ids2.DrawableRes;
import app.ids2.LayoutIds;
import app.ids2.ViewIds;
import app.zalrevio.ZalreVioPanel;
import app.net.ServerUrls;
import app.statistics.StatisticsTracker;
import app.util.JsonUtils;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.PreferenceUtils;
import util.StringUtils;
import app.util.ViewUtils;

import account.AccountManager;
import storage.StoragePaths;
import ui.ActivityUtils;

import cn.talbenia.eqxiu.lib.base.adapter.RecycleUniversalDivider;
import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.cloud.CloudStorageChecker;
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader;
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback;
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo;
import cn.talbenia.eqxiu.lib.common.domain.MallMusic;
import cn.talbenia.eqxiu.lib.common.domain.Music;
import cn.talbenia.eqxiu.lib.common.domain.PriceRange;
import cn.talbenia.eqxiu.lib.common.operationdialog.OperationDialogFragment;
import cn.talbenia.eqxiu.lib.common.operationdialog.VisibleEnum;
import cn.talbenia.eqxiu.lib.common.pay.domain.PayInfo;
import cn.talbenia.eqxiu.lib.common.util.CopyrightGoodsFactory;
import cn.talbenia.eqxiu.lib.common.vip.hint.BuyMaterialTipDialogFragment;
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment;
import cn.talbenia.eqxiu.lib.common.widget.wrapper.FilterScreenWrapLayout;
import cn.talbenia.eqxiu.module.materials.music.FileSizeFormatter;
import cn.talbenia.eqxiu.module.materials.music.buy.BuyMusicDialogFragment;
import cn.talbenia.eqxiu.module.materials.music.cut.CutMusicActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import kotlin.jvm.functions.Function2;

import app.refresh.RefreshLayout;

import kotlin.Unit;

import dialog.PermissionDialogListener;

import state.MusicEvent;
import state.CollectionChangeEvent;
import state.TabChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MallMusicActivity extends BaseActivity<MusicMallPresenter> implements MusicMallView, View.OnClickListener,
        MediaPlayer.OnCompletionListener, Retryable, ZalreVioPanel.Callback2 {

    /**
     * Created on the first showMusicList call and reused after that, so it is null until the first
     * page arrives; reloadMusicList checks for null for this reason.
     */
    private MusicAdapter adapter;
    /**
     * The mall track last started or selected for use. playLocalMusic sets it to null, and
     * returnMusicResult, showPaidStatus and onRetry read it.
     */
    private MallMusic currentMallMusic;
    /**
     * Read from the "topicId" extra, default 0.
     */
    private long topicId;
    /**
     * Tab index taken from the last TabChangeEvent. -1 clears the row highlight, an even value
     * loads the pause drawable and an odd value loads the play drawable.
     */
    private int playStatus;
    /**
     * Raw "music" extra. When it holds parseable JSON it seeds the history panel.
     */
    private String musicJson;
    /**
     * True when the server returned no price ranges and the defaults from StoragePaths were used
     * instead.
     */
    private boolean useDefaultPriceRanges;
    /**
     * Y of the last ACTION_DOWN on the refresh layout. It is compared with touchMoveY to detect a
     * pull-down.
     */
    private float touchDownY;
    private float touchMoveY;
    /**
     * True while the finger is more than 50 px below where it went down. It is cleared on
     * ACTION_UP and ACTION_CANCEL.
     */
    private boolean isPullingDown;
    private LinearLayoutManager layoutManager;
    private String title;
    /**
     * JSON written into the result intent: url, name and id for mall tracks, or url, name and type
     * 2 for uploaded local tracks.
     */
    private String musicJsonString;
    /**
     * Playlist id from the "id" extra, default 0. It is the first argument of every loadMusicPage
     * request.
     */
    private long listId;
    /**
     * медиаплеер
     */
    private MediaPlayer mediaPlayer;
    /**
     * Row position saved by onCallbackIdReceived so that each retry in onCollectFailed sends the
     * same position again.
     */
    private int collectPosition;
    /**
     * Number of collect retries made so far. onCollectFailed stops retrying once it reaches 15.
     */
    private int retryCount;
    /**
     * The local track being previewed. It and currentMallMusic are kept exclusive: each play
     * method sets the other one to null.
     */
    private Music currentLocalMusic;
    SmartRefreshLayout refreshLayout;
    /**
     * кнопка использовать шаблон
     */
    private TextView tvRecoveryTemplateMusic;
    RecyclerView rvMusic;
    RelativeLayout rlEmptyView;
    /**
     * индикатор загрузки
     */
    private ProgressDialog uploadDialog;
    ImageView ivPlay;
    /**
     * From the "have_template_music" extra. When true, the button that restores the template music
     * is shown.
     */
    private boolean haveTemplateMusic;
    LinearLayout llSortTab;
    LinearLayout llPriceTab;
    /**
     * From the "product_type" extra, default -1. It is passed to CloudStorageChecker and to every
     * VIP dialog bundle.
     */
    private int productType;
    RelativeLayout rlFilterParent;
    private CloudStorageChecker cloudStorageChecker;
    FilterScreenWrapLayout sortWrapLayout;
    /**
     * диапазон цен
     */
    FilterScreenWrapLayout priceWrapLayout;
    TextView tvPriceTab;
    View statusBarHolder;
    /**
     * сортировать
     */
    TextView tvSortTab;
    ImageView ivSortArrow;
    ImageView ivPriceArrow;
    ImageView ivBack;
    TextView tvTitle;
    /**
     * Created in initData, or in onResume if it is missing, and set to null in onDestroy. Playback
     * methods push selection, history and progress into it.
     */
    private ZalreVioPanel historyPanel;
    ImageView ivScrollTop;
    /**
     * Backing list shared by reference with the adapter. It is cleared only when page 1 arrives,
     * and later pages are appended to it.
     */
    private List<MallMusic> musicList = new ArrayList<MallMusic>();
    /**
     * Row being previewed, or -1 for none. playLocalMusic sets it to 1 for a local track.
     */
    private int playingPosition = -1;
    /**
     * Default 2, replaced by the "file_type" extra. It is copied into PayInfo when buying.
     */
    private int fileType = 2;
    /**
     * страница, по умолчанию 1
     */
    private int pageNo = 1;
    /**
     * записи на страницу, по умолчанию 30
     */
    private int pageSize = 30;
    /**
     * 0 for a normal price filter, 8 when the member-free price tag is chosen. It is sent with
     * every list request.
     */
    private int priceType = 0;
    private ArrayList<PriceRange> priceRanges = new ArrayList<PriceRange>();
    /**
     * Starts as "0a" and is replaced by the first range's value in showPriceRanges before the
     * first list request is made.
     */
    private String priceValue = "0a";
    private ArrayList<String> sortNames = new ArrayList<String>();
    /**
     * Server sort code. Tag index 0 maps to 5, index 1 to 2 and index 2 to 3; 5 is the starting
     * value and matches the first tag.
     */
    private int sortType = 5;
    private final int loadTypeRefresh = 0;
    private final int loadTypeMore = 1;
    /**
     * 0 while a refresh of page 1 is pending and 1 while loading more, matching the two constants
     * above. onListLoadFailed reads it to decide how to end the refresh layout's spinner.
     */
    private int loadType = 0;
    private boolean playing = false;
    /**
     * From "from_editor_type", default 0. The stat reporters map it to a source label (3 print, 4
     * ls, 5 form, 7 video, anything else h5), and any value other than 0 is also sent as the
     * PayInfo category.
     */
    private int editorType = 0;

    /**
     * Fills the sort tags and installs the tap handler, which maps the tag index to sortType and
     * reloads page 1.
     */
    private void initSortFilter() {
        sortNames.add("\u7efc\u5408");
        sortNames.add("\u6700\u65b0");
        sortNames.add("\u9500\u91cf");
        sortWrapLayout.setTags(sortNames, new Function2<Integer, Object, Unit>() {
            @Override
            public Unit invoke(Integer integer, Object o) {
                // The panel is closed first, so the list is visible while the reload runs.
                hideFilterPanels();
                tvSortTab.setText(sortNames.get(integer));
                // Example: tapping the second tag (index 1) sets sortType to 2 and shows that
                // tag's label on the sort tab.
                switch (integer) {
                    case 0:
                        sortType = 5;
                        break;
                    case 1:
                        sortType = 2;
                        break;
                    case 2:
                        sortType = 3;
                        break;
                    default:
                        sortType = 5;
                        break;
                }

                // Resets paging, so the new sort is fetched starting from page 1 rather than
                // appended to the current pages.
                reloadMusicList();
                return null;
            }
        });
        // The first tag matches the starting sortType of 5.
        sortWrapLayout.selectFirstTag();
    }

    /**
     * Closes both filter panels and returns both tabs to the unselected look. onClick uses the
     * tabs' selected state to decide whether to open or close a panel, so this reset keeps that
     * toggle consistent.
     */
    private void hideFilterPanels() {
        priceWrapLayout.setVisibility(View.GONE);
        sortWrapLayout.setVisibility(View.GONE);
        ivSortArrow.setImageResource(DrawableRes.ic_pull_down_music_filter);
        ivPriceArrow.setImageResource(DrawableRes.ic_pull_down_music_filter);
        rlFilterParent.setVisibility(View.GONE);
        tvPriceTab.setSelected(false);
        tvSortTab.setSelected(false);
        tvPriceTab.setTextColor(ViewUtils.getColor(ColorRes.lib_color_666666));
        tvSortTab.setTextColor(ViewUtils.getColor(ColorRes.lib_color_666666));
    }

    /**
     * Toggles preview for a mall track. The same track while playing is paused, the same track
     * while paused is resumed, and any other track replaces the current one and starts a new
     * player. Sameness is decided by equals.
     */
    private void playMallMusic(MallMusic music) {
        if (currentMallMusic != null && currentMallMusic.equals(music)) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                resetPlaybackState();
                return;
            }
        }
        // Reached only when the first check did not return, so here the same track is known not to
        // be playing.
        if (currentMallMusic != null && currentMallMusic.equals(music)) {    // song player already exists and has been paused
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                resetPlaybackState();
                return;
            }
        }
        // Clearing the local track makes resetPlaybackState and the panel highlight follow this
        // mall track.
        currentMallMusic = music;
        currentLocalMusic = null;

        if (currentMallMusic == null) {
            playingPosition = -1;
        } else {
            // Starting the player before updating the panel records this track as the latest
            // history entry with the new player already in place.
            startMallPlayer(currentMallMusic);
            historyPanel.setSelectedMusic(currentMallMusic);
            historyPanel.updateHistory(currentMallMusic, 1);
        }
        // Reported for every switch to a new track, but not for a pause or resume of the current
        // one.
        reportPlayStat(currentMallMusic);
    }

    /**
     * Sends a play statistic using the list tkId stored by reportMusicExposure, so each play is
     * tied to the list page that showed the track.
     */
    private void reportPlayStat(MallMusic music) {
        String fromType = "h5";
        switch (editorType) {
            case 3:
                fromType = "print";
                break;
            case 4:
                fromType = "ls";
                break;
            case 5:
                fromType = "form";
                break;
            case 7:
                fromType = "video";
                break;
        }
        // tkId is a static field that reportMusicExposure overwrites with each page, so it holds
        // the most recent page's id.
        StatisticsTracker.getInstance().trackAudioClick(String.valueOf(music.getId()), fromType,
                cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker.tkId);
    }

    /**
     * Same source mapping as reportPlayStat, but records a "use" of the track. It is called only
     * from returnMusicResult.
     */
    private void reportUseStat(MallMusic music) {
        String fromType = "h5";
        switch (editorType) {
            case 3:
                fromType = "print";
                break;
            case 4:
                fromType = "ls";
                break;
            case 5:
                fromType = "form";
                break;
            case 7:
                fromType = "video";
                break;
        }
        StatisticsTracker.getInstance().trackButtonUse(String.valueOf(music.getId()), fromType,
                cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker.tkId, "music");
    }

    /**
     * Clears the playing flag and re-selects whichever track is current in the history panel. The
     * local track takes precedence when both are set.
     */
    private void resetPlaybackState() {
        playing = false;
        if (currentLocalMusic != null) {
            historyPanel.setSelectedMusic(currentLocalMusic);
        } else {
            historyPanel.setSelectedMusic(currentMallMusic);
        }
    }

    /**
     * вернуть выбранную мелодию в редактор
     */
    private void returnMusicResult() {
        try {
            JSONObject object = new JSONObject();

            // Converted before the JSON is built. If the conversion throws, no extras are written
            // and nothing is returned.
            CopyrightGoodsInfo copyrightGoodsInfo = CopyrightGoodsFactory.INSTANCE.toMusicGoods(currentMallMusic);
            object.put("url", currentMallMusic.getPath());
            object.put("name", currentMallMusic.getTitle());
            object.put("id", currentMallMusic.getId());
            musicJsonString = object.toString();
            Intent i = new Intent();
            i.putExtra("musicPath", currentMallMusic.getPath());
            i.putExtra("musicName", currentMallMusic.getTitle());
            i.putExtra("musicJSONString", musicJsonString);
            i.putExtra("bgAudioMaterial", JsonUtils.toJson(copyrightGoodsInfo));
            i.putExtra("musicId", String.valueOf(currentMallMusic.getId()));
            reportUseStat(currentMallMusic);
            setResult(RESULT_OK, i);
            finish();
        } catch (Exception ignored) {
        }
    }

    /**
     * Always plays on a fresh MediaPlayer. Any existing one is stopped and released first, so only
     * one player holds audio resources at a time.
     */
    private void startMallPlayer(MallMusic mallMusic) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            mediaPlayer = new MediaPlayer();
        }

        // The completion listener must be set on the new instance; the released player's listener
        // no longer matters.
        mediaPlayer.setOnCompletionListener(this);
        // The task captures the player assigned just above. Preparing runs off the main thread
        // because prepare() blocks until the source is ready.
        new Thread(new MallMusicPlayTask(mallMusic)).start();
    }

    /**
     * Local counterpart of startMallPlayer with the same rule of always using a fresh player. The
     * difference is in how the task builds the data source.
     */
    private void startLocalPlayer(Music music) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            mediaPlayer = new MediaPlayer();
        }

        mediaPlayer.setOnCompletionListener(this);
        new Thread(new LocalMusicPlayTask(music)).start();
    }

    /**
     * Stores the page's tkId in the shared static field before reporting, so later play and use
     * stats carry the id of the latest page.
     */
    private void reportMusicExposure(List<MallMusic> list, String tkId) {
        String fromType = "h5";
        switch (editorType) {
            case 3:
                fromType = "print";
                break;
            case 4:
                fromType = "ls";
                break;
            case 5:
                fromType = "form";
                break;
            case 7:
                fromType = "video";
                break;
        }
        cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker.tkId = tkId;
        StatisticsTracker.getInstance().trackMusicList(list, tkId, fromType);
    }

    /**
     * Plays immediately on Wi-Fi, or when the user has already accepted streaming on mobile data.
     * Otherwise it shows a confirm dialog. Confirming stores the flag and calls this method again,
     * which then takes the first branch.
     */
    private void playMusicAt(final int position) {
        // проверяем, необходимо ли предупреждать пользователя о прослушивании музыки в сети
        if (NetworkUtils.isWifiConnected() || PreferenceUtils.getCommBoolean("music_play_network_flag", false)) {
            // Must be set before the list lookup below, which reads it.
            playingPosition = position;// record current play position
            adapter.setPlayingPosition(position);

            MallMusic music = musicList.get(playingPosition);
            // showLoading is false here, so if the status update fails onStatusUpdated only
            // dismisses loading instead of trying to remove the music.
            presenter().updateMusicStatus(music.getId(), playingPosition, false);
            playMallMusic(music);
        } else {
            new OperationDialogFragment.OperationDialogBuilder().configureDefault(VisibleEnum.VISIBLE,
                    VisibleEnum.GONE, "\u53d6\u6d88", "\u786e\u5b9a", null, "\u6d41\u91cf\u63d0\u9192",
                    "\u4f60\u6b63\u5728\u4f7f\u7528\u6d41\u91cf\u8bd5\u542c\u5728\u7ebf\u6b4c\u66f2\uff0c\u53ef\u80fd\u4ea7\u751f\u4e00\u5b9a\u7684\u8d39\u7528\uff0c\u4f60\u786e\u5b9a\u8981\u7ee7\u7eed\u5417\uff1f").setListener(new PermissionDialogListener() {
                @Override
                public void onConfirm() {
                    super.onConfirm();
                    PreferenceUtils.putCommBoolean("music_play_network_flag", true);

                    playMusicAt(position);
                }
            }).build().showDialog(getSupportFragmentManager());
        }
    }

    /**
     * Pushes duration and position to the history panel once per second, starting at once. The
     * timer cancels itself when the player is gone, not playing, or throws. Every call makes a new
     * Timer, and each one stops by itself once playback stops.
     */
    private void startProgressTimer() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        historyPanel.setMaxProgress(mediaPlayer.getDuration());
                        historyPanel.setProgress(mediaPlayer.getCurrentPosition());
                    } else {
                        timer.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    timer.cancel();
                }
            }
        }, 0, 1000);
    }

    /**
     * Shows the buy dialog for this track. The dialog's result (purchase type and professional
     * flag) is forwarded to showBuyVipDialog through buyVipCallback.
     */
    private void showBuyMusicDialog(MallMusic music) {
        BuyMusicDialogFragment fragment = new BuyMusicDialogFragment();
        fragment.setMusic(music);
        fragment.setResultCallback((type, isProfessional) -> {
            return buyVipCallback(music, type, isProfessional);
        });
        fragment.show(getSupportFragmentManager(), BuyMusicDialogFragment.Companion.getTAG());
    }

    /**
     * Builds a PayInfo for the track and opens the VIP purchase dialog. type is stored as the buy
     * period and also chooses which price is charged.
     */
    private void showBuyVipDialog(MallMusic music, Integer type, Boolean isProfessionalVipChecked) {
        int price = 0;
        // Example: for type 3 the price is getmPrice(). For any other type, a track with
        // discountFlag set, price 30 and discount price 20 is charged 20.
        if (type == 3) {
            price = music.getmPrice();
        } else {
            price = music.isDiscountFlag() ? music.getDiscountPrice() : music.getPrice();
        }
        PayInfo musicPayInfo = new PayInfo();
        musicPayInfo.setPrice(String.valueOf(price));
        musicPayInfo.setTitle(music.getTitle());
        musicPayInfo.setDesc("\u8d2d\u4e70\u6b63\u7248\u97f3\u4e50\uff0c\u4eab\u53d7\u5b8c\u7f8e\u4f53\u9a8c\uff01");
        musicPayInfo.setId(music.getId());
        musicPayInfo.setProductName(music.getName());
        musicPayInfo.setFileType(fileType);
        musicPayInfo.setEntrance(1);
        if (editorType != 0) {
            musicPayInfo.setCategory(String.valueOf(editorType));
        }
        musicPayInfo.setPayType(3);
        musicPayInfo.setBuyPeriod(type);

        BuyVipDialogFragment fragment = new BuyVipDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("pay_info", musicPayInfo);
        bundle.putString("vip_dialog_rights_media_id", "1396");
        bundle.putInt("vip_dialog_change_tab", PreferenceUtils.getCommInt("vip_dialog_change_tab", 0));
        // The product id is added only for a real id; -1 leaves it out.
        if (music.getId() != -1) {
            bundle.putInt("product_id", music.getId());
        }
        bundle.putInt("product_type", productType);
        // Exactly one of the two page flags is put in the bundle, chosen by the checkbox state
        // passed back from the buy dialog.
        if (isProfessionalVipChecked) {
            bundle.putBoolean("is_professional_vip_page", true);
        } else {
            bundle.putBoolean("is_basic_vip_page", true);
        }
        bundle.putString("vip_dialog_rights_media_id", "1396");
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager().beginTransaction(), BuyVipDialogFragment.Companion.getTAG());
    }

    /**
     * Adapter for the Kotlin callback type: it does the work and returns null as the Unit result.
     */
    private Unit buyVipCallback(MallMusic music, Integer type, Boolean isProfessionalVipChecked) {
        showBuyVipDialog(music, type, isProfessionalVipChecked);
        return null;
    }

    /**
     * Membership here is the enterprise-user check. showPaidStatus combines it with the track's
     * member-free flag.
     */
    private boolean isMemberUser() {
        return AccountManager.getInstance().isEnterpriseUser();
    }

    //停止播放
    private void releasePlayer() {
        // Does nothing when there is no player, which can happen after onCompletion has already
        // released it.
        if (mediaPlayer != null) {
            playing = false;
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Opens the price panel and styles the price tab as selected. It also hides the history panel
     * so the two do not overlap.
     */
    private void showPriceFilter() {
        historyPanel.setHistoryVisible(false);
        priceWrapLayout.setVisibility(View.VISIBLE);
        sortWrapLayout.setVisibility(View.GONE);
        ivSortArrow.setImageResource(DrawableRes.ic_pull_down_music_filter);
        ivPriceArrow.setImageResource(DrawableRes.ic_pull_up_music_filter);
        rlFilterParent.setVisibility(View.VISIBLE);
        tvPriceTab.setSelected(true);
        tvSortTab.setSelected(false);
        tvPriceTab.setTextColor(ViewUtils.getColor(ColorRes.main_color));
        tvSortTab.setTextColor(ViewUtils.getColor(ColorRes.lib_color_666666));
    }

    /**
     * Mirror of showPriceFilter for the sort panel.
     */
    private void showSortFilter() {
        historyPanel.setHistoryVisible(false);
        priceWrapLayout.setVisibility(View.GONE);
        sortWrapLayout.setVisibility(View.VISIBLE);
        ivSortArrow.setImageResource(DrawableRes.ic_pull_up_music_filter);
        ivPriceArrow.setImageResource(DrawableRes.ic_pull_down_music_filter);
        rlFilterParent.setVisibility(View.VISIBLE);
        tvPriceTab.setSelected(false);
        tvSortTab.setSelected(true);
        tvPriceTab.setTextColor(ViewUtils.getColor(ColorRes.lib_color_666666));
        tvSortTab.setTextColor(ViewUtils.getColor(ColorRes.main_color));
    }

    /**
     * files over 5 MB are cut first, smaller ones are uploaded directly
     */
    private void cutLocalMusic() {
        try {
            // The size string is parsed as a byte count. A non-numeric value throws, which is
            // caught below and only logged.
            float fileSize = Float.parseFloat(currentLocalMusic.getSize());// байты
            // The threshold is 5 * 1024 * 1024 = 5,242,880 bytes. Example: a size of 6,000,000
            // opens the cutter, while 3,000,000 goes straight to upload.
            if (fileSize > 5 * 1024 * 1024) {
                String sizeString = FileSizeFormatter.INSTANCE.formatFileSize(currentLocalMusic.getSize(), 2);
                Intent intent = new Intent(this, CutMusicActivity.class);
                intent.putExtra("name", currentLocalMusic.getName());
                intent.putExtra("path", currentLocalMusic.getPath());
                intent.putExtra("format", FileSizeFormatter.INSTANCE.getFileExtension(currentLocalMusic.getPath()));
                intent.putExtra("size", sizeString);
                intent.putExtra("bytesOfszie", currentLocalMusic.getSize());
                // Request code 115 is the same value as the 0x73 that onActivityResult checks.
                startActivityForResult(intent, 115);
            } else {
                // загружаем в облако, возвращаем путь к музыке и название
                uploadAndReturnMusic(currentLocalMusic);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Adapter for the Kotlin callback that playItem passes to the cloud storage checker.
     */
    private Unit cutLocalMusicCallback() {
        cutLocalMusic();
        return null;
    }

    /**
     * Requests the page number that showMusicList stored after the previous page, with the current
     * filters. loadType 1 tells onListLoadFailed that this was a load-more.
     */
    public void loadNextPage() {
        loadType = 1;
        presenter().loadMusicPage(listId, sortType, priceValue, pageNo, pageSize, priceType);
    }

    /**
     * Starts the list over from page 1 with the current sort and price filters. It also clears the
     * row highlight, because the rows are about to be replaced.
     */
    public void reloadMusicList() {
        // сброс выбора
        playingPosition = -1;
        if (adapter != null) {
            adapter.setPlayingPosition(-1);
        }
        // Re-enables load-more, which a previous last-page response may have turned off.
        refreshLayout.resetNoMoreData();
        pageNo = 1;
        loadType = 0;
        presenter().loadMusicPage(listId, sortType, priceValue, pageNo, pageSize, priceType);
    }

    /**
     * позиция прокрутки
     *
     * @return
     */
    public int getListScrollOffset() {
        if (rvMusic == null) {
            return 0;
        }
        View c = rvMusic.getChildAt(0); //this is the first visible row
        if (c == null) {
            return 0;
        }
        int scrollY1 = ((LinearLayoutManager) rvMusic.getLayoutManager()).findFirstVisibleItemPosition();
        return -c.getTop() + scrollY1 * c.getHeight();
    }

    /**
     * бесплатную музыку возвращаем сразу, для платной проверяем оплату
     */
    private <M extends MallMusic> void useOrPurchaseMusic(M music) {
        showLoading();
        currentMallMusic = music;
        if (music.getmPrice() == 0) {
            returnMusicResult();
        } else {
            ((MusicMallPresenter) presenter()).checkPaidStatus(String.valueOf(currentMallMusic.getId()));
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        ActivityUtils.setStatusBarTransparent(this);
        ActivityUtils.setStatusBarLightMode(this);
        // Registered here and unregistered in onDestroy. The two @Subscribe methods receive events
        // in between.
        EventBus.getDefault().register(this);
        refreshLayout = (SmartRefreshLayout) findViewById(ViewIds.prl_select_music);
        tvTitle = (TextView) findViewById(ViewIds.music_tencent);
        rvMusic = (RecyclerView) findViewById(ViewIds.prv_music);
        rlEmptyView = (RelativeLayout) findViewById(ViewIds.rl_empty_view);
        llSortTab = (LinearLayout) findViewById(ViewIds.ll_sample_tab_sort);
        llPriceTab = (LinearLayout) findViewById(ViewIds.ll_sample_tab_price);
        rlFilterParent = (RelativeLayout) findViewById(ViewIds.rl_filter_grid_list_parent);
        tvPriceTab = (TextView) findViewById(ViewIds.tv_sample_tab_price_txt);
        statusBarHolder = findViewById(ViewIds.holder_status_bar);
        tvSortTab = (TextView) findViewById(ViewIds.tv_sample_tab_sort_txt);
        ivSortArrow = (ImageView) findViewById(ViewIds.iv_filter_arrow_comprehensive);
        sortWrapLayout = (FilterScreenWrapLayout) findViewById(ViewIds.wrap_layout_sort);
        tvRecoveryTemplateMusic = (TextView) findViewById(ViewIds.tv_recovery_template_music);
        priceWrapLayout = (FilterScreenWrapLayout) findViewById(ViewIds.wrap_layout_price);
        ivPriceArrow = (ImageView) findViewById(ViewIds.iv_filter_arrow_price);
        ivBack = (ImageView) findViewById(ViewIds.music_back);
        ivScrollTop = (ImageView) findViewById(ViewIds.iv_scroll_top);
        title = getIntent().getStringExtra("title");
        // Missing extras fall back to file type 2, editor type 0, ids 0 and product type -1.
        fileType = getIntent().getIntExtra("file_type", 2);
        editorType = getIntent().getIntExtra("from_editor_type", 0);
        topicId = getIntent().getLongExtra("topicId", 0L);
        listId = getIntent().getLongExtra("id", 0L);
        musicJson = getIntent().getStringExtra("music");
        haveTemplateMusic = getIntent().getBooleanExtra("have_template_music", false);
        productType = getIntent().getIntExtra("product_type", -1);
        // есть ли шаблон музыки
        if (haveTemplateMusic) {
            tvRecoveryTemplateMusic.setVisibility(View.VISIBLE);
        }
        /** история прослушивания **/
        if (musicJson != null && !"null".equals(musicJson) && !"".equals(musicJson)) {
            try {
                JSONObject obj = new JSONObject(musicJson);
                historyPanel = new ZalreVioPanel(this, findViewById(ViewIds.rl_mall_music_parent), obj);
            } catch (Exception e) {
                e.printStackTrace();
                historyPanel = new ZalreVioPanel(this, findViewById(ViewIds.rl_mall_music_parent));
            }
        } else {
            historyPanel = new ZalreVioPanel(this, findViewById(ViewIds.rl_mall_music_parent));
        }
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMusic.setLayoutManager(layoutManager);
        RecycleUniversalDivider divider = new RecycleUniversalDivider(this, LinearLayoutManager.VERTICAL);
        rvMusic.addItemDecoration(divider);

        /** fill title **/
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        initSortFilter();

        /** progressdialog of music uploading **/
        uploadDialog = new ProgressDialog(context);
        uploadDialog.setTitle("\u97f3\u4e50\u4e0a\u4f20\u4e2d...");
        uploadDialog.setCancelable(false);

        showLoading();
        // The answer comes back through showPriceRanges, which sets priceValue and then loads page
        // 1.
        presenter().loadPriceRanges();

        ViewUtils.setStatusBarHeight(statusBarHolder);

        // Built last, with the productType read above.
        cloudStorageChecker = new CloudStorageChecker(this, productType);
    }

    @Override
    public void showPriceRanges(ArrayList<PriceRange> resultList) {
        if (resultList == null || resultList.isEmpty()) {
            // A null or empty server result falls back to the default ranges in StoragePaths. They are
            // appended to priceRanges, which starts empty.
            useDefaultPriceRanges = true;
            // показываем ценовые диапазоны по умолчанию
            for (Pair<String, String> pr : StoragePaths.DefaultPriceRanges.values) {
                PriceRange range = new PriceRange();
                range.setcKey(pr.first);
                range.setcValue(pr.second);
                priceRanges.add(range);
            }
            priceValue = StoragePaths.DefaultPriceRanges.values[0].second;

        } else {
            // The server list replaces the field, so the tag handler below indexes into this same
            // list.
            priceRanges = resultList;
            useDefaultPriceRanges = false;
            priceValue = resultList.get(0).getcValue();
        }

        // Tapping a price tag closes the panels, shows the tag's label and reloads page 1 with the
        // new price filter.
        priceWrapLayout.setTags(priceRanges, new Function2<Integer, Object, Unit>() {
            @Override
            public Unit invoke(Integer integer, Object o) {
                hideFilterPanels();
                tvPriceTab.setText(priceRanges.get(integer).cKey);
                // The member-free tag is matched by its label. It switches priceType to 8 and
                // resets priceValue to "0a". Any other tag uses its own value with priceType 0.
                if ("会员免费".equals(priceRanges.get(integer).cKey)) {
                    priceType = 8;
                    priceValue = "0a";
                } else {
                    priceValue = priceRanges.get(integer).cValue;
                    priceType = 0;
                }
                reloadMusicList();
                return null;
            }
        });
        // Marks the first tag, which matches the priceValue just taken from the first range.
        priceWrapLayout.selectFirstTag();
        // The first list load is started here rather than in initData, so the list is never
        // requested before a price filter exists.
        reloadMusicList();
    }

    @Override
    protected void setListener() {
        rlFilterParent.setOnClickListener(this);
        tvRecoveryTemplateMusic.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivScrollTop.setOnClickListener(this);
        rvMusic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Visibility is re-checked only when scrolling stops. The button appears once the
                // offset passes a third of the screen height, for example beyond 640 px on a 1920
                // px screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (getListScrollOffset() > StoragePaths.screenHeight / 3) {
                        if (ivScrollTop != null) {
                            ivScrollTop.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (ivScrollTop != null) {
                            ivScrollTop.setVisibility(View.GONE);
                        }
                    }
                }
            }

        });
        // Tracks vertical drag to set isPullingDown. It returns false so SmartRefreshLayout still
        // receives every touch.
        refreshLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        touchDownY = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        touchMoveY = event.getY();
                        // Example: down at y 200 and a move to y 260 gives 60 > 50, so
                        // isPullingDown becomes true.
                        isPullingDown = touchMoveY - touchDownY > 50;
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        isPullingDown = false;
                        break;
                    }
                }
                return false;
            }
        });
        // Pull-to-refresh restarts from page 1; load-more continues from the stored pageNo.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                reloadMusicList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                loadNextPage();
            }
        });
        llPriceTab.setOnClickListener(this);
        llSortTab.setOnClickListener(this);
        // при касании списка скрываем панели фильтров
        rvMusic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideFilterPanels();
                return false;
            }
        });
    }

    @Override
    public <M extends MallMusic> void playItem(M music, int position) {
        if (position == 1) {
            // The callback passed to the checker leads to cutLocalMusic on currentLocalMusic.
            cloudStorageChecker.checkCloudStorageStatus(() -> {
                return cutLocalMusicCallback();
            });
        } else {
            useOrPurchaseMusic(music);
        }
    }

    @Override
    public void playMusic(MallMusic music) {
        returnMusicResult();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.ll_sample_tab_sort) {
            if (tvSortTab.isSelected()) {
                hideFilterPanels();
            } else {
                showSortFilter();
            }
        } else if (id == ViewIds.ll_sample_tab_price) {
            if (tvPriceTab.isSelected()) {
                hideFilterPanels();
            } else {
                showPriceFilter();
            }
        } else if (id == ViewIds.tv_recovery_template_music) {
            Intent i = new Intent();
            i.putExtra("recovery_template_music", true);
            setResult(RESULT_OK, i);
            finish();
        } else if (id == ViewIds.iv_scroll_top) {
            ivScrollTop.setVisibility(View.GONE);
            rvMusic.smoothScrollToPosition(0);
        } else if (id == ViewIds.music_back) {
            onBackPressed();
        } else if (id == ViewIds.rl_filter_grid_list_parent) {
            hideFilterPanels();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            if (historyPanel != null) {
                historyPanel.syncPlayIcon();
                historyPanel.resetProgress();
            }
            EventBus.getDefault().post(new TabChangeEvent(2));
        }
    }

    @Override
    public void onRemoveResult(boolean success, int position, String... msg) {
        dismissLoading();
        String message = msg == null || msg.length <= 0 || TextUtils.isEmpty(msg[0]) ? "\u6536\u85cf\u5931\u8d25" : msg[0];
        if (success) {
            if (position < musicList.size()) {
                musicList.get(position).setFavorite(true);
                adapter.notifyItemChanged(position);
            }
        }
        //更新收藏列表
        EventBus.getDefault().post(new CollectionChangeEvent(2));
        ViewUtils.showToast(success ? "\u6536\u85cf\u6210\u529f" : message);
    }

    @Override
    public void deleteCurrentMusic() {
        Intent i = new Intent();
        i.putExtra("musicName", "\u65e0");
        i.putExtra("musicJSONString", "");
        setResult(RESULT_OK, i);
        finish();
        overridePendingTransition(0, AnimRes.base_slide_out_to_bottom);
    }

    @Override
    public void onCollectFailed(MallMusic music) {
        if (retryCount < 15) {
            ViewUtils.postDelayed(1000L, new Runnable() {
                @Override
                public void run() {
                    if (music != null) {
                        presenter().collectMusic(collectPosition, music);
                        retryCount++;
                    } else {
                        dismissLoading();
                        ViewUtils.showToast("\u6570\u636e\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u5c1d\u8bd5");
                    }
                }
            });
        } else {
            dismissLoading();
            ViewUtils.showToast("\u6570\u636e\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u5c1d\u8bd5");
        }
    }

    /**
     * @param id
     * @param music
     */
    @Override
    public void onCallbackIdReceived(int id, MallMusic music) {
        collectPosition = id;
        presenter().collectMusic(id, music);
    }

    @Override
    public void onTitleUpdated(boolean success, int position) {
        dismissLoading();
        if (success) {
            if (position < musicList.size()) {
                ViewUtils.showToast("\u53d6\u6d88\u6536\u85cf\u6210\u529f");
                musicList.get(position).setFavorite(false);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRequestFailed() {
        dismissLoading();
        ViewUtils.showToast("\u6570\u636e\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u5c1d\u8bd5");
    }

    /**
     * загружает музыку в облако и возвращает её облачный путь
     *
     * @param music
     */
    public void uploadAndReturnMusic(final Music music) {

        if (music == null)
            return;
        if (TextUtils.isEmpty(music.getPath())) {
            uploadDialog.dismiss();
            Toast.makeText(context, "\u97f3\u4e50\u5730\u5740\u4e0d\u6b63\u786e", Toast.LENGTH_SHORT).show();
            return;
        }
        // Checked so that a second call during an upload does not show the dialog again.
        if (!uploadDialog.isShowing()) {
            uploadDialog.show();
        }
        // The "2" type argument matches the type 2 written into the returned JSON.
        CloudUploader.uploadFile(music.getPath(), "2", music.getName(), false, new UploadCallback<String>() {
            @Override
            public void onUploaded(String path, long usedStorage) {
                try {
                    uploadDialog.dismiss();
                    if (!TextUtils.isEmpty(path)) {
                        JSONObject object = new JSONObject();
                        object.put("url", path);
                        object.put("name", music.getName());
                        object.put("type", 2);
                        musicJsonString = object.toString();
                        Intent i = new Intent();
                        i.putExtra("musicPath", path);
                        i.putExtra("musicName", music.getName());
                        i.putExtra("musicJSONString", musicJsonString);
                        i.putExtra("musicId", String.valueOf(music.getId()));
                        setResult(RESULT_OK, i);
                        finish();
                    } else {
                        ViewUtils.showToast("\u97f3\u4e50\u4fdd\u5b58\u5931\u8d25");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The dialog is dismissed here as well, so it closes even if building the
                    // result throws.
                    uploadDialog.dismiss();
                }
            }

            @Override
            public void onFailed() {
                uploadDialog.dismiss();
            }
        });
    }

    /**
     * callback после обновления статуса избранного
     *
     * @param success
     * @param id
     * @param position
     * @param showLoading
     */
    @Override
    public void onStatusUpdated(boolean success, long id, int position, boolean showLoading) {
        if (!success) {
            if (showLoading) {
                presenter().removeMusic(id, position);
            } else {
                dismissLoading();
            }
        } else {
            dismissLoading();
            musicList.get(position).setFavorite(true);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showMusicList(List<MallMusic> list, int pageNo, boolean hasMore, String tkId) {
        dismissLoading();
        if (this.pageNo == 1) {
            musicList.clear();
        }
        // Exposure is reported for each page before it is appended, which also updates the shared
        // tkId.
        reportMusicExposure(list, tkId);// report music exposure
        musicList.addAll(list);
        /** инициализировать адаптер **/
        if (adapter == null) {
            adapter = new MusicAdapter(LayoutIds.item_music_new, musicList);
            rvMusic.setAdapter(adapter);
            /** настраиваем прослушиватель событий просмотра списка, чтобы воспроизводить музыку **/
            rvMusic.addOnItemTouchListener(new OnItemClickListener() {

                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    super.onItemChildClick(adapter, view, position);
                    // The collection icon toggles the favorite state: favorite or unfavorite
                    // depending on the row's current flag. The use button goes through playItem
                    // with position 0, the mall path.
                    if (view.getId() == ViewIds.iv_music_collection) {
                        if (!musicList.get(position).isFavorite()) {
                            showLoadingWithMsg("\u6536\u85cf\u97f3\u4e50\u4e2d");
                            presenter().updateMusicStatus(
                                    musicList.get(position).getId(), position, true);
                        } else {
                            showLoadingWithMsg("\u53d6\u6d88\u6536\u85cf\u4e2d");
                            // отменить сбор
                            presenter().updateMusicTitle(String.valueOf(musicList.get(position).getId()), position);
                        }
                    } else {
                        if (view.getId() == ViewIds.tv_use_music) {
                            playItem(musicList.get(position), 0);
                        }
                    }
                }

                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, final int position) {
                    // Row taps within 1000 ms of the last one are ignored, so rapid taps do not
                    // start several players.
                    if (ViewUtils.isFastClick(1000)) {
                        return;
                    }
                    // Saved for the TabChangeEvent handler, which later replaces it with the
                    // adapter's play icon when the adapter has one.
                    ivPlay = (ImageView) view.findViewById(ViewIds.iv_play);// init newest item playing icon
                    playMusicAt(position);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }

        // Pages after the first end the load-more spinner. Page 1 ends the refresh spinner and
        // scrolls back to the top.
        if (this.pageNo > 1) {
            if (hasMore) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        } else {
            refreshLayout.finishRefresh();
            // привести список к началу
            rvMusic.smoothScrollToPosition(0);
        }
        // The next page number comes from the server's reply, not from the requested number.
        this.pageNo = pageNo + 1;
        /** показать пустое представление **/
        rlEmptyView.setVisibility(musicList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPaidCheckFailed() {
        dismissLoading();
        ViewUtils.showToast("\u6570\u636e\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u5c1d\u8bd5");
    }

    @Override
    public void onCollectSucceeded(MallMusic music) {
        if (music != null) {
            playMallMusic(music);
        }
    }

    @Override
    public void playLocalMusic(Music music) {
        if (currentLocalMusic != null && currentLocalMusic.equals(music)) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                resetPlaybackState();
                return;
            }
        }
        if (currentLocalMusic != null && currentLocalMusic.equals(music)) {    // song player already exists and has been paused
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                resetPlaybackState();
                return;
            }
        }
        currentLocalMusic = music;
        currentMallMusic = null;
        if (music == null) {
            playingPosition = -1;
        } else {
            playingPosition = 1;
            startLocalPlayer(music);
            historyPanel.setSelectedMusic(currentLocalMusic);
            historyPanel.updateHistory(currentLocalMusic, 1);
        }
    }

    /**
     * @param title
     */
    @Override
    public void showErrorMessage(String title) {
        dismissLoading();
        BuyMaterialTipDialogFragment fragment = new BuyMaterialTipDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("vip_visit_limit", title);
        fragment.setArguments(bundle);
        fragment.setBuyListener(this);
        fragment.show(getSupportFragmentManager(), "buyMaterialTipDialogFragment");
    }

    /**
     * Оплаченный статус
     *
     * @param payState
     */
    @Override
    public void showPaidStatus(boolean payState) {
        if (payState) {
            returnMusicResult();
        } else {
            // With no current track there is nothing to buy or return, so the method stops without
            // dismissing loading.
            if (currentMallMusic == null)
                return;
            if (isMemberUser() && currentMallMusic.isMemberFreeFlag()) {
                presenter().requestMusicCallback(currentMallMusic);
            } else {
                showBuyMusicDialog(currentMallMusic);
                dismissLoading();
            }
        }
    }

    @Override
    public void onListLoadFailed() {
        dismissLoading();
        if (loadType == 0) {
            refreshLayout.finishRefresh(false);
        } else if (loadType == 1 && !musicList.isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * @param event
     */
    @Subscribe
    public void onEvent(MusicEvent event) {
        dismissLoading();
        throw null;
    }

    @Override
    public void onPause() {
        super.onPause();
        historyPanel.saveHistory();
        resetPlaybackState();
        releasePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (historyPanel != null) {
            historyPanel.refreshAdapter();
        } else {
            historyPanel = new ZalreVioPanel(this, findViewById(ViewIds.rl_mall_music_parent));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData.
        EventBus.getDefault().unregister(this);
        historyPanel = null;
    }

    /**
     * перехват обратного ключа
     */
    @Override
    public void onBackPressed() {
        // если показана история прослушиваний, сначала скрываем её
        if (historyPanel.isShown()) {
            historyPanel.setHistoryVisible(false);
        } else {

            releasePlayer();
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x73 && resultCode == RESULT_OK) {
            Intent i = new Intent();
            i.putExtra("musicPath", data.getStringExtra("musicPath"));
            i.putExtra("musicName", data.getStringExtra("musicName"));
            i.putExtra("musicJSONString", data.getStringExtra("musicJSONString"));
            setResult(RESULT_OK, i);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabChangeEvent event) {
        ViewUtils.postDelayed(300L, new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    ivPlay = adapter.getPlayIcon();
                }
                if (ivPlay == null) {
                    return;
                }
                playStatus = event.getTabIndex();
                if (playStatus == -1 && adapter != null) {
                    adapter.setPlayingPosition(playStatus);
                    return;
                }
                if (playStatus % 2 == 0) {
                    ImageLoader.loadResourceWithPlaceholder(context, DrawableRes.select_music_pause, ivPlay);
                } else {
                    ImageLoader.loadResourceWithPlaceholder(context, DrawableRes.select_music_play, ivPlay);
                }
            }
        });
    }

    @Override
    public void onRetry() {
        BuyVipDialogFragment fragment = new BuyVipDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_basic_vip_page", true);
        bundle.putString("vip_dialog_rights_media_id", "1396");
        bundle.putInt("benefit_id", 110001);
        if (currentMallMusic.getId() != -1) {
            bundle.putInt("product_id", currentMallMusic.getId());
        }
        bundle.putInt("product_type", productType);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager().beginTransaction(), BuyVipDialogFragment.Companion.getTAG());
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_mall_music;
    }

    @Override
    protected MusicMallPresenter createPresenter() {
        return new MusicMallPresenter();
    }

    /**
     * адаптер списка музыки
     */
    class MusicAdapter extends BaseQuickAdapter<MallMusic, BaseViewHolder> {

        /**
         * Row to highlight, or -1 for none. It is compared with each holder's layout position in
         * convert.
         */
        private int selectedPosition = -1;

        /**
         * The play icon of the highlighted row, captured during binding and read by the
         * TabChangeEvent handler.
         */
        private ImageView playIcon;

        /**
         * @param layoutResId The layout resource id of each item.
         * @param data        items of the list
         */
        public MusicAdapter(int layoutResId, @Nullable List<MallMusic> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MallMusic item) {
            String title;
            if (!StringUtils.isEmpty(item.getTitle())) {
                title = item.getTitle();
                // Drops the last four characters when the title contains ".mp3". Example:
                // "song.mp3" has length 8 and becomes "song".
                if (title.contains(".mp3")) {
                    title = title.substring(0, title.length() - 4);
                }
            } else {
                title = "";
            }
            helper.setText(ViewIds.tv_music_name, title);

            // длительность трека
            TextView mMusicSize = helper.getView(ViewIds.tv_music_size);
            TextView mMusicName = helper.getView(ViewIds.tv_music_name);
            mMusicSize.setVisibility(View.VISIBLE);
            // The track time is shown trimmed. When it is missing, a fallback literal is shown
            // instead.
            if (!StringUtils.isEmpty(item.getTrackTime())) {
                mMusicSize.setText(item.getTrackTime().trim());

            } else {
                mMusicSize.setText("\u672a\u77e5");
            }
            // текст цена
            TextView mMusicPrice = helper.getView(ViewIds.tv_music_price);
            TextView mUseMusic = helper.getView(ViewIds.tv_use_music);
            ImageView mImgCollect = helper.getView(ViewIds.iv_music_collection);
            mImgCollect.setVisibility(View.VISIBLE);
            if (item.isFavorite()) {
                mImgCollect.setImageResource(DrawableRes.ic_music_item_collection_yellow);

            } else {
                mImgCollect.setImageResource(DrawableRes.ic_music_item_collection_gray);
            }
            // Registering these child views routes their taps to onItemChildClick in the
            // activity's item listener.
            helper.addOnClickListener(ViewIds.tv_use_music);// USE
            helper.addOnClickListener(ViewIds.iv_music_collection);// collect
            // The member-free badge takes precedence over the member-discount badge. When neither
            // flag is set, the badge is hidden.
            if (item.isMemberFreeFlag()) {
                helper.setVisible(ViewIds.tv_music_member, true);
                helper.setText(ViewIds.tv_music_member, "会员免费");
                helper.setTextColor(ViewIds.tv_music_member, ViewUtils.getColor(ColorRes.lib_color_c58639));
                helper.setBackgroundRes(ViewIds.tv_music_member, DrawableRes.shape_rect_line_half_d19f62_r4);
            } else if (item.isMemberDiscountFlag()) {
                helper.setVisible(ViewIds.tv_music_member, true);
                helper.setText(ViewIds.tv_music_member, "会员折扣");
                helper.setTextColor(ViewIds.tv_music_member, ViewUtils.getColor(ColorRes.white));
                helper.setBackgroundRes(ViewIds.tv_music_member, DrawableRes.shape_rect_line_half_blue_r4);
            } else {
                helper.setVisible(ViewIds.tv_music_member, false);
            }

            if (item.getmPrice() > 0) {
                mMusicPrice.setVisibility(View.GONE);
                mMusicPrice.setText(item.getmPrice() + " \u79c0\u70b9/\u6708");
                mMusicPrice.setBackgroundResource(DrawableRes.shape_rect_line_half_blue_r4);
                mMusicPrice.setTextColor(ViewUtils.getColor(ColorRes.main_color));
            } else {
                mMusicPrice.setVisibility(View.GONE);
            }

            // The layout position is used for the comparison, so the highlight follows the row as
            // currently laid out.
            int layoutPosition = helper.getLayoutPosition();
            if (selectedPosition == layoutPosition) {
                playIcon = (ImageView) helper.getView(ViewIds.iv_play);
                helper.setBackgroundColor(ViewIds.rl_root, ViewUtils.getColor(ColorRes.lib_color_f5f6f9));
                helper.setVisible(ViewIds.iv_play, true);
                mUseMusic.setVisibility(View.VISIBLE);
                mMusicName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                mUseMusic.setVisibility(View.GONE);
                helper.setBackgroundColor(ViewIds.rl_root, ViewUtils.getColor(ColorRes.white));
                helper.setGone(ViewIds.iv_play, false);
                mMusicName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

        }

        /**
         * Rebinds every row so the old highlight is cleared and the new one is drawn.
         */
        public void setPlayingPosition(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }

        public ImageView getPlayIcon() {
            return playIcon;
        }
    }

    /**
     * аудио воспроизведения рабочего потока
     */
    private class MallMusicPlayTask implements Runnable {

        private MallMusic music;

        /**
         * Captured when the task is constructed, right after startMallPlayer assigns a new player.
         * The task keeps working on that instance even if the field is replaced later.
         */
        private final MediaPlayer player = mediaPlayer;

        public MallMusicPlayTask(MallMusic music) {
            this.music = music;
        }

        @Override
        public void run() {
            try {
                // A blank path shows an error toast, resets the playback state and stops the
                // captured player if it is playing.
                if (music.getPath() == null || "".equals(music.getPath().trim())) {
                    ViewUtils.showToast("\u8be5\u97f3\u4e50\u6587\u4ef6\u5df2\u635f\u574f\uff0c\u8bf7\u9009\u62e9\u5176\u4ed6\u97f3\u4e50");
                    resetPlaybackState();
                    if (player != null) {
                        if (player.isPlaying()) {
                            player.pause();
                            player.stop();
                        }
                    }
                    return;
                }
                if (player == null) {
                    return;
                }
                // Resets the player so a data source can be set on it.
                player.reset();
                String path = music.getPath();
                // Paths without "http" are treated as relative and prefixed with the asset server
                // URL after encoding. Full URLs are used as they are.
                if (path != null && !path.contains("http")) {
                    path = ServerUrls.assetUrl + StringUtils.encodePath(path);
                }

                player.setDataSource(path);
                if (player != null) {
                    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Аудио-подготовка завершена
                            if (mp == mediaPlayer) {
                                mp.start();
                                startProgressTimer();
                            }
                        }
                    });
                    player.prepare();
                }
            } catch (Exception e) {
                // Failures are only logged, so the track stays silent and the row keeps its
                // highlight.
                Logger.error(e);
            }
        }

    }

    /**
     * аудио воспроизведения рабочего потока
     */
    private class LocalMusicPlayTask implements Runnable {

        private Music music;

        /**
         * Captured when the task is constructed, the same way as in the mall task.
         */
        private final MediaPlayer player = mediaPlayer;

        public LocalMusicPlayTask(Music music) {
            this.music = music;
        }

        @Override
        public void run() {
            try {
                if (music.getPath() == null || "".equals(music.getPath().trim())) {
                    ViewUtils.showToast("\u8be5\u97f3\u4e50\u6587\u4ef6\u5df2\u635f\u574f\uff0c\u8bf7\u9009\u62e9\u5176\u4ed6\u97f3\u4e50");
                    resetPlaybackState();
                    if (player != null) {
                        if (player.isPlaying()) {
                            player.pause();
                            player.stop();
                        }
                    }
                    return;
                }
                if (player == null) {
                    return;
                }
                String path = music.getPath();
                // Music type 0, or a path on device storage, is played directly from the file. Any
                // other path is resolved like a mall path, with the asset URL prefix added when it
                // has no "http".
                if (music.getMusicType() == 0 || path.contains("storage/emulated")) {
                    player.setDataSource(path);
                } else {
                    if (!path.contains("http")) {
                        path = ServerUrls.assetUrl + StringUtils.encodePath(path);
                    }
                    player.setDataSource(path);
                }
                if (player != null) {
                    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Аудио-подготовка завершена
                            if (mp == mediaPlayer) {
                                mp.start();
                                startProgressTimer();
                            }
                        }
                    });
                    player.prepare();
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }
}
