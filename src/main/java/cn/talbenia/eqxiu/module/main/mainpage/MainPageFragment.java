/*
 * Hosts the main page: a search bar with a rotating marquee of hint words, a tab strip, and a
 * ViewPager of per-channel pages. initData registers on the event bus, asks the presenter for hint
 * tags and builds channels. loadChannels hands an empty list to onChannelsLoaded, which prepends a
 * fixed first channel, rebuilds one MainChannelFragment per channel, and then creates or refreshes
 * the pager. channels and fragments are parallel lists shared with the adapter and tab strip, so
 * index i means the same page in each. A channel id requested before channels exist waits in
 * pendingChannelId. Bus events switch pages, reload channels, or start a ten-second countdown that
 * completes a score task.
 */
package cn.talbenia.eqxiu.module.main.mainpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.config2.AppStateStore;
import app.resources.LayoutRes;
import app.resources.StyleIds;
import app.resources.ViewIds;
import app.router.RouterUtils;
import app.sample.list.SampleListPresenter;
import app.sample.list.SampleListView;
import app.statistics.StatisticsTracker;
import app.util.Logger;
import app.util.PreferenceUtils;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.common.constants.EnumProductSearchCode;
import cn.talbenia.eqxiu.lib.common.domain.MainChannelBean;
import cn.talbenia.eqxiu.lib.common.widget.SlidingTabLayout;
import cn.talbenia.eqxiu.module.main.mainpage.adapter.MainPageTabAdapter;
import cn.talbenia.eqxiu.module.main.mainpage.calendar.CalendarSearchActivity;
import cn.talbenia.eqxiu.module.main.mainpage.channel.MainChannelFragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.sunfusheng.marqueeview.MarqueeView;

import functions.UnaryFunction;

import kotlin.Unit;

