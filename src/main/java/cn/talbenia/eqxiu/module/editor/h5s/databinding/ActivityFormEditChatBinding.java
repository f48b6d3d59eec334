/*
 * Wraps the inflated chat-editing layout: a LinearLayout root with a link input, two ImageViews, a
 * style RecyclerView, a TitleBar and a hint TextView. Callers obtain it through inflate, which
 * inflates the layout and then binds it, or through bind on an existing root. bind finds all six
 * views by id in a fixed order and throws a NullPointerException naming the first absent one. The
 * fields are assigned once, in the private constructor.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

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

import app.res4.LayoutIds;
import app.res4.ViewIds;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

public final class ActivityFormEditChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from et_custom_service_link.
   */
  @NonNull
  public final EditText customServiceLinkInput;

  /**
   * clearIcon comes from iv_clear, and hintCustomerServiceIcon from
   * iv_hint_get_customer_service_link.
   */
  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView hintCustomerServiceIcon;

  /**
   * Bound from rv_styles.
   */
  @NonNull
  public final RecyclerView styleList;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Bound from tv_hint_get_enterprise_wx.
   */
  @NonNull
  public final TextView enterpriseWxHint;

  /**
   * Private; only bind calls it, after each lookup has returned a view.
   */
  private ActivityFormEditChatBinding(@NonNull LinearLayout rootView,
      @NonNull EditText customServiceLinkInput, @NonNull ImageView clearIcon,
      @NonNull ImageView hintCustomerServiceIcon, @NonNull RecyclerView styleList,
      @NonNull TitleBar titleBar, @NonNull TextView enterpriseWxHint) {
    this.rootView = rootView;
    this.customServiceLinkInput = customServiceLinkInput;
    this.clearIcon = clearIcon;
    this.hintCustomerServiceIcon = hintCustomerServiceIcon;
    this.styleList = styleList;
    this.titleBar = titleBar;
    this.enterpriseWxHint = enterpriseWxHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormEditChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormEditChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is false even when attachToParent is true, so the call returns
    // the inflated root for bind rather than the parent.
    View root = inflater.inflate(LayoutIds.activity_form_edit_chat, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException. The root is attached
      // before bind runs, so a failed bind leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormEditChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so the value left in id after a break is the one that
    // failed. For example, if iv_clear is absent, the message names iv_clear and rv_styles is
    // never looked up.
    missingId: {
      id = ViewIds.et_custom_service_link;
      EditText customServiceLinkInput = ViewBindings.findChildViewById(rootView, id);
      if (customServiceLinkInput == null) {
        break missingId;
      }

      id = ViewIds.iv_clear;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_hint_get_customer_service_link;
      ImageView hintCustomerServiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (hintCustomerServiceIcon == null) {
        break missingId;
      }

      id = ViewIds.rv_styles;
      RecyclerView styleList = ViewBindings.findChildViewById(rootView, id);
      if (styleList == null) {
        break missingId;
      }

      // Uses the id titleBar, as the commodity-editor layout does, rather than title_bar from the
      // cover-template layout.
      id = ViewIds.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_hint_get_enterprise_wx;
      TextView enterpriseWxHint = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseWxHint == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup has succeeded; a root of another
      // type throws ClassCastException here.
      return new ActivityFormEditChatBinding((LinearLayout) rootView, customServiceLinkInput,
          clearIcon, hintCustomerServiceIcon, styleList, titleBar, enterpriseWxHint);
    }
    // Converts the id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
