/*
 * Shows one vertical list of works in a dialog and hands back the work the user taps. initData
 * sets the layout, and loadWorks picks a presenter request from mode, always for page 1. showWorks
 * swaps in a new adapter over the returned items, and a tap passes the bean to the select listener
 * and closes the dialog. setMode changes which request is made only if it is called before
 * initData runs.
 */
package cn.talbenia.eqxiu.lib.common.workselect.single

import account.AccountManager
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config2.LayoutIds
import app.config2.ViewIds
import app.image.ImageLoader
import app.util.ViewUtils
import app.work.WorkPresenter
import app.work.WorkSelectView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.common.domain.WorkSelectBean
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

class WorkSingleSelectDialogFragment: BaseDialogFragment<WorkPresenter>(), WorkSelectView {

    private var onSelectCallback: ((bean: WorkSelectBean) -> Unit)? = null
    private lateinit var worksRecyclerView: RecyclerView
    /**
     * Mode 1 loads h5 works, 2 print, 3 form, 4 lp, 5 video and 6 loadHdScenes; any other value
     * sends no request.
     */
    private var mode = 1
    private val categoryId = "5"
    private var subCategoryId = "0"

    inner class WorksAdapter(layoutResId: Int, data: List<WorkSelectBean>) : BaseQuickAdapter<WorkSelectBean, BaseViewHolder>(layoutResId, data) {

        /**
         * The first non-empty value wins: title, then name, then activityName for the text, and
         * cover, then coverImg, then coverKey for the image.
         */
        override fun convert(helper: BaseViewHolder, item: WorkSelectBean) {
            var name = item.title
            if (TextUtils.isEmpty(name)) {
                name = item.name
            }
            if (TextUtils.isEmpty(name)) {
                name = item.activityName
            }
            helper.setText(ViewIds.tv_title, name)
            var cover = item.cover
            if (TextUtils.isEmpty(cover)) {
                cover = item.coverImg
            }
            if (TextUtils.isEmpty(cover)) {
                cover = item.coverKey
            }
            val coverView = helper.getView<ImageView>(ViewIds.iv_cover)
            val params: ViewGroup.LayoutParams? = coverView.layoutParams
            if (params != null) {
                // The cover height becomes the screen width minus 12 dp. For example, a 1080 px
                // screen where dpToPx(12) gives 36 makes it 1044 px.
                params.height = ViewUtils.getScreenWidth() - ViewUtils.dpToPx(12)
            }
            // Assigning the params back makes the view apply the new height.
            coverView.layoutParams = params
            ImageLoader.loadBitmapWithPlaceholder(mContext, PictureUtil.toCutUrl(cover), coverView)
            // The selection mark is hidden because a tap picks the work at once.
            helper.getView<View>(ViewIds.iv_selected).visibility = View.GONE
        }
    }

    override fun getRootView(): Int {
        return LayoutIds.fragment_work_select_list_single
    }

    override fun createPresenter(): WorkPresenter {
        return WorkPresenter()
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        rootView.setBackgroundColor(Color.WHITE)
        worksRecyclerView = rootView.findViewById(ViewIds.rv_works)
    }

    override fun initData() {
        worksRecyclerView.layoutManager = LinearLayoutManager(context)
        loadWorks()
    }

    override fun setListener() {
        worksRecyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, i: Int) {
                val bean = adapter.getItem(i) as WorkSelectBean? ?: return
                onWorkPicked(bean)
            }
        })
    }

    override fun showWorks(newWorks: List<WorkSelectBean>, page: Int) {
        // Each call replaces the adapter with only the new items. No page beyond the first is ever
        // requested.
        worksRecyclerView.adapter = WorksAdapter(LayoutIds.rv_item_work_select_multi, newWorks)
    }

    /**
     * Failures are ignored, and the list keeps whatever it showed before.
     */
    override fun onTabSelected(page: Int) {}

    private fun loadWorks() {
        when(mode) {
            1-> requestH5Works()
            2-> requestPrintWorks()
            3-> requestFormWorks()
            4-> requestLpWorks()
            5-> requestVideoWorks()
            6-> requestFirstPage()
        }
    }

    private fun requestFirstPage() {
        presenter(this).loadHdScenes(1)
    }

    private fun requestH5Works() {
        val switchId = AccountManager.getInstance().switchId
        presenter(this).loadUserWorks(categoryId, 1, switchId, subCategoryId)
    }

    private fun requestVideoWorks() {
        presenter(this).loadSceneList(categoryId, 1)
    }

    private fun requestPrintWorks() {
        presenter(this).loadGroupWorks(categoryId, 1)
    }

    private fun requestLpWorks() {
        presenter(this).loadLpWorks(categoryId, 1, subCategoryId)
    }

    private fun requestFormWorks() {
        presenter(this).loadWorkList(categoryId, 1, subCategoryId)
    }

    private fun onWorkPicked(bean: WorkSelectBean) {
        // The listener runs before the dialog closes. With no listener set, the tap only dismisses
        // the dialog.
        onSelectCallback?.invoke(bean)
        dismiss()
    }

    fun setOnSelectListener(listener: (bean: WorkSelectBean) -> Unit) {
        onSelectCallback = listener
    }

    fun setMode(mode: Int) {
        this.mode = mode
    }
}
