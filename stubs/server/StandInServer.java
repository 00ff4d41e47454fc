/*
 * Each request goes from handle to respond. handle builds a Request from the target host, the
 * path, the query and any form-encoded body. The domain is the host minus its first label when the
 * remainder still has a dot, so api.a.b gives a.b, and generated URLs put new first labels on it.
 * respond chooses by path suffix first, then by a pages. host, then by the api switch, whose null
 * for an unknown path is sent as a 404. A RuntimeException becomes a 500 JSON body. api runs
 * synchronized on the server, so the posted-state sets and lists it touches change one request at
 * a time.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qy.encrypt.CipherHelper;
import com.qy.encrypt.RandomGetter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the app's servers (api./cfg./app./live./tg./anews./aad./pages./media. on the
 * ServerUrls host, and the ad server), which can't be had. The app reaches it through the JVM
 * proxy setting (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT); it reads the target host from
 * the absolute request URI or the Host header and answers by path. Content comes from
 * stubs/server/data.json; every answer is computed from that data and the request. What the app
 * posts (collections, likes, follows, removals, stats, feedback) is kept in memory and readable.
 * Ads answer "no ad"; images answer a small solid-colour PNG; m3u8/ts URLs answer a generated
 * playlist and segments; apk URLs answer a small generated package whose MD5 the version names.
 */
public class StandInServer {

    private static final Gson GSON = new Gson();

    private final JsonObject data;
    private final HttpServer http;

    // state posted by the app
    private final List<JsonObject> collections = new ArrayList<>();
    private final List<JsonObject> stats = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Set<Integer> liked = new HashSet<>();
    private final Set<Integer> followed = new HashSet<>();
    private final Set<Integer> removed = new HashSet<>();
    // videos of followed authors already listed in the attention column (column 0)
    private final Set<Integer> attentionSeen = new HashSet<>();

