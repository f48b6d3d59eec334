/*
 * Gson type token for a nullable ArrayList of nullable Photo objects.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark

import cn.talbenia.eqxiu.lib.common.domain.Photo
import com.google.gson.reflect.TypeToken

class PhotoListTypeToken : TypeToken<ArrayList<Photo?>?>()
