/*
 * Builds a centred, undimmed loading dialog whose animated image starts when its window focus
 * changes and whose text can be replaced. Instances must come from createDialog, which stores the
 * dialog in its own loadingDialog field. Both onWindowFocusChanged and setMessage find their views
 * through that field.
 */
package com.telmevan.develop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmevan.develop.R;

/**
 * 可支持外部更改提示信息
 */

public class LoadingDialog extends Dialog {



    /**
     * Set only by the one-argument constructor; nothing here reads it.
     */
    private Context mContext;
    /**
     * Holds the dialog built by createDialog; setMessage and onWindowFocusChanged
     * act on this instance.
     */
    private LoadingDialog loadingDialog;
    public LoadingDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static LoadingDialog createDialog(Context context){
        LoadingDialog loadingDialog = new LoadingDialog(context, R.style.LoadingDialogStyle);
        // Self-reference. Without it, onWindowFocusChanged returns early and setMessage has no
        // dialog to search.
        loadingDialog.loadingDialog = loadingDialog;
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(R.layout.dialog_loading);
        // Changes the window attributes in place before the dialog is shown, so it opens centred.
        loadingDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        loadingDialog.getWindow().setDimAmount(0F);
        return loadingDialog;
    }
    /**
     * 当window获得或失去焦点时调用
     * 在Activity中，onResume时window获得焦点，onPause时window失去焦点
     * @param hasFocus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (loadingDialog == null)
            return;
        // The background of iv_loading must be an AnimationDrawable, or the cast throws. The
        // animation is started on every focus change, whether focus is gained or lost.
        ImageView imageView = (ImageView) loadingDialog.findViewById(R.id.iv_loading);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }

    public LoadingDialog setMessage(String message) {
        // setMessage needs a dialog from createDialog, since loadingDialog is set nowhere else.
        TextView tvMsg = (TextView)loadingDialog.findViewById(R.id.tv_loading);
        if (tvMsg != null){
            tvMsg.setText(message);
        }
        // Returns the instance built by createDialog, so calls can be chained.
        return loadingDialog;
    }
}
