/*
 * Binds the vote editor layout's views to typed fields. Either inflate method builds the layout
 * and passes its root to bind. bind looks up each required child by id and stops at the first one
 * it cannot find. When all are found, bind hands them to the private constructor, which stores
 * them in final public fields. The root must be a LinearLayout, and since the constructor is
 * private, the only way to get an instance is through bind, directly or via inflate.
 */
package cn.talbenia.eqxiu.module.editor.h5s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.talbenia.eqxiu.lib.base.widget.TitleBar;

import app.res4.ViewIds;
import app.res4.LayoutIds;

/**
 * Every field is final and set once in the constructor, so an instance always points at the views
 * of the one hierarchy it was bound to. Binding again creates a new instance rather than updating
 * this one.
 */
public final class ActivityLpVoteEditorBinding implements ViewBinding {
  /**
   * This is the same object bind received, after a cast to LinearLayout. getRoot exposes it, so
   * the class depends on the layout's top element being a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etHintDes;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etSearchHintName;

  @NonNull
  public final EditText etSetVoteInitialTimes;

  @NonNull
  public final ImageView ivBgStyleColor;

  @NonNull
  public final ImageView ivColorArrow;

  @NonNull
  public final ImageView ivHintQuestion;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivRegistrationBgStyleColor;

  @NonNull
  public final ImageView ivRegistrationColorArrow;

  @NonNull
  public final LinearLayout llClickTimeParent;

  @NonNull
  public final LinearLayout llHintParent;

  @NonNull
  public final LinearLayout llMaxChooseCnt;

  @NonNull
  public final LinearLayout llMinChooseCnt;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final LinearLayout llSearchHintParent;

  /**
   * This field is not looked up by id. bind fills it with the root view itself, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final LinearLayout llViewRoot;

  @NonNull
  public final LinearLayout llSelfRegistrationManage;

  @NonNull
  public final LinearLayout llSponsorHintParent;

  @NonNull
  public final LinearLayout llTimeLimitContainer;

  @NonNull
  public final RelativeLayout rlAddTimes;

  @NonNull
  public final RelativeLayout rlHintParent;

  @NonNull
  public final RelativeLayout rlInitialNumber;

  @NonNull
  public final RelativeLayout rlRegistrationColorParent;

  /**
   * Although the other rl fields are RelativeLayouts, this field is typed LinearLayout. The view
   * with this id in the layout must therefore be a LinearLayout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rlSelectEditParent;

  @NonNull
  public final RelativeLayout rlStyleBgColorParent;

  @NonNull
  public final RelativeLayout rlSubtract;

  /**
   * As with rlSelectEditParent, this field is typed LinearLayout, and bind's assignment fails with
   * ClassCastException if the layout declares another view type under this id.
   */
  @NonNull
  public final LinearLayout rlTitleParent;

  /**
   * This is the androidx RecyclerView found in the layout. The binding only holds the reference;
   * any adapter or layout manager has to be set by whoever uses the binding.
   */
  @NonNull
  public final RecyclerView rvSortItems;

  @NonNull
  public final Switch switchRequired;

  @NonNull
  public final Switch switchShowAuditResult;

  @NonNull
  public final Switch switchShowOptionsSearch;

  @NonNull
  public final Switch switchShowResult;

  @NonNull
  public final Switch switchShowSelfRegistration;

  @NonNull
  public final Switch switchShowVoteRanking;

