/*
 * Shows the topics of one category as a two-column grid of square covers and opens the chosen
 * topic in one of two creation flows. initData reads the intent extras. bannerTarget picks the
 * texts and the flow, location decides whether leaving returns to the main screen, and
 * topicCategoryId picks the category. It then shows the loading state and asks
 * DynamicElementPresenter for the topics. The presenter answers through showTopics or
 * showLoadError. Topics collect in one list that the adapter also holds, so refreshAdapter builds
 * the adapter once and afterwards only notifies it.
 */
package cn.talbenia.eqxiu.module.stable.musiccard.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.widget.LoadingView;
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker;
import cn.talbenia.eqxiu.lib.common.util.MainRouter;
import cn.talbenia.eqxiu.module.stable.musiccard.card.CreateCardActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;

import app.res3.AnimRes;
import app.res3.LayoutIds;
import app.res3.ResourceIds;
import app.res3.StringRes;

import adapter.ViewHolder;
import adapter.ViewHolderAdapter;

import category.CategoryView;
import category.DynamicElementPresenter;

import app.image.ImageLoader;
import app.router.RouterUtils;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/stable/topic/category")
public class TopicCategoryActivity extends BaseActivity<DynamicElementPresenter> implements CategoryView, View.OnClickListener {

    /**
     * These views are bound in initViews and read later by initData and setListener.
     */
    GridView topicGrid;

    ImageView backButton;

    TextView titleView;

    TextView tipView;

    LoadingView loadingView;

    /**
     * The adapter holds this same list instance, so it must be changed in place and never
     * reassigned, or the grid would stop showing new items.
     */
    List<TopicBean> topics = new ArrayList<>();
    private ViewHolderAdapter<TopicBean> adapter;
    /**
     * Computed once in initData and applied to every cell in convert.
     */
    private int itemWidth;
    private int bannerTarget;
    private int location;
    private long topicCategoryId;

    /**
     * A bannerTarget of 24 routes to the quick-create picture path, and 23 starts
     * CreateCardActivity. Any other value makes a tap do nothing. Both flows receive the same
     * three extras.
     */
    private void openTopic(int position) {
        String topicId = topics.get(position).getId();
        String topicName = topics.get(position).getTitle();
        if (bannerTarget == 24) {
            Postcard postcard = RouterUtils.buildPostcard("/materials/picture/select/quick/create");
            postcard.withBoolean("listInto", true);
            postcard.withString("topicId", topicId);
            postcard.withString("topicName", topicName);
            postcard.navigation();
            // The slide-in from the bottom replaces the default transition for the routed screen.
            overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
        } else if (bannerTarget == 23) {
            Intent intent = new Intent(context, CreateCardActivity.class);
            intent.putExtra("listInto", true);
            intent.putExtra("topicId", topicId);
            intent.putExtra("topicName", topicName);
            startActivity(intent);
        }
    }

    private void onTopicClick(AdapterView parent, View view, int position, long id) {
        // Rapid repeated taps are dropped, so a double tap does not open the same flow twice.
        if (ViewUtils.isFastClick()) {
            return;
        }
        openTopic(position);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each cell is half the screen width left after subtracting dp2px(44). For example, on a
        // 1080 px screen at density 3, (1080 - 132) / 2 gives 474 px. Cells are square, because
        // convert uses this value for both width and height.
        itemWidth = (ViewUtils.getScreenWidth() - ViewUtils.dp2px(32 + 12)) / 2;
        bannerTarget = getIntent().getIntExtra("bannerTarget", 0);
        location = getIntent().getIntExtra("location", 0);
        // Locations 5200 and 5201 are checked again in onClick and onKeyDown, where they cause a
        // jump to the main screen on exit.
        if (location == 5201 || location == 5200) {
            setTouchEnabled(false);
        }
        topicCategoryId = getIntent().getLongExtra("topicCategoryId", 0);
        // For any other bannerTarget, the title and tip keep the text they have in the layout.
        if (bannerTarget == 24) {
            titleView.setText(StringRes.music_albums);
            tipView.setText(StringRes.music_album_tip);
        } else if (bannerTarget == 23) {
            titleView.setText(StringRes.greeting_cards);
            tipView.setText(StringRes.greeting_card_tip);
        }

        loadingView.setLoading();
        loadTopics(topicCategoryId);
    }

    @Override
    public void showTopics(List<TopicBean> topics) {
        // New topics are appended to what is already in the list, not swapped in for it.
        this.topics.addAll(topics);
        refreshAdapter();
        // The empty check runs on the combined list, so the empty state appears only when nothing
        // has been loaded at all.
        if (this.topics.isEmpty()) {
            loadingView.setLoadEmpty();
        } else {
            loadingView.setLoadFinish();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        topicGrid = (GridView) findViewById(ResourceIds.gv_topics);
        backButton = (ImageView) findViewById(ResourceIds.iv_back);
        titleView = (TextView) findViewById(ResourceIds.tv_topic);
        tipView = (TextView) findViewById(ResourceIds.tv_tip);
        loadingView = (LoadingView) findViewById(ResourceIds.loading);
    }

    @Override
    protected void setListener() {
        backButton.setOnClickListener(this);
        topicGrid.setOnItemClickListener((parent, view, position, id) -> onTopicClick(parent, view, position, id));
        // Reload asks again for the same category id that was stored in initData.
        loadingView.setReloadListener(() -> reloadTopics());
    }

    @Override
    protected DynamicElementPresenter createPresenter() {
        return new DynamicElementPresenter();
    }

    public void refreshAdapter() {
        if (adapter == null) {
            // The first call creates the adapter over the shared topics list and attaches it to
            // the grid. Later calls fall through to notifyDataSetChanged.
            adapter = new ViewHolderAdapter<TopicBean>(context, topics, LayoutIds.item_topic) {
                @Override
                public void convert(ViewHolder holder, TopicBean data, int position) {
                    holder.getItemView().getLayoutParams().width = itemWidth;
                    holder.getItemView().getLayoutParams().height = itemWidth;
                    ImageView cover = (ImageView) holder.findView(ResourceIds.iv_cover);
                    // Covers are cropped and drawn with 4 dp rounded corners, using the activity
                    // as the loader context.
                    ImageLoader.loadCroppedRoundedImage(TopicCategoryActivity.this, ViewUtils.dp2px(4), data.getImagePath(), cover);
                }
            };
            topicGrid.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        if (ViewUtils.isFastClick()) {
            return;
        }
        // Only the back image has this listener, but the id is still checked so that other clicks
        // are ignored.
        if (view.getId() == ResourceIds.iv_back) {
            StatisticsTracker.resetAdCode();

            if (location == 5201 || location == 5200) {
                MainRouter.instance.navigateToMain();
            }
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The BACK key does the same as the back image and consumes the event. Every other key
        // returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            StatisticsTracker.resetAdCode();

            if (location == 5201 || location == 5200) {
                MainRouter.instance.navigateToMain();
            }
            finish();
            return true;
        }
        return false;
    }

    private void reloadTopics() {
        loadTopics(topicCategoryId);
    }

    private void loadTopics(long id) {
        // Results come back asynchronously through showTopics or showLoadError.
        presenter().loadTopics(id);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_topic_category;
    }

    @Override
    public void showLoadError() {
        // The fail state offers reload, which runs reloadTopics through the listener set in
        // setListener.
        loadingView.setLoadFail();
    }

}
