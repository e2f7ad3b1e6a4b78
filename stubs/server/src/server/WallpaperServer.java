package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's wallpaper backend (every *.example host), on this machine only: answers the paths the app
 * calls under /scripts_n/... and the media paths from the catalogue in stubs/server/data (catalogue.tsv, clock and
 * glitter configs, clip.mp4). Lists are computed from the catalogue and the counters, which count per id.
 * Images are plain solid-colour placeholders made per id.
 *
 * Run: java stubs/server/src/server/WallpaperServer.java [port] (from the project folder).
 */
public final class WallpaperServer {
    static final long DAY = 24L * 60 * 60 * 1000;

    final Path data;
    final HttpServer http;
    final List<Map<String, String>> categories = new ArrayList<>(), statics = new ArrayList<>(), lives = new ArrayList<>(),
            clocks = new ArrayList<>(), glitters = new ArrayList<>(), moreApps = new ArrayList<>();
    final Map<String, String> config = new LinkedHashMap<>();
    /** "family:counter:id" -> times of each count (family static, live, clock, glitter; counter viewcount, favcount...). */
    final Map<String, List<Long>> counters = new ConcurrentHashMap<>();
    /** Every request: "METHOD path?query body". */
    public final List<String> log = new CopyOnWriteArrayList<>();
    /** Scripts (file names such as get_categories.php) that answer an empty list, as a server with nothing to give. */
    public final java.util.Set<String> emptyAnswers = ConcurrentHashMap.newKeySet();
    /** Each install referrer report (/scripts/install_ref_info.php): its form fields. */
    public final List<Map<String, String>> referrers = new CopyOnWriteArrayList<>();

    public static WallpaperServer start(Path data, int port) throws IOException {
        return new WallpaperServer(data, port);
    }

