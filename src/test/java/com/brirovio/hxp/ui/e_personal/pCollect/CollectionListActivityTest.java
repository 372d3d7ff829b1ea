/*
 * Checks that the collection list for a logged-in member shows its heading and each collected
 * product's name and price, with a yuan sign and two decimals; the wait on one name keeps the
 * assertions from running before the asynchronous load.
 */
package com.brirovio.hxp.ui.e_personal.pCollect;

import static org.junit.Assert.assertTrue;

import com.brirovio.hxp.ui.e_personal.PersonalTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CollectionListActivityTest extends PersonalTestBase {

    @Test
    public void listsMyCollectedGoods() {
        login(server, "13800000001");
        CollectionListActivity list = Robolectric.setupActivity(CollectionListActivity.class);
        await(() -> texts(list).contains("有机红枣500g"));
        String shown = texts(list);
        assertTrue(shown, shown.contains("收藏商品|"));
        assertTrue(shown, shown.contains("东北五常大米5kg|"));
        assertTrue(shown, shown.contains("￥69.00|"));
        assertTrue(shown, shown.contains("￥29.00|"));
    }
}
