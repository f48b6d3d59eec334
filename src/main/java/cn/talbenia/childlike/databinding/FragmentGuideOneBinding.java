/*
 * Binds a guide page layout that is just one ImageView, so there are no children to look up.
 * inflate builds R.layout.fragment_guide_one, optionally attaches it to parent, and calls bind,
 * which null-checks and casts the root.
 */
package cn.talbenia.childlike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.talbenia.childlike.R;

@SuppressWarnings("all")
public final class FragmentGuideOneBinding implements ViewBinding {
  @NonNull
  private final ImageView root;

  private FragmentGuideOneBinding(@NonNull ImageView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentGuideOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guide_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideOneBinding bind(@NonNull View rootView) {
    // A null root is rejected here by name even though the parameter is marked non-null. A root of
    // any type other than ImageView fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentGuideOneBinding((ImageView) rootView);
  }
}
