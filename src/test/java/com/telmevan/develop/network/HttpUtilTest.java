/*
 * Runs `HttpUtil` against an in-process JDK HttpServer on a free loopback port. The server answers
 * every path with one line "METHOD URI jsessionid", then a newline and the raw request body. The
 * server and the hxp.server property are set up once for the class, before `HttpUtil.init`, and
 * torn down after all tests. `Echo` is the callback each test passes in: it adds the session
 * header, keeps the reply text or the error, and polls until one of them arrives. The tests check
 * a GET's query and header, a multipart form whose files go under their own keys (a null file is
 * left out), and a list of files all sent under one key.
 */
package com.telmevan.develop.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * HttpUtil against a local server that echoes what it got: method, path, query, the jsessionid header and the body.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below from getAddress(); a
        // backlog of 0 means the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                // The whole request body is read before replying, so multipart bodies are echoed
                // in full.
                in.transferTo(body);
            }
            String echo = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("jsessionid") + "\n" + body.toString("UTF-8");
            byte[] reply = echo.getBytes(StandardCharsets.UTF_8);
            // The length given is the UTF-8 byte count, not the character count, so non-ASCII text
            // is sent complete.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        // Every request goes to the local server, whatever host the app names.
        System.setProperty("hxp.server", "http://127.0.0.1:" + server.getAddress().getPort());
        // The property is set first, before init.
        HttpUtil.init();
    }

    @AfterClass
    public static void stopServer() {
        // Clears the property so test classes that run later in the same JVM do not inherit it.
        System.clearProperty("hxp.server");
        server.stop(0);
    }

    /** Keeps what the request returned; sends the session given to it as its header. */
    static class Echo extends HttpCallBackHeader<String> {
        String reply;
        String error;

        @Override
        public Map<String, String> addHedaer() {
            // Every request made with this callback carries jsessionid s-1, which the echo line
            // shows after the URI.
            return Collections.singletonMap("jsessionid", "s-1");
        }

        @Override
        public String parseNetworkResponse(Response response, int id) throws Exception {
            return response.body().string();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // String.valueOf keeps the error as text; a null exception becomes "null", so `error`
            // is still non-null and the polling stops.
            error = String.valueOf(e);
        }

        @Override
        public void onResponse(String response, int id) {
            reply = response;
        }

        Echo await() throws InterruptedException {
            // Polls at most 500 times 10 ms (about 5 s), idling the main looper each round so
            // callbacks posted there can run. It returns even if nothing came, and the test then
            // fails on a null reply.
            for (int i = 0; i < 500 && reply == null && error == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return this;
        }
    }

    @Test
    public void getSendsParamsAndHeadersToTheServerSetting() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("phone", "13800000000");
        Echo echo = new Echo();
        HttpUtil.get("https://shop.example/app-api/member/info", params, echo);
        // The params map becomes the query string, the header follows, and the empty body leaves
        // nothing after the newline.
        assertEquals("GET /app-api/member/info?phone=13800000000 s-1\n", echo.await().reply);
    }

    @Test
    public void postFormSendsFilesUnderTheirKeys() throws Exception {
        File file = File.createTempFile("card", ".jpg");
        Files.write(file.toPath(), "picture".getBytes(StandardCharsets.UTF_8));
        Map<String, File> files = new HashMap<>();
        files.put("frontImg", file);
        // The null file must be skipped: the reply is asserted to contain no "backImg" part at
        // all.
        files.put("backImg", null);
        Echo echo = new Echo();
        HttpUtil.postForm("https://shop.example/app-api/upload", Collections.singletonMap("type", "1"), files, echo);
        String reply = echo.await().reply;
        // The form field travels in the multipart body, so the echoed URI has no query.
        assertTrue(reply, reply.startsWith("POST /app-api/upload s-1\n"));
        assertTrue(reply, reply.contains("name=\"frontImg\"; filename=\"" + file.getName() + "\""));
        assertTrue(reply, reply.contains("picture"));
        assertTrue(reply, reply.contains("name=\"type\""));
        assertTrue(reply, !reply.contains("backImg"));
    }

    @Test
    public void postFormWithAKeySendsEveryFileUnderIt() throws Exception {
        File first = File.createTempFile("first", ".jpg");
        File second = File.createTempFile("second", ".jpg");
        Echo echo = new Echo();
        // Params may be null here. Both files are sent as parts named "files", each keeping its
        // own file name.
        HttpUtil.postForm("https://shop.example/app-api/refund", null, "files", java.util.Arrays.asList(first, second), echo);
        String reply = echo.await().reply;
        assertTrue(reply, reply.contains("name=\"files\"; filename=\"" + first.getName() + "\""));
        assertTrue(reply, reply.contains("name=\"files\"; filename=\"" + second.getName() + "\""));
    }
}
