/*
 * Holds a flat table of named int constants that other code reads by name, with no methods, no
 * instance state and no initialization logic. Each field is public static final and initialized
 * from an int literal, so Java treats it as a constant variable: its value is copied into every
 * class that reads it at compile time, and reading it does not trigger initialization of this
 * class. That also lets callers use any field as a switch case label and compare it with ==.
 * Because the numbers are copied, changing a value here reaches a reader only after that reader is
 * recompiled too.
 */
package app.config2;

/**
 * The class is final, so nothing can extend it. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would carry no state because every member is static.
 * Since the fields are constants, editing one here and rebuilding only this file leaves
 * already-compiled readers still holding the old number.
 */
public final class ViewIds {
  /**
   * First value in the table and the start of a consecutive run: BLOCK, BOTH, BOTTOM, BOTTOM_END
   * and BOTTOM_START take 2131296257 through 2131296261, one apart each. The gap to the largest
   * int, 2147483647, is 2147483647 - 2131296257 = 16187390, so int arithmetic that adds more than
   * that to this value wraps to a negative number.
   */
  public static final int BLOCK = 2131296257;

  public static final int BOTH = 2131296258;

  /**
   * Java names are case-sensitive, so BOTTOM and the lowercase bottom declared further down are
   * separate fields with separate values: 2131296259 here and 2131296440 there, 181 apart. Picking
   * the wrong case still compiles, and the mistake shows up only as a failed == or switch match at
   * runtime.
   */
  public static final int BOTTOM = 2131296259;

  public static final int BOTTOM_END = 2131296260;

  public static final int BOTTOM_START = 2131296261;

  public static final int Backward = 2131296262;

  /**
   * The four BaseQuickAdapter_ fields hold consecutive values, 2131296263 to 2131296266. Code that
   * depends on their order must use the names, because nothing here guarantees that the run stays
   * unbroken if entries are added or removed.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131296263;

  public static final int BaseQuickAdapter_dragging_support = 2131296264;

  public static final int BaseQuickAdapter_swiping_support = 2131296265;

  public static final int BaseQuickAdapter_viewholder_support = 2131296266;

  /**
   * Clear is 2131296268, which skips 2131296267 after BaseQuickAdapter_viewholder_support. No
   * field in this class holds 2131296267, so a lookup or switch on that number matches none of
   * these names. Gaps like this recur all through the table, and values are not dense.
   */
  public static final int Clear = 2131296268;

  public static final int CropOverlayView = 2131296269;

  /**
   * FILL here (2131296270) and fill further down (2131297010) differ only in case but are 740
   * apart. A switch that lists one of them does not catch the other.
   */
  public static final int FILL = 2131296270;

  /**
   * FixedBehind is 2131296272, so the value between FILL (2131296270) and this field, 2131296271,
   * is not assigned to any name here. FixedFront follows at 2131296273 and Forward at 2131296274.
   */
  public static final int FixedBehind = 2131296272;

  public static final int FixedFront = 2131296273;

  public static final int Forward = 2131296274;

  public static final int ImageView_image = 2131296275;

  /**
   * LEFT is 2131296276. The lowercase left later in the class is 2131298018, and leftToRight and
   * left_to_right are two more separate fields. All four are distinct constants, so code must name
   * the exact one it compares against.
   */
  public static final int LEFT = 2131296276;

  public static final int MatchLayout = 2131296278;

  /**
   * NONE (2131296279) and NORMAL (2131296280) sit next to each other, but their lowercase
   * counterparts none (2131299263) and normal (2131299264) are a different pair. A test against
   * NONE is false for none, and the same holds for NORMAL and normal.
   */
  public static final int NONE = 2131296279;

  public static final int NORMAL = 2131296280;

  public static final int NO_DEBUG = 2131296281;

  /**
   * RIGHT is 2131296282, while the lowercase right is 2131299502. As with LEFT and left, the two
   * are unrelated values that happen to share a spelling up to case.
   */
  public static final int RIGHT = 2131296282;

  public static final int SELECT = 2131296283;

  public static final int SHOW_ALL = 2131296285;

  public static final int SHOW_PATH = 2131296286;

  public static final int SHOW_PROGRESS = 2131296287;

  public static final int STROKE = 2131296288;

  public static final int STROKE_TEXT = 2131296289;

  /**
   * Scale (2131296291) and scale (2131299932) are separate constants 3641 apart. Translate, two
   * entries on, has no lowercase twin in this class.
   */
  public static final int Scale = 2131296291;

  /**
   * TOP, TOP_END and TOP_START hold 2131296292 to 2131296294 in a row, mirroring the BOTTOM
   * group's run at the start of the table. The lowercase top is 2131300294, a different field.
   */
  public static final int TOP = 2131296292;

  public static final int TOP_END = 2131296293;

  public static final int TOP_START = 2131296294;

  /**
   * TRIANGLE is 2131296295, and the lowercase triangle near the end of the class is 2131300315.
   * Switching on one does not match the other.
   */
  public static final int TRIANGLE = 2131296295;

  public static final int Translate = 2131296296;

  /**
   * accelerate is 2131296298, two past Translate (2131296296), so 2131296297 is unassigned here.
   * decelerate and decelerateAndComplete appear much later with unrelated values, so these effect
   * names cannot be reached from one another by an offset.
   */
  public static final int accelerate = 2131296298;

  public static final int accessibility_action_clickable_span = 2131296300;

  /**
   * The 32 accessibility_custom_action_ fields fill the contiguous range 2131296301 to 2131296332,
   * but they are numbered in text order of their suffix: _0, _1, _10 through _19, _2, _20 through
   * _29, _3, _30, _31, then _4 through _9. So base-plus-index arithmetic gives wrong answers: _0
   * plus 2 is 2131296303, which is _10, not _2.
   */
  public static final int accessibility_custom_action_0 = 2131296301;

  public static final int accessibility_custom_action_1 = 2131296302;

  public static final int accessibility_custom_action_10 = 2131296303;

  public static final int accessibility_custom_action_11 = 2131296304;

  public static final int accessibility_custom_action_12 = 2131296305;

  public static final int accessibility_custom_action_13 = 2131296306;

  public static final int accessibility_custom_action_14 = 2131296307;

  public static final int accessibility_custom_action_15 = 2131296308;

  public static final int accessibility_custom_action_16 = 2131296309;

  public static final int accessibility_custom_action_17 = 2131296310;

  public static final int accessibility_custom_action_18 = 2131296311;

  public static final int accessibility_custom_action_19 = 2131296312;

  /**
   * The suffix 2 lands after the whole _1x block, at 2131296313. Code that maps an index n to one
   * of these fields must go through the names or an explicit table, not through _0 + n.
   */
  public static final int accessibility_custom_action_2 = 2131296313;

  public static final int accessibility_custom_action_20 = 2131296314;

  public static final int accessibility_custom_action_21 = 2131296315;

  public static final int accessibility_custom_action_22 = 2131296316;

  public static final int accessibility_custom_action_23 = 2131296317;

  public static final int accessibility_custom_action_24 = 2131296318;

  public static final int accessibility_custom_action_25 = 2131296319;

  public static final int accessibility_custom_action_26 = 2131296320;

  public static final int accessibility_custom_action_27 = 2131296321;

  public static final int accessibility_custom_action_28 = 2131296322;

  public static final int accessibility_custom_action_29 = 2131296323;

  /**
   * _3 is 2131296324, following _20 through _29. Likewise _30 and _31 come right after it, before
   * _4 at 2131296327.
   */
  public static final int accessibility_custom_action_3 = 2131296324;

  public static final int accessibility_custom_action_30 = 2131296325;

  public static final int accessibility_custom_action_31 = 2131296326;

  public static final int accessibility_custom_action_4 = 2131296327;

  public static final int accessibility_custom_action_5 = 2131296328;

  public static final int accessibility_custom_action_6 = 2131296329;

  public static final int accessibility_custom_action_7 = 2131296330;

  public static final int accessibility_custom_action_8 = 2131296331;

  /**
   * _9 is 2131296332, the end of the 32-value run. The next value, 2131296333, is skipped: action0
   * starts at 2131296334.
   */
  public static final int accessibility_custom_action_9 = 2131296332;

  /**
   * action0 breaks the run by one unused value. The action_bar_ group that follows starts at
   * 2131296338, so 2131296335 to 2131296337 also have no name here.
   */
  public static final int action0 = 2131296334;

  /**
   * action_bar through action_text take 2131296338 to 2131296354 with no holes. The run continues
   * through actions, activity_chooser_view_content and activity_main up to 2131296357.
   */
  public static final int action_bar = 2131296338;

  public static final int action_bar_activity_content = 2131296339;

  public static final int action_bar_container = 2131296340;

  public static final int action_bar_root = 2131296341;

  public static final int action_bar_spinner = 2131296342;

  public static final int action_bar_subtitle = 2131296343;

  public static final int action_bar_title = 2131296344;

  public static final int action_container = 2131296345;

  public static final int action_context_bar = 2131296346;

  public static final int action_divider = 2131296347;

  public static final int action_image = 2131296348;

  public static final int action_menu_divider = 2131296349;

  public static final int action_menu_presenter = 2131296350;

  public static final int action_mode_bar = 2131296351;

  public static final int action_mode_bar_stub = 2131296352;

  public static final int action_mode_close_button = 2131296353;

  public static final int action_text = 2131296354;

  public static final int actions = 2131296355;

  public static final int activity_chooser_view_content = 2131296356;

  public static final int activity_main = 2131296357;

  /**
   * add is 2131296362, five past activity_main (2131296357). The values 2131296358 to 2131296361
   * are unassigned in this class.
   */
  public static final int add = 2131296362;

