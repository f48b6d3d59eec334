/*
 * Binds menu_screen_editor_bottom, whose root is a FrameLayout holding three LinearLayout entries
 * and a TextView. inflate and inflateAttached create the root and call bind. bind collects every
 * child first and builds the binding only after all lookups succeed, so no binding has a null
 * field.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

/** Binding class for layout {@code @layout/menu_screen_editor_bottom}. */
public final class MenuScreenEditorBottomBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root once for this field and once for rootLayout, so both
   * hold one object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomPic;

  @NonNull
  public final LinearLayout bottomText;

  @NonNull
  public final LinearLayout bottomType;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView textView3;

  private MenuScreenEditorBottomBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomPic, @NonNull LinearLayout bottomText,
      @NonNull LinearLayout bottomType, @NonNull FrameLayout rootLayout,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.bottomPic = bottomPic;
    this.bottomText = bottomText;
    this.bottomType = bottomType;
    this.rootLayout = rootLayout;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuScreenEditorBottomBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that bind gets the FrameLayout root itself, not the
    // parent.
    View root = inflater.inflate(LayoutIds.menu_screen_editor_bottom, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuScreenEditorBottomBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves id set to the lookup that returned null, which the code after the block
    // reports.
    missingId: {
      id = ViewIds.bottom_pic;
      LinearLayout bottomPic = ViewBindings.findChildViewById(rootView, id);
      if (bottomPic == null) {
        break missingId;
      }

      id = ViewIds.bottom_text;
      LinearLayout bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = ViewIds.bottom_type;
      LinearLayout bottomType = ViewBindings.findChildViewById(rootView, id);
      if (bottomType == null) {
        break missingId;
      }

      // The cast replaces a lookup. A root other than a FrameLayout fails here with
      // ClassCastException, but only after bottom_pic, bottom_text and bottom_type were all found.
      FrameLayout rootLayout = (FrameLayout) rootView;

      // The last check; if only textView3 is missing, the exception is thrown after the cast above
      // has already passed.
      id = ViewIds.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      return new MenuScreenEditorBottomBinding((FrameLayout) rootView, bottomPic, bottomText,
          bottomType, rootLayout, textView3);
    }
    // Resolves id to its full package:id/entry name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MenuScreenEditorBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is returned detached and without parent-derived layout params.
    return inflateAttached(inflater, null, false);
  }
}
