package app.resource;

/**
 * Resource ids of the app's layouts, taken from the generated R.
 */
public final class LayoutIds {

    public static final int activity_access_exit_data = R.layout.activity_access_exit_data;

    public static final int activity_access_trends = R.layout.activity_access_trends;

    public static final int activity_channel_over = R.layout.activity_channel_over;

    public static final int activity_comment_set = R.layout.activity_comment_set;

    public static final int activity_commodity_order_detail = R.layout.activity_commodity_order_detail;

    public static final int activity_custom_load_page = R.layout.activity_custom_load_page;

    public static final int activity_custom_set_page = R.layout.activity_custom_set_page;

    public static final int activity_data_collect = R.layout.activity_data_collect;

    public static final int activity_device_over = R.layout.activity_device_over;

    public static final int activity_examine = R.layout.activity_examine;

    public static final int activity_form_analyse = R.layout.activity_form_analyse;

    public static final int activity_give_reward_data = R.layout.activity_give_reward_data;

    public static final int activity_h5_red_paper_get_detail = R.layout.activity_h5_red_paper_get_detail;

    public static final int activity_hd_data = R.layout.activity_hd_data;

    public static final int activity_hd_form_data = R.layout.activity_hd_form_data;

    public static final int activity_hd_form_data_detail = R.layout.activity_hd_form_data_detail;

    public static final int activity_hd_ranking_list = R.layout.activity_hd_ranking_list;

    public static final int activity_hd_win_prize_detail = R.layout.activity_hd_win_prize_detail;

    public static final int activity_loadpage_preview = R.layout.activity_loadpage_preview;

    public static final int activity_map_over = R.layout.activity_map_over;

    public static final int activity_msg_board = R.layout.activity_msg_board;

    public static final int activity_msg_reply = R.layout.activity_msg_reply;

    public static final int activity_prize_manage = R.layout.activity_prize_manage;

    public static final int activity_recycle_bin = R.layout.activity_recycle_bin;

    public static final int activity_recycler_bin_parent = R.layout.activity_recycler_bin_parent;

    public static final int activity_red_paper_get_detail = R.layout.activity_red_paper_get_detail;

    public static final int activity_red_paper_get_detail_headview = R.layout.activity_red_paper_get_detail_headview;

    public static final int activity_red_paper_get_record_detail = R.layout.activity_red_paper_get_record_detail;

    public static final int activity_red_paper_set = R.layout.activity_red_paper_set;

    public static final int activity_red_paper_setting = R.layout.activity_red_paper_setting;

    public static final int activity_red_paper_setting_detail = R.layout.activity_red_paper_setting_detail;

    public static final int activity_remove_ads_new_flow = R.layout.activity_remove_ads_new_flow;

    public static final int activity_scene_audit = R.layout.activity_scene_audit;

    public static final int activity_show_detail_data = R.layout.activity_show_detail_data;

    public static final int activity_submit_audit_success = R.layout.activity_submit_audit_success;

    public static final int activity_visit_data = R.layout.activity_visit_data;

    public static final int activity_work_module_entrance = R.layout.activity_work_module_entrance;

    public static final int activity_work_multi_select = R.layout.activity_work_multi_select;

    public static final int activity_work_single_select = R.layout.activity_work_single_select;

    public static final int custom_marker_view = R.layout.custom_marker_view;

    public static final int dialog_data_form = R.layout.dialog_data_form;

    public static final int dialog_showdata = R.layout.dialog_showdata;

    public static final int fragement_commodity_order_lib = R.layout.fragement_commodity_order_lib;

    public static final int fragment_basic_data = R.layout.fragment_basic_data;

    public static final int fragment_behavior_data = R.layout.fragment_behavior_data;

    public static final int fragment_commodity_order_lib_list = R.layout.fragment_commodity_order_lib_list;

    public static final int fragment_commodity_remark_edit_dialog = R.layout.fragment_commodity_remark_edit_dialog;

    public static final int fragment_data_collect = R.layout.fragment_data_collect;

