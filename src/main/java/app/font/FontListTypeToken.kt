/*
 * Carries the type ArrayList<FontReplaceDomain> so fetchSimilarFonts can parse the "list" field
 * into it.
 */
package app.font

import cn.talbenia.eqxiu.lib.common.domain.FontReplaceDomain
import com.google.gson.reflect.TypeToken

class FontListTypeToken : TypeToken<ArrayList<FontReplaceDomain>>()
