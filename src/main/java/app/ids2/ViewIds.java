/*
 * Maps each view name to an int resource id. Each field is copied from the member of R.id with the
 * same name. R has no import here, so it resolves to the class R in this package. The class
 * declares nothing except these constants: it has no methods and no mutable state. When the
 * matching R.id member is a compile-time constant, Java inlines its value into any code that reads
 * the field here. Otherwise the field is set once, when ViewIds is initialized, and never changes
 * after that.
 */
package app.ids2;

/**
 * Resource ids of the app's views.
 */
public final class ViewIds {

    /**
     * Fields are ordered by character code, so every name that starts with an uppercase letter,
     * from BLOCK through Translate, comes before the first lowercase name, accelerate.
     */
    public static final int BLOCK = R.id.BLOCK;

    public static final int BOTH = R.id.BOTH;

    /**
     * Java names are case-sensitive, so BOTTOM here and bottom further down are two separate
     * fields, and each reads its own member of R.id. The same holds for these pairs: FILL and
     * fill, LEFT and left, NONE and none, NORMAL and normal, RIGHT and right, Scale and scale, TOP
     * and top, and TRIANGLE and triangle.
     */
    public static final int BOTTOM = R.id.BOTTOM;

    public static final int BOTTOM_END = R.id.BOTTOM_END;

    public static final int BOTTOM_START = R.id.BOTTOM_START;

    public static final int Backward = R.id.Backward;

    public static final int BaseQuickAdapter_databinding_support = R.id.BaseQuickAdapter_databinding_support;

    public static final int BaseQuickAdapter_dragging_support = R.id.BaseQuickAdapter_dragging_support;

    public static final int BaseQuickAdapter_swiping_support = R.id.BaseQuickAdapter_swiping_support;

    public static final int BaseQuickAdapter_viewholder_support = R.id.BaseQuickAdapter_viewholder_support;

    public static final int Clear = R.id.Clear;

    public static final int CropOverlayView = R.id.CropOverlayView;

    public static final int FILL = R.id.FILL;

    public static final int FixedBehind = R.id.FixedBehind;

    public static final int FixedFront = R.id.FixedFront;

    public static final int Forward = R.id.Forward;

    public static final int ImageView_image = R.id.ImageView_image;

    public static final int LEFT = R.id.LEFT;

    public static final int MatchLayout = R.id.MatchLayout;

    public static final int NONE = R.id.NONE;

    public static final int NORMAL = R.id.NORMAL;

    public static final int NO_DEBUG = R.id.NO_DEBUG;

    public static final int RIGHT = R.id.RIGHT;

    public static final int SELECT = R.id.SELECT;

    public static final int SHOW_ALL = R.id.SHOW_ALL;

    public static final int SHOW_PATH = R.id.SHOW_PATH;

    public static final int SHOW_PROGRESS = R.id.SHOW_PROGRESS;

    public static final int STROKE = R.id.STROKE;

    public static final int STROKE_TEXT = R.id.STROKE_TEXT;

    public static final int Scale = R.id.Scale;

    public static final int TOP = R.id.TOP;

    public static final int TOP_END = R.id.TOP_END;

    public static final int TOP_START = R.id.TOP_START;

    public static final int TRIANGLE = R.id.TRIANGLE;

    public static final int Translate = R.id.Translate;

    public static final int accelerate = R.id.accelerate;

    public static final int accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;

    /**
     * The fields are sorted as text, not as numbers, so the numbered accessibility actions run in
     * this order: 0, 1, 10 to 19, 2, 20 to 29, 3, 30, 31, then 4 to 9. That makes thirty-two
     * fields covering every suffix from 0 to 31.
     */
    public static final int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;

    public static final int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;

    public static final int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;

    public static final int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;

    public static final int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;

    public static final int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;

    public static final int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;

    public static final int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;

    public static final int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;

    public static final int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;

    public static final int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;

    public static final int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;

    public static final int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;

    public static final int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;

    public static final int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;

    public static final int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;

    public static final int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;

    public static final int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;

    public static final int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;

    public static final int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;

    public static final int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;

    public static final int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;

    public static final int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;

    public static final int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;

    public static final int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;

    public static final int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;

    public static final int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;

    public static final int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;

    public static final int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;

    public static final int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;

    public static final int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;

    public static final int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;

    public static final int action0 = R.id.action0;

    public static final int action_bar = R.id.action_bar;

    public static final int action_bar_activity_content = R.id.action_bar_activity_content;

    public static final int action_bar_container = R.id.action_bar_container;

    public static final int action_bar_root = R.id.action_bar_root;

    public static final int action_bar_spinner = R.id.action_bar_spinner;

    public static final int action_bar_subtitle = R.id.action_bar_subtitle;

    public static final int action_bar_title = R.id.action_bar_title;

    public static final int action_container = R.id.action_container;

    public static final int action_context_bar = R.id.action_context_bar;

    public static final int action_divider = R.id.action_divider;

    public static final int action_image = R.id.action_image;

    public static final int action_menu_divider = R.id.action_menu_divider;

    public static final int action_menu_presenter = R.id.action_menu_presenter;

    public static final int action_mode_bar = R.id.action_mode_bar;

    public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;

    public static final int action_mode_close_button = R.id.action_mode_close_button;

    public static final int action_text = R.id.action_text;

    public static final int actions = R.id.actions;

    public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;

    public static final int activity_main = R.id.activity_main;

    public static final int activity_sceneseach = R.id.activity_sceneseach;

    public static final int add = R.id.add;

    public static final int add_receipt_address_title_bar = R.id.add_receipt_address_title_bar;

    public static final int alertTitle = R.id.alertTitle;

    public static final int aligned = R.id.aligned;

    public static final int allFields = R.id.allFields;

    public static final int always = R.id.always;

    public static final int animateToEnd = R.id.animateToEnd;

    public static final int animateToStart = R.id.animateToStart;

    public static final int app_name = R.id.app_name;

    public static final int app_name_ctc = R.id.app_name_ctc;

    public static final int appbar = R.id.appbar;

    public static final int appbar_location = R.id.appbar_location;

    public static final int arc = R.id.arc;

    public static final int asConfigured = R.id.asConfigured;

    public static final int async = R.id.async;

    public static final int authorize_app = R.id.authorize_app;

    public static final int authorize_app_ctc = R.id.authorize_app_ctc;

    public static final int auto = R.id.auto;

    public static final int autoComplete = R.id.autoComplete;

    public static final int autoCompleteToEnd = R.id.autoCompleteToEnd;

    public static final int autoCompleteToStart = R.id.autoCompleteToStart;

    public static final int auto_focus = R.id.auto_focus;

    public static final int back = R.id.back;

    public static final int backId = R.id.backId;

    public static final int back_crop = R.id.back_crop;

    public static final int back_tiny = R.id.back_tiny;

    public static final int bar = R.id.bar;

    public static final int barrier = R.id.barrier;

    public static final int baseline = R.id.baseline;

    public static final int battery_level = R.id.battery_level;

    public static final int battery_time_layout = R.id.battery_time_layout;

    public static final int beginning = R.id.beginning;

    public static final int between = R.id.between;

    public static final int bind_mail = R.id.bind_mail;

    public static final int bind_mail_success = R.id.bind_mail_success;

    public static final int bind_mail_txt = R.id.bind_mail_txt;

    public static final int bis_color_alpha = R.id.bis_color_alpha;

    public static final int blocking = R.id.blocking;

    public static final int bottom = R.id.bottom;

    public static final int bottomPanel = R.id.bottomPanel;

    public static final int bottom_progress = R.id.bottom_progress;

    public static final int bottom_seek_progress = R.id.bottom_seek_progress;

    public static final int bottom_to_top = R.id.bottom_to_top;

    public static final int bounce = R.id.bounce;

    public static final int brand = R.id.brand;

    public static final int brand_ctc = R.id.brand_ctc;

    public static final int brightness_progressbar = R.id.brightness_progressbar;

    public static final int bt_konw = R.id.bt_konw;

    public static final int btnCancel = R.id.btnCancel;

    public static final int btnSubmit = R.id.btnSubmit;

    public static final int btn_between = R.id.btn_between;

    public static final int btn_buy = R.id.btn_buy;

    public static final int btn_buy_vip = R.id.btn_buy_vip;

    public static final int btn_cancel = R.id.btn_cancel;

    public static final int btn_confirm = R.id.btn_confirm;

    public static final int btn_login = R.id.btn_login;

    public static final int btn_member_buy = R.id.btn_member_buy;

    public static final int btn_member_use = R.id.btn_member_use;

    public static final int btn_next_step = R.id.btn_next_step;

    public static final int btn_ok = R.id.btn_ok;

    public static final int btn_pre_step = R.id.btn_pre_step;

    public static final int btn_record = R.id.btn_record;

    public static final int btn_register = R.id.btn_register;

    public static final int btn_submit = R.id.btn_submit;

    public static final int btn_use = R.id.btn_use;

    public static final int btn_vip_free = R.id.btn_vip_free;

    public static final int buttonPanel = R.id.buttonPanel;

    public static final int caet_password = R.id.caet_password;

    public static final int caet_phone_or_mail = R.id.caet_phone_or_mail;

    public static final int caet_verify_code = R.id.caet_verify_code;

    public static final int cancel = R.id.cancel;

    public static final int cancel_action = R.id.cancel_action;

    public static final int cancel_button = R.id.cancel_button;

    public static final int cb_agreement = R.id.cb_agreement;

    public static final int cb_method = R.id.cb_method;

    public static final int center = R.id.center;

    public static final int chain = R.id.chain;

    public static final int checkbox = R.id.checkbox;

    public static final int checked = R.id.checked;

    public static final int chip = R.id.chip;

    public static final int chip1 = R.id.chip1;

    public static final int chip2 = R.id.chip2;

    public static final int chip3 = R.id.chip3;

    public static final int chip_group = R.id.chip_group;

    public static final int choice_of_music = R.id.choice_of_music;

    public static final int chronometer = R.id.chronometer;

    public static final int circle_center = R.id.circle_center;

    public static final int circle_item = R.id.circle_item;

    public static final int circular_bubble = R.id.circular_bubble;

    public static final int clarity = R.id.clarity;

    public static final int clear_text = R.id.clear_text;

    public static final int clockwise = R.id.clockwise;

    public static final int close = R.id.close;

    public static final int close_btn = R.id.close_btn;

    public static final int cmcc_ouath_image_logo = R.id.cmcc_ouath_image_logo;

    public static final int cmcc_ouath_navi_return = R.id.cmcc_ouath_navi_return;

    public static final int cmcc_ouath_other_way = R.id.cmcc_ouath_other_way;

    public static final int cmcc_ouath_state_text = R.id.cmcc_ouath_state_text;

    public static final int collapseActionView = R.id.collapseActionView;

    public static final int color_picker_view = R.id.color_picker_view;

    public static final int column = R.id.column;

    public static final int column_reverse = R.id.column_reverse;

    public static final int completedFields = R.id.completedFields;

    public static final int compress = R.id.compress;

    public static final int confirm = R.id.confirm;

    public static final int confirm_button = R.id.confirm_button;

    public static final int container = R.id.container;

    public static final int content = R.id.content;

    public static final int contentPanel = R.id.contentPanel;

    public static final int contentTextView = R.id.contentTextView;

    public static final int content_container = R.id.content_container;

    public static final int contiguous = R.id.contiguous;

    public static final int continuous = R.id.continuous;

    public static final int continuous_texts_ends = R.id.continuous_texts_ends;

    public static final int control_panel = R.id.control_panel;

    public static final int controls_shadow = R.id.controls_shadow;

    public static final int controls_wrapper = R.id.controls_wrapper;

    public static final int coordinator = R.id.coordinator;

    public static final int cos = R.id.cos;

    public static final int counterclockwise = R.id.counterclockwise;

    public static final int cover = R.id.cover;

    public static final int cps_back = R.id.cps_back;

    public static final int cps_create_scene = R.id.cps_create_scene;

    public static final int cps_create_tip = R.id.cps_create_tip;

    public static final int cps_no_photo = R.id.cps_no_photo;

    public static final int cps_number = R.id.cps_number;

    public static final int cps_path_list = R.id.cps_path_list;

    public static final int cps_photos_grid = R.id.cps_photos_grid;

