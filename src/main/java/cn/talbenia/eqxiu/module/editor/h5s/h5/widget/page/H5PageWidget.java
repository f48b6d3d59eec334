package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.graphics.Rect;
import java.util.UUID;
import cn.talbenia.eqxiu.lib.common.domain.h5s.hd.HdActivity;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ContainerBean;
import cn.talbenia.eqxiu.module.editor.h5s.nlp.editor.LpRevokeBean;
import cn.talbenia.eqxiu.module.editor.h5s.nlp.menu.NlpContainerMenu;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.editor.CrashReport2;
import app.editor.cover.CoverWidgetHost;
import app.editor.listener.ElementActionListener;
import app.editor.listener.ZoomListener;
import android.os.SystemClock;
import android.view.MotionEvent;
import app.redpacket.PageScaleHelper;
import app.redpacket.WordArtHelper;
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType;
import cn.talbenia.eqxiu.lib.common.domain.MapLocation;
import cn.talbenia.eqxiu.lib.common.domain.VideoInfo;
import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ImgStyleBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.TriggerGroupBean;
import cn.talbenia.eqxiu.module.editor.h5s.common.FormWidgetFactory;
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5PageFragment;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.H5CoverWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.bg.H5PageBgWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.bullet.BulletElementView;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.chat.ChatElementView;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.container.H5ContainerWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.counter.CounterElementWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.drawboard.DrawBoardElementWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.dropdown.DropdownWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.flash.FlashTipElementWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.form.FormWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.gravity.GravityWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.group.GroupWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.headimg.H5HeadImageWallWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.image.ImageElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.link.LinkElementView;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.lottery.LotteryWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.lyrics.LyricsWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.magiccube.MagicCubeWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.map.MapElementView;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.message.MessageBoardWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.nosupport.NoSupportElementView;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.pip.LastScreenPipElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.pip.LinkImagePipElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.qrcode.QrCodeElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.radio.RadioElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.reward.RewardElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.screenshot.ScreenshotElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.shape.ShapeElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.smsverification.SmsVerificationView;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.sound.SoundElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.H5ArtTextWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.StyledTextWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.TextWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.video.VideoCoverWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.vote.ImageVoteWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.vote.TextVoteWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.weixin.WxAutoAcquireElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.weixin.WxImageElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.weixin.WxRedPacketElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.weixin.WxSoundElement;
import util.ColorUtils;
import util.StringUtils;
import cn.talbenia.eqxiu.lib.common.img.crop.CropImageActivity;
import cn.talbenia.eqxiu.lib.common.util.JsonUtils;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ContainerElementBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Container of one H5 page in the editor: builds a widget for each element of its PageBean, keeps
 * the widget list in step with the view tree, and adds new elements of each kind to the page.
 * In the list order the first element is the lowest layer and the last the highest.
 */
public class H5PageWidget extends RelativeLayout implements CoverWidgetHost, ZoomListener {

    private PageBean pageBean;
    private H5PageFragment h5PageFragment;
    private ElementActionListener pageInitListener;
    /** Each widget is held once, though callers may add one that attachWidget already holds. */
    private final List<BaseWidget> widgets = new ArrayList<BaseWidget>() {
        @Override
        public boolean add(BaseWidget widget) {
            return widget != null && !contains(widget) && super.add(widget);
        }
    };
    private H5PageBgWidget pageBgWidget;
    private H5CoverWidget coverWidget;
    private H5ContainerWidget currentContainer;
    private BaseWidget currentWidget;
    private boolean currentPage;

    public H5PageWidget(Context context) {
        this(context, null);
    }

