package stableres;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's views, taken from the generated R.
 */
public final class ResourceIds {

    public static final int tv_blind_box = R.id.tv_blind_box;

    public static final int tv_content_subject_edit = R.id.tv_content_subject_edit;

    public static final int tv_custom_service = R.id.tv_custom_service;

    public static final int tv_feedback = R.id.tv_feedback;

    public static final int tv_friend_assistance = R.id.tv_friend_assistance;

    public static final int tv_generate_qr_code = R.id.tv_generate_qr_code;

    public static final int tv_invite_friends = R.id.tv_invite_friends;

    public static final int tv_invite_friends_new_user = R.id.tv_invite_friends_new_user;

    public static final int tv_mass_msg = R.id.tv_mass_msg;

    public static final int tv_music_album = R.id.tv_music_album;

    public static final int tv_music_card = R.id.tv_music_card;

    public static final int tv_task_center = R.id.tv_task_center;
}
