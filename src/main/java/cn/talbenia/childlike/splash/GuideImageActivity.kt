/*
 * Shows a full-screen, four-page swipeable introduction and leaves for the main route when the
 * user skips or taps the enter control on the last page. The pages are plain views inflated from
 * layouts into pageViews, which a CommonPageAdapter feeds to the ViewPager. The page listener
 * reads the same list to decide when the enter control appears. Both exits pass a fast-click guard
 * and then navigate and finish, so the guide does not stay behind the main screen.
 */
package cn.talbenia.childlike.splash

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.viewpager.widget.ViewPager
import cn.talbenia.childlike.R
import cn.talbenia.childlike.databinding.ActivityGuideBinding
import cn.talbenia.eqxiu.lib.base.adapter.CommonPageAdapter
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import app.router.RouterUtils
import ui.ActivityUtils
import app.util.ViewUtils

/**
 * 引导页（闪屏）
 */
class GuideImageActivity : BaseActivity<BasePresenter<*, *>>() {
    private val binding: ActivityGuideBinding by ActivityViewBinding(ActivityGuideBinding::class.java, this)

    private val pageViews = ArrayList<View>()
    private lateinit var adapter: CommonPageAdapter

    override fun preInit() {
        // Adds FLAG_FULLSCREEN to the existing window flags with a bitwise or, so flags already
        // set are kept, before the immersive setup.
        window.attributes.flags = window.attributes.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
        ActivityUtils.setImmersive(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        initPages()
    }

    override fun setListener() {
        binding.viewGo.setOnClickListener { view -> onNextClick(view) }
        binding.tvSkip.setOnClickListener { view -> onSkipClick(view) }
        binding.vpGuide.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Compares the pager's current item with the last index, which is 3 for the four
            // pages, so only the last page shows the enter control; swiping back hides it again.
            override fun onPageSelected(position: Int) {
                if (binding.vpGuide.currentItem == pageViews.size - 1) {
                    // 最后一页显示进入按钮
                    binding.viewGo.visibility = View.VISIBLE
                } else {
                    binding.viewGo.visibility = View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * Leaving the body empty without calling super keeps the back key from closing the guide.
     */
    override fun onBackPressed() {
        // 引导页不能返回
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    private fun initPages() {
        val guideFragment1 = ViewUtils.inflate(this@GuideImageActivity, R.layout.fragment_guide_one)
        val guideFragment2 = ViewUtils.inflate(this@GuideImageActivity, R.layout.fragment_guide_two)
        val guideFragment3 = ViewUtils.inflate(this@GuideImageActivity, R.layout.fragment_guide_three)
        val guideFragment4 = ViewUtils.inflate(this@GuideImageActivity, R.layout.fragment_guide_four)

        // Pages appear in the order they are added here, and the size of this list sets the
        // last-page index used by the listener and by onNextClick.
        pageViews.add(guideFragment1)
        pageViews.add(guideFragment2)
        pageViews.add(guideFragment3)
        pageViews.add(guideFragment4)

        adapter = CommonPageAdapter(pageViews)
        binding.vpGuide.adapter = adapter
    }

    /**
     * 点击进入按钮，仅在最后一页生效
     */
    private fun onNextClick(view: View) {
        if (ViewUtils.isFastClick()) {
            return
        }

        // Repeats the last-page check so that a click reaching this view on an earlier page does
        // nothing.
        if (binding.vpGuide.currentItem < (pageViews.size - 1)) {
            return
        }
        navigateToMain()
    }

    /**
     * 点击跳过
     */
    private fun onSkipClick(view: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        navigateToMain()
    }

    /**
     * 跳转到主页并结束当前页面
     */
    private fun navigateToMain() {
        RouterUtils.buildPostcard("/main/main")
                .navigation()
        // Finishing after navigation removes the guide from the back stack, so returning from the
        // main screen does not show it again.
        finish()
    }

}
