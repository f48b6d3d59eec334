/*
 * Binds the item_select_template layout, a RelativeLayout root holding an EqxRoundImageView and a
 * TextView. inflate builds the layout and passes its root to bind, which finds both children by id
 * and constructs the binding only if both exist.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView;

import app.res5.LayoutIds;
import app.res5.ViewIds;

public final class ItemSelectTemplateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Found through the templates_page id; bind requires that view to be an EqxRoundImageView.
   */
  @NonNull
  public final EqxRoundImageView templateImage;

  @NonNull
  public final TextView tagText;

  private ItemSelectTemplateBinding(@NonNull RelativeLayout rootLayout,
      @NonNull EqxRoundImageView templateImage, @NonNull TextView tagText) {
    this.rootLayout = rootLayout;
    this.templateImage = templateImage;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSelectTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToRoot false. A true attachToParent then adds it by
    // hand and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_select_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectTemplateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, so the error can name it.
    int id;
    // templates_page is checked before tv_tag, so if both are missing the message names
    // templates_page.
    missingId: {
      id = ViewIds.templates_page;
      EqxRoundImageView templateImage = ViewBindings.findChildViewById(rootView, id);
      if (templateImage == null) {
        break missingId;
      }

      id = ViewIds.tv_tag;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a RelativeLayout.
      return new ItemSelectTemplateBinding((RelativeLayout) rootView, templateImage, tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
