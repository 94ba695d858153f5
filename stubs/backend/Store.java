// Stand-in for the app's backend server (not available): the in-memory data of the backend
// replacement, seeded from backend/seed.json (classpath) or stubs/backend/seed.json, and the
// lookups and rules the routes in Backend share.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {
    final SecureRandom random = new SecureRandom();
    final JsonArray users, teachers, classifies, labels, banners, modules, lessons, tests, appraises, notices, agreements;
    final String contact;
    final JsonArray seedOrders;
    final List<JsonObject> orders = new ArrayList<>();
    final Map<String, JsonObject> tasks = new LinkedHashMap<>();      // task id -> task or chapter
    final Map<String, String> tokens = new HashMap<>();               // access token -> user id
    final Map<String, String[]> smsCodes = new HashMap<>();           // phone -> {code, expiry millis}
    final Map<String, JsonObject> userTasks = new HashMap<>();        // "userId:taskId" -> progress
    final Map<String, JsonObject> userTasksById = new HashMap<>();
    final List<JsonObject> records = new ArrayList<>();               // graded test papers
    final List<JsonObject> cart = new ArrayList<>();
    final Map<String, String> noticeReads = new HashMap<>();          // "userId:noticeId" -> read time
    final List<JsonObject> messages = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();                // uploaded path -> bytes
    int lastId = 10000;

    Store() throws IOException {
        JsonObject seed = JsonParser.parseString(readSeed()).getAsJsonObject();
        users = seed.getAsJsonArray("users");
        teachers = seed.getAsJsonArray("teachers");
        classifies = seed.getAsJsonArray("classifies");
        labels = seed.getAsJsonArray("labels");
        banners = seed.getAsJsonArray("banners");
        modules = seed.getAsJsonArray("modules");
        lessons = seed.getAsJsonArray("lessons");
        tests = seed.getAsJsonArray("tests");
        appraises = seed.getAsJsonArray("appraises");
        notices = seed.getAsJsonArray("notices");
        agreements = seed.getAsJsonArray("agreements");
        contact = seed.get("contact").getAsString();
        seedOrders = seed.getAsJsonArray("orders");
        for (JsonElement u : users) {
            JsonObject user = u.getAsJsonObject();
            user.addProperty("password", hash(str(user, "password")));
        }
        for (JsonElement l : lessons) {
            for (JsonElement c : l.getAsJsonObject().getAsJsonArray("chapters")) {
                JsonObject chapter = c.getAsJsonObject();
                chapter.addProperty("taskType", "chapter");
                chapter.add("lessonId", l.getAsJsonObject().get("lessonId"));
                tasks.put(str(chapter, "taskId"), chapter);
                for (JsonElement t : chapter.getAsJsonArray("children")) {
                    JsonObject task = t.getAsJsonObject();
                    task.add("lessonId", chapter.get("lessonId"));
                    task.add("parentId", chapter.get("taskId"));
                    tasks.put(str(task, "taskId"), task);
                }
            }
        }
    }

    private static String readSeed() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
            if (in != null) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        return new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
    }

    /** Passwords are kept as MD5 hex; a value that already is one (as the app may send) is kept. */
    static String hash(String password) {
        if (password.isEmpty() || password.matches("[0-9a-f]{32}")) {
            return password;
        }
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    String newToken() {
        return String.format("%032x", new BigInteger(128, random));
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(millis);
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (!value.isEmpty() && value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject userByToken(String header) {
        if (header == null) {
            return null;
        }
        String token = header.trim().replaceFirst("(?i)^bearer\\s+", "");
        String id = tokens.get(token);
        return id == null ? null : find(users, "id", id);
    }

    void revokeTokens(String userId) {
        tokens.values().removeIf(userId::equals);
    }

    /** Checks the last code sent to phone (valid five minutes); consume makes it single-use. */
    boolean checkCode(String phone, String code, boolean consume) {
        String[] sent = smsCodes.get(phone);
        boolean ok = sent != null && sent[0].equals(code) && System.currentTimeMillis() < Long.parseLong(sent[1]);
        if (ok && consume) {
            smsCodes.remove(phone);
        }
        return ok;
    }

    JsonObject lesson(String id) {
        return find(lessons, "lessonId", id);
    }

    List<JsonObject> leafTasks(JsonObject lesson) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement c : lesson.getAsJsonArray("chapters")) {
            for (JsonElement t : c.getAsJsonObject().getAsJsonArray("children")) {
                out.add(t.getAsJsonObject());
            }
        }
        return out;
    }

    /** True when the user bought or joined the lesson (personal) or was assigned it (enterprise). */
    static boolean has(JsonObject user, String lessonId) {
        if (user == null) {
            return false;
        }
        for (String source : new String[]{"personal", "enterprise"}) {
            for (JsonElement e : user.getAsJsonArray(source)) {
                if (e.getAsString().equals(lessonId)) {
                    return true;
                }
            }
        }
        return false;
    }

    int learners(JsonObject lesson) {
        int n = 0;
        for (JsonElement u : users) {
            n += has(u.getAsJsonObject(), str(lesson, "lessonId")) ? 1 : 0;
        }
        return n;
    }

    JsonObject userTask(JsonObject user, JsonObject task) {
        String key = str(user, "id") + ":" + str(task, "taskId");
        JsonObject ut = userTasks.get(key);
        if (ut == null) {
            ut = new JsonObject();
            ut.addProperty("userTaskId", ++lastId);
            ut.addProperty("userId", str(user, "id"));
            ut.addProperty("taskId", str(task, "taskId"));
            ut.addProperty("studied", false);
            ut.addProperty("seconds", "");
            userTasks.put(key, ut);
            userTasksById.put(str(ut, "userTaskId"), ut);
        }
        return ut;
    }

    boolean studied(JsonObject user, JsonObject task) {
        JsonObject ut = user == null ? null : userTasks.get(str(user, "id") + ":" + str(task, "taskId"));
        return ut != null && ut.get("studied").getAsBoolean();
    }

    /** In a lesson marked sequential a task stays locked until the one before it is studied. */
    boolean locked(JsonObject user, JsonObject task) {
        JsonObject lesson = lesson(str(task, "lessonId"));
        if ("chapter".equals(str(task, "taskType")) || !lesson.has("sequential")) {
            return false;
        }
        List<JsonObject> leaves = leafTasks(lesson);
        int i = leaves.indexOf(task);
        return i > 0 && !studied(user, leaves.get(i - 1));
    }

    /** "1" before the task's time window, "2" after it, "0" inside it. */
    static String window(JsonObject task) {
        String now = now();
        if (!str(task, "startTime").isEmpty() && now.compareTo(str(task, "startTime")) < 0) {
            return "1";
        }
        return !str(task, "endTime").isEmpty() && now.compareTo(str(task, "endTime")) > 0 ? "2" : "0";
    }

    JsonObject testOf(JsonObject task) {
        return find(tests, "testId", str(task, "testId"));
    }

    List<JsonObject> recordsOf(JsonObject user, JsonObject task) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : records) {
            if (str(r, "userId").equals(str(user, "id")) && str(r, "taskId").equals(str(task, "taskId"))) {
                out.add(r);
            }
        }
        return out;
    }
}
