package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark

import cn.talbenia.eqxiu.lib.common.domain.Font

/**
 * Holds process-wide render settings and loaded fonts in one mutable object. findFont searches
 * linearly for an exact font_family match and returns null when none is found.
 */
object RenderConfig {
    var scale = .0
    val fonts = ArrayList<Font>()
    var width = 0
    var height = 0
    var offsetX = 0
    var offsetY = 0
    var marginLeft = 0
    var marginTop = 0
    var idSeed = 1L
    var enabled = true
    var density = 2f
    var zoom = 1f

    fun findFont(fontFamily: String?): Font? {
        for (font in fonts) {
            if (font.font_family == fontFamily) {
                return font
            }
        }
        return null
    }

    /**
     * Increments before returning, so with idSeed at 1 the first id is 2.
     */
    fun nextId(): Long {
        return ++idSeed
    }
}
