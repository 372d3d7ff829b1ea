/*
 * Sends GET, form POST, multipart POST, JSON POST, download and upload requests through
 * OkHttpUtils, plus a raw OkHttp JSON POST. init must run first so the OkHttpUtils client has the
 * logging interceptor, the toServer redirect and the READ_TIME/CONNECT_TIME timeouts. Overloads
 * taking HttpCallBackHeader add the headers from callback.addHedaer() and hand the same object the
 * result. doPostJson uses a separate, lazily built client from getOkHttpClient, with its own
 * timeouts and disk cache, which also goes through toServer.
 */
package com.telmevan.develop.network;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Okhttp使用
 */

public class HttpUtil {
    /**
     * In milliseconds, like CONNECT_TIME. Both are read only when init runs, so changes must come
     * before init.
     */
    public static long READ_TIME = 15 * 1000;       //默认15 s
    public static long CONNECT_TIME = 15 * 1000;

    /**
     * Built on first use by getOkHttpClient and used only by doPostJson, not by OkHttpUtils.
     */
    private static OkHttpClient okHttpClient;

    /**
     * 初始化OkHttpUtils使用的客户端，超时时间取READ_TIME与CONNECT_TIME
     */
    public static void init(){
        // This local variable shadows the static field, so the field stays null here and
        // getOkHttpClient builds its own client.
        OkHttpClient okHttpClient = toServer(new OkHttpClient.Builder())
                .addInterceptor(new LoggerInterceptor("TAG"))
                .connectTimeout(CONNECT_TIME, TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIME,TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }



    /**
     * @param url
     * @param callback
     */
    public static void get(String url,HttpCallBackHeader callback) {
        get(url,null,callback);
    }

    /**
     * @param url
     * @param params
     * @param callback
     */
    public static void get(String url, Map<String, String> params, HttpCallBackHeader callback) {
        // The one-argument-shorter overload passes null params through here.
        OkHttpUtils.get().url(url).params(params).headers(callback.addHedaer()).build().execute(callback);
    }

 /**
  * @param url
  * @param params
  * @param callback
  */
    public static void get(String url, Map<String, String> params, Callback callback) {
        // Takes a plain Callback, so no headers are added.
        OkHttpUtils.get().url(url).params(params).build().execute(callback);
    }

    /**
     * @param url
     * @param callback
     */
    public static void post(String url, HttpCallBackHeader callback) {
        post(url,null,callback);
    }

    /**
     * @param url
     * @param params
     * @param callback
     */
    public static void post(String url, Map<String, String> params,HttpCallBackHeader callback) {
        // A null url throws here, before any request is built.
        Log.i("sye_httpPost","地址为："+url.toString());
        if (params != null) {
            Log.i("sye_httpPost","参数为："+new Gson().toJson(params));
        }
        OkHttpUtils.post().url(url).params(params).headers(callback.addHedaer()).build().execute(callback);
    }

    public static void postForm(String url, Map<String, String> mapParams,
                                  Map<String,File> mapFile,
                                  HttpCallBackHeader callback){
        Log.i("sye_httpPost","地址为："+url.toString());
        if (mapParams != null) {
            Log.i("sye_httpPost","参数为："+new Gson().toJson(mapParams));
        }
        // Each non-null file in mapFile becomes a part named by its map key, carrying its file
        // name; null entries are skipped. jsonObject only collects key-to-absolute-path pairs for
        // the log line below.
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        JSONObject jsonObject = new JSONObject();
        if (mapFile != null && mapFile.size()>0){
            for (String key:mapFile.keySet()){
                File file = mapFile.get(key);
                if (file != null){
                    postFormBuilder.addFile(key,file.getName(),file);
                    try {
                        // JSONObject.put declares a checked exception. It is caught so the part
                        // added just above stays in the request.
                        jsonObject.put(key,file.getAbsolutePath());
                    }catch (Exception exp){
                        exp.printStackTrace();
                    }
                }
            }
        }
        Log.i("sye_httpPost","上传文件为："+jsonObject.toString());
        postFormBuilder.url(url).params(mapParams).headers(callback.addHedaer()).build().execute(callback);
    }

    public static void postForm(String url, Map<String, String> mapParams,
                                String key,
                                List<File> fileList,HttpCallBackHeader callback){
        Log.i("sye_httpPost","地址为："+url.toString());
        if (mapParams != null) {
           Log.i("sye_httpPost","参数为："+new Gson().toJson(mapParams));
           // fileList is logged only when mapParams is non-null.
           Log.i("sye_httpPost","文件为："+new Gson().toJson(fileList));
        }
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        JSONObject jsonObject = new JSONObject();
        // With an empty key no file is attached, but params and headers are still sent. With a
        // non-empty key, fileList must not be null, or the loop throws.
        if (!TextUtils.isEmpty(key)){
            for (File file:fileList){
                if (file != null){
                    postFormBuilder.addFile(key,file.getName(),file);
                    try {
                        // Adds the file name to the log key so several files under one form key do
                        // not overwrite each other. For example, key img with a.png and b.png
                        // gives "img name:a.png" and "img name:b.png".
                        jsonObject.put(key+" name:"+file.getName(),file.getAbsolutePath());
                    }catch (Exception exp){
                        exp.printStackTrace();
                    }
                }
            }
        }
        Log.i("sye_httpPost","上传文件为："+jsonObject.toString());
        postFormBuilder.url(url).params(mapParams).headers(callback.addHedaer()).build().execute(callback);
    }
    /**
     * @param url
     * @param params
     * @param callback
     */
    public static void postJson(String url, Object params, HttpCallBackHeader callback) {
        Log.i("sye_httpPost","地址为："+url.toString());
        if (params != null) {
            Log.i("sye_httpPost","参数为："+new Gson().toJson(params));
        }
        // The body is the Gson JSON of params, sent as UTF-8 application/json.
        OkHttpUtils.postString().url(url).headers(callback.addHedaer()).content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(callback);
    }

    /**
     * @param url
     * @param callback
     */
    public static void download(String url, FileCallBack callback) {
        // Plain GET with no extra headers; the response goes to the FileCallBack.
        OkHttpUtils.get().url(url).build().execute(callback);
    }

    /**
     * @param url
     * @param file
     * @param callback
     */
    public static void upload(String url, File file,FileCallBack callback) {
        // The whole file is the request body, with no form fields or headers.
        OkHttpUtils.postFile().url(url).file(file).build().execute(callback);
    }

    /**
     * @param url
     * @param params
     * @param key
     * @param mapFile
     * @param callback
     */
    public static void upload(String url, Map<String, String> params, String key, Map<String, File> mapFile, FileCallBack callback) {
        // Multipart upload of mapFile under the form key, along with params and no headers.
        OkHttpUtils.post().files(key, mapFile).url(url).params(params).build().execute(callback);
    }


    /**
     * When the system property hxp.server names a server (for example http://127.0.0.1:8090), each
     * request of the client goes to its scheme, host and port with its own path and query; when it is
     * not set, the app's own addresses stand. The property is read at each request.
     */
    public static OkHttpClient.Builder toServer(OkHttpClient.Builder builder) {
        return builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // The property is read on each request. When its value does not parse as an HTTP
                // URL, the request goes out unchanged.
                HttpUrl server = HttpUrl.parse(System.getProperty("hxp.server", ""));
                if (server == null) {
                    return chain.proceed(request);
                }
                // Only scheme, host and port are replaced; path and query stay as they are.
                // Because the port comes from the parsed server, one left out of the property
                // becomes its scheme's default.
                HttpUrl url = request.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
                return chain.proceed(request.newBuilder().url(url).build());
            }
        });
    }

    /**
     * okHttpClient 实例
     *
     * @return
     */
    public static OkHttpClient getOkHttpClient() {
        // Created on the first call, then returned as is.
        if (okHttpClient == null) {
                if (okHttpClient == null) {
                    //设置Http缓存
                    Cache cache = new Cache(new File(Environment.getExternalStorageDirectory(), "cache").getAbsoluteFile(), 10 * 1024 * 1024);
                    // Timeouts here are in seconds and differ from init: connect 15 s, write 20 s,
                    // read 20 s.
                    okHttpClient = toServer(new OkHttpClient.Builder())
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(20, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .cache(cache)
                            .build();
                }
        }
        return okHttpClient;
    }
    /**
     * 执行json请求
     *
     * @param url      请求地址
     * @param json     参数
     * @param callback 回调
     */
    public static void doPostJson(String url, String json, okhttp3.Callback callback) {
        // json is sent as given, with no Gson step, so it must already be JSON text.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, json);
        //请求对象
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        //新建Call对象并执行
        getOkHttpClient().newCall(request).enqueue(callback);
    }




}
