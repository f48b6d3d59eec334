/*
 * Shows a horizontal strip of sample templates plus an "all templates" entry, and reports picks to
 * an EventCallback. select stores the works id and the cover to highlight. When no samples are
 * held yet, it asks TemplateMenuPresenter to fetch them, and the presenter answers through
 * getLdTemplateSuccess or getLdTemplateFail. getItemTabs must run before prepareTabs, because
 * prepareTabs looks up its views inside the inflated templateMenu. Cancel and confirm are
 * forwarded to the callback as onPause and onResume, after the base class handling.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.menu.template

import android.content.Context
import android.util.AttributeSet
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
import app.res2.LayoutIds
import app.res2.ResourceIds
import util.StringUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import cn.talbenia.eqxiu.lib.common.domain.NormeTo
import cn.talbenia.eqxiu.lib.common.util.PictureUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TemplateMenu : BaseMenuView, TemplateView, View.OnClickListener {

    var worksId: Long? = null
    private var selectedCover: String? = null
    /**
     * A val handed to TemplateAdapter, so it is only cleared and refilled and the adapter keeps
     * showing this same list.
     */
    private val ldSamples = ArrayList<NormeTo>()
    private val presenter = TemplateMenuPresenter()
    private lateinit var templateMenu: View
    private var adapter: TemplateAdapter? = null
    /**
     * Defaults to EmptyEventCallback so events fired before a listener is set do nothing.
     */
    var eventCallback: EventCallback = EmptyEventCallback()
    private var recyclerView: RecyclerView? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
            context,
            attrs,
            defStyle
    )

    interface EventCallback {
        fun onTemplateSelected(bean: NormeTo)
        fun onAllTemplatesClick()
        fun onPause()
        fun onRefresh()
        fun onResume()
    }

    inner class TemplateViewHolder(view: View) : BaseViewHolder(view) {
        lateinit var model: NormeTo
        /**
         * Pixel size of a card: height stays 96dp, while width starts at 64dp and bindCover
         * recomputes it for each sample.
         */
        private var cardWidth = ViewUtils.dip2px(context, 64)
        private var cardHeight = ViewUtils.dip2px(context, 96)
        fun getBgPictureParent(): RelativeLayout {
            return bgPictureParent
        }
        @get:JvmName("bgPictureParentValue")
        private val bgPictureParent by lazy {
            view.findViewById<RelativeLayout>(
                    ResourceIds.rl_sample_cover_parent
            )
        }
        @get:JvmName("coverValue")
        private val cover by lazy {
            view.findViewById<ImageView>(ResourceIds.iv_bg_cover)
        }
        private val tvPrice by lazy {
            view.findViewById<TextView>(
                    ResourceIds.tv_right_top_flag
            )
        }

        fun getCover(): ImageView {
            return cover
        }

        fun bindCover() {
            // Scale the card width to the sample's aspect ratio when its size is known
            if (!(StringUtils.isEmpty(model.height) || model.height == "0" || StringUtils.isEmpty(model.width))) {
                // For width "1080" and height "1920", r is 0.5625, so a 288px card height gives a
                // 162px width; non-numeric values make toFloat throw.
                val r = model.width!!.toFloat() / model.height!!.toFloat()
                cardWidth = (cardHeight * r).toInt()
            } else {
                cardWidth = ViewUtils.dip2px(context, 64)
            }
            // The parent's params object is resized and then also assigned to the cover, so both
            // views share that one instance.
            val lp: ViewGroup.LayoutParams = bgPictureParent.layoutParams
            lp.width = cardWidth
            lp.height = cardHeight
            cover.layoutParams = lp
            ImageLoader.loadRoundedImage(
                    context,
                    PictureUtil.toThumbnailUrl(model.cover, cardWidth, cardHeight),
                    cover
            )
        }

    }

    override fun getItemTabs(): List<BaseMenuView.MenuTab> {

        templateMenu = LayoutInflater.from(context).inflate(
                LayoutIds.view_ld_template_menu, flMenuContainer, false
        )
        return listOf(MenuTab("模板推荐", templateMenu))
    }

    /**
     * Returns the index of the first sample whose cover equals selectedCover, or -1 when none
     * matches or the list is empty.
     */
    private fun indexOfSelectedCover(): Int {
        val size = ldSamples.size
        for (i in 0 until size) {
            if (ldSamples[i].cover == selectedCover) {
                return i
            }
        }
        return -1
    }

    override fun prepareTabs() {
        val lp: ViewGroup.LayoutParams = flMenuContainer.layoutParams

        lp.height = ViewUtils.dip2px(context, 118)

        flMenuContainer.layoutParams=lp

        presenter.attachView(this)
        if (adapter == null) {
            adapter = TemplateAdapter()
        }
        recyclerView = templateMenu.findViewById(ResourceIds.rv_template)
        val allTemplate = templateMenu.findViewById<LinearLayout>(ResourceIds.fl_all_template)
        allTemplate.setOnClickListener(this)
        recyclerView?.let { rv ->
            val lm = LinearLayoutManager(rv.context)
            rv.layoutManager = lm
            lm.orientation = LinearLayoutManager.HORIZONTAL
            rv.adapter = adapter
        }
    }

    /**
     * With no samples yet it only requests them, and the highlight appears once they arrive;
     * otherwise it redraws with the new highlight and scrolls to it if found.
     */
    fun select(worksId: Long, selectedCover: String?) {
        this.worksId = worksId
        this.selectedCover = selectedCover
        if (ldSamples.isEmpty()) {
            presenter.requestLdSamples(worksId)
        } else {
            adapter?.notifyDataSetChanged()
            val i = indexOfSelectedCover()
            if (i != -1) {
                recyclerView?.layoutManager?.scrollToPosition(i)
            }
        }
    }

    inner class TemplateAdapter :
            BaseQuickAdapter<NormeTo, TemplateViewHolder>(LayoutIds.rv_item_ld_sample, ldSamples) {
        /**
         * Sets model before bindCover because bindCover reads it; selection is set in both
         * branches because recycled holders may still carry an earlier state.
         */
        override fun convert(helper: TemplateViewHolder?, item: NormeTo?) {
            if (helper == null) return
            if (item == null) return
            helper.model = item
            helper.bindCover()
            if (item.cover == selectedCover) {
                helper.getCover().isSelected = true
            } else {
                helper.getCover().isSelected = false
            }
        }

        override fun createBaseViewHolder(view: View): TemplateViewHolder {
            return TemplateViewHolder(
                    view
            )
        }

    }


    /**
     * Copies into ldSamples rather than replacing it, since the adapter was built over that list.
     */
    override fun getLdTemplateSuccess(ldSamples: ArrayList<NormeTo>) {
        this.ldSamples.clear()
        this.ldSamples += ldSamples
        adapter?.notifyDataSetChanged()

        // The listener is set only after a successful load; inside the lambda, ldSamples is the
        // parameter, which at this point holds the same items as the field.
        adapter?.setOnItemClickListener { quickAdapter, view, position ->
            onTemplateItemClick(ldSamples, this, quickAdapter, view, position)
        }
    }

    private fun onTemplateItemClick(
        it: ArrayList<NormeTo>,
        menu: TemplateMenu,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = it[position]

        menu.selectedCover = item.cover
        menu.eventCallback.onTemplateSelected(item)
        menu.adapter?.notifyDataSetChanged()
    }

    /**
     * Emptying the list means the next select call requests the samples again.
     */
    override fun getLdTemplateFail() {
        ldSamples.clear()
        adapter?.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        if (v?.id == ResourceIds.fl_all_template) {
            eventCallback.onAllTemplatesClick()
        }
    }

    override fun notifyCancel() {
        super.notifyCancel()
        eventCallback.onPause()
    }

    override fun notifyConfirm() {
        super.notifyConfirm()
        eventCallback.onResume()
    }

}
