/*
 * Holds typed references to the views of the ll_bullet_edit_menu layout that carry the ids looked
 * up in bind, so callers reach them as fields instead of searching the tree themselves. An
 * instance comes from inflate, which builds the layout from LayoutIds.ll_bullet_edit_menu, may add
 * it to a parent, and then hands the root to bind; or it comes from bind directly on a tree that
 * is already inflated. bind looks up each child id in a fixed order and calls the private
 * constructor only when all of them are found, so a returned instance never holds a null field.
 * The first id that cannot be found ends binding with a NullPointerException naming that resource.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ViewIds;

import cn.talbenia.eqxiu.lib.base.widget.KeyboardPanel;

/**
 * Instances never change: every field is final and set once in the constructor, and the class is
 * final, so no subclass can add state.
 */
public final class LlBulletEditMenuBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the incoming view to RelativeLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etDefaultWriting;

  /**
   * Typed as RelativeLayout, not EditText, so the view under et_single_multiple_choice must be a
   * RelativeLayout or bind fails on it.
   */
  @NonNull
  public final RelativeLayout etSingleMultipleChoice;

  @NonNull
  public final ImageView ivCancelEdit;

  @NonNull
  public final ImageView ivClearLeaveMessage;

  @NonNull
  public final ImageView ivEnsureEdit;

  @NonNull
  public final ImageView ivKeyboardLocation;

  @NonNull
  public final ImageView ivLineLikeStyle;

  @NonNull
  public final ImageView ivRandomColorChoice;

  @NonNull
  public final ImageView ivRandomColorQuestion;

  @NonNull
  public final ImageView ivScoreFlower;

  @NonNull
  public final ImageView ivScoreGesture;

  @NonNull
  public final ImageView ivScoreHeart;

  @NonNull
  public final ImageView ivSelectBorderColor;

  @NonNull
  public final ImageView ivSelectBulletColor;

  @NonNull
  public final ImageView ivSelectIconColor;

  @NonNull
  public final ImageView ivSolidColorChoice;

  /**
   * Declared with the project's KeyboardPanel type, so the view under ViewIds.keyboard must be
   * that class or a subclass. Otherwise the assignment in bind throws ClassCastException instead
   * of returning a binding.
   */
  @NonNull
  public final KeyboardPanel keyboard;

  @NonNull
  public final LinearLayout llBulletColor;

  @NonNull
  public final LinearLayout llBulletParent;

  @NonNull
  public final LinearLayout llChangeMessage;

  @NonNull
  public final LinearLayout llEditTitleContainer;

  @NonNull
  public final LinearLayout llIconBgColor;

  @NonNull
  public final LinearLayout llIconBgColorParent;

  @NonNull
  public final LinearLayout llIconColor;

  @NonNull
  public final LinearLayout llIconColorParent;

  @NonNull
  public final LinearLayout llLikeStyleParent;

  @NonNull
  public final LinearLayout llRandomColor;

  @NonNull
  public final LinearLayout llSingleMultipleChoice;

  @NonNull
  public final LinearLayout llSolidColor;

  @NonNull
  public final LinearLayout llStyleParent;

  @NonNull
  public final LinearLayout llTitleContainer;

  /**
   * Same object as rootView. bind takes it from the root itself rather than searching for it, so
   * it can never be the missing view.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final ScrollView slFunctionParent;

  @NonNull
  public final Switch switchAllowCopy;

  @NonNull
  public final Switch switchAutoPlay;

  @NonNull
  public final Switch switchAutoSend;

  @NonNull
  public final Switch switchLoopPlay;

  @NonNull
  public final Switch switchSampleLocation;

  @NonNull
  public final Switch switchSupportLike;

  @NonNull
  public final TextView tvBarrageFunction;

  @NonNull
  public final TextView tvBarrageStyle;

  @NonNull
  public final TextView tvMultipleChoice;

  @NonNull
  public final TextView tvSingleChoice;

  /**
   * Plain View type, so a widget of any class under these three ids binds without a cast failure.
   */
  @NonNull
  public final View viewBulletColor;

  @NonNull
  public final View viewIconBgColor;

  @NonNull
  public final View viewIconColor;

  /**
   * Private, so instances come only from bind, after every argument has been null-checked. It only
   * stores references and does no checking of its own.
   */
  private LlBulletEditMenuBinding(@NonNull RelativeLayout rootView, @NonNull EditText etDefaultWriting,
      @NonNull RelativeLayout etSingleMultipleChoice, @NonNull ImageView ivCancelEdit,
      @NonNull ImageView ivClearLeaveMessage, @NonNull ImageView ivEnsureEdit,
      @NonNull ImageView ivKeyboardLocation, @NonNull ImageView ivLineLikeStyle,
      @NonNull ImageView ivRandomColorChoice, @NonNull ImageView ivRandomColorQuestion,
      @NonNull ImageView ivScoreFlower, @NonNull ImageView ivScoreGesture,
      @NonNull ImageView ivScoreHeart, @NonNull ImageView ivSelectBorderColor,
      @NonNull ImageView ivSelectBulletColor, @NonNull ImageView ivSelectIconColor,
      @NonNull ImageView ivSolidColorChoice, @NonNull KeyboardPanel keyboard,
      @NonNull LinearLayout llBulletColor, @NonNull LinearLayout llBulletParent,
      @NonNull LinearLayout llChangeMessage, @NonNull LinearLayout llEditTitleContainer,
      @NonNull LinearLayout llIconBgColor, @NonNull LinearLayout llIconBgColorParent,
      @NonNull LinearLayout llIconColor, @NonNull LinearLayout llIconColorParent,
      @NonNull LinearLayout llLikeStyleParent, @NonNull LinearLayout llRandomColor,
      @NonNull LinearLayout llSingleMultipleChoice, @NonNull LinearLayout llSolidColor,
      @NonNull LinearLayout llStyleParent, @NonNull LinearLayout llTitleContainer,
      @NonNull RelativeLayout rlContainer, @NonNull ScrollView slFunctionParent,
      @NonNull Switch switchAllowCopy, @NonNull Switch switchAutoPlay, @NonNull Switch switchAutoSend,
      @NonNull Switch switchLoopPlay, @NonNull Switch switchSampleLocation,
      @NonNull Switch switchSupportLike, @NonNull TextView tvBarrageFunction,
      @NonNull TextView tvBarrageStyle, @NonNull TextView tvMultipleChoice,
      @NonNull TextView tvSingleChoice, @NonNull View viewBulletColor,
      @NonNull View viewIconBgColor, @NonNull View viewIconColor) {
    this.rootView = rootView;
    this.etDefaultWriting = etDefaultWriting;
    this.etSingleMultipleChoice = etSingleMultipleChoice;
    this.ivCancelEdit = ivCancelEdit;
    this.ivClearLeaveMessage = ivClearLeaveMessage;
    this.ivEnsureEdit = ivEnsureEdit;
    this.ivKeyboardLocation = ivKeyboardLocation;
    this.ivLineLikeStyle = ivLineLikeStyle;
    this.ivRandomColorChoice = ivRandomColorChoice;
    this.ivRandomColorQuestion = ivRandomColorQuestion;
    this.ivScoreFlower = ivScoreFlower;
    this.ivScoreGesture = ivScoreGesture;
    this.ivScoreHeart = ivScoreHeart;
    this.ivSelectBorderColor = ivSelectBorderColor;
    this.ivSelectBulletColor = ivSelectBulletColor;
    this.ivSelectIconColor = ivSelectIconColor;
    this.ivSolidColorChoice = ivSolidColorChoice;
    this.keyboard = keyboard;
    this.llBulletColor = llBulletColor;
    this.llBulletParent = llBulletParent;
    this.llChangeMessage = llChangeMessage;
    this.llEditTitleContainer = llEditTitleContainer;
    this.llIconBgColor = llIconBgColor;
    this.llIconBgColorParent = llIconBgColorParent;
    this.llIconColor = llIconColor;
    this.llIconColorParent = llIconColorParent;
    this.llLikeStyleParent = llLikeStyleParent;
    this.llRandomColor = llRandomColor;
    this.llSingleMultipleChoice = llSingleMultipleChoice;
    this.llSolidColor = llSolidColor;
    this.llStyleParent = llStyleParent;
    this.llTitleContainer = llTitleContainer;
    this.rlContainer = rlContainer;
    this.slFunctionParent = slFunctionParent;
    this.switchAllowCopy = switchAllowCopy;
    this.switchAutoPlay = switchAutoPlay;
    this.switchAutoSend = switchAutoSend;
    this.switchLoopPlay = switchLoopPlay;
    this.switchSampleLocation = switchSampleLocation;
    this.switchSupportLike = switchSupportLike;
    this.tvBarrageFunction = tvBarrageFunction;
    this.tvBarrageStyle = tvBarrageStyle;
    this.tvMultipleChoice = tvMultipleChoice;
    this.tvSingleChoice = tvSingleChoice;
    this.viewBulletColor = viewBulletColor;
    this.viewIconBgColor = viewIconBgColor;
    this.viewIconColor = viewIconColor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout_* attributes are not
   * turned into LayoutParams, and the tree is left detached for the caller to add.
   */
  @NonNull
  public static LlBulletEditMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and returns its binding. parent must be non-null whenever attachToParent
   * is true, because addView is then called on it.
   */
  @NonNull
  public static LlBulletEditMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because the inflater would otherwise return parent, and bind would
    // receive the wrong view. parent is still passed so the inflater can build LayoutParams that
    // suit it from the root's layout attributes.
    View root = inflater.inflate(LayoutIds.ll_bullet_edit_menu, parent, false);
    if (attachToParent) {
      // The tree is added before binding, so when a view is missing the exception is raised after
      // root is already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LlBulletEditMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so after any break it still names the view that was not
    // found. The code after the block runs only on such a break, because full success returns from
    // inside it.
    missingId: {
      id = ViewIds.et_default_writing;
      // findChildViewById returns null when no descendant has the id. Its generic result is cast
      // to the declared local type, so a view of another class under this id throws
      // ClassCastException here rather than producing a null.
      EditText etDefaultWriting = ViewBindings.findChildViewById(rootView, id);
      if (etDefaultWriting == null) {
        break missingId;
      }

      id = ViewIds.et_single_multiple_choice;
      RelativeLayout etSingleMultipleChoice = ViewBindings.findChildViewById(rootView, id);
      if (etSingleMultipleChoice == null) {
        break missingId;
      }

      id = ViewIds.iv_cancel_edit;
      ImageView ivCancelEdit = ViewBindings.findChildViewById(rootView, id);
      // Example: if the layout lacks iv_cancel_edit, the first two lookups succeed and id is set
      // to ViewIds.iv_cancel_edit. The lookup returns null, and the break skips every later lookup
      // and the constructor, so the exception names iv_cancel_edit.
      if (ivCancelEdit == null) {
        break missingId;
      }

      id = ViewIds.iv_clear_leave_message;
      ImageView ivClearLeaveMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivClearLeaveMessage == null) {
        break missingId;
      }

      id = ViewIds.iv_ensure_edit;
      ImageView ivEnsureEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEnsureEdit == null) {
        break missingId;
      }

      id = ViewIds.iv_keyboard_location;
      ImageView ivKeyboardLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboardLocation == null) {
        break missingId;
      }

      id = ViewIds.iv_line_like_style;
      ImageView ivLineLikeStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivLineLikeStyle == null) {
        break missingId;
      }

      id = ViewIds.iv_random_color_choice;
      ImageView ivRandomColorChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivRandomColorChoice == null) {
        break missingId;
      }

      id = ViewIds.iv_random_color_question;
      ImageView ivRandomColorQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivRandomColorQuestion == null) {
        break missingId;
      }

      id = ViewIds.iv_score_flower;
      ImageView ivScoreFlower = ViewBindings.findChildViewById(rootView, id);
      if (ivScoreFlower == null) {
        break missingId;
      }

      id = ViewIds.iv_score_gesture;
      ImageView ivScoreGesture = ViewBindings.findChildViewById(rootView, id);
      if (ivScoreGesture == null) {
        break missingId;
      }

      id = ViewIds.iv_score_heart;
      ImageView ivScoreHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivScoreHeart == null) {
        break missingId;
      }

      id = ViewIds.iv_select_border_color;
      ImageView ivSelectBorderColor = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectBorderColor == null) {
        break missingId;
      }

      id = ViewIds.iv_select_bullet_color;
      ImageView ivSelectBulletColor = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectBulletColor == null) {
        break missingId;
      }

      id = ViewIds.iv_select_icon_color;
      ImageView ivSelectIconColor = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectIconColor == null) {
        break missingId;
      }

      id = ViewIds.iv_solid_color_choice;
      ImageView ivSolidColorChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivSolidColorChoice == null) {
        break missingId;
      }

      id = ViewIds.keyboard;
      KeyboardPanel keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = ViewIds.ll_bullet_color;
      LinearLayout llBulletColor = ViewBindings.findChildViewById(rootView, id);
      if (llBulletColor == null) {
        break missingId;
      }

      id = ViewIds.ll_bullet_parent;
      LinearLayout llBulletParent = ViewBindings.findChildViewById(rootView, id);
      if (llBulletParent == null) {
        break missingId;
      }

      id = ViewIds.ll_change_message;
      LinearLayout llChangeMessage = ViewBindings.findChildViewById(rootView, id);
      if (llChangeMessage == null) {
        break missingId;
      }

      id = ViewIds.ll_edit_title_container;
      LinearLayout llEditTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEditTitleContainer == null) {
        break missingId;
      }

      id = ViewIds.ll_icon_bg_color;
      LinearLayout llIconBgColor = ViewBindings.findChildViewById(rootView, id);
      if (llIconBgColor == null) {
        break missingId;
      }

      id = ViewIds.ll_icon_bg_color_parent;
      LinearLayout llIconBgColorParent = ViewBindings.findChildViewById(rootView, id);
      if (llIconBgColorParent == null) {
        break missingId;
      }

      id = ViewIds.ll_icon_color;
      LinearLayout llIconColor = ViewBindings.findChildViewById(rootView, id);
      if (llIconColor == null) {
        break missingId;
      }

      id = ViewIds.ll_icon_color_parent;
      LinearLayout llIconColorParent = ViewBindings.findChildViewById(rootView, id);
      if (llIconColorParent == null) {
        break missingId;
      }

      id = ViewIds.ll_like_style_parent;
      LinearLayout llLikeStyleParent = ViewBindings.findChildViewById(rootView, id);
      if (llLikeStyleParent == null) {
        break missingId;
      }

      id = ViewIds.ll_random_color;
      LinearLayout llRandomColor = ViewBindings.findChildViewById(rootView, id);
      if (llRandomColor == null) {
        break missingId;
      }

      id = ViewIds.ll_single_multiple_choice;
      LinearLayout llSingleMultipleChoice = ViewBindings.findChildViewById(rootView, id);
      if (llSingleMultipleChoice == null) {
        break missingId;
      }

      id = ViewIds.ll_solid_color;
      LinearLayout llSolidColor = ViewBindings.findChildViewById(rootView, id);
      if (llSolidColor == null) {
        break missingId;
      }

      id = ViewIds.ll_style_parent;
      LinearLayout llStyleParent = ViewBindings.findChildViewById(rootView, id);
      if (llStyleParent == null) {
        break missingId;
      }

      id = ViewIds.ll_title_container;
      LinearLayout llTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContainer == null) {
        break missingId;
      }

      // No lookup is done here. The root itself is the container, so no null check is needed. The
      // cast throws ClassCastException if the root is not a RelativeLayout, and the ids after this
      // point are then never checked.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = ViewIds.sl_function_parent;
      ScrollView slFunctionParent = ViewBindings.findChildViewById(rootView, id);
      if (slFunctionParent == null) {
        break missingId;
      }

      id = ViewIds.switch_allow_copy;
      Switch switchAllowCopy = ViewBindings.findChildViewById(rootView, id);
      if (switchAllowCopy == null) {
        break missingId;
      }

      id = ViewIds.switch_auto_play;
      Switch switchAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoPlay == null) {
        break missingId;
      }

      id = ViewIds.switch_auto_send;
      Switch switchAutoSend = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoSend == null) {
        break missingId;
      }

      id = ViewIds.switch_loop_play;
      Switch switchLoopPlay = ViewBindings.findChildViewById(rootView, id);
      if (switchLoopPlay == null) {
        break missingId;
      }

      id = ViewIds.switch_sample_location;
      Switch switchSampleLocation = ViewBindings.findChildViewById(rootView, id);
      if (switchSampleLocation == null) {
        break missingId;
      }

      id = ViewIds.switch_support_like;
      Switch switchSupportLike = ViewBindings.findChildViewById(rootView, id);
      if (switchSupportLike == null) {
        break missingId;
      }

      id = ViewIds.tv_barrage_function;
      TextView tvBarrageFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvBarrageFunction == null) {
        break missingId;
      }

      id = ViewIds.tv_barrage_style;
      TextView tvBarrageStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvBarrageStyle == null) {
        break missingId;
      }

      id = ViewIds.tv_multiple_choice;
      TextView tvMultipleChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvMultipleChoice == null) {
        break missingId;
      }

      id = ViewIds.tv_single_choice;
      TextView tvSingleChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleChoice == null) {
        break missingId;
      }

      id = ViewIds.view_bullet_color;
      View viewBulletColor = ViewBindings.findChildViewById(rootView, id);
      if (viewBulletColor == null) {
        break missingId;
      }

      id = ViewIds.view_icon_bg_color;
      View viewIconBgColor = ViewBindings.findChildViewById(rootView, id);
      if (viewIconBgColor == null) {
        break missingId;
      }

      id = ViewIds.view_icon_color;
      View viewIconColor = ViewBindings.findChildViewById(rootView, id);
      if (viewIconColor == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView field.
      // The arguments must stay in the constructor's parameter order: many share a type, so a
      // swapped pair would still compile and silently bind the wrong view.
      return new LlBulletEditMenuBinding((RelativeLayout) rootView, etDefaultWriting,
          etSingleMultipleChoice, ivCancelEdit, ivClearLeaveMessage, ivEnsureEdit,
          ivKeyboardLocation, ivLineLikeStyle, ivRandomColorChoice, ivRandomColorQuestion,
          ivScoreFlower, ivScoreGesture, ivScoreHeart, ivSelectBorderColor, ivSelectBulletColor,
          ivSelectIconColor, ivSolidColorChoice, keyboard, llBulletColor, llBulletParent,
          llChangeMessage, llEditTitleContainer, llIconBgColor, llIconBgColorParent, llIconColor,
          llIconColorParent, llLikeStyleParent, llRandomColor, llSingleMultipleChoice,
          llSolidColor, llStyleParent, llTitleContainer, rlContainer, slFunctionParent,
          switchAllowCopy, switchAutoPlay, switchAutoSend, switchLoopPlay, switchSampleLocation,
          switchSupportLike, tvBarrageFunction, tvBarrageStyle, tvMultipleChoice, tvSingleChoice,
          viewBulletColor, viewIconBgColor, viewIconColor);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/entry, for the message. It throws Resources.NotFoundException instead if the
    // root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled by a NullPointerException, so a tree without one of these ids
    // fails at bind time rather than later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
