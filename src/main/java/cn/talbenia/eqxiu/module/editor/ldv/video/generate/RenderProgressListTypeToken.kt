/*
 * Wraps ArrayList<VideoRenderProgress> for Gson so that the render-progress list can be parsed
 * with its full generic type.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.generate

import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderProgress
import com.google.gson.reflect.TypeToken

class RenderProgressListTypeToken : TypeToken<ArrayList<VideoRenderProgress>>()
