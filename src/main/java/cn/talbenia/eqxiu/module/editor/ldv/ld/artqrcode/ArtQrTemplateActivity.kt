/*
 * Template picker for art QR codes: it asks the presenter for categories, shows them as tags, and
 * on each tag loads that category's samples into a three-column grid. Tapping a sample chooses
 * between downloading and paying by price and membership; paid samples go through
 * presenter.checkPaid, whose answer arrives in showNormeTo and either downloads or opens
 * LdBuySampleActivity under request 191. Downloading loads the work by sourceId, and
 * getQuadeVikSuccess returns the first element's art materials as the "materials" result and
 * finishes. ldSamples is shared by the adapter, the click handler and EditorState.samples.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.artqrcode

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import account.AccountManager
import app.editor.EditorState
import app.image.ImageLoader
import app.res2.DrawableRes
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.res2.StringResources
import util.StringUtils
import app.util.ViewUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.constants.SampleCategoryIds
import cn.talbenia.eqxiu.lib.common.domain.NormeTo
import cn.talbenia.eqxiu.lib.common.domain.MallCategoryBean
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.widget.wrapper.SingleFoldWrapLayout
import cn.talbenia.eqxiu.module.editor.ldv.ld.buy.LdBuySampleActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 艺术二维码模板选择页面
 */
class ArtQrTemplateActivity : BaseActivity<ArtQrcodePresenter>(), ArtQrCodeView {
    private lateinit var sample_back: View
    private lateinit var prv_samples: RecyclerView
    private lateinit var wly_lyt_warp: SingleFoldWrapLayout
    /**
     * Index of the last tapped sample in ldSamples; passed as "position" to the buy screen so it
     * opens on that sample.
     */
    private var selectedPosition = 0

    private val mallCategories = ArrayList<MallCategoryBean>()
    /**
     * Backing list of the adapter, refilled on each product-list success; this same instance is
     * assigned to EditorState.samples before the buy screen opens.
     */
    private val ldSamples = ArrayList<NormeTo>()
    private val mAdapter by lazy {
        ArtQrTemplateAdapter(LayoutIds.item_art_qr_template, ldSamples).also {
            it.setOnItemClickListener { _, _, position: Int ->
                selectedPosition = position
                val normeTo: NormeTo = ldSamples[position]
                handleSampleClick(normeTo)
            }
        }
    }

    override fun getLayoutId(): Int = LayoutIds.activity_art_qr_template

    override fun initViews() {
        super.initViews()
        sample_back = findViewById(ResourceIds.sample_back)
        prv_samples = findViewById(ResourceIds.prv_samples)
        wly_lyt_warp = findViewById(ResourceIds.wly_lyt_warp)
    }

    override fun setListener() {
        sample_back.setOnClickListener { finish() }
    }

    override fun initData(bundle: Bundle?) {
        // Three columns, matching the division by 3 in itemSize.
        prv_samples.layoutManager = GridLayoutManager(this, 3)
        prv_samples.adapter = mAdapter
        presenter(this).loadCategories(SampleCategoryIds.ART_QR_CODE_CATEGORY.categoryId)
    }

    private fun handleSampleClick(normeTo: NormeTo) {
        // A null price counts as free. Example: price 5 with memberFreeFlag true downloads
        // directly for an enterprise user, while a non-enterprise user goes to checkPaid.
        if ((normeTo.price ?: 0) > 0) {
            if (AccountManager.getInstance().isEnterpriseUser) {
                if (normeTo.memberFreeFlag) {
                    downloadSample(normeTo)
                } else {
                    payForSample(normeTo)
                }
            } else {
                payForSample(normeTo)
            }
        } else {
            downloadSample(normeTo)
        }
    }

    private fun openBuySampleActivity() {
        EditorState.samples = ldSamples
        startActivityForResult(
            Intent(this, LdBuySampleActivity::class.java).apply {
                putExtra("position", selectedPosition)
            }, 191
        )
    }

    private fun downloadSample(normeTo: NormeTo) {
        // A null sourceId is sent to the presenter as 0.
        presenter(this).loadWork((normeTo.sourceId ?: 0L))
    }

    override fun createPresenter(): ArtQrcodePresenter {
        return ArtQrcodePresenter()
    }

    override fun getMallCategorySuccess(result: ResultBean<MallCategoryBean, *, *>) {
        mallCategories.clear()
        mallCategories.addAll(result.list!!)
        // The tag callback reloads the sample grid for whichever category is chosen.
        wly_lyt_warp.setCategoryTags(mallCategories) {
            presenter(this).loadSamples(it)
        }
        wly_lyt_warp.selectFirstTag()
    }

    override fun getArtQrProductListSuccess(result: ResultBean<NormeTo, *, *>) {
        // A null list keeps the current grid instead of clearing it.
        if (result.list == null) return
        ldSamples.clear()
        ldSamples.addAll(result.list!!)
        mAdapter.notifyDataSetChanged()
    }

