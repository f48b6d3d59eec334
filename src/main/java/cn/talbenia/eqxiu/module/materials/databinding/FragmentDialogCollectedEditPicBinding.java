/*
 * Binds the views of the fragment_dialog_collected_edit_pic layout to typed fields. inflate builds
 * the view tree and hands its root to bind. bind finds a loading view, a RelativeLayout, a
 * RecyclerView and a SmartRefreshLayout beneath the root and wraps them, with the root
 * LinearLayout, in one immutable object. The constructor is private, so the two inflate overloads
 * and bind are the only ways to get an instance. If any view is absent, bind throws instead of
 * returning a partial binding.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class FragmentDialogCollectedEditPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout rlCollectBg;

  @NonNull
  public final RecyclerView rvPictures;

  @NonNull
  public final SmartRefreshLayout srlCollectPic;

  private FragmentDialogCollectedEditPicBinding(@NonNull LinearLayout root,
      @NonNull LoadingView loadingView, @NonNull RelativeLayout rlCollectBg,
      @NonNull RecyclerView rvPictures, @NonNull SmartRefreshLayout srlCollectPic) {
    this.root = root;
    this.loadingView = loadingView;
    this.rlCollectBg = rlCollectBg;
    this.rvPictures = rvPictures;
    this.srlCollectPic = srlCollectPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDialogCollectedEditPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params while returning the layout's
    // own root. With attach true the inflater would return parent instead, and bind would search
    // the wrong tree.
    View root = inflater.inflate(LayoutIds.fragment_dialog_collected_edit_pic, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCollectedEditPicBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on a break id holds the first missing view. For
    // example, if rv_pictures is absent, srl_collect_pic is never checked and the message names
    // rv_pictures.
    missingId: {
      id = ViewIds.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.rl_collect_bg;
      RelativeLayout rlCollectBg = ViewBindings.findChildViewById(rootView, id);
      if (rlCollectBg == null) {
        break missingId;
      }

      id = ViewIds.rv_pictures;
      RecyclerView rvPictures = ViewBindings.findChildViewById(rootView, id);
      if (rvPictures == null) {
        break missingId;
      }

      id = ViewIds.srl_collect_pic;
      SmartRefreshLayout srlCollectPic = ViewBindings.findChildViewById(rootView, id);
      if (srlCollectPic == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentDialogCollectedEditPicBinding((LinearLayout) rootView, loadingView,
          rlCollectBg, rvPictures, srlCollectPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentDialogCollectedEditPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
