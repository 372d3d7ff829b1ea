/*
 * Shows the outcome of the cancellation request, choosing the success or error layout from the
 * "state" extra. The error case also fills a title and reason from the "title" and "msg" extras.
 * The single button always sets result 100 and finishes, which LogofffActivity reads to close
 * itself as well. No presenter is created; the screen only reads its intent.
 */
package com.brirovio.hxp.ui.e_personal.pSetting.logoff;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.R;

@Layout(R.layout.activity_logofff_result)
public class LogofffResultActivity extends BaseActivity {

    @BindView(R.id.layout_success)
    LinearLayout layoutSuccess;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.tv_login_off)
    TextView tvLoginOff;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_reason_title)
    TextView tvReasonTitle;

    private String state;
    private String title, msg;

    @Override
    public void initView() {
        setTitleBarStyle("注销账户", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        setLeftImageResource(R.drawable.ic_left_black);
        StatusBarUtils.setDarkStatusBarText(this, true);
        // The button shows in both states; only its text differs.
        tvLoginOff.setVisibility(View.VISIBLE);
        state = getIntent().getStringExtra("state");

        // A switch on a String throws NullPointerException when state is null. An unknown value
        // matches no case, so the layouts keep their inflated visibility and the button keeps its
        // layout text. Both callers in LogofffActivity always set state.
        switch (state) {
            case "success":
                layoutSuccess.setVisibility(View.VISIBLE);
                layoutError.setVisibility(View.GONE);
                tvLoginOff.setText("我知道了");
                break;

            case "error":
                layoutSuccess.setVisibility(View.GONE);
                layoutError.setVisibility(View.VISIBLE);
                // These extras are set only by LogofffActivity.logoffError, and only together with
                // state "error".
                title = getIntent().getStringExtra("title");
                msg = getIntent().getStringExtra("msg");

                tvReasonTitle.setText(title);
                tvReason.setText(msg);
                tvLoginOff.setText("返回");
                break;
        }
    }


    @Override
    public void initData() {

    }

    @OnClick(R.id.tv_login_off)
    public void onClick() {
        // 100 is the code LogofffActivity.onActivityResult checks for both of its requests.
        setResult(100);
        finish();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
