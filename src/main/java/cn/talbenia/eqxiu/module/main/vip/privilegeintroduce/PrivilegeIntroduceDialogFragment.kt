/*
 * A dialog that shows VIP privileges as a row of swipeable cards and opens on a chosen card. It
 * reads a VipBenefitBean list from "privilege_type" and a start index from "privilege_position".
 * PrivilegeAdapter turns each bean into a PrivilegeItemFragment page, passing it under
 * "privilege_bean". onStart sets the window size, gravity, animation and cancel behaviour. No
 * presenter is used.
 */
package cn.talbenia.eqxiu.module.main.vip.privilegeintroduce

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import resources.R
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.base.EqxBasePageTransform
import cn.talbenia.eqxiu.lib.common.domain.VipBenefitBean

class PrivilegeIntroduceDialogFragment : BaseDialogFragment<BasePresenter<*, *>>() {

    private lateinit var ivClose: View
    private lateinit var vpItems: ViewPager

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivClose = rootView.findViewById<View>(R.id.iv_close)
        vpItems = rootView.findViewById<View>(R.id.vp_items) as ViewPager
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getRootView(): Int {
        return R.layout.fragment_dialog_privilege_introduce
    }

    override fun initData() {
        // Both arguments must be supplied, because casting a null to these non-null types throws.
        val privileges = arguments?.getSerializable("privilege_type") as ArrayList<VipBenefitBean>
        val position = arguments?.getSerializable("privilege_position") as Int
        // The padding centres a page 265dp wide. For example, on a 1080px screen with density 3,
        // dp(265) is 795, so each side gets (1080 - 795) / 2 = 142px.
        val horizontalPadding = (ViewUtils.screenWidth() - ViewUtils.dp(265)) / 2
        vpItems.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        vpItems.setPageTransformer(false, object : EqxBasePageTransform(1f, 0.8f) {})
        // childFragmentManager makes this dialog the owner of the page fragments.
        vpItems.adapter = PrivilegeAdapter(childFragmentManager, privileges)
        // This is set after the adapter so the index refers to existing pages. ViewPager clamps an
        // index that is out of range.
        vpItems.currentItem = position
    }

    override fun setListener() {
        // Allowing state loss keeps a close tap from throwing if the host state is already saved.
        ivClose.setOnClickListener { dismissAllowingStateLoss() }
    }

    /**
     * The dialog window exists by onStart. It is centred, full width and as tall as its content,
     * and it can be cancelled with Back or by tapping outside.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            val window = dialog.window
            if (window != null) {
                window.setWindowAnimations(R.style.dialog_anim_pop_in_out)
                val params = window.attributes
                if (params != null) {
                    params.gravity = Gravity.CENTER
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                // Assigning the attributes back to the window applies the changed gravity and
                // size.
                window.attributes = params
            }
        }
    }

    //特权介绍页的 ViewPager 适配器
    internal class PrivilegeAdapter(
        supportFragmentManager: FragmentManager,
        private val privileges: List<VipBenefitBean>
    ) : FragmentPagerAdapter(supportFragmentManager) {

        /**
         * A new page fragment is built for each position. The key "privilege_bean" must match the
         * one PrivilegeItemFragment.initData reads.
         */
        override fun getItem(position: Int): Fragment {
            val bundle = Bundle()
            bundle.putSerializable("privilege_bean", privileges[position])

            val fragment = PrivilegeItemFragment()
            fragment.arguments = bundle
            return fragment
        }

        override fun getCount(): Int {
            return privileges.size
        }
    }

    companion object
}
