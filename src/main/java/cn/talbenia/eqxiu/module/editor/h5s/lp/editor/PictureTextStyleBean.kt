/*
 * Serializable data for one picture-text layout option: an image count, an integer type, a display
 * name and a drawable resource ID.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.editor

import java.io.Serializable

/**
 * 图文组件样式数据
 */
data class PictureTextStyleBean(
    var imgCount: Int,
    var type: Int,
    var name: String,
    var drawableId: Int
) : Serializable {
    companion object {
        /**
         * 1.1左图右文 1.2左文右图 1.3上图下文 1.4上文下图
         */
        const val LEFT_PICTURE_RIGHT_TEXT = 1
        const val LEFT_TEXT_RIGHT_PICTURE = 2
        const val TOP_PIC_BOTTOM_TEXT = 3
        const val TOP_TEXT_BOTTOM_PICTURE =4

        /**
         * The codes go on from 5 after the four single-layout codes listed above, so every code
         * from 1 to 8 is distinct.
         */
        const val TWO_IMG_LEFT_RIGHT_PIC_NO_TEXT = 5
        const val TWO_IMG_TOP_TWO_PIC_BOTTOM_TEXT = 6
        const val TWO_IMG_PIC_TEXT_CROSS = 7
        const val THREE_IMG_PIC_NO_TEXT = 8

        /**
         * A fixed serialVersionUID keeps serialized instances readable across builds as long as
         * the fields stay compatible.
         */
        private const val serialVersionUID = 1L
    }
}
