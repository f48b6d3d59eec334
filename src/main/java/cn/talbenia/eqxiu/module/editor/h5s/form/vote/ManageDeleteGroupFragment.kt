/*
 * Bottom sheet that deletes one vote group, picked by the tagId argument, from a VoteSettings
 * passed in the arguments bundle. setArguments fills tagId and settings, and initData then builds
 * the option list from settings. Tapping a row changes settings.groupsList and settings.list in
 * place, passes that same object to onConfirm and dismisses. The list starts with two fixed rows
 * with ids -1 (delete the group's options too) and -2 (move them to ungrouped), followed by every
 * other group as a move target.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.vote

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.res4.ColorRes
import app.res4.LayoutIds
import app.res4.ViewIds

import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BaseBottomPopDialog
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.h5s.VoteSettings
import cn.talbenia.eqxiu.lib.common.domain.h5s.VoteSettings.GroupBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

class ManageDeleteGroupFragment : BaseBottomPopDialog<BasePresenter<*, *>>(), View.OnClickListener {
    private lateinit var tvCancel: TextView
    private var recyclerView: RecyclerView? = null

    /**
     * Settings being edited; the click handlers change its groups and options directly rather than
     * working on a copy made here.
     */
    var settings: VoteSettings? = null
        private set

    /**
     * Rows shown in the list: the fixed entries at positions 0 and 1, then the remaining groups.
     */
    private var groups = arrayListOf<GroupBean>()
    private var adapter: VoteItemsAdapter? = null

    /**
     * Id of the group being deleted, compared with GroupBean.id and with each option's groupId.
     * Bundle.getInt gives 0 when the key is absent, and this becomes null when no bundle is given.
     */
    private var tagId: Int? = 0

    /**
     * Receives settings after the chosen deletion has been applied.
     */
    var onConfirm: ((VoteSettings?) -> Unit)? = null

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvCancel = rootView.findViewById(ViewIds.tv_cancel)
        recyclerView = rootView.findViewById(ViewIds.recycler)
    }

    override fun initData() {
        // When settings or its group list is null, no rows are added and the list never gets an
        // adapter.
        settings?.groupsList?.let {
            // Fixed row -1: the click handler treats it as delete-with-options, and the adapter
            // shows position 0 with that label.
            groups.add(GroupBean().apply {
                id = -1
            })

            groups.add(GroupBean().apply {
                id = -2
            })

            // The group being deleted is skipped so it is never offered as its own move target.
            it.forEach { groupBean ->
                if (groupBean.id != tagId) {
                    groups.add(groupBean)
                }
            }

            val manager = LinearLayoutManager(mActivity).apply {
                orientation = RecyclerView.VERTICAL
            }
            recyclerView?.layoutManager = manager
            val itemsAdapter = VoteItemsAdapter(LayoutIds.lp_item_vote_group_delelete, groups)
            adapter = itemsAdapter
            recyclerView?.adapter = itemsAdapter
        }
    }

    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }

        when (v.id) {
            ViewIds.tv_cancel -> dismissAllowingStateLoss()
            else -> {
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun setArguments(bundle: Bundle?) {
        super.setArguments(bundle)
        // tagId and settings are filled only here, so initData finds nothing unless the arguments
        // were set first.
        tagId = bundle?.getInt("tagId")
        settings = bundle?.getSerializable("lp_vote_setting") as VoteSettings?
    }

    override fun setListener() {
        tvCancel.setOnClickListener(this)

        recyclerView?.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Ids -1 and -2 come from the fixed rows; any other id is a real group that
                // receives the options. For example, deleting group 3 by tapping group 5 removes
                // group 3 and changes every option with groupId 3 to 5.
                val tag = adapter.getItem(position) as GroupBean?
                tag?.let {
                    //删除分组
                    //删除分组，将选项一起删除
                    //仅删除分组，将选项移动到【未分组】
                    //仅删除分组，将选项移动到【XXX】
                    if (tag.id == -1) {
                        removeSelectedGroup()
                        removeItemsOfGroup()
                    } else if (tag.id == -2) {
                        removeSelectedGroup()
                        // Options of the deleted group get groupId 0, the value used here for
                        // ungrouped.
                        moveItemsToUngrouped()
                    } else {
                        // The tapped row's own id, not its list position, becomes the new groupId.
                        val index = tag.id
                        removeSelectedGroup()
                        moveItemsToGroup(index)
                    }

                    // There is no separate confirm button: a tap on any row applies the change,
                    // reports it and closes the sheet.
                    onConfirm?.invoke(settings)
                    dismissAllowingStateLoss()
                }
            }

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

            }
        })
    }

    private fun removeSelectedGroup() {
        settings?.groupsList?.let {
            // Uses an explicit iterator so groups can be removed during the loop without a
            // ConcurrentModificationException; every group whose id equals tagId is removed, not
            // just the first.
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().id == tagId) {
                    iterator.remove()
                }
            }
        }
    }

    private fun removeItemsOfGroup() {
        // Drops every option that belonged to the deleted group; nothing happens when settings or
        // its list is null.
        settings?.list?.let {
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().groupId == tagId) {
                    iterator.remove()
                }
            }
        }
    }

    private fun moveItemsToGroup(index: Int) {
        settings?.list?.forEach {
            if (it.groupId == tagId) {
                it.groupId = index
            }
        }
    }

    private fun moveItemsToUngrouped() {
        settings?.list?.forEach {
            if (it.groupId == tagId) {
                it.groupId = 0
            }
        }
    }

    override fun getContentHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getDimAmount(): Float = 0.6f

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun getRootView(): Int = LayoutIds.fragment_delete_group_manage

    override fun isOutsideTouchCancelable(): Boolean = true

    inner class VoteItemsAdapter(layoutResId: Int, data: ArrayList<GroupBean>) :
            BaseQuickAdapter<GroupBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: GroupBean) {
            val ivLine = helper.getView<ImageView>(ViewIds.iv_line)
            val tvGroupName = helper.getView<TextView>(ViewIds.tv_group_name)
            // The divider is hidden on the last row only.
            if (helper.layoutPosition == data.size - 1) {
                ivLine.visibility = View.GONE
            } else {
                ivLine.visibility = View.VISIBLE
            }

            // Labels are chosen by position, which depends on initData placing the -1 and -2 rows
            // first; the first row uses a different color resource from the rest.
            if (helper.layoutPosition == 0) {
                tvGroupName.text = "删除分组，将选项一起删除"
                tvGroupName.setTextColor(ViewUtils.getColor(ColorRes.c_f44033))
            } else if (helper.layoutPosition == 1) {
                tvGroupName.text = "仅删除分组，将选项移动到【未分组】"
                tvGroupName.setTextColor(ViewUtils.getColor(ColorRes.main_color))
            } else {
                tvGroupName.setTextColor(ViewUtils.getColor(ColorRes.main_color))
                tvGroupName.text = "仅删除分组，将选项移动到【${item.name}】"
            }
        }
    }

    companion object {
        private var className: String = ManageDeleteGroupFragment::class.java.name
    }
}
