/*
 * Renders one editor screen from a ScreenBean as a RelativeLayout of element widgets over a page
 * background view, and edits that screen in place. reloadPage and initPage paint the background
 * and build one widget per element through createWidget. refreshElementOrder then rewrites every
 * z-index from its position in the element list. The add and move methods change both the element
 * list and the child view order, then call refreshElementOrder so the two stay in step and any
 * LastScreenPipElement stays on top. Synthetic taps reach the page through onScroll and
 * onScrollEnd, and real touches are consumed unchecked unless setCurrentScreen(true) was called.
 * The context is cast to ScreenEditorActivity and ElementActionListener throughout, so it must be
 * that activity.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page;

import app.editor.cover.CoverWidgetHost;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import app.editor.CrashReport2;
import app.editor.listener.ElementActionListener;
import app.editor.listener.ZoomListener;
import app.redpacket.EditorState;
import app.redpacket.PageScaleHelper;
import app.redpacket.WordArtHelper;
import util.ColorUtils;
import app.util.Logger;
import util.StringUtils;
import editor.screen.base.EditorMenuManager;

import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener;
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.domain.h5s.AnimSubBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ImgStyleBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ScreenBean;
import cn.talbenia.eqxiu.lib.common.util.CopyrightGoodsFactory;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.module.editor.h5s.h5.screen.H5ScreenPageFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.screen.ScreenEditorActivity;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.H5CoverWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.bg.H5PageBgWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.image.ImageElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.nosupport.NoSupportElementView;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.pip.LastScreenPipElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.pip.LinkImagePipElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.shape.ShapeElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.FontTextElementView;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.H5ArtTextWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.StyledTextWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.TextWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.weixin.WxAutoAcquireElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.weixin.WxRedPacketElement;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import cloud.CloudTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 页面容器
 */
public class H5ScreenPageWidget extends RelativeLayout implements CoverWidgetHost, ZoomListener {

    private static final String TAG = H5ScreenPageWidget.class.getSimpleName();
    //页面级别背景组件
    private H5PageBgWidget pageBgWidget;

    //页面
    private ScreenBean screenBean;

    /**
     * Most recently created text widget. The layout listeners in the text-adding methods read this
     * field when they fire, not a captured local.
     */
    private FontTextElementView textWidget;

    /**
     * Kept from the constructor and cast to ScreenEditorActivity or ElementActionListener in many
     * methods; those casts throw ClassCastException if the view lives in any other context.
     */
    private Context context;

    /**
     * False by default, so onInterceptTouchEvent and onTouchEvent swallow every touch until
     * setCurrentScreen(true) is called.
     */
    private boolean currentScreen;

    //编辑页面的fragment
    private H5ScreenPageFragment editScreenFragment;

    //模拟点击事件
    private MotionEvent downEvent;
    /**
     * Reused by every onScroll call and recycled at its end, so neither event may be read after
     * onScroll returns.
     */
    private MotionEvent upEvent;
    /**
     * Holds the up event's timestamp once onScroll has built both events.
     */
    private long lastEventTime;

    /**
     * Turns a point into a synthetic tap: a down at the current uptime and an up 10 ms later. For
     * example, an uptime of 5000 gives a down at 5000 and an up at 5010, both at (x, y) in this
     * layout's coordinates.
     */
    @Override
    public void onScroll(float x, float y) {
        final long eventTime = SystemClock.uptimeMillis();
        lastEventTime = eventTime;
        downEvent = MotionEvent.obtain(eventTime, eventTime, MotionEvent.ACTION_DOWN, x, y, 0);
        lastEventTime = eventTime + 10;
        upEvent = MotionEvent.obtain(lastEventTime, lastEventTime, MotionEvent.ACTION_UP, x, y, 0);

        // The static saved flag is true only while the two synthetic events are delivered and is
        // reset to false right after.
        EditorState.saved = true;

        // If the point falls inside the selected widget, the events go straight to that widget's
        // onTouchEvent, even when another widget lies above it. Otherwise they pass through normal
        // dispatch, which lets the layout pick the child.
        BaseWidget selectedWidget = ((ScreenEditorActivity) context).getSelectedWidget();
        if (selectedWidget != null && hitTest(downEvent, selectedWidget)) {
            selectedWidget.onTouchEvent(downEvent);
            selectedWidget.onTouchEvent(upEvent);
        } else {
            dispatchTouchEvent(downEvent);
            dispatchTouchEvent(upEvent);
        }

        EditorState.saved = false;

        // Events from MotionEvent.obtain come from a pool, and recycling hands them back, so the
        // fields are stale from here on.
        downEvent.recycle();
        upEvent.recycle();
    }

    /**
     * Truncates the event coordinates to int and asks the widget whether the point is inside it; a
     * null widget or event gives false.
     */
    private boolean hitTest(MotionEvent moveEvent, BaseWidget baseWidget) {
        if (baseWidget == null || moveEvent == null) {
            return false;
        }
        int touchX = (int) moveEvent.getX();
        int touchY = (int) moveEvent.getY();
        return baseWidget.isInside(touchX, touchY);
    }

