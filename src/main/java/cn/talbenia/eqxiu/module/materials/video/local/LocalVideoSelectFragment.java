/*
 * Lists the device's videos in a three-column grid and hands a picked one back to the calling
 * activity. After storage permission is granted, a background task queries MediaStore. onResult
 * sorts the list with VideoModifyTimeComparator, installs LocalVideoAdapter with a click listener,
 * and switches the LoadingView to empty or finished. A click checks the duration, then
 * prepareVideo copies the video's content URI into a file off the main thread and points the
 * VideoInfo's path and uri at that copy. Only when the jump type read from the arguments is 2 does
 * returnSelectedVideo put that path in the result and close the screen.
 */
package cn.talbenia.eqxiu.module.materials.video.local;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ids2.AnimRes;
import app.ids2.LayoutIds;
import app.ids2.ViewIds;
import app.image.ImageLoader;
import app.util.BackgroundTask;
import app.util.Logger;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester;
import cn.talbenia.eqxiu.lib.base.widget.LoadingView;
import cn.talbenia.eqxiu.lib.common.domain.VideoInfo;
import cn.talbenia.eqxiu.lib.common.util.DateUtils;
import cn.talbenia.eqxiu.lib.common.util.FileSaveUtils;
import cn.talbenia.eqxiu.module.materials.video.util.LocalItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import video.list.VideoModifyTimeComparator;

/**
 * 本地视频选择
 *
 */
public class LocalVideoSelectFragment extends BaseFragment {
	RecyclerView recyclerView;
	LoadingView loadingView;
	/**
	 * Square cell size: a third of the screen width minus 8 dp. On a 1080 px screen where 8 dp is
	 * 24 px, this is 1056 / 3 = 352.
	 */
	private int itemSize = Math.round((ViewUtils.getScreenWidth() - ViewUtils.dpToPx(8)) / 3);
	/**
	 * Read from the "Jump_type" argument, default 0. Only the value 2 makes a selection return a
	 * result.
	 */
	private int jumpType;//跳转来源
	@Override
	protected int getRootView() {
		return LayoutIds.fragment_local_video_select;
	}

	@Override
	protected void bindViews(View contentView) {
		super.bindViews(contentView);
		recyclerView = contentView.findViewById(ViewIds.rv_video);
		loadingView = contentView.findViewById(ViewIds.loading);
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void initData() {
		Bundle arguments = getArguments();
		// getArguments() must not be null here, since getInt is called on it without a check.
		jumpType = arguments.getInt("Jump_type",0);
		GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
		recyclerView.setLayoutManager(layoutManager);
		// The width left over by three cells is split into six gaps, two per column. With the 1080
		// px example, (1080 - 352 * 3) / 6 = 4 px.
		LocalItemDecoration decoration = new LocalItemDecoration((ViewUtils.getScreenWidth() - itemSize * 3) / 6);
		recyclerView.addItemDecoration(decoration);
		// Nothing is queried or shown until the storage permission callback runs.
		PermissionRequester.INSTANCE.requestStoragePermission(activity, () -> {
			startLoadVideos();
			return null;
		});
	}

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	private void startLoadVideos() {
		loadingView.setLoading();
		loadVideos();
	}

	private void loadVideos() {
		new BackgroundTask<List<VideoInfo>>() {
			@Override
			protected List<VideoInfo> doInBackground() {
				return queryLocalVideos(activity);
			}

			@Override
			protected void onResult(List<VideoInfo> videos) {
				// The query can finish after the activity is gone, so the result is dropped then
				// instead of touching dead views.
				if (activity == null || activity.isFinishing()) {
					return;
				}
				Collections.sort(videos, new VideoModifyTimeComparator());
				LocalVideoAdapter adapter = new LocalVideoAdapter(activity, LayoutIds.item_video_select, videos);
				recyclerView.setAdapter(adapter);
				// The click listener is added each time a result arrives, alongside the adapter
				// set just above.
				recyclerView.addOnItemTouchListener(new OnItemClickListener() {
					@Override
					public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
						onVideoItemClick(adapter, position);
					}
				});
				if (videos.isEmpty()) {
					loadingView.setLoadEmpty();
				} else {
					loadingView.setLoadFinish();
				}
			}
		}.execute2();
	}

	/**
	 * 视频点击事件：校验时长后加载所选视频
	 */
	private void onVideoItemClick(BaseQuickAdapter adapter, int position) {
		VideoInfo info = (VideoInfo) adapter.getItem(position);
		int duration = info.getDuration();
		// MediaStore durations are in milliseconds. Zero is rejected, and so is anything above
		// 1800000 ms (30 minutes); exactly 1800000 is accepted.
		if (duration == 0) {
			ViewUtils.showToast("所选视频时长不能为0");
			return;
		}
		if (duration > 1800000) {
			ViewUtils.showToast("所选视频时长不能超过30分钟");
			return;
		}
		prepareVideo(info);
	}

