package app.resources;

/**
 * Resource ids of the app's layouts, taken from the generated R.
 */
public final class LayoutRes {

    public static final int activity_all_scene_search = R.layout.activity_all_scene_search;

    public static final int activity_environment_create_pic = R.layout.activity_environment_create_pic;

    public static final int activity_h5_work_list = R.layout.activity_h5_work_list;

    public static final int activity_ld_work_preview = R.layout.activity_ld_work_preview;

    public static final int activity_library_head_view = R.layout.activity_library_head_view;

    public static final int activity_main = R.layout.activity_main;

    public static final int activity_main_module_entrance = R.layout.activity_main_module_entrance;

    public static final int activity_my_right_and_interest = R.layout.activity_my_right_and_interest;

    public static final int activity_product_channel = R.layout.activity_product_channel;

    public static final int activity_scene_preview = R.layout.activity_scene_preview;

    public static final int activity_simple_preview_template = R.layout.activity_simple_preview_template;

    public static final int activity_video_editor_preview = R.layout.activity_video_editor_preview;

    public static final int activity_video_work_preview = R.layout.activity_video_work_preview;

    public static final int activity_visit_limit = R.layout.activity_visit_limit;

    public static final int dialog_fragment_share = R.layout.dialog_fragment_share;

    public static final int dialog_h5s_work_manager = R.layout.dialog_h5s_work_manager;

    public static final int dialog_ld_work_manager = R.layout.dialog_ld_work_manager;

    public static final int dialog_notification = R.layout.dialog_notification;

    public static final int dialog_video_work_manager = R.layout.dialog_video_work_manager;

    public static final int dialog_work_data_manager = R.layout.dialog_work_data_manager;

    public static final int fragement_recomend_header_flapper_view = R.layout.fragement_recomend_header_flapper_view;

    public static final int fragment_be_collected_list = R.layout.fragment_be_collected_list;

    public static final int fragment_copy_library = R.layout.fragment_copy_library;

    public static final int fragment_copy_library_and_information = R.layout.fragment_copy_library_and_information;

    public static final int fragment_copy_library_group = R.layout.fragment_copy_library_group;

    public static final int fragment_dialog_download_h5_video = R.layout.fragment_dialog_download_h5_video;

    public static final int fragment_dialog_login_pc = R.layout.fragment_dialog_login_pc;

    public static final int fragment_dialog_lottery_list = R.layout.fragment_dialog_lottery_list;

    public static final int fragment_dialog_privilege_introduce = R.layout.fragment_dialog_privilege_introduce;

    public static final int fragment_dialog_short_link = R.layout.fragment_dialog_short_link;

    public static final int fragment_dialog_video_download = R.layout.fragment_dialog_video_download;

    public static final int fragment_environment_create = R.layout.fragment_environment_create;

    public static final int fragment_environment_create_group = R.layout.fragment_environment_create_group;

    public static final int fragment_equity_received_list = R.layout.fragment_equity_received_list;

    public static final int fragment_h5_generate_video_dialog = R.layout.fragment_h5_generate_video_dialog;

    public static final int fragment_information = R.layout.fragment_information;

    public static final int fragment_information_group = R.layout.fragment_information_group;

    public static final int fragment_link_share = R.layout.fragment_link_share;

    public static final int fragment_main_channel = R.layout.fragment_main_channel;

    public static final int fragment_main_page = R.layout.fragment_main_page;

    public static final int fragment_mine_page = R.layout.fragment_mine_page;

    public static final int fragment_my_scene = R.layout.fragment_my_scene;

    public static final int fragment_my_work = R.layout.fragment_my_work;

    public static final int fragment_poster_share = R.layout.fragment_poster_share;

    public static final int fragment_privilege_item = R.layout.fragment_privilege_item;

    public static final int fragment_qr_code_share = R.layout.fragment_qr_code_share;

    public static final int fragment_scene = R.layout.fragment_scene;

    public static final int fragment_see_text_detail = R.layout.fragment_see_text_detail;

    public static final int fragment_share_link = R.layout.fragment_share_link;

    public static final int fragment_simple_preview = R.layout.fragment_simple_preview;

    public static final int fragment_vip_expired = R.layout.fragment_vip_expired;

    public static final int header_scene_category = R.layout.header_scene_category;

    public static final int item_calendar_card = R.layout.item_calendar_card;

    public static final int item_calendar_more_card = R.layout.item_calendar_more_card;

    public static final int item_copy_library = R.layout.item_copy_library;

    public static final int item_environment_create = R.layout.item_environment_create;

    public static final int item_environment_create_file = R.layout.item_environment_create_file;

    public static final int item_environment_create_folder = R.layout.item_environment_create_folder;

    public static final int item_equity_be_collected = R.layout.item_equity_be_collected;

    public static final int item_equity_received = R.layout.item_equity_received;

    public static final int item_information_library = R.layout.item_information_library;

    public static final int item_my_scene = R.layout.item_my_scene;

    public static final int item_poster_container = R.layout.item_poster_container;

    public static final int item_qr_code = R.layout.item_qr_code;

    public static final int item_search_history = R.layout.item_search_history;

    public static final int item_visit_limit = R.layout.item_visit_limit;

    public static final int layout_scene_empty = R.layout.layout_scene_empty;

    public static final int rv_item_lottery = R.layout.rv_item_lottery;

    public static final int rv_item_sample = R.layout.rv_item_sample;

    public static final int rv_item_template_category = R.layout.rv_item_template_category;

    public static final int rv_item_template_floor_category = R.layout.rv_item_template_floor_category;

    public static final int rv_item_template_floor_category_two = R.layout.rv_item_template_floor_category_two;

    public static final int rv_item_work_select_single = R.layout.rv_item_work_select_single;

    public static final int view_calendar_widget = R.layout.view_calendar_widget;

    public static final int view_flipper_banner = R.layout.view_flipper_banner;

    public static final int view_poster_template_1 = R.layout.view_poster_template_1;

    public static final int view_poster_template_2 = R.layout.view_poster_template_2;

    public static final int view_poster_template_3 = R.layout.view_poster_template_3;

    public static final int view_round_banner = R.layout.view_round_banner;

    public static final int view_round_banner_item = R.layout.view_round_banner_item;

    public static final int view_select_tag = R.layout.view_select_tag;

    public static final int view_share_item_container_new = R.layout.view_share_item_container_new;

    public static final int view_small_tool1 = R.layout.view_small_tool1;

    public static final int view_small_tool2 = R.layout.view_small_tool2;

    public static final int view_small_tool3 = R.layout.view_small_tool3;

    public static final int view_small_tool4 = R.layout.view_small_tool4;

    public static final int view_template_floor = R.layout.view_template_floor;

    public static final int view_unselect_tag = R.layout.view_unselect_tag;
}
