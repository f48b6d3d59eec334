package app.ids;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's styleable attributes, taken from the generated R.
 */
public final class StyleableRes {

    public static final int[] ViewfinderView = R.styleable.ViewfinderView;

    public static final int ViewfinderView_corner_color = R.styleable.ViewfinderView_corner_color;

    public static final int ViewfinderView_frame_color = R.styleable.ViewfinderView_frame_color;

    public static final int ViewfinderView_label_text = R.styleable.ViewfinderView_label_text;

    public static final int ViewfinderView_label_text_color = R.styleable.ViewfinderView_label_text_color;

    public static final int ViewfinderView_label_text_size = R.styleable.ViewfinderView_label_text_size;

    public static final int ViewfinderView_laser_color = R.styleable.ViewfinderView_laser_color;

    public static final int ViewfinderView_mask_color = R.styleable.ViewfinderView_mask_color;

    public static final int ViewfinderView_result_color = R.styleable.ViewfinderView_result_color;

    public static final int ViewfinderView_result_point_color = R.styleable.ViewfinderView_result_point_color;
}
