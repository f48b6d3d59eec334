package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.effectmenu;

import cn.talbenia.childlike.R;

/**
 * Resource ids of this package's screens, taken from the generated R.
 */
public final class R2 {

    public static final class color {
        public static final int theme_gray_ef_img_bg = R.color.theme_gray_ef_img_bg;
    }

    public static final class drawable {
        public static final int shape_rect_line_blue = R.drawable.shape_rect_line_blue;
    }

    public static final class id {
        public static final int civ_image = R.id.civ_image;
        public static final int iv_cancel = R.id.iv_cancel;
        public static final int iv_ensure = R.id.iv_ensure;
        public static final int iv_pic = R.id.iv_pic;
    }

    public static final class layout {
        public static final int activity_gravity_picture_cropper = R.layout.activity_gravity_picture_cropper;
        public static final int item_effect_gravity_picture = R.layout.item_effect_gravity_picture;
    }
}
