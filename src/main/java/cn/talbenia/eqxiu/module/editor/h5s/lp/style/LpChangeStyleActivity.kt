/*
 * Lists landing-page styles in a three-column grid, loaded page by page through LpStylePresenter,
 * and returns the tapped style to the calling screen. initData requests page 1, and the presenter
 * answers with showSampleGroup on data or showPageIndex on failure. The page counter advances only
 * after a page is delivered. Pull-to-refresh restarts at page 1, load-more requests the current
 * page, and the loading view's reload asks for page 1. A picked item, or one handed back by
 * LpStyleSearchActivity under request 11, finishes with RESULT_OK and a Bundle under "lp_style_id"
 * holding the bean under "lp_style_bean".
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.style

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.h5s.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.image.ImageLoader
import util.StringUtils
import app.util.ViewUtils

/**
 * 更换模板列表
 */
class LpChangeStyleActivity : BaseActivity<LpStylePresenter>(), LpStyleView {
    private lateinit var titleBar: TitleBar
    private lateinit var loadingView: LoadingView
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var styleRecycler: RecyclerView

    /**
     * Next page to request. It starts at 1 and is incremented only in showSampleGroup.
     */
    private var page = 1
    /**
     * A page with fewer than 29 items is treated as the last one for load-more.
     */
    private val pageSize = 29

    /**
     * Backing list shared with the adapter. It is changed in place, so notifyDataSetChanged picks
     * up new items without the adapter being replaced.
     */
    private val styles = mutableListOf<SampleBean>()
    private var adapter: LpStyleAdapter? = null

    override fun getLayoutId() = R.layout.activity_lp_change_style

    override fun initData(bundle: Bundle?) {
        styleRecycler.layoutManager = GridLayoutManager(this, 3)
        loadingView.setLoading()
        presenter(this).loadStyles(page, pageSize)
    }

