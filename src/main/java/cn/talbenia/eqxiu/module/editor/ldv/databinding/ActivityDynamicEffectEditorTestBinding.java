/*
 * Gives typed access to the eight required views of the dynamic-effect editor test layout, whose
 * root is a RelativeLayout. These include an SVGAImageView from the svgaplayer library, a
 * watermark image, back, save and template rows, a header and a template RecyclerView. Both
 * inflate overloads build the tree from LayoutIds.activity_dynamic_effect_editor_test and pass its
 * root to bind. bind looks up each view by ResourceIds and throws a NullPointerException naming
 * the first id it cannot find, so a returned binding has every field set.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ActivityDynamicEffectEditorTestBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout, matching the cast bind applies to the inflated
   * root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flEditContainer;

  @NonNull
  public final SVGAImageView givDynamic;

  @NonNull
  public final ImageView ivWaterMark;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llTemplates;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RecyclerView rvTemplate;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after all eight
   * lookups succeed.
   */
  private ActivityDynamicEffectEditorTestBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flEditContainer, @NonNull SVGAImageView givDynamic,
      @NonNull ImageView ivWaterMark, @NonNull LinearLayout llBack, @NonNull LinearLayout llSave,
      @NonNull LinearLayout llTemplates, @NonNull RelativeLayout rlHeader,
      @NonNull RecyclerView rvTemplate) {
    this.rootView = rootView;
    this.flEditContainer = flEditContainer;
    this.givDynamic = givDynamic;
    this.ivWaterMark = ivWaterMark;
    this.llBack = llBack;
    this.llSave = llSave;
    this.llTemplates = llTemplates;
    this.rlHeader = rlHeader;
    this.rvTemplate = rvTemplate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicEffectEditorTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicEffectEditorTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here, since attach is forced to false. Attaching
    // happens in the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_dynamic_effect_editor_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicEffectEditorTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Leaving this labeled block by break skips the return and reaches the throw with id set to
    // the failing lookup. For example, a missing ll_save means four lookups passed and the message
    // names ll_save.
    missingId: {
      id = ResourceIds.fl_edit_container;
      FrameLayout flEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (flEditContainer == null) {
        break missingId;
      }

      id = ResourceIds.giv_dynamic;
      SVGAImageView givDynamic = ViewBindings.findChildViewById(rootView, id);
      if (givDynamic == null) {
        break missingId;
      }

      id = ResourceIds.iv_water_mark;
      ImageView ivWaterMark = ViewBindings.findChildViewById(rootView, id);
      if (ivWaterMark == null) {
        break missingId;
      }

      id = ResourceIds.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = ResourceIds.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = ResourceIds.ll_templates;
      LinearLayout llTemplates = ViewBindings.findChildViewById(rootView, id);
      if (llTemplates == null) {
        break missingId;
      }

      id = ResourceIds.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = ResourceIds.rv_template;
      RecyclerView rvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplate == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the cast fails with ClassCastException if
      // the root is not a RelativeLayout.
      return new ActivityDynamicEffectEditorTestBinding((RelativeLayout) rootView, flEditContainer,
          givDynamic, ivWaterMark, llBack, llSave, llTemplates, rlHeader, rvTemplate);
    }
    // getResourceName converts the stored numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
