/*
 * Holds typed references to the root LinearLayout and to seventeen named child views of the
 * fragment_dialog_copyright layout, so callers reach each view without repeated lookups. Callers
 * either inflate the layout, which hands the new root to bind, or pass an already inflated view
 * straight to bind. bind resolves every child in a fixed order. It either returns a fully
 * populated binding or throws on the first id it cannot find, so no field of a returned instance
 * is null.
 */
package cn.talbenia.eqxiu.lib.editor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FragmentDialogCopyrightBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the passed view to LinearLayout before storing it, and
   * getRoot returns it with that concrete type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnVipFree;

  @NonNull
  public final LinearLayout flPay;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llEnterpriseCommercial;

  @NonNull
  public final LinearLayout llFont;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final LinearLayout llLearnMore;

  @NonNull
  public final LinearLayout llMusic;

  @NonNull
  public final RelativeLayout rlPersonalCommercial;

  @NonNull
  public final RecyclerView rvFont;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final RecyclerView rvMusic;

  @NonNull
  public final TextView tvBuyVip;

  @NonNull
  public final TextView tvFontCnt;

  @NonNull
  public final TextView tvImageCnt;

  @NonNull
  public final TextView tvLearMore;

  @NonNull
  public final TextView tvMusicCnt;

  /**
   * Private, so bind is the only way to obtain an instance, and bind passes only views it has
   * already checked for null.
   */
  private FragmentDialogCopyrightBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnVipFree, @NonNull LinearLayout flPay, @NonNull ImageView ivClose,
      @NonNull LinearLayout llEnterpriseCommercial, @NonNull LinearLayout llFont,
      @NonNull LinearLayout llImage, @NonNull LinearLayout llLearnMore,
      @NonNull LinearLayout llMusic, @NonNull RelativeLayout rlPersonalCommercial,
      @NonNull RecyclerView rvFont, @NonNull RecyclerView rvImage, @NonNull RecyclerView rvMusic,
      @NonNull TextView tvBuyVip, @NonNull TextView tvFontCnt, @NonNull TextView tvImageCnt,
      @NonNull TextView tvLearMore, @NonNull TextView tvMusicCnt) {
    this.rootView = rootView;
    this.btnVipFree = btnVipFree;
    this.flPay = flPay;
    this.ivClose = ivClose;
    this.llEnterpriseCommercial = llEnterpriseCommercial;
    this.llFont = llFont;
    this.llImage = llImage;
    this.llLearnMore = llLearnMore;
    this.llMusic = llMusic;
    this.rlPersonalCommercial = rlPersonalCommercial;
    this.rvFont = rvFont;
    this.rvImage = rvImage;
    this.rvMusic = rvMusic;
    this.tvBuyVip = tvBuyVip;
    this.tvFontCnt = tvFontCnt;
    this.tvImageCnt = tvImageCnt;
    this.tvLearMore = tvLearMore;
    this.tvMusicCnt = tvMusicCnt;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast to use
   * layout-specific methods on the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout attributes are not resolved against a
   * container and the view is attached nowhere; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentDialogCopyrightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards lets parent supply layout
    // params for the root. It also means inflate returns the layout's root rather than parent,
    // which is the view bind expects.
    View root = inflater.inflate(LayoutIds.fragment_dialog_copyright, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCopyrightBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break out of the labelled block, it still
    // holds the id that failed.
    int id;
    // Lookups run in this fixed order and the first missing view ends the block. For example, if
    // btn_vip_free and fl_pay resolve but iv_close does not, the third lookup breaks out with id
    // equal to ViewIds.iv_close, and the remaining fourteen lookups never run.
    missingId: {
      id = ViewIds.btn_vip_free;
      TextView btnVipFree = ViewBindings.findChildViewById(rootView, id);
      if (btnVipFree == null) {
        break missingId;
      }

      id = ViewIds.fl_pay;
      LinearLayout flPay = ViewBindings.findChildViewById(rootView, id);
      if (flPay == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.ll_enterprise_commercial;
      LinearLayout llEnterpriseCommercial = ViewBindings.findChildViewById(rootView, id);
      if (llEnterpriseCommercial == null) {
        break missingId;
      }

      id = ViewIds.ll_font;
      LinearLayout llFont = ViewBindings.findChildViewById(rootView, id);
      if (llFont == null) {
        break missingId;
      }

      id = ViewIds.ll_image;
      LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = ViewIds.ll_learn_more;
      LinearLayout llLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (llLearnMore == null) {
        break missingId;
      }

      id = ViewIds.ll_music;
      LinearLayout llMusic = ViewBindings.findChildViewById(rootView, id);
      if (llMusic == null) {
        break missingId;
      }

      id = ViewIds.rl_personal_commercial;
      RelativeLayout rlPersonalCommercial = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonalCommercial == null) {
        break missingId;
      }

      id = ViewIds.rv_font;
      RecyclerView rvFont = ViewBindings.findChildViewById(rootView, id);
      if (rvFont == null) {
        break missingId;
      }

      id = ViewIds.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = ViewIds.rv_music;
      RecyclerView rvMusic = ViewBindings.findChildViewById(rootView, id);
      if (rvMusic == null) {
        break missingId;
      }

      id = ViewIds.tv_buy_vip;
      TextView tvBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVip == null) {
        break missingId;
      }

      id = ViewIds.tv_font_cnt;
      TextView tvFontCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvFontCnt == null) {
        break missingId;
      }

      id = ViewIds.tv_image_cnt;
      TextView tvImageCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCnt == null) {
        break missingId;
      }

      id = ViewIds.tv_lear_more;
      TextView tvLearMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearMore == null) {
        break missingId;
      }

      id = ViewIds.tv_music_cnt;
      TextView tvMusicCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicCnt == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast throws ClassCastException if
      // the passed root is not a LinearLayout.
      return new FragmentDialogCopyrightBinding((LinearLayout) rootView, btnVipFree, flPay, ivClose,
          llEnterpriseCommercial, llFont, llImage, llLearnMore, llMusic, rlPersonalCommercial,
          rvFont, rvImage, rvMusic, tvBuyVip, tvFontCnt, tvImageCnt, tvLearMore, tvMusicCnt);
    }
    // Converts the failed id into its package:type/entry resource name, so the exception message
    // names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
