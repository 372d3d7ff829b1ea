/*
 * Stand-in for the shop server's paths for community buying, sharing, upgrade orders, the coupon after sign-up
 * and push: the city list, the regimentals (group leaders) near a point with their distance
 * and the member's binding to one, the community order (its goods priced from shop.json's "community", the
 * member's best coupon, good beans at the data's proportion, orders kept in "community.orders"), the upgrade
 * order that buys shop-owner or service-provider rights ("equityGoods"; kept in "community.upgradeOrders"; once
 * paid it changes the member's type and gives the coupons the goods comes with), paying an unpaid upgrade order
 * again, and the sharing page's news, counters and lists ("sharing"). Payment itself is not done here: an order
 * left with money to pay stays unpaid until OrderApi.paid.
 */
package shopserver;

import static shopserver.ShopServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import shopserver.ShopServer.Call;
import shopserver.ShopServer.Fail;

class CommunityApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Regimentals farther than this many metres from the point are not near it. */
    private static final double NEAR = 50000;

    void routes(ShopServer s) {
        // The cities grouped under the first letter of their pinyin, letters in order.
        s.route("pRegimental/showMapVo", call -> {
            Map<String, JsonArray> groups = new TreeMap<>();
            for (JsonElement city : community(s).getAsJsonArray("cities")) {
                String letter = text(city.getAsJsonObject(), "py").substring(0, 1).toUpperCase();
                groups.computeIfAbsent(letter, k -> new JsonArray()).add(city.deepCopy());
            }
            JsonObject showMap = new JsonObject();
            groups.forEach(showMap::add);
            JsonObject reply = new JsonObject();
            reply.add("showMap", showMap);
            return reply;
        });

        // The regimentals near the point, nearest first, a page at a time; distance in metres.
        s.route("pRegimental/showNearbyReg", call -> {
            call.member();
            double longitude = number(call, "longitude");
            double latitude = number(call, "latitude");
            List<JsonObject> near = new ArrayList<>();
            for (JsonElement element : community(s).getAsJsonArray("regimentals")) {
                JsonObject reg = element.getAsJsonObject().deepCopy();
                double distance = distance(latitude, longitude, reg.get("latitude").getAsDouble(), reg.get("longitude").getAsDouble());
                if (distance <= NEAR) {
                    reg.addProperty("distance", String.valueOf(Math.round(distance)));
                    near.add(reg);
                }
            }
            near.sort(Comparator.comparingDouble(r -> r.get("distance").getAsDouble()));
            int pageNo = Math.max(1, (int) number(call, "pageNo"));
            int pageSize = Math.max(1, (int) number(call, "pageSize"));
            JsonArray page = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < Math.min(near.size(), pageNo * pageSize); i++) {
                page.add(near.get(i));
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("pageTotal", (near.size() + pageSize - 1) / pageSize);
            reply.add("regNearbys", page);
            return reply;
        });
        s.route("pRegimental/showNearbyRegDetails", call -> {
            call.member();
            JsonObject reply = new JsonObject();
            reply.add("regNearbyDetails", regimental(s, call.param("id")).deepCopy());
            return reply;
        });
        s.route("pRegimental/showDistance", call -> {
            JsonObject reg = regimental(s, call.param("id"));
            double metres = distance(number(call, "latitude"), number(call, "longitude"),
                    reg.get("latitude").getAsDouble(), reg.get("longitude").getAsDouble());
            JsonObject reply = new JsonObject();
            reply.addProperty("distance", metres > 1000
                    ? BigDecimal.valueOf(metres / 1000).setScale(1, RoundingMode.HALF_UP).toPlainString() + "km"
                    : Math.round(metres) + "m");
            return reply;
        });

        // Binding: the check gives the id of the member to bind, then serchRegiment binds it.
        s.route("pRegimental/verificationBindReg", call -> {
            JsonObject member = call.member();
            for (JsonElement reg : community(s).getAsJsonArray("regimentals")) {
                if (text(reg.getAsJsonObject(), "memberId").equals(text(member, "memberId"))) {
                    throw new Fail("1", "您已是团长，无需绑定团长");
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("id", text(member, "secMemberId"));
            return reply;
        });
        s.route("pRegimental/serchRegiment", call -> {
            JsonObject member = call.member();
            if (!call.param("id").equals(text(member, "secMemberId"))) {
                throw new Fail("1", "绑定信息有误，请重试");
            }
            JsonObject reg = regimental(s, call.param("regimentalId"));
            member.addProperty("bindRegimental", true);
            member.addProperty("regimentalId", text(reg, "id"));
            member.addProperty("bindAddress", call.need("address", "请选择您的位置"));
            return new JsonObject();
        });

        // The community order: its quote, the coupons for it, the quote with another coupon, and submitting it.
        s.route("couponReceive/queryOrderDetails", call -> {
            JsonObject member = call.member();
            JsonObject reg = boundRegimental(s, member);
            JsonArray goods = goods(s, call);
            BigDecimal sum = sum(goods);
            JsonObject coupon = bestCoupon(s, member, sum);
            JsonObject reply = quote(s, member, sum, coupon);
            reply.addProperty("sumPrice", money(sum));
            reply.add("goodsList", goods);
            reply.add("pRegimentalVo", reg.deepCopy());
            reply.add("usableList", coupon == null ? new JsonObject() : coupon.deepCopy());
            reply.add("channels", community(s).getAsJsonArray("channels").deepCopy());
            return reply;
        });
        s.route("couponReceive/queryUsableCoupon", call -> coupons(s, call.member(), sum(goods(s, call))));
        s.route("couponReceive/preferentialPrice", call -> {
            JsonObject member = call.member();
            BigDecimal sum = sum(goods(s, call));
            return quote(s, member, sum, chosenCoupon(s, member, "couponId", call.param("couponId"), sum));
        });
        s.route("pMemberOrder/orderSubmit", call -> {
            JsonObject member = call.member();
            JsonObject reg = boundRegimental(s, member);
            JsonArray goods = goods(s, call);
            BigDecimal sum = sum(goods);
            JsonObject coupon = chosenCoupon(s, member, "id", call.param("couponReceiveId"), sum);
            BigDecimal couponMoney = off(coupon, sum);
            BigDecimal due = sum.subtract(couponMoney).max(BigDecimal.ZERO);
            JsonObject order = pay(s, member, due, call.param("beanDeduction"), call.param("payType"), coupon);
            order.addProperty("regimentalId", text(reg, "id"));
            order.addProperty("sumPrice", money(sum));
            order.addProperty("couponAmount", money(couponMoney));
            order.addProperty("remark", call.param("remark"));
            order.add("goods", goods);
            community(s).getAsJsonArray("orders").add(order);
            JsonObject reply = OrderApi.payRequest(s, order, call.param("payType"), text(goods.get(0).getAsJsonObject(), "goodsName"));
            reply.addProperty("orderId", text(order, "orderNum"));
            reply.addProperty("orderBean", text(order, "orderBean"));
            reply.addProperty("couponAmount", text(order, "couponAmount"));
            reply.addProperty("payPrice", text(order, "payPrice"));
            return reply;
        });

        // The upgrade order: the rights goods with its quote, the coupons for it, and submitting it.
        s.route("goods/equityGoodsDetail", call -> {
            JsonObject member = call.member();
            JsonObject goods = equityGoods(s, call.param("goodsId"), call.param("upType"));
            BigDecimal price = new BigDecimal(text(goods, "goodsPrice"));
            JsonObject coupon = bestCoupon(s, member, price);
            JsonObject reply = quote(s, member, price, coupon);
            reply.add("goodsName", goods.get("goodsName"));
            reply.add("goodsImage", goods.get("goodsImage"));
            reply.add("goodsPrice", goods.get("goodsPrice"));
            reply.addProperty("price", text(reply, "money"));
            reply.addProperty("couponAmount", money(off(coupon, price)));
            reply.add("receiveVo", coupon == null ? new JsonObject() : coupon.deepCopy());
            reply.add("channels", community(s).getAsJsonArray("channels").deepCopy());
            return reply;
        });
        s.route("couponReceive/queryCoupon", call -> coupons(s, call.member(), amount(call.param("couponSumMoney"))));
        s.route("order/upgradeOrder", call -> {
            JsonObject member = call.member();
            JsonObject goods = equityGoods(s, call.param("goodsId"), call.param("upType"));
            call.need("trueName", "请填写收货人姓名");
            call.need("phone", "请填写联系电话");
            call.need("address", "请选择所在地区");
            call.need("areaInfo", "请填写详细地址");
            BigDecimal price = new BigDecimal(text(goods, "goodsPrice"));
            JsonObject coupon = chosenCoupon(s, member, "id", call.param("couponReceiveId"), price);
            BigDecimal couponMoney = off(coupon, price);
            JsonObject order = pay(s, member, price.subtract(couponMoney).max(BigDecimal.ZERO), call.param("balaBean"), call.param("paymentId"), coupon);
            order.add("goodsId", goods.get("goodsId"));
            order.add("upType", goods.get("upType"));
            for (String field : new String[]{"trueName", "phone", "address", "areaInfo", "provinceID", "cityID", "areaID", "secMemberId"}) {
                order.addProperty(field, call.param(field));
            }
            if ("1".equals(text(order, "state"))) {
                upgraded(s, member, order);
            }
            community(s).getAsJsonArray("upgradeOrders").add(order);
            JsonObject reply = OrderApi.payRequest(s, order, call.param("paymentId"), text(goods, "goodsName"));
            reply.addProperty("isCoupon", goods.has("giftCoupons") ? "1" : "0");
            reply.addProperty("imageUrl", text(order, "couponImage"));
            return reply;
        });
        // Paying the member's unpaid upgrade order (its orderNum as "id") again with another channel.
        s.route("order/clearOrPayEauityOrder", call -> {
            JsonObject member = call.member();
            JsonObject order = ShopServer.find(community(s).getAsJsonArray("upgradeOrders"), "orderNum", call.param("id"));
            if (order == null || !text(order, "memberId").equals(text(member, "memberId"))) {
                throw new Fail("1", "订单不存在");
            }
            if ("1".equals(text(order, "state"))) {
                throw new Fail("1", "该订单已支付");
            }
            if (ShopServer.find(community(s).getAsJsonArray("channels"), "payId", call.param("payType")) == null) {
                throw new Fail("1", "请选择支付方式");
            }
            JsonObject reply = OrderApi.payRequest(s, order, call.param("payType"),
                    text(ShopServer.find(s.data.getAsJsonArray("equityGoods"), "goodsId", text(order, "goodsId")), "goodsName"));
            return reply;
        });

        // Sharing: the news, the member's counters with the first rows of its lists, and a list page by page.
        s.route("msg/queryMsg", call -> {
            call.member();
            JsonObject reply = new JsonObject();
            reply.add("resultList", s.data.getAsJsonObject("sharing").getAsJsonArray("news").deepCopy());
            return reply;
        });
        s.route("share/shareHome", call -> {
            JsonObject member = call.member();
            JsonArray groups = rows(s, member, "groups");
            JsonArray shares = rows(s, member, "shares");
            int today = 0;
            for (JsonElement share : shares) {
                if (text(share.getAsJsonObject(), "createTime").startsWith(LocalDate.now().toString())) {
                    today++;
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("balaWait", text(member, "balaWait"));
            reply.addProperty("pinCount", String.valueOf(groups.size()));
            reply.addProperty("todayShare", String.valueOf(today));
            reply.add("userGoodsVos", first(groups, 2));
            reply.add("orderVos", first(shares, 2));
            return reply;
        });
        s.route("share/showOrderAll", call -> {
            JsonArray rows = rows(s, call.member(), "1".equals(call.param("type")) ? "groups" : "shares");
            int pageNo = Math.max(1, (int) number(call, "pageNo"));
            int pageSize = Math.max(1, (int) number(call, "pageSize"));
            JsonArray page = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < Math.min(rows.size(), pageNo * pageSize); i++) {
                page.add(rows.get(i));
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("pageTotal", (rows.size() + pageSize - 1) / pageSize);
            reply.add("orderVos", page);
            return reply;
        });
    }

    private static JsonObject community(ShopServer s) {
        return s.data.getAsJsonObject("community");
    }

    private static double number(Call call, String name) throws Fail {
        try {
            return Double.parseDouble(call.param(name).trim());
        } catch (NumberFormatException e) {
            throw new Fail("1", "参数有误：" + name);
        }
    }

    private static BigDecimal amount(String text) throws Fail {
        try {
            return new BigDecimal(text.trim().isEmpty() ? "0" : text.trim());
        } catch (NumberFormatException e) {
            throw new Fail("1", "金额有误");
        }
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The great-circle distance in metres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonObject regimental(ShopServer s, String id) throws Fail {
        for (JsonElement reg : community(s).getAsJsonArray("regimentals")) {
            if (text(reg.getAsJsonObject(), "id").equals(id)) {
                return reg.getAsJsonObject();
            }
        }
        throw new Fail("1", "该团长不存在");
    }

    private static JsonObject boundRegimental(ShopServer s, JsonObject member) throws Fail {
        if (text(member, "regimentalId").isEmpty()) {
            throw new Fail("1", "请先选择您的团长");
        }
        return regimental(s, text(member, "regimentalId"));
    }

    private static JsonObject equityGoods(ShopServer s, String goodsId, String upType) throws Fail {
        for (JsonElement goods : s.data.getAsJsonArray("equityGoods")) {
            JsonObject g = goods.getAsJsonObject();
            if (text(g, "goodsId").equals(goodsId) && text(g, "upType").equals(upType)) {
                return g;
            }
        }
        throw new Fail("1", "该权益商品不存在");
    }

    /** The request's "list" of goods and numbers, each with the shop's name, price and picture. */
    private static JsonArray goods(ShopServer s, Call call) throws Fail {
        JsonElement list;
        try {
            list = new JsonParser().parse(call.need("list", "请选择商品"));
        } catch (RuntimeException e) {
            throw new Fail("1", "商品信息有误");
        }
        if (!list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw new Fail("1", "请选择商品");
        }
        JsonArray goods = new JsonArray();
        for (JsonElement element : list.getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            JsonObject shop = null;
            for (JsonElement g : community(s).getAsJsonArray("goods")) {
                if (text(g.getAsJsonObject(), "goodsId").equals(text(item, "goodsId"))) {
                    shop = g.getAsJsonObject();
                }
            }
            if (shop == null) {
                throw new Fail("1", "商品不存在或已下架");
            }
            int num;
            try {
                num = Integer.parseInt(text(item, "goodsNum"));
            } catch (NumberFormatException e) {
                num = 0;
            }
            if (num < 1) {
                throw new Fail("1", "商品数量有误");
            }
            JsonObject line = shop.deepCopy();
            line.addProperty("goodsSpeId", text(item, "goodsSpeId"));
            line.addProperty("goodsNum", String.valueOf(num));
            goods.add(line);
        }
        return goods;
    }

    private static BigDecimal sum(JsonArray goods) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement g : goods) {
            JsonObject line = g.getAsJsonObject();
            sum = sum.add(new BigDecimal(text(line, "goodsPrice")).multiply(new BigDecimal(text(line, "goodsNum"))));
        }
        return sum;
    }

    /** Whether the member's coupon is unused, not expired and its minimum is reached by the amount. */
    private static boolean usable(ShopServer s, JsonObject coupon, BigDecimal amount) {
        JsonElement minimum = community(s).getAsJsonObject("couponMinimum").get(text(coupon, "couponId"));
        return "0".equals(text(coupon, "state"))
                && text(coupon, "couponEndPeriod").compareTo(LocalDateTime.now().format(TIME)) >= 0
                && amount.compareTo(minimum == null ? BigDecimal.ZERO : minimum.getAsBigDecimal()) >= 0;
    }

    private static JsonObject bestCoupon(ShopServer s, JsonObject member, BigDecimal amount) {
        JsonObject best = null;
        for (JsonElement element : member.getAsJsonArray("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (usable(s, coupon, amount) && (best == null
                    || off(coupon, amount).compareTo(off(best, amount)) > 0)) {
                best = coupon;
            }
        }
        return best;
    }

    /**
     * What the coupon takes off the amount: its money, or for a rate coupon (couponSettingType 2, its money the
     * rate in tenths, 8 for 80%) the rest of the amount; nothing without a coupon.
     */
    private static BigDecimal off(JsonObject coupon, BigDecimal amount) {
        if (coupon == null) {
            return BigDecimal.ZERO;
        }
        BigDecimal money = new BigDecimal(text(coupon, "couponMoney"));
        return "2".equals(text(coupon, "couponSettingType"))
                ? amount.multiply(BigDecimal.TEN.subtract(money)).divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP) : money;
    }

    /** The member's coupon whose field has the value (none for an empty value), or a Fail when it can't be used. */
    private static JsonObject chosenCoupon(ShopServer s, JsonObject member, String field, String value, BigDecimal amount) throws Fail {
        if (value.isEmpty()) {
            return null;
        }
        for (JsonElement element : member.getAsJsonArray("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (text(coupon, field).equals(value) && usable(s, coupon, amount)) {
                return coupon;
            }
        }
        throw new Fail("1", "该优惠券不可用");
    }

    private static JsonObject coupons(ShopServer s, JsonObject member, BigDecimal amount) {
        JsonArray usable = new JsonArray();
        JsonArray notUsable = new JsonArray();
        for (JsonElement element : member.getAsJsonArray("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if ("0".equals(text(coupon, "state"))) {
                (usable(s, coupon, amount) ? usable : notUsable).add(coupon.deepCopy());
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("usableList", usable);
        reply.add("notUsableList", notUsable);
        return reply;
    }

    /**
     * A quote: the coupon's money as "price", what is left to pay as "money", the member's beans, the most
     * beans that may go to it and the beans per yuan.
     */
    private static JsonObject quote(ShopServer s, JsonObject member, BigDecimal amount, JsonObject coupon) {
        BigDecimal couponMoney = off(coupon, amount);
        BigDecimal due = amount.subtract(couponMoney).max(BigDecimal.ZERO);
        BigDecimal proportion = community(s).get("beanProportion").getAsBigDecimal();
        JsonObject reply = new JsonObject();
        reply.addProperty("price", money(couponMoney));
        reply.addProperty("money", money(due));
        reply.addProperty("balaBean", text(member, "balaBean"));
        reply.addProperty("maxBean", money(due.multiply(proportion)));
        reply.addProperty("balaBeanProportion", proportion);
        return reply;
    }

    /**
     * A new order for the amount due: the beans sent go against it (no more than the member has), the coupon is
     * used up, and what is left is paid (state "1") when nothing is left, else it waits for the pay channel.
     */
    private static JsonObject pay(ShopServer s, JsonObject member, BigDecimal due, String beans, String payType, JsonObject coupon) throws Fail {
        BigDecimal proportion = community(s).get("beanProportion").getAsBigDecimal();
        BigDecimal beanMoney = amount(beans).divide(proportion, 2, RoundingMode.HALF_UP);
        if (beanMoney.signum() < 0 || amount(beans).compareTo(amount(text(member, "balaBean"))) > 0) {
            throw new Fail("1", "好豆余额不足");
        }
        if (beanMoney.compareTo(due) > 0) {
            throw new Fail("1", "好豆抵扣超过应付金额");
        }
        BigDecimal payPrice = due.subtract(beanMoney);
        if (payPrice.signum() > 0 && !"0".equals(payType) && !"1".equals(payType)) {
            throw new Fail("1", "请选择支付方式");
        }
        member.addProperty("balaBean", money(amount(text(member, "balaBean")).subtract(amount(beans))));
        if (coupon != null) {
            coupon.addProperty("state", "1");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNum", "C" + System.nanoTime());
        order.add("memberId", member.get("memberId"));
        order.addProperty("orderBean", money(beanMoney));
        order.addProperty("payPrice", money(payPrice));
        order.addProperty("state", payPrice.signum() == 0 ? "1" : "0");
        order.addProperty("createTime", LocalDateTime.now().format(TIME));
        return order;
    }

    /** A paid upgrade order: the member takes the rights' type and the coupons its goods comes with. */
    static void upgraded(ShopServer s, JsonObject member, JsonObject order) {
        JsonObject goods = ShopServer.find(s.data.getAsJsonArray("equityGoods"), "goodsId", text(order, "goodsId"));
        member.add("type", goods.get("upType"));
        if (giveCoupons(s, member, goods)) {
            order.add("couponImage", goods.get("couponImage"));
        }
    }

    /** Gives the member the coupons a goods comes with (kinds of the data's "coupons") and tells whether there were any. */
    static boolean giveCoupons(ShopServer s, JsonObject member, JsonObject goods) {
        if (!goods.has("giftCoupons")) {
            return false;
        }
        int id = 0;
        for (JsonElement m : s.data.getAsJsonArray("members")) {
            for (JsonElement coupon : m.getAsJsonObject().getAsJsonArray("coupons")) {
                id = Math.max(id, Integer.parseInt(text(coupon.getAsJsonObject(), "id")));
            }
        }
        boolean given = false;
        for (JsonElement couponId : goods.getAsJsonArray("giftCoupons")) {
            for (JsonElement element : s.data.getAsJsonArray("coupons")) {
                JsonObject kind = element.getAsJsonObject();
                if (text(kind, "couponId").equals(couponId.getAsString())) {
                    JsonObject coupon = new JsonObject();
                    coupon.addProperty("id", String.valueOf(++id));
                    for (String field : new String[]{"couponId", "couponName", "couponMoney", "couponDetail"}) {
                        coupon.add(field, kind.get(field));
                    }
                    coupon.addProperty("createTime", LocalDateTime.now().format(TIME));
                    coupon.addProperty("couponEndPeriod", LocalDate.now().plusDays(kind.get("days").getAsInt()).atTime(23, 59, 59).format(TIME));
                    coupon.addProperty("state", "0");
                    coupon.addProperty("shown", true);
                    member.getAsJsonArray("coupons").add(coupon);
                    given = true;
                }
            }
        }
        return given;
    }

    private static JsonArray rows(ShopServer s, JsonObject member, String list) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : s.data.getAsJsonObject("sharing").getAsJsonArray(list)) {
            if (text(row.getAsJsonObject(), "memberId").equals(text(member, "memberId"))) {
                rows.add(row.deepCopy());
            }
        }
        return rows;
    }

    private static JsonArray first(JsonArray rows, int count) {
        JsonArray first = new JsonArray();
        for (int i = 0; i < Math.min(count, rows.size()); i++) {
            first.add(rows.get(i));
        }
        return first;
    }
}
