package backend;

import java.util.Calendar;
import java.util.Map;

import static backend.State.map;

/**
 * Part of the stand-in for the app's HTTP server: money. The wallet records (/api/wallet/...), the
 * credit line and VAT invoice details from the seed (/api/employer/...), and the wallet service
 * getUrl_W("Key") → /wallet/Key: the bank account (by SMS code) and withdrawals.
 */
class Wallet {

    static void routes() {
        Server.route("/api/wallet/queryEmployerWallet", r -> map("list", r.page(r.user().records)));
        Server.route("/api/employer/employerLoan", r -> {
            Map<String, Object> loan = r.user().loan;
            if (loan == null) throw new Fail(414, "您还没有信用额度");
            return map("available", State.fmt(((Number) loan.get("available")).doubleValue()),
                    "total", State.fmt(((Number) loan.get("total")).doubleValue()),
                    "billDate", day(State.intOf(loan.get("billDay"))), "repaymentDate", day(State.intOf(loan.get("repaymentDay"))));
        });
        Server.route("/api/employer/queryInvoice", r -> {
            Map<String, Object> invoice = r.user().invoice;
            if (invoice == null) throw new Fail(414, "您还未设置增值税发票信息");
            Map<String, Object> out = new java.util.LinkedHashMap<>(invoice);
            out.put("state", State.intOf(invoice.get("state")));
            return map("isInvoice", true, "invoice", out);
        });
        String w = "/wallet/";
        Server.route(w + "SendMSGCode_SetBankInfo", r -> {
            State.sms(State.smsPhone(r.user()), "bank");
            return map("message", "验证码已发送");
        });
        Server.route(w + "SetBankInfo", r -> {
            State.User u = r.user();
            State.checkCode(State.smsPhone(u), "bank", r.s("msgCode"));
            if (!r.has("name") || !r.has("card") || !r.has("bankName")) throw new Fail(400, "请补全信息");
            u.bank = map("name", r.s("name"), "card", r.s("card"), "address", r.s("address"), "bankName", r.s("bankName"));
            return map("message", "修改成功");
        });
        Server.route(w + "QueryBankInfo", r -> {
            State.User u = r.user();
            if (u.bank == null) throw new Fail(414, "您还未设置提现账户");
            return map("bank", u.bank);
        });
        Server.route(w + "Withdraw", r -> {
            State.User u = r.user();
            if (u.bank == null) throw new Fail(414, "您还未设置提现账户");
            double amount = r.d("amount", "提现金额");
            if (u.payPassword == null) throw new Fail(400, "请先设置支付密码");
            if (!u.payPassword.equals(State.hash(r.s("payPWD")))) throw new Fail(400, "支付密码错误");
            if (amount > u.money_PB) throw new Fail(400, "提现金额超出余额");
            State.money(u, -amount, "提现至" + u.bank.get("bankName"), "");
            State.message(u, "您的提现申请" + State.fmt(amount) + "PB已提交，将转入尾号" + tail((String) u.bank.get("card")) + "的银行卡");
            return map("message", "提现申请已提交", "money_PB", u.money_PB);
        });
    }

    /** The next date (in ms) that falls on this day of the month. */
    static long day(int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        if (c.get(Calendar.DAY_OF_MONTH) > dayOfMonth) c.add(Calendar.MONTH, 1);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return c.getTimeInMillis();
    }

    static String tail(String card) {
        return card.length() > 4 ? card.substring(card.length() - 4) : card;
    }
}
