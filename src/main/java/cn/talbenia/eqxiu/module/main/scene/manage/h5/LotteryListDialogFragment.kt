/*
 * Shows a full-screen dialog that lists HdActivity entries, each as a cover image and a name, and
 * opens the data page of whichever entry is tapped. Callers fill activities before the dialog
 * initializes. initData hands that list to a LotteryAdapter, and setListener wires the back
 * button, the area outside the list and row taps. onStart makes the window transparent and
 * full-size each time the dialog starts.
 */
package cn.talbenia.eqxiu.module.main.scene.manage.h5

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.h5s.hd.HdActivity
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.main.R
import cn.talbenia.eqxiu.module.main.databinding.FragmentDialogLotteryListBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import app.image.ImageLoader
import app.router.RouterUtils
import app.util.ViewUtils

class LotteryListDialogFragment : BaseDialogFragment<BasePresenter<*, *>>() {
    /**
     * Read once, in initData. The adapter is given this list object, so assigning a new list
     * afterwards does not change the rows shown.
     */
    var activities = ArrayList<HdActivity>()
    private val binding: FragmentDialogLotteryListBinding by FragmentViewBinding(
        FragmentDialogLotteryListBinding::class.java,
        this
    )

    override fun initData() {
        binding.rvLottery.layoutManager = LinearLayoutManager(context)
        binding.rvLottery.adapter = LotteryAdapter(R.layout.rv_item_lottery, activities)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the transparent, full-screen window settings are applied again
        // whenever the dialog returns to the foreground.
        dialog?.window?.apply {
            setWindowAnimations(R.style.animate_dialog)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            statusBarColor = Color.TRANSPARENT
            // The list spans the screen; view_placeholder is the area outside it.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun setListener() {
        binding.ivBack.setOnClickListener { dismiss() }
        binding.viewPlaceholder.setOnClickListener { dismiss() }
        binding.rvLottery.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {
                // Taps that come too soon after the last one are dropped, so rapid taps do not
                // open the data page twice.
                if (ViewUtils.isFastClick()) return
                // The tapped row's HdActivity is sent whole as the serializable "scene" extra. The
                // dialog is not dismissed and stays open behind the new page.
                val scene = adapter.getItem(position) as HdActivity
                RouterUtils.buildPostcard("/work/hd/data")
                    .withSerializable("scene", scene)
                    .navigation()
            }
        })
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun getBindingRootView(): View = binding.root

    companion object {
        val TAG: String = LotteryListDialogFragment::class.java.simpleName
    }

    inner class LotteryAdapter(layoutResId: Int, data: ArrayList<HdActivity>) :
        BaseQuickAdapter<HdActivity, BaseViewHolder>(layoutResId, data) {
        /**
         * The cover key goes through PictureUtil.toCutUrl before loading. The load uses the
         * fragment's context, which is why the adapter is an inner class.
         */
        override fun convert(helper: BaseViewHolder, item: HdActivity) {
            val ivCover = helper.getView<ImageView>(R.id.iv_cover)
            val tvTitle = helper.getView<TextView>(R.id.tv_title)
            val coverKey = PictureUtil.toCutUrl(item.coverKey)
            ImageLoader.loadBitmapWithPlaceholder(this@LotteryListDialogFragment.context, coverKey, ivCover)
            tvTitle.text = item.activityName
        }

    }
}
