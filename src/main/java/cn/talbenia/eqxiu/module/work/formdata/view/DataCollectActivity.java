/*
 * Hosts a scene's data screen: a tab bar and a pager holding a form page, an order page when the
 * work has goods, and a comment or message page. preInit reads the "scene_base_info" Bundle. For
 * workType 0, initData asks the presenter for scene details, and onSceneDataLoaded then builds the
 * pages from the returned flags. Other work types build the pages directly. Child fragments call
 * back into public methods such as setMoreVisibility, updateSelectText and enterSelectMode.
 * isCommentTab and currentTab decide which fragment receives select-all and menu actions, and
 * allSelected tracks the select-all toggle.
 */
package cn.talbenia.eqxiu.module.work.formdata.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.formdata.FormDetailPresenter;
import app.resource.LayoutIds;
import app.resource.ResourceIds;
import app.resource.StringIds;
import app.router.RouterUtils;
import state.PublishEvent;
import app.util.NetworkUtils;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.widget.CustomFormViewPager;
import cn.talbenia.eqxiu.lib.common.domain.TabEntity;
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity;
import cn.talbenia.eqxiu.module.work.commodityorder.CommodityOrderFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Registered under a router path, so other modules can open it by that path with the scene Bundle
 * as an extra.
 */
@Route(path = "/work/data/collect")
public class DataCollectActivity extends BaseActivity<FormDetailPresenter> implements DataSceneView, View.OnClickListener {
    public static final String TAG = DataCollectActivity.class.getSimpleName();

    RelativeLayout topBar;
    RelativeLayout dealHead;
    ImageView backButton;
    ImageView moreButton;
    TextView selectAllText;
    ImageView cancelButton;
    TextView actionText;
    CustomFormViewPager viewPager;
    CommonTabLayout tabLayout;
    TextView openMsgNoticeText;
    ImageView openMsgNoticeClose;
    ImageView pcCheckClose;
    TextView pcDetailText;

    /**
     * Page to open at start. A value of -2 makes onRefreshDone and onSceneDataLoaded open page 1
     * and mark it as the comment tab; any other value opens page 0.
     */
    private int target = -1;
    String sceneId;
    /**
     * Current state of the select-all toggle. onClick flips it after acting on its old value, and
     * exitSelectMode resets it to false.
     */
    private boolean allSelected;
    /**
     * Set when a tab or page is chosen. When true, select-all and exitSelectMode act on
     * commentFragment; when false, on formFragment.
     */
    private boolean isCommentTab;
    private boolean fromNotification;
    private boolean isFolderWork;
    private boolean isMassMsg;
    /**
     * Set by fragments through setActionType. A value of 2 changes the idle action label to the
     * phone-import text.
     */
    private int actionType;

    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private DataPagerAdapter pagerAdapter;
    private int workType = 0;
    /**
     * Five scene flags, in order: formExist, boardExist, formPush, boardPush, smsPush. They are
     * filled by onSceneDataLoaded, forced partly by onRefreshDone, and stored in baseInfo as
     * "data_configures". formFragment also receives them in its context menu.
     */
    private boolean[] configures = new boolean[5];

    /**
     * Pages in pager order. It is built only while null, so the first path that fills it fixes the
     * layout for the activity's lifetime.
     */
    private List<Fragment> fragments;
    private FormDataCollectFragment formFragment;
    private CommentDataCollectFragment commentFragment;
    private CommodityOrderFragment orderFragment;
    private CommentFormDataCollectFragment commentFormFragment;
    /**
     * One Bundle shared by every lazily created fragment, and written back to with
     * "data_configures".
     */
    private Bundle baseInfo;
    private int currentTab = 0;
    private boolean hasGoods = false;

    /**
     * The lazy getters create each fragment once, on first use. Later calls and repeated page
     * setup reuse the same instance, and the plain fields let onClick reach that instance
     * directly.
     */
    private CommodityOrderFragment getOrderFragment() {
        if (orderFragment == null) {
            orderFragment = CommodityOrderFragment.Companion.newInstance(sceneId);
        }
        return orderFragment;
    }

