/*
 * Maps ItemListResult to and from a JSON object whose single "result" key holds a list of Item,
 * with the list handled by an adapter obtained from Moshi at construction.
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
 * Adapter for [ItemListResult].
 */
class ItemListResultJsonAdapter(moshi: Moshi) : JsonAdapter<ItemListResult>() {
  private val options: JsonReader.Options = JsonReader.Options.a("result")
  private val listOfItemAdapter: JsonAdapter<List<Item>> = moshi.b(y_2.f(Item::class.java),
      v_2.b, "result")

  override fun toString(): String {
    // 36 = 21 characters of prefix + 14 for "ItemListResult" + 1 for ')'.
    val sb = StringBuilder(36).append("GeneratedJsonAdapter(")
    return sb.append("ItemListResult").append(')').toString()
  }

  override fun fromJson(reader: JsonReader): ItemListResult {
    reader.b()
    var result: List<Item>? = null
    while (reader.n()) {
      // Only branch 0 stores a value; any name outside options takes the -1 branch, which leaves
      // result untouched.
      when (reader.T(options)) {
        -1 -> {
          reader.X()
          reader.Z()
        }
        0 -> {
          result = listOfItemAdapter.fromJson(reader) ?: throw f_2.j(
              "result", "result", reader)
        }
      }
    }
    reader.g()
    // A missing "result" key, like an explicit null caught earlier, means no ItemListResult is
    // built; both paths throw.
    return ItemListResult(
        result = result ?: throw f_2.e("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ItemListResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.o("result")
    listOfItemAdapter.toJson(writer, value_.result)
    writer.k()
  }
}
