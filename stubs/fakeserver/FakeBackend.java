// Stand-in for the app's backend (the real one can't be had): a small working replacement of the
// server behind IBaseApi, on the JDK's HttpServer with Gson, holding its state in memory (seeded
// from seed.json next to this file). Answers are {"code":1,"msg":..,"data":..} or
// {"code":0,"msg":<reason>}. Besides the api/ paths it serves:
//   GET  media/<name>      generated placeholder media for the seed (PNG for images, bytes otherwise)
//   GET  uploads/<file>    bytes stored by api/upload/*
//   PUT|POST vod/<videoId> the VOD upload address handed out by api/upload/aliyunVideo (raw body or
//                          a multipart part "file"); GET vod/<videoId> then returns the video
//   GET  h5/agreement?type=user|privacy, h5/news?id=, h5/vote?id=, h5/video?id=  small HTML pages
//   POST test/version?version=N[&version_code=S]  test-only: changes what api/index/checkVersion says
package fakeserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class FakeBackend {
    /** Handles one api path; returns the answer's data (null for none) or throws Fail. */
    interface Handler {
        Object handle(Req r);
    }

    /** A refused call: answered as {"code":0,"msg":<message>}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String msg) {
            super(msg);
        }
    }

    private static final String JSON = "application/json; charset=utf-8";

    final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer server;
    private final ExecutorService pool;

    private FakeBackend(int port) throws IOException {
        AccountApi.register(this);
        FeedApi.register(this);
        CallApi.register(this);
        ShopApi.register(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, task -> {
            Thread t = new Thread(task, "fakeserver");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts a fresh server (state from the seed) on 127.0.0.1:port; port 0 picks a free one. */
    public static FakeBackend start(int port) throws IOException {
        return new FakeBackend(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued for a mobile by api/login/mobileCode (null if none). */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            return store.lastSms.get(mobile);
        }
    }

    public static void main(String[] args) throws Exception {
        FakeBackend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("fakeserver listening on " + b.baseUrl());
        Thread.currentThread().join();
    }

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    // ---- dispatch ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex, baseUrl());
            Handler h = routes.get(r.path);
            if (h != null) {
                send(ex, 200, JSON, answer(h, r));
                return;
            }
            synchronized (store) {
                if (serveFile(ex, r)) return;
            }
            send(ex, 404, JSON, Store.o("code", 0, "msg", "接口不存在").toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, JSON, Store.o("code", 0, "msg", "服务器错误").toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private byte[] answer(Handler h, Req r) {
        JsonObject out;
        synchronized (store) {
            try {
                Object data = h.handle(r);
                out = Store.o("code", 1, "msg", r.msg);
                if (data != null) {
                    out.add("data", data instanceof JsonElement ? (JsonElement) data : Store.GSON.toJsonTree(data));
                }
            } catch (Fail f) {
                out = Store.o("code", 0, "msg", f.getMessage());
            }
        }
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }

    private boolean serveFile(HttpExchange ex, Req r) throws IOException {
        String p = r.path;
        boolean write = r.method.equals("PUT") || r.method.equals("POST");
        if (p.startsWith("vod/") && write) {
            if (!store.vodIds.contains(p.substring(4))) return false;
            Req.Part part = r.files.get("file");
            byte[] bytes = part != null ? part.bytes : r.body;
            JsonObject out = bytes.length == 0 ? Store.o("code", 0, "msg", "文件为空")
                    : Store.o("code", 1, "msg", "上传成功", "data", Store.o("videoId", p.substring(4)));
            if (bytes.length > 0) {
                store.files.put(p, bytes);
                store.fileTypes.put(p, "video/mp4");
            }
            send(ex, bytes.length == 0 ? 400 : 200, JSON, out.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        }
        byte[] stored = store.files.get(p);
        if (stored != null) {
            send(ex, 200, store.fileTypes.get(p), stored);
        } else if (p.startsWith("media/") && p.length() > 6) {
            boolean image = p.matches(".*\\.(png|jpe?g|gif|webp)$");
            send(ex, 200, image ? "image/png" : p.endsWith(".mp4") ? "video/mp4" : "application/octet-stream",
                    image ? png(p) : bytes(p));
        } else if (p.startsWith("h5/") && page(r) != null) {
            send(ex, 200, "text/html; charset=utf-8", page(r).getBytes(StandardCharsets.UTF_8));
        } else {
            return false;
        }
        return true;
    }

    /** The small HTML pages the app opens in its WebActivity (agreements, news, shares). */
    private String page(Req r) {
        String title = null, text = "";
        JsonObject row;
        switch (r.path) {
            case "h5/agreement":
                JsonObject pages = store.db.getAsJsonObject("pages");
                if (pages.has(r.s("type"))) {
                    title = r.s("type").equals("user") ? "用户协议" : "隐私政策";
                    text = Store.S(pages, r.s("type"));
                }
                break;
            case "h5/news":
                if ((row = store.find("news", "id", r.i("id"))) != null) {
                    title = Store.S(row, "title");
                    text = Store.S(row, "intro");
                }
                break;
            case "h5/vote":
                if ((row = store.find("applies", "apply_id", r.i("id"))) != null) {
                    JsonObject u = store.user(Store.I(row, "member_id"));
                    title = "为" + (u == null ? Store.S(row, "username") : Store.S(u, "nickname")) + "拉票";
                    text = "当前票数：" + Store.count(row, "voters");
                }
                break;
            case "h5/video":
                if ((row = store.find("videos", "video_id", r.i("id"))) != null) {
                    title = Store.S(row, "title");
                    text = Store.S(row, "location");
                }
                break;
        }
        if (title == null) return null;
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1><p>" + esc(text) + "</p></body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A 64x64 solid PNG whose colour comes from the name (written by hand: no AWT needed). */
    private static byte[] png(String name) throws IOException {
        int size = 64, rgb = 0x303030 | (name.hashCode() & 0xcfcfcf);
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0; // filter type: none
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    /** Small stand-in bytes for seeded videos and the update package. */
    private static byte[] bytes(String name) {
        byte[] head = name.endsWith(".mp4") ? "\0\0\0\u0018ftypisom\0\0\u0002\0isommp41".getBytes(StandardCharsets.ISO_8859_1)
                : "PK\u0003\u0004".getBytes(StandardCharsets.ISO_8859_1);
        byte[] out = new byte[2048];
        System.arraycopy(head, 0, out, 0, head.length);
        for (int i = head.length; i < out.length; i++) out[i] = (byte) (name.hashCode() >>> (i % 24));
        return out;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }
}
