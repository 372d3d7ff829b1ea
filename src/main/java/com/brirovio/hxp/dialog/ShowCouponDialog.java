/*
 * Displays a coupon picture in a centered dialog with a single confirm button, and reports the
 * confirmation through OnButtonClick. The constructor loads the picture with Picasso when a URL is
 * given and wires the button to onClick. Outside taps do not close it, so the only ways out are
 * the button and the back key, and only the button triggers clickButton.
 */
package com.brirovio.hxp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.brirovio.hxp.R;

/**
 * 优惠券弹窗
 * Centered dialog showing the coupon picture it is given. The button reports clickButton, then
 * closes.
 */
public class ShowCouponDialog extends Dialog implements View.OnClickListener {

    ImageView ivCoupon;
    TextView tvOk;

    private Context mContext;
    private OnButtonClick listener;

    public ShowCouponDialog(@NonNull Context context, String imageUrl, OnButtonClick listener) {
        super(context, R.style.MyAlertDialog);
        this.mContext = context;
        this.listener = listener;

        setContentView(R.layout.dialog_show_coupon);
        // Only outside touches are blocked; the back key still cancels the dialog, and in that
        // case clickButton is not called.
        setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        Window window = getWindow();
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.frame_white_10corner));
        window.setWindowAnimations(R.style.alert_dialog_anim_style);

        ivCoupon = findViewById(R.id.iv_coupon);
        tvOk = findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);

        // With a null or empty URL, Picasso is never called and the image view keeps what the
        // layout gives it; otherwise ic_default_pro shows while loading and on failure.
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.get().load(imageUrl).placeholder(R.drawable.ic_default_pro).error(R.drawable.ic_default_pro).into(ivCoupon);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                listener.clickButton();
                dismiss();
                break;
        }
    }

    public interface OnButtonClick {
        void clickButton();
    }
}
