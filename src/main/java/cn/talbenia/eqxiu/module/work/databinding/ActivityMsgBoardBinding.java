/*
 * Binds a layout with a RelativeLayout root to three child views: a LoadingView, a
 * SmartRefreshLayout and a RecyclerView. The inflate overloads read the layout and pass its root
 * to bind. bind finds each child by id in order and throws a NullPointerException naming the first
 * id it cannot find, so a returned binding has all three filled.
 */
package cn.talbenia.eqxiu.module.work.databinding;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ActivityMsgBoardBinding implements ViewBinding {
  /**
   * The root given to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView commentInfoList;

  private ActivityMsgBoardBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingView loadingView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull RecyclerView commentInfoList) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.commentInfoList = commentInfoList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root receives layout params from parent.
    // It is then attached only when attachToParent is set.
    View root = inflater.inflate(LayoutIds.activity_msg_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgBoardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks to the throw below with id left at that lookup's id. If only
    // rv_comment_info is absent, loading and ptr are found first and the message names
    // rv_comment_info.
    missingId: {
      id = ResourceIds.loading;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIds.ptr;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.rv_comment_info;
      RecyclerView commentInfoList = ViewBindings.findChildViewById(rootView, id);
      if (commentInfoList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout, even though
      // all three lookups passed.
      return new ActivityMsgBoardBinding((RelativeLayout) rootView, loadingView,
          smartRefreshLayout, commentInfoList);
    }
    // The resource name of the failed id becomes the message, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
