/*
 * Item search: a query gives one ItemListResult through a Single.
 */
package `fun`.sandstorm.repository

import `fun`.sandstorm.model.ItemListResult
import io.reactivex.rxjava3.core.Single

interface ItemsRepository {
    fun search(query: String): Single<ItemListResult>
}
