/*
 * Asks the effect API for the "lp" effect list and picks which menu the view shows. The effects
 * list is shown only when the response has code 200 and its "list" field parses to a non-empty
 * list. Every other success outcome, and any error, falls back to showMenu. Nothing is shown if
 * the model or the view is null.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.menu

import app.net.JsonCallback
import app.util.JsonUtils
import util.StringUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.util.EffectItem
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.effectmenu.EffectApi
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class LpEffectListPresenter : BasePresenter<LpMenuView, EffectApi>() {

    fun loadEffectList() {
        model?.requestEffects("lp", object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    val listJson = body.optString("list")
                    if (!StringUtils.isEmpty(listJson)) {
                        val list = JsonUtils.fromJsonType(listJson, object : TypeToken<ArrayList<EffectItem>>() {}.type) as ArrayList<EffectItem>?
                        if (list != null && !list.isEmpty()) {
                            mView?.let {
                                (it as LpMenuView).showEffects(list)
                            }
                            // Returning here skips the showMenu fallback below; every other path
                            // through onSuccess falls through to it.
                            return
                        }
                    }
                }
                mView?.let {
                    (it as LpMenuView).showMenu()
                }

            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView?.let {
                    (it as LpMenuView).showMenu()
                }
            }
        })
    }

    override fun createModel(): EffectApi {
        return EffectApi()
    }
}
