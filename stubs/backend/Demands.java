/*
 * Each route handler reads a Req, checks access through demand, own or worker, changes the shared
 * State maps and returns a reply map, while Fail aborts with a status code. A demand's state is a
 * code from 11 up, and STATES is indexed by state minus 11, so 11 gives the first label and 19 the
 * ninth. The order of calls is publish (11, or 19 under review), bid while at 11, selectBidder
 * moving the price into escrow at 12, applyAcceptance to 13, validate paying escrow out at 14, and
 * the employer's rating to 15. close sends 11 or 19 to 17 and 12 to 16, and each step appends to
 * the demand's steps list.
 */
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.State.map;
import static backend.State.num;

/**
 * Part of the stand-in for the app's HTTP server: demands under /api/. Publish (with the balance
 * check and the manual review), edit (each edit a change-history entry), close, the details with
 * bids and the chosen bidder, invitations, bids, choosing a bidder (pay password + SMS code, the
 * amount from the balance into escrow), the acceptance application and its approval (escrow to the
 * facilitator), a progress record for every step, comments and replies, the user's orders.
 */
class Demands {

    static final String[] STATES = {"招标中", "进行中", "验收中", "评价中", "已完成", "申请关闭需求", "已关闭", "申请需求变更", "审核中"};
    static final List<Integer> ING = Arrays.asList(11, 12, 13, 14, 16, 18, 19);

