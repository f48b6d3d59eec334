package cn.talbenia.eqxiu.module.editor.h5s.form.vote

import cn.talbenia.eqxiu.lib.common.domain.h5s.VoteSettings

import java.util.ArrayList
import java.util.Collections

/**
 * Sorts vote items in place by ascending index.
 */
object VoteItemSort {

    fun sort(list: ArrayList<VoteSettings.VoteItem>) {
        Collections.sort(list) { p1, p2 -> p1.index - p2.index }
    }

}
