/*
 * Process-wide editor state in a singleton: page scale, size and offset, zoom and preview factors,
 * loaded fonts, samples and the current work. saveSnapshot and restoreSnapshot copy the five
 * geometry fields to and from private backups, so a restore before any save sets all five to zero.
 */
package app.editor

import cn.talbenia.eqxiu.lib.common.domain.Font
import cn.talbenia.eqxiu.lib.common.domain.NormeTo
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik

object EditorState {
    var scaleValue = 0.0
    var pageWidth = 0
    var pageHeight = 0
    var offsetX = 0
    var offsetY = 0

    private var savedScale = 0.0
    private var savedPageWidth = 0
    private var savedPageHeight = 0
    private var savedOffsetX = 0
    private var savedOffsetY = 0

    var enabled = true
    var zoomLevel = 1.0f
    var previewScale = 1.0f
    val fonts = ArrayList<Font>()
    var samples: List<NormeTo>? = null
    var work: QuadeVik? = null

    var timestamp = 0L

    fun saveSnapshot() {
        savedScale = scaleValue
        savedPageWidth = pageWidth
        savedPageHeight = pageHeight
        savedOffsetX = offsetX
        savedOffsetY = offsetY
    }

    fun restoreSnapshot() {
        scaleValue = savedScale
        pageWidth = savedPageWidth
        pageHeight = savedPageHeight
        offsetX = savedOffsetX
        offsetY = savedOffsetY
    }

    /**
     * Linear scan returning the first font whose font_family equals name, or null.
     */
    fun findFont(name: String?): Font? {
        for (f in fonts) {
            if (f.font_family == name) return f
        }
        return null
    }
}