	private void prepareVideo(final VideoInfo info) {
		showLoadingUnCancelable("视频加载中...");
		new BackgroundTask<String>() {
			@Override
			protected String doInBackground() {
				// Entries come from queryLocalVideos, which keeps only non-null paths, so this
				// branch runs for every listed video.
				if (info.getPath()!=null){
					String path = info.getPath();
					// The title is the substring from the last '/' onward, slash included; for
					// "/a/clip.mp4" it is "/clip.mp4".
					String title = path.substring(path.lastIndexOf("/"));
					// The video's content URI is copied to a file, and the returned path replaces
					// the original on this same VideoInfo object.
					path = FileSaveUtils.saveUriToFile(Uri.parse(info.getUri()),title);
					info.setPath(path);
					URI uri =null;
					try {
						// If the saved path cannot be parsed as a URI, the exception is printed
						// and info keeps its content URI while its path already points at the
						// copy.
						uri = new URI(path);
						System.out.println("URI: " + uri);
						info.setUri(uri.toString());
					} catch (URISyntaxException  e) {
						System.out.println("Invalid URI: " + e.getMessage());
					}
				}
				return null;
			}

			@Override
			protected void onResult(String path) {
				// The task's result value is not used; the updated info captured by the closure
				// carries the new path.
				dismissLoading();
				// Jump type 2 returns the video; any other value only closes the loading dialog
				// and stays on the list.
				switch (jumpType){
					case 1:
						break;
					case 2:
						returnSelectedVideo(info);
						break;
				}
			}
		}.execute2();
	}

	private void returnSelectedVideo(VideoInfo info) {
		Intent intent = new Intent();
		// The result carries only the copied file path, under "video_path".
		intent.putExtra("video_path", info.getPath());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.onBackPressed();
		// Called after onBackPressed so this enter/exit animation replaces the default one for
		// closing the screen.
		activity.overridePendingTransition(AnimRes.slide_activity_in_from_right, AnimRes.base_slide_out_to_bottom);
	}

	public List<VideoInfo> queryLocalVideos(Context context) {
		final List<VideoInfo> videos = new ArrayList<>();
		// Only the id, file path, modification time and duration columns are fetched, with no
		// filter or sort; ordering is done later in onResult.
		String[] columns = new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.DURATION};
		Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
		// A null cursor gives an empty list, which onResult shows as the empty state.
		if (cursor == null) {
			return videos;
		}
		if (cursor.moveToFirst()) {
			do {
				// Each row is read in its own try, so a row that throws is logged and skipped
				// while the loop goes on.
				try {
					VideoInfo video = new VideoInfo();
					// The value read here is the row's _ID, not a column index; it becomes the
					// last segment of the item's content URI.
					final int idIndex = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
					video.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
					video.setModifyTime(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)));
					video.setDuration(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
					video.setUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/" + idIndex);
					// Rows with a null path are dropped. Paths with a space inside are dropped
					// too; leading and trailing spaces are trimmed before the check.
					if (video.getPath() != null && !video.getPath().trim().contains(" ")) {
						videos.add(video);
					}
				} catch (Exception e) {
					Logger.error(e);
				}
			} while (cursor.moveToNext());
			cursor.close();
		}
		return videos;
	}

	static class LocalVideoAdapter extends BaseQuickAdapter<VideoInfo,BaseViewHolder> {
		private Context context;
		/**
		 * Same cell size formula as the fragment's, so the square cells match the spacing computed
		 * there.
		 */
		private int itemSize = Math.round((ViewUtils.getScreenWidth() - ViewUtils.dpToPx(8)) / 3);

		public LocalVideoAdapter(Context context, int layoutResId, @Nullable List<VideoInfo> data) {
			super(layoutResId, data);
			this.context = context;
		}

		@Override
		protected void convert(BaseViewHolder holder, VideoInfo info) {
			RelativeLayout parentLayout = holder.getView(ViewIds.item_parent);
			ViewGroup.LayoutParams layoutParams = parentLayout.getLayoutParams();
			// Width and height are both set to itemSize, making every cell a square.
			layoutParams.height = layoutParams.width = itemSize;
			parentLayout.setLayoutParams(layoutParams);
			ImageView coverView = holder.getView(ViewIds.iv_cover);
			// The cover is loaded from the content URI rather than the file path.
			ImageLoader.loadUriWithPlaceholder(context, Uri.parse(info.getUri()), coverView);
			String time = DateUtils.formatHoursMinutesSeconds(info.getDuration());
			holder.setText(ViewIds.tv_duration, time);
		}
	}
}
