/*
 * Shows the user's profile screen, with avatar, nickname, member type, bean balances, order-count
 * badges and optional life-service and flash-sale sections, and sends each tap to a native screen
 * or an in-app web page. User data reaches the views only through showUserInfo, which is fed by
 * the cached info in initData, by the change listener registered in onCreate and removed in
 * onDestroy, and by onActivityResult. showUserInfo does nothing when the views are unbound, and
 * otherwise repaints on the UI thread, including the badges built in onContentViewInflated. The
 * presenter's share-code lookup comes back through showShareCode, which opens a QR dialog. Both
 * share dialogs send WeChat shares through JShare and report the outcome through
 * mPlatActionListener and a Handler that shows toasts.
 */
package com.brirovio.hxp.ui.e_personal;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.squareup.picasso.Picasso;
import com.telmevan.develop.base.BaseFragment;
import com.telmevan.develop.dialog.LoadingDialog;
import com.telmevan.develop.util.BitmapUtil;
import com.telmevan.develop.util.DeviceUtils;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.NumberUtil;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.MyApplication;
import com.brirovio.hxp.R;
import com.brirovio.hxp.adapter.ServiceLifeGridAdapter;
import com.brirovio.hxp.bean.ServiceLifeBean;
import com.brirovio.hxp.bean.UserInfoBean;
import com.brirovio.hxp.custom.CircleImageView;
import com.brirovio.hxp.custom.GridViewForScrollView;
import com.brirovio.hxp.dialog.MyShareCodeDialog;
import com.brirovio.hxp.dialog.SharedDialog;
import com.brirovio.hxp.html.HWebActivity;
import com.brirovio.hxp.ui.e_personal.pAddress.PersAddressActivity;
import com.brirovio.hxp.ui.e_personal.pAllOrder.PersAllOrderActivity;
import com.brirovio.hxp.ui.e_personal.pAuthentication.PersAuthenticationActivity;
import com.brirovio.hxp.ui.e_personal.pBankInfo.PersBankInfoActivity;
import com.brirovio.hxp.ui.e_personal.pFans.MyFansActivity;
import com.brirovio.hxp.ui.e_personal.pMessage.PersMessageTypeActivity;
import com.brirovio.hxp.ui.e_personal.pMyGoodBeans.MyGoodBeansActivity;
import com.brirovio.hxp.ui.e_personal.pPersInfo.PersInfoActivity;
import com.brirovio.hxp.ui.e_personal.pRefund.RefundActivity;
import com.brirovio.hxp.ui.e_personal.pSetting.PersSettingActivity;
import com.brirovio.hxp.ui.other.login.LoginActivity;
import com.brirovio.hxp.utils.BaiDuLocationUtil;
import com.brirovio.hxp.utils.CommonUtils;
import com.brirovio.hxp.utils.SharedPrefrencesUtils;
import com.brirovio.hxp.utils.StringUtil;
import com.brirovio.hxp.utils.ToastWithIconUtil;
import com.brirovio.hxp.utils.UserInfoManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 我的
 */

@Layout(R.layout.fragment_personal)
public class PersonalFrag extends BaseFragment<PersonalPresenter> implements com.brirovio.hxp.ui.e_personal.PersonalView {

    /**
     * Top header; initView gives it a top padding based on the status bar height, because the
     * title bar is hidden and the content runs under the status bar.
     */
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;//背景布局
    @BindView(R.id.civ_head)
    CircleImageView civHead;//头像
    @BindView(R.id.tv_name)
    TextView tvName;//昵称
    @BindView(R.id.tv_type)
    TextView tvType;//类型
    @BindView(R.id.tv_phone)
    TextView tvPhone;//手机
    /**
     * Set in showUserInfo only when the balance string is non-empty, so an empty value leaves
     * whatever text was shown before.
     */
    @BindView(R.id.tv_beans_current)
    TextView tvBeansCurrent;//好豆数量当前
    @BindView(R.id.tv_beans_incoming)
    TextView tvBeansIncoming;//好豆数量即将入账

    @BindView(R.id.tv_see_privilege)
    TextView tvSeePrivilege;//查看特权
    @BindView(R.id.tv_fans)
    TextView tvFans;//我的粉丝

    /**
     * Shown or hidden by UserInfoBean.isTypeShow() on every showUserInfo pass.
     */
    @BindView(R.id.layout_upgrade)
    RelativeLayout layoutUpgrade;//立即升级布局
    /**
     * Its label switches between the two texts in the member-type switch of showUserInfo; any type
     * outside "0" to "4" keeps the previous label.
     */
    @BindView(R.id.tv_upgrade)
    TextView tvUpgrade;//立即开通

