/*
 * Holds typed references to the seven required views of one deposit screen layout, fixed once at
 * bind time. Callers either inflate the layout or pass an already inflated root to bind. bind
 * checks the children one by one in a set order and throws NullPointerException naming the first
 * missing id. Otherwise it returns the binding, whose getRoot gives back the LinearLayout root.
 * The fields are final, so a binding never points at a different view tree after creation.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class ActivityTorviLinDepositBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final EditText depositBalance;

  /**
   * A project widget class; the binding only stores the reference and configures nothing on it.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView immediatelyDeposit;

  @NonNull
  public final TextView redDepositExplain;

  @NonNull
  public final TextView redPacketDepositDescribe;

  @NonNull
  public final TextView redPacketDepositTip;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private ActivityTorviLinDepositBinding(@NonNull LinearLayout rootView, @NonNull View statusBar,
      @NonNull EditText depositBalance, @NonNull TitleBar titleBar,
      @NonNull TextView immediatelyDeposit, @NonNull TextView redDepositExplain,
      @NonNull TextView redPacketDepositDescribe, @NonNull TextView redPacketDepositTip) {
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.depositBalance = depositBalance;
    this.titleBar = titleBar;
    this.immediatelyDeposit = immediatelyDeposit;
    this.redDepositExplain = redDepositExplain;
    this.redPacketDepositDescribe = redPacketDepositDescribe;
    this.redPacketDepositTip = redPacketDepositTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTorviLinDepositBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTorviLinDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the parent's layout params on the
    // root. attachToParent true requires a non-null parent, or addView fails.
    View root = inflater.inflate(LayoutIds.activity_red_paper_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTorviLinDepositBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Each step assigns id before its lookup, and a null result jumps past the return to the throw
    // below. For example, if the status bar is found but the balance field is not, id equals
    // ViewIds.et_deposit_balance when the break fires.
    missingId: {
      id = ViewIds.deposit_status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = ViewIds.et_deposit_balance;
      // findChildViewById searches beneath rootView, not rootView itself, and the generic result
      // is cast to EditText on assignment.
      EditText depositBalance = ViewBindings.findChildViewById(rootView, id);
      if (depositBalance == null) {
        break missingId;
      }

      id = ViewIds.red_deposit_title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_immediately_deposit;
      TextView immediatelyDeposit = ViewBindings.findChildViewById(rootView, id);
      if (immediatelyDeposit == null) {
        break missingId;
      }

      id = ViewIds.tv_red_deposit_explain;
      TextView redDepositExplain = ViewBindings.findChildViewById(rootView, id);
      if (redDepositExplain == null) {
        break missingId;
      }

      id = ViewIds.tv_red_packet_deposit_describe;
      TextView redPacketDepositDescribe = ViewBindings.findChildViewById(rootView, id);
      if (redPacketDepositDescribe == null) {
        break missingId;
      }

      id = ViewIds.tv_red_packet_deposit_tip;
      TextView redPacketDepositTip = ViewBindings.findChildViewById(rootView, id);
      if (redPacketDepositTip == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityTorviLinDepositBinding((LinearLayout) rootView, statusBar, depositBalance,
          titleBar, immediatelyDeposit, redDepositExplain, redPacketDepositDescribe,
          redPacketDepositTip);
    }
    // The id is turned into its resource name so the exception text shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
