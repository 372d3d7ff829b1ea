/*
 * Fragment version of the activity base: it wraps the subclass layout in a base layout with a
 * title bar and content frame, swaps loading, error and content views in that frame, and passes
 * loading-dialog calls to the host activity when it is a BaseActivity. The presenter is created
 * and attached in onCreate and the views are built in onCreateView. They are bound in
 * onViewCreated before initView and initData, and both binding and presenter are released in
 * onDestroy. rootView and contentView are cached, so a view that is created again reuses them
 * instead of inflating anew.
 */
package com.telmevan.develop.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telmevan.develop.R;
import com.telmevan.develop.util.DeviceUtils;
import com.telmevan.develop.util.LayoutUtils;
import com.telmevan.develop.util.ToastUtils;
import com.telmevan.develop.view.TitleBar;

/**
 * 基类：Fragment
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {
    /**
     * Simple name of the runtime subclass, not of BaseFragment.
     */
    public final String TAG = this.getClass().getSimpleName();

    View statusSpaceView;
    TitleBar titleBar;
    FrameLayout contentLayout;
    View contentView;
    View loadingView;
    View errorView;

    /**
     * Kept across view recreation; see onCreateView.
     */
    View rootView;

    /**
     * Set in onAttach and used as the context for every inflation below.
     */
    protected Activity activity;

    protected Unbinder unbinder;

    protected P presenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is attached before any view exists, so initView and initData can already
        // use it.
        presenter = initPresenter();
        attachView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates the base layout; later calls return the same rootView.
        if (rootView == null) {
            rootView = View.inflate(activity, R.layout.fragment_base, null);
            statusSpaceView = rootView.findViewById(R.id.view_status_space);
            titleBar = (TitleBar) rootView.findViewById(R.id.title_bar);
            titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
            contentLayout = (FrameLayout) rootView.findViewById(R.id.layout_content);
        }
        // Inflated once; a getLayoutId of 0 falls back to LayoutUtils.LayoutInflater(this).
        if (contentView == null) {
            int layout = getLayoutId();
            if(layout==0){
                layout = LayoutUtils.LayoutInflater(this);
            }

            contentView = View.inflate(activity, layout, null);
            // Hook that runs once per inflation of the content view, before binding.
            onContentViewInflated(contentView);
        }
        // Each view creation resets the frame to the content view, even when loading or error was
        // shown before.
        showContentView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(contentView!=null){
            // Runs on every view creation and overwrites unbinder with the new binding.
            unbinder = ButterKnife.bind(this, contentView);
        }

        // Runs each time the view is created, not only on the first time.
        initView();
        initData();
    }

    protected void onContentViewInflated(View contentView){

    }

    @LayoutRes
    public int getLayoutId() {
        return 0;
    }

    public abstract P initPresenter();

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Null when no binding took place, for example if the view was never created.
        if (unbinder != null) {
            unbinder.unbind();
        }

        detachView();
    }

    protected void hideTitleBar() {
        // titleBar exists only after onCreateView, hence the null check.
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }
    }

    /**
     * Requires onCreateView to have run; unlike the activity version, the spacer keeps its color.
     */
    protected void setTitleBarStyle(String title, int textSize, int textColor, int backgroundColor) {
        titleBar.setTitle(title);
        titleBar.setTitleSize(textSize);
        titleBar.setTitleColor(textColor);
        titleBar.setBackgroundColor(backgroundColor);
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
    public void showLoading(String message) {
        // The dialog belongs to the host activity; if the host is not a BaseActivity, or the
        // fragment is detached, nothing is shown.
        if (getActivity() != null && getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).showLoading(message);
    }

    @Override
    public void showLoading() {
        if (getActivity() != null && getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).showLoading();
    }

    @Override
    public void hideLoading() {
        if (getActivity() != null && getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).hideLoading();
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

    protected void setStatusSpaceVisible(boolean visible, int color) {
        // Only on Lollipop and later; statusSpaceView is looked up in onCreateView on every
        // version.
        if (DeviceUtils.hasLOLLIPOP()) {
            statusSpaceView.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (visible) {
                int statusBarHeight = DeviceUtils.getStatusBarHeight(getContext());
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
            contentLayout.removeAllViews();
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
            // -1 is MATCH_PARENT for width and height.
            contentLayout.addView(contentView, -1, -1);
        }
    }

    private void attachView() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    private void detachView() {
        // Clears the presenter's view reference so it stops calling this fragment.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public BaseActivity getBaseActivity() {
        if (getActivity() != null && getActivity() instanceof BaseActivity)
            return (BaseActivity) getActivity();
        return null;
    }

    @Override
    public BaseFragment getBaseFragment() {
        return this;
    }
}
