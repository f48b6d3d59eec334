package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdPageBgWidget;
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdPageWidget;

import app.res2.R;

/**
 * Holds typed references to the views of the batch production preview layout, whose root must be a
 * LinearLayout. Each page layout holds its page content (background and elements) and the cover
 * shown over it. Only bind creates an instance, and only after every view is found.
 */
public final class ActivityBatchProductionPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView firstCoverImage;

  @NonNull
  public final LdPageBgWidget firstPageBgView;

  @NonNull
  public final FrameLayout firstPageLayout;

  @NonNull
  public final LdPageWidget firstPageView;

  @NonNull
  public final FrameLayout flPageContent;

  @NonNull
  public final FrameLayout flPageContent1;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LoadingView loadingLayout;

  @NonNull
  public final LinearLayout previewContainer;

  @NonNull
  public final RecyclerView rvTemplate;

  @NonNull
  public final ImageView secondCoverImage;

  @NonNull
  public final LdPageBgWidget secondPageBgView;

  @NonNull
  public final FrameLayout secondPageLayout;

  @NonNull
  public final LdPageWidget secondPageView;

  @NonNull
  public final TextView tvPage2;

  @NonNull
  public final TextView tvSave;

  private ActivityBatchProductionPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView firstCoverImage, @NonNull LdPageBgWidget firstPageBgView, @NonNull FrameLayout firstPageLayout, @NonNull LdPageWidget firstPageView, @NonNull FrameLayout flPageContent, @NonNull FrameLayout flPageContent1, @NonNull ImageView ivBack, @NonNull LoadingView loadingLayout, @NonNull LinearLayout previewContainer, @NonNull RecyclerView rvTemplate, @NonNull ImageView secondCoverImage, @NonNull LdPageBgWidget secondPageBgView, @NonNull FrameLayout secondPageLayout, @NonNull LdPageWidget secondPageView, @NonNull TextView tvPage2, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.firstCoverImage = firstCoverImage;
    this.firstPageBgView = firstPageBgView;
    this.firstPageLayout = firstPageLayout;
    this.firstPageView = firstPageView;
    this.flPageContent = flPageContent;
    this.flPageContent1 = flPageContent1;
    this.ivBack = ivBack;
    this.loadingLayout = loadingLayout;
    this.previewContainer = previewContainer;
    this.rvTemplate = rvTemplate;
    this.secondCoverImage = secondCoverImage;
    this.secondPageBgView = secondPageBgView;
    this.secondPageLayout = secondPageLayout;
    this.secondPageView = secondPageView;
    this.tvPage2 = tvPage2;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatchProductionPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatchProductionPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_batch_production_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatchProductionPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first_cover_image;
      ImageView firstCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (firstCoverImage == null) {
        break missingId;
      }

      id = R.id.first_page_bg_view;
      LdPageBgWidget firstPageBgView = ViewBindings.findChildViewById(rootView, id);
      if (firstPageBgView == null) {
        break missingId;
      }

      id = R.id.first_page_layout;
      FrameLayout firstPageLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstPageLayout == null) {
        break missingId;
      }

      id = R.id.first_page_view;
      LdPageWidget firstPageView = ViewBindings.findChildViewById(rootView, id);
      if (firstPageView == null) {
        break missingId;
      }

      id = R.id.fl_page_content;
      FrameLayout flPageContent = ViewBindings.findChildViewById(rootView, id);
      if (flPageContent == null) {
        break missingId;
      }

      id = R.id.fl_page_content1;
      FrameLayout flPageContent1 = ViewBindings.findChildViewById(rootView, id);
      if (flPageContent1 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LoadingView loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.preview_container;
      LinearLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.rv_template;
      RecyclerView rvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplate == null) {
        break missingId;
      }

      id = R.id.second_cover_image;
      ImageView secondCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (secondCoverImage == null) {
        break missingId;
      }

      id = R.id.second_page_bg_view;
      LdPageBgWidget secondPageBgView = ViewBindings.findChildViewById(rootView, id);
      if (secondPageBgView == null) {
        break missingId;
      }

      id = R.id.second_page_layout;
      FrameLayout secondPageLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondPageLayout == null) {
        break missingId;
      }

      id = R.id.second_page_view;
      LdPageWidget secondPageView = ViewBindings.findChildViewById(rootView, id);
      if (secondPageView == null) {
        break missingId;
      }

      id = R.id.tv_page2;
      TextView tvPage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPage2 == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new ActivityBatchProductionPreviewBinding((LinearLayout) rootView, firstCoverImage, firstPageBgView, firstPageLayout, firstPageView, flPageContent, flPageContent1, ivBack, loadingLayout, previewContainer, rvTemplate, secondCoverImage, secondPageBgView, secondPageLayout, secondPageView, tvPage2, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
