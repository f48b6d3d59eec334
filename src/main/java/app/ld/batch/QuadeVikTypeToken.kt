package app.ld.batch

import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import com.google.gson.reflect.TypeToken

/**
 * Gives JsonUtils.fromJsonType a reflective Type for parsing QuadeVik.
 */
class QuadeVikTypeToken : TypeToken<QuadeVik>()
