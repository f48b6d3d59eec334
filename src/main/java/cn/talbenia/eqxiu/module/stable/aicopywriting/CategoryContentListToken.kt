/*
 * Gson type token for category content lists, declaring the same list type as
 * AiCategoryContentListToken.
 */
package cn.talbenia.eqxiu.module.stable.aicopywriting

import com.google.gson.reflect.TypeToken

class CategoryContentListToken : TypeToken<ArrayList<AiTextCategoryContent>>()
