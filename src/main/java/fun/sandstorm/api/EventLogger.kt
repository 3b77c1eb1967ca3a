/*
 * Sends app events both to a REST endpoint through Retrofit and to Firebase Analytics, from one
 * shared singleton. init must run before sendEvent or screenName, because firebaseAnalytics and
 * userId are lateinit and throw UninitializedPropertyAccessException until it sets them. sendEvent
 * stamps the client version, the user id and the first-time timestamp onto each event. It then
 * queues an asynchronous POST, with this object receiving the result, and also forwards the event
 * to Firebase.
 */
package `fun`.sandstorm.api

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import `fun`.sandstorm.model.event.Event
import `fun`.sandstorm.model.event.EventKt
import java.util.Locale
import java.util.UUID
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object EventLogger : Callback<String> {

    const val USER_ID_KEY = "user_id"

    private var eventLoggerService: EventLoggerService

    private val retrofit: Retrofit = Retrofit.Builder().run {
        baseUrl(System.getProperty("events.api.url", "https://api.events.example/api/v2/"))
        addConverterFactory(MoshiConverterFactory.create())
        build()
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so retrofit above is
     * already built here; moving this block above it would read a null retrofit.
     */
    init {
        eventLoggerService = retrofit.create(EventLoggerService::class.java)
    }

    lateinit var userId: String

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    private var firstTimeTimestamp = 0L

    fun init(context: Context, firstTimeTimestamp: Long) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context.applicationContext)
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)

        // reuse the stored user id, or create and store a new one
        val prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        // On first launch a random UUID is created and saved with apply, a background write, so
        // later launches reuse the same id.
        userId = if (prefs.contains(USER_ID_KEY))
            prefs.getString(USER_ID_KEY, "error")!!
        else
            UUID.randomUUID().toString().also {
                prefs.edit().putString(USER_ID_KEY, it).apply()
            }
        firebaseAnalytics.setUserId(userId)
        this.firstTimeTimestamp = firstTimeTimestamp
    }

    fun sendEvent(event: Event) {
        // Mutates the caller's Event in place, overwriting these fields on every call.
        event.apply {
            client_version = "1.12.57"
            client_version_code = 11205700
            user_id = userId
            first_time_timestamp = this@EventLogger.firstTimeTimestamp
        }
        // The Firebase forward below happens immediately, whatever the network call's outcome
        // turns out to be.
        eventLoggerService.sendEvent(event).enqueue(this)
        forwardEvent(event)
    }

    private fun forwardEvent(event: Event) {
        // Locale.ROOT keeps lowercasing locale-independent: CLICK_SHARE_ITEM always becomes
        // click_share_item, even on a Turkish-locale device.
        firebaseAnalytics.logEvent(event.type.toLowerCase(Locale.ROOT), EventKt.toBundle(event))
    }

    override fun onFailure(call: Call<String>, t: Throwable) {
        Log.d("ResponseError", "Error")
    }

    override fun onResponse(call: Call<String>, response: Response<String>) {
        Log.d("Response", "response")
    }

    /**
     * Logs a screen_view whose screen_class is always MainActivity, whatever screen name is
     * passed.
     */
    fun screenName(screenName: String) {
        val bundle = Bundle().apply {
            putString("screen_name", screenName)
            putString("screen_class", "MainActivity")
        }
        firebaseAnalytics.logEvent("screen_view", bundle)
    }
}
