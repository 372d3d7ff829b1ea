/*
 * Builds a shared screen frame for activities: the base layout holds a title bar, a status-bar
 * spacer and a content frame, and the subclass layout goes into that frame. The final onCreate
 * runs its hooks and abstract steps in a fixed order: onPreCreate, window setup, onPreContentView,
 * base layout, content inflation, view binding, presenter attach, initView, initData. The content
 * frame holds one view at a time, which showContentView, showLoadingView and showErrorView swap,
 * while showLoading draws a separate dialog on top. onDestroy releases the activity registry
 * entry, the presenter link, the binding and the dialog made during creation.
 */
package com.telmevan.develop.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telmevan.develop.R;
import com.telmevan.develop.dialog.LoadingDialog;
import com.telmevan.develop.util.DeviceUtils;
import com.telmevan.develop.util.LayoutUtils;
import com.telmevan.develop.util.ToastUtils;
import com.telmevan.develop.view.TitleBar;

/**
 * 基类：Activity
 */

public abstract class BaseActivity<P extends BasePresenter> extends FragmentActivity implements BaseView {

    /**
     * Looked up from the base layout in onCreate; the title bar methods below assume onCreate has
     * run.
     */
    TitleBar titleBar;
    /**
     * Only looked up when DeviceUtils.hasKITKAT() is true and null otherwise, which is why the
     * title bar setters check it for null.
     */
    View statusSpaceView;

    FrameLayout contentLayout;
    View contentView;
    /**
     * The loading and error views are inflated on first use and then reused for later switches.
     */
    View loadingView;
    View errorView;

    protected Activity activity;

    /**
     * Comes from initPresenter and may be null; each use checks for null.
     */
    protected P presenter;

    /**
     * The one loading dialog being tracked; each showLoading call replaces it.
     */
    private LoadingDialog mDialog;

    /**
     * Binding of the content view, released in onDestroy.
     */
    private Unbinder mUnBinder;

    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        onPreCreate();
        super.onCreate(savedInstanceState);
        // Registers in BaseApplication's static activity set; onDestroy removes it again.
        BaseApplication.addActivity(this);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        /*屏幕正方向，忽略横向传感器*/
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        initStatusBar();

        onPreContentView();
        setContentView(R.layout.activity_base);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        contentLayout = (FrameLayout) findViewById(R.id.layout_content);
        titleBar.setBackgroundColor(Color.parseColor("#ffffff"));