  public static final int add_receipt_address_title_bar = 2131296365;

  public static final int alertTitle = 2131296367;

  public static final int aligned = 2131296368;

  public static final int allFields = 2131296370;

  public static final int always = 2131296372;

  public static final int animateToEnd = 2131296373;

  public static final int animateToStart = 2131296374;

  /**
   * app_name is 2131296378 and app_name_ctc is 2131296379. Every X and X_ctc pair in this table
   * sits exactly one apart in the same way: app_name, authorize_app, brand, is_agree,
   * login_before_text, navigation_bar, navigation_bar_line, the five oauth_ pairs, other_login,
   * protocol and service_and_privacy. Arithmetic that derives one from the other relies on that
   * spacing holding.
   */
  public static final int app_name = 2131296378;

  public static final int app_name_ctc = 2131296379;

  public static final int arc = 2131296389;

  public static final int asConfigured = 2131296390;

  public static final int async = 2131296395;

  /**
   * authorize_app (2131296396) and authorize_app_ctc (2131296397) follow the one-apart pairing
   * that app_name sets. auto through auto_focus then run consecutively from 2131296398 to
   * 2131296402.
   */
  public static final int authorize_app = 2131296396;

  public static final int authorize_app_ctc = 2131296397;

  public static final int auto = 2131296398;

  public static final int autoComplete = 2131296399;

  public static final int autoCompleteToEnd = 2131296400;

  public static final int autoCompleteToStart = 2131296401;

  public static final int auto_focus = 2131296402;

  public static final int back = 2131296404;

  public static final int backId = 2131296405;

  public static final int back_tiny = 2131296408;

  public static final int bar = 2131296410;

  public static final int barrier = 2131296411;

  public static final int baseline = 2131296412;

  public static final int battery_level = 2131296413;

  public static final int battery_time_layout = 2131296414;

  public static final int beginning = 2131296416;

  public static final int between = 2131296418;

  public static final int bind_mail = 2131296424;

  public static final int bind_mail_success = 2131296425;

  public static final int bind_mail_txt = 2131296426;

  public static final int bis_color_alpha = 2131296434;

  /**
   * blocking is 2131296439 and bottom is 2131296440, next to each other even though the names
   * share nothing. Adjacent values carry no meaning beyond the order of this listing.
   */
  public static final int blocking = 2131296439;

  public static final int bottom = 2131296440;

  public static final int bottomPanel = 2131296441;

  public static final int bottom_progress = 2131296449;

  public static final int bottom_seek_progress = 2131296451;

  public static final int bottom_to_top = 2131296453;

  public static final int bounce = 2131296456;

  /**
   * brand (2131296460) and brand_ctc (2131296461) are another one-apart pair, and
   * brightness_progressbar takes the next value, 2131296462.
   */
  public static final int brand = 2131296460;

  public static final int brand_ctc = 2131296461;

  public static final int brightness_progressbar = 2131296462;

  /**
   * bt_konw (2131296463) and iv_konw (2131297599, declared later) differ only in prefix but are
   * 1136 apart. They are separate constants, and one cannot stand in for the other.
   */
  public static final int bt_konw = 2131296463;

  /**
   * Several cancel-like fields hold different values: btnCancel 2131296464, btn_cancel 2131296471,
   * cancel 2131296521, cancel_button 2131296523 and tv_cancel 2131300488. Swapping one name for
   * another compiles cleanly but compares against a different number.
   */
  public static final int btnCancel = 2131296464;

  public static final int btnSubmit = 2131296465;

  public static final int btn_between = 2131296468;

  public static final int btn_buy = 2131296469;

  public static final int btn_buy_vip = 2131296470;

  public static final int btn_cancel = 2131296471;

  /**
   * btn_confirm (2131296475) differs from confirm (2131296611), confirm_button (2131296612),
   * iv_confirm (2131297430) and tv_confirm (2131300553). Only confirm and confirm_button are
   * adjacent.
   */
  public static final int btn_confirm = 2131296475;

  public static final int btn_login = 2131296484;

  public static final int btn_member_buy = 2131296486;

  public static final int btn_next_step = 2131296488;

  public static final int btn_ok = 2131296494;

  public static final int btn_pre_step = 2131296495;

  public static final int btn_register = 2131296497;

  public static final int btn_submit = 2131296503;

  public static final int btn_vip_free = 2131296510;

  public static final int buttonPanel = 2131296513;

  public static final int caet_password = 2131296515;

  public static final int caet_phone_or_mail = 2131296516;

  public static final int caet_verify_code = 2131296517;

  public static final int cancel = 2131296521;

  public static final int cancel_action = 2131296522;

  public static final int cancel_button = 2131296523;

  public static final int cb_agreement = 2131296530;

  public static final int cb_method = 2131296541;

  public static final int center = 2131296546;

  public static final int chain = 2131296549;

  public static final int checkbox = 2131296566;

  /**
   * checked is 2131296567 and unchecked, near the end, is 2131301723. They are not offsets of each
   * other, so flipping a state cannot be done by adding or subtracting a fixed amount.
   */
  public static final int checked = 2131296567;

  public static final int chip = 2131296568;

  /**
   * chip is 2131296568 and chip1 through chip3 follow at 2131296569 to 2131296571, so here chipN
   * equals chip + N. chip_group takes 2131296572, right after the run.
   */
  public static final int chip1 = 2131296569;

  public static final int chip2 = 2131296570;

  public static final int chip3 = 2131296571;

  public static final int chip_group = 2131296572;

  public static final int choice_of_music = 2131296573;

  public static final int chronometer = 2131296575;

  public static final int circle_center = 2131296576;

  public static final int circle_item = 2131296577;

  public static final int circular_bubble = 2131296579;

  public static final int clarity = 2131296583;

  public static final int clear_text = 2131296585;

  public static final int clockwise = 2131296588;

  public static final int close = 2131296589;

  public static final int close_btn = 2131296590;

  /**
   * The four cmcc_ouath_ fields run consecutively from 2131296592 to 2131296595. Their names are
   * spelled as declared and must be referenced with that exact spelling.
   */
  public static final int cmcc_ouath_image_logo = 2131296592;

  public static final int cmcc_ouath_navi_return = 2131296593;

  public static final int cmcc_ouath_other_way = 2131296594;

  public static final int cmcc_ouath_state_text = 2131296595;

  public static final int collapseActionView = 2131296596;

  public static final int color_picker_view = 2131296599;

  public static final int column = 2131296601;

  public static final int column_reverse = 2131296602;

  public static final int completedFields = 2131296609;

  public static final int compress = 2131296610;

  public static final int confirm = 2131296611;

  public static final int confirm_button = 2131296612;

  public static final int container = 2131296614;

  public static final int content = 2131296615;

  public static final int contentPanel = 2131296616;

  public static final int contentTextView = 2131296617;

  public static final int content_container = 2131296618;

  public static final int contiguous = 2131296621;

  public static final int continuous = 2131296622;

  public static final int continuous_texts_ends = 2131296624;

  public static final int control_panel = 2131296625;

  public static final int controls_shadow = 2131296626;

  public static final int controls_wrapper = 2131296627;

  public static final int coordinator = 2131296628;

  public static final int cos = 2131296631;

  public static final int counterclockwise = 2131296632;

  public static final int cover = 2131296633;

  public static final int cps_create_scene = 2131296640;

  public static final int cps_number = 2131296643;

  public static final int crop = 2131296651;

  public static final int crop_control_panel = 2131296652;

  public static final int crop_image_view = 2131296653;

  public static final int crop_scale = 2131296654;

  public static final int crop_style = 2131296655;

  /**
   * The ct_account_ fields form an unbroken run of 20 values, 2131296661 to 2131296680, and the
   * four ct_auth_privacy_ fields follow immediately at 2131296681 to 2131296684. After them,
   * 2131296685 to 2131296690 are unassigned until cuc_webview.
   */
  public static final int ct_account_app_logo = 2131296661;

  public static final int ct_account_brand_view = 2131296662;

  public static final int ct_account_desensphone = 2131296663;

  public static final int ct_account_dialog_cancel = 2131296664;

  public static final int ct_account_dialog_confirm = 2131296665;

  public static final int ct_account_dialog_layout = 2131296666;

  public static final int ct_account_dialog_privacy = 2131296667;

  public static final int ct_account_dialog_privacy_dynamic = 2131296668;

  public static final int ct_account_login_btn = 2131296669;

  public static final int ct_account_login_loading = 2131296670;

  public static final int ct_account_login_text = 2131296671;

  public static final int ct_account_nav_goback = 2131296672;

  public static final int ct_account_nav_layout = 2131296673;

  public static final int ct_account_nav_title = 2131296674;

  public static final int ct_account_other_login_way = 2131296675;

  public static final int ct_account_progressbar_gradient = 2131296676;

  public static final int ct_account_webview = 2131296677;

  public static final int ct_account_webview_goback = 2131296678;

  public static final int ct_account_webview_nav_layout = 2131296679;

  public static final int ct_account_webview_nav_title = 2131296680;

  public static final int ct_auth_privacy_checkbox = 2131296681;

  public static final int ct_auth_privacy_layout = 2131296682;

  public static final int ct_auth_privacy_text = 2131296683;

  public static final int ct_auth_privacy_text_dynamic = 2131296684;

  public static final int cuc_webview = 2131296691;

  public static final int current = 2131296692;

  public static final int currentField = 2131296693;

  public static final int custom = 2131296695;

  public static final int customPanel = 2131296696;

  public static final int custom_protocol_1 = 2131296698;

