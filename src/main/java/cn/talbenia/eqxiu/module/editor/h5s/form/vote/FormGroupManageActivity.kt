/*
 * Edits the groups of a vote's settings and hands the edited settings back as the activity result.
 * initData reads the settings from the "lp_vote_setting" extra and clones them into voteSettings.
 * It drops the groups with reserved ids, then builds the list and a drag helper, so
 * itemsRecyclerView must already be bound by initViews. Adding, renaming, reordering and removing
 * all change voteSettings.groupsList, the same list the adapter shows. Saving puts voteSettings
 * back under "lp_vote_setting" with RESULT_OK; the back key asks first, and its exit button
 * finishes with no result.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.vote

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.domain.h5s.VoteSettings
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.RandomNumbers
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.util.MaxLengthInputFilter
import util.StringUtils
import app.util.ViewUtils
import java.util.Collections

class FormGroupManageActivity : BaseActivity<BasePresenter<*, *>>() {
    private lateinit var titleBar: TitleBar
    private lateinit var itemsRecyclerView: RecyclerView
    /**
     * Working copy that every edit goes through; null when the intent had no settings, which turns
     * list setup, adding and dragging into no-ops.
     */
    var voteSettings: VoteSettings? = null
    /**
     * Holds the settings as received until returnResult overwrites it with the working copy.
     */
    private var editSettings: VoteSettings? = null
    private var widgetType: String? = null
    var groupAdapter: VoteItemsAdapter? = null
        private set
    /**
     * Set to true on each save path just before returnResult.
     */
    var changed = false
    /**
     * Replaced with a freshly inflated footer each time setupGroupList runs.
     */
    private var addGroupParent: LinearLayout? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_lp_form_group_edit
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showAddGroupDialog() {
        // The confirmed name becomes a new group with a random id appended to the end of
        // groupsList; the adapter shows it because it wraps that same list.
        val dialog = AddGroupEditDialog()
        dialog.setOnConfirm { name ->
            voteSettings?.groupsList?.apply {
                add(VoteSettings.GroupBean().apply {
                    id = RandomNumbers.randomMillionId()
                    this.name = name
                })
                // A full refresh is used here, so the footer after the groups is rebound as well.
                groupAdapter?.notifyDataSetChanged()
            }
        }
        dialog.show(supportFragmentManager, "AddGroupEditDialog")
    }

    private fun saveAndFinish() {
        changed = true
        returnResult()
    }

    /**
     * Drops the groups whose id is -1, -2 or 0 from the edited settings.
     */
    private fun removeSpecialGroups() {
        // Removes through the iterator, not the list, so deleting while walking does not throw
        // ConcurrentModificationException.
        val iterator = voteSettings?.groupsList?.iterator()
        while (iterator != null && iterator.hasNext()) {
            val group = iterator.next()
            // For example ids [5, -1, 7, 0] become [5, 7].
            if (group.id == -1 || group.id == -2 || group.id == 0) {
                iterator.remove()
            }
        }
    }

    override fun initData(bundle: Bundle?) {
        editSettings = intent.getSerializableExtra("lp_vote_setting") as VoteSettings?
        editSettings?.let { voteSettings = SerializationUtils.clone(it) }
        // Makes sure there is a list to append to; skipped when voteSettings itself is null.
        if (voteSettings?.groupsList == null) {
            voteSettings?.groupsList = ArrayList()
        }
        widgetType = intent.getStringExtra("lp_widget_type")
        // Runs before setupGroupList, so the reserved groups never appear as rows.
        removeSpecialGroups()
        itemsRecyclerView.layoutManager = LinearLayoutManager(this)
        (itemsRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        setupGroupList()
        val helper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    // Moves the dragged group step by step with adjacent swaps. For example, from
                    // 0 to 2, the swaps (0,1) and then (1,2) put the dragged group at 2 and shift
                    // the other two up by one.
                    val groups: MutableList<VoteSettings.GroupBean> = voteSettings?.groupsList ?: return true
                    val fromPosition = viewHolder.adapterPosition
                    val toPosition = target.adapterPosition
                    // The footer sits at index groups.size, so a drop onto it changes nothing,
                    // though the move is still reported as handled.
                    if (toPosition < groups.size) {
                        if (fromPosition < toPosition) {
                            for (i in fromPosition until toPosition) {
                                Collections.swap(groups, i, i + 1)
                            }
                        } else {
                            for (i in fromPosition downTo toPosition + 1) {
                                Collections.swap(groups, i, i - 1)
                            }
                        }
                        groupAdapter?.notifyItemMoved(fromPosition, toPosition)
                    }
                    return true
                }

                override fun getMovementFlags(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder
                ): Int {
                    // The footer row after the groups cannot be dragged.
                    if (viewHolder.adapterPosition >= (voteSettings?.groupsList?.size ?: 0)) {
                        return 0
                    }
                    // Only vertical drags are allowed and swipe flags are 0, so onSwiped is never
                    // reached.
                    val dragFlag = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                    return makeMovementFlags(dragFlag, 0)
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
            })
        helper.attachToRecyclerView(itemsRecyclerView)
    }

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(R.id.titleBar)
        itemsRecyclerView = findViewById<RecyclerView>(R.id.rv_items)
    }

    override fun setListener() {
        titleBar.setBackClickListener { onBackPressed() }
        titleBar.setRightImageButtonClickListener {
            // Ignores rapid repeat taps so the result is not returned twice.
            if (!ViewUtils.isFastClick()) {
                changed = true
                saveAndFinish()
            }
        }
        itemsRecyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            }

            // Child clicks come only from the remove icon that convert registers; taps on a row
            // itself do nothing.
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val group = adapter.getItem(position) as VoteSettings.GroupBean?
                if (group != null && view.id == R.id.iv_remove_item) {
                    remove(group)
                }
            }
        })
    }

    /**
     * The back key never finishes directly; the dialog decides between discarding the edits and
     * saving.
     */
    override fun onBackPressed() {
        showSaveHintDialog()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun remove(group: VoteSettings.GroupBean) {
        val groupId = group.id
        // Checks whether any option belongs to this group. The loop does not stop early, but the
        // answer is the same.
        var hasOptions = false
        val options = voteSettings?.list
        if (options != null) {
            for (option in options) {
                if (option.groupId == groupId) {
                    hasOptions = true
                }
            }
        }
        // A group with no options is deleted at once; a group that has options goes through
        // ManageDeleteGroupFragment.
        if (!hasOptions) {
            voteSettings?.groupsList?.apply {
                remove(group)
                groupAdapter?.notifyDataSetChanged()
            }
        } else {
            // The fragment receives the group id as "tagId" and the current settings. Its
            // onConfirm replaces voteSettings with a new object, so the adapter is rebuilt around
            // the new groups list.
            val fragment = ManageDeleteGroupFragment()
            val data = Bundle()
            data.putInt("tagId", groupId)
            data.putSerializable("lp_vote_setting", voteSettings)
            fragment.arguments = data
            fragment.onConfirm = { setupNewValues ->
                voteSettings = setupNewValues
                setupGroupList()
            }
            fragment.show(supportFragmentManager, fragment.tag)
        }
    }

    private fun showSaveHintDialog() {
        val dialog = createEqxCommonDialog {
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(
                    title: TextView,
                    message: TextView,
                    leftBtn: Button,
                    betweenBtn: Button,
                    rightBtn: Button
                ) {
                    title.text = ""
                    message.text = "是否保存对选项的修改？"
                    message.setTextColor(ViewUtils.getColor(R.color.c_111111))
                    message.textSize = 16f
                    leftBtn.text = "退出"
                    rightBtn.text = "保存"
                    betweenBtn.visibility = View.GONE
                }
            })
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onCancelClicked() {
                    // "退出" finishes without setting a result, so the caller keeps its old
                    // settings.
                    finish()
                }

                override fun onConfirmClicked() {
                    changed = true
                    returnResult()
                }

                override fun onBetweenClicked() {}
            })
        }
        dialog.show(supportFragmentManager, EqxiuCommonDialog.TAG)
    }

    private fun returnResult() {
        editSettings = voteSettings
        // The result uses the same extra key as the input, so the caller reads it the way it wrote
        // it.
        setResult(Activity.RESULT_OK, Intent().putExtra("lp_vote_setting", editSettings))
        finish()
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    @SuppressLint("InflateParams", "NotifyDataSetChanged")
    private fun setupGroupList() {
        // Creates a new adapter on each call, with its own footer, because the list reference may
        // have changed after a removal through the fragment.
        val groups = voteSettings?.groupsList ?: return
        groupAdapter = VoteItemsAdapter(R.layout.lp_item_vote_group_edit, groups)
        val addGroupView = ViewUtils.inflate(R.layout.ll_edit_group_footer)
        addGroupParent = addGroupView.findViewById(R.id.ll_group_add_parent)
        groupAdapter?.addFooterView(addGroupView)
        // The footer row is the only way to add a group; fast repeat taps are dropped.
        addGroupParent?.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            showAddGroupDialog()
        }
        itemsRecyclerView.adapter = groupAdapter
    }

    /**
     * 选项分组列表适配器
     */
    inner class VoteItemsAdapter(layoutResId: Int, data: List<VoteSettings.GroupBean>) :
        BaseQuickAdapter<VoteSettings.GroupBean, BaseViewHolder>(layoutResId, data) {
        /**
         * Rows are recycled, so the watcher from the previous binding, kept in the view's tag, is
         * removed first. Otherwise the setText below would write this item's name into the row
         * bound before.
         */
        override fun convert(helper: BaseViewHolder, item: VoteSettings.GroupBean) {
            val tvName = helper.getView<EditText>(R.id.tv_name)
            (tvName.tag as? TextWatcher)?.let { tvName.removeTextChangedListener(it) }
            // Text is set before the new watcher is attached, so binding itself does not write the
            // name back into the data.
            tvName.setText(StringUtils.safeText(item.name), TextView.BufferType.EDITABLE)
            val filters: Array<InputFilter?> = arrayOfNulls(1)
            // Limits group names through MaxLengthInputFilter with a limit of 10.
            filters[0] = MaxLengthInputFilter(10)
            tvName.filters = filters
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val name = s?.toString()
                    // Each edit is stored straight into the group at the row's current layout
                    // position, with no separate commit step.
                    data[helper.layoutPosition].name = name
                }

            }
            tvName.addTextChangedListener(watcher)
            tvName.tag = watcher
            // Registers the remove icon for child clicks, which are handled in setListener's
            // onItemChildClick.
            helper.addOnClickListener(R.id.iv_remove_item)
        }
    }
}
