/*
 * Shows a frameless, transparent dialog fragment holding a text bubble placed next to a target
 * view, on the side chosen by arrowPosition. The setters must be called before show(), because
 * onCreateView and onStart read the fields they set. show() commits the fragment to the back stack
 * and keeps the commit id, and onDismiss pops that entry again. A tap on the bubble, or the
 * 3-second timer once the dialog has started, calls dismissAllowingStateLoss. The listener's
 * afterDismiss runs at most once, because the listener is cleared after the first call. The inner
 * GuideViewGroup places the bubble using the target view's position on screen.
 */
package cn.talbenia.eqxiu.lib.base.widget.guide;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import resources2.LayoutIds;
import resources2.StyleRes;
import resources2.ViewIds;

import app.util.Logger;
import app.util.ViewUtils;

public class PopupGuideView extends AppCompatDialogFragment {

  private View targetView;
  private int[] padding;
  private int arrowPosition;
  private boolean fullScreenFlag;
  private String popText;
  private PopupGuideView popupGuideView;
  private int yOffset;
  /**
   * Holds the back-stack id returned by show(); -1 means there is no entry to pop, and it is reset
   * to -1 after popping.
   */
  private int backStackId = -1;

  private PopupGuideListener listener;

  /**
   * Lets callers check whether a touch event falls on the target view; the check is left to
   * ViewUtils.
   */
  public boolean targetViewContainMotion(MotionEvent event) {
    return ViewUtils.containsMotion(targetView, event);
  }

