/*
 * Stand-in for the app's backend server, which cannot be had here: the JSON API at
 * http://valvitro.example:9100/index.php/… (ApiServer, ContactsServer, MineServer) and the image
 * host http://www.campus-host.example:9100/… (uploaded files and seed images). Both host names
 * resolve to 127.0.0.1 through stubs/hosts, so one JDK HTTP server on 127.0.0.1:9100 serves both.
 * It keeps all data in memory, seeded at every start/reset from stubs/server/seed.json (system
 * property valvitro.stub.seed overrides the path), and speaks the app's wire format: a flat JSON
 * body {"sid","token", …@ParamName keys}, replies {"code","status","message","data"}, code 401 for
 * a missing or unknown session, multipart for upload/index.
 */
package com.valvitro.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.management.ManagementFactory;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.management.JMException;
import javax.management.ObjectName;

public final class StubServer {

    public static final int PORT = 9100;
    public static final String IMAGE_HOST = "http://www.campus-host.example:9100";
    private static final String API = "/index.php/";
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    // ---- data model (field names are the seed file's keys) ----

    static class Seed {
        List<Province> provinces;
        Map<String, List<String>> courseList;
        List<Official> officials;
        Version version;
        List<User> users;
        List<Notice> notices;
    }

    static class Province { int id; String name; List<City> cities; }

    static class City { int id; String name; List<Place> schools; }

    static class Place { int id; String name; }

    static class Official { int id; String name; String content; long date; }

    static class Version { String version; String url; String notes; }

    /** A course grade, specialty or certificate */
    static class Item { int id; String name; String img; String content; String value; }

    static class User {
        int id;
        boolean teacher;
        String phone, password, name, py, mail, headImg, content;
        String provinceName, cityName, schoolName, schoolType, sectionClass, startTime, endTime, out, duties;
        String certificatesImg, workImg;
        List<Item> courses, specialties, certificates;
        Set<Integer> contacts, follows, blacks, collects;
        int views;
        transient String sid, token;
    }

    static class Notice {
        int id, teacher, readNum;
        String title, content, img, img2, img3;
        long date;
        Set<Integer> zans;
    }

    interface Api { Object call(User me, JsonObject b); }

    // ---- state (guarded by StubServer.class) ----

    private static HttpServer sServer;
    private static File sUploadDir;
    private static Seed sSeed;
    private static final Map<Integer, User> sUsers = new LinkedHashMap<>();
    private static final Map<String, User> sSessions = new HashMap<>();
    private static final Map<String, String> sCodes = new HashMap<>();
    private static final List<Notice> sNotices = new ArrayList<>();
    private static final List<Official> sOfficials = new ArrayList<>();
    private static final List<Map<String, Object>> sMessages = new ArrayList<>();
    private static int sSeq;
    /** Endpoints whose next call fails (see failNext), with the HTTP status to answer. */
    private static final Map<String, Integer> sFailures = new HashMap<>();

    /** Endpoints open without a session, and those that need one (me is the caller). */
    private static final Map<String, Api> OPEN = new HashMap<>(), AUTH = new HashMap<>();

