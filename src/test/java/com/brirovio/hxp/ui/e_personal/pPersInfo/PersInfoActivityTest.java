/*
 * Exercises the personal info screen, opened from the settings screen: changing the nickname
 * through its dialog, and setting the avatar from the album or the camera. Each picture path is
 * driven by hand. The test captures the intent the screen starts, writes a PNG where that intent
 * points as the other app would, and feeds back RESULT_OK. The album path then goes on through
 * upload, and the test reads the stored file back from the server to check its size. The camera
 * path stops at the crop request, checking that the captured picture reaches it.
 */
package com.brirovio.hxp.ui.e_personal.pPersInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.brirovio.hxp.AppTestBase;
import com.brirovio.hxp.R;
import com.brirovio.hxp.ui.e_personal.pSetting.PersSettingActivity;
import com.brirovio.hxp.utils.UserInfoManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The avatar (album, crop, CompressHelper, upload) and the nickname on the personal info screen. */
public class PersInfoActivityTest extends AppTestBase {

    /** Opens the screen from the settings. */
    PersInfoActivity open() {
        // Opening through the settings entry also checks that the entry starts this screen; next
        // returns the activity it started.
        PersSettingActivity setting = Robolectric.buildActivity(PersSettingActivity.class).setup().get();
        click(setting, R.id.ll_modify_info);
        return next(PersInfoActivity.class);
    }

    @Test
    public void nicknameIsChangedAndShown() {
        login(server, "13800000001");
        PersInfoActivity info = open();
        TextView nickName = info.findViewById(R.id.tv_nick_name);
        // The nickname shown at first comes from the logged-in member's data.
        assertEquals("推荐人小王", nickName.getText().toString());

        click(info, R.id.ll_name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Saving an empty nickname is refused with a toast and leaves the dialog open.
        dialog.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入昵称", toast());
        ((EditText) dialog.findViewById(R.id.et_nick_name)).setText(" 王老板 ");
        // The spaces around the typed name are removed before saving, as both the label and the
        // server record show.
        dialog.findViewById(R.id.tv_save).performClick();
        assertFalse(dialog.isShowing());
        await(() -> "王老板".equals(nickName.getText().toString()));
        assertEquals("王老板", member(server, "13800000001").get("nickName").getAsString());
    }

    @Test
    public void avatarIsPickedCroppedCompressedAndUploaded() throws Exception {
        login(server, "13800000002");
        PersInfoActivity info = open();
        click(info, R.id.ll_head_portrait);
        // Without the permissions, the first tap only shows a notice; once camera and storage
        // access are granted, the second tap opens the chooser.
        assertEquals("App未能获取全部需要的相关权限，部分功能可能不能正常使用.", toast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(info, R.id.ll_head_portrait);
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.tv_album).performClick();

        // the album gives a picture, the crop writes its part where the app asked
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The album's answer is a 1600x2400 PNG written to the files directory and returned as a
        // file Uri.
        File picked = picture(new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png"), 1600, 2400);
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop request names the Uri it wants written; the test writes a 1200x1200 picture at
        // that path as a crop app would, then reports success.
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(output.getPath()), 1200, 1200);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);

        await(() -> !chooser.isShowing());
        assertEquals("操作成功", toast());
        String avatar = member(server, "13800000002").get("avatar").getAsString();
        // The upload lands on the test server, which gives the file a URL under its /files/ path.
        assertTrue(avatar.startsWith(server.url() + "/files/"));
        try (InputStream in = new URL(avatar).openStream()) {
            BufferedImage uploaded = ImageIO.read(in);
            // The longer side must come out at 720 pixels, within 16, so the 1200 pixel crop was
            // scaled down before upload.
            assertEquals(720, Math.max(uploaded.getWidth(), uploaded.getHeight()), 16);
        }
        // The locally stored user info picks up the new avatar URL asynchronously, so it is
        // awaited.
        await(() -> avatar.equals(UserInfoManager.getUserInfo().getAvatar()));
    }

    @Test
    public void theCameraTakesTheAvatarThroughThePhonesMediaProvider() throws Exception {
        login(server, "13800000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PersInfoActivity info = open();
        click(info, R.id.ll_head_portrait);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();

        // the camera writes its picture where the app's Intent told it, through the media provider
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera output Uri is written through the content resolver, as a camera app would do
        // through the media provider.
        try (OutputStream out = info.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            ImageIO.write(new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "png", out);
        }
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop input is a file path whose picture still has the captured width of 1600, so the
        // camera picture reaches cropping as written.
        assertEquals(1600, ImageIO.read(new File(crop.getData().getPath())).getWidth());
    }

    /**
     * Writes a blank RGB PNG of the given size and returns the same file, so callers can use it at
     * once.
     */
    private static File picture(File file, int width, int height) throws IOException {
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }
}
