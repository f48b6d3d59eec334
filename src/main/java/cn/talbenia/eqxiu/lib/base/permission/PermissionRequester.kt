/*
 * Runs runtime permission requests for storage, calendar, camera and location from an
 * AppCompatActivity. Each request method first checks one permission with ContextCompat and, if it
 * is granted, calls onGranted at once and stops; otherwise it shows a
 * PrivilegeUsageHintDialogFragment explaining the use, then starts a PermissionHelper request
 * whose grant and deny callbacks both dismiss that hint. For storage, camera and location, a
 * denial can lead to one of the show*SettingsDialog methods, whose positive button opens the
 * permission settings page through PermissionHelper with a fixed request code.
 */
package cn.talbenia.eqxiu.lib.base.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.util.Logger
import permission.request.PermissionHelper

object PermissionRequester {

    /**
     * 动态请求读写存储权限并校验权限被拒绝的情况。
     *
     * 首先检查设备上是否已经授权，已经授权则直接执行[onGranted]；
     * 未获得授权，向用户展示权限使用说明对话框，同时请求权限，并执行对应回调；
     * 权限被拒绝后，若检查到权限仍被拒绝，则进行询问是否需要开启特定权限。
     *
     * @param activity 请求权限的界面context
     * @param onGranted 获得权限后的正常操作
     */
    fun requestStoragePermission(activity: AppCompatActivity, onGranted: (() -> Unit)? = null) {
        // WRITE_EXTERNAL_STORAGE alone decides the fast path; when it is granted, onGranted runs
        // synchronously and no hint dialog or request is made.
        val isGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        if (isGranted) {
            onGranted?.invoke()
            return
        }
        val explanation = "用于预览作品的文件下载、编辑器内更换图片、图片裁剪、使用字体、更换音乐、" +
                "作品设置换图、设置翻页方式、下载海报作品、下载视频作品，需要获取您设备的存储权限"
        // The hint is shown before the request starts, and the returned instance is kept so that
        // both result callbacks can dismiss it.
        val dialog = PrivilegeUsageHintDialogFragment.show(activity.supportFragmentManager, "存储权限使用说明", explanation)
        // Read and write storage are requested together; the grant callback dismisses the hint
        // first and then runs the caller's action.
        PermissionHelper.newRequest(activity)
                .runtime()
                .permission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .onGranted { dialog.dismiss(); onGranted?.invoke() }
                .onDenied {
                    dialog.dismiss()
                    // The settings prompt is offered only when
                    // PermissionHelper.hasDeniedPermissions reports the storage permissions as
                    // denied for this activity; otherwise the denial ends with just the hint
                    // dismissed, and onGranted is not called.
                    if (PermissionHelper.hasDeniedPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        showStorageSettingsDialog(activity, "请在权限管理中开启\"读写手机存储\"权限，否则将无法正常使用相关功能")
                    }
                }
                .start()
    }

