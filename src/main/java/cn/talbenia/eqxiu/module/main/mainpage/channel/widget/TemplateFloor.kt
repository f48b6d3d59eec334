/*
 * Renders a template recommendation floor: a title with a more link, an optional row of category
 * tabs and a horizontal list of sample templates. initView finds the views, sets the layout
 * managers and the tab click listener, then calls bindData, which needs those lateinit views and
 * the templates list to exist. Tab 0 is a prepended 精选 entry that shows the floor's own products,
 * while any other tab searches samples by the tab's text. Both paths end in showTemplates, which
 * refills the one templates list the adapter draws from.
 */
package cn.talbenia.eqxiu.module.main.mainpage.channel.widget

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import banner.BannerUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.adapter.SampleMixedRowChangeAdapter
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.domain.Banner
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import cn.talbenia.eqxiu.lib.common.domain.TemplateFloorBean
import cn.talbenia.eqxiu.lib.common.widget.CenterLinearLayoutManager
import cn.talbenia.eqxiu.module.main.mainpage.channel.ChannelJumper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.config2.AppStateStore
import app.net.JsonCallback
import app.resources.ColorRes
import app.resources.DrawableRes2
import app.resources.LayoutRes
import app.resources.ViewIds
import app.router.RouterUtils
import app.util.JsonUtils
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils
import retrofit2.Response
import org.json.JSONObject

/**
 * 模板推荐类型
 */
class TemplateFloor(context: Context, data: TemplateFloorBean) : BaseMainPageWidget(context, data) {
    private lateinit var tvTagName: TextView
    private lateinit var tvMore: TextView
    private lateinit var rvCategory: RecyclerView
    private lateinit var rvTemplate: RecyclerView
    private lateinit var centerLinearLayoutManager: CenterLinearLayoutManager
    /**
     * Set in initView from the context and used only to show and hide the loading indicator around
     * category searches.
     */
    private var activity: BaseActivity<*>? = null

    /**
     * Position of the highlighted tab in rvCategory; 0 is the 精选 entry that bindData puts first.
     */
    private var selectedIndex = 0
    private var templateAdapter: SampleMixedRowChangeAdapter? = null
    /**
     * The same instance is handed to the adapter in bindData; showTemplates clears and refills it
     * instead of replacing it, so the adapter sees the new items.
     */
    private lateinit var templates: ArrayList<SampleBean>

    /**
     * 查看更多
     */
    private fun openMore(bean: TemplateFloorBean) {
        if (ViewUtils.isFastClick()) {
            return
        }

        // Without propMap, the title is stored through AppStateStore.setUserToken and a search
        // screen is opened by route. Otherwise, the floor's filter values are packed into a Banner
        // with target 7 and opened through BannerUtils.
        if (bean.propMap == null) {
            val postcard = RouterUtils.buildPostcard("/sample/sample/search")
            AppStateStore.instance.setUserToken(bean.title)
            postcard.withInt("type", 0)
            postcard.withBoolean("direct_search", true)
            postcard.navigation()
        } else {
            val propMap = bean.propMap
            // An empty price range falls back to the string 0a.
            val priceRange = if (StringUtils.isEmpty(propMap!!.priceRange)) "0a" else propMap.priceRange
            val sort = propMap.sort
            val categoryId = propMap.categoryId
            val type = propMap.type
            val sourceType = propMap.sourceType
            val title = bean.title
            val inHot = propMap.inHot
            val hotType = propMap.hotType
            val banner = Banner()
            val data = Banner.PropertiesData()
            data.target = "7"
            data.type = type.toString()
            data.inHot = inHot
            data.hotType = hotType
            data.title = title
            data.tagId = categoryId.toString()
            data.priceRange = priceRange
            data.sort = sort
            data.sourceId = sourceType
            banner.properties = data
            BannerUtils.openBanner(
                context,
                banner,
                7
            )
        }
    }

    private fun bindData(bean: TemplateFloorBean) {
        tvTagName.text = bean.title
        val text = if (TextUtils.isEmpty(bean.subTitle)) "查看更多" else bean.subTitle
        tvMore.text = text
        tvMore.setOnClickListener { openMore(bean) }

        val categoryList = bean.tagNames
        // The tab list is 精选 followed by the tag names, so tab i for i > 0 shows tag i-1; without
        // tags the whole row is hidden.
        if (categoryList != null && !categoryList.isNullOrEmpty()) {
            rvCategory.visibility = View.VISIBLE
            val list = ArrayList<String>()
            list.add("精选")
            list.addAll(categoryList)
            rvCategory.adapter = FloorDirectoryAdapter(LayoutRes.rv_item_template_floor_category_two, list)
        } else {
            rvCategory.visibility = View.GONE
        }

        val sampleList = bean.products
        if (sampleList != null) {
            // Products are copied into templates rather than shared, so a later clear in
            // showTemplates leaves data.products intact for the 精选 tab.
            templates.addAll(sampleList)
            ChannelJumper.reportSamples(sampleList, "max", bean.tId)
        }
        val spaceX = ViewUtils.dip2px(context, 6)
        rvTemplate.addItemDecoration(SpaceItemDecoration(0, spaceX))
        templateAdapter = SampleMixedRowChangeAdapter(
            LayoutRes.rv_item_sample, context as BaseActivity<*>?,
            templates,
            bean.tId, false, context
        )
        rvTemplate.adapter = templateAdapter
    }

