/*
 * Shows one ordered item passed in through the intent and collects a goods-return request for it:
 * a reason and a refund route picked from drop-down popups, plus optional proof photos. Photos
 * come from the camera (request 1) or the album (request 2). Either source then goes through the
 * system crop screen (request 3), and the crop output is compressed and added to the image grid
 * adapter. Submit checks both choices, turns the route text into a code and passes everything to
 * the presenter. On success the presenter calls submitSuccess, which opens the detail screen and
 * closes this one.
 */
package com.brirovio.hxp.ui.e_personal.pRefund.pRefundReturn;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nanchen.compresshelper.CompressHelper;
import com.squareup.picasso.Picasso;
import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.NumberUtil;
import com.telmevan.develop.util.StatusBarUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.brirovio.hxp.MyApplication;
import com.brirovio.hxp.R;
import com.brirovio.hxp.adapter.GridViewAddImageAdapter;
import com.brirovio.hxp.bean.OrderRefundAllListBean;
import com.brirovio.hxp.callback.OnImageClickListener;
import com.brirovio.hxp.custom.CircleTransformation;
import com.brirovio.hxp.dialog.UploadHeadPictrueDialog;
import com.brirovio.hxp.ui.e_personal.pRefund.pRefundDetail.RefundDetailActivity;
import com.brirovio.hxp.utils.StringUtil;
import com.brirovio.hxp.utils.SystemUtil;
import com.brirovio.hxp.utils.ToastWithIconUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 退货界面
 */

@Layout(R.layout.activity_refund_return)
public class RefundReturnActivity extends BaseActivity<RefundReturnPresenter> implements RefundReturnView {

