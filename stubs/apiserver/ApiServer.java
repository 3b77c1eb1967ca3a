// Stand-in for the app's API servers (api.events.example and api.acme.example), which can't be had
// here: event.php, item.php and refresh_ranking.php, working on what they receive. Each answer is a
// JSON string, as the services' Call<String> through MoshiConverterFactory reads it. The settings
// events.api.url and acme.api.url point the app at it (see the README).
package apiserver;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ApiServer {
  /** An event as event.php received it: its JSON body and its locale header. */
  public record ReceivedEvent(Map<String, Object> body, String locale) {}

  private interface Answer {
    String answer(HttpExchange exchange) throws IOException;
  }

  private static final Moshi MOSHI = new Moshi.Builder().build();
  private static final JsonAdapter<Map<String, Object>> OBJECT_ADAPTER =
      MOSHI.adapter(Types.newParameterizedType(Map.class, String.class, Object.class));
  private static final JsonAdapter<String> STRING_ADAPTER = MOSHI.adapter(String.class);

  public final List<ReceivedEvent> events = Collections.synchronizedList(new ArrayList<>());
  public final List<Map<String, Object>> items = Collections.synchronizedList(new ArrayList<>());
  private final HttpServer server;

  private ApiServer(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    route("/api/v2/event.php", "POST", "mobileclient", exchange -> {
      events.add(new ReceivedEvent(body(exchange), exchange.getRequestHeaders().getFirst("locale")));
      return String.valueOf(events.size());
    });
    route("/api/v2/item.php", "POST", "mobileclient", exchange -> {
      Map<String, Object> item = body(exchange);
      items.add(item);
      return String.valueOf(item.get("id"));
    });
    route("/api/refresh_ranking.php", "GET", "acme", exchange -> String.join(",", ranking()));
  }

  /** Starts the server on 127.0.0.1 at the port, or at a free one for port 0. */
  public static ApiServer start(int port) throws IOException {
    ApiServer apiServer = new ApiServer(port);
    apiServer.server.start();
    return apiServer;
  }

  public int port() {
    return server.getAddress().getPort();
  }

  /** The item ids of the events held, most events first. */
  private List<String> ranking() {
    Map<String, Integer> counts = new LinkedHashMap<>();
    synchronized (events) {
      for (ReceivedEvent event : events) {
        Object itemId = event.body().get("item_id");
        if (itemId != null) {
          counts.merge(itemId.toString(), 1, Integer::sum);
        }
      }
    }
    List<String> ids = new ArrayList<>(counts.keySet());
    ids.sort((a, b) -> counts.get(b) - counts.get(a));
    return ids;
  }

  private static Map<String, Object> body(HttpExchange exchange) throws IOException {
    return OBJECT_ADAPTER.fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
  }

  private void route(String path, String method, String client, Answer answer) {
    server.createContext(path, exchange -> {
      int status = 200;
      String text;
      if (!method.equals(exchange.getRequestMethod())) {
        status = 405;
        text = "method not allowed";
      } else if (!client.equals(exchange.getRequestHeaders().getFirst("client"))) {
        status = 400;
        text = "client header missing";
      } else {
        try {
          text = answer.answer(exchange);
        } catch (IOException | JsonDataException e) {
          status = 400;
          text = "bad body: " + e.getMessage();
        }
      }
      byte[] bytes = STRING_ADAPTER.toJson(text).getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "application/json");
      exchange.sendResponseHeaders(status, bytes.length);
      exchange.getResponseBody().write(bytes);
      exchange.close();
    });
  }

  public static void main(String[] args) throws IOException {
    int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).port();
    System.out.println("API stand-in at http://127.0.0.1:" + port + "/ (stop it with Ctrl-C); point the app at it with"
        + " -Devents.api.url=http://127.0.0.1:" + port + "/api/v2/ -Dacme.api.url=http://127.0.0.1:" + port + "/api/");
  }
}
