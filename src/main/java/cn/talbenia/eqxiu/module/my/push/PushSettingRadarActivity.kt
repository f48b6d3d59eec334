package cn.talbenia.eqxiu.module.my.push

import android.os.Bundle
import android.widget.CompoundButton
import android.widget.Switch
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import app.push.PushSettingPresenter
import app.push.PushSettingView
import res.R
import app.util.ViewUtils as AppContextUtils

class PushSettingRadarActivity : BaseActivity<PushSettingPresenter>(), PushSettingView {
    private lateinit var titleBar: TitleBar
    private lateinit var sbAppRemind: Switch
    private lateinit var sbActivityWechartRemind: Switch
    private var pushSetting: PushSetting? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_push_setting_radar
    }

    override fun createPresenter(): PushSettingPresenter {
        return PushSettingPresenter()
    }

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(R.id.title_bar)
        sbAppRemind = findViewById(R.id.sb_app_remind)
        sbActivityWechartRemind = findViewById(R.id.sb_activity_wechart_remind)
    }

    override fun setListener() {
        titleBar.setBackClickListener { onBackPressed() }
    }

    private fun refreshSwitches() {
        pushSetting?.let {
            sbAppRemind.isChecked = false
            sbActivityWechartRemind.isChecked = false
            // staffPush 为空时视为对应状态成立
            val wechartPush = if (it.staffPush != null) it.staffPush == 2 else true
            val appPush = if (it.staffPush != null) it.staffPush == 3 else true
            val bothPush = if (it.staffPush != null) it.staffPush == 1 else true
            if (wechartPush) {
                sbAppRemind.isChecked = wechartPush
            } else if (appPush) {
                sbActivityWechartRemind.isChecked = appPush
            } else if (bothPush) {
                sbAppRemind.isChecked = bothPush
                sbActivityWechartRemind.isChecked = bothPush
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        presenter(this).loadPushSettings()
        refreshSwitches()
    }

    override fun showPushSettings(pushSetting: PushSetting) {
        this.pushSetting = pushSetting
        refreshSwitches()
        bindSwitchListeners()
    }


    private fun bindSwitchListeners() {
        sbAppRemind.setOnCheckedChangeListener { buttonView, isChecked -> onAppRemindChecked(buttonView, isChecked) }
        sbActivityWechartRemind.setOnCheckedChangeListener { buttonView, isChecked -> onWechatRemindChecked(buttonView, isChecked) }
    }

    private fun onAppRemindChecked(buttonView: CompoundButton, isChecked: Boolean) {
        if (!sbActivityWechartRemind.isChecked && !isChecked) {
            presenter(this).savePushSettings(null, null, null, 0)
        } else if (sbActivityWechartRemind.isChecked && isChecked) {
            presenter(this).savePushSettings(null, null, null, 1)
        } else if (!sbActivityWechartRemind.isChecked && isChecked) {
            presenter(this).savePushSettings(null, null, null, 2)
        } else {
            presenter(this).savePushSettings(null, null, null, 3)
        }
    }


    private fun onWechatRemindChecked(buttonView: CompoundButton, isChecked: Boolean) {
        if (!sbAppRemind.isChecked && !isChecked) {
            presenter(this).savePushSettings(null, null, null, 0)
        } else if (sbAppRemind.isChecked && isChecked) {
            presenter(this).savePushSettings(null, null, null, 1)
        } else if (!sbAppRemind.isChecked && isChecked) {
            presenter(this).savePushSettings(null, null, null, 3)
        } else {
            presenter(this).savePushSettings(null, null, null, 2)
        }
    }

    override fun showPushSaved() {
        pushSetting?.staffPush = if (sbAppRemind.isChecked) (if (sbActivityWechartRemind.isChecked) 1 else 2) else if (sbActivityWechartRemind.isChecked) 3 else 0
    }

    override fun showPushSaveError() {
        AppContextUtils.showToast(R.string.load_fail)
        sbAppRemind.setOnCheckedChangeListener(null)
        sbActivityWechartRemind.setOnCheckedChangeListener(null)
        refreshSwitches()
        bindSwitchListeners()
    }

    override fun showQuietHoursSaved(quietHoursStart: Int?, quietHoursEnd: Int?) {}

    override fun showQuietHoursError() {}

    override fun showLoadError() {
        AppContextUtils.showToast(R.string.load_fail)
        refreshSwitches()
    }
}