    /**
     * Same synthetic tap as onScroll, but EditorState.loaded is true for its whole duration and
     * false again afterwards, so code reached during that tap can tell the final tap apart.
     */
    @Override
    public void onScrollEnd(float x, float y) {
        EditorState.loaded = true;
        onScroll(x, y);
        EditorState.loaded = false;
    }

    /**
     * Scale changes need no reaction on this page.
     */
    @Override
    public void onScaleChanged(int scale) {

    }

    //覆盖组件
    private H5CoverWidget coverWidget;

    public H5ScreenPageWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Focusable and clickable, so the layout can take focus and its super.onTouchEvent consumes
     * touches that no child takes. White is the fallback look until a page background is applied.
     */
    public H5ScreenPageWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.WHITE);
    }

    public H5ScreenPageFragment getEditScreenFragment() {
        return editScreenFragment;
    }

    public void setEditScreenFragment(H5ScreenPageFragment editScreenFragment) {
        this.editScreenFragment = editScreenFragment;
    }

    public ScreenBean getScreenBean() {
        return screenBean;
    }

    public void setScreenBean(ScreenBean screenBean) {
        this.screenBean = screenBean;
    }

    /**
     * Throws NullPointerException if setScreenBean has not been called.
     */
    public List<ElementBean> getElements() {
        return screenBean.getElements();
    }

    /**
     * Always null for this page type, as required by CoverWidgetHost.
     */
    @Override
    public Integer getLongPage() {
        return null;
    }

    /**
     * Comes from the static EditorState.currentPage, not from this widget's screenBean.
     */
    @Override
    public PageBean getPageBean() {
        return EditorState.currentPage;
    }

    /**
     * 填充页面数据
     */
    private void initPage() {
        // A null background array gives a plain white background. Otherwise both color and image
        // handling go through setPageBackground.
        String[] pageBg = screenBean.getPageBg();
        if (pageBg != null) {
            setPageBackground(pageBg);
        } else {
            getEqxPageBgWidget().setBackgroundColor(Color.WHITE);
        }
        // Widgets are created in list order, each appended as the topmost child, so view order
        // follows list order. Elements that createWidget skips stay in the list with no view.
        List<ElementBean> eleBeanList = screenBean.getElements();
        // An empty or null list skips refreshElementOrder, so no z-index is rewritten.
        if (null != eleBeanList && eleBeanList.size() > 0) {
            for (ElementBean v : eleBeanList) {
                createWidget(v);
            }
            refreshElementOrder();
        }
    }

    /**
     * 根据元素的顺序赋予z-index值。
     *
     * @param widgets 页面元素
     */
    private void assignZIndex(List<ElementBean> widgets) {
        // Sets each element's z-index to its list position, so [a, b, c] gets 0, 1, 2. Null
        // entries keep their slot, so [a, null, c] gives a 0 and c 2. An element with no css gets
        // a new CssBean first.
        if (widgets == null) {
            return;
        }

        for (int i = 0; i < widgets.size(); i++) {
            if (widgets.get(i) != null) {
                if (widgets.get(i).getCss() == null) {
                    widgets.get(i).setCss(new CssBean());
                }
                widgets.get(i).getCss().setzIndex(i);
            }
        }
    }

    /**
     * 获取尾页插页组件
     */
    private BaseWidget getLastScreenWidget() {
        // Scans children from bottom to top and returns the first LastScreenPipElement, or null if
        // the page has none.
        View childAt;
        for (int i = 0; i < getChildCount(); i++) {
            childAt = getChildAt(i);
            if (childAt instanceof LastScreenPipElement) {
                return (LastScreenPipElement) childAt;
            }
        }
        return null;
    }

    /**
     * 尾页默认图片元素。
     */
    private ElementBean addPipElement() {
        // Builds a type "4" element with fixed css: 106 by 162 at left 30, top 30. Its z-index is
        // one past the last element's, from getZIndex. The id comes from incrementing the static
        // CrashReport2.userId.
        ElementBean v = new ElementBean();
        v.setPageId(EditorState.currentPage.getId());
        v.setId(++CrashReport2.userId);
        v.setType("4");
        CssBean css = new CssBean();
        css.setWidth(106);
        css.setHeight(162);
        css.setLeft(30);
        css.setTop(30);
        css.setzIndex(getZIndex());
        v.setCss(css);
        v.setProperties(new PropertiesBean());
        v.getProperties().setSrc("");
        v.getProperties().setImgStyle(new ImgStyleBean());
        // A non-null pip is what createWidget and isTopmost check to treat a type "4" element as
        // this pip element.
        v.getProperties().setPip(1);

        BaseWidget imageElement = new LastScreenPipElement(context, v);
        imageElement.setWidgetListener((ElementActionListener) context);
        // The view is appended on top, but refreshElementOrder is not called here, so other
        // z-indexes are left as they are.
        addWidgetView(imageElement);
        // Both lists are created lazily, because the element list and compIds may be null for a
        // screen with no elements yet.
        if (null == screenBean.getElements()) {
            screenBean.setElements(new ArrayList<ElementBean>());
        }
        if (screenBean.getCompIds() == null) {
            screenBean.setCompIds(new ArrayList<String>());
        }
        screenBean.getElements().add(imageElement.getElement());
        screenBean.addCompId(String.valueOf(v.getId()));
        return v;
    }

    /**
     * Preview widget owned by showTempWidget. It is added as a child view only, never to
     * screenBean's element list or compIds, and refreshElementOrder keeps it above every other
     * widget.
     */
    private LinkImagePipElement tempWidget;

    /**
     * Does nothing when no preview is shown. The field is cleared so the next showTempWidget
     * builds a new widget.
     */
    public void removeTempWidget() {
        if (tempWidget != null) {
            removeView(tempWidget);
            tempWidget = null;
        }
    }

    @Override
    public void addCoverWidget(H5CoverWidget coverWidget) {
        if (this.coverWidget == null) {
            this.coverWidget = coverWidget;
        }
        coverWidget.setPostMotionEventListener(this);
        if (this.coverWidget.getParent() != null) {
            ((ViewGroup) this.coverWidget.getParent()).removeView(this.coverWidget);
        }
        if (indexOfChild(this.coverWidget) < 0) {
            addView(this.coverWidget);
        }
        bringChildToFront(this.coverWidget);
    }


    /**
     * 设置页面级背景图
     */
    public void setPageBackground(String[] pageBg) {
        // 自定义颜色
        try {
            // Index 1 holds the image URL and index 0 the color. An array shorter than two throws
            // ArrayIndexOutOfBoundsException, which the catch below turns into a white background.
            String imgUrl = pageBg[1];
            if (TextUtils.isEmpty(imgUrl)) {
                String colorStr = pageBg[0];
                // With no image and no color, the background falls back to white.
                if (TextUtils.isEmpty(colorStr)) {
                    getEqxPageBgWidget().setBackgroundColor(Color.WHITE);
                } else {
                    getEqxPageBgWidget().setBackgroundColor(ColorUtils.parseColor(colorStr));
                }
            } else {
                // The URL is expanded with toFullUrl and then passed through toCutUrl before
                // loading.
                String realUrl = StringUtils.toFullUrl(imgUrl);
                realUrl = PictureUtil.toCutUrl(realUrl);
                // Glide loads asynchronously at the size CrashReport2.pageWidth by
                // CrashReport2.pageHeight. The bitmap, or white on failure, is applied whenever
                // the load finishes, which can be after later background changes.
                Glide.with(context)
                        .load(realUrl)
                        .asBitmap()
                        .override(CrashReport2.pageWidth, CrashReport2.pageHeight)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                getEqxPageBgWidget().setBackgroundColor(Color.WHITE);
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                getEqxPageBgWidget().setImageBitmap(resource);
                            }
                        });
            }
        } catch (Exception e) {
            // Any exception thrown while reading the array or parsing the color leaves a white
            // background.
            e.printStackTrace();
            getEqxPageBgWidget().setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * 获取页面级背景图的widget
     */
    public H5PageBgWidget getEqxPageBgWidget() {
        // Created lazily and re-attached whenever it has no parent, for example after reloadPage
        // removes all views. It is appended and then every earlier child is brought to front in
        // its old order, so it ends at index 0. For example, children [A, B] become [A, B, bg],
        // then [B, bg, A], then [bg, A, B].
        if (pageBgWidget == null) {
            pageBgWidget = new H5PageBgWidget(context);
        }
        if (pageBgWidget.getParent() == null) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                children.add(getChildAt(i));
            }
            addView(pageBgWidget);
            for (int i = 0; i < children.size(); i++) {
                children.get(i).bringToFront();
            }
            children.clear();
        }
        return pageBgWidget;
    }

    /**
     * Only BaseWidget children are returned, in child order from bottom to top; other children are
     * skipped.
     */
    public List<BaseWidget> getWidgets() {
        List<BaseWidget> baseWidgets = new ArrayList<>();
        View child;
        for (int i = 0; i < getChildCount(); i++) {
            child = getChildAt(i);
            if (child instanceof BaseWidget) {
                baseWidgets.add((BaseWidget) child);
            }
        }

        return baseWidgets;
    }

    /**
     * 获取当前页的最大z-index
     */
    public int getZIndex() {
        // Next free z-index, read from the last element in the list, which relies on
        // refreshElementOrder keeping list order equal to z order. If the last element's z-index
        // is 4 the result is 5. A null or empty list, or a null last element, gives 0. A last
        // element with no css gives 999.
        ElementBean lastElement = null;
        if (null != screenBean.getElements() && !screenBean.getElements().isEmpty()) {
            lastElement = screenBean.getElements().get(screenBean.getElements().size() - 1);
        }
        if (lastElement == null) {
            return 0;
        }
        CssBean css = lastElement.getCss();
        if (css != null) {
            return css.getzIndex() + 1;
        }
        return 999;
    }

    /**
     * 添加页面元素：添加尾页插页。
     */
    public void addPipElementIfMissing() {

        // 尾页默认图片元素。
        BaseWidget widget = getLastScreenWidget();
        // Checks the child views, not the element list, before adding a pip element.
        if (widget == null) {
            addPipElement();
        }
    }

    /**
     * A preview is built only once. Later calls ignore the new bean and only raise the existing
     * preview above everything else.
     */
    public void showTempWidget(ElementBean v) {
        if (this.tempWidget == null) {
            this.tempWidget = new LinkImagePipElement(context, v);
            tempWidget.setWidgetListener((ElementActionListener) context);
            addWidgetView(tempWidget);
        }
        tempWidget.bringToFront();
    }

    /**
     * 刷新元素的 z-index 值。
     * 并将尾页元素置顶。
     */
    public void refreshElementOrder() {
        // Order of steps: raise the pip view, move its bean to the end of the list, renumber, then
        // raise the preview. For example, [pip, a, b] becomes [a, b, pip] with z-indexes 0, 1, 2.
        // The remove and add rely on list equality to find the pip bean.
        BaseWidget widget = getLastScreenWidget();
        if (widget != null) {
            widget.bringToFront();
            ElementBean bean = widget.getElement();
            if (bean != null && screenBean.getElements() != null) {
                screenBean.getElements().remove(bean);
                screenBean.getElements().add(bean);
            }
        }

        assignZIndex(screenBean.getElements());

        if (this.tempWidget != null) {
            tempWidget.bringToFront();
        }
    }

    /**
     * Without a screenBean there is nothing to rebuild. Removing all views detaches the background
     * and cover too. getEqxPageBgWidget re-attaches the background, but the cover stays off the
     * page until addCoverWidget is called again.
     */
    public void reloadPage() {
        if (screenBean == null) {
            return;
        }
        removeAllViewsInLayout();
        // The preview view was removed with the others, so the field is cleared to let
        // showTempWidget create a new one.
        tempWidget = null;
        initPage();
    }

    /**
     * 创建编辑元素的widget，需要根据元素类型进行对应的展示
     *
     * @param elementBean 编辑元素
     */
    public BaseWidget createWidget(ElementBean elementBean) {
        // A null element or empty type produces no view, and null is returned.
        if (elementBean == null || TextUtils.isEmpty(elementBean.getType())) {
            return null;
        }
        // Outside CrashReport2.debugMode, an element with a group id gets no view and null is
        // returned.
        if (!CrashReport2.debugMode && !TextUtils.isEmpty(elementBean.getGroupId())) {
            // 组合内的组件不应独立展示。
            return null;
        }

        BaseWidget widget = null;
        switch (elementBean.getType()) {
            case "1":
            case "2":
                // Each text branch first runs the element through WordArtHelper.applyHtmlStyles,
                // which receives the element itself, before the widget is built from it.
                WordArtHelper.applyHtmlStyles(elementBean);
                widget = new StyledTextWidget(context, elementBean);
                break;
            case "7":
            case "201":
                WordArtHelper.applyHtmlStyles(elementBean);
                widget = new TextWidget(context, elementBean);
                break;
            case "25":
                WordArtHelper.applyHtmlStyles(elementBean);
                widget = new H5ArtTextWidget(context, elementBean);
                break;
            // Elements failing cssWHIsCorrect get no view and null is returned. A non-null pip
            // gives a LastScreenPipElement, and a src ending in ".svg" gives a ShapeElement.
            // Anything else falls through to ImageElement, with userShapeView marking that a
            // widget was already chosen.
            case "4":
                // svg 作为矢量好看图显示
                boolean userShapeView = false;
                if (!elementBean.cssWHIsCorrect()) {
                    return null;
                } else if (elementBean.getProperties() != null && elementBean.getProperties().getPip() != null) {
                    userShapeView = true;
                    widget = new LastScreenPipElement(context, elementBean);
                } else if (elementBean.getProperties() != null && elementBean.getProperties().getSrc() != null
                            && elementBean.getProperties().getSrc().endsWith(".svg")) {
                    userShapeView = true;
                    // These fields are cleared on the element itself, so the change stays in
                    // screenBean's data, not just in the view.
                    elementBean.getProperties().setImgStyle(null);
                    elementBean.getProperties().setWidth(null);
                    elementBean.getProperties().setHeight(null);
                    widget = new ShapeElement(context, elementBean);
                }

                if (!userShapeView) {
                    widget = new ImageElement(context, editScreenFragment, elementBean);
                }
                break;
            case "h":
                //形状组件带有以下动画类型时不创建组件
                if (elementBean.getProperties() != null && elementBean.getProperties().getAnim() != null && elementBean.getProperties().getAnim().size() > 0) {
                    AnimSubBean animSubBean = elementBean.getProperties().getAnim().get(0);
                    if (null != animSubBean) {
                        String animType = animSubBean.getType();
                        if ("10".equals(animType) || "11".equals(animType) || "14".equals(animType)
                                || "15".equals(animType) || "16".equals(animType) || "17".equals(animType)
                                || "18".equals(animType) || "19".equals(animType) || "25".equals(animType)
                                || "28".equals(animType) || "32".equals(animType)) {
                            break;
                        }
                    }
                }
                widget = new ShapeElement(context, elementBean);
                break;
            case "16":
                widget = new LinkImagePipElement(context, elementBean);
                break;

            case "401":
                widget = new WxAutoAcquireElement(context, elementBean);
                break;

            case "2021":
                widget = new WxRedPacketElement(context, elementBean);
                break;
            default:
                // Any type not handled above still gets a view, as a NoSupportElementView.
                widget = new NoSupportElementView(context, elementBean);
                break;
        }

        if (null != widget) {
            widget.setWidgetListener((ElementActionListener) context);
            // A widget whose getType() is "q" goes in at child index 0, beneath every existing
            // child including the background. All others are appended on top.
            if ("q".equals(widget.getType())) {
                addView(widget, 0, widget.getLayoutParams());
            } else {
                addWidgetView(widget);
            }
        }

        if (widget != null) {
            // The fragment is set only after the widget has been added to this layout.
            widget.setEditPageFragment(editScreenFragment);
        }
        return widget;
    }

    /**
     * 重载父类的方法 为了让提事件的时候 不分发给子控件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // On a screen that is not current, every event is taken here so no child sees it, and
        // onTouchEvent then consumes it.
        if (!currentScreen) {
            return true;   // 非当前屏幕不响应点击
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!currentScreen) {
            return true;
        }

        // When EditorState.modified is set, an up event reports the selected widget as released
        // and clears the flag. It returns without the menu change below.
        if (EditorState.modified && event.getAction() == MotionEvent.ACTION_UP) {
            if (context != null && context instanceof ScreenEditorActivity) {
                ((ScreenEditorActivity)context).onWidgetReleased(((ScreenEditorActivity) context).getSelectedWidget());
                EditorState.modified = false;
                return true;
            }
        }

        // An up event that reaches the page itself shows editor menu 11 and clears the current
        // widget selection.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (context != null && context instanceof ScreenEditorActivity) {
                EditorMenuManager.showMenu(11);
                ((ScreenEditorActivity) context).setCurrentWidget(null);
            }
        }

        // Because the layout is clickable, super consumes the down event, so the matching up event
        // arrives here too.
        return super.onTouchEvent(event);
    }

    /**
     * 向编辑页面添加图片
     */
    public void addImageElement(ElementBean elementBean) {
        // The element must already carry css; a missing css throws inside the try and is only
        // logged. The position is centered with jitter. For example, width 200 and height 300 give
        // left (320 - 200) / 2 = 60 and top (562 - 300) / 2 = 131, each plus
        // PageScaleHelper.randomJitter().
        try {
            // 1.设置基本属性
            elementBean.setPageId(EditorState.currentPage.getId());
            elementBean.setId(++CrashReport2.userId);

            //设置图片位置
            CssBean css = elementBean.getCss();
            int defaultLeft = (320 - css.getWidth()) / 2;
            int defaultTop = (562 - css.getHeight()) / 2;
            int randomLeft = defaultLeft + PageScaleHelper.randomJitter();
            int randomTop = defaultTop + PageScaleHelper.randomJitter();
            css.setLeft(randomLeft);
            css.setTop(randomTop);

            css.setzIndex(getZIndex());
            elementBean.setCss(css);
            //初始化
            final BaseWidget imageElement = new ImageElement(context, editScreenFragment, elementBean);
            imageElement.setWidgetListener((ElementActionListener) context);
            // Runs once after the widget's first layout to focus and select it, then removes
            // itself so later layouts do not reselect it.
            imageElement.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ScreenEditorActivity parent = (ScreenEditorActivity) context;
                    imageElement.requestFocus();
                    parent.setCurrentWidget(imageElement);
                    imageElement.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });

            //添加入视图
            addWidgetView(imageElement);
            if (null == screenBean.getElements()) {
                screenBean.setElements(new ArrayList<ElementBean>());
            }
            if (screenBean.getCompIds() == null) {
                screenBean.setCompIds(new ArrayList<String>());
            }
            // The widget's own element is added to the page data, together with its id in compIds
            // and the screen's image count.
            screenBean.getElements().add(imageElement.getElement());
            screenBean.addCompId(String.valueOf(elementBean.getId()));
            screenBean.addImgCount();

            //组件排序
            refreshElementOrder();
        } catch (Exception e) {
            // Every failure is logged and swallowed, so callers get no signal that the image was
            // not added.
            Logger.errorTagged("异常：", e.toString());
        }
    }

    /**
     * 添加图片ElementBean，可带有版权商品信息
     */
    public void addImageElementWithPhoto(String src, int width, int height, int imgWidth, int imgHeight, int left, int top, Photo photo) {
        // Builds a new type "4" element from raw values. width and height become the css size, and
        // the position is centered as in addImageElement, e.g. width 120 gives base left 100.
        // imgWidth, imgHeight, left and top go into the image style as its size and margins.
        try {
            ElementBean elementBean = new ElementBean();
            // 1.设置基本属性
            elementBean.setPageId(EditorState.currentPage.getId());
            elementBean.setId(++CrashReport2.userId);
            elementBean.setType("4");

            CssBean css = new CssBean();
            css.setWidth(width);
            css.setHeight(height);
            //设置图片位置
            int defaultLeft = (320 - width) / 2;
            int defaultTop = (562 - height) / 2;
            int randomLeft = defaultLeft + PageScaleHelper.randomJitter();
            int randomTop = defaultTop + PageScaleHelper.randomJitter();
            css.setLeft(randomLeft);
            css.setTop(randomTop);
            css.setzIndex(getZIndex());
            elementBean.setCss(css);
            elementBean.setProperties(new PropertiesBean());
            elementBean.getProperties().setSrc(src);
            elementBean.getProperties().setImgStyle(new ImgStyleBean(imgWidth, imgHeight));
            elementBean.getProperties().getImgStyle().setMarginLeft(left);
            elementBean.getProperties().getImgStyle().setMarginTop(top);

            //设置版权商品信息
            if (photo != null) {
                CopyrightGoodsInfo photoGood = CopyrightGoodsFactory.INSTANCE.toPhotoGoods(1, photo);
                elementBean.getProperties().setGoodsInfo(photoGood);
            }

            //初始化
            final BaseWidget imageElement = new ImageElement(context, editScreenFragment, elementBean);
            imageElement.setWidgetListener((ElementActionListener) context);
            imageElement.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ScreenEditorActivity parent = (ScreenEditorActivity) context;
                    imageElement.requestFocus();
                    parent.setCurrentWidget(imageElement);
                    imageElement.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
            //添加入视图
            addWidgetView(imageElement);
            if (null == screenBean.getElements()) {
                screenBean.setElements(new ArrayList<ElementBean>());
            }
            if (screenBean.getCompIds() == null) {
                screenBean.setCompIds(new ArrayList<String>());
            }
            screenBean.getElements().add(imageElement.getElement());
            screenBean.addCompId(String.valueOf(elementBean.getId()));
            screenBean.addImgCount();

            //组件排序
            refreshElementOrder();
            // The CloudTask is started only after the element is in both the view and the list;
            // its listener only logs.
            CloudTask task = new CloudTask(elementBean, new CloudTaskListener() {
                @Override
                public void onStatusChanged(int status) {
                    Logger.info("called......");
                }

                @Override
                public void onStarted() {
                    Logger.info("called......");
                }

                @Override
                public void onCancelled() {
                    Logger.info("called......");
                }
            });
            task.start();
        } catch (Exception e) {
            Logger.errorTagged("异常：", e.toString());
        }
    }

    /**
     * Parses the JSON into a new element; invalid JSON, or parsed data without css, ends in the
     * catch and returns null. The parsed id is replaced by a new one from the static counter. The
     * top becomes 100 + randomInt(10) * 20, so a random value of 3 gives 160.
     */
    public FontTextElementView addTextElementFromJson(String json) {
        try {
            ElementBean elementBean = new ElementBean();
            JSONObject params = new JSONObject(json);
            elementBean.parseElement(params);
            textWidget = new TextWidget(context);
            elementBean.setId(++CrashReport2.userId);
            elementBean.setContent(elementBean.getContent());
            elementBean.setPageId(EditorState.currentPage.getId());
            elementBean.getCss().setzIndex(getZIndex());
            elementBean.getCss().setTop(100 + PageScaleHelper.randomInt(10) * 20);
            textWidget.setElement(elementBean);
            textWidget.setWidgetListener((ElementActionListener) context);
            // The listener reads the textWidget field when it fires, so it focuses whichever text
            // widget the field holds at that moment.
            textWidget.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ScreenEditorActivity parent = (ScreenEditorActivity) context;
                    textWidget.requestFocus();
                    parent.setCurrentWidget(textWidget);
                    textWidget.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
            addWidgetView(textWidget);
            if (null == screenBean.getElements()) {
                screenBean.setElements(new ArrayList<ElementBean>());
            }
            screenBean.getElements().add(textWidget.getElement());
            if (screenBean.getCompIds() == null) {
                screenBean.setCompIds(new ArrayList<String>());
            }
            screenBean.addCompId(String.valueOf(elementBean.getId()));
            // Counts the new text on the screen after its id is in compIds.
            screenBean.addTextCount();

            refreshElementOrder();
            return textWidget;
        } catch (Exception e) {
            Logger.errorTagged("异常：", e.toString());
        }
        return null;
    }

    /**
     * 向编辑页面添加文字元素
     * 设置基本属性
     */
    public FontTextElementView addTextElement(String text) {
        // Starts from the widget's default element. No id is assigned here, so the element keeps
        // whatever id buildDefaultElement gave it. The top offset is the same 100 + randomInt(10)
        // * 20 as the JSON variant.
        try {
            textWidget = new TextWidget(context);
            ElementBean elementBean = textWidget.buildDefaultElement();
            elementBean.setContent(text);
            elementBean.setPageId(EditorState.currentPage.getId());
            elementBean.getCss().setzIndex(getZIndex());
            elementBean.getCss().setTop(100 + PageScaleHelper.randomInt(10) * 20);
            textWidget.setElement(elementBean);
            textWidget.setWidgetListener((ElementActionListener) context);
            textWidget.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ScreenEditorActivity parent = (ScreenEditorActivity) context;
                    textWidget.requestFocus();
                    parent.setCurrentWidget(textWidget);
                    textWidget.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
            addWidgetView(textWidget);
            if (null == screenBean.getElements()) {
                screenBean.setElements(new ArrayList<ElementBean>());
            }
            screenBean.getElements().add(textWidget.getElement());
            if (screenBean.getCompIds() == null) {
                screenBean.setCompIds(new ArrayList<String>());
            }
            screenBean.addCompId(String.valueOf(elementBean.getId()));
            screenBean.addTextCount();

            refreshElementOrder();
            return textWidget;
        } catch (Exception e) {
            Logger.errorTagged("异常：", e.toString());
        }
        return null;
    }

    /**
     * Check whether the target widget is the first widget in this page.
     *
     * @param targetWidget The target widget to be checked. e.g. the selected widget on the screen.
     */
    public boolean isFirstElement(BaseWidget targetWidget) {
        // Uses list equality through indexOf, so only an element equal to the first entry counts.
        // A null targetWidget throws NullPointerException.
        List<ElementBean> pageElements = screenBean.getElements();
        ElementBean targetElement = targetWidget.getElement();
        return pageElements != null
                && !pageElements.isEmpty()
                && pageElements.indexOf(targetElement) == 0;
    }


    /**
     * True when the target is last in the list. If the last element is a type "4" element with a
     * pip, the second-to-last also counts, because refreshElementOrder keeps the pip above all
     * others. For example, with five elements and a pip last, index 3 or 4 gives true.
     */
    public boolean isTopmost(BaseWidget targetWidget) {
        boolean resultOfIsTopmost = false;

        List<ElementBean> pageElements = screenBean.getElements();
        ElementBean targetElement = targetWidget.getElement();

        if (pageElements != null && !pageElements.isEmpty()) {
            /**
             * 获取顶层元素，如果尾页是插页，则往下取一层。
             */
            ElementBean topmost = pageElements.get(pageElements.size() - 1);
            // A null last entry leaves the result false.
            if (topmost != null) {
                if ("4".equals(topmost.getType())
                        && topmost.getProperties() != null
                        && topmost.getProperties().getPip() != null) {
                    resultOfIsTopmost = (pageElements.indexOf(targetElement) == pageElements.size() - 2)
                            || (pageElements.indexOf(targetElement) == pageElements.size() - 1);
                } else {
                    resultOfIsTopmost = (pageElements.indexOf(targetElement) == pageElements.size() - 1);
                }
            }
        }

        return resultOfIsTopmost;
    }

    /**
     * Swaps the target with the element just below it, both in the element list and among the
     * BaseWidget children. A target not found in the list gets index -1, which the index < 1 check
     * stops.
     */
    public void moveBackward(BaseWidget targetWidget) {
        List<ElementBean> pageElements = screenBean.getElements();
        ElementBean targetElement = targetWidget.getElement();
        if (pageElements == null || pageElements.isEmpty() || targetElement == null) {
            return;
        }
        int index = pageElements.indexOf(targetElement);
        if (index == 0) {
            // already at bottom.
            return;
        }

        List<BaseWidget> childWidgets = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof BaseWidget) {
                childWidgets.add((BaseWidget) childAt);
            }
        }

        // 1. 获取下方元素
        if (index < 1) {
            return;
        }
        // The widget is located among BaseWidget children only; an index below 1 means it is
        // missing or already the lowest widget.
        int subIndex = childWidgets.indexOf(targetWidget);
        if (subIndex < 1) {
            return;
        }

        // 1.1 改变元素顺序
        pageElements.set(index, pageElements.get(index - 1));
        pageElements.set(index - 1, targetElement);

        // 1.2 置底显示
        childWidgets.set(subIndex, childWidgets.get(subIndex - 1));
        childWidgets.set(subIndex - 1, targetWidget);

        // 1.3 刷新视图
        for (BaseWidget w : childWidgets) {
            w.bringToFront();
        }
        childWidgets.clear();

        // Renumbers z-indexes and re-raises the pip element and preview, which the loop above may
        // have covered.
        refreshElementOrder();
    }

    /**
     * Moves the target's element to the start of the list. In the views, every other BaseWidget is
     * raised in order, leaving the target lowest among them. For example, [A, B, C] with C moved
     * gives [C, A, B].
     */
    public void moveToBottom(BaseWidget targetWidget) {
        List<ElementBean> pageElements = screenBean.getElements();
        ElementBean targetElement = targetWidget.getElement();
        if (pageElements == null || pageElements.isEmpty() || targetElement == null) {
            return;
        }
        int index = pageElements.indexOf(targetElement);
        if (index == 0) {
            // already at bottom.
            return;
        }
        pageElements.remove(targetElement);
        pageElements.add(0, targetElement);

        List<BaseWidget> childWidgets = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof BaseWidget && childAt != targetWidget) {
                childWidgets.add((BaseWidget) childAt);
            }
        }

        for (BaseWidget w : childWidgets) {
            w.bringToFront();
        }
        childWidgets.clear();

        refreshElementOrder();
    }

    /**
     * Moves the element to the end of the list and its view to the front. refreshElementOrder then
     * puts any pip element back above it. For example, [B, A, pip] with B moved ends as [A, B,
     * pip].
     */
    public void moveToTop(BaseWidget targetWidget) {
        List<ElementBean> pageElements = screenBean.getElements();
        ElementBean targetElement = targetWidget.getElement();
        if (pageElements == null || pageElements.isEmpty() || targetElement == null) {
            return;
        }
        int index = pageElements.indexOf(targetElement);
        if (index == pageElements.size() - 1) {
            // already at top.
            return;
        }
        pageElements.remove(targetElement);
        pageElements.add(targetElement);
        targetWidget.bringToFront();

        refreshElementOrder();
    }

    /**
     * Swaps the target with the element just above it in the list and the matching view. Pip views
     * are left out of the view list, so a target already highest among non-pip widgets returns
     * unchanged. For example, [A, B, C] with A moved becomes [B, A, C].
     */
    public void moveForward(BaseWidget targetWidget) {
        List<ElementBean> pageElements = screenBean.getElements();
        ElementBean targetElement = targetWidget.getElement();
        if (pageElements == null || pageElements.isEmpty() || targetElement == null) {
            return;
        }
        int index = pageElements.indexOf(targetElement);
        if (index == pageElements.size() - 1) {
            // already at top.
            return;
        }

        List<BaseWidget> childWidgets = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof BaseWidget && !(childAt instanceof LastScreenPipElement)) {
                childWidgets.add((BaseWidget) childAt);
            }
        }

        // 1. 获取Z轴顺序
        if (index == -1) {
            return;
        }
        int subIndex = childWidgets.indexOf(targetWidget);
        if (subIndex == -1 || subIndex == childWidgets.size() - 1) {
            return;
        }

        // 1.1 改变元素顺序
        pageElements.set(index, pageElements.get(index + 1));
        pageElements.set(index + 1, targetElement);

        // 1.2 置顶显示
        childWidgets.set(subIndex, childWidgets.get(subIndex + 1));
        childWidgets.set(subIndex + 1, targetWidget);

        // 1.3 刷新视图
        for (BaseWidget w : childWidgets) {
            w.bringToFront();
        }
        childWidgets.clear();

        refreshElementOrder();
    }

    /**
     * 移除尾页插页元素。
     */
    public void removeLastScreenWidget() {
        // Removes the pip view, its element from the list and its id string from compIds.
        // Remaining z-indexes are not renumbered here.
        BaseWidget widget = getLastScreenWidget();
        if (widget != null) {
            removeView(widget);
            ElementBean elementBean = widget.getElement();
            if (getElements() != null && elementBean != null) {
                getElements().remove(elementBean);
                if (screenBean.getCompIds() != null) {
                    screenBean.getCompIds().remove(String.valueOf(elementBean.getId()));
                }
            }
        }
    }

    /**
     * 等价于 addView 方法。
     */
    public void addWidgetView(BaseWidget child) {
        // Appends the widget as the topmost child with default layout params.
        super.addView(child);
    }

    /**
     * Gates touch handling in onInterceptTouchEvent and onTouchEvent.
     */
    public void setCurrentScreen(boolean currentScreen) {
        this.currentScreen = currentScreen;
    }

    /**
     * Passes the selection straight to the host activity.
     */
    @Override
    public void setCurrentWidget(BaseWidget currentWidget) {
        ((ScreenEditorActivity) context).setCurrentWidget(currentWidget);
    }
}
