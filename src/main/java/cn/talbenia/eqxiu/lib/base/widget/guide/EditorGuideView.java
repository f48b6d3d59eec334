/*
 * Shows a one-step guide overlay as a frameless dialog fragment: a GuideViewGroup paints a
 * background color over the window, lets an optional TargetViewDecoratorDrawer draw on top, and
 * places one inflated popup (title, text, previous and next buttons) beside a target view from the
 * host screen. Callers set the target, texts, listeners, pop location, arrow position and colors
 * through the setters before show, because onCreateView reads them once when it builds the views.
 * show adds the fragment to the back stack and commits allowing state loss. onViewCreated then
 * makes the dialog non-cancelable and fires the AfterViewCreatedCallback.
 */
package cn.talbenia.eqxiu.lib.base.widget.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.talbenia.eqxiu.lib.base.widget.EditorPopupDrawable;

import resources2.LayoutIds;
import resources2.StyleRes;
import resources2.ViewIds;

import app.util.ViewUtils;

public class EditorGuideView extends AppCompatDialogFragment {
    /**
     * Pop location picks the side of the target the popup sits on. onCreateView maps each value to
     * an arrow location and a padding layout, while onLayout places the popup above the target for
     * TOP and below it for every other value.
     */
    public static final int POP_LOCATION_TOP = 1;
    public static final int POP_LOCATION_RIGHT = 2;
    public static final int POP_LOCATION_BOTTOM = 3;
    public static final int POP_LOCATION_LEFT = 4;
    /**
     * Views found in the inflated layout; they stay null until onCreateView runs.
     */
    private TextView tvTitle, tvPopText;
    private LinearLayout llButtonContainer;
    private Button preButton, nextButton;
    /**
     * A null listener hides its button in onCreateView, so both must be set before show for a step
     * with two buttons.
     */
    private View.OnClickListener onPreButtonClickListener, onNextButtonClickListener;
    /**
     * Read in onCreateView, which dismisses the dialog when it is null; getTargetViewRectF needs
     * it non-null.
     */
    private View targetView;
    private TargetViewDecoratorDrawer mTargetViewDecoratorDrawer;
    private int viewColor = Color.parseColor("#4D8FF3");
    /**
     * Fills the guide group on each draw; the default is black at alpha 0xD8, about 85% opaque.
     */
    private int bgColor = Color.parseColor("#D8000000");
    /**
     * Shared by the popup drawable and by GuideViewGroup.onLayout, where 1 puts the popup's left
     * edge 60px left of the target's center, 3 centers the popup on it, and any other value puts
     * its right edge 60px right of the center.
     */
    private int arrowPosition;
    private int popLocation;
    private int yOffset;
    private String popText;
    private String titleText;
    private String nextButtonText;
    private EditorGuideView popupGuideView;
    //createView之后执行
    public AfterViewCreatedCallback afterViewCreatedCallback;

