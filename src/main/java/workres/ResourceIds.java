package workres;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's views, taken from the generated R.
 */
public final class ResourceIds {

    public static final int tv_hd_form = R.id.tv_hd_form;

    public static final int tv_hd_prize = R.id.tv_hd_prize;

    public static final int tv_hd_ranking = R.id.tv_hd_ranking;

    public static final int tv_load_page = R.id.tv_load_page;

    public static final int tv_remove_ad = R.id.tv_remove_ad;

    public static final int tv_visit_data = R.id.tv_visit_data;

    public static final int tv_work_audit = R.id.tv_work_audit;

    public static final int tv_work_cooperation = R.id.tv_work_cooperation;

    public static final int tv_work_give_reward_data = R.id.tv_work_give_reward_data;

    public static final int tv_work_recycle_bin = R.id.tv_work_recycle_bin;

    public static final int tv_work_sign_audit = R.id.tv_work_sign_audit;
}