    private FormDataCollectFragment getFormFragment() {
        if (formFragment == null) {
            formFragment = (FormDataCollectFragment) FormDataCollectFragment.newInstance(baseInfo);
        }
        return formFragment;
    }

    private CommentDataCollectFragment getCommentFragment() {
        if (commentFragment == null) {
            commentFragment = (CommentDataCollectFragment) CommentDataCollectFragment.newInstance(baseInfo);
        }
        return commentFragment;
    }

    private CommentFormDataCollectFragment getCommentFormFragment() {
        if (commentFormFragment == null) {
            commentFormFragment = (CommentFormDataCollectFragment) CommentFormDataCollectFragment.newInstance(baseInfo);
        }
        return commentFormFragment;
    }

    /**
     * Tab order is form, then order only for work type 1 with goods, then the comment/message
     * page. The fragments list and the DataPagerAdapter titles follow the same order, so a tab
     * position is also a pager index. For example, work type 1 with goods gives 0 = form, 1 =
     * order, 2 = comments.
     */
    private void initTabs() {
        tabs.add(new TabEntity("表单", 0, 0));
        // The order tab appears only for work type 1 with goods. The same condition decides the
        // extra entry in fragments and in DataPagerAdapter's titles.
        if (workType == 1 && hasGoods) {
            tabs.add(new TabEntity("订单", 0, 0));
        }
        if (workType == 3) {
            tabs.add(new TabEntity("评论", 0, 0));
        } else {
            tabs.add(new TabEntity("留言板", 0, 0));
        }
        tabLayout.setTabData(tabs);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentTab = position;
                // Position 0 is always the form page in both layouts, so it never counts as the
                // comment tab.
                switch (position) {
                    case 0:
                        isCommentTab = false;
                        break;
                    case 1:
                    case 2:
                        // with an order tab, position 1 is the order page and 2 the comment page
                        if (hasGoods && workType == 1) {
                            if (position == 1) {
                                isCommentTab = false;
                            } else {
                                isCommentTab = true;
                            }
                        } else {
                            isCommentTab = true;
                        }
                        break;
                }
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Starts on the first tab; pager selection is left to initData or the scene callbacks.
        tabLayout.setCurrentTab(0);
    }



    @Override
    protected void initViews() {
        super.initViews();
        topBar = (RelativeLayout) findViewById(ResourceIds.top_bar);
        dealHead = findViewById(ResourceIds.data_deal_head);
        backButton = findViewById(ResourceIds.data_back);
        moreButton = findViewById(ResourceIds.rl_more);
        selectAllText = findViewById(ResourceIds.tv_data_select_all);
        cancelButton = findViewById(ResourceIds.data_select_cancel);
        actionText = findViewById(ResourceIds.data_text);
        viewPager = findViewById(ResourceIds.viewpager);
        tabLayout = findViewById(ResourceIds.data_collect_ctl);
        pcCheckClose = this.findViewById(ResourceIds.iv_parent_pc_check_data_close);
        pcDetailText = this.findViewById(ResourceIds.tv_parent_pc_data_detail);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_data_collect;
    }

