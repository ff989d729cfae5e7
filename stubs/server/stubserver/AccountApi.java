// Stand-in for the app's back end: accounts (register, login, SMS captcha, passwords), the sign-in data of the
// project's customer-service IM (its account and the service to talk to) and the update check.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

class AccountApi {
    private static final long CAPTCHA_LIFE = 5 * 60 * 1000;
    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        Store st = s.store;
        s.on("/login/user/login", c -> {
            JsonObject u = account(st, c.need("account"));
            if (u == null || !c.need("userPwd").equalsIgnoreCase(Store.str(u, "userPwd"))) throw new Fail("103", "用户名或密码错误");
            u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            return u;
        });
        s.on("/login/user/requestCode", c -> {
            if (account(st, c.need("passStatus")) != null) throw new Fail("101", "手机号已注册");
            return sendCode(st, c);
        });
        s.on("/login/user/forgetCode", c -> {
            if (account(st, c.need("passStatus")) == null) throw new Fail("102", "用户不存在");
            return sendCode(st, c);
        });
        s.on("/login/user/verifyCode", c -> verify(st, c));
        s.on("/personal/personalCenter/requestCode", c -> {
            if (account(st, c.need("passStatus")) != null) throw new Fail("101", "已被其他账号绑定");
            return sendCode(st, c);
        });
        s.on("/personal/personalCenter/verifyCode", c -> verify(st, c));
        s.on("/login/user/register", c -> {
            String name = "2".equals(c.param("accType")) ? c.need("pEmail") : c.need("tel");
            if (account(st, name) != null) throw new Fail("101", "手机号或者邮箱已存在");
            useVerified(st, name);
            JsonObject u = c.copy("tel", "pEmail", "userPwd", "accType", "nickName");
            u.addProperty("account", name);
            u.addProperty("userName", c.param("nickName", name));
            u.addProperty("status", "0");
            u.addProperty("showPass", "0");
            JsonArray projects = new JsonArray();
            for (String id : c.param("projectIds", "").split(",")) {
                JsonObject p = id.isEmpty() ? null : st.find("projects", "id", id);
                if (p != null) projects.add(p);
            }
            u.add("projectList", projects);
            u.add("custList", new JsonArray());
            st.insert("accounts", u);
            return null;
        });
        s.on("/login/user/forgetPwd", c -> {
            String name = c.param("tel", c.param("pEmail"));
            JsonObject u = account(st, name);
            if (u == null) throw new Fail("102", "用户不存在");
            useVerified(st, name);
            u.addProperty("userPwd", c.need("userPwd"));
            return null;
        });
        s.on("/personal/personalCenter/changePassword", c -> {
            JsonObject u = c.user();
            if (!c.need("oldPwd").equalsIgnoreCase(Store.str(u, "userPwd"))) throw new Fail("115", "旧密码错误");
            u.addProperty("userPwd", c.need("newPwd"));
            return null;
        });
        s.page("/aggrement", Store.str(st.root, "agreement"));
        s.on("/home/yunwang/getIMLoginInfo", c -> {
            JsonObject u = c.user();
            JsonObject service = HomeApi.first(HomeApi.rows(st, "imServices", HomeApi.pid(c)));
            if (service == null) throw new Fail("002", "该项目未开通在线客服");
            if (Store.str(u, "imPassword") == null) u.addProperty("imPassword", UUID.randomUUID().toString().substring(0, 8));
            JsonObject o = HomeApi.pick(service, "serviceId", "groupId");
            o.addProperty("userId", "wd" + Store.str(u, "id"));
            o.addProperty("password", Store.str(u, "imPassword"));
            return o;
        });
        s.on("/login/user/checkVersion", c -> {
            JsonObject latest = st.root.getAsJsonObject("appVersion");
            String last = Store.str(latest, "lastVersion");
            if (c.param("cVersion") == null || compare(c.param("cVersion"), last) >= 0) return null;
            throw new Fail(latest.get("force").getAsBoolean() ? "001" : "002", last, latest);
        });
    }

    /** The account whose account name, phone or email is the given one. */
    static JsonObject account(Store st, String name) {
        JsonObject u = st.find("accounts", "account", name);
        if (u == null) u = st.find("accounts", "tel", name);
        return u != null ? u : st.find("accounts", "pEmail", name);
    }

    private static JsonObject sendCode(Store st, Call c) {
        String to = c.need("passStatus");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject row = st.find("captchas", "account", to);
        if (row == null) row = st.insert("captchas", new JsonObject());
        row.addProperty("account", to);
        row.addProperty("code", code);
        row.addProperty("time", System.currentTimeMillis());
        row.addProperty("verified", false);
        // Prints the code to the server console instead of sending a text message.
        System.out.println("StubServer SMS " + to + " 验证码:" + code);
        return null;
    }

    private static JsonObject verify(Store st, Call c) {
        JsonObject row = st.find("captchas", "account", c.need("passStatus"));
        if (row == null || !c.need("authCode").equals(Store.str(row, "code"))) throw new Fail("112", "验证码有误");
        if (System.currentTimeMillis() - row.get("time").getAsLong() > CAPTCHA_LIFE) throw new Fail("113", "验证码超时");
        row.addProperty("verified", true);
        return null;
    }

    private static void useVerified(Store st, String name) {
        JsonObject row = st.find("captchas", "account", name);
        if (row == null || !row.get("verified").getAsBoolean()) throw new Fail("112", "请先验证验证码");
        st.delete("captchas", Store.str(row, "id"));
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.parseInt(i < x.length ? x[i].replaceAll("\\D", "0") : "0") - Integer.parseInt(i < y.length ? y[i].replaceAll("\\D", "0") : "0");
            if (d != 0) return d;
        }
        return 0;
    }
}
