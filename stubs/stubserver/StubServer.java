// Stand-in for the app's own servers: the theme/icon API (its URL is a hidden string) and a weather service, as a small
// HTTP server on 127.0.0.1 that answers from the catalogue, weather and image files beside this file. Each answer is one route in the constructor.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.TextHelper;

public final class StubServer {
    /** The hidden string of the theme/icon API's URL. */
    public static final String API = "36EB0AD38791382742737EEB024A0445A65F997E8F8C0DA9B87D1AA00A2FCB883FD57618C6703A565EC9665DE88B49E0";
    /** The setting (a system property) that gives the weather screen its service's address. */
    public static final String WEATHER = "weather.url";
    /** This folder: the data files the routes answer from (relative to the project root). */
    public static final File DATA = new File("stubs/stubserver");

    private final HttpServer http;

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api", this::catalogue);
        http.createContext("/files/", this::file);
        http.createContext("/weather", this::weather);
        http.start();
    }

    /** Starts on a free port and points the API's setting at it, for a test in this process. */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer(0);
        System.setProperty(TextHelper.SETTING_PREFIX + API, server.url("/api"));
        System.setProperty(WEATHER, server.url("/weather"));
        return server;
    }

    public void stop() {
        System.clearProperty(TextHelper.SETTING_PREFIX + API);
        System.clearProperty(WEATHER);
        http.stop(0);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + path;
    }

    /** The form POST: is_view_all=1 asks for the icon sets, else the themes, of category_id. */
    private void catalogue(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String text = new String(Files.readAllBytes(new File(DATA, "catalogue.json").toPath()), StandardCharsets.UTF_8);
        try {
            JSONObject catalogue = new JSONObject(text.replace("{files}", url("/files")));
            JSONArray data = catalogue.getJSONObject("1".equals(form.get("is_view_all")) ? "icon_sets" : "themes")
                    .optJSONArray(String.valueOf(form.get("category_id")));
            send(exchange, 200, "application/json", new JSONObject().put("data", data == null ? new JSONArray() : data).toString());
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.toString());
        }
    }

    /** GET ?lat=..&lon=..: the weather of the place in weather.json nearest to those coordinates. */
    private void weather(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        try {
            double lat = Double.parseDouble(query.getOrDefault("lat", ""));
            double lon = Double.parseDouble(query.getOrDefault("lon", ""));
            JSONArray places = new JSONArray(new String(Files.readAllBytes(new File(DATA, "weather.json").toPath()), StandardCharsets.UTF_8));
            JSONObject nearest = null;
            double best = Double.MAX_VALUE;
            for (int i = 0; i < places.length(); i++) {
                JSONObject place = places.getJSONObject(i);
                double dLat = place.getDouble("lat") - lat;
                double dLon = (place.getDouble("lon") - lon) * Math.cos(Math.toRadians(lat));
                if (dLat * dLat + dLon * dLon < best) {
                    best = dLat * dLat + dLon * dLon;
                    nearest = place;
                }
            }
            send(exchange, 200, "application/json", String.valueOf(nearest));
        } catch (NumberFormatException | JSONException e) {
            send(exchange, 400, "text/plain", e.toString());
        }
    }

    private void file(HttpExchange exchange) throws IOException {
        File file = new File(DATA, "files/" + new File(exchange.getRequestURI().getPath()).getName());
        if (file.isFile()) {
            send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "text/plain", "not found");
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** For runs: serves on the given port (8080 if none) until stopped. */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server at " + server.url("/") + "; run the app with -D" + TextHelper.SETTING_PREFIX + API + "=" + server.url("/api")
                + " -D" + WEATHER + "=" + server.url("/weather"));
    }
}
