/*
 * Shows one winner record taken from the launching intent extra "scene" and lets the user flip its
 * status with a switch. initViews binds the views, initData fills them from the record, and
 * setListener wires the back button and the switch. A switch change goes to
 * PrizeDetailPresenter.updatePrizeStatus, which answers through showPrizeEmpty or showPrizeError.
 * showPrizeEmpty posts an update event for the prize name list. showPrizeError turns the switch
 * back.
 */
package cn.talbenia.eqxiu.module.work.hd.prize.detail

import android.os.Bundle
import android.widget.Switch
import android.widget.TextView

import ui.ActivityUtils
import transform.CircleTransformation
import app.resource.R
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.SelectableRoundedImageView
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.util.extra
import cn.talbenia.eqxiu.module.work.domain.PrizeNameBean
import cn.talbenia.eqxiu.module.work.hd.prize.list.PrizeNameListFragment

import com.bumptech.glide.Glide

import java.text.SimpleDateFormat
import java.util.Locale

import org.greenrobot.eventbus.EventBus

class PrizeDetailActivity : BaseActivity<PrizeDetailPresenter>(), PrizeDetailView {

    /**
     * Nullable: every read below uses safe calls, so a missing extra leaves the texts null and
     * sends activityId 0 and winCode "".
     */
    private val prizeBean by extra("scene", null as PrizeNameBean?)
    private lateinit var titleBar: TitleBar
    private lateinit var setPrizeSwitch: Switch
    private lateinit var prizeNameView: TextView
    private lateinit var winHeadImage: SelectableRoundedImageView
    private lateinit var winCodeView: TextView
    private lateinit var winLevelView: TextView
    private lateinit var prizeInfoView: TextView
    private lateinit var winTimeView: TextView
    override fun getLayoutId(): Int = R.layout.activity_hd_win_prize_detail

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(R.id.hd_win_title_bar)
        setPrizeSwitch = findViewById(R.id.sb_set_prize)
        prizeNameView = findViewById(R.id.tv_prize_name)
        winHeadImage = findViewById(R.id.sri_win_head)
        winCodeView = findViewById(R.id.tv_win_code)
        winLevelView = findViewById(R.id.tv_win_level)
        prizeInfoView = findViewById(R.id.tv_prize_info)
        winTimeView = findViewById(R.id.tv_win_time)
    }

    override fun initData(savedInstanceState: Bundle?) {
        ActivityUtils.init(this)
        prizeNameView.text = prizeBean?.nickname
        winHeadImage.setCornerRadiiDP(45f, 45f, 45f, 45f)
        Glide.with(this)
            .load(prizeBean?.headimgurl)
            .asBitmap()
            .transform(CircleTransformation(this))
            .placeholder(R.drawable.ic_logo_round)
            .error(R.drawable.ic_logo_round)
            .into(winHeadImage)
        winCodeView.text = prizeBean?.winCode
        winLevelView.text = prizeBean?.prizeLevel
        prizeInfoView.text = prizeBean?.prizeName
        // Formats as year-month-day then 24-hour time with seconds; a null winTime leaves the time
        // text null instead of formatting.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        winTimeView.text = prizeBean?.winTime?.let { dateFormat.format(it) }
        val status = prizeBean?.status
        // Only the exact string "1" checks the switch; null or any other value leaves it
        // unchecked.
        setPrizeSwitch.isChecked = status == "1"
    }

    override fun setListener() {
        titleBar.setBackClickListener {
            finish()
        }
        // Checked sends status 1, unchecked sends 0, using the record's activity id and win code
        // or the 0 and "" fallbacks.
        setPrizeSwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter(this).updatePrizeStatus(
                prizeBean?.activityId
                    ?: 0, prizeBean?.winCode
                    ?: "", if (isChecked) 1 else 0
            )
        }
    }

    override fun createPresenter(): PrizeDetailPresenter = PrizeDetailPresenter()

    override fun showPrizeEmpty() {
        // Lets PrizeNameListFragment know a record changed so it can refresh.
        EventBus.getDefault().post(PrizeNameListFragment.UpdateEvent())
        ViewUtils.showToast("设置成功")
    }

    override fun showPrizeError() {
        // The listener is detached before the switch is flipped back, so the revert does not send
        // another update. setListener then reattaches it, along with the back-button listener.
        setPrizeSwitch.setOnCheckedChangeListener(null)
        setPrizeSwitch.isChecked = !setPrizeSwitch.isChecked
        setListener()
        ViewUtils.showToast("标记兑奖失败")
    }

}