    public StandInServer(Path dataFile, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    /** Reads stubs/server/data.json relative to the project directory. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(Paths.get("stubs", "server", "data.json"), port);
        server.http.start();
        return server;
    }

    /** Starts on a free port and points the JVM's HTTP proxy at it. */
    public static StandInServer startAsProxy() throws IOException {
        StandInServer server = start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8082;
        StandInServer server = start(port);
        System.out.println("stand-in server on 127.0.0.1:" + server.getPort()
                + " (run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.getPort() + ")");
    }

    // ------------------------------------------------------------------ request handling

    private static final class Request {
        String method;
        String host;
        String domain;
        String path;
        Map<String, List<String>> params = new LinkedHashMap<>();
        String body = "";

        String param(String name, String def) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? def : values.get(0);
        }

        int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name, String.valueOf(def)).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String url(String kind, String path) {
            return "http://" + kind + "." + domain + path;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request req = new Request();
            URI uri = exchange.getRequestURI();
            req.method = exchange.getRequestMethod();
            req.host = uri.getHost() != null
                    ? uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : "")
                    : exchange.getRequestHeaders().getFirst("Host");
            if (req.host == null) {
                req.host = "localhost";
            }
            String[] labels = req.host.split("\\.", 2);
            req.domain = labels.length == 2 && labels[1].contains(".") ? labels[1] : req.host;
            req.path = uri.getPath() == null ? "/" : uri.getPath();
            parseForm(uri.getRawQuery(), req.params);
            req.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(req.body, req.params);
            }
            respond(exchange, req);
        } catch (RuntimeException e) {
            send(exchange, 500, "application/json", ("{\"code\":500,\"msg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void parseForm(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    private void respond(HttpExchange exchange, Request req) throws IOException {
        String path = req.path;
        String lower = path.toLowerCase();
        if (lower.matches(".*\\.(png|jpg|jpeg|gif|webp)$")) {
            send(exchange, 200, "image/png", png(path));
            return;
        }
        if (lower.endsWith(".m3u8")) {
            send(exchange, 200, "application/vnd.apple.mpegurl", playlist().getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (lower.endsWith(".ts")) {
            send(exchange, 200, "video/mp2t", segment(path));
            return;
        }
        if (lower.endsWith(".apk")) {
            send(exchange, 200, "application/vnd.android.package-archive", apk(path));
            return;
        }
        if (req.host.startsWith("pages.")) {
            send(exchange, 200, "text/html; charset=utf-8", page(req).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonElement answer = api(req);
        if (answer == null) {
            send(exchange, 404, "application/json", "{\"code\":404,\"msg\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ------------------------------------------------------------------ JSON endpoints

    private synchronized JsonElement api(Request req) {
        switch (req.path) {
            // ads: never fill
            case "/ad/get":
            case "/ads/v2":
                return obj("code", 1, "msg", "no ad", "data", JsonNull.INSTANCE);
            case "/ad/config":
                return obj("pid", 0, "from", 3);
            case "/ads/v2/config":
                return new JsonObject();
            case "/ad/click":
            case "/ad/show":
            case "/stat-v3/ad":
            case "/stat/upload":
            case "/stat/play":
                return record(stats, req);
            case "/stat/list":
                return array(stats);
            case "/feedback/list":
                return array(feedback);
            // configuration and versions
            case "/app/config":
                return appConfig(req);
            case "/app/version":
                return appVersion(req);
            case "/api/config/getUpdateInfo":
                return browserUpdate(req);
            // home cards, channels, guess-you-like
            case "/card/list":
                return data.get("youliaoCards");
            case "/card/home":
                return homeCards(req);
            case "/card/page":
                return cardPage(req);
            case "/channel/list":
                return channelList(req);
            case "/like/list":
                return likeList(req);
            // videos
            case "/video/des":
                return videoDes(req);
            case "/video/hot":
                return videoInfos(req, sortedBy(videos(v -> true), "viewNum"));
            case "/video/episodes":
                return episodes(req);
            case "/video/play":
                return play(req, req.param("id", ""), req.param("index", "1"));
            case "/depot/list":
                return depot(req);
            case "/search/hot":
                return sVideos(req, sortedBy(videos(v -> true), "viewNum").subList(0, 3));
            case "/search":
                return search(req);
            case "/sort/list":
                return data.get("sortCards");
            case "/sort/videos":
                return sortVideos(req);
            // subjects
            case "/subject/cards":
                return data.get("subjectCards");
            case "/subject/list":
                return subjectList(req);
            case "/subject/detail":
                return subjectDetail(req);
            // live
            case "/live/list":
                return liveList(req);
            case "/live/play":
                return livePlay(req);
            // collections (片单)
            case "/menu/add":
                return addCollect(req);
            case "/menu/delete":
                return deleteCollect(req);
            case "/menu/list":
                return menuList(req);
            // image sets and news
            case "/news/list":
                return newsList(req);
            case "/imgset/detail":
                return imgSetDetail(req);
            // short videos
            case "/short/columns":
                return data.get("columns");
            case "/short/videos":
                if (req.intParam("column", 0) == 0) {
                    return attentionPage(req);
                }
                return shortPage(req, v -> v.get("column").getAsInt() == req.intParam("column", 0));
            case "/short/author":
                return shortPage(req, v -> v.get("authorId").getAsInt() == req.intParam("author_id", 0));
            case "/short/related":
                return shortRelated(req);
            case "/short/recommend":
                return obj("status", 0, "videoList", shortVideos(req, shorts(v -> !String.valueOf(id(v, "videoId")).equals(req.param("id", "")))));
            case "/short/attention":
                return obj("status", 0, "attention_status", !shorts(v -> followed.contains(v.get("authorId").getAsInt())
                        && !attentionSeen.contains(id(v, "videoId"))).isEmpty());
            case "/short/follow":
                return follow(req);
            case "/short/like":
                liked.add(req.intParam("video_id", 0));
                return obj("code", 0, "msg", "ok");
            case "/short/remove":
                removed.add(req.intParam("video_id", 0));
                return obj("code", 0, "msg", "ok");
            default:
                return null;
        }
    }

    private JsonObject record(List<JsonObject> into, Request req) {
        JsonObject entry = new JsonObject();
        entry.addProperty("path", req.path);
        for (Map.Entry<String, List<String>> e : req.params.entrySet()) {
            entry.addProperty(e.getKey(), String.join(",", e.getValue()));
        }
        into.add(entry);
        return obj("code", 0, "msg", "ok");
    }

    private JsonObject appConfig(Request req) {
        JsonObject config = JsonParser.parseString(GSON.toJson(data.get("config")).replace("{host}", req.domain)).getAsJsonObject();
        // every ad position is configured with source 3, which shows nothing
        JsonObject control = new JsonObject();
        JsonObject noAd = obj("pid", 0, "from", 3);
        for (String position : new String[]{"exit", "mainInsert", "flBanner", "imgSet", "live", "myPage", "projection",
                "search_ads", "subjectPage", "depot", "tvDepot", "varietyDepot", "comicDepot", "videoPageTop",
                "videoPageMiddle", "videoPageBottom"}) {
            control.add(position, noAd);
        }
        config.add("control", control);
        config.add("version", appVersion(req));
        return config;
    }

    private JsonObject latestVersion() {
        JsonObject latest = null;
        for (JsonElement v : data.getAsJsonArray("versions")) {
            if (latest == null || v.getAsJsonObject().get("versionCode").getAsInt() > latest.get("versionCode").getAsInt()) {
                latest = v.getAsJsonObject();
            }
        }
        return latest;
    }

    // the app's update check: the latest version with its package's address and MD5
    private JsonObject appVersion(Request req) {
        JsonObject version = latestVersion().deepCopy();
        String path = "/apk/" + version.get("versionName").getAsString() + ".apk";
        version.addProperty("downloadUrl", req.url("app", path));
        StringBuilder md5 = new StringBuilder();
        try {
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(apk(path))) {
                md5.append(String.format("%02x", b));
            }
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        version.addProperty("appMd5", md5.toString());
        return version;
    }

    // the browser's update check: "Yes" when the latest version's name differs from the one asked about
    private JsonObject browserUpdate(Request req) {
        JsonObject latest = latestVersion();
        String name = latest.get("versionName").getAsString();
        boolean newer = !name.equals(req.param("version", ""));
        return obj("code", 1, "data", obj("update", newer ? "Yes" : "No", "newVersion", name,
                "apkFileUrl", "http://app." + req.domain + "/apk/" + name + ".apk",
                "updateLog", String.join("\n", GSON.fromJson(latest.get("messages"), String[].class)),
                "constraint", latest.get("updateType").getAsInt() == 1));
    }

    private JsonArray homeCards(Request req) {
        JsonArray cards = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject card = obj("cid", c.get("cid").getAsLong(), "tabindex", c.get("tabindex").getAsInt(),
                    "title", c.get("title").getAsString(), "type", c.get("type").getAsString());
            if (c.has("depot")) {
                card.add("depot", c.get("depot").deepCopy());
            }
            if (c.has("depot_key")) {
                card.add("depot_key", c.get("depot_key").deepCopy());
            }
            // the "more" row's text, and a web-page channel's address and video
            for (String field : new String[]{"botton_title", "jump_url", "vodid"}) {
                if (c.has(field)) {
                    card.addProperty(field, str(c, field).replace("{host}", req.domain));
                }
            }
            cards.add(card);
        }
        return cards;
    }

    private JsonObject cardPage(Request req) {
        String type = req.param("type", null);
        int cid = req.intParam("cid", 0);
        JsonObject channel = null;
        for (JsonElement e : data.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject();
            if (type != null ? c.get("type").getAsString().equals(type) : c.get("cid").getAsInt() == cid) {
                channel = c;
            }
        }
        // column pages (ManMovieActivity, VipActivity) are asked for by their column name
        for (JsonElement e : data.getAsJsonArray("columnPages")) {
            if (type != null && type.equals(str(e.getAsJsonObject(), "type"))) {
                channel = e.getAsJsonObject();
            }
        }
        JsonArray boxes = new JsonArray();
        JsonArray tools = new JsonArray();
        if (channel != null) {
            for (JsonElement b : channel.getAsJsonArray("boxes")) {
                JsonObject box = b.getAsJsonObject();
                JsonArray items = new JsonArray();
                for (JsonElement id : box.getAsJsonArray("videos")) {
                    JsonObject v = video(id.getAsInt());
                    items.add(obj("id", id(v, "id"), "index", 1, "title", str(v, "title"), "pic", req.url("img", "/poster/" + id(v, "id") + ".png"),
                            "type", str(v, "type"), "description", str(v, "description"), "grade", str(v, "grade")));
                }
                JsonObject out = obj("title", str(box, "title"), "type", str(box, "type"),
                        "show_num", box.has("show_num") ? box.get("show_num").getAsInt() : items.size(), "videos", items);
                // the box's buttons: enter, 换一批, or one across the box
                for (String button : new String[]{"botton_left", "botton_right", "botton_center"}) {
                    if (box.has(button)) {
                        out.add(button, box.get(button).deepCopy());
                    }
                }
                boxes.add(out);
            }
            for (JsonElement t : channel.getAsJsonArray("tools")) {
                JsonObject tool = t.getAsJsonObject().deepCopy();
                tool.addProperty("img", req.url("img", str(tool, "img")));
                tools.add(tool);
            }
        }
        return obj("last_ts", req.param("ts", "0").equals("0") ? System.currentTimeMillis() : Long.parseLong(req.param("ts", "0")),
                "boxes", boxes, "subject", tools);
    }

    private JsonObject channelList(Request req) {
        JsonArray cars = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("menuChannels")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("img", req.url("img", str(c, "img")));
            cars.add(c);
        }
        return obj("status", 0, "cars", cars);
    }

    private JsonElement videoDes(Request req) {
        JsonObject v = video(req.intParam("id", 0));
        if (v == null) {
            return obj("currentVideo", JsonNull.INSTANCE);
        }
        JsonArray episodes = new JsonArray();
        for (int i = 1; i <= v.get("episodes").getAsInt(); i++) {
            episodes.add(obj("index", i, "title", "第" + i + "集", "remark", false));
        }
        List<JsonObject> same = videos(o -> o != v && o.get("cat").getAsInt() == v.get("cat").getAsInt());
        List<JsonObject> others = videos(o -> o != v);
        return obj("currentVideo", videoInfo(req, v), "episodeInfos", episodes,
                "recommendVideos", videoInfos(req, same), "syncVideos", videoInfos(req, others.subList(0, Math.min(6, others.size()))),
                "publicVideos", videoInfos(req, others), "recommendApps", new JsonArray());
    }

    private JsonObject episodes(Request req) {
        JsonObject v = video(req.intParam("id", 0));
        JsonArray moves = new JsonArray();
        if (v != null) {
            // the app keys an episode by its title (VideoCacheActivity asks /video/play with it as the index)
            for (int i = 1; i <= v.get("episodes").getAsInt(); i++) {
                moves.add(obj("index", String.valueOf(i), "title", String.valueOf(i),
                        "url", req.url("media", "/hls/" + id(v, "id") + "/" + i + "/index.m3u8")));
            }
        }
        return obj("status", v == null ? 1 : 0, "moves", moves);
    }

    private JsonObject play(Request req, String id, String index) {
        JsonObject v = video(parseInt(id));
        if (v == null) {
            return obj("status", 1, "msg", JsonNull.INSTANCE);
        }
        // HD at the episode's own address; every other quality in a folder of its own beside it
        String url = req.url("media", "/hls/" + id + "/" + index + "/index.m3u8");
        JsonObject msg = obj("id", id, "index", index, "title", str(v, "title"), "pic", req.url("img", "/poster/" + id + ".png"),
                "type", str(v, "type"), "video_type", "m3u8", "qkid", str(v, "qkid"), "cypher", 3,
                "HD", obj("url", url), "SD", obj("url", url.replace("index.m3u8", "sd/index.m3u8")),
                "SuperHD", obj("url", url.replace("index.m3u8", "shd/index.m3u8")), "BHD", obj("url", url.replace("index.m3u8", "bhd/index.m3u8")));
        msg.add("activefrom", new JsonArray());
        return obj("status", 0, "msg", msg);
    }

    private JsonObject depot(Request req) {
        int cat = req.intParam("cat", 0);
        String genres = depotFilter(cat, "genres", req.param("genres", ""));
        String area = depotFilter(cat, "area", req.param("area", ""));
        String time = depotFilter(cat, "time", req.param("time", ""));
        List<JsonObject> hits = videos(v -> (cat == 0 || v.get("cat").getAsInt() == cat)
                && (genres.isEmpty() || genres.equals(str(v, "genres")))
                && (area.isEmpty() || area.equals(str(v, "area")))
                && (time.isEmpty() || time.equals(str(v, "year"))));
        int page = Math.max(1, req.intParam("page", 1));
        return sjList(req, hits, page, page - 1, 8);
    }

    /** 片库筛选值：类型按筛选卡 id 换成标题，地区、年代就是标题；"全部"（类型 id 0）不筛选 */
    private String depotFilter(int cat, String group, String value) {
        for (JsonElement e : data.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("cid").getAsInt() == cat && c.has("depot") && group.equals("genres")) {
                for (JsonElement k : c.getAsJsonObject("depot").getAsJsonArray(group)) {
                    if (value.equals(str(k.getAsJsonObject(), "id"))) {
                        value = str(k.getAsJsonObject(), "title");
                    }
                }
            }
        }
        return "全部".equals(value) || (group.equals("genres") && "0".equals(value)) ? "" : value;
    }

    private JsonArray search(Request req) {
        String key = req.param("key", "").trim();
        return sVideos(req, videos(v -> !key.isEmpty()
                && (str(v, "title").contains(key) || str(v, "actor").contains(key) || str(v, "genres").contains(key))));
    }

    private JsonArray sortVideos(Request req) {
        JsonObject card = null;
        for (JsonElement e : data.getAsJsonArray("sortCards")) {
            if (e.getAsJsonObject().get("wcId").getAsInt() == req.intParam("wc_id", 0)) {
                card = e.getAsJsonObject();
            }
        }
        if (card == null) {
            return new JsonArray();
        }
        int cat = card.get("cat").getAsInt();
        int filter = req.intParam("filter", 0);
        String genre = null;
        JsonArray ids = card.getAsJsonArray("filterIds");
        for (int i = 0; i < ids.size(); i++) {
            if (ids.get(i).getAsInt() == filter && filter != 0) {
                genre = card.getAsJsonArray("filterKeys").get(i).getAsString();
            }
        }
        String g = genre;
        List<JsonObject> hits = sortedBy(videos(v -> v.get("cat").getAsInt() == cat && (g == null || g.equals(str(v, "genres")))), "viewNum");
        return videoInfos(req, page(hits, req.intParam("page", 0), 15));
    }

    private JsonObject subjectList(Request req) {
        int cardId = req.intParam("cid", 0);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("subjects")) {
            if (e.getAsJsonObject().get("cardId").getAsInt() == cardId) {
                hits.add(e.getAsJsonObject());
            }
        }
        // 第一页是 1（0 也当第一页），和片库一样
        int page = Math.max(1, req.intParam("page", 1));
        int size = Math.max(1, req.intParam("size", 8));
        JsonArray list = new JsonArray();
        for (JsonObject s : page(hits, page - 1, size)) {
            list.add(obj("id", id(s, "id"), "title", str(s, "title"), "sub_title", str(s, "sub_title"),
                    "img_url", req.url("img", "/subject/" + id(s, "id") + ".png"), "index", 1));
        }
        return obj("current_page", page, "last_page", Math.max(1, (hits.size() + size - 1) / size), "list", list);
    }

    private JsonObject subjectDetail(Request req) {
        for (JsonElement e : data.getAsJsonArray("subjects")) {
            JsonObject s = e.getAsJsonObject();
            if (id(s, "id") == req.intParam("id", 0)) {
                List<JsonObject> items = new ArrayList<>();
                for (JsonElement id : s.getAsJsonArray("videos")) {
                    items.add(video(id.getAsInt()));
                }
                // 相关专题: the other topics of the same card
                JsonArray related = new JsonArray();
                for (JsonElement o : data.getAsJsonArray("subjects")) {
                    JsonObject other = o.getAsJsonObject();
                    if (other != s && id(other, "cardId") == id(s, "cardId")) {
                        related.add(topic(req, other));
                    }
                }
                return obj("status", 0, "topic", topic(req, s), "list", sjVideos(req, items), "suject", related);
            }
        }
        return obj("status", 1);
    }

    private static JsonObject topic(Request req, JsonObject s) {
        return obj("id", id(s, "id"), "title", str(s, "title"), "sub_title", str(s, "sub_title"),
                "img_url", req.url("img", "/subject/" + id(s, "id") + ".png"));
    }

    // guess-you-like: the five most watched first, the next five on each refresh (换一批), round the list
    private int likeSlice;

    private JsonObject likeList(Request req) {
        List<JsonObject> all = sortedBy(videos(v -> true), "viewNum");
        likeSlice = Boolean.parseBoolean(req.param("first", "true")) ? 0 : likeSlice + 1;
        List<JsonObject> slice = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            slice.add(all.get((likeSlice * 5 + i) % all.size()));
        }
        return obj("videos", sjVideos(req, slice));
    }

    private JsonObject liveList(Request req) {
        JsonArray groups = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("live")) {
            JsonObject g = e.getAsJsonObject();
            JsonArray channels = new JsonArray();
            for (JsonElement c : g.getAsJsonArray("channels")) {
                JsonObject ch = c.getAsJsonObject();
                channels.add(obj("id", id(ch, "id"), "title", str(ch, "title"), "type", 0,
                        "img_url", req.url("img", "/live/" + id(ch, "id") + ".png")));
            }
            groups.add(obj("title", str(g, "title"), "data", channels));
        }
        return obj("code", 0, "data", groups);
    }

    private JsonObject livePlay(Request req) {
        int id = req.intParam("id", 0);
        for (JsonElement e : data.getAsJsonArray("live")) {
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("channels")) {
                JsonObject ch = c.getAsJsonObject();
                if (id(ch, "id") == id) {
                    String url = req.url("media", "/live/" + id + "/index.m3u8");
                    return obj("status", 0, "msg", obj("id", String.valueOf(id), "index", "1", "title", str(ch, "title"),
                            "type", "live", "video_type", "m3u8", "HD", obj("url", url), "SD", obj("url", url)));
                }
            }
        }
        return obj("status", 1);
    }

    private JsonObject addCollect(Request req) {
        JsonObject info = JsonParser.parseString(req.body.isEmpty() ? "{}" : req.body).getAsJsonObject();
        collections.removeIf(c -> str(c, "video_id").equals(str(info, "video_id")));
        info.addProperty("time", System.currentTimeMillis());
        collections.add(info);
        return obj("code", 0, "msg", "ok");
    }

    private JsonObject deleteCollect(Request req) {
        List<String> ids = req.params.getOrDefault("ids", Collections.emptyList());
        int before = collections.size();
        collections.removeIf(c -> ids.contains(str(c, "video_id")));
        return obj("code", 0, "msg", "ok", "count", before - collections.size());
    }

    private JsonArray menuList(Request req) {
        JsonArray list = new JsonArray();
        for (int i = collections.size() - 1; i >= 0; i--) {
            JsonObject c = collections.get(i);
            JsonObject v = video(parseInt(str(c, "video_id")));
            String type = v == null ? "" : str(v, "type");
            list.add(obj("v_id", str(c, "video_id"), "v_title", str(c, "title"), "v_sbTitle", str(c, "sub_title"),
                    "v_img", str(c, "img"), "v_index", str(c, "index"), "type", type.isEmpty() || "电影".equals(type) ? 1 : 2,
                    "time", c.get("time").getAsLong()));
        }
        return list;
    }

    private JsonArray newsList(Request req) {
        int cat = req.intParam("cat", 0);
        int size = Math.max(1, req.intParam("size", 8));
        // the feed (FLFragment) sends its anchor item id as "page", the short videos as "last_id"
        int lastId = req.intParam("last_id", 0) > 0 ? req.intParam("last_id", 0) : req.intParam("page", 0);
        boolean newer = req.intParam("mode", 0) == 1;
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("imageSets")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("catId").getAsInt() == cat && (lastId <= 0 || (newer ? id(s, "id") > lastId : id(s, "id") < lastId))) {
                items.add(s);
            }
        }
        items.sort((a, b) -> id(b, "id") - id(a, "id"));
        JsonArray list = new JsonArray();
        for (JsonObject s : items.subList(0, Math.min(size, items.size()))) {
            JsonArray urls = new JsonArray();
            for (JsonElement img : s.getAsJsonArray("images")) {
                urls.add(req.url("img", img.getAsString()));
            }
            JsonObject item = obj("id", id(s, "id"), "catId", cat, "type", s.get("type").getAsInt(), "title", str(s, "title"),
                    "from", str(s, "from"), "viewsNumber", s.get("viewsNumber").getAsInt(), "pictureNumber", urls.size(), "imgUrls", urls);
            if (s.has("video")) {
                item.addProperty("videoUrl", req.url("media", "/news/" + id(s, "id") + "/index.m3u8"));
            }
            list.add(item);
        }
        return list;
    }

    private JsonObject imgSetDetail(Request req) {
        for (JsonElement e : data.getAsJsonArray("imageSets")) {
            JsonObject s = e.getAsJsonObject();
            if (id(s, "id") == req.intParam("id", 0)) {
                JsonArray imgs = new JsonArray();
                for (JsonElement img : s.getAsJsonArray("images")) {
                    imgs.add(obj("url", req.url("img", img.getAsString()), "des", str(s, "title")));
                }
                Request related = new Request();
                related.domain = req.domain;
                related.params.put("cat", Collections.singletonList(String.valueOf(s.get("catId").getAsInt())));
                related.params.put("size", Collections.singletonList("4"));
                JsonArray relation = new JsonArray();
                for (JsonElement r : newsList(related)) {
                    if (id(r.getAsJsonObject(), "id") != id(s, "id")) {
                        relation.add(r);
                    }
                }
                return obj("code", 0, "data", obj("id", id(s, "id"), "title", str(s, "title"), "from", str(s, "from"), "imgSetUrls", imgs),
                        "relation", relation);
            }
        }
        return obj("code", 404, "msg", "no such image set");
    }

    private JsonObject shortPage(Request req, Predicate<JsonObject> filter) {
        int page = Math.max(1, req.intParam("page", 1));
        return obj("status", 0, "videoInfos", shortVideos(req, page(shorts(filter), page - 1, 10)));
    }

    /** The attention column: the followed authors' videos; listing them clears the attention flag for them. */
    private JsonObject attentionPage(Request req) {
        JsonObject result = shortPage(req, v -> followed.contains(v.get("authorId").getAsInt()));
        for (JsonElement e : result.getAsJsonArray("videoInfos")) {
            attentionSeen.add(id(e.getAsJsonObject(), "videoId"));
        }
        return result;
    }

    private JsonObject shortRelated(Request req) {
        JsonObject current = null;
        for (JsonObject v : shorts(v -> true)) {
            if (String.valueOf(id(v, "videoId")).equals(req.param("video_id", ""))) {
                current = v;
            }
        }
        JsonObject c = current;
        // the tapped video first, then the rest of its column
        List<JsonObject> list = shorts(v -> c == null || (v != c && v.get("column").getAsInt() == c.get("column").getAsInt()));
        if (c != null) {
            list.add(0, c);
        }
        int page = Math.max(1, req.intParam("page", 1));
        return obj("status", 0, "videoInfos", shortVideos(req, page(list, page - 1, 10)));
    }

    private JsonObject follow(Request req) {
        int author = req.intParam("author_id", 0);
        boolean follow = req.intParam("type", 1) == 1;
        if (follow) {
            followed.add(author);
        } else {
            followed.remove(author);
        }
        return obj("code", 0, "msg", "ok", "data", obj("is_followed", followed.contains(author) ? 1 : 0));
    }

    // ------------------------------------------------------------------ data helpers

    private List<JsonObject> videos(Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("videos")) {
            if (filter.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private JsonObject video(int id) {
        List<JsonObject> hit = videos(v -> id(v, "id") == id);
        return hit.isEmpty() ? null : hit.get(0);
    }

    private List<JsonObject> shorts(Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("shortVideos")) {
            JsonObject v = e.getAsJsonObject();
            if (!removed.contains(id(v, "videoId")) && filter.test(v)) {
                out.add(v);
            }
        }
        return out;
    }

    private static List<JsonObject> sortedBy(List<JsonObject> list, String field) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort((a, b) -> Integer.compare(b.get(field).getAsInt(), a.get(field).getAsInt()));
        return out;
    }

    private static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.min(list.size(), Math.max(0, page) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    private JsonObject videoInfo(Request req, JsonObject v) {
        int id = id(v, "id");
        return obj("id", id, "qkid", str(v, "qkid"), "title", str(v, "title"), "pic", req.url("img", "/poster/" + id + ".png"),
                "vPic", req.url("img", "/poster/" + id + "_v.png"), "clarity", str(v, "clarity"), "grade", str(v, "grade"),
                "des", str(v, "description"), "description", str(v, "description"), "type", str(v, "type"),
                "country", str(v, "area"), "year", str(v, "year"), "actor", str(v, "actor"), "index", 1,
                "trend", v.get("trend").getAsInt(), "viewNum", v.get("viewNum").getAsInt());
    }

    private JsonArray videoInfos(Request req, List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject v : list) {
            out.add(videoInfo(req, v));
        }
        return out;
    }

    private JsonArray sjVideos(Request req, List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject v : list) {
            int id = id(v, "id");
            out.add(obj("id", id, "title", str(v, "title"), "img_url", req.url("img", "/poster/" + id + ".png"),
                    "v_img_url", req.url("img", "/poster/" + id + "_v.png"), "h_img_url", req.url("img", "/poster/" + id + ".png"),
                    "sub_title", str(v, "description"), "type", str(v, "genres"), "actor", str(v, "actor"),
                    "score", str(v, "grade"), "quality", str(v, "clarity"), "index", 1));
        }
        return out;
    }

    private JsonObject sjList(Request req, List<JsonObject> hits, int currentPage, int pageIndex, int size) {
        return obj("current_page", currentPage, "last_page", (hits.size() + size - 1) / size,
                "list", sjVideos(req, page(hits, pageIndex, size)));
    }

    private JsonArray sVideos(Request req, List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject v : list) {
            int episodes = v.get("episodes").getAsInt();
            out.add(obj("id", id(v, "id"), "qkid", str(v, "qkid"), "title", str(v, "title"),
                    "img", req.url("img", "/poster/" + id(v, "id") + "_v.png"), "type", str(v, "type"),
                    "time", str(v, "year"), "area", str(v, "area"), "actor", str(v, "actor"), "score", str(v, "grade"),
                    "update", episodes > 1 ? "更新至" + episodes + "集" : ""));
        }
        return out;
    }

    private JsonArray shortVideos(Request req, List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject v : list) {
            int id = id(v, "videoId");
            int author = v.get("authorId").getAsInt();
            String authorName = "";
            for (JsonElement a : data.getAsJsonArray("authors")) {
                if (a.getAsJsonObject().get("authorId").getAsInt() == author) {
                    authorName = str(a.getAsJsonObject(), "authorName");
                }
            }
            JsonObject item = obj("videoId", id, "videoTitle", str(v, "videoTitle"), "videoType", "short",
                    "videoUri", req.url("media", "/short/" + id + "/index.m3u8"), "coverPicture", req.url("img", "/short/" + id + ".png"),
                    "videoDuration", str(v, "videoDuration"), "playNum", str(v, "playNum"), "uploadedTime", str(v, "uploadedTime"),
                    "authorId", author, "authorName", authorName, "authorIcon", req.url("img", "/author/" + author + ".png"),
                    "follownum", (v.has("likeNum") ? v.get("likeNum").getAsInt() : 0) + (liked.contains(id) ? 1 : 0), "follow", followed.contains(author), "like", liked.contains(id));
            item.add("keywords", v.get("keywords"));
            out.add(item);
        }
        return out;
    }

    private static int id(JsonObject o, String field) {
        return o.get(field).getAsInt();
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else {
                o.addProperty(k, v == null ? null : String.valueOf(v));
            }
        }
        return o;
    }

    // ------------------------------------------------------------------ pages and media

    private String page(Request req) {
        if ("POST".equals(req.method)) {
            record(feedback, req);
            return "<html><body><p>已收到，谢谢反馈</p></body></html>";
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(req.path).append("</title></head><body>");
        String par = req.param("par", null);
        if (par != null) {
            // the home page's link parameters, encrypted by the app with com.qy.encrypt
            String plain = new CipherHelper(new String(new RandomGetter().get64Bytes1()).toCharArray()).decrypt(par);
            Map<String, List<String>> params = new LinkedHashMap<>();
            parseForm(plain, params);
            String vodid = params.containsKey("vodid") ? params.get("vodid").get(0) : "";
            JsonObject v = video(parseInt(vodid));
            html.append("<h1>").append(v == null ? "vodid " + vodid : str(v, "title")).append("</h1>");
        } else {
            html.append("<h1>").append(req.path).append("</h1>");
        }
        if (req.path.startsWith("/userback/needPagel")) {
            html.append("<form method=\"post\"><textarea name=\"content\"></textarea><input type=\"submit\"></form>");
        }
        return html.append("</body></html>").toString();
    }

    private static String playlist() {
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int i = 0; i < 3; i++) {
            m3u8.append("#EXTINF:2.0,\nseg").append(i).append(".ts\n");
        }
        return m3u8.append("#EXT-X-ENDLIST\n").toString();
    }

    /** MPEG-TS null packets (PID 0x1FFF) whose payload carries the segment's path. */
    private static byte[] segment(String path) {
        byte[] tag = path.getBytes(StandardCharsets.UTF_8);
        ByteBuffer ts = ByteBuffer.allocate(188 * 16);
        for (int p = 0; p < 16; p++) {
            ts.put((byte) 0x47).put((byte) 0x1F).put((byte) 0xFF).put((byte) (0x10 | (p & 0x0F)));
            for (int i = 0; i < 184; i++) {
                ts.put(i < tag.length ? tag[i] : (byte) 0xFF);
            }
        }
        return ts.array();
    }

    /** An install package's bytes: 4 KB made from its path. */
    private static byte[] apk(String path) {
        byte[] tag = ("stand-in package " + path + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] body = new byte[4096];
        for (int i = 0; i < body.length; i++) {
            body[i] = tag[i % tag.length];
        }
        return body;
    }

    /** An 8x8 PNG of one colour taken from the path. */
    private static byte[] png(String path) {
        int rgb = path.hashCode() & 0xFFFFFF;
        int size = 8;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buf = new byte[1024];
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        out.writeBytes(ByteBuffer.allocate(4).putInt(body.length).array());
        out.writeBytes(name);
        out.writeBytes(body);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
