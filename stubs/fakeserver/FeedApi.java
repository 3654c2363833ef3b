// Stand-in for the app's backend (the real one can't be had): home pages, banners, news, comments,
// the video/photo feed (cursor paging), shot applications and scenic spots.
package fakeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static fakeserver.Store.I;
import static fakeserver.Store.L;
import static fakeserver.Store.S;
import static fakeserver.Store.o;

final class FeedApi {
    /** Videos per batch of api/video/init. */
    static final int FEED_BATCH = 5;

    private FeedApi() {
    }

    static void register(FakeBackend b) {
        Store db = b.store;

        // ---- home ----
        b.on("api/article/getInfoByCode", r -> {
            JsonObject home = db.db.getAsJsonObject("home");
            if (!home.has(r.s("code"))) throw new FakeBackend.Fail("栏目不存在");
            JsonObject h = home.getAsJsonObject(r.s("code"));
            return o("images", r.urls(L(h, "images")), "intro", S(h, "intro"), "username", S(h, "username"),
                    "phone", S(h, "phone"));
        });
        b.on("api/adv/getAdv", r -> Store.all(db.where("banners", x -> S(x, "code").equals(r.s("code"))),
                x -> o("adv_image", r.url(S(x, "adv_image")), "adv_type", S(x, "adv_type"),
                        "adv_link", S(x, "adv_type").equals("out_link") ? r.url(S(x, "adv_link")) : S(x, "adv_link"))));

        // ---- news ----
        b.on("api/article/category", r -> Store.all(db.t("categories"), x -> Store.pick(x, "id", "name")));
        b.on("api/article/page", r -> {
            int cls = r.i("class_id");
            List<JsonObject> rows = db.where("news", n -> cls == 0 || I(n, "class_id") == cls);
            rows.sort((x, y) -> I(y, "id") - I(x, "id"));
            return Store.page(rows, r.page(), n -> news(r, n));
        });
        b.on("api/article/info", r -> {
            JsonObject n = db.need("news", "id", r.i("id"), "文章不存在");
            n.addProperty("show_num", I(n, "show_num") + 1);
            JsonObject v = news(r, n);
            v.addProperty("comment_num", db.where("comments", c -> I(c, "type") == 1 && I(c, "target") == I(n, "id")).size());
            v.addProperty("parise_num", Store.count(n, "likes"));
            v.addProperty("is_parise", Store.has(n, "likes", db.viewer(r)) ? 1 : 0);
            return v;
        });
        b.on("api/article/praise", r -> {
            JsonObject me = db.me(r);
            JsonObject n = db.need("news", "id", r.i("id"), "文章不存在");
            r.msg = Store.toggle(n, "likes", I(me, "member_id")) ? "点赞成功" : "已取消点赞";
            return null;
        });
        b.on("api/article/vrpage", r -> Store.page(db.t("vr"), r.page(),
                x -> o("id", I(x, "id"), "title", S(x, "title"), "image", r.url(S(x, "image")))));

        // ---- comments (type 0: on a video, type 1: on a news item) ----
        b.on("api/comment/page", r -> {
            int viewer = db.viewer(r), type = r.i("type"), target = r.i("id");
            List<JsonObject> top = db.where("comments", c -> I(c, "type") == type && I(c, "target") == target
                    && I(c, "reply_id") == 0);
            top.sort((x, y) -> I(y, "com_id") - I(x, "com_id"));
            return Store.page(top, r.page(), c -> {
                JsonObject v = comment(db, r, c, viewer);
                v.add("child", Store.all(db.where("comments", x -> I(x, "reply_id") == I(c, "com_id")),
                        x -> comment(db, r, x, viewer)));
                return v;
            });
        });
        b.on("api/comment/add", r -> {
            JsonObject me = db.me(r);
            int type = r.i("type"), target = r.i("video_id");
            if (r.s("content").isEmpty()) throw new FakeBackend.Fail("请输入评论内容");
            if (type == 1) db.need("news", "id", target, "文章不存在");
            else if (type == 0) db.need("videos", "video_id", target, "视频不存在");
            else throw new FakeBackend.Fail("评论类型不正确");
            int root = 0;
            if (r.i("reply_id") > 0) {
                JsonObject to = db.find("comments", "com_id", r.i("reply_id"));
                if (to == null || I(to, "type") != type || I(to, "target") != target) {
                    throw new FakeBackend.Fail("回复的评论不存在");
                }
                root = I(to, "reply_id") > 0 ? I(to, "reply_id") : I(to, "com_id");
            }
            db.insert("comments", o("com_id", db.nextId("comments", "com_id"), "type", type, "target", target,
                    "member_id", I(me, "member_id"), "reply_id", root, "content", r.s("content"),
                    "create_time", Store.now(), "likes", new JsonArray()));
            r.msg = "评论成功";
            return null;
        });
        b.on("api/comment/praise", r -> {
            JsonObject me = db.me(r);
            JsonObject c = db.need("comments", "com_id", r.i("id"), "评论不存在");
            r.msg = Store.toggle(c, "likes", I(me, "member_id")) ? "点赞成功" : "已取消点赞";
            return null;
        });

        // ---- videos and photo posts (status 0 待审核, 1 已发布, 2 未通过) ----
        // The feed pages by cursor: id=0&type=0 gives the newest batch; id=<last video_id>&type=1
        // gives the batch after it; an empty list means the end.
        b.on("api/video/init", r -> {
            int viewer = db.viewer(r), spot = r.i("spot_id");
            int cursor = r.i("type") == 1 ? r.i("id") : 0;
            String area = r.s("code").replaceFirst("(00)+$", "");
            List<JsonObject> rows = db.where("videos", v -> I(v, "status") == 1
                    && (spot <= 0 || I(v, "spot_id") == spot) && S(v, "city_code").startsWith(area)
                    && (cursor <= 0 || I(v, "video_id") < cursor));
            rows.sort((x, y) -> I(y, "video_id") - I(x, "video_id"));
            return o("list", Store.all(rows.subList(0, Math.min(FEED_BATCH, rows.size())), v -> video(db, r, v, viewer)));
        });
        b.on("api/video/praise", r -> {
            JsonObject me = db.me(r);
            JsonObject v = db.need("videos", "video_id", r.i("id"), "视频不存在");
            r.msg = Store.toggle(v, "likes", I(me, "member_id")) ? "点赞成功" : "已取消点赞";
            return null;
        });
        b.on("api/video/page", r -> {
            JsonObject me = db.me(r);
            int status = r.i("status");
            List<JsonObject> rows = db.where("videos", v -> I(v, "member_id") == I(me, "member_id")
                    && (status < 0 || I(v, "status") == status));
            rows.sort((x, y) -> I(y, "video_id") - I(x, "video_id"));
            return Store.page(rows, r.page(), v -> video(db, r, v, I(me, "member_id")));
        });
        b.on("api/video/myfollow", r -> {
            JsonObject me = db.me(r);
            List<JsonObject> rows = db.where("videos", v -> I(v, "status") == 1 && Store.has(v, "likes", I(me, "member_id")));
            rows.sort((x, y) -> I(y, "video_id") - I(x, "video_id"));
            return Store.page(rows, r.page(), v -> video(db, r, v, I(me, "member_id")));
        });
        b.on("api/video/delete", r -> {
            JsonObject me = db.me(r);
            Set<Integer> ids = ids(r.s("ids"));
            List<JsonObject> mine = db.where("videos", v -> I(v, "member_id") == I(me, "member_id")
                    && ids.contains(I(v, "video_id")));
            if (mine.isEmpty()) throw new FakeBackend.Fail("视频不存在");
            db.t("videos").removeAll(mine);
            Set<Integer> gone = mine.stream().map(v -> I(v, "video_id")).collect(Collectors.toSet());
            db.t("comments").removeIf(c -> I(c, "type") == 0 && gone.contains(I(c, "target")));
            r.msg = "删除成功";
            return null;
        });
        b.on("api/video/add", r -> {
            JsonObject me = db.me(r);
            int mode = r.i("show_mode");
            if (r.s("title").isEmpty()) throw new FakeBackend.Fail("请输入标题");
            List<String> thumb = new ArrayList<>();
            for (String s : Store.jsonList(r.s("thumb"))) thumb.add(Req.rel(s));
            String video = "";
            if (mode == 1) {
                if (thumb.isEmpty()) throw new FakeBackend.Fail("请上传图片");
            } else if (mode == 0) {
                if (!db.files.containsKey("vod/" + r.s("video_url"))) throw new FakeBackend.Fail("请上传视频");
                video = "vod/" + r.s("video_url");
            } else {
                throw new FakeBackend.Fail("发布类型不正确");
            }
            JsonObject spot = null;
            for (JsonObject s : db.t("spots")) if (S(s, "name").equals(r.s("spot_name"))) spot = s;
            boolean located = num(r.s("lat")) != 0 || num(r.s("lng")) != 0; // the app sends 0.0 without a fix
            int id = db.nextId("videos", "video_id");
            db.insert("videos", o("video_id", id, "member_id", I(me, "member_id"),
                    "spot_id", spot == null ? 0 : I(spot, "spot_id"), "spot_name", r.s("spot_name"),
                    "show_mode", mode, "title", r.s("title"), "video_url", video,
                    "video_cover", mode == 0 ? "media/cover_" + id + ".png" : "", "thumb", Store.arr(thumb),
                    "location", r.s("location"), "lat", located ? r.s("lat") : "", "lng", located ? r.s("lng") : "",
                    "city_code", spot == null ? "" : S(spot, "city_code"), "status", 0, "likes", new JsonArray(),
                    "create_time", Store.now()));
            r.msg = "提交成功，请等待审核";
            return null;
        });

        // ---- scenic spots ----
        b.on("api/spot/lists", r -> {
            String kw = r.s("keywords");
            List<JsonObject> rows = db.where("spots", s -> S(s, "name").contains(kw) || S(s, "address").contains(kw));
            return Store.page(rows, r.page(), s -> spot(r, s)).get("list");
        });
        b.on("api/spot/info", r -> {
            JsonObject s = db.need("spots", "spot_id", r.i("id"), "景点不存在");
            JsonObject v = spot(r, s);
            v.addProperty("content", S(s, "content"));
            return v;
        });
    }

