// Stand-in for the app's backend (the real one can't be had): casting calls (status 1 报名中,
// 2 面试中, 3 拉票中, 4 已结束, 5 报名结束; type_id 1 roles, 2 extras) with their roles, sign-ups
// (status 0 待审核, 1 通过, 2 未通过; sign_status 1 = signed in at the interview), votes and the
// cluster head's view of the calls their extras joined.
package fakeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static fakeserver.Store.I;
import static fakeserver.Store.L;
import static fakeserver.Store.S;
import static fakeserver.Store.o;

final class CallApi {
    private CallApi() {
    }

    static void register(FakeBackend b) {
        Store db = b.store;

        b.on("api/call/page", r -> {
            int type = r.i("type_id");
            String area = r.s("code").replaceFirst("(00)+$", "");
            List<JsonObject> rows = db.where("calls", c -> (type == 0 || I(c, "type_id") == type)
                    && S(c, "city_code").startsWith(area));
            rows.sort((x, y) -> I(y, "call_id") - I(x, "call_id"));
            return Store.page(rows, r.page(), c -> call(db, r, c));
        });
        b.on("api/call/info", r -> {
            JsonObject c = db.need("calls", "call_id", r.i("id"), "招募不存在");
            JsonObject v = call(db, r, c);
            JsonArray child = new JsonArray();
            for (JsonObject role : roles(c)) {
                JsonObject x = Store.pick(role, "call_actor_id", "money", "sex", "actor_role", "actor_post", "introduce");
                x.addProperty("call_id", I(c, "call_id"));
                x.addProperty("count", db.where("applies", a -> I(a, "call_actor_id") == I(role, "call_actor_id")).size());
                child.add(x);
            }
            v.add("child", child);
            List<JsonObject> top = db.where("applies", a -> I(a, "call_id") == I(c, "call_id") && I(a, "status") == 1);
            top.sort((x, y) -> Store.count(y, "voters") - Store.count(x, "voters"));
            v.add("top", Store.all(top.subList(0, Math.min(3, top.size())), a -> applicant(db, r, a)));
            return v;
        });
        b.on("api/call/add", r -> {
            JsonObject me = db.me(r);
            if (I(me, "auth_status") != 1) throw new FakeBackend.Fail("请先完成实名认证");
            JsonObject c = db.need("calls", "call_id", r.i("call_id"), "招募不存在");
            if (I(c, "status") != 1) throw new FakeBackend.Fail("报名已结束");
            JsonObject role = null;
            for (JsonObject x : roles(c)) if (I(x, "call_actor_id") == r.i("call_actor_id")) role = x;
            if (role == null) throw new FakeBackend.Fail("角色不存在");
            if (I(c, "type_id") == 2 && I(me, "member_level") != 1) throw new FakeBackend.Fail("只有群演才能报名哦");
            int sex = r.i("sex"), age = r.i("age");
            if (r.s("username").isEmpty()) throw new FakeBackend.Fail("请填写姓名");
            if (sex != 1 && sex != 2) throw new FakeBackend.Fail("请选择性别");
            if (age < 1 || age > 100) throw new FakeBackend.Fail("请选择年龄");
            if (I(role, "sex") != 0 && I(role, "sex") != sex) {
                throw new FakeBackend.Fail(I(role, "sex") == 1 ? "该角色仅限男性报名" : "该角色仅限女性报名");
            }
            for (JsonObject a : db.t("applies")) {
                if (I(a, "member_id") == I(me, "member_id") && I(a, "call_actor_id") == I(role, "call_actor_id")) {
                    throw new FakeBackend.Fail("您已报名该角色");
                }
            }
            List<String> url = new ArrayList<>();
            for (String s : Store.jsonList(r.s("url"))) url.add(Req.rel(s));
            String video = db.files.containsKey("vod/" + r.s("video_url")) ? "vod/" + r.s("video_url") : "";
            int id = db.nextId("applies", "apply_id");
            JsonObject a = db.insert("applies", o("apply_id", id, "call_id", I(c, "call_id"),
                    "call_actor_id", I(role, "call_actor_id"), "member_id", I(me, "member_id"), "username", r.s("username"),
                    "sex", sex, "age", age, "url", Store.arr(url), "video_url", video, "desc", r.s("desc"),
                    "status", 0, "sign_status", 0, "voters", new JsonArray(), "create_time", Store.now()));
            BigDecimal fee = Store.money(S(role, "money"));
            String tradeNo = "";
            if (fee != null && fee.signum() > 0) {
                tradeNo = "S" + Store.stamp() + id;
                db.insert("fees", o("out_trade_no", tradeNo, "member_id", I(me, "member_id"), "apply_id", id,
                        "money", fee.toPlainString(), "subject", "报名费-" + S(c, "title"), "paid", 0));
                a.addProperty("out_trade_no", tradeNo);
            }
            db.notify(I(me, "member_id"), "报名已提交", "您已报名《" + S(c, "title") + "》" + S(role, "actor_post") + "。");
            r.msg = "报名成功";
            return o("is_pay", tradeNo.isEmpty() ? 0 : 1, "out_trade_no", tradeNo, "apply_id", id);
        });
        // Applicants for one role; type 1 lists only those who passed review. Ordered by votes.
        b.on("api/call/enroll", r -> {
            String kw = r.s("keywords");
            boolean passed = r.i("type") == 1;
            List<JsonObject> rows = db.where("applies", a -> I(a, "call_actor_id") == r.i("call_actor_id")
                    && (!passed || I(a, "status") == 1) && (kw.isEmpty() || S(a, "username").contains(kw)
                    || nickname(db, a).contains(kw)));
            rows.sort((x, y) -> Store.count(y, "voters") - Store.count(x, "voters"));
            return Store.page(rows, r.page(), a -> applicant(db, r, a));
        });
        b.on("api/call/enroll_detail", r -> {
            JsonObject a = db.need("applies", "apply_id", r.i("apply_id"), "报名不存在");
            JsonObject v = applicant(db, r, a);
            v.add("url", r.urls(L(a, "url")));
            v.addProperty("video_url", r.url(S(a, "video_url")));
            for (String k : new String[]{"call_id", "call_actor_id", "username", "sex", "age", "desc", "sign_status"}) {
                if (a.has(k)) v.add(k, a.get(k));
            }
            v.addProperty("is_vote", Store.has(a, "voters", db.viewer(r)) ? 1 : 0);
            return v;
        });
        b.on("api/call/vote", r -> {
            JsonObject me = db.me(r);
            JsonObject a = db.need("applies", "apply_id", r.i("apply_id"), "报名不存在");
            if (I(db.find("calls", "call_id", I(a, "call_id")), "status") != 3) throw new FakeBackend.Fail("当前不在拉票阶段");
            if (Store.has(a, "voters", I(me, "member_id"))) throw new FakeBackend.Fail("您已投过票");
            Store.toggle(a, "voters", I(me, "member_id"));
            r.msg = "投票成功";
            return o("vote_num", Store.count(a, "voters"));
        });
        // Interview sign-in: by the applicant, their cluster head or the call's cluster head.
        b.on("api/call/signin", r -> {
            JsonObject me = db.me(r);
            JsonObject a = db.need("applies", "apply_id", r.i("apply_id"), "报名不存在");
            JsonObject who = db.user(I(a, "member_id"));
            int myId = I(me, "member_id");
            if (myId != I(a, "member_id") && (who == null || I(who, "cluster_id") != myId)
                    && I(db.find("calls", "call_id", I(a, "call_id")), "cluster_id") != myId) {
                throw new FakeBackend.Fail("无权为该报名签到");
            }
            if (I(a, "status") != 1) throw new FakeBackend.Fail("报名未通过审核，不能签到");
            if (I(a, "sign_status") == 1) throw new FakeBackend.Fail("已签到");
            a.addProperty("sign_status", 1);
            r.msg = "签到成功";
            return null;
        });
        // My sign-ups: status 0 待审核, 1 进行中, 2 已结束 (else all); type 0 role calls, 1 extras calls.
        b.on("api/call/lists", r -> {
            JsonObject me = db.me(r);
            int want = r.i("status"), typeId = r.i("type") == 1 ? 2 : 1;
            List<JsonObject> rows = db.where("applies", a -> {
                if (I(a, "member_id") != I(me, "member_id")) return false;
                JsonObject c = db.find("calls", "call_id", I(a, "call_id"));
                int shown = shown(db, a, c);
                boolean inTab = want == 0 ? shown <= 1 : want == 1 ? shown >= 2 && shown <= 4 : want != 2 || shown >= 5;
                return c != null && I(c, "type_id") == typeId && inTab;
            });
            rows.sort((x, y) -> I(y, "apply_id") - I(x, "apply_id"));
            return Store.page(rows, r.page(), a -> {
                JsonObject c = db.find("calls", "call_id", I(a, "call_id"));
                JsonObject role = role(c, I(a, "call_actor_id"));
                int shown = shown(db, a, c);
                return o("apply_id", I(a, "apply_id"), "call_id", I(c, "call_id"), "image", r.url(S(c, "image")),
                        "title", S(c, "title"), "call_actor", S(role, "actor_role") + "：" + S(role, "actor_post"),
                        "create_time", S(a, "create_time"), "money", S(role, "money"), "status", shown,
                        "status_str", new String[]{"待支付", "待审核", "待面试", "已面试", "拉票中", "未通过", "已结束"}[shown],
                        "out_trade_no", S(a, "out_trade_no"));
            });
        });
        // Interview notices: my passed sign-ups; status 0 待面试, 1 已签到, -1 all.
        b.on("api/call/sigin_lists", r -> {
            JsonObject me = db.me(r);
            int want = r.i("status");
            List<JsonObject> rows = db.where("applies", a -> I(a, "member_id") == I(me, "member_id")
                    && I(a, "status") == 1 && (want < 0 || I(a, "sign_status") == want));
            rows.sort((x, y) -> I(y, "apply_id") - I(x, "apply_id"));
            return Store.page(rows, r.page(), a -> {
                JsonObject c = db.find("calls", "call_id", I(a, "call_id"));
                JsonObject v = Store.pick(c, "call_id", "title", "address", "start_time", "end_time");
                v.addProperty("apply_id", I(a, "apply_id"));
                v.addProperty("image", r.url(S(c, "image")));
                v.addProperty("status", I(a, "sign_status"));
                v.addProperty("status_str", I(a, "sign_status") == 1 ? "已签到" : "待面试");
                return v;
            });
        });
        // A cluster head's calls: those run by the cluster or joined by its extras.
        b.on("api/call/call_figurant", r -> {
            int cluster = r.i("cluster_id");
            List<JsonObject> rows = db.where("calls", c -> I(c, "type_id") == 2 && (I(c, "cluster_id") == cluster
                    || !fromCluster(db, I(c, "call_id"), cluster).isEmpty()));
            rows.sort((x, y) -> I(y, "call_id") - I(x, "call_id"));
            return Store.page(rows, r.page(), c -> call(db, r, c));
        });
        b.on("api/call/call_figurant_enroll", r -> {
            db.me(r);
            db.need("calls", "call_id", r.i("call_id"), "招募不存在");
            return Store.page(fromCluster(db, r.i("call_id"), r.i("cluster_id")), r.page(), a -> applicant(db, r, a));
        });
    }

