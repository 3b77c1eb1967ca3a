/*
 * Checks the network and analytics jobs against the local API server: events sent by EventLogger
 * reaching event.php, screen views, item uploads and the ranking refresh. Each test starts with
 * EventLogger initialised at first-run time 1234. Event delivery is asynchronous, so receivedFor
 * polls the server. Analytics output is read from log lines under the FirebaseAnalytics tag.
 */
package `fun`.sandstorm.api

import `fun`.sandstorm.model.Item
import `fun`.sandstorm.model.event.Event
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class NetworkJobsTest {
    private val server = ApiStandIn.server

    @Before
    fun initEventLogger() {
        EventLogger.init(RuntimeEnvironment.getApplication(), 1234L)
    }

    /**
     * Polls every 20 ms until count events with this item_id have arrived or 10 s pass, then
     * returns what it has, so a shortfall fails an assert instead of hanging.
     */
    private fun receivedFor(itemId: String, count: Int = 1): List<apiserver.ApiServer.ReceivedEvent> {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            val received = synchronized(server.events) { server.events.filter { it.body()["item_id"] == itemId } }
            if (received.size >= count || System.currentTimeMillis() > deadline) return received
            Thread.sleep(20)
        }
    }

    private fun firebaseLog() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

    @Test
    fun sendEventReachesEventPhpAndFirebase() {
        // The event is built with client version "0" and no user id, yet the expected body carries
        // 1.12.57, the logger's user id and first-run time 1234.
        EventLogger.sendEvent(Event(Event.CLICK_SHARE_ITEM, item_id = "drake.jpg", client_version = "0", item_position = 4))

        val received = receivedFor("drake.jpg").single()
        assertEquals(Locale.getDefault().toString(), received.locale())
        // The server parses the body into a plain Map, where Moshi reads every JSON number as a
        // Double, so position 4 is expected as 4.0.
        assertEquals(
            mapOf("type" to "CLICK_SHARE_ITEM", "item_id" to "drake.jpg", "client_version" to "1.12.57",
                "client_version_code" to 11205700.0, "item_position" to 4.0,
                "user_id" to EventLogger.userId, "first_time_timestamp" to 1234.0, "publisher_revenue" to 0.0),
            received.body())
        val forwarded = firebaseLog().single { it.startsWith("click_share_item ") }
        for (entry in listOf("ItemId=drake.jpg", "ClientVersion=1.12.57", "ClientVersionCode=11205700", "ItemPosition=4",
                "user_id=${EventLogger.userId}")) {
            assertTrue(forwarded, forwarded.contains(entry))
        }
    }

    @Test
    fun screenNameLogsScreenView() {
        EventLogger.screenName("ImageEdit")
        val logged = firebaseLog().single { it.startsWith("screen_view ") }
        assertTrue(logged, logged.contains("screen_name=ImageEdit") && logged.contains("screen_class=MainActivity"))
    }

    @Test
    fun uploadItemPostsTheItemAndReturnsTheAnswer() {
        val item = Item("up-1", "cat", "https://media.example/img/cat.jpg", type = "IMAGE")
        assertEquals("up-1", ItemUploader.uploadItem(item))
        assertEquals(
            mapOf("id" to "up-1", "name" to "cat", "url" to "https://media.example/img/cat.jpg", "type" to "IMAGE"),
            server.items.last())
    }

    @Test
    fun refreshRankingGivesTheRankingOfTheEventsSent() {
        // Six events give counts rank-a 3, rank-c 2 and rank-b 1, so the ranking, most events
        // first, is a, c, b whatever the send order.
        for (itemId in listOf("rank-b", "rank-c", "rank-c", "rank-a", "rank-a", "rank-a")) {
            EventLogger.sendEvent(Event(Event.CLICK_BROWSE_ITEM, item_id = itemId))
        }
        receivedFor("rank-a", 3)
        receivedFor("rank-b")
        receivedFor("rank-c", 2)

        val answered = CountDownLatch(1)
        var ranking: String? = null
        RankingRefresh.INSTANCE.refreshRanking(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                ranking = response.body()
                answered.countDown()
            }

            override fun onFailure(call: Call<String>, t: Throwable) = answered.countDown()
        })
        assertTrue(answered.await(10, TimeUnit.SECONDS))
        // Other tests' item ids share the same server, so only the rank- ids are compared.
        assertEquals(listOf("rank-a", "rank-c", "rank-b"), ranking!!.split(",").filter { it.startsWith("rank-") })
    }
}
