/*
 * Serves every API from one in-memory JSON tree read once from stub-data.json, and nothing is ever
 * written back to that file. Calls change that tree, the uploaded files and the reports only in
 * memory, so all their changes are lost when the process ends. handle is synchronized, so requests
 * from the plain side and the HTTPS side run one at a time.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's web APIs (circle API, config API, MyConfig.HttpCodeUrl, the campaign API
 * and the upload service): one loopback server, reached through the JVM's proxy setting, so it
 * answers by path and parameters whatever the host. HTTPS calls come through its CONNECT proxy port
 * to an HTTPS side with the same handler. Its data is seeded from stub-data.json and
 * changed for real by the calls.
 */
public class StubServer {
    private static final String TOKEN = "stub-upload-token";
    /** The key store holding the https side's key and certificate (for *.sample-host.example), made on first use. */
    public static final String TLS_STORE = "target/stub-tls.p12";
    public static final String TLS_PASSWORD = "stub-tls";
    private final HttpServer server;
    private final HttpsServer tls;
    private final ServerSocket tunnel;
    private final JsonObject db;
    private final Map<String, byte[]> files = new HashMap<>();
    private final JsonArray reports = new JsonArray();
    private final List<String> invited = new ArrayList<>();

    public StubServer(int port) throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/stubserver/stub-data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
        tls.createContext("/", this::handle);
        tls.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        new Thread(this::acceptTunnels).start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The port of the https proxy: it answers CONNECT and joins the caller to the https side. */
    public int tlsProxyPort() {
        return tunnel.getLocalPort();
    }

