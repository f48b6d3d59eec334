// Stand-in for the app's vendor back-end: an in-memory HTTP server on a loopback port, one origin for all URL families.
package backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * The server: parses each request into a {@link Req}, finds its handler in the route table of
 * {@link Routes} by path alone and writes the handler's JSON object. The data lives in a
 * {@link Store}. Tests start it in-process with {@link #start(int)} and use the public methods
 * below to look at or seed what a real back-end would get from elsewhere (sent codes, visits,
 * form submissions, purchases).
 */
public final class BackendServer {

    /** One route's work: returns the JSON object to answer with. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Thrown by a handler that needs a signed-in user when the request has none: HTTP 401. */
    static final class Unauthorized extends RuntimeException {
    }

    private final HttpServer http;
    final Store store = new Store();
    private final Map<String, Handler> exact = new LinkedHashMap<>();
    private final List<Object[]> templated = new ArrayList<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Routes.register(this);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts on 127.0.0.1; port 0 takes any free port. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:40123 (no trailing slash). */
    public String origin() {
        return "http://127.0.0.1:" + port();
    }

    // ---- what tests may read or set ----

    /** The last verify code sent to the phone, or null. */
    public String lastCode(String phone) {
        return store.codes.get(phone);
    }

    /** Every request so far, as "METHOD path?query". */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Telemetry and ad reports received, as "path params". */
    public List<String> reports() {
        synchronized (store.reports) {
            return new ArrayList<>(store.reports);
        }
    }

    /**
     * Makes the product (a catalogue id, or "vip" or "enterprise", the same year's membership: user type 209 with
     * its expiry, isVip with the member's benefits and counts) owned by the user: the only way to grant one. A pay order reads as
     * paid once its productCode or its orderId is granted. "hb:" and an amount in fen credits the user's
     * red-packet balance, as a paid recharge would; "voucher:" and a name hands the user an exchange voucher of a
     * month, as an activity would; "equity:" and a name an equity (goods to collect); "renewal" the VIP's auto-renewal;
     * a work's id its paid download (a video's watermark-free file, a poster's unmarked pictures).
     */
    public void grant(String loginNameOrId, String productId) {
        JSONObject u = store.findUser(loginNameOrId);
        if (u != null) {
            if (productId.startsWith("hb:")) {
                int fen = Integer.parseInt(productId.substring(3));
                synchronized (store) {
                    store.hbRecharges.add(0, Store.obj("id", store.nextId(), "userId", u.optLong("id"), "amount", fen,
                            "balance", store.hbBalances.merge(u.optLong("id"), fen, Integer::sum), "createTime", System.currentTimeMillis()));
                }
                return;
            }
            if (productId.startsWith("voucher:")) {
                long now = System.currentTimeMillis();
                synchronized (store) {
                    store.vouchers.computeIfAbsent(u.optLong("id"), k -> new ArrayList<>()).add(Store.obj("id",
                            String.valueOf(store.nextId()), "voucherName", productId.substring(8), "benefitIdName",
                            productId.substring(8), "status", 0, "startTime", now, "endTime", now + 86_400_000L * 30,
                            "createTime", now, "updateTime", now));
                }
                return;
            }
            if (productId.startsWith("equity:")) {
                synchronized (store) {
                    long id = store.nextId();
                    store.equities.computeIfAbsent(u.optLong("id"), k -> new ArrayList<>()).add(Store.obj("id", id,
                            "matterId", String.valueOf(id), "matterTitle", productId.substring(7), "matterIcon", "",
                            "payOrderId", String.valueOf(store.nextId()), "status", 0, "matterOrderCreateTime", System.currentTimeMillis()));
                }
                return;
            }
            boolean member = "vip".equals(productId) || "enterprise".equals(productId);
            store.granted.add(u.optString("id") + ":" + (member ? "vip" : productId));
            try {
                // the membership is the account type the app reads as one (209, "enterprise"), with its expiry (ms, as text)
                if (member) {
                    u.put("userType", 209).put("expiryTime", String.valueOf(System.currentTimeMillis() + 86_400_000L * 365));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Adds a user who can sign in with the password. */
    public JSONObject addUser(String loginName, String phone, String password) {
        return store.newUser(loginName, phone, password);
    }

    /** Makes the user the operator of a new enterprise account of the company (the user's team); returns that account. */
    public JSONObject addTeam(String loginNameOrId, String company) {
        return store.newTeam(store.findUser(loginNameOrId), company);
    }

    /** Records one visit of a work's share page, as its H5 page would report it; the province in pinyin ("Zhejiang"), as the app's map reads it. */
    public void recordVisit(long workId, String province, String device, String brand, String from, long time) {
        store.recordVisit(workId, province, device, brand, from, time);
    }

    /** Records a visitor's stay of the seconds on a page of a work's share page, and whether the visitor left the work there. */
    public void recordPageStay(long workId, String pageId, double seconds, boolean left, long time) {
        store.recordPageStay(workId, pageId, seconds, left, time);
    }

    /** Records one form submission of a work; the fields are what the visitor filled in. */
    public void submitForm(long workId, Map<String, String> fields) {
        store.submitForm(workId, fields);
    }

    /**
     * Sends the user a message of the kind (bizType: "1" system, "2" review, "3" activity, as the message centre
     * groups them), unread; gives its id.
     */
    public long sendMessage(String loginNameOrId, String bizType, String title, String content) {
        synchronized (store) {
            long id = store.nextId();
            store.notices.add(Store.obj("id", id, "userId", store.findUser(loginNameOrId).optLong("id"), "bizType", bizType,
                    "title", title, "content", content, "sendTime", System.currentTimeMillis(), "read", false));
            return id;
        }
    }

    /** Records one message left on a work's message board. */
    public void leaveMessage(long workId, String name, String content) {
        store.leaveMessage(workId, name, content);
    }

    /**
     * Adds to the environment-creation resource library, as the operators would: a group (parentSid null),
     * a folder (fileKey null, nodeType 1) or a file (nodeType 2, of the size in bytes) under the parent. Gives its sid.
     */
    public String addResource(String parentSid, String name, String fileKey, long fileSize) {
        synchronized (store) {
            long id = store.nextId();
            String sid = "r" + id;
            store.resources.add(Store.obj("id", id, "sid", sid, "parent", parentSid == null ? "" : parentSid,
                    "name", name, "description", name, "thumbnail", fileKey == null ? "" : fileKey,
                    "nodeType", fileKey == null ? 1 : 2, "fileKey", fileKey == null ? "" : fileKey, "fileSize", fileSize));
            return sid;
        }
    }

    /** Adds a library group (type 0: copywriting, 1: information), as the operators would. Gives its id. */
    public long addLibraryGroup(int type, String title) {
        synchronized (store) {
            long id = store.nextId();
            store.libraryGroups.add(Store.obj("id", id, "type", type, "title", title, "sort", store.libraryGroups.size()));
            return id;
        }
    }

    /** Adds a text (or an article: a document with its file's path) to a library group. Gives its id. */
    public long addLibraryText(long groupId, String title, String description, String url) {
        synchronized (store) {
            long id = store.nextId();
            store.libraryTexts.add(Store.obj("id", id, "groupId", groupId, "title", title, "description", description,
                    "url", url, "wpsFileId", "w" + id));
            return id;
        }
    }

    /** The lines of lyrics sung in the audio (its file key), which the speech engine then recognises. */
    public void addLyrics(String audioKey, String... lines) {
        synchronized (store) {
            store.lyrics.put(audioKey, List.of(lines));
        }
    }

    /**
     * Releases a version of the app (its version code and name, notes, the APK's size and address; upgrade 1 or 3 a
     * reminder, 2 a forced update), as the operators would; the newest is offered.
     */
    public void addAppVersion(int versionCode, String versionName, String description, String fileSize, String url, int upgrade) {
        synchronized (store) {
            store.appVersions.add(Store.obj("id", (int) store.nextId(), "version", String.valueOf(versionCode), "name",
                    versionName, "title", versionName, "description", description, "fileSize", fileSize, "url", url,
                    "upgrade", upgrade, "platform", 1, "status", 1, "createTime", Store.dayTime(System.currentTimeMillis())));
        }
    }

    /** Sets one of the app's system parameters (an AppConfig field, e.g. yeepayUseSwitch 1: withdrawals go to the bank card), as the operators would. */
    public void setSystemParam(String key, Object value) {
        store.systemParams.put(key, value);
    }

    /**
     * Attributes the app's install to a channel, as the attribution service matches an install to the link it came
     * from: params (e.g. a template's productId, sceneId and type, or a team invite) are what the link carried.
     */
    public void attributeInstall(String channelCode, JSONObject params) {
        store.attribution = Store.obj("channelCode", channelCode, "params", params.toString());
    }

    /** Puts an advert (its picture and the banner properties a tap follows) on an advert slot (media id), as the operators would. */
    public void addAdvert(int mediaId, String adName, String picSrc, JSONObject properties) {
        synchronized (store) {
            store.adverts.add(Store.obj("id", store.nextId(), "mediaId", mediaId, "materialId", (int) store.nextId(),
                    "adName", adName, "content", adName, "picSrc", picSrc, "jsonContent", properties.toString(),
                    "countDown", false));
        }
    }

    /** Publishes a card on the marketing calendar (day as yyyy-MM-dd), as the operators would. */
    public JSONObject addCalendarCard(String title, String day) {
        return store.addCalendarCard(title, day);
    }

    /** Records one comment a visitor left through the work's comment widget. */
    public void comment(long workId, String name, String comment) {
        store.commentOn(workId, name, comment);
    }

    /** Records one like a visitor gave the work. */
    public void like(long workId, String name) {
        store.like(workId, name);
    }

    /** The works of the user, newest first. */
    public List<JSONObject> works(String loginNameOrId) {
        JSONObject u = store.findUser(loginNameOrId);
        return u == null ? new ArrayList<>() : store.worksOf(u.optLong("id"), null);
    }

    /** The stored pages of a work. */
    public JSONArray pages(long workId) {
        return store.pagesOf(workId);
    }

    /** Adds an AI copywriting content to a text category; fields are its input fields. Gives its id. */
    public long addAiText(long categoryId, String name, JSONArray fields) {
        synchronized (store) {
            long id = store.nextId();
            store.aiTexts.add(Store.obj("id", id, "categoryId", categoryId, "name", name, "bizType", 12,
                    "fields", fields, "status", 1));
            return id;
        }
    }

    /** Records a visitor's claim of the red packet on a work's page, paid out; amount in hundredths of a yuan. */
    public void claimRedPacket(long workId, String nickName, int amount) {
        synchronized (store) {
            JSONObject work = store.work(workId); // the balance the work's owner has after it (the packet's total left at its save)
            store.redpackClaims.add(0, Store.obj("id", store.nextId(), "activityId", workId, "sceneId", workId,
                    "nickName", nickName, "amount", amount, "sendTime", System.currentTimeMillis(), "status", 0,
                    "balance", work == null ? 0 : store.hbBalances.getOrDefault(work.optLong("userId"), 0)));
        }
    }

    /** Records a visitor's paid reward with a message on a work's page; money in hundredths of a yuan, 1% fee. */
    public void rewardWork(long workId, String wxName, int money, String message) {
        synchronized (store) {
            int fee = money / 100;
            store.rewards.add(0, Store.obj("id", store.nextId(), "sceneId", workId, "wxName", wxName, "totalMoney", money,
                    "rewardCoverCharge", fee, "arrivalMoney", money - fee, "stayMessage", message, "auditStatus", 1,
                    "paySuccessTime", System.currentTimeMillis()));
        }
    }

    /**
     * Gives the user a digital-human role of their own (as one the user had made), with a Mandarin timbre: the roles
     * list answers it among the user's own (type 1), its picture and timbre sample served as the offered ones'.
     */
    public void addVirtualMan(String loginNameOrId, String key, String name) {
        synchronized (store) {
            String timbre = key + "-voice";
            store.virtualMen.add(Store.obj("id", store.nextId(), "userId", store.findUser(loginNameOrId).optLong("id"),
                    "virtualManKey", key, "virtualManType", 1, "name", name, "headerImage", "dh/" + key + ".png",
                    "headerImagePath", "dh/" + key + ".png", "exampleVideoUrl", "", "resolution", "1080*1920",
                    "timbresList", new JSONArray().put(Store.obj("timbreId", (int) store.nextId(), "timbreKey", timbre,
                            "timbreName", name + "的声音", "language", "普通话", "timbreDesc", name + "的声音",
                            "timbreSample", "timbre/" + timbre + ".wav", "emotionalCategoryList", new JSONArray()))));
        }
    }

    /** Adds a catalogue category (a topic group, or a topic under parentId) with the given fields. */
    public void addCategory(JSONObject category) {
        synchronized (store) {
            store.categories.add(category);
        }
    }

    /** Adds a product to the catalogue (its id, productType, categoryId, sourceId and shown fields). */
    public void addProduct(JSONObject product) {
        synchronized (store) {
            store.products.add(product);
        }
    }

    /** Adds a template to the catalogue with its own pages, which a work made from it starts with. */
    public void addProduct(JSONObject product, JSONArray pages) {
        synchronized (store) {
            store.products.add(product);
            store.templatePages.put(product.optLong("id"), pages);
        }
    }

    /** Adds an entry (a module with its pageCode, title and propMap) to an operated page. */
    public void addModule(JSONObject module) {
        synchronized (store) {
            store.modules.add(module);
        }
    }

    // ---- pointing the app at a server ----

    /** Retrofit bases whose path the routes leave out, so that every family meets at one origin. */
    private static final List<String> DROP_PATH = List.of("ecologyApiUrl", "aiDrawUrl", "emwDocUrl");

    /**
     * Sets every http(s) String field of app.net.ServerUrls (public or not) to the origin, keeping
     * each field's path, so that host-only fields stay without a trailing slash and the derived
     * login URLs follow passportUrl; protocolPrefix becomes the origin's scheme. To be called after
     * switchEnvironment and before ApiClient is loaded.
     */
    public static void pointAt(String origin) {
        String base = origin.endsWith("/") ? origin.substring(0, origin.length() - 1) : origin;
        try {
            Class<?> urls = Class.forName("app.net.ServerUrls");
            for (Field f : urls.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) || f.getType() != String.class) {
                    continue;
                }
                f.setAccessible(true);
                String v = (String) f.get(null);
                if ("protocolPrefix".equals(f.getName())) {
                    f.set(null, URI.create(base).getScheme() + ":");
                } else if (v != null && (v.startsWith("http://") || v.startsWith("https://"))) {
                    String rest = v.substring(v.indexOf("://") + 3);
                    int slash = rest.indexOf('/');
                    String path = slash < 0 ? "" : rest.substring(slash);
                    if (DROP_PATH.contains(f.getName())) {
                        path = "/";
                    }
                    f.set(null, base + path);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ServerUrls not reachable", e);
        }
    }

    // ---- routing ----

    void route(Handler h, String... paths) {
        for (String p : paths) {
            if (p.contains("{")) {
                List<String> names = new ArrayList<>();
                Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(p);
                while (m.find()) {
                    names.add(m.group(1));
                }
                String rx = Pattern.quote(p).replaceAll("\\{\\w+\\}", "\\\\E([^/]+)\\\\Q");
                templated.add(new Object[]{Pattern.compile(rx), names, h});
            } else {
                exact.put(p, h);
            }
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Req r = null;
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            r = new Req(this, ex);
            requests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
            Handler h = exact.get(r.path);
            if (h == null) {
                for (Object[] t : templated) {
                    Matcher m = ((Pattern) t[0]).matcher(r.path);
                    if (m.matches()) {
                        @SuppressWarnings("unchecked")
                        List<String> names = (List<String>) t[1];
                        for (int i = 0; i < names.size(); i++) {
                            r.vars.put(names.get(i), m.group(i + 1));
                        }
                        h = (Handler) t[2];
                        break;
                    }
                }
            }
            Object reply;
            if (h != null) {
                reply = h.handle(r);
            } else {
                File f = store.file(r.path);
                byte[] added;
                if (f != null && "GET".equals(ex.getRequestMethod())) {
                    reply = Files.readAllBytes(f.toPath());
                } else if ("GET".equals(ex.getRequestMethod()) && (added = store.operatorFile(r.path)) != null) {
                    reply = added;
                } else {
                    status = 404;
                    reply = fail(404, "no route " + ex.getRequestMethod() + " " + r.path);
                }
            }
            if (reply instanceof byte[]) {
                out = (byte[]) reply;
                type = r.path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
            } else if (reply instanceof String) {
                out = ((String) reply).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                out = reply.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Unauthorized e) {
            status = 401;
            out = fail(401, "not signed in").toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            out = fail(500, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        Headers rh = ex.getResponseHeaders();
        rh.set("Content-Type", type);
        if (r != null && r.setCookie != null) {
            rh.add("Set-Cookie", r.setCookie);
        }
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- the app's envelope ----

    static JSONObject ok() {
        return envelope(200, true, "操作成功");
    }

    static JSONObject ok(Object obj) throws JSONException {
        return ok().put("obj", obj == null ? JSONObject.NULL : obj);
    }

    static JSONObject fail(int code, String msg) {
        return envelope(code, false, msg);
    }

    private static JSONObject envelope(int code, boolean success, String msg) {
        try {
            return new JSONObject().put("code", code).put("success", success).put("msg", msg)
                    .put("map", new JSONObject());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One page of the items, by the pageNo/pageSize (or page/size) parameters. */
    static JSONObject page(List<JSONObject> all, Req r) throws JSONException {
        int pageNo = Math.max(1, r.i("pageNo", r.i("page", r.i("pageNum", 1))));
        int pageSize = Math.max(1, r.i("pageSize", r.i("size", 30)));
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        JSONArray list = new JSONArray();
        for (JSONObject o : all.subList(from, to)) {
            list.put(o);
        }
        JSONObject reply = ok().put("list", list);
        reply.getJSONObject("map").put("pageNo", pageNo).put("pageSize", pageSize)
                .put("count", all.size()).put("end", to >= all.size());
        return reply;
    }

    /** A request: its parameters (query and form, merged), its JSON body and its user. */
    public static final class Req {
        final String method;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> vars = new LinkedHashMap<>();
        final byte[] raw;
        JSONObject body;
        JSONArray bodyArray;
        /** The content of a gzip-compressed hex "requestBody", when the body holds one. */
        Object decoded;
        final String session;
        final String trackerUser;
        final String host;
        final int port;
        private final Store store;
        String setCookie;

        Req(BackendServer server, HttpExchange ex) throws IOException {
            store = server.store;
            method = ex.getRequestMethod();
            URI uri = ex.getRequestURI();
            String p = uri.getRawPath();
            while (p.startsWith("/")) {
                p = p.substring(1);
            }
            path = URLDecoder.decode(p, StandardCharsets.UTF_8);
            parseForm(uri.getRawQuery());
            try (InputStream in = ex.getRequestBody()) {
                raw = in.readAllBytes();
            }
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (ct.contains("x-www-form-urlencoded")) {
                parseForm(text);
            } else if (text.startsWith("{")) {
                try {
                    body = new JSONObject(text);
                    String hex = body.optString("requestBody", null);
                    if (hex != null) {
                        String sent = gunzipHex(hex);
                        // an empty content (nothing changed) leaves decoded null and keeps the body
                        decoded = sent.isEmpty() ? null : new JSONTokener(sent).nextValue();
                    }
                } catch (JSONException | IOException e) {
                    body = null;
                }
            } else if (text.startsWith("[")) {
                try {
                    bodyArray = new JSONArray(text);
                } catch (JSONException e) {
                    bodyArray = null;
                }
            }
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            String s = null;
            if (cookie != null) {
                for (String c : cookie.split(";")) {
                    c = c.trim();
                    if (c.startsWith("JSESSIONID=")) {
                        s = c.substring("JSESSIONID=".length());
                    }
                }
            }
            session = s;
            trackerUser = ex.getRequestHeaders().getFirst("tracker-user-id");
            String h = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
            host = h.contains(":") ? h.substring(0, h.indexOf(':')) : h;
            port = ex.getLocalAddress().getPort();
        }

        private void parseForm(String q) {
            if (q == null || q.isEmpty()) {
                return;
            }
            for (String kv : q.split("&")) {
                int eq = kv.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8);
                // channel and version are what the app's HeaderInterceptor adds to every request
                if (!"channel".equals(k) && !"version".equals(k)) {
                    params.merge(k, v, (was, more) -> was + "," + more); // a repeated parameter (an array) keeps each value
                }
            }
        }

        private static String gunzipHex(String hex) throws IOException {
            byte[] b = new byte[hex.length() / 2];
            for (int i = 0; i < b.length; i++) {
                b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(b))) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return out.toString(StandardCharsets.UTF_8);
            }
        }

        /** A parameter, path variable or JSON body field, in that order; null when absent. */
        String s(String k) {
            if (params.containsKey(k)) {
                return params.get(k);
            }
            if (vars.containsKey(k)) {
                return vars.get(k);
            }
            if (body != null && body.has(k) && !body.isNull(k)) {
                return String.valueOf(body.opt(k));
            }
            return null;
        }

        String s(String k, String def) {
            String v = s(k);
            return v == null || v.isEmpty() ? def : v;
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k, "").trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        long l(String k, long def) {
            try {
                return Long.parseLong(s(k, "").trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean b(String k, boolean def) {
            String v = s(k);
            return v == null || v.isEmpty() ? def : "true".equals(v) || "1".equals(v);
        }

        /** The signed-in user, or null. */
        JSONObject user() {
            JSONObject u = session == null ? null : store.sessionUser(session);
            return u;
        }

        JSONObject needUser() {
            JSONObject u = user();
            if (u == null) {
                throw new Unauthorized();
            }
            return u;
        }

        long uid() {
            return needUser().optLong("id");
        }

        /** Starts a session for the user and answers with its cookie. */
        void signIn(JSONObject u) {
            String token = store.newSession(u);
            setCookie = "JSESSIONID=" + token + "; Domain=" + host + "; Path=/";
        }

        @Override
        public String toString() {
            return path + " " + params + (body != null ? " " + body : "");
        }
    }
}
