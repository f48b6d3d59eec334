/*
 * Shows an image element in the editor, cropped to the image style's width, height and margins,
 * with colour, blur and overlay filters. The constructors build the image view and overlay, work
 * out the load URL, then start a Glide load. Glide downloads the source to disk, and a custom
 * cache decoder decodes only the crop region, subsampled to the element's size. The result is
 * filtered, kept in croppedBitmap and shown, and the load listener hears onInitFinished on
 * success, on an empty URL and on most failures. Touches are ignored until croppedBitmap exists,
 * and a resize scales the crop style by the element's width change.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.image;

import app.editor.cover.CoverWidgetHost;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BaseFragment;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.FilterBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ImgStyleBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.filter.FilterItem;
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;

import app.editor.CrashReport2;

import app.image.ImageLoader;

import app.res4.DrawableRes;

import app.editor.listener.ImageLoadListener;

import app.util.ImageUrlBuilder;
import app.util.IoUtils;
import app.util.ViewUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageElement extends BaseWidget {

    public static final String TAG = ImageElement.class.getSimpleName();

    /**
     * Built by getContentView. initImageView and refreshImageView add views to it, so it must
     * exist before they run.
     */
    private RelativeLayout container;

    private ImageView imageView;

    /**
     * Overlay drawn above the image. It only shows a bundled drawable for the filter types that
     * updateFilterOverlay handles, and is otherwise GONE.
     */
    private ImageView filterView;

    /**
     * Element size recorded at init, at touch down and after each layout. onLayoutDone divides the
     * new width by lastWidth.
     */
    private int lastWidth;
    private int lastHeight;
    /**
     * New width over old width from the latest layout, reset to 1 at touch down.
     */
    private float scale;
    /**
     * Working copy of the image style's size and margins in element pixels. It is set in
     * getContentImageView and scaled in onLayoutDone before being written back to imgStyle.
     */
    private int imgWidth;
    private int imgMarginLeft;
    private int imgHeight;
    private int imgMarginTop;

    /**
     * Last decoded and filtered image. Null means nothing is loaded yet, and it is cleared on
     * init, on sync and on detach.
     */
    private Bitmap croppedBitmap;

    private String animType;
    private ImgStyleBean imgStyle;
    /**
     * Load URL built by getContentImageView. An empty value makes both load paths skip loading.
     */
    private String imageSrcUrl;

    private ImageLoadListener loadListener;

    /**
     * Held in fields by loadCroppedImage and dropped on detach.
     */
    ResourceDecoder<File, Bitmap> cacheDecoder;

    ImageViewTarget<Bitmap> imageTarget;

    public ImageElement(Context context, BaseFragment fragment, ElementBean bean) {
        super(context, bean);
        setEditPageFragment(fragment);
        initImageView();
    }

    public ImageElement(Context context, BaseFragment fragment, ElementBean bean, ImageLoadListener loadListener) {
        super(context, bean);
        // Assigned before initImageView because init may call onInitFinished at once, for an empty
        // URL, a held bitmap or an exception.
        this.loadListener = loadListener;
        setEditPageFragment(fragment);
        initImageView();
    }

    /**
     * No listener is set here, so loads started by this constructor report to nobody unless
     * setInitListener runs first.
     */
    public ImageElement(Context context, BaseFragment fragment, ElementBean bean, int[] sampleRatios) {
        super(context, bean, sampleRatios);
        setEditPageFragment(fragment);
        initImageView();
    }

    /**
     * Re-shows the element after an edit. It reuses croppedBitmap when set, else reloads through
     * startFullLoad, which bypasses the memory cache and never notifies the listener.
     */
    private void refreshImageView() {
        try {
            if (imageView == null) {
                imageView = getContentImageView();
                // Index 0 keeps a new image view beneath a filterView that may already be in the
                // container.
                container.addView(imageView, 0);
            }

            if (filterView == null) {
                filterView = new ImageView(activity);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                filterView.setLayoutParams(lp);
                container.addView(filterView);
                filterView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                filterView.setVisibility(GONE);
            }

            if (null != croppedBitmap) {
                imageView.setImageBitmap(croppedBitmap);
            } else {
                startFullLoad();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initImageView() {
        try {
            if (imageView == null) {
                imageView = getContentImageView();
                // Added first, so filterView, added next, lies on top.
                container.addView(imageView);
            }

            if (filterView == null) {
                filterView = new ImageView(activity);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                filterView.setLayoutParams(lp);
                container.addView(filterView);
                filterView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                filterView.setVisibility(GONE);
            }

            // A held bitmap counts as a finished init, so the listener is told straight away.
            if (null != croppedBitmap) {
                imageView.setImageBitmap(croppedBitmap);
                if (null != loadListener) {
                    loadListener.onInitFinished();
                }
            } else {
                startCroppedLoad();
            }
        } catch (Exception e) {
            // Setup failures still end the init for the listener.
            e.printStackTrace();
            if (null != loadListener) {
                loadListener.onInitFinished();
            }
        }
    }

    /**
     * Returns {cropWidth, cropHeight, cssWidth, cssHeight, -marginLeft, -marginTop}, with a null
     * style size falling back to the element's css size. For example, a null style width and a css
     * width of 300 give cropWidth 300. Callers read only the first two entries.
     */
    private static int[] computeCropSizes(ElementBean element, ImgStyleBean style) {
        int cssWidth = element.getCss().getWidth();
        int cssHeight = element.getCss().getHeight();
        int cropWidth = style.getWidth() != null ? style.getWidth() : cssWidth;
        int cropHeight = style.getHeight() != null ? style.getHeight() : cssHeight;
        int marginTop = style.getMarginTop() != null ? style.getMarginTop() : 0;
        int marginLeft = style.getMarginLeft() != null ? style.getMarginLeft() : 0;
        return new int[]{cropWidth, cropHeight, cssWidth, cssHeight, -marginLeft, -marginTop};
    }

    /**
     * Reads only the crop window instead of the whole source. The rect comes from the full source
     * dimensions, and the sample size compares that rect with the element's size.
     */
    private Bitmap decodeCropRegion(InputStream inputStream) throws IOException {
        BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(inputStream, true);
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            Rect rect = computeCropRect(decoder.getWidth(), decoder.getHeight());
            opt.inSampleSize = computeSampleSize(rect.width(), rect.height());
            return decoder.decodeRegion(rect, opt);
        } finally {
            // Runs on success and on failure, so the native decoder is released either way.
            decoder.recycle();
        }
    }

    /**
     * Slider values are offsets from 0. Brightness, contrast and saturation map to (v + 100) /
     * 100, so 20 gives 1.2, and hue maps to v / 100 * 360 degrees, so 50 gives 180. The colour
     * pass is skipped when every factor is neutral.
     */
    private Bitmap applyFilter(Bitmap bitmap) {
        if (element != null && element.getProperties() != null) {
            PropertiesBean props = element.getProperties();
            float brightness = props.getBrightness() != null ? (props.getBrightness() + 100) / 100f : 1.0f;
            float contrast = props.getContrast() != null ? (props.getContrast() + 100) / 100f : 1.0f;
            float saturation = props.getSaturate() != null ? (props.getSaturate() + 100) / 100f : 1.0f;
            float hue = props.getHueRotate() != null ? (props.getHueRotate() / 100f) * 360f : 0.0f;
            if (brightness != 1.0f || contrast != 1.0f || saturation != 1.0f || hue != 0.0f) {
                bitmap = ImageLoader.applyColorAdjustment(bitmap, hue, saturation, brightness, contrast);
            }
            Integer blurSeek = props.getBlur();
            if (blurSeek != null && blurSeek != 0) {
                // The absolute blur value scales to a radius of up to 25, rounded half up: 50
                // gives 12.5 + 0.5, which is 13, and -100 gives 25. Positive and negative settings
                // therefore blur alike.
                int blurRadius = (int) ((((float) Math.abs(blurSeek)) * 1.0f / 100.0f) * 25.0f + 0.5f);
                bitmap = ImageLoader.blurBitmap(getContext(), bitmap, blurRadius);
            }
        }
        return bitmap;
    }

    /**
     * Example: a 3000x2000 crop region for a 600x400 element gives min(5.0, 5.0) = 5. BitmapFactory
     * rounds inSampleSize down to a power of two and treats values below 1 as 1, so 5 decodes at
     * quarter size and a ratio under 0.5 (rounded to 0) decodes at full size.
     */
    private int computeSampleSize(int outWidth, int outHeight) {
        // A zero css size makes the float ratio infinite, and Math.round then returns
        // Integer.MAX_VALUE.
        int cssWidth = getContentWidthFromCss();
        int cssHeight = getContentHeightFromCss();
        int sampleSize = Math.round(Math.min((float) outWidth * 1.0f / cssWidth, (float) outHeight * 1.0f / cssHeight));
        // Elements larger than the screen are decoded at half size at least
        if (cssWidth > CrashReport2.screenWidth * 1.1 || cssHeight > CrashReport2.screenHeight * 1.1) {
            sampleSize = Math.max(sampleSize, 2);
        }
        return sampleSize;
    }

    /**
     * outWidth and outHeight are the full source pixel size, while the css size is the element's
     * box.
     */
    private Rect computeCropRect(int outWidth, int outHeight) {
        int cssWidth = element.getCss().getWidth();
        int cssHeight = element.getCss().getHeight();
        return buildCropRect(outWidth, outHeight, cssWidth, cssHeight);
    }

    // Maps the visible crop window of the styled image onto source image pixels
    private Rect buildCropRect(int outWidth, int outHeight, int cssWidth, int cssHeight) {
        // Example: source 2000x1000, style 400x200 at margins -100,-50, element 200x100. left =
        // 100*2000/400 = 500 and top = 50*1000/200 = 250. The widths are 2000*200/400 = 1000 and
        // 1000*100/200 = 500, giving Rect(500,250,1500,750).
        int cropWidth = imgStyle.getWidth() != null ? imgStyle.getWidth() : 0;
        int cropHeight = imgStyle.getHeight() != null ? imgStyle.getHeight() : 0;
        int marginTop = imgStyle.getMarginTop() != null ? imgStyle.getMarginTop() : 0;
        int marginLeft = imgStyle.getMarginLeft() != null ? imgStyle.getMarginLeft() : 0;
        // Math.abs makes positive and negative margins map to the same offset.
        int left = Math.abs((int) (-marginLeft * (float) outWidth / cropWidth));
        int top = Math.abs((int) (-marginTop * (float) outHeight / cropHeight));
        // right and bottom hold the region's width and height until the final line adds left and
        // top.
        int right = (int) ((float) outWidth * cssWidth / cropWidth);
        int bottom = (int) ((float) outHeight * cssHeight / cropHeight);
        // Shrinks the width so the region stays inside the source. For example, left 500 with
        // width 1600 on a 2000-wide source becomes width 1500.
        if (right + left > outWidth) {
            right = outWidth - left;
        }
        if (bottom + top > outHeight) {
            bottom = outHeight - top;
        }
        // A region clipped to nothing falls back to the default size from getDefaultWH.
        if (right <= 0) {
            right = getDefaultWH()[0];
        }
        if (bottom <= 0) {
            bottom = getDefaultWH()[1];
        }
        return new Rect(left, top, right + left, bottom + top);
    }

    /**
     * Initial load used at construction. Glide caches the downloaded source on disk, cacheDecoder
     * decodes the crop from that file, and the target filters and shows the result.
     */
    private void loadCroppedImage() {
        try {
            imageTarget = new ImageViewTarget<Bitmap>(imageView) {
                @Override
                protected void setResource(Bitmap resource) {
                    // The filter is applied after decoding, so the cached source never carries
                    // filter effects.
                    Bitmap filtered = applyFilter(resource);
                    croppedBitmap = filtered;
                    if (imageView != null) {
                        imageView.setImageBitmap(filtered);
                    }
                    // The overlay follows the element's filter type each time a new image arrives.
                    updateFilterOverlay();
                    if (loadListener != null) {
                        loadListener.onInitFinished();
                    }
                }
            };

            cacheDecoder = new ResourceDecoder<File, Bitmap>() {
                @Override
                public Resource<Bitmap> decode(File source, int width, int height) {
                    FileInputStream fis = null;
                    try {
                        fis = new FileInputStream(source);
                        Bitmap bitmap = decodeCropRegion(fis);
                        // Returning null makes Glide treat the decode as failed instead of
                        // wrapping a null bitmap.
                        if (bitmap == null) {
                            return null;
                        }
                        return new BitmapResource(bitmap, Glide.get(getContext()).getBitmapPool());
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        IoUtils.closeQuietly(fis);
                    }
                    return null;
                }

                @Override
                public String getId() {
                    // Glide uses this id in its cache key for decoded results.
                    return "cache_decoder";
                }
            };

            // A fragment-bound request follows the edit page's lifecycle. In debug mode, or with
            // no fragment, the activity is used instead.
            RequestManager manager = (!CrashReport2.debugMode && getEditPageFragment() != null) ? Glide.with(getEditPageFragment()) : Glide.with(activity);
            manager.load(imageSrcUrl).asBitmap().listener(new RequestListener<String, Bitmap>() {
                @Override
                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                    if (loadListener != null) {
                        loadListener.onInitFinished();
                    }
                    // Returning false leaves failure handling to Glide and the target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    // Returning false lets Glide hand the bitmap to imageTarget.setResource.
                    return false;
                }
            }).diskCacheStrategy(DiskCacheStrategy.SOURCE).cacheDecoder(cacheDecoder).signature(new StringSignature(getImageSignature())).into(imageTarget);
        } catch (Exception e) {
            e.printStackTrace();
            if (loadListener != null) {
                loadListener.onInitFinished();
            }
        }
    }

    /**
     * Reload used after edits and filter changes. It has no signature, so skipping the memory
     * cache makes each call decode the disk-cached source again with the current image style. It
     * never calls the load listener.
     */
    private void loadFullImage() {
        RequestManager manager = (!CrashReport2.debugMode && getEditPageFragment() != null) ? Glide.with(getEditPageFragment()) : Glide.with(activity);
        manager.load(imageSrcUrl).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .cacheDecoder(new ResourceDecoder<File, Bitmap>() {
                    @Override
                    public Resource<Bitmap> decode(File source, int width, int height) {
                        FileInputStream fis = null;
                        try {
                            fis = new FileInputStream(source);
                            Bitmap bitmap = decodeCropRegion(fis);
                            // Unlike the initial load's decoder, a null bitmap is passed straight
                            // to BitmapResource here.
                            return new BitmapResource(bitmap, Glide.get(getContext()).getBitmapPool());
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            IoUtils.closeQuietly(fis);
                        }
                        return null;
                    }

                    @Override
                    public String getId() {
                        return "cache_decoder";
                    }
                }).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                Bitmap filtered = applyFilter(resource);
                croppedBitmap = filtered;
                if (imageView != null) {
                    imageView.setImageBitmap(filtered);
                }
                updateFilterOverlay();
            }
        });
    }

    private void startCroppedLoad() {
        // With no URL there is nothing to load, so init is reported finished at once.
        if (TextUtils.isEmpty(imageSrcUrl)) {
            if (loadListener != null) {
                loadListener.onInitFinished();
            }
            return;
        }
        loadCroppedImage();
    }

    private void startFullLoad() {
        if (TextUtils.isEmpty(imageSrcUrl)) {
            return;
        }
        loadFullImage();
    }

    private void updateFilterOverlay() {
        if (filterView == null) {
            return;
        }
        // Type 0 is used when no filter is set and falls to the default branch.
        int filterType = 0;
        if (element != null && element.getProperties() != null && element.getProperties().getFilter() != null) {
            filterType = element.getProperties().getFilter().getType();
        }
        // Each of the four handled types loads one bundled drawable over the image. Any other type
        // clears the overlay and hides it.
        switch (filterType) {
            case 23:
                filterView.setVisibility(VISIBLE);
                ImageLoader.loadResource(activity, DrawableRes.pic_img_filter_steam, filterView);
                break;
            case 24:
                filterView.setVisibility(VISIBLE);
                ImageLoader.loadResource(activity, DrawableRes.pic_img_filter_stars, filterView);
                break;
            case 25:
                filterView.setVisibility(VISIBLE);
                ImageLoader.loadResource(activity, DrawableRes.pic_img_filter_sakura, filterView);
                break;
            case 26:
                filterView.setVisibility(VISIBLE);
                ImageLoader.loadResource(activity, DrawableRes.pic_img_filter_stars1, filterView);
                break;
            default:
                filterView.setImageBitmap(null);
                filterView.setVisibility(GONE);
                break;
        }
    }

    /**
     * Drops any query and asks for a thumbnail at twice the crop size, for example crop 300x200
     * gives thumbnail/600x400>. The URL is left unchanged when either crop size is zero or
     * negative.
     */
    private String buildThumbnailUrl(String src, ImgStyleBean style) {
        int[] sizes = computeCropSizes(element, style);
        if (sizes[0] > 0 && sizes[1] > 0) {
            int width = sizes[0] * 2;
            int height = sizes[1] * 2;
            src = String.format("%s?imageMogr2/auto-orient/thumbnail/%sx%s>", src.split("\\?")[0], width, height);
        }
        return src;
    }

    /**
     * Builds the image view and, as a side effect, sets imgStyle, the img* working fields and
     * imageSrcUrl, which the load methods depend on. It assumes element.getProperties() is
     * non-null, which onInitView ensures.
     */
    private ImageView getContentImageView() {
        ImageView imageView = new ImageView(activity);
        try {
            // A locked element's image isn't clickable.
            if (!isLocked()) {
                imageView.setClickable(true);
            } else {
                imageView.setClickable(false);
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            imageView.setHorizontalScrollBarEnabled(false);
            imageView.setVerticalScrollBarEnabled(false);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Null margins are filled with 0 and a null size with getDefaultWH, writing into the
            // element's own style object so later code reads filled values.
            if (element.getProperties().getImgStyle() != null) {
                imgStyle = element.getProperties().getImgStyle();
                if (imgStyle.getMarginLeft() == null) {
                    imgStyle.setMarginLeft(0);
                }
                if (imgStyle.getMarginTop() == null) {
                    imgStyle.setMarginTop(0);
                }
                if (imgStyle.getWidth() == null) {
                    imgStyle.setWidth(getDefaultWH()[0]);
                }
                if (imgStyle.getHeight() == null) {
                    imgStyle.setHeight(getDefaultWH()[1]);
                }
            } else {
                // With no style, the crop equals the element box at zero offset, and the new style
                // is stored back in the element.
                imgStyle = new ImgStyleBean(element.getCss().getWidth(), element.getCss().getHeight());
                imgStyle.setMarginTop(0);
                imgStyle.setMarginLeft(0);
                element.getProperties().setImgStyle(imgStyle);
            }
            imgMarginLeft = imgStyle.getMarginLeft();
            imgMarginTop = imgStyle.getMarginTop();
            imgWidth = imgStyle.getWidth();
            imgHeight = imgStyle.getHeight();
            String url = getThumbnailImageUrl();
            // Force a png format when the url names no image format
            if (url != null && !url.contains("format") && !url.contains(".jpg") && !url.contains(".jpeg") && !url.contains(".png")) {
                if (url.contains("imageMogr2")) {
                    url += "|imageMogr2/format/png";
                } else if (url.contains("?")) {
                    url += "&imageMogr2/format/png";
                } else {
                    url += "?imageMogr2/format/png";
                }
            }
            imageSrcUrl = url;
            imageView.setVisibility(VISIBLE);
        } catch (Exception e) {
            // On failure the view is still returned, possibly with imageSrcUrl left null, which
            // both load paths treat as empty.
            e.printStackTrace();
        }
        return imageView;
    }

    /**
     * Gives a key such as "-100,-50,400,200" (marginLeft, marginTop, width, height). It returns ""
     * when there is no style or reading fails.
     */
    private String getImageSignature() {
        try {
            ImgStyleBean imgStyle = element.getProperties().getImgStyle();
            if (imgStyle == null) {
                return "";
            }
            Integer width = imgStyle.getWidth();
            Integer height = imgStyle.getHeight();
            Integer marginLeft = imgStyle.getMarginLeft();
            Integer marginTop = imgStyle.getMarginTop();
            return marginLeft + "," + marginTop + "," + width + "," + height;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Picks the load URL from src. Empty gives "", local "/storage/" paths are used as they are,
     * GIFs get a png format parameter, URLs without a query or resize step get a thumbnail, URLs
     * with a thumbnail are kept, and URLs with a crop or cut step get "/WxH>" appended at twice
     * the crop size.
     */
    private String getThumbnailImageUrl() {
        PropertiesBean propertiesBean = element.getProperties();
        ImgStyleBean imgStyleBean = propertiesBean.getImgStyle();
        if (TextUtils.isEmpty(propertiesBean.getSrc())) {
            return "";
        }
        if (propertiesBean.getSrc().startsWith("/storage/")) {
            return propertiesBean.getSrc();
        }
        String thumbnailUrl = PictureUtil.toCutUrl(propertiesBean.getSrc());
        if (thumbnailUrl.contains(".gif")) {
            ImageUrlBuilder builder = new ImageUrlBuilder(thumbnailUrl);
            builder.addParam("format", "png");
            return builder.build();
        } else if (!thumbnailUrl.contains("?")) {
            return buildThumbnailUrl(thumbnailUrl, imgStyleBean);
        } else if (!thumbnailUrl.contains("thumbnail") && !thumbnailUrl.contains("crop") && !thumbnailUrl.contains("cut")) {
            return buildThumbnailUrl(thumbnailUrl, imgStyleBean);
        } else if (thumbnailUrl.contains("thumbnail")) {
            return thumbnailUrl;
        } else {
            int[] sizes = computeCropSizes(element, imgStyleBean);
            if (sizes[0] > 0 && sizes[1] > 0) {
                thumbnailUrl = String.format("%s/%sx%s>", thumbnailUrl, sizes[0] * 2, sizes[1] * 2);
            }
            return thumbnailUrl;
        }
    }

    /**
     * Only operateType 1 changes the view. Any other value just stores the element.
     */
    public void updateElement(ElementBean element, int operateType, boolean screenShot) {
        setElement(element);
        if (operateType == 1) {
            applyLayoutFromCss();
            setSelected(true);
            refreshImageView();
            final CoverWidgetHost pageView = getPageView();
            // Screenshots skip making this the page's current widget.
            if (pageView != null && !screenShot) {
                ViewUtils.post(() -> selectWidget(pageView));
            }
        }
    }

    private void selectWidget(CoverWidgetHost pageView) {
        pageView.setCurrentWidget(this);
    }

    @Override
    protected View getContentView() {
        container = new RelativeLayout(activity);
        // Clips the image to the element box when the crop is larger than the element.
        container.setClipChildren(true);
        container.setWillNotDraw(false);
        setClipChildren(true);
        applyFlip(container);
        return container;
    }

    @Override
    protected void onInitView(Context context) {
        super.onInitView(context);

        // Guarantees properties and an image style exist before getContentImageView reads them.
        if (element.getProperties() == null) {
            element.setProperties(new PropertiesBean());
        }
        if (element.getProperties().getImgStyle() == null) {
            ImgStyleBean initStyle = new ImgStyleBean(element.getCss().getWidth(), element.getCss().getHeight());
            initStyle.setMarginTop(0);
            initStyle.setMarginLeft(0);
            element.getProperties().setImgStyle(initStyle);
        }

        if (element.getCss() != null) {
            lastWidth = element.getCss().getWidth();
            lastHeight = element.getCss().getHeight();
        }

        // Cleared so that initImageView, and later refreshImageView, build fresh views and load
        // again.
        imageView = null;
        croppedBitmap = null;
        filterView = null;
    }

    @Override
    protected BaseWidget createWidgetCopy(BaseActivity activity, ElementBean element, CoverWidgetHost root) {
        // The copy uses the three-argument constructor, so it has no load listener and default
        // sample ratios.
        return new ImageElement(activity, getEditPageFragment(), element);
    }

    @Override
    public int getContentWidthFromCss() {
        return getWidthFromCss();
    }

    @Override
    public int getContentHeightFromCss() {
        return getHeightFromCss();
    }

    @Override
    public void syncChangedElement() {
        super.syncChangedElement();

        // Dropping the bitmap forces refreshImageView to decode again with the synced element.
        croppedBitmap = null;
        applyLayoutFromCss();
        refreshImageView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the bitmap and the image view. filterView stays in the container, so a later
        // refreshImageView inserts a new image view beneath it.
        croppedBitmap = null;
        if (imageView != null) {
            imageView.setImageBitmap(null);
            container.removeView(imageView);
            imageView = null;
        }
        imageTarget = null;
        cacheDecoder = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Gestures are refused until an image has loaded.
        if (croppedBitmap == null) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Copies the item's filter type, blur, brightness, contrast, saturation and hue into the
     * element, creating properties and filter beans when missing, then reloads so applyFilter uses
     * them. An item with no property map changes nothing.
     */
    public void setImageFilter(FilterItem filterItem) {
        if (element.getProperties() == null) {
            PropertiesBean properties = new PropertiesBean();
            element.setProperties(properties);
        }
        if (element.getProperties().getFilter() == null) {
            FilterBean filterStyle = new FilterBean();
            element.getProperties().setFilter(filterStyle);
        }
        PropertiesBean propertyMap = element.getProperties();
        if (filterItem.getPropertyMap() != null) {
            propertyMap.getFilter().setType(filterItem.getPropertyMap().getType());
            propertyMap.setBlur(filterItem.getPropertyMap().getBlur());
            propertyMap.setBrightness(filterItem.getPropertyMap().getBrightness());
            propertyMap.setContrast(filterItem.getPropertyMap().getContrast());
            propertyMap.setSaturate(filterItem.getPropertyMap().getSaturate());
            propertyMap.setHueRotate(filterItem.getPropertyMap().getHueRotate());

            startFullLoad();
        }
    }

    /** Loads the image again, so that the element's current filter is drawn. */
    public void refreshFilter() {
        startFullLoad();
    }

    public void setNewElement(ElementBean element) {
        // croppedBitmap isn't cleared here, so when one is held refreshImageView shows it rather
        // than loading again.
        setElement(element);
        applyLayoutFromCss();
        refreshImageView();
    }

    @Override
    protected void onTouchDown(View v, MotionEvent event) {
        super.onTouchDown(v, event);
        // Baseline for the next onLayoutDone scale.
        lastWidth = element.getCss().getWidth();
        lastHeight = element.getCss().getHeight();
        scale = 1.0f;
    }

    /**
     * Only the width change drives the scale. For example, width 200 to 300 gives 1.5, so margin
     * -40 becomes -60 and image width 400 becomes 600, and height is scaled by the same factor.
     */
    @Override
    protected void onLayoutDone(int action) {
        int currentWidth = element.getCss().getWidth();
        int currentHeight = element.getCss().getHeight();

        // Scale the image crop by the element's width change
        scale = (float) currentWidth / (float) lastWidth;
        lastWidth = currentWidth;
        lastHeight = currentHeight;

        imgMarginLeft = (int) (imgMarginLeft * scale);
        imgMarginTop = (int) (imgMarginTop * scale);
        imgStyle.setMarginLeft(imgMarginLeft);
        imgStyle.setMarginTop(imgMarginTop);

        // Compound assignment on an int truncates the product, for example 301 * 0.5 stores 150.
        imgWidth *= scale;
        imgHeight *= scale;
        int newImgWidth = Math.round(imgWidth);
        int newImgHeight = Math.round(imgHeight);
        // Keeps the scaled image at least as large as the element, so the crop still covers the
        // box.
        newImgWidth = Math.max(newImgWidth, currentWidth);
        newImgHeight = Math.max(newImgHeight, currentHeight);
        imgStyle.setWidth(newImgWidth);
        imgStyle.setHeight(newImgHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Always intercepts, so touches reach this widget's own onTouchEvent instead of the image
        // or overlay views.
        return true;
    }

    @Override
    protected void onElementBound() {
        setIcons(0, -1, -1, 0);
    }

    public Bitmap getCropedBitmap() {
        return croppedBitmap;
    }

    public String getAnimType() {
        return animType;
    }

    public void setAnimType(String animType) {
        this.animType = animType;
    }

    public String getImageSrcUrl() {
        return imageSrcUrl;
    }

    /**
     * A bitmap set here is shown by the next refreshImageView or initImageView in place of a load.
     */
    public void setCropedBitmap(Bitmap croppedBitmap) {
        this.croppedBitmap = croppedBitmap;
    }

    public void setInitListener(ImageLoadListener initListener){
        this.loadListener = initListener;
    }

}
