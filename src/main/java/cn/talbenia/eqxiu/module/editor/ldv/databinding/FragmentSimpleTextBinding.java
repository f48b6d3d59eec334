/*
 * Wraps a view tree whose root is a LinearLayout and holds typed references to three image views
 * and three relative layouts found below that root. Both inflate overloads build the tree from
 * LayoutIds.fragment_simple_text and hand it to bind. bind is the only caller of the private
 * constructor, so every instance it returns has all its child fields non-null. The fields are
 * final and never reassigned, so a binding stays tied to the views it was built with.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class FragmentSimpleTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivComplete;

  @NonNull
  public final ImageView ivDeleteInput;

  @NonNull
  public final ImageView ivDismiss;

  /**
   * Not looked up by id: it is the root view itself, the same object getRoot() returns, so changes
   * to it apply to both.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout llEtTextBlack;

  @NonNull
  public final RelativeLayout rlForkAndright;

  @NonNull
  public final RelativeLayout rlInput;

  private FragmentSimpleTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivComplete,
      @NonNull ImageView ivDeleteInput, @NonNull ImageView ivDismiss,
      @NonNull LinearLayout llContainer, @NonNull RelativeLayout llEtTextBlack,
      @NonNull RelativeLayout rlForkAndright, @NonNull RelativeLayout rlInput) {
    this.rootView = rootView;
    this.ivComplete = ivComplete;
    this.ivDeleteInput = ivDeleteInput;
    this.ivDismiss = ivDismiss;
    this.llContainer = llContainer;
    this.llEtTextBlack = llEtTextBlack;
    this.rlForkAndright = rlForkAndright;
    this.rlInput = rlInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params that fit that parent;
   * attaching is done by hand afterwards. A true attachToParent with a null parent fails with a
   * NullPointerException at addView.
   */
  @NonNull
  public static FragmentSimpleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_simple_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleTextBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id last tried names the missing view.
    int id;
    // If iv_complete and iv_delete_input are found but iv_dismiss is not, the break leaves id at
    // ResourceIds.iv_dismiss, the message names that resource, and none of the later checks run.
    missingId: {
      id = ResourceIds.iv_complete;
      ImageView ivComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivComplete == null) {
        break missingId;
      }

      id = ResourceIds.iv_delete_input;
      ImageView ivDeleteInput = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteInput == null) {
        break missingId;
      }

      id = ResourceIds.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      // This cast runs between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after the first three children have been found.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = ResourceIds.ll_et_text_black;
      RelativeLayout llEtTextBlack = ViewBindings.findChildViewById(rootView, id);
      if (llEtTextBlack == null) {
        break missingId;
      }

      id = ResourceIds.rl_fork_andright;
      RelativeLayout rlForkAndright = ViewBindings.findChildViewById(rootView, id);
      if (rlForkAndright == null) {
        break missingId;
      }

      id = ResourceIds.rl_input;
      RelativeLayout rlInput = ViewBindings.findChildViewById(rootView, id);
      if (rlInput == null) {
        break missingId;
      }

      return new FragmentSimpleTextBinding((LinearLayout) rootView, ivComplete, ivDeleteInput,
          ivDismiss, llContainer, llEtTextBlack, rlForkAndright, rlInput);
    }
    // getResourceName turns the numeric id into its package:type/entry name so that the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
