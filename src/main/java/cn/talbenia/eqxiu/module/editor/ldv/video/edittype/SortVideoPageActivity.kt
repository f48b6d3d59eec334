/*
 * Builds offscreen widgets for the cached video page segments, captures each as a thumbnail bitmap
 * and shows the bitmaps in a drag grid, where the user can reorder and delete pages. On save it
 * returns the keys of deleted pages and of remaining pages, comma-joined in grid order. The first
 * onResume posts addPageWidgets, which fills flPageCache and schedules captureBitmaps.
 * captureBitmaps fills viewBitmaps and EditorPageCache.pageBitmaps, then installs PageGridAdapter.
 * LayoutMetrics is shared global state: applyPageSize shrinks it for thumbnails, and restoreSizes
 * puts the saved values back on click and in onDestroy.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.edittype

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.DragGridView
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.showToast
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.VideoPageWidget
import metrics.LayoutMetrics
import res.R
import app.util.ViewUtils

class SortVideoPageActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

    private lateinit var ibCancel: ImageButton
    private lateinit var ibSave: ImageButton
    private lateinit var flPageCache: FrameLayout
    private lateinit var dragGrid: DragGridView
    private lateinit var flOuter: FrameLayout

    private var transverse: Boolean = false
    /**
     * Index into viewBitmaps of the highlighted page. It starts from the "current_position" extra
     * and follows selection and reordering.
     */
    private var currentPosition: Int = 0

    private var pageAdapter: PageGridAdapter? = null

    /**
     * Set only after a capture succeeds; save returns a result only when this is true.
     */
    private var pagesCaptured = false

    /**
     * Lets onResume add the page widgets once, even if the activity resumes again later.
     */
    private var firstResume = true

    /**
     * Pages still shown in the grid, in display order; deletedPages holds the ones removed through
     * their delete buttons.
     */
    private var viewBitmaps = ArrayList<VSortItem>()
    private val deletedPages = ArrayList<VSortItem>()
    /**
     * These hold the LayoutMetrics values from before applyPageSize replaced them.
     */
    private var savedWidth: Int = 0
    private var savedRatio: Double = 0.toDouble()
    private var savedHeight: Int = 0

    /**
     * Recycles the bitmaps of pages still in viewBitmaps, then empties both shared caches, so
     * EditorPageCache is empty after this activity is destroyed.
     */
    private fun recycleBitmaps() {
        for (item in viewBitmaps) {
            if (item.bitmap != null && !item.bitmap!!.isRecycled) {
                item.bitmap!!.recycle()
            }
        }
        EditorPageCache.segments.clear()
        EditorPageCache.pageBitmaps.clear()
    }

    /**
     * Finds each deleted page's key by locating its bitmap among the values of pageBitmaps. With
     * keys 11, 12 and 13 and pages 12 and 13 deleted, it yields "12,13". It yields "" when nothing
     * was deleted.
     */
    private val deletedIds: String
        get() {
            if (deletedPages.isNotEmpty()) {
                val buffer = StringBuffer()
                var i = 0
                val size = (deletedPages.size)
                while (i < size) {
                    val bitmap = deletedPages[i].bitmap
                    // Linear search over the cache values, once per deleted page.
                    val indexOfValue = EditorPageCache.pageBitmaps.indexOfValue(bitmap)
                    if (indexOfValue != -1) {
                        buffer.append(EditorPageCache.pageBitmaps.keyAt(indexOfValue))
                        if (i != deletedPages.size - 1) {
                            buffer.append(",")
                        }
                    }
                    i = i.inc()
                }
                return buffer.toString()
            }
            return ""
        }

    private val sortIds: String
        get() {
            // Orders the list by sortPos, the child index recorded at capture and renumbered on
            // each reorder.
            if (viewBitmaps.size > 1) {
                viewBitmaps.sortWith(PageOrderComparator())
            }
            // After sorting, keys follow grid order: a grid showing the pages keyed 13, 11 and 12
            // yields "13,11,12".
            val builder = StringBuilder()
            var i = 0
            val size = viewBitmaps.size
            while (i < size) {
                val bitmap = viewBitmaps[i].bitmap
                val indexOfValue = EditorPageCache.pageBitmaps.indexOfValue(bitmap)
                if (indexOfValue != -1) {
                    builder.append(EditorPageCache.pageBitmaps.keyAt(indexOfValue))
                    if (i != viewBitmaps.size - 1) {
                        builder.append(",")
                    }
                }
                i++
            }
            return builder.toString()
        }

    /**
     * Sizes the offscreen frame to the thumbnail size set by applyPageSize and adds one widget per
     * usable segment. The widget tag is the segment's identifyStr, which captureBitmaps casts to
     * Long as the pageBitmaps key.
     */
    private fun addPageWidgets() {
        val list = EditorPageCache.segments
        flPageCache.layoutParams.width = LayoutMetrics.pageWidth
        flPageCache.layoutParams.height = LayoutMetrics.pageHeight
        var i = 0
        for (segment in list) {
            val pageWidget = VideoPageWidget(context)
            // Keeps the page contents from taking focus while they sit offscreen.
            pageWidget.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            // Null segments and segments without settings get no widget, so they produce no
            // thumbnail.
            if (segment != null) {
                val settingMap = segment.settingMap
                if (settingMap != null) {
                    pageWidget.tag = segment.identifyStr
                    flPageCache.addView(pageWidget)
                    pageWidget.setVideoPageData(settingMap)
                }
            }
            // Capture is scheduled when the loop reaches the last segment; if segments is empty
            // nothing is scheduled and loading is not dismissed here.
            if (i == list.size - 1) {
                // Give the page widgets time to render before they are captured
                flPageCache.postDelayed({ captureBitmaps() }, 3000)
            }
            i++
        }
    }

    private fun captureBitmaps() {
        try {
            // Walks the children from the last index down, so removing a child never shifts the
            // indices still to visit. sortPos records the child index: three children are captured
            // as 2, 1, 0.
            var i = flPageCache.childCount
            while (i > 0) {
                i--
                val child = flPageCache.getChildAt(i)
                if (child != null) {
                    child.isDrawingCacheEnabled = true
                    val bitmap = PictureUtil.captureViewDrawingCache(child, child.width, child.height)
                    EditorPageCache.pageBitmaps.put(child.tag as Long, bitmap)
                    val item = VSortItem(isDeleted = false, isCurrent = false, bitmap = bitmap, sortPos = i)
                    viewBitmaps.add(item)
                    flPageCache.removeView(child)
                }
            }

            flPageCache.removeAllViews()
            flOuter.removeView(flPageCache)
            // Pages were captured from last to first
            viewBitmaps.reverse()
            // An out-of-range current_position throws here, which lands in the catch below.
            viewBitmaps[currentPosition].isCurrent = true
            pageAdapter?.notifyDataSetChanged()
            pagesCaptured = true
            dismissLoading()
            pageAdapter = PageGridAdapter()
            dragGrid.adapter = pageAdapter
        } catch (throwable: Throwable) {
            // Any failure shows a toast and leaves pagesCaptured false, so a later save finishes
            // without RESULT_OK.
            showToast("图片生成失败,请稍候再试")
        }
    }

    /**
     * Saves the global page metrics, then overwrites them with thumbnail sizes and sets the grid's
     * column count.
     */
    private fun applyPageSize() {
        savedWidth = LayoutMetrics.pageWidth
        savedRatio = LayoutMetrics.pageRatio
        savedHeight = LayoutMetrics.pageHeight

        if (transverse) {
            // Landscape pages keep a 560:315 shape. At 3x density, 135dp is 405px, the ratio is
            // 405/560 ≈ 0.723, and the height is (0.723 × 315) truncated to 227.
            dragGrid.setNumColumns(2)
            LayoutMetrics.pageWidth = ViewUtils.dpToPx(135)
            LayoutMetrics.pageRatio = LayoutMetrics.pageWidth.toDouble() / 560
            LayoutMetrics.pageHeight = (LayoutMetrics.pageRatio * 315).toInt()
        } else {
            // Portrait pages keep 315:560. At 3x density, 90dp is 270px, the ratio is 270/315 ≈
            // 0.857, and the height is 480.
            dragGrid.setNumColumns(3)
            LayoutMetrics.pageWidth = ViewUtils.dpToPx(90)
            LayoutMetrics.pageRatio = LayoutMetrics.pageWidth.toDouble() / 315
            LayoutMetrics.pageHeight = (LayoutMetrics.pageRatio * 560).toInt()
        }
    }

    /**
     * Can run twice, once on click and again in onDestroy; both calls write the same saved values.
     */
    private fun restoreSizes() {
        LayoutMetrics.pageWidth = savedWidth
        LayoutMetrics.pageRatio = savedRatio
        LayoutMetrics.pageHeight = savedHeight
    }

    /**
     * applyPageSize touches dragGrid, so this relies on initViews having assigned it first.
     */
    override fun initData(savedInstanceState: Bundle?) {
        transverse = intent.getBooleanExtra("transverse", false)
        currentPosition = intent.getIntExtra("current_position", 0)
        applyPageSize()
        showLoading()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sort_video_page
    }

    override fun initViews() {
        super.initViews()
        ibCancel = findViewById<View>(R.id.ib_cancel) as ImageButton
        ibSave = findViewById<View>(R.id.ib_save) as ImageButton
        flPageCache = findViewById<View>(R.id.fl_page_cache) as FrameLayout
        dragGrid = findViewById<View>(R.id.drag_grid) as DragGridView
        flOuter = findViewById<View>(R.id.fl_outer) as FrameLayout
    }

    override fun setListener() {
        ibCancel.setOnClickListener(this)
        ibSave.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Repeated fast clicks are ignored.
        if (ViewUtils.isFastClick()) {
            return
        }
        // Restores the global metrics before finishing, so screens that use LayoutMetrics next see
        // the original sizes.
        restoreSizes()
        val viewId = view?.id
        if (viewId == R.id.ib_save) {
            if (pagesCaptured) {
                val intent = Intent()
                intent.putExtra("del_ids", deletedIds)
                // sortIds sorts viewBitmaps in place by sortPos before reading keys.
                intent.putExtra("sort_ids", sortIds)
                setResult(Activity.RESULT_OK, intent)
            }
            finish()
        } else if (viewId == R.id.ib_cancel) {
            finish()
        }
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun onDestroy() {
        restoreSizes()
        recycleBitmaps()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            // The short delay lets the layout settle before the widgets are added.
            flPageCache.postDelayed({ addPageWidgets() }, 100)
        }
    }

    companion object

    /**
     * Orders pages by ascending sortPos.
     */
    private class PageOrderComparator : Comparator<VSortItem> {
        override fun compare(o1: VSortItem, o2: VSortItem): Int {
            return compareValues(o1.sortPos, o2.sortPos)
        }
    }

    /**
     * Reads and changes the activity's viewBitmaps and currentPosition directly, so grid state and
     * saved ids stay in step.
     */
    inner class PageGridAdapter : DragGridView.DragGridAdapter() {
        private var hiddenPosition = -1

        /**
         * Ignores reselecting the current page and the -1 position. The old highlight is cleared
         * only while its index is still inside the list, which a deletion can shrink.
         */
        override fun changeSelectedStatus(i: Int) {
            if (currentPosition == i || i == -1) {
                return
            }
            if (viewBitmaps.size > currentPosition) {
                viewBitmaps[currentPosition].isCurrent = false
                updateItemBackground(currentPosition, 2)
            }
            updateItemBackground(i, 1)
            currentPosition = i
            viewBitmaps[i].isCurrent = true
        }

        /**
         * Reuses the holder kept in the recycled view's tag and rebinds it to the item at i.
         */
        override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {
            val item = viewBitmaps[i]
            var newView = view
            var holder: PageViewHolder
            if (view == null) {
                newView = LayoutInflater.from(context).inflate(R.layout.item_video_sort_page, null)
                holder = PageViewHolder(newView, item, i)
                newView!!.tag = holder
            } else {
                holder = view.tag as PageViewHolder
            }

            holder.rootView = newView!!
            holder.page = item
            holder.position = i
            holder.bind()

            // The hidden position is the item being dragged, set through setHideItem.
            if (hiddenPosition == i) {
                newView!!.visibility = View.INVISIBLE
            } else {
                newView!!.visibility = View.VISIBLE
            }
            // With a single page left the delete button turns gray, matching moveToDeleted's
            // refusal to remove the last page.
            if (viewBitmaps.size <= 1) {
                holder.ibDelete!!.setBackgroundDrawable(resources.getDrawable(R.drawable.ic_oval_gray_99))
            } else {
                holder.ibDelete!!.setBackgroundDrawable(resources.getDrawable(R.drawable.ic_delete_red))
            }
            // The listener captures i from this bind; rebinding after list changes replaces it.
            holder.ibDelete!!.setOnClickListener {
                moveToDeleted(i)
                notifyDataSetChanged()
            }

            return newView
        }

        override fun getItem(i: Int): VSortItem? {
            return if (viewBitmaps.size == 0) null else viewBitmaps[i]
        }

        override fun getCount(): Int {
            return viewBitmaps.size
        }

        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

        override fun setHideItem(position: Int) {
            hiddenPosition = position
        }

        /**
         * Moves the item, then renumbers every sortPos so sortIds matches the grid. Moving index 0
         * in [A, B, C] to 2 gives [B, C, A] with sortPos 0, 1, 2, and A becomes current.
         */
        override fun reorderItems(i: Int, i1: Int) {
            // Moves from an index outside the list are ignored.
            if (i >= 0 && i < viewBitmaps.size) {
                val item = viewBitmaps[i]
                item.isCurrent = false
                viewBitmaps.remove(item)
                viewBitmaps.add(i1, item)
                viewBitmaps.forEachIndexed { index, page -> page.sortPos = index }
                viewBitmaps[i1].isCurrent = true
                currentPosition = i1
                notifyDataSetChanged()
            }
        }

        /**
         * Marks the page deleted and moves it to deletedPages, always keeping at least one page in
         * the grid.
         */
        private fun moveToDeleted(i: Int) {
            if (viewBitmaps.size <= 1) {
                return
            }
            val item = viewBitmaps[i]
            item.isDeleted = true
            viewBitmaps.remove(item)
            deletedPages.add(item)
            notifyDataSetChanged()
        }

        // flag 1 highlights the item, flag 2 clears the highlight
        private fun updateItemBackground(i: Int, flag: Int) {
            try {
                // The grid only has children for visible rows, so the adapter position is offset
                // by firstVisiblePosition: with 6 first visible, position 8 is child 2. Off-screen
                // positions give null and are skipped.
                val child = dragGrid.getChildAt(i - dragGrid.firstVisiblePosition)
                if (child != null) {
                    when (flag) {
                        1 -> (child.tag as PageViewHolder).flBg!!.setBackgroundResource(R.drawable.shape_rect_line_blue)
                        2 -> (child.tag as PageViewHolder).flBg!!.setBackgroundDrawable(null)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }

    }
}
