/*
 * General confirmation dialog, centered and not closed by an outside touch. The constructor styles
 * the window, binds the three views and sets the texts. The back key can still close it without a
 * callback. Each button calls its onBtnDelete method, then dismisses.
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
import android.widget.TextView;

import com.brirovio.hxp.R;

/**
 * Centered confirmation dialog: a message with a cancel and a confirm button. An empty button text
 * keeps the layout's own word ("取消" / "确定"). Either button reports to the listener, then closes
 * the dialog.
 */
public class DeleteDialog extends Dialog implements View.OnClickListener {

    TextView tvContent;
    TextView tvCancel;
    TextView tvConfirm;

    private Context mContext;
    private onBtnDelete listener;

    public DeleteDialog(@NonNull Context context, String content, String cancelText, String confirmText, onBtnDelete listener) {
        super(context, R.style.MyAlertDialog);
        this.mContext = context;
        this.listener = listener;

        setContentView(R.layout.dialog_delete);
        // Only outside touches are blocked; the back key still cancels without a callback.
        setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        Window window = getWindow();
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.frame_white_10corner));
        window.setWindowAnimations(R.style.alert_dialog_anim_style);

        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        tvContent.setText(content);
        // TextUtils.isEmpty is true for both null and "", so either keeps the layout's default
        // text.
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            tvConfirm.setText(confirmText);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Both handlers call the listener before dismiss, so the listener runs while the
                // dialog is still showing.
                listener.clickCancel();
                dismiss();
                break;
            case R.id.tv_confirm:
                listener.clickDelete();
                dismiss();
                break;
        }
    }

    /**
     * clickDelete is the confirm button and clickCancel the cancel button, whatever texts they
     * show.
     */
    public interface onBtnDelete {
        void clickDelete();//确定

        void clickCancel();//取消
    }
}
