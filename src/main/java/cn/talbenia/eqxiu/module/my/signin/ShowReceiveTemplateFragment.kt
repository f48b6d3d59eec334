/*
 * Shows a received template's cover image and a type label, both taken from a SampleBean passed in
 * through the arguments bundle. setArguments stores the bean, bindViews finds the three views, and
 * initData picks the label and cover path from the bean's attrGroupId. loadCover turns that path
 * into a full URL and loads it with Glide into both cover views, which onDestroyView clears again.
 * initData needs both the bean and the bound views, so it only works after setArguments and
 * bindViews have run.
 */
package cn.talbenia.eqxiu.module.my.signin

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.config2.ColorRes
import app.ids.LayoutIds
import app.ids.ViewIds
import app.image.ImageLoader
import util.StringUtils
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import com.bumptech.glide.Glide

class ShowReceiveTemplateFragment : BaseFragment<BasePresenter<*, *>>() {

    companion object {
        /**
         * Bundle key under which setArguments expects the SampleBean.
         */
        val templateKey = "key_template"
    }

    private lateinit var ivCover: ImageView
    private lateinit var templateType: TextView
    private lateinit var ivCoverPure: ImageView

    /**
     * Stays null until setArguments runs; while null, initData changes nothing.
     */
    private var sampleBean: SampleBean? = null

    override fun getRootView(): Int = LayoutIds.fragment_receive_template

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivCover = rootView.findViewById(ViewIds.iv_cover) as ImageView
        templateType = rootView.findViewById(ViewIds.tv_template_type) as TextView
        ivCoverPure = rootView.findViewById(ViewIds.iv_cover_pure) as ImageView
    }

    /**
     * Groups 2, 10 and 11 read tmbPath, while 7 and 15 read cover. Groups 10 and 11 pass tmbPath
     * through toNorthCrop256x538Url, and 15 passes cover through toCutUrl. An empty path still
     * shows the label but loads no image, and any other id leaves the views untouched.
     */
    override fun initData() {
        sampleBean?.let {
            when (it.attrGroupId) {
                2 -> {
                    templateType.visibility = View.VISIBLE
                    templateType.text = "H5"
                    if (!StringUtils.isEmpty(it.tmbPath)) {
                        loadCover(it.tmbPath)
                    }
                }
                7 -> {
                    templateType.visibility = View.VISIBLE
                    templateType.text = "海报"
                    if (!StringUtils.isEmpty(it.cover)) {
                        loadCover(it.cover)
                    }
                }
                10 -> {
                    templateType.visibility = View.VISIBLE
                    templateType.text = "长页"
                    if (!StringUtils.isEmpty(it.tmbPath)) {
                        loadCover(PictureUtil.toNorthCrop256x538Url(it.tmbPath))
                    }
                }
                11 -> {
                    templateType.visibility = View.VISIBLE
                    templateType.text = "表单"
                    if (!StringUtils.isEmpty(it.tmbPath)) {
                        loadCover(PictureUtil.toNorthCrop256x538Url(it.tmbPath))
                    }
                }
                15 -> {
                    templateType.visibility = View.VISIBLE
                    templateType.text = "视频"
                    if (!StringUtils.isEmpty(it.cover)) {
                        loadCover(PictureUtil.toCutUrl(it.cover))
                    }
                }
            }
        }
    }

    /**
     * ivCoverPure shows img_bg both while loading and on error, whereas ivCover shows it only on
     * error.
     */
    private fun loadCover(url: String) {
        Glide.with(this)
                .load(toImageUrl(url))
                .asBitmap()
                .placeholder(ColorRes.img_bg)
                .error(ColorRes.img_bg)
                .into(ivCoverPure)

        Glide.with(this)
                .load(toImageUrl(url))
                .asBitmap()
                .error(ColorRes.img_bg)
                .into(ivCover)
    }

    override fun setListener() {

    }

    /**
     * Clears both cover views through ImageLoader before the base teardown runs.
     */
    override fun onDestroyView() {
        ImageLoader.clearImageView(ivCoverPure)
        ImageLoader.clearImageView(ivCover)
        super.onDestroyView()
    }

    /**
     * Applied last in loadCover, after any crop or cut conversion that initData made to the path.
     */
    fun toImageUrl(path: String?): String {
        return PictureUtil.toFullUrl(path)
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun setArguments(bundle: Bundle?) {
        super.setArguments(bundle)
        // Callers must supply a SampleBean under templateKey, because the cast is to a non-null
        // type.
        sampleBean = bundle?.get(templateKey) as SampleBean
    }
}
