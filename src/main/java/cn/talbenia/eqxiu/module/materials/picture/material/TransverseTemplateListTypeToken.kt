/*
 * Gson TypeToken for ArrayList<VideoSample>, used when parsing transverse template lists.
 */
package cn.talbenia.eqxiu.module.materials.picture.material

import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import com.google.gson.reflect.TypeToken

class TransverseTemplateListTypeToken : TypeToken<ArrayList<VideoSample>>()
