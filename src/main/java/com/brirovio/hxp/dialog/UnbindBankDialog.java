package com.brirovio.hxp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.brirovio.hxp.R;

/**
 * 解绑银行卡弹窗
 * PersBankInfoActivity holds one of these only to dismiss it when the screen closes; nothing in
 * the tree builds or shows it, so it carries no views or callbacks.
 */
public class UnbindBankDialog extends Dialog {

    public UnbindBankDialog(@NonNull Context context) {
        super(context, R.style.MyAlertDialog);
    }
}
