/*
 * Binds the recommend header flapper layout: a LinearLayout root holding one GifImageView banner.
 * inflate builds the tree and calls bind. bind finds the banner by id and either wraps it with the
 * root or throws naming the missing id.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

import pl.droidsonroids.gif.GifImageView;

public final class FragementRecomendHeaderFlapperViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView bannerImage;

  private FragementRecomendHeaderFlapperViewBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragementRecomendHeaderFlapperViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragementRecomendHeaderFlapperViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; when attachToParent is true it is added with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(LayoutRes.fragement_recomend_header_flapper_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragementRecomendHeaderFlapperViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, any failure necessarily reports this banner id. The view must be a
      // GifImageView from the android-gif-drawable library, or the assignment throws
      // ClassCastException.
      id = ViewIds.iv_photo_style_banner;
      GifImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, matching the type getRoot()
      // returns.
      return new FragementRecomendHeaderFlapperViewBinding((LinearLayout) rootView, bannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