    /** What a sign-up shows in "my sign-ups": an index into the status_str table above. */
    private static int shown(Store db, JsonObject a, JsonObject c) {
        JsonObject fee = null;
        for (JsonObject f : db.t("fees")) if (I(f, "apply_id") == I(a, "apply_id")) fee = f;
        if (fee != null && I(fee, "paid") == 0) return 0;
        if (I(a, "status") == 0) return 1;
        if (I(a, "status") == 2) return 5;
        if (c == null || I(c, "status") >= 4) return 6;
        if (I(c, "status") == 3) return 4;
        return I(a, "sign_status") == 1 ? 3 : 2;
    }

    private static List<JsonObject> fromCluster(Store db, int callId, int cluster) {
        return db.where("applies", a -> I(a, "call_id") == callId && db.user(I(a, "member_id")) != null
                && I(db.user(I(a, "member_id")), "cluster_id") == cluster);
    }

    private static List<JsonObject> roles(JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        c.getAsJsonArray("roles").forEach(x -> out.add(x.getAsJsonObject()));
        return out;
    }

    private static JsonObject role(JsonObject c, int callActorId) {
        for (JsonObject x : roles(c)) if (I(x, "call_actor_id") == callActorId) return x;
        return new JsonObject();
    }

    private static String nickname(Store db, JsonObject a) {
        JsonObject u = db.user(I(a, "member_id"));
        return u == null ? S(a, "username") : S(u, "nickname");
    }

    private static JsonObject applicant(Store db, Req r, JsonObject a) {
        JsonObject u = db.user(I(a, "member_id"));
        return o("apply_id", I(a, "apply_id"), "member_id", I(a, "member_id"),
                "headimg", u == null ? "" : r.url(S(u, "headimg")), "nickname", nickname(db, a),
                "vote_num", Store.count(a, "voters"), "status", I(a, "status"));
    }

    static JsonObject call(Store db, Req r, JsonObject c) {
        JsonObject v = Store.pick(c, "call_id", "type_id", "title", "label", "address", "city_code", "start_time",
                "end_time", "status", "extra_actor_money", "rule_content");
        v.addProperty("image", r.url(S(c, "image")));
        v.addProperty("role_count", c.getAsJsonArray("roles").size());
        v.addProperty("count", db.where("applies", a -> I(a, "call_id") == I(c, "call_id")).size());
        return v;
    }
}