  public static final int cut = 2131296700;

  public static final int cv_container = 2131296703;

  public static final int dataBinding = 2131296707;

  public static final int date_picker_actions = 2131296720;

  public static final int day = 2131296721;

  public static final int decelerate = 2131296722;

  public static final int decelerateAndComplete = 2131296723;

  public static final int decode = 2131296724;

  /**
   * decode (2131296724), decode_failed (2131296725) and decode_succeeded (2131296726) are
   * consecutive. encode_failed (2131296833) and encode_succeeded (2131296834) further on form a
   * separate pair, so a decode value never equals an encode value.
   */
  public static final int decode_failed = 2131296725;

  public static final int decode_succeeded = 2131296726;

  public static final int decor_content_parent = 2131296727;

  public static final int default_activity_button = 2131296728;

  public static final int delete_login_user_name = 2131296733;

  public static final int delever_down_message = 2131296738;

  public static final int delever_up_message = 2131296739;

  public static final int deliver_right = 2131296740;

  public static final int deltaRelative = 2131296741;

  public static final int deposit_record_loading_view = 2131296743;

  public static final int deposit_status_bar = 2131296744;

  public static final int design_bottom_sheet = 2131296746;

  public static final int design_menu_item_action_area = 2131296747;

  public static final int design_menu_item_action_area_stub = 2131296748;

  public static final int design_menu_item_text = 2131296749;

  public static final int design_navigation_view = 2131296750;

  public static final int detail_panel_layout = 2131296753;

  public static final int dialog_button = 2131296760;

  public static final int disableHome = 2131296763;

  public static final int discrete_ticks = 2131296767;

  public static final int discrete_ticks_texts = 2131296768;

  public static final int discrete_ticks_texts_ends = 2131296769;

  public static final int disjoint = 2131296770;

  public static final int divider = 2131296772;

  public static final int divider_left = 2131296775;

  /**
   * dragDown, dragEnd, dragLeft, dragRight, dragStart and dragUp take 2131296780 to 2131296785 in
   * name order, not in any directional order. Only the names, not offsets, give the direction.
   */
  public static final int dragDown = 2131296780;

  public static final int dragEnd = 2131296781;

  public static final int dragLeft = 2131296782;

  public static final int dragRight = 2131296783;

  public static final int dragStart = 2131296784;

  public static final int dragUp = 2131296785;

  public static final int dropdown_menu = 2131296787;

  public static final int duration_image_tip = 2131296788;

  public static final int duration_progressbar = 2131296789;

  /**
   * easeIn, easeInOut and easeOut are consecutive at 2131296790 to 2131296792, again ordered by
   * name.
   */
  public static final int easeIn = 2131296790;

  public static final int easeInOut = 2131296791;

  public static final int easeOut = 2131296792;

  public static final int edit_query = 2131296803;

  public static final int edit_text = 2131296809;

  public static final int edit_top = 2131296811;

  public static final int effect_color_recyclerview = 2131296821;

  public static final int eis_indicator = 2131296829;

  public static final int elastic = 2131296830;

  public static final int encode_failed = 2131296833;

  public static final int encode_succeeded = 2131296834;

  /**
   * end is 2131296835 and start is 2131300113, 3278 apart, so neither can be computed from the
   * other. The same holds for endToStart (2131296836) and startToEnd (2131300115).
   */
  public static final int end = 2131296835;

  public static final int endToStart = 2131296836;

  public static final int end_padder = 2131296837;

  public static final int et_content = 2131296893;

  public static final int et_deposit_balance = 2131296897;

  public static final int et_input_color = 2131296921;

  public static final int et_input_detail_address = 2131296926;

  public static final int et_input_name = 2131296927;

  public static final int et_input_phone = 2131296928;

  public static final int et_message = 2131296936;

  public static final int et_recharge_balance = 2131296953;

  public static final int et_verify_content = 2131296993;

  public static final int expand_activities_button = 2131297007;

  public static final int expanded_menu = 2131297008;

  /**
   * fade (2131297009) and fill (2131297010) are adjacent, and filled comes three later at
   * 2131297013. The uppercase FILL is elsewhere at 2131296270.
   */
  public static final int fade = 2131297009;

  public static final int fill = 2131297010;

  public static final int filled = 2131297013;

  public static final int five = 2131297017;

  public static final int fixed = 2131297018;

  public static final int fl_content_container = 2131297045;

  public static final int fl_fragment_container = 2131297073;

  public static final int fl_menu_container = 2131297086;

  public static final int fl_pay = 2131297104;

  public static final int fl_vip_benefits = 2131297133;

  public static final int fl_vip_buy_parent = 2131297135;

  public static final int fl_vip_container = 2131297138;

  public static final int flex_end = 2131297145;

  public static final int flex_start = 2131297146;

  public static final int flip = 2131297147;

  public static final int floating = 2131297150;

  public static final int forever = 2131297157;

  /**
   * four (2131297166) and four_to_three (2131297167) are adjacent. The other ratio names are
   * scattered: three_to_four 2131300259, nine_to_sixteen 2131299245, sixteen_to_nine 2131300055,
   * so no ratio field is derivable from another.
   */
  public static final int four = 2131297166;

  public static final int four_to_three = 2131297167;

  public static final int fragment_container_view_tag = 2131297169;

  public static final int freedom = 2131297170;

  public static final int fullscreen = 2131297173;

  public static final int ghost_view = 2131297177;

  public static final int ghost_view_holder = 2131297178;

  public static final int giv_status = 2131297183;

  public static final int glide_tag = 2131297184;

  /**
   * gone is 2131297185, invisible 2131297281 and visible 2131301822. These three are far apart, so
   * visibility handling must compare each by name.
   */
  public static final int gone = 2131297185;

  public static final int grid_color = 2131297189;

  public static final int grid_price = 2131297190;

  public static final int group_divider = 2131297192;

  public static final int guideline = 2131297195;

  public static final int head = 2131297211;

  public static final int head_view = 2131297214;

  public static final int header_title = 2131297216;

  public static final int hex_layout = 2131297218;

  public static final int holder_status_bar = 2131297220;

  public static final int holder_top = 2131297221;

  public static final int home = 2131297222;

  public static final int homeAsUp = 2131297223;

  public static final int honorRequest = 2131297227;

  public static final int hour = 2131297232;

  public static final int ib_back = 2131297236;

  public static final int ib_right = 2131297239;

  public static final int ic_mail = 2131297245;

  public static final int icon = 2131297247;

  public static final int icon_group = 2131297248;

  public static final int ifRoom = 2131297251;

  public static final int ignore = 2131297252;

  public static final int ignoreRequest = 2131297253;

  public static final int image = 2131297254;

  public static final int image_container = 2131297256;

  public static final int image_view_crop = 2131297258;

  public static final int image_view_logo = 2131297259;

  public static final int image_view_state_aspect_ratio = 2131297260;

  public static final int image_view_state_rotate = 2131297261;

  public static final int image_view_state_scale = 2131297262;

  public static final int img_no_power_tip = 2131297266;

  public static final int img_no_sample_tip = 2131297267;

  public static final int img_preview = 2131297268;

  public static final int indicator_arrow = 2131297273;

  public static final int indicator_container = 2131297274;

  public static final int info = 2131297276;

  public static final int invisible = 2131297281;

  public static final int inward = 2131297282;

  public static final int is_agree = 2131297283;

  public static final int is_agree_ctc = 2131297284;

  public static final int isb_progress = 2131297285;

  public static final int italic = 2131297287;

  /**
   * item1 through item4 run from 2131297289 to 2131297292. item_list, item_root and the rest of
   * the item_ group are not part of that run: item_list is 2131297296.
   */
  public static final int item1 = 2131297289;

  public static final int item2 = 2131297290;

  public static final int item3 = 2131297291;

  public static final int item4 = 2131297292;

  public static final int item_list = 2131297296;

  public static final int item_root = 2131297304;

  public static final int item_touch_helper_previous_elevation = 2131297306;

  public static final int item_type = 2131297307;

  public static final int iv_agreement = 2131297319;

  public static final int iv_arrow = 2131297342;

  public static final int iv_arrow_down = 2131297343;

  public static final int iv_avatar = 2131297346;

  public static final int iv_award_icon = 2131297347;

  public static final int iv_back = 2131297348;

  public static final int iv_benefit_icon = 2131297355;

  public static final int iv_bg_cover = 2131297359;

  public static final int iv_buy_success_close = 2131297380;

  public static final int iv_cancel = 2131297383;

  public static final int iv_cancel_auto_renew = 2131297384;

  public static final int iv_check_month = 2131297399;

  public static final int iv_check_year = 2131297400;

  public static final int iv_clear = 2131297406;

  public static final int iv_clear_des = 2131297410;

  public static final int iv_clear_title = 2131297413;

  public static final int iv_close = 2131297415;

  public static final int iv_close_black = 2131297418;

  public static final int iv_collect = 2131297420;

  public static final int iv_collect_pic = 2131297421;

  public static final int iv_color_tab = 2131297424;

  public static final int iv_commodity_bg = 2131297426;

  public static final int iv_confirm = 2131297430;

  public static final int iv_confirm_order_close = 2131297431;

  public static final int iv_coupon_checked = 2131297438;

  public static final int iv_coupon_close = 2131297439;

  public static final int iv_coupon_price = 2131297440;

  public static final int iv_coupon_price_unit = 2131297441;

  public static final int iv_coupon_save = 2131297442;

  public static final int iv_cover = 2131297443;

  public static final int iv_delete = 2131297467;

  public static final int iv_delete_color = 2131297469;

  public static final int iv_delete_pic = 2131297477;

