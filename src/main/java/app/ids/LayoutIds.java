package app.ids;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's layouts, taken from the generated R.
 */
public final class LayoutIds {

    public static final int activity_about_eqx = R.layout.activity_about_eqx;

    public static final int activity_account_merge = R.layout.activity_account_merge;

    public static final int activity_account_merge_succeed = R.layout.activity_account_merge_succeed;

    public static final int activity_account_merge_unavailable = R.layout.activity_account_merge_unavailable;

    public static final int activity_account_safety = R.layout.activity_account_safety;

    public static final int activity_bank_withdraw = R.layout.activity_bank_withdraw;

    public static final int activity_coupon_benefit = R.layout.activity_coupon_benefit;

    public static final int activity_enterprise_assets = R.layout.activity_enterprise_assets;

    public static final int activity_enterprise_legal_person_auth = R.layout.activity_enterprise_legal_person_auth;

    public static final int activity_msg_list = R.layout.activity_msg_list;

    public static final int activity_my_module_entrance = R.layout.activity_my_module_entrance;

    public static final int activity_my_order = R.layout.activity_my_order;

    public static final int activity_person_auth = R.layout.activity_person_auth;

    public static final int activity_phone_bind_succeed = R.layout.activity_phone_bind_succeed;

    public static final int activity_phone_exchange_succeed = R.layout.activity_phone_exchange_succeed;

    public static final int activity_phone_relate_succeed = R.layout.activity_phone_relate_succeed;

    public static final int activity_phone_safe_verify = R.layout.activity_phone_safe_verify;

    public static final int activity_push_setting_radar = R.layout.activity_push_setting_radar;

    public static final int activity_real_name_remind = R.layout.activity_real_name_remind;

    public static final int activity_reset_pwd = R.layout.activity_reset_pwd;

    public static final int activity_scaner_login_validate = R.layout.activity_scaner_login_validate;

    public static final int activity_scanner = R.layout.activity_scanner;

    public static final int activity_search_open_bank = R.layout.activity_search_open_bank;

    public static final int activity_select_open_bank = R.layout.activity_select_open_bank;

    public static final int activity_set_password_safe = R.layout.activity_set_password_safe;

    public static final int activity_setting = R.layout.activity_setting;

    public static final int activity_sign_in = R.layout.activity_sign_in;

    public static final int activity_uesr_center = R.layout.activity_uesr_center;

    public static final int footer_my_order = R.layout.footer_my_order;

    public static final int fragment_account_password_verify = R.layout.fragment_account_password_verify;

    public static final int fragment_bind_phone = R.layout.fragment_bind_phone;

    public static final int fragment_coupon_benefit = R.layout.fragment_coupon_benefit;

    public static final int fragment_coupon_get_dialog = R.layout.fragment_coupon_get_dialog;

    public static final int fragment_coupon_list = R.layout.fragment_coupon_list;

    public static final int fragment_dialog_bank_balance_deposit = R.layout.fragment_dialog_bank_balance_deposit;

    public static final int fragment_dialog_praise = R.layout.fragment_dialog_praise;

    public static final int fragment_dialog_remind_open_push = R.layout.fragment_dialog_remind_open_push;

    public static final int fragment_edit_name = R.layout.fragment_edit_name;

    public static final int fragment_enterprise_assets = R.layout.fragment_enterprise_assets;

    public static final int fragment_fast_login_register = R.layout.fragment_fast_login_register;

    public static final int fragment_license_example = R.layout.fragment_license_example;

    public static final int fragment_msg_list = R.layout.fragment_msg_list;

    public static final int fragment_open_licence_example = R.layout.fragment_open_licence_example;

    public static final int fragment_phone_show = R.layout.fragment_phone_show;

    public static final int fragment_receive_benefit_dialog = R.layout.fragment_receive_benefit_dialog;

    public static final int fragment_receive_template = R.layout.fragment_receive_template;

    public static final int fragment_select_sex = R.layout.fragment_select_sex;

    public static final int fragment_sign_in_detail = R.layout.fragment_sign_in_detail;

    public static final int fragment_wipe_account = R.layout.fragment_wipe_account;

    public static final int fragment_wipe_account_confirm = R.layout.fragment_wipe_account_confirm;

    public static final int header_benefit_coupon = R.layout.header_benefit_coupon;

    public static final int header_hot_bank = R.layout.header_hot_bank;

    public static final int item_bank = R.layout.item_bank;

    public static final int item_bank_list = R.layout.item_bank_list;

    public static final int item_bank_name = R.layout.item_bank_name;

    public static final int item_benefit_coupon = R.layout.item_benefit_coupon;

    public static final int item_coupon = R.layout.item_coupon;

    public static final int item_msg = R.layout.item_msg;

    public static final int item_select_picture_2 = R.layout.item_select_picture_2;

    public static final int item_sign_in = R.layout.item_sign_in;

    public static final int rv_item_benefit = R.layout.rv_item_benefit;

    public static final int rv_item_my_order = R.layout.rv_item_my_order;

    public static final int view_sign_in_line = R.layout.view_sign_in_line;
}
