/*
 * Converts Memes to and from a JSON object with one "memes" key holding a list of Item, the same
 * shape as the result wrapper above but under a different key.
 */
package `fun`.sandstorm.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import v8.y_2

import w8.f_2

import w9.v_2

/**
 * Adapter for [Memes].
 */
class MemesJsonAdapter(moshi: Moshi) : JsonAdapter<Memes>() {
  private val options: JsonReader.Options = JsonReader.Options.a("memes")
  private val listOfItemAdapter: JsonAdapter<List<Item>> = moshi.b(y_2.f(Item::class.java),
      v_2.b, "memes")

  override fun toString(): String {
    // 27 = 21 for the prefix, 5 for "Memes" and 1 for ')'.
    val sb = StringBuilder(27).append("GeneratedJsonAdapter(")
    return sb.append("Memes").append(')').toString()
  }

  override fun fromJson(reader: JsonReader): Memes {
    reader.b()
    var memes: List<Item>? = null
    while (reader.n()) {
      when (reader.T(options)) {
        -1 -> {
          reader.X()
          reader.Z()
        }
        0 -> {
          // An explicit JSON null for "memes" throws right here, while an absent key throws only
          // after the whole object has been read.
          memes = listOfItemAdapter.fromJson(reader) ?: throw f_2.j(
              "memes", "memes", reader)
        }
      }
    }
    reader.g()
    return Memes(
        memes = memes ?: throw f_2.e("memes", "memes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Memes?) {
    // Null values are refused; callers must wrap the adapter so that null never reaches this
    // point.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.o("memes")
    listOfItemAdapter.toJson(writer, value_.memes)
    writer.k()
  }
}
