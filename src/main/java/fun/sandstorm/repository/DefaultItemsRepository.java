package fun.sandstorm.repository;

import d4.Intrinsics;

import fun.sandstorm.model.ItemListResult;

import hc.EmptyList;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.util.concurrent.Callable;

public final class DefaultItemsRepository implements ItemsRepository {
  @Override // fun.sandstorm.repository.ItemsRepository
  public Single<ItemListResult> search(String query) {
    Intrinsics.checkNotNullParameter(query, "query");
    Callable<ItemListResult> callable = () -> new ItemListResult(EmptyList.INSTANCE);
    // This source never signals its observer
    SingleSource<ItemListResult> pending = observer -> {};
    // Merge emits the empty result and then waits for the pending source; singleOrError therefore
    // never completes, because the merged stream never terminates.
    return Single.merge(Single.fromCallable(callable), pending).singleOrError();
  }
}
