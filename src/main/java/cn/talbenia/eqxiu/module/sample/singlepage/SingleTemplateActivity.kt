/*
 * Hosts two template pages in a ViewPager, a mall page and a "mine" page, with two tab labels kept
 * in step with the pager, and can return a chosen SampleBean to its caller. initData reads bizType
 * from the intent, builds the two fragments and the adapter, and links swipes to tab highlighting.
 * Tapping a tab moves the pager through switchToTab. The search button opens
 * SinglePageTemplateSearchActivity for a result, and a successful result is passed on through
 * finishWithSample. Both that path and the back path close with the slide-out-to-bottom animation.
 */
package cn.talbenia.eqxiu.module.sample.singlepage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import res.AnimIds
import app.res5.LayoutIds
import app.res5.ViewIds
import app.util.ViewUtils as AppContextUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import cn.talbenia.eqxiu.module.sample.singlepage.mall.SinglePageTemplateMallFragment
import cn.talbenia.eqxiu.module.sample.singlepage.mine.MySinglePageTemplateFragment
import cn.talbenia.eqxiu.module.sample.singlepage.search.SinglePageTemplateSearchActivity
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Registered with ARouter under this path, so the screen can be opened by path rather than by
 * class.
 */
@Route(path = "/sample/single/page")
class SingleTemplateActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {
    /**
     * Assigned in initViews; initData and setListener read them, so both must run after it.
     */
    private lateinit var ivClose: ImageView
    private lateinit var ivSearch: ImageView
    private lateinit var tvTabMall: TextView
    private lateinit var tvTabMine: TextView
    private lateinit var vpTemplate: ViewPager
    /**
     * Filled once in initData, with the mall page at index 0 and the mine page at index 1. These
     * indices must match those used in updateTabSelection and onClick.
     */
    private val fragments: ArrayList<BaseFragment<*>> = ArrayList()
    /**
     * Read from the intent with a default of 0, and handed only to the mall fragment.
     */
    private var bizType: Long = 0

    override fun getLayoutId() = LayoutIds.activity_single_page_template

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun initData(savedInstanceState: Bundle?) {
        bizType = intent.getLongExtra("bizType", 0)
        // Highlights the mall tab at start.
        switchToTab(0)
        val mallFragment = SinglePageTemplateMallFragment().apply {
            arguments = Bundle().apply {
                putLong("bizType", bizType)
            }
        }
        fragments.add(mallFragment)
        fragments.add(MySinglePageTemplateFragment())
        // The adapter reads the fragments list, so its pages are exactly the two fragments added
        // above, in that order.
        vpTemplate.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int = fragments.size

            override fun getItem(position: Int) = fragments[position]
        }
        vpTemplate.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Keeps the tab highlight in step when the user swipes instead of tapping a tab.
            override fun onPageSelected(position: Int) {
                updateTabSelection(position)
            }
        })
    }

    override fun initViews() {
        super.initViews()
        ivClose = findViewById(ViewIds.iv_close)
        ivSearch = findViewById(ViewIds.iv_search)
        tvTabMall = findViewById(ViewIds.tv_tab_mall)
        tvTabMine = findViewById(ViewIds.tv_tab_mine)
        vpTemplate = findViewById(ViewIds.vp_template)
    }

    override fun setListener() {
        ivClose.setOnClickListener(this)
        ivSearch.setOnClickListener(this)
        tvTabMall.setOnClickListener(this)
        tvTabMine.setOnClickListener(this)
    }

    /**
     * Updates the tab highlight and moves the pager. When the page changes, the listener calls
     * updateTabSelection again, which sets the same state.
     */
    private fun switchToTab(position: Int) {
        updateTabSelection(position)
        vpTemplate.currentItem = position
    }

    /**
     * Any position other than 0 or 1 leaves both tabs unselected.
     */
    private fun updateTabSelection(position: Int) {
        tvTabMall.isSelected = position == 0
        tvTabMine.isSelected = position == 1
    }

    /**
     * The bean may be null and is still returned with RESULT_OK under "sample_bean", the same key
     * onActivityResult reads.
     */
    fun finishWithSample(bean: SampleBean?) {
        val intent = Intent()
        intent.putExtra("sample_bean", bean)
        setResult(Activity.RESULT_OK, intent)
        finish()
        // Runs right after finish, so the closing uses the slide-out-to-bottom animation instead
        // of the default one.
        overridePendingTransition(0, AnimIds.base_slide_out_to_bottom)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The code 904 must match the request code used when onClick opens the search screen.
        // Cancelled results, other request codes and null data are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 904 && data != null) {
            val sampleBean = data.getSerializableExtra("sample_bean") as SampleBean?
            finishWithSample(sampleBean)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, AnimIds.base_slide_out_to_bottom)
    }

    override fun onClick(v: View?) {
        // Clicks that AppContextUtils.isFastClick flags are dropped before any action.
        if (AppContextUtils.isFastClick()) {
            return
        }
        when {
            // Goes through onBackPressed, so closing by this button gets the same animation as the
            // back key.
            v?.id == ViewIds.iv_close -> onBackPressed()
            v?.id == ViewIds.iv_search -> {
                startActivityForResult(Intent(this, SinglePageTemplateSearchActivity::class.java), 904)
            }
            v?.id == ViewIds.tv_tab_mall -> switchToTab(0)
            v?.id == ViewIds.tv_tab_mine -> switchToTab(1)
        }
    }

    companion object
}
