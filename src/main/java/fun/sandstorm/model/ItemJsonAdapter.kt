/*
 * Reads and writes Item as a JSON object of seven optional string keys, all through one nullable
 * String adapter. fromJson records which keys appeared in a bitmask: when all seven are present it
 * calls Item's constructor directly, otherwise it uses a constructor taking extra int arguments
 * and a marker, found by reflection and cached in constructorRef. toJson names all seven keys in a
 * fixed order and hands null values to the adapter unchanged.
 */
package `fun`.sandstorm.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

/**
 * Adapter for [Item].
 */
class ItemJsonAdapter(moshi: Moshi) : JsonAdapter<Item>() {
  /**
   * Each name's index here is its branch number in fromJson and also picks the bit it clears in
   * mask0: index n clears the bit of value 2^n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "url", "fullSizeUrl",
      "queryType", "queryTerms", "type")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Filled by the first fromJson call that needs it; volatile so other threads see the cached
   * constructor, and a race at worst repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Item>? = null

  override fun toString(): String {
    return StringBuilder(26).append("GeneratedJsonAdapter(").append("Item").append(')').toString()
  }

  override fun fromJson(reader: JsonReader): Item {
    var id: String? = null
    var name: String? = null
    var url: String? = null
    var fullSizeUrl: String? = null
    var queryType: String? = null
    var queryTerms: String? = null
    var type: String? = null
    // Starts with every bit set; each key read clears its own bit even when its value is null, so
    // a bit still set means that key was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Names outside options are skipped along with their values, so extra keys in the input
          // are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          fullSizeUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          queryType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          queryTerms = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
      }
    }
    reader.endObject()
    // -128 is -1 with the low seven bits cleared, meaning all seven keys were seen; if only "type"
    // is missing, bit 64 stays set, mask0 is -64 and the else branch runs.
    if (mask0 == -128) {
      return Item(
          id = id,
          name = name,
          url = url,
          fullSizeUrl = fullSizeUrl,
          queryType = queryType,
          queryTerms = queryTerms,
          type = type
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          Item::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The eighth String slot gets null and mask0 fills the last int slot, so the constructor can
      // tell absent keys from explicit nulls.
      return localConstructor.newInstance(
          id,
          name,
          url,
          fullSizeUrl,
          queryType,
          queryTerms,
          type,
          null,
          0,
          0,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Item?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("fullSizeUrl")
    nullableStringAdapter.toJson(writer, value_.fullSizeUrl)
    writer.name("queryType")
    nullableStringAdapter.toJson(writer, value_.queryType)
    writer.name("queryTerms")
    nullableStringAdapter.toJson(writer, value_.queryTerms)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
