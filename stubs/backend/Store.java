// Stand-in for the app's vendor back-end: the in-memory data behind the stand-in server.
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Users and sessions, works with their pages and settings, form data, messages and visits, files
 * and tags, collections, subscriptions, sign-ins and their rewards, push settings, coupons, and a
 * catalogue (products, categories, coupons on offer) seeded at start. All methods
 * are synchronized on the store.
 */
final class Store {

    private final AtomicLong ids = new AtomicLong(100000);
    private final SecureRandom random = new SecureRandom();

    final Map<Long, JSONObject> users = new LinkedHashMap<>();
    final Map<String, Long> sessions = new ConcurrentHashMap<>();
    /** phone -> last code sent */
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final Map<Long, JSONObject> works = new LinkedHashMap<>();
    final Map<Long, JSONArray> pages = new HashMap<>();
    final Map<Long, List<JSONObject>> formData = new HashMap<>();
    final Map<Long, List<JSONObject>> messages = new HashMap<>();
    /** the back end's messages to users (system, activity, review notices): userId, bizType, title, content, sendTime, read */
    final List<JSONObject> notices = new ArrayList<>();
    /** work id -> the comments and likes its comment widget received, newest first */
    final Map<Long, List<JSONObject>> comments = new HashMap<>();
    final Map<Long, List<JSONObject>> likes = new HashMap<>();
    final List<JSONObject> visits = new ArrayList<>();
    /** each visitor's stay on a page of a work's share page, and whether the visitor left the work there */
    final List<JSONObject> pageStays = new ArrayList<>();
    final Map<Long, JSONObject> files = new LinkedHashMap<>();
    final Map<Long, JSONObject> tags = new LinkedHashMap<>();
    final Map<Long, JSONObject> collects = new LinkedHashMap<>();
    final Map<Long, JSONObject> docs = new LinkedHashMap<>();
    final Map<Long, JSONObject> orders = new LinkedHashMap<>();
    final Map<Long, JSONObject> goods = new LinkedHashMap<>();
    /** the goods orders entries of forms with a goods card made: buyer, goods, amount (fen), state (0 unpaid), newest first */
    final List<JSONObject> goodsOrders = new ArrayList<>();
    final Map<Long, JSONObject> addresses = new LinkedHashMap<>();
    /** "userId:subscribeId" */
    final Set<String> subscriptions = ConcurrentHashMap.newKeySet();
    /** "userId:yyyy-MM-dd" */
    final Set<String> signIns = ConcurrentHashMap.newKeySet();
    final Map<Long, Boolean> signRemind = new ConcurrentHashMap<>();
    /** "userId:productId" -> callBackId of a sign-in reward the user received */
    final Map<String, Long> signRewards = new ConcurrentHashMap<>();
    /** callBackId of a template deal -> the id of the work it made */
    final Map<Long, Long> dealtWorks = new ConcurrentHashMap<>();
    /** callBackId of a single product's deal -> that product's id */
    final Map<String, String> dealtProducts = new ConcurrentHashMap<>();
    final Map<Long, JSONObject> pushSettings = new HashMap<>();
    /** userId -> the personalised-recommendation switch the privacy page set (1 allowed, 0 not) */
    final Map<Long, Integer> recommendSwitches = new ConcurrentHashMap<>();
    /** "userId:type" (personal, enterprise) -> the real-name verification the user submitted */
    final Map<String, JSONObject> certifications = new ConcurrentHashMap<>();
    /** userId -> the enterprise info the user saved (name, industry id, scale value, address, contacts, mobile, email) */
    final Map<Long, JSONObject> enterprises = new HashMap<>();
    /** the industries and company scales enterprise info is picked from ({name, id, value}) */
    final JSONArray industries = new JSONArray();
    final JSONArray scales = new JSONArray();
    /** "userId:type" -> the bank card the user bound */
    final Map<String, JSONObject> bankCards = new ConcurrentHashMap<>();
    /** userId -> what the user withdrew to a bank card (fen) */
    final Map<Long, Integer> withdrawn = new ConcurrentHashMap<>();
    /** the user's received coupons */
    final Map<Long, JSONObject> coupons = new LinkedHashMap<>();
    /** userId -> the red-packet balance (fen), credited only by BackendServer.grant */
    final Map<Long, Integer> hbBalances = new ConcurrentHashMap<>();
    /** red-packet balance changes, recharges (a test's "hb:" grant) and saved red packets' totals (negative, named by
     * their work): id, userId, amount and the balance after it (fen), time; newest first */
    final List<JSONObject> hbRecharges = new ArrayList<>();
    /** userId -> the exchange vouchers the user holds (BackendServer.grant "voucher:" and a name), status 1 once exchanged */
    final Map<Long, List<JSONObject>> vouchers = new ConcurrentHashMap<>();
    /** userId -> the user's equities (goods to collect), given only by BackendServer.grant "equity:" and a name */
    final Map<Long, List<JSONObject>> equities = new HashMap<>();
    /** "userId:productId" set only by BackendServer.grant */
    final Set<String> granted = ConcurrentHashMap.newKeySet();
    final List<String> reports = new ArrayList<>();
    final Map<Long, JSONObject> aiTasks = new HashMap<>();
    /** cut-outs made (id, userId, month, counted once the app reports the use) */
    final Map<Long, JSONObject> mattings = new HashMap<>();
    /** video cut tasks (the video file asked of, the span and crop asked for), done as they are recorded */
    final Map<Long, JSONObject> cuts = new ConcurrentHashMap<>();
    /** AI copywriting contents (each with its categoryId and input fields), added by tests */
    final List<JSONObject> aiTexts = new ArrayList<>();
    /** visitors' claims of the red packets on works' pages, newest first */
    final List<JSONObject> redpackClaims = new ArrayList<>();
    /** visitors' rewards (tips with a message) on works' pages, newest first */
    final List<JSONObject> rewards = new ArrayList<>();
    /** each user's daily sign poster subscription, by user id */
    final Map<Long, JSONObject> daySigns = new HashMap<>();
    /** entries of operated pages (each with its pageCode), added by tests */
    final List<JSONObject> modules = new ArrayList<>();

