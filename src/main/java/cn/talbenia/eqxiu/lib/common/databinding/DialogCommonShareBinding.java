/*
 * Binds the views of the dialog_common_share layout to typed fields, including a nested binding
 * for the share options row. The inflate methods build the layout and hand its root to bind, which
 * can also be called on a root inflated elsewhere. bind resolves the share options view first and
 * binds it through LayoutSceneShareOptionsBinding, then looks up the remaining children. A missing
 * child ends in a NullPointerException naming its resource.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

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

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class DialogCommonShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout giftHeader;

  @NonNull
  public final TextView shareBoxTitle;

  @NonNull
  public final LinearLayout shareContent;

  /**
   * Holds the nested binding, not the view itself; the binding is built from the child with id
   * mb_horizontalScrollView_share.
   */
  @NonNull
  public final LayoutSceneShareOptionsBinding shareOption;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvShareDesc;

  private DialogCommonShareBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout giftHeader, @NonNull TextView shareBoxTitle,
      @NonNull LinearLayout shareContent, @NonNull LayoutSceneShareOptionsBinding shareOption,
      @NonNull TextView tvCancel, @NonNull TextView tvShareDesc) {
    this.rootView = rootView;
    this.giftHeader = giftHeader;
    this.shareBoxTitle = shareBoxTitle;
    this.shareContent = shareContent;
    this.shareOption = shareOption;
    this.tvCancel = tvCancel;
    this.tvShareDesc = tvShareDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and addView below attaches the root only when attachToParent is
    // true; in that case parent must be non-null.
    View root = inflater.inflate(LayoutIds.dialog_common_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.mb_horizontalScrollView_share;
      View shareOption = ViewBindings.findChildViewById(rootView, id);
      if (shareOption == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any failure it raises surfaces
      // before rl_gift_header and the later ids are checked.
      LayoutSceneShareOptionsBinding binding_shareOption = LayoutSceneShareOptionsBinding.bind(shareOption);

      id = ViewIds.rl_gift_header;
      RelativeLayout giftHeader = ViewBindings.findChildViewById(rootView, id);
      if (giftHeader == null) {
        break missingId;
      }

      id = ViewIds.share_box_title;
      TextView shareBoxTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareBoxTitle == null) {
        break missingId;
      }

      // shareContent is the root itself. It is taken by cast instead of lookup because
      // findChildViewById searches only descendants, and id is not updated because this step
      // cannot report a missing view.
      LinearLayout shareContent = (LinearLayout) rootView;

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_share_desc;
      TextView tvShareDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDesc == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as shareContent, so both fields refer
      // to the same LinearLayout.
      return new DialogCommonShareBinding((LinearLayout) rootView, giftHeader, shareBoxTitle,
          shareContent, binding_shareOption, tvCancel, tvShareDesc);
    }
    // id still holds the last id assigned before the break; for example, it is ViewIds.tv_cancel
    // when that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
