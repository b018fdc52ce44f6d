package backend;

import java.util.Map;

import static backend.State.map;

/**
 * Part of the stand-in for the app's HTTP server: the user service, getUrl("Key") → /user/Key.
 * Accounts by phone or third-party id, SMS codes, the login hash and lock, tokens, the profile,
 * safe phone and email, passwords, avatar and certificates.
 */
class Accounts {

    static void routes() {
        String u = "/user/";
        Server.route(u + "Login", Accounts::login);
        Server.route(u + "OtherLogin", Accounts::otherLogin);
        Server.route(u + "SendRegMSGCode", r -> {
            State.sms(newPhone(r.s("Phone"), null), "reg");
            return map("message", "验证码已发送");
        });
        Server.route(u + "RegByPhone", Accounts::register);
        Server.route(u + "SendFindMSGCode", r -> {
            if (State.byLogin(r.s("Phone")) == null) throw new Fail(404, "该手机号未注册");
            State.sms(r.s("Phone"), "find");
            return map("message", "验证码已发送");
        });
        Server.route(u + "FindPWDByPhone", r -> {
            State.User user = State.byLogin(r.s("phone"));
            if (user == null) throw new Fail(404, "该手机号未注册");
            State.checkCode(r.s("phone"), "find", r.s("msgCode"));
            user.password = State.hash(password(r.s("newPWD")));
            user.errors = 0;
            return map("message", "密码修改成功");
        });
        Server.route(u + "SendUpdateSecurityMSGCode", r -> {
            State.sms(State.smsPhone(r.user()), "security");
            return map("message", "验证码已发送");
        });
        Server.route(u + "SendUpdateSafeEmailMessages", r -> {
            State.User user = security(r);
            if (!r.s("newEmail").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "请输入正确的邮箱");
            user.safeEmail = r.s("newEmail");
            System.out.println("[mail] " + user.safeEmail + " 安全邮箱已设置为本地址");
            return withUser(user, "邮件已发送");
        });
        Server.route(u + "SendUpdateSafePhoneMSGCode", r -> {
            State.sms(newPhone(r.s("newPhone"), r.user()), "newphone");
            return map("message", "验证码已发送");
        });
        Server.route(u + "UpdateSafePhone", r -> {
            State.User user = r.user();
            String phone = newPhone(r.s("newPhone"), user);
            State.checkCode(phone, "newphone", r.s("msgCode"));
            user.safePhone = phone;
            return withUser(user, "安全手机修改成功");
        });
        Server.route(u + "SendSetSecurityPhoneMSGCode", r -> {
            State.sms(newPhone(r.s("phone"), r.user()), "setphone");
            return map("message", "验证码已发送");
        });
        Server.route(u + "SetSafePhone", r -> {
            State.User user = r.user();
            State.checkCode(newPhone(r.s("phone"), user), "setphone", r.s("msgCode"));
            user.safePhone = r.s("phone");
            return withUser(user, "手机绑定成功");
        });
        Server.route(u + "UpdateUserInfo", r -> {
            State.User user = r.user();
            String name = r.s("nickname");
            State.User other = State.byLogin(name);
            if (name.isEmpty()) throw new Fail(400, "请输入昵称");
            if (other != null && other != user) throw new Fail(400, "该昵称已被使用");
            user.nickName = name;
            return withUser(user, "修改成功");
        });
        Server.route(u + "UpdatePWD", r -> {
            State.User user = security(r);
            if (user.password != null && !user.password.equalsIgnoreCase(r.s("oldPWD"))) throw new Fail(400, "原密码不正确");
            user.password = State.hash(password(r.s("newPWD")));
            return map("message", "密码修改成功", "user_name", user.phone != null ? user.phone : user.nickName, "user_password", user.password);
        });
        Server.route(u + "UpdatePay", r -> {
            State.User user = security(r);
            if (!r.s("payPWD").matches("\\d{6}")) throw new Fail(400, "支付密码须为6位数字");
            user.payPassword = State.hash(r.s("payPWD"));
            return map("message", "支付密码设置成功");
        });
        Server.route(u + "UpdateHeadImg", r -> {
            State.User user = r.user();
            byte[] file = r.files.get("file");
            if (file == null || file.length == 0) throw new Fail(400, "请选择头像图片");
            user.headImg = State.saveFile(file, null);
            return map("message", "头像上传成功", "sPath", State.url(user.headImg));
        });
        Server.route(u + "SaveCompanyCertificate", r -> certificate(r, "企业", "name", "identity_number", "enterprise_name",
                "business_license", "organization_code", "enterprise_phone", "identity_obverse", "identity_reverse", "license_obverse", "license_reverse"));
        Server.route(u + "SavePersonCertificate", r -> certificate(r, "个人", "name", "identity_number", "identity_obverse", "identity_reverse"));
    }

