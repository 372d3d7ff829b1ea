/*
 * Exercises the address list and the add/edit screen against the test server's "addresses" data.
 * The list tests check that the default address comes first with a mark, and that a delete
 * confirmed in a dialog removes the server record. A new address saved as default clears the old
 * default and reappears at the top once the list receives the result. The form rejects a short
 * phone number and a missing district, and the district is picked by dragging the wheels of a city
 * picker dialog with synthetic touch events. Editing opens the wheels at the stored district and
 * saves the changed name.
 */
package com.brirovio.hxp.ui.e_personal.pAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirovio.hxp.AppTestBase;
import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.WheelView.CityPickerLayout;
import com.brirovio.hxp.custom.WheelView.WheelView;
import com.brirovio.hxp.dialog.ChooseAddressDistrictDialog;
import com.brirovio.hxp.ui.e_personal.pAddress.pAddOrUpdateAddress.AddOrUpdateAddressActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The address list with deleting and the default, adding and editing an address with the district wheels. */
public class AddressTest extends AppTestBase {

    /**
     * Measures the list at 1080 px wide and up to 4000 px high, then lays it out so view holders
     * exist. It is redone on every lookup so that rows added or removed since are laid out too.
     */
    private static RecyclerView list(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * A position that is not laid out has no view holder, and the lookup then fails with a
     * NullPointerException.
     */
    private static String row(Activity screen, int position, int id) {
        return ((TextView) list(screen).findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static int rows(Activity screen) {
        return list(screen).getAdapter().getItemCount();
    }

    /** Drags the wheel up by rows (positive: later rows come to the middle) and lets it go. */
    private static void drag(WheelView wheel, int rows) {
        // A row is 40 dp in pixels. At density 1.5 one row is 60 px, so a drag of 1 moves the
        // finger from y=500 to y=440.
        float row = 40 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // Down, move and up share the same time and x and differ only in y; moving up makes the
        // delta negative.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 500 - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 500 - rows * row, 0));
    }

    @Test
    public void theListShowsTheDefaultFirstAndDeletesAnAddress() {
        login(server, "13800000001");
        PersAddressActivity screen = Robolectric.buildActivity(PersAddressActivity.class).setup().get();
        // Rows arrive asynchronously, so the test waits for both stored addresses.
        await(() -> rows(screen) == 2);
        assertEquals("王小明", row(screen, 0, R.id.tv_name));
        // The default address is row 0, and its text begins with the default mark, followed by the
        // province, city and district line and then the detail line.
        assertEquals("默认江苏省 南京市 玄武区\n中山路1号", row(screen, 0, R.id.tv_address));
        assertEquals("浙江省 杭州市 西湖区\n文三路20号", row(screen, 1, R.id.tv_address));

        // Deleting the second row and confirming in the dialog removes the server record with id 2
        // and shrinks the list to one row.
        click(list(screen).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_delete));
        click(withText(dialogView(), "删除"));
        await(() -> rows(screen) == 1);
        assertNull(find(server, "addresses", "id", "2"));
        assertEquals("操作成功", toast());
    }

    @Test
    public void anAddressAddedWithTheWheelsBecomesTheDefault() {
        login(server, "13800000001");
        PersAddressActivity list = Robolectric.buildActivity(PersAddressActivity.class).setup().get();
        await(() -> rows(list) == 2);
        // The add button is the title bar's third child.
        click(((ViewGroup) list.findViewById(R.id.title_bar)).getChildAt(2));
        AddOrUpdateAddressActivity add = next(AddOrUpdateAddressActivity.class);

        type(add, R.id.et_name, "赵六");
        // A 10-digit phone is rejected first. The 11-digit one passes, and saving then fails on
        // the missing district.
        type(add, R.id.et_phone, "1390000001");
        type(add, R.id.et_address_detail, "钱塘路5号");
        click(add.findViewById(R.id.btn_save));
        assertEquals("请正确填写手机号码", toast());
        type(add, R.id.et_phone, "13900000012");
        click(add.findViewById(R.id.btn_save));
        assertEquals("请选择所在地区", toast());

        click(add.findViewById(R.id.ll_district));
        assertTrue(dialog() instanceof ChooseAddressDistrictDialog);
        CityPickerLayout picker = dialog().findViewById(R.id.city_picker);
        // The picker fills its wheels asynchronously, so the selected district is awaited; with no
        // stored district it opens on 玄武区.
        await(() -> picker.getDis() != null);
        assertEquals("玄武区", picker.getDis().value);
        // Changing the province reloads the cities and districts, so the district key is awaited
        // to become 330106 before the last drag moves one district on. The saved areaId, 330108,
        // shows where it landed.
        drag(dialog().findViewById(R.id.dis_wv), 1);
        drag(dialog().findViewById(R.id.province_wv), 1);
        await(() -> "330106".equals(picker.getDis() == null ? "" : picker.getDis().key));
        drag(dialog().findViewById(R.id.dis_wv), 1);
        click(dialog().findViewById(R.id.tv_right_btn));
        assertEquals("浙江省 杭州市 滨江区", ((TextView) add.findViewById(R.id.tv_address_info)).getText().toString());

        ((android.widget.CheckBox) add.findViewById(R.id.cb_default)).setChecked(true);
        click(add.findViewById(R.id.btn_save));
        await(add::isFinishing);
        assertEquals(100, shadowOf(add).getResultCode());
        JsonObject added = find(server, "addresses", "trueName", "赵六");
        assertEquals("330108", added.get("areaId").getAsString());
        assertEquals("滨江区", added.get("regionName").getAsString());
        assertTrue(added.get("isDefault").getAsBoolean());
        assertFalse(find(server, "addresses", "id", "1").get("isDefault").getAsBoolean());

        // Robolectric does not carry the result back between activities, so the list is handed
        // result code 100 directly. It then reloads three rows with the new default first.
        shadowOf(list).receiveResult(new Intent(list, AddOrUpdateAddressActivity.class), 100, null);
        await(() -> rows(list) == 3);
        assertEquals("默认浙江省 杭州市 滨江区\n钱塘路5号", row(list, 0, R.id.tv_address));
    }

    @Test
    public void anAddressIsEditedAndTheWheelsOpenAtItsDistrict() {
        login(server, "13800000001");
        PersAddressActivity list = Robolectric.buildActivity(PersAddressActivity.class).setup().get();
        await(() -> rows(list) == 2);
        // Editing the second row prefills its name, and the wheels open at its stored district.
        click(list(list).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_edit));
        AddOrUpdateAddressActivity edit = next(AddOrUpdateAddressActivity.class);
        assertEquals("王小红", ((TextView) edit.findViewById(R.id.et_name)).getText().toString());

        click(edit.findViewById(R.id.ll_district));
        CityPickerLayout picker = dialog().findViewById(R.id.city_picker);
        await(() -> picker.getDis() != null);
        assertEquals("西湖区", picker.getDis().value);
        // Only the name changes; the save keeps areaId 330106 from the stored district.
        type(edit, R.id.et_name, "王小兰");
        click(edit.findViewById(R.id.btn_save));
        await(edit::isFinishing);
        assertEquals("王小兰", find(server, "addresses", "id", "2").get("trueName").getAsString());
        assertEquals("330106", find(server, "addresses", "id", "2").get("areaId").getAsString());
    }
}
