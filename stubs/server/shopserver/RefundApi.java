/*
 * Stand-in for the shop server's refund paths: the member's paid orders with the
 * after-sale state of each item (order/orderPayEnd), the after-sale requests by state
 * (order/showApplayRet), applying for a refund of money (applayType "3", a whole order not yet sent),
 * a return of goods with pictures ("0") or an exchange ("1") of one item (order/applayRetGoods), a
 * request's detail (order/showApplayRetDeail), revoking it (order/revokeApplay), the couriers
 * (order/showExpress), the courier and tracking number of goods sent back (order/applyRetExpre) and
 * confirming the receipt of exchanged goods (order/afterSaleUpd). The orders are the member's paid ones
 * (orderState 1 to 4) of the data's "orders" (their shape is in OrderApi's top comment); an item is a line of
 * their listVos, its opId the line's id. The couriers, return address, state texts and requests are the data's
 * "refund". An order and each line keep one state; the refund screens' numbering ("orderStates") is read from
 * it: a line under after-sale (goodsState 8) is 6, one whose after-sale is done (goodsState 9) 7, a line of a
 * received package or of a done order 4, any other the order's state (1 to ship, 2 partly shipped, 3 shipped);
 * an order is 6 or 7 when all its lines are, else 5 when done (4), else its state. A request puts its line, or
 * for a refund of money every line of the order, in goodsState 8; revoking puts it back to 0, a finished
 * exchange to 9. A request's retreatStatus: -2 revoked, -1 refused, 0 applied,
 * 1 accepted (goods to send back), 2 done, 3 goods sent back, 4 new goods sent; the shop's side moves
 * it from 0 to 1, from 3 to 4 or 2, or to -1 (not done here: a test changes the data itself).
 */
package shopserver;

import static shopserver.ShopServer.find;
import static shopserver.ShopServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import shopserver.ShopServer.Call;
import shopserver.ShopServer.Fail;

class RefundApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final List<Integer> PENDING = Arrays.asList(0, 1, 3, 4);

    void routes(ShopServer s) {
        // The member's paid orders, newest first, each with its goods and their after-sale state.
        s.route("order/orderPayEnd", call -> {
            JsonObject member = call.member();
            List<JsonObject> orders = orders(s, member);
            JsonArray data = new JsonArray();
            for (JsonObject order : page(call, orders)) {
                data.add(orderView(s, order));
            }
            return pageReply(call, data, orders.size(), pending(s, member));
        });

        // The member's requests, newest first: returnSatus 0 those still running, 1 those ended.
        s.route("order/showApplayRet", call -> {
            JsonObject member = call.member();
            boolean running = "0".equals(call.param("returnSatus"));
            List<JsonObject> applies = applies(s, member, a -> PENDING.contains(status(a)) == running);
            JsonArray data = new JsonArray();
            for (JsonObject apply : page(call, applies)) {
                JsonObject goods = goodsOf(s, apply);
                JsonObject item = new JsonObject();
                item.add("id", apply.get("id"));
                item.add("applayType", apply.get("applayType"));
                item.addProperty("retreatStatus", String.valueOf(status(apply)));
                item.add("createTime", apply.get("applyTime"));
                item.addProperty("orderStateMsg", stateMsg(apply));
                item.add("goodsName", goods.get("goodsName"));
                item.add("goodsSpeIntro", goods.get("goodsSpeIntro"));
                item.add("goodsPrice", goods.get("goodsPrice"));
                item.add("goodsNum", goods.get("goodsNum"));
                item.add("goodsImage", goods.get("goodsImage"));
                item.add("payPrice", goods.get("payPrice"));
                data.add(item);
            }
            return pageReply(call, data, applies.size(), pending(s, member));
        });

        s.route("order/applayRetGoods", call -> {
            JsonObject member = call.member();
            JsonObject order = null;
            for (JsonObject o : orders(s, member)) {
                if (text(o, "orderId").equals(call.param("orderId"))) {
                    order = o;
                }
            }
            if (order == null) {
                throw new Fail("1", "订单不存在");
            }
            String type = call.param("applayType");
            String reason = call.need("applyReason", "请选择申请原因").trim();
            JsonObject apply = new JsonObject();
            if ("3".equals(type)) {
                if (orderState(order) >= 6) {
                    throw new Fail("1", "该订单已申请售后");
                }
                if (order.get("orderState").getAsInt() != 1) {
                    throw new Fail("1", "该订单已发货，不能申请退款");
                }
                apply.addProperty("opId", "");
                apply.addProperty("retMode", call.param("retMode"));
            } else if ("0".equals(type) || "1".equals(type)) {
                JsonObject goods = find(order.getAsJsonArray("listVos"), "id", call.param("opId"));
                if (goods == null) {
                    throw new Fail("1", "订单中没有该商品");
                }
                int state = lineState(order, goods);
                if (goods.get("isGift").getAsBoolean() || !goods.get("isReturns").getAsBoolean() || state < 4 || state > 5) {
                    throw new Fail("1", "该商品不支持退换货");
                }
                if (goods.get("0".equals(type) ? "type" : "htype").getAsInt() != 0) {
                    throw new Fail("1", "0".equals(type) ? "已超过规定的退货时间" : "已超过规定的换货时间");
                }
                if ("0".equals(type)) {
                    if (!Arrays.asList("0", "1").contains(call.param("retMode"))) {
                        throw new Fail("1", "请选择退回方式");
                    }
                    apply.addProperty("retMode", call.param("retMode"));
                } else {
                    call.need("applyExplain", "请填写更换货物的规格");
                    apply.addProperty("retMode", "");
                }
                apply.addProperty("opId", text(goods, "id"));
            } else {
                throw new Fail("1", "请选择服务类型");
            }
            JsonArray vouchers = new JsonArray();
            for (Map.Entry<String, byte[]> file : call.files.entrySet()) {
                if (file.getKey().startsWith("retreatVoucher/") && file.getValue().length > 0) {
                    vouchers.add(s.saveFile(file.getKey().substring("retreatVoucher/".length()), file.getValue()));
                }
            }
            JsonArray all = refund(s).getAsJsonArray("applies");
            int id = 0;
            for (JsonElement a : all) {
                id = Math.max(id, Integer.parseInt(text(a.getAsJsonObject(), "id")));
            }
            LocalDateTime now = LocalDateTime.now();
            apply.addProperty("id", String.valueOf(id + 1));
            apply.add("memberId", member.get("memberId"));
            apply.add("orderId", order.get("orderId"));
            apply.addProperty("applayType", type);
            apply.addProperty("retreatStatus", 0);
            apply.addProperty("applyReason", reason);
            apply.addProperty("applyExplain", call.param("applyExplain").trim());
            apply.addProperty("applyTime", now.format(TIME));
            apply.addProperty("orderNum", ("1".equals(type) ? "TH" : "TK") + now.format(DateTimeFormatter.ofPattern("yyyyMMdd"))
                    + String.format("%04d", id + 1));
            apply.addProperty("retReason", "");
            apply.add("vouchers", vouchers);
            all.add(apply);
            setState(s, apply, 8);
            JsonObject reply = new JsonObject();
            reply.add("id", apply.get("id"));
            return reply;
        });

        s.route("order/showApplayRetDeail", call -> {
            JsonObject apply = apply(s, call);
            JsonObject goods = goodsOf(s, apply);
            JsonObject vo = new JsonObject();
            vo.addProperty("retreatStatus", status(apply));
            vo.addProperty("orderStateMsg", stateMsg(apply));
            for (String field : Arrays.asList("retReason", "retMode", "applyReason", "applyExplain", "applyTime", "orderNum")) {
                vo.add(field, apply.get(field));
            }
            for (String field : Arrays.asList("goodsImage", "goodsName", "goodsNum", "payPrice", "beanDeduction", "employIntegral")) {
                vo.add(field, goods.get(field));
            }
            JsonObject reply = new JsonObject();
            reply.add("returnApplayVo", vo);
            if (!"3".equals(text(apply, "applayType"))) {
                reply.add("retAddressInfo", refund(s).get("address"));
            }
            // A returned item's order gifts go back with it.
            List<String> gifts = new ArrayList<>();
            if ("0".equals(text(apply, "applayType"))) {
                for (JsonElement g : orderOf(s, apply).getAsJsonArray("listVos")) {
                    if (g.getAsJsonObject().get("isGift").getAsBoolean()) {
                        gifts.add(text(g.getAsJsonObject(), "goodsName") + "×" + text(g.getAsJsonObject(), "goodsNum"));
                    }
                }
            }
            reply.addProperty("retGive", String.join("，", gifts));
            return reply;
        });

        s.route("order/revokeApplay", call -> {
            JsonObject apply = apply(s, call);
            if (status(apply) != 0) {
                throw new Fail("1", "商家已处理，不能撤销申请");
            }
            apply.addProperty("retreatStatus", -2);
            setState(s, apply, 0);
            return new JsonObject();
        });

        s.route("order/showExpress", call -> {
            JsonObject reply = new JsonObject();
            reply.add("showExpress", refund(s).get("expresses"));
            return reply;
        });

        s.route("order/applyRetExpre", call -> {
            JsonObject apply = apply(s, call);
            if (status(apply) != 1 || "3".equals(text(apply, "applayType"))) {
                throw new Fail("1", "当前状态不能填写物流信息");
            }
            JsonObject express = null;
            for (JsonElement e : refund(s).getAsJsonArray("expresses")) {
                if (text(e.getAsJsonObject(), "expId").equals(call.param("expId"))) {
                    express = e.getAsJsonObject();
                }
            }
            if (express == null) {
                throw new Fail("1", "请选择物流公司");
            }
            String number = call.need("retApplayNum", "请输入物流单号").trim();
            if (!number.matches("[A-Za-z0-9]{8,}")) {
                throw new Fail("1", "请输入正确的物流单号");
            }
            apply.add("expId", express.get("expId"));
            apply.add("expressName", express.get("expressName"));
            apply.addProperty("retApplayNum", number);
            apply.addProperty("retreatStatus", 3);
            return new JsonObject();
        });

        // The member has received the goods sent for an exchange: the exchange is done.
        s.route("order/afterSaleUpd", call -> {
            JsonObject apply = apply(s, call);
            if (!"1".equals(text(apply, "applayType")) || status(apply) != 4) {
                throw new Fail("1", "商家尚未发货，不能确认收货");
            }
            apply.addProperty("retreatStatus", 2);
            setState(s, apply, 9);
            return new JsonObject();
        });
    }

    private static JsonObject refund(ShopServer s) {
        return s.data.getAsJsonObject("refund");
    }

    private static int status(JsonObject apply) {
        return apply.get("retreatStatus").getAsInt();
    }

    /** The member's requests that pass the test, newest first. */
    private static List<JsonObject> applies(ShopServer s, JsonObject member, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement a : refund(s).getAsJsonArray("applies")) {
            if (a.getAsJsonObject().get("memberId").equals(member.get("memberId")) && test.test(a.getAsJsonObject())) {
                list.add(0, a.getAsJsonObject());
            }
        }
        return list;
    }

    private static int pending(ShopServer s, JsonObject member) {
        return applies(s, member, a -> PENDING.contains(status(a))).size();
    }

    /** The member's request named by the param id, or a Fail. */
    private static JsonObject apply(ShopServer s, Call call) throws Fail {
        JsonObject member = call.member();
        for (JsonObject a : applies(s, member, a -> text(a, "id").equals(call.param("id")))) {
            return a;
        }
        throw new Fail("1", "售后申请不存在");
    }

    /** The member's paid orders, newest first. */
    private static List<JsonObject> orders(ShopServer s, JsonObject member) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement order : s.data.getAsJsonArray("orders")) {
            int state = order.getAsJsonObject().get("orderState").getAsInt();
            if (order.getAsJsonObject().get("memberId").equals(member.get("memberId")) && state >= 1 && state <= 4) {
                orders.add(order.getAsJsonObject());
            }
        }
        orders.sort((a, b) -> text(b, "createTime").compareTo(text(a, "createTime")));
        return orders;
    }

    private static JsonObject orderOf(ShopServer s, JsonObject apply) {
        JsonObject order = find(s.data.getAsJsonArray("orders"), "orderId", text(apply, "orderId"));
        if (order == null) {
            throw new IllegalStateException("no order " + text(apply, "orderId"));
        }
        return order;
    }

    /** The request's item, or for a refund of money the whole order as one item. */
    private static JsonObject goodsOf(ShopServer s, JsonObject apply) {
        JsonObject order = orderView(s, orderOf(s, apply));
        for (JsonElement g : order.getAsJsonArray("orderGoods")) {
            if (text(g.getAsJsonObject(), "opId").equals(text(apply, "opId"))) {
                return g.getAsJsonObject();
            }
        }
        JsonObject first = order.getAsJsonArray("orderGoods").get(0).getAsJsonObject();
        JsonObject whole = order.deepCopy();
        whole.add("goodsName", first.get("goodsName"));
        whole.add("goodsSpeIntro", first.get("goodsSpeIntro"));
        whole.add("goodsPrice", first.get("goodsPrice"));
        whole.add("goodsImage", first.get("goodsImage"));
        return whole;
    }

    /** Puts the request's line (or for a refund of money every line of its order) in the goodsState. */
    private static void setState(ShopServer s, JsonObject apply, int goodsState) {
        for (JsonElement g : orderOf(s, apply).getAsJsonArray("listVos")) {
            if ("3".equals(text(apply, "applayType")) || text(g.getAsJsonObject(), "id").equals(text(apply, "opId"))) {
                g.getAsJsonObject().addProperty("goodsState", goodsState);
            }
        }
    }

    /** The line's state in the refund screens' numbering (see the top). */
    private static int lineState(JsonObject order, JsonObject line) {
        int goodsState = line.get("goodsState").getAsInt();
        if (goodsState == 8 || goodsState == 9) {
            return goodsState - 2;
        }
        int state = order.get("orderState").getAsInt();
        if (order.has("packages")) {
            for (JsonElement p : order.getAsJsonArray("packages")) {
                if (p.getAsJsonObject().getAsJsonArray("lines").contains(line.get("id")) && p.getAsJsonObject().get("orderStatus").getAsInt() == 4) {
                    state = 4;
                }
            }
        }
        return state;
    }

    /** The order's state in the refund screens' numbering (see the top). */
    private static int orderState(JsonObject order) {
        boolean afterSale = true;
        boolean afterSaleDone = true;
        for (JsonElement line : order.getAsJsonArray("listVos")) {
            afterSale &= lineState(order, line.getAsJsonObject()) == 6;
            afterSaleDone &= lineState(order, line.getAsJsonObject()) == 7;
        }
        int state = order.get("orderState").getAsInt();
        return afterSale ? 6 : afterSaleDone ? 7 : state == 4 ? 5 : state;
    }

    /** An order as the app reads it: its amounts, its lines' amounts, the states and their texts. */
    private static JsonObject orderView(ShopServer s, JsonObject order) {
        JsonObject states = refund(s).getAsJsonObject("orderStates");
        JsonObject view = new JsonObject();
        for (String field : Arrays.asList("orderId", "createTime", "payPrice", "beanDeduction", "employIntegral", "presenterIntegral")) {
            view.add(field, order.get(field));
        }
        view.addProperty("orderState", String.valueOf(orderState(order)));
        view.add("orderStateMsg", states.get(String.valueOf(orderState(order))));
        view.add("orderAmount", order.get("sumPrice"));
        int goodsNum = 0;
        JsonArray goodsList = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("listVos")) {
            JsonObject goods = element.getAsJsonObject().deepCopy();
            goods.add("orderId", order.get("orderId"));
            goods.add("opId", goods.get("id"));
            goods.add("gift", goods.get("isGift"));
            goods.add("orderAmount", goods.get("sumPrice"));
            goods.addProperty("orderState", String.valueOf(lineState(order, goods)));
            goods.add("orderStateMsg", states.get(String.valueOf(lineState(order, goods))));
            goodsNum += Integer.parseInt(text(goods, "goodsNum"));
            goodsList.add(goods);
        }
        view.addProperty("goodsNum", String.valueOf(goodsNum));
        view.add("orderGoods", goodsList);
        return view;
    }

    /** The page the params pageNo and pageSize name. */
    private static List<JsonObject> page(Call call, List<JsonObject> list) {
        int size = Math.max(1, Integer.parseInt(call.param("pageSize").isEmpty() ? "10" : call.param("pageSize")));
        int from = (Math.max(1, Integer.parseInt(call.param("pageNo").isEmpty() ? "1" : call.param("pageNo"))) - 1) * size;
        return list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()));
    }

    private static JsonObject pageReply(Call call, JsonArray data, int total, int countNum) {
        int size = Math.max(1, Integer.parseInt(call.param("pageSize").isEmpty() ? "10" : call.param("pageSize")));
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        reply.addProperty("pageTotal", (total + size - 1) / size);
        reply.addProperty("countNum", countNum);
        return reply;
    }

    /** The request's state as the member reads it. */
    private static String stateMsg(JsonObject apply) {
        String type = text(apply, "applayType");
        switch (status(apply)) {
            case -2:
                return "已撤销";
            case -1:
                return "审核未通过";
            case 0:
                return "待审核";
            case 1:
                return "3".equals(type) ? "退款中" : "待寄回商品";
            case 2:
                return "1".equals(type) ? "换货完成" : "退款成功";
            case 3:
                return "商家处理中";
            default:
                return "商家已发货";
        }
    }
}
