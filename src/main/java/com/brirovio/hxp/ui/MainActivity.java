/*
 * Hosts the app's five bottom tabs and a self-update flow. A RadioGroup listener swaps one lazily
 * built fragment per tab into fl_layout, and toPage picks a tab by number from the launching or a
 * new Intent. A ButterKnife listener restyles each tab icon, as static images or as GIFs depending
 * on isDefult, which onResume can switch. On start it asks the server for the latest version; if
 * newer, a dialog leads to a storage permission check and an OkHttp download. The download reports
 * progress to progressHandler on the main thread, which verifies the package signature before
 * starting the installer.
 */
package com.brirovio.hxp.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.base.BasePresenter;
import com.telmevan.develop.network.HttpUtil;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.NetUtils;
import com.telmevan.develop.util.ToastUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.callback.HttpCallBack;
import com.brirovio.hxp.dialog.AlertDialogNewFragment;
import com.brirovio.hxp.eventbus.LoginSuccessBean;
import com.brirovio.hxp.eventbus.LogoutMessageBean;
import com.brirovio.hxp.html.HWebFragment;
import com.brirovio.hxp.html.ShopCarFragment;
import com.brirovio.hxp.ui.e_personal.PersonalFrag;
import com.brirovio.hxp.utils.DateUtil;
import com.brirovio.hxp.utils.SystemUtil;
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

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

