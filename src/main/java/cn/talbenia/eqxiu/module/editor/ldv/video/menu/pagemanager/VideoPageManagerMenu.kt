/*
 * Bottom menu for page operations: copy, insert, sort, delete and close. It inflates its layout
 * and routes each button tap to a PageManagerListener. The menu holds no page state of its own, so
 * refreshContent and onHide do nothing. If no listener is set, taps are ignored.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.menu.pagemanager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.util.ViewUtils
import cn.talbenia.eqxiu.module.editor.ldv.video.menu.BaseVideoMenu

class VideoPageManagerMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet) : BaseVideoMenu(context, attrs), View.OnClickListener {
    override fun getMenuType(): String = "page_manage"

    override fun getContentView(): View {
        val view = LayoutInflater.from(context).inflate(LayoutIds.video_menu_editor_bottom_page, this, false)
        val llCopy: LinearLayout = view.findViewById(ResourceIds.ll_ve_page_copy)
        val llInsert: LinearLayout = view.findViewById(ResourceIds.ll_ve_page_insert)
        val llPageSort: LinearLayout = view.findViewById(ResourceIds.ll_ve_page_sort)
        val llPageDel: LinearLayout = view.findViewById(ResourceIds.ll_ve_page_del)
        val tvClose: Button = view.findViewById(ResourceIds.tv_ve_close)
        llCopy.setOnClickListener(this)
        llInsert.setOnClickListener(this)
        llPageSort.setOnClickListener(this)
        llPageDel.setOnClickListener(this)
        tvClose.setOnClickListener(this)
        return view
    }

    override fun refreshContent() {

    }

    override fun onHide() {

    }

    /**
     * Taps that isFastClick flags are dropped, so one rapid double tap cannot, for example, copy
     * or delete a page twice.
     */
    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        when(v.id) {
            ResourceIds.ll_ve_page_copy -> pageManagerListener?.onPageCopy()
            ResourceIds.ll_ve_page_insert -> pageManagerListener?.onPageInsert()
            ResourceIds.ll_ve_page_sort -> pageManagerListener?.onPageSort()
            ResourceIds.ll_ve_page_del -> pageManagerListener?.onPageDelete()
            ResourceIds.tv_ve_close -> pageManagerListener?.onClose()
        }
    }

    /**
     * The owner sets this to perform the actual page operations; while it is null every button
     * does nothing.
     */
    var pageManagerListener: PageManagerListener? = null

    interface PageManagerListener {
        fun onPageCopy()
        fun onPageInsert()
        fun onPageSort()
        fun onPageDelete()
        fun onClose()
    }
}