    public void stop() {
        server.stop(0);
        tls.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
        }
    }

    private static SSLContext tlsContext() throws IOException {
        try {
            // The key pair is self-signed and made with the JDK's keytool only when the store file
            // is missing, then reused; a client accepts the HTTPS side only if it trusts this
            // store's certificate.
            if (!new File(TLS_STORE).exists()) {
                new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "stub",
                        "-keyalg", "RSA", "-dname", "CN=stub", "-ext", "SAN=dns:*.sample-host.example", "-validity", "3650",
                        "-storetype", "PKCS12", "-keystore", TLS_STORE, "-storepass", TLS_PASSWORD).inheritIO().start().waitFor();
            }
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(TLS_STORE)) {
                store.load(in, TLS_PASSWORD.toCharArray());
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, TLS_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (Exception e) {
            throw new IOException("stub TLS key", e);
        }
    }

    private void acceptTunnels() {
        while (!tunnel.isClosed()) {
            try {
                Socket caller = tunnel.accept();
                InputStream in = caller.getInputStream();
                // The CONNECT request's head ends with an empty line.
                for (int c, run = 0; run < 4 && (c = in.read()) != -1; ) run = (c == '\r' || c == '\n') ? run + 1 : 0;
                // Always answers 200 and always joins the caller to this server's own HTTPS side,
                // whatever host and port the CONNECT line named, unlike a real proxy, which
                // connects to the named target.
                caller.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                Socket side = new Socket(InetAddress.getLoopbackAddress(), tls.getAddress().getPort());
                pipe(in, side);
                pipe(side.getInputStream(), caller);
            } catch (IOException ignored) {
            }
        }
    }

    private static void pipe(InputStream from, Socket to) {
        new Thread(() -> {
            try {
                from.transferTo(to.getOutputStream());
                to.shutdownOutput();
            } catch (IOException ignored) {
            }
        }).start();
    }

    /** The reports stored so far. */
    public synchronized JsonArray reports() {
        return reports;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] upload = null;
        if (type != null && type.startsWith("multipart/form-data")) {
            // Only the last file part's bytes are kept, and its name goes under the fixed key
            // filename, so a request with several files stores just one of them.
            upload = parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), p);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), p);
        }
        if (path.startsWith("/files/")) {
            byte[] bytes = files.get(path.substring(7));
            ex.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
            if (bytes != null) ex.getResponseBody().write(bytes);
            ex.close();
            return;
        }
        JsonElement answer;
        try {
            answer = route(path, p, upload);
        } catch (RuntimeException e) {
            answer = fail(500, "服务器错误：" + e);
        }
        byte[] out = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonElement route(String path, Map<String, String> p, byte[] upload) {
        if (path.endsWith("/api")) return circle(p.getOrDefault("method", ""), p);
        if (path.endsWith("/user/submitInviteCode")) return invite(p.get("username"), p.get("code"));
        if (path.endsWith("/httpCode")) return httpCode(p.getOrDefault("method", ""), p);
        if (path.endsWith("/upload")) {
            // The only token accepted is the one fixed string that token() hands to every caller.
            if (!TOKEN.equals(p.get("token")) || upload == null) return fail(401, "上传凭证无效");
            // Keys are numbered from how many files are held, so the third upload of a.jpg gets
            // u3-a.jpg.
            String key = "u" + (files.size() + 1) + "-" + p.getOrDefault("filename", "file");
            files.put(key, upload);
            JsonObject o = new JsonObject();
            o.addProperty("key", key);
            // The url names the files.example host, but through the proxy setting it reaches this
            // same server's /files/ path.
            o.addProperty("url", "http://files.example/files/" + key);
            return ok(o);
        }
        switch (path) {
            case "/player/details": return playerDetails(p.get("playerId"));
            case "/vote/add": return vote(p.get("userName"), p.get("playerId"));
            case "/act/playerView": {
                JsonObject c = campaign(p.get("actId"));
                return c == null ? fail(404, "活动不存在") : ok(c.get("form"));
            }
            case "/media/token": return ok(token());
            case "/player/isSign": return isSign(p.get("userName"), p.get("actId"));
            case "/player/joinAct": return join(p);
            default: return fail(404, "未知接口：" + path);
        }
    }

    // ---- circle API ----

    private JsonElement circle(String method, Map<String, String> p) {
        String me = p.getOrDefault("username", "");
        switch (method) {
            case "tagList": return ok(db.get("tags"));
            case "messageNotice": {
                JsonObject o = new JsonObject();
                JsonElement n = db.getAsJsonObject("unread").get(me);
                o.addProperty("hasNew", n != null && n.getAsInt() > 0);
                return ok(o);
            }
            case "homePage": return ok(page(null, me, p.get("lastTopicId")));
            case "friendPage": return ok(page(following(me), me, p.get("lastTopicId")));
            case "createTopic": return createTopic(p);
            case "topicInfo": {
                JsonObject t = topic(p.get("topicId"));
                if (t == null) return fail(404, "动态不存在");
                t.addProperty("clicks", t.get("clicks").getAsInt() + 1);
                JsonObject o = topicJson(t, me);
                o.add("postList", posts(t, Integer.MAX_VALUE));
                return ok(o);
            }
            case "getPostInfo": {
                JsonObject t = topic(p.get("topicId"));
                return t == null ? fail(404, "动态不存在") : ok(posts(t, parseId(p.get("lastPostId"))));
            }
            case "createPost": return createPost(me, p.get("topicId"), p.get("content"), p.get("reply"));
            case "loveTopic":
            case "cancleLove": return love(me, p.get("topicId"), method.equals("loveTopic"));
            case "ucenter": return ucenter(me, p.get("dstUserName"), p.get("lastTopicId"));
            case "follow":
            case "unfollow": return follow(me, p.get("dstUsername"), method.equals("follow"));
            case "report": {
                if (user(me) == null || isEmpty(p.get("content"))) return fail(400, "举报信息不完整");
                JsonObject r = new JsonObject();
                for (String k : new String[]{"username", "objectId", "type", "content", "dstUsername"}) r.addProperty(k, p.get(k));
                reports.add(r);
                return ok(null);
            }
            case "getUpToken": return ok(token());
            default: return fail(404, "未知方法：" + method);
        }
    }

    private JsonArray page(List<String> authors, String me, String lastTopicId) {
        int last = parseId(lastTopicId);
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("topics")) all.add(e.getAsJsonObject());
        all.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        JsonArray out = new JsonArray();
        for (JsonObject t : all) {
            if (out.size() == 10) break;
            if (t.get("id").getAsInt() >= last) continue;
            if (authors != null && !authors.contains(t.get("username").getAsString())) continue;
            JsonObject o = topicJson(t, me);
            o.add("postList", posts(t, Integer.MAX_VALUE, 4));
            out.add(o);
        }
        return out;
    }

    private JsonObject topicJson(JsonObject t, String me) {
        int id = t.get("id").getAsInt();
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "type", "content", "position", "topicDate", "priority", "video", "videoThumb"}) {
            o.add(k, t.get(k));
        }
        o.add("user", userJson(t.get("username").getAsString()));
        JsonArray tags = new JsonArray();
        for (JsonElement tagId : t.getAsJsonArray("tags")) {
            for (JsonElement tag : db.getAsJsonArray("tags")) {
                if (tag.getAsJsonObject().get("id").getAsInt() == tagId.getAsInt()) tags.add(tag);
            }
        }
        o.add("tagList", tags);
        o.add("picList", t.get("pics"));
        JsonArray lovers = new JsonArray();
        for (JsonElement l : db.getAsJsonArray("likes")) {
            if (l.getAsJsonArray().get(1).getAsInt() == id) lovers.add(userJson(l.getAsJsonArray().get(0).getAsString()));
        }
        o.add("loveList", lovers);
        o.addProperty("loveCount", lovers.size());
        o.addProperty("love", liked(me, id) >= 0);
        o.addProperty("clickCount", t.get("clicks").getAsInt());
        o.addProperty("postCount", comments(id).size());
        return o;
    }

    private List<JsonObject> comments(int topicId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("comments")) {
            if (e.getAsJsonObject().get("topicId").getAsInt() == topicId) out.add(e.getAsJsonObject());
        }
        out.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        return out;
    }

    /** The topic's comments older than lastPostId, newest first, a page of ten. */
    private JsonArray posts(JsonObject t, int lastPostId) {
        return posts(t, lastPostId, 10);
    }

    private JsonArray posts(JsonObject t, int lastPostId, int limit) {
        JsonArray out = new JsonArray();
        for (JsonObject c : comments(t.get("id").getAsInt())) {
            if (c.get("id").getAsInt() >= lastPostId || out.size() == limit) continue;
            JsonObject o = new JsonObject();
            o.add("id", c.get("id"));
            o.add("date", c.get("date"));
            o.add("content", c.get("content"));
            String reply = c.get("reply").getAsString();
            o.addProperty("type", reply.isEmpty() ? 1 : 2);
            o.add("user", userJson(c.get("username").getAsString()));
            o.add("reply", reply.isEmpty() ? JsonNull.INSTANCE : userJson(reply));
            out.add(o);
        }
        return out;
    }

    private JsonElement createTopic(Map<String, String> p) {
        String me = p.getOrDefault("username", "");
        if (user(me) == null) return fail(403, "用户不存在");
        JsonObject t = new JsonObject();
        t.addProperty("id", nextId(db.getAsJsonArray("topics")));
        t.addProperty("username", me);
        t.addProperty("type", parseId(p.get("type")));
        t.addProperty("content", p.getOrDefault("content", ""));
        t.addProperty("position", p.getOrDefault("position", ""));
        t.addProperty("topicDate", now());
        // Priority is always 1 for a new topic here.
        t.addProperty("priority", 1);
        JsonArray tags = new JsonArray();
        for (String s : p.getOrDefault("tags", "").split(",")) if (!s.trim().isEmpty()) tags.add(Integer.parseInt(s.trim()));
        t.add("tags", tags);
        JsonArray pics = new JsonArray();
        String urls = p.getOrDefault("urls", "");
        if (t.get("type").getAsInt() == 2) {
            for (String s : urls.split(",")) {
                if (s.isEmpty()) continue;
                JsonObject pic = new JsonObject();
                pic.addProperty("thumb", s);
                pic.addProperty("url", s);
                // Sizes are always 0 and thumb is the same url as the full picture, whatever image
                // the url points to.
                pic.addProperty("width", 0);
                pic.addProperty("height", 0);
                pics.add(pic);
            }
        }
        t.add("pics", pics);
        t.addProperty("video", t.get("type").getAsInt() == 3 ? urls : "");
        t.addProperty("videoThumb", p.getOrDefault("videoThumb", ""));
        t.addProperty("clicks", 0);
        db.getAsJsonArray("topics").add(t);
        return ok(null);
    }

    private JsonElement createPost(String me, String topicId, String content, String reply) {
        JsonObject t = topic(topicId);
        if (t == null) return fail(404, "动态不存在");
        if (user(me) == null || isEmpty(content)) return fail(400, "评论失败");
        if (!isEmpty(reply) && user(reply) == null) return fail(404, "回复的用户不存在");
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId(db.getAsJsonArray("comments")));
        c.addProperty("topicId", t.get("id").getAsInt());
        c.addProperty("username", me);
        c.addProperty("content", content);
        c.addProperty("reply", reply == null ? "" : reply);
        c.addProperty("date", now());
        db.getAsJsonArray("comments").add(c);
        notice(me, isEmpty(reply) ? t.get("username").getAsString() : reply);
        return ok(null);
    }

    private JsonElement love(String me, String topicId, boolean love) {
        JsonObject t = topic(topicId);
        if (t == null) return fail(404, "动态不存在");
        if (user(me) == null) return fail(403, "尚未登录");
        int index = liked(me, t.get("id").getAsInt());
        if (love == index >= 0) return fail(201, love ? "已经点过赞了" : "尚未点赞");
        if (love) {
            JsonArray l = new JsonArray();
            l.add(me);
            l.add(t.get("id").getAsInt());
            db.getAsJsonArray("likes").add(l);
            notice(me, t.get("username").getAsString());
        } else {
            db.getAsJsonArray("likes").remove(index);
        }
        return ok(null);
    }

    private int liked(String me, int topicId) {
        JsonArray likes = db.getAsJsonArray("likes");
        for (int i = 0; i < likes.size(); i++) {
            JsonArray l = likes.get(i).getAsJsonArray();
            if (l.get(0).getAsString().equals(me) && l.get(1).getAsInt() == topicId) return i;
        }
        return -1;
    }

    private JsonElement ucenter(String me, String dst, String lastTopicId) {
        if (user(dst) == null) return fail(404, "用户不存在");
        JsonObject o = new JsonObject();
        o.add("user", userJson(dst));
        o.addProperty("follow", following(me).contains(dst));
        o.addProperty("followCount", following(dst).size());
        int fans = 0;
        for (JsonElement f : db.getAsJsonArray("follows")) {
            if (f.getAsJsonArray().get(1).getAsString().equals(dst)) fans++;
        }
        o.addProperty("fansCount", fans);
        List<String> only = new ArrayList<>();
        only.add(dst);
        o.add("topicList", page(only, me, lastTopicId));
        return ok(o);
    }

    private JsonElement follow(String me, String dst, boolean follow) {
        if (user(me) == null || user(dst) == null || me.equals(dst)) return fail(400, "操作失败");
        JsonArray follows = db.getAsJsonArray("follows");
        for (int i = 0; i < follows.size(); i++) {
            JsonArray f = follows.get(i).getAsJsonArray();
            if (f.get(0).getAsString().equals(me) && f.get(1).getAsString().equals(dst)) {
                if (follow) return fail(201, "已经关注过了");
                follows.remove(i);
                return ok(null);
            }
        }
        if (!follow) return fail(201, "尚未关注");
        JsonArray f = new JsonArray();
        f.add(me);
        f.add(dst);
        follows.add(f);
        notice(me, dst);
        return ok(null);
    }

    private List<String> following(String me) {
        List<String> out = new ArrayList<>();
        for (JsonElement f : db.getAsJsonArray("follows")) {
            if (f.getAsJsonArray().get(0).getAsString().equals(me)) out.add(f.getAsJsonArray().get(1).getAsString());
        }
        return out;
    }

    /** An unread notice for user from another user. */
    private void notice(String from, String user) {
        if (from.equals(user)) return;
        JsonObject unread = db.getAsJsonObject("unread");
        unread.addProperty(user, (unread.has(user) ? unread.get(user).getAsInt() : 0) + 1);
    }

    private JsonElement invite(String me, String code) {
        if (user(me) == null) return fail(403, "尚未登录");
        if (invited.contains(me)) return fail(201, "已经提交过邀请码了");
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("inviteCodes").entrySet()) {
            if (e.getValue().getAsString().equals(code) && !e.getKey().equals(me)) {
                invited.add(me);
                return ok(null);
            }
        }
        return fail(404, "邀请码无效");
    }

    // ---- MyConfig.HttpCodeUrl ----

    private JsonElement httpCode(String method, Map<String, String> p) {
        switch (method) {
            case "versionUpdate": {
                JsonObject latest = null;
                for (JsonElement v : db.getAsJsonArray("versions")) {
                    if (latest == null || v.getAsJsonObject().get("versionCode").getAsInt() > latest.get("versionCode").getAsInt()) {
                        latest = v.getAsJsonObject();
                    }
                }
                JsonArray out = new JsonArray();
                out.add(latest);
                return out;
            }
            case "getActivityDetails": {
                JsonObject c = campaign(p.get("ActivityID"));
                if (c == null) return JsonNull.INSTANCE;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "title", "startTime", "endTime", "digest", "cover", "images"}) o.add(k, c.get(k));
                o.addProperty("playerCount", c.getAsJsonArray("players").size());
                return o;
            }
            case "getActivityCatalog": {
                JsonObject c = campaign(p.get("ActivityID"));
                if (c == null) return new JsonArray();
                c.addProperty("visits", c.get("visits").getAsInt() + 1);
                return c.get("catalog");
            }
            case "getActivityPlayerList": {
                JsonObject c = campaign(p.get("activityId"));
                JsonArray out = new JsonArray();
                for (JsonElement e : c == null ? new JsonArray() : c.getAsJsonArray("players")) {
                    JsonObject pl = e.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"id", "name", "applyImage"}) o.add(k, pl.get(k));
                    o.add("voteCount", pl.get("votes"));
                    out.add(o);
                }
                return out;
            }
            case "voteActivityPlayer": {
                JsonObject answer = new JsonObject();
                JsonObject player = player(p.get("PlayerID"));
                JsonObject r = vote(p.get("UserName"), p.get("PlayerID"));
                answer.add("message", r.get("message"));
                answer.addProperty("playerId", parseId(p.get("PlayerID")));
                answer.addProperty("voteCount", player == null ? 0 : player.get("votes").getAsInt());
                return answer;
            }
            default: return fail(404, "未知方法：" + method);
        }
    }

    // ---- campaign API ----

    private JsonObject campaign(String id) {
        JsonObject c = db.getAsJsonObject("campaign");
        // Only the single campaign in the data exists here; any other id is treated as absent.
        return String.valueOf(c.get("id").getAsInt()).equals(id) ? c : null;
    }

    private JsonObject player(String id) {
        for (JsonElement e : db.getAsJsonObject("campaign").getAsJsonArray("players")) {
            if (String.valueOf(e.getAsJsonObject().get("id").getAsInt()).equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** One vote per user per player while the campaign is open: 200, or 206 closed, 207 voted, 208 no player. */
    private JsonObject vote(String userName, String playerId) {
        JsonObject c = db.getAsJsonObject("campaign");
        JsonObject player = player(playerId);
        if (!c.get("open").getAsBoolean()) return fail(206, "投票已结束");
        if (player == null) return fail(208, "选手不存在");
        if (isEmpty(userName)) return fail(207, "请先登录后再投票");
        if (!player.has("voters")) player.add("voters", new JsonArray());
        for (JsonElement v : player.getAsJsonArray("voters")) {
            if (v.getAsString().equals(userName)) return fail(207, "您已经为该选手投过票了");
        }
        player.getAsJsonArray("voters").add(userName);
        player.addProperty("votes", player.get("votes").getAsInt() + 1);
        JsonObject o = ok(null);
        o.addProperty("message", "投票成功！");
        return o;
    }

    private JsonElement playerDetails(String playerId) {
        JsonObject pl = player(playerId);
        if (pl == null) return fail(404, "选手不存在");
        JsonObject o = new JsonObject();
        JsonObject player = new JsonObject();
        for (String k : new String[]{"id", "name", "applyImage"}) player.add(k, pl.get(k));
        o.add("player", player);
        o.add("voteNumber", pl.get("votes"));
        o.add("results", pl.get("results"));
        JsonObject works = pl.getAsJsonObject("works");
        JsonObject vo = new JsonObject();
        JsonObject playerWorks = new JsonObject();
        playerWorks.add("videoUrl", works.get("videoUrl"));
        playerWorks.add("videoCover", works.get("videoCover"));
        vo.add("playerWorks", playerWorks);
        JsonArray images = new JsonArray();
        for (JsonElement url : works.getAsJsonArray("images")) {
            JsonObject image = new JsonObject();
            image.addProperty("id", images.size() + 1);
            image.add("url", url);
            // Every image gets the same fixed createTime and an id from its place in the list (1,
            // 2, 3 …); neither is stored with the player.
            image.addProperty("createTime", "2026-12-01");
            images.add(image);
        }
        vo.add("images", images);
        JsonArray list = new JsonArray();
        list.add(vo);
        o.add("playerWorksList", list);
        return ok(o);
    }

    private JsonElement isSign(String userName, String actId) {
        JsonObject c = campaign(actId);
        if (c == null) return fail(404, "活动不存在");
        for (JsonElement e : c.getAsJsonArray("players")) {
            if (e.getAsJsonObject().get("userName").getAsString().equals(userName)) return fail(201, "您已经报名了该活动");
        }
        return ok(null);
    }

    private JsonElement join(Map<String, String> p) {
        JsonElement signed = isSign(p.get("userName"), p.get("actId"));
        if (signed.getAsJsonObject().get("code").getAsInt() != 200) return signed;
        JsonObject c = campaign(p.get("actId"));
        JsonObject pl = new JsonObject();
        pl.addProperty("id", nextId(c.getAsJsonArray("players")));
        pl.addProperty("name", p.getOrDefault("nickName", ""));
        pl.addProperty("userName", p.get("userName"));
        pl.addProperty("applyImage", p.getOrDefault("applyUrl", ""));
        pl.addProperty("votes", 0);
        pl.add("results", JsonParser.parseString(p.getOrDefault("playerViewString", "[]")));
        JsonObject works = new JsonObject();
        works.addProperty("videoUrl", "");
        works.addProperty("videoCover", "");
        JsonArray images = new JsonArray();
        for (JsonElement w : JsonParser.parseString(p.getOrDefault("playerWorkString", "[]")).getAsJsonArray()) {
            JsonObject work = w.getAsJsonObject();
            if ("1".equals(work.get("type").getAsString())) {
                works.add("videoUrl", work.get("url"));
                works.add("videoCover", work.get("videoCover"));
            } else {
                images.add(work.get("url"));
            }
        }
        works.add("images", images);
        pl.add("works", works);
        c.getAsJsonArray("players").add(pl);
        return ok(null);
    }

    // ---- helpers ----

    private JsonObject token() {
        JsonObject o = new JsonObject();
        // Token and both urls are fixed values, the same for every caller, and nothing here ever
        // makes the token expire.
        o.addProperty("token", TOKEN);
        o.addProperty("uploadUrl", "http://upload.example/upload");
        o.addProperty("domain", "http://files.example/files/");
        return o;
    }

    private JsonObject user(String username) {
        for (JsonElement e : db.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("username").getAsString().equals(username)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonElement userJson(String username) {
        JsonObject u = user(username);
        return u == null ? JsonNull.INSTANCE : u;
    }

    private JsonObject topic(String id) {
        for (JsonElement e : db.getAsJsonArray("topics")) {
            if (String.valueOf(e.getAsJsonObject().get("id").getAsInt()).equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static int nextId(JsonArray items) {
        int max = 0;
        for (JsonElement e : items) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }

    /** A page bound: "0", empty or not a number means no bound. */
    private static int parseId(String s) {
        try {
            int id = Integer.parseInt(s);
            return id == 0 ? Integer.MAX_VALUE : id;
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("message", "success");
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** The form fields go into the map (the file's name under "filename"); returns the file's bytes. */
    private static byte[] parseMultipart(byte[] body, String boundary, Map<String, String> into) {
        byte[] file = null;
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - 2);
            String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                into.put("filename", head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
                file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                into.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return file;
    }
}
