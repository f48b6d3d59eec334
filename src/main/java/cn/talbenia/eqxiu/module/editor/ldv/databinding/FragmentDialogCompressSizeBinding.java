/*
 * Binds the compress size dialog layout to fifteen typed children under a LinearLayout root. They
 * are width and height inputs, cancel, lock and save images, a pixel section in a ScrollView, a
 * ratio section in a LinearLayout, their two labels, five ratio texts and a plain view. inflate
 * creates the layout and passes its root to bind, which checks the children in a fixed order and
 * builds the binding only if all are found. The first missing child ends the search and is
 * reported by resource name in a NullPointerException.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.ResourceIds;
import app.res2.LayoutIds;

public final class FragmentDialogCompressSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText heightInput;

  @NonNull
  public final EditText widthInput;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final ImageView lockButton;

  @NonNull
  public final ImageView saveButton;

  /**
   * byPxRoot is declared as a ScrollView, so the view under ll_by_px_root must be one. A view of
   * another class there fails with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ScrollView byPxRoot;

  @NonNull
  public final LinearLayout byRatioRoot;

  @NonNull
  public final TextView byPxText;

  @NonNull
  public final TextView byRatioText;

  @NonNull
  public final TextView ratio10Text;

  @NonNull
  public final TextView ratio100Text;

  @NonNull
  public final TextView ratio30Text;

  @NonNull
  public final TextView ratio50Text;

  @NonNull
  public final TextView ratio70Text;

  @NonNull
  public final View viewHolder;

  /**
   * Private, so the only way to get an instance is bind, after all fifteen views have been found.
   */
  private FragmentDialogCompressSizeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText heightInput, @NonNull EditText widthInput, @NonNull ImageView cancelButton,
      @NonNull ImageView lockButton, @NonNull ImageView saveButton, @NonNull ScrollView byPxRoot,
      @NonNull LinearLayout byRatioRoot, @NonNull TextView byPxText,
      @NonNull TextView byRatioText, @NonNull TextView ratio10Text, @NonNull TextView ratio100Text,
      @NonNull TextView ratio30Text, @NonNull TextView ratio50Text, @NonNull TextView ratio70Text,
      @NonNull View viewHolder) {
    this.rootView = rootView;
    this.heightInput = heightInput;
    this.widthInput = widthInput;
    this.cancelButton = cancelButton;
    this.lockButton = lockButton;
    this.saveButton = saveButton;
    this.byPxRoot = byPxRoot;
    this.byRatioRoot = byRatioRoot;
    this.byPxText = byPxText;
    this.byRatioText = byRatioText;
    this.ratio10Text = ratio10Text;
    this.ratio100Text = ratio100Text;
    this.ratio30Text = ratio30Text;
    this.ratio50Text = ratio50Text;
    this.ratio70Text = ratio70Text;
    this.viewHolder = viewHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCompressSizeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCompressSizeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so a true attachToParent with a null parent throws
    // there.
    View root = inflater.inflate(LayoutIds.fragment_dialog_compress_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCompressSizeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break reports exactly the view that failed. For example,
    // with both EditTexts present but iv_cancel missing, the third lookup breaks and the message
    // names iv_cancel.
    missingId: {
      id = ResourceIds.et_height;
      EditText heightInput = ViewBindings.findChildViewById(rootView, id);
      if (heightInput == null) {
        break missingId;
      }

      id = ResourceIds.et_width;
      EditText widthInput = ViewBindings.findChildViewById(rootView, id);
      if (widthInput == null) {
        break missingId;
      }

      id = ResourceIds.iv_cancel;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ResourceIds.iv_lock;
      ImageView lockButton = ViewBindings.findChildViewById(rootView, id);
      if (lockButton == null) {
        break missingId;
      }

      id = ResourceIds.iv_save;
      ImageView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ResourceIds.ll_by_px_root;
      ScrollView byPxRoot = ViewBindings.findChildViewById(rootView, id);
      if (byPxRoot == null) {
        break missingId;
      }

      id = ResourceIds.ll_by_ratio_root;
      LinearLayout byRatioRoot = ViewBindings.findChildViewById(rootView, id);
      if (byRatioRoot == null) {
        break missingId;
      }

      id = ResourceIds.tv_by_px;
      TextView byPxText = ViewBindings.findChildViewById(rootView, id);
      if (byPxText == null) {
        break missingId;
      }

      id = ResourceIds.tv_by_ratio;
      TextView byRatioText = ViewBindings.findChildViewById(rootView, id);
      if (byRatioText == null) {
        break missingId;
      }

      id = ResourceIds.tv_ratio_10;
      TextView ratio10Text = ViewBindings.findChildViewById(rootView, id);
      if (ratio10Text == null) {
        break missingId;
      }

      // Ratio 100 is checked before 30, 50 and 70, so if tv_ratio_100 and tv_ratio_30 are both
      // absent, only tv_ratio_100 appears in the exception.
      id = ResourceIds.tv_ratio_100;
      TextView ratio100Text = ViewBindings.findChildViewById(rootView, id);
      if (ratio100Text == null) {
        break missingId;
      }

      id = ResourceIds.tv_ratio_30;
      TextView ratio30Text = ViewBindings.findChildViewById(rootView, id);
      if (ratio30Text == null) {
        break missingId;
      }

      id = ResourceIds.tv_ratio_50;
      TextView ratio50Text = ViewBindings.findChildViewById(rootView, id);
      if (ratio50Text == null) {
        break missingId;
      }

      id = ResourceIds.tv_ratio_70;
      TextView ratio70Text = ViewBindings.findChildViewById(rootView, id);
      if (ratio70Text == null) {
        break missingId;
      }

      id = ResourceIds.view_holder;
      View viewHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewHolder == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast assumes the root element is a
      // LinearLayout.
      return new FragmentDialogCompressSizeBinding((LinearLayout) rootView, heightInput, widthInput,
          cancelButton, lockButton, saveButton, byPxRoot, byRatioRoot, byPxText, byRatioText,
          ratio10Text, ratio100Text, ratio30Text, ratio50Text, ratio70Text, viewHolder);
    }
    // This String local shares its name with the label without conflict, as labels have their own
    // namespace; getResourceName supplies the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
