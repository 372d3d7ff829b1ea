/*
 * Stand-in for the shop's server, which can't be had here: a plain HTTP server (the JDK's own) that keeps
 * its state in memory and answers the paths the app asks for in the app's protocol, JSON
 * {code, message, result}: code "0" on success, "401" when the request's jsessionid header names no login,
 * another code with a message the app shows when the request is wrong. Each path is taken under any of
 * the API prefixes the app puts before it. The goods, coupons and other things the shop holds come from
 * shop.json beside this file; the pictures its data names under its "pictureHost" are the files in pictures/ beside
 * it, which the server serves at its own address. Start it with: ShopServer PORT (see README).
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ShopServer {

    static final List<String> PREFIXES = Arrays.asList("hemu-api", "shop-api", "mall-api", "app-api", "service-api", "member-api", "api");

    /** A path's answer: the result of the reply, or a Fail. */
    public interface Route {
        Object answer(Call call) throws Fail;
    }

    /** A wrong request: its code and the message that the app shows. */
    public static class Fail extends Exception {
        final String code;
        Object result;

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }

        /** A wrong request whose reply also holds a result (such as the title and text of an error screen). */
        public Fail(String code, String message, Object result) {
            this(code, message);
            this.result = result;
        }
    }

    /** One request: its params (query, form, multipart fields or a JSON object's members), files and login. */
    public static class Call {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public JsonElement json;
        final JsonObject member;

        Call(String path, JsonObject member) {
            this.path = path;
            this.member = member;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** The param, or a Fail with the message when it is empty. */
        public String need(String name, String message) throws Fail {
            String value = param(name);
            if (value.trim().isEmpty()) {
                throw new Fail("1", message);
            }
            return value;
        }

        /** The logged-in member, or a Fail "401". */
        public JsonObject member() throws Fail {
            if (member == null) {
                throw new Fail("401", "请先登录");
            }
            return member;
        }
    }

    public final Gson gson = new Gson();
    public final JsonObject data;
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, JsonObject> sessions = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private HttpServer http;

    public ShopServer(JsonObject data) {
        this.data = data;
        new StartApi().routes(this);
        new AccountApi().routes(this);
        new ShellApi().routes(this);
        new PersonalApi().routes(this);
        new OrderApi().routes(this);
        new OrderListApi().routes(this);
        new RefundApi().routes(this);
        new CommunityApi().routes(this);
    }

    /** The object's field as text, "" when it has none. */
    public static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The first object of the list whose field has the value, or null. */
    public static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement element : list) {
            if (text(element.getAsJsonObject(), field).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Starts a login for the member and gives its session id. */
    public String login(JsonObject member) {
        String session = UUID.randomUUID().toString();
        sessions.put(session, member);
        return session;
    }

    public void logout(JsonObject member) {
        sessions.values().removeIf(m -> m == member);
    }

    /** Keeps an uploaded file and gives the url under which the server serves its bytes. */
    public String saveFile(String name, byte[] bytes) {
        int dot = name.lastIndexOf('.');
        String stored = UUID.randomUUID() + (dot < 0 ? "" : name.substring(dot).replaceAll("[^.A-Za-z0-9]", ""));
        files.put(stored, bytes);
        return url() + "/files/" + stored;
    }

    public static ShopServer start(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(new File("stubs/server/shop.json").toPath(), StandardCharsets.UTF_8)) {
            ShopServer server = new ShopServer(new JsonParser().parse(reader).getAsJsonObject());
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.http.createContext("/", server::handle);
            server.http.createContext("/files/", server::serveFile);
            server.http.createContext("/pictures/", server::servePicture);
            server.http.start();
            server.pictures(server.data, text(server.data, "pictureHost"));
            return server;
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(Integer.parseInt(args[0]));
        System.out.println("[shop] listening on " + server.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String first = path.contains("/") ? path.substring(0, path.indexOf('/')) : path;
            if (PREFIXES.contains(first)) {
                path = path.substring(first.length() + 1);
            }
            Route route = routes.get(path);
            if (route == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            Call call = new Call(path, sessions.get(String.valueOf(exchange.getRequestHeaders().getFirst("jsessionid"))));
            readParams(exchange, call);
            Object result;
            synchronized (this) {
                result = route.answer(call);
            }
            reply.addProperty("code", "0");
            reply.addProperty("message", "操作成功");
            reply.add("result", gson.toJsonTree(result));
        } catch (Fail fail) {
            reply.addProperty("code", fail.code);
            reply.addProperty("message", fail.getMessage());
            if (fail.result != null) {
                reply.add("result", gson.toJsonTree(fail.result));
            }
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Points each address of the data under the picture host at the same picture on this server. */
    private JsonElement pictures(JsonElement element, String host) {
        if (element.isJsonPrimitive() && element.getAsString().startsWith(host)) {
            return new JsonPrimitive(url() + "/pictures/" + element.getAsString().substring(host.length()));
        }
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> member : element.getAsJsonObject().entrySet()) {
                member.setValue(pictures(member.getValue(), host));
            }
        }
        if (element.isJsonArray()) {
            for (int i = 0; i < element.getAsJsonArray().size(); i++) {
                element.getAsJsonArray().set(i, pictures(element.getAsJsonArray().get(i), host));
            }
        }
        return element;
    }

    private void servePicture(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/pictures/".length());
        File file = new File("stubs/server/pictures", name);
        send(exchange, name, file.isFile() ? Files.readAllBytes(file.toPath()) : null);
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] bytes;
        synchronized (this) {
            bytes = files.get(name);
        }
        send(exchange, name, bytes);
    }

    /** Sends the file's bytes with the type its name tells, or 404 when there are none. */
    private static void send(HttpExchange exchange, String name, byte[] bytes) throws IOException {
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String type = java.net.URLConnection.guessContentTypeFromName(name);
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void readParams(HttpExchange exchange, Call call) throws IOException {
        decodeForm(exchange.getRequestURI().getRawQuery(), call.params);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(bytes);
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String body = bytes.toString(StandardCharsets.ISO_8859_1);
        if (type.startsWith("application/json")) {
            call.json = new JsonParser().parse(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            if (call.json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> member : call.json.getAsJsonObject().entrySet()) {
                    JsonElement value = member.getValue();
                    call.params.put(member.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
        } else if (type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int end = part.indexOf("\r\n\r\n");
                if (end < 0) {
                    continue;
                }
                String headers = part.substring(0, end);
                String content = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
                String name = attribute(headers, "name");
                if (attribute(headers, "filename") != null) {
                    call.files.put(name + "/" + attribute(headers, "filename"), content.getBytes(StandardCharsets.ISO_8859_1));
                } else if (name != null) {
                    call.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else {
            decodeForm(body, call.params);
        }
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("; " + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static void decodeForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
