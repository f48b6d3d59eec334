/*
 * Implements a floating context menu for the element being edited. The constructor inflates a
 * fixed layout, caches its buttons and registers the context as the action listener. Callers set
 * the element type with setType and the layer with setLp, then pick a mode with setShowType; that
 * mode decides which buttons show and sets the allowShow flag that gates whether the menu may
 * appear at all. clickAt hit-tests a point and calls onClick, which forwards each button to
 * MenuActionListener. The overridden setVisibility and setLayoutParams drop calls in some states,
 * and setVisibility runs a delayed fade-in that notifies MenuInitListener.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.redpacket.EditorState;
import app.res4.DrawableRes;
import app.res4.LayoutIds;
import app.res4.ViewIds;
import app.util.Logger;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 此浮动的上下文操作菜单
 */
public class FloatMenu extends LinearLayout implements View.OnClickListener {
    private MenuActionListener menuListener;
    private MenuInitListener initListener;
    /**
     * Becomes false only inside the delayed callback in setVisibility, after which every
     * visibility change sets alpha straight to 1.
     */
    private boolean fadeIn = true;//是否是渐渐显示出来
    /**
     * Filled by onLayout and stays 0 until the first layout pass.
     */
    private int menuWidth;//菜单的宽度，用于定位
    private int menuHeight;//菜单的高度，用于定位
    /**
     * Starts false, so setVisibility calls are ignored until refreshVisibility sets it to true.
     */
    private boolean allowShow;//菜单是否允许显示
    /**
     * clickAt tests these views in insertion order, and a point inside several visible views fires
     * onClick for each of them.
     */
    private List<View> clickableViews = new ArrayList<View>();//可以响应点击的菜单列表
    /**
     * Only the value 0 enables the collect button and the copy-only layout for the "5"/"5xx"
     * group. The default -1 behaves like any other non-zero layer.
     */
    private int layoutPosition = -1;//该菜单属于哪个层
    private int showType = 1;
    /**
     * Read by the switch in refreshVisibility and passed to onCollectPic. It must be set before
     * setShowType(1), because a switch on a null String throws NullPointerException.
     */
    private String type;
    private View menuView;//菜单布局
    private View editTextView;//编辑文本控件
    private View editPicView;//编辑图片控件
    private View editVideoView;//编辑视频控件
    private View collectPicView;//收藏图片
    private View copyWidgetView;//复制组件
    private LinearLayout menuLayout;//菜单容器
    private View hintView;//提示文本容器
    private View moveTopText;//调整层次最上层文字
    private View moveTopIcon;//调整层次最上层图标
    private View moveTopLayout;//调整层次最上层按钮
    private View moveUpText;//调整层次上一层文字
    private View moveUpIcon;//调整层次上一层图标
    private View moveUpLayout;//调整层次上一层按钮
    private View moveDownText;//调整层次下一层文字
    private View moveDownIcon;//调整层次下一层图标
    private View moveDownLayout;//调整层次下一层按钮
    private View moveBottomText;//调整层次最下层文字
    private View moveBottomIcon;//调整层次最下层图标
    private View moveBottomLayout;//调整层次最下层按钮
    // 监听器定义
    /**
     * 菜单动作监听器
     */
    public interface MenuActionListener {
        // 下面方法的实现将由Activity实现
        void onEditText();//编辑文本

        void onEditPic();//编辑图片

        void onEditVideo();//编辑视频

        void moveToTop();//移动到最上层

        void moveUp();//上移一层

        void moveToBottom();//移动到最下层

        void moveDown();//下移一层

        void onCopyWidget();//复制组件

        void onCollectPic(String type);//收藏图片

        boolean isTopLocked();//是否是最上层

        boolean isBottomLocked();//是否是最下层
    }

    /**
     * 菜单初始化完毕监听器
     */
    public interface MenuInitListener {
        void onMenuShown();//当菜单完全显示出来时候调用
    }

    public FloatMenu(Context context) {
        this(context, null);
    }

