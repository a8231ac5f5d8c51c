package stubs;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the HLL API: an HTTP server on loopback that answers the calls of the app's
 * HllService from the JSON files of a data folder.
 *
 * <ul>
 *   <li>config.json, settings.json: the app config and the API settings;</li>
 *   <li>songs/&lt;stream id&gt;.json (songs/main.json for the main stream): the songs, newest
 *       first;</li>
 *   <li>shows.json: the shows in their order;</li>
 *   <li>podcasts.json ({"objects": [...]}), episodes/&lt;podcast id&gt;.json (newest first) and
 *       downloads.json: the podcasts, their episodes and the user's downloaded episodes;</li>
 *   <li>rewards.json: the rewards;</li>
 *   <li>users.json: the users by session token, each with the track ids it likes ("likes");</li>
 *   <li>notifications.json: the notifications, newest first;</li>
 *   <li>live-polls.json: the polls open now;</li>
 *   <li>art/: images, served as they are under /art/.</li>
 * </ul>
 * Likes, smack-the-track entries and read notifications change as the app calls; they are kept while it runs.
 */
public class HllApiServer {
  /** How many songs or shows one answer holds. */
  public static final int PAGE = 10;

  private static final String MAIN_STREAM = "main";
  private static final Pattern LIKE = Pattern.compile("/api/user/likes/([^/]+)");
  private static final Pattern EPISODES = Pattern.compile("/api/podcasts/(-?\\d+)/episodes");

  protected final File dataDir;
  protected final Moshi moshi = new Moshi.Builder().build();
  private final JsonAdapter<Object> json = moshi.adapter(Object.class);
  private final HttpServer server;
  private final Map<String, Set<String>> likes = new HashMap<>();
  private final Set<String> entries = new HashSet<>();
  private boolean notificationsRead;

  public HllApiServer(File dataDir, int port) throws IOException {
    this.dataDir = dataDir;
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", this::handle);
  }

  public void start() {
    server.start();
  }

  public void stop() {
    server.stop(0);
  }

  /** Thrown to answer with an HTTP error and a {"message": ...} body. */
  protected static class ApiException extends RuntimeException {
    final int code;

    ApiException(int code, String message) {
      super(message);
      this.code = code;
    }
  }

