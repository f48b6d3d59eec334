/*
 * Carries the ArrayList of FolderBean type for Gson parsing of folder lists.
 */
package app.cloud

import cn.talbenia.eqxiu.lib.common.domain.FolderBean
import com.google.gson.reflect.TypeToken

class FolderListTypeToken : TypeToken<ArrayList<FolderBean>>()
