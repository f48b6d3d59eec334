/*
 * Shows one card of the privilege dialog. It reads a VipBenefitBean from the "privilege_bean"
 * argument in initData and fills the title and introduction text views with its name and
 * description.
 */
package cn.talbenia.eqxiu.module.main.vip.privilegeintroduce

import android.view.View
import android.widget.TextView
import resources.R
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.VipBenefitBean

/**
 * @desc 特权介绍fragment
 */
class PrivilegeItemFragment : BaseFragment<BasePresenter<*, *>>() {
    private lateinit var tvTitle: TextView
    private lateinit var tvIntroduction: TextView
    /**
     * This stays null when the fragment has no arguments or the bean is missing.
     */
    private var benefit: VipBenefitBean? = null

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvTitle = rootView.findViewById<View>(R.id.tv_title) as TextView
        tvIntroduction = rootView.findViewById<View>(R.id.tv_introduction) as TextView
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getRootView(): Int {
        return R.layout.fragment_privilege_item
    }

    override fun initData() {
        val bundle = arguments
        if (bundle != null) {
            benefit = bundle!!.getSerializable("privilege_bean") as VipBenefitBean?
        }
        // When benefit is null, both TextViews get null text and display nothing.
        tvTitle.text = benefit?.name
        tvIntroduction.text = benefit?.description
    }

    override fun setListener() {

    }

    companion object
}
