package com.brirovio.hxp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirovio.hxp.R;
import com.brirovio.hxp.utils.ScreenUtils;

import java.io.File;

/**
 * 上传身份证弹窗
 * Bottom sheet with the front and back of the ID card. A tap on a side asks the caller for a
 * picture, which comes back through showPic. Cancel and submit only report to the listener; the
 * caller closes the sheet.
 */
public class UploadIdCardDialog extends Dialog implements View.OnClickListener {

    ImageView ivIdcardTop;
    ImageView ivIdcardBottom;
    TextView tvCancel;
    TextView tvSubmit;

    private Context mContext;
    private onButtonClick listener;

    public UploadIdCardDialog(@NonNull Context context, onButtonClick listener) {
        super(context, R.style.MyAlertDialog);
        this.mContext = context;
        this.listener = listener;

        setContentView(R.layout.dialog_upload_idcard);
        // Only cancel closes it, so the caller can drop the pictures taken so far.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(context);
        Window window = getWindow();
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.frame_white_10corner_only_top));
        window.setWindowAnimations(R.style.anim_dialog_from_bottom);//添加动画

        ivIdcardTop = findViewById(R.id.iv_idcard_top);
        ivIdcardBottom = findViewById(R.id.iv_idcard_bottom);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSubmit = findViewById(R.id.tv_submit);
        ivIdcardTop.setOnClickListener(this);
        ivIdcardBottom.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    /**
     * Shows the cropped picture on the front (isTop) or the back. The file is the one the caller
     * uploads; the preview uses the bitmap.
     */
    public void showPic(boolean isTop, Bitmap bitmap, File file) {
        if (isTop) {
            ivIdcardTop.setImageBitmap(bitmap);
        } else {
            ivIdcardBottom.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_idcard_top:
                listener.onIcCardTop();
                break;
            case R.id.iv_idcard_bottom:
                listener.onIcCardBottom();
                break;
            case R.id.tv_cancel:
                listener.onCancel();
                break;
            case R.id.tv_submit:
                listener.onSubmit();
                break;
        }
    }

    public interface onButtonClick {
        void onCancel();//取消

        void onIcCardTop();//身份证正面

        void onIcCardBottom();//身份证反面

        void onSubmit();//提交
    }
}
