package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;
import cn.talbenia.eqxiu.module.my.R;

/**
 * Binding for R.layout.activity_privilege_manage: per permission a row (opens its description),
 * its description text, and a setting area whose text tells whether it is granted.
 */
public final class ActivityPrivilegeManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TitleBar ntbPrivilegeManage;
  @NonNull
  public final LinearLayout llPrivilegeCamera;
  @NonNull
  public final LinearLayout llPrivilegeLocation;
  @NonNull
  public final LinearLayout llPrivilegeMic;
  @NonNull
  public final LinearLayout llPrivilegeStorage;
  @NonNull
  public final LinearLayout llPrivilegeContact;
  @NonNull
  public final LinearLayout llPrivilegeCalendar;
  @NonNull
  public final LinearLayout llPrivilegeCameraSetting;
  @NonNull
  public final LinearLayout llPrivilegeLocationSetting;
  @NonNull
  public final LinearLayout llPrivilegeMicSetting;
  @NonNull
  public final LinearLayout llPrivilegeStorageSetting;
  @NonNull
  public final LinearLayout llPrivilegeContactSetting;
  @NonNull
  public final LinearLayout llPrivilegeCalendarSetting;
  @NonNull
  public final LinearLayout llPrivilegeRecommendSetting;
  @NonNull
  public final TextView tvPrivilegeCameraDesc;
  @NonNull
  public final TextView tvPrivilegeLocationDesc;
  @NonNull
  public final TextView tvPrivilegeMicDesc;
  @NonNull
  public final TextView tvPrivilegeStorageDesc;
  @NonNull
  public final TextView tvPrivilegeContactDesc;
  @NonNull
  public final TextView tvPrivilegeCalendarDesc;
  @NonNull
  public final TextView tvPrivilegeCameraSetting;
  @NonNull
  public final TextView tvPrivilegeLocationSetting;
  @NonNull
  public final TextView tvPrivilegeMicSetting;
  @NonNull
  public final TextView tvPrivilegeStorageSetting;
  @NonNull
  public final TextView tvPrivilegeContactSetting;
  @NonNull
  public final TextView tvPrivilegeCalendarSetting;
  @NonNull
  public final TextView tvPrivilegeRecommendSetting;
  private ActivityPrivilegeManageBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar ntbPrivilegeManage,
      @NonNull LinearLayout llPrivilegeCamera,
      @NonNull LinearLayout llPrivilegeLocation,
      @NonNull LinearLayout llPrivilegeMic,
      @NonNull LinearLayout llPrivilegeStorage,
      @NonNull LinearLayout llPrivilegeContact,
      @NonNull LinearLayout llPrivilegeCalendar,
      @NonNull LinearLayout llPrivilegeCameraSetting,
      @NonNull LinearLayout llPrivilegeLocationSetting,
      @NonNull LinearLayout llPrivilegeMicSetting,
      @NonNull LinearLayout llPrivilegeStorageSetting,
      @NonNull LinearLayout llPrivilegeContactSetting,
      @NonNull LinearLayout llPrivilegeCalendarSetting,
      @NonNull LinearLayout llPrivilegeRecommendSetting,
      @NonNull TextView tvPrivilegeCameraDesc,
      @NonNull TextView tvPrivilegeLocationDesc,
      @NonNull TextView tvPrivilegeMicDesc,
      @NonNull TextView tvPrivilegeStorageDesc,
      @NonNull TextView tvPrivilegeContactDesc,
      @NonNull TextView tvPrivilegeCalendarDesc,
      @NonNull TextView tvPrivilegeCameraSetting,
      @NonNull TextView tvPrivilegeLocationSetting,
      @NonNull TextView tvPrivilegeMicSetting,
      @NonNull TextView tvPrivilegeStorageSetting,
      @NonNull TextView tvPrivilegeContactSetting,
      @NonNull TextView tvPrivilegeCalendarSetting,
      @NonNull TextView tvPrivilegeRecommendSetting) {
    this.rootView = rootView;
    this.ntbPrivilegeManage = ntbPrivilegeManage;
    this.llPrivilegeCamera = llPrivilegeCamera;
    this.llPrivilegeLocation = llPrivilegeLocation;
    this.llPrivilegeMic = llPrivilegeMic;
    this.llPrivilegeStorage = llPrivilegeStorage;
    this.llPrivilegeContact = llPrivilegeContact;
    this.llPrivilegeCalendar = llPrivilegeCalendar;
    this.llPrivilegeCameraSetting = llPrivilegeCameraSetting;
    this.llPrivilegeLocationSetting = llPrivilegeLocationSetting;
    this.llPrivilegeMicSetting = llPrivilegeMicSetting;
    this.llPrivilegeStorageSetting = llPrivilegeStorageSetting;
    this.llPrivilegeContactSetting = llPrivilegeContactSetting;
    this.llPrivilegeCalendarSetting = llPrivilegeCalendarSetting;
    this.llPrivilegeRecommendSetting = llPrivilegeRecommendSetting;
    this.tvPrivilegeCameraDesc = tvPrivilegeCameraDesc;
    this.tvPrivilegeLocationDesc = tvPrivilegeLocationDesc;
    this.tvPrivilegeMicDesc = tvPrivilegeMicDesc;
    this.tvPrivilegeStorageDesc = tvPrivilegeStorageDesc;
    this.tvPrivilegeContactDesc = tvPrivilegeContactDesc;
    this.tvPrivilegeCalendarDesc = tvPrivilegeCalendarDesc;
    this.tvPrivilegeCameraSetting = tvPrivilegeCameraSetting;
    this.tvPrivilegeLocationSetting = tvPrivilegeLocationSetting;
    this.tvPrivilegeMicSetting = tvPrivilegeMicSetting;
    this.tvPrivilegeStorageSetting = tvPrivilegeStorageSetting;
    this.tvPrivilegeContactSetting = tvPrivilegeContactSetting;
    this.tvPrivilegeCalendarSetting = tvPrivilegeCalendarSetting;
    this.tvPrivilegeRecommendSetting = tvPrivilegeRecommendSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivilegeManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivilegeManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_privilege_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivilegeManageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBar ntbPrivilegeManage = ViewBindings.findChildViewById(rootView, id);
      if (ntbPrivilegeManage == null) {
        break missingId;
      }

      id = R.id.ll_privilege_camera;
      LinearLayout llPrivilegeCamera = ViewBindings.findChildViewById(rootView, id);
      if (llPrivilegeCamera == null) {
        break missingId;
      }

      id = R.id.ll_privilege_location;
      LinearLayout llPrivilegeLocation = ViewBindings.findChildViewById(rootView, id);
      if (llPrivilegeLocation == null) {
        break missingId;
      }

      id = R.id.ll_privilege_mic;
      LinearLayout llPrivilegeMic = ViewBindings.findChildViewById(rootView, id);
      if (llPrivilegeMic == null) {
        break missingId;
      }

      id = R.id.ll_privilege_storage;
      LinearLayout llPrivilegeStorage = ViewBindings.findChildViewById(rootView, id);
      if (llPrivilegeStorage == null) {
        break missingId;
      }

      id = R.id.ll_privilege_contact;
      LinearLayout llPrivilegeContact = ViewBindings.findChildViewById(rootView, id);
      if (llPrivilegeContact == null) {
        break missingId;
      }

      id = R.id.ll_privilege_calendar;
      LinearLayout llPrivilegeCalendar = ViewBindings.findChildViewById(rootView, id);
      if (llPrivilegeCalendar == null) {
        break missingId;
      }

      id = R.id.ll_privilege_camera_setting;
      LinearLayout llPrivilegeCameraSetting = ViewBindings.findChildViewById(rootView, id);
      if (llPrivilegeCameraSetting == null) {
        break missingId;
      }

      id = R.id.ll_privilege_location_setting;
      LinearLayout llPrivilegeLocationSetting = ViewBindings.findChildViewById(rootView, id);
      if (llPrivilegeLocationSetting == null) {
        break missingId;
      }

      id = R.id.ll_privilege_mic_setting;
      LinearLayout llPrivilegeMicSetting = ViewBindings.findChildViewById(rootView, id);
      if (llPrivilegeMicSetting == null) {
        break missingId;
      }

      id = R.id.ll_privilege_storage_setting;
      LinearLayout llPrivilegeStorageSetting = ViewBindings.findChildViewById(rootView, id);
      if (llPrivilegeStorageSetting == null) {
        break missingId;
      }

      id = R.id.ll_privilege_contact_setting;
      LinearLayout llPrivilegeContactSetting = ViewBindings.findChildViewById(rootView, id);
      if (llPrivilegeContactSetting == null) {
        break missingId;
      }

      id = R.id.ll_privilege_calendar_setting;
      LinearLayout llPrivilegeCalendarSetting = ViewBindings.findChildViewById(rootView, id);
      if (llPrivilegeCalendarSetting == null) {
        break missingId;
      }

      id = R.id.ll_privilege_recommend_setting;
      LinearLayout llPrivilegeRecommendSetting = ViewBindings.findChildViewById(rootView, id);
      if (llPrivilegeRecommendSetting == null) {
        break missingId;
      }

      id = R.id.tv_privilege_camera_desc;
      TextView tvPrivilegeCameraDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeCameraDesc == null) {
        break missingId;
      }

      id = R.id.tv_privilege_location_desc;
      TextView tvPrivilegeLocationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeLocationDesc == null) {
        break missingId;
      }

      id = R.id.tv_privilege_mic_desc;
      TextView tvPrivilegeMicDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeMicDesc == null) {
        break missingId;
      }

      id = R.id.tv_privilege_storage_desc;
      TextView tvPrivilegeStorageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeStorageDesc == null) {
        break missingId;
      }

      id = R.id.tv_privilege_contact_desc;
      TextView tvPrivilegeContactDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeContactDesc == null) {
        break missingId;
      }

      id = R.id.tv_privilege_calendar_desc;
      TextView tvPrivilegeCalendarDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeCalendarDesc == null) {
        break missingId;
      }

      id = R.id.tv_privilege_camera_status;
      TextView tvPrivilegeCameraSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeCameraSetting == null) {
        break missingId;
      }

      id = R.id.tv_privilege_location_status;
      TextView tvPrivilegeLocationSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeLocationSetting == null) {
        break missingId;
      }

      id = R.id.tv_privilege_mic_status;
      TextView tvPrivilegeMicSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeMicSetting == null) {
        break missingId;
      }

      id = R.id.tv_privilege_storage_status;
      TextView tvPrivilegeStorageSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeStorageSetting == null) {
        break missingId;
      }

      id = R.id.tv_privilege_contact_status;
      TextView tvPrivilegeContactSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeContactSetting == null) {
        break missingId;
      }

      id = R.id.tv_privilege_calendar_status;
      TextView tvPrivilegeCalendarSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeCalendarSetting == null) {
        break missingId;
      }

      id = R.id.tv_privilege_recommend_status;
      TextView tvPrivilegeRecommendSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeRecommendSetting == null) {
        break missingId;
      }

      return new ActivityPrivilegeManageBinding((LinearLayout) rootView, ntbPrivilegeManage, llPrivilegeCamera, llPrivilegeLocation, llPrivilegeMic, llPrivilegeStorage, llPrivilegeContact, llPrivilegeCalendar, llPrivilegeCameraSetting, llPrivilegeLocationSetting, llPrivilegeMicSetting, llPrivilegeStorageSetting, llPrivilegeContactSetting, llPrivilegeCalendarSetting, llPrivilegeRecommendSetting, tvPrivilegeCameraDesc, tvPrivilegeLocationDesc, tvPrivilegeMicDesc, tvPrivilegeStorageDesc, tvPrivilegeContactDesc, tvPrivilegeCalendarDesc, tvPrivilegeCameraSetting, tvPrivilegeLocationSetting, tvPrivilegeMicSetting, tvPrivilegeStorageSetting, tvPrivilegeContactSetting, tvPrivilegeCalendarSetting, tvPrivilegeRecommendSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
