package cn.talbenia.eqxiu.module.work.loadpage.setting

import android.graphics.Bitmap
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

/**
 * 背景图片
 */
internal class BackgroundImageTarget(private val info: ImageInfo?, private val activity: CustomLoadPageSettingActivity) : SimpleTarget<Bitmap>() {
    /**
     * Nothing is set while the background colour is being edited, so an image that finishes
     * loading late cannot overwrite it.
     */
    override fun onResourceReady(bitmap: Bitmap?, animation: GlideAnimation<in Bitmap>?) {
        if (bitmap == null) {
            return
        }
        if (info == null) {
            if (!activity.isBgColorEditing) {
                activity.ivBgOverlay.setImageBitmap(bitmap)
                activity.ivBgChangePic.setImageBitmap(bitmap)
            }
        } else {
            // createBitmap throws when the crop region falls outside the bitmap or has a size of
            // zero or less; the catch then shows the uncropped image instead.
            try {
                if (!activity.isBgColorEditing) {
                    // 按裁剪区域截取图片
                    val changeBitmap = Bitmap.createBitmap(bitmap, info.left, info.top, info.width, info.height)
                    activity.ivBgChangePic.setImageBitmap(changeBitmap)
                    activity.ivBgOverlay.setImageBitmap(changeBitmap)
                    activity.ivBgOverlay.alpha = 1.0f
                }
            } catch (e: Exception) {
                if (!activity.isBgColorEditing) {
                    activity.ivBgChangePic.setImageBitmap(bitmap)
                    activity.ivBgOverlay.setImageBitmap(bitmap)
                    activity.ivBgOverlay.alpha = 1.0f
                }
            }

        }
    }

}

/**
 * logo
 */
internal class LogoImageTarget(private val info: ImageInfo?, private val activity: CustomLoadPageSettingActivity) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(bitmap: Bitmap?, animation: GlideAnimation<in Bitmap>?) {
        if (bitmap == null) {
            return
        }
        if (info == null) {
            activity.ivSetPageLogo.setImageBitmap(bitmap)
        } else {
            // Same crop with fallback as the background, but the logo is always set, even while
            // the colour is being edited.
            try {
                // 按裁剪区域截取图片
                val changeBitmap = Bitmap.createBitmap(bitmap, info.left, info.top, info.width, info.height)
                activity.ivSetPageLogo.setImageBitmap(changeBitmap)
            } catch (e: Exception) {
                activity.ivSetPageLogo.setImageBitmap(bitmap)
            }

        }
    }

}
