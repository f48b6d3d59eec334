/*
 * Binds a layout with a LinearLayout root to an EditText and a TextView, both looked up by id.
 * Inflating reads the layout and hands the root to bind. bind checks the two ids in order and
 * throws a NullPointerException naming the first one missing, so callers get either both views or
 * an exception.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ActivityMsgReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText replyContentEdit;

  @NonNull
  public final TextView sendMsgText;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private ActivityMsgReplyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText replyContentEdit, @NonNull TextView sendMsgText) {
    this.rootView = rootView;
    this.replyContentEdit = replyContentEdit;
    this.sendMsgText = sendMsgText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied for layout params only. Attachment happens through addView, and only
    // when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_msg_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgReplyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // If et_reply_content is missing, id still equals it at the break and the message names it;
    // tv_send_msg is then never looked up.
    missingId: {
      id = ResourceIds.et_reply_content;
      EditText replyContentEdit = ViewBindings.findChildViewById(rootView, id);
      if (replyContentEdit == null) {
        break missingId;
      }

      id = ResourceIds.tv_send_msg;
      TextView sendMsgText = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityMsgReplyBinding((LinearLayout) rootView, replyContentEdit, sendMsgText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
