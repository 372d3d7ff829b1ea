/*
 * A Picasso Transformation that rounds the corners of a loaded image and can crop it so that only
 * one side stays rounded. transform draws a rounded rectangle the size of the target view, or of
 * the bitmap when there is no view or it has no size yet. It then paints the source scaled into
 * that rectangle with SRC_IN, so only pixels inside the shape remain. For LEFT, RIGHT, TOP or
 * BOTTOM it trims a roundPixels-wide strip from the opposite edge. key builds Picasso's cache key
 * from the radius, the side and the view size.
 */
package com.brirovio.hxp.custom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.squareup.picasso.Transformation;

public class CircleTransformation implements Transformation {
    public static enum HalfType {
        LEFT, RIGHT, TOP, BOTTOM, ALL
    }

    private View view;
    private int roundPixels;
    private HalfType half;

    public CircleTransformation(View view, int roundPixels, HalfType half) {
        this.roundPixels = roundPixels;
        this.half = half;
        this.view = view;
    }

    public Bitmap transform(Bitmap bitmap) {
        int vh = bitmap.getHeight();
        int vw = bitmap.getWidth();
         if(view!=null){
            // A view that is not yet measured reports 0, so the bitmap's own size is used; a 0x0
            // view with a 200x100 bitmap gives a 200x100 output.
            vh = view.getHeight()==0?vh:view.getHeight();
            vw = view.getWidth()==0?vw:view.getWidth();
        }

        Bitmap output = Bitmap.createBitmap(vw, vh, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, vw, vh);
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawRoundRect(rectF, roundPixels, roundPixels, paint);

        // The shape has to be drawn first, because SRC_IN keeps source pixels only where the
        // destination is already opaque. The source is stretched to fill the rect.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, null, rect, paint);

        // Picasso requires the source to be recycled when a transformation returns a new bitmap.
        bitmap.recycle();
        // ALL has no case, so the fully rounded output is returned uncropped.
        switch (half) {
            case LEFT: {
                // With vw 200 and roundPixels 20, this keeps columns 0 to 179 and drops the
                // right-hand corners. roundPixels must be smaller than vw, or the width is not
                // positive and createBitmap throws.
                Bitmap mBmp = Bitmap.createBitmap(output, 0, 0, vw - roundPixels, vh);
                output.recycle();
                output = mBmp;
                break;
            }
            case RIGHT: {
                Bitmap mBmp = Bitmap.createBitmap(output, roundPixels, 0, vw - roundPixels, vh);
                output.recycle();
                output = mBmp;
                break;
            }
            case TOP: {
                Bitmap mBmp = Bitmap.createBitmap(output, 0, 0, vw, vh - roundPixels);
                output.recycle();
                output = mBmp;
                break;
            }
            case BOTTOM: {
                Bitmap mBmp = Bitmap.createBitmap(output, 0, roundPixels, vw, vh - roundPixels);
                output.recycle();
                output = mBmp;
                break;
            }
        }
        return output;
    }

    public String key() {
        // The size of the view is part of the key because the output dimensions depend on it.
        return "circletransf_" + roundPixels + "_" + half
                + (view != null ? "_" + view.getWidth() + "x" + view.getHeight() : "");
    }


}
