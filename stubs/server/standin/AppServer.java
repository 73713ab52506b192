// Stand-in for the app's server and, for the WeChat login, for WeChat's sign-in API: one small
// HTTP server on loopback, answering from data.json beside it. start() points the app's host
// settings (nss.server, nss.weixin) at it.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class AppServer {
    /** check_reg's users: openid to key, and to the nickname that came with it. */
    public static final Map<String, String> keys = new ConcurrentHashMap<>();
    public static final Map<String, String> nicknames = new ConcurrentHashMap<>();
    public static final AtomicInteger answered = new AtomicInteger();
    private static HttpServer server;
    private static JsonObject data;

    public static synchronized void start() throws IOException {
        if (server == null) {
            data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/standin/data.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", AppServer::handle);
            server.start();
        }
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("nss.server", base);
        System.setProperty("nss.weixin", base);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String path = exchange.getRequestURI().getPath();
        String type = query.get("type");
        JsonObject answer = new JsonObject();
        JsonObject wechatUser = data.getAsJsonObject("wechat").getAsJsonObject(String.valueOf(query.getOrDefault("code", query.get("access_token"))));
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "near_list":
                String[] ne = query.get("ne").split(",");
                String[] sw = query.get("sw").split(",");
                JsonArray list = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("people")) {
                    JsonObject person = element.getAsJsonObject().deepCopy();
                    double lng = person.get("longitude").getAsDouble();
                    double lat = person.get("latitude").getAsDouble();
                    if (person.remove("type").getAsString().equals(type) && lng <= Double.parseDouble(ne[0]) && lng >= Double.parseDouble(sw[0])
                            && lat <= Double.parseDouble(ne[1]) && lat >= Double.parseDouble(sw[1])) {
                        person.remove("info");
                        list.add(person);
                    }
                }
                answer.addProperty("status", 1);
                answer.add("data", list);
                break;
            case "user_info":
                answer.addProperty("status", 0);
                for (JsonElement element : data.getAsJsonArray("people")) {
                    JsonObject person = element.getAsJsonObject();
                    if (person.get("user_id").getAsString().equals(query.get("user_id")) && person.get("type").getAsString().equals(type)) {
                        answer.addProperty("status", 1);
                        answer.add("1".equals(type) ? "fm_info" : "vp_info", person.get("info"));
                    }
                }
                break;
            case "check_reg":
                String openid = query.get("openid");
                if (openid == null || openid.isEmpty()) {
                    answer.addProperty("status", 0);
                    answer.addProperty("msg", "缺少openid");
                } else {
                    nicknames.put(openid, query.get("nickname"));
                    answer.addProperty("status", 200);
                    answer.addProperty("result", keys.computeIfAbsent(openid, o -> UUID.randomUUID().toString()));
                }
                break;
            case "access_token": // the code is the user's token
            case "userinfo":
                if (wechatUser == null) {
                    answer.addProperty("errcode", 40029);
                    answer.addProperty("errmsg", "invalid code");
                } else if (path.endsWith("access_token")) {
                    // WeChat's exchange also needs appid, secret and grant_type, adds expires_in,
                    // refresh_token and scope to its answer, and accepts each code only once; here
                    // nothing is checked or added, so a code can be used again.
                    answer.addProperty("access_token", query.get("code"));
                    answer.add("openid", wechatUser.get("openid"));
                } else {
                    // WeChat looks the user up by access_token and openid; here the token alone
                    // picks the user, and the stored object is sent back unchanged.
                    answer = wechatUser;
                }
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        // WeChat names no charset; the app's server does.
        exchange.getResponseHeaders().set("Content-Type", path.startsWith("/sns/") ? "application/json" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        answered.incrementAndGet();
    }
}
