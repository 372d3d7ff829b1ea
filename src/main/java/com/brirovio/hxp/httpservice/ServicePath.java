/*
 * Collects, as public static final strings, the absolute addresses of the app's backend HTTP
 * endpoints and of the web (H5) pages it opens. Nearly every API constant is made by adding a
 * relative path to SERVICE_LOCATION, and most page constants by adding one to H5_LOCATION, so
 * those two fields are where a host or environment change is made. Each field is set from a
 * constant expression, so Java treats it as a compile-time constant and copies its text into any
 * class that reads it. After a value changes, those callers must be recompiled or they keep the
 * old string. Some page constants end in "/" or "=" and are only complete once the caller appends
 * an identifier or query value.
 */
package com.brirovio.hxp.httpservice;

/**
 * The class has no methods and no instance state, so callers read its fields statically. Field
 * initializers may only name fields declared above them, so the two location bases must stay at
 * the top. Three page addresses are literal strings rather than built from H5_LOCATION:
 * H5_LOCATION_1, H5_SHARE_REGISTER and H5_ABOUT_US. A change to H5_LOCATION does not reach them,
 * and each has to be edited on its own.
 */
public class ServicePath {

    /**
     * Every relative path added to this base, such as "share/posterShare" or "order/submitOrder",
     * starts without a slash. The base therefore has to end with "/", so that base plus
     * "order/submitOrder" has exactly one separator before "order". Dropping the trailing slash
     * would join the last base segment to the first segment of every derived path. Some constants
     * resolve to the same string: ORDER_CONFIRM_COUPON and GIFT_CONFIRM_COUPON both use
     * couponReceive/queryCoupon, and LOGIN_BY_CODE_GET_CODE and LOGIN_BY_WX_GET_CODE both use
     * account/loginMobileCode. They are still separate fields, so editing one path leaves the
     * other as it was.
     */
    public static final String SERVICE_LOCATION = "https://api.storefront.example/hemu-api/";//参数正式环境
    /**
     * This base also ends with "/", and the page paths added to it start without one. H5_HOME is
     * exactly this string. H5_LOCATION_1 is the same text without the trailing slash, written out
     * in full, so anything built on it must supply its own separator. Constants ending in "/"
     * (mall/pro/, spell/detail/, group/my/orderInfo/, group/own/takeOrder/) expect an identifier
     * appended as the last path segment. Those ending in "=" (sCode, mobile, userType) expect a
     * query value appended. H5_OPEN_EQUITY already carries type=open, so its userType value
     * arrives as the second query parameter.
     */
    public static final String H5_LOCATION = "https://m.storefront.example/";//参数正式环境
    /**
     * 分享海报图片链接
     */
    public static final String SHARE_POSTER = SERVICE_LOCATION + "share/posterShare";

    /**
     * 分享链接
     */
    public static final String SHARE_LINK = SERVICE_LOCATION + "";


    /**
     * 升级版本
     */
    public static final String UPDATE_VERSION = SERVICE_LOCATION + "CheckVersion";

    /**
     * 退出登录
     */
    public static final String LOGIN_OUT = SERVICE_LOCATION + "logout";

    /**
     * 注销登录
     */
    public static final String LOGIN_OFF = SERVICE_LOCATION + "";

    /**
     * 获取登录前的参数
     */
    public static final String BEFOR_LOGIN = SERVICE_LOCATION + "getAesKeyIv";

    /**
     * 获取注册的验证码
     */
    public static final String REGISTER_GET_CODE = SERVICE_LOCATION + "account/signMobileCode";

    /**
     * 注册接口
     */
    public static final String REGISTER = SERVICE_LOCATION + "memberregistered";

    /**
     * 通过验证码登录接口
     */
    public static final String LOGIN_BY_CODE = SERVICE_LOCATION + "mobileLogin";

    /**
     * 通过验证码登录的验证码获取
     */
    public static final String LOGIN_BY_CODE_GET_CODE = SERVICE_LOCATION + "account/loginMobileCode";

    /**
     * 检测手机号是否被注册
     */
    public static final String LOGIN_BY_ACCOUNT_GET_CODE = SERVICE_LOCATION + "checkMobile";

