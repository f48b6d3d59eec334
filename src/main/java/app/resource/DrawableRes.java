package app.resource;

/**
 * Resource ids of the app's drawables, taken from the generated R.
 */
public final class DrawableRes {

    public static final int ic_form_collect_excel_max = R.drawable.ic_form_collect_excel_max;

    public static final int ic_form_collect_pdf_max = R.drawable.ic_form_collect_pdf_max;

    public static final int ic_form_collect_pic_max = R.drawable.ic_form_collect_pic_max;

    public static final int ic_form_collect_ppt_max = R.drawable.ic_form_collect_ppt_max;

    public static final int ic_form_collect_video_max = R.drawable.ic_form_collect_video_max;

    public static final int ic_form_collect_word_max = R.drawable.ic_form_collect_word_max;
}