    WallpaperServer(Path data, int port) throws IOException {
        this.data = data;
        for (String line : Files.readAllLines(data.resolve("catalogue.tsv"))) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t", -1);
            switch (f[0]) {
                case "config": config.put(f[1], f[2]); break;
                case "category": categories.add(row(f, "id", "name", "live_wallpapers", "tl", "package_name")); break;
                case "static": statics.add(row(f, "id", "ct", "ed", "tags")); break;
                case "live": lives.add(row(f, "id", "ct", "ed", "av", "tl", "tags")); break;
                case "clock": clocks.add(row(f, "id")); break;
                case "glitter": glitters.add(row(f, "id")); break;
                case "moreapp": {
                    Map<String, String> app = row(f, "", "name", "package_name");
                    app.put("id", app.get("")); // the drawer reads the image name under "", the category screen under "id"
                    moreApps.add(app);
                    break;
                }
                default: throw new IllegalArgumentException("catalogue: " + line);
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    static Map<String, String> row(String[] f, String... keys) {
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i < keys.length; i++) row.put(keys[i], i + 1 < f.length ? f[i + 1] : "");
        return row;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String base() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** How often the app reported counter (viewcount, favcount, downloadcount, setcount...) for id of family. */
    public int count(String family, String counter, String id) {
        return counters.getOrDefault(family + ":" + counter + ":" + id, List.of()).size();
    }

    void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> form = parseForm(exchange.getRequestURI().getRawQuery());
            form.putAll(parseForm(body));
            log.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + (body.isEmpty() ? "" : " " + body));
            Object answer = answer(path, form);
            if (answer == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] bytes = answer instanceof byte[] ? (byte[]) answer : answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", contentType(path, answer));
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    static String contentType(String path, Object answer) {
        if (!(answer instanceof byte[])) return path.endsWith(".html") ? "text/html" : "application/json; charset=utf-8";
        if (path.endsWith(".zip")) return "application/zip";
        if (path.contains("/livewallpapers_n/")) return "video/mp4";
        return path.endsWith(".png") ? "image/png" : "image/jpeg";
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> form = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return form;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    static String param(Map<String, String> form, String... names) {
        for (String name : names) if (form.containsKey(name)) return form.get(name);
        return "";
    }

    Object answer(String path, Map<String, String> form) throws IOException {
        boolean tablet = path.contains("/tablet/");
        String name = path.substring(path.lastIndexOf('/') + 1);
        Matcher increment = Pattern.compile("(live_)?increment_(\\w+)\\.php").matcher(name);
        if (increment.matches()) {
            String family = path.contains("/c_v_walls/") ? "clock" : path.contains("/glittery_walls/") ? "glitter"
                    : increment.group(1) != null ? "live" : "static";
            String id = param(form, "imagename", "id", "wallpaper_id");
            counters.computeIfAbsent(family + ":" + increment.group(2) + ":" + id, k -> new CopyOnWriteArrayList<>())
                    .add(System.currentTimeMillis());
            return "[{\"result\":\"ok\",\"count\":" + count(family, increment.group(2), id) + "}]";
        }
        if (path.equals("/scripts/install_ref_info.php")) {
            referrers.add(form);
            return "[{\"result\":\"ok\"}]";
        }
        if (path.startsWith("/scripts") && emptyAnswers.contains(name)) return "[]";
        if (path.startsWith("/scripts_n/v2/")) {
            String order = param(form, "order", "sort");
            String category = param(form, "cat", "category");
            boolean live = param(form, "live", "type").matches("1|live|true");
            switch (name) {
                case "get_database_version.php": {
                    Map<String, String> shown = new LinkedHashMap<>(config);
                    shown.remove("app_version");
                    return "[" + json(shown, true) + "]";
                }
                case "checkVersion.php": return "[{\"version\":" + config.getOrDefault("app_version", "1") + "}]";
                case "more_apps.php": return array(moreApps);
                case "get_categories.php": return array(categories);
                case "get_gallery_array_GET.php": return array(sorted(statics, "static", "latest", ""));
                case "live_get_gallery_array_GET.php": return array(forTablet(sorted(lives, "live", "random", ""), tablet));
                case "live_get_latest_array.php": return array(forTablet(sorted(lives, "live", "latest", ""), tablet));
                case "get_trending_order.php":
                    return live ? array(forTablet(sorted(lives, "live", order, ""), tablet)) : array(sorted(statics, "static", order, ""));
                case "get_info.php": return array(sorted(inCategory(statics, category), "static", "random", ""));
                case "live_get_info.php": return array(forTablet(sorted(inCategory(lives, category), "live", "random", ""), tablet));
                case "get_cat_trending_order.php":
                    return live ? array(forTablet(sorted(inCategory(lives, category), "live", order, ""), tablet))
                            : array(sorted(inCategory(statics, category), "static", order, ""));
                case "live_get_exclusive_wallpapers.php": return array(forTablet(sorted(lives, "live", order, "exclusive"), tablet));
                case "live_get_top_picks_wallpapers.php": return array(forTablet(sorted(lives, "live", order, "toppick"), tablet));
                default: return "[]";
            }
        }
        Matcher gallery = Pattern.compile("/scripts_n/(c_v_walls|glittery_walls)/walls_get_gallery(?:_(\\w+))?\\.php").matcher(path);
        if (gallery.matches()) {
            boolean clock = gallery.group(1).equals("c_v_walls");
            String order = gallery.group(2) == null ? "random" : gallery.group(2);
            return array(sorted(clock ? clocks : glitters, clock ? "clock" : "glitter", order, ""));
        }
        if (path.startsWith("/scripts")) return "[]";
        if (path.endsWith(".html")) return "<html><body><h1>" + name + "</h1></body></html>";
        if (path.contains("/livewallpapers_n/")) return Files.readAllBytes(data.resolve("clip.mp4"));
        if (path.matches("/(c_v_walls|glittery_walls)/walls/v2/[^/]+\\.zip")) {
            return zip(path.startsWith("/c_v_walls") ? "clocks" : "glitters", name.substring(0, name.length() - 4));
        }
        if (path.contains("/Full_HD/") || path.contains("/UHD/")) return image(name, 540, 960, "jpg");
        if (path.contains("/catImages/")) return image(name, 320, 180, "jpg");
        if (path.contains("/more_apps/")) return image(name, 96, 96, "png");
        if (path.contains("thumb")) return image(name, 180, 320, "jpg");
        return null;
    }

    static List<Map<String, String>> inCategory(List<Map<String, String>> items, String category) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> item : items) if (item.get("ct").equals(category)) out.add(item);
        return out;
    }

