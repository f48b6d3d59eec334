/*
 * Wraps the dialog_showdata layout as final typed fields: a LinearLayout root holding six
 * TextViews and two plain Views. inflate creates the view tree and hands it to bind, and bind can
 * also be called on a tree inflated elsewhere. bind fills one local per child by searching
 * rootView for its id and stops at the first absent child. It then turns that id into a resource
 * name for a NullPointerException; otherwise it passes every reference to the private constructor.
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

public final class DialogShowdataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root: bind takes it from rootView itself rather than from an id lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvSendMail;

  @NonNull
  public final TextView tvSendMessage;

  /**
   * Declared as View, so the layout may use any view type under v_call; anything beyond View
   * methods needs a cast by the caller.
   */
  @NonNull
  public final View vCall;

  @NonNull
  public final View vMail;

  private DialogShowdataBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView tvCall, @NonNull TextView tvCancle, @NonNull TextView tvCopy,
      @NonNull TextView tvData, @NonNull TextView tvSendMail, @NonNull TextView tvSendMessage,
      @NonNull View vCall, @NonNull View vMail) {
    this.rootView = rootView;
    this.container = container;
    this.tvCall = tvCall;
    this.tvCancle = tvCancle;
    this.tvCopy = tvCopy;
    this.tvData = tvData;
    this.tvSendMail = tvSendMail;
    this.tvSendMessage = tvSendMessage;
    this.vCall = vCall;
    this.vMail = vMail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowdataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_showdata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowdataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast rather than searched, so container needs no id and can never be reported missing. A
      // root that is not a LinearLayout throws ClassCastException here, before any lookup.
      LinearLayout container = (LinearLayout) rootView;

      // Eight lookups follow in field order. Each assigns id first, so the failure path below
      // reports exactly the child that caused the break.
      id = ResourceIds.tv_call;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = ResourceIds.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = ResourceIds.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = ResourceIds.tv_data;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = ResourceIds.tv_send_mail;
      TextView tvSendMail = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMail == null) {
        break missingId;
      }

      id = ResourceIds.tv_send_message;
      TextView tvSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMessage == null) {
        break missingId;
      }

      id = ResourceIds.v_call;
      View vCall = ViewBindings.findChildViewById(rootView, id);
      if (vCall == null) {
        break missingId;
      }

      id = ResourceIds.v_mail;
      View vMail = ViewBindings.findChildViewById(rootView, id);
      if (vMail == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as container, and both arguments are the same
      // LinearLayout.
      return new DialogShowdataBinding((LinearLayout) rootView, container, tvCall, tvCancle,
          tvCopy, tvData, tvSendMail, tvSendMessage, vCall, vMail);
    }
    // For example, if tv_copy is missing, the loop never reaches tv_data, and the message names
    // tv_copy's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
