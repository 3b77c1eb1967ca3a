package fun.sandstorm.repository;

import kotlin.jvm.internal.Intrinsics;

import fun.sandstorm.model.ItemListResult;

import kotlin.collections.EmptyList;

import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.Callable;

public final class DefaultItemsRepository implements ItemsRepository {
  @Override // fun.sandstorm.repository.ItemsRepository
  public Single<ItemListResult> search(String query) {
    Intrinsics.checkNotNullParameter(query, "query");
    Callable<ItemListResult> callable = () -> new ItemListResult(EmptyList.INSTANCE);
    return Single.fromCallable(callable);
  }
}
