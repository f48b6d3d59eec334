/*
 * Shows the permission and personalized-recommendation settings screen and handles each row's tap.
 * onResume re-reads the six runtime grants from the system into boolean fields. Those fields set
 * the row labels. They also decide, in each request method, whether to run a first runtime request
 * or open the system settings page. A boolean stored per permission in PreferenceUtils records
 * that the runtime request was already made once, so later taps go to settings instead. The
 * recommend state comes from PrivilegeManagePresenter: initData asks it to load, the dialog asks
 * it to save, and it calls back showPrivilegeDetail or showPrivilegeTab, which store
 * recommendState and redraw its label.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.privilege

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.util.PreferenceUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity
import cn.talbenia.eqxiu.module.my.R
import cn.talbenia.eqxiu.module.my.databinding.ActivityPrivilegeManageBinding

import com.hi.dhl.binding.viewbind.ActivityViewBinding

import org.greenrobot.eventbus.EventBus

import permission.request.PermissionHelper

import state.RecommendStateChangedEvent

/**
 * Acts as the click listener for all thirteen views registered in setListener and as the
 * PrivilegeView the presenter reports results to.
 */
class PrivilegeManageActivity : BaseActivity<PrivilegeManagePresenter>(), PrivilegeView, View.OnClickListener {

    /** 相机权限是否已授予 */
    private var cameraGranted = false
    /** 位置权限是否已授予 */
    private var locationGranted = false
    /** 麦克风权限是否已授予 */
    private var micGranted = false
    /** 存储空间权限是否已授予 */
    private var storageGranted = false
    /** 通讯录权限是否已授予 */
    private var contactsGranted = false
    /** 日历权限是否已授予 */
    private var calendarGranted = false
    /** 个性化推荐状态：0=关闭, 1=开启 */
    private var recommendState = 0

    /**
     * Created lazily by the ActivityViewBinding delegate on first access; every view update in
     * this class goes through it.
     */
    private val binding by ActivityViewBinding(ActivityPrivilegeManageBinding::class.java, this)

    companion object

    /**
     * 构建跳转系统应用设置页面的 Intent
     */
    private fun createAppSettingsIntent(): Intent {
        return Intent().apply {
            // FLAG_ACTIVITY_NEW_TASK starts the settings screen in a new task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The package-scheme URI built from this app's packageName tells the system whose
            // details page to show.
            data = Uri.fromParts("package", packageName, null)
        }
    }