import state.AccountUpdateEvent;
import state.ChannelResetEvent;
import state.CouponEvent;
import state.ScoreTaskEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPageFragment extends BaseFragment<SampleListPresenter> implements SampleListView, View.OnClickListener {

    public static final String TAG = MainPageFragment.class.getSimpleName();

    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    RelativeLayout netErrorLayout;
    ImageView searchPhotoView;
    View searchLayout;
    MarqueeView marqueeView;
    View searchView;
    ImageView scanView;
    View statusBarHolder;

    private MainPageTabAdapter tabAdapter;
    private CountDownTimer countDownTimer;

    /**
     * Receives the collapsed state of the current channel page when the page changes or that page
     * reports a collapse change; null means nobody listens.
     */
    public UnaryFunction<Boolean, Unit> visibilityListener;

    /**
     * -1 means no channel was requested; otherwise it is matched against channel ids whenever
     * channels are set or rebuilt.
     */
    private long pendingChannelId = -1;
    /**
     * Tab index of the channel matching pendingChannelId; when no id matches, it keeps its
     * previous value, starting at 0.
     */
    private int selectedTabIndex = 0;
    /**
     * Updated only by the page-change listener, so it stays 0 until the user or code moves off the
     * first page.
     */
    private int currentPosition = 0;

    private List<MainChannelBean> channels = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Stores the hint currently shown in the marquee through AppStateStore.setUserToken, or null
     * when nothing is shown or the marquee position is past the end of its notices.
     */
    private void trackMarqueeNotice() {
        String notice = null;
        if (marqueeView != null && marqueeView.getCurrentView() != null && marqueeView.getNotices() != null) {
            int position = marqueeView.getPosition();
            if (position < marqueeView.getNotices().size()) {
                notice = (String) marqueeView.getNotices().get(position);
            }
        }
        AppStateStore.INSTANCE.setUserToken(notice);
    }

    /**
     * The search type is added only while currentPosition indexes a loaded channel; with an empty
     * channel list, the postcard carries only the direct_search flag.
     */
    private void openSearch(boolean directSearch) {
        trackMarqueeNotice();
        Postcard postcard = RouterUtils.buildPostcard("/sample/sample/search");
        if (currentPosition < channels.size()) {
            MainChannelBean bean = channels.get(currentPosition);
            postcard.withInt("type", EnumProductSearchCode.SAMPLE.getSearchCode());
        }
        postcard.withBoolean("direct_search", directSearch);
        postcard.navigation();
    }

    /**
     * The clicked position and view are not used; openSearch records whichever hint the marquee is
     * showing at that moment.
     */
    private void onSearchWordClick(int position, TextView view) {
        if (ViewUtils.isFastClick()) {
            return;
        }
        openSearch(false);
    }

    /**
     * Lets a channel page load its data lazily on first selection; index must lie within
     * fragments, or get throws.
     */
    private void notifyFragmentSelected(int index) {
        BaseFragment f = fragments.get(index);
        if (f instanceof MainChannelFragment) {
            MainChannelFragment channelFragment = (MainChannelFragment) f;
            channelFragment.loadIfNotLoaded();
        }
    }

    /**
     * Reports whether the header of the page at index is collapsed to visibilityListener, if set.
     * Non-channel pages report nothing.
     */
    private void notifyChannelVisibility(int index) {
        BaseFragment f = fragments.get(index);
        if (f instanceof MainChannelFragment) {
            MainChannelFragment channelFragment = (MainChannelFragment) f;
            boolean visibility = channelFragment.isCollapsed();
            if (visibilityListener != null) {
                visibilityListener.invoke(visibility);
            }
        }
    }

    @Override
    protected void setListener() {
        // Every click except the marquee goes to onClick, which dispatches on view id; the fields
        // must already be set by bindViews.
        marqueeView.setOnItemClickListener(this::onSearchWordClick);
        searchLayout.setOnClickListener(this);
        netErrorLayout.setOnClickListener(this);
        searchPhotoView.setOnClickListener(this);
        searchView.setOnClickListener(this);
        scanView.setOnClickListener(this);
    }

    public void initViewPager() {
        // An offscreen limit equal to the channel count keeps every channel page alive once
        // created; refreshTabs resets it when the count changes.
        viewPager.setOffscreenPageLimit(channels.size());

        tabAdapter = new MainPageTabAdapter(getChildFragmentManager(), channels, fragments);
        viewPager.setAdapter(tabAdapter);

        // The tab strip gets the same channels list as the adapter, so tab i and page i describe
        // the same channel.
        tabLayout.setViewPager(channels, viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Leaving a page cancels any pending score countdown, so handleScoreTask only runs
                // if the page stays selected for the full ten seconds.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }

                currentPosition = position;

                //到对应fragment中刷新数据
                notifyFragmentSelected(position);
                notifyChannelVisibility(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    /**
     * Every list passed to showTags is appended here; nothing in this class clears it.
     */
    private List<String> noticeList = new ArrayList<>();

    @Override
    public void showTags(List<String> list, int productTypeCode) {
        try {
            // Any exception from the marquee is logged and not rethrown.
            noticeList.addAll(list);
            marqueeView.startWithList(list);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        // A missing id leaves the field null, and setListener then throws when it dereferences it.
        tabLayout = (SlidingTabLayout) view.findViewById(ViewIds.stl_main_page);
        viewPager = (ViewPager) view.findViewById(ViewIds.viewpager_fm_main);
        netErrorLayout = (RelativeLayout) view.findViewById(ViewIds.rl_net_error);
        searchPhotoView = (ImageView) view.findViewById(ViewIds.iv_search_photo);
        searchLayout = view.findViewById(ViewIds.ll_main_search);
        marqueeView = (MarqueeView) view.findViewById(ViewIds.tv_search_word);
        searchView = view.findViewById(ViewIds.tv_search);
        scanView = (ImageView) view.findViewById(ViewIds.iv_main_scan);
        statusBarHolder = view.findViewById(ViewIds.holder_status_bar);
    }

    @Override
    protected SampleListPresenter createPresenter() {
        return new SampleListPresenter();
    }

    @Override
    protected void initData() {
        // EventBus throws when a subscriber registers twice, so registration is skipped if it
        // already happened.
        if (eventBus != null && !eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        ViewUtils.fitStatusBar(statusBarHolder);
        showLoading();
        // Hint tags come back asynchronously through showTags, while channels are built
        // synchronously by loadChannels.
        presenter().loadTags(EnumProductSearchCode.SEARCH_ALL.getSearchCode());
        loadChannels();
    }

    /**
     * Before channels exist, only the id is remembered for onChannelsLoaded to apply. Afterwards,
     * the last matching index wins: with channel ids [0, 12, 7] and channelId 7, selectedTabIndex
     * becomes 2 and tab 2 is selected.
     */
    public void setCurrentChannel(long channelId) {
        if (channels == null || channels.isEmpty()) {
            pendingChannelId = channelId;
            return;
        }

        pendingChannelId = channelId;

        for (int i = 0; i < channels.size(); i++) {
            if (pendingChannelId != -1 && channels.get(i).getId() == pendingChannelId) {
                selectedTabIndex = i;
            }
        }
        //刷新tab
        if (tabLayout != null && selectedTabIndex != -1) {
            tabLayout.setCurrentTab(selectedTabIndex);
        }
    }

    public void onChannelsLoaded(List<MainChannelBean> channels, String msg) {
        netErrorLayout.setVisibility(View.GONE);
        if (viewPager.getVisibility() == View.GONE) {
            viewPager.setVisibility(View.VISIBLE);
        }

        // A fixed channel with id 0 is inserted at the front of the caller's list, so page 0 is
        // always this channel; via loadChannels, it is the only one.
        MainChannelBean bean = new MainChannelBean(0, "");
        bean.setPageCode("pPu1FOHROr");
        channels.add(0, bean);
        // fragments is emptied before createChannelFragments appends to it, keeping it
        // index-aligned with channels.
        fragments.clear();
        if (this.channels == null) {
            this.channels = new ArrayList<>();
        } else {
            this.channels.clear();
        }
        this.channels.addAll(channels);
        createChannelFragments();

        // The adapter and page-change listener are created only on the first load; later loads
        // reuse them through refreshTabs, so the listener is never added twice.
        if (tabAdapter == null) {
            initViewPager();
        } else {
            refreshTabs();
        }

        dismissLoading();
        // ViewPager does not call onPageSelected for the initial page, so page 0 is told to load
        // directly.
        notifyFragmentSelected(0);
        // selectedTabIndex was computed by createChannelFragments from the just-rebuilt channel
        // list.
        if (pendingChannelId != -1) {
            tabLayout.setCurrentTab(selectedTabIndex);
        }
    }

    /**
     * Indices 1 to 5 each have their own preference flag: the first event for an index sets it and
     * shows the toast, and later ones show nothing. For example, index 3 with flag_3 false sets
     * flag_3 and toasts once.
     */
    public void handleScoreTask(ScoreTaskEvent event) {
        boolean getScore1 = PreferenceUtils.getCommBoolean("from_score_task_flag_1", false);
        boolean getScore2 = PreferenceUtils.getCommBoolean("from_score_task_flag_2", false);
        boolean getScore3 = PreferenceUtils.getCommBoolean("from_score_task_flag_3", false);
        boolean getScore4 = PreferenceUtils.getCommBoolean("from_score_task_flag_4", false);
        boolean getScore5 = PreferenceUtils.getCommBoolean("from_score_task_flag_5", false);
        if (!getScore1 && event.getIndex() == 1) {
            PreferenceUtils.putCommBoolean("from_score_task_flag_1", true);
            ViewUtils.showToast("每月第一次浏览+2分");
        } else if (!getScore2 && event.getIndex() == 2) {
            PreferenceUtils.putCommBoolean("from_score_task_flag_2", true);
            ViewUtils.showToast("每月第一次浏览+2分");
        } else if (!getScore3 && event.getIndex() == 3) {
            PreferenceUtils.putCommBoolean("from_score_task_flag_3", true);
            ViewUtils.showToast("每月第一次浏览+2分");
        } else if (!getScore4 && event.getIndex() == 4) {
            PreferenceUtils.putCommBoolean("from_score_task_flag_4", true);
            ViewUtils.showToast("每月第一次浏览+2分");
        } else if (!getScore5 && event.getIndex() == 5) {
            PreferenceUtils.putCommBoolean("from_score_task_flag_5", true);
            ViewUtils.showToast("每月第一次浏览+2分");
        }

        // Tracking is sent for every index except 6, whether or not the flag was already set.
        if (event.getIndex() != 6) {
            //添加积分任务埋点
            StatisticsTracker.getInstance().trackPointTask(event.getTaskId());
        }
    }

    /**
     * Requires tabAdapter, so it may only run after initViewPager.
     */
    public void refreshTabs() {
        tabAdapter.updateData(channels, fragments);
        tabLayout.notifyDataSetChanged(channels);
        viewPager.setOffscreenPageLimit(channels.size());
    }

    /**
     * Does nothing before fragments exist; otherwise it resets the category view of the visible
     * channel page only.
     */
    public void refreshCurrentFragment() {
        if (fragments.isEmpty()) {
            return;
        }
        BaseFragment f = fragments.get(viewPager.getCurrentItem());
        if (f instanceof MainChannelFragment) {
            MainChannelFragment channelFragment = (MainChannelFragment) f;
            channelFragment.resetCategoryView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request code 10 is the picture picker started from the photo search icon in onClick.
        if (requestCode == 10) {
            // A missing extra defaults to 1 and is accepted; only types 1 and 4 lead to picture
            // search.
            int imageFromType = data.getIntExtra("image_from_type", 1);
            if (imageFromType != 4 && imageFromType != 1) {
                return;
            }
            String searchImgPath = data.getStringExtra("path");

            Postcard postcard = RouterUtils.buildPostcard("/sample/search/by/picture");
            postcard.withString("path", searchImgPath);
            postcard.navigation();
        }

    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped before dispatch.
        if (ViewUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == ViewIds.iv_main_scan) {
            startActivity(new Intent(getContext(), CalendarSearchActivity.class));
        } else if (id == ViewIds.tv_search) {
            openSearch(true);
        } else if (id == ViewIds.ll_main_search) {
            openSearch(false);
        } else if (id == ViewIds.rl_net_error) {
            // Retry hides the error view and rebuilds channels.
            netErrorLayout.setVisibility(View.GONE);
            showLoading();
            loadChannels();
        } else if (id == ViewIds.iv_search_photo) {
            Postcard postcard = RouterUtils.buildPostcard("/materials/picture/select");
            postcard.withString("select_type", "local_picture");
            postcard.withBoolean("hide_jigsaw", true);
            postcard.withBoolean("hide_store_space_limit", true);
            // Uses the same request code that onActivityResult checks.
            startActivityForResult(postcard, 10);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The themed context makes the layout use Main_Fragmenttheme whatever the activity's theme
        // is; the view is inflated without a root and attached later.
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), StyleIds.Main_Fragmenttheme);
        // clone the inflater using the ContextThemeWrapper
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        View rootView = localInflater.inflate(LayoutRes.fragment_main_page, null);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in initData.
        if (eventBus != null && eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CouponEvent event) {
        // Picks the first channel whose VIP flag equals the event's, or page 0 when none matches.
        if ((viewPager != null)) {
            int position = 0;
            for (int i = 0; i < channels.size(); i++) {
                final MainChannelBean bean = channels.get(i);
                if (bean.getIsVIP() != null && bean.getIsVIP() == event.getIsVip()) {
                    position = i;
                    break;
                }
            }
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Flipping stops while paused; onResume restarts it only when there are hints to show.
        marqueeView.stopFlipping();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (marqueeView != null && marqueeView.getNotices() != null && marqueeView.getNotices().size() > 0) {
            marqueeView.startFlipping();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 设置提示倒计时
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ScoreTaskEvent event) {
        // setCurrentItem runs before the new timer exists, so the cancel in onPageSelected can
        // only hit an older timer. The timer runs 10 s in 1 s ticks, and only onFinish acts.
        if (viewPager != null) {
            viewPager.setCurrentItem(event.getIndex());
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // A replaced or cancelled timer never reaches onFinish, so only the latest
            // ScoreTaskEvent can be completed.
            countDownTimer = new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    handleScoreTask(event);
                }
            };
            countDownTimer.start();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountUpdateEvent event) {
        // Returns to the first page and rebuilds all channel pages.
        viewPager.setCurrentItem(0);
        loadChannels();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChannelResetEvent event) {
        viewPager.setCurrentItem(0);
        loadChannels();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When hidden, the pending countdown is dropped for good, since showing the page again
        // restarts only the marquee.
        if (!isVisibleToUser) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            if (marqueeView != null) {
                marqueeView.stopFlipping();
            }
        } else {
            if (marqueeView != null && marqueeView.getNotices() != null && marqueeView.getNotices().size() > 0) {
                marqueeView.startFlipping();
            }
        }
    }

    /**
     * Appends one page per channel, so callers must clear fragments first. While building, it
     * records the tab index of pendingChannelId. The product type filter stays visible only for
     * channels whose recommended product type is 99.
     */
    public void createChannelFragments() {
        for (int i = 0; i < channels.size(); i++) {
            MainChannelBean bean = channels.get(i);
            if (pendingChannelId != -1 && channels.get(i).getId() == pendingChannelId) {
                selectedTabIndex = i;
            }
            MainChannelFragment fragment = new MainChannelFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("main_tab_data", channels.get(i));
            bundle.putBoolean(
                "hide_product_type_filter",
                channels.get(i).getRecommendProductType() != 99
            );
            fragment.setArguments(bundle);
            // Any page's collapse change reports the state of the current page, not necessarily
            // the page that changed.
            fragment.setOnCollapseChangeListener(this::onChannelRefresh);
            fragments.add(fragment);
        }
    }

    /**
     * No channels are fetched: the pager ends up with only the fixed channel prepended by
     * onChannelsLoaded.
     */
    private void loadChannels() {
        onChannelsLoaded(new ArrayList<MainChannelBean>(), null);
    }

    private Unit onChannelRefresh() {
        notifyChannelVisibility(viewPager.getCurrentItem());
        return null;
    }

    @Override
    protected int getRootView() {
        // This is the same layout that onCreateView inflates through the themed inflater.
        return LayoutRes.fragment_main_page;
    }
}
