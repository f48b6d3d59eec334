/*
 * Edits one image setting of a group: refresh reads the image path from the setting and the
 * container size and image style from the first element, and the pick and crop buttons start
 * activities whose results come back through applyIntentParams and applyPickedImage, which
 * recompute size and margins. Every geometry change reloads the image through Glide, which caches
 * the downloaded source on disk and decodes only the part the container shows. commitValue writes
 * the path and geometry back to the setting and to every element. A local file is then compressed
 * and uploaded in the background, and the returned URL replaces the path on success.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.group.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader;
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.GroupSettingBean;
import cn.talbenia.eqxiu.lib.common.img.crop.CropImageActivity;
import cn.talbenia.eqxiu.lib.common.util.JsonUtils;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.signature.StringSignature;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import app.res4.AnimRes;
import app.res4.LayoutIds;
import app.res4.ViewIds;
import app.router.RouterUtils;
import app.util.BackgroundTask;
import app.util.DensityUtils;
import app.util.ImageUrlBuilder;
import app.util.IoUtils;
import app.util.ViewUtils;

public class ImageGroupWidget extends GroupWidget implements View.OnClickListener {
    ImageView imageView;
    TextView cropText;
    TextView changeText;
    TextView titleText;

    /**
     * Container size in dp, taken from the element's css or from the crop result.
     */
    private int cssWidth;
    private int cssHeight;
    /**
     * Offsets of the scaled image inside the container in dp; they are zero or negative when the
     * image overflows and is centred.
     */
    private int marginTop;
    private int marginLeft;
    /**
     * Displayed size of the scaled image in dp, which may exceed the container.
     */
    private int imgWidth;
    private int imgHeight;
    /**
     * Either a local file path under /storage/ or a remote URL; null until a setting value or a
     * picked image supplies one.
     */
    private String path;

    public ImageGroupWidget(Context context, GroupSettingBean setting, List<ElementBean> elements) {
        super(context, setting, elements);
    }

    /**
     * Glide combines this with the URL in its cache keys, so a new crop or scale of the same URL
     * is decoded again instead of reusing the earlier cropped bitmap.
     */
    private String getImageSignature() {
        return marginLeft + "," + marginTop + "," + imgWidth + "," + imgHeight;
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.group_widget_image;
    }

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);
        imageView = rootView.findViewById(ViewIds.iv_image);
        cropText = rootView.findViewById(ViewIds.tv_crop_image);
        changeText = rootView.findViewById(ViewIds.tv_change_image);
        titleText = rootView.findViewById(ViewIds.tv_title);
        changeText.setOnClickListener(this);
        cropText.setOnClickListener(this);
    }

    @Override
    public void refresh() {
        if (setting != null) {
            titleText.setText(setting.getName());
            // Any non-String value leaves path unchanged, so the last loaded image stays in place.
            if (setting.getValue() instanceof String) {
                path = (String) setting.getValue();
            }
        }
        // Only the first element's geometry is read, while commitValue writes the same values to
        // every element.
        if (elements != null && !elements.isEmpty()) {
            ElementBean element = elements.get(0);
            if (element.getCss() != null) {
                cssWidth = element.getCss().getWidth();
                cssHeight = element.getCss().getHeight();
            }

            if (element.getProperties() != null && element.getProperties().getImgStyle() != null) {
                imgWidth = element.getProperties().getImgStyle().getWidth();
                imgHeight = element.getProperties().getImgStyle().getHeight();
                marginLeft = element.getProperties().getImgStyle().getMarginLeft();
                marginTop = element.getProperties().getImgStyle().getMarginTop();
            }
        }

        if (path != null) {
            loadImage(path);
        }
    }

    @Override
    public void commitValue() {
        if (setting != null) {
            setting.setValue(path);
        }

        // Every element gets the same size, src and margins, which keeps all elements of the group
        // identical.
        if (elements != null) {
            for (ElementBean element : elements) {
                if (element.getCss() != null) {
                    element.getCss().setWidth(cssWidth);
                    element.getCss().setHeight(cssHeight);
                }

                if (element.getProperties() != null) {
                    element.getProperties().setSrc(path);
                    if (element.getProperties().getImgStyle() != null) {
                        element.getProperties().getImgStyle().setWidth(imgWidth);
                        element.getProperties().getImgStyle().setHeight(imgHeight);
                        element.getProperties().getImgStyle().setMarginLeft(marginLeft);
                        element.getProperties().getImgStyle().setMarginTop(marginTop);
                    }
                }
            }
        }

        // 本地图片需先上传
        if (setting != null && elements != null && path != null && path.contains("/storage/")) {
            // The upload finishes after this method returns, so the setting and elements hold the
            // local path until onUploaded replaces it with the URL.
            uploadLocalImage(path, setting, elements);
        }
    }

    /**
     * The extras are pixel values and are stored in dp. A missing size defaults to 400 px and a
     * missing margin to 0 before conversion.
     */
    public void applyIntentParams(Intent params) {
        cssWidth = DensityUtils.px2dp(getContext(), params.getIntExtra("wrapperWidth", 400));
        cssHeight = DensityUtils.px2dp(getContext(), params.getIntExtra("wrapperHeight", 400));
        imgWidth = DensityUtils.px2dp(getContext(), params.getIntExtra("width", 400));
        imgHeight = DensityUtils.px2dp(getContext(), params.getIntExtra("height", 400));
        marginLeft = DensityUtils.px2dp(getContext(), params.getIntExtra("marginLeft", 0));
        marginTop = DensityUtils.px2dp(getContext(), params.getIntExtra("marginTop", 0));

        if (path != null) {
            loadImage(path);
        }
    }

    /**
     * Scales the picked image so it covers the container and centres the overflow. For example, a
     * 600x600 px image in a 300x200 px container gives ratioWidth 2 and ratioHeight 3. It is
     * scaled by 2 to 300x300, and marginTop is -(300-200)/2 = -50 px, converted to dp. The
     * margin on the other axis is set to 0.
     */
    public void applyPickedImage(Intent data) {
        path = data.getStringExtra("path");
        int bitmapWidth = data.getIntExtra("image_width", 0);
        int bitmapHeight = data.getIntExtra("image_height", 0);
        // The container size is converted back to px so both ratios compare pixels with pixels;
        // this needs cssWidth and cssHeight to be set already by refresh or applyIntentParams.
        int wInPx = JsonUtils.dpToPx(cssWidth);
        int hInPx = JsonUtils.dpToPx(cssHeight);
        int bitmapWInPx;
        int bitmapHInPx;

        // 按较小的缩放比铺满容器，超出部分居中
        float ratioWidth = bitmapWidth / (float) wInPx;
        float ratioHeight = bitmapHeight / (float) hInPx;
        if (ratioWidth < ratioHeight) {
            bitmapWInPx = (int) (bitmapWidth / ratioWidth);
            bitmapHInPx = (int) (bitmapHeight / ratioWidth);
            imgWidth = JsonUtils.pxToDp(bitmapWInPx);
            imgHeight = JsonUtils.pxToDp(bitmapHInPx);
            marginTop = -JsonUtils.pxToDp((bitmapHInPx - hInPx) / 2);
            marginLeft = 0;
        } else {
            bitmapWInPx = (int) (bitmapWidth / ratioHeight);
            bitmapHInPx = (int) (bitmapHeight / ratioHeight);
            imgWidth = JsonUtils.pxToDp(bitmapWInPx);
            imgHeight = JsonUtils.pxToDp(bitmapHInPx);
            marginLeft = -JsonUtils.pxToDp((bitmapWInPx - wInPx) / 2);
            marginTop = 0;
        }
        if (path != null) {
            loadImage(path);
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores rapid repeated taps so the picker or crop screen is not opened twice.
        if (ViewUtils.isFastClick()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == ViewIds.tv_change_image) {
            // Opens the picture selector through the router; its result reaches the hosting
            // activity with request code 892.
            RouterUtils
                    .buildPostcard("/materials/picture/select")
                    .withInt("product_type", 2)
                    .navigation(activity, 892);
            activity.overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
        } else if (viewId == ViewIds.tv_crop_image) {
            // The crop screen gets the current path and the container size in px, so it can crop
            // to the container's shape.
            Intent cropIntent = new Intent(activity, CropImageActivity.class);
            cropIntent.putExtra("path", path);
            cropIntent.putExtra("type", 2);
            cropIntent.putExtra("imageWidth", DensityUtils.dp2px(getContext(), cssWidth));
            cropIntent.putExtra("imageHeight", DensityUtils.dp2px(getContext(), cssHeight));
            activity.startActivityForResult(cropIntent, 261);
            activity.overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0);
        }
    }

    // 将容器显示区域换算为原图上的区域
    private Rect computeCropRect(int width, int height) {
        int containerWidth = this.cssWidth;
        int containerHeight = this.cssHeight;

        // A missing image size reads as 0 and falls back to the container size.
        int contentWidth = this.imgWidth != 0 ? this.imgWidth : containerWidth;
        int contentHeight = this.imgHeight != 0 ? this.imgHeight : containerHeight;

        int offsetTop = this.marginTop;
        int offsetLeft = this.marginLeft;

        // Maps the dp offset into source pixels by the ratio of source width to displayed width.
        // For example, a 1200 px wide source shown at 600 dp with marginLeft -100 gives i = 100 *
        // 1200 / 600 = 200, and a 300 dp container gives cropWidth = 1200 * 300 / 600 = 600.
        // Math.abs drops the sign, so a positive margin maps to the same offset.
        int i = Math.abs((int) (-offsetLeft * ((float) width) / contentWidth));
        int j = Math.abs((int) (-offsetTop * ((float) height) / contentHeight));

        int cropWidth = (int) (width * ((float) containerWidth) / contentWidth);
        int cropHeight = (int) (height * ((float) containerHeight) / contentHeight);

        // Clamps the region to the right and bottom edges of the source, so decodeRegion gets a
        // rectangle inside the image.
        if (i + cropWidth > width) {
            cropWidth = width - i;
        }

        if (j + cropHeight > height) {
            cropHeight = height - j;
        }

        // A region squeezed to zero or less falls back to 100 px so the Rect keeps a positive
        // size.
        if (cropWidth <= 0) {
            cropWidth = 100;
        }

        if (cropHeight <= 0) {
            cropHeight = 100;
        }

        return new Rect(i, j, cropWidth + i, cropHeight + j);
    }

    /**
     * Returns how many times the crop region exceeds the container on the tighter axis. For example,
     * a 2000x1500 region in a 500x500 px container gives min(4, 3) = 3. BitmapFactory treats values
     * below 1 as 1.
     */
    private int computeSampleSize(int width, int height) {
        int cssWidthInPx = JsonUtils.dpToPx(cssWidth);
        int cssHeightInPx = JsonUtils.dpToPx(cssHeight);
        // Integer division floors each ratio: a region 1400 px wide in a 500 px container gives 2,
        // not 2.8.
        return Math.min(width / cssWidthInPx, height / cssHeightInPx);
    }

    private Bitmap decodeStream(InputStream inputStream) throws IOException {
        // Decodes only the visible region, downsampled to about the container size, so a large
        // source never has to be decoded in full. The finally block recycles the decoder even when
        // decoding throws.
        BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(inputStream, true);
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            Rect rect = computeCropRect(decoder.getWidth(), decoder.getHeight());
            options.inSampleSize = computeSampleSize(rect.width(), rect.height());
            return decoder.decodeRegion(rect, options);
        } finally {
            decoder.recycle();
        }
    }

    /**
     * Gives Glide the URL to load, so it decides which source file the crop rectangle is later
     * applied to.
     */
    private String buildImageUrl(String path) {
        // Local files are loaded as they are, because URL parameters mean nothing for them.
        if (path.startsWith("/storage/")) {
            return path;
        }

        String resolvedPath = PictureUtil.toCutUrl(path);

        // A GIF URL gets a format=png parameter and returns before any thumbnail sizing is added.
        if (resolvedPath.contains(".gif")) {
            ImageUrlBuilder builder = new ImageUrlBuilder(resolvedPath);
            builder.addParam("format", "png");
            return builder.build();
        }

        // A URL whose query already names thumbnail, crop or cut keeps that query. Only a URL
        // without thumbnail gets "/{2w}x{2h}>" appended, and only when both image sizes are
        // positive.
        if (resolvedPath.contains("?") && (resolvedPath.contains("thumbnail") || resolvedPath.contains("crop") || resolvedPath.contains("cut"))) {
            if (!resolvedPath.contains("thumbnail")) {
                int params[] = new int[]{imgWidth, imgHeight, cssWidth, cssHeight, -marginLeft, -marginTop};
                if (params[0] > 0 && params[1] > 0) {
                    resolvedPath = String.format("%s/%sx%s>",
                            resolvedPath, params[0] * 2, params[1] * 2);
                }
            }
        } else {
            // Otherwise any existing query is dropped and a thumbnail at twice the image size is
            // requested. For example, imgWidth 300 and imgHeight 200 give
            // "url?imageMogr2/auto-orient/thumbnail/600x400>".
            int params[] = new int[]{imgWidth, imgHeight, cssWidth, cssHeight, -marginLeft, -marginTop};
            if (params[0] > 0 && params[1] > 0) {
                resolvedPath = String.format("%s?imageMogr2/auto-orient/thumbnail/%sx%s>",
                        resolvedPath.split("\\?")[0], params[0] * 2, params[1] * 2);
            }
        }
        return resolvedPath;
    }

    private void loadImage(String path) {
        try {
            // DiskCacheStrategy.SOURCE stores the downloaded original, and the cache decoder below
            // reads that file, so each crop is cut from the full source.
            Glide
                    .with(getContext())
                    .load(buildImageUrl(path))
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .cacheDecoder(new ResourceDecoder<File, Bitmap>() {
                        @Override
                        public Resource<Bitmap> decode(File source, int width, int height) {
                            InputStream inputStream = null;
                            try {
                                inputStream = new FileInputStream(source);
                                Bitmap bitmap = decodeStream(inputStream);
                                if (bitmap != null) {
                                    return new BitmapResource(bitmap, Glide.get(getContext()).getBitmapPool());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                IoUtils.closeQuietly(inputStream);
                            }

                            // Null is returned when the file cannot be read or decoded; the
                            // exception is only printed.
                            return null;
                        }

                        @Override
                        public String getId() {
                            // Glide uses this id in its cache keys for bitmaps produced by this
                            // decoder.
                            return "cache_decoder";
                        }
                    })
                    .signature(new StringSignature(getImageSignature()))
                    .into(new ImageViewTarget<Bitmap>(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            imageView.setImageBitmap(resource);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compresses the file on a background thread, then uploads the compressed file. On success the
     * setting value and the src of each element that has properties are set to the URL. A null
     * compression result or a failed upload leaves the local path in place.
     */
    private void uploadLocalImage(final String path, final GroupSettingBean setting, final List<ElementBean> elements) {
        new BackgroundTask<String>() {
            @Override
            protected String doInBackground() {
                return PictureUtil.compressImageFile(path);
            }

            @Override
            protected void onResult(String result) {
                if (result != null) {
                    CloudUploader.uploadImage(result, new UploadCallback<String>() {
                        @Override
                        public void onUploaded(String url, long size) {
                            setting.setValue(url);
                            for (ElementBean element : elements) {
                                if (element.getProperties() != null) {
                                    element.getProperties().setSrc(url);
                                }
                            }
                        }

                        @Override
                        public void onFailed() {

                        }
                    });
                }
            }
        }.execute2();
    }
}
