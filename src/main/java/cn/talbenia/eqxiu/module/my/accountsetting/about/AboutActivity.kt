/*
 * Runs the about screen: it shows the installed version name, sends each row tap through one click
 * handler to a web page, a dialog or the update check, and counts taps on the icon. onCreate
 * starts one version request whose result is cached in versionInfo. refreshUpdateBadge and
 * showUpdateDialog both read that cache and compare its version code with the installed one. A
 * later check-update tap reuses the cache, or, if none has arrived yet, requests again and shows
 * the dialog when the response lands.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.about

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.UpdateVersionInfo
import cn.talbenia.eqxiu.lib.common.operationdialog.OperationDialogFragment
import cn.talbenia.eqxiu.lib.common.operationdialog.VisibleEnum
import cn.talbenia.eqxiu.lib.common.share.WeChatShare
import cn.talbenia.eqxiu.lib.common.update.UpdateApkDialogFragment
import cn.talbenia.eqxiu.lib.common.util.InstructionUtils
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity
import cn.talbenia.eqxiu.module.my.databinding.ActivityAboutEqxBinding

import com.hi.dhl.binding.viewbind.ActivityViewBinding

import app.api2.AppApiService
import app.ids.StringIds
import app.ids.ViewIds
import app.net.ApiClient
import app.net.JsonCallback
import app.util.AppUtils
import app.util.JsonUtils
import app.util.ViewUtils

import dialog.PermissionDialogListener

import org.json.JSONObject

class AboutActivity : BaseActivity<BasePresenter<*,*>?>(), View.OnClickListener {
    private val binding: ActivityAboutEqxBinding by ActivityViewBinding(ActivityAboutEqxBinding::class.java, this)
    /**
     * Null until a response parses, then kept for the activity's life and read by both the badge
     * and the update dialog.
     */
    private var versionInfo: UpdateVersionInfo? = null
    /**
     * Start of the current ten-second tap window; 0 makes the next tap open a new window.
     */
    private var lastTapTime = 0L
    private var tapCount = 0

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.tvVersion.text = "V${AppUtils.getVersionName(applicationContext)}"
    }

    override fun setListener() {
        binding.title.setBackClickListener {
            onBackPressed()
        }
        binding.llCheckUpdate.setOnClickListener(this)
        binding.llFollowEqx.setOnClickListener(this)
        binding.llServicePhone.setOnClickListener(this)
        binding.llEqxiuInfo.setOnClickListener(this)
        binding.tvIcp.setOnClickListener(this)
        binding.llPcIntroduce.setOnClickListener(this)
        binding.imgIcon.setOnClickListener {
            countTaps()
        }
    }

    /**
     * Counts taps made within 10 seconds of the first one.
     */
    private fun countTaps() {
        val currentTimeMillis = System.currentTimeMillis()
        // A tap more than 10000 ms after the window start restarts counting at 0; e.g. a tap at 0
        // s followed by six more within 10 s brings tapCount to 6.
        if (System.currentTimeMillis() - lastTapTime > 10000L) {
            lastTapTime = currentTimeMillis
            tapCount = 0
        } else {
            tapCount++
        }
        // Reaching 6 clears lastTapTime, so the following tap always starts a fresh window.
        if (tapCount >= 6) {
            lastTapTime = 0L
            tapCount++
        }
    }

    override fun onClick(v: View) {
        // Drops clicks that ViewUtils.isFastClick flags as too quick, before any branch runs.
        if (ViewUtils.isFastClick()) {
            return
        }
        if (v.id == ViewIds.ll_check_update) { // 检查更新
            // With cached info the dialog shows at once; otherwise a new request is sent with
            // needUpdate set, so the dialog follows its response.
            if (versionInfo != null) {
                showUpdateDialog()
            } else {
                requestVersionInfo(true)
            }
        } else if (v.id == ViewIds.ll_follow_eqx) { // 关注公众号
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copied before the dialog appears, since the dialog's message says the account is
            // already copied.
            clipboard.text = "example_account"
            showWechatDialog()
        } else if (v.id == ViewIds.ll_service_phone) { // 客户服务热线
            InstructionUtils.showServicePhoneDialog(supportFragmentManager)
        } else if (v.id == ViewIds.ll_eqxiu_info) { // 简介
            val intent = Intent(this, LinkWebViewActivity::class.java)
            intent.putExtra("name", this.resources.getString(StringIds.about_eqxiu))
            intent.putExtra("url", "https://v.maker.example/s/fh6iIeAa?bt=yxy")
            startActivity(intent)
        } else if (v.id == ViewIds.tv_icp) {
            val intent = Intent(this, LinkWebViewActivity::class.java)
            intent.putExtra("name", "ICP备案号")
            intent.putExtra("url", "https://beian.miit.gov.cn/#/home")
            startActivity(intent)
        } else if (v.id == ViewIds.ll_pc_introduce) { // 电脑端介绍
            val intent = Intent(this, LinkWebViewActivity::class.java)
            intent.putExtra("name", "电脑端介绍")
            intent.putExtra("url", "https://lps.maker.example/ls/751MoGDT?bt=yxy&eip=true")
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The request starts after super.onCreate and only refreshes the badge, since needUpdate
        // defaults to false.
        super.onCreate(savedInstanceState)
        requestVersionInfo()
    }

    private fun requestVersionInfo(needUpdate: Boolean = false) {
        // Both comparisons are between differing literals, so type is always "product".
        val type: String = if (TextUtils.equals("childlike_release", "childlike_test") || TextUtils.equals("childlike_release",
                        "childlike_pre_release")) {
            "test"
        } else {
            "product"
        }
        ApiClient.getService(AppApiService::class.java).getAppVersion(type).enqueue(object : JsonCallback(null) {
            override fun onSuccess(res: JSONObject) {
                // Skips the response if the activity is finishing, so no view or dialog is touched
                // after it leaves.
                if (isFinishing) return
                // Parses the obj string through VersionInfoType's type; a null result hides the
                // badge, and the dialog path then shows the up-to-date toast.
                val info: UpdateVersionInfo? = JsonUtils.fromJsonType(res.optString("obj"), VersionInfoType().type)
                versionInfo = info
                refreshUpdateBadge()
                if (needUpdate) {
                    showUpdateDialog()
                }
            }
        })
    }

    private fun showUpdateDialog() {
        // Only a strictly higher remote code offers the update; remote 120 against installed 120
        // shows the toast.
        if (versionInfo != null && versionInfo!!.getVersionCode() > AppUtils.getVersionCode(this)) {
            val build = UpdateApkDialogFragment()
            build.setVersionInfo(versionInfo)
            build.show(supportFragmentManager, UpdateApkDialogFragment.TAG)
        } else {
            ViewUtils.showToast("当前已经是最新版本")
        }
    }

    /**
     * 控制检查更新后边小红点显隐
     */
    private fun refreshUpdateBadge() {
        // Uses the same test as showUpdateDialog, so the badge is visible exactly when the dialog
        // would offer an update.
        if (versionInfo != null && versionInfo!!.getVersionCode() > AppUtils.getVersionCode(this)) {
            binding.llNewVersion.visibility = View.VISIBLE
        } else {
            binding.llNewVersion.visibility = View.GONE
        }
    }

    private fun showWechatDialog() {
        OperationDialogFragment.OperationDialogBuilder()
                .configureGravity(VisibleEnum.VISIBLE, VisibleEnum.GONE, ViewUtils.getString(StringIds.cancel),
                        ViewUtils.getString(StringIds.open_wx), null, ViewUtils.getString(StringIds.hint),
                        ViewUtils.getString(StringIds.already_copy_wx_public_num), Gravity.CENTER).setListener(object : PermissionDialogListener() {
                    // The base onConfirm runs first, then WeChat is opened through WeChatShare.
                    override fun onConfirm() {
                        super.onConfirm()
                        WeChatShare(this@AboutActivity).openWeChatApp()
                    }
                }).build().showDialog(supportFragmentManager)
    }
}
