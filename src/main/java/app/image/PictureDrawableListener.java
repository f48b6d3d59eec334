/*
 * Glide listener for PictureDrawable results: it switches the target ImageView to a software layer
 * when a picture arrives, and back to no layer on failure. Both callbacks return false, so Glide
 * still sets the resource or the error image itself. The target must be an ImageViewTarget, or the
 * cast throws.
 */
package app.image;

import android.annotation.TargetApi;
import android.graphics.drawable.PictureDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PictureDrawableListener<T> implements RequestListener<T, PictureDrawable> {

    @Override
    public boolean onResourceReady(PictureDrawable resource, T model, Target<PictureDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        final ImageView imageView = ((ImageViewTarget<?>)target).getView();
        imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return false;
    }

    @Override
    public boolean onException(Exception e, T model, Target<PictureDrawable> target, boolean isFirstResource) {
        final ImageView imageView = ((ImageViewTarget<?>)target).getView();
        imageView.setLayerType(View.LAYER_TYPE_NONE, null);
        return false;
    }
}
