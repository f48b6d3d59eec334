/*
 * Full-screen dialog that pages through a shared photo and video list and lets the user toggle
 * items into a selection, reporting the result through SelectionListener on confirm or exit.
 * preLoad takes the lists and mode from the arguments and AppDataCache, initData builds the
 * adapter and positions the pager, and setListener wires clicks, page changes and the back key.
 * Normal mode caps the selection at maxCount; cut-video mode drops the count cap and instead
 * limits estimated total duration to 30 minutes, including usedVideoDuration. Page changes and
 * view teardown release every Jzvd player, and teardown also clears the shared cache lists.
 */
package cn.talbenia.eqxiu.lib.common.img.preview;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import app.config2.DrawableRes;
import app.config2.LayoutIds;
import app.config2.StringIds;
import app.config2.ViewIds;
import app.util.Logger;
import app.util.ViewUtils;
import cache.AppDataCache;

import cn.jzvd.Jzvd;
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.util.VideoMetadataReader;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 图片&视频预览
 */
public class PreviewPhotoFragment extends BaseDialogFragment<BasePresenter> implements
        View.OnClickListener, ViewPager.OnPageChangeListener {
    public static final String TAG = PreviewPhotoFragment.class.getSimpleName();
    ViewPager pager;
    ImageView backButton;
    TextView percentText;
    ImageView selectIcon;
    TextView hintText;
    View createSceneView;
    TextView confirmText;
    private int currentPosition;
    private PreviewPhotoAdapter adapter;
    List<Photo> photos;
    List<Photo> selectedPhotos;
    private SelectionListener listener;
    /**
     * Default only; initData replaces it with the "max_count" argument, which itself falls back to
     * 12.
     */
    private int maxCount = 12;
    /**
     * The positional placeholder takes the remaining selection count.
     */
    String hintFormat = "还可以选择%1$s张";
    private Toast toast;

    private boolean isCutVideo;
    /**
     * Milliseconds already used elsewhere, added on top of the selection when the 30-minute limit
     * is checked.
     */
    private long usedVideoDuration;

    /**
     * Non-null defaults until preLoad swaps in the cache lists, which can be null.
     */
    public PreviewPhotoFragment() {
        photos = new ArrayList<>();
        selectedPhotos = new ArrayList<>();
    }


    public interface SelectionListener {
        void onConfirm(List<Photo> selectedPhotos);

        void onExit(List<Photo> selectedPhotos);
    }

    /**
     * Estimates total length in milliseconds: a video with a known duration counts that duration,
     * anything else counts 3000. Example: two images already selected, a 60000 ms video as
     * candidate, usedVideoDuration 0 gives 3000 + 3000 + 60000 = 66000, well under the 1800000
     * limit, so it returns false.
     */
    private boolean willExceedTotalDuration(Photo photo) {
        int totalDuration = 0;
        for (Photo p : selectedPhotos) {
            if (p.getLocalVideoPath() != null && p.getLocalVideoDuration() != null) {
                totalDuration += p.getLocalVideoDuration();
            } else {
                totalDuration += 3 * 1000;
            }
        }
        if (photo.getLocalVideoPath() != null && photo.getLocalVideoDuration() != null) {
            totalDuration += photo.getLocalVideoDuration();
        } else {
            totalDuration += 3 * 1000;
        }

        return totalDuration + usedVideoDuration > 30 * 60 * 1000;
    }

    /**
     * Membership uses contains, so the checkmark follows Photo's equals rather than object
     * identity.
     */
    private void updateCheckIcon() {
        Photo photo = photos.get(currentPosition);
        if (selectedPhotos.contains(photo)) {
            selectIcon.setImageResource(DrawableRes.ic_checked_24dp);
        } else {
            selectIcon.setImageResource(DrawableRes.ic_cb_unselected);
        }
    }

    /**
     * Video checks run first and return early with a toast, leaving the selection untouched; only
     * then does the tap select or deselect.
     */
    private void toggleSelection() {
        Photo photo = photos.get(currentPosition);
        if (photo == null) {
            return;
        }

        if (photo.getLocalVideoPath() != null && photo.getLocalVideoDuration() != null) {
            long duration = photo.getLocalVideoDuration();
            if (duration == 0) {
                ViewUtils.showToast("所选视频时长不能为0");
                return;
            }

            // Durations are milliseconds and the division truncates: 90999 ms gives 90 and passes,
            // 91000 gives 91 and is rejected. Cut-video mode skips this cap.
            if (!isCutVideo && duration / 1000 > 90) {
                ViewUtils.showToast("所选视频不能超过90s");
                return;
            }

            VideoMetadataReader reader = new VideoMetadataReader(photo.getLocalVideoPath());
            // && binds tighter than ||, so a video is rejected only when both sides exceed 3840 by
            // 2160 in either orientation; 4096 by 2160 passes because its height is not above
            // 2160.
            if (reader.getWidth() > 3840 && reader.getHeight() > 2160 || reader.getWidth() > 2160 && reader.getHeight() > 3840) {
                ViewUtils.showToast("所选视频分辨率过高，暂不支持");
                return;
            }
        }

        if (selectedPhotos.contains(photo)) {
            selectedPhotos.remove(photo);
        } else {
            // In cut-video mode the count cap is ignored and the duration limit decides instead.
            if (isCutVideo || selectedPhotos.size() < maxCount) {
                if (isCutVideo && willExceedTotalDuration(photo)) {
                    ViewUtils.showToast("总时长不能超过30分钟");
                } else {
                    selectedPhotos.add(photo);
                }
            } else {
                // Repeated taps at the cap alternate between showing the limit toast and
                // cancelling it.
                if (toast == null) {
                    toast = ViewUtils.createToast("最多可选择" + maxCount + "张照片");
                    toast.show();
                } else {
                    toast.cancel();
                    toast = null;
                }
            }
        }
        // The labels are refreshed after every outcome, including rejections.
        updateConfirmText();
        updateCheckIcon();
    }

    private void updateConfirmText() {
        if (!isCutVideo) {
            confirmText.setText("确定(" + selectedPhotos.size() + ")");
            // Remaining count is maxCount minus selected, e.g. 12 with 3 selected shows 9.
            hintText.setText(String.format(hintFormat, Integer.valueOf(maxCount - selectedPhotos.size())));
            hintText.setText("还可以选择" + (maxCount - selectedPhotos.size()) + "张");
        } else {
            confirmText.setText("开始剪辑");
            hintText.setText("已选" + selectedPhotos.size() + "张图片或视频");
        }
    }

    private void confirmSelection() {
        // The listener gets a copy, so later toggles in this dialog do not change the list it
        // received.
        List<Photo> list = new ArrayList<>();
        list.addAll(selectedPhotos);
        if (listener != null) {
            listener.onConfirm(list);
        }
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        pager = view.findViewById(ViewIds.vp_showphoto);
        backButton = view.findViewById(ViewIds.rl_priview_pic_back);
        percentText = view.findViewById(ViewIds.preview_percent);
        selectIcon = view.findViewById(ViewIds.iv_dialog_selectphoto);
        hintText = view.findViewById(ViewIds.select_hint);
        createSceneView = view.findViewById(ViewIds.cps_create_scene);
        confirmText = view.findViewById(ViewIds.cps_number);
    }

    @Override
    protected void initData() {
        // A null list means the cache held nothing to show, so the dialog closes at once.
        if (photos == null) {
            dismissAllowingStateLoss();
            return;
        }

        // getArguments must be non-null here, unlike in preLoad, which checks for it.
        maxCount = getArguments().getInt("max_count", 12);
        pager.setOffscreenPageLimit(1);
        adapter = new PreviewPhotoAdapter(getActivity(), photos);
        pager.setAdapter(adapter);
        // Starts at the "position" argument; the counter text is one-based, e.g. position 0 of 5
        // shows 1/5.
        pager.setCurrentItem(currentPosition);
        percentText.setText((currentPosition + 1) + "/" + photos.size());
        updateConfirmText();
        updateCheckIcon();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.rl_priview_pic_back) {
            finishWithResult();
        } else if (id == ViewIds.iv_dialog_selectphoto) {
            toggleSelection();
        } else if (id == ViewIds.cps_create_scene) {
            // Confirm works only with at least one item; otherwise the prompt wording depends on
            // the mode.
            if (!selectedPhotos.isEmpty()) {
                confirmSelection();
            } else {
                if (isCutVideo) {
                    ViewUtils.showToast("请选择图片或视频");
                } else {
                    ViewUtils.showToastById(StringIds.please_select_photo);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The preview fills the screen.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Releasing all players stops a video still playing on the page just left.
        currentPosition = position;
        percentText.setText((currentPosition + 1) + "/" + photos.size());
        updateCheckIcon();
        try {
            Jzvd.releaseAllVideos();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The shared lists are cleared so they do not outlive this dialog; the next opening has to
        // fill them again.
        AppDataCache.photos = null;
        AppDataCache.recentPhotos = null;
        try {
            Jzvd.releaseAllVideos();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    protected void preLoad() {
        // The lists are taken by reference, so toggles here change the same recentPhotos object
        // that the opener put in the cache; that object must be non-null or toggling fails.
        Bundle bundle = getArguments();
        if (bundle != null) {
            photos = AppDataCache.photos;
            currentPosition = bundle.getInt("position");
            isCutVideo = bundle.getBoolean("is_cut_video");
            usedVideoDuration = bundle.getLong("used_video_duration");
            selectedPhotos = AppDataCache.recentPhotos;
        }
    }

    @Override
    protected int getRootView() {
        return LayoutIds.dialog_showphoto;
    }

    @Override
    protected boolean isNeedLightTitleBar() {
        return true;
    }

    @Override
    protected void setListener() {
        pager.addOnPageChangeListener(this);
        pager.setEnabled(false);
        backButton.setOnClickListener(this);
        selectIcon.setOnClickListener(this);
        createSceneView.setOnClickListener(this);
        // The back key is handled on the dialog so it reports the selection instead of just
        // closing.
        getDialog().setOnKeyListener(this::handleKeyBack);
    }

    private boolean handleKeyBack(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back is consumed after reporting; every other key passes through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return false;
    }

    /**
     * A listener must have been set before exit, because this path does not check it for null,
     * unlike confirmSelection.
     */
    private void finishWithResult() {
        List<Photo> list = new ArrayList<>();
        list.addAll(selectedPhotos);
        listener.onExit(list);
        dismiss();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used.
        return null;
    }

    public void setSelectionListener(SelectionListener listener) {
        // Null is ignored, so an earlier listener is kept.
        if (listener != null) {
            this.listener = listener;
        }
    }
}
