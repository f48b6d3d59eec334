package h5sres;

import cn.talbenia.childlike.R;

/**
 * Resource ids of the app's views, taken from the generated R.
 */
public final class ViewIds {

    public static final int btn_start_record = R.id.btn_start_record;

    public static final int btn_upload_music = R.id.btn_upload_music;

    public static final int btn_upload_video = R.id.btn_upload_video;

    public static final int ctl = R.id.ctl;

    public static final int fl_layout_container = R.id.fl_layout_container;

    public static final int iv_lyrics_cover = R.id.iv_lyrics_cover;

    public static final int ll_back = R.id.ll_back;

    public static final int ll_save_parent = R.id.ll_save_parent;

    public static final int rv_specification = R.id.rv_specification;

    public static final int title_bar = R.id.title_bar;

    public static final int titleBar = R.id.titleBar;

    public static final int tv_save = R.id.tv_save;

    public static final int tv_specification_des = R.id.tv_specification_des;

    public static final int view_magic_cube_bottom_menu = R.id.view_magic_cube_bottom_menu;

    public static final int view_magic_cube_replace_pic = R.id.view_magic_cube_replace_pic;

    public static final int view_magic_cube_style = R.id.view_magic_cube_style;

    public static final int view_pager = R.id.view_pager;

    public static final int wv_preview = R.id.wv_preview;
}
