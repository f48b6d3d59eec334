/*
 * Wraps a view tree inflated from the menu_data_context layout and exposes twelve of its
 * descendants as typed, non-null fields. Callers get an instance from inflate, which inflates the
 * layout and hands its root to bind, or by calling bind directly on a tree inflated elsewhere.
 * bind looks up each required id in a fixed order and fails on the first one it cannot find, so a
 * constructed binding always holds every view. The root must be a LinearLayout, since bind casts
 * it to that type.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class MenuDataContextBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private, so callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the other eleven public fields are descendants of rootView, each matched by the
   * ResourceIds constant with the same snake_case name. The private constructor sets each one
   * once.
   */
  @NonNull
  public final LinearLayout llDataExportExcel;

  @NonNull
  public final LinearLayout llManageData;

  @NonNull
  public final LinearLayout llMassSendNote;

  @NonNull
  public final LinearLayout llOpenSettings;

  @NonNull
  public final LinearLayout llSaveToCustomer;

  @NonNull
  public final LinearLayout llShowList;

  @NonNull
  public final TextView manageData;

  @NonNull
  public final TextView openSettings;

  @NonNull
  public final TextView tvDataExportExcel;

  @NonNull
  public final TextView tvMassSendNote;

  @NonNull
  public final TextView tvSaveToCustomer;

  @NonNull
  public final TextView tvShowList;

  private MenuDataContextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDataExportExcel, @NonNull LinearLayout llManageData,
      @NonNull LinearLayout llMassSendNote, @NonNull LinearLayout llOpenSettings,
      @NonNull LinearLayout llSaveToCustomer, @NonNull LinearLayout llShowList,
      @NonNull TextView manageData, @NonNull TextView openSettings,
      @NonNull TextView tvDataExportExcel, @NonNull TextView tvMassSendNote,
      @NonNull TextView tvSaveToCustomer, @NonNull TextView tvShowList) {
    this.rootView = rootView;
    this.llDataExportExcel = llDataExportExcel;
    this.llManageData = llManageData;
    this.llMassSendNote = llMassSendNote;
    this.llOpenSettings = llOpenSettings;
    this.llSaveToCustomer = llSaveToCustomer;
    this.llShowList = llShowList;
    this.manageData = manageData;
    this.openSettings = openSettings;
    this.tvDataExportExcel = tvDataExportExcel;
    this.tvMassSendNote = tvMassSendNote;
    this.tvSaveToCustomer = tvSaveToCustomer;
    this.tvShowList = tvShowList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuDataContextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuDataContextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This passes false even when attaching, so the parent only supplies layout params here. The
    // inflater then returns the layout root rather than the parent, and that root is what bind
    // needs.
    View root = inflater.inflate(LayoutIds.menu_data_context, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuDataContextBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below and skips the
    // constructor call.
    missingId: {
      // Lookups run in this order and stop at the first miss. If both ll_data_export_excel and
      // tv_show_list were absent, only ll_data_export_excel would be reported.
      id = ResourceIds.ll_data_export_excel;
      LinearLayout llDataExportExcel = ViewBindings.findChildViewById(rootView, id);
      if (llDataExportExcel == null) {
        break missingId;
      }

      id = ResourceIds.ll_manage_data;
      LinearLayout llManageData = ViewBindings.findChildViewById(rootView, id);
      if (llManageData == null) {
        break missingId;
      }

      id = ResourceIds.ll_mass_send_note;
      LinearLayout llMassSendNote = ViewBindings.findChildViewById(rootView, id);
      if (llMassSendNote == null) {
        break missingId;
      }

      id = ResourceIds.ll_open_settings;
      LinearLayout llOpenSettings = ViewBindings.findChildViewById(rootView, id);
      if (llOpenSettings == null) {
        break missingId;
      }

      id = ResourceIds.ll_save_to_customer;
      LinearLayout llSaveToCustomer = ViewBindings.findChildViewById(rootView, id);
      if (llSaveToCustomer == null) {
        break missingId;
      }

      id = ResourceIds.ll_show_list;
      LinearLayout llShowList = ViewBindings.findChildViewById(rootView, id);
      if (llShowList == null) {
        break missingId;
      }

      id = ResourceIds.manage_data;
      TextView manageData = ViewBindings.findChildViewById(rootView, id);
      if (manageData == null) {
        break missingId;
      }

      id = ResourceIds.open_settings;
      TextView openSettings = ViewBindings.findChildViewById(rootView, id);
      if (openSettings == null) {
        break missingId;
      }

      id = ResourceIds.tv_data_export_excel;
      TextView tvDataExportExcel = ViewBindings.findChildViewById(rootView, id);
      if (tvDataExportExcel == null) {
        break missingId;
      }

      id = ResourceIds.tv_mass_send_note;
      TextView tvMassSendNote = ViewBindings.findChildViewById(rootView, id);
      if (tvMassSendNote == null) {
        break missingId;
      }

      id = ResourceIds.tv_save_to_customer;
      TextView tvSaveToCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveToCustomer == null) {
        break missingId;
      }

      id = ResourceIds.tv_show_list;
      TextView tvShowList = ViewBindings.findChildViewById(rootView, id);
      if (tvShowList == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new MenuDataContextBinding((LinearLayout) rootView, llDataExportExcel, llManageData,
          llMassSendNote, llOpenSettings, llSaveToCustomer, llShowList, manageData, openSettings,
          tvDataExportExcel, tvMassSendNote, tvSaveToCustomer, tvShowList);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
