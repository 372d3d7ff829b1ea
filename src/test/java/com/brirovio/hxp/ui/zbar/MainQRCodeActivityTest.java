/*
 * Checks that the scan screen reads a QR code from a picked picture and opens a different screen
 * for each kind of link. `picture` draws the text as a PNG in the app's cache directory. `scan`
 * starts a fresh scanner, presses its pick button and hands the file back through the picker.
 * `opened` then takes the next intent the scanner started. `scan` consumes the picker's own intent
 * first, so `opened` sees only what the decoded code caused. Login state decides the regimental
 * cases, so each test begins logged out and logs in where it needs to.
 */
package com.brirovio.hxp.ui.zbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brirovio.hxp.AppTestBase;
import com.brirovio.hxp.R;
import com.brirovio.hxp.html.HWebActivity;
import com.brirovio.hxp.ui.f_community.regimentalDetail.RegimentalDetailActivity;
import com.brirovio.hxp.ui.other.register.RegisterActivity;
import com.brirovio.hxp.ui.regMain.MainRegActivity;
import com.brirovio.hxp.utils.SharedPrefrencesUtils;
import com.brirovio.hxp.utils.UserInfoManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Scanning a code from a picked picture, and what each kind of code opens. */
public class MainQRCodeActivityTest extends AppTestBase {

    /**
     * Runs before every test, so a test starts logged out; the logged-out regimental scan expects
     * the "请先登录" toast because of this.
     */
    @Before
    public void loggedOut() {
        UserInfoManager.logout();
    }

    /** A picture file holding the text as a QR code (or a blank picture for null). */
    static String picture(String text) throws Exception {
        // The image is the same 300×300 size as the matrix, so each module pixel maps to exactly
        // one image pixel.
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        // For null, a square 300-wide BitMatrix with no bits set is used, so every pixel below
        // turns white and the picture holds no code.
        BitMatrix code = text == null ? new BitMatrix(300) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Set bits become black and clear bits white, as plain RGB ints without alpha,
                // since the image type is TYPE_INT_RGB.
                image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // The file goes under the application's cache directory, and its path is what the scanner
        // receives.
        File file = File.createTempFile("code", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        ImageIO.write(image, "png", file);
        return file.getPath();
    }

    /** Picks the picture of the code in the scan screen, as the picture picker hands it back. */
    static MainQRCodeActivity scan(String text) throws Exception {
        // setup() takes the activity through create, start and resume, so its views and click
        // listeners exist before the click.
        MainQRCodeActivity scanner = Robolectric.buildActivity(MainQRCodeActivity.class).setup().get();
        scanner.findViewById(R.id.img_select_pic).performClick();
        // getNextStartedActivity both checks that the pick button asked for ACTION_PICK and
        // removes that intent, so `opened` afterwards reads the scanner's next launch.
        assertEquals(Intent.ACTION_PICK, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        RxGalleryFinal.onPicked(picture(text));
        // Idling the main looper runs whatever the scanner posted after decoding, so the screen it
        // opens or the toast it shows is there when `scan` returns.
        shadowOf(Looper.getMainLooper()).idle();
        return scanner;
    }

    /**
     * Pops the next started intent and asserts its target class. If nothing was started the intent
     * is null and getComponent throws, which fails the test. The intent is returned so callers can
     * check its extras.
     */
    static Intent opened(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aRecommendersCodeOpensTheSignUpWithTheRecommender() throws Exception {
        // A sign-up link closes the scanner. The mId value 1001 is stored under the "mid"
        // preference, and sCode becomes the recommender field of the registration screen.
        assertTrue(scan("https://newapp.store.example/reg?sCode=13800000001&mId=1001").isFinishing());
        assertEquals("1001", SharedPrefrencesUtils.getShardPreferenceValue("mid", ""));
        RegisterActivity register = next(RegisterActivity.class);
        assertEquals("13800000001", ((TextView) register.findViewById(R.id.et_recommender)).getText().toString());
    }

    @Test
    public void aRegimentalsCodeOpensItsDetailOrTheBoundCommunity() throws Exception {
        // The /group/choose/R2 path form opens the regimental detail with tzId R2 even while
        // logged out.
        scan("https://newapp.store.example/group/choose/R2");
        assertEquals("R2", opened(RegimentalDetailActivity.class).getStringExtra("tzId"));
        // The query form with tId needs a login, so while logged out it only toasts and opens
        // nothing.
        scan("https://newapp.store.example/group?tId=R1");
        assertEquals("请先登录", toast());

        // Binds this member to regimental R1 before logging in. After that, tId=R1 opens the main
        // regimental screen, and R3 (not the bound one) opens R3's detail marked from "h5".
        member(server, "13800000002").addProperty("regimentalId", "R1");
        login(server, "13800000002");
        scan("https://newapp.store.example/group?tId=R1");
        opened(MainRegActivity.class);
        // With gId added to the bound regimental's link, a web page opens at /group/pro/G101
        // instead of the main screen.
        scan("https://newapp.store.example/group?tId=R1&gId=G101");
        assertEquals("https://newapp.store.example/group/pro/G101", opened(HWebActivity.class).getStringExtra("url"));
        scan("https://newapp.store.example/group?tId=R3");
        Intent detail = opened(RegimentalDetailActivity.class);
        assertEquals("R3", detail.getStringExtra("tzId"));
        assertEquals("h5", detail.getStringExtra("from"));
    }

    @Test
    public void aShopCodeOpensItsPageAndOtherPicturesAreRefused() throws Exception {
        login(server, "13800000001");
        scan("https://shop.store.example/mall/pro?id=3");
        // The shop host's link is moved onto the app host, and sId=1001 and userType=2 are
        // appended to the query. For example, `shop…/mall/pro?id=3` becomes
        // `newapp…/mall/pro?id=3&sId=1001&userType=2`.
        assertEquals("https://newapp.store.example/mall/pro?id=3&sId=1001&userType=2", opened(HWebActivity.class).getStringExtra("url"));
        scan("https://newapp.store.example/spell/share?id=9");
        // A spell/share link on the app host is opened exactly as scanned, with nothing appended.
        assertEquals("https://newapp.store.example/spell/share?id=9", opened(HWebActivity.class).getStringExtra("url"));

        MainQRCodeActivity scanner = scan("https://elsewhere.example/mall/pro?id=3");
        // A code from any other host is refused with a toast, and the scanner closes.
        assertEquals("非示例商城有效二维码", toast());
        assertTrue(scanner.isFinishing());
        // a picture with no code is read again in parts before the scan gives up
        scanner = scan(null);
        // The failure toast appears only after the extra reads, later than the idle inside `scan`,
        // so the test waits for it.
        await(() -> "扫码失败".equals(toast()));
        // After a failed read the scanner stays open, so the user can try again.
        assertTrue(!scanner.isFinishing());
    }
}