    /**
     * Visible only when the user info carries a non-empty life-service list; a null list leaves it
     * in its current state.
     */
    @BindView(R.id.layout_tab_personal_bottom_life)
    LinearLayout layoutTabPersonalBottomLife;//生活服务布局
    /**
     * Toggled by UserInfoBean.isSeckill() on each showUserInfo pass.
     */
    @BindView(R.id.layout_tab_personal_bottom_seckill)
    LinearLayout layoutTabPersonalBottomSeckill;//秒杀布局

    /**
     * Grid that gets its adapter and click listener once, on the first non-empty life-service
     * list.
     */
    @BindView(R.id.gridView)
    GridViewForScrollView gridView;

    @BindView(R.id.tv_my_groups_tip)
    TextView tvMyGroupsTip;//我的拼员
    @BindView(R.id.tv_my_fans_tip)
    TextView tvMyFansTip;//我的粉丝
    @BindView(R.id.tv_seckill_product)
    TextView tvSeckillProduct;//秒杀商品
    @BindView(R.id.tv_seckill_my)
    TextView tvSeckillMy;//我的秒杀

    /**
     * Last QR image URL handed over by the presenter through showShareCode; it is passed to
     * MyShareCodeDialog when the value is non-empty.
     */
    private String shareCodeUrl;//分享二维码图片

    /**
     * Created lazily the first time the life list has items; later refreshes call
     * notifyDataSetChanged on the same instance instead of building a new adapter.
     */
    private ServiceLifeGridAdapter mAdapter;
    /**
     * Backing list for the grid. showUserInfo refills it in place with clear and addAll and never
     * reassigns it, and the item click listener reads the clicked entry from it by position.
     */
    private List<ServiceLifeBean> serviceLifeBeans = new ArrayList<>();
    /**
     * City name from the most recent location fix; it is appended to the utilities web page URL
     * only when non-empty.
     */
    private String currentCity;//当前城市
    /**
     * Created lazily on the first utilities-item tap and reused after that; it is dismissed when
     * location finishes, when permission is denied, or in onDestroyView.
     */
    private LoadingDialog loadingDialog;

    /**
     * Supplies the presenter for BaseFragment; its getMyShareCode result comes back through
     * showShareCode.
     */
    @Override
    public PersonalPresenter initPresenter() {
        return new PersonalPresenter();
    }

    /**
     * One-time visual setup of the header and avatar. The user data itself is filled in later by
     * showUserInfo.
     */
    @Override
    public void initView() {
        hideTitleBar();
        //设置状态栏字体深色
        StatusBarUtils.setDarkStatusBarText(activity, true);
        //设置状态栏间距
        layoutTop.setPadding(0, DeviceUtils.getStatusBarHeight(activity) + 10, 10, 15);
        //设置头像边框
        civHead.setBorderColor(MyApplication.getRes().getColor(R.color.btn_yellow_lightest));
        // Avatar border width, drawn in the lightest yellow colour set on the line above.
        civHead.setBorderWidth(6);
    }


    /**
     * Paints from the locally cached user info so the screen is not blank while onResume asks for
     * fresh data; when logged out nothing is painted and the layout defaults stay.
     */
    @Override
    public void initData() {
        if (UserInfoManager.isLogin()) showUserInfo(UserInfoManager.getUserInfo());
    }

    /**
     * Asks for fresh user info each time the fragment becomes visible again.
     */
    @Override
    public void onResume() {
        super.onResume();
        //更新用户信息
        UserInfoManager.requestUserInfo(getBaseActivity(), false);

        // The session id is read only for the log below, which prints "***" when a token exists
        // and an empty string otherwise, so the token itself never reaches the log.
        String token = (String) SharedPrefrencesUtils.getShardPreferenceValue("sessionId", "");
        Log.i("toLogin", "==========onResume：" + (TextUtils.isEmpty(token) ? "" : "***"));
    }

    /**
     * 订单数量角标
     */
    Badge payBadge, sendBadge, pickUpBadge, returnBadge;

