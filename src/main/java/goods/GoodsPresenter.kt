package goods

import android.text.TextUtils
import app.goods.BenefitGoodsPresenter
import app.goods.GoodsRepository
import app.net.JsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.GoodsItem
import goods.view.GoodsView
import org.json.JSONObject
import retrofit2.Response
import java.util.LinkedList

/**
 * Goods of the video download dialog: records a download, and after a payment reloads the goods
 * (category 7, the one the dialog pays for) so the view shows the new benefit count.
 */
class GoodsPresenter : BasePresenter<GoodsView, GoodsRepository>() {
    override fun createModel(): GoodsRepository = GoodsRepository()

    fun requestVideoDownload(sceneId: String?, url: String?, videoQuality: String?) {
        model?.addVideoDownloadRecord(sceneId, url, videoQuality, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
            }
        })
    }

    fun onPaySuccess() {
        model?.getBenefitGoodsList(intArrayOf(7), object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val list = body.optString("list")
                val goods: LinkedList<GoodsItem>? = if (body.optInt("code") == 200 && !TextUtils.isEmpty(list))
                    JsonUtils.parse(list, BenefitGoodsPresenter.GoodsListType().type) as LinkedList<GoodsItem>? else null
                if (goods.isNullOrEmpty()) mView?.showGoodsEmpty() else mView?.showGoods(goods[0])
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView?.showGoodsEmpty()
            }
        })
    }
}
