/*
 * Maps each sample category to three numeric ids, one per build channel, and picks the active id
 * on every read by asking AppContext for the channel name.
 */
package cn.talbenia.eqxiu.lib.common.constants

import app.util.AppContext

/**
 * Constructor order is test, pre-release, release, and nothing is cached, so a channel change
 * shows up on the next read.
 */
enum class SampleCategoryIds(
        private val testCategoryId: Long,
        private val preReleaseCategoryId: Long,
        private val releaseCategoryId: Long
) {
    FIRST_LEVEL_H5(890733L, 891482L, 891482L),//H5
    FIRST_LEVEL_FORM(891425L, 892960L, 892960L),//表单
    FIRST_LEVEL_LP(892481L, 892481L, 892481L),//传单
    FIRST_LEVEL_LP_OLD(896630L, 897841L, 897841L),//传单(老版本)
    /**
     * Example: channel "childlike_test" yields 891512, while "childlike_pre_release", release or
     * any other channel yields 300.
     */
    FIRST_LEVEL_LD(891512L, 300L, 300L),//长页面
    FIRST_LEVEL_VIDEO(896442L, 896619L, 896619L),//视频
    FIRST_LEVEL_HD(893938L, 893938L, 893938L),//互动
    FIRST_LEVEL_EBOOK(901081L, 901081L, 901081L),//电子书
    ART_QR_CODE_CATEGORY(896448L, 896645L, 896645L),//艺术码
    VIDEO_CARD_POINT(896454L, 896708L, 896708L),
    VIDEO_CARD_FLASH(896453L, 896706L, 896706L),
    VIDEO_ALBUM(896452L, 899491L, 899491L),//视频相册
    VIDEO_DIGITAL_HUMAN(902138L, 902138L, 902138L),//数字人
    VOTE_IMAGE(900506L, 900506L, 900506L),//图片投票
    VOTE_VIDEO(900507L, 900507L, 900507L),//视频投票
    VOTE_TEXT(900505L, 900505L, 900505L),//文字投票
    ;

    // Picks the id that matches the build channel
    val categoryId: Long
        get() = when (AppContext.getChannel()) {
            "childlike_test" -> testCategoryId
            "childlike_pre_release" -> preReleaseCategoryId
            else -> releaseCategoryId
        }
}
