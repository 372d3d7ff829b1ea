package com.brirovio.hxp.utils;

import android.net.Uri;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * The Uri the camera or the crop writes its picture to. Any old file at this path is deleted
     * and an empty one created, so the target exists before the other app writes to it.
     */
    public static Uri getImageContentUri(File imageFile) {
        try {
            if (imageFile.exists()) {
                imageFile.delete();
            }
            imageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Uri.fromFile(imageFile);
    }
}
