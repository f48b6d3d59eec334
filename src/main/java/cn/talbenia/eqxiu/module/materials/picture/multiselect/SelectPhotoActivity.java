/*
 * Screen for picking up to twelve local photos for a topic, then compressing them and opening a
 * preview route. Start-up loads the topic detail (its products become sampleList) and, once
 * storage permission is granted, the local photos grouped by folder. onLocalPhotosLoaded builds
 * the folder list, with an "all photos" entry first, and the grid plus a horizontal strip of
 * selected photos. Grid taps open PreviewPhotoFragment, and check-icon taps toggle selection; both
 * edit the shared selectedPhotos list. Confirming runs a cloud storage check, then one AsyncTask
 * per selected photo. When every task succeeds, the results go into AppDataCache and the app
 * navigates to the shake preview route.
 */
package cn.talbenia.eqxiu.module.materials.picture.multiselect;

import android.Manifest;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester;
import cn.talbenia.eqxiu.lib.common.cloud.CloudStorageChecker;
import cn.talbenia.eqxiu.lib.common.domain.ImageBean;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.domain.TopicDetailBean;
import cn.talbenia.eqxiu.lib.common.img.preview.PreviewPhotoFragment;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.module.materials.picture.FolderAdapter;
import cn.talbenia.eqxiu.module.materials.widget.HorizontalListView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;

import app.image.PhotoModifiedTimeComparator;
import app.util.Logger;
import app.util.ViewUtils;
import app.ids2.R;
import app.router.RouterUtils;
import app.h5.PageTemplates;
import app.h5.TemplatePresenter;
import permission.request.PermissionHelper;
import cache.AppDataCache;
import cache.Range;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * Registers this activity with ARouter under the given path so other screens can open it by route.
 */
@Route(path = "/materials/picture/select/quick/create")
public class SelectPhotoActivity extends BaseActivity<MultiSelectPresenter> implements MultiSelectView, View.OnClickListener {
    /**
     * Read from the "listInto" extra. When false, touch is turned off at start-up and going back
     * routes to the main screen.
     */
    private boolean fromList;

    ImageView backButton;
    TextView titleView;
    GridView photoGrid;
    TextView noPhotoView;
    ListView folderList;
    RelativeLayout folderListParent;
    RelativeLayout createSceneButton;
    TextView numberView;
    HorizontalListView selectedPhotosList;

    private PhotoSelectAdapter<Photo> photoAdapter;
    private SelectPhotoAdapter selectedAdapter;
    private FolderAdapter folderAdapter;

    /**
     * Maps each folder name to its photos. After buildFolderList it also holds the all-photos
     * label mapped to every photo.
     */
    private HashMap<String, LinkedList<Photo>> folderPhotosMap = new HashMap<>();
    /**
     * The grid's current contents. The same list object is handed to the grid adapter, so it is
     * cleared and refilled in place rather than reassigned.
     */
    private LinkedList<Photo> photoList = new LinkedList<>();
    private LinkedList<ImageBean> folderBeans = new LinkedList<>();
    /**
     * Selection in tap order, shared by reference with both adapters. Its index i matches
     * imageSizes index i and processedPaths key i during processing.
     */
    private LinkedList<Photo> selectedPhotos = new LinkedList<>();

