/*
 * Gives the nine-block editor screen typed references to eleven required child views under a
 * LinearLayout root: two buttons, a text field, a LinearLayout, two RelativeLayouts, a
 * RecyclerView and four text views. inflate creates the view tree, and bind resolves each child by
 * id in the order the fields are declared. bind throws NullPointerException naming the first id
 * that has no matching view, so a half-filled binding never reaches the caller. Once built, the
 * fields and the root returned by getRoot are fixed for the life of the object.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class ActivityNineBlockEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button composeOnePictureButton;

  @NonNull
  public final Button generateNinePictureButton;

  @NonNull
  public final EditText nineTextEditText;

  /**
   * Found by its own id, ll_container, rather than being the root, so it is a separate view from
   * rootView.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RelativeLayout ninePictureContainer;

  @NonNull
  public final RelativeLayout nineTextLayout;

  /**
   * Bound to id rv_nine_block; the binding only holds the list view, and no adapter or layout
   * manager is set here.
   */
  @NonNull
  public final RecyclerView nineBlockRecyclerView;

  @NonNull
  public final TextView batchUploadView;

  @NonNull
  public final TextView changeImageView;

  @NonNull
  public final TextView changeTextView;

  /**
   * Bound to id tv_tempate_hint exactly as that id is spelled in the resources.
   */
  @NonNull
  public final TextView templateHintView;

  private ActivityNineBlockEditorBinding(@NonNull LinearLayout rootView,
      @NonNull Button composeOnePictureButton, @NonNull Button generateNinePictureButton,
      @NonNull EditText nineTextEditText, @NonNull LinearLayout containerLayout,
      @NonNull RelativeLayout ninePictureContainer, @NonNull RelativeLayout nineTextLayout,
      @NonNull RecyclerView nineBlockRecyclerView, @NonNull TextView batchUploadView,
      @NonNull TextView changeImageView, @NonNull TextView changeTextView,
      @NonNull TextView templateHintView) {
    this.rootView = rootView;
    this.composeOnePictureButton = composeOnePictureButton;
    this.generateNinePictureButton = generateNinePictureButton;
    this.nineTextEditText = nineTextEditText;
    this.containerLayout = containerLayout;
    this.ninePictureContainer = ninePictureContainer;
    this.nineTextLayout = nineTextLayout;
    this.nineBlockRecyclerView = nineBlockRecyclerView;
    this.batchUploadView = batchUploadView;
    this.changeImageView = changeImageView;
    this.changeTextView = changeTextView;
    this.templateHintView = templateHintView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNineBlockEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no ViewGroup to produce params from, and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNineBlockEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and the explicit addView does it instead.
    // That way bind always receives the inflated layout root, not the parent.
    View root = inflater.inflate(LayoutIds.activity_nine_block_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNineBlockEditorBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a single exit: any lookup that returns null breaks out with id
    // set to that lookup's resource. Reordering the steps changes which id is reported when more
    // than one is absent.
    missingId: {
      id = ResourceIds.btn_compose_one_picture;
      Button composeOnePictureButton = ViewBindings.findChildViewById(rootView, id);
      if (composeOnePictureButton == null) {
        break missingId;
      }

      // The type on the left decides the cast applied to the found view. If the layout puts
      // another widget type under this id, a ClassCastException is thrown here rather than the
      // missing-view exception.
      id = ResourceIds.btn_generate_nine_picture;
      Button generateNinePictureButton = ViewBindings.findChildViewById(rootView, id);
      if (generateNinePictureButton == null) {
        break missingId;
      }

      id = ResourceIds.edt_nine_text;
      EditText nineTextEditText = ViewBindings.findChildViewById(rootView, id);
      if (nineTextEditText == null) {
        break missingId;
      }

      id = ResourceIds.ll_container;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = ResourceIds.rl_nine_picture_container;
      RelativeLayout ninePictureContainer = ViewBindings.findChildViewById(rootView, id);
      if (ninePictureContainer == null) {
        break missingId;
      }

      id = ResourceIds.rl_nine_text;
      RelativeLayout nineTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nineTextLayout == null) {
        break missingId;
      }

      id = ResourceIds.rv_nine_block;
      RecyclerView nineBlockRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (nineBlockRecyclerView == null) {
        break missingId;
      }

      id = ResourceIds.tv_batch_upload;
      TextView batchUploadView = ViewBindings.findChildViewById(rootView, id);
      if (batchUploadView == null) {
        break missingId;
      }

      id = ResourceIds.tv_change_image;
      TextView changeImageView = ViewBindings.findChildViewById(rootView, id);
      if (changeImageView == null) {
        break missingId;
      }

      id = ResourceIds.tv_change_text;
      TextView changeTextView = ViewBindings.findChildViewById(rootView, id);
      if (changeTextView == null) {
        break missingId;
      }

      id = ResourceIds.tv_tempate_hint;
      TextView templateHintView = ViewBindings.findChildViewById(rootView, id);
      if (templateHintView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout is the last check. A layout whose root is another type
      // fails only after all eleven children were found.
      return new ActivityNineBlockEditorBinding((LinearLayout) rootView, composeOnePictureButton,
          generateNinePictureButton, nineTextEditText, containerLayout, ninePictureContainer,
          nineTextLayout, nineBlockRecyclerView, batchUploadView, changeImageView, changeTextView,
          templateHintView);
    }
    // Reached only by a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
