/*
 * Binds the QR code editing screen: sixteen public views under a LinearLayout root, namely two
 * text fields, four images, three RelativeLayouts, a TitleBar, five text views and the container.
 * The container is the root itself, so bind looks up only fifteen views by id. inflate builds the
 * tree and hands its root to bind. bind walks the ids in a fixed order and throws
 * NullPointerException naming the first id with no matching view. All fields are final and
 * non-null once construction returns, and getRoot returns the same object as containerLayout.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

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

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ActivityQrCodeEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText qrContentEditText;

  @NonNull
  public final EditText qrPhoneNumberEditText;

  @NonNull
  public final ImageView circleQrBgColorImageView;

  @NonNull
  public final ImageView circleQrColorImageView;

  @NonNull
  public final ImageView qrBgColorArrowImageView;

  @NonNull
  public final ImageView qrColorArrowImageView;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and the value of getRoot
   * are one object.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RelativeLayout bgColorParentLayout;

  @NonNull
  public final RelativeLayout qrColorParentLayout;

  @NonNull
  public final RelativeLayout qrPhoneParentLayout;

  /**
   * Typed as the base library's TitleBar and bound to id title_bar. A different widget class under
   * that id would throw ClassCastException in bind.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView qrBgColorTextView;

  @NonNull
  public final TextView qrColorTextView;

  @NonNull
  public final TextView qrContentTextView;

  /**
   * Bound to id tv_qr_hint_descr, using that short form as it stands.
   */
  @NonNull
  public final TextView qrHintDescrTextView;

  @NonNull
  public final TextView qrPhoneNumberTextView;

  private ActivityQrCodeEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText qrContentEditText, @NonNull EditText qrPhoneNumberEditText,
      @NonNull ImageView circleQrBgColorImageView, @NonNull ImageView circleQrColorImageView,
      @NonNull ImageView qrBgColorArrowImageView, @NonNull ImageView qrColorArrowImageView,
      @NonNull LinearLayout containerLayout, @NonNull RelativeLayout bgColorParentLayout,
      @NonNull RelativeLayout qrColorParentLayout, @NonNull RelativeLayout qrPhoneParentLayout,
      @NonNull TitleBar titleBar, @NonNull TextView qrBgColorTextView,
      @NonNull TextView qrColorTextView, @NonNull TextView qrContentTextView,
      @NonNull TextView qrHintDescrTextView, @NonNull TextView qrPhoneNumberTextView) {
    this.rootView = rootView;
    this.qrContentEditText = qrContentEditText;
    this.qrPhoneNumberEditText = qrPhoneNumberEditText;
    this.circleQrBgColorImageView = circleQrBgColorImageView;
    this.circleQrColorImageView = circleQrColorImageView;
    this.qrBgColorArrowImageView = qrBgColorArrowImageView;
    this.qrColorArrowImageView = qrColorArrowImageView;
    this.containerLayout = containerLayout;
    this.bgColorParentLayout = bgColorParentLayout;
    this.qrColorParentLayout = qrColorParentLayout;
    this.qrPhoneParentLayout = qrPhoneParentLayout;
    this.titleBar = titleBar;
    this.qrBgColorTextView = qrBgColorTextView;
    this.qrColorTextView = qrColorTextView;
    this.qrContentTextView = qrContentTextView;
    this.qrHintDescrTextView = qrHintDescrTextView;
    this.qrPhoneNumberTextView = qrPhoneNumberTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes cannot be turned into params, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching happens through addView. Passing
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(LayoutIds.activity_qr_code_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeEditBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a break leaves id naming the missing view. If several
    // are absent, the earliest in this sequence is the one reported.
    missingId: {
      id = ResourceIds.ed_qr_content;
      EditText qrContentEditText = ViewBindings.findChildViewById(rootView, id);
      if (qrContentEditText == null) {
        break missingId;
      }

      // ed_qr_content and ed_qr_phone_number must both be EditText widgets in the layout, or the
      // assignment throws ClassCastException before any missing-view check.
      id = ResourceIds.ed_qr_phone_number;
      EditText qrPhoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (qrPhoneNumberEditText == null) {
        break missingId;
      }

      id = ResourceIds.iv_circle_qr_bg_color;
      ImageView circleQrBgColorImageView = ViewBindings.findChildViewById(rootView, id);
      if (circleQrBgColorImageView == null) {
        break missingId;
      }

      id = ResourceIds.iv_circle_qr_color;
      ImageView circleQrColorImageView = ViewBindings.findChildViewById(rootView, id);
      if (circleQrColorImageView == null) {
        break missingId;
      }

      id = ResourceIds.iv_qr_bg_color_arrow;
      ImageView qrBgColorArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrBgColorArrowImageView == null) {
        break missingId;
      }

      id = ResourceIds.iv_qr_color_arrow;
      ImageView qrColorArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrColorArrowImageView == null) {
        break missingId;
      }

      // This cast runs in the middle of the lookups. A root that is not a LinearLayout throws
      // ClassCastException here, before the remaining ids are checked. The earlier value of id is
      // not used, since no break follows.
      LinearLayout containerLayout = (LinearLayout) rootView;

      // Lookups resume after the root alias; the three RelativeLayout parents come before the
      // title bar and the text views.
      id = ResourceIds.rl_bg_color_parent;
      RelativeLayout bgColorParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgColorParentLayout == null) {
        break missingId;
      }

      id = ResourceIds.rl_qr_color_parent;
      RelativeLayout qrColorParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrColorParentLayout == null) {
        break missingId;
      }

      id = ResourceIds.rl_qr_phone_parent;
      RelativeLayout qrPhoneParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrPhoneParentLayout == null) {
        break missingId;
      }

      id = ResourceIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ResourceIds.tv_qr_bg_color;
      TextView qrBgColorTextView = ViewBindings.findChildViewById(rootView, id);
      if (qrBgColorTextView == null) {
        break missingId;
      }

      id = ResourceIds.tv_qr_color;
      TextView qrColorTextView = ViewBindings.findChildViewById(rootView, id);
      if (qrColorTextView == null) {
        break missingId;
      }

      id = ResourceIds.tv_qr_content;
      TextView qrContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (qrContentTextView == null) {
        break missingId;
      }

      id = ResourceIds.tv_qr_hint_descr;
      TextView qrHintDescrTextView = ViewBindings.findChildViewById(rootView, id);
      if (qrHintDescrTextView == null) {
        break missingId;
      }

      id = ResourceIds.tv_qr_phone_number;
      TextView qrPhoneNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (qrPhoneNumberTextView == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field and refers to the same object already
      // held in containerLayout.
      return new ActivityQrCodeEditBinding((LinearLayout) rootView, qrContentEditText,
          qrPhoneNumberEditText, circleQrBgColorImageView, circleQrColorImageView,
          qrBgColorArrowImageView, qrColorArrowImageView, containerLayout, bgColorParentLayout,
          qrColorParentLayout, qrPhoneParentLayout, titleBar, qrBgColorTextView, qrColorTextView,
          qrContentTextView, qrHintDescrTextView, qrPhoneNumberTextView);
    }
    // Reached only through a break, so id is always one of the fifteen looked-up ids and never the
    // container. For example, the message ends in id/title_bar if the title bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
