/*
 * Binds the layout of the digital human time purchase dialog to ten typed child fields plus its
 * LinearLayout root. inflate creates the layout and then calls bind, which looks up the children
 * in a fixed order. It constructs the binding only if every child is present. Lookups stop at the
 * first missing child, whose id becomes a resource name in the NullPointerException message, so a
 * layout missing several views reports only the earliest in this order.
 */
package cn.talbenia.eqxiu.module.editor.ldv.databinding;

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

import app.res2.ResourceIds;
import app.res2.LayoutIds;

public final class FragmentDialogBuyDigitalHumanTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout buyRoot;

  @NonNull
  public final LinearLayout buyVip;

  @NonNull
  public final TextView buyTimeText;

  @NonNull
  public final TextView consumeTimeHintText;

  @NonNull
  public final TextView generateText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView remainTimeText;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as a plain View, so any view class under view_holder satisfies the lookup.
   */
  @NonNull
  public final View viewHolder;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private FragmentDialogBuyDigitalHumanTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull LinearLayout buyRoot,
      @NonNull LinearLayout buyVip, @NonNull TextView buyTimeText,
      @NonNull TextView consumeTimeHintText, @NonNull TextView generateText,
      @NonNull TextView hintText, @NonNull TextView remainTimeText, @NonNull TextView titleText,
      @NonNull View viewHolder) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.buyRoot = buyRoot;
    this.buyVip = buyVip;
    this.buyTimeText = buyTimeText;
    this.consumeTimeHintText = consumeTimeHintText;
    this.generateText = generateText;
    this.hintText = hintText;
    this.remainTimeText = remainTimeText;
    this.titleText = titleText;
    this.viewHolder = viewHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBuyDigitalHumanTimeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBuyDigitalHumanTimeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater size the root from the parent's
    // layout parameters. The manual addView below then attaches it, and throws if attachToParent
    // is true but parent is null.
    View root = inflater.inflate(LayoutIds.fragment_dialog_buy_digital_human_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBuyDigitalHumanTimeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched when a break happens. For example, with iv_close,
    // ll_buy_root and ll_buy_vip present but tv_buy_time absent, the fourth lookup breaks, the
    // message names tv_buy_time, and the last six lookups never run.
    missingId: {
      id = ResourceIds.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ResourceIds.ll_buy_root;
      LinearLayout buyRoot = ViewBindings.findChildViewById(rootView, id);
      if (buyRoot == null) {
        break missingId;
      }

      id = ResourceIds.ll_buy_vip;
      LinearLayout buyVip = ViewBindings.findChildViewById(rootView, id);
      if (buyVip == null) {
        break missingId;
      }

      id = ResourceIds.tv_buy_time;
      TextView buyTimeText = ViewBindings.findChildViewById(rootView, id);
      if (buyTimeText == null) {
        break missingId;
      }

      id = ResourceIds.tv_consume_time_hint;
      TextView consumeTimeHintText = ViewBindings.findChildViewById(rootView, id);
      if (consumeTimeHintText == null) {
        break missingId;
      }

      id = ResourceIds.tv_generate;
      TextView generateText = ViewBindings.findChildViewById(rootView, id);
      if (generateText == null) {
        break missingId;
      }

      id = ResourceIds.tv_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ResourceIds.tv_remain_time;
      TextView remainTimeText = ViewBindings.findChildViewById(rootView, id);
      if (remainTimeText == null) {
        break missingId;
      }

      id = ResourceIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.view_holder;
      View viewHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewHolder == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the cast assumes the layout's root is
      // a LinearLayout.
      return new FragmentDialogBuyDigitalHumanTimeBinding((LinearLayout) rootView, closeButton,
          buyRoot, buyVip, buyTimeText, consumeTimeHintText, generateText, hintText,
          remainTimeText, titleText, viewHolder);
    }
    // This local named missingId does not clash with the label, since labels live in their own
    // namespace; the message carries the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