        // On KitKat and later initStatusBar lets content draw under the status bar, so the spacer
        // is sized to the status bar height to keep the title bar below it.
        if (DeviceUtils.hasKITKAT()) {
            statusSpaceView = findViewById(R.id.view_status_space);
            statusSpaceView.setVisibility(View.VISIBLE);
            int statusBarHeight = DeviceUtils.getStatusBarHeight(this);
            ViewGroup.LayoutParams params = statusSpaceView.getLayoutParams();
            params.height = statusBarHeight;
            statusSpaceView.setLayoutParams(params);
            statusSpaceView.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        int layout = getLayoutId();
        // Zero means the subclass named no layout, so LayoutUtils.LayoutInflater(this) supplies
        // the id instead.
        if (layout == 0) {
            layout = LayoutUtils.LayoutInflater(this);
        }

        // Set before the inflation below, which uses it as the context.
        activity = this;

        contentView = View.inflate(activity, layout, null);

        showContentView();
        // Binding runs after inflation and before initView, so fields bound from the content view
        // are ready there.
        mUnBinder = ButterKnife.bind(this, contentView);

        // Attached before initView and initData, so both can already call the presenter.
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        BaseApplication.removeActivity(this);

        if (presenter != null) {
            presenter.detachView();
        }

        if (mUnBinder != Unbinder.EMPTY){
            mUnBinder.unbind();
        }

        // A dialog still showing is dismissed so it does not outlive the window, and the reference
        // is then cleared.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }

    /**
     * On Lollipop and later the translucent flags are cleared, the layout is made fullscreen and
     * stable, and the status bar is painted transparent; on KitKat only the translucent status
     * flag applies; below KitKat nothing changes.
     */
    private void initStatusBar() {
        if (DeviceUtils.hasKITKAT()) {
            if (DeviceUtils.hasLOLLIPOP()) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    @LayoutRes
    public int getLayoutId() {
        return 0;
    }

    public abstract P initPresenter();

    public abstract void initView();

    public abstract void initData();

    protected void onPreCreate() {
    }

    protected void onPreContentView() {

    }

    protected TitleBar getTitleBar(){
        return titleBar;
    }

    protected void hideTitleBar() {
        setTitleBarVisible(false);
    }

    /**
     * Hides the spacer together with the title bar so no empty strip stays above the content.
     */
    protected void setTitleBarVisible(boolean visible) {
        titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (statusSpaceView != null) {
            statusSpaceView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Gives the spacer the same background, so the status area matches the title bar.
     */
    protected void setTitleBarStyle(String title, int textSize, int textColor, int backgroundColor) {
        titleBar.setTitle(title);
        titleBar.setTitleSize(textSize);
        titleBar.setTitleColor(textColor);
        titleBar.setBackgroundColor(backgroundColor);
        if (statusSpaceView != null) {
            statusSpaceView.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * Besides setting the image, this installs a click listener that triggers the back press.
     */
    protected void setLeftImageResource(int leftDrawLeft) {
        titleBar.setLeftImageResourceDrawLeft(leftDrawLeft);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * setRightImageResource and setRightText share the rightmost click listener slot, so whichever
     * is called later sets the listener.
     */
    protected void setRightImageResource(int rightImageResDrawRight, View.OnClickListener clickListener) {
        titleBar.setRightMostImageResourceDrawRight(rightImageResDrawRight);
        titleBar.setRightMostClickListener(clickListener);
    }

    protected void setRightText(CharSequence text, int textColor, float textSize, View.OnClickListener clickListener) {
        titleBar.setRightMostText(text);
        titleBar.setRightMostTextColor(textColor);
        titleBar.setRightMostTextSize(textSize);
        titleBar.setRightMostClickListener(clickListener);
    }

    @Override
    public void onRetry() {

    }

    @LayoutRes
    public int getLoadingView() {
        return R.layout.dialog_loading;
    }

    @LayoutRes
    public int getErrorView() {
        return R.layout.layout_error;
    }

    @Override
    public void showLoading() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = LoadingDialog.createDialog(this);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    @Override
    public void showLoading(String message) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = LoadingDialog.createDialog(this);
        mDialog.setMessage(message);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void showSuccess(String str) {
        ToastUtils.showShort(str);
    }

    @Override
    public void showFailed(String str) {
        ToastUtils.showShort(str);
    }

    @Override
    public void showNoNet() {
        ToastUtils.showShort("无网络");
    }

    /**
     * Acts only on Lollipop and later, where statusSpaceView was already looked up in onCreate;
     * the height is measured again each time it is shown.
     */
    protected void setStatusSpaceVisible(boolean visible, int color) {
        if (DeviceUtils.hasLOLLIPOP()) {
            statusSpaceView.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (visible) {
                int statusBarHeight = DeviceUtils.getStatusBarHeight(activity);
                ViewGroup.LayoutParams params = statusSpaceView.getLayoutParams();
                params.height = statusBarHeight;
                statusSpaceView.setLayoutParams(params);
                statusSpaceView.setBackgroundColor(color);
            }
        }
    }

    @Override
    public void showErrorView() {
        if (contentLayout != null) {
            if (errorView == null) {
                errorView = View.inflate(activity, getErrorView(), null);
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingView();
                        onRetry();
                    }
                });
            }
            // The old child is removed first, because the frame shows one state at a time and a
            // view can have only one parent.
            contentLayout.removeAllViews();
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, for both width and height.
            contentLayout.addView(errorView, -1, -1);
        }
    }

    @Override
    public void showLoadingView() {
        if (contentLayout != null) {
            if (loadingView == null) {
                loadingView = View.inflate(activity, getLoadingView(), null);
            }

            contentLayout.removeAllViews();
            contentLayout.addView(loadingView, -1, -1);
        }
    }

    @Override
    public void showContentView() {
        if (contentLayout != null) {

            contentLayout.removeAllViews();
            contentLayout.addView(contentView, -1, -1);
        }
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public BaseFragment getBaseFragment() {
        return null;
    }
}
