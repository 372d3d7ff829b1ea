/*
 * Dialog asking the user to accept the user agreement and privacy policy before going on. The
 * constructor sets up the window, finds the views, fills the title and button texts, then builds
 * the linked text in initContent. Every tap, on a link or a button, goes to the onClickAgree
 * listener. Touching outside does not close the dialog.
 */
package com.brirovio.hxp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brirovio.hxp.R;

/**
 * 用户协议弹窗
 * Centered dialog with the agreement text, whose two titles are links, and a disagree and an
 * agree button. Agree closes the dialog; disagree leaves it open so the caller can ask again.
 */
public class AgreementDiaolg extends Dialog implements View.OnClickListener {

    /**
     * The same constants build the text and locate the spans, so the link ranges always match the
     * text.
     */
    private static final String LINK1 = "《用户注册协议》";
    private static final String LINK2 = "《隐私政策》";

    TextView tvTitle;
    TextView tvContent;
    TextView tvNoAgree;
    TextView tvAgree;

    private Context mContext;
    private onClickAgree listener;

    public AgreementDiaolg(@NonNull Context context, String title, String noAgreeText, String agreeText, onClickAgree listener) {
        super(context, R.style.MyAlertDialog);
        this.mContext = context;
        this.listener = listener;

        setContentView(R.layout.dialog_agreement);
        // This only stops outside touches; the back key can still cancel the dialog.
        setCanceledOnTouchOutside(false);

        // The attributes are written back unchanged; only gravity, background and animation differ
        // from the style.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Window window = getWindow();
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.frame_white_10corner));
        window.setWindowAnimations(R.style.alert_dialog_anim_style);

        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvNoAgree = findViewById(R.id.tv_no_agree);
        tvAgree = findViewById(R.id.tv_agree);
        tvNoAgree.setOnClickListener(this);
        tvAgree.setOnClickListener(this);

        tvTitle.setText(title);
        tvNoAgree.setText(noAgreeText);
        tvAgree.setText(agreeText);
        initContent();
    }

    /**
     * The two titles in the text are links that report clickAgContent1 and clickAgContent2.
     */
    private void initContent() {
        String content = "感谢您的信任！在使用前，请您仔细阅读" + LINK1 + "和" + LINK2
                + "，了解我们如何收集、使用和保护您的个人信息。点击“同意”即表示您已阅读并同意上述协议。";
        SpannableString span = new SpannableString(content);
        // indexOf finds the first occurrence: LINK1 starts at 18 and spans 8 characters (18 to
        // 26), "和" sits at 26, and LINK2 covers 27 to 33.
        int start1 = content.indexOf(LINK1);
        span.setSpan(new LinkSpan() {
            @Override
            public void onClick(View widget) {
                listener.clickAgContent1();
            }
        }, start1, start1 + LINK1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start2 = content.indexOf(LINK2);
        span.setSpan(new LinkSpan() {
            @Override
            public void onClick(View widget) {
                listener.clickAgContent2();
            }
        }, start2, start2 + LINK2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(span);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the colored block a tapped span would otherwise show.
        tvContent.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_no_agree:
                listener.clickNoAgree();
                break;
            case R.id.tv_agree:
                // Dismissing first closes the dialog even when the callback opens another screen.
                dismiss();
                listener.clickAgree();
                break;
        }
    }

    /**
     * Blue text without underline for both links.
     */
    private abstract static class LinkSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#3F7FE6"));
            ds.setUnderlineText(false);
        }
    }

    public interface onClickAgree {
        void clickNoAgree();//不同意

        void clickAgree();//同意

        void clickAgContent1();//用户注册协议

        void clickAgContent2();//隐私政策
    }
}