    /**
     * 构建带下划线的 SpannableString，用于显示可点击的权限描述
     */
    private fun makeUnderlinedText(originalText: String): SpannableString {
        val span = SpannableString(originalText)
        // The underline always covers the last six characters, the length of 点击查看详情, so callers
        // must pass text ending with that phrase. For example, the 19-character location text is
        // underlined from index 13 to 19. Text shorter than six characters gives a negative start,
        // and setSpan throws.
        val start = originalText.length - "点击查看详情".length
        span.setSpan(UnderlineSpan(), start, originalText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    override fun createPresenter(): PrivilegeManagePresenter = PrivilegeManagePresenter()

    /**
     * Called by the presenter when a save fails or returns a code other than 200. It only shows a
     * load-failure toast and leaves recommendState unchanged.
     */
    override fun dismissPrivilegeLoading() {
        ViewUtils.showToast(R.string.load_fail)
    }

    /**
     * Re-reading the grants here picks up anything the user changed on the system settings page
     * before returning.
     */
    override fun onResume() {
        super.onResume()
        refreshPermissionStates()
    }

    /**
     * Each permission has two targets: the whole row opens an explanation page, and its _setting
     * area starts the request-or-settings flow. Both are dispatched in onClick.
     */
    override fun setListener() {
        binding.ntbPrivilegeManage.setBackClickListener { onBackPressed() }
        binding.llPrivilegeCamera.setOnClickListener(this)
        binding.llPrivilegeLocation.setOnClickListener(this)
        binding.llPrivilegeMic.setOnClickListener(this)
        binding.llPrivilegeStorage.setOnClickListener(this)
        binding.llPrivilegeContact.setOnClickListener(this)
        binding.llPrivilegeCalendar.setOnClickListener(this)
        binding.llPrivilegeCameraSetting.setOnClickListener(this)
        binding.llPrivilegeLocationSetting.setOnClickListener(this)
        binding.llPrivilegeMicSetting.setOnClickListener(this)
        binding.llPrivilegeStorageSetting.setOnClickListener(this)
        binding.llPrivilegeContactSetting.setOnClickListener(this)
        binding.llPrivilegeCalendarSetting.setOnClickListener(this)
        binding.llPrivilegeRecommendSetting.setOnClickListener(this)
    }

    /**
     * Descriptions are fixed text, while the recommend state is fetched remotely. Until
     * showPrivilegeDetail arrives, recommendState stays 0.
     */
    override fun initData(bundle: Bundle?) {
        setupPermissionDescriptions()
        loadRecommendState()
    }

    /**
     * 请求日历权限，逻辑同相机
     */
    private fun requestCalendarPermission() {
        if (calendarGranted) {
            openPermissionSettings()
            return
        }
        // Each of the six request methods keeps its own one-time flag under a different key.
        val cacheKey = "privilege_calendar_requested"
        val requested = PreferenceUtils.getCommBoolean(cacheKey, false)
        if (requested) {
            openPermissionSettings()
            return
        }
        PreferenceUtils.putCommBoolean(cacheKey, true)
        // Only WRITE_CALENDAR is requested, which is the same permission refreshPermissionStates
        // checks for this row.
        PermissionHelper.newRequest(this)
            .runtime()
            .permission(Manifest.permission.WRITE_CALENDAR)
            .onGranted { _ -> refreshPermissionStates() }
            .start()
    }

    /**
     * 请求相机权限
     * 已授予或已请求过时跳转系统设置，否则弹出系统权限弹框
     */
    private fun requestCameraPermission() {
        // When the permission is already granted, the only action offered is the system settings
        // page, where the user can change it.
        if (cameraGranted) {
            openPermissionSettings()
            return
        }

        // The flag is kept in PreferenceUtils, so it survives restarts. Once it is set, every
        // later tap opens settings, whatever the user answered to the system dialog.
        val cacheKey = "privilege_camera_requested"
        val requested = PreferenceUtils.getCommBoolean(cacheKey, false)
        if (requested) {
            openPermissionSettings()
            return
        }

        // 记录已请求过，再次点击时直接跳转系统设置
        PreferenceUtils.putCommBoolean(cacheKey, true)
        // The flag is written before the request starts, so after a denial the next tap goes to
        // settings. Labels are refreshed only through onGranted; no denial handler is attached.
        PermissionHelper.newRequest(this)
            .runtime()
            .permission(Manifest.permission.CAMERA)
            .onGranted { _ -> refreshPermissionStates() }
            .start()
    }

    /**
     * 请求通讯录权限，逻辑同相机
     */
    private fun requestContactsPermission() {
        if (contactsGranted) {
            openPermissionSettings()
            return
        }
        val cacheKey = "privilege_contact_requested"
        val requested = PreferenceUtils.getCommBoolean(cacheKey, false)
        if (requested) {
            openPermissionSettings()
            return
        }
        PreferenceUtils.putCommBoolean(cacheKey, true)
        // READ_CONTACTS is both requested here and checked in refreshPermissionStates.
        PermissionHelper.newRequest(this)
            .runtime()
            .permission(Manifest.permission.READ_CONTACTS)
            .onGranted { _ -> refreshPermissionStates() }
            .start()
    }

    /**
     * 展示个性化推荐设置状态
     */
    override fun showPrivilegeTab(status: Int) {
        // Reached after a successful save, so the stored value is the one that was sent, not one
        // re-read from the server.
        recommendState = status
        refreshRecommendState()
        // Tells other subscribers the recommend setting changed. showPrivilegeDetail, used for the
        // initial load, posts nothing.
        EventBus.getDefault().post(RecommendStateChangedEvent())
    }

    /**
     * Used for the initial fetch. It updates the label without posting an event.
     */
    override fun showPrivilegeDetail(status: Int) {
        recommendState = status
        refreshRecommendState()
    }

    /**
     * 申请位置权限，逻辑同相机
     */
    private fun requestLocationPermission() {
        if (locationGranted) {
            openPermissionSettings()
            return
        }
        val cacheKey = "privilege_location_requested"
        val requested = PreferenceUtils.getCommBoolean(cacheKey, false)
        if (requested) {
            openPermissionSettings()
            return
        }
        PreferenceUtils.putCommBoolean(cacheKey, true)
        // Fine location is both requested and checked, so a grant of coarse location alone still
        // leaves this row showing 去设置.
        PermissionHelper.newRequest(this)
            .runtime()
            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
            .onGranted { _ -> refreshPermissionStates() }
            .start()
    }

    /**
     * 请求麦克风权限，逻辑同相机
     */
    private fun requestMicPermission() {
        if (micGranted) {
            openPermissionSettings()
            return
        }
        val cacheKey = "privilege_mic_requested"
        val requested = PreferenceUtils.getCommBoolean(cacheKey, false)
        if (requested) {
            openPermissionSettings()
            return
        }
        PreferenceUtils.putCommBoolean(cacheKey, true)
        PermissionHelper.newRequest(this)
            .runtime()
            .permission(Manifest.permission.RECORD_AUDIO)
            .onGranted { _ -> refreshPermissionStates() }
            .start()
    }

    override fun onClick(v: View) {
        // A tap for which isFastClick returns true is dropped before dispatch.
        if (ViewUtils.isFastClick()) return

        // 点击整条权限条目（跳转文档页）
        when (v.id) {
            // Row taps open LinkWebViewActivity with a title and a link. The setting areas below
            // run the request flow, and the recommend area opens the dialog.
            R.id.ll_privilege_camera -> openWebPage("相机权限", "https://links.example/ls/KRzAWOpA")
            R.id.ll_privilege_location -> openWebPage("位置权限", "https://links.example/ls/4oQLAT6s")
            R.id.ll_privilege_mic -> openWebPage("麦克风权限", "https://links.example/ls/3gCHM9rN")
            R.id.ll_privilege_storage -> openWebPage("存储空间权限", "https://links.example/ls/DEN26kgR")
            R.id.ll_privilege_contact -> openWebPage("通讯录权限", "https://links.example/ls/e9YXPd7V")
            R.id.ll_privilege_calendar -> openWebPage("日历权限", "https://links.example/ls/zxhE20yN")
            // 点击右侧设置区域（请求权限）
            R.id.ll_privilege_camera_setting -> requestCameraPermission()
            R.id.ll_privilege_location_setting -> requestLocationPermission()
            R.id.ll_privilege_mic_setting -> requestMicPermission()
            R.id.ll_privilege_storage_setting -> requestStoragePermission()
            R.id.ll_privilege_contact_setting -> requestContactsPermission()
            R.id.ll_privilege_calendar_setting -> requestCalendarPermission()
            R.id.ll_privilege_recommend_setting -> goRecommendPrivilegeSetting()
        }
    }

    /**
     * 打开 WebView 页面
     */
    private fun openWebPage(name: String, url: String) {
        // The page title and address are passed under the extra keys name and url.
        val intent = Intent(this, LinkWebViewActivity::class.java).apply {
            putExtra("name", name)
            putExtra("url", url)
        }
        startActivity(intent)
    }

    /**
     * 跳转系统权限设置页面
     */
    private fun openPermissionSettings() {
        // The lower-cased brand picks the screen: two brand checks lead to vendor-specific
        // permission pages, and every other device gets the standard app-details page.
        val manufacturer = Build.BRAND.toLowerCase()
        when {
            // 小米手机：跳转小米系统权限编辑器
            manufacturer == "redmi" || manufacturer == "xiaomi" -> {
                openXiaomiPermissionSettings()
            }
            // 魅族手机：跳转魅族系统权限页面
            manufacturer.toLowerCase() == "meizu" -> {
                openMeizuPermissionSettings()
            }
            // 其他手机：跳转系统应用详情页
            else -> {
                startActivity(createAppSettingsIntent())
            }
        }
    }

    /**
     * 跳转魅族手机权限设置页面
     */
    private fun openMeizuPermissionSettings() {
        // If the vendor action cannot be started, the exception is logged and the standard
        // app-details page opens instead.
        try {
            val intent = Intent("com.meizu.safe.security.SHOW_APPSEC").apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                putExtra("packageName", packageName)
            }
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            startActivity(createAppSettingsIntent())
        }
    }

    /**
     * 跳转小米手机权限设置页面，失败时依次回退
     */
    private fun openXiaomiPermissionSettings() {
        // Tries two explicit editor activities in turn, then falls back to the standard
        // app-details page.
        try {
            val intent = Intent("miui.intent.action.APP_PERM_EDITOR").apply {
                setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
                putExtra("extra_pkgname", packageName)
            }
            startActivity(intent)
        } catch (e: Exception) {
            try {
                val intent = Intent("miui.intent.action.APP_PERM_EDITOR").apply {
                    setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity")
                    putExtra("extra_pkgname", packageName)
                }
                startActivity(intent)
            } catch (e: Exception) {
                startActivity(createAppSettingsIntent())
            }
        }
    }

    /**
     * 设置各权限描述文案的带下划线样式
     */
    private fun setupPermissionDescriptions() {
        // Every text ends with 点击查看详情, as makeUnderlinedText requires. Most put it on a new line
        // with \n, but the location text runs it on.
        binding.tvPrivilegeCameraDesc.text = makeUnderlinedText("为您提供扫码、拍摄上传照片等服务。\n点击查看详情")
        binding.tvPrivilegeLocationDesc.text = makeUnderlinedText("帮助您实现地图导航的定位。点击查看详情")
        binding.tvPrivilegeMicDesc.text = makeUnderlinedText("为您提供自说字画等语音录制服务。\n点击查看详情")
        binding.tvPrivilegeStorageDesc.text = makeUnderlinedText("帮助您实现文件的上传、保存与读取。\n点击查看详情")
        binding.tvPrivilegeContactDesc.text = makeUnderlinedText("方便您群发短信时读取您的联系人信息。\n点击查看详情")
        binding.tvPrivilegeCalendarDesc.text = makeUnderlinedText("为您提供订阅日历提醒服务。\n点击查看详情")
    }

    /**
     * 保存个性化推荐状态
     */
    private fun saveRecommendState(value: Int) {
        // The result comes back asynchronously, through showPrivilegeTab on success or
        // dismissPrivilegeLoading on failure.
        presenter(this).saveRecommendState(value)
    }

    /**
     * 查询个性化推荐状态
     */
    private fun loadRecommendState() {
        presenter(this).fetchRecommendState()
    }

    /**
     * 检查指定权限是否已授予
     * @param context 上下文对象
     * @param permission 权限名称，如 Manifest.permission.CAMERA
     * @return true 表示已授予，false 表示未授予
     */
    private fun isPermissionGranted(context: Context, permission: String): Boolean {
        // Compares the result of checkSelfPermission against PERMISSION_GRANTED. Every caller
        // passes this activity as the context.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 刷新所有权限的授予状态显示
     */
    private fun refreshPermissionStates() {
        // All six flags are read fresh from the system on each call, and the request methods
        // branch on these values.
        cameraGranted = isPermissionGranted(this, Manifest.permission.CAMERA)
        locationGranted = isPermissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)
        micGranted = isPermissionGranted(this, Manifest.permission.RECORD_AUDIO)
        storageGranted = isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        contactsGranted = isPermissionGranted(this, Manifest.permission.READ_CONTACTS)
        calendarGranted = isPermissionGranted(this, Manifest.permission.WRITE_CALENDAR)
        // 更新相机权限按钮状态
        binding.tvPrivilegeCameraSetting.isEnabled = cameraGranted
        // A granted permission shows 已允许 on an enabled label. Otherwise the label is disabled and
        // shows 去设置.
        binding.tvPrivilegeCameraSetting.text = if (cameraGranted) "已允许" else "去设置"
        // 更新位置权限按钮状态
        binding.tvPrivilegeLocationSetting.isEnabled = locationGranted
        binding.tvPrivilegeLocationSetting.text = if (locationGranted) "已允许" else "去设置"
        // 更新麦克风权限按钮状态
        binding.tvPrivilegeMicSetting.isEnabled = micGranted
        binding.tvPrivilegeMicSetting.text = if (micGranted) "已允许" else "去设置"
        // 更新存储空间权限按钮状态
        binding.tvPrivilegeStorageSetting.isEnabled = storageGranted
        binding.tvPrivilegeStorageSetting.text = if (storageGranted) "已允许" else "去设置"
        // 更新通讯录权限按钮状态
        binding.tvPrivilegeContactSetting.isEnabled = contactsGranted
        binding.tvPrivilegeContactSetting.text = if (contactsGranted) "已允许" else "去设置"
        // 更新日历权限按钮状态
        binding.tvPrivilegeCalendarSetting.isEnabled = calendarGranted
        binding.tvPrivilegeCalendarSetting.text = if (calendarGranted) "已允许" else "去设置"
    }

    /**
     * 请求存储空间权限，逻辑同相机
     */
    private fun requestStoragePermission() {
        if (storageGranted) {
            openPermissionSettings()
            return
        }
        val cacheKey = "privilege_storage_requested"
        val requested = PreferenceUtils.getCommBoolean(cacheKey, false)
        if (requested) {
            openPermissionSettings()
            return
        }
        PreferenceUtils.putCommBoolean(cacheKey, true)
        // WRITE_EXTERNAL_STORAGE is the permission checked for this row in
        // refreshPermissionStates.
        PermissionHelper.newRequest(this)
            .runtime()
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .onGranted { _ -> refreshPermissionStates() }
            .start()
    }

    /**
     * 个性化推荐弹窗：支持开启/关闭切换
     */
    private fun goRecommendPrivilegeSetting() {
        // A button writes only when the choice differs from recommendState, so picking the current
        // setting sends no request.
        createEqxCommonDialog {
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                    title.text = "温馨提示"
                    message.text = "是否允许个性化推荐"
                    leftBtn.text = "不允许"
                    rightBtn.text = "允许"
                    // The middle button is hidden, so only the left 不允许 and right 允许 choices are
                    // offered.
                    betweenBtn.visibility = View.GONE
                    rightBtn.visibility = View.VISIBLE
                }
            })
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onCancelClicked() {
                    // 不允许：如果当前是开启状态则关闭
                    if (recommendState == 0) return
                    // Example: with recommendState 1, tapping 不允许 saves 0; with recommendState
                    // already 0, it returns without a request.
                    saveRecommendState(0)
                }

                override fun onConfirmClicked() {
                    // 允许：如果当前已是开启则不变
                    if (recommendState == 1) return
                    // Example: with recommendState 0, tapping 允许 saves 1; with recommendState
                    // already 1, nothing is sent.
                    saveRecommendState(1)
                }

                override fun onBetweenClicked() {
                    // 不操作
                }
            })
        }.show(supportFragmentManager, EqxiuCommonDialog.getTag())
    }

    /**
     * 刷新个性化推荐状态显示
     */
    private fun refreshRecommendState() {
        // State 1 shows 已允许 on an enabled label. Any other value, including values other than 0,
        // shows 去设置 on a disabled label.
        binding.tvPrivilegeRecommendSetting.isEnabled = recommendState == 1
        binding.tvPrivilegeRecommendSetting.text = if (recommendState == 1) "已允许" else "去设置"
    }
}
