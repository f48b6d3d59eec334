/*
 * Gives typed, non-null access to the views of the publish-scene layout under a RelativeLayout
 * root: the back and clear icons, a publish container and its text, the scene cover image, the
 * name and description inputs, a top bar and a right-hand text. Both inflate methods lead to bind,
 * which resolves each id in a fixed order and builds the holder only if all ten are found. A
 * missing id stops the lookups and throws a NullPointerException with that id's resource name.
 */
package cn.talbenia.eqxiu.module.stable.databinding;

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

import cn.talbenia.eqxiu.lib.base.widget.RoundImageView;

import app.res3.ResourceIds;
import app.res3.LayoutIds;

public final class ActivityPublishSceneBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout, so the layout's top element must be one.
   * topBarSceneInfo is also a RelativeLayout, but it is a separate view found beneath this root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearDes;

  @NonNull
  public final ImageView ivClearTitle;

  @NonNull
  public final LinearLayout llPublish;

  @NonNull
  public final TextView publishText;

  @NonNull
  public final RoundImageView sceneCover;

  @NonNull
  public final EditText sceneDesc;

  @NonNull
  public final EditText sceneName;

  @NonNull
  public final RelativeLayout topBarSceneInfo;

  @NonNull
  public final TextView tvRight;

  private ActivityPublishSceneBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivClearDes, @NonNull ImageView ivClearTitle,
      @NonNull LinearLayout llPublish, @NonNull TextView publishText,
      @NonNull RoundImageView sceneCover, @NonNull EditText sceneDesc, @NonNull EditText sceneName,
      @NonNull RelativeLayout topBarSceneInfo, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClearDes = ivClearDes;
    this.ivClearTitle = ivClearTitle;
    this.llPublish = llPublish;
    this.publishText = publishText;
    this.sceneCover = sceneCover;
    this.sceneDesc = sceneDesc;
    this.sceneName = sceneName;
    this.topBarSceneInfo = topBarSceneInfo;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root has no parent layout params and is
    // not added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater create layout params from it; attaching
    // is done separately below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_publish_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishSceneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the fields, and each miss breaks out with id still set to that
    // lookup; e.g. if iv_back and iv_clear_des resolve but iv_clear_title does not, the exception
    // names iv_clear_title and the other seven are never searched.
    missingId: {
      id = ResourceIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ResourceIds.iv_clear_des;
      ImageView ivClearDes = ViewBindings.findChildViewById(rootView, id);
      if (ivClearDes == null) {
        break missingId;
      }

      id = ResourceIds.iv_clear_title;
      ImageView ivClearTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivClearTitle == null) {
        break missingId;
      }

      id = ResourceIds.ll_publish;
      LinearLayout llPublish = ViewBindings.findChildViewById(rootView, id);
      if (llPublish == null) {
        break missingId;
      }

      id = ResourceIds.publish_text;
      TextView publishText = ViewBindings.findChildViewById(rootView, id);
      if (publishText == null) {
        break missingId;
      }

      id = ResourceIds.scene_cover;
      // The generic lookup result is cast to RoundImageView on assignment, so a view with this id
      // of another class fails with ClassCastException instead of a null.
      RoundImageView sceneCover = ViewBindings.findChildViewById(rootView, id);
      if (sceneCover == null) {
        break missingId;
      }

      id = ResourceIds.scene_desc;
      EditText sceneDesc = ViewBindings.findChildViewById(rootView, id);
      if (sceneDesc == null) {
        break missingId;
      }

      id = ResourceIds.scene_name;
      EditText sceneName = ViewBindings.findChildViewById(rootView, id);
      if (sceneName == null) {
        break missingId;
      }

      id = ResourceIds.top_bar_scene_info;
      RelativeLayout topBarSceneInfo = ViewBindings.findChildViewById(rootView, id);
      if (topBarSceneInfo == null) {
        break missingId;
      }

      id = ResourceIds.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // Argument order must match the constructor. sceneDesc and sceneName are both EditTexts, and
      // ivBack, ivClearDes and ivClearTitle share a type, so swapping two of them compiles but
      // wires the wrong views.
      return new ActivityPublishSceneBinding((RelativeLayout) rootView, ivBack, ivClearDes,
          ivClearTitle, llPublish, publishText, sceneCover, sceneDesc, sceneName, topBarSceneInfo,
          tvRight);
    }
    // Only reached by a break, so id names the first lookup that returned null; getResourceName
    // gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
