package cn.talbenia.eqxiu.lib.editor.common.copyright

import android.graphics.Typeface
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.FontUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.editor.common.R
import cn.talbenia.eqxiu.lib.editor.common.databinding.FragmentDialogMaterialUnshelvedBinding
import com.bumptech.glide.GenericRequestBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.StreamEncoder
import com.bumptech.glide.load.resource.file.FileToStreamDecoder
import com.caverock.androidsvg.SVG
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import app.image.ImageDecoder
import app.image.ImageLoader
import app.image.PictureDrawableListener
import app.image.SvgBitmapTranscoder
import app.net.ApiClient
import app.util.ViewUtils
import java.io.File
import java.io.InputStream

/**
 * 已下架素材弹窗
 */
class MaterialUnshelvedDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {
    /**
     * 一键替换(字体)
     */
    var batchResetCallback: ((ArrayList<CopyrightGoodsInfo>) -> Unit)? = null

    /**
     * 替换(1)或删除(0)音乐
     */
    var musicActionCallback: ((CopyrightGoodsInfo, Int) -> Unit)? = null

    /**
     * 图片替换
     */
    var replaceCallback: ((CopyrightGoodsInfo) -> Unit)? = null

    /**
     * The view binding is created through FragmentViewBinding, and its root is what
     * getBindingRootView hands to the base class.
     */
    private val binding by FragmentViewBinding(FragmentDialogMaterialUnshelvedBinding::class.java, this)

    /**
     * These lists are owned by the fragment and passed by reference to the adapters, so changing
     * them changes what the adapters show. initData only appends to them and never clears them.
     */
    private val fontList = ArrayList<CopyrightGoodsInfo>()
    private val imageList = ArrayList<CopyrightGoodsInfo>()
    private val musicList = ArrayList<CopyrightGoodsInfo>()
    /**
     * Must be set before initData runs. If it is null, all three lists stay empty and
     * refreshCounts dismisses the dialog straight away.
     */
    var copyright:Copyright?=null
    override fun createPresenter(): BasePresenter<*, *>? {
        // This dialog has no presenter.
        return null
    }

    override fun getBindingRootView(): View {
        return binding.root
    }

