/*
 * Gives typed access to the six child views of the item_hot_words_new layout. An instance comes
 * either from inflate, which builds the layout and passes its root to bind, or from bind on a view
 * already inflated elsewhere. bind looks each child up by id and builds the object only after all
 * six are found, so every public field is non-null.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.LayoutIds;
import app.res5.ViewIds;

public final class ItemHotWordsNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView hotWordsFlag;

  @NonNull
  public final RelativeLayout hotNumberLayout;

  @NonNull
  public final RelativeLayout hotNumberParent;

  @NonNull
  public final TextView hotNumber;

  @NonNull
  public final TextView hotNumberBold;

  @NonNull
  public final TextView wordsText;

  /**
   * Private, so the only way to get an instance is through bind, which has already rejected any
   * missing view.
   */
  private ItemHotWordsNewBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView hotWordsFlag, @NonNull RelativeLayout hotNumberLayout,
      @NonNull RelativeLayout hotNumberParent, @NonNull TextView hotNumber,
      @NonNull TextView hotNumberBold, @NonNull TextView wordsText) {
    this.rootLayout = rootLayout;
    this.hotWordsFlag = hotWordsFlag;
    this.hotNumberLayout = hotNumberLayout;
    this.hotNumberParent = hotNumberParent;
    this.hotNumber = hotNumber;
    this.hotNumberBold = hotNumberBold;
    this.wordsText = wordsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemHotWordsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotWordsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the item itself rather than the
    // parent. parent, when given, only supplies layout params, and attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_hot_words_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotWordsNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, so the error can name it.
    int id;
    // Ids are checked in field order and the first miss ends the block. If both
    // rl_hot_number_parent and tv_words are absent, id still holds rl_hot_number_parent, and only
    // that one is reported.
    missingId: {
      id = ViewIds.iv_iv_hot_words_flag;
      ImageView hotWordsFlag = ViewBindings.findChildViewById(rootView, id);
      if (hotWordsFlag == null) {
        break missingId;
      }

      id = ViewIds.rl_hot_number;
      RelativeLayout hotNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotNumberLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_hot_number_parent;
      RelativeLayout hotNumberParent = ViewBindings.findChildViewById(rootView, id);
      if (hotNumberParent == null) {
        break missingId;
      }

      id = ViewIds.tv_hot_number;
      TextView hotNumber = ViewBindings.findChildViewById(rootView, id);
      if (hotNumber == null) {
        break missingId;
      }

      id = ViewIds.tv_hot_number_bold;
      TextView hotNumberBold = ViewBindings.findChildViewById(rootView, id);
      if (hotNumberBold == null) {
        break missingId;
      }

      id = ViewIds.tv_words;
      TextView wordsText = ViewBindings.findChildViewById(rootView, id);
      if (wordsText == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemHotWordsNewBinding((RelativeLayout) rootView, hotWordsFlag, hotNumberLayout,
          hotNumberParent, hotNumber, hotNumberBold, wordsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
