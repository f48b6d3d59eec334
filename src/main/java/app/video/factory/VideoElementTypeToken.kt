/*
 * Carries the VideoElement type for Gson parsing in VideoElementFactory.
 */
package app.video.factory

import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import com.google.gson.reflect.TypeToken

class VideoElementTypeToken: TypeToken<VideoElement>()