    public static final int cps_selected_photos = R.id.cps_selected_photos;

    public static final int cps_title = R.id.cps_title;

    public static final int crop = R.id.crop;

    public static final int crop_control_panel = R.id.crop_control_panel;

    public static final int crop_image_view = R.id.crop_image_view;

    public static final int crop_scale = R.id.crop_scale;

    public static final int crop_style = R.id.crop_style;

    public static final int ct_account_app_logo = R.id.ct_account_app_logo;

    public static final int ct_account_brand_view = R.id.ct_account_brand_view;

    public static final int ct_account_desensphone = R.id.ct_account_desensphone;

    public static final int ct_account_dialog_cancel = R.id.ct_account_dialog_cancel;

    public static final int ct_account_dialog_confirm = R.id.ct_account_dialog_confirm;

    public static final int ct_account_dialog_layout = R.id.ct_account_dialog_layout;

    public static final int ct_account_dialog_privacy = R.id.ct_account_dialog_privacy;

    public static final int ct_account_dialog_privacy_dynamic = R.id.ct_account_dialog_privacy_dynamic;

    public static final int ct_account_login_btn = R.id.ct_account_login_btn;

    public static final int ct_account_login_loading = R.id.ct_account_login_loading;

    public static final int ct_account_login_text = R.id.ct_account_login_text;

    public static final int ct_account_nav_goback = R.id.ct_account_nav_goback;

    public static final int ct_account_nav_layout = R.id.ct_account_nav_layout;

    public static final int ct_account_nav_title = R.id.ct_account_nav_title;

    public static final int ct_account_other_login_way = R.id.ct_account_other_login_way;

    public static final int ct_account_progressbar_gradient = R.id.ct_account_progressbar_gradient;

    public static final int ct_account_webview = R.id.ct_account_webview;

    public static final int ct_account_webview_goback = R.id.ct_account_webview_goback;

    public static final int ct_account_webview_nav_layout = R.id.ct_account_webview_nav_layout;

    public static final int ct_account_webview_nav_title = R.id.ct_account_webview_nav_title;

    public static final int ct_auth_privacy_checkbox = R.id.ct_auth_privacy_checkbox;

    public static final int ct_auth_privacy_layout = R.id.ct_auth_privacy_layout;

    public static final int ct_auth_privacy_text = R.id.ct_auth_privacy_text;

    public static final int ct_auth_privacy_text_dynamic = R.id.ct_auth_privacy_text_dynamic;

    public static final int ct_tab_layout = R.id.ct_tab_layout;

    public static final int ctl_my_materials = R.id.ctl_my_materials;

    public static final int cuc_webview = R.id.cuc_webview;

    public static final int current = R.id.current;

    public static final int currentField = R.id.currentField;

    public static final int custom = R.id.custom;

    public static final int customPanel = R.id.customPanel;

    public static final int custom_protocol_1 = R.id.custom_protocol_1;

    public static final int cut = R.id.cut;

    public static final int cv_container = R.id.cv_container;

    public static final int dataBinding = R.id.dataBinding;

    public static final int date_picker_actions = R.id.date_picker_actions;

    public static final int day = R.id.day;

    public static final int decelerate = R.id.decelerate;

    public static final int decelerateAndComplete = R.id.decelerateAndComplete;

    public static final int decode = R.id.decode;

    public static final int decode_failed = R.id.decode_failed;

    public static final int decode_succeeded = R.id.decode_succeeded;

    public static final int decor_content_parent = R.id.decor_content_parent;

    public static final int default_activity_button = R.id.default_activity_button;

    public static final int delete = R.id.delete;

    public static final int delete_login_user_name = R.id.delete_login_user_name;

    public static final int delete_searchContent = R.id.delete_searchContent;

    public static final int delever_down_message = R.id.delever_down_message;

    public static final int delever_up_message = R.id.delever_up_message;

    public static final int deliver_right = R.id.deliver_right;

    public static final int deltaRelative = R.id.deltaRelative;

    public static final int deposit_record_loading_view = R.id.deposit_record_loading_view;

    public static final int deposit_status_bar = R.id.deposit_status_bar;

    public static final int desciption = R.id.desciption;

    public static final int design_bottom_sheet = R.id.design_bottom_sheet;

    public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;

    public static final int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;

    public static final int design_menu_item_text = R.id.design_menu_item_text;

    public static final int design_navigation_view = R.id.design_navigation_view;

    public static final int detail_panel_layout = R.id.detail_panel_layout;

    public static final int dialog_button = R.id.dialog_button;

    public static final int disableHome = R.id.disableHome;

    public static final int discrete_ticks = R.id.discrete_ticks;

    public static final int discrete_ticks_texts = R.id.discrete_ticks_texts;

    public static final int discrete_ticks_texts_ends = R.id.discrete_ticks_texts_ends;

    public static final int disjoint = R.id.disjoint;

    public static final int divider = R.id.divider;

    public static final int divider_left = R.id.divider_left;

    public static final int dragDown = R.id.dragDown;

    public static final int dragEnd = R.id.dragEnd;

    public static final int dragLeft = R.id.dragLeft;

    public static final int dragRight = R.id.dragRight;

    public static final int dragStart = R.id.dragStart;

    public static final int dragUp = R.id.dragUp;

    public static final int dropdown_menu = R.id.dropdown_menu;

    public static final int duration_image_tip = R.id.duration_image_tip;

    public static final int duration_progressbar = R.id.duration_progressbar;

    public static final int easeIn = R.id.easeIn;

    public static final int easeInOut = R.id.easeInOut;

    public static final int easeOut = R.id.easeOut;

    public static final int edit_query = R.id.edit_query;

    public static final int edit_text = R.id.edit_text;

    public static final int edit_top = R.id.edit_top;

    public static final int effect_color_recyclerview = R.id.effect_color_recyclerview;

    public static final int eis_indicator = R.id.eis_indicator;

    public static final int elastic = R.id.elastic;

    public static final int encode_failed = R.id.encode_failed;

    public static final int encode_succeeded = R.id.encode_succeeded;

    public static final int end = R.id.end;

    public static final int endToStart = R.id.endToStart;

    public static final int end_padder = R.id.end_padder;

    public static final int et_content = R.id.et_content;

    public static final int et_deposit_balance = R.id.et_deposit_balance;

    public static final int et_input_color = R.id.et_input_color;

    public static final int et_input_detail_address = R.id.et_input_detail_address;

    public static final int et_input_name = R.id.et_input_name;

    public static final int et_input_phone = R.id.et_input_phone;

    public static final int et_input_srarchcotent = R.id.et_input_srarchcotent;

    public static final int et_message = R.id.et_message;

    public static final int et_recharge_balance = R.id.et_recharge_balance;

    public static final int et_serch_music = R.id.et_serch_music;

    public static final int et_verify_content = R.id.et_verify_content;

    public static final int expand_activities_button = R.id.expand_activities_button;

    public static final int expanded_menu = R.id.expanded_menu;

    public static final int fade = R.id.fade;

    public static final int fill = R.id.fill;

    public static final int filled = R.id.filled;

    public static final int five = R.id.five;

    public static final int fixed = R.id.fixed;

    public static final int fl_container = R.id.fl_container;

    public static final int fl_content_container = R.id.fl_content_container;

    public static final int fl_desc_alpha_bg = R.id.fl_desc_alpha_bg;

    public static final int fl_fragment_container = R.id.fl_fragment_container;

    public static final int fl_local_video_container = R.id.fl_local_video_container;

    public static final int fl_menu_container = R.id.fl_menu_container;

    public static final int fl_pay = R.id.fl_pay;

    public static final int fl_search_framebottom = R.id.fl_search_framebottom;

    public static final int fl_ve_container = R.id.fl_ve_container;

    public static final int fl_vip_benefits = R.id.fl_vip_benefits;

    public static final int fl_vip_buy_parent = R.id.fl_vip_buy_parent;

    public static final int fl_vip_container = R.id.fl_vip_container;

    public static final int flex_end = R.id.flex_end;

    public static final int flex_start = R.id.flex_start;

    public static final int flip = R.id.flip;

    public static final int floating = R.id.floating;

    public static final int flowlayout = R.id.flowlayout;

    public static final int font_children_lib = R.id.font_children_lib;

    public static final int font_girdview = R.id.font_girdview;

    public static final int font_my_recycleview = R.id.font_my_recycleview;

    public static final int font_parent_lib = R.id.font_parent_lib;

    public static final int font_search_recycleview = R.id.font_search_recycleview;

    public static final int forever = R.id.forever;

    public static final int four = R.id.four;

    public static final int four_to_three = R.id.four_to_three;

    public static final int fragment_container_view_tag = R.id.fragment_container_view_tag;

    public static final int freedom = R.id.freedom;

    public static final int fullscreen = R.id.fullscreen;

    public static final int ghost_view = R.id.ghost_view;

    public static final int ghost_view_holder = R.id.ghost_view_holder;

    public static final int giv_status = R.id.giv_status;

    public static final int glide_tag = R.id.glide_tag;

    public static final int gone = R.id.gone;

    public static final int grid_color = R.id.grid_color;

    public static final int grid_price = R.id.grid_price;

    public static final int group_divider = R.id.group_divider;

    public static final int guideline = R.id.guideline;

    public static final int head = R.id.head;

    public static final int head_view = R.id.head_view;

    public static final int header_title = R.id.header_title;

    public static final int hex_layout = R.id.hex_layout;

    public static final int holder_status_bar = R.id.holder_status_bar;

    public static final int holder_top = R.id.holder_top;

    public static final int home = R.id.home;

    public static final int homeAsUp = R.id.homeAsUp;

    public static final int honorRequest = R.id.honorRequest;

    public static final int hot_material_ctl = R.id.hot_material_ctl;

    public static final int hour = R.id.hour;

    public static final int ib_back = R.id.ib_back;

    public static final int ib_right = R.id.ib_right;

    public static final int ic_mail = R.id.ic_mail;

    public static final int icon = R.id.icon;

    public static final int icon_group = R.id.icon_group;

    public static final int id_image = R.id.id_image;

    public static final int ifRoom = R.id.ifRoom;

    public static final int ignore = R.id.ignore;

    public static final int ignoreRequest = R.id.ignoreRequest;

    public static final int image = R.id.image;

    public static final int image_container = R.id.image_container;

    public static final int image_view_crop = R.id.image_view_crop;

    public static final int image_view_logo = R.id.image_view_logo;

    public static final int image_view_state_aspect_ratio = R.id.image_view_state_aspect_ratio;

    public static final int image_view_state_rotate = R.id.image_view_state_rotate;

    public static final int image_view_state_scale = R.id.image_view_state_scale;

    public static final int img_no_power_tip = R.id.img_no_power_tip;

    public static final int img_no_sample_tip = R.id.img_no_sample_tip;

    public static final int img_preview = R.id.img_preview;

    public static final int img_select = R.id.img_select;

    public static final int indicator_arrow = R.id.indicator_arrow;

    public static final int indicator_container = R.id.indicator_container;

    public static final int info = R.id.info;

    public static final int invisible = R.id.invisible;

    public static final int inward = R.id.inward;

    public static final int is_agree = R.id.is_agree;

    public static final int is_agree_ctc = R.id.is_agree_ctc;

    public static final int isb_progress = R.id.isb_progress;

    public static final int italic = R.id.italic;

    public static final int item1 = R.id.item1;

    public static final int item2 = R.id.item2;

    public static final int item3 = R.id.item3;

    public static final int item4 = R.id.item4;

    public static final int item_list = R.id.item_list;

    public static final int item_parent = R.id.item_parent;

    public static final int item_root = R.id.item_root;

    public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;

    public static final int item_type = R.id.item_type;

    public static final int iv_add_folder = R.id.iv_add_folder;

    public static final int iv_agreement = R.id.iv_agreement;

    public static final int iv_all_folder = R.id.iv_all_folder;

    public static final int iv_arrow = R.id.iv_arrow;

    public static final int iv_arrow_down = R.id.iv_arrow_down;

    public static final int iv_avatar = R.id.iv_avatar;

    public static final int iv_award_icon = R.id.iv_award_icon;

    public static final int iv_back = R.id.iv_back;

    public static final int iv_benefit_icon = R.id.iv_benefit_icon;

