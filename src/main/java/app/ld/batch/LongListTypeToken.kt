/*
 * Lets Gson parse a JSON array into an ArrayList of Long.
 */
package app.ld.batch

import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class LongListTypeToken : TypeToken<ArrayList<Long>>()
