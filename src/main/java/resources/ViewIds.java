package resources;

/**
 * Resource ids of the app's views, taken from the generated R.
 */
public final class ViewIds {

    public static final int custom_load_page = R.id.custom_load_page;

    public static final int ll_cooperation = R.id.ll_cooperation;

    public static final int ll_lottery_data = R.id.ll_lottery_data;

    public static final int ll_sign_up_audit = R.id.ll_sign_up_audit;

    public static final int ll_submit_setting = R.id.ll_submit_setting;

    public static final int ll_to_the_ads_flow = R.id.ll_to_the_ads_flow;

    public static final int ll_transfer_to_folder = R.id.ll_transfer_to_folder;

    public static final int rl_form_red_paper = R.id.rl_form_red_paper;

    public static final int scene_donation_other = R.id.scene_donation_other;

    public static final int scene_favour_comment = R.id.scene_favour_comment;

    public static final int scene_manage_title = R.id.scene_manage_title;

    public static final int scene_mgr_copy = R.id.scene_mgr_copy;

    public static final int scene_mgr_data = R.id.scene_mgr_data;

    public static final int scene_mgr_delete = R.id.scene_mgr_delete;

    public static final int scene_mgr_edit = R.id.scene_mgr_edit;

    public static final int scene_mgr_publish = R.id.scene_mgr_publish;

    public static final int scene_mgr_pv = R.id.scene_mgr_pv;

    public static final int scene_mgr_review = R.id.scene_mgr_review;

    public static final int scene_mgr_setting = R.id.scene_mgr_setting;

    public static final int scene_visit_limit = R.id.scene_visit_limit;
}
