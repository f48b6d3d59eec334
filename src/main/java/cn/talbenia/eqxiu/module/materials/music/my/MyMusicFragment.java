/*
 * Shows one tab of a music picker: bought, used or uploaded (personal or team, shared or not),
 * device-local, collected, or topic and label search results. The tab is chosen by the label that
 * setArguments reads, so setArguments has to run before initData, which issues the first presenter
 * request. Presenter callbacks from MusicView append to the shared musicList. The first callback
 * to arrive builds the single MyMusicAdapter, whose row click drives the play icon and playMusic,
 * and playMusic reports to the host activity. Row actions (use, cut, collect, delete) go to the
 * presenter or the host. A cut runs from duration measuring to CutMusicActivity, then a key fetch
 * and a retried binding check.
 */
package cn.talbenia.eqxiu.module.materials.music.my;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester;
import cn.talbenia.eqxiu.lib.common.domain.AppConfig;
import cn.talbenia.eqxiu.lib.common.domain.FirstLableInfo;
import cn.talbenia.eqxiu.lib.common.domain.MallMusic;
import cn.talbenia.eqxiu.lib.common.domain.Music;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.lib.common.operationdialog.ModeEnum;
import cn.talbenia.eqxiu.lib.common.operationdialog.OperationDialogFragment;
import cn.talbenia.eqxiu.lib.common.operationdialog.VisibleEnum;
import cn.talbenia.eqxiu.module.materials.music.cut.CutMusicActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import mellelor.MusicPresenter;
import mellelor.MusicView;

import dialog.UnshelvedDialog;

import state.CollectionChangeEvent;
import state.ResetTabEvent;
import state.TabChangeEvent;
import state.MyMusicRefreshEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.refresh.RefreshLayout;

import kotlin.Unit;

import app.net.ServerUrls;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import app.util.NetworkUtils;
import app.util.PreferenceUtils;
import app.util.BackgroundTask;
import app.util.Logger;
import util.StringUtils;
import app.util.ViewUtils;

import app.ids2.R;

import app.image.ImageLoader;

import app.config2.AppStateStore;

import app.vip.dialog.VipDialogHelper;

import app.json.JsonResultListener;

import kotlin.jvm.functions.Function1;

import dialog.PermissionDialogListener;

/**
 * Implements MusicView to receive presenter results, the adapter's action listener for per-row
 * buttons, and OnClickListener for the upgrade-capacity row.
 */
@SuppressLint("ValidFragment")
public class MyMusicFragment extends BaseFragment<MusicPresenter> implements MusicView, MyMusicAdapter.OnMusicActionListener, View.OnClickListener {
    TextView noMusicText;
    TextView gotoMallText;
    SmartRefreshLayout refreshLayout;
    ListView musicListView;
    RelativeLayout emptyView;
    LinearLayout upgradeVipLayout;
    TextView usedSpaceText;
    LinearLayout upgradeCapacityLayout;
    private TextView upgradeCapacityText;

    /**
     * Built by whichever result callback first finds it null, and later results only notify it;
     * loadLocalMusic replaces it on every call.
     */
    private MyMusicAdapter musicAdapter;
    /**
     * Passed unchanged to both team loads; nothing in this class changes it.
     */
    private int teamType = 2;//团队类型
    /**
     * Adapter mode picked in onMusicListLoaded: 6 for team material, 3 otherwise; the other
     * callbacks pass fixed modes 0, 1, 2 and 4.
     */
    private int listType = 3;//页面类型

    /**
     * Its value selects the tab ("bought", "used", "local", "collection", or anything else for
     * search); it stays null until setArguments runs.
     */
    private FirstLableInfo labelInfo;
    /**
     * String form of an int argument, so a missing key yields "0"; "4" makes bought loads pass 5
     * instead of 3.
     */
    private String fileType;//素材的文件类型
    /**
     * Only read when the label id is 0; a positive value switches initData to a topic search.
     */
    private long topicId;//音乐主题的id
    private boolean isTeamMaterial;  //是否是团队素材
    private boolean isTeamShare;    //是否是共享素材
    /**
     * Forwarded to the VIP dialog; setArguments overwrites the -1 default with 0 when the key is
     * absent.
     */
    private int productType = -1;//升级类型

    /**
     * Mutated in place and never reassigned, so every adapter and click handler reads the same
     * list after clear, addAll or remove.
     */
    private List<Music> musicList = new ArrayList<>();

    /**
     * Row last started through playMusic or onUse, or -1 for none; click handlers compare it with
     * the clicked row to choose between toggling and a fresh start.
     */
    private int selectedPosition = -1;
    private int pendingPosition = -1;
    /**
     * Next page to request. Refreshes reset it to 1, onMallMusicLoaded and onMusicListLoaded
     * increment it, and onMorePageLoaded and onPageLoaded copy it from their arguments.
     */
    private int pageIndex = 1;
    /**
     * Play icon of the row clicked last; until a row is clicked it stays null and TabChangeEvent
     * is ignored.
     */
    private ImageView playIcon;
    /**
     * Parity encodes the shown icon after a click: odd means select_music_play, even means
     * select_music_pause. A new row sets 1 (play icon); clicking it again sees 1, shows pause and
     * becomes 2; the next click sees 2, shows play and becomes 3.
     */
    private int playToggle; //播放音乐的开关切换
    /**
     * Host activity, set in onAttach; stays null when the host does not implement the interface,
     * and each use checks for that.
     */
    private MusicSelectionListener listener;
    /**
     * Upper bound on binding-check retries after a cut; AppConfig replaces the 10 only with a
     * positive value.
     */
    private int cropRoundTimes = 10;//裁剪音乐重试次数
    /**
     * Retries done so far; reset to 0 on success and when retries run out.
     */
    private int cropRetryCount;//裁剪音乐的次数

