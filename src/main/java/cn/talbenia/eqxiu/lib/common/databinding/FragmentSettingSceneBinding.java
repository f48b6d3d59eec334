/*
 * Holds typed references to the views of the scene settings layout, so callers reach them without
 * their own lookups. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or pass an already inflated view straight to bind. bind looks up
 * nineteen child views by id in a fixed order and builds the object only when every one of them is
 * found. The first absent id ends the search with a NullPointerException that names that resource.
 * All fields are final and are set once in the private constructor.
 */
package cn.talbenia.eqxiu.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config2.LayoutIds;
import app.config2.ViewIds;

public final class FragmentSettingSceneBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the passed root to LinearLayout before storing it here, and
   * getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView choiceOfMusic;

  @NonNull
  public final ImageView ivClearDes;

  @NonNull
  public final ImageView ivClearTitle;

  @NonNull
  public final LinearLayout llItemContainer;

  @NonNull
  public final RelativeLayout rlSettingAnim;

  @NonNull
  public final RelativeLayout sceneSettingDes;

  @NonNull
  public final EditText sceneSettingDescEt;

  @NonNull
  public final TextView settingInfoTitleText;

  @NonNull
  public final RelativeLayout settingMusicLayout;

  @NonNull
  public final TextView settingMusicName;

  @NonNull
  public final ImageView settingSceneBack;

  @NonNull
  public final TextView settingSceneComplete;

  @NonNull
  public final ImageView settingSceneCover;

  @NonNull
  public final TextView settingSceneMusic;

  @NonNull
  public final EditText settingSceneName;

  @NonNull
  public final TextView settingSceneText;

  @NonNull
  public final RelativeLayout settingSceneTop;

  @NonNull
  public final TextView tvSceneSetting;

  @NonNull
  public final TextView tvSettingCover;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null
   * before calling this.
   */
  private FragmentSettingSceneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView choiceOfMusic, @NonNull ImageView ivClearDes,
      @NonNull ImageView ivClearTitle, @NonNull LinearLayout llItemContainer,
      @NonNull RelativeLayout rlSettingAnim, @NonNull RelativeLayout sceneSettingDes,
      @NonNull EditText sceneSettingDescEt, @NonNull TextView settingInfoTitleText,
      @NonNull RelativeLayout settingMusicLayout, @NonNull TextView settingMusicName,
      @NonNull ImageView settingSceneBack, @NonNull TextView settingSceneComplete,
      @NonNull ImageView settingSceneCover, @NonNull TextView settingSceneMusic,
      @NonNull EditText settingSceneName, @NonNull TextView settingSceneText,
      @NonNull RelativeLayout settingSceneTop, @NonNull TextView tvSceneSetting,
      @NonNull TextView tvSettingCover) {
    this.rootView = rootView;
    this.choiceOfMusic = choiceOfMusic;
    this.ivClearDes = ivClearDes;
    this.ivClearTitle = ivClearTitle;
    this.llItemContainer = llItemContainer;
    this.rlSettingAnim = rlSettingAnim;
    this.sceneSettingDes = sceneSettingDes;
    this.sceneSettingDescEt = sceneSettingDescEt;
    this.settingInfoTitleText = settingInfoTitleText;
    this.settingMusicLayout = settingMusicLayout;
    this.settingMusicName = settingMusicName;
    this.settingSceneBack = settingSceneBack;
    this.settingSceneComplete = settingSceneComplete;
    this.settingSceneCover = settingSceneCover;
    this.settingSceneMusic = settingSceneMusic;
    this.settingSceneName = settingSceneName;
    this.settingSceneText = settingSceneText;
    this.settingSceneTop = settingSceneTop;
    this.tvSceneSetting = tvSceneSetting;
    this.tvSettingCover = tvSettingCover;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentSettingSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false, so parent only supplies layout params; the root is then added
   * by hand when attachToParent is true, which requires a non-null parent. bind runs after the
   * add, so if a view is absent the exception is thrown with the root already inside parent.
   */
  @NonNull
  public static FragmentSettingSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_setting_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingSceneBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each step assigns id before its lookup, and a null result breaks out of the block, skipping
    // the return and falling through to the throw below. The lookups run in a fixed order, so when
    // several views are absent only the first in this order, starting with choice_of_music, is
    // reported.
    missingId: {
      id = ViewIds.choice_of_music;
      // findChildViewById searches the views under rootView, and the result is cast to the
      // declared type, so a view of another class under this id fails with ClassCastException
      // rather than returning null.
      ImageView choiceOfMusic = ViewBindings.findChildViewById(rootView, id);
      if (choiceOfMusic == null) {
        break missingId;
      }

      id = ViewIds.iv_clear_des;
      ImageView ivClearDes = ViewBindings.findChildViewById(rootView, id);
      if (ivClearDes == null) {
        break missingId;
      }

      id = ViewIds.iv_clear_title;
      ImageView ivClearTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivClearTitle == null) {
        break missingId;
      }

      id = ViewIds.ll_item_container;
      LinearLayout llItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (llItemContainer == null) {
        break missingId;
      }

      id = ViewIds.rl_setting_anim;
      RelativeLayout rlSettingAnim = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingAnim == null) {
        break missingId;
      }

      id = ViewIds.scene_setting_des;
      RelativeLayout sceneSettingDes = ViewBindings.findChildViewById(rootView, id);
      if (sceneSettingDes == null) {
        break missingId;
      }

      id = ViewIds.scene_setting_desc_et;
      EditText sceneSettingDescEt = ViewBindings.findChildViewById(rootView, id);
      if (sceneSettingDescEt == null) {
        break missingId;
      }

      id = ViewIds.setting_info_title_text;
      TextView settingInfoTitleText = ViewBindings.findChildViewById(rootView, id);
      if (settingInfoTitleText == null) {
        break missingId;
      }

      id = ViewIds.setting_music_layout;
      RelativeLayout settingMusicLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingMusicLayout == null) {
        break missingId;
      }

      id = ViewIds.setting_music_name;
      TextView settingMusicName = ViewBindings.findChildViewById(rootView, id);
      if (settingMusicName == null) {
        break missingId;
      }

      id = ViewIds.setting_scene_back;
      ImageView settingSceneBack = ViewBindings.findChildViewById(rootView, id);
      if (settingSceneBack == null) {
        break missingId;
      }

      id = ViewIds.setting_scene_complete;
      TextView settingSceneComplete = ViewBindings.findChildViewById(rootView, id);
      if (settingSceneComplete == null) {
        break missingId;
      }

      id = ViewIds.setting_scene_cover;
      ImageView settingSceneCover = ViewBindings.findChildViewById(rootView, id);
      if (settingSceneCover == null) {
        break missingId;
      }

      id = ViewIds.setting_scene_music;
      TextView settingSceneMusic = ViewBindings.findChildViewById(rootView, id);
      if (settingSceneMusic == null) {
        break missingId;
      }

      id = ViewIds.setting_scene_name;
      EditText settingSceneName = ViewBindings.findChildViewById(rootView, id);
      if (settingSceneName == null) {
        break missingId;
      }

      id = ViewIds.setting_scene_text;
      TextView settingSceneText = ViewBindings.findChildViewById(rootView, id);
      if (settingSceneText == null) {
        break missingId;
      }

      id = ViewIds.setting_scene_top;
      RelativeLayout settingSceneTop = ViewBindings.findChildViewById(rootView, id);
      if (settingSceneTop == null) {
        break missingId;
      }

      id = ViewIds.tv_scene_setting;
      TextView tvSceneSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneSetting == null) {
        break missingId;
      }

      id = ViewIds.tv_setting_cover;
      TextView tvSettingCover = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingCover == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view. The cast assumes that the top view
      // of the layout is a LinearLayout and throws ClassCastException otherwise.
      return new FragmentSettingSceneBinding((LinearLayout) rootView, choiceOfMusic, ivClearDes,
          ivClearTitle, llItemContainer, rlSettingAnim, sceneSettingDes, sceneSettingDescEt,
          settingInfoTitleText, settingMusicLayout, settingMusicName, settingSceneBack,
          settingSceneComplete, settingSceneCover, settingSceneMusic, settingSceneName,
          settingSceneText, settingSceneTop, tvSceneSetting, tvSettingCover);
    }
    // getResourceName turns the failing int id into its full name in package:id/entry form, for
    // example ending in id/choice_of_music when the first lookup fails, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
