/*
 * Shows a title and a block of text in a centered dialog with one button that closes it. The
 * constructor sets up the window, finds the three text views, and fills the title and content from
 * its arguments. The button, an outside touch or the back key dismiss it, and no result reaches
 * the caller.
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

/**
 * 规则说明弹窗
 * Centered dialog with a title and a scrolling rules text in black, closed by its button.
 */
public class ShowIntroDiaolgBlack extends Dialog implements View.OnClickListener {

    TextView tvTitle;
    TextView tvContent;
    TextView tvOk;

    private Context mContext;

    public ShowIntroDiaolgBlack(@NonNull Context context, String title, String content) {
        super(context, R.style.MyAlertDialog);
        this.mContext = context;

        setContentView(R.layout.dialog_show_intro_black);
        setCanceledOnTouchOutside(true);

        // The attributes are written back unchanged, so the dialog's size follows the layout and
        // theme rather than the screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Window window = getWindow();
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.frame_white_10corner));
        window.setWindowAnimations(R.style.alert_dialog_anim_style);

        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvOk = findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);

        tvTitle.setText(title);
        // A null title or content shows as empty text, since TextView.setText treats null as an
        // empty string.
        tvContent.setText(content);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                dismiss();
                break;
        }
    }
}
