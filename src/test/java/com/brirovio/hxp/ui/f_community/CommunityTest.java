/*
 * Drives the community screens with Robolectric against the test server and a location set through
 * CommunityTestKit. It covers regimentals listed near the current place or a searched address,
 * choosing a city from the index bar or its search, and a regimental's detail page and binding.
 * Before each test the location permissions are granted and a fixed place is set; after each test
 * the place is removed. Activities are chained by building each one from the intent its caller
 * started for a result, then answering the caller by hand.
 */
package com.brirovio.hxp.ui.f_community;

import static com.brirovio.hxp.CommunityTestKit.layout;
import static com.brirovio.hxp.CommunityTestKit.locate;
import static com.brirovio.hxp.CommunityTestKit.unlocate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.brirovio.hxp.AppTestBase;
import com.brirovio.hxp.R;
import com.brirovio.hxp.ui.f_community.chooseAddress.ChooseAddressActivity;
import com.brirovio.hxp.ui.f_community.chooseCity.ChooseCityActivity;
import com.brirovio.hxp.ui.f_community.chooseRegimental.ChooseRegimentalActivity;
import com.brirovio.hxp.ui.f_community.regimentalDetail.RegimentalDetailActivity;
import com.brirovio.hxp.ui.regMain.MainRegActivity;
import com.brirovio.hxp.utils.UserInfoManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The regimentals near the location or a searched address, a city from the index, a regimental's detail and binding. */
public class CommunityTest extends AppTestBase {

