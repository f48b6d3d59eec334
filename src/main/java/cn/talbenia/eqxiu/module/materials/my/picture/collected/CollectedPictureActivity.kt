/*
 * Shows a CollectedPictureFragment inside the fl_container view, created with setSourceIndex(1),
 * and makes the title bar's back button call onBackPressed. titleBar is assigned in initViews and
 * read in setListener. No presenter is created for this screen.
 */
package cn.talbenia.eqxiu.module.materials.my.picture.collected

import android.os.Bundle
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.module.materials.picture.my.collected.CollectedPictureFragment
import app.ids2.LayoutIds
import app.ids2.ViewIds

class CollectedPictureActivity : BaseActivity<BasePresenter<*, *>>() {

    private lateinit var titleBar: TitleBar

    override fun initData(bundle: Bundle?) {
        // replace, unlike add, swaps out whatever fragment is already in fl_container, so running
        // initData again leaves one fragment instead of stacking copies.
        supportFragmentManager.beginTransaction().replace(ViewIds.fl_container, CollectedPictureFragment().apply {
            setSourceIndex(1)
        }).commit()
    }

    override fun initViews() {
        super.initViews()
        // Must be set before setListener reads it, since reading an unassigned lateinit throws.
        titleBar = findViewById(ViewIds.title_bar)
    }

    override fun getLayoutId(): Int = LayoutIds.activity_collected_image

    override fun setListener() {
        titleBar.setBackClickListener { onBackPressed() }
    }

    /**
     * Returning null is allowed by the nullable return type and leaves this screen with no
     * presenter.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

}
