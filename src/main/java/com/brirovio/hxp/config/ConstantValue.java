/*
 * Holds the shared constants other code reads: string keys for stored values and passed extras,
 * numeric codes for pages, login modes and activity requests and results, and settings for
 * third-party SDKs. It has no state or behaviour, and every field is static final.
 */
package com.brirovio.hxp.config;

public class ConstantValue {
    /**
     * Keys like this one are matched by their exact text, so the constant can be renamed freely,
     * but changing its text stops lookups from finding data saved under the old text.
     */
    public static final String SHARED_PRENFRENCE_NAME = "shared_prefrence";

    public static final String FIRST_ENTER = "first_enter";

    public static final String USERINFO = "userinfo";

    public static final String SESSION_ID = "sessionId";



    /**
     * Consecutive page indices 0 to 4, suited to zero-based positions.
     */
    public static final int PAGE_0 = 0;
    public static final int PAGE_1 = 1;
    public static final int PAGE_2 = 2;
    public static final int PAGE_3 = 3;
    public static final int PAGE_4 = 4;

    /**
     * Three distinct codes, 1 to 3, so a single switch can branch on how the user logged in.
     */
    public static final int LOGIN_BY_ACCOUNT = 1;
    public static final int LOGIN_BY_CODE = 2;
    public static final int LOGIN_BY_WX = 3;

    /*record type*/
    public static final String RECORD_WITHDRAW ="withdraw"; //提现的记录类型

    /* 微信参数 */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID"; // 微信APP_ID
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET"; // 微信APP_SECRET

//    请求 code/openid/userInfo
    public static final String OPEN_ID = "openid";
    public static final String GETUI_ID = "getuiID";
/* 支付宝参数 */
    // 商户PID
    public static final String PARTNER = "";
    // 商户收款账号
    public static final String SELLER = "";
    // 商户私钥，pkcs8格式
    public static final String RSA_PRIVATE = "";
    private static final int SDK_PAY_FLAG = 1;
    // 分享QQ相关
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    
    /* 页面指定参数 */
    public static final String FLAG_PAGE = "flag_page"; // 主页应该显示的页
    
    /* 二维码 */
    public static final String QR_MID = "mid";
	public static final String QR_UID = "uid";
	public static final String QR_SCODE = "scode";
	/**
	 * Each *_TIME key pairs with the key of the same prefix, for example QR_MID with QR_MID_TIME.
	 */
	public static final String QR_MID_TIME = "mid_time";
	public static final String QR_UID_TIME = "uid_time";
	public static final String QR_SCODE_TIME = "scode_time";

    public static final String FLAG_ADDRESS = "flag_address";
    public static final String FLAG_MAIN_PAGE = "flag_main_page";

    public static final String PAGE_SHOP = "page_shop";
    public static final String PAGE_CART = "page_cart";
    public static final String PAGE_MY = "page_my";
    public static final String PAGE_REG = "page_reg";

    /**
     * Held as text rather than an int, so code that needs a number must parse it, for example "10"
     * becomes 10.
     */
    public static final String PAGE_SIZE = "10";

    public static final String LOAD_URL = "url";//加载地址关键字
    public static final String FLAG_COUPON_TYPE = "flag_coupon_type";//我的优惠券状态过滤
    public static final String FLAG_ORDER_STATE = "flag_order_state";//订单状态过滤

    public static final String FLAG_REFUND_STATE = "flag_refund_state";//退款状态过滤
    public static final String FLAG_PAGE_CART = "flag_page_cart";//进入购物车
    public static final String FLAG_PAGE_HOME = "flag_page_home";//进入首页
    public static final String FLAG_PAGE_FIND = "flag_page_find";//进入发现
    public static final String FLAG_PAGE_SHARING = "flag_page_sharing";//进入我的分享
    public static final String FLAG_PAGE_INTRODUCE = "flag_page_introduce";//产品介绍

    public static final String FLAG_SELECT_ADDRESS = "flag_select_address";//选择地址
    public static final String FLAG_RELOGIN = "flag_relogin";//重新登录

    public static final String WELCOME_VERSION = "welcome_version";//欢迎页显示版本，版本变化会再次显示欢迎页

    /**
     * 选择地址
     */
    public static final int REQUEST_CODE_GET_ADDRESS = 2001;
    /**
     * The response code has the same value as the request code, 2001.
     */
    public static final int RESPONSE_CODE_GET_ADDRESS = 2001;

    /**
     * The codes 1, 2 and 3 are distinct, so one result handler can tell camera capture, album pick
     * and post-crop results apart.
     */
    public static final int CAMERA_CODE = 1; //拍照去截取上传

    public static final int ALBUM_CODE = 2; //选择图片去截取上传

    public static final int AFTER_CUT = 3; //截取之后

    /**
     * 绑定手机号 activity
     */
    public static final int REQUEST_CODE_BIND = 1000;
    /**
     * A successful bind returns 2000 for request 1000.
     */
    public static final int RESPONSE_CODE_BIND_SUCCESS = 2000;



    /**
     * 重新登录 activity
     */
    public static final int REQUEST_CODE_RELOGIN = 1000;
    /**
     * These are the same numbers as the bind pair, so code receiving a result cannot tell which
     * screen returned it from the numbers alone.
     */
    public static final int RESPONSE_CODE_RELOGIN_SUCCESS = 2000;

}
