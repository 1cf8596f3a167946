// Stand-in for the lab's backend server: loopback HTTP (JDK httpserver) in front of Store, plus files, images and report PDFs.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class BackendServer {

    /** One parsed request: query, form, multipart fields and top-level JSON body values all end up in params. */
    static final class Req {
        final String method, path, base;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        JsonObject body = new JsonObject();
        String token;
        JsonObject user;
        String msg = "操作成功";

        Req(String method, String path, String base) {
            this.method = method;
            this.path = path;
            this.base = base;
        }

        String s(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        boolean has(String key) {
            return params.containsKey(key);
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final Store store;
    private final boolean verbose;

    private BackendServer(int port, boolean verbose) throws IOException {
        this.store = new Store(readSeed());
        this.verbose = verbose;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, false);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last verification code sent to this phone by api/user/send-code (null if none). */
    public String sentCode(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    /** Stands for the back office's review of a clinic: 1 approved, -1 rejected, 0 pending. */
    public void auditClinic(int clinicId, int auditStatus) {
        store.audit(clinicId, auditStatus);
    }

    /** Changes the version api/app/upgrade offers. */
    public void setAppVersion(String versionNo, int isForce) {
        store.setAppVersion(versionNo, isForce);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, true);
        System.out.println("Backend stand-in listening on " + server.url());
    }

    // ---------------------------------------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + port() : host);
            String path = ex.getRequestURI().getPath();
            Req r = new Req(ex.getRequestMethod().toUpperCase(), path.replaceFirst("^/+", ""), base);
            if (verbose) System.out.println(r.method + " " + ex.getRequestURI());
            if (r.method.equals("GET") && path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            parseQuery(ex.getRequestURI().getRawQuery(), r.params);
            if (r.method.equals("GET") && path.equals("/users")) {
                JsonArray users = store.githubUsers(Store.toInt(r.s("since")), r.has("per_page") ? Store.toInt(r.s("per_page")) : 30, base);
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(users).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!store.knows(r.method, r.path)) {
                sendJson(ex, 404, Store.envelope("404", "接口不存在", null), base);
                return;
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && !auth.isBlank()) r.token = auth.replaceFirst("(?i)^Bearer\\s+", "").trim();
            try {
                parseBody(ex, r);
            } catch (RuntimeException bad) {
                sendJson(ex, 200, Store.envelope("1", "请求格式错误", null), base);
                return;
            }
            if (r.token == null && r.has("api_token")) r.token = r.s("api_token");
            sendJson(ex, 200, store.call(r), base);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, Store.envelope("500", "服务器错误", null), "");
        } finally {
            ex.close();
        }
    }

    private static void parseBody(HttpExchange ex, Req r) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        String header = ex.getRequestHeaders().getFirst("Content-Type");
        String type = header == null ? "" : header.toLowerCase();
        if (raw.length == 0) return;
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(raw, header.replaceFirst("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"), r);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(raw, StandardCharsets.UTF_8), r.params);
        } else {
            JsonElement json = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (!json.isJsonObject()) return;
            r.body = json.getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : r.body.entrySet())
                if (e.getValue().isJsonPrimitive()) r.params.put(e.getKey(), e.getValue().getAsString());
        }
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body; file parts go to files, others to params. */
    private static void parseMultipart(byte[] raw, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(raw, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(raw, delim, start);
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(raw, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2;
            byte[] data = java.util.Arrays.copyOfRange(raw, headerEnd + 4, Math.max(headerEnd + 4, dataEnd));
            String name = attribute(headers, "name"), fileName = attribute(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    r.files.put(name, data);
                    r.fileNames.put(name, fileName);
                } else {
                    r.params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static String attribute(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private void sendJson(HttpExchange ex, int status, JsonObject envelope, String base) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(absolute(envelope, base)).getBytes(StandardCharsets.UTF_8));
    }

    /** A copy in which every "/files/..." path is an absolute URL on this server. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), absolute(x.getValue(), base)));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(absolute(x, base)));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/"))
            return new JsonPrimitive(base + e.getAsString());
        return e;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---------------------------------------------------------------------------------------------- files

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] body = null;
        String type = "application/octet-stream";
        if (name.startsWith("upload/")) {
            synchronized (store) {
                body = store.uploads.get(name.substring("upload/".length()));
            }
            String lower = name.toLowerCase();
            type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".gif") ? "image/gif" : "image/jpeg";
        } else if (name.matches("img/[A-Za-z0-9_-]+\\.png")) {
            body = placeholderPng(name);
            type = "image/png";
        } else if (name.matches("app/[A-Za-z0-9_-]+\\.apk")) {
            body = ("APK stand-in " + name).getBytes(StandardCharsets.UTF_8);
            type = "application/vnd.android.package-archive";
        } else if (name.matches("report/\\d+\\.pdf")) {
            JsonObject order;
            synchronized (store) {
                order = store.reportOrder(name.replaceAll("\\D", ""));
            }
            if (order != null) {
                body = reportPdf(order);
                type = "application/pdf";
            }
        }
        if (body == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type, body);
    }

    /** A 64x64 image of one colour chosen from the name. */
    private static byte[] placeholderPng(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A one-page PDF listing the order's reported items (ASCII text, Helvetica). */
    private static byte[] reportPdf(JsonObject order) {
        StringBuilder text = new StringBuilder("BT /F1 20 Tf 72 770 Td (Laboratory report) Tj /F1 12 Tf");
        text.append(" 0 -32 Td (Order ").append(pdfText(Store.str(order, "order_no"))).append(") Tj");
        text.append(" 0 -18 Td (Patient id ").append(Store.num(order, "patient_id")).append(", age ")
                .append(pdfText(Store.str(order, "patient_age"))).append(") Tj");
        text.append(" 0 -18 Td (Collected ").append(pdfText(Store.str(order, "collect_time"))).append(") Tj");
        for (JsonElement e : order.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            text.append(" 0 -18 Td (Item ").append(Store.num(p, "product_id")).append(": ")
                    .append(Store.str(p, "report_url").isEmpty() ? "pending" : "reported").append(") Tj");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String pdfText(String s) {
        return s.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    // ---------------------------------------------------------------------------------------------- seed

    /** seed.json from the class path (beside this class), else from stubs/server/seed.json under the working directory. */
    private static String readSeed() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (Path p : new Path[]{Paths.get("stubs/server/seed.json"), Paths.get("../stubs/server/seed.json")})
            if (Files.exists(p)) return Files.readString(p);
        throw new IOException("seed.json not found on the class path nor at stubs/server/seed.json");
    }
}
