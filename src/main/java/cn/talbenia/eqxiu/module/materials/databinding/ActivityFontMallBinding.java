/*
 * Binds the activity_font_mall layout to typed view references. inflate builds the view tree from
 * LayoutIds.activity_font_mall and hands its root to bind. bind looks up six child views by
 * ViewIds and passes them, with the root, to the private constructor. A binding is created only
 * after every lookup succeeds, so callers can use each public field without null checks. A missing
 * view stops construction with an exception that names its resource.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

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

import cn.talbenia.eqxiu.lib.base.widget.CustomViewPager;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class ActivityFontMallBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind fills it by casting the view it receives to RelativeLayout, so
   * the layout's top element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCopyrightExplain;

  @NonNull
  public final ImageView rlPriviewPicBack;

  @NonNull
  public final RelativeLayout setTop;

  @NonNull
  public final TextView tvGenuineFont;

  @NonNull
  public final TextView tvMy;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * The parameter order differs from the field declaration order, with viewPager second, and bind
   * passes its arguments in this constructor order.
   */
  private ActivityFontMallBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCopyrightExplain, @NonNull CustomViewPager viewPager,
      @NonNull ImageView rlPriviewPicBack, @NonNull RelativeLayout setTop,
      @NonNull TextView tvGenuineFont, @NonNull TextView tvMy) {
    this.rootView = rootView;
    this.ivCopyrightExplain = ivCopyrightExplain;
    this.viewPager = viewPager;
    this.rlPriviewPicBack = rlPriviewPicBack;
    this.setTop = setTop;
    this.tvGenuineFont = tvGenuineFont;
    this.tvMy = tvMy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot set to false, so the parent still supplies layout parameters, then
   * adds the root to parent itself when attachToParent is true. That path dereferences parent, so
   * parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ActivityFontMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_font_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFontMallBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    missingId: {
      id = ViewIds.iv_copyright_explain;
      ImageView ivCopyrightExplain = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyrightExplain == null) {
        break missingId;
      }

      id = ViewIds.pager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ViewIds.rl_priview_pic_back;
      ImageView rlPriviewPicBack = ViewBindings.findChildViewById(rootView, id);
      if (rlPriviewPicBack == null) {
        break missingId;
      }

      id = ViewIds.set_top;
      RelativeLayout setTop = ViewBindings.findChildViewById(rootView, id);
      if (setTop == null) {
        break missingId;
      }

      id = ViewIds.tv_genuine_font;
      TextView tvGenuineFont = ViewBindings.findChildViewById(rootView, id);
      if (tvGenuineFont == null) {
        break missingId;
      }

      id = ViewIds.tv_my;
      TextView tvMy = ViewBindings.findChildViewById(rootView, id);
      if (tvMy == null) {
        break missingId;
      }

      return new ActivityFontMallBinding((RelativeLayout) rootView, ivCopyrightExplain, viewPager,
          rlPriviewPicBack, setTop, tvGenuineFont, tvMy);
    }
    // Example: if iv_copyright_explain is found but pager is not, id is still ViewIds.pager here,
    // and the message carries that id's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With no parent, the root is inflated detached and receives no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityFontMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
