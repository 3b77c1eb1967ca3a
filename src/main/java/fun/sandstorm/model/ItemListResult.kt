/*
 * Holds the item list of one search as one value.
 */
package `fun`.sandstorm.model

data class ItemListResult(val result: List<Item>)