    @Before
    public void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // These coordinates and address texts are what the nearby list and the current-address
        // line are expected to show.
        locate(39.983424, 116.316155, "北京市", "北京市海淀区中关村大街", "中关村附近");
    }

    @After
    public void noLocation() {
        // Clears the fixed location so that it does not carry over into other tests.
        unlocate();
    }

    private static View row(Activity activity, int list, int position) {
        RecyclerView rv = activity.findViewById(list);
        // The list is laid out so view holders exist; findViewHolderForAdapterPosition gives null
        // for a row not yet bound, and that would fail on itemView.
        layout(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(Activity activity, int list) {
        RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(list)).getAdapter();
        // A list without an adapter yet counts as 0 rows, so await can poll before the list is
        // filled.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The activity answers the request that it was started for. */
    private static Intent answer(Activity caller, Activity called) {
        // Hands the called activity's result code and intent to the caller's pending request, as
        // the platform would when it finishes, and returns that intent.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        Intent result = shadowOf(called).getResultIntent();
        shadowOf(caller).receiveResult(request.intent, shadowOf(called).getResultCode(), result);
        return result;
    }

    @Test
    public void nearbyRegimentalsFollowTheLocationAndAChosenAddressAndOneIsBound() {
        JsonObject member = login(server, "13800000002");
        ChooseRegimentalActivity choose = Robolectric.buildActivity(ChooseRegimentalActivity.class).setup().get();
        // At the fixed place two regimentals are listed, the nearer one first at distance 0m.
        await(() -> rows(choose, R.id.rv_list) == 2 && text(row(choose, R.id.rv_list, 0), R.id.tv_regimental_name).equals("团长：刘芳"));
        assertEquals("北京市海淀区中关村大街(中关村附近)", text(choose.getWindow().getDecorView(), R.id.tv_current_address));
        assertEquals("距离您0m", text(row(choose, R.id.rv_list, 0), R.id.tv_distance));
        assertEquals("团长：王小明", text(row(choose, R.id.rv_list, 1), R.id.tv_regimental_name));

        click(choose.findViewById(R.id.btn_choose_address));
        Intent toAddress = shadowOf(choose).peekNextStartedActivityForResult().intent;
        assertEquals("北京市", toAddress.getStringExtra("city"));
        ChooseAddressActivity address = Robolectric.buildActivity(ChooseAddressActivity.class, toAddress).setup().get();
        ((EditText) address.findViewById(R.id.et_input)).setText("王府井");
        // Setting the text alone starts the address search; no button is tapped.
        await(() -> rows(address, R.id.rv_list) == 1 && withText(row(address, R.id.rv_list, 0), "王府井大街") != null);
        click(row(address, R.id.rv_list, 0));
        assertTrue(address.isFinishing());
        answer(choose, address);
        // When the chosen address comes back the list is fetched for that place, and the
        // regimental that was second now leads.
        await(() -> text(row(choose, R.id.rv_list, 0), R.id.tv_regimental_name).equals("团长：王小明"));
        assertEquals("北京市东城区王府井大街", text(choose.getWindow().getDecorView(), R.id.tv_current_address));

        click(row(choose, R.id.rv_list, 0));
        RegimentalDetailActivity detail = Robolectric.buildActivity(RegimentalDetailActivity.class,
                shadowOf(choose).peekNextStartedActivityForResult().intent).setup().get();
        View screen = detail.getWindow().getDecorView();
        assertEquals("王小明", text(screen, R.id.tv_reg_name));
        assertEquals("微信号：wxm001", text(screen, R.id.tv_wechat));
        assertEquals("取货地址：北京市东城区王府井大街18号", text(screen, R.id.tv_pick_address));
        click(detail.findViewById(R.id.btn_choose));
        await(() -> withText(dialogView(), "确定选择绑定该团长吗") != null);
        click(withText(dialogView(), "确定"));
        // Binding finishes the detail screen with OK and starts MainRegActivity.
        await(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(MainRegActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // member is the server's own record object, so the binding shows on it directly.
        assertEquals("R1", member.get("regimentalId").getAsString());
        assertEquals("北京市东城区王府井大街", member.get("bindAddress").getAsString());
        assertTrue(UserInfoManager.getUserInfo().isBindRegimental());
    }

    @Test
    public void aCityFromTheIndexOrTheSearchLimitsTheAddressSearch() {
        login(server, "13800000002");
        ChooseAddressActivity address = Robolectric.buildActivity(ChooseAddressActivity.class,
                new Intent().putExtra("city", "北京市").putExtra("showAddress", "北京市海淀区中关村大街")).setup().get();
        click(address.findViewById(R.id.tv_city));
        ChooseCityActivity city = Robolectric.buildActivity(ChooseCityActivity.class,
                shadowOf(address).peekNextStartedActivityForResult().intent).setup().get();
        // Three cities are listed; the first and third are checked by name.
        await(() -> rows(city, R.id.rv_city) == 3);
        assertEquals("北京市", text(row(city, R.id.rv_city, 0), R.id.tvCity));
        assertEquals("上海市", text(row(city, R.id.rv_city, 2), R.id.tvCity));

        View indexBar = city.findViewById(R.id.indexBar);
        // The bar is given a 40 x 300 size so a touch can map to a letter; a touch at y 250 near
        // the bottom shows S in the hint.
        indexBar.layout(0, 0, 40, 300);
        indexBar.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 20, 250, 0));
        assertEquals("S", text(city.getWindow().getDecorView(), R.id.tvSideBarHint));

        ((EditText) city.findViewById(R.id.et_input)).setText("shang");
        // A pinyin query hides the full list and shows one match.
        assertEquals(View.GONE, city.findViewById(R.id.layout_all_city).getVisibility());
        assertEquals(1, rows(city, R.id.rv_city_search));
        click(row(city, R.id.rv_city_search, 0));
        // The chosen city comes back as chooseCity and replaces the city on the address screen.
        assertEquals("上海市", answer(address, city).getStringExtra("chooseCity"));
        assertEquals("上海市", text(address.getWindow().getDecorView(), R.id.tv_city));

        ((EditText) address.findViewById(R.id.et_input)).setText("人民广场");
        // The address search is now limited to the chosen city and returns the Shanghai place.
        await(() -> rows(address, R.id.rv_list) == 1 && withText(row(address, R.id.rv_list, 0), "人民广场") != null);
        assertEquals("上海市黄浦区", text(row(address, R.id.rv_list, 0), R.id.tv_address));
    }

    @Test
    public void anUnknownRegimentalOrARegimentalBindingGetsTheServersMessage() {
        login(server, "13800000001");
        // from h5 with a tzId opens the detail by id; R9 is unknown to the server, so the choose
        // button stays disabled.
        RegimentalDetailActivity unknown = Robolectric.buildActivity(RegimentalDetailActivity.class,
                new Intent().putExtra("from", "h5").putExtra("tzId", "R9")).setup().get();
        await(() -> toast().equals("该团长不存在"));
        assertFalse(unknown.findViewById(R.id.btn_choose).isEnabled());

        RegimentalDetailActivity detail = Robolectric.buildActivity(RegimentalDetailActivity.class,
                new Intent().putExtra("from", "h5").putExtra("tzId", "R2")).setup().get();
        await(() -> text(detail.getWindow().getDecorView(), R.id.tv_reg_name).equals("刘芳"));
        assertEquals("北京市海淀区中关村大街(中关村附近)", text(detail.getWindow().getDecorView(), R.id.tv_show_address));
        click(detail.findViewById(R.id.btn_choose));
        // Member 13800000001 is a regimental, so the server refuses the binding and the detail
        // screen stays open.
        await(() -> toast().equals("您已是团长，无需绑定团长"));
        assertFalse(detail.isFinishing());
    }
}
