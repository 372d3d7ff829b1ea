/*
 * Shows the user's profile and lets them change the avatar and nickname. The avatar flow chains
 * activities for result: a permission request opens a camera/gallery dialog, the capture (code 1)
 * or pick (code 2) is sent to a crop activity (code 3), and the cropped file is compressed and
 * handed to the presenter for upload. A nickname entered in a dialog also goes to the presenter.
 * The screen is filled from UserInfoManager on start and redrawn by a change listener that is
 * registered in initData and removed in onDestroy. The camerUri and afterCutFile fields carry
 * state from each activity launch to onActivityResult.
 */
package com.brirovio.hxp.ui.e_personal.pPersInfo;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nanchen.compresshelper.CompressHelper;
import com.squareup.picasso.Picasso;
import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.StatusBarUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.UserInfoBean;
import com.brirovio.hxp.custom.CircleImageView;
import com.brirovio.hxp.dialog.NickNameDialog;
import com.brirovio.hxp.dialog.UploadHeadPictrueDialog;
import com.brirovio.hxp.utils.SystemUtil;
import com.brirovio.hxp.utils.ToastWithIconUtil;
import com.brirovio.hxp.utils.UserInfoManager;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;

/**
 * 功能描述：个人信息页
 */

@Layout(R.layout.activity_pers_info)
public class PersInfoActivity extends BaseActivity<PersInfoPresenter> implements PersInfoView {
    /**
     * ButterKnife fills these view fields through the generated binding, and its unbind sets them
     * back to null.
     */
    @BindView(R.id.iv_head_portrait)
    CircleImageView ivHeadPortrait;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_regional_address)
    TextView tvRegionalAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_bind_wx)
    TextView tvBindWx;
    @BindView(R.id.iv_wx_portrait)
    CircleImageView ivWxPortrait;

    /**
     * Kept as a field so uploadSuccess and onDestroy can dismiss it.
     */
    private UploadHeadPictrueDialog uploadHeadPictrueDialog;//上传头像 选择相机或相册Dialog
    /**
     * Kept as a field only so onDestroy can dismiss it.
     */
    private NickNameDialog nickNameDialog;//修改昵称Dialog

    /**
     * Set just before the camera starts, and read in onActivityResult for request code 1, because
     * the camera writes into this file instead of returning the image.
     */
    private Uri camerUri;//拍照后的Uri
    /**
     * Crop output location passed to the crop activity as EXTRA_OUTPUT.
     */
    private Uri afterCutUri;//裁剪后的图片照片保存地址
    /**
     * Same file as afterCutUri; request code 3 checks that it exists and uploads it.
     */
    private File afterCutFile;//裁剪后的图片照片文件


    @Override
    public PersInfoPresenter initPresenter() {
        return new PersInfoPresenter();
    }

    @Override
    public void initView() {
        // Title text in size 18, dark grey on a white bar.
        setTitleBarStyle("个人信息", 18, Color.parseColor("#333333"),
                Color.parseColor("#ffffff"));
        setLeftImageResource(R.drawable.ic_left_black);
        StatusBarUtils.setDarkStatusBarText(this, true);//设置状态栏黑色字体
        // Shows the cached profile at once; later changes arrive through userInfoChangeListener.
        showUserInfo(UserInfoManager.getUserInfo());
    }

    @Override
    public void initData() {
        // Paired with removeOnPreferenceChangeListener in onDestroy.
        UserInfoManager.registerOnPreferenceChangeListener(userInfoChangeListener);
    }

    /**
     * All five rows route here through debouncing listeners set up by the binding.
     */
    @OnClick({R.id.ll_head_portrait, R.id.ll_regional_address, R.id.ll_bind_wx,R.id.ll_normal_address,R.id.ll_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_head_portrait://头像
                // RxPermissions emits true only when every requested permission is granted, so
                // refusing any of the three shows the error toast instead of the dialog.
                new RxPermissions(this).request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            showSelectPhoto();
                        } else {
                            ToastWithIconUtil.error("App未能获取全部需要的相关权限，部分功能可能不能正常使用.");
                        }
                    }
                });
                break;
            case R.id.ll_name://昵称
                // Each click builds a new dialog and replaces the field.
                nickNameDialog = new NickNameDialog(activity, new NickNameDialog.OnButtonClick() {
                    @Override
                    public void onSaveClick(String nickName) {
                        // Success is reported through submitNickNameSuccess, and the new name is
                        // displayed by the user info listener.
                        presenter.submitNickName(nickName);
                    }
                });
                nickNameDialog.show();
                break;
            case R.id.ll_regional_address://区域管理地址
                break;
            case R.id.ll_normal_address://常用地址
                break;
            case R.id.ll_bind_wx://绑定微信
                break;
        }
    }

    /**
     * 生成一个uri 跳转到相机
     */
    public Uri getImageContentUri(File imageFile) {
        try {
            if (imageFile.exists()) {
                imageFile.delete();
            }
            imageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Uri.fromFile(imageFile);
    }

    /**
     * 显示选择相册弹框
     */
    private void showSelectPhoto() {
        uploadHeadPictrueDialog = new UploadHeadPictrueDialog(activity, new UploadHeadPictrueDialog.OnButtonClick() {
            //拍照
            @Override
            public void onClickCamera() {
                // Without external storage the click does nothing.
                if (SystemUtil.hasSdcard()) {
                    Log.i("sye_http", "启动相机");
                    // Fixed name, so each capture replaces the last one.
                    File imageFile = new File(Environment.getExternalStorageDirectory(), "head_after_camera.jpeg");
                    Intent intent5 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent5.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent5.putExtra("return-data", false);
                    camerUri = getImageContentUri(imageFile);
                    // With EXTRA_OUTPUT the camera writes the full image to this Uri. The result
                    // intent carries no picture, which is why request code 1 reads camerUri.
                    intent5.putExtra(MediaStore.EXTRA_OUTPUT, camerUri);
                    intent5.putExtra("noFaceDetection", true);
                    // Request code 1 is matched in onActivityResult.
                    startActivityForResult(intent5, 1);
                }
            }

            //打开相册
            @Override
            public void onClickAlbum() {
                Log.i("sye_http", "启动相册");
                // Request code 2; the chosen image's Uri comes back in the result intent's data.
                Intent intent3 = new Intent(Intent.ACTION_PICK, null);
                intent3.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent3, 2);
            }
        });
        uploadHeadPictrueDialog.show();
    }

    /**
     * 对图片进行裁剪
     */
    private void startImageZoom(Uri uri) {
        // Sends the image to an activity handling the crop action; its result returns with request
        // code 3.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The millisecond timestamp in the name gives each crop its own file.
        afterCutFile = new File(Environment.getExternalStorageDirectory(), "head" + System.currentTimeMillis() + ".jpeg");
        afterCutUri = getImageContentUri(afterCutFile);
        // The crop result is written to afterCutFile, which request code 3 reads.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, afterCutUri);

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, 3);
    }

    /**
     * 启动相机返回到
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so nothing is cropped or uploaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1://拍照后 进行裁剪
                    Log.i("sye_http", "相机拍照完成");
                    // Only crops if a capture target was recorded before the camera started.
                    if (camerUri != null) {
                        startImageZoom(camerUri);
                    }
                    break;
                case 2://相册图片 进行裁剪
                    Log.i("sye_http", "选择完相册图片");
                    // A null intent means no picked Uri, so cropping is skipped.
                    if (data != null) {
                        startImageZoom(data.getData());
                    }
                    break;
                case 3://准备上传服务器 并压缩图片大小
                    Log.i("sye_http", "准备裁剪");
                    // Uploads only when the crop output file exists on disk.
                    if (afterCutFile != null && afterCutFile.exists()) {
                        //压缩图片
                        File ComPressFile = CompressHelper.getDefault(this).compressToFile(afterCutFile);
                        presenter.uploadPictrue(ComPressFile);
                    }
                    break;
            }
        }
    }

    @Override
    public void uploadSuccess() {
        // Only the camera/gallery dialog from showSelectPhoto leads to an upload, so in that flow
        // this field is set.
        uploadHeadPictrueDialog.dismiss();
    }

    /**
     * Does nothing; the presenter calls UserInfoManager.requestUserInfo, and the screen is redrawn
     * through userInfoChangeListener.
     */
    @Override
    public void submitNickNameSuccess() {
    }


    //监听用户信息变化
    private UserInfoManager.onUserInfoChangeListener userInfoChangeListener = new UserInfoManager.onUserInfoChangeListener() {
        @Override
        public void onUserInfoChange(final UserInfoBean userInfo) {
            // Drops updates once the activity is destroyed, the views are unbound (tvNickName
            // null), or no profile is given.
            if (isDestroyed() || tvNickName == null || userInfo == null) return;
            // View changes are posted to the UI thread, where views must be touched.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showUserInfo(userInfo);
                }
            });
        }
    };

    /**
     * Shows the account when the nickname is null or empty. The same avatar goes into both image
     * views, with Picasso falling back to default_headpic on a load error. With no avatar URL, the
     * default drawable is loaded into both.
     */
    private void showUserInfo(UserInfoBean userInfo) {
        if (userInfo == null) return;
        if (TextUtils.isEmpty(userInfo.getNickName())) {
            tvNickName.setText(userInfo.getAccount());
        } else {
            tvNickName.setText(userInfo.getNickName());
        }
        //加载图像

        if (!TextUtils.isEmpty(userInfo.getAvatar())) {
            Picasso.get()
                    .load(userInfo.getAvatar())
                    .error(R.drawable.default_headpic)
                    .into(ivHeadPortrait);

            Picasso.get()
                    .load(userInfo.getAvatar())
                    .error(R.drawable.default_headpic)
                    .into(ivWxPortrait);
            Log.i("sye_http", "个人头像地址：" + userInfo.getAvatar());
        } else {
            Log.i("sye_http", "没有个人头像 显示默认");
            Picasso.get()
                    .load(R.drawable.default_headpic)
                    .into(ivHeadPortrait);

            Picasso.get()
                    .load(R.drawable.default_headpic)
                    .into(ivWxPortrait);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before teardown so profile changes no longer reach this activity.
        UserInfoManager.removeOnPreferenceChangeListener(userInfoChangeListener);
        // Dismisses any open dialogs so none outlives the activity window.
        if (uploadHeadPictrueDialog != null) {
            uploadHeadPictrueDialog.dismiss();
        }
        if (nickNameDialog != null) {
            nickNameDialog.dismiss();
        }
        super.onDestroy();
    }
}
