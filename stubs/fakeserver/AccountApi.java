// Stand-in for the app's backend (the real one can't be had): log-in by SMS code, the user's
// profile, uploads, identity requests and their review by cluster heads, wallet and messages,
// roles and the version check.
package fakeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static fakeserver.Store.I;
import static fakeserver.Store.L;
import static fakeserver.Store.S;
import static fakeserver.Store.o;

final class AccountApi {
    private AccountApi() {
    }

    static void register(FakeBackend b) {
        Store db = b.store;

        // ---- log-in ----
        b.on("api/login/mobileCode", r -> {
            String mobile = r.s("mobile");
            if (!mobile.matches("1\\d{10}")) throw new FakeBackend.Fail("手机号格式不正确");
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) code.append(Store.RANDOM.nextInt(10));
            String key = Store.hex(16);
            db.sms.put(key, new String[]{mobile, code.toString()});
            db.lastSms.put(mobile, code.toString());
            r.msg = "验证码已发送";
            return o("code", code.toString(), "key", key);
        });
        b.on("api/login/mobile", r -> {
            String[] sent = db.sms.get(r.s("key"));
            if (sent == null || !sent[0].equals(r.s("mobile"))) throw new FakeBackend.Fail("请先获取验证码");
            if (!sent[1].equals(r.s("code"))) throw new FakeBackend.Fail("验证码错误");
            db.sms.remove(r.s("key"));
            JsonObject u = null;
            for (JsonObject x : db.t("users")) if (S(x, "mobile").equals(sent[0])) u = x;
            if (u == null) {
                u = db.insert("users", o("member_id", db.nextId("users", "member_id"), "mobile", sent[0],
                        "nickname", "用户" + sent[0].substring(7), "headimg", "", "birthday", "", "sex", 0, "age", 0,
                        "member_level", 0, "auth_status", -1, "role_id", 0, "cluster_id", 0, "balance_money", "0.00",
                        "images", new JsonArray(), "videos", new JsonArray(), "auth_images", new JsonArray()));
            }
            String token = Store.hex(20);
            db.tokens.put(token, I(u, "member_id"));
            r.msg = "登录成功";
            return o("token", token);
        });

        // ---- profile ----
        b.on("api/member/info", r -> {
            JsonObject u = db.me(r);
            JsonObject v = Store.pick(u, "member_id", "mobile", "nickname", "birthday", "sex", "age",
                    "member_level", "auth_status", "balance_money", "cluster_id");
            v.addProperty("id", I(u, "member_id"));
            v.addProperty("headimg", r.url(S(u, "headimg")));
            v.add("images", Store.arr(L(u, "images")));
            v.addProperty("member_level_name", I(u, "auth_status") == 1 ? db.roleName(I(u, "role_id")) : "");
            v.add("images_path", r.urls(L(u, "images")));
            v.add("videos", r.urls(L(u, "videos")));
            return v;
        });
        b.on("api/member/modifyinfo", r -> {
            JsonObject u = db.me(r);
            if (r.fields.containsKey("images")) replaceList(u, "images", Store.jsonList(r.s("images")), db);
            if (r.fields.containsKey("videos")) replaceList(u, "videos", Store.jsonList(r.s("videos")), db);
            r.msg = "修改成功";
            return null;
        });
        b.on("api/member/modifynickname", r -> {
            JsonObject u = db.me(r);
            if (r.s("nickname").isEmpty()) throw new FakeBackend.Fail("昵称不能为空");
            if (r.s("nickname").length() > 20) throw new FakeBackend.Fail("昵称不能超过20个字");
            u.addProperty("nickname", r.s("nickname"));
            r.msg = "修改成功";
            return null;
        });
        b.on("api/member/modifybirthday", r -> {
            JsonObject u = db.me(r);
            LocalDate day = date(r.s("birthday"));
            if (day == null || day.isAfter(LocalDate.now())) throw new FakeBackend.Fail("生日格式不正确");
            u.addProperty("birthday", r.s("birthday"));
            u.addProperty("age", Period.between(day, LocalDate.now()).getYears());
            r.msg = "修改成功";
            return null;
        });
        b.on("api/member/modifyheadimg", r -> {
            JsonObject u = db.me(r);
            if (r.s("headimg").isEmpty()) throw new FakeBackend.Fail("请上传头像");
            u.addProperty("headimg", Req.rel(r.s("headimg")));
            r.msg = "头像已更新";
            return null;
        });
        b.on("api/member/apply", r -> {
            JsonObject u = db.me(r);
            db.t("users").remove(u);
            db.tokens.values().removeIf(id -> id == I(u, "member_id"));
            db.t("cart").removeIf(c -> I(c, "member_id") == I(u, "member_id"));
            r.msg = "账号已注销";
            return null;
        });

