/*
 * Sends GET, form POST and JSON POST requests through one shared OkHttpClient and reports each
 * outcome to an ApiCallback. Every public entry first resolves the url against baseUrl and parses
 * it. A bad url goes to fail, which reports failure then finish on the caller's thread without any
 * network call. Otherwise a request with a fixed User-Agent goes to enqueue, whose OkHttp callback
 * reads the body and calls onSuccess or onFailure, then onFinish. The app.server system property
 * overrides both baseUrl and host().
 */
package com.cp.mylibrary.api;

import com.cp.mylibrary.utils.LogUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 基于 OkHttp 的网络请求。
 * <p>
 * 请求异步发出；结果经 ApiCallback 在主线程交给 dataSuccess（或 dataFailuer），然后 dataFinish。
 * url 是相对路径时拼在 baseUrl 后面，以 http:// 或 https:// 开头时原样使用。
 */
public class HttpRequest {

    /**
     * 系统属性：设置后（如 "http://127.0.0.1:8080/"）代替程序里设置的所有后台地址。
     */
    public static final String SERVER_PROPERTY = "app.server";

    /**
     * Content type for postJson bodies. Its charset makes RequestBody.create encode the string as
     * UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * 当前后台地址，总以 "/" 结尾。
     */
    public static String baseUrl = normalize("");

    /**
     * One client for all requests, so they share OkHttp's connection pool and dispatcher threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * 设置后台地址。系统属性 app.server 有值时用它代替 url。结尾没有 "/" 时补上。
     */
    public static void setBaseUrl(String url) {
        // Requests already resolved keep the old address. Only calls made afterwards read the new
        // value in getAbsoluteUrl.
        baseUrl = normalize(url);
    }

