/*
 * Handles taps on the template grid. After the statistics base class has seen the click, repeated
 * fast taps and status 3 items are ignored. Any other tap hands the tapped NormeTo back to the
 * calling activity as its result and closes that activity.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.editor.template

import android.app.Activity
import android.content.Intent
import android.view.View
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.NormeTo
import cn.talbenia.eqxiu.lib.common.statistic.click.StatisticsRecyclerViewItemClick
import com.chad.library.adapter.base.BaseQuickAdapter
import java.io.Serializable

class LdItemClickListener(private val activity: Activity?) : StatisticsRecyclerViewItemClick(activity, 930503L) {

    override fun onAfterClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (ViewUtils.isFastClick()) {
            return
        }
        // With a null activity a tap does nothing.
        if (activity != null) {
            // The position indexes the adapter data directly, so every item must be an NormeTo.
            val samples = adapter.data as List<NormeTo>
            //状态为 3 的模板不能选中
            if (samples[position].status == 3) {
                return
            }
            val intent = Intent()
            // The caller reads the chosen template from the "sample_bean" extra. finish() returns
            // RESULT_OK to it only if it started this activity for a result.
            intent.putExtra("sample_bean", samples[position] as Serializable)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

    override fun onChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {

    }
}
