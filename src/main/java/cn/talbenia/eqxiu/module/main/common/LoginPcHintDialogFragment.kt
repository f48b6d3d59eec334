package cn.talbenia.eqxiu.module.main.common

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import app.resources.StyleIds
import app.router.RouterUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.main.databinding.FragmentDialogLoginPcBinding
import com.hi.dhl.binding.viewbind.FragmentViewBinding

class LoginPcHintDialogFragment : BaseDialogFragment<BasePresenter<*, *>>() {

    private var imageRes: Int = 0
    private var title: String? = null
    private var description: String? = null

    private val binding: FragmentDialogLoginPcBinding by FragmentViewBinding(
        FragmentDialogLoginPcBinding::class.java,
        this
    )

    override fun getBindingRootView(): View {
        return binding.root
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    companion object {

        val TAG = LoginPcHintDialogFragment::class.java.simpleName

        fun show(
            fragmentManager: FragmentManager,
            imageRes: Int,
            titleStr: String,
            description: String? = null
        ) {
            val fragment = LoginPcHintDialogFragment().apply {
                this.imageRes = imageRes
                title = titleStr
                this.description = description
            }
            fragment.show(fragmentManager, TAG)
        }
    }

    override fun initData() {
        dialog?.setCanceledOnTouchOutside(true)
        binding.ivIcon.setImageResource(imageRes)
        binding.tvTitle.text = title
        binding.tvDesc.text = description
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setWindowAnimations(StyleIds.dialog_anim_pop_in_out)
            it.attributes = it.attributes?.apply {
                gravity = Gravity.CENTER
                width = ViewUtils.dpToPx(280)
                height = ViewUtils.dpToPx(270)
            }
        }
    }

    override fun setListener() {
        binding.llGoPcHint.setOnClickListener {
            if (ViewUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            RouterUtils.build("")
                .withString("title", "如何登录电脑端")
                .withString("url", "")
                .navigation()
            dismissAllowingStateLoss()
        }

        binding.ivClose.setOnClickListener {
            if (ViewUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            dismissAllowingStateLoss()
        }
    }
}
