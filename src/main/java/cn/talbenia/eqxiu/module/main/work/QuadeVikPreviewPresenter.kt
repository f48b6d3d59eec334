/*
 * Asks the model for a work's reject message and passes any non-empty text to the view's showTip.
 * An empty reply is dropped, so that fetch shows no audit status at all.
 */
package cn.talbenia.eqxiu.module.main.work

import app.net.JsonCallback
import util.StringUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import org.json.JSONObject

class QuadeVikPreviewPresenter : BasePresenter<WorkTipView, WorkShareModel>() {

    override fun createModel(): WorkShareModel {
        return WorkShareModel()
    }

    fun fetchAuditStatus(id: Long) {
        model.requestShare(id.toString(), 13, object : JsonCallback(this) {
            override fun onSuccess(obj: JSONObject) {
                val msg = obj.optString("obj")
                if (!StringUtils.isEmpty(msg)) (mView as WorkTipView).showTip(msg)
            }
        })
    }

}
