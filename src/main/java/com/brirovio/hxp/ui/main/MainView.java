/*
 * Main screen view contract; adds nothing beyond BaseView.
 */
package com.brirovio.hxp.ui.main;

import com.telmevan.develop.base.BaseView;

public interface MainView extends BaseView {
}
