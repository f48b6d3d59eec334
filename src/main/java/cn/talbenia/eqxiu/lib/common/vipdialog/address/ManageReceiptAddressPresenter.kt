/*
 * Sends the address and equity requests through PlatformRequester and reports each outcome to the
 * attached AddressDialogView. Every call has the same shape. On a transport error it runs
 * JsonCallback's own handling first and then notifies the view. On a response it compares the JSON
 * field code with 200 and either passes the result on or shows the server's msg text. Lists arrive
 * as a JSON string in the field list and are parsed by JsonConverter using a TypeToken subclass.
 */
package cn.talbenia.eqxiu.lib.common.vipdialog.address

import app.json.PlatformRequester
import app.net.JsonCallback
import app.util.JsonConverter
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import org.json.JSONObject
import retrofit2.Response

class ManageReceiptAddressPresenter: BasePresenter<AddressDialogView, PlatformRequester>() {

    override fun createModel(): PlatformRequester {
        return PlatformRequester()
    }

    fun saveAddress(type:Int,param1:Int,param2:Int,param3:Int,param4:String?,param5:String?,param6:String?){
        // Passes all seven arguments to queryWorks unchanged; a 200 code only calls
        // dismissLoading2.
        model.queryWorks(type,param1,param2,param3,param4,param5,param6,object :JsonCallback(this){
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.showMessage("")
            }

            override fun onSuccess(json: JSONObject) {
                if (json.optInt("code") == 200){
                    view.dismissLoading2()
                }else{
                    view.showMessage(json.optString("msg"))
                }

            }
        })
    }

    fun loadRange(from:Int,to:Int){
        model.loadRange(from,to,object : JsonCallback(this){
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.showMessage("")
            }

            override fun onSuccess(json: JSONObject) {
                // A 200 code ends in showEmpty, and no data is read from the response.
                if (json.optInt("code") == 200){
                    view.showEmpty()
                }else{
                    view.showMessage(json.optString("msg"))
                }
            }
        })
    }

    fun deleteAddress(addressId: Int, position: Int) {
        // The position is not sent; it is kept in the closure and handed to setSelectedPosition
        // when code is 200.
        model.loadById(addressId, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.showMessage("")
            }

            override fun onSuccess(json: JSONObject) {
                val code = json.optInt("code")
                if (code == 200) {
                    view.setSelectedPosition(position)
                }else{
                    view.showMessage(json.optString("msg"))
                }
            }

        })
    }

    fun loadEquities(status: String) {
        model.loadByStatus(status, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.showMessage("")
            }

            override fun onSuccess(json: JSONObject) {
                val code = json.optInt("code")
                if (code == 200) {
                    val bodyStr = json.optString("list")
                    // The TypeToken subclass supplies the generic ArrayList<EquityBean> type,
                    // which a plain class literal would lose to erasure.
                    val list = JsonConverter.instance.fromJson<ArrayList<EquityBean>>(bodyStr, EquityBeanListType().type)
                    view.showEquities(list)
                }else{
                    view.showMessage(json.optString("msg"))
                }
            }

        })
    }

    fun loadAddresses() {
        model.loadDefaultList(object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                // Unlike the other calls, failures here go to showAddressError, which puts the
                // activity's loading view into its failed state instead of showing a toast.
                view.showAddressError("")
            }

            override fun onSuccess(json: JSONObject) {
                val code = json.optInt("code")
                if (code == 200) {
                    val bodyStr = json.optString("list")
                    val list = JsonConverter.instance.fromJson<ArrayList<AddressBean>>(bodyStr, AddressBeanListType().type)
                    view.showAddresses(list)
                }else{
                    view.showAddressError(json.optString("msg"))
                }
            }

        })
    }
}
