/*
 * Edits two per-scene message-board switches, one for praise and one for opening messages, and
 * saves them when the user leaves. initData asks the presenter for the current state, and
 * setCommentSetStatus stores it as a baseline and checks the switches. On back, only the switches
 * that differ from that baseline are submitted. The screen closes through onCommentSetSuccess,
 * which also posts a SceneEditState event.
 */
package cn.talbenia.eqxiu.module.work.formdata.view

import android.os.Bundle
import android.view.View
import android.widget.Switch

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.util.extra

import com.alibaba.android.arouter.facade.annotation.Route

import app.formdata.MsgBoardPresenter
import state.SceneEditState

import resources.R

import org.greenrobot.eventbus.EventBus

/**
 * 类说明：留言设置
 *
 */
@Route(path = "/work/comment/setting")
class CommentSetActivity : BaseActivity<MsgBoardPresenter>(), CommentSetView {
    private lateinit var titleBar: TitleBar
    private lateinit var stLpComment: Switch
    private lateinit var stLpAgree: Switch
    /**
     * These fields hold the baseline values from the last setCommentSetStatus and are compared
     * with the switches on back.
     */
    private var pairse = false
    private var msgOperate = false
    /**
     * The id is read from the "sceneId" intent extra and falls back to "" when absent.
     */
    private val sceneId by extra<String>("sceneId", "")

    /**
     * Example: with a baseline of praise=true and openMsg=false, turning only the agree switch off
     * submits {id, praise=false}. If nothing changed, the screen closes at once.
     */
    override fun onBackPressed() {
        if (pairse == stLpAgree.isChecked && msgOperate == stLpComment.isChecked) {
            super.onBackPressed()
            return
        }
        val map = HashMap<String, Any>()
        map["id"] = sceneId
        if (pairse != stLpAgree.isChecked)
            map["praise"] = stLpAgree.isChecked
        if (msgOperate != stLpComment.isChecked)
            map["openMsg"] = stLpComment.isChecked
        // The activity does not close here. It closes only when the presenter reports success
        // through onCommentSetSuccess.
        presenter(this).submitQueries(map)
    }

    override fun createPresenter(): MsgBoardPresenter {
        return MsgBoardPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_comment_set
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTouchEnabled(false)
        presenter(this).loadMsgState(sceneId)
    }

    override fun setListener() {
        // The title-bar back button goes through the same compare-and-submit path as the system
        // back key.
        titleBar.setBackClickListener {
            onBackPressed()
        }
    }

    override fun initViews() {
        super.initViews()
        titleBar = findViewById<View>(R.id.comment_title_bar) as TitleBar
        stLpComment = findViewById<View>(R.id.st_lp_comment) as Switch
        stLpAgree = findViewById<View>(R.id.st_lp_agree) as Switch
    }

    /**
     * 设置成功后处理
     */
    override fun onCommentSetSuccess() {
        // Posts SceneEditState before closing so that listeners can react to the saved settings.
        EventBus.getDefault().post(SceneEditState())
        super.onBackPressed()
    }

    /**
     * The baseline is stored before the switches are set, so after loading, the switches match the
     * baseline.
     */
    override fun setCommentSetStatus(pairse: Boolean, msgOperate: Boolean) {
        this.pairse = pairse
        this.msgOperate = msgOperate
        stLpAgree.isChecked = pairse
        stLpComment.isChecked = msgOperate
    }

    override fun setCommentSetStatusFail(errorMsg: String?) {
        showError(errorMsg)
    }
}