    /**
     * Returns the target's bounds with x in screen coordinates and y shifted by the content view's
     * screen top; before the view exists that shift is zero. For example, a 200x80 target at
     * screen (100, 500) under content whose top is at 60 gives (100, 440, 300, 520).
     */
    public RectF getTargetViewRectF() {
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        int width = targetView.getWidth();
        int height = targetView.getHeight();
        int[] dialogLocation = new int[2];
        if (getView() != null) {
            getView().getLocationOnScreen(dialogLocation);
        }
        RectF targetRect = new RectF(location[0], location[1] - dialogLocation[1],
                location[0] + width, location[1] - dialogLocation[1] + height);
        targetRect.inset(0, 0);
        return targetRect;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setStyle only takes effect if it runs before the dialog is created, so it comes before
        // super.onCreate.
        setStyle(STYLE_NO_FRAME, StyleRes.editor_guide_dialog);
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The group is the returned root; the inflated layout becomes its only child, which the
        // group's onLayout positions.
        GuideViewGroup guideViewGroup = new GuideViewGroup(getContext());
        guideViewGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        View view = inflater.inflate(LayoutIds.base_view_editor_guide, container);

        tvPopText = view.findViewById(ViewIds.tv_pop_text);
        tvPopText.setText(popText);
        tvTitle = view.findViewById(ViewIds.tv_title);
        llButtonContainer = view.findViewById(ViewIds.ll_button_container);
        // A null or empty title hides the title row with GONE, so it takes no space.
        if (TextUtils.isEmpty(titleText)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(titleText);
        }
        preButton = view.findViewById(ViewIds.btn_pre_step);
        nextButton = view.findViewById(ViewIds.btn_next_step);
        // A missing listener leaves the button INVISIBLE rather than GONE, so it keeps its space
        // and the other button stays where the layout puts it.
        if (onPreButtonClickListener != null) {
            preButton.setOnClickListener(onPreButtonClickListener);
        } else {
            preButton.setVisibility(View.INVISIBLE);
        }
        if (onNextButtonClickListener != null) {
            nextButton.setOnClickListener(onNextButtonClickListener);
        } else {
            nextButton.setVisibility(View.INVISIBLE);
        }
        // Without custom text the next button keeps the text from the layout.
        if(!TextUtils.isEmpty(nextButtonText)){
            nextButton.setText(nextButtonText);
        }
        // With no target there is nothing to point at, so the dialog dismisses itself and returns
        // the group empty; its onLayout then returns at once because no child was added.
        if (targetView == null) {
            dismissAllowingStateLoss();
            return  guideViewGroup;
        }

        int[] targetLocation = new int[2];
        targetView.getLocationInWindow(targetLocation);

        guideViewGroup.setTargetView(targetView);
        guideViewGroup.setArrowPosition(arrowPosition);


        EditorPopupDrawable drawable = new EditorPopupDrawable();
        drawable.setViewColor(viewColor);
        int paddingValue = ViewUtils.dpToPx(10);
        // the arrow side gets 20 extra pixels of padding
        int bottomPadding = paddingValue + 20;
        // TOP, whose popup sits above the target, takes arrow location 3 and the wide bottom
        // padding; the other three values pair in the same way. An unknown location still takes
        // arrow location 3 but keeps the layout's own padding.
        switch (popLocation) {
            case POP_LOCATION_TOP:
                drawable.setArrowLocation(3);
                view.setPadding(paddingValue, paddingValue, paddingValue, bottomPadding);
                break;
            case POP_LOCATION_RIGHT:
                drawable.setArrowLocation(4);
                view.setPadding(bottomPadding, paddingValue, paddingValue, paddingValue);
                break;
            case POP_LOCATION_BOTTOM:
                drawable.setArrowLocation(1);
                view.setPadding(paddingValue, bottomPadding, paddingValue, paddingValue);
                break;
            case POP_LOCATION_LEFT:
                drawable.setArrowLocation(2);
                view.setPadding(paddingValue, paddingValue, bottomPadding, paddingValue);
                break;
            default:
                drawable.setArrowLocation(3);
        }
        drawable.setArrowPosition(arrowPosition);
        view.setBackgroundDrawable(drawable);
        guideViewGroup.addView(view);
        // A ViewGroup skips onDraw by default; clearing this flag makes the group run onDraw,
        // which paints bgColor and the decorator.
        guideViewGroup.setWillNotDraw(false);
        return guideViewGroup;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Zero dim stops the window from darkening what lies behind it, so bgColor alone sets how
        // dark the overlay looks.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.dimAmount = 0.f;
        getDialog().getWindow().setAttributes(params);
        popupGuideView = this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        super.onViewCreated(view, savedInstanceState);
        // Not cancelable: back presses and outside taps don't close the dialog, so closing it is
        // left to code such as the button listeners.
        setCancelable(false);
        if (afterViewCreatedCallback != null) {
            // Runs after the window flags and cancelable state are set, so the callback sees the
            // finished views and can reach the buttons through the getters.
            afterViewCreatedCallback.afterViewCreated(this);
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag).addToBackStack(null);
        return transaction.commitAllowingStateLoss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        show(transaction, tag);
    }

    public interface AfterViewCreatedCallback {
        void afterViewCreated(EditorGuideView editorGuideView);
    }

