/*
 * Binds the view tree of LayoutIds.fragment_text_generate_graph, whose root must be a
 * RelativeLayout, to nineteen typed fields. These cover a card, a text input, image views, linear
 * and relative containers, a LoadingView, two RecyclerViews and several text views. Callers either
 * inflate the layout through one of the two inflate overloads or pass an already inflated root to
 * bind. Both paths end in the private constructor, which only bind calls, and only after every
 * child has been found. The fields are final and public, so callers read the views directly, and a
 * binding never changes which views it points at.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class FragmentTextGenerateGraphBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), typed as RelativeLayout so callers need no cast.
   * Unlike the other fields, it is not found by id: it is the view that bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardReferenceImage;

  @NonNull
  public final EditText etInputDes;

  @NonNull
  public final ImageView ivChangeReferenceImage;

  @NonNull
  public final ImageView ivClearContent;

  @NonNull
  public final ImageView ivStyleReferenceImage;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final LinearLayout llAddReferencePictureParent;

  @NonNull
  public final LinearLayout llDesRandom;

  @NonNull
  public final LinearLayout llPictureSizeParent;

  @NonNull
  public final LinearLayout llReferenceImageHintAdd;

  /**
   * Found under the id ResourceIds.loadingview, which does not follow the naming pattern that
   * links the other ids to their fields.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout rlReferenceImage;

  @NonNull
  public final RecyclerView rvPictureSize;

  /**
   * bind only locates the two RecyclerViews and sets no adapter or layout manager on them.
   */
  @NonNull
  public final RecyclerView rvStyleSelect;

  @NonNull
  public final TextView tvAiPointBalance;

  @NonNull
  public final TextView tvContentCount;

  @NonNull
  public final TextView tvDesAgreeOn;

  @NonNull
  public final TextView tvStartAiDraw;

  @NonNull
  public final TextView tvUploadTitle;

  /**
   * Only stores its arguments. The argument order must match the call at the end of bind, because
   * several neighbouring parameters share a type and a swap would still compile.
   */
  private FragmentTextGenerateGraphBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardReferenceImage, @NonNull EditText etInputDes,
      @NonNull ImageView ivChangeReferenceImage, @NonNull ImageView ivClearContent,
      @NonNull ImageView ivStyleReferenceImage, @NonNull ImageView ivUpload,
      @NonNull LinearLayout llAddReferencePictureParent, @NonNull LinearLayout llDesRandom,
      @NonNull LinearLayout llPictureSizeParent, @NonNull LinearLayout llReferenceImageHintAdd,
      @NonNull LoadingView loadingView, @NonNull RelativeLayout rlReferenceImage,
      @NonNull RecyclerView rvPictureSize, @NonNull RecyclerView rvStyleSelect,
      @NonNull TextView tvAiPointBalance, @NonNull TextView tvContentCount,
      @NonNull TextView tvDesAgreeOn, @NonNull TextView tvStartAiDraw,
      @NonNull TextView tvUploadTitle) {
    this.rootView = rootView;
    this.cardReferenceImage = cardReferenceImage;
    this.etInputDes = etInputDes;
    this.ivChangeReferenceImage = ivChangeReferenceImage;
    this.ivClearContent = ivClearContent;
    this.ivStyleReferenceImage = ivStyleReferenceImage;
    this.ivUpload = ivUpload;
    this.llAddReferencePictureParent = llAddReferencePictureParent;
    this.llDesRandom = llDesRandom;
    this.llPictureSizeParent = llPictureSizeParent;
    this.llReferenceImageHintAdd = llReferenceImageHintAdd;
    this.loadingView = loadingView;
    this.rlReferenceImage = rlReferenceImage;
    this.rvPictureSize = rvPictureSize;
    this.rvStyleSelect = rvStyleSelect;
    this.tvAiPointBalance = tvAiPointBalance;
    this.tvContentCount = tvContentCount;
    this.tvDesAgreeOn = tvDesAgreeOn;
    this.tvStartAiDraw = tvStartAiDraw;
    this.tvUploadTitle = tvUploadTitle;
  }

  /**
   * Returns the root passed to bind, already cast to RelativeLayout. With inflate(inflater), this
   * root has no parent yet, and callers must add it themselves.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): with no parent, the root gets no parent-derived
   * layout params and is left detached.
   */
  @NonNull
  public static FragmentTextGenerateGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextGenerateGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so bind sees the layout's own root rather than
    // the parent, which the inflater returns when it attaches. Attachment is then done with
    // addView.
    View root = inflater.inflate(LayoutIds.fragment_text_generate_graph, parent, false);
    // A true flag with a null parent throws NullPointerException here, before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextGenerateGraphBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id last tried names the missing view.
    int id;
    // Lookups run in field order, and the first missing child ends the block. With et_input_des
    // absent, id is left at ResourceIds.et_input_des and none of the seventeen later lookups run.
    missingId: {
      id = ResourceIds.card_reference_image;
      // findChildViewById is generic, so assigning its result to CardView implies a cast. A child
      // with this id but of another class throws ClassCastException rather than reaching the
      // missing-view path.
      CardView cardReferenceImage = ViewBindings.findChildViewById(rootView, id);
      if (cardReferenceImage == null) {
        break missingId;
      }

      id = ResourceIds.et_input_des;
      EditText etInputDes = ViewBindings.findChildViewById(rootView, id);
      if (etInputDes == null) {
        break missingId;
      }

      id = ResourceIds.iv_change_reference_image;
      ImageView ivChangeReferenceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeReferenceImage == null) {
        break missingId;
      }

      id = ResourceIds.iv_clear_content;
      ImageView ivClearContent = ViewBindings.findChildViewById(rootView, id);
      if (ivClearContent == null) {
        break missingId;
      }

      id = ResourceIds.iv_style_reference_image;
      ImageView ivStyleReferenceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivStyleReferenceImage == null) {
        break missingId;
      }

      id = ResourceIds.iv_upload;
      ImageView ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      id = ResourceIds.ll_add_reference_picture_parent;
      LinearLayout llAddReferencePictureParent = ViewBindings.findChildViewById(rootView, id);
      if (llAddReferencePictureParent == null) {
        break missingId;
      }

      id = ResourceIds.ll_des_random;
      LinearLayout llDesRandom = ViewBindings.findChildViewById(rootView, id);
      if (llDesRandom == null) {
        break missingId;
      }

      id = ResourceIds.ll_picture_size_parent;
      LinearLayout llPictureSizeParent = ViewBindings.findChildViewById(rootView, id);
      if (llPictureSizeParent == null) {
        break missingId;
      }

      id = ResourceIds.ll_reference_image_hint_add;
      LinearLayout llReferenceImageHintAdd = ViewBindings.findChildViewById(rootView, id);
      if (llReferenceImageHintAdd == null) {
        break missingId;
      }

      id = ResourceIds.loadingview;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIds.rl_reference_image;
      RelativeLayout rlReferenceImage = ViewBindings.findChildViewById(rootView, id);
      if (rlReferenceImage == null) {
        break missingId;
      }

      id = ResourceIds.rv_picture_size;
      RecyclerView rvPictureSize = ViewBindings.findChildViewById(rootView, id);
      if (rvPictureSize == null) {
        break missingId;
      }

      id = ResourceIds.rv_style_select;
      RecyclerView rvStyleSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvStyleSelect == null) {
        break missingId;
      }

      id = ResourceIds.tv_ai_point_balance;
      TextView tvAiPointBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAiPointBalance == null) {
        break missingId;
      }

      id = ResourceIds.tv_content_count;
      TextView tvContentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvContentCount == null) {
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

      id = ResourceIds.tv_upload_title;
      TextView tvUploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTitle == null) {
        break missingId;
      }

      // The root is cast only now, after all nineteen lookups succeed, so a root of the wrong
      // class shows up as a ClassCastException only when every child is present.
      return new FragmentTextGenerateGraphBinding((RelativeLayout) rootView, cardReferenceImage,
          etInputDes, ivChangeReferenceImage, ivClearContent, ivStyleReferenceImage, ivUpload,
          llAddReferencePictureParent, llDesRandom, llPictureSizeParent, llReferenceImageHintAdd,
          loadingView, rlReferenceImage, rvPictureSize, rvStyleSelect, tvAiPointBalance,
          tvContentCount, tvDesAgreeOn, tvStartAiDraw, tvUploadTitle);
    }
    // The message joins a fixed prefix with the package:type/entry name from getResourceName, for
    // example naming et_input_des when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