    /**
     * 通过账密登录接口
     */
    public static final String LOGIN_BY_ACCOUNT = SERVICE_LOCATION + "loginCheck";

    /**
     * 微信登录接口
     */
    public static final String LOGIN_BY_WX = SERVICE_LOCATION + "wechat/wxWebLogin";

    /**
     * 微信登录未绑定手机号时候的 绑定手机号接口
     */
    public static final String LOGIN_BY_WX_BIND_PHONE = SERVICE_LOCATION + "wechat/weixinBindMobile";

    /**
     * 微信登录未绑定手机号时候的 获取验证码接口
     */
    public static final String LOGIN_BY_WX_GET_CODE = SERVICE_LOCATION + "account/loginMobileCode";

    /**
     * 忘记登录密码
     */
    public static final String FORGET_LOGIN_PWD = SERVICE_LOCATION + "account/forgotThePwd";

    /**
     * 获取重置密码的验证码
     */
    public static final String GET_RESET_PWD_CODE = SERVICE_LOCATION + "account/getMobileCode";

    /**
     * 修改登录密码
     */
    public static final String MODIFY_LOGIN_PWD = SERVICE_LOCATION + "account/updateLoginPassword";

    /**
     * 查看当前用户信息--
     */
    public static final String GET_USER_INFO = SERVICE_LOCATION + "account/getMemberinfo";

    /**
     * 首页banner--
     */
    public static final String BANNER = SERVICE_LOCATION + "home/homeShowList";

    /**
     * 首页公告--
     */
    public static final String NEWS_LIST = SERVICE_LOCATION + "home/newsList";

    /**
     * 首页一进app获取首页广告--
     */
    public static final String FIRST_ADVERT = SERVICE_LOCATION + "home/advertisingPage";

    /**
     * 设置支付密码
     */
    public static final String SET_PAY_PWD = SERVICE_LOCATION + "account/addPayPassword";

    /**
     * 校验支付密码
     */
    public static final String CHECK_PAY_PWD = SERVICE_LOCATION + "wallet/verificationPayPwd";

    /**
     * 忘记支付密码
     */
    public static final String FORGET_PAY_PWD = SERVICE_LOCATION + "account/forgetPayPassword";

    /**
     * 修改支付密码
     */
    public static final String MODIFY_PAY_PWD = SERVICE_LOCATION + "account/updatePayPassword";

    /**
     * 上传头像
     */
    public static final String UPLOAD_HEAD_IMG = SERVICE_LOCATION + "account/setAvatar";

    /**
     * 设置昵称
     */
    public static final String SET_NICKNAME = SERVICE_LOCATION + "account/setNickname";

    /**
     * 提交意见
     */
    public static final String FEED_BACK = SERVICE_LOCATION + "";

    /**
     * 通过不完整的地址获取省市区名称
     */
    public static final String ADDRESS_CITY_INFO = SERVICE_LOCATION + "memberaddress/findarelist";
    /**
     * This field has no doc comment of its own, and the one above describes only
     * ADDRESS_CITY_INFO. It resolves to SERVICE_LOCATION followed by address/findkmap, which sits
     * under the address/ group. ADDRESS_CITY_INFO and the add, list, edit and delete address
     * constants below all use memberaddress/, so the two lookup fields point at different
     * resources and cannot be swapped by a caller. Any change to the address/ prefix affects only
     * this field.
     */
    public static final String ADDRESS_CITY_INFO2 = SERVICE_LOCATION + "address/findkmap";

    /**
     * 添加地址
     */
    public static final String ADD_DDRESS = SERVICE_LOCATION + "memberaddress/addaddress";

    /**
     * 地址列表
     */
    public static final String ADDRESS_LIST = SERVICE_LOCATION + "memberaddress/showaddress";

    /**
     * 编辑地址
     */
    public static final String EDIT_ADDRESS = SERVICE_LOCATION + "memberaddress/editaddress";

    /**
     * 删除地址
     */
    public static final String DELETE_ADDRESS = SERVICE_LOCATION + "memberaddress/deleteaddress";