        // ---- uploads ----
        FakeBackend.Handler upload = r -> {
            Req.Part f = r.files.get("file");
            if (f == null || f.bytes.length == 0) throw new FakeBackend.Fail("请选择文件");
            String path = db.storeFile("uploads", f.fileName, f.type, f.bytes);
            r.msg = "上传成功";
            return o("pic_path", path, "fullpath", r.url(path), "path", r.url(path));
        };
        b.on("api/upload/image", upload);
        b.on("api/upload/headimg", upload);
        b.on("api/upload/video", upload);
        b.on("api/upload/aliyunVideo", r -> {
            if (!r.s("ext").matches("(?i)mp4|mov|3gp|avi|mkv")) throw new FakeBackend.Fail("不支持的视频格式");
            String id = Store.hex(16);
            db.vodIds.add(id);
            return o("videoId", id, "uploadAuth", Store.hex(24), "uploadAddress", r.url("vod/" + id));
        });

        // ---- identity ----
        b.on("api/role/page", r -> Store.all(db.t("roles"), x -> Store.pick(x, "id", "name")));
        b.on("api/memberauth/apply", r -> {
            JsonObject u = db.me(r);
            if (I(u, "auth_status") == 1) throw new FakeBackend.Fail("您已通过认证");
            if (I(u, "auth_status") == 0) throw new FakeBackend.Fail("认证审核中，请耐心等待");
            if (r.s("auth_card_name").isEmpty()) throw new FakeBackend.Fail("请填写真实姓名");
            String card = r.s("auth_card_no").toUpperCase();
            LocalDate born = card.matches("\\d{17}[\\dX]") ? date(card.substring(6, 10) + "-" + card.substring(10, 12)
                    + "-" + card.substring(12, 14)) : null;
            if (born == null) throw new FakeBackend.Fail("身份证号格式不正确");
            if (r.s("auth_card_front").isEmpty() || r.s("auth_card_back").isEmpty()) {
                throw new FakeBackend.Fail("请上传身份证正反面");
            }
            String role = db.roleName(r.i("role_id"));
            if (role.isEmpty()) throw new FakeBackend.Fail("请选择身份");
            int cluster = 0;
            if (role.equals("群演")) {
                JsonObject head = db.user(r.i("cluster_id"));
                if (head == null || !isClusterHead(db, head)) throw new FakeBackend.Fail("请选择群头");
                cluster = r.i("cluster_id");
            }
            List<String> images = new ArrayList<>();
            for (String s : Store.jsonList(r.s("image"))) images.add(Req.rel(s));
            u.addProperty("auth_card_name", r.s("auth_card_name"));
            u.addProperty("auth_card_no", card);
            u.addProperty("auth_card_front", Req.rel(r.s("auth_card_front")));
            u.addProperty("auth_card_back", Req.rel(r.s("auth_card_back")));
            u.add("auth_images", Store.arr(images));
            u.addProperty("desc", r.s("desc"));
            u.addProperty("role_id", r.i("role_id"));
            u.addProperty("cluster_id", cluster);
            u.addProperty("sex", (card.charAt(16) - '0') % 2 == 1 ? 1 : 2);
            u.addProperty("age", Period.between(born, LocalDate.now()).getYears());
            u.addProperty("auth_status", 0);
            r.msg = "提交成功，请等待审核";
            return null;
        });
        // The cluster head (群头) reviews the extras who named them: pending (type 2), passed (1),
        // refused (3) or all (0). The row id is the extra's member_id.
        b.on("api/call/figurant_list", r -> {
            JsonObject me = db.me(r);
            int want = r.i("type") == 2 ? 0 : r.i("type") == 3 ? 2 : r.i("type") == 1 ? 1 : -2;
            String kw = r.s("keywords");
            List<JsonObject> rows = db.where("users", u -> I(u, "cluster_id") == I(me, "member_id")
                    && I(u, "auth_status") >= 0 && (want == -2 || I(u, "auth_status") == want)
                    && (kw.isEmpty() || S(u, "nickname").contains(kw) || S(u, "auth_card_name").contains(kw)));
            return Store.page(rows, r.page(), u -> o("id", I(u, "member_id"), "headimg", r.url(S(u, "headimg")),
                    "nickname", S(u, "nickname"), "sex", I(u, "sex"), "age", I(u, "age")));
        });
        b.on("api/call/figurantdetail", r -> {
            JsonObject u = db.user(r.i("member_id"));
            if (u == null || I(u, "auth_status") < 0) throw new FakeBackend.Fail("该群演不存在");
            return o("member_id", I(u, "member_id"), "headimg", r.url(S(u, "headimg")), "nickname", S(u, "nickname"),
                    "sex", I(u, "sex"), "age", I(u, "age"), "images_path", r.urls(L(u, "auth_images")),
                    "status", I(u, "auth_status"));
        });
        b.on("api/call/pass", r -> review(db, r, true));
        b.on("api/call/nopass", r -> review(db, r, false));
        b.on("api/call/cluster", r -> {
            String kw = r.s("keywords");
            List<JsonObject> rows = db.where("users", u -> isClusterHead(db, u) && S(u, "nickname").contains(kw));
            return Store.page(rows, r.page(), u -> o("member_id", I(u, "member_id"),
                    "nickname", S(u, "nickname"), "headimg", r.url(S(u, "headimg"))));
        });
        // New-media talents: verified users with the role 新媒体人才; auth_id is their member_id.
        b.on("api/member/getList", r -> Store.page(db.where("users", u -> isTalent(db, u)), r.page(), u -> talent(r, u)));
        b.on("api/member/memberInfo", r -> {
            JsonObject u = db.user(r.i("auth_id"));
            if (u == null || !isTalent(db, u)) throw new FakeBackend.Fail("该人才不存在");
            return talent(r, u);
        });