    public static final int iv_bg_cover = R.id.iv_bg_cover;

    public static final int iv_buy_success_close = R.id.iv_buy_success_close;

    public static final int iv_cancel = R.id.iv_cancel;

    public static final int iv_cancel_auto_renew = R.id.iv_cancel_auto_renew;

    public static final int iv_cat_icon = R.id.iv_cat_icon;

    public static final int iv_check_month = R.id.iv_check_month;

    public static final int iv_check_year = R.id.iv_check_year;

    public static final int iv_clear = R.id.iv_clear;

    public static final int iv_clear_des = R.id.iv_clear_des;

    public static final int iv_clear_title = R.id.iv_clear_title;

    public static final int iv_close = R.id.iv_close;

    public static final int iv_close_black = R.id.iv_close_black;

    public static final int iv_collect = R.id.iv_collect;

    public static final int iv_collect_pic = R.id.iv_collect_pic;

    public static final int iv_collected_folder = R.id.iv_collected_folder;

    public static final int iv_color_tab = R.id.iv_color_tab;

    public static final int iv_commodity_bg = R.id.iv_commodity_bg;

    public static final int iv_confirm = R.id.iv_confirm;

    public static final int iv_confirm_order_close = R.id.iv_confirm_order_close;

    public static final int iv_copyright_explain = R.id.iv_copyright_explain;

    public static final int iv_coupon_checked = R.id.iv_coupon_checked;

    public static final int iv_coupon_close = R.id.iv_coupon_close;

    public static final int iv_coupon_price = R.id.iv_coupon_price;

    public static final int iv_coupon_price_unit = R.id.iv_coupon_price_unit;

    public static final int iv_coupon_save = R.id.iv_coupon_save;

    public static final int iv_cover = R.id.iv_cover;

    public static final int iv_current_play_pause = R.id.iv_current_play_pause;

    public static final int iv_del = R.id.iv_del;

    public static final int iv_delete = R.id.iv_delete;

    public static final int iv_delete_color = R.id.iv_delete_color;

    public static final int iv_delete_current_music = R.id.iv_delete_current_music;

    public static final int iv_delete_hisrecord = R.id.iv_delete_hisrecord;

    public static final int iv_delete_pic = R.id.iv_delete_pic;

    public static final int iv_delete_picture = R.id.iv_delete_picture;

    public static final int iv_dialog_selectphoto = R.id.iv_dialog_selectphoto;

    public static final int iv_edit_form_back = R.id.iv_edit_form_back;

    public static final int iv_empty = R.id.iv_empty;

    public static final int iv_ensure = R.id.iv_ensure;

    public static final int iv_expired = R.id.iv_expired;

    public static final int iv_favorite = R.id.iv_favorite;

    public static final int iv_filter_arrow_color = R.id.iv_filter_arrow_color;

    public static final int iv_filter_arrow_comprehensive = R.id.iv_filter_arrow_comprehensive;

    public static final int iv_filter_arrow_price = R.id.iv_filter_arrow_price;

    public static final int iv_folder = R.id.iv_folder;

    public static final int iv_font_download = R.id.iv_font_download;

    public static final int iv_fullscreen = R.id.iv_fullscreen;

    public static final int iv_gift = R.id.iv_gift;

    public static final int iv_gift_progress = R.id.iv_gift_progress;

    public static final int iv_go_ahead = R.id.iv_go_ahead;

    public static final int iv_good_cover_bg = R.id.iv_good_cover_bg;

    public static final int iv_have_up_delete = R.id.iv_have_up_delete;

    public static final int iv_history_current_default_pic = R.id.iv_history_current_default_pic;

    public static final int iv_history_delete_current_default_music = R.id.iv_history_delete_current_default_music;

    public static final int iv_history_list = R.id.iv_history_list;

    public static final int iv_history_list_origin = R.id.iv_history_list_origin;

    public static final int iv_hot = R.id.iv_hot;

    public static final int iv_icon = R.id.iv_icon;

    public static final int iv_img = R.id.iv_img;

    public static final int iv_imminent = R.id.iv_imminent;

    public static final int iv_konw = R.id.iv_konw;

    public static final int iv_light_design_arrow = R.id.iv_light_design_arrow;

    public static final int iv_line = R.id.iv_line;

    public static final int iv_load_fail = R.id.iv_load_fail;

    public static final int iv_local_image = R.id.iv_local_image;

    public static final int iv_location_line_one = R.id.iv_location_line_one;

    public static final int iv_location_line_three = R.id.iv_location_line_three;

    public static final int iv_minus = R.id.iv_minus;

    public static final int iv_more_operation = R.id.iv_more_operation;

    public static final int iv_music_back = R.id.iv_music_back;

    public static final int iv_music_collection = R.id.iv_music_collection;

    public static final int iv_music_cut = R.id.iv_music_cut;

    public static final int iv_music_delete_picture = R.id.iv_music_delete_picture;

    public static final int iv_music_pic = R.id.iv_music_pic;

    public static final int iv_mute = R.id.iv_mute;

    public static final int iv_pay_back = R.id.iv_pay_back;

    public static final int iv_payment_method = R.id.iv_payment_method;

    public static final int iv_play = R.id.iv_play;

    public static final int iv_play_pause = R.id.iv_play_pause;

    public static final int iv_plus = R.id.iv_plus;

    public static final int iv_pop = R.id.iv_pop;

    public static final int iv_position_icon = R.id.iv_position_icon;

    public static final int iv_qr_bg = R.id.iv_qr_bg;

    public static final int iv_qr_code = R.id.iv_qr_code;

    public static final int iv_record_sound = R.id.iv_record_sound;

    public static final int iv_renew_banner = R.id.iv_renew_banner;

    public static final int iv_rotation = R.id.iv_rotation;

    public static final int iv_scene_search_bk = R.id.iv_scene_search_bk;

    public static final int iv_scroll_top = R.id.iv_scroll_top;

    public static final int iv_search_photo = R.id.iv_search_photo;

    public static final int iv_select = R.id.iv_select;

    public static final int iv_select_all = R.id.iv_select_all;

    public static final int iv_select_music_all = R.id.iv_select_music_all;

    public static final int iv_selected = R.id.iv_selected;

    public static final int iv_selected_state = R.id.iv_selected_state;

    public static final int iv_settlement = R.id.iv_settlement;

    public static final int iv_settlement_banner = R.id.iv_settlement_banner;

    public static final int iv_sms_buy_vip = R.id.iv_sms_buy_vip;

    public static final int iv_sp_exit = R.id.iv_sp_exit;

    public static final int iv_status = R.id.iv_status;

    public static final int iv_tab_arrow_product = R.id.iv_tab_arrow_product;

    public static final int iv_tab_icon = R.id.iv_tab_icon;

    public static final int iv_take_pic = R.id.iv_take_pic;

    public static final int iv_tv_slid_tab_arrow = R.id.iv_tv_slid_tab_arrow;

    public static final int iv_unshelved = R.id.iv_unshelved;

    public static final int iv_upload_image = R.id.iv_upload_image;

    public static final int iv_upload_music = R.id.iv_upload_music;

    public static final int iv_upload_picture = R.id.iv_upload_picture;

    public static final int iv_video_play = R.id.iv_video_play;

    public static final int iv_view_password = R.id.iv_view_password;

    public static final int iv_vip = R.id.iv_vip;

    public static final int iv_vip_auto_renew = R.id.iv_vip_auto_renew;

    public static final int iv_vip_benefits_icon = R.id.iv_vip_benefits_icon;

    public static final int iv_vip_dialog_close = R.id.iv_vip_dialog_close;

    public static final int iv_vip_goods = R.id.iv_vip_goods;

    public static final int iv_vip_promotion = R.id.iv_vip_promotion;

    public static final int iv_vip_upgrade_account = R.id.iv_vip_upgrade_account;

    public static final int iv_wedding = R.id.iv_wedding;

    public static final int js_video_view = R.id.js_video_view;

    public static final int jumpToEnd = R.id.jumpToEnd;

    public static final int jumpToStart = R.id.jumpToStart;

    public static final int key_board_view = R.id.key_board_view;

    public static final int keyboard_color_panel = R.id.keyboard_color_panel;

    public static final int labeled = R.id.labeled;

    public static final int lable = R.id.lable;

    public static final int launch_product_query = R.id.launch_product_query;

    public static final int layout = R.id.layout;

    public static final int layout_aspect_ratio = R.id.layout_aspect_ratio;

    public static final int layout_bottom = R.id.layout_bottom;

    public static final int layout_rotate_wheel = R.id.layout_rotate_wheel;

    public static final int layout_scale_wheel = R.id.layout_scale_wheel;

    public static final int layout_top = R.id.layout_top;

    public static final int lcsw_color = R.id.lcsw_color;

    public static final int ld_image_viewpager = R.id.ld_image_viewpager;

    public static final int left = R.id.left;

    public static final int leftToRight = R.id.leftToRight;

    public static final int left_to_right = R.id.left_to_right;

    public static final int leftdeliver = R.id.leftdeliver;

    public static final int line = R.id.line;

    public static final int line1 = R.id.line1;

    public static final int line3 = R.id.line3;

    public static final int linear = R.id.linear;

    public static final int link_back_btn = R.id.link_back_btn;

    public static final int link_name_tv = R.id.link_name_tv;

    public static final int link_share_iv = R.id.link_share_iv;

    public static final int link_web_view = R.id.link_web_view;

    public static final int listMode = R.id.listMode;

    public static final int list_item = R.id.list_item;

    public static final int list_sort = R.id.list_sort;

    public static final int ll = R.id.ll;

    public static final int ll_add_address_of_delivery = R.id.ll_add_address_of_delivery;

    public static final int ll_add_folder = R.id.ll_add_folder;

    public static final int ll_all_image = R.id.ll_all_image;

    public static final int ll_already_bought = R.id.ll_already_bought;

    public static final int ll_authorization_agreement = R.id.ll_authorization_agreement;

    public static final int ll_button_container = R.id.ll_button_container;

    public static final int ll_buy_app_vip = R.id.ll_buy_app_vip;

    public static final int ll_buy_ld_vip = R.id.ll_buy_ld_vip;

    public static final int ll_buy_number = R.id.ll_buy_number;

    public static final int ll_buy_sms = R.id.ll_buy_sms;

    public static final int ll_buy_vip = R.id.ll_buy_vip;

    public static final int ll_camera = R.id.ll_camera;

    public static final int ll_cancel = R.id.ll_cancel;

    public static final int ll_cat_is_empty = R.id.ll_cat_is_empty;

    public static final int ll_child_item = R.id.ll_child_item;

    public static final int ll_collected = R.id.ll_collected;

    public static final int ll_container_use = R.id.ll_container_use;

    public static final int ll_cooperation = R.id.ll_cooperation;

    public static final int ll_count_down = R.id.ll_count_down;

    public static final int ll_coupon_container = R.id.ll_coupon_container;

    public static final int ll_cut_music = R.id.ll_cut_music;

    public static final int ll_delete = R.id.ll_delete;

    public static final int ll_delete_up_music = R.id.ll_delete_up_music;

    public static final int ll_dialog_content = R.id.ll_dialog_content;

    public static final int ll_download = R.id.ll_download;

    public static final int ll_draw_child_parent = R.id.ll_draw_child_parent;

    public static final int ll_dynamic_effect = R.id.ll_dynamic_effect;

    public static final int ll_enterprise_commercial = R.id.ll_enterprise_commercial;

    public static final int ll_enterprise_name = R.id.ll_enterprise_name;

    public static final int ll_filter_parent = R.id.ll_filter_parent;

    public static final int ll_filter_tab_product = R.id.ll_filter_tab_product;

    public static final int ll_filter_wrap_parent = R.id.ll_filter_wrap_parent;

    public static final int ll_font = R.id.ll_font;

    public static final int ll_generate_qr_code = R.id.ll_generate_qr_code;

    public static final int ll_get_award_title = R.id.ll_get_award_title;

    public static final int ll_goods_item = R.id.ll_goods_item;

    public static final int ll_have_address_of_delivery = R.id.ll_have_address_of_delivery;

    public static final int ll_hint_vip_free = R.id.ll_hint_vip_free;

    public static final int ll_history_default_des_parent = R.id.ll_history_default_des_parent;

    public static final int ll_history_list_root = R.id.ll_history_list_root;

