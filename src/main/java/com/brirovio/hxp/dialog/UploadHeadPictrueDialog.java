/*
 * Lets the user pick a picture source, camera or album, from a full-width bottom sheet and
 * forwards the choice through OnButtonClick. The constructor styles the window and wires the three
 * options to onClick. Unlike cancel, the camera and album options do not dismiss. The sheet stays
 * open until the caller calls dismiss, the user presses cancel or back, or touches outside.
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
import com.brirovio.hxp.utils.ScreenUtils;

/**
 * 选择图片弹窗
 * Bottom sheet: take a photo, choose from the album, or cancel. Camera and album only report to
 * the listener; the caller closes the sheet once the picture has come back.
 */
public class UploadHeadPictrueDialog extends Dialog implements View.OnClickListener {

    TextView tvCamera;
    TextView tvAlbum;
    TextView tvCancel;

    private Context mContext;
    private OnButtonClick listener;

    public UploadHeadPictrueDialog(@NonNull Context context, OnButtonClick listener) {
        super(context, R.style.MyAlertDialog);
        this.mContext = context;
        this.listener = listener;

        setContentView(R.layout.dialog_upload_head_pictrue);
        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(context);
        Window window = getWindow();
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.frame_white_10corner_only_top));
        window.setWindowAnimations(R.style.anim_dialog_from_bottom);//添加动画

        tvCamera = findViewById(R.id.tv_camera);
        tvAlbum = findViewById(R.id.tv_album);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCamera.setOnClickListener(this);
        tvAlbum.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //拍照
            case R.id.tv_camera:
                // There is no dismiss here, so the sheet stays visible after this callback and
                // another tap calls the listener again.
                listener.onClickCamera();
                break;
            //相册
            case R.id.tv_album:
                listener.onClickAlbum();
                break;
            //取消
            case R.id.tv_cancel:
                // Cancel is the only option that closes the sheet from inside onClick, and it
                // sends nothing to the listener.
                dismiss();
                break;
        }
    }

    public interface OnButtonClick {
        void onClickCamera();//拍照

        void onClickAlbum();//相册
    }
}
