/*
 * Shows a card photo preview sized to fit its container, lets the user pick a background, exports
 * the preview as a JPEG at a chosen quality, and saves it as a one-page work before opening the
 * share screen. initData posts loadPreview, which sizes the widget, loads the photo from imagePath
 * and applies a default background. The save button opens the quality dialog: choosing a quality
 * captures the widget into cachedBitmap and writes savedPath, and saving calls the presenter's
 * submitWork. The presenter answers through onQuadeVikLoaded, which builds the page, syncs it, and
 * ends in updateWorkPages. saveDataSuccess then adds the file to the gallery and opens sharing, so
 * work, savedPath and imagePaths are shared across these callbacks.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.cardphoto.editor

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.buy.ld.download.PrintDownloadStats
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.ld.LdPage
import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.domain.ld.LightDesignWorkBenchBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.lib.common.util.intentExtra
import cn.talbenia.eqxiu.module.editor.ldv.databinding.ActivityCardPhotoEditorBinding
import cn.talbenia.eqxiu.module.editor.ldv.ld.cardphoto.CardPhotoBean
import cn.talbenia.eqxiu.module.editor.ldv.ld.cardphoto.CardPhotoBgBean
import cn.talbenia.eqxiu.module.editor.share.LdImageShareActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hi.dhl.binding.viewbind.ActivityViewBinding

import org.greenrobot.eventbus.EventBus

import app.editor.element.LdElementFactory
import state.QuadeVikState
import app.res2.CloudPageSync
import ldv.R
import app.editor.EditorState
import app.util.JsonUtils
import app.util.Logger
import app.util.ViewUtils

import java.io.File
import kotlin.math.min

/**
 * Also serves as the presenter's view, so the override methods below are the presenter's success
 * and failure callbacks.
 */
