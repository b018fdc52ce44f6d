/*
 * Home's handlers read the seed data and the users map in State. facilitators() keeps users who
 * are facilitators or have skills, filtered by a parent-type skill and by a key found in the name
 * or a skill's category. facilitator() counts bids as the stored bidNumber plus one per demand the
 * user bid on. recommend() falls back to all facilitators when none match the type, then sorts by
 * that count, highest first.
 */
package backend;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static backend.State.map;

/**
 * Part of the stand-in for the app's HTTP server: the home page and the rest of /api/. Banners and
 * facilitators (from the seed file, and any user who set skills), search, search by category,
 * collecting, skills, the app version, the push device, feedback and the user's system messages.
 */
class Home {

    static void routes() {
        String a = "/api/";
        Server.route(a + "banner/queryBanner", r -> {
            List<Object> banners = new ArrayList<>();
            for (String b : State.seed.banners) banners.add(map("src", State.url(b)));
            return map("banner", banners, "facilitator", recommend(0));
        });
        Server.route(a + "banner/queryFacilitatorWithSkill", r -> {
            List<Object> list = facilitators(State.intOf(State.parentType(r.i("demand_type")).get("id")), null);
            if (list.isEmpty()) throw new Fail(500, "暂无该类服务商，为您推荐以下服务商").with("facilitator", recommend(0));
            return map("facilitator", list);
        });
        Server.route(a + "banner/fuzzyQueryFacilitator", r -> {
            List<Object> list = facilitators(0, r.s("key"));
            if (list.isEmpty()) throw new Fail(500, "没有找到相关服务商").with("facilitator", list);
            return map("message", "找到" + list.size() + "位服务商", "facilitator", list);
        });
        Server.route(a + "banner/querySomeFacilitator", r -> {
            State.User f = facilitator(r);
            return map("is_collected", r.user().collects.contains(f.userId) ? 1 : 0, "facilitator", facilitator(f));
        });
        Server.route(a + "banner/collectFacilitatorOrNot", r -> {
            State.User u = r.user();
            State.User f = facilitator(r);
            if (r.s("is_collect").equals("1")) u.collects.add(f.userId);
            else u.collects.remove(f.userId);
            return map("message", r.s("is_collect").equals("1") ? "收藏成功" : "已取消收藏");
        });
        Server.route(a + "FacilitatorSkillQuery", r -> {
            State.User u = r.user();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> t : State.seed.types.subList(0, 5)) {
                int id = State.intOf(t.get("id"));
                list.add(map("TypeId", id, "TypeName", t.get("name"), "status", u.skills.contains(id) ? 1 : 0));
            }
            return map("list", list);
        });
        Server.route(a + "FacilitatorSkillUpdate", r -> {
            State.User u = r.user();
            if (!r.s("specialty").matches("[01]{5}")) throw new Fail(400, "技能格式错误");
            u.skills.clear();
            for (int i = 0; i < 5; i++) {
                if (r.s("specialty").charAt(i) == '1') u.skills.add(State.intOf(State.seed.types.get(i).get("id")));
            }
            return map("message", "保存成功");
        });
        Server.route(a + "version/queryVersion", r -> {
            Map<String, Object> v = new java.util.LinkedHashMap<>(State.seed.version);
            v.put("versionId", State.intOf(v.get("versionId")) + "");
            v.put("priority", State.intOf(v.get("priority")));
            v.put("downloadUrl", State.url((String) v.get("downloadUrl")));
            return map("version", v);
        });
        Server.route(a + "device/updateDevice", r -> {
            State.User u = r.user();
            u.deviceToken = r.s("device_token");
            u.online = r.s("is_online").equals("1");
            return map();
        });
        Server.route(a + "feedback/saveFeedback", r -> {
            State.User u = r.user();
            List<String> imgs = new ArrayList<>();
            for (int i = 1; i <= 5; i++) if (r.has("img" + i)) imgs.add(State.saveImage(r.s("img" + i)));
            if (!r.has("content") && imgs.isEmpty()) throw new Fail(400, "请输入反馈内容");
            State.feedback.add(map("userId", u.userId, "content", r.s("content"), "imgs", imgs, "createTime", State.now()));
            return map("message", "反馈提交成功");
        });
        Server.route(a + "message/queryMessage", r -> {
            State.User u = r.user();
            int unread = 0;
            for (Map<String, Object> m : u.messages) if (!(Boolean) m.get("isRead")) unread++;
            return map("list", r.page(u.messages), "unread", unread);
        });
        Server.route(a + "message/readMessage", r -> {
            for (Map<String, Object> m : r.user().messages) if ((m.get("id") + "").equals(r.s("id"))) m.put("isRead", true);
            return map();
        });
        Server.route(a + "message/deleteMessage", r -> {
            List<String> ids = java.util.Arrays.asList(r.s("ids").split(","));
            for (Iterator<Map<String, Object>> it = r.user().messages.iterator(); it.hasNext(); ) {
                if (ids.contains(it.next().get("id") + "")) it.remove();
            }
            return map("message", "删除成功");
        });
    }

    static State.User facilitator(Req r) {
        State.User f = State.users.get(r.i("facilitator_uid"));
        if (f == null) throw new Fail(404, "服务商不存在");
        return f;
    }

    /** A facilitator as the app's Facilitator reads it. */
    static Map<String, Object> facilitator(State.User f) {
        int bids = f.bidNumber;
        for (State.Demand d : State.demands.values()) if (d.bid(f.userId) != null) bids++;
        List<Object> skills = new ArrayList<>();
        for (int s : f.skills) skills.add(State.typeName(s));
        return map("userId", f.userId, "nickName", f.nickName, "headImg", State.url(f.headImg), "bidNumber", bids, "skills", skills);
    }

    /** Facilitators with the skill (0: any), whose name or skills hold the key (null: any). */
    static List<Object> facilitators(int skill, String key) {
        List<Object> list = new ArrayList<>();
        for (State.User f : State.users.values()) {
            if (!f.facilitator && f.skills.isEmpty() || skill != 0 && !f.skills.contains(skill)) continue;
            boolean found = key == null || f.nickName.contains(key);
            for (int s : f.skills) {
                Map<String, Object> t = State.parentType(s);
                found |= key != null && (t.get("name") + "," + t.get("subs")).contains(key);
            }
            if (found) list.add(facilitator(f));
        }
        return list;
    }

    /** The facilitators for a demand type (0: all), those with most bids first. */
    static List<Object> recommend(int type) {
        List<Object> list = facilitators(type == 0 ? 0 : State.intOf(State.parentType(type).get("id")), null);
        if (list.isEmpty()) list = facilitators(0, null);
        list.sort((x, y) -> (Integer) ((Map<?, ?>) y).get("bidNumber") - (Integer) ((Map<?, ?>) x).get("bidNumber"));
        return list;
    }
}
