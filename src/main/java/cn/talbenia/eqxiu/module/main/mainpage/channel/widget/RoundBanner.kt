/*
 * Shows the floor's components as a horizontal strip of icon-and-title items, each a fifth of the
 * screen width less 4dp. initView copies data.components into banners, which the adapter shares,
 * and sets the visibility of the tab root and the indicator from the item count. It also wires a
 * scroll listener and a tap listener. The scroll listener moves the indicator bar only when there
 * are more than five items, and a tap opens the component through ChannelJumper.openComponent.
 */
package cn.talbenia.eqxiu.module.main.mainpage.channel.widget

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import resources.LayoutRes
import app.resources.ViewIds
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.domain.MainComponentBean
import cn.talbenia.eqxiu.lib.common.domain.TemplateFloorBean
import cn.talbenia.eqxiu.module.main.mainpage.channel.ChannelJumper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import kotlin.math.min

class RoundBanner(
    context: Context,
    data: TemplateFloorBean
): BaseMainPageWidget(context, data) {
    private lateinit var banners: ArrayList<MainComponentBean>
    private lateinit var viewIndicator: View
    private lateinit var llBannerIndicator: View
    private lateinit var rvBanner: RecyclerView
    private var bannerAdapter: BannerAdapter? = null
    /**
     * One fifth of the screen width in pixels; the scroll listener treats it as the scroll
     * distance for each item beyond the first five.
     */
    private val indicatorWidth = ViewUtils.getScreenWidth() / 5
    private lateinit var llTabRoot:View

    override fun getLayout(): Int {
        return LayoutRes.view_round_banner
    }

    override fun initView(context: Context?, view: View) {
        banners = arrayListOf()
        viewIndicator = findViewById(ViewIds.view_indicator)
        llBannerIndicator = findViewById(ViewIds.ll_banner_indicator)
        rvBanner = findViewById(ViewIds.rv_banner1)
        llTabRoot = findViewById(ViewIds.ll_tab_root)
        rvBanner.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // With five or fewer items the indicator is invisible, so its margin is left
                // unchanged.
                if (banners.size > 5) {
                    // Worked example: on a 1080px screen with 8 items, scrollLength is 216 * 3 =
                    // 648, and an offset of 324 gives 324 * 100 / 648 = 50 percent, so the margin
                    // is half of dip2px(16). The percentage is capped at 100, so the bar never
                    // moves past 16dp, and integer division drops any fraction.
                    val rvDx = recyclerView.computeHorizontalScrollOffset()
                    // 总距离, 总体偏移量 = 每个子项的x轴偏移量 * 子项数量
                    val scrollLength = indicatorWidth * (banners.size - 5)
                    // （16dp最大滑动距离）偏移比例 * （指示器移动总距离）
                    val marginStart =
                        min(rvDx * 100 / scrollLength, 100) * ViewUtils.dip2px(16) / 100
                    val layoutParams =
                        viewIndicator.layoutParams as LinearLayout.LayoutParams?
                    viewIndicator.setLayoutParams(layoutParams?.apply {
                        leftMargin = marginStart
                    })
                }
            }
        })
        rvBanner.addOnItemTouchListener(object : OnItemClickListener(){
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                val componentBgBean = adapter?.getItem(position) as MainComponentBean?
                componentBgBean?.run {
                    ChannelJumper.openComponent(context, this)
                }
            }
        })
        // banners is filled after the listeners are added but before the adapter is created, and
        // the adapter keeps this same list.
        data?.let {
            it.components?.forEach { componentBean: MainComponentBean ->
                banners.add(componentBean)
            }
        }
        if (banners.isNotEmpty()) {
            llTabRoot.visibility = View.VISIBLE
        } else {
            // 隐藏最外层tab
            llTabRoot.visibility = View.GONE
        }
        // INVISIBLE rather than GONE keeps the indicator's space in the layout when there are five
        // or fewer items.
        if (banners.size > 5) {
            llBannerIndicator.visibility = View.VISIBLE
        } else {
            llBannerIndicator.visibility = View.INVISIBLE
        }
        rvBanner.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvBanner.addItemDecoration(SpaceItemDecoration(0, 0, 0, 0))
        // bannerAdapter is null on the first initView, which runs from the base constructor, so
        // that call creates the adapter.
        if (bannerAdapter == null) {
            bannerAdapter = BannerAdapter(LayoutRes.view_round_banner_item, banners)
            rvBanner.adapter = bannerAdapter
        } else {
            bannerAdapter?.notifyDataSetChanged()
        }
    }

    inner class BannerAdapter(
        layoutResId: Int,
        data: List<MainComponentBean>
    ) : BaseQuickAdapter<MainComponentBean?, BaseViewHolder>(layoutResId, data) {

        override fun convert(
            helper: BaseViewHolder,
            componentBean: MainComponentBean?
        ) {
            componentBean?.run {
                val llParent: LinearLayout = helper.getView(ViewIds.ll_parent)
                val layoutParams = llParent.layoutParams
                // Each item is set to screen width / 5 minus dip2px(4) on every bind, for example
                // 216px minus dip2px(4) on a 1080px screen.
                layoutParams.width = ViewUtils.getScreenWidth() / 5 - ViewUtils.dip2px(4)
                val iconView: ImageView = helper.getView(ViewIds.iv_icon)
                val titleView: TextView = helper.getView(ViewIds.tv_name)
                ImageLoader.loadImageIfNotEmpty(this@RoundBanner.context, componentBean.icon, iconView)
                titleView.text = title
            }
        }
    }
}
