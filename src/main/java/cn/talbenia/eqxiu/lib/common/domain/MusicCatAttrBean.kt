/*
 * Models a music category response as a result code plus a two-level tree of parents holding
 * mutable child lists. Every nested class is Serializable, so the whole tree serializes together.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

/**
 * 场景化音乐分类列表
 */
data class MusicCatAttrBean(
        var code: Int?,
        var list: List<MusicCatParentBean>?
)
    : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }

    /**
     * childCategory has no default, so callers must always supply it, even as null.
     */
    data class MusicCatParentBean(
            var id: Long? = 0,
            var name: String? = null,
            var childCategory: MutableList<MusicCatChildrenBean>?
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }
    }

    data class MusicCatChildrenBean(
            var id: Long? = 0,
            var name: String? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }
    }
}
