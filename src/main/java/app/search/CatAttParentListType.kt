/*
 * Gson type token for a list of CatFilterBean.CatAttParentBean entries.
 */
package app.search

import cn.talbenia.eqxiu.lib.common.domain.CatFilterBean
import com.google.gson.reflect.TypeToken

internal class CatAttParentListType : TypeToken<List<CatFilterBean.CatAttParentBean>>()
