/*
 * Lazy-loading page fragment: init runs only once the view exists and the page is visible, tracked
 * by flags set in onActivityCreated and setUserVisibleHint. Later visits call onShow instead,
 * unless a forced update is asked for. initView and initData are final, hiding the title bar and
 * doing nothing, so subclasses load in init.
 */
package com.telmevan.develop.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

public abstract class BasePageFragment<P extends BasePresenter> extends BaseFragment<P>{

    protected boolean dataFetched;
    protected boolean viewCreated;
    protected boolean userVisible;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        prepareFetchData();
    }

    public boolean prepareFetchData() {
        return prepareFetchData(false);
    }

    public boolean prepareFetchData(boolean forceUpdate) {
        // If setUserVisibleHint(true) arrives before the view exists, the call returns false and
        // onActivityCreated later runs init.
        if (userVisible && viewCreated && (!dataFetched || forceUpdate)) {
            this.init();
            dataFetched = true;
            return true;
        }else if(userVisible && viewCreated){
            onShow();
        }
        return false;
    }

    @Override
    public final void initView() {
        hideTitleBar();
    }

    public void onShow(){
        
    }

    public abstract void init();

    @Override
    public final void initData() {

    }
}
