/*
 * Binds the favorites screen layout to typed references for its back button, tab strip, header,
 * edit, delete and select-all texts, and the page pager. inflate and inflateWithParent inflate the
 * layout and pass the view to bind, and bind can also be called on a view inflated elsewhere. bind
 * looks up each required child by ID in a fixed order. It either returns a fully populated
 * instance or throws, naming the first ID it could not find.
 */
package cn.talbenia.eqxiu.module.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;

import app.res5.LayoutIds;
import app.res5.ViewIds;

public final class ActivityFavoriteBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; bind fills it by casting rootView, and it is the same
   * object as rootContainer.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final ImageView scrollTopImage;

  @NonNull
  public final LinearLayout dealMenuLayout;

  /**
   * Same object as root, taken by cast in bind rather than by an ID lookup, so it can never cause
   * the missing-view exception.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView deleteFavoriteText;

  @NonNull
  public final TextView editFavoriteText;

  @NonNull
  public final TextView selectAllText;

  @NonNull
  public final ViewPager pagesPager;

  private ActivityFavoriteBinding(@NonNull LinearLayout root, @NonNull ImageView backButton,
      @NonNull CommonTabLayout tabLayout, @NonNull RelativeLayout headLayout,
      @NonNull ImageView scrollTopImage, @NonNull LinearLayout dealMenuLayout,
      @NonNull LinearLayout rootContainer, @NonNull TextView titleText,
      @NonNull TextView deleteFavoriteText, @NonNull TextView editFavoriteText,
      @NonNull TextView selectAllText, @NonNull ViewPager pagesPager) {
    this.root = root;
    this.backButton = backButton;
    this.tabLayout = tabLayout;
    this.headLayout = headLayout;
    this.scrollTopImage = scrollTopImage;
    this.dealMenuLayout = dealMenuLayout;
    this.rootContainer = rootContainer;
    this.titleText = titleText;
    this.deleteFavoriteText = deleteFavoriteText;
    this.editFavoriteText = editFavoriteText;
    this.selectAllText = selectAllText;
    this.pagesPager = pagesPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout params from a container and is not
    // attached anywhere.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean shouldAddToParent) {
    // attachToRoot is always false here, and parent, when given, only lets the inflater build
    // matching layout params. The explicit addView below does the attaching, and it throws a
    // NullPointerException if shouldAddToParent is true while parent is null.
    View view = inflater.inflate(LayoutIds.activity_favorite, parent, false);
    if (shouldAddToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id set to the view that
    // was missing. For example, if ctl is absent, the lookups after it are skipped and the
    // exception names ctl.
    missingId: {
      id = ViewIds.back_btn;
      // The generic lookup casts to ImageView on assignment, so a view with this ID but a
      // different class fails with ClassCastException rather than the missing-view message.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.ctl;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.head_layout;
      RelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_scroll_top;
      ImageView scrollTopImage = ViewBindings.findChildViewById(rootView, id);
      if (scrollTopImage == null) {
        break missingId;
      }

      id = ViewIds.ll_deal_menu;
      LinearLayout dealMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (dealMenuLayout == null) {
        break missingId;
      }

      // The root is taken by cast, so a root that is not a LinearLayout fails here with
      // ClassCastException, before title_text is checked.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.tv_del_favorite;
      TextView deleteFavoriteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteFavoriteText == null) {
        break missingId;
      }

      id = ViewIds.tv_edit_favorite;
      TextView editFavoriteText = ViewBindings.findChildViewById(rootView, id);
      if (editFavoriteText == null) {
        break missingId;
      }

      id = ViewIds.tv_selected_all;
      TextView selectAllText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllText == null) {
        break missingId;
      }

      id = ViewIds.vp_pages;
      ViewPager pagesPager = ViewBindings.findChildViewById(rootView, id);
      if (pagesPager == null) {
        break missingId;
      }

      return new ActivityFavoriteBinding((LinearLayout) rootView, backButton, tabLayout, headLayout,
          scrollTopImage, dealMenuLayout, rootContainer, titleText, deleteFavoriteText,
          editFavoriteText, selectAllText, pagesPager);
    }
    // Reached only through a break; getResourceName turns the stored numeric ID into its resource
    // name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
