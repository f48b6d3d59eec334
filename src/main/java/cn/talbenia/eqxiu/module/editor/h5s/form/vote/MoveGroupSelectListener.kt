package cn.talbenia.eqxiu.module.editor.h5s.form.vote

import cn.talbenia.eqxiu.lib.base.widget.selector.BottomItemSelector
import cn.talbenia.eqxiu.lib.common.domain.h5s.VoteSettings

/**
 * 移动选项到所选分组；只显示某一分组时，移走的选项从列表里去掉
 */
class MoveGroupSelectListener(
    private val activity: FormVoteOptionEditActivity,
    private val position: Int,
    private val item: VoteSettings.VoteItem,
    private val groupList: List<VoteSettings.GroupBean>
) : BottomItemSelector.OnItemSelectedListener {

    override fun onItemSelected(position: Int) {
        item.setGroupId(groupList[position].getId())
        // -1 is the show-all tab, where the item stays in view.
        if (activity.selectedGroupId == -1 || groupList[position].getId() == activity.selectedGroupId) {
            activity.itemsAdapter?.notifyItemChanged(this.position)
        } else {
            activity.displayedItems.remove(item)
            activity.itemsAdapter?.notifyItemRemoved(this.position)
        }
    }
}
