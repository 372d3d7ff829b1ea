/*
 * Bottom sheet that shows a share image loaded from a URL with Picasso and offers save, two share
 * actions and cancel. The image loads once at construction and again whenever the image itself is
 * tapped. The save button and both share buttons each call their OnButtonClick method and then
 * close the sheet. getShareImg lets the caller read back the bitmap the image view is showing, for
 * example while handling onSave or a share.
 */
package com.brirovio.hxp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.brirovio.hxp.R;
import com.brirovio.hxp.utils.ScreenUtils;

/**
 * 分享二维码弹窗
 */
public class MyShareCodeDialog extends Dialog {
    @BindView(R.id.iv_share_code)
    ImageView ivShareCode;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_wechat_circle)
    TextView tvWechatCircle;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private Context mContext;
    private OnButtonClick listener;
    private Bitmap mShareBitmp;

    /**
     * Public, so a caller may change it; the first load and every tap-to-reload read its current
     * value.
     */
    public String imageUrl;

    public MyShareCodeDialog(@NonNull Context context,String url, OnButtonClick listener) {
        super(context, R.style.MyAlertDialog);
        this.mContext = context;
        this.imageUrl = url;
        this.listener = listener;

        setContentView(R.layout.dialog_my_share_code);
        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(context);
        Window window = getWindow();
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.frame_white_10corner_only_top));
        window.setWindowAnimations(R.style.anim_dialog_from_bottom);//添加动画

        //黄油刀控件绑定
        ButterKnife.bind(this);

        // Must come after ButterKnife.bind, because it loads into ivShareCode.
        initView();
    }

    private void initView() {
        // An empty or null URL skips loading and leaves the view as the layout defines it.
        if (!(TextUtils.isEmpty(imageUrl))) {
            // The same default drawable is shown while loading and after a failed load, so a
            // failure looks like an image that has not loaded yet; tapping the image tries again.
            Picasso.get().load(imageUrl).placeholder(R.drawable.ic_default_pro).error(R.drawable.ic_default_pro).into(ivShareCode);
        }

    }



    @OnClick({R.id.iv_share_code, R.id.tv_wechat, R.id.tv_wechat_circle, R.id.tv_cancel,R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            //重新加载二维码
            case R.id.iv_share_code:
                Log.i("sye_http","-----重新加载-----");
                if (!(TextUtils.isEmpty(imageUrl))) {
                    Picasso.get().load(imageUrl).placeholder(R.drawable.ic_default_pro).error(R.drawable.ic_default_pro).into(ivShareCode);
                }
                break;

                //保存到本地
            case R.id.tv_save:
                Log.i("sye_http","-----保存本地-----");
                // The listener is called before dismiss, so it runs while the sheet is still
                // showing.
                listener.onSave();
                dismiss();
                break;

                //微信分享
            case R.id.tv_wechat:
                Log.i("sye_http","-----好友-----");
                listener.onSharedWechat();
                dismiss();
                break;

                //朋友圈分享
            case R.id.tv_wechat_circle:
                Log.i("sye_http","-----朋友圈-----");
                listener.onSharedWechatCircle();
                dismiss();
                break;

                //取消
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    //获得分享图片
    public Bitmap getShareImg(){
        // Reads whatever drawable the view holds at call time, so the result depends on whether
        // the Picasso load has finished.
        BitmapDrawable bitmapDrawable = (BitmapDrawable)ivShareCode.getDrawable();
        return bitmapDrawable.getBitmap();
    }

    public interface OnButtonClick {
        void onSave();//保存
        void onSharedWechat();//分享微信
        void onSharedWechatCircle();//分享朋友圈
    }
}
