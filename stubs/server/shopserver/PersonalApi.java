/*
 * Stand-in for the shop server's personal-centre paths: the share poster, messages by
 * type, fans (the members whose recommender is the member), good-bean records, collected goods, coupons by
 * state, the bank card (lookup by card number, binding, changing, unbinding) and withdrawing the good beans
 * (ID card pictures, the application for personal invoicing, the pay password, records, details and
 * revoking). Their data lives under the "personal" key of shop.json, each item under its member's mobile;
 * the balance is the member's balaBean. A member's isOpenKP says whether personal invoicing is open to it,
 * its isPass is that review (-1 or none: not applied, 0 in review, 1 passed with the company being opened,
 * 2 or 4 failed, 3 passed), its kpCompany the company its personal invoices are made out to (shown with
 * what it invoiced this year), and its isTypeShow, isSeckill and typeInfo (the personal centre's open and
 * privileges strip, its seckill shortcuts and privilege text) go out with the member info.
 */
package shopserver;

import static shopserver.ShopServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import shopserver.ShopServer.Call;
import shopserver.ShopServer.Fail;

class PersonalApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] APPLY_TYPES = {"XFS提现", "邮寄开票提现", "个人开票提现"};

    void routes(ShopServer s) {
        JsonObject data = s.data.getAsJsonObject("personal");

        // The member's share poster, a picture made once from the member's share code and then kept.
        s.route("account/getMemberSharePoster", call -> {
            JsonObject member = call.member();
            JsonObject posters = data.getAsJsonObject("posters");
            if (!posters.has(mobile(member))) {
                posters.addProperty(mobile(member), s.saveFile("poster.png", poster(mobile(member))));
            }
            JsonObject reply = new JsonObject();
            reply.add("memberShare", posters.get(mobile(member)));
            return reply;
        });

        // One row per message type with its latest message; a type is read when all its messages are.
        s.route("msg/mallmsglist", call -> {
            JsonObject member = call.member();
            JsonArray types = new JsonArray();
            for (Map.Entry<String, JsonElement> type : data.getAsJsonObject("messageTypes").entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("parentType", type.getKey());
                row.add("alertMesg", type.getValue());
                boolean read = true;
                for (JsonObject message : mine(data, "messages", member)) {
                    if (text(message, "parentType").equals(type.getKey())) {
                        row.add("content", message.get("content"));
                        row.add("time", message.get("createTime"));
                        read &= message.get("read").getAsBoolean();
                    }
                }
                row.addProperty("isRead", read);
                types.add(row);
            }
            JsonObject reply = new JsonObject();
            reply.add("msgArray", types);
            return reply;
        });
        // The messages of a type, newest first; the ones shown become read.
        s.route("msg/msgshow", call -> {
            String type = call.need("parentType", "消息类型不能为空");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject message : mine(data, "messages", call.member())) {
                if (text(message, "parentType").equals(type)) {
                    list.add(0, message);
                }
            }
            JsonObject reply = page(call, list, "resultArray");
            for (JsonElement message : reply.getAsJsonArray("resultArray")) {
                message.getAsJsonObject().remove("read");
            }
            for (JsonObject message : shown(call, list)) {
                message.addProperty("read", true);
            }
            return reply;
        });

        // The member's recommender and the members who signed up with the member's share code.
        s.route("account/getMemberFans", call -> {
            JsonObject member = call.member();
            List<JsonObject> fans = new ArrayList<>();
            for (JsonElement m : AccountApi.members(s)) {
                if (text(m.getAsJsonObject(), "recommender").equals(mobile(member))) {
                    JsonObject fan = new JsonObject();
                    fan.add("nickName", m.getAsJsonObject().get("nickName"));
                    fan.add("avatar", m.getAsJsonObject().get("avatar"));
                    fan.addProperty("account", masked(mobile(m.getAsJsonObject())));
                    fan.addProperty("showAccount", mobile(m.getAsJsonObject()));
                    fan.addProperty("showName", "我的粉丝");
                    fan.addProperty("registerTime", text(m.getAsJsonObject(), "registerTime"));
                    fan.addProperty("type", text(m.getAsJsonObject(), "type"));
                    fan.addProperty("typeName", typeName(s, m.getAsJsonObject()));
                    fans.add(fan);
                }
            }
            JsonObject reply = page(call, fans, "memberJuniorVos");
            reply.addProperty("fansCount", String.valueOf(fans.size()));
            JsonObject up = AccountApi.find(s, "mobile", text(member, "recommender"));
            reply.addProperty("upNickName", up == null ? "" : text(up, "nickName"));
            reply.addProperty("upAvatar", up == null ? "" : text(up, "avatar"));
            reply.addProperty("upAccount", up == null ? "" : masked(mobile(up)));
            reply.addProperty("upShowName", up == null ? "暂无推荐人" : "我的推荐人");
            reply.addProperty("upType", up == null ? "" : text(up, "type"));
            reply.addProperty("upTypeName", up == null ? "" : typeName(s, up));
            return reply;
        });

        // The bean records of the balance (parentType 1) or of the incoming beans (4), newest first.
        s.route("wallet/balaBeanDetail", call -> {
            JsonObject member = call.member();
            String type = call.need("parentType", "类型不能为空");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject record : mine(data, "beanRecords", member)) {
                if (text(record, "parentType").equals(type)) {
                    list.add(0, record);
                }
            }
            JsonObject reply = page(call, list, "resultArry");
            reply.addProperty("balaBean", text(member, "4".equals(type) ? "balaWait" : "balaBean"));
            return reply;
        });

        // The member's collected goods.
        s.route("goods/showMemberGoods", call -> page(call, mine(data, "collections", call.member()), "gcList"));

        // The member's coupons: 0 unused, 1 used, 2 expired (unused past its end).
        s.route("couponReceive/findCouponReceiveList", call -> {
            String type = call.need("conponType", "优惠券类型不能为空");
            String now = LocalDateTime.now().format(TIME);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement element : call.member().getAsJsonArray("coupons")) {
                JsonObject coupon = element.getAsJsonObject();
                boolean expired = text(coupon, "couponEndPeriod").compareTo(now) < 0;
                String state = "1".equals(text(coupon, "state")) ? "1" : expired ? "2" : "0";
                if (state.equals(type)) {
                    list.add(coupon);
                }
            }
            return page(call, list, "orderList");
        });

        // The bound card, or the member's own details to start binding with.
        s.route("bank/showbank", call -> {
            JsonObject member = call.member();
            JsonObject card = card(data, member);
            JsonObject show = new JsonObject();
            if (card != null) {
                show = card.deepCopy();
                show.remove("mobile");
                show.addProperty("idCardNoNew", text(card, "idCardNo").replaceAll("^(.{4}).*(.{4})$", "$1**********$2"));
                show.addProperty("bankNoNew", "**** **** **** " + text(card, "bankNo").substring(text(card, "bankNo").length() - 4));
                show.add("bankImg", bank(data, text(card, "bankNo")).get("imageUrl"));
            } else {
                show.addProperty("trueName", text(member, "trueName"));
                show.addProperty("phone", mobile(member));
            }
            show.addProperty("isBindBank", card != null);
            show.addProperty("realNameAuth", member.get("realNameAuth").getAsBoolean());
            JsonObject reply = new JsonObject();
            reply.add("showbank", show);
            return reply;
        });
        // The bank of a card number, found by the number's first digits.
        s.route("bank/showreqbank", call -> {
            call.member();
            JsonObject bank = bank(data, cardNo(call.need("cardNo", "请输入银行卡号")));
            if (bank == null) {
                throw new Fail("1", "暂不支持该银行的银行卡");
            }
            JsonObject found = bank.deepCopy();
            found.remove("bin");
            JsonObject reply = new JsonObject();
            reply.add("resultJson", found);
            return reply;
        });
        // Binds a card, or changes the bound one; the member becomes real-name authenticated.
        s.route("bank/bindbank", call -> {
            JsonObject member = call.member();
            String trueName = call.need("trueName", "请输入真实姓名").trim();
            String idCardNo = call.need("idCardNo", "请输入身份证号").trim();
            if (!idCardNo.matches("\\d{17}[0-9Xx]")) {
                throw new Fail("1", "请输入正确的身份证号");
            }
            String bankNo = cardNo(call.need("bankNo", "请输入银行卡号"));
            JsonObject bank = bank(data, bankNo);
            if (bank == null) {
                throw new Fail("1", "暂不支持该银行的银行卡");
            }
            String bankAddress = call.need("bankAddress", "请输入开户支行").trim();
            String phone = call.need("phone", "请输入预留手机号").trim();
            if (!phone.matches("1\\d{10}")) {
                throw new Fail("1", "请输入正确的手机号码");
            }
            JsonObject card = card(data, member);
            if (card == null) {
                card = new JsonObject();
                card.addProperty("id", String.valueOf(nextId(data.getAsJsonArray("bankCards"))));
                card.addProperty("mobile", mobile(member));
                data.getAsJsonArray("bankCards").add(card);
            }
            card.addProperty("trueName", trueName);
            card.addProperty("idCardNo", idCardNo);
            card.addProperty("phone", phone);
            card.addProperty("bankNo", bankNo);
            card.add("bankId", bank.get("bankId"));
            card.add("bankName", bank.get("bankName"));
            card.addProperty("bankAddress", bankAddress);
            member.addProperty("trueName", trueName);
            member.addProperty("realNameAuth", true);
            return new JsonObject();
        });
        s.route("bank/deletebank", call -> {
            JsonObject member = call.member();
            JsonObject card = card(data, member);
            if (card == null || !text(card, "id").equals(call.param("bankId"))) {
                throw new Fail("1", "该银行卡未绑定");
            }
            data.getAsJsonArray("bankCards").remove(card);
            member.addProperty("realNameAuth", false);
            return new JsonObject();
        });

        // What the withdraw screen shows; code "2" when no card is bound yet.
        s.route("withdraw/withdrawshow", call -> {
            JsonObject member = boundMember(data, call);
            JsonObject rule = data.getAsJsonObject("withdrawRule");
            JsonObject show = new JsonObject();
            show.addProperty("withdraw", money(text(member, "balaBean")));
            show.add("minAmount", rule.get("minAmount"));
            show.add("free", rule.get("free"));
            show.add("fulfillAmount", rule.get("fulfillAmount"));
            show.add("fulfillFee", rule.get("fulfillFee"));
            show.addProperty("isWithdraw", !"0".equals(text(member, "type")));
            show.addProperty("isWithdrawMsg", "普通会员暂不能提现");
            show.addProperty("isTxWeek", withdrawnThisWeek(data, member, 0));
            show.addProperty("isKpTxWeek", withdrawnThisWeek(data, member, 2));
            show.addProperty("isOpenKP", "true".equals(text(member, "isOpenKP")));
            show.addProperty("isPass", invoiceReview(member));
            show.addProperty("xfsCardStatus", idCardStatus(data, member));
            show.add("companyData", rule.get("companyData"));
            // The company the member's personal invoices are made out to, with what it invoiced this year.
            if (member.has("kpCompany")) {
                JsonObject company = member.getAsJsonObject("kpCompany").deepCopy();
                company.addProperty("sumWithdrawals", invoicedThisYear(data, member));
                show.add("kpCompanyData", company);
            }
            show.add("descriptionImg", rule.get("descriptionImg"));
            show.add("billingImg", rule.get("billingImg"));
            return show;
        });
        // The ID card's two sides: kept, and the review starts (status 1).
        s.route("xfs/senCardInfo", call -> {
            JsonObject member = call.member();
            JsonObject card = new JsonObject();
            for (Map.Entry<String, byte[]> file : call.files.entrySet()) {
                String side = file.getKey().substring(0, file.getKey().indexOf('/'));
                if (file.getValue().length > 0 && ("front".equals(side) || "back".equals(side))) {
                    card.addProperty(side, s.saveFile(file.getKey().substring(side.length() + 1), file.getValue()));
                }
            }
            if (!card.has("front") || !card.has("back")) {
                throw new Fail("1", "请上传身份证正反面照片");
            }
            card.addProperty("status", 1);
            data.getAsJsonObject("idCards").add(mobile(member), card);
            return new JsonObject();
        });
        // Applying for personal invoicing: its review starts, unless one runs or has passed.
        s.route("withdraw/submitReview", call -> {
            JsonObject member = boundMember(data, call);
            int review = invoiceReview(member);
            if (!"true".equals(text(member, "isOpenKP")) || review == 0 || review == 1 || review == 3) {
                throw new Fail("1", "暂不能申请个人开票");
            }
            member.addProperty("isPass", 0);
            return new JsonObject();
        });
        s.route("withdraw/confrimWithdraw", call -> {
            JsonObject member = boundMember(data, call);
            JsonObject rule = data.getAsJsonObject("withdrawRule");
            String amountText = call.need("amount", "请输入提现好豆").trim();
            if (!amountText.matches("\\d+(\\.\\d{1,2})?")) {
                throw new Fail("1", "最多只能携带两位小数");
            }
            BigDecimal amount = new BigDecimal(amountText).setScale(2, RoundingMode.HALF_UP);
            BigDecimal balance = new BigDecimal(money(text(member, "balaBean")));
            if ("0".equals(text(member, "type"))) {
                throw new Fail("1", "普通会员暂不能提现");
            }
            if (amount.compareTo(rule.get("minAmount").getAsBigDecimal()) < 0) {
                throw new Fail("1", "最低提现" + rule.get("minAmount").getAsBigDecimal().setScale(2).toPlainString());
            }
            if (amount.compareTo(balance) > 0) {
                throw new Fail("1", "可提现好豆不足");
            }
            // 0: the platform invoices (XFS, after the ID card review, once a week); 1: the member mails an invoice;
            // 2: the member's own invoicing company (after its review, once a week).
            int applyType = number(call.param("applyType"), -1);
            JsonObject express = null;
            if (applyType == 0) {
                if (idCardStatus(data, member) != 2) {
                    throw new Fail("1", "身份证审核通过后才能提现");
                }
                if (withdrawnThisWeek(data, member, 0)) {
                    throw new Fail("1", "七天内只可提现一次");
                }
            } else if (applyType == 2) {
                if (!"true".equals(text(member, "isOpenKP")) || invoiceReview(member) != 3) {
                    throw new Fail("1", "个人开票审核通过后才能提现");
                }
                if (withdrawnThisWeek(data, member, 2)) {
                    throw new Fail("1", "七天内只可提现一次");
                }
            } else if (applyType == 1) {
                String expId = call.need("expId", "请选择物流公司");
                String invExpNum = call.need("invExpNum", "请输入物流单号");
                for (JsonElement e : s.data.getAsJsonObject("refund").getAsJsonArray("expresses")) {
                    if (text(e.getAsJsonObject(), "expId").equals(expId)) {
                        express = e.getAsJsonObject().deepCopy();
                        express.addProperty("invExpNum", invExpNum);
                    }
                }
                if (express == null) {
                    throw new Fail("1", "请选择物流公司");
                }
            } else {
                throw new Fail("1", "暂不支持该提现方式");
            }
            Call check = new Call("wallet/verificationPayPwd", member);
            check.params.put("payPwd", call.need("paymentPW", "请输入支付密码"));
            s.routes.get("wallet/verificationPayPwd").answer(check);

            BigDecimal tax = amount.multiply(rule.get("free").getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP);
            BigDecimal fee = amount.compareTo(rule.get("fulfillAmount").getAsBigDecimal()) <= 0
                    ? rule.get("fulfillFee").getAsBigDecimal() : BigDecimal.ZERO;
            JsonObject record = new JsonObject();
            record.addProperty("id", String.valueOf(nextId(data.getAsJsonArray("withdrawals"))));
            record.addProperty("mobile", mobile(member));
            record.addProperty("applyType", applyType);
            record.addProperty("applyTypeName", APPLY_TYPES[applyType]);
            if (express != null) {
                record.add("invExpNum", express.get("invExpNum"));
                record.add("invExpName", express.get("expressName"));
            }
            record.addProperty("applyAmount", amount.toPlainString());
            record.addProperty("taxAmount", tax.toPlainString());
            record.addProperty("actualAmount", amount.subtract(tax).subtract(fee).setScale(2, RoundingMode.HALF_UP).toPlainString());
            record.addProperty("createTime", LocalDateTime.now().format(TIME));
            status(record, 0);
            data.getAsJsonArray("withdrawals").add(record);
            member.addProperty("balaBean", balance.subtract(amount).toPlainString());
            beanRecord(data, member, "好豆提现", "13", "-" + amount.toPlainString());
            return new JsonObject();
        });
        s.route("withdraw/withdrawList", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject record : mine(data, "withdrawals", call.member())) {
                list.add(0, record);
            }
            return page(call, list, "resultTaxs");
        });
        s.route("withdraw/withdrawDeatis", call -> {
            JsonObject reply = new JsonObject();
            reply.add("witrdDeatis", withdrawal(data, call));
            return reply;
        });
        // Revoking a withdrawal still in review gives the beans back.
        s.route("withdraw/withdrawRevoke", call -> {
            JsonObject record = withdrawal(data, call);
            if (record.get("taxStutas").getAsInt() != 0) {
                throw new Fail("1", "该提现已处理，不能撤销");
            }
            JsonObject member = call.member();
            status(record, -3);
            member.addProperty("balaBean", new BigDecimal(money(text(member, "balaBean")))
                    .add(new BigDecimal(text(record, "applyAmount"))).toPlainString());
            beanRecord(data, member, "提现撤销", "12", "+" + text(record, "applyAmount"));
            return new JsonObject();
        });
    }

    /**
     * The counters of the member info that the personal centre shows as badges: the member's orders
     * waiting for payment, shipping and receipt (the data's "orders") and after-sale requests still running
     * (the data's "refund" "applies").
     */
    static void counters(ShopServer s, JsonObject member, JsonObject info) {
        int[] orders = new int[3];
        for (JsonElement order : s.data.getAsJsonArray("orders")) {
            int state = order.getAsJsonObject().get("orderState").getAsInt();
            // Partly shipped (2) and shipped (3) orders both wait for receipt.
            if (order.getAsJsonObject().get("memberId").equals(member.get("memberId")) && state >= 0 && state < 4) {
                orders[Math.min(state, 2)]++;
            }
        }
        int refunds = 0;
        for (JsonElement apply : s.data.getAsJsonObject("refund").getAsJsonArray("applies")) {
            int state = apply.getAsJsonObject().get("retreatStatus").getAsInt();
            if (apply.getAsJsonObject().get("memberId").equals(member.get("memberId")) && state >= 0 && state != 2) {
                refunds++;
            }
        }
        info.addProperty("notPayCount", orders[0]);
        info.addProperty("notExpressCount", orders[1]);
        info.addProperty("notPendingCount", orders[2]);
        info.addProperty("refundCount", refunds);
    }

    /** The member's items of a list of the personal data, oldest first. */
    private static List<JsonObject> mine(JsonObject data, String list, JsonObject member) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray(list)) {
            if (text(element.getAsJsonObject(), "mobile").equals(mobile(member))) {
                items.add(element.getAsJsonObject());
            }
        }
        return items;
    }

    /** The page the request asks for (pageNo from 1, pageSize), as copies without the owner, and the page count. */
    private static JsonObject page(Call call, List<JsonObject> list, String name) {
        JsonArray items = new JsonArray();
        for (JsonObject item : shown(call, list)) {
            JsonObject copy = item.deepCopy();
            copy.remove("mobile");
            items.add(copy);
        }
        int size = pageSize(call);
        JsonObject reply = new JsonObject();
        reply.add(name, items);
        reply.addProperty("pageTotal", (list.size() + size - 1) / size);
        return reply;
    }

    private static List<JsonObject> shown(Call call, List<JsonObject> list) {
        int size = pageSize(call);
        int from = (Math.max(1, number(call.param("pageNo"), 1)) - 1) * size;
        return list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()));
    }

    private static int pageSize(Call call) {
        return Math.max(1, number(call.param("pageSize"), 10));
    }

    private static int number(String text, int otherwise) {
        return text.matches("\\d{1,6}") ? Integer.parseInt(text) : otherwise;
    }

    private static JsonObject card(JsonObject data, JsonObject member) {
        List<JsonObject> cards = mine(data, "bankCards", member);
        return cards.isEmpty() ? null : cards.get(0);
    }

    /** The bank whose card numbers start with its bin, or null. */
    private static JsonObject bank(JsonObject data, String cardNo) {
        for (JsonElement element : data.getAsJsonArray("banks")) {
            if (cardNo.startsWith(text(element.getAsJsonObject(), "bin"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String cardNo(String text) throws Fail {
        String cardNo = text.replace(" ", "");
        if (!cardNo.matches("\\d{16,19}")) {
            throw new Fail("1", "请输入正确的银行卡号");
        }
        return cardNo;
    }

    /** The logged-in member when a card is bound; else a Fail "2" (the app then opens the binding). */
    private static JsonObject boundMember(JsonObject data, Call call) throws Fail {
        JsonObject member = call.member();
        if (card(data, member) == null) {
            throw new Fail("2", "请先认证绑卡");
        }
        return member;
    }

    /** 0 no pictures yet, 1 in review, 2 passed, 3 failed. */
    private static int idCardStatus(JsonObject data, JsonObject member) {
        JsonObject card = data.getAsJsonObject("idCards").getAsJsonObject(mobile(member));
        return card == null ? 0 : card.get("status").getAsInt();
    }

    /** Whether a withdrawal of the type (0 XFS, 2 personal invoice) not revoked was made in the last seven days. */
    private static boolean withdrawnThisWeek(JsonObject data, JsonObject member, int applyType) {
        String weekAgo = LocalDateTime.now().minusDays(7).format(TIME);
        for (JsonObject record : mine(data, "withdrawals", member)) {
            if (record.get("applyType").getAsInt() == applyType && record.get("taxStutas").getAsInt() != -3
                    && text(record, "createTime").compareTo(weekAgo) > 0) {
                return true;
            }
        }
        return false;
    }

    /** What the member withdrew with its personal invoices this year, revoked ones left out. */
    private static String invoicedThisYear(JsonObject data, JsonObject member) {
        String year = String.valueOf(LocalDateTime.now().getYear());
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject record : mine(data, "withdrawals", member)) {
            if (record.get("applyType").getAsInt() == 2 && record.get("taxStutas").getAsInt() != -3
                    && text(record, "createTime").startsWith(year)) {
                sum = sum.add(new BigDecimal(text(record, "applyAmount")));
            }
        }
        return money(sum.toPlainString());
    }

    /** The member's personal-invoicing review (isPass); -1 when it never applied. */
    private static int invoiceReview(JsonObject member) {
        return text(member, "isPass").isEmpty() ? -1 : member.get("isPass").getAsInt();
    }

    private static JsonObject withdrawal(JsonObject data, Call call) throws Fail {
        String id = call.need("id", "提现记录不存在");
        for (JsonObject record : mine(data, "withdrawals", call.member())) {
            if (text(record, "id").equals(id)) {
                return record;
            }
        }
        throw new Fail("1", "提现记录不存在");
    }

    private static void status(JsonObject record, int status) {
        record.addProperty("taxStutas", status);
        String name;
        switch (status) {
            case 0:
                name = "审核中";
                break;
            case 1:
                name = "打款中";
                break;
            case 2:
                name = "已到账";
                break;
            case -3:
                name = "已撤销";
                break;
            default:
                name = "提现失败";
                break;
        }
        record.addProperty("taxName", name);
    }

    private static void beanRecord(JsonObject data, JsonObject member, String title, String outIn, String content) {
        JsonObject record = new JsonObject();
        record.addProperty("mobile", mobile(member));
        record.addProperty("parentType", "1");
        record.addProperty("title", title);
        record.addProperty("time", LocalDateTime.now().format(TIME));
        record.addProperty("outIn", outIn);
        record.addProperty("content", content);
        data.getAsJsonArray("beanRecords").add(record);
    }

    private static int nextId(JsonArray list) {
        int id = 0;
        for (JsonElement element : list) {
            id = Math.max(id, Integer.parseInt(text(element.getAsJsonObject(), "id")));
        }
        return id + 1;
    }

    private static String money(String text) {
        return new BigDecimal(text.isEmpty() ? "0" : text).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String typeName(ShopServer s, JsonObject member) {
        JsonElement name = s.data.getAsJsonObject("memberTypes").get(text(member, "type"));
        return name == null ? "" : name.getAsString();
    }

    private static String masked(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    private static String mobile(JsonObject member) {
        return text(member, "mobile");
    }

    /** A PNG poster whose blocks are drawn from the share code's digits (no fonts needed). */
    private static byte[] poster(String shareCode) {
        BufferedImage image = new BufferedImage(220, 220, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 220; x++) {
            for (int y = 0; y < 220; y++) {
                int cell = (x / 20) * 11 + y / 20;
                boolean dark = x < 10 || y < 10 || x >= 210 || y >= 210
                        || ((shareCode.charAt(cell % shareCode.length()) - '0') + cell) % 3 == 0;
                image.setRGB(x, y, dark ? 0x222222 : 0xFFFFFF);
            }
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(image, "png", bytes);
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
