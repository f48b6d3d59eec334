/*
 * Hosts a MainChannelFragment as a standalone page reached through the "/main/product/channel"
 * route and driven by three string extras. The title extra goes to the title bar, while pagecode
 * and type are packed into a MainChannelBean that is handed to the fragment under "main_tab_data",
 * together with a flag that hides the product type filter. After the fragment is placed in
 * fl_container, a delayed call asks it to load its content.
 */
package cn.talbenia.eqxiu.module.main.product

import android.os.Bundle
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.MainChannelBean
import cn.talbenia.eqxiu.lib.common.util.extraValue
import cn.talbenia.eqxiu.module.main.R
import cn.talbenia.eqxiu.module.main.databinding.ActivityProductChannelBinding
import cn.talbenia.eqxiu.module.main.mainpage.channel.MainChannelFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import app.util.ViewUtils

@Route(path = "/main/product/channel")
class ProductChannelActivity : BaseActivity<BasePresenter<*, *>>() {

    private val title: String? by extraValue("title", null)

    private val pageCode: String? by extraValue("pagecode", null)

    private val type: String? by extraValue("type", null)

    private val binding by ActivityViewBinding(ActivityProductChannelBinding::class.java, this)

    override fun createPresenter(): BasePresenter<*, *>? = null

    /**
     * toIntOrNull accepts only a decimal number; a missing or non-numeric type gives a null isVIP.
     */
    private fun createChannelBean(): MainChannelBean {
        return MainChannelBean().apply {
            pageCode = this@ProductChannelActivity.pageCode
            isVIP = this@ProductChannelActivity.type?.toIntOrNull()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTouchEnabled(false)

        // 设置标题
        binding.titleBar.setTitle(title)

        val channelFragment = MainChannelFragment()
        val args = Bundle()
        args.putSerializable("main_tab_data", createChannelBean())
        args.putBoolean("hide_product_type_filter", true)
        channelFragment.arguments = args

        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, channelFragment)
            .commit()
        // commit() only schedules the transaction, so the fragment is not attached yet when
        // initData returns; the content load is triggered half a second later instead.
        ViewUtils.postDelayed(500L) {
            refreshChannelFragment(channelFragment)
        }
    }

    private fun refreshChannelFragment(channelFragment: MainChannelFragment) {
        channelFragment.loadIfNotLoaded()
    }

    override fun setListener() {
        binding.titleBar.setBackClickListener { onBackPressed() }
    }
}
