/*
 * Converts TopSearchesResult to and from a JSON object with "success" and "data" keys, where
 * "data" is itself a Memes object handed to a nested Memes adapter from Moshi. Both values are
 * required on read: a null or missing key throws instead of producing a result.
 */
package `fun`.sandstorm.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import w8.f_2

import w9.v_2

/**
 * Adapter for [TopSearchesResult].
 */
class TopSearchesResultJsonAdapter(moshi: Moshi) : JsonAdapter<TopSearchesResult>() {
  private val options: JsonReader.Options = JsonReader.Options.a("success", "data")
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.b(Boolean::class.javaPrimitiveType,
      v_2.b, "success")
  private val memesAdapter: JsonAdapter<Memes> = moshi.b(Memes::class.java, v_2.b, "data")

  override fun toString(): String {
    // 39 = 21 prefix characters + 17 for "TopSearchesResult" + 1 for ')'.
    val sb = StringBuilder(39).append("GeneratedJsonAdapter(")
    return sb.append("TopSearchesResult").append(')').toString()
  }

  override fun fromJson(reader: JsonReader): TopSearchesResult {
    reader.b()
    var success: Boolean? = null
    // Named data_ rather than data; the error calls pass "data_" as the property name and "data"
    // as the JSON key.
    var data_: Memes? = null
    while (reader.n()) {
      when (reader.T(options)) {
        -1 -> {
          reader.X()
          reader.Z()
        }
        0 -> {
          success = booleanAdapter.fromJson(reader) ?: throw f_2.j(
              "success", "success", reader)
        }
        1 -> {
          data_ = memesAdapter.fromJson(reader) ?: throw f_2.j("data_", "data",
              reader)
        }
      }
    }
    reader.g()
    return TopSearchesResult(
        success = success ?: throw f_2.e("success", "success", reader),
        data = data_ ?: throw f_2.e("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TopSearchesResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.o("success")
    // success is written before data, the same order the keys have in options.
    booleanAdapter.toJson(writer, value_.success)
    writer.o("data")
    memesAdapter.toJson(writer, value_.data)
    writer.k()
  }
}
