/*
 * Browses a paged font catalogue and lets the user pick, download or buy a font. A row of parent
 * libraries, an optional row of child libraries, and sort and price filter tags together decide
 * the library id and query fields that loadFontList hands to the presenter. Startup runs as a
 * chain: initData asks for tabs, showFendaRenTabs picks the first library and asks for price
 * ranges, and the price-range callbacks build the filter tags and fetch the first page, which
 * showFontList renders into a two-column grid. Tapping a font selects it and closes the activity
 * when it is owned or free and already on disk; otherwise it starts a download or opens the
 * purchase dialogs. The fields currentLibId, pageNum, sortType, selectedPriceValue,
 * selectedPriceType and fontList are shared between the filter callbacks, the presenter callbacks
 * and the grid adapter.
 */
package cn.talbenia.eqxiu.module.materials.font.mall;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration;
import cn.talbenia.eqxiu.lib.common.buy.BuyFontDialogFragment;
import cn.talbenia.eqxiu.lib.common.domain.Font;
import cn.talbenia.eqxiu.lib.common.domain.FendaRenTabBean;
import cn.talbenia.eqxiu.lib.common.domain.PriceRange;
import cn.talbenia.eqxiu.lib.common.pay.domain.PayInfo;
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker;
import cn.talbenia.eqxiu.lib.common.util.FontCache;
import cn.talbenia.eqxiu.lib.common.util.FontUtils;
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment;
import cn.talbenia.eqxiu.lib.common.widget.wrapper.FilterScreenWrapLayout;
import cn.talbenia.eqxiu.module.materials.font.adapter.ChildrenLibAdapter;
import cn.talbenia.eqxiu.module.materials.font.adapter.FontItemAdapter;
import cn.talbenia.eqxiu.module.materials.font.adapter.ParentLibAdapter;
import cn.talbenia.eqxiu.module.materials.font.search.FontSearchActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import state.FontListRefreshEvent;
import app.json.FontPurchasedEvent;
import state.FontSelectEvent;

import app.net.ApiClient;
import storage.StoragePaths;
import app.util.Logger;
import app.util.PreferenceUtils;
import app.util.ViewUtils;
import app.ids2.R;
import account.AccountManager;
import app.refresh.RefreshLayout;
import fendaren.FendaRenPresenter;
import fendaren.FendaRenView;
import kotlin.jvm.functions.Function2;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import kotlin.Unit;
import shop.goods.PayResultCallback;
import pay.VipPaidEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Fragment side of the FendaRen presenter/view pair: the presenter does the loading, and the
 * FendaRenView callbacks below update the lists and the grid.
 */
public class MallFontFragment extends BaseFragment<FendaRenPresenter> implements FendaRenView, View.OnClickListener, OnLoadMoreListener {

    /**
     * Class simple name, kept as a tag string.
     */
    private static final String TAG = MallFontFragment.class.getSimpleName();
    ImageView scrollTopView;
    /**
     * Grid position handed back to checkFontState on every retry of a font-state check.
     */
    private int loadingPosition;
    /**
     * Number of delayed retries done since the last showFontCallback; onFontLoadFailed stops at
     * 15.
     */
    private int loadRetryCount;
    /**
     * Y of the last ACTION_DOWN on the refresh layout; it is the reference point for pullingDown.
     */
    private float touchDownY;
    private float touchMoveY;
    /**
     * True while the finger is more than 50 px below where it went down; cleared on up or cancel.
     */
    private boolean pullingDown;


    //父分类
    RecyclerView parentLibRecycler;
    //子分类
    RecyclerView childrenLibRecycler;

    RelativeLayout searchEntryLayout;

    LinearLayout filterParent;
    RelativeLayout filterGridListParent;
    LinearLayout filterWrapParent;
    FilterScreenWrapLayout sortWrapLayout;
    FilterScreenWrapLayout priceWrapLayout;
    LinearLayout filterWrapLayout;
    SmartRefreshLayout refreshLayout;
    RecyclerView fontRecyclerView;
    AppBarLayout appBarLayout;
    LinearLayout noFontLayout;
    TextView emptyTipView;
    TextView searchTipView;
    /**
     * Editor that opened this screen. It picks the statistics label and the purchase product_type,
     * and 0 leaves both at their defaults.
     */
    public int editorType = 0;
    /**
     * Page the next loadFontList asks for. Page 1 clears fontList before results are added, and
     * showFontList stores the page number the presenter reports.
     */
    int pageNum = 1;
    ArrayList<PriceRange> priceRanges = new ArrayList<>();
    GridLayoutManager gridLayoutManager;
    private ChildrenLibAdapter childrenLibAdapter;
    private ParentLibAdapter parentLibAdapter;
    /**
     * The static DEFAULT_PAGE_SIZE is set before any instance field, so this is 30 even though it
     * is declared below.
     */
    private int pageSize = MallFontFragment.DEFAULT_PAGE_SIZE;
    private static int DEFAULT_PAGE_SIZE = 30;
    /**
     * Backing list of the grid adapter. It is changed in place and then the adapter is notified,
     * so it must never be replaced with a new list.
     */
    private List<Font> fontList = new ArrayList<Font>();
    private List<FendaRenTabBean.FendaRenParentBean> parentLibs = new ArrayList<>();
    /**
     * Price filter value sent with each query. "0a" is the reset value, and it is also used for
     * the two member price tags.
     */
    private String selectedPriceValue = "0a";
    /**
     * 0 for an ordinary price range, 8 for the 会员免费 tag, 10 for the 会员折扣 tag.
     */
    private int selectedPriceType = 0;
    /**
     * Sort code sent to the presenter. Sort tags 0, 1 and 2 map to 5, 2 and 3, and 5 is the
     * default.
     */
    private int sortType = 5;
    /**
     * Index into parentLibs of the selected parent tab. The child row and currentLibId are read
     * from it.
     */
    private int selectedParentIndex = 0;
    private FontItemAdapter fontItemAdapter;
    /**
     * Set when this fragment posts its own FontListRefreshEvent, so onEvent skips that one event
     * instead of reloading.
     */
    private boolean fontPurchased = false;
    /**
     * Library whose fonts are shown. showFontList drops any response whose libId differs, so
     * replies that arrive after a tab switch are ignored.
     */
    private long currentLibId;
    private ArrayList<String> sortTags = new ArrayList<>();
    private int fontCopyright = 2;
    /**
     * 1 when opened from an editor, which makes tapping a priced unpaid font use the local file
     * directly instead of a membership check.
     */
    private int isFromEditor = 0;
    private String textContent = "";

