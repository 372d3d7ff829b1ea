/*
 * Bottom sheet, 60% of the screen high, where the user types a shipment tracking number and picks
 * a carrier from a drop-down list before confirming. The carrier beans passed in are turned into a
 * name list in the same order, so one list position gives both the name shown and the id sent
 * back. Tapping the name field builds a popup list under it the first time; choosing an item
 * stores the carrier id and shows its name. The confirm button checks the number and the chosen
 * name, then passes the trimmed number and the id to OnButtonClick.
 */
package com.brirovio.hxp.dialog;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.LogisticNameBean;
import com.brirovio.hxp.custom.ClearEditText;
import com.brirovio.hxp.utils.ScreenUtils;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import java.util.ArrayList;
import java.util.List;

public class LogisticNameDialog extends Dialog {
    @BindView(R.id.ibtn_cancel)
    ImageButton ibtnCancel;
    @BindView(R.id.et_num)
    ClearEditText etNum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.btn_ok)
    Button btnOk;
    private Context mContext;
    private OnButtonClick listener;
    private PopupWindow popupWindow;//快递名称筛选自定义
    private List<LogisticNameBean> mDatas;
    private List<String> namesList = new ArrayList<>();//物流公司名称
    private ArrayAdapter<String> mAdapter;
    private ListView mLvName;
    /**
     * Id of the chosen carrier. It stays null until an item in the popup is picked.
     */
    private String expId;

    public LogisticNameDialog(@NonNull Context context, List<LogisticNameBean> mDatas, OnButtonClick listener) {
        super(context, R.style.MyAlertDialog);
        this.mContext = context;
        this.mDatas = mDatas;
        this.listener = listener;

        setContentView(R.layout.dialog_logistic_name);
        // A touch outside the sheet does not close it, so a stray tap does not throw away what was
        // typed.
        setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(mContext);
        // Height is 60% of the screen; for example, 1920 px gives 1152 px, and the int cast
        // truncates any fraction.
        lp.height = (int) (ScreenUtils.getScreenHeight(mContext) * 0.6f);
        Window window = getWindow();
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.frame_white_10corner_only_top));
        window.setWindowAnimations(R.style.anim_dialog_from_bottom);//添加动画

        //黄油刀控件绑定
        ButterKnife.bind(this);

        // Names are added in mDatas order, so index i of namesList and index i of mDatas refer to
        // the same carrier.
        namesList.clear();
        for (LogisticNameBean bean : mDatas) {
            namesList.add(bean.getExpressName());
        }

        //创建适配器
        mAdapter = new ArrayAdapter<>(mContext, R.layout.item_logistic_name, namesList);
    }

    @OnClick({R.id.ibtn_cancel,R.id.tv_name,R.id.btn_ok})
    public void onClick(View view) {
        switch(view.getId()){

            case R.id.ibtn_cancel:
                dismiss();
                break;

            case R.id.btn_ok:
                // Both checks use the trimmed text. Blank input fails first, then anything shorter
                // than 8 characters: "1234567" is rejected and "12345678" passes.
                if (TextUtils.isEmpty(etNum.getText().toString().trim())){
                    ToastWithIconUtil.error("请输入物流单号");
                    return;
                }else {
                    if (etNum.getText().toString().trim().length()<8){
                        ToastWithIconUtil.error("请输入正确的物流单号");
                        return;
                    }
                }

                // Non-empty name text is taken to mean a carrier was chosen.
                if (TextUtils.isEmpty(tvName.getText().toString().trim())){
                    ToastWithIconUtil.error("请输选择物流名称");
                    return;
                }

                // This path does not dismiss the dialog.
                listener.clickOk(etNum.getText().toString().trim(),expId);
                break;

            case R.id.tv_name:
                initPopWindow();
                // Drops the list 30 px below the name field, lined up with its left edge.
                popupWindow.showAsDropDown(tvName, 0, 30);
                break;
        }
    }

    private void initPopWindow() {
        if (tvName != null) {
            // The popup and its list are built on the first open only and reused after that. The
            // popup's width is read from tvName at that moment, so it matches the field as laid
            // out then.
            if (popupWindow == null) {
                View contentView = View.inflate(mContext, R.layout.pop_choose_reason, null);
                mLvName = (ListView) contentView.findViewById(R.id.lv_selecter);
                mLvName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        popupWindow.dismiss();
                        // position indexes mDatas and namesList alike because both were filled in
                        // the same order.
                        expId = mDatas.get(position).getExpId();
                        tvName.setText(namesList.get(position));
                    }
                });

                popupWindow = new PopupWindow(contentView, tvName.getWidth(), ActionBar.LayoutParams.WRAP_CONTENT);
                popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.frame_blue_fill_white_nocorner));
                // A focusable popup takes key and touch focus while it is shown, so the back key
                // closes the popup rather than the dialog.
                popupWindow.setFocusable(true);
            }
            // The adapter is set again on every open, reusing the same namesList.
            mLvName.setAdapter(mAdapter);
        }
    }

    public interface OnButtonClick {
        void clickOk(String num,String expId);//确定
    }
}
