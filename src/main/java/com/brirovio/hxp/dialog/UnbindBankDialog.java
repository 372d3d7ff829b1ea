/*
 * Offers two bank card actions, change and unbind, in a full-width bottom sheet and reports the
 * choice through OnButtonClick. The constructor sizes and styles the window, then sends all three
 * text views to onClick. Each action callback runs before the sheet is dismissed. Cancel, the back
 * key and an outside touch close it without calling the listener.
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
 * 解绑银行卡弹窗
 * Bottom sheet of the bank card screen: change the card or unbind it. Each choice calls the listener,
 * then closes.
 */
public class UnbindBankDialog extends Dialog implements View.OnClickListener {

    TextView tvChange;
    TextView tvUnbind;
    TextView tvCancel;

    private OnButtonClick listener;

    public UnbindBankDialog(@NonNull Context context, OnButtonClick listener) {
        super(context, R.style.MyAlertDialog);
        this.listener = listener;

        setContentView(R.layout.dialog_unbind_bank);
        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Screen width for the window plus bottom gravity makes this a sheet across the full
        // bottom edge.
        lp.width = ScreenUtils.getScreenWidth(context);
        Window window = getWindow();
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.frame_white_10corner_only_top));
        window.setWindowAnimations(R.style.anim_dialog_from_bottom);//添加动画

        tvChange = findViewById(R.id.tv_change);
        tvUnbind = findViewById(R.id.tv_unbind);
        tvCancel = findViewById(R.id.tv_cancel);
        tvChange.setOnClickListener(this);
        tvUnbind.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //更换银行卡
            case R.id.tv_change:
                // The callback runs first and dismiss second, so if the listener opens another
                // dialog or screen, this sheet is still showing at that moment; the listener must
                // be non-null.
                listener.onChange();
                dismiss();
                break;
            //解除绑定
            case R.id.tv_unbind:
                listener.onUnbind();
                dismiss();
                break;
            //取消
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public interface OnButtonClick {
        void onChange();//更换银行卡

        void onUnbind();//解除绑定
    }
}
