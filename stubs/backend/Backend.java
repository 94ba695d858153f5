// Stand-in for the app's backend server (not available): serves every app.network.ApiService path
// on the JDK's HTTP server, in memory (Store), with JSON shaped as the app's beans parse it.
// Start: Backend.start(port) from a test, or main [port] (default 8090, as @string/api_base_url).
package backend;

import com.alibaba.dingpaas.sceneclass.CreateClassRsp;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.biz.RoomEngine;
import com.aliyun.roompaas.uibase.util.AppUtil;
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
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Store.find;
import static backend.Store.has;
import static backend.Store.hash;
import static backend.Store.now;
import static backend.Store.num;
import static backend.Store.str;

public final class Backend {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final Store store;
    private final HttpServer server;
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();

    /** Starts the backend on 127.0.0.1:port with fresh seed data. */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("[backend] listening on http://127.0.0.1:" + backend.port() + "/");
    }

    private Backend(int port) throws IOException {
        store = new Store();
        for (JsonElement e : store.seedOrders) {
            JsonObject seed = e.getAsJsonObject();
            List<JsonObject> lessons = new ArrayList<>();
            for (JsonElement id : seed.getAsJsonArray("lessonIds")) {
                lessons.add(store.lesson(id.getAsString()));
            }
            JsonObject order = newOrder(find(store.users, "id", str(seed, "userId")), lessons, str(seed, "remark"));
            for (String key : new String[]{"orderStatus", "payStatus", "payMent", "payId", "payTime", "createTime"}) {
                order.add(key, seed.get(key));
            }
        }
        routes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    static final class Req {
        final Map<String, String> p = new HashMap<>();
        JsonObject json = new JsonObject();
        byte[] body;
        String contentType;
        String host;
        JsonObject user;

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        int i(String key, int fallback) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The caller's user; a call without a valid Blade-Auth token is refused with 401. */
        JsonObject me() {
            if (user == null) {
                throw new Fail(401, "请先登录");
            }
            return user;
        }
    }

    /** Ends a call with an HTTP error status. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.body = ex.getRequestBody().readAllBytes();
        r.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        r.host = ex.getRequestHeaders().getFirst("Host");
        String path = ex.getRequestURI().getPath().substring(1);
        int status = 200;
        Object out;
        try {
            form(ex.getRequestURI().getRawQuery(), r.p);
            String text = new String(r.body, StandardCharsets.UTF_8);
            if (r.contentType.startsWith("application/x-www-form-urlencoded")) {
                form(text, r.p);
            } else if (r.contentType.startsWith("application/json") && !text.isBlank()) {
                r.json = JsonParser.parseString(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        r.p.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
            // The server's one dispatcher thread runs every route, so the store needs no locking.
            r.user = store.userByToken(ex.getRequestHeaders().getFirst("Blade-Auth"));
            Function<Req, Object> route = routes.get(path);
            if (route == null) {
                throw new Fail(404, "接口不存在");
            }
            out = route.apply(r);
        } catch (Fail f) {
            status = f.status;
            out = result(f.status, false, f.getMessage(), null);
        } catch (JsonParseException e) {
            status = 400;
            out = result(400, false, "请求格式错误", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = result(500, false, "服务器错误：" + e, null);
        }
        System.out.println("[backend] " + ex.getRequestMethod() + " /" + path + " -> " + status);
        // A route answering a String answers a web page (the document preview).
        byte[] bytes = (out instanceof String ? (String) out : GSON.toJson(out)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (out instanceof String ? "text/html" : "application/json") + ";charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void form(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < keyValues.length; k += 2) {
            o.add((String) keyValues[k], GSON.toJsonTree(keyValues[k + 1]));
        }
        return o;
    }

    static JsonObject result(int code, boolean success, String msg, Object data) {
        JsonObject o = obj("code", code, "success", success, "msg", msg);
        if (data != null) {
            o.add("data", GSON.toJsonTree(data));
        }
        return o;
    }

    static JsonObject ok(Object data) {
        return result(200, true, "操作成功", data);
    }

    static JsonObject ok(String msg, Object data) {
        return result(200, true, msg, data);
    }

    /** A refused request the app handles itself: success false with the reason in msg. */
    static JsonObject fail(String msg) {
        return result(400, false, msg, null);
    }

    static JsonObject page(List<JsonObject> all, Req r) {
        int size = Math.max(1, r.i("size", 10));
        int current = Math.max(1, r.i("current", 1));
        JsonArray records = new JsonArray();
        for (int k = (current - 1) * size; k < Math.min(all.size(), current * size); k++) {
            records.add(all.get(k));
        }
        return obj("records", records, "total", all.size(), "size", size, "current", current,
                "pages", (all.size() + size - 1) / size);
    }

    static Set<String> csv(String s) {
        Set<String> out = new HashSet<>(Arrays.asList(s.split("\\s*,\\s*")));
        out.remove("");
        return out;
    }

    static boolean validPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    private void on(String path, Function<Req, Object> route) {
        routes.put(path, route);
    }

    // ---------------------------------------------------------------- views

    JsonObject lessonView(JsonObject l) {
        JsonObject child = find(store.classifies, "id", str(l, "classifyId"));
        boolean free = Double.parseDouble(str(l, "lessonPrice")) == 0;
        int learners = store.learners(l);
        return obj("lessonId", num(l, "lessonId"), "lessonTitle", str(l, "lessonTitle"), "coverUrl", str(l, "coverUrl"),
                "lessonPrice", str(l, "lessonPrice"), "lessonOriginPrice", str(l, "lessonOriginPrice"),
                "labelId", str(l, "labelId"), "classifyId", num(l, "classifyId"), "classifyUpId", num(l, "classifyUpId"),
                "classifyName", str(child, "classifyName"), "isPutaway", num(l, "isPutaway"), "isFree", free ? 1 : 0,
                "releaseScope", str(l, "releaseScope"), "stopTime", str(l, "stopTime"), "studyType", str(l, "studyType"),
                "lessonSchema", str(l, "lessonSchema"), "lessonDetail", str(l, "lessonDetail"),
                "buyBase", String.valueOf(num(l, "buyBase") + learners), "studyNum", learners,
                "taskNum", store.leafTasks(l).size());
    }

    JsonArray teachersOf(JsonObject l) {
        JsonArray out = new JsonArray();
        for (JsonElement id : l.getAsJsonArray("teacherIds")) {
            JsonObject t = find(store.teachers, "id", id.getAsString());
            out.add(obj("id", str(t, "id"), "realName", str(t, "realName"), "avatar", str(t, "teacherAvatar"),
                    "isRecommend", num(t, "isRecommend")));
        }
        return out;
    }

    JsonObject classifyView(String id) {
        JsonObject c = find(store.classifies, "id", id);
        return obj("classifyId", num(c, "id"), "classifyName", str(c, "classifyName"), "classifyUpId", num(c, "classifyUpId"));
    }

    static boolean timeOut(JsonObject l) {
        return !str(l, "stopTime").isEmpty() && now().compareTo(str(l, "stopTime")) > 0;
    }

    JsonObject taskView(JsonObject user, JsonObject t) {
        JsonObject o = obj("id", str(t, "taskId"), "taskId", str(t, "taskId"), "lessonId", str(t, "lessonId"),
                "parentId", str(t, "parentId"), "taskTitle", str(t, "taskTitle"), "taskType", str(t, "taskType"),
                "isRequired", str(t, "isRequired"), "isLock", store.locked(user, t) ? "1" : "0",
                "isTest", Store.window(t), "studyState", store.studied(user, t) ? 1 : 0);
        for (String key : new String[]{"docUrl", "videoDuration", "startTime", "endTime", "province", "city", "district", "offlinePlace"}) {
            o.addProperty(key, str(t, key));
        }
        return o;
    }

    JsonObject testRow(JsonObject user, JsonObject task, JsonObject record) {
        JsonObject test = store.testOf(task);
        JsonObject lesson = store.lesson(str(task, "lessonId"));
        String window = Store.window(task);
        int status = record != null ? (num(test, "isResit") == 1 ? 4 : 7) : "1".equals(window) ? 1 : "2".equals(window) ? 5 : 2;
        JsonObject o = obj("taskId", num(task, "taskId"), "userTaskId", num(store.userTask(user, task), "userTaskId"),
                "taskTitle", str(task, "taskTitle"), "taskType", "test", "lessonId", num(lesson, "lessonId"),
                "lessonTitle", str(lesson, "lessonTitle"), "lessonCoverUrl", str(lesson, "coverUrl"),
                "startTime", str(task, "startTime"), "endTime", str(task, "endTime"), "taskLength", str(test, "taskLength"),
                "totalScore", totalScore(test), "paperId", str(test, "testId"), "isViewAnswer", str(test, "isViewAnswer"),
                "isViewGrades", str(test, "isViewGrades"), "isResit", num(test, "isResit"), "againTest", num(test, "isResit"),
                "isLock", store.locked(user, task) ? 1 : 0, "status", status);
        if (record != null) {
            o.addProperty("testRecordId", num(record, "testRecordId"));
            o.add("testScore", record.get("userScore"));
            o.add("qualifiedStatus", record.get("qualified"));
            o.addProperty("createTime", str(record, "createTime"));
        }
        return o;
    }

    static double totalScore(JsonObject test) {
        double total = 0;
        for (Map.Entry<String, JsonElement> group : test.getAsJsonObject("questions").entrySet()) {
            for (JsonElement q : group.getValue().getAsJsonArray()) {
                total += q.getAsJsonObject().get("questionScore").getAsDouble();
            }
        }
        return total;
    }

    /** The test as a SubmitTestPaper; answers and explanations are left out unless asked for. */
    JsonObject paper(JsonObject test, JsonObject task, JsonObject userTask, boolean answers) {
        JsonObject questions = new JsonObject();
        for (Map.Entry<String, JsonElement> group : test.getAsJsonObject("questions").entrySet()) {
            JsonArray list = new JsonArray();
            for (JsonElement e : group.getValue().getAsJsonArray()) {
                JsonObject q = e.getAsJsonObject().deepCopy();
                if (q.has("options")) {
                    for (JsonElement o : q.getAsJsonArray("options")) {
                        o.getAsJsonObject().add("questionId", q.get("questionId"));
                        o.getAsJsonObject().addProperty("userChoice", 0);
                    }
                }
                list.add(q);
            }
            questions.add(group.getKey(), list);
        }
        JsonObject paper = obj("paperId", num(test, "testId"), "name", str(test, "name"), "taskId", num(task, "taskId"),
                "lessonId", num(task, "lessonId"), "userTaskId", num(userTask, "userTaskId"), "userId", str(userTask, "userId"),
                "totalScore", totalScore(test), "questions", questions);
        if (!answers) {
            stripAnswers(paper);
        }
        return paper;
    }

    static void stripAnswers(JsonObject paper) {
        for (Map.Entry<String, JsonElement> group : paper.getAsJsonObject("questions").entrySet()) {
            for (JsonElement q : group.getValue().getAsJsonArray()) {
                q.getAsJsonObject().remove("questionAnswer");
                q.getAsJsonObject().remove("questionParsing");
            }
        }
    }

    static JsonArray array(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Answer written as a sorted set without blanks, so "A, C" matches "C,A" and " 119 " matches "119". */
    static String normalize(String answer) {
        return String.join(",", new TreeSet<>(csv(answer.replaceAll("\\s+", "").toLowerCase())));
    }

    JsonObject newOrder(JsonObject user, List<JsonObject> lessons, String remark) {
        int orderId = ++store.lastId;
        String number = "TT" + now().replaceAll("\\D", "") + orderId;
        double amount = 0, original = 0;
        int taskNum = 0;
        JsonArray orderLessons = new JsonArray();
        for (JsonObject l : lessons) {
            JsonObject view = lessonView(l);
            amount += Double.parseDouble(str(l, "lessonPrice"));
            original += Double.parseDouble(str(l, "lessonOriginPrice"));
            taskNum += num(view, "taskNum");
            orderLessons.add(obj("id", ++store.lastId, "orderId", orderId, "orderNo", number, "lessonId", num(l, "lessonId"),
                    "lessonTitle", str(l, "lessonTitle"), "lessonCover", str(l, "coverUrl"), "lessonPrice", str(l, "lessonPrice"),
                    "lessonOriginalPrice", str(l, "lessonOriginPrice"), "lessonClassifyName", str(view, "classifyName"),
                    "lessonDetail", str(l, "lessonDetail"), "taskNum", num(view, "taskNum"), "teachers", teachersOf(l),
                    "patentClassify", classifyView(str(l, "classifyUpId")), "childClassify", classifyView(str(l, "classifyId"))));
        }
        JsonObject order = obj("orderId", orderId, "orderNumber", number, "userId", str(user, "id"),
                "userAccount", str(user, "account"), "orderStatus", 4, "payStatus", 0, "payMent", "", "payId", "",
                "payTime", "", "createTime", now(), "orderIndate", Store.time(System.currentTimeMillis() + 30 * 60_000L),
                "cancelTime", "", "refundApplyTime", "", "remark", remark, "lessonNum", lessons.size(), "taskNum", taskNum,
                "orderAmount", String.format("%.2f", amount), "originalAmount", String.format("%.2f", original),
                "isDeleted", 0, "orderSource", 1, "orderLesson", orderLessons);
        store.orders.add(order);
        return order;
    }

    /** The caller's order (by id or number), not deleted, or null. */
    JsonObject order(Req r, String key, String value) {
        for (JsonObject o : store.orders) {
            if (str(o, key).equals(value) && str(o, "userId").equals(str(r.me(), "id")) && num(o, "isDeleted") == 0) {
                return refresh(o);
            }
        }
        return null;
    }

    /** A pending order past its time limit is closed (8) and reports timeOut 1. */
    static JsonObject refresh(JsonObject o) {
        if (num(o, "orderStatus") == 4 && now().compareTo(str(o, "orderIndate")) > 0) {
            o.addProperty("orderStatus", 8);
        }
        o.addProperty("timeOut", num(o, "orderStatus") == 8 ? 1 : 0);
        return o;
    }

    List<JsonObject> myNotices(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.notices) {
            JsonObject n = e.getAsJsonObject();
            if (str(n, "userId").isEmpty() || str(n, "userId").equals(str(user, "id"))) {
                String read = store.noticeReads.get(str(user, "id") + ":" + str(n, "id"));
                out.add(obj("id", n.get("id").getAsLong(), "title", str(n, "title"), "content", str(n, "content"),
                        "sendTime", str(n, "sendTime"), "createTime", str(n, "sendTime"), "sendUser", str(n, "sendUserAccount"),
                        "sendUserAccount", str(n, "sendUserAccount"), "userId", str(user, "id"), "category", 1,
                        "isRead", read == null ? 0 : 1, "readTime", read == null ? "" : read));
            }
        }
        out.sort((a, b) -> str(b, "sendTime").compareTo(str(a, "sendTime")));
        return out;
    }

    JsonObject task(String taskId) {
        JsonObject task = store.tasks.get(taskId);
        if (task == null || "chapter".equals(str(task, "taskType"))) {
            throw new Fail(404, "任务不存在");
        }
        return task;
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        accountRoutes();
        catalogueRoutes();
        learningRoutes();
        orderRoutes();
        noticeRoutes();
    }

    private void accountRoutes() {
        on("auth/token", r -> {
            JsonObject u;
            switch (r.s("grant_type")) {
                case "password":
                    u = find(store.users, "account", r.s("username"));
                    u = u != null ? u : find(store.users, "phone", r.s("username"));
                    if (u == null || str(u, "password").isEmpty() || !str(u, "password").equals(hash(r.s("password")))) {
                        throw new Fail(400, "用户名或密码错误");
                    }
                    break;
                case "captcha":
                    u = find(store.users, "phone", r.s("phone"));
                    if (u == null) {
                        throw new Fail(400, "该手机号未注册");
                    }
                    if (!store.checkCode(r.s("phone"), r.s("code"), true)) {
                        throw new Fail(400, "验证码错误或已过期");
                    }
                    break;
                case "mobile":
                    // The one-click sign-in stand-in's token carries the device's line number.
                    u = find(store.users, "phone", decode(r.s("AccessToken")));
                    if (u == null) {
                        throw new Fail(400, "该手机号未注册");
                    }
                    break;
                case "social":
                    // The WeChat sign-in stand-in's code carries the WeChat identity; a new one
                    // becomes a user with no phone and no account name.
                    String openId = decode(r.s("code"));
                    if (!"WECHAT_OPEN".equals(r.s("source")) || openId.isEmpty()) {
                        throw new Fail(400, "授权失败");
                    }
                    u = find(store.users, "openId", openId);
                    if (u == null) {
                        u = newUser("", "", "", "微信用户");
                        u.addProperty("openId", openId);
                    }
                    break;
                default:
                    throw new Fail(400, "不支持的登录方式：" + r.s("grant_type"));
            }
            String token = store.newToken();
            store.tokens.put(token, str(u, "id"));
            return obj("access_token", token, "token_type", "bearer", "refresh_token", store.newToken(), "expires_in", 7200,
                    "scope", "all", "tenant_id", "000000", "client_id", "app", "jti", store.newToken(),
                    "user_id", str(u, "id"), "account", str(u, "account"), "user_name", str(u, "account"),
                    "real_name", str(u, "realName"), "nick_name", str(u, "realName"), "name", str(u, "realName"),
                    "avatar", str(u, "avatar"), "phone", str(u, "phone"), "user_type", num(u, "userType"),
                    "role_name", num(u, "userType") == 3 ? "teacher" : "student", "dept_id", "");
        });
        on("sms/send", r -> {
            if (!validPhone(r.s("phone"))) {
                return fail("手机号格式不正确");
            }
            String code = String.format("%06d", store.random.nextInt(1_000_000));
            store.smsCodes.put(r.s("phone"), new String[]{code, String.valueOf(System.currentTimeMillis() + 5 * 60_000L)});
            System.out.println("[backend] SMS code for " + r.s("phone") + ": " + code);
            return ok("验证码已发送", null);
        });
        on("sms/verify", r -> store.checkCode(r.s("phone"), r.s("code"), false) ? ok(null) : fail("验证码错误或已过期"));
        on("user/check-phone", r -> {
            JsonObject res = ok(null);
            res.addProperty("exist", find(store.users, "phone", r.s("phone")) != null);
            return res;
        });
        on("user/check-oauth-phone", r -> ok(obj("exist", find(store.users, "phone", r.s("phone")) == null)));
        on("user/register", r -> {
            if (!validPhone(r.s("phone"))) {
                return fail("手机号格式不正确");
            } else if (!store.checkCode(r.s("phone"), r.s("code"), false)) {
                return fail("验证码错误或已过期");
            } else if (find(store.users, "phone", r.s("phone")) != null) {
                return fail("该手机号已注册");
            } else if (r.s("account").isEmpty() || r.s("password").isEmpty()) {
                return fail("请输入账号和密码");
            } else if (find(store.users, "account", r.s("account")) != null) {
                return fail("账号已存在");
            }
            store.checkCode(r.s("phone"), r.s("code"), true);
            newUser(r.s("account"), hash(r.s("password")), r.s("phone"), r.s("account"));
            return ok("注册成功", null);
        });
        on("user/reset-password", r -> {
            JsonObject u = find(store.users, "phone", r.s("phone"));
            if (u == null) {
                return fail("该手机号未注册");
            } else if (!store.checkCode(r.s("phone"), r.s("code"), true)) {
                return fail("验证码错误或已过期");
            } else if (r.s("password").isEmpty()) {
                return fail("请输入新密码");
            }
            u.addProperty("password", hash(r.s("password")));
            store.revokeTokens(str(u, "id"));
            return ok("密码已重置", null);
        });
        on("user/check-account", r -> {
            JsonObject other = find(store.users, "account", r.s("account"));
            return r.s("account").isEmpty() ? fail("请输入账号") : ok(other == null || str(other, "id").equals(r.s("userId")));
        });
        on("agreement/list", r -> ok(store.agreements));
        on("user/info", r -> {
            JsonObject u = r.me();
            int sex = num(u, "sex");
            return ok(obj("account", str(u, "account"), "sexName", sex == 1 ? "男" : sex == 2 ? "女" : "",
                    "age", u.get("age"), "phone", str(u, "phone"), "unitName", str(u, "unitName"),
                    "postName", str(u, "postName"), "deptName", str(u, "deptName")));
        });
        on("user/update", r -> {
            JsonObject u = r.me();
            if (r.json.has("sex") && !r.s("sex").matches("[12]") || r.json.has("age") && !r.s("age").matches("\\d{1,3}")
                    || r.json.has("realName") && r.s("realName").isEmpty()) {
                return fail("资料格式不正确");
            }
            for (String key : new String[]{"realName", "sex", "age"}) {
                if (r.json.has(key)) {
                    u.add(key, key.equals("realName") ? new JsonPrimitive(r.s(key)) : new JsonPrimitive(Integer.parseInt(r.s(key))));
                }
            }
            return ok("修改成功", null);
        });
        on("user/avatar/upload", r -> {
            JsonObject u = r.me();
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.contentType);
            String body = new String(r.body, StandardCharsets.ISO_8859_1);
            for (String part : b.find() ? body.split(Pattern.quote("--" + b.group(1))) : new String[0]) {
                int head = part.indexOf("\r\n\r\n");
                if (head > 0 && part.substring(0, head).contains("name=\"file\"") && part.length() > head + 6) {
                    Matcher ext = Pattern.compile("filename=\"[^\"]*?(\\.\\w+)\"").matcher(part.substring(0, head));
                    String path = "avatar/" + str(u, "id") + "-" + (++store.lastId) + (ext.find() ? ext.group(1) : "");
                    store.files.put(path, part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                    return ok(obj("url", path));
                }
            }
            return fail("请选择要上传的图片");
        });
        on("user/avatar", r -> {
            JsonObject u = r.me();
            if (!store.files.containsKey(r.s("avatar"))) {
                return fail("头像文件不存在");
            }
            u.addProperty("avatar", r.s("avatar"));
            return ok("修改成功", null);
        });
        on("user/update-password", r -> {
            JsonObject u = r.me();
            if (!str(u, "password").equals(hash(r.s("oldPassword")))) {
                return fail("原密码错误");
            } else if (r.s("newPassword").isEmpty() || !r.s("newPassword").equals(r.s("newPassword1"))) {
                return fail("两次输入的新密码不一致");
            }
            u.addProperty("password", hash(r.s("newPassword")));
            store.revokeTokens(str(u, "id"));
            return ok("修改成功", null);
        });
        on("user/update-phone", r -> bindPhone(r, "该手机号已被使用", true));
        // The code stays valid: the app logs in with it (grant_type captcha) right after binding.
        on("user/bind-phone", r -> bindPhone(r, "该号码已经被绑定", false));
        on("user/bind-account", r -> {
            JsonObject u = r.me();
            if (r.s("account").isEmpty() || r.s("password").isEmpty()) {
                return fail("请输入账号和密码");
            } else if (find(store.users, "account", r.s("account")) != null) {
                return fail("账号已存在");
            }
            u.addProperty("account", r.s("account"));
            u.addProperty("password", hash(r.s("password")));
            return ok("设置成功", null);
        });
        on("user/cancel", r -> {
            JsonObject u = r.me();
            store.users.remove(u);
            store.revokeTokens(str(u, "id"));
            store.cart.removeIf(c -> str(c, "userId").equals(str(u, "id")));
            return ok("注销成功", null);
        });
        on("contact", r -> ok(obj("content", store.contact)));
        on("message/submit", r -> {
            if (r.s("name").isEmpty() || r.s("phone").isEmpty()) {
                return fail("请填写姓名和联系方式");
            } else if (r.s("content").isEmpty()) {
                return fail("请填写留言内容");
            }
            JsonObject m = r.json.deepCopy();
            m.addProperty("userId", str(r.user, "id"));
            m.addProperty("createTime", now());
            store.messages.add(m);
            return ok("提交成功", null);
        });
    }

    private JsonObject newUser(String account, String password, String phone, String realName) {
        JsonObject u = obj("id", String.valueOf(++store.lastId), "account", account, "password", password,
                "phone", phone, "realName", realName, "avatar", "", "sex", 0, "userType", 1, "unitName", "",
                "postName", "", "deptName", "", "personal", new JsonArray(), "enterprise", new JsonArray());
        store.users.add(u);
        return u;
    }

    /** What a sign-in stand-in's token carries, or "" for one it did not issue. */
    static String decode(String token) {
        try {
            return new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private JsonObject bindPhone(Req r, String taken, boolean consumeCode) {
        JsonObject u = r.me();
        JsonObject owner = find(store.users, "phone", r.s("phone"));
        if (!validPhone(r.s("phone"))) {
            return fail("手机号格式不正确");
        } else if (owner != null && owner != u) {
            return fail(taken);
        } else if (!store.checkCode(r.s("phone"), r.s("code"), consumeCode)) {
            return fail("验证码错误或已过期");
        }
        u.addProperty("phone", r.s("phone"));
        return ok("绑定成功", null);
    }

    private void catalogueRoutes() {
        on("home/banners", r -> ok(store.banners));
        on("home/modules", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.modules) {
                JsonObject m = e.getAsJsonObject();
                JsonArray list = new JsonArray();
                for (JsonElement l : store.lessons) {
                    if (list.size() < 4 && num(l.getAsJsonObject(), "isPutaway") == 1
                            && str(l.getAsJsonObject(), "classifyUpId").equals(str(m, "classifyId"))) {
                        list.add(lessonView(l.getAsJsonObject()));
                    }
                }
                out.add(obj("id", str(m, "id"), "title", str(m, "title"), "classifyId", num(m, "classifyId"), "lessonList", list));
            }
            return ok(out);
        });
        on("teacher/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement t : store.teachers) {
                if (r.s("isRecommend").isEmpty() || r.s("isRecommend").equals(str(t.getAsJsonObject(), "isRecommend"))) {
                    out.add(t);
                }
            }
            return ok(out);
        });
        on("teacher/detail", r -> {
            JsonObject t = find(store.teachers, "id", r.s("teacherId"));
            if (t == null) {
                return fail("讲师不存在");
            }
            List<JsonObject> lessons = new ArrayList<>();
            for (JsonElement l : store.lessons) {
                if (num(l.getAsJsonObject(), "isPutaway") == 1
                        && l.getAsJsonObject().getAsJsonArray("teacherIds").contains(new JsonPrimitive(str(t, "id")))) {
                    lessons.add(lessonView(l.getAsJsonObject()));
                }
            }
            return ok(obj("id", str(t, "id"), "realName", str(t, "realName"), "qualifications", str(t, "qualifications"),
                    "synopsis", str(t, "synopsis"), "recommendImage", str(t, "recommendImage"), "lessons", page(lessons, r)));
        });
        on("classify/parents", r -> menus("0", false));
        on("classify/children", r -> menus(r.s("parentId"), r.s("parentId").isEmpty()));
        on("lesson/labels", r -> ok(store.labels));
        on("lesson/list", r -> {
            Set<String> labels = csv(r.s("labelId"));
            boolean free = "1".equals(r.s("free")), paid = "1".equals(r.s("paid"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : store.lessons) {
                JsonObject l = e.getAsJsonObject();
                boolean isFree = Double.parseDouble(str(l, "lessonPrice")) == 0;
                if (num(l, "isPutaway") == 1 && str(l, "lessonTitle").contains(r.s("lessonTitle"))
                        && (r.s("classPid").isEmpty() || r.s("classPid").equals(str(l, "classifyUpId")))
                        && (r.s("childId").isEmpty() || r.s("childId").equals(str(l, "classifyId")))
                        && (labels.isEmpty() || labels.contains(str(l, "labelId"))) && (free == paid || free == isFree)) {
                    out.add(lessonView(l));
                }
            }
            return ok(page(out, r));
        });
        on("lesson/detail", r -> {
            JsonObject l = store.lesson(r.s("lessonId"));
            if (l == null) {
                return fail("课程不存在");
            }
            boolean inCart = false, appraised = false;
            for (JsonObject c : store.cart) {
                inCart |= str(c, "userId").equals(str(r.user, "id")) && str(c, "lessonId").equals(str(l, "lessonId"));
            }
            for (JsonElement a : store.appraises) {
                appraised |= str(a.getAsJsonObject(), "appraiseUser").equals(str(r.user, "id"))
                        && str(a.getAsJsonObject(), "lessonId").equals(str(l, "lessonId"));
            }
            return ok(obj("isBuy", has(r.user, str(l, "lessonId")) ? 1 : 0, "isCart", inCart ? 1 : 0,
                    "timeOut", timeOut(l) ? 1 : 0, "isAppraise", appraised ? 1 : 0, "lessonNum", store.leafTasks(l).size(),
                    "lesson", lessonView(l), "teachers", teachersOf(l), "patentClassify", classifyView(str(l, "classifyUpId")),
                    "childClassify", classifyView(str(l, "classifyId"))));
        });
        on("lesson/recommend", r -> {
            JsonObject self = store.lesson(r.s("lessonId"));
            JsonArray out = new JsonArray();
            for (JsonElement e : store.lessons) {
                JsonObject l = e.getAsJsonObject();
                if (self != null && l != self && out.size() < 4 && num(l, "isPutaway") == 1
                        && str(l, "classifyUpId").equals(str(self, "classifyUpId"))) {
                    out.add(lessonView(l));
                }
            }
            return self == null ? fail("课程不存在") : ok(out);
        });
        on("lesson/files", r -> {
            JsonObject l = store.lesson(r.s("lessonId"));
            return l == null ? fail("课程不存在") : ok(l.get("files"));
        });
        on("lesson/appraises", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : store.appraises) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                JsonObject u = find(store.users, "id", str(a, "appraiseUser"));
                if (str(a, "lessonId").equals(r.s("lessonId"))) {
                    a.add("user", obj("id", str(u, "id"), "account", str(u, "account"), "realName", str(u, "realName"),
                            "avatar", str(u, "avatar"), "isRecommend", 0));
                    out.add(0, a);
                }
            }
            return ok(out);
        });
        on("lesson/appraise", r -> {
            JsonObject u = r.me();
            if (!has(u, r.s("lessonId"))) {
                return fail("请先购买或加入课程");
            }
            for (JsonElement a : store.appraises) {
                if (str(a.getAsJsonObject(), "appraiseUser").equals(str(u, "id")) && str(a.getAsJsonObject(), "lessonId").equals(r.s("lessonId"))) {
                    return fail("您已评价过该课程");
                }
            }
            for (String key : new String[]{"startLevel", "lecturerSatisfaction", "contentSatisfaction"}) {
                if (r.i(key, -1) < 0 || r.i(key, -1) > 5) {
                    return fail("请完成评分");
                }
            }
            store.appraises.add(obj("appraiseId", ++store.lastId, "lessonId", r.i("lessonId", 0), "appraiseUser", str(u, "id"),
                    "startLevel", r.i("startLevel", 0), "lecturerSatisfaction", r.i("lecturerSatisfaction", 0),
                    "contentSatisfaction", r.i("contentSatisfaction", 0), "improveAdvise", r.s("improveAdvise"),
                    "appraiseContent", r.s("improveAdvise"), "appraiseTime", now()));
            return ok("评价成功", null);
        });
        on("lesson/join", r -> {
            JsonObject u = r.me();
            JsonObject l = store.lesson(r.s("lessonId"));
            if (l == null || num(l, "isPutaway") != 1) {
                return fail("课程已下架");
            } else if (Double.parseDouble(str(l, "lessonPrice")) != 0) {
                return fail("付费课程请购买后学习");
            } else if ("2".equals(str(l, "releaseScope"))) {
                return fail("该课程仅对企业学员开放");
            } else if (has(u, str(l, "lessonId"))) {
                return fail("您已加入该课程");
            }
            u.getAsJsonArray("personal").add(num(l, "lessonId"));
            return ok("加入成功", null);
        });
    }

    private JsonObject menus(String parentId, boolean allChildren) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.classifies) {
            JsonObject c = e.getAsJsonObject();
            if (allChildren ? !"0".equals(str(c, "classifyUpId")) : parentId.equals(str(c, "classifyUpId"))) {
                out.add(obj("id", str(c, "id"), "classifyId", str(c, "id"), "classifyName", str(c, "classifyName"),
                        "classifyUpId", str(c, "classifyUpId")));
            }
        }
        return ok(out);
    }

    private void learningRoutes() {
        on("task/tree", r -> {
            JsonObject l = store.lesson(r.s("lessonId"));
            if (l == null) {
                return fail("课程不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonElement c : l.getAsJsonArray("chapters")) {
                JsonObject chapter = taskView(r.user, c.getAsJsonObject());
                JsonArray children = new JsonArray();
                for (JsonElement t : c.getAsJsonObject().getAsJsonArray("children")) {
                    children.add(taskView(r.user, t.getAsJsonObject()));
                }
                chapter.add("children", children);
                out.add(chapter);
            }
            return ok(out);
        });
        on("task/detail", r -> {
            JsonObject u = r.me();
            JsonObject task = task(r.s("taskId"));
            JsonObject lesson = store.lesson(str(task, "lessonId"));
            JsonObject test = store.testOf(task);
            JsonObject teacher = find(store.teachers, "id", lesson.getAsJsonArray("teacherIds").get(0).getAsString());
            String window = "live".equals(str(task, "taskType")) ? Store.window(task) : "0";
            String msg = !has(u, str(lesson, "lessonId")) ? "请先购买或加入课程" : store.locked(u, task) ? "请先完成上一个任务"
                    : "1".equals(window) ? "直播未开始" : "2".equals(window) ? "直播已结束" : "";
            if ("live".equals(str(task, "taskType")) && msg.isEmpty() && str(task, "classId").isEmpty()) {
                task.addProperty("classId", liveClass(str(task, "taskTitle"), find(store.users, "teacherId", str(teacher, "id"))));
            }
            JsonObject data = obj("taskId", num(task, "taskId"), "lessonId", num(lesson, "lessonId"), "msg", msg,
                    "userTaskId", msg.isEmpty() ? num(store.userTask(u, task), "userTaskId") : 0,
                    "recordedStime", msg.isEmpty() ? str(store.userTask(u, task), "seconds") : "",
                    "taskLength", str(test != null ? test : task, "taskLength"), "realName", str(teacher, "realName"), "avatar", str(teacher, "teacherAvatar"),
                    "coverUrl", str(lesson, "coverUrl"), "lessonTitle", str(lesson, "lessonTitle"), "isRequired", num(task, "isRequired"));
            for (String key : new String[]{"taskTitle", "taskType", "videoDuration", "aliVideoId", "classId", "startTime", "endTime",
                    "province", "city", "district", "provinceName", "cityName", "districtName", "offlinePlace"}) {
                data.addProperty(key, str(task, key));
            }
            return msg.isEmpty() ? ok(data) : ok(msg, data);
        });
        // The document-preview service (a plain stand-in): a page naming the document whose address is url (Base64).
        on("onlinePreview", r -> {
            String docUrl = new String(java.util.Base64.getMimeDecoder().decode(r.s("url").replace(' ', '+')), StandardCharsets.UTF_8);
            for (JsonObject t : store.tasks.values()) {
                if (!docUrl.isEmpty() && docUrl.equals(str(t, "docUrl"))) {
                    return "<html><head><title>" + str(t, "taskTitle") + "</title></head><body><h1>" + str(t, "taskTitle")
                            + "</h1><p>" + docUrl + "</p></body></html>";
                }
            }
            throw new Fail(404, "文档不存在");
        });
        on("video/play-info", r -> {
            JsonObject task = null;
            for (JsonObject t : store.tasks.values()) {
                task = r.s("videoId").equals(str(t, "aliVideoId")) ? t : task;
            }
            if (task == null) {
                return fail("视频不存在");
            } else if (!has(r.me(), str(task, "lessonId"))) {
                return fail("请先购买或加入课程");
            }
            String url = "http://" + r.host + "/media/" + r.s("videoId") + ".mp4";
            return ok(obj("requestId", store.newToken(),
                    "videoBase", obj("videoId", r.s("videoId"), "title", str(task, "taskTitle"), "duration", str(task, "videoDuration"),
                            "coverURL", str(store.lesson(str(task, "lessonId")), "coverUrl"), "status", "Normal", "mediaType", "video"),
                    "playInfoList", Collections.singletonList(obj("playURL", url, "definition", "FD", "format", "mp4",
                            "duration", str(task, "videoDuration"), "width", 1280, "height", 720, "status", "Normal",
                            "streamType", "video"))));
        });
        on("task/test-info", r -> {
            JsonObject u = r.me();
            JsonObject task = task(r.s("taskId"));
            if (store.testOf(task) == null) {
                return fail("该任务不是考试");
            } else if (!has(u, str(task, "lessonId"))) {
                return fail("请先购买或加入课程");
            }
            List<JsonObject> done = store.recordsOf(u, task);
            return ok(testRow(u, task, done.isEmpty() ? null : done.get(done.size() - 1)));
        });
        on("task/studied", r -> progress(r, null));
        on("task/progress", r -> r.s("seconds").matches("\\d+") ? progress(r, r.s("seconds")) : fail("学习进度无效"));
        on("study/courses", r -> {
            JsonObject u = r.me();
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement id : u.getAsJsonArray(r.i("type", 0) == 1 ? "enterprise" : "personal")) {
                JsonObject l = store.lesson(id.getAsString());
                List<JsonObject> leaves = store.leafTasks(l);
                int studied = 0;
                for (JsonObject t : leaves) {
                    studied += store.studied(u, t) ? 1 : 0;
                }
                out.add(obj("lessonId", num(l, "lessonId"), "lessonTitle", str(l, "lessonTitle"), "coverUrl", str(l, "coverUrl"),
                        "classifyId", num(l, "classifyId"), "classifyName", str(lessonView(l), "classifyName"),
                        "taskCount", leaves.size(), "process", leaves.isEmpty() ? 0.0 : studied * 100.0 / leaves.size()));
            }
            return ok(page(out, r));
        });
        on("study/tests", r -> {
            JsonObject u = r.me();
            List<JsonObject> out = new ArrayList<>();
            if (r.i("type", 0) == 1) {
                for (JsonObject record : store.records) {
                    if (str(record, "userId").equals(str(u, "id"))) {
                        out.add(0, testRow(u, store.tasks.get(str(record, "taskId")), record));
                    }
                }
            } else {
                for (JsonElement l : store.lessons) {
                    for (JsonObject t : has(u, str(l.getAsJsonObject(), "lessonId")) ? store.leafTasks(l.getAsJsonObject()) : new ArrayList<JsonObject>()) {
                        if (store.testOf(t) != null && store.recordsOf(u, t).isEmpty()) {
                            out.add(testRow(u, t, null));
                        }
                    }
                }
            }
            return ok(page(out, r));
        });
        on("test/paper", r -> {
            JsonObject ut = testTask(r, r.s("userTaskId"));
            JsonObject task = store.tasks.get(str(ut, "taskId"));
            String window = Store.window(task);
            return !"0".equals(window) ? fail("1".equals(window) ? "考试未开始" : "考试已结束")
                    : ok(paper(store.testOf(task), task, ut, false));
        });
        on("test/submit", r -> {
            JsonObject ut = testTask(r, r.s("userTaskId"));
            JsonObject task = store.tasks.get(str(ut, "taskId"));
            JsonObject test = store.testOf(task);
            JsonObject sent = r.json.has("questions") && r.json.get("questions").isJsonObject() ? r.json.getAsJsonObject("questions") : null;
            if (sent == null) {
                return fail("答卷为空");
            }
            JsonObject graded = paper(test, task, ut, true);
            double score = 0;
            for (Map.Entry<String, JsonElement> group : graded.getAsJsonObject("questions").entrySet()) {
                for (JsonElement e : group.getValue().getAsJsonArray()) {
                    JsonObject q = e.getAsJsonObject();
                    JsonObject answer = sentQuestion(sent, group.getKey(), str(q, "questionId"));
                    List<String> chosen = new ArrayList<>();
                    for (JsonElement o : array(q, "options")) {
                        JsonObject option = o.getAsJsonObject();
                        JsonObject mine = find(array(answer, "options"), "optionId", str(option, "optionId"));
                        option.addProperty("userChoice", num(mine, "userChoice"));
                        if (num(mine, "userChoice") == 1) {
                            chosen.add(str(option, "optionNumber"));
                        }
                    }
                    String given = q.has("options") ? String.join(",", chosen) : str(answer, "userAnswer");
                    if ("judge".equals(group.getKey()) && given.isEmpty()) {
                        given = str(find(array(answer, "options"), "userChoice", "1"), "optionContent");
                    }
                    boolean right = !given.isEmpty() && normalize(given).equals(normalize(str(q, "questionAnswer")));
                    double got = right ? q.get("questionScore").getAsDouble() : 0;
                    q.addProperty("userAnswer", given);
                    q.addProperty("userScore", got);
                    score += got;
                }
            }
            int recordId = ++store.lastId;
            graded.addProperty("userScore", score);
            graded.addProperty("testRecordId", recordId);
            store.records.add(obj("testRecordId", recordId, "userId", str(ut, "userId"), "userTaskId", num(ut, "userTaskId"),
                    "taskId", str(task, "taskId"), "userScore", score, "qualified", score >= num(test, "passScore") ? 1 : 0,
                    "createTime", now(), "paper", graded));
            ut.addProperty("studied", true);
            return ok("提交成功", null);
        });
        on("test/record", r -> {
            JsonObject u = r.me();
            for (JsonObject record : store.records) {
                if (str(record, "testRecordId").equals(r.s("testRecordId")) && str(record, "userId").equals(str(u, "id"))) {
                    JsonObject paper = record.getAsJsonObject("paper").deepCopy();
                    if (!"1".equals(str(store.testOf(store.tasks.get(str(record, "taskId"))), "isViewAnswer"))) {
                        stripAnswers(paper);
                    }
                    return ok(paper);
                }
            }
            return fail("考试记录不存在");
        });
        on("teacher/tasks", r -> {
            JsonPrimitive teacherId = new JsonPrimitive(str(r.me(), "teacherId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : store.lessons) {
                JsonObject l = e.getAsJsonObject();
                for (JsonObject t : l.getAsJsonArray("teacherIds").contains(teacherId) ? store.leafTasks(l) : new ArrayList<JsonObject>()) {
                    if (str(t, "taskTitle").contains(r.s("taskTitle"))) {
                        out.add(obj("taskId", num(t, "taskId"), "taskTitle", str(t, "taskTitle"), "taskType", str(t, "taskType"),
                                "lessonTitle", str(l, "lessonTitle"), "coverUrl", str(l, "coverUrl"), "startTime", str(t, "startTime")));
                    }
                }
            }
            return ok(page(out, r).get("records"));
        });
        on("teacher/task-students", r -> {
            JsonObject task = task(r.s("taskId"));
            JsonObject lesson = store.lesson(str(task, "lessonId"));
            if (!lesson.getAsJsonArray("teacherIds").contains(new JsonPrimitive(str(r.me(), "teacherId")))) {
                return fail("您不是该任务的讲师");
            }
            JsonArray users = new JsonArray();
            for (JsonElement e : store.users) {
                JsonObject u = e.getAsJsonObject();
                if (has(u, str(lesson, "lessonId"))) {
                    users.add(obj("userId", str(u, "id"), "realName", str(u, "realName"), "avatar", str(u, "avatar"),
                            "studyStatus", store.studied(u, task) ? 1 : 0));
                }
            }
            return ok(obj("users", users));
        });
    }

    /**
     * Creates a live task's class on the classroom service, as the app's server schedules it, owned by the lesson's
     * teacher, and gives its id ("" when it cannot be created). That service is the classroom SDK stand-in, whose
     * server runs in the app's process and answers on its main thread; the signed-in SDK user is restored after.
     * Run on its own, out of the app's process, the backend has no classroom service.
     */
    private static String liveClass(String title, JsonObject teacher) {
        java.util.concurrent.CompletableFuture<String> classId = new java.util.concurrent.CompletableFuture<>();
        RoomEngine engine;
        try {
            engine = RoomEngine.getInstance();
            engine.init(AppUtil.getContext());
        } catch (Exception | LinkageError e) {
            return "";
        }
        String signedIn = engine.getUserId();
        engine.login(str(teacher, "id"), new Callback<Void>() {
            @Override
            public void onSuccess(Void v) {
                engine.getRoomSceneClass().value.createClass(title, str(teacher, "realName"), new Callback<CreateClassRsp>() {
                    @Override
                    public void onSuccess(CreateClassRsp rsp) {
                        classId.complete(rsp.classId);
                    }

                    @Override
                    public void onError(String error) {
                        classId.complete("");
                    }
                });
            }

            @Override
            public void onError(String error) {
                classId.complete("");
            }
        });
        try {
            return classId.get(5, java.util.concurrent.TimeUnit.SECONDS);
        } catch (Exception e) {
            return "";
        } finally {
            if (signedIn == null) {
                engine.logout();
            } else {
                engine.login(signedIn, new Callback<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
            }
        }
    }

    private JsonObject progress(Req r, String seconds) {
        JsonObject u = r.me();
        JsonObject task = task(r.s("taskId"));
        if (!has(u, str(task, "lessonId"))) {
            return fail("请先购买或加入课程");
        }
        JsonObject ut = store.userTask(u, task);
        if (seconds == null) {
            ut.addProperty("studied", true);
        } else {
            ut.addProperty("seconds", seconds);
        }
        return ok(null);
    }

    /** The caller's user task of a test; a test taken already may be retaken only where allowed. */
    private JsonObject testTask(Req r, String userTaskId) {
        JsonObject ut = store.userTasksById.get(userTaskId);
        if (ut == null || !str(ut, "userId").equals(str(r.me(), "id"))) {
            throw new Fail(404, "考试任务不存在");
        }
        JsonObject task = store.tasks.get(str(ut, "taskId"));
        if (num(store.testOf(task), "isResit") == 0 && !store.recordsOf(r.user, task).isEmpty()) {
            throw new Fail(403, "该考试不允许重考");
        }
        return ut;
    }

    private static JsonObject sentQuestion(JsonObject sent, String group, String questionId) {
        JsonElement list = sent.get(group);
        return list != null && list.isJsonArray() ? find(list.getAsJsonArray(), "questionId", questionId) : null;
    }

    private void orderRoutes() {
        on("cart/count", r -> {
            String me = str(r.me(), "id");
            return ok((int) store.cart.stream().filter(c -> str(c, "userId").equals(me)).count());
        });
        on("cart/list", r -> {
            String me = str(r.me(), "id");
            JsonArray out = new JsonArray();
            for (JsonObject c : store.cart) {
                JsonObject l = store.lesson(str(c, "lessonId"));
                if (str(c, "userId").equals(me)) {
                    out.add(obj("id", num(c, "id"), "lessonId", num(l, "lessonId"), "lessonTitle", str(l, "lessonTitle"),
                            "coverUrl", str(l, "coverUrl"), "price", str(l, "lessonPrice"), "originPrice", str(l, "lessonOriginPrice"),
                            "isPutaway", num(l, "isPutaway"), "count", 1, "addTime", str(c, "addTime"), "userId", str(c, "userId")));
                }
            }
            return ok(out);
        });
        on("cart/add", r -> {
            JsonObject u = r.me();
            JsonObject l = store.lesson(r.s("lessonId"));
            String refusal = buyRefusal(u, l);
            for (JsonObject c : store.cart) {
                refusal = refusal == null && str(c, "userId").equals(str(u, "id")) && str(c, "lessonId").equals(r.s("lessonId"))
                        ? "该课程已在购物车中" : refusal;
            }
            if (refusal != null) {
                return fail(refusal);
            }
            store.cart.add(obj("id", ++store.lastId, "userId", str(u, "id"), "lessonId", num(l, "lessonId"), "addTime", now()));
            return ok("已加入购物车", null);
        });
        on("cart/remove", r -> {
            Set<String> ids = csv(r.s("ids"));
            String me = str(r.me(), "id");
            return store.cart.removeIf(c -> ids.contains(str(c, "id")) && str(c, "userId").equals(me))
                    ? ok("删除成功", null) : fail("未找到要删除的课程");
        });
        on("order/lessons", r -> {
            r.me();
            JsonArray out = new JsonArray();
            for (String id : csv(r.s("lessonIds"))) {
                JsonObject l = store.lesson(id);
                if (l == null) {
                    return fail("课程不存在");
                }
                out.add(lessonView(l));
            }
            return ok(out);
        });
        on("order/submit", r -> {
            JsonObject u = r.me();
            List<JsonObject> lessons = new ArrayList<>();
            long price = 0;
            for (JsonElement sku : r.json.has("skuList") ? r.json.getAsJsonArray("skuList") : new JsonArray()) {
                JsonObject l = store.lesson(str(sku.getAsJsonObject(), "lessonId"));
                String refusal = buyRefusal(u, l);
                for (JsonObject o : store.orders) {
                    if (refusal == null && str(o, "userId").equals(str(u, "id")) && num(refresh(o), "orderStatus") == 4
                            && find(o.getAsJsonArray("orderLesson"), "lessonId", str(l, "lessonId")) != null) {
                        refusal = "课程《" + str(l, "lessonTitle") + "》已有待付款订单";
                    }
                }
                if (refusal != null) {
                    return fail(refusal);
                }
                lessons.add(l);
                price += Math.round(Double.parseDouble(str(l, "lessonPrice")) * 100);
            }
            if (lessons.isEmpty()) {
                return fail("请选择课程");
            } else if (price != r.i("totalPrice", -1)) {
                return fail("订单金额有误，请重新下单");
            }
            JsonObject order = newOrder(u, lessons, r.s("remark"));
            if ("cart".equals(r.s("takeWay"))) {
                store.cart.removeIf(c -> str(c, "userId").equals(str(u, "id"))
                        && find(order.getAsJsonArray("orderLesson"), "lessonId", str(c, "lessonId")) != null);
            }
            return ok("下单成功", str(order, "orderNumber"));
        });
        on("order/list", r -> {
            String me = str(r.me(), "id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : store.orders) {
                if (str(o, "userId").equals(me) && num(o, "isDeleted") == 0
                        && (r.s("orderStatus").isEmpty() || r.s("orderStatus").equals(str(refresh(o), "orderStatus")))) {
                    out.add(0, refresh(o));
                }
            }
            return ok(page(out, r));
        });
        on("order/detail", r -> {
            JsonObject o = order(r, "orderNumber", r.s("orderNumber"));
            return o == null ? fail("订单不存在") : ok(o);
        });
        on("order/putaway", r -> {
            JsonObject o = order(r, "orderId", r.s("orderId"));
            if (o == null) {
                return fail("订单不存在");
            }
            boolean onSale = true;
            for (JsonElement ol : o.getAsJsonArray("orderLesson")) {
                onSale &= num(store.lesson(str(ol.getAsJsonObject(), "lessonId")), "isPutaway") == 1;
            }
            return onSale ? ok(true) : ok("课程已下架，无法支付", false);
        });
        // Payment is a stand-in (orders stay unpaid), so only paid orders from the seed can be refunded.
        on("order/cancel", r -> orderAction(r, "4", 5, "cancelTime", "当前订单无法取消", "订单已取消"));
        on("order/refund", r -> orderAction(r, "1,3", 2, "refundApplyTime", "该订单无法申请退单", "已提交退单申请"));
        on("order/remove", r -> {
            JsonObject o = order(r, "orderId", r.s("orderId"));
            if (o == null) {
                return fail("订单不存在");
            } else if (num(o, "orderStatus") == 4 || num(o, "orderStatus") == 2) {
                return fail("进行中的订单不能删除");
            }
            o.addProperty("isDeleted", 1);
            return ok("订单已删除", null);
        });
        on("order/snapshot", r -> {
            JsonObject o = order(r, "orderId", r.s("orderId"));
            JsonObject lesson = o == null ? null : find(o.getAsJsonArray("orderLesson"), "lessonId", r.s("lessonId"));
            return lesson == null ? fail("交易快照不存在") : ok(lesson);
        });
    }

    /** Why the user cannot buy the lesson, or null when they can. */
    private static String buyRefusal(JsonObject user, JsonObject l) {
        if (l == null || num(l, "isPutaway") != 1) {
            return "课程已下架！";
        } else if (timeOut(l)) {
            return "所选课程日期已过，无法购买！";
        } else if (Double.parseDouble(str(l, "lessonPrice")) == 0) {
            return "免费课程请直接加入学习";
        } else if (has(user, str(l, "lessonId"))) {
            return "您已购买课程《" + str(l, "lessonTitle") + "》";
        }
        return null;
    }

    /** Moves the caller's order from one of the states in from (csv) to state to. */
    private JsonObject orderAction(Req r, String from, int to, String timeKey, String refusal, String done) {
        JsonObject o = order(r, "orderId", r.s("orderId"));
        if (o == null) {
            return fail("订单不存在");
        } else if (!csv(from).contains(str(o, "orderStatus"))) {
            return fail(refusal);
        }
        o.addProperty("orderStatus", to);
        o.addProperty(timeKey, now());
        return ok(done, null);
    }

    private void noticeRoutes() {
        on("notice/unread-count", r -> {
            int n = 0;
            for (JsonObject notice : myNotices(r.me())) {
                n += num(notice, "isRead") == 0 ? 1 : 0;
            }
            return ok(obj("count", n));
        });
        on("notice/list", r -> ok(page(myNotices(r.me()), r)));
        on("notice/detail", r -> {
            JsonObject n = find(jsonArray(myNotices(r.me())), "id", r.s("id"));
            return n == null ? fail("通知不存在") : ok(n);
        });
        on("notice/read", r -> markRead(r, csv(r.s("ids"))));
        on("notice/log", r -> markRead(r, csv(r.s("id"))));
    }

    private JsonObject markRead(Req r, Set<String> ids) {
        JsonArray mine = jsonArray(myNotices(r.me()));
        for (String id : ids) {
            if (find(mine, "id", id) == null) {
                return fail("通知不存在");
            }
            store.noticeReads.putIfAbsent(str(r.user, "id") + ":" + id, now());
        }
        return ok(null);
    }

    private static JsonArray jsonArray(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }
}
