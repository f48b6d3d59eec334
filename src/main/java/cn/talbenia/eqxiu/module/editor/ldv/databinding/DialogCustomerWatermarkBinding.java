/*
 * Binds the views of the dialog_customer_watermark layout to typed fields, so callers reach each
 * child without doing their own lookups. inflate and inflateWithAttach inflate the layout and hand
 * the new tree to bind, which can also take a view inflated elsewhere. bind looks up twenty-five
 * child ids in a fixed order. It either builds the binding from all of them or throws, naming the
 * first id it could not find. Every field is final and is set once by the private constructor.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

/**
 * Instances come only from bind because the constructor is private. So any existing binding has a
 * non-null reference in each of its twenty-six fields.
 */
public final class DialogCustomerWatermarkBinding implements ViewBinding {
  /**
   * Holds the view handed to bind and is exposed through getRoot. bind casts it to RelativeLayout,
   * so the layout's root must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etPleaseInput;

  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final FrameLayout flParentReal;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivCoverReal;

  @NonNull
  public final ImageView ivCoverWaterBg;

  @NonNull
  public final ImageView ivCoverWaterBgTwo;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivLowerCorner;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final LinearLayout llFullScreenParent;

  @NonNull
  public final LinearLayout llKeyParent;

  @NonNull
  public final LinearLayout llLowerRightCorner;

  @NonNull
  public final LinearLayout llShowParent;

  @NonNull
  public final RelativeLayout rlEtText;

  @NonNull
  public final ScrollView slFunctionParent;

  /**
   * Bound from ResourceIds.top and separate from rootView: it is a RelativeLayout found by id
   * below the root, not the root itself.
   */
  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvFullScreen;

  @NonNull
  public final TextView tvLowerCorner;

  @NonNull
  public final TextView tvRightBottomShade;

