/*
 * Binds the card photo quality dialog layout: a LinearLayout root and nine required children,
 * among them file size, dimension and calculating texts, a size-change row and a save text.
 * inflate creates the layout and passes its root to bind, which searches the children one by one
 * in a fixed order. bind builds the binding only when all nine exist. Otherwise it stops at the
 * first absent child and throws a NullPointerException carrying that child's resource name.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.ResourceIds;
import app.res2.LayoutIds;

public final class FragmentDialogCardPhotoQualityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from iv_close, the same id name the two digital human time dialogs in this package use;
   * each binding searches for it only under its own root.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout changeSizeLayout;

  @NonNull
  public final TextView calculatingText;

  @NonNull
  public final TextView fileSizeText;

  @NonNull
  public final TextView fileWidthHeightText;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView sizeTypeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View viewHolder;

  /**
   * Private, so instances come from bind only after every argument has been found non-null.
   */
  private FragmentDialogCardPhotoQualityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull LinearLayout changeSizeLayout,
      @NonNull TextView calculatingText, @NonNull TextView fileSizeText,
      @NonNull TextView fileWidthHeightText, @NonNull TextView saveText,
      @NonNull TextView sizeTypeText, @NonNull TextView titleText, @NonNull View viewHolder) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.changeSizeLayout = changeSizeLayout;
    this.calculatingText = calculatingText;
    this.fileSizeText = fileSizeText;
    this.fileWidthHeightText = fileWidthHeightText;
    this.saveText = saveText;
    this.sizeTypeText = sizeTypeText;
    this.titleText = titleText;
    this.viewHolder = viewHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCardPhotoQualityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCardPhotoQualityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; addView below does the attaching and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_dialog_card_photo_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCardPhotoQualityBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the id being sought, so a null result breaks with id
    // pointing at that view. If iv_close and ll_change_size are found but tv_calculating is not,
    // the message names tv_calculating and the remaining six lookups never run.
    missingId: {
      id = ResourceIds.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ResourceIds.ll_change_size;
      LinearLayout changeSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeSizeLayout == null) {
        break missingId;
      }

      id = ResourceIds.tv_calculating;
      TextView calculatingText = ViewBindings.findChildViewById(rootView, id);
      if (calculatingText == null) {
        break missingId;
      }

      id = ResourceIds.tv_file_size;
      TextView fileSizeText = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeText == null) {
        break missingId;
      }

      id = ResourceIds.tv_file_width_height;
      TextView fileWidthHeightText = ViewBindings.findChildViewById(rootView, id);
      if (fileWidthHeightText == null) {
        break missingId;
      }

      id = ResourceIds.tv_save;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = ResourceIds.tv_size_type;
      TextView sizeTypeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeTypeText == null) {
        break missingId;
      }

      id = ResourceIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // viewHolder is looked up as a plain View, so whatever class sits under view_holder is
      // accepted.
      id = ResourceIds.view_holder;
      View viewHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewHolder == null) {
        break missingId;
      }

      // The cast to LinearLayout relies on the layout's root element being one; any other root
      // type fails here with a ClassCastException.
      return new FragmentDialogCardPhotoQualityBinding((LinearLayout) rootView, closeButton,
          changeSizeLayout, calculatingText, fileSizeText, fileWidthHeightText, saveText,
          sizeTypeText, titleText, viewHolder);
    }
    // getResourceName maps the int id back to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
