/*
 * Shows the current page's text elements as a horizontal list in a bottom menu of the video
 * editor, and passes taps outward. getContentView inflates the layout and wires the add-text
 * button. setElements then fills the shared elements list and builds the adapter the first time it
 * is called. Item taps and the add-text button go to quickEditTextListener. A tap on an item's
 * delete icon finds the matching widget on the page fragment and opens a confirmation dialog,
 * whose confirm step reloads the list through setElements.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.menu.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.VideoEditorActivity
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.VideoPageFragment
import cn.talbenia.eqxiu.module.editor.ldv.video.menu.BaseVideoMenu
import cn.talbenia.eqxiu.module.editor.ldv.video.widgets.BaseVideoWidget
import com.chad.library.adapter.base.BaseQuickAdapter

class VideoQuickEditTextMenu : BaseVideoMenu, View.OnClickListener {

    private var adapter: VideoQuickTextEditAdapter? = null
    /**
     * This list is created once and never replaced. setElements clears and refills this same
     * instance, and it is the list given to the adapter, so positions from adapter callbacks index
     * straight into it.
     */
    private var elements: ArrayList<VideoElement>? = ArrayList()
    private var recyclerView: RecyclerView? = null
    private var addTextLayout: RelativeLayout? = null
    private var pageFragment: VideoPageFragment? = null
    /**
     * Holds at most one confirmation dialog; showing a new one first dismisses and clears the
     * previous one.
     */
    var dialog: EqxiuCommonDialog? = null
    var quickEditTextListener: QuickEditTextListener? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    interface QuickEditTextListener {
        fun onAddTextClick()

        fun onTextItemClick(data: VideoElement?)
    }

    private fun handleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A repeated tap on the same item view is dropped, so the listener fires once per real
        // tap.
        if (ViewUtils.isRepeatedClick(view)) return
        val data = elements?.get(position)
        quickEditTextListener?.onTextItemClick(data)
    }

    private fun handleItemChildClick(activity: VideoEditorActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == ResourceIds.iv_delete_current_content) {
            // The delete icon has its own fast-click guard, separate from the per-view guard on
            // item taps.
            if (ViewUtils.isFastClick()) return
            val currentVideoElement = elements?.get(position)
            if (currentVideoElement != null) {
                // With no page widget or widget list there is nothing to match against, so the tap
                // is ignored.
                if (pageFragment?.pageWidget == null || pageFragment?.pageWidget?.widgetsList == null) return
                // The widgets are copied into a local list, so the loop does not walk the
                // fragment's own list directly.
                val list: ArrayList<BaseVideoWidget> = ArrayList()
                if (pageFragment?.pageWidget?.widgetsList!!.isNotEmpty()) {
                    list.addAll(pageFragment?.pageWidget?.widgetsList!!)
                }
                for (w in list) {
                    // Widgets are matched by element id, and only the first match opens a dialog.
                    // If no widget matches, nothing happens.
                    if (w.videoElement?.id == currentVideoElement.id) {
                        showDeleteConfirmDialog(activity, pageFragment, "确定删除文字？", w)
                        break
                    }
                }
            }
        }
    }

    private fun bindViews(view: View) {
        recyclerView = view.findViewById(ResourceIds.recycler_view)
        addTextLayout = view.findViewById(ResourceIds.rl_add_text)
    }

    /**
     * 显示确定删除对话框
     */
    private fun showDeleteConfirmDialog(
        activity: VideoEditorActivity,
        pageFragment: VideoPageFragment?,
        message: String,
        widget: BaseVideoWidget
    ) {
        // An earlier dialog is dismissed before the new one is built, so two confirmations are
        // never stacked.
        if (dialog != null) {
            dialog!!.dismissAllowingStateLoss()
            dialog = null
        }
        dialog = EqxiuCommonDialog().apply {
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onConfirmClicked() {
                    this@VideoQuickEditTextMenu.dialog?.dismissAllowingStateLoss()
                    pageFragment?.addWidget(widget)
                    // After the confirm action, the list is reloaded from the activity's current
                    // text elements.
                    setElements(activity.getTextElements(), activity, pageFragment)
                }

                override fun onBetweenClicked() {}
                override fun onCancelClicked() {
                    this@VideoQuickEditTextMenu.dialog?.dismissAllowingStateLoss()
                }
            })
        }
        dialog?.setViewBinder(ConfirmDialogCustomizer(message))
        dialog?.show(activity.supportFragmentManager, "EqxiuCommonDialog")
    }

    fun setElements(
        elements: java.util.ArrayList<VideoElement>?,
        activity: VideoEditorActivity,
        pageFragment: VideoPageFragment?
    ) {
        this.pageFragment = pageFragment
        this.elements?.clear()
        if (elements != null) {
            this.elements?.addAll(elements)
        }

        // The adapter and its listeners are built only on the first call. The child-click handler
        // keeps the activity passed to that first call, and later calls only swap in the data.
        if (adapter == null) {
            adapter = VideoQuickTextEditAdapter(LayoutIds.item_quick_text, this.elements)
            val layoutManager = LinearLayoutManager(context)
            recyclerView?.layoutManager = layoutManager
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            recyclerView?.adapter = adapter
            adapter?.setOnItemClickListener { adapter, view, position ->
                handleItemClick(adapter, view, position)
            }
            adapter?.setOnItemChildClickListener { adapter, view, position ->
                handleItemChildClick(activity, adapter, view, position)
            }
        } else {
            if (adapter != null) {
                adapter?.setNewData(this.elements)
            }
        }
    }

    override fun getContentView(): View {
        val view = LayoutInflater.from(context).inflate(
            LayoutIds.menu_quick_video_editor_text_bottom,
            this,
            false
        )
        // Views must be bound first; otherwise addTextLayout is still null and the click listener
        // is never attached.
        bindViews(view)
        bindClickListeners()
        return view
    }

    override fun onHide() {}
    override fun refreshContent() {}
    override fun getMenuType(): String {
        return "quick_edit_text_menu"
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // Only the add-text layout is handled here; clicks from any other view are ignored.
        if (id == ResourceIds.rl_add_text) {
            quickEditTextListener?.onAddTextClick()
        }
    }

    private fun bindClickListeners() {
        addTextLayout?.setOnClickListener(this)
    }

    private class ConfirmDialogCustomizer constructor(private val text: String) :
        EqxiuCommonDialog.DialogViewBinder {
        override fun bindDialogViews(
            title: TextView,
            message: TextView,
            leftBtn: Button,
            betweenBtn: Button,
            rightBtn: Button
        ) {
            message.text = text
            // The middle button is hidden, which leaves cancel on the left and confirm on the
            // right; the title is left unchanged.
            betweenBtn.visibility = View.GONE
            leftBtn.text = "取消"
            rightBtn.text = "确定"

        }
    }

}