        // ---- wallet ----
        b.on("api/member/reward", r -> {
            JsonObject me = db.me(r);
            List<JsonObject> rows = db.where("rewards", x -> I(x, "member_id") == I(me, "member_id"));
            rows.sort((x, y) -> S(y, "create_time").compareTo(S(x, "create_time")));
            return Store.page(rows, r.page(), x -> Store.pick(x, "content", "create_time"));
        });
        b.on("api/memberwithdraw/transferType", r -> {
            db.me(r);
            return payTypes(db, r, "transfer_types");
        });
        b.on("api/memberwithdraw/apply", r -> {
            JsonObject me = db.me(r);
            BigDecimal amount = Store.money(r.s("apply_money"));
            if (amount == null || amount.signum() <= 0) throw new FakeBackend.Fail("请输入正确的提现金额");
            JsonObject type = payType(db, "transfer_types", r.s("transfer_type"));
            if (type == null) throw new FakeBackend.Fail("请选择提现方式");
            if (r.s("reanlname").isEmpty() || r.s("account_number").isEmpty()) throw new FakeBackend.Fail("请填写收款信息");
            if (!r.s("mobile").matches("1\\d{10}")) throw new FakeBackend.Fail("手机号格式不正确");
            BigDecimal balance = Store.money(S(me, "balance_money"));
            if (balance.compareTo(amount) < 0) throw new FakeBackend.Fail("余额不足");
            me.addProperty("balance_money", balance.subtract(amount).toPlainString());
            db.insert("withdrawals", o("id", db.nextId("withdrawals", "id"), "member_id", I(me, "member_id"),
                    "transfer_type", S(type, "code"), "transfer_type_name", S(type, "name"),
                    "apply_money", amount.toPlainString(), "reanlname", r.s("reanlname"),
                    "account_number", r.s("account_number"), "mobile", r.s("mobile"),
                    "apply_time", Store.now(), "status_name", "审核中"));
            db.insert("rewards", o("member_id", I(me, "member_id"), "content", "提现 -" + amount.toPlainString(),
                    "create_time", Store.now()));
            r.msg = "提现申请已提交";
            return null;
        });
        b.on("api/memberwithdraw/page", r -> {
            JsonObject me = db.me(r);
            List<JsonObject> rows = db.where("withdrawals", x -> I(x, "member_id") == I(me, "member_id"));
            rows.sort((x, y) -> I(y, "id") - I(x, "id"));
            return Store.page(rows, r.page(), x -> Store.pick(x, "id", "transfer_type_name", "apply_time",
                    "apply_money", "status_name"));
        });

