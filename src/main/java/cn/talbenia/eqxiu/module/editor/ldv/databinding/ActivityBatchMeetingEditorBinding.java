package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.res2.R;

/**
 * Holds typed references to the views of the batch meeting invite editor layout, whose root must be
 * a LinearLayout: the five text fields, the logo and QR code pickers, the invitee list and
 * originalVideoDesc, the title bar. Only bind creates an instance, and only after every view is found.
 */
public final class ActivityBatchMeetingEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText completeButton;

  @NonNull
  public final EditText coverImage;

  @NonNull
  public final EditText descEdit;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llAddOption;

  @NonNull
  public final LinearLayout llBatchAddMore;

  @NonNull
  public final LinearLayout llClearAllContent;

  @NonNull
  public final LinearLayout llGoSelectLogoParent;

  @NonNull
  public final LinearLayout llGoSelectQrParent;

  @NonNull
  public final TextView llSave;

  @NonNull
  public final TextView logoPlaceholder;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final TitleBar originalVideoDesc;

  @NonNull
  public final TextView qrCodePlaceholder;

  @NonNull
  public final RecyclerView rvInvitees;

  @NonNull
  public final EditText titleText;

  @NonNull
  public final TextView tvGoPayVip;

  @NonNull
  public final TextView tvLimitCount;

  @NonNull
  public final TextView tvLimitTip;

  private ActivityBatchMeetingEditorBinding(@NonNull LinearLayout rootView, @NonNull EditText completeButton, @NonNull EditText coverImage, @NonNull EditText descEdit, @NonNull ImageView ivLogo, @NonNull ImageView ivQrCode, @NonNull LinearLayout llAddOption, @NonNull LinearLayout llBatchAddMore, @NonNull LinearLayout llClearAllContent, @NonNull LinearLayout llGoSelectLogoParent, @NonNull LinearLayout llGoSelectQrParent, @NonNull TextView llSave, @NonNull TextView logoPlaceholder, @NonNull EditText nameEdit, @NonNull TitleBar originalVideoDesc, @NonNull TextView qrCodePlaceholder, @NonNull RecyclerView rvInvitees, @NonNull EditText titleText, @NonNull TextView tvGoPayVip, @NonNull TextView tvLimitCount, @NonNull TextView tvLimitTip) {
    this.rootView = rootView;
    this.completeButton = completeButton;
    this.coverImage = coverImage;
    this.descEdit = descEdit;
    this.ivLogo = ivLogo;
    this.ivQrCode = ivQrCode;
    this.llAddOption = llAddOption;
    this.llBatchAddMore = llBatchAddMore;
    this.llClearAllContent = llClearAllContent;
    this.llGoSelectLogoParent = llGoSelectLogoParent;
    this.llGoSelectQrParent = llGoSelectQrParent;
    this.llSave = llSave;
    this.logoPlaceholder = logoPlaceholder;
    this.nameEdit = nameEdit;
    this.originalVideoDesc = originalVideoDesc;
    this.qrCodePlaceholder = qrCodePlaceholder;
    this.rvInvitees = rvInvitees;
    this.titleText = titleText;
    this.tvGoPayVip = tvGoPayVip;
    this.tvLimitCount = tvLimitCount;
    this.tvLimitTip = tvLimitTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatchMeetingEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatchMeetingEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_batch_meeting_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatchMeetingEditorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.complete_button;
      EditText completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.cover_image;
      EditText coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.desc_edit;
      EditText descEdit = ViewBindings.findChildViewById(rootView, id);
      if (descEdit == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ll_add_option;
      LinearLayout llAddOption = ViewBindings.findChildViewById(rootView, id);
      if (llAddOption == null) {
        break missingId;
      }

      id = R.id.ll_batch_add_more;
      LinearLayout llBatchAddMore = ViewBindings.findChildViewById(rootView, id);
      if (llBatchAddMore == null) {
        break missingId;
      }

      id = R.id.ll_clear_all_content;
      LinearLayout llClearAllContent = ViewBindings.findChildViewById(rootView, id);
      if (llClearAllContent == null) {
        break missingId;
      }

      id = R.id.ll_go_select_logo_parent;
      LinearLayout llGoSelectLogoParent = ViewBindings.findChildViewById(rootView, id);
      if (llGoSelectLogoParent == null) {
        break missingId;
      }

      id = R.id.ll_go_select_qr_parent;
      LinearLayout llGoSelectQrParent = ViewBindings.findChildViewById(rootView, id);
      if (llGoSelectQrParent == null) {
        break missingId;
      }

      id = R.id.ll_save;
      TextView llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.logo_placeholder;
      TextView logoPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (logoPlaceholder == null) {
        break missingId;
      }

      id = R.id.name_edit;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.original_video_desc;
      TitleBar originalVideoDesc = ViewBindings.findChildViewById(rootView, id);
      if (originalVideoDesc == null) {
        break missingId;
      }

      id = R.id.qr_code_placeholder;
      TextView qrCodePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (qrCodePlaceholder == null) {
        break missingId;
      }

      id = R.id.rv_invitees;
      RecyclerView rvInvitees = ViewBindings.findChildViewById(rootView, id);
      if (rvInvitees == null) {
        break missingId;
      }

      id = R.id.title_text;
      EditText titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_go_pay_vip;
      TextView tvGoPayVip = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPayVip == null) {
        break missingId;
      }

      id = R.id.tv_limit_count;
      TextView tvLimitCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitCount == null) {
        break missingId;
      }

      id = R.id.tv_limit_tip;
      TextView tvLimitTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTip == null) {
        break missingId;
      }

      return new ActivityBatchMeetingEditorBinding((LinearLayout) rootView, completeButton, coverImage, descEdit, ivLogo, ivQrCode, llAddOption, llBatchAddMore, llClearAllContent, llGoSelectLogoParent, llGoSelectQrParent, llSave, logoPlaceholder, nameEdit, originalVideoDesc, qrCodePlaceholder, rvInvitees, titleText, tvGoPayVip, tvLimitCount, tvLimitTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
