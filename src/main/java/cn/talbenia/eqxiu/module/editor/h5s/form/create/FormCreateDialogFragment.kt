/*
 * Shows a full-screen, bottom-gravity dialog where the user picks form widget types from two
 * three-column grids, then opens the form editor with elements built from that choice. initData
 * reads the rapid-create name from the arguments, preselects a set of types and chooses which
 * widget lists fill each grid. Both grids draw their highlight state from the one selectedWidgets
 * list, which their click listeners toggle. On create, generateWork forces a title and a
 * background into the selection, sorts it, turns each type into an ElementBean and passes the list
 * and biz type to FormEditorActivity before dismissing.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.create

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.util.argument
import cn.talbenia.eqxiu.module.editor.h5s.form.editor.FormEditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.utils.FormWidgetType
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import res.R
import app.util.ViewUtils as ClickUtils
import form.element.FormWidgetFactory

@Route(path = "/h5s/form/create/dialog")
class FormCreateDialogFragment : BaseDialogFragment<BasePresenter<*, *>>() {

    companion object {
        private val TAG = FormCreateDialogFragment::class.java.simpleName
    }

    /**
     * Passed on unchanged to the editor as the "biz_type" intent extra.
     */
    private val bizType by argument("biz_type", 0)

    private var baseAdapter: WidgetSelectAdapter? = null
    private var commonAdapter: WidgetSelectAdapter? = null

    /**
     * Holds the elements built by the last generateWork call, which then puts them into the editor
     * intent.
     */
    private var elements: ArrayList<ElementBean>? = null

    /**
     * Assigned in bindViews; initData and setListener dereference these, so both must run after
     * bindViews.
     */
    private lateinit var rvBase: RecyclerView
    private lateinit var rvCommon: RecyclerView
    private lateinit var ivClose: ImageView
    private lateinit var btnCreate: TextView
    private lateinit var tvRapidTitle: TextView

    /**
     * Starting values that initData replaces in every branch; they only decide which types each
     * grid offers, not which ones are selected.
     */
    private var baseWidgets: List<FormWidgetType> = FormWidgetFactory.voteTypes
    private var commonWidgets: List<FormWidgetType> = FormWidgetFactory.infoTypes

    private fun onCreateClick(view: View) {
        // Drops rapid repeat taps so a second tap cannot start a second generateWork and a second
        // editor launch.
        if (ClickUtils.isFastClick()) return
        showLoading("生成中")
        generateWork()
    }

    /**
     * Maps each type, in list order, to a new element via FormWidgetFactory; an empty list gives
     * an empty result.
     */
    private fun toElementBeans(list: ArrayList<FormWidgetType>): ArrayList<ElementBean> {
        val data = ArrayList<ElementBean>()
        list.forEach {
            data.add(FormWidgetFactory.createElement(it))
        }
        return data
    }

    private fun generateWork() {
        // A title is always created, even if the user toggled it off in a grid; it goes to the
        // front, but the sort below decides its final place.
        if (!selectedWidgets.contains(FormWidgetType.TYPE_TITLE)) {
            selectedWidgets.add(0, FormWidgetType.TYPE_TITLE)
        }
        // The background is appended on every call, without a contains check.
        selectedWidgets.add(FormWidgetType.TYPE_BACKGROUND)
        // After the background is added the list holds at least two entries, so this sort always
        // runs; ordering by each type's value means the user's tap order never changes the element
        // order.
        if (selectedWidgets.size > 1) {
            selectedWidgets.sortWith(compareBy { it.value })
        }
        elements = toElementBeans(selectedWidgets)

        // If the fragment has no context, no editor opens, yet the dialog is still dismissed
        // below.
        context?.apply {
            val intent = Intent(this, FormEditorActivity::class.java)
            // The editor receives the full element list plus a flag marking this as a new work.
            intent.putExtra("lp_elements", elements)
            intent.putExtra("biz_type", bizType)
            intent.putExtra("is_create_new_work", true)
            this.startActivity(intent)
        }
        dismissAllowingStateLoss()
    }

    /**
     * Inner so that convert can read selectedWidgets; a cell shows as selected only when its type
     * is in that shared list, so any change to the list needs notifyDataSetChanged to show.
     */
    inner class WidgetSelectAdapter(layoutId: Int, widgets: List<FormWidgetType>) :
        BaseQuickAdapter<FormWidgetType, BaseViewHolder>(layoutId,
            widgets) {
        override fun convert(helper: BaseViewHolder, item: FormWidgetType?) {
            item?.run {
                val nameTextView = helper.getView<TextView>(R.id.tv_name)
                nameTextView.text = tagName
                nameTextView.isSelected = selectedWidgets.contains(item)
            }
        }
    }


    /**
     * The one selection shared by both grids, kept in tap order; generateWork changes it in place
     * before building elements.
     */
    private val selectedWidgets = arrayListOf<FormWidgetType>()


    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        rvBase = rootView.findViewById(R.id.rv_base)
        rvCommon = rootView.findViewById(R.id.rv_common)
        ivClose = rootView.findViewById(R.id.iv_close)
        btnCreate = rootView.findViewById(R.id.btn_create)
        tvRapidTitle = rootView.findViewById(R.id.tv_rapid_title)
    }

    override fun initData() {
        // Read as a Serializable cast to String; a missing argument leaves the title text empty
        // and falls through to the else branch.
        val name = arguments?.getSerializable("rapid_create_name") as String?
        tvRapidTitle.text = name

        // Title and name are preselected for every name, including unknown ones.
        selectedWidgets.add(FormWidgetType.TYPE_TITLE)
        selectedWidgets.add(FormWidgetType.TYPE_NAME)

        // Each of the five known names adds four more preselected types and picks both grid lists;
        // the first adds vote text, vote image, phone and WeChat, while the other four all add
        // text, image, gender and WeChat and differ only in their lists.
        when (name) {
            "投票评选" -> {
                selectedWidgets.add(FormWidgetType.TYPE_VOTE_TEXT)
                selectedWidgets.add(FormWidgetType.TYPE_VOTE_IMAGE)
                selectedWidgets.add(FormWidgetType.TYPE_PHONE)
                selectedWidgets.add(FormWidgetType.TYPE_WE_CHAT)
                baseWidgets =
                    FormWidgetFactory.voteTypes

                commonWidgets =
                    FormWidgetFactory.infoTypes
            }

            "信息收集" -> {
                selectedWidgets.add(FormWidgetType.TYPE_TEXT)
                selectedWidgets.add(FormWidgetType.TYPE_IMAGE)
                selectedWidgets.add(FormWidgetType.TYPE_GENDER)
                selectedWidgets.add(FormWidgetType.TYPE_WE_CHAT)

                baseWidgets =
                    FormWidgetFactory.basicTypes
                commonWidgets =
                    FormWidgetFactory.basicInfoTypes
            }

            "问卷调查" -> {
                selectedWidgets.add(FormWidgetType.TYPE_TEXT)
                selectedWidgets.add(FormWidgetType.TYPE_IMAGE)
                selectedWidgets.add(FormWidgetType.TYPE_GENDER)
                selectedWidgets.add(FormWidgetType.TYPE_WE_CHAT)

                baseWidgets =
                    FormWidgetFactory.fillTypes
                commonWidgets =
                    FormWidgetFactory.extendedInfoTypes
            }
            "测评" -> {
                selectedWidgets.add(FormWidgetType.TYPE_TEXT)
                selectedWidgets.add(FormWidgetType.TYPE_IMAGE)
                selectedWidgets.add(FormWidgetType.TYPE_GENDER)
                selectedWidgets.add(FormWidgetType.TYPE_WE_CHAT)

                baseWidgets =
                    FormWidgetFactory.basicNoteTypes
                commonWidgets =
                    FormWidgetFactory.customInfoTypes
            }
            "预约报名" -> {
                selectedWidgets.add(FormWidgetType.TYPE_TEXT)
                selectedWidgets.add(FormWidgetType.TYPE_IMAGE)
                selectedWidgets.add(FormWidgetType.TYPE_GENDER)
                selectedWidgets.add(FormWidgetType.TYPE_WE_CHAT)

                baseWidgets =
                    FormWidgetFactory.basicScoreTypes
                commonWidgets =
                    FormWidgetFactory.locationTypes
            }
            else -> {
                // Unknown or missing names keep only title and name selected and show the vote and
                // info lists.
                baseWidgets = FormWidgetFactory.voteTypes

                commonWidgets = FormWidgetFactory.infoTypes
            }
        }

        // Adapters are built after the when so they take the lists chosen above; reassigning
        // baseWidgets afterwards would not update them.
        baseAdapter =
            WidgetSelectAdapter(R.layout.lp_item_widget_select,
                baseWidgets)
        commonAdapter =
            WidgetSelectAdapter(R.layout.lp_item_widget_select,
                commonWidgets)

        rvBase.layoutManager = GridLayoutManager(context, 3)
        rvBase.adapter = baseAdapter
        rvCommon.layoutManager = GridLayoutManager(context, 3)
        rvCommon.adapter = commonAdapter
    }

    /**
     * No presenter is used; all state lives in this fragment.
     */
    override fun createPresenter(): BasePresenter<*, *>? =
        null

    override fun getRootView(): Int =
        R.layout.lp_fragment_dialog_create

    override fun isNeedLightTitleBar(): Boolean =
        true

    override fun onStart() {
        super.onStart()
        // Tapping outside the dialog or pressing back dismisses it without creating anything.
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        // The window is set up here, after super.onStart; match-parent width and height make it
        // fill the screen, and setWindowAnimations applies the animate_dialog style.
        val window = dialog!!.window!!
        window.setWindowAnimations(R.style.animate_dialog)
        val params = window.attributes
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = params
    }

    override fun setListener() {
        // Tapping a cell toggles its type in the shared selection: a second tap on the same cell
        // removes it again.
        rvBase.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                val type = adapter.getItem(position) as FormWidgetType?
                type?.run {
                    if (selectedWidgets.contains(type)) {
                        selectedWidgets.remove(type)
                    } else {
                        selectedWidgets.add(type)
                    }
                }
                // Only this grid is redrawn; the common grid keeps its current cell states until
                // it is redrawn.
                baseAdapter?.notifyDataSetChanged()
            }
        })
        // Same toggle as the base grid, applied to the common grid's items.
        rvCommon.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                val type = adapter.getItem(position) as FormWidgetType?
                type?.run {
                    if (selectedWidgets.contains(type)) {
                        selectedWidgets.remove(type)
                    } else {
                        selectedWidgets.add(type)
                    }
                }
                commonAdapter?.notifyDataSetChanged()
            }
        })
        ivClose.setOnClickListener { onCloseClick(it) }
        btnCreate.setOnClickListener { onCreateClick(it) }
    }

    private fun onCloseClick(view: View) {
        // Closing discards the current selection; no elements are built and no editor is opened.
        dismissAllowingStateLoss()
    }

}