  public static final int iv_dialog_selectphoto = 2131297484;

  public static final int iv_edit_form_back = 2131297497;

  public static final int iv_empty = 2131297508;

  public static final int iv_ensure = 2131297510;

  public static final int iv_filter_arrow_color = 2131297524;

  public static final int iv_filter_arrow_comprehensive = 2131297525;

  public static final int iv_filter_arrow_price = 2131297526;

  public static final int iv_fullscreen = 2131297544;

  public static final int iv_gift = 2131297547;

  public static final int iv_gift_progress = 2131297549;

  public static final int iv_go_ahead = 2131297550;

  public static final int iv_good_cover_bg = 2131297555;

  public static final int iv_hot = 2131297572;

  public static final int iv_icon = 2131297575;

  public static final int iv_img = 2131297582;

  /**
   * iv_konw is 2131297599. It is unrelated to bt_konw (2131296463) apart from the shared suffix.
   */
  public static final int iv_konw = 2131297599;

  public static final int iv_light_design_arrow = 2131297607;

  public static final int iv_line = 2131297611;

  public static final int iv_load_fail = 2131297620;

  public static final int iv_local_image = 2131297623;

  public static final int iv_minus = 2131297653;

  public static final int iv_mute = 2131297673;

  public static final int iv_pay_back = 2131297711;

  public static final int iv_payment_method = 2131297712;

  public static final int iv_play = 2131297726;

  public static final int iv_plus = 2131297731;

  public static final int iv_pop = 2131297732;

  public static final int iv_qr_bg = 2131297741;

  public static final int iv_qr_code = 2131297743;

  public static final int iv_renew_banner = 2131297772;

  public static final int iv_rotation = 2131297780;

  public static final int iv_select = 2131297812;

  public static final int iv_selected = 2131297834;

  public static final int iv_selected_state = 2131297836;

  public static final int iv_settlement = 2131297844;

  public static final int iv_settlement_banner = 2131297845;

  public static final int iv_sms_buy_vip = 2131297861;

  public static final int iv_sp_exit = 2131297864;

  public static final int iv_status = 2131297871;

  public static final int iv_tab_arrow_product = 2131297888;

  public static final int iv_tab_icon = 2131297893;

  public static final int iv_tv_slid_tab_arrow = 2131297916;

  public static final int iv_unshelved = 2131297920;

  public static final int iv_video_play = 2131297934;

  public static final int iv_view_password = 2131297935;

  public static final int iv_vip = 2131297936;

  public static final int iv_vip_auto_renew = 2131297937;

  public static final int iv_vip_benefits_icon = 2131297938;

  public static final int iv_vip_dialog_close = 2131297940;

  public static final int iv_vip_goods = 2131297944;

  public static final int iv_vip_promotion = 2131297946;

  public static final int iv_vip_upgrade_account = 2131297948;

  public static final int iv_wedding = 2131297971;

  /**
   * jumpToEnd (2131297984) and jumpToStart (2131297985) are adjacent, in name order.
   */
  public static final int jumpToEnd = 2131297984;

  public static final int jumpToStart = 2131297985;

  public static final int key_board_view = 2131297989;

  public static final int keyboard_color_panel = 2131297991;

  public static final int labeled = 2131297993;

  public static final int lable = 2131297994;

  public static final int launch_product_query = 2131297995;

  public static final int layout = 2131297996;

  public static final int layout_aspect_ratio = 2131297997;

  public static final int layout_bottom = 2131297998;

  public static final int layout_rotate_wheel = 2131298000;

  public static final int layout_scale_wheel = 2131298001;

  public static final int layout_top = 2131298002;

  public static final int lcsw_color = 2131298009;

  public static final int ld_image_viewpager = 2131298015;

  public static final int left = 2131298018;

  /**
   * leftToRight (2131298019) and left_to_right (2131298020) are distinct fields one apart. The
   * mirror names rightToLeft (2131299503) and right_to_left (2131299506) are three apart, so
   * spacing between look-alike names is not consistent.
   */
  public static final int leftToRight = 2131298019;

  public static final int left_to_right = 2131298020;

  public static final int leftdeliver = 2131298021;

  public static final int line = 2131298023;

  /**
   * line1 is 2131298024 and line3 is 2131298025, with no line2 field between them. So the digit in
   * these names is not an offset from line (2131298023).
   */
  public static final int line1 = 2131298024;

  public static final int line3 = 2131298025;

  public static final int linear = 2131298026;

  public static final int link_back_btn = 2131298035;

  public static final int link_name_tv = 2131298036;

  public static final int link_share_iv = 2131298037;

  public static final int link_web_view = 2131298040;

  public static final int listMode = 2131298042;

  public static final int list_item = 2131298044;

  public static final int list_sort = 2131298045;

  public static final int ll = 2131298048;

  public static final int ll_add_address_of_delivery = 2131298059;

  public static final int ll_authorization_agreement = 2131298117;

  public static final int ll_button_container = 2131298161;

  public static final int ll_buy_app_vip = 2131298164;

  public static final int ll_buy_ld_vip = 2131298165;

  public static final int ll_buy_number = 2131298167;

  public static final int ll_buy_sms = 2131298169;

  public static final int ll_buy_vip = 2131298170;

  public static final int ll_cancel = 2131298179;

  public static final int ll_cat_is_empty = 2131298184;

  public static final int ll_child_item = 2131298213;

  public static final int ll_cooperation = 2131298248;

  public static final int ll_count_down = 2131298255;

  public static final int ll_coupon_container = 2131298258;

  public static final int ll_delete = 2131298282;

  public static final int ll_dialog_content = 2131298289;

  public static final int ll_download = 2131298291;

  public static final int ll_draw_child_parent = 2131298293;

  public static final int ll_enterprise_commercial = 2131298337;

  public static final int ll_enterprise_name = 2131298338;

  public static final int ll_filter_tab_product = 2131298356;

  public static final int ll_font = 2131298372;

  public static final int ll_generate_qr_code = 2131298387;

  public static final int ll_get_award_title = 2131298389;

  public static final int ll_goods_item = 2131298407;

  public static final int ll_have_address_of_delivery = 2131298422;

  public static final int ll_hint_vip_free = 2131298431;

  public static final int ll_item_container = 2131298470;

  public static final int ll_ld_vip_free = 2131298525;

  public static final int ll_light_design_tab_cat = 2131298529;

  public static final int ll_local_container = 2131298537;

  public static final int ll_login_type_guest = 2131298543;

  public static final int ll_login_type_qq = 2131298544;

  public static final int ll_login_type_wei_xin = 2131298545;

  public static final int ll_ministry_industry = 2131298595;

  public static final int ll_music = 2131298615;

  public static final int ll_no_font = 2131298651;

  public static final int ll_operator_container = 2131298681;

  public static final int ll_other_login_type_container = 2131298685;

  public static final int ll_pay_method_checked = 2131298703;

  public static final int ll_pay_root = 2131298704;

  public static final int ll_personal_account = 2131298707;

  public static final int ll_price_container = 2131298727;

  public static final int ll_professional_vip_msg = 2131298750;

  public static final int ll_province_city_area = 2131298753;

  public static final int ll_ps = 2131298754;

  public static final int ll_qr_code = 2131298759;

  public static final int ll_rapid_create = 2131298767;

  public static final int ll_recent_parent = 2131298769;

  public static final int ll_red_paper_record_title = 2131298775;

  public static final int ll_rename = 2131298784;

  public static final int ll_sample_draw_cat = 2131298807;

  public static final int ll_sample_tab_color = 2131298808;

  public static final int ll_sample_tab_price = 2131298809;

  public static final int ll_sample_tab_sort = 2131298810;

  public static final int ll_selected = 2131298845;

  public static final int ll_share_bottom_parent = 2131298873;

  public static final int ll_show_custom_keyboard_parent = 2131298882;

  public static final int ll_showphoto = 2131298886;

  public static final int ll_switchover_operator_container = 2131298937;

  public static final int ll_switchover_personal_account = 2131298938;

  public static final int ll_tab_parent = 2131298942;

  public static final int ll_tap = 2131298945;

  public static final int ll_third_login_way = 2131298955;

  public static final int ll_title = 2131298958;

  public static final int ll_title_container = 2131298960;

  public static final int ll_use_app_coupon = 2131298984;

  public static final int ll_use_purpose_parent = 2131298985;

  public static final int ll_use_sample_scene_parent = 2131298986;

  public static final int ll_vip_container = 2131299005;

  public static final int ll_vip_info_container = 2131299007;

  public static final int ll_vip_use_xiu_dian = 2131299013;

  public static final int ll_wechat = 2131299024;

  public static final int ll_xd_des = 2131299036;

  public static final int load_more_load_end_view = 2131299042;

  public static final int load_more_load_fail_view = 2131299043;

  public static final int load_more_loading_view = 2131299044;

  public static final int loading = 2131299045;

  public static final int loading_parent = 2131299047;

  public static final int loading_progress = 2131299048;

  public static final int loading_rl = 2131299049;

  public static final int loading_text = 2131299050;

  public static final int loading_view = 2131299051;

  public static final int loadmore_view = 2131299053;

  /**
   * login_before_text (2131299055) and login_before_text_ctc (2131299056) follow the one-apart X
   * and X_ctc pairing.
   */
  public static final int login_before_text = 2131299055;

  public static final int login_before_text_ctc = 2131299056;

  public static final int login_btn = 2131299057;

  public static final int login_user_name = 2131299058;

  public static final int login_user_pwd = 2131299059;

  public static final int lv_pay_method = 2131299080;

  public static final int manage_receipt_address_loading_view = 2131299087;

