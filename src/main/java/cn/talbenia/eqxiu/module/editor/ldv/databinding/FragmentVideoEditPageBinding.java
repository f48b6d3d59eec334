/*
 * Binds LayoutIds.fragment_video_edit_page, whose root is a FrameLayout, to a text view and a
 * VideoPageWidget found below it; flContainer is the root itself. The inflate overloads build the
 * tree and pass it to bind, which finds the two children and then calls the private constructor.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.module.editor.ldv.video.editor.VideoPageWidget;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class FragmentVideoEditPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView and getRoot(): bind casts the root rather than looking up an id.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TextView tvPageNo;

  @NonNull
  public final VideoPageWidget vpwPage;

  private FragmentVideoEditPageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull TextView tvPageNo,
      @NonNull VideoPageWidget vpwPage) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.tvPageNo = tvPageNo;
    this.vpwPage = vpwPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoEditPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the view is added with addView after
   * inflation.
   */
  @NonNull
  public static FragmentVideoEditPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_video_edit_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoEditPageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id last tried names the missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before tv_page_no is searched.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = ResourceIds.tv_page_no;
      TextView tvPageNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNo == null) {
        break missingId;
      }

      // If tv_page_no was found but vpw_page was not, id holds ResourceIds.vpw_page when the block
      // breaks, and that resource's name goes into the exception message.
      id = ResourceIds.vpw_page;
      VideoPageWidget vpwPage = ViewBindings.findChildViewById(rootView, id);
      if (vpwPage == null) {
        break missingId;
      }

      return new FragmentVideoEditPageBinding((FrameLayout) rootView, flContainer, tvPageNo,
          vpwPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