    /**
     * Maps editorType to a statistics label, with "h5" for 2 and for any code not listed: for
     * example 4 gives "ls" and 6 gives "h5". It reports the fonts just shown and stores tkId in
     * the static StatisticsTracker.tkId, which later click and use reports read back.
     */
    private void reportFontsShown(List<Font> fonts, String tkId) {
        String fromEditor = "h5";
        if (editorType != 2) {
            if (editorType == 3) {
                fromEditor = "print";
            } else if (editorType == 4) {
                fromEditor = "ls";
            } else if (editorType == 5) {
                fromEditor = "form";
            } else if (editorType == 7) {
                fromEditor = "video";
            }
        }
        StatisticsTracker.tkId = tkId;
        app.statistics.StatisticsTracker.getInstance().trackFontList(fonts, tkId, fromEditor);
    }

    /**
     * Sets status 1 before the download starts so that tap handlers, which return early on 1,
     * ignore repeated taps. Success sets status 3, raises fontPurchased and posts a refresh for
     * other listeners; failure sets status 2 so the font can be tapped again.
     */
    private void downloadFont(Font font) {
        font.setDownloadStatus(1);
        fontItemAdapter.notifyDataSetChanged();
        FontUtils.downloadFontFile(font, new ApiClient.DownloadListener() {
            @Override
            public void onSuccess(File file) {
                ViewUtils.showToast("字体下载成功");
                font.setDownloadStatus(3);
                if (fontItemAdapter != null) {
                    fontItemAdapter.notifyDataSetChanged();
                }
                // Must be set before the post below, because this fragment is itself subscribed
                // and would otherwise reload its own list.
                fontPurchased = true;
                EventBus.getDefault().post(new FontListRefreshEvent());
            }

            @Override
            public void onFailure() {
                ViewUtils.showToast("字体下载失败，请重试");
                font.setDownloadStatus(2);
                fontItemAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Handles a font that is neither owned nor free. From an editor, a font with a local file is
     * cached by family name, marked with hasCopyright when unpaid and priced, and posted as chosen
     * without closing the screen. Otherwise only enterprise users tapping a member-free font get
     * the download or fetch path; everyone else sees the buy dialog.
     */
    private void handleFontClick(Font font, int position) {
        if (font != null) {
            if (isFromEditor == 1) {
                boolean hasLocalFontFile = FontUtils.hasLocalFontFile(font.getFont_family());
                if (font.getDownloadStatus() == 1) {
                    return;
                } else if (!hasLocalFontFile) {
                    downloadFont(font);
                } else {
                    FontCache.cacheByName(font.getFont_family(), font);
                    if (font.getIsPaid() != 1 && font.getPrice() > 0) {
                        font.setHasCopyright(true);
                    }
                    onFontPurchased(font);
                }
            } else {
                if (isMemberVip()) {
                    if (font.isMemberFreeFlag()) {
                        boolean hasLocalFontFile = FontUtils.hasLocalFontFile(font.getFont_family());
                        if (font.getDownloadStatus() == 1) {
                            return;
                        } else if (!hasLocalFontFile) {
                            downloadFont(font);
                        } else {
                            FontCache.cacheByName(font.getFont_family(), font);
                            showLoading("加载中...");
                            // Continues in showFontCallback and then in the checkFontState retry
                            // loop. The loading dialog stays up until that loop succeeds or gives
                            // up.
                            presenter().fetchFontCallback(font);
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


    /**
     * Collapses both filter panels and resets the filter bar's background, the same steps as the
     * close branch of onClick.
     */
    private void hideFilterPanel() {
        filterGridListParent.setVisibility(View.GONE);
        filterWrapParent.setVisibility(View.GONE);
        filterParent.setBackgroundColor(ViewUtils.getColor(R.color.white));
        filterParent.setBackgroundResource(0);
    }

    /**
     * Touch listeners return false so that scrolling and pull-to-refresh still receive every
     * event.
     */
    private void setupTouchListeners() {
        fontRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch on the grid closes an open filter panel.
                MallFontFragment.this.hideFilterPanel();
                return false;
            }
        });

        refreshLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        MallFontFragment.this.touchDownY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        MallFontFragment.this.touchMoveY = event.getY();
                        // For example, down at y=100 and a move to y=160 gives 60 > 50, so
                        // pullingDown becomes true; a move to y=140 gives 40 and leaves it false.
                        MallFontFragment.this.pullingDown = MallFontFragment.this.touchMoveY - MallFontFragment.this.touchDownY > 50;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        MallFontFragment.this.pullingDown = false;
                        break;
                }
                return false;
            }
        });

    }

    /**
     * Shows the children of the selected parent. The adapter and its click handler are created
     * once, and later calls only swap in the new data. Both paths clear the highlight, so no child
     * looks selected until one is tapped. It reads parentLibs at selectedParentIndex, so it needs
     * the tabs to be loaded first.
     */
    private void setupChildrenLib() {
        if (this.childrenLibAdapter == null) {
            this.childrenLibAdapter = new ChildrenLibAdapter(R.layout.font_lib_tab_children_text, this.parentLibs.get(this.selectedParentIndex).getChildren());
            this.childrenLibRecycler.setAdapter(this.childrenLibAdapter);
            this.childrenLibAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MallFontFragment.this.childrenLibAdapter.setSelectedPosition(position);
                    // Choosing a child replaces the parent's id, so the font query is then scoped
                    // to the child library.
                    MallFontFragment.this.currentLibId = MallFontFragment.this.parentLibs.get(MallFontFragment.this.selectedParentIndex).getChildren().get(position).getId();
                    MallFontFragment.this.resetFilterSelection();
                    MallFontFragment.this.reloadFontList();
                    MallFontFragment.this.hideFilterPanel();
                }
            });
            this.childrenLibAdapter.clearSelection();
        } else {
            this.childrenLibAdapter.setNewData(this.parentLibs.get(this.selectedParentIndex).getChildren());
            this.childrenLibAdapter.clearSelection();
        }
    }