  public static final int manage_receipt_address_title_bar = 2131299088;

  public static final int masked = 2131299091;

  /**
   * The 19 material_ fields run without a gap from 2131299094 to 2131299112, ordered by name, and
   * mb_horizontalScrollView_share continues at 2131299113.
   */
  public static final int material_clock_display = 2131299094;

  public static final int material_clock_face = 2131299095;

  public static final int material_clock_hand = 2131299096;

  public static final int material_clock_period_am_button = 2131299097;

  public static final int material_clock_period_pm_button = 2131299098;

  public static final int material_clock_period_toggle = 2131299099;

  public static final int material_hour_text_input = 2131299100;

  public static final int material_hour_tv = 2131299101;

  public static final int material_label = 2131299102;

  public static final int material_minute_text_input = 2131299103;

  public static final int material_minute_tv = 2131299104;

  public static final int material_textinput_timepicker = 2131299105;

  public static final int material_timepicker_cancel_button = 2131299106;

  public static final int material_timepicker_container = 2131299107;

  public static final int material_timepicker_edit_text = 2131299108;

  public static final int material_timepicker_mode_button = 2131299109;

  public static final int material_timepicker_ok_button = 2131299110;

  public static final int material_timepicker_view = 2131299111;

  public static final int material_value_index = 2131299112;

  public static final int mb_horizontalScrollView_share = 2131299113;

  public static final int media_actions = 2131299114;

  public static final int menu_crop = 2131299130;

  public static final int menu_loader = 2131299141;

  public static final int message = 2131299167;

  public static final int middle = 2131299168;

  public static final int min = 2131299170;

  public static final int mini = 2131299171;

  public static final int monospace = 2131299174;

  public static final int month = 2131299175;

  public static final int month_grid = 2131299176;

  public static final int month_navigation_bar = 2131299177;

  public static final int month_navigation_fragment_toggle = 2131299178;

  public static final int month_navigation_next = 2131299179;

  public static final int month_navigation_previous = 2131299180;

  public static final int month_title = 2131299181;

  public static final int motion_base = 2131299183;

  /**
   * mtrl_anchor_parent through mtrl_view_tag_bottom_padding take 2131299188 to 2131299210, and
   * multi_folder_view and multiply continue at 2131299211 and 2131299212. A value inside this
   * range identifies one mtrl_ field only through its exact number.
   */
  public static final int mtrl_anchor_parent = 2131299188;

  public static final int mtrl_calendar_day_selector_frame = 2131299189;

  public static final int mtrl_calendar_days_of_week = 2131299190;

  public static final int mtrl_calendar_frame = 2131299191;

  public static final int mtrl_calendar_main_pane = 2131299192;

  public static final int mtrl_calendar_months = 2131299193;

  public static final int mtrl_calendar_selection_frame = 2131299194;

  public static final int mtrl_calendar_text_input_frame = 2131299195;

  public static final int mtrl_calendar_year_selector_frame = 2131299196;

  public static final int mtrl_card_checked_layer_id = 2131299197;

  public static final int mtrl_child_content_container = 2131299198;

  public static final int mtrl_internal_children_alpha_tag = 2131299199;

  public static final int mtrl_motion_snapshot_view = 2131299200;

  public static final int mtrl_picker_fullscreen = 2131299201;

  public static final int mtrl_picker_header = 2131299202;

  public static final int mtrl_picker_header_selection_text = 2131299203;

  public static final int mtrl_picker_header_title_and_selection = 2131299204;

  public static final int mtrl_picker_header_toggle = 2131299205;

  public static final int mtrl_picker_text_input_date = 2131299206;

  public static final int mtrl_picker_text_input_range_end = 2131299207;

  public static final int mtrl_picker_text_input_range_start = 2131299208;

  public static final int mtrl_picker_title_text = 2131299209;

  public static final int mtrl_view_tag_bottom_padding = 2131299210;

  public static final int multi_folder_view = 2131299211;

  public static final int multiply = 2131299212;

  public static final int my_award = 2131299219;

  public static final int name = 2131299223;

  /**
   * navigation_bar (2131299227) and navigation_bar_ctc (2131299228) are one apart. The six
   * navigation_bar_item_ fields then fill 2131299229 to 2131299234, and navigation_bar_line and
   * navigation_bar_line_ctc follow at 2131299235 and 2131299236.
   */
  public static final int navigation_bar = 2131299227;

  public static final int navigation_bar_ctc = 2131299228;

  public static final int navigation_bar_item_active_indicator_view = 2131299229;

  public static final int navigation_bar_item_icon_container = 2131299230;

  public static final int navigation_bar_item_icon_view = 2131299231;

  public static final int navigation_bar_item_labels_group = 2131299232;

  public static final int navigation_bar_item_large_label_view = 2131299233;

  public static final int navigation_bar_item_small_label_view = 2131299234;

  public static final int navigation_bar_line = 2131299235;

  public static final int navigation_bar_line_ctc = 2131299236;

  public static final int navigation_header_container = 2131299237;

  public static final int never = 2131299240;

  public static final int new_color_panel = 2131299243;

  public static final int nine_to_sixteen = 2131299245;

  public static final int noFields = 2131299246;

  public static final int noId = 2131299247;

  public static final int no_sample_hint = 2131299257;

  public static final int none = 2131299263;

  public static final int normal = 2131299264;

  public static final int notification_background = 2131299266;

  public static final int notification_main_column = 2131299269;

  public static final int notification_main_column_container = 2131299270;

  public static final int nowrap = 2131299273;

  public static final int number = 2131299275;

  /**
   * oauth_back through oauth_title_ctc cover 2131299276 to 2131299289. Five names come in X, X_ctc
   * pairs one apart, while oauth_loading_dialog_img and oauth_loading_dialog_txt (2131299280,
   * 2131299281) sit in the middle with no _ctc twin.
   */
  public static final int oauth_back = 2131299276;

  public static final int oauth_back_ctc = 2131299277;

  public static final int oauth_content = 2131299278;

  public static final int oauth_content_ctc = 2131299279;

  public static final int oauth_loading_dialog_img = 2131299280;

  public static final int oauth_loading_dialog_txt = 2131299281;

  public static final int oauth_login = 2131299282;

  public static final int oauth_login_ctc = 2131299283;

  public static final int oauth_logo = 2131299284;

  public static final int oauth_logo_ctc = 2131299285;

  public static final int oauth_mobile_et = 2131299286;

  public static final int oauth_mobile_et_ctc = 2131299287;

  public static final int oauth_title = 2131299288;

  public static final int oauth_title_ctc = 2131299289;

  /**
   * off is 2131299290 and on is 2131299292, with old_color_panel between them at 2131299291. So on
   * is off plus 2, not plus 1, and code must not toggle between them arithmetically.
   */
  public static final int off = 2131299290;

  public static final int old_color_panel = 2131299291;

  public static final int on = 2131299292;

  public static final int onAttachStateChangeListener = 2131299293;

  public static final int onDateChanged = 2131299294;

  public static final int onTouch = 2131299296;

  public static final int one = 2131299297;

  /**
   * options1 to options3 are consecutive at 2131299304 to 2131299306, and optionspicker follows at
   * 2131299307.
   */
  public static final int options1 = 2131299304;

  public static final int options2 = 2131299305;

  public static final int options3 = 2131299306;

  public static final int optionspicker = 2131299307;

  public static final int other_login = 2131299309;

  public static final int other_login_ctc = 2131299310;

  public static final int outline = 2131299311;

  public static final int outmost_container = 2131299312;

  public static final int outward = 2131299313;

  public static final int oval = 2131299314;

  public static final int packed = 2131299318;

  public static final int parallax = 2131299324;

  public static final int parent = 2131299325;

  public static final int parentPanel = 2131299326;

  public static final int parentRelative = 2131299327;

  public static final int parent_matrix = 2131299328;

  public static final int password_toggle = 2131299330;

  public static final int path = 2131299332;

  public static final int pathId = 2131299333;

  public static final int pathRelative = 2131299334;

  public static final int pb = 2131299335;

  public static final int pb_sp = 2131299341;

  public static final int percent = 2131299345;

  public static final int pin = 2131299361;

  public static final int point = 2131299365;

  public static final int position = 2131299366;

  public static final int postLayout = 2131299367;

  public static final int preview_layout = 2131299370;

  public static final int preview_percent = 2131299371;

  public static final int preview_pic_item = 2131299372;

  public static final int preview_pic_top = 2131299373;

  public static final int progressBar = 2131299384;

  public static final int progress_circular = 2131299386;

  public static final int progress_horizontal = 2131299387;

  public static final int progress_view = 2131299388;

  /**
   * protocol (2131299389) and protocol_ctc (2131299390) are another one-apart pair.
   */
  public static final int protocol = 2131299389;

  public static final int protocol_ctc = 2131299390;

  public static final int quantity = 2131299404;

  public static final int quit = 2131299405;

  public static final int radio = 2131299406;

  public static final int radio_root = 2131299410;

  public static final int rb_end = 2131299414;

  public static final int rb_star = 2131299426;

  public static final int re_bottom = 2131299444;

  public static final int rec = 2131299445;

  public static final int recommend_sample_item_root = 2131299447;

  /**
   * rect, rectangle, rectangle_rounded_corner and rectangles take 2131299450 to 2131299453 in name
   * order. rounded_rectangle is elsewhere at 2131299748, so it is not the same value as
   * rectangle_rounded_corner despite the similar words.
   */
  public static final int rect = 2131299450;

  public static final int rectangle = 2131299451;

  public static final int rectangle_rounded_corner = 2131299452;

  public static final int rectangles = 2131299453;