    public static final int ll_history_title = R.id.ll_history_title;

    public static final int ll_image = R.id.ll_image;

    public static final int ll_item_container = R.id.ll_item_container;

    public static final int ll_ld_vip_free = R.id.ll_ld_vip_free;

    public static final int ll_light_design_tab_cat = R.id.ll_light_design_tab_cat;

    public static final int ll_local_container = R.id.ll_local_container;

    public static final int ll_login_type_guest = R.id.ll_login_type_guest;

    public static final int ll_login_type_qq = R.id.ll_login_type_qq;

    public static final int ll_login_type_wei_xin = R.id.ll_login_type_wei_xin;

    public static final int ll_manage = R.id.ll_manage;

    public static final int ll_manage_bottom = R.id.ll_manage_bottom;

    public static final int ll_material_transfer = R.id.ll_material_transfer;

    public static final int ll_ministry_industry = R.id.ll_ministry_industry;

    public static final int ll_move_picture = R.id.ll_move_picture;

    public static final int ll_music = R.id.ll_music;

    public static final int ll_music_cat_is_empty = R.id.ll_music_cat_is_empty;

    public static final int ll_music_library_loading_view = R.id.ll_music_library_loading_view;

    public static final int ll_music_manage_bottom = R.id.ll_music_manage_bottom;

    public static final int ll_music_move = R.id.ll_music_move;

    public static final int ll_music_select_all = R.id.ll_music_select_all;

    public static final int ll_no_font = R.id.ll_no_font;

    public static final int ll_no_music = R.id.ll_no_music;

    public static final int ll_operator_container = R.id.ll_operator_container;

    public static final int ll_other_login_type_container = R.id.ll_other_login_type_container;

    public static final int ll_pay_method_checked = R.id.ll_pay_method_checked;

    public static final int ll_pay_root = R.id.ll_pay_root;

    public static final int ll_personal_account = R.id.ll_personal_account;

    public static final int ll_pic_file = R.id.ll_pic_file;

    public static final int ll_price_container = R.id.ll_price_container;

    public static final int ll_professional_vip_msg = R.id.ll_professional_vip_msg;

    public static final int ll_province_city_area = R.id.ll_province_city_area;

    public static final int ll_ps = R.id.ll_ps;

    public static final int ll_qr_code = R.id.ll_qr_code;

    public static final int ll_rapid_create = R.id.ll_rapid_create;

    public static final int ll_recent_parent = R.id.ll_recent_parent;

    public static final int ll_red_paper_record_title = R.id.ll_red_paper_record_title;

    public static final int ll_rename = R.id.ll_rename;

    public static final int ll_root = R.id.ll_root;

    public static final int ll_sample_draw_cat = R.id.ll_sample_draw_cat;

    public static final int ll_sample_tab_color = R.id.ll_sample_tab_color;

    public static final int ll_sample_tab_price = R.id.ll_sample_tab_price;

    public static final int ll_sample_tab_sort = R.id.ll_sample_tab_sort;

    public static final int ll_seek_bar_container = R.id.ll_seek_bar_container;

    public static final int ll_select_all = R.id.ll_select_all;

    public static final int ll_selected = R.id.ll_selected;

    public static final int ll_self_video = R.id.ll_self_video;

    public static final int ll_share_bottom_parent = R.id.ll_share_bottom_parent;

    public static final int ll_show_custom_keyboard_parent = R.id.ll_show_custom_keyboard_parent;

    public static final int ll_show_store_parent = R.id.ll_show_store_parent;

    public static final int ll_showphoto = R.id.ll_showphoto;

    public static final int ll_start_end = R.id.ll_start_end;

    public static final int ll_switchover_operator_container = R.id.ll_switchover_operator_container;

    public static final int ll_switchover_personal_account = R.id.ll_switchover_personal_account;

    public static final int ll_tab_parent = R.id.ll_tab_parent;

    public static final int ll_tap = R.id.ll_tap;

    public static final int ll_third_login_way = R.id.ll_third_login_way;

    public static final int ll_title = R.id.ll_title;

    public static final int ll_title_container = R.id.ll_title_container;

    public static final int ll_tv_for_you_find = R.id.ll_tv_for_you_find;

    public static final int ll_upgrade_capacity = R.id.ll_upgrade_capacity;

    public static final int ll_upgrade_vip_capacity = R.id.ll_upgrade_vip_capacity;

    public static final int ll_use_app_coupon = R.id.ll_use_app_coupon;

    public static final int ll_use_purpose_parent = R.id.ll_use_purpose_parent;

    public static final int ll_use_sample_scene_parent = R.id.ll_use_sample_scene_parent;

    public static final int ll_vip_container = R.id.ll_vip_container;

    public static final int ll_vip_info_container = R.id.ll_vip_info_container;

    public static final int ll_vip_use_xiu_dian = R.id.ll_vip_use_xiu_dian;

    public static final int ll_wechat = R.id.ll_wechat;

    public static final int ll_xd_des = R.id.ll_xd_des;

    public static final int load_more_load_end_view = R.id.load_more_load_end_view;

    public static final int load_more_load_fail_view = R.id.load_more_load_fail_view;

    public static final int load_more_loading_view = R.id.load_more_loading_view;

    public static final int loading = R.id.loading;

    public static final int loading_parent = R.id.loading_parent;

    public static final int loading_progress = R.id.loading_progress;

    public static final int loading_rl = R.id.loading_rl;

    public static final int loading_text = R.id.loading_text;

    public static final int loading_view = R.id.loading_view;

    public static final int loadmore_view = R.id.loadmore_view;

    public static final int local_grid = R.id.local_grid;

    public static final int login_before_text = R.id.login_before_text;

    public static final int login_before_text_ctc = R.id.login_before_text_ctc;

    public static final int login_btn = R.id.login_btn;

    public static final int login_user_name = R.id.login_user_name;

    public static final int login_user_pwd = R.id.login_user_pwd;

    public static final int lv_history = R.id.lv_history;

    public static final int lv_music = R.id.lv_music;

    public static final int lv_pay_method = R.id.lv_pay_method;

    public static final int lv_search_history = R.id.lv_search_history;

    public static final int lv_serch_music = R.id.lv_serch_music;

    public static final int mall_title = R.id.mall_title;

    public static final int manage_receipt_address_loading_view = R.id.manage_receipt_address_loading_view;

    public static final int manage_receipt_address_title_bar = R.id.manage_receipt_address_title_bar;

    public static final int masked = R.id.masked;

    public static final int material_clock_display = R.id.material_clock_display;

    public static final int material_clock_face = R.id.material_clock_face;

    public static final int material_clock_hand = R.id.material_clock_hand;

    public static final int material_clock_period_am_button = R.id.material_clock_period_am_button;

    public static final int material_clock_period_pm_button = R.id.material_clock_period_pm_button;

    public static final int material_clock_period_toggle = R.id.material_clock_period_toggle;

    public static final int material_hour_text_input = R.id.material_hour_text_input;

    public static final int material_hour_tv = R.id.material_hour_tv;

    public static final int material_label = R.id.material_label;

    public static final int material_minute_text_input = R.id.material_minute_text_input;

    public static final int material_minute_tv = R.id.material_minute_tv;

    public static final int material_textinput_timepicker = R.id.material_textinput_timepicker;

    public static final int material_timepicker_cancel_button = R.id.material_timepicker_cancel_button;

    public static final int material_timepicker_container = R.id.material_timepicker_container;

    public static final int material_timepicker_edit_text = R.id.material_timepicker_edit_text;

    public static final int material_timepicker_mode_button = R.id.material_timepicker_mode_button;

    public static final int material_timepicker_ok_button = R.id.material_timepicker_ok_button;

    public static final int material_timepicker_view = R.id.material_timepicker_view;

    public static final int material_value_index = R.id.material_value_index;

    public static final int mb_horizontalScrollView_share = R.id.mb_horizontalScrollView_share;

    public static final int media_actions = R.id.media_actions;

    public static final int menu_crop = R.id.menu_crop;

    public static final int menu_loader = R.id.menu_loader;

    public static final int menu_selected_music_root = R.id.menu_selected_music_root;

    public static final int message = R.id.message;

    public static final int middle = R.id.middle;

    public static final int min = R.id.min;

    public static final int mini = R.id.mini;

    public static final int monospace = R.id.monospace;

    public static final int month = R.id.month;

    public static final int month_grid = R.id.month_grid;

    public static final int month_navigation_bar = R.id.month_navigation_bar;

    public static final int month_navigation_fragment_toggle = R.id.month_navigation_fragment_toggle;

    public static final int month_navigation_next = R.id.month_navigation_next;

    public static final int month_navigation_previous = R.id.month_navigation_previous;

    public static final int month_title = R.id.month_title;

    public static final int motion_base = R.id.motion_base;

    public static final int mtrl_anchor_parent = R.id.mtrl_anchor_parent;

    public static final int mtrl_calendar_day_selector_frame = R.id.mtrl_calendar_day_selector_frame;

    public static final int mtrl_calendar_days_of_week = R.id.mtrl_calendar_days_of_week;

    public static final int mtrl_calendar_frame = R.id.mtrl_calendar_frame;

    public static final int mtrl_calendar_main_pane = R.id.mtrl_calendar_main_pane;

    public static final int mtrl_calendar_months = R.id.mtrl_calendar_months;

    public static final int mtrl_calendar_selection_frame = R.id.mtrl_calendar_selection_frame;

    public static final int mtrl_calendar_text_input_frame = R.id.mtrl_calendar_text_input_frame;

    public static final int mtrl_calendar_year_selector_frame = R.id.mtrl_calendar_year_selector_frame;

    public static final int mtrl_card_checked_layer_id = R.id.mtrl_card_checked_layer_id;

    public static final int mtrl_child_content_container = R.id.mtrl_child_content_container;

    public static final int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;

    public static final int mtrl_motion_snapshot_view = R.id.mtrl_motion_snapshot_view;

    public static final int mtrl_picker_fullscreen = R.id.mtrl_picker_fullscreen;

    public static final int mtrl_picker_header = R.id.mtrl_picker_header;

    public static final int mtrl_picker_header_selection_text = R.id.mtrl_picker_header_selection_text;

    public static final int mtrl_picker_header_title_and_selection = R.id.mtrl_picker_header_title_and_selection;

    public static final int mtrl_picker_header_toggle = R.id.mtrl_picker_header_toggle;

    public static final int mtrl_picker_text_input_date = R.id.mtrl_picker_text_input_date;

    public static final int mtrl_picker_text_input_range_end = R.id.mtrl_picker_text_input_range_end;

    public static final int mtrl_picker_text_input_range_start = R.id.mtrl_picker_text_input_range_start;

    public static final int mtrl_picker_title_text = R.id.mtrl_picker_title_text;

    public static final int mtrl_view_tag_bottom_padding = R.id.mtrl_view_tag_bottom_padding;

    public static final int multi_folder_view = R.id.multi_folder_view;

    public static final int multiply = R.id.multiply;

    public static final int music_back = R.id.music_back;

    public static final int music_library_picture_ctl = R.id.music_library_picture_ctl;

    public static final int music_library_view_pager = R.id.music_library_view_pager;

    public static final int music_name = R.id.music_name;

    public static final int music_search_hot_item = R.id.music_search_hot_item;

    public static final int music_tencent = R.id.music_tencent;

    public static final int my_award = R.id.my_award;

    public static final int my_picture_ctl = R.id.my_picture_ctl;

    public static final int name = R.id.name;

    public static final int navigation_bar = R.id.navigation_bar;

    public static final int navigation_bar_ctc = R.id.navigation_bar_ctc;

    public static final int navigation_bar_item_active_indicator_view = R.id.navigation_bar_item_active_indicator_view;

    public static final int navigation_bar_item_icon_container = R.id.navigation_bar_item_icon_container;

    public static final int navigation_bar_item_icon_view = R.id.navigation_bar_item_icon_view;

    public static final int navigation_bar_item_labels_group = R.id.navigation_bar_item_labels_group;

    public static final int navigation_bar_item_large_label_view = R.id.navigation_bar_item_large_label_view;

    public static final int navigation_bar_item_small_label_view = R.id.navigation_bar_item_small_label_view;

    public static final int navigation_bar_line = R.id.navigation_bar_line;

