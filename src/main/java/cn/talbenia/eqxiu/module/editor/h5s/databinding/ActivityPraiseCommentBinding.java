/*
 * Binds the praise-and-comment screen layout, whose root is a CoordinatorLayout, to ten typed view
 * fields. These are a tab layout and view pager, two switches, a collapsing toolbar with its
 * toolbar, a nested scroll view, a header image and a location row with its text. inflate builds
 * the view tree and always delegates to bind. bind resolves each id in a fixed order and only
 * constructs the binding once all ten are present. A missing id causes an exception rather than a
 * binding with null fields.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.res4.LayoutIds;
import app.res4.ViewIds;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityPraiseCommentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final ImageView praiseHead;

  @NonNull
  public final LinearLayout commentLocationLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Switch commentSwitch;

  @NonNull
  public final Switch praiseSwitch;

  @NonNull
  public final Toolbar titleBar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView commentLocationText;

  @NonNull
  public final ViewPager viewPager;

  private ActivityPraiseCommentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CommonTabLayout tabLayout, @NonNull ImageView praiseHead,
      @NonNull LinearLayout commentLocationLayout, @NonNull NestedScrollView scrollView,
      @NonNull Switch commentSwitch, @NonNull Switch praiseSwitch, @NonNull Toolbar titleBar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView commentLocationText,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.praiseHead = praiseHead;
    this.commentLocationLayout = commentLocationLayout;
    this.scrollView = scrollView;
    this.commentSwitch = commentSwitch;
    this.praiseSwitch = praiseSwitch;
    this.titleBar = titleBar;
    this.toolbarLayout = toolbarLayout;
    this.commentLocationText = commentLocationText;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same CoordinatorLayout that bind received, so it is the view to pass to
   * setContentView or to add to a container.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPraiseCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container and leaves it unattached; the
    // caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPraiseCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the CoordinatorLayout itself comes back as root; attaching,
    // when asked, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_praise_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPraiseCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the view that
    // was not found.
    missingId: {
      // The tab layout and the pager are bound from ids ctl_my_materials and vp_my_materials; keep
      // these names in step with the layout file.
      id = ViewIds.ctl_my_materials;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_praise_head;
      ImageView praiseHead = ViewBindings.findChildViewById(rootView, id);
      if (praiseHead == null) {
        break missingId;
      }

      id = ViewIds.ll_comment_location;
      LinearLayout commentLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLocationLayout == null) {
        break missingId;
      }

      id = ViewIds.nestedScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // commentSwitch and praiseSwitch share the Switch type, so swapping their ids in the layout
      // would bind them to the wrong fields without any error.
      id = ViewIds.sw_comment;
      Switch commentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (commentSwitch == null) {
        break missingId;
      }

      id = ViewIds.sw_praise;
      Switch praiseSwitch = ViewBindings.findChildViewById(rootView, id);
      if (praiseSwitch == null) {
        break missingId;
      }

      id = ViewIds.title_bar;
      Toolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_comment_location;
      TextView commentLocationText = ViewBindings.findChildViewById(rootView, id);
      if (commentLocationText == null) {
        break missingId;
      }

      id = ViewIds.vp_my_materials;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CoordinatorLayout; a different root type
      // throws ClassCastException after all lookups succeed.
      return new ActivityPraiseCommentBinding((CoordinatorLayout) rootView, tabLayout, praiseHead,
          commentLocationLayout, scrollView, commentSwitch, praiseSwitch, titleBar, toolbarLayout,
          commentLocationText, viewPager);
    }
    // Example: if the layout lacks tv_comment_location but has the eight ids checked before it, id
    // holds that id here and the message names it. vp_my_materials is never checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
