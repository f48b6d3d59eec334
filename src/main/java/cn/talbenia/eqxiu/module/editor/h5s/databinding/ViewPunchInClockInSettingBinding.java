/*
 * Inflates or wraps a LinearLayout-rooted layout and holds nineteen of its child views: three
 * ImageViews, nine LinearLayouts and seven TextViews. inflate delegates to inflateAndAttach, which
 * inflates without attaching, adds the view to the parent only on request, and then calls bind.
 * bind is the only place the private constructor is called. It resolves the children one by one by
 * ID and stops at the first one it cannot find, so every field of a returned binding refers to a
 * found view. A missing child yields a NullPointerException naming that child's resource.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

/**
 * Root view: android.widget.LinearLayout
 * Views bound: [ivInformationPunchIn, ivSelectContentClockIn, ivUploadFileType, llContentClockClickParent, llContentPunchLeastChoice, llContentPunchOption, llInformationPunchIn, llInformationPunchInParent, llMaxUploadFile, llSelectContentClockIn, llUploadFileType, llUploadTypeSelect, tvContentPunchLeastChoice, tvContentPunchSelectCount, tvInformationPunchIn, tvMaxUpload, tvMultiSelect, tvSingleSelect, tvUploadFile]
 */
public final class ViewPunchInClockInSettingBinding implements ViewBinding {
  /**
   * Private and returned by getRoot with the narrower LinearLayout type, so callers can use
   * LinearLayout methods without a cast.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivInformationPunchIn;

  @NonNull
  public final ImageView ivSelectContentClockIn;

  @NonNull
  public final ImageView ivUploadFileType;

  @NonNull
  public final LinearLayout llContentClockClickParent;

  @NonNull
  public final LinearLayout llContentPunchLeastChoice;

  @NonNull
  public final LinearLayout llContentPunchOption;

  @NonNull
  public final LinearLayout llInformationPunchIn;

  @NonNull
  public final LinearLayout llInformationPunchInParent;

  @NonNull
  public final LinearLayout llMaxUploadFile;

  @NonNull
  public final LinearLayout llSelectContentClockIn;

  @NonNull
  public final LinearLayout llUploadFileType;

  @NonNull
  public final LinearLayout llUploadTypeSelect;

  @NonNull
  public final TextView tvContentPunchLeastChoice;

  @NonNull
  public final TextView tvContentPunchSelectCount;

  @NonNull
  public final TextView tvInformationPunchIn;

  @NonNull
  public final TextView tvMaxUpload;

  @NonNull
  public final TextView tvMultiSelect;

  @NonNull
  public final TextView tvSingleSelect;

  @NonNull
  public final TextView tvUploadFile;

  /**
   * Private, so instances come only from bind, which passes a found view for each of the nineteen
   * children and the cast root.
   */
  private ViewPunchInClockInSettingBinding(@NonNull LinearLayout root,
      @NonNull ImageView ivInformationPunchIn, @NonNull ImageView ivSelectContentClockIn,
      @NonNull ImageView ivUploadFileType, @NonNull LinearLayout llContentClockClickParent,
      @NonNull LinearLayout llContentPunchLeastChoice, @NonNull LinearLayout llContentPunchOption,
      @NonNull LinearLayout llInformationPunchIn,
      @NonNull LinearLayout llInformationPunchInParent, @NonNull LinearLayout llMaxUploadFile,
      @NonNull LinearLayout llSelectContentClockIn, @NonNull LinearLayout llUploadFileType,
      @NonNull LinearLayout llUploadTypeSelect, @NonNull TextView tvContentPunchLeastChoice,
      @NonNull TextView tvContentPunchSelectCount, @NonNull TextView tvInformationPunchIn,
      @NonNull TextView tvMaxUpload, @NonNull TextView tvMultiSelect,
      @NonNull TextView tvSingleSelect, @NonNull TextView tvUploadFile) {
    this.root = root;
    this.ivInformationPunchIn = ivInformationPunchIn;
    this.ivSelectContentClockIn = ivSelectContentClockIn;
    this.ivUploadFileType = ivUploadFileType;
    this.llContentClockClickParent = llContentClockClickParent;
    this.llContentPunchLeastChoice = llContentPunchLeastChoice;
    this.llContentPunchOption = llContentPunchOption;
    this.llInformationPunchIn = llInformationPunchIn;
    this.llInformationPunchInParent = llInformationPunchInParent;
    this.llMaxUploadFile = llMaxUploadFile;
    this.llSelectContentClockIn = llSelectContentClockIn;
    this.llUploadFileType = llUploadFileType;
    this.llUploadTypeSelect = llUploadTypeSelect;
    this.tvContentPunchLeastChoice = tvContentPunchLeastChoice;
    this.tvContentPunchSelectCount = tvContentPunchSelectCount;
    this.tvInformationPunchIn = tvInformationPunchIn;
    this.tvMaxUpload = tvMaxUpload;
    this.tvMultiSelect = tvMultiSelect;
    this.tvSingleSelect = tvSingleSelect;
    this.tvUploadFile = tvUploadFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewPunchInClockInSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the new root has no parent-derived layout parameters
    // and is not attached; the caller must add getRoot() to a view tree.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ViewPunchInClockInSettingBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The third argument is always false, so the inflater returns the layout's own root rather
    // than the parent. The parent is used only to build layout parameters, and bind receives the
    // root it expects.
    View rootView = inflater.inflate(LayoutIds.view_punch_in_clock_in_setting, root, false);
    if (attachToRoot) {
      // Adding happens before bind, so if bind later throws, the partly usable view is already in
      // root's hierarchy. Calling with attachToRoot true and a null root throws here.
      root.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static ViewPunchInClockInSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives the break and can be used
    // to build the error message.
    int id;
    // A break from any check jumps past the return to the error path. Reaching the block's end is
    // impossible because the return is its last statement, so falling out of the block always
    // means a child was missing.
    missingId: {
      // The order here fixes which ID is reported. If both ll_max_upload_file and tv_upload_file
      // were missing, the block would break at ll_max_upload_file, the ninth lookup, and only that
      // name would appear.
      id = ViewIds.iv_information_punch_in;
      ImageView ivInformationPunchIn = ViewBindings.findChildViewById(rootView, id);
      if (ivInformationPunchIn == null) {
        break missingId;
      }

      id = ViewIds.iv_select_content_clock_in;
      ImageView ivSelectContentClockIn = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectContentClockIn == null) {
        break missingId;
      }

      id = ViewIds.iv_upload_file_type;
      ImageView ivUploadFileType = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadFileType == null) {
        break missingId;
      }

      id = ViewIds.ll_content_clock_click_parent;
      LinearLayout llContentClockClickParent = ViewBindings.findChildViewById(rootView, id);
      if (llContentClockClickParent == null) {
        break missingId;
      }

      id = ViewIds.ll_content_punch_least_choice;
      LinearLayout llContentPunchLeastChoice = ViewBindings.findChildViewById(rootView, id);
      if (llContentPunchLeastChoice == null) {
        break missingId;
      }

      id = ViewIds.ll_content_punch_option;
      LinearLayout llContentPunchOption = ViewBindings.findChildViewById(rootView, id);
      if (llContentPunchOption == null) {
        break missingId;
      }

      id = ViewIds.ll_information_punch_in;
      LinearLayout llInformationPunchIn = ViewBindings.findChildViewById(rootView, id);
      if (llInformationPunchIn == null) {
        break missingId;
      }

      id = ViewIds.ll_information_punch_in_parent;
      LinearLayout llInformationPunchInParent = ViewBindings.findChildViewById(rootView, id);
      if (llInformationPunchInParent == null) {
        break missingId;
      }

      id = ViewIds.ll_max_upload_file;
      LinearLayout llMaxUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (llMaxUploadFile == null) {
        break missingId;
      }

      id = ViewIds.ll_select_content_clock_in;
      LinearLayout llSelectContentClockIn = ViewBindings.findChildViewById(rootView, id);
      if (llSelectContentClockIn == null) {
        break missingId;
      }

      id = ViewIds.ll_upload_file_type;
      LinearLayout llUploadFileType = ViewBindings.findChildViewById(rootView, id);
      if (llUploadFileType == null) {
        break missingId;
      }

      id = ViewIds.ll_upload_type_select;
      LinearLayout llUploadTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (llUploadTypeSelect == null) {
        break missingId;
      }

      id = ViewIds.tv_content_punch_least_choice;
      // The TextView here and llContentPunchLeastChoice above are separate fields with different
      // IDs, so one layout may contain both without clashing.
      TextView tvContentPunchLeastChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvContentPunchLeastChoice == null) {
        break missingId;
      }

