/*
 * Gives typed, non-null references to the views of the layout
 * LayoutIds.activity_form_sponsor_editor, so callers can reach them without looking each one up
 * again. Both inflate overloads build the view tree from that layout and pass it to bind. bind
 * finds 23 required children beneath the root by their ViewIds constants, one after another in a
 * fixed order, and only then calls the private constructor. The root LinearLayout is held twice:
 * as the private rootView that getRoot returns, and as the public llContainer field. The first
 * missing child stops binding with a NullPointerException that names its resource, so a partly
 * filled binding is never created.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.res4.LayoutIds;
import app.res4.ViewIds;

/**
 * Every field is final and set once by the private constructor, and an instance can only be
 * obtained from bind, whether it is called directly or through either inflate overload.
 */
public final class ActivityFormSponsorEditorBinding implements ViewBinding {
  /**
   * The same object as llContainer. It is kept private and handed out through getRoot to meet the
   * ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout changeMicroSignalQrCodePic;

  @NonNull
  public final RelativeLayout changeOfficialAccountPic;

  @NonNull
  public final RelativeLayout changeWechatGroupQrCodePic;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etTelephone;

  @NonNull
  public final ImageView ivMicroSignalPicture;

  @NonNull
  public final ImageView ivOfficialAccountPicture;

  @NonNull
  public final ImageView ivSponsorPortrait;

  @NonNull
  public final ImageView ivWechatGroupPicture;

  @NonNull
  public final LinearLayout llAddMicroSignalQrCode;

  @NonNull
  public final LinearLayout llAddOfficialAccount;

  @NonNull
  public final LinearLayout llAddWechatGroupQrCode;

  /**
   * Not looked up by id. It is the root view cast to LinearLayout, so it is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlMicroSignalQrcode;

  @NonNull
  public final RelativeLayout rlOffcialAccountQrcode;

  @NonNull
  public final LinearLayout rlPhoneParent;

  @NonNull
  public final LinearLayout rlTitleParent;

  @NonNull
  public final RelativeLayout rlWechatGroupQrcode;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvChangeHead;

  @NonNull
  public final TextView tvTabOfficalAccount;

  @NonNull
  public final TextView tvTabPhone;

  @NonNull
  public final TextView tvTabWechatGroup;

  @NonNull
  public final TextView tvTabWechatNumber;

  /**
   * Private, so bind is the only caller. The parameter order must match the call in bind exactly:
   * many neighbouring parameters share a type, so a swapped argument would still compile but
   * attach the wrong view to a field.
   */
  private ActivityFormSponsorEditorBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout changeMicroSignalQrCodePic,
      @NonNull RelativeLayout changeOfficialAccountPic,
      @NonNull RelativeLayout changeWechatGroupQrCodePic, @NonNull EditText etName,
      @NonNull EditText etTelephone, @NonNull ImageView ivMicroSignalPicture,
      @NonNull ImageView ivOfficialAccountPicture, @NonNull ImageView ivSponsorPortrait,
      @NonNull ImageView ivWechatGroupPicture, @NonNull LinearLayout llAddMicroSignalQrCode,
      @NonNull LinearLayout llAddOfficialAccount, @NonNull LinearLayout llAddWechatGroupQrCode,
      @NonNull LinearLayout llContainer, @NonNull RelativeLayout rlMicroSignalQrcode,
      @NonNull RelativeLayout rlOffcialAccountQrcode, @NonNull LinearLayout rlPhoneParent,
      @NonNull LinearLayout rlTitleParent, @NonNull RelativeLayout rlWechatGroupQrcode,
      @NonNull TitleBar titleBar, @NonNull TextView tvChangeHead,
      @NonNull TextView tvTabOfficalAccount, @NonNull TextView tvTabPhone,
      @NonNull TextView tvTabWechatGroup, @NonNull TextView tvTabWechatNumber) {
    // Plain assignments with no checks, because bind has already rejected every null before it
    // gets here.
    this.rootView = rootView;
    this.changeMicroSignalQrCodePic = changeMicroSignalQrCodePic;
    this.changeOfficialAccountPic = changeOfficialAccountPic;
    this.changeWechatGroupQrCodePic = changeWechatGroupQrCodePic;
    this.etName = etName;
    this.etTelephone = etTelephone;
    this.ivMicroSignalPicture = ivMicroSignalPicture;
    this.ivOfficialAccountPicture = ivOfficialAccountPicture;
    this.ivSponsorPortrait = ivSponsorPortrait;
    this.ivWechatGroupPicture = ivWechatGroupPicture;
    this.llAddMicroSignalQrCode = llAddMicroSignalQrCode;
    this.llAddOfficialAccount = llAddOfficialAccount;
    this.llAddWechatGroupQrCode = llAddWechatGroupQrCode;
    this.llContainer = llContainer;
    this.rlMicroSignalQrcode = rlMicroSignalQrcode;
    this.rlOffcialAccountQrcode = rlOffcialAccountQrcode;
    this.rlPhoneParent = rlPhoneParent;
    this.rlTitleParent = rlTitleParent;
    this.rlWechatGroupQrcode = rlWechatGroupQrcode;
    this.titleBar = titleBar;
    this.tvChangeHead = tvChangeHead;
    this.tvTabOfficalAccount = tvTabOfficalAccount;
    this.tvTabPhone = tvTabPhone;
    this.tvTabWechatGroup = tvTabWechatGroup;
    this.tvTabWechatNumber = tvTabWechatNumber;
  }

  /**
   * Returns the root LinearLayout of the bound tree, which is the same instance as llContainer.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-generated layout params and is not
   * attached to anything.
   */
  @NonNull
  public static ActivityFormSponsorEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormSponsorEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent goes to the inflater only so that the root's layout params are created for that
    // parent type. attachToRoot is always false here and attaching is done by hand below, so root
    // is the layout's own top view rather than the parent.
    View root = inflater.inflate(LayoutIds.activity_form_sponsor_editor, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a child is missing the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Maps an existing view tree to a binding. rootView must be a LinearLayout, and every required
   * child id must be present beneath it.
   */
  @NonNull
  public static ActivityFormSponsorEditorBinding bind(@NonNull View rootView) {
    // Set to each view's id just before that view is looked up, so that after a break it names the
    // view that was missing.
    int id;
    // Any break jumps past the return to the throw after this block, and the lookups after it are
    // never tried. Example: if et_name is absent, the three RelativeLayouts are found, id is set
    // to ViewIds.et_name, the lookup returns null, and the exception message names that resource.
    missingId: {
      id = ViewIds.change_micro_signal_qr_code_pic;
      // findChildViewById searches beneath rootView and returns null when no view has the id. Its
      // generic result is cast to the declared type, so a view of another class under this id
      // fails with a ClassCastException instead.
      RelativeLayout changeMicroSignalQrCodePic = ViewBindings.findChildViewById(rootView, id);
      if (changeMicroSignalQrCodePic == null) {
        break missingId;
      }

      id = ViewIds.change_official_account_pic;
      RelativeLayout changeOfficialAccountPic = ViewBindings.findChildViewById(rootView, id);
      if (changeOfficialAccountPic == null) {
        break missingId;
      }

      id = ViewIds.change_wechat_group_qr_code_pic;
      RelativeLayout changeWechatGroupQrCodePic = ViewBindings.findChildViewById(rootView, id);
      if (changeWechatGroupQrCodePic == null) {
        break missingId;
      }

      id = ViewIds.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = ViewIds.et_telephone;
      EditText etTelephone = ViewBindings.findChildViewById(rootView, id);
      if (etTelephone == null) {
        break missingId;
      }

      id = ViewIds.iv_micro_signal_picture;
      ImageView ivMicroSignalPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivMicroSignalPicture == null) {
        break missingId;
      }

      id = ViewIds.iv_official_account_picture;
      ImageView ivOfficialAccountPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficialAccountPicture == null) {
        break missingId;
      }

      id = ViewIds.iv_sponsor_portrait;
      ImageView ivSponsorPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivSponsorPortrait == null) {
        break missingId;
      }

      id = ViewIds.iv_wechat_group_picture;
      ImageView ivWechatGroupPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatGroupPicture == null) {
        break missingId;
      }

      id = ViewIds.ll_add_micro_signal_qr_code;
      LinearLayout llAddMicroSignalQrCode = ViewBindings.findChildViewById(rootView, id);
      if (llAddMicroSignalQrCode == null) {
        break missingId;
      }

      id = ViewIds.ll_add_official_account;
      LinearLayout llAddOfficialAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAddOfficialAccount == null) {
        break missingId;
      }

      id = ViewIds.ll_add_wechat_group_qr_code;
      LinearLayout llAddWechatGroupQrCode = ViewBindings.findChildViewById(rootView, id);
      if (llAddWechatGroupQrCode == null) {
        break missingId;
      }

      // The root layout itself is also exposed as a field.
      LinearLayout llContainer = (LinearLayout) rootView;

      // Lookups resume after the root cast. The root itself needs no null check because it is the
      // argument to this method.
      id = ViewIds.rl_micro_signal_qrcode;
      RelativeLayout rlMicroSignalQrcode = ViewBindings.findChildViewById(rootView, id);
      if (rlMicroSignalQrcode == null) {
        break missingId;
      }

      id = ViewIds.rl_offical_account_qrcode;
      RelativeLayout rlOffcialAccountQrcode = ViewBindings.findChildViewById(rootView, id);
      if (rlOffcialAccountQrcode == null) {
        break missingId;
      }

      id = ViewIds.rl_phone_parent;
      LinearLayout rlPhoneParent = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoneParent == null) {
        break missingId;
      }

      id = ViewIds.rl_title_parent;
      LinearLayout rlTitleParent = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleParent == null) {
        break missingId;
      }

      id = ViewIds.rl_wechat_group_qrcode;
      RelativeLayout rlWechatGroupQrcode = ViewBindings.findChildViewById(rootView, id);
      if (rlWechatGroupQrcode == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_change_head;
      TextView tvChangeHead = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeHead == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_official_account;
      TextView tvTabOfficalAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvTabOfficalAccount == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_phone;
      TextView tvTabPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvTabPhone == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_wechat_group;
      TextView tvTabWechatGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvTabWechatGroup == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_wechat_number;
      TextView tvTabWechatNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTabWechatNumber == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeed. llContainer is passed twice: once as the private
      // rootView and once as the public llContainer field.
      return new ActivityFormSponsorEditorBinding(llContainer,
          changeMicroSignalQrCodePic, changeOfficialAccountPic, changeWechatGroupQrCodePic, etName,
          etTelephone, ivMicroSignalPicture, ivOfficialAccountPicture, ivSponsorPortrait,
          ivWechatGroupPicture, llAddMicroSignalQrCode, llAddOfficialAccount, llAddWechatGroupQrCode,
          llContainer, rlMicroSignalQrcode, rlOffcialAccountQrcode, rlPhoneParent, rlTitleParent,
          rlWechatGroupQrcode, titleBar, tvChangeHead, tvTabOfficalAccount, tvTabPhone,
          tvTabWechatGroup, tvTabWechatNumber);
    }
    // getResourceName turns the numeric id back into its package-qualified resource name for the
    // message, for example a form ending in id/et_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whichever view is missing, with the message giving the
    // missing resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