    static {
        // Account
        OPEN.put("api/user/verificationCode", (me, b) -> verificationCode(b));
        OPEN.put("api/user/register", (me, b) -> register(b, false));
        OPEN.put("teacher/user/register", (me, b) -> register(b, true));
        OPEN.put("api/user/login", (me, b) -> login(b, false));
        OPEN.put("teacher/user/login", (me, b) -> login(b, true));
        OPEN.put("api/user/retrievePassword", (me, b) -> retrievePassword(b, false));
        OPEN.put("teacher/user/retrievePassword", (me, b) -> retrievePassword(b, true));
        OPEN.put("teacher/user/registertwo", (me, b) -> registerTwo(b));
        // Regions, schools, list data, version
        OPEN.put("api/province/getall", (me, b) -> places(b));
        OPEN.put("api/province/getSchool", (me, b) -> schools(b));
        OPEN.put("api/index/getCourseList", (me, b) -> ok(sSeed.courseList));
        OPEN.put("api/index/getVersion", (me, b) -> version(b));
        // Contacts
        AUTH.put("api/contacts/listHome", student((me, b) -> studentHome(me)));
        AUTH.put("teacher/contacts/listHome", teacher(StubServer::teacherHome));
        AUTH.put("teacher/contacts/searchSeniorList", teacher(StubServer::searchStudents));
        AUTH.put("teacher/member/addContacts", teacher((me, b) -> relation(me, b, me.contacts, true)));
        AUTH.put("teacher/member/delContacts", teacher((me, b) -> relation(me, b, me.contacts, false)));
        AUTH.put("teacher/member/addBlack", teacher((me, b) -> relation(me, b, me.blacks, true)));
        AUTH.put("teacher/member/delBlack", teacher((me, b) -> relation(me, b, me.blacks, false)));
        AUTH.put("api/member/addContacts", student((me, b) -> relation(me, b, me.contacts, true)));
        AUTH.put("api/member/delContacts", student((me, b) -> relation(me, b, me.contacts, false)));
        AUTH.put("api/member/addFollow", student((me, b) -> relation(me, b, me.follows, true)));
        AUTH.put("api/member/delFollow", student((me, b) -> relation(me, b, me.follows, false)));
        AUTH.put("api/index/getStudentDet", StubServer::studentDetail);
        AUTH.put("teacher/index/getTeacherDet", StubServer::teacherDetail);
        // Notices
        AUTH.put("teacher/notic/add", teacher(StubServer::addNotice));
        AUTH.put("teacher/notic/list", teacher(StubServer::ownNotices));
        AUTH.put("teacher/notic/searchList", StubServer::searchNotices);
        AUTH.put("teacher/notic/det", StubServer::noticeDetail);
        AUTH.put("teacher/notic/officialList", (me, b) -> officials());
        AUTH.put("api/member/addZan", (me, b) -> zan(me, b, true));
        AUTH.put("api/member/delZan", (me, b) -> zan(me, b, false));
        AUTH.put("api/member/addCollect", (me, b) -> collect(me, b, true));
        AUTH.put("api/member/delCollect", (me, b) -> collect(me, b, false));
        AUTH.put("api/member/collectList", (me, b) -> collectList(me));
        // Personal centre
        AUTH.put("api/member/getShowCount", (me, b) -> ok(map("count", me.views)));
        AUTH.put("api/member/getSchool", student((me, b) -> ok(studentSchool(me))));
        AUTH.put("api/member/saveSchool", student(StubServer::saveStudentSchool));
        AUTH.put("teacher/member/getSchool", teacher((me, b) -> ok(teacherSchool(me))));
        AUTH.put("teacher/member/saveSchool", teacher(StubServer::saveTeacherSchool));
        AUTH.put("api/member/addSpecialty", student((me, b) -> specialty(me, b, true)));
        AUTH.put("api/member/editSpecialty", student((me, b) -> specialty(me, b, false)));
        AUTH.put("api/member/delSpecialty", student((me, b) -> remove(me.specialties, num(b, "id"), "特长不存在")));
        AUTH.put("api/member/specialtyList", student((me, b) -> ok(items(me.specialties))));
        AUTH.put("teacher/member/addCertificate", teacher(StubServer::addCertificate));
        AUTH.put("teacher/member/delCertificate", teacher((me, b) -> remove(me.certificates, num(b, "id"), "证书不存在")));
        AUTH.put("api/member/edit", student(StubServer::editUser));
        AUTH.put("teacher/member/edit", teacher(StubServer::editUser));
        AUTH.put("api/message/add", StubServer::addMessage);
    }

    private StubServer() {
    }

    // ---- lifecycle and accessors for tests ----
    // A test runner may load this class once per class loader (each Robolectric sandbox has its
    // own); the one that runs the server registers itself with the platform MBean server, and the
    // others hand every call on to it there.

    private static final String MBEAN = "com.valvitro.stub:type=StubServer";

    /** The calls tests make, as found through JMX from any class loader. */
    public interface ControlMBean {
        void reset();

        void stop();

        String lastCode(String phone);

        String loginJson(String phone, boolean teacher);

        List<Map<String, Object>> messages();

        File uploadedFile(String path);
    }

    public static class Control implements ControlMBean {
        @Override public void reset() { StubServer.reset(); }
        @Override public void stop() { StubServer.stop(); }
        @Override public String lastCode(String phone) { return StubServer.lastCode(phone); }
        @Override public String loginJson(String phone, boolean teacher) { return StubServer.loginJson(phone, teacher); }
        @Override public List<Map<String, Object>> messages() { return StubServer.messages(); }
        @Override public File uploadedFile(String path) { return StubServer.uploadedFile(path); }
    }

