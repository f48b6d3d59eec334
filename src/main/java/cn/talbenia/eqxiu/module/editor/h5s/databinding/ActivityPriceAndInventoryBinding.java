/*
 * Wraps the price-and-inventory screen layout in a binding with five typed fields: a title bar, a
 * recycler list, a batch-set text, a save text and the save row that holds it. inflate inflates
 * the layout unattached, optionally adds it to a parent, and then calls bind. bind fails with an
 * exception naming the first id it cannot find, so a returned binding never has a null field.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

public final class ActivityPriceAndInventoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout saveParent;

  @NonNull
  public final RecyclerView priceList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView batchSetText;

  @NonNull
  public final TextView saveText;

  private ActivityPriceAndInventoryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout saveParent, @NonNull RecyclerView priceList,
      @NonNull TitleBar titleBar, @NonNull TextView batchSetText, @NonNull TextView saveText) {
    this.rootView = rootView;
    this.saveParent = saveParent;
    this.priceList = priceList;
    this.titleBar = titleBar;
    this.batchSetText = batchSetText;
    this.saveText = saveText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPriceAndInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPriceAndInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is returned; a non-null parent
    // still provides its layout params.
    View root = inflater.inflate(LayoutIds.activity_price_and_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPriceAndInventoryBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so breaking out of this block leaves the id of the missing
    // view for the error message.
    missingId: {
      id = ViewIds.ll_save_parent;
      LinearLayout saveParent = ViewBindings.findChildViewById(rootView, id);
      if (saveParent == null) {
        break missingId;
      }

      id = ViewIds.rv_price;
      RecyclerView priceList = ViewBindings.findChildViewById(rootView, id);
      if (priceList == null) {
        break missingId;
      }

      // Bound as the base library's TitleBar class, so a view with this id of another type would
      // fail when the lookup result is assigned.
      id = ViewIds.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_batch_set;
      TextView batchSetText = ViewBindings.findChildViewById(rootView, id);
      if (batchSetText == null) {
        break missingId;
      }

      id = ViewIds.tv_save;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new ActivityPriceAndInventoryBinding((RelativeLayout) rootView, saveParent, priceList,
          titleBar, batchSetText, saveText);
    }
    // Example: with tv_batch_set absent, the three earlier lookups pass, id equals tv_batch_set,
    // and that resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