    /**
     * 查询订单确认页面的优惠卷
     */
    public static final String ORDER_CONFIRM_COUPON = SERVICE_LOCATION + "couponReceive/queryCoupon";

    /**
     * 查询订单确认页面的优惠卷---新
     */
    public static final String ORDER_CONFIRM_COUPON_NEW = SERVICE_LOCATION + "couponReceive/queryUsable";

    /**
     * 查询优惠卷计算出来的优惠价格
     */
    public static final String ORDER_CONFIRM_RESULT = SERVICE_LOCATION + "snapped/findSnappedPrice";

    /**
     * 下单界面信息获取
     */
    public static final String ORDER_CONFIRM = SERVICE_LOCATION + "order/queryOrderPageDetail";

    /**
     * 下单界面优惠券信息获取
     */
    public static final String COM_ORDER_CONFIRM = SERVICE_LOCATION + "couponReceive/queryOrderDetails";
    /**
     * 下单界面优惠券信息获取
     */
    public static final String COM_ORDER_CONFIRM_COUPON = SERVICE_LOCATION + "couponReceive/queryUsableCoupon";
    /**
     * 下单界面尊享收信息获取
     */
    public static final String COM_ORDER_CONFIRM_RESULT = SERVICE_LOCATION + "couponReceive/preferentialPrice";

    /**
     * 下单界面优惠券信息获取---新
     */
    public static final String ORDER_CONFIRM_NEW = SERVICE_LOCATION + "order/confirmOrderShow";

    /**
     * 优惠券列表
     */
    public static final String COUPON_LIST = SERVICE_LOCATION + "couponReceive/findCouponReceiveList";

    /**
     * 下单
     */
    public static final String ORDER_SUBMIT = SERVICE_LOCATION + "order/submitOrder";

    /**
     * 商城订单测试
     */
    public static final String COM_ORDER_SUBMIT = SERVICE_LOCATION + "pMemberOrder/orderSubmit";

    /**
     * 再次下单
     */
    public static final String COM_ORDER_SUBMIT_AGAIN = SERVICE_LOCATION + "pMemberOrder/unpaidOrderSubmit";

    /**
     * 收货
     */
    public static final String ORDER_TRUE_ORDER = SERVICE_LOCATION + "order/confirmReceipt";

    /**
     * 取消订单
     */
    public static final String ORDER_CANCEL_ORDER = SERVICE_LOCATION + "order/cancelOrder";

    /**
     * 删除订单
     */
    public static final String ORDER_DELETE_ORDER = SERVICE_LOCATION + "order/deleteorder";

    /**
     * 订单列表
     */
    public static final String ORDER_LIST_SHOW = SERVICE_LOCATION + "order/findOrderList";

    /**
     * 订单列表新
     */
    public static final String ORDER_LIST_SHOW_NEW = SERVICE_LOCATION + "order/queryOrderList";

    /**
     * 订单详情
     */
    public static final String ORDER_DETAIL = SERVICE_LOCATION + "order/findOrderDetail";

    /**
     * 获得支付方式   0-未选定1-微信app，2-支付宝app，3-微信H5，4-支付宝H5，5-中信银行联合支付
     */
    public static final String PAYMENT_TYPE_LIST = SERVICE_LOCATION + "pay/findPaymentChannel";

    /**
     * 确认支付   0-未选定1-微信app，2-支付宝app，3-微信H5，4-支付宝H5，5-中信银行联合支付，6-余额支付，7-中信链接支付测试
     */
    public static final String RECHARGE_CONFIRM = SERVICE_LOCATION + "pay/payment";

    /**
     * 查询支付结果
     */
    public static final String PAY_RESULT_CONFIRM = SERVICE_LOCATION + "order/getExternalPayOrder";

    /**
     * 话费充值支付
     */
    public static final String MOBILE_PAY_BILL = SERVICE_LOCATION + "recharge/mobilePayBill";

    /**
     * 生活缴费支付
     */
    public static final String MOBILE_PAY_WATER = SERVICE_LOCATION + "watercoal/lifeRechargepayBill";

    /**
     * 个人中心
     */
    public static final String PERS_WALLET = SERVICE_LOCATION + "wallet/show";

