/*
 * Holds a prize claimant's profile and the form entries collected for one activity. collectionList
 * has no default, so every construction must supply it.
 */
package cn.talbenia.eqxiu.module.work.domain

import java.io.Serializable
import java.util.ArrayList

/**
 * @Description 领取奖品表单信息
 */
data class PrizeFormInfoBean(
    var activityId: Int = 0,
    var nickName: String = "",
    var headImgUrl: String = "",
    var sex: String = "",
    var city: String = "",
    var collectionList: ArrayList<InfoCollectionContent>,
    var updateTime: Long = 0
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
