package fun.sandstorm.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;

/** Used to perform a ranking refresh */
public interface RankingRefreshService {
  /**
   * Resolved against the base URL; every request carries a fixed client header.
   */
  @GET("refresh_ranking.php")
  @Headers("client: acme")
  Call<String> refreshRanking();
}
