/*
 * Binds the batch-water page editor layout: inflates or wraps it, then requires the close and save
 * icons, location, text-content and picture-material containers, the generate area, the material
 * list and the title description. Both inflate overloads go through bind, which looks each child
 * up by resource ID and throws a NullPointerException naming the first one missing, so a returned
 * binding always has all fields set.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class DialogBatchwaterEditWaterPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout locationContainer;

  @NonNull
  public final RelativeLayout generateParent;

  @NonNull
  public final LinearLayout picMaterialParent;

  /**
   * Only the view is bound; the binding sets neither an adapter nor a layout manager on it.
   */
  @NonNull
  public final RecyclerView picMaterialList;

  @NonNull
  public final TextView picTitleDescText;

  @NonNull
  public final ImageView saveIcon;

  @NonNull
  public final LinearLayout textContentContainer;

  @NonNull
  public final RelativeLayout topBar;

  private DialogBatchwaterEditWaterPageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIcon, @NonNull LinearLayout locationContainer,
      @NonNull RelativeLayout generateParent, @NonNull LinearLayout picMaterialParent,
      @NonNull RecyclerView picMaterialList, @NonNull TextView picTitleDescText,
      @NonNull ImageView saveIcon, @NonNull LinearLayout textContentContainer,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.locationContainer = locationContainer;
    this.generateParent = generateParent;
    this.picMaterialParent = picMaterialParent;
    this.picMaterialList = picMaterialList;
    this.picTitleDescText = picTitleDescText;
    this.saveIcon = saveIcon;
    this.textContentContainer = textContentContainer;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBatchwaterEditWaterPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBatchwaterEditWaterPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so both overloads share bind; attachToParent true requires a non-null
    // parent, to which the root is then appended.
    View root = inflater.inflate(LayoutIds.dialog_batchwater_edit_water_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBatchwaterEditWaterPageBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in alphabetical order of ID name, so with several views missing the reported
      // one is the alphabetically first; each found view must also match its variable's type or
      // the generic lookup throws ClassCastException.
      id = ResourceIds.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ResourceIds.iv_save;
      ImageView saveIcon = ViewBindings.findChildViewById(rootView, id);
      if (saveIcon == null) {
        break missingId;
      }

      id = ResourceIds.ll_location;
      LinearLayout locationContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationContainer == null) {
        break missingId;
      }

      id = ResourceIds.ll_pic_material_parent;
      LinearLayout picMaterialParent = ViewBindings.findChildViewById(rootView, id);
      if (picMaterialParent == null) {
        break missingId;
      }

      id = ResourceIds.ll_text_content_contain;
      LinearLayout textContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContentContainer == null) {
        break missingId;
      }

      id = ResourceIds.rl_generate_parent;
      RelativeLayout generateParent = ViewBindings.findChildViewById(rootView, id);
      if (generateParent == null) {
        break missingId;
      }

      id = ResourceIds.rv_pic_material;
      // A view with this ID that is not a RecyclerView fails here with ClassCastException.
      RecyclerView picMaterialList = ViewBindings.findChildViewById(rootView, id);
      if (picMaterialList == null) {
        break missingId;
      }

      id = ResourceIds.top;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ResourceIds.tv_pic_title_des;
      TextView picTitleDescText = ViewBindings.findChildViewById(rootView, id);
      if (picTitleDescText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; arguments follow the constructor's order,
      // which differs from the lookup order.
      return new DialogBatchwaterEditWaterPageBinding((LinearLayout) rootView, closeIcon,
          locationContainer, generateParent, picMaterialParent, picMaterialList, picTitleDescText,
          saveIcon, textContentContainer, topBar);
    }
    // If only tv_pic_title_des is absent, id still holds it from the last lookup, and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
