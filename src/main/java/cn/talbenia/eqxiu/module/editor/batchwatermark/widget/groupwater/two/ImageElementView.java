/*
 * Displays an image element inside a clipping content layout. A src starting with "/storage/"
 * loads a full bitmap through Glide and crops it in memory. Any other src goes through Glide with
 * source disk caching and a custom cache decoder, which decodes only the style's crop region with
 * subsampling. getContentImageView fills in the element's imgStyle and builds imageSrcUrl, and
 * both loaders rely on it having run. The filter type from the properties selects a color matrix
 * for the ImageView, and cachedBitmap gates touch handling and is cleared on bind and detach.
 */
package cn.talbenia.eqxiu.module.editor.batchwatermark.widget.groupwater.two;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ImgStyleBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.util.ImageUrlBuilder;
import app.util.IoUtils;

public class ImageElementView extends BaseElementView
{
  public static final String TAG = ImageElementView.class.getSimpleName();
  /**
   * Each array is a 4x5 row-major matrix in the form ColorMatrix.set takes: for each output
   * channel R, G, B and A, four multipliers followed by an offset. COLOR_MATRIX_0 is the identity
   * and is also the fallback for unknown types.
   */
  private static final float[] COLOR_MATRIX_0 = { 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F };
  private static final float[] COLOR_MATRIX_1 = { 1.7F, 0.1F, 0.1F, 0.0F, -73.1F, 0.0F, 1.7F, 0.1F, 0.0F, -73.1F, 0.0F, 0.1F, 1.6F, 0.0F, -73.1F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F };
  private static final float[] COLOR_MATRIX_9 = { 0.8F, 1.6F, 0.2F, 0.0F, -163.9F, 0.8F, 1.6F, 0.2F, 0.0F, -163.9F, 0.8F, 1.6F, 0.2F, 0.0F, -163.9F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F };
  private static final float[] COLOR_MATRIX_10 = { 0.2F, 0.5F, 0.1F, 0.0F, 40.8F, 0.2F, 0.5F, 0.1F, 0.0F, 40.8F, 0.2F, 0.5F, 0.1F, 0.0F, 40.8F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F };
  private static final float[] COLOR_MATRIX_3 = { 1.9F, -0.3F, -0.2F, 0.0F, -87.0F, -0.2F, 1.7F, -0.1F, 0.0F, -87.0F, -0.1F, -0.6F, 2.0F, 0.0F, -87.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F };
  private static final float[] COLOR_MATRIX_11 = { 4.8F, -1.0F, -0.1F, 0.0F, -388.4F, -0.5F, 4.4F, -0.1F, 0.0F, -388.4F, -0.5F, -1.0F, 5.2F, 0.0F, -388.4F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F };
  private static final float[] COLOR_MATRIX_8 = { 0.6F, 0.3F, 0.1F, 0.0F, 73.3F, 0.2F, 0.7F, 0.1F, 0.0F, 73.3F, 0.2F, 0.3F, 0.4F, 0.0F, 73.3F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F };
  private static final float[] COLOR_MATRIX_5 = { 1.2F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.9F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.8F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F };
  private static final float[] COLOR_MATRIX_7 = { 0.9F, 0.0F, 0.0F, 0.0F, 64.9F, 0.0F, 0.9F, 0.0F, 0.0F, 64.9F, 0.0F, 0.0F, 0.9F, 0.0F, 64.9F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F };
  private static final float[] COLOR_MATRIX_2 = { 2.1F, -1.4F, 0.6F, 0.0F, -31.0F, -0.3F, 2.0F, -0.3F, 0.0F, -31.0F, -1.1F, -0.2F, 2.6F, 0.0F, -31.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F };
  private static final float[] COLOR_MATRIX_6 = { 0.8F, 0.3F, 0.1F, 0.0F, 46.5F, 0.1F, 0.9F, 0.0F, 0.0F, 46.5F, 0.1F, 0.3F, 0.7F, 0.0F, 46.5F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F };
  private static final float[] COLOR_MATRIX_4 = { 1.0F, 0.0F, 0.0F, 0.0F, -66.6F, 0.0F, 1.1F, 0.0F, 0.0F, -66.6F, 0.0F, 0.0F, 1.0F, 0.0F, -66.6F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F };
  /**
   * Holds the ImageView, which is added on the first show call; contentLayout must already exist
   * by then.
   */
  private RelativeLayout contentLayout;
  private ImageView imageView;
  private int cssWidth;
  private int cssHeight;
  private int imgMarginTop;
  private int imgMarginLeft;
  private int imgWidth;
  private int imgHeight;
  /**
   * Zero means no filter is set on the ImageView; re-read from the properties each time
   * getContentImageView runs.
   */
  private int filterType;
  private String animType;
  private ImgStyleBean imgStyle;
  /**
   * Load URL built by getContentImageView; both loaders return at once while it is empty.
   */
  private String imageSrcUrl;
  /**
   * Set by the cache-decoder target, or by the plain loader when there is no style. While
   * non-null, a show call displays it without reloading and touches are handled.
   */
  private Bitmap cachedBitmap;
  /**
   * Kept in fields for the length of the Glide request and cleared on detach.
   */
  ImageViewTarget<Bitmap> imageViewTarget;
  ResourceDecoder<File, Bitmap> cacheDecoder;

