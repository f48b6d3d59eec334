/*
 * Gson type token that ImageCompressPresenter uses to parse the temperature obj string.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.imagecompress

import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.TemperatureBean
import com.google.gson.reflect.TypeToken

class TemperatureTypeToken : TypeToken<TemperatureBean?>()
