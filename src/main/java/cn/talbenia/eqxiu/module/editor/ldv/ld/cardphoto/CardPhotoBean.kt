/*
 * Holds one printable photo size in millimetres with a type code, plus three fixed preset tables
 * that getPhotoTypeList hands out by category. Pixel sizes are computed from the millimetre values
 * at 300 dpi unless a positive pixel size has been assigned. The description strings switch to
 * pixels only for the custom entry, whose type, width and height are all 0. maskResId maps each
 * type code to an overlay drawable.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.cardphoto

import cn.talbenia.eqxiu.module.editor.ldv.R
import java.io.Serializable

/**
 * equals, hashCode and copy cover only the four constructor properties, so two beans that differ
 * only in widthPx or heightPx compare equal. width and height are var, so editing a preset changes
 * it for every later caller.
 */
data class CardPhotoBean(val title: String, var width: Int, var height: Int, val type: Int = 0) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
        /**
         * Each list holds single instances, and getPhotoTypeList returns the list itself rather
         * than a copy, so added, removed or edited entries are seen by all callers.
         */
        private val commonPhotoTypeList = arrayListOf(
            CardPhotoBean("小一寸照", 22, 32, 1),
            CardPhotoBean("一寸照", 25, 35, 2),
            CardPhotoBean("小二寸照", 35, 45, 3),
            CardPhotoBean("二寸照", 35, 49, 4),
            CardPhotoBean("简历照", 35, 48, 5),
            CardPhotoBean("自定义", 0, 0, 0)
        )
        private val cardPhotoTypeList = arrayListOf(
            CardPhotoBean("护照", 33, 48, 11),
            CardPhotoBean("驾驶证", 22, 32, 12),
            CardPhotoBean("身份证", 26, 32, 13),
            CardPhotoBean("社保卡", 26, 32, 14),
            CardPhotoBean("结婚证", 53, 35, 15),
            CardPhotoBean("居住证", 26, 32, 16),
            CardPhotoBean("健康证", 40, 60, 17)
        )
        private val examPhotoTypeList = arrayListOf(
            CardPhotoBean("英语四六级考试", 10, 14, 21),
            CardPhotoBean("公务员考试", 35, 45, 22),
            CardPhotoBean("普通话水平考试", 33, 48, 23),
            CardPhotoBean("研究生考试", 39, 52, 24),
            CardPhotoBean("成人高考", 41, 54, 25),
            CardPhotoBean("在职研究生考试", 33, 48, 26),
            CardPhotoBean("教师资格证报名", 25, 35, 27),
            CardPhotoBean("法考报名", 35, 53, 28)
        )

        // 1: certificates, 2: exam registrations, anything else: common sizes
        fun getPhotoTypeList(type: Int): ArrayList<CardPhotoBean> {
            // For example, type 1 gives the certificate list and type 2 the exam list, while 0, 3
            // or -1 all fall to the common list, which is the only one that holds the custom
            // entry.
            return if (type == 1) {
                cardPhotoTypeList
            } else if (type == 2) {
                examPhotoTypeList
            } else {
                commonPhotoTypeList
            }
        }
    }

    // Without an explicit pixel size, the millimetre size is converted at 300 dpi
    var heightPx: Int = 0
        get() = if (field <= 0) {
            // A stored value of zero or less falls back to the conversion: a 35 mm one-inch height
            // gives round(35 × 11.811) = round(413.385) = 413 px. The custom entry starts at 0 mm,
            // so it reports 0 until a pixel value is set.
            Math.round(height * 11.811f)
        } else {
            field
        }

    /**
     * Same rule as heightPx: the one-inch width of 25 mm gives round(295.275) = 295 px, and
     * assigning 0 or a negative value brings back the computed size.
     */
    var widthPx: Int = 0
        get() = if (field <= 0) {
            Math.round(width * 11.811f)
        } else {
            field
        }

    /**
     * Only the untouched custom entry is shown in pixels, so a heightPx of 600 gives "600px". Once
     * its width or height is set above 0, it reads in millimetres like the presets.
     */
    val heightDes: String
        get() = if (type == 0 && height == 0 && width == 0) {
            "${heightPx}px"
        } else {
            "${height}mm"
        }

    val widthDes: String
        get() = if (type == 0 && height == 0 && width == 0) {
            "${widthPx}px"
        } else {
            "${width}mm"
        }

    /**
     * Every preset type in the three lists has its own overlay. Type 0 (the custom entry) and any
     * unknown code give 0, which Android treats as no resource.
     */
    val maskResId: Int
        get() = when (type) {
            0 -> 0
            1 -> R.drawable.pic_card_photo_mask_one_inch_small
            2 -> R.drawable.pic_card_photo_mask_one_inch
            3 -> R.drawable.pic_card_photo_mask_two_inch_small
            4 -> R.drawable.pic_card_photo_mask_two_inch
            5 -> R.drawable.pic_card_photo_mask_resume
            11 -> R.drawable.pic_card_photo_mask_passport
            12 -> R.drawable.pic_card_photo_mask_driving_license
            13 -> R.drawable.pic_card_photo_mask_id_card
            14 -> R.drawable.pic_card_photo_mask_security_card
            15 -> R.drawable.pic_card_photo_mask_marriage_cetrificate
            16 -> R.drawable.pic_card_photo_mask_residence_permit
            17 -> R.drawable.pic_card_photo_mask_health_certificate
            21 -> R.drawable.pic_card_photo_mask_test_cet
            22 -> R.drawable.pic_card_photo_mask_test_public_servant
            23 -> R.drawable.pic_card_photo_mask_test_mandarin
            24 -> R.drawable.pic_card_photo_mask_test_postgraduate
            25 -> R.drawable.pic_card_photo_mask_test_adult_college
            26 -> R.drawable.pic_card_photo_mask_test_onjob_postgraduate
            27 -> R.drawable.pic_card_photo_mask_test_teach_certificate
            28 -> R.drawable.pic_card_photo_mask_test_legal_certificate
            else -> 0
        }
}
