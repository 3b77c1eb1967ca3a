/*
 * Event payload serialized by a Moshi-generated adapter, so the snake_case property names become
 * the JSON keys. The var fields are overwritten by EventLogger.sendEvent before sending.
 */
package `fun`.sandstorm.model.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Event(
        val type: String,
        val item_id: String? = null,
        var client_version: String? = null,
        var client_version_code: Int? = null,
        val item_position: Int = 0,
        val text: String? = null,
        var user_id: String? = null,
        var first_time_timestamp: Long = 0,
        var publisher_revenue: Double = 0.0
) {
    /**
     * Values for type; EventLogger lowercases them for Firebase event names.
     */
    companion object {
        const val CLICK_DOWNLOAD_ITEM = "CLICK_DOWNLOAD_ITEM"
        const val CLICK_BROWSE_ITEM = "CLICK_BROWSE_ITEM"
        const val CLICK_SHARE_ITEM = "CLICK_SHARE_ITEM"
        const val ADD_TEXT = "ADD_TEXT"
        const val CLICK_SEARCH_RESULT = "CLICK_SEARCH_RESULT"
        const val REPORT_ITEM = "REPORT_ITEM"
        const val AD_IMPRESSION = "AD_IMPRESSION"
    }
}