    /**
     * 动态请求读写日历权限。
     *
     * 首先检查设备上是否已经授权，已经授权则直接执行[onGranted]；
     * 未获得授权，向用户展示权限使用说明对话框，同时请求权限，并执行对应回调；
     *
     * @param activity 请求权限的界面context
     * @param onGranted 获得权限后的正常操作
     */
    fun requestCalendarPermission(activity: AppCompatActivity, onGranted: (() -> Unit)?) {
        // WRITE_CALENDAR alone gates the fast path, while READ_CALENDAR is asked for only in the
        // request below.
        val isGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
        if (isGranted) {
            onGranted?.invoke()
            return
        }
        val explanation = "用于读取、新建、删除日历日程服务，需要获取您设备的日历权限"
        val dialog = PrivilegeUsageHintDialogFragment.show(activity.supportFragmentManager, "日历权限使用说明", explanation)
        // Unlike storage and camera, a denial here only dismisses the hint: no settings dialog is
        // offered and the caller receives no callback.
        PermissionHelper.newRequest(activity)
                .runtime()
                .permission(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
                .onGranted { dialog.dismiss(); onGranted?.invoke() }
                .onDenied { dialog.dismiss() }
                .start()
    }

    /**
     * 动态请求相机权限并校验权限被拒绝的情况。
     *
     * 首先检查设备上是否已经授权，已经授权则直接执行[onGranted]；
     * 未获得授权，向用户展示权限使用说明对话框，同时请求权限，并执行对应回调；
     *
     * @param activity 请求权限的界面context
     * @param onGranted 获得权限后的正常操作
     */
    fun requestCameraPermission(activity: AppCompatActivity, onGranted: (() -> Unit)?) {
        val isGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        if (isGranted) {
            onGranted?.invoke()
            return
        }
        val explanation = "用于扫码、拍摄上传图片、视频等服务，需要获取您设备的相机权限"
        val dialog = PrivilegeUsageHintDialogFragment.show(activity.supportFragmentManager, "相机权限使用说明", explanation)
        PermissionHelper.newRequest(activity)
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .onGranted { dialog.dismiss(); onGranted?.invoke() }
                .onDenied {
                    dialog.dismiss()
                    // As with storage, whether the settings prompt appears depends on what
                    // hasDeniedPermissions reports for CAMERA.
                    if (PermissionHelper.hasDeniedPermissions(activity, Manifest.permission.CAMERA)) {
                        showCameraSettingsDialog(activity, "请在权限管理中开启\"相机\"权限，否则将无法正常使用相关功能")
                    }
                }
                .start()
    }

    /**
     * 动态请求定位权限并校验权限被拒绝的情况。
     *
     * 首先检查设备上是否已经授权，已经授权则直接执行[onGranted]；
     * 未获得授权，向用户展示权限使用说明对话框，同时请求权限，并执行对应回调；
     * 权限被拒绝后，若检查到权限仍被拒绝，则进行询问是否需要开启特定权限。
     *
     * @param activity 请求权限的界面context
     * @param permissionExplanation 定位权限的使用说明
     * @param hintMsg 权限被拒绝时，对用户的弹框提示
     * @param leftBtn 对话框取消按钮
     * @param rightBtn 对话框确定按钮
     * @param onGranted 获得权限后的正常操作
     * @param onDenied 权限被拒绝后的操作
     */
    fun requestLocationPermission(activity: AppCompatActivity, permissionExplanation: String, hintMsg: String,
                                  leftBtn: String, rightBtn: String, onGranted: (() -> Unit)?,
                                  onDenied: (() -> Unit)?) {
        val isGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        if (isGranted) {
            onGranted?.invoke()
            return
        }
        // The dialog title is fixed, but the body text is whatever the caller passes as
        // permissionExplanation.
        val dialog = PrivilegeUsageHintDialogFragment.show(activity.supportFragmentManager, "位置权限使用说明", permissionExplanation)
        PermissionHelper.newRequest(activity)
                .runtime()
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .onGranted { dialog.dismiss(); onGranted?.invoke() }
                .onDenied {
                    dialog.dismiss()
                    // The caller's onDenied runs before the settings check, so it fires on every
                    // denial, whether or not the settings dialog follows.
                    onDenied?.invoke()
                    if (PermissionHelper.hasDeniedPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        // hintMsg, leftBtn and rightBtn are forwarded unchanged as the message,
                        // negative label and positive label of the settings dialog.
                        showLocationSettingsDialog(activity, hintMsg, leftBtn, rightBtn)
                    }
                }
                .start()
    }

    /**
     * 显示存储权限设置对话框
     *
     * @param activity 发起对话框请求的页面
     * @param msg 提示文案
     */
    fun showStorageSettingsDialog(activity: Activity?, msg: String) {
        // activity!! throws inside the try for a null activity, so that case, like any other
        // failure while building or showing the dialog, is only logged and no dialog appears.
        try {
            // The positive button starts PermissionHelper's settings request with code 999; the
            // negative button has no listener and only closes the dialog.
            AlertDialog.Builder(activity!!)
                    .setTitle("提示")
                    .setMessage(msg)
                    .setPositiveButton("去开启") { di, _ ->
                        PermissionHelper.newRequest(activity).runtime().setting().start(999)
                    }
                    .setNegativeButton("取消", null)
                    .show()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * 显示定位权限设置对话框
     *
     * @param activity 发起对话框请求的页面
     * @param msg 提示文案
     * @param left 对话框取消按钮
     * @param btn 对话框确定按钮
     */
    fun showLocationSettingsDialog(activity: Activity?, msg: String, left: String, btn: String) {
        try {
            // The button texts come from the caller: btn is the positive button that opens
            // settings with request code 888, and left is the negative button that only closes the
            // dialog.
            AlertDialog.Builder(activity!!)
                    .setTitle("提示")
                    .setMessage(msg)
                    .setPositiveButton(btn) { _, _ ->
                        PermissionHelper.newRequest(activity).runtime().setting().start(888)
                    }
                    .setNegativeButton(left, null)
                    .show()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * 显示相机权限设置对话框
     *
     * @param activity 发起对话框请求的页面
     * @param msg 提示文案
     */
    fun showCameraSettingsDialog(activity: Activity?, msg: String) {
        try {
            // This mirrors showStorageSettingsDialog, except that the settings request uses code
            // 777.
            AlertDialog.Builder(activity!!)
                    .setTitle("提示")
                    .setMessage(msg)
                    .setPositiveButton("去开启") { _, _ ->
                        PermissionHelper.newRequest(activity).runtime().setting().start(777)
                    }
                    .setNegativeButton("取消", null)
                    .show()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }
}
