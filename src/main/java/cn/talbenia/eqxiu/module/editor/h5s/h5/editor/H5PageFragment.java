/*
 * Edits one page of an H5 scene: the fragment holds the PageBean, read lazily from the "page_bean"
 * argument, and hands it to an H5PageWidget for rendering. As elements, chat or barrage entries,
 * groups and triggers are added or removed, it changes the bean and keeps the widget's child views
 * in step. Background layers (a preview WebView, a plain View showing an image or white, and a GIF
 * view) are added as children of the page widget and swapped by the set, show and remove methods.
 * The preview methods write a one-page scene through PageTemplates.writeH5Scene, after a storage
 * permission request and a template check, then load the generated scene_h5.html from the preview
 * directory. EventBus registration is tied to the view's lifetime, and a CouponRefreshEvent
 * refreshes the page number indicator.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.editor;

import editormenu.MenuManager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.editor.CrashReport2;
import app.h5.PageTemplates;
import app.h5.TemplatePresenter;
import app.redpacket.EditorState;
import app.res4.LayoutIds;
import app.res4.StringIds;
import app.res4.ViewIds;
import util.StringUtils;
import app.util.ViewUtils;
import state.CouponRefreshEvent;

import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester;
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PagePropertiesBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ScreenBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.effect.EffectBean;
import cn.talbenia.eqxiu.lib.common.util.EffectItem;
import cn.talbenia.eqxiu.lib.common.util.JsonUtils;
import cn.talbenia.eqxiu.lib.common.util.WebViewUtils;
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.text.EditTextDialogPWFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember.EditorPaidMaterial;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.bullet.BulletElementView;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.chat.ChatElementView;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.group.GroupWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.FontTextElementView;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.TextWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.LongPageLayout;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.PageCover;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class H5PageFragment extends BaseFragment {
    /**
     * Renders the page and is also the parent of the WebView, image and GIF background layers that
     * this fragment adds and removes.
     */
    H5PageWidget pageWidget;
    TextView pageNoView;

    TextView effectLabel;

    PageCover pageCover;

    LongPageLayout longPageLayout;

    View buyVipLayout;

    View buyVipView;

    TextView pageLimitDescView;

    TextView memberCannotUseView;

    /**
     * 当前页模型数据
     */
    private PageBean page;

    /**
     * Created lazily by showPreviewWebView, initPreviewWebView or reloadWebScene, and set back to
     * null by removeWebView and releaseWebView so the next preview inflates a fresh one.
     */
    private WebView sceneWebView;

    /**
     * Full-size view created once by setBackgroundImage; removeBackgroundView detaches it and
     * clears this reference.
     */
    private View backgroundView;

    /**
     * Full-size GIF layer created by showGifBackground and cleared by removeGifView.
     */
    private GifImageView gifBackgroundView;

    private boolean previewMode;

    private String effectId;

    private EffectItem effectItem;

    // 付费素材
    EditorPaidMaterial paidMaterial;

    @Override
    protected int getRootView() {
        return LayoutIds.fragment_edit_page;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void bindViews(View view) {
        // The casts below require each id in the layout to be of the cast type, otherwise binding
        // throws ClassCastException.
        super.bindViews(view);
        pageWidget = (H5PageWidget) view.findViewById(ViewIds.eqx_page_widget);
        pageNoView = (TextView) view.findViewById(ViewIds.tv_page_no);
        effectLabel = (TextView) view.findViewById(ViewIds.tv_page_effect);
        pageCover = (PageCover) view.findViewById(ViewIds.page_cover);
        longPageLayout = (LongPageLayout) view.findViewById(ViewIds.long_page_root);
        buyVipLayout = view.findViewById(ViewIds.ll_buy_vip);
        buyVipView = view.findViewById(ViewIds.tv_buy_vip);
        pageLimitDescView = (TextView) view.findViewById(ViewIds.tv_page_limit_desc);
        memberCannotUseView = (TextView) view.findViewById(ViewIds.tv_member_cannot_use);
    }

    @Override
    protected void initData() {
        // Underlines the whole notice text so it reads as a link; its click handler is set in
        // setListener.
        String memberText = ViewUtils.getString(StringIds.member_cannot_use);
        SpannableString spannableString = new SpannableString(memberText);
        UnderlineSpan span = new UnderlineSpan();
        // The span runs from 0 to the text length, so it covers every character, and flags 0 are
        // passed.
        spannableString.setSpan(span, 0, memberText.length(), 0);
        memberCannotUseView.setText(spannableString);

        // The widget gets a reference back to this fragment before the first load, so it can call
        // the fragment while the page renders.
        pageWidget.setH5PageFragment(this);
        refreshPageView();
    }

    /**
     * 根据页面数据刷新页面组件
     */
    public void refreshPageView() {
        // With no bean in the field or in the arguments, nothing is rendered.
        PageBean bean = getPageBean();
        if (bean == null) {
            return;
        }

        // Only a real long page (not a mock dialog) gets a bottom border, which is its height
        // converted from dp to pixels minus the CrashReport2 offset, and touch scrolling.
        if (bean.getLongPage() != null && longPageLayout != null && !bean.isMockDialog()) {
            longPageLayout.setBottomBorder(JsonUtils.dpToPx(bean.getLongPage()) - CrashReport2.bottomBorderOffset);
            longPageLayout.setCanTouchScroll(true);
        }

        // The bean is set first because reloadPage renders whatever bean the widget holds.
        pageWidget.setPageBean(bean);
        pageWidget.reloadPage();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolves the page early so that getPageId and the element queries work before the view
        // exists.
        getPageBean();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the event subscription lasts only
        // as long as the view.
        EventBus.getDefault().register(this);
        preLoad();
        // Inflated with a null parent, so the layout's root is not attached here and the framework
        // adds the returned view itself.
        View view = LayoutInflater.from(activity).inflate(getRootView(), null);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void preLoad() {
        super.preLoad();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs the page to be resolved already, because its index is looked up in the editor's
        // page list.
        updatePageIndicator();

        // The long-page scroller forwards motion events to the page widget.
        longPageLayout.setPostMotionEventListener(pageWidget);

        updateEffectLabel();
    }

    @Override
    protected void setListener() {
        memberCannotUseView.setOnClickListener(view -> openMemberLink(view));
    }

    /**
     * Opens the member help page in the in-app web view, labelled with the fixed title passed as
     * "name".
     */
    private void openMemberLink(View view) {
        // Ignores rapid repeat taps so that two web activities are not stacked.
        if (ViewUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(activity, LinkWebViewActivity.class);
        intent.putExtra("name", "已购买会员，仍无法使用？");
        intent.putExtra("url", "https://help.example/ls/WUDCm3Ee?bt=yxy");
        activity.startActivity(intent);
    }

    /**
     * Null-checked because it can be called before bindViews has run.
     */
    public void setPageCurrent(boolean isCurrent) {
        if (pageWidget != null) {
            pageWidget.setCurrentPage(isCurrent);
        }
    }

    /**
     * 当前页是否有类型为6的组件
     */
    public boolean hasType6Element() {
        if (getPageBean() != null && getPageBean().getElements() != null) {
            for (ElementBean element : getPageBean().getElements()) {
                if ("6".equals(element.getType()) || "601".equals(element.getType())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns the kinetic effect name of the first type "4" element whose name is non-empty, or
     * null if there is none.
     */
    public String getKineticEffectName2() {
        if (getPageBean() != null && getPageBean().getElements() != null) {
            for (ElementBean element : getPageBean().getElements()) {
                if ("4".equals(element.getType()) && element.getProperties() != null && !StringUtils.isEmpty(element.getProperties().getKineticEffectName())) {
                    return element.getProperties().getKineticEffectName();
                }
            }
        }

        return null;
    }

    /**
     * Scans on its own, separately from getKineticEffectName2, so when one type "4" element holds
     * only a name the effect and the name can come from different elements.
     */
    public String getKineticEffect2() {
        if (getPageBean() != null && getPageBean().getElements() != null) {
            for (ElementBean element : getPageBean().getElements()) {
                if ("4".equals(element.getType()) && element.getProperties() != null && !StringUtils.isEmpty(element.getProperties().getKineticEffect())) {
                    return element.getProperties().getKineticEffect();
                }
            }
        }

        return null;
    }

    /**
     * The type argument must be non-null because equals is called on it; elements with a null type
     * simply do not match.
     */
    public boolean hasElementOfType(String type) {
        if (getPageBean() != null && getPageBean().getElements() != null) {
            for (ElementBean element : getPageBean().getElements()) {
                if (type.equals(element.getType())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 当前页是否有类型为2021的组件
     */
    public boolean hasType2021Element() {
        if (getPageBean() != null && getPageBean().getElements() != null) {
            for (ElementBean element : getPageBean().getElements()) {
                if ("2021".equals(element.getType())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 是否设置了红包
     */
    public boolean hasRedPackageEnabled() {
        PageBean page = getPageBean();
        if (page == null || getPageBean().getElements() == null) {
            return false;
        }

        for (ElementBean elementBean : getPageBean().getElements()) {
            if ("66".equals(elementBean.getType())) {
                // Null checks come before the Boolean is unboxed, so a missing properties object
                // or flag reads as false.
                return (elementBean.getProperties() != null && elementBean.getProperties().getRedPackage() != null &&
                        elementBean.getProperties().getRedPackage());
            }
        }

        return false;
    }

    public boolean hasBarrageElement() {
        return hasElementOfType("barrage");
    }

    public boolean hasType66Element() {
        return hasElementOfType("66");
    }

    public void setEffectItem(EffectItem effectItem) {
        this.effectItem = effectItem;
    }

    /**
     * Detaches the WebView from the page widget, stops and destroys it, then clears the field so
     * that a later preview inflates a new one.
     */
    private void removeWebView() {
        if (sceneWebView != null) {
            pageWidget.removeView(sceneWebView);
            sceneWebView.stopLoading();
            sceneWebView.destroy();
            sceneWebView = null;
        }
    }

    public void clearBackgroundView() {
        removeWebView();
    }

    /**
     * Clears all background layers and the page's stored effect, then adds a kinetic widget; with
     * an empty name the call only clears.
     */
    public void applyPageEffect(String effectName, String kineticFilter) {
        removeBackgroundView();
        if (page.getProperties() != null) {
            page.getProperties().setEffect(null);
        }

        if (!StringUtils.isEmpty(effectName)) {
            pageWidget.addKineticWidget(effectName, kineticFilter);
        }
    }

    /**
     * The effect is cloned so that later changes to the caller's bean do not reach the page.
     */
    public void setPageEffect(EffectBean effect) {
        EffectBean newEffect = SerializationUtils.clone(effect);
        if (page == null) {
            return;
        }
        // The "no effect" name works as a sentinel that removes the effect instead of storing it.
        if (TextUtils.equals(newEffect.getName(), "无特效")) {
            if (page.hasEffect()) {
                page.getProperties().setEffect(null);
            }
        } else {
            // Creates the properties object on demand so the effect always has a place to be
            // stored.
            if (page.getProperties() == null) {
                page.setProperties(new PagePropertiesBean());
            }

            page.getProperties().setEffect(newEffect);
        }
    }

    /**
     * Shows a 1-based position: the third of five pages in EditorState gives 3 and 5, and a page
     * missing from the list gives 0 because indexOf returns -1.
     */
    public void updatePageIndicator() {
        int pageIndex = EditorState.getPages().indexOf(page) + 1;
        int pageCount = EditorState.getPages().size();
        pageNoView.setText(getResources().getString(StringIds.bottom_page_manager, pageIndex, pageCount));
    }

    /**
     * 显示当前页已添加的动效或特效
     */
    public void updateEffectLabel() {
        if (!StringUtils.isEmpty(getKineticEffect2())) {
            effectLabel.setVisibility(View.VISIBLE);
            String kineticName = getKineticEffectName2();
            // For example, a kinetic name of "wave" shows 已添加[动效-wave].
            effectLabel.setText("已添加[动效-" + kineticName + "]");
            return;
        }

        PageBean bean = getPageBean();
        effectLabel.setVisibility(View.GONE);
        if (bean == null) {
            return;
        }
        if (!bean.hasEffect()) {
            return;
        }

        EffectBean effect = bean.getProperties().getEffect();
        String indicator = effect != null ? effect.getEffectIndicator() : null;
        effectLabel.setVisibility(View.VISIBLE);
        effectLabel.setText("已添加[特效-" + indicator + "]");
    }

    public void persistPage() {
        // Records the current page in the editor history under this page's id.
        EditorState.pushHistory(getPageId(), page);
    }

    /**
     * Removes any GIF layer, reuses or inflates the WebView, then, after storage permission is
     * granted, checks the template and loads a preview of the page with the menu's selected effect
     * applied.
     */
    public void showPreviewWebView() {
        removeGifView();
        if (sceneWebView == null) {
            sceneWebView = (WebView) LayoutInflater.from(activity).inflate(LayoutIds.layout_edit_fm_webview, pageWidget, false);
            pageWidget.addView(sceneWebView);
            WebViewUtils.configureWebView(sceneWebView);
        }

        final TemplatePresenter presenter = new TemplatePresenter();
        presenter.setLoadListener(new TemplatePresenter.LoadListener() {
            @Override
            public void onLoadResult(boolean isH5Template, boolean obsTemplateSuccess) {
                // With no effect selected in the menu, nothing is written or loaded.
                EffectBean bean = MenuManager.getEffectBean();
                if (bean != null) {
                    try {
                        List<PageBean> pages = new ArrayList<>();
                        // Works on a copy so that applying the effect and stripping elements for
                        // the preview leaves the edited page untouched.
                        PageBean copy = PageBean.copy(getPageBean());
                        copy.checkPropertiesThenSetEffectBean(bean);
                        //去掉动效组件
                        copy.removeKineticElement();

                        //重力素材的处理
                        copy.removeAllGravityElements();

                        if (TextUtils.equals(bean.getName(), "gravity")) {
                            String imagePath = MenuManager.getEffectImage().getPath();

                            ElementBean gravityElementBean = ElementBean.generateGravityElementBean(imagePath != null && imagePath.startsWith("/storage/") ? "file://" + imagePath : imagePath);
                            //将重力特效中的重力元素添加到页面中
                            gravityElementBean.setPageId(copy.getId());
                            // The gravity element is tagged with the copy's id so it belongs to
                            // the previewed page.
                            copy.getElements().add(gravityElementBean);
                        }

                        pages.add(copy);

                        PageListBean scene = new PageListBean();
                        scene.setList(pages);

                        // Writes the fixed scene header string together with the page list JSON,
                        // stamped with the current time in milliseconds, into the preview
                        // directory.
                        PageTemplates.writeH5Scene("{\"code\":\"6f5qujGz\",\"id\":25749,\"property\":\"{\\\"slideNumber\\\":false,\\\"eqAdType\\\":1," +
                                "\\\"shareDes\\\":\\\"\\\",\\\"hideEqAd\\\":false,\\\"triggerLoop\\\":true,\\\"forbidHandFlip\\\":true,\\\"autoFlipTime\\\":3}\"," +
                                "\"name\":\"秀我所想\",\"description\":\"这是我用示例设计创作的\"};", scene.getAllPageListJSONArrayString(System.currentTimeMillis()));

                        // Checked again because the WebView may have been released while the
                        // template check was running.
                        if (sceneWebView != null) {
                            sceneWebView.clearHistory();
                            sceneWebView.loadUrl("file://" + PageTemplates.previewDir + "scene_h5.html");
                        }
                    } catch (Exception e) {
                        // Any failure while building or writing the scene is only logged, so the
                        // preview just stays unchanged.
                        e.printStackTrace();
                    }
                }
            }
        });

        // The Kotlin callback expects Unit, which the lambda supplies by returning null.
        PermissionRequester.INSTANCE.requestStoragePermission(activity, () -> {
            presenter.checkH5Template();
            return null;
        });
    }


    /**
     * Empties the element list in place and re-renders it; the page effect is cleared even when
     * the page has no element list.
     */
    public void clearPageElements() {
        if (page != null) {
            if (page.getElements() != null) {
                page.getElements().clear();
                if (pageWidget != null) {
                    pageWidget.setPageBean(page);
                    pageWidget.reloadPage();
                }
            }

            if (page.getProperties() != null) {
                page.getProperties().setEffect(null);
            }
        }
    }

    /**
     * Same write-and-load sequence as showPreviewWebView, but with the live page bean and no
     * effect substitution.
     */
    private void loadPreviewScene() {
        try {
            List<PageBean> pages = new ArrayList<>();
            PageBean pageBean = getPageBean();

            pages.add(pageBean);

            PageListBean scene = new PageListBean();
            scene.setList(pages);

            PageTemplates.writeH5Scene("{\"code\":\"6f5qujGz\",\"id\":25749,\"property\":\"{\\\"slideNumber\\\":false,\\\"eqAdType\\\":1," +
                    "\\\"shareDes\\\":\\\"\\\",\\\"hideEqAd\\\":false,\\\"triggerLoop\\\":true,\\\"forbidHandFlip\\\":true,\\\"autoFlipTime\\\":3}\"," +
                    "\"name\":\"秀我所想\",\"description\":\"这是我用示例设计创作的\"};", scene.getAllPageListJSONArrayString(System.currentTimeMillis()));

            if (sceneWebView != null) {
                sceneWebView.clearHistory();
                sceneWebView.loadUrl("file://" + PageTemplates.previewDir + "scene_h5.html");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBackgroundImage(final String imagePath) {
        // An image background replaces the WebView preview, so that one is released first.
        releaseWebView();
        if (backgroundView == null) {
            backgroundView = new View(activity);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            backgroundView.setLayoutParams(lp);
            pageWidget.addView(backgroundView);
        }

        // An empty path paints the layer white; otherwise the image loads asynchronously and
        // becomes the layer's background.
        if (!StringUtils.isEmpty(imagePath)) {
            if (getActivity().isFinishing() || TextUtils.isEmpty(imagePath)) {
            } else {
                Glide.with(getActivity()).load(imagePath).into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // The layer may have been removed before Glide finishes, in which case the
                        // loaded drawable is dropped.
                        if (backgroundView != null) {
                            backgroundView.setBackgroundDrawable(resource);
                        }
                    }
                });
            }
        } else {
            backgroundView.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Detaches the WebView from whatever parent holds it, turns off JavaScript, clears it and
     * destroys it; the field ends up null whether or not destroy throws.
     */
    public void releaseWebView() {
        if (pageWidget != null && sceneWebView != null) {
            ViewParent parent = sceneWebView.getParent();

            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(sceneWebView);
            }

            sceneWebView.stopLoading();
            sceneWebView.getSettings().setJavaScriptEnabled(false);
            sceneWebView.clearHistory();
            sceneWebView.removeAllViews();

            try {
                sceneWebView.destroy();
            } catch (Throwable ex) {
                sceneWebView = null;
            }

            sceneWebView = null;
        }
    }


    /**
     * Also removes the GIF layer, so after this call neither the image layer nor the GIF layer is
     * shown.
     */
    public void removeBackgroundView() {
        if (pageWidget != null && backgroundView != null) {
            ViewParent parent = backgroundView.getParent();

            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(backgroundView);
            }

            backgroundView = null;
        }
        removeGifView();
    }

    /**
     * 设置页面封面是否显示边框
     */
    public void setCoverBorder(boolean showCover) {
        if (pageCover != null) {
            pageCover.setShowBolder(showCover);
        }
    }

    /**
     * Returns whatever addWidgetAndAttach creates for the bean, or null before the views are
     * bound.
     */
    public BaseWidget findWidgetForElement(ElementBean newBean) {
        if (pageWidget != null) {
            return pageWidget.addWidgetAndAttach(newBean);
        }

        return null;
    }

    /**
     * Delegates to moveWidgetDown on the page widget.
     */
    public void addWidgetToPage(BaseWidget view) {
        if (pageWidget != null) {
            pageWidget.moveWidgetDown(view);
        }
    }

    public void setLongPageTouchScroll(boolean isScroll) {
        if (longPageLayout != null) {
            longPageLayout.setCanTouchScroll(isScroll);
        }
    }

    /**
     * 添加组件到页面
     *
     * @param newBean
     */
    public void addElementToPage(ElementBean newBean) {
        if (page.isMockDialog() || page.isUsedFlash() || page.isUsedPip()) {
            return;
        }

        // Cloned so that the menu's template bean is never added or changed itself.
        final ElementBean element = SerializationUtils.clone(newBean);
        if (element.getCss() != null) {
            // Places the new element above every existing one.
            element.getCss().setzIndex(getMaxZIndex());
        }

        if (page.getElements() != null) {
            element.setPageId(page.getId());
            // Temporary ids come from a shared counter: with userId at 100 the element gets 101
            // and the counter stays at 101 for the next element.
            element.setId(CrashReport2.userId += 1L);  //使用临时ID
            page.getElements().add(element);
            page.setModified(true);

            // The new id is also listed on the page's last screen.
            this.addComponentId(element.getId());
        }

        // The bean is already added at this point, so before the views are bound only the data
        // changes.
        if (pageWidget == null) {
            return;
        }

        final BaseWidget widget = pageWidget.createWidget(element);
        pageWidget.attachWidget(widget);
    }

    /**
     * Each element's zIndex plus one, keeping the largest: zIndexes 3 and 7 give 8. An empty list
     * gives 999, elements without css give 0, and the list itself must be non-null.
     */
    public int getMaxZIndex() {
        int max = 0;
        if (!page.getElements().isEmpty()) {
            for (ElementBean element : page.getElements()) {
                if (element != null && element.getCss() != null) {
                    int index = element.getCss().getzIndex() + 1;
                    if (index > max) {
                        max = index;
                    }
                }
            }
        } else {
            max = 999;
        }

        return max;
    }

    /**
     * 新增页面中的组件ID
     */
    public void addComponentId(long id) {
        if (page != null && page.getExtend() != null) {
            ArrayList<ScreenBean> screens = page.getExtend().getScreens();

            if (screens != null && screens.size() > 0) {
                ScreenBean screen = screens.get(screens.size() - 1);
                if (screen != null) {
                    if (screen.getCompIds() != null) {
                        screen.getCompIds().add(String.valueOf(id));
                    }
                }
            }
        }
    }

    @Subscribe
    public void onEvent(CouponRefreshEvent event) {
        // Each coupon refresh event redraws the page number text.
        updatePageIndicator();
    }

    /**
     * Dragging raises the widget through moveWidgetToTop, and onWidgetDragEnd hands it to
     * moveWidgetToBottom.
     */
    public void onWidgetDragStart(BaseWidget view) {
        if (pageWidget != null) {
            pageWidget.moveWidgetToTop(view);
        }
    }

    public void onWidgetDragEnd(BaseWidget view) {
        if (pageWidget != null) {
            pageWidget.moveWidgetToBottom(view);
        }
    }

    /**
     * Asks the page widget to lay out its widgets around the touched one.
     */
    public void onWidgetTouchDown(BaseWidget view) {
        if (pageWidget != null) {
            pageWidget.layoutWidgets(view);
        }
    }

    /**
     * Reads the serialized bean from the arguments only while the field is null; after that the
     * field is returned and later argument changes are not read.
     */
    public PageBean getPageBean() {
        if (page == null && getArguments() != null && getArguments().containsKey("page_bean")) {
            page = (PageBean) getArguments().getSerializable("page_bean");
        }

        return page;
    }

    /**
     * A null bean keeps the current page, yet undoPage on the widget is still called with the
     * value passed.
     */
    public void setPageBean(PageBean bean) {
        if (bean != null) {
            page = bean;
        }
        if (pageWidget != null) {
            pageWidget.undoPage(bean);
        }
    }

    /**
     * Resolves the page as soon as arguments arrive, before onCreate runs.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        getPageBean();
    }

    public void showGifBackground(File gif) {
        // Clears the image layer, the GIF layer and the WebView so that only the GIF shows.
        removeBackgroundView();
        clearBackgroundView();
        if (gifBackgroundView == null) {
            gifBackgroundView = new GifImageView(activity);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            gifBackgroundView.setLayoutParams(lp);
            gifBackgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A file that fails to decode is logged and the view is added with no drawable.
            try {
                GifDrawable drawable = new GifDrawable(gif);
                gifBackgroundView.setImageDrawable(drawable);
            } catch (IOException e) {
                e.printStackTrace();
            }
            pageWidget.addView(gifBackgroundView);
        } else {
            try {
                GifDrawable drawable = new GifDrawable(gif);
                gifBackgroundView.setImageDrawable(drawable);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Detaches the GIF view from its parent and clears the reference, but only when the page
     * widget is bound.
     */
    public void removeGifView() {
        if (pageWidget != null) {
            if (gifBackgroundView != null) {
                ViewParent parent = gifBackgroundView.getParent();

                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(gifBackgroundView);
                }
                gifBackgroundView = null;
            }
        }
    }

    public long getPageId() {
        // When no bean can be resolved, the failed id read is caught and 0 is returned.
        if (page == null) {
            getPageBean();
        }
        try {
            return page.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Prepares the WebView, then after storage permission checks the template and loads a preview
     * of the live page.
     */
    public void initPreviewWebView() {
        if (sceneWebView == null) {
            sceneWebView = (WebView) LayoutInflater.from(activity).inflate(LayoutIds.layout_edit_fm_webview, pageWidget, false);
            pageWidget.addView(sceneWebView);
            WebViewUtils.configureWebView(sceneWebView);
        }

        PermissionRequester.INSTANCE.requestStoragePermission(activity, () -> requestWebViewPermission());
    }

    /**
     * Reloads the scene file that was last written, without writing it again; the WebView is
     * inflated from the app context when one has to be created.
     */
    public void reloadWebScene() {
        removeBackgroundView();
        if (sceneWebView == null) {
            sceneWebView = (WebView) LayoutInflater.from(ViewUtils.getContext()).inflate(LayoutIds.layout_edit_fm_webview, pageWidget, false);
            pageWidget.addView(sceneWebView);
            WebViewUtils.configureWebView(sceneWebView);
        }

        sceneWebView.loadUrl("file://" + PageTemplates.previewDir + "scene_h5.html");
    }

    /**
     * Returns null to satisfy the Kotlin Unit return type of the permission callback.
     */
    private Unit requestWebViewPermission() {
        TemplatePresenter presenter = new TemplatePresenter();
        presenter.setLoadListener(H5PageFragment.this::onPreviewPermissionResult);
        presenter.checkH5Template();
        return null;
    }

    /**
     * Both result flags are ignored, so the preview scene is written and loaded whatever the
     * template check reports.
     */
    private void onPreviewPermissionResult(boolean isH5Template, boolean obsTemplateSuccess) {
        loadPreviewScene();
    }

    public void setEffectId(String effectId) {
        this.effectId = effectId;
    }

    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
    }

    public void showEffectAlreadyAddedToast() {
        ViewUtils.showToast("当前页面中已添加特效，可在预览中查看");
    }

    /**
     * 移除有该成员ID的所有聊天数据
     *
     * @param cid 成员ID
     */
    public void removeChatElements(Long cid) {
        if (page.getElements() != null) {
            // The explicit iterator allows safe removal while iterating; each removal marks the
            // page as modified.
            for (Iterator<ElementBean> it = page.getElements().iterator(); it.hasNext(); ) {
                ElementBean element = it.next();
                if (element == null) {
                    continue;
                }
                if ("38".equals(element.getType()) && element.getCid() != null &&
                        element.getCid().equals(cid)) {
                    it.remove();
                    page.setModified(true);
                }
            }
        }

        if (pageWidget == null) {
            return;
        }

        for (int i = 0; i < pageWidget.getChildCount(); i++) {
            View child = pageWidget.getChildAt(i);
            if (child instanceof ChatElementView) {
                ChatElementView widget = (ChatElementView) child;
                ElementBean e = widget.getElement();
                if (e != null && e.getCid() != null && e.getCid().equals(cid)) {
                    pageWidget.getWidgets().remove(widget);
                    pageWidget.removeView(widget);
                    // Removing a child shifts the later ones down, so the index steps back: with
                    // children A, B, C and B removed at 1, C moves to 1 and is checked next.
                    i--;
                }
            }
        }
    }

    /**
     * 移除有该成员ID的所有弹幕数据
     *
     * @param cid 成员ID
     */
    public void removeBarrageElements(Long cid) {
        if (page.getElements() != null) {
            for (Iterator<ElementBean> it = page.getElements().iterator(); it.hasNext(); ) {
                ElementBean element = it.next();
                if (element == null) {
                    continue;
                }
                if ("barrage".equals(element.getType()) && element.getCid() != null &&
                        element.getCid().equals(cid)) {
                    it.remove();
                    page.setModified(true);
                }
            }
        }

        if (pageWidget == null) {
            return;
        }

        for (int i = 0; i < pageWidget.getChildCount(); i++) {
            View child = pageWidget.getChildAt(i);
            if (child instanceof BulletElementView) {
                BulletElementView widget = (BulletElementView) child;
                ElementBean e = widget.getElement();
                if (e != null && e.getCid() != null && e.getCid().equals(cid)) {
                    pageWidget.getWidgets().remove(widget);
                    pageWidget.removeView(widget);
                    i--;
                }
            }
        }
    }

    public H5PageWidget getPageWidget() {
        return pageWidget;
    }

    /**
     * Delegates to isFirstElement on the page widget and is false before the views are bound.
     */
    public boolean isWidgetInPage(BaseWidget widget) {
        return pageWidget != null && pageWidget.isFirstElement(widget);
    }

    /**
     * Delegates to isLastElement on the page widget and is false before the views are bound.
     */
    public boolean isWidgetMovable(BaseWidget widget) {
        return pageWidget != null && pageWidget.isLastElement(widget);
    }

    /**
     * 组件的实例删除
     *
     * @param widget
     */
    public void removeWidget(BaseWidget widget) {
        if (widget == null) {
            return;
        }

        if (page == null) {
            return;
        }

        if (widget instanceof GroupWidget) {
            GroupWidget groupWidget = (GroupWidget) widget;
            List<ElementBean> elementBeans = groupWidget.getGroupElements();

            for (ElementBean group : elementBeans) {
                if (group == null) {
                    continue;
                }
                // 组内有类型为 l 或 8 的组件时移除相关触发器
                if ("l".equals(group.getType()) || "8".equals(group.getType())) {
                    removeTriggersForElement(group);
                }
            }

            // Removes every member bean of the group from the page's element list.
            page.getElements().removeAll(elementBeans);
            page.getGroups().remove(groupWidget.getGroup());
        } else {
            ElementBean element = widget.getElement();
            page.getElements().remove(element);
        }

        pageWidget.getWidgets().remove(widget);
        pageWidget.removeView(widget);

        // 类型为 l 或 8 的组件移除相关触发器
        if (widget.getElement() != null) {
            if ("l".equals(widget.getElement().getType()) || "8".equals(widget.getElement().getType())) {
                removeTriggersForElement(widget.getElement());
            }
        }
    }

    /**
     * Deletes every trigger in the page's trigger group whose source id equals the element's id.
     */
    private void removeTriggersForElement(ElementBean element) {
        if (getPageBean() != null) {
            PagePropertiesBean properties = getPageBean().getProperties();
            if (properties != null && properties.getTriggerGroup() != null) {
                List<TriggerGroupBean> triggerList = properties.getTriggerGroup();
                // Walks backwards so that a removal does not skip the next entry: with matches at
                // 1 and 2, index 2 goes first and index 1 is still visited.
                for (int i = triggerList.size() - 1; i >= 0; i --) {
                    if (element.getId() == triggerList.get(i).getSourceId()) {
                        triggerList.remove(i);
                    }
                }
            }
        }
    }

    /**
     * Finds the first widget whose element id matches the bean, passes it the paid-material free
     * state and the replace callback, and stops there.
     */
    public void applyMaterialFreeState(ElementBean bean, EditTextDialogPWFragment.ContentCallback contentCallback) {
        List<BaseWidget> tmpWidgetList = getPageWidget().getWidgets();
        for (int i = 0; i < tmpWidgetList.size(); ++i) {
            BaseWidget widget = tmpWidgetList.get(i);
            if (widget.getElement().getId() == bean.getId()) {
                // Defaults to false when there is no paid material or no flag.
                boolean freeDone = false;
                if (paidMaterial != null && paidMaterial.getMaterialFreeDone() != null) {
                    freeDone = paidMaterial.getMaterialFreeDone();
                }
                // FontTextElementView is checked before TextWidget; other widget types get
                // nothing, but the search still ends.
                if (widget instanceof FontTextElementView) {
                    ((FontTextElementView) widget).setMaterialFreeDone(freeDone);
                    ((FontTextElementView) widget).setReplaceCallback(contentCallback);
                } else if (widget instanceof TextWidget) {
                    ((TextWidget) widget).setMaterialFreeDone(freeDone);
                    ((TextWidget) widget).setReplaceCallback(contentCallback);
                }
                return;
            }
        }
    }

}
