/*
 * Turns HttpCallBack's success JSON into a typed bean. The final onSucceed runs Gson on the result
 * object with the class from getTClass and passes the bean to the abstract onSucceed; if
 * conversion fails it reports CONVERT_ERROR through onError.
 */
package com.brirovio.hxp.callback;

import com.google.gson.Gson;
import com.telmevan.develop.base.BaseActivity;

import java.lang.reflect.ParameterizedType;

import org.json.JSONObject;

/**
 * json格式数据成功回调,这里默认返回是是一个json的bean，如果是object或者array，取某一个对象，添加字段，然后对应的重新定一个bean来接收
 *
 * @param <T> 返回的json bean
 */
public abstract class HttpCallBackBean<T> extends HttpCallBack {

    public HttpCallBackBean(BaseActivity activity,
                            boolean needLogin) {
        super(activity, needLogin);
    }

    public HttpCallBackBean(BaseActivity activity,
                            boolean needLogin, boolean showDialog) {
        super(activity, needLogin, showDialog);
    }

    public HttpCallBackBean() {
    }

    public abstract void onSucceed(T resultBean);

    /**
     * json格式数据成功回调
     */
    @Override
    public final void onSucceed(JSONObject resultJson, String msg) {
        T bean;
        try {
            Gson gson = new Gson();
            // A missing result makes resultJson null, and the NullPointerException thrown here is
            // caught and reported as CONVERT_ERROR.
            bean = gson.fromJson(resultJson.toString(), getTClass());
        } catch (Exception e) {
            e.printStackTrace();
            onError(HttpCallBack.CONVERT_ERROR, "数据转换错误");
            return;
        }
        onSucceed(bean);
    }

    /**
     * Reads T from the direct generic superclass, so new HttpCallBackBean<Foo>(...){} yields
     * Foo.class. A raw subclass, or one whose direct superclass is not parameterized, throws
     * ClassCastException, which onSucceed reports as CONVERT_ERROR.
     */
    public Class<T> getTClass() {
        return (Class<T>) ((ParameterizedType) getClass()
                .getGenericSuperclass())
                .getActualTypeArguments()[0];
    }
}
