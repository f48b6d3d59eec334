/*
 * Shows a centred, fixed-width dialog with a title, message, up to three buttons and a close icon,
 * whose texts and states come from a ButtonBinder and whose clicks go to a BuyActionListener. The
 * binder must be set before setListener runs, and the listener before any click, because both are
 * called without checks.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.res4.LayoutIds;
import app.res4.ViewIds;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;

public class EqxiuEditTextBuyDialog extends BaseDialogFragment
        implements View.OnClickListener {
    public static final String TAG = EqxiuEditTextBuyDialog.class.getSimpleName();

    TextView titleView;

    TextView messageView;

    Button cancelButton;

    Button betweenButton;

    Button confirmButton;

    View leftDeliverView;

    View rightDeliverView;

    ImageView closeButton;

    private BuyActionListener actionListener;

    private ButtonBinder buttonBinder;


    @Override
    protected int getRootView() {
        return LayoutIds.dialog_edit_text;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null, so the dialog runs without a presenter.
        return null;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        titleView = (TextView) view.findViewById(ViewIds.title);
        messageView = (TextView) view.findViewById(ViewIds.message);
        cancelButton = (Button) view.findViewById(ViewIds.cancel);
        betweenButton = (Button) view.findViewById(ViewIds.between);
        confirmButton = (Button) view.findViewById(ViewIds.confirm);
        leftDeliverView = view.findViewById(ViewIds.leftdeliver);
        rightDeliverView = view.findViewById(ViewIds.rightdeliver);
        closeButton = (ImageView) view.findViewById(ViewIds.iv_close);
    }

    @Override
    protected void initData() {
        // Each divider is hidden when the button beside it, the middle or the confirm button, is
        // not visible, so no stray separator remains next to an absent button.
        if (betweenButton.getVisibility() != View.VISIBLE) {
            leftDeliverView.setVisibility(View.GONE);
        }
        if (confirmButton.getVisibility() != View.VISIBLE) {
            rightDeliverView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each of the four controls calls its listener method first and then dismisses the dialog.
        if (v.getId() == ViewIds.cancel) {
            actionListener.onCancelClick();
            dismiss();
        } else if (v.getId() == ViewIds.between) {
            actionListener.onBetweenClick();
            dismiss();
        } else if (v.getId() == ViewIds.confirm) {
            actionListener.onConfirmClick();
            dismiss();
        } else if (v.getId() == ViewIds.iv_close) {
            actionListener.onCloseClick();
            dismiss();
        }
    }

    @Override
    public void onStart() {
        // Window settings go in onStart because the dialog and its window exist by then; touching
        // outside does not close it, and the window is 260dp wide, centred, with wrap-content
        // height.
        super.onStart();
        // 点击外部不关闭
        getDialog().setCanceledOnTouchOutside(false);

        Window window = getDialog().getWindow();
        // 居中显示
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = ViewUtils.dpToPx(260);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    @Override
    protected void setListener() {

        confirmButton.setOnClickListener(this);
        betweenButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // The binder runs after the click listeners are attached, so it receives buttons that are
        // already wired and can set their texts or visibility.
        buttonBinder.bindButtons(titleView, messageView, cancelButton, betweenButton, confirmButton);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Returns without adding when the fragment is already added or visible, or when no manager
        // is given, so repeated calls do not stack dialogs; commitAllowingStateLoss lets the add
        // go through even after the host's state is saved.
        if (isAdded()) {
            return;
        }
        if (isVisible()) {
            return;
        }
        if (null == manager) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    public void setActionListener(BuyActionListener actionListener) {
        this.actionListener = actionListener;
    }


    public void setButtonBinder(ButtonBinder buttonBinder) {
        this.buttonBinder = buttonBinder;
    }

    public interface BuyActionListener {
        void onCancelClick();

        void onBetweenClick();

        void onConfirmClick();

        void onCloseClick();
    }

    public interface ButtonBinder {
        void bindButtons(TextView titleView,
                         TextView messageView,
                         Button cancelButton,
                         Button betweenButton,
                         Button confirmButton);
    }
}
