/*
 * Stand-in for the shop server's address, order confirming and paying paths: the district
 * wheels' areas ("districts"), the member's addresses, what an order of goods ("confirm": goods with specs and
 * stock, coupon minimums, the good bean and point rates, the pay channels) costs with a coupon, the member's
 * usable coupons, placing the order, asking the pay service again and whether it has been paid, and the coupon
 * a paid order gave. An order is of the request's goods, spec and count (sourceMode 0) or of the member's selected
 * cart lines (sourceMode 1, ShellApi's "carts"), which placing it takes out of the cart. A goods of "confirm" may
 * have a freight (yuan an order), the provinces it isn't delivered to ("noDelivery": province ids) and the coupons
 * it comes with ("giftCoupons": kinds of the data's "coupons", shown as its "couponImage"). No pay service can be
 * reached here: an order is paid when nothing is left to pay (good beans and points cover it) or when the pay
 * service's notice comes, which only OrderApi.paid gives, for every kind of order (goods orders here,
 * CommunityApi's community and upgrade orders, ShellApi's bills). The pay service's request and its signature
 * (payRequest, sign) serve every area.
 *
 * Shared data (shop.json), read by OrderListApi and RefundApi too:
 * "addresses": [{id, memberId, trueName, mobPhone, address (the region text), areaInfo (the street),
 *     provinceId, cityId, areaId, provinceName, cityName, regionName, isDefault (boolean)}]
 * "orders": [{
 *     orderId "1", orderNum "2026121614300001", memberId 1001, commonType 0, orderType "0",
 *     orderState 0 (0 waits for payment, 1 for shipping, 2 partly shipped, 3 waits for receipt, 4 done, 5 cancelled;
 *     OrderListApi cancels an unpaid order whose payEndTime has passed),
 *     orderStateMsg "待付款", createTime "yyyy-MM-dd HH:mm:ss", payEndTime (createTime + 30 min), payTime "",
 *     payType -1 until paid (0 WeChat, 1 Alipay, 2 balance: all paid by good beans), payTypeMsg "",
 *     payTypeId (the channel chosen at submit: "0", "1" or ""), prepayId (WeChat, set when asked for),
 *     sumPrice (goods total), orderFee (freight), couponAmount, beanDeduction (yuan), balaBean (beans used),
 *     employIntegral (points used), integralDeduction (yuan), payPrice (left to pay), presenterIntegral,
 *     addressId, trueName, phone, address (region text and street), remark, couponReceiveId,
 *     invoice {isPaper, isVat, isComPany, invoiceTitle, invoiceTaxNo, companyName, companyAddress, mobile,
 *              bankName, bankAccount},
 *     listVos [{id, goodsID, goodsSpeID, goodsName, goodsImage, goodsSpeIntro, goodsPrice, goodsNum, sumPrice,
 *               payPrice, beanDeduction, employIntegral (the line's part of the order's, by its price; a single
 *               line has the order's), presenterIntegral (its spec's times its count), isReturns (the goods'
 *               isReturns in "confirm"), type and htype (1 once the period for a return, an exchange has passed),
 *               goodsState 0 (8 under after-sale, 9 after-sale done: RefundApi), isGift false}],
 *     orderDis [{structureName, structurePrice, outIn}]  (outIn true adds to the price, false takes off),
 *     couponImage (once paid, when its goods gave coupons)
 * }]
 * Amounts are text with two decimals ("12.50"). Paying an order: OrderApi.paid(server, orderNum, payType).
 */
package shopserver;

import static shopserver.ShopServer.text;
import static shopserver.ShopServer.find;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import shopserver.ShopServer.Call;
import shopserver.ShopServer.Fail;

