/*
 * Holds typed references to the views of the activity_ai_copywriting layout, whose root is a
 * LinearLayout. inflate builds the layout and passes its root to bind. bind finds each of seven
 * required children by id and calls the private constructor only when all of them are present. A
 * missing child stops binding with a NullPointerException that names its id, so every public field
 * of a built instance is non-null.
 */
package cn.talbenia.eqxiu.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ResourceIds;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;

public final class ActivityAiCopywritingBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the root view to LinearLayout, so a layout with a
   * different root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View statusBarHolder;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llHolderParent;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rvAiCategory;

  @NonNull
  public final TextView whistleBlowing;

  private ActivityAiCopywritingBinding(@NonNull LinearLayout rootView,
      @NonNull View statusBarHolder, @NonNull ImageView ivBack, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llHolderParent, @NonNull LoadingView loadingView,
      @NonNull RecyclerView rvAiCategory, @NonNull TextView whistleBlowing) {
    this.rootView = rootView;
    this.statusBarHolder = statusBarHolder;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.llHolderParent = llHolderParent;
    this.loadingView = loadingView;
    this.rvAiCategory = rvAiCategory;
    this.whistleBlowing = whistleBlowing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCopywritingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCopywritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so parent only supplies layout parameters, and the
    // root is then added by hand. parent must be non-null when attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(LayoutIds.activity_ai_copywriting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCopywritingBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first missing view.
    int id;
    missingId: {
      // Children are checked in field order: if ll_back and loading are both absent, the message
      // names ll_back because it is checked first.
      id = ResourceIds.holder_status_bar;
      View statusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHolder == null) {
        break missingId;
      }

      id = ResourceIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ResourceIds.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = ResourceIds.ll_holder_parent;
      LinearLayout llHolderParent = ViewBindings.findChildViewById(rootView, id);
      if (llHolderParent == null) {
        break missingId;
      }

      id = ResourceIds.loading;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIds.rv_ai_category;
      RecyclerView rvAiCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvAiCategory == null) {
        break missingId;
      }

      id = ResourceIds.whistle_blowing;
      TextView whistleBlowing = ViewBindings.findChildViewById(rootView, id);
      if (whistleBlowing == null) {
        break missingId;
      }

      return new ActivityAiCopywritingBinding((LinearLayout) rootView, statusBarHolder, ivBack,
          llBack, llHolderParent, loadingView, rvAiCategory, whistleBlowing);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
