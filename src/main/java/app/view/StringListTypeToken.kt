/*
 * Carries the List<String> type so Gson can parse tag lists.
 */
package app.view

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
