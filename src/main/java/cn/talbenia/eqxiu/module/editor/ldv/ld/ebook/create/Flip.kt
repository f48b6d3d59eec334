/*
 * Holds three integer settings that can be copied from another Flip.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.ebook.create

import java.io.Serializable

data class Flip(
        var soundType: Int = 0,
        var model: Int = 0,
        var time: Int = 0
) : Serializable {

    /**
     * Copies into this instance in place and returns nothing. A null argument changes nothing, and
     * this@Flip is needed because run rebinds this to the argument.
     */
    fun clone(flip: Flip?) {
        flip?.run {
            this@Flip.soundType = soundType
            this@Flip.model = model
            this@Flip.time = time
        }
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
