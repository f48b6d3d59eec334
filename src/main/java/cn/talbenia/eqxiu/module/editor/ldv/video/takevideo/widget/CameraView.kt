package cn.talbenia.eqxiu.module.editor.ldv.video.takevideo.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The camera preview area of the take-video screen.
 */
class CameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