    /**
     * 获取支付收益表
     */
    public static final String WALLET_RECORD_RECHARGE = SERVICE_LOCATION + "wallet/payshow";

    /**
     * 获取提现记录表
     */
    public static final String WALLET_RECORD_WITHDRAW = SERVICE_LOCATION + "withdraw/withdrawList";

    /**
     * 提交提现申请
     */
    public static final String WITHDRAW_CONFIRM = SERVICE_LOCATION + "withdraw/confrimWithdraw";

    /**
     * 查看提现申请详情
     */
    public static final String WALLET_RECORD_WITHDRAW_DETAIL = SERVICE_LOCATION + "withdraw/withdrawDeatis";

    /**
     * 查看今日可提现多少
     */
    public static final String WITHDRAW_USABLE = SERVICE_LOCATION + "withdraw/withdrawshow";

    /**
     * 撤销提现申请
     */
    public static final String WALLET_RECORD_WITHDRAW_CANCEL = SERVICE_LOCATION + "withdraw/withdrawRevoke";

    /**
     * 查询银行卡列表
     */
    public static final String SHOW_BANK_INFO = SERVICE_LOCATION + "bank/showbank";

    /**
     * 删除银行卡
     */
    public static final String DELETE_BANK = SERVICE_LOCATION + "bank/deletebank";

    /**
     * 根据银行卡号获取银行信息
     */
    public static final String GET_BANK_NAME = SERVICE_LOCATION + "bank/showreqbank";

    /**
     * 修改提现银行卡
     */
    public static final String CHANGE_BANK = SERVICE_LOCATION + "bank/bindbank";

    /**
     * 上传身份信息
     */
    public static final String WITHDRAW_UPLOAD_IDCARD = SERVICE_LOCATION + "xfs/senCardInfo";

    /**
     * 个人提现申请
     */
    public static final String WITHDRAW_PERSONAL = SERVICE_LOCATION + "withdraw/submitReview";

    /**
     * 查询消息列表
     */
    public static final String MESSAGE_LIST = SERVICE_LOCATION + "msg/msgshow";

    /**
     * 查询消息列表
     */
    public static final String MESSAGE_TYPE_LIST = SERVICE_LOCATION + "msg/mallmsglist";

    /**
     * 消息设置为已读
     */
    public static final String MESSAGE_READ = SERVICE_LOCATION + "account/unMsg";

    /**
     * 消息接收设置
     */
    public static final String MESSAGE_STATE = SERVICE_LOCATION + "account/sendNotice";

    /**
     * 获取首页所有的点赞数的总和
     */
    public static final String SHARING_ALL = SERVICE_LOCATION + "share/showOrderAll";

    /**
     * 查询首页banner图
     */
    public static final String SHARING_BANNER = SERVICE_LOCATION + "share/shareHome";

    /**
     * 首页公告 查询消息列表
     */
    public static final String SHARING_NEWS = SERVICE_LOCATION + "msg/queryMsg";


    /**
     * 收藏商品列表
     */
    public static final String COLLECTION_LIST = SERVICE_LOCATION + "goods/showMemberGoods";


    /**
     * 我的权益
     */
    public static final String MY_EQUITY = SERVICE_LOCATION + "account/getMemberLiberty";

    /**
     * 礼包详情
     */
    public static final String GIFT_CONFIRM = SERVICE_LOCATION + "goods/equityGoodsDetail";

    /**
     * 礼包优惠券列表
     */
    public static final String GIFT_CONFIRM_COUPON = SERVICE_LOCATION + "couponReceive/queryCoupon";

    /**
     * 礼包下单
     */
    public static final String GIFT_SUBMIT = SERVICE_LOCATION + "order/upgradeOrder";

    /**
     * 礼包待付款订单再次下单
     */
    public static final String GIFT_PAY_AGAIN = SERVICE_LOCATION + "order/clearOrPayEauityOrder";

    /**
     * 赠送人的优惠券--某些入口
     */
    public static final String GIFT_GIVE_COUPON = SERVICE_LOCATION + "order/queryOrderCoupon";

