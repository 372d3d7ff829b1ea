/*
 * Contract through which the personal screen receives its fetched share code.
 */
package com.brirovio.hxp.ui.e_personal;

import com.telmevan.develop.base.BaseView;

public interface PersonalView extends BaseView {

    void showShareCode(String shareCode);

}
