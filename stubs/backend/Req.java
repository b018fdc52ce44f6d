package backend;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the stand-in for the app's HTTP server: one request, with its parameters (query string,
 * form or multipart body, all in one map), uploaded files and the header Token.
 */
public class Req {
    final String path;
    final Map<String, String> p;
    final Map<String, byte[]> files = new HashMap<>();
    final String headerToken;

    Req(String path, Map<String, String> params, String headerToken) {
        this.path = path;
        this.p = params;
        this.headerToken = headerToken;
    }

    /** The parameter, trimmed; "" when absent or sent as "null". */
    String s(String key) {
        String v = p.get(key);
        return v == null || v.trim().equals("null") ? "" : v.trim();
    }

    boolean has(String key) {
        return !s(key).isEmpty();
    }

    int i(String key) {
        try {
            return Integer.parseInt(s(key));
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数错误：" + key);
        }
    }

    double d(String key, String what) {
        try {
            double v = Double.parseDouble(s(key));
            if (v > 0 && !Double.isInfinite(v)) return v;
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Fail(400, "请输入正确的" + what);
    }

    /** start/cnt paging of a list. */
    <T> java.util.List<T> page(java.util.List<T> all) {
        int start = has("start") ? Math.max(0, i("start")) : 0;
        int cnt = has("cnt") ? Math.max(0, i("cnt")) : all.size();
        return new java.util.ArrayList<>(all.subList(Math.min(start, all.size()), Math.min(start + cnt, all.size())));
    }

    /**
     * The logged-in user: the token comes as "token", "Token" or the Token header; a user id sent
     * beside it ("user_id" or "Userid") must be the token's user.
     */
    State.User user() {
        String t = has("token") ? s("token") : has("Token") ? s("Token") : headerToken;
        Integer id = t == null ? null : State.tokens.get(t);
        State.User u = id == null ? null : State.users.get(id);
        String claimed = has("user_id") ? s("user_id") : s("Userid");
        if (u == null || !claimed.isEmpty() && !claimed.equals(u.userId + "")) {
            throw new Fail(401, "登录已失效，请重新登录");
        }
        return u;
    }

    static Map<String, String> params(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }
}
