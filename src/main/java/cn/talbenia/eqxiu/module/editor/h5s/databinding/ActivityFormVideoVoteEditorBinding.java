/*
 * Binds the views of one inflated editor layout to typed fields, so callers can reach each control
 * without their own id lookups. Creation runs from inflate to bind to the private constructor.
 * Inflate builds the view tree from LayoutIds.activity_form_video_vote_editor. Bind finds each
 * required child by its ViewIds entry, and only when all of them are found does it construct the
 * object. A missing child stops bind at the first absent id and throws a NullPointerException
 * naming that id's resource name; a built instance only holds references and does not track later
 * changes to the tree.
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

import app.res4.LayoutIds;
import app.res4.ViewIds;

/**
 * Holds one final field per required view. Every field is non-null because the only constructor is
 * private and bind calls it only after every lookup has succeeded. Fields keep pointing at the
 * views found at bind time, even if those views are later removed from or replaced in the tree.
 */
public final class ActivityFormVideoVoteEditorBinding implements ViewBinding {
  /**
   * Top of the layout, returned by getRoot. Bind casts it to LinearLayout, so the layout's root
   * element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bgStyleColor;

  @NonNull
  public final RelativeLayout addTimes;

  @NonNull
  public final TextView addSponsorQuestion;

  @NonNull
  public final TextView chooseMode;

  @NonNull
  public final ImageView colorArrow;

  @NonNull
  public final LinearLayout clickTimeParent;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final LinearLayout options;

  /**
   * EditText fields are exposed as found; the binding sets no text, listeners or input types on
   * them.
   */
  @NonNull
  public final EditText hintDes;

  @NonNull
  public final TextView hintTitle;

  @NonNull
  public final ImageView hintQuestion;

  @NonNull
  public final LinearLayout hintParent;

  /**
   * Found under rl_hint_parent, while hintParent is found under ll_hint_parent; the two ids name
   * separate views.
   */
  @NonNull
  public final RelativeLayout hintParentRelative;

  @NonNull
  public final LinearLayout maxChooseCnt;

  /**
   * Text view found under tv_max_choose_cnt, while maxChooseCnt above is the container found under
   * ll_max_choose_cnt; the min pair below is split the same way.
   */
  @NonNull
  public final TextView maxChooseCntLabel;

  @NonNull
  public final LinearLayout minChooseCnt;

  @NonNull
  public final TextView minChooseCntLabel;

  @NonNull
  public final EditText name;

  @NonNull
  public final RelativeLayout initialNumber;

  @NonNull
  public final TextView optionCnt;

  @NonNull
  public final TextView registrationPeriod;

  @NonNull
  public final TextView registrationTimes;

  /**
   * Only the view is exposed. No adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView sortItems;

  @NonNull
  public final EditText searchHintName;

  @NonNull
  public final LinearLayout searchHintParent;

  /**
   * Switch fields come back in whatever checked state the layout declares; the binding neither
   * reads nor sets it.
   */
  @NonNull
  public final Switch required;

  @NonNull
  public final Switch showAuditResult;

  @NonNull
  public final Switch showOptionsSearch;

  @NonNull
  public final Switch showResult;

  @NonNull
  public final Switch showSelfRegistration;

  @NonNull
  public final Switch showVoteRanking;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final ImageView minus;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final EditText setVoteInitialTimes;

  @NonNull
  public final TextView titleInitialTimes;

  /**
   * Typed as LinearLayout although its id is rl_title_parent. Bind assigns the lookup result to
   * this type, so the view in the layout must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout titleParent;

  @NonNull
  public final RelativeLayout subtract;

  @NonNull
  public final TextView type;

  /**
   * Same object as rootView. Bind takes it from the cast root rather than from an id lookup, so it
   * needs no id of its own.
   */
  @NonNull
  public final LinearLayout outerLayout;

  @NonNull
  public final RelativeLayout registrationColorParent;

  @NonNull
  public final ImageView registrationBgStyleColor;

  @NonNull
  public final ImageView registrationColorArrow;

