package stubs;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the song search that AlbumArtLinkRequest asks (wsSearch?entity=song&amp;limit=N&amp;
 * term=...): an HTTP server on loopback that searches the catalog it is given, entries with
 * artistName, trackName, trackCensoredName and artworkUrl100. An entry matches by the words of
 * the term found in its artist and track names; the best matches come first, at most limit.
 */
public class AlbumArtSearchServer {
  private final List<Map<String, Object>> catalog;
  private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
  private final HttpServer server;

  @SuppressWarnings("unchecked")
  public AlbumArtSearchServer(String catalogJson) throws IOException {
    catalog = (List<Map<String, Object>>) json.fromJson(catalogJson);
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", this::search);
    server.start();
  }

  /** The address that takes the place of the search host, e.g. http://127.0.0.1:1234. */
  public String getAddress() {
    return "http://127.0.0.1:" + server.getAddress().getPort();
  }

  public void stop() {
    server.stop(0);
  }

  private void search(HttpExchange exchange) throws IOException {
    Map<String, String> query = new LinkedHashMap<>();
    String raw = exchange.getRequestURI().getRawQuery();
    for (String pair : raw == null ? new String[0] : raw.split("&")) {
      String[] parts = pair.split("=", 2);
      query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
    }
    String[] words = query.getOrDefault("term", "").toLowerCase(Locale.US).split("\\s+");
    int limit = Integer.parseInt(query.getOrDefault("limit", "50"));
    List<Map<String, Object>> results = new ArrayList<>();
    Map<Map<String, Object>, Integer> scores = new LinkedHashMap<>();
    for (Map<String, Object> entry : catalog) {
      String names = (entry.get("artistName") + " " + entry.get("trackName")).toLowerCase(Locale.US);
      int score = 0;
      for (String word : words) if (!word.isEmpty() && names.contains(word)) score++;
      if (score > 0) {
        scores.put(entry, score);
        results.add(entry);
      }
    }
    results.sort(Comparator.comparing(scores::get).reversed());
    Map<String, Object> body = new LinkedHashMap<>();
    body.put("resultCount", Math.min(limit, results.size()));
    body.put("results", results.subList(0, Math.min(limit, results.size())));
    byte[] bytes = json.toJson(body).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(200, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
