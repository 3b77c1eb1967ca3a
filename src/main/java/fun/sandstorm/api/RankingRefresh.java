/*
 * Holds one shared Retrofit client for the ranking refresh endpoint, built once when the class
 * loads, with its base URL taken from a system property or a fixed fallback. refreshRanking sends
 * the request asynchronously through the service created from RankingRefreshService. The service
 * lives in a static field, so the setter swaps it for every caller at once.
 */
package fun.sandstorm.api;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.converter.moshi.MoshiConverterFactory;

import retrofit2.Callback;
import retrofit2.Retrofit;

/** Helper to perform a ranking refresh */
public final class RankingRefresh {
  public static final RankingRefresh INSTANCE = new RankingRefresh();

  private static final Retrofit retrofit;

  private static RankingRefreshService rankingRefreshService;

  static {
    retrofit =
        new Retrofit.Builder()
            .baseUrl(System.getProperty("acme.api.url", "https://api.acme.example/api/"))
            .addConverterFactory(MoshiConverterFactory.create())
            .build();
    // Retrofit builds the service implementation from the interface's annotations, so the request
    // path and header come from RankingRefreshService.
    rankingRefreshService = retrofit.create(RankingRefreshService.class);
  }

  private RankingRefresh() {}

  public final RankingRefreshService getRankingRefreshService() {
    return rankingRefreshService;
  }

  public final void refreshRanking(Callback<String> callback) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    // enqueue returns at once and later reports the response, with its body decoded by the Moshi
    // converter, or the failure to the callback.
    rankingRefreshService.refreshRanking().enqueue(callback);
  }

  public final void setRankingRefreshService(RankingRefreshService rankingRefreshService) {
    // The replacement applies to every later refreshRanking call, and a null here makes those
    // calls throw NullPointerException.
    RankingRefresh.rankingRefreshService = rankingRefreshService;
  }
}
