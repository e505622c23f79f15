// Not a library class: the stand-in for the SDK's server, on localhost at a port chosen at start. It stores
// what it receives and answers from what it stores. Tests and the start example start it and set the
// system property zennonix.base.url to baseUrl().
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

public final class ZennonixStandInServer {
    public final List<JSONObject> devices = new ArrayList<>();
    // Current token per device (mapid).
    public final Map<String, String> tokens = new HashMap<>();
    public final List<JSONObject> engagements = new ArrayList<>();
    public final List<JSONObject> exceptions = new ArrayList<>();
    // Module configuration by key ("appupdate", ...), as set by a test or the start example.
    public final Map<String, JSONObject> moduleConfigs = new HashMap<>();
    public int tokenCalls;
    public int refreshCalls;
    private boolean refuseTokenOnce;
    private boolean throttleOnce;
    private HttpServer server;

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // The next authenticated call is answered 401 and its token stops being valid.
    public synchronized void refuseTokenOnce() {
        refuseTokenOnce = true;
    }

    // The next upload is answered 429.
    public synchronized void throttleOnce() {
        throttleOnce = true;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String mapid = exchange.getRequestHeaders().getFirst("mapid");
        JSONObject data = new JSONObject();
        int code = 200;
        try {
            String body = readBody(exchange);
            if (path.endsWith("/device/register")) {
                int n = devices.size() + 1;
                data.put("mapid", "map-" + n).put("apid", "ap-" + n).put("deviceid", "dev-" + n)
                        .put("anondeviceid", "anon-" + n).put("appversionid", "ver-1")
                        .put("appauthversion", "1").put("uid", "uid-" + n);
                JSONObject device = new JSONObject(body);
                device.put("ids", new JSONObject(data.toString()));
                devices.add(device);
            } else if (path.endsWith("/token") || path.endsWith("/token/refresh")) {
                if (mapid == null || !registered(mapid)) {
                    code = 400;
                } else {
                    if (path.endsWith("/refresh")) refreshCalls++; else tokenCalls++;
                    String token = "token-" + mapid + "-" + (tokenCalls + refreshCalls);
                    tokens.put(mapid, token);
                    data.put("token", token);
                }
            } else if (path.contains("/engagement/add") || path.endsWith("/exceptions/add")) {
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                String token = auth == null ? "" : auth.replace("Bearer ", "");
                if (!tokens.containsValue(token)) {
                    code = 401;
                } else if (refuseTokenOnce) {
                    refuseTokenOnce = false;
                    tokens.values().remove(token);
                    code = 401;
                } else if (throttleOnce) {
                    throttleOnce = false;
                    code = 429;
                } else {
                    JSONObject received = new JSONObject(body);
                    received.put("path", path);
                    (path.contains("/engagement/") ? engagements : exceptions).add(received);
                }
            } else if (path.endsWith("/modules/config")) {
                String key = exchange.getRequestURI().getQuery();
                key = key == null ? "" : key.replace("key=", "");
                JSONObject config = moduleConfigs.get(key);
                if (config != null) data = config;
            } else {
                code = 404;
            }
        } catch (Exception e) {
            code = 400;
        }
        JSONObject answer = new JSONObject();
        try {
            answer.put("result", code == 200 ? "success" : "failure").put("data", data);
        } catch (Exception ignored) {
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private boolean registered(String mapid) throws Exception {
        for (JSONObject device : devices) {
            if (mapid.equals(device.getJSONObject("ids").getString("mapid"))) return true;
        }
        return false;
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String encoding = exchange.getRequestHeaders().getFirst("Content-Encoding");
        InputStream in = new ByteArrayInputStream(raw);
        if (encoding != null && encoding.contains("gzip")) in = new GZIPInputStream(in);
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
}
