/*
 * A stand-in for the app's server (com.dratedor.oversea.comic.api.ApiService), for tests and local
 * runs only. It answers every ApiService endpoint with {code, msg, data} JSON over state it keeps in
 * memory: users by the "token" header, follows, reading history, gold, chapter purchases, orders,
 * tasks, check-ins and coupons. Its catalogue is read from stubs/server/catalog.json; covers and
 * pages are solid-colour placeholder PNGs it draws itself. Chapter list and chapter detail payloads
 * are encoded the way the app decodes them (LoginUtils.decodeStripped). Orders stay unpaid: only a
 * test's own call to markPaid() pays one. Tests set what an operator would: config values
 * (setConfig), an account's creation day, SVIP chapters and the payment methods offered. It listens on
 * the loopback address only.
 *
 * Standalone: java ... stubserver.StubServer [port]   (catalogue path: -Dstubserver.catalog=...)
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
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
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {

    /** A user as the server keeps it; toJson() gives the app's User model. */
    static final class Account {
        String id, token, idNumber, userName, thumb, deviceId, email, google, facebook;
        String vipExpiredTime;
        boolean tourist;
        // VIP level as the app reads it: 1 signed in without VIP, 2-10 VIP, of which 7-9 SVIP
        int isVip = 1, isSubscriberVip, score, autoBuy;
        LocalDate created = LocalDate.now();
        boolean nextDayGoldClaimed;
        final LinkedHashSet<String> follows = new LinkedHashSet<>();
        final LinkedHashMap<String, String> lastRead = new LinkedHashMap<>(); // comic -> chapter
        final Set<String> bought = new HashSet<>();                           // "comic|chapter"
        final Map<Integer, Integer> taskStatus = new HashMap<>();             // 0 todo, 1 done, 2 claimed
        int coiledDays;
        LocalDate lastSign;
        JsonObject coupon;
    }

    static final class Order {
        String sn, userToken, productId;
        boolean paid;
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final int STRIP = 66;

    private final JsonObject catalog;
    private final List<JsonObject> comics = new ArrayList<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private final Map<String, Account> byDevice = new HashMap<>();
    private final Map<String, Account> byProvider = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final AtomicInteger ids = new AtomicInteger(10000);
    private final Map<String, Object> configSet = new LinkedHashMap<>();
    private HttpServer server;
    private String base = "";

    public StubServer(Path catalogFile) throws IOException {
        catalog = JsonParser.parseString(Files.readString(catalogFile)).getAsJsonObject();
        for (JsonElement e : catalog.getAsJsonArray("comics")) comics.add(e.getAsJsonObject());
    }

    public StubServer() throws IOException {
        this(Path.of(System.getProperty("stubserver.catalog", "stubs/server/catalog.json")));
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer();
        System.out.println("stub server at " + s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    /** Starts on 127.0.0.1 (port 0 = a free one) and returns the base URL, ending in '/'. */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return base;
    }

    /** Stops without holding the lock: the server waits for a request in hand, which needs it. */
    public void stop() {
        HttpServer running;
        synchronized (this) {
            running = server;
            server = null;
        }
        if (running != null) running.stop(0);
    }

    public String baseUrl() {
        return base;
    }

    /** For tests only: the store confirms the payment of this order (there is no HTTP way to do it). */
    public synchronized void markPaid(String orderSn) {
        Order o = orders.get(orderSn);
        if (o == null || o.paid) return;
        o.paid = true;
        Account a = byToken.get(o.userToken);
        JsonObject p = product(o.productId);
        if (a == null || p == null) return;
        if (p.get("type").getAsInt() == 1) {
            a.score += p.get("gold").getAsInt() + optInt(p, "send_coin");
        } else {
            a.isVip = Math.max(a.isVip, optInt(p, "vipLevel"));
            a.vipExpiredTime = LocalDate.now().plusMonths(optInt(p, "month")).toString();
        }
    }

    /** For tests: the operator sets a config value (e.g. "welfare" 0, or "version" {type, content}). */
    public synchronized void setConfig(String key, Object value) {
        configSet.put(key, value);
    }

    /** For tests: the account with this user id was made on [day] (its next-day gift is due after it). */
    public synchronized void setAccountCreated(String userId, LocalDate day) {
        for (Account a : byToken.values()) if (a.id.equals(userId)) a.created = day;
    }

    /** For tests: the operator marks a chapter SVIP (only SVIP members, VIP levels 7 to 9, read it). */
    public synchronized void markSvip(String comicId, String chapterId) {
        JsonObject c = comic(comicId);
        JsonObject ch = c == null ? null : chapter(c, chapterId);
        if (ch != null) ch.addProperty("svip", 1);
    }

    /** For tests: the operator turns on a payment method of the catalogue's cashier desk. */
    public synchronized void enablePayment(String type) {
        for (JsonElement e : catalog.getAsJsonArray("cashierDesk")) {
            if (e.getAsJsonObject().get("type").getAsString().equals(type)) e.getAsJsonObject().addProperty("enabled", true);
        }
    }

    public synchronized List<Map<String, String>> feedback() {
        return new ArrayList<>(feedback);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("pay/")) {
                // a web channel's pay page: it takes no payment, so the order stays unpaid unless markPaid
                String channel = path.substring(4).replaceAll("[^A-Za-z]", "");
                byte[] page = ("<html><body><h3>" + channel + " (server stand-in)</h3><p id=\"state\">Unpaid</p>"
                        + "<script>document.title = '" + channel + "';</script></body></html>").getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/html");
                ex.sendResponseHeaders(200, page.length);
                try (OutputStream os = ex.getResponseBody()) { os.write(page); }
                return;
            }
            if (path.equals("ip") || path.equals("support")) {
                // the location lookup that config's ipRegular points at, and the support page
                byte[] page = (path.equals("ip") ? "country:Local;prov:Loopback;city:Localhost"
                        : "<html><body>Customer support (server stand-in)</body></html>").getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", path.equals("ip") ? "text/plain" : "text/html");
                ex.sendResponseHeaders(200, page.length);
                try (OutputStream os = ex.getResponseBody()) { os.write(page); }
                return;
            }
            if (path.startsWith("video/")) {
                // A placeholder video file: an ISO media header ("ftyp") padded to 64 KB; no frames.
                byte[] file = new byte[64 * 1024];
                System.arraycopy(new byte[] {0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'}, 0, file, 0, 20);
                ex.getResponseHeaders().set("Content-Type", "video/mp4");
                ex.sendResponseHeaders(200, file.length);
                try (OutputStream os = ex.getResponseBody()) { os.write(file); }
                return;
            }
            if (path.startsWith("img/")) {
                byte[] png = image(path);
                if (png == null) {
                    ex.sendResponseHeaders(404, -1);
                } else {
                    ex.getResponseHeaders().set("Content-Type", "image/png");
                    ex.sendResponseHeaders(200, png.length);
                    try (OutputStream os = ex.getResponseBody()) { os.write(png); }
                }
                return;
            }
            Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Object result;
            try {
                synchronized (this) {
                    result = route(path, form, ex.getRequestHeaders().getFirst("token"), ex.getRequestHeaders().getFirst("deviceid"));
                }
            } catch (RuntimeException e) {
                result = fail(500, "Server error: " + e);
            }
            byte[] body = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(body); }
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> m = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static Map<String, Object> ok(Object data) {
        return answer(200, "success", data);
    }

    private static Map<String, Object> fail(int code, String msg) {
        return answer(code, msg, null);
    }

    private static Map<String, Object> answer(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private static final Map<String, Object> NOT_SIGNED_IN = fail(401, "Please sign in first");

    private Object route(String path, Map<String, String> f, String token, String deviceId) {
        Account me = token == null ? null : byToken.get(token);
        switch (path) {
            // sign-in and account
            case "visitor/sign-in": return ok(userJson(guest(deviceId == null ? "" : deviceId)));
            case "google/sign-in": return providerSignIn("google", f.get("code"));
            case "facebook/sign-in": return providerSignIn("facebook", f.get("code"));
            case "logout":
                if (me != null) byToken.remove(me.token);
                return ok(null);
            case "mine/referred-user": return me == null ? NOT_SIGNED_IN : ok(userJson(me));
            case "mine/safety":
                if (me == null) return NOT_SIGNED_IN;
                Map<String, Object> bind = new LinkedHashMap<>();
                bind.put("google", me.google);
                bind.put("facebook", me.facebook);
                return ok(bind);
            case "mine/sign-out":
                if (me == null) return NOT_SIGNED_IN;
                byToken.remove(me.token);
                byDevice.values().remove(me);
                byProvider.values().remove(me);
                return ok(null);
            case "mine/auto-purchase":
                if (me == null) return NOT_SIGNED_IN;
                me.autoBuy = "1".equals(f.get("autoBuy")) ? 1 : 0;
                return ok(null);
            case "mine/renewal":
                if (me == null) return NOT_SIGNED_IN;
                return ok(Map.of("isRenewal", me.isSubscriberVip, "icon", base + "img/icon/renewal.png"));
            case "around/feedback":
                feedback.add(Map.of("content", f.getOrDefault("content", ""), "email", f.getOrDefault("email", "")));
                return ok(null);
            case "around/config": return ok(config());
            case "channel/recom-version": return ok(releaseVersion(f.getOrDefault("channelId", "")));
            case "popup": {
                // the next-day gift: once, from the day after the account was made
                if (me == null || popupType(me) != 2) return ok(Map.of("gold", 0));
                int gold = catalog.get("nextDayGold").getAsInt();
                me.score += gold;
                me.nextDayGoldClaimed = true;
                return ok(Map.of("gold", gold));
            }

            // catalogue
            case "manga/genre": return ok(catalog.getAsJsonArray("genres"));
            case "manga/genre-detail": return ok(page(genreFilter(f), f));
            case "search": return ok(page(search(f.getOrDefault("value", "")), f));
            case "search/hot-word-list": {
                List<Map<String, String>> words = new ArrayList<>();
                for (JsonObject c : byHot(comics)) words.add(Map.of("value", c.get("title").getAsString()));
                return ok(words);
            }
            case "search-recommended":
            case "payment/recommended": return ok(recommends(byHot(comics)));
            case "home/recommended": return ok(popular());
            case "home/recommended-list": {
                List<JsonObject> section = section(intOf(f, "id"));
                int page = Math.max(1, intOf(f, "page")), limit = Math.max(1, intOf(f, "limit"));
                return ok(recommends(slice(section, page, limit)));
            }
            case "home/ranking-type": return ok(catalog.getAsJsonArray("rankTypes"));
            case "home/ranking-list": return ok(recommends(ranking(intOf(f, "typeId"))));
            case "manga/hot-leaderboard": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (JsonObject c : byHot(comics)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", Integer.parseInt(c.get("id").getAsString()));
                    m.put("name", c.get("title").getAsString());
                    m.put("desc", c.get("describe").getAsString());
                    m.put("thumb", base + "img/cover/" + c.get("id").getAsString() + ".png");
                    m.put("hot", c.get("hot").getAsInt());
                    m.put("chapterId", Integer.parseInt(firstChapter(c)));
                    list.add(m);
                }
                return ok(list);
            }
            case "manga/get-update-tabs": {
                String[] days = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
                List<Map<String, Object>> tabs = new ArrayList<>();
                for (int i = 0; i < days.length; i++) tabs.add(Map.of("week", i + 1, "name", days[i]));
                return ok(tabs);
            }
            case "manga/update-list": {
                List<Map<String, Object>> list = new ArrayList<>();
                // Weeks 1-7 are the days' tabs; the home tab's latest updates ask week 8: every day's.
                int week = intOf(f, "week");
                for (JsonObject c : comics) {
                    if (week <= 7 && c.get("week").getAsInt() != week) continue;
                    JsonArray ch = c.getAsJsonArray("chapters");
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", c.get("id").getAsString());
                    m.put("name", c.get("title").getAsString());
                    m.put("image", base + "img/cover/" + c.get("id").getAsString() + ".png");
                    m.put("newChapter", ch.get(ch.size() - 1).getAsJsonObject().get("title").getAsString());
                    m.put("isNew", 1);
                    list.add(m);
                }
                return ok(list);
            }
            case "manga/liked": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (JsonObject c : byHot(comics)) if (me == null || !me.follows.contains(id(c))) list.add(comicJson(c, me));
                return ok(list);
            }
            case "manga/retain": {
                Set<String> seen = Set.of(f.getOrDefault("ids", "").split(","));
                for (JsonObject c : byHot(comics)) {
                    if (seen.contains(id(c))) continue;
                    return ok(Map.of("id", Integer.parseInt(id(c)), "thumb", base + "img/cover/" + id(c) + ".png",
                            "chapterId", Integer.parseInt(firstChapter(c))));
                }
                return fail(201, "No comic to offer");
            }
            case "manga/detail": {
                JsonObject c = comic(f.get("work_id"));
                return c == null ? fail(404, "Comic not found") : ok(comicJson(c, me));
            }
            case "v/manga/chapter-list": {
                JsonObject c = comic(f.get("work_id"));
                return c == null ? fail(404, "Comic not found") : ok(encode(GSON.toJson(chapters(c, me, false, "asc"))));
            }
            case "manga-free/get-chapter-list": {
                JsonObject c = comic(f.get("comicId"));
                return c == null ? fail(404, "Comic not found")
                        : ok(encode(GSON.toJson(chapters(c, me, true, f.getOrDefault("sort", "desc")))));
            }
            case "v/manga/chapter-detail": return chapterDetail(f.get("work_id"), f.get("chapter_id"), me);

            // shelf
            case "manga/follow":
            case "manga/unfollow": {
                if (me == null) return NOT_SIGNED_IN;
                String w = f.get("work_id");
                if (comic(w) == null) return fail(404, "Comic not found");
                if (path.equals("manga/follow")) {
                    me.follows.add(w);
                } else {
                    me.follows.remove(w);
                }
                return ok(null);
            }
            case "manga/batch-unfollow":
                if (me == null) return NOT_SIGNED_IN;
                for (String w : f.getOrDefault("word_ids", "").split(",")) me.follows.remove(w.trim());
                return ok(null);
            case "manga/mine-mangas": {
                if (me == null) return NOT_SIGNED_IN;
                List<JsonObject> mine = new ArrayList<>();
                List<String> ordered = new ArrayList<>(me.follows);
                for (int i = ordered.size() - 1; i >= 0; i--) mine.add(comic(ordered.get(i)));
                return ok(page(mine, f));
            }

            // gold, purchases and orders
            case "manga/chapter-purchase": {
                if (me == null) return NOT_SIGNED_IN;
                JsonObject c = comic(f.get("work_id"));
                JsonObject ch = c == null ? null : chapter(c, f.get("chapter_id"));
                if (ch == null) return fail(404, "Chapter not found");
                String key = id(c) + "|" + ch.get("id").getAsString();
                if (!locked(c, ch, me)) return ok(null);
                int price = ch.get("price").getAsInt();
                if (me.score < price) return fail(402, "Not enough gold: this chapter costs " + price + " gold");
                me.score -= price;
                me.bought.add(key);
                return ok(null);
            }
            case "payment/list": return ok(products(intOf(f, "type") == 0 ? 1 : intOf(f, "type"), me));
            case "payment/hot-list": return ok(products(1, me));
            case "payment/comment": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (JsonElement e : catalog.getAsJsonArray("comments")) {
                    JsonObject o = e.getAsJsonObject();
                    list.add(Map.of("name", o.get("name").getAsString(), "content", o.get("content").getAsString(),
                            "avatar", base + "img/icon/avatar.png"));
                }
                return ok(list);
            }
            case "show/newcomer-product": {
                JsonObject p = product("g100");
                return ok(Map.of("id", "g100", "title", p.get("title").getAsString(),
                        "price", p.get("price").getAsString(), "img", base + "img/icon/newcomer.png"));
            }
            case "order/desk": {
                List<JsonObject> desk = new ArrayList<>();
                for (JsonElement e : catalog.getAsJsonArray("cashierDesk")) {
                    if (e.getAsJsonObject().has("enabled") && !e.getAsJsonObject().get("enabled").getAsBoolean()) continue;
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    o.remove("enabled");
                    JsonObject p = product(f.get("productId"));
                    if (p != null) o.add("price", p.get("price"));
                    o.addProperty("icon", base + "img/icon/desk.png");
                    // a web channel's pay page is served here (pay/<type>)
                    if (!o.get("detail").getAsString().isEmpty()) o.addProperty("detail", base + o.get("detail").getAsString());
                    desk.add(o);
                }
                return ok(desk);
            }
            case "order/payment": {
                if (me == null) return NOT_SIGNED_IN;
                JsonObject p = product(f.get("id"));
                if (p == null) return fail(404, "Product not found");
                Order o = new Order();
                o.sn = "SN" + ids.incrementAndGet();
                o.userToken = me.token;
                o.productId = p.get("id").getAsString();
                orders.put(o.sn, o);
                return ok(Map.of("orderId", o.sn, "sku", o.productId, "price", p.get("price").getAsString(), "currency", "USD"));
            }
            case "notify/get-pay-result": return payResult(orders.get(f.getOrDefault("orderSn", "")));
            case "notify/google-payment": return payResult(orders.get(f.getOrDefault("orderId", "")));

            // coupons
            case "voucher/view": {
                JsonObject c = coupon(intOf(f, "id"));
                return c == null ? fail(404, "Coupon not found") : ok(couponJson(c, false));
            }
            case "voucher/user-voucher":
                if (me == null) return NOT_SIGNED_IN;
                return me.coupon == null ? fail(201, "No coupon") : ok(couponJson(me.coupon, true));
            case "voucher/receive-voucher": {
                if (me == null) return NOT_SIGNED_IN;
                JsonObject c = coupon(f.containsKey("type") ? intOf(f, "type") : 1);
                if (c == null) return fail(404, "Coupon not found");
                me.coupon = c;
                return ok(couponJson(c, true));
            }

            // tasks and check-in
            case "task/get-list": return me == null ? NOT_SIGNED_IN : ok(tasks(me));
            case "task/task-complete":
                if (me == null) return NOT_SIGNED_IN;
                return completeTaskById(me, intOf(f, "taskId")) ? ok(null) : fail(404, "Task not found");
            case "task/reward-collected": {
                if (me == null) return NOT_SIGNED_IN;
                JsonObject t = task(intOf(f, "taskId"));
                if (t == null) return fail(404, "Task not found");
                int id = t.get("id").getAsInt();
                if (me.taskStatus.getOrDefault(id, 0) != 1) return fail(400, "Task not completed");
                me.taskStatus.put(id, 2);
                int coin = t.get("coin").getAsInt();
                me.score += "1".equals(f.get("isDouble")) ? coin * 2 : coin;
                return ok(null);
            }
            case "task/sign-list": return me == null ? NOT_SIGNED_IN : ok(signList(me));
            case "task/daily-sign": {
                if (me == null) return NOT_SIGNED_IN;
                LocalDate today = LocalDate.now();
                if (today.equals(me.lastSign)) return fail(400, "Already checked in today");
                me.coiledDays = today.minusDays(1).equals(me.lastSign) ? me.coiledDays % 7 + 1 : 1;
                me.lastSign = today;
                int gold = catalog.getAsJsonArray("checkInGold").get(me.coiledDays - 1).getAsInt();
                me.score += gold;
                return ok(Map.of("coiledDays", me.coiledDays, "gold", gold));
            }
            case "task/bind-email": {
                if (me == null) return NOT_SIGNED_IN;
                String email = f.getOrDefault("email", "");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail(400, "Invalid email");
                me.email = email;
                completeTask(me, 3);
                return ok(null);
            }

            case "welfare/list": {
                // A VIP benefit: the catalogue's videos for a VIP account, none for anyone else.
                List<Map<String, String>> videos = new ArrayList<>();
                if (vip(me)) for (JsonElement v : catalog.getAsJsonArray("videos"))
                    videos.add(Map.of("url", base + "video/" + v.getAsJsonObject().get("id").getAsString() + ".mp4"));
                return ok(encode(GSON.toJson(videos)));
            }
            default: return fail(404, "Unknown endpoint: " + path);
        }
    }

    // ---- users ----

    private Account newAccount() {
        Account a = new Account();
        a.id = String.valueOf(ids.incrementAndGet());
        a.idNumber = "ID" + a.id;
        a.token = UUID.randomUUID().toString();
        a.thumb = base + "img/icon/avatar.png";
        byToken.put(a.token, a);
        return a;
    }

    private Account guest(String deviceId) {
        Account a = deviceId.isEmpty() ? null : byDevice.get(deviceId);
        if (a == null || !byToken.containsKey(a.token)) {
            a = newAccount();
            a.tourist = true;
            a.userName = "Guest " + a.id;
            a.deviceId = deviceId;
            if (!deviceId.isEmpty()) byDevice.put(deviceId, a);
        }
        return a;
    }

    /** The provider's code stands for the account it signs in (the provider itself is not reached). */
    private Object providerSignIn(String provider, String code) {
        if (code == null || code.isEmpty()) return fail(400, "Sign-in failed");
        String key = provider + ":" + code;
        Account a = byProvider.get(key);
        if (a == null || !byToken.containsValue(a)) {
            a = newAccount();
            a.userName = provider.substring(0, 1).toUpperCase(Locale.ROOT) + provider.substring(1) + " user " + a.id;
            if (provider.equals("google")) a.google = a.userName; else a.facebook = a.userName;
            byProvider.put(key, a);
        }
        return ok(userJson(a));
    }

    private Map<String, Object> userJson(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("accessToken", a.token);
        m.put("idNumber", a.idNumber);
        m.put("userName", a.userName);
        m.put("thumb", a.thumb);
        m.put("isVip", a.isVip);
        m.put("isSubscriberVip", a.isSubscriberVip);
        m.put("vipExpiredTime", a.vipExpiredTime);
        m.put("score", a.score);
        m.put("popupType", popupType(a));
        m.put("isTourist", a.tourist ? 1 : 0);
        m.put("autoBuy", a.autoBuy);
        return m;
    }

    /** 1 on the account's first day (the app tells of tomorrow's gift), 2 once it may be claimed, 0 after. */
    private static int popupType(Account a) {
        if (a.nextDayGoldClaimed) return 0;
        return LocalDate.now().isAfter(a.created) ? 2 : 1;
    }

    // ---- catalogue ----

    private static String id(JsonObject c) {
        return c.get("id").getAsString();
    }

    private JsonObject comic(String id) {
        for (JsonObject c : comics) if (id(c).equals(id)) return c;
        return null;
    }

    private static JsonObject chapter(JsonObject c, String chapterId) {
        for (JsonElement e : c.getAsJsonArray("chapters")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(chapterId)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String firstChapter(JsonObject c) {
        return c.getAsJsonArray("chapters").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** VIP as the app reads it: levels 2 to 10. */
    private static boolean vip(Account a) {
        return a != null && a.isVip >= 2 && a.isVip <= 10;
    }

    /** SVIP as the app reads it: levels 7 to 9. */
    private static boolean svip(Account a) {
        return a != null && a.isVip >= 7 && a.isVip <= 9;
    }

    private static boolean locked(JsonObject c, JsonObject ch, Account me) {
        if (optInt(ch, "svip") == 1) return !svip(me);
        if (ch.get("isvip").getAsInt() == 0 || ch.get("price").getAsInt() == 0) return false;
        return me == null || (!vip(me) && !me.bought.contains(id(c) + "|" + ch.get("id").getAsString()));
    }

    private List<String> genreNames(JsonObject c) {
        List<String> names = new ArrayList<>();
        for (JsonElement g : c.getAsJsonArray("genres")) {
            for (JsonElement e : catalog.getAsJsonArray("genres")) {
                if (e.getAsJsonObject().get("id").getAsInt() == g.getAsInt()) names.add(e.getAsJsonObject().get("name").getAsString());
            }
        }
        return names;
    }

    private Map<String, Object> comicJson(JsonObject c, Account me) {
        JsonArray ch = c.getAsJsonArray("chapters");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id(c));
        m.put("title", c.get("title").getAsString());
        m.put("describe", c.get("describe").getAsString());
        m.put("hThumb", base + "img/hcover/" + id(c) + ".png");
        m.put("vThumb", base + "img/cover/" + id(c) + ".png");
        m.put("categories", genreNames(c));
        m.put("firstChapterId", firstChapter(c));
        m.put("author", c.get("author").getAsString());
        m.put("newChapter", ch.get(ch.size() - 1).getAsJsonObject().get("title").getAsString());
        m.put("isNew", 0);
        m.put("isFollow", me != null && me.follows.contains(id(c)) ? 1 : 0);
        m.put("lastChapterId", ch.get(ch.size() - 1).getAsJsonObject().get("id").getAsString());
        m.put("readChapterId", me == null ? "" : me.lastRead.getOrDefault(id(c), ""));
        m.put("updateTime", "");
        m.put("isEnd", c.get("isEnd").getAsInt());
        m.put("chapterCount", ch.size());
        m.put("hot", c.get("hot").getAsInt());
        int svip = 0;
        for (JsonElement e : ch) svip |= optInt(e.getAsJsonObject(), "svip");
        m.put("svip", svip);
        m.put("tags", genreNames(c));
        return m;
    }

    private List<Map<String, Object>> recommends(List<JsonObject> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject c : list) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bookId", Integer.parseInt(id(c)));
            m.put("chapterId", Integer.parseInt(firstChapter(c)));
            m.put("title", c.get("title").getAsString());
            m.put("desc", c.get("describe").getAsString());
            m.put("thumb", base + "img/cover/" + id(c) + ".png");
            m.put("categories", genreNames(c));
            m.put("hot", c.get("hot").getAsInt());
            out.add(m);
        }
        return out;
    }

    private List<Map<String, Object>> chapters(JsonObject c, Account me, boolean freeOnly, String sort) {
        List<Map<String, Object>> out = new ArrayList<>();
        JsonArray arr = c.getAsJsonArray("chapters");
        String read = me == null ? null : me.lastRead.get(id(c));
        for (int i = 0; i < arr.size(); i++) {
            JsonObject ch = arr.get(i).getAsJsonObject();
            if (freeOnly && locked(c, ch, null)) continue;
            String cid = ch.get("id").getAsString();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", cid);
            m.put("book_id", id(c));
            m.put("idx", i + 1);
            m.put("title", ch.get("title").getAsString());
            m.put("chapter_thumb", base + "img/page/" + id(c) + "/" + cid + "/1.png");
            m.put("isvip", ch.get("isvip").getAsInt());
            m.put("status", ch.get("isvip").getAsInt()); // 1: a paid chapter (the app reads this one)
            m.put("price", ch.get("price").getAsInt());
            m.put("is_buy", me != null && me.bought.contains(id(c) + "|" + cid) ? 1 : 0);
            m.put("chapter_id", cid);
            m.put("work_id", id(c));
            m.put("thumb", base + "img/cover/" + id(c) + ".png");
            m.put("is_read", cid.equals(read) ? 1 : 0);
            m.put("is_new", i == arr.size() - 1 ? 1 : 0);
            m.put("svip", optInt(ch, "svip"));
            out.add(m);
        }
        if ("desc".equals(sort)) java.util.Collections.reverse(out);
        return out;
    }

    /** 200 with the pages, or 201 with none while the chapter is locked for this user. */
    private Object chapterDetail(String workId, String chapterId, Account me) {
        JsonObject c = comic(workId);
        JsonObject ch = c == null ? null : chapter(c, chapterId);
        if (ch == null) return fail(404, "Chapter not found");
        boolean locked = locked(c, ch, me);
        List<Map<String, Object>> pages = new ArrayList<>();
        if (!locked) {
            for (int n = 1; n <= ch.get("pages").getAsInt(); n++) {
                pages.add(Map.of("url", base + "img/page/" + workId + "/" + chapterId + "/" + n + ".png", "width", 360, "height", 500));
            }
            if (me != null) {
                me.lastRead.remove(workId);
                me.lastRead.put(workId, chapterId);
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("chapterId", chapterId);
        d.put("title", ch.get("title").getAsString());
        d.put("content", pages);
        String payload = encode(GSON.toJson(d));
        return locked ? answer(201, "This chapter must be bought", payload) : ok(payload);
    }

    private List<JsonObject> byHot(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort(Comparator.comparingInt((JsonObject c) -> c.get("hot").getAsInt()).reversed());
        return out;
    }

    private List<JsonObject> newest(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort(Comparator.comparing(StubServer::id).reversed());
        return out;
    }

    private List<JsonObject> completed() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : byHot(comics)) if (c.get("isEnd").getAsInt() == 1) out.add(c);
        return out;
    }

    private List<JsonObject> ranking(int typeId) {
        switch (typeId) {
            case 1: return byHot(comics);
            case 2: return newest(comics);
            case 3: return completed();
            default: return new ArrayList<>();
        }
    }

    /** Home sections: 1 hot (grid), 2 new, 3 completed. */
    private List<JsonObject> section(int id) {
        return ranking(id);
    }

    private Map<String, Object> popular() {
        String[] titles = {"Hot now", "New arrivals", "Completed"};
        List<Map<String, Object>> hot = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            hot.add(Map.of("id", i, "title", titles[i - 1], "styleType", 3, "list", recommends(section(i))));
        }
        return Map.of("banner", recommends(slice(byHot(comics), 1, 3)), "hotList", hot);
    }

    private List<JsonObject> search(String value) {
        String q = value.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        if (q.isEmpty()) return out;
        for (JsonObject c : comics) {
            String text = (c.get("title").getAsString() + " " + c.get("author").getAsString() + " "
                    + String.join(" ", genreNames(c))).toLowerCase(Locale.ROOT);
            if (text.contains(q)) out.add(c);
        }
        return out;
    }

    /** id 0 = every genre; free 1 = free comics, 2 = paid; status 1 = ongoing, 2 = completed; hot 1 = newest first. */
    private List<JsonObject> genreFilter(Map<String, String> f) {
        int genre = intOf(f, "id"), free = intOf(f, "free"), status = intOf(f, "status");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : intOf(f, "hot") == 1 ? newest(comics) : byHot(comics)) {
            boolean inGenre = genre == 0;
            for (JsonElement g : c.getAsJsonArray("genres")) inGenre |= g.getAsInt() == genre;
            boolean paid = false;
            for (JsonElement e : c.getAsJsonArray("chapters")) paid |= locked(c, e.getAsJsonObject(), null);
            if (!inGenre || (free == 1 && paid) || (free == 2 && !paid)) continue;
            if ((status == 1 && c.get("isEnd").getAsInt() == 1) || (status == 2 && c.get("isEnd").getAsInt() == 0)) continue;
            out.add(c);
        }
        return out;
    }

    private static <T> List<T> slice(List<T> list, int page, int limit) {
        int from = Math.min(list.size(), (page - 1) * limit);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + limit)));
    }

    private Map<String, Object> page(List<JsonObject> list, Map<String, String> f) {
        int page = Math.max(1, intOf(f, "page")), limit = intOf(f, "limit") <= 0 ? 20 : intOf(f, "limit");
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject c : slice(list, page, limit)) out.add(comicJson(c, null));
        return Map.of("page", page, "limit", limit, "list", out);
    }

    private Map<String, Object> releaseVersion(String channelId) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (!channelId.isEmpty()) {
            for (JsonObject c : slice(byHot(comics), 1, 3)) {
                list.add(Map.of("id", id(c), "title", c.get("title").getAsString(), "cover", base + "img/cover/" + id(c) + ".png"));
            }
        }
        return Map.of("type", list.isEmpty() ? 0 : 1, "list", list);
    }

    private Map<String, Object> config() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("adStatus", 0);
        m.put("weekVip", false);
        m.put("version", null);
        m.put("welfare", 1);
        m.put("taskCenterSwitch", 1);
        m.put("coupon", 1);
        m.put("onlineCustomer", base + "support");
        m.put("ipRegular", Map.of("url", base + "ip", "country", "country:([^;]+)", "prov", "prov:([^;]+)", "city", "city:([^;]+)"));
        m.putAll(configSet);
        return m;
    }

    // ---- pay ----

    private JsonObject product(String id) {
        for (JsonElement e : catalog.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** type 1 = gold packages, 2 = VIP packages. */
    private List<JsonObject> products(int type, Account me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : catalog.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            if (p.get("type").getAsInt() != type) continue;
            p.addProperty("icon", base + "img/icon/gold.png");
            p.addProperty("isRenewal", me == null ? 0 : me.isSubscriberVip);
            out.add(p);
        }
        return out;
    }

    private Object payResult(Order o) {
        if (o == null) return fail(404, "Order not found");
        if (!o.paid) return fail(201, "Payment not confirmed");
        JsonObject p = product(o.productId);
        Map<String, Object> m = new LinkedHashMap<>();
        boolean gold = p.get("type").getAsInt() == 1;
        m.put("type", gold ? 2 : 1);
        m.put("gold", gold ? String.valueOf(p.get("gold").getAsInt() + optInt(p, "send_coin")) : null);
        m.put("time", gold ? null : optInt(p, "month") + " month(s)");
        return ok(m);
    }

    private JsonObject coupon(int id) {
        for (JsonElement e : catalog.getAsJsonArray("coupons")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private Map<String, Object> couponJson(JsonObject c, boolean received) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : c.keySet()) m.put(k, c.get(k).isJsonPrimitive() && c.get(k).getAsJsonPrimitive().isNumber() ? c.get(k).getAsLong() : c.get(k).getAsString());
        m.put("received", received ? 1 : 0);
        m.put("img", base + "img/icon/coupon.png");
        return m;
    }

    // ---- tasks ----

    private JsonObject task(int id) {
        for (String group : new String[]{"normal", "newbie"}) {
            for (JsonElement e : catalog.getAsJsonObject("tasks").getAsJsonObject(group).getAsJsonArray("list")) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private boolean completeTaskById(Account me, int id) {
        if (task(id) == null) return false;
        if (me.taskStatus.getOrDefault(id, 0) == 0) me.taskStatus.put(id, 1);
        return true;
    }

    private void completeTask(Account me, int taskType) {
        for (String group : new String[]{"normal", "newbie"}) {
            for (JsonElement e : catalog.getAsJsonObject("tasks").getAsJsonObject(group).getAsJsonArray("list")) {
                JsonObject t = e.getAsJsonObject();
                if (optInt(t, "taskType") == taskType) completeTaskById(me, t.get("id").getAsInt());
            }
        }
    }

    private Map<String, Object> tasks(Account me) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String group : new String[]{"normal", "newbie"}) {
            JsonObject g = catalog.getAsJsonObject("tasks").getAsJsonObject(group);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : g.getAsJsonArray("list")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("status", me.taskStatus.getOrDefault(t.get("id").getAsInt(), 0));
                t.addProperty("icon", base + "img/icon/task.png");
                t.addProperty("date", LocalDate.now().toString());
                list.add(t);
            }
            out.put(group + "List", Map.of("title", g.get("title").getAsString(), "list", list));
        }
        return out;
    }

    private Map<String, Object> signList(Account me) {
        LocalDate today = LocalDate.now();
        boolean streak = today.equals(me.lastSign) || today.minusDays(1).equals(me.lastSign);
        int days = streak ? me.coiledDays : 0;
        List<Map<String, Object>> list = new ArrayList<>();
        JsonArray gold = catalog.getAsJsonArray("checkInGold");
        for (int i = 0; i < gold.size(); i++) {
            list.add(Map.of("day", i + 1, "gold", gold.get(i).getAsInt(), "isSign", i < days ? 1 : 0));
        }
        return Map.of("coiledDays", days, "list", list);
    }

    // ---- the chapter payload encoding (inverse of the app's LoginUtils.decodeStripped) ----

    /** base64, then 66 filler characters at the positions decodeStripped deletes, then base64 again. */
    public static String encode(String json) {
        String inner = Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
        int count = (inner.length() + STRIP - 1) / STRIP;
        StringBuilder sb = new StringBuilder(inner);
        for (int i = STRIP - 1; i >= 0; i--) sb.insert(i * (count - 1), (char) ('a' + i % 26));
        return Base64.getEncoder().encodeToString(sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- placeholder images ----

    private byte[] image(String path) throws IOException {
        String[] p = path.replaceFirst("\\.png$", "").split("/");
        if (p.length < 3) return null;
        byte[] cached = images.get(path);
        if (cached != null) return cached;
        JsonObject c = comic(p[2]);
        Color base = c == null ? new Color(0x9E9E9E) : Color.decode(c.get("color").getAsString());
        int w, h;
        switch (p[1]) {
            case "cover": w = 300; h = 400; break;
            case "hcover": w = 400; h = 225; break;
            case "page":
                if (p.length < 5) return null;
                w = 360; h = 500;
                for (int i = 1; i < Integer.parseInt(p[4]); i++) base = base.darker();
                break;
            case "icon": w = 64; h = 64; break;
            default: return null;
        }
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(base);
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        images.put(path, out.toByteArray());
        return out.toByteArray();
    }

    private static int intOf(Map<String, String> f, String key) {
        try {
            return Integer.parseInt(f.getOrDefault(key, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int optInt(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }
}
