/*
 * Holds picture category ids, each given as three longs in the order test, pre-release and
 * release. Only getCategoryId reads them, and it returns the release id, the third constructor
 * argument. For MALL_PICTURE_CATEGORY_ID_SEARCH that is 897978.
 */
package cn.talbenia.eqxiu.lib.common.constants;

public enum PictureCategoryIds {
    /**
     * 商城图片的Id
     */
    MALL_PICTURE_CATEGORY_ID(774, 774, 774),

    /**
     * 商城搜索图片的Id
     */
    MALL_PICTURE_CATEGORY_ID_SEARCH(890103, 897978, 897978),

    /**
     * 形状的Id
     */
    SHAPE_CATEGORY_ID(776, 776, 776),

    /**
     * 形状搜索的Id
     */
    SHAPE_CATEGORY_ID_SEARCH(891523, 893822, 893822),

    /**
     * 轻设计的Id
     */
    LIGHT_DESIGN_CATEGORY_ID(775, 775, 775),

    /**
     * 轻设计-背景的Id
     */
    LIGHT_DESIGN_BG_ID(809, 809, 809),

    /**
     * 视频-GIF 的ID
     */
    VIDEO_CATEGORY_GIF_ID(894050, 895888, 895888),

    /**
     * 视频-贴纸的ID
     */
    VIDEO_CATEGORY_TIE_ZHI_ID(894046, 895862, 895862),

    /**
     * 编辑器菜单背景的Id
     */
    EDITOR_MENU_BACKGROUND_CATEGORY_ID(890105, 901441, 901441),

    /*
    * 动效的Id
    */
    PICTURE_DYNAMIC_EFFECT_CATEGORY_ID(900697, 900697, 900697),

    /**
     * 动效的Id
     */
    PICTURE_KINETIC_EFFECT_CATEGORY_ID(901488, 901488, 901488);

    private final long testCategoryId;
    private final long preReleaseCategoryId;
    private final long releaseCategoryId;

    PictureCategoryIds(long testCategoryId, long preReleaseCategoryId, long releaseCategoryId) {
        this.testCategoryId = testCategoryId;
        this.preReleaseCategoryId = preReleaseCategoryId;
        this.releaseCategoryId = releaseCategoryId;
    }

    /**
     * For entries whose three ids match, such as SHAPE_CATEGORY_ID, any of them gives the same
     * result. For VIDEO_CATEGORY_GIF_ID the result is 895888, which also equals its pre-release id
     * but not its test id.
     */
    public final long getCategoryId() {
        return releaseCategoryId;
    }
}
