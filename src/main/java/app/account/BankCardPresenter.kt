/*
 * Presenter that reads a user's real-name auth details and submits a bank-card binding, each
 * through RealNameRepository with a callback that reports back to AccountView. Both flows treat a
 * JSON code of 200 as success and otherwise pass the server's msg text to the view. Transport
 * failures send a fixed message instead. The repository is built once by createModel and reached
 * through model.
 */
package app.account

import app.net.JsonCallback
import app.net.LoadingJsonCallback
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.my.auth.RealNameRepository
import org.json.JSONObject
import retrofit2.Response

class BankCardPresenter : BasePresenter<AccountView, RealNameRepository>() {

    /**
     * With code 200 and an obj present, the name comes from realName when type is exactly
     * "personal" and from name for any other value. A code of 200 without obj gives the view no
     * call at all.
     */
    fun loadAuthInfo(type: String) {
        model.fetchAuthDetail(type, object : JsonCallback(this) {
            override fun onSuccess(resultJson: JSONObject) {
                // optInt yields 0 when code is absent, so a reply without a code falls to the
                // error branch.
                if (resultJson.optInt("code") == 200) {
                    val dataObj = resultJson.optJSONObject("obj")
                    if (dataObj != null) {
                        val realName = if (type == "personal") dataObj.optString("realName") else dataObj.optString("name")
                        val bank = dataObj.optString("bankName")
                        view!!.onLoginSuccess(realName, bank)
                    }
                } else {
                    val errorMsg = resultJson.optString("msg")
                    view!!.onError(errorMsg)
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view!!.onError("获取实名认证信息失败")
            }
        })
    }

    fun bindBankCard(
        realName: String, bankNo: String, bankName: String, bankCode: String,
        bankAccountType: String, openAccountLicenceNo: String, openAccountLicenceUrl: String, type: String
    ) {
        model.submitBankAuth(realName, bankNo, bankName, bankCode, bankAccountType, openAccountLicenceNo, openAccountLicenceUrl, type,
            object : LoadingJsonCallback(this) {
                override fun onSuccess(resultJson: JSONObject) {
                    // Success ends in onLogout. A non-200 code and a failed request both go to
                    // onCodeSent with a message.
                    if (resultJson.optInt("code") == 200) {
                        view!!.onLogout()
                    } else {
                        view!!.onCodeSent(resultJson.optString("msg"))
                    }
                }

                override fun onError(response: Response<JSONObject>) {
                    super.onError(response)
                    view!!.onCodeSent("绑定银行卡失败")
                }
            })
    }

    override fun createModel(): RealNameRepository {
        return RealNameRepository()
    }
}
