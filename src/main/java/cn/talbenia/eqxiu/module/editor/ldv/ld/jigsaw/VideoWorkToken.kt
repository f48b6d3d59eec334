/*
 * Gson type token used to parse one VideoWork object.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw

import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork

import com.google.gson.reflect.TypeToken

class VideoWorkToken : TypeToken<VideoWork>()
