/*
 * Stand-in for the outside library com.nanchen.compresshelper (CompressHelper), which no registry serves:
 * writes a smaller copy of a picture file. The picture is decoded with BitmapFactory, scaled down to fit
 * within 720 x 960 pixels (never up) and written as JPEG at quality 80 into the app's cache dir, named
 * after the source file with the builder's file name prefix in front and ".jpg" at the end. A file that
 * BitmapFactory cannot decode is returned as it is.
 */
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompressHelper {

    private static final int MAX_WIDTH = 720;
    private static final int MAX_HEIGHT = 960;
    private static final int QUALITY = 80;

    private final Context context;
    private final String fileNamePrefix;

    private CompressHelper(Context context, String fileNamePrefix) {
        this.context = context;
        this.fileNamePrefix = fileNamePrefix;
    }

    public static CompressHelper getDefault(Context context) {
        return new Builder(context).build();
    }

    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= MAX_WIDTH || options.outHeight / (sampleSize * 2) >= MAX_HEIGHT) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        float scale = Math.min(1f, Math.min((float) MAX_WIDTH / bitmap.getWidth(), (float) MAX_HEIGHT / bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        File out = new File(context.getCacheDir(), fileNamePrefix + name + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } catch (IOException e) {
            e.printStackTrace();
            return file;
        }
        return out;
    }

    public static class Builder {

        private final Context context;
        private String fileNamePrefix = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setFileNamePrefix(String fileNamePrefix) {
            this.fileNamePrefix = fileNamePrefix;
            return this;
        }

        public CompressHelper build() {
            return new CompressHelper(context, fileNamePrefix);
        }
    }
}
