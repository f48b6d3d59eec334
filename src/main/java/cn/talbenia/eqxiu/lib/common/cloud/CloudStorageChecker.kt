/*
 * Checks that cloud storage still has room before letting an action go ahead, and caches the
 * server's storage figures. The constructor starts a fetch right away, so a later check can often
 * use the cached cloudStorageInfo. checkCloudStorageStatus runs the caller's callback when remains
 * is positive and otherwise shows a storage-full dialog. If nothing is cached yet, it first
 * fetches behind a loading indicator. Only non-null parse results are cached, so a failed fetch
 * leaves the cache empty and the next call fetches again.
 */
package cn.talbenia.eqxiu.lib.common.cloud

import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import app.util.JsonUtils
import app.util.Logger
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class CloudStorageChecker(
    val activity: BaseActivity<*>?,
    private val productType: Int
) {
    /**
     * Set only by a fetch that parses, and while it is null the next check or withCloudStorageInfo
     * call goes to the server.
     */
    var cloudStorageInfo: CloudStorageInfo? = null

    private fun showStorageFullDialog() {
        EqxiuCommonDialog.showMessageDialog(
            activity!!.supportFragmentManager, "素材存储空间已达上限", "请到【我的】-【我的素材】-【管理】\n中删除部分素材以释放空间"
        )
    }

    private fun showStorageFullDialogIfActive() {
        // isFinishing != false is true both for a null activity and for a finishing one, so no
        // dialog is shown in either case.
        if (activity?.isFinishing != false) {
            return
        }
        showStorageFullDialog()
    }

    fun checkCloudStorageStatus(hasRemainSpaceCallback: (() -> Unit)?) {
        if (cloudStorageInfo != null) {
            // A remains of 0 or below counts as full.
            if (cloudStorageInfo!!.remains > 0) {
                hasRemainSpaceCallback?.invoke()
            } else {
                showStorageFullDialogIfActive()
            }
        } else {
            activity?.showLoading()
            fetchCloudStorageInfo { info ->
                if (info != null) {
                    if (info.remains > 0) {
                        hasRemainSpaceCallback?.invoke()
                    } else {
                        showStorageFullDialogIfActive()
                    }
                } else {
                    // When the fetch failed or could not be parsed, the caller is let through
                    // rather than blocked.
                    hasRemainSpaceCallback?.invoke()
                }
                // Loading is dismissed after the callback in every outcome of the fetch.
                activity?.dismissLoading()
            }
        }
    }

    /**
     * The callback gets the cached figures, or the fetch result, which is null on an error or an
     * unparseable body.
     */
    fun withCloudStorageInfo(callback: (CloudStorageInfo?) -> Unit) {
        if (cloudStorageInfo != null) {
            callback.invoke(cloudStorageInfo)
        } else {
            fetchCloudStorageInfo(callback)
        }
    }

    fun fetchCloudStorageInfo(callback: (CloudStorageInfo?) -> Unit) {
        ApiClient.getService(AppApiService::class.java).fileStorageInfo.enqueue(object :
            JsonCallback(null) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                // Exceptions thrown by the caller's callback are logged here instead of escaping
                // the network callback.
                try {
                    callback.invoke(null)
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }

            override fun onSuccess(body: JSONObject) {
                val storageInfo = JsonUtils.fromJsonType<CloudStorageInfo>(
                    body.optString("obj"),
                    object : TypeToken<CloudStorageInfo?>() {}.type
                )
                if (storageInfo != null) {
                    cloudStorageInfo = storageInfo
                }
                try {
                    callback.invoke(storageInfo)
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
        })
    }

    init {
        fetchCloudStorageInfo {}

        Logger.debugTagged("CloudStorageProductType=", productType.toString())
    }
}
