package cn.talbenia.eqxiu.module.editor.h5s.h5.editor;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.base.widget.LoadingProgress;
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo;
import cn.talbenia.eqxiu.lib.common.domain.Font;
import cn.talbenia.eqxiu.lib.common.domain.GoodsInfoWrapper;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.H5sArtFontBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PagePropertiesBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.lib.editor.common.copyright.MaterialUnshelvedDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.adapter.EditorPageAdapter;
import cn.talbenia.eqxiu.module.editor.h5s.h5.add.AddPageFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.add.CustomLoadingPageFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.add.EndPageFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.form.EditFormDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.imagewall.HeadImageWallMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.magiccube.EditMagicCubeActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.arttext.ArtTextMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.bullet.H5BulletMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.editsmsverificationmenu.EditSmsFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.screen.ScreenEditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.sortpage.SortPageActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.text.EditTextDialogPWFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember.EditorPaidMaterial;
import cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember.RestoreExpiredContentDialog;
import cn.talbenia.eqxiu.module.editor.h5s.h5.view.EditorViewPager;
import cn.talbenia.eqxiu.module.editor.h5s.h5.views.EditViewsDialogFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.FloatMenu;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.counter.CounterElementWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.form.FormWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.headimg.H5HeadImageWallWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.magiccube.MagicCubeWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.smsverification.SmsVerificationView;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.FontTextElementView;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.map.geolocation.TencentLocationListener;

import editormenu.MenuManager;

import app.editor2.H5PageState;
import app.editor.listener.ElementActionListener;
import template.H5TemplatePresenter;
import app.redpacket.EditorState;
import app.res4.AnimRes;
import app.router.RouterUtils;
import app.util.JsonUtils;
import app.util.Logger;
import app.util.PreferenceUtils;
import util.StringUtils;
import app.util.ViewUtils;

import account.AccountManager;

import editor.EditorPresenter;
import editor.widget.SceneView;
import editor.widget.WidgetHost;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Editor screen, reached through the router path below. The view pager shows one fragment list:
 * the loading page at index 0, then one page fragment per page, then an end page when ads are
 * allowed, and the add-page fragment last.
 */
