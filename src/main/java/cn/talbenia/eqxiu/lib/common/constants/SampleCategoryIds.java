package cn.talbenia.eqxiu.lib.common.constants;

/**
 * Sample (template) category ids: the first-level category of each product and some fixed
 * sub-categories.
 */
public enum SampleCategoryIds {
    FIRST_LEVEL_H5(1L),
    FIRST_LEVEL_LD(2L),
    FIRST_LEVEL_FORM(3L),
    FIRST_LEVEL_LP(4L),
    FIRST_LEVEL_LP_OLD(5L),
    FIRST_LEVEL_VIDEO(6L),
    FIRST_LEVEL_HD(7L),
    FIRST_LEVEL_EBOOK(8L),
    VIDEO_ALBUM(61L),
    VIDEO_CARD_FLASH(62L),
    VIDEO_CARD_POINT(63L),
    VIDEO_DIGITAL_HUMAN(64L),
    VOTE_IMAGE(31L),
    VOTE_VIDEO(32L),
    VOTE_TEXT(33L),
    ART_QR_CODE_CATEGORY(21L);

    private final long categoryId;

    SampleCategoryIds(long categoryId) {
        this.categoryId = categoryId;
    }

    public final long getCategoryId() {
        return categoryId;
    }
}
