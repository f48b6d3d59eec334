/*
 * Lets the user pick a page-turn effect for one editor page, switch auto-flip on or off and set
 * the seconds each page plays. The effect list is fetched from the server when the views are first
 * set up, and it fills the list that the adapter shares. Each showing deep-clones the page's
 * properties into a working copy, and every control edits only that copy. Save copies the mode and
 * scroll settings back onto the page, apply-to-all hands the copy to the activity, and cancel just
 * closes the menu. setPageBean must be called before prepareShow so the edits have a page to land
 * on.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.pageflip

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.api2.AppApiService
import app.image.ImageLoader
import app.net.ApiClient
import app.net.JsonCallback
import app.res.R
import app.util.DensityUtils
import app.util.JsonUtils
import util.StringUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomItemSelector
import cn.talbenia.eqxiu.lib.common.domain.SceneFlip
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PagePropertiesBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageScroll
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.reflect.TypeToken

import editormenu.BaseEditorMenu
import editormenu.MenuManager

import pl.droidsonroids.gif.GifImageView

import retrofit2.Response

import org.json.JSONObject

/**
 * Bottom editor menu with no presenter; it hides itself by sending command 2 to MenuManager when
 * saving, cancelling or applying to all pages.
 */
class H5PageFlipMenu(activity: H5EditorActivity) : BaseEditorMenu<BasePresenter<*, *>>(activity) {
    /**
     * Page being edited; it changes only in savePageFlip and prepareShow.
     */
    private var pageBean: PageBean? = null
    /**
     * Working copy cloned from the page's properties on each prepareShow; selections, the switch
     * and the time picker all write here.
     */
    var pageProperties: PagePropertiesBean? = null
        private set

    private lateinit var tvApplyToAll: View
    private lateinit var ivSave: View
    private lateinit var rvFlipMode: RecyclerView
    private lateinit var switchAutoFlip: Switch
    private lateinit var llFlipTime: View
    private lateinit var tvFlipTime: TextView
    private lateinit var tvPageFlipCancel: TextView
    private var flipAdapter: PageFlipAdapter? = null
    /**
     * The adapter holds this same list instance, so clear and addAll in loadFlipModes change what
     * the rows show.
     */
    val flipList = ArrayList<SceneFlip>()
    /**
     * Used only to skip a repeat tap on the item already tapped; row highlighting comes from
     * pageProperties.pageMode instead.
     */
    private var selectedFlip: SceneFlip? = null

