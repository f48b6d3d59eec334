/*
 * Sends share-related requests through the ShareApi model and turns each reply into exactly one
 * call on the ShareView. Each public method starts one asynchronous request with a callback bound
 * to this presenter. On success the handler reads the reply's code, either straight from the JSON
 * or after parsing it into a ResultBean. A success code leads to one view call, 120313 passes the
 * "obj" text to showShareError, and any other code or a transport error leads to a method-specific
 * fallback call. No state is kept between calls beyond the model and view held by BasePresenter.
 */
package cn.talbenia.eqxiu.module.main.share

import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import app.util.Logger
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderStatus
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

/**
 * createModel supplies the ShareApi instance that every method below reaches through model.
 */
class SharePresenter : BasePresenter<ShareView, ShareApi>() {
    override fun createModel(): ShareApi = ShareApi()

    /**
     * The obj field's toString becomes the link only when the code is 200 and obj is non-null; any
     * other code, a null obj or a failed request all end in showSaveSuccess.
     */
    fun loadSceneInfo(id: Long) {
        model.getShareById(id, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // This parses with the raw ResultBean class, while the later methods parse through
                // a TypeToken into a nullable result.
                val resultBean: ResultBean<*, *, *> = JsonUtils.fromJsonObject(body, ResultBean::class.java)
                if (resultBean.code == 200 && resultBean.obj != null) {
                    view!!.showShareLink(resultBean.obj.toString())
                } else {
                    view!!.showSaveSuccess()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                // super.onError runs first, so the base JsonCallback error handling still applies
                // before the view fallback.
                super.onError(response)
                view!!.showSaveSuccess()
            }
        })

    }

    /**
     * The three flags are never sent to the server and are only passed back to the view. For
     * example, code 200 calls updateShareButtons(flags), and code 500 calls refreshShareButtons
     * with the same flags.
     */
    fun loadSceneStatus(sceneId: String, notStartedIsPrivate: Boolean, mobileIsPrivate: Boolean, hasSceneDate: Int) {
        model.getShortUrl(sceneId, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // optInt yields 0 when "code" is missing or not numeric, so such replies take the
                // else branch.
                when (body.optInt("code")) {
                    200 -> {
                        view?.updateShareButtons(
                            notStartedIsPrivate, mobileIsPrivate, hasSceneDate)
                    }
                    // This code carries a message to show in "obj"
                    120313 -> {
                        // The message is read from the raw body, not from a parsed bean.
                        val obj: String = body.optString("obj")
                        view.showShareError(obj)
                    }
                    else -> {
                        view?.refreshShareButtons(
                            notStartedIsPrivate, mobileIsPrivate, hasSceneDate)
                    }
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view?.refreshShareButtons(
                    notStartedIsPrivate, mobileIsPrivate, hasSceneDate)
            }
        })
    }

    /**
     * A reply that fails to parse (null resultBean) is treated like any unknown code and shows
     * showNoNetwork.
     */
    fun submitShareInfo(body: JSONObject) {
        model.postShareJson(body, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // fromJsonObjectType is typed nullable, so both branches below null-check before
                // reading code.
                val resultBean: ResultBean<*, *, *>? = JsonUtils.fromJsonObjectType(body, object : TypeToken<ResultBean<*, *, *>>() {}.type)
                if (resultBean != null && resultBean.code == 200) {
                    view?.showPosterShare()
                } else {
                    if (resultBean != null && resultBean.code == 120313) {
                        val obj: String = body.optString("obj")
                        view.showShareError(obj)
                    } else {
                        view?.showNoNetwork()
                    }
                }
            }

            override fun onError(response: Response<JSONObject>) {
                // Unlike loadSceneInfo, this handler does not call super.onError, so only
                // showNoNetwork runs.
                view?.showNoNetwork()
            }
        })
    }

    /**
     * Success here is whatever isSuccessCode reports, not a literal 200; the fallback for failures
     * and errors is showQrCode.
     */
    fun deleteScene(scene: Scene) {
        model.postSceneShare(scene, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val resultBean: ResultBean<*, *, *>? = JsonUtils.fromJsonObjectType(body, object : TypeToken<ResultBean<*, *, *>>() {}.type)
                if (resultBean != null && resultBean.isSuccessCode) {
                    view?.refreshShareInfo()
                } else {
                    if (resultBean != null && resultBean.code == 120313) {
                        val obj: String = body.optString("obj")
                        view.showShareError(obj)
                    } else {
                        view?.showQrCode()
                    }
                }
            }

            override fun onError(response: Response<JSONObject>) {
                view?.showQrCode()
            }
        })
    }

    /**
     * This follows the same flow as deleteScene, but the body is sent as a raw JSON string and the
     * branches are a flat else-if chain.
     */
    fun saveSceneJson(jsonStr: String) {
        model.postShareText(jsonStr, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val resultBean: ResultBean<*, *, *>? = JsonUtils.fromJsonObjectType(body, object : TypeToken<ResultBean<*, *, *>>() {}.type)
                if (resultBean != null && resultBean.isSuccessCode) {
                    view?.refreshShareInfo()
                } else if (resultBean != null && resultBean.code == 120313) {
                    val obj: String = body.optString("obj")
                    view.showShareError(obj)
                } else {
                    view?.showQrCode()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                view?.showQrCode()
            }
        })
    }

    /**
     * Only a successful reply is logged and the view is never called; errors fall to the default
     * JsonCallback onError.
     */
    fun reportEvent(first: String, second: String, third: String) {
        model.createShareLink(first, second, third, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                Logger.debugJson(body)
            }
        })
    }

    fun publishScene(scene: Scene) {
        // The id and title keys are always set, while cover and description are added only when
        // non-null, so absent values are left out rather than sent as null. For example, a scene
        // with no cover yields the keys id, title and description.
        val map = HashMap<String, String>()
        map["id"] = scene.id
        map["title"] = scene.title
        if (scene.cover != null) {
            map["cover"] = scene.cover
        }
        if (scene.description != null) {
            map["description"] = scene.description
        }

        model.queryShareParams(map, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // A missing code reads as 0 and ends in hideShareTitle.
                when (body.optInt("code")) {
                    200 -> {
                        // A 200 reply opens the loading dialog here rather than confirming a
                        // result.
                        view.showLoadingDialog()
                    }
                    120313 -> {
                        val obj: String = body.optString("obj")
                        view.showShareError(obj)
                    }
                    else -> {
                        view.hideShareTitle()
                    }
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.hideShareTitle()
            }
        })
    }

    /**
     * This builds the same map as publishScene but judges the reply through
     * ResultBean.isSuccessCode, so a non-200 success code could still reach showPublishDialog.
     */
    fun saveScene(scene: Scene) {
        val map = HashMap<String, String>()
        map["id"] = scene.id
        map["title"] = scene.title
        if (scene.cover != null) {
            map["cover"] = scene.cover
        }
        if (scene.description != null) {
            map["description"] = scene.description
        }
        model.queryShareMap(map, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val resultBean: ResultBean<*, *, *>? = JsonUtils.fromJsonObjectType(body, object : TypeToken<ResultBean<*, *, *>>() {}.type)
                if (resultBean != null && resultBean.isSuccessCode) {
                    view?.showPublishDialog()
                } else if (resultBean != null && resultBean.code == 120313) {
                    val obj = body.optString("obj")
                    view.showShareError(obj)
                } else {
                    view?.hideShareTitle()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                view?.hideShareTitle()
            }
        })
    }

    /**
     * This uses the same map shape again; success shows the video share card, and every other
     * outcome shows the share tip.
     */
    fun updateScene(scene: Scene) {
        val map = HashMap<String, String>()
        map["id"] = scene.id
        map["title"] = scene.title
        if (scene.cover != null) {
            map["cover"] = scene.cover
        }
        if (scene.description != null) {
            map["description"] = scene.description
        }
        model.fetchShareMap(map, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val resultBean: ResultBean<*, *, *>? = JsonUtils.fromJsonObjectType(body, object : TypeToken<ResultBean<*, *, *>>() {}.type)
                if (resultBean != null && resultBean.isSuccessCode) {
                    view?.showVideoShareCard()
                } else if (resultBean != null && resultBean.code == 120313) {
                    val obj = body.optString("obj")
                    view.showShareError(obj)
                } else {
                    view?.showShareTip()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                view?.showShareTip()
            }
        })
    }

    /**
     * The keys differ from the three methods above: name goes under activityName, cover under
     * coverKey and description under eqxDesc, each optional field only when non-null.
     */
    fun submitActivity(scene: Scene) {
        val map = HashMap<String, String>()
        map["id"] = scene.id
        map["activityName"] = scene.name
        if (scene.cover != null) {
            map["coverKey"] = scene.cover
        }
        if (scene.description != null) {
            map["eqxDesc"] = scene.description
        }
        model.postShareMap(map, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // A missing or non-numeric code reads as 0 and ends in showCopySuccess, as does a
                // failed request.
                when (body.optInt("code")) {
                    200 -> {
                        view.showShareSuccess()
                    }
                    120313 -> {
                        val obj: String = body.optString("obj")
                        view.showShareError(obj)
                    }
                    else -> {
                        view.showCopySuccess()
                    }
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.showCopySuccess()
            }
        })
    }

    fun checkVideoRenderStatus(videoWork: VideoWork) {
        // LoadingJsonCallback is used here instead of JsonCallback, and the numeric id is sent as
        // a string.
        model.getShareInfo(videoWork.id.toString(), object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // The obj field is read back as JSON text through optString and then parsed a
                // second time into VideoRenderStatus.
                val status = JsonUtils.fromJsonType<VideoRenderStatus>(body.optString("obj"),
                    object : TypeToken<VideoRenderStatus>(){}.type)
                // Either a null status or a null get202() falls through to dismissView.
                if (status?.`202` != null) {
                    // The non-null check above is what allows the `202` value to be forwarded
                    // together with the original videoWork.
                    view?.showVideoRenderStatus(status.`202`!!, videoWork)
                } else {
                    view?.dismissView()
                }

            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view?.dismissView()
            }
        })
    }
}
