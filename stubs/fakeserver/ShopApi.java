// Stand-in for the app's backend (the real one can't be had): the scenic-spot cart (type 1 协拍,
// 2 代看), orders made from it (order_status 0 待支付, 1 待服务, 2 待评价, 3 已完成; order_type
// 1 带看, 2 协拍), payment parameters (a payment is never completed here), evaluations, and the
// service companies and staff with their comments (type 1 services, 3 spots).
package fakeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static fakeserver.Store.I;
import static fakeserver.Store.S;
import static fakeserver.Store.o;

final class ShopApi {
    private ShopApi() {
    }

    static void register(FakeBackend b) {
        Store db = b.store;

        // ---- cart ----
        b.on("api/spot/add", r -> {
            JsonObject me = db.me(r);
            JsonObject spot = db.need("spots", "spot_id", r.i("spot_id"), "景点不存在");
            int type = r.i("type");
            if (type != 1 && type != 2) throw new FakeBackend.Fail("请选择服务类型");
            for (JsonObject c : db.t("cart")) {
                if (I(c, "member_id") == I(me, "member_id") && I(c, "spot_id") == I(spot, "spot_id") && I(c, "type") == type) {
                    throw new FakeBackend.Fail("该景点已在清单中");
                }
            }
            db.insert("cart", o("id", db.nextId("cart", "id"), "member_id", I(me, "member_id"),
                    "spot_id", I(spot, "spot_id"), "type", type, "user_id", r.i("user_id"), "video_id", r.i("video_id")));
            JsonObject video = db.find("videos", "video_id", r.i("video_id"));
            if (video != null) video.addProperty("cart_num", I(video, "cart_num") + 1);
            r.msg = "添加成功";
            return null;
        });
        b.on("api/spot/cart", r -> {
            JsonObject me = db.me(r);
            List<JsonObject> rows = db.where("cart", c -> I(c, "member_id") == I(me, "member_id") && I(c, "type") == r.i("type"));
            JsonArray list = new JsonArray();
            for (JsonObject c : rows) {
                JsonObject spot = db.find("spots", "spot_id", I(c, "spot_id"));
                if (spot == null) continue;
                JsonObject v = Store.pick(spot, "spot_id", "name", "total", "money2", "front_money", "money1");
                v.addProperty("id", I(c, "id"));
                v.addProperty("type", I(c, "type"));
                v.addProperty("image", r.url(S(spot, "image")));
                list.add(v);
            }
            return o("list", list, "rule", S(db.db.getAsJsonObject("rules"), String.valueOf(r.i("type"))));
        });
        b.on("api/spot/delete", r -> {
            JsonObject me = db.me(r);
            Set<Integer> ids = FeedApi.ids(r.s("ids"));
            if (!db.t("cart").removeIf(c -> I(c, "member_id") == I(me, "member_id") && ids.contains(I(c, "id")))) {
                throw new FakeBackend.Fail("请选择要删除的景点");
            }
            r.msg = "删除成功";
            return null;
        });

        // ---- orders ----
        b.on("api/order/create", r -> {
            JsonObject me = db.me(r);
            int type = r.i("type"), num = r.i("num");
            Set<Integer> ids = FeedApi.ids(r.s("ids"));
            List<JsonObject> items = db.where("cart", c -> I(c, "member_id") == I(me, "member_id")
                    && ids.contains(I(c, "id")) && I(c, "type") == type);
            if (items.isEmpty() || items.size() != ids.size()) throw new FakeBackend.Fail("请选择景点");
            LocalDate day = AccountApi.date(r.s("subscribe_time"));
            if (day == null || day.isBefore(LocalDate.now())) throw new FakeBackend.Fail("请选择服务时间");
            if (num < 1 || num > 100) throw new FakeBackend.Fail("请选择服务人数");
            JsonObject company = db.find("companies", "id", r.i("service_company_id"));
            if (company == null) throw new FakeBackend.Fail("请选择服务机构");
            JsonObject staff = db.find("staff", "id", r.i("service_staff_id"));
            if (staff == null || I(staff, "company_id") != I(company, "id")) throw new FakeBackend.Fail("请选择服务人员");
            JsonArray goods = new JsonArray();
            BigDecimal money = BigDecimal.ZERO.setScale(2);
            for (JsonObject c : items) {
                JsonObject spot = db.find("spots", "spot_id", I(c, "spot_id"));
                goods.add(o("spot_id", I(spot, "spot_id"), "name", S(spot, "name"), "image", S(spot, "image"),
                        "total_money", S(spot, type == 1 ? "total" : "money2"), "score", 0, "comment", ""));
                money = money.add(Store.money(S(spot, "front_money")));
                JsonObject video = db.find("videos", "video_id", I(c, "video_id"));
                if (video != null) video.addProperty("order_num", I(video, "order_num") + 1);
            }
            db.t("cart").removeAll(items);
            int id = db.nextId("orders", "order_id");
            String stamp = Store.stamp();
            JsonObject order = db.insert("orders", o("order_id", id, "order_no", "NO" + stamp + id,
                    "out_trade_no", "T" + stamp + id, "member_id", I(me, "member_id"), "order_type", type == 2 ? 1 : 2,
                    "order_status", 0, "goods", goods, "subscribe_time", r.s("subscribe_time"), "num", num,
                    "service_company_id", I(company, "id"), "service_staff_id", I(staff, "id"),
                    "money", money.toPlainString(), "remark", "", "create_time", Store.now(), "pay_time", ""));
            r.msg = "下单成功";
            return o("out_trade_no", S(order, "out_trade_no"), "order_id", id);
        });
        b.on("api/order/lists", r -> {
            JsonObject me = db.me(r);
            int status = r.i("order_status");
            List<JsonObject> rows = db.where("orders", x -> I(x, "member_id") == I(me, "member_id")
                    && (status < 0 || status > 3 || I(x, "order_status") == status));
            rows.sort((x, y) -> I(y, "order_id") - I(x, "order_id"));
            return Store.page(rows, r.page(), x -> order(db, r, x));
        });
        b.on("api/order/detail", r -> order(db, r, myOrder(db, db.me(r), r.i("order_id"))));
        b.on("api/order/evaluate", r -> {
            JsonObject me = db.me(r);
            JsonObject order = myOrder(db, me, r.i("order_id"));
            if (I(order, "order_status") != 2) throw new FakeBackend.Fail("该订单不能评价");
            JsonArray goods = order.getAsJsonArray("goods");
            List<JsonObject> spots = new ArrayList<>();
            JsonElement sent = parse(r.s("spot"));
            if (sent != null && sent.isJsonArray()) sent.getAsJsonArray().forEach(e -> spots.add(e.getAsJsonObject()));
            if (spots.size() != goods.size()) throw new FakeBackend.Fail("请对景点评分、填写你的评语");
            JsonElement company = parse(r.s("company")), staff = parse(r.s("staff"));
            List<JsonObject> all = new ArrayList<>(spots);
            if (company == null || !company.isJsonObject() || staff == null || !staff.isJsonObject()) {
                throw new FakeBackend.Fail("请对服务机构和服务人员评分");
            }
            all.add(company.getAsJsonObject());
            all.add(staff.getAsJsonObject());
            for (JsonObject e : all) {
                if (I(e, "score") < 1 || I(e, "score") > 5 || S(e, "content").trim().isEmpty()) {
                    throw new FakeBackend.Fail("请评分并填写评语");
                }
            }
            if (I(all.get(spots.size()), "service_id") != I(order, "service_company_id")
                    || I(all.get(spots.size() + 1), "service_id") != I(order, "service_staff_id")) {
                throw new FakeBackend.Fail("评价对象与订单不符");
            }
            for (JsonObject e : spots) {
                JsonObject good = null;
                for (JsonElement g : goods) if (I(g.getAsJsonObject(), "spot_id") == I(e, "service_id")) good = g.getAsJsonObject();
                if (good == null) throw new FakeBackend.Fail("评价对象与订单不符");
                good.addProperty("score", I(e, "score"));
                good.addProperty("comment", S(e, "content"));
            }
            for (int i = 0; i < all.size(); i++) {
                JsonObject e = all.get(i);
                db.insert("service_comments", o("type", i < spots.size() ? 3 : 1, "service_id", I(e, "service_id"),
                        "member_id", I(me, "member_id"), "score", I(e, "score"), "content", S(e, "content"),
                        "create_time", Store.now()));
            }
            order.addProperty("order_status", 3);
            r.msg = "评价成功";
            return null;
        });

        // ---- payment: parameters for the Alipay / WeChat stand-ins; nothing is ever paid here ----
        b.on("api/pay/type", r -> AccountApi.payTypes(db, r, "pay_types"));
        b.on("api/pay/pay", r -> {
            JsonObject me = db.me(r);
            String tradeNo = r.s("out_trade_no");
            String subject = null, amount = null;
            for (JsonObject x : db.t("orders")) {
                if (S(x, "out_trade_no").equals(tradeNo) && I(x, "member_id") == I(me, "member_id")) {
                    if (I(x, "order_status") != 0) throw new FakeBackend.Fail("订单已支付");
                    subject = "景点服务订单" + S(x, "order_no");
                    amount = S(x, "money");
                }
            }
            for (JsonObject x : db.t("fees")) {
                if (S(x, "out_trade_no").equals(tradeNo) && I(x, "member_id") == I(me, "member_id")) {
                    if (I(x, "paid") != 0) throw new FakeBackend.Fail("订单已支付");
                    subject = S(x, "subject");
                    amount = S(x, "money");
                }
            }
            if (subject == null) throw new FakeBackend.Fail("订单不存在");
            JsonObject type = AccountApi.payType(db, "pay_types", r.s("pay_type"));
            if (type == null) throw new FakeBackend.Fail("请选择支付方式");
            JsonObject cfg = db.db.getAsJsonObject("pay_config");
            String key = S(cfg, "sign_key");
            long now = System.currentTimeMillis() / 1000;
            if (S(type, "code").equals("alipay")) {
                Map<String, String> p = new TreeMap<>();
                p.put("app_id", S(cfg, "alipay_app_id"));
                p.put("biz_content", o("out_trade_no", tradeNo, "total_amount", amount, "subject", subject,
                        "product_code", "QUICK_MSECURITY_PAY").toString());
                p.put("charset", "utf-8");
                p.put("method", "alipay.trade.app.pay");
                p.put("sign_type", "RSA2");
                p.put("timestamp", Store.now());
                p.put("version", "1.0");
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, String> e : p.entrySet()) sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(enc(e.getValue()));
                // The parameters declare sign_type RSA2, which in Alipay's app-pay protocol means
                // an SHA256withRSA signature made with the merchant's private key; this code
                // instead signs with a Base64 SHA-256 digest of the encoded query string with
                // sign_key appended, so Alipay would not accept the signature.
                String sign = Base64.getEncoder().encodeToString(digest("SHA-256", sb + key));
                return o("alipay", sb + "&sign=" + enc(sign));
            }
            Map<String, String> p = new TreeMap<>();
            p.put("appid", S(cfg, "wechat_app_id"));
            p.put("partnerid", S(cfg, "mch_id"));
            // This prepayid is made up locally from a timestamp and random hex, whereas WeChat Pay
            // issues a prepay id from its own unified-order call, so the WeChat client would not
            // recognise it.
            p.put("prepayid", "wx" + Store.stamp() + Store.hex(8));
            p.put("package", "Sign=WXPay");
            p.put("noncestr", Store.hex(16));
            p.put("timestamp", String.valueOf(now));
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : p.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            StringBuilder sign = new StringBuilder();
            for (byte x : digest("MD5", sb + "key=" + key)) sign.append(String.format("%02X", x));
            p.put("sign", sign.toString());
            return o("wechat", Store.GSON.toJsonTree(p).toString());
        });

