/*
 * Builds a menu panel with a row of tab titles, one shared content area and cancel/confirm
 * buttons. The constructor inflates the layout, wires the buttons, takes the subclass's tabs from
 * getItemTabs, then creates a title TextView per tab and adds every content view to
 * flMenuContainer. After a 100 ms delay, prepareTabs runs and the initial tab is clicked. A tab
 * click resolves its position from the title view's tag, calls selectTab to show only that tab's
 * content, then calls onTabSelectedListener. Button taps that pass the fast-click check go to the
 * cancel and confirm listeners.
 */
package cn.talbenia.eqxiu.lib.base.base

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import resources2.ColorRes
import resources2.LayoutIds
import resources2.StyleRes
import resources2.ViewIds
import app.util.ViewUtils

/**
 *
 * 带tab切换的Menu视图
 *
 */
abstract class BaseMenuView : FrameLayout, IBaseView {

    interface ConfirmListener {
        fun onConfirm()
    }

    interface CancelListener {
        fun onCancel()
    }

    /**
     * refreshTabs sets index and titleView; until then index is -1 and titleView is null, so
     * clicking or selecting such a tab does nothing.
     */
    inner class MenuTab(val title: String, val contentView: View) {
        var index = -1
        var titleView: View? = null
    }

    private val llTitleContainer: LinearLayout by lazy { findViewById<LinearLayout>(ViewIds.ll_title_container) }
    val flMenuContainer: FrameLayout by lazy { findViewById<FrameLayout>(ViewIds.fl_menu_container) }
    private val ivCancel: ImageView by lazy { findViewById<ImageView>(ViewIds.iv_cancel) }
    private val ivEnsure: ImageView by lazy { findViewById<ImageView>(ViewIds.iv_ensure) }

    /**
     * List order is tab order: a tab's position here is its index and the tag on its title view.
     */
    private val tabs: MutableList<MenuTab> = ArrayList()

    // Callers use both the property and the setCancelListener/setConfirmListener calls; the
    // property setters get other JVM names so the two calls can live side by side.
    var cancelListener: CancelListener? = null
        @JvmName("assignCancelListener") set
    var confirmListener: ConfirmListener? = null
        @JvmName("assignConfirmListener") set

    fun setCancelListener(listener: CancelListener?) {
        cancelListener = listener
    }

