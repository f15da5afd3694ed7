// Replacement of the app's backend for this host (its real server can't be had): serves every path of the
// app's network/api services from the state in Store, plus the pages, pictures, uploads and the APK the app loads.
package com.ixrovio.universecard.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixrovio.universecard.backend.Store.Card;
import com.ixrovio.universecard.backend.Store.Coupon;
import com.ixrovio.universecard.backend.Store.Loan;
import com.ixrovio.universecard.backend.Store.Msg;
import com.ixrovio.universecard.backend.Store.Order;
import com.ixrovio.universecard.backend.Store.PendingCard;
import com.ixrovio.universecard.backend.Store.Plan;
import com.ixrovio.universecard.backend.Store.Product;
import com.ixrovio.universecard.backend.Store.User;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;

import static com.ixrovio.universecard.backend.Store.APPLIED;
import static com.ixrovio.universecard.backend.Store.APPROVED;
import static com.ixrovio.universecard.backend.Store.AUDITING;
import static com.ixrovio.universecard.backend.Store.KEFU_PHONE;
import static com.ixrovio.universecard.backend.Store.PAYING;
import static com.ixrovio.universecard.backend.Store.PAY_FAILED;
import static com.ixrovio.universecard.backend.Store.REJECTED;
import static com.ixrovio.universecard.backend.Store.REPAYING;
import static com.ixrovio.universecard.backend.Store.fmt;
import static com.ixrovio.universecard.backend.Store.tail;

public final class BackendServer implements HttpHandler {
    private static final String[] STEPS = {"个人信息", "工作信息", "联系人信息", "银行卡信息", "运营商认证"};
    private static final String[][] THIRD_PARTY = {{"zmxy", "芝麻信用"}, {"taobao", "淘宝"}, {"jingdong", "京东"},
            {"alipay", "支付宝"}, {"email", "信用卡邮箱"}, {"security", "社保"}, {"fund", "公积金"},
            {"xuexinwang", "学信网"}, {"zhengxin", "人行征信"}};
    /** Pages: the ones this server hands out as URLs and the app's protocol, FAQ and rule pages; path to title and text. */
    private static final Map<String, String[]> PAGES = new HashMap<>();

    static {
        String a = "app/index.php/";
        PAGES.put(a + "cash/jiekuan_procotol", new String[]{"借款协议", "借款人按还款计划按期足额归还借款本金、利息及服务费。"});
        PAGES.put(a + "cash/daikou_procotol", new String[]{"委托代扣款授权书", "借款人授权平台从绑定的银行卡代扣到期应还款项。"});
        PAGES.put(a + "apply/auth_ptotocol", new String[]{"征信及信息披露授权书", "用户授权平台查询、使用其征信信息。"});
        PAGES.put(a + "login/reg_protocol", new String[]{"注册协议", "用户注册即同意本平台的服务条款。"});
        PAGES.put(a + "cash/qianzhang_procotol", new String[]{"电子签章授权委托书", "借款人授权平台为其申请并使用电子签章。"});
        PAGES.put(a + "apply/mobile_empower", new String[]{"手机运营商信息授权书", "用户授权平台查询其手机运营商信息。"});
        PAGES.put(a + "Login/alipay", new String[]{"芝麻服务协议及授权条款", "用户授权平台查询其芝麻信用信息。"});
        PAGES.put(a + "coupon_v3/details", new String[]{"优惠券使用规则", "优惠券在还款时抵扣，每次还款限用一张，过期作废。<br><button onclick=\"android.shareDetails(true)\">立即使用</button>"});
        PAGES.put("mobile/index.php/cash/manage", new String[]{"信用咨询及管理服务协议", "平台为借款人提供信用咨询及管理服务。"});
        PAGES.put("mobile/index.php/login/qa_show_qi", new String[]{"常见问题", "借款额度1000元至3000元；审核通过后请在有效期内提现；到期请按时还款。"});
        PAGES.put("page/guide", new String[]{"提额攻略", "按时还款、完善认证信息可提高借款额度。"});
        PAGES.put("page/zmxy", new String[]{"芝麻信用授权", "授权查询您的芝麻信用分。"});
        PAGES.put("page/recommend", new String[]{"推荐", "完成认证即可申请借款，按时还款可提高额度。"});
    }

    private interface Handler {
        Object handle(Req r);
    }

