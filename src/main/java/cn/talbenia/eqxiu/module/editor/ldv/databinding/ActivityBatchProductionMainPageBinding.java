package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;
import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.res2.R;

/**
 * Holds typed references to the views of the batch production main page layout, whose root must
 * be a LinearLayout: completeButton is the template list, nameEdit the title bar and titleText the
 * loading view. Only bind creates an instance, and only after every view is found.
 */
public final class ActivityBatchProductionMainPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView completeButton;

  @NonNull
  public final TitleBar nameEdit;

  @NonNull
  public final LoadingView titleText;

  private ActivityBatchProductionMainPageBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView completeButton, @NonNull TitleBar nameEdit, @NonNull LoadingView titleText) {
    this.rootView = rootView;
    this.completeButton = completeButton;
    this.nameEdit = nameEdit;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatchProductionMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatchProductionMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_batch_production_main_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatchProductionMainPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.complete_button;
      RecyclerView completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.name_edit;
      TitleBar nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.title_text;
      LoadingView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ActivityBatchProductionMainPageBinding((LinearLayout) rootView, completeButton, nameEdit, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
