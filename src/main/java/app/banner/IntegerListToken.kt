/*
 * A Gson TypeToken that carries the List<Int> type for JSON parsing.
 */
package app.banner

import com.google.gson.reflect.TypeToken

internal class IntegerListToken : TypeToken<List<Int>>()