  @Override
  public void dismissAllowingStateLoss() {
    super.dismissAllowingStateLoss();
    // onDismiss also notifies the listener, so clearing it here keeps afterDismiss from running
    // twice.
    if (listener != null) {
      listener.afterDismiss(targetView);
      listener = null;
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    FragmentManager fm = getFragmentManager();
    // FragmentManager throws IllegalStateException when the back stack is popped after state is
    // saved, so in that case the pop is skipped and backStackId is kept.
    if (backStackId >= 0 && fm != null && !fm.isStateSaved()) {
      // INCLUSIVE pops the entry with this id as well, which undoes the transaction that added
      // this fragment.
      fm.popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
      backStackId = -1;
    }
    if (listener != null) {
      listener.afterDismiss(targetView);
      listener = null;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // The style is set before super.onCreate so it is already in place when the dialog is created.
    setStyle(STYLE_NO_FRAME, StyleRes.MyTransparentTheme);
    super.onCreate(savedInstanceState);

  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    GuideViewGroup viewGroup = new GuideViewGroup(getContext());
    viewGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));

    View view2 = inflater.inflate(LayoutIds.base_view_guide_pop_window, container);

    // Explicit padding is used only when at least four values were given, in left, top, right,
    // bottom order; extra values are ignored.
    if (padding != null && padding.length >= 4) {
      view2.setPadding(padding[0],
              padding[1], padding[2], padding[3]);
    } else {
      // With a LEFT or RIGHT arrow the default padding is 32, 30, 42, 30; any other arrow position
      // gets 32, 32, 32, 48.
      if (arrowPosition == GuideViewGroup.LEFT || arrowPosition == GuideViewGroup.RIGHT) {
        view2.setPadding(32,
                30, 42, 30);
      } else {
        view2.setPadding(32, 32, 32, 48);
      }
    }

    TextView popTextView = view2.findViewById(ViewIds.tv_pop_text);

    popTextView.setText(popText);
    // A tap anywhere on the group dismisses the guide, but only while the fragment is shown as a
    // dialog.
    viewGroup.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (getShowsDialog()) {
          dismissAllowingStateLoss();
        }
      }
    });

    int[] loc = new int[2];
    if (targetView != null) {
      targetView.getLocationInWindow(loc);
      viewGroup.setTargetView(targetView);
    }

    viewGroup.setArrowPosition(arrowPosition);

    // The background drawable and the layout group get the same arrowPosition.
    PopupDrawable drawable = new PopupDrawable();
    drawable.setArrowPosition(arrowPosition);
    view2.setBackgroundDrawable(drawable);
    viewGroup.addView(view2);

    // Dismiss the guide automatically after 3 seconds
    ViewUtils.runDelayed(3000L, () -> {
      try {
        // popupGuideView is set only in onStart, so the timer dismisses only a dialog that has
        // started; a NullPointerException raised during dismissal is logged, not rethrown.
        if (popupGuideView != null) {
          dismissAllowingStateLoss();
        }
      } catch (NullPointerException e) {

        Logger.debugWithTag("PopupGuideView", e.toString());
      }
    });
    return viewGroup;
  }

  @Override
  public void onStart() {
    super.onStart();
    WindowManager.LayoutParams params = getDialog().getWindow()
            .getAttributes();
    // A dim amount of 0 leaves the screen behind the guide undarkened.
    params.dimAmount = 0.0f;

    //全屏模式
    if (fullScreenFlag) {
      params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }
    getDialog().getWindow().setAttributes(
            params);

    // This marks the fragment as started for the delayed dismissal check in onCreateView.
    popupGuideView = PopupGuideView.this;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

    getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    super.onViewCreated(view, savedInstanceState);

    setCancelable(true);


  }


  @Override
  public int show(FragmentTransaction transaction, String tag) {
    // Without addToBackStack the commit would return a negative id, and onDismiss would have
    // nothing to pop.
    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

    transaction.add(this, tag).addToBackStack(null);

    // commitAllowingStateLoss lets the guide show even after the host has saved its state.
    backStackId = transaction.commitAllowingStateLoss();
    return backStackId;

  }

  @Override
  public void show(FragmentManager manager, String tag) {
    // Sends the FragmentManager overload through the transaction overload, so this path also
    // records backStackId.
    FragmentTransaction transaction = manager.beginTransaction();
    show(transaction, tag);
  }


  public int getArrowPosition() {
    return arrowPosition;
  }

  public PopupGuideListener getListener() {
    return listener;
  }

  public String getPopText() {
    return popText;
  }

  public View getTargetView() {
    return targetView;
  }

  public int getyOffset() {
    return yOffset;
  }

  public boolean isFullScreenFlag() {
    return fullScreenFlag;
  }

  @Override
  public void onResume() {
    super.onResume();

  }

  public void setArrowPosition(int arrowPosition) {
    this.arrowPosition = arrowPosition;
  }

  public void setFullScreenFlag(boolean fullScreenFlag) {
    this.fullScreenFlag = fullScreenFlag;
  }

  public void setListener(PopupGuideListener listener) {
    this.listener = listener;
  }

  public void setPadding(int... padding) {
    this.padding = padding;
  }

  public void setPopText(String popText) {
    this.popText = popText;
  }

  public void setTargetView(View targetView) {
    this.targetView = targetView;
  }

  public void setyOffset(int yOffset) {
    this.yOffset = yOffset;
  }

  /**
   * Places its first child next to the target view and reads yOffset from the enclosing fragment.
   * Any arrowPosition other than ABOVE, RIGHT or LEFT (for example 0) takes the final branch of
   * onLayout.
   */
  class GuideViewGroup extends ViewGroup {

    public static final int ABOVE = 1;
    public static final int RIGHT = 3;
    public static final int LEFT = 4;

    private View targetView;
    private int arrowPosition;

    public GuideViewGroup(Context context) {
      super(context);
    }

    public GuideViewGroup(Context context, AttributeSet attrs) {
      super(context, attrs);
    }

    public GuideViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
    }

    public int getArrowPosition() {
      return arrowPosition;
    }

    public View getTargetView() {
      return targetView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {


      if (getChildCount() <= 0) {
        return;
      }

      int[] loc = new int[2];
      // With no target view the location stays (0,0) and its size stays 0, so the bubble is placed
      // against the top-left corner.
      if (targetView != null) targetView.getLocationOnScreen(loc);

      int targetViewX = loc[0];
      int targetViewY = loc[1];
      View child = getChildAt(0);
      int childWidth = child.getMeasuredWidth();
      int childHeight = child.getMeasuredHeight();

      int targetViewWidth = 0;
      int targetViewHeight = 0;

      if (targetView != null) {
        targetViewWidth = targetView.getMeasuredWidth();
        targetViewHeight = targetView.getMeasuredHeight();
      }

      int childX = 0, childY = 0;

      // Position the popup relative to the target view depending on the arrow position
      int targetY = targetViewHeight / 2 + targetViewY;
      // Example with the target at (400,500), size 200x80 and a 300x120 child: ABOVE gives (440,
      // 380+yOffset); RIGHT gives (640,480); LEFT gives (60,480); the default gives (260,
      // 380+yOffset).
      if (arrowPosition == ABOVE) {
        childX = targetViewX + targetViewWidth / 2 - 60;
        childY = targetViewY - childHeight + yOffset;
      } else if (arrowPosition == RIGHT) {
        childX = targetViewX + targetViewWidth + 40;
        childY = targetY - childHeight / 2;
      } else if (arrowPosition == LEFT) {
        childX = targetViewX - 40;
        childY = targetY - childHeight / 2;
        childX = childX - childWidth;
      } else {

        childX = targetViewX + targetViewWidth / 2 - childWidth + 60;
        childY = targetViewY - childHeight + yOffset;

      }
      child.layout(childX, childY, childX + childWidth,
              childY + childHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // The group keeps its size from super.onMeasure, and each child is measured with the
      // parent's specs so that onLayout can read its measured size.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);

      for (int i = 0; i < getChildCount(); i++) {
        View child = getChildAt(i);
        measureChild(child, widthMeasureSpec, heightMeasureSpec);
      }

    }

    public void setArrowPosition(int arrowPosition) {
      this.arrowPosition = arrowPosition;
    }

    public void setTargetView(View targetView) {
      this.targetView = targetView;
    }


  }
}
