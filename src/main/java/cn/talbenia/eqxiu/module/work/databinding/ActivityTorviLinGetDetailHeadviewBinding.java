/*
 * Binds the views of the activity_red_paper_get_detail_headview layout to typed fields. inflate
 * inflates the layout and hands its root to bind, which finds fourteen required children by id and
 * builds the binding only when every one is present. Callers keep the returned instance and read
 * its public final fields instead of searching the hierarchy themselves. The root must be a
 * LinearLayout, since bind casts it. A layout lacking any listed id makes bind throw a
 * NullPointerException naming the first missing id, so no partly filled binding is returned.
 */
package cn.talbenia.eqxiu.module.work.databinding;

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

import cn.talbenia.eqxiu.lib.base.widget.LoadingView;

import app.resource.ResourceIds;
import app.resource.LayoutIds;

public final class ActivityTorviLinGetDetailHeadviewBinding implements ViewBinding {
  /**
   * Root view exactly as passed to bind; it is private, so callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Each public field is assigned once in the constructor from a lookup that bind has already
   * null-checked, which is what makes the NonNull annotations hold.
   */
  @NonNull
  public final ImageView redPacketStatusIcon;

  @NonNull
  public final LinearLayout notReceivedRow;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final TextView cntToApproveText;

  @NonNull
  public final TextView getTotalMoneyText;

  @NonNull
  public final TextView getTotalNumText;

  @NonNull
  public final TextView torviLinNameText;

  @NonNull
  public final TextView alreadyGetMoneyText;

  @NonNull
  public final TextView alreadyGetNumText;

  @NonNull
  public final TextView notReceivedMoneyText;

  @NonNull
  public final TextView notReceivedNumText;

  @NonNull
  public final TextView notReceivedTitleText;

  @NonNull
  public final TextView surplusMoneyText;

  @NonNull
  public final TextView surplusNumText;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * parameter order matches the order of the lookups in bind.
   */
  private ActivityTorviLinGetDetailHeadviewBinding(@NonNull LinearLayout root,
      @NonNull ImageView redPacketStatusIcon, @NonNull LinearLayout notReceivedRow,
      @NonNull LoadingView loading, @NonNull TextView cntToApproveText,
      @NonNull TextView getTotalMoneyText, @NonNull TextView getTotalNumText,
      @NonNull TextView torviLinNameText, @NonNull TextView alreadyGetMoneyText,
      @NonNull TextView alreadyGetNumText, @NonNull TextView notReceivedMoneyText,
      @NonNull TextView notReceivedNumText, @NonNull TextView notReceivedTitleText,
      @NonNull TextView surplusMoneyText, @NonNull TextView surplusNumText) {
    this.root = root;
    this.redPacketStatusIcon = redPacketStatusIcon;
    this.notReceivedRow = notReceivedRow;
    this.loading = loading;
    this.cntToApproveText = cntToApproveText;
    this.getTotalMoneyText = getTotalMoneyText;
    this.getTotalNumText = getTotalNumText;
    this.torviLinNameText = torviLinNameText;
    this.alreadyGetMoneyText = alreadyGetMoneyText;
    this.alreadyGetNumText = alreadyGetNumText;
    this.notReceivedMoneyText = notReceivedMoneyText;
    this.notReceivedNumText = notReceivedNumText;
    this.notReceivedTitleText = notReceivedTitleText;
    this.surplusMoneyText = surplusMoneyText;
    this.surplusNumText = surplusNumText;
  }

  /**
   * Returns the same view bind received, typed as LinearLayout because bind cast it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is left
   * unattached; the caller must add it to a hierarchy.
   */
  @NonNull
  public static ActivityTorviLinGetDetailHeadviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTorviLinGetDetailHeadviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. It still receives parent so it can build layout
    // params for the root that suit the parent's type, and attaching is then done explicitly
    // below.
    View root = inflater.inflate(LayoutIds.activity_red_paper_get_detail_headview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so when attachToParent is true and an id is missing, the
    // exception is thrown while the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTorviLinGetDetailHeadviewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the exception.
    int id;
    // Labeled block: a lookup that returns null breaks out to the throw below and skips the
    // constructor, so reaching the return means all fourteen views were found.
    missingId: {
      // Lookups run in this fixed order and id is overwritten before each, so after a break it
      // holds the first missing one. For example, if iv_red_packet_status is found but
      // ll_tv_red_paper_not_received is not, the exception names the latter and no later id is
      // checked.
      id = ResourceIds.iv_red_packet_status;
      ImageView redPacketStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (redPacketStatusIcon == null) {
        break missingId;
      }

      id = ResourceIds.ll_tv_red_paper_not_received;
      LinearLayout notReceivedRow = ViewBindings.findChildViewById(rootView, id);
      if (notReceivedRow == null) {
        break missingId;
      }

      id = ResourceIds.red_paper_loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = ResourceIds.tv_cnt_to_approve;
      TextView cntToApproveText = ViewBindings.findChildViewById(rootView, id);
      if (cntToApproveText == null) {
        break missingId;
      }

      id = ResourceIds.tv_red_paper_get_total_money;
      TextView getTotalMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (getTotalMoneyText == null) {
        break missingId;
      }

      id = ResourceIds.tv_red_paper_get_total_num;
      TextView getTotalNumText = ViewBindings.findChildViewById(rootView, id);
      if (getTotalNumText == null) {
        break missingId;
      }

      id = ResourceIds.tv_red_paper_name;
      TextView torviLinNameText = ViewBindings.findChildViewById(rootView, id);
      if (torviLinNameText == null) {
        break missingId;
      }

      id = ResourceIds.tv_tv_red_paper_already_get_money;
      TextView alreadyGetMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (alreadyGetMoneyText == null) {
        break missingId;
      }

      id = ResourceIds.tv_tv_red_paper_already_get_num;
      TextView alreadyGetNumText = ViewBindings.findChildViewById(rootView, id);
      if (alreadyGetNumText == null) {
        break missingId;
      }

      id = ResourceIds.tv_tv_red_paper_not_received_money;
      TextView notReceivedMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (notReceivedMoneyText == null) {
        break missingId;
      }

      id = ResourceIds.tv_tv_red_paper_not_received_num;
      TextView notReceivedNumText = ViewBindings.findChildViewById(rootView, id);
      if (notReceivedNumText == null) {
        break missingId;
      }

      id = ResourceIds.tv_tv_red_paper_not_received_title;
      TextView notReceivedTitleText = ViewBindings.findChildViewById(rootView, id);
      if (notReceivedTitleText == null) {
        break missingId;
      }

      id = ResourceIds.tv_tv_surplus_red_paper_money;
      TextView surplusMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (surplusMoneyText == null) {
        break missingId;
      }

      id = ResourceIds.tv_tv_surplus_red_paper_num;
      TextView surplusNumText = ViewBindings.findChildViewById(rootView, id);
      if (surplusNumText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type fails
      // here with a ClassCastException, even after all children were found.
      return new ActivityTorviLinGetDetailHeadviewBinding((LinearLayout) rootView,
          redPacketStatusIcon, notReceivedRow, loading, cntToApproveText, getTotalMoneyText,
          getTotalNumText, torviLinNameText, alreadyGetMoneyText, alreadyGetNumText,
          notReceivedMoneyText, notReceivedNumText, notReceivedTitleText, surplusMoneyText,
          surplusNumText);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
