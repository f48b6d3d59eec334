/*
 * Binds the ll_order_detai_other_item layout, whose LinearLayout root holds a RelativeLayout, a
 * RecyclerView and two TextViews. inflate builds the tree and calls bind. bind looks up each
 * required child in turn and either wraps all four with the root or throws, naming the first
 * missing id.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class LlOrderDetaiOtherItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlOnlyText;

  @NonNull
  public final RecyclerView rvFile;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValueContent;

  private LlOrderDetaiOtherItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlOnlyText, @NonNull RecyclerView rvFile, @NonNull TextView tvTitle,
      @NonNull TextView tvValueContent) {
    this.rootView = rootView;
    this.rlOnlyText = rlOnlyText;
    this.rvFile = rvFile;
    this.tvTitle = tvTitle;
    this.tvValueContent = tvValueContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LlOrderDetaiOtherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LlOrderDetaiOtherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and it is added to the parent only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.ll_order_detai_other_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LlOrderDetaiOtherItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Order of lookups is rl_only_text, rv_file, tv_title, then tv_value_content. When more than
    // one is absent, the earliest in that order is the one reported.
    missingId: {
      id = ResourceIds.rl_only_text;
      // The lookup searches descendants of rootView and casts the result to RelativeLayout, so a
      // view of another class under this id fails with a cast error.
      RelativeLayout rlOnlyText = ViewBindings.findChildViewById(rootView, id);
      if (rlOnlyText == null) {
        break missingId;
      }

      id = ResourceIds.rv_file;
      RecyclerView rvFile = ViewBindings.findChildViewById(rootView, id);
      if (rvFile == null) {
        break missingId;
      }

      id = ResourceIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ResourceIds.tv_value_content;
      TextView tvValueContent = ViewBindings.findChildViewById(rootView, id);
      if (tvValueContent == null) {
        break missingId;
      }

      // All four lookups succeeded by this point. A root that is not a LinearLayout still fails on
      // the cast.
      return new LlOrderDetaiOtherItemBinding((LinearLayout) rootView, rlOnlyText, rvFile, tvTitle,
          tvValueContent);
    }
    // id was set just before the failed search, so the resource name in the message matches the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
