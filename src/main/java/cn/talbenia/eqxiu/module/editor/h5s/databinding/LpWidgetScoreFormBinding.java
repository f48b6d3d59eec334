/*
 * Gives typed access to the score-form layout's views: eleven DrawTextImageView fields, two inner
 * LinearLayouts, four text views and the LinearLayout root. inflate reads the layout and passes
 * the root to bind, which checks all seventeen child ids one at a time and builds the holder only
 * when each is found. Any missing id ends the lookup with a NullPointerException that names it, so
 * a caller gets either a fully populated binding or none. container and the private root returned
 * by getRoot are one object.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.DrawTextImageView;

import app.res4.LayoutIds;
import app.res4.ViewIds;

/**
 * Each public field is final and set once in the private constructor, so the views it holds cannot
 * be swapped after bind returns.
 */
public final class LpWidgetScoreFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawTextImageView scoreEightImage;

  @NonNull
  public final DrawTextImageView scoreFirstImage;

  @NonNull
  public final DrawTextImageView scoreFiveImage;

  @NonNull
  public final DrawTextImageView scoreFourImage;

  /**
   * Bound from iv_score_nigh in bind; each image field takes the id with the matching suffix.
   */
  @NonNull
  public final DrawTextImageView scoreNighImage;

  @NonNull
  public final DrawTextImageView scoreSecondImage;

  @NonNull
  public final DrawTextImageView scoreSevenImage;

  @NonNull
  public final DrawTextImageView scoreSixImage;

  @NonNull
  public final DrawTextImageView scoreTenImage;

  /**
   * Bound from iv_score_ten0, a separate id from iv_score_ten, which backs scoreTenImage.
   */
  @NonNull
  public final DrawTextImageView scoreTen0Image;

  @NonNull
  public final DrawTextImageView scoreThreeImage;

  /**
   * Same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout scoreParentLayout;

  @NonNull
  public final LinearLayout titleParentLayout;

  @NonNull
  public final TextView highLevelTitleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView lowLevelTitleText;

  @NonNull
  public final TextView titleText;

  private LpWidgetScoreFormBinding(@NonNull LinearLayout rootView,
      @NonNull DrawTextImageView scoreEightImage, @NonNull DrawTextImageView scoreFirstImage,
      @NonNull DrawTextImageView scoreFiveImage, @NonNull DrawTextImageView scoreFourImage,
      @NonNull DrawTextImageView scoreNighImage, @NonNull DrawTextImageView scoreSecondImage,
      @NonNull DrawTextImageView scoreSevenImage, @NonNull DrawTextImageView scoreSixImage,
      @NonNull DrawTextImageView scoreTenImage, @NonNull DrawTextImageView scoreTen0Image,
      @NonNull DrawTextImageView scoreThreeImage, @NonNull LinearLayout container,
      @NonNull LinearLayout scoreParentLayout, @NonNull LinearLayout titleParentLayout,
      @NonNull TextView highLevelTitleText, @NonNull TextView hintText,
      @NonNull TextView lowLevelTitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.scoreEightImage = scoreEightImage;
    this.scoreFirstImage = scoreFirstImage;
    this.scoreFiveImage = scoreFiveImage;
    this.scoreFourImage = scoreFourImage;
    this.scoreNighImage = scoreNighImage;
    this.scoreSecondImage = scoreSecondImage;
    this.scoreSevenImage = scoreSevenImage;
    this.scoreSixImage = scoreSixImage;
    this.scoreTenImage = scoreTenImage;
    this.scoreTen0Image = scoreTen0Image;
    this.scoreThreeImage = scoreThreeImage;
    this.container = container;
    this.scoreParentLayout = scoreParentLayout;
    this.titleParentLayout = titleParentLayout;
    this.highLevelTitleText = highLevelTitleText;
    this.hintText = hintText;
    this.lowLevelTitleText = lowLevelTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LpWidgetScoreFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LpWidgetScoreFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so parent only supplies layout parameters; attachToParent true therefore
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(LayoutIds.lp_widget_score_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LpWidgetScoreFormBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block and skips the return; control then reaches the
    // throw with id holding the last value assigned.
    missingId: {
      // Images are checked in field order, not numeric order: eight, first, five, four and so on.
      // If iv_score_five and iv_score_three are both absent, the exception names iv_score_five
      // because it is reached first.
      id = ViewIds.iv_score_eight;
      DrawTextImageView scoreEightImage = ViewBindings.findChildViewById(rootView, id);
      if (scoreEightImage == null) {
        break missingId;
      }

      id = ViewIds.iv_score_first;
      DrawTextImageView scoreFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (scoreFirstImage == null) {
        break missingId;
      }

      id = ViewIds.iv_score_five;
      DrawTextImageView scoreFiveImage = ViewBindings.findChildViewById(rootView, id);
      if (scoreFiveImage == null) {
        break missingId;
      }

      id = ViewIds.iv_score_four;
      DrawTextImageView scoreFourImage = ViewBindings.findChildViewById(rootView, id);
      if (scoreFourImage == null) {
        break missingId;
      }

      id = ViewIds.iv_score_nigh;
      DrawTextImageView scoreNighImage = ViewBindings.findChildViewById(rootView, id);
      if (scoreNighImage == null) {
        break missingId;
      }

      id = ViewIds.iv_score_second;
      DrawTextImageView scoreSecondImage = ViewBindings.findChildViewById(rootView, id);
      if (scoreSecondImage == null) {
        break missingId;
      }

      id = ViewIds.iv_score_seven;
      DrawTextImageView scoreSevenImage = ViewBindings.findChildViewById(rootView, id);
      if (scoreSevenImage == null) {
        break missingId;
      }

      id = ViewIds.iv_score_six;
      DrawTextImageView scoreSixImage = ViewBindings.findChildViewById(rootView, id);
      if (scoreSixImage == null) {
        break missingId;
      }

      id = ViewIds.iv_score_ten;
      DrawTextImageView scoreTenImage = ViewBindings.findChildViewById(rootView, id);
      if (scoreTenImage == null) {
        break missingId;
      }

      id = ViewIds.iv_score_ten0;
      DrawTextImageView scoreTen0Image = ViewBindings.findChildViewById(rootView, id);
      if (scoreTen0Image == null) {
        break missingId;
      }

      id = ViewIds.iv_score_three;
      DrawTextImageView scoreThreeImage = ViewBindings.findChildViewById(rootView, id);
      if (scoreThreeImage == null) {
        break missingId;
      }

      // The cast runs only after all eleven image lookups succeed. A root that is not a
      // LinearLayout and also lacks an image therefore fails with the NullPointerException, not a
      // ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.ll_score_parent;
      LinearLayout scoreParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreParentLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_title_parent;
      LinearLayout titleParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleParentLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_high_level_title;
      TextView highLevelTitleText = ViewBindings.findChildViewById(rootView, id);
      if (highLevelTitleText == null) {
        break missingId;
      }

      // tv_hint and tv_title are looked up under this root only, so the same ids used in other
      // layouts do not clash here.
      id = ViewIds.tv_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.tv_low_level_title;
      TextView lowLevelTitleText = ViewBindings.findChildViewById(rootView, id);
      if (lowLevelTitleText == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Eighteen view arguments follow rootView and must keep the constructor's order; most share
      // a type, so a swap compiles but binds the wrong view.
      return new LpWidgetScoreFormBinding((LinearLayout) rootView, scoreEightImage, scoreFirstImage,
          scoreFiveImage, scoreFourImage, scoreNighImage, scoreSecondImage, scoreSevenImage,
          scoreSixImage, scoreTenImage, scoreTen0Image, scoreThreeImage, container,
          scoreParentLayout, titleParentLayout, highLevelTitleText, hintText, lowLevelTitleText,
          titleText);
    }
    // The name comes back as package:id/entry, for example ending in id/tv_hint when the hint is
    // absent, and is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
