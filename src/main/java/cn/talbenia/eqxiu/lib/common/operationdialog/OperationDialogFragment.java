/*
 * Shows a configurable confirmation dialog with a title, a message or rich text, up to three
 * buttons, and optional text-input or image layouts. The nested builder writes its settings
 * straight into the fragment's fields. onCreateView later inflates the layout, applies the texts
 * and button visibility, and then lets applyMode reshape the views for the chosen mode. A button
 * click can dismiss the dialog, and then the OperationListener is told through a button-specific
 * callback and through onButtonClick, which gets the input field and a button code. Showing goes
 * through an overridden show that skips a fragment that is already added and commits while
 * allowing state loss.
 */
package cn.talbenia.eqxiu.lib.common.operationdialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.image.ImageLoader;

import listener.OperationListener;

import app.util.DensityUtils;
import app.util.Logger;
import app.util.ViewUtils;

import app.config2.ColorRes;
import app.config2.DrawableRes;
import app.config2.LayoutIds;
import app.config2.ViewIds;

@Deprecated
public class OperationDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Used by showDialog as the fragment tag for the transaction.
     */
    public static final String TAG = OperationDialogFragment.class.getSimpleName();
    private OperationListener listener;
    private TextView titleView;
    private TextView messageView;
    private Button cancelButton;
    private Button confirmButton;
    private Button betweenButton;
    private String title;
    private String message;
    /**
     * When non-empty, this replaces the plain message in the view, because it is applied after it
     * in onCreateView.
     */
    private CharSequence richMessage = null;
    /**
     * A value of zero or less counts as unset. In both image modes, a positive id takes precedence
     * over imageUrl.
     */
    private int imageResId;
    private String imageUrl;
    /**
     * In edit mode, a non-empty hint string wins over hintResId, and hintResId is used only when
     * it is positive.
     */
    private String hint;//提示文字
    private int hintResId;//提示文字
    private String cancelText;
    private String betweenText;
    private String confirmText;
    /**
     * All three flags default to true. When one is false, its button only notifies the listener
     * and the dialog stays open.
     */
    private boolean dismissOnCancel = true;
    private boolean dismissOnConfirm = true;
    private boolean dismissOnBetween = true;

    /**
     * Applied to the message view only when message or richMessage is non-empty. It stays 0 unless
     * configure sets it.
     */
    private int gravity;
    /**
     * Chooses the layout variant in applyMode. DEFAULT leaves the inflated layout unchanged.
     */
    private ModeEnum mode = ModeEnum.DEFAULT;
    /**
     * Only VISIBLE shows the button and its divider. Null, for example when configure was never
     * called, or any other value hides both.
     */
    private VisibleEnum betweenVisibility;
    private VisibleEnum confirmVisibility;
    private EditText messageInput;
    private ImageView imageView;
    private TextView deliverUpMessageView;
    private TextView deliverDownMessageView;
    /**
     * Zero or less counts as unset. Edit and image-no-title modes replace it with the white
     * rounded shape, and image-up mode applies it as stored.
     */
    private int buttonBackgroundRes;
    private LinearLayout contentLayout;
    private int contentBackgroundRes;

    /**
     * The listener's onShow runs before the show transaction is attempted.
     */
    public void showDialog(FragmentManager manager) {
        if (listener != null) {
            listener.onShow();
        }
        this.show(manager, TAG);
    }

    /**
     * Any exception from dismiss or from the listener is logged and not rethrown. If dismiss
     * itself throws, onBeforeDismiss has already run but onDismiss is skipped.
     */
    public void dismissSafely() {
        try {
            if (listener != null) {
                listener.onBeforeDismiss();
            }
            OperationDialogFragment.this.dismiss();
            if (listener != null) {
                listener.onDismiss();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    public void onClick(View v) {
        // Button codes sent to onButtonClick are 1 for cancel, 2 for between and 3 for confirm.
        int id = v.getId();
        if (id == ViewIds.cancel) {
            // Dismissal comes before the listener callbacks, so the listener runs after the dialog
            // has begun to close. It still receives the same messageInput view object.
            if (dismissOnCancel) {
                dismissSafely();
            }
            if (listener != null) {
                listener.onCancel();
                listener.onButtonClick(messageInput, 1);
            }
        } else if (id == ViewIds.between) {
            if (dismissOnBetween) {
                dismissSafely();
            }
            if (listener != null) {
                listener.onBetween();
                listener.onButtonClick(messageInput, 2);
            }
        } else if (id == ViewIds.confirm) {
            if (dismissOnConfirm) {
                dismissSafely();
            }
            if (listener != null) {
                listener.onConfirm();
                listener.onButtonClick(messageInput, 3);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before content is added, so this runs here, before
        // the inflated view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A fully transparent window background leaves only the layout's own drawables visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View v = inflater.inflate(LayoutIds.dialog_common_operation, container, false);
        titleView = v.findViewById(ViewIds.title);
        messageView = v.findViewById(ViewIds.tv_message);
        // Lets a long message scroll inside its TextView instead of being cut off.
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        messageInput = v.findViewById(ViewIds.et_message);
        imageView = v.findViewById(ViewIds.iv_img);
        deliverUpMessageView = v.findViewById(ViewIds.delever_up_message);
        contentLayout = v.findViewById(ViewIds.ll_dialog_content);
        deliverDownMessageView = v.findViewById(ViewIds.delever_down_message);
        cancelButton = (Button) v.findViewById(ViewIds.cancel);
        betweenButton = (Button) v.findViewById(ViewIds.between);
        confirmButton = (Button) v.findViewById(ViewIds.confirm);

        View leftView = v.findViewById(ViewIds.leftdeliver);
        View rightView = v.findViewById(ViewIds.rightdeliver);
        confirmButton.setOnClickListener(this);
        betweenButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // The cancel button has no visibility switch, so it stays as the layout defines it. The
        // between and confirm buttons hide together with their dividers.
        if (betweenVisibility == VisibleEnum.VISIBLE) {
            betweenButton.setVisibility(View.VISIBLE);
            leftView.setVisibility(View.VISIBLE);
        } else {
            betweenButton.setVisibility(View.GONE);
            leftView.setVisibility(View.GONE);
        }
        if (confirmVisibility == VisibleEnum.VISIBLE) {
            confirmButton.setVisibility(View.VISIBLE);
            rightView.setVisibility(View.VISIBLE);
        } else {
            confirmButton.setVisibility(View.GONE);
            rightView.setVisibility(View.GONE);
        }
        // Empty or null strings leave the layout's default texts in place, and the same holds for
        // the button texts below.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
            messageView.setGravity(gravity);
        }
        // If both message and richMessage are set, this later call overwrites the plain message.
        if (!TextUtils.isEmpty(richMessage)) {
            messageView.setText(richMessage);
            messageView.setGravity(gravity);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(betweenText)) {
            betweenButton.setText(betweenText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        // Runs last so that mode-specific visibility and sizing override the defaults applied
        // above.
        applyMode();
        return v;
    }

    /**
     * MODE_EDIT, MODE_IMAGE_UP and MODE_IMAGE_NO_TITLE reshape the views. Every other mode,
     * including DEFAULT, falls through and changes nothing.
     */
    private void applyMode() {
        switch (mode) {
            case MODE_EDIT:
                setupEditMode();
                break;
            case MODE_IMAGE_UP:
                setupImageUpMode();
                break;
            case MODE_IMAGE_NO_TITLE:
                setupImageNoTitleMode();
                break;
            default:
                break;
        }
    }

    /**
     * Swaps the message text for the input field and flattens the cancel button's styling.
     */
    private void setupEditMode() {
        // The fallback is written back into the field, so a view that is created again reuses the
        // same resource.
        if (contentBackgroundRes <= 0) {
            contentBackgroundRes = DrawableRes.base_shape_rect_white_r4;
        }
        contentLayout.setBackgroundResource(contentBackgroundRes);
        if (buttonBackgroundRes <= 0) {
            buttonBackgroundRes = DrawableRes.base_shape_rect_white_r4;
        }
        cancelButton.setBackgroundResource(buttonBackgroundRes);
        // This cast assumes the cancel button sits inside a LinearLayout in the inflated layout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cancelButton.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        cancelButton.setLayoutParams(params);
        deliverDownMessageView.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
        messageInput.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(hint)) {
            messageInput.setHint(hint);
        } else if (hintResId > 0) {
            messageInput.setHint(hintResId);
        }
    }

    /**
     * Turns the dialog into a fixed-size image card with no title and a small pill-style cancel
     * button.
     */
    private void setupImageNoTitleMode() {
        if (contentBackgroundRes <= 0) {
            contentBackgroundRes = DrawableRes.base_shape_rect_white_r4;
        }
        contentLayout.setBackgroundResource(contentBackgroundRes);
        if (buttonBackgroundRes <= 0) {
            buttonBackgroundRes = DrawableRes.base_shape_rect_white_r4;
        }
        cancelButton.setBackgroundResource(buttonBackgroundRes);
        // Text color follows the background. With buttonBackgroundRes 0, the fallback above sets
        // the white shape, so the text becomes the dark gray lib_c_444444. Any other background
        // gives white text.
        cancelButton.setTextColor(ViewUtils.getColor(buttonBackgroundRes == DrawableRes.base_shape_rect_white_r4
                ? ColorRes.lib_c_444444 : ColorRes.white));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cancelButton.getLayoutParams();
        // setMargins takes raw pixels, so the 150 and 10 margins do not scale with density, while
        // the 30dp height is converted to pixels.
        params.setMargins(150, 0, 150, 10);
        params.height = DensityUtils.dp2px(30.0F);
        cancelButton.setLayoutParams(params);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        deliverDownMessageView.setVisibility(View.GONE);
        // This cast requires the content layout's parent to be a RelativeLayout. Width and height
        // are fixed at 225dp by 260dp, converted to pixels.
        RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        l.width = DensityUtils.dp2px(225.0F);
        l.height = DensityUtils.dp2px(260.0F);
        contentLayout.setLayoutParams(l);
        imageView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        deliverUpMessageView.setVisibility(View.GONE);
        // Image source precedence is a positive imageResId first, then a non-empty imageUrl, then
        // the default round placeholder.
        if (imageResId > 0) {
            ImageLoader.loadResource(getContext(), imageResId, imageView);
        } else if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.loadImage(getContext(), imageUrl, imageView);
        } else {
            ImageLoader.loadResource(getContext(), DrawableRes.lib_default_round_img, imageView);
        }
    }

    /**
     * Same card layout as the no-title mode, but the title stays visible.
     */
    private void setupImageUpMode() {
        if (contentBackgroundRes <= 0) {
            contentBackgroundRes = DrawableRes.base_shape_rect_white_r4;
        }
        contentLayout.setBackgroundResource(contentBackgroundRes);
        // Unlike the no-title mode, the stored background is used without a fallback, and the
        // cancel text is always white.
        cancelButton.setBackgroundResource(buttonBackgroundRes);
        cancelButton.setTextColor(ViewUtils.getColor(ColorRes.white));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cancelButton.getLayoutParams();
        params.setMargins(150, 0, 150, 10);
        params.height = DensityUtils.dp2px(30.0F);
        cancelButton.setLayoutParams(params);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        cancelButton.setLayoutParams(params);
        deliverDownMessageView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        l.width = DensityUtils.dp2px(225.0F);
        l.height = DensityUtils.dp2px(260.0F);
        contentLayout.setLayoutParams(l);
        imageView.setVisibility(View.VISIBLE);
        deliverUpMessageView.setVisibility(View.GONE);
        if (imageResId > 0) {
            ImageLoader.loadResource(getContext(), imageResId, imageView);
        } else if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.loadImage(getContext(), imageUrl, imageView);
        } else {
            ImageLoader.loadResource(getContext(), DrawableRes.lib_default_round_img, imageView);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Returns without doing anything if the fragment is already attached or showing, so
        // repeated calls do not add it twice.
        if (isAdded()) {
            return;
        }
        if (isVisible()) {
            return;
        }

        // Removal and addition go into one transaction. commitAllowingStateLoss lets this run even
        // after the host has saved its state, at the cost of the transaction possibly being lost
        // on restore.
        FragmentTransaction ft = manager.beginTransaction();
        ft.remove(this);
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Wraps a single fragment instance and writes each setting directly into its fields. build
     * returns that same instance every time it is called.
     */
    public static class OperationDialogBuilder {
        private OperationDialogFragment dialog;

        public OperationDialogBuilder() {
            // Settings must be applied before the fragment's view is created, because onCreateView
            // reads the fields only then.
            this.dialog = new OperationDialogFragment();
        }

        /**
         * @param betweenVisibility //可见性
         * @param confirmVisibility //可见性
         * @param cancelText        //提示文字，带按钮
         * @param betweenText       //提示文字，带按钮
         * @param confirmText       //提示文字，带按钮
         * @param title             //标题
         * @param buttonBackgroundRes 按钮背景资源ID
         */
        public OperationDialogBuilder configure(@NonNull VisibleEnum betweenVisibility,
                                                @NonNull VisibleEnum confirmVisibility,
                                                String cancelText, String betweenText,
                                                String confirmText,
                                                String title, String message,
                                                int gravity,
                                                int cancelTextColor,
                                                int confirmTextColor,
                                                int buttonBackgroundRes,
                                                int contentBackgroundRes,
                                                CharSequence richMessage
                                                ) {
            // Stores the visibilities, texts, gravity, background resources and rich message on
            // the wrapped fragment.
            dialog.betweenVisibility = betweenVisibility;
            dialog.confirmVisibility = confirmVisibility;
            dialog.cancelText = cancelText;
            dialog.betweenText = betweenText;
            dialog.confirmText = confirmText;
            dialog.title = title;
            dialog.message = message;
            dialog.gravity = gravity;
            dialog.buttonBackgroundRes = buttonBackgroundRes;
            dialog.contentBackgroundRes = contentBackgroundRes;
            dialog.richMessage = richMessage;
            return this;
        }

        /**
         * Each shorter overload fills in one more default and delegates down to configure. This
         * one adds Gravity.CENTER for the message.
         */
        public OperationDialogBuilder configureDefault(@NonNull VisibleEnum betweenVisibility,
                                                       @NonNull VisibleEnum confirmVisibility,
                                                       String cancelText, String betweenText,
                                                       String confirmText,
                                                       String title, String message
        ) {
            return configureGravity(betweenVisibility, confirmVisibility, cancelText, betweenText, confirmText, title, message, Gravity.CENTER);
        }

        public OperationDialogBuilder configureGravity(@NonNull VisibleEnum betweenVisibility,
                                                       @NonNull VisibleEnum confirmVisibility,
                                                       String cancelText, String betweenText,
                                                       String confirmText,
                                                       String title, String message,
                                                       int gravity
        ) {
            // Adds lib_c_444444 as the cancel text color.
            return configureColors(betweenVisibility, confirmVisibility, cancelText, betweenText, confirmText, title, message, gravity, ColorRes.lib_c_444444);
        }

        public OperationDialogBuilder configureColors(@NonNull VisibleEnum betweenVisibility,
                                                      @NonNull VisibleEnum confirmVisibility,
                                                      String cancelText, String betweenText,
                                                      String confirmText,
                                                      String title, String message,
                                                      int gravity,
                                                      int cancelTextColor
        ) {
            // Adds main_color as the confirm text color.
            return configureStyle(betweenVisibility, confirmVisibility, cancelText, betweenText, confirmText, title, message, gravity, cancelTextColor, ColorRes.main_color);
        }

        public OperationDialogBuilder configureStyle(@NonNull VisibleEnum betweenVisibility,
                                                     @NonNull VisibleEnum confirmVisibility,
                                                     String cancelText, String betweenText,
                                                     String confirmText,
                                                     String title, String message,
                                                     int gravity,
                                                     int cancelTextColor,
                                                     int confirmTextColor
        ) {
            // Passes 0 for both background resources and null for the rich message. With 0, the
            // edit and image-no-title modes fall back to the white rounded shape.
            return configure(betweenVisibility, confirmVisibility, cancelText, betweenText, confirmText, title, message, gravity, cancelTextColor, ColorRes.main_color, 0, 0, null);
        }

        /**
         * 按钮背景
         */
        public OperationDialogBuilder configureBackground(@NonNull VisibleEnum betweenVisibility,
                                                          @NonNull VisibleEnum confirmVisibility,
                                                          String cancelText, String betweenText,
                                                          String confirmText,
                                                          String title, String message,
                                                          int gravity,
                                                          int cancelTextColor,
                                                          int confirmTextColor,
                                                          int buttonBackgroundRes
        ) {
            // Same as configureStyle, except that the button background resource is passed
            // through.
            return configure(betweenVisibility, confirmVisibility, cancelText, betweenText, confirmText, title, message, gravity, cancelTextColor, ColorRes.main_color, buttonBackgroundRes, 0, null);
        }

        /**
         * A positive id selects a local image for the image modes.
         */
        public OperationDialogBuilder setImageResId(int resId) {
            dialog.imageResId = resId;
            return this;
        }

        /**
         * The mode is read once, when the view is created.
         */
        public OperationDialogBuilder setMode(ModeEnum mode) {
            dialog.mode = mode;
            return this;
        }

        public OperationDialogBuilder setListener(OperationListener listener) {
            dialog.listener = listener;
            return this;
        }

        /**
         * Delegates to DialogFragment.setCancelable, which controls whether back presses and
         * outside touches can cancel the dialog.
         */
        public OperationDialogBuilder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public OperationDialogFragment build() {
            return dialog;
        }
    }
}