@Layout(R.layout.activity_main)
public class MainActivity extends BaseActivity {
    @BindView(R.id.img_index)
    GifImageView imgIndex;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.layout_un1)
    LinearLayout layoutUn1;
    @BindView(R.id.img_find)
    GifImageView imgFind;
    @BindView(R.id.tv_find)
    TextView tvFind;
    @BindView(R.id.layout_find)
    LinearLayout layoutFind;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.rb_index)
    RadioButton rbIndex;
    @BindView(R.id.rb_find)
    RadioButton rbFind;
    @BindView(R.id.rb_cart)
    RadioButton rbCart;
    @BindView(R.id.img_cart)
    GifImageView imgCart;
    @BindView(R.id.layout_un2)
    LinearLayout layoutUn2;
    @BindView(R.id.rb_sharing)
    RadioButton rbSharing;
    @BindView(R.id.rb_personal)
    RadioButton rbPersonal;
    @BindView(R.id.img_sharing)
    GifImageView imgSharing;
    @BindView(R.id.tv_sharing)
    TextView tvSharing;
    @BindView(R.id.layout_sharing)
    LinearLayout layoutSharing;
    @BindView(R.id.img_personal)
    GifImageView imgPersonal;
    @BindView(R.id.tv_personal)
    TextView tvPersonal;
    @BindView(R.id.layout_personal)
    LinearLayout layoutPersonal;
    @BindView(R.id.fl_layout)
    FrameLayout flLayout;


    /**
     * The fragment most recently chosen by the tab listener; an unrecognised checked id leaves it
     * as the previous tab's instance.
     */
    private Fragment fragment = null;

    /**
     * One cached instance per tab, built on first selection and reused, so a web tab keeps its
     * state when the user switches away and back.
     */
    private HWebFragment homeFrag = null;
    private HWebFragment findFrag = null;
    private HWebFragment cartFrag = null;
    private HWebFragment sharingFrag = null;
    private PersonalFrag personalFrag = null;

    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means the first
     * press always shows it.
     */
    private long exitTime = 0;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override protected void onPreCreate() {
        super.onPreCreate();
    }

    @Override
    public void initView() {
        setTitleBarVisible(false);
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            int lastPage = -1;

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Default used when checkedId matches none of the five tabs.
                int page = 0;
                switch (checkedId) {
                    case R.id.rb_index:   //首页
                        if (homeFrag == null) {
                            Log.i("sye_http", "点首页");
                            homeFrag = new HWebFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("flag_page", "flag_page_home");
                            bundle.putString("url", "https://app.store.example/");
                            homeFrag.setArguments(bundle);
                        }
                        // Each case stores the tab's instance in the shared field so the replace
                        // below has a single path for every tab.
                        fragment = homeFrag;
                        page = 0;
                        break;
                    case R.id.rb_find:   //发现
                        Log.i("sye_http", "点发现");
                        if (findFrag == null) {
                            findFrag = new HWebFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("flag_page", "flag_page_find");
                            bundle.putString("url", "https://app.store.example/find");
                            findFrag.setArguments(bundle);
                        }
                        fragment = findFrag;
                        page = 1;
                        break;
                    case R.id.rb_cart:    //购物车
                        Log.i("sye_http", "点购物车");
                        if (cartFrag == null) {
                            // cartFrag is typed HWebFragment, so ShopCarFragment has to be a
                            // subclass of it to be stored here.
                            cartFrag = new ShopCarFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("flag_page", "flag_page_cart");
                            bundle.putString("url", "https://app.store.example/mall/cart");
                            cartFrag.setArguments(bundle);
                        }
                        fragment = cartFrag;
                        page = 2;
                        break;
                    case R.id.rb_sharing:    //分享拼团
                        Log.i("sye_http", "点分享拼团");
                        if (sharingFrag == null) {
                            sharingFrag = new HWebFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("flag_page", "flag_page_sharing");
                            bundle.putString("url", "https://app.store.example/spell");
                            sharingFrag.setArguments(bundle);
                        }
                        fragment = sharingFrag;
                        page = 3;
                        break;
                    case R.id.rb_personal:    //个人中心
                        Log.i("sye_http", "点个人中心");
                        if (personalFrag == null) {
                            personalFrag = new PersonalFrag();
                        }
                        fragment = personalFrag;
                        page = 4;
                        break;
                }
                lastPage = page;
                // replace removes whatever fragment is in fl_layout and adds the chosen one;
                // commitAllowingStateLoss lets this run even after the activity state has been
                // saved, for example when onNewIntent selects a tab.
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fs = fm.beginTransaction();
                fs.replace(R.id.fl_layout, fragment).commitAllowingStateLoss();
            }
        });
        // The launching Intent may choose the first tab through "flag_main_page"; without the
        // extra the home tab (0) opens.
        int page = getIntent().getIntExtra("flag_main_page", 0);
        toPage(page);

        // Runs once per creation, after the first tab is shown, so the update dialog appears over
        // real content.
        checkUpdateVersion();
    }

    /**
     * The central cart image sits over the cart radio button, so a tap on it is forwarded as a
     * click that checks rbCart and fires both check listeners.
     */
    @OnClick(R.id.img_cart)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_cart:
                rbCart.performClick();
                break;
        }
    }

    /**
     * 选中页面
     * @param page 页面
     */
    public void toPage(int page){
        Log.i("sye_http","========MainActivity--page："+page);
        // performClick checks the RadioButton, which fires the group listener (fragment swap) and
        // checkChange (icon). A RadioButton that is already checked stays checked, so no fragment
        // swap happens then, but the label colours are still reset. Any page outside 0 to 4 does
        // nothing.
        switch (page) {
            case 0:
                rbIndex.performClick();
                tvIndex.setTextColor(Color.parseColor("#333333"));
                tvFind.setTextColor(Color.parseColor("#999999"));
                tvSharing.setTextColor(Color.parseColor("#999999"));
                tvPersonal.setTextColor(Color.parseColor("#999999"));
                break;
            case 1:
                rbFind.performClick();
                tvIndex.setTextColor(Color.parseColor("#999999"));
                tvFind.setTextColor(Color.parseColor("#333333"));
                tvSharing.setTextColor(Color.parseColor("#999999"));
                tvPersonal.setTextColor(Color.parseColor("#999999"));
                break;
            case 2:
                // The cart tab has no label, so all four labels are greyed.
                rbCart.performClick();
                tvIndex.setTextColor(Color.parseColor("#999999"));
                tvFind.setTextColor(Color.parseColor("#999999"));
                tvSharing.setTextColor(Color.parseColor("#999999"));
                tvPersonal.setTextColor(Color.parseColor("#999999"));
                break;
            case 3:
                rbSharing.performClick();
                tvIndex.setTextColor(Color.parseColor("#999999"));
                tvFind.setTextColor(Color.parseColor("#999999"));
                tvSharing.setTextColor(Color.parseColor("#333333"));
                tvPersonal.setTextColor(Color.parseColor("#999999"));
                break;
            case 4:
                rbPersonal.performClick();
                tvIndex.setTextColor(Color.parseColor("#999999"));
                tvFind.setTextColor(Color.parseColor("#999999"));
                tvSharing.setTextColor(Color.parseColor("#999999"));
                tvPersonal.setTextColor(Color.parseColor("#333333"));
                break;
        }
    }

    /**
     * Registration must stay paired with the unregister in onDestroy; the two onEvent methods
     * receive nothing until this runs.
     */
    @Override
    public void initData() {
        //注册EventBus
        EventBus.getDefault().register(this);
        Log.i("lastTime", "======注册");
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. Example: a press at t stores exitTime = t; a press at t
        // + 1500 gives 1500, which is not above 2000, so the app exits; a press at t + 2500 shows
        // the hint again and resets exitTime.
        if (System.currentTimeMillis() - exitTime > 2000L) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            // finish closes this activity, then System.exit ends the whole process.
            finish();
            System.exit(0);
        }

    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps EventBus from holding and calling a destroyed activity.
        EventBus.getDefault().unregister(this);
        Log.i("lastTime", "======解绑");
    }

    /**
     * 登录成功刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessBean event) {
        Log.i("lastTime", "======登录成功======");
        // Only tabs already created are told; a tab built later reads its state when it is first
        // loaded.
        if(sharingFrag != null) {
            sharingFrag.onEventLogin();
        }
        if(homeFrag != null) {
            homeFrag.onEventLogin();
        }
    }

    /**
     * 退出登录刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutMessageBean event) {
        Log.i("lastTime", "======退出成功======");
        // On logout only the sharing tab is notified, unlike login, which also notifies the home
        // tab.
        if(sharingFrag != null) {
            sharingFrag.onEventLogout();
        }
    }

    /**
     * 检查最新版本
     */
    private void checkUpdateVersion() {

        //获取系统版本
        Log.i("sye_http", "手机系统版本：" + SystemUtil.getDeviceBrand() + ","
            + SystemUtil.getSystemModel() + "," + SystemUtil.getSystemVersion());

        // No request body is sent. The callback may arrive after the user has left, so both
        // branches first check isDestroyed before touching UI.
        HttpUtil.post("https://api.store.example/app-api/CheckVersion", null, new HttpCallBack(this, false, false) {
            @Override public void onSucceed(JSONObject data, String msg) {
                if(MainActivity.this.isDestroyed()) {
                    return;
                }
                try {
                    //获取服务器最新版本
                    String version = data.getString("version");
                    //获取当前版本
                    String localVersionName = NetUtils.getAppVersionName(MainActivity.this.activity);
                    // The server's "version" string is compared with the installed versionName;
                    // only when the comparison returns true is the update dialog opened. A missing
                    // "version" key throws JSONException, which is only printed, so no dialog
                    // appears.
                    boolean versionBiger = VersionUpdateUtil.compareVersionCode(version,
                        localVersionName);//比较版本大小，若大于当前版本则需更新
                    //如果需要更新
                    if (versionBiger) {
                        updateApp(data, version);
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onError(String code, String msg) {
                if(MainActivity.this.isDestroyed()) {
                    return;
                }
                // A failed check shows the server message but does not block using the app.
                ToastWithIconUtil.error(msg);
            }
        });
    }

    /**
     * The update prompt currently shown; loadAPK dismisses it and clears the field so it is not
     * dismissed twice.
     */
    private AlertDialogNewFragment dialogNew;

    /**
     * 后台比较版本是否小于APP最新版本，小于进行下载更新
     *
     * @param object 含最新APP地址的数据
     * @param version 最新版本号
     */
    private void updateApp(JSONObject object, String version) throws JSONException {
        // Stored in a field because, when permission has to be requested first,
        // onRequestPermissionsResult needs the URL later. A missing "url" key throws before any
        // dialog is built.
        url = object.getString("url");
        // Only the right button gets a callback, and the dialog is made non-cancelable below, so
        // the user cannot dismiss it with back or an outside tap.
        dialogNew = new AlertDialogNewFragment.Builder().setButtonClickCallBack(new AlertDialogNewFragment.OnButtonClickCallBack() {
            @Override
            public void dialogRightBtnClick() {
                // Both permissions must already be granted for the download to start at once;
                // otherwise both are requested together with request code 6666, which
                // onRequestPermissionsResult matches.
                int checkPermission = ContextCompat.checkSelfPermission(MainActivity.this.activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int checkPermissionMount = ContextCompat.checkSelfPermission(MainActivity.this.activity,
                    Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS);
                if (checkPermission == PackageManager.PERMISSION_GRANTED
                    && checkPermissionMount == PackageManager.PERMISSION_GRANTED) {
                    loadAPK(url);
                } else {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS
                    }, 6666);
                }
            }
            }).build();
        // Non-cancelable means the prompt stays until the download starts and loadAPK dismisses
        // it.
        dialogNew.setCancelable(false);
        dialogNew.show(getSupportFragmentManager(), AlertDialogNewFragment.TAG);
    }

    /**
     * Download address from the version response; it stays null until an update is offered, which
     * keeps onRequestPermissionsResult from starting a download on its own.
     */
    private String url;//url路径

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
        @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The download resumes only if updateApp stored a URL, the result belongs to request
        // code 6666 and storage, the first permission asked for, was granted. Otherwise the update
        // prompt stays for another try.
        if (!TextUtils.isEmpty(url)) {
            if (requestCode == 6666 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadAPK(url);
            }
        }
    }

    /**
     * Runs on the main thread. It opens the progress dialog, then streams the package to the
     * public Downloads directory on an OkHttp worker thread, posting progress messages back
     * through progressHandler.
     */
    private void loadAPK(String url) {
        // The update prompt is closed first so it does not sit behind the progress dialog.
        if (dialogNew != null) {
            dialogNew.dismissAllowingStateLoss();
            dialogNew = null;
        }
        //发送消息
        Message message = progressHandler.obtainMessage();//获取系统的Message对象
        // A what = 1, arg1 = 0 message makes the handler create and show the progress dialog
        // before any bytes arrive.
        message.what = 1;
        message.arg1 = 0;
        progressHandler.sendMessage(message);
        final Request request = new Request.Builder().url(url).build();
        //截取文件名称
        fileName = url.substring(url.lastIndexOf("/") + 1);
        // Everything after the last "/" becomes the file name, for example a path ending
        // "/pkg/app-release.apk" gives "app-release.apk"; a URL without "/" gives lastIndexOf -1,
        // so the whole string is used.
        OkHttpClient client = HttpUtil.toServer(new OkHttpClient.Builder()).build();//http请求
        // enqueue returns at once; onFailure and onResponse run on OkHttp's worker thread, so they
        // reach the UI only through progressHandler messages.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request closes the non-cancelable dialog opened by the 0% message and
                // tells the user.
                Log.d("loadAPK", "文件下载失败");
                progressHandler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                // Copy buffer: the body is read and written at most 1024 bytes at a time.
                byte[] buf = new byte[1024];
                int len = 0;
                FileOutputStream fos = null;
                String path = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();// 下载路径
                try {
                    is = response.body().byteStream();
                    long total = response.body().contentLength();//文件总大小
                    // file is set before the first progress message from this loop, so once 100
                    // arrives the handler can install it. An older file with the same name is
                    // deleted so the new download starts from an empty file.
                    file = new File(path, fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    int progress = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        // Example: after 512000 of 1024000 bytes, 512000 * 1.0 / 1024000 * 100 =
                        // 50. A message goes out only when this whole percentage changes, so at
                        // most about 100 messages are sent for a known length.
                        sum += len;//sum是当前下载的总大小
                        //已下载百分比
                        int progress2 = (int) ((sum * 1.0f / total) * 100);
                        //每更新一次进度条发送一次信息
                        if (progress != progress2) {
                            // With total -1 every chunk gives a new negative value and sends a
                            // message, but the handler ignores any value not above the dialog's
                            // current progress.
                            progress = progress2;
                            //发送消息
                            Message message = progressHandler.obtainMessage();
                            message.what = 1;
                            message.arg1 = progress;
                            progressHandler.sendMessage(message);
                        }
                    }
                    fos.flush();
                    // Without a content length (total -1) the percentages never reach 100. The
                    // whole file is written now, so 100 is sent for the install.
                    if (progress != 100) {
                        progressHandler.sendMessage(progressHandler.obtainMessage(1, 100, 0));
                    }
                } catch (Exception e) {
                    // Any failure while reading or writing closes the progress dialog through
                    // message 2; a partly written file can be left on disk.
                    progressHandler.sendEmptyMessage(2);
                } finally {
                    // Each stream is closed separately so a failure closing the input does not
                    // skip closing the output; close errors are ignored because the outcome has
                    // already been reported.
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException ignore) {
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException ignore) {

                    }
                }
            }
        });
    }

    private File file;
    private String fileName;
    private ProgressDialog progressDialog;
    /**
     * Created with no Looper during activity construction, so it is bound to the main thread; this
     * is what lets the download thread update the dialog and start the installer.
     */
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what = 1 carries a percentage in arg1; what = 2 signals a failed download.
            if (msg.what == 1) {//进度
                int progress = msg.arg1;
                Log.i("sye_http", "progress：" + progress);
                // The dialog is created lazily on the first progress message and kept in the field
                // afterwards, even after it is dismissed.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(activity, R.style.LodingDialog);
                } else {
                    // Values not above the current progress are dropped, which filters repeats and
                    // the negative percentages from a download without a content length.
                    if (progress <= progressDialog.getProgress()) {
                        super.handleMessage(msg);
                        return;
                    }
                }
                // Setting the title, style and message on every accepted message keeps one code
                // path for both the first show and later updates.
                progressDialog.setTitle("正在下载...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setProgress(progress);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("开始下载");
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
                //下载完成进行安装
                if (file != null && progressDialog.getProgress() == 100) {
                    // Reached once progress hits 100 and the file is known: the dialog closes
                    // before the system installer is started.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    installApk(activity, file);
                }
            } else if (msg.what == 2) {//下载失败
                // Failure after the 0% message hides the dialog; failure before any dialog exists
                // only shows the toast.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ToastUtils.showShort("文件下载失败");
            }
            super.handleMessage(msg);
        }

        /**
         * 安装apk
         *
         * @param context 上下文
         * @param file 安装包文件
         */

        public void installApk(Context context, File file) {
            if (file.exists()) {
                // An archive that fails the signature and package check is deleted at once, so it
                // is neither installed nor left in Downloads.
                if (!isSameSigner(context, file)) {
                    file.delete();
                    ToastUtils.showShort("安装包校验失败");
                    return;
                }
                try {
                    // The URI type depends on the API level, see getContentUri; an exception here
                    // or from startActivity is printed and no installer opens.
                    Uri uri = getContentUri(context, file.getPath());
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                    // Needed because the context passed in is the activity taken from the base
                    // class, and a new task keeps the installer separate from this one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showShort("安装包已丢失");
            }

        }

        // From API 24 (N) the installer must get a content URI, built here by FileProvider under
        // the "com.brirovio.hxp.fileprovider" authority; earlier versions accept a plain file URI.
        public Uri getContentUri(Context context, String path) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return FileProvider.getUriForFile(context, "com.brirovio.hxp.fileprovider", new File(path));
            } else {
                return Uri.fromFile(new File(path));
            }
        }
    };


    /**
     * Accepts the downloaded archive only if it names this app's own package and carries exactly
     * the same signature array as the installed app. Any missing information, or this package not
     * being found, gives false.
     */
    private boolean isSameSigner(Context context, File apk) {
        try {
            PackageManager pm = context.getPackageManager();
            // The archive is parsed without being installed; a file the package manager cannot
            // read returns null and is rejected just below.
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            // The installed package's signatures are read for comparison against the archive's.
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] own = installed.signatures;
            // Arrays.equals compares length, order and each Signature's bytes, so a different
            // signer or an extra signature fails the check.
            return own != null && own.length > 0 && Arrays.equals(own, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Used when the running activity is brought back with a new Intent; the page extra falls back
     * to 0, so an Intent without it switches to the home tab.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int page = intent.getIntExtra("flag_main_page", 0);
        Log.i("sye_http", "-----MainActivity--onNewIntent" + page);
        toPage(page);
    }

    /**
     * true means the tab icons are static images swapped in checkChange; onResume sets it false to
     * use animated GIFs, and nothing here sets it back.
     */
    private boolean isDefult = true;

    @Override protected void onResume() {
        super.onResume();
        String start = "2020-01-03 00:00:00";
        String end = "2020-02-10 00:00:00";
        // The date window is checked on every resume, so the GIF icons appear as soon as the app
        // returns to the foreground inside the window.
        boolean isEffect = DateUtil.isEffectiveDate(start, end);
        if(isEffect) {
            isDefult = false;
            // GIF resources are set before the casts below, which read each drawable back as a
            // GifDrawable.
            imgIndex.setImageResource(R.drawable.gif_tab01);
            imgFind.setImageResource(R.drawable.gif_tab02);
            imgCart.setImageResource(R.drawable.gif_tab03);
            imgSharing.setImageResource(R.drawable.gif_tab04);
            imgPersonal.setImageResource(R.drawable.gif_tab05);

            //首页
            if (rbIndex.isChecked()) {
                // Only the checked tab's animation runs; the others are stopped so that each stays
                // on a still frame.
                GifDrawable mGifDrawable = (GifDrawable) imgIndex.getDrawable();
                mGifDrawable.start();
                tvIndex.setTextColor(Color.parseColor("#333333"));
            }else{
                GifDrawable mGifDrawable = (GifDrawable) imgIndex.getDrawable();
                mGifDrawable.stop();
                tvFind.setTextColor(Color.parseColor("#999999"));
            }

            //发现
            if (rbFind.isChecked()) {
                GifDrawable mGifDrawable = (GifDrawable) imgFind.getDrawable();
                mGifDrawable.start();
                tvFind.setTextColor(Color.parseColor("#333333"));
            }else{
                GifDrawable mGifDrawable = (GifDrawable) imgFind.getDrawable();
                mGifDrawable.stop();
                tvFind.setTextColor(Color.parseColor("#999999"));
            }

            //购物车
            if (rbCart.isChecked()) {
                GifDrawable mGifDrawable = (GifDrawable) imgCart.getDrawable();
                mGifDrawable.start();
            }else{
                GifDrawable mGifDrawable = (GifDrawable) imgCart.getDrawable();
                mGifDrawable.stop();
            }

            //分享拼团
            if (rbSharing.isChecked()) {
                GifDrawable mGifDrawable = (GifDrawable) imgSharing.getDrawable();
                mGifDrawable.start();
                tvSharing.setTextColor(Color.parseColor("#333333"));
            }else{
                GifDrawable mGifDrawable = (GifDrawable) imgSharing.getDrawable();
                mGifDrawable.stop();
                tvSharing.setTextColor(Color.parseColor("#999999"));
            }

            //个人中心
            if (rbPersonal.isChecked()) {
                GifDrawable mGifDrawable = (GifDrawable) imgPersonal.getDrawable();
                mGifDrawable.start();
                tvPersonal.setTextColor(Color.parseColor("#333333"));
            }else{
                GifDrawable mGifDrawable = (GifDrawable) imgPersonal.getDrawable();
                mGifDrawable.stop();
                tvPersonal.setTextColor(Color.parseColor("#999999"));
            }
        }



    }

    /**
     * 监听底部标签选中状态
     */
    @OnCheckedChanged({R.id.rb_index, R.id.rb_find, R.id.rb_cart, R.id.rb_sharing, R.id.rb_personal})
    void checkChange(CompoundButton button, boolean checked) {
        // Called for both the newly checked and the just unchecked button, so one selection change
        // restyles two tabs.
        switch (button.getId()) {
            case R.id.rb_index:
                // In static mode the check and uncheck icons are swapped; in GIF mode the drawable
                // set in onResume is kept and only started or stopped.
                if(isDefult) {
                    if (checked) {
                        imgIndex.setImageResource(R.drawable.ic_tab_index_check);
                        tvIndex.setTextColor(Color.parseColor("#333333"));
                    } else {
                        imgIndex.setImageResource(R.drawable.ic_tab_index_uncheck);
                        tvIndex.setTextColor(Color.parseColor("#999999"));
                    }
                } else {
                    if (checked) {
                        GifDrawable mGifDrawable = (GifDrawable) imgIndex.getDrawable();
                        mGifDrawable.start();
                        tvIndex.setTextColor(Color.parseColor("#333333"));
                    } else {
                        GifDrawable mGifDrawable = (GifDrawable) imgIndex.getDrawable();
                        mGifDrawable.stop();
                        tvIndex.setTextColor(Color.parseColor("#999999"));
                    }
                }
                break;
            case R.id.rb_find:
                if(isDefult) {
                    if (checked) {
                        imgFind.setImageResource(R.drawable.ic_tab_find_check);
                        tvFind.setTextColor(Color.parseColor("#333333"));
                    } else {
                        imgFind.setImageResource(R.drawable.ic_tab_find_uncheck);
                        tvFind.setTextColor(Color.parseColor("#999999"));
                    }
                }else {
                    if (checked) {
                        GifDrawable mGifDrawable = (GifDrawable) imgFind.getDrawable();
                        mGifDrawable.start();
                        tvFind.setTextColor(Color.parseColor("#333333"));
                    } else {
                        GifDrawable mGifDrawable = (GifDrawable) imgFind.getDrawable();
                        mGifDrawable.stop();
                        tvFind.setTextColor(Color.parseColor("#999999"));
                    }
                }
                break;
            case R.id.rb_cart:
                if(isDefult) {
                    if (checked) {
                        // The cart shows the same static icon whether checked or not.
                        imgCart.setImageResource(R.drawable.ic_tab_center);
                    } else {
                        imgCart.setImageResource(R.drawable.ic_tab_center);
                    }
                }else{
                    if (checked) {
                        GifDrawable mGifDrawable = (GifDrawable) imgCart.getDrawable();
                        mGifDrawable.start();
                    } else {
                        GifDrawable mGifDrawable = (GifDrawable) imgCart.getDrawable();
                        mGifDrawable.stop();
                    }
                }
                break;
            case R.id.rb_sharing:
                if(isDefult) {
                    if (checked) {
                        imgSharing.setImageResource(R.drawable.ic_equity_check);
                        tvSharing.setTextColor(Color.parseColor("#333333"));
                    } else {
                        imgSharing.setImageResource(R.drawable.ic_equity_uncheck);
                        tvSharing.setTextColor(Color.parseColor("#999999"));
                    }
                }else{
                    if (checked) {
                        GifDrawable mGifDrawable = (GifDrawable) imgSharing.getDrawable();
                        mGifDrawable.start();
                        tvSharing.setTextColor(Color.parseColor("#333333"));
                    } else {
                        GifDrawable mGifDrawable = (GifDrawable) imgSharing.getDrawable();
                        mGifDrawable.stop();
                        tvSharing.setTextColor(Color.parseColor("#999999"));
                    }
                }
                break;
            case R.id.rb_personal:
                if(isDefult) {
                    if (checked) {
                        imgPersonal.setImageResource(R.drawable.ic_tab_pers_check);
                        tvPersonal.setTextColor(Color.parseColor("#333333"));
                    } else {
                        imgPersonal.setImageResource(R.drawable.ic_tab_pers_uncheck);
                        tvPersonal.setTextColor(Color.parseColor("#999999"));
                    }
                }else{
                    if (checked) {
                        GifDrawable mGifDrawable = (GifDrawable) imgPersonal.getDrawable();
                        mGifDrawable.start();
                        tvPersonal.setTextColor(Color.parseColor("#333333"));
                    } else {
                        GifDrawable mGifDrawable = (GifDrawable) imgPersonal.getDrawable();
                        mGifDrawable.stop();
                        tvPersonal.setTextColor(Color.parseColor("#999999"));
                    }
                }
                break;
        }
    }

}
