/*
 * Gives typed access to the views of one layout whose root is a RelativeLayout. Both inflate
 * overloads build the view tree and pass it to bind, which looks up six required children by id
 * and hands them, with the root, to the private constructor. The object keeps only these view
 * references: callers read the children from its fields and add or show the tree through getRoot.
 * A layout that lacks any of the six ids fails inside bind, not later when the view is first used.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class SimpleEditorTitleVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final TextView tvVideoTitleLeft;

  @NonNull
  public final TextView tvVideoTitleRight;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has returned non-null.
   */
  private SimpleEditorTitleVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLock, @NonNull ImageView ivPreview, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llSave, @NonNull TextView tvVideoTitleLeft,
      @NonNull TextView tvVideoTitleRight) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.ivPreview = ivPreview;
    this.llBack = llBack;
    this.llSave = llSave;
    this.tvVideoTitleLeft = tvVideoTitleLeft;
    this.tvVideoTitleRight = tvVideoTitleRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleEditorTitleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleEditorTitleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true: with true, inflate would return the
    // parent rather than the layout's own root, and bind needs the layout's root.
    View root = inflater.inflate(LayoutIds.simple_editor_title_video, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleEditorTitleVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its id into id before searching, so a break leaves id naming exactly the
    // first missing view and skips the lookups after it.
    missingId: {
      id = ResourceIds.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = ResourceIds.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = ResourceIds.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = ResourceIds.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = ResourceIds.tv_video_title_left;
      TextView tvVideoTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitleLeft == null) {
        break missingId;
      }

      id = ResourceIds.tv_video_title_right;
      TextView tvVideoTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitleRight == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a RelativeLayout, even when
      // all six children were found.
      return new SimpleEditorTitleVideoBinding((RelativeLayout) rootView, ivLock, ivPreview, llBack,
          llSave, tvVideoTitleLeft, tvVideoTitleRight);
    }
    // Reached only through a break. If iv_lock is found but iv_preview is not, id still holds
    // iv_preview's id, and the message is the prefix followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
