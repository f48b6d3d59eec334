/*
 * Holds the fixed set of animation choices shown by AnimationMenu and turns a chosen type string
 * into an animation started on a widget. createAnimationTypes builds a new list on each call, and
 * that list's order sets the adapter positions. applyAnimation maps the same type strings to
 * AnimFactory calls and passes duration and delay through unchanged.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.animmenu

import android.text.TextUtils
import anim.AnimFactory
import app.res4.DrawableRes
import app.res4.StringIds
import cn.talbenia.eqxiu.lib.common.domain.AnimationType
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget

object AnimationTypes {

    fun createAnimationTypes(): List<AnimationType> {
        val animationTypes = ArrayList<AnimationType>()
        // Must stay first, because AnimationMenu treats position 0 as "none" both for clicks and
        // as the fallback in indexOfAnimType.
        animationTypes.add(AnimationType("", StringIds.no_anim, DrawableRes.ic_no_animation_new))
        animationTypes.add(AnimationType("1", StringIds.move_in_up, DrawableRes.anim_move_in_up))
        animationTypes.add(AnimationType("1_2", StringIds.move_in_down, DrawableRes.anim_move_in_down))
        animationTypes.add(AnimationType("1_3", StringIds.move_in_left, DrawableRes.anim_move_in_left))
        animationTypes.add(AnimationType("1_4", StringIds.move_in_right, DrawableRes.anim_move_in_right))
        animationTypes.add(AnimationType("4", StringIds.zoom_in, DrawableRes.anim_zoom_in))
        animationTypes.add(AnimationType("0", StringIds.fade_in, DrawableRes.anim_fade_in))
        animationTypes.add(AnimationType("10", StringIds.fade_out, DrawableRes.anim_fade_out))
        animationTypes.add(AnimationType("7", StringIds.rotation, DrawableRes.anim_rotation))
        animationTypes.add(AnimationType("9", StringIds.dangle, DrawableRes.anim_dangle))
        animationTypes.add(AnimationType("8", StringIds.reversion, DrawableRes.anim_reversion))
        animationTypes.add(AnimationType("11", StringIds.flip_over, DrawableRes.anim_flip_over))
        return animationTypes
    }

    fun applyAnimation(animType: String, animTime: Float, delayTime: Float, baseWidget: BaseWidget) {
        // An empty type returns before startAnimation, so nothing is started on the widget.
        if (TextUtils.isEmpty(animType)) {
            return
        }
        // The four move-in types differ only in the integer passed to moveIn. Each of the other
        // types has its own factory method.
        val animation = when (animType) {
            "" -> return
            "0" -> AnimFactory.fadeIn(animTime, delayTime)
            "1" -> AnimFactory.moveIn(1, animTime, delayTime)
            "1_2" -> AnimFactory.moveIn(3, animTime, delayTime)
            "1_3" -> AnimFactory.moveIn(0, animTime, delayTime)
            "1_4" -> AnimFactory.moveIn(2, animTime, delayTime)
            "4" -> AnimFactory.zoomIn(animTime, delayTime)
            "7" -> AnimFactory.rotation(animTime, delayTime)
            "8" -> AnimFactory.reversion(animTime, delayTime, baseWidget.width / 2f, baseWidget.height / 2f)
            "9" -> AnimFactory.dangle(animTime, delayTime)
            "10" -> AnimFactory.fadeOut(animTime, delayTime)
            "11" -> AnimFactory.flipOver(animTime, delayTime, baseWidget.width / 2f, baseWidget.height / 2f)
            else -> null
        }
        baseWidget.startAnimation(animation)
    }
}
