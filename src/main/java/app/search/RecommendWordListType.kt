/*
 * Gson type token for a list of strings, used for recommended words.
 */
package app.search

import com.google.gson.reflect.TypeToken

internal class RecommendWordListType : TypeToken<List<String>>() {
}
