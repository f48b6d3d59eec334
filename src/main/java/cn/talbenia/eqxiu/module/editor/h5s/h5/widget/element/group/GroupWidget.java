/*
 * Builds the child widgets of a grouped element inside one RelativeLayout and turns each child
 * ElementBean into a widget class chosen by its type string. getContentView reads the group's CSS
 * bounds and size first, because createChildWidget hands that size to every child it builds. The
 * group intercepts every touch event and reports itself as neither movable nor rotatable. On drag,
 * each child's CSS position is shifted by the group's new top-left. Z-index reads and writes go to
 * the group bean, and refreshChildren pushes child widget state back into the child elements.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.group;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupSettingBean;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.counter.CounterElementWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.form.FormWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.gravity.GravityWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.image.ImageElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.link.LinkElementView;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.map.MapElementView;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.message.MessageBoardWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.nosupport.NoSupportElementView;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.qrcode.QrCodeElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.radio.RadioElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.screenshot.ScreenshotElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.shape.ShapeElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.sound.SoundElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.TextWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.StyledTextWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.video.VideoCoverWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.vote.ImageVoteWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.vote.TextVoteWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.weixin.WxAutoAcquireElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.weixin.WxImageElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.weixin.WxRedPacketElement;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.weixin.WxSoundElement;

import java.util.ArrayList;
import java.util.List;

import app.util.Logger;

import app.redpacket.WordArtHelper;

import app.editor.listener.ElementActionListener;

import app.res4.DrawableRes;

/**
 * 组合元素控件，包含多个子元素控件
 */

public class GroupWidget extends BaseWidget {

    /**
     * Both are assigned only in getContentView, and only when the bound element is a
     * GroupElementBean; until then they are null.
     */
    private GroupElementBean groupElement;
    private List<ElementBean> groupElements;
    /**
     * 组合对象
     */
    private GroupBean group;
    /**
     * 分组中子元素控件
     */
    private List<BaseWidget> childWidgets = new ArrayList<>();
    /**
     * Set to true once any child has a form type ("5", "6", "601" or "501" to "504"). Nothing in
     * this class sets it back to false.
     */
    private boolean formContained;
    private RelativeLayout contentLayout;
    /**
     * These bounds are a snapshot of the group CSS taken when the content view is built. Dragging
     * does not update them.
     */
    private int groupLeft;
    private int groupTop;
    private int groupRight;
    private int groupBottom;
    /**
     * 分组范围
     */
    private int[] groupSize;

    /**
     * 组合编辑设置
     */
    private ArrayList<GroupSettingBean> groupSettings;
    /**
     * This holds the group's left and top as read in the most recent onDragRect.
     */
    private int parentLeft;
    private int parentTop;
    /**
     * Every child built by createChildWidget receives this fragment, so it must be set before
     * getContentView runs for the children to get it.
     */
    private BaseFragment editPageFragment2;

    public GroupWidget(Context context) {
        super(context);
    }

    @Override
    protected View getContentView() {
        if (element instanceof GroupElementBean) {
            groupElement = (GroupElementBean) element;
            groupElements = groupElement.getElementBeans();
        }

        contentLayout = new RelativeLayout(activity);
        // These reads dereference groupElement. It must therefore already be a GroupElementBean,
        // either from the cast above or from an earlier call.
        groupLeft = groupElement.getCss().getLeft();
        groupTop = groupElement.getCss().getTop();
        groupRight = groupElement.getCss().getRight();
        groupBottom = groupElement.getCss().getBottom();
        // This size is computed before the loop because every child widget constructor receives
        // it.
        groupSize = new int[]{groupElement.getCss().getWidth(), groupElement.getCss().getHeight()};
        // The list is cleared so a rebuilt content view does not keep widgets from the previous
        // layout.
        childWidgets.clear();
        for (ElementBean childElement : groupElements) {
            BaseWidget baseWidget = createChildWidget(childElement, contentLayout);
            // createChildWidget can return null, and that null is still added, so the list may
            // hold null entries.
            childWidgets.add(baseWidget);
        }
        return contentLayout;
    }

