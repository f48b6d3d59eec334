/*
 * Settings screen that binds push preferences to switches and a quiet-hours row, driven by
 * callbacks from PushSettingPresenter. initData shows the radar rows only for enterprise users,
 * draws everything off and asks the presenter to load. showPushSettings stores the result and
 * redraws it with the switch listeners detached, then reattaches them, so each later user toggle
 * sends a save with only its own field set. onResume re-reads the system notification permission.
 * When that permission turns on, three flags are saved as on and a reload is scheduled. While it
 * is off, every switch is greyed out and unchecked. Quiet hours are picked in a bottom sheet,
 * saved, and echoed back through showQuietHoursSaved.
 */
package cn.talbenia.eqxiu.module.my.push;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.push.PushSettingPresenter;
import app.push.PushSettingView;
import res.R;
import app.util.AppUtils;
import app.util.ViewUtils;

import account.AccountManager;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.widget.TitleBar;
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomTimeRangeSelector;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.lib.common.util.NotificationUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 推送总设置
 */
@Route(path = "/my/push/setting")
public class PushSettingActivity extends BaseActivity<PushSettingPresenter> implements PushSettingView, View.OnClickListener {
	TitleBar titleBar;

	View llPushStatus;
	TextView tvPushStatus;
	View rlNotification;
	TextView tvTimeRange;
	TextView tvReceiveType;

	TextView tvSystemMsg;
	TextView tvActivityRadarNotice;
	TextView tvFormMsg;
	TextView tvActivityMsg;
	TextView tvReceiveTime;
	TextView tvHint;

	Switch sbSystemMsg;
	Switch sbFormMsg;
	Switch sbSignMsg;
	Switch sbActivityRadarNotice;

	View flContainerSystemMsg;
	View flContainerFormMsg;
	View flContainerSignMsg;
	View flContainerRadarMsg;
	TextView tvActivityInfoRemindContent;
	LinearLayout llActivityInfoRemindWay;
	LinearLayout llActivityRadarNotice;

