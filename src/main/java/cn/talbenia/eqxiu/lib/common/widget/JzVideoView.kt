package cn.talbenia.eqxiu.lib.common.widget

import android.content.Context
import android.util.AttributeSet
import cn.jzvd.JzvdStd

/**
 * Video player view (standard player UI with thumbnail, play button and progress).
 */
class JzVideoView : JzvdStd {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
