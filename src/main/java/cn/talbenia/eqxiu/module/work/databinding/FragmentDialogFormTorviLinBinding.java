/*
 * Binds a dialog layout whose FrameLayout root holds a title bar, a button container, a text view
 * and a WebView. inflate builds it from LayoutIds.fragment_dialog_form_red_paper, and bind looks
 * up the four children by id before building the instance. The field names differ from the ids
 * they come from, so a search of the layout for an id built from a field name finds nothing. A
 * missing child makes bind throw a NullPointerException naming that id.
 */
package cn.talbenia.eqxiu.module.work.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.resource.LayoutIds;
import app.resource.ResourceIds;

public final class FragmentDialogFormTorviLinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Taken from the id red_paper_title_bar.
   */
  @NonNull
  public final TitleBar torviLinTitleBar;

  @NonNull
  public final RelativeLayout rlButtonParent;

  @NonNull
  public final TextView tvChooseFormTorviLin;

  /**
   * Taken from the id wv_red_paper_web_view.
   */
  @NonNull
  public final WebView wvTorviLinWebView;

  private FragmentDialogFormTorviLinBinding(@NonNull FrameLayout rootView,
      @NonNull TitleBar torviLinTitleBar, @NonNull RelativeLayout rlButtonParent,
      @NonNull TextView tvChooseFormTorviLin, @NonNull WebView wvTorviLinWebView) {
    this.rootView = rootView;
    this.torviLinTitleBar = torviLinTitleBar;
    this.rlButtonParent = rlButtonParent;
    this.tvChooseFormTorviLin = tvChooseFormTorviLin;
    this.wvTorviLinWebView = wvTorviLinWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogFormTorviLinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogFormTorviLinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fragment_dialog_form_red_paper, whose name does not follow the class
    // name. The inflater does not attach here, and attaching below needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_dialog_form_red_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogFormTorviLinBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so a missing view can be reported by name.
    int id;
    // Each lookup stores its id first and breaks to the throw on null. The error therefore names
    // the first of the four ids, in this order, that is absent.
    missingId: {
      id = ResourceIds.red_paper_title_bar;
      TitleBar torviLinTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (torviLinTitleBar == null) {
        break missingId;
      }

      id = ResourceIds.rl_button_parent;
      RelativeLayout rlButtonParent = ViewBindings.findChildViewById(rootView, id);
      if (rlButtonParent == null) {
        break missingId;
      }

      id = ResourceIds.tv_choose_form_red_paper;
      TextView tvChooseFormTorviLin = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseFormTorviLin == null) {
        break missingId;
      }

      id = ResourceIds.wv_red_paper_web_view;
      WebView wvTorviLinWebView = ViewBindings.findChildViewById(rootView, id);
      if (wvTorviLinWebView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new FragmentDialogFormTorviLinBinding((FrameLayout) rootView, torviLinTitleBar,
          rlButtonParent, tvChooseFormTorviLin, wvTorviLinWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