    /**
     * Puts the filter fields back to their starting values and highlights the first tag in each
     * row, but does not fetch. Callers reload afterwards.
     */
    private void resetFilterSelection() {
        this.selectedPriceValue = "0a";
        this.sortType = 5;
        this.selectedPriceType = 0;
        this.priceWrapLayout.selectFirstTag();
        this.sortWrapLayout.selectFirstTag();
    }

    /**
     * Fallback for when price ranges can't be fetched. It builds both tag rows from the local
     * FilterConfig pairs, using each pair's first string as the label and the second as the price
     * value, and then fetches page 1.
     */
    private void bindFilterTags() {
        this.priceRanges.clear();
        this.sortTags.clear();
        for (Pair<String, String> filter : StoragePaths.FilterConfig.sortFilters) {
            this.sortTags.add(filter.first);
        }
        for (Pair<String, String> filter : StoragePaths.FilterConfig.priceFilters) {
            PriceRange priceRange = new PriceRange();
            priceRange.setcKey(filter.first);
            priceRange.setcValue(filter.second);
            this.priceRanges.add(priceRange);
        }
        this.priceWrapLayout.setTags(this.priceRanges, new Function2<Integer, Object, Unit>() {
            @Override
            public Unit invoke(Integer tagNo, Object object) {
                MallFontFragment.this.hideFilterPanel();
                // Tags are told apart by label. Each of the two member labels sets its own price
                // type and keeps the neutral "0a" value; any other tag sends its own cValue with
                // type 0.
                if ("会员免费".equals(MallFontFragment.this.priceRanges.get(tagNo).getcKey())) {
                    MallFontFragment.this.selectedPriceType = 8;
                    MallFontFragment.this.selectedPriceValue = "0a";
                } else if ("会员折扣".equals(MallFontFragment.this.priceRanges.get(tagNo).getcKey())) {
                    MallFontFragment.this.selectedPriceType = 10;
                    MallFontFragment.this.selectedPriceValue = "0a";
                } else {
                    MallFontFragment.this.selectedPriceType = 0;
                    MallFontFragment.this.selectedPriceValue = MallFontFragment.this.priceRanges.get(tagNo).getcValue();
                }
                MallFontFragment.this.reloadFontList();
                return null;
            }
        });
        this.sortWrapLayout.setTags(this.sortTags, new Function2<Integer, Object, Unit>() {
            @Override
            public Unit invoke(Integer tagNo, Object object) {
                MallFontFragment.this.hideFilterPanel();
                // Any tag index above 2 falls back to the default sort code 5.
                switch (tagNo) {
                    case 0:
                        MallFontFragment.this.sortType = 5;
                        break;
                    case 1:
                        MallFontFragment.this.sortType = 2;
                        break;
                    case 2:
                        MallFontFragment.this.sortType = 3;
                        break;
                    default:
                        MallFontFragment.this.sortType = 5;
                        break;
                }
                MallFontFragment.this.reloadFontList();
                return null;
            }
        });
        // Only the sort row is highlighted here; the price row keeps whatever selection the layout
        // had.
        this.sortWrapLayout.selectFirstTag();
        // Runs the first font fetch once the tabs and filters are ready.
        reloadFontList();
    }

