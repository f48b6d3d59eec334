/*
 * Gives callers typed references to the thirteen required views of the layout
 * LayoutIds.activity_sample_module_entrance: one TitleBar and twelve TextViews under a
 * LinearLayout root. inflate and inflateAndAttach build the tree and pass it to bind. bind finds
 * each view in a fixed order and either builds an instance or throws, naming the first view it
 * could not find. The references are final and set once, so an instance always points into the
 * tree it was bound from.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.res5.LayoutIds;
import app.res5.ViewIds;

public final class ActivitySampleModuleEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBoughtSample;

  @NonNull
  public final TextView tvFavoriteSample;

  @NonNull
  public final TextView tvFormSamplePreview;

  @NonNull
  public final TextView tvH5Filter;

  @NonNull
  public final TextView tvLdFilter;

  /**
   * bind fills this field from the view with id tv_ld_sample_preview, so that id, not one matching
   * the field's name, must be present in the layout.
   */
  @NonNull
  public final TextView tvNormeToPreview;

  @NonNull
  public final TextView tvRanking;

  @NonNull
  public final TextView tvSampleMall;

  @NonNull
  public final TextView tvSampleSearch;

  @NonNull
  public final TextView tvSinglePage;

  @NonNull
  public final TextView tvSpecialFilter;

  @NonNull
  public final TextView tvVideoFilter;

  /**
   * Private, so every instance comes from bind with all thirteen references already found.
   */
  private ActivitySampleModuleEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar, @NonNull TextView tvBoughtSample,
      @NonNull TextView tvFavoriteSample, @NonNull TextView tvFormSamplePreview,
      @NonNull TextView tvH5Filter, @NonNull TextView tvLdFilter,
      @NonNull TextView tvNormeToPreview, @NonNull TextView tvRanking,
      @NonNull TextView tvSampleMall, @NonNull TextView tvSampleSearch,
      @NonNull TextView tvSinglePage, @NonNull TextView tvSpecialFilter,
      @NonNull TextView tvVideoFilter) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvBoughtSample = tvBoughtSample;
    this.tvFavoriteSample = tvFavoriteSample;
    this.tvFormSamplePreview = tvFormSamplePreview;
    this.tvH5Filter = tvH5Filter;
    this.tvLdFilter = tvLdFilter;
    this.tvNormeToPreview = tvNormeToPreview;
    this.tvRanking = tvRanking;
    this.tvSampleMall = tvSampleMall;
    this.tvSampleSearch = tvSampleSearch;
    this.tvSinglePage = tvSinglePage;
    this.tvSpecialFilter = tvSpecialFilter;
    this.tvVideoFilter = tvVideoFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * inflate gets the parent only to resolve the root's layout attributes, with attachToRoot false
   * so the root is what gets returned and bound. addView attaches it when attachParent is true,
   * which needs parent to be non-null.
   */
  @NonNull
  public static ActivitySampleModuleEntranceBinding inflateAndAttach(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
    final View view = inflater.inflate(LayoutIds.activity_sample_module_entrance, parent, false);
    if (attachParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Each lookup records its id first, so a null result breaks out of the labelled block with id
   * naming that view. For example, if title_bar is found but tv_bought_sample is not, the
   * exception names tv_bought_sample. Only the first missing view in this order is reported.
   */
  @NonNull
  public static ActivitySampleModuleEntranceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_bought_sample;
      TextView tvBoughtSample = ViewBindings.findChildViewById(rootView, id);
      if (tvBoughtSample == null) {
        break missingId;
      }

      id = ViewIds.tv_favorite_sample;
      TextView tvFavoriteSample = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteSample == null) {
        break missingId;
      }

      id = ViewIds.tv_form_sample_preview;
      TextView tvFormSamplePreview = ViewBindings.findChildViewById(rootView, id);
      if (tvFormSamplePreview == null) {
        break missingId;
      }

      id = ViewIds.tv_h5_filter;
      TextView tvH5Filter = ViewBindings.findChildViewById(rootView, id);
      if (tvH5Filter == null) {
        break missingId;
      }

      id = ViewIds.tv_ld_filter;
      TextView tvLdFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvLdFilter == null) {
        break missingId;
      }

      // The id here differs in wording from the field it fills, so renaming either one must keep
      // this lookup in step with the layout.
      id = ViewIds.tv_ld_sample_preview;
      TextView tvNormeToPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvNormeToPreview == null) {
        break missingId;
      }

      id = ViewIds.tv_ranking;
      TextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      id = ViewIds.tv_sample_mall;
      TextView tvSampleMall = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleMall == null) {
        break missingId;
      }

      id = ViewIds.tv_sample_search;
      TextView tvSampleSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleSearch == null) {
        break missingId;
      }

      id = ViewIds.tv_single_page;
      TextView tvSinglePage = ViewBindings.findChildViewById(rootView, id);
      if (tvSinglePage == null) {
        break missingId;
      }

      id = ViewIds.tv_special_filter;
      TextView tvSpecialFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialFilter == null) {
        break missingId;
      }

      id = ViewIds.tv_video_filter;
      TextView tvVideoFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoFilter == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast assumes a LinearLayout root and
      // throws ClassCastException otherwise.
      return new ActivitySampleModuleEntranceBinding((LinearLayout) rootView, titleBar,
          tvBoughtSample, tvFavoriteSample, tvFormSamplePreview, tvH5Filter, tvLdFilter,
          tvNormeToPreview, tvRanking, tvSampleMall, tvSampleSearch, tvSinglePage,
          tvSpecialFilter, tvVideoFilter);
    }
    // getResourceName converts the recorded id into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and attaches nothing, so the caller must place getRoot in a hierarchy
   * itself.
   */
  @NonNull
  public static ActivitySampleModuleEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }
}