  public static final int red_deposit_title_bar = 2131299459;

  public static final int red_paper_amount = 2131299460;

  public static final int red_paper_balance = 2131299462;

  public static final int red_paper_record_ctl = 2131299466;

  public static final int red_paper_record_loading_view = 2131299467;

  public static final int red_paper_record_title_bar = 2131299468;

  public static final int refresh_rl = 2131299475;

  public static final int refresh_text = 2131299476;

  public static final int repeatPlay = 2131299484;

  public static final int replay_text = 2131299485;

  public static final int restart_preview = 2131299489;

  public static final int retry_btn = 2131299490;

  public static final int retry_layout = 2131299491;

  public static final int returnId = 2131299492;

  public static final int return_scan_result = 2131299493;

  public static final int reverseSawtooth = 2131299494;

  public static final int rg_picture_tab = 2131299501;

  public static final int right = 2131299502;

  /**
   * rightToLeft is 2131299503 and right_to_left is 2131299506, with right_icon and right_side
   * between them.
   */
  public static final int rightToLeft = 2131299503;

  public static final int right_icon = 2131299504;

  public static final int right_side = 2131299505;

  public static final int right_to_left = 2131299506;

  public static final int rightdeliver = 2131299507;

  public static final int rl_button_parent = 2131299526;

  public static final int rl_filter_grid_list_parent = 2131299570;

  public static final int rl_gift_header = 2131299581;

  public static final int rl_iv_parent = 2131299602;

  public static final int rl_main_showpop = 2131299609;

  public static final int rl_message = 2131299616;

  public static final int rl_outer_vip_container = 2131299646;

  public static final int rl_personal_commercial = 2131299651;

  public static final int rl_pic_bg_dir_parent = 2131299653;

  public static final int rl_priview_pic_back = 2131299660;

  public static final int rl_sample_cover_parent = 2131299672;

  public static final int rl_setting_anim = 2131299691;

  public static final int rl_title_bar = 2131299715;

  public static final int rl_title_root = 2131299717;

  public static final int rl_type_month = 2131299720;

  public static final int rl_type_year = 2131299721;

  public static final int rl_vip_exalted_identify = 2131299729;

  public static final int rotate_scroll_wheel = 2131299746;

  public static final int rounded = 2131299747;

  public static final int rounded_rectangle = 2131299748;

  public static final int row = 2131299749;

  public static final int row_index_key = 2131299750;

  public static final int row_reverse = 2131299751;

  public static final int rtv_msg_tip = 2131299755;

  public static final int rv_accounts = 2131299756;

  public static final int rv_colors = 2131299775;

  public static final int rv_coupon_recycle = 2131299785;

  public static final int rv_deposit_record = 2131299790;

  public static final int rv_enterprise_account = 2131299795;

  public static final int rv_font = 2131299807;

  public static final int rv_interests = 2131299829;

  public static final int rv_item = 2131299830;

  public static final int rv_mai_parent = 2131299835;

  public static final int rv_manage_receipt_address = 2131299836;

  public static final int rv_music = 2131299840;

  public static final int rv_pay_method = 2131299848;

  public static final int rv_product = 2131299861;

  public static final int rv_recent_colors = 2131299866;

  public static final int rv_red_paper_record = 2131299872;

  public static final int rv_settlement_content = 2131299885;

  public static final int rv_sms_goods = 2131299888;

  public static final int rv_topbar = 2131299900;

  public static final int rv_vip_goods = 2131299906;

  public static final int rv_works = 2131299909;

  public static final int sans = 2131299916;

  public static final int save_as_image = 2131299917;

  public static final int save_non_transition_alpha = 2131299919;

  public static final int save_overlay_view = 2131299920;

  public static final int sawtooth = 2131299921;

  public static final int scale = 2131299932;

  public static final int scale_scroll_wheel = 2131299933;

  public static final int scene_setting_des = 2131299965;

  public static final int scene_setting_desc_et = 2131299966;

  public static final int screen = 2131299972;

  public static final int scrollIndicatorDown = 2131299974;

  public static final int scrollIndicatorUp = 2131299975;

  public static final int scrollView = 2131299976;

  public static final int scrollable = 2131299977;

  public static final int search_badge = 2131299978;

  public static final int search_bar = 2131299979;

  public static final int search_book_contents_failed = 2131299980;

  public static final int search_book_contents_succeeded = 2131299981;

  public static final int search_button = 2131299983;

  public static final int search_close_btn = 2131299984;

  public static final int search_edit_frame = 2131299987;

  public static final int search_go_btn = 2131299988;

  public static final int search_mag_icon = 2131299993;

  public static final int search_plate = 2131299996;

  public static final int search_src_text = 2131300000;

  public static final int search_tab_select_list = 2131300001;

  public static final int search_voice_btn = 2131300002;

  public static final int second = 2131300003;

  public static final int select_dialog_listview = 2131300004;

  public static final int select_hint = 2131300007;

  public static final int selected = 2131300011;

  public static final int selected_flag = 2131300012;

  public static final int selection_type = 2131300013;

  public static final int serif = 2131300015;

  /**
   * service_and_privacy (2131300016) and service_and_privacy_ctc (2131300017) complete the set of
   * X and X_ctc pairs, each one apart.
   */
  public static final int service_and_privacy = 2131300016;

  public static final int service_and_privacy_ctc = 2131300017;

  public static final int setting_info_title_text = 2131300023;

  public static final int setting_music_layout = 2131300024;

  public static final int setting_music_name = 2131300025;

  public static final int setting_scene_back = 2131300026;

  public static final int setting_scene_complete = 2131300027;

  public static final int setting_scene_cover = 2131300028;

  public static final int setting_scene_music = 2131300029;

  public static final int setting_scene_name = 2131300030;

  public static final int setting_scene_text = 2131300031;

  public static final int setting_scene_top = 2131300032;

  public static final int share_box_title = 2131300037;

  public static final int share_copy_url = 2131300038;

  public static final int share_qq = 2131300041;

  public static final int share_root = 2131300042;

  public static final int share_trill = 2131300043;

  public static final int share_weixin = 2131300044;

  public static final int share_weixin_friend = 2131300045;

  public static final int shortcut = 2131300048;

  public static final int showCustom = 2131300049;

  public static final int showHome = 2131300050;

  public static final int showTitle = 2131300051;

  public static final int sin = 2131300054;

  public static final int sixteen_to_nine = 2131300055;

  public static final int slide = 2131300059;

  public static final int snackbar_action = 2131300062;

  public static final int snackbar_text = 2131300063;

  public static final int solid_ratio = 2131300066;

  public static final int space_around = 2131300069;

  public static final int space_between = 2131300070;

  public static final int space_evenly = 2131300071;

  public static final int spacer = 2131300072;

  public static final int special_effects_controller_view_tag = 2131300073;

  public static final int spf_code = 2131300074;

  public static final int spline = 2131300079;

  public static final int split_action_bar = 2131300080;

  public static final int spread = 2131300081;

  public static final int spread_inside = 2131300082;

  public static final int square = 2131300084;

  public static final int src_atop = 2131300087;

  public static final int src_in = 2131300088;

  public static final int src_over = 2131300089;

  public static final int srl = 2131300091;

  public static final int srl_classics_arrow = 2131300093;

  public static final int srl_classics_center = 2131300094;

  public static final int srl_classics_progress = 2131300095;

  public static final int srl_classics_title = 2131300096;

  public static final int srl_classics_update = 2131300097;

  public static final int srl_deposit_record = 2131300099;

  public static final int srl_red_paper_record = 2131300105;

  public static final int standard = 2131300112;

  /**
   * start, startHorizontal, startToEnd and startVertical run from 2131300113 to 2131300116, and
   * start_layout follows at 2131300117.
   */
  public static final int start = 2131300113;

  public static final int startHorizontal = 2131300114;

  public static final int startToEnd = 2131300115;

  public static final int startVertical = 2131300116;

  public static final int start_layout = 2131300117;

  public static final int state_aspect_ratio = 2131300118;

  public static final int state_rotate = 2131300119;

  public static final int state_scale = 2131300120;

  public static final int staticLayout = 2131300121;

  public static final int staticPostLayout = 2131300122;

  public static final int status_bar_latest_event_content = 2131300124;

  public static final int status_down = 2131300125;

  public static final int stop = 2131300132;

  public static final int stretch = 2131300133;

  public static final int stw_tag_container = 2131300137;

  public static final int submenuarrow = 2131300138;

  public static final int submit_area = 2131300139;

  public static final int surface_container = 2131300142;

  public static final int tabMode = 2131300187;

  /**
   * The 14 tag_ fields fill 2131300195 to 2131300208 without a gap, and tb immediately follows at
   * 2131300209.
   */
  public static final int tag_accessibility_actions = 2131300195;

  public static final int tag_accessibility_clickable_spans = 2131300196;

  public static final int tag_accessibility_heading = 2131300197;

  public static final int tag_accessibility_pane_title = 2131300198;

  public static final int tag_item = 2131300199;

  public static final int tag_on_apply_window_listener = 2131300200;

  public static final int tag_on_receive_content_listener = 2131300201;

  public static final int tag_on_receive_content_mime_types = 2131300202;

  public static final int tag_screen_reader_focusable = 2131300203;

  public static final int tag_state_description = 2131300204;

  public static final int tag_transition_group = 2131300205;

  public static final int tag_unhandled_key_event_manager = 2131300206;

  public static final int tag_unhandled_key_listeners = 2131300207;

  public static final int tag_window_insets_animation_callback = 2131300208;

  public static final int tb = 2131300209;

  public static final int tb_title = 2131300217;