    /**
     * Same tag setup as bindFilterTags, but keeps the server price ranges that showPriceRanges put
     * into priceRanges. It highlights the first tag in both rows before fetching page 1.
     */
    private void resetFilterTags() {
        this.sortTags.clear();
        for (Pair<String, String> filter : StoragePaths.FilterConfig.sortFilters) {
            this.sortTags.add(filter.first);
        }
        this.priceWrapLayout.setTags(this.priceRanges, new Function2<Integer, Object, Unit>() {
            @Override
            public Unit invoke(Integer tagNo, Object object) {
                MallFontFragment.this.hideFilterPanel();
                if ("会员免费".equals(MallFontFragment.this.priceRanges.get(tagNo).getcKey())) {
                    MallFontFragment.this.selectedPriceType = 8;
                    MallFontFragment.this.selectedPriceValue = "0a";
                } else if ("会员折扣".equals(MallFontFragment.this.priceRanges.get(tagNo).getcKey())) {
                    MallFontFragment.this.selectedPriceType = 10;
                    MallFontFragment.this.selectedPriceValue = "0a";
                } else {
                    MallFontFragment.this.selectedPriceType = 0;
                    MallFontFragment.this.selectedPriceValue = MallFontFragment.this.priceRanges.get(tagNo).getcValue();
                }
                MallFontFragment.this.reloadFontList();
                return null;
            }
        });
        this.sortWrapLayout.setTags(this.sortTags, new Function2<Integer, Object, Unit>() {
            @Override
            public Unit invoke(Integer tagNo, Object object) {
                MallFontFragment.this.hideFilterPanel();
                switch (tagNo) {
                    case 0:
                        MallFontFragment.this.sortType = 5;
                        break;
                    case 1:
                        MallFontFragment.this.sortType = 2;
                        break;
                    case 2:
                        MallFontFragment.this.sortType = 3;
                        break;
                    default:
                        MallFontFragment.this.sortType = 5;
                        break;
                }
                MallFontFragment.this.reloadFontList();
                return null;
            }
        });
        this.priceWrapLayout.selectFirstTag();
        this.sortWrapLayout.selectFirstTag();
        reloadFontList();
    }

    private void showBuyFontDialog(final Font font, int position) {
        BuyFontDialogFragment fragment = new BuyFontDialogFragment();
        fragment.setInitialType(this.fontCopyright);
        fragment.setCurrentFont(font);
        if (this.textContent != null) {
            fragment.setText(this.textContent);
        }
        fragment.setResultCallback(new Function2<Integer, Boolean, Unit>() {
            @Override
            public Unit invoke(Integer integer, Boolean b) {
                MallFontFragment.this.showBuyVipDialog(font, b, integer);
                return null;
            }
        });
        fragment.show(getActivity().getSupportFragmentManager(), BuyFontDialogFragment.Companion.getTag());
    }


    /**
     * Works out the price: buy type 3 uses getmPrice, and any other type uses the discount price
     * when discountFlag is set, else the list price. For example, buy type 1 with a discount and
     * discountPrice 5 gives "5". Payment success marks the font as owned locally and tells
     * listeners before reporting its use.
     */
    private void showBuyVipDialog(Font font, Boolean isProfessional, Integer buyType) {
        int price = 0;
        if (buyType == 3) {
            price = font.getmPrice();
        } else {
            if (font.isDiscountFlag()) {
                price = font.getDiscountPrice();
            } else {
                price = font.getPrice();
            }
        }
        PayInfo payInfo = new PayInfo();
        payInfo.setPrice(String.valueOf(price));
        payInfo.setTitle(font.getName());
        payInfo.setId(font.getId());
        payInfo.setPayType(4);
        payInfo.setBuyPeriod(buyType);

        // With editorType 0 neither category nor product_type is set, and the dialog uses its own
        // defaults.
        if (editorType != 0) {
            payInfo.setCategory(String.valueOf(editorType));
        }

        BuyVipDialogFragment f = new BuyVipDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("pay_info", payInfo);
        // Maps editorType to the product_type code: 2→2, 3→7, 4→10, 5→11, 7→15. Other codes add no
        // product_type.
        if (editorType == 2) {
            args.putInt("product_type", 2);
        } else if (editorType == 3) {
            args.putInt("product_type", 7);
        } else if (editorType == 4) {
            args.putInt("product_type", 10);
        } else if (editorType == 5) {
            args.putInt("product_type", 11);
        } else if (editorType == 7) {
            args.putInt("product_type", 15);
        }
        args.putInt("product_id", font.getId());
        if (isProfessional) {
            args.putBoolean("is_professional_vip_page", true);
        } else {
            args.putBoolean("is_basic_vip_page", true);
        }
        args.putString("vip_dialog_rights_media_id", "1396");
        f.setArguments(args);
        f.setPayResultHandler(new PayResultCallback() {
            @Override
            public void onPayResult(JSONObject msg) {
                // Records the family as owned and sets isPaid, so the grid and later clicks treat
                // the font as bought without a reload.
                FontCache.addFontName(font.getFont_family());
                font.setIsPaid(1);
                if (fontItemAdapter != null) {
                    fontItemAdapter.notifyDataSetChanged();
                }
                // Consumes the refresh event posted next, so this fragment does not reload and
                // lose the updated item state.
                fontPurchased = true;
                EventBus.getDefault().post(new FontListRefreshEvent());
                EventBus.getDefault().post(new VipPaidEvent());
                reportFontUse(font);
            }
        });
        f.show(getChildFragmentManager().beginTransaction(), BuyVipDialogFragment.Companion.getTAG());
    }

