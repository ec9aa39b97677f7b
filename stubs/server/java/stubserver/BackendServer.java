// Stand-in for the fire-alarm backend (.../cmsservice/client/): an HTTP server on 127.0.0.1 whose state comes from a seed file.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    private static final String ROOT = "/cmsservice/client/";
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern TYPE = Pattern.compile("(?i)content-type:\\s*(\\S+)");

    private record Photo(String type, byte[] bytes) {}

    private final Gson gson = new Gson();
    private final File seed;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Photo> photos = new HashMap<>();
    private JsonObject db;

    private BackendServer(int port, File seed) throws IOException {
        this.seed = seed;
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static BackendServer start(int port, File seed) {
        try {
            return new BackendServer(port, seed);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + ROOT;
    }

    /**
     * Replaces every record with a fresh read of the seed file and drops the SMS codes and
     * uploaded photos, so nothing written through the endpoints outlives a reset; AppTest calls
     * this before each test.
     */
    public synchronized void reset() {
        try (Reader r = Files.newBufferedReader(seed.toPath(), StandardCharsets.UTF_8)) {
            db = gson.fromJson(r, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        smsCodes.clear();
        photos.clear();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File seed = new File(args.length > 1 ? args[1] : "stubs/server/seed.json");
        System.out.println("Backend stand-in at " + start(port, seed).baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.startsWith(ROOT) ? path.substring(ROOT.length()).trim() : "";
            if (name.startsWith("photos/") && "GET".equals(ex.getRequestMethod())) {
                Photo p = photo(name.substring(7));
                if (p == null) {
                    send(ex, 404, "text/plain", "no such photo".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, p.type(), p.bytes());
                }
                return;
            }
            if (name.endsWith(".cgi")) {
                name = name.substring(0, name.length() - 4);
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            JsonObject out;
            if (name.equals("upload_photos")) {
                out = upload(ex.getRequestHeaders().getFirst("Content-Type"), body);
            } else {
                JsonObject q = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
                out = call(name, q == null ? new JsonObject() : q);
            }
            if (out == null) {
                send(ex, 404, "text/plain", ("unknown endpoint " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=UTF-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=UTF-8", gson.toJson(resp(-1, e.toString())).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private synchronized JsonObject call(String name, JsonObject q) {
        return switch (name) {
            case "login" -> login(q);
            case "smscode" -> smscode(q);
            case "modify" -> modify(q);
            case "index" -> index(q);
            case "indexById" -> indexById(q);
            case "device_notices" -> deviceNotices(q);
            case "notice_list" -> noticeList(q);
            case "deal_notice" -> dealNotice(q);
            case "sheet_list" -> sheetList(q);
            case "sheet_detail" -> sheetDetail(q);
            case "add_sheet" -> addSheet(q);
            case "add_msg" -> addMsg(q);
            case "evaluate" -> evaluate(q);
            case "outfire" -> command(q, s(q, "device_code"), 0, 0, false);
            case "device_action" -> command(q, s(q, "serial_code"), i(q, "device_type"), i(q, "operate_type"), true);
            case "feedbak" -> feedback(q);
            case "contacts_list" -> data(pickAll(list("contacts", c -> i(c, "user_id") == i(q, "user_id")), "id", "name", "phone"));
            case "call" -> recordCall(q);
            case "gateway_list" -> data(pickAll(page(gateways(i(q, "user_id")), i(q, "pageNo"), i(q, "pageSize")),
                    "id", "name", "serial_code", "status", "create_time", "expiration_time"));
            case "gateway_detail" -> gatewayDetail(q);
            case "group_list" -> groupList(q);
            case "update_icon" -> updateIcon(q);
            case "user_guide" -> data(pickAll(list("guide", g -> true), "title", "content"));
            case "faults" -> faults(q);
            case "device_detail" -> deviceDetail(q);
            default -> null;
        };
    }

    private JsonObject login(JsonObject q) {
        JsonObject u = first("users", x -> s(x, "phone").equals(s(q, "user_name")));
        if (u == null || !s(u, "password").equals(s(q, "password"))) {
            return resp(1, "用户名或密码错误");
        }
        JsonObject d = pick(u, "id", "name", "phone", "icon_url", "password");
        d.add("pwds", arr(List.of(pick(u, "pwd1"))));
        return data(d);
    }

    private JsonObject smscode(JsonObject q) {
        String phone = s(q, "phone");
        if (phone.isEmpty()) {
            return resp(15, "手机号为空");
        }
        if (first("users", u -> s(u, "phone").equals(phone)) == null) {
            return resp(2, "该手机号未注册");
        }
        // The code is never texted to the phone, as the backend this stands in for would do: it is
        // only kept in smsCodes for modify and printed to the server's output.
        String code = String.format("%06d", new Random().nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("smscode for " + phone + ": " + code);
        return resp(0, "验证码已发送（测试服务器：见服务器输出）");
    }

    private JsonObject modify(JsonObject q) {
        String phone = s(q, "phone");
        JsonObject u = first("users", x -> s(x, "phone").equals(phone));
        if (u == null || s(q, "password").isEmpty() || !s(q, "smscode").equals(smsCodes.get(phone))) {
            return resp(1, "验证码错误");
        }
        smsCodes.remove(phone);
        u.addProperty("password", s(q, "password"));
        return resp(0, "success");
    }

    private JsonObject updateIcon(JsonObject q) {
        JsonObject u = byId("users", i(q, "user_id"));
        if (u == null) {
            return resp(1, "用户不存在");
        }
        u.addProperty("icon_url", s(q, "icon_url"));
        return resp(0, "success");
    }

    private JsonObject recordCall(JsonObject q) {
        if (s(q, "phone").isEmpty()) {
            return resp(1, "号码为空");
        }
        JsonObject c = pick(q, "user_id", "name", "phone");
        c.addProperty("create_time", now());
        all("calls").add(c);
        return resp(0, "success");
    }

    private List<JsonObject> gateways(int user) {
        return list("gateways", g -> i(g, "user_id") == user);
    }

    private List<JsonObject> groups(int gateway) {
        return list("groups", g -> i(g, "gateway_id") == gateway);
    }

    private List<JsonObject> devices(int group) {
        return list("devices", d -> i(d, "group_id") == group);
    }

    private List<JsonObject> gatewayDevices(int gateway) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : groups(gateway)) {
            out.addAll(devices(i(g, "id")));
        }
        return out;
    }

    private static boolean alarm(JsonObject d) {
        return i(d, "status") == 2;
    }

    private static boolean fault(JsonObject d) {
        return i(d, "power_status") == 1 || i(d, "online_status") == 1;
    }

    private List<JsonObject> openNotices(int type, List<JsonObject> devs) {
        return list("notices", n -> i(n, "type") == type && i(n, "status") == 1
                && devs.stream().anyMatch(d -> i(d, "id") == i(n, "device_id")));
    }

    private JsonObject index(JsonObject q) {
        List<JsonObject> gws = gateways(i(q, "id"));
        int agc = 0, egc = 0, ogc = 0, dc = 0;
        List<JsonObject> all = new ArrayList<>();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : gws) {
            List<JsonObject> devs = gatewayDevices(i(g, "id"));
            long adc = devs.stream().filter(BackendServer::alarm).count();
            long edc = devs.stream().filter(BackendServer::fault).count();
            agc += adc > 0 ? 1 : 0;
            egc += adc == 0 && edc > 0 ? 1 : 0;
            ogc += (int) devs.stream().filter(d -> alarm(d) || fault(d)).count();
            dc += devs.size();
            all.addAll(devs);
            JsonObject st = new JsonObject();
            st.addProperty("dc", devs.size());
            st.addProperty("dnc", openNotices(2, devs).size());
            st.addProperty("anc", openNotices(3, devs).size());
            st.addProperty("adc", adc);
            st.addProperty("edc", edc);
            JsonObject row = pick(g, "id", "name", "serial_code", "safe_time", "join_date", "type");
            row.addProperty("status", adc > 0 ? 2 : edc > 0 ? 1 : 0);
            row.add("statisticsDto", st);
            rows.add(row);
        }
        JsonObject report = new JsonObject();
        report.addProperty("gc", gws.size());
        report.addProperty("agc", agc);
        report.addProperty("egc", egc);
        report.addProperty("ogc", ogc);
        report.addProperty("dc", dc);
        report.addProperty("anc", openNotices(3, all).size());
        report.addProperty("dnc", openNotices(2, all).size());
        JsonObject d = new JsonObject();
        d.add("report", report);
        d.add("gateways", arr(page(rows, i(q, "pageNo"), 10)));
        return data(d);
    }

    private JsonObject indexById(JsonObject q) {
        JsonObject d = new JsonObject();
        List<JsonObject> groups = groups(i(q, "gateway_id"));
        if (!groups.isEmpty()) {
            JsonArray out = new JsonArray();
            for (JsonObject g : groups) {
                JsonObject row = pick(g, "id", "name");
                row.add("devices", pickAll(devices(i(g, "id")),
                        "id", "name", "serial_code", "type", "status", "power_status", "online_status"));
                out.add(row);
            }
            d.add("groups", out);
        }
        return data(d);
    }

    private JsonObject gatewayDetail(JsonObject q) {
        JsonObject g = byId("gateways", i(q, "gateway_id"));
        return g == null ? resp(1, "网关不存在") : data(pick(g, "id", "serial_code", "status", "join_date", "expiration_time"));
    }

    private JsonObject groupList(JsonObject q) {
        JsonArray out = new JsonArray();
        for (JsonObject g : page(groups(i(q, "gateway_id")), i(q, "pageNo"), i(q, "pageSize"))) {
            JsonArray devs = new JsonArray();
            for (JsonObject d : devices(i(g, "id"))) {
                JsonObject row = pick(d, "id", "type", "name", "serial_code", "status", "threshold", "manufacturing_date", "expiration_date");
                row.addProperty("group_name", s(g, "name"));
                devs.add(row);
            }
            JsonObject row = pick(g, "id", "name");
            row.add("devices", devs);
            out.add(row);
        }
        return data(out);
    }

    private JsonObject deviceDetail(JsonObject q) {
        JsonObject d = byId("devices", i(q, "id"));
        return d == null ? resp(1, "设备不存在") : data(pick(d, "id", "name", "type", "serial_code", "status"));
    }

    private JsonObject faults(JsonObject q) {
        int gw = i(q, "gateway_id");
        List<JsonObject> out = newestFirst(list("faults", f -> gw == 0 || i(f, "gateway_id") == gw));
        for (int k = 0; k < out.size(); k++) {
            JsonObject f = pick(out.get(k), "id", "content", "create_time");
            JsonObject d = byId("devices", i(out.get(k), "device_id"));
            f.addProperty("device_name", d == null ? "" : s(d, "name"));
            out.set(k, f);
        }
        return data(arr(out));
    }

    // Commands: the gateway confirms a command confirm_delay seconds after it was sent, if it is online

    private JsonObject command(JsonObject q, String serial, int deviceType, int operateType, boolean deviceMustExist) {
        int group = i(q, "group_id");
        if (byId("groups", group) == null) {
            return resp(1, "分组不存在");
        }
        if (deviceMustExist && devices(group).stream().noneMatch(d -> s(d, "serial_code").equals(serial))) {
            return resp(1, "设备不存在");
        }
        // No device is driven here: the command is only appended to the in-memory commands list
        // with its send time in milliseconds, which feedback later reads to imitate the gateway's
        // confirmation.
        JsonObject c = new JsonObject();
        c.addProperty("user_id", i(q, "id"));
        c.addProperty("group_id", group);
        c.addProperty("gateway_code", s(q, "gateway_code"));
        c.addProperty("serial_code", serial);
        c.addProperty("device_type", deviceType);
        c.addProperty("operate_type", operateType);
        c.addProperty("sent", System.currentTimeMillis());
        all("commands").add(c);
        return resp(0, "success");
    }

    private JsonObject feedback(JsonObject q) {
        int group = i(q, "serial_code");
        List<JsonObject> cmds = list("commands", c -> i(c, "group_id") == group);
        if (cmds.isEmpty()) {
            return resp(1, "没有待确认的指令");
        }
        JsonObject gw = byId("gateways", i(byId("groups", group), "gateway_id"));
        // No gateway is asked: the group's most recently added command counts as confirmed once
        // the seed's confirm_delay seconds have passed since it was sent and the gateway's seed
        // record has online true. For example, with confirm_delay 3 and sent 10000, a poll at
        // 12500 gets code 2 and one at 13000 gets 0. Without confirm_delay the delay is 0.
        long due = cmds.get(cmds.size() - 1).get("sent").getAsLong() + 1000L * i(db, "confirm_delay");
        if (gw == null || !gw.has("online") || !gw.get("online").getAsBoolean() || System.currentTimeMillis() < due) {
            return resp(2, "等待网关确认");
        }
        return resp(0, "success");
    }

    private JsonObject noticeList(JsonObject q) {
        List<JsonObject> ns = newestFirst(list("notices", n -> i(n, "user_id") == i(q, "user_id") && i(n, "type") == i(q, "type")));
        JsonArray out = new JsonArray();
        for (JsonObject n : page(ns, i(q, "pageNo"), i(q, "pageSize"))) {
            JsonObject row = pick(n, "id", "status", "content", "create_time", "update_time");
            JsonObject handler = byId("users", i(n, "handler_id"));
            if (handler != null) {
                row.add("userInfo", pick(handler, "name"));
            }
            JsonObject d = byId("devices", i(n, "device_id"));
            if (d != null) {
                row.add("deviceInfo", deviceInfo(d));
            }
            out.add(row);
        }
        return data(out);
    }

    private JsonObject deviceInfo(JsonObject d) {
        JsonObject g = byId("groups", i(d, "group_id"));
        JsonObject gw = byId("gateways", i(g, "gateway_id"));
        JsonObject info = pick(d, "name", "type");
        info.addProperty("group_id", i(g, "id"));
        info.addProperty("group_name", s(g, "name"));
        info.addProperty("gateway_name", s(gw, "name"));
        info.addProperty("gateway_serial_code", s(gw, "serial_code"));
        for (JsonObject x : devices(i(g, "id"))) {
            if (i(x, "type") == 1) {
                info.addProperty("ctrl_serial_code", s(x, "serial_code"));
            } else if (i(x, "type") == 5) {
                info.addProperty("cam_serial_code", s(x, "serial_code"));
            }
        }
        return info;
    }

    private JsonObject deviceNotices(JsonObject q) {
        List<JsonObject> devs = devices(i(q, "group_id"));
        List<JsonObject> ns = openNotices(3, devs);
        ns.addAll(openNotices(2, devs));
        JsonArray out = new JsonArray();
        for (JsonObject n : newestFirst(ns)) {
            JsonObject d = byId("devices", i(n, "device_id"));
            JsonObject row = pick(n, "content", "create_time");
            row.addProperty("device_name", s(d, "name"));
            int t = i(d, "type");
            row.addProperty("type", t == 2 ? 1 : t == 3 ? 2 : t == 1 ? 4 : 3);
            out.add(row);
        }
        return data(out);
    }

    private JsonObject dealNotice(JsonObject q) {
        JsonObject n = byId("notices", i(q, "id"));
        int status = i(q, "status");
        if (n == null || (status != 2 && status != 3)) {
            return resp(1, "消息不存在或状态无效");
        }
        n.addProperty("status", status);
        n.addProperty("handler_id", i(q, "user_id"));
        n.addProperty("update_time", now());
        return resp(0, "success");
    }

    private JsonObject sheetList(JsonObject q) {
        return data(pickAll(newestFirst(list("sheets", x -> i(x, "user_id") == i(q, "user_id") && i(x, "status") == i(q, "status"))),
                "id", "code", "desc", "status", "create_time"));
    }

    private JsonObject sheetDetail(JsonObject q) {
        JsonObject x = byId("sheets", i(q, "id"));
        return x == null ? resp(1, "工单不存在") : data(pick(x, "id", "code", "desc", "status", "img_url", "messages", "evaluation"));
    }

    private JsonObject addSheet(JsonObject q) {
        if (s(q, "desc").isEmpty()) {
            return resp(1, "描述为空");
        }
        int id = 1 + list("sheets", x -> true).stream().mapToInt(x -> i(x, "id")).max().orElse(0);
        JsonObject x = pick(q, "desc");
        x.addProperty("img_url", s(q, "img_url"));
        x.addProperty("id", id);
        x.addProperty("user_id", i(q, "id"));
        x.addProperty("code", "GD" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + String.format("%04d", id));
        x.addProperty("status", 1);
        x.addProperty("create_time", now());
        x.add("messages", new JsonArray());
        all("sheets").add(x);
        return resp(0, "success");
    }

    private JsonObject addMsg(JsonObject q) {
        JsonObject x = byId("sheets", i(q, "sheet_id"));
        if (x == null || s(q, "content").isEmpty()) {
            return resp(1, "工单不存在或内容为空");
        }
        JsonObject m = new JsonObject();
        m.addProperty("status", i(q, "send_id") == i(x, "user_id") ? 1 : 0); // 1: sent by the sheet's user
        m.addProperty("msg", s(q, "content"));
        m.addProperty("create_time", now());
        x.getAsJsonArray("messages").add(m);
        return resp(0, "success");
    }

    private JsonObject evaluate(JsonObject q) {
        JsonObject x = byId("sheets", i(q, "sheet_id"));
        if (x == null || i(x, "user_id") != i(q, "user_id")) {
            return resp(1, "工单不存在");
        }
        JsonObject e = new JsonObject();
        e.addProperty("scores", i(q, "score"));
        e.addProperty("content", s(q, "content"));
        x.add("evaluation", e);
        x.addProperty("status", 3);
        return resp(0, "success");
    }

    // Photos: multipart parts named "files" are kept in memory and served back by GET, beside the
    // files of the seed's photos/ folder (the chat avatar)

    private synchronized Photo photo(String key) throws IOException {
        // Uploaded photos are looked up first, then files in the photos folder beside the seed
        // file; a key found in neither gives null, which handle answers with 404.
        File stored = new File(seed.getParentFile(), "photos/" + key);
        return photos.containsKey(key) || !stored.isFile() ? photos.get(key)
                : new Photo(URLConnection.guessContentTypeFromName(key), Files.readAllBytes(stored.toPath()));
    }

    private synchronized JsonObject upload(String contentType, byte[] body) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return resp(1, "不是 multipart 请求");
        }
        byte[] delim = ("--" + contentType.substring(b + 9).split(";")[0].replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        JsonArray urls = new JsonArray();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher name = NAME.matcher(head), file = FILENAME.matcher(head), type = TYPE.matcher(head);
            if (name.find() && name.group(1).equals("files") && file.find()) {
                String fn = file.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
                String mime = type.find() && !type.group(1).contains("*") ? type.group(1) : URLConnection.guessContentTypeFromName(fn);
                String key = (photos.size() + 1) + "_" + fn;
                // The bytes stay only in memory, between the blank line after the part's headers
                // and the CRLF before the next delimiter. They are served back at baseUrl plus
                // photos/ and the key, and they are dropped by reset.
                photos.put(key, new Photo(mime == null ? "application/octet-stream" : mime, Arrays.copyOfRange(body, headEnd + 4, next - 2)));
                urls.add(baseUrl() + "photos/" + key);
            }
            pos = next;
        }
        JsonObject out = resp(0, "success");
        out.add("photoUrl", urls);
        return out;
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int k = from; k <= a.length - p.length; k++) {
            for (int j = 0; j < p.length; j++) {
                if (a[k + j] != p[j]) {
                    continue outer;
                }
            }
            return k;
        }
        return -1;
    }

    private JsonArray all(String key) {
        if (!db.has(key)) {
            db.add(key, new JsonArray());
        }
        return db.getAsJsonArray(key);
    }

    private List<JsonObject> list(String key, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : all(key)) {
            if (p.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private JsonObject first(String key, Predicate<JsonObject> p) {
        List<JsonObject> l = list(key, p);
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject byId(String key, int id) {
        return first(key, x -> i(x, "id") == id);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> l) {
        l.sort(Comparator.comparing((JsonObject x) -> s(x, "create_time")).thenComparing(x -> i(x, "id")).reversed());
        return l;
    }

    private static <T> List<T> page(List<T> l, int no, int size) {
        size = size < 1 ? 10 : size;
        int from = (Math.max(no, 1) - 1) * size;
        return from >= l.size() ? List.of() : l.subList(from, Math.min(l.size(), from + size));
    }

    private static int i(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            if (src.has(k)) {
                out.add(k, src.get(k));
            }
        }
        return out;
    }

    private static JsonArray pickAll(List<JsonObject> l, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonObject x : l) {
            out.add(pick(x, keys));
        }
        return out;
    }

    private static JsonArray arr(List<JsonObject> l) {
        JsonArray out = new JsonArray();
        for (JsonObject x : l) {
            out.add(x);
        }
        return out;
    }

    private static JsonObject resp(int code, String desc) {
        JsonObject o = new JsonObject();
        o.addProperty("resp_code", code);
        o.addProperty("resp_desc", desc);
        return o;
    }

    private static JsonObject data(JsonElement d) {
        JsonObject o = resp(0, "success");
        o.add("data", d);
        return o;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
