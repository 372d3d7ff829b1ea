/*
 * Hosts a bottom-tab home screen whose tabs are web fragments, and keeps the cart badge and pages
 * in step with events elsewhere in the app. initView builds three or four tabs depending on the
 * user, and gives each fragment a callback that stores the reported cart value and asks
 * MainRegPresenter for a fresh count, which comes back through showDatas. Activity results, new
 * intents and CartNumEvent posts all refresh pages by fixed list index, so that code relies on the
 * order shop, cart, my, then the optional fourth page.
 */
package com.brirovio.hxp.ui.regMain;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.next.easynavigation.view.EasyNavigationBar;
import com.telmevan.develop.base.BaseActivity;
import com.telmevan.develop.util.Layout;
import com.telmevan.develop.util.StatusBarUtils;
import com.brirovio.hxp.R;
import com.brirovio.hxp.callback.OnCartNumCallBack;
import com.brirovio.hxp.eventbus.CartNumEvent;
import com.brirovio.hxp.html.HWebRegFragment;
import com.brirovio.hxp.utils.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Layout(R.layout.activity_main_reg)
public class MainRegActivity extends BaseActivity<MainRegPresenter> implements MainRegView {

    @BindView(R.id.navigationBar)
    EasyNavigationBar navigationBar;

    /**
     * Parallel arrays: entry i of tabText, normalIcon and selectIcon all describe fragment i, so
     * their lengths must match fragments.
     */
    private String[] tabText;
    private int[] normalIcon;
    private int[] selectIcon;

    private List<Fragment> fragments = new ArrayList<>();

    private OnCartNumCallBack onCartNumCallBack;

    /**
     * Last cart value a web fragment passed to onCartNumCallBack; null until the first call, and
     * showDatas compares it with "0".
     */
    private String isCart;

    @Override
    public MainRegPresenter initPresenter() {
        return new MainRegPresenter();
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
    }

    @Override
    public void initView() {
        hideTitleBar();
        StatusBarUtils.setDarkStatusBarText(activity, true);
        //设置BottomBar监听，用于数量的刷新
        onCartNumCallBack = new OnCartNumCallBack() {
            @Override
            public void onCartNum(String cartNum) {
                isCart = cartNum;
                presenter.getNums();
            }
        };

        // Users for whom isRegimental() is true get a fourth tab, page_reg; everyone else gets
        // three. fragments.size() is therefore 4 or 3, and later code tests size() > 3 before
        // touching index 3.
        if (UserInfoManager.getUserInfo().isRegimental()) {

            tabText = new String[]{"店铺", "购物车", "我的", "团长"};
            normalIcon = new int[]{R.drawable.tab_shop_uncheck, R.drawable.tab_cart_uncheck, R.drawable.tab_my_uncheck, R.drawable.tab_reg_uncheck};
            selectIcon = new int[]{R.drawable.tab_shop_check, R.drawable.tab_cart_check, R.drawable.tab_my_check, R.drawable.tab_reg_check};

            fragments.add(HWebRegFragment.getInstance("page_shop", "https://app.shop.example/group/store", onCartNumCallBack));
            fragments.add(HWebRegFragment.getInstance("page_cart", "https://app.shop.example/group/cart", onCartNumCallBack));
            fragments.add(HWebRegFragment.getInstance("page_my", "https://app.shop.example/group/my", onCartNumCallBack));
            fragments.add(HWebRegFragment.getInstance("page_reg", "https://app.shop.example/group/own", onCartNumCallBack));

        } else {

            tabText = new String[]{"店铺", "购物车", "我的"};
            normalIcon = new int[]{R.drawable.tab_shop_uncheck, R.drawable.tab_cart_uncheck, R.drawable.tab_my_uncheck};
            selectIcon = new int[]{R.drawable.tab_shop_check, R.drawable.tab_cart_check, R.drawable.tab_my_check};

            fragments.add(HWebRegFragment.getInstance("page_shop", "https://app.shop.example/group/store", onCartNumCallBack));
            fragments.add(HWebRegFragment.getInstance("page_cart", "https://app.shop.example/group/cart", onCartNumCallBack));
            fragments.add(HWebRegFragment.getInstance("page_my", "https://app.shop.example/group/my", onCartNumCallBack));
        }

        // The msgPoint settings style the count badge that setMsgPointCount fills in on tab 1.
        navigationBar.titleItems(tabText)
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .fragmentList(fragments)
                .fragmentManager(getSupportFragmentManager())
                .iconSize(20)
                .tabTextSize(10)
                .tabTextTop(2)
                .normalTextColor(Color.parseColor("#999999"))
                .selectTextColor(Color.parseColor("#53B45B"))
                .scaleType(ImageView.ScaleType.CENTER_INSIDE)
                .navigationBackground(Color.parseColor("#ffffff"))
                .onTabClickListener(new EasyNavigationBar.OnTabClickListener() {
                    @Override
                    public boolean onTabClickEvent(View view, int position) {
                        return false;
                    }
                })
                .smoothScroll(false)
                .canScroll(false)
                .mode(0)
                .navigationHeight(50)
                .lineHeight(1)
                .lineColor(Color.parseColor("#EBEBEB"))
                .hintPointLeft(-3)
                .hintPointTop(-3)
                .hintPointSize(4)
                .msgPointLeft(-10)
                .msgPointTop(-10)
                .msgPointTextSize(8)
                .msgPointSize(12)
                .build();
    }

