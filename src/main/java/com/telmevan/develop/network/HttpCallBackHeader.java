package com.telmevan.develop.network;

import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

/**
 * A callback that also gives the headers of its request; HttpUtil sends them with it.
 */
public abstract class HttpCallBackHeader<T> extends Callback<T> {

    public abstract Map<String, String> addHedaer();
}
