/*
 * Connects PdfView to PdfWorkRepository for three flows: paging the work list, loading a scene's
 * pages for export, and collecting the fonts used in a scene's text so similar replacements can be
 * looked up. Each request goes through the repository with a JsonCallback bound to this presenter,
 * and results are pushed to the view. loadPageList parses on a ThreadPool thread, posts the
 * outcome back through ViewUtils.runOnUiThread, and checks that the view is still attached before
 * using it. loadFontFamilies continues to loadSimilarFonts only if at least one font was found,
 * and that call ends in either showFontReplace or showExportDialog.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.pdf

import app.net.JsonCallback
import app.util.JsonUtils
import util.StringUtils
import app.util.ThreadPool
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.FontReplaceDomain
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember.EditorPaidMaterial
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

class PdfWorkPresenter : BasePresenter<PdfView, PdfWorkRepository>() {

    override fun createModel() = PdfWorkRepository()

    /**
     * pageNo is captured so that both callbacks report which page the result belongs to.
     */
    fun loadWorks(platform: String, pageNo: Int, userId: String, groupId: String) {
        model.fetchWorks(platform, pageNo, userId, groupId, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.onPageCount(pageNo)
            }

            override fun onSuccess(data: JSONObject) {
                handleWorks(data, pageNo)
            }
        })
    }

    private fun handleWorks(data: JSONObject, pageNo: Int) {
        // The "list" field is parsed with SceneListType. A null result is reported through
        // onPageCount, the same way as a network error.
        val scenes = JsonUtils.fromJsonType<List<Scene>>(data.optString("list"), SceneListType().type)
        scenes?.let {
            view.showScenes(scenes, pageNo)
        } ?: view.onPageCount(pageNo)
    }

    fun loadPageList(sceneId: Long) {
        model.fetchScenePages(sceneId, object : JsonCallback(this) {
            override fun onSuccess(data: JSONObject) {
                // The parsing runs off the callback thread. this@PdfWorkPresenter is passed
                // explicitly because a plain this here refers to the callback object.
                ThreadPool.getExecutor().execute { parsePageListData(data, sceneId, this@PdfWorkPresenter) }
            }

            override fun onError(response: Response<JSONObject>?) {
                // A failed request is reported as a null PDF URL.
                view.showPdfUrl(null)
            }
        })
    }

    fun loadFontFamilies(sceneId: Long) {

        model.fetchScenePageList(sceneId, object : JsonCallback(this) {

            override fun onSuccess(data: JSONObject) {
                val pageListBean = PageListBean()
                pageListBean.parsePageList(sceneId, data.optJSONArray("list"))
                val familiesList: ArrayList<String> = arrayListOf()
                // Walks every element of every page and keeps each non-empty fontFamily of a text
                // widget once, in the order it was first seen.
                pageListBean.list?.forEach { pageBean ->
                    pageBean?.elements?.forEach {
                        if (it.isTextWidget) {
                            val fontFamily = it.css.fontFamily
                            if (!StringUtils.isEmpty(fontFamily) && !familiesList.contains(fontFamily)) {
                                familiesList.add(fontFamily)
                            }
                        }
                    }
                }
                // With no text fonts, nothing more is requested, so neither showFontReplace nor
                // showExportDialog is called. For example, fonts A and B produce "A,B".
                if (familiesList.isNotEmpty()) {
                    val stringBuilder = StringBuilder()
                    familiesList.forEachIndexed { index, s ->
                        stringBuilder.append(s)
                        if (index < familiesList.size - 1) {
                            stringBuilder.append(",")
                        }
                    }
                    loadSimilarFonts(stringBuilder.toString(), sceneId)
                }
            }
        })
    }

    private fun loadSimilarFonts(fontsStr: String, sceneId: Long) {
        model.fetchSimilarFonts(fontsStr, object : JsonCallback(this) {

            override fun onSuccess(data: JSONObject) {
                val similarFonts = JsonUtils.fromJsonType<ArrayList<FontReplaceDomain>>(data.optString("list"), FontReplaceListType().type)
                // A null or empty result skips the replacement step and goes straight to the
                // export dialog.
                if (similarFonts != null && similarFonts.isNotEmpty()){
                    view.showFontReplace(similarFonts)
                } else {
                    view.showExportDialog()
                }
            }
        })
    }

    // Parses the page list in the background and reports the result on the UI thread
    private fun parsePageListData( data: JSONObject, sceneId: Long, presenter: PdfWorkPresenter) {
        // Read before the try block so the error path can also pass it on.
        val msg = data.optString("msg")
        try {
            val pageListBean = PageListBean()
            // getJSONArray throws JSONException when "list" is missing or is not an array; that
            // case goes to showPageListError.
            pageListBean.parsePageList(sceneId, data.getJSONArray("list"))
            // The same "map" string is parsed into two separate types.
            val map = data.optString("map")
            val paidMaterial = JsonUtils.fromJson(map, EditorPaidMaterial::class.java)
            val copyright = JsonUtils.fromJson(map, Copyright::class.java)
            ViewUtils.runOnUiThread { showPageListResult( presenter, pageListBean, paidMaterial, copyright, msg) }
        } catch (e: JSONException) {
            ViewUtils.runOnUiThread { showPageListError(presenter, msg) }
        }
    }

    private fun showPageListResult(presenter: PdfWorkPresenter, pageListBean: PageListBean, paidMaterial: EditorPaidMaterial?, copyright: Copyright?, msg: String) {
        // The view may have been detached while the parsing ran in the background.
        if (presenter.view == null) {
            return
        }
        // A page list with a null list falls back to reporting msg through showPdfUrl.
        if (pageListBean.list != null) {
            presenter.view?.showPageList(pageListBean, paidMaterial, copyright)
        } else {
            presenter.view?.showPdfUrl(msg)
        }
    }

    private fun showPageListError(presenter: PdfWorkPresenter, msg: String) {
        if (presenter.view == null) {
            return
        }
        presenter.view?.showPdfUrl(msg)
    }

    /**
     * These TypeToken subclasses keep the generic element type for JsonUtils.fromJsonType.
     */
    class SceneListType : TypeToken<List<Scene>>()

    class FontReplaceListType: TypeToken<ArrayList<FontReplaceDomain>>()

}