    fun setConfirmListener(listener: ConfirmListener?) {
        confirmListener = listener
    }
    /**
     * Fired only from handleTabClick, so chooseTab(i, false) and hide() change the tab without
     * notifying.
     */
    var onTabSelectedListener: (MenuTab) -> Unit = { }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // readAttributes runs before initView, so attributes are read before getItemTabs is asked
        // for tabs.
        readAttributes(attrs)
        initView()
    }

    open fun readAttributes(attrs: AttributeSet?) {}

    fun initView() {
        inflate(context, LayoutIds.base_view_base_menu, this)
        ivCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onCancelClick(v)
            }
        })
        ivEnsure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onEnsureClick(v)
            }
        })

        tabs.addAll(getItemTabs())
        refreshTabs()

        //预设为100
        ViewUtils.postDelayed(100L) {
            initAfterDelay()
        }
    }

    private fun onCancelClick(v: View) {
        // Taps the fast-click check rejects are dropped before any listener hears of them.
        if (ViewUtils.isFastClick()) {
            return
        }
        notifyCancel()
    }

    private fun onEnsureClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        notifyConfirm()
    }

    open fun getInitIndex(): Int = 0

    abstract fun getItemTabs(): List<MenuTab>

    abstract fun prepareTabs()

    private fun initAfterDelay() {
        prepareTabs()
        // getInitIndex must be a valid position in tabs, since clickTab indexes the list directly.
        clickTab(getInitIndex())
    }

    /**
     * 模拟点击tab
     */
    fun clickTab(index: Int) {
        // Goes through the title's click listener, so it acts like a user tap: ignored with one
        // tab or fewer, otherwise it selects the tab and notifies onTabSelectedListener.
        tabs[index].titleView?.performClick()
    }

    /**
     * @param clickStyle click代表点击效果；否则就是切换效果
     */
    fun chooseTab(index: Int, clickStyle: Boolean) {
        // For example, chooseTab(2, true) notifies the listener for tab 2, while chooseTab(2,
        // false) only updates the selection and content visibility.
        if (clickStyle) {
            tabs[index].titleView?.performClick()
        } else {
            selectTab(index)
        }
    }

    private fun selectTab(index: Int) {
        val tab = tabs[index]
        val titleView = tab.titleView ?: return
        // Every title is deselected first, so exactly one title carries the selected state read by
        // the colour selector.
        val childCount = llTitleContainer.childCount
        for (i in 0 until childCount) {
            llTitleContainer.getChildAt(i).isSelected = false
        }
        titleView.isSelected = true
        // All content views share flMenuContainer, so hiding every one and then showing one leaves
        // only the chosen tab visible.
        tabs.forEach {
            it.contentView.visibility = View.GONE
        }
        titleView.tag as Int
        tab.contentView.visibility = View.VISIBLE
    }

    private fun addTabTitle(index: Int) {
        val tab = tabs[index]

        val titleContainer = TextView(context)
        titleContainer.text = tab.title
        titleContainer.textSize = 15f
        // setTextAppearance(int) exists only from API 23, so older devices keep the default title
        // style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            titleContainer.setTextAppearance(StyleRes.bold_title)
        }
        // handleTabClick reads this tag back as an Int to find the tab.
        titleContainer.tag = index

        titleContainer.gravity = Gravity.CENTER
        titleContainer.setTextColor(titleContainer.resources.getColorStateList(ColorRes.base_selector_blue_black))
        titleContainer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                handleTabClick(v)
            }
        })
        val linearLayout = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
        linearLayout.leftMargin = ViewUtils.dp2px(context, 16)
        linearLayout.rightMargin = ViewUtils.dp2px(context, 16)
        llTitleContainer.addView(titleContainer, linearLayout)
        tab.titleView = titleContainer
    }

    private fun handleTabClick(v: View) {
        // With one tab or none, clicks are ignored, so the single tab is never selected by a tap
        // and the listener never fires.
        if (tabs.size <= 1) {
            return
        }
        val index = v.tag as Int
        selectTab(index)
        onTabSelectedListener(tabs[index])
    }

    fun refreshTabs() {
        // Titles are rebuilt from scratch and indices are reassigned on each call.
        llTitleContainer.removeAllViews()
        val size = tabs.size
        for (i in 0 until size) {
            val tab = tabs[i]
            tab.index = i
            addTabTitle(i)
            // Removing first lets a repeat call re-add the same content view without it already
            // having this container as its parent.
            flMenuContainer.removeView(tab.contentView)
            flMenuContainer.addView(tab.contentView)
        }
    }

    fun inflateContent(@LayoutRes layoutRes: Int): View {
        // attachToRoot is false, so the view gets the container's layout params but is not yet
        // added to it.
        return LayoutInflater.from(context)
            .inflate(layoutRes, flMenuContainer, false)
    }

    open fun notifyConfirm() {
        confirmListener?.onConfirm()
    }

    open fun notifyCancel() {
        cancelListener?.onCancel()
    }

    open fun hide() {
        visibility = View.GONE
        // Hiding resets the selection to the first tab without notifying the listener; with a
        // single tab, nothing is reset.
        if (tabs.size > 1) {
            chooseTab(0, false)
        }
    }

    open fun show() {
        visibility = View.VISIBLE
    }

    override fun showLoading() {
        // Loading is shown only as a toast; showInfo and dismissLoading do nothing.
        ViewUtils.showToast("加载中")
    }

    override fun showInfo(info: String?) {
    }

    override fun dismissLoading() {
    }
}
