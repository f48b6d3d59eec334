/*
 * Runs the vote editor's server calls through VoteRepository and reports the outcomes to
 * FormVoteEditorView. saveScene posts the title, config and an adjusted property JSON.
 * savePageList uploads the pages, and on code 200 it chains into examineForm, whose own 200 ends
 * in onSavePageSuccess. loadFormPage fetches a page element and its config and hands both to the
 * view. Each onError calls super first and then the view. Code 120313 carries a user message, but
 * each call reads it from a different place.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.vote.editor

import app.net.JsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.FormConfig
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.module.editor.h5s.form.vote.VoteRepository
import org.json.JSONObject
import retrofit2.Response
import java.util.HashMap

/**
 * 投票编辑SPresenter
 */
class VoteEditorPresenter : BasePresenter<FormVoteEditorView, VoteRepository>() {

    override fun createModel(): VoteRepository {
        return VoteRepository()
    }

    fun savePageList(id: String, pageListBean: PageListBean) {
        // id.toLong throws NumberFormatException for a non-numeric id before any request is made.
        // A null page string is sent as "".
        val s = pageListBean.getAllPageListJSONArrayString(id.toLong()) ?: ""
        model.submitPages(id, s, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.showError(null)
            }

            override fun onSuccess(body: JSONObject) {
                val msg = body.optString("msg")
                // Only code 200 goes on to examination; any other code passes msg to saveFail.
                when (body.optInt("code")) {
                    200 -> {
                        examineForm(id)
                    }
                    else -> {
                        mView.saveFail(msg)
                    }
                }
            }
        })
    }

    fun saveScene(scene: Scene, formConfig: FormConfig, toolType: Int, votingEnabled: Boolean = false) {
        val map = HashMap<String, String>()
        // A null scene id is sent as an empty string.
        map["id"] = scene.id ?: ""
        map["title"] = scene.title
        map["config"] = JsonUtils.parseString(formConfig)
        // property is sent only when scene.property is non-null. It is rebuilt as JSON from its
        // toString.
        scene.property?.run {
            val jsonObject = JSONObject(this.toString())
            formConfig.clientType?.apply {
                // Tests the 4 bit of clientType: 5 (binary 101) increments wxCount by one, while 3
                // (binary 011) leaves it as is. A missing wxCount counts as 0.
                if ((this and 4) == 4) {
                    jsonObject.put("wxCount", jsonObject.optInt("wxCount") + 1)
                }
            }
            // A null formPush is written as false.
            if (formConfig.formPush == true) {
                jsonObject.put("formPush", true)
            } else {
                jsonObject.put("formPush", false)
            }
            // toolType 0, 1 and 2 map to 6, 601 and 602. Any other value leaves appToolType as it
            // was in the property.
            when(toolType) {
                0 -> {
                    jsonObject.put("appToolType", 6)
                }
                1 -> {
                    jsonObject.put("appToolType", 601)
                }
                2 -> {
                    jsonObject.put("appToolType", 602)
                }
            }
            map["property"] = jsonObject.toString()
        }

        model.createForm(map, object : JsonCallback(this) {

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.showError(null)
            }

            override fun onSuccess(body: JSONObject) {
                when (body.optInt("code")) {
                    200 -> {
                        // votingEnabled reaches the view only after a successful save.
                        mView.setVotingEnabled(votingEnabled)
                    }
                    120313 -> {
                        // Here the 120313 message is the "obj" string; in examineForm it is
                        // obj.checkResult.
                        val msg = body.optString("obj")
                        mView.showError(msg)
                    }
                    else -> {
                        mView.showError(null)
                    }
                }
            }
        })
    }

    fun examineForm(id: String) {
        model.examineWork(id, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.showError(null)
            }

            override fun onSuccess(body: JSONObject) {
                when (body.optInt("code")) {
                    120313 -> {
                        val msg = body.optJSONObject("obj")?.optString("checkResult")
                        mView.showError(msg)
                    }
                    200 -> {
                        mView.onSavePageSuccess()
                    }
                    else -> {
                        // Other codes go through onError(null), so super.onError receives null and
                        // then the view shows a generic error.
                        onError(null)
                    }
                }
            }
        })
    }

    fun loadFormPage(id: String) {
        model.getForm(id, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                // A failed load ends in onSaveSuccess, the same as a response without an element.
                mView.onSaveSuccess()
            }

            override fun onSuccess(body: JSONObject) {
                val elementJson = body.optJSONObject("map")?.optJSONObject("element")
                val config: FormConfig?
                val formConfigJson = body.optJSONObject("map")?.optString("config")
                config = JsonUtils.fromJsonType(formConfigJson, FormConfigTypeToken().type)

                elementJson?.run {
                    val pageBean = PageBean()
                    pageBean.parsePage(elementJson)
                    // A null config is replaced by a default FormConfig, so the view always gets a
                    // non-null config.
                    if (config == null) {
                        mView.showPageConfig(pageBean, FormConfig())
                    } else {
                        mView.showPageConfig(pageBean, config)
                    }

                } ?: run {
                    mView.onSaveSuccess()
                }
            }
        })
    }
}
