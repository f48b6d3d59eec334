/*
 * Binds the calendar subscription item to typed fields: a LinearLayout root with a round image, a
 * title, a content text and a status text. inflate builds the tree and hands its root to bind.
 * bind looks up four children by id and builds the binding, or throws a NullPointerException
 * naming the first id not found. contentLayout is the root itself, so it and getRoot return the
 * same LinearLayout.
 */
package cn.talbenia.eqxiu.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView;

import app.res3.ResourceIds;
import app.res3.LayoutIds;

public final class ItemCalendarSubscribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView, so changes made through this field apply to the root.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView subscribeContent;

  /**
   * The view under tv_subscribe_icon must be an EqxRoundImageView or a subclass, or its assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final EqxRoundImageView subscribeIcon;

  @NonNull
  public final TextView subscribeStatus;

  @NonNull
  public final TextView subscribeTitle;

  /**
   * Private; bind creates every instance, once all four lookups have succeeded.
   */
  private ItemCalendarSubscribeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView subscribeContent,
      @NonNull EqxRoundImageView subscribeIcon, @NonNull TextView subscribeStatus,
      @NonNull TextView subscribeTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.subscribeContent = subscribeContent;
    this.subscribeIcon = subscribeIcon;
    this.subscribeStatus = subscribeStatus;
    this.subscribeTitle = subscribeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and the attach is done separately below. A
    // null parent with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(LayoutIds.item_calendar_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarSubscribeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails here with
      // ClassCastException before any missing child can be reported.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // Lookups run content, icon, status, title. If both tv_subscribe_icon and tv_subscribe_title
      // are missing, only the icon id is named.
      id = ResourceIds.tv_subscribe_content;
      TextView subscribeContent = ViewBindings.findChildViewById(rootView, id);
      if (subscribeContent == null) {
        break missingId;
      }

      id = ResourceIds.tv_subscribe_icon;
      EqxRoundImageView subscribeIcon = ViewBindings.findChildViewById(rootView, id);
      if (subscribeIcon == null) {
        break missingId;
      }

      id = ResourceIds.tv_subscribe_status;
      TextView subscribeStatus = ViewBindings.findChildViewById(rootView, id);
      if (subscribeStatus == null) {
        break missingId;
      }

      id = ResourceIds.tv_subscribe_title;
      TextView subscribeTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTitle == null) {
        break missingId;
      }

      return new ItemCalendarSubscribeBinding((LinearLayout) rootView, contentLayout,
          subscribeContent, subscribeIcon, subscribeStatus, subscribeTitle);
    }
    // Reached only through a break, with id holding the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
