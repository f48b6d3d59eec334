/*
 * Binds the tab strip and the template pager of the single-page template mall layout, whose root
 * is a LinearLayout. inflate creates the layout unattached, optionally adds it to the parent, and
 * passes it to bind, which fills both fields or throws.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;

import app.res5.LayoutIds;
import app.res5.ViewIds;

/**
 * 单页场景商城页面
 */
public final class FragmentSinglePageTemplateMallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTabLayout ctl;

  @NonNull
  public final ViewPager vpTemplate;

  private FragmentSinglePageTemplateMallBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTabLayout ctl, @NonNull ViewPager vpTemplate) {
    this.rootView = rootView;
    this.ctl = ctl;
    this.vpTemplate = vpTemplate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSinglePageTemplateMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSinglePageTemplateMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_single_page_template_mall, parent, false);
    // A null parent here throws, so attachToParent set to true needs a parent. The one-argument
    // overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSinglePageTemplateMallBinding bind(@NonNull View rootView) {
    int id;
    // There are only two lookups. A missing ctl stops before vp_template is searched, and id names
    // ctl in the thrown message.
    missingId: {
      id = ViewIds.ctl;
      CommonTabLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = ViewIds.vp_template;
      ViewPager vpTemplate = ViewBindings.findChildViewById(rootView, id);
      if (vpTemplate == null) {
        break missingId;
      }

      return new FragmentSinglePageTemplateMallBinding((LinearLayout) rootView, ctl, vpTemplate);
    }
    // getResourceName yields the package:type/entry name of the ID left in id, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
