/*
 * Scans QR codes from the live camera or from a picked gallery image, then opens the screen that
 * matches the decoded text. The camera starts in onStart once the camera permission is held, and
 * every decode result comes back through the QRCodeView.Delegate callbacks. For a gallery image,
 * each failed decode goes to onScanError, which walks a fixed series of crops (halves, quarters, a
 * bottom-middle strip). Each crop is saved to one temporary file and decoded again, with scale and
 * errorNum as the step counters and recoveryData resetting them. A non-empty result goes to
 * handleResult, which saves some query values in shared preferences, starts the matching activity
 * and finishes.
 */
package com.brirovio.hxp.ui.zbar;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.util.Layout;
import com.brirovio.hxp.R;
import com.brirovio.hxp.html.HWebActivity;
import com.brirovio.hxp.ui.f_community.regimentalDetail.RegimentalDetailActivity;
import com.brirovio.hxp.ui.other.register.RegisterActivity;
import com.brirovio.hxp.ui.regMain.MainRegActivity;
import com.brirovio.hxp.utils.DateUtil;
import com.brirovio.hxp.utils.SharedPrefrencesUtils;
import com.brirovio.hxp.utils.StringUtil;
import com.brirovio.hxp.utils.ToastWithIconUtil;
import com.brirovio.hxp.utils.UserInfoManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@Layout(R.layout.activity_main_qrcode)
public class MainQRCodeActivity extends BaseActivity<BasePresenter>
		implements QRCodeView.Delegate {

	@BindView(R.id.zbarview)
	QRCodeView mQRCodeView;
	@BindView(R.id.img_select_pic)
	TextView imgSelectPic;
	@BindView(R.id.show_select_pic)
	ImageView showSelectPic;
	/**
	 * The picked gallery image, the source of every crop in onScanError; null when no picture
	 * retry is running.
	 */
	private Bitmap mSelectBmp;

	/**
	 * True while decodes come from a picked image, so a failure leads to the next crop instead of
	 * restarting camera spotting.
	 */
	private boolean isSelectPic=false;

	/**
	 * Crop stage: 0 halves, 1 quarters, 2 bottom strip, 3 give up.
	 */
	private int scale=0;
	/**
	 * Failed decodes of the current picture; within a stage it picks which crop to try next.
	 */
	private int errorNum=0;
	/**
	 * Width and height of the picked image, saved at pick time so every crop uses the full image's
	 * size.
	 */
	private int width=0;
	private int height=0;


	@Override
	public void initData() {
	}

	@Override
	public void initView() {
		setTitleBarVisible(false);
		// Both camera scans and decodeQRCode(path) report back to this activity's delegate
		// methods.
		mQRCodeView.setDelegate(this);
		imgSelectPic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectPhoto();
			}
		});
	}

	private void selectPhoto() {
		// Opens a single-choice image picker with the camera entry hidden; the chosen path is
		// decoded to a bitmap and then decoded as a QR code.
		RxGalleryFinal
				.with(this)
				.image()
				.radio()
				.hideCamera()
				.imageLoader(ImageLoaderType.GLIDE)
				.subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
					@Override
					protected void onEvent(ImageRadioResultEvent event) {
						Log.i("sye_http", "---------------------RxGalleryFinal扫码结果："+ event.getResult().getOriginalPath());
						String path=event.getResult().getOriginalPath();
						mSelectBmp = BitmapFactory.decodeFile(path);
						// An unreadable file stops here, before the counters or isSelectPic are
						// touched.
						if (mSelectBmp == null) {
							ToastWithIconUtil.error("扫码失败");
							return;
						}
						//因需递归扫描，每次选完图片后得先记录初始状态
						scale=0;
						errorNum=0;
						width=mSelectBmp.getWidth();
						height=mSelectBmp.getHeight();

						mQRCodeView.decodeQRCode(path);
						isSelectPic=true;
					}
				})

				.openGallery();
	}

	@Override
	public void onScanQRCodeSuccess(String result) {
		Log.i("sye_http", "---------------------扫码结果："+ result);
		// An empty or null result counts as a failed decode and goes to the crop retry path; on
		// success the state is reset first, so the next scan starts clean.
		if (!TextUtils.isEmpty(result)) {
			recoveryData();
			handleResult(result);
		}else {
			onScanError();
		}
	}

	@Override
	public void onScanQRCodeOpenCameraError() {
		Toast.makeText(this,"扫码失败",Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCameraAmbientBrightnessChanged(boolean isDark) {
	}

	/**
	 * 处理二维码扫描结果
	 */
	private void handleResult(String result) {
		// Results on the old shop host are rewritten to the new shop host, so isShopUrl and the
		// links built below see the new host.
		if (result.contains("https://shop.store.example/")) {
			result=result.replace("https://shop.store.example/","https://newapp.store.example/");
		}
		Log.i("sye_http", "---------------------替换结果："+ result);

		Intent intent=null;
		String url=null;
		Uri uri1 = Uri.parse(result);//将String类型转换为Uri类型

		String sCode=uri1.getQueryParameter("sCode");
		String mId=uri1.getQueryParameter("mId");
		String uId=uri1.getQueryParameter("uId");
		// One timestamp is shared by every key written in this call.
		String time= DateUtil.stampToDate(System.currentTimeMillis()+"");
		Log.i("sye_http", "---------------------scode_time："+SharedPrefrencesUtils.getShardPreferenceValue("scode_time","")+"");
		// Each of sCode, mId and uId is stored only when present, along with its own time key; a
		// missing parameter leaves its earlier value and time as they were.
		if (!TextUtils.isEmpty(sCode)) {
			SharedPrefrencesUtils.putShardPreferenceValue("scode",sCode);
			SharedPrefrencesUtils.putShardPreferenceValue("scode_time",time);
			Log.i("sye_http", "---------------------更新本地scode_time："+SharedPrefrencesUtils.getShardPreferenceValue("scode_time","")+"");
			Log.i("sye_http", "---------------------本地最新scode："+SharedPrefrencesUtils.getShardPreferenceValue("scode","")+"");
		}

		Log.i("sye_http", "---------------------mid_time："+SharedPrefrencesUtils.getShardPreferenceValue("mid_time","")+"");
		if (!TextUtils.isEmpty(mId)) {
			SharedPrefrencesUtils.putShardPreferenceValue("mid",mId);
			SharedPrefrencesUtils.putShardPreferenceValue("mid_time",time);
			Log.i("sye_http", "---------------------更新本地mid_time："+SharedPrefrencesUtils.getShardPreferenceValue("mid_time","")+"");
			Log.i("sye_http", "---------------------本地最新mid："+SharedPrefrencesUtils.getShardPreferenceValue("mid","")+"");
		}

		Log.i("sye_http", "---------------------uid_time："+SharedPrefrencesUtils.getShardPreferenceValue("uid_time","")+"");
		if (!TextUtils.isEmpty(uId)) {
			SharedPrefrencesUtils.putShardPreferenceValue("uid",uId);
			SharedPrefrencesUtils.putShardPreferenceValue("uid_time",time);
			Log.i("sye_http", "---------------------更新本地uid_time："+SharedPrefrencesUtils.getShardPreferenceValue("uid_time","")+"");
			Log.i("sye_http", "---------------------本地最新uid："+SharedPrefrencesUtils.getShardPreferenceValue("uid","")+"");
		}
		// The first matching branch wins. The shop branches need the scheme and host to match,
		// while the later branches only test substrings and so accept any host.
		boolean shopUrl = isShopUrl(uri1);
		// sId (empty when there is no secondary member id) and userType are appended with "&",
		// joining an existing query; for example "…/mall/pro?id=5" with type 2 and no member id
		// becomes "…/mall/pro?id=5&sId=&userType=2".
		if (shopUrl && result.contains("mall/pro")) {
			//商品详情
			if (UserInfoManager.getUserInfo().getSecMemberId() == null ) {
					url=result+"&sId="+""+"&userType="+UserInfoManager.getUserInfo().getType();
			} else {
				url=result+"&sId="+UserInfoManager.getUserInfo().getSecMemberId()+"&userType="+UserInfoManager.getUserInfo().getType();
			}
			intent = new Intent(activity, HWebActivity.class).putExtra("url",url);
			startActivity(intent);
		}else if (shopUrl && result.contains("spell/share")) {
			//拼货
			intent = new Intent(activity, HWebActivity.class).putExtra("url",result);
			startActivity(intent);
		}else if (shopUrl && result.contains("mall/activity")) {
			//秒杀商品
			intent = new Intent(activity, HWebActivity.class).putExtra("url",result);
			startActivity(intent);
		}else if (shopUrl && result.contains("seckill/group")) {
			//多人拼货
			intent = new Intent(activity, HWebActivity.class).putExtra("url",result);
			startActivity(intent);
		}else if (shopUrl && result.contains("my/grade")) {
			//个人状态
			url=result+"&userType="+UserInfoManager.getUserInfo().getType();
			intent = new Intent(activity, HWebActivity.class).putExtra("url",url);
			startActivity(intent);
		}else if (result.contains("group/choose")) {
			//获取团长信息
			String code = StringUtil.getCode(result);
			intent = new Intent(activity, RegimentalDetailActivity.class)
					.putExtra("from", "h5")
					.putExtra("tzId", code);
			startActivity(intent);
		}else if (result.contains("group?")) {
			//先判断登录返回的团长ID是否存在，再比较它与扫码结果中的tId是否相同，据此跳转对应页面
			String tId=uri1.getQueryParameter("tId");
			// With no leader id from login, only an error toast is shown; the activity still
			// finishes below.
			if (UserInfoManager.getUserInfo().getRegimentalId() == null|| TextUtils.isEmpty(UserInfoManager.getUserInfo().getRegimentalId())) {
				Log.i("sye_http", "---------------------getRegimentalId为空");
				ToastWithIconUtil.error("请先登录");
			} else {
				Log.i("sye_http", "---------------------扫码返回的已绑定团长ID："+ tId);
				Log.i("sye_http", "---------------------登录返回的已绑定团长ID："+ UserInfoManager.getUserInfo().getRegimentalId());
				// A result without tId counts as different here, so the detail screen opens with a
				// null tzId.
				if (!UserInfoManager.getUserInfo().getRegimentalId().equals(tId)) {
					//扫码结果里的tId与登录返回的团长ID不同，跳转团长详情
					Log.i("sye_http", "---------------------团长ID不一致");
					intent = new Intent(activity, RegimentalDetailActivity.class)
							.putExtra("from", "h5")
							.putExtra("tzId", tId);
					startActivity(intent);
				}else {
					Log.i("sye_http", "---------------------团长ID相同");
					// This tests the whole text for "gId", not only the query parameter names.
					if (result.contains("gId")) {
						String gId=uri1.getQueryParameter("gId");
						intent = new Intent(activity, HWebActivity.class).putExtra("url","https://newapp.store.example/group/pro/"+gId);
					} else {
						intent = new Intent(activity, MainRegActivity.class);
					}
					startActivity(intent);
				}
			}
		}else if (result.contains("reg?")) {
			//注册页面
			intent = new Intent(activity, RegisterActivity.class);
			startActivity(intent);
		}else {
			Log.i("sye_http", "---------------------扫码结果--非示例商城有效二维码："+ result.toLowerCase());
			ToastWithIconUtil.error("非示例商城有效二维码");
		}
		// Reached on every branch, error toasts included, so any non-empty result closes the scan
		// screen.
		finish();
	}

	/**
	 * Compares only scheme and host, ignoring case; the path and port are not checked, and a null
	 * scheme or host on the scanned Uri gives false.
	 */
	private boolean isShopUrl(Uri uri) {
		Uri shop = Uri.parse("https://newapp.store.example/");
		return shop.getScheme().equalsIgnoreCase(uri.getScheme())
				&& shop.getHost().equalsIgnoreCase(uri.getHost());
	}

	/**
	 * 震动
	 */
	private void vibrate() {
		Vibrator vibrator = (Vibrator)  getSystemService(VIBRATOR_SERVICE);
		vibrator.vibrate(200);
	}

	private static final int REQUEST_CAMERA_PERM = 1;

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
		if (requestCode == REQUEST_CAMERA_PERM) {
			// A cancelled request arrives with empty grantResults and is treated as a denial.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				openCamera();
			} else {
				Toast.makeText(this,"你拒绝了权限申请，无法打开相机扫码哟！",Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void openCamera() {
		mQRCodeView.startCamera();
		mQRCodeView.showScanRect();
		mQRCodeView.startSpot();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs on every return to the foreground, so the permission check and camera start
		// repeat after each onStop.
		if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA)
				!= PackageManager.PERMISSION_GRANTED) {
			// 申请相机权限
			ActivityCompat.requestPermissions(activity, new String[] {android.Manifest.permission.CAMERA},
					REQUEST_CAMERA_PERM);
		} else {
			openCamera();
		}
	}

	@Override
	public BasePresenter initPresenter() {
		return null;
	}

	@Override
	protected void onStop() {
		mQRCodeView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		mQRCodeView.onDestroy(); // 销毁二维码扫描控件
		super.onDestroy();
	}

	private void onScanError() {
		// Guards against a callback arriving after the views have been unbound.
		if (mQRCodeView == null) {
			return;
		}

		// Camera-scan failures, or a picture already cleared, restart spotting and reset the
		// counters.
		if (!isSelectPic||mSelectBmp==null) {
			Log.i("sye_http", "-------------onScanError-----else");
			ToastWithIconUtil.error("扫码失败");
			mQRCodeView.startSpot();
			recoveryData();
			return;
		}else {
			Log.i("sye_http", "-------------onScanError-----if");
			// The count rises before the stage checks: 1 gives the top half, 2 the bottom half, 3
			// to 6 the quarters, 7 the bottom strip, and 8 gives up.
			errorNum++;
			if (scale==0) {
				Log.i("sye_http", "-------------onScanError-----if-----0");
				if (errorNum==1) {//截取图片上半部分
					// height/2 is integer division: with a height of 1001, each half is 500 rows
					// and the last row is never covered.
					Bitmap bm=Bitmap.createBitmap(mSelectBmp, 0, 0, width, height/2);
					showSelectPic.setImageBitmap(bm);
					mQRCodeView.decodeQRCode(saveBitmap(bm).getPath());

				}else if (errorNum==2) {//截取图片下半部分
					Bitmap bm=Bitmap.createBitmap(mSelectBmp, 0, height/2, width, height/2);
					showSelectPic.setImageBitmap(bm);
					mQRCodeView.decodeQRCode(saveBitmap(bm).getPath());
					// The stage only moves on after its last crop; the next failure then lands in
					// stage 1 with errorNum already 3.
					scale=1;//把scale=0那层if断了，这样下一次需要else if就好。
				}
			}else if (scale==1) {
				Log.i("sye_http", "-------------onScanError-----if-----1");
				if (errorNum==3) {//截取图片左上部分
					Bitmap bm=Bitmap.createBitmap(mSelectBmp, 0, 0, width/2, height/2);
					showSelectPic.setImageBitmap(bm);
					mQRCodeView.decodeQRCode(saveBitmap(bm).getPath());

				}else if (errorNum==4) {//截取图片左下部分
					Bitmap bm=Bitmap.createBitmap(mSelectBmp, 0, height/2, width/2, height/2);
					showSelectPic.setImageBitmap(bm);
					mQRCodeView.decodeQRCode(saveBitmap(bm).getPath());

				}else if (errorNum==5) {//截取图片右上部分
					Bitmap bm=Bitmap.createBitmap(mSelectBmp, width/2, 0, width/2, height/2);
					showSelectPic.setImageBitmap(bm);
					mQRCodeView.decodeQRCode(saveBitmap(bm).getPath());

				}else if (errorNum==6) {//截取图片右下部分
					Bitmap bm=Bitmap.createBitmap(mSelectBmp, width/2, height/2, width/2, height/2);
					showSelectPic.setImageBitmap(bm);
					mQRCodeView.decodeQRCode(saveBitmap(bm).getPath());
					scale=2;//把scale=1那层if断了，这样下一次需要else if就好。
				}
			}else if (scale==2) {
				Log.i("sye_http", "-------------onScanError-----if-----2");
				if (errorNum==7) {//截取图片底部中间部分
					// For a 1000×2000 image this crops x 350, y 1600, 300 wide and 300 high, a
					// strip ending at 95% of the height.
					Bitmap bm=Bitmap.createBitmap(mSelectBmp, (int) (0.35*width), (int) (0.8*height), (int) (0.3*width), (int) (0.15*height));
					showSelectPic.setImageBitmap(bm);
					mQRCodeView.decodeQRCode(saveBitmap(bm).getPath());
					scale=3;
				}
			}else if (scale==3) {
				Log.i("sye_http", "-------------onScanError-----if-----3");

				// Every crop has failed, so the image is dropped and camera spotting resumes.
				ToastWithIconUtil.error("扫码失败");
				mQRCodeView.startSpot();
				recoveryData();
			}
		}
	}

	/**
	 *	一些数据归零
	 */
	private void recoveryData() {
		// Also drops the bitmap reference, so a later failure takes the camera branch in
		// onScanError.
		isSelectPic=false;
		scale=0;
		errorNum=0;
		mSelectBmp=null;
		width=0;
		height=0;
	}

	/**
	 * Writes each crop to the same fixed file on external storage, so every retry replaces the
	 * previous crop. mkdir creates only the last folder. Write errors are only printed, and the
	 * File is returned either way.
	 */
	public File saveBitmap(Bitmap bitmap) {
		Log.e("Constraints", "保存图片");
		File f = new File(Environment.getExternalStorageDirectory().toString() + "/code_temp/", "code.png");
		if (!f.getParentFile().exists()) {
			f.getParentFile().mkdir();
		}
		if (f.exists()) {
			f.delete();
		}
		try (FileOutputStream out = new FileOutputStream(f)) {
			// The PNG format ignores the quality argument.
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.flush();
			Log.i("Constraints", "已经保存");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return f;
	}
}
