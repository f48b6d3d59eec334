/*
 * Inflates or wraps the fragment_red_paper_type layout and exposes six of its children, the
 * edit_top RelativeLayout and five TextViews, as final fields named with TorviLin. Each field is
 * bound to the id in the same position among the red_paper names; for instance,
 * tvAddBrowseTorviLin is bound to tv_add_browse_red_paper. Both inflate overloads end in bind, and
 * only bind reaches the private constructor, after every lookup has succeeded.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class FragmentTorviLinTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RelativeLayout editTop;

  @NonNull
  public final TextView tvAddBrowseTorviLin;

  @NonNull
  public final TextView tvAddElementTorviLin;

  @NonNull
  public final TextView tvAddFormTorviLin;

  @NonNull
  public final TextView tvBrowseTorviLinStatus;

  @NonNull
  public final TextView tvFormTorviLinStatus;

  /**
   * The five TextView parameters share one type, so their order must match the call in bind
   * exactly; a swap would compile and bind the wrong views.
   */
  private FragmentTorviLinTypeBinding(@NonNull LinearLayout root,
      @NonNull RelativeLayout editTop, @NonNull TextView tvAddBrowseTorviLin,
      @NonNull TextView tvAddElementTorviLin, @NonNull TextView tvAddFormTorviLin,
      @NonNull TextView tvBrowseTorviLinStatus, @NonNull TextView tvFormTorviLinStatus) {
    this.root = root;
    this.editTop = editTop;
    this.tvAddBrowseTorviLin = tvAddBrowseTorviLin;
    this.tvAddElementTorviLin = tvAddElementTorviLin;
    this.tvAddFormTorviLin = tvAddFormTorviLin;
    this.tvBrowseTorviLinStatus = tvBrowseTorviLinStatus;
    this.tvFormTorviLinStatus = tvFormTorviLinStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTorviLinTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTorviLinTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is fragment_red_paper_type. The parent is passed only for layout params, and
    // attaching is done below so that the inflated root is what bind gets.
    View root = inflater.inflate(LayoutIds.fragment_red_paper_type, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTorviLinTypeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = ViewIds.edit_top;
      RelativeLayout editTop = ViewBindings.findChildViewById(rootView, id);
      if (editTop == null) {
        break missingId;
      }

      id = ViewIds.tv_add_browse_red_paper;
      TextView tvAddBrowseTorviLin = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBrowseTorviLin == null) {
        break missingId;
      }

      id = ViewIds.tv_add_element_red_paper;
      TextView tvAddElementTorviLin = ViewBindings.findChildViewById(rootView, id);
      if (tvAddElementTorviLin == null) {
        break missingId;
      }

      id = ViewIds.tv_add_form_red_paper;
      TextView tvAddFormTorviLin = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFormTorviLin == null) {
        break missingId;
      }

      id = ViewIds.tv_browse_red_paper_status;
      TextView tvBrowseTorviLinStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBrowseTorviLinStatus == null) {
        break missingId;
      }

      id = ViewIds.tv_form_red_paper_status;
      TextView tvFormTorviLinStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFormTorviLinStatus == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentTorviLinTypeBinding((LinearLayout) rootView, editTop,
          tvAddBrowseTorviLin, tvAddElementTorviLin, tvAddFormTorviLin,
          tvBrowseTorviLinStatus, tvFormTorviLinStatus);
    }
    // For example, if the first four lookups succeed and tv_browse_red_paper_status is missing, id
    // still holds that id here and its full resource name ends the message. In that case
    // tv_form_red_paper_status is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
