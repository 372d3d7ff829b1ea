/*
 * Settings screen for the signed-in user: password management, account closing, profile, an about
 * page, cache clearing and sign-out. The view interface lets PersSettingPresenter call back after
 * sign-out succeeds and after the cache is emptied. The payment-password label is set from the
 * stored user info at start, and refreshed when the set-password screen returns 100. The
 * account-closing screen returning 100 closes this screen. The cache and sign-out confirmations
 * share one dialog field.
 */
package com.brirovio.hxp.ui.e_personal.pSetting;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.NetUtils;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.dialog.DeleteDialog;
import com.brirovio.hxp.eventbus.LogoutMessageBean;
import com.brirovio.hxp.ui.HtmlActivity;
import com.brirovio.hxp.ui.e_personal.pPersInfo.PersInfoActivity;
import com.brirovio.hxp.ui.e_personal.pSetting.logoff.LogofffActivity;
import com.brirovio.hxp.ui.e_personal.pSetting.modifyPwd.ModifyPwdActivity;
import com.brirovio.hxp.ui.other.login.LoginActivity;
import com.brirovio.hxp.utils.CacheUtil;
import com.brirovio.hxp.utils.UserInfoManager;

import org.greenrobot.eventbus.EventBus;

@Layout(R.layout.activity_pers_setting)
public class PersSettingActivity extends BaseActivity<PersSettingPresenter> implements PersSettingView {
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_version_num)
    TextView tvVersionNum;
    @BindView(R.id.tv_cache)
    TextView tvCache;

    /**
     * Shared by the clear-cache and sign-out confirmations, so at most one is referenced at a
     * time.
     */
    private DeleteDialog deleteDialog;

    @Override
    public PersSettingPresenter initPresenter() {
        return new PersSettingPresenter();
    }

    @Override
    public void initView() {
        setTitleBarStyle("设置", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        setLeftImageResource(R.drawable.ic_left_black);
        StatusBarUtils.setDarkStatusBarText(this, true);
        // The label reflects whether the cached user info says a payment password exists.
        if (UserInfoManager.getUserInfo().isPayPwd()) {
            tvTip.setText("已设置");
        } else {
            tvTip.setText("未设置");
        }
    }

    @Override
    public void initData() {
        // Version and cache size are filled in initData, after initView has set up the screen.
        tvVersionNum.setText("V" + NetUtils.getAppVersionName(this));
        showCacheTotal();
    }

    @OnClick({R.id.ll_login_pwd, R.id.ll_pay_pwd, R.id.ll_log_off, R.id.ll_modify_info, R.id.ll_about_as, R.id.ll_clear_cache, R.id.tv_login_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_login_pwd://修改登录密码
                // pwdType 1 opens the password screen for the login password; 2 below opens it for
                // the payment password.
                startActivity(new Intent(activity, ModifyPwdActivity.class).putExtra("pwdType", 1));
                break;
            case R.id.ll_pay_pwd://支付管理
                // With a payment password already set, it is changed. Otherwise the set screen is
                // started with request code 100 so the label can be refreshed on return.
                if (UserInfoManager.getUserInfo().isPayPwd()) {
                    startActivity(new Intent(activity, ModifyPwdActivity.class).putExtra("pwdType", 2));
                } else {
                    startActivityForResult(new Intent(activity, SetPayPwdActivity.class), 100);
                }
                break;
            case R.id.ll_log_off://注销账号
                // Request code 200 lets onActivityResult close settings when account closing
                // reports 100.
                startActivityForResult(new Intent(activity, LogofffActivity.class), 200);
                break;
            case R.id.ll_modify_info://页面跳转
                startActivity(new Intent(activity, PersInfoActivity.class));
                break;
            case R.id.ll_about_as:
                startActivity(new Intent(activity, HtmlActivity.class).putExtra("title", "关于我们").putExtra("url", "https://cdn.store.example/common/html/about.html"));
                break;
            case R.id.ll_clear_cache://清除缓存
                // Any dialog still open is dismissed before the field is replaced, so none is left
                // showing without a reference.
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                    deleteDialog = null;
                }
                deleteDialog = new DeleteDialog(activity, "确定清除缓存吗？", "", "确定", new DeleteDialog.onBtnDelete() {
                    @Override
                    public void clickDelete() {
                        // Clearing starts only on confirm. The presenter then calls showCacheTotal
                        // to redraw the size.
                        presenter.clearCache();
                    }

                    @Override
                    public void clickCancel() {

                    }
                });
                deleteDialog.show();
                break;
            case R.id.tv_login_out://退出登录
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                    deleteDialog = null;
                }
                deleteDialog = new DeleteDialog(activity, "确定退出登录吗？", "", "确定", new DeleteDialog.onBtnDelete() {
                    @Override
                    public void clickDelete() {
                        // Sign-out needs a server call, and logoutSuccess runs only if that call
                        // succeeds.
                        presenter.logOut();
                    }

                    @Override
                    public void clickCancel() {

                    }
                });
                deleteDialog.show();
                break;
        }
    }

    @Override
    public void logoutSuccess() {
        // The event is posted first so other subscribers learn of the sign-out; then the login
        // screen opens and settings closes.
        EventBus.getDefault().post(new LogoutMessageBean());
        startActivity(new Intent(activity, LoginActivity.class));
        finish();
    }

    @Override
    public void showCacheTotal() {
        // tvCache is null once the bindings are cleared, so a late presenter callback does
        // nothing. A failure while measuring the cache is only logged, and the old text stays.
        if (tvCache != null) {
            try {
                tvCache.setText(CacheUtil.getTotalCacheSize(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-reads the stored flag rather than assuming a password was set from the result code
        // alone.
        if (requestCode == 100 && resultCode == 100) {
            if (UserInfoManager.getUserInfo().isPayPwd()) {
                tvTip.setText("已设置");
            } else {
                tvTip.setText("未设置");
            }
        } else if (requestCode == 200 && resultCode == 100) {
            // Account closing reported 100, so settings closes as well.
            finish();
        }
    }
}