    public static final int fragment_data_remind = R.layout.fragment_data_remind;

    public static final int fragment_dialog_export_excel_data = R.layout.fragment_dialog_export_excel_data;

    public static final int fragment_dialog_form_red_paper = R.layout.fragment_dialog_form_red_paper;

    public static final int fragment_dialog_review_fail = R.layout.fragment_dialog_review_fail;

    public static final int fragment_dialog_wx_visitor_hint = R.layout.fragment_dialog_wx_visitor_hint;

    public static final int fragment_form_data_collect = R.layout.fragment_form_data_collect;

    public static final int fragment_h5_red_paper_complete = R.layout.fragment_h5_red_paper_complete;

    public static final int fragment_hd_form = R.layout.fragment_hd_form;

    public static final int fragment_prize_detail = R.layout.fragment_prize_detail;

    public static final int fragment_prize_list = R.layout.fragment_prize_list;

    public static final int fragment_red_paper_set = R.layout.fragment_red_paper_set;

    public static final int fragment_show_data_listview = R.layout.fragment_show_data_listview;

    public static final int fragment_spread_data = R.layout.fragment_spread_data;

    public static final int fragment_to_be_review = R.layout.fragment_to_be_review;

    public static final int fragment_vote_dialog_preview_video = R.layout.fragment_vote_dialog_preview_video;

    public static final int h5_item_red_paper_congratulations = R.layout.h5_item_red_paper_congratulations;

    public static final int header_activity_manage = R.layout.header_activity_manage;

    public static final int header_recycle_bin = R.layout.header_recycle_bin;

    public static final int item_access_exit_data = R.layout.item_access_exit_data;

    public static final int item_access_list = R.layout.item_access_list;

    public static final int item_ads_goods_new = R.layout.item_ads_goods_new;

    public static final int item_animation_load_page = R.layout.item_animation_load_page;

    public static final int item_channel_over = R.layout.item_channel_over;

    public static final int item_commodity_order_child_commodity = R.layout.item_commodity_order_child_commodity;

    public static final int item_commodity_order_lib = R.layout.item_commodity_order_lib;

    public static final int item_data_form = R.layout.item_data_form;

    public static final int item_get_red_paper_info = R.layout.item_get_red_paper_info;

    public static final int item_message_2 = R.layout.item_message_2;

    public static final int item_message_board = R.layout.item_message_board;

    public static final int item_prize_detail_info = R.layout.item_prize_detail_info;

    public static final int item_prize_form_info = R.layout.item_prize_form_info;

    public static final int item_prize_form_info_detai = R.layout.item_prize_form_info_detai;

    public static final int item_prize_info = R.layout.item_prize_info;

    public static final int item_recycled_scene = R.layout.item_recycled_scene;

    public static final int item_red_style_head_view = R.layout.item_red_style_head_view;

    public static final int item_show_data = R.layout.item_show_data;

    public static final int item_vote_scene_audit = R.layout.item_vote_scene_audit;

    public static final int ll_order_detai_other_item = R.layout.ll_order_detai_other_item;

    public static final int load_page_item_color_select = R.layout.load_page_item_color_select;

    public static final int load_page_progress_header = R.layout.load_page_progress_header;

    public static final int menu_data_context = R.layout.menu_data_context;

    public static final int rv_item_hd_ranking = R.layout.rv_item_hd_ranking;

    public static final int rv_item_sign_up_picture = R.layout.rv_item_sign_up_picture;

    public static final int rv_item_wx_spread_visitor = R.layout.rv_item_wx_spread_visitor;

    public static final int rv_item_wx_visitor = R.layout.rv_item_wx_visitor;

    public static final int up_filie_form_collect_detail_item_picture = R.layout.up_filie_form_collect_detail_item_picture;

    public static final int view_behavior_data_vip = R.layout.view_behavior_data_vip;

    public static final int view_channel_over_new_api_container = R.layout.view_channel_over_new_api_container;
}