    @Override
    protected int getRootView() {
        return R.layout.fragment_select_music;
    }

    @Override
    protected MusicPresenter createPresenter() {
        return new MusicPresenter();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        noMusicText = (TextView) view.findViewById(R.id.tv_no_select_music);
        gotoMallText = (TextView) view.findViewById(R.id.tv_goto_mall);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.prl_select_music);
        musicListView = (ListView) view.findViewById(R.id.lv_music);
        emptyView = (RelativeLayout) view.findViewById(R.id.rl_empty_view);
        upgradeVipLayout = (LinearLayout) view.findViewById(R.id.ll_upgrade_vip_capacity);
        usedSpaceText = (TextView) view.findViewById(R.id.tv_used_material_space);
        upgradeCapacityLayout = (LinearLayout) view.findViewById(R.id.ll_upgrade_capacity);
        upgradeCapacityText = (TextView) view.findViewById(R.id.tv_upgrade_capacity_text);
    }

    @Override
    protected void initData() {
        // A zero or negative configured value, or a missing config, keeps the default of 10
        // retries.
        AppConfig config = AppStateStore.instance.getAppConfig();
        if (config != null && config.getAudioCropRoundTimes() > 0) {
            cropRoundTimes = config.getAudioCropRoundTimes();
        }
        // ListView now switches emptyView itself whenever its adapter is empty; hiding it first
        // keeps the empty text off screen before any result arrives.
        musicListView.setEmptyView(emptyView);
        emptyView.setVisibility(View.GONE);
        // Without a label there is nothing to load, so refresh listeners and EventBus registration
        // are skipped as well.
        if (labelInfo == null) {
            return;
        }

        // A pull reloads page 1 through loadData; local and search tabs have no branch there.
        refreshLayout.setOnRefreshListener(layout -> loadData(layout));
        // Repeats the tab's initial request with the current pageIndex. Local, topic search and
        // label search have no branch here, so loading more does nothing for them.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                if (labelInfo != null) {
                    if ("bought".equals(labelInfo.getValue())) {
                        if ("4".equals(fileType)) {
                            presenter().loadMallMusic(5, pageIndex);
                        } else {
                            presenter().loadMallMusic(3, pageIndex);
                        }
                    } else if ("used".equals(labelInfo.getValue())) {
                        if (isTeamMaterial) {
                            if (isTeamShare) {
                                // Shared team music and the team's own uploads use two different
                                // presenter calls with the same arguments.
                                presenter(activity).loadShareMusic(-1L, teamType, pageIndex);
                            } else {
                                presenter(activity).loadMusicListPage(-1L, teamType, pageIndex);
                            }
                        } else if ("true".equals(labelInfo.getType())) {
                            // labelInfo.getType() "true" selects the first argument; the last
                            // argument false asks for a normal page rather than the single-item
                            // lookup that reloadAfterCut uses.
                            presenter().loadMusicList(true, pageIndex, false);
                        } else {
                            presenter().loadMusicList(false, pageIndex, false);
                        }
                    } else if ("collection".equals(labelInfo.getValue())) {
                        presenter().loadMusicPage(3, pageIndex, 30);
                    }
                }

            }
        });

        if ("bought".equals(labelInfo.getValue())) {//已购音乐
            noMusicText.setText("还没有已购音乐");
            gotoMallText.setVisibility(View.VISIBLE);
            // Posts ResetTabEvent so whatever subscribes elsewhere can switch tabs; this fragment
            // only sends it.
            gotoMallText.setOnClickListener(v -> EventBus.getDefault().post(new ResetTabEvent()));
            if ("4".equals(fileType)) {
                presenter().loadMallMusic(5, pageIndex);
            } else {
                presenter().loadMallMusic(3, pageIndex);
            }
        } else if ("used".equals(labelInfo.getValue())) {//用过音乐
            // Team tabs keep the layout's default empty text; onMusicListLoaded sets a team
            // message once an empty result arrives.
            if (isTeamMaterial) {
                if (isTeamShare) {
                    presenter(activity).loadShareMusic(-1L, teamType, pageIndex);
                } else {
                    presenter(activity).loadMusicListPage(-1L, teamType, pageIndex);
                }
            } else {
                noMusicText.setText("还没有上传音乐");
                if ("true".equals(labelInfo.getType())) {
                    presenter().loadMusicList(true, pageIndex, false);
                } else {
                    presenter().loadMusicList(false, pageIndex, false);
                }
            }
        } else if ("local".equals(labelInfo.getValue())) {//本地音乐
            noMusicText.setText("还没有本地音乐");
            // The device list is read in one pass, so paging is switched off before the permission
            // request fills it.
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setNoMoreData(false);
            // Local music loads only after storage permission is granted; a denial leaves the list
            // unset.
            PermissionRequester.INSTANCE.requestStoragePermission(activity, () -> loadLocalMusicOnGranted());
        } else if ("collection".equals(labelInfo.getValue())) {
            noMusicText.setText("还没有收藏音乐");
            presenter().loadMusicPage(3, pageIndex, 30);

        } else if (labelInfo.getId() == 0 && topicId > 0) {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setNoMoreData(false);
            presenter().searchMusic(true, fileType, topicId + "");
        } else {
            presenter().searchMusic(false, fileType, labelInfo.getValue());
        }

        // EventBus throws when a subscriber registers twice, so the check lets initData run again
        // on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private Unit loadLocalMusicOnGranted() {
        // Lets the Kotlin permission callback, typed to return Unit, reach loadLocalMusic.
        loadLocalMusic();
        return null;
    }

    private void loadData(RefreshLayout refreshLayout) {
        // The layout parameter is not used; each branch resets pageIndex to 1 so the result
        // callback treats the answer as a first page and clears the old list.
        if (labelInfo == null) {
            return;
        }
        if ("bought".equals(labelInfo.getValue())) {//已购音乐
            pageIndex = 1;
            if ("4".equals(fileType)) {
                presenter().loadMallMusic(5, pageIndex);
            } else {
                presenter().loadMallMusic(3, pageIndex);
            }
        } else if ("used".equals(labelInfo.getValue())) {//用过音乐
            pageIndex = 1;
            if (isTeamMaterial) {
                if (isTeamShare) {
                    presenter(activity).loadShareMusic(-1L, teamType, pageIndex);
                } else {
                    presenter(activity).loadMusicListPage(-1L, teamType, pageIndex);
                }
            } else if ("true".equals(labelInfo.getType())) {
                presenter().loadMusicList(true, pageIndex, false);
            } else {
                presenter().loadMusicList(false, pageIndex, false);
            }
        } else if ("collection".equals(labelInfo.getValue())) {
            pageIndex = 1;
            presenter().loadMusicPage(3, pageIndex, 30);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the end of initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Contract with the host activity. setPlayState gets a tab code (1 bought, 0 used, 2 local, 4
     * collection) or null and -1 when selection clears. onMusicAction gets 3 bought, 4 used, 1
     * local, 0 collection.
     */
    public interface MusicSelectionListener {
        void setPlayState(Music music, int selectedPosition);

        void onMusicAction(Music music, int actionType);
    }

    @Override
    protected void setListener() {
        // Only the upgrade-capacity row is wired here; list rows get their listeners when an
        // adapter is built.
        upgradeCapacityLayout.setOnClickListener(this);
    }

    @Override
    public void setArguments(Bundle bundle) {

        // Reads the bundle into fields instead of calling super, so getArguments() will not return
        // this bundle.
        labelInfo = (FirstLableInfo) bundle.getSerializable("lableInfo");
        fileType = String.valueOf(bundle.getInt("file_type")); // put as an int by MyMusicLibraryFragment
        topicId = bundle.getLong("topicId");
        isTeamMaterial = bundle.getBoolean("is_team_material");
        isTeamShare = bundle.getBoolean("is_team_share");
        // A missing key gives 0, replacing the field's -1.
        productType = bundle.getInt("product_type");
    }

    @Override
    public void onAttach(Activity activity) {
        // A host that does not implement MusicSelectionListener is logged and tolerated; every
        // callback to listener checks for null.
        try {
            listener = (MusicSelectionListener) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        super.onAttach(activity);
    }


    @Override
    public void onClick(View v) {
        // Opens the VIP upgrade dialog with productType; the JSON result is ignored.
        if (v.getId() == R.id.ll_upgrade_capacity) {//升级
            VipDialogHelper.show(activity, 271, productType, false, false, new JsonResultListener() {
                @Override
                public void onJsonResult(JSONObject json) {

                }
            });
        }
    }

    @Subscribe
    public void onEvent(MyMusicRefreshEvent event) {
        // Only the local tab reacts, and showCopyrightDialog itself shows the notice at most once.
        if ("local".equals(labelInfo.getValue())) {
            showCopyrightDialog();
        }
    }

    @Subscribe
    public void onEvent(TabChangeEvent event) {
        // Before any row has been clicked there is no icon to update.
        if (playIcon == null) {
            return;
        }
        playToggle = event.getTabIndex();
        // Index -1 clears the adapter highlight but leaves playIcon and selectedPosition as they
        // are.
        if (playToggle == -1 && musicAdapter != null) {
            musicAdapter.setSelectedPosition(playToggle);
            return;
        }
        // Same parity rule as the click handlers: an even index shows the pause drawable, an odd
        // one the play drawable.
        if (playToggle % 2 == 0) {
            ImageLoader.loadResourceWithPlaceholder(getContext(), R.drawable.select_music_pause, playIcon);

        } else {
            ImageLoader.loadResourceWithPlaceholder(getContext(), R.drawable.select_music_play, playIcon);

        }
    }

    @Subscribe
    public void onEvent(CollectionChangeEvent event) {
        // Only type 2 changes are handled, and reloadCollection acts only on the collection tab.
        if (event != null && event.getType() == 2) {
            reloadCollection();
        }
    }

    void reloadCollection() {
        if (labelInfo == null) {
            return;
        }
        if ("collection".equals(labelInfo.getValue())) {
            // Page 1 makes the result callback clear the list before appending.
            pageIndex = 1;
            presenter().loadMusicPage(3, pageIndex, 30);
        }
    }

    public long getDuration(String url) {
        long duration = 0;
        // A url without the substring "http" is treated as a server-relative path and prefixed
        // with ServerUrls.assetUrl.
        if (url != null && !url.contains("http")) {
            url = ServerUrls.assetUrl + StringUtils.formatUrlPath(url);
        }
        if (url != null && !url.isEmpty()) {
            // prepare() blocks until the source is readable, which is why cutMusic calls this from
            // a background task.
            MediaPlayer mp = new MediaPlayer();
            try {
                mp.setDataSource(url);
                mp.prepare();
                // Duration in milliseconds; an IOException leaves it at 0, so a caller cannot tell
                // an unreadable file from an empty url.
                duration = mp.getDuration();
            } catch (IOException e) {
            }
            // The player is stopped and released even after a failed prepare.
            mp.stop();
            mp.reset();
            mp.release();
        }

        return duration;
    }

    public void reloadUsedMusic() {
        // Only the personal used tab with type "true" reloads; other tabs ignore the call.
        if (labelInfo.getValue().equals("used") && "true".equals(labelInfo.getType())) {
            pageIndex = 1;
            presenter().loadMusicList(true, pageIndex, false);
        }
    }

    @Override
    public void onLoadFailed() {

    }

    @Override
    public void onMorePageLoaded(List<Music> result, int total, boolean maxPage) {
        // total is the page to request next, so 2 means page 1 has just arrived. Example: total 2
        // clears the list and ends the refresh, then pageIndex becomes 2.
        if (total - 1 == 1) {
            musicList.clear();
            refreshLayout.finishRefresh();
        } else {
            if (result.isEmpty()) {
                // An empty later page ends loading after 500 ms and marks that no more data
                // remains.
                refreshLayout.finishLoadMore(500, true, true);
            } else {
                refreshLayout.finishLoadMore();
            }
        }
        pageIndex = total;

        // Appends after the optional clear, so a refresh replaces the list and a later page
        // extends it.
        musicList.addAll(result);
        if (musicList != null && !musicList.isEmpty()) {
            // This only hides the empty view; showing it again is left to ListView's empty-view
            // handling.
            emptyView.setVisibility(View.GONE);
        }
        if (musicAdapter == null) {
            // Mode 4 adapter; the click listener is attached once with the adapter, and later
            // pages only notify.
            musicAdapter = new MyMusicAdapter(getActivity(), musicList, 4);
            musicAdapter.setListener(this);
            musicListView.setAdapter(musicAdapter);
            musicListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    // Rows without a path cannot play; rows with status 3 open UnshelvedDialog
                    // instead of playing.
                    if (TextUtils.isEmpty(musicList.get(position).getPath())) {
                        ViewUtils.showToast("音乐文件不存在");
                        return;
                    }
                    if (musicList.get(position).getStatus() == 3) {
                        UnshelvedDialog.show(getChildFragmentManager());
                        return;
                    }
                    // Taken from the clicked row view so TabChangeEvent can later repaint that
                    // same icon.
                    playIcon = (ImageView) view.findViewById(R.id.iv_play);
                    if (selectedPosition == position) {//已经被选中
                        if (playToggle % 2 == 0) {//点击停止
                            ImageLoader.loadResourceWithPlaceholder(getContext(), R.drawable.select_music_play, playIcon);

                        } else {//点击播放
                            ImageLoader.loadResourceWithPlaceholder(getContext(), R.drawable.select_music_pause, playIcon);

                        }
                        playToggle++;
                    } else {//没有被选中

                        playToggle = 1;
                        ImageLoader.loadResourceWithPlaceholder(getContext(), R.drawable.select_music_play, playIcon);

                    }
                    playMusic(position);
                }
            });
        } else {
            musicAdapter.notifyDataSetChanged();
        }
        // Runs after the earlier finish calls; maxPage ends paging with no more data after 500 ms.
        if (maxPage) {
            refreshLayout.finishLoadMore(500, true, true);
        } else {
            refreshLayout.finishLoadMore(true);
        }
    }

    private void playMusic(final int position) {
        // Online tabs on a non-Wi-Fi network ask once. Confirming stores the flag and calls
        // playMusic again, which then passes this check; cancelling leaves selection unchanged,
        // though the click handler has already switched the icon.
        if (!"local".equals(labelInfo.getValue()) && !NetworkUtils.isWifiConnected() && !PreferenceUtils.getCommBoolean("music_play_network_flag", false)) {
            new OperationDialogFragment.OperationDialogBuilder()
                    .configureDefault(VisibleEnum.VISIBLE, VisibleEnum.GONE, "取消", "确定", null, "流量提醒", "你正在使用流量试听在线歌曲，可能产生一定的费用，你确定要继续吗？")
                    .setListener(new PermissionDialogListener() {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            PreferenceUtils.putCommBoolean("music_play_network_flag", true);
                            playMusic(position);
                        }
                    })
                    .build()
                    .showDialog(getFragmentManager());
            return;
        }
        // Stores the selection before notifying so the adapter redraws with the new highlight.
        selectedPosition = position;
        musicAdapter.setSelectedPosition(position);
        musicAdapter.notifyDataSetChanged();
        if (listener != null) {
            if ("bought".equals(labelInfo.getValue())) {//已购
                Music newMusic = musicList.get(selectedPosition);
                // Bought tracks also go through toggleMusicAdded with false; onMusicAdded marks
                // the row favorite on success and only dismisses loading on failure.
                presenter().toggleMusicAdded(newMusic.getId(), selectedPosition, false);
                listener.setPlayState(musicList.get(selectedPosition), 1);
            } else if ("used".equals(labelInfo.getValue())) {//用过
                // Search tabs match none of these branches, so their selection is never reported
                // to the host.
                listener.setPlayState(musicList.get(selectedPosition), 0);
            } else if ("local".equals(labelInfo.getValue())) {//本地音乐
                listener.setPlayState(musicList.get(selectedPosition), 2);
            } else if ("collection".equals(labelInfo.getValue())) {//收藏
                listener.setPlayState(musicList.get(selectedPosition), 4);
            }
        }
    }

    /**
     * 加载本地文件音乐
     */
    private void loadLocalMusic() {
        // The device is queried only while the list is empty; if it already holds rows they are
        // reused and only the adapter is rebuilt.
        if (musicList == null || musicList.isEmpty()) {
            ContentResolver cr = getActivity().getContentResolver();
            // A null projection returns every column, and the sort is by the IS_MUSIC column.
            Cursor cursor = cr.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.AudioColumns.IS_MUSIC);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String type = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE));
                    // Only MP3 entries are kept, by MIME type; other audio files are skipped.
                    if ("audio/mp3".equals(type) || "audio/mpeg".equals(type)) {
                        Music music = new Music();
                        music.setId(cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID)));
                        music.setName(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)));
                        music.setPath(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)));
                        music.setSize(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE)));
                        music.setMusicType(1);
                        music.setTitle(music.getName());
                        // Appends the row id to the external audio content path, giving the same
                        // uri as EXTERNAL_CONTENT_URI with that id.
                        String uri = "content://media/external/audio/media/" + music.getId();
                        music.setUri(uri);
                        musicList.add(music);
                    }
                }
            }
            // The cursor is closed after the loop; a null or empty cursor still gets an empty
            // adapter so the empty view can show.
            if (cursor != null) {
                cursor.close();
            }

            // Mode 2 adapter; the first load has no fast-click guard, unlike the rebuild below.
            musicAdapter = new MyMusicAdapter(activity, musicList, 2);
            musicAdapter.setListener(this);
            musicListView.setAdapter(musicAdapter);
            musicListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    if (TextUtils.isEmpty(musicList.get(position).getPath())) {
                        ViewUtils.showToast("音乐文件不存在");
                        return;
                    }

                    playIcon = (ImageView) view.findViewById(R.id.iv_play);
                    if (selectedPosition == position) {//已经被选中
                        if (playToggle % 2 == 0) {//点击停止
                            ImageLoader.loadResourceWithPlaceholder(getContext(), R.drawable.select_music_play, playIcon);

                        } else {//点击播放
                            ImageLoader.loadResourceWithPlaceholder(getContext(), R.drawable.select_music_pause, playIcon);

                        }
                        playToggle++;
                    } else {//没有被选中

                        playToggle = 1;
                        ImageLoader.loadResourceWithPlaceholder(getContext(), R.drawable.select_music_play, playIcon);

                    }
                    playMusic(position);
                }
            });
        } else {
            musicAdapter = new MyMusicAdapter(activity, musicList, 2);
            musicAdapter.setListener(this);
            musicListView.setAdapter(musicAdapter);
            musicListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    // A second click within 1000 ms is dropped.
                    if (ViewUtils.isFastClickWithin(1000)) {
                        return;
                    }
                    if (TextUtils.isEmpty(musicList.get(position).getPath())) {
                        ViewUtils.showToast("音乐文件不存在");
                        return;
                    }

                    playIcon = (ImageView) view.findViewById(R.id.iv_play);
                    if (selectedPosition == position) {//已经被选中
                        if (playToggle % 2 == 0) {//点击停止
                            ImageLoader.loadResourceWithPlaceholder(getContext(), R.drawable.select_music_play, playIcon);

                        } else {//点击播放
                            ImageLoader.loadResourceWithPlaceholder(getContext(), R.drawable.select_music_pause, playIcon);

                        }
                        playToggle++;
                    } else {//没有被选中

                        playToggle = 1;
                        ImageLoader.loadResourceWithPlaceholder(getContext(), R.drawable.select_music_play, playIcon);

                    }
                    playMusic(position);
                }
            });
        }
    }

    /**
     * 取消播放
     */
    public void clearSelection() {
        // Notifies the adapter and host only when something was selected; the resets below happen
        // either way.
        if (selectedPosition > -1 && musicAdapter != null) {
            musicAdapter.setSelectedPosition(-1);
            musicAdapter.notifyDataSetChanged();
            if (listener != null) {
                listener.setPlayState(null, -1);
            }
        }

        selectedPosition = -1;
        // Back to 1, the odd value that means the play drawable state.
        playToggle = 1;
    }

    @Override
    public void onUse(Music music, int position) {
        // Stores the row before telling the host, using the same tab-to-code mapping as
        // onMusicAction's contract; search tabs are not reported.
        selectedPosition = position;
        if (listener != null) {
            if ("bought".equals(labelInfo.getValue())) {//已购
                listener.onMusicAction(musicList.get(position), 3);
            } else if ("used".equals(labelInfo.getValue())) {//用过
                listener.onMusicAction(musicList.get(position), 4);
            } else if ("local".equals(labelInfo.getValue())) {//本地音乐
                listener.onMusicAction(musicList.get(position), 1);
            } else if ("collection".equals(labelInfo.getValue())) {//收藏
                listener.onMusicAction(musicList.get(position), 0);
            }
        }
    }

    @Override
    public void onCut(Music music, int i) {
        cutMusic(music, i);
    }


    @Override
    public void onCollect(Music music, int position) {
        // An already-favorite row goes through updateMusicStatus, answered in onMusicUpdated.
        // Otherwise toggleMusicAdded with true is answered in onMusicAdded, which falls back to
        // toggleFavorite on failure.
        if (music.isFavorite()) {
            showLoading("取消收藏中");
            presenter().updateMusicStatus(String.valueOf(music.getId()), position);
        } else {
            showLoading("收藏音乐中");
            presenter().toggleMusicAdded(music.getId(), position, true);
        }
    }

    @Override
    public void onDownloadStarted(int pos) {
        // Shows the success toast before checking the position; the removal happens only while pos
        // is inside the current list.
        ViewUtils.showToast("删除成功");
        if (pos < musicList.size()) {
            musicList.remove(pos);
            musicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDownloadFailed() {
        // Only a toast; the list is left as it was.
        ViewUtils.showToastRes(R.string.load_fail);
    }

    @Override
    public void onSearchResult(final List<Music> musics) {
        // Results are appended without clearing, so each call extends the list.
        musicList.addAll(musics);
        if (musicAdapter == null) {
            // Mode 1 adapter; clicks first pass ViewUtils.isFastClick before any path check.
            musicAdapter = new MyMusicAdapter(getActivity(), musicList, 1);
            musicAdapter.setListener(this);
            musicListView.setAdapter(musicAdapter);
            musicListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    if (ViewUtils.isFastClick()) {
                        return;
                    }
                    if (TextUtils.isEmpty(musics.get(position).getPath())) {
                        ViewUtils.showToast("音乐文件不存在");
                        return;
                    }
                    playIcon = (ImageView) view.findViewById(R.id.iv_play);
                    if (selectedPosition == position) {//已经被选中
                        if (playToggle % 2 == 0) {//点击停止
                            ImageLoader.loadResourceWithPlaceholder(getContext(), R.drawable.select_music_play, playIcon);

                        } else {//点击播放
                            ImageLoader.loadResourceWithPlaceholder(getContext(), R.drawable.select_music_pause, playIcon);

                        }
                        playToggle++;
                    } else {//没有被选中

                        playToggle = 1;
                        ImageLoader.loadResourceWithPlaceholder(getContext(), R.drawable.select_music_play, playIcon);

                    }
                    playMusic(position);
                }
            });
        } else {
            musicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMallMusicLoaded(List<Music> musicList) {
        // Page 1 means a first load or refresh, so the previous rows are dropped before appending.
        if (pageIndex == 1) {
            this.musicList.clear();
            refreshLayout.finishRefresh();
        } else {
            if (musicList.isEmpty()) {
                refreshLayout.finishLoadMore(500, true, true);
            } else {
                refreshLayout.finishLoadMore();
            }
        }
        // Incremented here, unlike onMorePageLoaded which copies its page number from the
        // argument.
        pageIndex++;

        // The parameter shadows the field, so the field is reached through this here and through
        // MyMusicFragment.this in the click handler.
        this.musicList.addAll(musicList);

        if (this.musicList != null && !this.musicList.isEmpty()) {
            emptyView.setVisibility(View.GONE);
        }
        if (musicAdapter == null) {
            musicAdapter = new MyMusicAdapter(getActivity(), this.musicList, 0);
            musicAdapter.setListener(this);
            musicListView.setAdapter(musicAdapter);
            musicListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    if (TextUtils.isEmpty(MyMusicFragment.this.musicList.get(position).getPath())) {
                        ViewUtils.showToast("音乐文件不存在");
                        return;
                    }
                    // Status 3 blocks playback only when getExpStatus() is 0.
                    if (MyMusicFragment.this.musicList.get(position).getExpStatus() == 0 && MyMusicFragment.this.musicList.get(position).getStatus() == 3) {
                        UnshelvedDialog.show(getChildFragmentManager());
                        return;
                    }
                    playIcon = (ImageView) view.findViewById(R.id.iv_play);
                    if (selectedPosition == position) {//已经被选中
                        if (playToggle % 2 == 0) {//点击停止
                            ImageLoader.loadResourceWithPlaceholder(getContext(), R.drawable.select_music_play, playIcon);

                        } else {//点击播放
                            ImageLoader.loadResourceWithPlaceholder(getContext(), R.drawable.select_music_pause, playIcon);

                        }
                        playToggle++;
                    } else {//没有被选中

                        playToggle = 1;
                        ImageLoader.loadResourceWithPlaceholder(getContext(), R.drawable.select_music_play, playIcon);

                    }
                    playMusic(position);
                }
            });
        } else {
            musicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMallLoadFailed() {
        // pageIndex is not advanced on failure, so the next load retries the same page.
        if (pageIndex == 1) {
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onLoadError() {
        if (pageIndex == 1) {
            // Only the used tab gets explicit empty text and visibility on a first-page error.
            if ("used".equals(labelInfo.getValue())) {
                emptyView.setVisibility(View.VISIBLE);
                noMusicText.setText("还没有上传音乐");
            }
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onKeyFetched(final String info, final String path) {
        // Passes both values on unchanged; retryCut later repeats the same call.
        presenter().checkPhoneBinding(info, path);
    }

    @Override
    public void onBindResult(int flag, String info, String path) {
        // 200 ends the loop: the counter resets and reloadAfterCut asks for a single-item result
        // to hand to the host.
        if (flag == 200) {
            cropRetryCount = 0;
            reloadAfterCut();
            dismissLoading();
            ViewUtils.showToast("裁剪音乐成功");
        } else {
            // With the default 10, non-200 results at counts 0 to 9 each schedule a retry one
            // second later; the result after the tenth retry reports failure.
            if (cropRetryCount < cropRoundTimes) {
                ViewUtils.postDelayed(1000L, () -> retryCut(info, path));
            } else {
                // Reset here when retries run out, and on success.
                cropRetryCount = 0;
                dismissLoading();
                ViewUtils.showToast("裁剪音乐失败");
            }
        }
    }

    private void retryCut(String info, String path) {
        // The counter rises only after the retry request is issued.
        presenter().checkPhoneBinding(info, path);
        cropRetryCount++;
    }

    @Override
    public void onKeyFailed() {
        // Ends the crop flow without retrying.
        dismissLoading();
        ViewUtils.showToast("音乐裁剪失败");
    }

    @Override
    public void onBindFailed() {
        dismissLoading();
        ViewUtils.showToast("裁剪音乐失败");
    }

    @Override
    public void onMusicAdded(boolean success, long musicId, int position, boolean fetchKey) {
        if (!success) {
            // Only the collect path, with fetchKey true, falls back to toggleFavorite; its result
            // arrives in onFavoriteResult, which dismisses loading.
            if (fetchKey) {
                presenter().toggleFavorite(musicId, position);
            } else {
                dismissLoading();
            }
        } else {
            dismissLoading();
            // The bounds check skips the update when the list has shrunk since the request.
            if (position < musicList.size()) {
                musicList.get(position).setFavorite(true);
                musicAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onMusicUpdated(boolean success, int position) {
        dismissLoading();
        // A failed update changes nothing and shows no message.
        if (success && position < musicList.size()) {
            ViewUtils.showToast("取消收藏成功");
            musicList.get(position).setFavorite(false);
            musicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFavoriteResult(boolean success, int position, String... msg) {
        dismissLoading();
        // A non-empty first extra message replaces the default failure text, and only a failure
        // shows it.
        String message = "收藏失败";
        if (msg != null && msg.length > 0 && !TextUtils.isEmpty(msg[0])) {
            message = msg[0];
        }

        if (success && position < musicList.size()) {
            musicList.get(position).setFavorite(true);
            musicAdapter.notifyDataSetChanged();
        }
        ViewUtils.showToast(success ? "收藏成功" : message);
    }


    /**
     * Measures duration off the main thread, then opens the cut screen. Loading is always
     * dismissed, and only a non-null result continues.
     */
    private void cutMusic(Music music, int i) {
        // The index argument is not used; doInBackground returns null only if getDuration throws
        // something other than the IOException it catches. A 0 duration still opens the cut
        // screen.
        showLoading("加载音乐中");
        new BackgroundTask<Long>() {
            @Override
            protected void onResult(Long result) {
                dismissLoading();
                if (result != null) {
                    startCutActivity(music, result);
                }
            }

            @Override
            protected Long doInBackground() {
                Long hEdtionm = null;
                try {
                    hEdtionm = getDuration(music.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return hEdtionm;
            }
        }.execute2();
    }

    @Override
    public void onDelete(final Music music, final int position) {
        showCutOrDeleteMenu(music, position);
    }

    private void startCutActivity(Music music, long hEdtionm) {

        // Duration in milliseconds, as measured by getDuration.
        Logger.debugTagged("durationcrop", hEdtionm + "");
        Intent intent = new Intent(activity, CutMusicActivity.class);
        intent.putExtra("name", music.getName());
        intent.putExtra("path", music.getPath());
        intent.putExtra("audio_limit_type", 0);
        intent.putExtra("size", String.valueOf(hEdtionm));//音频时长(毫秒)
        // The same duration string goes under both "size" and "bytesOfszie".
        intent.putExtra("bytesOfszie", String.valueOf(hEdtionm));
        intent.putExtra("cropMusicType", 1);//裁剪音乐的类型
        // onActivityResult matches request code 115.
        startActivityForResult(intent, 115);
    }

    //裁剪与删除菜单
    private void showCutOrDeleteMenu(final Music music, final int position) {
        // Type 0 cuts the track and type 1 asks to confirm deletion; any other value, or a null
        // music, does nothing.
        MusicCutAndDeleteDialogFragment fragment = new MusicCutAndDeleteDialogFragment();
        fragment.setOnResultListener(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer type) {
                if (music != null) {
                    //裁剪音乐
                    if (type == 0) {
                        cutMusic(music, position);
                    } else if (type == 1) {//删除音乐
                        showDeleteConfirm(music, position);
                    }
                }
                return null;
            }
        });

        fragment.show(getChildFragmentManager(), "MyMusicFragment");
    }

    //删除音乐提示
    private void showDeleteConfirm(final Music music, final int position) {
        // Not cancelable by outside touch or back, so a choice is required.
        EqxiuCommonDialog eqxiuCommonDialog = new EqxiuCommonDialog();
        eqxiuCommonDialog.setCancelable3(false);
        eqxiuCommonDialog.setButtonListener(new EqxiuCommonDialog.OnDialogButtonListener() {
            @Override
            public void onConfirmClicked() {

            }

            @Override
            public void onCancelClicked() {

            }

            @Override
            public void onBetweenClicked() {
                // The deletion request is sent only from onBetweenClicked; the confirm and cancel
                // callbacks are empty.
                presenter().downloadMusic(String.valueOf(music.getId()), position);
            }
        });
        eqxiuCommonDialog.setViewBinder(new EqxiuCommonDialog.DialogViewBinder() {
            @Override
            public void bindDialogViews(TextView tvTitle, TextView tvContent, Button bt1, Button bt2, Button bt3) {
                bt1.setText("我再想想");
                bt1.setVisibility(View.VISIBLE);
                tvContent.setText("删除所选音乐？");
                bt2.setText("确定删除");
                bt3.setText("");
                bt1.setTextColor(ViewUtils.getColor(R.color.c_666666));
                bt2.setTextColor(ViewUtils.getColor(R.color.main_color));
                bt2.setVisibility(View.VISIBLE);
                // Only bt1 and bt2 are shown; bt3 is hidden with empty text.
                bt3.setVisibility(View.GONE);
            }
        });
        eqxiuCommonDialog.show(getFragmentManager(), "CommonDialog");

    }

    void reloadAfterCut() {
        if (labelInfo == null) {
            return;
        }
        // Loads page 1 with isOnlyTypePage true, so onMusicListLoaded passes the first item to the
        // host instead of redrawing the list.
        pageIndex = 1;
        if ("true".equals(labelInfo.getType())) {//标签类型
            presenter().loadMusicList(true, pageIndex, true);
        } else {
            presenter().loadMusicList(false, pageIndex, true);
        }
    }

    @Override
    public void onMusicListLoaded(final List<Music> musics, boolean maxPage, boolean isOnlyTypePage) {

        // Single-item mode: the first item goes to the host with code 4; an empty result shows a
        // toast, and the list, paging and adapter stay untouched.
        if (isOnlyTypePage) {
            if (!musics.isEmpty()) {
                if (listener != null) {
                    listener.onMusicAction(musics.get(0), 4);
                }
            } else {
                ViewUtils.showToast("请到已上传音乐中选择使用");
            }

        } else {
            // Page 1 clears old rows, so refreshes and reloads replace the list.
            if (pageIndex == 1) {
                musicList.clear();
                refreshLayout.finishRefresh();
            }
            // Paging continues only while the page was not the last and held items; otherwise
            // loading ends after 500 ms with no more data.
            if (!maxPage && !musics.isEmpty()) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMore(500, true, true);
            }
            // After page 1 this becomes 2, which the next load-more requests.
            pageIndex++;
            musicList.addAll(musics);
            // An empty list always gets a team message, even on the personal used tab. That tab's
            // text is set in initData and onLoadError.
            if (musicList.isEmpty()) {
                if (isTeamShare) {
                    noMusicText.setText("团队还没有共享音乐");
                } else {
                    noMusicText.setText("团队还没有上传音乐");
                }
            }
            if (musicAdapter == null) {
                // Team material uses adapter mode 6, personal lists mode 3; the mode is fixed once
                // the adapter exists.
                if (isTeamMaterial) {
                    listType = 6;
                } else {
                    listType = 3;
                }
                musicAdapter = new MyMusicAdapter(getActivity(), this.musicList, listType);
                musicAdapter.setListener(this);
                musicListView.setAdapter(musicAdapter);
                musicListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                        if (TextUtils.isEmpty(musicList.get(position).getPath())) {
                            ViewUtils.showToast("音乐文件不存在");
                            return;
                        }
                        playIcon = (ImageView) view.findViewById(R.id.iv_play);
                        if (selectedPosition == position) {//已经被选中
                            if (playToggle % 2 == 0) {//点击停止
                                ImageLoader.loadResourceWithPlaceholder(getContext(), R.drawable.select_music_play, playIcon);

                            } else {//点击播放
                                ImageLoader.loadResourceWithPlaceholder(getContext(), R.drawable.select_music_pause, playIcon);

                            }
                            playToggle++;
                        } else {//没有被选中

                            playToggle = 1;
                            ImageLoader.loadResourceWithPlaceholder(getContext(), R.drawable.select_music_play, playIcon);

                        }
                        playMusic(position);
                    }
                });
            } else {
                musicAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onPageLoaded(int pageIndex, boolean maxPage, boolean isListEmpty) {
        // The argument is the next page, so a value of 2 describes the first page.
        this.pageIndex = pageIndex;
        if (pageIndex - 1 == 1) {
            // When the first page is also the last, the list empties, the refresh succeeds and the
            // empty view shows; when it is not, the refresh is marked as failed.
            if (maxPage) {
                if (musicList != null) {
                    musicList.clear();
                }
                if (musicAdapter != null) {
                    musicAdapter.notifyDataSetChanged();
                }
                refreshLayout.finishRefresh(true);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                refreshLayout.finishRefresh(false);
            }
        } else {
            // Later pages end paging for good when maxPage is set, otherwise load-more is marked
            // as failed.
            if (maxPage) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore(false);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed return from the cut screen started by startCutActivity continues the
        // crop.
        if (resultCode == Activity.RESULT_OK && requestCode == 115) {
            showLoading("裁剪中");
            long minValue = data.getLongExtra("minvalue", 0);
            long maxValue = data.getLongExtra("maxvalue", 0);
            // Millisecond bounds become whole seconds by truncation. Example: minvalue 12500 and
            // maxvalue 42900 give start 12 and countTime 42 - 12 = 30.
            int start = (int) (minValue / 1000);
            int countTime = (int) (maxValue / 1000) - start;
            String path = data.getStringExtra("path");
            String name = data.getStringExtra("name");
            // Starts the key fetch with the start second and length; loading stays visible until a
            // key or binding callback dismisses it.
            presenter().fetchPlayKey(path, start, countTime, name);
        }
    }

    @Override
    public void onCommentSent() {

    }

    /**
     * 弹出已音乐有版权的弹框
     */
    public void showCopyrightDialog() {
        // The preference flag is set before the dialog shows, so the notice appears at most once,
        // even if it is dismissed at once.
        if (PreferenceUtils.getCommBoolean("local_music_copyright_dialog_showed", false)) {
            return;
        }
        PreferenceUtils.putCommBoolean("local_music_copyright_dialog_showed", true);
        new OperationDialogFragment.OperationDialogBuilder()
                .setMode(ModeEnum.MODE_IMAGE_NO_TITLE)
                .setImageResId(R.drawable.ic_music_copyright)
                .configureBackground(VisibleEnum.GONE, VisibleEnum.GONE, "我知道啦", null, null, null, "添加本地音乐至作品，将有可能因版权问题导致作品被关闭，请您慎重选择。", 16, R.color.main_color, R.color.lib_color_000000, R.drawable.lib_shape_rect_blue_r4)
                .build()
                .showDialog(getFragmentManager());
    }

}