    /**
     * 我的两地三中心排行榜
     */
    public static final String MY_FANS = SERVICE_LOCATION + "account/getMemberFans";

    /**
     * 我的二维码
     */
    public static final String MY_SHARE_CODE = SERVICE_LOCATION + "account/getMemberSharePoster";

    /**
     * 我的消豆记录
     */
    public static final String MY_BEANS_RECORD = SERVICE_LOCATION + "wallet/balaBeanDetail";

    /**
     * 订单物流信息
     */
    public static final String ORDER_LOGISTICS_INFO = SERVICE_LOCATION + "order/orderExpress";

    /**
     * 订单详情新
     */
    public static final String ORDER_DETAIL_NEW = SERVICE_LOCATION + "order/queryOrderListDetails";

    /**
     * 订单物流包裹信息
     */
    public static final String ORDER_LOGISTICS_PACKAGE = SERVICE_LOCATION + "order/queryOrderExpress";

    /**
     * 订单物流信息新
     */
    public static final String ORDER_LOGISTICS_INFO_NEW = SERVICE_LOCATION + "order/queryOrderExpressDetails";

    /**
     * 订单退货退款 退货填写物流信息的物流名称
     */
    public static final String LOGISTIC_NAME = SERVICE_LOCATION + "order/showExpress";

    /**
     * 订单退货退款中的列表
     */
    public static final String ORDER_REFUND_ING_LIST = SERVICE_LOCATION + "order/showApplayRet";

    /**
     * 订单退货退款 退货填写物流信息接口
     */
    public static final String SUBMIT_LOGISTIC_INFO = SERVICE_LOCATION + "order/applyRetExpre";

    /**
     * 订单退货退款详情
     */
    public static final String ORDER_REFUND_DETAIL = SERVICE_LOCATION + "order/showApplayRetDeail";

    /**
     * 撤销订单退货退款申请
     */
    public static final String ORDER_REFUND_REMOVE = SERVICE_LOCATION + "order/revokeApplay";

    /**
     * 申请退货退款
     */
    public static final String ORDER_REFUND_APPLY_RETURN = SERVICE_LOCATION + "order/applayRetGoods";

    /**
     * 修改售后申请
     */
    public static final String ORDER_CHANGE_CONFIRM = SERVICE_LOCATION + "order/afterSaleUpd";

    /**
     * 查询退款金额
     */
    public static final String ORDER_REFUND_ALL = SERVICE_LOCATION + "order/orderPayEnd";

    /**
     * 再次支付订单
     */
    public static final String ORDER_PAY_ORDER = SERVICE_LOCATION + "order/orderPayagain";

    /**************************************************以下是wap接口***********************************************/

    /**
     * H5首页
     */
    public static final String H5_HOME = H5_LOCATION;

    /**
     * 重要协议
     */
    public static final String H5_REGISTER = H5_LOCATION + "agreement";

    /**
     * 隐私条款
     */
    public static final String H5_PRIVACY = H5_LOCATION + "privacy";

    /**
     * 介绍
     */
    public static final String H5_INTRODUCE = H5_LOCATION + "about";

    /**
     * 订单详情
     */
    public static final String H5_ORDER_DETAIL = H5_LOCATION + "group/my/orderInfo/";

    /**
     * 登入后状态切换
     */
    public static final String H5_LOCATION_1 = "https://m.storefront.example";

    /**
     * 商品详情
     */
    public static final String H5_GOODS_DETAIL = H5_LOCATION + "mall/pro/";

    /**
     * 下单
     */
    public static final String H5_CART = H5_LOCATION + "mall/cart";

    /**
     * 团购头部
     */
    public static final String H5_GROUP = H5_LOCATION + "group";

    /**
     * 团购团长中心
     */
    public static final String H5_GROUP_REG = H5_LOCATION + "group/own";

    /**
     * 扫码购详情
     */
    public static final String H5_SCANCODE_DETAIL = H5_LOCATION + "group/own/takeOrder/";

    /**
     * 团购商家中心
     */
    public static final String H5_GROUP_SHOP = H5_LOCATION + "group/store";

