/*
 * Loads the cloud storage home information for a CloudStorageView through MaterialRequestModel.
 * The obj field of the response body is parsed with CloudStorageInfoTypeToken's type before the
 * view is called.
 */
package app.cloud

import app.net.JsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.cloud.CloudStorageInfo
import org.json.JSONObject

/**
 * [CloudStorageView] 的数据获取
 */
class CloudStoragePresenter : BasePresenter<CloudStorageView, MaterialRequestModel>() {

    override fun createModel(): MaterialRequestModel = MaterialRequestModel()

    /**
     * 加载云盘首页信息
     */
    fun loadCloudStorageInfo() {
        model.getRootFolders(object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val info: CloudStorageInfo? = JsonUtils.fromJsonType(body.optString("obj"), CloudStorageInfoTypeToken().type)
                // If parsing yields null, the view is not called, and no error callback is
                // overridden here.
                if (info != null) {
                    mView.onCloudStorageInfo(info)
                }
            }
        })
    }
}