    @Override
    protected void preInit() {
        // May be missing. The fields then keep their defaults, and initData skips both page setup
        // and the detail request.
        baseInfo = getIntent().getBundleExtra("scene_base_info");
        if (baseInfo != null) {
            fromNotification = baseInfo.getBoolean("notification_into");
            isFolderWork = baseInfo.getBoolean("is_folder_work", false);
            isMassMsg = baseInfo.getBoolean("is_mass_msg");
        }
        // An entry from a notification is also handled on back navigation, which returns to the
        // main screen.
        if (fromNotification) {
            setTouchEnabled(false);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        openMsgNoticeText = findViewById(ResourceIds.tv_data_open_msg_notice);
        openMsgNoticeClose = findViewById(ResourceIds.iv_open_msg_notice_close);
        viewPager.setScanScroll(false);
        if (baseInfo != null) {
            target = baseInfo.getInt("target");
            sceneId = baseInfo.getString("sceneId");
            workType = baseInfo.getInt("work_type");
            hasGoods = baseInfo.getBoolean("hasGoods", false);
            initTabs();
            // Work type 0 needs the scene flags first, so its pages are built in onSceneDataLoaded
            // once the presenter answers. Other types build form, optional order, and comment-form
            // pages right away.
            if (workType == 0) {
                presenter().loadFormDetail(sceneId);
            } else {
                // Any earlier flags are cleared for these work types; onRefreshDone may later set
                // configures[0] back to true for type 1.
                configures[0] = false;
                configures[1] = false;
                configures[2] = false;
                configures[3] = false;
                configures[4] = false;
                if (fragments == null) {
                    fragments = new ArrayList<>();
                    fragments.add(getFormFragment());
                    if (hasGoods && workType == 1) {
                        fragments.add(getOrderFragment());
                    }
                    fragments.add(getCommentFormFragment());
                }
                if (pagerAdapter == null) {
                    pagerAdapter = new DataPagerAdapter(getSupportFragmentManager());
                    pagerAdapter.setFragments(fragments);
                }
                isCommentTab = false;
                if (hasGoods && workType == 1) {
                    // Keeps all three pages alive when the order page is present, so switching
                    // tabs does not recreate them.
                    viewPager.setOffscreenPageLimit(3);
                }
                viewPager.setAdapter(pagerAdapter);
            }
        }
    }

    @Override
    protected void setListener() {
        openMsgNoticeText.setOnClickListener(this);
        openMsgNoticeClose.setOnClickListener(this);
        backButton.setOnClickListener(this);
        selectAllText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        pcCheckClose.setOnClickListener(this);
        pcDetailText.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Swaps the normal top bar for the selection header and hides the tabs while items are being
     * picked.
     */
    public void enterSelectMode() {
        viewPager.setScanScroll(false);
        setTabLayoutVisible(false);
        dealHead.setVisibility(View.VISIBLE);
        topBar.setVisibility(View.INVISIBLE);
    }

    public void exitSelectMode() {
        viewPager.setScanScroll(false);
        setTabLayoutVisible(true);
        dealHead.setVisibility(View.INVISIBLE);
        topBar.setVisibility(View.VISIBLE);
        // Needs the fragment for the current tab to exist: formFragment for the form tab,
        // commentFragment otherwise.
        if (!isCommentTab) {
            formFragment.resetState();
            formFragment.clearSelection();
        } else {
            commentFragment.clearSelection();
            commentFragment.resetSelection();
        }
        selectAllText.setText("全选");
        actionText.setText("批量操作");
        allSelected = false;
    }

    public void setActionText(String text) {
        actionText.setText(text);
    }

    public void setMoreVisibility(int visibility) {
        moreButton.setVisibility(visibility);
    }

    /**
     * Idle label when nothing is selected, and a count otherwise. For example, size 3 gives
     * "已选中3条", while size 0 with actionType 2 gives the phone-import label.
     */
    public void updateSelectText(int size) {
        if (!allSelected) {
            selectAllText.setText("全选");
        } else {
            selectAllText.setText("取消全选");
        }
        if (size == 0) {
            if (actionType == 2) {
                actionText.setText("导入手机号");
            } else {
                actionText.setText("批量操作");
            }
        } else {
            actionText.setText("已选中" + size + "条");
        }
    }

    public void setActionType(int selectionType) {
        this.actionType = selectionType;
    }

    /**
     * Switches the pager, then asks the adapter to refresh its pages; this needs pagerAdapter to
     * already exist.
     */
    public void selectPage(int pageIndex) {
        viewPager.setCurrentItem(pageIndex);
        pagerAdapter.notifyDataSetChanged();
    }

    public void setTabPosition(int position) {
    }

    public void setTabLayoutVisible(boolean visible) {
        if (visible) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    public void setAllSelected(boolean selected) {
        this.allSelected = selected;
    }

    @Override
    public void onRefreshDone() {
        // Work type 1 forces formExist to true before the flags are stored in baseInfo and before
        // the layout choice below.
        if (baseInfo != null) {
            if (baseInfo.getInt("work_type") == 1) {
                configures[0] = true;
            }
            baseInfo.putBooleanArray("data_configures", configures);
        }
        if (fragments == null) {
            // Form present without a board uses the comment-form page; every other case uses the
            // comment page. The inner null check repeats the outer one, so fragments is built only
            // once.
            if (configures[0] && !configures[1]) {
                if (fragments == null) {
                    fragments = new ArrayList<>();
                    fragments.add(getFormFragment());
                    fragments.add(getCommentFormFragment());
                }
            } else {
                fragments = new ArrayList<>();
                fragments.add(getFormFragment());
                fragments.add(getCommentFragment());
            }
        }
        if (pagerAdapter == null) {
            pagerAdapter = new DataPagerAdapter(getSupportFragmentManager());
            pagerAdapter.setFragments(fragments);
        }
        isCommentTab = false;
        viewPager.setAdapter(pagerAdapter);
        // With target -2, page 1 opens with the comment tab active. In the two-page layouts built
        // here, that page is the comment page.
        if (target == -2) {
            selectPage(1);
            currentTab = 1;
            isCommentTab = true;
        } else {
            selectPage(0);
        }
    }

    @Override
    public void onSceneDataLoaded(JSONObject model) {
        try {
            // Each getBoolean throws JSONException when its key is missing. The catch then leaves
            // the pager without an adapter and no page selected.
            JSONObject map = model.getJSONObject("map");
            configures[0] = map.getBoolean("formExist");
            configures[1] = map.getBoolean("boardExist");
            configures[2] = map.getBoolean("formPush");
            configures[3] = map.getBoolean("boardPush");
            configures[4] = map.getBoolean("smsPush");
            if (baseInfo != null) {
                baseInfo.putBooleanArray("data_configures", configures);
            }
            // All four branches build the same pages, form plus comment, and create the adapter
            // once. Branches one and three also select page 0 before the adapter is attached;
            // branches two and four do not.
            if (configures[0] && configures[1]) {
                if (fragments == null) {
                    fragments = new ArrayList<>();
                    fragments.add(getFormFragment());
                    fragments.add(getCommentFragment());
                }
                if (pagerAdapter == null) {
                    pagerAdapter = new DataPagerAdapter(getSupportFragmentManager());
                    pagerAdapter.setFragments(fragments);
                }
                selectPage(0);
                isCommentTab = false;
            } else if (configures[0] && !configures[1]) {
                if (fragments == null) {
                    fragments = new ArrayList<>();
                    fragments.add(getFormFragment());
                    fragments.add(getCommentFragment());
                }
                if (pagerAdapter == null) {
                    pagerAdapter = new DataPagerAdapter(getSupportFragmentManager());
                    pagerAdapter.setFragments(fragments);
                }
                isCommentTab = false;
            } else if (!configures[0] && configures[1]) {
                if (fragments == null) {
                    fragments = new ArrayList<>();
                    fragments.add(getFormFragment());
                    fragments.add(getCommentFragment());
                }
                if (pagerAdapter == null) {
                    pagerAdapter = new DataPagerAdapter(getSupportFragmentManager());
                    pagerAdapter.setFragments(fragments);
                }
                selectPage(0);
                isCommentTab = false;
            } else {
                if (fragments == null) {
                    fragments = new ArrayList<>();
                    fragments.add(getFormFragment());
                    fragments.add(getCommentFragment());
                }
                if (pagerAdapter == null) {
                    pagerAdapter = new DataPagerAdapter(getSupportFragmentManager());
                    pagerAdapter.setFragments(fragments);
                }
                isCommentTab = false;
            }
            viewPager.setAdapter(pagerAdapter);
            // Same start-page rule as onRefreshDone: target -2 opens page 1 as the comment tab,
            // anything else opens page 0.
            if (target == -2) {
                selectPage(1);
                currentTab = 1;
                isCommentTab = true;
            } else {
                selectPage(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Coming from a notification, the main screen is opened first. A PublishEvent follows 300
        // ms later on topBar's message queue, and the activity then finishes.
        if (fromNotification) {
            RouterUtils.buildPostcard("/main/main").navigation();
            if (topBar != null) {
                topBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new PublishEvent());
                    }
                }, 300L);
            }
        }
        finish();
    }

    @Override
    protected FormDetailPresenter createPresenter() {
        return new FormDetailPresenter();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.data_back) {
            if (fromNotification) {
                RouterUtils.buildPostcard("/main/main").navigation();
                if (topBar != null) {
                    topBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new PublishEvent());
                        }
                    }, 300L);
                }
            }
            finish();
        } else if (id == ResourceIds.tv_data_select_all) {
            // Acts according to the value allSelected had before this click. The flag is toggled
            // only at the end of this branch.
            if (!isCommentTab) {
                if (!allSelected) {
                    formFragment.selectAll();
                    selectAllText.setText("取消全选");
                } else {
                    formFragment.clearSelection();
                    selectAllText.setText("全选");
                    if (actionType == 2) {
                        actionText.setText("导入手机号");
                    } else {
                        actionText.setText("批量操作");
                    }
                }
            } else {
                if (!allSelected) {
                    commentFragment.selectAll();
                    selectAllText.setText("取消全选");
                } else {
                    commentFragment.resetSelection();
                    selectAllText.setText("全选");
                    if (actionType == 2) {
                        actionText.setText("导入手机号");
                    } else {
                        actionText.setText("批量操作");
                    }
                }
            }
            allSelected = !allSelected;
        } else if (id == ResourceIds.data_select_cancel) {
            if (isMassMsg) {
                finish();
            } else {
                exitSelectMode();
            }
        } else if (id == ResourceIds.rl_more) {
            if (NetworkUtils.isNetworkAvailable()) {
                // Tab 0 opens the form menu with the scene flags and folder status; every other
                // tab opens the comment menu. Nothing happens if the matching fragment was never
                // created.
                if (currentTab == 0) {
                    if (formFragment != null) {
                        formFragment.showContextMenu(configures, isFolderWork);
                    }
                } else {
                    if (commentFragment != null) {
                        commentFragment.showContextMenu();
                    }
                }
            } else {
                ViewUtils.showToast(StringIds.network_error);
            }
        } else if (id == ResourceIds.tv_data_open_msg_notice) {
        } else if (id == ResourceIds.iv_open_msg_notice_close) {
        } else if (id == ResourceIds.iv_parent_pc_check_data_close) {
        } else if (id == ResourceIds.tv_parent_pc_data_detail) {
            Intent intent = new Intent(context, LinkWebViewActivity.class);
            intent.putExtra("name", "电脑端介绍");
            intent.putExtra("url", "https://landing.example/pc-intro");
            startActivity(intent);
        }
    }

    /**
     * Page titles follow initTabs: form, then order for work type 1 with goods, then the
     * message-board title. getCount and getItem read the list passed to setFragments, so that list
     * must be set before the pager uses the adapter.
     */
    private class DataPagerAdapter extends FragmentPagerAdapter {
        List<String> titles = new ArrayList<>();
        /**
         * Not copied; it holds the activity's fragments list itself.
         */
        List<Fragment> fragments;

        public DataPagerAdapter(FragmentManager fm) {
            super(fm);
            titles.add("表单");
            if (workType == 1 && hasGoods) {
                titles.add("订单");
            }
            titles.add("留言板");
        }

        public void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
