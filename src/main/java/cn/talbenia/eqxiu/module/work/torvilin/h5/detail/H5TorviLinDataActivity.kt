/*
 * Shows one pager page per summary record of a scene, with left and right arrow buttons to step
 * between pages. initData parses the scene from the intent extra, attaches the adapter to the
 * empty pager, then requests summaries through the presenter. showSummaryList builds one
 * H5TorviLinGetDataFragment per summary into the fragments list that the adapter shares. It then
 * sets pageCount and notifies the adapter. Arrow visibility is recomputed from pageCount after the
 * summaries arrive and on every page change.
 */
package cn.talbenia.eqxiu.module.work.torvilin.h5.detail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.util.intentExtra
import cn.talbenia.eqxiu.module.work.torvilin.bean.H5TorviLinGetRecordListBean
import cn.talbenia.eqxiu.module.work.torvilin.bean.H5TorviLinGetSummaryBean
import com.alibaba.android.arouter.facade.annotation.Route
import resource.R
import app.util.JsonUtils

@Route(path = "/work/h5/red/paper/data")
class H5TorviLinDataActivity : BaseActivity<H5TorviLinGetDataPresenter>(), H5TorviLinDetailView {
    /**
     * Created in setupViewPager, so it stays null until initData runs.
     */
    private var pagerAdapter: TorviLinRecordPagerAdapter? = null

    private lateinit var h5TitleBar: TitleBar
    private lateinit var ivLeftBtn: ImageView
    private lateinit var ivRightBtn: ImageView
    private lateinit var torviLinViewpager: ViewPager
    private var scene: Scene? = null
    /**
     * Set from fragments.size in showSummaryList; it is 0 until summaries arrive.
     */
    private var pageCount: Int = 0
    /**
     * Holds a Scene serialized as JSON, which initData parses; the default is "0".
     */
    private val sceneId: String by intentExtra("scene", "0")
    /**
     * Cleared by loadSummary before each request, then filled by showSummaryList.
     */
    private var summaryList = ArrayList<H5TorviLinGetSummaryBean>()
    /**
     * The adapter holds this same list, so adding fragments here and notifying the adapter is what
     * adds pages.
     */
    private val fragments = ArrayList<H5TorviLinGetDataFragment>()



    /**
     * These record-list callbacks from H5TorviLinDetailView do nothing on this screen.
     */
    override fun showRecordError(msg: String) {}
    override fun showMessage(msg: String) {}
    override fun showRecordList(
        h5TorviLinGetDetailListBean: ArrayList<H5TorviLinGetRecordListBean>,
        isEnd: Boolean?,
        pageNo: Int,
        pageSize: Int,
        totalCount: Int
    ) {}

    // Hides the left button on the first page and the right button on the last page
    private fun updateNavButtons(
        position: Int
    ) {
        // page is 1-based. With pageCount 3, position 0 hides the left arrow, position 2 hides the
        // right one and position 1 shows both. With a single page, both arrows are hidden.
        val page = 1 + position
        // Both buttons are reset to visible first, so an arrow hidden on an edge page comes back
        // after moving away.
        ivLeftBtn.visibility = View.VISIBLE
        ivRightBtn.visibility = View.VISIBLE
        when (page) {
            1 -> {
                ivLeftBtn.visibility = View.GONE
            }
        }
        if (page == pageCount) {
            ivRightBtn.visibility = View.GONE
        }

    }

    override fun initData(bundle: Bundle?) {
        // Must run before loadSummary, which reads scene?.id; a null scene or id means no request
        // is sent.
        scene = JsonUtils.fromJson(sceneId, Scene::class.java)
        setupViewPager()
        loadSummary()

    }

    override fun initViews() {

        super.initViews()
        h5TitleBar = findViewById(R.id.h5_title_bar)
        ivLeftBtn = findViewById(R.id.iv_left_btn)
        ivRightBtn = findViewById(R.id.iv_right_btn)
        torviLinViewpager = findViewById(R.id.red_paper_viewpager)
    }

    override fun setListener() {
        h5TitleBar.setBackClickListener {
            onBackPressed()
        }
        torviLinViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                updateNavButtons(position)
            }
        })
        ivLeftBtn.setOnClickListener {
            var currentItem = torviLinViewpager.currentItem
            if (currentItem > 0) {
                currentItem--
                torviLinViewpager.setCurrentItem(currentItem)
            }
        }
        ivRightBtn.setOnClickListener {
            var currentItem = torviLinViewpager.currentItem
            if (currentItem <= pageCount - 1) {
                currentItem++
                torviLinViewpager.setCurrentItem(currentItem)
            }
        }
    }

    fun loadSummary() {

        summaryList.clear()
        scene?.apply {
            id?.let {
                // The reply comes back through showSummaryList.
                presenter(this@H5TorviLinDataActivity).loadTorviLinSummary(it)
            }
        }
    }

    override fun showSummaryList(
        h5TorviLinGetSummaryList: MutableList<H5TorviLinGetSummaryBean>
    ) {
        // Skips touching the views if the activity is already finishing when the reply arrives.
        if (isFinishing) return
        summaryList.addAll(h5TorviLinGetSummaryList)
        if (summaryList.size > 0) {
            // Matching the limit to the number of summaries keeps every page attached; for
            // example, 4 summaries keep all 4 fragments alive off screen.
            torviLinViewpager.offscreenPageLimit = summaryList.size
            summaryList.forEach {
                // Each fragment gets its summary bean before it joins the shared list.
                H5TorviLinGetDataFragment().apply {
                    setSummaryBean(it)
                    fragments.add(this)
                }
            }
        }
        // Must be set before updateNavButtons(0), which compares the page against it.
        pageCount = fragments.size
        pagerAdapter?.notifyDataSetChanged()
        // Resets the arrows for the first page; the pager's current item is not changed here.
        updateNavButtons(0)
    }

    private fun setupViewPager() {

        pagerAdapter = TorviLinRecordPagerAdapter(
            fm = supportFragmentManager,
            fragments = fragments
        )
        torviLinViewpager.adapter = pagerAdapter
        // Starts on the first page without animation.
        torviLinViewpager.setCurrentItem(0, false)
    }

    override fun getLayoutId(): Int = R.layout.activity_red_paper_get_record_detail

    override fun createPresenter(): H5TorviLinGetDataPresenter = H5TorviLinGetDataPresenter()

    /**
     * getItem returns the prebuilt fragment from the shared list rather than creating a new one,
     * and getCount follows that list's size.
     */
    inner class TorviLinRecordPagerAdapter(
        fm: FragmentManager,
        fragments: List<H5TorviLinGetDataFragment>
    ) : FragmentPagerAdapter(fm) {

        private val fragments: List<H5TorviLinGetDataFragment> = fragments

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }
}