    public H5PageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setBackgroundColor(Color.WHITE);
    }

    public void setH5PageFragment(H5PageFragment fragment) {
        this.h5PageFragment = fragment;
    }

    public void setPageInitListener(ElementActionListener listener) {
        this.pageInitListener = listener;
    }

    /** In the PDF export the host activity, when it listens for element actions, gets the widgets' events. */
    public void setH5PdfPageFragment(Activity activity) {
        if (activity instanceof ElementActionListener) {
            this.pageInitListener = (ElementActionListener) activity;
        }
    }

    public PageBean getPageBean() {
        return pageBean;
    }

    public void setPageBean(PageBean pageBean) {
        this.pageBean = pageBean;
    }

    @Override
    public Integer getLongPage() {
        return pageBean != null ? pageBean.getLongPage() : null;
    }

    public void setLongPage(Integer longPage) {
        if (pageBean != null) {
            pageBean.setLongPage(longPage);
        }
    }

    public boolean getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(boolean currentPage) {
        this.currentPage = currentPage;
    }

    /** The page's element list, created on first use. */
    public List<ElementBean> getElements() {
        if (pageBean == null) {
            return new ArrayList<>();
        }
        if (pageBean.getElements() == null) {
            pageBean.setElements(new ArrayList<ElementBean>());
        }
        return pageBean.getElements();
    }

    public List<BaseWidget> getWidgets() {
        return widgets;
    }

    /** Widgets the user can pick: every widget except locked ones. */
    public List<BaseWidget> getAvailableWidgets() {
        List<BaseWidget> list = new ArrayList<>();
        for (BaseWidget w : widgets) {
            if (!w.isLocked()) {
                list.add(w);
            }
        }
        return list;
    }

    /** The page background element (type "3"), or null when the page has none. */
    public ElementBean getBgElement() {
        if (pageBean == null || pageBean.getElements() == null) {
            return null;
        }
        for (ElementBean e : pageBean.getElements()) {
            if (e != null && "3".equals(e.getType())) {
                return e;
            }
        }
        return null;
    }

    /** Properties of the background element. */
    public PropertiesBean getProperties() {
        ElementBean bg = getBgElement();
        return bg != null ? bg.getProperties() : null;
    }

    public boolean isBackgroundSet() {
        PropertiesBean p = getProperties();
        return p != null && (!TextUtils.isEmpty(p.getImgSrc()) || !TextUtils.isEmpty(p.getBgColor()));
    }

    public ElementBean addDefaultBackground() {
        ElementBean bg = new ElementBean();
        bg.setType("3");
        bg.setId(++CrashReport2.userId);
        if (pageBean != null) {
            bg.setPageId(pageBean.getId());
        }
        bg.setCss(new CssBean());
        PropertiesBean p = new PropertiesBean();
        p.setBgColor("#ffffff");
        bg.setProperties(p);
        getElements().add(0, bg);
        return bg;
    }

    /** Sets an image file or url as the page background, keeping the colour. */
    public void setPageBackground(String imgSrc) {
        PropertiesBean p = getProperties();
        setBackgroundImageAndColor(imgSrc, p != null ? p.getBgColor() : null);
    }

    public void setBackgroundImageAndColor(String imgSrc, String bgColor) {
        ElementBean bg = getBgElement();
        if (bg == null) {
            bg = addDefaultBackground();
        }
        if (bg.getProperties() == null) {
            bg.setProperties(new PropertiesBean());
        }
        bg.getProperties().setImgSrc(imgSrc);
        bg.getProperties().setBgColor(bgColor);
        if (pageBean != null) {
            pageBean.setModified(true);
        }
        applyBackground();
    }

    public void setPageBackgroundFromUrl(String url, int width, int height, int imgWidth, int imgHeight, int left, int top) {
        setPageBackground(url);
        ElementBean bg = getBgElement();
        if (bg != null) {
            ImgStyleBean style = new ImgStyleBean();
            style.setWidth(imgWidth);
            style.setHeight(imgHeight);
            style.setMarginLeft(left);
            style.setMarginTop(top);
            bg.getProperties().setImgStyle(style);
            if (bg.getCss() != null) {
                bg.getCss().setWidth(width);
                bg.getCss().setHeight(height);
            }
        }
    }

    /** Opens the crop screen for the background image; the editor takes the result as request 262. */
    public void openBackgroundCrop() {
        PropertiesBean p = getProperties();
        if (!(getContext() instanceof Activity) || p == null || TextUtils.isEmpty(p.getImgSrc())) {
            return;
        }
        Intent intent = new Intent(getContext(), CropImageActivity.class);
        intent.putExtra("path", p.getImgSrc());
        intent.putExtra("type", 4);
        intent.putExtra("imageWidth", getWidth());
        intent.putExtra("imageHeight", getHeight());
        ((Activity) getContext()).startActivityForResult(intent, 262);
    }

    private H5PageBgWidget getPageBgWidget() {
        if (pageBgWidget == null) {
            pageBgWidget = new H5PageBgWidget(getContext());
        }
        if (pageBgWidget.getParent() == null) {
            addView(pageBgWidget, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return pageBgWidget;
    }

    private void applyBackground() {
        PropertiesBean p = getProperties();
        H5PageBgWidget bgView = getPageBgWidget();
        if (p == null) {
            bgView.setBackgroundColor(Color.WHITE);
            return;
        }
        if (!TextUtils.isEmpty(p.getBgColor())) {
            bgView.setBackgroundColor(ColorUtils.parseColor(p.getBgColor()));
        } else {
            bgView.setBackgroundColor(Color.WHITE);
        }
        bgView.setImageDrawable(null);
        if (!TextUtils.isEmpty(p.getImgSrc())) {
            String url = PictureUtil.toCutUrl(StringUtils.toFullUrl(p.getImgSrc()));
            Glide.with(getContext()).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    getPageBgWidget().setImageBitmap(resource);
                }
            });
        }
    }

    /** Rebuilds every widget from the page data. */
    public void reloadPage() {
        removeAllViews();
        widgets.clear();
        currentContainer = null;
        if (pageBean == null) {
            return;
        }
        if (isLp) { // a long page is as tall as its longPage (554 unset), as a drag of its bottom edge makes it
            getLayoutParams().height = JsonUtils.dpToPx(getLongPage() != null ? getLongPage() : 554);
        }
        applyBackground();
        for (ElementBean e : new ArrayList<>(getElements())) {
            if (e == null || "3".equals(e.getType())) {
                continue;
            }
            if (!TextUtils.isEmpty(e.getGroupId())) {
                continue;
            }
            attachWidget(createWidget(e));
        }
        if (pageBean.getGroups() != null) {
            for (GroupBean group : pageBean.getGroups()) {
                List<ElementBean> members = new ArrayList<>();
                for (ElementBean e : getElements()) {
                    if (e != null && group.getId() != null && group.getId().equals(e.getGroupId())) {
                        members.add(e);
                    }
                }
                if (members.isEmpty()) {
                    continue;
                }
                GroupElementBean groupElement = new GroupElementBean();
                groupElement.setType("group");
                groupElement.setElementBeans(members);
                GroupWidget groupWidget = new GroupWidget(widgetContext());
                groupWidget.setGroup(group);
                groupWidget.setElement(groupElement);
                attachWidget(groupWidget);
            }
        }
        if (coverWidget != null) {
            addCoverWidget(coverWidget);
            // the selected element's widget was built anew: the selection (and the cover) goes to it
            BaseWidget covered = coverWidget.getVisibility() == VISIBLE ? coverWidget.getBaseWidget() : null;
            for (BaseWidget w : new ArrayList<>(widgets)) {
                if (covered != null && w.getElement() == covered.getElement()) {
                    setCurrentWidget(w);
                }
            }
        }
    }

    public void loadPage() {
        reloadPage();
    }

    /** Shows the page after an edit; the page's fragment records the change (its history, and the page as modified). */
    public void refresh() {
        if (h5PageFragment != null) {
            h5PageFragment.persistPage();
        }
        reloadPage();
    }

    /** Shows the given page state again (a null bean redraws the current one). */
    public void undoPage(PageBean bean) {
        if (bean != null) {
            pageBean = bean;
        }
        reloadPage();
    }

    /** The activity the widgets belong to, also when the page sits in a dialog's themed wrapper of it. */
    private Context widgetContext() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /** Builds the widget for an element; it is not yet attached. */
    public BaseWidget createWidget(ElementBean element) {
        if (element == null || TextUtils.isEmpty(element.getType())) {
            return null;
        }
        Context context = widgetContext();
        BaseWidget widget;
        switch (element.getType()) {
            case "1":
            case "2":
                WordArtHelper.applyHtmlStyles(element);
                widget = new StyledTextWidget(context, element);
                break;
            case "7":
            case "201":
                WordArtHelper.applyHtmlStyles(element);
                widget = new TextWidget(context, element);
                break;
            case "25":
                WordArtHelper.applyHtmlStyles(element);
                widget = new H5ArtTextWidget(context, element);
                break;
            case "4":
                if (!element.cssWHIsCorrect()) {
                    return null;
                }
                PropertiesBean p = element.getProperties();
                if (p != null && p.getPip() != null) {
                    widget = new LastScreenPipElement(context, element);
                } else if (p != null && p.getSrc() != null && p.getSrc().endsWith(".svg")) {
                    p.setImgStyle(null);
                    p.setWidth(null);
                    p.setHeight(null);
                    widget = new ShapeElement(context, element);
                } else {
                    widget = new ImageElement(context, h5PageFragment, element);
                }
                break;
            case "h":
            case "logo":
                widget = new ShapeElement(context, element);
                break;
            case "16":
                widget = new LinkImagePipElement(context, element);
                break;
            case "27":
                widget = new MagicCubeWidget(context, element);
                break;
            case "12":
                widget = new SmsVerificationView(context, element);
                break;
            case "13":
                widget = new H5HeadImageWallWidget(context, element);
                break;
            case "5":
            case "6":
            case "601":
            case "501":
            case "502":
            case "503":
            case "504":
            case "505":
            case "506":
            case "507":
            case "508":
                widget = new FormWidget(context, element);
                break;
            case "o":
                widget = new VideoCoverWidget(context, element);
                break;
            case "n11":
                widget = new RewardElement(context, element);
                break;
            case "barrage":
                widget = new BulletElementView(context, element);
                break;
            case "s":
                widget = new SoundElement(context, element);
                break;
            case "m":
                widget = new MapElementView(context, element);
                break;
            case "z":
                widget = new DropdownWidget(context, element);
                break;
            case "23":
                widget = new QrCodeElement(context, element);
                break;
            case "u":
                widget = new DrawBoardElementWidget(context, element);
                break;
            case "24":
                widget = new ScreenshotElement(context, element);
                break;
            case "26":
                widget = new LyricsWidget(context, element);
                break;
            case "q":
                widget = new GravityWidget(context, element);
                break;
            case "66":
                widget = new LotteryWidget(context, element);
                break;
            case "j":
                widget = new ImageVoteWidget(context, element);
                break;
            case "k":
                widget = new TextVoteWidget(context, element);
                break;
            case "b":
                widget = new MessageBoardWidget(context, element);
                break;
            case "a":
            case "d":
            case "i":
                widget = new CounterElementWidget(context, element);
                break;
            case "38":
                widget = new ChatElementView(context, element);
                break;
            case "c":
            case "r":
                widget = new RadioElement(context, element);
                break;
            case "401":
                widget = new WxAutoAcquireElement(context, element);
                break;
            case "403":
                widget = new WxImageElement(context, element);
                break;
            case "2021":
                widget = new WxRedPacketElement(context, element);
                break;
            case "w01":
            case "w02":
                widget = new WxSoundElement(context, element);
                break;
            case "flash":
                widget = new FlashTipElementWidget(context, element);
                break;
            case "8":
            case "l":
                widget = new LinkElementView(context, element);
                break;
            default:
                if (PageScaleHelper.scaleApplied) {
                    return null;
                }
                widget = new NoSupportElementView(context, element);
                break;
        }
        return widget;
    }

    /** Adds a built widget to the view tree and to the widget list. */
    public void attachWidget(BaseWidget widget) {
        if (widget == null) {
            return;
        }
        ElementActionListener listener = pageInitListener;
        if (listener == null && getContext() instanceof ElementActionListener) {
            listener = (ElementActionListener) getContext();
        }
        widget.setWidgetListener(listener);
        if (h5PageFragment != null) {
            widget.setEditPageFragment(h5PageFragment);
        }
        if (widget.getParent() != null) {
            ((ViewGroup) widget.getParent()).removeView(widget);
        }
        if ("q".equals(widget.getType())) {
            addView(widget, pageBgWidget != null && pageBgWidget.getParent() == this ? 1 : 0);
        } else {
            addView(widget);
        }
        widgets.add(widget);
        if (coverWidget != null && coverWidget.getParent() == this) {
            coverWidget.bringToFront();
        }
    }

    /** Builds and attaches the widget of an element that is already in the page. */
    public BaseWidget addWidgetAndAttach(ElementBean element) {
        BaseWidget widget = createWidget(element);
        attachWidget(widget);
        return widget;
    }

    /** Adds a new element to the page, on top of the others, and shows its widget. */
    public BaseWidget addWidgetAndFocus(ElementBean element) {
        if (element == null) {
            return null;
        }
        if (element.getId() == 0L) {
            element.setId(++CrashReport2.userId);
        }
        if (pageBean != null) {
            element.setPageId(pageBean.getId());
        }
        if (element.getCss() == null) {
            element.setCss(new CssBean());
        }
        element.getCss().setzIndex(getZIndex());
        getElements().add(element);
        recordElementInScreen(element.getId());
        if (pageBean != null) {
            pageBean.setModified(true);
        }
        BaseWidget widget = addWidgetAndAttach(element);
        setCurrentWidget(widget);
        return widget;
    }

    /** One above the highest z-index on the page. */
    public int getZIndex() {
        int max = 0;
        for (ElementBean e : getElements()) {
            if (e != null && e.getCss() != null && e.getCss().getzIndex() + 1 > max) {
                max = e.getCss().getzIndex() + 1;
            }
        }
        return max;
    }

    /** Notes a new element id in the page's last screen. */
    public void recordElementInScreen(long id) {
        if (h5PageFragment != null) {
            h5PageFragment.addComponentId(id);
        }
    }

    public void setCurrentWidget(BaseWidget widget) {
        this.currentWidget = widget;
        if (getContext() instanceof ElementActionListener && widget != null) {
            ((ElementActionListener) getContext()).onElementSelected(widget);
        }
    }

    public H5ContainerWidget getCurrentContainer() {
        return currentContainer;
    }

    public void setCurrentContainer(H5ContainerWidget container) {
        this.currentContainer = container;
    }

    /** Puts a container back at the given place among the page's elements and widgets. */
    public BaseWidget addContainerAt(ContainerElementBean bean, int position) {
        H5ContainerWidget widget = new H5ContainerWidget(widgetContext(), bean);
        List<ElementBean> elements = getElements();
        elements.add(Math.min(position, elements.size()), bean);
        attachWidget(widget);
        widgets.remove(widget);
        widgets.add(Math.min(position, widgets.size()), widget);
        return widget;
    }

    /** Takes a container and its child widgets off the page; returns its id, or null when no widget holds it. */
    public Long removeContainerByBean(ContainerElementBean bean) {
        for (BaseWidget w : widgets) {
            if (w instanceof H5ContainerWidget && w.getElement() == bean) {
                widgets.removeAll(((H5ContainerWidget) w).getWidgets());
                removeElementFromWidgets(bean);
                return bean.getId();
            }
        }
        return null;
    }

    /** Swaps two containers, given by their order among the page's containers: list places and tops. */
    public void swapContainers(int from, int to) {
        List<BaseWidget> containers = new ArrayList<>();
        for (BaseWidget w : widgets) {
            if (w instanceof H5ContainerWidget) {
                containers.add(w);
            }
        }
        BaseWidget a = containers.get(from);
        BaseWidget b = containers.get(to);
        Collections.swap(widgets, widgets.indexOf(a), widgets.indexOf(b));
        List<ElementBean> elements = getElements();
        Collections.swap(elements, elements.indexOf(a.getElement()), elements.indexOf(b.getElement()));
        H5ContainerWidget upper = (H5ContainerWidget) (a.getElement().getCss().getTop() <= b.getElement().getCss().getTop() ? a : b);
        H5ContainerWidget lower = (H5ContainerWidget) (upper == a ? b : a);
        int upperTop = upper.getElement().getCss().getTop();
        int lowerTop = lower.getElement().getCss().getTop();
        upper.moveTop(lowerTop + lower.getElement().getCss().getHeight() - upper.getElement().getCss().getHeight() - upperTop);
        lower.moveTop(upperTop - lowerTop);
        requestLayout();
    }

    /** A widget added to a container also counts as a page widget. */
    public void notifyNlpWidgetAdded(BaseWidget widget, H5ContainerWidget container) {
        widgets.add(widget);
        container.requestLayout();
    }

    // ---- long-page containers and multi-select ----

    /** Told the number of ticked widgets each time a tap ticks or unticks one while several are selected. */
    public interface IMultiSelect {
        void onSelect(int index);
    }

    private boolean isLp;
    private NlpContainerMenu containerMenu;
    private IMultiSelect iMultiSelect;
    private int multiSelectStep;

    public boolean isLp() {
        return isLp;
    }

    public void setLp(boolean lp) {
        isLp = lp;
    }

    public void setContainerMenu(NlpContainerMenu menu) {
        this.containerMenu = menu;
    }

    public void setiMultiSelect(IMultiSelect listener) {
        this.iMultiSelect = listener;
    }

    /** Step 0 is plain editing and unticks every widget; any other step makes a tap tick or untick the widget under it. */
    public void setMultiSelectStep(int step) {
        this.multiSelectStep = step;
        if (step == 0) {
            for (BaseWidget w : widgets) {
                w.setSelected(false);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return multiSelectStep != 0 || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (multiSelectStep == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            BaseWidget hit = null;
            Rect rect = new Rect();
            for (int i = widgets.size() - 1; i >= 0 && hit == null; i--) {
                BaseWidget w = widgets.get(i);
                if (w instanceof H5ContainerWidget || !isAncestorOf(w)) {
                    continue;
                }
                rect.set(0, 0, w.getWidth(), w.getHeight());
                offsetDescendantRectToMyCoords(w, rect);
                if (rect.contains((int) event.getX(), (int) event.getY())) {
                    hit = w;
                }
            }
            if (hit != null) {
                hit.setSelected(!hit.isSelected());
                int count = 0;
                for (BaseWidget w : widgets) {
                    if (w.isSelected()) {
                        count++;
                    }
                }
                if (iMultiSelect != null) {
                    iMultiSelect.onSelect(count);
                }
            }
        }
        return true;
    }

    private boolean isAncestorOf(View view) {
        ViewParent parent = view.getParent();
        while (parent != null && parent != this) {
            parent = parent.getParent();
        }
        return parent == this;
    }

    /** Takes the ticked widgets (or, with clearAll, every widget) off the page and returns their elements. */
    public List<ElementBean> extractSelectedElements(boolean clearAll) {
        List<ElementBean> removed = new ArrayList<>();
        for (BaseWidget w : new ArrayList<>(widgets)) {
            if (!clearAll && !w.isSelected()) {
                continue;
            }
            ElementBean element = w.getElement();
            if (w.getParent() instanceof H5ContainerWidget) {
                ((H5ContainerWidget) w.getParent()).removeWidget(w);
                widgets.remove(w);
            } else {
                removeElementFromWidgets(element);
            }
            if (element != null) {
                removed.add(element);
            }
        }
        currentWidget = null;
        if (clearAll) {
            clearCurrentContainer();
        }
        return removed;
    }

    /** Makes the container that holds the widget (or the widget itself, when it is one) the current container. */
    public void updateCurrentContainerFromWidget(BaseWidget widget) {
        if (widget instanceof H5ContainerWidget) {
            currentContainer = (H5ContainerWidget) widget;
        } else if (widget != null && widget.getParent() instanceof H5ContainerWidget) {
            currentContainer = (H5ContainerWidget) widget.getParent();
        } else {
            currentContainer = null;
        }
        showContainerMenu();
    }

    public void clearCurrentContainer() {
        currentContainer = null;
        showContainerMenu();
    }

    /** The container action bar shows while there is a current container. */
    private void showContainerMenu() {
        if (containerMenu != null) {
            containerMenu.setVisibility(currentContainer != null ? VISIBLE : GONE);
        }
    }

    private List<H5ContainerWidget> getContainers() {
        List<H5ContainerWidget> containers = new ArrayList<>();
        for (BaseWidget w : widgets) {
            if (w instanceof H5ContainerWidget) {
                containers.add((H5ContainerWidget) w);
            }
        }
        return containers;
    }

    private H5ContainerWidget findContainerById(String containerId) {
        for (H5ContainerWidget c : getContainers()) {
            if (containerId != null && containerId.equals(c.getContainerId())) {
                return c;
            }
        }
        return null;
    }

    public H5ContainerWidget findContainerOfElement(ElementBean element) {
        for (H5ContainerWidget c : getContainers()) {
            for (BaseWidget w : c.getWidgets()) {
                if (w.getElement() != null && element != null && w.getElement().getId() == element.getId()) {
                    return c;
                }
            }
        }
        return null;
    }

    /** Takes the container and its widgets off the page. */
    public void performRemoveContainer(H5ContainerWidget container) {
        removeContainerByBean((ContainerElementBean) container.getElement());
        if (currentContainer == container) {
            clearCurrentContainer();
        }
    }

    /** Removes the current container; the undo entry (kind 17) puts it back at its place. */
    public LpRevokeBean removeCurrentContainer() {
        H5ContainerWidget container = currentContainer;
        if (container == null) {
            return null;
        }
        ContainerElementBean bean = (ContainerElementBean) container.getElement();
        int position = getElements().indexOf(bean);
        performRemoveContainer(container);
        return new LpRevokeBean(17, bean, Math.max(position, 0), container.getContainerId(), 0, 0);
    }

    /** Puts the element back into the container of the given id at position, or onto the page when there is no such container. */
    public void addElementToContainer(ElementBean element, int position, String containerId) {
        H5ContainerWidget container = findContainerById(containerId);
        if (container == null) {
            List<ElementBean> elements = getElements();
            elements.add(Math.max(0, Math.min(position, elements.size())), element);
            addWidgetAndAttach(element);
            return;
        }
        int index = Math.max(0, Math.min(position, container.getWidgets().size()));
        container.insertElement(element, index);
        if (index < container.getWidgets().size()) {
            notifyNlpWidgetAdded(container.getWidgets().get(index), container);
        }
    }

    /** Gives the element back its saved state in the container of the given id and grows the container to hold it. */
    public void resizeContainerById(ElementBean bean, String containerId) {
        updateElement(bean);
        H5ContainerWidget container = findContainerById(containerId);
        if (container == null || bean.getCss() == null) {
            return;
        }
        int containerTop = container.getElement().getCss().getTop();
        int bottom = bean.getCss().getTop() + bean.getCss().getHeight() - containerTop;
        int dy = bottom - container.getElement().getCss().getHeight();
        if (dy > 0) {
            container.adjustHeight(dy);
        }
    }

    /** Copies the current container with new ids right below it, pushing the containers under it down. */
    public H5ContainerWidget addContainerAfterCurrent() {
        H5ContainerWidget current = currentContainer;
        if (current == null) {
            return null;
        }
        ContainerElementBean source = (ContainerElementBean) current.getElement();
        int height = source.getCss().getHeight();
        int top = source.getCss().getTop() + height;
        for (H5ContainerWidget c : getContainers()) {
            if (c.getElement().getCss().getTop() >= top) {
                c.moveTop(height);
            }
        }
        ContainerBean containerBean = new ContainerBean();
        if (source.getContainerBean() != null) {
            containerBean.parseContainer(source.getContainerBean().getContainerJSONObject());
        }
        containerBean.setId(UUID.randomUUID().toString());
        containerBean.setTopValue(top);
        ArrayList<String> ids = new ArrayList<>();
        List<ElementBean> children = new ArrayList<>();
        if (source.getElements() != null) {
            for (ElementBean e : source.getElements()) {
                ElementBean copy = e.cloneSelf();
                copy.setId(++CrashReport2.userId);
                copy.getCss().setTop(copy.getCss().getTop() + height);
                copy.getCss().setContainerTop(top);
                children.add(copy);
                ids.add(String.valueOf(copy.getId()));
            }
        }
        if (containerBean.getProperties() != null) {
            containerBean.getProperties().setElementIds(ids);
        }
        ContainerElementBean bean = new ContainerElementBean(children, containerBean);
        bean.setId(++CrashReport2.userId);
        bean.getCss().setHeight(height);
        int position = getElements().indexOf(source) + 1;
        H5ContainerWidget widget = (H5ContainerWidget) addContainerAt(bean, position);
        for (BaseWidget child : widget.getWidgets()) {
            widgets.add(child);
        }
        currentContainer = widget;
        return widget;
    }

    /** Swaps the current container with the one above it; null when it is already the first. */
    public H5ContainerWidget moveCurrentContainerUp() {
        int index = getContainers().indexOf(currentContainer);
        if (index <= 0) {
            return null;
        }
        swapContainers(index, index - 1);
        return currentContainer;
    }

    /** Swaps the current container with the one below it; null when it is already the last. */
    public H5ContainerWidget moveCurrentContainerDown() {
        List<H5ContainerWidget> containers = getContainers();
        int index = containers.indexOf(currentContainer);
        if (index < 0 || index >= containers.size() - 1) {
            return null;
        }
        swapContainers(index, index + 1);
        return currentContainer;
    }

    @Override
    public void addCoverWidget(H5CoverWidget widget) {
        this.coverWidget = widget;
        widget.setPostMotionEventListener(this); // its taps (float menu, elsewhere) come back here, as on the screen pages
        if (widget.getParent() != null && widget.getParent() != this) {
            ((ViewGroup) widget.getParent()).removeView(widget);
        }
        if (indexOfChild(widget) < 0) {
            addView(widget);
        }
        widget.bringToFront();
    }

    /**
     * A tap that a covering view or the long-page holder took is replayed here as a DOWN and an
     * UP at the same point; x and y are in the parent's content coordinates.
     */
    @Override
    public void onScroll(float x, float y) {
        long time = SystemClock.uptimeMillis();
        float localX = x - getLeft();
        float localY = y - getTop();
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, localX, localY, 0);
        MotionEvent up = MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, localX, localY, 0);
        dispatchTouchEvent(down);
        dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    @Override
    public void onScrollEnd(float x, float y) {
        onScroll(x, y);
    }

    @Override
    public void onScaleChanged(int newScale) {
    }

    // ---- layer order: the first list element is the lowest layer, the last the highest ----

    private void applyOrder() {
        List<ElementBean> elements = getElements();
        for (int i = 0; i < widgets.size(); i++) {
            BaseWidget w = widgets.get(i);
            w.bringToFront();
            ElementBean e = w.getElement();
            if (e != null && elements.remove(e)) {
                elements.add(e);
            }
        }
        for (int i = 0; i < elements.size(); i++) {
            ElementBean e = elements.get(i);
            if (e != null && e.getCss() != null) {
                e.getCss().setzIndex(i);
            }
        }
        if (coverWidget != null && coverWidget.getParent() == this) {
            coverWidget.bringToFront();
        }
        if (pageBean != null) {
            pageBean.setModified(true);
        }
        requestLayout();
        invalidate();
    }

    private boolean move(BaseWidget widget, int target) {
        int index = widgets.indexOf(widget);
        if (index < 0) {
            return false;
        }
        target = Math.max(0, Math.min(widgets.size() - 1, target));
        if (target == index) {
            return false;
        }
        widgets.remove(index);
        widgets.add(target, widget);
        applyOrder();
        return true;
    }

    public int indexOfWidget(BaseWidget widget) {
        return widgets.indexOf(widget);
    }

    /** Moves the widget to the start of the list (the lowest layer). */
    public void moveWidgetToTop(BaseWidget widget) {
        move(widget, 0);
    }

    /** Moves the widget to the end of the list (the highest layer). */
    public void moveWidgetToBottom(BaseWidget widget) {
        move(widget, widgets.size() - 1);
    }

    /** One step toward the start of the list. */
    public void moveWidgetUp(BaseWidget widget) {
        move(widget, widgets.indexOf(widget) - 1);
    }

    /** One step toward the end of the list. */
    public void moveWidgetDown(BaseWidget widget) {
        move(widget, widgets.indexOf(widget) + 1);
    }

    public boolean isFirstElement(BaseWidget widget) {
        return widget != null && !widgets.isEmpty() && widgets.get(0) == widget;
    }

    public boolean isLastElement(BaseWidget widget) {
        return widget != null && !widgets.isEmpty() && widgets.get(widgets.size() - 1) == widget;
    }

    public boolean isWidgetOnTop(BaseWidget widget) {
        return isLastElement(widget);
    }

    public boolean isWidgetOnBottom(BaseWidget widget) {
        return isFirstElement(widget);
    }

    /** Lays the widgets out again, keeping the touched one selected. */
    public void layoutWidgets(BaseWidget widget) {
        currentWidget = widget;
        requestLayout();
    }

    public void removeElementFromWidgets(ElementBean element) {
        for (int i = widgets.size() - 1; i >= 0; i--) {
            BaseWidget w = widgets.get(i);
            if (w.getElement() == element) {
                widgets.remove(i);
                removeView(w);
            }
        }
        getElements().remove(element);
    }

    /** Takes the widget off the page; returns where it stood in the widget list (-1 when it was not there). */
    public int removeWidgetView(BaseWidget widget) {
        int index = widgets.indexOf(widget);
        widgets.remove(widget);
        removeView(widget);
        return index;
    }

    public void updateElement(ElementBean element) {
        for (BaseWidget w : widgets) {
            if (w.getElement() != null && element != null && w.getElement().getId() == element.getId()) {
                w.setElement(element);
                w.refreshWidget();
            }
        }
    }

    // ---- new elements ----

    private ElementBean newElement(String type, String name, int width, int height) {
        ElementBean element = new ElementBean();
        element.setType(type);
        element.setName(name);
        CssBean css = new CssBean();
        css.setWidth(width);
        css.setHeight(height);
        css.setLeft(Math.max(0, (320 - width) / 2));
        css.setTop(Math.max(0, (486 - height) / 2));
        element.setCss(css);
        element.setProperties(FormWidgetFactory.INSTANCE.createDefaultProperties());
        return element;
    }

    private BaseWidget addFactoryElement(LpWidgetType type) {
        ElementBean element = FormWidgetFactory.INSTANCE.createElement(type);
        element.setId(0L);
        return addWidgetAndFocus(element);
    }

    public TextWidget createTextWidget(String content) {
        ElementBean element = newElement("7", "文本", 240, 40);
        element.setContent(content);
        element.getCss().setFontSize("14px"); // a new text's size, colour and line height, as the factory's texts have
        element.getCss().setColor("#333333");
        element.getCss().setLineHeight("1.5");
        element.setId(++CrashReport2.userId);
        if (pageBean != null) {
            element.setPageId(pageBean.getId());
        }
        element.getCss().setzIndex(getZIndex());
        getElements().add(element);
        if (pageBean != null) {
            pageBean.setModified(true);
        }
        TextWidget widget = (TextWidget) createWidget(element);
        ElementActionListener listener = pageInitListener != null ? pageInitListener
                : (getContext() instanceof ElementActionListener ? (ElementActionListener) getContext() : null);
        widget.setWidgetListener(listener);
        attachWidget(widget);
        setCurrentWidget(widget);
        return widget;
    }

    public TextWidget addTextWidget(String content) {
        return createTextWidget(content);
    }

    public void addImageWidget(ElementBean element) {
        addWidgetAndFocus(element);
    }

    public BaseWidget addImageWidgetFromUrl(String url, int width, int height) {
        ElementBean element = newElement("4", "图片", width, height);
        element.getProperties().setSrc(url);
        return addWidgetAndFocus(element);
    }

    public void addPhotoWidget(String path, int wrapperWidth, int wrapperHeight, int width, int height, int marginLeft, int marginTop) {
        ElementBean element = newElement("4", "图片", wrapperWidth, wrapperHeight);
        element.getProperties().setSrc(path);
        ImgStyleBean style = new ImgStyleBean();
        style.setWidth(width);
        style.setHeight(height);
        style.setMarginLeft(marginLeft);
        style.setMarginTop(marginTop);
        element.getProperties().setImgStyle(style);
        addWidgetAndFocus(element);
    }

    public void addVideoWidget(VideoInfo video) {
        ElementBean element = FormWidgetFactory.INSTANCE.createElement(LpWidgetType.TYPE_VIDEO);
        element.setId(0L);
        if (video != null) {
            element.getProperties().setSrc(video.getPath());
            element.getProperties().setImgSrc(video.getThumbPath());
        }
        addWidgetAndFocus(element);
    }

    public void addMapWidget(MapLocation location) {
        ElementBean element = FormWidgetFactory.INSTANCE.createElement(LpWidgetType.TYPE_MAP);
        element.setId(0L);
        if (location != null) {
            element.setContent(location.getAddress());
            element.getProperties().setAddress(location.getAddress());
            element.getProperties().setLat(location.getLat());
            element.getProperties().setLng(location.getLng());
        }
        addWidgetAndFocus(element);
    }

    /** A button (type "l") whose click opens a link. */
    public void addTriggerButton(String buttonName, String link) {
        ElementBean element = newElement("l", buttonName, 120, 40);
        element.setContent(buttonName);
        element.getProperties().setUrl(link);
        addWidgetAndFocus(element);
    }

    /** A button (type "l") whose click jumps to a page or opens a link, as a page trigger. */
    public void addPageJumpTrigger(String buttonName, String linkContent, int linkType) {
        ElementBean element = newElement("l", buttonName, 120, 40);
        element.setContent(buttonName);
        addWidgetAndFocus(element);
        if (pageBean != null && pageBean.getProperties() != null) {
            TriggerGroupBean trigger = new TriggerGroupBean();
            trigger.setEventType(1);
            trigger.setSourceId(element.getId());
            trigger.setSourceType(element.getType());
            trigger.setTargetType(String.valueOf(linkType));
            trigger.setTargetContent(linkContent);
            if (pageBean.getProperties().getTriggerGroup() == null) {
                pageBean.getProperties().setTriggerGroup(new ArrayList<TriggerGroupBean>());
            }
            pageBean.getProperties().getTriggerGroup().add(trigger);
        }
    }

    public void addPhoneWidget() {
        ElementBean element = newElement("8", "电话", 120, 40);
        element.setContent("一键拨号");
        addWidgetAndFocus(element);
    }

    public void addCounterWidget() {
        addWidgetAndFocus(newElement("d", "计数器", 120, 40));
    }

    public void addCounterLikeWidget() {
        addWidgetAndFocus(newElement("i", "点赞", 80, 40));
    }

    public void addBarrageWidget() {
        addWidgetAndFocus(newElement("barrage", "弹幕", 280, 120));
    }

    public void addMagicCubeWidget() {
        addWidgetAndFocus(newElement("27", "魔方", 240, 240));
    }

    public void addMessageBoardWidget() {
        addWidgetAndFocus(newElement("b", "留言板", 280, 320));
    }

    public void addHeadImageWallWidget() {
        addWidgetAndFocus(newElement("13", "头像墙", 300, 160));
    }

    /** A lottery element (type "66") that shows the chosen interactive activity. */
    public void addHdActivityWidget(HdActivity hdActivity) {
        ElementBean element = newElement("66", hdActivity.getActivityName(), 300, 300);
        element.getProperties().setActivityId((int) hdActivity.getId());
        addWidgetAndFocus(element);
    }

    public void addChatWidgetAt() {
        addWidgetAndFocus(newElement("38", "客服", 60, 60));
    }

    public void addRewardWidget() {
        addWidgetAndFocus(newElement("n11", "打赏", 280, 80));
    }

    public void addVoteWidget(ElementBean element) {
        addWidgetAndFocus(element);
    }

    public void addKineticWidget(String effectName, String kineticFilter) {
        ElementBean element = newElement("flash", effectName, 320, 486);
        element.setContent(kineticFilter);
        addWidgetAndFocus(element);
    }

    public void addSmsWidget() {
        addFactoryElement(LpWidgetType.TYPE_LP_SMS_VERIFICATION);
    }

    public void addSubmitWidget() {
        addFactoryElement(LpWidgetType.TYPE_FORM_SUBMIT);
    }

    /** The editor's 输入框 (applyWidgetAction 2, TYPE_INPUT): a single-line input, typed 504 (文本) as the editor's menus and form editor know it. */
    public void addFormButtonWidget() {
        ElementBean element = FormWidgetFactory.INSTANCE.createElement(LpWidgetType.TYPE_INPUT_SINGLE_LINE);
        element.setType("504");
        element.setId(0L);
        addWidgetAndFocus(element);
    }

    public void addRadioWidget() {
        addFactoryElement(LpWidgetType.TYPE_RADIO);
    }

    public void addRadioWidgetAlt() {
        addFactoryElement(LpWidgetType.TYPE_CHECK);
    }

    public void addDropdownWidget() {
        addFactoryElement(LpWidgetType.TYPE_DROP_DOWN);
    }

    /** The editor's 提交按钮 (applyWidgetAction 6, TYPE_SUBMIT): the form's submit button. */
    public void addFormTextWidget() {
        addFactoryElement(LpWidgetType.TYPE_FORM_SUBMIT);
    }

    /** The WeChat pair: the visitor's WeChat head (401) and name (201), the two WeChat elements the editor counts. */
    public void addDefaultWidgetPair() {
        ElementBean head = newElement("401", "微信头像", 60, 60);
        addWidgetAndFocus(head);
        ElementBean name = newElement("201", "微信昵称", 120, 40);
        name.setContent("微信昵称");
        name.getCss().setFontSize("14px"); // a text's size, colour and line height, as createTextWidget gives them
        name.getCss().setColor("#333333");
        name.getCss().setLineHeight("1.5");
        name.getCss().setTop(head.getCss().getTop() + 66);
        addWidgetAndFocus(name);
    }

    public void addRedPacketWidget(int widgetType, ArrayList<String> values, int amount, String data) {
        ElementBean element = newElement("2021", "红包", 120, 120);
        applyRedPacket(element, widgetType, values, amount, data);
        addWidgetAndFocus(element);
    }

    public void updateRedPacketWidget(WxRedPacketElement widget, int widgetType, ArrayList<String> values, int amount, String data) {
        if (widget == null || widget.getElement() == null) {
            return;
        }
        applyRedPacket(widget.getElement(), widgetType, values, amount, data);
        widget.refreshWidget();
    }

    private void applyRedPacket(ElementBean element, int widgetType, ArrayList<String> values, int amount, String data) {
        if (element.getProperties() == null) {
            element.setProperties(new PropertiesBean());
        }
        element.getProperties().setTitle(values != null && !values.isEmpty() ? values.get(0) : null);
        element.getProperties().setNumber(String.valueOf(amount));
        element.getProperties().setText(data);
        element.setContent(String.valueOf(widgetType));
    }
}
