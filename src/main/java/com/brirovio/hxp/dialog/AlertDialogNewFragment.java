/*
 * Fragment-based prompt for a new app version, with one download button. Builder creates the
 * fragment and hands it the callback. onCreate sets the style, onViewCreated wires the button, and
 * onStart styles the dialog window once it exists. The button only calls dialogRightBtnClick; it
 * never dismisses.
 */
package com.brirovio.hxp.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.brirovio.hxp.R;

/**
 * 版本更新弹窗
 * Centered prompt telling of a new app version, with one button. The button only reports to the
 * callback; the caller closes the dialog when the download starts.
 */
public class AlertDialogNewFragment extends DialogFragment {

    public static final String TAG = "AlertDialogNewFragment";

    TextView tvRight;

    /**
     * Only Builder sets this. A fragment the system recreates comes back without it, so the null
     * check then makes the tap do nothing.
     */
    private OnButtonClickCallBack mCallBack;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the fragment creates its Dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyAlertDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_alert_new, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvRight = view.findViewById(R.id.tv_right);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.dialogRightBtnClick();
                }
            }
        });
    }

    /**
     * The window is styled here because the dialog and its window exist by onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is shown as a plain view instead of a dialog.
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.frame_white_10corner));
            window.setWindowAnimations(R.style.alert_dialog_anim_style);
        }
    }

    /**
     * Builder is the only way to attach the callback, since there is no setter on the fragment.
     */
    public static class Builder {
        private OnButtonClickCallBack callBack;

        public Builder setButtonClickCallBack(OnButtonClickCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public AlertDialogNewFragment build() {
            AlertDialogNewFragment fragment = new AlertDialogNewFragment();
            fragment.mCallBack = callBack;
            return fragment;
        }
    }

    public interface OnButtonClickCallBack {
        void dialogRightBtnClick();//立即下载
    }
}
