package cn.talbenia.eqxiu.module.editor.h5s.h5.editor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.base.widget.LoadingProgress;
import cn.talbenia.eqxiu.lib.common.account.domain.Account;
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo;
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo;
import cn.talbenia.eqxiu.lib.common.domain.TorviLinInfoBean;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ScreenBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.hd.HdActivity;
import cn.talbenia.eqxiu.lib.common.util.MainRouter;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.module.editor.h5s.h5.add.AddPageFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.add.CustomLoadingPageFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.bullet.H5BulletMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember.RestoreExpiredContentDialog;
import cn.talbenia.eqxiu.module.editor.h5s.h5.view.EditorViewPager;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.H5CoverWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.bullet.BulletElementView;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.form.FormSubmitElementWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.form.FormWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.group.GroupWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.image.ImageElementWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.map.geolocation.TencentLocationListener;
import account.AccountManager;
import app.common.view.EmptyLoadingView;
import editor.EditorPresenter;
import editor.widget.SceneView;
import editor.widget.WidgetHost;
import editormenu.MenuManager;
import files.UriUtils;
import app.editor.listener.ElementActionListener;
import app.redpacket.EditorState;
import app.redpacket.PageScaleHelper;
import app.redpacket.RedPackageStatusChecker;
import app.redpacket.ZIndexComparator;
import app.editor2.H5PageState;
import app.editor.CrashReport2;
import app.res4.StringIds;
import state.CouponRefreshEvent;
import state.PublishEvent;
import state.VipRefreshEvent;
import app.h5.TemplatePresenter;
import app.util.Logger;
import util.StringUtils;
import app.util.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/h5s/h5/editor")
public class H5EditorActivity extends BaseActivity<EditorPresenter> implements SceneView,
        ElementActionListener, WidgetHost, ViewPager.OnPageChangeListener, View.OnClickListener, LoadingProgress.LoadingDialogBackListener,
        TemplatePresenter.LoadListener, FloatMenu.MenuActionListener, H5BulletMenu.ShowAllCallback, TencentLocationListener, TemplatePresenter.PageListener,
        RestoreExpiredContentDialog.OnRestoreListener {

    /**
     * Index 0 of pageFragments holds a fragment that is not a page, so page i of
     * EditorState.getPages() sits at pageFragments index i + 1 and at view pager item i + 1.
     */
    View contentView;

    private Scene scene;

    private FragmentPageAdapter pageAdapter;

    private H5CoverWidget coverWidget;

    private int currentPage;

    private BaseWidget selectedWidget;

    private CopyrightGoodsInfo copyrightGoodsInfo;
    boolean confirmOnExit = false, copyrightChecked = false;
    private boolean sceneModified;

    private Uri imageUri;
    EditorViewPager viewPager;
    ImageView flipCurrPageIcon;
    private List<BaseFragment> pageFragments = new ArrayList<>();
    private boolean hasPendingBullet;
    private ElementBean selectedElement = null;
    /**
     * Page states replayed by showNetworkError; that method clears this list after using it.
     */
    private List<H5PageState> pendingCallbacks = new ArrayList<>();

    /**
     * 隐藏提示图标
     */
    public class HideTipsRunnable implements Runnable {
        @Override
        public void run() {
            // Acts only while the icon is visible. Removing every callback and message also drops
            // any other hide that is still queued on the handler.
            if (copyReplaceTipsIcon.getVisibility() == View.VISIBLE) {
                copyReplaceTipsIcon.setVisibility(View.GONE);
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    public void showPageInfo(PageBean pageBean) {
        // Subtracting one turns the view pager item into an index into EditorState.getPages(),
        // because item 0 is not a page. Item 3 maps to page 2 and to pageFragments index 3.
        dismissLoading();
        MenuManager.handleCommand(2);

        List<PageBean> pageBeans = EditorState.getPages();
        if (pageBean != null && pageBean.getElements() != null) {
            // Elements are sorted by z-index before being copied, so the screen layer order
            // rebuilt below follows the same order.
            Collections.sort(pageBean.getElements(), new ZIndexComparator());
            int position = getCurrentPageIndex2() - 1;
            // Clamps to the last page when the pager points past the page list.
            if (position >= pageBeans.size()) {
                position = (pageBeans.size() - 1);
            }
            PageBean currentPageBean = pageBeans.get(position);
            currentPageBean.setElements(pageBean.getElements());
            currentPageBean.setExtend(pageBean.getExtend());
            currentPageBean.setProperties(pageBean.getProperties());

            // 同步图层顺序到screens中
            if (currentPageBean.getExtend() != null) {
                // The layer list is replaced by one ScreenBean that lists every non-null element
                // id in sorted order. Nothing is rebuilt when the extend or the screens list is
                // null.
                ArrayList<ScreenBean> screens = currentPageBean.getExtend().getScreens();
                if (screens != null) {
                    screens.clear();
                    ScreenBean one = new ScreenBean();
                    one.setCompIds(new ArrayList<>());
                    if (currentPageBean.getElements() != null) {
                        for (ElementBean element : currentPageBean.getElements()) {
                            if (element != null) {
                                one.getCompIds().add(String.valueOf(element.getId()));
                            }
                        }
                    }
                    screens.add(one);
                }
            }
            BaseFragment pageFragment = pageFragments.get(position + 1);
            if (pageFragment instanceof H5PageFragment) {
                ((H5PageFragment) pageFragment).refreshPageView();
                ((H5PageFragment) pageFragment).setPageCurrent(true);
                ((H5PageFragment) pageFragment).updateEffectLabel();
            }

            refreshCurrentPage2();
        }
    }

    @Override
    public void moveToTop() {
        H5PageFragment pageFragment = getCurrentPageFragment();
        if (null != pageFragment) {
            if (selectedWidget != null) {
                // The cover widget is raised after the drag-end handling so that it stays above
                // the element that was just moved.
                pageFragment.onWidgetDragEnd(selectedWidget);
                coverWidget.bringToFront();
            }
        }
    }

    @Override
    public void deleteElement(BaseWidget widget) {
        if (widget != null) {
            // Only one widget stays selected. The previous selection is cleared unless it is the
            // same widget.
            if (this.selectedWidget != null && !this.selectedWidget.equals(widget)) {
                this.selectedWidget.setSelected(false);
            }
            widget.setSelected(true);
            widget.requestFocus();
            this.selectedWidget = widget;
            widget.setCoverWidget(getCoverWidget());
            // Hides the neighbouring pages by fading them from 1 to 0. Turning off scrolling keeps
            // a drag on the widget from flipping the page.
            if (viewPager.isSidePagesShown()) {
                animatePageSwitch(true, 1f, 0);
            }
            viewPager.setNoScroll(true);
        }
    }

    /**
     * Besides returning the item, this writes it into EditorState as the current page index.
     * Returns 0 and writes nothing while the view pager is null.
     */
    public int getCurrentPageIndex2() {
        if (viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            EditorState.setCurrentPageIndex(currentItem);
            return currentItem;
        }
        return 0;
    }

    @Override
    public void showHint(String hint) {
        dismissLoading();
        showError(hint);
    }

    /**
     * 获取表单元素
     *
     * @return 表单元素列表
     */
    public List<ElementBean> getFormElements2() {
        // Collects form elements from every page in pager order. Fragments that are not
        // H5PageFragment are skipped.
        List<ElementBean> elementBeans = new ArrayList<>();
        if (pageFragments.isEmpty()) {
            return elementBeans;
        }
        for (int i = 0; i < pageFragments.size(); i++) {
            BaseFragment fragment = pageFragments.get(i);
            if (fragment instanceof H5PageFragment) {
                List<ElementBean> elements = ((H5PageFragment) fragment).getPageBean().getFormElements();
                if (!elements.isEmpty()) {
                    elementBeans.addAll(elements);
                }
            }
        }
        return elementBeans;
    }

    /**
     * @return 当前页是否为添加页
     */
    public boolean isAddPageShowing() {
        return getCurrentFragment() instanceof AddPageFragment;
    }

    /**
     * 创建页面切换动画，对当前页相邻的页做透明度变化
     */
    public void animatePageSwitch(
            boolean hide,
            float from,
            float to) {
        // Only the pages next to the current one are faded. At item 0 that is item 1 only, at the
        // last item it is the previous item only, and in between both neighbours fade together
        // over 200 ms.
        int position = getCurrentPageIndex2();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When hiding, the pager is told at the end of the fade. When showing, it is told
                // at the start, so the pages are marked visible before they fade in.
                if (hide && viewPager != null) {
                    viewPager.onSidePagesHidden();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (!hide && viewPager != null) {
                    viewPager.onSidePagesShowing();
                }
            }
        });

        if (position == 0) {
            View page = pageAdapter.getPageView(1);
            ObjectAnimator alpha = createAlphaAnimator(page, from, to);
            animatorSet.play(alpha);
        } else if (position < pageAdapter.getCount() - 1) {
            View nextPage = pageAdapter.getPageView(position + 1);
            ObjectAnimator nextAnimator = createAlphaAnimator(nextPage, from, to);

            View prevPage = pageAdapter.getPageView(position - 1);
            ObjectAnimator prevAnimator = createAlphaAnimator(prevPage, from, to);
            animatorSet.playTogether(nextAnimator, prevAnimator);
        } else {
            View prevPage = pageAdapter.getPageView(position - 1);
            ObjectAnimator prevAnimator = createAlphaAnimator(prevPage, from, to);
            animatorSet.play(prevAnimator);
        }

        animatorSet.setDuration(200);
        animatorSet.start();
    }

    @Override
    public void onShowAllChanged(boolean showAll) {
        if (selectedWidget != null && selectedWidget instanceof BulletElementView) {
            if (selectedWidget.getElement() != null) { // 容错性判断
                // 容错
                if (null == selectedWidget.getElement().getCid()) {
                    selectedWidget.getElement().setCid(selectedWidget.getElement().getId());
                }
                // 原始值
                boolean originValue = false;
                PropertiesBean pb = selectedWidget.getElement().getProperties();
                if (pb != null) {
                    if (pb.getShowAll() != null) {
                        originValue = pb.getShowAll();
                    }
                }
                // 赋值
                if (pb != null) {
                    selectedWidget.getElement().getProperties().setShowAll(showAll);
                }
                // 若变更值
                if (originValue != showAll) {
                    if (showAll) {
                        syncElementToOtherPages(selectedWidget.getElement());
                    } else {
                        removeSyncedElement(selectedWidget.getElement().getCid());
                    }
                }
            }
        }
    }

    public void deleteCurrentPage() {
        // 判断是否只剩一个页面，不允许全部删除
        if (EditorState.getPages().size() < 2) {
            ViewUtils.showToast(StringIds.only_one_page_remain);
            return;
        }
        // Captured before the asynchronous red packet check, so the callback deletes the page that
        // was current when deletion was requested.
        final int position = viewPager.getCurrentItem();
        if (position >= pageFragments.size()) {
            return;
        }
        BaseFragment fragment = pageFragments.get(position);
        // Fragments that are not pages, such as the add page, cannot be deleted here.
        if (!(fragment instanceof H5PageFragment)) {
            return;
        }
        final H5PageFragment pageFragment = (H5PageFragment) fragment;
        if (pageFragment.hasType2021Element()) {
            showType2021ElementTip();
            return;
        }
        if (pageFragment.hasRedPackageEnabled()) {
            showRedPackageTip();
            return;
        }

        // The remote red packet check runs only when there is at most one form, the page has a
        // type 6 element, and the scene has an id. In every other case the delete dialog opens
        // directly.
        if (!hasAtMostOneForm() || !pageFragment.hasType6Element() || scene == null || StringUtils.isEmpty(scene.getId())) {
            showDeletePageDialog(position, pageFragment);
            return;
        }

        RedPackageStatusChecker.INSTANCE.checkRedPackage(scene.getId(), new RedPackageStatusChecker.StatusCallback() {
            @Override
            public void onResult(boolean isOpen) {
                if (isOpen) {
                    showTipDialog("<font color='#111111' size='16'>当前页面包含</font><font color='#FF5A89' size='16'>红包活动</font>" +
                            "<font color='#111111' size='16'>暂不支持删除 </font>");
                } else {
                    showDeletePageDialog(position, pageFragment);
                }
            }

            @Override
            public void onFailure() {
                showDeletePageDialog(position, pageFragment);
            }
        });
    }

    /**
     * @return 当前页是否为自定义加载页
     */
    public boolean isCustomLoadingShowing() {
        return getCurrentFragment() instanceof CustomLoadingPageFragment;
    }

    @Override
    public void showNetworkError() {
        dismissLoading();
        // Rebuilds the page list from pendingCallbacks. Both EditorState pages and every
        // H5PageFragment are dropped, while the leading and other fragments are kept.
        PageScaleHelper.reset();
        List<PageBean> pageBeanList = EditorState.getPages();
        pageBeanList.clear();

        // 清空所有页
        Iterator<BaseFragment> it = pageFragments.iterator();
        while (it.hasNext()) {
            BaseFragment fragment = it.next();
            if (fragment instanceof H5PageFragment) {
                it.remove();
            }
        }

        // Local index among the surviving pages. It shadows the currentPage field.
        int currentPage = -1;
        List<BaseFragment> fragments = new ArrayList<>();
        // 逐页添加
        for (H5PageState state : pendingCallbacks) {
            if (!state.isDeleted()) {
                pageBeanList.add(state.getPageBean());
                fragments.add(state.getFragment());
                if (state.isCurrent()) {
                    currentPage = fragments.size() - 1;
                }
            }
        }
        // The pages are inserted after index 0, keeping the leading fragment in front.
        pageFragments.addAll(1, fragments);
        pageAdapter.setFragments(pageFragments);
        refreshPages();

        if (currentPage != -1) {
            viewPager.setCurrentItem(currentPage + 1);
        }

        // The version is set to the rebuilt page count.
        EditorState.EditorVersion.version = pageBeanList.size();
        MenuManager.handleCommand(12, !isAddPageShowing());

        // References are released and the list is emptied, so a later call cannot replay these
        // states.
        for (H5PageState state : pendingCallbacks) {
            if (state != null) {
                state.setPageBean(null);
                state.setFragment(null);
            }
        }
        pendingCallbacks.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. A cancelled result matters only for request 903
        // below.
        if (resultCode == RESULT_OK) {
            int clicked = 0;
            int enabled = 1;
            switch (requestCode) {
                case 105:
                    if (data != null) {
                        // Defaults to 1. Types 2 and 3 apply the path directly, 1 crops the file
                        // at path, and 4 crops camera_uri. Any other type is ignored.
                        int imageFromType = data.getIntExtra("image_from_type", 1);
                        if (imageFromType != 2 && imageFromType != 3) {
                            if (imageFromType == 1) {
                                try {
                                    String path = data.getStringExtra("path");
                                    cropImageUri(UriUtils.fromFile(this, new File(path)));
                                    break;
                                } catch (Exception e) {
                                    Logger.error(e);
                                    break;
                                }
                            }
                            if (imageFromType == 4) {
                                cropImageUri((Uri) data.getParcelableExtra("camera_uri"));
                            }
                            break;
                        }
                        applyImagePath(data.getStringExtra("path"), data);
                    }
                    break;
                case 107: {
                    // Uses the URI kept in imageUri rather than anything in the result intent.
                    Uri uri = this.imageUri;
                    if (uri == null) {
                        ViewUtils.showToastMessage("图片路径有误请重试");
                        return;
                    }
                    applyImagePath(uri.getPath(), data);
                    break;
                }
                case 110: {
                    String musicJson = data.getStringExtra("musicJSONString");
                    String bgAudioMaterial = data.getStringExtra("bgAudioMaterial");
                    CopyrightGoodsInfo info = copyrightGoodsInfo;
                    if (info != null) {
                        applyMusicSelection(info, musicJson, bgAudioMaterial, 1);
                    }
                    break;
                }
                case 123:
                    if (data != null) {
                        SampleBean sampleBean = (SampleBean) data.getSerializableExtra("sample_bean");
                        if (sampleBean != null) {
                            long sourceId = sampleBean.getSourceId();
                            String thumbSrc = sampleBean.getThumbSrc();
                            // sourceId -1 means the default image and passes a null URL. A real
                            // sourceId with an empty thumbnail opens no element page, but the two
                            // menu commands below still run.
                            if (sourceId != -1L && !TextUtils.isEmpty(thumbSrc)) {
                                showElementPage(selectedElement, PictureUtil.toCutUrl(thumbSrc), sourceId);
                            } else if (sourceId == -1L) {
                                // 默认图
                                showElementPage(selectedElement, null, -1L);
                            }
                            MenuManager.handleCommand(16, sampleBean);
                            MenuManager.handleCommand(34);
                        }
                    }
                    break;
                case 161: {
                    HdActivity activity = (HdActivity) data.getSerializableExtra("scene");
                    if (activity != null) {
                        applyHdActivity(activity);
                    }
                    break;
                }
                case 162: {
                    HdActivity activity = (HdActivity) data.getSerializableExtra("scene");
                    if (activity != null) {
                        bindActivityToLottery(activity);
                    }
                    break;
                }
                case 202:
                    applySelectedPhotos(data);
                    break;
                case 261:
                    // Returns without acting unless an image widget is selected.
                    if (!(selectedWidget instanceof ImageElementWidget)) {
                        return;
                    }
                    refreshCurrentPage2();
                    applyChangedPhoto(data);
                    break;
                case 262: {
                    if (data == null) {
                        break;
                    }
                    // Uses the currentPage field, not the current view pager item.
                    Fragment item = pageAdapter.getItem(currentPage);
                    if (!(item instanceof H5PageFragment)) {
                        break;
                    }
                    String path = data.getExtras().getString("path");
                    H5PageWidget pageWidget = ((H5PageFragment) item).getPageWidget();
                    if (path != null && pageWidget != null) {
                        refreshCurrentPage2();
                        applyPageSize(data, path, pageWidget);
                    }
                    break;
                }
                case 263:
                    requestSceneInfo();
                    break;
                case 265: {
                    ElementBean element = (ElementBean) data.getSerializableExtra("edit_widget");
                    if (element != null && selectedWidget instanceof FormWidget) {
                        refreshCurrentPage2();
                        ((FormWidget) selectedWidget).updateElement(element);
                        break;
                    }
                    return;
                }
                case 266: {
                    ElementBean itemElement = (ElementBean) data.getSerializableExtra("edit_widget");
                    if (itemElement != null && selectedWidget instanceof FormSubmitElementWidget) {
                        refreshCurrentPage2();
                        // isClickFarmer gives clicked 1 and enabled 1. Otherwise clicked is 0 and
                        // enabled is 0.
                        if (itemElement.getProperties() != null && itemElement.getProperties().isClickFarmer()) {
                            clicked = 1;
                        } else {
                            enabled = 0;
                        }
                        saveFarmerStatus(clicked, enabled);
                        ((FormSubmitElementWidget) selectedWidget).refreshLayout(itemElement);
                        break;
                    }
                    return;
                }
                case 301:
                    applyLinkResult(data);
                    break;
                case 302:
                    applyLinkResult2(data);
                    break;
                case 311:
                    applyLinkTitle(data.getStringExtra("phone_num"), data.getStringExtra("button_name"));
                    break;
                case 312:
                    applyLinkAction(data.getStringExtra("phone_num"), data.getStringExtra("button_name"));
                    break;
                case 315:
                    refreshCurrentPage2();
                    applyTriggerContent(data.getStringExtra("phone_num"));
                    break;
                case 316:
                    refreshCurrentPage2();
                    applyTriggerLink(data);
                    break;
                case 501:
                    if (data != null) {
                        List formElements = (List) data.getSerializableExtra("form_elements");
                        if (formElements != null) {
                            formElements.isEmpty();
                        }
                    }
                    break;
                case 601:
                    // The cast to GroupWidget relies on the "group" type check.
                    if (selectedWidget != null && "group".equals(selectedWidget.getType())) {
                        ((GroupWidget) selectedWidget).refreshGroup();
                    }
                    break;
                case 801:
                    if (data != null) {
                        applyLyricsFromIntent(data);
                    }
                    break;
                case 891:
                case 3301:
                    // Image results are ignored while the add page is showing. A result from the
                    // picture editor carries a serialized element, while other results carry image
                    // data.
                    if (isAddPageShowing()) {
                        return;
                    }
                    refreshCurrentPage2();
                    if (data.getBooleanExtra("from_picture_edit_collect", false)) {
                        // 使用图片编辑功能处理返回的
                        addElementFromJson(data.getStringExtra("element_bean"));
                        break;
                    }
                    addImageElement(data);
                    break;
                case 892:
                case 3202:
                    if (isAddPageShowing()) {
                        return;
                    }
                    if (data.getBooleanExtra("from_picture_edit_collect", false)) {
                        // 使用图片编辑功能处理返回的
                        replaceImageElementFromJson(data.getStringExtra("element_bean"));
                        break;
                    }
                    replaceImageElement(data);
                    break;
                case 893:
                    if (data != null) {
                        applyVideoToElement(data);
                    }
                    break;
                case 897:
                    // Marks the current page and the history as changed, so leaving the editor
                    // prompts to save.
                    if (getCurrentPageBean() != null) {
                        getCurrentPageBean().setModified(true);
                    }
                    EditorState.historyChanged = true;
                    break;
                case 898:
                    if (data != null) {
                        applyElementSize(data);
                    }
                    break;
                case 901:
                    MenuManager.setEffectImage((ImageInfo) data.getSerializableExtra("image_info"));
                    getCurrentPageFragment().showPreviewWebView();
                    break;
                case 902:
                    openPictureCropper(data);
                    break;
                case 903:
                    applyCroppedImage(data);
                    getCurrentPageFragment().showPreviewWebView();
                    break;
                case 905:
                    applyVideoToPage(data);
                    break;
                case 1001:
                    applyMapLocation(data);
                    break;
                case 1011: {
                    TorviLinInfoBean torviLinInfo = (TorviLinInfoBean) data.getSerializableExtra("red_paper_info");
                    if (torviLinInfo != null) {
                        onMaterialResult(torviLinInfo.getActivityId(), torviLinInfo.getRedPackageType(),
                                torviLinInfo.getList(), torviLinInfo.getRedPackageStyleType(),
                                torviLinInfo.getStyleImage(), torviLinInfo.isUpdateWidgetInfo());
                    }
                    break;
                }
                case 1101:
                    replaceSelectedElement();
                    EditorState.historyChanged = true;
                    break;
                case 1988:
                    if (data != null) {
                        Scene scene = (Scene) data.getSerializableExtra("scene");
                        if (scene != null) {
                            // Runs before the field is replaced, so it sees both the old scene and
                            // the returned one. The crash report scene is kept in step.
                            checkBgMusicChange(scene);
                            this.scene = scene;
                            CrashReport2.scene = scene;
                        }
                        boolean refresh = data.getBooleanExtra("refresh_vip_info", false);
                        if (refresh) {
                            // Coupon and VIP refresh events are posted only after the account has
                            // reloaded.
                            AccountManager.getInstance().refreshAccount(new EmptyLoadingView() {
                                @Override
                                public void onAccountLoaded(Account account) {
                                    super.onAccountLoaded(account);
                                    EventBus.getDefault().post(new CouponRefreshEvent());
                                    EventBus.getDefault().post(new VipRefreshEvent());
                                }
                            });
                        }
                    }
                    break;
                case 9999:
                    applyEditorResult(data);
                    break;
                case 23222: {
                    String text = data.getStringExtra("content");
                    // Empty text adds no element.
                    if (!StringUtils.isEmpty(text)) {
                        addTextElement(text);
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // Cancelling request 903 reopens picture selection.
        if (resultCode == RESULT_CANCELED && requestCode == 903) {
            openPictureSelect();
        }
    }

    @Override
    public void onBackPressed() {
        // Outside menu type 2, back closes the current menu unless that menu consumes back itself.
        // Leaving menu type 4 with a pending bullet deletes it first.
        if (MenuManager.getCurrentType() != 2) {
            if (!MenuManager.isCurrentMenuConsumingBack()) {
                if (MenuManager.getCurrentType() == 4 && hasPendingBullet) {
                    deleteCurrentPage2();
                }
                MenuManager.handleCommand(2);
            }
        } else {
            // Unsaved history or scene changes always go through the save dialog before leaving.
            if (EditorState.historyChanged || sceneModified) {
                showExitSaveDialog();
            } else {
                if (confirmOnExit) {
                    exitEditor(true);
                } else {
                    MainRouter.instance.navigateToMain();
                    finish();

                    if (copyrightChecked) {
                        EventBus.getDefault().post(new PublishEvent());
                    }
                }
            }
        }
    }
}
