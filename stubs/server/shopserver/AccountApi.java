/*
 * Stand-in for the shop server's account paths: the AES key and IV that the app encrypts passwords
 * with, SMS codes (printed to the log, as no SMS can be sent; kept in the data's "smsCodes"), sign-up
 * with a recommender's share code (the recommender's mobile), log-in by password, SMS code or WeChat
 * (a code "wx-<openid>" names a user of the data's "wechatUsers") with phone binding, log-out, member
 * info, the login and pay passwords, nickname and avatar, and closing the account (the app posts it to
 * the bare API prefix). Members are the JsonObjects of the data's "members".
 */
package shopserver;

import static shopserver.ShopServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import shopserver.ShopServer.Call;
import shopserver.ShopServer.Fail;

class AccountApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Every key handed out with its IV, oldest first: the app sends passwords encrypted with one of them. */
    private final Map<String, String> keys = new LinkedHashMap<>();
    private final Random random = new Random();

    void routes(ShopServer s) {
        s.route("getAesKeyIv", call -> {
            String aesKey = randomText(16);
            String aesIv = randomText(16);
            keys.put(aesKey, aesIv);
            JsonObject reply = new JsonObject();
            reply.addProperty("aesKey", aesKey);
            reply.addProperty("aesIv", aesIv);
            return reply;
        });

        s.route("account/signMobileCode", call -> {
            String mobile = mobile(call);
            if (find(s, "mobile", mobile) != null) {
                throw new Fail("1", "该手机号已注册");
            }
            return sendCode(s, mobile);
        });
        s.route("account/loginMobileCode", call -> sendCode(s, registered(s, call).get("mobile").getAsString()));
        s.route("account/getMobileCode", call -> sendCode(s, registered(s, call).get("mobile").getAsString()));
        s.route("checkMobile", call -> {
            registered(s, call);
            return new JsonObject();
        });

        s.route("memberregistered", call -> {
            String mobile = mobile(call);
            if (find(s, "mobile", mobile) != null) {
                throw new Fail("1", "该手机号已注册");
            }
            String sCode = call.param("sCode").trim();
            if (!sCode.isEmpty() && find(s, "mobile", sCode) == null) {
                throw new Fail("1", "推荐码不存在");
            }
            String password = loginPassword(decrypt(call.need("password", "请输入密码")));
            checkCode(s, call, mobile);
            int memberId = 1000;
            for (JsonElement m : members(s)) {
                memberId = Math.max(memberId, m.getAsJsonObject().get("memberId").getAsInt());
            }
            JsonObject member = new JsonObject();
            member.addProperty("memberId", memberId + 1);
            member.addProperty("secMemberId", String.valueOf(memberId + 1));
            member.addProperty("mobile", mobile);
            member.addProperty("account", mobile);
            member.addProperty("password", password);
            member.addProperty("nickName", "");
            member.addProperty("avatar", "");
            member.addProperty("type", "0");
            member.addProperty("balaBean", "0");
            member.addProperty("balaWait", "0");
            member.addProperty("realNameAuth", false);
            if (!sCode.isEmpty()) {
                member.addProperty("recommender", sCode);
            }
            member.add("coupons", new JsonArray());
            members(s).add(member);
            int given = giveSignUpCoupons(s, member);
            JsonObject reply = new JsonObject();
            reply.addProperty("imageUrl", given > 0 ? s.data.get("signUpCouponImage").getAsString() : "");
            return reply;
        });

        s.route("loginCheck", call -> {
            JsonObject member = find(s, "mobile", call.need("account", "请输入手机号码").trim());
            if (member == null) {
                throw new Fail("2", "该账号未注册，请先注册");
            }
            if (!decrypt(call.need("password", "请输入密码")).equals(text(member, "password"))) {
                throw new Fail("1", "账号或密码错误");
            }
            return loginReply(s, member);
        });
        s.route("mobileLogin", call -> {
            JsonObject member = registered(s, call);
            checkCode(s, call, text(member, "mobile"));
            return loginReply(s, member);
        });
        s.route("wechat/wxWebLogin", call -> {
            String code = call.need("code", "微信授权失败");
            JsonObject wxUser = code.startsWith("wx-") ? ShopServer.find(s.data.getAsJsonArray("wechatUsers"), "openid", code.substring(3)) : null;
            if (wxUser == null) {
                throw new Fail("1", "微信授权失败，请重试");
            }
            JsonObject member = find(s, "openid", text(wxUser, "openid"));
            if (member != null) {
                return loginReply(s, member);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("sessionId", "");
            reply.add("wxUserInfo", wxUser.deepCopy());
            return reply;
        });
        s.route("wechat/weixinBindMobile", call -> {
            String openid = call.need("openid", "微信授权失败");
            if (ShopServer.find(s.data.getAsJsonArray("wechatUsers"), "openid", openid) == null) {
                throw new Fail("1", "微信授权失败，请重试");
            }
            JsonObject member = registered(s, call);
            if (member.has("openid") && !text(member, "openid").equals(openid)) {
                throw new Fail("2", "该手机号已绑定其他微信");
            }
            JsonObject bound = find(s, "openid", openid);
            if (bound != null && bound != member) {
                throw new Fail("1", "该微信已绑定其他手机号");
            }
            checkCode(s, call, text(member, "mobile"));
            member.addProperty("openid", openid);
            if (text(member, "nickName").isEmpty()) {
                member.addProperty("nickName", call.param("nickname"));
            }
            if (text(member, "avatar").isEmpty()) {
                member.addProperty("avatar", call.param("headimgurl"));
            }
            return loginReply(s, member);
        });

        s.route("logout", call -> {
            s.logout(call.member());
            return new JsonObject();
        });
        s.route("account/getMemberinfo", call -> {
            JsonObject reply = new JsonObject();
            reply.add("memberinfo", memberinfo(s, call.member()));
            return reply;
        });

        s.route("account/forgotThePwd", call -> {
            JsonObject member = registered(s, call);
            String password = loginPassword(newPassword(call));
            checkCode(s, call, text(member, "mobile"));
            member.addProperty("password", password);
            return new JsonObject();
        });
        s.route("account/forgetPayPassword", call -> {
            JsonObject member = call.member();
            if (!mobile(call).equals(text(member, "mobile"))) {
                throw new Fail("1", "手机号与当前账号不一致");
            }
            String password = payPassword(newPassword(call));
            checkCode(s, call, text(member, "mobile"));
            member.addProperty("payPassword", password);
            return new JsonObject();
        });
        s.route("account/updateLoginPassword", call -> {
            JsonObject member = call.member();
            if (!matches(text(member, "password"), call.need("oldPwd", "请输入原密码"))) {
                throw new Fail("1", "原密码错误");
            }
            member.addProperty("password", loginPassword(newPassword(call)));
            s.logout(member);
            return new JsonObject();
        });
        s.route("account/updatePayPassword", call -> {
            JsonObject member = payMember(call);
            if (!matches(text(member, "payPassword"), call.need("oldPwd", "请输入原支付密码"))) {
                throw new Fail("1", "原支付密码错误");
            }
            member.addProperty("payPassword", payPassword(newPassword(call)));
            return new JsonObject();
        });
        s.route("account/addPayPassword", call -> {
            JsonObject member = call.member();
            member.addProperty("payPassword", payPassword(decrypt(call.need("payPwd", "请输入支付密码"))));
            return new JsonObject();
        });
        s.route("wallet/verificationPayPwd", call -> {
            JsonObject member = payMember(call);
            if (!decrypt(call.need("payPwd", "请输入支付密码")).equals(text(member, "payPassword"))) {
                throw new Fail("1", "支付密码错误");
            }
            return new JsonObject();
        });

        s.route("account/setNickname", call -> {
            call.member().addProperty("nickName", call.need("nickName", "请输入昵称").trim());
            return new JsonObject();
        });
        s.route("account/setAvatar", call -> {
            JsonObject member = call.member();
            for (Map.Entry<String, byte[]> file : call.files.entrySet()) {
                if (file.getKey().startsWith("avatar/") && file.getValue().length > 0) {
                    String url = s.saveFile(file.getKey().substring("avatar/".length()), file.getValue());
                    member.addProperty("avatar", url);
                    JsonObject reply = new JsonObject();
                    reply.addProperty("avatar", url);
                    return reply;
                }
            }
            throw new Fail("1", "请选择头像图片");
        });

        // Closing the account: the app posts it to the API prefix itself, with no path after it.
        s.route("", call -> {
            JsonObject member = call.member();
            BigDecimal money = new BigDecimal(text(member, "balaBean")).add(new BigDecimal(text(member, "balaWait")));
            if (money.signum() != 0) {
                JsonObject screen = new JsonObject();
                screen.addProperty("title", "注销失败");
                screen.addProperty("msg", "您的账户还有" + money.toPlainString() + "元余额，请提现后再申请注销");
                throw new Fail("1", "账户还有余额，无法注销", screen);
            }
            members(s).remove(member);
            s.logout(member);
            return new JsonObject();
        });
    }

    /** The member info the app keeps (UserInfoBean's names): the member without its secrets, with its flags. */
    static JsonObject memberinfo(ShopServer s, JsonObject member) {
        JsonObject info = member.deepCopy();
        info.remove("password");
        info.remove("payPassword");
        info.remove("openid");
        info.remove("coupons");
        info.addProperty("payPwd", !text(member, "payPassword").isEmpty());
        JsonElement typeMsg = s.data.getAsJsonObject("memberTypes").get(text(member, "type"));
        info.addProperty("typeMsg", typeMsg == null ? "" : typeMsg.getAsString());
        if (!info.has("lifeList")) {
            info.add("lifeList", s.data.getAsJsonArray("lifeList").deepCopy());
        }
        PersonalApi.counters(s, member, info);
        return info;
    }

    static JsonArray members(ShopServer s) {
        return s.data.getAsJsonArray("members");
    }

    /** The member whose field has the value, or null. */
    static JsonObject find(ShopServer s, String field, String value) {
        return ShopServer.find(members(s), field, value);
    }

    /** A log-in's reply: the session, the member info and the picture of coupons not shown to the member yet. */
    private static JsonObject loginReply(ShopServer s, JsonObject member) {
        boolean unshown = false;
        for (JsonElement coupon : member.getAsJsonArray("coupons")) {
            if (!coupon.getAsJsonObject().get("shown").getAsBoolean()) {
                coupon.getAsJsonObject().addProperty("shown", true);
                unshown = true;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("sessionId", s.login(member));
        reply.add("memberinfo", memberinfo(s, member));
        reply.addProperty("imageUrl", unshown ? s.data.get("signUpCouponImage").getAsString() : "");
        return reply;
    }

    /** Gives the member the shop's sign-up coupons (shown in the sign-up reply) and tells how many. */
    private static int giveSignUpCoupons(ShopServer s, JsonObject member) {
        int id = 0;
        for (JsonElement m : members(s)) {
            for (JsonElement coupon : m.getAsJsonObject().getAsJsonArray("coupons")) {
                id = Math.max(id, Integer.parseInt(text(coupon.getAsJsonObject(), "id")));
            }
        }
        int given = 0;
        LocalDateTime now = LocalDateTime.now();
        for (JsonElement element : s.data.getAsJsonArray("coupons")) {
            JsonObject kind = element.getAsJsonObject();
            if (!kind.has("signUp") || !kind.get("signUp").getAsBoolean()) {
                continue;
            }
            JsonObject coupon = new JsonObject();
            coupon.addProperty("id", String.valueOf(++id));
            coupon.add("couponId", kind.get("couponId"));
            coupon.add("couponName", kind.get("couponName"));
            coupon.add("couponMoney", kind.get("couponMoney"));
            coupon.add("couponDetail", kind.get("couponDetail"));
            coupon.addProperty("createTime", now.format(TIME));
            coupon.addProperty("couponEndPeriod", LocalDate.now().plusDays(kind.get("days").getAsInt()).atTime(23, 59, 59).format(TIME));
            coupon.addProperty("state", "0");
            coupon.addProperty("shown", true);
            member.getAsJsonArray("coupons").add(coupon);
            given++;
        }
        return given;
    }

    private static String mobile(Call call) throws Fail {
        String mobile = call.need("mobile", "请输入手机号码").trim();
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail("1", "请输入有效的手机号码");
        }
        return mobile;
    }

    /** The member of the request's mobile, or a Fail "2" (the app's "not registered"). */
    private static JsonObject registered(ShopServer s, Call call) throws Fail {
        JsonObject member = find(s, "mobile", mobile(call));
        if (member == null) {
            throw new Fail("2", "该手机号未注册，请先注册");
        }
        return member;
    }

    private static JsonObject payMember(Call call) throws Fail {
        JsonObject member = call.member();
        if (text(member, "payPassword").isEmpty()) {
            throw new Fail("1", "请先设置支付密码");
        }
        return member;
    }

    private static JsonObject codes(ShopServer s) {
        if (!s.data.has("smsCodes")) {
            s.data.add("smsCodes", new JsonObject());
        }
        return s.data.getAsJsonObject("smsCodes");
    }

    private JsonObject sendCode(ShopServer s, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes(s).addProperty(mobile, code);
        System.out.println("[shop] SMS code for " + mobile + ": " + code);
        return new JsonObject();
    }

    /** Takes the request's mobileCode when it is the code last sent to the mobile; else a Fail. */
    private static void checkCode(ShopServer s, Call call, String mobile) throws Fail {
        String code = call.need("mobileCode", "请输入验证码").trim();
        if (!code.equals(text(codes(s), mobile))) {
            throw new Fail("1", "验证码错误");
        }
        codes(s).remove(mobile);
    }

    /** newPwd decrypted, when confirmPwd holds the same. */
    private String newPassword(Call call) throws Fail {
        String password = decrypt(call.need("newPwd", "请输入新密码"));
        if (!call.param("confirmPwd").isEmpty() && !decrypt(call.param("confirmPwd")).equals(password)) {
            throw new Fail("1", "两次输入的密码不一致");
        }
        return password;
    }

    private static String loginPassword(String password) throws Fail {
        if (password.length() < 6 || password.length() > 16) {
            throw new Fail("1", "密码长度为6~16位");
        }
        return password;
    }

    private static String payPassword(String password) throws Fail {
        if (!password.matches("\\d{6}")) {
            throw new Fail("1", "支付密码为6位数字");
        }
        return password;
    }

    /** Whether the sent password, plain or encrypted, is the stored one. */
    private boolean matches(String stored, String sent) {
        return !stored.isEmpty() && (stored.equals(sent) || stored.equals(tryDecrypt(sent)));
    }

    private String decrypt(String text) throws Fail {
        String plain = tryDecrypt(text);
        if (plain == null) {
            throw new Fail("1", "密码解密失败，请重新提交");
        }
        return plain;
    }

    /**
     * The text decrypted as utils.PassUtils encrypts (AES/CBC/PKCS5Padding, key and IV as UTF-8, Base64),
     * with the newest key it opens under, or null.
     */
    private String tryDecrypt(String text) {
        List<Map.Entry<String, String>> pairs = new ArrayList<>(keys.entrySet());
        Collections.reverse(pairs);
        for (Map.Entry<String, String> pair : pairs) {
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(pair.getKey().getBytes(StandardCharsets.UTF_8), "AES"),
                        new IvParameterSpec(pair.getValue().getBytes(StandardCharsets.UTF_8)));
                byte[] plain = cipher.doFinal(Base64.getDecoder().decode(text));
                return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(plain)).toString();
            } catch (Exception e) {
                // not encrypted with this key
            }
        }
        return null;
    }

    private String randomText(int length) {
        String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(letters.charAt(random.nextInt(letters.length())));
        }
        return text.toString();
    }
}
