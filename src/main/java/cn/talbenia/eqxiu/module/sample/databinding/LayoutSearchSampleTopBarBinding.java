/*
 * Binds the layout_search_sample_top_bar layout, a LinearLayout root with an EditText, a TextView
 * and three ImageViews. inflate builds the view and passes it to bind, which looks up the five
 * children by id in field order and constructs the binding only once all are found. Callers then
 * reach the input field and buttons through the public final fields, and the root through getRoot.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.LayoutIds;
import app.res5.ViewIds;

public final class LayoutSearchSampleTopBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView deleteSearchButton;

  @NonNull
  public final ImageView searchPhotoIcon;

  @NonNull
  public final TextView searchButton;

  /**
   * Declared as EditText, so bind needs the search_edit view to be one; a plain TextView there
   * fails with ClassCastException.
   */
  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView sampleBackButton;

  private LayoutSearchSampleTopBarBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView deleteSearchButton, @NonNull ImageView searchPhotoIcon,
      @NonNull TextView searchButton, @NonNull EditText searchEdit,
      @NonNull ImageView sampleBackButton) {
    this.rootLayout = rootLayout;
    this.deleteSearchButton = deleteSearchButton;
    this.searchPhotoIcon = searchPhotoIcon;
    this.searchButton = searchButton;
    this.searchEdit = searchEdit;
    this.sampleBackButton = sampleBackButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutSearchSampleTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchSampleTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the bar's root itself. parent only lends layout
    // params, and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_search_sample_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchSampleTopBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, so the error can name it.
    int id;
    // The first absent id stops the lookups. For instance, with search_btn missing, search_edit
    // and search_sample_back are never looked up and the message names search_btn.
    missingId: {
      id = ViewIds.delete_search_btn;
      ImageView deleteSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteSearchButton == null) {
        break missingId;
      }

      id = ViewIds.iv_search_photo;
      ImageView searchPhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchPhotoIcon == null) {
        break missingId;
      }

      id = ViewIds.search_btn;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = ViewIds.search_edit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = ViewIds.search_sample_back;
      ImageView sampleBackButton = ViewBindings.findChildViewById(rootView, id);
      if (sampleBackButton == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout's top element is a LinearLayout.
      return new LayoutSearchSampleTopBarBinding((LinearLayout) rootView, deleteSearchButton,
          searchPhotoIcon, searchButton, searchEdit, sampleBackButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
