/*
 * Binds the card-recording dialog layout to typed fields, so callers reach its views without their
 * own lookups. Either inflate overload builds the view tree from the layout and hands its root to
 * bind. bind finds six required children by id and creates the binding in one step, so a binding
 * never holds a missing view. bind can also be called on a tree inflated elsewhere. If a child is
 * absent, bind throws a NullPointerException naming that id. The root must be a LinearLayout or
 * the cast in bind fails.
 */
package cn.talbenia.eqxiu.module.stable.databinding;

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

import cn.talbenia.eqxiu.lib.base.widget.VoiceLineView;
import cn.talbenia.eqxiu.module.stable.musiccard.card.record.CardRecordView;

import app.res3.ResourceIds;
import app.res3.LayoutIds;

public final class FragmentDialogCardRecordBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardRecordView cardRecordView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView operationHint;

  @NonNull
  public final TextView recordTime;

  @NonNull
  public final TextView timeHint;

  @NonNull
  public final VoiceLineView voiceLineView;

  /**
   * Private, so every instance comes from bind, which has already found each argument in the tree.
   */
  private FragmentDialogCardRecordBinding(@NonNull LinearLayout rootView,
      @NonNull CardRecordView cardRecordView, @NonNull ImageView closeIcon,
      @NonNull TextView operationHint, @NonNull TextView recordTime, @NonNull TextView timeHint,
      @NonNull VoiceLineView voiceLineView) {
    this.rootView = rootView;
    this.cardRecordView = cardRecordView;
    this.closeIcon = closeIcon;
    this.operationHint = operationHint;
    this.recordTime = recordTime;
    this.timeHint = timeHint;
    this.voiceLineView = voiceLineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCardRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params suited to
    // that parent, while the attach itself is left to the step below. When attachToParent is true
    // the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_dialog_card_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCardRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A break from this labeled block skips the return and falls through to the throw, with id
    // still holding the lookup that failed. Lookups run in this order, so if both tv_record_time
    // and tv_time_hint are missing, only tv_record_time is reported and the later lookups never
    // run.
    missingId: {
      id = ResourceIds.crv;
      CardRecordView cardRecordView = ViewBindings.findChildViewById(rootView, id);
      if (cardRecordView == null) {
        break missingId;
      }

      id = ResourceIds.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ResourceIds.tv_operation_hint;
      TextView operationHint = ViewBindings.findChildViewById(rootView, id);
      if (operationHint == null) {
        break missingId;
      }

      id = ResourceIds.tv_record_time;
      TextView recordTime = ViewBindings.findChildViewById(rootView, id);
      if (recordTime == null) {
        break missingId;
      }

      id = ResourceIds.tv_time_hint;
      TextView timeHint = ViewBindings.findChildViewById(rootView, id);
      if (timeHint == null) {
        break missingId;
      }

      id = ResourceIds.vlv_voice;
      VoiceLineView voiceLineView = ViewBindings.findChildViewById(rootView, id);
      if (voiceLineView == null) {
        break missingId;
      }

      return new FragmentDialogCardRecordBinding((LinearLayout) rootView, cardRecordView, closeIcon,
          operationHint, recordTime, timeHint, voiceLineView);
    }
    // getResourceName gives the full package:type/entry name of the failed id, so the message
    // names the exact layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
