/*
 * Lists text elements and section titles together in one RecyclerView. The elements list holds
 * TitleItem headers and VideoElement entries. getItemViewType picks the layout from the item's
 * class, and onBindViewHolder casts the holder to match. A text row shows its content and reports
 * taps to the ElementActionListener and delete taps to onDeleteClickListener, while title rows
 * only show their text.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import util.StringUtils

import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.module.editor.ldv.R
import cn.talbenia.eqxiu.module.editor.ldv.video.arttext.VideoArtTextWidget
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple.ElementActionListener
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple.SimpleEditorActivity
import cn.talbenia.eqxiu.module.editor.ldv.video.text.VideoTextWidget
import cn.talbenia.eqxiu.module.editor.ldv.video.widgets.BaseVideoWidget

/**
 * Simple模式编辑页元素适配器
 */
class SimpleTextElementAdapter(private val context: Context, private val elements: List<Any>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_TEXT_TITLE = 1
        const val TYPE_TEXT = 2
    }

    /**
     * Stays null until setListener is called, so taps before then do nothing.
     */
    private var listener: ElementActionListener? = null
    /**
     * Receives the row position read at click time and the bound VideoElement; it does nothing
     * until assigned.
     */
    var onDeleteClickListener: (Int, Any) -> Unit = { _, _ -> }

    override fun getItemViewType(position: Int): Int {
        // Anything that is not a TitleItem, including a VideoElement, gets the text row.
        return when (elements[position]) {
            is TitleItem -> TYPE_TEXT_TITLE
            else -> TYPE_TEXT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            TYPE_TEXT_TITLE -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_text_title, parent, false)
                holder = TitleViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_simple_text_element_container, parent, false)
                holder = TextViewHolder(context, view)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = elements[position]
        // An item that is neither class gets a text row but is left unbound.
        when (item) {
            is TitleItem -> (holder as TitleViewHolder).apply {
                bean = item
                bindTitle()
            }
            is VideoElement -> (holder as TextViewHolder).apply {
                bean = item
                bind()
            }
        }
    }

    override fun getItemCount() = elements.size

    fun setListener(l: ElementActionListener) {
        listener = l
    }

    /**
     * Equality and hash depend on text alone, so two headers with the same text are equal.
     */
    class TitleItem(val text: String) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TitleItem) return false

            if (text != other.text) return false

            return true
        }

        override fun hashCode(): Int {
            return text.hashCode()
        }

        override fun toString(): String {
            return "TitleItem(text=$text)"
        }
    }

    inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.tv_text)
        lateinit var bean: TitleItem

        fun bindTitle() {
            titleView.text = bean.text
        }
    }

    inner class TextViewHolder(private val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var bean: VideoElement

        private val contentView: TextView = itemView.findViewById(R.id.tv_text)
        private val deleteView: ImageView = itemView.findViewById(R.id.iv_delete)

        init {
            itemView.setOnClickListener {
                selectWidget()
            }
        }

        /**
         * Null when the context is not a SimpleEditorActivity; unlike the image adapter, this
         * lookup does not check whether the activity is finishing.
         */
        private fun findWidget(): BaseVideoWidget? =
            (context as? SimpleEditorActivity)?.findWidgetForElement(bean)

        /**
         * The page's widget is looked up on the click: the page makes its widgets after the rows are bound. A click
         * does nothing unless it is a text or an art text widget.
         */
        fun selectWidget() {
            findWidget()?.takeIf { it is VideoTextWidget || it is VideoArtTextWidget }
                ?.let { listener?.onElementClick(it, bean) }
        }

        fun bind() {
            // The raw content is shown only after StringUtils.toDisplayText has processed it.
            contentView.text = StringUtils.toDisplayText(bean.content)
            deleteView.setOnClickListener {
                // layoutPosition is taken when the tap happens, not when the row was bound.
                onDeleteClickListener(layoutPosition, bean)
            }
        }
    }
}
