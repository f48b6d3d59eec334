/*
 * Connects an editor layout that includes a time text input to typed view fields. The inflate
 * methods create the view tree from the layout resource and give its root to bind. bind finds each
 * required child by id in turn, then builds the instance through the private constructor. It stops
 * at the first child that is absent and throws with that child's resource name, so every instance
 * has all its views. Callers use the public final fields and getRoot afterwards.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

/**
 * Stores the root and fourteen child views, each set once in the constructor and not changed
 * later.
 */
public final class ActivityBatchHonorEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null in any instance, like every public view field here, since bind constructs one only
   * after every lookup succeeds.
   */
  @NonNull
  public final EditText editTextOne;

  @NonNull
  public final EditText editTextThree;

  @NonNull
  public final EditText editTextTime;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivLogoExample;

  @NonNull
  public final LinearLayout llAddOption;

  @NonNull
  public final LinearLayout llClearAllContent;

  @NonNull
  public final LinearLayout llGoSelectLogoParent;

  @NonNull
  public final TextView llSave;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvGenerateCount;

  @NonNull
  public final TextView tvGenerateDes;

  @NonNull
  public final TextView tvGoPayVip;

  /**
   * Private, leaving bind as the single way to create an instance; the arguments are kept as
   * given.
   */
  private ActivityBatchHonorEditorBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextOne, @NonNull EditText editTextThree, @NonNull EditText editTextTime,
      @NonNull ImageView ivLogo, @NonNull ImageView ivLogoExample,
      @NonNull LinearLayout llAddOption, @NonNull LinearLayout llClearAllContent,
      @NonNull LinearLayout llGoSelectLogoParent, @NonNull TextView llSave,
      @NonNull RecyclerView rvData, @NonNull TitleBar titleBar, @NonNull TextView tvGenerateCount,
      @NonNull TextView tvGenerateDes, @NonNull TextView tvGoPayVip) {
    this.rootView = rootView;
    this.editTextOne = editTextOne;
    this.editTextThree = editTextThree;
    this.editTextTime = editTextTime;
    this.ivLogo = ivLogo;
    this.ivLogoExample = ivLogoExample;
    this.llAddOption = llAddOption;
    this.llClearAllContent = llClearAllContent;
    this.llGoSelectLogoParent = llGoSelectLogoParent;
    this.llSave = llSave;
    this.rvData = rvData;
    this.titleBar = titleBar;
    this.tvGenerateCount = tvGenerateCount;
    this.tvGenerateDes = tvGenerateDes;
    this.tvGoPayVip = tvGoPayVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the root comes back detached and without container layout
   * params.
   */
  @NonNull
  public static ActivityBatchHonorEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent so the root's layout params match it, then attaches separately when
   * asked. attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ActivityBatchHonorEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout's own root and not parent, and bind needs that root.
    View root = inflater.inflate(LayoutIds.activity_batch_honor_editor, parent, false);
    // Attachment precedes bind, so a failed lookup throws after the root has already been added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the ids in a fixed order and reports just the first one missing. If edittext_time and
   * tv_go_pay_vip were both absent, edittext_time would be named, as it is checked first.
   */
  @NonNull
  public static ActivityBatchHonorEditorBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each null result breaks out here, bypassing the constructor with id left at the child not
    // found.
    missingId: {
      id = ResourceIds.edittext_one;
      EditText editTextOne = ViewBindings.findChildViewById(rootView, id);
      if (editTextOne == null) {
        break missingId;
      }

      id = ResourceIds.edittext_three;
      EditText editTextThree = ViewBindings.findChildViewById(rootView, id);
      if (editTextThree == null) {
        break missingId;
      }

      id = ResourceIds.edittext_time;
      EditText editTextTime = ViewBindings.findChildViewById(rootView, id);
      if (editTextTime == null) {
        break missingId;
      }

      id = ResourceIds.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = ResourceIds.iv_logo_example;
      ImageView ivLogoExample = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoExample == null) {
        break missingId;
      }

      id = ResourceIds.ll_add_option;
      LinearLayout llAddOption = ViewBindings.findChildViewById(rootView, id);
      if (llAddOption == null) {
        break missingId;
      }

      id = ResourceIds.ll_clear_all_content;
      LinearLayout llClearAllContent = ViewBindings.findChildViewById(rootView, id);
      if (llClearAllContent == null) {
        break missingId;
      }

      id = ResourceIds.ll_go_select_logo_parent;
      LinearLayout llGoSelectLogoParent = ViewBindings.findChildViewById(rootView, id);
      if (llGoSelectLogoParent == null) {
        break missingId;
      }

      id = ResourceIds.ll_save;
      TextView llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = ResourceIds.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = ResourceIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ResourceIds.tv_generate_count;
      TextView tvGenerateCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateCount == null) {
        break missingId;
      }

      id = ResourceIds.tv_generate_des;
      TextView tvGenerateDes = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateDes == null) {
        break missingId;
      }

      id = ResourceIds.tv_go_pay_vip;
      TextView tvGoPayVip = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPayVip == null) {
        break missingId;
      }

      // Reached only once all lookups have found views; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityBatchHonorEditorBinding((LinearLayout) rootView, editTextOne,
          editTextThree, editTextTime, ivLogo, ivLogoExample, llAddOption, llClearAllContent,
          llGoSelectLogoParent, llSave, rvData, titleBar, tvGenerateCount, tvGenerateDes,
          tvGoPayVip);
    }
    // Resolves the numeric id to its package-qualified resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps callers from ever holding a partly bound instance or a null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