    public FloatMenu(final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatMenu(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must implement MenuActionListener; otherwise this cast throws
        // ClassCastException during construction.
        setMenuInterface((MenuActionListener) context);
        menuView = LayoutInflater.from(context).inflate(LayoutIds.menu_edit_float, null);
        editTextView = menuView.findViewById(ViewIds.iv_edit_text);
        editPicView = menuView.findViewById(ViewIds.iv_edit_pic);
        editVideoView = menuView.findViewById(ViewIds.iv_edit_video);
        collectPicView = menuView.findViewById(ViewIds.iv_collect_pic);
        copyWidgetView = menuView.findViewById(ViewIds.iv_copy_widget);
        menuLayout = (LinearLayout) menuView.findViewById(ViewIds.ll_menu);
        hintView = menuView.findViewById(ViewIds.ll_hint);
        moveTopText = menuView.findViewById(ViewIds.tv_move_top);
        moveTopIcon = menuView.findViewById(ViewIds.iv_move_top);
        moveTopLayout = menuView.findViewById(ViewIds.ll_move_top);
        moveUpText = menuView.findViewById(ViewIds.tv_move_up);
        moveUpIcon = menuView.findViewById(ViewIds.iv_move_up);
        moveUpLayout = menuView.findViewById(ViewIds.ll_move_up);
        moveDownText = menuView.findViewById(ViewIds.tv_move_down);
        moveDownIcon = menuView.findViewById(ViewIds.iv_move_down);
        moveDownLayout = menuView.findViewById(ViewIds.ll_move_down);
        moveBottomText = menuView.findViewById(ViewIds.tv_move_bottom);
        moveBottomIcon = menuView.findViewById(ViewIds.iv_move_bottom);
        moveBottomLayout = menuView.findViewById(ViewIds.ll_move_bottom);
        addView(menuView);
        // A new view is VISIBLE by default, so the overridden setLayoutParams accepts this
        // 46dp-high params object.
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ViewUtils.dpToPx(46)));
        // Keeps the menu transparent until the fade-in sequence in setVisibility raises alpha to
        // 1.
        setAlpha(0);
        clickableViews.add(editTextView);
        clickableViews.add(editPicView);
        clickableViews.add(editVideoView);
        clickableViews.add(copyWidgetView);
        clickableViews.add(collectPicView);
        clickableViews.add(moveTopLayout);
        clickableViews.add(moveUpLayout);
        clickableViews.add(moveDownLayout);
        clickableViews.add(moveBottomLayout);
    }

    /**
     * 判断是否在控件的点击范围内，若点击到控件则执行相应控件的onClick()
     */
    public void clickAt(float x, float y) {
        Logger.debugTagged("MenuClick-x=", x + "");
        Logger.debugTagged("MenuClick-y=", y + "");
        // Bounds come from getLeft/getTop, which are relative to each view's own parent, so x and
        // y must already be in that parent's coordinate space. For example, a view spanning 10..60
        // by 0..40 catches (30.7, 20.9), which is truncated to (30, 20). Rect.contains includes
        // the left and top edges but excludes the right and bottom edges.
        for (View v : clickableViews) {
            if (v.getVisibility() == View.VISIBLE) {
                Rect frame = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                if (frame.contains((int) x, (int) y)) {
                    onClick(v);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that ViewUtils.isFastClick rejects for this view are dropped before any dispatch.
        if (ViewUtils.isFastClick(v)) {
            return;
        }
        if (v.getId() == ViewIds.iv_edit_text) {//编辑文本
            if (menuListener != null) {
                menuListener.onEditText();
            }
        } else if (v.getId() == ViewIds.iv_edit_pic) {//编辑图片
            if (menuListener != null) {
                menuListener.onEditPic();
            }
        } else if (v.getId() == ViewIds.iv_edit_video) {//编辑视频
            if (menuListener != null) {
                menuListener.onEditVideo();
            }
        } else if (v.getId() == ViewIds.ll_move_top) {//移到顶层
            // Both "to top" and "up one" are blocked by the same top lock, and both "to bottom"
            // and "down" by the bottom lock. After each move, updateMoveAlpha re-reads the locks
            // because the move may have changed them.
            if (menuListener != null && !menuListener.isTopLocked()) {
                menuListener.moveToTop();
                updateMoveAlpha();
            }
        } else if (v.getId() == ViewIds.ll_move_up) {//上移一层
            if (menuListener != null && !menuListener.isTopLocked()) {
                menuListener.moveUp();
                updateMoveAlpha();
            }
        } else if (v.getId() == ViewIds.ll_move_bottom) {//移到底层
            if (menuListener != null && !menuListener.isBottomLocked()) {
                menuListener.moveToBottom();
                updateMoveAlpha();
            }
        } else if (v.getId() == ViewIds.ll_move_down) {//下移一层
            if (menuListener != null && !menuListener.isBottomLocked()) {
                menuListener.moveDown();
                updateMoveAlpha();
            }
        } else if (v.getId() == ViewIds.iv_copy_widget) {//复制组件
            // setShowType(1) first makes the menu visible again through refreshVisibility, and the
            // following GONE then hides it. If that refresh took a hideMenu path, allowShow is
            // false and the GONE call is ignored, but the view is already gone.
            setShowType(1);
            setVisibility(GONE);
            if (menuListener != null) {
                menuListener.onCopyWidget();
            }
        } else if (v.getId() == ViewIds.iv_collect_pic) {//收藏该图片
            if (menuListener != null) {
                menuListener.onCollectPic(type);
            }
            // Hides only the inner button container, so the outer view and its hint area keep
            // their current visibility.
            menuLayout.setVisibility(GONE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Stores the laid-out size so callers can position the menu through getMenuWidth and
        // getMenuHeight.
        menuWidth = r - l;
        menuHeight = b - t;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Params passed while the view is GONE or INVISIBLE are discarded, not queued, so they
        // must be set again after showing.
        if (getVisibility() == VISIBLE) {
            super.setLayoutParams(params);
        }
    }

    public void setShowLocation(int location) {
        // Location 0 uses bg_pop_window with a 5dp bottom margin. Any other value uses the
        // arrow-up background with a 5dp top margin. The vertical padding changes with it: the
        // menu uses 3/6dp versus 6/3dp, and the hint uses 2/10dp versus 6/3dp.
        if (location == 0) {
            // 设置菜单区域的定位参数
            menuLayout.setBackgroundResource(DrawableRes.bg_pop_window);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = ViewUtils.dpToPx(5);
            menuLayout.setLayoutParams(lp);
            menuLayout.setPadding(0, ViewUtils.dpToPx(3), 0, ViewUtils.dpToPx(6));
            // 设置提示区域的定位参数
            hintView.setBackgroundResource(DrawableRes.bg_pop_window);
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp2.bottomMargin = ViewUtils.dpToPx(5);
            hintView.setLayoutParams(lp2);
            hintView.setPadding(0, ViewUtils.dpToPx(2), 0, ViewUtils.dpToPx(10));
        } else {
            // 设置菜单区域的定位参数
            menuLayout.setBackgroundResource(DrawableRes.bg_float_menu_arrow_up);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.topMargin = ViewUtils.dpToPx(5);
            menuLayout.setLayoutParams(lp);
            menuLayout.setPadding(0, ViewUtils.dpToPx(6), 0, ViewUtils.dpToPx(3));
            // 设置提示区域的定位参数
            hintView.setBackgroundResource(DrawableRes.bg_float_menu_arrow_up);
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp2.topMargin = ViewUtils.dpToPx(5);
            hintView.setLayoutParams(lp2);
            hintView.setPadding(0, ViewUtils.dpToPx(6), 0, ViewUtils.dpToPx(3));
        }
    }

    /**
     * 设置menu类型，以刷新相应菜单界面元素的可见性
     *
     * @param showType 1:快捷功能模式，2:屏蔽部分控件模式
     */
    public void setShowType(int showType) {
        // The mode is stored before refreshVisibility runs because the switch reads the field.
        // postInvalidate then queues a redraw.
        this.showType = showType;
        refreshVisibility();
        this.postInvalidate();
    }

    /**
     * 更新最上层/最下层按钮的透明度
     */
    private void updateMoveAlpha() {
        if (menuListener != null) {
            // A locked direction dims both of its buttons to 0.4 alpha, and an unlocked one
            // restores 1. The lock methods are queried once per view.
            moveTopText.setAlpha(menuListener.isTopLocked() ? 0.4f : 1f);
            moveTopIcon.setAlpha(menuListener.isTopLocked() ? 0.4f : 1f);
            moveUpText.setAlpha(menuListener.isTopLocked() ? 0.4f : 1f);
            moveUpIcon.setAlpha(menuListener.isTopLocked() ? 0.4f : 1f);
            moveBottomText.setAlpha(menuListener.isBottomLocked() ? 0.4f : 1f);
            moveBottomIcon.setAlpha(menuListener.isBottomLocked() ? 0.4f : 1f);
            moveDownText.setAlpha(menuListener.isBottomLocked() ? 0.4f : 1f);
            moveDownIcon.setAlpha(menuListener.isBottomLocked() ? 0.4f : 1f);
        }
    }

    /**
     * 根据不同的 showType 刷新系列view的可见性
     */
    private void refreshVisibility() {
        // These lines run for every showType. A value other than 1 or 2 changes nothing
        // else.
        allowShow = true;
        // allowShow is set to true just above so that this call passes the guard in the overridden
        // setVisibility. hideMenu may clear the flag again later in the switch.
        setVisibility(View.VISIBLE);
        menuLayout.setVisibility(VISIBLE);
        hintView.setVisibility(GONE);
        switch (showType) {
            case 1://快捷功能
                // Every optional button starts hidden, and each type case below re-enables only
                // its own buttons.
                copyWidgetView.setVisibility(GONE);
                moveUpLayout.setVisibility(GONE);
                moveDownLayout.setVisibility(GONE);
                moveTopLayout.setVisibility(GONE);
                moveBottomLayout.setVisibility(GONE);
                collectPicView.setVisibility(GONE);
                switch (type) {
                    case "1":
                    case "2":
                    case "7":
                        allowShow = true;
                        editTextView.setVisibility(VISIBLE);
                        copyWidgetView.setVisibility(VISIBLE);
                        // For "1", "2", "7" and "4", the collect button appears only when the
                        // element is on layer 0.
                        if (layoutPosition == 0) {
                            collectPicView.setVisibility(VISIBLE);
                        }
                        editPicView.setVisibility(GONE);
                        editVideoView.setVisibility(GONE);
                        break;
                    case "4":
                        allowShow = true;
                        editPicView.setVisibility(VISIBLE);
                        copyWidgetView.setVisibility(VISIBLE);
                        if (layoutPosition == 0) {
                            collectPicView.setVisibility(VISIBLE);
                        }
                        editTextView.setVisibility(GONE);
                        editVideoView.setVisibility(GONE);
                        break;
                    case "25":
                        allowShow = true;
                        editTextView.setVisibility(VISIBLE);
                        copyWidgetView.setVisibility(VISIBLE);
                        editPicView.setVisibility(GONE);
                        editVideoView.setVisibility(GONE);
                        break;
                    case "o":
                        allowShow = true;
                        editVideoView.setVisibility(VISIBLE);
                        copyWidgetView.setVisibility(GONE);
                        editPicView.setVisibility(GONE);
                        editTextView.setVisibility(GONE);
                        break;
                    case "5":
                    case "c":
                    case "r":
                    case "z":
                    case "501":
                    case "502":
                    case "503":
                    case "504":
                    case "505":
                    case "506":
                    case "507":
                    case "508":
                        // On layer 0 this group shows only the copy button. On any other layer the
                        // whole menu is hidden and further showing is blocked.
                        if (layoutPosition == 0) {
                            allowShow = true;
                            editPicView.setVisibility(GONE);
                            copyWidgetView.setVisibility(VISIBLE);
                            editTextView.setVisibility(GONE);
                            editVideoView.setVisibility(GONE);
                        } else {
                            hideMenu();
                        }
                        break;
                    case "last_screen"://尾页
                        allowShow = true;
                        // Swaps the button row for the hint area and leaves the outer view
                        // visible.
                        menuLayout.setVisibility(GONE);
                        hintView.setVisibility(VISIBLE);
                        break;
                    case "h":
                        copyWidgetView.setVisibility(VISIBLE);
                        editPicView.setVisibility(GONE);
                        editTextView.setVisibility(GONE);
                        editVideoView.setVisibility(GONE);
                        allowShow = true;
                        break;
                    default:
                        // Any type not listed, including an unknown one, hides the menu and blocks
                        // it from showing.
                        hideMenu();
                        break;
                }
                break;
            case 2://屏蔽部分控件
                // With tips enabled, "601" and "6" return after the shared lines have already made
                // the view and menuLayout visible. The individual buttons keep whatever visibility
                // the previous call left them.
                if (("601".equals(type) || "6".equals(type)) && EditorState.tipsEnabled) {
                    return;
                }
                allowShow = true;
                editPicView.setVisibility(GONE);
                editTextView.setVisibility(GONE);
                editVideoView.setVisibility(GONE);
                copyWidgetView.setVisibility(GONE);
                // With tips enabled, the four layer buttons are hidden. The whole view then goes
                // GONE below, which takes effect because allowShow is still true.
                moveUpLayout.setVisibility(EditorState.tipsEnabled ? GONE : VISIBLE);
                moveDownLayout.setVisibility(EditorState.tipsEnabled ? GONE : VISIBLE);
                moveTopLayout.setVisibility(EditorState.tipsEnabled ? GONE : VISIBLE);
                moveBottomLayout.setVisibility(EditorState.tipsEnabled ? GONE : VISIBLE);
                if (EditorState.tipsEnabled) {
                    setVisibility(GONE);
                    menuLayout.setVisibility(GONE);
                }
                // Syncs the layer buttons' dimming with the current lock state each time this mode
                // is applied.
                updateMoveAlpha();
                break;
        }
    }

    private void hideMenu(){
        editPicView.setVisibility(GONE);
        editTextView.setVisibility(GONE);
        editVideoView.setVisibility(GONE);
        // This must run before allowShow is cleared. Once the flag is false, the override ignores
        // the call and the view would stay visible.
        setVisibility(GONE);
        allowShow = false;
    }

    // setter和getter方法
    public void setLp(int position) {
        // Sets the layer index that refreshVisibility checks against 0. It takes effect only on
        // the next setShowType call.
        layoutPosition = position;
    }

    public void setType(String type) {
        // The new type is read only on the next setShowType call. Changing it alone does not
        // refresh the buttons.
        this.type = type;
    }

    public int getShowType() {
        return showType;
    }

    @Override
    public void setVisibility(int visibility) {
        // While allowShow is false, every visibility change, including GONE, is silently ignored.
        if (allowShow) {
            super.setVisibility(visibility);
            // Before the first completed fade-in, each call resets alpha to 0. If no init listener
            // is set, fadeIn never flips, so alpha stays 0 after each call.
            if (fadeIn) {//渐渐显现
                setAlpha(0F);
            } else {
                setAlpha(1F);
            }
            // The fade runs only on the first VISIBLE call with a listener. After 200ms,
            // onMenuShown runs and fadeIn is cleared. After another 200ms, alpha becomes 1, so the
            // menu appears about 400ms after the call.
            if (fadeIn && visibility == View.VISIBLE && initListener != null) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initListener.onMenuShown();
                        fadeIn = false;
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setAlpha(1F);//渐渐显示出来
                            }
                        }, 200);
                    }
                }, 200);
            }
        }
    }

    public void setMenuInitInterface(MenuInitListener listener) {
        // Must be set before the first VISIBLE call for the delayed fade-in and its callback to
        // run.
        initListener = listener;
    }

    public void setMenuInterface(MenuActionListener listener) {
        // Replaces the listener that the constructor took from the context. Passing null turns
        // every action into a no-op, and updateMoveAlpha stops updating.
        menuListener = listener;
    }

    public int getMenuWidth() {
        return menuWidth;
    }

    public int getMenuHeight() {
        return menuHeight;
    }

}