    /** A business refusal, answered with HTTP 200 {"status":"error","msg":...}. */
    private static final class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg, null, false, false);
        }
    }

    private static final class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    private static final class Req {
        final Map<String, String> fields = new HashMap<>();
        final List<Multipart.Part> files = new ArrayList<>();
        String base;

        /** An absent field reads as "". */
        String get(String key) {
            String v = fields.get(key);
            return v == null ? "" : v;
        }
    }

    private final Store store = new Store();
    private final Random random = new Random();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    private BackendServer() {
        String a = "app/index.php/";
        // RegisterService, LoginService, UpdateApkService
        on(a + "login/create_img_code", this::createImgCode);
        on(a + "login/send_register_code", r -> sendCode(r, "register"));
        on(a + "login/send_login_code", r -> sendCode(r, "login"));
        on(a + "login/send_find_passwd_code", r -> sendCode(r, "reset"));
        on(a + "login/login", this::login);
        on(a + "login/register", this::register);
        on(a + "apply/find_password", this::findPassword);
        on(a + "apply/change_password", this::changePassword);
        on(a + "login/get_android_apk", r -> ok("", m("version", String.valueOf(store.version), "url", r.base + "apk/")));
        // ActivitySevice, AuthenticationService
        on(a + "apply_v3/activityList", this::activityList);
        on(a + "apply_v3_two/verify_list", this::verifyList);
        on(a + "apply/do_audit_v1", this::doAudit);
        // FastBorrowService, ShikongService
        on(a + "apply/approve_info", this::approveInfo);
        on(a + "bank_v3/card_info", this::cardInfo);
        on(a + "bank_v3/send_verify_code", r -> sendCardCode(auth(r), r));
        on(a + "bank_v3/bind_card", r -> bindCard(auth(r), r, "绑定成功"));
        on(a + "bank_v3/bank_again", this::bankAgain);
        on(a + "apply_v3/work_info", this::workInfo);
        on(a + "apply_v3/work_save", r -> save(r, (u, f) -> u.work = f, "请完善工作信息", "job", "industry",
                "work_time", "company_name", "company_tel", "company_address", "province", "city"));
        on(a + "apply_v3/contacts_info", this::contactsInfo);
        on(a + "apply_v3/contacts_save", r -> save(r, (u, f) -> u.contacts = f, "请完善联系人信息", "relation1", "r_name1",
                "r_mobile1", "relation2", "r_name2", "r_mobile2", "relation3", "r_name3", "r_mobile3"));
        on(a + "apply_v3/address_info", this::addressInfo);
        on(a + "apply_v3/address_save", r -> save(r, (u, f) -> u.address = f, "请完善居住信息", "province", "city",
                "address", "live_time"));
        on(a + "apply_v3/base_info", this::baseInfo);
        on(a + "apply_v3/base_save", this::baseSave);
        on(a + "apply_v3/face_save", this::faceSave);
        on(a + "apply/set_contact_info", r -> note(r, "contact_info", "保存成功"));
        // type "carrier": the app reports a finished operator import (OperatorsVerifyActivity), which passes the check
        on(a + "msg/extra", r -> {
            if ("carrier".equals(r.get("type"))) {
                user(r).operator = "1";
            }
            return note(r, "extra", "保存成功");
        });
        for (String root : new String[]{a + "faceID/", "mobile/index.php/skio/"}) {
            on(root + "front_idno", r -> upload(r, true));
            on(root + "back_idno", r -> upload(r, false));
            on(root + "face_verify", this::faceVerify);
        }
        // BorrowService
        on(a + "apply_v3/user_status", this::userStatus);
        on(a + "apply_v3_two/index", r -> ok("", m("min_amount", fmt(Store.MIN_AMOUNT), "max_amount", fmt(Store.MAX_AMOUNT),
                "day", String.valueOf(Store.DAYS), "max_month", String.valueOf(Store.MAX_MONTHS), "kefu_phone", KEFU_PHONE,
                "applylist", products())));
        on(a + "apply_v3/apply", this::submitApply);
        on(a + "cash_v3/index", this::cashIndex);
        on(a + "cash_v3/cash", this::cash);
        on(a + "cash/transfer_failed", this::transferFailed);
        on(a + "cash/send_verify_code", r -> sendCardCode(user(r), r));
        // MyService, VerifyRepaymentService
        on(a + "apply_v3/myInterface", this::myInfo);
        on(a + "bank/index", this::bankCards);
        on(a + "bank/bind_card", r -> bindCard(user(r), r, "添加成功"));
        on(a + "bank/do_delete", this::deleteCard);
        on(a + "repay/replanlist", this::repayPlanList);
        on(a + "cash/replanlist", this::cashPlanList);
        on(a + "repay/cards", this::repayCards);
        on(a + "repay/send_repay_verify_code_v2", this::repayCode);
        on(a + "repay/do_repay_v2", this::doRepay);
        on(a + "repay/historylist", this::history);
        on(a + "msg/index", r -> messageList(r, false));
        on(a + "msg/placard", r -> messageList(r, true));
        on(a + "msg/read", this::markRead);
        on(a + "msg/delete", this::deleteMessage);
        on(a + "coupon/my_coupon", this::coupons);
        on(a + "apply/get_return_msg", this::feedback);
        // seed data of a new server
        addActivity("新用户首借优惠", null);
        addActivity("按时还款提额", "empty");
        addMessage(null, "平台公告：借款额度1000元至3000元，审核通过即可提现。");
        addMessage(null, "温馨提示：请勿向任何人透露短信验证码。");
    }

    // ---------------------------------------------------------------- entry points

    /** Starts the server on the port (0 = a free one). */
    public static BackendServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        BackendServer backend = new BackendServer();
        try {
            backend.server = HttpServer.create(new InetSocketAddress(port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        backend.executor = Executors.newCachedThreadPool();
        backend.server.setExecutor(backend.executor);
        backend.server.createContext("/", backend);
        backend.server.start();
        System.out.println("[backend] listening on " + backend.baseUrl());
        return backend;
    }

    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        Thread.currentThread().join();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---------------------------------------------------------------- back office and test access

    public String lastSmsCode(String mobile) {
        synchronized (store) {
            return store.lastSms.get(mobile);
        }
    }

    public String captchaText(String blackBox) {
        synchronized (store) {
            return store.captchas.get(blackBox);
        }
    }

    /** With auto audit on (the default) doAudit approves at once; off, it waits for approve/rejectAudit. */
    public void setAutoAudit(boolean auto) {
        synchronized (store) {
            store.autoAudit = auto;
        }
    }

    public void approveAudit(String mobile) {
        synchronized (store) {
            approve(customer(mobile), loanIn(mobile, AUDITING));
        }
    }

    public void rejectAudit(String mobile, String reason) {
        synchronized (store) {
            User u = customer(mobile);
            Loan l = loanIn(mobile, AUDITING, APPROVED);
            l.state = REJECTED;
            l.reason = reason;
            notify(u, "很抱歉，您的借款申请未通过审核：" + reason);
        }
    }

    /** With auto payout on (the default) cash pays out at once; off, it waits for confirm/failPayout. */
    public void setAutoPayout(boolean auto) {
        synchronized (store) {
            store.autoPayout = auto;
        }
    }

    public void confirmPayout(String mobile) {
        synchronized (store) {
            loanIn(mobile, PAYING);
            disburse(customer(mobile));
        }
    }

    /** Fails a payout waiting or just made (nothing repaid yet); the user may withdraw again. */
    public void failPayout(String mobile, String reason) {
        synchronized (store) {
            User u = customer(mobile);
            Loan l = loanIn(mobile, PAYING, REPAYING);
            if (l.plans != null && store.unpaid(l).size() < l.plans.size()) {
                throw new IllegalStateException("repayments already made");
            }
            l.state = PAY_FAILED;
            l.reason = reason;
            l.plans = null;
            notify(u, "您的借款放款失败：" + reason);
        }
    }

    /** The version get_android_apk offers (1 at start: no update). */
    public void publishVersion(int version) {
        synchronized (store) {
            store.version = version;
        }
    }

    /** A public notice when mobile is null, else a personal message; returns its msg_id. */
    public String addMessage(String mobile, String content) {
        synchronized (store) {
            if (mobile != null) {
                return notify(customer(mobile), content).id;
            }
            Msg msg = message(content);
            msg.url = "page/notice?id=" + msg.id;
            store.placards.add(msg);
            return msg.id;
        }
    }

    /** A repayment coupon; returns its coupon_id. */
    public String addCoupon(String mobile, String title, String amount, int validDays) {
        synchronized (store) {
            Coupon c = new Coupon();
            c.id = store.next();
            c.title = title;
            c.amount = new BigDecimal(amount);
            c.expires = store.today().plusDays(validDays);
            customer(mobile).coupons.add(c);
            return c.id;
        }
    }

    /** jumpUrl null opens this server's page of the activity; "empty" opens nothing. */
    public void addActivity(String title, String jumpUrl) {
        synchronized (store) {
            int n = store.activities.size() + 1;
            store.activities.add(new String[]{"activity" + n, jumpUrl == null ? "page/activity?id=" + n : jumpUrl, title});
        }
    }

    /** Ends every activity: the list stays empty until addActivity. */
    public void clearActivities() {
        synchronized (store) {
            store.activities.clear();
        }
    }

    /** Marks a third-party check (zmxy, taobao, ...) done, as its provider would report. */
    public void passThirdParty(String mobile, String type) {
        synchronized (store) {
            customer(mobile).thirdParty.add(type);
        }
    }

    /** Operator check: "1" passed (the start state), "2" expired, "0" not done. */
    public void setOperatorState(String mobile, String state) {
        synchronized (store) {
            customer(mobile).operator = state;
        }
    }

    /** Moves the server's date on (due dates, overdue days, validity). */
    public void addDays(int days) {
        synchronized (store) {
            store.dayOffset += days;
        }
    }

    private User customer(String mobile) {
        User u = store.byMobile(mobile);
        if (u == null) {
            throw new IllegalArgumentException("no user " + mobile);
        }
        return u;
    }

    private Loan loanIn(String mobile, String... states) {
        Loan l = store.current(customer(mobile));
        for (String state : states) {
            if (l != null && state.equals(l.state)) {
                return l;
            }
        }
        throw new IllegalStateException("no application in state " + String.join("/", states) + " for " + mobile);
    }

    // ---------------------------------------------------------------- HTTP

    private void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Req r = new Req();
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = host == null ? baseUrl() : "http://" + host + "/";
            form(ex.getRequestURI().getRawQuery(), r.fields);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                for (Multipart.Part part : Multipart.parse(body, type)) {
                    if (part.isField()) {
                        r.fields.put(part.name, part.text());
                    } else {
                        r.files.add(part);
                    }
                }
            } else {
                form(new String(body, StandardCharsets.UTF_8), r.fields);
            }
            Handler handler = routes.get(path);
            Object out;
            synchronized (store) {
                try {
                    out = handler != null ? handler.handle(r) : page(path, r);
                } catch (Fail f) {
                    out = fail(f.getMessage());
                }
            }
            if (out instanceof Map) {
                Map<?, ?> json = (Map<?, ?>) out;
                System.out.println("[backend] " + path + " -> " + json.get("status") + " " + json.get("msg"));
                out = new Raw("application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
            if (out == null) {
                send(ex, 404, new Raw("text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8)));
            } else {
                send(ex, 200, (Raw) out);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, new Raw("text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8)));
        }
    }

    private static void send(HttpExchange ex, int code, Raw raw) throws IOException {
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(code, raw.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body);
        }
    }

    private static void form(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** GET: uploaded files, pictures, the APK and the pages this server hands out. */
    private Object page(String path, Req r) {
        if (path.startsWith("files/")) {
            Store.Upload up = store.uploads.get(path.substring(6));
            return up == null ? null : new Raw(up.type, up.data);
        }
        if (path.startsWith("img/") && path.endsWith(".png")) {
            return new Raw("image/png", Captcha.icon(path.substring(4, path.length() - 4)));
        }
        if (path.startsWith("apk/") && path.endsWith(".apk")) {
            return new Raw("application/vnd.android.package-archive",
                    (path.substring(4) + " version " + store.version + "\n").getBytes(StandardCharsets.UTF_8));
        }
        String[] page = PAGES.get(path);
        if ("page/notice".equals(path)) {
            for (Msg msg : store.placards) {
                if (msg.id.equals(r.get("id"))) {
                    page = new String[]{"公告", msg.content};
                }
            }
        } else if ("page/activity".equals(path)) {
            int n = digits(r.get("id"));
            page = n < 1 || n > store.activities.size() ? null : new String[]{"活动详情", store.activities.get(n - 1)[2]};
        } else if ("app/index.php/cash_v3/cash_reason".equals(path)) {
            User u = store.users.get(r.get("user_id"));
            Loan l = u == null ? null : store.current(u);
            page = new String[]{"审核失败原因", l != null && REJECTED.equals(l.state) ? l.reason : "暂无审核失败记录"};
        }
        if (page == null) {
            return null;
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + page[0] + "</title></head><body><h3>" + page[0]
                + "</h3><p>" + page[1] + "</p></body></html>";
        return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, Object> m(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Copies the keys of a saved form; "out=in" renames. */
    private static Map<String, Object> pick(Map<String, String> from, String... keys) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (String key : keys) {
            String[] names = key.split("=");
            map.put(names[0], from.get(names[names.length - 1]));
        }
        return map;
    }

    private static Map<String, Object> ok(String msg, Object data) {
        return m("status", "success", "msg", msg, "data", data);
    }

    private static Map<String, Object> fail(String msg) {
        return m("status", "error", "msg", msg);
    }

    private static int digits(String text) {
        String d = text.replaceAll("\\D", "");
        return d.isEmpty() || d.length() > 6 ? 0 : Integer.parseInt(d);
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private User user(Req r) {
        User u = store.users.get(r.get("user_id"));
        if (u == null) {
            throw new Fail("用户不存在，请重新登录");
        }
        return u;
    }

    /** The user of user_id whose token (md5 of the mobile) matches. */
    private User auth(Req r) {
        User u = user(r);
        if (!md5(u.mobile).equals(r.get("token"))) {
            throw new Fail("登录已失效，请重新登录");
        }
        return u;
    }

    private static String mobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号");
        }
        return mobile;
    }

    /** A new 6-digit SMS code, printed to the log in place of sending it. */
    private Store.Code sms(String mobile, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        store.lastSms.put(mobile, code);
        System.out.println("[backend] SMS code for " + mobile + " (" + purpose + "): " + code);
        return new Store.Code(code);
    }

    private void useCode(String mobile, String purpose, String given) {
        Store.Code code = store.codes.get(mobile + "|" + purpose);
        if (code == null || !code.matches(given)) {
            throw new Fail("短信验证码错误或已过期");
        }
        store.codes.remove(mobile + "|" + purpose);
    }

    private Msg message(String content) {
        Msg msg = new Msg();
        msg.id = store.next();
        msg.content = content;
        msg.time = LocalDateTime.now().plusDays(store.dayOffset).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        return msg;
    }

    private Msg notify(User u, String content) {
        Msg msg = message(content);
        u.messages.add(msg);
        return msg;
    }

    private static Map<String, Object> account(User u) {
        return m("user_id", u.id, "mobile", u.mobile, "passed", "0".equals(u.operator) ? null : u.operator);
    }

    private static List<Object> products() {
        List<Object> list = new ArrayList<>();
        for (Product p : Store.PRODUCTS.values()) {
            list.add(m("apply_type", p.type, "interest_type", p.interestType, "is_show", "1",
                    "pre_interest_rate", p.preRate, "year_rate", p.yearRate, "service_rate", p.serviceRate));
        }
        return list;
    }

    private static Map<String, Object> cardRow(Req r, Card c, String shown) {
        String code = Store.BANKS.get(c.bank);
        return m("card", shown, "bank_code", code, "bank_name", c.bank, "bank_img_url", r.base + "img/" + code + ".png",
                "card_id", c.id, "mobile", c.mobile);
    }

    private static Map<String, Object> planRow(Plan p) {
        return m("term", String.valueOf(p.term), "due_date", p.due.toString(), "repayment", fmt(p.repayment()),
                "capital", fmt(p.capital), "interest", fmt(p.interest), "service_amount", fmt(p.service),
                "interest_service", fmt(p.interest.add(p.service)), "insurance", "0.00", "coupons_amount", fmt(p.coupon));
    }

    private static List<Object> protocols(Req r, User u) {
        List<Object> list = new ArrayList<>();
        for (String path : new String[]{"app/index.php/cash/jiekuan_procotol", "app/index.php/cash/daikou_procotol"}) {
            list.add(m("name", PAGES.get(path)[0], "url", r.base + path + "?user_id=" + u.id));
        }
        return list;
    }

    // ---------------------------------------------------------------- accounts

    private Object createImgCode(Req r) {
        String text = Captcha.text(random);
        store.captchas.put(r.get("black_box"), text);
        return new Raw("image/png", Captcha.png(text, random));
    }

    private Object sendCode(Req r, String purpose) {
        String captcha = store.captchas.get(r.get("black_box"));
        if (captcha == null || !captcha.equalsIgnoreCase(r.get("code"))) {
            throw new Fail("图形验证码错误");
        }
        String mobile = mobile(r.get("mobile"));
        boolean known = store.byMobile(mobile) != null;
        if ("register".equals(purpose) && known) {
            throw new Fail("该手机号已注册");
        }
        if (!"register".equals(purpose) && !known) {
            throw new Fail("该手机号未注册");
        }
        store.codes.put(mobile + "|" + purpose, sms(mobile, purpose));
        return ok("验证码已发送", null);
    }

    /** type 1: password, type 2: SMS code. */
    private Object login(Req r) {
        User u = store.byMobile(r.get("mobile"));
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        if ("1".equals(r.get("type"))) {
            if (!u.password.equalsIgnoreCase(r.get("password"))) {
                throw new Fail("账号或密码错误");
            }
        } else {
            useCode(u.mobile, "login", r.get("code"));
        }
        return ok("登录成功", account(u));
    }

    private Object register(Req r) {
        String mobile = mobile(r.get("mobile"));
        if (store.byMobile(mobile) != null) {
            throw new Fail("该手机号已注册");
        }
        if (r.get("password").isEmpty()) {
            throw new Fail("请设置登录密码");
        }
        useCode(mobile, "register", r.get("code"));
        User u = new User();
        u.id = store.next();
        u.mobile = mobile;
        u.password = r.get("password");
        u.channel = r.get("tg_location");
        store.users.put(u.id, u);
        notify(u, "欢迎注册，完成认证即可申请借款。");
        return ok("注册成功", account(u));
    }

    private Object findPassword(Req r) {
        User u = store.byMobile(r.get("mobile"));
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        if (r.get("newpasswd").isEmpty()) {
            throw new Fail("请设置新密码");
        }
        useCode(u.mobile, "reset", r.get("verfify"));
        u.password = r.get("newpasswd");
        return ok("密码设置成功", account(u));
    }

    private Object changePassword(Req r) {
        User u = user(r);
        if (!u.password.equalsIgnoreCase(r.get("oldpasswd"))) {
            throw new Fail("原密码错误");
        }
        if (r.get("newpasswd").isEmpty()) {
            throw new Fail("请输入新密码");
        }
        u.password = r.get("newpasswd");
        return ok("密码修改成功", null);
    }

    // ---------------------------------------------------------------- activities, verification, audit

    /** Public list; a user_id that is sent must come with its token. */
    private Object activityList(Req r) {
        if (!r.get("user_id").isEmpty()) {
            auth(r);
        }
        List<Object> list = new ArrayList<>();
        for (String[] act : store.activities) {
            list.add(m("img_url", r.base + "img/" + act[0] + ".png", "jump_url", "empty".equals(act[1]) ? act[1] : r.base + act[1],
                    "act_title", act[2]));
        }
        return ok("", list);
    }

    private Object verifyList(Req r) {
        User u = auth(r);
        Loan l = store.current(u);
        boolean locked = l != null && !APPLIED.equals(l.state) && !REJECTED.equals(l.state);
        List<Object> base = new ArrayList<>();
        for (int i = 0; i < STEPS.length; i++) {
            boolean passed = Store.passed(u, i);
            base.add(m("name", STEPS[i], "can_modify", locked && passed ? "0" : "1", "passed", passed ? "1" : "0",
                    "icon", r.base + "img/step" + i + "_" + (passed ? 1 : 0) + ".png"));
        }
        List<Object> other = new ArrayList<>();
        for (String[] item : THIRD_PARTY) {
            boolean done = u.thirdParty.contains(item[0]);
            other.add(m("name", item[1], "can_modify", "1", "passed", done ? "2" : "0",
                    "icon", r.base + "img/" + item[0] + "_" + (done ? 1 : 0) + ".png",
                    "url", "zmxy".equals(item[0]) ? r.base + "page/zmxy?user_id=" + u.id : null, "type", item[0]));
        }
        return ok("", m("base_list", base, "other_list", other));
    }

    /** Submits the current application: every base step passed, 白金卡/分期 also one third-party check. */
    private Object doAudit(Req r) {
        User u = user(r);
        Loan l = store.current(u);
        if (l == null || REJECTED.equals(l.state)) {
            throw new Fail("请先提交借款申请");
        }
        if (!APPLIED.equals(l.state)) {
            throw new Fail("您的申请已提交审核，请勿重复提交");
        }
        for (int i = 0; i < STEPS.length; i++) {
            if (!Store.passed(u, i)) {
                throw new Fail("请先完成" + STEPS[i]);
            }
        }
        if (!"1".equals(l.product.type) && u.thirdParty.isEmpty()) {
            throw new Fail("请至少完成一项信用认证");
        }
        if (r.get("rhzx").isEmpty()) {
            throw new Fail("请选择人行征信情况");
        }
        u.rhzx = r.get("rhzx");
        u.tokenId = r.get("token_id");
        l.state = AUDITING;
        if (store.autoAudit) {
            approve(u, l);
        }
        return ok("提交成功", null);
    }

    /**
     * Approval is bookkeeping only, and no check of the applicant runs. The loan turns APPROVED,
     * gets a withdrawal deadline 30 days after the server's date, and a message with that date is
     * queued for the user.
     */
    private void approve(User u, Loan l) {
        l.state = APPROVED;
        l.validdate = store.today().plusDays(30);
        notify(u, "您的借款申请已审核通过，请在" + l.validdate + "前提现。");
    }

    // ---------------------------------------------------------------- verification steps

    private Object approveInfo(Req r) {
        User u = user(r);
        return ok("", m("cardpassed", u.cards.isEmpty() ? "0" : "1", "mobilepassed", "1".equals(u.operator) ? "1" : "0",
                "rhzx", u.rhzx));
    }

    private Object save(Req r, BiConsumer<User, Map<String, String>> into, String missing, String... required) {
        User u = auth(r);
        for (String key : required) {
            if (r.get(key).trim().isEmpty()) {
                throw new Fail(missing);
            }
        }
        into.accept(u, new HashMap<>(r.fields));
        return ok("保存成功", null);
    }

    private Object workInfo(Req r) {
        User u = auth(r);
        return ok("", u.work == null ? null : pick(u.work, "job", "industry", "work_time", "company_name", "company_quhao",
                "company_tel", "company_province=province", "province_code", "company_city=city", "city_code",
                "company_area=area", "area_code", "company_address"));
    }

    private Object contactsInfo(Req r) {
        User u = auth(r);
        if (u.contacts == null && u.address == null) {
            return ok("", null);
        }
        Map<String, Object> data = pick(u.contacts == null ? new HashMap<>() : u.contacts, "relation1", "r_name1", "r_mobile1",
                "relation2", "r_name2", "r_mobile2", "relation3", "r_name3", "r_mobile3");
        data.put("married", u.address == null ? null : u.address.get("married"));
        return ok("", data);
    }

    private Object addressInfo(Req r) {
        User u = auth(r);
        return ok("", u.address == null ? null : pick(u.address, "province_code", "city_code", "area_code", "live_time",
                "user_province=province", "user_city=city", "user_area=area", "address", "loan_use", "married"));
    }

    private Object baseInfo(Req r) {
        User u = auth(r);
        Map<String, String> all = new HashMap<>();
        if (u.address != null) {
            all.putAll(u.address);
        }
        if (u.base != null) {
            all.putAll(u.base);
        }
        Map<String, Object> data = pick(all, "real_name", "idno", "user_province=province", "province_code", "user_city=city",
                "city_code", "user_area=area", "area_code", "address", "live_time", "idno_auth_id=id_auth_no");
        data.put("idnopassed", u.base == null ? "0" : "1");
        data.put("idnopassedNew", u.base == null ? "0" : "1");
        data.put("facepassed", u.face == null ? "0" : "1");
        return ok("", data);
    }

    private Object baseSave(Req r) {
        User u = auth(r);
        if (r.get("real_name").trim().isEmpty()) {
            throw new Fail("请输入真实姓名");
        }
        if (!r.get("idno").matches("\\d{17}[\\dXx]")) {
            throw new Fail("请输入正确的身份证号");
        }
        if (r.get("imgurl1").isEmpty() || r.get("imgurl2").isEmpty()) {
            throw new Fail("请上传身份证正反面照片");
        }
        u.base = new HashMap<>(r.fields);
        return ok("保存成功", null);
    }

    private Object faceSave(Req r) {
        User u = auth(r);
        String owner = store.faces.get(r.get("face_verify_id"));
        if (owner == null || !(owner.isEmpty() || owner.equals(u.id))) {
            throw new Fail("人脸识别记录不存在");
        }
        u.face = new HashMap<>(r.fields);
        return ok("保存成功", null);
    }

    private Multipart.Part image(Req r) {
        if (r.files.isEmpty()) {
            throw new Fail("请上传图片");
        }
        for (Multipart.Part part : r.files) {
            if (part.type != null && part.type.startsWith("image/")) {
                return part;
            }
        }
        return r.files.get(0);
    }

    /** Keeps the file in memory and returns its URL on this server. */
    private String keep(Req r, Multipart.Part part) {
        String id = store.next();
        store.uploads.put(id, new Store.Upload(part.type == null ? "application/octet-stream" : part.type, part.data));
        return r.base + "files/" + id;
    }

    /** ID card front (with an id_auth_no for base_save) or back. */
    private Object upload(Req r, boolean front) {
        // Any attached file is accepted as an ID card photo, and its content is never read. For
        // the front side a fresh id_auth_no is taken from the server's counter.
        String url = keep(r, image(r));
        return ok("上传成功", front ? m("imgurl", url, "id_auth_no", store.next()) : m("imgurl", url));
    }

    /**
     * Stores whatever file came and always answers face_result "1" with 识别成功, so any upload counts
     * as a recognised face. face_first is "0" only when this user_id already owns an earlier
     * record.
     */
    private Object faceVerify(Req r) {
        String url = keep(r, image(r));
        String owner = r.get("user_id");
        boolean first = owner.isEmpty() || !store.faces.containsValue(owner);
        String id = "F" + store.next();
        store.faces.put(id, owner);
        return ok("识别成功", m("face_result", "1", "face_verify_id", id, "face_img", url, "imgurl", url,
                "face_first", first ? "1" : "0"));
    }

    private Object sendCardCode(User u, Req r) {
        String mobile = mobile(r.get("mobile"));
        String card = r.get("card").replace(" ", "");
        if (!Store.BANKS.containsKey(r.get("bank"))) {
            throw new Fail("暂不支持该银行");
        }
        if (!card.matches("\\d{12,19}")) {
            throw new Fail("请输入正确的银行卡号");
        }
        for (Card c : u.cards) {
            if (c.card.equals(card)) {
                throw new Fail("该银行卡已绑定");
            }
        }
        PendingCard p = new PendingCard();
        p.applyNo = "BA" + store.next();
        p.userId = u.id;
        p.mobile = mobile;
        p.bank = r.get("bank");
        p.card = card;
        p.code = sms(mobile, "bank");
        store.pendingCards.put(p.applyNo, p);
        return ok("验证码已发送", m("apply_no", p.applyNo));
    }

    private Object bindCard(User u, Req r, String done) {
        PendingCard p = store.pendingCards.get(r.get("apply_no"));
        if (p == null || !p.userId.equals(u.id)) {
            throw new Fail("请先获取短信验证码");
        }
        if (!p.card.equals(r.get("card").replace(" ", "")) || !p.mobile.equals(r.get("mobile")) || !p.bank.equals(r.get("bank"))) {
            throw new Fail("银行卡信息与验证码不符，请重新获取");
        }
        if (!p.code.matches(r.get("code"))) {
            throw new Fail("短信验证码错误或已过期");
        }
        store.pendingCards.remove(p.applyNo);
        Card c = new Card();
        c.id = store.next();
        c.bank = p.bank;
        c.card = p.card;
        c.mobile = p.mobile;
        c.address = r.get("address");
        u.cards.add(c);
        return ok(done, null);
    }

    private Object cardInfo(Req r) {
        User u = auth(r);
        if (u.cards.isEmpty()) {
            return ok("", m("cardpassed", "0"));
        }
        Card c = u.cards.get(0);
        return ok("", m("cardpassed", "1", "bank", c.bank, "card", c.card, "address", c.address, "mobile", c.mobile));
    }

    private Object bankAgain(Req r) {
        User u = auth(r);
        if (u.cards.isEmpty()) {
            throw new Fail("请先绑定银行卡");
        }
        return ok("银行卡已认证", m("mobile_passed", "1".equals(u.operator) ? "1" : "0"));
    }

    private Object note(Req r, String kind, String done) {
        User u = user(r);
        Map<String, String> note = new HashMap<>(r.fields);
        note.put("kind", kind);
        u.notes.add(note);
        return ok(done, null);
    }

    private Object feedback(Req r) {
        if (r.get("message").trim().isEmpty()) {
            throw new Fail("请输入反馈内容");
        }
        return note(r, "feedback", "感谢您的反馈");
    }

    // ---------------------------------------------------------------- borrow and withdraw

    /** status: "0" may apply, else the application's state (Store.APPLIED .. REPAYING). */
    private Object userStatus(Req r) {
        User u = auth(r);
        Loan l = store.current(u);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", l == null ? "0" : l.state);
        data.put("card_no", Store.masked(u));
        data.put("is_insurance", "0");
        // a list of products while the user may apply, else "" (UserStatus2)
        data.put("applylist", l == null || REJECTED.equals(l.state) ? products() : "");
        List<Object> ment = new ArrayList<>();
        if (l != null) {
            data.put("audit_amount", fmt(l.amount));
            data.put("audit_type", l.product.type);
            data.put("audit_day", l.product.monthly ? null : String.valueOf(Store.DAYS));
            data.put("audit_month", l.product.monthly ? String.valueOf(l.terms) : null);
            data.put("validate", l.validdate == null ? null : l.validdate.toString());
            data.put("transfer_amount", fmt(Store.payout(l)));
            data.put("reason", l.reason);
            if (REPAYING.equals(l.state)) {
                for (Plan p : store.unpaid(l)) {
                    BigDecimal faxi = store.faxi(p);
                    ment.add(m("due_date", p.due.toString(), "term", p.term, "repayment", fmt(p.repayment().add(faxi)),
                            "near_date", ChronoUnit.DAYS.between(store.today(), p.due),
                            "other_amount", fmt(p.interest.add(p.service).add(faxi)), "yu_days", String.valueOf(store.overdueDays(p)),
                            "coupon_amount", fmt(p.coupon), "capital", fmt(p.capital)));
                }
            }
        }
        data.put("mentdata", ment);
        return ok("", data);
    }

    private Object submitApply(Req r) {
        User u = auth(r);
        Loan current = store.current(u);
        if (current != null && !REJECTED.equals(current.state)) {
            throw new Fail("您已有进行中的借款申请");
        }
        Product p = Store.PRODUCTS.get(r.get("apply_type"));
        if (p == null) {
            throw new Fail("请选择借款产品");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.get("amount").replaceAll("[^0-9.]", ""));
        } catch (NumberFormatException e) {
            throw new Fail("请选择借款金额");
        }
        if (amount.compareTo(Store.MIN_AMOUNT) < 0 || amount.compareTo(Store.MAX_AMOUNT) > 0) {
            throw new Fail("借款金额须在1000元至3000元之间");
        }
        int terms = p.monthly ? digits(r.get("month")) : 1;
        if (terms < 1 || terms > Store.MAX_MONTHS) {
            throw new Fail("请选择借款期限");
        }
        Loan l = new Loan();
        l.state = APPLIED;
        l.product = p;
        l.amount = Store.money(amount);
        l.terms = terms;
        u.loan = l;
        return ok("申请已提交，请完成认证", null);
    }

    private Loan withdrawable(User u) {
        Loan l = store.current(u);
        if (l == null || !(APPROVED.equals(l.state) || PAY_FAILED.equals(l.state))) {
            throw new Fail("暂无可提现的额度");
        }
        return l;
    }

    private Object cashIndex(Req r) {
        User u = auth(r);
        Loan l = withdrawable(u);
        List<Plan> plans = store.schedule(l, store.today());
        List<Object> rows = new ArrayList<>();
        for (Plan p : plans) {
            rows.add(planRow(p));
        }
        List<Object> cards = new ArrayList<>();
        for (Card c : u.cards) {
            cards.add(cardRow(r, c, c.card));
        }
        Plan first = plans.get(0);
        Map<String, Object> data = m("interest", fmt(first.interest), "capital", fmt(first.capital),
                "interest_service", fmt(first.interest.add(first.service)), "service_amount", fmt(first.service),
                "coupons_amount", "0.00", "audit_amount", fmt(l.amount),
                "audit_day", l.product.monthly ? null : String.valueOf(Store.DAYS),
                "audit_month", l.product.monthly ? String.valueOf(l.terms) : null, "audit_type", l.product.type,
                "validdate", l.validdate.toString(), "is_insurance", "0",
                "prompt", PAY_FAILED.equals(l.state) ? "上次放款失败：" + l.reason : "", "get_amount", fmt(Store.payout(l)),
                "card_effect", u.cards.isEmpty() ? "0" : "1", "card_no", Store.masked(u), "coupon_id", "0",
                "replanlist", rows, "protocols", protocols(r, u), "cardlist", cards);
        return ok("", data);
    }

    private Object cash(Req r) {
        User u = auth(r);
        Loan l = withdrawable(u);
        Card c = store.card(u, r.get("card_id"));
        if (c == null) {
            throw new Fail("请选择提现银行卡");
        }
        l.cardId = c.id;
        l.reason = null;
        l.state = PAYING;
        if (store.autoPayout) {
            disburse(u);
        }
        return ok("提现申请已提交", null);
    }

    /**
     * No money moves. Payout only builds the repayment schedule from the server's date, sets
     * REPAYING and leaves a message naming the tail of the chosen card.
     */
    private void disburse(User u) {
        Loan l = u.loan;
        l.plans = store.schedule(l, store.today());
        l.state = REPAYING;
        notify(u, "您的借款已放款" + fmt(Store.payout(l)) + "元至尾号" + tail(store.card(u, l.cardId).card) + "的银行卡，请按时还款。");
    }

    private Object transferFailed(Req r) {
        Loan l = store.current(user(r));
        if (l == null || !PAY_FAILED.equals(l.state)) {
            throw new Fail("暂无放款失败记录");
        }
        return ok("", m("reason", l.reason, "kefu_phone", KEFU_PHONE));
    }

    // ---------------------------------------------------------------- my page, cards

    private Object myInfo(Req r) {
        User u = auth(r);
        Loan l = store.current(u);
        return ok("", m("kefu_phone", KEFU_PHONE, "mobile", u.mobile, "audit_type", l == null ? "0" : l.product.type,
                "type", Store.passed(u, 0) ? "0" : "1", "card_no", Store.masked(u),
                "tishi_url", r.base + "page/guide?user_id=" + u.id));
    }

    private Object bankCards(Req r) {
        User u = user(r);
        List<Object> cards = new ArrayList<>();
        for (Card c : u.cards) {
            cards.add(cardRow(r, c, tail(c.card)));
        }
        return ok("", m("name", Store.realName(u), "cards_info", cards));
    }

    private Object deleteCard(Req r) {
        User u = user(r);
        Card c = store.card(u, r.get("card_id"));
        if (c == null) {
            throw new Fail("银行卡不存在");
        }
        Loan l = store.current(u);
        if (l != null && c.id.equals(l.cardId) && (PAYING.equals(l.state) || REPAYING.equals(l.state))) {
            throw new Fail("该银行卡用于未结清的借款，暂不能解绑");
        }
        u.cards.remove(c);
        return ok("解绑成功", null);
    }

    // ---------------------------------------------------------------- repayment

    private Object repayPlanList(Req r) {
        User u = user(r);
        Loan l = store.current(u);
        Map<String, Object> data = m("kefu_phone", KEFU_PHONE, "protocols", protocols(r, u));
        List<Object> rows = new ArrayList<>();
        if (l != null && REPAYING.equals(l.state)) {
            List<Plan> due = store.dueNow(l);
            Plan near = store.overdueDays(due.get(due.size() - 1)) == 0 ? due.get(due.size() - 1) : null;
            BigDecimal amount = BigDecimal.ZERO;
            for (Plan p : due) {
                amount = amount.add(p.repayment()).add(store.faxi(p));
            }
            for (Plan p : store.unpaid(l)) {
                long days = store.overdueDays(p);
                Map<String, Object> row = planRow(p);
                row.put("plan_id", p.id);
                row.put("repayment", fmt(p.repayment().add(store.faxi(p))));
                row.put("faxi", fmt(store.faxi(p)));
                row.put("yu_days", String.valueOf(days));
                row.put("payment_flag", days > 0 ? "2" : "0");
                row.put("near", p == near ? "1" : "0");
                rows.add(row);
            }
            data.putAll(m("status", "1", "amount", fmt(amount), "pay_num", String.valueOf(due.size())));
        } else {
            data.putAll(m("status", u.closed.isEmpty() ? "-1" : "2", "amount", "0.00", "pay_num", "0"));
        }
        data.put("mentdata", rows);
        return ok("", data);
    }

    private Object cashPlanList(Req r) {
        User u = user(r);
        Loan l = store.current(u);
        if (l == null || APPLIED.equals(l.state) || AUDITING.equals(l.state) || REJECTED.equals(l.state)) {
            throw new Fail("暂无还款计划");
        }
        List<Object> rows = new ArrayList<>();
        for (Plan p : l.plans != null ? l.plans : store.schedule(l, store.today())) {
            rows.add(planRow(p));
        }
        return ok("", m("is_insurance", "0", "mentdata", rows));
    }

    /** The instalments of repay_ids (any separator): the earliest unpaid ones, in order. */
    private List<Plan> selected(User u, String repayIds) {
        Loan l = store.current(u);
        if (l == null || !REPAYING.equals(l.state)) {
            throw new Fail("暂无待还账单");
        }
        Set<String> ids = new LinkedHashSet<>();
        for (String id : repayIds.split("[^0-9A-Za-z]+")) {
            if (!id.isEmpty()) {
                ids.add(id);
            }
        }
        List<Plan> unpaid = store.unpaid(l);
        if (ids.isEmpty() || ids.size() > unpaid.size()) {
            throw new Fail("请选择要还款的期数");
        }
        List<Plan> plans = new ArrayList<>(unpaid.subList(0, ids.size()));
        for (Plan p : plans) {
            if (!ids.contains(p.id)) {
                throw new Fail("请按期数顺序还款");
            }
        }
        return plans;
    }

    private BigDecimal total(List<Plan> plans) {
        BigDecimal total = BigDecimal.ZERO;
        for (Plan p : plans) {
            total = total.add(p.repayment()).add(store.faxi(p));
        }
        return total;
    }

    private Object repayCards(Req r) {
        User u = user(r);
        BigDecimal total = total(selected(u, r.get("repay_ids")));
        if (u.cards.isEmpty()) {
            throw new Fail("请先绑定银行卡");
        }
        Coupon coupon = store.bestCoupon(u, total);
        BigDecimal off = coupon == null ? BigDecimal.ZERO : coupon.amount;
        List<Object> cards = new ArrayList<>();
        for (Card c : u.cards) {
            cards.add(cardRow(r, c, tail(c.card)));
        }
        return ok("", m("name", Store.realName(u), "amount", fmt(total.subtract(off)), "totle_amount", fmt(total),
                "coupons_amount", fmt(off), "coupon_id", coupon == null ? "0" : coupon.id, "cards_info", cards));
    }

    private Coupon coupon(User u, String id) {
        for (Coupon c : u.coupons) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    private Object repayCode(Req r) {
        User u = user(r);
        List<Plan> plans = selected(u, r.get("repay_ids"));
        Card card = store.card(u, r.get("card_id"));
        if (card == null) {
            throw new Fail("请选择还款银行卡");
        }
        String couponId = r.get("coupon_id");
        Coupon coupon = null;
        if (!couponId.isEmpty() && !"0".equals(couponId)) {
            coupon = coupon(u, couponId);
            if (coupon == null || !store.usable(coupon)) {
                throw new Fail("优惠券不可用");
            }
        }
        Order o = new Order();
        o.orderNo = "R" + store.next();
        o.payOrderId = "P" + store.next();
        o.userId = u.id;
        o.cardId = card.id;
        o.couponId = coupon == null ? "0" : coupon.id;
        o.planIds = new ArrayList<>();
        for (Plan p : plans) {
            o.planIds.add(p.id);
        }
        o.code = sms(card.mobile, "repay");
        store.orders.put(o.orderNo, o);
        boolean first = paidRows(u).isEmpty();
        return ok("验证码已发送", m("yibao_support", "1", "is_first", first ? "1" : "0", "cashloan_order_no", o.orderNo,
                "cashloan_pay_order_id", o.payOrderId));
    }

    private Object doRepay(Req r) {
        User u = user(r);
        Order o = store.orders.get(r.get("cashloan_order_no"));
        if (o == null || !o.userId.equals(u.id) || !o.payOrderId.equals(r.get("cashloan_pay_order_id"))) {
            return m("status", "error", "msg", "请先获取短信验证码", "code", "empty");
        }
        List<Plan> plans = selected(u, r.get("repay_ids"));
        List<String> ids = new ArrayList<>();
        for (Plan p : plans) {
            ids.add(p.id);
        }
        if (!o.cardId.equals(r.get("card_id")) || !o.planIds.equals(ids)) {
            return m("status", "error", "msg", "还款信息已变更，请重新获取验证码", "code", "empty");
        }
        if (!o.code.matches(r.get("code"))) {
            return m("status", "error", "msg", "短信验证码错误或已过期", "code", "empty");
        }
        // Nothing is debited from the card. Once the order, card, plans and SMS code agree, the
        // plans are only stamped paid on the server's date along with their current overdue fee.
        // Any usable coupon is then marked used and subtracted from the amount reported.
        store.orders.remove(o.orderNo);
        BigDecimal paid = total(plans);
        for (Plan p : plans) {
            p.paidFaxi = store.faxi(p);
            p.paidOn = store.today();
        }
        Coupon coupon = coupon(u, o.couponId);
        if (coupon != null && store.usable(coupon)) {
            coupon.used = true;
            plans.get(0).coupon = coupon.amount;
            paid = paid.subtract(coupon.amount);
        }
        Loan l = u.loan;
        if (store.unpaid(l).isEmpty()) {
            u.closed.add(l);
            u.loan = null;
            notify(u, "您已还款" + fmt(paid) + "元，借款已全部还清。");
        } else {
            notify(u, "您已还款" + fmt(paid) + "元。");
        }
        return ok("还款成功", null);
    }

    private List<Object> paidRows(User u) {
        List<Loan> loans = new ArrayList<>(u.closed);
        if (u.loan != null && u.loan.plans != null) {
            loans.add(u.loan);
        }
        List<Object> rows = new ArrayList<>();
        for (Loan l : loans) {
            for (Plan p : l.plans) {
                if (p.paidOn != null) {
                    Map<String, Object> row = planRow(p);
                    row.put("repayment", fmt(p.repayment().add(p.paidFaxi).subtract(p.coupon)));
                    row.put("is_insurance", "0");
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    private Object history(Req r) {
        return ok("", m("historylist", paidRows(user(r))));
    }

    // ---------------------------------------------------------------- messages, coupons

    private Object messageList(Req r, boolean placards) {
        User u = user(r);
        List<Object> rows = new ArrayList<>();
        for (Msg msg : placards ? store.placards : u.messages) {
            if (!u.deleted.contains(msg.id)) {
                rows.add(m("msg_id", msg.id, "is_read", u.read.contains(msg.id) ? "1" : "0", "create_time", msg.time,
                        "content", msg.content, "msg_url", msg.url == null ? null : r.base + msg.url));
            }
        }
        Collections.reverse(rows);
        return ok("", m("msglist", rows));
    }

    /** A message of the user's lists (a public notice the user has not hidden, or a personal message), or a refusal. */
    private Msg visible(User u, String id) {
        for (Msg msg : store.placards) {
            if (msg.id.equals(id) && !u.deleted.contains(id)) {
                return msg;
            }
        }
        for (Msg msg : u.messages) {
            if (msg.id.equals(id)) {
                return msg;
            }
        }
        throw new Fail("消息不存在");
    }

    private Object markRead(Req r) {
        User u = user(r);
        u.read.add(visible(u, r.get("msg_id")).id);
        return ok("已读", null);
    }

    /** A personal message is removed; a public notice, shared by all users, is hidden for this user only. */
    private Object deleteMessage(Req r) {
        User u = user(r);
        Msg msg = visible(u, r.get("msg_id"));
        if (!u.messages.remove(msg)) {
            u.deleted.add(msg.id);
        }
        return ok("删除成功", null);
    }

    private Object coupons(Req r) {
        User u = user(r);
        List<Object> rows = new ArrayList<>();
        for (Coupon c : u.coupons) {
            boolean usable = store.usable(c);
            rows.add(m("coupon_id", c.id, "title", c.title, "amount", fmt(c.amount), "keyong", usable ? 1 : 0,
                    "time", "有效期至" + c.expires, "tishi", c.used ? "已使用" : usable ? "还款时可抵扣" : "已过期"));
        }
        return ok("", rows);
    }
}
