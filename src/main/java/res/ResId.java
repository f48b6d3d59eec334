package res;

/**
 * Resource ids of the app's views, taken from the generated R.
 */
public final class ResId {

    public static final int cancel = R.id.cancel;

    public static final int confirm = R.id.confirm;

    public static final int iv_complete = R.id.iv_complete;

    public static final int iv_delete_input = R.id.iv_delete_input;

    public static final int iv_dismiss = R.id.iv_dismiss;

    public static final int ll_et_text_black = R.id.ll_et_text_black;

    public static final int rl_input = R.id.rl_input;

    public static final int tv_eqxiu_rule = R.id.tv_eqxiu_rule;

    public static final int tv_message = R.id.tv_message;

    public static final int tv_wx_rule = R.id.tv_wx_rule;
}