    /**
     * 分享APP，进入h5页面，用上
     */
    public static final String H5_SHARE_APP = H5_LOCATION + "share/article?sCode=";

    /**
     * 分享APP，用户注册 ，用上
     */
    public static final String H5_SHARE_REGISTER = "https://reg.storefront.example/reg?sCode=";

    /**
     * 团购cart
     */
    public static final String H5_GROUP_CART = H5_LOCATION + "group/cart";

    /**
     * 发现
     */
    public static final String H5_FIND = H5_LOCATION + "find";

    /**
     * 团购我的
     */
    public static final String H5_GROUP_MY = H5_LOCATION + "group/my";

    /**
     * 我的优惠券
     */
    public static final String H5_MY_COUPON = H5_LOCATION + "my/coupon";

    /**
     * 帮助与服务
     */
    public static final String H5_HELP_AND_SERVICE = H5_LOCATION + "my/service";

    /**
     * 拼团
     */
    public static final String H5_SHARING = H5_LOCATION + "spell";

    /**
     * 拼团详情
     */
    public static final String H5_SHARING_PRO = H5_LOCATION + "spell/detail/";

    /**
     * 充话费
     */
    public static final String H5_PHONE_BILL = H5_LOCATION + "service/recharge/callCharge?mobile=";

    /**
     * 充流量
     */
    public static final String H5_PHONE_FLOW = H5_LOCATION + "service/recharge/flow?mobile=";

    /**
     * 我的权益，0-升级，1-首次开通，2-续费，3-交保证金，4-领优惠券
     */
    public static final String H5_MY_EQUITY = H5_LOCATION + "my/grade?userType=";

    /**
     * 开通权益，0-升级，1-首次开通，2-续费，3-交保证金，4-领优惠券
     */
    public static final String H5_OPEN_EQUITY = H5_LOCATION + "my/grade?type=open&userType=";

    /**
     * 消豆使用介绍
     */
    public static final String H5_INTEGRAL = H5_LOCATION + "integral";

    /**
     * 关于我们
     */
    public static final String H5_ABOUT_US = "https://static.storefront.example/common/html/about.html";

    /**
     * 我的收藏
     */
    public static final String H5_MY_COLLECT = H5_LOCATION + "my/favorite";

    /**
     * 秒杀商品详情
     */
    public static final String H5_SECKILL_PRODUCT = H5_LOCATION + "seckill/choose/snappedVos";

    /**
     * 秒杀成员详情
     */
    public static final String H5_SECKILL_MY = H5_LOCATION + "seckill/choose/flockSeckillList";



    /**************************************************以下是商城接口***********************************************/

    /**
     * 查询省市区 县
     */
    public static final String COM_ALL_CITY = SERVICE_LOCATION + "pRegimental/showMapVo";

    /**
     * 查询团组织的,查询我的 根据是否绑定团组织 来判定参数的
     */
    public static final String COM_REGIMENTAL_DETAIL = SERVICE_LOCATION + "pRegimental/showRegiment";

    /**
     * 将团员绑定团组织
     */
    public static final String COM_BIND_REG = SERVICE_LOCATION + "pRegimental/serchRegiment";

    /**
     * 绑定前检查
     */
    public static final String COM_BIND_REG_CHECK = SERVICE_LOCATION + "pRegimental/verificationBindReg";

    /**
     * 获取附近5组织
     */
    public static final String COM_NEARBY_REGIMENTAL = SERVICE_LOCATION + "pRegimental/showNearbyReg";

    /**
     * 获取团组织和距离信息
     */
    public static final String COM_RNEARBY_REGIMENTAL_INFO = SERVICE_LOCATION + "pRegimental/showNearbyRegDetails";

    /**
     * 获取两个地分中心距离
     */
    public static final String COM_GET_DISTANCE = SERVICE_LOCATION + "pRegimental/showDistance";

    /**
     * 购物车总数
     */
    public static final String COM_CART_NUM = SERVICE_LOCATION + "pMemberOrder/queryCartNum";

    /**
     * 查询提货码对应的订单
     */
    public static final String CHECK_PICK_NUM = SERVICE_LOCATION + "pMemberOrder/queryMemberOrder";

}
