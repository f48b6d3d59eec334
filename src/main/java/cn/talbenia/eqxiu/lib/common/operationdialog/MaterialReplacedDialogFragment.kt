package cn.talbenia.eqxiu.lib.common.operationdialog

import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.databinding.FragmentDialogMaterialReplacedBinding
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.util.FontUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import app.net.ApiClient
import app.util.ViewUtils
import resources.StyleIds
import app.config2.LayoutIds
import app.config2.ViewIds
import java.io.File

/**
 * 版权保护设计品 替换品信息 对话框
 */
class MaterialReplacedDialogFragment : BaseDialogFragment<BasePresenter<*, *>>() {
    private val binding by FragmentViewBinding(FragmentDialogMaterialReplacedBinding::class.java, this)

    private var copyright: Copyright? = null
    private var showFontRisk = false
    /**
     * The adapters receive these exact list instances, so the rows show whatever these lists hold;
     * onStart also counts them to choose the dialog height.
     */
    private val fontItems = mutableListOf<CopyrightGoodsInfo>()
    private val musicItems = mutableListOf<CopyrightGoodsInfo>()

    fun setCopyright(copyright: Copyright?) {
        this.copyright = copyright
    }

    fun setShowFontRisk(showFontRisk: Boolean) {
        this.showFontRisk = showFontRisk
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun getBindingRootView(): View = binding.root

    override fun setListener() {
        binding.ivClose.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }

            dismissAllowingStateLoss()
        }
    }

    override fun initData() {
        if (showFontRisk) {
            // The font status text is replaced only when the flag is set; otherwise the layout's
            // text stays.
            binding.tvFontStatus.text = " 款字体存在版权风险"
        }

        copyright?.fontList?.also {
            fontItems += it
        }
        copyright?.musicList?.also {
            musicItems += it
        }

        binding.rvFont.layoutManager = LinearLayoutManager(context)
        binding.rvFont.adapter = FontCopyrightAdapter(
            LayoutIds.rv_item_material_replaced_font,
            fontItems
        )

        binding.rvMusic.layoutManager = LinearLayoutManager(context)
        binding.rvMusic.adapter = MusicCopyrightAdapter(
            LayoutIds.rv_item_material_replaced_music,
            musicItems
        )

        updateCounts()
    }

    /**
     * Example: three fonts and no music leave llFont visible with tvFontCnt showing "3" and set
     * llMusic to GONE.
     */
    private fun updateCounts() {
        binding.llFont.visibility =
            if (fontItems.isEmpty()) View.GONE else View.VISIBLE
        binding.tvFontCnt.text = fontItems.size.toString()

        binding.llMusic.visibility =
            if (musicItems.isEmpty()) View.GONE else View.VISIBLE
        binding.tvMusicCnt.text = musicItems.size.toString()
    }

    override fun onStart() {
        super.onStart()

        // Counts the sections that have items, giving 0, 1 or 2.
        val itemCount =
            listOf(fontItems, musicItems)
                .count { it.isNotEmpty() }

        // Example: fonts and music both present give 480 dp; one section, or none, gives 426 dp.
        val height = if (itemCount == 2) {
            480
        } else {
            426
        }

        dialog?.apply {
            // Both a tap outside and the back key close the dialog.
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            window?.apply {
                setWindowAnimations(StyleIds.dialog_anim_pop_in_out)
                // Reassigning attributes goes through Window.setAttributes, which makes the window
                // apply the new gravity and size; only editing the fields would not push the
                // change.
                attributes = attributes?.also {
                    it.gravity = Gravity.CENTER
                    // A fixed width of 320 dp is converted to pixels for the current density.
                    it.width = ViewUtils.dip2px(context, 320)
                    it.height = ViewUtils.dip2px(context, height)
                }
            }
        }
    }

    inner class FontCopyrightAdapter(layoutId: Int, copyrightGoodsList: MutableList<CopyrightGoodsInfo>) :
        BaseQuickAdapter<CopyrightGoodsInfo, BaseViewHolder>(layoutId, copyrightGoodsList) {

        /**
         * RecyclerView reuses row views, so a download can finish after its TextView shows another
         * font; comparing the view tag with the family this callback was made for discards such
         * stale results.
         */
        private inner class FontLoadCallback(
            private val view: TextView,
            private val fontFamily: String
        ) : ApiClient.DownloadListener {

            override fun onSuccess(file: File?) {
                if (view.tag != fontFamily) {
                    return
                }
                try {
                    // A missing or zero-length file falls back to the default typeface. An
                    // exception while applying the font is printed and swallowed, and the view
                    // keeps its current typeface.
                    if (file != null && FontUtils.getFileLength(file) > 0) {
                        FontUtils.applyFontFamilyToView(view, file, fontFamily)
                    } else {
                        view.typeface = Typeface.DEFAULT
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure() {
                if (view.tag != fontFamily) {
                    return
                }
                view.typeface = Typeface.DEFAULT
            }
        }

        private fun applyFont(view: TextView, info: CopyrightGoodsInfo) {
            // The family comes from the item's own font_family, or from productTypeMap when that
            // is empty. Example: font_family "" with productTypeMap.font_family "Serif" yields
            // "Serif"; if both are empty, the result is empty or null.
            val fontFamily = if (TextUtils.isEmpty(info.font_family)) {
                info.productTypeMap?.font_family
            } else {
                info.font_family
            }
            // The tag is set before the download starts so FontLoadCallback can check it; an empty
            // family still overwrites the tag, so any earlier pending load for this view is
            // ignored.
            view.tag = fontFamily

            if (!TextUtils.isEmpty(fontFamily)) {
                // The non-null assertion holds because TextUtils.isEmpty returns true for null, so
                // this branch only runs with a non-empty family.
                FontUtils.downloadTtfWithHash(
                    fontFamily!!,
                    info.title,
                    FontLoadCallback(view, fontFamily)
                )
            } else {
                view.typeface = Typeface.DEFAULT
            }
        }

        override fun convert(helper: BaseViewHolder, info: CopyrightGoodsInfo?) {
            if (info == null) {
                return
            }

            val tvOriginFont = helper.getView<TextView>(ViewIds.tv_origin_font)
            tvOriginFont.text = info.title
            applyFont(tvOriginFont, info)

            val tvNewFont = helper.getView<TextView>(ViewIds.tv_new_font)
            // With a replacement present, its title and font are bound the same way as the
            // original. Without one, the text, tag and typeface are cleared, and the null tag
            // makes any pending download for the reused view a no-op.
            info.replaceProduct?.apply {
                tvNewFont.text = title
                applyFont(tvNewFont, this)
            } ?: run {
                tvNewFont.text = null
                tvNewFont.tag = null
                tvNewFont.typeface = Typeface.DEFAULT
            }
        }

    }

    inner class MusicCopyrightAdapter(layoutId: Int, copyrightGoodsList: MutableList<CopyrightGoodsInfo>) :
        BaseQuickAdapter<CopyrightGoodsInfo, BaseViewHolder>(layoutId, copyrightGoodsList) {

        override fun convert(helper: BaseViewHolder, item: CopyrightGoodsInfo) {
            // Music rows show titles only; without a replacement, the second text receives a null
            // title.
            helper.setText(ViewIds.tv_origin_music, item.title)
            helper.setText(ViewIds.tv_new_music, item.replaceProduct?.title)
        }

    }

    companion object {
        /**
         * Holds the class simple name as a stable string for fragment transactions.
         */
        val TAG: String = MaterialReplacedDialogFragment::class.java.simpleName
    }
}
