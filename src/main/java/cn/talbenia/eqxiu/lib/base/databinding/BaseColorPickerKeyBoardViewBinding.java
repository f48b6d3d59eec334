/*
 * Wraps a keyboard layout whose LinearLayout root holds sixteen key text views, ten named for the
 * digits zero to nine and six for the letters A to F. Each key is exposed as a typed field. The
 * inflate methods create the layout and hand its root to bind, or callers can pass an existing
 * root to bind directly. bind looks up every key in a fixed order and builds the binding only if
 * all sixteen exist; otherwise it throws, naming the first id that was absent.
 */
package cn.talbenia.eqxiu.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BaseColorPickerKeyBoardViewBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which is how callers attach or show the whole
   * keyboard.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each key field holds the child whose id matches its name: keyA is the view under tv_a and
   * keyEight is the view under tv_eight. None can be null, since bind only builds the binding
   * after every lookup has succeeded.
   */
  @NonNull
  public final TextView keyA;

  @NonNull
  public final TextView keyB;

  @NonNull
  public final TextView keyC;

  @NonNull
  public final TextView keyD;

  @NonNull
  public final TextView keyE;

  @NonNull
  public final TextView keyEight;

  @NonNull
  public final TextView keyF;

  @NonNull
  public final TextView keyFive;

  @NonNull
  public final TextView keyFour;

  @NonNull
  public final TextView keyNine;

  @NonNull
  public final TextView keyOne;

  @NonNull
  public final TextView keySeven;

  @NonNull
  public final TextView keySix;

  @NonNull
  public final TextView keyThree;

  @NonNull
  public final TextView keyTwo;

  @NonNull
  public final TextView keyZero;

  /**
   * Private, so bind is the only way to create a binding. The argument order follows the
   * alphabetical order of the id names rather than numeric order, which is why keyEight sits
   * between keyE and keyF.
   */
  private BaseColorPickerKeyBoardViewBinding(@NonNull LinearLayout rootView, @NonNull TextView keyA,
      @NonNull TextView keyB, @NonNull TextView keyC, @NonNull TextView keyD,
      @NonNull TextView keyE, @NonNull TextView keyEight, @NonNull TextView keyF,
      @NonNull TextView keyFive, @NonNull TextView keyFour, @NonNull TextView keyNine,
      @NonNull TextView keyOne, @NonNull TextView keySeven, @NonNull TextView keySix,
      @NonNull TextView keyThree, @NonNull TextView keyTwo, @NonNull TextView keyZero) {
    this.rootView = rootView;
    this.keyA = keyA;
    this.keyB = keyB;
    this.keyC = keyC;
    this.keyD = keyD;
    this.keyE = keyE;
    this.keyEight = keyEight;
    this.keyF = keyF;
    this.keyFive = keyFive;
    this.keyFour = keyFour;
    this.keyNine = keyNine;
    this.keyOne = keyOne;
    this.keySeven = keySeven;
    this.keySix = keySix;
    this.keyThree = keyThree;
    this.keyTwo = keyTwo;
    this.keyZero = keyZero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseColorPickerKeyBoardViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseColorPickerKeyBoardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attachment is off here and done by hand below, so the returned view is the layout's own
    // root, not the parent.
    View root = inflater.inflate(LayoutIds.base_color_picker_key_board_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseColorPickerKeyBoardViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below, so reaching the
    // return means all sixteen keys were found.
    missingId: {
      // id always holds the id of the lookup in progress, so after a break it names the missing
      // view. If tv_five and tv_two are both absent, tv_five is tried first and is the one
      // reported.
      id = ViewIds.tv_a;
      TextView keyA = ViewBindings.findChildViewById(rootView, id);
      if (keyA == null) {
        break missingId;
      }

      id = ViewIds.tv_b;
      TextView keyB = ViewBindings.findChildViewById(rootView, id);
      if (keyB == null) {
        break missingId;
      }

      id = ViewIds.tv_c;
      TextView keyC = ViewBindings.findChildViewById(rootView, id);
      if (keyC == null) {
        break missingId;
      }

      id = ViewIds.tv_d;
      TextView keyD = ViewBindings.findChildViewById(rootView, id);
      if (keyD == null) {
        break missingId;
      }

      id = ViewIds.tv_e;
      TextView keyE = ViewBindings.findChildViewById(rootView, id);
      if (keyE == null) {
        break missingId;
      }

      id = ViewIds.tv_eight;
      TextView keyEight = ViewBindings.findChildViewById(rootView, id);
      if (keyEight == null) {
        break missingId;
      }

      id = ViewIds.tv_f;
      TextView keyF = ViewBindings.findChildViewById(rootView, id);
      if (keyF == null) {
        break missingId;
      }

      id = ViewIds.tv_five;
      TextView keyFive = ViewBindings.findChildViewById(rootView, id);
      if (keyFive == null) {
        break missingId;
      }

      id = ViewIds.tv_four;
      TextView keyFour = ViewBindings.findChildViewById(rootView, id);
      if (keyFour == null) {
        break missingId;
      }

      id = ViewIds.tv_nine;
      TextView keyNine = ViewBindings.findChildViewById(rootView, id);
      if (keyNine == null) {
        break missingId;
      }

      id = ViewIds.tv_one;
      TextView keyOne = ViewBindings.findChildViewById(rootView, id);
      if (keyOne == null) {
        break missingId;
      }

      id = ViewIds.tv_seven;
      TextView keySeven = ViewBindings.findChildViewById(rootView, id);
      if (keySeven == null) {
        break missingId;
      }

      id = ViewIds.tv_six;
      TextView keySix = ViewBindings.findChildViewById(rootView, id);
      if (keySix == null) {
        break missingId;
      }

      id = ViewIds.tv_three;
      TextView keyThree = ViewBindings.findChildViewById(rootView, id);
      if (keyThree == null) {
        break missingId;
      }

      id = ViewIds.tv_two;
      TextView keyTwo = ViewBindings.findChildViewById(rootView, id);
      if (keyTwo == null) {
        break missingId;
      }

      id = ViewIds.tv_zero;
      TextView keyZero = ViewBindings.findChildViewById(rootView, id);
      if (keyZero == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view type fails this cast with
      // ClassCastException even when every key was found.
      return new BaseColorPickerKeyBoardViewBinding((LinearLayout) rootView, keyA, keyB, keyC,
          keyD, keyE, keyEight, keyF, keyFive, keyFour, keyNine, keyOne, keySeven, keySix,
          keyThree, keyTwo, keyZero);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
