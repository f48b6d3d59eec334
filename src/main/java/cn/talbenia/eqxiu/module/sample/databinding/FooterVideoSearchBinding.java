/*
 * Binds the footer_video_search layout to typed view references. The inflate overloads create the
 * view tree and delegate to bind. bind looks up eleven required child views by id and, only when
 * all are present, builds the binding through the private constructor. A missing child causes an
 * exception naming that child's id instead of a binding.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.LayoutIds;
import app.res5.ViewIds;

public final class FooterVideoSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Public final view fields are guaranteed non-null once a binding exists, because bind rejects
   * any null lookup before construction.
   */
  @NonNull
  public final LinearLayout llNoEnoughResultHint;

  @NonNull
  public final LinearLayout llNoResultHint;

  @NonNull
  public final LinearLayout llYouCanTry;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final TextView tvAfterTextView;

  @NonNull
  public final TextView tvClickRecommendWord;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvHintRecommend;

  @NonNull
  public final TextView tvHintRecommendCenter;

  @NonNull
  public final TextView tvLoginPc;

  @NonNull
  public final TextView tvLoginPc1;

  /**
   * Invoked only from bind, once every view lookup has succeeded; it stores its arguments without
   * checks.
   */
  private FooterVideoSearchBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout llNoEnoughResultHint, @NonNull LinearLayout llNoResultHint,
      @NonNull LinearLayout llYouCanTry, @NonNull RecyclerView rvRecommend,
      @NonNull TextView tvAfterTextView, @NonNull TextView tvClickRecommendWord,
      @NonNull TextView tvFeedback, @NonNull TextView tvHintRecommend,
      @NonNull TextView tvHintRecommendCenter, @NonNull TextView tvLoginPc,
      @NonNull TextView tvLoginPc1) {
    this.root = root;
    this.llNoEnoughResultHint = llNoEnoughResultHint;
    this.llNoResultHint = llNoResultHint;
    this.llYouCanTry = llYouCanTry;
    this.rvRecommend = rvRecommend;
    this.tvAfterTextView = tvAfterTextView;
    this.tvClickRecommendWord = tvClickRecommendWord;
    this.tvFeedback = tvFeedback;
    this.tvHintRecommend = tvHintRecommend;
    this.tvHintRecommendCenter = tvHintRecommendCenter;
    this.tvLoginPc = tvLoginPc;
    this.tvLoginPc1 = tvLoginPc1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and without attaching, so the root has no container layout params
   * until the caller adds it.
   */
  @NonNull
  public static FooterVideoSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterVideoSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; parent only shapes its layout params. Attachment
    // is left to the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.footer_video_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterVideoSearchBinding bind(@NonNull View rootView) {
    // id tracks the lookup currently being tried, so when a break occurs it identifies the missing
    // view.
    int id;
    // The return inside this block is the only normal exit, and any break skips past it to the
    // throw.
    missingId: {
      // Views are resolved in this fixed order and the first miss ends the search. If tv_login_pc1
      // alone were missing, ten lookups pass, id becomes ViewIds.tv_login_pc1, and the exception
      // names tv_login_pc1.
      id = ViewIds.ll_no_enough_result_hint;
      LinearLayout llNoEnoughResultHint = ViewBindings.findChildViewById(rootView, id);
      if (llNoEnoughResultHint == null) {
        break missingId;
      }

      id = ViewIds.ll_no_result_hint;
      LinearLayout llNoResultHint = ViewBindings.findChildViewById(rootView, id);
      if (llNoResultHint == null) {
        break missingId;
      }

      id = ViewIds.ll_you_can_try;
      LinearLayout llYouCanTry = ViewBindings.findChildViewById(rootView, id);
      if (llYouCanTry == null) {
        break missingId;
      }

      id = ViewIds.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = ViewIds.tv_after_text_view;
      TextView tvAfterTextView = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterTextView == null) {
        break missingId;
      }

      id = ViewIds.tv_click_recommend_word;
      TextView tvClickRecommendWord = ViewBindings.findChildViewById(rootView, id);
      if (tvClickRecommendWord == null) {
        break missingId;
      }

      id = ViewIds.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = ViewIds.tv_hint_recommend;
      TextView tvHintRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvHintRecommend == null) {
        break missingId;
      }

      id = ViewIds.tv_hint_recommend_center;
      TextView tvHintRecommendCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvHintRecommendCenter == null) {
        break missingId;
      }

      id = ViewIds.tv_login_pc;
      TextView tvLoginPc = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPc == null) {
        break missingId;
      }

      id = ViewIds.tv_login_pc1;
      TextView tvLoginPc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPc1 == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new FooterVideoSearchBinding((LinearLayout) rootView, llNoEnoughResultHint,
          llNoResultHint, llYouCanTry, rvRecommend, tvAfterTextView, tvClickRecommendWord,
          tvFeedback, tvHintRecommend, tvHintRecommendCenter, tvLoginPc, tvLoginPc1);
    }
    // getResourceName turns the failing id into a readable package:type/entry name for the
    // message. It throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
