/*
 * Binds a layout rooted in a LinearLayout that holds a nested empty-state view and two
 * RecyclerViews, exposing them as typed fields. Callers either inflate, which loads
 * layout_simple_text and passes the new view to bind, or call bind on an existing view. bind looks
 * up each child by resource ID in a fixed order and throws on the first one it cannot find.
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

public final class LayoutSimpleTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Built from the view with ID rl_st_empty_view, so that view's own children are resolved by
   * AiEditorEmptyViewBinding.bind, not here.
   */
  @NonNull
  public final AiEditorEmptyViewBinding emptyView;

  @NonNull
  public final RecyclerView elementTextItems;

  @NonNull
  public final RecyclerView materialTextItems;

  private LayoutSimpleTextBinding(@NonNull LinearLayout root,
      @NonNull AiEditorEmptyViewBinding emptyView, @NonNull RecyclerView elementTextItems,
      @NonNull RecyclerView materialTextItems) {
    this.root = root;
    this.emptyView = emptyView;
    this.elementTextItems = elementTextItems;
    this.materialTextItems = materialTextItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutSimpleTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to produce LayoutParams
    // from, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimpleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, so bind receives the layout root either way; parent
    // only supplies LayoutParams, and attachToParent true needs a non-null parent or addView
    // throws NullPointerException.
    View root = inflater.inflate(LayoutIds.layout_simple_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSimpleTextBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the first missing view ID.
    int id;
    missingId: {
      id = ResourceIds.rl_st_empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      AiEditorEmptyViewBinding binding_emptyView = AiEditorEmptyViewBinding.bind(emptyView);

      id = ResourceIds.rv_element_text_items;
      RecyclerView elementTextItems = ViewBindings.findChildViewById(rootView, id);
      if (elementTextItems == null) {
        break missingId;
      }

      id = ResourceIds.rv_material_text_items;
      RecyclerView materialTextItems = ViewBindings.findChildViewById(rootView, id);
      if (materialTextItems == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new LayoutSimpleTextBinding((LinearLayout) rootView, binding_emptyView,
          elementTextItems, materialTextItems);
    }
    // id still holds the last ID tried, so if only rv_material_text_items is absent the message
    // names it; getResourceName renders the int as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
