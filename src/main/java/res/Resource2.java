package res;

/**
 * Resource ids, grouped by kind, taken from the generated R.
 */
public final class Resource2 {

    /** The app's layouts. */
    public static final class LayoutIds {
        public static final int base_lp_widget_root = R.layout.base_lp_widget_root;
        public static final int form_widget_video = R.layout.form_widget_video;
        public static final int fragment_dialog_hint_nlp_slide = R.layout.fragment_dialog_hint_nlp_slide;
    }

    /** The app's styles and themes. */
    public static final class StyleRes {
        public static final int dialog_anim_pop_in_out = R.style.dialog_anim_pop_in_out;
    }

    /** The app's views. */
    public static final class ViewIds {
        public static final int iv_add_widget = R.id.iv_add_widget;
        public static final int iv_cover = R.id.iv_cover;
        public static final int iv_remove_widget = R.id.iv_remove_widget;
        public static final int ll_content_container = R.id.ll_content_container;
        public static final int tv_know = R.id.tv_know;
    }
}
