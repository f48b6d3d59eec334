package res;

/**
 * Resource ids of this package's screens, taken from the generated R.
 */
public final class R2 {

    public static final class drawable {
        public static final int switch_off_o = R.drawable.switch_off_o;
        public static final int switch_on_o = R.drawable.switch_on_o;
    }

    public static final class id {
        public static final int et_hint = R.id.et_hint;
        public static final int et_name = R.id.et_name;
        public static final int ib_back = R.id.ib_back;
        public static final int ib_right = R.id.ib_right;
        public static final int iv_hint_question = R.id.iv_hint_question;
        public static final int iv_option_random_checkbox = R.id.iv_option_random_checkbox;
        public static final int iv_select_must_fill_checkbox = R.id.iv_select_must_fill_checkbox;
        public static final int ll_select_editor_parent = R.id.ll_select_editor_parent;
        public static final int rl_least_parent = R.id.rl_least_parent;
        public static final int rl_option_random = R.id.rl_option_random;
        public static final int title_bar = R.id.title_bar;
        public static final int tv_select_add_or_deal = R.id.tv_select_add_or_deal;
        public static final int tv_select_least_button = R.id.tv_select_least_button;
    }

    public static final class layout {
        public static final int activity_lp_select_editor = R.layout.activity_lp_select_editor;
    }
}
