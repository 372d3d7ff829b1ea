/*
 * Stand-in for the shop server's paths for the member's orders: the order list by tab with
 * paging, the order detail (the new one by orderId with its goods lines and discount lines, the old one by
 * orderNum with the first goods line), the payment channels (the data's confirm.channels), asking to pay again
 * (the pay service's parameters; the order stays unpaid until the pay service reports it paid), cancelling
 * (the coupon, good beans and points the order took go back to the member), confirming receipt of
 * the order or of one package, the packages of an order and the tracking of one waybill.
 *
 * Orders are the data's "orders" (their shape is in OrderApi's top comment). The states this class gives and
 * reads: 0 waits for payment, 1 for shipping, 2 partly shipped (tracking only), 3 all shipped and waiting for
 * receipt, 4 done, 5 cancelled. An unpaid order whose payEndTime has passed is cancelled when it is read.
 * A shipped order has "packages": [{orderExpressId, lines (ids of its listVos), orderStatus (1 not shipped,
 * 3 on the way, 4 received), expressCode (the carrier's code), shoppingName (the carrier), shoppingCode (the
 * waybill number), tracks [{acceptTime, acceptStation}] newest first}].
 * The list's tabs (its orderState param): 0 unpaid, 1 to ship, 3 to receive (states 2 and 3), 5 done (4).
 * A goods line's goodsState (8 under after-sale, 9 after-sale done) is set by RefundApi's requests; the new detail
 * shows it on the line.
 */
package shopserver;

import static shopserver.ShopServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer.Call;
import shopserver.ShopServer.Fail;

class OrderListApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] STATES = {"待付款", "待发货", "部分发货", "待收货", "已完成", "已取消"};
    private static final Map<Integer, String> PACKAGE_STATES = new HashMap<>();
    private static final Map<String, List<Integer>> TABS = new HashMap<>();

    static {
        PACKAGE_STATES.put(1, "待发货");
        PACKAGE_STATES.put(3, "运输中");
        PACKAGE_STATES.put(4, "已签收");
        TABS.put("0", Arrays.asList(0));
        TABS.put("1", Arrays.asList(1));
        TABS.put("3", Arrays.asList(2, 3));
        TABS.put("5", Arrays.asList(4));
    }

    void routes(ShopServer s) {
        s.route("order/queryOrderList", call -> {
            List<Integer> states = TABS.get(call.param("orderState"));
            if (states == null && !call.param("orderState").isEmpty()) {
                throw new Fail("1", "订单状态有误");
            }
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject order : orders(s, call.member())) {
                if (states == null || states.contains(state(order))) {
                    orders.add(order);
                }
            }
            orders.sort(Comparator.comparing((JsonObject o) -> text(o, "createTime")).reversed());
            int size = Math.max(1, number(call.param("pageSize"), 10));
            int from = Math.min((Math.max(1, number(call.param("pageNo"), 1)) - 1) * size, orders.size());
            JsonArray list = new JsonArray();
            for (JsonObject order : orders.subList(from, Math.min(from + size, orders.size()))) {
                JsonObject row = copy(order, "orderId", "orderNum", "createTime", "payPrice", "commonType");
                row.addProperty("orderState", state(order));
                row.addProperty("orderStateMsg", STATES[state(order)]);
                JsonArray images = new JsonArray();
                int count = 0;
                for (JsonElement line : order.getAsJsonArray("listVos")) {
                    images.add(text(line.getAsJsonObject(), "goodsImage"));
                    count += number(text(line.getAsJsonObject(), "goodsNum"), 0);
                }
                row.add("goodsImages", images);
                row.addProperty("goodsNumMsg", "合计数量：" + count);
                times(row, order);
                list.add(row);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("pageTotal", (orders.size() + size - 1) / size);
            reply.add("orderList", list);
            return reply;
        });

        s.route("order/queryOrderListDetails", call -> {
            JsonObject order = order(s, call, "orderId");
            JsonObject detail = copy(order, "orderId", "orderNum", "commonType", "payType", "payTypeMsg", "payTime",
                    "createTime", "sumPrice", "payPrice", "presenterIntegral", "trueName", "phone", "address");
            detail.addProperty("giftIntegral", text(order, "giftIntegral").isEmpty() ? "0" : text(order, "giftIntegral"));
            head(detail, order);
            JsonArray lines = new JsonArray();
            for (JsonElement element : order.getAsJsonArray("listVos")) {
                JsonObject line = element.getAsJsonObject().deepCopy();
                int goodsState = number(text(line, "goodsState"), 0);
                line.addProperty("orderStateMsg", goodsState == 8 ? "退款中" : goodsState == 9 ? "退款成功" : "");
                lines.add(line);
            }
            detail.add("listVos", lines);
            detail.add("orderDis", order.getAsJsonArray("orderDis").deepCopy());
            JsonObject reply = new JsonObject();
            reply.add("orderDetail", detail);
            return reply;
        });

        // The detail of an order with one goods line: the first line stands for the order.
        s.route("order/findOrderDetail", call -> {
            JsonObject order = order(s, call, "orderNum");
            JsonObject line = order.getAsJsonArray("listVos").get(0).getAsJsonObject();
            JsonObject detail = copy(order, "orderId", "orderNum", "payTypeMsg", "payTime", "createTime", "sumPrice",
                    "couponAmount", "beanDeduction", "orderFee", "payPrice", "presenterIntegral", "trueName", "phone", "address");
            detail.add("employIntegral", order.get("integralDeduction"));
            detail.add("goodsName", line.get("goodsName"));
            detail.add("goodsSpeIntros", line.get("goodsSpeIntro"));
            detail.add("goodsPrice", line.get("goodsPrice"));
            detail.add("goodsNum", line.get("goodsNum"));
            detail.add("goodsImage", line.get("goodsImage"));
            head(detail, order);
            JsonObject reply = new JsonObject();
            reply.add("orderDetail", detail);
            return reply;
        });

        s.route("pay/findPaymentChannel", call -> {
            JsonObject reply = new JsonObject();
            reply.add("channels", s.data.getAsJsonObject("confirm").getAsJsonArray("channels").deepCopy());
            return reply;
        });

        // Asks the pay service again for an unpaid order, as OrderApi's pMemberOrder/unpaidOrderSubmit does; for
        // commonType 1 the WeChat mini program's request. The order stays unpaid until the pay service says so.
        s.route("order/orderPayagain", call -> {
            JsonObject order = order(s, call, "orderNum");
            if (state(order) == 5) {
                throw new Fail("1", "订单已取消，请重新下单");
            }
            if (number(text(order, "commonType"), 0) != 1) {
                return s.routes.get("pMemberOrder/unpaidOrderSubmit").answer(call);
            }
            if (state(order) != 0) {
                throw new Fail("1", "该订单已支付");
            }
            JsonObject request = new JsonObject();
            request.add("orderNum", order.get("orderNum"));
            request.add("payPrice", order.get("payPrice"));
            JsonObject reply = new JsonObject();
            reply.addProperty("shopKey", "shop-" + text(order, "memberId"));
            reply.add("request", request);
            reply.addProperty("sign", OrderApi.sign(request.toString()));
            order.addProperty("payTypeId", "0");
            return reply;
        });

        s.route("order/cancelOrder", call -> {
            JsonObject order = order(s, call, "orderNum");
            if (state(order) != 0) {
                throw new Fail("1", "订单" + STATES[state(order)] + "，不能取消");
            }
            cancel(s, order);
            return new JsonObject();
        });

        // Receipt of one package (expID) or of the whole order (orderNum); the order is done once every
        // package is received.
        s.route("order/confirmReceipt", call -> {
            JsonObject order;
            if (!call.param("expID").isEmpty()) {
                order = null;
                JsonObject parcel = null;
                for (JsonObject o : orders(s, call.member())) {
                    for (JsonObject p : packages(o)) {
                        if (text(p, "orderExpressId").equals(call.param("expID"))) {
                            order = o;
                            parcel = p;
                        }
                    }
                }
                if (parcel == null) {
                    throw new Fail("1", "包裹不存在");
                }
                if (number(text(parcel, "orderStatus"), 0) != 3) {
                    throw new Fail("1", "该包裹" + PACKAGE_STATES.get(number(text(parcel, "orderStatus"), 0)) + "，不能确认收货");
                }
                parcel.addProperty("orderStatus", 4);
            } else {
                order = order(s, call, "orderNum");
                if (state(order) != 3) {
                    throw new Fail("1", "订单" + STATES[state(order)] + "，不能确认收货");
                }
                for (JsonObject p : packages(order)) {
                    p.addProperty("orderStatus", 4);
                }
            }
            boolean all = true;
            for (JsonObject p : packages(order)) {
                all &= number(text(p, "orderStatus"), 0) == 4;
            }
            if (all) {
                state(order, 4);
            }
            return new JsonObject();
        });

        s.route("order/queryOrderExpress", call -> {
            JsonObject order = order(s, call, "orderId");
            JsonArray list = new JsonArray();
            int shipped = 0;
            for (JsonObject p : packages(order)) {
                int status = number(text(p, "orderStatus"), 0);
                JsonObject row = copy(p, "orderExpressId", "shoppingName", "shoppingCode", "expressCode", "orderStatus");
                row.add("orderId", order.get("orderId"));
                row.addProperty("orderStateMsg", PACKAGE_STATES.get(status));
                JsonArray tracks = p.getAsJsonArray("tracks");
                row.addProperty("orderExpress", tracks.size() == 0 ? "" : text(tracks.get(0).getAsJsonObject(), "acceptStation"));
                JsonArray images = new JsonArray();
                for (JsonElement line : order.getAsJsonArray("listVos")) {
                    if (p.getAsJsonArray("lines").contains(line.getAsJsonObject().get("id"))) {
                        images.add(line.getAsJsonObject().get("goodsImage"));
                    }
                }
                row.add("goodsImages", images);
                list.add(row);
                shipped += status == 1 ? 0 : 1;
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("expressStatusMsg", list.size() == 0 ? "暂无包裹信息" : "共" + list.size() + "个包裹，已发出" + shipped + "个");
            reply.add("orderExpressList", list);
            return reply;
        });

        s.route("order/queryOrderExpressDetails", call -> {
            String waybill = call.need("shoppingCode", "运单号不能为空");
            for (JsonObject order : orders(s, call.member())) {
                for (JsonObject p : packages(order)) {
                    if (text(p, "shoppingCode").equals(waybill)
                            && (call.param("expressCode").isEmpty() || text(p, "expressCode").equals(call.param("expressCode")))) {
                        JsonObject reply = new JsonObject();
                        reply.add("com", p.get("shoppingName"));
                        reply.add("condition", p.get("shoppingCode"));
                        reply.add("data", p.getAsJsonArray("tracks").deepCopy());
                        return reply;
                    }
                }
            }
            throw new Fail("1", "未查到该运单的物流信息");
        });
    }

    /** The member's orders; an unpaid order past its payEndTime is cancelled first. */
    private static List<JsonObject> orders(ShopServer s, JsonObject member) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement element : s.data.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (text(order, "memberId").equals(text(member, "memberId"))) {
                if (state(order) == 0 && millis(text(order, "payEndTime")) <= System.currentTimeMillis()) {
                    cancel(s, order);
                }
                orders.add(order);
            }
        }
        return orders;
    }

    /** Cancels the unpaid order and gives the member back the coupon, good beans and points it took. */
    private static void cancel(ShopServer s, JsonObject order) {
        state(order, 5);
        JsonObject member = AccountApi.find(s, "memberId", text(order, "memberId"));
        for (JsonElement coupon : member.getAsJsonArray("coupons")) {
            if (text(coupon.getAsJsonObject(), "id").equals(text(order, "couponReceiveId"))) {
                coupon.getAsJsonObject().addProperty("state", "0");
            }
        }
        member.addProperty("balaBean", decimal(text(member, "balaBean")).add(decimal(text(order, "balaBean"))).setScale(2).toPlainString());
        member.addProperty("integral", decimal(text(member, "integral")).add(decimal(text(order, "employIntegral"))).toPlainString());
    }

    /** The member's order whose field (orderId or orderNum) is the request's param of that name. */
    private static JsonObject order(ShopServer s, Call call, String field) throws Fail {
        String value = call.need(field, "订单号不能为空");
        for (JsonObject order : orders(s, call.member())) {
            if (text(order, field).equals(value)) {
                return order;
            }
        }
        throw new Fail("1", "订单不存在");
    }

    private static List<JsonObject> packages(JsonObject order) {
        List<JsonObject> packages = new ArrayList<>();
        if (order.has("packages")) {
            for (JsonElement p : order.getAsJsonArray("packages")) {
                packages.add(p.getAsJsonObject());
            }
        }
        return packages;
    }

    private static int state(JsonObject order) {
        return number(text(order, "orderState"), 0);
    }

    private static void state(JsonObject order, int state) {
        order.addProperty("orderState", state);
        order.addProperty("orderStateMsg", STATES[state]);
    }

    /** The detail's state, pay deadline and the latest tracking step of its packages (or what it waits for). */
    private static void head(JsonObject detail, JsonObject order) {
        detail.addProperty("orderState", String.valueOf(state(order)));
        detail.addProperty("orderStateMsg", STATES[state(order)]);
        times(detail, order);
        JsonObject latest = null;
        for (JsonObject p : packages(order)) {
            for (JsonElement track : p.getAsJsonArray("tracks")) {
                if (latest == null || text(track.getAsJsonObject(), "acceptTime").compareTo(text(latest, "acceptTime")) > 0) {
                    latest = track.getAsJsonObject();
                }
            }
        }
        String[] waiting = {"等待买家付款", "商家正在备货", "", "", "", "订单已取消"};
        detail.addProperty("expressStatusMsg", latest == null ? waiting[state(order)] : text(latest, "acceptStation"));
        detail.addProperty("expressTime", latest == null ? "" : text(latest, "acceptTime"));
    }

    /** The pay deadline and the server's time, both in milliseconds: the app counts down their difference. */
    private static void times(JsonObject reply, JsonObject order) {
        reply.addProperty("payEndTime", String.valueOf(millis(text(order, "payEndTime"))));
        reply.addProperty("serverTime", String.valueOf(System.currentTimeMillis()));
    }

    private static long millis(String time) {
        if (time.isEmpty()) {
            return 0;
        }
        return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static JsonObject copy(JsonObject from, String... fields) {
        JsonObject to = new JsonObject();
        for (String field : fields) {
            to.add(field, from.get(field));
        }
        return to;
    }

    private static BigDecimal decimal(String text) {
        return new BigDecimal(text.isEmpty() ? "0" : text);
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
