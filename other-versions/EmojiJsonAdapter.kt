/*
 * Reads and writes Emoji as a JSON object with "emoji" and "aliases" keys, passing each value to a
 * String or List<String> adapter built from the Moshi given at construction. fromJson gathers both
 * fields over the whole loop and builds Emoji only after the object ends, so key order in the
 * input does not matter.
 */
package `fun`.sandstorm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import v8.y_2

import w8.f_2

import w9.v_2

/**
 * Adapter for [Emoji].
 */
class EmojiJsonAdapter(moshi: Moshi) : JsonAdapter<Emoji>() {
  /**
   * Branches 0 and 1 in fromJson follow the positions of "emoji" and "aliases" in this list, so
   * the two must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.a("emoji", "aliases")
  private val stringAdapter: JsonAdapter<String> = moshi.b(String::class.java, v_2.b, "emoji")
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.b(y_2.f(String::class.java),
      v_2.b, "aliases")

  override fun toString(): String {
    // Capacity 27 is the exact output length: 21 characters of prefix, 5 for the name and 1 for
    // the closing parenthesis.
    val sb = StringBuilder(27).append("GeneratedJsonAdapter(")
    return sb.append("Emoji").append(')').toString()
  }

  override fun fromJson(reader: JsonReader): Emoji {
    reader.b()
    var emoji: String? = null
    var aliases: List<String>? = null
    while (reader.n()) {
      when (reader.T(options)) {
        -1 -> {
          reader.X()
          reader.Z()
        }
        0 -> {
          emoji = stringAdapter.fromJson(reader) ?: throw f_2.j("emoji",
              "emoji", reader)
        }
        1 -> {
          aliases = listOfStringAdapter.fromJson(reader) ?: throw f_2.j("aliases",
              "aliases", reader)
        }
      }
    }
    reader.g()
    // A key absent from the object leaves its local null, which throws here instead of building a
    // partial Emoji.
    return Emoji(
        emoji = emoji ?: throw f_2.e("emoji", "emoji", reader),
        aliases = aliases ?: throw f_2.e("aliases", "aliases", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Emoji?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.o("emoji")
    stringAdapter.toJson(writer, value_.emoji)
    writer.o("aliases")
    listOfStringAdapter.toJson(writer, value_.aliases)
    writer.k()
  }
}
