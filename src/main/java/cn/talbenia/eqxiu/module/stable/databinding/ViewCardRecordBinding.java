/*
 * Wraps the view_card_record layout, a RelativeLayout with a record image and a remove-record
 * image, in two typed fields. inflate creates the layout and hands the root to bind. bind finds
 * both images by id and returns the binding only when both exist, throwing with the first missing
 * id otherwise.
 */
package cn.talbenia.eqxiu.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.LayoutIds;
import app.res3.ResourceIds;

public final class ViewCardRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivRemoveRecord;

  private ViewCardRecordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRecord,
      @NonNull ImageView ivRemoveRecord) {
    this.rootView = rootView;
    this.ivRecord = ivRecord;
    this.ivRemoveRecord = ivRemoveRecord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent, so it stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done explicitly on the next lines.
    View root = inflater.inflate(LayoutIds.view_card_record, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // iv_record is looked up first. If it is present but iv_remove_record is not, id is left at
    // iv_remove_record and that is the name reported.
    missingId: {
      id = ResourceIds.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = ResourceIds.iv_remove_record;
      ImageView ivRemoveRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveRecord == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. The cast runs after both images are found.
      return new ViewCardRecordBinding((RelativeLayout) rootView, ivRecord, ivRemoveRecord);
    }
    // getResourceName maps the failed id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
