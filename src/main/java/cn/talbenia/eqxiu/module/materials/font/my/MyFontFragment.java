/*
 * Shows the fonts returned by FontListPresenter in a two-column grid with pull-to-refresh and
 * load-more, and turns a tap on a font into selecting it, downloading it, or starting a purchase.
 * initData reads the arguments, registers on EventBus and asks for page 1. The presenter answers
 * through showFontPage or showFontLoadFailed, which fill the shared fontList and create or refresh
 * the adapter. Refresh, and any FontListRefreshEvent the fragment did not cause, reset pageNo to
 * 1, while load-more requests the pageNo left by the last showFontPage. After a download or a paid
 * purchase the fragment posts FontListRefreshEvent itself and sets fontsChanged so that its own
 * subscriber skips that delivery.
 */
package cn.talbenia.eqxiu.module.materials.font.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account.AccountManager;
import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration;
import cn.talbenia.eqxiu.lib.common.buy.BuyFontDialogFragment;
import cn.talbenia.eqxiu.lib.common.domain.Font;
import cn.talbenia.eqxiu.lib.common.pay.domain.PayInfo;
import cn.talbenia.eqxiu.lib.common.util.FontCache;
import cn.talbenia.eqxiu.lib.common.util.FontUtils;
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment;
import cn.talbenia.eqxiu.module.materials.font.adapter.MyFontAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import storage.StoragePaths;

import app.fonts.FontListPresenter;
import app.fonts.FontListView;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.net.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import app.json.FontPurchasedEvent;

import app.refresh.RefreshLayout;

import dialog.UnshelvedDialog;

import shop.goods.PayResultCallback;

import state.FontListRefreshEvent;
import state.FontSelectEvent;

import app.util.ViewUtils;

