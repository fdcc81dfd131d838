/*
 * Stand-in for the platform's cloud server (accounts, devices, sharing, messages, push, cloud
 * storage, IoT, Wi-Fi provisioning, regions) and of the app's own update check (/v1/app/check),
 * push switch, user check, log out and password change (/v1/push/status, /v1/user/check,
 * /v1/user/logout, /v1/user/password/modify)
 * and alarm clip list (/v1/alarm/list). A
 * loopback HTTP server that answers the path + cmd pairs the platform services send, with their
 * request/response JSON, and keeps its state in memory while it runs. The account has no cloud
 * storage and nothing is paid: the pay web server it names is itself, whose order page (/Danapay/View/view)
 * leaves payment to the Braintree drop-in and whose order list (/Danacloud/Cloudorder/showOrderlist) is empty.
 */
package stubs.platform;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PlatformServer {

    // Result codes of the envelope; 0 is success, 80020 makes the app treat the token as expired.
    public static final int OK = 0;
    public static final int ERR_PARAM = 1002;
    public static final int ERR_UNKNOWN_CMD = 1003;
    public static final int ERR_TOKEN = 80020;
    public static final int ERR_USER_EXISTS = 2001;
    public static final int ERR_NO_USER = 2002;
    public static final int ERR_WRONG_PASS = 2003;
    public static final int ERR_CODE = 2004;
    public static final int ERR_DEV_ADDED_BY_ME = 3001;
    public static final int ERR_DEV_ADDED_BY_OTHER = 3002;
    public static final int ERR_NO_DEVICE = 3003;
    public static final int ERR_NOT_OWNER = 3004;
    public static final int ERR_NO_MSG = 4001;

    /** Hosts named in the api interfaces' @Host annotations; all of them are served here. */
    public static final String[] HOSTS = {"service.example", "video-cms.example", "video-cms.cloud.example",
            "video-cms.platform.example", "app-blob.platform.example", "api.service.example", "video-cms.service.example"};

    private static final String DEFAULT_CLASS_CODE = "60000";
    /** The firmware version the server holds for a camera when it is bound. */
    private static final String BOUND_ROM_VERSION = "1.0.0";

    /** The pay web pages this server serves, and the pay page version it speaks (GetPayWebServers). */
    private static final String PAY_PATH = "/Danapay/View/view";
    private static final String ORDER_LIST_PATH = "/Danacloud/Cloudorder/showOrderlist";
    private static final int PAY_VERSION = 1;
    /** Both pay pages' answer to a token or device the account can't see. */
    private static final String NO_PAY_DEVICE = "<html><body><p>No device to order for.</p></body></html>";

    interface Handler {
        Object handle(Call c) throws Failure;
    }

    static class Failure extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Failure(int code) {
            super("code " + code);
            this.code = code;
        }
    }

    static class Account {
        String name, pass, userId, phoneCode, likeName = "", photoUrl = "", sign = "";
        int userType;
        int pushStatus = 1; // the app's push switch (/v1/push/status), on until turned off
        List<Object> pushArgs = new ArrayList<>();
        List<Msg> sysMsgs = new ArrayList<>();
    }

    static class Device {
        String id, owner, likeName, classCode = DEFAULT_CLASS_CODE, location = "", romVersion = BOUND_ROM_VERSION;
        int suspend;
        long watchStart;
        Map<String, String> sharedTo = new LinkedHashMap<>(); // user name -> permission
        Map<String, JsonObject> cmdData = new LinkedHashMap<>(); // cmd id -> last values
        List<Msg> msgs = new ArrayList<>();
    }

    static class Msg {
        String id, deviceId, title, body;
        int type, status, read;
        long time;
        boolean reported;
    }

    /** The latest release of an app; versions below minVersionCode must update. */
    static class Release {
        long versionCode, minVersionCode;
        String market, updateLog;
    }

    /** An alarm a camera uploaded to the app server: the id of its alarm log entry and its clip. */
    static class AlarmClip {
        int alarmId;
        String alarmVideo;
    }

    /** One request: its cmd, envelope, body and the account it was sent for. */
    static class Call {
        String cmd;
        JsonObject req, body;
        JsonArray list; // a body sent as an array
        Account user;

        String s(String k) {
            JsonElement e = body.get(k);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        long n(String k) {
            JsonElement e = body.get(k);
            return e == null || e.isJsonNull() ? 0 : e.getAsLong();
        }

        List<String> strs(String k) {
            List<String> out = new ArrayList<>();
            JsonElement e = body.get(k);
            if (e != null && e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
            }
            return out;
        }

        JsonArray arr(String k) {
            JsonElement e = body.get(k);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        String need(String k) throws Failure {
            String v = s(k);
            if (v == null || v.isEmpty()) throw new Failure(ERR_PARAM);
            return v;
        }
    }

    private static class Route {
        final boolean auth;
        final Handler handler;

        Route(boolean auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(); // purpose:user -> code it issued
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<String, Release> releases = new HashMap<>(); // package name -> latest release
    private final Map<String, List<AlarmClip>> alarmClips = new HashMap<>(); // device id -> its uploaded alarms
    private long nextId = 1000;
    private ServerSocket socket;
    private ExecutorService pool;

    public PlatformServer() {
        String user = "/v5/user", dev = "/v5/device", v3 = "/apiv3/user", msg = "/v5/msg", push = "/v5/push";
        String cloud = "/apiv5/dana_cloud_service", client = "/v5/client";
        // accounts
        on(false, this::register, "UserReg", user, v3);
        on(false, this::verifyCode, "VerifyUserName", user, v3);
        on(false, this::regCheck, "UserRegCheck", user, v3);
        on(false, this::forgetPwd, "UserForgetPwd", user, v3);
        on(false, this::forgetPwdCheck, "UserForgetPwdCheck", user, v3);
        on(false, this::login, "UserLogin", user);
        on(true, this::logout, "UserLogout", user);
        on(true, this::refreshToken, "RefreshAccessToken", user);
        on(true, this::userInfo, "UserInfo", user, v3);
        on(true, this::userInfos, "UserInfos", user);
        // devices
        on(true, this::deviceList, "MyAllDeviceList", dev, v3);
        on(true, this::deviceAdd, "UserDeviceAdd", dev, v3);
        on(true, this::deviceEdit, "UserDeviceEdit", dev, v3);
        on(true, this::deviceDel, "UserDeviceDel", dev, v3);
        on(true, this::shareDel, "UserDeviceShareDel", dev, v3);
        on(true, this::isAdded, "DeviceCheckIsAdded", dev, v3);
        on(true, this::deviceInfo, "DeviceInfo", dev, v3);
        on(true, this::romCheck, "DeviceRomCheck", dev);
        on(true, this::watchInfo, "ReportDeviceWatchInfo", dev);
        on(true, this::suspend, "SetSuspend", dev);
        // sharing and permissions
        on(true, this::share, "UserDeviceShare", dev, v3);
        on(true, this::listSharer, "ListDeviceSharer", dev);
        on(true, this::delSharer, "DelDeviceSharer", dev);
        on(true, this::sharedPermission, "GetSharedPermission", dev);
        on(true, this::classPermission, "GetDevClassPermission", dev);
        on(true, this::handleShare, "HandleUserDeviceShare", v3, user, dev);
        // messages and push
        on(true, this::devMsgList, "GetDevMsgList", msg, v3);
        on(true, this::devMsgRead, "PushSetRead", msg);
        on(true, this::devMsgDelete, "DelDeviceMsg", msg);
        on(true, this::devMsgDeleteByTime, "DeleteDeviceMsg", msg);
        on(true, this::sysMsgList, "GetSysMsgList", msg);
        on(true, this::sysMsgRead, "SetSysMsgRead", msg);
        on(true, this::sysMsgDelete, "DeleteSystemMsg", msg);
        on(true, this::selectPush, "SelectPushPlatform", push);
        on(true, this::appDidUpdate, "AppDidUpdate", user);
        on(true, this::pushReceived, "ReportPushReceived", push);
        // cloud storage: the account has none and nothing is paid
        on(true, this::cloudState, "DeviceGetCloudState2", cloud);
        on(true, this::userCloudInfo, "UserCloudInfo_v2", cloud);
        on(true, this::payWebServers, "GetPayWebServers", cloud);
        on(true, this::braintreeToken, "GenerateBraintreeToken", cloud);
        for (String none : new String[]{"UserDeviceRecordList", "UserDeviceRecordInfo_v2", "GetDeviceServers",
                "GetCloudSecurityTokens", "GetMsgSecurityTokens", "UserCloudToken", "UserDeviceCloudToken"}) {
            on(true, c -> new ArrayList<>(), none, cloud);
        }
        // IoT, provisioning, regions
        on(true, this::iotRunCmd, "IotRunCmd", "/v5/iot_user_device", "/v4/iot_user_device");
        on(true, this::reportData, "GetDeviceReportData", dev);
        on(true, this::deviceCmd, "GetDeviceCmd", dev);
        on(true, this::serial, "Serial", "/v5/airlink/Serial");
        on(false, this::regionCodes, "GetRegionCodes", client);
    }

    private void on(boolean auth, Handler h, String cmd, String... paths) {
        for (String p : paths) routes.put(p + " " + cmd, new Route(auth, h));
    }

    // ---------------------------------------------------------------- server

    /** Starts listening on 127.0.0.1; port 0 picks a free port. Returns the port. */
    public synchronized int start(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "platform-stand-in");
            t.setDaemon(true);
            return t;
        });
        final ServerSocket s = socket;
        pool.execute(() -> {
            while (!s.isClosed()) {
                try {
                    final Socket conn = s.accept();
                    pool.execute(() -> serve(conn));
                } catch (IOException e) {
                    // closed
                }
            }
        });
        return socket.getLocalPort();
    }

    public synchronized void stop() throws IOException {
        if (socket != null) socket.close();
        if (pool != null) pool.shutdownNow();
    }

    public int getPort() {
        return socket == null ? -1 : socket.getLocalPort();
    }

    private void serve(Socket conn) {
        try (Socket c = conn) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            String line = readLine(in);
            if (line == null) return;
            String[] parts = line.split(" ");
            int length = 0;
            boolean chunked = false;
            String h, accessToken = "";
            while ((h = readLine(in)) != null && !h.isEmpty()) {
                int i = h.indexOf(':');
                String name = i > 0 ? h.substring(0, i).trim() : "";
                if (name.equalsIgnoreCase("Content-Length")) length = Integer.parseInt(h.substring(i + 1).trim());
                if (name.equalsIgnoreCase("Transfer-Encoding")) chunked = h.toLowerCase(Locale.ROOT).contains("chunked");
                if (name.equalsIgnoreCase("accessToken")) accessToken = h.substring(i + 1).trim();
            }
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            if (chunked) {
                int size;
                while ((size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0) {
                    all.write(readFully(in, size));
                    readLine(in);
                }
            } else {
                all.write(readFully(in, length));
            }
            byte[] body = all.toByteArray();
            String target = parts.length > 1 ? parts[1] : "/";
            int status = 200;
            String answer;
            if (target.equals("/health") || target.startsWith("/health?")) {
                answer = "ok";
            } else if (parts[0].equals("GET") && target.startsWith("/v1/alarm/list")) {
                answer = alarmList(target, accessToken);
            } else if (parts[0].equals("POST") && target.startsWith("/v1/app/check")) {
                answer = appCheck(new String(body, StandardCharsets.UTF_8));
            } else if (target.startsWith("/v1/push/status") || target.startsWith("/v1/user/check")
                    || target.startsWith("/v1/user/logout") || target.startsWith("/v1/user/password/modify")) {
                answer = appUser(target, accessToken, new String(body, StandardCharsets.UTF_8));
            } else if (parts[0].equals("POST") && target.startsWith(PAY_PATH)) {
                answer = payPage(new String(body, StandardCharsets.UTF_8));
            } else if (parts[0].equals("POST") && target.startsWith(ORDER_LIST_PATH)) {
                answer = orderList(new String(body, StandardCharsets.UTF_8));
            } else if (parts[0].equals("POST")) {
                answer = dispatch(target, new String(body, StandardCharsets.UTF_8));
            } else {
                status = 404;
                answer = "not found";
            }
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            OutputStream os = c.getOutputStream();
            os.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: "
                    + (answer.startsWith("<html>") ? "text/html"
                    : status == 200 && !answer.equals("ok") ? "application/json" : "text/plain")
                    + "; charset=utf-8\r\nContent-Length: " + out.length + "\r\nConnection: close\r\n\r\n")
                    .getBytes(StandardCharsets.US_ASCII));
            os.write(out);
            os.flush();
        } catch (IOException | RuntimeException e) {
            System.err.println("platform stand-in: " + e);
        }
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] b = new byte[length];
        for (int off = 0; off < length; ) {
            int r = in.read(b, off, length - off);
            if (r < 0) throw new IOException("body cut short");
            off += r;
        }
        return b;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int ch;
        while ((ch = in.read()) != -1 && ch != '\n') {
            if (ch != '\r') b.write(ch);
        }
        return ch == -1 && b.size() == 0 ? null : new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Answers one POST: looks the path + cmd up in the table and wraps the handler's body. */
    synchronized String dispatch(String target, String json) {
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        Map<String, String> query = parseQuery(q < 0 ? "" : target.substring(q + 1));
        Call c = new Call();
        JsonObject out = new JsonObject();
        try {
            c.req = JsonParser.parseString(json).getAsJsonObject();
            c.cmd = c.req.has("cmd") ? c.req.get("cmd").getAsString() : "";
            out.add("request_id", c.req.get("request_id"));
            JsonElement b = c.req.get("body");
            c.body = b != null && b.isJsonObject() ? b.getAsJsonObject() : new JsonObject();
            c.list = b != null && b.isJsonArray() ? b.getAsJsonArray() : new JsonArray();
            Route route = routes.get(path + " " + c.cmd);
            if (route == null) throw new Failure(ERR_UNKNOWN_CMD);
            c.user = caller(c, query.get("token"));
            if (route.auth && c.user == null) throw new Failure(ERR_TOKEN);
            Object result = route.handler.handle(c);
            out.addProperty("code", OK);
            if (result != null) {
                JsonElement r = gson.toJsonTree(result);
                out.addProperty("count", r.isJsonArray() ? r.getAsJsonArray().size() : 1);
                out.add("body", r);
            }
        } catch (Failure f) {
            out.addProperty("code", f.code);
        } catch (RuntimeException e) {
            System.err.println("platform stand-in: " + c.cmd + ": " + e);
            out.addProperty("code", ERR_PARAM);
        }
        return out.toString();
    }

    /** Stores the latest release of an app, as published to the version server. */
    public synchronized void publishRelease(String packageName, long versionCode, long minVersionCode,
                                            String market, String updateLog) {
        Release r = new Release();
        r.versionCode = versionCode;
        r.minVersionCode = minVersionCode;
        r.market = market;
        r.updateLog = updateLog;
        releases.put(packageName, r);
    }

    /** The app's update check: a release newer than the caller's versionCode goes in resultData. */
    synchronized String appCheck(String json) {
        JsonObject req = JsonParser.parseString(json).getAsJsonObject();
        long have = req.get("versionCode").getAsLong();
        Release r = releases.get(req.get("packageName").getAsString());
        JsonObject out = new JsonObject();
        out.addProperty("resultStatus", true);
        if (r != null && have < r.versionCode) {
            JsonObject data = new JsonObject();
            data.addProperty("forceUpdate", have < r.minVersionCode);
            data.addProperty("market", r.market);
            data.addProperty("updateLog", r.updateLog);
            out.add("resultData", data);
        }
        return out.toString();
    }

    /**
     * The app server's calls for the logged-in user, by the accessToken header (the platform login's
     * token): push switch, user check, log out (which ends that session) and password change.
     */
    synchronized String appUser(String target, String accessToken, String json) {
        Account a = tokens.get(accessToken);
        JsonObject out = new JsonObject();
        out.addProperty("resultStatus", a != null);
        if (a == null) {
            out.addProperty("errorCode", String.valueOf(ERR_TOKEN));
        } else if (target.startsWith("/v1/push/status")) {
            a.pushStatus = JsonParser.parseString(json).getAsJsonObject().get("pushStatus").getAsInt();
        } else if (target.startsWith("/v1/user/logout")) {
            tokens.remove(accessToken);
        } else if (target.startsWith("/v1/user/password/modify")) {
            // the app sends both in MD5 hex (either case): the new one is kept so, and login takes it
            JsonObject req = JsonParser.parseString(json).getAsJsonObject();
            String old = req.get("oldPassword").getAsString();
            if (old.equals(a.pass) || old.equalsIgnoreCase(md5(a.pass))) {
                a.pass = req.get("newPassword").getAsString();
            } else {
                out.addProperty("resultStatus", false);
                out.addProperty("errorCode", String.valueOf(ERR_WRONG_PASS));
            }
        } else {
            out.add("resultData", gson.toJsonTree(obj("account", a.name, "userId", a.userId, "pushStatus", a.pushStatus)));
        }
        return out.toString();
    }

    /** The push channels and tokens an account's app reported last (AppDidUpdate's push_args). */
    public synchronized String pushArgs(String account) {
        return accounts.get(account).pushArgs.toString();
    }

    /** The app's push switch of an account as the server keeps it (1 on, 0 off). */
    public synchronized int pushStatus(String account) {
        return accounts.get(account).pushStatus;
    }

    /** Stores an alarm with its clip, as a camera uploads it to the app server. */
    public synchronized void reportAlarm(String deviceId, int alarmId, String alarmVideo) {
        AlarmClip a = new AlarmClip();
        a.alarmId = alarmId;
        a.alarmVideo = alarmVideo;
        alarmClips.computeIfAbsent(deviceId, k -> new ArrayList<>()).add(a);
    }

    /** The app's alarm list of a device for a session it issued: one page (pageNo from 1), newest first. */
    synchronized String alarmList(String target, String accessToken) {
        int q = target.indexOf('?');
        Map<String, String> query = parseQuery(q < 0 ? "" : target.substring(q + 1));
        JsonObject out = new JsonObject();
        if (!tokens.containsKey(accessToken)) {
            out.addProperty("resultStatus", false);
            out.addProperty("errorMessage", "access token not issued");
            return out.toString();
        }
        List<AlarmClip> all = alarmClips.getOrDefault(query.getOrDefault("deviceId", ""), new ArrayList<>());
        int pageNo = Math.max(1, Integer.parseInt(query.getOrDefault("pageNo", "1")));
        int pageSize = Integer.parseInt(query.getOrDefault("pageSize", "20"));
        JsonArray page = new JsonArray();
        for (int i = all.size() - 1 - (pageNo - 1) * pageSize; i >= 0 && page.size() < pageSize; i--) {
            JsonObject a = new JsonObject();
            a.addProperty("alarmId", all.get(i).alarmId);
            a.addProperty("alarmVideo", all.get(i).alarmVideo);
            page.add(a);
        }
        out.addProperty("resultStatus", true);
        out.add("resultData", page);
        return out.toString();
    }

    private static Map<String, String> parseQuery(String q) {
        Map<String, String> m = new HashMap<>();
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i <= 0) continue;
            try {
                m.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                // e.g. an unfilled "%1s" client id
                m.put(kv.substring(0, i), kv.substring(i + 1));
            }
        }
        return m;
    }

    /** The account of a call: by the URL token (v5), else by the v3 session_key digest. */
    private Account caller(Call c, String token) {
        if (token != null && !token.isEmpty() && !token.contains("notoken")) {
            return tokens.get(token);
        }
        JsonElement sk = c.req.get("session_key");
        if (sk == null || sk.isJsonNull()) return null;
        String[] parts = sk.getAsString().split(" ");
        if (parts.length < 2) return null;
        Account a = accounts.get(parts[0]);
        if (a == null) return null;
        String time = c.req.has("dana_time") ? c.req.get("dana_time").getAsString() : "";
        String rid = c.req.has("request_id") ? c.req.get("request_id").getAsString() : "0";
        return md5(c.cmd + rid + time + a.pass).equals(parts[1]) ? a : null;
    }

    // ---------------------------------------------------------------- accounts

    private Object register(Call c) throws Failure {
        String name = c.need("user_name");
        int type = (int) c.n("user_type");
        if (accounts.containsKey(name)) throw new Failure(ERR_USER_EXISTS);
        if (type == 1 ? !name.contains("@") : !name.matches("\\d{5,15}")) throw new Failure(ERR_PARAM);
        issueCode("reg", name);
        return obj("user_name", name);
    }

    private Object verifyCode(Call c) throws Failure {
        String name = c.need("user_name");
        int type = (int) c.n("verify_type");
        String purpose = type == 2 ? "pwd" : "reg";
        if (type == 3) {
            if (!accounts.containsKey(name)) throw new Failure(ERR_NO_USER);
            return obj();
        }
        checkCode(purpose, name, c.s("verification_code"), false);
        return obj();
    }

    private Object regCheck(Call c) throws Failure {
        String name = c.need("user_name");
        String pass = c.need("user_pass");
        if (accounts.containsKey(name)) throw new Failure(ERR_USER_EXISTS);
        checkCode("reg", name, c.s("verification_code"), true);
        Account a = new Account();
        a.name = name;
        a.pass = pass;
        a.userId = String.valueOf(++nextId);
        a.phoneCode = c.s("phone_code");
        a.userType = name.contains("@") ? 1 : 2;
        a.likeName = name;
        accounts.put(name, a);
        return obj("user_name", name, "user_id", a.userId);
    }

    private Object forgetPwd(Call c) throws Failure {
        String name = c.need("user_name");
        if (!accounts.containsKey(name)) throw new Failure(ERR_NO_USER);
        issueCode("pwd", name);
        return obj("user_name", name);
    }

    private Object forgetPwdCheck(Call c) throws Failure {
        String name = c.need("user_name");
        Account a = accounts.get(name);
        if (a == null) throw new Failure(ERR_NO_USER);
        String pass = c.need("new_pass");
        checkCode("pwd", name, c.s("check_code"), true);
        a.pass = pass;
        tokens.values().removeIf(x -> x == a);
        return obj("user_name", name);
    }

    private Object login(Call c) throws Failure {
        Account a = accounts.get(c.need("user_name"));
        if (a == null) throw new Failure(ERR_NO_USER);
        String pass = String.valueOf(c.s("user_pass"));
        // a password changed through the app server is kept in its MD5 form
        if (!a.pass.equals(pass) && !a.pass.equalsIgnoreCase(md5(pass))) throw new Failure(ERR_WRONG_PASS);
        String token = hex(16);
        tokens.put(token, a);
        return obj("access_token", token, "user_id", a.userId, "user_name", a.name, "user_type", a.userType,
                "phone_code", a.phoneCode, "is_terminal", 1, "is_perfect", 1);
    }

    private Object refreshToken(Call c) {
        String token = hex(16);
        tokens.put(token, c.user);
        return obj("access_token", token);
    }

    private Object logout(Call c) {
        tokens.values().removeIf(x -> x == c.user);
        return obj("user_id", c.user.userId);
    }

    private Object userInfo(Call c) throws Failure {
        String name = c.s("user_name");
        Account a = name == null || name.isEmpty() ? c.user : accounts.get(name);
        if (a == null) throw new Failure(ERR_NO_USER);
        return info(a);
    }

    private Object userInfos(Call c) {
        List<Object> out = new ArrayList<>();
        for (String n : c.strs("user_names")) {
            Account a = accounts.get(n);
            if (a != null) out.add(info(a));
        }
        for (String id : c.strs("user_ids")) {
            for (Account a : accounts.values()) if (a.userId.equals(id)) out.add(info(a));
        }
        return out;
    }

    private Map<String, Object> info(Account a) {
        return obj("user_name", a.name, "user_id", a.userId, "like_name", a.likeName, "photo_url", a.photoUrl,
                "sign_text", a.sign);
    }

    private void issueCode(String purpose, String name) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + name, code);
        System.out.println("platform stand-in: " + purpose + " code for " + name + " is " + code);
    }

    private void checkCode(String purpose, String name, String given, boolean consume) throws Failure {
        String code = codes.get(purpose + ":" + name);
        if (code == null || !code.equals(given)) throw new Failure(ERR_CODE);
        if (consume) codes.remove(purpose + ":" + name);
    }

    /** The last code issued to an account ("reg" or "pwd"), as the mail or SMS would carry it. */
    public synchronized String issuedCode(String purpose, String account) {
        return codes.get(purpose + ":" + account);
    }

    // ---------------------------------------------------------------- devices

    private boolean canSee(Account a, Device d) {
        return d.owner.equals(a.name) || d.sharedTo.containsKey(a.name);
    }

    private Device mine(Call c, String id) throws Failure {
        Device d = devices.get(id);
        if (d == null || !canSee(c.user, d)) throw new Failure(ERR_NO_DEVICE);
        if (!d.owner.equals(c.user.name)) throw new Failure(ERR_NOT_OWNER);
        return d;
    }

    private Object deviceList(Call c) {
        List<Object> out = new ArrayList<>();
        for (Device d : devices.values()) {
            if (!canSee(c.user, d)) continue;
            boolean own = d.owner.equals(c.user.name);
            Account owner = accounts.get(d.owner);
            out.add(obj("device_id", d.id, "like_name", d.likeName, "sn", d.id, "is_like", 0,
                    "get_type", own ? 1 : 2, "ipaddr", "", "online", d.suspend == 1 ? 3 : 1,
                    "owner_name", d.owner, "owner_like_name", owner == null ? "" : owner.likeName,
                    "share_type", d.sharedTo.isEmpty() ? 0 : 2, "class_code", d.classCode, "channel_num", 1,
                    "location", d.location, "sup_netset", "", "device_feature", "", "hub_id", "",
                    "product_config", "", "offline_time", 0, "product_code", d.classCode));
        }
        return out;
    }

    private Object deviceAdd(Call c) throws Failure {
        String id = c.need("device_id");
        Device d = devices.get(id);
        if (d != null) throw new Failure(d.owner.equals(c.user.name) ? ERR_DEV_ADDED_BY_ME : ERR_DEV_ADDED_BY_OTHER);
        d = new Device();
        d.id = id;
        d.owner = c.user.name;
        d.likeName = c.s("like_name") == null ? id : c.s("like_name");
        d.location = c.s("location") == null ? "" : c.s("location");
        devices.put(id, d);
        return obj("device_id", id, "state", 1);
    }

    private Object deviceEdit(Call c) throws Failure {
        Device d = mine(c, c.need("device_id"));
        d.likeName = c.need("like_name");
        return obj("device_id", d.id, "state", 1);
    }

    private Object deviceDel(Call c) throws Failure {
        Device d = mine(c, c.need("device_id"));
        devices.remove(d.id);
        return obj("device_id", d.id, "state", 1);
    }

    private Object shareDel(Call c) throws Failure {
        Device d = devices.get(c.need("device_id"));
        if (d == null || d.sharedTo.remove(c.user.name) == null) throw new Failure(ERR_NO_DEVICE);
        return obj("device_id", d.id);
    }

    private Object isAdded(Call c) throws Failure {
        List<String> ids = c.strs("device_ids");
        if (ids.isEmpty()) throw new Failure(ERR_PARAM);
        List<Object> out = new ArrayList<>();
        for (String id : ids) {
            Device d = devices.get(id);
            Account owner = d == null ? null : accounts.get(d.owner);
            out.add(obj("device_id", id, "class_code", d == null ? DEFAULT_CLASS_CODE : d.classCode,
                    "is_added", d == null ? 0 : d.owner.equals(c.user.name) ? 1 : 2, "is_exist", 1,
                    "online", d == null || d.suspend != 1 ? 1 : 3,
                    "owner_name", d == null ? "" : d.owner, "owner_like_name", owner == null ? "" : owner.likeName));
        }
        return out;
    }

    private Object deviceInfo(Call c) throws Failure {
        List<String> ids = c.strs("device_ids");
        if (ids.isEmpty()) ids = c.strs("device_id_list");
        if (ids.isEmpty()) throw new Failure(ERR_PARAM);
        List<Object> out = new ArrayList<>();
        for (String id : ids) {
            Device d = devices.get(id);
            out.add(obj("device_id", id, "class_code", d == null ? DEFAULT_CLASS_CODE : d.classCode, "sn", id,
                    "mac", "", "product_mode", "", "sup_netset", "", "is_media", 1, "fac_name", "", "fac_logopath", "",
                    "fac_mallsite", "", "fac_website", "", "photo_path", ""));
        }
        return out;
    }

    /** The firmware check: each camera's current version; no newer one is published here, so none is due. */
    private Object romCheck(Call c) throws Failure {
        List<Object> out = new ArrayList<>();
        for (String id : c.strs("device_ids")) {
            Device d = visible(c, id);
            out.add(obj("device_id", id, "rom_status", 0, "rom_cur_ver", d.romVersion, "rom_ver", d.romVersion,
                    "change_log", ""));
        }
        return out;
    }

    private Object watchInfo(Call c) throws Failure {
        Device d = devices.get(c.need("device_id"));
        if (d == null || !canSee(c.user, d)) throw new Failure(ERR_NO_DEVICE);
        d.watchStart = c.n("wh_start_time");
        return null;
    }

    private Object suspend(Call c) throws Failure {
        Device d = mine(c, c.need("device_id"));
        d.suspend = (int) c.n("level");
        return obj("device_id", d.id, "level", d.suspend);
    }

    // ---------------------------------------------------------------- sharing

    private Object share(Call c) throws Failure {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : c.arr("shares")) {
            JsonObject s = e.getAsJsonObject();
            String id = s.has("device_id") ? s.get("device_id").getAsString() : "";
            String to = s.has("user_name") && !s.get("user_name").isJsonNull() ? s.get("user_name").getAsString() : "";
            int action = s.has("action") ? s.get("action").getAsInt() : 0;
            String permission = s.has("permission") && !s.get("permission").isJsonNull()
                    ? s.get("permission").getAsString() : "";
            Device d = devices.get(id);
            Account target = accounts.get(to);
            int ret = OK;
            if (d == null || !d.owner.equals(c.user.name)) {
                ret = ERR_NOT_OWNER;
            } else if (action == 1) {
                if (target == null || target == c.user) {
                    ret = ERR_NO_USER;
                } else {
                    d.sharedTo.put(to, permission);
                    shareMessage(target, c.user, d, action);
                }
            } else if (to.isEmpty()) {
                d.sharedTo.clear();
            } else if (d.sharedTo.remove(to) == null) {
                ret = ERR_NO_USER;
            } else if (target != null) {
                shareMessage(target, c.user, d, action);
            }
            out.add(obj("device_id", id, "ret_code", ret, "ret_msg", ret == OK ? "ok" : "failed"));
        }
        return out;
    }

    private void shareMessage(Account to, Account from, Device d, int action) {
        Msg m = new Msg();
        m.id = String.valueOf(++nextId);
        m.type = 1;
        m.deviceId = d.id;
        m.time = System.currentTimeMillis();
        m.body = gson.toJson(obj("device_id", d.id, "device_name", d.likeName, "sender_id", from.userId,
                "sender_name", from.name, "receiver_name", to.name, "action", action));
        to.sysMsgs.add(m);
    }

    private Object listSharer(Call c) {
        Map<String, List<String>> byUser = new LinkedHashMap<>();
        for (Device d : devices.values()) {
            if (!d.owner.equals(c.user.name)) continue;
            for (String u : d.sharedTo.keySet()) {
                if (!byUser.containsKey(u)) byUser.put(u, new ArrayList<>());
                byUser.get(u).add(d.id);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : byUser.entrySet()) {
            Account a = accounts.get(e.getKey());
            out.add(obj("user_name", e.getKey(), "like_name", a == null ? "" : a.likeName, "photo_path",
                    a == null ? "" : a.photoUrl, "shared_devices", e.getValue()));
        }
        return out;
    }

    private Object delSharer(Call c) throws Failure {
        String name = c.need("user_name");
        boolean any = false;
        for (Device d : devices.values()) {
            if (d.owner.equals(c.user.name) && d.sharedTo.remove(name) != null) any = true;
        }
        if (!any) throw new Failure(ERR_NO_USER);
        return obj("user_name", name);
    }

    private Object sharedPermission(Call c) {
        List<String> ids = c.strs("device_ids");
        boolean toOthers = c.n("type") == 1;
        List<Object> out = new ArrayList<>();
        for (Device d : devices.values()) {
            if (!ids.isEmpty() && !ids.contains(d.id)) continue;
            for (Map.Entry<String, String> s : d.sharedTo.entrySet()) {
                boolean hit = toOthers ? d.owner.equals(c.user.name) : s.getKey().equals(c.user.name);
                Account a = accounts.get(s.getKey());
                if (hit) out.add(obj("device_id", d.id, "shared_user_id", a == null ? "" : a.userId,
                        "permission", s.getValue()));
            }
        }
        return out;
    }

    private Object classPermission(Call c) {
        List<Object> out = new ArrayList<>();
        for (String code : c.strs("class_codes")) out.add(obj("class_code", code, "permission_format", ""));
        return out;
    }

    private Object handleShare(Call c) throws Failure {
        Msg m = find(c.user.sysMsgs, c.need("msg_id"));
        int action = (int) c.n("action");
        m.status = action;
        m.read = 1;
        Device d = devices.get(m.deviceId);
        if (action == 2 && d != null) d.sharedTo.remove(c.user.name);
        return null;
    }

    // ---------------------------------------------------------------- messages and push

    private static Msg find(List<Msg> list, String id) throws Failure {
        for (Msg m : list) if (m.id.equals(id)) return m;
        throw new Failure(ERR_NO_MSG);
    }

    /** Puts an alarm message on a device, as the device itself would report it. */
    public synchronized String addDeviceMessage(String deviceId, int msgType, String title, String body) {
        Device d = devices.get(deviceId);
        if (d == null) return null;
        Msg m = new Msg();
        m.id = String.valueOf(++nextId);
        m.deviceId = deviceId;
        m.type = msgType;
        m.title = title;
        m.body = body;
        m.time = System.currentTimeMillis();
        d.msgs.add(m);
        return m.id;
    }

    private Object devMsgList(Call c) throws Failure {
        Device d = devices.get(c.need("device_id"));
        if (d == null || !canSee(c.user, d)) throw new Failure(ERR_NO_DEVICE);
        long start = c.n("start_time"), end = c.n("end_time"), type = c.n("msg_type"), max = c.n("total_num");
        List<Object> out = new ArrayList<>();
        for (int i = d.msgs.size() - 1; i >= 0 && (max <= 0 || out.size() < max); i--) {
            Msg m = d.msgs.get(i);
            if (m.time < start || (end > 0 && m.time > end) || (type > 0 && m.type != type)) continue;
            out.add(obj("msg_id", m.id, "device_id", d.id, "msg_type", m.type, "msg_title", m.title, "msg_body",
                    m.body, "create_time", m.time, "alarm_time", m.time, "msg_status", m.read, "att_flag", 0,
                    "record_flag", 0, "chan_no", 1, "reporter_name", d.owner, "push_id", m.id));
        }
        return out;
    }

    private Object devMsgRead(Call c) throws Failure {
        Device d = visible(c, c.need("device_id"));
        find(d.msgs, c.need("push_id")).read = 1;
        return obj();
    }

    private Object devMsgDelete(Call c) {
        List<String> ids = c.strs("msg_ids");
        int removed = 0;
        for (Device d : devices.values()) {
            if (!canSee(c.user, d)) continue;
            int before = d.msgs.size();
            d.msgs.removeIf(m -> ids.contains(m.id));
            removed += before - d.msgs.size();
        }
        return obj("total", removed);
    }

    private Object devMsgDeleteByTime(Call c) throws Failure {
        Device d = visible(c, c.need("device_id"));
        List<String> times = c.strs("create_times");
        int before = d.msgs.size();
        d.msgs.removeIf(m -> times.contains(String.valueOf(m.time)));
        return obj("total", before - d.msgs.size());
    }

    private Object sysMsgList(Call c) {
        long end = c.n("end_time"), max = c.n("total_num");
        List<Object> out = new ArrayList<>();
        List<Msg> list = c.user.sysMsgs;
        for (int i = list.size() - 1; i >= 0 && (max <= 0 || out.size() < max); i--) {
            Msg m = list.get(i);
            if (end > 0 && m.time >= end) continue;
            out.add(obj("msg_type", m.type, "msg_id", m.id, "create_time", m.time, "is_read", m.read,
                    "status", m.status, "msg_body", m.body));
        }
        return out;
    }

    private Object sysMsgRead(Call c) throws Failure {
        find(c.user.sysMsgs, c.need("msg_id")).read = 1;
        return obj();
    }

    private Object sysMsgDelete(Call c) {
        List<String> ids = c.strs("msg_ids");
        int before = c.user.sysMsgs.size();
        if (!ids.isEmpty()) {
            c.user.sysMsgs.removeIf(m -> ids.contains(m.id));
        } else if (c.n("clear_all") == 1) {
            c.user.sysMsgs.clear();
        }
        return obj("total", before - c.user.sysMsgs.size());
    }

    private Object selectPush(Call c) {
        // all the phone supports: the app picks among them by the phone's brand
        return obj("use_platform", c.arr("supported_platform"));
    }

    private Object appDidUpdate(Call c) {
        c.user.pushArgs.clear();
        for (JsonElement e : c.arr("push_args")) c.user.pushArgs.add(e);
        return null;
    }

    private Object pushReceived(Call c) {
        String id = c.s("msg_id");
        for (Device d : devices.values()) {
            for (Msg m : d.msgs) if (m.id.equals(id) && canSee(c.user, d)) m.reported = true;
        }
        return null;
    }

    // ---------------------------------------------------------------- cloud storage

    private Object cloudState(Call c) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : c.arr("device_inf")) {
            JsonObject i = e.getAsJsonObject();
            out.add(obj("device_id", i.get("device_id").getAsString(), "chan_no", i.has("chan_no") ? i.get("chan_no").getAsInt() : 1,
                    "cloud_state", 0));
        }
        return out;
    }

    private Object userCloudInfo(Call c) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : c.arr("device_info")) {
            JsonObject i = e.getAsJsonObject();
            out.add(obj("device_id", i.has("device_id") ? i.get("device_id").getAsString() : "", "chan_no",
                    i.has("chan_no") ? i.get("chan_no").getAsInt() : 1, "service_type", c.n("service_type"),
                    "service_state", 0, "b_used", 0,
                    "auto_pay", 0, "expire_time", 0, "service_id", "", "service_name", "", "space_size", 0,
                    "used_space_size", 0));
        }
        return out;
    }

    /** This server as the pay web server, when its pay page version is in the asked range. */
    private Object payWebServers(Call c) {
        List<Object> out = new ArrayList<>();
        if (c.n("min_version") <= PAY_VERSION && PAY_VERSION <= c.n("max_version")) {
            out.add(obj("protocol", "http", "server", socket.getInetAddress().getHostAddress(), "port", getPort(),
                    "path", PAY_PATH, "version", PAY_VERSION));
        }
        return out;
    }

    /** A new Braintree client token for the account's customer. */
    private Object braintreeToken(Call c) {
        return obj("token", hex(16), "customer_id", "customer-" + c.user.userId);
    }

    /**
     * The order page of the pay web server: the device the app posts (params as a JSON string, pay page
     * version 1) and one link that hands payment to the app's Braintree drop-in.
     */
    synchronized String payPage(String json) {
        Device d = payDevice(JsonParser.parseString(JsonParser.parseString(json).getAsJsonObject().get("params")
                .getAsString()).getAsJsonObject());
        if (d == null) {
            return NO_PAY_DEVICE;
        }
        return "<html><body><p>Cloud storage for " + htmlName(d) + "</p><a href=\"http://velravik_pay_wap/"
                + "?action_status=100&pay_method=braintree&trade_status=3&purpose=create&device_id=" + d.id
                + "\">Pay by card</a></body></html>";
    }

    /**
     * The order list page of the pay web server: the device the app posts (a plain JSON body) and its
     * orders, of which there are none, as nothing is paid.
     */
    synchronized String orderList(String json) {
        Device d = payDevice(JsonParser.parseString(json).getAsJsonObject());
        if (d == null) {
            return NO_PAY_DEVICE;
        }
        return "<html><body><p>Orders for " + htmlName(d) + "</p><p>No orders.</p></body></html>";
    }

    /** The posted device when the posted token's account can see it, else null. */
    private Device payDevice(JsonObject params) {
        Device d = devices.get(params.has("device_id") ? params.get("device_id").getAsString() : "");
        Account a = tokens.get(params.has("token") ? params.get("token").getAsString() : "");
        return a == null || d == null || !canSee(a, d) ? null : d;
    }

    private static String htmlName(Device d) {
        return d.likeName.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---------------------------------------------------------------- IoT, provisioning, regions

    private Device visible(Call c, String id) throws Failure {
        Device d = devices.get(id);
        if (d == null || !canSee(c.user, d)) throw new Failure(ERR_NO_DEVICE);
        return d;
    }

    private Object iotRunCmd(Call c) throws Failure {
        Device d = visible(c, c.need("device_id"));
        String cmd = c.need("cmd_id");
        JsonObject values = new JsonObject();
        for (String k : Arrays.asList("arg_int32", "arg_double", "arg_string", "arg_byte")) {
            values.add(k, c.arr(k));
        }
        d.cmdData.put(cmd, values);
        Map<String, Object> r = obj("cmd_result", 0);
        for (Map.Entry<String, JsonElement> e : values.entrySet()) r.put(e.getKey(), e.getValue());
        List<Object> out = new ArrayList<>();
        out.add(r);
        return out;
    }

    private Object reportData(Call c) throws Failure {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : c.list) {
            JsonObject q = e.getAsJsonObject();
            Device d = visible(c, q.get("device_id").getAsString());
            List<String> wanted = new ArrayList<>();
            if (q.has("cmd_ids") && q.get("cmd_ids").isJsonArray()) {
                for (JsonElement x : q.getAsJsonArray("cmd_ids")) if (!x.isJsonNull()) wanted.add(x.getAsString());
            }
            List<Object> data = new ArrayList<>();
            for (Map.Entry<String, JsonObject> v : d.cmdData.entrySet()) {
                if (!wanted.isEmpty() && !wanted.contains(v.getKey())) continue;
                JsonObject a = v.getValue();
                data.add(obj("cmd_id", v.getKey(), "data_int32", a.get("arg_int32"), "data_double",
                        a.get("arg_double"), "data_string", a.get("arg_string"), "data_byte", a.get("arg_byte")));
            }
            out.add(obj("device_id", d.id, "device_data", data));
        }
        return out;
    }

    private Object deviceCmd(Call c) throws Failure {
        List<Object> out = new ArrayList<>();
        for (String id : c.strs("device_ids")) {
            Device d = visible(c, id);
            List<Object> cmds = new ArrayList<>();
            for (String cmd : d.cmdData.keySet()) {
                cmds.add(obj("cmd_id", cmd, "class_code", d.classCode, "cmd_type", 0, "arg_type", "", "arg_value", "",
                        "arg_value_restrict", ""));
            }
            out.add(obj("device_id", id, "class_code", d.classCode, "device_cmds", cmds, "device_config", "",
                    "product_config", ""));
        }
        return out;
    }

    private Object serial(Call c) throws Failure {
        String ssid = c.need("ssid");
        String data = ssid + "\n" + (c.s("passwd") == null ? "" : c.s("passwd")) + "\n" + c.user.userId + "\n"
                + (c.s("country_code") == null ? "" : c.s("country_code"));
        return obj("serial_data", Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.UTF_8)),
                "check_code", md5(data).substring(0, 8));
    }

    private static final String[][] REGIONS = {
            {"CN", "China", "86"}, {"US", "United States", "1"}, {"GB", "United Kingdom", "44"},
            {"DE", "Germany", "49"}, {"FR", "France", "33"}, {"JP", "Japan", "81"}, {"IN", "India", "91"},
            {"BR", "Brazil", "55"}, {"RU", "Russia", "7"}, {"ES", "Spain", "34"}};

    private Object regionCodes(Call c) {
        String lang = c.s("app_lang") == null ? "" : c.s("app_lang").toLowerCase(Locale.ROOT);
        String def = lang.startsWith("zh") ? "CN" : lang.startsWith("ja") ? "JP" : lang.startsWith("de") ? "DE" : "US";
        List<Object> out = new ArrayList<>();
        for (String[] r : REGIONS) {
            out.add(obj("region_code", r[0], "region_name", r[1], "phone_code", r[2], "flag_url", "",
                    "is_default", r[0].equals(def) ? 1 : 0));
        }
        return out;
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x & 0xff));
        return s.toString();
    }

    static String md5(String s) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", x & 0xff));
            }
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
