package cn.talbenia.eqxiu.module.my.signin

import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import com.google.gson.reflect.TypeToken

/**
 * Passed to JsonUtils.fromJsonType to parse the "works" string as QuadeVik.
 */
class QuadeVikToken : TypeToken<QuadeVik>()