    /** Starts the server on 127.0.0.1:9100 with fresh seed data; does nothing when it runs already. */
    public static synchronized void start() {
        if (sServer != null || elsewhere()) {
            return;
        }
        load();
        try {
            sUploadDir = Files.createTempDirectory("valvitro-uploads").toFile();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            server.createContext("/", StubServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            sServer = server;
            ManagementFactory.getPlatformMBeanServer().registerMBean(new Control(), new ObjectName(MBEAN));
        } catch (IOException | JMException e) {
            throw new IllegalStateException("stand-in server cannot listen on 127.0.0.1:" + PORT, e);
        }
    }

    public static synchronized void stop() {
        if (sServer == null) {
            if (elsewhere()) remote("stop");
            return;
        }
        sServer.stop(0);
        sServer = null;
        try {
            ManagementFactory.getPlatformMBeanServer().unregisterMBean(new ObjectName(MBEAN));
        } catch (JMException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Drops everything users did (accounts, sessions, codes, notices, messages) and reloads the seed. */
    public static synchronized void reset() {
        if (sServer == null && elsewhere()) remote("reset");
        else load();
    }

    /** The last verification code issued for a phone (there is no SMS here), or null. */
    public static synchronized String lastCode(String phone) {
        return sServer == null && elsewhere() ? (String) remote("lastCode", phone) : sCodes.get(phone);
    }

    /** Logs a user in as …/user/login does; the reply's data (UserBase wire keys) as JSON, or null. */
    public static synchronized String loginJson(String phone, boolean teacher) {
        if (sServer == null && elsewhere()) {
            return (String) remote("loginJson", phone, teacher);
        }
        User u = find(phone, teacher);
        return u == null ? null : GSON.toJson(userBase(open(u)));
    }

    /** Feedback and report messages stored by api/message/add (mid, content, model, type, from). */
    @SuppressWarnings("unchecked")
    public static synchronized List<Map<String, Object>> messages() {
        return sServer == null && elsewhere() ? (List<Map<String, Object>>) remote("messages") : new ArrayList<>(sMessages);
    }

    /** The stored file behind a path answered by upload/index ("/uploads/…"), or null. */
    public static synchronized File uploadedFile(String path) {
        return sServer == null && elsewhere() ? (File) remote("uploadedFile", path) : stored(path);
    }

    private static boolean elsewhere() {
        try {
            return ManagementFactory.getPlatformMBeanServer().isRegistered(new ObjectName(MBEAN));
        } catch (JMException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object remote(String operation, Object... args) {
        String[] signature = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            signature[i] = args[i] instanceof Boolean ? "boolean" : args[i] == null ? String.class.getName() : args[i].getClass().getName();
        }
        try {
            return ManagementFactory.getPlatformMBeanServer().invoke(new ObjectName(MBEAN), operation, args, signature);
        } catch (JMException e) {
            throw new IllegalStateException(e);
        }
    }

    private static File stored(String path) {
        File f = path != null && path.startsWith("/uploads/") ? new File(sUploadDir, path.substring(9)) : null;
        return f != null && f.isFile() ? f : null;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + PORT + API);
        Thread.currentThread().join();
    }

    private static void load() {
        String path = System.getProperty("valvitro.stub.seed", "stubs/server/seed.json");
        try (Reader r = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            sSeed = GSON.fromJson(r, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed data " + new File(path).getAbsolutePath(), e);
        }
        sUsers.clear();
        sSessions.clear();
        sCodes.clear();
        sNotices.clear();
        sOfficials.clear();
        sMessages.clear();
        sFailures.clear();
        sSeq = 0;
        for (User u : sSeed.users) {
            sUsers.put(u.id, filled(u));
            sSeq = Math.max(sSeq, u.id);
            for (Item i : u.specialties) sSeq = Math.max(sSeq, i.id);
            for (Item i : u.certificates) sSeq = Math.max(sSeq, i.id);
        }
        for (Notice n : sSeed.notices) {
            n.zans = set(n.zans);
            sNotices.add(n);
            sSeq = Math.max(sSeq, n.id);
        }
        sOfficials.addAll(sSeed.officials);
    }

    /**
     * Makes the next call to an endpoint (such as "api/user/login") fail: status 200 answers a
     * refusal (code 1, status 0) and another status answers that status with no body. For a
     * network failure, stop the server.
     */
    public static synchronized void failNext(String api, int httpStatus) {
        sFailures.put(api, httpStatus);
    }

    // ---- HTTP ----

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(API)) {
                byte[] body = readAll(ex.getRequestBody());
                Object reply;
                Integer failure;
                synchronized (StubServer.class) {
                    failure = sFailures.remove(path.substring(API.length()));
                    reply = failure != null ? fail("服务器繁忙") : call(path.substring(API.length()), ex.getRequestHeaders().getFirst("Content-Type"), body);
                }
                if (failure != null && failure != 200) {
                    send(ex, failure, "text/plain", new byte[0]);
                } else if (reply == null) {
                    send(ex, 404, "text/plain; charset=utf-8", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
                }
            } else if ("GET".equals(ex.getRequestMethod())) {
                serveFile(ex, path);
            } else {
                send(ex, 405, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static Object call(String api, String contentType, byte[] body) {
        if (api.equals("upload/index")) {
            return upload(contentType, body);
        }
        JsonObject b = parse(body);
        Api open = OPEN.get(api);
        if (open != null) {
            return open.call(null, b);
        }
        Api auth = AUTH.get(api);
        if (auth == null) {
            return null;
        }
        User me = sSessions.get(str(b, "sid"));
        if (me == null) {
            return reply(401, 0, "账号未登录或者登录已过期", null);
        }
        return auth.call(me, b);
    }

    private static Api teacher(Api api) {
        return (me, b) -> me.teacher ? api.call(me, b) : fail("该功能仅限老师使用");
    }

    private static Api student(Api api) {
        return (me, b) -> !me.teacher ? api.call(me, b) : fail("该功能仅限学生使用");
    }

    private static void serveFile(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        File file;
        synchronized (StubServer.class) {
            file = stored(path);
        }
        if (file != null) {
            String type = URLConnection.guessContentTypeFromName(name);
            send(ex, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file.toPath()));
        } else if (path.startsWith("/seed/") && name.endsWith(".png")) {
            send(ex, 200, "image/png", png(name));
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    /** A small one-colour PNG, its colour taken from the name, for seed image paths. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        // The hue comes from the low 8 bits of the name's hash, divided by 255, so one name always
        // gets the same colour. The picture is a flat 48x48 square, not the real image behind that
        // path.
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            ex.getResponseBody().write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static JsonObject parse(byte[] body) {
        try {
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    // ---- upload/index: multipart, the file part is "file" (or any part with a filename) ----

    private static final Pattern PART_NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private static Object upload(String contentType, byte[] body) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return fail("请使用multipart上传文件");
        }
        Charset latin = StandardCharsets.ISO_8859_1;
        byte[] delimiter = ("--" + contentType.substring(at + 9).replace("\"", "").trim()).getBytes(latin);
        String fileName = null;
        byte[] data = null;
        for (int pos = indexOf(body, delimiter, 0); pos >= 0; ) {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(latin), start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            Matcher name = PART_NAME.matcher(headers);
            Matcher file = FILE_NAME.matcher(headers);
            if (file.find() && (data == null || name.find() && "file".equals(name.group(1)))) {
                fileName = file.group(1).trim();
                data = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            }
            pos = next;
        }
        if (data == null || data.length == 0) {
            return fail("没有收到上传的文件");
        }
        String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')).toLowerCase() : "";
        String stored = hex(8) + (ext.matches("\\.[a-z0-9]{1,5}") ? ext : "");
        try {
            Files.write(new File(sUploadDir, stored).toPath(), data);
        } catch (IOException e) {
            return fail("文件保存失败");
        }
        return ok(map("path", "/uploads/" + stored));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---- Account ----

    private static Object verificationCode(JsonObject b) {
        String phone = str(b, "phone");
        if (!phone.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        // type 2: reset password, the phone must have an account
        if (num(b, "type") == 2 && find(phone, true) == null && find(phone, false) == null) {
            return fail("该手机号尚未注册");
        }
        // The code is kept only in sCodes and nothing delivers it to the phone, so tests read it
        // back through lastCode. A new request for the same phone replaces the earlier code.
        sCodes.put(phone, String.valueOf(100000 + RANDOM.nextInt(900000)));
        return reply(0, 1, "验证码已发送", map("phone", phone, "type", num(b, "type")));
    }

    private static String checkCode(String phone, String code) {
        return code.isEmpty() || !code.equals(sCodes.get(phone)) ? "验证码错误或已失效" : null;
    }

    private static Object register(JsonObject b, boolean teacher) {
        String phone = str(b, "phone");
        String password = str(b, "password");
        String error = checkCode(phone, str(b, "code"));
        if (error != null) {
            return fail(error);
        }
        if (find(phone, teacher) != null) {
            return fail("该手机号已注册");
        }
        if (password.length() < 6) {
            return fail("密码不能少于6位");
        }
        sCodes.remove(phone);
        User u = new User();
        u.id = ++sSeq;
        u.teacher = teacher;
        u.phone = phone;
        u.password = password;
        u.name = str(b, "name");
        u.mail = str(b, "mail");
        sUsers.put(u.id, filled(u));
        return reply(0, 1, "注册成功", userBase(u));
    }

    private static Object login(JsonObject b, boolean teacher) {
        User u = find(str(b, "phone"), teacher);
        if (u == null || !u.password.equals(str(b, "password"))) {
            return fail("手机号或密码错误");
        }
        return reply(0, 1, "登录成功", userBase(open(u)));
    }

    /** A fresh session; the user's earlier session ends (that device is logged out). */
    private static User open(User u) {
        sSessions.remove(u.sid);
        u.sid = hex(16);
        u.token = u.id + ":" + hex(16);
        sSessions.put(u.sid, u);
        return u;
    }

    private static Object retrievePassword(JsonObject b, boolean teacher) {
        String phone = str(b, "phone");
        String error = checkCode(phone, str(b, "code"));
        if (error != null) {
            return fail(error);
        }
        User u = find(phone, teacher);
        if (u == null) {
            return fail("该手机号尚未注册");
        }
        if (str(b, "password").length() < 6) {
            return fail("密码不能少于6位");
        }
        sCodes.remove(phone);
        u.password = str(b, "password");
        sSessions.remove(u.sid);
        return reply(0, 1, "密码修改成功，请重新登录", new ArrayList<>());
    }

    /**
     * Second step of teacher registration: school details and ID photos; the teacher is found by
     * the phone given at registration.
     */
    private static Object registerTwo(JsonObject b) {
        User u = find(str(b, "phone"), true);
        if (u == null) {
            return fail("该手机号尚未注册");
        }
        if (str(b, "school_name").isEmpty()) {
            return fail("请选择学校");
        }
        u.provinceName = str(b, "province_name");
        u.cityName = str(b, "city_name");
        u.schoolName = str(b, "school_name");
        u.schoolType = str(b, "school_class");
        u.duties = str(b, "duties");
        u.certificatesImg = str(b, "certificates_img");
        u.workImg = str(b, "work_img");
        return reply(0, 1, "资料已提交，请等待审核", new ArrayList<>());
    }

    // ---- Regions, schools, version ----

    /** id 0: the provinces; a province id: its cities. */
    private static Object places(JsonObject b) {
        int id = num(b, "id");
        List<Object> out = new ArrayList<>();
        for (Province p : sSeed.provinces) {
            if (id == 0) {
                out.add(map("id", p.id, "name", p.name));
            } else if (p.id == id) {
                for (City c : p.cities) out.add(map("id", c.id, "name", c.name));
            }
        }
        return id == 0 || !out.isEmpty() ? ok(out) : fail("省份不存在");
    }

    private static Object schools(JsonObject b) {
        for (Province p : sSeed.provinces) {
            for (City c : p.cities) {
                if (c.id == num(b, "id")) {
                    List<Object> out = new ArrayList<>();
                    for (Place s : c.schools) out.add(map("id", s.id, "name", s.name));
                    return ok(out);
                }
            }
        }
        return fail("城市不存在");
    }

    private static Object version(JsonObject b) {
        Version v = sSeed.version;
        if (v != null && number(v.version) > number(str(b, "version"))) {
            return reply(0, 1, "发现新版本", map("version", v.version, "url", v.url, "up_massage", v.notes));
        }
        return reply(0, 1, "已是最新版本", map("version", str(b, "version"), "url", "", "up_massage", ""));
    }

    // ---- Contacts ----

    /**
     * A student's contacts: followed teachers, teachers in the contacts, and other teachers who
     * added this student to theirs.
     */
    private static Object studentHome(User me) {
        List<Object> follow = new ArrayList<>(), list = new ArrayList<>(), friends = new ArrayList<>();
        for (User t : people(true)) {
            if (me.follows.contains(t.id)) follow.add(contact(t));
            else if (me.contacts.contains(t.id)) list.add(contact(t));
            else if (t.contacts.contains(me.id)) friends.add(contact(t));
        }
        return ok(map("followList", follow, "friendsList", friends, "list", list));
    }

    /** A teacher's student list; key filters by name or pinyin */
    private static Object teacherHome(User me, JsonObject b) {
        String key = str(b, "key").toUpperCase();
        List<Object> out = new ArrayList<>();
        for (User s : people(false)) {
            if (me.contacts.contains(s.id) && (key.isEmpty() || s.name.contains(key)
                    || initials(s.name).contains(key) || allPy(s).contains(key))) {
                out.add(contact(s));
            }
        }
        return ok(out);
    }

    /** Exact search for students: an empty condition sets no limit */
    private static Object searchStudents(User me, JsonObject b) {
        String low = str(b, "start_out"), high = str(b, "end_out"), specialty = str(b, "specialty");
        List<Object> out = new ArrayList<>();
        for (User s : people(false)) {
            if (!same(str(b, "province_name"), s.provinceName) || !same(str(b, "city_name"), s.cityName)
                    || !same(str(b, "school_class"), s.schoolType)) {
                continue;
            }
            if (!specialty.isEmpty() && s.specialties.stream().noneMatch(i -> specialty.equals(i.name))) {
                continue;
            }
            long score = number(s.out);
            if ((!low.isEmpty() || !high.isEmpty()) && (score < 0
                    || !low.isEmpty() && score < number(low) || !high.isEmpty() && score > number(high))) {
                continue;
            }
            out.add(contact(s));
        }
        return ok(out);
    }

    /** add/del of the caller's contacts, follows or blacks; mid is a user of the other role. */
    private static Object relation(User me, JsonObject b, Set<Integer> set, boolean add) {
        User u = sUsers.get(num(b, "mid"));
        if (u == null || u.teacher == me.teacher) {
            return fail("用户不存在");
        }
        if (add && u.blacks.contains(me.id)) {
            return fail("对方已将你拉黑");
        }
        if (add) set.add(u.id);
        else set.remove(u.id);
        return ok(new ArrayList<>());
    }

    private static Object studentDetail(User me, JsonObject b) {
        User s = sUsers.get(num(b, "id"));
        if (s == null || s.teacher) {
            return fail("学长不存在");
        }
        seen(me, s);
        List<Object> grades = new ArrayList<>();
        for (Item i : s.courses) grades.add(map("id", 0, "name", s(i.name), "value", s(i.value)));
        return ok(map("name", s(s.name), "head_img", img(s.headImg), "content", s(s.content),
                "province_name", s(s.provinceName), "city_name", s(s.cityName), "school_name", s(s.schoolName),
                "section_class", s(s.sectionClass), "isContacts", me.contacts.contains(s.id) ? 1 : 0,
                "specialtyList", items(s.specialties), "list", grades, "isBlack", me.blacks.contains(s.id) ? 1 : 0,
                "out", Math.max(number(s.out), 0)));
    }

    private static Object teacherDetail(User me, JsonObject b) {
        User t = sUsers.get(num(b, "id"));
        if (t == null || !t.teacher) {
            return fail("老师不存在");
        }
        seen(me, t);
        List<Object> space = new ArrayList<>();
        for (Notice n : newest()) {
            if (n.teacher == t.id) space.add(map("id", n.id, "title", s(n.title), "img", img(n.img), "content", s(n.content)));
        }
        return ok(map("id", t.id, "head_img", img(t.headImg), "name", s(t.name), "school_name", s(t.schoolName),
                "duties", s(t.duties), "content", s(t.content), "isFollow", me.follows.contains(t.id) ? 1 : 0,
                "isContacts", me.contacts.contains(t.id) ? 1 : 0, "certificateList", items(t.certificates),
                "spaceList", space));
    }

    /** Who viewed me: someone else opened this user's detail */
    private static void seen(User me, User u) {
        if (me.id != u.id) u.views++;
    }

    // ---- Notices ----

    private static Object addNotice(User me, JsonObject b) {
        if (str(b, "title").isEmpty()) {
            return fail("请填写文章标题");
        }
        if (str(b, "content").isEmpty() && str(b, "img").isEmpty()) {
            return fail("请先填写内容，或者添加照片");
        }
        Notice n = new Notice();
        n.id = ++sSeq;
        n.teacher = me.id;
        n.title = str(b, "title");
        n.content = str(b, "content");
        n.img = str(b, "img");
        n.img2 = str(b, "img2");
        n.img3 = str(b, "img3");
        n.date = System.currentTimeMillis() / 1000;
        n.zans = new LinkedHashSet<>();
        sNotices.add(n);
        return reply(0, 1, "发布成功", new ArrayList<>());
    }

    private static Object ownNotices(User me, JsonObject b) {
        List<Notice> mine = new ArrayList<>();
        for (Notice n : newest()) if (n.teacher == me.id) mine.add(n);
        List<Object> out = new ArrayList<>();
        for (Notice n : page(mine, b)) {
            out.add(map("id", n.id, "title", s(n.title), "content", s(n.content), "img", img(n.img), "date", n.date));
        }
        return ok(map("list", out));
    }

    /** key matches title, content, teacher name or school */
    private static Object searchNotices(User me, JsonObject b) {
        String key = str(b, "key").trim();
        List<Notice> hits = new ArrayList<>();
        for (Notice n : newest()) {
            User t = sUsers.get(n.teacher);
            if (key.isEmpty() || s(n.title).contains(key) || s(n.content).contains(key)
                    || t != null && (s(t.name).contains(key) || s(t.schoolName).contains(key))) {
                hits.add(n);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Notice n : page(hits, b)) out.add(notice(n, me));
        return ok(map("list", out));
    }

    private static Object noticeDetail(User me, JsonObject b) {
        Notice n = notice(num(b, "id"));
        if (n == null) {
            return fail("公告不存在或已删除");
        }
        n.readNum++;
        return ok(notice(n, me));
    }

    private static Object zan(User me, JsonObject b, boolean add) {
        Notice n = notice(num(b, "nid"));
        if (n == null) {
            return fail("公告不存在或已删除");
        }
        if (add) n.zans.add(me.id);
        else n.zans.remove(me.id);
        return reply(0, 1, add ? "点赞成功" : "已取消点赞", new ArrayList<>());
    }

    private static Object collect(User me, JsonObject b, boolean add) {
        int nid = num(b, "nid");
        if (add && notice(nid) == null) {
            return fail("公告不存在或已删除");
        }
        if (add) me.collects.add(nid);
        else me.collects.remove(nid);
        return reply(0, 1, add ? "收藏成功" : "已取消收藏", new ArrayList<>());
    }

    /** newest collection first */
    private static Object collectList(User me) {
        List<Object> out = new ArrayList<>();
        for (Integer nid : me.collects) {
            Notice n = notice(nid);
            User t = n == null ? null : sUsers.get(n.teacher);
            if (t != null) {
                out.add(0, map("nid", n.id, "title", s(n.title), "name", s(t.name), "img", img(t.headImg),
                        "duties", s(t.duties), "school_name", s(t.schoolName)));
            }
        }
        return ok(out);
    }

    private static Object officials() {
        List<Official> all = new ArrayList<>(sOfficials);
        all.sort(Comparator.comparingLong((Official o) -> o.date).reversed());
        List<Object> out = new ArrayList<>();
        for (Official o : all) out.add(map("id", o.id, "name", s(o.name), "content", s(o.content), "date", o.date));
        return ok(map("list", out));
    }

    private static Map<String, Object> notice(Notice n, User me) {
        User t = sUsers.get(n.teacher);
        return map("id", n.id, "title", s(n.title), "name", s(t.name), "head_img", img(t.headImg),
                "read_num", n.readNum, "zan", n.zans.contains(me.id) ? 1 : 0, "school_name", s(t.schoolName),
                "duties", s(t.duties), "img", img(n.img), "img2", img(n.img2), "img3", img(n.img3),
                "date", n.date, "content", s(n.content), "collect", me.collects.contains(n.id) ? 1 : 0);
    }

    private static Notice notice(int id) {
        for (Notice n : sNotices) if (n.id == id) return n;
        return null;
    }

    private static List<Notice> newest() {
        List<Notice> all = new ArrayList<>(sNotices);
        all.sort((x, y) -> x.date != y.date ? Long.compare(y.date, x.date) : Integer.compare(y.id, x.id));
        return all;
    }

    /** page from 1, page_size (10 when missing) */
    private static <T> List<T> page(List<T> all, JsonObject b) {
        int size = num(b, "page_size") > 0 ? num(b, "page_size") : 10;
        int from = (Math.max(num(b, "page"), 1) - 1) * size;
        return from >= all.size() ? Collections.<T>emptyList() : all.subList(from, Math.min(all.size(), from + size));
    }

    // ---- Personal centre ----

    private static Map<String, Object> studentSchool(User u) {
        List<Object> courses = new ArrayList<>();
        for (Item i : u.courses) courses.add(map("name", s(i.name), "value", s(i.value)));
        return map("start_time", s(u.startTime), "end_time", s(u.endTime), "section_class", s(u.sectionClass),
                "school_type", s(u.schoolType), "out", s(u.out), "school_name", s(u.schoolName),
                "province_name", s(u.provinceName), "city_name", s(u.cityName), "list", courses,
                "province_id", provinceId(u.provinceName), "city_id", cityId(u.provinceName, u.cityName));
    }

    private static Object saveStudentSchool(User me, JsonObject b) {
        me.provinceName = str(b, "province_name");
        me.cityName = str(b, "city_name");
        me.schoolName = str(b, "school_name");
        me.schoolType = str(b, "school_type");
        me.sectionClass = str(b, "section_class");
        me.startTime = str(b, "start_time");
        me.endTime = str(b, "end_time");
        me.out = str(b, "out");
        me.courses = new ArrayList<>();
        if (b.has("list") && b.get("list").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("list")) {
                Item i = new Item();
                i.name = str(e.getAsJsonObject(), "name");
                i.value = str(e.getAsJsonObject(), "value");
                me.courses.add(i);
            }
        }
        return reply(0, 1, "保存成功", studentSchool(me));
    }

    private static Map<String, Object> teacherSchool(User u) {
        return map("duties", s(u.duties), "school_name", s(u.schoolName), "school_class", s(u.schoolType),
                "list", items(u.certificates), "province_id", provinceId(u.provinceName),
                "city_id", cityId(u.provinceName, u.cityName), "province_name", s(u.provinceName),
                "city_name", s(u.cityName));
    }

    private static Object saveTeacherSchool(User me, JsonObject b) {
        me.provinceName = str(b, "province_name");
        me.cityName = str(b, "city_name");
        me.schoolName = str(b, "school_name");
        me.schoolType = str(b, "school_class");
        me.duties = str(b, "duties");
        return reply(0, 1, "保存成功", teacherSchool(me));
    }

    /** add (no id) or edit (by id) one of the student's specialties */
    private static Object specialty(User me, JsonObject b, boolean add) {
        if (str(b, "name").isEmpty()) {
            return fail("请选择特长");
        }
        Item i = add ? new Item() : item(me.specialties, num(b, "id"));
        if (i == null) {
            return fail("特长不存在");
        }
        if (add) {
            i.id = ++sSeq;
            me.specialties.add(i);
        }
        i.name = str(b, "name");
        i.content = str(b, "content");
        if (!str(b, "img").isEmpty() || add) i.img = str(b, "img");
        return reply(0, 1, add ? "添加成功" : "修改成功", new ArrayList<>());
    }

    /** add (no id) or edit (by id) one of the teacher's certificates */
    private static Object addCertificate(User me, JsonObject b) {
        if (str(b, "img").isEmpty()) {
            return fail("请上传证书照片");
        }
        boolean add = num(b, "id") == 0;
        Item i = add ? new Item() : item(me.certificates, num(b, "id"));
        if (i == null) {
            return fail("证书不存在");
        }
        if (add) {
            i.id = ++sSeq;
            me.certificates.add(i);
        }
        i.name = str(b, "name");
        i.img = str(b, "img");
        return reply(0, 1, add ? "添加成功" : "修改成功", new ArrayList<>());
    }

    private static Object remove(List<Item> list, int id, String missing) {
        Item i = item(list, id);
        if (i == null) {
            return fail(missing);
        }
        list.remove(i);
        return reply(0, 1, "删除成功", new ArrayList<>());
    }

    /** name, head_img, mail and content; a key left out keeps its value */
    private static Object editUser(User me, JsonObject b) {
        if (b.has("name") && str(b, "name").trim().isEmpty()) {
            return fail("姓名不能为空");
        }
        if (b.has("name")) me.name = str(b, "name").trim();
        if (b.has("head_img")) me.headImg = str(b, "head_img");
        if (b.has("mail")) me.mail = str(b, "mail");
        if (b.has("content")) me.content = str(b, "content");
        return reply(0, 1, "修改成功", map("name", s(me.name), "head_img", img(me.headImg), "mail", s(me.mail),
                "content", s(me.content)));
    }

    /** Complaint (type 1) and suggestion (type 2); mid is the user reported, if any */
    private static Object addMessage(User me, JsonObject b) {
        if (str(b, "content").trim().isEmpty()) {
            return fail("内容不能为空");
        }
        sMessages.add(map("mid", str(b, "mid"), "content", str(b, "content"), "model", num(b, "model"),
                "type", num(b, "type"), "from", me.id));
        return reply(0, 1, "提交成功，感谢您的反馈", new ArrayList<>());
    }

    // ---- helpers ----

    private static Map<String, Object> userBase(User u) {
        return map("id", u.id, "sid", s(u.sid), "token", s(u.token), "name", s(u.name), "head_img", img(u.headImg),
                "phone", s(u.phone), "mail", s(u.mail), "school_class", s(u.schoolType), "duties", s(u.duties),
                "content", s(u.content));
    }

    /** Contacts wire form, with the pinyin keys the letter bar and the filter read. */
    private static Map<String, Object> contact(User u) {
        String initials = initials(u.name);
        return map("id", u.id, "name", s(u.name), "school_class", s(u.schoolType), "head_img", img(u.headImg),
                "duties", s(u.duties), "school_name", s(u.schoolName), "all_py", allPy(u),
                "all_frist_py", initials, "first_py", initials.isEmpty() ? "#" : initials.substring(0, 1),
                "out", Math.max(number(u.out), 0));
    }

    /** Users of one role, in pinyin order. */
    private static List<User> people(boolean teacher) {
        List<User> out = new ArrayList<>();
        for (User u : sUsers.values()) if (u.teacher == teacher) out.add(u);
        out.sort(Comparator.comparing(StubServer::allPy));
        return out;
    }

    private static String allPy(User u) {
        return u.py != null && !u.py.isEmpty() ? u.py.toUpperCase() : initials(u.name);
    }

    // GB2312 level-1 hanzi are in pinyin order: the first code of each initial letter
    private static final int[] GB_START = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    /** Upper-case pinyin initials of a name ("张三" gives "ZS"); '#' for a char without one. */
    static String initials(String name) {
        StringBuilder sb = new StringBuilder();
        for (char c : s(name).toCharArray()) {
            if (c < 128) {
                sb.append(Character.isLetterOrDigit(c) ? Character.toUpperCase(c) : '#');
                continue;
            }
            byte[] gb = String.valueOf(c).getBytes(Charset.forName("GB2312"));
            int code = gb.length == 2 ? ((gb[0] & 0xff) - 160) * 100 + (gb[1] & 0xff) - 160 : 0;
            char letter = '#';
            for (int i = 0; i < GB_LETTERS.length(); i++) {
                if (code >= GB_START[i] && code < GB_START[i + 1]) letter = GB_LETTERS.charAt(i);
            }
            sb.append(letter);
        }
        return sb.toString();
    }

    private static List<Object> items(List<Item> list) {
        List<Object> out = new ArrayList<>();
        for (Item i : list) out.add(map("id", i.id, "name", s(i.name), "img", img(i.img), "content", s(i.content)));
        return out;
    }

    private static Item item(List<Item> list, int id) {
        for (Item i : list) if (i.id == id) return i;
        return null;
    }

    private static User find(String phone, boolean teacher) {
        for (User u : sUsers.values()) if (u.teacher == teacher && u.phone.equals(phone)) return u;
        return null;
    }

    private static int provinceId(String name) {
        for (Province p : sSeed.provinces) if (p.name.equals(name)) return p.id;
        return 0;
    }

    private static int cityId(String province, String name) {
        for (Province p : sSeed.provinces) {
            for (City c : p.cities) if (p.name.equals(province) && c.name.equals(name)) return c.id;
        }
        return 0;
    }

    private static boolean same(String filter, String value) {
        return filter.isEmpty() || filter.equals(value);
    }

    /** An image path as the app shows it: paths on the image host get the host in front. */
    private static String img(String path) {
        return path == null || path.isEmpty() ? "" : path.startsWith("/") ? IMAGE_HOST + path : path;
    }

    private static String s(String value) {
        return value == null ? "" : value;
    }

    private static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    /** An int parameter, 0 when missing or not a number. */
    private static int num(JsonObject b, String key) {
        return (int) Math.max(Math.min(number(str(b, key)), Integer.MAX_VALUE), 0);
    }

    /** A whole number, or -1 when the text is not one. */
    private static long number(String text) {
        try {
            return (long) Double.parseDouble(s(text).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** Empty lists and sets where the seed (or a new account) has none. */
    private static User filled(User u) {
        u.courses = list(u.courses);
        u.specialties = list(u.specialties);
        u.certificates = list(u.certificates);
        u.contacts = set(u.contacts);
        u.follows = set(u.follows);
        u.blacks = set(u.blacks);
        u.collects = set(u.collects);
        return u;
    }

    private static <T> List<T> list(List<T> list) {
        return list == null ? new ArrayList<>() : list;
    }

    private static Set<Integer> set(Set<Integer> set) {
        return set == null ? new LinkedHashSet<>() : set;
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(Object data) {
        return reply(0, 1, "操作成功", data);
    }

    private static Map<String, Object> fail(String message) {
        return reply(1, 0, message, null);
    }

    private static Map<String, Object> reply(int code, int status, String message, Object data) {
        return map("code", code, "status", status, "message", message, "data", data);
    }
}