    final List<JSONObject> products = new ArrayList<>();
    final List<JSONObject> categories = new ArrayList<>();
    /** the VIP memberships on sale (goods type 391) */
    final List<JSONObject> vipGoods = new ArrayList<>();
    /** the SMS packages on sale (goods type 186): their message count (amount) and price (fen) */
    final List<JSONObject> smsGoods = new ArrayList<>();
    /** the custom loading page's uses on sale (goods type 197; the app takes the one of id 10402) */
    JSONObject loadPageGoods;
    /** the benefits a VIP membership holds */
    final List<JSONObject> memberBenefits = new ArrayList<>();
    /** coupons on offer, by their couponId */
    final List<JSONObject> couponKinds = new ArrayList<>();
    /** the environment-creation resource library: groups, their folders, and folders' sub-folders and files */
    final List<JSONObject> resources = new ArrayList<>();
    /** the library's groups (type 0: copywriting, 1: information) and their texts and articles */
    final List<JSONObject> libraryGroups = new ArrayList<>();
    final List<JSONObject> libraryTexts = new ArrayList<>();
    /** the marketing calendar's cards (festivals, hot days) that users subscribe to */
    final List<JSONObject> calendarCards = new ArrayList<>();
    /** the AI drawing's options as operators set them: "description" prompts, "scale" sizes, "style" names */
    final Map<String, JSONArray> aiDrawOptions = new LinkedHashMap<>();
    /** the transitions between a video's pages that operators offer, "none" first */
    final List<JSONObject> transitions = new ArrayList<>();
    /** rendered video files by their name: the work or H5 scene each was made from */
    final Map<String, JSONObject> videoFiles = new ConcurrentHashMap<>();
    /** the digital humans' roles, each with its timbres; a role with a userId is that user's own */
    final List<JSONObject> virtualMen = new ArrayList<>();
    /** the users' digital-human instances by id, each with its making's taskId once made */
    final Map<Long, JSONObject> virtualManInstances = new HashMap<>();
    /** the page templates' content (H5, single page, form, long page): product id -> its pages */
    final Map<Long, JSONArray> templatePages = new HashMap<>();
    /** an audio's file key -> the lines of lyrics sung in it, added by tests */
    final Map<String, List<String>> lyrics = new LinkedHashMap<>();
    /** the app's releases (newest last) and the operators' adverts, added by tests */
    final List<JSONObject> appVersions = new ArrayList<>();
    /** the app's system parameters (AppConfig's fields), as the operators set them */
    final Map<String, Object> systemParams = new ConcurrentHashMap<>();
    /** the install's attribution (channelCode, params), set only by BackendServer.attributeInstall */
    volatile JSONObject attribution;
    final List<JSONObject> adverts = new ArrayList<>();
    /** the version of the H5 and long-page preview templates (h5_view_2/ and ls/mobile_{version}.html) */
    final String templateVersion = "1";
    /** the styles a lyrics H5 can take */
    final List<JSONObject> lyricsStyles = new ArrayList<>();
    /** the skins a form can take (its preview's 更换样式): a background colour and the colours of its parts, by code */
    final List<JSONObject> skins = new ArrayList<>();
    /**
     * the styles on offer: red packets' (styleType 5), the traditional one (ptype 1) free, the others a member's; the
     * reward widget's (styleType 2), its text badge (ptype 0) and first icon free, the other a member's
     */
    final List<JSONObject> redpackStyles = new ArrayList<>();

    Store() {
        seedCatalogue();
        seedAiDrawOptions();
        seedLyricsStyles();
        seedSkins();
        seedEnterpriseOptions();
        seedTransitions();
        seedVirtualMen();
        seedRedpackStyles();
    }

    private void seedRedpackStyles() {
        String[] names = {"传统样式", "新春样式"};
        for (int i = 0; i < names.length; i++) {
            redpackStyles.add(obj("id", i + 1, "styleType", 5, "ptype", i + 1, "styleName", names[i], "payType", i == 0 ? 1 : 2));
        }
        String[] rewards = {"文字打赏", "红包打赏", "礼物打赏"};
        for (int i = 0; i < rewards.length; i++) {
            redpackStyles.add(obj("id", i + 3, "styleType", 2, "ptype", i, "styleName", rewards[i], "payType", i < 2 ? 1 : 2));
        }
    }

    private void seedEnterpriseOptions() {
        String[] industries = {"互联网", "教育培训", "餐饮", "房地产", "零售"};
        for (int i = 0; i < industries.length; i++) {
            this.industries.put(obj("id", String.valueOf(i + 1), "name", industries[i], "value", String.valueOf(i + 1)));
        }
        String[] scales = {"1-20人", "21-100人", "101-500人", "500人以上"};
        for (int i = 0; i < scales.length; i++) {
            this.scales.put(obj("id", String.valueOf(i + 1), "name", scales[i], "value", "s" + (i + 1)));
        }
    }

    private void seedTransitions() {
        String[][] named = {{"none", "无"}, {"fade", "淡入淡出"}, {"WaterDrop", "水滴"}, {"crosszoom", "冲击模糊"}};
        for (int i = 0; i < named.length; i++) {
            transitions.add(obj("id", i + 1, "type", 0, "status", 1, "sort", i, "value", named[i][0], "title", named[i][1],
                    "url", "", "cover", ""));
        }
    }

