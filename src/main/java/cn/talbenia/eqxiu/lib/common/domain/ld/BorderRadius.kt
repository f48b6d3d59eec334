/*
 * Serializable model of four per-corner flags plus a value string; Gson reads each flag through
 * BooleanTypeAdapter, so numbers and numeric strings are accepted as well as booleans.
 */
package cn.talbenia.eqxiu.lib.common.domain.ld

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.io.Serializable

data class BorderRadius(
  @JsonAdapter(BooleanTypeAdapter::class)
  var lt: Boolean? = false,
  @JsonAdapter(BooleanTypeAdapter::class)
  var rt: Boolean? = false,
  @JsonAdapter(BooleanTypeAdapter::class)
  var lb: Boolean? = false,
  @JsonAdapter(BooleanTypeAdapter::class)
  var rb: Boolean? = false,
  var `val`: String? = ""
) : Serializable {
  /**
   * Reads a boolean that may also arrive as a number or numeric string (positive means true).
   */
  class BooleanTypeAdapter : TypeAdapter<Boolean>() {
    @Throws(IOException::class)
    override fun read(inData: JsonReader): Boolean {
      val peek = inData.peek()
      return when (peek) {
        JsonToken.NUMBER -> {
          // Any positive integer counts as true, so 2 reads as true and 0 or -1 as false.
          inData.nextInt() > 0
        }
        JsonToken.STRING -> {
          // The elvis binds before the comparison, so "3" reads as true, while "0", "-1" and
          // unparsable text like "abc" read as false.
          inData.nextString().toIntOrNull() ?: 0 > 0
        }
        JsonToken.BOOLEAN -> {
          inData.nextBoolean()
        }
        else -> {
          // Tokens other than number, string or boolean give false.
          false
        }
      }
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, b: Boolean?) {
      // A null flag is written as JSON null; otherwise the flag is written as a plain boolean, so
      // numeric input is written back as true or false.
      if (b == null) {
        out.nullValue()
        return
      }
      out.value(b)
    }
  }

  companion object {
    private const val serialVersionUID = 1L
  }
}