    public static final int navigation_bar_line_ctc = R.id.navigation_bar_line_ctc;

    public static final int navigation_header_container = R.id.navigation_header_container;

    public static final int nestedScrollView = R.id.nestedScrollView;

    public static final int never = R.id.never;

    public static final int new_color_panel = R.id.new_color_panel;

    public static final int nine_to_sixteen = R.id.nine_to_sixteen;

    public static final int noFields = R.id.noFields;

    public static final int noId = R.id.noId;

    public static final int no_picture_text = R.id.no_picture_text;

    public static final int no_sample_hint = R.id.no_sample_hint;

    public static final int no_trans = R.id.no_trans;

    public static final int none = R.id.none;

    public static final int normal = R.id.normal;

    public static final int notification_background = R.id.notification_background;

    public static final int notification_main_column = R.id.notification_main_column;

    public static final int notification_main_column_container = R.id.notification_main_column_container;

    public static final int nowrap = R.id.nowrap;

    public static final int number = R.id.number;

    public static final int oauth_back = R.id.oauth_back;

    public static final int oauth_back_ctc = R.id.oauth_back_ctc;

    public static final int oauth_content = R.id.oauth_content;

    public static final int oauth_content_ctc = R.id.oauth_content_ctc;

    public static final int oauth_loading_dialog_img = R.id.oauth_loading_dialog_img;

    public static final int oauth_loading_dialog_txt = R.id.oauth_loading_dialog_txt;

    public static final int oauth_login = R.id.oauth_login;

    public static final int oauth_login_ctc = R.id.oauth_login_ctc;

    public static final int oauth_logo = R.id.oauth_logo;

    public static final int oauth_logo_ctc = R.id.oauth_logo_ctc;

    public static final int oauth_mobile_et = R.id.oauth_mobile_et;

    public static final int oauth_mobile_et_ctc = R.id.oauth_mobile_et_ctc;

    public static final int oauth_title = R.id.oauth_title;

    public static final int oauth_title_ctc = R.id.oauth_title_ctc;

    public static final int off = R.id.off;

    public static final int old_color_panel = R.id.old_color_panel;

    public static final int on = R.id.on;

    public static final int onAttachStateChangeListener = R.id.onAttachStateChangeListener;

    public static final int onDateChanged = R.id.onDateChanged;

    public static final int onTouch = R.id.onTouch;

    public static final int one = R.id.one;

    public static final int one_to_one = R.id.one_to_one;

    public static final int open_close_pic_file = R.id.open_close_pic_file;

    public static final int options1 = R.id.options1;

    public static final int options2 = R.id.options2;

    public static final int options3 = R.id.options3;

    public static final int optionspicker = R.id.optionspicker;

    public static final int other_login = R.id.other_login;

    public static final int other_login_ctc = R.id.other_login_ctc;

    public static final int outline = R.id.outline;

    public static final int outmost_container = R.id.outmost_container;

    public static final int outward = R.id.outward;

    public static final int oval = R.id.oval;

    public static final int packed = R.id.packed;

    public static final int pager = R.id.pager;

    public static final int parallax = R.id.parallax;

    public static final int parent = R.id.parent;

    public static final int parentPanel = R.id.parentPanel;

    public static final int parentRelative = R.id.parentRelative;

    public static final int parent_matrix = R.id.parent_matrix;

    public static final int password_toggle = R.id.password_toggle;

    public static final int path = R.id.path;

    public static final int pathId = R.id.pathId;

    public static final int pathRelative = R.id.pathRelative;

    public static final int pb = R.id.pb;

    public static final int pb_download = R.id.pb_download;

    public static final int pb_schedule = R.id.pb_schedule;

    public static final int pb_sp = R.id.pb_sp;

    public static final int percent = R.id.percent;

    public static final int photo = R.id.photo;

    public static final int pic_file_name = R.id.pic_file_name;

    public static final int pic_files = R.id.pic_files;

    public static final int pic_search_parent = R.id.pic_search_parent;

    public static final int picture_gallery_ctl = R.id.picture_gallery_ctl;

    public static final int pin = R.id.pin;

    public static final int play_music = R.id.play_music;

    public static final int point = R.id.point;

    public static final int position = R.id.position;

    public static final int postLayout = R.id.postLayout;

    public static final int preview_layout = R.id.preview_layout;

    public static final int preview_percent = R.id.preview_percent;

    public static final int preview_pic_item = R.id.preview_pic_item;

    public static final int preview_pic_top = R.id.preview_pic_top;

    public static final int preview_viewpager = R.id.preview_viewpager;

    public static final int prl_filter_image = R.id.prl_filter_image;

    public static final int prl_select_music = R.id.prl_select_music;

    public static final int progressBar = R.id.progressBar;

    public static final int progress_circular = R.id.progress_circular;

    public static final int progress_horizontal = R.id.progress_horizontal;

    public static final int progress_view = R.id.progress_view;

    public static final int protocol = R.id.protocol;

    public static final int protocol_ctc = R.id.protocol_ctc;

    public static final int prv_music = R.id.prv_music;

    public static final int prv_photos = R.id.prv_photos;

    public static final int psv = R.id.psv;

    public static final int quantity = R.id.quantity;

    public static final int quit = R.id.quit;

    public static final int radio = R.id.radio;

    public static final int radio_root = R.id.radio_root;

    public static final int range_bar = R.id.range_bar;

    public static final int rb_end = R.id.rb_end;

    public static final int rb_star = R.id.rb_star;

    public static final int re_bottom = R.id.re_bottom;

    public static final int rec = R.id.rec;

    public static final int recommend_sample_item_root = R.id.recommend_sample_item_root;

    public static final int rect = R.id.rect;

    public static final int rectangle = R.id.rectangle;

    public static final int rectangle_rounded_corner = R.id.rectangle_rounded_corner;

    public static final int rectangles = R.id.rectangles;

    public static final int red_deposit_title_bar = R.id.red_deposit_title_bar;

    public static final int red_paper_amount = R.id.red_paper_amount;

    public static final int red_paper_balance = R.id.red_paper_balance;

    public static final int red_paper_record_ctl = R.id.red_paper_record_ctl;

    public static final int red_paper_record_loading_view = R.id.red_paper_record_loading_view;

    public static final int red_paper_record_title_bar = R.id.red_paper_record_title_bar;

    public static final int refresh_rl = R.id.refresh_rl;

    public static final int refresh_text = R.id.refresh_text;

    public static final int refresh_view = R.id.refresh_view;

    public static final int repeatPlay = R.id.repeatPlay;

    public static final int replay_text = R.id.replay_text;

    public static final int restart_preview = R.id.restart_preview;

    public static final int retry_btn = R.id.retry_btn;

    public static final int retry_layout = R.id.retry_layout;

    public static final int returnId = R.id.returnId;

    public static final int return_scan_result = R.id.return_scan_result;

    public static final int reverseSawtooth = R.id.reverseSawtooth;

    public static final int rg_picture_tab = R.id.rg_picture_tab;

    public static final int right = R.id.right;

    public static final int rightToLeft = R.id.rightToLeft;

    public static final int right_icon = R.id.right_icon;

    public static final int right_side = R.id.right_side;

    public static final int right_to_left = R.id.right_to_left;

    public static final int rightdeliver = R.id.rightdeliver;

    public static final int rl_back = R.id.rl_back;

    public static final int rl_blue_bg_parent = R.id.rl_blue_bg_parent;

    public static final int rl_button_parent = R.id.rl_button_parent;

    public static final int rl_buy_mall_pic = R.id.rl_buy_mall_pic;

    public static final int rl_cat = R.id.rl_cat;

    public static final int rl_collect_bg = R.id.rl_collect_bg;

    public static final int rl_container = R.id.rl_container;

    public static final int rl_container_parent = R.id.rl_container_parent;

    public static final int rl_current_music = R.id.rl_current_music;

    public static final int rl_empty_view = R.id.rl_empty_view;

    public static final int rl_filter_grid_list_parent = R.id.rl_filter_grid_list_parent;

    public static final int rl_gift_header = R.id.rl_gift_header;

    public static final int rl_iv_parent = R.id.rl_iv_parent;

    public static final int rl_list_view_parent = R.id.rl_list_view_parent;

    public static final int rl_main_showpop = R.id.rl_main_showpop;

    public static final int rl_mall_music_parent = R.id.rl_mall_music_parent;

    public static final int rl_message = R.id.rl_message;

    public static final int rl_music = R.id.rl_music;

    public static final int rl_music_manage_root = R.id.rl_music_manage_root;

    public static final int rl_music_search = R.id.rl_music_search;

    public static final int rl_music_two_parent = R.id.rl_music_two_parent;

    public static final int rl_musicseach_recomanddata = R.id.rl_musicseach_recomanddata;

    public static final int rl_outer_vip_container = R.id.rl_outer_vip_container;

    public static final int rl_personal_commercial = R.id.rl_personal_commercial;

    public static final int rl_pic_bg_dir_parent = R.id.rl_pic_bg_dir_parent;

    public static final int rl_pic_file_menu_root = R.id.rl_pic_file_menu_root;

    public static final int rl_pic_menu_container = R.id.rl_pic_menu_container;

    public static final int rl_picture_top_parent = R.id.rl_picture_top_parent;

    public static final int rl_priview_pic_back = R.id.rl_priview_pic_back;

    public static final int rl_root = R.id.rl_root;

    public static final int rl_sample_cover_parent = R.id.rl_sample_cover_parent;

    public static final int rl_search_music_root = R.id.rl_search_music_root;

    public static final int rl_select_music_catalogue_root = R.id.rl_select_music_catalogue_root;

    public static final int rl_select_music_root = R.id.rl_select_music_root;

    public static final int rl_selected_music = R.id.rl_selected_music;

    public static final int rl_selected_music_history_root = R.id.rl_selected_music_history_root;

    public static final int rl_setting_anim = R.id.rl_setting_anim;

    public static final int rl_stv_text = R.id.rl_stv_text;

    public static final int rl_title_bar = R.id.rl_title_bar;

    public static final int rl_title_parent = R.id.rl_title_parent;

    public static final int rl_title_root = R.id.rl_title_root;

    public static final int rl_type_month = R.id.rl_type_month;

    public static final int rl_type_year = R.id.rl_type_year;

    public static final int rl_video_priview_pic_back = R.id.rl_video_priview_pic_back;

    public static final int rl_vip_exalted_identify = R.id.rl_vip_exalted_identify;

    public static final int root_serch_music = R.id.root_serch_music;

    public static final int root_serch_music_history = R.id.root_serch_music_history;

    public static final int rotate_scroll_wheel = R.id.rotate_scroll_wheel;

    public static final int rounded = R.id.rounded;

    public static final int rounded_rectangle = R.id.rounded_rectangle;

    public static final int row = R.id.row;

    public static final int row_index_key = R.id.row_index_key;

    public static final int row_reverse = R.id.row_reverse;

    public static final int rpb = R.id.rpb;

    public static final int rpb_two = R.id.rpb_two;

    public static final int rtv_msg_tip = R.id.rtv_msg_tip;

    public static final int rv_accounts = R.id.rv_accounts;

    public static final int rv_audio = R.id.rv_audio;

    public static final int rv_colors = R.id.rv_colors;

    public static final int rv_coupon_recycle = R.id.rv_coupon_recycle;

    public static final int rv_deposit_record = R.id.rv_deposit_record;

    public static final int rv_dynamic_picture = R.id.rv_dynamic_picture;

    public static final int rv_enterprise_account = R.id.rv_enterprise_account;

    public static final int rv_folder = R.id.rv_folder;

    public static final int rv_folders = R.id.rv_folders;

    public static final int rv_font = R.id.rv_font;

    public static final int rv_interests = R.id.rv_interests;

    public static final int rv_item = R.id.rv_item;

    public static final int rv_mai_parent = R.id.rv_mai_parent;

    public static final int rv_manage_receipt_address = R.id.rv_manage_receipt_address;

    public static final int rv_music = R.id.rv_music;

    public static final int rv_music_category_two_level = R.id.rv_music_category_two_level;

    public static final int rv_pay_method = R.id.rv_pay_method;

    public static final int rv_pic_folder = R.id.rv_pic_folder;

    public static final int rv_pictures = R.id.rv_pictures;

