// Stand-in for the app's backend (the real one can't be had): the in-memory state, seeded from
// /fakeserver/seed.json, plus the small helpers the handlers share.
package fakeserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Store {
    static final Gson GSON = new Gson();
    static final int PAGE_SIZE = 10;
    static final SecureRandom RANDOM = new SecureRandom();

    /** The seed's single objects (version, home pages, rules, pay config, ...). */
    final JsonObject db;
    /** The seed's tables: every top-level array of objects. */
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** token -> member_id */
    final Map<String, Integer> tokens = new HashMap<>();
    /** sms key -> {mobile, code}; mobile -> last code issued */
    final Map<String, String[]> sms = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    /** Stored bytes by relative path (uploads/..., vod/...) and their content types. */
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    /** VOD video ids handed out by aliyunVideo. */
    final Set<String> vodIds = new HashSet<>();
    private int fileSeq;

    Store() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/fakeserver/seed.json"),
                StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("fakeserver: cannot read /fakeserver/seed.json", e);
        }
        for (Map.Entry<String, JsonElement> e : db.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
                tables.put(e.getKey(), rows);
            }
        }
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("tokens").entrySet()) {
            tokens.put(e.getKey(), e.getValue().getAsInt());
        }
    }

    // ---- tables ----

    List<JsonObject> t(String table) {
        return tables.get(table);
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        return t(table).stream().filter(p).collect(Collectors.toList());
    }

    JsonObject find(String table, String key, int id) {
        for (JsonObject o : t(table)) if (I(o, key) == id) return o;
        return null;
    }

    JsonObject need(String table, String key, int id, String msg) {
        JsonObject o = find(table, key, id);
        if (o == null) throw new FakeBackend.Fail(msg);
        return o;
    }

    int nextId(String table, String key) {
        int max = 0;
        for (JsonObject o : t(table)) max = Math.max(max, I(o, key));
        return max + 1;
    }

    JsonObject insert(String table, JsonObject row) {
        t(table).add(row);
        return row;
    }

    // ---- users ----

    JsonObject user(int memberId) {
        return find("users", "member_id", memberId);
    }

    /** The logged-in user of this request, or a failure the app shows as "请先登录". */
    JsonObject me(Req r) {
        Integer id = tokens.get(r.s("token"));
        JsonObject u = id == null ? null : user(id);
        if (u == null) throw new FakeBackend.Fail("请先登录");
        return u;
    }

    /** member_id of the caller when a known token came along, else 0 (anonymous calls). */
    int viewer(Req r) {
        Integer id = tokens.get(r.s("token"));
        return id == null || user(id) == null ? 0 : id;
    }

    String roleName(int roleId) {
        JsonObject role = find("roles", "id", roleId);
        return role == null ? "" : S(role, "name");
    }

    /** Adds a line to the user's message list (api/usermessage/page). */
    void notify(int memberId, String title, String content) {
        insert("messages", o("id", nextId("messages", "id"), "member_id", memberId, "title", title,
                "content", content, "create_time", now()));
    }

    String storeFile(String dir, String fileName, String type, byte[] bytes) {
        String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')).toLowerCase() : "";
        if (!ext.matches("\\.[a-z0-9]{1,5}")) ext = type.startsWith("video") ? ".mp4" : ".png";
        String path = dir + "/" + (++fileSeq) + "_" + Long.toHexString(RANDOM.nextLong() & 0xffffffL) + ext;
        files.put(path, bytes);
        fileTypes.put(path, type);
        return path;
    }

    // ---- json helpers ----

    static int I(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return e.getAsInt();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static String S(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static List<String> L(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        JsonElement e = o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        return out;
    }

    static JsonArray arr(Collection<?> items) {
        return GSON.toJsonTree(items).getAsJsonArray();
    }

    /** Builds an object from key/value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    /** Copies the named keys of a row (missing ones are left out). */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k).deepCopy());
        return o;
    }

    /** Page (1-based) of rows turned into views: {list:[...], count:<all rows>}. */
    static JsonObject page(List<JsonObject> rows, int page, Function<JsonObject, JsonObject> view) {
        JsonArray list = new JsonArray();
        int from = (Math.max(page, 1) - 1) * PAGE_SIZE;
        for (int i = from; i < rows.size() && i < from + PAGE_SIZE; i++) list.add(view.apply(rows.get(i)));
        return o("list", list, "count", rows.size());
    }

    static JsonArray all(List<JsonObject> rows, Function<JsonObject, JsonObject> view) {
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) list.add(view.apply(row));
        return list;
    }

    /** Members in a row's id list (likes, voters). */
    static boolean has(JsonObject row, String key, int memberId) {
        return memberId != 0 && L(row, key).contains(String.valueOf(memberId));
    }

    static int count(JsonObject row, String key) {
        return row.has(key) ? row.getAsJsonArray(key).size() : 0;
    }

    /** Adds or removes the member in the row's id list; returns true when it is now in. */
    static boolean toggle(JsonObject row, String key, int memberId) {
        if (!row.has(key)) row.add(key, new JsonArray());
        JsonArray ids = row.getAsJsonArray(key);
        for (int i = 0; i < ids.size(); i++) {
            if (ids.get(i).getAsInt() == memberId) {
                ids.remove(i);
                return false;
            }
        }
        ids.add(memberId);
        return true;
    }

    /** Parses a form field that carries a JSON array of strings ("" or bad JSON -> empty). */
    static List<String> jsonList(String s) {
        List<String> out = new ArrayList<>();
        try {
            JsonElement e = JsonParser.parseString(s);
            if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        } catch (RuntimeException ignored) {
            // not a JSON array: nothing listed
        }
        return out;
    }

    static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String stamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
