/*
 * Stand-in for the app's servers (api.newsportal.example and its staging/qa/test paths, apns.newsportal.example,
 * ipcheck.newsportal.example, api.media.example): an HTTP server on localhost that answers each request from the
 * JSON files under its data folder, chosen by the request's path and parameters, and records every request so that
 * a test can read what the app sent. The app is pointed at it by the system property "app.server" (see AppModule).
 *
 * A request to /a/b with parameters (query string and url-encoded form body) is answered by, in this order:
 *   1. an answer set with respond("a/b", status, body);
 *   2. for media/NAME: a generated file, a solid PNG for .png/.jpg/.jpeg/.webp names (with the word that a "text"
 *      parameter gives written on it), else a WAV tone (one second long, or as many as a "seconds" parameter gives);
 *   3. data/a/b/NAME=VALUE.json for the first parameter (in the order sent) that has such a file;
 *   4. data/a/b.json;
 *   5. else 404.
 * In an answer, {{server}} stands for this server's base URL and {{NAME}} for the value of the request's parameter
 * NAME. Two parameters filter each item list (news, videos, albums, columnists) of the answer: "key" (the search
 * text) keeps the items whose title or spot contains it, ignoring case; "ids" (bookmarks, e.g.
 * ["news://101","news://105",]) keeps the items whose link (external) or id it lists.
 *
 * In a test: ApiServer server = ApiServer.start(); System.setProperty("app.server", server.url()); ... server.stop().
 * By itself: java -cp gson.jar stubs/api-server/apiserver/ApiServer.java [DATA_DIR] [PORT]
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {

    /** The data folder beside this class, as seen from the project's root (the working folder of tests). */
    public static final File DEFAULT_DATA = new File("stubs/api-server/data");

    private static final String[] ITEM_LISTS = {"news", "videos", "albums", "columnists"};
    private static final Pattern PLACEHOLDER = Pattern.compile("\\{\\{([A-Za-z0-9_]+)\\}\\}");

    /** One request as the server received it. */
    public static final class Recorded {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final String body;

        Recorded(String method, String path, Map<String, String> params, String body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " /" + path + " " + params;
        }
    }

    private static final class Answer {
        final int status;
        final String body;

        Answer(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    private final File data;
    private final HttpServer http;
    private final List<Recorded> requests = new CopyOnWriteArrayList<>();
    private final Map<String, Answer> answers = new ConcurrentHashMap<>();
    private final Map<String, Long> delays = new ConcurrentHashMap<>();

    private ApiServer(File data, int port) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "api-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
    }

    /** Starts a server on a free port with the data beside this class. */
    public static ApiServer start() throws IOException {
        return start(DEFAULT_DATA, 0);
    }

    public static ApiServer start(File data, int port) throws IOException {
        return new ApiServer(data, port);
    }

    /** The base URL, e.g. http://127.0.0.1:41234, for the "app.server" property. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Every request received so far, oldest first. */
    public List<Recorded> requests() {
        return new ArrayList<>(requests);
    }

    /** The requests received for one path (without its leading "/"), oldest first. */
    public List<Recorded> requests(String path) {
        List<Recorded> found = new ArrayList<>();
        for (Recorded r : requests) {
            if (r.path.equals(trim(path))) found.add(r);
        }
        return found;
    }

    /** From now on answers the path (without its leading "/") with this status and body instead of its data. */
    public void respond(String path, int status, String body) {
        answers.put(trim(path), new Answer(status, body));
    }

    /** From now on answers the path (without its leading "/") only after this many milliseconds, as a slow network does. */
    public void delay(String path, long millis) {
        delays.put(trim(path), millis);
    }

    /** Drops the answers set with respond. */
    public void reset() {
        answers.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = trim(exchange.getRequestURI().getPath());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) parseForm(body, params);
        requests.add(new Recorded(exchange.getRequestMethod(), path, params, body));
        Long delay = delays.get(path);
        if (delay != null) {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        byte[] bytes;
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        Answer answer = answers.get(path);
        if (answer != null) {
            status = answer.status;
            bytes = answer.body.getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("media/")) {
            boolean image = path.matches(".*\\.(png|jpe?g|webp)");
            contentType = image ? "image/png" : "audio/wav";
            bytes = image ? image(path, params.get("text")) : tone(Integer.parseInt(params.getOrDefault("seconds", "1")));
        } else {
            File file = find(path, params);
            if (file == null) {
                status = 404;
                bytes = "{\"meta\":{\"status_code\":404,\"message\":\"Not found\"}}".getBytes(StandardCharsets.UTF_8);
            } else {
                String text = fill(Files.readString(file.toPath()), params);
                String key = params.get("key");
                if (key != null && !key.isEmpty()) {
                    String lower = key.toLowerCase(Locale.ROOT);
                    text = keep(text, item -> contains(item, "title", lower) || contains(item, "spot", lower));
                }
                String ids = params.get("ids");
                if (ids != null) {
                    List<String> listed = new ArrayList<>();
                    Matcher m = Pattern.compile("\"([^\"]*)\"").matcher(ids);
                    while (m.find()) listed.add(m.group(1));
                    text = keep(text, item -> listed.contains(stringOf(item, "external")) || listed.contains(stringOf(item, "id")));
                }
                bytes = text.getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private File find(String path, Map<String, String> params) {
        for (Map.Entry<String, String> param : params.entrySet()) {
            File variant = new File(data, path + "/" + param.getKey() + "=" + param.getValue() + ".json");
            if (variant.isFile()) return variant;
        }
        File file = new File(data, path + ".json");
        return file.isFile() ? file : null;
    }

    private String fill(String text, Map<String, String> params) {
        Matcher m = PLACEHOLDER.matcher(text);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String name = m.group(1);
            String value = name.equals("server") ? url() : params.getOrDefault(name, "");
            m.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        return m.appendTail(out).toString();
    }

    /** Keeps in each item list only the items that pass. */
    private static String keep(String json, Predicate<JsonObject> passes) {
        JsonElement root = JsonParser.parseString(json);
        keep(root, passes);
        return new Gson().toJson(root);
    }

    private static void keep(JsonElement element, Predicate<JsonObject> passes) {
        if (element.isJsonArray()) {
            for (JsonElement child : element.getAsJsonArray()) keep(child, passes);
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (String name : ITEM_LISTS) {
                if (object.get(name) instanceof JsonArray) {
                    Iterator<JsonElement> items = object.getAsJsonArray(name).iterator();
                    while (items.hasNext()) {
                        JsonElement item = items.next();
                        if (item.isJsonObject() && !passes.test(item.getAsJsonObject())) items.remove();
                    }
                }
            }
            for (Map.Entry<String, JsonElement> child : object.entrySet()) keep(child.getValue(), passes);
        }
    }

    private static String stringOf(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    private static boolean contains(JsonObject item, String field, String lowerText) {
        JsonElement value = item.get(field);
        return value != null && value.isJsonPrimitive()
                && value.getAsString().toLowerCase(Locale.ROOT).contains(lowerText);
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String trim(String path) {
        String p = path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    /** A 440 Hz tone of the given seconds: 8 kHz, 16-bit mono WAV. */
    private static byte[] tone(int seconds) {
        int rate = 8000;
        int samples = rate * seconds;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2);
        wav.put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1);
        wav.putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (Math.sin(2 * Math.PI * 440 * i / rate) * 8000));
        }
        return wav.array();
    }

    /**
     * A 160x90 PNG in one colour taken from the file's name, so that different images look different. With a word
     * (the "text" parameter, the placeholder of a button that has no label) it is written on it, as large as fits in
     * 176 pixels, and the image is as wide as the word needs (90 at least).
     */
    private static byte[] image(String path, String text) throws IOException {
        Graphics2D scratch = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
        Font font = new Font(Font.SANS_SERIF, Font.BOLD, 36);
        while (text != null && scratch.getFontMetrics(font).stringWidth(text) > 176) font = font.deriveFont(font.getSize2D() - 2);
        int width = text == null ? 160 : Math.max(90, scratch.getFontMetrics(font).stringWidth(text) + 24);
        scratch.dispose();
        BufferedImage img = new BufferedImage(width, 90, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, color.getRGB());
        }
        if (text != null) {
            Graphics2D g = img.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setColor(new Color(0x111111));
            g.setFont(font);
            FontMetrics metrics = g.getFontMetrics();
            g.drawString(text, (width - metrics.stringWidth(text)) / 2, (90 - metrics.getHeight()) / 2 + metrics.getAscent());
            g.dispose();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        File data = args.length > 0 ? new File(args[0]) : DEFAULT_DATA;
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        ApiServer server = start(data, port);
        System.out.println("Serving " + data + " at " + server.url());
    }
}
