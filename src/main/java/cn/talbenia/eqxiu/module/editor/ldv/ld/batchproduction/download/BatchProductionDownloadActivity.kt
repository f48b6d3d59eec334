/*
 * Shows the covers passed under "picture_list" as a two-column grid whose tiles keep the editor
 * page's ratio, and saves the selected ones when the user confirms. The selected flag lives on
 * each cover object, so the item click handler, the adapter's convert and refreshDownloadButton
 * all read and write the same state. Both buttons end in returnToMain, and the back key is
 * ignored.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.download

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.intentExtra
import cn.talbenia.eqxiu.module.editor.ldv.R
import cn.talbenia.eqxiu.module.editor.ldv.databinding.ActivityBatchProductionDownloadBinding
import cn.talbenia.eqxiu.module.editor.batchproduction.BatchProductionCover
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import app.editor.EditorState
import app.image.ImageLoader
import org.greenrobot.eventbus.EventBus
import app.router.RouterUtils
import state.PageSelectEvent
import state.TabSwitchEvent
import app.util.ViewUtils

/**
 * @Description 批量制作作品下载页
 */
class BatchProductionDownloadActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

    private val binding by ActivityViewBinding(ActivityBatchProductionDownloadBinding::class.java, this)
    /**
     * Falls back to an empty list when the extra is absent, leaving an empty grid and a button
     * that reads (0/0).
     */
    private val pictures by intentExtra("picture_list", arrayListOf<BatchProductionCover>())
    private var adapter: PictureAdapter? = null
    private var pictureWidth = 0 //图片宽
    private var pictureHeight = 0 //图片高

    override fun initData(bundle: Bundle?) {
        setTouchEnabled(false)
        // Must run before the adapter binds any item, because convert sizes each tile from
        // pictureWidth and pictureHeight.
        computePictureSize()

        adapter = PictureAdapter(R.layout.rv_item_batch_production_pic, pictures)
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(this@BatchProductionDownloadActivity, 2)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = this@BatchProductionDownloadActivity.adapter
        }

        refreshDownloadButton()
    }

    override fun setListener() {
        binding.tvFinish.setOnClickListener(this)
        binding.tvDownload.setOnClickListener(this)

        // 封面选中
        binding.recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (ViewUtils.isDoubleClick()) return
                // Flips the flag on the cover object itself, which is the same object pictures
                // holds, so refreshDownloadButton counts the change without anything being copied
                // back.
                val cover = adapter.getItem(position) as BatchProductionCover
                cover.selected = !cover.selected
                adapter.notifyItemChanged(position)
                refreshDownloadButton()
            }
        })
    }

    /**
     * 计算图片的大小
     */
    private fun computePictureSize() {
        // Two tiles share the screen width minus 44dp of spacing, and the height keeps the page
        // ratio. For example, a 1080px screen at density 3 gives (1080 - 132) / 2 = 474, and a
        // 1080x1920 page gives 474 * 1920 / 1080 = 842 after integer division.
        pictureWidth = (ViewUtils.getScreenWidth() - ViewUtils.dp2px(this, 44)) / 2
        pictureHeight = pictureWidth * EditorState.pageHeight / EditorState.pageWidth
    }

    override fun onClick(v: View) {
        if (ViewUtils.isDoubleClick()) return

        when (v.id) {
            R.id.tv_finish -> returnToMain()
            R.id.tv_download -> downloadSelected()
        }
    }

    private fun downloadSelected() {
        val selectedList = pictures.filter { it.selected }
        // With nothing selected the tap does nothing: no toast and no navigation.
        if (selectedList.isEmpty()) return
        selectedList.forEach {
            PictureUtil.saveImageAsync(this, it.path)
        }
        // The toast follows the save calls at once, without checking any result from them.
        ViewUtils.showToast("下载完成，请到手机相册中查看")
        returnToMain()
    }

    private fun returnToMain() {
        RouterUtils.build("/main/main").navigation()
        EventBus.getDefault().post(TabSwitchEvent(3))
        EventBus.getDefault().post(PageSelectEvent(0))
    }

    /**
     * 刷新下载文案和背景色
     */
    private fun refreshDownloadButton() {
        val selectedCount = pictures.count { it.selected }
        // For example, 2 of 5 selected reads 确定下载(2/5) on the gradient background, and 0 selected
        // switches to the grey one.
        binding.tvDownload.text = "确定下载($selectedCount/${pictures.size})"
        binding.tvDownload.setBackgroundResource(if (selectedCount > 0) R.drawable.base_shape_gradient_blue_r else R.drawable.shape_bg_grey_ce_r)
    }

    /**
     * The empty override swallows the back key, so the user leaves through the finish or download
     * button.
     */
    override fun onBackPressed() {}

    override fun createPresenter(): BasePresenter<*, *>? = null

    inner class PictureAdapter(layoutId: Int, data: ArrayList<BatchProductionCover>) : BaseQuickAdapter<BatchProductionCover, BaseViewHolder>(layoutId, data) {

        override fun convert(helper: BaseViewHolder, item: BatchProductionCover) {
            // This is re-applied on every bind so that recycled tiles get the computed size;
            // FrameLayout.LayoutParams requires cv_root to sit inside a FrameLayout.
            helper.getView<View>(R.id.cv_root).layoutParams = FrameLayout.LayoutParams(pictureWidth, pictureHeight)
            val ivSelect = helper.getView<ImageView>(R.id.iv_selected)
            val ivCover = helper.getView<ImageView>(R.id.iv_cover)

            ivSelect.setImageResource(if (item.selected) R.drawable.base_ic_checked_20dp else R.drawable.ic_unchecked_round_22dp)
            ImageLoader.loadFileImage(this@BatchProductionDownloadActivity, item.path, ivCover)
        }
    }
}
