/*
 * Binds a list row that shows one widget layer. The row has drag and lock-status icons, a widget
 * icon and image, an LdShapeView, and text and type labels, held in a content LinearLayout and a
 * content RelativeLayout. inflate builds the row, and bind looks up nine children by id below the
 * RelativeLayout root in a fixed order. The first missing child ends binding with a
 * NullPointerException naming its id. Otherwise the views are handed to the private constructor
 * and exposed as final fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.module.editor.ldv.ld.shape.LdShapeView;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class RvItemWidgetLayerLdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView drag;

  @NonNull
  public final ImageView lockStatus;

  @NonNull
  public final ImageView widgetIcon;

  @NonNull
  public final ImageView widgetImg;

  @NonNull
  public final LinearLayout widgetContent;

  @NonNull
  public final RelativeLayout contentRoot;

  /**
   * The LdShapeView is found under sv_img like the other children. The assignment cast fails if
   * the layout places a different class there.
   */
  @NonNull
  public final LdShapeView shapeView;

  @NonNull
  public final TextView widgetText;

  @NonNull
  public final TextView widgetType;

  /**
   * The constructor is private, so instances come only from bind, which passes in views it has
   * already checked to be non-null.
   */
  private RvItemWidgetLayerLdBinding(@NonNull RelativeLayout rootView, @NonNull ImageView drag,
      @NonNull ImageView lockStatus, @NonNull ImageView widgetIcon, @NonNull ImageView widgetImg,
      @NonNull LinearLayout widgetContent, @NonNull RelativeLayout contentRoot,
      @NonNull LdShapeView shapeView, @NonNull TextView widgetText,
      @NonNull TextView widgetType) {
    this.rootView = rootView;
    this.drag = drag;
    this.lockStatus = lockStatus;
    this.widgetIcon = widgetIcon;
    this.widgetImg = widgetImg;
    this.widgetContent = widgetContent;
    this.contentRoot = contentRoot;
    this.shapeView = shapeView;
    this.widgetText = widgetText;
    this.widgetType = widgetType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemWidgetLayerLdBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates detached, with no parent, so layout params are not resolved against
    // any ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemWidgetLayerLdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the row root is returned. It is added by hand only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.rv_item_widget_layer_ld, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemWidgetLayerLdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, on a break, it always holds the id of the
      // lookup that failed.
      id = ResourceIds.iv_drag;
      ImageView drag = ViewBindings.findChildViewById(rootView, id);
      if (drag == null) {
        break missingId;
      }

      id = ResourceIds.iv_lock_status;
      ImageView lockStatus = ViewBindings.findChildViewById(rootView, id);
      if (lockStatus == null) {
        break missingId;
      }

      id = ResourceIds.iv_widget_icon;
      ImageView widgetIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetIcon == null) {
        break missingId;
      }

      id = ResourceIds.iv_widget_img;
      ImageView widgetImg = ViewBindings.findChildViewById(rootView, id);
      if (widgetImg == null) {
        break missingId;
      }

      id = ResourceIds.ll_widget_content;
      LinearLayout widgetContent = ViewBindings.findChildViewById(rootView, id);
      if (widgetContent == null) {
        break missingId;
      }

      id = ResourceIds.rl_content_root;
      RelativeLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      // Example: if the first six views are present but sv_img is absent, binding breaks here with
      // id set to sv_img, and the two text views are never searched.
      id = ResourceIds.sv_img;
      LdShapeView shapeView = ViewBindings.findChildViewById(rootView, id);
      if (shapeView == null) {
        break missingId;
      }

      id = ResourceIds.tv_widget_text;
      TextView widgetText = ViewBindings.findChildViewById(rootView, id);
      if (widgetText == null) {
        break missingId;
      }

      id = ResourceIds.tv_widget_type;
      TextView widgetType = ViewBindings.findChildViewById(rootView, id);
      if (widgetType == null) {
        break missingId;
      }

      // Control reaches this line only after all nine lookups succeed. The root cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new RvItemWidgetLayerLdBinding((RelativeLayout) rootView, drag, lockStatus, widgetIcon,
          widgetImg, widgetContent, contentRoot, shapeView, widgetText, widgetType);
    }
    // getResourceName turns the failing id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