    /**
     * Called from the group's onDraw after the bgColor fill, so whatever it draws, for example
     * around getTargetViewRectF, lands on top of the background.
     */
    public interface TargetViewDecoratorDrawer {
        void drawDecorator(Canvas canvas, EditorGuideView editorGuideView);
    }
    /**
     * Dialog root that positions its single popup child next to the target. It reads popLocation,
     * bgColor and the decorator straight from the fragment on each pass, but keeps its own copies
     * of targetView and arrowPosition, set in onCreateView.
     */
    class GuideViewGroup extends ViewGroup {

        private View targetView;
        private int arrowPosition;
        public Paint framePaint;

        private RectF getPopRectF() {

            return null;
        }

        private void drawTargetBorder(Canvas canvas) {
            RectF targetRect = getTargetViewRectF();
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ViewUtils.dpToPx(3));
            paint.setColor(Color.parseColor("#FF5A89"));
            canvas.drawRect(targetRect, paint);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Fills the whole canvas first, so the decorator drawn next stays visible on top.
            canvas.drawColor(bgColor);
            if (mTargetViewDecoratorDrawer != null) {
                mTargetViewDecoratorDrawer.drawDecorator(canvas, EditorGuideView.this);
            }

        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // Only the first child is laid out; with no child nothing is placed.
            int childCount = getChildCount();
            if (childCount <= 0) {
                return;
            }
            int[] locationArray = new int[2];
            // Target bounds in screen coordinates, using the target's measured size rather than
            // its laid-out size.
            targetView.getLocationOnScreen(locationArray);
            int left = locationArray[0];
            int top = locationArray[1];
            int targetViewWidth = targetView.getMeasuredWidth();
            int targetViewHeight = targetView.getMeasuredHeight();
            Rect targetViewRect = new Rect(left, top, left + targetViewWidth, top + targetViewHeight);

            View child = getChildAt(0);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // Starts at the origin with the child's measured size; the switch moves it into screen
            // coordinates above or below the target. For example, a popup 200px tall over a target
            // whose top is at 500 starts at y 300 for TOP.
            Rect dialogRect = new Rect(0, 0, width, height);

            switch (popLocation) {
                case POP_LOCATION_TOP:
                    dialogRect.offsetTo(targetViewRect.left, targetViewRect.top - height);
                    break;
                default:
                    dialogRect.offsetTo(targetViewRect.left, targetViewRect.top + targetViewHeight);
                    break;
            }

            float xValue = 0f;
            int offsetValue = 60;
            int centerX = left + targetViewWidth / 2;
            // For example, a centerX of 540 and a popup 400px wide give an x of 480 for 1, 340 for
            // 3 and 200 for any other value.
            switch (arrowPosition) {
                case 1:
                    xValue = centerX - offsetValue;
                    break;
                case 3:
                    xValue = centerX - dialogRect.width() / 2;
                    break;
                default:
                    xValue = centerX - dialogRect.width() + offsetValue;
                    break;
            }
            // Screen y is converted to this group's coordinates by subtracting its screen top. x
            // is used as it is, within the edges below. For example, a target top of 500 and height of 100 below a group
            // at y 60 puts the popup top at 540.
            int[] layoutLocationOnScreenArray = new int[2];
            this.getLocationOnScreen(layoutLocationOnScreenArray);