  private void handle(HttpExchange exchange) throws IOException {
    if (exchange.getRequestURI().getPath().startsWith("/art/")) {
      serveArt(exchange);
      return;
    }
    int code = 200;
    Object body;
    try {
      String method = exchange.getRequestMethod();
      String path = exchange.getRequestURI().getPath();
      Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
      Object request = null;
      if (method.equals("POST") || method.equals("PUT")) {
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        request = bytes.length == 0 ? null : json.fromJson(new String(bytes, StandardCharsets.UTF_8));
      }
      body = answer(method, path, query, request, exchange.getRequestHeaders().getFirst("Authorization"));
    } catch (ApiException e) {
      code = e.code;
      body = Collections.singletonMap("message", e.getMessage());
    }
    byte[] bytes = json.toJson(body).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json");
    exchange.sendResponseHeaders(code, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private void serveArt(HttpExchange exchange) throws IOException {
    File file = new File(dataDir, exchange.getRequestURI().getPath().substring(1));
    if (!file.isFile()) {
      exchange.sendResponseHeaders(404, -1);
      exchange.close();
      return;
    }
    byte[] bytes = Files.readAllBytes(file.toPath());
    exchange.getResponseHeaders().set("Content-Type", Files.probeContentType(file.toPath()));
    exchange.sendResponseHeaders(200, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  /**
   * The answer to one call; request is the parsed JSON body, token the Authorization header.
   */
  protected Object answer(String method, String path, Map<String, String> query, Object request, String token) throws IOException {
    Matcher like = LIKE.matcher(path);
    if (like.matches()) {
      Set<String> liked = likes(token);
      if (method.equals("DELETE")) liked.remove(like.group(1)); else liked.add(like.group(1));
      return new ArrayList<>(liked);
    }
    Matcher episodes = EPISODES.matcher(path);
    if (method.equals("GET") && episodes.matches()) {
      return numberedPage(list("episodes/" + episodes.group(1) + ".json"), query.get("page"));
    }
    switch (method + " " + path) {
      case "GET /api/config":
        return read("config.json");
      case "GET /api/settings":
        return read("settings.json");
      case "GET /api/timeline":
        return wrap(null, page(songs(query.get("id")), null));
      case "POST /api/timeline/more":
        return wrap(null, page(songs(query.get("id")), ((Map<?, ?>) request).get("id")));
      case "GET /api/shows":
        return wrap(checksum("shows.json"), page(list("shows.json"), null));
      case "POST /api/shows/more":
        return wrap(checksum("shows.json"), page(list("shows.json"), ((Map<?, ?>) ((Map<?, ?>) request).get("show")).get("id")));
      case "GET /api/podcasts":
        return read("podcasts.json");
      case "GET /api/rewards":
        return read("rewards.json");
      case "POST /api/rewards/smack-the-track":
        return smackTheTrack(token, (Map<?, ?>) request);
      case "GET /api/user":
        return user(token);
      case "GET /api/user/likes":
        return new ArrayList<>(likes(token));
      case "GET /api/polls/live":
        return read("live-polls.json");
      case "GET /api/notifications":
        return notifications(query.get("page"));
      case "POST /api/notifications/read":
        return markNotificationsRead();
      case "GET /api/downloads":
        return numberedPage(list("downloads.json"), query.get("page"));
      default:
        throw new ApiException(404, "No such call: " + method + " " + path);
    }
  }

  /** The user of the "Bearer" session token, or a 401 answer. */
  @SuppressWarnings("unchecked")
  private Map<String, Object> user(String authorization) throws IOException {
    String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : "";
    Object user = ((Map<String, Object>) read("users.json")).get(token);
    if (user == null) throw new ApiException(401, "Not signed in");
    return (Map<String, Object>) user;
  }

  @SuppressWarnings("unchecked")
  private synchronized Set<String> likes(String authorization) throws IOException {
    Map<String, Object> user = user(authorization);
    return likes.computeIfAbsent(authorization, t -> new LinkedHashSet<>((List<String>) user.getOrDefault("likes", Collections.emptyList())));
  }

  /**
   * Enters the song of the parameters for each smack-the-track reward whose eligible tracks hold
   * it; a song is entered once per user.
   */
  @SuppressWarnings("unchecked")
  private synchronized Object smackTheTrack(String authorization, Map<?, ?> parameters) throws IOException {
    user(authorization);
    Object trackId = parameters.get("track_id");
    List<Object> achieved = new ArrayList<>();
    for (Map<String, Object> reward : list("rewards.json")) {
      Map<String, Object> fields = (Map<String, Object>) reward.get("smackTheTrackFields");
      if ("smack-the-track".equals(reward.get("type")) && fields != null
          && ((List<Object>) fields.get("eligible_track_cut_ids")).contains(trackId)) {
        achieved.add(reward.get("id"));
      }
    }
    if (achieved.isEmpty()) throw new ApiException(400, "This track is not valid for Smack the Track");
    if (!entries.add(authorization + " " + trackId + " " + idText(parameters.get("id")))) {
      throw new ApiException(409, "This track has already been entered");
    }
    return Collections.singletonMap("rewards_achieved", achieved);
  }

  private synchronized Object notifications(String page) throws IOException {
    List<Map<String, Object>> all = list("notifications.json");
    if (notificationsRead) {
      for (Map<String, Object> notification : all) {
        notification.put("viewed", true);
        notification.put("seen", true);
      }
    }
    Map<String, Object> answer = wrap(null, numberedPage(all, page));
    answer.put("has_more", Integer.parseInt(page) * PAGE < all.size());
    return answer;
  }

  private synchronized Object markNotificationsRead() throws IOException {
    notificationsRead = true;
    return Collections.singletonMap("read", list("notifications.json").size());
  }

  protected Object read(String name) throws IOException {
    File file = new File(dataDir, name);
    if (!file.isFile()) throw new ApiException(404, "Not found: " + name);
    return json.fromJson(Files.readString(file.toPath()));
  }

  @SuppressWarnings("unchecked")
  protected List<Map<String, Object>> list(String name) throws IOException {
    return (List<Map<String, Object>>) read(name);
  }

  private List<Map<String, Object>> songs(String streamId) throws IOException {
    return list("songs/" + (streamId == null ? MAIN_STREAM : streamId) + ".json");
  }

  /**
   * The PAGE entries after the one whose id is after (from the start when after is null).
   */
  protected static List<Map<String, Object>> page(List<Map<String, Object>> entries, Object after) {
    int start = 0;
    if (after != null) {
      start = entries.size();
      for (int i = 0; i < entries.size(); i++) {
        if (sameId(entries.get(i).get("id"), after)) start = i + 1;
      }
    }
    return new ArrayList<>(entries.subList(start, Math.min(entries.size(), start + PAGE)));
  }

  /** Page 1, 2, ... of the entries. */
  protected static List<Map<String, Object>> numberedPage(List<Map<String, Object>> entries, String page) {
    int start = Math.min(entries.size(), (Integer.parseInt(page) - 1) * PAGE);
    return new ArrayList<>(entries.subList(start, Math.min(entries.size(), start + PAGE)));
  }

  /** Ids compare by their text, so the number 12 matches the string "12". */
  protected static boolean sameId(Object a, Object b) {
    return a != null && b != null && idText(a).equals(idText(b));
  }

  protected static String idText(Object id) {
    return id instanceof Double && (Double) id == Math.rint((Double) id) ? String.valueOf(((Double) id).longValue()) : id.toString();
  }

  private String checksum(String name) throws IOException {
    return Integer.toHexString(Files.readString(new File(dataDir, name).toPath()).hashCode());
  }

  protected static Map<String, Object> wrap(String checksum, Object response) {
    Map<String, Object> wrapper = new LinkedHashMap<>();
    if (checksum != null) wrapper.put("checksum", checksum);
    wrapper.put("response", response);
    return wrapper;
  }

  private static Map<String, String> query(String raw) {
    Map<String, String> query = new HashMap<>();
    if (raw == null) return query;
    for (String pair : raw.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
    }
    return query;
  }
}
