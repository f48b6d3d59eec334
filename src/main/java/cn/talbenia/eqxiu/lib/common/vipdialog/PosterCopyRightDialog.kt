package cn.talbenia.eqxiu.lib.common.vipdialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.R
import app.router.RouterUtils
import app.util.ViewUtils

class PosterCopyRightDialog : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {
    companion object {
        val className: String = PosterCopyRightDialog::class.java.name
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    private lateinit var tvClose: TextView
    private lateinit var tvLearnMore: TextView
    private lateinit var viewHolder: View

    override fun getRootView(): Int {
        return R.layout.dialog_poster_copyright_buy_vip_hint
    }

    override fun initData() {}

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvClose = rootView.findViewById(R.id.tv_close)
        tvLearnMore = rootView.findViewById(R.id.tv_learn_more)
        viewHolder = rootView.findViewById(R.id.view_holder)
    }

    override fun onClick(v: View?) {
        if (ViewUtils.isFastClick()) return
        when (v?.id) {
            R.id.tv_close,
            R.id.view_holder -> {
                dismissAllowingStateLoss()
            }

            R.id.tv_learn_more -> RouterUtils.buildPostcard("")
                .withString("url", "https://topic.example/editor/topic.html?code=sample")
                .withString("title", "版权商用说明")
                .navigation()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            this.setWindowAnimations(R.style.animate_dialog)
            //设置Dialog窗口背景透明
            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            this.statusBarColor = Color.TRANSPARENT
            // The hint spans the screen; view_holder is the area above it.
            this.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun setListener() {
        tvClose.setOnClickListener(this)
        tvLearnMore.setOnClickListener(this)
        viewHolder.setOnClickListener(this)
    }

    override fun isNeedLightTitleBar(): Boolean {
        return true
    }
}
