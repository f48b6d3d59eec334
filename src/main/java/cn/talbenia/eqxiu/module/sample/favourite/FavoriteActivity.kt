/*
 * A favourites screen with five tabs, each a page in a ViewPager that shows one kind of collected
 * item in its own fragment. A CommonTabLayout and the pager stay in step: picking a tab moves the
 * pager, and a page change moves the tab and resets the edit controls. The header buttons toggle
 * an edit mode and show or hide a menu with select-all and delete. Those taps go to the one
 * ClickFavoriteButtonListener that a fragment registers through bindClickListener. Fragments
 * report their selection back through updateSelectionState.
 */
package cn.talbenia.eqxiu.module.sample.favourite

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.TabEntity
import cn.talbenia.eqxiu.lib.common.util.extra
import cn.talbenia.eqxiu.module.sample.favourite.form.CollectFormFragment
import cn.talbenia.eqxiu.module.sample.favourite.h5.CollectH5Fragment
import cn.talbenia.eqxiu.module.sample.favourite.ld.CollectLightDesignFragment
import cn.talbenia.eqxiu.module.sample.favourite.lp.CollectLpFragment
import cn.talbenia.eqxiu.module.sample.favourite.video.CollectVideoFragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

import res.R

/**
 * 我的收藏
 */
@Route(path = "/sample/favourite")
class FavoriteActivity: BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {
    /**
     * True while the select/delete menu is shown; onClick flips it and onPageSelected clears it,
     * and setEditMode lets outside code set it.
     */
    private var editMode = false
    private var allSelected = false
    private lateinit var tabLayout: CommonTabLayout
    /**
     * Pager start page, read from the launching intent's "tab_index" extra with a default of 0.
     * Every fragment also gets this value.
     */
    val initItem by extra("tab_index", 0)
    private lateinit var viewPager: ViewPager
    lateinit var favoriteMenu: LinearLayout
    private lateinit var backBtn: ImageView
    private lateinit var tvSelectedAll: TextView
    private lateinit var tvDelFavorite: TextView
    lateinit var editFavorite: TextView
    /**
     * The five tab titles; their count is also the pager's page count.
     */
    private val tabEntities: ArrayList<CustomTabEntity> = arrayListOf(TabEntity("H5", 0, 0), TabEntity("海报", 0, 0), TabEntity("长页", 0, 0), TabEntity("表单", 0, 0), TabEntity("视频", 0, 0))
    /**
     * lateinit with no default, so a click on edit, select-all or delete before bindClickListener
     * has run throws UninitializedPropertyAccessException.
     */
    lateinit var mIclickFavoriteButtonListener: ClickFavoriteButtonListener

    override fun getLayoutId(): Int = R.layout.activity_favorite

    fun setEditMode(value: Boolean) {
        editMode = value
    }

    /**
     * Each call replaces the earlier listener, so only the last fragment to bind gets the header
     * clicks.
     */
    fun bindClickListener(iclickFavoriteButtonListener: FavoriteActivity.ClickFavoriteButtonListener) {
        mIclickFavoriteButtonListener = iclickFavoriteButtonListener
    }

    override fun initData(bundle: Bundle?) {
        setTouchEnabled(false)
        // With five pages, a limit of 4 keeps every page's fragment alive, whichever page is
        // current.
        viewPager.offscreenPageLimit = 4
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                // Positions 0 to 3 map to fixed fragments; 4, and any other value, falls to the
                // video fragment.
                return when(position) {
                    0 -> {
                        CollectH5Fragment.newInstance(this@FavoriteActivity, initItem)
                    }
                    1 -> CollectLightDesignFragment.newInstance(this@FavoriteActivity, initItem)
                    2 -> CollectLpFragment.newInstance(this@FavoriteActivity, initItem)
                    3 -> CollectFormFragment.newInstance(this@FavoriteActivity, initItem)
                    else -> {
                        CollectVideoFragment.newInstance(this@FavoriteActivity, initItem)
                    }
                }
            }

            override fun getCount(): Int {
                return tabEntities.size
            }
        }
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Swiping or selecting a tab ends edit mode on screen: the labels return to "编辑"/"删除",
            // the menu hides and the flag clears, so the new page starts outside edit mode.
            override fun onPageSelected(position: Int) {
                tabLayout.currentTab = position
                editFavorite.text = "编辑"
                favoriteMenu.visibility = View.GONE
                editMode = false
                tvDelFavorite.text = "删除"
            }
        })
        tabLayout.setTabData(tabEntities)
        tabLayout.currentTab = 0
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            // Moving the pager here fires onPageSelected, which sets the same tab back, so the two
            // widgets stay matched.
            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }
        })
        // Set last, after both listeners are in place, so onPageSelected runs for a nonzero start
        // page and the tab follows.
        viewPager.currentItem = initItem
    }

    interface ClickFavoriteButtonListener {
        fun onEditModeExited()

        fun onEditModeEntered()

        fun onSelectAllClicked()

        fun onDeleteClicked()
    }

    override fun initViews() {
        super.initViews()

        // The views feeding the lateinit fields above; reading any of them before this runs
        // throws.
        backBtn = findViewById(R.id.back_btn)
        tvSelectedAll = findViewById(R.id.tv_selected_all)
        tvDelFavorite = findViewById(R.id.tv_del_favorite)
        viewPager = findViewById(R.id.vp_pages)
        tabLayout = findViewById(R.id.ctl)
        favoriteMenu = findViewById(R.id.ll_deal_menu)
        editFavorite = findViewById(R.id.tv_edit_favorite)
    }

    override fun setListener() {
        backBtn.setOnClickListener(this)
        editFavorite.setOnClickListener(this)
        tvSelectedAll.setOnClickListener(this)
        tvDelFavorite.setOnClickListener(this)
    }

    /**
     * Called by fragments with the current selection; the count is shown in the delete label, for
     * example "删除(3)".
     */
    fun updateSelectionState(selected: Boolean, count: Int) {
        allSelected = selected
        tvSelectedAll.text = if (!selected) "取消全选" else "全选"
        tvDelFavorite.text = "删除($count)"
    }

    override fun onClick(view: View?) {
        val id = view?.id
        when(id) {
            R.id.back_btn -> exitWithResult()

            R.id.tv_selected_all -> mIclickFavoriteButtonListener.onSelectAllClicked()

            R.id.tv_del_favorite -> mIclickFavoriteButtonListener.onDeleteClicked()

            // Toggle: outside edit mode it shows the menu, turns the label to "取消" and tells the
            // listener edit mode has started; inside it, it does the reverse. The flag is flipped
            // only after the branch has run.
            R.id.tv_edit_favorite -> {
                if (!editMode) {
                    favoriteMenu.visibility = View.VISIBLE
                    editFavorite.text = "取消"
                    tvSelectedAll.text = "全选"
                    mIclickFavoriteButtonListener.onEditModeEntered()
                } else {
                    editFavorite.text = "编辑"
                    favoriteMenu.visibility = View.GONE
                    mIclickFavoriteButtonListener.onEditModeExited()
                    tvDelFavorite.text = "删除"
                }
                editMode = !editMode
            }
        }
    }

    /**
     * Back key exits the same way as the back button, so the result code is set on both paths.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitWithResult()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * No presenter; this screen's logic lives in the activity and its fragments.
     */
    override fun createPresenter(): BasePresenter<*, *>? = null

    /**
     * The override has no body and skips super, so nothing is written to outState here.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * Sets result code 103 with no data and closes the screen.
     */
    private fun exitWithResult() {
        setResult(103, null)
        finish()
    }
}