  /**
   * TitleBar is the shared title widget from the base library. Its id is looked up the same way as
   * the platform widgets, so it must also be present or bind throws.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAddSponsorQuestion;

  @NonNull
  public final TextView tvChooseMode;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvHintTitle;

  @NonNull
  public final TextView tvMaxChooseCnt;

  @NonNull
  public final TextView tvMinChooseCnt;

  @NonNull
  public final TextView tvOptionCnt;

  @NonNull
  public final TextView tvRegistrationPeriod;

  @NonNull
  public final TextView tvRegistrationTimes;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitleInitialTimes;

  @NonNull
  public final TextView tvType;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null. For that
   * reason it does no checks of its own. The argument order in the bind call must match this
   * parameter list exactly: because many parameters share a type, swapping two of them would still
   * compile but wire the wrong views.
   */
  private ActivityLpVoteEditorBinding(@NonNull LinearLayout rootView, @NonNull EditText etHintDes,
      @NonNull EditText etName, @NonNull EditText etSearchHintName,
      @NonNull EditText etSetVoteInitialTimes, @NonNull ImageView ivBgStyleColor,
      @NonNull ImageView ivColorArrow, @NonNull ImageView ivHintQuestion,
      @NonNull ImageView ivMinus, @NonNull ImageView ivRegistrationBgStyleColor,
      @NonNull ImageView ivRegistrationColorArrow, @NonNull LinearLayout llClickTimeParent,
      @NonNull LinearLayout llHintParent, @NonNull LinearLayout llMaxChooseCnt,
      @NonNull LinearLayout llMinChooseCnt, @NonNull LinearLayout llOptions,
      @NonNull LinearLayout llSearchHintParent, @NonNull LinearLayout llViewRoot,
      @NonNull LinearLayout llSelfRegistrationManage, @NonNull LinearLayout llSponsorHintParent,
      @NonNull LinearLayout llTimeLimitContainer, @NonNull RelativeLayout rlAddTimes,
      @NonNull RelativeLayout rlHintParent, @NonNull RelativeLayout rlInitialNumber,
      @NonNull RelativeLayout rlRegistrationColorParent,
      @NonNull LinearLayout rlSelectEditParent, @NonNull RelativeLayout rlStyleBgColorParent,
      @NonNull RelativeLayout rlSubtract, @NonNull LinearLayout rlTitleParent,
      @NonNull RecyclerView rvSortItems, @NonNull Switch switchRequired,
      @NonNull Switch switchShowAuditResult, @NonNull Switch switchShowOptionsSearch,
      @NonNull Switch switchShowResult, @NonNull Switch switchShowSelfRegistration,
      @NonNull Switch switchShowVoteRanking, @NonNull TitleBar titleBar,
      @NonNull TextView tvAddSponsorQuestion, @NonNull TextView tvChooseMode,
      @NonNull TextView tvEndTime, @NonNull TextView tvHintTitle, @NonNull TextView tvMaxChooseCnt,
      @NonNull TextView tvMinChooseCnt, @NonNull TextView tvOptionCnt,
      @NonNull TextView tvRegistrationPeriod, @NonNull TextView tvRegistrationTimes,
      @NonNull TextView tvStartTime, @NonNull TextView tvTitleInitialTimes,
      @NonNull TextView tvType) {
    // rootView and llViewRoot receive the same reference. The private field backs getRoot, and the
    // public one lets callers reach the root through a named field.
    this.rootView = rootView;
    this.etHintDes = etHintDes;
    this.etName = etName;
    this.etSearchHintName = etSearchHintName;
    this.etSetVoteInitialTimes = etSetVoteInitialTimes;
    this.ivBgStyleColor = ivBgStyleColor;
    this.ivColorArrow = ivColorArrow;
    this.ivHintQuestion = ivHintQuestion;
    this.ivMinus = ivMinus;
    this.ivRegistrationBgStyleColor = ivRegistrationBgStyleColor;
    this.ivRegistrationColorArrow = ivRegistrationColorArrow;
    this.llClickTimeParent = llClickTimeParent;
    this.llHintParent = llHintParent;
    this.llMaxChooseCnt = llMaxChooseCnt;
    this.llMinChooseCnt = llMinChooseCnt;
    this.llOptions = llOptions;
    this.llSearchHintParent = llSearchHintParent;
    this.llViewRoot = llViewRoot;
    this.llSelfRegistrationManage = llSelfRegistrationManage;
    this.llSponsorHintParent = llSponsorHintParent;
    this.llTimeLimitContainer = llTimeLimitContainer;
    this.rlAddTimes = rlAddTimes;
    this.rlHintParent = rlHintParent;
    this.rlInitialNumber = rlInitialNumber;
    this.rlRegistrationColorParent = rlRegistrationColorParent;
    this.rlSelectEditParent = rlSelectEditParent;
    this.rlStyleBgColorParent = rlStyleBgColorParent;
    this.rlSubtract = rlSubtract;
    this.rlTitleParent = rlTitleParent;
    this.rvSortItems = rvSortItems;
    this.switchRequired = switchRequired;
    this.switchShowAuditResult = switchShowAuditResult;
    this.switchShowOptionsSearch = switchShowOptionsSearch;
    this.switchShowResult = switchShowResult;
    this.switchShowSelfRegistration = switchShowSelfRegistration;
    this.switchShowVoteRanking = switchShowVoteRanking;
    this.titleBar = titleBar;
    this.tvAddSponsorQuestion = tvAddSponsorQuestion;
    this.tvChooseMode = tvChooseMode;
    this.tvEndTime = tvEndTime;
    this.tvHintTitle = tvHintTitle;
    this.tvMaxChooseCnt = tvMaxChooseCnt;
    this.tvMinChooseCnt = tvMinChooseCnt;
    this.tvOptionCnt = tvOptionCnt;
    this.tvRegistrationPeriod = tvRegistrationPeriod;
    this.tvRegistrationTimes = tvRegistrationTimes;
    this.tvStartTime = tvStartTime;
    this.tvTitleInitialTimes = tvTitleInitialTimes;
    this.tvType = tvType;
  }

