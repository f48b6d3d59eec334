/*
 * Debug launcher for the sample module's pages. It is a screen of twelve TextViews, and a tap on
 * any of them opens a routed page, except the special-filter entry, which opens nothing. initData
 * shows a LoginFragment when no session cookie is present. initViews binds each field from
 * ViewIds, setListener makes this activity the click listener of all twelve views, and onClick
 * maps the tapped view's id to one navigateTo method. Each of those methods builds a postcard from
 * a fixed path, adds any extras and calls navigation().
 */
package debug

import android.os.Bundle
import android.view.View
import android.widget.TextView

import sampleres.LayoutIds
import app.res5.ViewIds
import app.router.RouterUtils
import app.util.SessionCookies
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.login.base.LoginFragment

class SampleModuleEntranceActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

    private lateinit var tvSampleRanking: TextView
    private lateinit var tvH5Filter: TextView
    private lateinit var tvLdFilter: TextView
    private lateinit var tvVideoFilter: TextView
    private lateinit var tvSampleMall: TextView
    private lateinit var tvSpecialFilter: TextView
    private lateinit var tvBoughtSample: TextView
    private lateinit var tvFavoriteSample: TextView
    private lateinit var tvSinglePage: TextView
    private lateinit var tvSampleSearch: TextView
    private lateinit var tvH5SamplePreview: TextView
    private lateinit var tvNormeToPreview: TextView

    /**
     * The layout comes from sampleres.LayoutIds while the view IDs come from app.res5.ViewIds, so
     * every ID used in initViews has to exist in this layout.
     */
    override fun getLayoutId() = LayoutIds.activity_sample_module_entrance

    /**
     * Returning null gives this activity no presenter; all of its work is the routing done in its
     * own methods.
     */
    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun initData(savedInstanceState: Bundle?) {
        // Only the session cookie is checked. The LoginFragment is shown and the method returns
        // right away, without waiting for any login result.
        if (!SessionCookies.hasJsessionId()) {
            LoginFragment.newInstance().show(supportFragmentManager, LoginFragment.TAG)
        }
    }

    /**
     * setListener reads these lateinit fields, so each one must be assigned here first. Reading
     * one earlier throws UninitializedPropertyAccessException.
     */
    override fun initViews() {
        super.initViews()
        tvSampleRanking = findViewById(ViewIds.tv_ranking)
        tvH5Filter = findViewById(ViewIds.tv_h5_filter)
        tvLdFilter = findViewById(ViewIds.tv_ld_filter)
        tvVideoFilter = findViewById(ViewIds.tv_video_filter)
        tvSampleMall = findViewById(ViewIds.tv_sample_mall)
        tvSpecialFilter = findViewById(ViewIds.tv_special_filter)
        tvBoughtSample = findViewById(ViewIds.tv_bought_sample)
        tvFavoriteSample = findViewById(ViewIds.tv_favorite_sample)
        tvSinglePage = findViewById(ViewIds.tv_single_page)
        tvSampleSearch = findViewById(ViewIds.tv_sample_search)
        // These field names do not match their IDs: tvH5SamplePreview holds tv_form_sample_preview
        // and tvNormeToPreview holds tv_ld_sample_preview. onClick dispatches by ID, so the ID
        // decides which page opens, not the field name.
        tvH5SamplePreview = findViewById(ViewIds.tv_form_sample_preview)
        tvNormeToPreview = findViewById(ViewIds.tv_ld_sample_preview)
    }

    /**
     * All twelve views share this activity as their listener, so every tap lands in the single
     * onClick below.
     */
    override fun setListener() {
        tvSampleRanking.setOnClickListener(this)
        tvH5Filter.setOnClickListener(this)
        tvLdFilter.setOnClickListener(this)
        tvVideoFilter.setOnClickListener(this)
        tvSampleMall.setOnClickListener(this)
        tvSpecialFilter.setOnClickListener(this)
        tvBoughtSample.setOnClickListener(this)
        tvFavoriteSample.setOnClickListener(this)
        tvSinglePage.setOnClickListener(this)
        tvSampleSearch.setOnClickListener(this)
        tvH5SamplePreview.setOnClickListener(this)
        tvNormeToPreview.setOnClickListener(this)
    }

    /**
     * Nothing is routed while ViewUtils.isFastClick() is true. An id with no branch below does
     * nothing, so a view added in setListener also needs a branch here.
     */
    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) return
        when (v.id) {
            ViewIds.tv_ranking -> navigateToRanking()
            ViewIds.tv_h5_filter -> navigateToH5Filter()
            ViewIds.tv_ld_filter -> navigateToLdFilter()
            ViewIds.tv_video_filter -> navigateToVideoFilter()
            ViewIds.tv_sample_mall -> navigateToSampleMall()
            ViewIds.tv_special_filter -> navigateToSpecialFilter()
            ViewIds.tv_bought_sample -> navigateToBoughtSamples()
            ViewIds.tv_favorite_sample -> navigateToFavouriteSamples()
            ViewIds.tv_single_page -> navigateToSinglePage()
            ViewIds.tv_sample_search -> navigateToSampleSearch()
            ViewIds.tv_form_sample_preview -> navigateToFormSamplePreview()
            ViewIds.tv_ld_sample_preview -> navigateToNormeToPreview()
        }
    }

    /**
     * tab_index is sent as an Int with value 1. navigateToFavouriteSamples sends the same key and
     * value, and only the path differs.
     */
    private fun navigateToBoughtSamples() {
        RouterUtils.buildPostcard("/sample/bought")
                .withInt("tab_index", 1)
                .navigation()
    }

    private fun navigateToFavouriteSamples() {
        RouterUtils.buildPostcard("/sample/favourite")
                .withInt("tab_index", 1)
                .navigation()
    }

    /**
     * Routes without extras just build the postcard for the path and navigate.
     */
    private fun navigateToRanking() {
        RouterUtils.buildPostcard("/sample/ranking").navigation()
    }

    private fun navigateToH5Filter() {
        RouterUtils.buildPostcard("/sample/h5/filter").navigation()
    }

    private fun navigateToLdFilter() {
        RouterUtils.buildPostcard("/sample/ld/filter").navigation()
    }

    private fun navigateToVideoFilter() {
        RouterUtils.buildPostcard("/sample/video/filter").navigation()
    }

    private fun navigateToSampleMall() {
        RouterUtils.buildPostcard("/sample/mall").navigation()
    }

    private fun navigateToSpecialFilter() {
        // No page is opened for this entry.
    }

    private fun navigateToSampleSearch() {
        RouterUtils.buildPostcard("/sample/sample/search").navigation()
    }

    private fun navigateToSinglePage() {
        RouterUtils.buildPostcard("/sample/single/page").navigation()
    }

    private fun navigateToNormeToPreview() {
        RouterUtils.buildPostcard("/sample/ld/preview").navigation()
    }

    private fun navigateToFormSamplePreview() {
        RouterUtils.buildPostcard("/sample/sample/preview").navigation()
    }
}
