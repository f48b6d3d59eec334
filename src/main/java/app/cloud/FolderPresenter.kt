/*
 * Handles folder create, rename, delete and list requests for a PictureView by calling
 * MaterialRequestModel and turning each outcome into a view callback. Write requests count as
 * successful only when the body's code is 200. Any other code goes to the same view method as a
 * failed request. No state is kept between calls.
 */
package app.cloud

import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.FolderBean
import cn.talbenia.eqxiu.module.materials.my.picture.PictureView
import org.json.JSONObject
import retrofit2.Response

class FolderPresenter : BasePresenter<PictureView, MaterialRequestModel>() {

    /**
     * 重命名选中的标签
     */
    fun renameFolder(folderBean: FolderBean, name: String) {
        model.renameItem(folderBean.id, name, object : LoadingJsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                // Base error handling runs first, then the view is told to dismiss its folders,
                // the same as the non-200 branch.
                super.onError(response)
                mView.dismissFolders()
            }

            override fun onSuccess(body: JSONObject) {
                if(body.optInt("code") == 200) {
                    // The caller's FolderBean gets the new name only after the server confirms, so
                    // the refresh shows it without a reload, and on failure the old name stays.
                    folderBean.name = name
                    mView.onRefresh()
                } else {
                    mView.dismissFolders()
                }
            }
        })
    }

    override fun createModel(): MaterialRequestModel {
        return MaterialRequestModel()
    }

    /**
     * 添加图片标签
     */
    fun createFolder(name: String, fileType: Int) {
        model.createFolder(name, fileType, object : LoadingJsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.onCreateFolderFailed()
            }

            override fun onSuccess(body: JSONObject) {
                if(body.optInt("code") == 200) {
                    // On success this only hides loading and does not reload the folder list.
                    mView.hideLoading()
                } else {
                    mView.onCreateFolderFailed()
                }
            }
        })
    }

    /**
     * 删除图片标签
     */
    fun deleteFolder(folderBean: FolderBean) {
        model.deleteFolder(folderBean.id, object : LoadingJsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.showEmptyView()
            }

            override fun onSuccess(body: JSONObject) {
                if(body.optInt("code") == 200) {
                    // The deleted folder is passed to onFolderSelected, and both kinds of failure
                    // show the empty view.
                    mView.onFolderSelected(folderBean)
                } else {
                    mView.showEmptyView()
                }
            }
        })
    }

    /**
     * 查询/刷新标签
     */
    fun loadFolders(fileType: Int) {
        model.getFolderList(fileType, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.onLoadFoldersFailed()
            }

            override fun onSuccess(body: JSONObject) {
                // A null parse result from the list field is reported through the same failure
                // callback as a network error, not as an empty list.
                val objs: ArrayList<FolderBean>? = JsonUtils.fromJsonType(body.optString("list"), FolderListTypeToken().type)
                if (null != objs) {
                    mView.showFolders(objs)
                } else {
                    mView.onLoadFoldersFailed()
                }
            }
        })
    }
}
