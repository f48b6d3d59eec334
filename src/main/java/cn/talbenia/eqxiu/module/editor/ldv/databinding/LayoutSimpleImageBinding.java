/*
 * Gives typed access to the layout_simple_image layout: two LinearLayout containers, two
 * RecyclerViews and three nested bindings. bind finds each child by id in a fixed order. For the
 * three included sub-layouts, it finds the sub-layout's root view and then calls that binding's
 * own bind to build the nested object. Any missing id at this level throws a NullPointerException
 * naming it. A missing view inside a nested layout throws from that nested bind instead.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class LayoutSimpleImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout llImageContainer;

  @NonNull
  public final LinearLayout llMaterialContainer;

  /**
   * Holds a whole nested binding, not a view. Its views are reached through its fields and its
   * root through getRoot.
   */
  @NonNull
  public final ViewPicMaterialTitleBinding llMaterialTitle;

  /**
   * Uses the same binding class as llMaterialTitle but wraps a different subtree, the one found
   * under ll_pic_title.
   */
  @NonNull
  public final ViewPicMaterialTitleBinding llPicTitle;

  @NonNull
  public final RecyclerView rvElementImgItems;

  @NonNull
  public final RecyclerView rvMaterialImgItems;

  /**
   * A nested binding built over the view found under si_rl_empty_view.
   */
  @NonNull
  public final AiEditorEmptyViewBinding siRlEmptyView;

  private LayoutSimpleImageBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout llImageContainer, @NonNull LinearLayout llMaterialContainer,
      @NonNull ViewPicMaterialTitleBinding llMaterialTitle,
      @NonNull ViewPicMaterialTitleBinding llPicTitle, @NonNull RecyclerView rvElementImgItems,
      @NonNull RecyclerView rvMaterialImgItems, @NonNull AiEditorEmptyViewBinding siRlEmptyView) {
    this.root = root;
    this.llImageContainer = llImageContainer;
    this.llMaterialContainer = llMaterialContainer;
    this.llMaterialTitle = llMaterialTitle;
    this.llPicTitle = llPicTitle;
    this.rvElementImgItems = rvElementImgItems;
    this.rvMaterialImgItems = rvMaterialImgItems;
    this.siRlEmptyView = siRlEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutSimpleImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimpleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. A true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(LayoutIds.layout_simple_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSimpleImageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first child not found. For
    // example, if ll_pic_title is missing, the message names ll_pic_title and the RecyclerViews
    // are never searched.
    missingId: {
      id = ResourceIds.ll_image_container;
      LinearLayout llImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llImageContainer == null) {
        break missingId;
      }

      id = ResourceIds.ll_material_container;
      LinearLayout llMaterialContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMaterialContainer == null) {
        break missingId;
      }

      id = ResourceIds.ll_material_title;
      // Fetched as a plain View because only its subtree is needed, and the nested bind on the
      // next line takes a View.
      View llMaterialTitle = ViewBindings.findChildViewById(rootView, id);
      if (llMaterialTitle == null) {
        break missingId;
      }
      // The nested bind runs before any later id here is checked. A view missing inside this
      // sub-layout therefore throws from ViewPicMaterialTitleBinding.bind, with that class's own
      // message and id.
      ViewPicMaterialTitleBinding binding_llMaterialTitle = ViewPicMaterialTitleBinding.bind(llMaterialTitle);

      id = ResourceIds.ll_pic_title;
      View llPicTitle = ViewBindings.findChildViewById(rootView, id);
      if (llPicTitle == null) {
        break missingId;
      }
      // A second independent ViewPicMaterialTitleBinding over another subtree. Its lookups search
      // only below llPicTitle, so it finds that subtree's views, not those under llMaterialTitle.
      ViewPicMaterialTitleBinding binding_llPicTitle = ViewPicMaterialTitleBinding.bind(llPicTitle);

      id = ResourceIds.rv_element_img_items;
      RecyclerView rvElementImgItems = ViewBindings.findChildViewById(rootView, id);
      if (rvElementImgItems == null) {
        break missingId;
      }

      id = ResourceIds.rv_material_img_items;
      RecyclerView rvMaterialImgItems = ViewBindings.findChildViewById(rootView, id);
      if (rvMaterialImgItems == null) {
        break missingId;
      }

      id = ResourceIds.si_rl_empty_view;
      View siRlEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (siRlEmptyView == null) {
        break missingId;
      }
      // Built last, after both RecyclerViews are found. A fault inside this sub-layout surfaces
      // from AiEditorEmptyViewBinding.bind.
      AiEditorEmptyViewBinding binding_siRlEmptyView = AiEditorEmptyViewBinding.bind(siRlEmptyView);

      // The nested bindings, not the raw views, are passed to the constructor. The root cast
      // requires a LinearLayout.
      return new LayoutSimpleImageBinding((LinearLayout) rootView, llImageContainer,
          llMaterialContainer, binding_llMaterialTitle, binding_llPicTitle, rvElementImgItems,
          rvMaterialImgItems, binding_siRlEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