    /**
     * Builds one badge per order-status icon (to pay, to ship, to pick up, refund), all styled
     * alike: no shadow, 10 sp white text and a red rounded background. showUserInfo later writes
     * the counts into these four fields.
     */
    @Override
    protected void onContentViewInflated(View view) {
        super.onContentViewInflated(view);
        //底部订单管理布局显示数字
        payBadge = new QBadgeView(activity).bindTarget(view.findViewById(R.id.iv_pay))
                .setShowShadow(false).setBadgeTextSize(10, true)
                .setBadgeBackground(MyApplication.getRes().getDrawable(R.drawable.frame_null_fill_red_100corner))
                .setBadgeTextColor(Color.WHITE);
        // Same styling as payBadge; only the setter order differs.
        sendBadge = new QBadgeView(activity).bindTarget(view.findViewById(R.id.iv_send))
                .setShowShadow(false).setBadgeTextSize(10, true)
                .setBadgeTextColor(Color.WHITE)
                .setBadgeBackground(MyApplication.getRes().getDrawable(R.drawable.frame_null_fill_red_100corner));
        // Badge for the pick-up icon, filled from getNotPendingCount in showUserInfo.
        pickUpBadge = new QBadgeView(activity).bindTarget(view.findViewById(R.id.iv_pick_up))
                .setShowShadow(false).setBadgeTextSize(10, true)
                .setBadgeTextColor(Color.WHITE)
                .setBadgeBackground(MyApplication.getRes().getDrawable(R.drawable.frame_null_fill_red_100corner));
        // Badge for the refund icon, filled from getRefundCount in showUserInfo.
        returnBadge = new QBadgeView(activity).bindTarget(view.findViewById(R.id.iv_return))
                .setShowShadow(false).setBadgeTextSize(10, true)
                .setBadgeTextColor(Color.WHITE)
                .setBadgeBackground(MyApplication.getRes().getDrawable(R.drawable.frame_null_fill_red_100corner));

    }