@Route(path = "/h5s/h5/editor")
public class H5EditorActivity extends BaseActivity<EditorPresenter> implements SceneView, ElementActionListener, WidgetHost,
        ViewPager.OnPageChangeListener, View.OnClickListener, LoadingProgress.LoadingDialogBackListener, H5TemplatePresenter.LoadListener,
        FloatMenu.MenuActionListener, H5BulletMenu.ShowAllCallback,
        TencentLocationListener, H5TemplatePresenter.PageListener, RestoreExpiredContentDialog.OnRestoreListener {
    private PageListBean pageList;
    private Scene scene;
    private String pageListJson;
    private long sceneId;
    private BaseWidget selectedWidget;

    /**
     * Static, so every instance of this activity shares this handler and its queued messages.
     */
    private static Handler handler;

    private CopyrightGoodsInfo copyrightGoods;
    private MaterialUnshelvedDialogFragment materialUnshelvedDialog;
    private boolean guideDismissed;

    View copyrightHintView;
    TextView labelText;
    View headerView;
    View menuPanel;
    private FragmentPageAdapter pageAdapter;
    View contentView;
    LinearLayout backLayout;
    RelativeLayout animContainer;
    EditorViewPager viewPager;
    ImageView lockIcon;
    private CustomLoadingPageFragment loadingFragment;
    ImageView backImageView;
    TextView saveText;
    ImageView addTextButton;
    ImageView guideImage;
    View maskView;
    EditorPaidMaterial paidMaterial;
    ImageView musicButton;
    ImageView flipLastPageIcon;
    ImageView flipCurrPageIcon;
    View buyVipHintLayout;
    /**
     * Adapter positions are indexes into this list. A page with 1-based number n sits at index n,
     * because index 0 is the loading page.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Rebuilt on every sort request and handed to the sort screen through
     * EditorState.SceneConfig.elements.
     */
    private List<H5PageState> pendingCallbacks = new ArrayList<>();
    CopyrightGoodsInfo currentFontGoods = null;

    /**
     * Posted with a delay after pages load. When it runs, it refreshes the page fragments only if
     * the user is still on the same page and nothing is selected.
     */
    private class PageSelectRunnable implements Runnable {
        private int pageIndex;

        public PageSelectRunnable(int adapterIndex) {
            pageIndex = adapterIndex;
        }

        @Override
        public void run() {
            // Skipped if the user has since moved to another page or selected an element.
            if (viewPager != null && getSelectedElement() == null && getCurrentPageIndex2() == pageIndex) {
                updatePageFragmentStates();
            }
        }
    }

    public class HideHintRunnable implements Runnable {

        @Override
        public void run() {
            if (copyReplaceTipsIcon.getVisibility() == View.VISIBLE) {
                copyReplaceTipsIcon.setVisibility(View.GONE);
                // Clears every pending callback and message on the shared handler, not only this
                // runnable.
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    public void showEditTextDialog() {
        EditTextDialogPWFragment textDialogFragment = new EditTextDialogPWFragment();
        textDialogFragment.setResultCallback(new EditTextDialogPWFragment.ResultCallback() {
            @Override
            public void onTextConfirmed(String text) {
                addTextElement(text);
            }

            @Override
            public void onDismissed(int height) {

            }
        });
        textDialogFragment.show(getSupportFragmentManager(), "EditTextDialogFragment");
    }

    public void showHeadImageWallMenu() {
        // The selected widget's element is handed to the menu, and later changes come back through
        // setSelectedElement.
        if (selectedWidget != null && selectedWidget instanceof H5HeadImageWallWidget) {
            ElementBean elements = selectedWidget.getElement();

            HeadImageWallMenu fragment = new HeadImageWallMenu();
            fragment.setElement(elements);
            fragment.setOnElementChangeListener(this::setSelectedElement);
            fragment.show(getSupportFragmentManager(), HeadImageWallMenu.Companion.getTag());
        }
    }

    public void loadImageElement(BaseWidget widget) {
        if (widget == null) {
            return;
        }
        // The widget becomes the selection before the checks below, so it stays selected even when
        // the image has no source.
        selectedWidget = widget;
        ElementBean element = selectedWidget.getElement();
        if (element.getProperties() == null) {
            return;
        }
        String url = element.getProperties().getSrc();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A local file path is opened directly, a remote image is downloaded first
        if (url.startsWith("/storage/")) {
            openCutoutEditor(url);
        } else {
            showLoading();
            Glide.with(this).load(PictureUtil.toCutUrl(url)).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                    // The loading indicator is dismissed here only on success. Both failure paths
                    // go to showCropFailed instead.
                    if (resource != null) {
                        openCutoutEditor(resource.getPath());
                        dismissLoading();
                    } else {
                        showCropFailed();
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    showCropFailed();
                }
            });
        }
    }

    @Override
    public void onEditText() {
        // Does nothing when the current index is past the page count.
        if (getCurrentPageIndex() > EditorState.getPages().size()) {
            return;
        }
        if (selectedWidget instanceof FontTextElementView) {
            MenuManager.switchToTextMenu(3001);
            if (paidMaterial != null && paidMaterial.getMaterialFreeDone() != null) {
                ((FontTextElementView) selectedWidget).setMaterialFreeDone(paidMaterial.getMaterialFreeDone());
            }
            ((FontTextElementView) selectedWidget).resetCallbackAndCheck();
        }
    }

    public void undoEdit() {
        H5PageFragment pageFragment = getCurrentPageFragment();
        if (pageFragment != null) {
            H5PageWidget page = pageFragment.getPageWidget();
            if (page != null) {
                refreshCurrentPage2();
                page.addHeadImageWallWidget();
                addWxCount(1);
            }
        }
    }

    public void showEditFormDialog() {
        if (selectedWidget != null && selectedWidget instanceof FormWidget) {
            ElementBean elements = selectedWidget.getElement();

            EditFormDialogFragment fragment = new EditFormDialogFragment();

            Bundle args = new Bundle();
            args.putSerializable("element", elements);
            fragment.setArguments(args);

            fragment.setCallback(new EditFormDialogFragment.ElementChangeListener() {

                @Override
                public void onElementChanged(ElementBean element) {
                    if (element == null) {
                        return;
                    }

                    // Checked again because the selection can change while the dialog is open.
                    if (selectedWidget instanceof FormWidget) {
                        refreshCurrentPage2();
                        ((FormWidget) selectedWidget).updateElement(element);
                    }
                }
            });
            fragment.show(getSupportFragmentManager(), "EditFormDialogFragment");
        }
    }

    public void openMusicSelect() {
        Postcard postcard = RouterUtils.buildPostcard("/materials/music/select");
        postcard.withString("music", scene.getBgAudio());
        postcard.withString("sceneId", scene.getId());
        postcard.withSerializable("scene", scene);
        postcard.withInt("file_type", 2);
        // Some topic ids arrive as the literal text "null". Those are left out, so no topicId
        // extra is sent.
        if (scene.getTopicId() != null && !"null".equals(scene.getTopicId())) {
            postcard.withLong("topicId", Long.valueOf(scene.getTopicId()));
        }
        postcard.withInt("product_type", 2);
        postcard.navigation(this, 110);
    }

    /**
     * pageIndex is the 1-based page number. For example, pageIndex 3 removes pages[2] and
     * fragments[3], since fragment 0 is the loading page. Nothing happens when pageIndex is
     * greater than the page count.
     */
    public void removePage(int pageIndex) {
        List<PageBean> pages = EditorState.getPages();
        if (pages == null || pages.size() < pageIndex) {
            return;
        }
        pages.remove(pageIndex - 1);
        int viewPagerIndex = pageIndex;
        BaseFragment baseFragment = fragments.remove(viewPagerIndex);
        // The pending transaction is executed right away so the fragment is gone before the caller
        // uses the fragment list again.
        getSupportFragmentManager().beginTransaction().remove(baseFragment).commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

    public void openSortPage() {
        // Only non-enterprise users are limited. Sorting is refused once there are more than 50
        // page fragments.
        if (!AccountManager.getInstance().isEnterpriseUser()) {
            if (countPageFragments() > 50) {
                ViewUtils.showToast("页面数量超过限制，暂不支持排序");
                return;
            }
        }
        pendingCallbacks.clear();
        // Page i is read from fragments[i + 1], skipping the loading page at index 0.
        for (int i = 0; i < EditorState.getPages().size(); i++) {
            int viewPagerIndex = i + 1;
            BaseFragment baseFragment = fragments.get(viewPagerIndex);
            if (baseFragment instanceof H5PageFragment) {
                H5PageState h5PageState = new H5PageState();
                h5PageState.setFragment((H5PageFragment) baseFragment);
                // Only the page currently shown is marked dirty.
                if (viewPagerIndex == getCurrentPageIndex2()) {
                    h5PageState.setDirty(true);
                }
                pendingCallbacks.add(h5PageState);
            }
        }
        EditorState.SceneConfig.elements = pendingCallbacks;
        Intent intent = new Intent(this, SortPageActivity.class);
        startActivityForResult(intent, 263);
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
    }

    @Override
    public void showTitle(String title) {
        dismissLoading();
        showError(title);
    }

    @Override
    public void onCreatePageFailed() {
        refreshCurrentPage3();
        deleteCurrentPage2();
        ViewUtils.showToast("页面创建失败");
    }

    private class FragmentPageAdapter extends EditorPageAdapter {
        public FragmentPageAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm, fragments);
        }
    }

    @Override
    protected void setListener2() {
        animContainer.setOnTouchListener((v, event) -> onLayoutTouch(v, event));
        backLayout.setOnClickListener(this);
        contentView.setOnClickListener(this);
        musicButton.setOnClickListener(this);
        addTextButton.setOnClickListener(this);
        guideImage.setOnClickListener(this);
        lockIcon.setOnClickListener(this);
        saveText.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        flipLastPageIcon.setOnClickListener(this);
        flipCurrPageIcon.setOnClickListener(this);
        buyVipHintLayout.setOnClickListener(this);
        copyrightHintView.setOnClickListener(this);
        menuPanel.setOnClickListener(this);

        MenuManager.getArtTextMenu().setCallback(new ArtTextMenu.ArtTextEventCallback() {
            @Override
            public void onMenuRelease() {
                // Releasing the art text menu removes the selected widget from the current page.
                getCurrentPageFragment().removeWidget(selectedWidget);
                MenuManager.handleCommand(2);
            }

            @Override
            public void onStyleSelected(@NonNull H5sArtFontBean style) {
                applyArtFont(style);
            }

            @Override
            public void onMenuHide() {
                onWidgetSelected(selectedWidget);
            }
        });
    }


    public void redoEdit() {
        H5PageFragment pageFragment = getCurrentPageFragment();
        if (pageFragment != null) {
            H5PageWidget page = pageFragment.getPageWidget();
            if (page != null) {
                refreshCurrentPage2();
                page.addDefaultWidgetPair();
                addWxCount(2);
            }
        }
    }

    public void showPages(final List<PageBean> pages) {
        dismissLoading();
        if (pages == null || pages.isEmpty()) {
            return;
        }

        // The first page becomes current before the fragments are rebuilt.
        EditorState.currentPage = pages.get(0);
        MenuManager.handleCommand(2);
        try {
            // Old fragments are removed and committed synchronously. Then the list is cleared and
            // refilled, so the new adapter never sees stale fragments.
            FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
            for (BaseFragment fragment : fragments) {
                mFragmentTransaction.remove(fragment);
            }
            mFragmentTransaction.commitNowAllowingStateLoss();
            fragments.clear();

            EditorState.setPages(pages);
            loadingFragment = new CustomLoadingPageFragment();
            loadingFragment.setScene(scene);
            fragments.add(loadingFragment);
            // Pages whose element list is null get no fragment.
            for (int index = 0; index < pages.size(); index++) {
                PageBean pageBean = pages.get(index);
                if (pageBean.getElements() != null) {
                    H5PageFragment pageFragment = createPageFragment(index, pageBean);
                    fragments.add(pageFragment);
                }
            }
            if (isAdAllowed()) {
                EndPageFragment endPageFragment = new EndPageFragment();
                endPageFragment.setScene(scene);
                fragments.add(endPageFragment);
            }
            AddPageFragment addPageFragment = new AddPageFragment();
            fragments.add(addPageFragment);

            pageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pageAdapter);
            // Opens on index 1, the first real page, instead of the loading page. Index 0 stays
            // current only when the list holds a single fragment.
            if (fragments.size() > 1) {
                viewPager.setCurrentItem(1);
            }

            selectPage(0);
            MenuManager.handleCommand(18, true);
            MenuManager.handleCommand(13, true);
            viewPager.setVisibility(View.VISIBLE);
            syncPages(pages);
            // The edit guide appears only until the permanent edit_guide_phone_first flag is set.
            guideDismissed = PreferenceUtils.getPermanentBoolean("edit_guide_phone_first", false);
            if (!guideDismissed) {
                ViewUtils.post(this::showEditGuide);
            }
            // Fires once after 600 ms and refreshes only if page 0 is still current and nothing is
            // selected.
            ViewUtils.postDelayed(600L, new PageSelectRunnable(0));
            updatePageArrows();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void applyPageProperties(PagePropertiesBean properties) {
        if (properties == null) {
            return;
        }
        // Mode and scroll settings are copied to every page that has properties, and those pages
        // are flagged as modified. Pages with null properties are left unchanged.
        if (pageList != null && pageList.getList() != null) {
            for (PageBean pageBean : pageList.getList()) {
                if (pageBean.getProperties() != null) {
                    pageBean.getProperties().setPageMode(properties.getPageMode());
                    pageBean.getProperties().setPageScroll(properties.getPageScroll());
                    pageBean.setModified(true);
                }
            }
        }
        startAutoFlipIfEnabled(properties);
    }

    public void openScreenEditor2() {
        Intent intent = new Intent(this, ScreenEditorActivity.class);
        intent.putExtra("editor_paid_material", paidMaterial);
        startActivityForResult(intent, 897);
        overridePendingTransition(AnimRes.slide_activity_in_from_right, 0);
    }

    public void replaceElementContent(String oldContent, String newContent) {
        if (fragments.isEmpty()) {
            return;
        }
        for (BaseFragment fragment : fragments) {
            if (fragment instanceof H5PageFragment) {
                H5PageFragment pageFragment = (H5PageFragment) fragment;
                H5PageWidget page = pageFragment.getPageWidget();
                PageBean pageBean = pageFragment.getPageBean();
                List<ElementBean> elements = pageBean.getElements();
                for (ElementBean elementBean : elements) {
                    // Only elements of type "1", "2" or "7" take part.
                    if ("1".equals(elementBean.getType()) || "2".equals(elementBean.getType()) || "7".equals(elementBean.getType())) {
                        String content = elementBean.getContent();
                        String textContent = StringUtils.toPlainText(content);
                        // The match uses the plain text of the stored content, and the whole
                        // content is then replaced. For example, bold "Hi" matches oldContent "Hi"
                        // and becomes exactly newContent.
                        if (oldContent.equals(textContent)) {
                            elementBean.setContent(newContent);
                        }
                    }
                }
                if (page != null) {
                    List<BaseWidget> widgets = page.getWidgets();
                    for (BaseWidget widget : widgets) {
                        ElementBean elementBean = widget.getElement();
                        if ("1".equals(elementBean.getType()) || "2".equals(elementBean.getType()) || "7".equals(elementBean.getType())) {
                            String content = elementBean.getContent();
                            // Widgets whose content now equals newContent are bound again so the
                            // view shows the change.
                            if (newContent.equals(content)) {
                                widget.setElement(elementBean);
                            }
                        }
                    }
                }
            }
        }
        markAllPagesModified();
    }

    public void openMagicCubeEditor() {
        if (selectedWidget != null && selectedWidget instanceof MagicCubeWidget) {
            ElementBean elements = selectedWidget.getElement();

            Intent intent = new Intent(this, EditMagicCubeActivity.class);
            intent.putExtra("element_bean", elements);
            startActivityForResult(intent, 1101);
        }
    }

    @Override
    public void onWidgetSelected(BaseWidget widget) {
        try {
            hideHintView();
            if (widget == null) {
                return;
            }

            // Flash and pip widgets switch the menu and become the selection. They skip
            // highlighting and page locking, and they return before currentFontGoods is updated.
            if ("flash".equals(widget.getType())
                    || "pip".equals(widget.getType())) {
                MenuManager.handleCommand(32);
                selectedWidget = widget;
                return;
            }

            animatePageSwitch(true, 1.0f, 0.0f);
            // Paging is locked while an element is selected.
            viewPager.setNoScroll(true);

            // Only a different previous widget is deselected. Selecting the same widget again
            // keeps its state.
            if (selectedWidget != null && !selectedWidget.equals(widget)) {
                selectedWidget.setSelected(false);
            }

            widget.setSelected(true);
            widget.requestFocus();

            selectedWidget = widget;
            widget.setCoverWidget(getCoverWidget());
            dispatchElementTypeAction(widget);
        } catch (Exception e) {
            Logger.error(e);
        }
        // Outside the try block, so this still runs after a caught exception. It does not run
        // after the early returns above.
        currentFontGoods = findCopyrightGoods(widget);
    }

    public void showEditSmsDialog() {
        if (selectedWidget != null) {
            EditSmsFragment fragment = new EditSmsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("form_elements", JsonUtils.toJson(selectedWidget.getElement()));
            fragment.setArguments(bundle);
            fragment.setConfirmListener(new EditSmsFragment.OnConfirmListener() {
                @Override
                public void onConfirm(ElementBean element) {
                    if (element != null) {
                        refreshCurrentPage2();
                        ((SmsVerificationView) selectedWidget).refreshElement(element);
                    }
                }
            });
            fragment.show(getSupportFragmentManager(), EditSmsFragment.Companion.getTag());
        }
    }

    public void applyFont(Font font) {
        if (selectedWidget == null) {
            return;
        }
        // The text's words list ends up holding exactly one wrapper for the new font. A wrapper is
        // added even when no goods info is found.
        CopyrightGoodsInfo fontGoodsInfo = resolveFontGoodsInfo(font);
        CopyrightGoodsInfo oldGoodsInfo = null;
        if (selectedWidget.getElement() != null) {
            if (selectedWidget.getElement().getProperties() == null) {
                selectedWidget.getElement().setProperties(new PropertiesBean());
            }
            PropertiesBean propertiesBean = selectedWidget.getElement().getProperties();
            if (propertiesBean.getWords() == null) {
                propertiesBean.setWords(new ArrayList<>());
            }
            if (!propertiesBean.getWords().isEmpty()) {
                // Only the first entry is read, and it is taken as the old font's goods info.
                GoodsInfoWrapper wordBean = (GoodsInfoWrapper) propertiesBean.getWords().get(0);
                if (wordBean != null) {
                    oldGoodsInfo = wordBean.getGoodsInfo();
                }
            }
            propertiesBean.getWords().clear();
            propertiesBean.getWords().add(new GoodsInfoWrapper(fontGoodsInfo));
        }
        if (oldGoodsInfo != null) {
            removeFontCopyright(oldGoodsInfo);
        }
        if (fontGoodsInfo == null || fontGoodsInfo.getHasCopyright() == null || !fontGoodsInfo.getHasCopyright()) {
            return;
        }
        addFontCopyright(fontGoodsInfo);
    }

    public void openPictureSelect(int page) {
        Postcard postcard = RouterUtils.buildPostcard("/materials/picture/multi/select");
        // The page argument is passed as the maximum number of pictures to select.
        postcard.withInt("max_count", page);
        postcard.withInt("product_type", 2);
        postcard.navigation(this, 905);
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
    }

    public void showEditViewsDialog() {
        if (selectedWidget != null && selectedWidget instanceof CounterElementWidget) {
            ElementBean elements = selectedWidget.getElement();

            EditViewsDialogFragment dialogFragment = new EditViewsDialogFragment();

            Bundle args = new Bundle();
            args.putSerializable("element", elements);
            dialogFragment.setArguments(args);

            dialogFragment.setEditViewsListener(new EditViewsDialogFragment.EditViewsListener() {
                @Override
                public void onChanged(@Nullable ElementBean element) {
                    if (element == null) {
                        return;
                    }
                    // Checked again because the selection can change while the dialog is open.
                    if (selectedWidget instanceof CounterElementWidget) {
                        refreshCurrentPage2();
                        ((CounterElementWidget) selectedWidget).refresh(element);
                    }
                }
            });
            dialogFragment.show(getSupportFragmentManager(), "dialogFragment");
        }
    }
}
