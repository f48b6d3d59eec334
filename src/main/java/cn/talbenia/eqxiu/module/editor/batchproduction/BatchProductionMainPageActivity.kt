/*
 * Shows a vertical list of batch-production entries and opens the matching batch editor when one
 * is tapped. initData sets up the list and asks the presenter to load entries. The presenter
 * answers with showBatchMakeList, or with onBatchProductionFinished, which fills the list from
 * bundled JSON instead. Both callbacks refill the shared batchList in place. The adapter reads
 * that same list, so after the adapter is created, refreshList only has to notify it.
 */
package cn.talbenia.eqxiu.module.editor.batchproduction

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.ldv.R
import cn.talbenia.eqxiu.module.editor.ldv.databinding.ActivityBatchProductionMainPageBinding
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.attendance.BatchAttendanceActivity
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.businesscard.BatchBusinessCardActivity
import cn.talbenia.eqxiu.module.editor.batchproduction.honor.BatchHonorInviteActivity
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.metting.BatchMeetingInviteActivity
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.wedding.BatchWeddingActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.reflect.TypeToken
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import app.image.ImageLoader
import org.json.JSONObject
import app.util.JsonUtils
import util.StringUtils
import app.util.ViewUtils

@Route(path = "/ldv/ld/batch/production")
class BatchProductionMainPageActivity : BaseActivity<BatchProductionPresenter>(), BatchProductionView {
    /**
     * Created lazily by the first refreshList call and null until then.
     */
    private var adapter: ProductionAdapter? = null
    /**
     * This list is handed to the adapter when the adapter is created. The callbacks clear and
     * refill it rather than replacing it, so the adapter keeps reading the current contents.
     */
    private var batchList = ArrayList<BatchMakeBean>()
    private val binding: ActivityBatchProductionMainPageBinding by ActivityViewBinding(ActivityBatchProductionMainPageBinding::class.java, this)

    override fun createPresenter() = BatchProductionPresenter()

    override fun initData(savedInstanceState: Bundle?) {
        // Ends the loading state before the list is set up. The load callbacks call setLoadFinish
        // again once a result arrives.
        binding.titleText.setLoadFinish()
        binding.completeButton.layoutManager = LinearLayoutManager(this)
                .apply { orientation = LinearLayoutManager.VERTICAL }
        loadData()
        // Whichever runs first, this call or the first load callback, creates and attaches the
        // adapter. The later one only calls notifyDataSetChanged.
        refreshList()
    }

    override fun setListener() {
        binding.nameEdit.setBackClickListener { finish() }
        // A reload repeats the same request. Its result arrives through the same two callbacks,
        // which replace the list contents.
        binding.titleText.setReloadListener { loadData() }
        binding.completeButton.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // Ignores taps that come too soon after the previous one, so one gesture does not
                // start the editor twice.
                if (ViewUtils.isFastDoubleClick()) {
                    return
                }
                // A position with no item gives null and the tap is dropped.
                val item = adapter.getItem(position) as BatchMakeBean? ?: return
                openEditorByType(item)
            }
        })
    }

    // Request failed or returned nothing: show the bundled list instead
    override fun onBatchProductionFinished() {
        batchList.clear()
        binding.titleText.setLoadFinish()
        // The bundled JSON has the same shape as the server reply, with the entries under "list".
        // If parsing returns null, the list stays empty and an empty list is shown.
        val data = JSONObject(BatchProductionJson.INSTANCE.json).optString("list")
        val list = JsonUtils.fromJsonType<ArrayList<BatchMakeBean>>(data, object : TypeToken<ArrayList<BatchMakeBean>>() {}.type)
        if (list != null) {
            batchList.addAll(list)
        }
        refreshList()
    }

    /**
     * A null list leaves batchList empty, and the screen shows no entries. It does not fall back
     * to the bundled data.
     */
    override fun showBatchMakeList(list: ArrayList<BatchMakeBean>?) {
        batchList.clear()
        if (list != null) {
            batchList.addAll(list)
        }
        binding.titleText.setLoadFinish()
        refreshList()
    }

    private fun loadData() {
        presenter(this).loadBatchList()
    }

    private fun refreshList() {
        if (this.adapter == null) {
            adapter = ProductionAdapter(R.layout.item_batch_production_content, batchList)
            binding.completeButton.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    private fun openEditorByType(bean: BatchMakeBean) {
        // The type strings "1" to "5" each open a different batch activity and pass the same
        // string as the "editor_type" extra. For example, type "4" opens BatchAttendanceActivity
        // with editor_type "4". Any other type, or a null propMap, does nothing.
        when (bean.propMap?.type) {
            "1" -> {
                val intent = Intent(this, BatchWeddingActivity::class.java)
                intent.putExtra("editor_type", bean.propMap?.type)
                startActivity(intent)
            }
            "2" -> {
                val intent = Intent(this, BatchMeetingInviteActivity::class.java)
                intent.putExtra("editor_type", bean.propMap?.type)
                startActivity(intent)
            }
            "3" -> {
                val intent = Intent(this, BatchHonorInviteActivity::class.java)
                intent.putExtra("editor_type", bean.propMap?.type)
                startActivity(intent)
            }
            "4" -> {
                val intent = Intent(this, BatchAttendanceActivity::class.java)
                intent.putExtra("editor_type", bean.propMap?.type)
                startActivity(intent)
            }
            "5" -> {
                val intent = Intent(this, BatchBusinessCardActivity::class.java)
                intent.putExtra("editor_type", bean.propMap?.type)
                startActivity(intent)
            }
        }
    }

    class ProductionAdapter(layoutResId: Int, data: ArrayList<BatchMakeBean>?) :
        BaseQuickAdapter<BatchMakeBean, BaseViewHolder>(layoutResId, data) {
        /**
         * The title is written only when it is non-empty. The background URL goes through
         * PictureUtil.toCutUrl before ImageLoader loads it into the item's image view.
         */
        override fun convert(holder: BaseViewHolder?, item: BatchMakeBean?) {
            val ivItemIcon = holder?.getView<ImageView>(R.id.iv_batch_production_bg)
            val tvItemTitle = holder?.getView<TextView>(R.id.tv_item_title)
            if (!StringUtils.isEmpty(item?.title) && tvItemTitle != null) {
                tvItemTitle.text = item?.title
            }
            ImageLoader.loadImageIfNotEmpty(mContext, PictureUtil.toCutUrl(item?.background), ivItemIcon)
        }
    }
}
