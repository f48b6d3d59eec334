/*
 * Binds the item_sample_ranking layout, whose RelativeLayout root holds eleven required children:
 * a CircleImageView, two ImageViews, a container and seven TextViews. inflate builds the view and
 * delegates to bind, which looks the children up by id in field order and returns an instance only
 * after all eleven are found. Every public field is therefore non-null, and because the fields are
 * final the binding keeps the same views until it is discarded.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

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

import cn.talbenia.eqxiu.lib.base.widget.CircleImageView;

import app.res5.LayoutIds;
import app.res5.ViewIds;

public final class ItemSampleRankingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Typed as the CircleImageView widget, so bind requires the iv_avatar view to be one.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView guessYouLikeImage;

  @NonNull
  public final RelativeLayout picParent;

  @NonNull
  public final ImageView rankingNounFlag;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView memberPrice;

  @NonNull
  public final TextView paidFlag;

  @NonNull
  public final TextView guessYouLikeText;

  @NonNull
  public final TextView tagCollection;

  @NonNull
  public final TextView tagVip;

  @NonNull
  public final TextView topNumber;

  private ItemSampleRankingBinding(@NonNull RelativeLayout rootLayout,
      @NonNull CircleImageView avatar, @NonNull ImageView guessYouLikeImage,
      @NonNull RelativeLayout picParent, @NonNull ImageView rankingNounFlag, @NonNull TextView tip,
      @NonNull TextView memberPrice, @NonNull TextView paidFlag,
      @NonNull TextView guessYouLikeText, @NonNull TextView tagCollection,
      @NonNull TextView tagVip, @NonNull TextView topNumber) {
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.guessYouLikeImage = guessYouLikeImage;
    this.picParent = picParent;
    this.rankingNounFlag = rankingNounFlag;
    this.tip = tip;
    this.memberPrice = memberPrice;
    this.paidFlag = paidFlag;
    this.guessYouLikeText = guessYouLikeText;
    this.tagCollection = tagCollection;
    this.tagVip = tagVip;
    this.topNumber = topNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSampleRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSampleRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the returned view is the item root. parent only provides
    // layout params, and attachToParent set to true needs it to be non-null.
    View root = inflater.inflate(LayoutIds.item_sample_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSampleRankingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, so the error can name it.
    int id;
    // There are eleven lookups in field order, and the first absent id ends the block. If
    // member_price and tv_top_number are both missing, only member_price is reported and the later
    // lookups never run.
    missingId: {
      id = ViewIds.iv_avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.iv_guessyoulike_item;
      ImageView guessYouLikeImage = ViewBindings.findChildViewById(rootView, id);
      if (guessYouLikeImage == null) {
        break missingId;
      }

      // iv_pic_parent and iv_tip are read as a RelativeLayout and a TextView. The type each lookup
      // expects comes from the local variable, not the id, and a mismatch fails with
      // ClassCastException.
      id = ViewIds.iv_pic_parent;
      RelativeLayout picParent = ViewBindings.findChildViewById(rootView, id);
      if (picParent == null) {
        break missingId;
      }

      id = ViewIds.iv_ranking_noun_flag;
      ImageView rankingNounFlag = ViewBindings.findChildViewById(rootView, id);
      if (rankingNounFlag == null) {
        break missingId;
      }

      id = ViewIds.iv_tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = ViewIds.member_price;
      TextView memberPrice = ViewBindings.findChildViewById(rootView, id);
      if (memberPrice == null) {
        break missingId;
      }

      id = ViewIds.paid_flag;
      TextView paidFlag = ViewBindings.findChildViewById(rootView, id);
      if (paidFlag == null) {
        break missingId;
      }

      id = ViewIds.tv_guess_youlike_item;
      TextView guessYouLikeText = ViewBindings.findChildViewById(rootView, id);
      if (guessYouLikeText == null) {
        break missingId;
      }

      id = ViewIds.tv_tag_collection;
      TextView tagCollection = ViewBindings.findChildViewById(rootView, id);
      if (tagCollection == null) {
        break missingId;
      }

      id = ViewIds.tv_tag_vip;
      TextView tagVip = ViewBindings.findChildViewById(rootView, id);
      if (tagVip == null) {
        break missingId;
      }

      id = ViewIds.tv_top_number;
      TextView topNumber = ViewBindings.findChildViewById(rootView, id);
      if (topNumber == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Seven of the arguments are
      // TextViews, so swapping two of them would still compile.
      return new ItemSampleRankingBinding((RelativeLayout) rootView, avatar, guessYouLikeImage,
          picParent, rankingNounFlag, tip, memberPrice, paidFlag, guessYouLikeText,
          tagCollection, tagVip, topNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
