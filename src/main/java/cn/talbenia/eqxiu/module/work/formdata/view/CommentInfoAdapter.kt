/*
 * Binds each message-board entry to a list row and forwards the row's reply, delete and featured
 * actions to the host through OnItemsClickListener. convert fills the avatar, name, text, date and
 * reply text, and it sets up a per-row "more" panel. That panel is driven by item.isMoreSet
 * together with full-list rebinds through notifyDataSetChanged. Delete first shows a confirmation
 * dialog, and onDelete is called only when the user confirms. The host must register the listener
 * with setOnItemsClickListener before any action button is tapped.
 */
package cn.talbenia.eqxiu.module.work.formdata.view

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import cn.talbenia.eqxiu.lib.base.widget.SelectableRoundedImageView
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.DateUtils
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.module.work.domain.MsgBoardBean

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import resources.R

import transform.CircleTransformation

/**
 * 类说明：留言详情列表适配器
 *
 */
class CommentInfoAdapter(private val activity: FragmentActivity, layoutResId: Int, data: MutableList<MsgBoardBean>) :
    BaseQuickAdapter<MsgBoardBean, BaseViewHolder>(layoutResId, data) {
    /**
     * The reply, delete-confirm and featured handlers read this lateinit field, so it must be set
     * before any of those clicks happen.
     */
    private lateinit var onItemsClickListener: OnItemsClickListener

    interface OnItemsClickListener {
        /**
         * 点击回复监听
         */
        fun onReply(bean: MsgBoardBean?, position: Int)

        /**
         * 点击删除按钮监听
         */
        fun onDelete(item: MsgBoardBean?, position: Int)

        /**
         * 点击精选按钮监听
         */
        fun onChoiceChanged(item: MsgBoardBean?, position: Int, isChoice: Boolean)
    }

    /**
     * Runs on every (re)bind, so any visibility set directly in a click handler lasts only until
     * the next notifyDataSetChanged.
     */
    override fun convert(helper: BaseViewHolder, item: MsgBoardBean) {
        val avatar = helper.getView<SelectableRoundedImageView>(R.id.iv_message_board_head)
        val title = helper.getView<TextView>(R.id.tv_message_board_title)
        val content = helper.getView<TextView>(R.id.tv_message_board_content)
        val time = helper.getView<TextView>(R.id.tv_message_board_time)
        val mainView = helper.getView<LinearLayout>(R.id.ll_message_board_main)
        val iconSet = helper.getView<ImageView>(R.id.iv_message_more_set)
        val moreSet = helper.getView<LinearLayout>(R.id.ll_message_more_set)
        val reply = helper.getView<LinearLayout>(R.id.ll_message_more_set_reply)
        val delete = helper.getView<LinearLayout>(R.id.ll_message_more_set_delete)
        val replyContent = helper.getView<LinearLayout>(R.id.ll_msg_reply_content)
        val tvReplyContent = helper.getView<TextView>(R.id.tv_msg_reply_content)
        val rlChoiceNess = helper.getView<LinearLayout>(R.id.ll_message_more_set_choice_ness)
        val tvMoreSetChoiceNess = helper.getView<TextView>(R.id.tv_message_more_set_choice_ness)
        val ivMoreSetChoiceNess = helper.getView<ImageView>(R.id.iv_message_more_set_choice_ness)
        val tvMsgChoiceLabel = helper.getView<TextView>(R.id.tv_msg_choice_label)

        avatar.setCornerRadiiDP(45f, 45f, 45f, 45f)
        // Loads the avatar as a circular bitmap, and the round logo shows both while loading and
        // when the load fails.
        Glide.with(activity)
            .load(item.wxImage)
            .asBitmap()
            .transform(CircleTransformation(activity))
            .placeholder(R.drawable.ic_logo_round)
            .error(R.drawable.ic_logo_round)
            .into(avatar)
        title.text = item.wxName
        content.text = item.msg
        // The date text is cleared when there is no date, so a recycled row never keeps the
        // previous item's date.
        if (item.createDate != null) {
            time.text = DateUtils.formatMonthDay(item.createDate)
        } else {
            time.text = ""
        }

        // Tapping the row body rebinds every row, and because isMoreSet is always false at that
        // point, any open panel closes.
        mainView.setOnClickListener { notifyDataSetChanged() }
        // The flag is consumed on bind, so the panel stays open for exactly one bind. Any later
        // full rebind closes it unless the icon sets the flag again.
        if (item.isMoreSet) {
            moreSet.visibility = View.VISIBLE
            item.isMoreSet = false
        } else {
            moreSet.visibility = View.GONE
        }
        // The icon flips this row's flag and rebinds all rows, so other rows' panels close because
        // their flags were already reset.
        iconSet.setOnClickListener {
            if (moreSet.visibility == View.VISIBLE) {
                item.isMoreSet = false
            } else {
                item.isMoreSet = true
            }
            notifyDataSetChanged()
        }
        reply.setOnClickListener {
            // adapterPosition is read at click time, so it reflects the row's current position
            // after earlier inserts or removals.
            onItemsClickListener.onReply(item, helper.adapterPosition)
            moreSet.visibility = View.GONE
        }
        // A message that already has a reply shows that reply and hides the reply button.
        // Otherwise the reply area hides and the button shows.
        if (!TextUtils.isEmpty(item.reply)) {
            replyContent.visibility = View.VISIBLE
            tvReplyContent.text = item.reply
            reply.visibility = View.GONE
        } else {
            replyContent.visibility = View.GONE
            reply.visibility = View.VISIBLE
        }
        delete.setOnClickListener {
            showDeleteDialog(item, helper.adapterPosition)
            moreSet.visibility = View.GONE
        }
        // Passes the inverted state but leaves item.choose unchanged here, so the label and badge
        // update only after the host changes choose and rebinds.
        rlChoiceNess.setOnClickListener {
            onItemsClickListener.onChoiceChanged(item, helper.adapterPosition, !item.choose)
        }
        if (item.choose) {
            tvMoreSetChoiceNess.text = "取消精选"
            ivMoreSetChoiceNess.setImageResource(R.drawable.ic_message_more_set_choiceness_selected)
            tvMsgChoiceLabel.visibility = View.VISIBLE
        } else {
            tvMoreSetChoiceNess.text = "精选"
            ivMoreSetChoiceNess.setImageResource(R.drawable.ic_message_more_set_choice_ness)
            tvMsgChoiceLabel.visibility = View.GONE
        }
    }

    /**
     * bean and position are captured when the delete button is tapped, before the dialog is shown.
     */
    private fun showDeleteDialog(bean: MsgBoardBean, position: Int) {
        createEqxCommonDialog {
            message { text = "确定删除此留言？" }
            leftButton {
                visibility = View.VISIBLE
                text = "取消"
                setOnClickListener {
                    this@createEqxCommonDialog.dismissAllowingStateLoss()
                }
            }
            centerButton {
                visibility = View.GONE
            }
            rightButton {
                visibility = View.VISIBLE
                text = "确定"
                setOnClickListener {
                    // The delete callback fires only on confirm. Cancel just dismisses the dialog
                    // without notifying the host.
                    onItemsClickListener.onDelete(bean, position)
                    dismissAllowingStateLoss()
                }
            }
        }.show(activity.supportFragmentManager, EqxiuCommonDialog.getTag())
    }

    fun setOnItemsClickListener(onItemsClickListener: OnItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener
    }
}