    static List<Map<String, String>> forTablet(List<Map<String, String>> items, boolean tablet) {
        if (!tablet) return items;
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> item : items) if (item.get("tl").equals("1")) out.add(item);
        return out;
    }

    /** Orders items: latest (newest catalogue rows first), random, or by counts (all time or within a period). */
    List<Map<String, String>> sorted(List<Map<String, String>> items, String family, String order, String tag) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> item : items) if (tag.isEmpty() || item.getOrDefault("tags", "").contains(tag)) out.add(item);
        Collections.reverse(out);
        if (order.equals("random")) {
            Collections.shuffle(out, new Random());
            return out;
        }
        String counter = order.contains("download") ? "downloadcount" : order.contains("favorite") ? "favcount" : "viewcount";
        long since = order.startsWith("today") ? DAY : order.equals("weekly") ? 7 * DAY : order.equals("monthly") ? 30 * DAY
                : order.equals("6months") ? 182 * DAY : order.equals("yearly") ? 365 * DAY : Long.MAX_VALUE;
        if (order.isEmpty() || order.equals("latest")) return out;
        long now = System.currentTimeMillis();
        out.sort(Comparator.comparingLong((Map<String, String> item) ->
                counters.getOrDefault(family + ":" + counter + ":" + item.get("id"), List.of()).stream()
                        .filter(time -> now - time <= since).count()).reversed());
        return out;
    }

    static String array(List<Map<String, String>> items) {
        StringBuilder sb = new StringBuilder("[");
        for (Map<String, String> item : items) {
            if (sb.length() > 1) sb.append(',');
            Map<String, String> shown = new LinkedHashMap<>(item);
            shown.remove("tags");
            sb.append(json(shown, false));
        }
        return sb.append(']').toString();
    }

    /** A JSON object; av and tl (and, with numbers, every integer value) are numbers, the rest strings. */
    static String json(Map<String, String> fields, boolean numbers) {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            String v = e.getValue();
            boolean number = (numbers || e.getKey().equals("av") || e.getKey().equals("tl")) && v.matches("-?\\d+");
            sb.append('"').append(e.getKey()).append("\":");
            sb.append(number ? v : "\"" + v.replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
        }
        return sb.append('}').toString();
    }

    /** One solid colour per name, so items tell apart. */
    static byte[] image(String name, int width, int height, String format) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.6f, 0.85f);
        for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    /** A clock or glitter package: <id>/config.json from data/<kind>/<id>.json, each image file it names and each font
     *  file it names (a copy from data/<kind>/fonts). */
    byte[] zip(String kind, String id) throws IOException {
        Path config = data.resolve(kind).resolve(id + ".json");
        if (!Files.exists(config)) config = data.resolve(kind).resolve("default.json");
        String text = Files.readString(config);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(id + "/config.json"));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
            Matcher file = Pattern.compile("\"([\\w./-]+\\.(png|jpg|webp))\"").matcher(text);
            java.util.Set<String> done = new java.util.HashSet<>();
            while (file.find()) {
                if (!done.add(file.group(1))) continue;
                zip.putNextEntry(new ZipEntry(id + "/" + file.group(1)));
                zip.write(image(id + file.group(1), 256, 256, file.group(2).equals("jpg") ? "jpg" : "png"));
            }
            Matcher font = Pattern.compile("\"([\\w.-]+\\.(ttf|otf))\"").matcher(text);
            while (font.find()) {
                Path fontFile = data.resolve(kind).resolve("fonts").resolve(font.group(1));
                if (!done.add(font.group(1)) || !Files.exists(fontFile)) continue;
                zip.putNextEntry(new ZipEntry(id + "/" + font.group(1)));
                zip.write(Files.readAllBytes(fontFile));
            }
        }
        return bytes.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        WallpaperServer server = start(Path.of("stubs/server/data"), args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Wallpaper server on " + server.base());
    }
}
