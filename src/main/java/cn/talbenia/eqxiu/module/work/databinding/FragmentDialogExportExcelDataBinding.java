/*
 * Binds the export excel data dialog layout, which has a LinearLayout root. inflate builds the
 * tree from LayoutIds.fragment_dialog_export_excel_data and passes it to bind. bind finds four
 * required children by id: a close ImageView, two EditText fields and a confirm TextView. A
 * missing child makes bind throw a NullPointerException naming the first absent id, so each
 * instance has every field set.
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

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class FragmentDialogExportExcelDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExportExcelClose;

  /**
   * An EditText despite the tv prefix, so it accepts input; the same holds for tvOpenSerialNum.
   */
  @NonNull
  public final EditText tvEndSerialNum;

  @NonNull
  public final TextView tvExportDataConfirm;

  @NonNull
  public final EditText tvOpenSerialNum;

  private FragmentDialogExportExcelDataBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivExportExcelClose, @NonNull EditText tvEndSerialNum,
      @NonNull TextView tvExportDataConfirm, @NonNull EditText tvOpenSerialNum) {
    this.rootView = rootView;
    this.ivExportExcelClose = ivExportExcelClose;
    this.tvEndSerialNum = tvEndSerialNum;
    this.tvExportDataConfirm = tvExportDataConfirm;
    this.tvOpenSerialNum = tvOpenSerialNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogExportExcelDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogExportExcelDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root. Attaching below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_dialog_export_excel_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogExportExcelDataBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so a missing view can be reported by name.
    int id;
    // A null lookup breaks out to the throw with id still holding that view's id. Only a tree with
    // all four views returns from inside.
    missingId: {
      id = ResourceIds.iv_export_excel_close;
      ImageView ivExportExcelClose = ViewBindings.findChildViewById(rootView, id);
      if (ivExportExcelClose == null) {
        break missingId;
      }

      id = ResourceIds.tv_end_serial_num;
      EditText tvEndSerialNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEndSerialNum == null) {
        break missingId;
      }

      id = ResourceIds.tv_export_data_confirm;
      TextView tvExportDataConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvExportDataConfirm == null) {
        break missingId;
      }

      id = ResourceIds.tv_open_serial_num;
      EditText tvOpenSerialNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenSerialNum == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentDialogExportExcelDataBinding((LinearLayout) rootView, ivExportExcelClose,
          tvEndSerialNum, tvExportDataConfirm, tvOpenSerialNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
