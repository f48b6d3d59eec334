/*
 * A vertical, non-reversed LinearLayoutManager that refuses vertical scrolling, so the list never
 * scrolls itself.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class TextElementLayoutManager(context: Context) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
    override fun canScrollVertically() = false
}