        // ---- messages ----
        b.on("api/usermessage/page", r -> {
            JsonObject me = db.me(r);
            List<JsonObject> rows = db.where("messages", x -> I(x, "member_id") == I(me, "member_id"));
            rows.sort((x, y) -> I(y, "id") - I(x, "id"));
            return Store.page(rows, r.page(), x -> Store.pick(x, "id", "title", "create_time", "is_read"));
        });
        b.on("api/usermessage/info", r -> {
            JsonObject m = db.need("messages", "id", r.i("id"), "消息不存在");
            m.addProperty("is_read", 1);
            return Store.pick(m, "id", "title", "content", "create_time", "is_read");
        });

        // ---- version ----
        b.on("api/index/checkVersion", r -> {
            JsonObject v = Store.pick(db.db.getAsJsonObject("version"), "version", "version_code", "is_force");
            v.addProperty("apk_url", r.url(S(db.db.getAsJsonObject("version"), "apk_url")));
            return v;
        });
        // Test-only: POST test/version?version=N (optionally &version_code=S) raises or lowers the
        // version that api/index/checkVersion answers, so a test can make the app offer an update.
        b.on("test/version", r -> {
            if (!r.method.equals("POST") || r.i("version") <= 0) throw new FakeBackend.Fail("version=N required (POST)");
            JsonObject v = db.db.getAsJsonObject("version");
            v.addProperty("version", r.i("version"));
            if (!r.s("version_code").isEmpty()) v.addProperty("version_code", r.s("version_code"));
            r.msg = "version set to " + r.i("version");
            return null;
        });
    }

    /**
     * Profile lists: the sent list replaces the stored one (the app sends what its screen shows).
     * Video entries may be VOD ids, which are kept as their vod/ path; anything that is no video is
     * ignored.
     */
    private static void replaceList(JsonObject u, String key, List<String> sent, Store db) {
        List<String> items = new ArrayList<>();
        for (String s : sent) {
            String p = Req.rel(s);
            if (key.equals("videos")) {
                if (db.vodIds.contains(p)) p = "vod/" + p;
                if (!p.startsWith("vod/") && !p.endsWith(".mp4")) continue;
            }
            items.add(p);
        }
        u.add(key, Store.arr(items));
    }

    private static Object review(Store db, Req r, boolean pass) {
        JsonObject me = db.me(r);
        JsonObject u = db.user(r.i("id"));
        if (u == null || I(u, "cluster_id") != I(me, "member_id")) throw new FakeBackend.Fail("该群演不存在");
        if (I(u, "auth_status") != 0) throw new FakeBackend.Fail("该申请已处理");
        u.addProperty("auth_status", pass ? 1 : 2);
        if (pass) u.addProperty("member_level", I(u, "role_id"));
        db.notify(I(u, "member_id"), pass ? "认证已通过" : "认证未通过",
                "群头" + S(me, "nickname") + (pass ? "已通过您的群演认证。" : "未通过您的群演认证。"));
        r.msg = pass ? "已录取" : "已拒绝";
        return null;
    }

    private static boolean isClusterHead(Store db, JsonObject u) {
        return I(u, "auth_status") == 1 && db.roleName(I(u, "role_id")).equals("群头");
    }

    private static boolean isTalent(Store db, JsonObject u) {
        return I(u, "auth_status") == 1 && db.roleName(I(u, "role_id")).equals("新媒体人才");
    }

    private static JsonObject talent(Req r, JsonObject u) {
        return o("auth_id", I(u, "member_id"), "headimg", r.url(S(u, "headimg")),
                "auth_card_name", S(u, "auth_card_name"), "desc", S(u, "desc"), "image", r.urls(L(u, "auth_images")));
    }

    /** Pay or payout methods: {name, icon, code}; "code" is what comes back as pay_type/transfer_type. */
    static JsonArray payTypes(Store db, Req r, String table) {
        return Store.all(db.t(table), x -> o("name", S(x, "name"), "icon", r.url(S(x, "icon")), "code", S(x, "code")));
    }

    /** The method named by its code or by its display name, or null. */
    static JsonObject payType(Store db, String table, String codeOrName) {
        for (JsonObject x : db.t(table)) {
            if (S(x, "code").equals(codeOrName) || S(x, "name").equals(codeOrName)) return x;
        }
        return null;
    }

    static LocalDate date(String s) {
        try {
            return LocalDate.parse(s, DateTimeFormatter.ISO_LOCAL_DATE);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
