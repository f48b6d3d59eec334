package cn.talbenia.eqxiu.module.editor.ldv.ld.hdimage

import app.net.JsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdEditorRemote
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class ExportHdImagePresenter : BasePresenter<HdImageView, LdEditorRemote>() {

    override fun createModel(): LdEditorRemote {
        return LdEditorRemote()
    }

    /**
     * This fetches the work by id and parses its "obj" field as an QuadeVik. A network error or an
     * unparsable body takes the view's failure exit, which closes the screen.
     */
    fun loadWork(workId: Long) {
        model.loadWork(workId, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.onHdImageReady()
            }

            override fun onSuccess(obj: JSONObject) {
                val quadeVik: QuadeVik? = JsonUtils.fromJsonType(obj.optString("obj"), object : TypeToken<QuadeVik>() {}.type)
                if (quadeVik != null) {
                    view.onWorkLoaded(quadeVik)
                } else {
                    view.onHdImageReady()
                }
            }
        })
    }
}
