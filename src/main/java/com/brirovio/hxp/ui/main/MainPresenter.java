/*
 * An empty presenter typed to MainView that adds nothing to BasePresenter.
 */
package com.brirovio.hxp.ui.main;

import com.telmevan.develop.base.BasePresenter;

public class MainPresenter extends BasePresenter<MainView> {
}
