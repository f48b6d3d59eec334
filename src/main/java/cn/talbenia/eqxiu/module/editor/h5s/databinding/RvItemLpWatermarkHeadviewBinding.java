/*
 * Wraps the rv_item_lp_watermark_headview layout, a RelativeLayout root with two LinearLayouts and
 * a TextView beneath it. Each inflate overload builds the tree and calls bind. bind resolves
 * ll_no_watermark, ll_no_watermark_checked and tv_no_watermark in that order, and builds the
 * binding through the private constructor only after all three are found. A caller that already
 * has the inflated root can call bind directly and gets the same checks.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class RvItemLpWatermarkHeadviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llNoWatermark;

  @NonNull
  public final LinearLayout llNoWatermarkChecked;

  @NonNull
  public final TextView tvNoWatermark;

  private RvItemLpWatermarkHeadviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llNoWatermark, @NonNull LinearLayout llNoWatermarkChecked,
      @NonNull TextView tvNoWatermark) {
    this.rootView = rootView;
    this.llNoWatermark = llNoWatermark;
    this.llNoWatermarkChecked = llNoWatermarkChecked;
    this.tvNoWatermark = tvNoWatermark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLpWatermarkHeadviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemLpWatermarkHeadviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params. The addView below then
    // attaches only when asked, and fails with a null parent.
    View root = inflater.inflate(LayoutIds.rv_item_lp_watermark_headview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLpWatermarkHeadviewBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = ViewIds.ll_no_watermark;

      LinearLayout llNoWatermark = ViewBindings.findChildViewById(rootView, id);

      if (llNoWatermark == null) {
        break missingId;
      }

      id = ViewIds.ll_no_watermark_checked;

      // If both LinearLayouts were missing, the earlier break on ll_no_watermark wins, so the
      // message names that id.
      LinearLayout llNoWatermarkChecked = ViewBindings.findChildViewById(rootView, id);

      if (llNoWatermarkChecked == null) {
        break missingId;
      }

      id = ViewIds.tv_no_watermark;

      TextView tvNoWatermark = ViewBindings.findChildViewById(rootView, id);

      if (tvNoWatermark == null) {
        break missingId;
      }

      return new RvItemLpWatermarkHeadviewBinding((RelativeLayout) rootView, llNoWatermark,
          llNoWatermarkChecked, tvNoWatermark);
    }
    // id still holds the id of the failed lookup here, and getResourceName gives its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