    /** The user object that the app reads as UserBean. */
    static Map<String, Object> info(State.User u) {
        return map("user_id", u.userId, "nickname", u.nickName, "sex", u.sex, "portrait_url", State.url(u.headImg),
                "authentication", u.authentication, "phone", u.phone, "safeEmail", u.safeEmail, "money_PB", u.money_PB,
                "integral", u.integral, "safePhone", u.safePhone, "qyrz", u.qyrz, "grrz", u.grrz);
    }

    static Map<String, Object> withUser(State.User u, String message) {
        return map("message", message, "user_info", info(u));
    }

    static Map<String, Object> login(Req r) {
        State.User u = State.byLogin(r.s("loginName"));
        if (u == null || u.password == null) throw new Fail(404, "账号不存在");
        if (u.errors >= 5) throw new Fail(409, "密码错误次数过多，账号已锁定，请找回密码");
        if (!u.password.equalsIgnoreCase(r.s("pwd"))) {
            if (++u.errors >= 5) throw new Fail(409, "密码错误次数过多，账号已锁定，请找回密码");
            throw new Fail(400, "密码错误").with("errorCount", u.errors);
        }
        u.errors = 0;
        return map("message", "登录成功", "token", State.newToken(u), "user_info", info(u));
    }

    static Map<String, Object> otherLogin(Req r) {
        String type = r.s("otherLoginType");
        if (!r.has("Openid") || !type.matches("weixin|qq|weibo")) throw new Fail(400, "第三方登录信息不完整");
        State.User found = null;
        for (State.User u : State.users.values()) {
            if (r.s("Openid").equals(u.openid) && type.equals(u.otherLoginType)) found = u;
        }
        if (found == null) {
            found = new State.User();
            found.userId = State.id();
            found.openid = r.s("Openid");
            found.otherLoginType = type;
            found.nickName = (type.equals("weixin") ? "微信用户" : type.equals("qq") ? "QQ用户" : "微博用户") + found.userId;
            State.users.put(found.userId, found);
        }
        return map("message", "登录成功", "token", State.newToken(found), "user_info", info(found));
    }

    static Map<String, Object> register(Req r) {
        String phone = newPhone(r.s("Phone"), null);
        State.checkCode(phone, "reg", r.s("msgCode"));
        State.User u = new State.User();
        u.userId = State.id();
        u.phone = phone;
        u.nickName = phone;
        u.password = State.hash(password(r.s("Pwd")));
        State.users.put(u.userId, u);
        return map("message", "注册成功", "user_name", phone);
    }

    /** A phone in the right form that no other account uses. */
    static String newPhone(String phone, State.User self) {
        State.checkPhone(phone);
        State.User other = State.byLogin(phone);
        if (other != null && other != self) throw new Fail(400, self == null ? "该手机号已注册" : "该手机号已被其他账号使用");
        return phone;
    }

    static String password(String plain) {
        if (plain.isEmpty()) throw new Fail(400, "请输入密码");
        return plain;
    }

    /** The logged-in user, after the code that SendUpdateSecurityMSGCode sent to their safe phone. */
    static State.User security(Req r) {
        State.User u = r.user();
        State.checkCode(State.smsPhone(u), "security", r.s("msgCode"));
        return u;
    }

    /** A certification request: the fields and photos are kept, and the user is under review. */
    static Map<String, Object> certificate(Req r, String kind, String... fields) {
        State.User u = r.user();
        Map<String, Object> cert = map("kind", kind, "time", State.now());
        for (String f : fields) {
            byte[] file = r.files.get(f);
            if (file == null && !r.has(f) || file != null && file.length == 0) throw new Fail(400, "请完整填写认证资料");
            cert.put(f, file != null ? State.saveFile(file, null) : r.s(f));
        }
        u.certificate = cert;
        if (kind.equals("企业")) u.qyrz = 1;
        else u.grrz = 1;
        State.message(u, "您的" + kind + "认证资料已提交，请等待审核");
        return map("message", "提交申请成功，请等待审核");
    }
}
