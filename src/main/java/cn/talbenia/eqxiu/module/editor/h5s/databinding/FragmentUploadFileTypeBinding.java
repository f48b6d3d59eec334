/*
 * Inflates or wraps the upload file type layout, a RelativeLayout root, and exposes its cancel
 * text, the ll_cancel_form_input_size RelativeLayout and the rv_file_type RecyclerView as final
 * fields. Both inflate overloads end in bind, which alone builds the binding once all three
 * children are found.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class FragmentUploadFileTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RelativeLayout llCancelFormInputSize;

  @NonNull
  public final RecyclerView rvFileType;

  /**
   * Two parameters are RelativeLayouts: root is rootView itself, while llCancelFormInputSize is
   * found by its id.
   */
  private FragmentUploadFileTypeBinding(@NonNull RelativeLayout root, @NonNull TextView cancel,
      @NonNull RelativeLayout llCancelFormInputSize, @NonNull RecyclerView rvFileType) {
    this.root = root;
    this.cancel = cancel;
    this.llCancelFormInputSize = llCancelFormInputSize;
    this.rvFileType = rvFileType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentUploadFileTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadFileTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the root view, not parent, is returned. Parent only
    // supplies layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_upload_file_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadFileTypeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = ViewIds.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = ViewIds.ll_cancel_form_input_size;
      RelativeLayout llCancelFormInputSize = ViewBindings.findChildViewById(rootView, id);
      if (llCancelFormInputSize == null) {
        break missingId;
      }

      id = ViewIds.rv_file_type;
      RecyclerView rvFileType = ViewBindings.findChildViewById(rootView, id);
      if (rvFileType == null) {
        break missingId;
      }

      return new FragmentUploadFileTypeBinding((RelativeLayout) rootView, cancel,
          llCancelFormInputSize, rvFileType);
    }
    // For example, with cancel and ll_cancel_form_input_size present but rv_file_type missing, id
    // is ViewIds.rv_file_type here and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
