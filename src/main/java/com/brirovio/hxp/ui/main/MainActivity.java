/*
 * Hosts the app's five bottom tabs and checks for app updates. Each radio button in the group
 * swaps one fragment into the frame layout: four are web fragments created on first use with a
 * page flag and address, and the fifth is the personal fragment. initView sets the tab listener,
 * opens the tab named in the launching intent, then asks the server for the latest version. When
 * an update is offered, the package is downloaded on an OkHttp thread, progress goes to the
 * main-thread handler, and at 100 percent the file's package name and signatures are checked
 * against this app before the installer opens. The url, fileName and file fields carry state from
 * the dialog through the permission result and the download to the install.
 */
package com.brirovio.hxp.ui.main;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.network.HttpUtil;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.NetUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.bean.eventbus.LoginSuccessBean;
import com.brirovio.hxp.bean.eventbus.LogoutMessageBean;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.dialog.AlertDialogFragment;
import com.brirovio.hxp.html.HWebFragment;
import com.brirovio.hxp.ui.e_personal.PersonalFrag;
import com.brirovio.hxp.utils.ToastWithIconUtil;
import com.brirovio.hxp.utils.VersionUpdateUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@Layout(R.layout.activity_main)
public class MainActivity extends BaseActivity<MainPresenter> implements
        OnRefreshLoadMoreListener, MainView {
    @BindView(R.id.fl_layout)
    FrameLayout flLayout;
    @BindView(R.id.rb_index)
    RadioButton rbIndex;
    @BindView(R.id.rb_find)
    RadioButton rbFind;
    @BindView(R.id.rb_sharing)
    RadioButton rbSharing;
    @BindView(R.id.rb_introduce)
    RadioButton rbIntroduce;
    @BindView(R.id.rb_personal)
    RadioButton rbPersonal;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.img_sharing)
    ImageView imgSharing;
    /**
     * The fragment shown in fl_layout. Each tab case sets it just before the replace transaction.
     */
    private Fragment fragment = null;
    /**
     * Each tab's fragment is built the first time its tab is chosen and then kept here. Returning
     * to a tab reuses the same instance, so its arguments are set only once.
     */
    private HWebFragment homeFrag = null;
    private HWebFragment findFrag = null;
    private HWebFragment introduceFrag = null;
    private HWebFragment sharingFrag = null;
    private PersonalFrag personalFrag = null;
    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * shows the hint.
     */
    private long exitTime = 0;

    @Override
    public MainPresenter initPresenter() {
        return new MainPresenter();
    }

    @Override
    public void initView() {
        a(false);
        // Choosing a button, by a tap or by toPage's performClick, picks or creates that tab's
        // fragment and puts it in the frame.
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            int tabIndex = -1;

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // j follows the tab order documented on toPage. An id not matched by the switch
                // leaves j at 0 and fragment as it was.
                int j = 0;
                switch (i) {
                    case R.id.rb_index:
                        if (homeFrag == null) {
                            Log.i("sye_http", "点首页");
                            homeFrag = new HWebFragment();
                            // The four web tabs differ only in the flag_page and url arguments
                            // given to their fragment.
                            Bundle args = new Bundle();
                            args.putString("flag_page", "flag_page_home");
                            args.putString("url", "https://app.storefront.example/");
                            homeFrag.setArguments(args);
                        }
                        fragment = homeFrag;
                        j = 0;
                        break;
                    case R.id.rb_find:
                        Log.i("sye_http", "点发现");
                        if (findFrag == null) {
                            findFrag = new HWebFragment();
                            Bundle args = new Bundle();
                            args.putString("flag_page", "flag_page_find");
                            args.putString("url", "https://app.storefront.example/find");
                            findFrag.setArguments(args);
                        }
                        fragment = findFrag;
                        j = 1;
                        break;
                    case R.id.rb_introduce:
                        Log.i("sye_http", "点豪享拼");
                        if (introduceFrag == null) {
                            introduceFrag = new HWebFragment();
                            Bundle args = new Bundle();
                            args.putString("flag_page", "flag_page_introduce");
                            args.putString("url", "https://app.storefront.example/about");
                            introduceFrag.setArguments(args);
                        }
                        fragment = introduceFrag;
                        j = 2;
                        break;
                    case R.id.rb_sharing:
                        Log.i("sye_http", "点分享拼团");
                        if (sharingFrag == null) {
                            sharingFrag = new HWebFragment();
                            Bundle args = new Bundle();
                            args.putString("flag_page", "flag_page_sharing");
                            args.putString("url", "https://app.storefront.example/spell");
                            sharingFrag.setArguments(args);
                        }
                        fragment = sharingFrag;
                        j = 3;
                        break;
                    case R.id.rb_personal:
                        Log.i("sye_http", "点个人中心");
                        if (personalFrag == null) {
                            // The personal tab is the only one built with no arguments.
                            personalFrag = new PersonalFrag();
                        }
                        fragment = personalFrag;
                        j = 4;
                        break;
                }
                tabIndex = j;
                // commitAllowingStateLoss lets the swap run even after the activity state has been
                // saved, where commit would throw. A swap made then may not survive a restore.
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_layout, fragment).commitAllowingStateLoss();
            }
        });
        // Opens the tab named by the intent extra, defaulting to home (0). It runs after the
        // listener is set, so the click reaches it.
        toPage(getIntent().getIntExtra("flag_main_page", 0));
        // The version check starts only after the first tab has been shown.
        checkUpdateVersion();
    }

    /**
     * @param tab 0首页,1发现,2豪享拼,3分享拼团,4个人中心
     */
    public void toPage(int tab) {
        // performClick checks a button that is not yet checked, and that fires the listener. A
        // button already checked fires nothing new, and a value outside 0 to 4 selects nothing.
        switch (tab) {
            case 0:
                rbIndex.performClick();
                break;
            case 1:
                rbFind.performClick();
                break;
            case 2:
                rbIntroduce.performClick();
                break;
            case 3:
                rbSharing.performClick();
                break;
            case 4:
                rbPersonal.performClick();
                break;
        }
    }

    @Override
    public void initData() {
        // Pairs with the unregister in onDestroy. The two @Subscribe methods get no events before
        // this runs.
        EventBus.getDefault().register(this);
        Log.i("lastTime", "======注册");
    }

    /**
     * Required by OnRefreshLoadMoreListener. Both callbacks do nothing here.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. For example, a press at 10,000 ms shows the hint and
        // stores 10,000. A press at 11,500 gives 1,500, so the app closes. A press at 12,500 gives
        // 2,500, so the hint shows again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            // Ends the whole process, not only this activity.
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Log.i("lastTime", "======解绑");
    }

    /**
     * Delivered on the main thread whatever thread posted it. Only the sharing tab is told, and
     * only if it has already been created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessBean bean) {
        Log.i("lastTime", "======登录成功======");
        if (sharingFrag != null) {
            sharingFrag.onEventLogin();
        }
    }

    /**
     * Logout is passed on the same way, again only to an existing sharing tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutMessageBean bean) {
        Log.i("lastTime", "======退出成功======");
        if (sharingFrag != null) {
            sharingFrag.onEventLogout();
        }
    }

    private void checkUpdateVersion() {
        // Posts with no parameters. Both outcomes are handled in the callback below.
        HttpUtil.post("https://api.storefront.example/app-api/CheckVersion", null, new HttpCallBack(MainActivity.this, false, false) {
            @Override
            public void onSucceed(JSONObject dataObject, String msg) {
                // The reply can arrive after the activity is gone. Returning here avoids showing a
                // dialog on a destroyed activity.
                if (MainActivity.this.isDestroyed()) {
                    return;
                }
                try {
                    String version = dataObject.getString("version");
                    String versionName = NetUtils.getAppVersionName(MainActivity.this.a);
                    // The update dialog appears only when compareVersionCode returns true for the
                    // server's version against the installed version name. A reply without a
                    // version key throws JSONException, which is only printed.
                    if (VersionUpdateUtil.compareVersionCode(version, versionName)) {
                        updateApp(dataObject,version);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (MainActivity.this.isDestroyed()) {
                    return;
                }
                // Also skipped once the activity is destroyed, so the error toast only appears
                // while the screen exists.
                ToastWithIconUtil.error(errorMsg);
            }
        });
    }

    private void updateApp(JSONObject result,String versionCode) throws JSONException {
        // Kept in a field because onRequestPermissionsResult, which runs later, needs it to start
        // the download.
        url = result.getString("url");
        // Only the right button is set up. setCancelable(false) below keeps back presses and
        // outside touches from closing the dialog.
        AlertDialogFragment dialog = new AlertDialogFragment.Builder()
                .setContentText("APP更新\n\n发现新版本，请下载")
                .setRightBtnText("立即下载")
                .setRightClickCallBack(new AlertDialogFragment.RightClickCallBack() {
                    @Override
                    public void dialogRightBtnClick() {
                        // The download starts at once only if both permissions are already
                        // granted. Otherwise both are requested in one request with code 6666, and
                        // the download starts from its one onRequestPermissionsResult.
                        int writeExternalStoragePermit = ContextCompat.checkSelfPermission(MainActivity.this.a, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        int mountUnmountFileSystemsPermit = ContextCompat.checkSelfPermission(MainActivity.this.a, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS);
                        if (writeExternalStoragePermit == PackageManager.PERMISSION_GRANTED &&
                                mountUnmountFileSystemsPermit == PackageManager.PERMISSION_GRANTED) {
                            loadAPK(url);
                        } else {
                            //申请WRITE_EXTERNAL_STORAGE、MOUNT_UNMOUNT_FILESYSTEMS权限
                            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS}, 6666);
                        }
                    }
                })
                .build();
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), AlertDialogFragment.TAG);
    }

    /**
     * url stays null until updateApp sets it. fileName is set by loadAPK from the last path
     * segment of url.
     */
    private String url, fileName;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // url is set only by updateApp, so a 6666 result with no pending update starts nothing.
        // Nor does one where storage, the first permission asked for, was refused.
        if (!TextUtils.isEmpty(url) && requestCode == 6666 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadAPK(url);
        }
    }

    /**
     * file is written by the download thread and read by the handler on the main thread. pro is
     * created on the first progress message and reused after that.
     */
    private File file;
    private ProgressDialog pro;

    /**
     * Created on the main thread, so handleMessage runs there and may touch the dialog. The
     * download thread sends what=1 with the percent in arg1, and what=2 when the download fails.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int i = msg.arg1;
                    if (pro == null) {
                        // Created once, so later progress messages and later downloads reuse the
                        // same dialog.
                        pro = new ProgressDialog(a, R.style.LodingDialog);
                    }
                    pro.setTitle("正在下载...");
                    //设置进度条风格
                    pro.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    //设置当前进度
                    pro.setProgress(i);
                    //设置ProgressDialog是否可以按退回按键取消
                    pro.setCancelable(false);
                    pro.setMessage("开始下载");
                    //让ProgressDialog显示
                    if (!pro.isShowing()) {
                        pro.show();
                    }

                    // The intent is built for every progress message but started only at 100.
                    Intent installIntent = new Intent(Intent.ACTION_VIEW);
                    installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // Only the 100 message, sent after the last write, triggers the check and
                    // install. Lower percents only move the bar.
                    if (file != null && pro.getProgress() == 100) {
                        pro.dismiss();
                        // A package whose name or signatures differ from this app's is deleted
                        // instead of installed.
                        if (!isSignedLikeThisApp(file)) {
                            file.delete();
                            ToastWithIconUtil.error("安装包校验失败");
                            // Leaves the switch before the install intent is started.
                            break;
                        }
                        // 执行安装apk命令
                        installIntent.setDataAndType(Uri.parse("file://" + file.getAbsolutePath()), "application/vnd.android.package-archive");
                        startActivity(installIntent);
                    }
                    break;
                case 2:
                    // A failure can come before any progress, when pro is still null or not
                    // showing.
                    if (pro != null && pro.isShowing()) {
                        pro.dismiss();
                    }
                    ToastWithIconUtil.error("文件下载失败");
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Returns true only when the archive can be parsed, has at least one signature, has this app's
     * package name, and has a signature array equal, in order, to the installed app's.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 加载新版本的apk
     */
    private void loadAPK(String apkUrl) {
        // A new OkHttpClient is made for each download. enqueue runs the callbacks on an OkHttp
        // thread, so all UI work is sent through handler.
        Request request = new Request.Builder().url(apkUrl).build();
        // Takes everything after the last slash, so a/b/new.apk gives new.apk. A url with no slash
        // gives the whole string, because lastIndexOf returns -1.
        fileName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1);
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("loadAPK", "文件下载失败");
                // what=2 is the handler's failure case, which closes the dialog and shows an
                // error.
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                //创建存放文件的byte数组
                byte[] buf = new byte[1024];
                int len = 0;
                FileOutputStream fos = null;
                //存储路径
                String dir = Environment.getExternalStorageDirectory().getAbsolutePath();
                int progress = 0;
                try {
                    //获取输入流
                    is = response.body().byteStream();
                    //获取文件的长度
                    long total = response.body().contentLength();
                    file = new File(dir, fileName);
                    // An earlier file with the same name is removed before writing.
                    if (file.exists()) {
                        file.delete();
                    }
                    //创建文件流
                    fos = new FileOutputStream(file);
                    //接收多少字节数了
                    long sum = 0;
                    // Reads up to 1024 bytes per pass until the stream ends.
                    while ((len = is.read(buf)) != -1) {
                        //写入到文件中
                        fos.write(buf, 0, len);
                        // The percent is cut down to a whole number: 512,000 of 1,024,000 bytes
                        // gives 50. A message is sent only when the whole percent changes, not for
                        // every buffer.
                        sum += len;
                        //计算下载文件的进度
                        int p = (int) ((sum * 1.0f / total) * 100);
                        //更新下载进度
                        if (progress != p) {
                            //更新界面的进度条
                            progress = p;
                            //更新进度条
                            Message message = handler.obtainMessage();
                            // what=1 is the handler's progress case.
                            message.what = 1;
                            message.arg1 = progress;
                            handler.sendMessage(message);
                        }
                    }
                    //刷新缓冲中的文件数据
                    fos.flush();
                    // Without a content length (total -1) the percent never reaches 100. The whole
                    // file is written now, so 100 is sent for the install.
                    if (progress != 100) {
                        // obtainMessage(1, 100, 0) sets what=1 and arg1=100, the same form as the
                        // loop's messages.
                        handler.sendMessage(handler.obtainMessage(1, 100, 0));
                    }
                } catch (Exception e) {
                    // Any error while reading or writing, including a missing body, is reported as
                    // a download failure.
                    handler.sendEmptyMessage(2);
                } finally {
                    // Both streams are closed whatever happened. Errors while closing are ignored.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });
    }
}
