// Stand-in for the app's chat server, which can't be had here: the JDK's HTTP server and Gson,
// serving each path of the app's APIHelper/API with its state in memory. Every reply is
// {"response": {...}} with "status" "1", or "0" and a "response_msg" for a bad call.
// Run: java chatserver.ChatServer PORT [TEXTS_DIR], TEXTS_DIR holding chat_rules.txt,
// privacy_policy.txt and contact_email.txt (stubs/texts by default).
package chatserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ChatServer {

    public static class User {
        public String id, imei, country, token;
        public boolean blocked, waiting;
        public User partner;
        /** Messages sent to this user, each {from_user_id, message}. */
        public final List<String[]> inbox = new ArrayList<>();
    }

    /** Each report is {from_imei, to_imei, image bytes}. */
    public final List<Object[]> reports = new ArrayList<>();
    public final Map<String, User> users = new LinkedHashMap<>();

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private final Gson gson = new Gson();
    private final HttpServer http;
    private final Path texts;

    private ChatServer(HttpServer http, Path texts) {
        this.http = http;
        this.texts = texts;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : "stubs/texts"));
    }

    public static ChatServer start(int port, Path texts) throws IOException {
        ChatServer server = new ChatServer(HttpServer.create(new InetSocketAddress(port), 0), texts);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> form = parse(exchange);
        Map<String, Object> reply;
        synchronized (this) {
            reply = answer(exchange.getRequestURI().getPath().substring(1), form);
        }
        byte[] body = gson.toJson(Collections.singletonMap("response", reply)).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private Map<String, Object> answer(String path, Map<String, Object> form) throws IOException {
        User user = users.get((String) form.get("user_id"));
        switch (path) {
            case "add_user":
                String imei = (String) form.get("imei_no");
                if (imei == null || imei.isEmpty()) return fail("imei_no is missing");
                User known = byImei(imei);
                if (known == null) {
                    known = new User();
                    known.id = String.valueOf(users.size() + 1);
                    known.imei = imei;
                    users.put(known.id, known);
                }
                known.country = (String) form.get("country");
                known.token = (String) form.get("device_token");
                return ok("user_id", known.id);
            case "start":
            case "next":
                if (user == null) return fail("unknown user");
                leave(user);
                return pair(user);
            case "stop":
            case "force_stop":
                if (user == null) return fail("unknown user");
                leave(user);
                return ok();
            case "send_message":
                User from = users.get((String) form.get("from_user_id"));
                User to = users.get((String) form.get("to_user_id"));
                if (from == null || to == null) return fail("unknown user");
                to.inbox.add(new String[]{from.id, (String) form.get("message")});
                return ok("response_msg", "Message sent");
            case "report_abuse":
                if (byImei((String) form.get("from_imei")) == null) return fail("unknown device");
                reports.add(new Object[]{form.get("from_imei"), form.get("to_imei"), form.get("image_url")});
                return ok("response_msg", "Report received");
            case "block_unblock_status":
                if (user == null) return fail("unknown user");
                user.blocked = "1".equals(form.get("block_status"));
                if (user.blocked) user.waiting = false;
                return ok("block_status", form.get("block_status"));
            case "get_online_user_count":
                int count = 0;
                for (User each : users.values()) {
                    if (each.waiting || each.partner != null) count++;
                }
                return ok("count", String.valueOf(count));
            case "chat_rules":
            case "privacy_policy":
            case "contact_email":
                return ok(path, new String(Files.readAllBytes(texts.resolve(path + ".txt")), UTF_8).trim());
            default:
                return null;
        }
    }

    /** Pairs the user with the first other waiting, unblocked user, or leaves it waiting. */
    private Map<String, Object> pair(User user) {
        if (user.blocked) return ok();
        for (User other : users.values()) {
            if (other != user && other.waiting && !other.blocked) {
                other.waiting = false;
                other.partner = user;
                user.partner = other;
                Map<String, String> random = new LinkedHashMap<>();
                random.put("user_id", other.id);
                random.put("imei_no", other.imei);
                random.put("country", other.country);
                return ok("random_user", random);
            }
        }
        user.waiting = true;
        return ok();
    }

    private void leave(User user) {
        if (user.partner != null) user.partner.partner = null;
        user.partner = null;
        user.waiting = false;
    }

    private User byImei(String imei) {
        for (User user : users.values()) {
            if (user.imei.equals(imei)) return user;
        }
        return null;
    }

    private static Map<String, Object> ok(Object... keysAndValues) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", "1");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            reply.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return reply;
    }

    private static Map<String, Object> fail(String message) {
        Map<String, Object> reply = ok("response_msg", message);
        reply.put("status", "0");
        return reply;
    }

    /**
     * Reads a form-urlencoded or multipart body into its fields. A multipart file part gives its
     * bytes; a JSON part (Retrofit's Gson converter writes String parts so) gives the string.
     */
    private Map<String, Object> parse(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, Object> form = new HashMap<>();
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            // One char a byte, so that a file part's bytes come back unchanged.
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                Matcher name = NAME.matcher(headers);
                if (!name.find()) continue;
                byte[] value = part.substring(head + 4, part.length() - 2).getBytes(ISO_8859_1);
                form.put(name.group(1), headers.contains("filename=") ? value
                        : headers.contains("json") ? gson.fromJson(new String(value, UTF_8), String.class)
                        : new String(value, UTF_8));
            }
        } else {
            for (String field : new String(body, UTF_8).split("&")) {
                int equals = field.indexOf('=');
                if (equals > 0) {
                    form.put(URLDecoder.decode(field.substring(0, equals), "UTF-8"),
                            URLDecoder.decode(field.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return form;
    }
}
