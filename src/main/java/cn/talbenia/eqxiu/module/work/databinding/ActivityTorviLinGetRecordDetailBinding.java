/*
 * Binds the activity_red_paper_get_record_detail layout, whose root must be a FrameLayout, to four
 * typed fields: a TitleBar, two ImageViews and a ViewPager. inflate passes the inflated root to
 * bind, which looks up each child by id and throws a NullPointerException naming the first id it
 * cannot find, instead of returning a partial binding.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.resource.ResourceIds;
import app.resource.LayoutIds;

public final class ActivityTorviLinGetRecordDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * TitleBar comes from the project's base widget package and is looked up under h5_title_bar.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final ViewPager viewPager;

  private ActivityTorviLinGetRecordDetailBinding(@NonNull FrameLayout root,
      @NonNull TitleBar titleBar, @NonNull ImageView leftButton, @NonNull ImageView rightButton,
      @NonNull ViewPager viewPager) {
    this.root = root;
    this.titleBar = titleBar;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTorviLinGetRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTorviLinGetRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching, when asked for, is done by addView after
    // inflation and before bind.
    View root = inflater.inflate(LayoutIds.activity_red_paper_get_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTorviLinGetRecordDetailBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the exception.
    int id;
    // Lookup order is h5_title_bar, iv_left_btn, iv_right_btn, red_paper_viewpager. If both image
    // buttons were missing, the message would name iv_left_btn, because the block exits at the
    // first null.
    missingId: {
      id = ResourceIds.h5_title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ResourceIds.iv_left_btn;
      ImageView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = ResourceIds.iv_right_btn;
      ImageView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = ResourceIds.red_paper_viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so the layout must have a FrameLayout as its top element.
      return new ActivityTorviLinGetRecordDetailBinding((FrameLayout) rootView, titleBar, leftButton,
          rightButton, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
