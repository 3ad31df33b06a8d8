// Stands in for the app's backend: Plus membership, products, pay orders (WeChat, Alipay, Huawei IAP), coupons, gift
// cards and their redeem codes, and the user's medal achievements. Every order it opens stays unpaid: only a test's own
// call (purchase, payOrder) sets a purchase.
package com.brabevel.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class PlusEndpoints {

    /** A product on sale: Plus combos (type VIP, coupon type PLUS) and gift cards (type GIFT_CARD, Plus days). */
    static final class Product {
        final int id;
        final String type;
        final String couponType;
        final String name;
        final double price;
        final int plusDays;
        final boolean recommended;

        Product(int id, String type, String couponType, String name, double price, int plusDays, boolean recommended) {
            this.id = id;
            this.type = type;
            this.couponType = couponType;
            this.name = name;
            this.price = price;
            this.plusDays = plusDays;
            this.recommended = recommended;
        }
    }

    static final Product[] PRODUCTS = {
            // the combo's content is its months ("12个月"): ProductInfo.getTime reads the number before the last two
            new Product(1, "VIP", "PLUS", "1个月", 30, 31, false),
            new Product(2, "VIP", "PLUS", "3个月", 78, 92, false),
            new Product(3, "VIP", "PLUS", "12个月", 198, 366, true),
            new Product(11, "GIFT_CARD", "PLUS", "Plus会员月卡", 30, 31, false),
            new Product(12, "GIFT_CARD", "PLUS", "Plus会员年卡", 198, 366, false),
            // the devil camp (FragmentPay4Devil asks its coupons by this id)
            new Product(36, "DEVIL_CAMP", "DEVIL_CAMP", "魔鬼营", 199, 0, false),
            // the deskmate deed money (FragmentPay4DeskmateMoney) and the 3-day trial camp (FragmentPay4TrialDevil)
            new Product(84, "PARTNER_DEED", "PARTNER_DEED", "同桌契约金", 30, 0, false),
            new Product(87, "DEVIL_CAMP_TRIAL", "DEVIL_CAMP_TRIAL", DevilEndpoints.TRIAL_CAMP_NAME, DevilEndpoints.TRIAL_DEPOSIT, 0, false),
    };

    /** A gift card the user bought: productNum codes, each redeemable once. */
    public static final class Card {
        public final int cardId;
        final Product product;
        final User owner;
        final String buyTime;
        final String expiredDate;
        /** code -> the user who redeemed it (null while unused). */
        public final Map<String, User> codes = new LinkedHashMap<>();
        final Map<String, String> convertTimes = new HashMap<>();

        Card(int cardId, Product product, User owner) {
            this.cardId = cardId;
            this.product = product;
            this.owner = owner;
            this.buyTime = now();
            this.expiredDate = date(365);
        }

        String status() {
            return codes.containsValue(null) ? "VALID" : "USED";
        }
    }

    /** One user's membership, coupons, cards and redeems. */
    public static final class Account {
        /** Plus expiry, 0 when never a member. */
        public long vipExpireMillis;
        public final List<JSONObject> coupons = new ArrayList<>();
        public final List<Card> cards = new ArrayList<>();
        final List<JSONObject> redeemed = new ArrayList<>();

        public int vipDaysLeft() {
            long left = vipExpireMillis - System.currentTimeMillis();
            return left <= 0 ? 0 : (int) ((left + 86399999L) / 86400000L);
        }
    }

    /** An order the stand-in opened for a pay SDK; it stays unpaid unless a test pays it. */
    static final class Order {
        final String id;
        final User user;
        final Product product;
        final int num;
        final String couponId;
        boolean paid;
        boolean applied;

        Order(String id, User user, Product product, int num, String couponId) {
            this.id = id;
            this.user = user;
            this.product = product;
            this.num = num;
            this.couponId = couponId;
        }
    }

    /** The shop of one backend: cards by id and code, orders by id. */
    static final class Shop {
        final Map<Integer, Card> cards = new HashMap<>();
        final Map<String, Card> cardsByCode = new HashMap<>();
        final Map<String, Order> orders = new HashMap<>();
        int nextCardId = 5001;
        int nextCouponId = 9001;
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<User, Account> ACCOUNTS = new WeakHashMap<>();
    private static final Map<Backend, Shop> SHOPS = new WeakHashMap<>();
    /** The day each user first reached a medal's stage ("medalKey:stage"), as the medal answers saw it. */
    private static final Map<User, Map<String, String>> WON = new WeakHashMap<>();

    private PlusEndpoints() {
    }

    /** The user's Plus state as the product list, the token check and the login answer it (userVipInfo). */
    static JSONObject vipInfo(User user) {
        Account a = account(user);
        JSONObject vip = new JSONObject(true);
        vip.put("vipStatus", a.vipDaysLeft() > 0);
        vip.put("expireDate", a.vipExpireMillis == 0 ? "" : stamp(new Date(a.vipExpireMillis)));
        vip.put("neverBeenVipStatus", a.vipExpireMillis == 0);
        return vip;
    }

    public static synchronized Account account(User user) {
        return ACCOUNTS.computeIfAbsent(user, u -> new Account());
    }

    static synchronized Shop shop(Backend backend) {
        return SHOPS.computeIfAbsent(backend, b -> new Shop());
    }

    /** A test's own call: the user bought num of the product (Plus time, or a gift card with num codes). */
    public static Card purchase(Backend backend, User user, int productId, int num) {
        synchronized (backend) {
            return apply(shop(backend), user, product(productId), num);
        }
    }

    /** A test's own call: the pay SDK reports the order the stand-in opened as paid. */
    public static void payOrder(Backend backend, String orderId) {
        synchronized (backend) {
            Order order = shop(backend).orders.get(orderId);
            if (order != null) {
                order.paid = true;
                settle(shop(backend), order);
            }
        }
    }

    /** A test's own call: the user is given a coupon of amount yuan off a product of the coupon type. */
    public static String grantCoupon(Backend backend, User user, String couponType, double amount) {
        synchronized (backend) {
            JSONObject c = new JSONObject(true);
            c.put("id", String.valueOf(shop(backend).nextCouponId++));   // CouponInfo: id is the user's coupon
            c.put("couponId", couponType + "_" + (int) amount);   // and couponId its type
            c.put("name", amount + "元优惠券");
            c.put("type", "DISCOUNT");
            c.put("productType", couponType);
            c.put("discountAmount", amount);
            c.put("expireDate", date(30));
            c.put("status", "VALID");
            c.put("des", "购买时可用");
            account(user).coupons.add(c);
            return c.getString("id");
        }
    }

    /** The orders the stand-in opened for the user. */
    public static List<String> orderIds(Backend backend, User user) {
        synchronized (backend) {
            List<String> ids = new ArrayList<>();
            for (Order order : shop(backend).orders.values()) {
                if (order.user == user) {
                    ids.add(order.id);
                }
            }
            return ids;
        }
    }

    static void register(Routes routes) {
        Backend backend = routes.backend();
        Shop shop = shop(backend);

        routes.user("/product/get_android_product_info_list.do", (req, user) -> {
            String type = req.get("product_type", "VIP");
            JSONArray list = new JSONArray();
            for (Product p : PRODUCTS) {
                if (p.type.equals(type)) {
                    JSONObject o = new JSONObject(true);
                    o.put("id", p.id);
                    o.put("productContent", p.name);
                    o.put("productPrice", String.valueOf(amount(p.price)));
                    o.put("productType", p.type);
                    o.put("recommendStatus", p.recommended);
                    o.put("remark", "");
                    list.add(o);
                }
            }
            JSONObject r = new JSONObject(true);
            r.put("productInfoList", list);
            r.put("userVipInfo", vipInfo(user));
            return Reply.ok(r);
        });

        routes.user("/product_svr/check_user_purchase_result.do", (req, user) -> {
            String type = req.get("product_type", "");
            JSONObject r = new JSONObject(true);
            r.put("validStatus", ("VIP".equals(type) || "PLUS".equals(type)) && account(user).vipDaysLeft() > 0);
            r.put("bookIds", "");
            return Reply.ok(r);
        });

        routes.user("/coupon/get_user_coupon_list.do", (req, user) -> {
            JSONObject r = new JSONObject(true);
            r.put("userCouponInfoList", new JSONArray(new ArrayList<>(account(user).coupons)));
            r.put("couponTotal", account(user).coupons.size());
            return Reply.ok(r);
        });

        routes.user("/coupon/get_user_valid_coupon_list.do", (req, user) -> {
            Product p = productOrNull(req.getInt("product_id", 0));
            JSONArray list = new JSONArray();
            for (JSONObject c : account(user).coupons) {
                if (p != null && "VALID".equals(c.getString("status")) && p.couponType.equals(c.getString("productType"))) {
                    list.add(c);
                }
            }
            return Reply.ok(list);
        });

        routes.user("/gift_card/get_user_gift_card_info.do", (req, user) -> {
            JSONObject r = new JSONObject(true);
            r.put("shoppingList", giftCardProducts());
            JSONArray bought = purchaseList(user);
            r.put("purchaseList", bought);
            r.put("giftCardTotal", bought.size());
            return Reply.ok(r);
        });

        routes.user("/gift_card/get_shopping_gift_card_list.do", (req, user) -> Reply.ok(giftCardProducts()));

        routes.user("/gift_card/get_user_purchase_list.do", (req, user) -> Reply.ok(purchaseList(user)));

        // a code the stand-in issued is accepted once; the dialog shows the title and content
        routes.user("/gift_card/convert_code.do", (req, user) -> {
            String code = req.get("code", "").trim();
            Card card = shop.cardsByCode.get(code);
            JSONObject r = new JSONObject(true);
            if (card == null) {
                r.put("type", null);
                r.put("title", "兑换失败");
                r.put("content", "兑换码不存在，请核对后重试");
            } else if (card.codes.get(code) != null) {
                r.put("type", null);
                r.put("title", "兑换失败");
                r.put("content", "该兑换码已被使用");
            } else {
                card.codes.put(code, user);
                card.convertTimes.put(code, now());
                addPlusDays(account(user), card.product.plusDays);
                JSONObject record = purchaseInfo(card);
                record.put("convertTime", card.convertTimes.get(code));
                record.put("userName", card.owner.userName);
                record.put("productNum", 1);
                account(user).redeemed.add(record);
                r.put("type", card.product.couponType);
                r.put("title", "兑换成功");
                r.put("content", "已为你开通" + card.product.name + "（" + card.product.plusDays + "天）");
            }
            return Reply.ok(r);
        });

        routes.user("/gift_card/get_convert_list.do", (req, user) ->
                Reply.ok(new JSONArray(new ArrayList<>(account(user).redeemed))));

        routes.user("/gift_card/get_convert_detail_info.do", (req, user) -> {
            Card card = ownCard(shop, user, req);
            if (card == null) {
                return Reply.fail(501, "礼品卡不存在");
            }
            JSONObject info = new JSONObject(true);
            info.put("productName", card.product.name);
            info.put("productNum", card.codes.size());
            info.put("productPrice", amount(card.product.price));
            info.put("cardStatus", card.status());
            info.put("expiredDate", card.expiredDate);
            JSONArray users = new JSONArray();
            for (Map.Entry<String, User> e : card.codes.entrySet()) {
                if (e.getValue() != null) {
                    JSONObject u = new JSONObject(true);
                    u.put("userId", e.getValue().userId());
                    u.put("userName", e.getValue().userName);
                    u.put("userPortrait", e.getValue().portrait);
                    u.put("code", e.getKey());
                    u.put("convertTime", card.convertTimes.get(e.getKey()));
                    users.add(u);
                }
            }
            JSONObject r = new JSONObject(true);
            r.put("cardInfo", info);
            r.put("convertUserList", users);
            return Reply.ok(r);
        });

        routes.user("/gift_card/get_share_sign.do", (req, user) -> {
            Card card = ownCard(shop, user, req);
            if (card == null) {
                return Reply.fail(501, "礼品卡不存在");
            }
            return Reply.ok(SyncEndpoints.md5(card.cardId + "/" + user.userId()));
        });

        routes.user("/gift_card/get_convert_code.do", (req, user) -> {
            Card card = ownCard(shop, user, req);
            if (card == null) {
                return Reply.fail(501, "礼品卡不存在");
            }
            JSONArray unused = new JSONArray();
            for (Map.Entry<String, User> e : card.codes.entrySet()) {
                if (e.getValue() == null) {
                    unused.add(e.getKey());
                }
            }
            JSONObject r = new JSONObject(true);
            r.put("content", user.userName + "送你" + card.product.name + "，在拓词APP「我的-礼品卡-兑换」输入兑换码领取");
            r.put("codeList", unused);
            return Reply.ok(r);
        });

        // pre-orders: the stand-in opens an unpaid order and hands the SDK its fields
        routes.user("/tw_payment/get_wx_app_prepay_info_for_gift_card.do", (req, user) -> {
            Order order = open(shop, user, req, "GIFT_CARD");
            return order == null ? Reply.fail(501, "商品不存在") : Reply.ok(wxPrepay(order));
        });
        routes.user("/pay/get_wxpay_pre_order_info.do", (req, user) -> {
            Order order = open(shop, user, req, null);
            if (order == null) {
                return Reply.fail(501, "商品不存在");
            }
            JSONObject r = new JSONObject(true);
            r.put("preOrderInfo", wxPrepay(order));
            return Reply.ok(r);
        });
        routes.user("/pay/get_alipay_pre_order_info.do", (req, user) -> {
            Order order = open(shop, user, req, null);
            if (order == null) {
                return Reply.fail(501, "商品不存在");
            }
            JSONObject r = new JSONObject(true);
            // The order string holds only the order id, amount and subject, with no app id and no
            // sign. This is unlike the order string that Alipay's app SDK takes, which the
            // merchant signs.
            r.put("preOrderInfo", "out_trade_no=" + order.id + "&total_amount=" + amount(order.product.price)
                    + "&subject=" + order.product.name);
            return Reply.ok(r);
        });

        // Huawei IAP: this is no Huawei build, and every switch is off
        routes.open("/sys/get_hw_publish_apply_status.do", req -> Reply.ok(false));
        routes.user("/tw_payment/get_hw_switch_info.do", (req, user) -> {
            JSONObject r = new JSONObject(true);
            for (String s : new String[]{"allSwitch", "plusSwitch", "affixSwitch", "phvbBookSwitch", "dcSwitch",
                    "cardSwitch", "partnerDeedSwitch", "dcExperienceSwitch", "dcTrialSwitch", "otherSwitch"}) {
                r.put(s, false);
            }
            return Reply.ok(r);
        });
        routes.user("/tw_payment/get_hw_prepay_info.do", (req, user) -> {
            Order order = open(shop, user, req, null);
            if (order == null) {
                return Reply.fail(501, "商品不存在");
            }
            JSONObject r = new JSONObject(true);
            r.put("productName", order.product.name);
            r.put("productDesc", order.product.name);
            r.put("amount", String.valueOf(amount(order.product.price)));
            r.put("currency", "CNY");
            r.put("priceType", 0);
            r.put("developerPayload", order.id);
            return Reply.ok(r);
        });
        routes.user("/tw_payment/hw_pay_order_verify.do", (req, user) -> {
            Order order = shop.orders.get(req.get("out_trade_no", ""));
            return Reply.ok(order != null && order.user == user && order.paid);
        });
        routes.user("/tw_payment/hw_pay_confirm.do", (req, user) -> {
            Order order = shop.orders.get(req.get("out_trade_no", ""));
            if (order == null || order.user != user || !order.paid) {
                return Reply.ok(false);
            }
            settle(shop, order);
            return Reply.ok(true);
        });
        routes.user("/tw_payment/hw_pay_consume.do", (req, user) -> {
            for (Order order : shop.orders.values()) {
                if (order.user == user && order.applied) {
                    return Reply.ok(true);
                }
            }
            return Reply.ok(false);
        });
        routes.user("/tw_payment/payment_track.do", (req, user) -> Reply.ok(true));

        routes.user("/medal/get_user_medal_achieve_info.do", (req, user) -> {
            User whose = user;
            if (req.has(Keys.USER_ID_PARAM)) {
                whose = null;
                for (User u : backend.users()) {
                    if (u.userId().equals(req.get(Keys.USER_ID_PARAM))) {
                        whose = u;
                    }
                }
                if (whose == null) {
                    return Reply.fail(501, "用户不存在");
                }
            } else {
                user.medalValues.merge("STUDY_WORDS", req.getInt("total_study_word_num", 0), Math::max);
            }
            return Reply.ok(achievements(whose));
        });
    }

    /** {userMedalStatInfo: {show type: "gained/total"}, userMedalList: medals with the user's values}. */
    static JSONObject achievements(User user) {
        Map<String, int[]> stat = new LinkedHashMap<>();
        for (String t : new String[]{"TPZW", "SKDD", "CJBC"}) {
            stat.put(t, new int[2]);
        }
        JSONArray list = new JSONArray();
        for (Object o : SyncEndpoints.medals()) {
            JSONObject m = (JSONObject) o;
            int value = user.medalValues.getOrDefault(m.getString("medalKey"), 0);
            int gained = stagesReached(m.getString("stageTarget"), value);
            StringBuilder won = new StringBuilder();   // achieveTarget: "stage:date" of each stage reached
            for (String stage : m.getString("stageTarget").split(",")) {
                if (value > 0 && value >= Integer.parseInt(stage.trim())) {
                    won.append(won.length() == 0 ? "" : ",").append(stage.trim()).append(':').append(wonOn(user,
                            m.getString("medalKey") + ":" + stage.trim()));
                }
            }
            m.put("achieveTarget", won.toString());
            int[] s = stat.get(m.getString("medalShowType"));
            if (s != null) {
                s[0] += gained;
                s[1] += m.getString("stageTarget").split(",").length;
            }
            m.put("currentValue", value);
            m.put("maxAchieveValue", value);
            list.add(m);
        }
        JSONObject statInfo = new JSONObject(true);
        for (Map.Entry<String, int[]> e : stat.entrySet()) {
            statInfo.put(e.getKey(), e.getValue()[0] + "/" + e.getValue()[1]);
        }
        JSONObject r = new JSONObject(true);
        r.put("userMedalStatInfo", statInfo);
        r.put("userMedalList", list);
        return r;
    }

    private static synchronized String wonOn(User user, String stage) {
        return WON.computeIfAbsent(user, u -> new HashMap<>()).computeIfAbsent(stage, s -> date(0));
    }

    /** The stages won on the medal wall (its show types' stat), as 我的 counts them. */
    static int achievedMedalCount(User user) {
        int n = 0;
        for (Object count : achievements(user).getJSONObject("userMedalStatInfo").values()) {
            n += Integer.parseInt(((String) count).split("/")[0]);
        }
        return n;
    }

    private static int stagesReached(String stageTarget, int value) {
        int n = 0;
        for (String s : stageTarget.split(",")) {
            if (value > 0 && value >= Integer.parseInt(s.trim())) {
                n++;
            }
        }
        return n;
    }

    private static Order open(Shop shop, User user, Req req, String type) {
        Product p = productOrNull(req.getInt("product_id", 0));
        if (p == null || (type != null && !type.equals(p.type))) {
            return null;
        }
        String couponId = req.get("coupon_id", req.get("user_coupon_id", ""));
        Order order = new Order("TW" + System.currentTimeMillis() + RANDOM.nextInt(1000), user, p,
                Math.max(1, req.getInt("product_num", 1)), couponId);
        shop.orders.put(order.id, order);
        return order;
    }

    private static JSONObject wxPrepay(Order order) {
        JSONObject r = new JSONObject(true);
        r.put("appid", "wx-standin");
        r.put("partnerid", "standin");
        r.put("prepayid", order.id);
        r.put("noncestr", Long.toHexString(RANDOM.nextLong()));
        r.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        r.put("package", "Sign=WXPay");
        // The sign is an MD5 of the order id alone, unlike WeChat Pay, whose app-pay sign is
        // computed over all of these prepay fields together with the merchant's API key.
        r.put("sign", SyncEndpoints.md5(order.id));
        return r;
    }

    /** A paid order takes effect once: its coupon is used and the product applied. */
    private static void settle(Shop shop, Order order) {
        if (order.applied) {
            return;
        }
        order.applied = true;
        for (JSONObject c : account(order.user).coupons) {
            if (c.getString("id").equals(order.couponId)) {
                c.put("status", "USED");
            }
        }
        apply(shop, order.user, order.product, order.num);
    }

    private static Card apply(Shop shop, User user, Product product, int num) {
        if (!"GIFT_CARD".equals(product.type)) {
            addPlusDays(account(user), product.plusDays * Math.max(1, num));
            return null;
        }
        Card card = new Card(shop.nextCardId++, product, user);
        for (int i = 0; i < Math.max(1, num); i++) {
            String code;
            do {
                code = String.format("%04X%04X", RANDOM.nextInt(0x10000), RANDOM.nextInt(0x10000));
            } while (shop.cardsByCode.containsKey(code));
            card.codes.put(code, null);
            shop.cardsByCode.put(code, card);
        }
        shop.cards.put(card.cardId, card);
        account(user).cards.add(card);
        return card;
    }

    private static void addPlusDays(Account a, int days) {
        long from = Math.max(a.vipExpireMillis, System.currentTimeMillis());
        a.vipExpireMillis = from + days * 86400000L;
    }

    private static Card ownCard(Shop shop, User user, Req req) {
        Card card = shop.cards.get(req.getInt("card_id", 0));
        return card == null || card.owner != user ? null : card;
    }

    private static JSONArray giftCardProducts() {
        JSONArray list = new JSONArray();
        for (Product p : PRODUCTS) {
            if ("GIFT_CARD".equals(p.type)) {
                JSONObject o = new JSONObject(true);
                o.put("productId", p.id);
                o.put("productName", p.name);
                o.put("productPrice", amount(p.price));
                o.put("cardDesc", "可兑换" + p.name);
                list.add(o);
            }
        }
        return list;
    }

    private static JSONArray purchaseList(User user) {
        JSONArray list = new JSONArray();
        for (Card card : account(user).cards) {
            list.add(purchaseInfo(card));
        }
        return list;
    }

    private static JSONObject purchaseInfo(Card card) {
        JSONObject o = new JSONObject(true);
        o.put("cardId", card.cardId);
        o.put("productId", card.product.id);
        o.put("productName", card.product.name);
        o.put("productNum", card.codes.size());
        o.put("totalPrice", amount(card.product.price * card.codes.size()));
        o.put("expiredDate", card.expiredDate);
        o.put("cardStatus", card.status());
        o.put("convertTime", "");
        o.put("userName", card.owner.userName);
        o.put("sourceFrom", "ANDROID");
        return o;
    }

    private static Product product(int id) {
        Product p = productOrNull(id);
        if (p == null) {
            throw new IllegalArgumentException("no product " + id);
        }
        return p;
    }

    private static Product productOrNull(int id) {
        for (Product p : PRODUCTS) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    /** A price as the app's fields take it: whole yuan as an integer (198), else with its fraction (9.9). */
    private static Number amount(double price) {
        return price == Math.rint(price) ? (Number) (int) price : (Number) price;
    }

    private static String now() {
        return stamp(new Date());
    }

    private static String stamp(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    private static String date(int daysAhead) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, daysAhead);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }
}
