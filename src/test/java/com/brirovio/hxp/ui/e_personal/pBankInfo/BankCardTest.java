/*
 * Drives the bank card flows against the test server's data: binding a card through the
 * authentication screen, refusing a card number whose bank is not recognised, and changing and
 * then unbinding a card from the bank info screen. Each test logs a member in and builds the
 * authentication screen with a "from" extra that selects its mode ("add" or "change"). It then
 * fills fields and waits on asynchronous UI or server state before asserting. The server's
 * personal data and member records are read back to confirm what was stored.
 */
package com.brirovio.hxp.ui.e_personal.pBankInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brirovio.hxp.R;
import com.brirovio.hxp.ui.e_personal.PersonalTestBase;
import com.brirovio.hxp.ui.e_personal.pAuthentication.PersAuthenticationActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class BankCardTest extends PersonalTestBase {

    /**
     * Returns the last entry of the personal data's bankCards array, which after a bind is the
     * newest card; an empty array gives null, and the unbind test relies on that.
     */
    private JsonObject card() {
        return personal().getAsJsonArray("bankCards").size() == 0 ? null
                : personal().getAsJsonArray("bankCards").get(personal().getAsJsonArray("bankCards").size() - 1).getAsJsonObject();
    }

    @Test
    public void bindsACardThenShowsIt() {
        login(server, "13800000002");
        PersAuthenticationActivity bind = Robolectric.buildActivity(PersAuthenticationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersAuthenticationActivity.class).putExtra("from", "add")).setup().get();
        // The phone field is filled from the logged-in member asynchronously, so the test waits
        // for it before typing; a late fill could overwrite what was typed.
        await(() -> "13800000002".equals(((TextView) bind.findViewById(R.id.et_phone)).getText().toString()));
        type(bind, R.id.et_name, "李小华");
        type(bind, R.id.et_idcard, "1101011990");
        type(bind, R.id.et_bank_card, "6217000000001234567");
        // Clicking the empty bank-name area looks up the bank from the typed card number; the wait
        // holds until the recognised bank label joins the screen text.
        bind.findViewById(R.id.layout_bank_name_null).performClick();
        await(() -> texts(bind).contains("中国建设银行（龙卡储蓄卡）|"));
        type(bind, R.id.et_bank_branch, "上海浦东支行");
        // The first submit carries a ten-character ID number and must be refused by the ID check;
        // the 18-character one typed next passes.
        bind.findViewById(R.id.btn_authentication).performClick();
        awaitToast("请输入正确的身份证号");

        type(bind, R.id.et_idcard, "11010119900101123X");
        bind.findViewById(R.id.btn_authentication).performClick();
        await(bind::isFinishing);
        assertEquals("操作成功", toast());
        assertEquals("中国建设银行", card().get("bankName").getAsString());
        // Binding also sets the member's realNameAuth flag on the server, which the unbind test
        // later expects to be cleared.
        assertTrue(member(server, "13800000002").get("realNameAuth").getAsBoolean());

        // A successful bind in add mode opens the bank info screen next.
        PersBankInfoActivity info = next(PersBankInfoActivity.class);
        await(() -> texts(info).contains("李小华"));
        // The card number is masked down to its last four digits, and the 18-character ID number
        // keeps its first four and last four characters around ten stars.
        assertTrue(texts(info), texts(info).contains("中国建设银行|**** **** **** 4567|持卡人|李小华|身份证号|1101**********123X|手机号码|13800000002|"));
    }

    @Test
    public void aCardNumberOfNoKnownBankIsRefused() {
        login(server, "13800000002");
        PersAuthenticationActivity bind = Robolectric.buildActivity(PersAuthenticationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersAuthenticationActivity.class).putExtra("from", "add")).setup().get();
        // No known bank matches this number, so the lookup answers with a toast and does not show
        // a bank.
        type(bind, R.id.et_bank_card, "4000000000001234");
        bind.findViewById(R.id.layout_bank_name_null).performClick();
        awaitToast("暂不支持该银行的银行卡");
    }

    @Test
    public void changesThenUnbindsTheCard() {
        login(server, "13800000001");
        PersBankInfoActivity info = Robolectric.setupActivity(PersBankInfoActivity.class);
        await(() -> texts(info).contains("中国工商银行|**** **** **** 4567|"));

        click(info.getWindow().getDecorView(), "管理");
        click(dialogView(), "更换银行卡");
        // Choosing to change the card starts the authentication screen for a result, with
        // from=change; the test builds that screen itself from the captured intent.
        ShadowActivity.IntentForResult change = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("change", change.intent.getStringExtra("from"));
        PersAuthenticationActivity bind = Robolectric.buildActivity(PersAuthenticationActivity.class, change.intent).setup().get();
        // In change mode the current card number is prefilled, so waiting for it ensures the load
        // has finished before the new number is typed.
        await(() -> "6222020200001234567".equals(((TextView) bind.findViewById(R.id.et_bank_card)).getText().toString()));
        type(bind, R.id.et_bank_card, "6217000000007654321");
        bind.findViewById(R.id.layout_bank_name_null).performClick();
        await(() -> texts(bind).contains("中国建设银行（龙卡储蓄卡）|"));
        bind.findViewById(R.id.btn_authentication).performClick();
        await(bind::isFinishing);
        // Robolectric does not pass results between activities built separately, so the test
        // checks the result code 100 and hands it to the info screen, which then shows the new
        // card.
        assertEquals(100, shadowOf(bind).getResultCode());
        shadowOf(info).receiveResult(change.intent, 100, null);
        await(() -> texts(info).contains("中国建设银行|**** **** **** 4321|持卡人|王小明|"));

        click(info.getWindow().getDecorView(), "管理");
        click(dialogView(), "解除绑定");
        click(dialogView(), "确定");
        await(info::isFinishing);
        // After unbinding, the bankCards array is empty, so card() returns null, and the member is
        // no longer real-name authenticated.
        assertEquals(null, card());
        assertFalse(member(server, "13800000001").get("realNameAuth").getAsBoolean());
    }
}
