/*
 * Lets the user pick a local video, record one, or start from a picture, then hands the chosen
 * video back to the host activity or on to an editing screen. initData reads the launch arguments
 * and sets up a three-column grid. Once storage permission is granted it loads device videos on a
 * background task, and it also shows cloud storage usage. Every grid tap first passes the cloud
 * storage check. A local video is then copied into the default directory, validated, and either
 * returned at once or sent to VideoEditActivity. Results from recording, the picture picker and
 * the editor all arrive in onActivityResult, which sets RESULT_OK on the host and backs out of it.
 */
package cn.talbenia.eqxiu.module.materials.video;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester;
import cn.talbenia.eqxiu.lib.base.widget.LoadingView;
import cn.talbenia.eqxiu.lib.common.cloud.CloudStorageChecker;
import cn.talbenia.eqxiu.lib.common.cloud.CloudStorageInfo;
import cn.talbenia.eqxiu.lib.common.domain.VideoInfo;
import cn.talbenia.eqxiu.lib.common.domain.video.SelfVideoInfo;
import cn.talbenia.eqxiu.lib.common.util.DateUtils;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.module.materials.video.edit.VideoEditActivity;
import cn.talbenia.eqxiu.module.materials.video.util.LocalItemDecoration;

import com.alibaba.android.arouter.facade.Postcard;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.image.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.json.JsonResultListener;

import kotlin.Unit;

import app.net.ServerUrls;

import org.json.JSONObject;

import permission.request.PermissionHelper;

import app.router.RouterUtils;

import app.util.BackgroundTask;
import app.util.Logger;
import app.util.ViewUtils;

import app.ids2.R;

import video.list.VideoModifyTimeComparator;

import app.vip.dialog.VipDialogHelper;

