/*
 * Shows an image in a crop view so the user can pick a crop rectangle, then returns that rectangle
 * mapped back to the image's original pixel size in a result Intent. initData reads the launch
 * extras, sizes the display area, switches some callers into a zoom mode, and starts an
 * asynchronous Glide load. When the bitmap arrives it is scaled to fit the screen and shown, and
 * for crop types 2 to 4 a fixed ratio is applied after a short delay. Ratio buttons change the
 * crop view's aspect lock and highlight themselves through the shared selectedId. Confirming
 * converts the on-screen crop rectangle, through the zoom and the display-to-original scale, into
 * margins, sizes and an ImageInfo.
 */
package cn.talbenia.eqxiu.lib.common.img.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.base.cropper.CropImageView;
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.Serializable;
import java.text.DecimalFormat;

import app.util.DensityUtils;
import app.util.Logger;
import app.util.ScreenUtils;
import app.util.ViewUtils;

import app.config2.AnimRes;
import app.config2.ColorRes;
import app.config2.DimenRes;
import app.config2.DrawableRes;
import app.config2.LayoutIds;
import app.config2.StringIds;
import app.config2.ViewIds;

/**
 * 图片裁剪界面
 */
public class CropImageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 宽高比
     */
    private float imageRatio;
    /**
     * 上面的关闭按钮
     */
    ImageView closeButton;
    /**
     * 裁剪控件
     */
    CropImageView cropImageView;
    /**
     * 裁剪按钮
     */
    ImageView cropButton;
    /**
     * 滑动scrollview,包括free,square,two_to_three,three_to_two,three_to_four,four_to_three,sixteen_to_nine,nine_to_sixteen
     */
    HorizontalScrollView cropStyleScroll;
    /**
     * 上面标题
     */
    TextView animNameText;
    // 尺寸控件
    RelativeLayout freedomLayout, squareLayout, twoToThreeLayout,
            threeToTwoLayout, threeToFourLayout, fourToThreeLayout,
            sixteenToNineLayout, nineToSixteenLayout, solidRatioLayout;
    /**
     * 选中的id正方形，自由尺寸等
     */
    private int selectedId;
    /**
     * Bounds for the displayed bitmap; the 400 defaults are replaced in initDisplaySize before any
     * image loads, and maxHeight grows by 80dp when the ratio bar is hidden in zoom mode.
     */
    private int maxWidth = 400;
    private int maxHeight = 400;
    /**
     * Size of the bitmap actually shown, after fitting to maxWidth and maxHeight; confirmCrop
     * divides the original size by these to map crop coordinates back.
     */
    private int bitmapWidth;
    private int bitmapHeight;
    /**
     * 裁剪页面类型
     */
    private int cropType = -1;
    /**
     * 是否来自素材库的图片
     */
    private int fromLibPic = -1;
    /**
     * True for the picture-text editor, loading-page logo and batch watermark callers; the image
     * then zooms under a fixed crop border instead of the border being dragged, and confirmCrop
     * must undo the zoom.
     */
    private boolean zoomPicEnable = false;
    /**
     * Original image size in pixels, taken from the imageWidth/imageHeight extras or, when both
     * are absent, from the loaded bitmap; kept as float so the ratio divisions below are not
     * integer divisions.
     */
    private float imageWidth;
    private float imageHeight;
    /**
     * When set, this takes precedence over the path extra, and localPath is then resolved from it.
     */
    private String imageUri;
    /**
     * Crop size from a previous crop, carried in the image_info extra; zero when absent. When both
     * are nonzero they define the fixed ratio and, in zoom mode, hide the ratio bar.
     */
    private int wrapperWidth;
    private int wrapperHeight;
    /**
     * Comes from the path extra or is resolved from imageUri, and is returned unchanged in the
     * result as path.
     */
    private String localPath;
    private boolean fromBatchWater = false;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must run before readIntentExtras, which adds 80dp to maxHeight; running it later would
        // overwrite that increase.
        initDisplaySize();
        Intent intent = getIntent();
        // Defaults to 0 when absent, so is_local_picture in the result is true only if the caller
        // explicitly passed -1.
        fromLibPic = intent.getIntExtra("fromlibpic", 0);
        fromBatchWater = intent.getBooleanExtra("value_from_batch_water", false);

        cropType = intent.getIntExtra("type", -1);
        if (intent.hasExtra("path")) {
            localPath = intent.getStringExtra("path");
        }

        // Type 1 is free cropping, so the original-ratio button is hidden.
        if (cropType == 1) {
            solidRatioLayout.setVisibility(View.GONE);
        }
        if (intent.hasExtra("title")) {
            animNameText.setText(intent.getStringExtra("title"));
        }
        // Must precede loadImage because it sets zoomPicEnable, which decides whether showBitmap
        // resizes the view and whether centerCropBorder acts.
        readIntentExtras();
        readImageSize();
        // The load is asynchronous; the bitmap-dependent steps happen later in onBitmapLoaded,
        // while the type 1 defaults below are applied at once.
        loadImage();
        if (cropType == 1) {
            //默认是自由尺寸
            cropImageView.setFixedAspectRatio(false);
            // selectedId is still 0 here, so the early return in selectRatio does not trigger and
            // the freedom option is highlighted.
            selectRatio(freedomLayout);
            cropImageView.setVisibility(View.VISIBLE);
        }
        if (cropType == 4) {
            // 不能选择选框类型
            cropStyleScroll.setVisibility(View.GONE);
        }
    }

    private void initDisplaySize() {
        // Screen width minus a 24dp margin on each side.
        maxWidth = ScreenUtils.getScreenWidth() - ViewUtils.dp2px(24) * 2;
        float topHeight = getResources().getDimension(DimenRes.crop_image_top_height);
        float bottomHeight = getResources().getDimension(DimenRes.crop_image_bottom_height);
        // Height left after the status bar, the top and bottom bars and 24dp margins top and
        // bottom.
        maxHeight = ScreenUtils.getScreenHeight() - ViewUtils.getStatusBarHeight() - (int) (topHeight + bottomHeight)
                - ViewUtils.dp2px(24) * 2;
    }

    private void readImageSize() {
        Intent intent = getIntent();

        // Missing extras give 0, which leaves imageRatio at 0, so the original-ratio button
        // ignores taps unless onBitmapLoaded fills the sizes from the bitmap.
        imageWidth = intent.getIntExtra("imageWidth", 0);
        imageHeight = intent.getIntExtra("imageHeight", 0);
        try {
            if (imageWidth != 0 && imageHeight != 0) {
                // The ratio is rounded to two decimals and multiplied by 100, e.g. 1920/1080 =
                // 1.777… → "1.78" → 178.0. Only whether it is nonzero is ever checked, in onClick;
                // if formatting or parsing throws, the unrounded quotient remains.
                imageRatio = imageWidth / imageHeight;
                imageRatio = (Float.valueOf(new DecimalFormat("0.00").format(imageRatio))) * 100;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.info("oriImgWidth:" + imageWidth + ",oriImgHeight:" + imageHeight);
    }

    /**
     * Called by applyCropRatio right after selectRatio(solidRatioLayout); for types 2 to 4 it sets
     * the same solid_ratio id again.
     */
    private void initSelectedId() {
        if (cropType == 1) {
            selectedId = ViewIds.freedom;
        } else {
            selectedId = ViewIds.solid_ratio;
        }
    }

    private void readIntentExtras() {
        // Any other Serializable, or a missing extra, leaves wrapperWidth and wrapperHeight at 0.
        Serializable serializable = getIntent().getSerializableExtra("image_info");
        if (serializable instanceof ImageInfo) {
            ImageInfo imageInfo = (ImageInfo) serializable;
            wrapperWidth = imageInfo.getWrapperWidth();
            wrapperHeight = imageInfo.getWrapperHeight();
        }
        if ("value_from_pic_text_editor".equals(getIntent().getStringExtra("from_where"))) {
            //图文编辑器的底图允许缩放
            zoomPicEnable = true;
        } else if ("from_load_page_logo_change".equals(getIntent().getStringExtra("from_where"))) {
            //加载页logo允许缩放
            zoomPicEnable = true;
        } else if (fromBatchWater) {
            //生成水印图片允许缩放
            zoomPicEnable = true;
        }
        Logger.info("isZoomPicEnable = " + zoomPicEnable + ",beforeW = " + wrapperWidth + ",beforeH = " + wrapperHeight);
        // In zoom mode the user pans and zooms the image under a fixed border, so free cropping is
        // removed and the overlay stops taking touches.
        if (zoomPicEnable) {
            //图文编辑器底图，加载页LOGO，生成水印图片 都使用这个，，不必有自由选框
            findViewById(ViewIds.freedom).setVisibility(View.GONE);
            //禁止裁剪控件
            cropImageView.getCropOverlayView().setEnabled(false);
            //允许缩放
            cropImageView.setZoomEnable(true);
            //撑开限制父布局
            ViewGroup.LayoutParams layoutParams = cropImageView.getLayoutParams();
            // The view fills its parent; showBitmap skips resizeCropView in this mode, so this
            // size is not undone.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            cropImageView.setLayoutParams(layoutParams);
            cropImageView.getCropOverlayView().applyZoomMode();
        }
        // With a previous crop size the ratio is fixed to it, so the ratio bar is hidden and its
        // 80dp goes to the image area.
        if (zoomPicEnable && wrapperWidth != 0 && wrapperHeight != 0) {
            cropStyleScroll.setVisibility(View.GONE);
            maxHeight += ViewUtils.dp2px(80);
        }
    }

    private void resizeCropView(Bitmap bitmap, CropImageView cropImageView) {
        // The cast requires the crop view's parent to be a RelativeLayout; the view is sized to
        // exactly the scaled bitmap, so the overlay covers only the image.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cropImageView.getLayoutParams();
        layoutParams.width = bitmap.getWidth();
        layoutParams.height = bitmap.getHeight();
        this.cropImageView.setLayoutParams(layoutParams);
    }

    /**
     * 找到View并加载bitmap
     *
     * @param bitmap 图片的bitmap
     */
    private void showBitmap(Bitmap bitmap) {
        // Recorded because confirmCrop needs the displayed size to scale crop coordinates back to
        // the original.
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        cropImageView.setImageBitmap(bitmap);
        if (!zoomPicEnable) {
            resizeCropView(bitmap, cropImageView);
        }
    }

    /**
     * 加载图片
     */
    private void loadImage() {
        try {
            Intent intent = getIntent();
            if (intent.hasExtra("imageUri")) {
                imageUri = intent.getStringExtra("imageUri");
            }
            if (TextUtils.isEmpty(imageUri)) {
                // Paths under /storage/ are loaded as local files, and anything else goes through
                // PictureUtil.toCutUrl first. If neither extra was given, localPath is null and
                // this throws; the catch below logs it and reports it to Bugly, and no image is
                // shown.
                String loadPath = !localPath.startsWith("/storage/") ? PictureUtil.toCutUrl(localPath) : localPath;
                // Skips the memory cache and keeps the unmodified source data in the disk cache
                // (Glide 3's SOURCE strategy).
                Glide.with(this)
                        .load(loadPath)
                        .asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap loadbitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                // A null or recycled bitmap is dropped, leaving the crop view
                                // without an image.
                                if (loadbitmap != null && !loadbitmap.isRecycled()) {
                                    onBitmapLoaded(loadbitmap);
                                }
                            }
                        });
            } else {
                Uri uri = Uri.parse(imageUri);
                // Overwrites localPath, so the resolved file path is what confirmCrop returns as
                // path.
                localPath = PictureUtil.getPathFromUri(CropImageActivity.this, uri);
                Glide.with(this).load(localPath).asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (null != bitmap && !bitmap.isRecycled()) {
                                    onBitmapLoaded(bitmap);
                                }
                            }
                        });
            }
        } catch (Exception e) {
            Logger.error(e);
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 等待图片加载好了之后调用
     * @param loadbitmap
     */
    private void onBitmapLoaded(Bitmap loadbitmap) {
        // Uses the loaded bitmap's size only when the caller did not pass both size extras; when
        // the extras are given, the caller's sizes win even if the loaded bitmap differs.
        if(!hasImageSizeExtras()){
            imageWidth = loadbitmap.getWidth();
            imageHeight = loadbitmap.getHeight();
            try {
                if (imageWidth != 0 && imageHeight != 0) {
                    imageRatio = imageWidth / imageHeight;
                    imageRatio = (Float.valueOf(new DecimalFormat("0.00").format(imageRatio))) * 100;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 对过大图片进行缩放
        float scale = PictureUtil.getMinScale(loadbitmap.getWidth(), loadbitmap.getHeight(), maxWidth, maxHeight);
        // From here on the bitmap's size differs from imageWidth/imageHeight by this factor;
        // showBitmap records the new size for confirmCrop.
        loadbitmap = PictureUtil.scaleBitmap(loadbitmap, scale);
        // 将该图给cropImageView
        showBitmap(loadbitmap);
        // Runs after showBitmap, so the ratio is applied to a view that already holds the scaled
        // image.
        applyCropRatio();
    }

    private boolean hasImageSizeExtras() {
        Intent intent = getIntent();
        if(intent == null){
            return false;
        }
        // Both extras must be present; a value of 0 still counts as present.
        return intent.hasExtra("imageWidth")&&intent.hasExtra("imageHeight");
    }

    /**
     * 应用传入的宽高比
     */
    private void applyCropRatio() {
        // Types 2, 3 and 4 always start with a fixed ratio; other types keep whatever initData
        // set.
        if (cropType == 2 ||
                cropType == 3 ||
                cropType == 4) {
            // Posted with a 300ms delay; for these types the crop view is made visible only inside
            // it, after the ratio is set.
            cropImageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (cropImageView == null) {
                        return;
                    }
                    // 一定要能裁剪固定宽高比
                    cropImageView.setFixedAspectRatio(true);
                    // Example: a previous crop of 600x400 fixes the ratio at 3:2, while with no
                    // previous crop a 1920x1080 original gives 16:9 from the truncated float
                    // sizes.
                    boolean needChaSize = wrapperWidth != 0 && wrapperHeight != 0;
                    if (needChaSize) {// 按之前的裁剪尺寸
                        cropImageView.setAspectRatio(wrapperWidth, wrapperHeight);
                    } else {// 按原图尺寸
                        cropImageView.setAspectRatio((int) imageWidth, (int) imageHeight);
                    }
                    selectRatio(solidRatioLayout);
                    initSelectedId();
                    cropImageView.setVisibility(View.VISIBLE);
                }
            }, 300);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // These lookups must happen before initData and setListener, which dereference every field
        // bound here.
        closeButton = (ImageView) findViewById(ViewIds.close);
        cropImageView = (CropImageView) findViewById(ViewIds.crop_image_view);
        cropButton = (ImageView) findViewById(ViewIds.crop);
        freedomLayout = (RelativeLayout) findViewById(ViewIds.freedom);
        squareLayout = (RelativeLayout) findViewById(ViewIds.square);
        twoToThreeLayout = (RelativeLayout) findViewById(ViewIds.two_to_three);
        threeToTwoLayout = (RelativeLayout) findViewById(ViewIds.three_to_two);
        threeToFourLayout = (RelativeLayout) findViewById(ViewIds.three_to_four);
        fourToThreeLayout = (RelativeLayout) findViewById(ViewIds.four_to_three);
        sixteenToNineLayout = (RelativeLayout) findViewById(ViewIds.sixteen_to_nine);
        nineToSixteenLayout = (RelativeLayout) findViewById(ViewIds.nine_to_sixteen);
        solidRatioLayout = (RelativeLayout) findViewById(ViewIds.solid_ratio);
        cropStyleScroll = (HorizontalScrollView) findViewById(ViewIds.crop_style);
        animNameText = (TextView) findViewById(ViewIds.tv_anim_name);
    }


    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_crop_img;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTouchEnabled(false);
    }

    @Override
    protected void setListener() {
        closeButton.setOnClickListener(this);
        cropButton.setOnClickListener(this);
        freedomLayout.setOnClickListener(this);
        squareLayout.setOnClickListener(this);
        twoToThreeLayout.setOnClickListener(this);
        threeToTwoLayout.setOnClickListener(this);
        threeToFourLayout.setOnClickListener(this);
        fourToThreeLayout.setOnClickListener(this);
        sixteenToNineLayout.setOnClickListener(this);
        nineToSixteenLayout.setOnClickListener(this);
        solidRatioLayout.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Finishes without setResult, so the caller receives RESULT_CANCELED; only an exit
        // animation is set, none for entry.
        finish();
        overridePendingTransition(0, AnimRes.base_slide_out_to_bottom);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.close) {
            finish();
            overridePendingTransition(0, AnimRes.base_slide_out_to_bottom);
        } else if (id == ViewIds.crop) {
            // 点击保存按钮
            confirmCrop();
        } else if (id == ViewIds.freedom) {
            // Unlocks the aspect ratio so the border can be dragged to any shape.
            cropImageView.setFixedAspectRatio(false);
            selectRatio(v);
        } else if (id == ViewIds.square) {
            // Each fixed option locks the ratio and then passes its (width, height) pair, e.g. 16,
            // 9 for a landscape border.
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(1, 1);
            selectRatio(v);
        } else if (id == ViewIds.two_to_three) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(2, 3);
            selectRatio(v);
        } else if (id == ViewIds.three_to_two) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(3, 2);
            selectRatio(v);
        } else if (id == ViewIds.three_to_four) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(3, 4);
            selectRatio(v);
        } else if (id == ViewIds.four_to_three) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(4, 3);
            selectRatio(v);
        } else if (id == ViewIds.sixteen_to_nine) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(16, 9);
            selectRatio(v);
        } else if (id == ViewIds.nine_to_sixteen) {
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setAspectRatio(9, 16);
            selectRatio(v);
        } else if (id == ViewIds.solid_ratio) {//加载原始图片比例大小及判断取出非法数据
            // imageRatio is 0 when no valid original size is known, so the tap is ignored rather
            // than setting a 0:0 ratio.
            if (imageRatio == 0f) {
                return;
            }
            cropImageView.setFixedAspectRatio(true);
            // Uses the original pixel size as the ratio, truncated to int.
            cropImageView.setAspectRatio((int) imageWidth, (int) imageHeight);
            selectRatio(v);
        }
    }

    /** 选中的那个形状将其边框高亮处理 */
    private void selectRatio(final View view) {
        // Re-tapping the current option does nothing, and the border is not re-centered either.
        if (!(view instanceof RelativeLayout) || view.getId() == selectedId) {
            return;
        }
        final int clickedId = view.getId();
        RelativeLayout layout = (RelativeLayout) view;
        // Highlights the new option's border and every TextView child directly inside it.
        layout.setBackgroundResource(DrawableRes.shape_rect_line_blue_w2_r2);
        int childCount = layout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = layout.getChildAt(i);
            if (childView instanceof TextView) {
                ((TextView) childView).setTextColor(getResources().getColor(ColorRes.main_color));
            }
        }
        // The null check covers a selectedId with no matching view, leaving nothing to reset.
        RelativeLayout previousLayout = (RelativeLayout) findViewById(selectedId);
        if (previousLayout != null) {
            previousLayout.setBackgroundResource(DrawableRes.shape_rect_line_black_11_w2);
            if (selectedId != clickedId) {
                int childCount1 = previousLayout.getChildCount();
                for (int i = 0; i < childCount1; i++) {
                    View childView = previousLayout.getChildAt(i);
                    if (childView instanceof TextView) {
                        ((TextView) childView).setTextColor(getResources().getColor(ColorRes.c_111111));
                    }
                }
            }
        }
        // Updated before centerCropBorder, so later taps are compared against the new option.
        selectedId = clickedId;
        //切换选框样式,中心对齐裁剪框
        centerCropBorder();
    }

    /**
     * 中心对齐裁剪框
     */
    private void centerCropBorder() {
        // Only zoom mode re-centers the border; otherwise the overlay keeps its own placement.
        if (!zoomPicEnable) {
            return;
        }
        cropImageView.resetBorder();
        cropImageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cropImageView == null) {
                    return;
                }
                try {
                    RectF cropBorderOrigin = cropImageView.getOriginBorder();
                    RectF cropActualRect = cropImageView.getActualCropRect();
                    float zoom = cropImageView.getZoomLevel();
                    // Shrinks or grows the reset border evenly on both sides so its on-screen size
                    // equals the crop rectangle times zoom. Example: a border 600 wide and a crop
                    // 400 wide at zoom 1.2 give 480, so dx = 120 and each side moves in by 60,
                    // keeping the center.
                    float dx = cropBorderOrigin.width() - cropActualRect.width() * zoom;
                    float dy = cropBorderOrigin.height() - cropActualRect.height() * zoom;
                    RectF cropBorder = new RectF(cropBorderOrigin);
                    cropBorder.left += dx / 2f;
                    cropBorder.right -= dx / 2f;
                    cropBorder.top += dy / 2f;
                    cropBorder.bottom -= dy / 2f;
                    cropImageView.setBorderRect(cropBorder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 300);
    }

    private void confirmCrop() {
        try {
            // When the crop view reports it needs a reload, the image is loaded again and the
            // screen stays open without a result.
            if (cropImageView.needsReload()) {
                loadImage();
                return;
            }
            RectF cropActualRect = cropImageView.getActualCropRect();
            if (zoomPicEnable) {
                RectF displayRect = cropImageView.getZoomDisplayRect();// 相对于控件的图片的矩形范围
                RectF cropBorderOrigin = cropImageView.getOriginBorder();// 相对于控件的裁剪框的矩形范围
                float zoom = cropImageView.getZoomLevel();// 缩放等级
                // 把实际裁剪框矩形变换到图片矩形空间下的cropActualRect
                cropActualRect.left /= zoom;
                cropActualRect.top /= zoom;
                cropActualRect.right /= zoom;
                cropActualRect.bottom /= zoom;
                // 从图片的offset与裁剪框offset的关系计算cropActualRect相对于图片左上角的位移
                float offsetX = cropBorderOrigin.left - displayRect.left;
                float offsetY = cropBorderOrigin.top - displayRect.top;
                cropActualRect.offset(offsetX / zoom, offsetY / zoom);
            }
            Logger.info(cropActualRect.toString());
            // 将需要裁剪位图宽高变换到原始位图尺寸
            float xScale = imageWidth / bitmapWidth;
            float yScale = imageHeight / bitmapHeight;
            float scale = xScale > yScale ? xScale : yScale;
            // The displayed bitmap scaled back, which matches the original size up to rounding and
            // the choice of the larger axis ratio.
            int theWidth = Math.round(bitmapWidth * scale);
            int theHeight = Math.round(bitmapHeight * scale);
            // The margins are the crop origin, scaled and negated.
            int marginLeft = -Math.round(cropActualRect.left * scale);
            int marginTop = -Math.round(cropActualRect.top * scale);
            // These locals shadow the fields of the same name and hold the new crop size, not the
            // incoming one.
            int wrapperWidth = Math.round(cropActualRect.width() * scale);
            int wrapperHeight = Math.round(cropActualRect.height() * scale);
            // 设置返回结果
            Intent intent = new Intent();
            intent.putExtra("width", theWidth);
            intent.putExtra("height", theHeight);
            intent.putExtra("marginLeft", marginLeft);
            intent.putExtra("marginTop", marginTop);
            intent.putExtra("wrapperWidth", wrapperWidth);
            intent.putExtra("wrapperHeight", wrapperHeight);
            intent.putExtra("is_local_picture", fromLibPic == -1);
            // 封装具体裁剪后的图片信息
            ImageInfo image_info = buildImageInfo(cropActualRect, scale, wrapperWidth, wrapperHeight);
            Logger.info(image_info.toString());
            intent.putExtra("image_info", image_info);
            // 裁剪图片返回本地路径
            if (!TextUtils.isEmpty(localPath)) {
                intent.putExtra("path", localPath);
            }
            setResult(RESULT_OK, intent);
        } catch (Exception e) {
            // On any failure no result is set, so the caller gets RESULT_CANCELED; the toast asks
            // the user to retry, and the screen still closes below.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            ViewUtils.showToast(StringIds.crop_image_error_please_retry);
        }
        finish();
        overridePendingTransition(0, AnimRes.base_slide_out_to_bottom);
    }

    @NonNull
    private ImageInfo buildImageInfo(RectF cropRectF, float scale, int wrapperWidth, int wrapperHeight) {
        // Copies the rectangle so that cropActualRect in confirmCrop is not altered.
        RectF rectF = new RectF(cropRectF);
        rectF.top *= scale;
        rectF.left *= scale;
        rectF.right *= scale;
        rectF.bottom *= scale;
        int imageRight = (int) (rectF.width());
        // Clamps the width so the rectangle ends at the image's right edge. Example: imageWidth
        // 2000, left 1500.4 and right 2003 give floor(499.6) = 499; the height is clamped the same
        // way.
        if (imageWidth < rectF.right) {
            imageRight = (int) Math.floor(imageWidth - rectF.left);
        }
        int imageBottom = (int) (rectF.height());
        if (imageHeight < rectF.bottom) {
            imageBottom = (int) Math.floor(imageHeight - rectF.top);
        }
        ImageInfo imageInfo = new ImageInfo();
        // Left and top are truncated toward zero rather than rounded, unlike the margins in
        // confirmCrop.
        imageInfo.setLeft((int) rectF.left);
        imageInfo.setTop((int) rectF.top);
        imageInfo.setWidth(imageRight);
        imageInfo.setHeight(imageBottom);
        imageInfo.setImageWidth((int) imageWidth);
        imageInfo.setImageHeight((int) imageHeight);
        // Holds the rounded crop size, which readIntentExtras reads into the wrapper fields when
        // this ImageInfo is passed back in as image_info.
        imageInfo.setWrapperWidth(wrapperWidth);
        imageInfo.setWrapperHeight(wrapperHeight);
        return imageInfo;
    }

}
