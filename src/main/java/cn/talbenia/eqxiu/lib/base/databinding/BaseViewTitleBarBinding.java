/*
 * Gives typed access to the views of the base_view_title_bar layout. inflate builds the tree and
 * hands its root to bind. bind resolves ib_back, ib_right, tv_right and tv_title by id and treats
 * the root itself as titleBarLayout. It returns an instance that holds them all and never changes.
 * If any required child is absent, bind throws a NullPointerException naming the first missing id,
 * rather than returning a binding with null fields.
 */
package cn.talbenia.eqxiu.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BaseViewTitleBarBinding implements ViewBinding {
  /**
   * The root view is the same object as titleBarLayout and is exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ibBack;

  @NonNull
  public final ImageView ibRight;

  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private BaseViewTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ibBack,
      @NonNull ImageView ibRight, @NonNull RelativeLayout titleBarLayout,
      @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.ibRight = ibRight;
    this.titleBarLayout = titleBarLayout;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only so the root gets matching layout params; attaching is done
    // by hand below. A true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(LayoutIds.base_view_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewTitleBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookup order decides which id is reported when several are missing: ib_back, then ib_right,
    // then tv_right, then tv_title.
    missingId: {
      id = ViewIds.ib_back;
      ImageView ibBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }
      id = ViewIds.ib_right;
      ImageView ibRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ibRight == null) {
        break missingId;
      }
      // This cast sits between lookups. A root that is not a RelativeLayout therefore raises
      // ClassCastException only after ib_back and ib_right were found. A missing tv_right or
      // tv_title is never reported in that case.
      RelativeLayout titleBarLayout = (RelativeLayout) rootView;
      id = ViewIds.tv_right;
      TextView tvRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }
      id = ViewIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BaseViewTitleBarBinding((RelativeLayout) rootView, ibBack, ibRight,
          titleBarLayout, tvRight, tvTitle);
    }
    // Only a break reaches here, and id still holds the failed lookup, which is converted to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BaseViewTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the layout file are not applied, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }
}