import app.ids2.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class MyFontFragment extends BaseFragment<FontListPresenter> implements FontListView,
        View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = MyFontFragment.class.getSimpleName();

    /**
     * Created once by setupAdapter over fontList, so later pages only need notifyDataSetChanged
     * because the adapter keeps reading the same list.
     */
    private MyFontAdapter adapter;
    /**
     * Page number for the next request. While it is 1, showFontPage replaces fontList instead of
     * appending to it, and showFontPage then overwrites it with its total argument.
     */
    int pageNo = 1;
    /**
     * Bundle.getInt gives 0 when from_editor_type is absent; openVipBuyDialog sends this value as
     * the pay category and maps it to a product_type.
     */
    public int fromEditorType = 0;//打开字体库的编辑器类型
    private static int defaultPageSize = 30;
    /**
     * Nothing in this class changes it, so every request asks for 30 fonts.
     */
    private int pageSize = defaultPageSize;

    /**
     * Cleared and filled in place and never reassigned, so MyFontAdapter and the item click
     * listener always see the same list.
     */
    private List<Font> fontList = new ArrayList<>();
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    GridLayoutManager layoutManager;
    LinearLayout noFontLayout;
    TextView emptyTipView;
    ImageView scrollTopView;

    // 本页发出刷新事件后置位，用于跳过随后收到的那次刷新
    private boolean fontsChanged = false;
    // 字体版权类型，默认 2
    private int copyright = 2;

    @Override
    protected int getRootView() {
        return R.layout.fragment_font_lib_my;
    }

    @Override
    protected FontListPresenter createPresenter() {
        return new FontListPresenter();
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        refreshLayout = view.findViewById(R.id.refresh_view);
        recyclerView = view.findViewById(R.id.font_my_recycleview);
        noFontLayout = view.findViewById(R.id.ll_no_font);
        emptyTipView = view.findViewById(R.id.tv_empty_tip);
        scrollTopView = view.findViewById(R.id.iv_scroll_top);
        scrollTopView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            copyright = getArguments().getInt("font_copyright", 2);
            fromEditorType = getArguments().getInt("from_editor_type");
        }
        // getScrollOffset casts this manager to LinearLayoutManager, which works because
        // GridLayoutManager extends it.
        layoutManager = new GridLayoutManager(activity, 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(ViewUtils.dpToPx(6));
        recyclerView.addItemDecoration(spaceItemDecoration);
        // Dismissed again in showFontPage or in showFontLoadFailed, whichever the presenter calls.
        showLoading();
        // Registered before the first request and unregistered in onDestroy, so refresh events
        // reach this fragment for its whole life.
        EventBus.getDefault().register(this);
        presenter().loadFontPage(pageNo, pageSize, copyright);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_scroll_top) {
            // Hidden at once; the scroll listener shows it again only if scrolling settles more
            // than a screen height down.
            scrollTopView.setVisibility(View.GONE);
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because the fragment is registered, it also receives the FontListRefreshEvent it posts
     * itself after a download or purchase. fontsChanged absorbs exactly that delivery and clears
     * itself, so the next event reloads page 1.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(FontListRefreshEvent event) {
        if (fontsChanged) {
            fontsChanged = false;
            return;
        }

        reloadFirstPage();
    }

    @Override
    protected void setListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state is handled, so the button's visibility changes once per
                // settled scroll rather than on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 当不滚动时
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
        scrollTopView.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * Estimates the scrolled distance as the part of the first visible child above the top, plus
     * its adapter position times its height. Returns 0 when there is no RecyclerView or no child.
     * Example: position 4, child height 300 and top -120 give 120 + 1200 = 1320.
     */
    public int getScrollOffset() {
        if (recyclerView == null) {
            return 0;
        }
        View childAt = recyclerView.getChildAt(0);
        if (childAt == null) {
            return 0;
        }
        int firstVisiablePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int scrollOffset = -childAt.getTop() + firstVisiablePosition * childAt.getHeight();
        return scrollOffset;
    }

    @Override
    public void showFontPage(List<Font> result, int offset, int total, boolean swipeRefreshVisible) {
        dismissLoading();
        // Only a first-page result clears the list, so a refresh replaces the list and a load-more
        // appends to it.
        if (pageNo == 1) {
            fontList.clear();
        }
        if (result == null || result.isEmpty()) {
            // 无下一页数据
        } else {
            // Every font from this list is marked paid, which sends it down the paid branch of
            // onFontClicked.
            for (int i = 0; i < result.size(); i++) {
                result.get(i).setIsPaid(1);
            }
            fontList.addAll(result);
        }
        // The empty layout replaces the list whenever nothing has accumulated, including when a
        // first page comes back empty or null.
        if (fontList == null || fontList.size() == 0) {
            noFontLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            noFontLayout.setVisibility(View.GONE);
        }
        if (pageNo == 1) {
            refreshLayout.finishRefresh();
        }
        // A true flag marks the footer as having no more data; otherwise the load-more simply
        // finishes.
        if (swipeRefreshVisible) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
        setupAdapter();
        pageNo = total;
    }

    @Override
    public void showFontLoadFailed() {
        dismissLoading();
        // On the first page the refresh is marked failed and the empty layout is shown. On a later
        // page, load-more is closed as having no more data and the fonts already loaded stay
        // visible.
        if (pageNo == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (pageNo == 1) {
            noFontLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            noFontLayout.setVisibility(View.GONE);
        }
    }

    private void reloadFirstPage() {
        // Resetting to 1 before the request is what makes showFontPage clear the old list when the
        // result arrives.
        pageNo = 1;
        presenter().loadFontPage(pageNo, pageSize, copyright);
    }

    public void setupAdapter() {
        if (adapter == null) {
            adapter = new MyFontAdapter(R.layout.item_font_lib_my, fontList);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Whether a local file exists for the font family becomes selectMode in
                    // onFontClicked: true selects the font, false downloads it.
                    boolean fontResourceDownload = FontUtils.hasLocalFontFile(fontList.get(position).getFont_family());
                    onFontClicked(fontList.get(position), position, fontResourceDownload);
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reloadFirstPage();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Uses pageNo as last set by showFontPage and does not increment it here.
        presenter().loadFontPage(pageNo, pageSize, copyright);
    }

    /**
     * Taps within the fast double-click window, and taps on unshelved fonts, stop early. A paid
     * font with expStatus 0 is used only if it is free or the account is an enterprise user;
     * otherwise the buy dialog opens. Other paid fonts are used unless a download is running.
     * Unpaid fonts open the buy dialog when priced above 0. Using a font means posting
     * FontSelectEvent and closing the activity in selectMode, and downloading it otherwise.
     */
    private void onFontClicked(final Font font, final int position, boolean selectMode) {
        if (ViewUtils.isFastDoubleClick()) {
            return;
        }
        if (font.isUnshelved()) {
            showMemberDialog();
            return;
        }

        if (font.getIsPaid() == 1) {
            if (font.getExpStatus() == 0) {
                // 已购买但已过期
                if (font.getPrice() <= 0 || AccountManager.getInstance().isEnterpriseUser()) {
                    if (selectMode) {
                        // The event is posted before finish, so subscribers get the font while
                        // this screen closes with no enter animation and a slide-out-to-bottom
                        // exit.
                        EventBus.getDefault().post(new FontSelectEvent(font));
                        activity.finish();
                        activity.overridePendingTransition(0, R.anim.base_slide_out_to_bottom);
                    } else {
                        downloadFont(font);
                    }
                } else {
                    // 提示购买
                    showBuyFontDialog(font, position);
                }
            } else {
                // 1: 下载中
                if (font.getDownloadStatus() == 1) {
                    // A tap while the status is 1 is dropped, so the same font is not downloaded
                    // twice at once.
                    return;
                }
                if (selectMode) {
                    EventBus.getDefault().post(new FontSelectEvent(font));
                    activity.finish();
                    activity.overridePendingTransition(0, R.anim.base_slide_out_to_bottom);
                } else {
                    downloadFont(font);
                }
            }
        } else {
            // 未购买
            if (font.getPrice() > 0) {
                showBuyFontDialog(font, position);
            } else {
                if (selectMode) {
                    EventBus.getDefault().post(new FontSelectEvent(font));
                    activity.finish();
                    activity.overridePendingTransition(0, R.anim.base_slide_out_to_bottom);
                } else {
                    downloadFont(font);
                }
            }
        }
    }

    private void showBuyFontDialog(final Font font, final int position) {
        BuyFontDialogFragment buyFontDialog = new BuyFontDialogFragment();
        buyFontDialog.setInitialType(copyright);
        buyFontDialog.setCurrentFont(font);
        buyFontDialog.setResultCallback(
                (period, isProfessional) -> onFontPurchased(font, period, isProfessional));
        buyFontDialog.show(getActivity().getSupportFragmentManager(), BuyFontDialogFragment.Companion.getTag());
    }

    /**
     * 开通版本
     * @param type true: professional, false: basic
     */
    private Unit onFontPurchased(final Font font, final Integer months, final Boolean type) {
        // The callback supplies the period and the flag in the opposite order to the one
        // openVipBuyDialog takes, so they are swapped here.
        openVipBuyDialog(font, type, months);
        return null;
    }

    /**
     * Does nothing for a null font. period and isProfessional are unboxed, so a null value for
     * either throws NullPointerException.
     */
    private void openVipBuyDialog(final Font font, final Boolean isProfessional, final Integer period) {
        if (font == null) {
            return;
        }
        int price;
        // A period of 3 always uses getmPrice, even when a discount is flagged. Other periods use
        // the discount price if the flag is set, else the regular price. Example: period 12 with
        // the discount flag set and a discount price of 9 gives a price of 9.
        if (period == 3) {
            price = font.getmPrice();
        } else if (font.isDiscountFlag()) {
            price = font.getDiscountPrice();
        } else {
            price = font.getPrice();
        }
        PayInfo payInfo = new PayInfo();
        payInfo.setPrice(String.valueOf(price));
        payInfo.setTitle(font.getName());
        payInfo.setId(font.getId());
        // Editor type 0 leaves the category unset.
        if (fromEditorType != 0) {
            payInfo.setCategory(String.valueOf(fromEditorType));
        }
        payInfo.setPayType(4);
        payInfo.setBuyPeriod(period);
        BuyVipDialogFragment dialog = new BuyVipDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("pay_info", payInfo);
        bundle.putInt("product_id", font.getId());
        // Editor types 2, 3, 4, 5 and 7 each map to their own product_type; any other type sends
        // none.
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
        // Exactly one of the two VIP page flags is put, chosen by isProfessional.
        if (isProfessional) {
            bundle.putBoolean("is_professional_vip_page", true);
        } else {
            bundle.putBoolean("is_basic_vip_page", true);
        }
        bundle.putString("vip_dialog_rights_media_id", "1396");
        dialog.setArguments(bundle);
        dialog.setPayResultHandler(new PayResultCallback() {
            @Override
            public void onPayResult(JSONObject result) {
                // On a pay result, the font is recorded in FontCache by family and marked paid and
                // not expired with a fixed far-off expiry. The grid is then redrawn without a
                // reload.
                FontCache.addFontName(font.getFont_family());
                font.setIsPaid(1);
                font.setExpStatus(1);
                font.setExpiresTime("2100-01-01");
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Set before posting because EventBus delivers to this fragment's default
                // POSTING-mode subscriber synchronously, and onEvent must see the flag in order to
                // skip the reload.
                fontsChanged = true;
                EventBus.getDefault().post(new FontListRefreshEvent());
                EventBus.getDefault().post(new FontPurchasedEvent());
            }
        });
        dialog.show(getChildFragmentManager().beginTransaction(), BuyVipDialogFragment.Companion.getTAG());
    }

    private void downloadFont(final Font font) {
        // 1: 下载中，2: 失败，3: 成功
        font.setDownloadStatus(1);
        // Status 1 is set and drawn before the request starts, so repeated taps are ignored until
        // a callback replaces it with 2 on failure or 3 on success.
        adapter.notifyDataSetChanged();

        FontUtils.downloadFontFile(font, new ApiClient.DownloadListener() {
            @Override
            public void onFailure() {
                ViewUtils.showToast("字体下载失败，请重试");
                font.setDownloadStatus(2);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(File apkFile) {
                ViewUtils.showToast("字体下载成功");
                font.setDownloadStatus(3);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Same pattern as after a purchase: the flag makes this fragment's own onEvent
                // skip the reload, while the event still goes out to any other subscribers.
                fontsChanged = true;
                EventBus.getDefault().post(new FontListRefreshEvent());
            }
        });
    }

    /**
     * Called from onFontClicked for unshelved fonts and shown on the child fragment manager.
     */
    private void showMemberDialog() {
        UnshelvedDialog.show(getChildFragmentManager());
    }

}
