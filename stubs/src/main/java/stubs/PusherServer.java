/*
 * Runs a loopback WebSocket server that answers connection, ping, subscribe and unsubscribe
 * messages and lets a test push events to a channel's subscribers.
 */
package stubs;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for Pusher: a WebSocket server on loopback speaking the part of the Pusher protocol
 * the Pusher Java client uses (connection, ping, subscribe, unsubscribe, channel events), for any
 * app key. publish() sends an event to the subscribers of a channel.
 */
public class PusherServer extends WebSocketServer {
  private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
  private final Map<String, Set<WebSocket>> channels = new ConcurrentHashMap<>();
  private final AtomicInteger sockets = new AtomicInteger();
  private final CountDownLatch started = new CountDownLatch(1);

  public PusherServer(int port) {
    super(new InetSocketAddress("127.0.0.1", port));
    setReuseAddr(true);
  }

  /** Starts the server and waits until it listens. */
  public void startAndWait() throws InterruptedException {
    start();
    if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("Pusher stand-in did not start");
  }

  /** Sends the event with its data (a JSON text) to the channel; returns how many got it. */
  public int publish(String channel, String event, String data) {
    Set<WebSocket> subscribers = channels.getOrDefault(channel, Collections.emptySet());
    String message = message(event, channel, data);
    for (WebSocket socket : subscribers) socket.send(message);
    return subscribers.size();
  }

  public int subscribers(String channel) {
    return channels.getOrDefault(channel, Collections.emptySet()).size();
  }

  @Override
  public void onStart() {
    started.countDown();
  }

  @Override
  public void onOpen(WebSocket socket, ClientHandshake handshake) {
    String data = json.toJson(Map.of("socket_id", sockets.incrementAndGet() + ".1", "activity_timeout", 120));
    socket.send(message("pusher:connection_established", null, data));
  }

  @Override
  public void onMessage(WebSocket socket, String text) {
    Map<?, ?> message;
    try {
      message = (Map<?, ?>) json.fromJson(text);
    } catch (IOException e) {
      return;
    }
    Object data = message.get("data");
    String channel = data instanceof Map ? (String) ((Map<?, ?>) data).get("channel") : null;
    switch (String.valueOf(message.get("event"))) {
      case "pusher:ping":
        socket.send(message("pusher:pong", null, "{}"));
        break;
      case "pusher:subscribe":
        // Any channel is subscribed without an auth check, unlike Pusher, which requires a signed
        // auth for private- and presence- channels.
        channels.computeIfAbsent(channel, c -> ConcurrentHashMap.newKeySet()).add(socket);
        socket.send(message("pusher_internal:subscription_succeeded", channel, "{}"));
        break;
      case "pusher:unsubscribe":
        channels.getOrDefault(channel, Collections.emptySet()).remove(socket);
        break;
      // Client events are dropped here; Pusher, when client events are enabled, relays them to a
      // channel's other subscribers.
      default:
        break;
    }
  }

  @Override
  public void onClose(WebSocket socket, int code, String reason, boolean remote) {
    channels.values().forEach(subscribers -> subscribers.remove(socket));
  }

  @Override
  public void onError(WebSocket socket, Exception e) {
    e.printStackTrace();
  }

  private String message(String event, String channel, String data) {
    Map<String, Object> message = new LinkedHashMap<>();
    message.put("event", event);
    if (channel != null) message.put("channel", channel);
    message.put("data", data);
    return json.toJson(message);
  }
}
