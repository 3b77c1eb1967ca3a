/*
 * Checks EventKt.toBundle on an event with only a type and a position. A null client version code
 * leaves its key out, a null item id still gets a key with a null value, and exactly three keys
 * result.
 */
package `fun`.sandstorm.model.event

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventKtTest {
    @Test
    fun clientVersionCodeIsLeftOutWhenNull() {
        val bundle = EventKt.toBundle(Event(Event.CLICK_SHARE_ITEM, item_position = 2))
        assertFalse(bundle.containsKey("ClientVersionCode"))
        assertNull(bundle.getString("ItemId"))
        assertEquals(2, bundle.getInt("ItemPosition"))
        assertEquals(setOf("ItemId", "ClientVersion", "ItemPosition"), bundle.keySet())
    }
}
