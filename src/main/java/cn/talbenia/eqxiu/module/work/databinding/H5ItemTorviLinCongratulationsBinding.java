/*
 * Wraps the views of the h5_item_red_paper_congratulations layout, all under a LinearLayout root:
 * an EditText for the text, an ImageView for deleting the item and a TextView for the word count.
 * The inflate overloads inflate that layout and pass its root to bind, which resolves the children
 * in order and throws for the first one missing.
 */
package cn.talbenia.eqxiu.module.work.databinding;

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

import app.resource.ResourceIds;
import app.resource.LayoutIds;

public final class H5ItemTorviLinCongratulationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCongratulationContent;

  @NonNull
  public final ImageView ivDeleteItem;

  /**
   * This is the same object as rootView, because bind assigns the root itself here, so container
   * and getRoot() always return one LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvInputWordNum;

  private H5ItemTorviLinCongratulationsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCongratulationContent, @NonNull ImageView ivDeleteItem,
      @NonNull LinearLayout container, @NonNull TextView tvInputWordNum) {
    this.rootView = rootView;
    this.etCongratulationContent = etCongratulationContent;
    this.ivDeleteItem = ivDeleteItem;
    this.container = container;
    this.tvInputWordNum = tvInputWordNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static H5ItemTorviLinCongratulationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H5ItemTorviLinCongratulationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; when attachToParent is true it is added by hand, so parent
    // must not be null in that case.
    View root = inflater.inflate(LayoutIds.h5_item_red_paper_congratulations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H5ItemTorviLinCongratulationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.et_congratulation_content;
      EditText etCongratulationContent = ViewBindings.findChildViewById(rootView, id);
      if (etCongratulationContent == null) {
        break missingId;
      }

      id = ResourceIds.iv_delete_item;
      ImageView ivDeleteItem = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteItem == null) {
        break missingId;
      }

      // No lookup is needed for container because the root is the container. The cast throws
      // ClassCastException for any other root type, and does so before tv_input_word_num is
      // checked.
      LinearLayout container = (LinearLayout) rootView;

      id = ResourceIds.tv_input_word_num;
      TextView tvInputWordNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInputWordNum == null) {
        break missingId;
      }

      return new H5ItemTorviLinCongratulationsBinding((LinearLayout) rootView,
          etCongratulationContent, ivDeleteItem, container, tvInputWordNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
