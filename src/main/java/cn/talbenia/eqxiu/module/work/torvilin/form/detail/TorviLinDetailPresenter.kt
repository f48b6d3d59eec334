/*
 * Fetches red-packet data through TorviLinRepository and passes the outcome to the attached
 * TorviLinDetailView. Each loader sends one request whose JsonCallback treats only a body code of
 * 200 as success. It parses the relevant part of the body with JsonUtils and calls one view
 * method. Any other code, a parse that yields null, or onError falls back to that loader's failure
 * call: showCount(null), or showDetailListError or showMessage with an empty string. Nothing is
 * shown when mvpView is null, and no request is sent when model is null.
 */
package cn.talbenia.eqxiu.module.work.torvilin.form.detail

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.CountData
import cn.talbenia.eqxiu.module.work.torvilin.bean.TorviLinGetDetailListBean
import cn.talbenia.eqxiu.module.work.torvilin.bean.TorviLinGetSummaryBean
import cn.talbenia.eqxiu.module.work.torvilin.bean.TorviLinSetDetailBean
import app.net.JsonCallback
import org.json.JSONObject
import app.torvilin.TorviLinRepository
import retrofit2.Response
import app.util.JsonUtils

class TorviLinDetailPresenter : BasePresenter<TorviLinDetailView, TorviLinRepository>() {

	override fun createModel(): TorviLinRepository? {
		return TorviLinRepository()
	}

	/**
	 * The "map" object of the response becomes CountData, so showCount receives either the parsed
	 * data or null.
	 */
	fun loadCountData() {
		model?.getUserCount(object : JsonCallback(this) {
			override fun onSuccess(body: JSONObject) {
				if (body.optInt("code") == 200) {
					val data = JsonUtils.fromJsonObject(body.optJSONObject("map"), CountData::class.java)
					if (data != null) {
						mvpView?.showCount(data)
					} else {
						mvpView?.showCount(null)
					}
				} else {
					mvpView?.showCount(null)
				}

			}

			override fun onError(response: Response<JSONObject>?) {
				mvpView?.showCount(null)
			}
		})
	}

	fun loadTorviLinDetailList(sceneId: Int, pageNum: Int, pageSize: Int) {
		// Inside model?.apply, this is the repository, which is why the callback is given the
		// labelled this@TorviLinDetailPresenter.
		model?.apply {
			getTorviLinDetailList(sceneId, pageNum, pageSize, object : JsonCallback(this@TorviLinDetailPresenter) {
				override fun onSuccess(body: JSONObject) {
					if (body.optInt("code") == 200) {
						// optString turns a JSON array under "list" into its JSON text, which is
						// parsed again with the type token; a missing key yields an empty string.
						val list = JsonUtils.fromJsonType<ArrayList<TorviLinGetDetailListBean>>(
							body.optString("list"),
							TorviLinDetailListTypeToken().type
						)
						// end is null when "map" is absent and false when map has no "end"; count
						// falls back to 0 in both cases, e.g. {"end":true,"count":42} gives true
						// and 42.
						var end: Boolean? = null
						end = body.optJSONObject("map")?.optBoolean("end")
						val count = body.optJSONObject("map")?.optInt("count") ?: 0
						if (list != null) {
							mvpView?.showDetailList(list, end, pageNum, count)
						} else {
							mvpView?.showDetailListError("")
						}
					} else {
						mvpView?.showDetailListError("")
					}
				}

				override fun onError(response: Response<JSONObject>?) {
					mvpView?.showDetailListError("")
				}
			})
		}
	}

	fun loadTorviLinSummary(id: Int) {
		model?.apply {
			getTorviLinConfigSummary(id, object : JsonCallback(this@TorviLinDetailPresenter) {
				override fun onSuccess(body: JSONObject) {
					if (body.optInt("code") == 200) {
						// The summary comes from "obj" and approvalCount from "map"; approvalCount
						// is 0 when either map or the key is missing.
						val data = JsonUtils.fromJsonObject(body.optJSONObject("obj"), TorviLinGetSummaryBean::class.java)
						var approval = 0
						approval = body.optJSONObject("map")?.optInt("approvalCount") ?: 0
						if (data != null) {
							mvpView?.showSummary(data, approval)
						} else {
							mvpView?.showMessage("")
						}
					} else {
						mvpView?.showMessage("")
					}
				}

				override fun onError(response: Response<JSONObject>?) {
					mvpView?.showMessage("")
				}
			})
		}
	}

	/**
	 * The scene id is sent as the configuration id, and the "obj" object of the response becomes
	 * the TorviLinSetDetailBean passed to showSetDetail.
	 */
	fun loadTorviLinSetDetail(sceneId: Int) {
		model?.getTorviLinConfigDetail(sceneId, object : JsonCallback(this) {

			override fun onSuccess(body: JSONObject) {
				if (body.optInt("code") == 200) {
					val data = JsonUtils.fromJsonObject(body.optJSONObject("obj"), TorviLinSetDetailBean::class.java)
					if (data != null) {
						mvpView?.showSetDetail(data)
					} else {
						mvpView?.showMessage("")
					}
				} else {
					mvpView?.showMessage("")
				}
			}

			override fun onError(response: Response<JSONObject>?) {
				mvpView?.showMessage("")
			}
		})
	}
}
