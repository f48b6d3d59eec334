/*
 * Binds the share-link fragment layout to typed references for two linear layouts and two text
 * views under a LinearLayout root. inflateWithRoot inflates the root and hands it to bind, which
 * looks up each child in a fixed order and only then calls the private constructor. Every field is
 * final and set once, so a binding is a fixed snapshot of one inflated view tree. inflate takes
 * the same path with no parent.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

@SuppressWarnings("all")
public final class FragmentShareLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutShareWeixin;

  @NonNull
  public final LinearLayout layoutShareWeixinFriend;

  @NonNull
  public final TextView tvShareCancel;

  @NonNull
  public final TextView tvShareTitle;

  private FragmentShareLinkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutShareWeixin, @NonNull LinearLayout layoutShareWeixinFriend,
      @NonNull TextView tvShareCancel, @NonNull TextView tvShareTitle) {
    this.rootView = rootView;
    this.layoutShareWeixin = layoutShareWeixin;
    this.layoutShareWeixinFriend = layoutShareWeixinFriend;
    this.tvShareCancel = tvShareCancel;
    this.tvShareTitle = tvShareTitle;
  }

  @NonNull
  public static FragmentShareLinkBinding inflateWithRoot(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the next step so the caller's flag decides it. When attachToRoot is
    // true, parent is dereferenced and so must not be null.
    View view = inflater.inflate(LayoutRes.fragment_share_link, parent, false);
    if (attachToRoot) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentShareLinkBinding bind(@NonNull View view) {
    int id;

    // id always holds the last id tried, so a failed lookup reports that view; e.g. if
    // ll_share_weixin is found but ll_share_weixin_friend is not, the message names
    // ll_share_weixin_friend.
    id = ViewIds.ll_share_weixin;
    @Nullable
    LinearLayout layoutShareWeixin = ViewBindings.findChildViewById(view, id);

    if (layoutShareWeixin != null) {
      id = ViewIds.ll_share_weixin_friend;
      @Nullable
      LinearLayout layoutShareWeixinFriend = ViewBindings.findChildViewById(view, id);

      if (layoutShareWeixinFriend != null) {
        id = ViewIds.tv_share_cancel;
        @Nullable
        TextView tvShareCancel = ViewBindings.findChildViewById(view, id);

        if (tvShareCancel != null) {
          id = ViewIds.tv_share_title;
          @Nullable
          TextView tvShareTitle = ViewBindings.findChildViewById(view, id);

          if (tvShareTitle != null) {
            // The root is cast to LinearLayout, so a layout with another root type fails here with
            // a ClassCastException.
            return new FragmentShareLinkBinding((LinearLayout) view, layoutShareWeixin, layoutShareWeixinFriend, tvShareCancel, tvShareTitle);
          }
        }
      }
    }

    // Reached only when one of the four lookups returned null.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static FragmentShareLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithRoot(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
