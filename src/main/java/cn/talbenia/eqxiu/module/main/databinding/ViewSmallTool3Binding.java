/*
 * Binds the view_small_tool3 layout, a LinearLayout root with three required ImageViews looked up
 * as iv_cover0, iv_cover1 and iv_cover2. inflate creates the tree and passes it to bind. bind
 * either returns a binding holding all three or throws a NullPointerException naming the first
 * missing id.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class ViewSmallTool3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * iv_cover0
   */
  @NonNull
  public final ImageView coverFirst;

  /**
   * iv_cover1
   */
  @NonNull
  public final ImageView coverSecond;

  /**
   * iv_cover2
   */
  @NonNull
  public final ImageView coverThird;

  private ViewSmallTool3Binding(@NonNull LinearLayout rootView, @NonNull ImageView coverFirst,
      @NonNull ImageView coverSecond, @NonNull ImageView coverThird) {
    this.rootView = rootView;
    this.coverFirst = coverFirst;
    this.coverSecond = coverSecond;
    this.coverThird = coverThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmallTool3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmallTool3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only; attaching happens below when attachToParent is true.
    View root = inflater.inflate(LayoutRes.view_small_tool3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmallTool3Binding bind(@NonNull View rootView) {
    int id;
    // The checks run in index order and stop at the first miss. For example, with iv_cover1
    // absent, id is left at iv_cover1 and iv_cover2 is never looked up.
    missingId: {
      id = ViewIds.iv_cover0;
      ImageView coverFirst = ViewBindings.findChildViewById(rootView, id);
      if (coverFirst == null) {
        break missingId;
      }

      id = ViewIds.iv_cover1;
      ImageView coverSecond = ViewBindings.findChildViewById(rootView, id);
      if (coverSecond == null) {
        break missingId;
      }

      id = ViewIds.iv_cover2;
      ImageView coverThird = ViewBindings.findChildViewById(rootView, id);
      if (coverThird == null) {
        break missingId;
      }

      // This cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ViewSmallTool3Binding((LinearLayout) rootView, coverFirst, coverSecond,
          coverThird);
    }
    // Only a break reaches here; the stored id becomes a resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
