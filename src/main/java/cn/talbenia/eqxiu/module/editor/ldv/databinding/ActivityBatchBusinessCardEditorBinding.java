/*
 * Maps an editor layout with four text inputs onto typed view fields. Either inflate overload
 * turns the layout resource into a view tree and forwards its root to bind. bind resolves every
 * required child by id, one after another, and only then calls the private constructor. The first
 * child that cannot be found ends the lookup with an exception naming its resource, so no instance
 * ever has a missing view. After that the views are read straight from the public final fields,
 * with getRoot giving the top view.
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
 * Keeps the root and fifteen child views, all fixed at construction and never reassigned.
 */
public final class ActivityBatchBusinessCardEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is non-null in a constructed instance, since bind creates one only
   * when each lookup has returned a view.
   */
  @NonNull
  public final EditText editTextFour;

  @NonNull
  public final EditText editTextOne;

  @NonNull
  public final EditText editTextThree;

  @NonNull
  public final EditText editTextTwo;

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
   * Only bind calls this, so the constructor trusts its arguments and just stores them.
   */
  private ActivityBatchBusinessCardEditorBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextFour, @NonNull EditText editTextOne, @NonNull EditText editTextThree,
      @NonNull EditText editTextTwo, @NonNull ImageView ivLogo, @NonNull ImageView ivLogoExample,
      @NonNull LinearLayout llAddOption, @NonNull LinearLayout llClearAllContent,
      @NonNull LinearLayout llGoSelectLogoParent, @NonNull TextView llSave,
      @NonNull RecyclerView rvData, @NonNull TitleBar titleBar, @NonNull TextView tvGenerateCount,
      @NonNull TextView tvGenerateDes, @NonNull TextView tvGoPayVip) {
    this.rootView = rootView;
    this.editTextFour = editTextFour;
    this.editTextOne = editTextOne;
    this.editTextThree = editTextThree;
    this.editTextTwo = editTextTwo;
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
   * Passes a null parent and no attachment, giving a detached root without layout params from any
   * container.
   */
  @NonNull
  public static ActivityBatchBusinessCardEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used while inflating so the root's layout params fit it, and attachment is done
   * afterwards by hand. Passing attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ActivityBatchBusinessCardEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root rather than parent, which is the view that
    // bind has to search.
    View root = inflater.inflate(LayoutIds.activity_batch_business_card_editor, parent, false);
    // The root is added to parent before bind runs, so a missing child still leaves the root
    // attached when the exception propagates.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Visits the ids in a fixed order and names only the first one missing. If edittext_one and
   * ll_save were both absent, the message would name edittext_one, because it is looked up sooner.
   */
  @NonNull
  public static ActivityBatchBusinessCardEditorBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A null from any lookup jumps past the end of this block, leaving id holding the child that
    // was not found.
    missingId: {
      id = ResourceIds.edittext_four;
      EditText editTextFour = ViewBindings.findChildViewById(rootView, id);
      if (editTextFour == null) {
        break missingId;
      }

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

      id = ResourceIds.edittext_two;
      EditText editTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (editTextTwo == null) {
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

      // Runs only after all fifteen lookups succeed; the cast throws ClassCastException when
      // rootView is not a LinearLayout.
      return new ActivityBatchBusinessCardEditorBinding((LinearLayout) rootView, editTextFour,
          editTextOne, editTextThree, editTextTwo, ivLogo, ivLogoExample, llAddOption,
          llClearAllContent, llGoSelectLogoParent, llSave, rvData, titleBar, tvGenerateCount,
          tvGenerateDes, tvGoPayVip);
    }
    // Turns the numeric id into its package-qualified name so the error points at a readable
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null ensures no caller gets an instance with an unset view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