  /**
   * This narrows the View return type of the ViewBinding interface to LinearLayout, so callers get
   * the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent and false means the root is inflated without a parent. Any layout
   * parameters a parent would supply are therefore not applied to it.
   */
  @NonNull
  public static ActivityLpVoteEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the root is added
   * to it directly. The returned binding is the same whether or not the root was attached.
   */
  @NonNull
  public static ActivityLpVoteEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false here. With true, LayoutInflater would return the parent
    // instead of the inflated root, and bind would then search the wrong view. Passing parent
    // still lets its layout parameters be generated for the root.
    View root = inflater.inflate(LayoutIds.activity_lp_vote_editor, parent, false);
    if (attachToParent) {
      // The root is attached only after inflation, so bind always receives the inflated layout
      // itself whichever way attachToParent is set.
      parent.addView(root);
    }
    // Any required view missing from the inflated layout makes this call throw
    // NullPointerException. inflate never returns a partly filled binding.
    return bind(root);
  }

  /**
   * bind works on any already inflated hierarchy, not only one created by inflate. It finds each
   * required view by id in a fixed order and stops at the first that is absent. It either returns
   * a fully populated binding or throws.
   */
  @NonNull
  public static ActivityLpVoteEditorBinding bind(@NonNull View rootView) {
    // id always holds the last id that was looked up. After a break, it identifies the view that
    // was missing, and the exception message is built from it.
    int id;
    // This labelled block is the single failure exit. Any break skips the return at the end and
    // falls through to the code that names the missing id and throws.
    missingId: {
      id = ViewIds.et_hint_des;
      // findChildViewById returns null when no view with this id is found under rootView, and that
      // null is what triggers the break. Its generic return type means the cast to EditText
      // happens at this assignment.
      EditText etHintDes = ViewBindings.findChildViewById(rootView, id);
      if (etHintDes == null) {
        break missingId;
      }

      id = ViewIds.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = ViewIds.et_search_hint_name;
      EditText etSearchHintName = ViewBindings.findChildViewById(rootView, id);
      if (etSearchHintName == null) {
        break missingId;
      }

      id = ViewIds.et_set_vote_initial_times;
      EditText etSetVoteInitialTimes = ViewBindings.findChildViewById(rootView, id);
      if (etSetVoteInitialTimes == null) {
        break missingId;
      }

      id = ViewIds.iv_bg_style_color;
      ImageView ivBgStyleColor = ViewBindings.findChildViewById(rootView, id);
      if (ivBgStyleColor == null) {
        break missingId;
      }

      id = ViewIds.iv_color_arrow;
      ImageView ivColorArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivColorArrow == null) {
        break missingId;
      }

      id = ViewIds.iv_hint_question;
      ImageView ivHintQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivHintQuestion == null) {
        break missingId;
      }

      id = ViewIds.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = ViewIds.iv_registration_bg_style_color;
      ImageView ivRegistrationBgStyleColor = ViewBindings.findChildViewById(rootView, id);
      if (ivRegistrationBgStyleColor == null) {
        break missingId;
      }

      id = ViewIds.iv_registration_color_arrow;
      ImageView ivRegistrationColorArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRegistrationColorArrow == null) {
        break missingId;
      }

      id = ViewIds.ll_click_time_parent;
      LinearLayout llClickTimeParent = ViewBindings.findChildViewById(rootView, id);
      if (llClickTimeParent == null) {
        break missingId;
      }

      id = ViewIds.ll_hint_parent;
      LinearLayout llHintParent = ViewBindings.findChildViewById(rootView, id);
      if (llHintParent == null) {
        break missingId;
      }

      id = ViewIds.ll_max_choose_cnt;
      LinearLayout llMaxChooseCnt = ViewBindings.findChildViewById(rootView, id);
      if (llMaxChooseCnt == null) {
        break missingId;
      }

      id = ViewIds.ll_min_choose_cnt;
      LinearLayout llMinChooseCnt = ViewBindings.findChildViewById(rootView, id);
      if (llMinChooseCnt == null) {
        break missingId;
      }

      id = ViewIds.ll_options;
      LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      id = ViewIds.ll_search_hint_parent;
      LinearLayout llSearchHintParent = ViewBindings.findChildViewById(rootView, id);
      if (llSearchHintParent == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and id is not changed. If rootView is not a
      // LinearLayout, this line throws ClassCastException. That only happens if all the earlier
      // lookups succeeded, since any missing id would have broken out first.
      LinearLayout llViewRoot = (LinearLayout) rootView;

      // The lookups after the root cast follow the same pattern. A missing view here is reported
      // under its own id, because id is reassigned before each search.
      id = ViewIds.ll_self_registration_manage;
      LinearLayout llSelfRegistrationManage = ViewBindings.findChildViewById(rootView, id);
      if (llSelfRegistrationManage == null) {
        break missingId;
      }

      id = ViewIds.ll_sponsor_hint_parent;
      LinearLayout llSponsorHintParent = ViewBindings.findChildViewById(rootView, id);
      if (llSponsorHintParent == null) {
        break missingId;
      }

      id = ViewIds.ll_time_limit_container;
      LinearLayout llTimeLimitContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTimeLimitContainer == null) {
        break missingId;
      }

      id = ViewIds.rl_add_times;
      RelativeLayout rlAddTimes = ViewBindings.findChildViewById(rootView, id);
      if (rlAddTimes == null) {
        break missingId;
      }

      id = ViewIds.rl_hint_parent;
      RelativeLayout rlHintParent = ViewBindings.findChildViewById(rootView, id);
      if (rlHintParent == null) {
        break missingId;
      }

      id = ViewIds.rl_initial_number;
      RelativeLayout rlInitialNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlInitialNumber == null) {
        break missingId;
      }

      id = ViewIds.rl_registration_color_parent;
      RelativeLayout rlRegistrationColorParent = ViewBindings.findChildViewById(rootView, id);
      if (rlRegistrationColorParent == null) {
        break missingId;
      }

      // The result is assigned to a LinearLayout, so the check below only catches a missing view.
      // A view that is present but has the wrong type fails here with ClassCastException instead.
      id = ViewIds.rl_select_edit_parent;
      LinearLayout rlSelectEditParent = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectEditParent == null) {
        break missingId;
      }

      id = ViewIds.rl_style_bg_color_parent;
      RelativeLayout rlStyleBgColorParent = ViewBindings.findChildViewById(rootView, id);
      if (rlStyleBgColorParent == null) {
        break missingId;
      }

      id = ViewIds.rl_subtract;
      RelativeLayout rlSubtract = ViewBindings.findChildViewById(rootView, id);
      if (rlSubtract == null) {
        break missingId;
      }

      // As with rl_select_edit_parent, this view must be a LinearLayout to pass the assignment,
      // even though it is named like the RelativeLayout entries.
      id = ViewIds.rl_title_parent;
      LinearLayout rlTitleParent = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleParent == null) {
        break missingId;
      }

      id = ViewIds.rv_sort_items;
      RecyclerView rvSortItems = ViewBindings.findChildViewById(rootView, id);
      if (rvSortItems == null) {
        break missingId;
      }

      id = ViewIds.switch_required;
      Switch switchRequired = ViewBindings.findChildViewById(rootView, id);
      if (switchRequired == null) {
        break missingId;
      }

      id = ViewIds.switch_show_audit_result;
      Switch switchShowAuditResult = ViewBindings.findChildViewById(rootView, id);
      if (switchShowAuditResult == null) {
        break missingId;
      }

      id = ViewIds.switch_show_options_search;
      Switch switchShowOptionsSearch = ViewBindings.findChildViewById(rootView, id);
      if (switchShowOptionsSearch == null) {
        break missingId;
      }

      id = ViewIds.switch_show_result;
      Switch switchShowResult = ViewBindings.findChildViewById(rootView, id);
      if (switchShowResult == null) {
        break missingId;
      }

      id = ViewIds.switch_show_self_registration;
      Switch switchShowSelfRegistration = ViewBindings.findChildViewById(rootView, id);
      if (switchShowSelfRegistration == null) {
        break missingId;
      }

      id = ViewIds.switch_show_vote_ranking;
      Switch switchShowVoteRanking = ViewBindings.findChildViewById(rootView, id);
      if (switchShowVoteRanking == null) {
        break missingId;
      }

      // The title bar is required like every other view. A layout without it fails here, even if
      // every view after it is present.
      id = ViewIds.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_add_sponsor_question;
      TextView tvAddSponsorQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSponsorQuestion == null) {
        break missingId;
      }

      id = ViewIds.tv_choose_mode;
      TextView tvChooseMode = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseMode == null) {
        break missingId;
      }

      id = ViewIds.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = ViewIds.tv_hint_title;
      TextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_max_choose_cnt;
      TextView tvMaxChooseCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxChooseCnt == null) {
        break missingId;
      }

      id = ViewIds.tv_min_choose_cnt;
      TextView tvMinChooseCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvMinChooseCnt == null) {
        break missingId;
      }

      id = ViewIds.tv_option_cnt;
      TextView tvOptionCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionCnt == null) {
        break missingId;
      }

      id = ViewIds.tv_registration_period;
      TextView tvRegistrationPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistrationPeriod == null) {
        break missingId;
      }

      id = ViewIds.tv_registration_times;
      TextView tvRegistrationTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistrationTimes == null) {
        break missingId;
      }

      id = ViewIds.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = ViewIds.tv_title_initial_times;
      TextView tvTitleInitialTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInitialTimes == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means no break was taken, so every
      // local passed to the constructor is non-null.
      id = ViewIds.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout a second time for the constructor's rootView parameter.
      // That cast cannot fail here, because the same cast already succeeded when llViewRoot was
      // assigned.
      return new ActivityLpVoteEditorBinding((LinearLayout) rootView, etHintDes, etName,
          etSearchHintName, etSetVoteInitialTimes, ivBgStyleColor, ivColorArrow,
          ivHintQuestion, ivMinus, ivRegistrationBgStyleColor, ivRegistrationColorArrow,
          llClickTimeParent, llHintParent, llMaxChooseCnt, llMinChooseCnt, llOptions,
          llSearchHintParent, llViewRoot, llSelfRegistrationManage, llSponsorHintParent,
          llTimeLimitContainer, rlAddTimes, rlHintParent, rlInitialNumber,
          rlRegistrationColorParent, rlSelectEditParent, rlStyleBgColorParent, rlSubtract,
          rlTitleParent, rvSortItems, switchRequired, switchShowAuditResult, switchShowOptionsSearch,
          switchShowResult, switchShowSelfRegistration, switchShowVoteRanking, titleBar,
          tvAddSponsorQuestion, tvChooseMode, tvEndTime, tvHintTitle, tvMaxChooseCnt,
          tvMinChooseCnt, tvOptionCnt, tvRegistrationPeriod, tvRegistrationTimes, tvStartTime,
          tvTitleInitialTimes, tvType);
    }
    // This line is reached only through a break, with id set to the first view that was not found.
    // For example, if every view before tv_end_time exists but that one does not, id holds
    // ViewIds.tv_end_time. getResourceName then turns it into the resource's full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names one view only: the first missing id in lookup order. Views later in the
    // sequence are never searched once one is absent, so fixing a layout may reveal further
    // missing ids one at a time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
