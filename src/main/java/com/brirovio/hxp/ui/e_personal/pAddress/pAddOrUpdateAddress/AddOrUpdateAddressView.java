/*
 * Declares the one callback, on top of the BaseView contract, that implementers receive when an
 * operation succeeds.
 */
package com.brirovio.hxp.ui.e_personal.pAddress.pAddOrUpdateAddress;

import com.telmevan.develop.base.BaseView;

public interface AddOrUpdateAddressView extends BaseView {

    void onSuccess();

}