    /**
     * One width/height pair per selected photo, stored as start = width and end = height. It is
     * filled with zero placeholders before the compression tasks start.
     */
    private ArrayList<Range> imageSizes = new ArrayList<>();
    /**
     * Maps a selected-photo index to the file path written for it.
     */
    private Map<Integer, String> processedPaths = new HashMap<>();
    /**
     * Number of tasks in the current processing run that produced a file.
     */
    private int loadedCount;
    private Toast toast;
    private List<SampleBean> sampleList;
    private PreviewPhotoFragment previewFragment;
    private String topicId;
    private String topicName;
    private CloudStorageChecker cloudStorageChecker;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_photo;
    }

    @Override
    protected MultiSelectPresenter createPresenter() {
        return new MultiSelectPresenter();
    }

    /**
     * Start-up order matters. The topic detail request and the permission request both start here,
     * and the photo load waits for the permission callback. The storage checker is created before
     * any create path can use it.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        ensureIntent();
        fromList = getIntent().getBooleanExtra("listInto", false);
        if (!fromList) {
            setTouchEnabled(false);
        }
        topicId = getIntent().getStringExtra("topicId");
        topicName = getIntent().getStringExtra("topicName");
        getPresenter().loadTopicDetail(topicId);
        // Storage permission gates photo loading; the grant callback is onPermissionGranted.
        PermissionRequester.INSTANCE.requestStoragePermission(this, this::onPermissionGranted);
        cloudStorageChecker = new CloudStorageChecker(this, 2);
    }

    @Override
    protected void initViews() {
        super.initViews();
        backButton = (ImageView) findViewById(R.id.cps_back);
        titleView = (TextView) findViewById(R.id.cps_title);
        photoGrid = (GridView) findViewById(R.id.cps_photos_grid);
        noPhotoView = (TextView) findViewById(R.id.cps_no_photo);
        folderList = (ListView) findViewById(R.id.cps_path_list);
        folderListParent = (RelativeLayout) findViewById(R.id.rl_list_view_parent);
        createSceneButton = (RelativeLayout) findViewById(R.id.cps_create_scene);
        numberView = (TextView) findViewById(R.id.cps_number);
        selectedPhotosList = (HorizontalListView) findViewById(R.id.cps_selected_photos);
    }

    /**
     * A null detail only shows a toast, and sampleList stays null. Later code still stores that
     * null into AppDataCache.
     */
    @Override
    public void onTopicDetailLoaded(TopicDetailBean bean) {
        if (bean == null) {
            ViewUtils.showToast("数据专题详情失败");
            return;
        }
        sampleList = bean.getProducts();
    }

    /**
     * A grid cell tap opens the preview, while the check icon inside a cell toggles selection
     * through the adapter listener.
     */
    @Override
    protected void setListener() {
        photoGrid.setOnItemClickListener(this::onPhotoGridItemClick);
        folderList.setOnItemClickListener(this::onFolderItemClick);
        backButton.setOnClickListener(this);
        titleView.setOnClickListener(this);
        createSceneButton.setOnClickListener(this);
        folderListParent.setOnClickListener(this);
    }

    /**
     * Returns null, which stands for Unit, to satisfy the Kotlin function type the permission
     * requester expects.
     */
    private Unit onPermissionGranted() {
        loadTopicProducts();
        return null;
    }

    /**
     * Loading is asynchronous; the presenter answers through onLocalPhotosLoaded.
     */
    private void loadTopicProducts() {
        getPresenter().loadLocalPhotos(context);
        TemplatePresenter presenter = new TemplatePresenter();
        presenter.checkH5Template();
    }

    private void onPhotoGridItemClick(AdapterView<?> parent, View view, int position, long id) {
        openPreview(position);
    }

    private void onPhotoItemTouch(View view, int position) {
        togglePhotoSelection(view, position);
    }

    /**
     * Closes the folder list and shows only the chosen folder. The position indexes folderBeans,
     * the same list the FolderAdapter shows, so position 0 is the all-photos entry.
     */
    private void onFolderItemClick(AdapterView<?> parent, View view, int position, long id) {
        folderList.setVisibility(View.GONE);
        folderListParent.setVisibility(View.GONE);
        noPhotoView.setVisibility(View.GONE);
        photoGrid.setVisibility(View.VISIBLE);
        photoList.clear();
        String folderName = folderBeans.get(position).getFolderName();
        // The folder name is used as the key into folderPhotosMap, which works because
        // buildFolderList stores the all-photos list under its label too.
        photoList.addAll(folderPhotosMap.get(folderName));
        titleView.setText(folderBeans.get(position).getFolderName());
        titleView.setSelected(false);
        // The adapter can be created here or in onLocalPhotosLoaded, whichever runs first. Either
        // way it wraps the same photoList and selectedPhotos objects.
        if (photoAdapter == null) {
            photoAdapter = new PhotoSelectAdapter<>(this, R.layout.item_select_picture, photoList, selectedPhotos);
            photoGrid.setAdapter(photoAdapter);
            photoAdapter.setOnPhotoClickListener(this::onPhotoItemTouch);
        } else {
            photoAdapter.updateData(photoList, selectedPhotos);
        }
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * The title's selected state mirrors whether the folder list is open. The folder adapter is
     * built once and reattached on every open.
     */
    private void toggleFolderList() {
        if (folderList.getVisibility() == View.VISIBLE) {
            photoGrid.setVisibility(View.VISIBLE);
            noPhotoView.setVisibility(View.GONE);
            folderList.setVisibility(View.GONE);
            folderListParent.setVisibility(View.GONE);
            titleView.setSelected(false);
        } else {
            photoGrid.setVisibility(View.GONE);
            noPhotoView.setVisibility(View.GONE);
            folderList.setVisibility(View.VISIBLE);
            folderListParent.setVisibility(View.VISIBLE);
            titleView.setSelected(true);
            if (folderAdapter == null) {
                folderAdapter = new FolderAdapter(context, folderBeans);
            }
            folderList.setAdapter(folderAdapter);
        }
    }

    private void togglePhotoSelection(View view, int position) {
        // Ignores positions past the end, for example a tap delivered after the folder was
        // switched to a shorter list.
        if (position > photoList.size() - 1) {
            return;
        }
        Photo photo = photoList.get(position);
        if (photo == null) {
            return;
        }
        // Selection is capped at 12 photos.
        int maxPhotoCount = 12;
        if (selectedPhotos.contains(photo)) {
            ((ImageView) view).setImageResource(R.drawable.ic_cb_unselected);
            selectedPhotos.remove(photo);
            selectedAdapter.setItems(selectedPhotos);
            selectedAdapter.notifyDataSetChanged();
            // Scrolls the strip to its last item so the latest change is in view. The notify call
            // also fires the observer set up in onLocalPhotosLoaded, which updates the count and
            // rebinds the grid.
            selectedPhotosList.setSelection(selectedAdapter.getCount() - 1);
            numberView.setText("确定(" + selectedPhotos.size() + ")");
        } else {
            // At the limit, nothing is added. The toast reference alternates: a null reference
            // makes and shows a toast, and a non-null one is cancelled and cleared.
            if (selectedPhotos.size() >= maxPhotoCount) {
                if (toast == null) {
                    toast = ViewUtils.makeToast(getResources().getString(R.string.limit_thirty_photos));
                    toast.show();
                } else {
                    toast.cancel();
                    toast = null;
                }
            } else {
                ((ImageView) view).setImageResource(R.drawable.base_ic_checked_20dp);
                selectedPhotos.add(photo);
                selectedAdapter.setItems(selectedPhotos);
                selectedAdapter.notifyDataSetChanged();
                selectedPhotosList.setSelection(selectedAdapter.getCount() - 1);
                numberView.setText("确定(" + selectedPhotos.size() + ")");
            }
        }
    }

    /**
     * Calls within 1500 ms of the previous one are dropped, so a double tap opens only one
     * preview.
     */
    private void openPreview(int position) {
        if (ViewUtils.isFastClick(1500)) {
            return;
        }
        previewFragment = new PreviewPhotoFragment();
        Bundle bundle = new Bundle();
        // The preview fragment reads both photo lists from the shared cache
        AppDataCache.photos = photoList;
        AppDataCache.recentPhotos = selectedPhotos;
        bundle.putInt("position", position);
        bundle.putString("topicId", topicId);
        bundle.putString("topicName", topicName);
        previewFragment.setArguments(bundle);
        // The preview arguments carry position, topicId and topicName; sampleList is stored after
        // clearing the cache.
        AppDataCache.clear();
        AppDataCache.setSampleBeans(sampleList);
        previewFragment.setSelectionListener(new PreviewPhotoFragment.SelectionListener() {
            @Override
            public void onExit(List<Photo> mediaList) {
                // An empty result is ignored, so leaving the preview with nothing selected keeps
                // the earlier selection instead of clearing it.
                if (mediaList.isEmpty()) {
                    return;
                }
                selectedPhotos.clear();
                selectedPhotos.addAll(mediaList);
                selectedAdapter.setItems(selectedPhotos);
                selectedAdapter.notifyDataSetChanged();
                photoAdapter.updateData(photoList, selectedPhotos);
                photoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onConfirm(List<Photo> mediaList) {
                if (mediaList.isEmpty()) {
                    return;
                }
                selectedPhotos.clear();
                selectedPhotos.addAll(mediaList);
                selectedAdapter.setItems(selectedPhotos);
                selectedAdapter.notifyDataSetChanged();
                photoAdapter.updateData(photoList, selectedPhotos);
                photoAdapter.notifyDataSetChanged();
                // Confirm goes one step further than exit: after syncing the selection it starts
                // the storage check, which leads to processSelectedPhotos.
                checkStorageThenCreate();
            }
        });
        previewFragment.show(getSupportFragmentManager(), PreviewPhotoFragment.TAG);
    }

    /**
     * Callers only reach this with at least one selected photo, because onClick and onConfirm both
     * reject an empty selection. With none, the loading dialog would stay up, since no task would
     * finish. All state from a previous run is reset before any task starts.
     */
    public void processSelectedPhotos() {
        if (previewFragment != null) {
            previewFragment.dismiss();
            previewFragment = null;
        }
        showLoadingWithMsg("图片处理中...");
        processedPaths.clear();
        imageSizes.clear();
        loadedCount = 0;
        for (int i = 0; i < selectedPhotos.size(); i++) {
            // The zero placeholder is added before the task for index i is started. The background
            // thread can then call imageSizes.set(i) without going out of range.
            Range size = new Range();
            size.end = 0;
            size.start = 0;
            imageSizes.add(size);

            // Tasks run in parallel on the shared thread pool, so they can finish in any order;
            // the index keeps each result tied to its photo.
            new PhotoCompressTask(i,
                    selectedPhotos.get(i).getPath(),
                    selectedPhotos.get(i).getPicUri())
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Runs on the main thread from onPostExecute, so loadedCount needs no locking. For example,
     * with 3 photos finishing in the order 2, 0, 1, the third call makes the count 3 and triggers
     * navigation, and processedPaths still has keys 0, 1 and 2 in photo order.
     */
    private void onImageProcessed(int index, String path) {
        processedPaths.put(index, path);
        loadedCount += 1;
        // A failed task never increments the count, so one failure means this check never passes
        // for that run.
        if (loadedCount == selectedPhotos.size()) {
            dismissLoading();
            openShakePreview();
        }
    }

    /**
     * Decodes, rotates and re-saves one photo. It returns the saved path, or an empty string on
     * any failure.
     */
    private class PhotoCompressTask extends AsyncTask<String, Integer, String> {
        private String path;
        private Uri uri;
        private int index;

        public PhotoCompressTask(int index, String path, Uri uri) {
            this.path = path;
            this.uri = uri;
            this.index = index;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Decoding goes through the content Uri, while the file extension is taken from
                // the path field.
                Bitmap originalBitmap = PictureUtil.decodeSampledBitmapFromUri(context, uri);
                if (originalBitmap == null) {
                    return "";
                }

                Bitmap rotatedBitmap = originalBitmap;
                int orientation = PictureUtil.getImageOrientationFromUri(context, uri);
                // A positive orientation is applied as a rotation in degrees. Width and height are
                // then read from the rotated bitmap, so a 90 degree turn swaps them.
                if (orientation > 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(orientation);
                    rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
                }
                if (rotatedBitmap == null) {
                    return "";
                }

                Range size = new Range();
                size.start = rotatedBitmap.getWidth();
                size.end = rotatedBitmap.getHeight();
                imageSizes.set(index, size);
                // The extension is the text after the last dot, lowercased; for example
                // "IMG_1.PNG" gives "png". A path with no dot gives lastIndexOf = -1, so the whole
                // path is tested. A null path throws and is caught below as a failure.
                String ext = path.substring(path.lastIndexOf(".") + 1).toLowerCase();
                if (ext.contains("png")) {
                    // The file name is the current millisecond time with the index appended, which
                    // keeps names apart for tasks that save in the same millisecond.
                    return PictureUtil.saveBitmapToFile(PageTemplates.previewDir, "" + System.currentTimeMillis() + index, rotatedBitmap, ".png");
                } else {
                    return PictureUtil.saveBitmapToFile(PageTemplates.previewDir, "" + System.currentTimeMillis() + index, rotatedBitmap, ".jpeg");
                }
            } catch (Exception error) {
                Logger.error(error);
                return "";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // A task with an empty result ends the loading and is not counted in loadedCount.
            if (TextUtils.isEmpty(result)) {
                dismissLoading();
                ViewUtils.showToast("图片处理失败");
                return;
            }
            onImageProcessed(index, result);
        }
    }

    /**
     * Replaces the cache contents with the samples, the index-to-path map and the size list, then
     * opens the shake preview route with the topic extras. Any exception is only logged, and the
     * user stays on this screen.
     */
    private void openShakePreview() {
        try {
            AppDataCache.clear();
            AppDataCache.setSampleBeans(sampleList);
            AppDataCache.setLabels(processedPaths);
            AppDataCache.setRanges(imageSizes);
            Postcard postcard = RouterUtils.buildPostcard("/stable/shake/preview");
            postcard.withString("topicId", topicId);
            postcard.withString("topicName", topicName);
            postcard.navigation();
        } catch (Exception e) {
            Logger.info(e.toString());
        }
    }

    /**
     * Processing starts only from the checker's callback, so it runs only after the storage check
     * reports back.
     */
    private void checkStorageThenCreate() {
        cloudStorageChecker.checkCloudStorageStatus(this::onStorageChecked);
    }

    /**
     * Returns null, which stands for Unit, for the Kotlin callback type.
     */
    private Unit onStorageChecked() {
        processSelectedPhotos();
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On request code 999 the permission is checked again, and photos load only if it is now
        // granted.
        if (requestCode == 999) {
            if (PermissionHelper.requestPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                loadTopicProducts();
            }
        }
    }

    /**
     * When the screen was not opened from a list, the main route is opened before this activity
     * finishes, so going back lands on the main screen. It closes with a slide-out-to-bottom
     * animation.
     */
    @Override
    public void onBackPressed() {
        if (!fromList) {
            RouterUtils.buildPostcard("/main/main").navigation();
        }
        finish();
        overridePendingTransition(0, R.anim.base_slide_out_to_bottom);
    }

    /**
     * Rapid repeat clicks are dropped. The title and the dimmed area around the folder list both
     * toggle the list.
     */
    @Override
    public void onClick(View v) {
        if (ViewUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.cps_back) {
            onBackPressed();
        } else if (id == R.id.cps_title || id == R.id.rl_list_view_parent) {
            toggleFolderList();
        } else if (id == R.id.cps_create_scene) {
            if (selectedPhotos.size() == 0) {
                ViewUtils.showToast(R.string.please_select_photo);
            } else {
                checkStorageThenCreate();
            }
        }
    }

    /**
     * Presenter callback with folder name to photos. It is skipped if the activity is already
     * finishing, because views may be gone.
     */
    @Override
    public void onLocalPhotosLoaded(Map<String, LinkedList<Photo>> photos) {
        if (isFinishing()) {
            return;
        }
        folderPhotosMap.clear();
        // With no folders, only the empty message shows, and the title is made unclickable so the
        // folder list cannot open on nothing.
        if (photos.size() == 0) {
            photoGrid.setVisibility(View.GONE);
            noPhotoView.setVisibility(View.VISIBLE);
            folderList.setVisibility(View.GONE);
            folderListParent.setVisibility(View.GONE);
            titleView.setClickable(false);
            return;
        }
        photoGrid.setVisibility(View.VISIBLE);
        noPhotoView.setVisibility(View.GONE);
        folderList.setVisibility(View.GONE);
        folderListParent.setVisibility(View.GONE);
        // The map is cleared first and then refilled, so repeated loads replace earlier data
        // rather than merging with it.
        folderPhotosMap.putAll(photos);
        buildFolderList();
        if (photoAdapter == null) {
            photoAdapter = new PhotoSelectAdapter<>(this, R.layout.item_select_picture, photoList, selectedPhotos);
            photoGrid.setAdapter(photoAdapter);
            photoAdapter.setOnPhotoClickListener(new PhotoSelectAdapter.OnPhotoClickListener() {
                @Override
                public void onPhotoClick(View view, int position) {
                    togglePhotoSelection(view, position);
                }
            });
        } else {
            photoAdapter.updateData(photoList, selectedPhotos);
        }
        photoAdapter.notifyDataSetChanged();
        // The selected-strip adapter is created once. Its observer runs on every notify,
        // refreshing the confirm count and rebinding the grid so check icons follow any change to
        // selectedPhotos.
        if (selectedAdapter == null) {
            selectedAdapter = new SelectPhotoAdapter(this, context, selectedPhotos);
            selectedAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    numberView.setText("确定(" + selectedPhotos.size() + ")");
                    photoAdapter.updateData(photoList, selectedPhotos);
                    photoAdapter.notifyDataSetChanged();
                }
            });
            selectedPhotosList.setAdapter(selectedAdapter);
        } else {
            selectedAdapter.setItems(selectedPhotos);
        }
        selectedAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds folderBeans and the grid list from folderPhotosMap. Folder order follows HashMap
     * iteration and is not sorted; only the combined list is sorted, by modified time. The
     * all-photos entry is inserted at index 0, its count is the sum of all folders, and its cover
     * is the first folder's cover.
     */
    private void buildFolderList() {
        photoList.clear();
        int counts = 0;
        LinkedList<Photo> allPhotos = new LinkedList<>();
        folderBeans.clear();
        // The loop variable photoList shadows the field of the same name, so it refers to one
        // folder's list, not the grid's.
        for (Map.Entry<String, LinkedList<Photo>> entry : folderPhotosMap.entrySet()) {
            ImageBean bean = new ImageBean();
            String folderName = entry.getKey();
            LinkedList<Photo> photoList = entry.getValue();
            allPhotos.addAll(photoList);
            bean.setFolderName(folderName);
            bean.setImageCounts(photoList.size());
            // Uses each folder's first photo as its cover, which assumes no folder list is empty.
            bean.setTopImagePath(photoList.get(0).getPath());
            folderBeans.add(bean);
            counts += photoList.size();
        }
        Collections.sort(allPhotos, new PhotoModifiedTimeComparator());
        ImageBean allBean = new ImageBean();
        allBean.setFolderName(getResources().getString(R.string.all_photos));
        allBean.setImageCounts(counts);
        // Needs at least one folder, which holds because onLocalPhotosLoaded returns early on an
        // empty map.
        allBean.setTopImagePath(folderBeans.get(0).getTopImagePath());
        folderBeans.add(0, allBean);
        // Stored under its label so onFolderItemClick can look up the all-photos list by name.
        folderPhotosMap.put(getResources().getString(R.string.all_photos), allPhotos);
        photoList.addAll(allPhotos);
    }

    private void ensureIntent() {
        getIntent();
    }
}
