/*
 * Retrofit contract that POSTs an Item as JSON to item.php, with a fixed client header and a
 * locale header that defaults to the device locale.
 */
package `fun`.sandstorm.api

import `fun`.sandstorm.model.Item
import java.util.Locale
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface ItemUploaderService {

    @Headers("client: mobileclient")
    @POST("item.php")
    fun uploadItem(@Body item: Item, @Header("locale") locale: String = Locale.getDefault().toString()): Call<String>
}
