/*
 * Binds the AI text detail ratio item, a LinearLayout root holding a title and a RecyclerView
 * list, to typed fields. inflate builds the tree and passes its root to bind. bind finds the list
 * and the title by id and throws a NullPointerException naming the first one it cannot find. The
 * root is stored twice, as the private rootView and as ratioContainer, so both refer to the same
 * LinearLayout.
 */
package cn.talbenia.eqxiu.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.ResourceIds;
import app.res3.LayoutIds;

public final class ItemAiTextDetailRatioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView, so any change made through this field changes the root itself.
   */
  @NonNull
  public final LinearLayout ratioContainer;

  @NonNull
  public final RecyclerView ratioList;

  @NonNull
  public final TextView ratioTitle;

  private ItemAiTextDetailRatioBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ratioContainer, @NonNull RecyclerView ratioList,
      @NonNull TextView ratioTitle) {
    this.rootView = rootView;
    this.ratioContainer = ratioContainer;
    this.ratioList = ratioList;
    this.ratioTitle = ratioTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiTextDetailRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiTextDetailRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and the attach is done by hand below;
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(LayoutIds.item_ai_text_detail_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiTextDetailRatioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails here with
      // ClassCastException rather than with the missing-view error.
      LinearLayout ratioContainer = (LinearLayout) rootView;

      id = ResourceIds.rv_ai_ratio;
      RecyclerView ratioList = ViewBindings.findChildViewById(rootView, id);
      if (ratioList == null) {
        break missingId;
      }

      id = ResourceIds.tv_ai_ratio_title;
      TextView ratioTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratioTitle == null) {
        break missingId;
      }

      return new ItemAiTextDetailRatioBinding((LinearLayout) rootView, ratioContainer, ratioList,
          ratioTitle);
    }
    // Reached only through a break above, when id is the first id not found, either rv_ai_ratio or
    // tv_ai_ratio_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
