/*
 * Binds the dialog_data_form layout to typed final fields: a RelativeLayout root with two
 * RelativeLayout header rows, a ListView and a TextView. Both inflate overloads end in bind, which
 * resolves the four children by id in a fixed order. bind either returns a fully populated
 * instance or throws naming the first child it could not find. The fields are set once in the
 * private constructor, so an instance always refers to the tree it was bound to.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class DialogDataFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dividerHead;

  /**
   * Only the reference is held here; the rows the ListView shows depend on whatever adapter the
   * caller sets on it.
   */
  @NonNull
  public final ListView formType;

  @NonNull
  public final RelativeLayout settingHead;

  @NonNull
  public final TextView settingText;

  private DialogDataFormBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dividerHead, @NonNull ListView formType,
      @NonNull RelativeLayout settingHead, @NonNull TextView settingText) {
    this.rootView = rootView;
    this.dividerHead = dividerHead;
    this.formType = formType;
    this.settingHead = settingHead;
    this.settingText = settingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDataFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDataFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent without attaching lets the root get layout params from parent; it is added
    // below only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.dialog_data_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDataFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run as divider_head, form_type, setting_head, setting_text. If two are missing,
      // the earlier one in this order is the one reported.
      id = ResourceIds.divider_head;
      RelativeLayout dividerHead = ViewBindings.findChildViewById(rootView, id);
      if (dividerHead == null) {
        break missingId;
      }

      id = ResourceIds.form_type;
      ListView formType = ViewBindings.findChildViewById(rootView, id);
      if (formType == null) {
        break missingId;
      }

      id = ResourceIds.setting_head;
      RelativeLayout settingHead = ViewBindings.findChildViewById(rootView, id);
      if (settingHead == null) {
        break missingId;
      }

      id = ResourceIds.setting_text;
      TextView settingText = ViewBindings.findChildViewById(rootView, id);
      if (settingText == null) {
        break missingId;
      }

      // Every child was checked non-null above, which is what allows all constructor parameters to
      // carry @NonNull.
      return new DialogDataFormBinding((RelativeLayout) rootView, dividerHead, formType,
          settingHead, settingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