  @NonNull
  public final LinearLayout selfRegistrationManage;

  @NonNull
  public final LinearLayout sponsorHintParent;

  /**
   * Typed as LinearLayout although its id is rl_select_edit_parent. A view of another type under
   * that id makes bind fail with a ClassCastException.
   */
  @NonNull
  public final LinearLayout selectEditParent;

  @NonNull
  public final RelativeLayout styleBgColorParent;

  @NonNull
  public final LinearLayout timeLimitContainer;

  private ActivityFormVideoVoteEditorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bgStyleColor, @NonNull RelativeLayout addTimes,
      @NonNull TextView addSponsorQuestion, @NonNull TextView chooseMode,
      @NonNull ImageView colorArrow, @NonNull LinearLayout clickTimeParent,
      @NonNull TextView endTime, @NonNull LinearLayout options, @NonNull EditText hintDes,
      @NonNull TextView hintTitle, @NonNull ImageView hintQuestion,
      @NonNull LinearLayout hintParent, @NonNull RelativeLayout hintParentRelative,
      @NonNull LinearLayout maxChooseCnt, @NonNull TextView maxChooseCntLabel,
      @NonNull LinearLayout minChooseCnt, @NonNull TextView minChooseCntLabel,
      @NonNull EditText name, @NonNull RelativeLayout initialNumber, @NonNull TextView optionCnt,
      @NonNull TextView registrationPeriod, @NonNull TextView registrationTimes,
      @NonNull RecyclerView sortItems, @NonNull EditText searchHintName,
      @NonNull LinearLayout searchHintParent, @NonNull Switch required,
      @NonNull Switch showAuditResult, @NonNull Switch showOptionsSearch,
      @NonNull Switch showResult, @NonNull Switch showSelfRegistration,
      @NonNull Switch showVoteRanking, @NonNull TextView startTime, @NonNull ImageView minus,
      @NonNull TitleBar titleBar, @NonNull EditText setVoteInitialTimes,
      @NonNull TextView titleInitialTimes, @NonNull LinearLayout titleParent,
      @NonNull RelativeLayout subtract, @NonNull TextView type,
      @NonNull LinearLayout outerLayout, @NonNull RelativeLayout registrationColorParent,
      @NonNull ImageView registrationBgStyleColor, @NonNull ImageView registrationColorArrow,
      @NonNull LinearLayout selfRegistrationManage, @NonNull LinearLayout sponsorHintParent,
      @NonNull LinearLayout selectEditParent, @NonNull RelativeLayout styleBgColorParent,
      @NonNull LinearLayout timeLimitContainer) {
    // Plain reference copies; no view is touched or configured here.
    this.rootView = rootView;
    this.bgStyleColor = bgStyleColor;
    this.addTimes = addTimes;
    this.addSponsorQuestion = addSponsorQuestion;
    this.chooseMode = chooseMode;
    this.colorArrow = colorArrow;
    this.clickTimeParent = clickTimeParent;
    this.endTime = endTime;
    this.options = options;
    this.hintDes = hintDes;
    this.hintTitle = hintTitle;
    this.hintQuestion = hintQuestion;
    this.hintParent = hintParent;
    this.hintParentRelative = hintParentRelative;
    this.maxChooseCnt = maxChooseCnt;
    this.maxChooseCntLabel = maxChooseCntLabel;
    this.minChooseCnt = minChooseCnt;
    this.minChooseCntLabel = minChooseCntLabel;
    this.name = name;
    this.initialNumber = initialNumber;
    this.optionCnt = optionCnt;
    this.registrationPeriod = registrationPeriod;
    this.registrationTimes = registrationTimes;
    this.sortItems = sortItems;
    this.searchHintName = searchHintName;
    this.searchHintParent = searchHintParent;
    this.required = required;
    this.showAuditResult = showAuditResult;
    this.showOptionsSearch = showOptionsSearch;
    this.showResult = showResult;
    this.showSelfRegistration = showSelfRegistration;
    this.showVoteRanking = showVoteRanking;
    this.startTime = startTime;
    this.minus = minus;
    this.titleBar = titleBar;
    this.setVoteInitialTimes = setVoteInitialTimes;
    this.titleInitialTimes = titleInitialTimes;
    this.titleParent = titleParent;
    this.subtract = subtract;
    this.type = type;
    this.outerLayout = outerLayout;
    this.registrationColorParent = registrationColorParent;
    this.registrationBgStyleColor = registrationBgStyleColor;
    this.registrationColorArrow = registrationColorArrow;
    this.selfRegistrationManage = selfRegistrationManage;
    this.sponsorHintParent = sponsorHintParent;
    this.selectEditParent = selectEditParent;
    this.styleBgColorParent = styleBgColorParent;
    this.timeLimitContainer = timeLimitContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, narrowed from the View type that
    // ViewBinding declares, which a covariant return allows.
    return rootView;
  }

  @NonNull
  public static ActivityFormVideoVoteEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no parent to build
    // LayoutParams from, and the caller must attach the root itself, for example through
    // setContentView.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below throws a NullPointerException.
   */
  @NonNull
  public static ActivityFormVideoVoteEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. Passing parent still lets the inflater
    // build LayoutParams for the root. Inflating with false also returns the layout's own root
    // rather than the parent, so bind receives the LinearLayout it casts.
    View root = inflater.inflate(LayoutIds.activity_form_video_vote_editor, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps the returned view as the layout root, and the
      // added view keeps the LayoutParams built from parent.
      parent.addView(root);
    }
    // Any missing child makes bind throw, so a layout lacking a required id fails here, when it is
    // inflated, rather than on first use of that view.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated by other means, such as content already set on a screen; it
   * inflates nothing and does not change the tree.
   */
  @NonNull
  public static ActivityFormVideoVoteEditorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // The labelled block lets every failed lookup leave through one break to the shared throw
    // below; the return inside it is reached only when no lookup returned null. Lookups run in
    // alphabetical order of id name, which only decides the id reported when several are missing:
    // with both et_name and tv_type absent, et_name is reported.
    missingId: {
      // findChildViewById returns null when no matching view is found, which is the case every
      // check tests; each result is held in a local until the constructor call.
      id = ViewIds.et_hint_des;
      EditText hintDes = ViewBindings.findChildViewById(rootView, id);
      if (hintDes == null) {
        break missingId;
      }

      id = ViewIds.et_name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ViewIds.et_search_hint_name;
      EditText searchHintName = ViewBindings.findChildViewById(rootView, id);
      if (searchHintName == null) {
        break missingId;
      }

      id = ViewIds.et_set_vote_initial_times;
      EditText setVoteInitialTimes = ViewBindings.findChildViewById(rootView, id);
      if (setVoteInitialTimes == null) {
        break missingId;
      }

      id = ViewIds.iv_bg_style_color;
      ImageView bgStyleColor = ViewBindings.findChildViewById(rootView, id);
      if (bgStyleColor == null) {
        break missingId;
      }

      id = ViewIds.iv_color_arrow;
      ImageView colorArrow = ViewBindings.findChildViewById(rootView, id);
      if (colorArrow == null) {
        break missingId;
      }

      id = ViewIds.iv_hint_question;
      ImageView hintQuestion = ViewBindings.findChildViewById(rootView, id);
      if (hintQuestion == null) {
        break missingId;
      }

      id = ViewIds.iv_minus;
      ImageView minus = ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = ViewIds.iv_registration_bg_style_color;
      ImageView registrationBgStyleColor = ViewBindings.findChildViewById(rootView, id);
      if (registrationBgStyleColor == null) {
        break missingId;
      }

      id = ViewIds.iv_registration_color_arrow;
      ImageView registrationColorArrow = ViewBindings.findChildViewById(rootView, id);
      if (registrationColorArrow == null) {
        break missingId;
      }

      id = ViewIds.ll_click_time_parent;
      LinearLayout clickTimeParent = ViewBindings.findChildViewById(rootView, id);
      if (clickTimeParent == null) {
        break missingId;
      }

      id = ViewIds.ll_hint_parent;
      LinearLayout hintParent = ViewBindings.findChildViewById(rootView, id);
      if (hintParent == null) {
        break missingId;
      }

      id = ViewIds.ll_max_choose_cnt;
      LinearLayout maxChooseCnt = ViewBindings.findChildViewById(rootView, id);
      if (maxChooseCnt == null) {
        break missingId;
      }

      id = ViewIds.ll_min_choose_cnt;
      LinearLayout minChooseCnt = ViewBindings.findChildViewById(rootView, id);
      if (minChooseCnt == null) {
        break missingId;
      }

      id = ViewIds.ll_options;
      LinearLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = ViewIds.ll_search_hint_parent;
      LinearLayout searchHintParent = ViewBindings.findChildViewById(rootView, id);
      if (searchHintParent == null) {
        break missingId;
      }

      // No lookup here: the root itself becomes outerLayout. If the root is not a LinearLayout,
      // this cast throws ClassCastException instead of the missing-view error, and the id just set
      // is not used on that path.
      LinearLayout outerLayout = (LinearLayout) rootView;

      id = ViewIds.ll_self_registration_manage;
      LinearLayout selfRegistrationManage = ViewBindings.findChildViewById(rootView, id);
      if (selfRegistrationManage == null) {
        break missingId;
      }

      id = ViewIds.ll_sponsor_hint_parent;
      LinearLayout sponsorHintParent = ViewBindings.findChildViewById(rootView, id);
      if (sponsorHintParent == null) {
        break missingId;
      }

      id = ViewIds.ll_time_limit_container;
      LinearLayout timeLimitContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeLimitContainer == null) {
        break missingId;
      }

      id = ViewIds.rl_add_times;
      RelativeLayout addTimes = ViewBindings.findChildViewById(rootView, id);
      if (addTimes == null) {
        break missingId;
      }

      id = ViewIds.rl_hint_parent;
      RelativeLayout hintParentRelative = ViewBindings.findChildViewById(rootView, id);
      if (hintParentRelative == null) {
        break missingId;
      }

      id = ViewIds.rl_initial_number;
      RelativeLayout initialNumber = ViewBindings.findChildViewById(rootView, id);
      if (initialNumber == null) {
        break missingId;
      }

      id = ViewIds.rl_registration_color_parent;
      RelativeLayout registrationColorParent = ViewBindings.findChildViewById(rootView, id);
      if (registrationColorParent == null) {
        break missingId;
      }

      // The result is assigned to LinearLayout, so the cast happens on assignment; a view of
      // another type under this id raises ClassCastException, not the missing-view error.
      id = ViewIds.rl_select_edit_parent;
      LinearLayout selectEditParent = ViewBindings.findChildViewById(rootView, id);
      if (selectEditParent == null) {
        break missingId;
      }

      id = ViewIds.rl_style_bg_color_parent;
      RelativeLayout styleBgColorParent = ViewBindings.findChildViewById(rootView, id);
      if (styleBgColorParent == null) {
        break missingId;
      }

      id = ViewIds.rl_subtract;
      RelativeLayout subtract = ViewBindings.findChildViewById(rootView, id);
      if (subtract == null) {
        break missingId;
      }

      // Same rule as selectEditParent: the view under rl_title_parent must be a LinearLayout for
      // the assignment to succeed.
      id = ViewIds.rl_title_parent;
      LinearLayout titleParent = ViewBindings.findChildViewById(rootView, id);
      if (titleParent == null) {
        break missingId;
      }

      // Looked up like any other child; only its presence is checked, so an empty list passes.
      id = ViewIds.rv_sort_items;
      RecyclerView sortItems = ViewBindings.findChildViewById(rootView, id);
      if (sortItems == null) {
        break missingId;
      }

      id = ViewIds.switch_required;
      Switch required = ViewBindings.findChildViewById(rootView, id);
      if (required == null) {
        break missingId;
      }

      id = ViewIds.switch_show_audit_result;
      Switch showAuditResult = ViewBindings.findChildViewById(rootView, id);
      if (showAuditResult == null) {
        break missingId;
      }

      id = ViewIds.switch_show_options_search;
      Switch showOptionsSearch = ViewBindings.findChildViewById(rootView, id);
      if (showOptionsSearch == null) {
        break missingId;
      }

      id = ViewIds.switch_show_result;
      Switch showResult = ViewBindings.findChildViewById(rootView, id);
      if (showResult == null) {
        break missingId;
      }

      id = ViewIds.switch_show_self_registration;
      Switch showSelfRegistration = ViewBindings.findChildViewById(rootView, id);
      if (showSelfRegistration == null) {
        break missingId;
      }

      id = ViewIds.switch_show_vote_ranking;
      Switch showVoteRanking = ViewBindings.findChildViewById(rootView, id);
      if (showVoteRanking == null) {
        break missingId;
      }

      // The id is named titleBar, without a prefix like the others; lookup and null handling are
      // the same.
      id = ViewIds.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_add_sponsor_question;
      TextView addSponsorQuestion = ViewBindings.findChildViewById(rootView, id);
      if (addSponsorQuestion == null) {
        break missingId;
      }

      id = ViewIds.tv_choose_mode;
      TextView chooseMode = ViewBindings.findChildViewById(rootView, id);
      if (chooseMode == null) {
        break missingId;
      }

      id = ViewIds.tv_end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = ViewIds.tv_hint_title;
      TextView hintTitle = ViewBindings.findChildViewById(rootView, id);
      if (hintTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_max_choose_cnt;
      TextView maxChooseCntLabel = ViewBindings.findChildViewById(rootView, id);
      if (maxChooseCntLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_min_choose_cnt;
      TextView minChooseCntLabel = ViewBindings.findChildViewById(rootView, id);
      if (minChooseCntLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_option_cnt;
      TextView optionCnt = ViewBindings.findChildViewById(rootView, id);
      if (optionCnt == null) {
        break missingId;
      }

      id = ViewIds.tv_registration_period;
      TextView registrationPeriod = ViewBindings.findChildViewById(rootView, id);
      if (registrationPeriod == null) {
        break missingId;
      }

      id = ViewIds.tv_registration_times;
      TextView registrationTimes = ViewBindings.findChildViewById(rootView, id);
      if (registrationTimes == null) {
        break missingId;
      }

      id = ViewIds.tv_start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = ViewIds.tv_title_initial_times;
      TextView titleInitialTimes = ViewBindings.findChildViewById(rootView, id);
      if (titleInitialTimes == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, every local is non-null and the constructor below cannot
      // receive null.
      id = ViewIds.tv_type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The root is cast to LinearLayout a second time. The cast that produced outerLayout has
      // already succeeded, so this one cannot fail. Arguments follow the constructor's order, not
      // the lookup order above.
      return new ActivityFormVideoVoteEditorBinding((LinearLayout) rootView, bgStyleColor,
          addTimes, addSponsorQuestion, chooseMode, colorArrow, clickTimeParent, endTime, options,
          hintDes, hintTitle, hintQuestion, hintParent, hintParentRelative, maxChooseCnt,
          maxChooseCntLabel, minChooseCnt, minChooseCntLabel, name, initialNumber, optionCnt,
          registrationPeriod, registrationTimes, sortItems, searchHintName, searchHintParent,
          required, showAuditResult, showOptionsSearch, showResult, showSelfRegistration,
          showVoteRanking, startTime, minus, titleBar, setVoteInitialTimes, titleInitialTimes,
          titleParent, subtract, type, outerLayout, registrationColorParent, registrationBgStyleColor,
          registrationColorArrow, selfRegistrationManage, sponsorHintParent, selectEditParent,
          styleBgColorParent, timeLimitContainer);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName turns
    // the int into a full name of the form package:type/entry, so for et_name the message ends in
    // id/et_name. It throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly bound object is returned, and no missing view is retried or replaced with a
    // default.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
