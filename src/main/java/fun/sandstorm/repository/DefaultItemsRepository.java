/*
 * Each subscription runs the callable and yields a result with an empty list; the query is only
 * checked for null.
 */
package fun.sandstorm.repository;

import kotlin.jvm.internal.Intrinsics;

import fun.sandstorm.model.ItemListResult;

import kotlin.collections.EmptyList;

import io.reactivex.rxjava3.core.Single;

public final class DefaultItemsRepository implements ItemsRepository {
  @Override
  public Single<ItemListResult> search(String query) {
    Intrinsics.checkNotNullParameter(query, "query");
    return Single.fromCallable(() -> new ItemListResult(EmptyList.INSTANCE));
  }
}
