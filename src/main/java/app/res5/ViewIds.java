package app.res5;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's views, taken from the generated R.
 */
public final class ViewIds {

    public static final int appbar = R.id.appbar;

    public static final int back_btn = R.id.back_btn;

    public static final int btn_use_sample = R.id.btn_use_sample;

    public static final int btn_vip_free = R.id.btn_vip_free;

    public static final int collet_light_design_recyclerview = R.id.collet_light_design_recyclerview;

    public static final int contentTextView = R.id.contentTextView;

    public static final int ctl = R.id.ctl;

    public static final int delete_search_btn = R.id.delete_search_btn;

    public static final int delete_searchContent = R.id.delete_searchContent;

    public static final int dl_layout = R.id.dl_layout;

    public static final int edit_empty_layout = R.id.edit_empty_layout;

    public static final int et_content = R.id.et_content;

    public static final int et_input_srarchcotent = R.id.et_input_srarchcotent;

    public static final int fl_category_root = R.id.fl_category_root;

    public static final int fl_ld_sample = R.id.fl_ld_sample;

    public static final int fl_pay = R.id.fl_pay;

    public static final int fl_search_framebottom = R.id.fl_search_framebottom;

    public static final int fl_vip_buy_parent = R.id.fl_vip_buy_parent;

    public static final int flowlayout = R.id.flowlayout;

    public static final int giv_guide = R.id.giv_guide;

    public static final int grid_cat = R.id.grid_cat;

    public static final int grid_color = R.id.grid_color;

    public static final int grid_price = R.id.grid_price;

    public static final int gridview = R.id.gridview;

    public static final int gv_template = R.id.gv_template;

    public static final int head_layout = R.id.head_layout;

    public static final int holder_status_bar = R.id.holder_status_bar;

    public static final int img_no_sample_tip = R.id.img_no_sample_tip;

    public static final int iv_avatar = R.id.iv_avatar;

    public static final int iv_back = R.id.iv_back;

    public static final int iv_bg_cover = R.id.iv_bg_cover;

    public static final int iv_cancel_recognising = R.id.iv_cancel_recognising;

    public static final int iv_category_close = R.id.iv_category_close;

    public static final int iv_clear = R.id.iv_clear;

    public static final int iv_close = R.id.iv_close;

    public static final int iv_color_tab = R.id.iv_color_tab;

    public static final int iv_crown = R.id.iv_crown;

    public static final int iv_delete = R.id.iv_delete;

    public static final int iv_drag_left = R.id.iv_drag_left;

    public static final int iv_drag_up = R.id.iv_drag_up;

    public static final int iv_empty = R.id.iv_empty;

    public static final int iv_favorite = R.id.iv_favorite;

    public static final int iv_filter_arrow_color = R.id.iv_filter_arrow_color;

    public static final int iv_filter_arrow_comprehensive = R.id.iv_filter_arrow_comprehensive;

    public static final int iv_filter_arrow_price = R.id.iv_filter_arrow_price;

    public static final int iv_guessyoulike_item = R.id.iv_guessyoulike_item;

    public static final int iv_iv_hot_words_flag = R.id.iv_iv_hot_words_flag;

    public static final int iv_light_design_arrow = R.id.iv_light_design_arrow;

    public static final int iv_location_line_five = R.id.iv_location_line_five;

    public static final int iv_location_line_four = R.id.iv_location_line_four;

    public static final int iv_location_line_one = R.id.iv_location_line_one;

    public static final int iv_location_line_three = R.id.iv_location_line_three;

    public static final int iv_location_line_two = R.id.iv_location_line_two;

    public static final int iv_more_category = R.id.iv_more_category;

    public static final int iv_pic_parent = R.id.iv_pic_parent;

    public static final int iv_ranking_noun_flag = R.id.iv_ranking_noun_flag;

    public static final int iv_scene_search = R.id.iv_scene_search;

    public static final int iv_scroll_top = R.id.iv_scroll_top;

    public static final int iv_search = R.id.iv_search;

    public static final int iv_search_photo = R.id.iv_search_photo;

