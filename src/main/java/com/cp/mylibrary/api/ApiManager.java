package com.cp.mylibrary.api;

/**
 * 网络请求的全局设置，请求本身由 HttpRequest 发出。
 */
public class ApiManager {

    /**
     * 设置后台地址，之后 HttpRequest 的相对路径都拼在它后面。
     * 设置了系统属性 app.server 时以它为准，见 HttpRequest.setBaseUrl。
     */
    public static void setBaseUrl(String url) {
        HttpRequest.setBaseUrl(url);
    }
}
