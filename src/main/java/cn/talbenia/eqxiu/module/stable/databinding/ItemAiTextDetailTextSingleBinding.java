/*
 * Binds the single-line text-entry item to typed fields: a title, its container, an EditText, a
 * clear icon and a count TextView. Either inflate overload builds the tree from the single-line
 * layout and passes its root to bind. bind looks up each child by its _single id and builds the
 * binding only when all five are found. On the first miss it throws a NullPointerException naming
 * that id.
 */
package cn.talbenia.eqxiu.module.stable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res3.ResourceIds;
import app.res3.LayoutIds;

/**
 * Its fields match the multiline binding one for one, but the two are not interchangeable: each
 * reads its own layout and its own id set.
 */
public final class ItemAiTextDetailTextSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final TextView contentCount;

  @NonNull
  public final EditText textInput;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleParent;

  /**
   * Private; every argument comes from a successful lookup in bind.
   */
  private ItemAiTextDetailTextSingleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clearIcon, @NonNull TextView contentCount, @NonNull EditText textInput,
      @NonNull TextView title, @NonNull LinearLayout titleParent) {
    this.rootView = rootView;
    this.clearIcon = clearIcon;
    this.contentCount = contentCount;
    this.textInput = textInput;
    this.title = title;
    this.titleParent = titleParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiTextDetailTextSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiTextDetailTextSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params; the attach is done by addView below.
    // That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_ai_text_detail_text_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiTextDetailTextSingleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Each failed check breaks out with id still set to the view being sought. So if
    // ll_title_parent_single is missing, the error names it, and the count and title lookups are
    // skipped.
    missingId: {
      id = ResourceIds.et_input_des_single;
      EditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = ResourceIds.iv_clear_content_single;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = ResourceIds.ll_title_parent_single;
      LinearLayout titleParent = ViewBindings.findChildViewById(rootView, id);
      if (titleParent == null) {
        break missingId;
      }

      id = ResourceIds.tv_content_count_single;
      TextView contentCount = ViewBindings.findChildViewById(rootView, id);
      if (contentCount == null) {
        break missingId;
      }

      id = ResourceIds.tv_title_single;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast of the root comes last, after every child has been found.
      return new ItemAiTextDetailTextSingleBinding((LinearLayout) rootView, clearIcon, contentCount,
          textInput, title, titleParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
