package cn.talbenia.eqxiu.module.my.praise

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import api.QueryApi
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import com.alibaba.android.arouter.facade.annotation.Route
import app.net.ApiClient
import app.net.JsonCallback
import org.json.JSONObject
import res.R
import app.router.RouterUtils
import app.util.ViewUtils as AppContextUtils

@Route(path = "/my/praise/dialog")
class PraiseDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {
    private lateinit var ivPraiseClose: ImageView
    private lateinit var tvPraiseCancel: TextView
    private lateinit var llPraiseConfirm: View

    override fun getRootView() = R.layout.fragment_dialog_praise

    override fun initData() {}

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivPraiseClose = rootView.findViewById(R.id.iv_praise_close)
        tvPraiseCancel = rootView.findViewById(R.id.tv_praise_cancel)
        llPraiseConfirm = rootView.findViewById(R.id.ll_praise_confirm)
    }

    override fun setListener() {
        ivPraiseClose.setOnClickListener(this)
        tvPraiseCancel.setOnClickListener(this)
        llPraiseConfirm.setOnClickListener(this)
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun onClick(v: View) {
        if (AppContextUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.iv_praise_close -> {
                StatisticsTracker.reportButtonClick("")
                dismissAllowingStateLoss()
            }
            R.id.tv_praise_cancel -> // 评分不好用
                openFeedback()
            R.id.ll_praise_confirm -> // 去评分
                openAppMarket()
            else -> {
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        val window = dialog!!.window
        val lp = window?.attributes
        lp?.gravity = Gravity.CENTER
        lp?.width = Math.round(AppContextUtils.getScreenWidth() * 0.7f)
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.setWindowAnimations(R.style.animate_dialog)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = resources.getColor(R.color.transparent)
        window?.navigationBarColor = resources.getColor(R.color.black)
        val decorView = window?.decorView
        decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * 打开应用市场应用详情评分界面
     */
    private fun openAppMarket() {
        reportPraiseChoice("2")
        try {
            val uri = Uri.parse("market://details?id=${activity?.packageName}")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            AppContextUtils.showToast(R.string.no_app_market_tip)
        }

        StatisticsTracker.reportButtonClick("给个好评点击")
        dismissAllowingStateLoss()
    }

    /**
     * 评分不好用，跳转至对应页面
     */
    private fun openFeedback() {
        reportPraiseChoice("1")
        RouterUtils.buildPostcard("")
                .withString("url", "")
                .withString("title", "")
                .navigation()

        StatisticsTracker.reportButtonClick("评分不好用点击")
        dismissAllowingStateLoss()
    }

    /**
     * 上报用户评分选择
     * @param praiseType 评论类型，1为评分不好用，2为好评
     */
    private fun reportPraiseChoice(praiseType: String) {
        ApiClient.getService(QueryApi::class.java).reportPraise(praiseType)
                .enqueue(PraiseResponseCallback())
    }

    companion object {
        private val TAG = PraiseDialogFragment::class.java.simpleName
    }

    private class PraiseResponseCallback : JsonCallback(null) {
        override fun onSuccess(body: JSONObject) {}
    }
}
