/*
 * Gives callers typed references to the views of the about-screen layout, each resolved once when
 * the binding is built. Both inflate overloads lead into bind, which searches for each required
 * child by ID in a fixed order. It either hands all of them to the private constructor or throws,
 * naming the first ID it could not find. The root RelativeLayout is held twice: as the private
 * rootView returned by getRoot and as the public rlRoot, both pointing to one object. Every field
 * is final, so the references cannot change after construction.
 */
package cn.talbenia.eqxiu.module.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityAboutEqxBinding implements ViewBinding {
  /**
   * The same object as rlRoot. It is kept private and reached through getRoot, which is the
   * accessor the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout llCheckUpdate;

  @NonNull
  public final LinearLayout llEqxiuInfo;

  @NonNull
  public final LinearLayout llFollowEqx;

  @NonNull
  public final LinearLayout llNewVersion;

  @NonNull
  public final LinearLayout llPcIntroduce;

  @NonNull
  public final LinearLayout llServicePhone;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final TextView tvIcp;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private ActivityAboutEqxBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlRoot,
      @NonNull ImageView imgIcon, @NonNull LinearLayout llCheckUpdate,
      @NonNull LinearLayout llEqxiuInfo, @NonNull LinearLayout llFollowEqx,
      @NonNull LinearLayout llNewVersion, @NonNull LinearLayout llPcIntroduce,
      @NonNull LinearLayout llServicePhone, @NonNull TitleBar title, @NonNull TextView tvIcp,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
    this.imgIcon = imgIcon;
    this.llCheckUpdate = llCheckUpdate;
    this.llEqxiuInfo = llEqxiuInfo;
    this.llFollowEqx = llFollowEqx;
    this.llNewVersion = llNewVersion;
    this.llPcIntroduce = llPcIntroduce;
    this.llServicePhone = llServicePhone;
    this.title = title;
    this.tvIcp = tvIcp;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until it is added
   * somewhere.
   */
  @NonNull
  public static ActivityAboutEqxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutEqxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but attachToParent false, so the parent can supply layout params for the root
    // without adding it yet.
    View root = inflater.inflate(LayoutIds.activity_about_eqx, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutEqxBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException before any child is checked.
    RelativeLayout _rootView = (RelativeLayout) rootView;
    int id;
    // Each step sets id before searching, so a break leaves id naming the absent view. For
    // example, if img_icon is found but ll_check_update is not, the second check breaks with id
    // equal to ViewIds.ll_check_update.
    missingId: {
      id = ViewIds.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_check_update;
      LinearLayout llCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llCheckUpdate == null) {
        break missingId;
      }

      id = ViewIds.ll_eqxiu_info;
      LinearLayout llEqxiuInfo = ViewBindings.findChildViewById(rootView, id);
      if (llEqxiuInfo == null) {
        break missingId;
      }

      id = ViewIds.ll_follow_eqx;
      LinearLayout llFollowEqx = ViewBindings.findChildViewById(rootView, id);
      if (llFollowEqx == null) {
        break missingId;
      }

      id = ViewIds.ll_new_version;
      LinearLayout llNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (llNewVersion == null) {
        break missingId;
      }

      id = ViewIds.ll_pc_introduce;
      LinearLayout llPcIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (llPcIntroduce == null) {
        break missingId;
      }

      id = ViewIds.ll_service_phone;
      LinearLayout llServicePhone = ViewBindings.findChildViewById(rootView, id);
      if (llServicePhone == null) {
        break missingId;
      }

      id = ViewIds.title;
      // The result is assigned to TitleBar, so a view with this ID but of another class fails with
      // ClassCastException rather than being treated as missing.
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.tv_icp;
      TextView tvIcp = ViewBindings.findChildViewById(rootView, id);
      if (tvIcp == null) {
        break missingId;
      }

      id = ViewIds.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // _rootView fills both the rootView and rlRoot parameters.
      return new ActivityAboutEqxBinding(_rootView, _rootView, imgIcon, llCheckUpdate,
          llEqxiuInfo, llFollowEqx, llNewVersion, llPcIntroduce, llServicePhone, title, tvIcp,
          tvVersion);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message, and only the first missing view is reported even
    // when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
