/*
 * Launch screen that decides where the app goes first. When the stored "first_enter" value is
 * empty it shows the agreement dialog and fetches advert data only after the user agrees;
 * otherwise it fetches at once through the presenter. The presenter answers with showDatas or
 * loadError: an advert image starts a five-second countdown, while no image or an error goes
 * straight to WelcomeActivity. Tapping the advert can open a web page, and tapping the countdown
 * cancels it and skips to MainActivity.
 */
package com.brirovio.hxp.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.NetUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.FirstAdvertBean;
import com.brirovio.hxp.dialog.AgreementDiaolg;
import com.brirovio.hxp.dialog.DeleteDialog;
import com.brirovio.hxp.html.HWebActivity;
import com.brirovio.hxp.utils.SharedPrefrencesUtils;
import com.brirovio.hxp.utils.UserInfoManager;

@Layout(R.layout.activity_start)
public class StartActivity extends BaseActivity<StartPresenter> implements StartView {
    @BindView(R.id.iv_advert)
    ImageView ivAdvert;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.layout_advert_img)
    RelativeLayout layoutAdvertImg;

    //广告页地址
    private String jumpUrl="";
    /**
     * Set by showDatas and read by onClick; stays null until the presenter delivers data.
     */
    private FirstAdvertBean mAdvertBean;

    /**
     * At most one instance of each dialog is kept: building a new one first dismisses the old one,
     * and onDestroy dismisses both.
     */
    private AgreementDiaolg agreementDiaolg;
    private DeleteDialog deleteDialog;

    @Override
    public StartPresenter initPresenter() {
        return new StartPresenter();
    }

    @Override
    public void initView() {
        hideTitleBar();

        // When this activity is not its task's root, as when the launcher icon is pressed while
        // the app's task already runs, this copy closes instead of replaying the launch flow.
        if (!isTaskRoot()) {
            finish();
            return;
        }
    }

    @Override
    public void initData() {
        // clickAgree stores the app's version name under this key, so an empty value means the
        // agreement was not accepted on this install.
        if (!TextUtils.isEmpty(SharedPrefrencesUtils.getShardPreferenceValue("first_enter", ""))) {
            Log.i("sye_http", "============数据有值，不是第一次安装");
            presenter.getDatas();
        } else {
            Log.i("sye_http", "============是第一次安装");
            firstShow();
        }
    }

    public void firstShow() {
        // Dismissing and dropping the old dialog first keeps repeated calls from stacking dialogs.
        if (agreementDiaolg != null) {
            agreementDiaolg.dismiss();
            agreementDiaolg = null;
        }
        agreementDiaolg = new AgreementDiaolg(activity, "用户注册协议和隐私政策", "不同意", "同意", new AgreementDiaolg.onClickAgree() {
            @Override
            public void clickNoAgree() {
                confirmAgain();
            }

            @Override
            public void clickAgree() {
                // Saving before the fetch means the next launch skips the agreement even if this
                // fetch fails.
                SharedPrefrencesUtils.putShardPreferenceValue("first_enter", NetUtils.getAppVersionName(activity));
                presenter.getDatas();
            }

            @Override
            public void clickAgContent1() {
                startActivity(new Intent(activity, HtmlActivity.class)
                        .putExtra("title", "用户注册协议")
                        .putExtra("url", "https://mall.example/agreement"));
            }

            @Override
            public void clickAgContent2() {
                startActivity(new Intent(activity, HtmlActivity.class)
                        .putExtra("title", "隐私政策")
                        .putExtra("url", "https://mall.example/privacy"));
            }
        });

        agreementDiaolg.show();
        //按返回键
        agreementDiaolg.setOnKeyListener(new DialogInterface.OnKeyListener() {
            // Back's key-down asks for confirmation and returns false; every other event, back's
            // key-up included, returns true, which keeps it from the dialog's own handling, so
            // back never closes the agreement dialog by itself.
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        confirmAgain();
                        return false;
                    }
                }
                return true;
            }
        });
    }

    Handler handler = new Handler();

    /**
     * 展示广告数据
     */
    @Override
    public void showDatas(FirstAdvertBean mAdvertBean) {
        this.mAdvertBean = mAdvertBean;
        // A null bean changes nothing on screen and starts no navigation.
        if (null != this.mAdvertBean) {
            if (null != mAdvertBean.getAdvertisingImg() && !TextUtils.isEmpty(mAdvertBean.getAdvertisingImg())) {
                // The timer starts before the image arrives; Picasso loads asynchronously, so the
                // countdown runs whether or not the image ever shows.
                countDownTimer.start();
                //有广告
                Log.i("sye_http", "============展示广告");
                layoutAdvertImg.setVisibility(View.VISIBLE);
                ivAdvert.setVisibility(View.VISIBLE);
                ivLogo.setVisibility(View.GONE);

                Picasso.get().load(mAdvertBean.getAdvertisingImg()).into(ivAdvert);
            } else {
                //无广告
                Log.i("sye_http", "============没有广告");
                layoutAdvertImg.setVisibility(View.GONE);
                ivAdvert.setVisibility(View.GONE);
                ivLogo.setVisibility(View.VISIBLE);
                // No image means no countdown: the app moves on at once, and the URL below is
                // still stored though this screen is finishing.
                nextJump();
            }
            // When the advert has no URL, jumpUrl keeps its previous value, initially empty.
            if (null != mAdvertBean.getAdvertisingUrl() && !TextUtils.isEmpty(mAdvertBean.getAdvertisingUrl()))
                jumpUrl = mAdvertBean.getAdvertisingUrl();

        }
    }

    @Override
    public void loadError() {

        // A failed fetch skips the advert and goes straight to WelcomeActivity.
        nextJump();
    }

    public void confirmAgain() {
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
        // clickCancel closes this activity without saving acceptance, so the next launch shows the
        // agreement again.
        deleteDialog = new DeleteDialog(activity, "您若不同意隐私政策，我们很抱歉无法为您提供服务", "退出应用", "我再想想", new DeleteDialog.onBtnDelete() {
            @Override
            public void clickDelete() {

            }

            @Override
            public void clickCancel() {
                finish();
            }
        });
        deleteDialog.show();
    }


    /**
     * Runs five seconds with a tick each second; onTick shows whole seconds by integer division,
     * so 3400 ms left shows 3s. It is built with the activity but started only by showDatas, and
     * onFinish moves on to WelcomeActivity unless the timer was cancelled first.
     */
    CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
        @Override

        public void onTick(long millisUntilFinished) {

            tvTime.setText("跳过 （" + millisUntilFinished / 1000 + "s）");
            Log.i("sye_http", "============倒计时：" + millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            Log.i("sye_http", "============倒计时结束：");
            nextJump();
        }
    };

    @OnClick({R.id.iv_advert, R.id.tv_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_advert:
                // Cancelling here keeps onFinish from also starting WelcomeActivity once the web
                // page has been opened.
                if (countDownTimer != null && !TextUtils.isEmpty(mAdvertBean.getAdvertisingUrl())
                        && ("0".equals(mAdvertBean.getAdvertisingType()) || "1".equals(mAdvertBean.getAdvertisingType())))
                    countDownTimer.cancel();
                // With an empty URL, or a type other than "0" or "1", the screen stays put with
                // the timer still running.
                if (!TextUtils.isEmpty(mAdvertBean.getAdvertisingUrl())) {
                    switch (mAdvertBean.getAdvertisingType()) {
                        //普通页面
                        case "0":
                            // HWebActivity receives "Main" as toWhere, and finishing takes this
                            // screen out of the back stack.
                            startActivity(new Intent(activity, HWebActivity.class)
                                    .putExtra("url", jumpUrl)
                                    .putExtra("toWhere","Main"));
                            finish();
                            break;
                        //需要拼接用户参数的页面
                        case "1":
                            StringBuilder stringBuilder = new StringBuilder();

                            // Type "1" addresses get the fixed site prefix, then "?" or "&"
                            // depending on whether a query already exists. For example "/p?id=7"
                            // becomes the prefix plus
                            // "/p?id=7&sId=...&userType=...&source=advert", with empty values when
                            // the user fields are empty.
                            jumpUrl = "https://mall.example" + jumpUrl;
                            stringBuilder.append(jumpUrl).append(jumpUrl.contains("?")?"&":"?");
                            if (!TextUtils.isEmpty(UserInfoManager.getUserInfo().getSecMemberId())) {
                                stringBuilder.append("sId=" + UserInfoManager.getUserInfo().getSecMemberId());
                            }else{
                                stringBuilder.append("sId=");
                            }
                            if (!TextUtils.isEmpty(UserInfoManager.getUserInfo().getType())) {
                                stringBuilder.append("&userType=" + UserInfoManager.getUserInfo().getType());
                            }else{
                                stringBuilder.append("&userType=");
                            }
                            stringBuilder.append("&source=advert");
                            startActivity(new Intent(activity, HWebActivity.class)
                                    .putExtra("url", stringBuilder.toString())
                                    .putExtra("toWhere","Main"));
                            finish();
                            break;
                    }

                }

                break;
            case R.id.tv_time:
                if (countDownTimer != null)
                    countDownTimer.cancel();
                // Skipping goes straight to MainActivity, not to WelcomeActivity as nextJump does.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }

    /**
     * Shared exit for the no-image, error and countdown-end cases; finishing removes the launch
     * screen from the back stack.
     */
    public void nextJump() {
        Log.i("sye_http", "============跳转--WelcomeActivity");
        startActivity(new Intent(activity, WelcomeActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        if (agreementDiaolg != null) {
            agreementDiaolg.dismiss();
            agreementDiaolg = null;
        }
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
        super.onDestroy();
        // Cancelling here stops a pending onFinish from starting WelcomeActivity after this screen
        // is destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }
}