            int currentLayoutTop = layoutLocationOnScreenArray[1];
            // The popup stays inside the screen, 20dp clear of its edges, so a finger reaches its buttons
            // (and the left edge's swipe-back strip holds none of them).
            int edge = ViewUtils.dpToPx(20);
            // Clamps x into [edge, group width - edge - popup width]; when the popup is too wide
            // for that range, max wins and the popup starts at edge. For example, with edge at
            // 60px, a group 1080 wide and a popup 400 wide, an x of 800 becomes 620 and an x of
            // -40 becomes 60.
            int dialogLeft = Math.max(edge, Math.min((int) xValue, getWidth() - edge - dialogRect.width()));
            // The top is clamped the same way but in screen terms, between the group's top plus
            // edge and its bottom minus edge minus the popup height, and is converted only
            // afterwards.
            dialogRect.offsetTo(dialogRect.left, Math.max(currentLayoutTop + edge,
                    Math.min(dialogRect.top, currentLayoutTop + getHeight() - edge - height)));
            int dialogTop = dialogRect.top - currentLayoutTop;
            int dialogRight = dialogLeft + dialogRect.width();
            // offsetTo keeps the height, so the bottom follows the clamped top.
            int dialogBottom = dialogRect.bottom - currentLayoutTop;
            child.layout(dialogLeft, dialogTop, dialogRight, dialogBottom);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // super.onMeasure takes the spec size for AT_MOST or EXACTLY specs, so the group fills
            // what the window offers whatever the child's size; each child is then measured
            // against the same specs so that onLayout can read its size.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View childView = getChildAt(i);
                measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            }
        }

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

        public void setArrowPosition(int arrowPosition) {
            this.arrowPosition = arrowPosition;
        }

        public void setTargetView(View targetView) {
            this.targetView = targetView;
        }

    }
    public AfterViewCreatedCallback getAfterViewCreatedCallback() {
        return afterViewCreatedCallback;
    }

    public int getArrowPosition() {
        return arrowPosition;
    }

    public int getBgColor() {
        return bgColor;
    }

    public LinearLayout getLlButtonContainer() {
        return llButtonContainer;
    }

    public Button getNextButton() {
        return nextButton;
    }

    public String getNextButtonText() {
        return nextButtonText;
    }

    public View.OnClickListener getOnNextButtonClickListener() {
        return onNextButtonClickListener;
    }

    public View.OnClickListener getOnPreButtonClickListener() {
        return onPreButtonClickListener;
    }

    public int getPopLocation() {
        return popLocation;
    }

    public String getPopText() {
        return popText;
    }

    public Button getPreButton() {
        return preButton;
    }

    public View getTargetView() {
        return targetView;
    }

    public TargetViewDecoratorDrawer getTargetViewDecoratorDrawer() {
        return mTargetViewDecoratorDrawer;
    }

    public String getTitleText() {
        return titleText;
    }

    public TextView getTvPopText() {
        return tvPopText;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public int getViewColor() {
        return viewColor;
    }

    public int getyOffset() {
        return yOffset;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setAfterViewCreatedCallback(AfterViewCreatedCallback afterViewCreatedCallback) {
        this.afterViewCreatedCallback = afterViewCreatedCallback;
    }

    /**
     * Read in onCreateView, so a change after that reaches neither the drawable nor the group
     * already built.
     */
    public void setArrowPosition(int arrowPosition) {
        this.arrowPosition = arrowPosition;
    }

    /**
     * Read on every draw, so a change shows at the group's next redraw.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setLlButtonContainer(LinearLayout llButtonContainer) {
        this.llButtonContainer = llButtonContainer;
    }

    /**
     * onCreateView replaces this with the inflated button, so setting it before creation has no
     * lasting effect.
     */
    public void setNextButton(Button nextButton) {
        this.nextButton = nextButton;
    }

    public void setNextButtonText(String nextButtonText) {
        this.nextButtonText = nextButtonText;
    }

    public void setOnNextButtonClickListener(View.OnClickListener onNextButtonClickListener) {
        this.onNextButtonClickListener = onNextButtonClickListener;
    }

    public void setOnPreButtonClickListener(View.OnClickListener onPreButtonClickListener) {
        this.onPreButtonClickListener = onPreButtonClickListener;
    }

    /**
     * Read in onCreateView and again on every layout pass, so a later change can move the popup
     * but not its padding or arrow.
     */
    public void setPopLocation(int popLocation) {
        this.popLocation = popLocation;
    }

    public void setPopText(String popText) {
        this.popText = popText;
    }

    public void setPreButton(Button preButton) {
        this.preButton = preButton;
    }

    /**
     * Must be set before the view is created; onCreateView copies it into the group and dismisses
     * the dialog when it is null.
     */
    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void setTargetViewDecoratorDrawer(TargetViewDecoratorDrawer mTargetViewDecoratorDrawer) {
        this.mTargetViewDecoratorDrawer = mTargetViewDecoratorDrawer;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setTvPopText(TextView tvPopText) {
        this.tvPopText = tvPopText;
    }

    public void setTvTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
    }

    public void setViewColor(int viewColor) {
        this.viewColor = viewColor;
    }

    public void setyOffset(int yOffset) {
        this.yOffset = yOffset;
    }
}