    public static final int rv_product = R.id.rv_product;

    public static final int rv_recent_colors = R.id.rv_recent_colors;

    public static final int rv_red_paper_record = R.id.rv_red_paper_record;

    public static final int rv_settlement_content = R.id.rv_settlement_content;

    public static final int rv_similarity_pictures = R.id.rv_similarity_pictures;

    public static final int rv_sms_goods = R.id.rv_sms_goods;

    public static final int rv_thumb = R.id.rv_thumb;

    public static final int rv_topbar = R.id.rv_topbar;

    public static final int rv_video = R.id.rv_video;

    public static final int rv_videos = R.id.rv_videos;

    public static final int rv_vip_goods = R.id.rv_vip_goods;

    public static final int rv_works = R.id.rv_works;

    public static final int sans = R.id.sans;

    public static final int save_as_image = R.id.save_as_image;

    public static final int save_crop_result = R.id.save_crop_result;

    public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;

    public static final int save_overlay_view = R.id.save_overlay_view;

    public static final int sawtooth = R.id.sawtooth;

    public static final int scale = R.id.scale;

    public static final int scale_scroll_wheel = R.id.scale_scroll_wheel;

    public static final int scene_grid = R.id.scene_grid;

    public static final int scene_search_hot_item = R.id.scene_search_hot_item;

    public static final int scene_setting_des = R.id.scene_setting_des;

    public static final int scene_setting_desc_et = R.id.scene_setting_desc_et;

    public static final int scene_tab_root = R.id.scene_tab_root;

    public static final int screen = R.id.screen;

    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;

    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;

    public static final int scrollView = R.id.scrollView;

    public static final int scrollable = R.id.scrollable;

    public static final int search_badge = R.id.search_badge;

    public static final int search_bar = R.id.search_bar;

    public static final int search_book_contents_failed = R.id.search_book_contents_failed;

    public static final int search_book_contents_succeeded = R.id.search_book_contents_succeeded;

    public static final int search_button = R.id.search_button;

    public static final int search_close_btn = R.id.search_close_btn;

    public static final int search_edit_frame = R.id.search_edit_frame;

    public static final int search_go_btn = R.id.search_go_btn;

    public static final int search_history_ll = R.id.search_history_ll;

    public static final int search_history_lv = R.id.search_history_lv;

    public static final int search_mag_icon = R.id.search_mag_icon;

    public static final int search_music_refresh_view = R.id.search_music_refresh_view;

    public static final int search_plate = R.id.search_plate;

    public static final int search_src_text = R.id.search_src_text;

    public static final int search_tab_select_list = R.id.search_tab_select_list;

    public static final int search_voice_btn = R.id.search_voice_btn;

    public static final int second = R.id.second;

    public static final int select_dialog_listview = R.id.select_dialog_listview;

    public static final int select_hint = R.id.select_hint;

    public static final int selected = R.id.selected;

    public static final int selected_flag = R.id.selected_flag;

    public static final int selection_type = R.id.selection_type;

    public static final int serif = R.id.serif;

    public static final int service_and_privacy = R.id.service_and_privacy;

    public static final int service_and_privacy_ctc = R.id.service_and_privacy_ctc;

    public static final int set_top = R.id.set_top;

    public static final int setting_info_title_text = R.id.setting_info_title_text;

    public static final int setting_music_layout = R.id.setting_music_layout;

    public static final int setting_music_name = R.id.setting_music_name;

    public static final int setting_scene_back = R.id.setting_scene_back;

    public static final int setting_scene_complete = R.id.setting_scene_complete;

    public static final int setting_scene_cover = R.id.setting_scene_cover;

    public static final int setting_scene_music = R.id.setting_scene_music;

    public static final int setting_scene_name = R.id.setting_scene_name;

    public static final int setting_scene_text = R.id.setting_scene_text;

    public static final int setting_scene_top = R.id.setting_scene_top;

    public static final int share_box_title = R.id.share_box_title;

    public static final int share_copy_url = R.id.share_copy_url;

    public static final int share_qq = R.id.share_qq;

    public static final int share_root = R.id.share_root;

    public static final int share_trill = R.id.share_trill;

    public static final int share_weixin = R.id.share_weixin;

    public static final int share_weixin_friend = R.id.share_weixin_friend;

    public static final int shortcut = R.id.shortcut;

    public static final int showCustom = R.id.showCustom;

    public static final int showHome = R.id.showHome;

    public static final int showTitle = R.id.showTitle;

    public static final int sin = R.id.sin;

    public static final int sixteen_to_nine = R.id.sixteen_to_nine;

    public static final int solid_ratio = R.id.solid_ratio;

    public static final int slide = R.id.slide;

    public static final int snackbar_action = R.id.snackbar_action;

    public static final int snackbar_text = R.id.snackbar_text;

    public static final int space_around = R.id.space_around;

    public static final int space_between = R.id.space_between;

    public static final int space_evenly = R.id.space_evenly;

    public static final int spacer = R.id.spacer;

    public static final int special_effects_controller_view_tag = R.id.special_effects_controller_view_tag;

    public static final int spf_code = R.id.spf_code;

    public static final int spline = R.id.spline;

    public static final int split_action_bar = R.id.split_action_bar;

    public static final int spread = R.id.spread;

    public static final int spread_inside = R.id.spread_inside;

    public static final int square = R.id.square;

    public static final int src_atop = R.id.src_atop;

    public static final int src_in = R.id.src_in;

    public static final int src_over = R.id.src_over;

    public static final int srl = R.id.srl;

    public static final int srl_classics_arrow = R.id.srl_classics_arrow;

    public static final int srl_classics_center = R.id.srl_classics_center;

    public static final int srl_classics_progress = R.id.srl_classics_progress;

    public static final int srl_classics_title = R.id.srl_classics_title;

    public static final int srl_classics_update = R.id.srl_classics_update;

    public static final int srl_collect_pic = R.id.srl_collect_pic;

    public static final int srl_deposit_record = R.id.srl_deposit_record;

    public static final int srl_red_paper_record = R.id.srl_red_paper_record;

    public static final int srl_similarity = R.id.srl_similarity;

    public static final int standard = R.id.standard;

    public static final int start = R.id.start;

    public static final int startHorizontal = R.id.startHorizontal;

    public static final int startToEnd = R.id.startToEnd;

    public static final int startVertical = R.id.startVertical;

    public static final int start_layout = R.id.start_layout;

    public static final int state_aspect_ratio = R.id.state_aspect_ratio;

    public static final int state_rotate = R.id.state_rotate;

    public static final int state_scale = R.id.state_scale;

    public static final int staticLayout = R.id.staticLayout;

    public static final int staticPostLayout = R.id.staticPostLayout;

    public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;

    public static final int status_down = R.id.status_down;

    public static final int stop = R.id.stop;

    public static final int stretch = R.id.stretch;

    public static final int stroll_no_data_bg = R.id.stroll_no_data_bg;

    public static final int stub = R.id.stub;

    public static final int stw_tag_container = R.id.stw_tag_container;

    public static final int submenuarrow = R.id.submenuarrow;

    public static final int submit_area = R.id.submit_area;

    public static final int surface_container = R.id.surface_container;

    public static final int tabMode = R.id.tabMode;

    public static final int tab_indicator_parent = R.id.tab_indicator_parent;

    public static final int tag_accessibility_actions = R.id.tag_accessibility_actions;

    public static final int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;

    public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;

    public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;

    public static final int tag_item = R.id.tag_item;

    public static final int tag_on_apply_window_listener = R.id.tag_on_apply_window_listener;

    public static final int tag_on_receive_content_listener = R.id.tag_on_receive_content_listener;

    public static final int tag_on_receive_content_mime_types = R.id.tag_on_receive_content_mime_types;

    public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;

    public static final int tag_state_description = R.id.tag_state_description;

    public static final int tag_transition_group = R.id.tag_transition_group;

    public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;

    public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;

    public static final int tag_window_insets_animation_callback = R.id.tag_window_insets_animation_callback;

    public static final int tb = R.id.tb;

    public static final int tb_title = R.id.tb_title;

    public static final int team_my_video_ctl = R.id.team_my_video_ctl;

    public static final int team_view_pager = R.id.team_view_pager;

    public static final int template_back = R.id.template_back;

    public static final int test_checkbox_android_button_tint = R.id.test_checkbox_android_button_tint;

    public static final int test_checkbox_app_button_tint = R.id.test_checkbox_app_button_tint;

    public static final int test_radiobutton_android_button_tint = R.id.test_radiobutton_android_button_tint;

    public static final int test_radiobutton_app_button_tint = R.id.test_radiobutton_app_button_tint;

    public static final int text = R.id.text;

    public static final int text2 = R.id.text2;

    public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;

    public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;

    public static final int textView3 = R.id.textView3;

    public static final int textWatcher = R.id.textWatcher;

    public static final int text_input_end_icon = R.id.text_input_end_icon;

    public static final int text_input_error_icon = R.id.text_input_error_icon;

    public static final int text_input_start_icon = R.id.text_input_start_icon;

    public static final int text_view_crop = R.id.text_view_crop;

    public static final int text_view_rotate = R.id.text_view_rotate;

    public static final int text_view_scale = R.id.text_view_scale;

    public static final int textinput_counter = R.id.textinput_counter;

    public static final int textinput_error = R.id.textinput_error;

    public static final int textinput_helper_text = R.id.textinput_helper_text;

    public static final int textinput_placeholder = R.id.textinput_placeholder;

    public static final int textinput_prefix_text = R.id.textinput_prefix_text;

    public static final int textinput_suffix_text = R.id.textinput_suffix_text;

    public static final int three = R.id.three;

    public static final int three_to_four = R.id.three_to_four;

    public static final int three_to_two = R.id.three_to_two;

    public static final int thumb = R.id.thumb;

    public static final int time = R.id.time;

    public static final int time_view = R.id.time_view;

    public static final int timepicker = R.id.timepicker;

    public static final int title = R.id.title;

    public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;

    public static final int titleId = R.id.titleId;

    public static final int titleLayoutId = R.id.titleLayoutId;

    public static final int title_bar = R.id.title_bar;

    public static final int title_bar_layout = R.id.title_bar_layout;

    public static final int title_template = R.id.title_template;

    public static final int toolbar = R.id.toolbar;

    public static final int toolbar_layout = R.id.toolbar_layout;

    public static final int toolbar_title = R.id.toolbar_title;

    public static final int top = R.id.top;

    public static final int topPanel = R.id.topPanel;

    public static final int top_to_bottom = R.id.top_to_bottom;

    public static final int total = R.id.total;

    public static final int touch_outside = R.id.touch_outside;

    public static final int tp_cop_music = R.id.tp_cop_music;

    public static final int transition_current_scene = R.id.transition_current_scene;

    public static final int transition_layout_save = R.id.transition_layout_save;

    public static final int transition_position = R.id.transition_position;

    public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;

    public static final int transition_transform = R.id.transition_transform;

    public static final int triangle = R.id.triangle;

    public static final int tv = R.id.tv;

    public static final int tvTitle = R.id.tvTitle;

    public static final int tv_a = R.id.tv_a;

    public static final int tv_address_delete = R.id.tv_address_delete;

    public static final int tv_address_update = R.id.tv_address_update;

    public static final int tv_agreement_desc = R.id.tv_agreement_desc;

    public static final int tv_anim_name = R.id.tv_anim_name;

    public static final int tv_apk_size = R.id.tv_apk_size;

    public static final int tv_app_count_down = R.id.tv_app_count_down;

    public static final int tv_app_vip_protocol = R.id.tv_app_vip_protocol;

    public static final int tv_audit_policy = R.id.tv_audit_policy;

    public static final int tv_authorization_agreement = R.id.tv_authorization_agreement;

    public static final int tv_award_name = R.id.tv_award_name;

    public static final int tv_award_status = R.id.tv_award_status;

    public static final int tv_b = R.id.tv_b;

    public static final int tv_back_text = R.id.tv_back_text;

    public static final int tv_benefit_basic_edition = R.id.tv_benefit_basic_edition;

    public static final int tv_benefit_common_user = R.id.tv_benefit_common_user;

    public static final int tv_benefit_ld_vip_edition = R.id.tv_benefit_ld_vip_edition;

    public static final int tv_benefit_profession_edition = R.id.tv_benefit_profession_edition;

