/*
 * Stand-in for the shop server's paths of the main screen, the web screens, the page bridge and scanning.
 * The web pages themselves are the shop's site, which the app only shows in a WebView; of the app's own
 * requests here are asked for the cart count (the newest version is StartApi's) and the payment of a phone bill
 * or a utility bill that a page hands to the bridge (servicePay).
 *
 * Data (shop.json): "carts": {memberId: [{goodsId, goodsSpeId, num, selected}]}, each member's cart (OrderApi
 * orders its selected lines);
 * "recharges": [{orderNum, memberId, kind ("mobile" or "life"), target (the phone or the utility account),
 *     rechargeType, itemID, rechargeAmount, balaBean (the balance used), payPrice (left to pay), payType,
 *     state (0 waits for payment, 1 paid: OrderApi.paid)}], made here.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

import shopserver.ShopServer.Call;
import shopserver.ShopServer.Fail;

class ShellApi {

    void routes(ShopServer s) {
        // The number of goods in the member's cart; a goods id (and its spec id) counts only that goods.
        s.route("pMemberOrder/queryCartNum", call -> {
            JsonObject member = call.member();
            String goodsId = call.param("goodsId");
            String goodsSpeId = call.param("goodsSpeId");
            int goodsNum = 0;
            for (JsonElement element : cart(s, member)) {
                JsonObject line = element.getAsJsonObject();
                if ((goodsId.isEmpty() || goodsId.equals(line.get("goodsId").getAsString()))
                        && (goodsSpeId.isEmpty() || goodsSpeId.equals(line.get("goodsSpeId").getAsString()))) {
                    goodsNum += line.get("num").getAsInt();
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("goodsNum", goodsNum);
            return reply;
        });

        // A bill paid from a page: the balance used comes off at once, the rest waits for the pay channel.
        s.route("recharge/mobilePayBill", call -> recharge(s, call, "mobile", call.need("mobileNo", "请输入充值手机号")));
        s.route("watercoal/lifeRechargepayBill", call -> recharge(s, call, "life", call.need("account", "请输入缴费户号")));
    }

    /** The member's cart lines (an empty cart when the member has none yet). */
    static JsonArray cart(ShopServer s, JsonObject member) {
        if (!s.data.has("carts")) {
            s.data.add("carts", new JsonObject());
        }
        JsonObject carts = s.data.getAsJsonObject("carts");
        String memberId = member.get("memberId").getAsString();
        if (!carts.has(memberId)) {
            carts.add(memberId, new JsonArray());
        }
        return carts.getAsJsonArray(memberId);
    }

    private static JsonObject recharge(ShopServer s, Call call, String kind, String target) throws Fail {
        JsonObject member = call.member();
        BigDecimal amount = decimal(call.need("rechargeAmount", "请选择充值金额"));
        BigDecimal beans = call.param("balaBean").isEmpty() ? BigDecimal.ZERO : decimal(call.param("balaBean"));
        if (amount.signum() <= 0) {
            throw new Fail("1", "请选择充值金额");
        }
        if (beans.signum() < 0 || beans.compareTo(decimal(member.get("balaBean").getAsString())) > 0) {
            throw new Fail("1", "好豆余额不足");
        }
        if (beans.compareTo(amount) > 0) {
            throw new Fail("1", "抵扣金额超过了充值金额");
        }
        BigDecimal payPrice = amount.subtract(beans);
        String payType = call.param("payType");
        if (payPrice.signum() == 0 ? !"-1".equals(payType) : !"0".equals(payType) && !"1".equals(payType)) {
            throw new Fail("1", "请选择支付方式");
        }
        member.addProperty("balaBean", money(decimal(member.get("balaBean").getAsString()).subtract(beans)));

        JsonObject order = new JsonObject();
        order.addProperty("orderNum", "R" + System.currentTimeMillis() + s.data.getAsJsonArray("recharges").size());
        order.add("memberId", member.get("memberId"));
        order.addProperty("kind", kind);
        order.addProperty("target", target);
        order.addProperty("rechargeType", call.param("rechargeType"));
        order.addProperty("itemID", call.param("itemID"));
        order.addProperty("rechargeAmount", money(amount));
        order.addProperty("balaBean", money(beans));
        order.addProperty("payPrice", money(payPrice));
        order.addProperty("payType", payType);
        order.addProperty("state", payPrice.signum() == 0 ? 1 : 0);
        s.data.getAsJsonArray("recharges").add(order);

        // What the pay service needs: WeChat's prepay or Alipay's order text (the services themselves answer unpaid here).
        return OrderApi.payRequest(s, order, payType, target);
    }

    private static BigDecimal decimal(String text) throws Fail {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            throw new Fail("1", "金额格式不正确");
        }
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
