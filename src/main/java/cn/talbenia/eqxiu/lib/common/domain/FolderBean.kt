/*
 * Holds one folder's data as a serializable data class whose constructor parameters all have
 * defaults, so it can be built from partial input. Share-type constants back the two boolean
 * checks on shareType, and one helper turns the author avatar into a display URL.
 */
package cn.talbenia.eqxiu.lib.common.domain

import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import util.StringUtils
import java.io.Serializable

data class FolderBean(var id: Long = 0L, var name: String? = null, var title: String? = null,  var ownerId: String? = null, var ownerType: String? = null,
                      var createUserId: String? = null, var authorNickName: String? = null, var authorAvatar: String? = null,
                      var shareType: Int = 0, val shareFromUser: Any? = null,
                      val nodeContent: TemplateNode? = null,
                      val collaborativePermission: Int? = null, // 权限id
                      val childrenNodeCountMap: ChildrenNodeCountMap? = null
) : Serializable {

    companion object {
        const val FOLDER_PERMISSION_10 = 10
        const val FOLDER_PERMISSION_20 = 20
        const val FOLDER_PERMISSION_30 = 30
        const val FOLDER_PERMISSION_40 = 40

        /**
         * The constructor default of 0 makes a new bean count as owned.
         */
        const val SHARE_TYPE_OWN = 0
        const val SHARE_TYPE_JOIN = 1
        const val SHARE_TYPE_SHARE = 2

        private const val serialVersionUID = 1L
    }

    /**
     * Reads authorAvatar once into a local so the emptiness check and the later !! act on the same
     * value; null or empty yields an empty string.
     */
    fun getValidCreateUserAvatar(): String {
        val avatar = authorAvatar
        if (StringUtils.isEmpty(avatar)) return ""
        // QQ avatars are already full urls
        return if (!avatar!!.contains("qlogo")) PictureUtil.toCutUrl(avatar) else avatar
    }

    /**
     * 是否是加入的文件夹
     */
    fun isJoinedFolder(): Boolean {
        return shareType == SHARE_TYPE_JOIN
    }

    /**
     * 是否是分享出去的文件夹
     */
    fun isSharedFolder(): Boolean {
        return shareType == SHARE_TYPE_SHARE
    }
}