    static Set<Integer> ids(String csv) {
        Set<Integer> ids = new HashSet<>();
        for (String s : csv.split(",")) if (s.trim().matches("\\d+")) ids.add(Integer.parseInt(s.trim()));
        return ids;
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject spot(Req r, JsonObject s) {
        return o("spot_id", I(s, "spot_id"), "name", S(s, "name"), "address", S(s, "address"),
                "image", r.url(S(s, "image")));
    }

    private static JsonObject news(Req r, JsonObject n) {
        JsonObject v = Store.pick(n, "id", "class_id", "show_mode", "title", "modify_time", "show_num", "transmit_num");
        v.addProperty("intro", S(n, "intro"));
        v.add("thumb", r.urls(L(n, "thumb")));
        v.addProperty("web_url", r.url("h5/news?id=" + I(n, "id")));
        v.addProperty("video_url", r.url(S(n, "video_url")));
        v.addProperty("video_cover", r.url(S(n, "video_cover")));
        return v;
    }

    private static JsonObject comment(Store db, Req r, JsonObject c, int viewer) {
        JsonObject u = db.user(I(c, "member_id"));
        return o("com_id", I(c, "com_id"), "member_id", I(c, "member_id"),
                "headimg", u == null ? "" : r.url(S(u, "headimg")), "nickname", u == null ? "已注销用户" : S(u, "nickname"),
                "content", S(c, "content"), "create_time", S(c, "create_time"),
                "praise_num", Store.count(c, "likes"), "is_parise", Store.has(c, "likes", viewer) ? 1 : 0);
    }

    static JsonObject video(Store db, Req r, JsonObject v, int viewer) {
        JsonObject u = db.user(I(v, "member_id"));
        JsonObject spot = db.find("spots", "spot_id", I(v, "spot_id"));
        JsonObject out = Store.pick(v, "title", "location", "lat", "lng");
        for (String k : new String[]{"video_id", "member_id", "spot_id", "show_mode", "status", "share_num", "view_num",
                "cart_num", "order_num"}) {
            out.addProperty(k, I(v, k));
        }
        out.addProperty("nickname", u == null ? "已注销用户" : S(u, "nickname"));
        out.addProperty("headimg", u == null ? "" : r.url(S(u, "headimg")));
        out.addProperty("video_url", r.url(S(v, "video_url")));
        out.addProperty("video_cover", r.url(S(v, "video_cover")));
        out.add("thumb", r.urls(L(v, "thumb")));
        out.addProperty("spot_name", spot != null ? S(spot, "name") : S(v, "spot_name"));
        out.addProperty("parise_num", Store.count(v, "likes"));
        out.addProperty("is_parise", Store.has(v, "likes", viewer) ? 1 : 0);
        out.addProperty("comment_num", db.where("comments", c -> I(c, "type") == 0 && I(c, "target") == I(v, "video_id")).size());
        out.addProperty("share_url", r.url("h5/video?id=" + I(v, "video_id")));
        for (String k : new String[]{"location", "lat", "lng"}) if (!out.has(k)) out.addProperty(k, "");
        return out;
    }
}
