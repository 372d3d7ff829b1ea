/*
 * Shows a title and a web page in a centered dialog sized relative to the screen, closed by one
 * button. All setup happens in the constructor: window sizing, view lookup, title text and the
 * page load. The caller chooses whether an outside touch also dismisses it; the back key dismisses
 * it either way, and no listener is reported to.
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brirovio.hxp.R;
import com.brirovio.hxp.utils.ScreenUtils;

/**
 * 协议说明弹窗
 * Centered dialog with a title and the page at url, closed by its button. The flag tells whether
 * a touch outside closes it too.
 */
public class ShowIntroDiaolg extends Dialog implements View.OnClickListener {

    TextView tvTitle;
    WebView webView;
    TextView tvOk;

    private Context mContext;

    public ShowIntroDiaolg(@NonNull Context context, String title, String url, boolean canceledOnTouchOutside) {
        super(context, R.style.MyAlertDialog);
        this.mContext = context;

        setContentView(R.layout.dialog_show_intro);
        setCanceledOnTouchOutside(canceledOnTouchOutside);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The size is a fraction of the screen. On a 1080 by 1920 pixel screen the dialog is 918
        // wide (1080 × 0.85) and 1344 tall (1920 × 0.7), cast down to whole pixels.
        params.width = (int) (ScreenUtils.getScreenWidth(context) * 0.85f);
        params.height = (int) (ScreenUtils.getScreenHeight(context) * 0.7f);
        Window window = getWindow();
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.frame_white_10corner));
        window.setWindowAnimations(R.style.alert_dialog_anim_style);

        tvTitle = findViewById(R.id.tv_title);
        webView = findViewById(R.id.web_view);
        tvOk = findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);

        tvTitle.setText(title);
        // Links inside the page open in the same view, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        // The page starts loading as soon as the dialog is constructed, before show is called.
        webView.loadUrl(url);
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
