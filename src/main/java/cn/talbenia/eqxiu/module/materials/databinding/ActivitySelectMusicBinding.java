/*
 * Binds the select-music layout to typed view references. inflate passes no parent to
 * inflateAndAttach, which inflates the layout, optionally adds it to a parent, and hands the root
 * to bind. bind can also be called directly on a view that is already inflated. It looks up each
 * required child by id in a fixed order and returns a holder whose final fields are set once in
 * the private constructor. A binding therefore stays tied to the single view tree it was built
 * from.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class ActivitySelectMusicBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView copyrightExplainIcon;

  @NonNull
  public final ImageView musicBackIcon;

  @NonNull
  public final ImageView recordSoundIcon;

  /**
   * Holds the same object as rootView, because bind casts the root itself into this field instead
   * of looking it up by id.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout tabIndicatorParent;

  @NonNull
  public final TextView musicLibraryTab;

  @NonNull
  public final TextView myMusicTab;

  @NonNull
  public final ViewPager categoryPager;

  private ActivitySelectMusicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView copyrightExplainIcon, @NonNull ImageView musicBackIcon,
      @NonNull ImageView recordSoundIcon, @NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout tabIndicatorParent, @NonNull TextView musicLibraryTab,
      @NonNull TextView myMusicTab, @NonNull ViewPager categoryPager) {
    this.rootView = rootView;
    this.copyrightExplainIcon = copyrightExplainIcon;
    this.musicBackIcon = musicBackIcon;
    this.recordSoundIcon = recordSoundIcon;
    this.rootLayout = rootLayout;
    this.tabIndicatorParent = tabIndicatorParent;
    this.musicLibraryTab = musicLibraryTab;
    this.myMusicTab = myMusicTab;
    this.categoryPager = categoryPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectMusicBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while attachToRoot is false lets it build the root's layout
    // params from that parent, and the attaching is left to the explicit step below.
    View root = inflater.inflate(LayoutIds.activity_select_music, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes on the root element have no container to build params
    // from, and nothing is attached.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectMusicBinding bind(@NonNull View rootView) {
    @Nullable
    ImageView iv_copyright_explain;
    @Nullable
    ImageView iv_music_back;
    @Nullable
    ImageView iv_record_sound;
    RelativeLayout rootLayout;

    RelativeLayout tab_indicator_parent;
    @Nullable
    TextView tv_music_library;
    @Nullable
    TextView tv_my_music;
    @Nullable
    ViewPager vp_music_category;

    // id of the view currently looked up, reported when it is missing
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming the first
    // missing view. For example, if iv_music_back is absent, the walk stops at the second check
    // and the message names that resource.
    missingId: {
      id = ViewIds.iv_copyright_explain;
      iv_copyright_explain = ViewBindings.findChildViewById(rootView, id);
      if (iv_copyright_explain == null) {
        break missingId;
      }
      id = ViewIds.iv_music_back;
      iv_music_back = ViewBindings.findChildViewById(rootView, id);
      if (iv_music_back == null) {
        break missingId;
      }
      id = ViewIds.iv_record_sound;
      iv_record_sound = ViewBindings.findChildViewById(rootView, id);
      if (iv_record_sound == null) {
        break missingId;
      }
      // The root is taken as rootLayout without a lookup. This cast runs only after the three
      // icons were found, and it throws ClassCastException if the root is not a RelativeLayout.
      rootLayout = (RelativeLayout) rootView;
      id = ViewIds.tab_indicator_parent;
      tab_indicator_parent = ViewBindings.findChildViewById(rootView, id);
      if (tab_indicator_parent == null) {
        break missingId;
      }
      id = ViewIds.tv_music_library;
      tv_music_library = ViewBindings.findChildViewById(rootView, id);
      if (tv_music_library == null) {
        break missingId;
      }
      id = ViewIds.tv_my_music;
      tv_my_music = ViewBindings.findChildViewById(rootView, id);
      if (tv_my_music == null) {
        break missingId;
      }
      id = ViewIds.vp_music_category;
      vp_music_category = ViewBindings.findChildViewById(rootView, id);
      if (vp_music_category == null) {
        break missingId;
      }

      // Reached only when all six lookups and the cast succeeded, so no argument is null.
      return new ActivitySelectMusicBinding((RelativeLayout) rootView, iv_copyright_explain,
          iv_music_back, iv_record_sound, rootLayout, tab_indicator_parent, tv_music_library,
          tv_my_music, vp_music_category);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
