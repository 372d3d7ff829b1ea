/*
 * A full-width dialog that rises from the bottom and hosts a CityPickerLayout, seeded with the
 * province, city and area IDs given to the constructor. When the right button is tapped, it passes
 * the picker's current three selections to an AddressListener and closes. The listener is set
 * after construction through setAddressListener. If it is still null, a tap does nothing and the
 * dialog stays open.
 */
package com.brirovio.hxp.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirovio.hxp.R;
import com.brirovio.hxp.custom.WheelView.CityPickerLayout;
import com.brirovio.hxp.custom.WheelView.WheelEntity;
import com.brirovio.hxp.utils.ScreenUtils;

public class ChooseAddressDistrictDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_btn)
    TextView tvRightBtn;
    @BindView(R.id.city_picker)
    CityPickerLayout cityPicker;

    private Context mContext;
    private String inProID;
    private String inCityID;
    private String inAreaID;
    private AddressListener addressListener;

    public void setAddressListener(AddressListener addressListener) {
        this.addressListener = addressListener;

    }

    public ChooseAddressDistrictDialog(Context context, String inProID, String inCityID, String inAreaID) {
        super(context, R.style.MyAlertDialog);
        mContext = context;
        this.inProID = inProID;
        this.inCityID = inCityID;
        this.inAreaID = inAreaID;

        setContentView(R.layout.dialog_wheel_addrss);

        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // Full screen width, bottom gravity and the from-bottom animation together make the dialog
        // behave as a bottom sheet.
        params.width = ScreenUtils.getScreenWidth(context);
        Window window = this.getWindow();
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.frame_white_10corner_only_top));
        window.setWindowAnimations(R.style.anim_dialog_from_bottom);
        ButterKnife.bind(this);
        // The context is cast to Activity, so this dialog must be created with an Activity context
        // or construction throws ClassCastException.
        cityPicker.setActivity((Activity) mContext, inProID, inCityID, inAreaID);
    }

    @OnClick(R.id.tv_right_btn)
    public void onClick() {
        // Without a listener the tap is ignored and the dialog remains visible.
        if (null != addressListener) {
            WheelEntity province = cityPicker.getProvince();
            WheelEntity city = cityPicker.getCity();
            WheelEntity dis = cityPicker.getDis();
            addressListener.getEntitys(province, city, dis);
            // cancel rather than dismiss, so any OnCancelListener registered on this dialog is
            // also notified before it closes.
            cancel();
        }
    }

    /**
     * Receives the picked province, city and area entities in that order.
     */
    public interface AddressListener {
        void getEntitys(WheelEntity mProvinceEntity, WheelEntity mCityEntity, WheelEntity mAreaEntity);
    }
}
