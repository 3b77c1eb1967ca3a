/*
 * Round-trips Event and Item through a plain Moshi instance and pins down the adapters' rules.
 * These are the key names and order on output, defaults for absent keys, skipping of unknown keys,
 * and rejection of a missing type or a null position.
 */
package `fun`.sandstorm.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import `fun`.sandstorm.model.event.Event
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** Event and Item through Moshi as Retrofit's MoshiConverterFactory builds it. */
class JsonAdaptersTest {
    private val moshi = Moshi.Builder().build()
    private val events = moshi.adapter(Event::class.java)
    private val items = moshi.adapter(Item::class.java)

    @Test
    fun eventsAreWrittenAndReadByTheGeneratedAdapter() {
        // The adapter's toString names the code-generated adapter, so these tests check that one
        // and not some other.
        assertEquals("GeneratedJsonAdapter(Event).nullSafe()", events.toString())
        val event = Event("ADD_TEXT", "drake.jpg", "1.12.57", 11205700, 3, "hi", "user", 42L, 0.5)
        val json = events.toJson(event)
        assertEquals(
            """{"type":"ADD_TEXT","item_id":"drake.jpg","client_version":"1.12.57","client_version_code":11205700,""" +
                """"item_position":3,"text":"hi","user_id":"user","first_time_timestamp":42,"publisher_revenue":0.5}""",
            json)
        assertEquals(event, events.fromJson(json))
    }

    @Test
    fun eventWithOnlyTypeGetsItsDefaultsAndUnknownKeysAreSkipped() {
        assertEquals(Event("REPORT_ITEM"), events.fromJson("""{"unknown":[1,{"a":2}],"type":"REPORT_ITEM"}"""))
    }

    @Test
    fun eventWithoutTypeOrWithNullPositionIsRejected() {
        assertThrows(JsonDataException::class.java) { events.fromJson("""{"item_id":"x"}""") }
        // A present but null item_position is an error, while leaving the key out keeps its
        // default, as the type-only event above shows.
        assertThrows(JsonDataException::class.java) { events.fromJson("""{"type":"ADD_TEXT","item_position":null}""") }
    }

    @Test
    fun itemsAreWrittenAndReadByTheGeneratedAdapter() {
        assertEquals("GeneratedJsonAdapter(Item).nullSafe()", items.toString())
        val item = Item("1", "cat", "https://x/cat.jpg", "https://x/cat-full.jpg", "search", "cat", "IMAGE")
        assertEquals(item, items.fromJson(items.toJson(item)))
    }

    @Test
    fun itemWithAbsentKeysKeepsTheirDefaults() {
        // Absent keys keep the constructor defaults, and the unknown "extra" key is ignored.
        assertEquals(Item(id = "7", url = "u"), items.fromJson("""{"id":"7","url":"u","extra":true}"""))
    }
}
