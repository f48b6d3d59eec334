package app.res5;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's layouts, taken from the generated R.
 */
public final class LayoutIds {

    public static final int activity_favorite = R.layout.activity_favorite;

    public static final int activity_ld_sample_preview = R.layout.activity_ld_sample_preview;

    public static final int activity_light_design = R.layout.activity_light_design;

    public static final int activity_product_search = R.layout.activity_product_search;

    public static final int activity_ranking = R.layout.activity_ranking;

    public static final int activity_sample = R.layout.activity_sample;

    public static final int activity_sample_module_entrance = R.layout.activity_sample_module_entrance;

    public static final int activity_sample_preview = R.layout.activity_sample_preview;

    public static final int activity_search_sample_by_photo = R.layout.activity_search_sample_by_photo;

    public static final int activity_similar_sample = R.layout.activity_similar_sample;

    public static final int activity_single_page_template = R.layout.activity_single_page_template;

    public static final int activity_single_template_search = R.layout.activity_single_template_search;

    public static final int activity_video_filter = R.layout.activity_video_filter;

    public static final int activity_video_sample_preview = R.layout.activity_video_sample_preview;

    public static final int footer_easyform_search = R.layout.footer_easyform_search;

    public static final int footer_ld_search = R.layout.footer_ld_search;

    public static final int footer_sample_search = R.layout.footer_sample_search;

    public static final int footer_video_search = R.layout.footer_video_search;

    public static final int fragment_dialog_similar_sample = R.layout.fragment_dialog_similar_sample;

    public static final int fragment_dialog_work_link = R.layout.fragment_dialog_work_link;

    public static final int fragment_form_hd_lp_search = R.layout.fragment_form_hd_lp_search;

    public static final int fragment_from_favorite = R.layout.fragment_from_favorite;

    public static final int fragment_h5_favorite = R.layout.fragment_h5_favorite;

    public static final int fragment_h5_search = R.layout.fragment_h5_search;

    public static final int fragment_light_design_search = R.layout.fragment_light_design_search;

    public static final int fragment_lightdesign_favorite = R.layout.fragment_lightdesign_favorite;

    public static final int fragment_single_page_template_list = R.layout.fragment_single_page_template_list;

    public static final int fragment_single_page_template_mall = R.layout.fragment_single_page_template_mall;

    public static final int fragment_single_page_template_my = R.layout.fragment_single_page_template_my;

    public static final int fragment_video_favorite = R.layout.fragment_video_favorite;

    public static final int fragment_video_search = R.layout.fragment_video_search;

    public static final int header_search_prompt_upgrade = R.layout.header_search_prompt_upgrade;

    public static final int header_search_prompt_upgrade_ld = R.layout.header_search_prompt_upgrade_ld;

    public static final int item_hints = R.layout.item_hints;

    public static final int item_hot_word_push_parent_item = R.layout.item_hot_word_push_parent_item;

    public static final int item_hot_words_new = R.layout.item_hot_words_new;

    public static final int item_no_data = R.layout.item_no_data;

    public static final int item_sample_hot_push = R.layout.item_sample_hot_push;

    public static final int item_sample_hot_words = R.layout.item_sample_hot_words;

    public static final int item_sample_ranking = R.layout.item_sample_ranking;

    public static final int item_search_history = R.layout.item_search_history;

    public static final int item_select_template = R.layout.item_select_template;

    public static final int layout_no_favorite_tip = R.layout.layout_no_favorite_tip;

    public static final int layout_search_sample_top_bar = R.layout.layout_search_sample_top_bar;

    public static final int ll_search_sample_feedback = R.layout.ll_search_sample_feedback;

    public static final int rv_common_lib_item_template_category = R.layout.rv_common_lib_item_template_category;

    public static final int rv_common_lib_item_template_floor_category = R.layout.rv_common_lib_item_template_floor_category;

    public static final int rv_item_sample = R.layout.rv_item_sample;

    public static final int search_item_color_filter_new = R.layout.search_item_color_filter_new;

    public static final int search_item_new_sort_filter = R.layout.search_item_new_sort_filter;

    public static final int search_item_price_filter_new = R.layout.search_item_price_filter_new;

    public static final int template_search_header = R.layout.template_search_header;
}
