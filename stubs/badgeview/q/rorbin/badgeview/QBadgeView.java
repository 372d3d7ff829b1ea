/*
 * Stand-in for the outside library q.rorbin.badgeview, which no registry serves: the members the app
 * calls. Once bound to a target view it sits in the overlay of the target's parent, over the target's
 * top-right corner, and draws the count there: on its background drawable (a red circle if none is
 * set) in the text colour and size given. A count of 0 or less hides it. It draws no shadow.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View implements Badge {
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable mBackground;
    private View mTarget;
    private String mText = "";

    public QBadgeView(Context context) {
        super(context);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
        mCirclePaint.setColor(Color.RED);
        setVisibility(GONE);
    }

    public Badge bindTarget(View target) {
        mTarget = target;
        ((ViewGroup) target.getParent()).getOverlay().add(this);
        target.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                place();
            }
        });
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        mText = badgeNum > 0 ? String.valueOf(badgeNum) : "";
        setVisibility(badgeNum > 0 ? VISIBLE : GONE);
        place();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        // No shadow is drawn either way.
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        mTextPaint.setTextSize(isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()) : size);
        place();
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackground(Drawable drawable) {
        mBackground = drawable;
        invalidate();
        return this;
    }

    /**
     * Sizes the badge to its text and centres it on the target's top-right corner, kept inside the
     * parent so it is not cut off.
     */
    private void place() {
        if (mTarget == null || !(mTarget.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) mTarget.getParent();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        int pad = (int) (mTextPaint.getTextSize() / 4);
        int height = (int) Math.ceil(fm.descent - fm.ascent) + 2 * pad;
        int width = Math.max(height, (int) Math.ceil(mTextPaint.measureText(mText)) + 2 * pad);
        int left = Math.max(0, Math.min(mTarget.getRight() - width / 2, parent.getWidth() - width));
        int top = Math.max(0, mTarget.getTop() - height / 2);
        layout(left, top, left + width, top + height);
        invalidate();
        parent.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mText.isEmpty()) {
            return;
        }
        if (mBackground != null) {
            mBackground.setBounds(0, 0, getWidth(), getHeight());
            mBackground.draw(canvas);
        } else {
            float r = getHeight() / 2f;
            canvas.drawRoundRect(0, 0, getWidth(), getHeight(), r, r, mCirclePaint);
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(mText, getWidth() / 2f, baseline, mTextPaint);
    }
}
