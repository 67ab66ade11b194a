/*
 * Stand-in for the app's back end, a server this project does not have: one small HTTP server on
 * 127.0.0.1 that answers every path the app calls (/api/, /frontapi/app/, /shopapi/). Users,
 * communities and codes live in memory, seeded from backend-data.json beside it. Passwords are
 * checked; codes are made at random and "sent" by printing them (the SMS stand-in); registrations
 * and password changes are stored. The app's URLs name fixed addresses: point the JVM's proxy at
 * this server (http.proxyHost=127.0.0.1, http.proxyPort=its port) to reach it.
 * Alone: java -cp <classes and fastjson> backend.BackendServer [port]
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {
    private final HttpServer server;
    private final JSONObject data;
    private final List<JSONObject> users = new ArrayList<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> inbox = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    public BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("backend-data.json")) {
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        for (Object user : data.getJSONArray("users")) users.add((JSONObject) user);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last code "sent" to this phone: what its owner would read in the SMS. */
    public String sentCode(String phone) {
        return inbox.get(phone);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("back end on 127.0.0.1:" + backend.port()
                + "; run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + backend.port());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = params(exchange);
        Object reply = route(exchange.getRequestURI().getPath(), p, exchange.getRequestHeaders().getFirst("Host"));
        byte[] body = (reply == null ? "" : JSON.toJSONString(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Query, form and JSON body, all as one map of strings. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json")) {
            JSONObject json = JSON.parseObject(body);
            if (json != null) json.forEach((k, v) -> p.put(k, String.valueOf(v)));
        } else {
            form(body, p);
        }
        form(exchange.getRequestURI().getRawQuery(), p);
        return p;
    }

    private static void form(String encoded, Map<String, String> p) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private Object route(String path, Map<String, String> p, String host) {
        JSONObject user;
        switch (path) {
            // ===== /api/: status "1" is success =====
            case "/api/staff/login/workerSignIn":
                user = login("staff", p.get("username"), p.get("password"));
                return user == null ? api("0", "用户名或密码错误") : api("1", null).fluentPut("user_id", user.get("id"));
            case "/api/people/login/login":
                user = login("resident", p.get("user_name"), p.get("password"));
                return user == null ? api("0", "用户名或密码错误")
                        : api("1", null).fluentPut("data", new JSONObject().fluentPut("user_id", user.get("id")));
            case "/api/staff/staff/getAndroid":
                JSONObject version = data.getJSONObject("version");
                return api("1", null).fluentPut("versionCode", version.get("versionCode"))
                        .fluentPut("url", "http://" + host + version.getString("path"));
            case "/api/api/login/checkPhone":
                String id = Long.toString(random.nextLong() & Long.MAX_VALUE, 36);
                send(id, p.get("mobile"));
                return api("1", null).fluentPut("code", id);
            case "/api/api/login/checkNumberCode":
                return codeRight(p.get("id"), p.get("code")) ? api("1", null) : api("0", "验证码错误");
            case "/api/people/login/staffMemberForgetPassword":
                return userId("staff", p.get("mobile"));
            case "/api/people/login/forgetPassword":
                return userId("resident", p.get("mobile"));
            case "/api/people/login/updatePassword":
                user = byId(p.get("user_id"));
                if (user == null) return api("0", "用户不存在");
                user.put("password", p.get("new_password"));
                return api("1", null);
            case "/api/people/login/register":
                if (find("resident", p.get("mobile")) != null) return api("0", "该手机号已注册");
                add("resident", p.get("mobile"), p.get("password"));
                return api("1", null);

            // ===== /frontapi/app/: result "0" is success =====
            case "/frontapi/app/user.staffLoginService":
                return login("property", p.get("name"), p.get("password")) == null ? front("用户名或密码错误") : front(null);
            case "/frontapi/app/user.ownerLoginService":
                return login("owner", p.get("name"), p.get("password")) == null ? front("用户名或密码错误") : front(null);
            case "/frontapi/app/community.queryCommunity":
                return front(null).fluentPut("data", data.getJSONArray("communities"));
            case "/frontapi/app/catpcha.appCatpcha":
                send("yz:" + p.get("phone"), p.get("phone"));
                return front(null);
            case "/frontapi/app/user.ownerRegisterBind":
                if (!hasCommunity(p.get("communityId"))) return front("请选择小区");
                if (!codeRight("yz:" + p.get("phone"), p.get("msgCode"))) return front("验证码错误");
                if (find("owner", p.get("phone")) != null) return front("该手机号已注册");
                add("owner", p.get("phone"), p.get("password")).put("communityId", p.get("communityId"));
                return front(null);
            case "/frontapi/app/user.queryUser":
                user = find("property", p.get("name"));
                if (user == null) user = find("owner", p.get("name"));
                if (user == null) return front("用户不存在");
                send("wy:" + user.get("id"), user.getString("phone"));
                return front(null).fluentPut("userId", user.get("id"));
            case "/frontapi/app/user.forgetPassword":
                user = byId(p.get("userId"));
                if (user == null) return front("用户不存在");
                if (!String.valueOf(p.get("password")).equals(p.get("confirmPassword"))) return front("两次输入的密码不一致");
                if (!codeRight("wy:" + user.get("id"), p.get("msgCode"))) return front("验证码错误");
                user.put("password", p.get("password"));
                return front(null);

            // ===== /shopapi/: the login answers "enabled", the rest status "1" =====
            case "/shopapi/login":
                return login("shop", p.get("principal"), p.get("credentials")) == null
                        ? new JSONObject().fluentPut("enabled", false).fluentPut("msg", "用户名或密码错误")
                        : new JSONObject().fluentPut("enabled", true);
            case "/shopapi/user/sendRegisterSms":
                send("screg:" + p.get("mobile"), p.get("mobile"));
                return api("1", null);
            case "/shopapi/user/checkRegisterSms":
                return codeSame("screg:" + p.get("mobile"), p.get("validCode")) ? api("1", null) : api("0", "验证码错误");
            case "/shopapi/user/registerOrBindUser":
                if (find("shop", p.get("mobile")) != null) return api("0", "该手机号已注册");
                if (!codeRight("screg:" + p.get("mobile"), p.get("validCode"))) return api("0", "验证码错误");
                add("shop", p.get("mobile"), p.get("password"));
                return api("1", null);
            case "/shopapi/sms/sendUpdatePwdCode":
                if (find("shop", p.get("mobile")) == null) return api("0", "用户不存在");
                send("scpwd:" + p.get("mobile"), p.get("mobile"));
                return api("1", null);
            case "/shopapi/user/checkUpdatePwdSms":
                return codeSame("scpwd:" + p.get("mobile"), p.get("validCode")) ? api("1", null) : api("0", "验证码错误");
            case "/shopapi/user/updatePwd":
                user = find("shop", p.get("mobile"));
                if (user == null || !codeRight("scpwd:" + p.get("mobile"), p.get("validCode"))) return api("0", "验证码错误");
                user.put("password", p.get("password"));
                return api("1", null);
            default:
                return null;
        }
    }

    private static JSONObject api(String status, String msg) {
        return new JSONObject().fluentPut("status", status).fluentPut("msg", msg);
    }

    private static JSONObject front(String error) {
        return new JSONObject().fluentPut("result", error == null ? "0" : "1").fluentPut("msg", error);
    }

    /** A user of the role whose name or phone is the key. */
    private JSONObject find(String role, String key) {
        for (JSONObject user : users) {
            if (role.equals(user.get("role")) && key != null && (key.equals(user.get("name")) || key.equals(user.get("phone")))) {
                return user;
            }
        }
        return null;
    }

    private JSONObject byId(String id) {
        for (JSONObject user : users) {
            if (user.get("id").equals(id)) return user;
        }
        return null;
    }

    private JSONObject login(String role, String name, String password) {
        JSONObject user = find(role, name);
        return user != null && user.getString("password").equals(password) ? user : null;
    }

    private JSONObject userId(String role, String phone) {
        JSONObject user = find(role, phone);
        return user == null ? api("0", "用户不存在") : api("1", null).fluentPut("user_id", user.get("id"));
    }

    private JSONObject add(String role, String phone, String password) {
        JSONObject user = new JSONObject().fluentPut("id", String.valueOf(200 + users.size())).fluentPut("role", role)
                .fluentPut("name", phone).fluentPut("phone", phone).fluentPut("password", password);
        users.add(user);
        return user;
    }

    private boolean hasCommunity(String communityId) {
        for (Object community : data.getJSONArray("communities")) {
            if (((JSONObject) community).getString("communityId").equals(communityId)) return true;
        }
        return false;
    }

    /** The SMS stand-in: a random six-digit code, kept under the key and printed for the phone. */
    private void send(String key, String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(key, code);
        inbox.put(String.valueOf(phone), code);
        System.out.println("[SMS to " + phone + "] code " + code);
    }

    private boolean codeSame(String key, String code) {
        return code != null && code.equals(codes.get(key));
    }

    /** Checks the code and uses it up when right. */
    private boolean codeRight(String key, String code) {
        return codeSame(key, code) && codes.remove(key) != null;
    }
}