    /**
     * 点击事件
     */
    @OnClick({R.id.tv_qr_code, R.id.layout_my_order, R.id.iv_pay, R.id.iv_send, R.id.iv_pick_up, R.id.iv_return,
            R.id.layout_my_fans, R.id.layout_beans_current, R.id.layout_beans_incoming, R.id.tv_upgrade,
            R.id.tv_share_app, R.id.tv_share_friend, R.id.tv_address, R.id.tv_coupon, R.id.tv_integral,
            R.id.tv_collect, R.id.tv_bind_card, R.id.tv_help, R.id.tv_see_equity, R.id.tv_seckill_product,
            R.id.tv_seckill_my, R.id.layout_pers_info, R.id.tv_message, R.id.tv_setting
    })
    public void onClick(View view) {
        // Routes every bound click. Each case except layout_pers_info first checks login, and when
        // logged out it opens LoginActivity and returns before reaching the target screen.
        switch (view.getId()) {
            case R.id.tv_setting:
                if (!UserInfoManager.isLogin()) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(activity, PersSettingActivity.class));
                break;
            case R.id.tv_qr_code://我的分享码
                if (!UserInfoManager.isLogin()) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                // The presenter fetches the share-code image; its answer arrives in showShareCode,
                // which builds and shows the QR dialog.
                presenter.getMyShareCode();
                break;
            // Opens the profile screen directly; this case has no login check.
            case R.id.layout_pers_info://个人信息
                startActivity(new Intent(activity, PersInfoActivity.class));
                break;
            case R.id.layout_my_order://我的订单
                if (!UserInfoManager.isLogin()) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(activity, PersAllOrderActivity.class));
                break;
            case R.id.iv_pay:
                if (!UserInfoManager.isLogin()) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                // The three order icons open the order list with "index" 1, 2 or 3; the refund
                // icon opens RefundActivity instead and passes no index.
                startActivity(new Intent(activity, PersAllOrderActivity.class).putExtra("index", 1));
                break;
            case R.id.iv_send:
                if (!UserInfoManager.isLogin()) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(activity, PersAllOrderActivity.class).putExtra("index", 2));
                break;
            case R.id.iv_pick_up:
                if (!UserInfoManager.isLogin()) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(activity, PersAllOrderActivity.class).putExtra("index", 3));
                break;
            case R.id.iv_return:
                if (!UserInfoManager.isLogin()) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(activity, RefundActivity.class));
                break;
            case R.id.layout_my_fans://我的粉丝
                if (!UserInfoManager.isLogin()) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(activity, MyFansActivity.class));
                break;
            case R.id.layout_beans_current:
                if (!UserInfoManager.isLogin()) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                // MyGoodBeansActivity receives "flag" set to "current" here and to "incoming" in
                // the next case, so one screen serves both balances.
                startActivity(new Intent(activity, MyGoodBeansActivity.class).putExtra("flag", "current"));
                break;
            case R.id.layout_beans_incoming:
                if (!UserInfoManager.isLogin()) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(activity, MyGoodBeansActivity.class).putExtra("flag", "incoming"));
                break;
            case R.id.tv_upgrade://立即升级
                if (!UserInfoManager.isLogin()) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                // The grade page gets type=open plus the user's type code, for example type "1"
                // gives userType=1; tv_see_equity opens the same page without type=open.
                startActivity(new Intent(activity, HWebActivity.class).putExtra("url", "https://app.mall.example/my/grade?type=open&userType=" + UserInfoManager.getUserInfo().getType()));
                break;
            case R.id.tv_share_app://分享app页面
                if (!UserInfoManager.isLogin()) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                // Share page keyed by the user's mobile number, sent as the sCode query parameter.
                startActivity(new Intent(activity, HWebActivity.class)
                        .putExtra("url", "https://app.mall.example/share/article?sCode=" + UserInfoManager.getUserInfo().getMobile()));
                break;
            case R.id.tv_share_friend://分享好友
                if (!UserInfoManager.isLogin()) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                // These logs only record whether the WeChat client and WeChat Moments are usable;
                // they do not change the flow.
                Log.i("app_share", "微信有效isClientValid：" + JShareInterface.isClientValid(Wechat.Name));
                Log.i("app_share", "微信授权isSupportAuthorize：" + JShareInterface.isSupportAuthorize(Wechat.Name));
                Log.i("app_share", "朋友圈有效isClientValid：" + JShareInterface.isClientValid(WechatMoments.Name));

                //申请 读写sd卡权限
                ActivityCompat.requestPermissions(activity, new String[]
                        {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 140);
                // The dialog is created and shown in the same click as the permission request, so
                // the permission result is not waited for here. It is kept in a field so
                // onDestroyView can dismiss it.
                sharedDialog = new SharedDialog(activity, new SharedDialog.OnButtonClick() {
                    @Override
                    public void onSharedWechat() {
                        // Link share to a WeChat chat carrying the launcher icon as its thumbnail;
                        // the type code passed in setShareType is a JShare constant.
                        ShareParams shareParams = new ShareParams();
                        shareParams.setShareType(3);
                        shareParams.setTitle("乐购好物");
                        shareParams.setText("乐购好物，买、买、买！");
                        shareParams.setImageData(BitmapUtil.getBitmapFormResources(activity, R.mipmap.ic_launcher));
                        // A null secMemberId gives a URL ending in "&mId=" with no value;
                        // otherwise the id follows it, and sCode is always the mobile number.
                        if (UserInfoManager.getUserInfo().getSecMemberId() != null) {
                            shareParams.setUrl("https://www.mall.example/reg?sCode=" + UserInfoManager.getUserInfo().getMobile() + "&mId=" + UserInfoManager.getUserInfo().getSecMemberId());
                        } else {
                            shareParams.setUrl("https://www.mall.example/reg?sCode=" + UserInfoManager.getUserInfo().getMobile() + "&mId=");
                        }
                        // Because this uses string concatenation, a null secMemberId is logged as
                        // the text "null", even though the URL above leaves it empty.
                        Log.i("app_http", "分享地址：" + "https://www.mall.example/reg?sCode=" + UserInfoManager.getUserInfo().getMobile() + "&mId=" + UserInfoManager.getUserInfo().getSecMemberId());
                        // Completion, error or cancel is reported asynchronously to
                        // mPlatActionListener, which turns it into a toast through the handler.
                        JShareInterface.share(Wechat.Name, shareParams, mPlatActionListener);//分享到微信平台
                    }

                    @Override
                    public void onSharedWechatCircle() {
                        // Same parameters as the chat share above; only the target platform,
                        // WeChat Moments, differs.
                        ShareParams shareParams = new ShareParams();
                        shareParams.setShareType(3);
                        shareParams.setTitle("乐购好物");
                        shareParams.setText("乐购好物，买、买、买！");
                        shareParams.setImageData(BitmapUtil.getBitmapFormResources(activity, R.mipmap.ic_launcher));
                        if (UserInfoManager.getUserInfo().getSecMemberId() != null) {
                            shareParams.setUrl("https://www.mall.example/reg?sCode=" + UserInfoManager.getUserInfo().getMobile() + "&mId=" + UserInfoManager.getUserInfo().getSecMemberId());
                        } else {
                            shareParams.setUrl("https://www.mall.example/reg?sCode=" + UserInfoManager.getUserInfo().getMobile() + "&mId=");
                        }
                        Log.i("app_http", "分享地址：" + "https://www.mall.example/reg?sCode=" + UserInfoManager.getUserInfo().getMobile() + "&mId=" + UserInfoManager.getUserInfo().getSecMemberId());
                        // The outcome goes to the same mPlatActionListener as the chat share.
                        JShareInterface.share(WechatMoments.Name, shareParams, mPlatActionListener);//分享到朋友圈平台
                    }
                });
                sharedDialog.show();
                break;
            case R.id.tv_address://收货地址
                if (!UserInfoManager.isLogin()) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(activity, PersAddressActivity.class));
                break;
            case R.id.tv_coupon://优惠券
                if (!UserInfoManager.isLogin()) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                // Coupon, points, favourites and help all open fixed in-app web pages through
                // HWebActivity with a "url" extra.
                startActivity(new Intent(activity, HWebActivity.class).putExtra("url", "https://app.mall.example/my/coupon"));
                break;
            case R.id.tv_integral://兑换积分
                if (!UserInfoManager.isLogin()) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(activity, HWebActivity.class).putExtra("url", "https://app.mall.example/integral"));
                break;
            case R.id.tv_collect://我的收藏
                if (!UserInfoManager.isLogin()) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(activity, HWebActivity.class)
                        .putExtra("url", "https://app.mall.example/my/favorite"));
                break;
            // Binding a card needs real-name verification first. Verified users go straight to the
            // bank-card screen; others go to identity verification with "from" set to "add".
            case R.id.tv_bind_card:
                if (!UserInfoManager.isLogin()) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                //判断是否已实名认证
                if (UserInfoManager.isOnlyRealName()) {
                    //进入绑定银行卡页面
                    startActivity(new Intent(activity, PersBankInfoActivity.class));
                } else {
                    //进入身份认证页面
                    startActivity(new Intent(activity, PersAuthenticationActivity.class).putExtra("from", "add"));
                }
                break;
            case R.id.tv_help://客服与帮助
                if (!UserInfoManager.isLogin()) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(activity, HWebActivity.class).putExtra("url", "https://app.mall.example/my/service"));
                break;
            case R.id.tv_see_equity:
                if (!UserInfoManager.isLogin()) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                // Benefits page for the user's type code, without the type=open parameter that
                // tv_upgrade adds.
                startActivity(new Intent(activity, HWebActivity.class).putExtra("url", "https://app.mall.example/my/grade?userType=" + UserInfoManager.getUserInfo().getType()));
                break;
            case R.id.tv_seckill_product://秒杀商品
                if (!UserInfoManager.isLogin()) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                // Both flash-sale entries are fixed web pages; their row is visible only when
                // isSeckill() was true on the last showUserInfo pass.
                startActivity(new Intent(activity, HWebActivity.class).putExtra("url", "https://app.mall.example/seckill/choose/snappedVos"));
                break;
            case R.id.tv_seckill_my://我的秒杀
                if (!UserInfoManager.isLogin()) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(activity, HWebActivity.class).putExtra("url", "https://app.mall.example/seckill/choose/flockSeckillList"));
                break;
            case R.id.tv_message:
                if (!UserInfoManager.isLogin()) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                // Message categories screen, behind the same login gate as the other entries.
                startActivity(new Intent(activity, PersMessageTypeActivity.class));
                break;
        }
    }

    /**
     * The listener is registered here, not when the view is created, so changes can arrive while
     * the view is unbound; showUserInfo's guard covers that case.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //订阅用户信息变化
        UserInfoManager.registerOnPreferenceChangeListener(userInfoChangeListener);

    }

    /**
     * Unregisters the listener added in onCreate before the fragment is torn down, so the manager
     * no longer calls back into it.
     */
    @Override
    public void onDestroy() {
        //取消订阅
        UserInfoManager.removeOnPreferenceChangeListener(userInfoChangeListener);
        super.onDestroy();
    }

    /**
     * Sends every user-info change to showUserInfo; it is registered in onCreate and removed in
     * onDestroy.
     */
    private UserInfoManager.onUserInfoChangeListener userInfoChangeListener
            = new UserInfoManager.onUserInfoChangeListener() {
        @Override
        public void onUserInfoChange(UserInfoBean userInfoBean) {
            showUserInfo(userInfoBean);
        }
    };

    /**
     * Paints the whole screen from one UserInfoBean. Cached, pushed and post-result data all take
     * this one path, so any new field belongs here.
     */
    private void showUserInfo(UserInfoBean userInfo) {
        // A detached fragment or a null tvName means there are no bound views to update, so the
        // call is dropped.
        if (isDetached() || tvName == null) return;
        // Posts the view updates to the main thread whatever thread the caller is on.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Read only for the masked log line below, which shows "***" when a token is
                // present.
                String token = (String) SharedPrefrencesUtils.getShardPreferenceValue("sessionId", "");
                Log.i("toLogin", "==========showUserInfo：" + (TextUtils.isEmpty(token) ? "" : "***"));

                if (userInfo.isTypeShow()) {
                    layoutUpgrade.setVisibility(View.VISIBLE);
                } else {
                    layoutUpgrade.setVisibility(View.GONE);
                }
                if (userInfo.isSeckill()) {
                    layoutTabPersonalBottomSeckill.setVisibility(View.VISIBLE);
                } else {
                    layoutTabPersonalBottomSeckill.setVisibility(View.GONE);
                }
                // A null list leaves the life section and adapter untouched; an empty list hides
                // the section; a non-empty list replaces the contents and shows it.
                if (userInfo.getLifeList() != null) {
                    serviceLifeBeans.clear();
                    serviceLifeBeans.addAll(userInfo.getLifeList());
                    if (serviceLifeBeans.size() > 0) {
                        layoutTabPersonalBottomLife.setVisibility(View.VISIBLE);
                        // First fill: builds the adapter and attaches the click listener once.
                        // Later fills only notify, because the listener reads serviceLifeBeans by
                        // position and sees the new contents.
                        if (mAdapter == null) {
                            //给组合控件添加数据
                            mAdapter = new ServiceLifeGridAdapter(activity, serviceLifeBeans);
                            gridView.setAdapter(mAdapter);
                            //给item添加跳转事件
                            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The grid can be shown from cached data, so login is checked
                                    // again before opening any service.
                                    if (!UserInfoManager.isLogin()) {
                                        startActivity(new Intent(activity, LoginActivity.class));
                                        return;
                                    }

                                    // Items whose name contains "水电煤" need the user's city; every
                                    // other item opens its page immediately with only the mobile
                                    // number.
                                    if (serviceLifeBeans.get(position).getLifeName().contains("水电煤")) {
                                        //对话框
                                        if (loadingDialog == null)
                                            loadingDialog = LoadingDialog.createDialog(activity);
                                        // The dialog cannot be dismissed by touching outside it;
                                        // it closes only when the location callback runs or
                                        // permission is denied.
                                        loadingDialog.setMessage("获取当前城市...");
                                        loadingDialog.setCanceledOnTouchOutside(false);
                                        loadingDialog.show();
                                        //定位
                                        BaiDuLocationUtil.getInstance().requestPermissions(activity, new BaiDuLocationUtil.OnRequestPermissionsCallback() {
                                            @Override
                                            public void onRequestPermissionsResult(boolean granted) {
                                                Log.i("app_http", "=====================权限" + granted);
                                                if (granted) {
                                                    //开始定位
                                                    BaiDuLocationUtil.getInstance().requestLocation(new BDAbstractLocationListener() {
                                                        @Override
                                                        public void onReceiveLocation(BDLocation bdLocation) {
                                                            Log.i("app_http", "=====================当前城市：" + bdLocation.getCity());
                                                            currentCity = bdLocation.getCity();
                                                            //关闭对话框
                                                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                                                loadingDialog.dismiss();
                                                            }
                                                            // Stopped after the first fix so the listener does
                                                            // not fire again and open the page a second time.
                                                            BaiDuLocationUtil.getInstance().stop();
                                                            // Example: a servicePath of "/pay" and the city "上海"
                                                            // give the base URL, then "/pay?mobile=" plus the
                                                            // mobile number, then "&currentCity=上海". An empty
                                                            // city shows an error toast and opens nothing.
                                                            if (!TextUtils.isEmpty(currentCity)) {
                                                                startActivity(new Intent(activity, HWebActivity.class).
                                                                        putExtra("url", "https://app.mall.example" + serviceLifeBeans.get(position).getServicePath() +
                                                                                "?mobile=" + UserInfoManager.getUserInfo().getMobile() +
                                                                                "&currentCity=" + currentCity));
                                                            } else {
                                                                ToastWithIconUtil.error("获取当前定位失败");
                                                            }

                                                        }
                                                    });
                                                } else if (loadingDialog != null && loadingDialog.isShowing()) {
                                                    //关闭对话框
                                                    loadingDialog.dismiss();
                                                }
                                            }
                                        });
                                    } else {
                                        // Non-utilities items skip location; the URL is the base
                                        // address plus servicePath plus "?mobile=" and the user's
                                        // mobile.
                                        startActivity(new Intent(activity, HWebActivity.class).
                                                putExtra("url", "https://app.mall.example" + serviceLifeBeans.get(position).getServicePath() +
                                                        "?mobile=" + UserInfoManager.getUserInfo().getMobile()));
                                    }

                                }
                            });
                        } else {
                            // Adapter already exists and shares serviceLifeBeans, so a notify is
                            // enough to redraw it.
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        layoutTabPersonalBottomLife.setVisibility(View.GONE);
                    }
                }
                // A non-empty avatar URL is loaded with the default head picture as both
                // placeholder and error image; an empty one loads that default directly.
                if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                    Picasso.get().load(userInfo.getAvatar()).placeholder(R.drawable.default_headpic).error(R.drawable.default_headpic).into(civHead);
                } else {
                    Picasso.get().load(R.drawable.default_headpic).into(civHead);
                }
                // An empty nickname shows the "设置昵称" prompt.
                if (!TextUtils.isEmpty(userInfo.getNickName())) {
                    tvName.setText(userInfo.getNickName());
                } else {
                    tvName.setText("设置昵称");
                }

                // Type label text comes from the server. The switch then picks a background: "0"
                // and "1" get their own drawables with "立即开通", while "2", "3" and "4" share one
                // drawable with "查看权益".
                tvType.setText(userInfo.getTypeMsg());
                if (!TextUtils.isEmpty(userInfo.getType())) {
                    switch (userInfo.getType()) {
                        case "0":
                            tvType.setBackground(MyApplication.getRes().getDrawable(R.drawable.ic_tab_pers_consumer));
                            tvUpgrade.setText("立即开通");
                            break;
                        case "1":
                            tvType.setBackground(MyApplication.getRes().getDrawable(R.drawable.ic_tab_pers_shopkeeper));
                            tvUpgrade.setText("立即开通");
                            break;
                        case "2":
                            tvType.setBackground(MyApplication.getRes().getDrawable(R.drawable.ic_tab_pers_service));
                            tvUpgrade.setText("查看权益");
                            break;
                        case "3":
                            tvType.setBackground(MyApplication.getRes().getDrawable(R.drawable.ic_tab_pers_service));
                            tvUpgrade.setText("查看权益");
                            break;
                        case "4":
                            tvType.setBackground(MyApplication.getRes().getDrawable(R.drawable.ic_tab_pers_service));
                            tvUpgrade.setText("查看权益");
                            break;
                    }
                }
                // Shows getAccount() as given, with no formatting.
                tvPhone.setText(userInfo.getAccount());


                // The balance is formatted by NumberUtil and followed by "个" in 12-size #333333
                // text, giving for example "0.00个".
                if (!TextUtils.isEmpty(userInfo.getBalaBean())) {
                    tvBeansCurrent.setText(StringUtil.linkTwoColorStrTwoSize(NumberUtil.formatDecimal(userInfo.getBalaBean()), "个", false, Color.parseColor("#333333"), 12)/*好豆：0.00  个*/);
                }
                // Pending balance, formatted the same way as the current balance above.
                if (!TextUtils.isEmpty(userInfo.getBalaWait())) {
                    tvBeansIncoming.setText(StringUtil.linkTwoColorStrTwoSize(NumberUtil.formatDecimal(userInfo.getBalaWait()), "个", false, Color.parseColor("#333333"), 12)/*即将入账：0.00  个*/);
                }
                // Privilege text is shown unconditionally, so a null value would also be passed to
                // setText.
                tvSeePrivilege.setText(userInfo.getTypeInfo());

                //订单数量
                payBadge.setBadgeNumber(userInfo.getNotPayCount());
                // Each badge gets the count for its order status: to ship, to pick up and refund,
                // after the to-pay count above.
                sendBadge.setBadgeNumber(userInfo.getNotExpressCount());
                pickUpBadge.setBadgeNumber(userInfo.getNotPendingCount());
                returnBadge.setBadgeNumber(userInfo.getRefundCount());

            }
        });
    }

    /**
     * Kept so onDestroyView can dismiss the dialog if it is still showing.
     */
    private SharedDialog sharedDialog;
    /**
     * Kept so onDestroyView can dismiss it, and read by its own callbacks to fetch the rendered
     * share image.
     */
    private MyShareCodeDialog myShareCodeDialog;


    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment; share
     * callbacks post here so the toasts run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message sent in this class carries a String in obj, which is shown as an info
            // toast.
            String text = (String) msg.obj;
            ToastWithIconUtil.info(text);
        }
    };

    /**
     * Shared by all three share entry points (both SharedDialog buttons and
     * MyShareCodeDialog.share). Each outcome is logged and becomes a toast through the handler.
     */
    private PlatActionListener mPlatActionListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            Log.i("app_http", "onComplete" + platform);
            if (handler != null) {
                if (!platform.equals(Wechat.Name) && !platform.equals(WechatMoments.Name)) {
                    Message msg = handler.obtainMessage();
                    msg.obj = "分享成功";
                    handler.sendMessage(msg);
                }
            }
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            // Only the throwable's message is logged; errorCode and action are not used.
            Log.i("app_http", "onError-" + error.getMessage());
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.obj = "分享失败";
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            // A cancel always produces the "分享取消" toast.
            Log.i("app_http", "onCancel");
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.obj = "分享取消";
                handler.sendMessage(msg);
            }
        }
    };


    /**
     * Result codes 1000 and 2000 repaint from the cached user info; any other result code changes
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1000 || resultCode == 2000) showUserInfo(UserInfoManager.getUserInfo());
    }

    /**
     * Dismisses all three dialogs so none outlives the view it was shown over; each one is null
     * until first used.
     */
    @Override
    public void onDestroyView() {
        if (loadingDialog != null) loadingDialog.dismiss();
        if (sharedDialog != null) sharedDialog.dismiss();
        if (myShareCodeDialog != null) myShareCodeDialog.dismiss();
        super.onDestroyView();
    }

    /**
     * Presenter callback after getMyShareCode. It stores the image URL, asks for storage
     * permission and, only when the URL is non-empty, opens the QR dialog; an empty URL shows
     * nothing.
     */
    @Override
    public void showShareCode(String shareCodeUrl) {
        this.shareCodeUrl = shareCodeUrl;
        Log.i("app_share", "微信有效isClientValid：" + JShareInterface.isClientValid(Wechat.Name));
        Log.i("app_share", "微信授权isSupportAuthorize：" + JShareInterface.isSupportAuthorize(Wechat.Name));
        Log.i("app_share", "朋友圈有效isClientValid：" + JShareInterface.isClientValid(WechatMoments.Name));
        //申请 读写sd卡权限
        ActivityCompat.requestPermissions(activity, new String[]
                {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 140);
        if (!TextUtils.isEmpty(this.shareCodeUrl)) {
            // Its two share buttons and its save button all work on the image the dialog rendered,
            // read through getShareImg().
            myShareCodeDialog = new MyShareCodeDialog(activity, this.shareCodeUrl, new MyShareCodeDialog.OnButtonClick() {
                @Override
                public void onSharedWechat() {
                    share(Wechat.Name);
                }

                @Override
                public void onSharedWechatCircle() {
                    share(WechatMoments.Name);
                }

                // Saves the dialog's image through CommonUtils under the name "QR_CODE". It then
                // broadcasts a media-scanner request for that file so the system gallery lists it.
                @Override
                public void onSave() {
                    //通知媒体库更新文件,将保存到sd卡的图片文件插入到系统图册
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    File file = CommonUtils.saveBitmap(myShareCodeDialog.getShareImg(), "QR_CODE", true);
                    intent.setData(Uri.fromFile(file));
                    getContext().sendBroadcast(intent);
                }

                // Does nothing when the dialog has no rendered image yet, so no toast appears in
                // that case.
                private void share(String platform) {
                    if (myShareCodeDialog.getShareImg() != null) {
                        Log.i("app_http", "-------if----------" + BitmapUtil.getBitmapSize(myShareCodeDialog.getShareImg()));
                        ShareParams shareParams = new ShareParams();
                        // Image share using the QR bitmap, with a different JShare type code from
                        // the link shares in SharedDialog; the URL rules for a null secMemberId
                        // are the same.
                        shareParams.setShareType(2);
                        shareParams.setTitle("乐购好物");
                        shareParams.setText("乐购好物，买、买、买！");
                        shareParams.setImageData(myShareCodeDialog.getShareImg());
                        if (UserInfoManager.getUserInfo().getSecMemberId() != null) {
                            shareParams.setUrl("https://www.mall.example/reg?sCode=" + UserInfoManager.getUserInfo().getMobile() + "&mId=" + UserInfoManager.getUserInfo().getSecMemberId());
                        } else {
                            shareParams.setUrl("https://www.mall.example/reg?sCode=" + UserInfoManager.getUserInfo().getMobile() + "&mId=");
                        }
                        Log.i("app_http", "分享地址：" + "https://www.mall.example/reg?sCode=" + UserInfoManager.getUserInfo().getMobile() + "&mId=" + UserInfoManager.getUserInfo().getSecMemberId());
                        // The result goes to mPlatActionListener like the other share paths.
                        JShareInterface.share(platform, shareParams, mPlatActionListener);//分享到所选平台
                    }
                }
            });
            // Shown only when a non-empty URL arrived; the dialog stays in the field for the
            // callbacks above and for onDestroyView.
            myShareCodeDialog.show();
        }
    }
}
