/*
 * Supplier that returns a new, empty list of transition items on each call.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor

import cn.talbenia.eqxiu.lib.common.domain.video.VideoTransItem

internal val VideoTransDataInitializer: () -> ArrayList<VideoTransItem> = { arrayListOf() }
