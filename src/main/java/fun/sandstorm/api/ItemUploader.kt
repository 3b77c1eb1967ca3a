/*
 * Uploads an Item with a Retrofit client configured the same way as EventLogger's, and returns the
 * server's reply as a string.
 */
package `fun`.sandstorm.api

import `fun`.sandstorm.model.Item
import java.io.IOException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object ItemUploader {

    private val retrofit: Retrofit = Retrofit.Builder().run {
        baseUrl(System.getProperty("events.api.url", "https://api.events.example/api/v2/"))
        addConverterFactory(MoshiConverterFactory.create())
        build()
    }

    /**
     * Declared var, so callers can replace the service implementation.
     */
    var itemUploaderService: ItemUploaderService = retrofit.create(ItemUploaderService::class.java)

    /**
     * execute blocks the calling thread, so Android forbids calling this on the main thread;
     * body()!! throws NullPointerException on a non-2xx response.
     */
    @Throws(IOException::class)
    fun uploadItem(item: Item): String = itemUploaderService.uploadItem(item).execute().body()!!
}
