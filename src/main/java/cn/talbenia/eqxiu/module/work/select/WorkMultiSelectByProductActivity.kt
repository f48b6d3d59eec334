/*
 * Lets the user pick works of a single product type, with an optional upper limit, and returns
 * them to the caller. One WorkMultiSelectFragment is placed in fl_placeholder and feeds a local
 * selection list through its select and deselect callbacks. A select filter checks the limit
 * before each new pick, and submitSelection checks it again before returning "works" with
 * RESULT_OK.
 */
package cn.talbenia.eqxiu.module.work.select

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.domain.WorkSelectBean
import cn.talbenia.eqxiu.lib.common.util.intentExtra
import cn.talbenia.eqxiu.lib.common.workselect.multi.WorkMultiSelectFragment
import cn.talbenia.eqxiu.module.work.R
import cn.talbenia.eqxiu.module.work.databinding.ActivityWorkSingleSelectBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import app.util.ViewUtils

@Route(path = "/work/multi/select/by/product")
class WorkMultiSelectByProductActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

    private val binding by ActivityViewBinding(ActivityWorkSingleSelectBinding::class.java, this)

    // 可选作品类型（产品）
    private val productType by intentExtra("type", "")

    // 最大可选作品数量
    private val maxCount by intentExtra("max_count", Int.MAX_VALUE)

    private var selectedWorks = ArrayList<WorkSelectBean>()

    private fun submitSelection() {
        if (selectedWorks.isEmpty()) {
            ViewUtils.showToast("还没有选择作品")
            return
        }

        // A list larger than maxCount is refused with the same toast used by the select filter.
        if (selectedWorks.size > maxCount) {
            ViewUtils.showToast("最多可选${maxCount}个作品")
            return
        }

        val intent = Intent()
        intent.putExtra("works", selectedWorks)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun initData(savedInstanceState: Bundle?) {
        val fragment = WorkMultiSelectFragment().apply {
            setWorkType2(productType)
            setOnSelectListener { work ->
                selectedWorks.removeAll { it.id == work.id && it.type == work.type }
                selectedWorks.add(work)
            }
            setOnDeselectListener { work ->
                selectedWorks.removeAll { it.id == work.id && it.type == work.type }
            }
            // Returns true, after a toast, once the list already holds maxCount works, and false
            // otherwise. For example, with maxCount 3 and 3 works held, a fourth pick gets true.
            setSelectFilter { _ ->
                if (selectedWorks.size >= maxCount) {
                    ViewUtils.showToast("最多可选${maxCount}个作品")
                    true
                } else {
                    false
                }
            }
        }

        // The fragment is built with its callbacks set before being committed into the placeholder
        // container.
        supportFragmentManager.beginTransaction().replace(R.id.fl_placeholder, fragment).commit()
    }

    override fun setListener() {
        binding.backIcon.setOnClickListener(this)
        binding.saveIcon.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (ViewUtils.isFastDoubleClick()) {
            return
        }
        when (v.id) {
            R.id.iv_back -> onBackPressed()
            R.id.iv_save -> submitSelection()
        }
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }
}
