// Stand-in for the app's own HTTP backend (which can't be had) and for the two plain-HTTP outside services
// BaseActivity calls (top361.cc share-code resolver, pub.alimama.com item search). JDK HttpServer + gson;
// data seeded from stubs/backend-data.json, kept in memory. Runs as its own process (main) or in a test JVM (start).
package com.milefen.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class BackendServer {

    private static final List<HttpServer> servers = new ArrayList<>();
    private static boolean started;

    public static void main(String[] args) {
        start();
        if (servers.isEmpty()) throw new IllegalStateException("port of appUrl is taken by another process");
    }

    /** Starts once per JVM; returns at once if already started, or if another process holds the port. */
    public static synchronized void start() {
        if (started) return;
        started = true;
        try {
            Properties props = new Properties();
            try (InputStream in = new FileInputStream("src/main/assets/albc.properties")) {
                props.load(in);
            }
            String base = props.getProperty("appUrl").trim();
            URI uri = URI.create(base);
            String data = new String(Files.readAllBytes(Paths.get("stubs/backend-data.json")), StandardCharsets.UTF_8);
            Api api = new Api(base, data);
            try {
                listen(uri.getHost(), uri.getPort(), api);
            } catch (BindException e) {
                System.out.println("[backend] port " + uri.getPort() + " in use: assuming the backend already runs there");
                return;
            }
            try {
                listen("127.0.0.1", 80, api);
            } catch (IOException e) {
                System.out.println("[backend] outside services not served, port 80: " + e);
            }
            System.out.println("[backend] listening on " + base);
        } catch (IOException e) {
            started = false;
            throw new RuntimeException(e);
        }
    }

    public static synchronized void stop() {
        for (HttpServer server : servers) server.stop(0);
        servers.clear();
        started = false;
    }

    private static void listen(String host, int port, Api target) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/", ex -> handle(ex, target));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        servers.add(server);
    }

    /** One request: its parameters from the query and from a JSON or multipart body. */
    static class Req {
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        Req(String path) {
            this.path = path;
        }

        String param(String k) {
            String v = params.get(k);
            return v == null ? "" : v.trim();
        }

        int intParam(String k, int def) {
            return (int) doubleParam(k, def);
        }

        double doubleParam(String k, double def) {
            try {
                return Double.parseDouble(param(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** An answer: status, content type and bytes. */
    static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static void handle(HttpExchange ex, Api target) throws IOException {
        Reply reply;
        try {
            Req req = parse(ex);
            synchronized (target) {
                reply = target.answer(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req req = new Req(ex.getRequestURI().getPath());
        query(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), req);
        } else if (!text.isEmpty()) {
            for (Map.Entry<String, com.google.gson.JsonElement> e : new com.google.gson.JsonParser().parse(text).getAsJsonObject().entrySet()) {
                com.google.gson.JsonElement v = e.getValue();
                req.params.put(e.getKey(), v.isJsonNull() ? null : v.getAsString());
            }
        }
        return req;
    }

    private static void query(String rawQuery, Map<String, String> into) throws IOException {
        if (rawQuery == null || rawQuery.isEmpty()) return;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String boundary, Req req) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2;
            int next = indexOf(body, sep, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            if (name != null) {
                if (attr(head, "filename") != null) req.files.put(name, content);
                else req.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A small solid light-colour PNG (so that text drawn over it stays readable) whose colour follows from the name. */
    static byte[] png(String name) throws IOException {
        int w = 120, h = 120, c = name.hashCode();
        int r = 190 + (c & 0x3f), g = 190 + ((c >> 8) & 0x3f), b = 190 + ((c >> 16) & 0x3f);
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int o = y * (1 + w * 3) + 1 + x * 3;
                raw[o] = (byte) r;
                raw[o + 1] = (byte) g;
                raw[o + 2] = (byte) b;
            }
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) {
            z.write(raw);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream hd = new DataOutputStream(ihdr);
        hd.writeInt(w);
        hd.writeInt(h);
        hd.write(new byte[]{8, 2, 0, 0, 0});
        chunk(d, "IHDR", ihdr.toByteArray());
        chunk(d, "IDAT", zipped.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