    public static final int tv_benefit_ultimate_edition = R.id.tv_benefit_ultimate_edition;

    public static final int tv_benefit_unit_basic_edition = R.id.tv_benefit_unit_basic_edition;

    public static final int tv_benefit_unit_common_user = R.id.tv_benefit_unit_common_user;

    public static final int tv_benefit_unit_ld_vip_edition = R.id.tv_benefit_unit_ld_vip_edition;

    public static final int tv_benefit_unit_profession_edition = R.id.tv_benefit_unit_profession_edition;

    public static final int tv_benefit_unit_ultimate_edition = R.id.tv_benefit_unit_ultimate_edition;

    public static final int tv_brightness = R.id.tv_brightness;

    public static final int tv_btn_txt = R.id.tv_btn_txt;

    public static final int tv_buy = R.id.tv_buy;

    public static final int tv_buy_basic_edition = R.id.tv_buy_basic_edition;

    public static final int tv_buy_font = R.id.tv_buy_font;

    public static final int tv_buy_ld_vip_edition = R.id.tv_buy_ld_vip_edition;

    public static final int tv_buy_msg_label = R.id.tv_buy_msg_label;

    public static final int tv_buy_number = R.id.tv_buy_number;

    public static final int tv_buy_profession_edition = R.id.tv_buy_profession_edition;

    public static final int tv_buy_third = R.id.tv_buy_third;

    public static final int tv_buy_vip = R.id.tv_buy_vip;

    public static final int tv_buy_vip_hint = R.id.tv_buy_vip_hint;

    public static final int tv_c = R.id.tv_c;

    public static final int tv_can_not_login = R.id.tv_can_not_login;

    public static final int tv_cancel = R.id.tv_cancel;

    public static final int tv_cancel_board = R.id.tv_cancel_board;

    public static final int tv_cancel_renew = R.id.tv_cancel_renew;

    public static final int tv_cat_child_item = R.id.tv_cat_child_item;

    public static final int tv_category_name = R.id.tv_category_name;

    public static final int tv_center = R.id.tv_center;

    public static final int tv_children_text = R.id.tv_children_text;

    public static final int tv_clear = R.id.tv_clear;

    public static final int tv_clear_all_history = R.id.tv_clear_all_history;

    public static final int tv_clear_history = R.id.tv_clear_history;

    public static final int tv_close = R.id.tv_close;

    public static final int tv_commodity_name = R.id.tv_commodity_name;

    public static final int tv_confirm = R.id.tv_confirm;

    public static final int tv_confirm_board = R.id.tv_confirm_board;

    public static final int tv_content = R.id.tv_content;

    public static final int tv_copy_address = R.id.tv_copy_address;

    public static final int tv_count_down = R.id.tv_count_down;

    public static final int tv_coupon_hint = R.id.tv_coupon_hint;

    public static final int tv_coupon_name = R.id.tv_coupon_name;

    public static final int tv_coupon_time = R.id.tv_coupon_time;

    public static final int tv_coupon_title = R.id.tv_coupon_title;

    public static final int tv_create_activity = R.id.tv_create_activity;

    public static final int tv_current = R.id.tv_current;

    public static final int tv_current_account = R.id.tv_current_account;

    public static final int tv_current_music_name = R.id.tv_current_music_name;

    public static final int tv_current_music_status = R.id.tv_current_music_status;

    public static final int tv_custom_made_serve = R.id.tv_custom_made_serve;

    public static final int tv_cut_end = R.id.tv_cut_end;

    public static final int tv_cut_start = R.id.tv_cut_start;

    public static final int tv_d = R.id.tv_d;

    public static final int tv_day = R.id.tv_day;

    public static final int tv_day_unit = R.id.tv_day_unit;

    public static final int tv_deposit_amount = R.id.tv_deposit_amount;

    public static final int tv_deposit_reason = R.id.tv_deposit_reason;

    public static final int tv_deposit_record = R.id.tv_deposit_record;

    public static final int tv_deposit_record_icon = R.id.tv_deposit_record_icon;

    public static final int tv_deposit_record_time = R.id.tv_deposit_record_time;

    public static final int tv_deposit_record_title = R.id.tv_deposit_record_title;

    public static final int tv_desc = R.id.tv_desc;

    public static final int tv_description = R.id.tv_description;

    public static final int tv_detail = R.id.tv_detail;

    public static final int tv_detail_address = R.id.tv_detail_address;

    public static final int tv_detail_address_info = R.id.tv_detail_address_info;

    public static final int tv_dialog_vip_pay_info = R.id.tv_dialog_vip_pay_info;

    public static final int tv_discount_flag = R.id.tv_discount_flag;

    public static final int tv_down_load_tip = R.id.tv_down_load_tip;

    public static final int tv_download = R.id.tv_download;

    public static final int tv_duration = R.id.tv_duration;

    public static final int tv_e = R.id.tv_e;

    public static final int tv_eight = R.id.tv_eight;

    public static final int tv_email = R.id.tv_email;

    public static final int tv_empty = R.id.tv_empty;

    public static final int tv_empty_des = R.id.tv_empty_des;

    public static final int tv_empty_filter_tip = R.id.tv_empty_filter_tip;

    public static final int tv_empty_tip = R.id.tv_empty_tip;

    public static final int tv_end = R.id.tv_end;

    public static final int tv_enterprise_confirm = R.id.tv_enterprise_confirm;

    public static final int tv_enterprise_label = R.id.tv_enterprise_label;

    public static final int tv_enterprise_name = R.id.tv_enterprise_name;

    public static final int tv_eq_xiu_wx = R.id.tv_eq_xiu_wx;

    public static final int tv_expire_time = R.id.tv_expire_time;

    public static final int tv_expired = R.id.tv_expired;

    public static final int tv_f = R.id.tv_f;

    public static final int tv_finish = R.id.tv_finish;

    public static final int tv_five = R.id.tv_five;

    public static final int tv_folder_name = R.id.tv_folder_name;

    public static final int tv_font_cnt = R.id.tv_font_cnt;

    public static final int tv_font_member_price = R.id.tv_font_member_price;

    public static final int tv_font_name = R.id.tv_font_name;

    public static final int tv_font_price = R.id.tv_font_price;

    public static final int tv_font_status = R.id.tv_font_status;

    public static final int tv_font_success_prompt = R.id.tv_font_success_prompt;

    public static final int tv_for_you_find_count = R.id.tv_for_you_find_count;

    public static final int tv_for_you_find_name = R.id.tv_for_you_find_name;

    public static final int tv_for_you_recmomand = R.id.tv_for_you_recmomand;

    public static final int tv_forget_pwd = R.id.tv_forget_pwd;

    public static final int tv_four = R.id.tv_four;

    public static final int tv_genuine_font = R.id.tv_genuine_font;

    public static final int tv_get_verify_code = R.id.tv_get_verify_code;

    public static final int tv_go_take_camera = R.id.tv_go_take_camera;

    public static final int tv_goods_desc = R.id.tv_goods_desc;

    public static final int tv_goods_name = R.id.tv_goods_name;

    public static final int tv_goods_price = R.id.tv_goods_price;

    public static final int tv_goods_title = R.id.tv_goods_title;

    public static final int tv_goto_mall = R.id.tv_goto_mall;

    public static final int tv_have_buy = R.id.tv_have_buy;

    public static final int tv_hex = R.id.tv_hex;

    public static final int tv_hint = R.id.tv_hint;

    public static final int tv_history_count = R.id.tv_history_count;

    public static final int tv_history_current_music_name = R.id.tv_history_current_music_name;

    public static final int tv_history_current_music_time = R.id.tv_history_current_music_time;

    public static final int tv_history_no_current_music = R.id.tv_history_no_current_music;

    public static final int tv_history_no_hint = R.id.tv_history_no_hint;

    public static final int tv_hour = R.id.tv_hour;

    public static final int tv_immediately_deposit = R.id.tv_immediately_deposit;

    public static final int tv_immediately_recharge = R.id.tv_immediately_recharge;

    public static final int tv_incoming_detail = R.id.tv_incoming_detail;

    public static final int tv_item = R.id.tv_item;

    public static final int tv_keyboard_color_start = R.id.tv_keyboard_color_start;

    public static final int tv_label = R.id.tv_label;

    public static final int tv_later_decide_again = R.id.tv_later_decide_again;

    public static final int tv_lear_more = R.id.tv_lear_more;

    public static final int tv_learn_more = R.id.tv_learn_more;

    public static final int tv_light_design_tab_txt = R.id.tv_light_design_tab_txt;

    public static final int tv_limit_desc = R.id.tv_limit_desc;

    public static final int tv_load_fail = R.id.tv_load_fail;

    public static final int tv_local_name = R.id.tv_local_name;

    public static final int tv_login_by_pwd = R.id.tv_login_by_pwd;

    public static final int tv_main_search = R.id.tv_main_search;

    public static final int tv_manage = R.id.tv_manage;

    public static final int tv_material_transfer = R.id.tv_material_transfer;

    public static final int tv_member_flag = R.id.tv_member_flag;

    public static final int tv_member_price = R.id.tv_member_price;

    public static final int tv_message = R.id.tv_message;

    public static final int tv_minute = R.id.tv_minute;

    public static final int tv_money = R.id.tv_money;

    public static final int tv_move_file = R.id.tv_move_file;

    public static final int tv_msg_verify = R.id.tv_msg_verify;

    public static final int tv_music_cnt = R.id.tv_music_cnt;

    public static final int tv_music_count_des = R.id.tv_music_count_des;

    public static final int tv_music_finish = R.id.tv_music_finish;

    public static final int tv_music_from = R.id.tv_music_from;

    public static final int tv_music_library = R.id.tv_music_library;

    public static final int tv_music_manage = R.id.tv_music_manage;

    public static final int tv_music_member = R.id.tv_music_member;

    public static final int tv_music_move_file = R.id.tv_music_move_file;

    public static final int tv_music_name = R.id.tv_music_name;

    public static final int tv_music_one_title = R.id.tv_music_one_title;

    public static final int tv_music_price = R.id.tv_music_price;

    public static final int tv_music_size = R.id.tv_music_size;

    public static final int tv_music_title = R.id.tv_music_title;

    public static final int tv_my = R.id.tv_my;

    public static final int tv_my_materials = R.id.tv_my_materials;

    public static final int tv_my_music = R.id.tv_my_music;

    public static final int tv_name = R.id.tv_name;

    public static final int tv_name_phone = R.id.tv_name_phone;

    public static final int tv_new_font = R.id.tv_new_font;

    public static final int tv_new_music = R.id.tv_new_music;

    public static final int tv_nine = R.id.tv_nine;

    public static final int tv_no_atmosphere = R.id.tv_no_atmosphere;

    public static final int tv_no_music = R.id.tv_no_music;

    public static final int tv_no_power_tip = R.id.tv_no_power_tip;

    public static final int tv_no_select_music = R.id.tv_no_select_music;

    public static final int tv_note_size = R.id.tv_note_size;

    public static final int tv_off_the_shelf = R.id.tv_off_the_shelf;

    public static final int tv_one = R.id.tv_one;

    public static final int tv_operate = R.id.tv_operate;

    public static final int tv_origin_font = R.id.tv_origin_font;

    public static final int tv_origin_music = R.id.tv_origin_music;

    public static final int tv_origin_xd = R.id.tv_origin_xd;

    public static final int tv_page_indicator = R.id.tv_page_indicator;

    public static final int tv_parent_text = R.id.tv_parent_text;

    public static final int tv_pay_btn = R.id.tv_pay_btn;

    public static final int tv_pay_fail = R.id.tv_pay_fail;

    public static final int tv_pay_invoice = R.id.tv_pay_invoice;

    public static final int tv_pay_method = R.id.tv_pay_method;

    public static final int tv_pay_success = R.id.tv_pay_success;

    public static final int tv_personal_use = R.id.tv_personal_use;

    public static final int tv_phone_num_indicator = R.id.tv_phone_num_indicator;

    public static final int tv_plan_title = R.id.tv_plan_title;

    public static final int tv_pop_text = R.id.tv_pop_text;

    public static final int tv_price = R.id.tv_price;

    public static final int tv_price_month = R.id.tv_price_month;

    public static final int tv_price_year = R.id.tv_price_year;

