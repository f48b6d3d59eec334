/*
 * Activity that crops a picture described by an ImageInfo from the launch intent and returns the
 * result. initData loads the bitmap with Glide from the local path or the server URL, depending on
 * fromType. It enlarges the bitmap when getMaxScale gives more than 1, then locks the crop box to
 * a 332:315 ratio. Confirming maps the crop rectangle back through the shared scale field, saves
 * the cropped bitmap to cache and returns the ImageInfo with RESULT_OK. Cancelling returns
 * RESULT_CANCELED. A dashed red guide is drawn inset inside the crop window.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.effectmenu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.util.BitmapUtils;
import app.util.Logger;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.base.cropper.CropImageView;
import cn.talbenia.eqxiu.lib.base.cropper.cropwindow.CropOverlayView;
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class GravityPictureCropperActivity extends BaseActivity implements View.OnClickListener {

    ImageView cancelButton;

    ImageView ensureButton;

    CropImageView cropImageView;

    /**
     * Read from the launch intent in initData, then updated and returned when the crop is
     * confirmed.
     */
    private ImageInfo imageInfo;

    // 图片缩放比例
    private float scale;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R2.layout.activity_gravity_picture_cropper;
    }

    /**
     * Both Glide callbacks call this only after setImageBitmap, so the fixed ratio is applied to
     * the image just placed.
     */
    private void applyCropRatio() {
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The 332:315 ratio fixes the crop box shape; the dashed guide in initData is
                // inset inside this box.
                int width = 332;
                int height = 315;
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(width, height);
            }
        });
    }

    private void saveCropResult() {
        RectF cropRect = cropImageView.getActualCropRect();
        // 显示的图片可能已被放大，需要按缩放比例还原
        float factor = scale > 1.0f ? scale : 1.0f;
        // With scale 2, a crop rect of (100, 50, 764, 680) on the enlarged bitmap becomes (50, 25,
        // 382, 340). When scale is 1 or less, including 0 before any image has loaded, the factor
        // stays 1 and the coordinates pass through unchanged.
        RectF finalRect = new RectF(cropRect.left / factor,
                cropRect.top / factor,
                cropRect.right / factor,
                cropRect.bottom / factor);
        imageInfo.setRectF(finalRect);
        cropImageView.getActualCropRect();

        Intent intent = new Intent();
        intent.putExtra("image_info", imageInfo);
        // rectF above is in unenlarged coordinates, whereas the bitmap handed to the crop view was
        // the enlarged one when scale exceeded 1.
        String savePath = PictureUtil.saveBitmapToCache(cropImageView.getCroppedImage());
        imageInfo.setPath(savePath);

        // The caller reads the updated ImageInfo from the "image_info" extra.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initData(Bundle savedBundle) {
        cropImageView.getCropOverlayView().setDecorator(new CropOverlayView.Decorator() {

            Paint paint;

            {
                // The paint is built once in the instance initializer, not on each draw. It is a
                // red 3px stroke, dashed 6 on and 6 off with phase 3.
                paint = new Paint();
                paint.setColor(Color.RED);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(3);
                paint.setPathEffect(new DashPathEffect(new float[]{6, 6}, 3));
            }

            @Override
            public void draw(Canvas canvas, RectF rect) {
                // Shrinks the rect by about 17.7% of its width on each side and 8% of its height
                // at top and bottom. A 332×315 box gives a guide of about 214.4×264.6. inset
                // changes the rect argument in place.
                rect.inset(rect.width() * 0.17716536f, rect.height() * 0.08f);
                canvas.drawRect(rect, paint);
            }
        });
        Intent intent = getIntent();
        if (null != intent) {
            imageInfo = (ImageInfo) intent.getSerializableExtra("image_info");
            // The crop view's measured size is read inside this runnable and fed to getMaxScale,
            // so the scale depends on the view having been measured by the time it runs.
            ViewUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.info("civImage.getMeasuredWidth():" + cropImageView.getMeasuredWidth());
                    Logger.info("civImage.getMeasuredHeight():" + cropImageView.getMeasuredHeight());
                    // fromType 1 and 4 load from the local path, and 2 and 3 from the server URL.
                    // Any other value loads nothing, leaving the view empty and scale at 0.
                    switch (imageInfo.getFromType()) {
                        case 1:
                        case 4:
                            Glide.with(GravityPictureCropperActivity.this)
                                    .load(imageInfo.getPath())
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            // scale is shared with saveCropResult, which divides
                                            // the crop rect by it when it is above 1.
                                            scale = PictureUtil.getMaxScale(resource.getWidth(), resource.getHeight(),
                                                    cropImageView.getMeasuredWidth(), cropImageView.getMeasuredHeight());
                                            if (scale > 1.0f) {
                                                Bitmap enlarged = BitmapUtils.scaleBitmap(resource, scale);
                                                cropImageView.setImageBitmap(enlarged);
                                            } else {
                                                cropImageView.setImageBitmap(resource);
                                            }
                                            applyCropRatio();
                                        }
                                    });
                            break;
                        case 2:
                        case 3:
                            Glide.with(GravityPictureCropperActivity.this)
                                    .load(imageInfo.getServerUrl())
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            // Same scaling and ratio steps as the local-path
                                            // branch; only the source differs.
                                            scale = PictureUtil.getMaxScale(resource.getWidth(), resource.getHeight(),
                                                    cropImageView.getMeasuredWidth(), cropImageView.getMeasuredHeight());
                                            if (scale > 1.0f) {
                                                Bitmap enlarged = BitmapUtils.scaleBitmap(resource, scale);
                                                cropImageView.setImageBitmap(enlarged);
                                            } else {
                                                cropImageView.setImageBitmap(resource);
                                            }
                                            applyCropRatio();
                                        }
                                    });
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // These fields stay null until initViews runs; setListener and initData dereference them.
        cancelButton = (ImageView) findViewById(R2.id.iv_cancel);
        ensureButton = (ImageView) findViewById(R2.id.iv_ensure);
        cropImageView = (CropImageView) findViewById(R2.id.civ_image);
    }

    @Override
    protected void setListener() {
        cancelButton.setOnClickListener(this);
        ensureButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel returns no data; confirm goes through saveCropResult, which sets RESULT_OK and
        // finishes.
        if (id == R2.id.iv_cancel) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R2.id.iv_ensure) {
            saveCropResult();
        }
    }
}
