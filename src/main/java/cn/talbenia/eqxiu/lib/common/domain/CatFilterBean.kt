/*
 * Holds a category filter result: a code plus parent attributes, each listing its child attribute
 * values, all Java-serializable.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

/**
 * list is non-nullable, so building this bean needs a list, even if it is empty, while code may be
 * null.
 */
data class CatFilterBean(var code:Int?,var list: List<CatAttParentBean> ) : Serializable{

    data class CatAttParentBean(var attr_pid: Long,var attr_pname: String,var attr_values:List<CatAttChildrenBean>  ) : Serializable{

        companion object {
            private const val serialVersionUID = 1L
        }
    }

    data class CatAttChildrenBean(var attr_id: Long,var attr_name: String ) : Serializable{

        companion object {
            private const val serialVersionUID = 1L
        }
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