    override fun setListener() {
        titleBar.setBackClickListener { onBackPressed() }
        titleBar.setRightImageButtonClickListener {
            if (ViewUtils.isFastClick()) return@setRightImageButtonClickListener
            val intent = Intent(this, LpStyleSearchActivity::class.java)
            startActivityForResult(intent, 11)
        }
        loadingView.setReloadListener { reloadFirstPage() }
        refreshLayout.setOnRefreshListener { refreshStyles() }
        refreshLayout.setOnLoadMoreListener { loadNextPage() }
        styleRecycler.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // Null items are ignored. The default placeholder bean (sourceId -1) is returned
                // like any other style.
                val bean  = adapter.getItem(position) as SampleBean? ?: return
                this@LpChangeStyleActivity.setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("lp_style_id", Bundle().apply {
                        putSerializable("lp_style_bean", bean)
                    })
                })
                this@LpChangeStyleActivity.finish()
            }
        })
    }

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(R.id.title_bar)
        loadingView = findViewById(R.id.loading_view)
        refreshLayout = findViewById(R.id.srl)
        styleRecycler = findViewById(R.id.rv_styles)
    }

    override fun createPresenter() = LpStylePresenter()

    override fun showSampleGroup(newStyles: List<SampleBean>, pageIndex: Int) {
        // Page 1 replaces everything: the list is cleared and a placeholder with sourceId -1 goes
        // first, so n fetched styles give n + 1 cells.
        if (pageIndex == 1) {
            loadingView.setLoadFinish()
            refreshLayout.finishRefresh()
            styles.clear()
            val defBean = SampleBean()
            defBean.sourceId = -1
            styles.add(defBean)
        } else {
            // For example, 12 items on page 3 is fewer than 29, so load-more finishes after 500 ms
            // as successful with no more data.
            if (newStyles.size < pageSize) {
                refreshLayout.finishLoadMore(500, true, true)
            } else {
                refreshLayout.finishLoadMore()
            }
        }
        styles.addAll(newStyles)
        val ad = this.adapter
        // The adapter is built on the first delivered page and then keeps pointing at styles.
        if (ad == null) {
            this.adapter = LpStyleAdapter(R.layout.rv_item_lp_style, styles)
            styleRecycler.adapter = this.adapter
        } else {
            ad.notifyDataSetChanged()
        }
        // After page 1 arrives, page becomes 2, so the next load-more asks for page 2.
        page++
    }

    override fun showPageIndex(pageIndex: Int) {
        // If page 1 fails while a grid is already shown, only the refresh is marked failed. If it
        // fails before any data, the full-screen loading view shows its failure state.
        if (pageIndex == 1) {
            if (adapter != null) {
                refreshLayout.finishRefresh(false)
            } else {
                loadingView.setLoadFail()
            }
        } else {
            refreshLayout.finishLoadMore(false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the search screen's result is handled. Its bean is repackaged under the same keys
        // so the caller reads both sources alike.
        if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            // 搜索页选中的模板直接回传给上一页
            val resultBundle = data?.getBundleExtra("lp_style_id") ?: return
            val bean = resultBundle.getSerializable("lp_style_bean") as SampleBean? ?: return
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("lp_style_id", Bundle().apply {
                    putSerializable("lp_style_bean", bean)
                })
            })
            finish()
        }
    }

    private fun reloadFirstPage() {
        // The loading view's failure state appears only before any page has loaded, so page is
        // still 1 when this runs.
        presenter(this).loadStyles(1, pageSize)
    }

    private fun refreshStyles() {
        // Clears the no-more-data state a short page may have set, so load-more works again after
        // the refresh.
        refreshLayout.resetNoMoreData()
        page = 1
        presenter(this).loadStyles(page, pageSize)
    }

    private fun loadNextPage() {
        presenter(this).loadStyles(page, pageSize)
    }

    inner class LpStyleAdapter(layoutResId: Int, data: List<SampleBean>) :
            BaseQuickAdapter<SampleBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, bean: SampleBean?) {
            if (bean == null) {
                return
            }
            val coverContainer = helper.getView<View>(R.id.fl_cover_container)
            // Each cell gets the shared fixed size plus 4 dp side margins and 6 dp vertical
            // margins.
            val params = LinearLayout.LayoutParams(getItemWidth(), getItemHeight())
            params.setMargins(ViewUtils.dpToPx(4), ViewUtils.dpToPx(6), ViewUtils.dpToPx(4), ViewUtils.dpToPx(6))
            coverContainer.layoutParams = params
            val tvPrice = helper.getView<TextView>(R.id.tv_price)
            val tvDefault = helper.getView<View>(R.id.tv_default)
            val ivCover = helper.getView<ImageView>(R.id.iv_cover)
            val tvTag = helper.getView<TextView>(R.id.tv_tag)
            // Member-free styles get a VIP tag with its own background and text colour, and other
            // styles hide the tag.
            if (bean.isMemberFreeFlag) {
                tvTag.visibility = View.VISIBLE
                tvTag.setBackgroundResource(R.drawable.shape_gradient_vip_free)
                tvTag.text = "VIP"
                tvTag.setTextColor(Color.parseColor("#7B5113"))
            } else {
                tvTag.visibility = View.GONE
            }
            // The placeholder shows only its default label and title, with no price or cover.
            if (bean.sourceId == -1) {
                tvPrice.visibility = View.GONE
                tvDefault.visibility = View.VISIBLE
                ivCover.visibility = View.GONE
            } else {
                tvPrice.visibility = View.VISIBLE
                tvDefault.visibility = View.GONE
                ivCover.visibility = View.VISIBLE
                // A price of 0 or less shows "免费". A price of 20 shows "20秀点".
                if (bean.price > 0) {
                    tvPrice.text = "${bean.price}秀点"
                } else {
                    tvPrice.text = "免费"
                }
                // The cover falls back to thumbnails when tmbPath normalises to empty, and
                // PictureUtil.toFullUrl builds the address that is loaded.
                val imgUrl = StringUtils.normalize(bean.tmbPath)
                ImageLoader.loadImage(
                    mContext,
                    PictureUtil.toFullUrl(
                        if (TextUtils.isEmpty(imgUrl)) {
                            StringUtils.normalize(bean.thumbnails)
                        } else {
                            imgUrl
                        }
                    ), ivCover
                )
            }
            helper.setText(R.id.tv_title, bean.title)
        }
    }

    companion object {
        /**
         * Computed once for the process. At density 3 on a 1080 px screen, (1080 - 144) / 3 = 312
         * px wide, and the height is 312 × 1.5 = 468 px.
         */
        private val itemWidth = (ViewUtils.getScreenWidth() - ViewUtils.dpToPx(48)) / 3
        private val itemHeight = (itemWidth * 1.5f).toInt()

        fun getItemHeight() = itemHeight

        fun getItemWidth() = itemWidth
    }
}
