/*
 * Binds the tree inflated from LayoutIds.activity_manage_receipt_address to a LoadingView, a
 * TitleBar and a RecyclerView under a FrameLayout root. inflate and inflateAttach only build the
 * tree and call bind. bind resolves the three ids in order and either returns a complete binding
 * or throws a NullPointerException naming the first absent id.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;
import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

public final class ActivityManageReceiptAddressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Parameter order matches the lookup order in bind and the constructor call there, so adding a
   * view means editing all three.
   */
  private ActivityManageReceiptAddressBinding(@NonNull FrameLayout rootView,
                                              @NonNull LoadingView loadingView,
                                              @NonNull TitleBar titleBar,
                                              @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageReceiptAddressBinding inflateAttach(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent,
                                                                  boolean attachToParent) {
    // Inflation does not attach; addView below does. A caller passing true must therefore give a
    // non-null parent.
    View view = inflater.inflate(LayoutIds.activity_manage_receipt_address, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityManageReceiptAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Field names differ from their ids: loadingView comes from
      // manage_receipt_address_loading_view, and so on. The ids are what must stay in step with
      // the layout. A view under this id that is not a LoadingView throws ClassCastException here.
      id = ViewIds.manage_receipt_address_loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.manage_receipt_address_title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.rv_manage_receipt_address;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The layout root must be a FrameLayout or this
      // cast throws.
      return new ActivityManageReceiptAddressBinding((FrameLayout) rootView, loadingView, titleBar,
          recyclerView);
    }
    // Example: if only rv_manage_receipt_address is absent, the first two lookups succeed and the
    // message names that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityManageReceiptAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params generated from its XML attributes.
    return inflateAttach(inflater, null, false);
  }
}
