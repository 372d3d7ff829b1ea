/*
 * Asks for a nickname in a centered dialog and passes it to the caller's OnButtonClick. The
 * constructor inflates the layout, styles the window and wires both text buttons to onClick. In
 * onClick, cancel dismisses, and save checks the field and reports its text. The dialog keeps no
 * value of its own: the caller gets the string through onSaveClick and decides what to do with it.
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
import android.widget.EditText;
import android.widget.TextView;

import com.brirovio.hxp.R;
import com.brirovio.hxp.utils.ToastWithIconUtil;

/**
 * 修改昵称弹窗
 * Centered dialog with one field. Save hands the trimmed nickname to onSaveClick and closes.
 */
public class NickNameDialog extends Dialog implements View.OnClickListener {

    EditText etNickName;
    TextView tvCancel;
    TextView tvSave;

    private Context mContext;
    private OnButtonClick listener;

    public NickNameDialog(@NonNull Context context, OnButtonClick listener) {
        super(context, R.style.MyAlertDialog);
        this.mContext = context;
        this.listener = listener;

        setContentView(R.layout.dialog_nick_name);
        setCanceledOnTouchOutside(true);

        // The current attributes are written back unchanged, so the size comes from the layout and
        // the MyAlertDialog theme; only gravity, background and animation are set here.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Window window = getWindow();
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.frame_white_10corner));
        window.setWindowAnimations(R.style.alert_dialog_anim_style);

        etNickName = findViewById(R.id.et_nick_name);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSave = findViewById(R.id.tv_save);
        tvCancel.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_save:
                // Trimming turns input of only spaces, say "   ", into an empty string, which is
                // rejected below.
                String nickName = etNickName.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    ToastWithIconUtil.error("请输入昵称");
                    // Returning here keeps the dialog open with the typed text so the user can
                    // correct it, and the listener is not called.
                    return;
                }
                // The listener is used without a null check, so the constructor must receive a
                // non-null one; it runs before dismiss, while the dialog is still showing.
                listener.onSaveClick(nickName);
                dismiss();
                break;
        }
    }

    public interface OnButtonClick {
        void onSaveClick(String nickName);//保存
    }
}
