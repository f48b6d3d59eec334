/*
 * Loads pages of the user's works for a selection screen through WorkRepository and shows them in
 * WorkSelectView. Each public load method picks one repository call and attaches a JsonCallback
 * whose success path goes through handleList, which parses the list field with
 * WorkSelectTypeToken. Both a failed request and an unparsable list end in
 * view.onTabSelected(pageNo) instead of showWorks, and both pass the requested pageNo back to the
 * view.
 */
package app.work

import app.net.JsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.WorkSelectBean
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class WorkPresenter : BasePresenter<WorkSelectView, WorkRepository>() {

    override fun createModel(): WorkRepository {
        return WorkRepository()
    }

    fun loadWorkList(platform: String, pageNo: Int, groupId: String) {
        val queries = HashMap<String, String>()
        // Group "0" adds no filter: groupId "0" sends an empty query map, while "12" sends
        // {groupId=12}. Page size is fixed at 30, and platform must be a decimal integer string or
        // toInt throws NumberFormatException.
        if ("0" != groupId) {
            queries["groupId"] = groupId
        }
        model!!.loadWorks(platform.toInt(), pageNo, 30, queries, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.onTabSelected(pageNo)
            }

            override fun onSuccess(jsonObject: JSONObject) {
                handleList(jsonObject, pageNo)
            }
        })
    }

    fun loadLpWorks(platform: String, pageNo: Int, groupId: String) {
        val queries = HashMap<String, String>()
        if ("0" != groupId) {
            queries["groupId"] = groupId
        }
        model!!.loadLpWorks(platform.toInt(), pageNo, 30, queries, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.onTabSelected(pageNo)
            }

            override fun onSuccess(jsonObject: JSONObject) {
                handleList(jsonObject, pageNo)
            }
        })
    }

    fun loadGroupWorks(plateForm: String, pageNo: Int) {
        // No group filter is sent here, only platform, page and the page size of 30.
        model.loadGroupWorks(plateForm.toInt(), pageNo, 30, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.onTabSelected(pageNo)
            }

            override fun onSuccess(jsonObject: JSONObject) {
                handleList(jsonObject, pageNo)
            }
        })
    }

    fun loadSceneList(platform: String, pageNo: Int) {
        model.loadSceneList(platform.toInt(), pageNo, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.onTabSelected(pageNo)
            }

            override fun onSuccess(jsonObject: JSONObject) {
                handleList(jsonObject, pageNo)
            }
        })
    }

    /**
     * optString returns text, so the list is parsed from a JSON string into WorkSelectBean
     * objects; when JsonUtils returns null the view gets onTabSelected instead of showWorks.
     */
    private fun handleList(jsonObject: JSONObject, pageNo: Int) {
        val jsonArray = jsonObject.optString("list")
        val list = JsonUtils.fromJsonType<List<WorkSelectBean>>(jsonArray, WorkSelectTypeToken().type)
        if (null != list) {
            view.showWorks(list, pageNo)
        } else {
            view.onTabSelected(pageNo)
        }
    }

    fun loadUserWorks(platform: String, pageNo: Int, switchId: String, groupId: String) {
        // platform stays a string here and switchId is forwarded as the repository's userId; the
        // repository adds the page size and the group filter itself.
        model.loadUserWorks(platform, pageNo, switchId, groupId, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.onTabSelected(pageNo)
            }

            override fun onSuccess(jsonObject: JSONObject) {
                handleList(jsonObject, pageNo)
            }
        })
    }

    fun loadHdScenes(pageNo: Int) {
        model.loadHdScenes(pageNo, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.onTabSelected(pageNo)
            }

            override fun onSuccess(jsonObject: JSONObject) {
                handleList(jsonObject, pageNo)
            }
        })
    }

    /**
     * Keeps List<WorkSelectBean> available at runtime through .type for the generic parse in
     * handleList.
     */
    internal class WorkSelectTypeToken : TypeToken<List<WorkSelectBean>>()
}