    private void seedVirtualMen() {
        String[][] roles = {{"host-a", "主播小安"}, {"host-b", "讲师小博"}, {"host-c", "客服小辰"}};
        String[][] timbres = {{"warm", "温暖女声", "普通话"}, {"calm", "沉稳男声", "普通话"}, {"canto", "粤语女声", "粤语"}};
        for (int i = 0; i < roles.length; i++) {
            JSONArray list = new JSONArray();
            for (int t = 0; t < timbres.length; t++) {
                String key = roles[i][0] + "-" + timbres[t][0];
                list.put(obj("timbreId", 10 * (i + 1) + t, "timbreKey", key, "timbreName", timbres[t][1],
                        "language", timbres[t][2], "timbreDesc", timbres[t][1], "timbreSample", "timbre/" + key + ".wav",
                        "emotionalCategoryList", new JSONArray()));
            }
            virtualMen.add(obj("id", i + 1, "virtualManKey", roles[i][0], "virtualManType", 1, "name", roles[i][1],
                    "headerImage", "dh/" + roles[i][0] + ".png", "headerImagePath", "dh/" + roles[i][0] + ".png",
                    "exampleVideoUrl", "", "resolution", "1080*1920", "timbresList", list));
        }
    }

    private void seedLyricsStyles() {
        String[][] styles = {{"经典", "#FFFFFF", "#333333"}, {"夜色", "#1A1A2E", "#FFD369"}, {"清新", "#E8F6EF", "#1B9C85"}};
        for (int i = 0; i < styles.length; i++) {
            lyricsStyles.add(obj("style", i + 1, "title", styles[i][0], "cover", "", "backgroundImg", "",
                    "backgroundColor", styles[i][1], "textColor", new JSONArray().put(styles[i][2])));
        }
    }

    private void seedSkins() {
        // title, page background, title and border, field text and background, text, button background and text
        String[][] named = {{"简约蓝", "#EAF2FF", "#1F5FBF", "#FFFFFF", "#1F5FBF", "#2F6FDF", "#FFFFFF"},
                {"暖橙", "#FFF4E6", "#C2410C", "#FFFBF5", "#7C2D12", "#F97316", "#FFFFFF"},
                {"森绿", "#EDF7EE", "#2E7D32", "#F6FFF6", "#1B5E20", "#43A047", "#FFFFFF"}};
        for (int i = 0; i < named.length; i++) {
            String[] k = named[i];
            JSONArray attrs = new JSONArray()
                    .put(obj("id", 4 * i + 1, "skinId", i + 1, "code", "skin_form", "title", "表单", "propMap",
                            obj("title_bold", "1", "form_title_color", k[2], "form_border_color", k[2],
                                    "form_border_radian", "4", "form_border_width", "1", "form_border_style", "solid")))
                    .put(obj("id", 4 * i + 2, "skinId", i + 1, "code", "skin_textField", "title", "输入框", "propMap",
                            obj("textField_txt_color", k[4], "textField_bg_color", k[3])))
                    .put(obj("id", 4 * i + 3, "skinId", i + 1, "code", "skin_text", "title", "文本", "propMap",
                            obj("text_color", k[4], "text_bg_color", k[3])))
                    .put(obj("id", 4 * i + 4, "skinId", i + 1, "code", "skin_btn", "title", "按钮", "propMap",
                            obj("btn_bg_color", k[5], "btn_font_color", k[6])));
            // the cover: a seeded cover template's picture, which operatorFile draws
            skins.add(obj("id", i + 1, "title", k[0], "cover", "cover/" + (9001 + i) + ".png", "bgColor", k[1],
                    "sort", i, "status", 1, "attrs", attrs));
        }
    }

    private void seedAiDrawOptions() {
        JSONArray description = new JSONArray();
        JSONArray scale = new JSONArray();
        JSONArray style = new JSONArray();
        String[] prompts = {"海边的灯塔，夕阳", "雪山下的小木屋"};
        for (int i = 0; i < prompts.length; i++) {
            description.put(obj("id", i + 1, "name", prompts[i]));
        }
        int[][] sizes = {{512, 512}, {384, 512}, {512, 384}};
        for (int i = 0; i < sizes.length; i++) {
            int w = sizes[i][0];
            int h = sizes[i][1];
            scale.put(obj("id", i + 1, "name", w == h ? "1:1" : w < h ? "3:4" : "4:3",
                    "property", obj("width", w, "height", h).toString()));
        }
        String[] styles = {"水彩", "油画", "国风"};
        for (int i = 0; i < styles.length; i++) {
            style.put(obj("id", i + 1, "name", styles[i], "icon", "", "memberFreeFlag", false));
        }
        aiDrawOptions.put("description", description);
        aiDrawOptions.put("scale", scale);
        aiDrawOptions.put("style", style);
    }

    long nextId() {
        return ids.incrementAndGet();
    }

