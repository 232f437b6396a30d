// Stand-in for the device licence server, an Xtream panel and a playlist host: the JDK's HttpServer on 127.0.0.1.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * One server for the three hosts the app talks to, plus the streams.
 *
 * Licence server (not rebuilt, it always refuses): /api/device/register, /api/device/config,
 * /api/device/login, /api/device/logout. Every config it gives is inactive, not ready and has no sources.
 * Xtream panel: /player_api.php from /standin/panel.json. Playlist host: /playlist.m3u from
 * /standin/playlist.m3u. Streams: /live/, /movie/ and /series/ paths answer a generated one-second WAV.
 * "http://STANDIN" in the data files becomes this server's url().
 */
@SuppressWarnings("unchecked")
public final class StandInServer {
    private static final byte[] WAV = wav();

    private final HttpServer server;
    private final Map<String, Object> panel;
    private final String playlist;
    // token -> the register body that device sent
    private final Map<String, Map<String, Object>> devices = new ConcurrentHashMap<>();

    private StandInServer(HttpServer server) throws IOException {
        this.server = server;
        this.panel = (Map<String, Object>) parse(resource("/standin/panel.json"), new int[1]);
        this.playlist = resource("/standin/playlist.m3u");
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "standin");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    public static StandInServer start(int port) {
        try {
            return new StandInServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        Map<String, Object> device = auth == null ? null : devices.get(auth.replaceFirst("^Bearer ", ""));
        if (path.equals("/api/device/register")) {
            Map<String, Object> sent = body.isBlank() ? new LinkedHashMap<>() : (Map<String, Object>) parse(body, new int[1]);
            String token = UUID.randomUUID().toString().replace("-", "");
            devices.put(token, sent);
            send(exchange, 200, "{\"token\":\"" + token + "\",\"config\":" + refused(sent) + "}");
        } else if (path.equals("/api/device/config") || path.equals("/api/device/logout")) {
            if (device == null) send(exchange, 401, "{\"message\":\"Unknown device token.\"}");
            else send(exchange, 200, refused(device));
        } else if (path.equals("/api/device/login")) {
            send(exchange, 403, "{\"message\":\"Login refused: this device has no licence.\"}");
        } else if (path.equals("/player_api.php")) {
            playerApi(exchange, query(exchange.getRequestURI().getRawQuery()));
        } else if (path.equals("/playlist.m3u")) {
            send(exchange, 200, "audio/x-mpegurl; charset=utf-8", playlist.replace("http://STANDIN", url()).getBytes(StandardCharsets.UTF_8));
        } else if (path.matches("/(live|movie|series)/[^/]+/[^/]+/[^/]+")) {
            String[] parts = path.split("/");
            if (!knownUser(parts[2], parts[3])) send(exchange, 401, "{\"message\":\"Wrong username or password.\"}");
            else if (!streamIds(parts[1]).contains(parts[4].replaceFirst("\\.[^.]*$", ""))) send(exchange, 404, "{\"message\":\"No such stream.\"}");
            else send(exchange, 200, "audio/wav", WAV);
        } else {
            send(exchange, 404, "{\"message\":\"Not found.\"}");
        }
    }

    /** The licence server's only answer: this device is not activated. */
    private static String refused(Map<String, Object> device) {
        String fingerprint = String.valueOf(device.getOrDefault("fingerprint", "")).toUpperCase();
        String key = fingerprint.length() >= 8 ? fingerprint.substring(0, 4) + "-" + fingerprint.substring(4, 8) : fingerprint;
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("mac", String.valueOf(device.getOrDefault("mac", "")));
        config.put("device_key", key);
        config.put("state", "inactive");
        config.put("lifetime", false);
        config.put("sources", new ArrayList<>());
        config.put("can_login", true);
        config.put("message", "This device is not activated.");
        config.put("app_name", "Brivadex Player");
        config.put("ready", false);
        return write(config, new StringBuilder()).toString();
    }

    private void playerApi(HttpExchange exchange, Map<String, String> query) throws IOException {
        if (!knownUser(query.get("username"), query.get("password"))) {
            send(exchange, 401, "{\"user_info\":{\"auth\":0}}");
            return;
        }
        // A missing or unknown action gives an empty JSON list here. A real Xtream panel differs:
        // a request with no action is answered with the account's user_info and server_info.
        String action = query.getOrDefault("action", "");
        Object answer;
        if (action.equals("get_series_info")) {
            answer = ((Map<String, Object>) panel.get("series_info")).getOrDefault(query.get("series_id"), new ArrayList<>());
        } else {
            String key = Map.of("get_live_categories", "live_categories", "get_vod_categories", "vod_categories",
                    "get_series_categories", "series_categories", "get_live_streams", "live_streams",
                    "get_vod_streams", "vod_streams", "get_series", "series").get(action);
            List<Object> list = new ArrayList<>();
            for (Object item : key == null ? List.of() : (List<Object>) panel.get(key)) {
                String category = query.get("category_id");
                if (category == null || category.equals(((Map<String, Object>) item).get("category_id"))) list.add(item);
            }
            answer = list;
        }
        send(exchange, 200, write(answer, new StringBuilder()).toString().replace("http://STANDIN", url()));
    }

    private boolean knownUser(String username, String password) {
        for (Object user : (List<Object>) panel.get("users")) {
            Map<String, Object> u = (Map<String, Object>) user;
            if (u.get("username").equals(username) && u.get("password").equals(password)) return true;
        }
        return false;
    }

    /** The ids a stream path may name: live and VOD stream ids, series episode ids. */
    private List<Object> streamIds(String family) {
        List<Object> ids = new ArrayList<>();
        if (family.equals("series")) {
            for (Object info : ((Map<String, Object>) panel.get("series_info")).values())
                for (Object season : ((Map<String, Object>) ((Map<String, Object>) info).get("episodes")).values())
                    for (Object episode : (List<Object>) season) ids.add(((Map<String, Object>) episode).get("id"));
        } else {
            for (Object stream : (List<Object>) panel.get(family.equals("live") ? "live_streams" : "vod_streams"))
                ids.add(((Map<String, Object>) stream).get("stream_id"));
        }
        return ids;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** One second of a 440 Hz sine: 8 kHz, mono, 16-bit PCM. */
    private static byte[] wav() {
        int samples = 8000;
        byte[] wav = new byte[44 + samples * 2];
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(wav).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) b.putShort((short) (Math.sin(2 * Math.PI * 440 * i / 8000) * 8000));
        return wav;
    }

    // A very small JSON reader: objects become LinkedHashMaps, arrays ArrayLists, numbers BigDecimals.
    private static Object parse(String s, int[] p) {
        while (Character.isWhitespace(s.charAt(p[0]))) p[0]++;
        char c = s.charAt(p[0]);
        if (c == '{' || c == '[') {
            Map<String, Object> map = new LinkedHashMap<>();
            List<Object> list = new ArrayList<>();
            p[0]++;
            while (true) {
                while (Character.isWhitespace(s.charAt(p[0])) || s.charAt(p[0]) == ',') p[0]++;
                if (s.charAt(p[0]) == '}' || s.charAt(p[0]) == ']') break;
                if (c == '[') {
                    list.add(parse(s, p));
                } else {
                    String key = (String) parse(s, p);
                    while (s.charAt(p[0]) != ':') p[0]++;
                    p[0]++;
                    map.put(key, parse(s, p));
                }
            }
            p[0]++;
            return c == '{' ? map : list;
        }
        if (c == '"') {
            StringBuilder sb = new StringBuilder();
            for (p[0]++; s.charAt(p[0]) != '"'; p[0]++) {
                char ch = s.charAt(p[0]);
                if (ch != '\\') { sb.append(ch); continue; }
                ch = s.charAt(++p[0]);
                if (ch == 'u') { sb.append((char) Integer.parseInt(s.substring(p[0] + 1, p[0] + 5), 16)); p[0] += 4; }
                else sb.append(ch == 'n' ? '\n' : ch == 't' ? '\t' : ch == 'r' ? '\r' : ch == 'b' ? '\b' : ch == 'f' ? '\f' : ch);
            }
            p[0]++;
            return sb.toString();
        }
        int start = p[0];
        while (p[0] < s.length() && "{}[],: \t\r\n".indexOf(s.charAt(p[0])) < 0) p[0]++;
        String word = s.substring(start, p[0]);
        return word.equals("null") ? null : word.equals("true") || word.equals("false") ? Boolean.valueOf(word) : new BigDecimal(word);
    }

    private static StringBuilder write(Object value, StringBuilder sb) {
        if (value instanceof Map) {
            sb.append('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (sb.charAt(sb.length() - 1) != '{') sb.append(',');
                write(e.getKey(), sb).append(':');
                write(e.getValue(), sb);
            }
            return sb.append('}');
        }
        if (value instanceof List) {
            sb.append('[');
            for (Object item : (List<?>) value) {
                if (sb.charAt(sb.length() - 1) != '[') sb.append(',');
                write(item, sb);
            }
            return sb.append(']');
        }
        if (value instanceof String) {
            sb.append('"');
            for (char ch : ((String) value).toCharArray()) {
                if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
                else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
                else sb.append(ch);
            }
            return sb.append('"');
        }
        return sb.append(value);
    }
}
