/*
 * Asks the server whether the user holds a benefit, and loads the benefit goods list, mapping each
 * reply onto a view call. Both requests go through the GoodsRepository model, and the view is
 * reached with mView?. calls. A benefit check ends in showGoodsDetail or showBenefitCheckError. A
 * goods load ends in showGoods with one item, or in showEmpty on every other path.
 */
package app.goods

import android.text.TextUtils
import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.GoodsItem
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import java.util.ArrayList
import java.util.LinkedList

class BenefitGoodsPresenter : BasePresenter<GoodsView, GoodsRepository>() {
    override fun createModel(): GoodsRepository = GoodsRepository()

    /**
     * Gives JsonUtils.parse the LinkedList of GoodsItem type needed for the list field.
     */
    class GoodsListType : TypeToken<LinkedList<GoodsItem>>()

    //检查用户权益，showDetail 原样传给界面
    fun checkUserBenefit(checkUserHaveBenefit: String, showDetail: Boolean) {
        model?.checkBenefit(checkUserHaveBenefit, object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val msg = body.optString("msg")
                // Codes 660011 and 200 both reach showGoodsDetail with the reply's msg and the
                // caller's showDetail flag, differing only in the first argument, false versus
                // true. Any other code, or a failed request, calls showBenefitCheckError.
                if (body.optInt("code") == 660011) {
                    val msg1 = body.optString("msg")
                    mView?.showGoodsDetail(false, msg1, showDetail)
                } else if (body.optInt("code") == 200) {
                    mView?.showGoodsDetail(true, msg, showDetail)
                } else {
                    mView?.showBenefitCheckError()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView?.showBenefitCheckError()
            }
        })
    }

    fun loadBenefitGoods() {
        // Requests the list for the single type value 197.
        val type = intArrayOf(197)
        model?.getBenefitGoodsList(type, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                try {
                    // getInt and getString throw JSONException when code or list is missing. The
                    // catch below turns that into showEmpty, just as happens for a non-200 code,
                    // an empty list string, or a parsed list with no matching item.
                    if (body.getInt("code") != 200) {
                        mView?.showEmpty()
                        return
                    }
                    val goodsList = body.getString("list")
                    if (!TextUtils.isEmpty(goodsList)) {
                        val list: LinkedList<GoodsItem> = JsonUtils.parse(goodsList, GoodsListType().type) as LinkedList<GoodsItem>
                        if (!list.isEmpty()) {
                            // 只取 id 为 10402 的商品
                            val benefitList = ArrayList<GoodsItem>()
                            for (item in list) {
                                val isBenefit: Boolean = item.id == 10402
                                if (isBenefit) {
                                    benefitList.add(item)
                                }
                            }
                            if (!benefitList.isEmpty()) {
                                // Only the first item with id 10402 is shown, even if several
                                // match.
                                mView?.showGoods(benefitList[0]!!)
                            } else {
                                mView?.showEmpty()
                            }
                        } else {
                            mView?.showEmpty()
                        }
                    } else {
                        mView?.showEmpty()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    mView?.showEmpty()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView?.showEmpty()
            }
        })
    }

}