  public ImageElementView(Context context, ElementBean elementBean, int[] groupSize)
  {
    super(context, elementBean, groupSize);
    // Local "/storage/" paths take the plain load with an in-memory crop instead of the
    // region-decoding cache route.
    if (elementBean.getProperties().getSrc().startsWith("/storage/"))
    {
      layoutWithContent();
      showPlainImage();
    }
    else
    {
      showCachedImage();
    }
  }

  /**
   * Creates and attaches the ImageView only once, reusing it on later calls. A held bitmap is
   * shown at once; otherwise the cache-decoder load starts. Exceptions are printed and swallowed,
   * which leaves the view empty.
   */
  private void showCachedImage()
  {
    try
    {
      if (this.imageView == null)
      {
        ImageView view = this.imageView = getContentImageView();
        this.contentLayout.addView(view);
      }
      Bitmap bitmap = this.cachedBitmap;
      if (bitmap != null) {
        this.imageView.setImageBitmap(bitmap);
      } else {
        loadCachedImage();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Same steps as showCachedImage, but it falls back to loadPlainImage.
   */
  private void showPlainImage()
  {
    try
    {
      if (this.imageView == null)
      {
        ImageView view = this.imageView = getContentImageView();
        this.contentLayout.addView(view);
      }
      Bitmap bitmap = this.cachedBitmap;
      if (bitmap != null) {
        this.imageView.setImageBitmap(bitmap);
      } else {
        loadPlainImage();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  // Returns { width, height, cssWidth, cssHeight, -marginLeft, -marginTop }
  private static int[] buildCropParams(ElementBean elementBean, ImgStyleBean style)
  {
    // Null style values fall back to the element's css size and zero margins. Example: css 300x200
    // with style width 600, height null and marginLeft -50 gives {600, 200, 300, 200, 50, 0}.
    int elementWidth = elementBean.getCss().getWidth();
    int elementHeight = elementBean.getCss().getHeight();
    int width = style.getWidth() != null ? style.getWidth().intValue() : elementWidth;
    int height = style.getHeight() != null ? style.getHeight().intValue() : elementHeight;
    int marginTop = style.getMarginTop() != null ? style.getMarginTop().intValue() : 0;
    int marginLeft = style.getMarginLeft() != null ? style.getMarginLeft().intValue() : 0;
    return new int[] { width, height, elementWidth, elementHeight, -marginLeft, -marginTop };
  }

  // Decodes only the cropped region of the image, downsampled to the element size
  private Bitmap decodeRegionStream(InputStream stream)
    throws IOException
  {
    BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(stream, true);
    try
    {
      BitmapFactory.Options options = new BitmapFactory.Options();
      Rect rect = cropRegion(decoder.getWidth(), decoder.getHeight());
      // This is an integer ratio of region size to element size. The platform treats any value of 1
      // or less as no subsampling.
      options.inSampleSize = calculateSampleSize(rect.width(), rect.height());
      return decoder.decodeRegion(rect, options);
    }
    finally
    {
      // Recycling in finally frees the decoder even when decodeRegion throws.
      decoder.recycle();
    }
  }

  // Maps a filter type to its color matrix
  private ColorMatrix colorMatrixForFilter(int type)
  {
    ColorMatrix matrix = new ColorMatrix();
    switch (type)
    {
    case 0:
      matrix.set(COLOR_MATRIX_0);
      break;
    case 1:
      matrix.set(COLOR_MATRIX_1);
      break;
    case 2:
      matrix.set(COLOR_MATRIX_2);
      break;
    case 3:
      matrix.set(COLOR_MATRIX_3);
      break;
    case 4:
      matrix.set(COLOR_MATRIX_4);
      break;
    case 5:
      matrix.set(COLOR_MATRIX_5);
      break;
    case 6:
      matrix.set(COLOR_MATRIX_6);
      break;
    case 7:
      matrix.set(COLOR_MATRIX_7);
      break;
    case 8:
      matrix.set(COLOR_MATRIX_8);
      break;
    case 9:
      matrix.set(COLOR_MATRIX_9);
      break;
    case 10:
      matrix.set(COLOR_MATRIX_10);
      break;
    case 11:
      matrix.set(COLOR_MATRIX_11);
      break;
    // Types outside 0 to 11 get the identity matrix, so they render unchanged.
    default:
      matrix.set(COLOR_MATRIX_0);
      break;
    }
    return matrix;
  }

  // Scales the image style's crop onto the source bitmap's dimensions
  private Rect computeCropRect(int bitmapWidth, int bitmapHeight, int elementWidth, int elementHeight)
  {
    int styleWidth = this.imgStyle.getWidth() != null ? this.imgStyle.getWidth().intValue() : 0;
    int styleHeight = this.imgStyle.getHeight() != null ? this.imgStyle.getHeight().intValue() : 0;
    int marginTop = this.imgStyle.getMarginTop() != null ? this.imgStyle.getMarginTop().intValue() : 0;
    int marginLeft = this.imgStyle.getMarginLeft() != null ? this.imgStyle.getMarginLeft().intValue() : 0;
    float sourceWidth = bitmapWidth;
    float scaledWidth = styleWidth;
    // The style margin is divided by the style width to convert it to source pixels, and abs keeps
    // the edge non-negative. Example: bitmap width 1200, style width 600 and marginLeft -100 give
    // left = 100 * 1200 / 600 = 200.
    int left = Math.abs((int) (-marginLeft * sourceWidth / scaledWidth));
    float sourceHeight = bitmapHeight;
    float scaledHeight = styleHeight;
    int top = Math.abs((int) (-marginTop * sourceHeight / scaledHeight));
    // The element size is scaled the same way: with element width 300 in that example, regionWidth
    // = 1200 * 300 / 600 = 600, so the rect spans 200 to 800.
    int regionWidth = (int) (sourceWidth * elementWidth / scaledWidth);
    int regionHeight = (int) (sourceHeight * elementHeight / scaledHeight);
    // A region that runs past the bitmap edge is cut to end there. A size that ends up zero or
    // negative, as when left already lies past the edge, becomes the base default size.
    if (left + regionWidth > bitmapWidth) {
      regionWidth = bitmapWidth - left;
    }
    if (top + regionHeight > bitmapHeight) {
      regionHeight = bitmapHeight - top;
    }
    int right = regionWidth <= 0 ? BaseElementView.defaultWidth : regionWidth;
    int bottom = regionHeight <= 0 ? BaseElementView.defaultHeight : regionHeight;
    return new Rect(left, top, right + left, bottom + top);
  }

  private int calculateSampleSize(int width, int height)
  {
    // Both css sizes divide here and must be non-zero. Example: a 2000x1500 region with 500x500
    // content gives min(4, 3) = 3.
    return Math.min(width / getContentWidthFromCss(), height / getContentHeightFromCss());
  }

  /**
   * Uses the element's css size as the visible area, so both load routes crop the same part of
   * whatever bitmap size they are given.
   */
  private Rect cropRegion(int width, int height)
  {
    return computeCropRect(width, height, this.element.getCss().getWidth(), this.element.getCss().getHeight());
  }

  /**
   * Drops any existing query and appends an imageMogr2 auto-orient thumbnail bounded by twice the
   * style size. Example: style 300x200 turns ".../a.jpg?x=1" into
   * ".../a.jpg?imageMogr2/auto-orient/thumbnail/600x400>". A non-positive size returns the URL
   * unchanged.
   */
  private String buildThumbnailUrl(String url, ImgStyleBean style)
  {
    int[] params = buildCropParams(this.element, style);
    return params[0] > 0 && params[1] > 0
        ? String.format("%s?imageMogr2/auto-orient/thumbnail/%sx%s>", url.split("\\?")[0], params[0] * 2, params[1] * 2)
        : url;
  }

  /**
   * Serves as the Glide signature, so changing the crop margins or size makes Glide treat the
   * request as new rather than reuse a bitmap cropped with the old style. A missing style or any
   * failure gives an empty signature.
   */
  private String getImageSignature()
  {
    try
    {
      ImgStyleBean style = this.element.getProperties().getImgStyle();
      if (style == null) {
        return "";
      }
      return style.getMarginLeft() + "," + style.getMarginTop() + "," + style.getWidth() + "," + style.getHeight();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * Picks the URL in this order: local paths as they are; GIF URLs with a format=png parameter;
   * URLs that already have thumbnail or crop in a query, or contain cut anywhere, kept with a size
   * suffix added only when they lack thumbnail; everything else through buildThumbnailUrl.
   */
  private String getThumbnailImageUrl()
  {
    PropertiesBean properties = this.element.getProperties();
    ImgStyleBean style = properties.getImgStyle();
    if (properties.getSrc().startsWith("/storage/")) {
      return properties.getSrc();
    }
    String url = PictureUtil.toFullUrl(properties.getSrc());
    if (url.contains(".gif"))
    {
      ImageUrlBuilder builder = new ImageUrlBuilder(url);
      builder.addParam("format", "png");
      return builder.build();
    }
    if (url.contains("?") && (url.contains("thumbnail") || url.contains("crop")) || url.contains("cut"))
    {
      if (!url.contains("thumbnail"))
      {
        int[] params = buildCropParams(this.element, style);
        int width = params[0];
        if (width > 0 && params[1] > 0) {
          // Example: a crop URL with style 300x200 gains "/600x400>".
          url = String.format("%s/%sx%s>", url, width * 2, params[1] * 2);
        }
      }
      return url;
    }
    return buildThumbnailUrl(url, style);
  }

  /**
   * The filter is set right after the asynchronous request starts, so it applies to whatever
   * bitmap the target sets later. Filter type 0 leaves the ImageView's filter untouched.
   */
  private void loadCachedImage()
  {
    if (TextUtils.isEmpty(this.imageSrcUrl)) {
      return;
    }
    loadWithCacheDecoder();
    if (this.filterType != 0)
    {
      ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrixForFilter(this.filterType));
      this.imageView.setColorFilter(filter);
      this.imageView.postInvalidate();
    }
  }

  /**
   * Loads into a SimpleTarget rather than straight into the ImageView, so the bitmap can be
   * cropped in memory before it is shown.
   */
  private void loadPlainImage()
  {
    if (TextUtils.isEmpty(this.imageSrcUrl)) {
      return;
    }
    Glide.with(this.activity).load(this.imageSrcUrl).asBitmap().into(new SimpleTarget<Bitmap>()
    {
      @Override
      public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation)
      {
        if (bitmap == null) {
          return;
        }
        // Without a style, the whole bitmap is shown and kept as cachedBitmap.
        if (ImageElementView.this.element.getProperties().getImgStyle() == null)
        {
          ImageElementView.this.cachedBitmap = bitmap;
          if (ImageElementView.this.imageView != null) {
            ImageElementView.this.imageView.setImageBitmap(bitmap);
          }
        }
        else
        {
          try
          {
            // The style's crop is scaled onto the bitmap, as in the cached route. The cropped bitmap
            // is not stored, so cachedBitmap stays null and onTouchEvent keeps ignoring touches.
            Rect crop = ImageElementView.this.cropRegion(bitmap.getWidth(), bitmap.getHeight());
            // If createBitmap throws, for example for a rect outside the bitmap, the exception is
            // dropped and nothing is shown.
            Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
            if (ImageElementView.this.imageView != null) {
              ImageElementView.this.imageView.setImageBitmap(croppedBitmap);
            }
          }
          catch (Exception e) {}
        }
      }
    });
    if (this.filterType != 0)
    {
      ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrixForFilter(this.filterType));
      this.imageView.setColorFilter(filter);
      this.imageView.postInvalidate();
    }
  }

  /**
   * SOURCE disk caching stores the original file. The custom cacheDecoder turns that file into
   * only the cropped, subsampled region through decodeRegionStream, and the target stores the
   * result as cachedBitmap and shows it.
   */
  private void loadWithCacheDecoder()
  {
    try
    {
      this.imageViewTarget = new ImageViewTarget<Bitmap>(this.imageView)
      {
        @Override
        protected void setResource(Bitmap bitmap)
        {
          ImageElementView.this.cachedBitmap = bitmap;
          if (ImageElementView.this.imageView != null) {
            ImageElementView.this.imageView.setImageBitmap(bitmap);
          }
        }
      };
      this.cacheDecoder = new ResourceDecoder<File, Bitmap>()
      {
        @Override
        public Resource<Bitmap> decode(File file, int width, int height)
        {
          FileInputStream stream = null;
          try
          {
            stream = new FileInputStream(file);
            Bitmap bitmap = ImageElementView.this.decodeRegionStream(stream);
            if (bitmap == null) {
              return null;
            }
            // Wrapping the bitmap with Glide's bitmap pool lets Glide reuse the bitmap once the
            // resource is released.
            return new BitmapResource(bitmap, Glide.get(ImageElementView.this.getContext()).getBitmapPool());
          }
          catch (Exception e)
          {
            e.printStackTrace();
            return null;
          }
          finally
          {
            IoUtils.closeQuietly(stream);
          }
        }

        @Override
        public String getId()
        {
          // Glide includes this id in its cache key, which keeps these region-decoded results
          // apart from those of other decoders.
          return "cache_decoder";
        }
      };
      // Both callbacks return false, so Glide still hands results and errors to the target in the
      // usual way.
      Glide.with(this.activity).load(this.imageSrcUrl).asBitmap().listener(new RequestListener<String, Bitmap>()
      {
        @Override
        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource)
        {
          return false;
        }

        @Override
        public boolean onResourceReady(Bitmap bitmap, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource)
        {
          return false;
        }
      }).diskCacheStrategy(DiskCacheStrategy.SOURCE).cacheDecoder(this.cacheDecoder).signature(new StringSignature(getImageSignature())).into(this.imageViewTarget);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Besides building the ImageView, this sets up what the loaders need: filterType, a complete
   * imgStyle and imageSrcUrl. Missing margins become 0 and a missing size becomes the base
   * default; with no style at all, a new one matching the css size is stored back on the element.
   * Both show methods call it before loading.
   */
  private ImageView getContentImageView()
  {
    ImageView view = new ImageView(this.activity);
    try
    {
      view.setClickable(false);
      // The image fills the content layout, and FIT_XY stretches it to that size.
      view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
      view.setHorizontalScrollBarEnabled(false);
      view.setVerticalScrollBarEnabled(false);
      view.setScaleType(ImageView.ScaleType.FIT_XY);
      this.filterType = 0;
      if (this.element.getProperties().getFilter() != null) {
        this.filterType = this.element.getProperties().getFilter().getType();
      }
      if (this.element.getProperties().getImgStyle() != null)
      {
        this.imgStyle = this.element.getProperties().getImgStyle();
        if (this.imgStyle.getMarginLeft() == null) {
          this.imgStyle.setMarginLeft(0);
        }
        if (this.imgStyle.getMarginTop() == null) {
          this.imgStyle.setMarginTop(0);
        }
        if (this.imgStyle.getWidth() == null) {
          this.imgStyle.setWidth(BaseElementView.defaultWidth);
        }
        if (this.imgStyle.getHeight() == null) {
          this.imgStyle.setHeight(BaseElementView.defaultHeight);
        }
      }
      else
      {
        this.imgStyle = new ImgStyleBean(this.element.getCss().getWidth(), this.element.getCss().getHeight());
        this.imgStyle.setMarginTop(0);
        this.imgStyle.setMarginLeft(0);
        this.element.getProperties().setImgStyle(this.imgStyle);
      }
      this.imgMarginLeft = this.imgStyle.getMarginLeft();
      this.imgMarginTop = this.imgStyle.getMarginTop();
      this.imgWidth = this.imgStyle.getWidth();
      this.imgHeight = this.imgStyle.getHeight();
      String url = getThumbnailImageUrl();
      // A URL that names no format or known extension gets a PNG format step. It is joined with
      // "|" after an existing imageMogr2 chain, with "&" after another query, or added as a new
      // query; for example, "...thumbnail/600x400>" gains "|imageMogr2/format/png".
      if ((url != null) && (!url.contains("format")) && (!url.contains(".jpg")) && (!url.contains(".jpeg")) && (!url.contains(".png")))
      {
        if (url.contains("imageMogr2")) {
          url = url + "|imageMogr2/format/png";
        } else if (url.contains("?")) {
          url = url + "&imageMogr2/format/png";
        } else {
          url = url + "?imageMogr2/format/png";
        }
      }
      this.imageSrcUrl = url;
      view.setVisibility(View.VISIBLE);
    }
    catch (Exception e)
    {
      // On failure the view is still returned; if imageSrcUrl was never set, both loaders do
      // nothing.
      e.printStackTrace();
    }
    return view;
  }

  @Override
  protected View getContentView()
  {
    // The layout and this view both clip their children, so the stretched image never draws
    // outside the element. setWillNotDraw(false) lets the layout draw itself.
    this.contentLayout = new RelativeLayout(this.activity);
    this.contentLayout.setClipChildren(true);
    this.contentLayout.setWillNotDraw(false);
    setClipChildren(true);
    return this.contentLayout;
  }

  /**
   * Returns the element's own css height; calculateSampleSize divides by it.
   */
  @Override
  public int getContentHeightFromCss()
  {
    return getHeightFromCss();
  }

  @Override
  public int getContentWidthFromCss()
  {
    return getWidthFromCss();
  }

  public String getImageSrcUrl()
  {
    return this.imageSrcUrl;
  }

  public String getAnimType()
  {
    return this.animType;
  }

  public int getFilterType()
  {
    return this.filterType;
  }

  /**
   * Returning true keeps touches away from the inner ImageView; they reach this view's
   * onTouchEvent instead.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    return true;
  }

  /**
   * Makes sure properties and an imgStyle exist, with the style defaulting to the css size and
   * zero margins. It also drops any ImageView and bitmap from an earlier binding, so the next show
   * call creates and loads them again.
   */
  @Override
  protected void onBindActivity(Context context)
  {
    super.onBindActivity(context);
    if (this.element.getProperties() == null) {
      this.element.setProperties(new PropertiesBean());
    }
    if (this.element.getProperties().getImgStyle() == null)
    {
      ImgStyleBean style = new ImgStyleBean(this.element.getCss().getWidth(), this.element.getCss().getHeight());
      style.setMarginTop(0);
      style.setMarginLeft(0);
      this.element.getProperties().setImgStyle(style);
    }
    if (this.element.getCss() != null)
    {
      this.cssWidth = this.element.getCss().getWidth();
      this.cssHeight = this.element.getCss().getHeight();
    }
    this.imageView = null;
    this.cachedBitmap = null;
  }

  /**
   * With cachedBitmap cleared, touches are ignored until a bitmap is set again.
   */
  @Override
  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    this.cachedBitmap = null;
    this.imageView = null;
    this.imageViewTarget = null;
    this.cacheDecoder = null;
  }

  @Override
  protected void onElementLoaded()
  {
    loadDrawables(0, -1, -1, 0);
  }

  /**
   * Touches are consumed only while a bitmap is held; before that, returning false passes them to
   * the parent.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    if (this.cachedBitmap == null) {
      return false;
    }
    return super.onTouchEvent(event);
  }

  public void setAnimType(String animType)
  {
    this.animType = animType;
  }
}
