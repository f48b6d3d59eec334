/*
 * Lets the user pick a work for a QR code element and set its colors. initData reads the element
 * and title from the intent, paints the color swatches from the element's colors, and sets up a
 * one-tab pager holding QrCodeWorkSelectFragment. The fragment reports a pick through invoke(text,
 * title), which stores the title, writes the text into the element and filters the fragment's
 * works by it. Save returns the element and title with RESULT_OK, but only once the element has
 * text.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.qrcode

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.BottomColorSelector
import cn.talbenia.eqxiu.lib.common.domain.TabEntity
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.util.extra
import cn.talbenia.eqxiu.lib.common.util.showToast
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import res.R
import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils

/**
 * Implements the two-argument function type so the activity itself can be passed as the fragment's
 * select listener.
 */
class QrCodeWorkSelectActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener,
    (String?, String?) -> Unit {
    companion object {
    }

    /**
     * Forwarded to the fragment through setPreferForm.
     */
    val isSelectFromWork by extra("is_select_form_work", false)
    /**
     * When true, the color row is hidden.
     */
    private val isHideSettingItems by extra("hide_setting_items", false)

    /**
     * The pager's page count comes from this list, so fragments must hold at least as many
     * entries.
     */
    private val tabEntities = ArrayList<CustomTabEntity>().apply {
        add(TabEntity("我的作品", 0, 0))
    }
    val fragments = ArrayList<BaseFragment<*>>()

    private var foregroundColor: String? = null
    private var backgroundColor: String? = null
    private var workTitle: String? = null

    private val qrCodeFragment = QrCodeWorkSelectFragment()

    private lateinit var ivCircleQrColor: ImageView
    private lateinit var ivCircleQrBgColor: ImageView

    private lateinit var rlQrColorParent: View
    private lateinit var rlBgColorParent: View
    private lateinit var llColor: View

    private lateinit var vpPages: ViewPager
    private lateinit var qrCodeCtl: CommonTabLayout

    private lateinit var ivBack: ImageView
    private lateinit var ivSave: ImageView

    private var element: LdElement? = null

    /**
     * It reads the swatch views, so initViews must already have run; otherwise the lateinit access
     * throws.
     */
    override fun initData(bundle: Bundle?) {
        setTouchEnabled(false)
        workTitle = intent.getStringExtra("work_title")
        element = intent.getSerializableExtra("element_bean") as LdElement?
        element?.run {
            if (!StringUtils.isEmpty(property?.foregroundColor)) {
                val color = ColorUtils.parseColor(property?.foregroundColor)
                foregroundColor = property?.foregroundColor
                (ivCircleQrColor.background as GradientDrawable).setColor(color)
                ivCircleQrColor.visibility = View.VISIBLE
            }
            if (!StringUtils.isEmpty(property?.backgroundColor)) {
                val color = ColorUtils.parseColor(property?.backgroundColor)
                backgroundColor = property?.backgroundColor
                (ivCircleQrBgColor.background as GradientDrawable).setColor(color)
                ivCircleQrBgColor.visibility = View.VISIBLE
            }
        }
        initFragments()
        initViewPager()
        // After 200 ms it reapplies the element's stored text. That writes the text back and calls
        // filterWorks on the fragment with it.
        ViewUtils.postDelayed(200) {
            refreshText(this.element?.property?.text)
        }
        if (isHideSettingItems) {
            llColor.visibility = View.GONE
        }
    }

    private fun initFragments() {
        qrCodeFragment.setPreferForm(isSelectFromWork)
        qrCodeFragment.setOnSelectListener(this)
        fragments.add(qrCodeFragment)
    }

    private fun initViewPager() {
        // getItem indexes fragments by position, so a tab without a fragment would throw.
        vpPages.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return tabEntities.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }
        }
        vpPages.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Together with onTabSelect below, this keeps the tab bar and the pager pointing
                // at the same page in both directions.
                qrCodeCtl.currentTab = position
            }
        })
        // With a single fragment this is 1, which keeps every page attached.
        vpPages.offscreenPageLimit = fragments.size
        qrCodeCtl.setTabData(tabEntities)
        qrCodeCtl.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            // Switches the pager to the tab's page
            override fun onTabSelect(position: Int) {
                vpPages.currentItem = position
            }
        })
    }

    override fun initViews() {
        super.initViews()
        ivBack = findViewById(R.id.iv_back)
        ivSave = findViewById(R.id.iv_save)
        rlQrColorParent = findViewById(R.id.rl_qr_color_parent)
        rlBgColorParent = findViewById(R.id.rl_bg_color_parent)
        ivCircleQrColor = findViewById(R.id.iv_circle_qr_color)
        ivCircleQrBgColor = findViewById(R.id.iv_circle_qr_bg_color)
        llColor = findViewById(R.id.ll_color)
        vpPages = findViewById(R.id.vp_pages)
        qrCodeCtl = findViewById(R.id.qr_code_ctl)
    }

    override fun setListener() {
        ivBack.setOnClickListener(this)
        ivSave.setOnClickListener(this)
        rlQrColorParent.setOnClickListener(this)
        rlBgColorParent.setOnClickListener(this)
    }

    private fun applyText(text: String?) {
        // If the element or its property is null, the text is not stored, but the fragment is
        // still filtered.
        element?.property?.text = text
        qrCodeFragment.filterWorks(text)
    }

    private fun saveSelection() {
        val text = element?.property?.text
        // With no text, a toast asks the user to choose a work and the activity stays open.
        if (StringUtils.isEmpty(text)) {
            showToast("请选择作品")
            return
        }
        val intent = Intent()
        // Uses the same extra keys that initData reads, so the caller reads the result back with
        // them.
        intent.putExtra("element_bean", element)
        intent.putExtra("work_title", workTitle)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Type 1 edits the foreground color; any other value, such as the 2 passed by onClick, edits
     * the background.
     */
    private fun showColorSelector(type: Int) {
        val colorSelected =
            if (type == 1) {
                element?.property?.foregroundColor
            } else {
                element?.property?.backgroundColor
            }
        val selector = BottomColorSelector.getInstance(
            "选择颜色",
            colorSelected,
            false
        )
        selector.setColorSelectedCallback { color ->
            if (!StringUtils.isEmpty(color))
                if (type == 1) {
                    ivCircleQrColor.visibility = View.VISIBLE
                    element?.property?.foregroundColor = color
                    val colorInt = ColorUtils.parseColor(color)
                    (ivCircleQrColor.background as GradientDrawable).setColor(colorInt)
                } else {
                    ivCircleQrBgColor.visibility = View.VISIBLE
                    element?.property?.backgroundColor = color
                    val colorInt = ColorUtils.parseColor(color)
                    (ivCircleQrBgColor.background as GradientDrawable).setColor(colorInt)
                }
        }
        selector.show(supportFragmentManager, BottomColorSelector.TAG)
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    fun updateWork(text: String?, title: String?) {
        workTitle = title
        applyText(text)
    }

    override fun onClick(v: View) {
        // Clicks that come too fast are dropped before dispatch.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.rl_qr_color_parent -> showColorSelector(1)
            R.id.rl_bg_color_parent -> showColorSelector(2)
            R.id.iv_save -> saveSelection()
            // Leaves without calling setResult, so the caller gets a cancelled result.
            R.id.iv_back -> onBackPressed()
        }
    }

    override fun getLayoutId() = R.layout.activity_qr_code_work_edit

    /**
     * Returns the live element that the color picks and text changes mutate.
     */
    fun getElement() = element

    fun refreshText(text: String?) {
        applyText(text)
    }

    /**
     * p1 is the picked text and p2 is the work title.
     */
    override fun invoke(p1: String?, p2: String?) {
        updateWork(p1, p2)
    }
}