public class OrderApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    void routes(ShopServer s) {
        // The provinces (no areaId), or the cities or districts under an area, for the address wheels.
        ShopServer.Route areas = call -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : s.data.getAsJsonArray("districts")) {
                JsonObject area = element.getAsJsonObject();
                if (text(area, "parentId").equals(call.param("areaId"))) {
                    JsonObject entry = new JsonObject();
                    entry.add("areaId", area.get("areaId"));
                    entry.add("areaName", area.get("areaName"));
                    list.add(entry);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("resultArray", list);
            return reply;
        };
        s.route("memberaddress/findarelist", areas);
        s.route("address/findkmap", areas);

        // The member's addresses, the default one first, a page at a time.
        s.route("memberaddress/showaddress", call -> {
            List<JsonObject> mine = addresses(s, call.member());
            int size = Math.max(1, number(call.param("pageSize"), 10));
            int page = Math.max(1, number(call.param("pageNo"), 1));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                list.add(mine.get(i).deepCopy());
            }
            JsonObject reply = new JsonObject();
            reply.add("addresses", list);
            reply.addProperty("pageTotal", (mine.size() + size - 1) / size);
            return reply;
        });
        s.route("memberaddress/addaddress", call -> {
            JsonObject member = call.member();
            JsonObject address = new JsonObject();
            int id = 0;
            for (JsonElement a : s.data.getAsJsonArray("addresses")) {
                id = Math.max(id, number(text(a.getAsJsonObject(), "id"), 0));
            }
            address.addProperty("id", String.valueOf(id + 1));
            address.add("memberId", member.get("memberId"));
            fill(s, call, member, address);
            s.data.getAsJsonArray("addresses").add(address);
            return new JsonObject();
        });
        s.route("memberaddress/editaddress", call -> {
            JsonObject member = call.member();
            fill(s, call, member, address(s, member, call.param("id")));
            return new JsonObject();
        });
        s.route("memberaddress/deleteaddress", call -> {
            s.data.getAsJsonArray("addresses").remove(address(s, call.member(), call.param("addressId")));
            return new JsonObject();
        });

        // What the order will cost: goods, the coupon taken, the deductions the member can use, the address.
        s.route("order/confirmOrderShow", call -> {
            JsonObject member = call.member();
            Bill bill = new Bill(s, member, call);
            JsonObject coupon = null;
            if (!"false".equals(call.param("useCoupon"))) {
                coupon = call.param("couponReceiveId").isEmpty() ? bill.bestCoupon() : bill.coupon(call.param("couponReceiveId"));
            }
            bill.take(coupon);
            JsonObject confirm = confirm(s);
            List<JsonObject> mine = addresses(s, member);
            String province = call.param("provinceId").isEmpty() && !mine.isEmpty() ? text(mine.get(0), "provinceId") : call.param("provinceId");
            JsonObject reply = new JsonObject();
            reply.add("channels", confirm.getAsJsonArray("channels").deepCopy());
            String notDelivered = bill.notDelivered(province);
            reply.addProperty("isDelivery", !notDelivered.isEmpty());
            reply.addProperty("goodsDelivery", notDelivered);
            reply.addProperty("balaBean", money(decimal(text(member, "balaBean"))));
            reply.addProperty("integral", decimal(text(member, "integral")).toPlainString());
            reply.add("balaBeanProportion", confirm.get("balaBeanProportion"));
            reply.add("integralProportion", confirm.get("integralProportion"));
            reply.addProperty("maxBean", money(bill.sumPrice.multiply(confirm.get("balaBeanProportion").getAsBigDecimal())));
            reply.addProperty("maxIntegral", bill.sumPrice.multiply(confirm.get("integralProportion").getAsBigDecimal()).setScale(0, RoundingMode.DOWN).toPlainString());
            reply.addProperty("maxDiscount", money(bill.sumPrice));
            reply.addProperty("countPrice", money(bill.countPrice));
            reply.addProperty("currentSumPrice", money(bill.sumPrice));
            reply.addProperty("sumPrice", money(bill.sumPrice.add(bill.freight)));
            reply.addProperty("orderFee", money(bill.freight));
            reply.addProperty("preferentialPrice", money(bill.couponMoney));
            reply.addProperty("balanceDetailList", bill.couponTip());
            if (!mine.isEmpty()) {
                reply.add("address", mine.get(0).deepCopy());
            }
            if (coupon != null) {
                reply.add("receiveVo", couponBean(coupon));
            }
            JsonObject group = new JsonObject();
            group.add("label", new JsonArray());
            group.addProperty("favorable", "");
            group.add("charList", new JsonArray());
            group.add("giftgoodsList", new JsonArray());
            reply.add("listVos", new JsonArray());
            reply.getAsJsonArray("listVos").add(group);
            reply.add("conponList", new JsonArray());
            for (Line each : bill.lines) {
                JsonObject line = new JsonObject();
                line.add("goodsId", each.goods.get("goodsId"));
                line.add("goodsSpeId", each.spec.get("goodsSpeId"));
                line.add("goodsName", each.goods.get("goodsName"));
                line.add("goodsImage", each.goods.get("goodsImage"));
                line.add("goodsSpeIntro", each.spec.get("goodsSpeIntro"));
                line.addProperty("goodsNum", String.valueOf(each.num));
                JsonObject item = line.deepCopy();
                item.addProperty("goodsPrice", each.price);
                item.addProperty("isDelivery", !each.delivered(province));
                group.getAsJsonArray("charList").add(item);
                line.addProperty("goodsPrice", money(each.price));
                line.addProperty("sumPrice", money(each.countPrice));
                reply.getAsJsonArray("conponList").add(line);
            }
            JsonArray details = new JsonArray();
            if (bill.freight.signum() > 0) {
                JsonObject detail = new JsonObject();
                detail.addProperty("outin", true);
                detail.addProperty("spName", "运费");
                detail.addProperty("price", money(bill.freight));
                detail.add("label", new JsonArray());
                details.add(detail);
            }
            if (coupon != null) {
                JsonObject detail = new JsonObject();
                detail.addProperty("outin", false);
                detail.addProperty("spName", "优惠券");
                detail.addProperty("price", money(bill.couponMoney));
                detail.addProperty("spCode", text(coupon, "couponId"));
                detail.add("label", new JsonArray());
                details.add(detail);
            }
            reply.add("detailList", details);
            return reply;
        });

        // The member's unused coupons, split by whether the goods of the list reach each one's minimum.
        s.route("couponReceive/queryUsable", call -> {
            JsonObject member = call.member();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement line : new JsonParser().parse(call.need("list", "请选择商品")).getAsJsonArray()) {
                total = total.add(decimal(text(line.getAsJsonObject(), "sumPrice")));
            }
            JsonArray usable = new JsonArray();
            JsonArray notUsable = new JsonArray();
            for (JsonElement element : member.getAsJsonArray("coupons")) {
                JsonObject coupon = element.getAsJsonObject();
                if ("0".equals(text(coupon, "state"))) {
                    (usable(s, coupon, total) ? usable : notUsable).add(couponBean(coupon));
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("usableList", usable);
            reply.add("notUsableList", notUsable);
            return reply;
        });

        // Places the order: takes the coupon, the good beans and points and the stock; with nothing left
        // to pay the order is paid at once, else it waits for the chosen pay channel.
        s.route("order/submitOrder", call -> {
            JsonObject member = call.member();
            Bill bill = new Bill(s, member, call);
            JsonObject address = find(s.data.getAsJsonArray("addresses"), "id", call.param("addressID"));
            if (address == null || !text(address, "memberId").equals(text(member, "memberId"))) {
                throw new Fail("1", "请选择收货地址");
            }
            String notDelivered = bill.notDelivered(text(address, "provinceId"));
            if (!notDelivered.isEmpty()) {
                throw new Fail("1", notDelivered);
            }
            JsonObject coupon = call.param("couponReceiveId").isEmpty() ? null : bill.coupon(call.param("couponReceiveId"));
            bill.take(coupon);
            JsonObject confirm = confirm(s);
            BigDecimal beans = decimal(call.param("balaBean"));
            BigDecimal points = decimal(call.param("integral")).setScale(0, RoundingMode.DOWN);
            if (beans.signum() < 0 || beans.compareTo(decimal(text(member, "balaBean"))) > 0) {
                throw new Fail("1", "好豆余额不足");
            }
            if (points.signum() < 0 || points.compareTo(decimal(text(member, "integral"))) > 0) {
                throw new Fail("1", "积分不足");
            }
            BigDecimal beanDeduction = beans.divide(confirm.get("balaBeanProportion").getAsBigDecimal(), 2, RoundingMode.DOWN);
            BigDecimal integralDeduction = points.divide(confirm.get("integralProportion").getAsBigDecimal(), 2, RoundingMode.DOWN);
            BigDecimal payPrice = bill.sumPrice.subtract(beanDeduction).subtract(integralDeduction);
            if (payPrice.signum() < 0) {
                throw new Fail("1", "抵扣金额超过了订单金额");
            }
            payPrice = payPrice.add(bill.freight);
            String payTypeId = call.param("payTypeId");
            if (payPrice.signum() > 0 && find(confirm.getAsJsonArray("channels"), "payId", payTypeId) == null) {
                throw new Fail("1", "请选择支付方式");
            }

            member.addProperty("balaBean", money(decimal(text(member, "balaBean")).subtract(beans)));
            member.addProperty("integral", decimal(text(member, "integral")).subtract(points).toPlainString());
            if (coupon != null) {
                coupon.addProperty("state", "1");
            }
            for (Line line : bill.lines) {
                line.spec.addProperty("stock", line.spec.get("stock").getAsInt() - line.num);
                ShellApi.cart(s, member).remove(line.cart);
            }

            JsonArray orders = s.data.getAsJsonArray("orders");
            int id = 0;
            for (JsonElement o : orders) {
                id = Math.max(id, number(text(o.getAsJsonObject(), "orderId"), 0));
            }
            LocalDateTime now = LocalDateTime.now();
            JsonObject order = new JsonObject();
            order.addProperty("orderId", String.valueOf(id + 1));
            order.addProperty("orderNum", now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmm")) + String.format("%04d", id + 1));
            order.add("memberId", member.get("memberId"));
            order.addProperty("commonType", number(call.param("commonType"), 0));
            order.addProperty("orderType", call.param("orderType"));
            order.addProperty("orderState", 0);
            order.addProperty("orderStateMsg", "待付款");
            order.addProperty("createTime", now.format(TIME));
            order.addProperty("payEndTime", now.plusMinutes(30).format(TIME));
            order.addProperty("payTime", "");
            order.addProperty("payType", -1);
            order.addProperty("payTypeMsg", "");
            order.addProperty("payTypeId", payPrice.signum() > 0 ? payTypeId : "");
            order.addProperty("sumPrice", money(bill.countPrice));
            order.addProperty("orderFee", money(bill.freight));
            order.addProperty("couponAmount", money(bill.couponMoney));
            order.addProperty("beanDeduction", money(beanDeduction));
            order.addProperty("balaBean", money(beans));
            order.addProperty("employIntegral", points.toPlainString());
            order.addProperty("integralDeduction", money(integralDeduction));
            order.addProperty("payPrice", money(payPrice));
            order.addProperty("presenterIntegral", bill.presenterIntegral.toPlainString());
            order.addProperty("addressId", text(address, "id"));
            order.add("trueName", address.get("trueName"));
            order.add("phone", address.get("mobPhone"));
            order.addProperty("address", text(address, "address") + " " + text(address, "areaInfo"));
            order.addProperty("remark", call.param("remark"));
            order.addProperty("couponReceiveId", coupon == null ? "" : text(coupon, "id"));
            JsonObject invoice = new JsonObject();
            for (String field : new String[]{"isPaper", "isVat", "isComPany", "invoiceTitle", "invoiceTaxNo", "companyName",
                    "companyAddress", "mobile", "bankName", "bankAccount"}) {
                invoice.addProperty(field, call.param(field));
            }
            order.add("invoice", invoice);
            order.add("listVos", new JsonArray());
            for (int i = 0; i < bill.lines.size(); i++) {
                Line line = bill.lines.get(i);
                JsonObject goods = new JsonObject();
                goods.addProperty("id", order.get("orderId").getAsString() + String.format("%02d", i + 1));
                goods.add("goodsID", line.goods.get("goodsId"));
                goods.add("goodsSpeID", line.spec.get("goodsSpeId"));
                goods.add("goodsName", line.goods.get("goodsName"));
                goods.add("goodsImage", line.goods.get("goodsImage"));
                goods.add("goodsSpeIntro", line.spec.get("goodsSpeIntro"));
                goods.addProperty("goodsPrice", money(line.price));
                goods.addProperty("goodsNum", String.valueOf(line.num));
                goods.addProperty("sumPrice", money(line.countPrice));
                goods.addProperty("payPrice", money(bill.part(i, payPrice, 2)));
                goods.addProperty("beanDeduction", money(bill.part(i, beanDeduction, 2)));
                goods.addProperty("employIntegral", bill.part(i, points, 0).toPlainString());
                goods.addProperty("presenterIntegral", line.presenterIntegral.toPlainString());
                goods.add("isReturns", line.goods.get("isReturns"));
                goods.addProperty("type", 0);
                goods.addProperty("htype", 0);
                goods.addProperty("goodsState", 0);
                goods.addProperty("isGift", false);
                order.getAsJsonArray("listVos").add(goods);
            }
            JsonArray discounts = new JsonArray();
            discount(discounts, "运费", bill.freight, true);
            discount(discounts, "优惠券", bill.couponMoney, false);
            discount(discounts, "好豆抵扣", beanDeduction, false);
            discount(discounts, "积分抵扣", integralDeduction, false);
            order.add("orderDis", discounts);
            orders.add(order);
            if (payPrice.signum() == 0) {
                paid(s, order.get("orderNum").getAsString(), 2);
            }

            JsonObject reply = payRequest(s, order, payTypeId, text(bill.lines.get(0).goods, "goodsName"));
            reply.add("orderId", order.get("orderId"));
            reply.add("payPrice", order.get("payPrice"));
            reply.add("goodsName", bill.lines.get(0).goods.get("goodsName"));
            reply.add("couponAmount", order.get("couponAmount"));
            reply.add("integral", order.get("employIntegral"));
            reply.add("orderBean", order.get("balaBean"));
            reply.add("presenterIntegral", order.get("presenterIntegral"));
            reply.addProperty("isCoupon", bill.giftCoupons ? "1" : "0");
            reply.addProperty("imageUrl", text(order, "couponImage"));
            return reply;
        });

        // The coupon a paid order gave: a goods order by orderNum, or the member's upgrade of the type.
        s.route("order/queryOrderCoupon", call -> {
            JsonObject member = call.member();
            JsonObject order = null;
            if (!call.param("orderNum").isEmpty()) {
                order = order(s, member, call.param("orderNum"));
            } else {
                String type = call.need("type", "参数有误：type");
                for (JsonElement upgrade : s.data.getAsJsonObject("community").getAsJsonArray("upgradeOrders")) {
                    if (text(upgrade.getAsJsonObject(), "memberId").equals(text(member, "memberId"))
                            && text(upgrade.getAsJsonObject(), "upType").equals(type)) {
                        order = upgrade.getAsJsonObject();
                    }
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("imageUrl", order == null ? "" : text(order, "couponImage"));
            return reply;
        });

        // Paying an unpaid order again with the channel the member picked.
        s.route("pMemberOrder/unpaidOrderSubmit", call -> {
            JsonObject order = order(s, call.member(), call.param("orderNum"));
            if (order.get("orderState").getAsInt() == 0 && text(order, "payEndTime").compareTo(LocalDateTime.now().format(TIME)) < 0) {
                order.addProperty("orderState", 5);
                order.addProperty("orderStateMsg", "已取消");
            }
            if (order.get("orderState").getAsInt() == 5) {
                throw new Fail("1", "订单已取消，请重新下单");
            }
            if (order.get("orderState").getAsInt() != 0) {
                throw new Fail("1", "该订单已支付");
            }
            String payType = call.param("payType");
            if (find(confirm(s).getAsJsonArray("channels"), "payId", payType) == null) {
                throw new Fail("1", "请选择支付方式");
            }
            order.addProperty("payTypeId", payType);
            JsonObject reply = payRequest(s, order, payType, text(order.getAsJsonArray("listVos").get(0).getAsJsonObject(), "goodsName"));
            reply.add("payPrice", order.get("payPrice"));
            return reply;
        });

        // Whether the pay service has told the shop that the order, of any kind, is paid.
        s.route("order/getExternalPayOrder", call -> {
            JsonObject order = anyOrder(s, call.param("orderNum"));
            if (order == null || !text(order, "memberId").equals(text(call.member(), "memberId"))) {
                throw new Fail("1", "订单不存在");
            }
            if (!paid(order)) {
                throw new Fail("1", "订单尚未支付成功");
            }
            JsonObject reply = new JsonObject();
            reply.add("orderNum", order.get("orderNum"));
            reply.add("orderState", order.has("orderState") ? order.get("orderState") : order.get("state"));
            return reply;
        });
    }

    /** The order of the number among every kind: goods orders, community orders, upgrade orders and bills; or null. */
    private static JsonObject anyOrder(ShopServer s, String orderNum) {
        JsonObject community = s.data.getAsJsonObject("community");
        for (JsonArray list : new JsonArray[]{s.data.getAsJsonArray("orders"), community.getAsJsonArray("orders"),
                community.getAsJsonArray("upgradeOrders"), s.data.getAsJsonArray("recharges")}) {
            JsonObject order = find(list, "orderNum", orderNum);
            if (order != null) {
                return order;
            }
        }
        return null;
    }

    /** A goods order is paid once it no longer waits for payment and isn't cancelled; the other kinds when their state is 1. */
    private static boolean paid(JsonObject order) {
        if (!order.has("orderState")) {
            return "1".equals(text(order, "state"));
        }
        int state = order.get("orderState").getAsInt();
        return state != 0 && state != 5;
    }

    /**
     * What the pay service's notice does: the unpaid order of the number, of any kind, is paid (payType 0 WeChat,
     * 1 Alipay, 2 balance). A goods order waits for shipping, and the member gets its gift points and the coupons
     * its goods come with; an upgrade order gives the member its rights.
     */
    public static void paid(ShopServer s, String orderNum, int payType) {
        JsonObject order = anyOrder(s, orderNum);
        if (order == null || paid(order) || "5".equals(text(order, "orderState"))) {
            return;
        }
        JsonObject member = AccountApi.find(s, "memberId", text(order, "memberId"));
        if (!order.has("orderState")) {
            order.addProperty("state", "1");
            if (order.has("upType")) {
                CommunityApi.upgraded(s, member, order);
            }
            return;
        }
        order.addProperty("orderState", 1);
        order.addProperty("orderStateMsg", "待发货");
        order.addProperty("payType", payType);
        order.addProperty("payTypeMsg", new String[]{"微信支付", "支付宝支付", "余额支付"}[payType]);
        order.addProperty("payTime", LocalDateTime.now().format(TIME));
        member.addProperty("integral", decimal(text(member, "integral")).add(decimal(text(order, "presenterIntegral"))).toPlainString());
        for (JsonElement line : order.getAsJsonArray("listVos")) {
            JsonObject goods = find(confirm(s).getAsJsonArray("goods"), "goodsId", text(line.getAsJsonObject(), "goodsID"));
            if (goods != null && CommunityApi.giveCoupons(s, member, goods)) {
                order.add("couponImage", goods.get("couponImage"));
            }
        }
    }

    /**
     * The lines of a request (sourceMode 0: its goods, spec and count; 1: the member's selected cart lines) and
     * their price, less the coupon once taken; each goods' freight is charged once.
     */
    private static class Bill {
        final ShopServer s;
        final JsonObject member;
        final List<Line> lines = new ArrayList<>();
        BigDecimal countPrice = BigDecimal.ZERO;
        BigDecimal freight = BigDecimal.ZERO;
        BigDecimal presenterIntegral = BigDecimal.ZERO;
        boolean giftCoupons;
        BigDecimal couponMoney = BigDecimal.ZERO;
        BigDecimal sumPrice;

        Bill(ShopServer s, JsonObject member, Call call) throws Fail {
            this.s = s;
            this.member = member;
            if ("0".equals(call.param("sourceMode"))) {
                lines.add(new Line(s, call.param("goodsId"), call.param("goodsSpeId"), call.param("goodsNum"), null));
            } else if ("1".equals(call.param("sourceMode"))) {
                for (JsonElement element : ShellApi.cart(s, member)) {
                    JsonObject cart = element.getAsJsonObject();
                    if ("true".equals(text(cart, "selected"))) {
                        lines.add(new Line(s, text(cart, "goodsId"), text(cart, "goodsSpeId"), text(cart, "num"), cart));
                    }
                }
            }
            if (lines.isEmpty()) {
                throw new Fail("1", "购物车中没有选中的商品");
            }
            List<JsonObject> charged = new ArrayList<>();
            for (Line line : lines) {
                countPrice = countPrice.add(line.countPrice);
                presenterIntegral = presenterIntegral.add(line.presenterIntegral);
                giftCoupons |= line.goods.has("giftCoupons");
                if (!charged.contains(line.goods)) {
                    charged.add(line.goods);
                    freight = freight.add(decimal(text(line.goods, "freight")));
                }
            }
            sumPrice = countPrice;
        }

        /** What tells of the first goods not delivered to the province, or "" when all are. */
        String notDelivered(String provinceId) {
            for (Line line : lines) {
                if (!line.delivered(provinceId)) {
                    return text(line.goods, "goodsName") + "不支持配送到该地区";
                }
            }
            return "";
        }

        /** The line's part of an order's amount, by its price, at the scale; the last line takes what the others leave. */
        BigDecimal part(int index, BigDecimal amount, int scale) {
            if (index < lines.size() - 1) {
                return amount.multiply(lines.get(index).countPrice).divide(countPrice, scale, RoundingMode.DOWN);
            }
            BigDecimal left = amount;
            for (int i = 0; i < index; i++) {
                left = left.subtract(part(i, amount, scale));
            }
            return left;
        }

        /** How much more the goods must cost for the member's nearest coupon that they don't reach yet, or "". */
        String couponTip() {
            JsonObject next = null;
            BigDecimal gap = null;
            for (JsonElement element : member.getAsJsonArray("coupons")) {
                JsonObject coupon = element.getAsJsonObject();
                JsonElement minimum = confirm(s).getAsJsonObject("couponMinimum").get(text(coupon, "couponId"));
                // unused, not usable on these goods, but usable once they reach its minimum (so not expired)
                if ("0".equals(text(coupon, "state")) && minimum != null && !usable(s, coupon, countPrice)
                        && usable(s, coupon, minimum.getAsBigDecimal())
                        && (gap == null || minimum.getAsBigDecimal().subtract(countPrice).compareTo(gap) < 0)) {
                    next = coupon;
                    gap = minimum.getAsBigDecimal().subtract(countPrice);
                }
            }
            return next == null ? "" : "再买" + money(gap) + "元可用" + text(next, "couponName");
        }

        /** The member's coupon of the id, when it can be used on these goods. */
        JsonObject coupon(String id) throws Fail {
            JsonObject coupon = find(member.getAsJsonArray("coupons"), "id", id);
            if (coupon == null || !"0".equals(text(coupon, "state")) || !usable(s, coupon, countPrice)) {
                throw new Fail("1", "该优惠券不可用");
            }
            return coupon;
        }

        /** The usable coupon worth most, or null. */
        JsonObject bestCoupon() {
            JsonObject best = null;
            for (JsonElement element : member.getAsJsonArray("coupons")) {
                JsonObject coupon = element.getAsJsonObject();
                if ("0".equals(text(coupon, "state")) && usable(s, coupon, countPrice)
                        && (best == null || decimal(text(coupon, "couponMoney")).compareTo(decimal(text(best, "couponMoney"))) > 0)) {
                    best = coupon;
                }
            }
            return best;
        }

        void take(JsonObject coupon) {
            couponMoney = coupon == null ? BigDecimal.ZERO : decimal(text(coupon, "couponMoney")).min(countPrice);
            sumPrice = countPrice.subtract(couponMoney);
        }
    }

    /** A goods, spec and count of an order and their price; cart is the member's cart line it comes from, or null. */
    private static class Line {
        final JsonObject goods;
        final JsonObject spec;
        final int num;
        final BigDecimal price;
        final BigDecimal countPrice;
        final BigDecimal presenterIntegral;
        final JsonObject cart;

        Line(ShopServer s, String goodsId, String goodsSpeId, String goodsNum, JsonObject cart) throws Fail {
            goods = find(confirm(s).getAsJsonArray("goods"), "goodsId", goodsId);
            spec = goods == null ? null : find(goods.getAsJsonArray("specs"), "goodsSpeId", goodsSpeId);
            if (spec == null) {
                throw new Fail("1", "商品不存在或已下架");
            }
            num = number(goodsNum, 0);
            if (num < 1) {
                throw new Fail("1", "请选择购买数量");
            }
            if (num > spec.get("stock").getAsInt()) {
                throw new Fail("1", "库存不足");
            }
            price = decimal(text(spec, "goodsPrice"));
            countPrice = price.multiply(BigDecimal.valueOf(num));
            presenterIntegral = decimal(text(spec, "presenterIntegral")).multiply(BigDecimal.valueOf(num));
            this.cart = cart;
        }

        /** Whether the goods are delivered to the province. */
        boolean delivered(String provinceId) {
            return !goods.has("noDelivery") || !goods.getAsJsonArray("noDelivery").contains(new JsonPrimitive(provinceId));
        }
    }

    /** A coupon can be used when it has not expired and the goods reach its minimum. */
    private static boolean usable(ShopServer s, JsonObject coupon, BigDecimal total) {
        JsonElement minimum = confirm(s).getAsJsonObject("couponMinimum").get(text(coupon, "couponId"));
        return text(coupon, "couponEndPeriod").compareTo(LocalDateTime.now().format(TIME)) >= 0
                && total.compareTo(minimum == null ? BigDecimal.ZERO : minimum.getAsBigDecimal()) >= 0;
    }

    private static JsonObject couponBean(JsonObject coupon) {
        JsonObject bean = coupon.deepCopy();
        bean.remove("shown");
        bean.remove("state");
        bean.addProperty("couponSettingType", 1);
        bean.addProperty("couponSendType", 1);
        return bean;
    }

    /**
     * The pay service's request for an order of any kind (its orderNum and payPrice), with the subject Alipay
     * shows: the order number, and WeChat's prepay (kept on the order) or Alipay's order text; no more when
     * nothing is left to pay.
     */
    static JsonObject payRequest(ShopServer s, JsonObject order, String payType, String subject) {
        JsonObject reply = new JsonObject();
        reply.add("orderNum", order.get("orderNum"));
        if (decimal(text(order, "payPrice")).signum() == 0) {
            return reply;
        }
        if ("0".equals(payType)) {
            String partner = text(s.data, "wechatPartnerId");
            String prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
            order.addProperty("prepayId", prepayId);
            JsonObject pay = new JsonObject();
            pay.addProperty("prepay_id", prepayId);
            pay.addProperty("partnerid", partner);
            pay.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            pay.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.addProperty("paySign", sign("partnerid=" + partner + "&prepayid=" + prepayId + "&noncestr="
                    + text(pay, "nonceStr") + "&timestamp=" + text(pay, "timeStamp")));
            reply.add("resultPay", pay);
        } else if ("1".equals(payType)) {
            String content = "out_trade_no=" + text(order, "orderNum") + "&total_amount=" + text(order, "payPrice")
                    + "&subject=" + URLEncoder.encode(subject, StandardCharsets.UTF_8);
            reply.addProperty("orderInfo", content + "&sign=" + sign(content));
        }
        return reply;
    }

    /** The shop's signature of a request to a pay service. */
    static String sign(String content) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(content.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A line of the order's discount detail; outIn true adds it to the price. */
    private static void discount(JsonArray discounts, String name, BigDecimal price, boolean outIn) {
        if (price.signum() > 0) {
            JsonObject discount = new JsonObject();
            discount.addProperty("structureName", name);
            discount.addProperty("structurePrice", money(price));
            discount.addProperty("outIn", outIn);
            discounts.add(discount);
        }
    }

    /** Sets the address's fields from the request, as the app sends them. */
    private static void fill(ShopServer s, Call call, JsonObject member, JsonObject address) throws Fail {
        String trueName = call.need("trueName", "请填写收货人姓名").trim();
        String mobPhone = call.need("mobPhone", "请填写手机号码").trim();
        if (!mobPhone.matches("1\\d{10}")) {
            throw new Fail("1", "请正确填写手机号码");
        }
        JsonArray districts = s.data.getAsJsonArray("districts");
        JsonObject area = find(districts, "areaId", call.need("areaId", "请选择所在地区"));
        JsonObject city = area == null ? null : find(districts, "areaId", text(area, "parentId"));
        JsonObject province = city == null ? null : find(districts, "areaId", text(city, "parentId"));
        if (province == null || !text(city, "areaId").equals(call.param("cityId")) || !text(province, "areaId").equals(call.param("provinceId"))) {
            throw new Fail("1", "请选择所在地区");
        }
        String areaInfo = call.need("areaInfo", "请填写详细地址").trim();
        boolean isDefault = "true".equals(call.param("isDefault"));
        if (isDefault) {
            for (JsonObject other : addresses(s, member)) {
                other.addProperty("isDefault", false);
            }
        }
        address.addProperty("trueName", trueName);
        address.addProperty("mobPhone", mobPhone);
        address.addProperty("address", call.param("address").trim());
        address.addProperty("areaInfo", areaInfo);
        address.add("provinceId", province.get("areaId"));
        address.add("cityId", city.get("areaId"));
        address.add("areaId", area.get("areaId"));
        address.add("provinceName", province.get("areaName"));
        address.add("cityName", city.get("areaName"));
        address.add("regionName", area.get("areaName"));
        address.addProperty("isDefault", isDefault);
    }

    /** The member's addresses, the default one first. */
    private static List<JsonObject> addresses(ShopServer s, JsonObject member) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : s.data.getAsJsonArray("addresses")) {
            JsonObject address = element.getAsJsonObject();
            if (text(address, "memberId").equals(text(member, "memberId"))) {
                if (address.get("isDefault").getAsBoolean()) {
                    mine.add(0, address);
                } else {
                    mine.add(address);
                }
            }
        }
        return mine;
    }

    private static JsonObject address(ShopServer s, JsonObject member, String id) throws Fail {
        JsonObject address = find(s.data.getAsJsonArray("addresses"), "id", id);
        if (address == null || !text(address, "memberId").equals(text(member, "memberId"))) {
            throw new Fail("1", "收货地址不存在");
        }
        return address;
    }

    private static JsonObject order(ShopServer s, JsonObject member, String orderNum) throws Fail {
        JsonObject order = find(s.data.getAsJsonArray("orders"), "orderNum", orderNum);
        if (order == null || !text(order, "memberId").equals(text(member, "memberId"))) {
            throw new Fail("1", "订单不存在");
        }
        return order;
    }

    private static JsonObject confirm(ShopServer s) {
        return s.data.getAsJsonObject("confirm");
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static BigDecimal decimal(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
