/*
 * Binds the grid, loading view and refresh layout of the single-page template "my" layout, whose
 * root is a RelativeLayout. Both inflate overloads end in bind. bind searches the root's
 * descendants for three IDs in order and either returns an instance holding all of them or throws,
 * naming the first ID that is absent.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.res5.LayoutIds;
import app.res5.ViewIds;

public final class FragmentSinglePageTemplateMyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView gvTemplate;

  @NonNull
  public final LoadingView lv;

  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentSinglePageTemplateMyBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView gvTemplate, @NonNull LoadingView lv, @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.gvTemplate = gvTemplate;
    this.lv = lv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSinglePageTemplateMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSinglePageTemplateMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which bind needs. Attaching, if asked,
    // is done next by hand.
    View root = inflater.inflate(LayoutIds.fragment_single_page_template_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSinglePageTemplateMyBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is gv_template, lv, srl, and id tracks the current one. So a layout missing
    // both lv and srl reports lv.
    missingId: {
      id = ViewIds.gv_template;
      GridView gvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (gvTemplate == null) {
        break missingId;
      }

      id = ViewIds.lv;
      LoadingView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = ViewIds.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast requires a RelativeLayout root.
      return new FragmentSinglePageTemplateMyBinding((RelativeLayout) rootView, gvTemplate, lv, srl);
    }
    // Resolves the int in id to its resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
