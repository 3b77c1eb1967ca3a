package `fun`.sandstorm.model

import com.squareup.moshi.JsonClass

/**
 * The seven JSON keys come first, in the order ItemJsonAdapter reads them; the last three
 * properties are not JSON keys and keep their defaults when read from JSON.
 */
@JsonClass(generateAdapter = true)
data class Item(
        val id: String? = null,
        val name: String? = null,
        val url: String? = null,
        val fullSizeUrl: String? = null,
        val queryType: String? = null,
        val queryTerms: String? = null,
        val type: String? = null,
        val mediaType: String? = null,
        val width: Int = 0,
        val height: Int = 0
)
