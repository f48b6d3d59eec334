/*
 * Builds a watermark-picking menu with up to three category tabs: an industry list taken from
 * WatermarkSampleFactory, and common and full-screen lists requested through TemplatePresenter.
 * refreshContent attaches the presenter and asks for categories; onCategoriesLoaded builds the
 * tabs and fills the industry list, while the other two lists are requested the first time their
 * tab is tapped and come back in onWatermarksLoaded. Tapping a common or full-screen item records
 * its thumbnail URL and source id, redraws both lists so the selection marks follow those fields,
 * and requests that page. onPageDetailLoaded passes the page's elements to the AddWatersListener
 * only if that source id is still the current one. getContentView must run before anything else,
 * because it binds the lateinit views every other step uses.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.menu.water

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import res.ColorIds
import app.res2.LayoutIds
import app.res2.ResourceIds
import res.StyleIds
import app.template.TemplatePresenter
import template.TemplateView
import app.util.PreferenceUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.MallCategoryBean
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.IndustryWaterAdapter
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.WatermarkSampleFactory
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.menu.BaseBatchWaterMenu
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.BatchWaterWidgetType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

class BatchWaterSetWaterMainMenu : BaseBatchWaterMenu, TemplateView, View.OnClickListener {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    lateinit var llTitleContainer: LinearLayout
    lateinit var llAddPhonePic: LinearLayout
    lateinit var llCommonWater: LinearLayout
    lateinit var commonRecycler: RecyclerView
    lateinit var screenWater: RecyclerView
    lateinit var industryWater: RecyclerView
    lateinit var ivCancel: ImageView
    lateinit var ivEnsure: ImageView
    lateinit var tvTitle: TextView
    /**
     * Read only when the industry adapter is first created, so setPhotoWatermark has an effect
     * only if it is called before initIndustryAdapter runs for the first time.
     */
    private var photoWatermark: Boolean = false
    var originLdElement: LdElement? = null

    private val presenter = TemplatePresenter()
    /**
     * Holds zero to three tabs in the order the server returned them; a tab's position in this
     * list is also its view tag and decides what the tab's click handler loads.
     */
    private val categoryTabs = ArrayList<CategoryTab>()


    private var bgId = 893757L
    /**
     * Filter values sent with every loadFilteredPages request; nothing in this class changes them.
     */
    private var watermarkType = 1
    private var waterStyle = 0
    private var styleCode = "0a"
    private var extraOne = ""
    private var extraTwo = ""
    /**
     * Selection markers compared in the adapters' convert methods. Besides real thumbnail URLs
     * they take marker strings: "-1" selects the full-screen "no watermark" entry, while "" and
     * "-2" match no placeholder.
     */
    var currCommonBgUrl: String? = null
    var currScreenBgUrl: String? = null
    /**
     * Source id of the item the user last picked, or -1 for none; it both marks the selected item
     * and filters out page-detail replies for earlier picks.
     */
    private var currSourceId = -1L

    var commonWaterBeanList: ArrayList<SampleBean> = ArrayList()
    var screenWaterBeanList: ArrayList<SampleBean> = ArrayList()

    var commonWaterAdapter: CommonAdapter? = null
    var screenWaterAdapter: ScreenAdapter? = null
    var addWatersListener: AddWatersListener? = null

    var industryWaterBeanList: ArrayList<SampleBean> = ArrayList()

    fun setPhotoWatermark(photoWatermark: Boolean) {
        this.photoWatermark = photoWatermark
    }


    /**
     * Does nothing if the tab's view has not been created yet. Otherwise it deselects every child
     * of the title strip, selects the target tab, hides every tab's panel and shows only the
     * target's panel.
     */
    private fun selectCategoryTab(position: Int) {
        val target = categoryTabs[position]
        if (target.tabView == null) {
            return
        }
        for (i in 0 until llTitleContainer.childCount) {
            llTitleContainer.getChildAt(i).isSelected = false
        }
        target.tabView?.isSelected = true
        categoryTabs.forEach { it.contentPanel.visibility = View.GONE }
        val index = target.tabView?.tag as Int
        target.contentPanel.visibility = View.VISIBLE
    }


    var industryAdapter: IndustryWaterAdapter? = null


    private fun setListeners() {
        ivCancel.setOnClickListener(this)
        ivEnsure.setOnClickListener(this)
        llAddPhonePic.setOnClickListener(this)
        // Industry taps remember the chosen type under "last_watermark_type" even when no adapter
        // exists yet; the listener is notified only when the adapter exists.
        industryWater.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                val entity = adapter.getItem(position) as SampleBean?
                if (entity != null) {
                    if (industryAdapter != null) {
                        industryAdapter!!.setSelectedType(entity.type)
                        addWatersListener?.onIndustryWaterSelected(entity.type)
                    }
                    PreferenceUtils.putCommInt(
                        "last_watermark_type",
                        entity.type
                    )
                }
            }

            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                if (ViewUtils.isFastClick()) {
                    return
                }

                // Only the edit button inside an item is handled here, and only five daily-sign
                // poster types are passed on for editing; taps on other types are ignored.
                if (view?.id == ResourceIds.ll_edit_industry_water) {
                    val entity = adapter?.getItem(position) as SampleBean?
                    if (entity != null) {
                        val type = entity.type
                        if (type == BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_THREE.value || type == BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_FOUR.value
                            || type == BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_FIVE.value || type == BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_SIX.value
                            || type == BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_NINE.value
                        ) {
                            addWatersListener?.onIndustryWaterEdit(entity.type)
                        }
                    }
                }
            }
        })

        screenWater.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                // Position 0 is the empty placeholder added in onWatermarksLoaded. Setting the
                // screen URL to "-1" selects that entry and the common URL "-1" clears the common
                // list, so both adapters are redrawn and no page is requested.
                if (position == 0) {
                    currSourceId = -1
                    currScreenBgUrl = "-1"
                    currCommonBgUrl = "-1"
                    addWatersListener?.onScreenWaterReset()
                    commonWaterAdapter?.notifyDataSetChanged()
                    adapter.notifyDataSetChanged()
                    return
                }
                val entity = adapter.getItem(position) as SampleBean?
                if (entity != null) {
                    // Picking a full-screen item clears any common selection first, so at most one
                    // item across the two lists is marked.
                    if (commonWaterAdapter != null) {
                        currCommonBgUrl = "-1"
                        commonWaterAdapter?.notifyDataSetChanged()
                    }
                    currScreenBgUrl = entity.thumbSrc
                    currSourceId = entity.sourceId.toLong()
                    adapter.notifyDataSetChanged()
                    // The false flag marks the reply as a full-screen background when it reaches
                    // onPageDetailLoaded.
                    presenter.loadPageDetail(entity.sourceId.toLong(), false)
                }
            }
        })
        commonRecycler.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                val entity = adapter.getItem(position) as SampleBean?
                if (entity != null) {
                    if (screenWaterAdapter != null) {
                        // An empty URL deselects every full-screen item, including the
                        // placeholder, which is selected only for "-1".
                        currScreenBgUrl = ""
                        screenWaterAdapter?.notifyDataSetChanged()
                    }
                    currCommonBgUrl = entity.thumbSrc
                    currSourceId = entity.sourceId.toLong()
                    adapter.notifyDataSetChanged()
                    // The true flag marks the reply as a common background when it reaches
                    // onPageDetailLoaded.
                    presenter.loadPageDetail(entity.sourceId.toLong(), true)
                }
            }
        })

    }

    /**
     * Hides the tab strip and shows the single title view instead.
     */
    fun showTitleOnly() {
        llTitleContainer.visibility = View.GONE
        tvTitle.visibility = View.VISIBLE
    }

    /**
     * The list is filled only once. On that fill, the type stored under "last_watermark_type" (by
     * default the ninth poster type) is moved to the front. For example, types [3, 5, 9] with a
     * stored 9 become [9, 3, 5]; a stored type that is not in the list leaves the order unchanged.
     * Later calls only redraw the existing adapter.
     */
    private fun initIndustryAdapter() {
        if (industryWaterBeanList.isEmpty()) {
            val data = WatermarkSampleFactory.INSTANCE.sampleList
            // Move the last used watermark type to the front
            val lastType = PreferenceUtils.getCommInt(
                "last_watermark_type",
                BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_NINE.value
            )
            val matched = data.find { it.type == lastType }
            if (matched != null) {
                data.remove(matched)
                data.add(0, matched)
            }
            industryWaterBeanList.addAll(data)
        }
        if (industryAdapter == null) {
            industryAdapter = IndustryWaterAdapter(LayoutIds.water_industry_item, industryWaterBeanList)
            if (photoWatermark) {
                industryAdapter!!.setSelectedType(0)
            }
            industryWater.adapter = industryAdapter
        } else {
            industryAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Creates a text tab, tags it with its list position and adds it to the strip with weight 1
     * and zero width, so the tabs share the width equally (three tabs each take a third).
     */
    private fun addCategoryTab(position: Int) {
        val target = categoryTabs[position]
        val tab = TextView(context)
        tab.text = target.title
        tab.textSize = 15f
        // setTextAppearance(int) exists only from API 23, so older devices keep the default text
        // style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tab.setTextAppearance(StyleIds.bold_title)
        }
        tab.tag = position
        tab.gravity = Gravity.CENTER
        // The colour state list follows isSelected, which selectCategoryTab toggles.
        tab.setTextColor(tab.resources.getColorStateList(ColorIds.base_selector_blue_black))
        tab.setOnClickListener {
            // With one tab or none, clicks do nothing, so the single panel stays as
            // onCategoriesLoaded left it.
            if (categoryTabs.size <= 1) {
                return@setOnClickListener
            }
            val index = it.tag as Int
            // The branch depends on the tab's position, not its name: position 1 is always loaded
            // as the common list (code 2) and position 2 as the full-screen list (code 3). Each is
            // requested only while its list is still empty.
            if (index == 0) {
              initIndustryAdapter()
            }else if(index == 1){
                if (commonWaterBeanList.isEmpty() && categoryTabs.isNotEmpty()) {
                    requestWatermark(categoryTabs[1].id.toLong(),2)
                }
            }else if(index == 2){
                if (screenWaterBeanList.isEmpty() && categoryTabs.isNotEmpty()) {
                    requestWatermark(categoryTabs[2].id.toLong(),3)
                }
            }
            selectCategoryTab(index)
        }
        val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
        llTitleContainer.addView(tab, params)
        target.tabView = tab
    }


    /**
     * Sets the three lists to scroll horizontally, then attaches this view to the presenter before
     * requesting categories, whose result this class handles in onCategoriesLoaded.
     */
    override fun refreshContent() {
        commonRecycler.layoutManager = LinearLayoutManager(commonRecycler.context, LinearLayoutManager.HORIZONTAL, false)
        screenWater.layoutManager = LinearLayoutManager(screenWater.context, LinearLayoutManager.HORIZONTAL, false)
        industryWater.layoutManager = LinearLayoutManager(industryWater.context, LinearLayoutManager.HORIZONTAL, false)
        presenter.attachView(this)
        presenter.loadCategories(898410)
    }

    /**
     * Only the first three categories are checked, and of those only the ones whose name matches
     * one of the three fixed names become tabs, each tied to its own panel. An empty result leaves
     * no tabs; otherwise the first tab is selected and the industry list is filled, whichever
     * category comes first.
     */
    override fun onCategoriesLoaded(categories: ArrayList<MallCategoryBean>?) {
        categoryTabs.clear()
        if (categories!!.isNotEmpty()) {
            for (i in 0 until categories.size) {
                // Only the first three categories are shown
                if (i < 3) {
                    if (categories[i].name == "行业") {
                        categoryTabs.add(
                            CategoryTab(
                                categories[i].name!!,
                                categories[i].id ?: "",
                                industryWater
                            )
                        )
                    } else if (categories[i].name == "通用") {
                        categoryTabs.add(
                            CategoryTab(
                                categories[i].name!!,
                                categories[i].id ?: "",
                                llCommonWater
                            )
                        )
                    } else if (categories[i].name == "全屏") {
                        categoryTabs.add(
                            CategoryTab(
                                categories[i].name!!,
                                categories[i].id ?: "",
                                screenWater
                            )
                        )
                    }
                }
            }
        }
        for (index in categoryTabs.indices) {
            categoryTabs[index].index = index
            addCategoryTab(index)
        }
        if (categoryTabs.isNotEmpty()) {
            selectCategoryTab(0)
           initIndustryAdapter()
        }

    }

    /**
     * Null results and index values other than 2 and 3 are ignored. Each list is cleared and
     * refilled in place, and its adapter is created on the first load and only notified after
     * that.
     */
    override fun onWatermarksLoaded(beans: ArrayList<SampleBean>?, index: Int) {
        if (beans != null) {
            if (index == 2) {
                commonWaterBeanList.clear()
                commonWaterBeanList.addAll(beans)
                if (commonWaterAdapter == null) {
                    commonWaterAdapter =
                        CommonAdapter(LayoutIds.water_screen_item_picture, commonWaterBeanList)
                    commonRecycler.adapter = commonWaterAdapter
                } else {
                    commonWaterAdapter!!.notifyDataSetChanged()
                }
            } else if (index == 3) {
                screenWaterBeanList.clear()
                // Placeholder item for the "no watermark" entry
                screenWaterBeanList.add(SampleBean())
                screenWaterBeanList.addAll(beans)
                if (screenWaterAdapter == null) {
                    screenWaterAdapter =
                        ScreenAdapter(LayoutIds.water_screen_item_picture, screenWaterBeanList)
                    screenWater.adapter = screenWaterAdapter
                } else {
                    screenWaterAdapter!!.notifyDataSetChanged()
                }
            }
        }

    }

    /**
     * A reply whose sourceId no longer equals currSourceId is dropped, so only the most recent
     * pick reaches the listener. A page with no elements is dropped too.
     */
    override fun onPageDetailLoaded(bean: PageBean?, sourceId: Long, isCommonBackground: Boolean) {
        if (currSourceId != sourceId) {
            return
        }
        val elementBeans = bean?.elements
        if (elementBeans == null || elementBeans.isEmpty()) {
            return
        }
        // The listener receives a new list holding the same ElementBean objects as the page, so
        // changes to the list itself do not touch the page's own list.
        val clone = ArrayList<ElementBean>()
        clone.addAll(elementBeans)
        dispatchElements(isCommonBackground,clone)
    }


    override fun onHide() {}

    override fun onWidgetChanged() {}

    /**
     * A constant 1 is returned for every state of the menu.
     */
    override fun getMenuHeight(): Int {
        return 1
    }

    override fun getMenuType(): String {
        return "water"
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    override fun showMessage(msg: String?) {
        ViewUtils.showToast(msg)
    }

    override fun onTrackingIdLoaded(sTrackingId: String) {

    }

    override fun getCategoryFail() {

    }


    /**
     * Ensure hides the menu before telling the listener; cancel only notifies the listener.
     */
    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ResourceIds.ll_art_text -> onArtTextClick()
            ResourceIds.ll_add_phone_pic -> addWatersListener?.onAddPhonePic()
            ResourceIds.iv_cancel -> addWatersListener?.onCancel()
            ResourceIds.iv_ensure -> {
                hide()
                addWatersListener?.onEnsure()
            }
        }
    }

    /**
     * The layout is inflated without being attached; views are bound before listeners are set,
     * because setListeners reads the lateinit fields bindViews assigns.
     */
    override fun getContentView(): View {
        return LayoutInflater.from(context)
                .inflate(LayoutIds.menu_set_water, this, false).also { root ->
                    bindViews(root)
                    setListeners()
                }
    }

    /**
     * Returns the type at the front of the industry list, which is the remembered type moved there
     * when the list was built, or 0 if the list is empty.
     */
    fun getCurrWaterType(): Int {
        if (industryWaterBeanList.isNotEmpty()) {
            return industryWaterBeanList[0].type
        }
        return 0
    }

    private fun bindViews(root: View) {
        llTitleContainer = root.findViewById(ResourceIds.ll_title_container)
        commonRecycler = root.findViewById(ResourceIds.rv_common_water)
        screenWater = root.findViewById(ResourceIds.rv_full_screen_water)
        industryWater = root.findViewById(ResourceIds.rv_industry_water)
        llCommonWater = root.findViewById(ResourceIds.ll_common_water)
        llAddPhonePic = root.findViewById(ResourceIds.ll_add_phone_pic)
        ivCancel = root.findViewById(ResourceIds.iv_cancel)
        ivEnsure = root.findViewById(ResourceIds.iv_ensure)
        tvTitle = root.findViewById(ResourceIds.tv_title)
    }

    /**
     * Unlike a tap on the placeholder, "-2" matches neither a URL nor the "-1" check, so after
     * this call no item in either list is shown as selected, the "no watermark" entry included.
     */
    fun resetBackground() {
        currSourceId = -1
        currScreenBgUrl = "-2"
        currCommonBgUrl = "-1"
        if (screenWaterAdapter != null) {
            screenWaterAdapter!!.notifyDataSetChanged()
        }
        if (commonWaterAdapter != null) {
            commonWaterAdapter!!.notifyDataSetChanged()
        }
    }


    /**
     * tab is 2 for the common list and 3 for the full-screen list, the same values
     * onWatermarksLoaded branches on; the page size 48 and the filter fields go along with it.
     */
    fun requestWatermark(bgId:Long, tab: Int) {
        presenter.loadFilteredPages(bgId, 1, "water", 48,watermarkType,waterStyle,styleCode,extraOne,extraTwo, tab)
    }


    /**
     * Stores the result of SerializationUtils.deepCopy on mLdElement in originLdElement.
     */
    private fun cloneOriginElement() {
        SerializationUtils.deepCopy(mLdElement).also { originLdElement = it }
    }

    private fun onArtTextClick() {
        cloneOriginElement()
    }

    /**
     * contentPanel is the view this tab shows: the industry and full-screen RecyclerViews
     * themselves, or the container that holds the common list. tabView is set in addCategoryTab
     * and index in onCategoriesLoaded.
     */
    inner class CategoryTab(val title: String, val id: String, val contentPanel: View) {
        var tabView: View? = null
        var index: Int = -1
    }

    fun selectIndustryItem(type: Int) {
        industryAdapter?.setSelectedType(type)
    }

    fun dispatchElements(isCommonBackground: Boolean, elements: ArrayList<ElementBean>) {
        addWatersListener?.onElementsSelected(elements, isCommonBackground)
    }


    /**
     * Callbacks through which the host receives the menu's picks, resets and button presses; every
     * call site checks for null, so a missing listener just drops them.
     */
    interface AddWatersListener {
        fun onIndustryWaterSelected(type:Int)
        fun onIndustryWaterEdit(type:Int)
        fun onElementsSelected(elements: ArrayList<ElementBean>, isBackground: Boolean)
        fun onScreenWaterReset()
        fun onAddPhonePic()
        fun onCancel()
        fun onEnsure()
    }

    inner class CommonAdapter
        (layoutResId: Int, data: List<SampleBean>) : BaseQuickAdapter<SampleBean, BaseViewHolder>(layoutResId, data) {
        // Shares the full-screen item layout, so the "no watermark" block is always hidden here.
        // An item is marked selected only when both its thumbnail URL and its source id equal the
        // current ones.
        override fun convert(helper: BaseViewHolder, entity: SampleBean) {
            val imageUrl = entity.thumbSrc
            val ivBgPic: ImageView = helper.getView(ResourceIds.iv_bg_picture)
            val rlPicParent: RelativeLayout = helper.getView(ResourceIds.rl_screen_water_pic_parent)
            val rlNoWater: RelativeLayout = helper.getView(ResourceIds.rl_no_screen_water)
            val position = helper.layoutPosition
            rlNoWater.visibility = View.GONE
            ImageLoader.loadRoundedImageWithRadiusError(mContext, ViewUtils.dpToPx(4),
                    PictureUtil.toFullUrl(imageUrl), ivBgPic)
            rlPicParent.isSelected = currCommonBgUrl == imageUrl && currSourceId.toInt() == entity.sourceId
        }
    }

    inner class ScreenAdapter
        (layoutResId: Int, data: List<SampleBean>) : BaseQuickAdapter<SampleBean, BaseViewHolder>(layoutResId, data) {
        // Views are recycled, so each branch sets every visibility and selection flag again;
        // otherwise a holder that once showed the placeholder could keep its layout or selected
        // state at another position.
        override fun convert(helper: BaseViewHolder, entity: SampleBean) {
            val imageUrl = entity.thumbSrc
            val ivBgPic: ImageView = helper.getView(ResourceIds.iv_bg_picture)
            val rlPicParent: RelativeLayout = helper.getView(ResourceIds.rl_screen_water_pic_parent)
            val rlNoWater: RelativeLayout = helper.getView(ResourceIds.rl_no_screen_water)
            val rlWaterRent: RelativeLayout = helper.getView(ResourceIds.rl_screen_parent)
            val position = helper.layoutPosition
            when (position) {
                // First item is the "no watermark" entry
                0 -> {
                    rlPicParent.visibility = View.GONE
                    rlNoWater.visibility = View.VISIBLE
                    rlWaterRent.visibility = View.VISIBLE
                    rlNoWater.isSelected = currScreenBgUrl == "-1"
                }
                else -> {
                    rlNoWater.isSelected = false
                    rlWaterRent.visibility = View.GONE
                    rlPicParent.visibility = View.VISIBLE
                    rlNoWater.visibility = View.GONE
                    ImageLoader.loadRoundedImageWithRadiusError(mContext, ViewUtils.dpToPx(4),
                            PictureUtil.toFullUrl(imageUrl), ivBgPic)
                    // Both the URL and the source id must match, so an item that shares a
                    // thumbnail with the current pick but has a different source id stays
                    // unselected.
                    rlPicParent.isSelected = currScreenBgUrl == imageUrl && currSourceId.toInt() == entity.sourceId
                }
            }
        }
    }
}