    /**
     * Returns the bound bar; it is null until the view binding has run.
     */
    public EasyNavigationBar getNavigationBar() {
        return navigationBar;
    }


    @Override
    public void initData() {
        // Loads the badge count once at start, then subscribes to CartNumEvent. onDestroy
        // unregisters, so the registration lasts exactly as long as this activity.
        presenter.getNums();
        EventBus.getDefault().register(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 with result 2000 closes this screen. Request 300 with result 100 jumps to
        // the shop tab and reloads the my tab and, if present, the fourth tab. Request 300 with
        // RESULT_OK (-1) instead reloads the cart, my and fourth tabs.
        if (requestCode == 1000 && resultCode == 2000) {
            Log.i("sye_http", "社区订单--登录成功");
            finish();
        } else if (requestCode == 300 && resultCode == 100) {
            Log.i("sye_http", "社区订单--继续逛逛或者查看订单");

            navigationBar.selectTab(0);
            ((HWebRegFragment) fragments.get(2)).refreshPage();
            if (fragments.size() > 3) {
                ((HWebRegFragment) fragments.get(3)).refreshPage();
            }
        } else if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            Log.i("sye_http", "社区订单--成功返回");
            ((HWebRegFragment) fragments.get(1)).refreshPage();
            ((HWebRegFragment) fragments.get(2)).refreshPage();
            if (fragments.size() > 3) {
                ((HWebRegFragment) fragments.get(3)).refreshPage();
            }
        }

        // Any result other than RESULT_CANCELED (0) refetches the badge count, including the
        // 1000/2000 case where finish() has already been called.
        if(resultCode != 0){
            presenter.getNums();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // selectPage defaults to 0. A nonzero page reloads only that tab, so it must be a valid
        // index (1 to 2, or 1 to 3 with four tabs). Page 0 reloads every tab and catches and
        // prints any failure, so the count below is still refreshed.
        int page = intent.getIntExtra("selectPage", 0);

        Log.i("sye_http", "社区订单--onNewIntent---page：" + page);

        navigationBar.selectTab(page);
        if (page != 0) {
            ((HWebRegFragment) fragments.get(page)).refreshPage();
        } else {
            try {
                ((HWebRegFragment) fragments.get(0)).refreshPage();
                ((HWebRegFragment) fragments.get(1)).refreshPage();
                ((HWebRegFragment) fragments.get(2)).refreshPage();
                if (fragments.size() > 3) {
                    ((HWebRegFragment) fragments.get(3)).refreshPage();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        presenter.getNums();
    }

    @Override
    public void showDatas(int count) {
        Log.i("sye_http", "==========showDatas--购物车数量：" + count);
        // Index 1 is the cart tab, so its badge shows the server's goodsNum. The cart page is also
        // reloaded when the last value a fragment reported was "0"; while isCart is still null,
        // nothing is reloaded.
        navigationBar.setMsgPointCount(1, count);
        Log.i("sye_http", "==========showDatas--isCart：" + isCart);
        if ("0".equals(isCart)) {
            Log.i("sye_http", "==========showDatas--isCart--if：" + isCart);
            ((HWebRegFragment) fragments.get(1)).refreshPage();
        }
    }


    /**
     * 接收购物车数量及页面刷新事件
     *
     * @param event EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartNumEvent event) {
        // Type 1 carries its own count, which is set on the badge without a server call before the
        // cart page reloads. Type 2 reloads the my tab and, when four tabs exist, the fourth.
        // Other types are ignored.
        int type = event.type;
        int num = event.num;
        switch (type) {
            case 1:
                //刷购物车
                Log.i("sye_http", "==========CartNumEvent--刷购物车--购物车数量：" + num);
                navigationBar.setMsgPointCount(1, num);
                ((HWebRegFragment) fragments.get(1)).refreshPage();
                break;
            case 2:
                Log.i("sye_http", "==========CartNumEvent--刷我的--");
                ((HWebRegFragment) fragments.get(2)).refreshPage();
                if (fragments.size() > 3) {
                    Log.i("sye_http", "==========CartNumEvent--刷团长--");
                    ((HWebRegFragment) fragments.get(3)).refreshPage();
                }
                break;
            default:
                break;
        }
    }
}
