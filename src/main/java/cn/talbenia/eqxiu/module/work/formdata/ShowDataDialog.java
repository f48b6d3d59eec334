/*
 * Shows one value, a phone number or a mail address taken from the arguments, in a dialog pinned
 * to the bottom of the screen, with actions to dial, text, mail or copy it. Arguments arrive
 * through setArguments and are read again in initData, which picks the visible actions by the type
 * string. setListener wires every action view to onClick, and every click that passes the
 * double-click guard, cancel included, ends in dismiss. onStart and preLoad shape the dialog
 * window: full width, bottom gravity, transparent background, a custom animation, and no cancel on
 * outside touch.
 */
package cn.talbenia.eqxiu.module.work.formdata;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;

import app.resource.ResAnims;
import app.resource.ResourceIds;
import app.resource.StringIds;
import app.resource.LayoutIds;

import app.util.ViewUtils;

public class ShowDataDialog extends BaseDialogFragment<BasePresenter> implements View.OnClickListener {

    TextView dataText;
    TextView callText;
    TextView sendMessageText;
    TextView sendMailText;
    TextView copyText;
    TextView cancelText;
    View mailView;
    View callView;

    /**
     * The value and its kind, set by setArguments and again by initData from the same bundle keys
     * "data" and "type".
     */
    String dataString;
    String dataType;

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        // Each view is looked up by id and cast to its field type; an id absent from the layout
        // leaves its field null.
        dataText = (TextView) view.findViewById(ResourceIds.tv_data);
        callText = (TextView) view.findViewById(ResourceIds.tv_call);
        sendMessageText = (TextView) view.findViewById(ResourceIds.tv_send_message);
        sendMailText = (TextView) view.findViewById(ResourceIds.tv_send_mail);
        copyText = (TextView) view.findViewById(ResourceIds.tv_copy);
        cancelText = (TextView) view.findViewById(ResourceIds.tv_cancle);
        mailView = view.findViewById(ResourceIds.v_mail);
        callView = view.findViewById(ResourceIds.v_call);
    }

    /**
     * No presenter is created for this dialog.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getRootView() {
        return LayoutIds.dialog_showdata;
    }

    @Override
    protected void initData() {
        // The exact type "typephone" shows call and message and hides mail. Any other type, null
        // included, hides call and message with their dividers, leaving mail, copy and cancel.
        Bundle args = getArguments();
        if (args != null) {
            dataString = args.getString("data");
            dataType = args.getString("type");
        }
        if ("typephone".equals(dataType)) {
            sendMailText.setVisibility(View.GONE);
            // The value is followed by a resource suffix; for example, data "123" with type
            // "typephone" shows "123" followed by the probably_phone text.
            dataText.setText(dataString + getResources().getString(StringIds.probably_phone));
        } else {
            callText.setVisibility(View.GONE);
            callView.setVisibility(View.GONE);
            sendMessageText.setVisibility(View.GONE);
            mailView.setVisibility(View.GONE);
            dataText.setText(dataString + getResources().getString(StringIds.probably_mail));
        }
    }

    @Override
    protected void setListener() {
        callText.setOnClickListener(this);
        sendMessageText.setOnClickListener(this);
        sendMailText.setOnClickListener(this);
        copyText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click inside the fast double-click window returns before dismiss, so the dialog stays
        // open and nothing is started.
        if (ViewUtils.isFastDoubleClick()) {
            return;
        }
        int i = v.getId();
        if (i == ResourceIds.tv_call) {
            Intent intent = new Intent();
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call
            // itself.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + dataString));
            getActivity().startActivity(intent);
        } else if (i == ResourceIds.tv_send_message) {
            Uri smsToUri = Uri.parse("smsto:");
            Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
            // The recipient goes in the "address" extra, with an empty "sms_body", because the
            // smsto: URI carries no number.
            sendIntent.putExtra("address", dataString);
            sendIntent.putExtra("sms_body", "");
            sendIntent.setType("vnd.android-dir/mms-sms");
            startActivity(sendIntent);
        } else if (i == ResourceIds.tv_send_mail) {
            // ACTION_SENDTO with a mailto: URI limits the choice to apps that handle mail
            // addresses, and the address becomes the recipient.
            Intent data = new Intent(Intent.ACTION_SENDTO);
            data.setData(Uri.parse("mailto:" + dataString));
            data.putExtra(Intent.EXTRA_SUBJECT, "这是标题");
            data.putExtra(Intent.EXTRA_TEXT, "这是内容");
            startActivity(data);
        } else if (i == ResourceIds.tv_copy) {
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // Puts the plain text on the system clipboard, replacing what was there, then confirms
            // with a toast.
            cm.setText(dataString);
            ViewUtils.showToast("复制成功");
        }
        // Reached by every click that passed the guard, so cancel, which has no branch above, only
        // dismisses.
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, so the dialog and its window already exist; the params anchor
        // the window to the bottom edge, stretch it to full width and let its height follow the
        // content.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void preLoad() {
        // A fully transparent ColorDrawable (color 0) replaces the window's default background.
        // Outside touches are then ignored, while the action and cancel texts still dismiss
        // through onClick.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setWindowAnimations(ResAnims.animate_dialog);
        getDialog().setCanceledOnTouchOutside(false);
    }

    /**
     * Copies "data" and "type" into fields and passes the bundle to super. A null bundle throws here.
     * This must run before initData reads the fields.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        dataString = args.getString("data");
        dataType = args.getString("type");
    }

}
