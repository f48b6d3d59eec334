/*
 * Gson TypeToken subclass that captures VideoRenderStatus as a reflect Type for
 * JsonUtils.fromJsonType.
 */
package cn.talbenia.eqxiu.lib.common.operationdialog.download

import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderStatus
import com.google.gson.reflect.TypeToken

class VideoRenderStatusType : TypeToken<VideoRenderStatus>()