    /**
     * 其他服务（如阿里云 OSS）的地址：系统属性 app.server 有值时换成它（结尾不带 "/"），否则原样返回 host。
     * OSS SDK 用默认配置时不能以 IP 为 endpoint（Host 头为空），把它当 CNAME 时要一个主机名，
     * 所以本机回环 IP 127.0.0.1 写成 localhost。
     */
    public static String host(String host) {
        // The property is read on every call, so a runtime change affects host() immediately.
        // baseUrl changes only when setBaseUrl runs again.
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().length() == 0) {
            return host;
        }
        server = server.trim().replace("://127.0.0.1", "://localhost");
        return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
    }

    private static String normalize(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && server.trim().length() > 0) {
            url = server.trim();
        }
        if (url == null) {
            url = "";
        }
        if (url.length() > 0 && !url.endsWith("/")) {
            url = url + "/";
        }
        return url;
    }

    /**
     * 相对路径拼在 baseUrl 后面。
     */
    private static String getAbsoluteUrl(String url) {
        // Absolute urls bypass baseUrl entirely, so app.server does not affect them either.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        if (url.startsWith("/") && baseUrl.endsWith("/")) {
            url = url.substring(1);
        }
        return baseUrl + url;
    }

    public static void get(String url, ApiCallback callback) {
        get(url, null, callback);
    }

    /**
     * GET 请求，参数拼在查询串里（值原样发送，见 MyHttpParams）。
     */
    public static void get(String url, MyHttpParams params, ApiCallback callback) {
        String fullUrl = getAbsoluteUrl(url);
        // parse returns null for anything that is not a valid http or https url. That includes a
        // relative url left unchanged when baseUrl is empty.
        HttpUrl httpUrl = HttpUrl.parse(fullUrl);
        if (httpUrl == null) {
            fail(callback, "无效的地址：" + fullUrl);
            return;
        }
        if (params != null) {
            // Parameters are appended after any query already in the url. They keep MyHttpParams'
            // insertion order, and no encoding is applied.
            HttpUrl.Builder ub = httpUrl.newBuilder();
            for (Map.Entry<String, String> e : params.getParams().entrySet()) {
                ub.addEncodedQueryParameter(e.getKey(), e.getValue());
            }
            httpUrl = ub.build();
        }
        LogUtil.log(LogUtil.TAG, HttpRequest.class + "  GET ：" + httpUrl);
        enqueue(newRequest().url(httpUrl).get().build(), callback);
    }

    /**
     * POST 表单请求（application/x-www-form-urlencoded，值原样发送，见 MyHttpParams）。
     */
    public static void post(String url, MyHttpParams params, ApiCallback callback) {
        String fullUrl = getAbsoluteUrl(url);
        HttpUrl httpUrl = HttpUrl.parse(fullUrl);
        if (httpUrl == null) {
            fail(callback, "无效的地址：" + fullUrl);
            return;
        }
        FormBody.Builder fb = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.getParams().entrySet()) {
                // A null value is sent as an empty value here, because FormBody.Builder.addEncoded
                // does not accept null.
                fb.addEncoded(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        LogUtil.log(LogUtil.TAG, HttpRequest.class + "  POST ：" + httpUrl + "  参数 ：" + params);
        enqueue(newRequest().url(httpUrl).post(fb.build()).build(), callback);
    }

    /**
     * POST 一段 JSON 字符串，原样作为请求体。
     */
    public static void postJson(String url, String json, ApiCallback callback) {
        String fullUrl = getAbsoluteUrl(url);
        HttpUrl httpUrl = HttpUrl.parse(fullUrl);
        if (httpUrl == null) {
            fail(callback, "无效的地址：" + fullUrl);
            return;
        }
        LogUtil.log(LogUtil.TAG, HttpRequest.class + "  POST JSON ：" + httpUrl + "  参数 ：" + json);
        // A null json becomes an empty body, so the request still goes out with the JSON content
        // type.
        RequestBody body = RequestBody.create(JSON, json == null ? "" : json);
        enqueue(newRequest().url(httpUrl).post(body).build(), callback);
    }

    private static Request.Builder newRequest() {
        // Every request built here carries this fixed User-Agent header.
        return new Request.Builder().header("User-Agent", "android");
    }

    /**
     * Runs on the caller's thread, but ApiCallback still delivers to the page on the main thread.
     * Failure arrives first, then finish, with -1 as the code.
     */
    private static void fail(ApiCallback callback, String msg) {
        LogUtil.e(LogUtil.TAG, HttpRequest.class + "  " + msg);
        if (callback != null) {
            callback.onFailure(-1, msg);
            callback.onFinish();
        }
    }

    private static void enqueue(Request request, final ApiCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection failures, timeouts and cancellations arrive here. A null exception
                // message is passed on as the text "null" by String.valueOf.
                LogUtil.e(LogUtil.TAG, HttpRequest.class + "  请求失败 ：" + call.request().url() + "  " + e);
                if (callback != null) {
                    callback.onFailure(-1, String.valueOf(e.getMessage()));
                    callback.onFinish();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // 响应体只能读一次，在 OkHttp 的线程里读完再交给主线程
                    String body = response.body() == null ? "" : response.body().string();
                    LogUtil.log(LogUtil.TAG, HttpRequest.class + "  返回 " + response.code() + " ：" + body);
                    // With no callback the body is still read and logged, and finally still closes
                    // the response.
                    if (callback == null) {
                        return;
                    }
                    // isSuccessful covers status 200 to 299. Any other status, such as 404, goes
                    // to onFailure with the code and reason phrase, and the body is not passed on.
                    if (response.isSuccessful()) {
                        callback.onSuccess(body);
                    } else {
                        callback.onFailure(response.code(), response.message());
                    }
                    callback.onFinish();
                } catch (IOException e) {
                    LogUtil.e(LogUtil.TAG, HttpRequest.class + "  读取返回失败 ：" + e);
                    if (callback != null) {
                        callback.onFailure(-1, String.valueOf(e.getMessage()));
                        callback.onFinish();
                    }
                } finally {
                    // Runs on every path, including the early return for a null callback, so the
                    // connection is always released.
                    response.close();
                }
            }
        });
    }
}
