/*
 * Binds a single library row made of a divider line and a title text. inflate creates the row from
 * its layout resource and passes the root to bind, which can also be called on a view inflated
 * elsewhere. bind finds both children by id and returns a binding only when both exist, otherwise
 * it throws naming the absent one. getRoot returns the outer LinearLayout for use as the item
 * view.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class ItemInformationLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View informationLine;

  @NonNull
  public final TextView informationTitle;

  private ItemInformationLibraryBinding(@NonNull LinearLayout rootView,
      @NonNull View informationLine, @NonNull TextView informationTitle) {
    this.rootView = rootView;
    this.informationLine = informationLine;
    this.informationTitle = informationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInformationLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInformationLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; addView below attaches the row
    // when attachToParent is true.
    View root = inflater.inflate(LayoutRes.item_information_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInformationLibraryBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the exception after the block can name whichever view was
    // absent.
    int id;
    missingId: {
      id = ViewIds.information_view_line;
      // Held as a plain View, so any widget carrying this id is accepted; the title lookup below,
      // by contrast, must find a TextView, or the assignment fails with a ClassCastException.
      View informationLine = ViewBindings.findChildViewById(rootView, id);
      if (informationLine == null) {
        break missingId;
      }

      id = ViewIds.iv_information_title;
      TextView informationTitle = ViewBindings.findChildViewById(rootView, id);
      if (informationTitle == null) {
        break missingId;
      }

      return new ItemInformationLibraryBinding((LinearLayout) rootView, informationLine,
          informationTitle);
    }
    // getResourceName turns the failed id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