    override fun createContentView(): View {
        return rootView.findViewById(R.id.h5_menu_page_flip_root)
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    /**
     * Runs after each successful load, building a horizontal list whose taps set the working
     * copy's pageMode.
     */
    private fun setupRecyclerView() {
        rvFlipMode.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        flipAdapter = PageFlipAdapter(R.layout.rv_item_page_lifp, flipList)
        rvFlipMode.adapter = flipAdapter
        rvFlipMode.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (ViewUtils.isFastClick()) return

                val flip = adapter.getItem(position) as SceneFlip
                // Reference check, so tapping the same object twice returns without a redraw.
                if (selectedFlip === flip) return

                selectedFlip = flip
                pageProperties?.pageMode = selectedFlip?.type
                // Every row is redrawn because each row works out its own highlight from pageMode
                // in convert.
                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * 显示应用到所有页面的提示
     */
    private fun showApplyToAllPageHint() {
        // Confirm is the only button that acts; cancel and the middle button leave everything
        // unchanged.
        createEqxCommonDialog {
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                    message.text = "确定将此翻页设置应用于所有的页面吗？"
                }
            })

            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onCancelClicked() {
                }

                override fun onConfirmClicked() {
                    applyToAllPages()
                }

                override fun onBetweenClicked() {
                }
            })
        }.show(activity.supportFragmentManager, EqxiuCommonDialog.getTag())
    }

    private fun applyToAllPages() {
        // Passes the working copy rather than the page bean, so unsaved edits from this showing
        // are what get applied.
        activity.applyPageProperties(pageProperties)
        MenuManager.handleCommand(2)
        ViewUtils.showToast("已应用到所有页面")
    }

    private fun loadFlipModes() {
        ApiClient.getService(AppApiService::class.java)
                .listScenePageTurns()
                .enqueue(object : JsonCallback(null) {
                    override fun onSuccess(obj: JSONObject) {
                        // The list is replaced only for code 200 with a non-empty list; in any
                        // other case flipList stays as it was and no adapter is attached.
                        if (obj.optInt("code") == 200) {
                            val json = obj.optString("list")
                            if (!StringUtils.isEmpty(json)) {
                                val list: ArrayList<SceneFlip>? = JsonUtils.fromJson(json, object : TypeToken<ArrayList<SceneFlip>>() {}.type)
                                if (list != null && !list.isEmpty()) {
                                    flipList.clear()
                                    flipList.addAll(list)
                                    setupRecyclerView()
                                }
                            }
                        }
                    }

                    override fun onError(response: Response<JSONObject>?) {
                        super.onError(response)
                    }
                })
    }

    /**
     * 显示翻页设置时间
     */
    private fun showFlipTimePicker() {
        // A missing time counts as 0, which selects the first entry.
        val flipTime = pageProperties?.pageScroll?.autoFlipTime ?: 0f
        val timeRange = 1..60
        // Sixty labels "1" to "60", so index i stands for i+1 seconds.
        val times = timeRange.map { item -> item.toString() }.toTypedArray()
        // Turns seconds into an index: 3f gives 2, which is label "3"; 0f or 1f give 0; 60f gives
        // 59.
        val position = (if (flipTime > 1) flipTime - 1 else 0).toInt()
        val selectionItem = BottomItemSelector.getInstance("每页播放时间", times, position)
        selectionItem.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                val time = times[index]
                tvFlipTime.text = time
                // Stores the chosen label as a float, so "5" becomes 5.0; prepareShow makes sure
                // pageScroll exists before this can run.
                pageProperties?.pageScroll?.autoFlipTime = time.toFloat()
            }
        })

        selectionItem.show(activity.supportFragmentManager, BottomItemSelector.TAG)
    }

    /**
     * Copies only pageMode and pageScroll onto the page; every other property on the page bean
     * keeps its old value.
     */
    private fun savePageFlip() {
        pageBean?.properties?.apply {
            pageMode = pageProperties?.pageMode
            // After this the page and the working copy share the same PageScroll object.
            pageScroll = pageProperties?.pageScroll
        }
        pageBean?.isModified = true
        MenuManager.handleCommand(2)
        activity.updateCurrentPageProperties(pageProperties)
    }

    /**
     * Scrolls to the row whose type equals pageMode; with several matches the last one wins, and a
     * null mode or no match stays at row 0.
     */
    private fun scrollToPageMode(pageMode: Int?) {
        var position = 0
        for ((index, flip) in flipList.withIndex()) {
            if (pageMode != null && flip.type == pageMode) {
                position = index
            }
        }
        rvFlipMode.scrollToPosition(position)
    }

    override fun onItemClick(position: Int) {

    }

    override fun onMenuClick(id: Int) {
        //防止连续点击
        if (ViewUtils.isFastDoubleClick()) return

        when (id) {
            R.id.tv_page_flip_cancel -> MenuManager.handleCommand(2)
            R.id.iv_save_page_flip -> savePageFlip()
            R.id.tv_apply_to_all -> showApplyToAllPageHint()
            R.id.ll_flip_time -> showFlipTimePicker()
        }
    }

    override fun prepareShow() {
        // Ensures the page has properties before cloning, so the working copy is non-null whenever
        // a page is set.
        if (pageBean != null && pageBean!!.properties == null) {
            pageBean!!.properties = PagePropertiesBean()
        }
        // Cloning keeps edits off the page until save; closing with cancel throws them away.
        pageProperties = SerializationUtils.deepClone(pageBean?.properties)
        selectedFlip = null
        pageProperties?.let {
            scrollToPageMode(it.pageMode)

            if (it.pageScroll == null) {
                // Missing scroll settings get a 3-second default.
                it.pageScroll = PageScroll().apply {
                    autoFlipTime = 3f
                }
            }

            it.pageScroll?.apply {
                if (autoFlipTime == null) {
                    autoFlipTime = 3f
                }

                // A null canAutoFlip counts as off. Setting isChecked can fire the listener from
                // bindListeners, which writes the same value back and sets the same visibility.
                switchAutoFlip.isChecked = (canAutoFlip == true)
                llFlipTime.visibility = if (canAutoFlip == true) View.VISIBLE else View.GONE
                // Shows whole seconds, so 3.0 appears as "3".
                tvFlipTime.text = (autoFlipTime?.toInt())?.toString()
            }
        }
        // Redraws the rows so the highlight follows the newly cloned pageMode.
        flipAdapter?.notifyDataSetChanged()
    }

    override fun bindListeners() {
        tvApplyToAll.setOnClickListener(this)
        ivSave.setOnClickListener(this)
        tvPageFlipCancel.setOnClickListener(this)
        llFlipTime.setOnClickListener(this)
        // Works on the working copy and creates a 3-second PageScroll if there is none; the time
        // row is shown only while auto-flip is on.
        switchAutoFlip.setOnCheckedChangeListener { _, isChecked ->
            pageProperties?.apply {
                if (pageScroll == null) {
                    pageScroll = PageScroll().apply {
                        autoFlipTime = 3f
                    }
                }
                pageScroll!!.canAutoFlip = isChecked
                llFlipTime.visibility = if (isChecked) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onShow() {
        // Slides the menu down from the hidden offset to its resting place; onHide runs the
        // reverse.
        menuState.animateTranslationY(contentView, hiddenTranslationY, 0f, anim.AnimConfig.DEFAULT, null)
    }

    override fun onHide() {
        menuState.animateTranslationY(contentView, 0f, hiddenTranslationY, anim.AnimConfig.DEFAULT, null)
    }

    override fun initView() {
        tvApplyToAll = rootView.findViewById(R.id.tv_apply_to_all)
        ivSave = rootView.findViewById(R.id.iv_save_page_flip)
        rvFlipMode = rootView.findViewById(R.id.rv_flip_mode)
        switchAutoFlip = rootView.findViewById(R.id.switch_auto_flip)
        llFlipTime = rootView.findViewById(R.id.ll_flip_time)
        tvFlipTime = rootView.findViewById(R.id.tv_flip_time)
        tvPageFlipCancel = rootView.findViewById(R.id.tv_page_flip_cancel)

        // The request starts when the views are set up, so the list can arrive after the menu is
        // first shown.
        loadFlipModes()
    }

    fun setPageBean(pageBean: PageBean?) {
        this.pageBean = pageBean
    }

    /**
     * 翻页列表
     */
    inner class PageFlipAdapter(layoutResId: Int, data: ArrayList<SceneFlip>) : BaseQuickAdapter<SceneFlip, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: SceneFlip) {
            val ivFlipCover = helper.getView<GifImageView>(R.id.iv_flip_cover)
            val viewMask = helper.getView<View>(R.id.view_mask)
            val ivTag = helper.getView<View>(R.id.iv_tag)
            val ivMemberFree = helper.getView<ImageView>(R.id.iv_member_free)
            val tvFlipName = helper.getView<TextView>(R.id.tv_flip_name)

            tvFlipName.text = item.name

            // Only status 2 shows ivTag; ivMemberFree is hidden in every branch.
            when (item.status) {
                1 -> {
                    ivTag.visibility = View.GONE
                    ivMemberFree.visibility = View.GONE
                }
                2 -> {
                    ivTag.visibility = View.VISIBLE
                    ivMemberFree.visibility = View.GONE
                }
                3 -> {
                    ivTag.visibility = View.GONE
                    ivMemberFree.visibility = View.GONE
                }
                else -> {
                    ivTag.visibility = View.GONE
                    ivMemberFree.visibility = View.GONE
                }
            }

            // A row is highlighted when its type equals the working copy's pageMode; with no
            // working copy, no row is highlighted.
            val selected = pageProperties?.run { (item.type == pageMode) } ?: false
            if (selected) {
                viewMask.visibility = View.VISIBLE
                // The selected row gets the mask, plays its animated preview and uses the main
                // colour; other rows load their still image with a placeholder.
                ImageLoader.loadGif(activity, PictureUtil.toCutUrl(item.gifSrc), ivFlipCover)
                tvFlipName.setTextColor(ViewUtils.getColor(R.color.main_color))
            } else {
                viewMask.visibility = View.GONE
                ImageLoader.loadImageWithPlaceholder(activity, PictureUtil.toCutUrl(item.src), ivFlipCover)
                tvFlipName.setTextColor(ViewUtils.getColor(R.color.c_333333))
            }
        }
    }

    companion object {
        /**
         * Negative, so the hidden position sits 328dp above the resting place, converted to pixels
         * once for all instances.
         */
        private val hiddenTranslationY = -DensityUtils.dp2px(328f).toFloat()
    }
}