    inner class FloorDirectoryAdapter(layoutResId: Int, items: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutResId, items) {
        /**
         * Gives the tab whose layout position equals selectedIndex bold text, the main colour and
         * a tinted background. Every other tab gets the plain style, so notifyDataSetChanged after
         * a selection restyles both the old and the new tab.
         */
        override fun convert(helper: BaseViewHolder, item: String) {
            val tvCategoryName = helper.getView<TextView>(ViewIds.tv_category_name)
            tvCategoryName.text = item
            val layoutPosition = helper.layoutPosition
            if (selectedIndex == layoutPosition) {
                tvCategoryName.paint.isFakeBoldText = true
                tvCategoryName.setBackgroundResource(DrawableRes2.shape_rect_e9e0ff_r8)
                tvCategoryName.setTextColor(ViewUtils.getColor(ColorRes.main_color))
            } else {
                tvCategoryName.paint.isFakeBoldText = false
                tvCategoryName.setTextColor(ViewUtils.getColor(ColorRes.c_111111))
                tvCategoryName.setBackgroundResource(DrawableRes2.shape_rect_f5f6fa_r8)
            }
        }
    }

    /**
     * 刷新数据
     */
    private fun refreshTemplates(s: String?) {
        //判断是否是精选，精选直接使用楼层数据，其他分类重新请求
        if (selectedIndex == 0) {
            // Going back to tab 0 reuses the floor's products, with its tId as the stat page, and
            // sends no request.
            showTemplates(data?.products, data?.tId)
        } else {
            loadTemplates(s)
        }
    }

    private fun loadTemplates(s: String?) {
        val data = data ?: return
        val categoryId = data.propMap?.categoryId ?: 0L
        val type = data.propMap?.type ?: 0
        // Maps the floor type to an attribute group id, with 2 as the default; for example, type 4
        // gives 15.
        var attrGroupId = when(type) {
            1 -> 11
            2 -> 7
            4 -> 15
            5 -> 10
            6 -> 14
            18 -> 18
            else -> 2
        }
        val oldTemplates = data.products
        // When the floor already has products, the first product's attrGroupId replaces the mapped
        // value.
        if(oldTemplates != null && oldTemplates.isNotEmpty()) {
            attrGroupId = oldTemplates[0].attrGroupId
        }
        activity?.showLoading()
        ChannelJumper.searchSamples(s, attrGroupId, categoryId, object : JsonCallback(null) {
            override fun onSuccess(body: JSONObject) {
                // The list field is parsed with SampleListTypeToken, and sTrackingId from obj
                // becomes the stat page. A null parse result leaves the current templates
                // unchanged.
                val list: ArrayList<SampleBean>? = JsonUtils.fromJson(body.optString("list"), SampleListTypeToken().type)
                val obj = body.optJSONObject("obj")
                val statPage = obj?.optString("sTrackingId")
                // Loading is dismissed on both success and error; on success it happens before the
                // list is shown.
                activity?.dismissLoading()
                if(list != null) {
                    // An exception while showing the list is logged and not rethrown.
                    try {
                        showTemplates(list, statPage)
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                activity?.dismissLoading()
            }
        })
    }

    /**
     * Replaces the shown templates: it clears, refills, reports the list under the given stat
     * page, updates the adapter's stat page, redraws and scrolls back to the first item. A null
     * list leaves the row empty.
     */
    private fun showTemplates(list: ArrayList<SampleBean>?, s: String?) {
        templates.clear()
        if(list != null) {
            templates.addAll(list)
            ChannelJumper.reportSamples(list, "max", s)
        }
        templateAdapter?.setStatPage(s)
        templateAdapter?.notifyDataSetChanged()
        rvTemplate.scrollToPosition(0)
    }

    override fun initView(context: Context?, view: View) {
        activity = context as BaseActivity<*>?
        templates = ArrayList()
        tvTagName = findViewById(ViewIds.tv_tag_name)
        tvMore = findViewById(ViewIds.tv_more)
        rvCategory = findViewById(ViewIds.rv_category)
        rvTemplate = findViewById(ViewIds.rv_template)
        centerLinearLayoutManager = CenterLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvCategory.layoutManager = centerLinearLayoutManager
        rvTemplate.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Ignores fast taps and taps on the tab that is already selected. Otherwise, it stores the
        // new index, restyles every tab, loads templates for the tapped tab's text and smoothly
        // scrolls that tab through CenterLinearLayoutManager.
        rvCategory.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                if (selectedIndex == position) {
                    return
                }
                selectedIndex = position
                adapter.notifyDataSetChanged()
                val item = adapter.getItem(position) as String
                refreshTemplates(item)
                centerLinearLayoutManager.smoothScrollToPosition(
                    rvCategory,
                    RecyclerView.State(), position
                )
            }
        })

        // Binding happens only when a floor bean is present; without one, the title and both lists
        // stay empty.
        data?.let { bindData(it) }
    }

    override fun getLayout(): Int {
        return LayoutRes.view_template_floor
    }
}
