package cn.talbenia.eqxiu.module.editor.ldv.ld.editor

import android.text.TextUtils
import app.editor.EditorState
import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonConverter
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.Font
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.util.FontUtils
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class LdEditorPresenter : BasePresenter<QuadeVikDetailView, LdEditorRemote>() {
    override fun createModel() = LdEditorRemote()


    fun loadWorkCopy(workId: Long, versionId: Long) {
        model.loadWorkVersion(workId, versionId, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {

            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
            }
        })
    }

    /**
     * Gson can only read a generic target type from a subclass of TypeToken, so each parse below
     * uses a small named subclass. Tokens with the same type argument can be swapped for one
     * another.
     */
    class CheckCopyrightTypeToken : TypeToken<Copyright>()

    /**
     * The status is not sent to the server. It is only passed back to the view when the reply code
     * is 200.
     */
    fun printWork(workId: Long, dataStr: String, status: Int) {
        model.requestPrint(workId, dataStr, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val code = body.optInt("code")
                val msg = body.optString("msg")
                when (code) {
                    200 -> {
                        mView.showWorkStatus(status)
                    }
                    else -> {
                        mView.saveQuadeVikDataFail(msg)
                    }
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.saveQuadeVikDataFail(null)
            }
        })
    }

    /**
     * The type argument is not used by the check itself. It is forwarded as the code argument of
     * fetchExportResult.
     */
    fun checkCopyright(workId: Long, type: Int) {
        model.examineUnsubmitted(workId.toString(), object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                var code = body.optInt("code")
                val msg = body.optString("msg")
                val obj = body.optJSONObject("obj")
                val checkResult = obj?.optString("checkResult")
                val copyright = JsonConverter.instance.fromJsonType<Copyright>(
                    body.optJSONObject("map")?.optString("offlineProducts"),
                    CheckCopyrightTypeToken().getType()
                )
                when (code) {
                    200 -> {
                        if (copyright != null && copyright.total > 0) {
                            mView.showCopyright(copyright)
                        } else {
                            fetchExportResult(workId, type)
                        }
                    }
                    120313 -> {
                        // checkResult is null when the reply has no "obj" object.
                        mView.showMessage(checkResult)
                    }
                    else -> {
                        mView.publishFail(msg)
                    }
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.publishFail(null)
            }
        })
    }

    class FontListTypeToken : TypeToken<ArrayList<Font>>()

    /**
     * Only onSuccess is overridden, so a failed request is left entirely to JsonCallback's default
     * handling.
     */
    fun loadFontList(workId: Long) {
        model.loadFonts(workId, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val fontList =
                    JsonConverter.instance.fromJsonType<ArrayList<Font>>(body.optString("list"), FontListTypeToken().getType())
                // When parsing fails, EditorState.fonts keeps its previous contents.
                if (fontList != null) {
                    // A default entry with an empty family is put at index 0 and given
                    // downloadStatus 3. The loop below skips it because its family is empty.
                    val defaultFont = Font()
                    defaultFont.font_family = ""
                    defaultFont.downloadStatus = 3
                    fontList.add(0, defaultFont)
                    for (font in fontList) {
                        if (!TextUtils.isEmpty(font.font_family)) {
                            // A font whose ttf file already exists locally is marked with the same
                            // status as the default entry.
                            if (FontUtils.hasLocalTtfFile(font.font_family)) {
                                font.downloadStatus = 3
                            }
                        }
                    }
                    // The list is cleared and refilled rather than replaced, so every holder of
                    // EditorState.fonts sees the new contents.
                    EditorState.apply {
                        fonts.clear()
                        fonts.addAll(fontList)
                    }
                }
            }
        })
    }

    class QuadeVikTypeToken : TypeToken<QuadeVik>()
    class WorkCopyrightTypeToken : TypeToken<Copyright>()
    class OfflineProductsTypeToken : TypeToken<Copyright>()

    fun loadWorkDetail(workId: Long) {
        model.loadWork(workId, object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val quadeVik = JsonConverter.instance.fromJsonType<QuadeVik>(body.optString("obj"), QuadeVikTypeToken().getType())
                val copyright = JsonConverter.instance.fromJsonType<Copyright>(
                    body.optJSONObject("map")?.optString("copyright"),
                    WorkCopyrightTypeToken().getType()
                )
                val offlineWorkCopyright = JsonConverter.instance.fromJsonType<Copyright>(
                    body.optJSONObject("map")?.optString("offlineProducts"),
                    OfflineProductsTypeToken().type
                )
                if (quadeVik != null) {
                    mView.onWorkPublished(quadeVik, copyright, offlineWorkCopyright)
                } else {
                    val msg = body.optString("msg")
                    mView.getQuadeVikDetailFail(msg)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.getQuadeVikDetailFail(null)
            }
        })
    }

    class EditWorkTypeToken : TypeToken<QuadeVik>()
    class EditCopyrightTypeToken : TypeToken<Copyright>()

    /**
     * text and id are not used in the request. They are handed back unchanged through onWorkSaved
     * once the work has loaded.
     */
    fun loadWorkForEdit(workId: Long, text: String?, id: Long?) {
        model.loadWork(workId, object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val quadeVik =
                    JsonConverter.instance.fromJsonType<QuadeVik>(body.optString("obj"), EditWorkTypeToken().getType())
                val copyright = JsonConverter.instance.fromJsonType<Copyright>(
                    body.optJSONObject("map")?.optString("copyright"),
                    EditCopyrightTypeToken().getType()
                )
                if (quadeVik != null) {
                    mView.onWorkSaved(quadeVik, copyright, text, id)
                } else {
                    mView.loadWorkForEditFail()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.loadWorkForEditFail()
            }
        })
    }

    /**
     * code is the caller's value (the type from checkCopyright), not the server's code. The
     * server's code is read separately as resultCode.
     */
    fun fetchExportResult(workId: Long, code: Int) {
        model.queryDetail(workId.toString(), object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val resultCode = body.optInt("code")
                // optString returns an empty string, not null, when "obj" is missing, so every
                // branch gets a non-null string.
                val obj = body.optString("obj")
                when (resultCode) {
                    200 -> {
                        mView.showErrorCode(obj, code)
                    }
                    120313 -> {
                        mView.showMessage(obj)
                    }
                    else -> {
                        mView.publishFail(obj)
                    }
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.publishFail(null)
            }
        })
    }
}