    public BaseWidget createChildWidget(ElementBean childElement, RelativeLayout contentLayout) {
        // A null child or an empty type returns null, and nothing is added to the layout.
        if (childElement == null || TextUtils.isEmpty(childElement.getType())) {
            return null;
        }
        BaseWidget widget = null;
        // For example, type "1" has its HTML styles applied and becomes a StyledTextWidget. Type
        // "4" with a src ending in ".svg" becomes a ShapeElement. An unknown type such as "zz"
        // falls through to NoSupportElementView.
        switch (childElement.getType()) {
            case "1":
            case "2":
                WordArtHelper.applyHtmlStyles(childElement);
                widget = new StyledTextWidget(activity, childElement, groupSize);
                break;
            case "4":
                // A type "4" child with a failing CSS width/height check or no src leaves the
                // widget null, so it is skipped.
                if (!childElement.cssWHIsCorrect()) {
                    break;
                }
                if (childElement.getProperties() == null || childElement.getProperties().getSrc() == null) {
                    break;
                }
                //svg或png
                if (!childElement.getProperties().getSrc().endsWith(".svg")) {
                    widget = new ImageElement(activity, editPageFragment2, childElement, groupSize);
                } else {
                    // For SVG sources, the image style, width and height are cleared on the child
                    // bean itself before the ShapeElement is built.
                    childElement.getProperties().setImgStyle(null);
                    childElement.getProperties().setWidth(null);
                    childElement.getProperties().setHeight(null);
                    widget = new ShapeElement(activity, childElement, groupSize);
                }
                break;
            case "5":
            case "6":
            case "601":
            case "501":
            case "502":
            case "503":
            case "504":
                formContained = true;
                widget = new FormWidget(activity, childElement, groupSize);
                break;
            case "7":
            case "201":
                WordArtHelper.applyHtmlStyles(childElement);
                widget = new TextWidget(activity, childElement, groupSize);
                break;
            case "h":
                widget = new ShapeElement(activity, childElement, groupSize);
                break;
            case "c":
            case "r":
                widget = new RadioElement(activity, childElement, groupSize);
                break;
            case "j":
                widget = new ImageVoteWidget(activity, childElement, groupSize);
                break;
            case "k":
                widget = new TextVoteWidget(activity, childElement, groupSize);
                break;
            case "o":
                widget = new VideoCoverWidget(activity, childElement, groupSize);
                break;
            case "s":
                widget = new SoundElement(activity, childElement, groupSize);
                break;
            case "m":
                widget = new MapElementView(activity, childElement, groupSize);
                break;
            case "8":
            case "l":
                widget = new LinkElementView(activity, childElement, groupSize);
                break;
            case "d":
            case "i":
            case "a":
                widget = new CounterElementWidget(activity, childElement, groupSize);
                break;
            case "b":
                widget = new MessageBoardWidget(activity, childElement, groupSize);
                break;
            case "23":
                widget = new QrCodeElement(activity, childElement, groupSize);
                break;
            case "24":
                widget = new ScreenshotElement(activity, childElement, groupSize);
                break;
            //小背景 不处理 点击事件
            case "q":
                widget = new GravityWidget(activity, childElement, groupSize);
                break;
            case "403":
                widget = new WxImageElement(activity, childElement, groupSize);
                break;
            case "401":
                widget = new WxAutoAcquireElement(activity, childElement, groupSize);
                break;
            case "2021":
                widget = new WxRedPacketElement(activity, childElement, groupSize);
                break;
            case "w01":
            case "w02":
                widget = new WxSoundElement(activity, childElement, groupSize);
                break;
            default:
                widget = new NoSupportElementView(activity, childElement, groupSize);
                break;

        }
        if (widget != null) {
            // The listener is attached only when the hosting activity implements
            // ElementActionListener.
            if (activity instanceof ElementActionListener) {
                widget.setWidgetListener((ElementActionListener) activity);
            }
            // "q" widgets go in at index 0, so they draw beneath every other child. All other
            // widgets are appended and draw above the ones added before them.
            if ("q".equals(widget.getType())) {
                contentLayout.addView(widget, 0, widget.getLayoutParams());
            } else {
                contentLayout.addView(widget);
            }
        }
        if (widget != null) {
            // The fragment is given to the widget after it is already in the layout.
            widget.setEditPageFragment(editPageFragment2);
        }
        return widget;
    }