    static void routes() {
        String a = "/api/";
        Server.route(a + "employer/publishDemand", Demands::publish);
        Server.route(a + "employer/editDemand", Demands::edit);
        Server.route(a + "employer/closeDemand", Demands::close);
        Server.route(a + "employer/queryDemand", r -> {
            State.Demand d = demand(r);
            State.Bid winner = d.facilitatorUid == null ? null : d.bid(d.facilitatorUid);
            List<Object> list = new ArrayList<>();
            for (State.Bid b : d.bids) list.add(bid(b));
            return map("detail", detail(d), "bidder", winner == null ? null : bid(winner), "list", list);
        });
        Server.route(a + "employer/selectBidder", Demands::selectBidder);
        Server.route(a + "employer/validateDemand", Demands::validate);
        Server.route(a + "employer/inviteFacilitator", r -> {
            State.Demand d = own(r);
            if (d.state != 11 && d.state != 19) throw new Fail(400, "该需求已不在招标中");
            invite(d, r.s("facilitator_uid"));
            return map("message", "邀请成功");
        });
        Server.route(a + "employer/queryMyDemand", r -> {
            State.User u = r.user();
            List<Object> list = new ArrayList<>();
            for (State.Demand d : newestFirst()) {
                boolean mine = d.employerUid == u.userId || d.facilitatorUid != null && d.facilitatorUid == u.userId;
                if (mine && ING.contains(d.state) == r.s("status").equals("ING")) {
                    list.add(map("demandId", d.id + "", "title", d.title, "bidNumber", d.bids.size(),
                            "parentTypeName", State.parentType(d.type).get("name"), "typeName", State.typeName(d.type),
                            "stateName", STATES[d.state - 11], "budget", num(d.budget), "state", d.state));
                }
            }
            return map("list", r.page(list));
        });
        Server.route(a + "facilitator/getValidateCode", r -> {
            State.sms(State.smsPhone(r.user()), "pay");
            return map("message", "验证码已发送");
        });
        Server.route(a + "index/queryDemandChangeList", r -> {
            r.user();
            List<Map<String, Object>> list = new ArrayList<>(demand(r).changes);
            Collections.reverse(list);
            return map("changeList", list);
        });
        Server.route(a + "index/queryValidateApplyHistory", r -> {
            r.user();
            List<Map<String, Object>> list = new ArrayList<>(demand(r).applies);
            Collections.reverse(list);
            return map("list", r.page(list));
        });
        Server.route(a + "index/queryEmployerBidStatus", r -> {
            r.user();
            return map("list", demand(r).steps);
        });
        Server.route(a + "IndexTaskQuery", Demands::tasks);
        Server.route(a + "IndexTradeInfoQuery", r -> {
            State.User u = r.user();
            int bids = 0;
            double month = 0, total = 0;
            Calendar c = Calendar.getInstance();
            c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0);
            for (State.Demand d : State.demands.values()) {
                if (d.bid(u.userId) != null) bids++;
                if (d.facilitatorUid != null && d.facilitatorUid == u.userId && d.paid > 0) {
                    total += d.paid;
                    if (d.paidTime >= c.getTimeInMillis()) month += d.paid;
                }
            }
            return map("bidNumber", bids + "", "monthPrice", State.fmt(month), "totalPrice", State.fmt(total));
        });
        Server.route(a + "IndexFacilitatorBidQuery", r -> {
            State.Bid b = demand(r).bid(r.user().userId);
            if (b == null) throw new Fail(414, "暂无投标");
            return map("bid", map("Quotation", num(b.price), "Description", b.desc));
        });
        Server.route(a + "IndexFacilitatorBid", r -> bid(r.user(), demand(r), r.d("quotation", "报价"), r.s("description")));
        Server.route(a + "IndexFacilitatorValidateQuery", r -> {
            State.User u = r.user();
            State.Demand d = worker(r, u);
            State.Bid b = d.bid(u.userId);
            List<Object> enclosure = new ArrayList<>();
            String remark = "";
            for (Map<String, Object> apply : d.applies) {
                remark = (String) apply.get("content");
                for (String f : ((String) apply.get("fileSrc")).split("\\|")) {
                    if (!f.isEmpty()) enclosure.add(map("id", enclosure.size() + 1, "bid_id", b.id, "file_src", f));
                }
            }
            return map("bid", map("price", State.fmt(d.price), "description", b.desc, "remark", remark,
                    "bid_id", b.id, "facilitator_id", u.userId), "enclosure", enclosure);
        });
        Server.route(a + "IndexFacilitatorValidateApply", Demands::applyAcceptance);
        Server.route(a + "comment/queryMainComment", r -> {
            r.user();
            State.Demand d = demand(r);
            if (d.employerComment == null && d.facilitatorComment == null) throw new Fail(414, "暂无评价");
            return map("employerComment", comment(d.employerComment), "facilitatorComment", comment(d.facilitatorComment));
        });
        Server.route(a + "comment/saveMainComment", Demands::saveComment);
        Server.route(a + "comment/saveInnerComment", Demands::reply);
        Server.route(a + "showMessage/showTaxRate", r -> map("taxRateContent", State.seed.taxRate));
    }

    static State.Demand demand(Req r) {
        State.Demand d = State.demands.get(r.i("demand_id"));
        if (d == null) throw new Fail(404, "需求不存在");
        return d;
    }

    /** A demand of the logged-in employer. */
    static State.Demand own(Req r) {
        State.User u = r.user();
        State.Demand d = demand(r);
        if (d.employerUid != u.userId) throw new Fail(400, "无权操作该需求");
        return d;
    }

    /** A demand that the logged-in facilitator won. */
    static State.Demand worker(Req r, State.User u) {
        State.Demand d = demand(r);
        if (d.facilitatorUid == null || d.facilitatorUid != u.userId) throw new Fail(400, "您不是该需求的承接人");
        return d;
    }

    static void step(State.Demand d, String who, String operation, String remark) {
        d.steps.add(map("createTime", State.now(), "operation", operation, "userIdentity", who, "remark", remark));
    }

    static List<State.Demand> newestFirst() {
        List<State.Demand> list = new ArrayList<>(State.demands.values());
        Collections.reverse(list);
        return list;
    }

    /** The demand as the app's Task reads it. */
    static Map<String, Object> detail(State.Demand d) {
        State.User e = State.users.get(d.employerUid);
        State.User f = d.facilitatorUid == null ? null : State.users.get(d.facilitatorUid);
        return map("demandId", d.id, "title", d.title, "desc", d.desc, "descNew", d.descNew, "budget", num(d.budget),
                "price", num(d.price), "changedPrice", num(d.changedPrice), "type", d.type, "state", d.state,
                "stateName", STATES[d.state - 11], "typeName", State.typeName(d.type), "parentTypeName", State.parentType(d.type).get("name"),
                "orderNo", d.orderNo, "createTime", d.createTime, "bidEndTime", d.bidEndTime, "workEndTime", d.workEndTime,
                "bidNumber", d.bids.size(), "employerUid", d.employerUid, "facilitatorUid", d.facilitatorUid,
                "employerName", e.nickName, "facilitatorName", f == null ? null : f.nickName,
                "employerHeadImg", State.url(e.headImg), "facilitatorHeadImg", f == null ? null : State.url(f.headImg),
                "isInvoice", d.isInvoice, "invoiceTitle", d.invoiceTitle, "invoiceCompanyName", d.invoiceCompanyName,
                "contractType", d.contractType, "isStage", d.isStage, "staysNumber", d.staysNumber, "staysContent", d.staysContent,
                "publishFileSrc", State.urls(d.files), "deliverState", d.deliverState, "demandChangeCounts", d.changes.size(), "isBid", d.isBid);
    }

    /** A bid as the app's BidPeople reads it. */
    static Map<String, Object> bid(State.Bid b) {
        State.User f = State.users.get(b.userId);
        return map("id", b.id, "userId", f.userId, "userName", f.nickName, "userHeadImg", State.url(f.headImg), "price", num(b.price),
                "demandId", b.demandId, "desc", b.desc, "stateName", f.authentication > 0 ? "已认证" : "未认证", "agent", f.agent,
                "invoiceSample", State.url(f.invoiceSample), "companyName", f.companyName, "createTime", b.createTime);
    }

    static Map<String, Object> publish(Req r) {
        State.User u = r.user();
        State.Demand d = new State.Demand();
        d.employerUid = u.userId;
        d.createTime = State.now();
        d.bidEndTime = d.createTime + 7 * 86400000L;
        d.workEndTime = d.createTime + 30 * 86400000L;
        if (!r.has("title")) throw new Fail(400, "请填写需求标题");
        fill(d, r);
        open(d, u, r);
        d.id = State.id();
        d.orderNo = "PX" + new SimpleDateFormat("yyyyMMdd").format(d.createTime) + d.id;
        State.demands.put(d.id, d);
        step(d, "雇主", "发布需求", d.state == 19 ? "提交人工审核" : "开始招标");
        if (r.has("invite_uid")) invite(d, r.s("invite_uid"));
        return map("message", "发布成功", "demandId", d.id + "", "facilitator", Home.recommend(d.type));
    }

    /** Publishing needs a balance that covers the budget, unless it goes to manual review (limit=1). */
    static void open(State.Demand d, State.User u, Req r) {
        boolean review = r.s("limit").equals("1");
        if (!review && d.budget > u.money_PB) throw new Fail(403, "余额不足，请充值或提交人工审核");
        if (review && d.state != 19) State.message(u, "您的需求《" + d.title + "》已提交人工审核，请等待审核结果");
        d.state = review ? 19 : 11;
    }

    /** Takes the demand's fields that the request carries. */
    static void fill(State.Demand d, Req r) {
        if (r.has("title")) d.title = r.s("title");
        if (r.p.containsKey("desc")) d.desc = r.s("desc");
        if (r.has("demand_type")) d.type = r.i("demand_type");
        if (r.has("budget") || d.budget == 0) d.budget = r.d("budget", "预算金额");
        if (r.has("bid_end_time")) d.bidEndTime = time(r.s("bid_end_time"));
        if (r.has("work_end_time")) d.workEndTime = time(r.s("work_end_time"));
        if (r.has("is_invoice")) d.isInvoice = r.i("is_invoice");
        if (r.p.containsKey("company_name")) d.invoiceCompanyName = r.s("company_name");
        if (r.p.containsKey("project_name")) d.invoiceTitle = r.s("project_name");
        if (r.has("contract_type")) d.contractType = r.i("contract_type");
        stages(d, r);
        List<String> imgs = new ArrayList<>();
        boolean kept = false;
        for (int i = 1; i <= 5; i++) {
            if (!r.has("img" + i)) continue;
            String img = r.s("img" + i);
            kept |= img.startsWith("http") || img.startsWith("/files/") || img.startsWith("/img/");
            imgs.add(State.saveImage(img));
        }
        // a list with earlier URLs is the whole new list; new pictures alone are added
        if (kept) d.files = imgs;
        else d.files.addAll(imgs);
    }

    static void stages(State.Demand d, Req r) {
        if (r.has("is_stage")) d.isStage = r.s("is_stage").equals("1");
        if (r.has("stays_number")) d.staysNumber = d.isStage ? r.i("stays_number") : 0;
        if (r.p.containsKey("stays_content")) d.staysContent = d.isStage ? r.s("stays_content") : "";
    }

    static long time(String s) {
        if (s.matches("\\d+")) return Long.parseLong(s);
        for (String f : new String[]{"y-M-d H:m:s", "y-M-d H:m", "y-M-d"}) {
            try {
                return new SimpleDateFormat(f).parse(s).getTime();
            } catch (ParseException e) {
                // next form
            }
        }
        throw new Fail(400, "时间格式错误");
    }

    static Map<String, Object> edit(Req r) {
        State.User u = r.user();
        State.Demand d = own(r);
        if (d.state == 11 || d.state == 19) {
            if (d.bids.size() > 0 && d.state == 11) throw new Fail(400, "已有服务商投标，不能修改需求");
            fill(d, r);
            open(d, u, r);
        } else if (d.state == 12) {
            double budget = r.has("budget") ? r.d("budget", "修改金额") : d.price;
            if (budget > d.price) {
                pay(u, r);
                if (budget - d.price > u.money_PB) throw new Fail(403, "余额不足，请先充值");
                State.money(u, d.price - budget, "追加托管赏金", d.orderNo).put("isInvoiced", d.isInvoice);
            } else if (budget < d.price) {
                State.money(u, d.price - budget, "托管赏金退回", d.orderNo);
            }
            d.escrow += budget - d.price;
            d.price = d.changedPrice = budget;
            if (r.p.containsKey("desc")) d.descNew = r.s("desc");
            stages(d, r);
            for (int i = 1; i <= 5; i++) if (r.has("img" + i)) d.files.add(State.saveImage(r.s("img" + i)));
        } else {
            throw new Fail(400, "当前状态不能修改需求");
        }
        d.changes.add(map("num", d.changes.size() + 1, "createTime", State.now(), "remark", d.descNew.isEmpty() ? d.desc : d.descNew,
                "budget", num(d.state == 12 ? d.price : d.budget), "fileSrc", State.urls(d.files), "isStage", d.isStage,
                "stageContent", d.staysContent, "stageNum", d.staysNumber));
        step(d, "雇主", "修改需求", "第" + d.changes.size() + "次修改");
        return map("message", "修改成功", "demandId", d.id + "");
    }

    static Map<String, Object> close(Req r) {
        State.Demand d = own(r);
        if (d.state == 11 || d.state == 19) {
            d.state = 17;
            step(d, "雇主", "关闭需求", "");
        } else if (d.state == 12) {
            d.state = 16;
            step(d, "雇主", "申请关闭需求", "等待服务商确认");
            State.message(State.users.get(d.facilitatorUid), "雇主申请关闭需求《" + d.title + "》");
        } else {
            throw new Fail(400, "当前状态不能关闭需求");
        }
        return map("message", "操作成功");
    }

    static void invite(State.Demand d, String uid) {
        State.User f = uid.matches("\\d+") ? State.users.get(Integer.parseInt(uid)) : null;
        if (f == null) throw new Fail(404, "服务商不存在");
        if (f.userId == d.employerUid) throw new Fail(400, "自己不能邀请自己投标");
        if (d.invites.contains(f.userId)) throw new Fail(400, "已邀请过该服务商");
        d.invites.add(f.userId);
        step(d, "雇主", "邀请服务商投标", f.nickName);
        State.message(f, State.users.get(d.employerUid).nickName + "邀请您投标需求《" + d.title + "》");
    }

    /** The pay password and the SMS code from facilitator/getValidateCode. */
    static void pay(State.User u, Req r) {
        if (u.payPassword == null) throw new Fail(400, "请先设置支付密码");
        if (!u.payPassword.equals(State.hash(r.s("pay_password")))) throw new Fail(400, "支付密码错误");
        State.checkCode(State.smsPhone(u), "pay", r.s("verification_code"));
    }

    static Map<String, Object> selectBidder(Req r) {
        State.User u = r.user();
        State.Demand d = own(r);
        if (d.state != 11) throw new Fail(400, "该需求当前不能选标");
        State.Bid b = d.bid(r.i("facilitator_uid"));
        if (b == null) throw new Fail(404, "该服务商没有投标");
        pay(u, r);
        if (b.price > u.money_PB) throw new Fail(403, "余额不足，请先充值");
        State.money(u, -b.price, "托管赏金", d.orderNo).put("isInvoiced", d.isInvoice);
        State.User f = State.users.get(b.userId);
        // the agreed price is where a later change of the demand starts from
        d.escrow = d.price = d.changedPrice = b.price;
        d.facilitatorUid = f.userId;
        d.state = 12;
        d.isBid = 1;
        step(d, "雇主", "选定服务商并托管赏金", f.nickName + " " + State.fmt(b.price) + "PB");
        State.message(f, "您在需求《" + d.title + "》的投标已中标，请开始工作");
        return map("message", "支付成功");
    }

    static Map<String, Object> validate(Req r) {
        State.User u = r.user();
        State.Demand d = own(r);
        if (d.state != 13) throw new Fail(400, "该需求当前不在验收中");
        if (!r.s("operation").equals("pass")) throw new Fail(400, "不支持的操作");
        pay(u, r);
        State.User f = State.users.get(d.facilitatorUid);
        State.money(f, d.escrow, "需求赏金收入", d.orderNo);
        d.paid = d.escrow;
        d.paidTime = State.now();
        d.escrow = 0;
        d.state = 14;
        d.applies.get(d.applies.size() - 1).put("isComplete", true);
        step(d, "雇主", "验收通过并支付赏金", State.fmt(d.paid) + "PB");
        State.message(f, "需求《" + d.title + "》已验收通过，赏金" + State.fmt(d.paid) + "PB已到账");
        return map("message", "操作成功");
    }

    static Map<String, Object> bid(State.User u, State.Demand d, double price, String desc) {
        if (d.state != 11) throw new Fail(400, "该需求不在招标中");
        if (d.employerUid == u.userId) throw new Fail(400, "不能投标自己的需求");
        State.Bid b = d.bid(u.userId);
        if (b == null) {
            b = new State.Bid();
            b.id = State.id();
            b.demandId = d.id;
            b.userId = u.userId;
            d.bids.add(b);
            State.message(State.users.get(d.employerUid), "您的需求《" + d.title + "》收到" + u.nickName + "的投标");
        }
        b.price = price;
        b.desc = desc;
        b.createTime = State.now();
        step(d, "服务商", "投标", u.nickName + " 报价" + State.fmt(price) + "PB");
        return map("message", "投标成功");
    }

    static Map<String, Object> applyAcceptance(Req r) {
        State.User u = r.user();
        State.Demand d = worker(r, u);
        if (d.state != 12 && d.state != 13) throw new Fail(400, "该需求当前不能申请验收");
        List<String> files = new ArrayList<>();
        for (int i = 1; i <= 5; i++) if (r.has("img" + i)) files.add(State.saveImage(r.s("img" + i)));
        d.applies.add(map("createTime", State.now(), "content", r.s("remark"), "price", num(d.price),
                "fileSrc", State.urls(files), "isComplete", false));
        d.state = 13;
        d.deliverState = 1;
        step(d, "服务商", "申请验收", r.s("remark"));
        State.message(State.users.get(d.employerUid), "需求《" + d.title + "》的服务商已申请验收");
        return map("message", "验收提交成功");
    }

    static Map<String, Object> comment(State.Comment c) {
        if (c == null) return null;
        List<Object> replies = new ArrayList<>();
        for (State.Comment reply : c.replies) replies.add(reply(reply));
        return map("id", c.id, "createTime", c.createTime, "star", c.star, "content", c.content, "userId", c.userId,
                "replyNumber", c.replies.size(), "replyList", replies);
    }

    static Map<String, Object> reply(State.Comment c) {
        return map("id", c.id, "content", c.content, "userId", c.userId, "toUid", c.toUid, "createTime", c.createTime);
    }

    /** The employer's (user_role 1) or the facilitator's (2) rating; the employer's ends the demand. */
    static Map<String, Object> saveComment(Req r) {
        State.User u = r.user();
        State.Demand d = demand(r);
        if (d.state != 14 && d.state != 15) throw new Fail(400, "当前状态不能评价");
        boolean employer = !r.s("user_role").equals("2");
        if (employer ? d.employerUid != u.userId : d.facilitatorUid != u.userId) throw new Fail(400, "您暂没有评价权限");
        if ((employer ? d.employerComment : d.facilitatorComment) != null) throw new Fail(400, "您已评价过");
        State.Comment c = new State.Comment();
        c.id = State.id();
        c.demandId = d.id;
        c.userId = u.userId;
        c.toUid = employer ? d.facilitatorUid : d.employerUid;
        c.star = r.has("star") ? Math.max(1, Math.min(5, r.i("star"))) : 5;
        c.content = r.s("content");
        c.createTime = State.now();
        if (employer) d.employerComment = c;
        else d.facilitatorComment = c;
        if (employer && d.state == 14) d.state = 15;
        step(d, employer ? "雇主" : "服务商", "评价", c.star + "星");
        State.message(State.users.get(c.toUid), "需求《" + d.title + "》收到新的评价");
        return map("message", "评价成功");
    }

    static Map<String, Object> reply(Req r) {
        State.User u = r.user();
        for (State.Demand d : State.demands.values()) {
            for (State.Comment main : new State.Comment[]{d.employerComment, d.facilitatorComment}) {
                if (main == null || !(main.id + "").equals(r.s("comment_id"))) continue;
                if (u.userId != d.employerUid && (d.facilitatorUid == null || u.userId != d.facilitatorUid)) {
                    throw new Fail(400, "您暂没有评论权限");
                }
                if (!r.has("content")) throw new Fail(400, "请输入回复内容");
                State.Comment c = new State.Comment();
                c.id = State.id();
                c.demandId = d.id;
                c.userId = u.userId;
                c.toUid = r.has("to_uid") ? r.i("to_uid") : main.userId;
                c.content = r.s("content");
                c.createTime = State.now();
                main.replies.add(c);
                return map("message", "回复成功", "reply", reply(c));
            }
        }
        throw new Fail(404, "评价不存在");
    }

    /** The bidding demands for facilitators: parentId filter, sort by time (0 newest first) or money (moneySort 0 up, 1 down). */
    static Map<String, Object> tasks(Req r) {
        List<State.Demand> list = new ArrayList<>();
        for (State.Demand d : newestFirst()) {
            if (d.state == 11 && (!r.has("parentId") || State.parentType(d.type).get("id").equals(r.d("parentId", "分类")))) list.add(d);
        }
        if (r.s("sort").equals("1")) Collections.reverse(list);
        if (r.has("moneySort")) {
            Comparator<State.Demand> byMoney = Comparator.comparingDouble(d -> d.budget);
            list.sort(r.s("moneySort").equals("1") ? byMoney.reversed() : byMoney);
        }
        List<Object> out = new ArrayList<>();
        for (State.Demand d : r.page(list)) out.add(detail(d));
        return map("list", out);
    }
}
