/*
 * Stand-in for the app's server, which can't be had here. It listens where Util_Plug_dao's
 * setting points, and answers from stubs/data/plug_server.json: PUSHTEAM with the team of the
 * highest damage recorded for the posted stage, the advice list stored for the posted device id,
 * and the icons under stubs/data/icons.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvetor.dtcq.hookApi.Util_Plug_dao;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves the app's requests from plug_server.json, whose {server} placeholders become the base
 * address it binds to. The pushteam path picks, among teams with the posted pass_id, the one with
 * the largest dps (the first wins a tie) and reshapes it into result and guild_group, or {} when
 * none match; zineng returns the advice under the posted unique, else []; icons come from the
 * icons folder, or 404.
 */
public class PlugServer {

    private static final Path DATA = Paths.get("stubs", "data");

    private final HttpServer server;

    private final JsonObject data;

    public PlugServer() throws IOException {
        URI base = URI.create(Util_Plug_dao.SERVER);
        String text = new String(Files.readAllBytes(DATA.resolve("plug_server.json")), StandardCharsets.UTF_8);
        data = JsonParser.parseString(text.replace("{server}", base.toString())).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        server.createContext(URI.create(Util_Plug_dao.PUSHTEAM).getPath(), exchange ->
                answer(exchange, "application/json", pushTeam(form(exchange)).toString().getBytes(StandardCharsets.UTF_8)));
        server.createContext(URI.create(Util_Plug_dao.ZINENG).getPath(), exchange -> {
            JsonElement advice = data.getAsJsonObject("advice").get(form(exchange).get("unique"));
            answer(exchange, "application/json",
                    (advice == null ? new JsonArray() : advice).toString().getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/icons/", exchange -> {
            Path icon = DATA.resolve("icons").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
            if (Files.isRegularFile(icon)) {
                answer(exchange, "image/png", Files.readAllBytes(icon));
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The recorded team of the posted stage with the highest damage; {} for a stage not recorded. */
    private JsonObject pushTeam(Map<String, String> form) {
        JsonObject best = null;
        for (JsonElement element : data.getAsJsonArray("teams")) {
            JsonObject team = element.getAsJsonObject();
            if (team.get("pass_id").getAsString().equals(form.get("pass_id"))
                    && (best == null || team.get("dps").getAsLong() > best.get("dps").getAsLong())) {
                best = team;
            }
        }
        JsonObject answer = new JsonObject();
        if (best != null) {
            answer.add("result", best.get("result"));
            JsonObject group = new JsonObject();
            group.addProperty("maxdps_str", best.get("dps").getAsString());
            group.add("cards", best.get("cards"));
            answer.add("guild_group", group);
        }
        return answer;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : body.toString("UTF-8").split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                form.put(URLDecoder.decode(parts[0], "UTF-8"), URLDecoder.decode(parts[1], "UTF-8"));
            }
        }
        return form;
    }

    public static void answer(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
