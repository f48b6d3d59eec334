/*
 * Shows the caller's goods in a dialog, split into font, image and music sections, each with a
 * count and hidden when empty. The caller hands in the goods list, product type and benefit id
 * before the dialog is shown. initData sorts the goods into three lists and attaches an adapter to
 * each. onStart then sizes the window from how many sections are non-empty. Tapping a font or
 * image row passes that item to itemClickListener and closes the dialog; the other buttons open an
 * explanation dialog or a VIP purchase dialog that carries the product type and benefit id.
 */
package cn.talbenia.eqxiu.lib.editor.common.copyright

import android.graphics.Typeface
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.FontUtils
import cn.talbenia.eqxiu.lib.common.vipdialog.PosterCopyRightDialog
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment

import com.bumptech.glide.GenericRequestBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.StreamEncoder
import com.bumptech.glide.load.resource.file.FileToStreamDecoder
import com.caverock.androidsvg.SVG
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

import resources.R

import app.image.ImageDecoder
import app.image.ImageLoader
import app.image.PictureDrawableListener
import app.image.SvgBitmapTranscoder

import app.net.ApiClient

import app.util.ViewUtils

import java.io.File
import java.io.InputStream

class CopyrightDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    /**
     * When true, taps on font and image rows are ignored: the dialog stays open and
     * itemClickListener is not called.
     */
    var clickDisabled = false
    /**
     * Raw goods from setGoodsList; read only by initData, so it must be set before the dialog
     * builds its views.
     */
    private var goodsList: ArrayList<CopyrightGoodsInfo>? = null
    /**
     * Set by the caller; called with the tapped font or image item before the dialog dismisses.
     */
    var itemClickListener: Function1<CopyrightGoodsInfo, Unit>? = null

    private lateinit var ivClose: ImageView
    private lateinit var rvFont: RecyclerView
    private lateinit var rvImage: RecyclerView
    private lateinit var llFont: View
    private lateinit var tvFontCnt: TextView
    private lateinit var llImage: View
    private lateinit var llMusic: View
    private lateinit var tvMusicCnt: TextView
    private lateinit var rvMusic: RecyclerView
    private lateinit var llLearnMore: LinearLayout
    private lateinit var tvImageCnt: TextView
    private lateinit var tvLearnMore: TextView
    private lateinit var rlPersonalCommercial: RelativeLayout
    private lateinit var llEnterpriseCommercial: LinearLayout

    /**
     * Filled by initData from goodsList and handed to the adapters as their data, so these lists
     * are the live adapter contents.
     */
    private val fontList = ArrayList<CopyrightGoodsInfo>()
    private val imageList = ArrayList<CopyrightGoodsInfo>()
    private val musicList = ArrayList<CopyrightGoodsInfo>()
    /**
     * Forwarded as "product_id" only when it is non-null and not 0.
     */
    private var productId: Int? = 0
    /**
     * Both default to -1 and are put unchanged into the purchase dialog's arguments by
     * showBuyVipDialog.
     */
    private var productType = -1
    private var benefitId = -1

    override fun getRootView(): Int {
        return R.layout.fragment_dialog_copyright
    }

    /**
     * All lateinit views are assigned here; initData, setListener and onStart read them, so
     * reading them before this runs throws UninitializedPropertyAccessException.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivClose = rootView.findViewById(R.id.iv_close)
        rvFont = rootView.findViewById(R.id.rv_font)
        rvImage = rootView.findViewById(R.id.rv_image)
        llFont = rootView.findViewById(R.id.ll_font)
        tvFontCnt = rootView.findViewById(R.id.tv_font_cnt)
        llImage = rootView.findViewById(R.id.ll_image)
        llMusic = rootView.findViewById(R.id.ll_music)
        tvMusicCnt = rootView.findViewById(R.id.tv_music_cnt)
        rvMusic = rootView.findViewById(R.id.rv_music)
        llLearnMore = rootView.findViewById(R.id.ll_learn_more)
        tvImageCnt = rootView.findViewById(R.id.tv_image_cnt)
        tvLearnMore = rootView.findViewById(R.id.tv_lear_more)
        rlPersonalCommercial = rootView.findViewById(R.id.rl_personal_commercial)
        llEnterpriseCommercial = rootView.findViewById(R.id.ll_enterprise_commercial)
    }

    override fun initData() {
        // The underline covers indices 0 to 13, the full 13-character length of this string;
        // changing the text without changing the end index would leave part of it un-underlined or
        // go past its end.
        var spannableString = SpannableString("什么是个人授权和企业授权？")
        spannableString.setSpan(UnderlineSpan(), 0, 13, 0)
        tvLearnMore.text = spannableString
        // Split the goods into font, image and music sections by settle type
        goodsList?.let {
            for (item in it) {
                // Any other settle type is dropped and appears in no section.
                when (item.settleType) {
                    2 -> {
                        fontList.add(item)
                    }
                    3 -> {
                        imageList.add(item)
                    }
                    4 -> {
                        musicList.add(item)
                    }
                    else -> {
                    }
                }
            }
        }
        // Every count label is set even for a hidden section, so the label always matches its list
        // size.
        llFont.visibility = if (fontList.isEmpty()) View.GONE else View.VISIBLE
        tvFontCnt.text = fontList.size.toString()
        llImage.visibility = if (imageList.isEmpty()) View.GONE else View.VISIBLE
        tvImageCnt.text = imageList.size.toString()
        llMusic.visibility = if (musicList.isEmpty()) View.GONE else View.VISIBLE
        tvMusicCnt.text = musicList.size.toString()

        // Fonts are laid out as a two-column grid, images as one horizontal strip and music as a
        // vertical list.
        rvFont.layoutManager = GridLayoutManager(context, 2)
        rvFont.adapter = FontCopyrightAdapter(R.layout.rv_item_copyright_font, fontList)

        rvImage.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvImage.adapter = ImageCopyrightAdapter(R.layout.rv_item_copyright_image, imageList)

        rvMusic.layoutManager = LinearLayoutManager(context)
        rvMusic.adapter = MusicCopyrightAdapter(R.layout.rv_item_copyright_music, musicList)
    }

    override fun onClick(v: View) {
        // Clicks are handled only when ViewUtils.isFastClick() returns false.
        if (!ViewUtils.isFastClick()) {
            when (v.id) {
                R.id.iv_close -> dismissAllowingStateLoss()
                R.id.ll_learn_more -> showPosterCopyrightDialog()
                // The personal option opens the basic VIP page and the enterprise option the
                // professional page.
                R.id.rl_personal_commercial -> showBuyVipDialog(false)
                R.id.ll_enterprise_commercial -> showBuyVipDialog(true)
                else -> {
                }
            }
        }
    }

    override fun setListener() {
        ivClose.setOnClickListener(this)
        llLearnMore.setOnClickListener(this)
        rlPersonalCommercial.setOnClickListener(this)
        llEnterpriseCommercial.setOnClickListener(this)

        // Only the font and image lists forward taps; each listener reads the tapped item from the
        // adapter and does nothing if the adapter or the item is null.
        rvFont.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val item = adapter?.getItem(position) as CopyrightGoodsInfo? ?: return

                if (!clickDisabled) {
                    itemClickListener?.invoke(item)
                    dismissAllowingStateLoss()
                }
            }
        })

        rvImage.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val item = adapter?.getItem(position) as CopyrightGoodsInfo? ?: return

                if (!clickDisabled) {
                    itemClickListener?.invoke(item)
                    dismissAllowingStateLoss()
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Dialog height depends on how many sections are shown
        val list = listOf(fontList, imageList, musicList)
        // Counts the non-empty sections; for example, fonts and music without images gives 2, so
        // the window becomes 400 dp tall.
        val size = list.count {
            it.isNotEmpty()
        }
        // Zero or one visible section both fall to 276 dp.
        val height = when (size) {
            2 -> 400
            3 -> 480
            else -> 276
        }

        dialog?.let {
            it.setCanceledOnTouchOutside(true)
            it.setCancelable(true)
            val window = it.window
            if (window != null) {
                window.setWindowAnimations(R.style.dialog_anim_pop_in_out)
                // The attributes object is assigned back to the window so the new gravity and size
                // take effect; 320 dp and the chosen height are turned into pixels for the current
                // screen density.
                window.attributes = window.attributes?.apply {
                    gravity = Gravity.CENTER
                    width = ViewUtils.dip2px(window.context, 320)
                    this.height = ViewUtils.dip2px(window.context, height)
                }
            }
        }
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    fun setGoodsList(list: ArrayList<CopyrightGoodsInfo>?) {
        goodsList = list
    }

    fun setProductType(productType: Int) {
        this.productType = productType
    }

    fun setBenefitId(benefitId: Int) {
        this.benefitId = benefitId
    }

    /**
     * Opened through childFragmentManager, so the explanation stacks on this dialog while it stays
     * open.
     */
    private fun showPosterCopyrightDialog() {
        val dialog = PosterCopyRightDialog()
        dialog.show(childFragmentManager, PosterCopyRightDialog.className)
    }

    private fun showBuyVipDialog(isProfessional: Boolean) {
        val buyVipFragment = BuyVipDialogFragment()
        // The purchase dialog's arguments; the two page flags are always opposite to each other.
        buyVipFragment.arguments = Bundle().apply {
            putBoolean("is_basic_vip_page", !isProfessional)
            putString("vip_dialog_rights_media_id", "1396")
            putBoolean("is_professional_vip_page", isProfessional)
            putInt("product_type", productType)
            putInt("benefit_id", benefitId)
            productId?.let {
                if (it != 0) {
                    putInt("product_id", it)
                }
            }
        }
        // Shown on the activity's fragment manager, not the child manager, because this dialog
        // dismisses right after and its child fragments would go with it.
        buyVipFragment.show(mActivity.supportFragmentManager, BuyVipDialogFragment.TAG)
        dismissAllowingStateLoss()
    }

    /**
     * Each font row shows the item title and, when the item has a font family, downloads that font
     * and draws the title in it.
     */
    inner class FontCopyrightAdapter(layoutResId: Int, copyrightGoodsList: List<CopyrightGoodsInfo>) :
            BaseQuickAdapter<CopyrightGoodsInfo, BaseViewHolder>(layoutResId, copyrightGoodsList) {

        override fun convert(helper: BaseViewHolder, item: CopyrightGoodsInfo?) {
            item?: return
            val view = helper.getView<TextView>(R.id.tv_name)
            view.text = item.title
            // The view is tagged with the item it was last bound to; the download callbacks
            // compare against this tag so that a late result for a row that was recycled for
            // another item is thrown away.
            view.setTag(R.id.tv_name, item)
            if (!TextUtils.isEmpty(item.productTypeMap?.font_family)) {
                FontUtils.downloadTtfWithHash(item.productTypeMap?.font_family, item.title, object : ApiClient.DownloadListener {
                    override fun onSuccess(file: File?) {
                        if (view.getTag(R.id.tv_name) !== item) {
                            return
                        }
                        try {
                            // A missing or zero-length file falls back to the default typeface
                            // instead of applying an empty font.
                            if (file != null && FontUtils.getFileLength(file) > 0) {
                                FontUtils.applyFontFamilyToView(view, file, item.productTypeMap?.font_family)
                            } else {
                                view.typeface = Typeface.DEFAULT
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure() {
                        if (view.getTag(R.id.tv_name) !== item) {
                            return
                        }
                        view.typeface = Typeface.DEFAULT
                    }
                })
            } else {
                // Clears a typeface left over from an earlier item bound to this recycled view.
                view.typeface = Typeface.DEFAULT
            }
        }
    }

    inner class ImageCopyrightAdapter(layoutResId: Int, copyrightGoodsList: List<CopyrightGoodsInfo>) :
            BaseQuickAdapter<CopyrightGoodsInfo, BaseViewHolder>(layoutResId, copyrightGoodsList) {

        /**
         * Built once per adapter: a Uri is fetched as a stream, decoded to an SVG by ImageDecoder
         * and turned into a PictureDrawable by SvgBitmapTranscoder. The cache decoder reads the
         * disk-cached source file back through the same decoder.
         */
        private val requestBuilder: GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> = Glide.with(activity)
            .using(Glide.buildStreamModelLoader(Uri::class.java, activity), InputStream::class.java)
            .from(Uri::class.java)
            .`as`(SVG::class.java).transcode(SvgBitmapTranscoder(), PictureDrawable::class.java)
            .sourceEncoder(StreamEncoder())
            .cacheDecoder(FileToStreamDecoder(ImageDecoder()))
            .decoder(ImageDecoder())
            .listener(PictureDrawableListener<Uri>())

        override fun convert(helper: BaseViewHolder, item: CopyrightGoodsInfo?) {
            item?: return
            val view = helper.getView<ImageView>(R.id.iv_image)
            val url = PictureUtil.toCutUrl(item.productTypeMap?.path)
            // Any URL that contains ".svg" anywhere, including in a query string, takes the SVG
            // path. A null URL makes the check false, so it goes to ImageLoader.
            if (url?.contains(".svg") == true) {
                // DiskCacheStrategy.SOURCE caches the downloaded SVG bytes, which is what the
                // builder's source encoder and cache decoder handle.
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE).load(Uri.parse(url)).into(view)
            } else {
                ImageLoader.loadBitmapWithPlaceholder(context, url, view)
            }
        }
    }

    inner class MusicCopyrightAdapter(layoutResId: Int, copyrightGoodsList: List<CopyrightGoodsInfo>) :
            BaseQuickAdapter<CopyrightGoodsInfo, BaseViewHolder>(layoutResId, copyrightGoodsList) {

        override fun convert(helper: BaseViewHolder, item: CopyrightGoodsInfo?) {
            // A null item sets the title to null rather than skipping the row.
            helper.setText(R.id.tv_title, item?.title)
        }
    }

    companion object {
        /**
         * The simple class name, exposed through getTag so callers can use it as the fragment tag
         * without an instance.
         */
        private val TAG = CopyrightDialogFragment::class.java.simpleName

        fun getTag() = TAG
    }
}
