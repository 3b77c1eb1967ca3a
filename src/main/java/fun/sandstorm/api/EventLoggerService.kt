/*
 * Retrofit contract that POSTs an Event as JSON to event.php, with a fixed client header and a
 * locale header taken from the device default unless one is passed.
 */
package `fun`.sandstorm.api

import `fun`.sandstorm.model.event.Event
import java.util.Locale
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface EventLoggerService {

    @Headers("client: mobileclient")
    @POST("event.php")
    fun sendEvent(@Body event: Event, @Header("locale") locale: String = Locale.getDefault().toString()): Call<String>
}
