/*
 * Stand-in for the shop server's refund paths (jobs J34 and J35): the member's paid orders with the
 * after-sale state of each item (order/orderPayEnd), the after-sale requests by state
 * (order/showApplayRet), applying for a refund of money (applayType "3", a whole order not yet sent),
 * a return of goods with pictures ("0") or an exchange ("1") of one item (order/applayRetGoods), a
 * request's detail (order/showApplayRetDeail), revoking it (order/revokeApplay), the couriers
 * (order/showExpress), the courier and tracking number of goods sent back (order/applyRetExpre) and
 * confirming the receipt of exchanged goods (order/afterSaleUpd). The orders, couriers, return address
 * and requests are the data's "refund". A request's retreatStatus: -2 revoked, -1 refused, 0 applied,
 * 1 accepted (goods to send back), 2 done, 3 goods sent back, 4 new goods sent; the shop's side moves
 * it from 0 to 1, from 3 to 4 or 2, or to -1 (not done here: a test changes the data itself).
 */
package shopserver;

import static shopserver.ShopServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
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
        // The member's orders, newest first, each with its goods and their after-sale state.
        s.route("order/orderPayEnd", call -> {
            JsonObject member = call.member();
            List<JsonObject> orders = new ArrayList<>();
            for (JsonElement order : refund(s).getAsJsonArray("orders")) {
                if (order.getAsJsonObject().get("memberId").equals(member.get("memberId"))) {
                    orders.add(order.getAsJsonObject());
                }
            }
            orders.sort((a, b) -> text(b, "createTime").compareTo(text(a, "createTime")));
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
            for (JsonElement o : refund(s).getAsJsonArray("orders")) {
                if (text(o.getAsJsonObject(), "orderId").equals(call.param("orderId"))
                        && o.getAsJsonObject().get("memberId").equals(member.get("memberId"))) {
                    order = o.getAsJsonObject();
                }
            }
            if (order == null) {
                throw new Fail("1", "订单不存在");
            }
            String type = call.param("applayType");
            String reason = call.need("applyReason", "请选择申请原因").trim();
            JsonObject apply = new JsonObject();
            if ("3".equals(type)) {
                if ("6".equals(text(order, "orderState"))) {
                    throw new Fail("1", "该订单已申请售后");
                }
                if (!"1".equals(text(order, "orderState"))) {
                    throw new Fail("1", "该订单已发货，不能申请退款");
                }
                apply.addProperty("opId", "");
                apply.addProperty("retMode", call.param("retMode"));
                apply.addProperty("prevState", text(order, "orderState"));
                order.addProperty("orderState", "6");
                for (JsonElement goods : order.getAsJsonArray("goods")) {
                    goods.getAsJsonObject().addProperty("orderState", "6");
                }
            } else if ("0".equals(type) || "1".equals(type)) {
                JsonObject goods = null;
                for (JsonElement g : order.getAsJsonArray("goods")) {
                    if (text(g.getAsJsonObject(), "opId").equals(call.param("opId"))) {
                        goods = g.getAsJsonObject();
                    }
                }
                if (goods == null) {
                    throw new Fail("1", "订单中没有该商品");
                }
                int state = Integer.parseInt(text(goods, "orderState"));
                if (goods.get("gift").getAsBoolean() || !goods.get("isReturns").getAsBoolean() || state < 4 || state > 5) {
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
                apply.addProperty("opId", text(goods, "opId"));
                apply.addProperty("prevState", text(goods, "orderState"));
                goods.addProperty("orderState", "6");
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
                for (JsonElement g : orderOf(s, apply).getAsJsonArray("goods")) {
                    if (g.getAsJsonObject().get("gift").getAsBoolean()) {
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
            setState(s, apply, text(apply, "prevState"));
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
            setState(s, apply, "7");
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

    private static JsonObject orderOf(ShopServer s, JsonObject apply) {
        for (JsonElement o : refund(s).getAsJsonArray("orders")) {
            if (text(o.getAsJsonObject(), "orderId").equals(text(apply, "orderId"))) {
                return o.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no order " + text(apply, "orderId"));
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

    /** Puts the request's item (or for a refund of money its order and all its items) in the state. */
    private static void setState(ShopServer s, JsonObject apply, String state) {
        JsonObject order = orderOf(s, apply);
        if ("3".equals(text(apply, "applayType"))) {
            order.addProperty("orderState", state);
        }
        for (JsonElement g : order.getAsJsonArray("goods")) {
            if ("3".equals(text(apply, "applayType")) || text(g.getAsJsonObject(), "opId").equals(text(apply, "opId"))) {
                g.getAsJsonObject().addProperty("orderState", state);
            }
        }
    }

    /** An order as the app reads it: the sums of its items, its items' amounts and state texts. */
    private static JsonObject orderView(ShopServer s, JsonObject order) {
        JsonObject states = refund(s).getAsJsonObject("orderStates");
        JsonObject view = new JsonObject();
        view.add("orderId", order.get("orderId"));
        view.add("createTime", order.get("createTime"));
        view.add("orderState", order.get("orderState"));
        view.add("orderStateMsg", states.get(text(order, "orderState")));
        Map<String, BigDecimal> sums = new java.util.LinkedHashMap<>();
        for (String field : Arrays.asList("goodsNum", "orderAmount", "payPrice", "beanDeduction", "employIntegral", "presenterIntegral")) {
            sums.put(field, BigDecimal.ZERO);
        }
        JsonArray goodsList = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject().deepCopy();
            goods.add("orderId", order.get("orderId"));
            goods.addProperty("orderAmount", new BigDecimal(text(goods, "goodsPrice"))
                    .multiply(new BigDecimal(text(goods, "goodsNum"))).setScale(2).toPlainString());
            goods.add("orderStateMsg", states.get(text(goods, "orderState")));
            for (Map.Entry<String, BigDecimal> sum : sums.entrySet()) {
                sum.setValue(sum.getValue().add(new BigDecimal(text(goods, sum.getKey()))));
            }
            goodsList.add(goods);
        }
        for (Map.Entry<String, BigDecimal> sum : sums.entrySet()) {
            view.addProperty(sum.getKey(), sum.getValue().toPlainString());
        }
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
