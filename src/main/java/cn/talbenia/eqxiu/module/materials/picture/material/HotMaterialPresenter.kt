/*
 * Loads pages of video samples for the hot-material screen and hands them to the view. Each load
 * method asks PictureMaterialModel to send the request and passes it an anonymous JsonCallback. On
 * success, the callback converts the response's "list" field into VideoSample objects and calls
 * showVideoSamples. On an error or a null result, it calls hideLoading.
 */
package cn.talbenia.eqxiu.module.materials.picture.material

import app.net.JsonCallback
import app.util.JsonConverter
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import org.json.JSONObject
import retrofit2.Response

class HotMaterialPresenter : BasePresenter<MaterialPictureView, PictureMaterialModel>() {
    override fun createModel(): PictureMaterialModel {
        return PictureMaterialModel()
    }

    fun loadTemplates(templateType: String, pageNo: Int) {
        mModel.loadTemplates(templateType, pageNo,
            object : JsonCallback(this){
                override fun onError(response: Response<JSONObject>?) {
                    super.onError(response)
                    // Runs after the base error handling, so the loading indicator is cleared even
                    // when the request fails.
                    mvpView.hideLoading()
                }

                override fun onSuccess(body: JSONObject) {
                    val list =
                        JsonConverter.instance.fromJsonType<ArrayList<VideoSample>>(body.optString("list"),
                            TemplateListTypeToken().getType())
                    // an empty list is passed on to the view as well
                    if (null != list && list.size >= 0) {
                        mvpView.showVideoSamples(list)
                    } else {
                        // Reached only when the conversion gives null, so the view still leaves
                        // its loading state.
                        mvpView.hideLoading()
                    }
                }

            })
    }

    /**
     * Same flow as loadTemplates, except that the model also sends the transverse flag with the
     * request.
     */
    fun loadTransverseTemplates(transverse: Boolean, templateType: String, pageNo: Int) {
        mModel.loadTransverseTemplates(transverse, templateType, pageNo,
            object : JsonCallback(this){
                override fun onError(response: Response<JSONObject>?) {
                    super.onError(response)
                    mvpView.hideLoading()
                }

                override fun onSuccess(body: JSONObject) {
                    val list =
                        JsonConverter.instance.fromJsonType<ArrayList<VideoSample>>(body.optString("list"),
                            TransverseTemplateListTypeToken().getType())
                    // an empty list is passed on to the view as well
                    if (null != list && list.size >= 0) {
                        mvpView.showVideoSamples(list)
                    } else {
                        mvpView.hideLoading()
                    }
                }

            })
    }

}
