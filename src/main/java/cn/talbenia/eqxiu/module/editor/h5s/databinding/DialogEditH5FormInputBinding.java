/*
 * Gives typed access to each view of the dialog_edit_h5_form_input layout. Both inflate methods
 * inflate that layout and pass its root to bind, which looks up each required id in alphabetical
 * order and throws a NullPointerException naming the first id it cannot find. When every lookup
 * succeeds, bind passes all the views to the private constructor, whose final fields then never
 * change. Three fields take a Text suffix that their ids lack, so field names and layout ids do
 * not always match.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

/**
 * Instances exist only through bind, so every public field holds a view that was actually found in
 * the layout.
 */
public final class DialogEditH5FormInputBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so any other root class fails
   * with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteEtName;

  @NonNull
  public final ImageView editBack;

  @NonNull
  public final ImageView editSave;

  /**
   * Typed TextView and bound from edit_text; the editable field of this layout is etName.
   */
  @NonNull
  public final TextView editText;

  @NonNull
  public final RelativeLayout editTop;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivSelectBgColor;

  @NonNull
  public final ImageView ivSelectBorderColor;

  @NonNull
  public final ImageView ivSelectTextColor;

  @NonNull
  public final LinearLayout llBgColor;

  @NonNull
  public final LinearLayout llBorderColor;

  @NonNull
  public final LinearLayout llColorParentOne;

  @NonNull
  public final LinearLayout llColorParentThree;

  @NonNull
  public final LinearLayout llColorParentTwo;

  @NonNull
  public final LinearLayout llSubjectColor;

  /**
   * Bound from the id name, not name_text. requiredText (id required) and typeText (id type)
   * follow the same pattern, so searching the layout for these field names finds nothing.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final RelativeLayout nameContent;

  @NonNull
  public final TextView requiredText;

  @NonNull
  public final ImageView requiredValue;

  @NonNull
  public final RelativeLayout requiredWrapper;

  /**
   * bind only looks this view up and attaches no adapter, so any adapter has to be set by the
   * caller.
   */
  @NonNull
  public final RecyclerView rvFormType;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final LinearLayout typeWrapper;

  @NonNull
  public final View viewBgColor;

  @NonNull
  public final View viewBorderColor;

  @NonNull
  public final View viewTextColor;

  /**
   * Stores its arguments without checking them, so bind must null-check each view before calling
   * it.
   */
  private DialogEditH5FormInputBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deleteEtName, @NonNull ImageView editBack, @NonNull ImageView editSave,
      @NonNull TextView editText, @NonNull RelativeLayout editTop, @NonNull EditText etName,
      @NonNull ImageView ivSelectBgColor, @NonNull ImageView ivSelectBorderColor,
      @NonNull ImageView ivSelectTextColor, @NonNull LinearLayout llBgColor,
      @NonNull LinearLayout llBorderColor, @NonNull LinearLayout llColorParentOne,
      @NonNull LinearLayout llColorParentThree, @NonNull LinearLayout llColorParentTwo,
      @NonNull LinearLayout llSubjectColor, @NonNull TextView nameText,
      @NonNull RelativeLayout nameContent, @NonNull TextView requiredText,
      @NonNull ImageView requiredValue, @NonNull RelativeLayout requiredWrapper,
      @NonNull RecyclerView rvFormType, @NonNull TextView typeText,
      @NonNull LinearLayout typeWrapper, @NonNull View viewBgColor,
      @NonNull View viewBorderColor, @NonNull View viewTextColor) {
    this.rootView = rootView;
    this.deleteEtName = deleteEtName;
    this.editBack = editBack;
    this.editSave = editSave;
    this.editText = editText;
    this.editTop = editTop;
    this.etName = etName;
    this.ivSelectBgColor = ivSelectBgColor;
    this.ivSelectBorderColor = ivSelectBorderColor;
    this.ivSelectTextColor = ivSelectTextColor;
    this.llBgColor = llBgColor;
    this.llBorderColor = llBorderColor;
    this.llColorParentOne = llColorParentOne;
    this.llColorParentThree = llColorParentThree;
    this.llColorParentTwo = llColorParentTwo;
    this.llSubjectColor = llSubjectColor;
    this.nameText = nameText;
    this.nameContent = nameContent;
    this.requiredText = requiredText;
    this.requiredValue = requiredValue;
    this.requiredWrapper = requiredWrapper;
    this.rvFormType = rvFormType;
    this.typeText = typeText;
    this.typeWrapper = typeWrapper;
    this.viewBgColor = viewBgColor;
    this.viewBorderColor = viewBorderColor;
    this.viewTextColor = viewTextColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same LinearLayout on every call; every bound field was found beneath it.
    return rootView;
  }

  @NonNull
  public static DialogEditH5FormInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the layout parameters declared on the XML
    // root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditH5FormInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so root is this layout's own root and not the parent that
    // the inflater would otherwise return.
    View root = inflater.inflate(LayoutIds.dialog_edit_h5_form_input, parent, false);
    // Calls addView on parent, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated view. Each id is searched beneath rootView, and a match of the wrong
   * class fails its cast with a ClassCastException.
   */
  @NonNull
  public static DialogEditH5FormInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The label and the later String share a name but not a namespace. Code after the block runs
    // only through a break.
    missingId: {
      id = ViewIds.delete_et_name;
      ImageView deleteEtName = ViewBindings.findChildViewById(rootView, id);
      if (deleteEtName == null) {
        break missingId;
      }

      id = ViewIds.edit_back;
      ImageView editBack = ViewBindings.findChildViewById(rootView, id);
      if (editBack == null) {
        break missingId;
      }

      id = ViewIds.edit_save;
      ImageView editSave = ViewBindings.findChildViewById(rootView, id);
      if (editSave == null) {
        break missingId;
      }

      id = ViewIds.edit_text;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ViewIds.edit_top;
      RelativeLayout editTop = ViewBindings.findChildViewById(rootView, id);
      if (editTop == null) {
        break missingId;
      }

      id = ViewIds.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = ViewIds.iv_select_bg_color;
      ImageView ivSelectBgColor = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectBgColor == null) {
        break missingId;
      }

      id = ViewIds.iv_select_border_color;
      ImageView ivSelectBorderColor = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectBorderColor == null) {
        break missingId;
      }

      id = ViewIds.iv_select_text_color;
      ImageView ivSelectTextColor = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectTextColor == null) {
        break missingId;
      }

      id = ViewIds.ll_bg_color;
      LinearLayout llBgColor = ViewBindings.findChildViewById(rootView, id);
      if (llBgColor == null) {
        break missingId;
      }

      id = ViewIds.ll_border_color;
      LinearLayout llBorderColor = ViewBindings.findChildViewById(rootView, id);
      if (llBorderColor == null) {
        break missingId;
      }

      id = ViewIds.ll_color_parent_one;
      LinearLayout llColorParentOne = ViewBindings.findChildViewById(rootView, id);
      if (llColorParentOne == null) {
        break missingId;
      }

      id = ViewIds.ll_color_parent_three;
      LinearLayout llColorParentThree = ViewBindings.findChildViewById(rootView, id);
      if (llColorParentThree == null) {
        break missingId;
      }

      id = ViewIds.ll_color_parent_two;
      LinearLayout llColorParentTwo = ViewBindings.findChildViewById(rootView, id);
      if (llColorParentTwo == null) {
        break missingId;
      }

      id = ViewIds.ll_subject_color;
      LinearLayout llSubjectColor = ViewBindings.findChildViewById(rootView, id);
      if (llSubjectColor == null) {
        break missingId;
      }

      // If both name and type were missing, only name would be reported, because the lookups run
      // in alphabetical id order and stop at the first null.
      id = ViewIds.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.name_content;
      RelativeLayout nameContent = ViewBindings.findChildViewById(rootView, id);
      if (nameContent == null) {
        break missingId;
      }

      id = ViewIds.required;
      TextView requiredText = ViewBindings.findChildViewById(rootView, id);
      if (requiredText == null) {
        break missingId;
      }

      id = ViewIds.required_value;
      ImageView requiredValue = ViewBindings.findChildViewById(rootView, id);
      if (requiredValue == null) {
        break missingId;
      }

      id = ViewIds.required_wrapper;
      RelativeLayout requiredWrapper = ViewBindings.findChildViewById(rootView, id);
      if (requiredWrapper == null) {
        break missingId;
      }

      id = ViewIds.rv_form_type;
      RecyclerView rvFormType = ViewBindings.findChildViewById(rootView, id);
      if (rvFormType == null) {
        break missingId;
      }

      id = ViewIds.type;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = ViewIds.type_wrapper;
      LinearLayout typeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (typeWrapper == null) {
        break missingId;
      }

      id = ViewIds.view_bg_color;
      View viewBgColor = ViewBindings.findChildViewById(rootView, id);
      if (viewBgColor == null) {
        break missingId;
      }

      id = ViewIds.view_border_color;
      View viewBorderColor = ViewBindings.findChildViewById(rootView, id);
      if (viewBorderColor == null) {
        break missingId;
      }

      id = ViewIds.view_text_color;
      View viewTextColor = ViewBindings.findChildViewById(rootView, id);
      if (viewTextColor == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeed. Arguments must follow the constructor's
      // parameter order, since many neighbours share a type.
      return new DialogEditH5FormInputBinding((LinearLayout) rootView, deleteEtName, editBack,
          editSave, editText, editTop, etName, ivSelectBgColor, ivSelectBorderColor,
          ivSelectTextColor, llBgColor, llBorderColor, llColorParentOne, llColorParentThree,
          llColorParentTwo, llSubjectColor, nameText, nameContent, requiredText, requiredValue,
          requiredWrapper, rvFormType, typeText, typeWrapper, viewBgColor, viewBorderColor,
          viewTextColor);
    }
    // id holds the id of the first view not found, because each break follows its assignment. It
    // is turned into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout edited without keeping every id above fails when the binding is created, not when a
    // field is later used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
