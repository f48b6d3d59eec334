/*
 * Binds a layout rooted at a RelativeLayout to a ConstraintLayout, two FrameLayouts and two
 * TextViews found by id. Both inflate overloads end in bind. bind checks the five ids in field
 * order and either builds the binding or throws a NullPointerException naming the first id it
 * could not find.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.ViewIds;
import app.res4.LayoutIds;

public final class WidgetBulletChatBinding implements ViewBinding {
  /**
   * This is the root passed to bind, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * The field names here differ from their ids (cl_one, fl_one, fl_two), so trace them in the
   * layout by id rather than by field name.
   */
  @NonNull
  public final ConstraintLayout chatContainer;

  @NonNull
  public final FrameLayout bulletFrameOne;

  @NonNull
  public final FrameLayout bulletFrameTwo;

  @NonNull
  public final TextView bulletChatText;

  /**
   * This is typed as TextView, so any TextView subclass under tv_bullet_edit binds, but callers
   * see only TextView methods unless they cast.
   */
  @NonNull
  public final TextView bulletEditText;

  private WidgetBulletChatBinding(@NonNull RelativeLayout root,
      @NonNull ConstraintLayout chatContainer, @NonNull FrameLayout bulletFrameOne,
      @NonNull FrameLayout bulletFrameTwo, @NonNull TextView bulletChatText,
      @NonNull TextView bulletEditText) {
    this.root = root;
    this.chatContainer = chatContainer;
    this.bulletFrameOne = bulletFrameOne;
    this.bulletFrameTwo = bulletFrameTwo;
    this.bulletChatText = bulletChatText;
    this.bulletEditText = bulletEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static WidgetBulletChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because parent.addView is then called.
   */
  @NonNull
  public static WidgetBulletChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the return value as the inflated root rather than
    // parent, which is the view bind expects.
    View root = inflater.inflate(LayoutIds.widget_bullet_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBulletChatBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing ends the block with its id.
    int id;
    // id is declared before the labelled block so that its last assigned value survives the break
    // and names the missing view.
    missingId: {
      id = ViewIds.cl_one;
      ConstraintLayout chatContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatContainer == null) {
        break missingId;
      }

      id = ViewIds.fl_one;
      FrameLayout bulletFrameOne = ViewBindings.findChildViewById(rootView, id);
      if (bulletFrameOne == null) {
        break missingId;
      }

      id = ViewIds.fl_two;
      FrameLayout bulletFrameTwo = ViewBindings.findChildViewById(rootView, id);
      if (bulletFrameTwo == null) {
        break missingId;
      }

      id = ViewIds.tv_bullet_chat;
      TextView bulletChatText = ViewBindings.findChildViewById(rootView, id);
      if (bulletChatText == null) {
        break missingId;
      }

      id = ViewIds.tv_bullet_edit;
      TextView bulletEditText = ViewBindings.findChildViewById(rootView, id);
      if (bulletEditText == null) {
        break missingId;
      }

      // This runs only after all five lookups succeed. The cast throws ClassCastException if
      // rootView is not a RelativeLayout, and the two FrameLayouts and two TextViews must keep
      // their constructor order.
      return new WidgetBulletChatBinding((RelativeLayout) rootView, chatContainer, bulletFrameOne,
          bulletFrameTwo, bulletChatText, bulletEditText);
    }
    // Resolves the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
