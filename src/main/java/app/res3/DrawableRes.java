package app.res3;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's drawables, taken from the generated R.
 */
public final class DrawableRes {

    public static final int ic_card_record = R.drawable.ic_card_record;

    public static final int ic_card_recording = R.drawable.ic_card_recording;

    public static final int ic_delete_creative_description = R.drawable.ic_delete_creative_description;

    public static final int ic_delete_creative_description_gray = R.drawable.ic_delete_creative_description_gray;

    public static final int ic_front_of_id_card = R.drawable.ic_front_of_id_card;

    public static final int ic_remove_card_record = R.drawable.ic_remove_card_record;

    public static final int ic_remove_card_record_selected = R.drawable.ic_remove_card_record_selected;

    public static final int ic_replacing = R.drawable.ic_replacing;

    public static final int ic_reverse_side_of_id_card = R.drawable.ic_reverse_side_of_id_card;

    public static final int ic_service_chat = R.drawable.ic_service_chat;

    public static final int ic_service_phone = R.drawable.ic_service_phone;

    public static final int ic_shake = R.drawable.ic_shake;

    public static final int shape_bg_blue_r = R.drawable.shape_bg_blue_r;

    public static final int shape_bg_d1d2dd_r22 = R.drawable.shape_bg_d1d2dd_r22;

    public static final int shape_rect_gray_f5f6f9_r4 = R.drawable.shape_rect_gray_f5f6f9_r4;
}
