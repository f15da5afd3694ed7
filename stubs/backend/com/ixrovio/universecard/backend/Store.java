// Replacement of the app's backend for this host: the state it keeps and the sums it computes from it.
package com.ixrovio.universecard.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    static final String KEFU_PHONE = "400-000-0000";
    static final long CODE_MILLIS = 10 * 60 * 1000L;
    static final BigDecimal MIN_AMOUNT = new BigDecimal("1000");
    static final BigDecimal MAX_AMOUNT = new BigDecimal("3000");
    static final int DAYS = 14;
    static final int MAX_MONTHS = 3;
    static final BigDecimal PENALTY_RATE = new BigDecimal("0.005");

    /** Loan states; they are also user_status data.status. "0" means no current application. */
    static final String APPLIED = "1", AUDITING = "2", APPROVED = "3", REJECTED = "4",
            PAYING = "5", PAY_FAILED = "6", REPAYING = "7";

    /** apply_type "1" 金卡 and "2" 白金卡 run 14 days, "3" 分期 runs 1-3 months; interest_type "1" takes pre_interest_rate off the payout. */
    static final Map<String, Product> PRODUCTS = new LinkedHashMap<>();
    static final Map<String, String> BANKS = new LinkedHashMap<>();

    static {
        PRODUCTS.put("1", new Product("1", "金卡", "1", 0.05, 0.18, 0.01, false));
        PRODUCTS.put("2", new Product("2", "白金卡", "1", 0.03, 0.15, 0.01, false));
        PRODUCTS.put("3", new Product("3", "分期", "2", 0, 0.12, 0.005, true));
        String[][] banks = {{"工商银行", "ICBC"}, {"光大银行", "CEB"}, {"广东发展银行", "GDB"}, {"建设银行", "CCB"},
                {"交通银行", "BCOM"}, {"中信银行", "CITIC"}, {"中国银行", "BOC"}, {"招商银行", "CMB"},
                {"兴业银行", "CIB"}, {"平安银行", "PAB"}, {"农业银行", "ABC"}};
        for (String[] bank : banks) {
            BANKS.put(bank[0], bank[1]);
        }
    }

    static final class Product {
        final String type, name, interestType;
        final double preRate, yearRate, serviceRate;
        final boolean monthly;

        Product(String type, String name, String interestType, double preRate, double yearRate, double serviceRate, boolean monthly) {
            this.type = type;
            this.name = name;
            this.interestType = interestType;
            this.preRate = preRate;
            this.yearRate = yearRate;
            this.serviceRate = serviceRate;
            this.monthly = monthly;
        }
    }

    static final class Code {
        final String code;
        final long at = System.currentTimeMillis();

        Code(String code) {
            this.code = code;
        }

        boolean matches(String given) {
            return code.equals(given) && System.currentTimeMillis() - at < CODE_MILLIS;
        }
    }

    static final class User {
        String id, mobile, password, channel;
        /** The forms as saved (field name to value); null until saved. */
        Map<String, String> base, face, address, work, contacts;
        /** Operator (carrier) check: "1" passed, "2" expired, "0" not done. */
        String operator = "1";
        String rhzx, tokenId;
        final Set<String> thirdParty = new HashSet<>();
        final List<Card> cards = new ArrayList<>();
        Loan loan;
        final List<Loan> closed = new ArrayList<>();
        final List<Msg> messages = new ArrayList<>();
        final Set<String> read = new HashSet<>(), deleted = new HashSet<>();
        final List<Coupon> coupons = new ArrayList<>();
        final List<Map<String, String>> notes = new ArrayList<>();
    }

    static final class Card {
        String id, bank, card, mobile, address;
    }

    /** A card waiting for its SMS code (apply_no). */
    static final class PendingCard {
        String applyNo, userId, mobile, bank, card;
        Code code;
    }

    static final class Loan {
        String state, reason;
        Product product;
        BigDecimal amount;
        int terms;
        LocalDate validdate;
        String cardId;
        List<Plan> plans;
    }

    static final class Plan {
        String id;
        int term;
        LocalDate due, paidOn;
        BigDecimal capital, interest, service, coupon = BigDecimal.ZERO, paidFaxi = BigDecimal.ZERO;

        BigDecimal repayment() {
            return capital.add(interest).add(service);
        }
    }

    static final class Msg {
        String id, content, url, time;
    }

    static final class Coupon {
        String id, title;
        BigDecimal amount;
        LocalDate expires;
        boolean used;
    }

    static final class Order {
        String orderNo, payOrderId, userId, cardId, couponId;
        List<String> planIds;
        BigDecimal coupon;
        Code code;
    }

    static final class Upload {
        final String type;
        final byte[] data;

        Upload(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final Map<String, PendingCard> pendingCards = new HashMap<>();
    final Map<String, Order> orders = new HashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    /** face_verify_id to the user_id part of its upload ("" when none was sent). */
    final Map<String, String> faces = new HashMap<>();
    final List<Msg> placards = new ArrayList<>();
    /** img_url key, jump_url (a page of this server, or "empty"), act_title. */
    final List<String[]> activities = new ArrayList<>();
    int version = 1;
    boolean autoAudit = true, autoPayout = true;
    int dayOffset;
    private int seq = 1000;

    String next() {
        return String.valueOf(++seq);
    }

    LocalDate today() {
        return LocalDate.now().plusDays(dayOffset);
    }

    User byMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** The current application; an approval not withdrawn in time lapses here. */
    Loan current(User u) {
        Loan l = u.loan;
        if (l != null && (APPROVED.equals(l.state) || PAY_FAILED.equals(l.state)) && today().isAfter(l.validdate)) {
            u.loan = null;
        }
        return u.loan;
    }

    Card card(User u, String cardId) {
        for (Card c : u.cards) {
            if (c.id.equals(cardId)) {
                return c;
            }
        }
        return null;
    }

    /** The five base steps in the app's order: personal, work, contacts, bank card, operator. */
    static boolean passed(User u, int step) {
        switch (step) {
            case 0:
                return u.base != null && u.address != null;
            case 1:
                return u.work != null;
            case 2:
                return u.contacts != null;
            case 3:
                return !u.cards.isEmpty();
            default:
                return "1".equals(u.operator);
        }
    }

    static String realName(User u) {
        return u.base == null ? "" : u.base.get("real_name");
    }

    static BigDecimal money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP);
    }

    static String fmt(BigDecimal value) {
        return money(value).toPlainString();
    }

    static String tail(String card) {
        return card.length() > 4 ? card.substring(card.length() - 4) : card;
    }

    static String masked(User u) {
        return u.cards.isEmpty() ? "0" : u.cards.get(0).card.substring(0, 4) + "********" + tail(u.cards.get(0).card);
    }

    /** Amount paid out to the card: interest_type "1" takes the pre-interest off. */
    static BigDecimal payout(Loan l) {
        if ("1".equals(l.product.interestType)) {
            return money(l.amount.subtract(l.amount.multiply(BigDecimal.valueOf(l.product.preRate))));
        }
        return money(l.amount);
    }

    /** Equal capital per instalment (rest on the last), flat interest and service fee on the amount. */
    List<Plan> schedule(Loan l, LocalDate start) {
        List<Plan> plans = new ArrayList<>();
        BigDecimal per = l.amount.divide(BigDecimal.valueOf(l.terms), 2, RoundingMode.DOWN);
        double rate = l.product.monthly ? l.product.yearRate / 12 : l.product.yearRate * DAYS / 360;
        for (int i = 1; i <= l.terms; i++) {
            Plan p = new Plan();
            p.id = next();
            p.term = i;
            p.due = l.product.monthly ? start.plusMonths(i) : start.plusDays(DAYS);
            p.capital = i < l.terms ? per : money(l.amount.subtract(per.multiply(BigDecimal.valueOf(l.terms - 1))));
            p.interest = money(l.amount.multiply(BigDecimal.valueOf(rate)));
            p.service = money(l.amount.multiply(BigDecimal.valueOf(l.product.serviceRate)));
            plans.add(p);
        }
        return plans;
    }

    long overdueDays(Plan p) {
        return p.paidOn == null && today().isAfter(p.due) ? ChronoUnit.DAYS.between(p.due, today()) : 0;
    }

    BigDecimal faxi(Plan p) {
        return p.paidOn != null ? p.paidFaxi : money(p.repayment().multiply(PENALTY_RATE).multiply(BigDecimal.valueOf(overdueDays(p))));
    }

    List<Plan> unpaid(Loan l) {
        List<Plan> list = new ArrayList<>();
        for (Plan p : l.plans) {
            if (p.paidOn == null) {
                list.add(p);
            }
        }
        return list;
    }

    /** The instalments due now: every overdue one and the first one not yet due. */
    List<Plan> dueNow(Loan l) {
        List<Plan> list = new ArrayList<>();
        for (Plan p : unpaid(l)) {
            list.add(p);
            if (overdueDays(p) == 0) {
                break;
            }
        }
        return list;
    }

    /** The largest usable coupon below the sum, or null. */
    Coupon bestCoupon(User u, BigDecimal total) {
        Coupon best = null;
        for (Coupon c : u.coupons) {
            if (usable(c) && c.amount.compareTo(total) < 0 && (best == null || c.amount.compareTo(best.amount) > 0)) {
                best = c;
            }
        }
        return best;
    }

    boolean usable(Coupon c) {
        return !c.used && !today().isAfter(c.expires);
    }
}
