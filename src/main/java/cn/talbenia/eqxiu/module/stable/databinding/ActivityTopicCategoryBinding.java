/*
 * Binds the activity_topic_category layout: a GridView, a back image, a LoadingView, a
 * RelativeLayout and two text views, found by id, plus the root itself stored a second time as a
 * content layout. inflate delegates to inflateAndAttach, which delegates to bind. If any of the
 * six looked-up ids is absent, bind throws a NullPointerException naming the first one missing.
 */
package cn.talbenia.eqxiu.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;

import app.res3.LayoutIds;
import app.res3.ResourceIds;

/**
 * All references are final and set once in bind; contentLayout and the private root point to the
 * same object.
 */
public final class ActivityTopicCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView topicsGrid;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout photoTopLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView topicText;

  private ActivityTopicCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull GridView topicsGrid, @NonNull ImageView backButton, @NonNull LoadingView loadingView,
      @NonNull RelativeLayout photoTopLayout, @NonNull LinearLayout contentLayout,
      @NonNull TextView tipText, @NonNull TextView topicText) {
    this.rootView = rootView;
    this.topicsGrid = topicsGrid;
    this.backButton = backButton;
    this.loadingView = loadingView;
    this.photoTopLayout = photoTopLayout;
    this.contentLayout = contentLayout;
    this.tipText = tipText;
    this.topicText = topicText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicCategoryBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent is passed only for layout params, and attaching is done by addView so that bind
    // receives the inflated root. root must be non-null when attachToRoot is true.
    View viewRoot = inflater.inflate(LayoutIds.activity_topic_category, root, false);
    if (attachToRoot) {
      root.addView(viewRoot);
    }
    return bind(viewRoot);
  }

  /**
   * Each lookup searches rootView's descendants, and a view found with a matching id but a
   * different class fails with a ClassCastException on assignment.
   */
  @NonNull
  public static ActivityTopicCategoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = ResourceIds.gv_topics;
      GridView topicsGrid = ViewBindings.findChildViewById(rootView, id);
      if (topicsGrid == null) {
        break missingId;
      }

      // iv_back is the same id constant that the template list binding uses; each binding resolves
      // it only within its own tree.
      id = ResourceIds.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The view under loading must be a LoadingView or a subclass.
      id = ResourceIds.loading;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIds.photo_top;
      RelativeLayout photoTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoTopLayout == null) {
        break missingId;
      }

      // The root view itself is also bound as the content layout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // The content-layout step above sets no id and can never break. Because it casts the root
      // before this lookup, a root that is not a LinearLayout throws a ClassCastException here,
      // even if tv_tip or tv_topic is also missing.
      id = ResourceIds.tv_tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = ResourceIds.tv_topic;
      TextView topicText = ViewBindings.findChildViewById(rootView, id);
      if (topicText == null) {
        break missingId;
      }

      // rootView is passed as the root and again, through contentLayout, as a separate argument,
      // so getRoot() and contentLayout return the same view.
      return new ActivityTopicCategoryBinding((LinearLayout) rootView, topicsGrid, backButton,
          loadingView, photoTopLayout, contentLayout, tipText, topicText);
    }
    // Only a break reaches this line, so id holds one of the six looked-up ids, never a value for
    // the content layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
