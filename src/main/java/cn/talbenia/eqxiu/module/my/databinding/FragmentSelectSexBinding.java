/*
 * Inflates or wraps the sex-selection layout and holds eight required children: a detail
 * container, head and text, two icons, boy and girl wrappers, and a back button. inflate passes
 * the new tree to bind. bind looks up each child by id in that order and constructs the binding
 * only if every lookup succeeds. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package cn.talbenia.eqxiu.module.my.databinding;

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

import app.ids.ViewIds;
import app.ids.LayoutIds;

public final class FragmentSelectSexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the view with id detail_content.
   */
  @NonNull
  public final RelativeLayout detailContainer;

  @NonNull
  public final RelativeLayout detailHead;

  @NonNull
  public final TextView detailText;

  /**
   * Filled from the view with id dex1; sexIcon2 comes from dex2.
   */
  @NonNull
  public final ImageView sexIcon1;

  @NonNull
  public final ImageView sexIcon2;

  @NonNull
  public final RelativeLayout boyWrapper;

  @NonNull
  public final RelativeLayout girlWrapper;

  @NonNull
  public final ImageView backButton;

  private FragmentSelectSexBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout detailContainer, @NonNull RelativeLayout detailHead,
      @NonNull TextView detailText, @NonNull ImageView sexIcon1, @NonNull ImageView sexIcon2,
      @NonNull RelativeLayout boyWrapper, @NonNull RelativeLayout girlWrapper,
      @NonNull ImageView backButton) {
    this.rootView = rootView;
    this.detailContainer = detailContainer;
    this.detailHead = detailHead;
    this.detailText = detailText;
    this.sexIcon1 = sexIcon1;
    this.sexIcon2 = sexIcon2;
    this.boyWrapper = boyWrapper;
    this.girlWrapper = girlWrapper;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectSexBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the returned root is detached and has no
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters. The explicit addView
    // does the attaching, and it throws NullPointerException if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(LayoutIds.fragment_select_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectSexBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the fixed order below and stop at the first null. Because id is set before
    // each search, a missing pboy_wrapper leaves id at that value. In that case pgirl_wrapper and
    // user_back_btn are never searched, and the message names pboy_wrapper.
    missingId: {
      id = ViewIds.detail_content;
      RelativeLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = ViewIds.detail_head;
      RelativeLayout detailHead = ViewBindings.findChildViewById(rootView, id);
      if (detailHead == null) {
        break missingId;
      }

      id = ViewIds.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ViewIds.dex1;
      ImageView sexIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (sexIcon1 == null) {
        break missingId;
      }

      id = ViewIds.dex2;
      ImageView sexIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (sexIcon2 == null) {
        break missingId;
      }

      id = ViewIds.pboy_wrapper;
      RelativeLayout boyWrapper = ViewBindings.findChildViewById(rootView, id);
      if (boyWrapper == null) {
        break missingId;
      }

      id = ViewIds.pgirl_wrapper;
      RelativeLayout girlWrapper = ViewBindings.findChildViewById(rootView, id);
      if (girlWrapper == null) {
        break missingId;
      }

      id = ViewIds.user_back_btn;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new FragmentSelectSexBinding((RelativeLayout) rootView, detailContainer, detailHead,
          detailText, sexIcon1, sexIcon2, boyWrapper, girlWrapper, backButton);
    }
    // getResourceName gives package:type/entry text for the message, for example ending in
    // id/user_back_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
