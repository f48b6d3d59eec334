package app.config2;

/**
 * Resource ids of the app's layouts, taken from the generated R.
 */
public final class LayoutIds {

    public static final int activity_account = R.layout.activity_account;

    public static final int activity_add_receipt_address = R.layout.activity_add_receipt_address;

    public static final int activity_auto_renew_management = R.layout.activity_auto_renew_management;

    public static final int activity_common_text_edit = R.layout.activity_common_text_edit;

    public static final int activity_coupon_list = R.layout.activity_coupon_list;

    public static final int activity_crop_img = R.layout.activity_crop_img;

    public static final int activity_library_webview = R.layout.activity_library_webview;

    public static final int activity_link_webview = R.layout.activity_link_webview;

    public static final int activity_manage_receipt_address = R.layout.activity_manage_receipt_address;

    public static final int activity_red_paper_deposit = R.layout.activity_red_paper_deposit;

    public static final int activity_red_paper_record = R.layout.activity_red_paper_record;

    public static final int activity_switchover_account = R.layout.activity_switchover_account;

    public static final int activity_wx_entry = R.layout.activity_wx_entry;

    public static final int activity_wx_pay_entry = R.layout.activity_wx_pay_entry;

    public static final int dialog_audit = R.layout.dialog_audit;

    public static final int dialog_common = R.layout.dialog_common;

    public static final int dialog_common_operation = R.layout.dialog_common_operation;

    public static final int dialog_common_share = R.layout.dialog_common_share;

    public static final int dialog_knowcommon = R.layout.dialog_knowcommon;

    public static final int dialog_ld_settlement = R.layout.dialog_ld_settlement;

    public static final int dialog_link_webview = R.layout.dialog_link_webview;

    public static final int dialog_main_pop = R.layout.dialog_main_pop;

    public static final int dialog_msg = R.layout.dialog_msg;

    public static final int dialog_showphoto = R.layout.dialog_showphoto;

    public static final int form_buy_sms_dialog = R.layout.form_buy_sms_dialog;

    public static final int fragment_buy_vip_dialog = R.layout.fragment_buy_vip_dialog;

    public static final int fragment_confirm_order_dialog = R.layout.fragment_confirm_order_dialog;

    public static final int fragment_dialog_buy_font = R.layout.fragment_dialog_buy_font;

    public static final int fragment_dialog_buy_single_page_template_hint = R.layout.fragment_dialog_buy_single_page_template_hint;

    public static final int fragment_dialog_buy_vip_hint = R.layout.fragment_dialog_buy_vip_hint;

    public static final int fragment_dialog_cancel_auto_renewal = R.layout.fragment_dialog_cancel_auto_renewal;

    public static final int fragment_dialog_collect_award = R.layout.fragment_dialog_collect_award;

    public static final int fragment_dialog_folder_menu = R.layout.fragment_dialog_folder_menu;

    public static final int fragment_dialog_material_replaced = R.layout.fragment_dialog_material_replaced;

    public static final int fragment_dialog_qr_code_share = R.layout.fragment_dialog_qr_code_share;

    public static final int fragment_dialog_red_recharge = R.layout.fragment_dialog_red_recharge;

    public static final int fragment_dialog_set_folder_name = R.layout.fragment_dialog_set_folder_name;

    public static final int fragment_dialog_upgrade_apk = R.layout.fragment_dialog_upgrade_apk;

    public static final int fragment_dialog_upgrade_benefit = R.layout.fragment_dialog_upgrade_benefit;

    public static final int fragment_dialog_verify_code = R.layout.fragment_dialog_verify_code;

    public static final int fragment_dialog_vip_fail = R.layout.fragment_dialog_vip_fail;

    public static final int fragment_dialog_vip_success = R.layout.fragment_dialog_vip_success;

    public static final int fragment_dialog_work_transfer = R.layout.fragment_dialog_work_transfer;

    public static final int fragment_dialog_wx_qr_share = R.layout.fragment_dialog_wx_qr_share;

    public static final int fragment_forget_password = R.layout.fragment_forget_password;

    public static final int fragment_login = R.layout.fragment_login;

    public static final int fragment_operator_select = R.layout.fragment_operator_select;

    public static final int fragment_phone_verify_code_login = R.layout.fragment_phone_verify_code_login;

    public static final int fragment_pwd_login = R.layout.fragment_pwd_login;

    public static final int fragment_red_paper_record = R.layout.fragment_red_paper_record;

    public static final int fragment_reset_password_email_success = R.layout.fragment_reset_password_email_success;

    public static final int fragment_set_password = R.layout.fragment_set_password;

    public static final int fragment_setting_scene = R.layout.fragment_setting_scene;

    public static final int fragment_shan_yan_login = R.layout.fragment_shan_yan_login;

    public static final int fragment_simple_progress = R.layout.fragment_simple_progress;

    public static final int fragment_test_account = R.layout.fragment_test_account;

    public static final int fragment_verify_code = R.layout.fragment_verify_code;

    public static final int fragment_work_select_list_multi = R.layout.fragment_work_select_list_multi;