    override fun setListener() {
        binding.ivClose.setOnClickListener(this)
        binding.tvFontBatchReset.setOnClickListener(this)

        // Only child views registered with addOnClickListener in the adapters reach
        // onItemChildClick. Taps on the row itself do nothing because onSimpleItemClick is empty.
        binding.rvImage.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            }

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                super.onItemChildClick(adapter, view, position)
                // Drops a tap that follows the previous one too quickly.
                if (ViewUtils.isFastClick()) { //防止重复点击
                    return
                }
                val info = adapter.getItem(position) as CopyrightGoodsInfo
                val id = view.id
                // Only forwards the item. The row stays until the host calls onImageReplaced.
                if (id == R.id.ll_replace_material) {
                    replaceCallback?.invoke(info)
                }
            }
        })

        binding.rvMusic.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            }

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                super.onItemChildClick(adapter, view, position)
                if (ViewUtils.isFastClick()) { //防止重复点击
                    return
                }
                val info = adapter.getItem(position) as CopyrightGoodsInfo
                when (view.id) {
                    // 1 means replace, the code onMusicChanged checks for. Removal first goes
                    // through a confirm dialog, which passes 0.
                    R.id.ll_replace_material -> musicActionCallback?.invoke(info, 1)
                    R.id.ll_remove_material -> {
                        showRemoveMusicConfirmDialog(info)
                    }
                }
            }
        })
    }

    override fun initData() {
        copyright?.apply {
            fontList?.let { this@MaterialUnshelvedDialogFragment.fontList.addAll(it) }
            picList?.let { imageList.addAll(it) }
            musicList?.let { this@MaterialUnshelvedDialogFragment.musicList.addAll(it) }
        }


        // Fonts use a two-column grid, images a horizontal strip and music a vertical list.
        binding.rvFont.layoutManager = GridLayoutManager(context, 2)
        binding.rvFont.adapter = FontCopyrightAdapter(R.layout.rv_item_copyright_font, fontList)
        binding.rvImage.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvImage.adapter = ImageCopyrightAdapter(R.layout.rv_item_copyright_image, imageList)
        binding.rvMusic.layoutManager = LinearLayoutManager(context)
        binding.rvMusic.adapter = MusicCopyrightAdapter(R.layout.rv_item_copyright_music, musicList)

        refreshCounts()
    }

    private fun refreshCounts() {
        // Each section is hidden when its list is empty. The image text is parsed as HTML so the
        // count sits inside a colored font tag.
        binding.llFont.visibility = if (fontList.isEmpty()) View.GONE else View.VISIBLE
        binding.tvFontCnt.text = fontList.size.toString()
        binding.llImage.visibility = if (imageList.isEmpty()) View.GONE else View.VISIBLE
        binding.tvImageCnt.text = Html.fromHtml("<font color='#FD8B00'>" + imageList.size + "</font> 款图片已下架 请及时删除或替换，避免侵权风险")
        binding.llMusic.visibility = if (musicList.isEmpty()) View.GONE else View.VISIBLE
        binding.tvMusicCnt.text = musicList.size.toString()

        if (fontList.isEmpty() && imageList.isEmpty() && musicList.isEmpty()) {
            dismiss()
        }
    }

    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) { //防止重复点击
            return
        }
        val id = v.id
        if (id == R.id.iv_close) {
            // Uses dismissAllowingStateLoss, so closing after the state has been saved does not
            // throw.
            dismissAllowingStateLoss()
        } else if (id == R.id.tv_font_batch_reset) {
            showBatchResetConfirmDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        // Height in dp is 276 when one or no lists are non-empty, 400 for two and 480 for three.
        // For example, fonts plus music gives validSize 2, so 400dp. It is counted from the lists
        // as they are when onStart runs, and width stays fixed at 320dp.
        var height = 276
        val validSize = listOf(fontList, imageList, musicList).filter { it.isNotEmpty() }.size
        when (validSize) {
            2 -> height = 400
            3 -> height = 480
        }

        dialog?.apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            window?.apply {
                setWindowAnimations(R.style.dialog_anim_pop_in_out)
                // The params are assigned back to the window so it applies the new gravity and
                // size.
                attributes = attributes?.apply {
                    gravity = Gravity.CENTER
                    width = ViewUtils.dip2px(context, 320)
                    this.height = ViewUtils.dip2px(context, height)
                }
            }
        }
    }

    private fun showBatchResetConfirmDialog() {
        // On confirm, the callback receives the fontList object itself, which is cleared right
        // after it returns. A receiver that keeps the list must copy it. refreshCounts then hides
        // the font section and may dismiss.
        EqxiuCommonDialog.createDialog(childFragmentManager, "字体替换", "将作品中已下架的字体，全部替换为默认字体", "一键替换", "取消") {
            batchResetCallback?.invoke(fontList)
            fontList.clear()
            refreshCounts()
            ViewUtils.showToast("字体替换成功")

        }
    }

    private fun showRemoveMusicConfirmDialog(item: CopyrightGoodsInfo) {

        // On confirm it only reports action 0. The list is unchanged until the host calls
        // onMusicChanged.
        EqxiuCommonDialog.createDialog(childFragmentManager, msg = "删除当前音乐？") {
            musicActionCallback?.invoke(item, 0)
        }
    }

    /**
     * Called by the host after a replacement. remove matches by equals: if nothing matches, the
     * list stays the same but the toast still shows. The toast wording depends on whether the path
     * ends in ".svg".
     */
    fun onImageReplaced(item: CopyrightGoodsInfo) {
        imageList.remove(item)
        binding.rvImage.adapter?.notifyDataSetChanged()
        refreshCounts()
        if (item.productTypeMap?.path?.endsWith(".svg") == true) {
            ViewUtils.showToast("图形替换成功")
        } else {
            ViewUtils.showToast("图片替换成功")
        }
    }

    /**
     * action 1 shows the replace toast, and any other value shows the delete toast.
     */
    fun onMusicChanged(item: CopyrightGoodsInfo, action: Int) {
        musicList.remove(item)
        binding.rvMusic.adapter?.notifyDataSetChanged()
        refreshCounts()
        ViewUtils.showToast(if (action == 1) "音乐替换成功" else "音乐删除成功")
    }


    /**
     * 字体适配器
     */
    inner class FontCopyrightAdapter(layoutResId: Int, copyrightGoodsList: List<CopyrightGoodsInfo>) : BaseQuickAdapter<CopyrightGoodsInfo, BaseViewHolder>(layoutResId, copyrightGoodsList) {
        /**
         * Shows the title in its own font once the font file downloads. The view is tagged with
         * its item so that the asynchronous callbacks can tell when the recycled view has been
         * rebound to another item, and skip it.
         */
        override fun convert(helper: BaseViewHolder, info: CopyrightGoodsInfo?) {
            if (info == null) {
                return
            }
            val view = helper.getView<TextView>(R.id.tv_name)
            view.text = info.title
            view.setTag(R.id.tv_name, info)
            val productTypeMap = info.productTypeMap
            if (!TextUtils.isEmpty(productTypeMap?.font_family)) {
                FontUtils.downloadTtfWithHash(info.productTypeMap?.font_family, info.title, object : ApiClient.DownloadListener {

                    override fun onSuccess(file: File?) {
                        // The identity check (!==) ignores results that arrive after the row now
                        // shows a different item.
                        if (view.getTag(R.id.tv_name) !== info) {
                            return
                        }
                        try {
                            // A missing or zero-length file falls back to the default typeface.
                            // Exceptions while applying the font are only printed, which leaves
                            // the current typeface.
                            if (file == null || FontUtils.getFileLength(file) <= 0) {
                                view.typeface = Typeface.DEFAULT
                            } else {
                                FontUtils.applyFontFamilyToView(view, file, info.productTypeMap?.font_family)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure() {
                        if (view.getTag(R.id.tv_name) !== info) {
                            return
                        }
                        view.typeface = Typeface.DEFAULT
                    }
                })
            } else {
                // Resetting to the default stops a recycled view from keeping the previous item's
                // font.
                view.typeface = Typeface.DEFAULT
            }
        }
    }

    inner class ImageCopyrightAdapter(layoutResId: Int, copyrightGoodsList: List<CopyrightGoodsInfo>) : BaseQuickAdapter<CopyrightGoodsInfo, BaseViewHolder>(layoutResId, copyrightGoodsList) {

        /**
         * Built once per adapter and reused for every SVG row: the Uri is read as a stream,
         * decoded to SVG and transcoded to a PictureDrawable.
         */
        private val glideRequest: GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> = Glide.with(activity)
                .using(Glide.buildStreamModelLoader(Uri::class.java, activity), InputStream::class.java)
                .from(Uri::class.java)
                .`as`(SVG::class.java)
                .transcode(SvgBitmapTranscoder(), PictureDrawable::class.java)
                .sourceEncoder(StreamEncoder())
                .cacheDecoder(FileToStreamDecoder(ImageDecoder()))
                .decoder(ImageDecoder())
                .listener(PictureDrawableListener<Uri>())

        override fun convert(helper: BaseViewHolder, info: CopyrightGoodsInfo?) {
            if (info == null) {
                return
            }

            // The replace button is shown and registered so its clicks reach onItemChildClick in
            // setListener.
            helper.getView<View>(R.id.ll_replace_material).visibility = View.VISIBLE
            helper.addOnClickListener(R.id.ll_replace_material)

            val image = helper.getView<ImageView>(R.id.iv_image)
            val url = PictureUtil.toCutUrl(info.productTypeMap?.path)
            // The choice uses the URL returned by PictureUtil.toCutUrl. A ".svg" suffix goes
            // through the SVG request with source disk caching, and anything else, including null,
            // goes to ImageLoader.
            if (url != null && url.endsWith(".svg")) {
                glideRequest.diskCacheStrategy(DiskCacheStrategy.SOURCE).load(Uri.parse(url)).into(image)
            } else {
                ImageLoader.loadBitmapWithPlaceholder(context, url, image)
            }
        }
    }

    inner class MusicCopyrightAdapter(layoutResId: Int, copyrightGoodsList: List<CopyrightGoodsInfo>) : BaseQuickAdapter<CopyrightGoodsInfo, BaseViewHolder>(layoutResId, copyrightGoodsList) {

        override fun convert(helper: BaseViewHolder, info: CopyrightGoodsInfo?) {
            // Music rows show the handle area and register both replace and remove. There is no
            // null check here: a null item just sets a null title.
            helper.getView<View>(R.id.ll_handle_material).visibility = View.VISIBLE
            helper.setText(R.id.tv_title, info?.title)
            helper.addOnClickListener(R.id.ll_replace_material)
                    .addOnClickListener(R.id.ll_remove_material)
        }
    }

    companion object {
        /**
         * The tag is the class's simple name.
         */
        val TAG: String = MaterialUnshelvedDialogFragment::class.java.simpleName
    }
}