    public static final int iv_selected_pic = R.id.iv_selected_pic;

    public static final int iv_selected_state = R.id.iv_selected_state;

    public static final int iv_share = R.id.iv_share;

    public static final int iv_take_pic = R.id.iv_take_pic;

    public static final int iv_template_search_bk = R.id.iv_template_search_bk;

    public static final int iv_tip = R.id.iv_tip;

    public static final int iv_video_play = R.id.iv_video_play;

    public static final int list_sort = R.id.list_sort;

    public static final int ll_add_page_dot = R.id.ll_add_page_dot;

    public static final int ll_album = R.id.ll_album;

    public static final int ll_cat_is_empty = R.id.ll_cat_is_empty;

    public static final int ll_category_bg = R.id.ll_category_bg;

    public static final int ll_clear_history_btn = R.id.ll_clear_history_btn;

    public static final int ll_collection_parent = R.id.ll_collection_parent;

    public static final int ll_deal_menu = R.id.ll_deal_menu;

    public static final int ll_feed_back = R.id.ll_feed_back;

    public static final int ll_light_design_tab_cat = R.id.ll_light_design_tab_cat;

    public static final int ll_loading_view = R.id.ll_loading_view;

    public static final int ll_mai_btn_parent = R.id.ll_mai_btn_parent;

    public static final int ll_member_exclusive = R.id.ll_member_exclusive;

    public static final int ll_no_enough_result_hint = R.id.ll_no_enough_result_hint;

    public static final int ll_no_font = R.id.ll_no_font;

    public static final int ll_no_result_hint = R.id.ll_no_result_hint;

    public static final int ll_sample_draw_cat = R.id.ll_sample_draw_cat;

    public static final int ll_sample_tab_color = R.id.ll_sample_tab_color;

    public static final int ll_sample_tab_price = R.id.ll_sample_tab_price;

    public static final int ll_sample_tab_sort = R.id.ll_sample_tab_sort;

    public static final int ll_search_herder = R.id.ll_search_herder;

    public static final int ll_search_photo = R.id.ll_search_photo;

    public static final int ll_search_work_link = R.id.ll_search_work_link;

    public static final int ll_similarity_template = R.id.ll_similarity_template;

    public static final int ll_tab_parent = R.id.ll_tab_parent;

    public static final int ll_template_title = R.id.ll_template_title;

    public static final int ll_use_sample_scene_parent = R.id.ll_use_sample_scene_parent;

    public static final int ll_vip_free = R.id.ll_vip_free;

    public static final int ll_word_hot_push_parent = R.id.ll_word_hot_push_parent;

    public static final int ll_you_can_try = R.id.ll_you_can_try;

    public static final int loading = R.id.loading;

    public static final int lv = R.id.lv;

    public static final int member_price = R.id.member_price;

    public static final int multi_folder_view = R.id.multi_folder_view;

    public static final int no_favorite_tip = R.id.no_favorite_tip;

    public static final int no_sample_hint = R.id.no_sample_hint;

    public static final int no_scene_text = R.id.no_scene_text;

    public static final int no_scene_wrapper = R.id.no_scene_wrapper;

    public static final int paid_flag = R.id.paid_flag;

    public static final int preview_samples = R.id.preview_samples;

    public static final int prl_samples = R.id.prl_samples;

    public static final int prv_samples = R.id.prv_samples;

    public static final int ptr = R.id.ptr;

    public static final int rcv_cover = R.id.rcv_cover;

    public static final int recommend_sample_item_root = R.id.recommend_sample_item_root;

    public static final int refresh_gridview = R.id.refresh_gridview;

    public static final int refresh_view = R.id.refresh_view;

    public static final int rl_bg_parent = R.id.rl_bg_parent;

    public static final int rl_filter_grid_list_parent = R.id.rl_filter_grid_list_parent;

    public static final int rl_hot_number = R.id.rl_hot_number;

    public static final int rl_hot_number_parent = R.id.rl_hot_number_parent;

