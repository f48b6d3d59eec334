/*
 * Gson type token for a list of strings, used for search words.
 */
package app.search

import com.google.gson.reflect.TypeToken

internal class StringListType : TypeToken<List<String>>()