        // ---- services ----
        b.on("api/service/page", r -> {
            List<JsonObject> rows = db.where("service_comments", c -> I(c, "type") == r.i("type")
                    && I(c, "service_id") == r.i("service_id"));
            rows.sort((x, y) -> S(y, "create_time").compareTo(S(x, "create_time")));
            return Store.page(rows, r.page(), c -> {
                JsonObject u = db.user(I(c, "member_id"));
                return o("headimg", u == null ? "" : r.url(S(u, "headimg")), "nickname", u == null ? "已注销用户" : S(u, "nickname"),
                        "content", S(c, "content"), "create_time", S(c, "create_time"), "score", I(c, "score"),
                        "member_level_name", u != null && I(u, "auth_status") == 1 ? db.roleName(I(u, "role_id")) : "");
            });
        });
        b.on("api/service/companyList", r -> Store.all(db.t("companies"), x -> service(db, r, x)));
        b.on("api/service/companyDetail", r -> service(db, r, db.need("companies", "id", r.i("id"), "服务机构不存在")));
        b.on("api/service/staffList", r -> Store.all(db.where("staff", x -> r.i("company_id") == 0
                || I(x, "company_id") == r.i("company_id")), x -> service(db, r, x)));
        b.on("api/service/staffDetail", r -> service(db, r, db.need("staff", "id", r.i("id"), "服务人员不存在")));
    }

    private static JsonObject myOrder(Store db, JsonObject me, int orderId) {
        JsonObject x = db.find("orders", "order_id", orderId);
        if (x == null || I(x, "member_id") != I(me, "member_id")) throw new FakeBackend.Fail("订单不存在");
        return x;
    }

    private static JsonObject order(Store db, Req r, JsonObject x) {
        JsonObject v = Store.pick(x, "order_id", "order_no", "out_trade_no", "money", "order_type", "order_status",
                "subscribe_time", "num", "service_company_id", "service_staff_id", "remark", "create_time", "pay_time");
        v.addProperty("order_type_str", I(x, "order_type") == 1 ? "带看订单" : "协拍订单");
        JsonArray goods = new JsonArray();
        for (JsonElement g : x.getAsJsonArray("goods")) {
            JsonObject item = g.getAsJsonObject().deepCopy();
            item.addProperty("image", r.url(S(item, "image")));
            goods.add(item);
        }
        v.add("order_goods", goods);
        JsonObject company = db.find("companies", "id", I(x, "service_company_id"));
        JsonObject staff = db.find("staff", "id", I(x, "service_staff_id"));
        v.addProperty("service_company_name", company == null ? "" : S(company, "username"));
        v.addProperty("service_company_headimg", company == null ? "" : r.url(S(company, "headimg")));
        v.addProperty("service_staff_name", staff == null ? "" : S(staff, "username"));
        v.addProperty("service_staff_headimg", staff == null ? "" : r.url(S(staff, "headimg")));
        return v;
    }

    /** A company or a staff member; score is the average of its comments (5.0 with none). */
    private static JsonObject service(Store db, Req r, JsonObject x) {
        JsonObject v = Store.pick(x, "id", "company_id", "username", "label", "service_num", "work_year", "intro");
        v.addProperty("headimg", r.url(S(x, "headimg")));
        List<JsonObject> rated = db.where("service_comments", c -> I(c, "type") == 1 && I(c, "service_id") == I(x, "id"));
        double avg = rated.stream().mapToInt(c -> I(c, "score")).average().orElse(5.0);
        v.addProperty("score", String.format(java.util.Locale.ROOT, "%.1f", avg));
        if (!v.has("label")) v.addProperty("label", "");
        return v;
    }

    private static JsonElement parse(String s) {
        try {
            return JsonParser.parseString(s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] digest(String algorithm, String s) {
        try {
            return MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
