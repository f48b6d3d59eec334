package app.quadevik

import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import com.google.gson.reflect.TypeToken

/**
 * Subclass keeps List<QuadeVik> visible to Gson despite type erasure.
 */
class QuadeVikListTypeToken : TypeToken<List<QuadeVik>>()
