package com.brirovio.hxp.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 公共方法
 */
public class CommonUtils {

    /**
     * 保存图片: writes the bitmap as name.jpg into the shared Pictures folder and returns the file,
     * which the callers hand to the media scanner or to the share. With showToast the user is told
     * that the picture was saved.
     */
    public static File saveBitmap(Bitmap bitmap, String name, boolean showToast) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            if (showToast) {
                ToastWithIconUtil.success("图片已保存到相册");
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (showToast) {
                ToastWithIconUtil.error("图片保存失败");
            }
        }
        return file;
    }
}
