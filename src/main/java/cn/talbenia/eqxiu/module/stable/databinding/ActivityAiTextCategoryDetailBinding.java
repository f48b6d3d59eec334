/*
 * Holds typed references to the twelve required child views of the
 * activity_ai_text_category_detail layout, whose root is a RelativeLayout. inflate builds the
 * layout and passes its root to bind, which looks up each child by id in turn. The private
 * constructor is called only after all twelve are found. If any child is absent, bind throws a
 * NullPointerException naming that resource, so no instance exists with a null field.
 */
package cn.talbenia.eqxiu.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ResourceIds;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;

public final class ActivityAiTextCategoryDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to RelativeLayout, so the layout's top element must
   * be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View statusBarHolder;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llContentParent;

  @NonNull
  public final LinearLayout llExampleParent;

  @NonNull
  public final LinearLayout llHolderParent;

  @NonNull
  public final LinearLayout llShowContentInputParent;

  @NonNull
  public final LinearLayout llTryThisHintParent;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvDesAgreeOn;

  @NonNull
  public final TextView tvStartAiDraw;

  @NonNull
  public final TextView tvWhistleBlowing;

  /**
   * Private, so instances come only from bind, after every view has been checked.
   */
  private ActivityAiTextCategoryDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull View statusBarHolder, @NonNull ImageView ivBack, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llContentParent, @NonNull LinearLayout llExampleParent,
      @NonNull LinearLayout llHolderParent, @NonNull LinearLayout llShowContentInputParent,
      @NonNull LinearLayout llTryThisHintParent, @NonNull LoadingView loadingView,
      @NonNull TextView tvDesAgreeOn, @NonNull TextView tvStartAiDraw,
      @NonNull TextView tvWhistleBlowing) {
    this.rootView = rootView;
    this.statusBarHolder = statusBarHolder;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.llContentParent = llContentParent;
    this.llExampleParent = llExampleParent;
    this.llHolderParent = llHolderParent;
    this.llShowContentInputParent = llShowContentInputParent;
    this.llTryThisHintParent = llTryThisHintParent;
    this.loadingView = loadingView;
    this.tvDesAgreeOn = tvDesAgreeOn;
    this.tvStartAiDraw = tvStartAiDraw;
    this.tvWhistleBlowing = tvWhistleBlowing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiTextCategoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's XML layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiTextCategoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflating rather than through inflate itself; a
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(LayoutIds.activity_ai_text_category_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiTextCategoryDetailBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so it still holds the failing id when break leaves the
    // labeled block.
    int id;
    missingId: {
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

      id = ResourceIds.ll_content_parent;
      LinearLayout llContentParent = ViewBindings.findChildViewById(rootView, id);
      if (llContentParent == null) {
        break missingId;
      }

      id = ResourceIds.ll_example_parent;
      LinearLayout llExampleParent = ViewBindings.findChildViewById(rootView, id);
      if (llExampleParent == null) {
        break missingId;
      }

      id = ResourceIds.ll_holder_parent;
      LinearLayout llHolderParent = ViewBindings.findChildViewById(rootView, id);
      if (llHolderParent == null) {
        break missingId;
      }

      id = ResourceIds.ll_show_content_input_parent;
      LinearLayout llShowContentInputParent = ViewBindings.findChildViewById(rootView, id);
      if (llShowContentInputParent == null) {
        break missingId;
      }

      id = ResourceIds.ll_try_this_hint_parent;
      LinearLayout llTryThisHintParent = ViewBindings.findChildViewById(rootView, id);
      if (llTryThisHintParent == null) {
        break missingId;
      }

      // This layout's loading view uses the loadingview id, unlike the loading id in the
      // copywriting binding, so the two lookups cannot be swapped.
      id = ResourceIds.loadingview;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIds.tv_des_agree_on;
      TextView tvDesAgreeOn = ViewBindings.findChildViewById(rootView, id);
      if (tvDesAgreeOn == null) {
        break missingId;
      }

      id = ResourceIds.tv_start_ai_draw;
      TextView tvStartAiDraw = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAiDraw == null) {
        break missingId;
      }

      id = ResourceIds.tv_whistle_blowing;
      TextView tvWhistleBlowing = ViewBindings.findChildViewById(rootView, id);
      if (tvWhistleBlowing == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the arguments follow the constructor's
      // parameter order.
      return new ActivityAiTextCategoryDetailBinding((RelativeLayout) rootView, statusBarHolder,
          ivBack, llBack, llContentParent, llExampleParent, llHolderParent,
          llShowContentInputParent, llTryThisHintParent, loadingView, tvDesAgreeOn, tvStartAiDraw,
          tvWhistleBlowing);
    }
    // Example: if only tv_start_ai_draw is absent, the ten earlier lookups succeed, id stays at
    // ResourceIds.tv_start_ai_draw, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
