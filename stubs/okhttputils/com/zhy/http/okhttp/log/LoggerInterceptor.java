/*
 * Stand-in for com.zhy.http.okhttp (see OkHttpUtils): logs each request's method and url under a tag.
 */
package com.zhy.http.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class LoggerInterceptor implements Interceptor {

    private final String tag;

    public LoggerInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Log.i(tag, chain.request().method() + " " + chain.request().url());
        return chain.proceed(chain.request());
    }
}