      id = ViewIds.tv_content_punch_select_count;
      TextView tvContentPunchSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvContentPunchSelectCount == null) {
        break missingId;
      }

      id = ViewIds.tv_information_punch_in;
      TextView tvInformationPunchIn = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationPunchIn == null) {
        break missingId;
      }

      id = ViewIds.tv_max_upload;
      TextView tvMaxUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxUpload == null) {
        break missingId;
      }

      id = ViewIds.tv_multi_select;
      TextView tvMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiSelect == null) {
        break missingId;
      }

      id = ViewIds.tv_single_select;
      TextView tvSingleSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleSelect == null) {
        break missingId;
      }

      id = ViewIds.tv_upload_file;
      TextView tvUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadFile == null) {
        break missingId;
      }

      // All nineteen lookups have succeeded by this point. The cast of rootView to LinearLayout
      // throws ClassCastException if the layout's root is of another type.
      return new ViewPunchInClockInSettingBinding((LinearLayout) rootView, ivInformationPunchIn,
          ivSelectContentClockIn, ivUploadFileType, llContentClockClickParent,
          llContentPunchLeastChoice, llContentPunchOption, llInformationPunchIn,
          llInformationPunchInParent, llMaxUploadFile, llSelectContentClockIn, llUploadFileType,
          llUploadTypeSelect, tvContentPunchLeastChoice, tvContentPunchSelectCount,
          tvInformationPunchIn, tvMaxUpload, tvMultiSelect, tvSingleSelect, tvUploadFile);
    }
    // getResourceName converts the stored ID into its package:type/entry form. The exception is a
    // NullPointerException carrying that name, not a null dereference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
