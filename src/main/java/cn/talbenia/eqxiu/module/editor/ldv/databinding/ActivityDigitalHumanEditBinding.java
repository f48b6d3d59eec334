/*
 * Gives typed access to the seventeen required views of the digital-human edit layout: text fields
 * and labels, play and clear icons, option rows, and two RecyclerViews. Both inflate overloads
 * build the tree from LayoutIds.activity_digital_human_edit and hand its root to bind, which looks
 * up each view by ResourceIds in a fixed order. Only when every lookup returns non-null does bind
 * call the private constructor. The first lookup that returns null ends the search, and bind
 * throws a NullPointerException naming that id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ResourceIds;

public final class ActivityDigitalHumanEditBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout; bind casts the inflated root to this type, so the
   * layout's top-level view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so callers get only the TextView API through this field even though the
   * id suggests an editable field.
   */
  @NonNull
  public final TextView etText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final ImageView ivPlayText;

  @NonNull
  public final ImageView ivPlayTimbre;

  @NonNull
  public final LinearLayout llGetMoreTime;

  @NonNull
  public final LinearLayout llPlayText;

  @NonNull
  public final LinearLayout llPlayTimbre;

  @NonNull
  public final RecyclerView rvRoles;

  @NonNull
  public final RecyclerView rvTimbres;

  @NonNull
  public final TextView tvAiText;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvGenerate;

  @NonNull
  public final TextView tvGoCustomise;

  @NonNull
  public final TextView tvRemainTime;

  @NonNull
  public final TextView tvTextLength;

  @NonNull
  public final TextView tvWhistleBlowing;

  /**
   * Private, so instances exist only through bind, after all seventeen lookups have succeeded; it
   * stores each reference unchanged.
   */
  private ActivityDigitalHumanEditBinding(@NonNull LinearLayout rootView, @NonNull TextView etText,
      @NonNull ImageView ivBack, @NonNull ImageView ivClearText, @NonNull ImageView ivPlayText,
      @NonNull ImageView ivPlayTimbre, @NonNull LinearLayout llGetMoreTime,
      @NonNull LinearLayout llPlayText, @NonNull LinearLayout llPlayTimbre,
      @NonNull RecyclerView rvRoles, @NonNull RecyclerView rvTimbres, @NonNull TextView tvAiText,
      @NonNull TextView tvFinish, @NonNull TextView tvGenerate, @NonNull TextView tvGoCustomise,
      @NonNull TextView tvRemainTime, @NonNull TextView tvTextLength,
      @NonNull TextView tvWhistleBlowing) {
    this.rootView = rootView;
    this.etText = etText;
    this.ivBack = ivBack;
    this.ivClearText = ivClearText;
    this.ivPlayText = ivPlayText;
    this.ivPlayTimbre = ivPlayTimbre;
    this.llGetMoreTime = llGetMoreTime;
    this.llPlayText = llPlayText;
    this.llPlayTimbre = llPlayTimbre;
    this.rvRoles = rvRoles;
    this.rvTimbres = rvTimbres;
    this.tvAiText = tvAiText;
    this.tvFinish = tvFinish;
    this.tvGenerate = tvGenerate;
    this.tvGoCustomise = tvGoCustomise;
    this.tvRemainTime = tvRemainTime;
    this.tvTextLength = tvTextLength;
    this.tvWhistleBlowing = tvWhistleBlowing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDigitalHumanEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the root carries no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDigitalHumanEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false and done separately below, so a non-null parent only supplies
    // layout params unless attachToParent is true. If attachToParent is true, parent must not be
    // null, because addView is called on it.
    View root = inflater.inflate(LayoutIds.activity_digital_human_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDigitalHumanEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from any check jumps past the return straight to the throw, with id left at the
    // failed lookup. For example, if rv_roles is absent, the eight lookups before it pass, id
    // holds ResourceIds.rv_roles, and the thrown message names it.
    missingId: {
      id = ResourceIds.et_text;
      // findChildViewById's result is cast to the local's declared type. A view under this id that
      // is not a TextView would fail here with ClassCastException instead of reaching the null
      // check.
      TextView etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = ResourceIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ResourceIds.iv_clear_text;
      ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = ResourceIds.iv_play_text;
      ImageView ivPlayText = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayText == null) {
        break missingId;
      }

      id = ResourceIds.iv_play_timbre;
      ImageView ivPlayTimbre = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayTimbre == null) {
        break missingId;
      }

      id = ResourceIds.ll_get_more_time;
      LinearLayout llGetMoreTime = ViewBindings.findChildViewById(rootView, id);
      if (llGetMoreTime == null) {
        break missingId;
      }

      id = ResourceIds.ll_play_text;
      LinearLayout llPlayText = ViewBindings.findChildViewById(rootView, id);
      if (llPlayText == null) {
        break missingId;
      }

      id = ResourceIds.ll_play_timbre;
      LinearLayout llPlayTimbre = ViewBindings.findChildViewById(rootView, id);
      if (llPlayTimbre == null) {
        break missingId;
      }

      id = ResourceIds.rv_roles;
      RecyclerView rvRoles = ViewBindings.findChildViewById(rootView, id);
      if (rvRoles == null) {
        break missingId;
      }

      id = ResourceIds.rv_timbres;
      RecyclerView rvTimbres = ViewBindings.findChildViewById(rootView, id);
      if (rvTimbres == null) {
        break missingId;
      }

      id = ResourceIds.tv_ai_text;
      TextView tvAiText = ViewBindings.findChildViewById(rootView, id);
      if (tvAiText == null) {
        break missingId;
      }

      id = ResourceIds.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = ResourceIds.tv_generate;
      TextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = ResourceIds.tv_go_customise;
      TextView tvGoCustomise = ViewBindings.findChildViewById(rootView, id);
      if (tvGoCustomise == null) {
        break missingId;
      }

      id = ResourceIds.tv_remain_time;
      TextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = ResourceIds.tv_text_length;
      TextView tvTextLength = ViewBindings.findChildViewById(rootView, id);
      if (tvTextLength == null) {
        break missingId;
      }

      id = ResourceIds.tv_whistle_blowing;
      TextView tvWhistleBlowing = ViewBindings.findChildViewById(rootView, id);
      if (tvWhistleBlowing == null) {
        break missingId;
      }

      // Reached only when all seventeen views were found; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityDigitalHumanEditBinding((LinearLayout) rootView, etText, ivBack,
          ivClearText, ivPlayText, ivPlayTimbre, llGetMoreTime, llPlayText, llPlayTimbre, rvRoles,
          rvTimbres, tvAiText, tvFinish, tvGenerate, tvGoCustomise, tvRemainTime, tvTextLength,
          tvWhistleBlowing);
    }
    // getResourceName maps the remembered numeric id to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
