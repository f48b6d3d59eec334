/*
 * Binds the folder row layout to typed handles for a download icon, a rounded cover, a title and a
 * description. It searches for the same four child ids as the file-row binding above, but inflates
 * the folder layout resource, so the two rows can be laid out differently while adapter code fills
 * them the same way. Both inflate overloads lead into bind, which either returns a complete
 * binding or throws naming the first child it could not find. getRoot hands back the outer
 * LinearLayout.
 */
package cn.talbenia.eqxiu.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView;

import app.resources.LayoutRes;
import app.resources.ViewIds;

public final class ItemEnvironmentCreateFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final EqxRoundImageView coverBg;

  @NonNull
  public final TextView detailDes;

  @NonNull
  public final TextView detailTitle;

  private ItemEnvironmentCreateFolderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView downloadIcon, @NonNull EqxRoundImageView coverBg,
      @NonNull TextView detailDes, @NonNull TextView detailTitle) {
    this.rootView = rootView;
    this.downloadIcon = downloadIcon;
    this.coverBg = coverBg;
    this.detailDes = detailDes;
    this.detailTitle = detailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnvironmentCreateFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnvironmentCreateFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent fixed to false so that bind always receives the row root
    // itself; when attaching is requested, addView adds it to the parent afterwards.
    View root = inflater.inflate(LayoutRes.item_environment_create_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnvironmentCreateFolderBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that came back null; for
    // example, if only the title is absent, the first three lookups pass and id ends as
    // tv_environment_create_detail_title.
    int id;
    missingId: {
      id = ViewIds.iv_environment_create_download;
      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_material_list_cover_bg;
      EqxRoundImageView coverBg = ViewBindings.findChildViewById(rootView, id);
      if (coverBg == null) {
        break missingId;
      }

      id = ViewIds.tv_environment_create_detail_des;
      TextView detailDes = ViewBindings.findChildViewById(rootView, id);
      if (detailDes == null) {
        break missingId;
      }

      id = ViewIds.tv_environment_create_detail_title;
      TextView detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      // Every field reaching this constructor has passed its null check, which is why all of them
      // can be marked non-null.
      return new ItemEnvironmentCreateFolderBinding((LinearLayout) rootView, downloadIcon, coverBg,
          detailDes, detailTitle);
    }
    // getResourceName converts the numeric id into a name such as package:id/entry so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
