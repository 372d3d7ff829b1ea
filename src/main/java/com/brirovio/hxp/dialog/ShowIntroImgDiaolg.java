/*
 * Shows a picture loaded from a URL in a centered dialog with a cancel and a confirm button, and
 * reports confirmation through OnButtonClick. The constructor styles the window, wires both
 * buttons to onClick and starts the Picasso load. Cancel, an outside touch and the back key close
 * it without a callback. Only the confirm button calls onClickOk, and the dialog dismisses right
 * afterwards.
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
 * 图片说明弹窗
 * Centered dialog showing the description picture it is given, with cancel and an apply button.
 * Apply reports onClickOk, then closes.
 */
public class ShowIntroImgDiaolg extends Dialog implements View.OnClickListener {

    ImageView ivIntro;
    TextView tvCancel;
    TextView tvOk;

    private Context mContext;
    private OnButtonClick listener;

    public ShowIntroImgDiaolg(@NonNull Context context, String imageUrl, OnButtonClick listener) {
        super(context, R.style.MyAlertDialog);
        this.mContext = context;
        this.listener = listener;

        setContentView(R.layout.dialog_show_intro_img);
        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        Window window = getWindow();
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.frame_white_10corner));
        window.setWindowAnimations(R.style.alert_dialog_anim_style);

        ivIntro = findViewById(R.id.iv_intro);
        tvCancel = findViewById(R.id.tv_cancel);
        tvOk = findViewById(R.id.tv_ok);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);

        // A null or empty URL skips the load and leaves the image view as the layout defines it; a
        // failed load shows ic_default_pro.
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.get().load(imageUrl).placeholder(R.drawable.ic_default_pro).error(R.drawable.ic_default_pro).into(ivIntro);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                // The listener is used without a check, so it must not be null whenever this
                // button can be pressed.
                listener.onClickOk();
                dismiss();
                break;
        }
    }

    public interface OnButtonClick {
        void onClickOk();//申请
    }
}
