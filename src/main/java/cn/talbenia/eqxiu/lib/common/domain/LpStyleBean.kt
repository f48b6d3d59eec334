/*
 * Holds a form element's style attributes as a mutable, serializable data class. With no arguments
 * it gives a solid border of width 1, zero radii, empty colors and a resourceId of 1.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

/**
 * 表单类 样式属性父类
 */
data class LpStyleBean (
    var bgColor: String = "",//背景颜色
    var borderColor: String = "",//边框颜色
    var borderBottomLeftRadius: Int = 0,//左下边框半径
    var borderBottomRightRadius: Int = 0,//右下边框半径
    var borderTopLeftRadius: Int = 0,//左上边框半径
    var borderTopRightRadius: Int = 0,//右上边框半径
    var borderRadius: Int = 0,//圆角
    var borderWidth: Int = 1,//边框宽度
    var resourceId: Int = 1,//关联素材中心的id
    var color: String = "",//颜色
    var borderStyle: String = "solid"
) : Serializable {
    companion object {
        /**
         * A fixed version stops Java serialization from computing one from the class's shape.
         */
        private const val serialVersionUID: Long = 1
    }
}
