/*
 * A centered review-status dialog: an integer state picks an icon and a status text, and its one
 * OK button tells the caller's listener before the dialog closes. The constructor stores the state
 * and listener, inflates the layout and styles the window. It then binds the views with
 * ButterKnife, and only after that does initView read them, because the bound fields are null
 * until binding runs.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirovio.hxp.R;

public class ApplyPersonalStateDiaolg extends Dialog {

    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.btn_ok)
    Button btnOk;

    private Context mContext;
    public onButtonClick listener;
    public int state;

    public ApplyPersonalStateDiaolg(@NonNull Context context, int state, onButtonClick listener) {
        super(context, R.style.MyAlertDialog);

        mContext = context;
        this.state = state;
        this.listener = listener;

        setContentView(R.layout.dialog_apply_personal_state);
        // Touches outside the dialog do not close it, so the OK button is the intended way out.
        setCanceledOnTouchOutside(false);

        // The window attributes are read and written back unchanged; only gravity, background and
        // animation are changed here.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        Window window = this.getWindow();
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.frame_white_10corner));
        window.setWindowAnimations(R.style.alert_dialog_anim_style);

        // Binding has to come before initView, which dereferences ivState and tvState.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        // States 2 and 4 render identically with the failure icon, and states 0 and 1 share the
        // in-progress icon. Any other value leaves the layout's default icon and text as they are.
        switch (state) {
            case 0:
                ivState.setImageResource(R.drawable.ic_state_ing);
                tvState.setText("已申请，审核中");
                break;
            case 1:
                ivState.setImageResource(R.drawable.ic_state_ing);
                tvState.setText("审核通过，公司开户中");
                break;
            case 2:
                ivState.setImageResource(R.drawable.ic_state_fail);
                tvState.setText("审核未通过，请重新申请");
                break;
            case 3:
                ivState.setImageResource(R.drawable.ic_state_success);
                tvState.setText("审核通过");
                break;
            case 4:
                ivState.setImageResource(R.drawable.ic_state_fail);
                tvState.setText("审核未通过，请重新申请");
                break;

        }
    }

    @OnClick(R.id.btn_ok)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok: {
                // The listener passed to the constructor must be non-null; it is notified before
                // the dialog is dismissed.
                listener.onIKnow();
                dismiss();
                break;
            }
        }
    }

    /**
     * Callback for the OK button; the dialog closes itself right after calling it.
     */
    public interface onButtonClick {

        void onIKnow();

    }
}