	private String timeRangeStart;
	private String timeRangeEnd;
	private PushSetting pushSetting;
	/**
	 * Current system notification permission, refreshed in every onResume. It gates the switches,
	 * the time-range row and the status-row action.
	 */
	private boolean notificationEnabled;
	/**
	 * Permission seen at the previous check, so onResume can detect an off-to-on change. It is
	 * seeded in initData.
	 */
	private boolean lastNotificationEnabled;
	/**
	 * Delivery choice (1, 2 or 3) resent when the radar switch is turned back on. It defaults to 3
	 * and is overwritten by any loaded staffPush in that range.
	 */
	private int staffPushType = 3;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_push_setting;
	}

	@Override
	protected PushSettingPresenter createPresenter() {
		return new PushSettingPresenter();
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Radar rows are shown only for enterprise accounts. refreshPushState may show the
		// remind-way row again, but only under the same account check.
		if (AccountManager.getInstance().isEnterpriseUser()) {
			llActivityRadarNotice.setVisibility(View.VISIBLE);
			llActivityInfoRemindWay.setVisibility(View.VISIBLE);
		} else {
			llActivityRadarNotice.setVisibility(View.GONE);
			llActivityInfoRemindWay.setVisibility(View.GONE);
		}
		lastNotificationEnabled = AppUtils.isNotificationEnabled(this);
		// Draws every control disabled. No setting is loaded yet, so all switches end up unchecked
		// until the presenter answers.
		refreshPushState(false);
		getPresenter().loadPushSettings();
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleBar = findViewById(R.id.title);
		llPushStatus = findViewById(R.id.ll_push_status);
		tvPushStatus = findViewById(R.id.tv_push_status);
		rlNotification = findViewById(R.id.rl_notification);
		tvTimeRange = findViewById(R.id.tv_time_range);
		tvReceiveType = findViewById(R.id.tv_receive_type);
		tvSystemMsg = findViewById(R.id.tv_system_msg);
		tvActivityRadarNotice = findViewById(R.id.tv_activity_radar_notice);
		tvFormMsg = findViewById(R.id.tv_form_msg);
		tvActivityMsg = findViewById(R.id.tv_activity_msg);
		tvReceiveTime = findViewById(R.id.tv_receive_time);
		tvHint = findViewById(R.id.tv_hint);
		sbSystemMsg = findViewById(R.id.sb_system_msg);
		sbFormMsg = findViewById(R.id.sb_form_msg);
		sbSignMsg = findViewById(R.id.sb_sign_msg);
		sbActivityRadarNotice = findViewById(R.id.sb_activity_radar_notice);
		tvActivityInfoRemindContent = findViewById(R.id.tv_activity_info_remind_content);
		llActivityInfoRemindWay = findViewById(R.id.ll_activity_info_remind_way);
		llActivityRadarNotice = findViewById(R.id.ll_activity_radar_notice);
		flContainerSystemMsg = findViewById(R.id.fl_container_system_msg);
		flContainerFormMsg = findViewById(R.id.fl_container_form_msg);
		flContainerSignMsg = findViewById(R.id.fl_container_sign_msg);
		flContainerRadarMsg = findViewById(R.id.fl_container_radar_msg);
	}

	@Override
	protected void setListener() {
		titleBar.setBackClickListener(this::onBackClick);
		llPushStatus.setOnClickListener(this);
		rlNotification.setOnClickListener(this);
		flContainerSystemMsg.setOnClickListener(this);
		flContainerFormMsg.setOnClickListener(this);
		flContainerSignMsg.setOnClickListener(this);
		flContainerRadarMsg.setOnClickListener(this);
		// The remind-way row opens its own screen through openRadarSetting rather than through
		// onClick.
		llActivityInfoRemindWay.setOnClickListener(this::openRadarSetting);
	}

	private void openRadarSetting(View view) {
		// Ignores rapid repeat taps so the radar screen is not pushed twice.
		if (ViewUtils.isFastClick()) {
			return;
		}

		Intent intent = new Intent(this, PushSettingRadarActivity.class);
		startActivity(intent);
	}

	@Override
	public void showLoadError() {
		ViewUtils.showToast(R.string.load_fail);
		// A failed load falls back to the all-off drawing.
		refreshPushState(false);
	}

	@Override
	public void showPushSettings(PushSetting setting) {
		pushSetting = setting;

		// Listeners must be detached first: refreshPushState calls setChecked, which would
		// otherwise fire savePushSettings for each switch and write the loaded values straight
		// back.
		clearSwitchListeners();
		// Drawn with the permission read in onResume. With notifications off, every switch stays
		// unchecked whatever the loaded flags say.
		refreshPushState(notificationEnabled);
		bindSwitchListeners();
	}

	private void clearSwitchListeners() {
		sbSignMsg.setOnCheckedChangeListener(null);
		sbActivityRadarNotice.setOnCheckedChangeListener(null);
		sbFormMsg.setOnCheckedChangeListener(null);
		sbSystemMsg.setOnCheckedChangeListener(null);
	}

	private void showTimeRangePicker() {
		BottomTimeRangeSelector.Companion companion = BottomTimeRangeSelector.Companion;
		// The picker is preset with the last HH:00 strings built by updateTimeRangeText. Both are
		// null until a setting with hours has been shown.
		BottomTimeRangeSelector instance = companion.getInstance(null, timeRangeStart, timeRangeEnd);
		instance.setOnTimeRangeSelectedListener((startTime, endTime) -> {
			showLoading();
			timeRangeStart = startTime;
			timeRangeEnd = endTime;

			// The hour is taken from the first two characters, so "22:00" gives 22 and "08:00"
			// gives 8. The picker's strings must start with a two-digit hour.
			Integer start = Integer.parseInt(startTime.substring(0, 2));
			Integer end = Integer.parseInt(endTime.substring(0, 2));

			// The loading indicator shown above is cleared by showQuietHoursSaved or
			// showQuietHoursError.
			getPresenter().saveQuietHours(start, end);
		});
		instance.show(getSupportFragmentManager(), companion.getTAG());
	}

	@Override
	public void showPushSaved() {
		dismissLoading();
	}

	/**
	 * 绑定开关监听器
	 */
	private void bindSwitchListeners() {
		// Skips binding once the activity is closing, since a presenter callback may still arrive
		// then.
		if (isFinishing()) {
			return;
		}

		sbSystemMsg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Each switch sends only its own field as 1 or 0 and null for the rest. The
				// argument order is system, form, sign, staff.
				getPresenter().savePushSettings(isChecked ? 1 : 0, null, null, null);
			}
		});
		sbFormMsg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				getPresenter().savePushSettings(null, isChecked ? 1 : 0, null, null);
			}
		});
		sbSignMsg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				getPresenter().savePushSettings(null, null, isChecked ? 1 : 0, null);
			}
		});
		sbActivityRadarNotice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The remind-way row follows the switch at once, before any save result arrives.
				if (isChecked) {
					llActivityInfoRemindWay.setVisibility(View.VISIBLE);
				} else {
					llActivityInfoRemindWay.setVisibility(View.GONE);
				}
				// Nothing is saved until a setting carrying a staffPush value has been loaded.
				if (PushSettingActivity.this.pushSetting != null && PushSettingActivity.this.pushSetting.getStaffPush() != null) {
					// The label comes from the stored staffPush, not the new switch state. Any
					// value other than 1 or 2 gets the third label.
					if (PushSettingActivity.this.pushSetting.getStaffPush() == 1) {
						PushSettingActivity.this.tvActivityInfoRemindContent.setText("APP、微信雷达");
					} else if (PushSettingActivity.this.pushSetting.getStaffPush() == 2) {
						PushSettingActivity.this.tvActivityInfoRemindContent.setText("APP");
					} else {
						PushSettingActivity.this.tvActivityInfoRemindContent.setText("微信雷达");
					}
					// A stored 0 carries no earlier delivery choice, so switching on sends 3.
					// Otherwise the remembered staffPushType is sent, and switching off always
					// sends 0. Example: with staffPush loaded as 2, turning off then on sends 0,
					// then 2.
					if (PushSettingActivity.this.pushSetting.getStaffPush() == 0) {
						getPresenter().savePushSettings(null, null, null,  isChecked?3:0);
					} else {
						getPresenter().savePushSettings(null, null, null,  isChecked?PushSettingActivity.this.staffPushType:0);
					}
				}
			}
		});
	}

	private void refreshPushState(boolean isOpen) {
		if (isFinishing()) {
			return;
		}
		// This block only enables or disables the labels and switches. Their checked state is set
		// below.
		tvPushStatus.setText(isOpen ? "已开启" : "未开启");
		tvReceiveType.setEnabled(isOpen);
		tvSystemMsg.setEnabled(isOpen);
		tvFormMsg.setEnabled(isOpen);
		tvActivityMsg.setEnabled(isOpen);
		tvActivityRadarNotice.setEnabled(isOpen);
		tvReceiveTime.setEnabled(isOpen);
		tvHint.setEnabled(isOpen);
		sbSignMsg.setFocusable(isOpen);
		sbSignMsg.setEnabled(isOpen);
		sbSignMsg.setClickable(isOpen);
		sbSystemMsg.setFocusable(isOpen);
		sbSystemMsg.setEnabled(isOpen);
		sbSystemMsg.setClickable(isOpen);
		sbFormMsg.setFocusable(isOpen);
		sbFormMsg.setEnabled(isOpen);
		sbFormMsg.setClickable(isOpen);
		sbActivityRadarNotice.setFocusable(isOpen);
		sbActivityRadarNotice.setEnabled(isOpen);
		sbActivityRadarNotice.setClickable(isOpen);


		// A flag counts as on when it is null or 1, and only once a setting is loaded. For
		// example, signPush null gives checked, 0 gives unchecked, and no setting gives unchecked.
		boolean signPush = pushSetting != null && (pushSetting.getSignPush() == null || pushSetting.getSignPush() == 1);
		sbSignMsg.setChecked(isOpen && signPush);
		boolean sysPush = pushSetting != null && (pushSetting.getSysPush() == null || pushSetting.getSysPush() == 1);
		sbSystemMsg.setChecked(isOpen && sysPush);
		boolean formPush = pushSetting != null && (pushSetting.getFormPush() == null || pushSetting.getFormPush() == 1);
		sbFormMsg.setChecked(isOpen && formPush);
		// Radar is on for staffPush null, 1, 2 or 3. A 0 or any other value leaves it off.
		boolean activityRadarPush = pushSetting != null && (pushSetting.getStaffPush() == null|| pushSetting.getStaffPush() == 1 || pushSetting.getStaffPush() == 2|| pushSetting.getStaffPush() == 3);
		if(pushSetting!=null&&pushSetting.getStaffPush()!=null){
			if(activityRadarPush){
				// Remembers the delivery choice so that re-enabling the switch restores it instead
				// of the default 3.
				this.staffPushType =pushSetting.getStaffPush();
			}
			if(pushSetting.getStaffPush() == 1){
				this.tvActivityInfoRemindContent.setText("APP、微信雷达");
			}else if(pushSetting.getStaffPush() == 2){
				this.tvActivityInfoRemindContent.setText("APP");
			}else if(pushSetting.getStaffPush() == 3){
				this.tvActivityInfoRemindContent.setText("微信雷达");
			}else{
				// A staffPush outside 1 to 3 hides the remind-way row. A null staffPush leaves
				// both the label and the row untouched.
				this.llActivityInfoRemindWay.setVisibility(View.GONE);
			}
		}
		sbActivityRadarNotice.setChecked(isOpen && activityRadarPush);

		// Shows the row again when the switch ends up checked, but only for enterprise accounts,
		// matching initData.
		if(sbActivityRadarNotice.isChecked() && AccountManager.getInstance().isEnterpriseUser()){
			llActivityInfoRemindWay.setVisibility(View.VISIBLE);
		}

		updateTimeRangeText(isOpen);
	}

	@Override
	public void showQuietHoursSaved(Integer start, Integer end) {
		// The confirmed hours go into the local copy, so the next picker opens at them. With no
		// setting loaded, only the loading indicator is cleared.
		if (pushSetting != null) {
			pushSetting.setPushStartHour(start);
			pushSetting.setPushEndHour(end);
			updateTimeRangeText(true);
		}
		dismissLoading();
	}

	@Override
	public void showQuietHoursError() {
		ViewUtils.showToast(R.string.load_fail);
		dismissLoading();
	}

	@Override
	public void showPushSaveError() {
		dismissLoading();
		ViewUtils.showToast(R.string.load_fail);
	}

	@Override
	public void onClick(View v) {
		if (ViewUtils.isFastClick()) {
			return;
		}
		int id = v.getId();
		// The status row leads to system settings only while permission is off.
		if (id == R.id.ll_push_status) {
			if (!notificationEnabled) {
				openNotificationSettings();
			}
		} else if (id == R.id.rl_notification) {
			// The time picker needs both permission and a loaded setting.
			if (notificationEnabled && pushSetting != null) {
				showTimeRangePicker();
			}
		} else if (id == R.id.fl_container_system_msg || id == R.id.fl_container_form_msg
				|| id == R.id.fl_container_sign_msg || id == R.id.fl_container_radar_msg) {
			// While permission is off, a tap on a switch's container shows a dialog offering the
			// system settings. With permission on, this branch does nothing.
			if (!notificationEnabled) {
				EqxiuCommonDialog.CommonDialogs.createDialog(getSupportFragmentManager(), "开启消息通知",
						"如要接收此类型的消息，请先开启手机系统通知权限", "去开启", "取消", () -> {
							openNotificationSettings();
							return null;
						}).setMessageBlock(view -> {
					view.setGravity(Gravity.LEFT);
					return null;
				});
			}
		}
	}

	private void openNotificationSettings() {
		NotificationUtils.openSettings(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume, because the permission may have been changed in system settings
		// in the meantime.
		notificationEnabled = AppUtils.isNotificationEnabled(this);
		// Only an off-to-on change saves system, form and sign as on, leaving staff as null, then
		// schedules a delayed reload so the screen shows the stored values.
		if (notificationEnabled && notificationEnabled != lastNotificationEnabled) {
			getPresenter().savePushSettings(1, 1, 1, null);
			ViewUtils.postDelayed(1000, this::reloadSettings);
		}
		lastNotificationEnabled = notificationEnabled;
		// With permission off, listeners are detached before the switches are forced unchecked, so
		// this redraw saves nothing. They stay detached until the next showPushSettings.
		if (!lastNotificationEnabled) {
			clearSwitchListeners();
			refreshPushState(false);
			llActivityInfoRemindWay.setVisibility(View.GONE);
		}
	}

	private void reloadSettings() {
		getPresenter().loadPushSettings();
	}

	private void updateTimeRangeText(boolean isOpen) {
		// Both hours must be present and notifications on; otherwise the text is cleared. Example:
		// start 8 and end 22 give "08:00 - 22:00".
		if (isOpen && pushSetting != null && pushSetting.getPushStartHour() != null && pushSetting.getPushEndHour() != null) {
			timeRangeStart = padZero(pushSetting.getPushStartHour()) + pushSetting.getPushStartHour() + ":00";
			timeRangeEnd = padZero(pushSetting.getPushEndHour()) + pushSetting.getPushEndHour() + ":00";
			tvTimeRange.setText(timeRangeStart + " - " + timeRangeEnd);
		} else {
			tvTimeRange.setText("");
		}
	}

	private String padZero(Integer hour) {
		// Returns only the prefix, not the padded number: 7 gives "0" and 12 gives "". Callers
		// check for null first, because a null hour would fail on unboxing.
		return hour < 10 ? "0" : "";
	}

	private void onBackClick(View view) {
		onBackPressed();
	}
}
