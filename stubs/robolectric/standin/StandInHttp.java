/*
 * Stand-in for the centre's web services (the "volunteer", "web", "mcs" and "weixin" servers of
 * the AS server list): one JDK HttpServer on 127.0.0.1 that serves every endpoint the app calls
 * and the files it stores, from the state it shares with StandIn.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lemon.util.StringUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class StandInHttp {

    private static final Pattern CHECK = Pattern.compile("/softwareVersion/checkSoftwareVersion/[^/]+/[^/]+/android/([^/]+)/false");
    private static final Pattern DOWNLOAD = Pattern.compile("/softwareVersion/downloadSoftwareByVersion/[^/]+/[^/]+/android/([^/]+)");

    /** A request: its query or form fields and its uploaded files. */
    static class Req {
        final Map<String, String> fields = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
    }

    private final StandIn world;
    private final HttpServer server;
    /** The stored files, served at /files/<name>. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private int nextFile = 1;
    volatile boolean down = false;

    StandInHttp(StandIn world) {
        this.world = world;
        try {
            server = HttpServer.create(new InetSocketAddress(StandIn.HOST, 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    int port() {
        return server.getAddress().getPort();
    }

    void reset() {
        files.clear();
        down = false;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Req req = parse(ex);
            if (down) {
                send(ex, 503, "text/plain", "service unavailable".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/files/")) {
                byte[] body = files.get(path.substring("/files/".length()));
                if (body == null) {
                    send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, type(path), body);
                }
                return;
            }
            Matcher check = CHECK.matcher(path);
            Matcher download = DOWNLOAD.matcher(path);
            Object answer;
            synchronized (world) {
                if (check.matches()) {
                    answer = checkVersion(check.group(1));
                } else if (download.matches()) {
                    send(ex, 200, "application/vnd.android.package-archive", apk(download.group(1)));
                    return;
                } else {
                    answer = answer(path, req);
                }
            }
            if (answer == null) {
                send(ex, 404, "text/plain", ("no such service: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                String text = answer instanceof String ? (String) answer : JSON.toJSONString(answer);
                send(ex, 200, answer instanceof String ? "text/plain;charset=utf-8" : "application/json;charset=utf-8",
                        text.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The JSON (or, for fileUpload, plain text) answer of an endpoint; null if there is none. */
    private Object answer(String path, Req req) {
        StandIn.Account a = world.account(req.fields.get("account.account"));
        switch (path) {
            case "/volunteer!findInfo.action":
                return a == null ? fail("用户不存在") : ok(profile(a));
            case "/volunteer!findInfoList.action": {
                int page = Math.max(1, StringUtil.toInt(req.fields.get("voalist.pageNumber")));
                int per = Math.max(1, StringUtil.toInt(req.fields.get("voalist.objectsPerPage")));
                JSONArray list = new JSONArray();
                java.util.List<String> group = world.data().group;
                int from = (page - 1) * per;
                for (int i = from; i < group.size() && i < from + per; i++) {
                    StandIn.Account v = world.account(group.get(i));
                    JSONObject u = profile(v);
                    u.put("account", new JSONObject().fluentPut("username", v.account));
                    list.add(u);
                }
                return ok(new JSONObject().fluentPut("list", list).fluentPut("total", group.size()));
            }
            case "/volunteer!update.action": {
                if (a == null) return fail("用户不存在");
                for (String op : new String[]{"mobile", "sex", "address", "certificate"}) {
                    if (!req.fields.containsKey(op)) continue;
                    String v = req.fields.get(op);
                    if ("mobile".equals(op)) a.mobile = v;
                    if ("sex".equals(op)) a.sex = v;
                    if ("address".equals(op)) a.address = v;
                    if ("certificate".equals(op)) a.certificate = v;
                    return ok(null);
                }
                return fail("没有要修改的信息");
            }
            case "/volunteer!updatePassword.action": {
                if (a == null) return fail("用户不存在");
                String old = decodePass(req.fields.get("oldPassword"));
                String neu = decodePass(req.fields.get("newPassword"));
                if (!a.password.equals(old)) return fail("旧密码不正确");
                if (StringUtil.isEmpty(neu)) return fail("新密码不能为空");
                a.password = neu;
                return ok(null);
            }
            case "/volunteer!updateAvatar.action": {
                if (a == null) return fail("用户不存在");
                if (!req.files.containsKey("file")) return fail("没有上传文件");
                a.avatar = store(req, "file");
                return ok(world.base() + a.avatar);
            }
            case "/volunteer!uploadCertificate.action": {
                if (a == null) return fail("用户不存在");
                if (!req.files.containsKey("file")) return fail("没有上传文件");
                a.certificatePic = store(req, "file");
                if (req.fields.containsKey("certificate")) a.certificate = req.fields.get("certificate");
                return ok(world.base() + a.certificatePic);
            }
            case "/volunteer!speakDisabled.action": {
                if (a == null) return fail("用户不存在");
                world.setSpeakDisabled(a.account, StringUtil.toBool(req.fields.get("speakDisabled")));
                return ok(null);
            }
            case "/stateOnSiteApp!all.action": {
                JSONArray list = new JSONArray();
                for (StandIn.Situation s : world.data().situations) list.add(JSON.toJSON(s));
                return ok(list);
            }
            case "/volunteer!fileUpload.action": {
                StandIn.Task t = world.taskByVid(req.fields.get("taskid"));
                if (t == null || !StringUtil.isEquals(t.volunteer, req.fields.get("username"))) return "任务不存在";
                if (!req.files.containsKey("file")) return "没有上传文件";
                String stored = store(req, "file");
                t.photos.add(stored);
                return world.base() + stored;
            }
            case "/WxCrop/emr/business":
                return chat(req);
            default:
                return null;
        }
    }

    /** A chat message: stored with its media, then pushed to the other volunteers. */
    private Object chat(Req req) {
        JSONObject msg = JSON.parseObject(req.fields.get("msg"));
        String method = req.fields.get("method");
        String type = "shareText".equals(method) ? "0" : "shareAudio".equals(method) ? "1" : "shareImage".equals(method) ? "2" : null;
        if (msg == null || type == null || world.account(msg.getString("from")) == null) {
            return fail("消息格式不正确");
        }
        JSONObject content = new JSONObject();
        if ("0".equals(type)) {
            content.put("text", msg.getString("text"));
        } else {
            if (!req.files.containsKey("image")) return fail("没有上传文件");
            String stored = store(req, "image");
            content.put("mediaid", stored.substring("/files/".length()));
            content.put("url", stored);
            if ("1".equals(type)) {
                content.put("duration", msg.getLongValue("duration"));
            } else {
                content.put("width", msg.getIntValue("width"));
                content.put("height", msg.getIntValue("height"));
            }
        }
        msg.put("method", method);
        synchronized (world.messages) {
            world.messages.add(msg);
        }
        world.chatFrom(msg.getString("from"), type, content);
        return ok(null);
    }

    private JSONObject checkVersion(String current) {
        StandIn.Version v = world.data().version;
        JSONObject data = new JSONObject();
        if (v != null && newer(v.name, current)) {
            data.put("code", 200);
            data.put("version", v.name);
            data.put("explain", v.explain);
            data.put("must", v.must);
        } else {
            data.put("code", 304);
            data.put("explain", "已是最新版本");
        }
        return new JSONObject().fluentPut("success", true).fluentPut("result", new JSONObject().fluentPut("data", data));
    }

    /** Compares dotted version names by their numbers ("1.0.10" is newer than "1.0.9"). */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? StringUtil.toInt(x[i]) : 0;
            int q = i < y.length ? StringUtil.toInt(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    /** The package of a version: a zip holding its name. */
    private static byte[] apk(String version) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(version.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** The password as UserModel.encryptPass sent it: Base64 of UTF-8, then StringUtil.swap. */
    private static String decodePass(String sent) {
        if (sent == null) return null;
        try {
            return new String(Base64.getDecoder().decode(StringUtil.swap(sent, 1)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private JSONObject profile(StandIn.Account a) {
        JSONObject u = new JSONObject();
        u.put("id", a.id);
        u.put("name", a.name);
        u.put("sex", a.sex);
        u.put("borndate", a.borndate);
        u.put("level", a.level);
        u.put("education", a.education);
        u.put("address", a.address);
        u.put("idcard", a.idcard);
        u.put("mobile", a.mobile);
        u.put("email", a.email);
        u.put("certificate", a.certificate);
        u.put("certificatePic", StringUtil.isEmpty(a.certificatePic) ? "" : world.base() + a.certificatePic);
        u.put("expiryDate", a.expiryDate);
        u.put("avatar", StringUtil.isEmpty(a.avatar) ? "" : world.base() + a.avatar);
        u.put("firstaidSkills", a.firstaidSkills);
        u.put("remarks", a.remarks);
        u.put("speakDisabled", a.speakDisabled);
        return u;
    }

    private static JSONObject ok(Object data) {
        return new JSONObject().fluentPut("success", true).fluentPut("data", data).fluentPut("msg", "");
    }

    private static JSONObject fail(String msg) {
        return new JSONObject().fluentPut("success", false).fluentPut("msg", msg);
    }

    /** Stores the uploaded file and returns its path (/files/<name>). */
    private String store(Req req, String part) {
        String original = StringUtil.nullToEmpty(req.fileNames.get(part));
        int dot = original.lastIndexOf('.');
        String name = "f" + (nextFile++) + (dot >= 0 ? original.substring(dot) : "");
        files.put(name, req.files.get(part));
        return "/files/" + name;
    }

    private static String type(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".amr")) return "audio/amr";
        if (p.endsWith(".mp3")) return "audio/mpeg";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---------------------------------------------------------------- requests

    private static Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        form(ex.getRequestURI().getRawQuery(), req);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m.find()) multipart(body, m.group(1), req);
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), req);
        }
        return req;
    }

    private static void form(String query, Req req) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            req.fields.put(k, v);
        }
    }

    /** multipart/form-data: each part's name, and its file name and bytes when it is a file. */
    private static void multipart(byte[] body, String boundary, Req req) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int contentStart = headersEnd + 4;
            int contentEnd = next - 2; // CRLF before the delimiter
            byte[] content = java.util.Arrays.copyOfRange(body, contentStart, Math.max(contentStart, contentEnd));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (file.find()) {
                    req.files.put(name.group(1), content);
                    req.fileNames.put(name.group(1), file.group(1));
                } else {
                    req.fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