  @NonNull
  public final TextView tvRightBottomShadeReal;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root first, then each child in the same alphabetical order that bind looks them up.
   * bind passes its arguments by position, so two views of the same type swapped in one list would
   * still compile but land in the wrong fields.
   */
  private DialogCustomerWatermarkBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etPleaseInput, @NonNull FrameLayout flParent,
      @NonNull FrameLayout flParentReal, @NonNull ImageView ivClear, @NonNull ImageView ivClose,
      @NonNull ImageView ivCover, @NonNull ImageView ivCoverReal, @NonNull ImageView ivCoverWaterBg,
      @NonNull ImageView ivCoverWaterBgTwo, @NonNull ImageView ivFullScreen,
      @NonNull ImageView ivLowerCorner, @NonNull ImageView ivQuestion,
      @NonNull LinearLayout llFullScreenParent, @NonNull LinearLayout llKeyParent,
      @NonNull LinearLayout llLowerRightCorner, @NonNull LinearLayout llShowParent,
      @NonNull RelativeLayout rlEtText, @NonNull ScrollView slFunctionParent,
      @NonNull RelativeLayout top, @NonNull TextView tvDownload, @NonNull TextView tvFullScreen,
      @NonNull TextView tvLowerCorner, @NonNull TextView tvRightBottomShade,
      @NonNull TextView tvRightBottomShadeReal, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etPleaseInput = etPleaseInput;
    this.flParent = flParent;
    this.flParentReal = flParentReal;
    this.ivClear = ivClear;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivCoverReal = ivCoverReal;
    this.ivCoverWaterBg = ivCoverWaterBg;
    this.ivCoverWaterBgTwo = ivCoverWaterBgTwo;
    this.ivFullScreen = ivFullScreen;
    this.ivLowerCorner = ivLowerCorner;
    this.ivQuestion = ivQuestion;
    this.llFullScreenParent = llFullScreenParent;
    this.llKeyParent = llKeyParent;
    this.llLowerRightCorner = llLowerRightCorner;
    this.llShowParent = llShowParent;
    this.rlEtText = rlEtText;
    this.slFunctionParent = slFunctionParent;
    this.top = top;
    this.tvDownload = tvDownload;
    this.tvFullScreen = tvFullScreen;
    this.tvLowerCorner = tvLowerCorner;
    this.tvRightBottomShade = tvRightBottomShade;
    this.tvRightBottomShadeReal = tvRightBottomShadeReal;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root object that bind received, typed as RelativeLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it, optionally adding the root to parent. parent may be null
   * only when attachToParent is false, since the true branch calls parent.addView.
   */
  @NonNull
  public static DialogCustomerWatermarkBinding inflateWithAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent still lets LayoutInflater build the root's
    // LayoutParams, but inflate returns the layout root rather than parent, and that root is what
    // bind needs.
    View view = inflater.inflate(LayoutIds.dialog_customer_watermark, parent, false);
    if (attachToParent) {
      // Adds the view with the LayoutParams made during inflation. This runs before bind, so if
      // bind then throws, the view stays attached to parent.
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Returns a binding only if all twenty-five ids are present under view. view must be the root of
   * this layout, or of a tree with the same ids, and must be a RelativeLayout.
   */
  @NonNull
  public static DialogCustomerWatermarkBinding bind(@NonNull View view) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step stores the id before looking it up, so after a break, id still holds the one that
    // failed. For example, if et_please_input and both fl ids are found but iv_clear is absent,
    // the exception names iv_clear and no later id is searched.
    missingId: {
      // An id that exists but refers to a view of another type fails with ClassCastException at
      // the assignment, not with the missing-view error.
      id = ResourceIds.et_please_input;
      EditText etPleaseInput = ViewBindings.findChildViewById(view, id);
      if (etPleaseInput == null) {
        break missingId;
      }

      id = ResourceIds.fl_parent;
      FrameLayout flParent = ViewBindings.findChildViewById(view, id);
      if (flParent == null) {
        break missingId;
      }

      id = ResourceIds.fl_parent_real;
      FrameLayout flParentReal = ViewBindings.findChildViewById(view, id);
      if (flParentReal == null) {
        break missingId;
      }

      id = ResourceIds.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(view, id);
      if (ivClear == null) {
        break missingId;
      }

      id = ResourceIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(view, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ResourceIds.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(view, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ResourceIds.iv_cover_real;
      ImageView ivCoverReal = ViewBindings.findChildViewById(view, id);
      if (ivCoverReal == null) {
        break missingId;
      }

      id = ResourceIds.iv_cover_water_bg;
      ImageView ivCoverWaterBg = ViewBindings.findChildViewById(view, id);
      if (ivCoverWaterBg == null) {
        break missingId;
      }

      id = ResourceIds.iv_cover_water_bg_two;
      ImageView ivCoverWaterBgTwo = ViewBindings.findChildViewById(view, id);
      if (ivCoverWaterBgTwo == null) {
        break missingId;
      }

      id = ResourceIds.iv_full_screen;
      ImageView ivFullScreen = ViewBindings.findChildViewById(view, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = ResourceIds.iv_lower_corner;
      ImageView ivLowerCorner = ViewBindings.findChildViewById(view, id);
      if (ivLowerCorner == null) {
        break missingId;
      }

      id = ResourceIds.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(view, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = ResourceIds.ll_full_screen_parent;
      LinearLayout llFullScreenParent = ViewBindings.findChildViewById(view, id);
      if (llFullScreenParent == null) {
        break missingId;
      }

      id = ResourceIds.ll_key_parent;
      LinearLayout llKeyParent = ViewBindings.findChildViewById(view, id);
      if (llKeyParent == null) {
        break missingId;
      }

      id = ResourceIds.ll_lower_right_corner;
      LinearLayout llLowerRightCorner = ViewBindings.findChildViewById(view, id);
      if (llLowerRightCorner == null) {
        break missingId;
      }

      id = ResourceIds.ll_show_parent;
      LinearLayout llShowParent = ViewBindings.findChildViewById(view, id);
      if (llShowParent == null) {
        break missingId;
      }

      id = ResourceIds.rl_et_text;
      RelativeLayout rlEtText = ViewBindings.findChildViewById(view, id);
      if (rlEtText == null) {
        break missingId;
      }

      id = ResourceIds.sl_function_parent;
      ScrollView slFunctionParent = ViewBindings.findChildViewById(view, id);
      if (slFunctionParent == null) {
        break missingId;
      }

      id = ResourceIds.top;
      RelativeLayout top = ViewBindings.findChildViewById(view, id);
      if (top == null) {
        break missingId;
      }

      id = ResourceIds.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(view, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = ResourceIds.tv_full_screen;
      TextView tvFullScreen = ViewBindings.findChildViewById(view, id);
      if (tvFullScreen == null) {
        break missingId;
      }

      id = ResourceIds.tv_lower_corner;
      TextView tvLowerCorner = ViewBindings.findChildViewById(view, id);
      if (tvLowerCorner == null) {
        break missingId;
      }

      id = ResourceIds.tv_right_bottom_shade;
      TextView tvRightBottomShade = ViewBindings.findChildViewById(view, id);
      if (tvRightBottomShade == null) {
        break missingId;
      }

      id = ResourceIds.tv_right_bottom_shade_real;
      TextView tvRightBottomShadeReal = ViewBindings.findChildViewById(view, id);
      if (tvRightBottomShadeReal == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means no break occurred and every local
      // is non-null.
      id = ResourceIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException instead of the missing-view error if the root is not a
      // RelativeLayout.
      return new DialogCustomerWatermarkBinding((RelativeLayout) view, etPleaseInput, flParent,
          flParentReal, ivClear, ivClose, ivCover, ivCoverReal, ivCoverWaterBg, ivCoverWaterBgTwo,
          ivFullScreen, ivLowerCorner, ivQuestion, llFullScreenParent, llKeyParent,
          llLowerRightCorner, llShowParent, rlEtText, slFunctionParent, top, tvDownload,
          tvFullScreen, tvLowerCorner, tvRightBottomShade, tvRightBottomShadeReal, tvTitle);
    }
    // Reached only after a break. getResourceName turns the numeric id into its full
    // package:type/name form for the message.
    String missingId = view.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers need no throws clause, and its
    // message ends with the resolved resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams from a container and nothing is
   * attached. The caller adds getRoot() to a view tree itself.
   */
  @NonNull
  public static DialogCustomerWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithAttach(inflater, null, false);
  }

}
