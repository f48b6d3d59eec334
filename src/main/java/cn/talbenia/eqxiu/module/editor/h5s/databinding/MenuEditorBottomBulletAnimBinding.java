/*
 * Holds typed references to the views of the menu_editor_bottom_bullet_anim layout, whose root is
 * a RelativeLayout. inflate and inflateInto inflate that layout and pass the view to bind, which
 * looks up each child id in turn and creates the object only when all of them are present. The
 * child found under eis_anim_time is an included layout, so its root is wrapped in its own
 * ViewEqxIndicatorSeekBarBinding, while delayTime keeps the EqxIndicatorSeekBar view itself.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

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

import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.EqxIndicatorSeekBar;

import app.res4.LayoutIds;
import app.res4.ViewIds;

public final class MenuEditorBottomBulletAnimBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding object rather than a view, so the views inside the included layout are
   * reached through it.
   */
  @NonNull
  public final ViewEqxIndicatorSeekBarBinding animTime;

  @NonNull
  public final EqxIndicatorSeekBar delayTime;

  @NonNull
  public final LinearLayout editorDetailAnimMenu;

  @NonNull
  public final ImageView ivAnimCancel;

  @NonNull
  public final ImageView ivAnimEnsure;

  @NonNull
  public final LinearLayout llEditorTitleAnimMenu;

  /**
   * Same object as the private root and as the result of getRoot.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView tvAnimName;

  private MenuEditorBottomBulletAnimBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewEqxIndicatorSeekBarBinding animTime, @NonNull EqxIndicatorSeekBar delayTime,
      @NonNull LinearLayout editorDetailAnimMenu, @NonNull ImageView ivAnimCancel,
      @NonNull ImageView ivAnimEnsure, @NonNull LinearLayout llEditorTitleAnimMenu,
      @NonNull RelativeLayout rootContainer, @NonNull TextView tvAnimName) {
    this.rootView = rootView;
    this.animTime = animTime;
    this.delayTime = delayTime;
    this.editorDetailAnimMenu = editorDetailAnimMenu;
    this.ivAnimCancel = ivAnimCancel;
    this.ivAnimEnsure = ivAnimEnsure;
    this.llEditorTitleAnimMenu = llEditorTitleAnimMenu;
    this.rootContainer = rootContainer;
    this.tvAnimName = tvAnimName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuEditorBottomBulletAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static MenuEditorBottomBulletAnimBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root rather than
    // parent; the optional attach happens afterwards.
    final View view = inflater.inflate(LayoutIds.menu_editor_bottom_bullet_anim, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static MenuEditorBottomBulletAnimBinding bind(@NonNull View viewRoot) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // Any lookup that returns null breaks out of this labeled block, leaving id set to that
    // lookup's id for the exception below.
    missingId: {
      id = ViewIds.eis_anim_time;
      View animTimeView = ViewBindings.findChildViewById(viewRoot, id);
      if (animTimeView == null) {
        break missingId;
      }
      // The include's root is first found as a plain View and then handed to
      // ViewEqxIndicatorSeekBarBinding.bind, and the returned binding, not the raw view, is what
      // gets stored.
      ViewEqxIndicatorSeekBarBinding animTime = ViewEqxIndicatorSeekBarBinding.bind(animTimeView);

      id = ViewIds.eis_delay_time;
      // Assigned directly to an EqxIndicatorSeekBar variable, so the view under eis_delay_time
      // must be that class or a subclass, otherwise ClassCastException is thrown.
      EqxIndicatorSeekBar delayTime = ViewBindings.findChildViewById(viewRoot, id);
      if (delayTime == null) {
        break missingId;
      }

      id = ViewIds.fl_editor_detail_anim_menu;
      LinearLayout editorDetailAnimMenu = ViewBindings.findChildViewById(viewRoot, id);
      if (editorDetailAnimMenu == null) {
        break missingId;
      }

      id = ViewIds.iv_anim_cancle;
      ImageView ivAnimCancel = ViewBindings.findChildViewById(viewRoot, id);
      if (ivAnimCancel == null) {
        break missingId;
      }

      id = ViewIds.iv_anim_ensure;
      ImageView ivAnimEnsure = ViewBindings.findChildViewById(viewRoot, id);
      if (ivAnimEnsure == null) {
        break missingId;
      }

      id = ViewIds.ll_editor_title_anim_menu;
      LinearLayout llEditorTitleAnimMenu = ViewBindings.findChildViewById(viewRoot, id);
      if (llEditorTitleAnimMenu == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById searches only
      // descendants; the cast fails if the layout's top element is not a RelativeLayout.
      RelativeLayout rootContainer = (RelativeLayout) viewRoot;

      id = ViewIds.tv_anim_name;
      TextView tvAnimName = ViewBindings.findChildViewById(viewRoot, id);
      if (tvAnimName == null) {
        break missingId;
      }

      return new MenuEditorBottomBulletAnimBinding((RelativeLayout) viewRoot, animTime, delayTime,
          editorDetailAnimMenu, ivAnimCancel, ivAnimEnsure, llEditorTitleAnimMenu, rootContainer,
          tvAnimName);
    }
    // The integer id is converted to its resource name, so the message identifies which view the
    // layout is missing.
    String missingId = viewRoot.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
