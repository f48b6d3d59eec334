package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;
import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.resources.LayoutRes;
import app.resources.ViewIds;

/**
 * Binds LayoutRes.activity_h5_work_list. A binding exists only when all four children are found,
 * so callers need no null checks on the fields.
 */
public final class ActivityH5WorkListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleBar h5ListTitleBar;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rvWorks;

  @NonNull
  public final SmartRefreshLayout srl;

  private ActivityH5WorkListBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleBar h5ListTitleBar, @NonNull LoadingView loadingView,
      @NonNull RecyclerView rvWorks, @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.h5ListTitleBar = h5ListTitleBar;
    this.loadingView = loadingView;
    this.rvWorks = rvWorks;
    this.srl = srl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityH5WorkListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes get no params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityH5WorkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach off lets parent supply layout params while inflate still returns
    // the layout root. The explicit addView below then does the attaching.
    View root = inflater.inflate(LayoutRes.activity_h5_work_list, parent, false);
    // When true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityH5WorkListBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id so the error can name it.
    int id;
    // Checks stop at the first null. If rvWorks is absent, the title bar and loading view were
    // already found, id holds ViewIds.rv_works and srl is never looked up.
    missingId: {
      id = ViewIds.h5_list_title_bar;
      TitleBar h5ListTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (h5ListTitleBar == null) {
        break missingId;
      }

      id = ViewIds.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.rv_works;
      RecyclerView rvWorks = ViewBindings.findChildViewById(rootView, id);
      if (rvWorks == null) {
        break missingId;
      }

      id = ViewIds.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root must be a RelativeLayout or the
      // cast throws.
      return new ActivityH5WorkListBinding((RelativeLayout) rootView, h5ListTitleBar, loadingView,
          rvWorks, srl);
    }
    // Reached only through a break, so id is always the first of the four ids that wasn't found.
    // The message gives its resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
