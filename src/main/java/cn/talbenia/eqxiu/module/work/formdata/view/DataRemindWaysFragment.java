/*
 * Shows a full-screen settings page with push and SMS reminder switches for one scene. Arguments
 * set workType, messageBoardEnabled and the dataConfigures flags, and initData draws the switches
 * and, for work types 1 and 3, asks the presenter for the current state. A tap sends the opposite
 * of the current flag to the presenter, and the presenter's ShowDataView callbacks flip the local
 * state and switch image once the request is answered. On destroy the final flags are posted on
 * EventBus for whoever opened the page.
 */
package cn.talbenia.eqxiu.module.work.formdata.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.formdata.FormPushPresenter;
import app.resource.DrawableRes;
import app.resource.LayoutIds;
import app.resource.ResAnims;
import app.resource.ResourceIds;
import app.resource.StringIds;
import app.util.AppUtils;
import app.util.ViewUtils;
import app.util.flags.BooleanArrayHolder;
import account.AccountManager;

import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment;
import cn.talbenia.eqxiu.lib.base.widget.TitleBar;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils;
import cn.talbenia.eqxiu.lib.common.util.NotificationUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class DataRemindWaysFragment extends BaseDialogFragment<FormPushPresenter>
        implements ShowDataView, View.OnClickListener, DialogInterface.OnKeyListener {
    TitleBar titleBar;
    RelativeLayout pushRemindLayout;
    RelativeLayout smsRemindLayout;
    ImageView pushSwitch;
    ImageView smsSwitch;
    TextView pushDescText;
    private String sceneId;
    /**
     * Index 2 holds push for ordinary forms, 3 holds push for message boards and 4 holds SMS, as
     * used in onClick, initData and the callbacks.
     */
    private boolean[] dataConfigures = new boolean[5];
    private boolean messageBoardEnabled = false;

    /**
     * Used only for work types 1 and 3, which keep push state here and not in dataConfigures.
     */
    private boolean pushEnabled = false; // 接收推送开关状态
    private int workType = 0;

    //如果没有开启通知权限，弹窗提示去开启
    private void showNotificationPermissionDialog() {
        // The dialog appears only when system notifications are off for the app, and its confirm
        // button opens the system settings.
        if (!AppUtils.isNotificationEnabled(ViewUtils.getContext())) {
            EqxiuCommonDialog eqxiuCommonDialog = new EqxiuCommonDialog();
            eqxiuCommonDialog.setCancelable(false);
            eqxiuCommonDialog.setButtonListener(
                    new EqxiuCommonDialog.OnDialogButtonListener() {
                        @Override
                        public void onBetweenClicked() {
                        }

                        @Override
                        public void onCancelClicked() {
                        }

                        @Override
                        public void onConfirmClicked() {
                            openAppSettings();
                        }

                    });
            eqxiuCommonDialog.setViewBinder(
                    new EqxiuCommonDialog.DialogViewBinder() {
                        @Override
                        public void bindDialogViews(
                                TextView tvTitle, TextView tvContent,
                                Button btnLeft, Button btnBetween,
                                Button btnRight) {
                            tvTitle.setText("开启通知权限");
                            btnLeft.setText("取消");
                            btnLeft.setVisibility(View.VISIBLE);
                            tvContent.setText("您还没有开启通知功能，无法收到提醒快去开启吧\n\"设置-通知-示例应用-开启\"");
                            btnRight.setText("确定开启");
                            btnBetween.setVisibility(View.GONE);
                        }

                    });

            eqxiuCommonDialog.show(getFragmentManager(), "CommonDialog");
        }
    }

    @Override
    public void showEmpty() {
        // Local state is toggled, not set, so this must be called once for each successful change
        // request. Turning push on also checks notification permission.
        if (workType == 1 || workType == 3) {
            pushEnabled = !pushEnabled;
            if (pushEnabled) {
                ViewUtils.showToast("已开启推送提醒服务");
            } else {
                ViewUtils.showToast("已关闭推送提醒服务");
            }
            pushSwitch.setImageResource(pushEnabled ? DrawableRes.switch_on_o : DrawableRes.switch_off_o);

            if (pushEnabled) {
                showNotificationPermissionDialog();
            }
        } else {
            dataConfigures[2] = !dataConfigures[2];
            if (dataConfigures[2]) {
                ViewUtils.showToast("已开启推送提醒服务");
            } else {
                ViewUtils.showToast("已关闭推送提醒服务");
            }
            pushSwitch.setImageResource(dataConfigures[2] ? DrawableRes.switch_on_o : DrawableRes.switch_off_o);

            if (dataConfigures[2]) {
                showNotificationPermissionDialog();
            }
        }
    }

    @Override
    public void onCollectDone() {
        // A toast is shown only when SMS reminders turn on, and turning them off only changes the
        // image.
        dataConfigures[4] = !dataConfigures[4];
        if (dataConfigures[4]) {
            ViewUtils.showToast("已经开启短信提示服务");
        }
        smsSwitch.setImageResource(dataConfigures[4] ? DrawableRes.switch_on_o : DrawableRes.switch_off_o);
    }

    @Override
    public void setEditable(boolean isEditable) {
        // Unlike the toggling callbacks, this sets pushEnabled directly from the value it is
        // given.
        pushEnabled = isEditable;
        pushSwitch.setImageResource(pushEnabled ? DrawableRes.switch_on_o : DrawableRes.switch_off_o);
        if (pushEnabled) {
            showNotificationPermissionDialog();
        }
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        titleBar = view.findViewById(ResourceIds.title);
        pushRemindLayout = view.findViewById(ResourceIds.rl_push_remind);
        smsRemindLayout = view.findViewById(ResourceIds.rl_sms_remind);
        pushSwitch = view.findViewById(ResourceIds.iv_push_remind);
        smsSwitch = view.findViewById(ResourceIds.iv_sms_remind);
        pushDescText = view.findViewById(ResourceIds.tv_push_switch_des);
    }

    @Override
    protected void initData() {
        getDialog().getWindow().setWindowAnimations(ResAnims.animate_dialog_left_right);
        // pushEnabled starts false, so for work types 1 and 3 the switch shows off until the
        // presenter reports the state. smsRemindLayout is hidden in all four branches.
        if (workType == 1) {
            pushSwitch.setImageResource(pushEnabled ? DrawableRes.switch_on_o : DrawableRes.switch_off_o);
            presenter().loadPushState(sceneId);
            smsRemindLayout.setVisibility(View.GONE);
        } else if (workType == 3) {
            pushSwitch.setImageResource(pushEnabled ? DrawableRes.switch_on_o : DrawableRes.switch_off_o);
            presenter().queryFormState(sceneId);
            smsRemindLayout.setVisibility(View.GONE);
        } else if (messageBoardEnabled) {
            // 留言板
            pushSwitch.setImageResource(dataConfigures[3] ? DrawableRes.switch_on_o : DrawableRes.switch_off_o);
            pushDescText.setText("开启后收到新留言将以推送的形式发送到你的手机");
            smsRemindLayout.setVisibility(View.GONE);
        } else {
            pushDescText.setText("开启后收到新消息将以推送的形式发送到你的手机");
            smsRemindLayout.setVisibility(View.GONE);
            pushSwitch.setImageResource(dataConfigures[2] ? DrawableRes.switch_on_o : DrawableRes.switch_off_o);
            smsSwitch.setImageResource(dataConfigures[4] ? DrawableRes.switch_on_o : DrawableRes.switch_off_o);
            if (dataConfigures[2]) {
                showNotificationPermissionDialog();
            }
        }
    }

    @Override
    public void onShowDataLoaded(JSONObject obj) {
        // Toggles the message board push flag, showing a toast only when it turns on.
        dataConfigures[3] = !dataConfigures[3];
        if (dataConfigures[3]) {
            ViewUtils.showToast("已经开启消息中心提示服务");
        }
        pushSwitch.setImageResource(dataConfigures[3] ? DrawableRes.switch_on_o : DrawableRes.switch_off_o);
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped before any request is sent.
        if (ViewUtils.isFastClick()) {
            return;
        }
        int i = view.getId();
        if (i == ResourceIds.rl_push_remind) {
            if (workType == 1) {
                // Each branch asks for the opposite of the current flag. The local value changes
                // only when the matching callback arrives, so a failed request leaves the switch
                // as it was.
                presenter().togglePush(sceneId, !pushEnabled);
            } else if (workType == 3) {
                presenter().setFormLocked(sceneId, !pushEnabled);
            } else if (messageBoardEnabled) {
                presenter().updatePushFlag(sceneId, !dataConfigures[3]);
            } else {
                presenter().updateFormPush(sceneId, !dataConfigures[2]);
            }
        } else if (i == ResourceIds.rl_sms_remind) {
            // SMS needs a bound phone. Without one the user is sent to bind a phone, and nothing
            // is requested.
            if (AccountManager.getInstance().getCurrentAccount().isBindPhone()) {
                // Turning SMS on goes through checkSmsRemind first, while turning it off calls
                // setFormPublic with false directly.
                if (!dataConfigures[4]) {
                    presenter().checkSmsRemind();
                } else {
                    presenter().setFormPublic(sceneId, !dataConfigures[4]);
                }
            } else {
                PhoneUtils.goBindPhone(mActivity);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted from onDestroy, so listeners get the final flags however the page was closed,
        // including by back key or the title bar.
        EventBus.getDefault().post(new BooleanArrayHolder(dataConfigures));
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        if (bundle != null) {
            // A missing data_configures array leaves dataConfigures null, which the switch
            // callbacks index.
            dataConfigures = bundle.getBooleanArray("data_configures");
            sceneId = bundle.getString("sceneId");
            workType = bundle.getInt("work_type");
            messageBoardEnabled = bundle.getBoolean("isMessageBord");
        }
    }

    @Override
    protected void setListener() {
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        pushRemindLayout.setOnClickListener(this);
        smsRemindLayout.setOnClickListener(this);
        getDialog().setOnKeyListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The settings fill the screen.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onPageChanged(int state) {
        // A positive state sends the opposite of the current SMS flag. Any other value calls
        // skipSmsBinding, which does nothing.
        if (state > 0) {
            presenter().setFormPublic(sceneId, !dataConfigures[4]);
        } else {
            skipSmsBinding();
        }
    }

    private void openAppSettings() {
        NotificationUtils.openSettings(getContext());
    }

    private void skipSmsBinding() {
    }

    @Override
    public void showContent() {
        ViewUtils.showToastRes(StringIds.setting_fail);
    }

    @Override
    protected int getRootView() {
        return LayoutIds.fragment_data_remind;
    }

    @Override
    protected boolean isNeedLightTitleBar() {
        return true;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back closes the page with state loss allowed and consumes the key, while other keys pass
        // through.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                dismissAllowingStateLoss();
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onShowDataEmpty() {
        ViewUtils.showToast("获取失败");
    }

    @Override
    public void hideShowLoading() {
        ViewUtils.showToastRes(StringIds.setting_fail);
    }

    @Override
    protected FormPushPresenter createPresenter() {
        return new FormPushPresenter();
    }
}
