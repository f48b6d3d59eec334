/*
 * Gson type token holding the generic type ArrayList<FolderBean>, used to parse folder lists.
 */
package app.photo

import cn.talbenia.eqxiu.lib.common.domain.FolderBean
import com.google.gson.reflect.TypeToken

class FolderListTypeToken : TypeToken<ArrayList<FolderBean>>()