    override fun showNormeTo(normeTo: NormeTo, navState: Int) {
        // navState 1 downloads straight away; any other value opens the buy screen at
        // selectedPosition.
        if (navState == 1) {
            downloadSample(normeTo)
        } else {
            openBuySampleActivity()
        }
    }

    override fun getQuadeVikSuccess(result: ResultBean<*, *, QuadeVik>) {
        // Only the first page's first element is read; a null anywhere along the chain skips the
        // result and leaves the screen open.
        result.obj?.pages?.get(0)?.elements?.get(0)?.property?.art?.materials?.let {
            setResult(Activity.RESULT_OK, Intent().apply { putExtra("materials", it) })
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 191) {
            (data?.getSerializableExtra("ld_sample") as NormeTo?)?.let {
                downloadSample(it)
            }
        }
    }

    override fun getArtQrProductListFail(productListResultBean: ResultBean<NormeTo, *, *>?) {
    }

    override fun getPrintElementForQrCodeFail(printElementForQrCodeResultBean: ResultBean<*, *, QuadeVik>?) {
        ViewUtils.showToast(StringResources.load_fail)
    }

    override fun getMallCategoryFail(mallSeriesFailResultBean: ResultBean<MallCategoryBean, *, *>?) {
    }

    override fun hideLoading() {
        ViewUtils.showToast(StringResources.load_fail)
    }

    private fun payForSample(normeTo: NormeTo) {
        presenter(this).checkPaid(normeTo)
    }

    inner class ArtQrTemplateAdapter(layoutResId: Int, data: List<NormeTo>) :
        BaseQuickAdapter<NormeTo, ArtQrTemplateItemViewHolder>(layoutResId, data) {

        override fun createBaseViewHolder(view: View): ArtQrTemplateItemViewHolder {
            return ArtQrTemplateItemViewHolder(view)
        }

        /**
         * setSample has to run before bindViews, which reads the stored sample.
         */
        override fun convert(helper: ArtQrTemplateItemViewHolder?, item: NormeTo?) {
            if (helper == null) return
            if (item == null) return
            helper.setSample(item)
            helper.bindViews()
        }
    }

    inner class ArtQrTemplateItemViewHolder(view: View) : BaseViewHolder(view) {
        private var sample: NormeTo? = null

        fun setSample(sample: NormeTo?) {
            this.sample = sample
        }

        fun bindViews() {
            val ivTemplate = itemView.findViewById<ImageView>(ResourceIds.iv_template)

            val layoutParams = ivTemplate.layoutParams
            // Square cell sized from itemSize, so each thumbnail fills one grid column.
            layoutParams?.width = itemSize
            layoutParams?.height = itemSize
            ivTemplate.layoutParams = layoutParams

            val tvTag = itemView.findViewById<TextView>(ResourceIds.tv_tag)
            sample?.apply {
                StringUtils.simpleOrEmpty(tmbPath).run {
                    // Skips loading when the thumbnail path is empty or the literal text "null".
                    if (!TextUtils.isEmpty(this) && "null" != this) {
                        ImageLoader.loadRoundedBitmapDefault(
                            this@ArtQrTemplateActivity, PictureUtil.toCutUrl(this), ivTemplate
                        )
                    }
                }
                // The member-free tag takes precedence over any price.
                if (memberFreeFlag) {
                    tvTag.visibility = View.VISIBLE
                    tvTag.setBackgroundResource(DrawableRes.shape_bg_tag_vip_free_qr_code)
                    tvTag.text = "会员免费"
                    tvTag.setTextColor(Color.parseColor("#7B5113"))
                } else {
                    if ((price ?: 0) > 0) {
                        // Member price applies only when memberDiscountFlag is true and the user
                        // is an enterprise user; e.g. price 10, memberPrice 8 shows 8 for such a
                        // user and 10 for everyone else.
                        val finalPrice = if (memberDiscountFlag == true && AccountManager.getInstance().isEnterpriseUser) {
                            memberPrice
                        } else {
                            price
                        }
                        tvTag.visibility = View.VISIBLE
                        tvTag.setBackgroundResource(DrawableRes.shape_bg_tag_blue_qr_code)
                        tvTag.text = "${finalPrice}秀点"
                        tvTag.setTextColor(Color.parseColor("#FFFFFF"))
                    } else {
                        // Free samples without the member-free flag show no tag at all.
                        tvTag.visibility = View.GONE
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Computed once for the companion: screen width minus 56dp, split into three. Example: a
         * 1080 px width with 56dp at 168 px gives (1080 - 168) / 3 = 304 px.
         */
        val itemSize = ((ViewUtils.getScreenWidth() - ViewUtils.dip2px(56)) / 3)
    }
}
