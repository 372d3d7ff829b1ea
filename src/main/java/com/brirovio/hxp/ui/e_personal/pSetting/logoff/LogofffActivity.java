/*
 * Runs the account-cancellation screen. Tapping the button opens a confirm dialog, and confirming
 * calls presenter.logOff. The presenter answers through logoffSuccess or logoffError, and each one
 * opens LogofffResultActivity for a result, with request code 100 or 200. When that screen returns
 * result code 100, this activity passes 100 on and closes. Cancelling the dialog closes the screen
 * at once.
 */
package com.brirovio.hxp.ui.e_personal.pSetting.logoff;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.dialog.DeleteDialog;

@Layout(R.layout.activity_logofff)
public class LogofffActivity extends BaseActivity<LogofffPresenter> implements LogofffView {


    @BindView(R.id.tv_login_off)
    TextView tvLoginOff;

    private DeleteDialog deleteDialog;

    @Override
    public LogofffPresenter initPresenter() {
        return new LogofffPresenter();
    }

    @Override
    public void initView() {
        setTitleBarStyle("注销账户", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        setLeftImageResource(R.drawable.ic_left_black);
        StatusBarUtils.setDarkStatusBarText(this, true);

    }


    @OnClick(R.id.tv_login_off)
    public void onClick() {
        // Any earlier dialog is dismissed and dropped before a new one is built, so repeated taps
        // never stack two dialogs.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }

        deleteDialog = new DeleteDialog(activity,"确定要提交注销申请吗？", "取消", "确定", new DeleteDialog.onBtnDelete() {
            @Override
            public void clickDelete() {
                //调提交注销接口
                presenter.logOff();
            }

            @Override
            public void clickCancel() {
                // Cancel closes the whole screen, not only the dialog.
                deleteDialog.dismiss();
                finish();
            }
        });
        deleteDialog.show();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        // Dismissing here stops the dialog from outliving the activity's window.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        super.onDestroy();
    }


    @Override
    public void logoffSuccess(String msg) {
        // Request code 100 marks the success path and 200 the error path; onActivityResult treats
        // both the same.
        startActivityForResult(new Intent(activity, LogofffResultActivity.class).putExtra("state", "success"), 100);

    }

    @Override
    public void logoffError(String title, String msg) {
        startActivityForResult(new Intent(activity, LogofffResultActivity.class).putExtra("title", title).
                putExtra("msg", msg).putExtra("state", "error"), 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // && binds tighter than ||, so this reads (100 and 100) or (200 and 100). Either request
        // counts only when the result screen returned 100; for example, request 200 with result 0
        // from the back key falls through and this screen stays open.
        if (requestCode == 100 && resultCode == 100 || requestCode == 200 && resultCode == 100) {
            // Passes 100 on to whichever screen started this one, so it can react to the finished
            // cancellation.
            setResult(100);
            finish();
        }
    }
}