    public static final int rl_pic_bg_dir_parent = R.id.rl_pic_bg_dir_parent;

    public static final int rl_recognizing = R.id.rl_recognizing;

    public static final int rl_search_parent = R.id.rl_search_parent;

    public static final int rl_take_pic = R.id.rl_take_pic;

    public static final int rl_video_filter_grid_list_parent = R.id.rl_video_filter_grid_list_parent;

    public static final int rv_category = R.id.rv_category;

    public static final int rv_category_pop = R.id.rv_category_pop;

    public static final int rv_data = R.id.rv_data;

    public static final int rv_h5_recommend = R.id.rv_h5_recommend;

    public static final int rv_hints = R.id.rv_hints;

    public static final int rv_hot_push = R.id.rv_hot_push;

    public static final int rv_hot_word_push_parent = R.id.rv_hot_word_push_parent;

    public static final int rv_mai_parent = R.id.rv_mai_parent;

    public static final int rv_recommend = R.id.rv_recommend;

    public static final int rv_sample = R.id.rv_sample;

    public static final int rv_search_recommend_hot_words = R.id.rv_search_recommend_hot_words;

    public static final int rv_video_recommend = R.id.rv_video_recommend;

    public static final int sample_back = R.id.sample_back;

    public static final int sample_empty_view = R.id.sample_empty_view;

    public static final int sample_grid = R.id.sample_grid;

    public static final int sample_refresh_view = R.id.sample_refresh_view;

    public static final int scene_head = R.id.scene_head;

    public static final int scene_search_hot_item = R.id.scene_search_hot_item;

    public static final int scene_share = R.id.scene_share;

    public static final int search_btn = R.id.search_btn;

    public static final int search_ctl = R.id.search_ctl;

    public static final int search_edit = R.id.search_edit;

    public static final int search_history_layout = R.id.search_history_layout;

    public static final int search_history_ll = R.id.search_history_ll;

    public static final int search_history_lv = R.id.search_history_lv;

    public static final int search_hot_words_layout = R.id.search_hot_words_layout;

    public static final int search_sample_back = R.id.search_sample_back;

    public static final int search_sample_empty_layout = R.id.search_sample_empty_layout;

    public static final int search_sample_num_layout = R.id.search_sample_num_layout;

    public static final int search_tab_select_list = R.id.search_tab_select_list;

    public static final int selected_flag = R.id.selected_flag;

    public static final int srl = R.id.srl;

    public static final int status_down = R.id.status_down;

    public static final int stroll_no_data_bg = R.id.stroll_no_data_bg;

    public static final int sv_camera = R.id.sv_camera;

    public static final int template_grid_sample = R.id.template_grid_sample;

    public static final int template_head = R.id.template_head;

    public static final int templates_page = R.id.templates_page;

    public static final int title_bar = R.id.title_bar;

    public static final int title_text = R.id.title_text;

    public static final int tv_after_text_view = R.id.tv_after_text_view;

    public static final int tv_bought_sample = R.id.tv_bought_sample;

    public static final int tv_buy_ld_vip = R.id.tv_buy_ld_vip;

    public static final int tv_cancel = R.id.tv_cancel;

    public static final int tv_clear_history = R.id.tv_clear_history;

    public static final int tv_click_recommend_word = R.id.tv_click_recommend_word;

    public static final int tv_confirm = R.id.tv_confirm;

    public static final int tv_copy_work_link = R.id.tv_copy_work_link;

    public static final int tv_custom_made_serve = R.id.tv_custom_made_serve;

    public static final int tv_del_favorite = R.id.tv_del_favorite;

    public static final int tv_des = R.id.tv_des;

    public static final int tv_edit_favorite = R.id.tv_edit_favorite;

    public static final int tv_empty_filter_tip = R.id.tv_empty_filter_tip;

    public static final int tv_exclusive_member = R.id.tv_exclusive_member;

    public static final int tv_favorite_sample = R.id.tv_favorite_sample;

    public static final int tv_feedback = R.id.tv_feedback;

    public static final int tv_find_count = R.id.tv_find_count;

