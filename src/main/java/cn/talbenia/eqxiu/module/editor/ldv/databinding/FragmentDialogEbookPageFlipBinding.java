/*
 * Binds the views of the page-flip settings dialog layout to typed fields, so callers reach them
 * without repeated lookups. A caller either inflates the layout through inflate or
 * inflateWithParent, both of which end in bind, or passes an already inflated root to bind
 * directly. bind finds each required child by its resource ID and builds the instance only when
 * all eight are found; otherwise it throws, naming the first ID it could not find. Every field is
 * final and set once in the private constructor, so a binding always reflects the view tree it was
 * built from.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class FragmentDialogEbookPageFlipBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as the concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final ImageView saveImage;

  @NonNull
  public final LinearLayout autoFlipLayout;

  @NonNull
  public final RadioButton horizontalRadio;

  @NonNull
  public final RadioButton verticalRadio;

  @NonNull
  public final RadioGroup flipTypeGroup;

  @NonNull
  public final Switch autoFlipSwitch;

  @NonNull
  public final View viewHolder;

  /**
   * Called only from bind, which has checked every argument for null before calling it.
   */
  private FragmentDialogEbookPageFlipBinding(@NonNull LinearLayout root,
      @NonNull ImageView cancelImage, @NonNull ImageView saveImage,
      @NonNull LinearLayout autoFlipLayout, @NonNull RadioButton horizontalRadio,
      @NonNull RadioButton verticalRadio, @NonNull RadioGroup flipTypeGroup,
      @NonNull Switch autoFlipSwitch, @NonNull View viewHolder) {
    this.root = root;
    this.cancelImage = cancelImage;
    this.saveImage = saveImage;
    this.autoFlipLayout = autoFlipLayout;
    this.horizontalRadio = horizontalRadio;
    this.verticalRadio = verticalRadio;
    this.flipTypeGroup = flipTypeGroup;
    this.autoFlipSwitch = autoFlipSwitch;
    this.viewHolder = viewHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the parent only supplies layout
   * parameters and the view is then added by hand; bind runs on the new root in both cases.
   */
  @NonNull
  public static FragmentDialogEbookPageFlipBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_dialog_ebook_page_flip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogEbookPageFlipBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, and each step overwrites it before its lookup, so a break out
    // of the labeled block leaves it naming the view that was not found; for example, a layout
    // missing only rb_vertical fails with that ID after the first four lookups succeed.
    int id;
    missingId: {
      id = ResourceIds.iv_cancel;
      ImageView cancelImage = ViewBindings.findChildViewById(rootView, id);
      if (cancelImage == null) {
        break missingId;
      }

      id = ResourceIds.iv_save;
      ImageView saveImage = ViewBindings.findChildViewById(rootView, id);
      if (saveImage == null) {
        break missingId;
      }

      id = ResourceIds.ll_auto_flip;
      LinearLayout autoFlipLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoFlipLayout == null) {
        break missingId;
      }

      id = ResourceIds.rb_horizontal;
      RadioButton horizontalRadio = ViewBindings.findChildViewById(rootView, id);
      if (horizontalRadio == null) {
        break missingId;
      }

      id = ResourceIds.rb_vertical;
      RadioButton verticalRadio = ViewBindings.findChildViewById(rootView, id);
      if (verticalRadio == null) {
        break missingId;
      }

      id = ResourceIds.rg_flip_type;
      RadioGroup flipTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (flipTypeGroup == null) {
        break missingId;
      }

      id = ResourceIds.switch_auto_flip;
      Switch autoFlipSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoFlipSwitch == null) {
        break missingId;
      }

      id = ResourceIds.view_holder;
      View viewHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewHolder == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentDialogEbookPageFlipBinding((LinearLayout) rootView, cancelImage, saveImage,
          autoFlipLayout, horizontalRadio, verticalRadio, flipTypeGroup, autoFlipSwitch, viewHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentDialogEbookPageFlipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }
}
