/*
 * Gives typed access to the anim-select layout, whose root is a HorizontalScrollView holding one
 * GridView. inflate passes a null parent to inflateWithParent. That method inflates the layout and
 * hands the root to bind, which finds the grid, casts the root and throws if the grid is absent.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class LayoutAnimSelectBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView root;

  @NonNull
  public final GridView gvAnim;

  @NonNull
  public final HorizontalScrollView scrollView;

  private LayoutAnimSelectBinding(@NonNull HorizontalScrollView root, @NonNull GridView gvAnim,
      @NonNull HorizontalScrollView scrollView) {
    this.root = root;
    this.gvAnim = gvAnim;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return root;
  }

  @NonNull
  public static LayoutAnimSelectBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup group, boolean attachToParent) {
    // The group is passed so that its layout params are applied to the root, but attaching is done
    // in the next step, once and only when asked. A true flag with a null group fails at addView.
    View root = inflater.inflate(LayoutIds.layout_anim_select, group, false);
    if (attachToParent) {
      group.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnimSelectBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so a failed lookup that leaves the block reports that
    // exact view.
    missingId: {
      id = ViewIds.gv_anim;
      GridView gvAnim = ViewBindings.findChildViewById(rootView, id);
      if (gvAnim == null) {
        break missingId;
      }

      // scrollView and root are the same object. The cast throws ClassCastException if the
      // layout's top element is of any other type.
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      return new LayoutAnimSelectBinding((HorizontalScrollView) rootView, gvAnim, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutAnimSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
