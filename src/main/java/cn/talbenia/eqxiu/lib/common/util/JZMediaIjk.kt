package cn.talbenia.eqxiu.lib.common.util

import cn.jzvd.JZMediaSystem
import cn.jzvd.Jzvd

/**
 * Media engine of the video views. This build has no IJK player; playback goes through the
 * platform MediaPlayer engine of the video player library.
 */
class JZMediaIjk(jzvd: Jzvd) : JZMediaSystem(jzvd)
