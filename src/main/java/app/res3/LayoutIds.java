package app.res3;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's layouts, taken from the generated R.
 */
public final class LayoutIds {

    public static final int activity_ai_copywriting = R.layout.activity_ai_copywriting;

    public static final int activity_ai_text_category_detail = R.layout.activity_ai_text_category_detail;

    public static final int activity_ai_text_generate_result = R.layout.activity_ai_text_generate_result;

    public static final int activity_ai_text_lib = R.layout.activity_ai_text_lib;

    public static final int activity_calendar_subscribe = R.layout.activity_calendar_subscribe;

    public static final int activity_card_preview = R.layout.activity_card_preview;

    public static final int activity_create_card = R.layout.activity_create_card;

    public static final int activity_customer_service = R.layout.activity_customer_service;

    public static final int activity_generate_qr_code = R.layout.activity_generate_qr_code;

    public static final int activity_lotto = R.layout.activity_lotto;

    public static final int activity_my_customer = R.layout.activity_my_customer;

    public static final int activity_phone_bind = R.layout.activity_phone_bind;

    public static final int activity_phone_verify = R.layout.activity_phone_verify;

    public static final int activity_prize_verification = R.layout.activity_prize_verification;

    public static final int activity_publish_scene = R.layout.activity_publish_scene;

    public static final int activity_real_name_authentication = R.layout.activity_real_name_authentication;

    public static final int activity_stable_entrance = R.layout.activity_stable_entrance;

    public static final int activity_template_list = R.layout.activity_template_list;

    public static final int activity_tencent_webview = R.layout.activity_tencent_webview;

    public static final int activity_topic_category = R.layout.activity_topic_category;

    public static final int fragment_dialog_card_record = R.layout.fragment_dialog_card_record;

    public static final int item_ai_text_detail_ratio = R.layout.item_ai_text_detail_ratio;

    public static final int item_ai_text_detail_text_multiline = R.layout.item_ai_text_detail_text_multiline;

    public static final int item_ai_text_detail_text_single = R.layout.item_ai_text_detail_text_single;

    public static final int item_ai_text_detail_try_this = R.layout.item_ai_text_detail_try_this;

    public static final int item_ai_text_generate_result_show = R.layout.item_ai_text_generate_result_show;

    public static final int item_ai_text_lib_show = R.layout.item_ai_text_lib_show;

    public static final int item_calendar_subscribe = R.layout.item_calendar_subscribe;

    public static final int item_customer_2 = R.layout.item_customer_2;

    public static final int item_topic = R.layout.item_topic;

    public static final int item_wishes_textview = R.layout.item_wishes_textview;

    public static final int layout_loading_view_subscribe_empty = R.layout.layout_loading_view_subscribe_empty;

    public static final int layout_shake_create_scene_tip_replacing = R.layout.layout_shake_create_scene_tip_replacing;

    public static final int layout_shake_create_scene_upload_pic = R.layout.layout_shake_create_scene_upload_pic;

    public static final int rv_ai_copy_writing_item = R.layout.rv_ai_copy_writing_item;

    public static final int rv_ai_text_detail_ratio_item = R.layout.rv_ai_text_detail_ratio_item;

    public static final int rv_item_ai_category = R.layout.rv_item_ai_category;

    public static final int rv_item_sample = R.layout.rv_item_sample;

    public static final int view_card_record = R.layout.view_card_record;
}
