/*
 * Previews a scene's brand loading page inside the add-page flow and opens the full editor for it.
 * Until a scene with a logo prop is applied, the add prompt (llAdd) is shown; applyLogoProp swaps
 * it for the rlLoadingPage preview and styles that preview from the prop's colours, progress flag,
 * logo and background images. The scene can arrive through setScene, which only stores it for
 * initData to apply after the views are bound, or through applyScene, which applies it at once.
 * Taps on either panel route to the editor with the scene serialized as JSON.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.add

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.image.ImageLoader
import res.R
import app.router.RouterUtils
import app.util.ColorValue
import app.util.JsonUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.CircleProgressBar
import cn.talbenia.eqxiu.lib.common.domain.PropMap
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import com.bumptech.glide.Glide
import pl.droidsonroids.gif.GifImageView

class CustomLoadingPageFragment : BaseFragment<BasePresenter<*, *>>(), View.OnClickListener {

    private lateinit var llAdd: View
    private lateinit var rlAdd: View
    private lateinit var rlLoadingPage: View
    private lateinit var cpb: CircleProgressBar
    private lateinit var ivLogo: ImageView
    private lateinit var ivBg: ImageView
    private lateinit var ivLoadPageLogo: GifImageView
    private lateinit var ivUpdateLoadPageLogo: GifImageView

    private var scene: Scene? = null

    override fun getRootView() = R.layout.fragment_custom_loading_page

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        llAdd = rootView.findViewById(R.id.ll_add)
        rlAdd = rootView.findViewById(R.id.rl_add)
        rlLoadingPage = rootView.findViewById(R.id.rl_loading_page)
        cpb = rootView.findViewById(R.id.cpb)
        ivLogo = rootView.findViewById(R.id.iv_logo)
        ivBg = rootView.findViewById(R.id.iv_bg)
        ivLoadPageLogo = rootView.findViewById(R.id.iv_load_page_logo)
        ivUpdateLoadPageLogo = rootView.findViewById(R.id.iv_update_load_page_logo)
    }

    override fun setListener() {
        llAdd.setOnClickListener(this)
        rlAdd.setOnClickListener(this)
    }

    override fun initData() {
        applySceneLogo()
    }

    override fun onClick(v: View) {
        // Rapid repeated taps are dropped so the editor route is not opened twice.
        if (ViewUtils.isFastClick()) return
        when (v.id) {
            R.id.ll_add, R.id.rl_add -> {
                openCustomLoadPage()
            }

            else -> {

            }
        }
    }

    /**
     * Applies immediately, so when the scene carries a logo prop this must be called after
     * bindViews; otherwise the lateinit views are read before assignment.
     */
    fun applyScene(mScene: Scene) {
        this.scene = mScene
        applySceneLogo()
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint may arrive before the views are bound
        if (!::ivLoadPageLogo.isInitialized || !::ivUpdateLoadPageLogo.isInitialized) return
        // Only the GIF for the panel currently shown is started; llAdd and rlLoadingPage are bound
        // in the same bindViews call as the checked GIF views.
        if (isVisibleToUser) {
            if (llAdd.visibility == View.VISIBLE) {
                ImageLoader.loadGifResource(mActivity, R.drawable.ic_load_page_logo, ivLoadPageLogo)
            }
            if (rlLoadingPage.visibility == View.VISIBLE) {
                ImageLoader.loadGifResource(mActivity, R.drawable.ic_load_page_logo, ivUpdateLoadPageLogo)
            }
        }
    }

    private fun applySceneLogo() {
        this.scene?.propMap?.logoProp?.let {
            applyLogoProp(it)
        }
    }

    private fun applyLogoProp(logoProp: PropMap.LogoProp) {
        // Visibility switches before the properties null check, so a prop without properties still
        // shows the preview panel with its current styling.
        llAdd.visibility = View.GONE
        rlLoadingPage.visibility = View.VISIBLE
        val properties = logoProp.properties ?: return
        var color = ColorValue(properties.bgColor).toArgbString()
        // A colour that converts to null leaves the previous background in place.
        if (color != null) {
            rlLoadingPage.setBackgroundColor(Color.parseColor(color))
        }
        if (properties.isProgressBarOn) {
            cpb.visibility = View.VISIBLE
            color = ColorValue(properties.progressBarColor).toArgbString()
            if (color != null) {
                showProgressBar(Color.parseColor(color))
            }
        } else {
            cpb.visibility = View.GONE
        }

        // The cropped image is preferred over the original; with neither, the logo falls back to
        // the bundled default drawable.
        val logoImgUrl = if (!TextUtils.isEmpty(properties.logoImgCut))
            properties.logoImgCut
        else
            properties.logoImg
        if (!TextUtils.isEmpty(logoImgUrl)) {
            ImageLoader.loadImageIfNotEmpty(context, PictureUtil.toCutUrl(logoImgUrl), ivLogo)
        } else {
            ivLogo.setImageResource(R.drawable.ic_custom_loading_page_logo)
        }

        val bgImgUrl = if (!TextUtils.isEmpty(properties.bgImgCut))
            properties.bgImgCut
        else
            properties.bgImgSrc
        if (!TextUtils.isEmpty(bgImgUrl)) {
            Glide.with(context).load(PictureUtil.toCutUrl(bgImgUrl)).into(ivBg)
            ivBg.visibility = View.VISIBLE
            // The prop's opacity becomes the view alpha, so it acts on the scale from 0
            // (transparent) to 1 (opaque).
            ivBg.alpha = properties.opacity
        } else {
            ivBg.visibility = View.GONE
        }
    }

    private fun showProgressBar(color: Int) {
        cpb.visibility = View.VISIBLE
        cpb.progressColor = color
        // Progress is pinned at 100 so the preview shows a complete ring in the chosen colour.
        cpb.progress = 100
    }

    private fun openCustomLoadPage() {
        RouterUtils.buildPostcard("/work/custom/load/page")
                .withString("settingjson", JsonUtils.toJson(scene))
                .navigation()
        StatisticsTracker.setAdCodeAndReportClick("890", "品牌加载页")
    }

    /**
     * Stores the scene without touching views; initData or a later applyScene uses it.
     */
    fun setScene(scene: Scene?) {
        this.scene = scene
    }
}
