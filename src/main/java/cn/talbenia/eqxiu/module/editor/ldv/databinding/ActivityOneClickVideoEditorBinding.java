/*
 * Binds the one-click video editor screen under a FrameLayout root: an audit status view, a back
 * image, a styles list, a save label, a ViewPager and that pager's container. inflate produces the
 * tree and bind resolves the six children by id in order. bind throws NullPointerException naming
 * the first id it cannot find, so every field is non-null once construction succeeds.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.talbenia.eqxiu.lib.common.audit.AuditStatusView;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ActivityOneClickVideoEditorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by the short id asv and typed as the shared AuditStatusView widget, so the layout
   * must place that widget class under this id.
   */
  @NonNull
  public final AuditStatusView auditStatusView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final RecyclerView stylesRecyclerView;

  @NonNull
  public final TextView saveTextView;

  /**
   * Bound to id vp; viewPagerContainer below is bound to vp_container, a separate FrameLayout.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final FrameLayout viewPagerContainer;

  private ActivityOneClickVideoEditorBinding(@NonNull FrameLayout rootView,
      @NonNull AuditStatusView auditStatusView, @NonNull ImageView backImageView,
      @NonNull RecyclerView stylesRecyclerView, @NonNull TextView saveTextView,
      @NonNull ViewPager viewPager, @NonNull FrameLayout viewPagerContainer) {
    this.rootView = rootView;
    this.auditStatusView = auditStatusView;
    this.backImageView = backImageView;
    this.stylesRecyclerView = stylesRecyclerView;
    this.saveTextView = saveTextView;
    this.viewPager = viewPager;
    this.viewPagerContainer = viewPagerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOneClickVideoEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneClickVideoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it only when asked. A null parent with
    // attachToParent set throws NullPointerException.
    View root = inflater.inflate(LayoutIds.activity_one_click_video_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneClickVideoEditorBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup exits this block with id still naming that view. Later lookups are
    // skipped, so only one missing view is reported.
    missingId: {
      id = ResourceIds.asv;
      AuditStatusView auditStatusView = ViewBindings.findChildViewById(rootView, id);
      if (auditStatusView == null) {
        break missingId;
      }

      id = ResourceIds.iv_back;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = ResourceIds.rv_styles;
      RecyclerView stylesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stylesRecyclerView == null) {
        break missingId;
      }

      id = ResourceIds.tv_save;
      TextView saveTextView = ViewBindings.findChildViewById(rootView, id);
      if (saveTextView == null) {
        break missingId;
      }

      id = ResourceIds.vp;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ResourceIds.vp_container;
      FrameLayout viewPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout. Any other root type throws ClassCastException after all
      // six lookups pass.
      return new ActivityOneClickVideoEditorBinding((FrameLayout) rootView, auditStatusView,
          backImageView, stylesRecyclerView, saveTextView, viewPager, viewPagerContainer);
    }
    // Resolves the numeric id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
