/*
 * Exposes the work-module entrance screen, a TitleBar and eleven TextViews, each bound to a typed
 * field. inflate creates the tree from LayoutIds.activity_work_module_entrance and hands it to
 * bind; bind may also be called directly on an existing tree whose root is a LinearLayout. The
 * lookups run in a fixed order inside a labeled block, and any absent child stops the process with
 * an exception naming it, so a constructed binding never carries a null field.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class ActivityWorkModuleEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView hdFormText;

  @NonNull
  public final TextView hdPrizeText;

  /**
   * Filled from ResourceIds.tv_hd_ranking in bind, so trace it to the layout by that id, not by
   * the field name.
   */
  @NonNull
  public final TextView lantaNixText;

  @NonNull
  public final TextView loadPageText;

  @NonNull
  public final TextView removeAdText;

  @NonNull
  public final TextView visitDataText;

  @NonNull
  public final TextView workAuditText;

  @NonNull
  public final TextView workCooperationText;

  /**
   * Filled from ResourceIds.tv_work_give_reward_data in bind.
   */
  @NonNull
  public final TextView workRewardDataText;

  @NonNull
  public final TextView workRecycleBinText;

  @NonNull
  public final TextView workSignAuditText;

  private ActivityWorkModuleEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar, @NonNull TextView hdFormText, @NonNull TextView hdPrizeText,
      @NonNull TextView lantaNixText, @NonNull TextView loadPageText,
      @NonNull TextView removeAdText, @NonNull TextView visitDataText,
      @NonNull TextView workAuditText, @NonNull TextView workCooperationText,
      @NonNull TextView workRewardDataText, @NonNull TextView workRecycleBinText,
      @NonNull TextView workSignAuditText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.hdFormText = hdFormText;
    this.hdPrizeText = hdPrizeText;
    this.lantaNixText = lantaNixText;
    this.loadPageText = loadPageText;
    this.removeAdText = removeAdText;
    this.visitDataText = visitDataText;
    this.workAuditText = workAuditText;
    this.workCooperationText = workCooperationText;
    this.workRewardDataText = workRewardDataText;
    this.workRecycleBinText = workRecycleBinText;
    this.workSignAuditText = workSignAuditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkModuleEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the returned root is detached until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkModuleEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; attachToRoot false makes the call return the
    // layout root itself, which bind requires.
    View root = inflater.inflate(LayoutIds.activity_work_module_entrance, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkModuleEntranceBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    // A break jumps past the return to the throw, and id keeps the last id tried, which names the
    // first view in this order that is absent.
    missingId: {
      id = ResourceIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ResourceIds.tv_hd_form;
      TextView hdFormText = ViewBindings.findChildViewById(rootView, id);
      if (hdFormText == null) {
        break missingId;
      }

      id = ResourceIds.tv_hd_prize;
      TextView hdPrizeText = ViewBindings.findChildViewById(rootView, id);
      if (hdPrizeText == null) {
        break missingId;
      }

      id = ResourceIds.tv_hd_ranking;
      TextView lantaNixText = ViewBindings.findChildViewById(rootView, id);
      if (lantaNixText == null) {
        break missingId;
      }

      id = ResourceIds.tv_load_page;
      TextView loadPageText = ViewBindings.findChildViewById(rootView, id);
      if (loadPageText == null) {
        break missingId;
      }

      id = ResourceIds.tv_remove_ad;
      TextView removeAdText = ViewBindings.findChildViewById(rootView, id);
      if (removeAdText == null) {
        break missingId;
      }

      id = ResourceIds.tv_visit_data;
      TextView visitDataText = ViewBindings.findChildViewById(rootView, id);
      if (visitDataText == null) {
        break missingId;
      }

      id = ResourceIds.tv_work_audit;
      TextView workAuditText = ViewBindings.findChildViewById(rootView, id);
      if (workAuditText == null) {
        break missingId;
      }

      id = ResourceIds.tv_work_cooperation;
      TextView workCooperationText = ViewBindings.findChildViewById(rootView, id);
      if (workCooperationText == null) {
        break missingId;
      }

      id = ResourceIds.tv_work_give_reward_data;
      TextView workRewardDataText = ViewBindings.findChildViewById(rootView, id);
      if (workRewardDataText == null) {
        break missingId;
      }

      id = ResourceIds.tv_work_recycle_bin;
      TextView workRecycleBinText = ViewBindings.findChildViewById(rootView, id);
      if (workRecycleBinText == null) {
        break missingId;
      }

      id = ResourceIds.tv_work_sign_audit;
      TextView workSignAuditText = ViewBindings.findChildViewById(rootView, id);
      if (workSignAuditText == null) {
        break missingId;
      }

      // Eleven TextView arguments are passed by position, so reordering them here or in the
      // constructor still compiles but binds fields to the wrong views.
      return new ActivityWorkModuleEntranceBinding((LinearLayout) rootView, titleBar, hdFormText,
          hdPrizeText, lantaNixText, loadPageText, removeAdText, visitDataText, workAuditText,
          workCooperationText, workRewardDataText, workRecycleBinText, workSignAuditText);
    }
    // Example: if tv_work_recycle_bin is absent, ten lookups pass, id stays
    // ResourceIds.tv_work_recycle_bin, and tv_work_sign_audit is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
