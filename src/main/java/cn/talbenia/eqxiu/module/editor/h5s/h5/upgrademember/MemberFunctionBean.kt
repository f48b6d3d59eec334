/*
 * One member-benefit item with a title, name, description and product details. The nested bean
 * picks which picture path to show.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember

import android.text.TextUtils
import java.io.Serializable

/**
 *    会员权益方法
 */
data class MemberFunctionBean(
    var title: String?,
    var name: String?,
    var description: String?,
    var productTypeMap: ProductTypeMapBean?
) : Serializable {
    data class ProductTypeMapBean(
        var font_family: String?,
        var path: String?,
        var mid_picval: String?,
        var tmbPath: String?
    ) : Serializable {
        /**
         * TextUtils.isEmpty treats null and "" alike, so path "" with tmbPath "a.jpg" yields
         * "a.jpg", and tmbPath is returned even when it is null.
         */
        val picPath: String?
            get() = if (!TextUtils.isEmpty(path)) path else tmbPath

        companion object {
            private const val serialVersionUID = -1L
        }
    }

    companion object {
        private const val serialVersionUID = -1L
    }
}
