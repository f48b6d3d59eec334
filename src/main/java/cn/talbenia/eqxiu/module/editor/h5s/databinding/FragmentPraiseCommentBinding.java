/*
 * Binds the fragment_praise_comment layout: a RelativeLayout root holding a LoadingView, a
 * SmartRefreshLayout and a RecyclerView. inflate inflates the layout and passes the root to bind.
 * bind resolves the three children by id in a fixed order and throws naming the first missing one.
 * Otherwise it builds the holder, with the root also exposed as scrollView.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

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

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class FragmentPraiseCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Resolved from the comment_loading_view id, not from an id matching the field name.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SmartRefreshLayout praiseCommentSrl;

  @NonNull
  public final RecyclerView rvPraiseComment;

  /**
   * Despite its name, this is the RelativeLayout root, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout scrollView;

  private FragmentPraiseCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingView loadingView, @NonNull SmartRefreshLayout praiseCommentSrl,
      @NonNull RecyclerView rvPraiseComment, @NonNull RelativeLayout scrollView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.praiseCommentSrl = praiseCommentSrl;
    this.rvPraiseComment = rvPraiseComment;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPraiseCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPraiseCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root. Attaching is done below only on
    // request and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_praise_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPraiseCommentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = ViewIds.comment_loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.praise_comment_srl;
      // The id lookup casts to SmartRefreshLayout at this assignment, so the layout must declare
      // that class or a subclass under praise_comment_srl.
      SmartRefreshLayout praiseCommentSrl = ViewBindings.findChildViewById(rootView, id);
      if (praiseCommentSrl == null) {
        break missingId;
      }

      id = ViewIds.rv_praise_comment;
      RecyclerView rvPraiseComment = ViewBindings.findChildViewById(rootView, id);
      if (rvPraiseComment == null) {
        break missingId;
      }

      // Taken from the root rather than by id, so no lookup can fail for it. The cast needs a
      // RelativeLayout root.
      RelativeLayout scrollView = (RelativeLayout) rootView;

      return new FragmentPraiseCommentBinding((RelativeLayout) rootView, loadingView,
          praiseCommentSrl, rvPraiseComment, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