    /**
     * The generated binding class fills these view fields from the layout, and unbind sets them
     * back to null.
     */
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_pro_name)
    TextView tvProName;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.gv_img)
    GridView gvImg;
    @BindView(R.id.tv_return_type)
    TextView tvReturnType;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_refund_price)
    TextView tvRefundPrice;

    /**
     * Each popup is built on its first click and reused for later clicks; onDestroy dismisses
     * whichever exists.
     */
    private PopupWindow popReturnType;
    private PopupWindow popReason;

    private ListView mLvReason;
    private ListView mLvReturnType;

    /**
     * A click in a popup list uses the item position as a direct index into these lists, so list
     * order must match the adapter order.
     */
    private List<String> reasonList, returnTypeList;
    private ArrayAdapter<String> mReasonAdapter;
    private ArrayAdapter<String> mReturnTypeAdapter;

    /**
     * Read from the "orderGoodBean" extra in initView; shown on screen and later passed unchanged
     * to the presenter.
     */
    private OrderRefundAllListBean.OrderGoodsBean orderGoodsBean;
    private GridViewAddImageAdapter mAddImageAdapter;
    /**
     * Held in a field so the crop result handler and onDestroy can dismiss the dialog that is
     * currently shown.
     */
    private UploadHeadPictrueDialog uploadHeadPictrueDialog;

    private File newFile;
    private Bitmap bitmap;

    /**
     * Both are set in startImageZoom just before the crop screen starts, and request code 3 reads
     * them back. They always point at the same fixed file, so each crop overwrites the previous
     * one.
     */
    private Uri afterCutUri; // 裁剪后的图片uri
    private File afterCutFile; // 裁剪后的图片file
    /**
     * With EXTRA_OUTPUT the camera writes into this file instead of returning the image, so the
     * camera result reads this field rather than the result intent.
     */
    private Uri camerUri; // 加一个全局Uri，用来拍照后获取图片文件


    @Override
    public RefundReturnPresenter initPresenter() {
        return new RefundReturnPresenter();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setTitleBarStyle("申请退货", 18, Color.parseColor("#333333"), Color.parseColor("#ffffff"));
        setLeftImageResource(R.drawable.ic_left_black);
        StatusBarUtils.setDarkStatusBarText(this, true);
        viewTop.setVisibility(View.GONE);
        // The cast assumes the caller put this bean under the "orderGoodBean" key; every text set
        // below reads from it.
        orderGoodsBean = (OrderRefundAllListBean.OrderGoodsBean) getIntent().getSerializableExtra("orderGoodBean");

        // An empty image address loads the default drawable directly instead of requesting a URL;
        // both branches apply the same transformation to ivImg.
        if (!TextUtils.isEmpty(orderGoodsBean.getGoodsImage())) {
            Picasso.get().load(orderGoodsBean.getGoodsImage())
                    .placeholder(R.drawable.ic_default_pro)
                    .error(R.drawable.ic_default_pro)
                    .transform(new CircleTransformation(ivImg, 10, CircleTransformation.HalfType.ALL))
                    .into(ivImg);
        } else {
            Picasso.get().load(R.drawable.ic_default_pro)
                    .transform(new CircleTransformation(ivImg, 10, CircleTransformation.HalfType.ALL))
                    .into(ivImg);
        }
        tvProName.setText(orderGoodsBean.getGoodsName());
        tvSize.setText(orderGoodsBean.getGoodsSpeIntro());
        tvPrice.setText("\uffe5" + orderGoodsBean.getGoodsPrice());
        tvCount.setText("×" + orderGoodsBean.getGoodsNum());
        tvTotalCount.setText("共" + orderGoodsBean.getGoodsNum() + "件，合计：");
        tvTotalPrice.setText(StringUtil.priceWithIcon(orderGoodsBean.getOrderAmount(), "", 18));
        // Shows the three amounts that make up the refund, each passed through
        // NumberUtil.formatDecimal.
        tvRefundPrice.setText("\uffe5 " + NumberUtil.formatDecimal(orderGoodsBean.getPayPrice()) +
                "； 好豆：" + NumberUtil.formatDecimal(orderGoodsBean.getBeanDeduction()) +
                "； 积分：" + NumberUtil.formatDecimal(orderGoodsBean.getEmployIntegral()));

        reasonList = new ArrayList<>();
        reasonList.add("商品变质/发霉/有异物");
        reasonList.add("做工问题");
        reasonList.add("少发/漏发");
        reasonList.add("包装/商品破损");
        reasonList.add("假冒品牌");
        reasonList.add("发票问题");
        reasonList.add("已过/临近保质期");
        reasonList.add("其他");

        mReasonAdapter = new ArrayAdapter<String>(activity,
                R.layout.item_choose_reason, reasonList);

        // These two strings must equal the literals compared in onClick; any other text leaves the
        // submitted route code empty.
        returnTypeList = new ArrayList<>();
        returnTypeList.add("原路返回");
        returnTypeList.add("返回好豆");
        mReturnTypeAdapter = new ArrayAdapter<String>(activity,
                R.layout.item_choose_reason, returnTypeList);

        mAddImageAdapter = new GridViewAddImageAdapter(activity, 3);
        mAddImageAdapter.setOnImageClickListener(new OnImageClickListener() {
            @Override
            public void onShowImage(File file) {
            }

            // All three permissions are requested together, and RxPermissions emits a single true
            // only when every one is granted, so one denial shows the error toast instead of the
            // picker.
            @Override
            public void onAddImage() {
                new RxPermissions(RefundReturnActivity.this)
                        .request(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) {
                                if (granted) {
                                    showSelectPhoto();
                                } else {
                                    ToastWithIconUtil.error("App未能获取全部需要的相关权限，部分功能可能不能正常使用.");
                                }
                            }
                        });
            }
        });
        gvImg.setAdapter(mAddImageAdapter);
    }

    @OnClick({R.id.tv_reason, R.id.tv_return_type, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reason:
                // Must run before show, because the popup is created lazily inside it.
                initPopReason();
                // Drops the popup 30 pixels below the anchor text view.
                popReason.showAsDropDown(tvReason, 0, 30);
                break;

            case R.id.tv_return_type:
                initPopReturnType();
                popReturnType.showAsDropDown(tvReturnType, 0, 30);
                break;

            case R.id.btn_submit:
                // Remains empty if the route text matches neither known option; it is still sent
                // in that case.
                String returnType = "";
                // The reason must be picked first; the route is checked only after a reason is
                // present.
                if (TextUtils.isEmpty(tvReason.getText().toString().trim())) {
                    ToastWithIconUtil.error("请选择退货原因");
                    return;
                }

                if (TextUtils.isEmpty(tvReturnType.getText().toString().trim())) {
                    ToastWithIconUtil.error("请选择退回方式");
                    return;
                } else if (tvReturnType.getText().toString().trim().equals("原路返回")) {
                    returnType = "0";
                } else if (tvReturnType.getText().toString().trim().equals("返回好豆")) {
                    returnType = "1";
                }

                // The reason is sent as its display text, together with whatever files the image
                // adapter currently holds.
                presenter.submitData(orderGoodsBean, tvReason.getText().toString().trim(), returnType, mAddImageAdapter.getSelectFile());
                break;
        }
    }

    @Override
    public void submitSuccess(String id) {
        // Result code 100 tells the caller that a request was created. finish() removes the form,
        // so Back from the detail screen does not return to it.
        setResult(100);
        startActivity(new Intent(activity, RefundDetailActivity.class)
                .putExtra("from", "return")
                .putExtra("id", id));
        finish();
    }

    /**
     * 选择退货理由
     */
    private void initPopReason() {
        // Skipped once unbind has cleared the field. The popup width is copied from the anchor
        // only once, when the popup is created.
        if (tvReason != null) {
            if (popReason == null) {
                View view = View.inflate(activity, R.layout.pop_choose_reason, null);
                mLvReason = (ListView) view.findViewById(R.id.lv_selecter);
                mLvReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Dismisses first, then writes the chosen reason into the anchor, which
                        // submit later reads back.
                        popReason.dismiss();
                        tvReason.setText(reasonList.get(position));
                    }
                });
                popReason = new PopupWindow(view, tvReason.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                popReason.setBackgroundDrawable(MyApplication.getRes().getDrawable(R.drawable.frame_blue_fill_white_nocorner));
                // Focusable so the popup list receives touch and key input while it is shown.
                popReason.setFocusable(true);
            }
            mLvReason.setAdapter(mReasonAdapter);
        }
    }

    /**
     * 选择退回方式
     */
    private void initPopReturnType() {
        // Mirrors initPopReason for the refund route list, sharing the same popup layout and item
        // layout.
        if (tvReturnType != null) {
            if (popReturnType == null) {
                View view = View.inflate(activity, R.layout.pop_choose_reason, null);
                mLvReturnType = (ListView) view.findViewById(R.id.lv_selecter);
                mLvReturnType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        popReturnType.dismiss();
                        tvReturnType.setText(returnTypeList.get(position));
                    }
                });
                popReturnType = new PopupWindow(view, tvReturnType.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                popReturnType.setBackgroundDrawable(MyApplication.getRes().getDrawable(R.drawable.frame_blue_fill_white_nocorner));
                popReturnType.setFocusable(true);
            }
            mLvReturnType.setAdapter(mReturnTypeAdapter);
        }
    }

    private void showSelectPhoto() {
        // Creates a new dialog on each add-image tap and replaces the field reference, so later
        // dismiss calls reach only the newest dialog.
        uploadHeadPictrueDialog = new UploadHeadPictrueDialog(activity, new UploadHeadPictrueDialog.OnButtonClick() {
            @Override
            public void onClickCamera() {
                // Without external storage the camera option does nothing.
                if (SystemUtil.hasSdcard()) {
                    Log.i("sye_http", "启动相机");
                    //创建uri  此 uri 文件是一个空的文件
                    File picture = new File(android.os.Environment.getExternalStorageDirectory(),
                            "refund_after_camera.jpeg");
                    Intent tempFtakeIntentorEx = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    tempFtakeIntentorEx.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    tempFtakeIntentorEx.putExtra("return-data", false);
                    // The fixed file is recreated empty before every capture, and camerUri keeps
                    // it for the result handler.
                    camerUri = getImageContentUri(picture);
                    tempFtakeIntentorEx.putExtra(MediaStore.EXTRA_OUTPUT, camerUri);
                    tempFtakeIntentorEx.putExtra("noFaceDetection", true);
                    // Request code 1 sends the result to the camera branch of onActivityResult.
                    startActivityForResult(tempFtakeIntentorEx, 1);
                }
            }

            @Override
            public void onClickAlbum() {
                Log.i("sye_http", "启动相册");
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Request code 2 sends the result to the album branch, which reads the picked
                // image from the result data.
                startActivityForResult(intent, 2);
            }
        });
        uploadHeadPictrueDialog.show();
    }

    /**
     * 重新创建一个空文件并返回它的Uri
     */
    public Uri getImageContentUri(File imageFile) {
        // Deletes and recreates the file so each capture or crop target starts empty. An
        // IOException is only printed, and the file URI is still returned.
        try {
            if (imageFile.exists()) {
                imageFile.delete();
            }
            imageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns a file-scheme URI for the path, not a media-store content URI.
        return Uri.fromFile(imageFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK (for example a cancel at any step) is ignored, which ends the
        // camera or album to crop chain at that point.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:  // 相机
                    Log.i("sye_http", "相机拍照完成");
                    if (camerUri != null) {
                        // Both the camera and album branches end in startImageZoom, so every photo
                        // is cropped before it is added.
                        startImageZoom(camerUri);
                    }
                    break;

                case 2: // 从相册选择好照片
                    Log.i("sye_http", "选择完相册图片");
                    if (data != null) {
                        startImageZoom(data.getData());
                    }
                    break;

                case 3: // 裁剪完成
                    Log.i("sye_http", "准备裁剪");
                    try {
                        // Try-with-resources closes the stream as soon as decoding finishes.
                        try (InputStream cutStream = getContentResolver().openInputStream(afterCutUri)) {
                            bitmap = BitmapFactory.decodeStream(cutStream);
                        }
                        if (uploadHeadPictrueDialog != null) {
                            uploadHeadPictrueDialog.dismiss();
                        }

                        if (mAddImageAdapter != null) {
                            // The fixed crop file is overwritten by the next crop, so it is
                            // compressed into a new file with a timestamped prefix. Each added
                            // image stays distinct. Any exception skips the add and shows an
                            // error toast.
                            File file = new CompressHelper.Builder(activity).setFileNamePrefix("selectImg" + System.currentTimeMillis()).build().compressToFile(afterCutFile);
                            mAddImageAdapter.addFile(file);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        ToastWithIconUtil.error("图片处理失败，请重新选择");
                    }
                    break;

                default:
                    break;
            }


        }

    }


    /**
     * 裁剪
     */
    private void startImageZoom(Uri uri) {
        // Starts the system crop screen on the picked or captured image. Read and write grants let
        // that screen open the source and write the output URI.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");// 可裁剪
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        intent.putExtra("return-data", false);

        //创建uri  此 uri 文件是一个空的文件
        afterCutFile = new File(android.os.Environment.getExternalStorageDirectory(),
                "refund_after_cut.jpeg");
        afterCutUri = getImageContentUri(afterCutFile);

        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                afterCutUri);// 输出图片的存储路径
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());// 输出图片的格式jpg
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Request code 3 sends the result to the crop branch of onActivityResult.
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the popups and the dialog before the activity is torn down, so their windows
        // do not outlive it.
        if (popReturnType != null) {
            popReturnType.dismiss();
        }

        if (popReason != null) {
            popReason.dismiss();
        }

        if (uploadHeadPictrueDialog != null) {
            uploadHeadPictrueDialog.dismiss();
        }
        super.onDestroy();
    }
}
