/*
 * Binds a layout that consists of a single RecyclerView and nothing else. Because there are no
 * children to look up, bind only null-checks and casts the root, and the holder exposes the same
 * list both through getRoot and as recyclerView.
 */
package cn.talbenia.eqxiu.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import resources2.LayoutIds;

public final class BaseViewEffectColorRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private BaseViewEffectColorRecyclerviewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewEffectColorRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewEffectColorRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.base_view_effect_color_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewEffectColorRecyclerviewBinding bind(@NonNull View rootView) {
    // This explicit check gives a named NullPointerException even though the parameter is
    // annotated non-null, since the annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the list, so any root that is not a RecyclerView fails at this cast.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new BaseViewEffectColorRecyclerviewBinding((RecyclerView) rootView, recyclerView);
  }
}
