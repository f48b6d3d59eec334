package cn.talbenia.eqxiu.lib.base.cropper.cropwindow.handle;

/**
 * The parts of the crop window a touch can grab: a corner, an edge, or the middle (moves it).
 */
public enum Handle {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    CENTER
}