    @Override
    protected boolean isMovable() {
        return false;
    }


    /**
     * 刷新组内元素控件对应的元素值到元素中
     */
    public void refreshChildren() {
        if (contentLayout != null) {
            int childCount = contentLayout.getChildCount();
            // This walks the views actually in the layout rather than childWidgets, and it skips
            // any view that is not a BaseWidget.
            for (int i = 0; i < childCount; i++) {
                View childAt = contentLayout.getChildAt(i);
                if (childAt instanceof BaseWidget) {
                    BaseWidget baseWidget = (BaseWidget) childAt;
                    if (baseWidget != null) {
                        baseWidget.syncChangedElement();
                    }
                }
            }
        }
    }

    @Override
    public void onDragRect(int scaleLeft, int scaleTop, int scaleRight, int scaleBottom, int rotation) {
        // The group's left and top are read after super.onDragRect has run.
        super.onDragRect(scaleLeft, scaleTop, scaleRight, scaleBottom, rotation);
        parentLeft = element.getCss().getLeft();
        parentTop = element.getCss().getTop();
        // This requires getContentView to have filled groupElements. For example, a group at left
        // 50 and top 100 moves a child at 10,20 to 60,120 and records 50 and 100 as its parent
        // offsets.
        for (ElementBean elementBean : groupElements) {
            if (elementBean != null) {
                CssBean css = elementBean.getCss();
                if (css != null) {
                    css.setTop(css.getTop() + parentTop);
                    css.setLeft(css.getLeft() + parentLeft);
                    css.setParentTop(parentTop);
                    css.setParentLeft(parentLeft);
                }
            }
        }
    }

    @Override
    protected boolean getRotateFlag() {
        return false;
    }

    @Override
    protected void onElementBound() {
        setIcons(DrawableRes.delete_element, -1, -1, -1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true intercepts every touch event, so child widgets never receive touches
        // directly.
        return true;
    }

    @Override
    public int getWidgetZIndex() {
        // A null group CSS returns 0. An exception while reading the z-index is logged and also
        // returns 0.
        if (groupElement.getCss() != null) {
            try {
                return groupElement.getCss().getzIndex();
            } catch (Exception e) {
                Logger.error(e);
                return 0;
            }
        } else {
            return 0;
        }
    }

    @Override
    public void setZIndex(int zIndex) {
        // The new z-index is written to the group bean, not to the children.
        groupElement.setZindex(zIndex);
    }

    @Override
    public int getMinZIndex() {
        return groupElement.getMinZIndex();
    }

    @Override
    public int getMaxZIndex() {
        return groupElement.getMaxZIndex();
    }

    public int getGroupRight() {
        return groupRight;
    }

    public int getGroupBottom() {
        return groupBottom;
    }

    public int getGroupLeft() {
        return groupLeft;
    }

    public int getGroupTop() {
        return groupTop;
    }

    public GroupBean getGroup() {
        return group;
    }

    public void setGroup(GroupBean group) {
        this.group = group;
    }

    public boolean isFormContained() {
        return formContained;
    }

    /**
     * This overload only delegates to BaseWidget.setElement. getContentView later casts the
     * element back to GroupElementBean.
     */
    public void setElement(GroupElementBean groupElementBean) {
        super.setElement(groupElementBean);
    }

    /**
     * This returns null until getContentView has run with a GroupElementBean.
     */
    public List<ElementBean> getGroupElements() {
        if (groupElements != null) {
            return groupElements;
        } else {
            return null;
        }
    }

    @Override
    public BaseFragment getEditPageFragment() {
        return editPageFragment2;
    }

    @Override
    public void setEditPageFragment(BaseFragment editPageFragment) {
        // The fragment is kept in this class's own field, which both the getter and
        // createChildWidget use.
        this.editPageFragment2 = editPageFragment;
    }

    public ArrayList<GroupSettingBean> getGroupSettings() {
        return groupSettings;
    }

    public void setGroupSettings(ArrayList<GroupSettingBean> groupSettings) {
        this.groupSettings = groupSettings;
    }
}
