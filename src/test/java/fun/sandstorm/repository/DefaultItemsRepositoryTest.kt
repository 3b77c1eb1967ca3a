/*
 * Checks that DefaultItemsRepository.search emits exactly one empty ItemListResult for a query and
 * completes within 5 seconds.
 */
package `fun`.sandstorm.repository

import `fun`.sandstorm.model.ItemListResult
import java.util.concurrent.TimeUnit
import org.junit.Test

class DefaultItemsRepositoryTest {
    @Test
    fun searchEmitsItsResultAndCompletes() {
        val repository: ItemsRepository = DefaultItemsRepository()
        repository.search("cat").test()
            .awaitDone(5, TimeUnit.SECONDS)
            .assertValue(ItemListResult(emptyList()))
            .assertComplete()
    }
}
