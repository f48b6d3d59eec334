/*
 * Gson TypeToken capturing ArrayList<VideoSample>, passed as the target type when parsing template
 * lists.
 */
package cn.talbenia.eqxiu.module.materials.picture.material

import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import com.google.gson.reflect.TypeToken

class TemplateListTypeToken : TypeToken<ArrayList<VideoSample>>()