public class VideoSelectFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These fields are filled from the fragment arguments in initData. productType also goes to
     * the storage checker, the upgrade dialog and the picture picker. isFolder, teamId, userId,
     * editorType, videoTagId and timeLimit are only forwarded to VideoEditActivity.
     */
    private int productType;
    private int timeLimit;
    private boolean onlySelectVideo;
    private boolean isFolder = false;
    private String teamId;
    private String userId;
    private String editorType;
    /**
     * Stays null only when no arguments were passed; otherwise Bundle.getLong yields 0 for a
     * missing key.
     */
    private Long videoTagId;
    private String fromEditorType;
    /**
     * Created in initData and needed before any grid tap, because every item click goes through
     * its status check and showStorageUsage reads its totals.
     */
    private CloudStorageChecker cloudStorageChecker;
    RecyclerView videoRecyclerView;
    /**
     * Square cell edge in pixels. For example, a 1080 px screen with dp2px(8) = 24 gives (1080 -
     * 24) / 3 = 352.
     */
    private int itemSize = Math.round((ViewUtils.getScreenWidth() - ViewUtils.dp2px(8)) / 3);
    LoadingView loadingView;
    LinearLayout selfVideoLayout;
    TextView usedSpaceText;
    LinearLayout upgradeCapacityLayout;
    private TextView upgradeCapacityText;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; all loading and navigation happen directly in this fragment.
        return null;
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_video_select;
    }

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);
        videoRecyclerView = rootView.findViewById(R.id.rv_video);
        loadingView = rootView.findViewById(R.id.loading);
        selfVideoLayout = rootView.findViewById(R.id.ll_self_video);
        usedSpaceText = rootView.findViewById(R.id.tv_used_material_space);
        upgradeCapacityLayout = rootView.findViewById(R.id.ll_upgrade_capacity);
        upgradeCapacityText = rootView.findViewById(R.id.tv_upgrade_capacity_text);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();

        if (bundle != null) {
            isFolder = bundle.getBoolean("is_folder");
            teamId = bundle.getString("teamId");
            userId = bundle.getString("userId");
            editorType = bundle.getString("editor_type");
            onlySelectVideo = bundle.getBoolean("only_select_video");
            videoTagId = bundle.getLong("video_tag_id");
            fromEditorType = bundle.getString("from_editor_type");
            timeLimit = bundle.getInt("video_time_limit");
            productType = bundle.getInt("product_type");
        }

        // The column count of 3 matches the divisor used for itemSize, so three square cells fill
        // one row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        videoRecyclerView.setLayoutManager(layoutManager);
        // Spreads the pixels left over after three cells across six gaps. With the numbers above,
        // (1080 - 352 * 3) / 6 = 4.
        int spacing = (ViewUtils.getScreenWidth() - itemSize * 3) / 6;
        LocalItemDecoration itemDecoration = new LocalItemDecoration(spacing);
        videoRecyclerView.addItemDecoration(itemDecoration);
        // Local videos are loaded only from this permission callback.
        PermissionRequester.INSTANCE.requestStoragePermission(activity, this::reloadVideos);
        cloudStorageChecker = new CloudStorageChecker(activity, productType);
        cloudStorageChecker.withCloudStorageInfo(this::showStorageUsage);
    }

    /**
     * Shows the loading state before the background query starts, then returns null as the Unit
     * value the Kotlin callback type expects.
     */
    private Unit reloadVideos() {
        loadingView.setLoading();
        loadLocalVideos();
        return null;
    }

    /**
     * Ignores its argument and reads total and occupied bytes from the checker. The text shows the
     * used amount in red, then a slash, then the total, for example used 500.0M of a 1.5G total.
     */
    private Unit showStorageUsage(CloudStorageInfo cloudStorageInfo) {
        long totalSize = cloudStorageChecker.getCloudStorageInfo().getTotal();
        long usedSize = cloudStorageChecker.getCloudStorageInfo().getOccupied();
        String total = formatSize(totalSize);
        String used = formatSize(usedSize);
        usedSpaceText.setText(Html.fromHtml("素材空间已用 <font color='#F44033'>" + used + "</font>/" + total));
        return null;
    }

    private void loadLocalVideos() {
        BackgroundTask<List<VideoInfo>> backgroundTask = new BackgroundTask<List<VideoInfo>>() {
            @Override
            protected List<VideoInfo> doInBackground() {
                return queryLocalVideos(activity);
            }

            @Override
            protected void onResult(List<VideoInfo> data) {
                // The query can finish after the user has left, so results are dropped when the
                // activity is gone or finishing.
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                // The list is reordered with the comparator before it reaches the adapter; the
                // media store order from the query is not kept.
                Collections.sort(data, new VideoModifyTimeComparator());
                showVideoList(data);

                // The adapter is set even for an empty list; only the loading view's state
                // differs.
                if (data.isEmpty()) {
                    loadingView.setLoadEmpty();
                } else {
                    loadingView.setLoadFinish();
                }
            }
        };
        backgroundTask.execute2();
    }

    /**
     * Runs on the background thread and reads id, file path, modify time and duration
     * (milliseconds in MediaStore) for every external video.
     */
    public List<VideoInfo> queryLocalVideos(Context context) {
        List<VideoInfo> videoInfos = new ArrayList<>();
        String[] projection = new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.DURATION};
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.TITLE);

        // A null cursor from the resolver yields an empty list rather than an error.
        if (cursor == null) {
            return videoInfos;
        }

        if (cursor.moveToFirst()) {
            do {
                try {
                    VideoInfo videoInfo = new VideoInfo();
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                    videoInfo.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                    videoInfo.setModifyTime(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)));
                    videoInfo.setDuration(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
                    // Builds a content Uri string from the row id. prepareVideo later copies the
                    // file through this Uri, and the adapter loads the thumbnail from it.
                    videoInfo.setUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/" + id);

                    // Rows with no path, or with a space anywhere inside the trimmed path, are
                    // left out of the list.
                    if (videoInfo.getPath() != null && !videoInfo.getPath().trim().contains(" ")) {
                        videoInfos.add(videoInfo);
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
            } while (cursor.moveToNext());
        }

        cursor.close();

        return videoInfos;
    }

    private void showVideoList(List<VideoInfo> videoInfos) {
        VideoSelectAdapter videoSelectAdapter = new VideoSelectAdapter(activity, R.layout.item_video_select, videoInfos);
        videoRecyclerView.setAdapter(videoSelectAdapter);
        // Clicks are handled through an item touch listener on the RecyclerView, not through the
        // adapter's click listener.
        videoRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click is carried out only inside the storage checker's callback.
                cloudStorageChecker.checkCloudStorageStatus(() -> handleVideoItemClick(adapter, position));
            }
        });
    }

    private Unit handleVideoItemClick(BaseQuickAdapter adapter, int position) {
        onVideoItemClick(adapter, position);
        return null;
    }

    /**
     * Ids -1 and -2 mark the record entry and the picture-to-effect entry; the adapter draws those
     * cells with the matching layouts instead of a thumbnail.
     */
    private void onVideoItemClick(BaseQuickAdapter adapter, int position) {
        VideoInfo videoInfo = (VideoInfo) adapter.getItem(position);

        if (videoInfo.getId() == -1) {
            requestRecordVideo();
            return;
        }

        if (videoInfo.getId() == -2) {
            requestPictureSelect();
            return;
        }

        int duration = videoInfo.getDuration();
        // A zero duration (in milliseconds) is rejected here, before any file copying starts.
        if (duration == 0) {
            ViewUtils.showToast("所选视频时长不能为0");
            return;
        }

        prepareVideo(videoInfo, duration);
    }

    /**
     * Shows an uncancelable loader while the video is copied off the main path.
     * handleSelectedVideo then works on the copied file path.
     */
    private void prepareVideo(VideoInfo videoInfo, int duration) {
        showLoadingUnCancelable("视频加载中...");
        new BackgroundTask<String>() {
            @Override
            protected String doInBackground() {
                if (videoInfo.getPath() != null) {
                    // Keeps the last segment together with its leading slash, for example
                    // "/storage/emulated/0/DCIM/a.mp4" gives "/a.mp4", which is used as the target
                    // name for the copy.
                    String path = videoInfo.getPath().substring(videoInfo.getPath().lastIndexOf("/"));
                    path = PictureUtil.saveUriToDefaultDir(Uri.parse(videoInfo.getUri()), path);
                    videoInfo.setPath(path);
                }

                return null;
            }

            @Override
            protected void onResult(String aVoid) {
                // The selection is handled before the loader is dismissed, so the loader stays up
                // during the metadata read and any navigation.
                handleSelectedVideo(videoInfo, duration);
                dismissLoading();
            }
        }.execute2();
    }

    private void handleSelectedVideo(VideoInfo videoInfo, int duration) {
        if (onlySelectVideo) {
            // The duration is in milliseconds and integer division truncates. For example, 90999
            // ms gives 90 and passes, while 91000 ms gives 91 and is rejected.
            if (duration / 1000 > 90) {
                ViewUtils.showToast("所选视频不能超过90s");
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("video_info", videoInfo);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.onBackPressed();
        } else {
            // Only videos whose MIME type reads as MP4 go on to editing. The same call fills in
            // title, width and height on videoInfo.
            boolean isMp4 = loadVideoMetadata(videoInfo);

            if (!isMp4) {
                ViewUtils.showToast("只支持MP4格式的视频哦");
                return;
            }

            Intent intent = new Intent(activity, VideoEditActivity.class);
            intent.putExtra("video_info", videoInfo);
            intent.putExtra("is_folder", isFolder);
            intent.putExtra("teamId", teamId);
            intent.putExtra("userId", userId);
            intent.putExtra("video_tag_id", videoTagId);
            intent.putExtra("editor_type", editorType);
            intent.putExtra("video_time_limit", timeLimit);
            // The editor's result comes back under this request code and is forwarded unchanged in
            // onActivityResult.
            startActivityForResult(intent, 895);
        }
    }

    /**
     * Returns true only for the "video/mp4" MIME type. Title, width and height are written into
     * videoInfo before the type check, so they can be set even when false is returned.
     */
    private boolean loadVideoMetadata(VideoInfo videoInfo) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoInfo.getPath());
            videoInfo.setTitle(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE));
            String video_width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String video_height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // If the retriever returns null for width or height, parseInt throws; the catch block
            // logs it and the method returns false.
            videoInfo.setWidth(Integer.parseInt(video_width));
            videoInfo.setHeight(Integer.parseInt(video_height));

            String mime = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            if ("video/mp4".equals(mime)) {
                return true;
            }
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            // The retriever is released in every path, and its own release errors are only logged.
            try {
                retriever.release();
            } catch (Exception e) {
                Logger.error(e);
            }
        }

        return false;
    }

    @Override
    protected void setListener() {
        selfVideoLayout.setOnClickListener(this);
        upgradeCapacityLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ignores rapid repeated taps so a second permission request or dialog is not opened.
        if (ViewUtils.isFastDoubleClick()) {
            return;
        }

        int id = v.getId();

        if (id == R.id.ll_self_video) {
            requestRecordVideo();
        }

        // The dialog's JSON result is received but nothing is done with it.
        if (id == R.id.ll_upgrade_capacity) {
            VipDialogHelper.show(activity, 271, productType, false, false, new JsonResultListener() {
                @Override
                public void onJsonResult(JSONObject jsonObject) {

                }
            });
        }
    }

    private void requestPictureSelect() {
        if (ViewUtils.isFastDoubleClick()) {
            return;
        }

        // Needs read access to external storage. openPicturePicker runs only after the permission
        // is granted.
        PermissionHelper.newRequest(this).runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(this::openPicturePicker).start();
    }

    private void requestRecordVideo() {
        // Recording needs storage write, camera and audio permissions together before the recorder
        // route opens.
        PermissionHelper.newRequest(this).runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .onGranted(this::openSelfVideoRecord).start();
    }

    private void openSelfVideoRecord(List data) {
        Postcard postcard = RouterUtils.buildPostcard("/ldv/video/take/self");

        postcard.withBoolean("need_return_video", true);
        if (fromEditorType != null) {
            postcard.withString("from_editor_type", fromEditorType);
        }
        // The recorder result comes back under 3302 and is turned into a VideoInfo in
        // onActivityResult.
        startActivityForResult(postcard, 3302);
    }

    private void openPicturePicker(List data) {
        Postcard postcard = RouterUtils.buildPostcard("/materials/picture/select");
        postcard.withString("select_type", "local_picture");
        postcard.withInt("product_type", productType);
        // The picked picture returns under 3201. The slide-in animation is applied right after the
        // start call.
        startActivityForResult(postcard, 3201);
        activity.overridePendingTransition(R.anim.base_slide_in_from_bottom, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3201:
                    // A picked picture is not returned directly; it is passed to the effect
                    // screen, whose result comes back under 3302.
                    requestEffectPage(data);
                    break;
                case 3302:
                    // Handles both direct recordings and effect-screen output.
                    SelfVideoInfo selfVideoInfo = (SelfVideoInfo) data.getSerializableExtra("self_video_info");

                    if (selfVideoInfo != null) {
                        VideoInfo videoInfo = new VideoInfo();

                        if (selfVideoInfo.getId() != null) {
                            videoInfo.setId(selfVideoInfo.getId());
                        }

                        // Plain selection returns the local file path; the editor path stores the
                        // preview URL with the asset video host prefix removed.
                        if (onlySelectVideo) {
                            videoInfo.setPath(selfVideoInfo.getLocalVideoUrl());
                        } else {
                            if (selfVideoInfo.getPreviewUrl() != null) {
                                videoInfo.setPath(selfVideoInfo.getPreviewUrl().replace(ServerUrls.assetVideoUrl, ""));
                            }
                        }

                        if (selfVideoInfo.getCoverImg() != null) {
                            // The cover URL is stored with the asset host prefix removed.
                            videoInfo.setThumbPath(selfVideoInfo.getCoverImg().replace(ServerUrls.assetUrl, ""));
                        }

                        if (selfVideoInfo.getWidth() != null) {
                            videoInfo.setWidth(selfVideoInfo.getWidth());
                        }

                        if (selfVideoInfo.getHeight() != null) {
                            videoInfo.setHeight(selfVideoInfo.getHeight());
                        }

                        // Converts seconds to milliseconds to match the local video durations, for
                        // example 12.5 s becomes 12500.
                        videoInfo.setDuration((int) (selfVideoInfo.getVideoDuration() * 1000.0));
                        Intent intent = new Intent();
                        intent.putExtra("video_info", videoInfo);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.onBackPressed();
                    }

                    break;
                //视频编辑页面
                case 895:
                    // Passes the editor's result Intent through to the host as is.
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.onBackPressed();
                    break;
                default:
                    break;
            }
        }
    }

    private void requestEffectPage(Intent data) {
        // Storage permission is checked again before the effect screen opens with the picked
        // picture.
        PermissionRequester.INSTANCE.requestStoragePermission(activity, () -> openEffectPage(data));
    }

    private Unit openEffectPage(Intent data) {
        // A null result Intent opens nothing.
        if (data != null) {
            String url = data.getStringExtra("path");
            Postcard postcard = RouterUtils.buildPostcard("/ldv/video/dynamic/effect/svga");
            postcard.withBoolean("need_return_video", true);

            if (fromEditorType != null) {
                postcard.withString("from_editor_type", fromEditorType);
            }

            postcard.withString("path", url);
            startActivityForResult(postcard, 3302);
        }

        return null;
    }

    /**
     * Binds each VideoInfo to a square grid cell, showing either an entry layout or a thumbnail
     * with its duration.
     */
    static class VideoSelectAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {
        private int itemSize = Math.round((ViewUtils.getScreenWidth() - ViewUtils.dp2px(8)) / 3);
        private Context context;

        public VideoSelectAdapter(Context context, int layoutResId, @Nullable List<VideoInfo> data) {
            super(layoutResId, data);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoInfo item) {
            RelativeLayout itemParent = helper.getView(R.id.item_parent);
            ViewGroup.LayoutParams layoutParams = itemParent.getLayoutParams();
            // Each cell is forced to a square of itemSize, computed the same way as in the
            // fragment, so all three columns match.
            layoutParams.width = layoutParams.height = itemSize;
            itemParent.setLayoutParams(layoutParams);
            View selfVideoLayout = helper.getView(R.id.ll_self_video);
            View dynamicEffectLayout = helper.getView(R.id.ll_dynamic_effect);

            // Both entry layouts are hidden or shown explicitly in every branch, because recycled
            // cells may still carry the previous item's visibility.
            if (item.getId() == -1) {
                selfVideoLayout.setVisibility(View.VISIBLE);
                dynamicEffectLayout.setVisibility(View.GONE);
            } else if (item.getId() == -2) {
                selfVideoLayout.setVisibility(View.GONE);
                //显示动态特效
                dynamicEffectLayout.setVisibility(View.VISIBLE);
            } else {
                dynamicEffectLayout.setVisibility(View.GONE);
                selfVideoLayout.setVisibility(View.GONE);
                ImageView imageView = helper.getView(R.id.iv_cover);
                // The thumbnail is loaded from the content Uri built in queryLocalVideos, and the
                // millisecond duration is formatted for display.
                ImageLoader.loadUriWithPlaceholder(context, Uri.parse(item.getUri()), imageView);
                helper.setText(R.id.tv_duration, DateUtils.formatHoursMinutesSeconds(item.getDuration()));
            }
        }
    }

    /**
     * 字节数换算为 M 或 G
     *
     * @param size 字节数
     */
    private String formatSize(Long size) {
        // Converts bytes to megabytes. For example, 524288000 bytes gives 500.0 and prints
        // "500.0M".
        Float userMb = (size / 1024f) / 1024f;
        DecimalFormat df = new DecimalFormat("0.0");

        // At 1024 MB or more the value switches to gigabytes, so 1610612736 bytes gives 1536 MB
        // and prints "1.5G", with one decimal place.
        if (userMb >= 1024) {
            return df.format(userMb / 1024f) + "G";
        } else {
            return df.format(userMb) + "M";
        }
    }
}
