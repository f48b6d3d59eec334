/*
 * Shows a page's image elements as a horizontal strip and forwards add, replace and tap events to
 * QuickEditPicListener, while deletion is confirmed in a dialog here. setElements must be called
 * after getContentView has bound the views. It copies the caller's list into elements, which the
 * adapter holds by reference, so calls after the first only refresh the adapter. Deleting finds
 * the page widget whose element id matches the tapped item and asks for confirmation; once
 * confirmed, the strip is reloaded from the activity's image elements.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.menu.image

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.VideoEditorActivity
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.VideoPageFragment
import cn.talbenia.eqxiu.module.editor.ldv.video.menu.BaseVideoMenu
import cn.talbenia.eqxiu.module.editor.ldv.video.widgets.BaseVideoWidget
import res.R
import app.util.ViewUtils

/**
 * @Description 视频快捷编辑 图片
 */
class QuickEditVideoPicMenu(context: Context, attrs: AttributeSet) : BaseVideoMenu(context, attrs), View.OnClickListener {

    /**
     * Host callbacks; while this is null, add, replace and item taps are ignored.
     */
    var quickEditPicListener: QuickEditPicListener? = null

    private var recyclerView: RecyclerView? = null
    private var addPicLayout: RelativeLayout? = null
    private var replaceLayout: LinearLayout? = null
    private var adapter: QuickVideoPicEditAdapter? = null
    /**
     * List shared with the adapter. It is cleared and refilled in place rather than replaced, so
     * the adapter sees the new contents.
     */
    private val elements = ArrayList<VideoElement>()
    //公共dialog
    private var commonDialog: EqxiuCommonDialog? = null
    /**
     * Page whose widgets are searched on delete; it is updated on every setElements call.
     */
    private var pageFragment: VideoPageFragment? = null

    override fun getMenuType(): String {
        return "quick_edit_pic_menu"
    }

    override fun getContentView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.menu_quick_video_editor_pic_bottom, this, false)
        bindViews(view)
        setClickListeners()
        return view
    }

    private fun bindViews(view: View) {
        recyclerView = view.findViewById(R.id.recycler_view)
        addPicLayout = view.findViewById(R.id.rl_add_pic)
        replaceLayout = view.findViewById(R.id.ll_chang_replacement)
    }

    private fun setClickListeners() {
        addPicLayout?.setOnClickListener(this)
        replaceLayout?.setOnClickListener(this)
    }

    /**
     * Null or empty data leaves the strip empty and hides the replace entry, which is shown only
     * for two or more elements; one element hides it, two show it.
     */
    fun setElements(data: ArrayList<VideoElement>?, activity: VideoEditorActivity, page: VideoPageFragment?) {
        pageFragment = page
        elements.clear()
        if (!data.isNullOrEmpty()) {
            elements.addAll(data)
        }
        if (elements.size >= 2) {
            replaceLayout?.visibility = View.VISIBLE
        } else {
            replaceLayout?.visibility = View.GONE
        }

        // The adapter and its listeners are created only once, and later calls just notify the
        // adapter. The listeners keep the activity passed in that first call, while pageFragment
        // is read from the field each time.
        if (adapter == null) {
            adapter = QuickVideoPicEditAdapter(R.layout.item_quick_pic, elements, activity)
            val layoutManager = LinearLayoutManager(context)
            recyclerView?.layoutManager = layoutManager
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            recyclerView?.adapter = adapter
            adapter!!.setOnItemClickListener { adapter, _, position ->
                if (ViewUtils.isFastClick()) return@setOnItemClickListener
                // The position indexes elements directly, which matches the adapter's rows because
                // both use the same list.
                val element = elements[position]
                quickEditPicListener?.onElementClick(element)
            }
            adapter!!.setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.iv_delete_current_content) {
                    if (ViewUtils.isFastClick()) return@setOnItemChildClickListener
                    val element = elements[position]
                    // Copies the page's widgets so the loop works on a snapshot rather than on the
                    // live list.
                    val list = ArrayList<BaseVideoWidget>()
                    val original = pageFragment?.pageWidget?.widgetsList
                    if (!original.isNullOrEmpty()) {
                        list.addAll(original)
                    }
                    list.forEach {
                        val currentEle = it.videoElement
                        // The first widget whose element id equals the tapped element's id gets
                        // the dialog; if no widget matches, the tap does nothing.
                        if (currentEle?.id == element.id) {
                            showDeleteConfirm(activity, pageFragment, "确定删除图片？", widget = it)
                            return@setOnItemChildClickListener
                        }
                    }

                }
            }
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onHide() {
    }

    override fun refreshContent() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_add_pic -> {
                if (ViewUtils.isFastClick()) return
                quickEditPicListener?.onAddPicClick()
            }
            R.id.ll_chang_replacement -> {
                if (ViewUtils.isFastClick()) return
                // Passes the number of elements currently listed to onReplaceClick; an empty list
                // shows a toast instead.
                if (elements.size > 0) {
                    quickEditPicListener?.onReplaceClick(elements.size)
                } else {
                    ViewUtils.showToast("当前无可替换的图片")
                }
            }
        }
    }


    /**
     * Any open confirm dialog is dismissed first, so commonDialog holds at most one dialog.
     */
    private fun showDeleteConfirm(activity: VideoEditorActivity, pageFragment: VideoPageFragment?, content: String, widget: BaseVideoWidget) {
        commonDialog?.let {
            it.dismissAllowingStateLoss()
            commonDialog = null
        }
        commonDialog = EqxiuCommonDialog()
        commonDialog!!.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onCancelClicked() {
                commonDialog?.dismissAllowingStateLoss()
            }

            // After the dialog is dismissed, the strip is rebuilt through setElements from
            // activity.getImageElements(), using the same page fragment.
            override fun onConfirmClicked() {
                commonDialog?.dismissAllowingStateLoss()
                pageFragment?.addWidget(widget)
                setElements(activity.getImageElements(), activity, pageFragment)
            }

            // DeleteConfirmConfigurator hides the middle button, so this callback has nothing to
            // handle.
            override fun onBetweenClicked() {
            }
        })
        commonDialog!!.setViewBinder(DeleteConfirmConfigurator(content))
        commonDialog?.show(activity.supportFragmentManager, EqxiuCommonDialog.getTag())
    }

    /**
     * Fills the dialog with the given message and the cancel and confirm labels; the title view is
     * left unchanged.
     */
    class DeleteConfirmConfigurator constructor(private val text: String) : EqxiuCommonDialog.DialogViewBinder {

        override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {

            message.text = text
            betweenBtn.visibility = View.GONE
            leftBtn.text = "取消"
            rightBtn.text = "确定"
        }
    }

    /**
     * onReplaceClick receives the number of listed elements; onElementClick receives the tapped
     * element.
     */
    interface QuickEditPicListener {
        fun onReplaceClick(size: Int)
        fun onAddPicClick()
        fun onElementClick(element: VideoElement)
    }

}
