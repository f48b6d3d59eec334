/*
 * Lists the background choices for a card photo, where each entry pairs a title, a type code equal
 * to its list position, a preview icon and the Drawable used as the fill. The list is built once
 * in the companion's init block, the first time the companion is used, and getBgList returns that
 * same list to every caller. Solid colours are ColorDrawables, while the gradient and radial
 * entries come from drawable resources through ViewUtils.getDrawable.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.cardphoto

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import cn.talbenia.eqxiu.module.editor.ldv.R
import app.util.ViewUtils
import java.io.Serializable

/**
 * bg is one Drawable object per entry shared by every user, so state set on it, such as bounds or
 * alpha, applies wherever that entry is drawn.
 */
data class CardPhotoBgBean(val title: String, val type: Int, val iconResId: Int, val bg: Drawable) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
        private val cardPhotoBgList = ArrayList<CardPhotoBgBean>()

        /**
         * Order matters: type runs from 0 to 17 in add order, so an index into the list and the
         * type code select the same entry. Color.parseColor throws IllegalArgumentException on a
         * malformed string, which would make the whole companion initialisation fail.
         */
        init {
            cardPhotoBgList.add(CardPhotoBgBean("白底", 0, R.drawable.ic_card_photo_bg0, ColorDrawable(Color.WHITE)))
            cardPhotoBgList.add(CardPhotoBgBean("淡蓝底", 1, R.drawable.ic_card_photo_bg1, ColorDrawable(Color.parseColor("#8dcfff"))))
            cardPhotoBgList.add(CardPhotoBgBean("红底", 2, R.drawable.ic_card_photo_bg2, ColorDrawable(Color.parseColor("#a7181d"))))
            cardPhotoBgList.add(CardPhotoBgBean("蓝底", 3, R.drawable.ic_card_photo_bg3, ColorDrawable(Color.parseColor("#3e56c4"))))
            cardPhotoBgList.add(CardPhotoBgBean("渐变蓝", 4, R.drawable.ic_card_photo_bg4, ViewUtils.getDrawable(R.drawable.shape_gradient_card_photo4)))
            cardPhotoBgList.add(CardPhotoBgBean("渐变紫", 5, R.drawable.ic_card_photo_bg5, ViewUtils.getDrawable(R.drawable.shape_gradient_card_photo5)))
            cardPhotoBgList.add(CardPhotoBgBean("径向红", 6, R.drawable.ic_card_photo_bg6, ViewUtils.getDrawable(R.drawable.shape_gradient_card_photo6)))
            cardPhotoBgList.add(CardPhotoBgBean("径向蓝", 7, R.drawable.ic_card_photo_bg7, ViewUtils.getDrawable(R.drawable.shape_gradient_card_photo7)))
            cardPhotoBgList.add(CardPhotoBgBean("径向灰", 8, R.drawable.ic_card_photo_bg8, ViewUtils.getDrawable(R.drawable.shape_gradient_card_photo8)))
            cardPhotoBgList.add(CardPhotoBgBean("大红底", 9, R.drawable.ic_card_photo_bg9, ColorDrawable(Color.parseColor("#e72112"))))
            cardPhotoBgList.add(CardPhotoBgBean("蓝灰底", 10, R.drawable.ic_card_photo_bg10, ColorDrawable(Color.parseColor("#767889"))))
            cardPhotoBgList.add(CardPhotoBgBean("淡蓝灰", 11, R.drawable.ic_card_photo_bg11, ColorDrawable(Color.parseColor("#a4b8e4"))))
            cardPhotoBgList.add(CardPhotoBgBean("黄底", 12, R.drawable.ic_card_photo_bg12, ColorDrawable(Color.parseColor("#d89b60"))))
            cardPhotoBgList.add(CardPhotoBgBean("粉底", 13, R.drawable.ic_card_photo_bg13, ColorDrawable(Color.parseColor("#f8e2e5"))))
            cardPhotoBgList.add(CardPhotoBgBean("枣红", 14, R.drawable.ic_card_photo_bg14, ColorDrawable(Color.parseColor("#9a504f"))))
            cardPhotoBgList.add(CardPhotoBgBean("紫色", 15, R.drawable.ic_card_photo_bg15, ColorDrawable(Color.parseColor("#8f67aa"))))
            cardPhotoBgList.add(CardPhotoBgBean("沙绿", 16, R.drawable.ic_card_photo_bg16, ColorDrawable(Color.parseColor("#047482"))))
            cardPhotoBgList.add(CardPhotoBgBean("墨绿", 17, R.drawable.ic_card_photo_bg17, ColorDrawable(Color.parseColor("#274355"))))
        }

        /**
         * Returns the live list, so changes a caller makes to it stay in place for every later
         * caller in the process.
         */
        fun getBgList(): ArrayList<CardPhotoBgBean> = cardPhotoBgList
    }
}
