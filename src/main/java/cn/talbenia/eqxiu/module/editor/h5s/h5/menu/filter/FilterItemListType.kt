/*
 * Captures the generic ArrayList<FilterItem> type so Gson can parse filter lists.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.filter

import com.google.gson.reflect.TypeToken

internal class FilterItemListType : TypeToken<ArrayList<FilterItem>>()
