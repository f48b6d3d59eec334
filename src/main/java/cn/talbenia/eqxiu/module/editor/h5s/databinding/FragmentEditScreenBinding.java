/*
 * Holds typed references to the fragment_edit_screen layout: a FrameLayout root, an
 * H5ScreenPageWidget and a page-number TextView. inflate creates the layout and delegates to bind,
 * which resolves the two children by id and throws if either is absent.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page.H5ScreenPageWidget;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class FragmentEditScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final H5ScreenPageWidget screenWidget;

  @NonNull
  public final TextView tvPageNo;

  private FragmentEditScreenBinding(@NonNull FrameLayout rootView,
      @NonNull H5ScreenPageWidget screenWidget, @NonNull TextView tvPageNo) {
    this.rootView = rootView;
    this.screenWidget = screenWidget;
    this.tvPageNo = tvPageNo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned. Attaching happens below only on request,
    // and that request needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_edit_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditScreenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // With two lookups in order, the thrown message names eqx_screen_widget when the widget is
    // absent, and tv_page_no otherwise.
    missingId: {
      id = ViewIds.eqx_screen_widget;
      H5ScreenPageWidget screenWidget = ViewBindings.findChildViewById(rootView, id);
      if (screenWidget == null) {
        break missingId;
      }

      id = ViewIds.tv_page_no;
      TextView tvPageNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. getRoot later returns this same
      // object.
      return new FragmentEditScreenBinding((FrameLayout) rootView, screenWidget, tvPageNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
