/*
 * Shows each page of the current scene as a thumbnail in a drag grid so the user can reorder or
 * delete pages, then writes the result back to the shared editor state. initData takes the
 * page-state list from EditorState.SceneConfig.elements. After 200 ms, loadPages builds one
 * H5PageWidget per page inside a cache layout, and 3 s after the last one is queued,
 * onPagesCaptured captures each widget as a bitmap and installs PageGridAdapter. The adapter edits
 * pageList and removedPageList directly, and tracks the highlighted page through each state's
 * dirty flag and selectedIndex. Save, cancel and back all finish and then call resetState, which
 * releases widgets and bitmaps.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.sortpage;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.editor.CrashReport2;
import app.redpacket.EditorState;
import app.redpacket.PageScaleHelper;
import event.EditorEventHelper;
import app.editor.listener.ElementActionListener;
import app.editor.listener.LayerListener;
import app.editor2.H5PageState;
import app.res4.AnimRes;
import app.res4.DrawableRes;
import app.res4.LayoutIds;
import app.res4.ViewIds;
import util.StringUtils;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.base.widget.DragGridView;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5PageWidget;

import java.util.ArrayList;
import java.util.List;

public class SortPageActivity extends BaseActivity implements View.OnClickListener, LayerListener, ElementActionListener {

    /**
     * Hosts PageGridAdapter; setItemHighlight reads its visible children directly to repaint a
     * selection frame without a full rebind.
     */
    DragGridView gridView;

    ImageView cancelView;

    ImageButton saveButton;

    /**
     * Holds the page widgets built by loadPages; onPagesCaptured captures its children in child
     * order and pairs child i with pageList entry i.
     */
    FrameLayout pageCacheLayout;

    View sortHintView;

    private int pageLoadCount;
    /**
     * Reset at the start of the first load; sums image and background-image counts over all page
     * beans, so a null bean adds nothing.
     */
    private int totalImageCount;

    private PageGridAdapter adapter;
    /**
     * initData replaces this with the EditorState list object itself, so reorders and deletions
     * made here change the editor's list in place.
     */
    private List<H5PageState> pageList = new ArrayList<>();
    /**
     * Deleted pages wait here. Save hands them to backupElements, and clearPages releases their
     * widgets and bitmaps, and their data only on cancel.
     */
    private List<H5PageState> removedPageList = new ArrayList<>();
    /**
     * Index of the highlighted page, kept in step with the one state whose dirty flag is set;
     * loadPages seeds it with the last dirty page found.
     */
    private int selectedIndex;
    /**
     * Read by clearPages to decide whether page beans are dropped and pageList is replaced.
     */
    private boolean cancelled;
    /**
     * True from initData until resetState or clearPageViews; the delayed load and capture
     * callbacks check it and stop once the screen is closing.
     */
    private boolean active;

    @Override
    protected int getLayoutId() {
        return LayoutIds.layout_sort_page;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void preInit() {
        super.preInit();

        // 设置全屏
        getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    @Override
    protected void initViews() {
        super.initViews();

        gridView = (DragGridView) findViewById(ViewIds.drag_grid);
        cancelView = (ImageView) findViewById(ViewIds.ib_cancel);
        saveButton = (ImageButton) findViewById(ViewIds.ib_save);
        pageCacheLayout = (FrameLayout) findViewById(ViewIds.fl_page_cache);
        sortHintView = findViewById(ViewIds.tv_sort_hint);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 禁用保存按钮
        saveButton.setClickable(false);
        // Save stays disabled until onPagesCaptured has built the adapter, so ids and order cannot
        // be published before thumbnails exist.
        saveButton.setAlpha(0.5f);

        CrashReport2.debugMode = true;

        PageScaleHelper.applyDefaultCanvasSize();

        active = true;

        pageList = EditorState.SceneConfig.elements;

        showLoading();

        // 延迟加载每一页
        ViewUtils.postDelayed(200L, this::loadPages);
    }

    @Override
    protected void setListener() {
        cancelView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    /**
     * 获取所有页面
     */
    private void loadPages() {
        // A null adapter means this is the first load, which builds widgets; once the adapter
        // exists, a call only refreshes the grid.
        if (adapter == null) {
            // 统计整个场景总图程数
            totalImageCount = 0;
            pageLoadCount = 0;

            List<PageBean> pageBeanList = EditorState.getPages();

            for (int i = 0; i < pageBeanList.size(); i++) {
                PageBean pageBean = pageBeanList.get(i);

                if (pageBean != null) {
                    // For example, two beans with 2+1 and 0+1 images give totalImageCount 4.
                    totalImageCount += pageBean.getImgCount() + pageBean.getBgImgCount();
                }
            }

            // 预加载所有的页面
            for (int i = 0; i < pageBeanList.size(); i++) {
                // Stops building if the screen was closed partway through the loop.
                if (!active) {
                    return;
                }

                // With no page states, nothing is built and no capture is scheduled.
                if (pageList == null || pageList.isEmpty()) {
                    break;
                }

                // 创建单个页面容器
                H5PageWidget pageWidget = new H5PageWidget(context);

                // 设置页面数据
                H5PageState pageState = null;

                // Beans can outnumber states; an index with no state gets a widget that is never
                // attached or added to the cache layout.
                if (i < pageList.size()) {
                    pageState = pageList.get(i);
                }

                if (pageState != null) {
                    // A dirty state marks the page selected in the editor; if several are dirty,
                    // the last one wins.
                    if (pageState.isDirty()) {
                        selectedIndex = i;
                    }

                    pageState.setPageWidget(pageWidget);
                    // The bean at the same index is attached, so the state order and the bean
                    // order must match.
                    pageState.setPageBean(pageBeanList.get(i));

                    pageWidget.setH5PageFragment(null);
                    pageWidget.setPageBean(pageState.getPageBean());
                    pageWidget.setPageInitListener(this);

                    // Only children of the cache layout are captured later, so a widget that is
                    // not added here gets no thumbnail.
                    pageCacheLayout.addView(pageWidget);

                    pageState.getPageWidget().loadPage();
                }

                // Capture is time-based: it fires 3 s after the last widget is queued, and no
                // callback from the widgets triggers it.
                if (i >= pageBeanList.size() - 1) {
                    ViewUtils.postDelayed(3000L, this::captureAfterDelay);
                }
            }
        } else {
            adapter.notifyDataSetChanged();

            dismissLoading();
        }
    }

    /**
     * 所有页面都加载完成后进行图片截图，用于排序的缩略图显示
     */
    private void onPagesCaptured() {
        try {
            if (!active) {
                return;
            }

            // j indexes pageList in step with the child index, so the i-th cached widget's bitmap
            // goes to the i-th page state.
            int j = 0;

            for (int i = 0; i < pageCacheLayout.getChildCount(); i++) {
                if (active) {
                    // 每个pagewidget然后通过截图的方式生成bitmap
                    View pageView = pageCacheLayout.getChildAt(i);
                    // Each cached page view is rendered into a bitmap by PictureUtil.captureView,
                    // and that bitmap becomes the grid thumbnail.
                    Bitmap pageBitmap = PictureUtil.captureView(pageView, 0.5f);

                    pageList.get(j).setBitmap(pageBitmap);

                    j++;
                } else {
                    break;
                }
            }

            if (active) {
                if (adapter == null) {
                    // The only place the adapter is created; from then on loadPages takes its
                    // refresh branch.
                    adapter = new PageGridAdapter();

                    if (gridView != null) {
                        gridView.setAdapter(adapter);
                    }
                } else {
                    adapter.notifyDataSetChanged();
                }

                // 激活保存按钮
                saveButton.setClickable(true);
                saveButton.setAlpha(1f);
            }

            // Hiding the cache and showing the hint happen even if the screen became inactive
            // during capture.
            pageCacheLayout.setVisibility(View.GONE);
            sortHintView.setVisibility(View.VISIBLE);

            dismissLoading();
        } catch (Exception e) {
            // Any failure during capture still dismisses the loading indicator, but Save stays
            // disabled.
            e.printStackTrace();

            dismissLoading();
        }
    }

    /**
     * Target of the delayed post in loadPages; forwards to onPagesCaptured.
     */
    private void captureAfterDelay() {
        onPagesCaptured();
    }

    /**
     * 重置运行状态
     */
    private void resetState() {
        // Runs after finish on cancel, save and back; it clears the debug flag set in initData,
        // resets the scale helper, and then releases page views.
        active = false;

        CrashReport2.debugMode = false;

        PageScaleHelper.reset();

        // 清空页面内容
        clearPageViews();
    }

    /**
     * 清除所有页面视图
     */
    public void clearPageViews() {
        // Sets active false itself, so it also works when called on its own; dropping the adapter
        // makes a later loadPages take the first-load branch.
        PageScaleHelper.reset();

        active = false;

        clearPages();

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        adapter = null;

        pageCacheLayout.removeAllViews();
    }

    // 清楚所有相关引用
    private void clearPages() {
        // Every kept state loses its widget and bitmap. Page beans and the pageList reference are
        // dropped only when cancelled, so after a save the published states keep their beans.
        if (pageList != null) {
            for (H5PageState pageState : pageList) {
                if (pageState != null) {
                    if (pageState.getPageWidget() != null) {
                        // 清楚页面中所有元素
                        pageState.getPageWidget().removeAllViews();
                    }

                    pageState.setPageWidget(null);

                    // Recycles only a bitmap that is not already recycled, then clears the
                    // reference so bindView hides the thumbnail.
                    if (pageState.getBitmap() != null && !pageState.getBitmap().isRecycled()) {
                        pageState.getBitmap().recycle();
                    }

                    pageState.setBitmap(null);

                    if (cancelled) {
                        pageState.setPageBean(null);
                    }
                }
            }

            // Points this activity at a fresh list; the old list object that EditorState may still
            // hold is not emptied.
            if (cancelled) {
                pageList = new ArrayList<>();
            }
        }

        // Removed states are released the same way. On save they were already copied into
        // backupElements, so clearing this list does not lose them there.
        if (removedPageList != null) {
            for (H5PageState pageState : removedPageList) {
                if (pageState != null) {
                    if (pageState.getPageWidget() != null) {
                        // 清楚页面中所有元素
                        pageState.getPageWidget().removeAllViews();
                        pageState.getPageWidget().setH5PageFragment(null);
                    }

                    if (cancelled) {
                        pageState.setPageBean(null);
                    }
                    pageState.setPageWidget(null);

                    if (pageState.getBitmap() != null && !pageState.getBitmap().isRecycled()) {
                        pageState.getBitmap().recycle();
                    }

                    pageState.setBitmap(null);
                    if (cancelled) {
                        pageState.setPageBean(null);
                    }
                }
            }

            removedPageList.clear();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes without setting cancelled, so clearPages keeps page beans on this path.
        super.onBackPressed();

        finish();

        overridePendingTransition(0, AnimRes.base_slide_out_to_bottom);

        resetState();
    }

    /**
     * Reads and edits the activity's pageList and removedPageList directly; every change ends in
     * notifyDataSetChanged or a direct repaint of visible items.
     */
    class PageGridAdapter extends DragGridView.DragGridAdapter {
        /**
         * Fetched when the adapter is created and used only for the bounds check in reorderItems.
         */
        private List<PageBean> pages = EditorState.getPages();
        /**
         * Position the drag grid asked to hide, usually the item being dragged; it is drawn
         * INVISIBLE so it keeps its slot in the grid.
         */
        private int hiddenPosition = AdapterView.INVALID_POSITION;

        /**
         * Stored as the convertView tag; getView overwrites page and position on each bind, so the
         * delete listener acts on the row as it is now.
         */
        class PageViewHolder implements View.OnClickListener {
            View itemView;
            View selectedFrame;
            TextView pageNumberView;
            ImageButton deleteButton;
            ImageView thumbnailView;

            H5PageState page;
            int position;

            public PageViewHolder(View view, H5PageState page, int position) {
                this.itemView = view;
                this.page = page;
                this.position = position;

                pageNumberView = (TextView) itemView.findViewById(ViewIds.tv_page);
                deleteButton = (ImageButton) itemView.findViewById(ViewIds.ib_delete);
                thumbnailView = (ImageView) itemView.findViewById(ViewIds.iv_page);
                selectedFrame = itemView.findViewById(ViewIds.iv_page_selected);

                deleteButton.setOnClickListener(this);
            }

            // 删除当前页
            private void deletePage() {
                // The last remaining page cannot be deleted. For example, deleting position 1 of
                // A,B,C leaves pageList A,C and adds B to removedPageList, with B flagged deleted.
                if (pageList.size() > 1) {
                    H5PageState pageState = pageList.get(position);

                    pageState.setDeleted(true);

                    // 从当前页面列表中移除
                    pageList.remove(pageState);

                    removedPageList.add(pageState);

                    notifyDataSetChanged();
                }
            }

            public void bindView() {
                // A page with no bitmap, whether before capture or after release, shows no
                // thumbnail.
                if (page != null && page.getBitmap() != null) {
                    thumbnailView.setVisibility(View.VISIBLE);
                    thumbnailView.setImageBitmap(page.getBitmap());
                } else {
                    thumbnailView.setImageBitmap(null);
                    thumbnailView.setVisibility(View.GONE);
                }

                // The dirty flag decides whether the blue selection frame is drawn, so the
                // highlight survives rebinding.
                if (page.isDirty()) {
                    selectedFrame.setBackgroundResource(DrawableRes.shape_rect_line_blue);
                } else {
                    selectedFrame.setBackgroundDrawable(null);
                }

                // The number comes from the current position, so pages renumber after every
                // reorder or delete.
                pageNumberView.setText(String.valueOf(position + 1));
            }

            @Override
            public void onClick(View v) {
                if (v.getId() == ViewIds.ib_delete) {
                    deletePage();
                }
            }
        }

        @Override
        public int getCount() {
            return pageList.size();
        }

        @Override
        public H5PageState getItem(int position) {
            // Returns null when the list is empty; otherwise out-of-range positions are not
            // guarded.
            return pageList.size() == 0 ? null : pageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            H5PageState page = pageList.get(position);

            PageViewHolder viewHolder;

            if (convertView == null) {
                // Inflated without a parent; the holder is created once per new view and reused
                // through the tag.
                convertView = LayoutInflater.from(context).inflate(LayoutIds.item_sort_page, null);

                viewHolder = new PageViewHolder(convertView, page, position);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (PageViewHolder) convertView.getTag();
            }

            viewHolder.itemView = convertView;
            viewHolder.page = page;
            viewHolder.position = position;

            viewHolder.bindView();

            if (hiddenPosition == position) {
                convertView.setVisibility(View.INVISIBLE);
            } else {
                convertView.setVisibility(View.VISIBLE);
            }

            // 当页面在两页及以上的时候，才可进行删除操作
            if (pageList.size() <= 1) {
                viewHolder.deleteButton.setBackgroundDrawable(getResources().getDrawable(DrawableRes.ic_oval_gray_99));
            } else {
                viewHolder.deleteButton.setBackgroundDrawable(getResources().getDrawable(DrawableRes.ic_delete_red));
            }

            return convertView;
        }

        @Override
        public void reorderItems(int oldPosition, int newPosition) {
            // Clears every dirty flag, then makes the moved page the only dirty and selected one.
            // For example, moving 0 to 2 in A,B,C gives B,C,A with A selected and selectedIndex 2.
            if (oldPosition >= 0 && oldPosition < pages.size()) {
                H5PageState page = pageList.get(oldPosition);

                for (H5PageState item : pageList) {
                    item.setDirty(false);
                }

                // 移动到新位置并设为选中
                pageList.remove(page);
                pageList.add(newPosition, page);
                pageList.get(newPosition).setDirty(true);
                selectedIndex = newPosition;

                notifyDataSetChanged();
            }
        }

        @Override
        public void setHideItem(int hidePosition) {
            this.hiddenPosition = hidePosition;
        }

        @Override
        public void changeSelectedStatus(int position) {
            // Repaints only the visible frames instead of rebinding the whole grid; the size check
            // skips clearing a selectedIndex left past the end by a deletion.
            if (selectedIndex != position && position != AdapterView.INVALID_POSITION) {
                if (pageList.size() > selectedIndex) {
                    pageList.get(selectedIndex).setDirty(false);
                    setItemHighlight(selectedIndex, 2);
                }

                setItemHighlight(position, 1);

                selectedIndex = position;

                if (position < pageList.size()) {
                    pageList.get(position).setDirty(true);
                }
            }
        }

        /**
         * 设置被选择项高亮
         *
         * @param position
         * @param type     1：设置高亮；2：取消高亮
         */
        private void setItemHighlight(int position, int type) {
            try {
                // Converts an adapter position to a child index by subtracting the first visible
                // position; off-screen rows give null and take their frame from the dirty flag on
                // their next bind.
                View gridItem = gridView.getChildAt(position - gridView.getFirstVisiblePosition());

                if (gridItem != null) {
                    if (type == 1) {
                        // 高亮效果
                        ((PageViewHolder) gridItem.getTag()).selectedFrame.setBackgroundResource(DrawableRes
                                .shape_rect_line_blue);
                    } else if (type == 2) {
                        // 取消高亮
                        ((PageViewHolder) gridItem.getTag()).selectedFrame.setBackgroundDrawable(null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Joins bean ids in current grid order, e.g. ids 11 and 12 give "11,12". If any state has
         * no bean, the whole result is empty rather than partial.
         */
        public String getPageIds() {
            if (pageList != null && pageList.size() != 0) {
                List<String> idList = new ArrayList<>();

                for (H5PageState page : pageList) {
                    if (page.getPageBean() != null) {
                        idList.add(String.valueOf(page.getPageBean().getId()));
                    } else {
                        return "";
                    }
                }

                return StringUtils.join(idList.iterator(), ",");
            }

            return "";
        }

        /**
         * Unlike getPageIds, states without a bean are skipped and the remaining ids are still
         * joined.
         */
        public String getRemovedPageIds() {
            if (removedPageList != null && removedPageList.size() != 0) {
                List<String> idList = new ArrayList<>();

                for (H5PageState page : removedPageList) {
                    if (page.getPageBean() != null) {
                        idList.add(String.valueOf(page.getPageBean().getId()));
                    }
                }

                return StringUtils.join(idList.iterator(), ",");
            }

            return "";
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();

        if (i == ViewIds.ib_cancel) {
            // Set before resetState so clearPages drops page data and lets go of the shared
            // pageList.
            cancelled = true;

            finish();

            overridePendingTransition(0, AnimRes.base_slide_out_to_bottom);

            resetState();
        } else if (i == ViewIds.ib_save) {
            // Keeps page beans when resetState runs clearPages, so the published states stay
            // usable.
            cancelled = false;

            // 保存排序结果，更新全局状态
            EditorState.SceneConfig.elements = pageList;
            // A copy is needed because clearPages empties removedPageList during resetState right
            // after.
            EditorState.SceneConfig.backupElements = new ArrayList<>(removedPageList);

            // The adapter exists whenever Save is clickable, since both are set up together in
            // onPagesCaptured.
            if (adapter != null) {
                EditorState.SceneConfig.sortPageIds = adapter.getPageIds();
                EditorState.SceneConfig.deletePageIds = adapter.getRemovedPageIds();
            }

            // Notifies editor listeners through EditorEventHelper before the result is set and the
            // activity finishes.
            EditorEventHelper.post(2);

            setResult(RESULT_OK);

            finish();

            overridePendingTransition(0, AnimRes.base_slide_out_to_bottom);

            // Runs after publishing, so it only releases widgets and bitmaps while the shared
            // lists keep their page states.
            resetState();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Page widgets get this activity as their init listener; the element and layer callbacks do
     * nothing here, because the pages are only rendered for thumbnails.
     */
    @Override
    public void onElementDeleted(BaseWidget widget) {
    }

    @Override
    public void onElementCopied(BaseWidget widget) {
    }

    @Override
    public void onLayerChanged(int layerIndex) {
    }

    @Override
    public void onElementChanged(BaseWidget widget, Object... param) {
    }

    @Override
    public void onElementSelected(BaseWidget widget) {
    }

    @Override
    public void onElementClicked(BaseWidget widget) {
    }

    @Override
    public void onElementEdit(BaseWidget from) {
    }
}
