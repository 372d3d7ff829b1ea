package com.telmevan.develop.base;

/**
 * What a presenter may ask of its screen. BaseActivity and BaseFragment implement it.
 */
public interface BaseView {

    void onRetry();

    void showLoading();

    void showLoading(String message);

    void hideLoading();

    void showSuccess(String str);

    void showFailed(String str);

    void showNoNet();

    void showErrorView();

    void showLoadingView();

    void showContentView();

    BaseActivity getBaseActivity();

    BaseFragment getBaseFragment();
}
