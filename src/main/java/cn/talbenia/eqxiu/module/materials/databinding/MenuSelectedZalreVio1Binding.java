/*
 * Maps the menu_selected_music_history1 layout onto typed fields, so callers reach its list,
 * image, layout and text views directly. The inflate overloads create the tree and delegate to
 * bind. bind resolves thirteen child views by id one after another, treats the RelativeLayout root
 * itself as container, and builds the binding only when every lookup succeeds. A failed lookup
 * leaves the labelled block, and the last assigned id becomes the NullPointerException message, so
 * the first absent view in lookup order is the one reported.
 */
package cn.talbenia.eqxiu.module.materials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

public final class MenuSelectedZalreVio1Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to RelativeLayout, so any other top-level
   * type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHistoryCurrentDefaultPic;

  @NonNull
  public final ImageView ivHistoryDeleteCurrentDefaultMusic;

  @NonNull
  public final LinearLayout llHistoryDefaultDesParent;

  @NonNull
  public final LinearLayout llHistoryListRoot;

  @NonNull
  public final LinearLayout llHistoryTitle;

  /**
   * The only ListView in this binding; the binding stores just the reference, so anything that
   * fills the list is set up by callers.
   */
  @NonNull
  public final ListView lvHistory;

  /**
   * Same object as rootView, produced by the cast in bind rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView tvClearAllHistory;

  @NonNull
  public final TextView tvHistoryCount;

  @NonNull
  public final TextView tvHistoryCurrentMusicName;

  @NonNull
  public final TextView tvHistoryCurrentMusicTime;

  @NonNull
  public final TextView tvHistoryNoCurrentMusic;

  @NonNull
  public final TextView tvHistoryNoHint;

  @NonNull
  public final TextView tvRecoveryTemplateMusic;

  /**
   * Private; only bind calls it, after each of the thirteen lookups has returned a non-null view.
   */
  private MenuSelectedZalreVio1Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHistoryCurrentDefaultPic,
      @NonNull ImageView ivHistoryDeleteCurrentDefaultMusic,
      @NonNull LinearLayout llHistoryDefaultDesParent, @NonNull LinearLayout llHistoryListRoot,
      @NonNull LinearLayout llHistoryTitle, @NonNull ListView lvHistory,
      @NonNull RelativeLayout container, @NonNull TextView tvClearAllHistory,
      @NonNull TextView tvHistoryCount, @NonNull TextView tvHistoryCurrentMusicName,
      @NonNull TextView tvHistoryCurrentMusicTime, @NonNull TextView tvHistoryNoCurrentMusic,
      @NonNull TextView tvHistoryNoHint, @NonNull TextView tvRecoveryTemplateMusic) {
    this.rootView = rootView;
    this.ivHistoryCurrentDefaultPic = ivHistoryCurrentDefaultPic;
    this.ivHistoryDeleteCurrentDefaultMusic = ivHistoryDeleteCurrentDefaultMusic;
    this.llHistoryDefaultDesParent = llHistoryDefaultDesParent;
    this.llHistoryListRoot = llHistoryListRoot;
    this.llHistoryTitle = llHistoryTitle;
    this.lvHistory = lvHistory;
    this.container = container;
    this.tvClearAllHistory = tvClearAllHistory;
    this.tvHistoryCount = tvHistoryCount;
    this.tvHistoryCurrentMusicName = tvHistoryCurrentMusicName;
    this.tvHistoryCurrentMusicTime = tvHistoryCurrentMusicTime;
    this.tvHistoryNoCurrentMusic = tvHistoryNoCurrentMusic;
    this.tvHistoryNoHint = tvHistoryNoHint;
    this.tvRecoveryTemplateMusic = tvRecoveryTemplateMusic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSelectedZalreVio1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned detached with
    // default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSelectedZalreVio1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and attaching by hand below gives a single attachment
    // point; a true flag with a null parent would fail at addView.
    View root = inflater.inflate(LayoutIds.menu_selected_music_history1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id first, then searches under the root with findChildViewById and checks
   * the result for null, so a failure always leaves id naming the view just missed.
   */
  @NonNull
  public static MenuSelectedZalreVio1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Example: if only ll_history_title is absent, the two image lookups and the first two
      // LinearLayout lookups succeed, the break leaves id set to ll_history_title, and later ids
      // are never examined.
      id = ViewIds.iv_history_current_default_pic;
      ImageView ivHistoryCurrentDefaultPic = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryCurrentDefaultPic == null) {
        break missingId;
      }

      id = ViewIds.iv_history_delete_current_default_music;
      ImageView ivHistoryDeleteCurrentDefaultMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryDeleteCurrentDefaultMusic == null) {
        break missingId;
      }

      id = ViewIds.ll_history_default_des_parent;
      LinearLayout llHistoryDefaultDesParent = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryDefaultDesParent == null) {
        break missingId;
      }

      id = ViewIds.ll_history_list_root;
      LinearLayout llHistoryListRoot = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryListRoot == null) {
        break missingId;
      }

      id = ViewIds.ll_history_title;
      LinearLayout llHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryTitle == null) {
        break missingId;
      }

      id = ViewIds.lv_history;
      ListView lvHistory = ViewBindings.findChildViewById(rootView, id);
      if (lvHistory == null) {
        break missingId;
      }

      // Cast from the root between the ListView and TextView lookups; it leaves id unchanged and
      // cannot trigger the missing-view path.
      RelativeLayout container = (RelativeLayout) rootView;

      id = ViewIds.tv_clear_all_history;
      TextView tvClearAllHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvClearAllHistory == null) {
        break missingId;
      }

      id = ViewIds.tv_history_count;
      TextView tvHistoryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryCount == null) {
        break missingId;
      }

      id = ViewIds.tv_history_current_music_name;
      TextView tvHistoryCurrentMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryCurrentMusicName == null) {
        break missingId;
      }

      id = ViewIds.tv_history_current_music_time;
      TextView tvHistoryCurrentMusicTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryCurrentMusicTime == null) {
        break missingId;
      }

      id = ViewIds.tv_history_no_current_music;
      TextView tvHistoryNoCurrentMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryNoCurrentMusic == null) {
        break missingId;
      }

      id = ViewIds.tv_history_no_hint;
      TextView tvHistoryNoHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryNoHint == null) {
        break missingId;
      }

      id = ViewIds.tv_recovery_template_music;
      TextView tvRecoveryTemplateMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoveryTemplateMusic == null) {
        break missingId;
      }

      // Every lookup has succeeded here, so the binding is built with all fifteen non-null
      // references.
      return new MenuSelectedZalreVio1Binding((RelativeLayout) rootView,
          ivHistoryCurrentDefaultPic, ivHistoryDeleteCurrentDefaultMusic,
          llHistoryDefaultDesParent, llHistoryListRoot, llHistoryTitle, lvHistory, container,
          tvClearAllHistory, tvHistoryCount, tvHistoryCurrentMusicName, tvHistoryCurrentMusicTime,
          tvHistoryNoCurrentMusic, tvHistoryNoHint, tvRecoveryTemplateMusic);
    }
    // Turns the numeric id of the first missing view into its resource name so the exception text
    // identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
