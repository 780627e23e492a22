/*
 * Stand-in for the app's backend server (every api/... endpoint that MainPageService calls) and for WeChat's
 * OAuth token endpoint (GET sns/oauth2/access_token). The real servers are not available. State lives in
 * memory, seeded from stubs/server/seed.json (or the system property stub.seed); every answer is computed from
 * that state and the request. SMS codes and WeChat auth codes are issued here: tests read them with
 * lastSmsCode(phone) and issueWechatCode(openid).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class StubServer {
    private static final int PAGE = 10;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    // ---- state -------------------------------------------------------------------------------------------

    static class User {
        int id;
        String mobile = "", password = "", user_name = "", nickname = "", avatar = "", sex = "", birthday = "";
        String type = "1", open_id = "";
    }

    static class Circle {
        int id, owner;
        String name = "", pic = "", background_pic = "", owner_mobile = "";
        long create_time;
        List<Integer> followers = new ArrayList<>();
        transient Map<Integer, Long> follows = new LinkedHashMap<>();
    }

    static class Topic {
        int id, circle_id, user_id;
        String title = "", content = "", video = "", video_cover_pic = "";
        List<String> pics = new ArrayList<>();
        Set<Integer> likes = new LinkedHashSet<>();
        long create_time;
    }

    static class Comment {
        int id, topic_id, user_id, parent, reply_to;
        String type = "1", content = "";
        long create_time;
    }

    static class Article {
        int id, cid, read_num;
        String title = "", desc = "", content = "", main_pic = "", video = "", time = "";
        long create_time;
    }

    static class Exercise {
        int id, mode, start_days, end_days;
        String name = "", organizer = "", address = "", content = "", main_pic = "";
        String work_start_time = "", work_end_time = "", ticket_background_pic = "", text_color = "", text_color1 = "";
        List<String> main_pics = new ArrayList<>();
        long create_time, start, end;
    }

    static class Application {
        int id, exercise, user;
        String no, name = "", mobile = "";
        long time;
    }

    static class Coupon {
        int id, type, number, from_days, to_days;
        String name = "", coupon_name = "", money = "", full_money = "", url = "";
        long validity_start_time, validity_end_time;
    }

    static class Claim {
        int id, coupon, user, status = 1;
        String code;
        long time;
    }

    static class Certification {
        int id, user, status = 1;
        String type, remarks = "";
        List<String> images;
        long time;
    }

    static class Seed {
        List<User> authors = new ArrayList<>();
        List<Circle> circles = new ArrayList<>();
        List<Topic> topics = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<Article> articles = new ArrayList<>();
        List<Exercise> exercises = new ArrayList<>();
        List<Coupon> coupons = new ArrayList<>();
        JsonArray banners = new JsonArray(), subjects = new JsonArray(), report_types = new JsonArray();
        JsonObject about = new JsonObject();
    }

    private Seed s;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>(); // purpose:mobile -> code
    private final Map<String, String> lastSms = new HashMap<>(); // mobile -> last code
    private final Map<String, String> wechatCodes = new HashMap<>(); // code -> openid
    private final List<Application> applications = new ArrayList<>();
    private final List<Claim> claims = new ArrayList<>();
    private final List<Certification> certifications = new ArrayList<>();
    private final List<Map<String, Object>> feedbacks = new ArrayList<>();
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private final Map<String, String> failing = new HashMap<>(); // api path -> next answer ("" = HTTP 500)
    private final Map<Integer, Map<Integer, Long>> invitees = new HashMap<>(); // inviter -> invitee -> time
    private final Map<Integer, Map<Integer, Long>> blacklists = new HashMap<>(); // user -> blocked user -> time
    private final Map<String, byte[]> files = new HashMap<>();
    private int seq = 1000;

    private HttpServer http;
    private String base;
    private final Map<String, Handler> routes = new HashMap<>();

    // ---- public API for tests and the start command --------------------------------------------------------

    /** Starts the server on 127.0.0.1 (port 0 = any free port) with state loaded from the seed file. */
    public static StubServer start(int port) {
        StubServer server = new StubServer();
        try {
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.base = "http://127.0.0.1:" + server.http.getAddress().getPort() + "/";
            server.load(new String(Files.readAllBytes(Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json"))), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server cannot start", e);
        }
        server.routes();
        server.http.createContext("/", server::exchange);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", with the trailing slash. */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code issued for that mobile (any purpose), or null. */
    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    /** Plays WeChat's part: issues an auth code that the OAuth endpoint exchanges for this openid (once). */
    public synchronized String issueWechatCode(String openid) {
        String code = "wx" + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
        wechatCodes.put(code, openid);
        return code;
    }

    /** Admin action: approve (user type becomes the applied type) or reject the pending certification. */
    public synchronized void reviewCertification(String mobile, boolean approve, String remarks) {
        User u = byMobile(mobile);
        Certification c = u == null ? null : latestCertification(u);
        if (c == null || c.status != 1) throw new IllegalStateException("no pending certification for " + mobile);
        c.status = approve ? 2 : 3;
        c.remarks = remarks == null ? "" : remarks;
        if (approve) u.type = c.type;
    }

    /** Admin action: records that inviteeMobile signed up through inviterMobile's invitation (no client request does). */
    public synchronized void addInvitee(String inviterMobile, String inviteeMobile) {
        invitees.computeIfAbsent(known(inviterMobile).id, k -> new LinkedHashMap<>()).put(known(inviteeMobile).id, now());
    }

    /** Admin action: puts blockedMobile on userMobile's blacklist (no client request does). */
    public synchronized void addToBlacklist(String userMobile, String blockedMobile) {
        blacklists.computeIfAbsent(known(userMobile).id, k -> new LinkedHashMap<>()).put(known(blockedMobile).id, now());
    }

    /** Merchant action: marks a claimed coupon (claim id) used, so it moves to the "used" tab. */
    public synchronized void markCouponUsed(String claimId) {
        Claim c = claims.stream().filter(x -> String.valueOf(x.id).equals(claimId) && x.status == 1).findFirst()
                .orElseThrow(() -> new IllegalStateException("no unused claim " + claimId));
        c.status = 2;
    }

    /** Lets a coupon's validity run out now (its unused claims move to the "expired" tab). */
    public synchronized void expireCoupon(int couponId) {
        coupon(couponId).validity_end_time = now() - 1;
    }

    /** Lets an exercise end now (status "3"). */
    public synchronized void endExercise(int exerciseId) {
        exercise(exerciseId).end = now() - 1;
    }

    /** The reasons (type_id) of the reports made on that topic, oldest first. */
    public synchronized List<String> reportReasons(int topicId) {
        return reports.stream().filter(x -> x.get("topic").equals(topicId)).map(x -> (String) x.get("type")).collect(Collectors.toList());
    }

    /**
     * The next request to that api path (or "path?page=N": to that page of it) gets this JSON answer
     * instead, or with null, fails with HTTP 500.
     */
    public synchronized void answerNext(String path, String json) {
        failing.put(path, json == null ? "" : json);
    }

    /** The name and mobile given when that user signed up for that exercise. */
    public synchronized List<String> applicant(int exerciseId, String mobile) {
        Application a = application(exercise(exerciseId), known(mobile));
        return List.of(a.name, a.mobile);
    }

    /** The picture addresses of the feedback that user sent, oldest first. */
    public synchronized List<String> feedbackPictures(String mobile) {
        int id = known(mobile).id;
        return feedbacks.stream().filter(x -> x.get("user").equals(id)).map(x -> (String) x.get("pic")).collect(Collectors.toList());
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in app server at " + server.baseUrl());
    }

    // ---- seed ----------------------------------------------------------------------------------------------

    private void load(String json) {
        JsonElement tree = absolute(JsonParser.parseString(json));
        s = GSON.fromJson(tree, Seed.class);
        long day0 = LocalDate.now().atTime(9, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        for (User u : s.authors) users.put(u.id, u);
        for (Circle c : s.circles) for (int i = 0; i < c.followers.size(); i++) c.follows.put(c.followers.get(i), c.create_time + 60L * (i + 1));
        for (Exercise e : s.exercises) {
            e.start = day0 + e.start_days * 86400L;
            e.end = day0 + e.end_days * 86400L + 8 * 3600;
        }
        for (Coupon c : s.coupons) {
            c.validity_start_time = day0 + c.from_days * 86400L;
            c.validity_end_time = day0 + c.to_days * 86400L + 15 * 3600 - 1;
        }
    }

    /** Seed picture paths ("img/...") become absolute URLs on this server. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) x.setValue(absolute(x.getValue()));
        if (e.isJsonArray()) for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, absolute(e.getAsJsonArray().get(i)));
        if (e.isJsonPrimitive() && e.getAsString().startsWith("img/")) return new JsonPrimitive(base + e.getAsString());
        return e;
    }

    // ---- HTTP ----------------------------------------------------------------------------------------------

    private interface Handler {
        Object run(Req r);
    }

    /** A failed request: answered with HTTP 200, a non-zero error_code and the message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(String message) {
            this(1, message);
        }

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A parsed request: the body as a JSON object (JSON, form-urlencoded or empty) and the token's user. */
    final class Req {
        final JsonObject b;
        final User user;
        final String contentType;
        final byte[] raw;

        Req(HttpExchange ex, byte[] raw) {
            this.raw = raw;
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            contentType = ct == null ? "" : ct;
            String text = contentType.startsWith("multipart/") ? "" : new String(raw, StandardCharsets.UTF_8).trim();
            b = text.isEmpty() ? new JsonObject() : text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : form(text);
            Integer id = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("token")));
            user = id == null ? null : users.get(id);
        }

        String s(String k) {
            JsonElement e = b.get(k);
            if (e == null || e.isJsonNull()) return "";
            if (!e.isJsonPrimitive()) return e.toString();
            JsonPrimitive p = e.getAsJsonPrimitive();
            return p.isNumber() ? new BigDecimal(p.getAsString()).stripTrailingZeros().toPlainString() : p.getAsString();
        }

        int i(String k) {
            try {
                return new BigDecimal(s(k).trim()).intValue();
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int page() {
            return Math.max(1, i("page"));
        }

        List<String> list(String k) {
            JsonElement e = b.get(k);
            String text = s(k);
            if (e != null && e.isJsonPrimitive() && text.startsWith("[")) e = JsonParser.parseString(text);
            List<String> out = new ArrayList<>();
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
            else if (!text.isEmpty()) out.add(text);
            return out;
        }

        /** The logged-in user; a missing or unknown token fails the request. */
        User me() {
            if (user == null) throw new Fail(401, "请先登录");
            return user;
        }
    }

    private static JsonObject form(String text) {
        JsonObject o = new JsonObject();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            boolean many = k.endsWith("[]");
            if (many) k = k.substring(0, k.length() - 2);
            JsonElement old = o.get(k);
            if (old == null && !many) o.addProperty(k, v);
            else {
                JsonArray a = old == null ? new JsonArray() : old.isJsonArray() ? old.getAsJsonArray() : new JsonArray();
                if (old != null && !old.isJsonArray()) a.add(old);
                a.add(v);
                o.add(k, a);
            }
        }
        return o;
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().toString().replaceAll("[?#].*$", "").replaceAll("^/+", "");
            byte[] raw = ex.getRequestBody().readAllBytes();
            Object[] answer; // content type, bytes
            String fault;
            synchronized (this) {
                fault = failing.isEmpty() ? null : failing.containsKey(path) ? failing.remove(path) : failing.remove(path + "?page=" + pageOf(raw));
                answer = fault != null ? (fault.isEmpty() ? null : new Object[] {"application/json; charset=UTF-8", fault.getBytes(StandardCharsets.UTF_8)})
                        : path.startsWith("api/") ? new Object[] {"application/json; charset=UTF-8", GSON.toJson(api(ex, path, raw)).getBytes(StandardCharsets.UTF_8)}
                        : get(path, ex.getRequestURI().getRawQuery());
            }
            byte[] body = answer == null ? "not found".getBytes(StandardCharsets.UTF_8) : (byte[]) answer[1];
            ex.getResponseHeaders().set("Content-Type", answer == null ? "text/plain" : (String) answer[0]);
            ex.sendResponseHeaders(answer != null ? 200 : fault != null ? 500 : 404, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } finally {
            ex.close();
        }
    }

    private static String pageOf(byte[] raw) {
        try {
            return JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject().get("page").getAsString();
        } catch (RuntimeException e) {
            return "";
        }
    }

    private Map<String, Object> api(HttpExchange ex, String path, byte[] raw) {
        try {
            Handler h = routes.get(path);
            if (h == null || !"POST".equals(ex.getRequestMethod())) throw new Fail(404, "接口不存在");
            Map<String, Object> res = m("error_code", 0, "error", "", "message", "ok");
            Object data = h.run(new Req(ex, raw));
            if (data != null) res.put("data", data);
            return res;
        } catch (Fail f) {
            return m("error_code", f.code, "error", f.getMessage(), "message", f.getMessage());
        } catch (JsonParseException e) {
            return m("error_code", 400, "error", "请求格式错误", "message", "请求格式错误");
        } catch (RuntimeException e) {
            e.printStackTrace();
            return m("error_code", 500, "error", "请求有误", "message", "请求有误");
        }
    }

    /** GET resources: uploaded files, generated pictures, article pages and the WeChat OAuth token exchange. */
    private Object[] get(String path, String query) {
        String[] p = path.split("/");
        if (path.startsWith("files/") && files.containsKey(p[1])) return new Object[] {Media.contentType(p[1]), files.get(p[1])};
        if (path.startsWith("img/") && path.endsWith(".png")) return new Object[] {"image/png", Media.picture(p[1])};
        if (path.startsWith("qrcode/") && path.endsWith(".png")) return new Object[] {"image/png", Media.codePicture(p[1].replace(".png", ""))};
        if (path.startsWith("poster/") && path.endsWith(".png")) {
            User u = users.get(num(p[1].replace(".png", "")));
            return u == null ? null : new Object[] {"image/png", Media.poster(u.id)};
        }
        if (path.startsWith("h5/article/")) {
            Article a = s.articles.stream().filter(x -> x.id == num(p[2])).findFirst().orElse(null);
            return a == null ? null : new Object[] {"text/html; charset=UTF-8", Media.articlePage(a.title, a.desc, a.content)};
        }
        // WeChat serves this endpoint over HTTPS and also checks appid, secret and grant_type;
        // here it is plain HTTP, and every query parameter but code is ignored.
        if (path.equals("sns/oauth2/access_token")) {
            JsonObject q = form(query == null ? "" : query);
            // The code is removed when it is exchanged, so it works only once, as with WeChat.
            // Unlike WeChat's codes, which lapse a few minutes after they are issued, a code
            // issued here stays valid until it is used.
            String openid = q.has("code") ? wechatCodes.remove(q.get("code").getAsString()) : null;
            // The failure answer carries errcode as the string "40029", whereas WeChat sends
            // errcode as a JSON number.
            Map<String, Object> r = openid == null ? m("errcode", "40029", "errmsg", "invalid code")
                    : m("access_token", token(), "expires_in", 7200, "refresh_token", token(), "openid", openid, "scope", "snsapi_userinfo", "unionid", "");
            return new Object[] {"application/json; charset=UTF-8", GSON.toJson(r).getBytes(StandardCharsets.UTF_8)};
        }
        return null;
    }

    // ---- endpoints -----------------------------------------------------------------------------------------

    private void routes() {
        // Accounts and profile
        routes.put("api/user/send-register-sms-code", r -> {
            String mobile = need(r.s("mobile"), "请输入手机号");
            if (!r.s("type").equals("1") && byMobile(mobile) != null) throw new Fail("该手机号已注册");
            return sendSms("register", mobile);
        });
        routes.put("api/user/register", r -> {
            String mobile = need(r.s("mobile"), "请输入手机号");
            need(r.s("password"), "请输入密码");
            if (byMobile(mobile) != null) throw new Fail("该手机号已注册");
            checkSms("register", mobile, r.s("code"));
            newUser(mobile, r.s("password"), r.s("user_name"));
            return null;
        });
        routes.put("api/user/app-login", r -> {
            User u = byMobile(r.s("mobile"));
            if (u == null || u.password.isEmpty() || !u.password.equals(r.s("password"))) throw new Fail("手机号或密码错误");
            return login(u);
        });
        routes.put("api/user/wx-login", r -> {
            String openId = need(r.s("open_id"), "缺少open_id");
            User u = users.values().stream().filter(x -> x.open_id.equals(openId)).findFirst().orElse(null);
            if (u == null) throw new Fail("没有该账号，请先绑定手机号");
            return login(u);
        });
        routes.put("api/user/third-register", r -> {
            String openId = need(r.s("open_id"), "缺少open_id");
            String mobile = need(r.s("mobile"), "请输入手机号");
            if (users.values().stream().anyMatch(x -> x.open_id.equals(openId) && !x.mobile.equals(mobile))) throw new Fail("该微信已绑定其他账号");
            checkSms("register", mobile, r.s("code"));
            User u = byMobile(mobile);
            if (u == null) u = newUser(mobile, r.s("password"), r.s("user_name"));
            else if (!r.s("password").isEmpty()) u.password = r.s("password");
            u.open_id = openId;
            return login(u);
        });
        routes.put("api/user/send-forget-sms-code", r -> {
            String mobile = need(r.s("mobile"), "请输入手机号");
            if (byMobile(mobile) == null) throw new Fail("该手机号未注册");
            return sendSms("forget", mobile);
        });
        routes.put("api/user/set-password", r -> {
            User u = byMobile(r.s("mobile"));
            if (u == null) throw new Fail("该手机号未注册");
            String password = need(r.s("password"), "请输入密码");
            checkSms("forget", u.mobile, r.s("code"));
            u.password = password;
            return null;
        });
        routes.put("api/user/detail", r -> {
            User u = r.me();
            return m("id", String.valueOf(u.id), "user_name", u.user_name, "nickname", u.nickname, "mobile", u.mobile, "avatar", u.avatar,
                    "sex", u.sex, "birthday", u.birthday, "status", "1", "type", u.type);
        });
        routes.put("api/user/user-edit", r -> {
            User u = r.me();
            if (r.b.has("avatar")) u.avatar = r.s("avatar");
            if (r.b.has("nickname")) u.nickname = need(r.s("nickname").trim(), "请输入昵称");
            if (r.b.has("sex")) u.sex = r.s("sex");
            if (r.b.has("birthday")) u.birthday = r.s("birthday");
            return null;
        });
        routes.put("api/user/send-sms-code", r -> {
            User u = r.me();
            String mobile = need(r.s("mobile"), "请输入手机号");
            User other = byMobile(mobile);
            if (other != null && other != u) throw new Fail("该手机号已被使用");
            sendSms("mobile", mobile);
            return empty("", false);
        });
        routes.put("api/user/bind-info", r -> {
            User u = r.me();
            String mobile = need(r.s("mobile"), "请输入手机号");
            User other = byMobile(mobile);
            if (other != null && other != u) throw new Fail("该手机号已被使用");
            checkSms("mobile", mobile, r.s("code"));
            u.mobile = mobile;
            if (!r.s("user_name").isEmpty()) u.user_name = r.s("user_name");
            return null;
        });
        routes.put("api/user/feedback", r -> {
            feedbacks.add(m("user", r.user == null ? 0 : r.user.id, "content", need(r.s("content"), "请填写内容"), "pic", r.s("pic"),
                    "phone", r.s("phone"), "time", now()));
            return null;
        });
        // No request of this client records an inviter or a blocked user: addInvitee and addToBlacklist do.
        routes.put("api/user/invitation", r -> invitations(r.me(), r.page()));
        routes.put("api/user/invitation-poster", r -> invitations(r.me(), r.page()));
        routes.put("api/user/blacklist-list", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<Integer, Long> e : newestFirst(blacklists, r.me())) {
                User x = user(e.getKey());
                rows.add(m("id", x.id, "nickname", x.nickname, "avatar", x.avatar, "create_time", e.getValue()));
            }
            return m("usersCount", String.valueOf(rows.size()), "poster_img", "", "list", page(rows, r.page()));
        });

        // Certification
        routes.put("api/user/apply-authentication", r -> {
            User u = r.me();
            List<String> images = r.list("images");
            if (images.isEmpty()) throw new Fail("请选择图片");
            if (!r.s("type").equals("2") && !r.s("type").equals("3")) throw new Fail("选择认证类型");
            Certification last = latestCertification(u);
            if (last != null && last.status == 1) throw new Fail("认证审核中");
            if (last != null && last.status == 2) throw new Fail("已通过认证");
            Certification c = new Certification();
            c.id = ++seq;
            c.user = u.id;
            c.type = r.s("type");
            c.images = images;
            c.time = now();
            certifications.add(c);
            return null;
        });
        routes.put("api/user/apply-authentication-status", r -> {
            Certification c = latestCertification(r.me());
            return c == null ? m("status", 0, "type", "", "remarks", "", "create_time", "")
                    : m("status", c.status, "type", c.type, "remarks", c.remarks, "create_time", date(c.time), "images", c.images);
        });

        // My circle (owner side)
        routes.put("api/user/circle", r -> {
            User u = r.me();
            Circle c = s.circles.stream().filter(x -> x.owner == u.id).findFirst().orElse(null);
            if (c == null) return m("followArr", new ArrayList<>());
            List<Map<String, Object>> followers = new ArrayList<>();
            new ArrayList<>(c.follows.entrySet()).stream().sorted(Map.Entry.<Integer, Long>comparingByValue().reversed()).forEach(f -> {
                User x = user(f.getKey());
                followers.add(m("id", x.id, "name", x.nickname, "pic", x.avatar, "moblie", x.mobile, "create_time", f.getValue()));
            });
            return m("circleArr", m("id", c.id, "name", c.name, "pic", c.pic, "background_pic", c.background_pic, "number", c.follows.size(),
                    "topic_number", String.valueOf(topicsOf(c).size()), "user_id", c.owner, "create_time", c.create_time),
                    "followArr", page(followers, r.page()));
        });
        routes.put("api/circle/edit-circle", r -> {
            User u = r.me();
            Circle c = s.circles.stream().filter(x -> x.owner == u.id).findFirst().orElseThrow(() -> new Fail("你还没有圈子"));
            c.name = need(r.s("name").trim(), "请输入圈子名称");
            if (!r.s("pic").isEmpty()) c.pic = r.s("pic");
            if (!r.s("background_pic").isEmpty()) c.background_pic = r.s("background_pic");
            return null;
        });

        // Circles and topics
        routes.put("api/circle/index", r -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            if (r.user != null) for (Circle c : s.circles) if (c.follows.containsKey(r.user.id)) mine.add(circleMap(c));
            return m("circleList", mine, "circleTopicList", topicPage(newest(s.topics, t -> true), r));
        });
        routes.put("api/circle/circle-follow", r -> {
            User u = r.me();
            Circle c = circle(r.i("circle_id"));
            if (c.owner == u.id) throw new Fail("这是你自己的圈子");
            boolean follow = c.follows.remove(u.id) == null;
            if (follow) c.follows.put(u.id, now());
            return empty("", follow);
        });
        routes.put("api/circle/detail", r -> {
            Circle c = circle(r.i("circle_id"));
            User u = r.user;
            List<Topic> all = topicsOf(c);
            return m("circleData", m("id", c.id, "name", c.name, "pic", c.pic, "background_pic", c.background_pic, "number", c.follows.size(),
                    "is_follow", u != null && c.follows.containsKey(u.id) ? 1 : 0, "is_me", u != null && c.owner == u.id ? "1" : "0",
                    "create_time", c.create_time),
                    "page", m("page", r.page(), "pageCount", (all.size() + PAGE - 1) / PAGE, "totalCount", String.valueOf(all.size())),
                    "topicList", topicPage(all, r));
        });
        routes.put("api/topic/add-topic", r -> {
            User u = r.me();
            Circle c = circle(r.i("circle_id"));
            if (c.owner != u.id && !c.follows.containsKey(u.id)) throw new Fail("请先加入圈子");
            Topic t = new Topic();
            t.id = ++seq;
            t.circle_id = c.id;
            t.user_id = u.id;
            t.title = r.s("title");
            t.content = need(r.s("content"), "请输入内容");
            t.pics = r.list("pics");
            t.video = r.s("video");
            t.video_cover_pic = r.s("video_cover_pic");
            t.create_time = now();
            s.topics.add(t);
            return null;
        });
        routes.put("api/topic/topic-help", r -> {
            User u = r.me();
            Topic t = topic(r.i("topic_id"));
            boolean like = t.likes.add(u.id);
            if (!like) t.likes.remove(u.id);
            return empty("", like);
        });
        routes.put("api/topic/detail", r -> {
            Topic t = topic(r.i("topic_id"));
            List<Map<String, Object>> top = new ArrayList<>();
            for (Comment c : page(newest(s.comments, c -> c.topic_id == t.id && c.parent == 0), r.page())) top.add(commentMap(c));
            Map<String, Object> topicData = topicMap(t, r.user);
            topicData.put("is_help", t.likes.contains(r.user == null ? 0 : r.user.id) ? 1 : 0); // an Int in TopicData
            return m("topicData", topicData, "topic_comment", top, "topic_comments", new ArrayList<>());
        });
        routes.put("api/topic/add-topic-comment", r -> {
            User u = r.me();
            Topic t = topic(r.i("topic_id"));
            Comment c = new Comment();
            c.content = need(r.s("content"), "请输入评论内容");
            if (r.s("type").equals("2")) {
                Comment parent = comment(r.i("comment_id"));
                if (parent.topic_id != t.id) throw new Fail("评论不存在");
                c.parent = parent.parent == 0 ? parent.id : parent.parent;
                c.reply_to = r.i("reply_comment_user_id") != 0 ? r.i("reply_comment_user_id") : parent.user_id;
                c.type = "2";
            }
            c.id = ++seq;
            c.topic_id = t.id;
            c.user_id = u.id;
            c.create_time = now();
            s.comments.add(c);
            return null;
        });
        routes.put("api/topic/topic-comment-info", r -> {
            Comment parent = comment(r.i("comment_id"));
            List<Comment> replies = newest(s.comments, c -> c.parent == parent.id);
            java.util.Collections.reverse(replies);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Comment c : page(replies, r.page())) out.add(commentMap(c));
            return m("topic_comment", new ArrayList<>(), "topic_comments", out);
        });

        // Home, search, articles
        routes.put("api/index/get-index", r -> m("banner_list", s.banners, "subject_list", s.subjects));
        routes.put("api/index/article-list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            if (r.i("type") == 2) {
                List<Topic> hot = newest(s.topics, t -> true);
                hot.sort(Comparator.comparingInt((Topic t) -> t.likes.size() + commentsOf(t)).reversed());
                return m("list", topicPage(hot, r));
            } else if (r.i("type") == 3) {
                List<Circle> hot = new ArrayList<>(s.circles);
                hot.sort(Comparator.comparingInt((Circle c) -> c.follows.size()).reversed());
                for (Circle c : page(hot, r.page())) list.add(listItem(circleMap(c)));
            } else {
                List<Object> news = new ArrayList<>(newest(s.articles, a -> a.cid >= 4 && a.cid <= 6));
                news.addAll(s.exercises.stream().filter(e -> e.mode == 1).collect(Collectors.toList()));
                news.sort(Comparator.comparingLong((Object o) -> o instanceof Article ? ((Article) o).create_time : ((Exercise) o).create_time).reversed());
                for (Object o : page(news, r.page())) {
                    if (o instanceof Article) list.add(listItem(articleMap((Article) o)));
                    else {
                        Exercise e = (Exercise) o;
                        list.add(listItem(m("type", 2, "id", e.id, "name", e.name, "title", e.name, "main_pic", e.main_pic, "start_time", date(e.start),
                                "end_time", date(e.end), "address", e.address, "organizer", e.organizer, "create_time", date(e.create_time))));
                    }
                }
            }
            return m("list", list, "list2", new ArrayList<>(), "list3", new ArrayList<>());
        });
        routes.put("api/index/search", r -> {
            String key = r.s("keywords").trim().toLowerCase(Locale.ROOT);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Article a : page(newest(s.articles, a -> !key.isEmpty() && (a.title + "\n" + a.desc + "\n" + a.content).toLowerCase(Locale.ROOT).contains(key)), r.page())) {
                out.add(articleMap(a));
            }
            return out;
        });
        routes.put("api/article/sym-list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Article a : page(newest(s.articles, a -> a.cid == r.i("cid")), r.page())) out.add(articleMap(a));
            return m("list", out);
        });
        routes.put("api/article/sym-detail", r -> {
            Article a = s.articles.stream().filter(x -> x.id == r.i("id")).findFirst().orElseThrow(() -> new Fail("文章不存在"));
            a.read_num++;
            List<Map<String, Object>> related = new ArrayList<>();
            for (Article x : newest(s.articles, x -> x.cid == a.cid && x.id != a.id)) {
                if (related.size() < 3) related.add(m("id", x.id, "title", x.title, "desc", x.desc, "main_pic", x.main_pic, "time", x.time));
            }
            return m("detail", articleMap(a), "related_list", related, "list", new ArrayList<>());
        });

        // Exercises (activities) and tickets
        routes.put("api/exercise/details", r -> {
            Exercise e = exercise(r.i("id"));
            boolean ended = now() > e.end;
            boolean joined = r.user != null && application(e, r.user) != null;
            String status = ended ? "3" : now() < e.start ? "1" : "2";
            return m("id", e.id, "name", e.name, "organizer", e.organizer, "address", e.address, "content", e.content, "main_pic", e.main_pic,
                    "main_pics", e.main_pics, "start_time", date(e.start), "end_time", date(e.end), "work_start_time", e.work_start_time,
                    "work_end_time", e.work_end_time, "number", String.valueOf(applications.stream().filter(a -> a.exercise == e.id).count()),
                    "status", status, "is_join", joined ? "1" : "0", "mode", String.valueOf(e.mode), "create_time", e.create_time,
                    "text_color", e.text_color, "text_color1", e.text_color1, "ticket_background_pic", e.ticket_background_pic);
        });
        routes.put("api/exercise/apply", r -> {
            User u = r.me();
            Exercise e = exercise(r.i("exercise_id"));
            if (application(e, u) != null) throw new Fail(e.mode == 2 ? "已领取" : "已报名");
            if (now() > e.end) throw new Fail("活动已结束");
            // the sign-up form sends its name and mobile with the code sent to that mobile
            if (!r.s("mobile").isEmpty()) checkSms("register", r.s("mobile"), r.s("code"));
            Application a = new Application();
            a.name = r.s("name");
            a.mobile = r.s("mobile");
            a.id = ++seq;
            a.exercise = e.id;
            a.user = u.id;
            a.no = String.format("%04d%06d", e.id, a.id);
            a.time = now();
            applications.add(a);
            return null;
        });
        routes.put("api/exercise/check-exercise", r -> empty("", application(exercise(r.i("exercise_id")), r.me()) != null));
        routes.put("api/exercise/sign", r -> {
            User u = r.me();
            Exercise e = exercise(r.i("exercise_id"));
            Application a = application(e, u);
            if (a == null) throw new Fail("暂无门票");
            return m("id", a.id, "avatar", u.avatar, "nickname", u.nickname, "user_name", u.user_name.isEmpty() ? u.nickname : u.user_name, "no", a.no,
                    "time", date(e.start) + " ~ " + date(e.end), "text_color", e.text_color, "text_color1", e.text_color1,
                    "ticket_background_pic", e.ticket_background_pic);
        });
        routes.put("api/exercise/list", r -> { // type 1 = my sign-ups (mode 1), type 2 = my tickets (mode 2)
            User u = r.me();
            int mode = r.i("type") == 2 ? 2 : 1;
            List<Map<String, Object>> out = new ArrayList<>();
            for (Application a : page(newest(applications, a -> a.user == u.id && exercise(a.exercise).mode == mode), r.page())) {
                Exercise e = exercise(a.exercise);
                out.add(m("id", e.id, "name", e.name, "main_pic", e.main_pic, "start_time", date(e.start), "end_time", date(e.end), "address", e.address,
                        "create_time", date(a.time), "status", now() > e.end ? 2 : 1, "mode", e.mode, "organizer", e.organizer));
            }
            return out;
        });

        // Coupons: coupon_id is a coupon id in add-coupon, a claim id in coupon-detail
        routes.put("api/coupon/coupon-list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Coupon c : page(s.coupons.stream().filter(c -> c.validity_end_time >= now()).collect(Collectors.toList()), r.page())) {
                Claim mine = r.user == null ? null : claims.stream().filter(x -> x.coupon == c.id && x.user == r.user.id).findFirst().orElse(null);
                Map<String, Object> x = couponMap(c);
                x.put("status", mine == null ? 0 : 1);
                x.put("collection_id", mine == null ? "" : String.valueOf(mine.id));
                out.add(x);
            }
            return out;
        });
        routes.put("api/coupon/add-coupon", r -> {
            User u = r.me();
            Coupon c = coupon(r.i("coupon_id"));
            if (claims.stream().anyMatch(x -> x.coupon == c.id && x.user == u.id)) throw new Fail("已领取");
            if (c.validity_end_time < now()) throw new Fail("代金券已过期");
            if (remnant(c) <= 0) throw new Fail("已领完");
            Claim cl = new Claim();
            cl.id = ++seq;
            cl.coupon = c.id;
            cl.user = u.id;
            cl.code = String.format("%04d%08d", cl.id % 10000, RANDOM.nextInt(100000000));
            cl.time = now();
            claims.add(cl);
            return claimMap(cl);
        });
        routes.put("api/coupon/coupon-detail", r -> {
            User u = r.me();
            return claimMap(claims.stream().filter(x -> x.id == r.i("coupon_id") && x.user == u.id).findFirst().orElseThrow(() -> new Fail("代金券不存在")));
        });
        routes.put("api/coupon/user-coupon-list", r -> { // type "1" unused, "2" used, "3" expired
            User u = r.me();
            String type = r.s("type");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Claim cl : page(newest(claims, x -> x.user == u.id && (x.status == 2 ? type.equals("2")
                    : coupon(x.coupon).validity_end_time < now() ? type.equals("3") : type.equals("1"))), r.page())) {
                out.add(claimMap(cl));
            }
            return out;
        });

        // Misc
        routes.put("api/index/about-me", r -> m("url", text(s.about, "url"), "tel", text(s.about, "tel"), "email", text(s.about, "email"), "collected", false));
        routes.put("api/index/report-type-list", r -> s.report_types);
        routes.put("api/index/add-report", r -> {
            Topic t = topic(r.i("topic_id"));
            reports.add(m("user", r.user == null ? 0 : r.user.id, "topic", t.id, "type", r.s("type_id"), "time", now()));
            return null;
        });
        routes.put("api/default/oss-upload", r -> {
            List<Media.Part> parts = Media.fileParts(r.contentType, r.raw);
            if (parts.isEmpty()) throw new Fail("没有文件");
            String first = null;
            for (Media.Part p : parts) {
                String ext = p.filename.replaceAll("^.*?(\\.[A-Za-z0-9]{1,5})?$", "$1");
                String name = "f" + (++seq) + (ext.isEmpty() ? ".bin" : ext.toLowerCase(Locale.ROOT));
                files.put(name, p.bytes);
                if (first == null) first = base + "files/" + name;
            }
            return empty(first, false);
        });
    }

    // ---- helpers -------------------------------------------------------------------------------------------

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(seconds * 1000));
    }

    private static String token() {
        return Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE) + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
    }

    private static int num(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static String need(String value, String message) {
        if (value.isEmpty()) throw new Fail(message);
        return value;
    }

    /** An ordered map from key, value pairs. */
    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** EmptyBean's data: url, tel, email, collected. */
    private Map<String, Object> empty(String url, boolean collected) {
        return m("url", url, "tel", "", "email", "", "collected", collected);
    }

    /** Page p (from 1) of 10; empty past the end. */
    private static <T> List<T> page(List<T> all, int p) {
        int from = (Math.max(p, 1) - 1) * PAGE;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    /** The items that match, newest (by create time, then id) first. */
    private static <T> List<T> newest(List<T> all, Predicate<T> which) {
        List<T> out = all.stream().filter(which).collect(Collectors.toList());
        out.sort(Comparator.comparingLong(StubServer::timeOf).thenComparingLong(StubServer::idOf).reversed());
        return out;
    }

    private static long timeOf(Object o) {
        if (o instanceof Topic) return ((Topic) o).create_time;
        if (o instanceof Comment) return ((Comment) o).create_time;
        if (o instanceof Article) return ((Article) o).create_time;
        if (o instanceof Application) return ((Application) o).time;
        if (o instanceof Claim) return ((Claim) o).time;
        return 0;
    }

    private static long idOf(Object o) {
        if (o instanceof Topic) return ((Topic) o).id;
        if (o instanceof Comment) return ((Comment) o).id;
        if (o instanceof Article) return ((Article) o).id;
        if (o instanceof Application) return ((Application) o).id;
        if (o instanceof Claim) return ((Claim) o).id;
        return 0;
    }

    // accounts

    private Map<String, Object> sendSms(String purpose, String mobile) {
        int digits = 4 + RANDOM.nextInt(3);
        int low = (int) Math.pow(10, digits - 1);
        String code = String.valueOf(low + RANDOM.nextInt(9 * low));
        smsCodes.put(purpose + ":" + mobile, code);
        lastSms.put(mobile, code);
        System.out.println("[stand-in server] SMS code for " + mobile + " (" + purpose + "): " + code);
        return null;
    }

    private void checkSms(String purpose, String mobile, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(purpose + ":" + mobile))) throw new Fail("验证码错误");
        smsCodes.remove(purpose + ":" + mobile);
    }

    private User byMobile(String mobile) {
        return mobile.isEmpty() ? null : users.values().stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null);
    }

    private User newUser(String mobile, String password, String name) {
        User u = new User();
        u.id = ++seq;
        u.mobile = mobile;
        u.password = password;
        u.user_name = name;
        u.nickname = name.isEmpty() ? "用户" + mobile.substring(Math.max(0, mobile.length() - 4)) : name;
        users.put(u.id, u);
        for (Circle c : s.circles) if (c.owner == 0 && c.owner_mobile.equals(mobile)) c.owner = u.id; // seeded circles wait for their owner
        return u;
    }

    private Map<String, Object> login(User u) {
        String token = token();
        tokens.put(token, u.id);
        return m("uid", String.valueOf(u.id), "token", token);
    }

    private User user(int id) {
        User u = users.get(id);
        return u != null ? u : new User();
    }

    private Map<String, Object> invitations(User u, int page) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : newestFirst(invitees, u)) {
            User x = user(e.getKey());
            rows.add(m("create_time", e.getValue(), "id", x.id, "mobile", x.mobile, "nickname", x.nickname, "user_pic", x.avatar));
        }
        return m("invitationData", page(rows, page), "usersCount", String.valueOf(rows.size()), "poster_img", base + "poster/" + u.id + ".png");
    }

    /** u's side of a relation (user -> other user -> time), newest first. */
    private static List<Map.Entry<Integer, Long>> newestFirst(Map<Integer, Map<Integer, Long>> relation, User u) {
        return relation.getOrDefault(u.id, new LinkedHashMap<>()).entrySet().stream()
                .sorted(Map.Entry.<Integer, Long>comparingByValue().reversed()).collect(Collectors.toList());
    }

    /** The registered user with that mobile, for the admin actions. */
    private User known(String mobile) {
        User u = byMobile(mobile);
        if (u == null) throw new IllegalStateException("no user " + mobile);
        return u;
    }

    private Certification latestCertification(User u) {
        Certification last = null;
        for (Certification c : certifications) if (c.user == u.id) last = c;
        return last;
    }

    // circles and topics

    private Circle circle(int id) {
        return s.circles.stream().filter(c -> c.id == id).findFirst().orElseThrow(() -> new Fail("圈子不存在"));
    }

    private Topic topic(int id) {
        return s.topics.stream().filter(t -> t.id == id).findFirst().orElseThrow(() -> new Fail("话题不存在"));
    }

    private Comment comment(int id) {
        return s.comments.stream().filter(c -> c.id == id).findFirst().orElseThrow(() -> new Fail("评论不存在"));
    }

    private List<Topic> topicsOf(Circle c) {
        return newest(s.topics, t -> t.circle_id == c.id);
    }

    private int commentsOf(Topic t) {
        return (int) s.comments.stream().filter(c -> c.topic_id == t.id).count();
    }

    private Map<String, Object> circleMap(Circle c) {
        List<Topic> ts = topicsOf(c);
        return m("id", c.id, "name", c.name, "pic", c.pic, "background_pic", c.background_pic, "number", c.follows.size(),
                "topic_number", ts.size(), "comment_number", ts.stream().mapToInt(this::commentsOf).sum(),
                "help_number", ts.stream().mapToInt(t -> t.likes.size()).sum(), "is_help", 0, "itemType", 0, "user_id", c.owner,
                "create_time", c.create_time);
    }

    /** A topic with the union of the keys its models read (user_* and avatar/nickname/type name the author). */
    private Map<String, Object> topicMap(Topic t, User me) {
        User a = user(t.user_id);
        return m("id", t.id, "circle_id", t.circle_id, "circle_name", circle(t.circle_id).name, "user_id", t.user_id, "user_name", a.nickname,
                "user_pic", a.avatar, "user_type", a.type, "avatar", a.avatar, "nickname", a.nickname, "type", a.type, "title", t.title,
                "content", t.content, "pics", t.pics, "video", t.video, "video_cover_pic", t.video_cover_pic, "comment_number", commentsOf(t),
                "help_number", t.likes.size(), "is_help", me != null && t.likes.contains(me.id) ? "1" : "0", "create_time", t.create_time);
    }

    private List<Map<String, Object>> topicPage(List<Topic> all, Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Topic t : page(all, r.page())) out.add(topicMap(t, r.user));
        return out;
    }

    private Map<String, Object> commentMap(Comment c) {
        User a = user(c.user_id);
        return m("id", String.valueOf(c.id), "topic_id", String.valueOf(c.topic_id), "user_id", String.valueOf(c.user_id), "user_name", a.nickname,
                "user_pic", a.avatar, "user_type", a.type, "content", c.content, "create_time", c.create_time, "type", c.type,
                "comment_count", s.comments.stream().filter(x -> x.parent == c.id).count(),
                "reply_comment_user_id", c.reply_to == 0 ? "" : String.valueOf(c.reply_to),
                "reply_comment_user_name", c.reply_to == 0 ? "" : user(c.reply_to).nickname);
    }

    // articles

    private Map<String, Object> articleMap(Article a) {
        return m("id", a.id, "type", 1, "title", a.title, "desc", a.desc, "main_pic", a.main_pic, "time", a.time, "url", base + "h5/article/" + a.id,
                "video", a.video, "content", a.content, "read_num", a.read_num);
    }

    /** A home-list item (listBean): every field it declares, defaults overridden by the item's own keys. */
    private static Map<String, Object> listItem(Map<String, Object> own) {
        Map<String, Object> x = m("id", "", "type", 0, "title", "", "desc", "", "url", "", "main_pic", "", "read_num", 0, "time", "", "video", "",
                "start_time", "", "end_time", "", "create_time", "", "organizer", "", "address", "", "pics", new ArrayList<>(), "comment_number", 0,
                "help_number", 0, "content", "", "circle_name", "", "circle_id", "", "is_help", "0", "name", "", "avatar", "", "nickname", "",
                "number", 0, "pic", "", "background_pic", "");
        x.putAll(own);
        return x;
    }

    // exercises

    private Exercise exercise(int id) {
        return s.exercises.stream().filter(e -> e.id == id).findFirst().orElseThrow(() -> new Fail("活动不存在"));
    }

    private Application application(Exercise e, User u) {
        return applications.stream().filter(a -> a.exercise == e.id && a.user == u.id).findFirst().orElse(null);
    }

    // coupons

    private Coupon coupon(int id) {
        return s.coupons.stream().filter(c -> c.id == id).findFirst().orElseThrow(() -> new Fail("代金券不存在"));
    }

    private int remnant(Coupon c) {
        return c.number - (int) claims.stream().filter(x -> x.coupon == c.id).count();
    }

    private Map<String, Object> couponMap(Coupon c) {
        return m("id", c.id, "type", c.type, "name", c.name, "coupon_name", c.coupon_name, "money", c.money, "full_money", c.full_money,
                "number", c.number, "remnant_number", remnant(c), "validity_start_time", c.validity_start_time,
                "validity_end_time", c.validity_end_time, "url", c.url, "status", 0, "collection_id", "");
    }

    /** A claim shown as a coupon: id and collection_id are the claim id. */
    private Map<String, Object> claimMap(Claim cl) {
        Map<String, Object> x = couponMap(coupon(cl.coupon));
        x.putAll(m("id", cl.id, "collection_id", String.valueOf(cl.id), "status", cl.status, "code", cl.code,
                "qrcode_path", base + "qrcode/" + cl.code + ".png"));
        return x;
    }
}
