/*
 * Serves canned JSON over the JDK's built-in HTTP server. start() loads the data file through
 * data(), then binds one shared handler on ports 80 and 8083, and on 443 with TLS when a key store
 * is set. handle() routes each request by method and path to a slice of that data. Query strings
 * and form bodies are parsed by form() and their numbers by num(), and list answers are cut by
 * page() and wrapped by wrap(). The parsed JsonObject is one static that every server thread
 * reads, so edits made to it in place appear in later answers.
 */
package com.syronex.apps.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the app's servers: LeanCloud REST (leancloud.example), the goods search
 * (https://shop.example/App/getLGoods), mock-api.com (shiwu, video), the shop mall API
 * (app.shopmall-api.example:8083, findAllByTime2) and the job list (jobs.example/api/dog/list).
 * Every answer is computed from {@link #data()}, read from stubs/server/data.json or the file named by
 * the system property stub.data. HTTP on ports 80 and 8083; HTTPS on 443 when stub.keystore names a
 * PKCS12 key store (password stub.storepass, default "changeit").
 */
public final class StubServer implements HttpHandler {

    private static JsonObject data;
    private static boolean started;

    private StubServer() {
    }

    /** Starts the servers once per JVM; later calls return at once. */
    public static synchronized void start() {
        if (started) {
            return;
        }
        data();
        try {
            StubServer handler = new StubServer();
            for (int port : new int[]{80, 8083}) {
                HttpServer http = HttpServer.create(new InetSocketAddress(port), 0);
                http.createContext("/", handler);
                http.setExecutor(Executors.newCachedThreadPool());
                http.start();
            }
            String keystore = System.getProperty("stub.keystore");
            if (keystore != null) {
                char[] pass = System.getProperty("stub.storepass", "changeit").toCharArray();
                KeyStore ks = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(keystore)) {
                    ks.load(in, pass);
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(ks, pass);
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(kmf.getKeyManagers(), null, null);
                HttpsServer https = HttpsServer.create(new InetSocketAddress(443), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(ssl));
                https.createContext("/", handler);
                https.setExecutor(Executors.newCachedThreadPool());
                https.start();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        started = true;
    }

    /** The loaded data; changes made in place show in later answers. */
    public static synchronized JsonObject data() {
        if (data == null) {
            String file = System.getProperty("stub.data", "stubs/server/data.json");
            try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                data = JsonParser.parseReader(in).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return data;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        boolean get = "GET".equals(ex.getRequestMethod());
        String p = ex.getRequestURI().getPath();
        String[] path = p.split("/");
        JsonObject out = new JsonObject();
        int code = 200;
        if (get && path.length == 5 && "1.1".equals(path[1]) && "classes".equals(path[2])) {
            JsonObject cls = data().getAsJsonObject("leancloud").getAsJsonObject(path[3]);
            JsonElement obj = cls == null ? null : cls.get(path[4]);
            if (obj == null) {
                code = 404;
                out.addProperty("code", 101);
                out.addProperty("error", "Object not found.");
            } else {
                out = obj.getAsJsonObject().deepCopy();
                out.addProperty("objectId", path[4]);
            }
        } else if (get && p.equals("/App/getLGoods")) {
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            String k = q.containsKey("k") ? q.get("k") : "";
            JsonArray found = new JsonArray();
            for (JsonElement g : data().getAsJsonArray("goods")) {
                if (g.getAsJsonObject().get("title").getAsString().contains(k)) {
                    found.add(g);
                }
            }
            out.add("info", page(found, num(q, "p", 1), num(q, "r", 20)));
        } else if (get && p.equals("/5n9xLQgo.mock/shiwu")) {
            out.add("result", wrap(data().get("shiwu")));
        } else if (get && p.equals("/5n9xLQgo.mock/video")) {
            out.add("info", data().get("video"));
        } else if ("POST".equals(ex.getRequestMethod()) && p.equals("/services/shopmall/api/public/commodity/findAllByTime2")) {
            Map<String, String> f = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            out.add("result", wrap(page(data().getAsJsonArray("products"), num(f, "pageNum", 1), num(f, "pageSize", 10))));
        } else if (get && path.length == 6 && "api".equals(path[1]) && "dog".equals(path[2])
                && "list".equals(path[3])) {
            out.add("djList", data().get("jobs"));
        } else {
            code = 404;
            out.addProperty("error", "Not found.");
        }
        byte[] body = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static JsonObject wrap(JsonElement list) {
        JsonObject o = new JsonObject();
        o.add("data", list);
        return o;
    }

    /** Items (page-1)*size .. page*size-1 of all; empty past the end. */
    private static JsonArray page(JsonArray all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(all.size(), page * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static int num(Map<String, String> m, String key, int def) {
        return m.containsKey(key) ? Integer.parseInt(m.get(key)) : def;
    }

    private static Map<String, String> form(String s) throws IOException {
        Map<String, String> m = new HashMap<String, String>();
        if (s != null && !s.isEmpty()) {
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                m.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return m;
    }
}
