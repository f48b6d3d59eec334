/*
 * Holds the mutable state of one page in a sortable list, and sortPos stays -1 until a holder
 * binds it.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.edittype

import android.graphics.Bitmap

data class VSortItem(
    var isDeleted: Boolean = false,
    var isCurrent: Boolean = false,
    var bitmap: Bitmap? = null,
    var sortPos: Int = -1
)