    /**
     * Tap entry point, ignored when it comes too fast after the previous tap. The click is
     * reported first. Owned fonts and fonts with price 0 are used straight away if their file is
     * on disk, or downloaded if not; every other font goes to handleFontClick.
     */
    private void handleFontItemClick(final int position, final Font font) {
        if (ViewUtils.isFastClick()) {
            return;
        }
        reportFontClick(font);
        boolean hasLocalFontFile = FontUtils.hasLocalFontFile(font.getFont_family());
        if (font.getIsPaid() == 1) {
            if (font.getDownloadStatus() == 1) {
                return;
            } else if (hasLocalFontFile) {
                EventBus.getDefault().post(new FontSelectEvent(font));
                reportFontUse(font);
                // Selecting a font ends the picker, with a slide-out-to-bottom exit animation.
                activity.finish();
                activity.overridePendingTransition(0, R.anim.base_slide_out_to_bottom);
            } else {
                downloadFont(font);
            }
        } else if (font.getPrice() == 0) {
            if (font.getDownloadStatus() == 1) {
                return;
            } else if (hasLocalFontFile) {
                EventBus.getDefault().post(new FontSelectEvent(font));
                reportFontUse(font);
                activity.finish();
                activity.overridePendingTransition(0, R.anim.base_slide_out_to_bottom);
            } else {
                downloadFont(font);
            }
        } else {
            handleFontClick(font, position);
        }
    }

    /**
     * Click report that reuses the tkId stored by the last reportFontsShown.
     */
    private void reportFontClick(Font font) {
        String fromEditor = "h5";
        if (editorType != 2) {
            if (editorType == 3) {
                fromEditor = "print";
            } else if (editorType == 4) {
                fromEditor = "ls";
            } else if (editorType == 5) {
                fromEditor = "form";
            } else if (editorType == 7) {
                fromEditor = "video";
            }
        }
        app.statistics.StatisticsTracker.getInstance().trackFontClick(String.valueOf(font.getId()), fromEditor, StatisticsTracker.tkId);
    }

    /**
     * Posts the chosen font and a purchase notice without closing the activity, unlike the
     * direct-selection paths.
     */
    private void onFontPurchased(Font font) {
        EventBus.getDefault().post(new FontSelectEvent(font));
        EventBus.getDefault().post(new FontPurchasedEvent());
        reportFontUse(font);

    }

    /**
     * Use report with the same editor-label mapping as the other reports.
     */
    private void reportFontUse(Font font) {
        String fromEditor = "h5";
        if (editorType != 2) {
            if (editorType == 3) {
                fromEditor = "print";
            } else if (editorType == 4) {
                fromEditor = "ls";
            } else if (editorType == 5) {
                fromEditor = "form";
            } else if (editorType == 7) {
                fromEditor = "video";
            }
        }
        app.statistics.StatisticsTracker.getInstance().trackButtonUse(String.valueOf(font.getId()), fromEditor, StatisticsTracker.tkId, "font");
    }

    @Override
    protected FendaRenPresenter createPresenter() {
        return new FendaRenPresenter();
    }

    @Override
    protected void bindViews(View contentView) {
        super.bindViews(contentView);
        this.filterParent = (LinearLayout) contentView.findViewById(R.id.ll_filter_parent);
        this.filterWrapParent = (LinearLayout) contentView.findViewById(R.id.ll_filter_wrap_parent);
        this.searchEntryLayout = (RelativeLayout) contentView.findViewById(R.id.rl_stv_text);
        this.sortWrapLayout = (FilterScreenWrapLayout) contentView.findViewById(R.id.wrap_layout_sort);
        this.priceWrapLayout = (FilterScreenWrapLayout) contentView.findViewById(R.id.wrap_layout_price);
        // Bound to the same view id as filterWrapParent, so both fields point to one layout.
        this.filterWrapLayout = (LinearLayout) contentView.findViewById(R.id.ll_filter_wrap_parent);
        this.refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.refresh_view);
        this.fontRecyclerView = (RecyclerView) contentView.findViewById(R.id.font_girdview);
        this.appBarLayout = (AppBarLayout) contentView.findViewById(R.id.appbar);
        this.noFontLayout = (LinearLayout) contentView.findViewById(R.id.ll_no_font);
        this.emptyTipView = (TextView) contentView.findViewById(R.id.tv_empty_tip);
        this.filterGridListParent = (RelativeLayout) contentView.findViewById(R.id.rl_filter_grid_list_parent);
        this.scrollTopView = (ImageView) contentView.findViewById(R.id.iv_scroll_top);

