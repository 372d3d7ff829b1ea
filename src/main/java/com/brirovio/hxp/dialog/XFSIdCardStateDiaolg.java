/*
 * Shows a centred dialog for an ID-card review result. The state given to the constructor picks
 * the icon and text once, in initView. The OK button calls onIKnow and then dismisses.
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

public class XFSIdCardStateDiaolg extends Dialog{

    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.btn_ok)
    Button btnOk;

    private Context mContext;
    public onButtonClick listener;
    /**
     * Read only by initView during construction, so changing it afterwards does not update the
     * dialog; a value other than 1, 2 or 3 leaves the layout's own icon and text.
     */
    public int state;//审核状态：1 审核中，2 审核通过，3 审核未通过

    public XFSIdCardStateDiaolg(@NonNull Context context, int state, onButtonClick listener) {
        super(context, R.style.MyAlertDialog);
        mContext = context;
        this.state = state;
        this.listener = listener;
        setContentView(R.layout.dialog_xfs_idcard_state);
        // Only outside touches are blocked; the back key still cancels the dialog by default, and
        // then onIKnow is not called.
        setCanceledOnTouchOutside(false);
        // The attributes are read and written back unchanged, so the window keeps its default
        // size.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();

        Window window = getWindow();
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.frame_white_10corner));
        window.setWindowAnimations(R.style.alert_dialog_anim_style);
        // 添加动画
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 根据审核状态显示图标和提示
     */
    private void initView() {
        // No default branch: unmatched states fall through without touching either view.
        switch (state){
            case 1://待审核
                ivState.setImageResource(R.drawable.ic_state_ing);
                tvState.setText("已提交，预计5分钟完成审核");
                break;
            case 2://审核通过
                ivState.setImageResource(R.drawable.ic_state_success);
                tvState.setText("审核通过");
                break;
            case 3://审核不通过
                ivState.setImageResource(R.drawable.ic_state_fail);
                tvState.setText("审核未通过，请重新上传");
                break;
        }
    }

    //点击回调
    public interface onButtonClick {
        void onIKnow();
    }

    @OnClick({R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // The callback runs before dismiss; a null listener would throw here and the
                // dialog would stay open.
                listener.onIKnow();
                dismiss();
                break;
        }
    }
}
