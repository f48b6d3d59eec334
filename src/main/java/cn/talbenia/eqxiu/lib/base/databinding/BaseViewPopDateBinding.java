/*
 * Binds a date pop-up layout with a LinearLayout root and nine required children: a LinearLayout,
 * two RadioButtons, a RelativeLayout, a RadioGroup and four TextViews. bind resolves them by id in
 * the order they are declared and constructs the holder only once all nine are present, so a
 * holder never carries a null field.
 */
package cn.talbenia.eqxiu.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BaseViewPopDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RadioButton rbEnd;

  @NonNull
  public final RadioButton rbStar;

  @NonNull
  public final RelativeLayout reBottom;

  @NonNull
  public final RadioGroup rgPictureTab;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvSure;

  private BaseViewPopDateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll,
      @NonNull RadioButton rbEnd, @NonNull RadioButton rbStar, @NonNull RelativeLayout reBottom,
      @NonNull RadioGroup rgPictureTab, @NonNull TextView tvCancel, @NonNull TextView tvEnd,
      @NonNull TextView tvStar, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.ll = ll;
    this.rbEnd = rbEnd;
    this.rbStar = rbStar;
    this.reBottom = reBottom;
    this.rgPictureTab = rgPictureTab;
    this.tvCancel = tvCancel;
    this.tvEnd = tvEnd;
    this.tvStar = tvStar;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewPopDateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewPopDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, shapes the root's layout params during inflation; it is attached only
    // by the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.base_view_pop_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewPopDateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its id.
    int id;
    // Lookups run in declaration order from ll to tv_sure, and the first null stops the chain, so
    // with rb_star and tv_cancel both missing only rb_star is reported.
    missingId: {
      id = ViewIds.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = ViewIds.rb_end;
      RadioButton rbEnd = ViewBindings.findChildViewById(rootView, id);
      if (rbEnd == null) {
        break missingId;
      }

      id = ViewIds.rb_star;
      RadioButton rbStar = ViewBindings.findChildViewById(rootView, id);
      if (rbStar == null) {
        break missingId;
      }

      id = ViewIds.re_bottom;
      RelativeLayout reBottom = ViewBindings.findChildViewById(rootView, id);
      if (reBottom == null) {
        break missingId;
      }

      id = ViewIds.rg_picture_tab;
      // Found under the root independently of the radio buttons, so the RadioGroup and the two
      // buttons are three separate lookups.
      RadioGroup rgPictureTab = ViewBindings.findChildViewById(rootView, id);
      if (rgPictureTab == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = ViewIds.tv_star;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = ViewIds.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast throws ClassCastException otherwise, after all
      // nine lookups have already succeeded.
      return new BaseViewPopDateBinding((LinearLayout) rootView, ll, rbEnd, rbStar, reBottom,
          rgPictureTab, tvCancel, tvEnd, tvStar, tvSure);
    }
    // Reached only through a break, with id naming the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