    public static final int tv_product_price = R.id.tv_product_price;

    public static final int tv_product_type_name = R.id.tv_product_type_name;

    public static final int tv_promotion = R.id.tv_promotion;

    public static final int tv_prompt = R.id.tv_prompt;

    public static final int tv_protocol = R.id.tv_protocol;

    public static final int tv_province_and_city_address = R.id.tv_province_and_city_address;

    public static final int tv_province_city_area = R.id.tv_province_city_area;

    public static final int tv_province_city_region_name = R.id.tv_province_city_region_name;

    public static final int tv_ps = R.id.tv_ps;

    public static final int tv_re_record = R.id.tv_re_record;

    public static final int tv_record_time = R.id.tv_record_time;

    public static final int tv_recovery_template_music = R.id.tv_recovery_template_music;

    public static final int tv_red_deposit = R.id.tv_red_deposit;

    public static final int tv_red_deposit_explain = R.id.tv_red_deposit_explain;

    public static final int tv_red_packet_deposit_describe = R.id.tv_red_packet_deposit_describe;

    public static final int tv_red_packet_deposit_tip = R.id.tv_red_packet_deposit_tip;

    public static final int tv_red_packet_sum = R.id.tv_red_packet_sum;

    public static final int tv_red_paper_record_icon = R.id.tv_red_paper_record_icon;

    public static final int tv_red_paper_record_time = R.id.tv_red_paper_record_time;

    public static final int tv_red_paper_record_title = R.id.tv_red_paper_record_title;

    public static final int tv_red_paper_settle_money = R.id.tv_red_paper_settle_money;

    public static final int tv_red_recharge_explain = R.id.tv_red_recharge_explain;

    public static final int tv_red_recharge_explain2 = R.id.tv_red_recharge_explain2;

    public static final int tv_register = R.id.tv_register;

    public static final int tv_renew_date = R.id.tv_renew_date;

    public static final int tv_reset = R.id.tv_reset;

    public static final int tv_right = R.id.tv_right;

    public static final int tv_right_top_flag = R.id.tv_right_top_flag;

    public static final int tv_sample_draw_cat = R.id.tv_sample_draw_cat;

    public static final int tv_sample_filter_color = R.id.tv_sample_filter_color;

    public static final int tv_sample_filter_item = R.id.tv_sample_filter_item;

    public static final int tv_sample_tab_price_txt = R.id.tv_sample_tab_price_txt;

    public static final int tv_sample_tab_sort_txt = R.id.tv_sample_tab_sort_txt;

    public static final int tv_scene_setting = R.id.tv_scene_setting;

    public static final int tv_search_hint = R.id.tv_search_hint;

    public static final int tv_search_tip = R.id.tv_search_tip;

    public static final int tv_search_word = R.id.tv_search_word;

    public static final int tv_searchwords = R.id.tv_searchwords;

    public static final int tv_second = R.id.tv_second;

    public static final int tv_select_cnt = R.id.tv_select_cnt;

    public static final int tv_select_font = R.id.tv_select_font;

    public static final int tv_select_local_music = R.id.tv_select_local_music;

    public static final int tv_select_member_free = R.id.tv_select_member_free;

    public static final int tv_select_music = R.id.tv_select_music;

    public static final int tv_select_music_buy = R.id.tv_select_music_buy;

    public static final int tv_select_music_name = R.id.tv_select_music_name;

    public static final int tv_select_music_use = R.id.tv_select_music_use;

    public static final int tv_select_picture = R.id.tv_select_picture;

    public static final int tv_select_video = R.id.tv_select_video;

    public static final int tv_serch = R.id.tv_serch;

    public static final int tv_setting_cover = R.id.tv_setting_cover;

    public static final int tv_seven = R.id.tv_seven;

    public static final int tv_share_address = R.id.tv_share_address;

    public static final int tv_share_desc = R.id.tv_share_desc;

    public static final int tv_six = R.id.tv_six;

    public static final int tv_slid_tab_title = R.id.tv_slid_tab_title;

    public static final int tv_sms_package = R.id.tv_sms_package;

    public static final int tv_star = R.id.tv_star;

    public static final int tv_status = R.id.tv_status;

    public static final int tv_submit_address_info = R.id.tv_submit_address_info;

    public static final int tv_submit_save_address = R.id.tv_submit_save_address;

    public static final int tv_sure = R.id.tv_sure;

    public static final int tv_tab_duration = R.id.tv_tab_duration;

    public static final int tv_tab_name = R.id.tv_tab_name;

    public static final int tv_tab_product = R.id.tv_tab_product;

    public static final int tv_tab_size = R.id.tv_tab_size;

    public static final int tv_tab_title = R.id.tv_tab_title;

    public static final int tv_team_materials = R.id.tv_team_materials;

    public static final int tv_template_vip_free = R.id.tv_template_vip_free;

    public static final int tv_text_limit = R.id.tv_text_limit;

    public static final int tv_three = R.id.tv_three;

    public static final int tv_time_limit_hint = R.id.tv_time_limit_hint;

    public static final int tv_tips = R.id.tv_tips;

    public static final int tv_title = R.id.tv_title;

    public static final int tv_total_space = R.id.tv_total_space;

    public static final int tv_tv_work_transfer_tip = R.id.tv_tv_work_transfer_tip;

    public static final int tv_two = R.id.tv_two;

    public static final int tv_update_desc = R.id.tv_update_desc;

    public static final int tv_update_time = R.id.tv_update_time;

    public static final int tv_upgrade_capacity_text = R.id.tv_upgrade_capacity_text;

    public static final int tv_upgrade_vip = R.id.tv_upgrade_vip;

    public static final int tv_use_coupon_price = R.id.tv_use_coupon_price;

    public static final int tv_use_music = R.id.tv_use_music;

    public static final int tv_use_purpose = R.id.tv_use_purpose;

    public static final int tv_use_space = R.id.tv_use_space;

    public static final int tv_use_total_space = R.id.tv_use_total_space;

    public static final int tv_use_xiu_dian_price = R.id.tv_use_xiu_dian_price;

    public static final int tv_used_material_space = R.id.tv_used_material_space;

    public static final int tv_username = R.id.tv_username;

    public static final int tv_value = R.id.tv_value;

    public static final int tv_version_name = R.id.tv_version_name;

    public static final int tv_vip_benefits_title = R.id.tv_vip_benefits_title;

    public static final int tv_vip_buy_success_title = R.id.tv_vip_buy_success_title;

    public static final int tv_vip_exalted_tips = R.id.tv_vip_exalted_tips;

    public static final int tv_vip_invoice = R.id.tv_vip_invoice;

    public static final int tv_volume = R.id.tv_volume;

    public static final int tv_work_transfer_title = R.id.tv_work_transfer_title;

    public static final int tv_write_address_get_something = R.id.tv_write_address_get_something;

    public static final int tv_xd = R.id.tv_xd;

    public static final int tv_xd_des = R.id.tv_xd_des;

    public static final int tv_xiu_dian_num = R.id.tv_xiu_dian_num;

    public static final int tv_xiu_dian_origin_price = R.id.tv_xiu_dian_origin_price;

    public static final int tv_xiu_dian_title = R.id.tv_xiu_dian_title;

    public static final int tv_zero = R.id.tv_zero;

    public static final int two = R.id.two;

    public static final int two_to_three = R.id.two_to_three;

    public static final int ucrop = R.id.ucrop;

    public static final int ucrop_frame = R.id.ucrop_frame;

    public static final int ucrop_photobox = R.id.ucrop_photobox;

    public static final int unchecked = R.id.unchecked;

    public static final int uniform = R.id.uniform;

    public static final int unlabeled = R.id.unlabeled;

    public static final int up = R.id.up;

    public static final int useLogo = R.id.useLogo;

    public static final int v_no_atmosphere_title = R.id.v_no_atmosphere_title;

    public static final int vcet_get_sms_code = R.id.vcet_get_sms_code;

    public static final int ve_coner = R.id.ve_coner;

    public static final int ve_iv_position_icon = R.id.ve_iv_position_icon;

    public static final int ve_layout_bottom = R.id.ve_layout_bottom;

    public static final int ve_ll_seek_bar_container = R.id.ve_ll_seek_bar_container;

    public static final int ve_rv_thumb = R.id.ve_rv_thumb;

    public static final int ve_shadow = R.id.ve_shadow;

    public static final int ve_video_view = R.id.ve_video_view;

    public static final int video_current_time = R.id.video_current_time;

    public static final int video_dynamic_atmosphere_title = R.id.video_dynamic_atmosphere_title;

    public static final int video_grid_cat = R.id.video_grid_cat;

    public static final int video_item = R.id.video_item;

    public static final int video_preview_percent = R.id.video_preview_percent;

    public static final int video_preview_viewpager = R.id.video_preview_viewpager;

    public static final int video_quality_wrapper_area = R.id.video_quality_wrapper_area;

    public static final int video_view = R.id.video_view;

    public static final int view_35 = R.id.view_35;

    public static final int view_bg_color = R.id.view_bg_color;

    public static final int view_divider = R.id.view_divider;

    public static final int view_holder = R.id.view_holder;

    public static final int view_offset_helper = R.id.view_offset_helper;

    public static final int view_overlay = R.id.view_overlay;

    public static final int view_pager = R.id.view_pager;

    public static final int view_pager_gallery = R.id.view_pager_gallery;

    public static final int view_placeholder = R.id.view_placeholder;

    public static final int view_title_bar = R.id.view_title_bar;

    public static final int view_tree_lifecycle_owner = R.id.view_tree_lifecycle_owner;

    public static final int view_tree_saved_state_registry_owner = R.id.view_tree_saved_state_registry_owner;

    public static final int view_tree_view_model_store_owner = R.id.view_tree_view_model_store_owner;

    public static final int viewpager_inner = R.id.viewpager_inner;

    public static final int vip_free = R.id.vip_free;

    public static final int visible = R.id.visible;

    public static final int visible_removing_fragment_view_tag = R.id.visible_removing_fragment_view_tag;

    public static final int vlv_voice = R.id.vlv_voice;

    public static final int volume_image_tip = R.id.volume_image_tip;

    public static final int volume_progressbar = R.id.volume_progressbar;

    public static final int vp_music_category = R.id.vp_music_category;

    public static final int vp_my_materials = R.id.vp_my_materials;

    public static final int vp_pages = R.id.vp_pages;

    public static final int vp_qr_code = R.id.vp_qr_code;

    public static final int vp_red_paper_pages = R.id.vp_red_paper_pages;

    public static final int vp_showphoto = R.id.vp_showphoto;

    public static final int web_view = R.id.web_view;

    public static final int withText = R.id.withText;

    public static final int withinBounds = R.id.withinBounds;

    public static final int work_select_ctl = R.id.work_select_ctl;

    public static final int wrap = R.id.wrap;

    public static final int wrap_content = R.id.wrap_content;

    public static final int wrap_layout_price = R.id.wrap_layout_price;

    public static final int wrap_layout_sort = R.id.wrap_layout_sort;

    public static final int wrap_reverse = R.id.wrap_reverse;

    public static final int wrapper_controls = R.id.wrapper_controls;

    public static final int wrapper_reset_rotate = R.id.wrapper_reset_rotate;

    public static final int wrapper_rotate_by_angle = R.id.wrapper_rotate_by_angle;

    public static final int wrapper_states = R.id.wrapper_states;

    public static final int wv_day = R.id.wv_day;

    public static final int wv_end_hour = R.id.wv_end_hour;

    public static final int wv_end_minute = R.id.wv_end_minute;

    public static final int wv_hour = R.id.wv_hour;

    public static final int wv_items = R.id.wv_items;

    public static final int wv_minute = R.id.wv_minute;

    public static final int wv_month = R.id.wv_month;

    public static final int wv_start_hour = R.id.wv_start_hour;

    public static final int wv_start_minute = R.id.wv_start_minute;

    public static final int wv_sub_items = R.id.wv_sub_items;

    public static final int wv_time_end = R.id.wv_time_end;

    public static final int wv_time_start = R.id.wv_time_start;

    public static final int wv_year = R.id.wv_year;

    public static final int year = R.id.year;

    public static final int yesId = R.id.yesId;

    public static final int zero_corner_chip = R.id.zero_corner_chip;
}