    public static final int tv_form_sample_preview = R.id.tv_form_sample_preview;

    public static final int tv_free = R.id.tv_free;

    public static final int tv_guess_youlike_item = R.id.tv_guess_youlike_item;

    public static final int tv_h5_filter = R.id.tv_h5_filter;

    public static final int tv_hint = R.id.tv_hint;

    public static final int tv_hint_recommend = R.id.tv_hint_recommend;

    public static final int tv_hint_recommend_center = R.id.tv_hint_recommend_center;

    public static final int tv_hot_number = R.id.tv_hot_number;

    public static final int tv_hot_number_bold = R.id.tv_hot_number_bold;

    public static final int tv_ld_filter = R.id.tv_ld_filter;

    public static final int tv_ld_sample_preview = R.id.tv_ld_sample_preview;

    public static final int tv_light_design_tab_txt = R.id.tv_light_design_tab_txt;

    public static final int tv_login_pc = R.id.tv_login_pc;

    public static final int tv_login_pc1 = R.id.tv_login_pc1;

    public static final int tv_only_support_pc = R.id.tv_only_support_pc;

    public static final int tv_origin_price_purchase = R.id.tv_origin_price_purchase;

    public static final int tv_product_type_name = R.id.tv_product_type_name;

    public static final int tv_ranking = R.id.tv_ranking;

    public static final int tv_reset = R.id.tv_reset;

    public static final int tv_right_top_flag = R.id.tv_right_top_flag;

    public static final int tv_sample_bought = R.id.tv_sample_bought;

    public static final int tv_sample_draw_cat = R.id.tv_sample_draw_cat;

    public static final int tv_sample_filter_color = R.id.tv_sample_filter_color;

    public static final int tv_sample_mall = R.id.tv_sample_mall;

    public static final int tv_sample_search = R.id.tv_sample_search;

    public static final int tv_sample_tab_price_txt = R.id.tv_sample_tab_price_txt;

    public static final int tv_sample_tab_sort_txt = R.id.tv_sample_tab_sort_txt;

    public static final int tv_sample_title = R.id.tv_sample_title;

    public static final int tv_search = R.id.tv_search;

    public static final int tv_searchwords = R.id.tv_searchwords;

    public static final int tv_selected_all = R.id.tv_selected_all;

    public static final int tv_senior = R.id.tv_senior;

    public static final int tv_similarity = R.id.tv_similarity;

    public static final int tv_similarity_template = R.id.tv_similarity_template;

    public static final int tv_single_page = R.id.tv_single_page;

    public static final int tv_special_filter = R.id.tv_special_filter;

    public static final int tv_tab_mall = R.id.tv_tab_mall;

    public static final int tv_tab_mine = R.id.tv_tab_mine;

    public static final int tv_tag = R.id.tv_tag;

    public static final int tv_tag_collection = R.id.tv_tag_collection;

    public static final int tv_tag_vip = R.id.tv_tag_vip;

    public static final int tv_tags = R.id.tv_tags;

    public static final int tv_template_preview = R.id.tv_template_preview;

    public static final int tv_title = R.id.tv_title;

    public static final int tv_top_number = R.id.tv_top_number;

    public static final int tv_use_multi_ld = R.id.tv_use_multi_ld;

    public static final int tv_use_sample_scene = R.id.tv_use_sample_scene;

    public static final int tv_use_single_ld = R.id.tv_use_single_ld;

    public static final int tv_video_filter = R.id.tv_video_filter;

    public static final int tv_words = R.id.tv_words;

    public static final int use_sample_scene = R.id.use_sample_scene;

    public static final int video_view = R.id.video_view;

    public static final int viewpager_product_search = R.id.viewpager_product_search;

    public static final int vp_ld_sample = R.id.vp_ld_sample;

    public static final int vp_pages = R.id.vp_pages;

    public static final int vp_template = R.id.vp_template;

    public static final int web_view = R.id.web_view;

    public static final int wly_lyt_warp = R.id.wly_lyt_warp;

    public static final int wrap = R.id.wrap;
}
