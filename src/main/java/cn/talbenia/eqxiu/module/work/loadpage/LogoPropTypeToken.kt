/*
 * Gson type token for PropMap.LogoProp, used when restoring logo settings from JSON.
 */
package cn.talbenia.eqxiu.module.work.loadpage

import cn.talbenia.eqxiu.lib.common.domain.PropMap
import com.google.gson.reflect.TypeToken

class LogoPropTypeToken : TypeToken<PropMap.LogoProp>()
