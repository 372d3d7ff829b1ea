/*
 * Shows a full-width sheet at the bottom of the screen with two share targets and a cancel option,
 * and forwards the choice to OnButtonClick. The constructor builds and styles the window, then
 * routes all three text views to onClick. Both share choices notify the listener first and dismiss
 * afterwards. Cancel, a tap outside and the back key close the sheet without any callback.
 */
package com.brirovio.hxp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brirovio.hxp.R;
import com.brirovio.hxp.utils.ScreenUtils;

/**
 * 分享弹窗
 * Bottom sheet offering WeChat friends and moments. Each choice calls the listener, then closes.
 */
public class SharedDialog extends Dialog implements View.OnClickListener {

    TextView tvWechat;
    TextView tvWechatCircle;
    TextView tvCancel;

    private Context mContext;
    private OnButtonClick listener;

    public SharedDialog(@NonNull Context context, OnButtonClick listener) {
        super(context, R.style.MyAlertDialog);
        this.mContext = context;
        this.listener = listener;

        setContentView(R.layout.dialog_shared);
        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Setting the width to the screen width makes the sheet span edge to edge; with
        // Gravity.BOTTOM below, it sits flush against the lower edge, which suits the background
        // rounded only at the top.
        lp.width = ScreenUtils.getScreenWidth(context);
        Window window = getWindow();
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.frame_white_10corner_only_top));
        window.setWindowAnimations(R.style.anim_dialog_from_bottom);//添加动画

        tvWechat = findViewById(R.id.tv_wechat);
        tvWechatCircle = findViewById(R.id.tv_wechat_circle);
        tvCancel = findViewById(R.id.tv_cancel);
        tvWechat.setOnClickListener(this);
        tvWechatCircle.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //微信分享
            case R.id.tv_wechat:
                // The listener is called before dismiss and is used without a check, so it must be
                // non-null for either share option.
                listener.onSharedWechat();
                dismiss();
                break;
            //朋友圈分享
            case R.id.tv_wechat_circle:
                listener.onSharedWechatCircle();
                dismiss();
                break;
            //取消
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public interface OnButtonClick {
        void onSharedWechat();//分享微信

        void onSharedWechatCircle();//分享朋友圈
    }
}