  /**
   * The four test_ fields are consecutive at 2131300228 to 2131300231, and text picks up at
   * 2131300232.
   */
  public static final int test_checkbox_android_button_tint = 2131300228;

  public static final int test_checkbox_app_button_tint = 2131300229;

  public static final int test_radiobutton_android_button_tint = 2131300230;

  public static final int test_radiobutton_app_button_tint = 2131300231;

  public static final int text = 2131300232;

  public static final int text2 = 2131300233;

  public static final int textSpacerNoButtons = 2131300235;

  public static final int textSpacerNoTitle = 2131300236;

  public static final int textView3 = 2131300239;

  public static final int textWatcher = 2131300241;

  public static final int text_input_end_icon = 2131300244;

  public static final int text_input_error_icon = 2131300245;

  public static final int text_input_start_icon = 2131300246;

  public static final int text_view_crop = 2131300249;

  public static final int text_view_rotate = 2131300250;

  public static final int text_view_scale = 2131300251;

  /**
   * textinput_counter through textinput_suffix_text take 2131300252 to 2131300257, six values in
   * name order, with three following at 2131300258.
   */
  public static final int textinput_counter = 2131300252;

  public static final int textinput_error = 2131300253;

  public static final int textinput_helper_text = 2131300254;

  public static final int textinput_placeholder = 2131300255;

  public static final int textinput_prefix_text = 2131300256;

  public static final int textinput_suffix_text = 2131300257;

  public static final int three = 2131300258;

  public static final int three_to_four = 2131300259;

  public static final int three_to_two = 2131300260;

  public static final int thumb = 2131300261;

  public static final int time = 2131300262;

  public static final int time_view = 2131300263;

  public static final int timepicker = 2131300264;

  public static final int title = 2131300275;

  public static final int titleDividerNoCustom = 2131300277;

  public static final int titleId = 2131300278;

  public static final int titleLayoutId = 2131300279;

  public static final int title_bar = 2131300280;

  public static final int title_bar_layout = 2131300281;

  public static final int title_template = 2131300282;

  public static final int toolbar = 2131300291;

  public static final int toolbar_title = 2131300293;

  public static final int top = 2131300294;

  public static final int topPanel = 2131300295;

  public static final int top_to_bottom = 2131300299;

  public static final int total = 2131300300;

  public static final int touch_outside = 2131300301;

  public static final int transition_current_scene = 2131300310;

  public static final int transition_layout_save = 2131300311;

  public static final int transition_position = 2131300312;

  public static final int transition_scene_layoutid_cache = 2131300313;

  public static final int transition_transform = 2131300314;

  public static final int triangle = 2131300315;

  public static final int tv = 2131300316;

  public static final int tvTitle = 2131300318;

  public static final int tv_a = 2131300320;

  public static final int tv_address_delete = 2131300351;

  public static final int tv_address_update = 2131300352;

  public static final int tv_agreement_desc = 2131300357;

  public static final int tv_anim_name = 2131300370;

  public static final int tv_apk_size = 2131300374;

  public static final int tv_app_count_down = 2131300375;

  public static final int tv_app_vip_protocol = 2131300377;

  public static final int tv_audit_policy = 2131300381;

  public static final int tv_award_name = 2131300389;

  public static final int tv_award_status = 2131300390;

  /**
   * tv_back_text (2131300392) is declared before tv_b (2131300391), so values drop by one here
   * even though they mostly rise through the listing. Code that walks these fields and expects
   * each value to exceed the previous one would see a step down at this point.
   */
  public static final int tv_back_text = 2131300392;

  public static final int tv_b = 2131300391;

  public static final int tv_benefit_basic_edition = 2131300412;

  public static final int tv_benefit_common_user = 2131300414;

  public static final int tv_benefit_ld_vip_edition = 2131300416;

  public static final int tv_benefit_profession_edition = 2131300418;

  public static final int tv_benefit_ultimate_edition = 2131300420;

  public static final int tv_benefit_unit_basic_edition = 2131300421;

  public static final int tv_benefit_unit_common_user = 2131300422;

  public static final int tv_benefit_unit_ld_vip_edition = 2131300423;

  public static final int tv_benefit_unit_profession_edition = 2131300424;

  public static final int tv_benefit_unit_ultimate_edition = 2131300425;

  public static final int tv_brightness = 2131300449;

  public static final int tv_btn_txt = 2131300456;

  public static final int tv_buy = 2131300459;

  public static final int tv_buy_basic_edition = 2131300460;

  public static final int tv_buy_ld_vip_edition = 2131300463;

  public static final int tv_buy_msg_label = 2131300465;

  public static final int tv_buy_number = 2131300466;

  public static final int tv_buy_profession_edition = 2131300467;

  public static final int tv_buy_third = 2131300468;

  public static final int tv_buy_vip = 2131300470;

  public static final int tv_buy_vip_hint = 2131300471;

  public static final int tv_c = 2131300479;

  public static final int tv_can_not_login = 2131300487;

  public static final int tv_cancel = 2131300488;

  public static final int tv_cancel_board = 2131300489;

  public static final int tv_cancel_renew = 2131300492;

  public static final int tv_category_name = 2131300502;

  public static final int tv_center = 2131300503;

  public static final int tv_clear = 2131300527;

  public static final int tv_close = 2131300532;

  public static final int tv_commodity_name = 2131300546;

  public static final int tv_confirm = 2131300553;

  public static final int tv_confirm_board = 2131300554;

  public static final int tv_content = 2131300559;

  public static final int tv_copy_address = 2131300570;

  public static final int tv_count_down = 2131300580;

  public static final int tv_coupon_hint = 2131300582;

  public static final int tv_coupon_name = 2131300583;

  public static final int tv_coupon_time = 2131300584;

  public static final int tv_coupon_title = 2131300585;

  public static final int tv_create_activity = 2131300587;

  public static final int tv_current = 2131300595;

  public static final int tv_current_account = 2131300596;

  public static final int tv_custom_made_serve = 2131300599;

  public static final int tv_d = 2131300603;

  public static final int tv_day = 2131300623;

  public static final int tv_day_unit = 2131300625;

  public static final int tv_deposit_amount = 2131300635;

  public static final int tv_deposit_reason = 2131300637;

  public static final int tv_deposit_record = 2131300638;

  public static final int tv_deposit_record_icon = 2131300639;

  public static final int tv_deposit_record_time = 2131300640;

  public static final int tv_deposit_record_title = 2131300641;

  public static final int tv_desc = 2131300644;

  public static final int tv_description = 2131300647;

  public static final int tv_detail = 2131300648;

  public static final int tv_detail_address = 2131300649;

  public static final int tv_detail_address_info = 2131300650;

  public static final int tv_dialog_vip_pay_info = 2131300654;

  public static final int tv_discount_flag = 2131300656;

  public static final int tv_down_load_tip = 2131300658;

  public static final int tv_download = 2131300659;

  public static final int tv_duration = 2131300665;

  public static final int tv_e = 2131300669;

  public static final int tv_eight = 2131300688;

  public static final int tv_email = 2131300689;

  public static final int tv_empty = 2131300690;

  public static final int tv_empty_des = 2131300691;

  public static final int tv_empty_filter_tip = 2131300692;

  public static final int tv_end = 2131300694;

  public static final int tv_enterprise_confirm = 2131300703;

  public static final int tv_enterprise_label = 2131300704;

  public static final int tv_enterprise_name = 2131300706;

  public static final int tv_eq_xiu_wx = 2131300712;

  public static final int tv_expire_time = 2131300731;

  public static final int tv_f = 2131300738;

  public static final int tv_five = 2131300748;

  public static final int tv_font_cnt = 2131300754;

  public static final int tv_font_status = 2131300759;

  public static final int tv_font_success_prompt = 2131300760;

  public static final int tv_forget_pwd = 2131300764;

  public static final int tv_four = 2131300791;

  public static final int tv_get_verify_code = 2131300813;

  public static final int tv_goods_desc = 2131300833;

  public static final int tv_goods_name = 2131300834;

  public static final int tv_goods_price = 2131300835;

  public static final int tv_goods_title = 2131300836;

  public static final int tv_hex = 2131300867;

  public static final int tv_hint = 2131300869;

  public static final int tv_hour = 2131300885;

  public static final int tv_immediately_deposit = 2131300897;

  public static final int tv_immediately_recharge = 2131300898;

  public static final int tv_incoming_detail = 2131300899;

  public static final int tv_item = 2131300914;

  public static final int tv_keyboard_color_start = 2131300919;

  public static final int tv_label = 2131300928;

  public static final int tv_later_decide_again = 2131300929;

  /**
   * tv_lear_more (2131300934) and tv_learn_more (2131300935) are two separate fields one apart. A
   * reference to either compiles, so the exact spelling decides which value is used.
   */
  public static final int tv_lear_more = 2131300934;

  public static final int tv_learn_more = 2131300935;

  public static final int tv_light_design_tab_txt = 2131300939;

  public static final int tv_load_fail = 2131300950;

  public static final int tv_local_name = 2131300953;

  public static final int tv_login_by_pwd = 2131300956;

  public static final int tv_member_flag = 2131300982;

  public static final int tv_member_price = 2131300983;

  public static final int tv_message = 2131300986;

  public static final int tv_minute = 2131300999;

  public static final int tv_money = 2131301001;

  public static final int tv_msg_verify = 2131301021;

  public static final int tv_music_cnt = 2131301027;

  public static final int tv_name = 2131301048;

  public static final int tv_name_phone = 2131301054;

  public static final int tv_new_font = 2131301063;

  public static final int tv_new_music = 2131301064;

