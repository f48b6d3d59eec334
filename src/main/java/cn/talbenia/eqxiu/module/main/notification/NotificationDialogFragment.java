/*
 * A full-screen dialog asking the user to turn on notifications, registered under an ARouter path.
 * One button only dismisses; the other opens system notification settings through
 * NotificationUtils and then dismisses. newInstance puts the message both in the field and in the
 * arguments, and onCreateView reads it back from the arguments. The text therefore survives the
 * system recreating the fragment through its no-arg constructor. The window is made untitled and
 * transparent in onCreateView and stretched to full size in onResume.
 */
package cn.talbenia.eqxiu.module.main.notification;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.talbenia.eqxiu.lib.common.util.NotificationUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.resources.ViewIds;
import app.resources.LayoutRes;

@Route(path = "/main/notification/dialog")
public class NotificationDialogFragment extends DialogFragment {

    public static final String TAG = NotificationDialogFragment.class.getSimpleName();

    /**
     * The default text is kept when no message argument exists, e.g. for an instance created
     * through the route without arguments.
     */
    private String message = "想要获取更多优惠券信息";

    private static final String ARG_MESSAGE = "message";

    public static NotificationDialogFragment newInstance(String message) {
        NotificationDialogFragment fragment = new NotificationDialogFragment();
        fragment.message = message;
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        // requestWindowFeature has to run before the dialog's content is set, which is why it
        // comes before inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            // 设置Dialog的背景为透明
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        View view = inflater.inflate(LayoutRes.dialog_notification, container);
        TextView titleText = view.findViewById(ViewIds.notification_title_text);
        // The arguments win over the field, so a recreated fragment shows the text passed to
        // newInstance.
        if (getArguments() != null && getArguments().containsKey(ARG_MESSAGE)) {
            message = getArguments().getString(ARG_MESSAGE);
        }
        titleText.setText(message);
        TextView cancelText = view.findViewById(ViewIds.notification_cancel_text);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消直接关闭
                dismissAllowingStateLoss();
            }
        });
        TextView gotoOpenText = view.findViewById(ViewIds.notification_goto_open_text);
        gotoOpenText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到系统打开
                openNotificationSettings();
                // dismissAllowingStateLoss avoids an IllegalStateException if the click lands
                // after the host's state has been saved.
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The size is applied in onResume, once the window exists.
        if (getDialog().getWindow() != null) {
            // 设置Dialog的宽和高
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private void openNotificationSettings() {
        NotificationUtils.openSettings(getContext());
    }
}