    public static final int fragment_work_select_list_single = R.layout.fragment_work_select_list_single;

    public static final int header_ld_settlement = R.layout.header_ld_settlement;

    public static final int item_accept_address_info = R.layout.item_accept_address_info;

    public static final int item_ads_goods_new = R.layout.item_ads_goods_new;

    public static final int item_all_vip_goods = R.layout.item_all_vip_goods;

    public static final int item_collected_letter = R.layout.item_collected_letter;

    public static final int item_collected_picture = R.layout.item_collected_picture;

    public static final int item_coupon_buy_sms_common = R.layout.item_coupon_buy_sms_common;

    public static final int item_coupon_buy_sms_vip = R.layout.item_coupon_buy_sms_vip;

    public static final int item_deposit_record = R.layout.item_deposit_record;

    public static final int item_enterprise_info = R.layout.item_enterprise_info;

    public static final int item_filter_cat_folder = R.layout.item_filter_cat_folder;

    public static final int item_filter_cat_retract = R.layout.item_filter_cat_retract;

    public static final int item_form_buy_sms = R.layout.item_form_buy_sms;

    public static final int item_get_vip_award = R.layout.item_get_vip_award;

    public static final int item_goods_xiudian_pay = R.layout.item_goods_xiudian_pay;

    public static final int item_ld_image = R.layout.item_ld_image;

    public static final int item_pager_right = R.layout.item_pager_right;

    public static final int item_pay_method = R.layout.item_pay_method;

    public static final int item_photo_path = R.layout.item_photo_path;

    public static final int item_price_sort_filter = R.layout.item_price_sort_filter;

    public static final int item_red_paper_record = R.layout.item_red_paper_record;

    public static final int item_search_history = R.layout.item_search_history;

    public static final int item_select_picture = R.layout.item_select_picture;

    public static final int item_select_picture_mall = R.layout.item_select_picture_mall;

    public static final int item_settlement_product = R.layout.item_settlement_product;

    public static final int item_sort_half_filter = R.layout.item_sort_half_filter;

    public static final int item_test_account = R.layout.item_test_account;

    public static final int item_vip_coupon = R.layout.item_vip_coupon;

    public static final int item_vip_dialog_benefits = R.layout.item_vip_dialog_benefits;

    public static final int layout_common_empty = R.layout.layout_common_empty;

    public static final int layout_coupon_empty = R.layout.layout_coupon_empty;

    public static final int layout_no_power_tip = R.layout.layout_no_power_tip;

    public static final int layout_sample_empty_view = R.layout.layout_sample_empty_view;

    public static final int layout_sample_order_no_data = R.layout.layout_sample_order_no_data;

    public static final int layout_scene_share_options = R.layout.layout_scene_share_options;

    public static final int layout_show_local_photo = R.layout.layout_show_local_photo;

    public static final int layout_tab_add_icon_left_top = R.layout.layout_tab_add_icon_left_top;

    public static final int layout_tab_add_icon_right_top = R.layout.layout_tab_add_icon_right_top;

    public static final int ll_cat_draw_child_common = R.layout.ll_cat_draw_child_common;

    public static final int ll_cat_folder_header = R.layout.ll_cat_folder_header;

    public static final int ll_ministry_of_industry = R.layout.ll_ministry_of_industry;

    public static final int oauth_root_view = R.layout.oauth_root_view;

    public static final int operator_item = R.layout.operator_item;

    public static final int rv_item_material_replaced_font = R.layout.rv_item_material_replaced_font;

    public static final int rv_item_material_replaced_music = R.layout.rv_item_material_replaced_music;

    public static final int rv_item_work_select_multi = R.layout.rv_item_work_select_multi;

    public static final int sample_search_filter_container_new = R.layout.sample_search_filter_container_new;

    public static final int search_item_color_filter_new = R.layout.search_item_color_filter_new;

    public static final int search_item_new_sort_filter = R.layout.search_item_new_sort_filter;

    public static final int search_item_price_filter_new = R.layout.search_item_price_filter_new;

    public static final int tab_new_search_filter = R.layout.tab_new_search_filter;

    public static final int tab_new_search_filter_new_tab = R.layout.tab_new_search_filter_new_tab;

    public static final int title_layout = R.layout.title_layout;

    public static final int view_account_title_bar = R.layout.view_account_title_bar;

    public static final int view_qr_code = R.layout.view_qr_code;

    public static final int view_share_item = R.layout.view_share_item;

    public static final int view_third_login_types = R.layout.view_third_login_types;

    public static final int view_upgrade_benefit_items = R.layout.view_upgrade_benefit_items;

    public static final int view_user_agreement = R.layout.view_user_agreement;

    public static final int view_user_agreement_hint = R.layout.view_user_agreement_hint;

    public static final int view_work_select = R.layout.view_work_select;

    public static final int widget_audit_status = R.layout.widget_audit_status;

    public static final int widget_auditing = R.layout.widget_auditing;

    public static final int widget_jiaozi_video_view = R.layout.widget_jiaozi_video_view;
}
