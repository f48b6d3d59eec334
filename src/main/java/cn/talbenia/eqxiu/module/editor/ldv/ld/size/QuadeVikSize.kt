/*
 * A named canvas size in pixels, plus a fixed, ordered list of preset sizes that is built once,
 * when the companion object is first used; instances can go through Java serialization.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.size

import java.io.Serializable

/**
 * 功能描述: ld作品尺寸实体类
 */

data class QuadeVikSize(
    var title: String,
    var width: Int,
    var height: Int
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L

        /**
         * A shared mutable ArrayList, so adding or removing here changes it for every caller; two
         * entries share 1242 by 1660.
         */
        val workSizes: ArrayList<QuadeVikSize> = run {
            val quadeVikSizes = arrayListOf<QuadeVikSize>()
            quadeVikSizes.add(QuadeVikSize("手机海报", 1125, 2436))
            quadeVikSizes.add(QuadeVikSize("抖音图文带货", 1242, 1660))
            quadeVikSizes.add(QuadeVikSize("小红书封面配图", 1242, 1660))
            quadeVikSizes.add(QuadeVikSize("方形海报", 1242, 1242))
            quadeVikSizes.add(QuadeVikSize("公众号首图", 900, 383))
            quadeVikSizes.add(QuadeVikSize("公众号次图", 500, 500))
            quadeVikSizes.add(QuadeVikSize("电商主图（1:1）", 800, 800))
            quadeVikSizes.add(QuadeVikSize("电商主图（3:4）", 750, 1000))

            quadeVikSizes
        }
    }
}
