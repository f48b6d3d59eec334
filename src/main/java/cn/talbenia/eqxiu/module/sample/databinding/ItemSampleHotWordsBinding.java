/*
 * Binds the item_sample_hot_words layout, a LinearLayout root holding one TextView. inflate builds
 * the view and passes it to bind, which returns an instance only if tv_words is found, so
 * wordsText is never null.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.LayoutIds;
import app.res5.ViewIds;

public final class ItemSampleHotWordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView wordsText;

  private ItemSampleHotWordsBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView wordsText) {
    this.rootLayout = rootLayout;
    this.wordsText = wordsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSampleHotWordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for use without a container: parent is null and attachToParent is false, so the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSampleHotWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the item's own view; attachToParent set to true requires
    // a non-null parent.
    View root = inflater.inflate(LayoutIds.item_sample_hot_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSampleHotWordsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, so the error can name it.
    int id;
    missingId: {
      id = ViewIds.tv_words;
      TextView wordsText = ViewBindings.findChildViewById(rootView, id);
      if (wordsText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ItemSampleHotWordsBinding((LinearLayout) rootView, wordsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
