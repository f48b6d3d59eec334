/*
 * Binds the jigsaw guide dialog layout, whose root view is itself the only bound view, a
 * JigsawGuideView. inflate and inflateWithParent inflate the layout and pass its root to bind,
 * which does no child lookups.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.JigsawGuideView;

import app.res2.LayoutIds;

public final class FragmentDialogJigsawGuideBinding implements ViewBinding {
  @NonNull
  private final JigsawGuideView root;

  @NonNull
  public final JigsawGuideView guideView;

  private FragmentDialogJigsawGuideBinding(@NonNull JigsawGuideView root,
      @NonNull JigsawGuideView guideView) {
    this.root = root;
    this.guideView = guideView;
  }

  @Override
  @NonNull
  public JigsawGuideView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDialogJigsawGuideBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_dialog_jigsaw_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogJigsawGuideBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so without this check a null root would be stored in both
    // fields; instead it throws, naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // root and guideView are the same object; the cast throws a ClassCastException if the layout's
    // root is some other view type.
    JigsawGuideView guideView = (JigsawGuideView) rootView;

    return new FragmentDialogJigsawGuideBinding((JigsawGuideView) rootView, guideView);
  }

  @NonNull
  public static FragmentDialogJigsawGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