    String code() {
        return String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < kv.length; i += 2) {
                o.put((String) kv[i], kv[i + 1] == null ? JSONObject.NULL : kv[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(time));
    }

    static String dayTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(time));
    }

    // ---- users ----

    synchronized JSONObject newUser(String loginName, String phone, String password) {
        long id = nextId();
        JSONObject u = obj("id", String.valueOf(id), "loginName", loginName, "phone", phone,
                "nick", loginName, "name", loginName, "headImg", "", "sex", 0, "type", 1, "userType", 101, "status", 1,
                "memberType", 0, "regTime", System.currentTimeMillis(), "password", password);
        users.put(id, u);
        return u;
    }

    /** A company's enterprise account that the user operates: the user's team. */
    synchronized JSONObject newTeam(JSONObject operator, String company) {
        JSONObject team = newUser(company, String.format(Locale.ROOT, "170%08d", random.nextInt(100000000)), null);
        try {
            team.put("companyName", company).put("parentId", operator.optString("id"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return team;
    }

    synchronized JSONObject findUser(String key) {
        if (key == null) {
            return null;
        }
        for (JSONObject u : users.values()) {
            if (key.equals(u.optString("id")) || key.equals(u.optString("loginName")) || key.equals(u.optString("phone"))) {
                return u;
            }
        }
        return null;
    }

    String newSession(JSONObject u) {
        String token = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
        sessions.put(token, u.optLong("id"));
        return token;
    }

    synchronized JSONObject sessionUser(String token) {
        Long id = sessions.get(token);
        return id == null ? null : users.get(id);
    }

    /** The user as the app reads it: without the password. */
    static JSONObject publicUser(JSONObject u) throws JSONException {
        JSONObject o = new JSONObject(u.toString());
        // the account's flags: checkPhone 1 = a phone is bound, thirdReg 0 = a password is set
        o.put("checkPhone", u.optString("phone").isEmpty() ? 0 : 1)
                .put("thirdReg", u.isNull("password") || u.optString("password").isEmpty() ? 1 : 0);
        o.remove("password");
        // the account's own sign-up facts, which the deregister and merge screens read
        o.put("baseUser", obj("regTime", String.valueOf(u.optLong("regTime")), "headImg", u.optString("headImg")));
        return o;
    }

    boolean owns(long userId, String productId) {
        return granted.contains(userId + ":" + productId);
    }

    // ---- works and pages ----

    /** Fields a new work sets itself, whatever the request or the copied work holds. */
    private static final Set<String> KEPT = Set.of("id", "userId", "code", "kind", "createTime", "updateTime",
            "deleted", "pv", "status", "publishStatus", "publishTime");

    synchronized JSONObject newWork(long userId, String kind, JSONObject fields) throws JSONException {
        long id = nextId();
        long now = System.currentTimeMillis();
        // status 1 with no publishTime: not yet published, as the app reads a work
        JSONObject w = obj("id", id, "code", Long.toString(id, 36) + Long.toString(now % 1296, 36),
                "title", "未命名作品", "description", "", "cover", "", "coverImg", "",
                "kind", kind, "userId", String.valueOf(userId), "status", 1, "publishStatus", 0, "image", obj("imgSrc", ""),
                "createTime", now, "updateTime", now, "pv", 0, "deleted", false);
        if ("ebook".equals(kind)) { // the app tells an ebook by worksType 5 and reads its publish flag
            w.put("worksType", 5).put("publish", false);
        } else if ("form".equals(kind) || "lp".equals(kind)) { // a form by worksType 1, a long page by 3: 编辑 opens each in its own editor
            w.put("worksType", "form".equals(kind) ? 1 : 3);
        } else if ("print".equals(kind)) { // a poster made in the app (platform 2), unless the fields say where
            w.put("platform", 2);
        } else if ("video".equals(kind)) { // a video made in the app (platform 3, as its simple and one-click editors save one)
            w.put("platform", 3);
        } else if ("h5".equals(kind)) { // an H5 made in the app (bizType 1: not a PC's 0/700 nor an applet's 621/622), unless the fields say where
            w.put("bizType", 1);
        }
        if (fields != null) {
            for (String k : fields.keySet()) {
                if (!KEPT.contains(k) && !(fields.opt(k) instanceof JSONArray)) {
                    w.put(k, fields.opt(k));
                }
            }
        }
        if (!w.has("name")) {
            w.put("name", w.optString("title"));
        }
        works.put(id, w);
        pages.put(id, new JSONArray());
        return w;
    }

    synchronized JSONObject work(long id) {
        JSONObject w = works.get(id);
        return w == null || w.optBoolean("deleted") ? null : w;
    }

    synchronized JSONObject work(String idOrCode) {
        if (idOrCode == null) {
            return null;
        }
        try {
            JSONObject w = work(Long.parseLong(idOrCode));
            if (w != null) {
                return w;
            }
        } catch (NumberFormatException ignored) {
            // not an id: look it up as a code
        }
        for (JSONObject w : works.values()) {
            if (idOrCode.equals(w.optString("code")) && !w.optBoolean("deleted")) {
                return w;
            }
        }
        return null;
    }

    /** The user's works of the kind (all kinds when null), newest first; deleted ones left out. */
    synchronized List<JSONObject> worksOf(long userId, String kind) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject w : works.values()) {
            if (w.optString("userId").equals(String.valueOf(userId)) && !w.optBoolean("deleted")
                    && (kind == null || kind.equals(w.optString("kind")))) {
                out.add(w);
            }
        }
        out.sort(Comparator.comparingLong((JSONObject w) -> w.optLong("updateTime")).reversed()
                .thenComparing(Comparator.comparingLong((JSONObject w) -> w.optLong("id")).reversed()));
        return out;
    }

    synchronized List<JSONObject> deletedOf(long userId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject w : works.values()) {
            if (w.optString("userId").equals(String.valueOf(userId)) && w.optBoolean("deleted")) {
                out.add(w);
            }
        }
        return out;
    }

    synchronized JSONArray pagesOf(long workId) {
        JSONArray p = pages.get(workId);
        return p == null ? new JSONArray() : p;
    }

    /** Replaces the work's pages with the ones a save sent (an array, or an object holding one). */
    synchronized void savePages(JSONObject w, Object sent) throws JSONException {
        JSONArray list = null;
        if (sent instanceof JSONArray) {
            list = (JSONArray) sent;
        } else if (sent instanceof JSONObject) {
            JSONObject o = (JSONObject) sent;
            for (String k : new String[]{"list", "pages", "pageList", "elements", "segments"}) {
                if (o.optJSONArray(k) != null) {
                    list = o.optJSONArray(k);
                }
            }
            for (String k : new String[]{"title", "description", "cover", "bgAudio", "property", "bgm", "transverse"}) {
                if (o.has(k) && !(o.opt(k) instanceof JSONArray)) {
                    w.put(k, o.opt(k));
                }
            }
            if (list == null) {
                list = new JSONArray().put(o);
            }
        }
        if (list == null) {
            return;
        }
        JSONArray stored = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            Object p = list.get(i);
            JSONObject page = p instanceof JSONObject ? new JSONObject(p.toString()) : obj("content", p);
            if (!page.has("id")) {
                page.put("id", nextId());
            }
            page.put("sceneId", w.optLong("id")).put("num", i + 1);
            stored.put(page);
        }
        pages.put(w.optLong("id"), stored);
        w.put("updateTime", System.currentTimeMillis()).put("pageCount", stored.length());
        JSONObject first = stored.optJSONObject(0);
        if ("print".equals(w.optString("kind")) && first != null && first.optInt("width") > 0 && first.optInt("height") > 0) {
            w.put("width", first.opt("width")).put("height", first.opt("height")); // a poster is the size of its page
        }
    }

    /** A copy of the work, of its own kind (kind null) or made into the given kind. */
    synchronized JSONObject copyWork(JSONObject w, long userId, String kind) throws JSONException {
        JSONObject fields = new JSONObject(w.toString());
        fields.put("title", w.optString("title") + "(副本)");
        JSONObject copy = newWork(userId, kind == null ? w.optString("kind") : kind, fields);
        copy.put("name", copy.optString("title"));
        JSONArray pages = new JSONArray(pagesOf(w.optLong("id")).toString());
        if ("lp".equals(kind)) { // an H5 made a long page: one page of every page's elements, each page's below the one before
            JSONArray elements = new JSONArray();
            for (int i = 0; i < pages.length(); i++) {
                JSONArray es = pages.getJSONObject(i).optJSONArray("elements");
                for (int j = 0; es != null && j < es.length(); j++) {
                    JSONObject css = es.getJSONObject(j).optJSONObject("css");
                    if (css != null) { // the H5 editor's page is 320x562
                        css.put("top", css.optInt("top") + i * 562);
                    }
                    elements.put(es.get(j));
                }
            }
            pages = new JSONArray().put(obj("elements", elements, "properties", obj("longPage", 562 * pages.length())));
        }
        savePages(copy, pages);
        return copy;
    }

    // ---- visitors: visits, forms, messages ----

    synchronized void recordVisit(long workId, String province, String device, String brand, String from, long time) {
        visits.add(obj("workId", workId, "province", province, "device", device, "brand", brand,
                "from", from, "time", time));
        JSONObject w = works.get(workId);
        if (w != null) {
            try {
                w.put("pv", w.optInt("pv") + 1);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    synchronized void recordPageStay(long workId, String pageId, double seconds, boolean left, long time) {
        pageStays.add(obj("workId", workId, "pageId", pageId, "seconds", seconds, "left", left, "time", time));
    }

    synchronized List<JSONObject> visitsOf(long workId, String startDay, String endDay) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : visits) {
            String d = day(v.optLong("time"));
            if (v.optLong("workId") == workId && (startDay == null || d.compareTo(startDay) >= 0)
                    && (endDay == null || d.compareTo(endDay) <= 0)) {
                out.add(v);
            }
        }
        return out;
    }

    synchronized void submitForm(long workId, Map<String, String> fields) {
        JSONObject d = obj("id", nextId(), "sceneId", workId, "createTime", System.currentTimeMillis());
        try {
            for (Map.Entry<String, String> e : fields.entrySet()) {
                d.put(e.getKey(), e.getValue());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        formData.computeIfAbsent(workId, k -> new ArrayList<>()).add(0, d);
        // an entry of a form with a goods card orders the card's goods, one of each at its price, unpaid (0)
        JSONArray items = new JSONArray();
        int amount = 0;
        for (JSONObject g : goodsOnCard(workId)) {
            JSONObject sku = g.optJSONArray("skuList") == null ? null : g.optJSONArray("skuList").optJSONObject(0);
            int price = sku == null ? 0 : sku.optInt("amount");
            items.put(obj("id", nextId(), "spuId", g.optLong("id"), "spuName", g.optString("name"),
                    "skuId", sku == null ? 0 : sku.optLong("id"), "skuAmount", price, "quantity", 1, "amountTotal", price));
            amount += price;
        }
        if (items.length() > 0) {
            long id = nextId();
            goodsOrders.add(0, obj("id", id, "orderNo", String.valueOf(id), "pageId", workId, "formDataId", d.optLong("id"),
                    "buyerName", fields.getOrDefault("name", ""), "buyerPhone", fields.getOrDefault("phone", ""),
                    "orderStatus", 0, "orderAmountTotal", amount, "actualAmountTotal", amount, "orderItemList", items,
                    "createTime", String.valueOf(d.optLong("createTime"))));
        }
    }

    /** The goods on the goods cards (eqxShop elements) of the work's pages, as the user saved them. */
    synchronized List<JSONObject> goodsOnCard(long workId) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray ps = pagesOf(workId);
        for (int i = 0; i < ps.length(); i++) {
            JSONArray elements = ps.optJSONObject(i) == null ? null : ps.optJSONObject(i).optJSONArray("elements");
            for (int j = 0; elements != null && j < elements.length(); j++) {
                JSONObject e = elements.optJSONObject(j);
                JSONObject relevant = e == null || !"eqxShop".equals(e.optString("type")) || e.optJSONObject("properties") == null
                        ? null : e.optJSONObject("properties").optJSONObject("formRelevant");
                JSONObject settings = relevant == null ? null : relevant.optJSONObject("productSettings");
                JSONArray ids = settings == null ? null : settings.optJSONArray("list");
                for (int k = 0; ids != null && k < ids.length(); k++) {
                    JSONObject g = goods.get(ids.optLong(k));
                    if (g != null) {
                        out.add(g);
                    }
                }
            }
        }
        return out;
    }

    /** A visitor's message on the work's board, as the board's rows read it (MsgBoardBean): not chosen, unanswered. */
    synchronized void leaveMessage(long workId, String name, String content) {
        messages.computeIfAbsent(workId, k -> new ArrayList<>()).add(0, obj("id", nextId(),
                "pageId", workId, "sceneId", workId, "wxName", name, "msg", content,
                "choose", false, "reply", "", "createDate", System.currentTimeMillis()));
    }

    synchronized void commentOn(long workId, String name, String comment) {
        JSONObject w = works.get(workId);
        comments.computeIfAbsent(workId, k -> new ArrayList<>()).add(0, obj("id", String.valueOf(nextId()),
                "sceneId", workId, "sceneName", w == null ? "" : w.optString("title"), "nickName", name,
                "headImg", "", "comment", comment, "isHide", false, "status", 1, "createTime", System.currentTimeMillis()));
    }

    synchronized void like(long workId, String name) {
        likes.computeIfAbsent(workId, k -> new ArrayList<>()).add(0, obj("id", String.valueOf(nextId()),
                "sceneId", workId, "nickName", name, "headImg", "", "createTime", System.currentTimeMillis()));
    }

    // ---- files ----

    /** The video vote's default option covers (wide for one option a row, tall for two a row): width, height. */
    private static final Map<String, int[]> STOCK_SVGS = Map.of("o_1df84vcsv1bve111bat3efa1laj12.svg", new int[]{354, 200},
            "o_1df84v3vc2tpevfth41f5i1t4o.svg", new int[]{200, 354});

    /**
     * A file the operators added, by its path: a resource library file (a drawn picture for an image, else its declared
     * size of bytes), a library text's document (a one-page PDF with its title) or a template's cover key (a drawn
     * picture), or a stock picture of the asset CDN that the app names by key (a plain SVG); null if none.
     */
    synchronized byte[] operatorFile(String path) throws java.io.IOException {
        int[] stock = STOCK_SVGS.get(path);
        if (stock != null) {
            return String.format(Locale.ROOT, "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"%d\" height=\"%d\"><rect width=\"100%%\" height=\"100%%\" fill=\"#5b8def\"/></svg>",
                    stock[0], stock[1]).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        }
        for (JSONObject res : resources) {
            String key = res.optString("fileKey").replaceFirst("^/+", "");
            if (!key.isEmpty() && key.equals(path)) {
                return key.matches(".*\\.(png|jpe?g)$") ? Routes.png(obj("w", 256, "h", 256, "prompt", res.optString("name")))
                        : new byte[(int) res.optLong("fileSize")];
            }
        }
        for (JSONObject t : libraryTexts) {
            if (t.optString("url").replaceFirst("^/+", "").equals(path)) {
                return pdf(t.optString("title"));
            }
        }
        for (JSONObject p : products) {
            String cover = p.optString("cover").replaceFirst("^/+", "");
            if (!cover.isEmpty() && cover.equals(path) && cover.matches(".*\\.(png|jpe?g)$")) {
                return Routes.png(obj("w", 320, "h", 180, "prompt", p.optString("title")));
            }
        }
        return null;
    }

    /** A one-page PDF that shows the text (Latin-1). */
    private static byte[] pdf(String text) {
        String content = "BT /F1 18 Tf 40 760 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = b.length();
        b.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return b.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /** The file the COS stand-in stored under cos.store.dir for the path (its bucket aside), or null. */
    File file(String path) {
        String dir = System.getProperty("cos.store.dir");
        if (dir == null || path.isEmpty() || path.contains("..")) {
            return null;
        }
        File root = new File(dir);
        File direct = new File(root, path);
        if (direct.isFile()) {
            return direct;
        }
        File[] buckets = root.listFiles(File::isDirectory);
        if (buckets != null) {
            for (File b : buckets) {
                File f = new File(b, path);
                if (f.isFile()) {
                    return f;
                }
            }
        }
        return null;
    }

    // ---- catalogue ----

    private static final String[] TYPE_NAMES = {"全部", "模板", "图片", "音乐", "字体", "单页", "表单",
            "轻设计", "形状", "长页", "视频", "互动", "电子书"};
    /** The template types' groups (attrGroupId), by which the app opens a card and files a favourite. */
    static final Map<Integer, Integer> GROUPS = Map.of(1, 2, 6, 11, 7, 7, 9, 10, 10, 15, 11, 14, 12, 18);
    private static final String[] WORDS = {"春节", "婚礼", "招聘", "邀请函", "生日", "促销", "开业", "年会",
            "毕业", "教师节", "旅行", "美食"};

    /** Per product type three categories and twelve products, every third one paid; four coupons on offer; three VIP memberships, three SMS packages. */
    private void seedCatalogue() {
        long base = System.currentTimeMillis() - 86_400_000L * 30;
        String[] vipNames = {"VIP年卡", "VIP季卡", "VIP月卡"};
        int[] vipDays = {365, 90, 30};
        int[] vipPrices = {26800, 8800, 3800};
        for (int v = 0; v < vipNames.length; v++) {
            vipGoods.add(obj("id", 391001 + v, "name", vipNames[v], "goodsName", vipNames[v], "showName", vipNames[v],
                    "type", "391", "price", vipPrices[v], "discountPrice", vipPrices[v], "expiryDays", vipDays[v],
                    "memberType", 1, "status", 1, "sort", v + 1, "description", "开通" + vipNames[v] + "，解锁全部会员权益",
                    "autoRenew", v == 0 ? 1 : 0, // the year card renews itself (the renewal page's goods)
                    "properties", obj("originalPrice", vipPrices[v] * 2).toString(),
                    "mainImage", "vip/goods/" + (391001 + v) + ".png")); // the card the stand-in draws for it
        }
        int[] smsCounts = {100, 500, 1000};
        int[] smsPrices = {1000, 4500, 8000};
        for (int g = 0; g < smsCounts.length; g++) {
            smsGoods.add(obj("id", 186001 + g, "name", smsCounts[g] + "条短信", "goodsName", smsCounts[g] + "条短信",
                    "type", 186, "amount", smsCounts[g], "price", smsPrices[g], "discountPrice", smsPrices[g],
                    "properties", obj("originalPrice", smsCounts[g] * 10).toString()));
        }
        loadPageGoods = obj("id", 10402, "name", "自定义加载页", "goodsName", "自定义加载页", "type", "197", "price", 29800,
                "discountPrice", 29800, "status", 1);
        String[][] benefits = {{"会员免费模板", "无限次"}, {"去除尾页标识", "不限作品"}, {"AI文案", "每日10次"}};
        for (int b = 0; b < benefits.length; b++) {
            memberBenefits.add(obj("id", b + 1, "showName", benefits[b][0], "benefitValue", benefits[b][1],
                    "benefitType", String.valueOf(b + 1), "categoryName", "VIP会员", "showFlag", 1));
        }
        // c1 and c3: cash coupons (type 4, yuan; the coupon tab's source 2) for templates (goodsClassify 001001);
        // c2: a points voucher (voucherType 2) for templates (usableGoodsType 0). A tapped row goes where they are bought.
        for (int c = 1; c <= 3; c++) {
            couponKinds.add(obj("couponId", "c" + c, "type", c == 2 ? 2 : 4, "voucherType", c, "source", c == 2 ? 1 : 2,
                    "goodsClassify", c == 2 ? "" : "001001", "usableGoodsType", c == 2 ? "0" : "",
                    "name", "满" + 50 * c + "减" + 5 * c, "showName", "满" + 50 * c + "减" + 5 * c, "categoryName", "模板",
                    "amount", 5 * c, "fullAmount", 50 * c, "reduceAmount", 5 * c, "times", 1, // yuan, as the rows show them
                    // dates as the coupon rows cut them (yyyy-MM-dd HH:mm:ss); expiredDateStr for a points voucher (type 2)
                    "startDateStr", dayTime(base), "endDateStr", dayTime(base + 86_400_000L * 365),
                    "expiredDateStr", dayTime(base + 86_400_000L * 365), "endDate", base + 86_400_000L * 365, "expired", false));
        }
        try { // c4: a cash coupon for SMS packages (usableGoodsType 186, the goods type the SMS sheet asks coupons for)
            couponKinds.add(new JSONObject(couponKinds.get(0).toString()).put("couponId", "c4").put("voucherType", 4)
                    .put("goodsClassify", "").put("usableGoodsType", "186").put("name", "满10减2").put("showName", "满10减2")
                    .put("categoryName", "短信").put("amount", 2).put("fullAmount", 10).put("reduceAmount", 2));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        for (int type = 1; type < TYPE_NAMES.length; type++) {
            for (int c = 1; c <= 3; c++) {
                long catId = type * 100L + c;
                categories.add(obj("id", catId, "categoryId", catId, "name", TYPE_NAMES[type] + "分类" + c,
                        "title", TYPE_NAMES[type] + "分类" + c, "parentId", type * 100L, "productType", type,
                        "sort", c));
            }
            for (int n = 0; n < 12; n++) {
                long id = type * 1000L + n + 1;
                String word = WORDS[(n + type) % WORDS.length];
                int price = n % 3 == 2 ? 10 * (n + 1) : 0;
                String title = word + TYPE_NAMES[type] + (n + 1);
                products.add(obj("id", id, "productId", id, "sourceId", id, "title", title, "name", title,
                        "description", title + "的说明", "productType", type, "categoryId", type * 100L + n % 3 + 1,
                        "price", price, "discountPrice", price, "memberFreeFlag", price == 0, "sales", (n * 37) % 101,
                        "cover", "cover/" + id + ".png", "tmbPath", "cover/" + id + ".png", "path", "catalogue/" + id, "artistName", "stand-in",
                        "fontFamily", "font" + id, "font_family", "font" + id, "duration", 30 + n, "width", 640, "height", 1008,
                        "authedttf_path", type == 4 ? "font/" + id + ".ttf" : null, // a font's file, where the COS stand-in keeps it
                        // a font row reads its date as yyyy-MM-dd
                        "createTime", type == 4 ? day(base + n * 86_400_000L) : (Object) (base + n * 86_400_000L),
                        "attrs", word, "code", "p" + id));
                if (type == 6) { // a form template's page as the app's own create makes it: a vote (even n) or a form
                    templatePages.put(id, new JSONArray().put(formTemplatePage(id, title, n % 2 == 0)));
                }
                if (type == 1 || type == 5 || type == 9) { // a page template's one page: its title as text
                    templatePages.put(id, new JSONArray().put(obj("id", id, "properties", obj(),
                            "elements", new JSONArray().put(obj("id", 1, "type", "2", "content", title, "properties", obj(),
                                    "css", obj("top", 100, "left", 40, "width", 240, "height", 40, "zIndex", 1,
                                            "fontSize", "16px", "lineHeight", "1.2", "color", "#333333"))))));
                }
                if (type == 7) { // a poster template's one page: its title as a text element, as the LD editor reads one
                    templatePages.put(id, new JSONArray().put(obj("width", 640, "height", 1008, "unit", "px", "elements",
                            new JSONArray().put(obj("id", 1, "type", 101, "property", obj("content", title), "css",
                                    obj("left", "20", "top", "20", "width", "300", "height", "60", "zIndex", 1,
                                            "fontSize", "24px", "lineHeight", "1.2", "color", "#333333"))))));
                }
                if (type == 10) { // a video template's one segment (page): its title as a text element, as the video editors read one
                    templatePages.put(id, new JSONArray().put(obj("sort", 0, "title", title, "videoDuration", 30.0 + n,
                            "settingMap", obj("elementList", new JSONArray().put(obj("type", 1, "uuid", "t" + id, "content", title,
                                    "fontSize", 24.0, "lineHeight", 1.5, "color", "#333333", "left", 40.0, "top", 200.0,
                                    "width", 240.0, "height", 40.0))))));
                }
                if (type == 9) { // a cover template's cell draws its url: its cover key, which operatorFile draws
                    try {
                        products.get(products.size() - 1).put("url", "cover/" + id + ".png");
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
                if (GROUPS.containsKey(type)) {
                    try {
                        products.get(products.size() - 1).put("attrGroupId", GROUPS.get(type));
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    /**
     * The page of a form template (product type 6) with the elements the app's own create calls give that kind: a vote
     * as the vote editor reads it (head title and description, an image vote with three options, submit), a form as the
     * create dialog makes one (title, name and phone fields, submit); both with the page's background.
     */
    static JSONObject formTemplatePage(long id, String title, boolean vote) {
        JSONArray elements = new JSONArray();
        if (vote) {
            JSONArray options = new JSONArray();
            for (int o = 1; o <= 3; o++) {
                options.put(obj("id", o, "content", "参赛作品" + o, "cover", "", "src", "", "des", ""));
            }
            JSONArray collations = new JSONArray();
            for (String c : new String[]{"default", "hottest", "latest"}) {
                collations.put(obj("name", c, "open", true, "randomSort", false));
            }
            elements.put(formElement(1, "lpHeadFormTitle", title, 58, "content", title, "properties", obj()));
            elements.put(formElement(2, "lpHeadFormDes", "", 31, "content", title + "的说明", "properties", obj()));
            elements.put(formElement(3, "imageVote", "图片投票", 398, "isInput", 1, "properties", obj("required", false,
                    "formRelevant", obj("title", obj("content", "图片投票"), "voteSettings", obj("arrayType", "multiple",
                            "chooseModal", "single", "isMulti", false, "seq", 4, "showResult", true, "type", "option",
                            "collations", collations, "groupsList", new JSONArray(), "list", options)))));
        } else {
            elements.put(formElement(1, "7", title, 58, "content", title, "properties", obj()));
            elements.put(formElement(2, "501", "请填写姓名", 80, "isInput", 1, "properties", obj("required", false,
                    "placeholder", "请填写姓名", "formRelevant", obj("title", obj("content", "姓名")))));
            elements.put(formElement(3, "502", "请填写手机", 80, "isInput", 1, "properties", obj("required", false,
                    "placeholder", "请填写手机号", "formRelevant", obj("title", obj("content", "手机号")))));
        }
        elements.put(formElement(4, "6", "提交按钮", 50, "isInput", 1, "properties", obj("title", "提交")));
        elements.put(obj("id", 5, "type", "3", "css", obj("left", 0, "top", 0), "properties", obj("initType", 1, "bgColor", "#FFFFFF")));
        return obj("id", id, "properties", obj(), "elements", elements);
    }

    /** A form element of the type with its title, height and the given fields. */
    private static JSONObject formElement(int id, String type, String title, int height, Object... fields) {
        Object[] kv = {"id", id, "type", type, "title", title, "css", obj("width", 320, "height", height, "left", 0,
                "color", "#333333", "fontSize", "14", "lineHeight", "1.5")};
        Object[] all = java.util.Arrays.copyOf(kv, kv.length + fields.length);
        System.arraycopy(fields, 0, all, kv.length, fields.length);
        return obj(all);
    }

    /** Adds a card to the marketing calendar; day is yyyy-MM-dd. */
    synchronized JSONObject addCalendarCard(String title, String day) {
        java.time.LocalDate date = java.time.LocalDate.parse(day);
        long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), date);
        JSONObject c = obj("id", (int) nextId(), "type", 0, "remindTitle", title, "title", title, "description", title,
                "cover", "", "dateMark", day, "dayMark", String.valueOf(days),
                "weekMark", "周" + "一二三四五六日".charAt(date.getDayOfWeek().getValue() - 1), "color", "#246DFF");
        calendarCards.add(c);
        return c;
    }

    synchronized JSONObject calendarCard(long id) {
        for (JSONObject c : calendarCards) {
            if (c.optLong("id") == id) {
                return c;
            }
        }
        return null;
    }

    JSONObject product(long id) {
        for (JSONObject p : products) {
            if (p.optLong("id") == id) {
                return p;
            }
        }
        return null;
    }
}
