package backend;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the app's HTTP server: everything it knows, in memory, started from
 * seed.json (accounts, facilitators, banners, categories, the app version, the tax-rate text).
 * Handlers run one at a time (Server holds the lock on this class).
 */
public class State {

    static class User {
        int userId, sex, authentication, qyrz, grrz, bidNumber, errors;
        String nickName, headImg, phone, password, payPassword, safePhone, safeEmail;
        String openid, otherLoginType, deviceToken, companyName, invoiceSample;
        double money_PB;
        float integral;
        boolean facilitator, agent, online;
        List<Integer> skills = new ArrayList<>();
        Map<String, Object> invoice, loan, bank, certificate;
        Set<Integer> collects = new LinkedHashSet<>();
        List<Map<String, Object>> records = new ArrayList<>(), messages = new ArrayList<>();
    }

    static class Bid {
        int id, demandId, userId;
        double price;
        String desc;
        long createTime;
    }

    static class Comment {
        int id, demandId, userId, toUid, star;
        String content;
        long createTime;
        List<Comment> replies = new ArrayList<>();
    }

    static class Demand {
        int id, employerUid, type, state, isInvoice, contractType, staysNumber, deliverState, isBid;
        Integer facilitatorUid;
        String title = "", desc = "", descNew = "", orderNo, invoiceTitle = "", invoiceCompanyName = "", staysContent = "";
        double budget, price, changedPrice, escrow, paid;
        long createTime, bidEndTime, workEndTime, paidTime;
        boolean isStage;
        List<String> files = new ArrayList<>();
        List<Integer> invites = new ArrayList<>();
        List<Bid> bids = new ArrayList<>();
        List<Map<String, Object>> changes = new ArrayList<>(), steps = new ArrayList<>(), applies = new ArrayList<>();
        Comment employerComment, facilitatorComment;

        Bid bid(int userId) {
            for (Bid b : bids) if (b.userId == userId) return b;
            return null;
        }
    }

    static class Seed {
        List<User> accounts, facilitators;
        List<String> banners;
        List<Map<String, Object>> types;
        Map<String, Object> version;
        String taxRate;
    }

    static Seed seed;
    static Map<Integer, User> users;
    static Map<Integer, Demand> demands;
    static Map<String, Integer> tokens;
    static Map<String, String> codes, lastCode;
    static Map<String, byte[]> files;
    static List<Map<String, Object>> feedback;
    static int nextId;
    static final SecureRandom RANDOM = new SecureRandom();

    /** Forgets everything and starts again from seed.json. */
    public static synchronized void reset() {
        seed = new Gson().fromJson(new InputStreamReader(State.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), Seed.class);
        users = new LinkedHashMap<>();
        demands = new LinkedHashMap<>();
        tokens = new HashMap<>();
        codes = new HashMap<>();
        lastCode = new HashMap<>();
        files = new HashMap<>();
        feedback = new ArrayList<>();
        nextId = 5000;
        for (User u : seed.facilitators) u.facilitator = true;
        List<User> all = new ArrayList<>(seed.accounts);
        all.addAll(seed.facilitators);
        for (User u : all) {
            u.password = u.password == null ? null : hash(u.password);
            u.payPassword = u.payPassword == null ? null : hash(u.payPassword);
            users.put(u.userId, u);
        }
    }

    static int id() {
        return ++nextId;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    /** The app's password rule: the middle 16 hex digits of the upper-case MD5 of the text. */
    static String hash(String plain) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, md5)).substring(8, 24);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static User byLogin(String name) {
        for (User u : users.values()) if (name.equals(u.phone)) return u;
        for (User u : users.values()) if (name.equals(u.safePhone) || name.equals(u.nickName)) return u;
        return null;
    }

    static String newToken(User u) {
        String t = new BigInteger(128, RANDOM).toString(16);
        tokens.put(t, u.userId);
        return t;
    }

    /** Sends an SMS code: here the server log is the SMS gateway. */
    static String sms(String phone, String purpose) {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        codes.put(phone + "|" + purpose, code);
        lastCode.put(phone, code);
        System.out.println("[sms] " + phone + " " + purpose + " " + code);
        return code;
    }

    static boolean codeOk(String phone, String purpose, String code) {
        return phone != null && !code.isEmpty() && code.equals(codes.get(phone + "|" + purpose));
    }

    static void checkCode(String phone, String purpose, String code) {
        if (!codeOk(phone, purpose, code)) throw new Fail(400, "验证码错误");
    }

    /** Where the codes for a logged-in user's own actions go: the safe phone, else the account phone. */
    static String smsPhone(User u) {
        String phone = u.safePhone != null ? u.safePhone : u.phone;
        if (phone == null) throw new Fail(400, "请先绑定安全手机");
        return phone;
    }

    static void checkPhone(String phone) {
        if (!phone.matches("1\\d{10}")) throw new Fail(400, "请输入正确的手机号码");
    }

    /** Moves money in or out of a user's balance and keeps a wallet record of it, which it returns. */
    static Map<String, Object> money(User u, double amount, String title, String orderNo) {
        u.money_PB = Math.round((u.money_PB + amount) * 100) / 100.0;
        u.records.add(0, map("title", title, "price", String.format(Locale.US, "%+.2f", amount),
                "orderNo", orderNo, "isInvoiced", 0, "createTime", now()));
        return u.records.get(0);
    }

    static void message(User u, String title) {
        u.messages.add(0, map("id", id(), "title", title, "createTime", now(), "isRead", false));
    }

    /** Stores an uploaded file and gives back its path on this server. */
    static String saveFile(byte[] data, String name) {
        String ext = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : data.length > 3 && data[0] == (byte) 0x89 && data[1] == 'P' ? ".png" : ".jpg";
        String path = "/files/f" + id() + ext;
        files.put(path, data);
        return path;
    }

    /** An imgN value: a URL or path (/files/…, /img/…) already served here, or a new picture in Base64 (a JPEG's starts with "/9j/"). */
    static String saveImage(String value) {
        if (value.startsWith("http") || value.startsWith("/files/") || value.startsWith("/img/")) return rel(value);
        try {
            return saveFile(Base64.getMimeDecoder().decode(value), null);
        } catch (IllegalArgumentException e) {
            throw new Fail(400, "图片格式错误");
        }
    }

    static String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : Server.base() + path;
    }

    static String rel(String url) {
        return url.startsWith(Server.base()) ? url.substring(Server.base().length()) : url;
    }

    static String urls(List<String> paths) {
        StringBuilder sb = new StringBuilder();
        for (String p : paths) sb.append(sb.length() > 0 ? "|" : "").append(url(p));
        return sb.toString();
    }

    /** A money amount as a JSON number: 500 rather than 500.0. */
    static Object num(double v) {
        return v == Math.rint(v) ? (Object) (long) v : (Object) v;
    }

    static String fmt(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static int intOf(Object o) {
        return ((Number) o).intValue();
    }

    /** The parent category of a demand type: a parent code itself, or a sub code parent*100+n. */
    static Map<String, Object> parentType(int type) {
        for (Map<String, Object> t : seed.types) {
            if (intOf(t.get("id")) == type || intOf(t.get("id")) == type / 100) return t;
        }
        return seed.types.get(seed.types.size() - 1);
    }

    static String typeName(int type) {
        Map<String, Object> parent = parentType(type);
        List<?> subs = (List<?>) parent.get("subs");
        int n = type % 100 - 1;
        return type >= 100 && n >= 0 && n < subs.size() ? (String) subs.get(n) : (String) parent.get("name");
    }
}