class CardPhotoEditorActivity : BaseActivity<CardPhotoPresenter>(), CardPhotoEditorView,
        View.OnClickListener {

    private val binding: ActivityCardPhotoEditorBinding by ActivityViewBinding(
            ActivityCardPhotoEditorBinding::class.java, this
    )

    private val cardPhotoBean: CardPhotoBean? by intentExtra("card_photo_bean", null)
    private val imagePath: String? by intentExtra("path", null)

    /**
     * findDefaultBackground falls back to bgList[0], so this list must not be empty.
     */
    private val bgList = CardPhotoBgBean.getBgList()
    private var bgAdapter: CardPhotoBgAdapter? = null
    /**
     * Type of the chosen background, which the adapter compares against to show its selected
     * marker; it stays 0 until loadPreview applies the default.
     */
    private var bgType: Int = 0
    /**
     * Filled by onQuadeVikLoaded from the presenter's result; while it is null, updateWorkPages
     * does nothing and saveDataSuccess stops before sharing.
     */
    private var work: QuadeVik? = null
    private var imagePaths: ArrayList<String> = arrayListOf()
    private var qualityDialog: CardPhotoQualityDialogFragment? = null

    /**
     * Holds the capture reused for every quality chosen in one dialog; showQualityDialog clears it
     * so background changes are captured again.
     */
    private var cachedBitmap: Bitmap? = null
    private var savedPath: String? = null

    /**
     * Each padding is subtracted on both sides of the container in layoutCardPhoto.
     */
    private val horizontalPaddingPx = ViewUtils.dp2px(38)
    private val verticalPaddingPx = ViewUtils.dp2px(70)

    override fun initData(bundle: Bundle?) {
        setTouchEnabled(false)
        binding.titleBar.setTitle(cardPhotoBean?.title)

        bgAdapter = CardPhotoBgAdapter(R.layout.rv_item_card_photo_bg, bgList)
        binding.backgroundList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.backgroundList.adapter = bgAdapter

        // Lay out the preview once the container has been measured
        ViewUtils.post { loadPreview() }
    }

    override fun setListener() {
        binding.titleBar.setBackClickListener { onBackPressed() }
        binding.backgroundList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Ignores taps that come too fast after the last one.
                if (ViewUtils.isFastClick()) return
                val bgBean = adapter.getItem(position) as CardPhotoBgBean
                // Choosing the background already shown is ignored.
                if (bgBean.type == bgType) return
                applyBackground(bgBean)
            }
        })
        binding.saveText.setOnClickListener(this)
    }

    override fun createPresenter(): CardPhotoPresenter = CardPhotoPresenter()

    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) return
        if (v.id == R.id.tv_save) {
            showQualityDialog()
        }
    }

    private fun applyBackground(bgBean: CardPhotoBgBean) {
        bgType = bgBean.type
        binding.cardPhotoWidget.setBackgroundDrawable(bgBean.bg)
        // A full refresh lets every item recompute its marker from the new bgType.
        bgAdapter?.notifyDataSetChanged()
    }

    private fun showQualityDialog() {
        cachedBitmap = null
        // Dismissing the old dialog keeps at most one quality dialog open.
        qualityDialog?.dismiss()

        val photoBean = cardPhotoBean
        // The size label joins the pixel sizes, for example "413*579".
        val dialog = CardPhotoQualityDialogFragment.newInstance(
            photoBean?.title,
            photoBean?.let { "${it.widthPx}*${it.heightPx}" }
        ).apply {
            setOnQualitySelectedListener { saveImageWithQuality(it) }
            setOnSaveListener { saveWork() }
        }

        qualityDialog = dialog
        dialog.show(supportFragmentManager, CardPhotoQualityDialogFragment.TAG)
    }

    /**
     * Only the second part of the pair, the JPEG quality, is used here.
     */
    private fun saveImageWithQuality(quality: Pair<String, Int>) {
        if (cachedBitmap == null) {
            val view = binding.cardPhotoWidget
            // The capture is taken at 1.2 times the view size and then scaled to exactly widthPx
            // by heightPx, so the file has the photo's real pixel size, not the on-screen size.
            val bmp = PictureUtil.captureView(view, 1.2f)
            cachedBitmap = Bitmap.createScaledBitmap(
                bmp, cardPhotoBean!!.widthPx, cardPhotoBean!!.heightPx, true
            )
        }
        // A timestamped name gives each quality choice its own file, and savedPath always points
        // to the latest one.
        savedPath = PictureUtil.saveBitmapAsJpeg(
            "ld_cover_" + System.currentTimeMillis(), cachedBitmap, quality.second
        )
        updateQualityFileSize()
    }

    private fun findDefaultBackground(): CardPhotoBgBean {
        // For type 15 the first background of type 2 is the default; otherwise it is the first
        // entry.
        if (cardPhotoBean?.type == 15) {
            for (bean in bgList) {
                if (bean.type == 2) {
                    return bean
                }
            }
        }
        return bgList[0]
    }

    private fun shareWork(work: QuadeVik) {
        // EditorState.work is set before the share screen starts, and the EventBus post and stats
        // report run after the launch.
        EditorState.work = work
        val bundle = Intent(this, LdImageShareActivity::class.java)
        bundle.putExtra("images", imagePaths)
        bundle.putExtra("is_from_editor", true)
        bundle.putExtra("hide_go_back", true)
        bundle.putExtra("hide_buy_vip_hint", true)
        startActivity(bundle)

        EventBus.getDefault().post(QuadeVikState(false, work))
        PrintDownloadStats.reportPrintWork(work, "作品列表海报无水印下载", "0")
    }

    /**
     * 计算证件照在容器中的显示尺寸
     */
    private fun layoutCardPhoto(cardPhoto: CardPhotoBean) {
        val container = binding.containerLayout
        val maxWidth = container.width - horizontalPaddingPx * 2
        // Worked example at density 3: container 1080x1600 with paddings 114 and 210 px gives
        // maxWidth 852 and maxHeight 1180.
        val maxHeight = container.height - verticalPaddingPx * 2

        val rawWidth = cardPhoto.widthPx
        val rawHeight = cardPhoto.heightPx

        // The smaller ratio wins so the whole photo fits: for 413x579, min(852/413≈2.063,
        // 1180/579≈2.038) is 2.038.
        val scale = min(maxWidth * 1.0f / rawWidth, maxHeight * 1.0f / rawHeight)
        // Adding 0.5 before truncating rounds to the nearest pixel, so 413*2.038≈841.7 becomes 842
        // and the height becomes 1180.
        val displayWidth = (rawWidth * scale + 0.5f).toInt()
        val displayHeight = (rawHeight * scale + 0.5f).toInt()

        with(binding.cardPhotoWidget) {
            widgetWidth = displayWidth
            widgetHeight = displayHeight
            // If the widget has no layout params yet, only widgetWidth and widgetHeight are set.
            layoutParams = layoutParams?.apply {
                width = displayWidth
                height = displayHeight
            }
            setCardPhoto(cardPhoto)
        }

        with(binding.widthText) {
            text = cardPhoto.widthDes
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                // Puts the width label 12dp below the bottom edge of the photo, taking the photo
                // as centred vertically in the container.
                topMargin = container.height / 2 + displayHeight / 2 + ViewUtils.dp2px(12)
            }
        }

        with(binding.heightText) {
            text = cardPhoto.heightDes
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                // Puts the height label left of the photo's left edge, shifted by 1.5 times the
                // label's own height plus 12dp.
                leftMargin = ((container.width - displayWidth) / 2 - this@with.height * 1.5 - ViewUtils.dp2px(12)).toInt()
            }
        }
    }

    private fun loadPreview() {
        // Without a bean the widget is not sized, but the photo and background are still applied.
        cardPhotoBean?.let { layoutCardPhoto(it) }

        // A failure to load the photo is only logged, so the default background is still applied.
        try {
            binding.cardPhotoWidget.setPhotoPath(imagePath)
        } catch (e: Exception) {
            Logger.error(e)
        }

        applyBackground(findDefaultBackground())
    }

    private fun saveWork() {
        if (cardPhotoBean == null) return
        // With no network it returns without a message and without showing loading.
        if (PhoneUtils.isNetworkUnavailable(this)) return
        showLoadingWithMsg("数据保存中")

        // The work is created in px units with the photo's pixel width and height.
        val propertyMapBean = LightDesignWorkBenchBean.PropertyMapBean(
                "px", cardPhotoBean!!.widthPx.toString(), "0", cardPhotoBean!!.heightPx.toString(), null, null
        )
        // The result comes back through onQuadeVikLoaded or createLdEmptySceneFail.
        presenter(this).submitWork(propertyMapBean, cardPhotoBean!!.title, "")
    }

    private fun updateWorkPages() {
        if (work == null) return
        // A null JSON result is sent as an empty string.
        val pagesJson = JsonUtils.toJson(this.work!!.pages)
        presenter(this).saveDataAndCheck(this.work!!.id, pagesJson ?: "")
    }

    private fun showConfirmDialog() {
        createEqxCommonDialog {
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(
                    title: TextView,
                    message: TextView,
                    leftBtn: Button,
                    betweenBtn: Button,
                    rightBtn: Button
                ) {
                    // Only Confirm leaves the screen; Cancel just closes the dialog, and the
                    // middle button is hidden.
                    message.text = "当前证件照还没有保存，确定退出证件照编辑?"
                    betweenBtn.visibility = View.GONE
                }
            })
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onCancelClicked() {}
                override fun onConfirmClicked() {
                    exitWithoutConfirm()
                }

                override fun onBetweenClicked() {}
            })
        }.show(supportFragmentManager, EqxiuCommonDialog.TAG)
    }

    override fun onBackPressed() {
        // Back always asks for confirmation, even after a save.
        showConfirmDialog()
    }

    private fun exitWithoutConfirm() {
        // Calls the superclass directly so the confirm dialog is not shown again.
        super.onBackPressed()
    }

    override fun showEditorMessage(msg: String?) {
        IllegalWordsUtils.showIllegalWordsDialog(supportFragmentManager, msg)
        // The illegal-words dialog replaces the loading indicator.
        dismissLoading()
    }

    override fun saveDataSuccess() {
        if (savedPath != null) {
            // The exported JPEG goes into the gallery before the share screen opens.
            PictureUtil.insertImageToGallery(this, savedPath ?: "")
        }
        if (work == null) return
        shareWork(work!!)
        dismissLoading()
    }

    override fun hideLoading() {
        dismissLoading()
        showInfo("保存失败，请重试")
    }

    override fun createLdEmptySceneFail(bean: ResultBean<*, *, QuadeVik>?) {
        dismissLoading()
        showInfo("保存失败，请重试")
    }

    override fun onQuadeVikLoaded(bean: ResultBean<*, *, QuadeVik>) {
        work = bean.obj ?: return
        imagePaths.clear()
        // The share screen gets the exported file as its only image.
        imagePaths.add(savedPath ?: "")

        // The page copies the work's size and uses the exported JPEG as its cover and pure image.
        val page = LdPage().apply {
            cover = savedPath
            printId = work!!.id
            pureImagePath = cover
            width = work!!.width
            height = work!!.height
            unit = "px"
            sort = 1

            // One image element covers the page from 0,0 at full size; its src stays empty until
            // the sync's onStarted fills it.
            val ldTemplateElementBean = LdElementFactory.createElement(LdWidgetType.TYPE_IMAGE)
            val css = ldTemplateElementBean.css
            if (css != null) {
                css.left = "0"
                css.top = "0"
                css.width = work!!.width.toString()
                css.height = work!!.height.toString()
            }
            val property = ldTemplateElementBean.property
            property?.src = ""
            elements = arrayListOf(ldTemplateElementBean)
        }
        work!!.pages = arrayListOf(page)

        // Syncs the first page; onStarted copies the cover to the work, sets pureCover and the
        // element src to pureImagePath, then saves the pages through updateWorkPages.
        CloudPageSync(work!!.pages?.get(0), object : CloudTaskListener {
            override fun onStarted() {
                if (work == null) return
                val firstPage = work!!.pages?.get(0) ?: return
                val firstElement = firstPage.elements?.get(0) ?: return

                work!!.cover = firstPage.cover
                firstPage.pureCover = firstPage.pureImagePath
                firstElement.property?.src = firstPage.pureImagePath
                updateWorkPages()
            }

            override fun onStatusChanged(status: Int) {}

            // A cancelled sync is reported as a save failure.
            override fun onCancelled() {
                dismissLoading()
                showInfo("保存失败，请重试")
            }
        }).sync()
    }

    private fun updateQualityFileSize() {
        try {
            // Integer division rounds down, for example 150000 bytes shows as 146 KB; any error
            // here, including a null path, is only logged.
            val sizeKb = File(savedPath).length() / 1024
            qualityDialog?.showFileSize(sizeKb)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * An inner class so convert can read the activity's bgType.
     */
    inner class CardPhotoBgAdapter(layoutResId: Int, data: ArrayList<CardPhotoBgBean>) :
            BaseQuickAdapter<CardPhotoBgBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: CardPhotoBgBean) {
            helper.setText(R.id.tv_title, item.title)
            helper.setImageResource(R.id.iv_icon, item.iconResId)
            // Only the item whose type matches bgType shows the selected marker.
            helper.getView<View>(R.id.iv_selected).visibility = if (bgType == item.type) View.VISIBLE else View.GONE
        }
    }
}
