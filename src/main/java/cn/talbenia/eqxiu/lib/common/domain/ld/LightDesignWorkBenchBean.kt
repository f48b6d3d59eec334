/*
 * Nested Serializable data classes form a tree: a top-level result holds a code and a list of
 * subjects, each subject holds children, and each child may carry a property map with size, unit
 * and type.
 */
package cn.talbenia.eqxiu.lib.common.domain.ld

import java.io.Serializable

/**
 * @description:轻设计数据集合
 */
data class LightDesignWorkBenchBean(
    var code:Int?,
    var list:MutableList<LightDeSignSubjectBean>?
):Serializable{
    companion object{
        /**
         * Java serialization checks this value when reading a stream, so stored instances only
         * deserialize into a class declaring the same value.
         */
        private const val serialVersionUID =  1L
    }
    data class LightDeSignSubjectBean(
        var id:Long?,
        var title:String?,
        var children:MutableList<LightDesignChildrenBean>?
    ):Serializable{
        companion object{
            private const val serialVersionUID =  1L
        }
    }
    data class LightDesignChildrenBean(
        var id: Long?,
        var title: String?,
        var description:String?,
        var path:String?,
        var sort:Int?,
        var status:Int?,
        var createTime:Long?,
        var imagePath:String?,
        var url:String?,
        var propertyMap: PropertyMapBean?
    ):Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }
    }
    data class PropertyMapBean(
        var unit:String?,
        var width:String?,
        var type:String?,
        var height:String?,
        var length:String?,
        var sourceId: Long? = null
    ):Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }
    }
}