  public static final int tv_nine = 2131301069;

  public static final int tv_no_power_tip = 2131301078;

  public static final int tv_note_size = 2131301086;

  /**
   * The digit-word fields are not spaced by their digit: tv_one is 2131301099, tv_two 2131301596,
   * tv_three 2131301537 and tv_four 2131300791. tv_zero is 2131301713, so any mapping from a digit
   * to one of these must go through the names.
   */
  public static final int tv_one = 2131301099;

  public static final int tv_operate = 2131301107;

  public static final int tv_origin_font = 2131301124;

  public static final int tv_origin_music = 2131301125;

  public static final int tv_origin_xd = 2131301127;

  public static final int tv_pay_btn = 2131301148;

  public static final int tv_pay_fail = 2131301149;

  public static final int tv_pay_invoice = 2131301150;

  public static final int tv_pay_method = 2131301151;

  public static final int tv_pay_success = 2131301152;

  public static final int tv_personal_use = 2131301160;

  public static final int tv_phone_num_indicator = 2131301163;

  public static final int tv_plan_title = 2131301172;

  public static final int tv_pop_text = 2131301174;

  public static final int tv_price = 2131301185;

  public static final int tv_price_month = 2131301187;

  public static final int tv_price_year = 2131301188;

  public static final int tv_product_price = 2131301216;

  public static final int tv_product_type_name = 2131301218;

  /**
   * tv_prompt (2131301223) is declared before tv_promotion (2131301222), a second place where
   * declaration order and value order disagree. tv_protocol then resumes at 2131301224.
   */
  public static final int tv_prompt = 2131301223;

  public static final int tv_promotion = 2131301222;

  public static final int tv_protocol = 2131301224;

  public static final int tv_province_and_city_address = 2131301225;

  public static final int tv_province_city_area = 2131301226;

  public static final int tv_province_city_region_name = 2131301227;

  public static final int tv_ps = 2131301229;

  public static final int tv_red_deposit = 2131301269;

  public static final int tv_red_deposit_explain = 2131301270;

  public static final int tv_red_packet_deposit_describe = 2131301272;

  public static final int tv_red_packet_deposit_tip = 2131301273;

  public static final int tv_red_packet_sum = 2131301276;

  public static final int tv_red_paper_record_icon = 2131301283;

  public static final int tv_red_paper_record_time = 2131301284;

  public static final int tv_red_paper_record_title = 2131301285;

  public static final int tv_red_paper_settle_money = 2131301290;

  public static final int tv_red_recharge_explain = 2131301293;

  public static final int tv_red_recharge_explain2 = 2131301294;

  public static final int tv_register = 2131301297;

  public static final int tv_renew_date = 2131301311;

  public static final int tv_reset = 2131301314;

  public static final int tv_right = 2131301320;

  public static final int tv_right_top_flag = 2131301323;

  public static final int tv_sample_draw_cat = 2131301327;

  public static final int tv_sample_filter_color = 2131301328;

  public static final int tv_sample_filter_item = 2131301329;

  public static final int tv_sample_tab_price_txt = 2131301332;

  public static final int tv_sample_tab_sort_txt = 2131301333;

  public static final int tv_scene_setting = 2131301344;

  public static final int tv_second = 2131301358;

  public static final int tv_select_cnt = 2131301362;

  public static final int tv_setting_cover = 2131301400;

  public static final int tv_seven = 2131301410;

  public static final int tv_share_address = 2131301411;

  public static final int tv_share_desc = 2131301414;

  public static final int tv_six = 2131301437;

  public static final int tv_slid_tab_title = 2131301441;

  public static final int tv_sms_package = 2131301443;

  public static final int tv_star = 2131301454;

  public static final int tv_status = 2131301461;

  public static final int tv_submit_address_info = 2131301468;

  public static final int tv_submit_save_address = 2131301469;

  public static final int tv_sure = 2131301478;

  public static final int tv_tab_product = 2131301497;

  public static final int tv_tab_title = 2131301504;

  public static final int tv_template_vip_free = 2131301528;

  public static final int tv_text_limit = 2131301533;

  public static final int tv_three = 2131301537;

  public static final int tv_tips = 2131301551;

  public static final int tv_title = 2131301552;

  public static final int tv_tv_work_transfer_tip = 2131301595;

  public static final int tv_two = 2131301596;

  public static final int tv_update_desc = 2131301606;

  public static final int tv_update_time = 2131301607;

  public static final int tv_upgrade_vip = 2131301609;

  public static final int tv_use_coupon_price = 2131301616;

  public static final int tv_use_purpose = 2131301619;

  public static final int tv_use_xiu_dian_price = 2131301624;

  public static final int tv_username = 2131301631;

  public static final int tv_value = 2131301632;

  public static final int tv_version_name = 2131301638;

  public static final int tv_vip_benefits_title = 2131301646;

  public static final int tv_vip_buy_success_title = 2131301647;

  public static final int tv_vip_exalted_tips = 2131301650;

  public static final int tv_vip_invoice = 2131301652;

  public static final int tv_volume = 2131301665;

  public static final int tv_work_transfer_title = 2131301700;

  public static final int tv_write_address_get_something = 2131301701;

  public static final int tv_xd = 2131301706;

  public static final int tv_xd_des = 2131301707;

  public static final int tv_xiu_dian_num = 2131301708;

  public static final int tv_xiu_dian_origin_price = 2131301709;

  public static final int tv_xiu_dian_title = 2131301710;

  public static final int tv_zero = 2131301713;

  /**
   * two (2131301715) and two_to_three (2131301716) are adjacent, while three_to_two is 2131300260,
   * so the reversed ratio is not a fixed offset away.
   */
  public static final int two = 2131301715;

  public static final int two_to_three = 2131301716;

  public static final int ucrop = 2131301720;

  public static final int ucrop_frame = 2131301721;

  public static final int ucrop_photobox = 2131301722;

  /**
   * unchecked (2131301723) and checked (2131296567) are 5156 apart.
   */
  public static final int unchecked = 2131301723;

  public static final int uniform = 2131301725;

  public static final int unlabeled = 2131301726;

  public static final int up = 2131301730;

  public static final int useLogo = 2131301731;

  public static final int vcet_get_sms_code = 2131301738;

  public static final int video_current_time = 2131301750;

  public static final int video_grid_cat = 2131301752;

  public static final int video_item = 2131301754;

  public static final int video_quality_wrapper_area = 2131301763;

  public static final int video_view = 2131301765;

  public static final int view_35 = 2131301766;

  public static final int view_bg_color = 2131301768;

  public static final int view_divider = 2131301775;

  public static final int view_holder = 2131301782;

  public static final int view_offset_helper = 2131301794;

  public static final int view_overlay = 2131301795;

  public static final int view_placeholder = 2131301798;

  public static final int view_title_bar = 2131301808;

  public static final int view_tree_lifecycle_owner = 2131301811;

  public static final int view_tree_saved_state_registry_owner = 2131301812;

  public static final int view_tree_view_model_store_owner = 2131301813;

  public static final int viewpager_inner = 2131301819;

  public static final int visible = 2131301822;

  public static final int visible_removing_fragment_view_tag = 2131301823;

  public static final int volume_image_tip = 2131301826;

  public static final int volume_progressbar = 2131301827;

  public static final int vp_pages = 2131301847;

  public static final int vp_qr_code = 2131301848;

  public static final int vp_red_paper_pages = 2131301850;

  public static final int vp_showphoto = 2131301851;

  public static final int web_view = 2131301862;

  public static final int withText = 2131301870;

  public static final int withinBounds = 2131301871;

  public static final int work_select_ctl = 2131301873;

  /**
   * wrap (2131301874) and wrap_content (2131301875) are adjacent, but wrap_reverse is 2131301879.
   * The values 2131301876 to 2131301878 are not assigned to any field here.
   */
  public static final int wrap = 2131301874;

  public static final int wrap_content = 2131301875;

  public static final int wrap_reverse = 2131301879;

  public static final int wrapper_controls = 2131301880;

  public static final int wrapper_reset_rotate = 2131301881;

  public static final int wrapper_rotate_by_angle = 2131301882;

  public static final int wrapper_states = 2131301883;

  /**
   * The wv_ fields span 2131301886 to 2131301901 with holes at 2131301887, 2131301894 and
   * 2131301895. The start and end pairs are not mirrored by a constant offset: wv_start_hour is
   * 2131301896 and wv_end_hour is 2131301888, 8 apart.
   */
  public static final int wv_day = 2131301886;

  public static final int wv_end_hour = 2131301888;

  public static final int wv_end_minute = 2131301889;

  public static final int wv_hour = 2131301890;

  public static final int wv_items = 2131301891;

  public static final int wv_minute = 2131301892;

  public static final int wv_month = 2131301893;

  public static final int wv_start_hour = 2131301896;

  public static final int wv_start_minute = 2131301897;

  public static final int wv_sub_items = 2131301898;

  public static final int wv_time_end = 2131301899;

  public static final int wv_time_start = 2131301900;

  public static final int wv_year = 2131301901;

  /**
   * year (2131301904) is unrelated to the wv_year field (2131301901), and month (2131299175) and
   * day (2131296721) are also far from their wv_ counterparts.
   */
  public static final int year = 2131301904;

  public static final int yesId = 2131301905;

  /**
   * Last value in the listing, 2131301906. It is 5649 above BLOCK at the top (2131301906 -
   * 2131296257), and it leaves 2147483647 - 2131301906 = 16181741 before the int maximum. Adding
   * 16181742 to it would wrap to Integer.MIN_VALUE.
   */
  public static final int zero_corner_chip = 2131301906;
}