        this.parentLibRecycler = (RecyclerView) contentView.findViewById(R.id.font_parent_lib);
        this.childrenLibRecycler = (RecyclerView) contentView.findViewById(R.id.font_children_lib);
        this.searchTipView = (TextView) contentView.findViewById(R.id.tv_search_tip);
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_font_lib_filter;
    }

    /**
     * Reads the launch arguments; editorType defaults to 0 when the key is missing. It sets up a
     * horizontal layout for each tab row and a two-column vertical grid with 6 dp spacing, then
     * registers for events (undone in onDestroy).
     */
    @Override
    protected void initData() {

        if (this.getArguments() != null) {
            this.fontCopyright = this.getArguments().getInt("font_copyright", 2);
            this.isFromEditor = this.getArguments().getInt("is_from_editor", 0);
            this.textContent = this.getArguments().getString("text_content");
            this.editorType = this.getArguments().getInt("from_editor_type");
        }
        this.filterParent.setOnClickListener(this);
        this.scrollTopView.setOnClickListener(this);
        this.emptyTipView.setText(getString(R.string.empty_filter_font_tip));
        LinearLayoutManager parentLibLayoutManager = new LinearLayoutManager(this.activity);
        parentLibLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.parentLibRecycler.setLayoutManager(parentLibLayoutManager);
        LinearLayoutManager childrenLibLayoutManager = new LinearLayoutManager(this.activity);
        childrenLibLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.childrenLibRecycler.setLayoutManager(childrenLibLayoutManager);
        this.gridLayoutManager = new GridLayoutManager(this.activity, 2);
        this.gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.fontRecyclerView.setLayoutManager(this.gridLayoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(ViewUtils.dp2px(6));
        this.fontRecyclerView.addItemDecoration(spaceItemDecoration);
        EventBus.getDefault().register(this);
        // Tabs are fetched only while none are held. If parentLibs already has content, startup
        // goes straight to the price-range step.
        if (this.parentLibs.isEmpty()) {
            presenter().loadFendaRenTabs();
        } else {
            presenter().loadPriceRanges();
        }
        searchTipView.setText("请搜索你需要的字体");
        // Shows the enterprise welcome toast once: the preference flag is set the first time and
        // blocks later showings.
        boolean isShowVip = PreferenceUtils.getCommBoolean("is_show_vip_enjoy_label_12", false);
        if (AccountManager.getInstance().isEnterpriseUser() && !isShowVip) {
            PreferenceUtils.putCommBoolean("is_show_vip_enjoy_label_12", true);
            ViewUtils.showToastWithDuration("尊贵的会员，已为您提供专属正版字体", 44);
        }
    }

    /**
     * Server price ranges replace the local list and the tag rows are rebuilt, which triggers the
     * first page fetch.
     */
    @Override
    public void showPriceRanges(List<PriceRange> list) {
        this.priceRanges.clear();
        this.priceRanges.addAll(list);
        resetFilterTags();
    }

    /**
     * On error the tags fall back to the locally configured price filters, so the list still
     * loads.
     */
    @Override
    public void showPriceRangeError() {
        bindFilterTags();
    }

    /**
     * Starts a fresh query with the current filters: it re-enables load-more, shows the loader and
     * goes back to page 1. showFontList clears the old items only when the reply comes.
     */
    public void reloadFontList() {
        this.refreshLayout.resetNoMoreData();
        showLoading();
        this.pageNum = 1;
        loadFontList();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_scroll_top) {
            // The button is hidden right away. The scroll listener shows it again once an idle
            // position is past the threshold.
            this.scrollTopView.setVisibility(View.GONE);
            fontRecyclerView.smoothScrollToPosition(0);
        } else if (id == R.id.rl_filter_grid_list_parent) {
            hideFilterPanel();
        } else if (id == R.id.rl_stv_text) {
            Intent searchIntent = new Intent(this.activity, FontSearchActivity.class);
            searchIntent.putExtra("from_editor_type", this.editorType);
            searchIntent.putExtra("is_from_editor", this.isFromEditor);
            searchIntent.putExtra("text_content", this.textContent);
            searchIntent.putExtra("font_copyright", this.fontCopyright);
            startActivity(searchIntent);
            activity.overridePendingTransition(R.anim.base_slide_in_from_bottom, 0);
        } else if (id == R.id.ll_filter_parent) {
            // The filter bar toggles the panel: an open panel closes and gets the plain background
            // back, and a closed one opens with the grey rounded background.
            if (this.filterGridListParent.getVisibility() == View.VISIBLE) {
                this.filterWrapParent.setVisibility(View.GONE);
                this.filterGridListParent.setVisibility(View.GONE);
                this.filterParent.setBackgroundColor(ViewUtils.getColor(R.color.white));
                this.filterParent.setBackgroundResource(0);
            } else {
                this.filterParent.setBackgroundResource(R.drawable.shape_rect_gray_f5f6f9_r);
                this.filterWrapParent.setVisibility(View.VISIBLE);
                this.filterGridListParent.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends every current filter field. The same call serves both page 1 and load-more, with
     * pageNum alone telling them apart.
     */
    public void loadFontList() {
        presenter().loadFonts(this.currentLibId, this.pageNum, this.pageSize, this.sortType, this.selectedPriceValue, this.selectedPriceType, this.fontCopyright);
    }

    /**
     * The first call creates the adapter around fontList and attaches the click handler. Later
     * calls only notify, and scroll to the top when page 1 came back non-empty.
     */
    public void refreshFontGrid() {
        if (this.fontItemAdapter == null) {
            this.fontItemAdapter = new FontItemAdapter(R.layout.item_font_lib_filter, this.fontList, this.activity);
            this.fontRecyclerView.setAdapter(this.fontItemAdapter);
            this.fontItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Guards against click positions outside fontList, for example after the list
                    // was cleared.
                    if (position >= 0 && position < MallFontFragment.this.fontList.size()) {
                        MallFontFragment.this.handleFontItemClick(position, MallFontFragment.this.fontList.get(position));
                    }
                }
            });
        } else {
            this.fontItemAdapter.notifyDataSetChanged();
            if (this.pageNum == 1 && !this.fontList.isEmpty()) {
                this.fontRecyclerView.smoothScrollToPosition(0);
            }
        }
    }

    @Override
    protected void setListener() {

        fontRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The button's visibility is checked only when scrolling stops, using the estimate
                // from getScrollDistance.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (getScrollDistance() > StoragePaths.scrollThreshold) {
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

        setupTouchListeners();

        searchEntryLayout.setOnClickListener(this);
        // Load-more starts enabled, and each new query resets it again through reloadFontList.
        refreshLayout.setNoMoreData(false);
        refreshLayout.setOnLoadMoreListener(this);

        this.filterGridListParent.setOnClickListener(this);
    }

    /**
     * Renders one page. Fonts whose ids appear in either FontCache id set are marked as paid
     * first. Page 1 (judged by the field, which still holds the requested page) replaces the list,
     * and later pages append to it. Any exception is logged and the loader is dismissed.
     */
    @Override
    public void showFontList(List<Font> fonts, int pageNum, boolean hasMore, long libId, String tkId) {
        // Drops replies for a library that is no longer selected, so they can't mix into the
        // current list.
        if (this.currentLibId != libId) {
            return;
        }
        try {
            this.refreshLayout.setVisibility(View.VISIBLE);
            this.noFontLayout.setVisibility(View.GONE);
            for (int i = 0; i < fonts.size(); i++) {
                Font f = fonts.get(i);
                if (FontCache.getFontIds().contains(f.getId()) || FontCache.getBackupFontIds().contains(f.getId())) {
                    f.setIsPaid(1);
                }
            }
            if (this.pageNum == 1) {
                this.fontList.clear();
            }
            reportFontsShown(fonts, tkId);
            this.fontList.addAll(fonts);

            if (this.pageNum == 1) {
                this.refreshLayout.finishRefresh();
            }
            if (hasMore) {
                this.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                this.refreshLayout.finishLoadMore();
            }
            // An empty result after filtering shows the empty-tip layout in place of the grid.
            if (this.fontList.isEmpty()) {
                this.noFontLayout.setVisibility(View.VISIBLE);
                this.refreshLayout.setVisibility(View.GONE);
            } else {
                this.refreshLayout.setVisibility(View.VISIBLE);
                this.noFontLayout.setVisibility(View.GONE);
            }
            refreshFontGrid();
            // Stored only after rendering, because the page-1 checks above and in refreshFontGrid
            // must still see the requested page number.
            this.pageNum = pageNum;
            // The loader is closed 500 ms later rather than at once.
            ViewUtils.postDelayed(500L, new Runnable() {
                @Override
                public void run() {
                    MallFontFragment.this.dismissLoading();
                }
            });
        } catch (Exception ex) {
            Logger.error(ex);
            dismissLoading();
        }
    }

    /**
     * Stops both refresh indicators. The grid stays visible if earlier pages are still in
     * fontList; otherwise the empty layout is shown.
     */
    @Override
    public void showFontListError() {
        dismissLoading();
        this.refreshLayout.finishRefresh();
        this.refreshLayout.finishLoadMore();
        if (this.fontList.isEmpty()) {
            this.noFontLayout.setVisibility(View.VISIBLE);
            this.refreshLayout.setVisibility(View.GONE);
        } else {
            this.refreshLayout.setVisibility(View.VISIBLE);
            this.noFontLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFontError() {
        dismissLoading();
        ViewUtils.showToastById(R.string.font_load_fail);
    }

    /**
     * The font state check succeeded: the font is posted as chosen, its use is reported and the
     * picker closes.
     */
    @Override
    public void onFontLoadSucceeded(Font font) {
        dismissLoading();
        EventBus.getDefault().post(new FontSelectEvent(font));
        reportFontUse(font);
        activity.finish();
        activity.overridePendingTransition(0, R.anim.base_slide_out_to_bottom);
    }

    /**
     * Retries the state check once a second. The counter goes up inside each delayed run, so after
     * the first check from showFontCallback at most 15 more are made, 16 in total, before the
     * failure toast.
     */
    @Override
    public void onFontLoadFailed(Font font) {
        if (this.loadRetryCount < 15) {
            ViewUtils.postDelayed(1000L, new Runnable() {
                @Override
                public void run() {
                    MallFontFragment.this.presenter().checkFontState(MallFontFragment.this.loadingPosition, font);
                    MallFontFragment.this.loadRetryCount++;
                }
            });
        } else {
            dismissLoading();
            ViewUtils.showToastById(R.string.font_load_fail);
        }
    }

    /**
     * Begins a state-check loop for a fetched font. The position is saved and the retry count
     * reset, so each tap gets a full set of retries.
     */
    @Override
    public void showFontCallback(int position, Font font) {
        this.loadingPosition = position;
        this.loadRetryCount = 0;
        presenter().checkFontState(position, font);
    }

    @Override
    public void showFendaRenError() {
        ViewUtils.showToastById(R.string.font_network_error);
    }

    /**
     * Membership here is the enterprise-user check; it decides whether member-free fonts skip the
     * buy dialog.
     */
    private boolean isMemberVip() {
        return AccountManager.getInstance().isEnterpriseUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads page 1 when another component posts a refresh. A refresh posted by this fragment
     * after a download or payment is consumed by clearing fontPurchased, so the list is not
     * refetched then. Unlike reloadFontList, this reload shows no loader and does not reset
     * load-more.
     */
    @Subscribe
    public void onEvent(FontListRefreshEvent event) {
        if (this.fontPurchased) {
            this.fontPurchased = false;
            return;
        }
        this.pageNum = 1;
        loadFontList();
    }

    /**
     * Estimates the scrolled height by assuming every item is as tall as the first visible child.
     * For example, first visible position 10, height 200 and top -50 give 10*200 - (-50) = 2050.
     * The grid manager is a LinearLayoutManager subclass, so the cast holds.
     */
    public int getScrollDistance() {
        if (fontRecyclerView == null) {
            return 0;
        }
        View firstVisibleItem = fontRecyclerView.getChildAt(0);
        if (firstVisibleItem == null) {
            return 0;
        }
        int firstVisiblePos = ((LinearLayoutManager) fontRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int totalHeight = firstVisiblePos * firstVisibleItem.getHeight();
        int top = firstVisibleItem.getTop();
        return totalHeight - top;
    }

    /**
     * Replaces the parent tabs. On the first call it creates the adapter over parentLibs, selects
     * index 0 (telling the adapter whether that parent has children), takes its id as currentLibId
     * and builds the child row. Later calls only pass the new list to the existing adapter. Both
     * paths then fetch price ranges, which goes on to the first font load.
     */
    @Override
    public void showFendaRenTabs(List<FendaRenTabBean.FendaRenParentBean> fendaRenTabBeans) {
        this.parentLibs.clear();
        if (this.parentLibs != null && !fendaRenTabBeans.isEmpty()) {
            this.parentLibs.addAll(fendaRenTabBeans);
        }

        if (this.parentLibAdapter == null) {
            this.parentLibAdapter = new ParentLibAdapter(R.layout.font_lib_tab_parent_text, this.parentLibs);
            this.parentLibRecycler.setAdapter(this.parentLibAdapter);

            boolean isChildenrNotEmpty = this.parentLibs.get(this.selectedParentIndex).getChildren() != null && !this.parentLibs.get(this.selectedParentIndex).getChildren().isEmpty();
            this.parentLibAdapter.setSelection(0, isChildenrNotEmpty);
            this.parentLibAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Switching parents selects that parent's own id, resets the filters, reloads
                    // and then rebuilds the child row for the new index.
                    MallFontFragment.this.selectedParentIndex = position;
                    boolean isChildenrNotEmpty = MallFontFragment.this.parentLibs.get(MallFontFragment.this.selectedParentIndex).getChildren() != null && !MallFontFragment.this.parentLibs.get(MallFontFragment.this.selectedParentIndex).getChildren().isEmpty();
                    MallFontFragment.this.parentLibAdapter.setSelection(position, isChildenrNotEmpty);
                    MallFontFragment.this.currentLibId = MallFontFragment.this.parentLibs.get(MallFontFragment.this.selectedParentIndex).getId();
                    //重置选择
                    MallFontFragment.this.resetFilterSelection();
                    MallFontFragment.this.reloadFontList();
                    MallFontFragment.this.hideFilterPanel();

                    MallFontFragment.this.setupChildrenLib();
                }
            });

            if (this.parentLibs != null && !this.parentLibs.isEmpty()) {
                this.currentLibId = this.parentLibs.get(this.selectedParentIndex).getId();
            }

            setupChildrenLib();

        } else {
            this.parentLibAdapter.setNewData(fendaRenTabBeans);
        }
        presenter().loadPriceRanges();
    }

    /**
     * Load-more fetches using the page number last stored by showFontList.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        loadFontList();
    }
}
